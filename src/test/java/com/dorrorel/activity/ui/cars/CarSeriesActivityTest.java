package com.dorrorel.activity.ui.cars;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;

/** Job 26: a series page asks for its header and tail for the series and shows the series' name and class. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSeriesActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/newcar/SeriesDetail/seriesHeader", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesName\":\"Orion\","
                + "\"level\":\"Compact SUV\",\"displacement\":\"1.5T\",\"tvLink\":\"\",\"toolist\":[]}}")
                .answer("/newcar/SeriesDetail/seriesTail", "{\"status\":1,\"msg\":\"\",\"data\":{}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void seriesPageShowsTheSeriesAskedFor() throws Exception {
        // As toCarSeriesInfo(id, name) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSeriesActivity.class)
                .putExtra("id", 77L).putExtra("name", "Orion");
        CarSeriesActivity activity = Robolectric.buildActivity(CarSeriesActivity.class, intent).setup().get();

        RecordedRequest header = net.await("/newcar/SeriesDetail/seriesHeader");
        assertNotNull("the series header is requested: " + net.paths(), header);
        assertEquals("77", header.getRequestUrl().queryParameter("seriesId"));
        assertNotNull(net.await("/newcar/SeriesDetail/seriesTail"));
        CarServer.idleFor(800);
        CarServer.saveScreen(activity, "26-car-series");

        assertEquals("Orion", ((TextView) activity.findViewById(R.id.tv_car_series_header_name)).getText().toString());
        String info = ((TextView) activity.findViewById(R.id.tv_car_series_header_info)).getText().toString();
        assertTrue(info, info.contains("Compact SUV") && info.contains("1.5T"));
    }
}
