package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.R;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;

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

/**
 * Job 30: the series image page asks for the series' image summary and shows one tab per image category; the
 * gallery asks for the category's images and opens at the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class CarImageSummaryActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/appinterface/Car/imageSummary", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"colorList\":[{\"colorId\":5,\"colorName\":\"Ruby\",\"color\":\"#aa0000\"}],"
                + "\"imageCategoryList\":[{\"categoryId\":1,\"categoryName\":\"Exterior\",\"shortName\":\"Ext\",\"imageCount\":0,\"imageList\":[]},"
                + "{\"categoryId\":2,\"categoryName\":\"Interior\",\"shortName\":\"Int\",\"imageCount\":0,\"imageList\":[]}]}}")
                .answer("/appinterface/Car/imageList?id=77&offset=0&", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"seriesName\":\"Orion\","
                + "\"categoryList\":[{\"categoryId\":1,\"categoryName\":\"Exterior\",\"shortName\":\"Ext\"}],"
                + "\"imageCategoryList\":[{\"categoryId\":1,\"categoryName\":\"Exterior\",\"shortName\":\"Ext\",\"imageCount\":3,\"imageList\":["
                + "{\"imgId\":901,\"imageBig\":\"http://127.0.0.1:18080/i/901.jpg\"},{\"imgId\":902,\"imageBig\":\"http://127.0.0.1:18080/i/902.jpg\"},"
                + "{\"imgId\":903,\"imageBig\":\"http://127.0.0.1:18080/i/903.jpg\"}]}]}}")
                // Later pages: the category has no more images.
                .answer("/appinterface/Car/imageList", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void imagePageShowsTheSeriesCategories() throws Exception {
        // As CarImageSummaryFragment.open(helper, seriesId, seriesName, tabName) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarImageSummaryActivity.class)
                .putExtra("key_type", 1).putExtra("series_id", 77L).putExtra("series_name", "Orion")
                .putExtra("tab_position_name", "Int");
        CarImageSummaryActivity activity = Robolectric.buildActivity(CarImageSummaryActivity.class, intent).setup().get();

        RecordedRequest summary = net.await("/appinterface/Car/imageSummary");
        assertNotNull("the image summary is requested: " + net.paths(), summary);
        assertEquals("77", summary.getRequestUrl().queryParameter("id"));
        CarServer.idleFor(800);

        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Int", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        assertNotNull(CarServer.findText(activity.findViewById(R.id.stl), "Ext"));
        assertEquals(activity.getString(R.string.text_all_car_series),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void galleryOpensAtTheTappedImage() throws Exception {
        // By the time a user reaches the gallery the app has resolved the city in use (the page looks it up again
        // on resume, which would drop a first lookup still running).
        final CurrentCity[] city = new CurrentCity[1];
        LocationUtil.OnCityByUsedListener known = c -> city[0] = c;
        LocationUtil.get().requestCityByUsed(RuntimeEnvironment.getApplication(), known);
        for (int i = 0; i < 100 && city[0] == null; i++) CarServer.idleFor(50);
        // As CarImageGalleryFragment.open(helper, seriesId, imageId, carId, colorId, categoryId) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarImageGalleryActivity.class)
                .putExtra("key_from_type", CarImageGalleryFragment.TYPE_IMAGE_SUMMARY).putExtra("series_id", 77L)
                .putExtra("series_name", "").putExtra("car_id", 0L).putExtra("color_id", 0L).putExtra("category_id", 1L)
                .putExtra("car_name", "").putExtra("key_image_id", 902L);
        CarImageGalleryActivity activity = Robolectric.buildActivity(CarImageGalleryActivity.class, intent).setup().get();

        RecordedRequest list = net.await("/appinterface/Car/imageList");
        assertNotNull("the image list is requested: " + net.paths(), list);
        assertEquals("77", list.getRequestUrl().queryParameter("id"));
        assertEquals("1", list.getRequestUrl().queryParameter("categoryId"));
        CarServer.idleFor(800);

        // The category's images are paged, starting at the tapped one.
        ViewPager images = activity.findViewById(R.id.hvp);
        assertEquals(3, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
    }
}
