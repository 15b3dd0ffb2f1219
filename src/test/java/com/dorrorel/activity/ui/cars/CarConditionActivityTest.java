/*
 * Exercises car-condition search against a CarServer. open registers a count answer with a chosen
 * series number and opens the condition screen. One test picks a country, expecting a second count
 * request with that country's code, then follows the result button to a page listing the series.
 * Another walks the Find-car tab's fragments to the brand header, opens the more-conditions page
 * and picks a level, expecting a recount with its id. The last expects a disabled button when the
 * count is 0.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The condition screen counts the series that match; picking a country asks again with it, and the result
 * button lists the matching series; the Find-car tab's "更多条件" lists the conditions and counts the series picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarConditionActivityTest {

    private final CarServer net = new CarServer();

    /**
     * Registers the count answer with seriesFound as seriesNum, starts the server and opens the
     * screen. It returns only after the first count request has arrived and 500 ms of idling.
     */
    private CarConditionActivity open(int seriesFound) throws Exception {
        // The same two series, Orion and Lyra, come back whatever count is given, so the result
        // page can list them.
        net.answer("/appinterface/Car/conditionResult", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesNum\":" + seriesFound
                + ",\"hasMore\":0,\"seriesList\":["
                + "{\"seriesId\":77,\"seriesName\":\"Orion\",\"seriesIcon\":\"\",\"guidePrice\":\"12.3-15.9万\",\"carNumber\":6},"
                + "{\"seriesId\":78,\"seriesName\":\"Lyra\",\"seriesIcon\":\"\",\"guidePrice\":\"9.8-11.2万\",\"carNumber\":4}]}}").start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarConditionActivity.class)
                .putExtra("class_name", CarConditionFragment.class.getName());
        CarConditionActivity activity = Robolectric.buildActivity(CarConditionActivity.class, intent).setup().get();
        assertNotNull("the count is asked for: " + net.paths(), net.await("/appinterface/Car/conditionResult"));
        CarServer.idleFor(500);
        return activity;
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void pickingACountryCountsItsSeries() throws Exception {
        CarConditionActivity activity = open(42);
        String button = ((Button) activity.findViewById(R.id.btn_checkout)).getText().toString();
        assertTrue(button, button.contains("42"));

        RecyclerView countries = activity.findViewById(R.id.car_condition_country_recycler_view);
        // The second country row, at adapter position 1, is the one clicked below.
        RecyclerView.ViewHolder second = countries.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        // The groups lie one under another: the first ones show with their names, the later ones scroll into view.
        assertTrue(CarServer.onScreen(CarServer.findText(activity.findViewById(R.id.rl_price), "不限")));
        assertTrue(CarServer.onScreen(activity.findViewById(R.id.car_condition_level_recycler_view)));
        // The country group must sit below the level group, which is why the scroll that follows
        // is needed before its rows show.
        assertTrue(activity.findViewById(R.id.ll_country).getTop() >= activity.findViewById(R.id.ll_level).getBottom());
        ((androidx.core.widget.NestedScrollView) activity.findViewById(R.id.nsl_content)).scrollTo(0, activity.findViewById(R.id.ll_country).getTop());
        // After scrolling to the country group's top, the row must be on screen for the click to
        // stand for a real tap.
        CarServer.idleFor(100);
        assertTrue("the country options show", CarServer.onScreen(second.itemView));
        second.itemView.performClick();
        CarServer.idleFor(500);

        List<RecordedRequest> asked = net.requests("/appinterface/Car/conditionResult");
        // Clicking the country makes exactly one more count: the first was sent with an empty
        // nation, the second with nation 2.
        assertEquals(2, asked.size());
        assertEquals("", asked.get(0).getRequestUrl().queryParameter("nation"));
        assertEquals("the second country's code", "2", asked.get(1).getRequestUrl().queryParameter("nation"));
        CarServer.saveScreen(activity, "31-car-condition");

        // The result button lists the matching series.
        activity.findViewById(R.id.btn_checkout).performClick();
        // The started intent is taken back from Robolectric and used to build the result page by
        // hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the result page opens", next);
        FragmentActivity result = (FragmentActivity) Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        CarServer.idleFor(800);
        // The result page makes the third conditionResult request.
        assertEquals("the result page asks for the series: " + net.paths(), 3, net.requests("/appinterface/Car/conditionResult").size());
        CarServer.saveScreen(result, "31-car-condition-result");
        View list = result.findViewById(com.dorrorel.comp.db.R.id.rv);
        assertNotNull(CarServer.findText(list, "Orion"));
        assertNotNull(CarServer.findText(list, "Lyra"));
    }

    @Test
    public void moreConditionsOfTheFindCarTabCountTheSeriesPicked() throws Exception {
        // The header's searchList holds "SUV" and "更多条件". Only the Brands list, the condition_more
        // network query and the series count are answered.
        net.answer("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"searchList\":[{\"name\":\"SUV\"},{\"name\":\"更多条件\"}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"toolist\":[],\"hotCarAd\":{},\"pseridInfo\":[]}}")
                // A first start: nothing cached, so the cache read finds nothing and the network answers.
                .answer("/ver920/Brands/condition_more?column=1&CACHEQUERY=false", "{\"status\":1,\"msg\":\"\",\"data\":{\"condition_list\":["
                + "{\"name\":\"级别\",\"group_key\":\"level\",\"group_list\":[{\"name\":\"紧凑型车\",\"id\":\"3\",\"attribute\":\"level\"},"
                + "{\"name\":\"中型车\",\"id\":\"4\",\"attribute\":\"level\"}]},"
                + "{\"name\":\"国别\",\"group_key\":\"nation\",\"group_list\":[{\"name\":\"德系\",\"id\":\"2\",\"attribute\":\"nation\"},"
                + "{\"name\":\"日系\",\"id\":\"3\",\"attribute\":\"nation\"}]}]}}")
                .answer("/ver920/Car/conditionalCarSelection", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesNum\":42,\"hasMore\":0,\"seriesList\":[]}}")
                .start();
        // The Find-car tab's "更多条件" in its header.
        com.dorrorel.activity.ui.navigation.NavigationActivity home = CarServer.findCarTab(0);
        // The brand list must be requested before the header can be searched.
        assertNotNull(net.await("/appinterface/Brands/list"));
        CarServer.idleFor(800);
        View header = null;
        // Searches every top-level fragment's child fragments for a CarBrandsFragment and takes
        // the row at adapter position 0 of its list. If several match, the last one found is kept.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof com.dorrorel.activity.ui.newcar.CarBrandsFragment) {
                    header = ((RecyclerView) page.requireView().findViewById(com.dorrorel.comp.db.R.id.rv)).findViewHolderForAdapterPosition(0).itemView;
                }
            }
        }
        CarServer.findText(header, "更多条件").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("更多条件 opens the conditions", next);

        FragmentActivity more = (FragmentActivity) Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        // Opening the page asks for the conditions and the series count; both are awaited before
        // anything is checked.
        assertNotNull("the conditions are asked for: " + net.paths(), net.await("/ver920/Brands/condition_more"));
        assertNotNull("the series are counted: " + net.paths(), net.await("/ver920/Car/conditionalCarSelection"));
        CarServer.idleFor(800);
        CarServer.saveScreen(more, "31-more-condition");
        View options = more.findViewById(R.id.rec_right);
        assertTrue("the groups are listed", CarServer.onScreen(CarServer.findText(more.findViewById(R.id.rec_left), "国别")));
        assertTrue(CarServer.onScreen(CarServer.findText(options, "中型车")));
        TextView count = more.findViewById(R.id.tv_number);
        // The count shows the fixture's seriesNum of 42 and must be on screen.
        assertTrue(count.getText().toString(), CarServer.onScreen(count) && count.getText().toString().contains("42"));

        // Picking a level counts the series again with it.
        ((View) CarServer.findText(options, "中型车").getParent()).performClick();
        // The click goes to the parent of the option's text view; the count request that follows
        // is awaited by idling.
        CarServer.idleFor(500);
        List<RecordedRequest> counted = net.requests("/ver920/Car/conditionalCarSelection");
        // The newest count request carries level=4, the id that the condition_more fixture gives
        // "中型车".
        assertEquals("4", counted.get(counted.size() - 1).getRequestUrl().queryParameter("level"));
        CarServer.saveScreen(more, "31-more-condition-picked");
        // After picking, the chosen level also shows in rv_condition above the options.
        assertTrue("the level picked shows above the options", CarServer.onScreen(CarServer.findText(more.findViewById(R.id.rv_condition), "中型车")));
    }

    @Test
    public void noMatchingSeriesDisablesTheResultButton() throws Exception {
        // A count of 0 leaves the result button showing the no-result string and disabled.
        CarConditionActivity activity = open(0);

        Button button = activity.findViewById(R.id.btn_checkout);
        assertEquals(activity.getString(R.string.text_car_condition_no_result), button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
