/*
 * Robolectric test of the dealer flow against a local test server whose dealer list holds two type
 * 1 dealers and one type 2 dealer. It opens the list through the app's own route helper and checks
 * the series id in the request. It also checks that only the type 1 dealers are listed. It then
 * follows the phone row to a dial intent, the map button to DealerMapActivity, a marker tap to the
 * dealer card, and the navigation button to an intent for an installed map app. Each next screen
 * is built from the intent the previous click recorded, since Robolectric does not start
 * activities by itself.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.dorrorel.activity.R;
import com.dorrorel.comp.navigator.groups.AppPathsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dealer list asks for the series' dealers in the city and first lists the 4S shops; a dealer's phone
 * row dials it and the map button shows the dealers on the map, where a dealer's navigation goes to the map app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealerListActivityTest {

    /**
     * A new server for each test instance, started in setUp and stopped in tearDown.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // Dealers 1 and 3 are type 1 and have coordinates. Dealer 2 is type 2 with no coordinates,
        // and it is expected to be absent from the first list.
        net.answer("/appinterface/Dealer/list", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"dealerList\":["
                + "{\"dealerId\":1,\"shortName\":\"North 4S\",\"address\":\"1 North Rd\",\"type\":1,\"price\":\"12.3\",\"telephone\":\"4000000001\",\"isValid\":1,\"isAuthed\":1,\"longitude\":116.40,\"latitude\":39.90},"
                + "{\"dealerId\":2,\"shortName\":\"Corner Cars\",\"address\":\"2 East Rd\",\"type\":2,\"price\":\"12.1\",\"telephone\":\"4000000002\",\"isValid\":1},"
                + "{\"dealerId\":3,\"shortName\":\"South 4S\",\"address\":\"3 South Rd\",\"type\":1,\"price\":\"12.5\",\"telephone\":\"4000000003\",\"isValid\":1,\"isAuthed\":1,\"longitude\":116.30,\"latitude\":39.80}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void fourSDealersOfTheSeriesAreListed() throws Exception {
        // The intent comes from the app's route to the dealer list with series name Orion and id
        // 77, so its extras match what the app itself sends.
        Intent intent = CarServer.opened(from -> AppPathsKt.toDealerList(from, "Orion", 77L));
        DealerListActivity activity = Robolectric.buildActivity(DealerListActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/appinterface/Dealer/list");
        assertNotNull("the dealers are requested: " + net.paths(), request);
        // The series id travels as a query parameter, so 77L arrives as the string "77".
        assertEquals("77", request.getRequestUrl().queryParameter("seriesId"));
        CarServer.idleFor(800);

        RecyclerView list = activity.findViewById(R.id.rv);
        assertNotNull("the dealer page is shown", list);
        assertNotNull(CarServer.findText(list, "North 4S"));
        assertNotNull(CarServer.findText(list, "South 4S"));
        // findText gives null when no view under the list shows the text.
        assertNull("other dealers wait for the other filter", CarServer.findText(list, "Corner Cars"));
        CarServer.saveScreen(activity, "35-dealer-list");

        // A dealer's phone row dials the dealer.
        RecyclerView rows = null;
        // The dealer rows sit in a child fragment of a top-level fragment. The first visible page
        // found is kept; if none is visible, rows stays null and the click below fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page.isVisible() && rows == null) rows = page.requireView().findViewById(R.id.rv);
            }
        }
        // Position 0 is North 4S, first in the answer, so the dial number must be its telephone,
        // 4000000001.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_tel).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the phone row dials", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());

        // The map button shows the listed dealers on the map.
        activity.findViewById(R.id.to_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the map opens", map);
        assertEquals(DealerMapActivity.class.getName(), map.getComponent().getClassName());
        // The map activity is built from the intent the map button recorded.
        DealerMapActivity mapPage = Robolectric.buildActivity(DealerMapActivity.class, map).setup().get();
        CarServer.idleFor(500);

        // The location service answers (here without a position), the dealers get their markers, one is tapped.
        DealerMapFragment mapFragment = (DealerMapFragment) mapPage.getFragment();
        // The location callback is called directly with code 0 and an empty message; the markers
        // are read only after it.
        mapFragment.onLocateFail(0, "");
        CarServer.idleFor(200);
        // Only dealers 1 and 3 carry coordinates, so the marker list is expected to be non-empty
        // without any position from the location service.
        List<Marker> markers = ((MapView) mapPage.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertFalse("the dealers are marked", markers.isEmpty());
        mapFragment.onMarkerClick(markers.get(0));
        CarServer.idleFor(200);
        CarServer.saveScreen(mapPage, "35-dealer-map");
        // The dealer card must then show North 4S's address, so the first marker is expected to
        // belong to dealer 1.
        assertNotNull(CarServer.findText(mapPage.findViewById(R.id.layout_dealer), "1 North Rd"));

        // With a map app on the phone, navigation hands it the dealer's place.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // installPackage makes the test package manager report the map app as installed, which is
        // what the navigation button checks for.
        shadowOf(mapPage.getPackageManager()).installPackage(gaode);
        mapPage.findViewById(R.id.btn_navigation).performClick();
        // The navigation intent may be started later. The loop idles 50 ms at a time up to 50
        // times, 2500 ms at most, and stops at the first intent recorded.
        Intent navigation = null;
        for (int i = 0; i < 50 && navigation == null; i++) {
            CarServer.idleFor(50);
            navigation = shadowOf(mapPage).getNextStartedActivity();
        }
        assertNotNull("navigation starts the map app", navigation);
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // Only the start of the data string is checked; the rest carries the dealer's place, and
        // the full string is printed if the check fails.
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("androidamap://navi"));
    }
}
