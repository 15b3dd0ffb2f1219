/*
 * Starts a CommunityServer with canned pages of collected notes, signs in as user 777, and opens
 * the album's add-notes screen. After the first page of 20 notes loads, scrolling to the last row
 * must request page 2 and append its 3 notes, so the adapter holds 23 items. The server is stopped
 * after each test.
 */
package com.dorrorel.comp.newcommunity.publish.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.newcommunity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Adding notes to an album: the user's collected notes are listed a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class AlbumAddNotesActivityTest {

    /**
     * A local server for the community paths; `answer` pairs a path with a body, `await` waits for
     * a request to a path, and `paths` lists the requests seen.
     */
    private final CommunityServer net = new CommunityServer();

    /**
     * Builds one page of notes numbered `first` to `first + count - 1`, always with hasMore 1; for
     * example, page(21, 3) yields notes 21, 22 and 23.
     */
    private static String page(int first, int count) {
        StringBuilder notes = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            // A comma goes before every note but the first; id and tid both take the note number.
            notes.append(i == first ? "" : ",").append("{\"id\":\"").append(i).append("\",\"tid\":\"").append(i)
                    .append("\",\"type\":\"1\",\"uid\":5,\"title\":\"Note ").append(i).append("\",\"praise_num\":\"1\",\"if_praise\":0}");
        }
        return "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[" + notes + "],\"hasMore\":1}}";
    }

    @Before
    public void setUp() throws Exception {
        // Page 2 for user 777 gets 3 notes, and the other requests to this path get the first 20.
        net.answer("/smart-community/my/collect/collect-threads?uid=777&page=2", page(21, 3))
                .answer("/smart-community/my/collect/collect-threads", page(1, 20))
                .start();
        // Signs in as user 777, the uid the page-2 path expects.
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        AlbumAddNotesActivity activity = Robolectric.buildActivity(AlbumAddNotesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumAddNotesActivity.class).putExtra("albumId", "9"))
                .setup().get();
        // The first page is requested as soon as the screen is set up.
        assertNotNull(net.await("/smart-community/my/collect/collect-threads"));
        CommunityServer.idleFor(500);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        com.dorrorel.activity.ui.user.Screens.save(activity, "77-album-notes");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolling to the last of the 20 rows makes the list ask for more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertNotNull("the next page is asked for: " + net.paths(),
                net.await("/smart-community/my/collect/collect-threads?uid=777&page=2"));
        CommunityServer.idleFor(300);
        // 20 notes from the first page plus 3 from the second.
        assertEquals(23, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
