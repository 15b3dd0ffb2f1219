/*
 * Follows a road-book plan into its route map, with CommunityServer answering the plan detail and
 * the map data. The test opens the plan page for id 8, clicks its map link and builds
 * RouteMapActivity from the intent that the click started. It then reads marker latitudes from the
 * fragment's map view, first on the overview tab and again after tapping the Day 1 tab.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.content.Intent;
import com.dorrorel.activity.ui.articles.Screen;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.Marker;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.travel.plandetails.TravelPlanDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Route map: "look at the map" on a road-book plan opens the map page, which loads the plan's day tabs and marks the points. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteMapActivityTest {

    /**
     * Template for one point. Name, target and latitude vary, the longitude is fixed at 120.1 and
     * the destination coordinates are empty, so markers can only be told apart by latitude.
     */
    private static final String POI = "{\"name\":\"%s\",\"related_day_indexes\":\"D1\",\"target\":%d,"
            + "\"from_mdd_id\":{\"lat\":\"%s\",\"lng\":\"120.1\"},\"to_mdd_id\":{\"lat\":\"\",\"lng\":\"\"}}";

    private final CommunityServer server = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The map answer has two tab names and two point lists: the first holds Port at 30.1 and
        // Cliffs at 30.4, the second only Port at 30.1. The detail answer has no days, only a
        // title and trip info.
        server.answer("/bbs/travels/roadBookDetail", "{\"status\":1,\"msg\":\"\",\"data\":{\"rbId\":8,\"title\":\"Coast loop\","
                        + "\"tripInfo\":\"2 days\",\"mapList\":[],\"roadBookList\":[]}}")
                .answer("/bbs/travels/roadBookMap", "{\"status\":1,\"msg\":\"\",\"data\":{\"tabName\":[\"Overview\",\"Day 1\"],"
                        + "\"data\":[{\"list\":[" + String.format(POI, "Port", 1, "30.1") + "," + String.format(POI, "Cliffs", 1, "30.4")
                        + "]},{\"list\":[" + String.format(POI, "Port", 0, "30.1") + "]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void planOpensMapWithDayTabsAndPointMarkers() throws Exception {
        Intent plan = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", TravelPlanDetailsFragment.class.getName())
                .putExtra(TravelPlanDetailsFragment.KEY_ID, 8);
        FragmentContainerActivity planPage = Robolectric.buildActivity(FragmentContainerActivity.class, plan).setup().get();
        // Ensures the plan for id 8 has been requested before the map link is clicked.
        assertNotNull(server.await("/bbs/travels/roadBookDetail?rbId=8"));
        planPage.findViewById(R.id.tv_look_map).performClick();

        // Robolectric only records the start from the click, so the map activity is built by hand
        // from that intent.
        Intent open = shadowOf(planPage).getNextStartedActivity();
        assertEquals(RouteMapActivity.class.getName(), open.getComponent().getClassName());
        RouteMapActivity map = Robolectric.buildActivity(RouteMapActivity.class, open).setup().get();
        // The plan's id 8 is carried on to the map request as tid.
        assertNotNull(server.paths().toString(), server.await("/bbs/travels/roadBookMap?tid=8"));

        // The toolbar title is the plan title from the detail answer.
        assertEquals("Coast loop", ((TextView) map.findViewById(R.id.tool_bar_title)).getText().toString());
        RecyclerView tabs = map.findViewById(R.id.rv_tab);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals("Overview", ((TextView) tabs.getChildAt(0).findViewById(R.id.name)).getText().toString());
        Screen.save(map, "22-route-map");
        // The overview marks every point of the trip.
        assertEquals("[30.1, 30.4]", markedLatitudes((RouteMapFragment) map.getFragment()));

        // Day 1's tab shows only that day's point.
        tabs.getChildAt(1).performClick();
        // Gives the tab switch time to redraw the markers before they are read.
        CommunityServer.idleFor(300);
        assertEquals("[30.1]", markedLatitudes((RouteMapFragment) map.getFragment()));
    }

    /**
     * Sorted so the result does not depend on marker order. The latitudes come from the strings in
     * POI, so Port and Cliffs give [30.1, 30.4].
     */
    private static String markedLatitudes(RouteMapFragment fragment) {
        List<Double> marked = new ArrayList<>();
        for (Marker m : fragment.mapView.getMap().getMapScreenMarkers()) marked.add(m.getPosition().latitude);
        Collections.sort(marked);
        return marked.toString();
    }
}
