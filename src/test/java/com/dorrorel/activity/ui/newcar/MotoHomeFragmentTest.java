/*
 * Three tests cover the Find-car tab's third page and the motorcycle detail screen, all served by
 * one stub server. setUp registers the motorcycle brand route and starts the server. The detail
 * test adds a carinfo route to the running server. The price test registers the brand route again
 * with no brands and two price conditions. Each test waits for its request, checks the query
 * parameter, gives the reply time to bind, and then inspects the adapter or searches the window
 * for text.
 */
package com.dorrorel.activity.ui.newcar;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.motorcycle.MotoHomeAdapter;
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoDetailActivity;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The motorcycle tab asks for the motorcycle brands and lists them by letter; a motorcycle's page shows its figures under their labels, the recommended bikes and its dealer bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotoHomeFragmentTest {

    /**
     * The stub server is stopped in tearDown so each test gets its own.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // Two brands under two letters, D and K, so the letter and order of each row can be
        // checked.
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
        // The motorcycle brand list must be requested with type=0.
        assertEquals("0", request.getRequestUrl().queryParameter("type"));
        CarServer.idleFor(500);

        // The page is found among the children of the top-level fragments; if no match exists,
        // page stays null and the lookup below throws.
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
        // Each brand becomes "letter:name", so "[D:Dart, K:Kite]" checks the grouping letter, the
        // name and the order together.
        for (Object item : adapter.getMItems()) {
            if (item instanceof CarBrand) brands.add(((CarBrand) item).getLetter() + ":" + ((CarBrand) item).getName());
        }
        assertEquals("[D:Dart, K:Kite]", brands.toString());
        CarServer.saveScreen(activity, "39-moto-home");
        assertNotNull("the rows show", CarServer.findText(rv, "Dart"));
        assertNotNull(CarServer.findText(rv, "Kite"));
    }

    @Test
    public void motorcycleDetailShowsItsFiguresLabelledAndRecommendedBikes() throws Exception {
        // Added after setUp's start(). configParames carries the figures whose label the test
        // looks for, recommendCarList carries the bikes, and the localDealer, nationDealer and
        // dealerList fields feed the screen that the dealer-bar text is checked on.
        net.answer("/motor/Car/carinfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"localDealer\":2,\"nationDealer\":5,"
                + "\"brandId\":7,\"brandName\":\"Dart\",\"serieId\":70,\"carId\":701,\"carName\":\"DS 250\",\"guidePrice\":\"2.98万\",\"saleType\":1,"
                + "\"configParames\":{\"displacement\":\"249cc\",\"cylinderNo\":\"2\",\"coolingType\":\"水冷\"},"
                + "\"recommendCarList\":[{\"brandName\":\"Kite\",\"carId\":801,\"carName\":\"K 300\",\"guidePrice\":\"3.28万\",\"saleType\":1},"
                + "{\"brandName\":\"Dart\",\"carId\":702,\"carName\":\"DS 400\",\"guidePrice\":\"4.58万\",\"saleType\":1}],"
                + "\"dealerList\":[{\"dealerId\":1,\"fullName\":\"North Moto\",\"address\":\"1 North Rd\",\"telephone\":\"4000000001\"},"
                + "{\"dealerId\":2,\"fullName\":\"South Moto\",\"address\":\"2 South Rd\",\"telephone\":\"4000000002\"}]}}");
        // As a push or the route /app/moto_detail_info opens a motorcycle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotoDetailActivity.class).putExtra("carId", 701L);
        // carId is passed as a long extra, and the request below must carry it back as carId=701.
        MotoDetailActivity activity = Robolectric.buildActivity(MotoDetailActivity.class, intent).setup().get();
        RecordedRequest request = net.await("/motor/Car/carinfo");
        assertNotNull("the motorcycle is requested: " + net.paths(), request);
        assertEquals("701", request.getRequestUrl().queryParameter("carId"));
        CarServer.idleFor(500);
        CarServer.saveScreen(activity, "39-moto-detail");

        // Searching the whole decor view covers the header, the figures, the recommended list and
        // the bottom bar. Each of the four texts must be found and pass onScreen, all within one
        // combined assertion.
        View page = activity.getWindow().getDecorView();
        assertTrue("name, labelled figures, recommended bikes and the bottom bar's words show",
                CarServer.onScreen(CarServer.findText(page, "Dart DS 250")) && CarServer.onScreen(CarServer.findText(page, "排量"))
                        && CarServer.onScreen(CarServer.findText(page, "K 300")) && CarServer.onScreen(CarServer.findText(page, "经销商")));
    }

    @Test
    public void aPriceConditionWithAFractionalMaximumOpensItsResults() throws Exception {
        // The first condition's maximum, 2.5, is fractional; its name is the text the test taps.
        net.answer("/motor/brands/getBrandsList", "{\"status\":1,\"msg\":\"\",\"data\":{\"letters\":[],\"recommendList\":[],"
                + "\"recommendSeriesList\":[],\"toolist\":[],\"searchList\":["
                + "{\"id\":1,\"name\":\"1-2.5万\",\"attribute\":\"price\",\"min\":\"1\",\"max\":\"2.5\"},"
                + "{\"id\":2,\"name\":\"2.5-4万\",\"attribute\":\"price\",\"min\":\"2.5\",\"max\":\"4\"}]}}");
        NavigationActivity activity = CarServer.findCarTab(2);
        assertNotNull(net.await("/motor/brands/getBrandsList"));
        CarServer.idleFor(500);

        // findText returning null here ends the test with a NullPointerException instead of a
        // click.
        CarServer.findText(activity.getWindow().getDecorView(), "1-2.5万").performClick();
        CarServer.idleFor(300);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The condition tap must start the container with the results fragment named in
        // class_name; no started activity gives a NullPointerException.
        assertEquals(MotoConditionResultFragment.class.getName(), opened.getStringExtra("class_name"));
    }
}
