/*
 * Simulates start-up after the user accepts the privacy policy and checks the background work that
 * follows. The test first stores one draft in the sending state, one saved draft and one
 * bottom-tab skin row, and marks the bundled data as already loaded. It then runs the
 * privacy-accept initialisation, takes the StartupService intent that this initialisation started,
 * and calls the service's handler on a worker thread. Afterwards only the sending draft is marked
 * failed, the skin rows are gone, and the current version code has been saved. All database access
 * in the test goes through offMain.
 */
package com.dorrorel.comp.db;

import android.app.Application;
import android.content.Intent;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.NavigationBottomInfo;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background start-up work: once the user accepts the privacy policy the app starts StartupService, which, on its
 * worker thread, marks drafts that were being sent when the app died as failed and, on a first run, clears the
 * cached bottom-tab skin.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupServiceTest {

    /**
     * Runs the callable on a new single-thread executor and blocks until it finishes. A failure
     * inside it comes back from get() wrapped in an ExecutionException, so assertions placed
     * inside still fail the test.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void startupResetsSendingDraftsAndClearsTheTabSkinOnFirstRun() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Gives the application a real directory as its native library path before start-up
        // initialisation runs.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        // the bundled city and short-video data were loaded before (no assets in this build)
        app.getSharedPreferences("database_pre", 0).edit().putInt("city_version", 3).putInt("hot_city_version", 2).commit();
        // Non-zero versions for the short-video data, matching the city versions above.
        app.getSharedPreferences("short_video", 0).edit().putInt("music_version", 1).putInt("sticker_version", 1)
                .putInt("gif_sticker_version", 1).commit();
        // The session is opened through AppSQLiteOpenHelper. The test relies on the service
        // reading and writing this same database.
        final DaoSession session = new DaoMaster(AppSQLiteOpenHelper.getHelper(app).getWritableDb()).newSession();
        offMain(() -> {
            // State 1 is the draft that was in the middle of sending; the draft with state 0 was
            // only saved. The unique ids 90011 and 90012 are the keys used to load them back
            // later.
            Draft sending = new Draft("Forum", 1, "Topic", 2);
            sending.setUniqueId(90011);
            sending.setState(1);
            Draft saved = new Draft("Forum", 1, "Topic", 2);
            saved.setUniqueId(90012);
            saved.setState(0);
            session.getDraftDao().insert(sending);
            session.getDraftDao().insert(saved);
            // A single skin row; on a first run the service is expected to remove it.
            session.getNavigationBottomInfoDao().insert(
                    new NavigationBottomInfo(null, "md5", "a", "b", "c", "d", "e", "#f00", "#999", 0));
            return null;
        });

        // what the entry screen does once the user accepts the privacy policy
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // Marks the privacy policy as accepted before init, so init takes the accepted path and
        // starts the service.
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        // The first started service must be StartupService. getComponent would throw a
        // NullPointerException if nothing had been started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StartupService.class.getName(), started.getComponent().getClassName());

        // Only create() runs. The intent is handled below by a direct call, so the work is not
        // left to the service's own thread.
        StartupService service = Robolectric.buildService(StartupService.class, started).create().get();
        // The handler runs on a worker thread, as it would inside the service.
        offMain(() -> { service.onHandleIntent(started); return null; });

        offMain(() -> {
            // Clearing the session's identity scope makes the loads below read from the database.
            // Otherwise they would return the objects that were inserted, with their old states.
            session.clear();
            // The draft that was sending is now -1 (failed), and the saved draft keeps state 0.
            assertEquals(-1, session.getDraftDao().load(90011L).getState());
            assertEquals(0, session.getDraftDao().load(90012L).getState());
            assertEquals(0, session.getNavigationBottomInfoDao().count());
            return null;
        });
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // The default of -5 cannot be a version code, so the assertion fails if the service never
        // saved the current one.
        assertEquals(versionCode, SharePreferenceUtil.getIntValue(app, StartupServiceKt.SP_APP_LAST_VERSION_CODE, -5));
    }
}
