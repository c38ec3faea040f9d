/*
 * Hands out three shared executors, each built only when its getter first runs, because the JVM
 * initializes a nested holder class on first use of its field. Nothing here shuts a pool down, so
 * shutting one down affects every caller.
 */
package com.raltazo.iweight.googlelogin.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 线程池帮助类
 */
public class ThreadPoolHelper {
    /**
     * 获取IO密集型线程池
     */
    public static ExecutorService getIOInstance() {
        return ThreadPoolIOHolder.INSTANCE;
    }

    /**
     * 获取CPU密集型线程池
     */
    public static ExecutorService getCPUInstance() {
        return ThreadPoolCPUHolder.INSTANCE;
    }

    public static ExecutorService getSingleThreadInstance() {
        return ThreadPoolSingleHolder.INSTANCE;
    }

    private ThreadPoolHelper() {

    }

    private static class ThreadPoolSingleHolder {
        private static ExecutorService INSTANCE = Executors.newSingleThreadExecutor();
    }

    /**
     * Twice the processor count, e.g. 8 threads on a 4-core device, since IO-bound tasks spend
     * much time blocked.
     */
    private static class ThreadPoolIOHolder {
        //CPU核心数 * 2
        private static ExecutorService INSTANCE = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }

    /**
     * One thread more than the processor count, e.g. 5 on 4 cores.
     */
    private static class ThreadPoolCPUHolder {
        //CPU核心数 + 1
        private static ExecutorService INSTANCE = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    }
}
