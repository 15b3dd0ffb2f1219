/*
 * Robolectric tests of the car picker screens against a local test server. Each step builds the
 * next activity from the intent the previous click recorded. Each step checks that intent's extras
 * and the query parameters of the request it sends. A picked result is caught by registering a
 * subscriber on the default EventBus only around the final click, and is then checked for ids
 * taken from the earlier pages. setUp answers the brand, series and model lists. The second and
 * third tests add answers for the route picker's brand, sub-brand and car-list endpoints before
 * building the screens that request them.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment;
import com.dorrorel.activity.ui.cars.findcars.carselector.view.BrandSelectorFragment;
import com.dorrorel.activity.ui.cars.findcars.carselector.view.CarSeriesSelectorFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSelectActivity;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.ui.pub.adapter.CarBrandsSlideAdapter;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.eventBus.EventCarBrand;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car picker lists the brands; a brand leads on to its series, keeping the car in hand, and a series to
 * its models, the one picked being the result; the brand picker
 * of the route /app/car_brands_select leads on to the brand's series, the one picked being the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSelectorActivityTest {

    /**
     * A new server for each test instance, started in setUp and stopped in tearDown.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // Arrow and Beacon come under separate letters. The series answer holds Orion 77 and Lyra
        // 78, and the model answer holds two Orion cars, 9001 and 9002.
        net.answer("/ver852/Brands/getBrandsList", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]},"
                + "{\"letter\":\"B\",\"brands\":[{\"brandId\":41,\"brandName\":\"Beacon\",\"brandIcon\":\"\",\"brandState\":2}]}]}}")
                .answer("/newcar/Brands/getBrandSeriesList", "{\"status\":1,\"msg\":\"\",\"data\":{\"saleSubBrandList\":[{\"subBrandName\":\"Beacon Motors\","
                        + "\"seriesList\":[{\"seriesId\":77,\"seriesName\":\"Orion\",\"guidePrice\":\"12.3-15.9万\",\"saleType\":1},"
                        + "{\"seriesId\":78,\"seriesName\":\"Lyra\",\"guidePrice\":\"9.8-11.2万\",\"saleType\":1}]}]}}")
                .answer("/newcar/Car/getModelList", "{\"status\":1,\"msg\":\"\",\"data\":{\"subSeriesList\":[{\"subSeriesName\":\"Orion\",\"subSeriesId\":770,"
                        + "\"carList\":[{\"carId\":9001,\"carYear\":\"2026\",\"carName\":\"1.5T Deluxe\",\"seriesName\":\"Orion\",\"guidePrice\":\"15.98万\",\"saleType\":1},"
                        + "{\"carId\":9002,\"carYear\":\"2026\",\"carName\":\"2.0T Sport\",\"seriesName\":\"Orion\",\"guidePrice\":\"18.98万\",\"saleType\":1}]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void brandLeadsToItsSeries() throws Exception {
        // As BrandSelectorFragment.open(helper, carId) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSelectorActivity.class)
                .putExtra("class_name", BrandSelectorFragment.class.getName()).putExtra("CAR_ID", 9001L);
        // CAR_ID 9001 is expected to come back unchanged on the series intent below, so it must
        // survive the brand click.
        CarSelectorActivity activity = Robolectric.buildActivity(CarSelectorActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/ver852/Brands/getBrandsList");
        assertNotNull("the brands are requested: " + net.paths(), request);
        CarServer.idleFor(500);

        CarServer.saveScreen(activity, "32-car-selector-brands");
        RecyclerView rv = activity.findViewById(com.dorrorel.activity.R.id.rv);
        // The adapter mixes other items with CarBrand items, so only a CarBrand named Beacon
        // counts. If none is found, beacon stays -1.
        int beacon = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            Object item = ((com.dorrorel.activity.ui.cars.findcars.carselector.adapter.BrandSelectorAdapter) rv.getAdapter()).getItem(i);
            if (item instanceof CarBrand && "Beacon".equals(((CarBrand) item).getName())) beacon = i;
        }
        // Scrolling first lets the row be laid out, since findViewHolderForAdapterPosition gives
        // null for a row that is not bound.
        rv.scrollToPosition(beacon);
        CarServer.idleFor(200);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(beacon);
        assertNotNull("Beacon is listed", row);
        row.itemView.performClick();
        CarServer.idleFor(200);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a brand opens its series", next);
        assertEquals(CarSeriesSelectorFragment.class.getName(), next.getStringExtra("class_name"));
        // 41 is Beacon's brandId in the answer, so this ties the intent to the clicked row.
        assertEquals(41, next.getIntExtra("key_brand_id", 0));
        assertEquals(9001L, next.getLongExtra("CAR_ID", 0));

        // The brand's series are listed; a series leads on to its models, and the model picked is the result.
        CarSelectorActivity seriesPage = Robolectric.buildActivity(CarSelectorActivity.class, next).setup().get();
        RecordedRequest series = net.await("/newcar/Brands/getBrandSeriesList");
        assertNotNull("the series are requested: " + net.paths(), series);
        // The series request must carry brandId 41, the brand passed on from the first page.
        assertEquals("41", series.getRequestUrl().queryParameter("brandId"));
        CarServer.idleFor(500);
        RecyclerView seriesList = seriesPage.findViewById(com.dorrorel.activity.R.id.rv);
        assertNotNull(CarServer.findText(seriesList, "Lyra"));
        CarServer.saveScreen(seriesPage, "32-car-selector-series");
        // findContainingItemView maps the Orion text view to its row, and the row is clicked
        // rather than the text.
        seriesList.findContainingItemView(CarServer.findText(seriesList, "Orion")).performClick();
        CarServer.idleFor(200);
        Intent models = shadowOf(seriesPage).getNextStartedActivity();
        assertNotNull("a series opens its models", models);

        CarSelectorActivity modelPage = Robolectric.buildActivity(CarSelectorActivity.class, models).setup().get();
        RecordedRequest asked = net.await("/newcar/Car/getModelList");
        assertNotNull("the models are requested: " + net.paths(), asked);
        // 77 is Orion's seriesId, so the model request is for the series that was clicked.
        assertEquals("77", asked.getRequestUrl().queryParameter("seriesId"));
        CarServer.idleFor(500);
        RecyclerView modelList = modelPage.findViewById(com.dorrorel.activity.R.id.rv);
        CarServer.saveScreen(modelPage, "32-car-selector-models");
        assertNotNull(CarServer.findText(modelList, "1.5T Deluxe"));
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The subscriber is registered only for this click, and the finally block removes it from
        // the shared default bus even if the click throws.
        try {
            modelList.findContainingItemView(CarServer.findText(modelList, "2.0T Sport")).performClick();
            CarServer.idleFor(200);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertNotNull("the model picked is handed back", picked.result);
        // The result carries ids from all three pages: brand 41, series 77 and car 9002, the 2.0T
        // Sport that was clicked.
        assertEquals(41, picked.result.getBrandId());
        assertEquals(77, picked.result.getSeriesId());
        assertEquals(9002, picked.result.getModelId());
    }

    public static class Picked {
        SelectResult result;

        @Subscribe
        public void on(SelectResult selected) {
            result = selected;
        }
    }

    @Test
    public void brandPickerOfTheRouteLeadsToTheBrandsSeries() throws Exception {
        // Adds an answer for the route picker's own brand endpoint, which differs from the one in
        // setUp. Its recommendation and search lists are empty.
        net.answer("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"A\",\"brands\":[{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2}]},"
                + "{\"letter\":\"B\",\"brands\":[{\"brandId\":41,\"brandName\":\"Beacon\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"toolist\":[]}}");
        // As club creation picks its car brand.
        Intent intent = CarServer.opened(from -> AppPathsKt.toCarBrandsSelect(from, 8, 0));
        CarBrandsSelectActivity picker = Robolectric.buildActivity(CarBrandsSelectActivity.class, intent).setup().get();
        // The picker slides in; it loads its brands once it is open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The brands request is awaited only after the looper has idled a second, when the picker
        // is open.
        assertNotNull("the brands are requested: " + net.paths(), net.await("/appinterface/Brands/list"));
        CarServer.idleFor(500);
        CarServer.saveScreen(picker, "32-car-brands-select");

        RecyclerView rv = picker.findViewById(com.dorrorel.activity.R.id.rv);
        assertNotNull("the brands show", CarServer.findText(rv, "Arrow"));
        int beacon = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            Object item = ((CarBrandsSlideAdapter) rv.getAdapter()).getItem(i);
            if (item instanceof CarBrand && "Beacon".equals(((CarBrand) item).getName())) beacon = i;
        }
        rv.scrollToPosition(beacon);
        CarServer.idleFor(200);
        rv.findViewHolderForAdapterPosition(beacon).itemView.performClick();
        CarServer.idleFor(200);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull("a brand opens its series", next);
        // The series page is named by class_name, CarSubBrandsFragment, and is hosted in
        // SlideActivity below.
        assertEquals(CarSubBrandsFragment.class.getName(), next.getStringExtra("class_name"));

        // The brand's series page slides in, lists its on-sale series by sub-brand, and the series picked is handed back.
        net.answer("/appinterface/Sub/brands", "{\"status\":1,\"msg\":\"\",\"data\":{\"brandInfo\":{\"bId\":41,\"brandName\":\"Beacon\"},"
                + "\"saleSubBrandList\":[{\"subBrandName\":\"Beacon Motors\",\"seriesNum\":2,\"seriesList\":["
                + "{\"seriesId\":77,\"seriesName\":\"Orion\",\"guidePrice\":\"12.3-15.9万\",\"saleType\":1},"
                + "{\"seriesId\":78,\"seriesName\":\"Lyra\",\"guidePrice\":\"9.8-11.2万\",\"saleType\":1}]}],\"unSaleSubBrandList\":[]}}");
        // The sub-brands answer was added just above so that it is in place before this activity
        // sends its request.
        SlideActivity seriesPage = Robolectric.buildActivity(SlideActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecordedRequest asked = net.await("/appinterface/Sub/brands");
        assertNotNull("the brand's series are requested: " + net.paths(), asked);
        assertEquals("41", asked.getRequestUrl().queryParameter("brandId"));
        CarServer.idleFor(500);
        CarServer.saveScreen(seriesPage, "32-car-sub-brands");
        android.view.View page = seriesPage.getWindow().getDecorView();
        // Both seriesNum and the length of seriesList are 2 in the answer, so the tab text holds
        // 2.
        assertTrue("the on-sale tab counts the series", CarServer.onScreen(CarServer.findText(page, "在售(2)")));
        assertTrue(CarServer.onScreen(CarServer.findText(page, "Lyra")));
        TextView orion = CarServer.findText(page, "Orion");
        assertTrue("the series show on the page", CarServer.onScreen(orion));
        SeriesPicked picked = new SeriesPicked();
        EventBus.getDefault().register(picked);
        try {
            ((RecyclerView) seriesPage.findViewById(com.dorrorel.activity.R.id.rv)).findContainingItemView(orion).performClick();
            CarServer.idleFor(200);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertNotNull("the series picked is handed back", picked.result);
        // The series comes back as an EventCarBrand with Orion's id and name from the answer.
        assertEquals(77, picked.result.getSeriesId());
        assertEquals("Orion", picked.result.getSeriesName());
    }

    @Test
    public void aSeriesModelsListUnderItsTitle() throws Exception {
        // The car-list answer holds one sub-series with two cars, 9001 and 9002.
        net.answer("/appinterface/Car/list", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesId\":77,\"seriesName\":\"Orion\","
                + "\"subSeriesList\":[{\"subSeriesName\":\"Orion 2026\",\"subSeriesId\":1,\"carList\":["
                + "{\"carId\":9001,\"carName\":\"1.5T Deluxe\",\"saleType\":1},{\"carId\":9002,\"carName\":\"2.0T Sport\",\"saleType\":1}]}]}}");
        // As the car picker's series page opens a series' models for the calculator's car row (path source 1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideActivity.class)
                .putExtra("class_name", CarListFragment.class.getName()).putExtra("id", 77L).putExtra("path_source", 1)
                .putExtra("sub", true).putExtra("checked_id", 9001L).putExtra("filter_type", 2);
        // The intent carries series id 77 and checked_id 9001 among its extras, as the existing
        // comment above describes.
        SlideActivity models = Robolectric.buildActivity(SlideActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull("the models are requested: " + net.paths(), net.await("/appinterface/Car/list"));
        CarServer.idleFor(500);
        CarServer.saveScreen(models, "32-car-list");

        android.view.View page = models.getWindow().getDecorView();
        TextView title = CarServer.findText(page, "车型列表");
        TextView sport = CarServer.findText(page, "2.0T Sport");
        // getLocationOnScreen fills x into index 0 and y into index 1. A smaller y is higher on
        // screen, so the title must start above the 2.0T Sport row.
        int[] titleAt = new int[2];
        int[] sportAt = new int[2];
        title.getLocationOnScreen(titleAt);
        sport.getLocationOnScreen(sportAt);
        assertTrue("the title sits over the models", CarServer.onScreen(sport) && titleAt[1] < sportAt[1]);
    }

    /**
     * Subscriber for EventCarBrand, used in the same way as Picked; result stays null until an
     * event is posted.
     */
    public static class SeriesPicked {
        EventCarBrand result;

        @Subscribe
        public void on(EventCarBrand picked) {
            result = picked;
        }
    }
}
