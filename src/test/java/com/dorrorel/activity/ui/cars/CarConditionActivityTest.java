package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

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
 * Job 31: the condition screen counts the series that match; picking a country asks again with it, and the result
 * button lists the matching series.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarConditionActivityTest {

    private final CarServer net = new CarServer();

    private CarConditionActivity open(int seriesFound) throws Exception {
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
        RecyclerView.ViewHolder second = countries.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        second.itemView.performClick();
        CarServer.idleFor(500);

        List<RecordedRequest> asked = net.requests("/appinterface/Car/conditionResult");
        assertEquals(2, asked.size());
        assertEquals("", asked.get(0).getRequestUrl().queryParameter("nation"));
        assertEquals("the second country's code", "2", asked.get(1).getRequestUrl().queryParameter("nation"));
        CarServer.saveScreen(activity, "31-car-condition");

        // The result button lists the matching series.
        activity.findViewById(R.id.btn_checkout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the result page opens", next);
        FragmentActivity result = (FragmentActivity) Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        CarServer.idleFor(800);
        assertEquals("the result page asks for the series: " + net.paths(), 3, net.requests("/appinterface/Car/conditionResult").size());
        CarServer.saveScreen(result, "31-car-condition-result");
        View list = result.findViewById(com.dorrorel.comp.db.R.id.rv);
        assertNotNull(CarServer.findText(list, "Orion"));
        assertNotNull(CarServer.findText(list, "Lyra"));
    }

    @Test
    public void noMatchingSeriesDisablesTheResultButton() throws Exception {
        CarConditionActivity activity = open(0);

        Button button = activity.findViewById(R.id.btn_checkout);
        assertEquals(activity.getString(R.string.text_car_condition_no_result), button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
