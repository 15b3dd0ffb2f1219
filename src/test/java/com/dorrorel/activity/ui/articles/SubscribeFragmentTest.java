/*
 * Drives the channel editor through its container activity, against a seeded database and stored
 * channel lists. It taps grid rows, then checks the adapters' counts, the logo's visibility, the
 * two saved preference strings and the result intent. setUp stores one fixed subscribed channel
 * (Picks), one plain subscribed channel (News) and one unsubscribed channel (Video), so each test
 * starts from 2 subscribed rows and 1 other. Each click is followed by idling the main looper, so
 * posted work has run before the asserts.
 */
package com.dorrorel.activity.ui.articles;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.article.SubscribeManager;
import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.db.article.data.Subscribes;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Executors;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a channel moves it between the subscribed and the other grid (fixed ones stay) and saves both lists at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscribeFragmentTest {

    /**
     * Shared by setUp and the tests, which read and check the saved preference strings through it.
     */
    private Application app;
    private FragmentContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The privacy flag and authorization are set before PreInitializeUtil.init runs, so
        // start-up runs with privacy accepted.
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        // A device reads its first channel list from the APK's assets, which this build has none of:
        // the channels are stored as an earlier start would have saved them.
        DaoSession session = new DaoMaster(AppSQLiteOpenHelper.getHelper(app).getWritableDb()).newSession();
        // The database writes and SubscribeManager.init run on a separate thread. get() blocks
        // until they finish, so the activity below starts after them, and it rethrows any failure
        // from them as an ExecutionException that fails setUp.
        Executors.newSingleThreadExecutor().submit(() -> {
            session.getSubscribesDao().insertOrReplace(new Subscribes(1L, 1));
            session.getChannelDao().insertOrReplace(new Channel(null, 0, "Picks", 0, 0, true));
            SubscribeManager.INSTANCE.init(session);
            return null;
        }).get();
        // Picks is the fixed channel at position 0 and News is at position 1. Video, type 4, is
        // the only row of the other grid. The tests' getChildAt indices and get(2) rely on these
        // positions.
        SharePreferenceUtil.setValue(app, "subscribe",
                "[{\"id\":0,\"title\":\"Picks\",\"type\":0,\"fixed\":true},{\"id\":7,\"title\":\"News\",\"type\":1}]");
        SharePreferenceUtil.setValue(app, "unSubscribe", "[{\"id\":9,\"title\":\"Video\",\"type\":4}]");

        // As SubscribeFragment.open starts it: the container activity named with the fragment class.
        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("class_name", SubscribeFragment.class.getName());
        // setup() runs create, start and resume. Idling the main looper afterwards runs the work
        // they posted, so the grids are filled before a test reads them.
        activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappingAChannelSubscribesIt() {
        RecyclerView subscribed = activity.findViewById(R.id.rv_subscribe);
        RecyclerView notSubscribed = activity.findViewById(R.id.rv);
        assertEquals(2, subscribed.getAdapter().getItemCount());
        assertEquals(1, notSubscribed.getAdapter().getItemCount());
        Screen.save(activity, "07-channels");

        // The grid is laid out by hand because RecyclerView adds its row views only during layout,
        // and getChildAt(0) needs a row to click.
        layout(notSubscribed);
        notSubscribed.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // Video is appended after Picks and News: 2 + 1 = 3 subscribed and 0 left, which the logo
        // then stands in for.
        assertEquals(3, subscribed.getAdapter().getItemCount());
        assertEquals(0, notSubscribed.getAdapter().getItemCount());
        assertEquals("nothing left to subscribe shows the logo", View.VISIBLE,
                activity.findViewById(R.id.iv_logo).getVisibility());
        String saved = SharePreferenceUtil.getStringValue(app, "subscribe", "");
        assertTrue(saved, saved.contains("\"Video\""));
        assertFalse(SharePreferenceUtil.getStringValue(app, "unSubscribe", "").contains("Video"));
    }

    @Test
    public void aTappedChannelLeavesTheGridUnlessItIsFixed() {
        RecyclerView subscribed = activity.findViewById(R.id.rv_subscribe);
        RecyclerView notSubscribed = activity.findViewById(R.id.rv);
        layout(subscribed);
        // Row 0 is Picks, marked fixed, so the tap leaves the count at 2.
        subscribed.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("the fixed channel stays", 2, subscribed.getAdapter().getItemCount());

        // Row 1 is News. It moves out, leaving 1 subscribed and 2 others (Video and News), and
        // with the other grid no longer empty the logo is hidden.
        subscribed.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, subscribed.getAdapter().getItemCount());
        assertEquals(2, notSubscribed.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_logo).getVisibility());
        assertTrue(SharePreferenceUtil.getStringValue(app, "unSubscribe", "").contains("\"News\""));
        assertFalse(SharePreferenceUtil.getStringValue(app, "subscribe", "").contains("News"));
    }

    @Test
    public void theResultOfAnEditReadsBackAsTheTabsItHolds() {
        RecyclerView notSubscribed = activity.findViewById(R.id.rv);
        layout(notSubscribed);
        notSubscribed.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // Leaving the editor sets the activity's result. Index 2 is Video, appended after Picks
        // (0) and News (1), and its type 4 comes from the stored unSubscribe JSON.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("the tab just subscribed, type 4", 4, SubscribeFragment.getSubscribed(result).get(2).getType());
    }

    /**
     * Measures and lays out at a fixed 1080x1920 so the RecyclerView creates its row views, which
     * getChildAt then returns.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
