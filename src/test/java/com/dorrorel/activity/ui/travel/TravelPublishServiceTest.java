package com.dorrorel.activity.ui.travel;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a travel note: the editor hands its draft to the publish service, which stores it, uploads its
 * pictures to appinterface/Upload/images, posts the note with their addresses to
 * bbs/travels/addThread (title and text Base64-encoded, post type 7) and drops the draft once the post exists.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelPublishServiceTest {

    private MockWebServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final List<Long> uploads = new CopyOnWriteArrayList<>();
    private volatile String answer = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"postId\":900,\"toastDesc\":\"\"}}";

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/appinterface/Upload/images")) {
                    uploads.add(request.getBody().size());
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":["
                            + "{\"name\":\"userfile0\",\"imageUrl\":\"https://img.example/t/shore.jpg\"},"
                            + "{\"name\":\"userfile1\",\"imageUrl\":\"https://img.example/t/camp.jpg\"}]}}");
                }
                if (request.getPath().startsWith("/bbs/travels/addThread")) {
                    bodies.add(request.getBody().readUtf8());
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody(answer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void picturesAreUploadedAndTheNoteSentWithThem() throws Exception {
        publish();

        assertEquals("both pictures go up in one batch", 1, uploads.size());
        assertTrue(uploads.get(0) > 0);
        assertEquals(1, bodies.size());
        String body = URLDecoder.decode(bodies.get(0), "UTF-8");
        assertTrue(body, body.contains("forumId=42"));
        assertTrue(body, body.contains("postType=7"));
        assertTrue(body, body.contains("title=" + Base64.encodeToString("Lake trip".getBytes("UTF-8"), Base64.NO_WRAP)));
        assertTrue(body, body.contains("hasImg=1"));
        String content = new String(Base64.decode(body.replaceAll(".*content=([^&]*).*", "$1"), Base64.NO_WRAP), "UTF-8");
        assertTrue(content, content.contains("https://img.example/t/shore.jpg") && content.contains("https://img.example/t/camp.jpg"));
        assertEquals("the published draft is gone", 0, drafts().getDraftDao().count());
    }

    @Test
    public void refusedPostKeepsTheDraftAsFailed() throws Exception {
        answer = "{\"status\":0,\"msg\":\"Title too short\",\"data\":{}}";
        publish();

        assertEquals(1, bodies.size());
        List<Draft> kept = drafts().getDraftDao().loadAll();
        assertEquals("the draft stays in the drafts box", 1, kept.size());
        assertEquals(-1, (int) kept.get(0).getState());
    }

    /** Hands a draft of title, text and two pictures to the service, as the travel editor does, and runs it to the end. */
    private void publish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        Paragraph title = new Paragraph();
        title.setType(Paragraph.PARAGRAPH_TITLE);
        title.setContent("Lake trip");
        Paragraph text = new Paragraph();
        text.setType(Paragraph.PARAGRAPH_TEXT);
        text.setContent("Two days around the lake");
        Draft draft = new Draft("Road trips", 42L, "", 0L);
        draft.setTitle("Lake trip");
        List<Paragraph> paragraphs = new java.util.ArrayList<>(Arrays.asList(title, text));
        paragraphs.add(picture("shore.jpg", 0xFF4D8FCC));
        paragraphs.add(picture("camp.jpg", 0xFF5FA35F));
        draft.setParagraphs(paragraphs);

        TravelPublishService.Companion.start(app, draft);
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !TravelPublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService(); // the app's start-up service comes first
        }
        assertNotNull("the publish service is started", started);
        TravelPublishService service = Robolectric.buildService(TravelPublishService.class, started).create().get();

        ExecutorService worker = Executors.newSingleThreadExecutor();
        Intent publish = started;
        Future<?> run = worker.submit(() -> service.onHandleIntent(publish));
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!run.isDone() && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        run.get(1, TimeUnit.SECONDS);
    }

    /** A picture the editor took from the gallery: a local file in the note. */
    private static Paragraph picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Paragraph image = new Paragraph();
        image.setType(Paragraph.PARAGRAPH_IMAGE);
        image.setOriginPath(file.getPath());
        image.setDisplayPath(file.getPath());
        return image;
    }

    private static DaoSession drafts() {
        return new DaoMaster(AppSQLiteOpenHelper.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()).newSession();
    }
}
