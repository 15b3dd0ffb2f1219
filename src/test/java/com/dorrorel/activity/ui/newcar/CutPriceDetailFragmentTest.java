/*
 * Drives two tools of the Find-car tab against a local server: the discounts list with one
 * discount's detail, and the new launches list. Each test registers a brand list answer with a
 * single tool, opens the tab, clicks that tool in the list header, then builds the activity the
 * click started and checks its request and its rows. The discount detail answer is set in setUp
 * but used only by the first test. That request must carry the tapped row's car id, and the model,
 * price, dealer and phone must be on screen.
 */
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Find-car tab's discounts tool lists the discounts; one asks for the model at the dealer and shows the
 * model, its price now and the dealer; the tab's new-cars tool lists the month's new launches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutPriceDetailFragmentTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // Detail answer for car 9001 at dealer 5: a guide price of 15.98 cut by 2.00 gives 13.98.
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
        // The tool list holds one entry, type 8, so the header's first tool is the discounts one.
        // The discounts answer has two rows, car 9001 at dealer 5 and car 9002 at dealer 6, so the
        // tapped one can be told apart.
        net.answer("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"toolist\":[{\"type\":8,\"name\":\"Discounts\",\"imgurl\":\"\",\"weblink\":\"\"}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"hotCarAd\":{},\"pseridInfo\":[]}}")
                .answer("/ver920/dealers/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"currentList\":["
                + "{\"carId\":9001,\"did\":5,\"seriesId\":77,\"pName\":\"Orion\",\"mName\":\"1.5T Deluxe\",\"year\":\"2026\",\"drop\":\"2.00\","
                + "\"price\":\"15.98\",\"dealer_price\":\"13.98\",\"coaname\":\"North 4S\",\"is4S\":1,\"address\":\"1 North Rd\"},"
                + "{\"carId\":9002,\"did\":6,\"seriesId\":77,\"pName\":\"Orion\",\"mName\":\"2.0T Sport\",\"year\":\"2026\",\"drop\":\"1.50\","
                + "\"price\":\"18.98\",\"dealer_price\":\"17.48\",\"coaname\":\"South 4S\",\"is4S\":1,\"address\":\"2 South Rd\"}],"
                + "\"recommendedList\":[]}}");
        // The Find-car tab's tool "discounts", then a discount of its list.
        NavigationActivity home = CarServer.findCarTab(0);
        // Waits for the brand list request before the header with the tools is read.
        assertNotNull(net.await("/appinterface/Brands/list"));
        CarServer.idleFor(800);
        // Position 0 of the brand list is the header row holding the tools. It must be laid out by
        // now, or the view holder is null.
        ViewGroup tools = brandsList(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llv_tools);
        tools.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent the click started, which is then run in a new
        // fragment host.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertNotNull("the tool opens the discounts", list);
        FragmentActivity discounts = (FragmentActivity) Robolectric.buildActivity(FragmentContainerActivity.class, list).setup().get();
        assertNotNull("the discounts are requested: " + net.paths(), net.await("/ver920/dealers/index"));
        CarServer.idleFor(800);
        CarServer.saveScreen(discounts, "34-discounts");
        View rows = discounts.findViewById(R.id.lmrv);
        // The second row must show too, so the list is not cut down to the row that gets tapped.
        assertNotNull(CarServer.findText(rows, "2.0T Sport"));
        TextView first = CarServer.findText(rows, "1.5T Deluxe");
        ((RecyclerView) rows).findContainingItemView(first).performClick();
        // The tap on the 1.5T Deluxe row (carId 9001) must start the fragment host, naming
        // CutPriceDetailFragment.
        Intent intent = shadowOf(discounts).getNextStartedActivity();
        assertNotNull("a discount opens its detail", intent);
        assertEquals(CutPriceDetailFragment.class.getName(), intent.getStringExtra("class_name"));

        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecordedRequest request = net.await("/appinterface/Cut/priceDetail");
        assertNotNull("the discount is requested: " + net.paths(), request);
        // 9001 is the carId of the tapped row; the other row's 9002 would fail.
        assertEquals("9001", request.getRequestUrl().queryParameter("id"));
        assertEquals("5", request.getRequestUrl().queryParameter("cityId"));
        CarServer.idleFor(500);
        CarServer.saveScreen(activity, "34-cut-price-detail");

        TextView name = activity.findViewById(R.id.tv_name);
        // The carYear and carName of the detail answer, joined by a single space.
        assertEquals("2026 1.5T Deluxe", name.getText().toString());
        assertTrue("the model shows", CarServer.onScreen(name));
        // The price after the cut, not the guide price of 15.98.
        assertEquals("13.98", ((TextView) activity.findViewById(R.id.tv_current_price)).getText().toString());
        TextView dealer = activity.findViewById(R.id.tv_short_name);
        assertEquals("North 4S", dealer.getText().toString());
        assertTrue("the dealer shows", CarServer.onScreen(dealer));
        // The dealer's telephone appears inside the call row.
        assertTrue("its phone shows", CarServer.onScreen(CarServer.findText(activity.findViewById(R.id.rl_call), "4000000001")));
        assertTrue(CarServer.onScreen(activity.findViewById(R.id.ask_price)));
    }

    /** The Find-car tab's brand list, whose first row is its header with the tools. */
    private static RecyclerView brandsList(NavigationActivity home) {
        // Searches only two levels, the tab host's fragments and then their children, and returns
        // the first CarBrandsFragment's list.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof CarBrandsFragment) return page.requireView().findViewById(com.dorrorel.comp.db.R.id.rv);
            }
        }
        // Failing here names the missing list, where a null return would later fail with a bare
        // NullPointerException.
        throw new AssertionError("the Find-car tab has no brand list");
    }

    @Test
    public void newLaunchesFromTheFindCarTabListTheMonthsCars() throws Exception {
        // Here the only tool is type 7, new cars, so the same first child of the tool row now
        // opens the launches. The launches answer has two months, the first one selected, and two
        // series as content.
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
        ViewGroup tools = brandsList(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llv_tools);
        tools.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the tool opens the new launches", next);

        // The started intent is run in FindCarsTopActivity rather than in the fragment host used
        // for the discounts.
        FragmentActivity launches = (FragmentActivity) Robolectric.buildActivity(FindCarsTopActivity.class, next).setup().get();
        assertNotNull("the launches are requested: " + net.paths(), net.await("/community/NewCar/index"));
        CarServer.idleFor(800);
        CarServer.saveScreen(launches, "34-new-cars-launch");
        View page = launches.findViewById(R.id.hvp);
        // Both series from the content list, Orion and Lyra, must be found under the hvp view.
        assertNotNull(CarServer.findText(page, "Orion"));
        assertNotNull(CarServer.findText(page, "Lyra"));
    }
}
