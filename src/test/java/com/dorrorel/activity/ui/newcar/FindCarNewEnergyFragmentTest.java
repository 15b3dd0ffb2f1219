/*
 * Checks the Find-car tab's second page against one stubbed brand list: Amp with one series and
 * Volt with two. After the request arrives, the test finds the page one level down in the fragment
 * tree. It flattens the adapter's series items in order and compares them with the stub's order,
 * then checks that rows are actually drawn.
 */
package com.dorrorel.activity.ui.newcar;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.cars.adapter.FindCarNewEnergyAdapter;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.data.entity.FindCarNewEnergySeries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The new-energy tab lists each brand's electric series under its letter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindCarNewEnergyFragmentTest {

    /**
     * The stub server is started in setUp and stopped in tearDown for every test.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // The letters entries only give a per-letter count. The series themselves sit inside each
        // brand's seriesList, so the expected order follows the brands' order in this JSON.
        net.answer("/ver920/Brands/getBrandsList", "{\"status\":1,\"msg\":\"\",\"data\":{\"toolist\":[],\"searchList\":[],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"letters\":[{\"letter\":\"A\",\"num\":1},{\"letter\":\"V\",\"num\":1}],"
                + "\"brands\":[{\"brandId\":5,\"brandIcon\":\"\",\"brandName\":\"Amp\",\"letter\":\"A\",\"seriesList\":["
                + "{\"seriesId\":51,\"seriesName\":\"Amp One\",\"seriesImage\":\"\",\"guidePrice\":\"20-25\",\"endurance\":\"500\",\"saleType\":1}]},"
                + "{\"brandId\":6,\"brandIcon\":\"\",\"brandName\":\"Volt\",\"letter\":\"V\",\"seriesList\":["
                + "{\"seriesId\":61,\"seriesName\":\"Volt S\",\"seriesImage\":\"\",\"guidePrice\":\"30-35\",\"endurance\":\"600\",\"saleType\":1},"
                + "{\"seriesId\":62,\"seriesName\":\"Volt X\",\"seriesImage\":\"\",\"guidePrice\":\"40-45\",\"endurance\":\"650\",\"saleType\":1}]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void electricSeriesAreListedByBrand() throws Exception {
        // The Find-car tab's second page.
        NavigationActivity activity = CarServer.findCarTab(1);

        assertNotNull("the brands are requested: " + net.paths(), net.await("/ver920/Brands/getBrandsList"));
        CarServer.idleFor(500);

        // The page is a child of one of the activity's fragments, not a top-level one. The last
        // match wins; if none is found, page stays null and requireView throws.
        FindCarNewEnergyFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof FindCarNewEnergyFragment) page = (FindCarNewEnergyFragment) child;
            }
        }
        RecyclerView rv = page.requireView().findViewById(com.dorrorel.activity.R.id.rv);
        FindCarNewEnergyAdapter adapter = (FindCarNewEnergyAdapter) rv.getAdapter();
        assertNotNull(adapter);
        List<String> series = new ArrayList<>();
        // The adapter may hold items that are not series. Only FindCarNewEnergySeries items are
        // collected, which gives "[Amp One, Volt S, Volt X]" for this stub.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FindCarNewEnergySeries) series.add(((FindCarNewEnergySeries) item).getSeriesName());
        }
        assertEquals("[Amp One, Volt S, Volt X]", series.toString());
        CarServer.saveScreen(activity, "41-new-energy");
        // findText confirms the rows are drawn, not merely present in the adapter's data.
        assertNotNull("the rows show", CarServer.findText(rv, "Amp One"));
        assertNotNull(CarServer.findText(rv, "Volt S"));
    }
}
