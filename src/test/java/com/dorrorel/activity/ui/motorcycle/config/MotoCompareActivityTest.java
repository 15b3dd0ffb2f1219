/*
 * Runs the motorcycle compare flow against CarServer, which gets replies for the recommended-bikes
 * and parameter paths before it starts. The test opens the compare page, waits for the
 * recommendation request, finds both bikes in the list by year, brand and name, and taps each
 * one's add button. It then starts the comparison and builds the result page from the captured
 * intent. Finally it checks that the parameters request carried both ids and that the table shows
 * the bikes' names and values.
 */
package com.dorrorel.activity.ui.motorcycle.config;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.CarServer;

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
 * The motorcycle compare page asks for the recommended bikes and lists them to add to the comparison; two
 * bikes added are compared side by side.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotoCompareActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // The list reply gives bare prices while the parameters reply adds 万. Each config value
        // array holds one entry per car, in the same order as cars.
        net.answer("/motor/Car/recommendCarList", "{\"status\":1,\"msg\":\"\",\"data\":{\"carList\":["
                + "{\"carId\":31,\"carName\":\"Strada 650\",\"brandName\":\"Velox\",\"carYear\":\"2025\",\"guidePrice\":\"4.2\",\"brandId\":3},"
                + "{\"carId\":32,\"carName\":\"Trail 800\",\"brandName\":\"Velox\",\"carYear\":\"2026\",\"guidePrice\":\"6.8\",\"brandId\":3}]}}")
                .answer("/motor/Pconfig/getParams", "{\"status\":1,\"msg\":\"\",\"data\":{\"cars\":["
                + "{\"carId\":31,\"carName\":\"Strada 650\",\"brandName\":\"Velox\",\"carYear\":\"2025\",\"guidePrice\":\"4.2万\",\"brandId\":3},"
                + "{\"carId\":32,\"carName\":\"Trail 800\",\"brandName\":\"Velox\",\"carYear\":\"2026\",\"guidePrice\":\"6.8万\",\"brandId\":3}],"
                + "\"config\":[{\"groupName\":\"基本参数\",\"configs\":[{\"name\":\"排量\",\"value\":[\"649cc\",\"799cc\"]},"
                + "{\"name\":\"整备质量\",\"value\":[\"190kg\",\"212kg\"]}]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void comparePageListsRecommendedBikes() throws Exception {
        // As MotoCompareActivity.open(helper, args) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotoCompareActivity.class)
                .putExtra("class_name", MotoCompareFragment.class.getName());
        MotoCompareActivity activity = Robolectric.buildActivity(MotoCompareActivity.class, intent).setup().get();

        assertNotNull("the recommended bikes are requested: " + net.paths(), net.await("/motor/Car/recommendCarList"));
        // Lets the reply bind into rows before they are searched.
        CarServer.idleFor(800);

        CarServer.saveScreen(activity, "40-moto-compare");
        // Rows show year, brand and name joined by spaces, as in 2025, Velox and Strada 650.
        assertNotNull(CarServer.findText(activity.findViewById(R.id.rv), "2025 Velox Strada 650"));
        assertNotNull(CarServer.findText(activity.findViewById(R.id.rv), "2026 Velox Trail 800"));

        // Both bikes are added, then compared side by side.
        add(activity, "2025 Velox Strada 650");
        add(activity, "2026 Velox Trail 800");
        Button start = activity.findViewById(R.id.btn_start_contrast);
        assertTrue("two bikes can be compared", start.isEnabled() && CarServer.onScreen(start));
        CarServer.saveScreen(activity, "40-moto-compare-added");
        start.performClick();
        // The next started activity is read right after the click, with no waiting in between.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the compare page opens", next);

        MotoCompareResultActivity result = Robolectric.buildActivity(MotoCompareResultActivity.class, next).setup().get();
        RecordedRequest asked = net.await("/motor/Pconfig/getParams");
        assertNotNull("the bikes' parameters are requested: " + net.paths(), asked);
        // The added ids are joined with an underscore in the order they were added: 31, then 32.
        assertEquals("31_32", asked.getRequestUrl().queryParameter("carId"));
        CarServer.idleFor(800);
        CarServer.saveScreen(result, "40-moto-compare-result");
        View page = result.findViewById(R.id.moto_msv);
        // The second bike's name must be visible on screen, not only present in the view tree.
        assertTrue("the bikes head their columns", CarServer.onScreen(CarServer.findText(page, "Trail 800")));
        assertTrue(CarServer.tableShows(page, "排量"));
        assertTrue(CarServer.tableShows(page, "799cc"));
        assertTrue(CarServer.tableShows(page, "212kg"));
    }

    /** Taps the add button of the recommended bike with the given name. */
    private static void add(MotoCompareActivity activity, String bike) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv);
        TextView name = null;
        // Only rows that are currently attached as children and have an add button are searched,
        // and the loop stops at the first match.
        for (int i = 0; i < list.getChildCount() && name == null; i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_pk) != null) name = CarServer.findText(row, bike);
        }
        assertNotNull(bike + " is recommended", name);
        // The click goes to the add button of the row that holds the matched text view.
        list.findContainingItemView(name).findViewById(R.id.tv_pk).performClick();
        CarServer.idleFor(300);
    }
}
