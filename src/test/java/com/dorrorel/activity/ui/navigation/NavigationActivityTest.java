package com.dorrorel.activity.ui.navigation;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorrorel.activity.AppStartTest;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.xbb.NewCommunityIndexFragment;
import com.dorrorel.activity.ui.xbb.view.PublishPopView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tab host switches pages from its bottom bar and opens and closes the publish pop-up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < 50; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void bottomBarSwitchesPagesAndThePublishPopUpOpensAndCloses() throws Exception {
        // A returning user: consent was given, so the app initialises as MyApplication does then.
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup tabs = navigation.findViewById(R.id.app_bottom_navigation_container);
        // The bar shows Home, Community, Find-car, Messages, Me.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = null;
        for (Fragment fragment : navigation.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(String.valueOf(shown), shown instanceof NewCommunityIndexFragment);

        // The tab host's own pop-up: the community page holds another view with the same id.
        ViewGroup root = (ViewGroup) navigation.findViewById(R.id.app_bottom_content).getParent();
        PublishPopView publish = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof PublishPopView) {
                publish = (PublishPopView) root.getChildAt(i);
            }
        }
        EventBus.getDefault().post(new NavigationActivity.PublishPopStatusEvent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(publish.isExpanded());
        // Its entries have slid into view.
        for (int id : new int[] {R.id.tv_post, R.id.tv_note, R.id.tv_travel}) {
            View entry = publish.findViewById(id);
            assertTrue(entry.isShown() && entry.getHeight() > 0 && entry.getTranslationY() == 0);
        }
        AppStartTest.saveView(navigation.getWindow().getDecorView(), "navigation-publish");
        // Back first takes away the publish guide shown over it on first use, then closes the pop-up.
        navigation.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(publish.isExpanded());
        navigation.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(publish.isExpanded());
        assertFalse(navigation.isFinishing());
    }
}
