/*
 * Runs work on the main thread through one shared main-looper Handler, or in the background on a
 * lazily built thread pool. The pool is created on the first execute, with double-checked locking
 * on the volatile executor field.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * 最大线程数
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static volatile Executor executor;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void cancelTask(Runnable runnable) {
        // Only pending posts of this exact Runnable are removed from mainHandler. A task that
        // already ran or went to the pool is not affected.
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * 同步转异步切换到主线程
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; otherwise it
        // is queued behind pending messages.
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 切换到主线程
     */
    public static void runOnMainThreadDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (ThreadUtils.class) {
                if (executor == null) {
                    // The queue has 128 slots, and threads beyond the core count are added only
                    // once it is full, up to MAX_POOL_SIZE (CPU_COUNT*2+1, so 17 for 8 CPUs).
                    // Beyond that, execute rejects the task with the default abort policy. Idle
                    // non-core threads end after 30 seconds.
                    executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS,
                            new LinkedBlockingDeque<>(128),
                            new ThreadFactory() {
                                public final AtomicInteger threadCount = new AtomicInteger(1);

                                @Override
                                public Thread newThread(Runnable runnable) {
                                    // Threads are numbered from 1 in the order they are created.
                                    return new Thread(runnable, "KNThread #" + threadCount.getAndIncrement());
                                }
                            });
                }
            }
        }
        executor.execute(runnable);
    }

}
