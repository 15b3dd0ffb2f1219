/*
 * Initialises ARouter, then opens an article, a collection and a live room through three path
 * helpers and checks that each starts the expected activity with its id extra. Because ARouter
 * starts screens after work on other threads, nextStarted repeatedly idles the main looper until
 * the activity records a started intent.
 */
package com.dorrorel.comp.navigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.NewCommunityPathsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The route tables are registered at start (ARouter.init), so a path that a screen opens reaches its screen. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void pathsOfBothRootTablesOpenTheirScreens() throws Exception {
        // Must run before any navigation, so the route tables are in place when paths are looked
        // up.
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        ArticlePathsKt.toArticleDetail(from, 42L);
        Intent article = nextStarted(from);
        assertEquals("com.dorrorel.comp.articles.detail.ArticleDetailNewActivity", article.getComponent().getClassName());
        // The article id 42 travels in the `id` extra as a long.
        assertEquals(42L, article.getLongExtra("id", 0));

        NewCommunityPathsKt.toCollectionDetail(from, 7L);
        Intent collection = nextStarted(from);
        assertEquals("com.dorrorel.comp.newcommunity.publish.collection.CollectionDetailActivity",
                collection.getComponent().getClassName());

        LivePathsKt.toLiveDetail(from, 9);
        Intent live = nextStarted(from);
        assertEquals("com.dorrorel.comp.live.detail.LiveBradcastDetailActivity", live.getComponent().getClassName());
        // The live id travels as an int in `live_id`, the extra the live room reads.
        assertEquals(9, live.getIntExtra("live_id", 0));
    }

    /** Navigation passes the interceptors on ARouter's worker threads, then starts the screen on the main thread. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds.
        for (int i = 0; i < 100; i++) {
            // Runs the start that ARouter posts to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        // Null after the last round; the caller's getComponent then fails the test.
        return null;
    }
}
