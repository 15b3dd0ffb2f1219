/*
 * Opens a series page from id and name extras and checks that it requests both the header and the
 * tail for that series, then shows the name and class. The test then scrolls the header away,
 * finds the model list by searching nested fragments, and checks the category tabs. It scrolls the
 * list until the second model shows, taps it, and reads the id from the intent the tap starts.
 * CarServer serves the header JSON, with two categories and two models, and an empty tail.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew;
import com.dorrorel.comp.views.scroll.HeaderScrollView;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * A series page asks for its header and tail for the series and shows the series' name and class; under the
 * header its models are listed by tab, and a model opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSeriesActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // Model 9002 is listed under both categories, while 9001 is only in the first. The tail
        // answers with empty data, since only its request is checked.
        net.answer("/newcar/SeriesDetail/seriesHeader", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesName\":\"Orion\","
                + "\"level\":\"Compact SUV\",\"displacement\":\"1.5T\",\"tvLink\":\"\",\"toolist\":[],"
                + "\"channel\":[{\"type\":1,\"name\":\"车型\"}],"
                + "\"seriesInfo\":[{\"seriesName\":\"Orion\",\"saleCarCount\":\"2\",\"isCurrentCar\":1,\"categoryList\":["
                + "{\"categoryName\":\"全部\",\"subSeriesList\":[{\"sectionName\":\"2026款\",\"carList\":["
                + "{\"carId\":9001,\"carYear\":\"2026\",\"carName\":\"1.5T Deluxe\",\"guidePrice\":\"15.98万\",\"saleType\":1},"
                + "{\"carId\":9002,\"carYear\":\"2026\",\"carName\":\"2.0T Sport\",\"guidePrice\":\"18.98万\",\"saleType\":1}]}]},"
                + "{\"categoryName\":\"2.0T\",\"subSeriesList\":[{\"sectionName\":\"2026款\",\"carList\":["
                + "{\"carId\":9002,\"carYear\":\"2026\",\"carName\":\"2.0T Sport\",\"guidePrice\":\"18.98万\",\"saleType\":1}]}]}]}]}}")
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
        // The id extra 77 must reach the header request as the seriesId parameter.
        assertEquals("77", header.getRequestUrl().queryParameter("seriesId"));
        // The tail must be requested as well; await returns null after ten seconds if it never is.
        assertNotNull(net.await("/newcar/SeriesDetail/seriesTail"));
        CarServer.idleFor(800);
        CarServer.saveScreen(activity, "26-car-series");

        assertEquals("Orion", ((TextView) activity.findViewById(R.id.tv_car_series_header_name)).getText().toString());
        String info = ((TextView) activity.findViewById(R.id.tv_car_series_header_info)).getText().toString();
        // The info line must hold both the level and the displacement from the header answer.
        assertTrue(info, info.contains("Compact SUV") && info.contains("1.5T"));

        // The user scrolls the header away: the models are listed under their tabs, and a model opens its page.
        HeaderScrollView page = activity.findViewById(R.id.scroll_view);
        // Scrolling to the view's maximum moves the header off and brings the tabbed model list
        // into view.
        page.scrollTo(0, page.getMaxY());
        CarServer.idleFor(300);
        CarServer.saveScreen(activity, "26-car-series-models");
        RecyclerView models = modelList(activity.getSupportFragmentManager());
        // The tab container is looked up under the list's grandparent, so the tabs checked are the
        // ones for this list.
        View tabs = ((View) models.getParent().getParent()).findViewById(R.id.top_container);
        assertTrue("the tabs of the models show", CarServer.onScreen(CarServer.findText(tabs, "全部")));
        assertTrue(CarServer.onScreen(CarServer.findText(models, "2026 1.5T Deluxe")));
        TextView sport = CarServer.findText(models, "2026 2.0T Sport");
        // At most four scrolls of 100 px. The row is looked up again after each one, because
        // scrolling can rebind rows and leave the earlier view no longer shown.
        for (int i = 0; i < 4 && !CarServer.onScreen(sport); i++) {
            models.scrollBy(0, 100);
            CarServer.idleFor(100);
            sport = CarServer.findText(models, "2026 2.0T Sport");
        }
        assertTrue("the models show", CarServer.onScreen(sport));
        // The click goes to the whole row that holds the text, not to the TextView alone.
        models.findContainingItemView(sport).performClick();
        Intent model = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a model opens its page", model);
        // The started intent must carry the tapped model's id, 9002; the default of 0 shows that
        // the extra is missing.
        assertEquals(9002L, model.getLongExtra("id", 0));
    }

    /** The model list of the series page's car channel. */
    private static RecyclerView modelList(FragmentManager fragments) {
        // A depth-first search through each fragment and its child fragments that returns the rv
        // of the first car channel fragment it finds, or null if there is none.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof CarSeriesCarChannelFragmentNew) return f.requireView().findViewById(R.id.rv);
            RecyclerView found = modelList(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
