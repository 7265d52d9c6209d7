/*
 * Downloads a URL on DownloadExecutor into savePath plus .temp, then renames that file to savePath
 * when the stream ends. start stores the listener and submits download; cancel and pause only set
 * flags that writeStream checks between buffer reads. When supportsResume allows it, an existing
 * temp file is continued with an HTTP Range request. Listener2 gets onResume, onStart, onProgress
 * for each chunk, then onSuccess or onFail. A pause stops writing without a final callback and
 * keeps the temp file for a later run.
 */
package com.anythink.china.common.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

import com.anythink.china.common.download.executor.DownloadExecutor;
import com.anythink.core.common.utils.LogUtil;

public abstract class DownloadTask {

    private static final String TAG = "";
    /**
     * 默认超时时间，60秒.
     */
    private static final int CONNECT_TIMEOUT = 60 * 1000;
    /**
     * 默认可读时长，20秒.
     */
    private static final int READ_TIMEOUT = 20 * 1000;

    /**
     * writeStream yields only FINISHED, PAUSED or FAILED, and FAILED there means cancelled.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_FINISHED = 4;


    protected String url;
    protected String savePath;
    /**
     * totalBytes is -1 when the server sends no content length; once the stream ends, it is set to
     * downloadedBytes.
     */
    protected long totalBytes;
    protected long downloadedBytes;

    /**
     * speed is bytes per second since lastUpdateTime; elapsedTime counts from startTime of the
     * current run.
     */
    protected long speed;
    protected long lastBytes;
    protected long lastUpdateTime;
    protected long elapsedTime;
    protected long startTime;
    /**
     * Passed unchanged to onSuccess; nothing in this class changes it.
     */
    public int retryCount = 0;

    /**
     * Read by writeStream before each buffer read, so a cancel or pause takes effect only after
     * the read in progress returns.
     */
    protected boolean cancelled;
    protected boolean paused;

    private DownloadConfig config;
    private Listener2 listener;
    private String filePath;
    public final static String TEMP_SUFFIX = ".temp";
    public final static String LOG_SUFFIX = ".log";
    public final static String APK_SUFFIX = ".apk";

    public DownloadTask(DownloadConfig config) {
        this.config = config;
        this.url = config.url;
        this.savePath = config.savePath;
    }

