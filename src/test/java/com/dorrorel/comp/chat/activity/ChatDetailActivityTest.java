package com.dorrorel.comp.chat.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.data.entity.ChatInfo;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.dorrorel.comp.chat.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * IM chat: a private chat page shows the peer's name and asks the
 * app's server whether the two users follow each other (the IM SDK itself has nobody signed in here); a sent message is
 * listed and, refused by the SDK, marked failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatDetailActivityTest.ShadowTXCCommonUtil.class)
public class ChatDetailActivityTest {

    /** The call SDK's native library answers its version on a device; the JVM can't load it. */
    @Implements(value = TXCCommonUtil.class, isInAndroidSdk = false)
    public static class ShadowTXCCommonUtil {
        @Implementation
        protected static String nativeGetSDKVersion() {
            return "9.1.10566";
        }
    }

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/smart-community/my/recommend/is-interconnect")) {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"status\":true}}");
                }
                if (request.getPath().startsWith("/smart-community/my/stranger-send/get-stranger-send-count")) {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"count\":0}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void privateChatShowsThePeerAndAsksForTheRelation() throws Exception {
        // As a user's "message" button opens the chat, through the chat route.
        ChatPathsKt.toChatDetail(Robolectric.buildActivity(android.app.Activity.class).setup().get(), new ChatInfo("2024", "Alice", "", 1));
        FragmentActivity page = com.dorrorel.activity.ui.user.Screens.next();
        ShadowLooper.idleMainLooper();
        ChatLayout chat = findChatLayout(page.getWindow().getDecorView());
        assertNotNull(chat);
        assertEquals("Alice", ((TextView) chat.getTitleBar().getMiddleTitle()).getText().toString());
        for (int i = 0; i < 100 && !hasRelationRequest(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(paths.toString(), hasRelationRequest());

        // Sending: the page asks the server how many messages this peer has had from the user, then hands the
        // message to the IM SDK, which shows it in the chat; with nobody signed in the SDK refuses it (6014).
        android.view.ViewGroup row = (android.view.ViewGroup) chat.getInputLayout().getChildAt(0);
        ((android.widget.EditText) row.getChildAt(0)).setText("hi Alice");
        row.getChildAt(2).performClick();
        for (int i = 0; i < 100 && !sent(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(paths.toString(), sent());
        for (int i = 0; i < 40 && chat.getChatManager().getMessages().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("hi Alice", chat.getChatManager().getMessages().get(0).getText());
        com.tencent.qcloud.tim.uikit.modules.message.MessageInfo message = chat.getChatManager().getMessages().get(0);
        for (int i = 0; i < 40 && message.getStatus() != com.tencent.qcloud.tim.uikit.modules.message.MessageInfo.MSG_STATUS_SEND_FAIL; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("the IM SDK, with nobody signed in, refuses the send and the page marks the message failed",
                com.tencent.qcloud.tim.uikit.modules.message.MessageInfo.MSG_STATUS_SEND_FAIL, message.getStatus());
        ShadowLooper.idleMainLooper();
        com.dorrorel.activity.ui.user.Screens.save(page, "71-im-chat");
    }

    /** The conversation list page shows its own title over the IM list (empty here) and its back arrow closes it. */
    @Test
    public void chatListShowsItsTitleAndBackClosesIt() {
        FragmentActivity page = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ConversationLayout list = page.findViewById(R.id.conversation_layout);
        assertNotNull(list);
        TitleBarLayout title = list.findViewById(R.id.conversation_title);
        assertEquals(page.getString(R.string.text_chat_list_title), title.getLeftTitle().getText().toString());
        assertEquals(0, list.getConversationList().getAdapter().getItemCount());
        title.getLeftGroup().performClick();
        assertTrue(page.isFinishing());
    }

    private boolean hasRelationRequest() {
        for (String path : paths) {
            if (path.startsWith("/smart-community/my/recommend/is-interconnect?puid=2024")) return true;
        }
        return false;
    }

    private boolean sent() {
        for (String path : paths) {
            if (path.startsWith("/smart-community/my/stranger-send/get-stranger-send-count?puid=2024")) return true;
        }
        return false;
    }

    private static ChatLayout findChatLayout(android.view.View view) {
        if (view instanceof ChatLayout) return (ChatLayout) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ChatLayout found = findChatLayout(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
