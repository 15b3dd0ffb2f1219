/*
 * Drives the real live-room activity against a MockWebServer on port 18080 that answers the room,
 * bind, reminder, replay-comment and replay-barrage paths and upgrades `/chat` to a WebSocket.
 * Each test sets `playing` and `afterBind` first, then calls openRoom, which prepares the app's
 * settings and launches the activity for room 77. The server logs every request as "path body" in
 * `requests`. The test thread polls that log and the fragment tree with idleUntil while the main
 * looper and the app's worker threads run. When the app binds to the room, the server pushes the
 * `afterBind` messages over the socket, so the socket's messages always follow the bind.
 */
package com.dorrorel.comp.live.detail;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.live.R;
import com.dorrorel.comp.live.chat.ChatInfoFragment;
import com.dorrorel.comp.live.chat.ChatIntroFragment;
import com.dorrorel.comp.live.chat.ChatRoomFragment;
import com.dorrorel.comp.live.comment.fragment.LiveCommentFragment;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Watching a live room: the room is loaded by its id, the chat tab connects to the chat socket named in the
 * setting key_socket_url (here the test's own server), binds the client id the socket hands out to the room,
 * and lists what others say; once the live ends, its replay shows the comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveBradcastDetailActivityTest {

    /**
     * Fixed port 18080, because the room's URLs and the socket setting in openRoom name it.
     */
    private MockWebServer server;
    /**
     * The server's threads append while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Set on a server thread when the socket opens and used on another when bind arrives.
     */
    private volatile WebSocket socket;
    /** The room's state: 0 before the live starts, 1 while it runs. */
    private volatile int playing = 1;
    /** What the chat socket says once the client is bound to the room. */
    private volatile List<String> afterBind;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Answers by path prefix; paths include their query string.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here and kept with the path, so tests can look for form
                // fields such as groupId in it.
                requests.add(path + " " + request.getBody().readUtf8());
                // Room 77 with state `playing`; `playtime` is the text shown in the preview, and
                // `playtimeInt` 1700000000 is the value the reminder booking sends.
                if (path.startsWith("/ver846/Playclient/getRoom")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"playInfo\":{\"rid\":77,\"title\":\"Track day\","
                            + "\"content\":\"Laps at the ring\",\"playing\":" + playing + ",\"isPlayNotice\":0,\"playtime\":\"05-01 20:00\",\"playtimeInt\":1700000000,"
                            + "\"shim\":[\"http://127.0.0.1:18080/live/77-shim.mp4\"],"
                            + "\"playurl\":\"http://127.0.0.1:18080/live/77.m3u8\",\"webLink\":\"http://127.0.0.1:18080/live/77\"},"
                            + "\"recommendList\":[]}}");
                }
                // The socket URL setting points here; on open, the server sends an init message
                // with client id "c-9", which the app then binds.
                if (path.startsWith("/chat")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            socket = webSocket;
                            // This init message is the one that hands the client id out.
                            webSocket.send("{\"data\":{\"type\":\"init\",\"clientId\":\"c-9\"}}");
                        }
                    });
                }
                // Pushes each `afterBind` message over the open socket before answering, so tests
                // must set `afterBind` before opening the room.
                if (path.startsWith("/barrage/Barrage/bind")) {
                    for (String message : afterBind) socket.send(message);
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
                }
                if (path.startsWith("/barrage/Barrage/interest")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
                }
                // Two replay comments from users 1 and 2; the replay test waits for exactly these
                // two rows.
                if (path.startsWith("/ver846/Playclient/getStepCommentList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,"
                            + "\"playInfo\":{\"title\":\"Track day\",\"content\":\"Laps at the ring\",\"isSupport\":false,\"praises\":12,\"commentCount\":2},"
                            + "\"list\":[" + comment(1, "Ann", "Great laps") + "," + comment(2, "Bo", "When is the next one?") + "]}}");
                }
                if (path.startsWith("/barrage/Barrage/playBack")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
                }
                // Any path not listed gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Started before each test, so it is already listening when the activity makes its first
        // request.
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void liveRoomLoadsAndChatJoinsTheSocketAndListsMessages() throws Exception {
        // A login message followed by one chat line; the test expects one row in the list.
        afterBind = java.util.Arrays.asList("{\"data\":{\"type\":\"login\"}}",
                "{\"data\":{\"type\":\"say\",\"uid\":5,\"userName\":\"Ann\",\"content\":\"Nice line\"}}");
        FragmentActivity activity = openRoom();
        // The activity's top fragment, whose nested fragments are searched below.
        Fragment container = ((LiveBradcastDetailActivity) activity).getFragment();
        assertTrue(container instanceof LiveDetailContainerFragment);
        // The chat fragment is created asynchronously after the room loads, so the test waits for
        // it to appear anywhere in the nested tree.
        idleUntil(() -> find(container, ChatRoomFragment.class) != null);
        assertNotNull("a live room (playing 1) shows the chat, not the comments",
                find(container, ChatInfoFragment.class));
        ChatRoomFragment room = find(container, ChatRoomFragment.class);
        assertNotNull("the chat tab is open", room);

        assertTrue("the chat socket is the one from the setting", waitFor("/chat"));
        assertTrue("the client id from the socket is bound to the room", waitFor("/barrage/Barrage/bind"));
        // The bind request's body carries the client id from the socket's init (c-9) and the room
        // id 77 as groupId.
        String bind = first("/barrage/Barrage/bind");
        assertTrue(bind, bind.contains("clientId=c-9") && bind.contains("groupId=77"));

        RecyclerView list = room.requireView().findViewById(R.id.mRv);
        // Waits until the adapter exists and lists the single chat line.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("what others say is listed", 1, list.getAdapter().getItemCount());
        Screen.save(activity, "16-live-chat");
        // Finishes the activity before the server shuts down in stopServer.
        activity.finish();
    }

    /** Opens room 77 as a push or link does, with the chat socket setting pointed at the test server. */
    private FragmentActivity openRoom() throws InterruptedException {
        // Prepares the app the way start-up would, then opens the room.
        Application app = RuntimeEnvironment.getApplication();
        // The user has accepted the privacy policy: the app's start-up then sets up its network stack.
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Runs after the two settings above, which it depends on.
        new PreInitializeUtil().init(app);
        // Host, port and path without a scheme; set after start-up initialisation and before the
        // activity that reads it.
        SharePreferenceUtil.setValue(app, "key_socket_url", "127.0.0.1:18080/chat");

        // Room id 77 goes in the `live_id` extra, the key RouteTablesTest also checks.
        Intent intent = new Intent(app, LiveBradcastDetailActivity.class).putExtra("live_id", 77);
        FragmentActivity activity = Robolectric.buildActivity(LiveBradcastDetailActivity.class, intent).setup().get();
        // The room request carries the id as `rid`; waiting for it means the activity has started
        // loading.
        assertTrue("room requested by its id", waitFor("/ver846/Playclient/getRoom?rid=77"));
        return activity;
    }

    @Test
    public void theSocketEndingTheLiveTurnsTheRoomToItsReplay() throws Exception {
        // A leave message with a playback URL ends the live once the client is bound.
        afterBind = java.util.Arrays.asList("{\"data\":{\"type\":\"leave\",\"playback\":\"http://127.0.0.1:18080/live/77.mp4\"}}");
        FragmentActivity activity = openRoom();
        Fragment container = ((LiveBradcastDetailActivity) activity).getFragment();
        assertTrue("the end is announced after the client is bound", waitFor("/barrage/Barrage/bind"));
        // The replay's barrage is requested for the same room, groupId 77.
        assertTrue("the replay's barrage is loaded", waitFor("/barrage/Barrage/playBack?groupId=77"));
        idleUntil(() -> find(container, LiveCommentFragment.class) != null);
        LiveCommentFragment comments = find(container, LiveCommentFragment.class);
        assertNotNull("an ended live shows its comments", comments);
        // Two rows, one per comment from the server's comment list.
        idleUntil(() -> comments.getView() != null && ((RecyclerView) comments.requireView().findViewById(R.id.rv)).getChildCount() == 2);
        View screen = activity.getWindow().getDecorView();
        Screen.save(activity, "16-live-replay");
        android.graphics.Rect bar = new android.graphics.Rect();
        // The on-screen rectangle of the bottom comment bar, used as the lower limit for the
        // comments.
        comments.requireView().findViewById(R.id.comment_rl_bottom).getGlobalVisibleRect(bar);
        for (String said : new String[] {"Great laps", "When is the next one?"}) {
            View shown = shown(screen, said);
            android.graphics.Rect onScreen = new android.graphics.Rect();
            // Each comment text must be shown and end no lower than the top of the bottom bar, so
            // the bar does not cover it.
            assertTrue(said + " is on the screen", shown != null && shown.getGlobalVisibleRect(onScreen) && onScreen.bottom <= bar.top);
        }
        activity.finish();
    }

    @Test
    public void aSignedInUserBooksAReminderForAPreview() throws Exception {
        // Room state 0, a preview, which shows the intro with the reminder instead of the chat.
        playing = 0;
        // No socket messages after bind, so the room stays a preview.
        afterBind = java.util.Collections.emptyList();
        // Signed in: the login screen hands the account to the app's login store.
        LoginEntity account = new LoginEntity();
        account.setUid("5");
        // The login store is process-wide, so the finally block below signs out again for the
        // tests that follow.
        LoginUtil.getInstance().setLoginEntity(account);
        try {
            FragmentActivity activity = openRoom();
            Fragment container = ((LiveBradcastDetailActivity) activity).getFragment();
            // Waits for the intro fragment to exist and have its view built.
            idleUntil(() -> find(container, ChatIntroFragment.class) != null && find(container, ChatIntroFragment.class).getView() != null);
            View intro = find(container, ChatIntroFragment.class).requireView();
            assertEquals("a preview offers the reminder", View.VISIBLE, intro.findViewById(R.id.rl_live_notify).getVisibility());
            // The start time is the room's `playtime` "05-01 20:00", set into this text.
            assertEquals("直播将于05-01 20:00开始", ((android.widget.TextView) intro.findViewById(R.id.tv_live_time)).getText().toString());

            // Tapping the notify button books the reminder with the server.
            intro.findViewById(R.id.rl_chat_notify).performClick();
            assertTrue("the reminder is booked for the room", waitFor("/barrage/Barrage/interest"));
            String booking = first("/barrage/Barrage/interest");
            // The booking sends the room id as groupId and the room's `playtimeInt` as liveTime.
            assertTrue(booking, booking.contains("groupId=77") && booking.contains("liveTime=1700000000"));
            // The button turns selected once the booking's answer arrives.
            idleUntil(() -> intro.findViewById(R.id.rl_chat_notify).isSelected());
            assertTrue("the button shows the booking", intro.findViewById(R.id.rl_chat_notify).isSelected());
            Screen.save(activity, "16-live-preview");
            activity.finish();
        } finally {
            LoginUtil.getInstance().loginOut();
        }
    }

    /**
     * One comment whose id also serves as its user id, with one praise and no replies.
     */
    private static String comment(int id, String user, String text) {
        return "{\"commentId\":" + id + ",\"content\":\"" + text + "\",\"userId\":" + id + ",\"userName\":\"" + user
                + "\",\"icon\":\"\",\"time\":\"1 h\",\"isSupport\":false,\"praiseCount\":1,\"is_vip\":false,\"status\":0,\"childNum\":0,\"child\":[]}";
    }

    /** The shown view whose text is this. */
    private static View shown(View view, String text) {
        // Matches only a TextView that is shown and whose text equals `text` exactly.
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        // Searches children depth-first and returns the first match found.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // No shown view with that text.
        return null;
    }

    private static MockResponse json(String body) {
        // Sends a JSON content type with each canned body.
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        // A fragment that is not added has no child manager to read, so its branch is skipped.
        if (!parent.isAdded()) return null;
        // Depth-first: each child is checked before its own children, and the first match wins.
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
            T inner = find(child, type);
            if (inner != null) return inner;
        }
        return null;
    }

    private String first(String path) {
        // Earliest logged request whose "path body" starts with the prefix, or null if none.
        for (String r : requests) if (r.startsWith(path)) return r;
        return null;
    }

    private boolean waitFor(String path) throws InterruptedException {
        // Returns false instead of throwing when time runs out, so the caller's assertion shows
        // its own message.
        idleUntil(() -> first(path) != null);
        return first(path) != null;
    }

    private interface Check { boolean ok(); }

    /** Lets the main looper and the app's worker threads run until the check holds (at most 10 s). */
    private static void idleUntil(Check check) throws InterruptedException {
        // Gives up silently after 10 seconds; callers check the condition again themselves.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            // Runs main-looper tasks due within the next 100 ms.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (check.ok()) return;
            // Pauses briefly so network and server threads can make progress between rounds.
            Thread.sleep(50);
        }
    }
}
