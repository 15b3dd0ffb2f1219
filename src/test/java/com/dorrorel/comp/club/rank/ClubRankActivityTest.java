/*
 * Checks the club ranking screen as it is reached through the app's router. The activity is opened
 * with the intent that toClubRank() produces, not one built by hand. It must ask the server for
 * type 1 from offset 0, and then list the two returned clubs in the server's order. The clubs sit
 * below a header row, and each row shows the club's member count and points.
 */
package com.dorrorel.comp.club.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.navigator.groups.ClubPathsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The club ranking (route /club/rank) lists the server's clubs in their order, under the period header. */
@RunWith(RobolectricTestRunner.class)
public class ClubRankActivityTest {

    /**
     * One fake server per test instance, stopped in tearDown.
     */
    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void rankingShowsTheServersClubsInOrder() throws Exception {
        // Two clubs, one period and hasMore 0. The expected rows and the score line come from
        // these values, for example "Night riders" with 12 people and 340 points.
        net.answer("/club/ranking/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,"
                + "\"time\":[{\"startDate\":1700000000,\"endDate\":1700600000}],\"list\":["
                + "{\"clubId\":3,\"qname\":\"Hill climbers\",\"uname\":\"ann\",\"peopleNum\":42,\"integral\":900},"
                + "{\"clubId\":8,\"qname\":\"Night riders\",\"uname\":\"bob\",\"peopleNum\":12,\"integral\":340}]}}").start();
        // Uses the routed intent, so a broken route table fails this test as well.
        ClubRankActivity page = Robolectric.buildActivity(ClubRankActivity.class, routed()).setup().get();

        RecordedRequest rank = net.await("/club/ranking/index");
        assertNotNull("the ranking is requested: " + net.paths(), rank);
        // type 1 and offset 0 are the values the first page load must send.
        assertEquals("1", rank.getRequestUrl().queryParameter("type"));
        assertEquals("0", rank.getRequestUrl().queryParameter("offset"));
        CommunityServer.idleFor(500);

        RecyclerView list = page.findViewById(R.id.lrv);
        // A RecyclerView only creates view holders after measure and layout. 5000 pixels of height
        // leaves room for the header and both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Adapter position 0 holds the period header, so the clubs sit at positions 1 and 2 in the
        // server's order.
        assertEquals("Hill climbers", name(list, 1));
        assertEquals("Night riders", name(list, 2));
        // The score line joins member count and points as "人数 <people> | 积分 <points>". For the
        // second club that gives "人数 12 | 积分 340".
        assertEquals("人数 12 | 积分 340", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_score)).getText().toString());
    }

    private static String name(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        // A missing row therefore fails here with a NullPointerException rather than a clear
        // assertion.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The intent toClubRank() starts, resolved through the app's route table. */
    private static Intent routed() throws InterruptedException {
        // The router must be initialised before toClubRank can resolve the path.
        ARouter.init(RuntimeEnvironment.getApplication());
        // A bare activity serves as the starting context, so the started intent can be read from
        // its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ClubPathsKt.toClubRank(from);
        // Polls up to 100 times, 50 ms apart, which is about five seconds. On each pass it first
        // drains the main looper, because the navigation may arrive through a posted task.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        // No intent within the limit means the path resolved to no screen.
        throw new AssertionError("/club/rank opens no screen");
    }
}
