package com.dorrorel.comp.db;

import android.app.Application;
import android.content.Intent;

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

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

/**
 * Background start-up work: the start-up service, on its worker thread, marks drafts that were being sent when the
 * app died as failed and, on a first run, clears the cached bottom-tab skin.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class StartupServiceTest {

    @org.junit.Before
    public void configureApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
    }


    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void startupResetsSendingDraftsAndClearsTheTabSkinOnFirstRun() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final DaoSession session = new DaoMaster(AppSQLiteOpenHelper.getHelper(app).getWritableDb()).newSession();
        offMain(() -> {
            Draft sending = new Draft("Forum", 1, "Topic", 2);
            sending.setUniqueId(90011);
            sending.setState(1);
            sending.setTitle("sending");
            Draft saved = new Draft("Forum", 1, "Topic", 2);
            saved.setUniqueId(90012);
            saved.setState(0);
            saved.setTitle("saved");
            session.getDraftDao().insert(sending);
            session.getDraftDao().insert(saved);
            session.getNavigationBottomInfoDao().insert(
                    new NavigationBottomInfo(null, "md5", "a", "b", "c", "d", "e", "#f00", "#999", 0));
            return null;
        });

        StartupService service = Robolectric.buildService(StartupService.class, new Intent(app, StartupService.class))
                .create().get();
        offMain(() -> { service.onHandleIntent(new Intent(app, StartupService.class)); return null; });

        DaoSession check = new DaoMaster(AppSQLiteOpenHelper.getHelper(app).getWritableDb()).newSession();
        offMain(() -> {
            assertEquals(-1, check.getDraftDao().load(90011L).getState());
            assertEquals(0, check.getDraftDao().load(90012L).getState());
            assertEquals(0, check.getNavigationBottomInfoDao().count());
            return null;
        });
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertEquals(versionCode, SharePreferenceUtil.getIntValue(app, StartupServiceKt.SP_APP_LAST_VERSION_CODE, -5));
    }
}
