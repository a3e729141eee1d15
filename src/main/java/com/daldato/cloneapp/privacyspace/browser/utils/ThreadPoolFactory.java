/*
 * Lazily creates one instance under the class lock and runs tasks on its cached thread pool, which
 * starts threads as needed and reuses idle ones.
 */
package com.daldato.cloneapp.privacyspace.browser.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The browser's shared background thread pool.
 */
public class ThreadPoolFactory {
    private static ThreadPoolFactory instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolFactory getInstance() {
        if (instance == null) instance = new ThreadPoolFactory();
        return instance;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }
}
