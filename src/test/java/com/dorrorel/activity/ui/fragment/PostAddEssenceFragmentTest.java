/*
 * Runs the add-essence screen against a local server and checks the scheme of the URL the app
 * builds for the sign request. Setup swaps RequestManager's static Volley queue for one whose URL
 * rewriter records each requested URL and then sends it to a local port, and it stores a uid and
 * cookie in the xcarLoginXML preferences. The test starts the activity with a post's extras, sets
 * an essence type on the fragment and taps send. It then waits for the server to see the request
 * and asserts that the recorded URL begins with https.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.dorrorel.activity.R;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.AddEssenceTwoModel;
import com.dorrorel.activity.ui.PostAddEssenceActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older post page's add-essence screen: a moderator picks a type and sends the request, with the login cookie. */
@RunWith(RobolectricTestRunner.class)
public class PostAddEssenceFragmentTest {

    /**
     * Local server that the rewritten requests reach; it gets its reply and starts in setUp and
     * stops in tearDown.
     */
    private final CommunityServer net = new CommunityServer();
    /** The addresses the app asks for, before the test's stack points them at the test server. */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        net.answer("/interface/xcarapp/digest_api_sign.php", "{\"status\":\"1\",\"msg\":\"ok\"}").start();
        Field queue = RequestManager.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        queue.set(null, Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new HurlStack(url -> {
            asked.add(url);
            return url.replaceFirst("^https?://[^/]+/", "http://127.0.0.1:18080/");
        })));
        // the older screens' login, as LoginUtil.set leaves it
        RuntimeEnvironment.getApplication().getSharedPreferences("xcarLoginXML", Context.MODE_PRIVATE)
                .edit().putString("uid", "42").putString("cookie", "auth=42").commit();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void addEssenceRequestGoesOverTheEncryptedScheme() throws Exception {
        // the extras PostDetailWebViewFragment puts when the post may be marked
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostAddEssenceActivity.class)
                .putExtra("tid", "501").putExtra("status", "1").putExtra("userid", "7").putExtra("username", "rider");
        // not made visible: the generated layout's DrawerLayout, sized wrap_content, can't be measured
        Activity activity = Robolectric.buildActivity(PostAddEssenceActivity.class, intent)
                .create().start().postCreate(null).resume().get();
        CommunityServer.idleFor(200);
        PostAddEssenceFragment fragment = (PostAddEssenceFragment) ((PostAddEssenceActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(PostAddEssenceFragment.TAG);
        AddEssenceTwoModel type = new AddEssenceTwoModel();
        type.setmSecondCode("3");
        type.setmSecondValue("提车作业");
        // The type is set directly on the fragment instead of being picked in its list.
        fragment.setEssenceType(type);
        activity.findViewById(R.id.add_essence_ll_send_background).performClick();

        assertNotNull("the request is sent: " + net.paths(), net.await("/interface/xcarapp/digest_api_sign.php"));
        String sent = null;
        // The last matching URL is kept. The list holds addresses from before rewriting, which is
        // why their scheme can still read https.
        for (String url : asked) if (url.contains("/interface/xcarapp/digest_api_sign.php")) sent = url;
        assertTrue(sent, sent.startsWith("https://"));
    }
}
