package com.dorrorel.activity.ui.newcar;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.motorcycle.MotoHomeAdapter;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.data.entity.CarBrand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 39: the motorcycle tab asks for the motorcycle brands and lists them by letter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The Find-car tab's third page.
        NavigationActivity activity = CarServer.findCarTab(2);

        RecordedRequest request = net.await("/motor/brands/getBrandsList");
        assertNotNull("the brands are requested: " + net.paths(), request);
        assertEquals("0", request.getRequestUrl().queryParameter("type"));
        CarServer.idleFor(500);

        MotoHomeFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MotoHomeFragment) page = (MotoHomeFragment) child;
            }
        }
        RecyclerView rv = page.requireView().findViewById(com.dorrorel.activity.R.id.rv);
        MotoHomeAdapter adapter = (MotoHomeAdapter) rv.getAdapter();
        assertNotNull(adapter);
        List<String> brands = new ArrayList<>();
        for (Object item : adapter.getMItems()) {
            if (item instanceof CarBrand) brands.add(((CarBrand) item).getLetter() + ":" + ((CarBrand) item).getName());
        }
        assertEquals("[D:Dart, K:Kite]", brands.toString());
        CarServer.saveScreen(activity, "39-moto-home");
        assertNotNull("the rows show", CarServer.findText(rv, "Dart"));
        assertNotNull(CarServer.findText(rv, "Kite"));
    }
}
