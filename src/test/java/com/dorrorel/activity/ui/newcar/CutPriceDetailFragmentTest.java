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
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 34: a discount asks for the model at the dealer and shows the model, its price now and the dealer. */
@RunWith(RobolectricTestRunner.class)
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
}
