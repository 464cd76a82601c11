package com.gallafen.base.libbase.task;

/**
 * Runs work off the calling thread, on pools kept by thread count.
 */
public class ThreadTask {

    private static final ThreadTask instance = new ThreadTask();

    private final java.util.Map<Integer, ThreadPoolUtils> pools = new java.util.HashMap<>();

    public static ThreadTask getInstance() {
        return instance;
    }

    /**
     * Runs the task on a pool of the given number of threads.
     */
    public synchronized void executorOtherThread(Runnable task, int threads) {
        ThreadPoolUtils pool = pools.get(threads);
        if (pool == null) {
            pool = new ThreadPoolUtils(ThreadPoolUtils.Type.FixedThread, threads);
            pools.put(threads, pool);
        }
        pool.execute(task);
    }
}
