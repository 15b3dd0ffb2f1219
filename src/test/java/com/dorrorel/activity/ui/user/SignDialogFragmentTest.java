package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.ui.base.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNull;

/** The sign-in popup closes itself after its time even while the user is away, and stays closed on return. */
@RunWith(RobolectricTestRunner.class)
public class SignDialogFragmentTest {

    @Test
    public void timedCloseWhileAwayStaysClosedOnReturn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", PermissionSettingFragment.class.getName());
        ActivityController<FragmentContainerActivity> host = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        new SignDialogFragment().show(host.get().getSupportFragmentManager(), "tag");
        ShadowLooper.idleMainLooper();

        // The user leaves the app; the popup's 20 seconds run out while the page has saved its state.
        host.pause().stop().saveInstanceState(new Bundle());
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        host.restart().resume();
        ShadowLooper.idleMainLooper();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("tag"));
    }
}
