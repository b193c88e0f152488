package zg;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import ug.Intrinsics;

// Random source backed by the calling thread's ThreadLocalRandom.
public final class a_2 extends yg.a_2 {
    @Override
    public Random d() {
        // ThreadLocalRandom is a Random subclass, so the calling thread's instance is returned as
        // is.
        ThreadLocalRandom threadLocalRandomCurrent = ThreadLocalRandom.current();
        Intrinsics.e(threadLocalRandomCurrent, "current()");
        return threadLocalRandomCurrent;
    }
}
