package com.dorrorel.activity.ui.discovery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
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

    /** Opens the editor as PublishFragment.open(helper, draft) does, and writes a title and one text paragraph. */
    private static PublishPostActivity writePost(long forumId) throws Exception {
        Draft draft = new Draft();
        draft.setType(1);
        draft.setForumId(forumId);
        draft.setForumName(forumId == 0 ? "" : "Estate owners");
        Bundle args = new Bundle();
        args.putParcelable(PublishFragment.KEY_DATA, draft);
        args.putInt(PublishFragment.KEY_SOURCE, PublishFragment.SOURCE_NEW);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class).putExtras(args);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
        CommunityServer.idleFor(300);

        // The writer types a title, taps the text paragraph and writes it in the editor.
        ((EditText) activity.findViewById(R.id.et_topic_title)).setText("Our first winter drive");
        activity.findViewById(R.id.text_content).performClick();
        CommunityServer.idleFor(100);
        ((EditText) activity.findViewById(R.id.editor)).setText("Snow chains and a full tank.");
        CommunityServer.idleFor(100);
        return activity;
    }

    @Test
    public void newPostIsCheckedConfirmedAndSent() throws Exception {
        PublishPostActivity activity = writePost(123L);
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
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !PublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        final Intent service = started;
        assertNotNull("the publish service is started", service);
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

    @Test
    public void postWithoutForumIsNotSent() throws Exception {
        PublishPostActivity activity = writePost(0L);
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        CommunityServer.idleFor(300);
        assertTrue("nothing is asked: " + net.paths(), !net.paths().toString().contains("/bbs/Posts/jumpValidate"));
        assertTrue(!activity.isFinishing());
    }
}
