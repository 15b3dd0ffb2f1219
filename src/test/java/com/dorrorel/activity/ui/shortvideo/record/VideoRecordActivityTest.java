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

/** Job 50: a recording that runs to the maximum length is joined into one clip and the edit page opens with it. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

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
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
        CarServer.idleFor(300);

        activity.findViewById(R.id.bv_record).performClick();
        // The recorder stops itself at the maximum length (60 s), then the page joins the sections.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        Intent edit = null;
        for (int i = 0; i < 50 && edit == null; i++) {
            CarServer.idleFor(100);
            edit = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull("the edit page opens after the recording is full", edit);
        assertEquals(VideoEditFragment.class.getName(), edit.getStringExtra("class_name"));
        String clip = edit.getStringExtra("filePath");
        assertTrue(String.valueOf(clip), clip != null && clip.endsWith(".mp4"));
    }
}
