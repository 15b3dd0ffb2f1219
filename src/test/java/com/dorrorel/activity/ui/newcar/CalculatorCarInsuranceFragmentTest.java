/*
 * Opens the car calculator on its insurance page in a fragment host, with a local server answering
 * the calculator request, and checks the province mark that starts the plate field. A city picked
 * earlier is stored through LocationUtil before launch. The city picker is only checked to be
 * started. Its effect is reproduced by storing another city and then pausing and resuming the
 * host, after which the city label and the mark must follow the new city.
 */
package com.dorrorel.activity.ui.newcar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.GeoSlideActivity;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car insurance calculator (home tools open the calculator on its insurance page): the plate field starts with the
 * mark of the used city's province, and picking a city in another province switches the mark.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorCarInsuranceFragmentTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // One canned answer for the calculator request, with sample totals; the checks below read
        // only the city label and the plate field.
        net.answer("/ver821/tool/carCalculatorNew", "{\"status\":1,\"msg\":\"\",\"data\":{\"desc\":\"\","
                + "\"displacement\":\"1.5\",\"chairCount\":5,\"ratio\":30,\"years\":3,\"yearsArr\":[1,2,3],\"ratioArr\":[30,50],"
                + "\"sfpaymoney_price\":0,\"paymonth_price\":0,\"totalInterest\":0,"
                + "\"totalCost\":5000,\"totalInsurance\":3000,\"loveInsurance\":0,\"price\":0,\"carName\":\"\"}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void plateStartsWithTheMarkOfTheChosenCitysProvince() throws Exception {
        // the city chosen earlier in the app: Guangzhou (Guangdong, province 5)
        LocationUtil.get().updateUsedCity(RuntimeEnvironment.getApplication(),
                new CurrentCity(new City(347L, "guangzhou", "广州", "gz", 5L, "广东")));
        // as CalculatorFragmentNew.open(helper, 1, 2) sends it from the home tools
        Bundle args = new Bundle();
        args.putInt("key_from_type", 1);
        args.putInt("key_position", 2);
        // The host builds the fragment named by the class_name extra and gets the bundle's keys as
        // its other extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", CalculatorFragmentNew.class.getName()).putExtras(args);
        ActivityController<FragmentContainerActivity> controller =
                Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        FragmentContainerActivity activity = controller.get();
        // Waits for the page's calculator request, then gives it time to show the answer before
        // the screen is saved.
        net.await("/ver821/tool/carCalculatorNew");
        CarServer.idleFor(800);
        CarServer.saveScreen(activity, "37-calculator-insurance");

        EditText plate = activity.findViewById(R.id.edit_plate_name);
        assertEquals("广州", ((TextView) activity.findViewById(R.id.text_car_city)).getText().toString());
        // Guangzhou is in province 5, Guangdong, so the plate starts with 粤 and nothing else.
        assertEquals("粤", plate.getText().toString());

        activity.findViewById(R.id.view_select_car_city).performClick();
        CarServer.idleFor(300);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Only the picker's intent is checked; the picker itself does not run here.
        assertEquals(GeoSlideActivity.class.getName(), picker.getComponent().getClassName());
        // what the picker's city list does when Suzhou (Jiangsu, province 10) is tapped
        LocationUtil.get().updateUsedCity(activity, new CurrentCity(new City(221L, "suzhou", "苏州", "sz", 10L, "江苏")));
        // Pausing and resuming stands in for coming back from the picker. No result is delivered,
        // so the page must read the used city again on resume.
        controller.pause().resume();
        CarServer.idleFor(500);

        assertEquals("苏州", ((TextView) activity.findViewById(R.id.text_car_city)).getText().toString());
        // Suzhou is in province 10, Jiangsu, so the mark switches to 苏 and replaces the old one
        // rather than being added to it.
        assertEquals("苏", plate.getText().toString());
    }
}
