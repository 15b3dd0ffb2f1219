/*
 * Opens the long-video page for video 88, type 4, with a local MockWebServer answering by path
 * prefix. The server serves the detail, a comment list, a playable sound file at the fixture's
 * video link, and an empty success for anything else. The dispatcher logs every request into a
 * shared list, which the test searches with find and count. The test waits for the title, then the
 * comments, then checks the comment request's query. Finally it confirms mobile-data play, hands
 * the player a surface and waits for one more comment-list request. waitUntil drives each wait by
 * sleeping the test thread and advancing the main looper.
 */
package com.dorrorel.activity.ui.articles.video.detail;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.comp.player.VideoDetailPlayer;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The long-video page loads the video's details, then its comments, and shows both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDetailContainerActivityTest {

    private MockWebServer server;
    /**
     * The dispatcher adds to this list on server threads while the test thread iterates it, so a
     * copy-on-write list keeps each iteration on a stable snapshot.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                // The id 88 and type 4 match the intent extras. The tvLink points back at this
                // server's /v.mp4 path.
                if (path.startsWith("/video/Detail/detail")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"videoInfo\":{\"_id\":88,\"type\":4,"
                            + "\"title\":\"Off-road in the dunes\",\"tvLink\":\"http://127.0.0.1:18080/v.mp4\",\"commentCount\":2,\"barrageType\":1,\"desc\":\"A day in the sand with two pickups\",\"playCount\":\"1200\"},"
                            + "\"seriesInfo\":[],\"recomendList\":[]}}");
                }
                if (path.startsWith("/v.mp4")) {
                    // The video path serves the one-second silent WAV from silence(), labelled as
                    // audio/wav.
                    return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new okio.Buffer().write(silence()));
                }
                // Two comments with hasMore false, so one page holds the whole list.
                if (path.startsWith("/ver843/Cms/getStepCommentList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                            + "{\"commentId\":5,\"content\":\"Which tyres were those?\",\"userName\":\"max\",\"status\":0},"
                            + "{\"commentId\":6,\"content\":\"Great sound\",\"userName\":\"ida\",\"status\":0}]}}");
                }
                // Any other path gets a successful, empty data object rather than an error status.
                return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheVideoAndItsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailContainerActivity.class)
                .putExtra("key_video_id", 88L).putExtra("key_video_type", 4);
        VideoDetailContainerActivity activity = Robolectric.buildActivity(VideoDetailContainerActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> shows(root, "Off-road in the dunes"));
        // find matches by prefix, so the detail request must start with exactly vid=88&type=4, in
        // that order.
        assertNotNull(find("/video/Detail/detail?vid=88&type=4"));
        waitUntil(() -> shows(root, "Which tyres were those?"));
        assertTrue(shows(root, "Great sound"));
        String comments = find("/ver843/Cms/getStepCommentList").getPath();
        // The path is the failure message, so a mismatch shows the full query that was sent.
        assertTrue(comments, comments.contains("newsId=88") && comments.contains("ctype=5"));

        // The user agrees to play on mobile data; the screen hands the player its surface, as a device's
        // compositor does, and once the player plays, the bullet comments are asked for.
        VideoDetailPlayer player = activity.findViewById(R.id.video_detail_player);
        player.findViewById(R.id.btn_network_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The surface callback is called by hand with a SurfaceTexture on texture name 0 at
        // 320×180.
        player.getTextureView().getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // The count is taken before the wait, so the wait only passes on a comment-list request
        // made after the surface arrives.
        int listed = count("/ver843/Cms/getStepCommentList?newsId=88");
        waitUntil(() -> count("/ver843/Cms/getStepCommentList?newsId=88") > listed);
        Screen.save(activity, "11-video-detail");
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly. A null text becomes "null" through String.valueOf, so it only matches that literal.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) {
            // Each RecyclerView met on the way is measured and laid out at 1080×1920, so its rows
            // exist as children before they are searched.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Counts recorded requests whose path starts with the prefix, query included.
     */
    private int count(String prefix) {
        int n = 0;
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith(prefix)) n++;
        }
        return n;
    }

    /** A second of silence as a WAV file: the video's sound track, all a test player can read. */
    private static byte[] silence() {
        // 44 header bytes plus 16000 sample bytes, little-endian as RIFF needs. allocate fills
        // with zeros, so every sample is silent.
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 16000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // PCM format 1, one channel, 8000 Hz, byte rate 8000×2 = 16000, block 2, 16 bits. The RIFF
        // size is 36+16000, the whole 16044 bytes minus the first 8. A data length of 16000 at
        // 16000 bytes a second makes one second.
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(16000);
        return wav.array();
    }

    /**
     * Returns the first recorded request whose path starts with the prefix, or null when none
     * does.
     */
    private RecordedRequest find(String prefix) {
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith(prefix)) return r;
        }
        return null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * Makes up to 200 rounds of a 50 ms sleep plus 50 ms of main-looper time, about ten seconds in
     * all. It then asserts the condition once more, so a timeout fails with "timed out".
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
