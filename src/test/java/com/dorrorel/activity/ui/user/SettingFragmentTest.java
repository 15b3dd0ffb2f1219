package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.widget.CompoundButton;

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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: video auto-play starts on, and switching it off is stored and shown when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void switchingAutoPlayOffIsStored() throws Exception {
        CompoundButton autoPlay = openSettings().findViewById(R.id.switch_video_auto_play);
        com.dorrorel.activity.ui.user.Screens.save((android.app.Activity) autoPlay.getContext(), "70-settings");
        assertTrue(autoPlay.isChecked());

        autoPlay.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SharePreferenceUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "video_auto_play", true));
        assertFalse(((CompoundButton) openSettings().findViewById(R.id.switch_video_auto_play)).isChecked());
    }

    /** Opens the settings page the way SettingFragment.open does. */
    private static FragmentContainerActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", SettingFragment.class.getName());
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }
}
