/*
 * Records a full-length clip on VideoRecordActivity and follows it through editing to publishing.
 * The record button is clicked and the main looper is idled past the recorder's limit, then the
 * test polls for the edit-page intent and checks its fragment and .mp4 file path. It writes that
 * file, registers its duration, size and a frame with ShadowMediaMetadataRetriever, and builds the
 * edit page from the intent. Tapping next must start NewPublishActivity with a bundle naming the
 * clip and its 12000 ms duration. A CarServer runs around each test.
 */
package com.dorrorel.activity.ui.shortvideo.record;

import android.content.Intent;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recording that runs to the maximum length is joined into one clip and the edit page opens with it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VideoRecordActivityTest {

    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void fullRecordingOpensTheEditPageWithTheClip() throws Exception {
        // As VideoRecordFragment.openRecord(helper) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordActivity.class)
                .putExtra("class_name", VideoRecordFragment.class.getName());
        // setup() takes the activity through create, start and resume before the button is
        // clicked.
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
        CarServer.idleFor(300);

        activity.findViewById(R.id.bv_record).performClick();
        // The recorder stops itself at the maximum length (60 s), then the page joins the sections.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        // Polls up to 50 times, idling 100 ms each round, until the activity queues its next
        // started activity.
        Intent edit = null;
        for (int i = 0; i < 50 && edit == null; i++) {
            CarServer.idleFor(100);
            edit = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull("the edit page opens after the recording is full", edit);
        // The edit page is again a fragment container: "class_name" names VideoEditFragment and
        // "filePath" carries the joined clip.
        assertEquals(VideoEditFragment.class.getName(), edit.getStringExtra("class_name"));
        String clip = edit.getStringExtra("filePath");
        assertTrue(String.valueOf(clip), clip != null && clip.endsWith(".mp4"));

        // The edit page opens with the clip (a 12 s portrait clip, written and read as the device's composer and
        // media reader do), its tools beside it and the way on to publishing.
        java.io.File clipFile = new java.io.File(clip);
        // The clip path does not exist in the test, so its parent folders are made and 4096 zero
        // bytes are written there.
        clipFile.getParentFile().mkdirs();
        java.nio.file.Files.write(clipFile.toPath(), new byte[4096]);
        // Metadata is keyed by a DataSource built from the path. A retriever set to that same path
        // gets these values: 12000 ms (12 s) long and 720x1280.
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(clip);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // The frame time is 600_000 microseconds, 0.6 s, and the 72x128 frame has the same 9:16
        // shape as 720x1280.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 600_000L,
                android.graphics.Bitmap.createBitmap(72, 128, android.graphics.Bitmap.Config.ARGB_8888));
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Activity> editPage =
                (Class<? extends android.app.Activity>) Class.forName(edit.getComponent().getClassName());
        android.app.Activity editor = Robolectric.buildActivity(editPage, edit).setup().get();
        CarServer.idleFor(300);
        android.view.View screen = editor.getWindow().getDecorView();
        // The edit page must show this tool label, and its next button must be visible, before
        // next is tapped.
        assertTrue(com.dorrorel.activity.ui.discovery.CommunityServer.showsText(screen, "滤镜"));
        assertTrue(editor.findViewById(R.id.id_tv_next).isShown());
        com.dorrorel.activity.ui.discovery.CommunityServer.saveScreen(screen, "50-video-edit");
        // Tapping next should queue the publish activity, which the loop below polls for up to 50
        // times.
        editor.findViewById(R.id.id_tv_next).performClick();
        // This version publishes a recorded clip as a new-community video note, with its cover picture.
        Intent publish = null;
        for (int i = 0; i < 50 && publish == null; i++) {
            CarServer.idleFor(100);
            publish = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull("next leads on to the publish page", publish);
        assertEquals(com.dorrorel.activity.ui.newcommunity.activity.NewPublishActivity.class.getName(),
                publish.getComponent().getClassName());
        android.os.Bundle note = publish.getBundleExtra("data");
        // The bundle's videoUrl is the clip path from the record page, and its duration is the
        // 12000 ms registered above.
        assertEquals("3", note.getString("type"));
        assertEquals(clip, note.getString("videoUrl"));
        assertEquals(12000L, note.getLong("duration"));
    }
}
