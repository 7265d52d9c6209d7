package com.anythink.china.common.download.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad network SDK's download executor: downloads run one after another on a
 * background (daemon) thread.
 */
public final class DownloadExecutor {
    private static final DownloadExecutor INSTANCE = new DownloadExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "basead-download");
        thread.setDaemon(true);
        return thread;
    });

    public static DownloadExecutor getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
