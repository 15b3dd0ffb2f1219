package com.dorrorel.activity.ui.newcar;

import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 38: an owner review asks for its rid and shows who wrote it about which car. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSeriesReputationDetailFragmentTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/ver900/reputation/getReputation", "{\"status\":1,\"msg\":\"\",\"data\":{\"datainfo\":{"
                + "\"basic\":{\"rid\":\"555\",\"uid\":9,\"username\":\"Wang\",\"avater\":\"\",\"pserid\":77,\"psname\":\"Orion\","
                + "\"typeyear\":\"2026\",\"mname\":\"1.5T Deluxe\",\"saleType\":1,\"bare_price\":\"14.2\",\"buy_time\":\"2026-05\","
                + "\"create_time\":\"2026-11-02\",\"buy_city\":\"Capital\",\"milage\":\"3000\",\"fuel_consumption\":\"6.1\","
                + "\"electric_type\":0,\"average\":4.5,\"short_comment\":\"Quiet and roomy\",\"buy_dealer\":\"\"},"
                + "\"tag\":[],\"list\":[]}}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void reviewShowsItsAuthorAndCar() throws Exception {
        // As CarSeriesReputationDetailOpen(helper, rid, seriesId, seriesName, saleType) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", CarSeriesReputationDetailFragment.class.getName())
                .putExtra("key_rid", "555").putExtra("key_series_id", 77).putExtra("key_series_name", "Orion")
                .putExtra("series_sale_type", 1);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/ver900/reputation/getReputation");
        assertNotNull("the review is requested: " + net.paths(), request);
        assertEquals("555", request.getRequestUrl().queryParameter("rid"));
        CarServer.idleFor(500);
        CarServer.saveScreen(activity, "38-reputation");

        assertEquals("Wang", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Orion 2026 1.5T Deluxe", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("Quiet and roomy", ((TextView) activity.findViewById(R.id.tv_evaluate_content)).getText().toString());
    }
}
