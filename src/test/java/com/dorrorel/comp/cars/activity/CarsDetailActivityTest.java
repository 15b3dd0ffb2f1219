/*
 * Tests the cars full-info screens under Robolectric against a CarServer instance. Each test
 * registers canned JSON for a path with net.answer, then checks the requests with await and
 * requests and the views with findText, onScreen and tableShows. setUp registers a one-model
 * full-info answer for series 77 and starts the server; tearDown stops it. One test follows the
 * route into the detail page and on into the model page. Another replaces the answer with a
 * failure and taps retry. The last opens the parameters page from a model page and checks both
 * models side by side.
 */
package com.dorrorel.comp.cars.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrorel.activity.ui.cars.CarInfoActivityV2;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.cars.CompareResultActivity;
import com.dorrorel.comp.cars.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-info page opened by its route asks for the series it names and shows its first model, whose
 * page shows its text and picture categories, or on a server error the retry; the model page's parameters item opens the parameters of the series' models side by side.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarsDetailActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh CarServer; the request
     * counts of 2 below rely on that.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // One basic entry for series 77, model 9001, year 2026, with 12 pictures and two type_info
        // categories; start is called on what answer returns, so the answer is in place before the
        // server starts.
        net.answer("/ver851/Wholeinfo/getWholeInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"total\":1,\"mid_status\":1,\"ser_status\":1,"
                + "\"basic\":[{\"serid\":77,\"mid\":9001,\"year\":2026,\"name\":\"Orion\",\"img_total\":12,\"title\":\"1.5T Deluxe\","
                + "\"img_url\":\"\",\"img_size\":0,\"content\":\"Roomy cabin, quiet engine\"}],\"img_list\":[],"
                + "\"type_info\":[{\"name\":\"外观\",\"id\":1},{\"name\":\"前排\",\"id\":2}],\"compete_info\":[]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void routeOpensTheSeriesItNames() throws Exception {
        // The route carries its arguments as URL-encoded JSON in the params query, and cars_id
        // names the series to ask for.
        String params = URLEncoder.encode("{\"cars_id\":77,\"cars_name\":\"Orion\"}", "UTF-8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsDetailActivity.class)
                .setData(Uri.parse("app://carsall/carsDetail?params=" + params));
        CarsDetailActivity activity = Robolectric.buildActivity(CarsDetailActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/ver851/Wholeinfo/getWholeInfo");
        assertNotNull("the full info is requested: " + net.paths(), request);
        // seriesId comes from cars_id 77, and carId is 0 because the route names no model.
        assertEquals("77", request.getRequestUrl().queryParameter("seriesId"));
        assertEquals("0", request.getRequestUrl().queryParameter("carId"));
        CarServer.idleFor(500);
        CarServer.saveScreen(activity, "28-cars-detail");

        TextView name = activity.findViewById(R.id.tv_name);
        // The name joins the entry's year and title, 2026 and 1.5T Deluxe; tv_num shows img_total
        // 12.
        assertEquals("2026款 1.5T Deluxe", name.getText().toString());
        assertTrue("the model shows on the page", CarServer.onScreen(name));
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // The series name Orion with a fixed suffix, found anywhere under the parent view.
        assertTrue(CarServer.onScreen(CarServer.findText(activity.findViewById(R.id.parent), "Orion全车详解")));

        // The detail link opens the model's page: its text and picture categories.
        activity.findViewById(R.id.tv_special).performClick();
        // The model page is built from the intent the detail link started, so its extras arrive as
        // sent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the model's page opens", next);
        CarsDetailNextActivity model = Robolectric.buildActivity(CarsDetailNextActivity.class, next).setup().get();
        CarServer.idleFor(500);
        // Two full-info requests: one from the detail page and one from the model page.
        assertEquals("the model's page asks for the series again", 2, net.requests("/ver851/Wholeinfo/getWholeInfo").size());
        CarServer.saveScreen(model, "28-cars-detail-next");
        View page = model.findViewById(R.id.parent);
        assertTrue(CarServer.onScreen(CarServer.findText(page, "Roomy cabin, quiet engine")));
        // Both category names come from type_info.
        assertTrue(CarServer.onScreen(CarServer.findText(page, "外观")));
        assertTrue(CarServer.onScreen(CarServer.findText(page, "前排")));
    }

    @Test
    public void serverErrorShowsTheRetry() throws Exception {
        // Registered after setUp's answer for the same path, which the test expects to replace it:
        // status 0 with null data.
        net.answer("/ver851/Wholeinfo/getWholeInfo", "{\"status\":0,\"msg\":\"busy\",\"data\":null}");
        String params = URLEncoder.encode("{\"cars_id\":77,\"cars_name\":\"Orion\"}", "UTF-8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsDetailActivity.class)
                .setData(Uri.parse("app://carsall/carsDetail?params=" + params));
        CarsDetailActivity activity = Robolectric.buildActivity(CarsDetailActivity.class, intent).setup().get();
        assertNotNull(net.await("/ver851/Wholeinfo/getWholeInfo"));
        CarServer.idleFor(500);
        CarServer.saveScreen(activity, "28-cars-detail-failure");

        // Found by the retry string resource; the tap goes to the text's parent view.
        TextView retry = CarServer.findText(activity.findViewById(R.id.parent), activity.getString(com.dorrorel.activity.R.string.text_click_to_retry));
        assertTrue("the failure says to retry", CarServer.onScreen(retry));
        ((View) retry.getParent()).performClick();
        CarServer.idleFor(300);
        // One request from the first load plus one from the tap.
        assertEquals("a tap asks again", 2, net.requests("/ver851/Wholeinfo/getWholeInfo").size());
    }

    @Test
    public void modelPageOpensItsParametersSideBySide() throws Exception {
        // Two chained answers: the model info naming series 77, and a parameters table with two
        // models and two Basics rows, each row holding one value per model.
        net.answer("/appinterface/Car/info", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesId\":77,\"seriesName\":\"Orion\","
                + "\"carYear\":\"2026\",\"carName\":\"1.5T Deluxe\",\"guidePrice\":\"15.98\",\"saleType\":1}}")
                .answer("/ver904/Pconfig/getParamsConfig", "{\"status\":1,\"msg\":\"\",\"data\":{\"carsNum\":2,\"totalCount\":2,\"saleType\":1,"
                + "\"cars\":[{\"carId\":9001,\"carYear\":\"2026\",\"seriesName\":\"Orion\",\"carName\":\"1.5T Deluxe\",\"guidePrice\":\"15.98万\",\"saleType\":1,\"seriesId\":77},"
                + "{\"carId\":9002,\"carYear\":\"2026\",\"seriesName\":\"Orion\",\"carName\":\"2.0T Sport\",\"guidePrice\":\"18.98万\",\"saleType\":1,\"seriesId\":77}],"
                + "\"config\":[{\"groupName\":\"Basics\",\"configs\":[{\"name\":\"Engine\",\"value\":[\"1.5T 181hp\",\"2.0T 245hp\"]},"
                + "{\"name\":\"Gearbox\",\"value\":[\"7DCT\",\"8AT\"]}]}]}}");
        // The model page, as the series page opens it; its parameters item opens the parameters page.
        Intent model = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivityV2.class).putExtra("id", 9001L);
        // Built with only the model id 9001 as an extra.
        CarInfoActivityV2 info = Robolectric.buildActivity(CarInfoActivityV2.class, model).setup().get();
        assertNotNull(net.await("/appinterface/Car/info"));
        CarServer.idleFor(500);
        info.findViewById(com.dorrorel.activity.R.id.btn_params).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertNotNull("the parameters page opens", next);

        // Cast to FragmentActivity only to hold the built CompareResultActivity for the lookups
        // and the screenshot.
        FragmentActivity params = (FragmentActivity) Robolectric.buildActivity(CompareResultActivity.class, next).setup().get();
        RecordedRequest request = net.await("/ver904/Pconfig/getParamsConfig");
        assertNotNull("the parameters are requested: " + net.paths(), request);
        // seriesId 77 comes from the model info answer and carId 9001 from the model page's extra.
        assertEquals("77", request.getRequestUrl().queryParameter("seriesId"));
        assertEquals("9001", request.getRequestUrl().queryParameter("carId"));
        CarServer.idleFor(800);
        CarServer.saveScreen(params, "28-car-config");

        View page = params.findViewById(com.dorrorel.activity.R.id.msv);
        // The second model's name and its values 2.0T 245hp and 8AT show that both models are laid
        // out side by side.
        assertNotNull(CarServer.findText(page, "2.0T Sport"));
        assertTrue(CarServer.tableShows(page, "Engine"));
        assertTrue(CarServer.tableShows(page, "2.0T 245hp"));
        assertTrue(CarServer.tableShows(page, "8AT"));
    }
}
