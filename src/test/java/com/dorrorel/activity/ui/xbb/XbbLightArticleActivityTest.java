package com.dorrorel.activity.ui.xbb;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.db.data.Draft;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 48: a light post's text passes the forum check and goes to the publish service as a picture post. */
@RunWith(RobolectricTestRunner.class)
public class XbbLightArticleActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/bbs/Posts/jumpValidate", "{\"status\":1,\"msg\":\"\",\"data\":{\"isJump\":0,\"jumpUrl\":\"\"}}").start();
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void lightPostIsCheckedAndHandedToThePublishService() throws Exception {
        // As XbbLightArticleFragment.open(helper, draft) builds it (source "new"), for forum 123.
        Draft draft = new Draft();
        draft.setForumId(123L);
        draft.setForumName("Estate owners");
        Bundle args = new Bundle();
        args.putParcelable("data", draft);
        args.putInt("source", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XbbLightArticleActivity.class).putExtras(args);
        XbbLightArticleActivity activity = Robolectric.buildActivity(XbbLightArticleActivity.class, intent).setup().get();
        CommunityServer.idleFor(300);

        ((EditText) activity.findViewById(R.id.edit)).setText("Frost on the pass this morning");
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        RecordedRequest check = net.await("/bbs/Posts/jumpValidate");
        assertNotNull("the forum check is asked: " + net.paths(), check);
        assertEquals("123", check.getRequestUrl().queryParameter("forumId"));
        CommunityServer.idleFor(300);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !PublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the publish service is started", started);
        Draft sent = started.getParcelableExtra("data");
        assertEquals(5, sent.getPostType());
        assertEquals(123L, sent.getForumId());
        assertEquals("Frost on the pass this morning", sent.getParagraphs().get(0).getContent());
        assertTrue(activity.isFinishing());
    }
}
