/*
 * Fires JPush broadcasts at the app and checks what the manifest-registered receiver does for each
 * message type. Opened notifications start screens in three ways: some after a one-second delay
 * with the home screen queued in a _delay_intent extra, some through ARouter routes resolved off
 * the main thread, and a private message while logged out opens only the launcher home. Received
 * notifications start nothing and only report counts through a registered PushListener. Each push
 * idles the main looper once, each test adds its own waits, and started activities are drained
 * from the application's shadow.
 */
package com.dorrorel.activity.receiver;

import android.app.Application;
import android.content.Intent;

import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the JPush broadcasts of the manifest's push receiver open the screen of each message type, or count unread messages. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class XcarJPushReceiverTest {

    @org.junit.Before
    public void configureApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
    }


    /**
     * The receiver's activity starts are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappedNotificationsOpenTheirScreens() {
        // type 1: a topic page opens in the web view, after the delay, on a new task
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":1,\"id\":31,\"pushid\":900,\"link\":\"https://m.example/topic/31.html\"}");
        assertNull("nothing opens before the delay", shadowOf(app).getNextStartedActivity());
        // One second of looper time covers the delay before the topic page starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(com.dorrorel.activity.ui.pub.WebViewFragment.class.getName(), page.getStringExtra("class_name"));
        assertEquals("https://m.example/topic/31.html", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("force_share_enabled", false));
        // NEW_TASK is required when an activity is started from a context that is not an activity,
        // as a receiver's is.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull("the home screen is queued behind it", page.getParcelableExtra("_delay_intent"));

        // type 10 (private message) while logged out: only the app's home opens
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":10,\"id\":0,\"pushid\":901}");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasCategory(Intent.CATEGORY_LAUNCHER));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Idling past the delay shows that for this type no delayed screen follows the home
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void receivedReplyAndMessageNotificationsAreCounted() {
        // The list keeps the callbacks in call order, so the string compare below also checks
        // their order.
        final List<String> counts = new ArrayList<>();
        XcarJPushReceiver.PushListener listener = new XcarJPushReceiver.PushListener() {
            @Override public void updateReplyMessageCount(XcarJPushReceiver receiver, int count) { counts.add("reply " + count); }
            @Override public void updateMessageCount(XcarJPushReceiver receiver, int count) { counts.add("message " + count); }
            @Override public void updateXcarNotifyCount(XcarJPushReceiver receiver, int count) { counts.add("notice " + count); }
        };
        XcarJPushReceiver.registerListener(listener);
        try {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":9,\"id\":4}");
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":10,\"id\":5}");
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":2,\"id\":6}");
            // Type 9 reports one reply and type 10 one message; type 2 triggers no callback, so
            // exactly two entries appear, each with count 1.
            assertEquals("[reply 1, message 1]", counts.toString());
            assertNull("a received notification opens nothing", shadowOf(app).getNextStartedActivity());
        } finally {
            // Registration is static, so the listener is removed even if an assert fails, to keep
            // it out of other tests.
            XcarJPushReceiver.unRegisterListener(listener);
        }
    }

    @Test
    public void contentNotificationsOpenTheirScreenWithThePushedId() {
        // type -> the screen (its fragment) the tap opens, and where that screen reads the id
        Object[][] types = {
                {3, "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew", "id"},
                {4, "com.dorrorel.activity.ui.images.AuthorImagesFragment", "id"},
                {7, "com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment", "key_video_id"},
                {11, "com.dorrorel.activity.ui.images.CommentImagesFragment", "id"},
                {14, "com.dorrorel.activity.ui.topic.TopicHomeFragment", "thid"},
                {21, "com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment", "key_short_video_id"},
        };
        for (Object[] type : types) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":" + type[0] + ",\"id\":31,\"pushid\":900}");
            // Two seconds exceeds the one-second delay, so every delayed start is ready for the
            // drain below.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent screen = null;
            // Drains every started intent. The home screen carries no class_name extra, so the
            // last intent that has one is the content screen.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.hasExtra("class_name")) screen = started;
            }
            assertNotNull("type " + type[0], screen);
            assertEquals(type[1], screen.getStringExtra("class_name"));
            // String.valueOf makes an id stored as int, long or String compare the same; the
            // pushed 31 must appear under the key that screen reads.
            assertEquals("31", String.valueOf(screen.getExtras().get((String) type[2])));
            assertNotNull("the home screen is queued behind it", screen.getParcelableExtra("_delay_intent"));
        }
    }

    @Test
    public void routedNotificationsOpenTheirDetailScreens() throws InterruptedException {
        com.alibaba.android.arouter.launcher.ARouter.init(app); // as the app does at start
        // type -> the detail screen its route opens, and where that screen reads the id
        String[][] types = {
                {"2", "com.dorrorel.comp.articles.detail.ArticleDetailNewActivity", "id"},
                {"19", "com.dorrorel.activity.ui.articles.video.detail.VideoDetailContainerActivity", "key_video_id"},
                {"27", "com.dorrorel.activity.ui.cars.CarSeriesActivity", "id"},
                {"28", "com.dorrorel.activity.ui.motorcycle.motoinfo.MotoDetailActivity", "carId"},
        };
        for (String[] type : types) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":" + type[0] + ",\"id\":31,\"pushid\":900}");
            Intent detail = null;
            // the route is resolved on ARouter's worker threads, then the screen starts on the main thread
            for (int i = 0; i < 100 && detail == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                for (Intent s; (s = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (type[1].equals(s.getComponent().getClassName())) detail = s;
                }
                Thread.sleep(20);
            }
            assertNotNull("type " + type[0], detail);
            // Only the id is checked here; the delayed home-screen extra is not asserted for
            // routed types.
            assertEquals("31", String.valueOf(detail.getExtras().get(type[2])));
        }
    }

    /** Sends the broadcast the push SDK sends, to the receiver the manifest registers for it. */
    private void push(String action, String extra) {
        // setPackage limits delivery to this app's receivers, and the category must appear in the
        // receiver's intent filter for the broadcast to match.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, "m1");
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(intent);
        // Delivery runs on the main looper, so idling it runs onReceive before the caller makes
        // its checks.
        ShadowLooper.idleMainLooper();
    }
}
