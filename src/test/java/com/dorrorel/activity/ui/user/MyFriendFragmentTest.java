/*
 * Robolectric tests of two fans lists: the contacts page served by CommunityServer, and
 * MyFriendFragment on a MockWebServer that logs every request. Only the follow-back test calls
 * startFansServer, so tearDown checks for null. That test finds the list by walking the view tree
 * and lays it out by hand so rows exist as children. It then clicks the first fan's follow area,
 * polls until the row shows the mutual text, and checks the logged POST.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.robolectric.annotation.GraphicsMode;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.navigator.groups.NewCommunityPathsKt;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My fans list loads, and following a fan back sends the follow and marks the row as mutual. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendFragmentTest {

    private MockWebServer server;
    /**
     * Thread-safe log of "METHOD path body" entries, written from server threads and read by the
     * test.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /** The older fans page's server. */
    private void startFansServer() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Runs after nativeLibraryDir is set, because the initialisation reads that folder.
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                // type=1 and uid=42 come from KEY_TYPE and KEY_UID in the test's arguments. ann
                // has followStatus 2 and bob 3; ann is the one followed back.
                if (path.startsWith("/appinterface/Fans/followList?type=1&uid=42")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"fansList\":["
                            + "{\"fansId\":11,\"fansName\":\"ann\",\"followStatus\":2,\"fansNum\":4,\"followNum\":1},"
                            + "{\"fansId\":12,\"fansName\":\"bob\",\"followStatus\":3,\"fansNum\":9,\"followNum\":2}]}}");
                }
                if (path.startsWith("/myxcar/user/setFollow")) {
                    // The follow answer returns followStatus 3, which the test expects the row to
                    // show as mutual.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"followed\",\"followStatus\":3}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Fixed port, freed again by tearDown.
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        // Null when the contacts test ran, because that test uses CommunityServer instead.
        if (server != null) server.shutdown();
    }

    /** The Me tab's fans count opens the contacts page on its fans tab, which lists the fans the server sends. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactsPageListsTheFans() throws Exception {
        // The newer endpoint's list with two fans, ann and bob; hasMore 0 ends paging.
        CommunityServer net = new CommunityServer()
                .answer("/smart-community/my/fans/my-fans", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"uid\":11,\"nickname\":\"ann\",\"avatar\":\"\",\"threads\":\"4\",\"fans\":\"9\",\"flag\":2},"
                        + "{\"uid\":12,\"nickname\":\"bob\",\"avatar\":\"\",\"threads\":\"1\",\"fans\":\"3\",\"flag\":3}],\"hasMore\":0}}")
                .start();
        // There is no field for this server, so finally stops it even when an assertion fails.
        try {
            CommunityServer.signIn("42", "me");
            android.app.Activity me = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            NewCommunityPathsKt.toNewCommunityContacts(me, 42L, "me", 1);
            // Builds the contacts activity started through the application, waiting for it if
            // needed.
            android.app.Activity contacts = Screens.next();
            // Checks the first page of 20 for uid 42.
            assertNotNull(net.paths().toString(), net.await("/smart-community/my/fans/my-fans?page=1&num=20&uid=42"));
            CommunityServer.idleFor(500);
            Screens.save(contacts, "65-contacts-fans");
            View root = contacts.getWindow().getDecorView();
            assertTrue(CommunityServer.showsText(root, "ann"));
            assertTrue(CommunityServer.showsText(root, "bob"));
        } finally {
            net.stop();
        }
    }

    @Test
    public void fansListLoadsAndAFanCanBeFollowedBack() throws Exception {
        startFansServer();
        Bundle args = new Bundle();
        // These arguments become type=1 and uid=42 in the list request that the dispatcher
        // matches.
        args.putInt("KEY_UID", 42);
        args.putInt("KEY_TYPE", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", MyFriendFragment.class.getName()).putExtras(args);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        // A one-slot array, because the lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        // findList returns null until a shown list has items, so this polls until the fans have
        // loaded.
        waitUntil(() -> (list[0] = findList(activity.getWindow().getDecorView())) != null);
        assertNotNull(requests.toString(), list[0]);
        // Two rows, one for each fan in the response.
        assertEquals(2, list[0].getAdapter().getItemCount());
        // Lays the list out so its rows are bound as children before getChildAt reads them.
        layout(list[0]);
        View ann = list[0].getChildAt(0);
        assertEquals("ann", ((TextView) ann.findViewById(R.id.tv_name_fan_follow)).getText().toString());
        TextView button = ann.findViewById(R.id.tv_follow_icon);
        // Because ann's followStatus is 2, her row offers the add-follow action.
        assertEquals(activity.getString(R.string.text_add_follow), button.getText().toString());

        ann.findViewById(R.id.ll_fan_follow).performClick();
        waitUntil(() -> {
            // Lays the list out again on each poll so a rebound row's new text is read.
            layout(list[0]);
            return activity.getString(R.string.text_follow_each_other).contentEquals(
                    ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_follow_icon)).getText());
        });
        String follow = null;
        // Keeps the last follow POST.
        for (String r : requests) if (r.startsWith("POST /myxcar/user/setFollow")) follow = r;
        // action=1 with uid=11 is ann's fansId.
        assertTrue(requests.toString(), follow != null && follow.contains("action=1") && follow.contains("uid=11"));
        assertEquals(activity.getString(R.string.text_follow_each_other),
                ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_follow_icon)).getText().toString());
    }

    private static void layout(RecyclerView rv) {
        // Exact 1080 by 1920, so the list's size does not depend on its parent.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** The shown list holding fans rows. */
    private static RecyclerView findList(View view) {
        // isShown skips lists on hidden tabs, and the item check skips empty ones. The search is
        // depth-first, so the first match in child order wins.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. On timeout it returns quietly and the following
        // assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
