package com.dorrorel.activity.ui.shortvideo.details;

import android.content.Intent;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.data.entity.ShortVideoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 52: a short video opened by id alone fetches its details and shows its counts on the player page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShortVideoDetailActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/shortvideo/detail/index?vid=902", "{\"status\":1,\"msg\":\"\",\"data\":{\"allowStatus\":true,\"copywriter\":\"\","
                + "\"info\":{\"id\":902,\"description\":\"Drift on ice\",\"tvLink\":\"http://127.0.0.1:18080/v/902.mp4\","
                + "\"supportCount\":\"88\",\"commentCount\":\"9\",\"collectCount\":3},\"shareInfo\":null}}")
                .answer("/shortvideo/detail/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"allowStatus\":true,\"copywriter\":\"\","
                + "\"info\":{\"id\":901,\"description\":\"Snow test\",\"authorName\":\"ice_driver\",\"topicInfo\":{\"topicId\":0,\"topicName\":\"\"},"
                + "\"tvLink\":\"http://127.0.0.1:18080/v/901.mp4\","
                + "\"supportCount\":\"1234\",\"commentCount\":\"56\",\"collectCount\":7},\"shareInfo\":null}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void videoOpenedByIdLoadsItsDetails() throws Exception {
        // As a list of short videos opens the first: entries carrying their ids (the first without its link).
        ArrayList<ShortVideoEntity> list = new ArrayList<>();
        for (long id : new long[]{901L, 902L}) {
            ShortVideoEntity entry = new ShortVideoEntity();
            entry.setId(id);
            list.add(entry);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("class_name", ShortVideoDetailsFragment.class.getName())
                .putParcelableArrayListExtra("key_short_video_list", list)
                .putExtra("key_short_video_id", 901)
                .putExtra("key_short_video_has_more", false);
        ShortVideoDetailActivity activity = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();

        RecordedRequest details = net.await("/shortvideo/detail/index");
        assertNotNull("the video's details are requested: " + net.paths(), details);
        assertEquals("901", details.getRequestUrl().queryParameter("vid"));
        CommunityServer.idleFor(800);
        assertTrue("the like count is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "1234"));
        assertTrue("the comment count is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "56"));
        assertTrue("the description is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "Snow test"));
        assertTrue("the author is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "@ice_driver"));
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "52-short-video");

        // Swiping up to the second video asks for its details and shows them.
        androidx.recyclerview.widget.RecyclerView pages = activity.findViewById(com.dorrorel.activity.R.id.rv);
        pages.scrollBy(0, pages.getHeight());
        CommunityServer.idleFor(300);
        assertNotNull("the second video is asked for: " + net.paths(), net.await("/shortvideo/detail/index?vid=902"));
        CommunityServer.idleFor(500);
        assertTrue("its like count is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "88"));
    }
}
