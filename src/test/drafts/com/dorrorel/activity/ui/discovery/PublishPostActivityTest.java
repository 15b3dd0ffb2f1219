package com.dorrorel.activity.ui.discovery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 47: a new post in a forum passes the server's check, is confirmed and handed to the publish service. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/bbs/Posts/jumpValidate", "{\"status\":1,\"msg\":\"\",\"data\":{\"isJump\":0,\"jumpUrl\":\"\"}}")
                .answer("/appinterface/Publish/post", "{\"status\":1,\"msg\":\"published\",\"data\":{\"postId\":5151}}")
                .start();
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void newPostIsCheckedConfirmedAndSent() throws Exception {
        // As PublishFragment.open(helper, draft) prepares it, for forum 123.
        Draft draft = new Draft();
        draft.setType(1);
        draft.setForumId(123L);
        draft.setForumName("Estate owners");
        draft.setTitle("Our first winter drive");
        Paragraph text = new Paragraph();
        text.setType(Paragraph.PARAGRAPH_TEXT);
        text.setContent("Snow chains and a full tank.");
        List<Paragraph> paragraphs = new ArrayList<>();
        paragraphs.add(text);
        draft.setParagraphs(paragraphs);
        Bundle args = new Bundle();
        args.putParcelable(PublishFragment.KEY_DATA, draft);
        args.putInt(PublishFragment.KEY_SOURCE, PublishFragment.SOURCE_NEW);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class).putExtras(args);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
        CommunityServer.idleFor(300);

        shadowOf(activity).clickMenuItem(R.id.menu_send);
        RecordedRequest check = net.await("/bbs/Posts/jumpValidate");
        assertNotNull("the forum check is asked: " + net.paths(), check);
        assertEquals("123", check.getRequestUrl().queryParameter("forumId"));
        CommunityServer.idleFor(300);

        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the confirm dialog is shown", confirm);
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        CommunityServer.idleFor(100);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the publish service is started", service);
        assertEquals(PublishService.class.getName(), service.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The service sends the post.
        PublishService publisher = Robolectric.buildService(PublishService.class, service).create().get();
        Thread worker = new Thread(() -> publisher.onStartCommand(service, 0, 1));
        worker.start();
        RecordedRequest post = net.await("/appinterface/Publish/post");
        assertNotNull("the post is sent: " + net.paths(), post);
        String body = post.getBody().readUtf8();
        assertTrue(body, body.contains("forumId=123"));
    }
}
