/*
 * Robolectric tests of the settings page and its permission screens, each opened as a
 * FragmentContainerActivity whose class_name extra names the fragment. setUp prepares the app
 * before every test. openSettings builds the page and drains the main looper so its initial state
 * is shown. The auto-play test reads the stored preference directly, then opens a new page to see
 * it reflected. The permission test follows two started intents, from settings to the permission
 * list to the phone reason.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: video auto-play starts on, and switching it off is stored and shown when the page opens again; the
 * permission list's phone row opens the phone permission's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Runs after nativeLibraryDir is set, because the initialisation reads that folder.
        new com.dorrorel.activity.PreInitializeUtil().init(app);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void switchingAutoPlayOffIsStored() throws Exception {
        CompoundButton autoPlay = openSettings().findViewById(R.id.switch_video_auto_play);
        com.dorrorel.activity.ui.user.Screens.save((android.app.Activity) autoPlay.getContext(), "70-settings");
        // Auto-play starts switched on.
        assertTrue(autoPlay.isChecked());

        autoPlay.performClick();
        ShadowLooper.idleMainLooper();
        // The default passed here is true, so false proves a stored false rather than a missing
        // key.
        assertFalse(SharePreferenceUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "video_auto_play", true));
        // A new page reads the stored value, so the switch comes back off.
        assertFalse(((CompoundButton) openSettings().findViewById(R.id.switch_video_auto_play)).isChecked());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void phonePermissionRowOpensItsReason() throws Exception {
        FragmentContainerActivity settings = openSettings();
        settings.findViewById(R.id.rl_setting_permission).performClick();
        // The intent started by the settings activity is built as the permission list, as the
        // system would do.
        FragmentContainerActivity permissions = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        permissions.findViewById(R.id.ll_phone_per).performClick();
        FragmentContainerActivity detail = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The reason heading must be the phone permission's title text.
        assertEquals("为什么需要获取我的电话？", ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());
        // Only checks that the explanation is present, not its wording.
        assertFalse(((TextView) detail.findViewById(R.id.tv_reason_tips)).getText().toString().isEmpty());
        Screens.save(detail, "70-permission-phone");
    }

    /** Opens the settings page the way SettingFragment.open does. */
    private static FragmentContainerActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", SettingFragment.class.getName());
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // Drains posted work so the switches show their stored state before the caller reads them.
        ShadowLooper.idleMainLooper();
        return page;
    }
}
