package com.dorrorel.activity.ui.cars;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;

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
import static org.junit.Assert.assertNull;

/** Job 35: the dealer list asks for the series' dealers in the city and first lists the 4S shops. */
@RunWith(RobolectricTestRunner.class)
public class DealerListActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/appinterface/Dealer/list", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"dealerList\":["
                + "{\"dealerId\":1,\"shortName\":\"North 4S\",\"address\":\"1 North Rd\",\"type\":1,\"price\":\"12.3\",\"telephone\":\"4000000001\",\"isValid\":1},"
                + "{\"dealerId\":2,\"shortName\":\"Corner Cars\",\"address\":\"2 East Rd\",\"type\":2,\"price\":\"12.1\",\"telephone\":\"4000000002\",\"isValid\":1},"
                + "{\"dealerId\":3,\"shortName\":\"South 4S\",\"address\":\"3 South Rd\",\"type\":1,\"price\":\"12.5\",\"telephone\":\"4000000003\",\"isValid\":1}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void fourSDealersOfTheSeriesAreListed() throws Exception {
        // As DealerListFragment.open(helper, seriesId, seriesName) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealerListActivity.class)
                .putExtra("series_id", 77L).putExtra("series_name", "Orion");
        DealerListActivity activity = Robolectric.buildActivity(DealerListActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/appinterface/Dealer/list");
        assertNotNull("the dealers are requested: " + net.paths(), request);
        assertEquals("77", request.getRequestUrl().queryParameter("seriesId"));
        CarServer.idleFor(800);

        RecyclerView list = activity.findViewById(R.id.rv);
        assertNotNull("the dealer page is shown", list);
        assertNotNull(CarServer.findText(list, "North 4S"));
        assertNotNull(CarServer.findText(list, "South 4S"));
        assertNull("other dealers wait for the other filter", CarServer.findText(list, "Corner Cars"));
    }
}
