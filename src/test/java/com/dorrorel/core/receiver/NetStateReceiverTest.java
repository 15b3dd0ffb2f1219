/*
 * Opens VideoDetailContainerActivity for video 88 against a MockWebServer that serves its detail
 * and two comments. It then drives network changes through Robolectric's ConnectivityManager
 * shadow and the connectivity broadcast. With Wi-Fi active, layout_network_tips must be gone;
 * after a switch to an LTE mobile network and a broadcast it must be visible; back on Wi-Fi it
 * must be gone again. The shadow's active network is replaced before each broadcast, so whatever
 * reads the connection state on that broadcast sees the new network.
 */
package com.dorrorel.core.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.AppStartTest;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.video.detail.VideoDetailContainerActivity;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.player.XPlayerUtils;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network changes seen by a NetStateReceiver: while a long video's page is open, moving from Wi-Fi to a mobile
 * network shows the data-usage tip over the player, and back on Wi-Fi the tip goes away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetStateReceiverTest {

    /**
     * Created per test instance and shut down in stop; the dispatcher and start are set inside the
     * test itself.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aMobileNetworkShowsTheDataTipOverTheVideoAndWifiHidesIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/video/Detail/detail")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"videoInfo\":{\"_id\":88,\"type\":4,"
                            + "\"title\":\"Off-road in the dunes\",\"tvLink\":\"http://127.0.0.1:18080/v.mp4\",\"commentCount\":2},"
                            + "\"seriesInfo\":[],\"recomendList\":[]}}");
                }
                if (request.getPath().startsWith("/ver843/Cms/getStepCommentList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                            + "{\"commentId\":5,\"content\":\"Which tyres were those?\",\"userName\":\"max\"},"
                            + "{\"commentId\":6,\"content\":\"Sand ladders help\",\"userName\":\"li\"}]}}");
                }
                // Other paths get status 1 with an empty data object instead of 404, so any other
                // request the page makes receives a parseable body.
                return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(18080);
        Application app = RuntimeEnvironment.getApplication();
        // Must precede PreInitializeUtil.init below, like the privacy settings that follow.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // Marks privacy as authorized before init, alongside the stored protocol flag.
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        // Starts on Wi-Fi, so the tip is expected to be hidden once the page is open.
        connect(ConnectivityManager.TYPE_WIFI, 0);
        // A static field, so it stays true for any later test in the same JVM.
        XPlayerUtils.needShowNetworkTip = true;

        Intent open = new Intent(app, VideoDetailContainerActivity.class).putExtra("key_video_id", 88L).putExtra("key_video_type", 4);
        VideoDetailContainerActivity activity = Robolectric.buildActivity(VideoDetailContainerActivity.class, open).setup().get();
        View root = activity.getWindow().getDecorView();
        // Up to 200 rounds of a 50 ms sleep plus 50 ms of looper time, about ten seconds, until
        // the second comment shows; shows also lays out each RecyclerView so its rows exist to
        // search.
        for (int i = 0; i < 200 && !shows(root, "Sand ladders help"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Checked once the loop ends either way, so a timeout fails here.
        assertTrue(shows(root, "Off-road in the dunes") && shows(root, "Which tyres were those?"));
        View tip = activity.findViewById(R.id.layout_network_tips);
        assertEquals(View.GONE, tip.getVisibility());

        // The shadow's active network is replaced before the broadcast, so the state read on that
        // broadcast is already mobile LTE.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the queued broadcast on the main looper, so the visibility check that follows
        // sees its effect.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Saves only the player view, where the tip is shown.
        AppStartTest.saveView(activity.findViewById(R.id.video_detail_player), "net-state-mobile-tip");

        connect(ConnectivityManager.TYPE_WIFI, 0);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Back on Wi-Fi, the same broadcast must hide the tip again.
        assertEquals(View.GONE, tip.getVisibility());
    }

    /**
     * Makes a connected, available NetworkInfo of the given type and subtype the
     * ConnectivityManager's active network; the Wi-Fi calls pass subtype 0.
     */
    private static void connect(int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                subType, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Depth-first text search. Each RecyclerView it meets is first measured and laid out at 320 by
     * 1920 px, because one that is not laid out has no child rows to visit. A match needs the
     * TextView's whole text to equal the given text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 320, 1920);
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }
}
