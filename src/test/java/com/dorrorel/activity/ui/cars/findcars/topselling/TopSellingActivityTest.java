/*
 * Drives the sales-ranking screen in Robolectric against a stubbed server, checking both the
 * request the screen sends and what it then shows. setUp registers one canned ranking reply before
 * each test, and tearDown stops the server. The test opens the screen from the intent built for
 * its route and waits for the ranking request. It checks that request's paging and type
 * parameters, idles so the reply can be handled, and then reads the adapter, the drawn rows and
 * the date filter.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.comp.navigator.groups.AppPathsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The sales ranking asks for its first page of 20 and lists the ranked series. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopSellingActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // The reply holds three list entries in order 1 to 3 with hasMore 0, so the adapter should
        // end up with exactly three items.
        net.answer("/ver920/ranking/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"isShowMenu\":true,"
                + "\"dateArr\":[\"2026-11\",\"2026-10\"],\"list\":["
                + "{\"order\":1,\"pserid\":11,\"imgUrl\":\"\",\"pName\":\"Alpha\",\"price\":\"12.3\"},"
                + "{\"order\":2,\"pserid\":12,\"imgUrl\":\"\",\"pName\":\"Beta\",\"price\":\"9.9\"},"
                + "{\"order\":3,\"pserid\":13,\"imgUrl\":\"\",\"pName\":\"Gamma\",\"price\":\"20.1\"}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void rankingListsTheSeriesOfTheFirstPage() throws Exception {
        Intent intent = CarServer.opened(AppPathsKt::toTopSelling);
        TopSellingActivity activity = Robolectric.buildActivity(TopSellingActivity.class, intent).setup().get();

        // The parameters are read from the request the server recorded: offset 0 with limit 20 is
        // the first page of twenty, and carType is expected to be 0.
        RecordedRequest request = net.await("/ver920/ranking/index");
        assertNotNull("the ranking is requested: " + net.paths(), request);
        assertEquals("0", request.getRequestUrl().queryParameter("offset"));
        assertEquals("20", request.getRequestUrl().queryParameter("limit"));
        assertEquals("0", request.getRequestUrl().queryParameter("carType"));
        // Gives the reply time to be handled and reach the main thread before the list is
        // inspected.
        CarServer.idleFor(500);

        RecyclerView list = activity.findViewById(R.id.lrv);
        assertNotNull(list.getAdapter());
        // Index 1 is the second entry, with order 2, in the canned list.
        assertEquals(3, ((TopSellingAdapter) list.getAdapter()).getData().size());
        assertEquals("Beta", ((TopSellingAdapter) list.getAdapter()).getData().get(1).getPName());
        CarServer.saveScreen(activity, "33-top-selling");
        // The text lookups run on the rows the RecyclerView actually bound, not on the adapter's
        // data.
        assertNotNull("the rows show", CarServer.findText(list, "Alpha"));
        assertNotNull(CarServer.findText(list, "Gamma"));
        assertNotNull(CarServer.findText(list, "20.1"));
        // The first month offered becomes the date filter's text.
        assertEquals("2026-11", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
    }
}
