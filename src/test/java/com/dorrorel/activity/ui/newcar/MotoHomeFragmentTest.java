package com.dorrorel.activity.ui.newcar;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.motorcycle.MotoHomeAdapter;
import com.dorrorel.data.entity.CarBrand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 39: the motorcycle tab asks for the motorcycle brands and lists them by letter. */
@RunWith(RobolectricTestRunner.class)
public class MotoHomeFragmentTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/motor/brands/getBrandsList", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"D\",\"brands\":[{\"brandId\":7,\"brandName\":\"Dart\",\"brandIcon\":\"\",\"brandState\":2}]},"
                + "{\"letter\":\"K\",\"brands\":[{\"brandId\":8,\"brandName\":\"Kite\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"toolist\":[]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void motorcycleBrandsAreListedByLetter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", MotoHomeFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/motor/brands/getBrandsList");
        assertNotNull("the brands are requested: " + net.paths(), request);
        assertEquals("0", request.getRequestUrl().queryParameter("type"));
        CarServer.idleFor(500);

        RecyclerView rv = activity.getFragment().requireView().findViewById(com.dorrorel.activity.R.id.rv);
        MotoHomeAdapter adapter = (MotoHomeAdapter) rv.getAdapter();
        assertNotNull(adapter);
        List<String> brands = new ArrayList<>();
        for (Object item : adapter.getMItems()) {
            if (item instanceof CarBrand) brands.add(((CarBrand) item).getLetter() + ":" + ((CarBrand) item).getName());
        }
        assertEquals("[D:Dart, K:Kite]", brands.toString());
    }
}
