/*
 * Drives the series image page against CarServer's canned JSON, building the activity each time
 * from the extras its opener sets. Each test waits with CarServer.await for the expected request,
 * idles the main looper so answers from worker threads land, then reads views. It checks the pager
 * built from the summary's categories, the state shown when the summary is refused, and the path
 * from a tapped picture in a category list to the gallery that tap starts. setUp registers answers
 * and starts the server before each test, and tearDown stops it so the next start can bind port
 * 18080 again.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.R;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The series image page asks for the series' image summary and shows one tab per image category; the
 * picture tapped in a category opens the gallery of the category's images at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarImageSummaryActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // Answers are matched by path prefix in insertion order, and the first match wins. So the
        // first-page prefix with id=77&offset=0& must come before the bare imageList prefix, which
        // would otherwise answer every page. The summary's categories hold no images; the three
        // pictures come only from the first imageList page, in category 1.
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

        // await polls for up to ten seconds and returns null on timeout, so the message carries
        // every path seen, for diagnosis.
        RecordedRequest summary = net.await("/appinterface/Car/imageSummary");
        assertNotNull("the image summary is requested: " + net.paths(), summary);
        assertEquals("77", summary.getRequestUrl().queryParameter("id"));
        // The answer arrives off the main thread; idling lets its posted callbacks build the tabs
        // before the views are read.
        CarServer.idleFor(800);

        ViewPager pager = activity.findViewById(R.id.vp);
        // One page per entry in the summary's imageCategoryList: Exterior and Interior give 2.
        assertEquals(2, pager.getAdapter().getCount());
        // The extra Int matches the second category's shortName, so the pager opens on that page
        // and not on the first.
        assertEquals("Int", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        // findText returns only shown views, so the unselected first tab's title must be visible
        // too.
        assertNotNull(CarServer.findText(activity.findViewById(R.id.stl), "Ext"));
        assertEquals(activity.getString(R.string.text_all_car_series),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void refusedSummaryShowsTheFailure() throws Exception {
        // The server answers, but refuses the request.
        net.answer("/appinterface/Car/imageSummary", "{\"status\":0,\"msg\":\"No images\",\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarImageSummaryActivity.class)
                .putExtra("key_type", 1).putExtra("series_id", 77L).putExtra("series_name", "Orion")
                .putExtra("tab_position_name", "Int");
        CarImageSummaryActivity activity = Robolectric.buildActivity(CarImageSummaryActivity.class, intent).setup().get();
        assertNotNull("the image summary is requested: " + net.paths(), net.await("/appinterface/Car/imageSummary"));
        CarServer.idleFor(800);

        // The page leaves its loading state for the failure state.
        MultiStateLayout msv = activity.findViewById(R.id.root_msv);
        assertEquals(2, msv.getState());
    }

    @Test
    public void tappedPictureOpensTheGalleryAtIt() throws Exception {
        // By the time a user reaches the gallery the app has resolved the city in use (the page looks it up again
        // on resume, which would drop a first lookup still running).
        final CurrentCity[] city = new CurrentCity[1];
        LocationUtil.OnCityByUsedListener known = c -> city[0] = c;
        LocationUtil.get().requestCityByUsed(RuntimeEnvironment.getApplication(), known);
        // At most 100 rounds of 50 ms, about five seconds; the loop stops once the city arrives
        // and carries on without it if it never does.
        for (int i = 0; i < 100 && city[0] == null; i++) CarServer.idleFor(50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarImageSummaryActivity.class)
                .putExtra("key_type", 1).putExtra("series_id", 77L).putExtra("series_name", "Orion")
                .putExtra("tab_position_name", "Ext");
        CarImageSummaryActivity summary = Robolectric.buildActivity(CarImageSummaryActivity.class, intent).setup().get();
        // The prefix includes the query start, so only series 77's first page matches; the
        // category is checked on its own below.
        RecordedRequest first = net.await("/appinterface/Car/imageList?id=77&offset=0&");
        assertNotNull("the category's pictures are requested: " + net.paths(), first);
        assertEquals("1", first.getRequestUrl().queryParameter("categoryId"));
        CarServer.idleFor(800);
        CarServer.saveScreen(summary, "30-car-images");

        RecyclerView pictures = null;
        // Category lists sit one level down, in the child fragment managers of the activity's
        // fragments. A list counts only with more than one item, because the header row alone
        // gives one; if several qualify, the last one found is kept.
        for (Fragment f : summary.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                RecyclerView rv = page instanceof CarImageListFragment ? page.requireView().findViewById(R.id.rv) : null;
                if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1) pictures = rv;
            }
        }
        assertNotNull("the category's pictures show", pictures);
        // The list's first row is its header; the second picture is the third row.
        RecyclerView.ViewHolder second = pictures.findViewHolderForAdapterPosition(2);
        assertNotNull(second);
        second.itemView.performClick();
        // Robolectric records the start instead of performing it, so the intent is read from the
        // activity's shadow.
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertNotNull("a picture opens the gallery", next);
        assertEquals(CarImageGalleryActivity.class.getName(), next.getComponent().getClassName());

        CarImageGalleryActivity gallery = Robolectric.buildActivity(CarImageGalleryActivity.class, next).setup().get();
        CarServer.idleFor(800);
        CarServer.saveScreen(gallery, "30-car-image-gallery");
        // The category's images are paged, starting at the tapped one.
        ViewPager images = gallery.findViewById(R.id.hvp);
        // The first page holds three images; later pages are answered with hasMore 0 and no list.
        assertTrue(images.getAdapter().getCount() >= 3);
        // The tapped row was adapter position 2, which is the second picture after the header, so
        // index 1 among the images.
        assertEquals(1, images.getCurrentItem());
    }
}
