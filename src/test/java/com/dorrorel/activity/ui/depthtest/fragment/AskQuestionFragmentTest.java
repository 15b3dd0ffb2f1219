/*
 * Opens the ask-question screen in Robolectric with a signed-in user and a stub server that
 * accepts publishing, then checks that the publish button follows the editor's content. The button
 * is disabled for empty or all-blank text and enabled once there is real text. A click then sends
 * a form-encoded body holding the question, and the screen finishes after the reply has been
 * handled.
 */
package com.dorrorel.activity.ui.depthtest.fragment;

import android.content.Intent;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.depthtest.activity.AskQuestionActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Q&A: a question can be published once it has text, and is sent to the Q&A editor. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AskQuestionFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/wenda/editor/publish", "{\"status\":1,\"msg\":\"\",\"message\":\"ok\",\"data\":{\"status\":1,\"message\":\"ok\"}}").start();
        CommunityServer.signIn("777", "asker");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void questionWithTextIsPublished() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class);
        // Resolving the intent against the package manager shows that the manifest declares the
        // activity before it is built.
        assertNotNull("the route's screen is declared", open.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class, open).setup().get();
        CommunityServer.idleFor(200);
        assertFalse("nothing to publish yet", activity.findViewById(R.id.tv_publish).isEnabled());

        // The editor field's id comes from the holder module's R, not from the app's.
        EditText content = activity.findViewById(com.dorrorel.holder.R.id.et_content);
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "56-ask-question");
        assertTrue("the editor reads 发布 and asks for the question", CommunityServer.showsText(activity.getWindow().getDecorView(), "发布")
                && "请输入问题".equals(String.valueOf(content.getHint())));
        // Three spaces check that the rule ignores whitespace and does not only test for an empty
        // field.
        content.setText("   ");
        assertFalse("blanks are not a question", activity.findViewById(R.id.tv_publish).isEnabled());
        content.setText("Which winter tyres fit a 2019 wagon?");
        assertTrue(activity.findViewById(R.id.tv_publish).isEnabled());
        activity.findViewById(R.id.tv_publish).performClick();

        RecordedRequest sent = net.await("/wenda/editor/publish");
        assertNotNull("the question is sent: " + net.paths(), sent);
        // The body is URL-decoded first, so the question can be matched with its spaces and
        // question mark as typed.
        String form = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("question=Which winter tyres fit a 2019 wagon?"));
        // Gives the publish reply time to be handled before the screen is checked for finishing.
        CommunityServer.idleFor(300);
        assertTrue("the editor closes after publishing", activity.isFinishing());
    }
}
