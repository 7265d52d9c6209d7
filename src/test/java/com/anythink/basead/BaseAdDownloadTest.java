/*
 * Robolectric tests of DownloadTask against the fixture's Range-aware server, saving into a
 * temporary folder. A 64 KiB body is served at /app.apk. fx.onProgress pauses or cancels the task
 * at its first progress callback, and fx.events records what the download listener hears.
 */
package com.anythink.basead;

import static org.junit.Assert.*;

import com.anythink.china.common.download.DownloadConfig;
import com.anythink.china.common.download.DownloadTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BaseAdDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final BaseAdFixture fx = new BaseAdFixture();
    private final byte[] file = new byte[64 * 1024];

    @After
    public void tearDown() {
        fx.close();
    }

    @Test
    public void pausedDownloadResumesToTheSavePath() throws Exception {
        // Sets the last byte to a non-zero value, so the final byte-for-byte comparison also
        // checks the tail of the file written after resuming.
        file[file.length - 1] = 7;
        DownloadTask task = task("/app.apk");
        fx.onProgress = task::pause;
        task.start(fx);
        // The pause at the first progress call adds "stopped". The second start then reports
        // resume, start and success, each carrying the full 65536 bytes.
        assertEquals("start 65536 stopped", fx.events(2));
        task.start(fx);
        assertEquals("resume 65536 start 65536 success 65536", fx.events(3));
        assertArrayEquals(file, Files.readAllBytes(new File(folder.getRoot(), "app.apk").toPath()));
        // After success the temporary file, which is the save path plus TEMP_SUFFIX, no longer
        // exists.
        assertFalse(new File(folder.getRoot(), "app.apk" + DownloadTask.TEMP_SUFFIX).exists());
    }

    @Test
    public void cancelledOrMissingDownloadFails() throws Exception {
        DownloadTask task = task("/app.apk");
        fx.onProgress = task::cancel;
        task.start(fx);
        // A cancel ends in a failure with the message "Download cancelled.". A path the server
        // lacks fails with "HTTP 404 Not Found". Afterwards the folder holds no files at all.
        assertEquals("start 65536 stopped fail Download cancelled.", fx.events(3));
        task("/absent.apk").start(fx);
        assertEquals("fail HTTP 404 Not Found", fx.events(1));
        assertArrayEquals(new String[0], folder.getRoot().list());
    }

    /**
     * Whatever path is requested, this serves /app.apk's body and saves to app.apk in the
     * temporary folder.
     */
    private DownloadTask task(String path) {
        fx.bodies.put("/app.apk", file);
        DownloadConfig config = new DownloadConfig();
        config.url = fx.url(path);
        config.savePath = new File(folder.getRoot(), "app.apk").getPath();
        return new DownloadTask(config) {
        };
    }
}
