/*
 * Checks that the first start stores the bundled stickers with each category holding only its own
 * items. The app is taken through the privacy-accept initialisation first. Then, on a worker
 * thread, ShortVideoManager.init fills the tables, the session cache is cleared, and every plain
 * category and then every GIF category is read back as a list of sticker names.
 */
package com.dorrorel.comp.db.shortvideo;

import android.app.Application;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.GifStickerCategory;
import com.dorrorel.comp.db.data.Sticker;
import com.dorrorel.comp.db.data.StickerCategory;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

/** On a first start the bundled sticker and GIF sticker lists are stored, each under its own categories. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoManagerTest {

    /**
     * Keeps only the names, so the comparison below is a single string.
     */
    private static List<String> names(List<Sticker> stickers) {
        List<String> names = new ArrayList<>();
        for (Sticker s : stickers) names.add(s.getName());
        return names;
    }

    @Test
    public void gifStickersStayOutOfThePlainCategories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the application a real directory as its native library path before the
        // initialisation below.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        // Opened through AppSQLiteOpenHelper, the same helper StartupServiceTest uses for the
        // start-up work.
        DaoSession session = new DaoMaster(AppSQLiteOpenHelper.getHelper(app).getWritableDb()).newSession();

        // The whole store-and-read sequence runs on one worker thread, and get() hands back its
        // result or its exception.
        List<List<String>> shown = Executors.newSingleThreadExecutor().submit(() -> {
            // what the start-up service does with the stores on its worker thread
            ShortVideoManager.INSTANCE.init(session);
            // read back as the next start of the app reads them
            session.clear();
            // Plain categories are added first and GIF categories after them, so the position of
            // each list in the result shows which table it came from.
            List<List<String>> lists = new ArrayList<>();
            for (StickerCategory c : session.getStickerCategoryDao().loadAll()) lists.add(names(c.getItems()));
            for (GifStickerCategory c : session.getGifStickerCategoryDao().loadAll()) lists.add(names(c.getItems()));
            return lists;
        }).get();

        // The expected string fixes the number of categories and their order, and the names inside
        // each one. A GIF sticker listed under a plain category, or the reverse, would change it.
        assertEquals("[[点赞, 加油], [方向盘, 车钥匙], [鼓掌, 飙车]]", shown.toString());
    }
}
