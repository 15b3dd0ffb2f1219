package com.dorrorel.activity.ui.newcar;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsAdapter;
import com.dorrorel.data.entity.CarBrand;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 25: the find-car tab lists the brands by letter under the header; tapping a brand opens the
 * series picker for that brand.
 */
@RunWith(RobolectricTestRunner.class)
public class FindCarIndexFragmentTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]},"
                + "{\"letter\":\"B\",\"brands\":[{\"brandId\":41,\"brandName\":\"Beacon\",\"brandIcon\":\"\",\"brandState\":2},"
                + "{\"brandId\":42,\"brandName\":\"Birch\",\"brandIcon\":\"\",\"brandState\":1}]}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"toolist\":[],\"hotCarAd\":{},\"pseridInfo\":[]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void brandsAreListedByLetterAndLeadToTheirSeries() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", FindCarIndexFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/appinterface/Brands/list");
        assertNotNull("the brands are requested: " + net.paths(), request);
        assertEquals("0", request.getRequestUrl().queryParameter("showLatest"));
        CarServer.idleFor(800);

        Fragment index = activity.getFragment();
        CarBrandsFragment brands = null;
        for (Fragment child : index.getChildFragmentManager().getFragments()) {
            if (child instanceof CarBrandsFragment) brands = (CarBrandsFragment) child;
        }
        assertNotNull("the brand page is the first tab", brands);
        RecyclerView rv = brands.requireView().findViewById(com.dorrorel.comp.db.R.id.rv);
        CarBrandsAdapter adapter = (CarBrandsAdapter) rv.getAdapter();
        assertNotNull("the brand list is shown", adapter);
        int beacon = -1, brandRows = 0;
        for (int i = 0; i < adapter.mItems.size(); i++) {
            Object item = adapter.mItems.get(i);
            if (item instanceof CarBrand) {
                brandRows++;
                if ("Beacon".equals(((CarBrand) item).getName())) beacon = i;
            }
        }
        assertEquals("all three brands, on sale or not", 3, brandRows);
        assertTrue(beacon > 0);
        assertEquals("B", ((CarBrand) adapter.mItems.get(beacon)).getLetter());

        rv.scrollToPosition(beacon);
        CarServer.idleFor(200);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(beacon);
        assertNotNull(row);
        row.itemView.performClick();
        CarServer.idleFor(300);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a brand opens its series", next);
        assertEquals(CarSeriesSelectFragment.class.getName(), next.getStringExtra("class_name"));
        assertEquals(41, next.getIntExtra("brandsId", 0));
        assertEquals("Beacon", next.getStringExtra("brandsName"));
    }
}