    /**
     * start clears cancelled but not paused; paused is cleared only when download begins on the
     * executor.
     */
    public final void start(Listener2 listener) {
        this.listener = listener;
        cancelled = false;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                download();
            }
        };

        DownloadExecutor.getInstance().submit(runnable);
    }

    public final void cancel() {
        cancelled = true;
    }

    public final void pause() {
        paused = true;
    }

    private void download() {
        paused = false;
        File temp = new File(savePath + TEMP_SUFFIX);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(getConnectTimeout());
            conn.setReadTimeout(getReadTimeout());
            // Example: a 1000-byte temp file sends Range bytes=1000-; without resume support or a
            // temp file, the whole file is requested.
            long existing = supportsResume() && temp.exists() ? temp.length() : 0;
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            // Any status other than 200 or 206 is reported as an error whose code is the status as
            // text.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                onDownloadError(DownloadError.create(String.valueOf(code), "HTTP " + code + " " + conn.getResponseMessage()));
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                // The server sends the whole file: start over
                existing = 0;
            }
            // Example: 1000 bytes on disk and a 206 reply with content length 4000 give
            // downloadedBytes 1000 and totalBytes 5000.
            long length = conn.getContentLengthLong();
            downloadedBytes = existing;
            totalBytes = length < 0 ? -1 : existing + length;
            lastBytes = downloadedBytes;
            startTime = lastUpdateTime = System.currentTimeMillis();
            // onResume comes before onStart only when continuing a partial file.
            if (existing > 0 && listener != null) {
                listener.onResume(config, downloadedBytes, totalBytes);
            }
            if (listener != null) {
                listener.onStart(config, totalBytes);
            }
            int status;
            try (InputStream is = conn.getInputStream()) {
                // writeStream appends only when downloadedBytes is above 0, so after a 200 reply
                // the temp file is overwritten from the start.
                status = writeStream(temp.getPath(), is);
            }
            // The temp file becomes savePath only through the rename, and a failed rename is
            // reported as an error instead of success.
            if (status == STATUS_FINISHED) {
                totalBytes = downloadedBytes;
                if (temp.renameTo(new File(savePath))) {
                    notifySuccess();
                } else {
                    onDownloadError(DownloadError.create("", "Cannot rename " + temp + " to " + savePath));
                }
            } else if (status == STATUS_FAILED) {
                temp.delete();
                config.errorMessage = "Download cancelled.";
                notifyFailure();
            }
        } catch (SocketTimeoutException e) {
            onTimeout(new ConnectTimeoutException(e.getMessage()));
        } catch (IOException e) {
            onDownloadError(DownloadError.create("", e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Resubmits download without touching the listener or the cancelled flag, unlike start.
     */
    private void startTask() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                download();
            }
        };

        DownloadExecutor.getInstance().submit(runnable);
    }


    private static int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    private static int getReadTimeout() {
        return READ_TIMEOUT;
    }

    private int writeStream(String path, InputStream is) throws IOException {
        // Appends to the file at path until the stream ends, or the task is cancelled or paused
        try (OutputStream os = new FileOutputStream(path, downloadedBytes > 0)) {
            byte[] buffer = new byte[8192];
            int n;
            while (true) {
                if (cancelled) {
                    return STATUS_FAILED;
                }
                if (paused) {
                    return STATUS_PAUSED;
                }
                if ((n = is.read(buffer)) == -1) {
                    return STATUS_FINISHED;
                }
                os.write(buffer, 0, n);
                downloadedBytes += n;
                long now = System.currentTimeMillis();
                elapsedTime = now - startTime;
                if (now > lastUpdateTime) {
                    // The now > lastUpdateTime guard avoids dividing by zero when two chunks
                    // arrive in the same millisecond; example: 16384 new bytes over 8 ms give
                    // 2048000 bytes per second.
                    speed = (downloadedBytes - lastBytes) * 1000 / (now - lastUpdateTime);
                    lastBytes = downloadedBytes;
                    lastUpdateTime = now;
                }
                if (listener != null) {
                    listener.onProgress(config, downloadedBytes, totalBytes);
                }
            }
        }
    }

    /**
     * A subclass returning false always fetches the whole file: no Range header is sent and the
     * temp file is overwritten.
     */
    protected boolean supportsResume() {
        return true;
    }

    /**
     * Called on connection timeout.
     */
    protected final void onTimeout(ConnectTimeoutException e) {
        // Becomes a failure with an empty code and the timeout's message, reported like any other
        // error.
        DownloadFailure cause = DownloadError.create("", e.getMessage());
        reportError(cause);
    }

    /**
     * Called when there's download error
     */
    protected final void onDownloadError(DownloadFailure cause) {
        LogUtil.d(TAG, "url: " + url);
        reportError(cause);
    }

    /**
     * Notify the listener of success
     */
    protected final void notifySuccess() {
        LogUtil.d(TAG, "url: " + url);

        if (listener != null) {
            listener.onSuccess(config, totalBytes, downloadedBytes, retryCount);
        }
    }

    /**
     * Unlike reportError, the message comes from config.errorMessage, which download sets before
     * calling this on cancel.
     */
    protected final void notifyFailure() {
        LogUtil.d(TAG, "url: " + url);

        if (listener != null) {
            listener.onFail(config, config.errorMessage);
        }
    }

    protected final void reportError(DownloadFailure cause) {
        // Only the code is logged here; the listener receives just the failure's message.
        LogUtil.d(TAG, "download failed --> " + url + "(" + cause.getCode() + ")");
        if (listener != null) {
            listener.onFail(config, cause.getMessage());
        }
    }

    /**
     * Called from download on the executor thread that runs it.
     */
    public interface Listener2 {

        /**
         * Called before task start running
         */
        void onStart(DownloadConfig config, long totalBytes);

        /**
         * Called for reporting progress
         *
         * @param downloadedBytes Downloaded bytes
         * @param totalBytes      The file's total bytes
         */
        void onProgress(DownloadConfig config, long downloadedBytes, long totalBytes);

        /**
         * Called for reporting success
         */
        void onSuccess(DownloadConfig config, long totalBytes, long readBytes, int retryCount);

        /**
         * Called for reporting error
         *
         * @param message Failed message
         */
        void onFail(DownloadConfig config, String message);

        /**
         * 暂停恢复
         */
        void onResume(DownloadConfig config, long downloadedBytes, long totalBytes);
    }
}
