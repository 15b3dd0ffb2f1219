package com.dorrorel.comp.cars.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.comp.cars.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 28: the full-info page opened by its route asks for the series it names and shows its first model. */
@RunWith(RobolectricTestRunner.class)
public class CarsDetailActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/ver851/Wholeinfo/getWholeInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"total\":1,\"mid_status\":1,\"ser_status\":1,"
                + "\"basic\":[{\"serid\":77,\"mid\":9001,\"year\":2026,\"name\":\"Orion\",\"img_total\":12,\"title\":\"1.5T Deluxe\","
                + "\"img_url\":\"\",\"img_size\":0}],\"img_list\":[],\"type_info\":[],\"compete_info\":[]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void routeOpensTheSeriesItNames() throws Exception {
        String params = URLEncoder.encode("{\"cars_id\":77,\"cars_name\":\"Orion\"}", "UTF-8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsDetailActivity.class)
                .setData(Uri.parse("app://carsall/carsDetail?params=" + params));
        CarsDetailActivity activity = Robolectric.buildActivity(CarsDetailActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/ver851/Wholeinfo/getWholeInfo");
        assertNotNull("the full info is requested: " + net.paths(), request);
        assertEquals("77", request.getRequestUrl().queryParameter("seriesId"));
        assertEquals("0", request.getRequestUrl().queryParameter("carId"));
        CarServer.idleFor(500);

        assertEquals("2026款 1.5T Deluxe", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
    }
}
