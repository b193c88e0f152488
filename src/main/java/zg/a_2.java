/*
 * Gives Kotlin's random API the ThreadLocalRandom looked up on each getImpl call, so each calling
 * thread draws from its own generator without locking.
 */
package zg;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

// Random source backed by the calling thread's ThreadLocalRandom.
public final class a_2 extends kotlin.random.AbstractPlatformRandom {
    @Override
    public Random getImpl() {
        ThreadLocalRandom threadLocalRandomCurrent = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandomCurrent, "current()");
        return threadLocalRandomCurrent;
    }
}
