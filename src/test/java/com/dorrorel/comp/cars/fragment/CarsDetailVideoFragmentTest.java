/*
 * Starts the car video screen on a simulated LTE connection and checks that the data-usage tip is
 * visible on the fragment's first view and again after the fragment's view is destroyed and
 * rebuilt. The app is prepared first: native library folder, privacy state and pre-initialization,
 * then the network and the player flag, and only then the activity. The rebuild is done with a
 * detach and an attach, so the same fragment instance has to set up the player of its new view.
 */
package com.dorrorel.comp.cars.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.cars.R;
import com.dorrorel.comp.cars.activity.CarsDetailVideoActivity;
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
 * The car video screen sets up the player of each view it builds: when its view is rebuilt on a mobile network,
 * the new player shows the data-usage tip.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsDetailVideoFragmentTest {

    /**
     * Native graphics mode has Robolectric draw views with real rendering rather than its legacy
     * stub.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void aRebuiltViewSetsUpItsOwnPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric leaves the application's native library folder unset, so it is pointed at an
        // existing directory before start-up code reads it.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        // The privacy preference and checker are both set before init runs, so pre-initialization
        // sees the policy as accepted.
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is connected and available, of mobile type with an LTE subtype, and
        // is set before the activity exists so the screen reads it on first setup.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        XPlayerUtils.needShowNetworkTip = true;
        // The extra named class_name picks the fragment class the container activity hosts; the
        // video URL is local and the thumbnail empty.
        Intent open = new Intent(app, CarsDetailVideoActivity.class)
                .putExtra("class_name", CarsDetailVideoFragment.class.getName())
                .putExtra("cars_url", "http://127.0.0.1:18080/v.mp4").putExtra("cars_thumb", "");
        // Calling setup() takes the activity through create, start, post-create, resume and
        // visible in one call.
        CarsDetailVideoActivity activity = Robolectric.buildActivity(CarsDetailVideoActivity.class, open).setup().get();
        // Runs the tasks posted to the main thread so the fragment transaction and player setup
        // have finished before anything is looked up.
        ShadowLooper.idleMainLooper();
        Fragment fragment = null;
        // Keeps the last CarsDetailVideoFragment in the manager's list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarsDetailVideoFragment) fragment = f;
        }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.layout_network_tips).getVisibility());

        // Each commitNow runs synchronously, so after the attach the fragment already has a newly
        // inflated view while remaining the same instance.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ShadowLooper.idleMainLooper();
        // Here requireView() returns the rebuilt view, so only the new player's tip can pass this
        // check.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.layout_network_tips).getVisibility());
        com.dorrorel.activity.ui.user.Screens.save(activity, "80-car-video");
    }
}
