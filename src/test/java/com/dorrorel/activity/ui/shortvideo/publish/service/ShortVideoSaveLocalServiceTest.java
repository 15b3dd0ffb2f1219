/*
 * Runs ShortVideoSaveLocalService against a MockWebServer that answers every request with the same
 * 64 KiB video body. FileDownloader's service is built and its binder is returned for the app's
 * bind, and the test subscribes itself to EventBus. It then starts the save through the service's
 * static start and runs onHandleIntent on the test thread. It waits for
 * EventDismissProgressDialog, then checks four things: the requested path, the downloaded file's
 * bytes, a non-empty watermark image, and that mRunning is cleared.
 */
package com.dorrorel.activity.ui.shortvideo.publish.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saving a short video to the phone: the download item starts ShortVideoSaveLocalService with the video's link and
 * the author; the service downloads the video through FileDownloader's service, draws the author's name as the
 * watermark picture and hands both to FFmpeg (a stand-in here, which answers that it failed), then closes the
 * screen's progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoSaveLocalServiceTest {

    /**
     * Static and refilled by each setUp with the same pattern, so the download can be compared
     * byte for byte.
     */
    private static final byte[] VIDEO = new byte[64 * 1024];
    private MockWebServer server;
    /**
     * paths and events are copy-on-write lists because they are filled from the server's and the
     * poster's threads while the test thread reads them.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void serveTheVideo() throws Exception {
        // The cast wraps each index to a byte, for example 256 gives 0 and 300 gives 44. A
        // truncated or reordered download therefore fails the byte comparison.
        for (int i = 0; i < VIDEO.length; i++) VIDEO[i] = (byte) i;
        server = new MockWebServer();
        // Every request is recorded and gets the same body, whatever its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(VIDEO));
            }
        });
        // A fixed port, matching the one in the link the test passes to start.
        server.start(18080);
    }

    @After
    public void stop() throws Exception {
        // Unregistering here undoes the register call made inside the test, so later tests in the
        // process do not receive the event.
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onDialogDismissed(ShortVideoSaveLocalService.EventDismissProgressDialog event) {
        events.add(event);
    }

    @Test
    public void theVideoIsDownloadedAndMarkedWithTheAuthorsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        shadowOf(app).clearStartedServices();
        // FileDownloader's service, declared in the manifest, hands its binder to the app as on a device
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloads.onBind(bind));
        EventBus.getDefault().register(this);

        // The link names the server's /sv/clip.mp4 path, which the paths check later expects.
        ShortVideoSaveLocalService.start(app, "http://127.0.0.1:18080/sv/clip.mp4", "driver7");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ShortVideoSaveLocalService.class.getName(), started.getComponent().getClassName());
        ShortVideoSaveLocalService service = Robolectric.buildService(ShortVideoSaveLocalService.class, started).create().get();
        service.onHandleIntent(started);
        // Polls up to 200 times, about 10 s. Each round idles the main looper by 50 ms so work
        // posted to the main thread runs, and stops at the first dismiss event.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        assertEquals("the progress dialog is closed", 1, events.size());
        assertTrue(paths.toString(), paths.contains("/sv/clip.mp4"));
        // The download directory under the external cache must hold just one file, identical to
        // the served body.
        File[] downloaded = new File(app.getExternalCacheDir(), "Xcar/.nomedia/shortvideo/download").listFiles();
        assertEquals(1, downloaded.length);
        assertArrayEquals(VIDEO, Files.readAllBytes(downloaded[0].toPath()));
        // The watermark picture drawn from the author's name lands in the external cache's image
        // directory.
        File[] watermark = new File(app.getExternalCacheDir(), "image").listFiles();
        assertEquals(1, watermark.length);
        assertTrue(watermark[0].length() > 0);
        // mRunning is a static flag; it must be false after the save so a later start is not
        // refused.
        assertFalse("a next save may start", ShortVideoSaveLocalService.mRunning);
    }
}
