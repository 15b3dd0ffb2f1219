/*
 * Robolectric tests for the message centre and a private conversation. Each test gets its own
 * MockWebServer on port 18080, which answers the conversation, send and notification-list
 * endpoints with fixed JSON, returns 404 for anything else, and appends each request's path and
 * body to two lists. The first test opens the centre with unread counts and checks the badges, the
 * three pager pages, the loaded notification list and the switch to the private tab. The second
 * opens a conversation with uid 12 and checks the listed messages. It then types and sends a
 * message, takes the MessageService intent that Robolectric recorded, runs that service on a
 * separate thread, and checks the form body the server received.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre opens on its notification list for a logged-in user, with the unread badges; a private conversation sends a message. */
@RunWith(RobolectricTestRunner.class)
public class MessageIndexActivityTest {

    private MockWebServer server;
    /**
     * Paths are searched by waitFor. Bodies are checked for the sent form fields.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                // Reading the body drains it, so it is read once and kept for later checks.
                bodies.add(request.getBody().readUtf8());
                if (path.startsWith("/appinterface/Message/init")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"msgId\":100,\"iconSelf\":\"\",\"iconOther\":\"\","
                                    + "\"isReport\":false,\"hasMore\":false,\"interval\":600,\"msgList\":["
                                    + "{\"detailId\":1,\"content\":\"coffee?\",\"type\":2,\"timeNum\":1767225600},"
                                    + "{\"detailId\":2,\"content\":\"sure!\",\"type\":1,\"timeNum\":1767225660}]}}");
                }
                if (path.startsWith("/appinterface/Message/detailSend")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1}}");
                }
                if (path.startsWith("/appinterface/Message/centerList")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"newMsg\":0,\"noticeList\":["
                                    + "{\"id\":1,\"uid\":11,\"username\":\"ann\",\"type\":1,\"content\":\"nice car\",\"datetime\":\"1\"},"
                                    + "{\"id\":2,\"uid\":12,\"username\":\"bob\",\"type\":1,\"content\":\"thanks\",\"datetime\":\"2\"}]}}");
                }
                // Requests to unlisted paths get a 404 but are still recorded.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setUname("me");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void centreShowsBadgesAndLoadsTheNotificationList() throws Exception {
        PersonalCenterMsgNumber counts = new PersonalCenterMsgNumber();
        // The message count 3 is what the notify badge is expected to show.
        counts.setMessageCount(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageIndexActivity.class)
                .putExtra("key_has_notify_msg", true).putExtra("KEY_MSG", counts);
        MessageIndexActivity activity = Robolectric.buildActivity(MessageIndexActivity.class, intent).setup().get();
        idle();

        TextView badge = activity.findViewById(R.id.badge_notify);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // Only the message count is set, and the system badge stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.badge_system).getVisibility());
        ViewPager pager = activity.findViewById(com.dorrorel.holder.R.id.vp);
        // The pager holds three pages and starts on the first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        assertTrue("the notification list is requested", waitFor("/appinterface/Message/centerList"));
        RecyclerView list = null;
        // Polls up to 100 rounds (about 5 s), searching the tree again each round, because the
        // list view may only appear after the page is built.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            idle();
            list = findList(activity.getWindow().getDecorView());
        }
        assertTrue("both notices are listed", list != null && list.getAdapter().getItemCount() >= 2);
        Screens.save(activity, "71-message-centre");

        activity.findViewById(R.id.ll_private).performClick();
        idle();
        // The private tab is page index 2, the last of the three.
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * A private conversation (MessageDetailActivity, as the message list opens it): the server's messages are listed,
     * and a typed message is handed to the message service, which sends it to the server.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void conversationListsTheMessagesAndSendsANewOne() throws Exception {
        MessageDetailFragment.open(Screens.page(), 12, 0, "bob");
        android.app.Activity chat = Screens.next();
        // The conversation load must name the other user, userId=12.
        assertTrue(paths.toString(), waitFor("/appinterface/Message/init?userId=12"));
        RecyclerView list = chat.findViewById(com.dorrorel.comp.db.R.id.rv);
        // Waits up to 100 rounds for both messages from the answer to be bound.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        Screens.save(chat, "71-conversation");
        View root = chat.getWindow().getDecorView();
        assertTrue(CommunityServer.showsText(root, "coffee?"));
        assertTrue(CommunityServer.showsText(root, "sure!"));

        ((android.widget.EditText) chat.findViewById(R.id.et)).setText("see you there");
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        Intent send;
        do {
            // Robolectric queues every started service, so this pops entries until it finds
            // MessageService or the queue is empty (null).
            send = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (send != null && !MessageService.class.getName().equals(send.getComponent().getClassName()));
        assertTrue("the message goes to the message service", send != null);
        // The service sends on its own worker thread and waits there for the answer, delivered on the main thread.
        MessageService service = Robolectric.buildIntentService(MessageService.class, send).create().get();
        Intent job = send;
        // onHandleIntent is called directly on its own thread, so the test thread stays free to
        // idle the main looper where the answer arrives. Running it inline would block before any
        // idle could happen.
        Thread worker = new Thread(() -> service.onHandleIntent(job));
        worker.start();
        assertTrue(paths.toString(), waitFor("/appinterface/Message/detailSend"));
        // Keeps idling for up to 100 rounds while the worker waits for its answer, then moves on
        // whether or not the worker is done.
        for (int i = 0; i < 100 && worker.isAlive(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Only the first word of the text is matched, so the check does not depend on how the
        // space was encoded.
        assertTrue(bodies.toString(), bodies.stream().anyMatch(b -> b.contains("uid=12") && b.contains("content=see")));
    }

    /**
     * Matches the list by id and visibility alone, so unlike a count-based search it can return a
     * list that is still empty.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getId() == com.dorrorel.comp.db.R.id.rv && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every recorded path is scanned before each sleep, so a request that has already arrived
     * returns true at once. After 200 rounds (about 10 s) it returns false.
     */
    private boolean waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (String p : paths) {
                if (p.startsWith(path)) {
                    return true;
                }
            }
            Thread.sleep(50);
            idle();
        }
        return false;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
