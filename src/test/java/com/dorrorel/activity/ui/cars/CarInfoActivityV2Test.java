/*
 * Checks that the model page, built with a model id extra, requests /appinterface/Car/info with
 * that id and fills its views from CarServer's single canned answer. The test asserts the joined
 * year and name, the guide price, and both 4S dealers on the page's pager.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.activity.R;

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

/** A model page asks for the model's info and shows its year, name, guide price and 4S dealers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarInfoActivityV2Test {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // One answer serves the whole page. Its two dealers carry different names so that each one
        // can be looked for separately.
        net.answer("/appinterface/Car/info", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesId\":77,\"seriesName\":\"Orion\","
                + "\"carYear\":\"2026\",\"carName\":\"1.5T Deluxe\",\"guidePrice\":\"15.98\",\"localPrice\":\"14.88\",\"saleType\":1,"
                + "\"displacement\":\"1.5T\",\"transmission\":\"7DCT\",\"imageCount\":36,\"dealerList\":["
                + "{\"dealerId\":1,\"shortName\":\"North 4S\",\"address\":\"1 North Rd\",\"type\":1,\"price\":\"14.88\",\"telephone\":\"4000000001\",\"isAuthed\":1},"
                + "{\"dealerId\":3,\"shortName\":\"South 4S\",\"address\":\"3 South Rd\",\"type\":1,\"price\":\"15.28\",\"telephone\":\"4000000003\",\"isAuthed\":1}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void modelPageShowsTheModelAskedFor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivityV2.class).putExtra("id", 9001L);
        CarInfoActivityV2 activity = Robolectric.buildActivity(CarInfoActivityV2.class, intent).setup().get();

        RecordedRequest request = net.await("/appinterface/Car/info");
        assertNotNull("the model is requested: " + net.paths(), request);
        // The long extra 9001 must reach the request as the id query parameter.
        assertEquals("9001", request.getRequestUrl().queryParameter("id"));
        CarServer.idleFor(800);
        CarServer.saveScreen(activity, "27-car-info");

        // Year and name are joined with one space: 2026 and 1.5T Deluxe give 2026 1.5T Deluxe.
        assertEquals("2026 1.5T Deluxe", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        // The guide price 15.98 is expected here, not the localPrice 14.88 that the same answer
        // also carries.
        assertEquals("15.98", ((TextView) activity.findViewById(R.id.tv_guide_price)).getText().toString());
        View page = activity.findViewById(R.id.vp);
        // findText skips views that are not shown, so each dealer must be visible on the pager's
        // current page, not just present in it.
        assertNotNull("the 4S dealers show on the dealer page", CarServer.findText(page, "North 4S"));
        assertNotNull(CarServer.findText(page, "South 4S"));
    }
}
