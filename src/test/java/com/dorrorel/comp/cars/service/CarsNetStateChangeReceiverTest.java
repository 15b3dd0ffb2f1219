/*
 * Checks that the car video screen follows connectivity changes while it is open: it starts on
 * Wi-Fi with the tip hidden, moves to LTE and expects the tip shown, then returns to Wi-Fi and
 * expects it hidden again. Each change first replaces the shadow connectivity manager's active
 * network through connect(), then sends CONNECTIVITY_ACTION, then idles the main looper so the
 * screen's receiver runs before the assertion. The shadow by itself broadcasts nothing, so the
 * explicit send is what triggers the screen.
 */
package com.dorrorel.comp.cars.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.cars.R;
import com.dorrorel.comp.cars.activity.CarsDetailVideoActivity;
import com.dorrorel.comp.cars.fragment.CarsDetailVideoFragment;
import com.dorrorel.comp.player.XPlayerUtils;
import com.dorrorel.core.utils.SharePreferenceUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network changes while a car video plays: the video screen listens for connectivity broadcasts; moving from Wi-Fi
 * to a mobile network shows the data-usage tip over the player, and back on Wi-Fi the tip goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNetStateChangeReceiverTest {

    @Test
    public void aMobileNetworkShowsTheDataTipAndWifiHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // the app as it runs once the user has accepted the privacy policy
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        // Starting on Wi-Fi makes the first assertion expect GONE.
        connect(ConnectivityManager.TYPE_WIFI, 0);
        XPlayerUtils.needShowNetworkTip = true;
        // as carsDetailVideoFragmentOpen sends it
        Intent open = new Intent(app, CarsDetailVideoActivity.class)
                .putExtra("class_name", CarsDetailVideoFragment.class.getName())
                .putExtra("cars_url", "http://127.0.0.1:18080/v.mp4").putExtra("cars_thumb", "");
        // The screen is built only after the network and the tip flag are set, so its first layout
        // reflects Wi-Fi.
        CarsDetailVideoActivity activity = Robolectric.buildActivity(CarsDetailVideoActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // The tip view is fetched once and rechecked after each broadcast, so the test relies on
        // the receiver changing this same view rather than replacing it.
        View tip = activity.findViewById(R.id.layout_network_tips);
        assertEquals(View.GONE, tip.getVisibility());

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // Robolectric queues the broadcast for receivers registered with the application; the idle
        // that follows delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, tip.getVisibility());

        // Back on Wi-Fi the same sequence has to hide the tip again, so the check covers both
        // directions.
        connect(ConnectivityManager.TYPE_WIFI, 0);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tip.getVisibility());
    }

    /**
     * Replaces the active network with one that is connected and available, of the given type and
     * subtype; the Wi-Fi calls pass 0 as the subtype.
     */
    private static void connect(int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                subType, true, NetworkInfo.State.CONNECTED));
    }
}
