package com.dorrorel.activity.loader;

import android.app.Application;

import com.dorrorel.activity.model.ForumLocalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The forum loader drops its old list when a new one arrives and on reset; the app's assets stay readable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalForumLoaderTest {

    @Test
    public void releasingOldListsLeavesTheAppsAssetsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalForumLoader loader = new LocalForumLoader(app);
        loader.deliverResult(new ArrayList<ForumLocalModel>());
        loader.deliverResult(new ArrayList<ForumLocalModel>()); // the first list is released
        loader.reset(); // and the second
        app.getAssets().open("subscribes.json").close();
    }
}
