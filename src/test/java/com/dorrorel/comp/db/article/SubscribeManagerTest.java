/*
 * Checks SubscribeManager, a singleton, against an in-memory greenDAO database. After the test
 * saves three channels, loading returns them with positions 0, 1 and 2 in list order, stored as
 * one Subscribes row. Inserting one channel twice adds it once, deleting one channel leaves the
 * rest, and a load from the main thread throws IllegalStateException. Every call except that last
 * one goes through offMain.
 */
package com.dorrorel.comp.db.article;

import android.app.Application;

import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.db.article.data.Subscribes;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.configuration.XcarKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Channel subscriptions on greenDAO (Robolectric's SQLite): stored order, one Subscribes row, single add/remove. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeManagerTest {

    /**
     * Runs the work on a new single-thread executor and waits for the result. This keeps database
     * calls off the test's main thread, which the final check shows the manager refuses.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Sums up each channel as name, position and "+" or "-" for subscribed. For example,
     * unsubscribed "moto" at position 2 becomes "moto2-".
     */
    private static String names(List<Channel> channels) {
        StringBuilder sb = new StringBuilder();
        for (Channel c : channels) sb.append(c.getName()).append(c.getPosition()).append(c.isSubscribed() ? "+" : "-").append(' ');
        return sb.toString().trim();
    }

    @Test
    public void subscriptionsKeepTheirOrderAcrossSavesAndReloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XcarKt.sInit(app).configure();
        // A DevOpenHelper with a null name opens an in-memory SQLite database, so every run starts
        // empty.
        final DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(app, null).getWritableDb()).newSession();
        // The manager is a shared singleton, and init binds it to this session.
        final SubscribeManager manager = SubscribeManager.INSTANCE;
        offMain(() -> { manager.init(session); return null; });
        assertTrue(manager.isInitialized());

        // The channels' constructor arguments do not decide their stored order. The loaded
        // positions are expected to be 0, 1 and 2, following the order of this list.
        final List<Channel> saved = Arrays.asList(
                new Channel(null, 7, "news", 1, 9, true),
                new Channel(null, 3, "video", 1, 0, true),
                new Channel(null, 5, "moto", 1, 4, false));
        offMain(() -> manager.buildSubscriptions(saved));

        Subscribes loaded = offMain(manager::loadSubscriptions);
        assertEquals("positions follow the saved order", "news0+ video1+ moto2-", names(loaded.getChannels()));
        // All the subscriptions are kept together in exactly one Subscribes row.
        assertEquals(1, session.getSubscribesDao().count());

        final Channel sport = new Channel(null, 9, "sport", 1, 3, true);
        // Inserting the same channel twice still gives one "sport" entry, at the next position, 3.
        offMain(() -> { manager.singleInsert(sport); manager.singleInsert(sport); return null; });
        assertEquals("news0+ video1+ moto2- sport3+", names(offMain(manager::loadSubscriptions).getChannels()));

        // Removing "news" takes the list from four channels to three, and the removed channel must
        // be gone.
        offMain(() -> { manager.singleDelete(saved.get(0)); return null; });
        List<Channel> left = offMain(manager::loadSubscriptions).getChannels();
        assertEquals(3, left.size());
        assertFalse(left.contains(saved.get(0)));

        try {
            // Called directly on the test thread, so it must throw IllegalStateException. The
            // AssertionError is thrown inside the try but is not caught, because it is not an
            // IllegalStateException.
            manager.loadSubscriptions();
            throw new AssertionError("database reads on the main thread must be refused");
        } catch (IllegalStateException expected) {
        }
    }
}
