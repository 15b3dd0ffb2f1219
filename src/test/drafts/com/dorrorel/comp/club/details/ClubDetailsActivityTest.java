package com.dorrorel.comp.club.details;

import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 55: a car club's page loads the club by id and shows its name, owner and members. */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailsActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/club/detail/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"identity\":0,\"myIntegral\":0,\"clubId\":55,"
                + "\"clubInfo\":{\"qname\":\"Hill climbers\",\"uname\":\"founder\",\"introduction\":\"Weekend drives\","
                + "\"peopleNum\":42,\"integral\":900},\"signInfo\":[],\"taskList\":[],\"taskRule\":\"\",\"errorCode\":1,\"errorMsg\":\"\"}}")
                .answer("/club/dynamic/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void clubPageShowsTheClubFromTheServer() throws Exception {
        // The extras the route /club/details carries (toClubDetails(55)).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailsActivity.class).putExtra("clubId", 55);
        ClubDetailsActivity activity = Robolectric.buildActivity(ClubDetailsActivity.class, intent).setup().get();

        RecordedRequest details = net.await("/club/detail/index");
        assertNotNull("the club is requested: " + net.paths(), details);
        assertEquals("55", details.getRequestUrl().queryParameter("clubId"));
        CommunityServer.idleFor(500);
        assertEquals("Hill climbers", ((TextView) activity.findViewById(R.id.tv_club_name)).getText().toString());
        assertEquals("42", ((TextView) activity.findViewById(R.id.tv_people_num)).getText().toString());
    }
}
