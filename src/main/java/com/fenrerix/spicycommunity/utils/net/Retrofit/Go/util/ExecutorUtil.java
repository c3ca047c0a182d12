/*
 * Hands out process-wide shared executors: a cached pool, a fixed pool, a scheduled pool, a
 * single-thread executor and a custom ThreadPoolExecutor. Each pool sits in its own private holder
 * class. The JVM initializes a holder once, under its class-init lock, on the first call to its
 * getter, so asking for one pool never creates the others. Every caller of a given getter shares
 * the same instance.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorUtil {

    /**
     * Read once when the class loads. For example, 8 processors give the fixed pool 12 threads.
     */
    private static int core = Runtime.getRuntime().availableProcessors();

    /**
     * Private so the class is only used through its static getters.
     */
    private ExecutorUtil() {
    }

    //固定线程池    恰好可以执行core+4个线程,其余的等待
    public static ExecutorService getSingleFixedThreadPool() {
        return ExecutorUtil.MySingleFixedThreadPool.fixedThreadPool;
    }

    //缓存线程池   按需创建线程,空闲线程复用
    public static ExecutorService getSingleCachedThreadPool() {
        return ExecutorUtil.MySingleCachedThreadPool.cachedThreadPool;
    }

    //TYM定制的
    public static Executor getSingleCustomExecutor() {
        return ExecutorUtil.MySingleCustomExecutor.TYM_IMAGELOADER_EXECUTOR;
    }

    //定时器
    public static ScheduledExecutorService getSingleScheduledExecutorService() {
        return ExecutorUtil.MySingleScheduledExecutorService.scheduledThreadPool;
    }

    //单个线程池
    public static ExecutorService getSingleSingleExecutorService() {
        return ExecutorUtil.MySingleSingleExecutorService.scheduledExecutorService;
    }

    /**
     * Threads are created on demand and reused while idle. There is no upper bound on how many can
     * exist at once.
     */
    private static class MySingleCachedThreadPool {
        static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    }

    private static class MySingleFixedThreadPool {
        /**
         * Never runs more than core + 4 tasks at once. Further tasks wait in an unbounded queue.
         */
        static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(core + 4);
    }

    private static class MySingleScheduledExecutorService {
        /**
         * Five core threads run delayed and periodic tasks.
         */
        static ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(5);
    }

    private static class MySingleSingleExecutorService {
        /**
         * One worker runs tasks one at a time, in the order they were submitted.
         */
        static ExecutorService scheduledExecutorService = Executors.newSingleThreadExecutor();
    }

    private static class MySingleCustomExecutor {

        /**
         * Idle threads above the core size end after 10 seconds.
         */
        private static final long KEEP_ALIVE_TIME = 10L;
        private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        /**
         * With 4 processors this gives a core size of 5 and a maximum of 9.
         */
        private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
        private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
        private static final ThreadFactory TYM_THREAD_FACTORY = new ThreadFactory() {
            // The counter starts at 1, so threads are named with the suffixes 1, 2, 3 and so on.
            // It is atomic because newThread can run on several threads.
            private final AtomicInteger mCount = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "TYM_ImageLoader##" + mCount.getAndIncrement());
            }
        };
        /**
         * ThreadPoolExecutor only adds threads beyond CORE_POOL_SIZE when its queue refuses a
         * task. An unbounded LinkedBlockingQueue never refuses, so this pool stays at
         * CORE_POOL_SIZE threads and queues the rest.
         */
        public static final Executor TYM_IMAGELOADER_EXECUTOR = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                TYM_THREAD_FACTORY);

    }

}
