package com.dorrorel.activity.ui.pub;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** The post search results keep following the time picker after their view is built again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchPostResultFragmentTest {

    @Test
    public void aRebuiltViewStillTakesThePickedTime() {
        Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("class_name", SearchPostResultFragment.class.getName())
                .putExtra(SearchPostResultFragment.KEY_CONTENT, "wagon");
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment results = activity.getFragment();

        // the view goes and comes back while the fragment lives on, as in a pager or on the back stack
        activity.getSupportFragmentManager().beginTransaction().detach(results).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(results).commitNow();
        ShadowLooper.idleMainLooper();

        SearchPostResultFragment.SearchFilterEvent.post("Past week", SearchPostResultFragment.TIME_TYPE);
        ShadowLooper.idleMainLooper();
        assertEquals("Past week", ((TextView) results.requireView().findViewById(R.id.tv_time)).getText().toString());
    }
}
