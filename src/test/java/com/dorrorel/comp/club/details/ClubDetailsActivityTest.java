/*
 * Checks the club page against a fake server: opening it with a club id fetches that club and
 * fills the name and member count, and tapping join either posts a join request and reloads the
 * page or opens the application form. Every test first registers the club's detail answer, starts
 * the server, and then calls open(). The only thing that changes the join path is the club's
 * exemptReview value, 2 in the open-club test and 1 in the other two.
 */
package com.dorrorel.comp.club.details;

import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.club.join.ClubJoinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A car club's page loads the club by id and shows it; joining goes straight in or through the application form. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ClubDetailsActivityTest {

    /**
     * One fake server per test instance. setUp adds answers to it and tearDown stops it, so no
     * recorded requests carry over from one test to the next.
     */
    private final CommunityServer net = new CommunityServer();

    /** The club as the server describes it; exemptReview 2 lets members in without the owner's review. */
    private static String club(int exemptReview) {
        // Builds the club-detail reply. clubId 55 matches the extra that open() sends, and the
        // name "Hill climbers" and peopleNum 42 are the values the first test reads back from the
        // views. Only exemptReview varies between calls.
        return "{\"status\":1,\"msg\":\"\",\"data\":{\"identity\":0,\"myIntegral\":0,\"clubId\":55,"
                + "\"clubInfo\":{\"qname\":\"Hill climbers\",\"uname\":\"founder\",\"introduction\":\"Weekend drives\","
                + "\"peopleNum\":42,\"integral\":900,\"labelName\":\"Off-road\",\"plist\":[\"Mountain roads\",\"Weekends\"],"
                + "\"exemptReview\":" + exemptReview + "},"
                + "\"signInfo\":[],\"taskList\":[],\"taskRule\":\"\",\"errorCode\":1,\"errorMsg\":\"\"}}";
    }

    @Before
    public void setUp() {
        // The dynamic feed and the join endpoint get the same answers in every test. Each test
        // adds the detail answer itself, because that is where exemptReview differs.
        net.answer("/club/dynamic/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[]}}")
                .answer("/club/detail/joinGroup", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":-100,\"errorMsg\":\"Welcome\"}}");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void clubPageShowsTheClubFromTheServer() throws Exception {
        // The detail answer is registered before start(), so the page's first request already gets
        // it.
        net.answer("/club/detail/index", club(1)).start();
        ClubDetailsActivity activity = open();

        // Waits for the page's detail request. The message lists every path seen so far, which
        // helps when the request went somewhere else.
        RecordedRequest details = net.await("/club/detail/index");
        assertNotNull("the club is requested: " + net.paths(), details);
        // The club id travels as a query parameter and comes from the intent extra, so 55 is
        // expected here.
        assertEquals("55", details.getRequestUrl().queryParameter("clubId"));
        // The reply is handled asynchronously, so the test idles before it reads the views.
        CommunityServer.idleFor(500);
        assertEquals("Hill climbers", ((TextView) activity.findViewById(R.id.tv_club_name)).getText().toString());
        assertEquals("42", ((TextView) activity.findViewById(R.id.tv_people_num)).getText().toString());
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "55-club");
    }

    @Test
    public void joiningAnOpenClubSendsTheRequestAndReloadsThePage() throws Exception {
        // exemptReview 2 means an open club, so tapping join should send the request directly.
        net.answer("/club/detail/index", club(2)).start();
        // The test signs in before opening the page, so the join tap acts for a signed-in user.
        CommunityServer.signIn("777", "rider");
        ClubDetailsActivity activity = open();
        assertNotNull(net.await("/club/detail/index"));
        CommunityServer.idleFor(500);
        // The detail loads are counted once the first load has settled. A reload after joining
        // then shows up as exactly one more, for example 1 becoming 2.
        long loads = detailLoads();

        activity.findViewById(R.id.tv_join).performClick();
        RecordedRequest join = net.await("/club/detail/joinGroup");
        assertNotNull("the join is sent: " + net.paths(), join);
        // The join is a request body containing the form pair clubId=55, not a query parameter.
        assertTrue(join.getBody().readUtf8().contains("clubId=55"));
        // Runs the main looper and then the network idle, so the join reply can be handled and the
        // reload request can reach the server before the count is taken.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CommunityServer.idleFor(500);
        assertEquals("the page reloads after joining", loads + 1, detailLoads());
    }

    @Test
    public void joiningAReviewedClubOpensTheApplication() throws Exception {
        // exemptReview 1 means a reviewed club, so the tap should open the application form
        // instead of posting.
        net.answer("/club/detail/index", club(1)).start();
        CommunityServer.signIn("777", "rider");
        ClubDetailsActivity activity = open();
        assertNotNull(net.await("/club/detail/index"));
        CommunityServer.idleFor(500);

        activity.findViewById(R.id.tv_join).performClick();
        CommunityServer.idleFor(200);
        Intent application = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the application form opens", application);
        assertEquals(ClubJoinActivity.class.getName(), application.getComponent().getClassName());
        // No path may start with the join endpoint. That shows the form opened without any join
        // request being sent.
        assertTrue("nothing is sent yet: " + net.paths(), net.paths().stream().noneMatch(p -> p.startsWith("/club/detail/joinGroup")));
    }

    private long detailLoads() {
        // Matches on the path prefix, because recorded paths include the query string, for example
        // "/club/detail/index?clubId=55".
        return net.paths().stream().filter(p -> p.startsWith("/club/detail/index")).count();
    }

    /** With the extras the route /club/details carries (toClubDetails(55)); the page opens with its refresh header sliding in. */
    private static ClubDetailsActivity open() {
        // The club id is put in as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailsActivity.class).putExtra("clubId", 55);
        // setup() takes the activity through create, start and resume, which is when the page
        // makes its first detail request.
        ClubDetailsActivity activity = Robolectric.buildActivity(ClubDetailsActivity.class, intent).setup().get();
        // One second of main-looper time lets the sliding refresh header finish before any test
        // taps or reads views.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }
}
