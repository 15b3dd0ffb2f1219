/*
 * Drives the short-video publish page under Robolectric against a local CommunityServer.
 * openPublishPage writes a clip, a JPEG cover and a GIF cover to the cache directory and records
 * their paths and size in the shared ShortVideoPublishReq singleton. It then launches
 * FragmentContainerActivity hosting ShortVideoPublishFragment. The first test fills the title,
 * ticks the agreement and taps publish, then pulls the started ShortVideoPublishService intent and
 * checks the Draft it carries. It then runs that service on a worker thread while the server
 * answers each upload and publish path, and checks the posted form. The second test leaves the
 * agreement unticked and expects no service start.
 */
package com.dorrorel.activity.ui.shortvideo.publish;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService;
import com.dorrorel.comp.db.data.Draft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The edited video, its description and cover go to the publish service once the agreement is accepted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortVideoPublishFragmentTest {

    /**
     * A fresh server per test instance; setUp starts it and tearDown stops it, so every test talks
     * to a running server.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
        // Signs in as user 777 named filmer before any page is built, so the publish flow runs as
        // that user.
        CommunityServer.signIn("777", "filmer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /** The publish page as the edit screen leaves it (clip, cover picture and gif cover written) and ShortVideoPublishFragment.open(helper) builds it. */
    private static FragmentContainerActivity openPublishPage() throws Exception {
        // All three files go in the application's cache directory. The assertions compare the
        // draft against the recorded paths, not against the file contents.
        java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir();
        java.io.File clip = new java.io.File(dir, "clip.mp4");
        // The clip is 2048 zero bytes; nothing here reads it as video.
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        java.io.File cover = new java.io.File(dir, "cover.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) {
            // A 36x64 picture, the same size that setCoverWidth and setCoverHeight record below.
            android.graphics.Bitmap.createBitmap(36, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.io.File gif = new java.io.File(dir, "cover.gif");
        java.nio.file.Files.write(gif.toPath(), android.util.Base64.decode("R0lGODlhAQABAIAAAP///wAAACwAAAAAAQABAAACAkQBADs=", 0));
        // ShortVideoPublishReq.INSTANCE is a process-wide singleton, so these values stay set
        // after this method returns. The tests read them back through its getters to build their
        // expectations.
        ShortVideoPublishReq.INSTANCE.setVideoPath(clip.getPath());
        ShortVideoPublishReq.INSTANCE.setCoverImg(cover.getPath());
        ShortVideoPublishReq.INSTANCE.setCoverGif(gif.getPath());
        ShortVideoPublishReq.INSTANCE.setCoverWidth(36);
        ShortVideoPublishReq.INSTANCE.setCoverHeight(64);
        // The "class_name" extra tells the container activity which fragment class to host.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", ShortVideoPublishFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // Lets the page's startup work run before the tests touch its views.
        CommunityServer.idleFor(300);
        return activity;
    }

    /**
     * Drains the application's queue of started-service intents, skipping any whose component is
     * not ShortVideoPublishService. It returns the first match, or null once the queue is empty.
     * Reading consumes the intents, so a second call will not see the same one again.
     */
    private static Intent startedPublishService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !ShortVideoPublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return started;
    }

    @Test
    public void publishHandsTheVideoToTheService() throws Exception {
        // The title typed here is expected back as the draft's content and as the form's
        // description.
        FragmentContainerActivity activity = openPublishPage();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Ice road at dawn");
        ((CompoundButton) activity.findViewById(R.id.rb_short_video_agreement)).setChecked(true);
        // The click comes after the agreement box is checked; the second test shows the same click
        // without it.
        activity.findViewById(R.id.tv_publish).performClick();
        CommunityServer.idleFor(100);

        Intent started = startedPublishService();
        assertNotNull("the publish service is started", started);
        // The "data" extra carries the Draft parcelable that the service later receives unchanged
        // in onStartCommand.
        Draft draft = started.getParcelableExtra("data");
        assertEquals("Ice road at dawn", draft.getContent());
        assertEquals(ShortVideoPublishReq.INSTANCE.getVideoPath(), draft.getVideoParagraph().getVideo());
        assertEquals(ShortVideoPublishReq.INSTANCE.getCoverImg(), draft.getCoverParagraph().getDisplayPath());

        // The service uploads the cover pictures, asks for an upload token, sends the clip to the video store and publishes.
        String policy = android.util.Base64.encodeToString("{\"scope\":\"videos\",\"deadline\":4102444800}".getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        // Each answer is keyed by request path. The two image URLs come back as coverImg and
        // coverGif in the publish form. The catch-all "/" answer is what the upload to the video
        // store receives: its persistentId z0.clip reappears as qiniuId, and its key sv/clip.mp4
        // ends the url value.
        net.answer("/appinterface/Upload/shortVideoImages", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":["
                + "{\"name\":\"userfile0\",\"imageUrl\":\"https://image.dorrorel.com.cn/sv/cover.jpg\"},"
                + "{\"name\":\"userfile1\",\"imageUrl\":\"https://image.dorrorel.com.cn/sv/cover.gif\"}]}}")
                .answer("/appinterface/ShortVideo/token2", "{\"status\":1,\"msg\":\"\",\"data\":{\"token\":\"ak:sign:" + policy + "\"}}")
                .answer("/appinterface/Publish/video", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"ok\",\"vid\":9001,\"postId\":9001}}")
                .answer("/", "{\"hash\":\"Fh8x\",\"key\":\"sv/clip.mp4\",\"persistentId\":\"z0.clip\"}");
        // The video store is reached at the test server, as a proxy would.
        java.lang.reflect.Field store = com.dorrorel.activity.util.media.impl.VideoPipelineImpl.class.getDeclaredField("sManager");
        // sManager is static, so set(null, ...) replaces the upload manager for the whole process.
        // setAccessible lets the reflective write pass the field's declared access.
        store.setAccessible(true);
        // A fixed zone with one host and useHttps(false) makes the upload manager send the clip
        // over plain HTTP to the local test server.
        store.set(null, new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder()
                .zone(new com.qiniu.android.common.FixedZone(new String[]{"127.0.0.1:18080"})).useHttps(false).build()));
        // The service is built with the same intent the fragment started, so it sees the same
        // draft.
        ShortVideoPublishService publisher = Robolectric.buildService(ShortVideoPublishService.class, started).create().get();
        // onStartCommand runs on its own thread so the test thread stays free to wait for each
        // request with net.await.
        Thread worker = new Thread(() -> publisher.onStartCommand(started, 0, 1));
        worker.start();
        // Waiting for the cover upload first and the publish second follows the order the service
        // sends them in.
        okhttp3.mockwebserver.RecordedRequest pictures = net.await("/appinterface/Upload/shortVideoImages");
        assertNotNull("the covers are uploaded: " + net.paths(), pictures);
        okhttp3.mockwebserver.RecordedRequest publish = net.await("/appinterface/Publish/video");
        assertNotNull("the video is published: " + net.paths(), publish);
        // The form body is URL-decoded so that the plain text checks below, spaces included, can
        // match.
        String form = java.net.URLDecoder.decode(publish.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("description=Ice road at dawn"));
        assertTrue(form, form.contains("url=https://mv.media.example/sv/clip.mp4"));
        assertTrue(form, form.contains("qiniuId=z0.clip"));
        assertTrue(form, form.contains("coverImg=https://image.dorrorel.com.cn/sv/cover.jpg"));
        assertTrue(form, form.contains("coverGif=https://image.dorrorel.com.cn/sv/cover.gif"));
        // Waits at most 10 s for the worker; the test goes on even if the worker has not finished.
        worker.join(10000);
        CommunityServer.idleFor(300);
        // As the code ends it: the publish bar over the open screen turns to its done state.
        android.view.View bar = activity.getWindow().getDecorView().findViewById(R.id.video_publish_progress);
        // The bar is looked up from the window's decor view, because it sits over the open screen
        // rather than inside the fragment.
        assertNotNull("the publish bar is shown", bar);
        assertTrue(bar.findViewById(R.id.rl_status).isShown());
        // Saves a picture of the finished screen under the given name.
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "51-short-video-published");
    }

    @Test
    public void nothingIsPublishedUntilTheAgreementIsAccepted() throws Exception {
        // Same page and title as the publish test, but the agreement box is never checked.
        FragmentContainerActivity activity = openPublishPage();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Ice road at dawn");
        activity.findViewById(R.id.tv_publish).performClick();
        CommunityServer.idleFor(100);
        // Null means no ShortVideoPublishService intent was queued by the click.
        assertNull(startedPublishService());
        // The page stays open after the refused click.
        assertFalse(activity.isFinishing());
    }
}
