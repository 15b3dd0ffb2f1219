package com.dorrorel.activity.ui.newcar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.cars.findcars.FindCarsTopActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 34: a discount asks for the model at the dealer and shows the model, its price now and the dealer; the Find-car
 * tab's new-cars tool lists the month's new launches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutPriceDetailFragmentTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/appinterface/Cut/priceDetail", "{\"status\":1,\"msg\":\"\",\"data\":{\"carId\":9001,\"currentPrice\":\"13.98\","
                + "\"cutPrice\":\"2.00\",\"percentage\":\"12%\",\"guidePrice\":\"15.98\",\"saleType\":1,\"carName\":\"1.5T Deluxe\","
                + "\"seriesName\":\"Orion\",\"seriesId\":77,\"carYear\":\"2026\",\"colorImage\":\"\",\"imageUrl\":\"\","
                + "\"dealerInf\":{\"dealerId\":5,\"shortName\":\"North 4S\",\"fullName\":\"\",\"address\":\"1 North Rd\",\"type\":1,"
                + "\"telephone\":\"4000000001\",\"isAuthed\":1}}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void discountShowsTheModelAtTheDealer() throws Exception {
        // As CutPriceDetailFragment.open(helper, dealerId, carId) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", CutPriceDetailFragment.class.getName()).putExtra("car_id", 9001L).putExtra("dealer_id", 5L);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/appinterface/Cut/priceDetail");
        assertNotNull("the discount is requested: " + net.paths(), request);
        assertEquals("9001", request.getRequestUrl().queryParameter("id"));
        assertEquals("5", request.getRequestUrl().queryParameter("cityId"));
        CarServer.idleFor(500);

        assertEquals("2026 1.5T Deluxe", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13.98", ((TextView) activity.findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals("North 4S", ((TextView) activity.findViewById(R.id.tv_short_name)).getText().toString());
    }

    @Test
    public void newLaunchesFromTheFindCarTabListTheMonthsCars() throws Exception {
        net.answer("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"toolist\":[{\"type\":7,\"name\":\"New cars\",\"imgurl\":\"\",\"weblink\":\"\"}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"hotCarAd\":{},\"pseridInfo\":[]}}")
                .answer("/community/NewCar/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,"
                + "\"monthList\":[{\"monthId\":11,\"year\":\"2026\",\"month\":\"11\",\"type\":1,\"selected\":1},"
                + "{\"monthId\":12,\"year\":\"2026\",\"month\":\"12\",\"type\":1,\"selected\":0}],"
                + "\"content\":[{\"pserid\":\"77\",\"pName\":\"Orion\",\"imgUrl\":\"\",\"price\":\"12.3-15.9万\",\"opentime\":\"2026-11-02\"},"
                + "{\"pserid\":\"78\",\"pName\":\"Lyra\",\"imgUrl\":\"\",\"price\":\"9.8-11.2万\",\"opentime\":\"2026-11-09\"}]}}");
        // The Find-car tab's tool "new cars".
        NavigationActivity home = CarServer.findCarTab(0);
        assertNotNull(net.await("/appinterface/Brands/list"));
        CarServer.idleFor(800);
        RecyclerView brands = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof CarBrandsFragment) brands = page.requireView().findViewById(com.dorrorel.comp.db.R.id.rv);
            }
        }
        ViewGroup tools = brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llv_tools);
        tools.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the tool opens the new launches", next);

        FragmentActivity launches = (FragmentActivity) Robolectric.buildActivity(FindCarsTopActivity.class, next).setup().get();
        assertNotNull("the launches are requested: " + net.paths(), net.await("/community/NewCar/index"));
        CarServer.idleFor(800);
        CarServer.saveScreen(launches, "34-new-cars-launch");
        View page = launches.findViewById(R.id.hvp);
        assertNotNull(CarServer.findText(page, "Orion"));
        assertNotNull(CarServer.findText(page, "Lyra"));
    }
}
