/*
 * Drives the Find-car tab against a stub HTTP server. setUp gives canned JSON for the brand list
 * and for one brand's series. The test opens the tab and waits for the brand request, then reads
 * the brand adapter's items. It taps Beacon and checks the Intent that the tap records. That
 * Intent is then built into a real container activity, so the second stub answers its series
 * request and the picker's lists can be searched for the maker, both series and the SUV level. The
 * brand stub holds three brands under two letters, two with brandState 2 and one with 1.
 */
package com.dorrorel.activity.ui.newcar;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsAdapter;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.data.entity.CarBrand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The find-car tab lists the brands by letter under the header; tapping a brand opens the
 * series picker for that brand, which lists the brand's series.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindCarIndexFragmentTest {

    /**
     * A fresh stub server per test instance: routes are added in setUp before start, and tearDown
     * stops it.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // answer returns the server itself, so both routes chain and are in place before start()
        // and before the tab sends its first request.
        net.answer("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]},"
                + "{\"letter\":\"B\",\"brands\":[{\"brandId\":41,\"brandName\":\"Beacon\",\"brandIcon\":\"\",\"brandState\":2},"
                + "{\"brandId\":42,\"brandName\":\"Birch\",\"brandIcon\":\"\",\"brandState\":1}]}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"toolist\":[],\"hotCarAd\":{},\"pseridInfo\":[]}}")
                .answer("/newcar/brands/getBrandSeriesListNew", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"brandInfo\":{\"brandId\":41,\"brandName\":\"Beacon\",\"brandIcon\":\"\",\"description\":\"\"},"
                + "\"carsLevel\":[{\"subLevelId\":0,\"subLevelName\":\"All\"},{\"subLevelId\":3,\"subLevelName\":\"SUV\"}],"
                + "\"saleSubLevelList\":[{\"bid\":41,\"bname\":\"Beacon Motors\",\"subLevelId\":3,\"seriesNum\":2,\"seriesList\":["
                + "{\"seriesId\":77,\"seriesName\":\"Orion\",\"seriesIcon\":\"\",\"guidePrice\":\"12.3-15.9万\",\"saleType\":1},"
                + "{\"seriesId\":78,\"seriesName\":\"Lyra\",\"seriesIcon\":\"\",\"guidePrice\":\"9.8-11.2万\",\"saleType\":1}]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void brandsAreListedByLetterAndLeadToTheirSeries() throws Exception {
        // The launcher's home screen, then its Find-car tab.
        NavigationActivity activity = CarServer.findCarTab(0);
        // The last FindCarIndexFragment among the activity's top-level fragments wins. If none is
        // present, index stays null and the child lookup below throws a NullPointerException
        // rather than failing an assertion.
        Fragment index = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindCarIndexFragment) index = f;
        }

        RecordedRequest request = net.await("/appinterface/Brands/list");
        assertNotNull("the brands are requested: " + net.paths(), request);
        // The brand list must be asked for with showLatest=0; any other value fails here before
        // the UI is checked.
        assertEquals("0", request.getRequestUrl().queryParameter("showLatest"));
        // Gives the reply time to be parsed and bound before the adapter's items are read.
        CarServer.idleFor(800);

        CarBrandsFragment brands = null;
        for (Fragment child : index.getChildFragmentManager().getFragments()) {
            if (child instanceof CarBrandsFragment) brands = (CarBrandsFragment) child;
        }
        assertNotNull("the brand page is the first tab", brands);
        RecyclerView rv = brands.requireView().findViewById(com.dorrorel.comp.db.R.id.rv);
        CarBrandsAdapter adapter = (CarBrandsAdapter) rv.getAdapter();
        assertNotNull("the brand list is shown", adapter);
        // mItems can hold items that are not brands, so only CarBrand items are counted, and
        // beacon keeps the index of the last row named Beacon.
        int beacon = -1, brandRows = 0;
        for (int i = 0; i < adapter.mItems.size(); i++) {
            Object item = adapter.mItems.get(i);
            if (item instanceof CarBrand) {
                brandRows++;
                if ("Beacon".equals(((CarBrand) item).getName())) beacon = i;
            }
        }
        // Birch has brandState 1 and the others 2, so a count of 3 shows that neither state is
        // filtered out.
        assertEquals("all three brands, on sale or not", 3, brandRows);
        // Beacon sorts after Arrow, so its index cannot be 0, while -1 means it was never found.
        assertTrue(beacon > 0);
        assertEquals("B", ((CarBrand) adapter.mItems.get(beacon)).getLetter());

        CarServer.saveScreen(activity, "25-find-car-tab");
        // The row has to be scrolled to and laid out first, or findViewHolderForAdapterPosition
        // returns null.
        rv.scrollToPosition(beacon);
        CarServer.idleFor(200);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(beacon);
        assertNotNull(row);
        row.itemView.performClick();
        CarServer.idleFor(300);

        // Robolectric records started activities instead of launching them; the next recorded
        // Intent is the one the brand tap produced.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a brand opens its series", next);
        // The picker is a fragment named in the class_name extra and hosted by a generic
        // container; the id 41 and name Beacon come from the brand stub.
        assertEquals(CarSeriesSelectFragment.class.getName(), next.getStringExtra("class_name"));
        assertEquals(41, next.getIntExtra("brandsId", 0));
        assertEquals("Beacon", next.getStringExtra("brandsName"));

        // The series picker lists the brand's series under their maker.
        FragmentContainerActivity series = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        // Setting up the container from the captured Intent makes the picker fetch the series, and
        // the brandId query must echo the 41 passed in the extra.
        RecordedRequest asked = net.await("/newcar/brands/getBrandSeriesListNew");
        assertNotNull("the brand's series are requested: " + net.paths(), asked);
        assertEquals("41", asked.getRequestUrl().queryParameter("brandId"));
        CarServer.idleFor(800);
        CarServer.saveScreen(series, "25-car-series-select");
        // The maker name comes from saleSubLevelList and the SUV label from carsLevel; each
        // findText result must be non-null.
        View content = series.findViewById(R.id.rv_car_series);
        assertNotNull(CarServer.findText(content, "Beacon Motors"));
        assertNotNull(CarServer.findText(content, "Orion"));
        assertNotNull(CarServer.findText(content, "Lyra"));
        assertNotNull(CarServer.findText(series.findViewById(R.id.rv_level), "SUV"));
    }
}
