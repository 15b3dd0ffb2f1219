package com.dorrorel.comp.newcommunity.publish.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.navigator.groups.VideoPathsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 53: a community note opened by its route fetches the note and shows its author and counts. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ImgTextDetailFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/community/Thread/detail", "{\"status\":1,\"msg\":\"\",\"data\":{\"isPrivate\":0,"
                + "\"threadInfo\":{\"_id\":77,\"title\":\"Frozen lake\",\"authorId\":5,\"authorName\":\"Ice driver\","
                + "\"praiseCount\":12,\"collecCount\":3,\"commentCount\":4},\"userInfo\":{\"uid\":5}}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void noteOpenedByRouteShowsItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoPathsKt.toImgsDetailsNoCode(app, 77);
        CommunityServer.idleFor(100);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertNotNull("the note route opens a screen", route);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(route.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, route).setup().get();

        RecordedRequest detail = net.await("/community/Thread/detail");
        assertNotNull("the note is requested: " + net.paths(), detail);
        assertEquals("77", detail.getRequestUrl().queryParameter("tid"));
        CommunityServer.idleFor(300);
        assertEquals("Ice driver", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_likes)).getText().toString());
        assertEquals("4条评论", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "53-note");
    }
}
