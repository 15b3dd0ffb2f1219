/*
 * Opens the favourites fragment inside a SlideActivity against a CarServer that returns two
 * series, then checks both names are on screen. It then hands the fragment a newer list directly
 * through onRefreshSuccess. One series in that list is new and one is shared, and the test checks
 * that the dropped series is no longer shown.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.data.entity.CarBrandsFavorite;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The car picker's favourites page lists the favourite series, and a newer list replaces the one shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarBrandsFavoriteFragmentTest {

    /**
     * A template for two entries; the format arguments fill them in order as id, name, id, name.
     */
    private static final String FAVORITES = "{\"hasMore\":0,\"carCount\":2,\"carList\":["
            + "{\"_id\":%d,\"type\":1,\"name\":\"%s\",\"price\":\"12.5万\"},{\"_id\":%d,\"type\":1,\"name\":\"%s\",\"price\":\"20万\"}]}";

    private final CarServer net = new CarServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void aNewerListReplacesTheOneShown() throws Exception {
        // The first list holds id 11 "Harbour Tourer" and id 12 "Ridge Wagon".
        net.answer("/appinterface/Favorite/seriesCars", "{\"status\":1,\"msg\":\"\",\"data\":" + String.format(FAVORITES, 11, "Harbour Tourer", 12, "Ridge Wagon") + "}").start();
        // as CarBrandsFavoriteFragment.open(helper, 0, 0) sends it from the car picker
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideActivity.class)
                .putExtra("class_name", CarBrandsFavoriteFragment.class.getName());
        SlideActivity activity = Robolectric.buildActivity(SlideActivity.class, intent).setup().get();
        // the drawer opens, and the page loads its list from the server
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(net.await("/appinterface/Favorite/seriesCars"));
        CarServer.idleFor(500);
        View page = activity.getWindow().getDecorView();
        assertNotNull(CarServer.findText(page, "Harbour Tourer"));
        assertNotNull(CarServer.findText(page, "Ridge Wagon"));
        CarServer.saveScreen(activity, "73-car-favourites");

        // what the presenter hands on when a later load brings a newer list
        ((CarBrandsFavoriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onRefreshSuccess(new Gson().fromJson(String.format(FAVORITES, 13, "Coast Runner", 11, "Harbour Tourer"), CarBrandsFavorite.class));
        CarServer.idleFor(300);
        assertNotNull(CarServer.findText(page, "Coast Runner"));
        // Harbour Tourer, id 11, is in both lists, while Ridge Wagon is only in the first. Its
        // absence shows the shown list was replaced rather than merged.
        assertNull("the older list is gone", CarServer.findText(page, "Ridge Wagon"));
    }
}
