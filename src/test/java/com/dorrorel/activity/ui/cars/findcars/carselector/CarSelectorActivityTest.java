package com.dorrorel.activity.ui.cars.findcars.carselector;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment;
import com.dorrorel.activity.ui.cars.findcars.carselector.view.BrandSelectorFragment;
import com.dorrorel.activity.ui.cars.findcars.carselector.view.CarSeriesSelectorFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSelectActivity;
import com.dorrorel.activity.ui.pub.adapter.CarBrandsSlideAdapter;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.data.entity.CarBrand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 32: the car picker lists the brands; a brand leads on to its series, keeping the car in hand; the brand picker
 * of the route /app/car_brands_select does the same.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSelectorActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/ver852/Brands/getBrandsList", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]},"
                + "{\"letter\":\"B\",\"brands\":[{\"brandId\":41,\"brandName\":\"Beacon\",\"brandIcon\":\"\",\"brandState\":2}]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void brandLeadsToItsSeries() throws Exception {
        // As BrandSelectorFragment.open(helper, carId) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSelectorActivity.class)
                .putExtra("class_name", BrandSelectorFragment.class.getName()).putExtra("CAR_ID", 9001L);
        CarSelectorActivity activity = Robolectric.buildActivity(CarSelectorActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/ver852/Brands/getBrandsList");
        assertNotNull("the brands are requested: " + net.paths(), request);
        CarServer.idleFor(500);

        RecyclerView rv = activity.findViewById(com.dorrorel.activity.R.id.rv);
        int beacon = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            Object item = ((com.dorrorel.activity.ui.cars.findcars.carselector.adapter.BrandSelectorAdapter) rv.getAdapter()).getItem(i);
            if (item instanceof CarBrand && "Beacon".equals(((CarBrand) item).getName())) beacon = i;
        }
        rv.scrollToPosition(beacon);
        CarServer.idleFor(200);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(beacon);
        assertNotNull("Beacon is listed", row);
        row.itemView.performClick();
        CarServer.idleFor(200);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a brand opens its series", next);
        assertEquals(CarSeriesSelectorFragment.class.getName(), next.getStringExtra("class_name"));
        assertEquals(41, next.getIntExtra("key_brand_id", 0));
        assertEquals(9001L, next.getLongExtra("CAR_ID", 0));
    }

    @Test
    public void brandPickerOfTheRouteLeadsToTheBrandsSeries() throws Exception {
        net.answer("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]},"
                + "{\"letter\":\"B\",\"brands\":[{\"brandId\":41,\"brandName\":\"Beacon\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"toolist\":[]}}");
        // As club creation picks its car brand.
        Intent intent = CarServer.opened(from -> AppPathsKt.toCarBrandsSelect(from, 8, 0));
        CarBrandsSelectActivity picker = Robolectric.buildActivity(CarBrandsSelectActivity.class, intent).setup().get();
        // The picker slides in; it loads its brands once it is open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull("the brands are requested: " + net.paths(), net.await("/appinterface/Brands/list"));
        CarServer.idleFor(500);
        CarServer.saveScreen(picker, "32-car-brands-select");

        RecyclerView rv = picker.findViewById(com.dorrorel.activity.R.id.rv);
        assertNotNull("the brands show", CarServer.findText(rv, "Arrow"));
        int beacon = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            Object item = ((CarBrandsSlideAdapter) rv.getAdapter()).getItem(i);
            if (item instanceof CarBrand && "Beacon".equals(((CarBrand) item).getName())) beacon = i;
        }
        rv.scrollToPosition(beacon);
        CarServer.idleFor(200);
        rv.findViewHolderForAdapterPosition(beacon).itemView.performClick();
        CarServer.idleFor(200);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull("a brand opens its series", next);
        assertEquals(CarSubBrandsFragment.class.getName(), next.getStringExtra("class_name"));
    }
}
