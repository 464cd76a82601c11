package com.gallafen.base.libbase.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A pool of its own, of the given type; size is the thread count of a FixedThread pool.
 */
public class ThreadPoolUtils {

    public enum Type {
        FixedThread, CachedThread, SingleThread
    }

    private final ExecutorService executor;

    public ThreadPoolUtils(Type type, int size) {
        switch (type) {
            case FixedThread:
                executor = Executors.newFixedThreadPool(size);
                break;
            case CachedThread:
                executor = Executors.newCachedThreadPool();
                break;
            default:
                executor = Executors.newSingleThreadExecutor();
                break;
        }
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
