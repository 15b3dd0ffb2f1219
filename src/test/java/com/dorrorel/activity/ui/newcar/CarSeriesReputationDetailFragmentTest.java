/*
 * Walks from a car series page to one owner review, with a local server answering the series
 * header, the series tail, the review list and the single review. The reviews channel is found by
 * searching the fragment managers, and its list is scrolled until the wanted rows are on screen.
 * Tapping a row yields an intent, which a fragment host then opens. The detail page's request must
 * carry the tapped review's rid, and its header and review body are checked on screen, with
 * screenshots saved along the way.
 */
package com.dorrorel.activity.ui.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement;
import com.dorrorel.activity.ui.cars.CarSeriesActivity;
import com.dorrorel.activity.ui.cars.CarServer;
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
 * The series page's reviews channel lists the owner reviews under their tags; a review asks for its rid and
 * shows who wrote it about which car.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSeriesReputationDetailFragmentTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // The key ends with '?', unlike the getReputationList path, which has List right after
        // getReputation. The header answer lists a single channel, type 2, and the list answer
        // holds two reviews: Wang's with rid 555 and Li's with rid 556.
        net.answer("/ver900/reputation/getReputation?", "{\"status\":1,\"msg\":\"\",\"data\":{\"datainfo\":{"
                + "\"basic\":{\"rid\":\"555\",\"uid\":9,\"username\":\"Wang\",\"avater\":\"\",\"pserid\":77,\"psname\":\"Orion\","
                + "\"typeyear\":\"2026\",\"mname\":\"1.5T Deluxe\",\"saleType\":1,\"bare_price\":\"14.2\",\"buy_time\":\"2026-05\","
                + "\"create_time\":\"2026-11-02\",\"buy_city\":\"Capital\",\"milage\":\"3000\",\"fuel_consumption\":\"6.1\","
                + "\"electric_type\":0,\"average\":4.5,\"short_comment\":\"Quiet and roomy\",\"buy_dealer\":\"\"},"
                + "\"tag\":[{\"wid\":22,\"ename\":\"最满意\"},{\"wid\":5,\"ename\":\"动力\"}],"
                + "\"list\":[{\"type\":1,\"create_time\":\"2026-11-02\",\"fuel_consumption\":\"6.1\",\"milage\":3000,\"label\":["
                + "{\"wid\":22,\"ename\":\"最满意\",\"comment\":\"Quiet cabin and a smooth gearbox\"},"
                + "{\"wid\":23,\"ename\":\"最不满意\",\"comment\":\"The boot is small\"},"
                + "{\"wid\":5,\"ename\":\"动力\",\"score\":4,\"comment\":\"Strong at low revs\"}]}]}}}")
                .answer("/newcar/SeriesDetail/seriesHeader", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesName\":\"Orion\",\"saleType\":1,"
                + "\"level\":\"Compact SUV\",\"tvLink\":\"\",\"toolist\":[],\"channel\":[{\"type\":2,\"name\":\"口碑\"}]}}")
                .answer("/newcar/SeriesDetail/seriesTail", "{\"status\":1,\"msg\":\"\",\"data\":{}}")
                .answer("/ver900/reputation/getReputationList", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,"
                + "\"score\":{\"average_core\":\"4.5\",\"fen\":[{\"name\":\"动力\",\"score\":\"4.6\"},{\"name\":\"空间\",\"score\":\"4.2\"},"
                + "{\"name\":\"油耗\",\"score\":\"4.4\"}]},\"keyList\":[],"
                + "\"tag\":[{\"name\":\"全部\",\"wid\":0},{\"name\":\"满意\",\"wid\":1}],\"list\":["
                + "{\"rid\":\"555\",\"uid\":9,\"username\":\"Wang\",\"avater\":\"\",\"psname\":\"Orion\",\"typeyear\":\"2026\",\"mname\":\"1.5T Deluxe\","
                + "\"bare_price\":\"14.2\",\"buy_time\":\"2026-05\",\"create_time\":\"2026-11-02\",\"fuel_consumption\":\"6.1\",\"mileage\":\"3000\",\"comment\":[]},"
                + "{\"rid\":\"556\",\"uid\":10,\"username\":\"Li\",\"avater\":\"\",\"psname\":\"Orion\",\"typeyear\":\"2026\",\"mname\":\"2.0T Sport\","
                + "\"bare_price\":\"17.5\",\"buy_time\":\"2026-06\",\"create_time\":\"2026-11-05\",\"fuel_consumption\":\"7.4\",\"mileage\":\"1200\",\"comment\":[]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void reviewShowsItsAuthorAndCar() throws Exception {
        // The series page's reviews channel lists the reviews under their tags; the user scrolls the header away and
        // taps Wang's review.
        Intent seriesIntent = new Intent(RuntimeEnvironment.getApplication(), CarSeriesActivity.class)
                .putExtra("id", 77L).putExtra("name", "Orion");
        // Sets up the series page for series 77, the same pserid the single review answer carries.
        CarSeriesActivity series = Robolectric.buildActivity(CarSeriesActivity.class, seriesIntent).setup().get();
        // The message adds net.paths() for diagnosis when the review list was never requested.
        assertNotNull("the reviews are requested: " + net.paths(), net.await("/ver900/reputation/getReputationList"));
        CarServer.idleFor(800);
        HeaderScrollView header = series.findViewById(R.id.scroll_view);
        // Scrolls the outer view to its maximum offset, so the header is out of the way of the
        // tabs and the list.
        header.scrollTo(0, header.getMaxY());
        CarServer.idleFor(300);
        CarServer.saveScreen(series, "38-reputation-list");
        RecyclerView reviews = reviewList(series.getSupportFragmentManager());
        assertTrue("the tags show", CarServer.onScreen(CarServer.findText(series.findViewById(R.id.stl_car_public_tab), "满意")));
        // 4.5 is the average_core of the list answer's score block.
        assertTrue(CarServer.onScreen(CarServer.findText(reviews, "4.5")));
        TextView wang = scrolledTo(reviews, "Wang");
        assertTrue("the reviews show", CarServer.onScreen(wang));
        // findContainingItemView gives the whole row holding the name, and that row takes the
        // click.
        reviews.findContainingItemView(wang).performClick();
        Intent intent = shadowOf(series).getNextStartedActivity();
        // Li's row can still be scrolled into view, so the list shows both reviews, not only the
        // tapped one.
        assertTrue(CarServer.onScreen(scrolledTo(reviews, "Li")));
        assertNotNull("a review opens", intent);
        // The intent targets the fragment host and names the detail fragment in its class_name
        // extra.
        assertEquals(CarSeriesReputationDetailFragment.class.getName(), intent.getStringExtra("class_name"));

        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/ver900/reputation/getReputation?");
        assertNotNull("the review is requested: " + net.paths(), request);
        // rid 555 is Wang's review, the row tapped above; Li's 556 would fail.
        assertEquals("555", request.getRequestUrl().queryParameter("rid"));
        CarServer.idleFor(500);
        CarServer.saveScreen(activity, "38-reputation");

        assertEquals("Wang", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The psname, typeyear and mname of the basic block, joined by single spaces.
        assertEquals("Orion 2026 1.5T Deluxe", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        TextView comment = activity.findViewById(R.id.tv_evaluate_content);
        assertEquals("Quiet and roomy", comment.getText().toString());
        assertTrue("the review shows", CarServer.onScreen(comment));
        assertTrue(CarServer.onScreen(activity.findViewById(R.id.tv_car_name)));
        // The bare_price of 14.2, shown with the 万 suffix.
        assertTrue(CarServer.onScreen(CarServer.findText(activity.findViewById(R.id.msv), "14.2万")));

        // The reader scrolls the header away to the review itself, under its tags.
        HeaderScrollView page = activity.findViewById(R.id.scroll_view);
        // The detail page has the same header scroll view; scrolling it all the way brings the tag
        // strip and the review body into view.
        page.scrollTo(0, page.getMaxY());
        CarServer.idleFor(300);
        CarServer.saveScreen(activity, "38-reputation-body");
        View body = activity.findViewById(R.id.rv);
        // 动力 is one of the detail's two tags (wid 5) and also one of the labels in its list entry.
        assertTrue("the tags show", CarServer.onScreen(CarServer.findText(activity.findViewById(R.id.stl), "动力")));
        assertTrue("the review's texts show", CarServer.onScreen(CarServer.findText(body, "Quiet cabin and a smooth gearbox")));
        assertTrue(CarServer.onScreen(CarServer.findText(body, "The boot is small")));
        // All three labels of the single list entry must show: the most satisfied text, the least
        // satisfied text and the one under 动力 with score 4.
        assertTrue(CarServer.onScreen(CarServer.findText(body, "Strong at low revs")));
    }

    /** The shown text of the list, scrolling the list down (as the reader does) until it is on screen. */
    private static TextView scrolledTo(RecyclerView list, String text) throws InterruptedException {
        // The text is looked up again after each step, because scrolling can bind it to a
        // different row view.
        TextView found = CarServer.findText(list, text);
        // At most six steps of 100 px, 600 px in all. If the text is still off screen, the last
        // view found is returned and the caller's onScreen check fails.
        for (int i = 0; i < 6 && !CarServer.onScreen(found); i++) {
            list.scrollBy(0, 100);
            CarServer.idleFor(100);
            found = CarServer.findText(list, text);
        }
        return found;
    }

    /** The review list of the series page's reviews channel. */
    private static RecyclerView reviewList(FragmentManager fragments) {
        // Depth first: a visible review list fragment returns its rv at once; otherwise the
        // children of each fragment are searched. Null when none is found.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof CarPublicPraiseListFragement && f.isVisible()) return f.requireView().findViewById(R.id.rv);
            RecyclerView found = reviewList(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
