/*
 * Tests the lowest-price inquiry screen against a CarServer that gives canned answers for each
 * endpoint the page uses. open() builds the activity for series 77 and waits for its car and
 * dealer data, and submit() fills in name and phone, sets consent and presses submit. One test
 * checks the posted form body, one walks through the SMS code path that a single flagged number
 * triggers, and one checks that a bad number or missing consent sends no inquiry. Each test reads
 * what was sent through CarServer's await, requests and paths.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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

import java.net.URLDecoder;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Asking a series' lowest price fetches the encryption key, then posts the name, the
 * encrypted phone number, the series and the city; a number that the server wants verified is asked for an SMS
 * code first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskPriceActivityTest {

    /**
     * One CarServer per test instance; setUp configures and starts it and tearDown stops it.
     */
    private final CarServer net = new CarServer();

    /**
     * Gives every endpoint the page touches a canned reply: series 77 with two cars, two dealers
     * with ids 1 and 3, and a successful inquiry, and these ids reappear in the body assertions
     * below.
     */
    @Before
    public void setUp() throws Exception {
        // "0123456789abcdef", Base64-encoded, as the key service sends it.
        net.answer("/appinterface/Ask/encryptKey", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"aesKey\":\"MDLvPcS7Lhv6ZTFgE7GzHw==\"}}")
                .answer("/appinterface/Car/list", "{\"status\":1,\"msg\":\"\",\"data\":{\"seriesId\":77,\"seriesName\":\"Orion\","
                + "\"subSeriesList\":[{\"subSeriesName\":\"Orion 2026\",\"subSeriesId\":1,\"carList\":["
                + "{\"carId\":9001,\"carName\":\"1.5T Deluxe\",\"saleType\":1},{\"carId\":9002,\"carName\":\"2.0T Sport\",\"saleType\":1}]}]}}")
                .answer("/ver903/Dealers/recommendDealers", "{\"status\":1,\"msg\":\"\",\"data\":{\"is_show\":1,\"dealerList\":["
                + "{\"dealerId\":1,\"dealerName\":\"North 4S\",\"dealerAddress\":\"1 North Rd\",\"dealerType\":1,\"telephone\":\"4000000001\"},"
                + "{\"dealerId\":3,\"dealerName\":\"South 4S\",\"dealerAddress\":\"3 South Rd\",\"dealerType\":1,\"telephone\":\"4000000003\"}],\"otherdealerList\":[]}}")
                .answer("/appinterface/Ask/price", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"seriesName\":\"Orion\"}}")
                // One number needs an SMS code (state 1), and a code sent for it is right (state 1); others need none.
                .answer("/newcar/AskPrice/commitInquiry?mobile=13712345678", "{\"status\":1,\"msg\":\"\",\"data\":{\"state\":1}}")
                .answer("/newcar/AskPrice/commitInquiry", "{\"status\":1,\"msg\":\"\",\"data\":{\"state\":0}}")
                .answer("/newcar/AskPrice/sendCode", "{\"status\":1,\"msg\":\"\",\"data\":{\"status\":200,\"result\":\"ok\",\"msg\":\"\"}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    private AskPriceActivity open() throws Exception {
        // Series 77, province 1 and city 2 passed here come back as seriesId=77, provinceId=1 and
        // cityId=2 in the posted body.
        Intent intent = CarServer.opened(from -> AppPathsKt.toAskPrice(from, 77L, "Orion", 1L, "Capital", 2L, "", 2));
        AskPriceActivity activity = Robolectric.buildActivity(AskPriceActivity.class, intent).setup().get();
        // Gives the car list and dealer requests time to finish before the form is used.
        CarServer.idleFor(500);
        return activity;
    }

    /**
     * The name field's id comes from another module's R, while the other fields use this module's
     * R.
     */
    private static void submit(AskPriceActivity activity, String phone, boolean agreed) {
        ((EditText) activity.findViewById(com.dorrorel.holder.R.id.et_name)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.et_telephone)).setText(phone);
        ((CheckBox) activity.findViewById(R.id.cb_dealer_agree)).setChecked(agreed);
        // Pressing submit is what starts validation and, when it passes, the requests.
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void filledFormPostsTheEncryptedPhoneForTheSeries() throws Exception {
        AskPriceActivity activity = open();
        // A number other than the one given its own commitInquiry answer in setUp.
        submit(activity, "13800138000", true);

        // await returns null when the request never comes, and the recorded paths then become the
        // failure message.
        assertNotNull("the key is fetched first: " + net.paths(), net.await("/appinterface/Ask/encryptKey"));
        RecordedRequest ask = net.await("/appinterface/Ask/price");
        assertNotNull("the inquiry is posted: " + net.paths(), ask);
        assertEquals("POST", ask.getMethod());
        // The form body is URL-decoded so values compare as typed: "Li Lei" is sent as Li+Lei and
        // the dealer list as 1%2C+3.
        String body = URLDecoder.decode(ask.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("uName=Li Lei"));
        assertTrue(body, body.contains("seriesId=77"));
        assertTrue(body, body.contains("provinceId=1"));
        assertTrue(body, body.contains("cityId=2"));
        // Only the field's presence is checked here; its value is ciphertext, and the plain number
        // is ruled out further down.
        assertTrue(body, body.contains("telephone="));
        // The expected dealer list joins ids 1 and 3 from the dealer answer with a comma and a
        // space.
        assertTrue("the series' first car and the dealers checked by default are asked: " + body,
                body.contains("carId=9001") && body.contains("dealerIdAll=1, 3"));
        // Fails if the typed digits appear anywhere in the body, whether in telephone or in any
        // other field.
        assertFalse("the phone number never travels in plain text: " + body, body.contains("13800138000"));
    }

    @Test
    public void aNumberThatNeedsACodeIsCheckedBeforeTheInquiry() throws Exception {
        // Submit is not pressed here; typing the whole number is expected to send the
        // commitInquiry check on its own.
        AskPriceActivity activity = open();
        ((EditText) activity.findViewById(com.dorrorel.holder.R.id.et_name)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.et_telephone)).setText("13712345678");
        RecordedRequest inquiry = net.await("/newcar/AskPrice/commitInquiry");
        assertNotNull("a whole number is checked: " + net.paths(), inquiry);
        // The check carries the series id 77 as pserid.
        assertEquals("77", inquiry.getRequestUrl().queryParameter("pserid"));
        CarServer.idleFor(500);
        // The state 1 answer for this number should make the code row visible.
        assertEquals("the code row shows", View.VISIBLE, activity.findViewById(R.id.rl_code).getVisibility());

        activity.findViewById(R.id.tv_get_code).performClick();
        RecordedRequest code = net.await("/newcar/AskPrice/sendCode");
        assertNotNull("the code is sent: " + net.paths(), code);
        // The code is requested for the same number that was typed.
        assertEquals("13712345678", code.getRequestUrl().queryParameter("mobile"));
        ((EditText) activity.findViewById(R.id.et_code)).setText("2468");
        ((CheckBox) activity.findViewById(R.id.cb_dealer_agree)).setChecked(true);
        CarServer.saveScreen(activity, "36-ask-price");
        // The default car name joins the first sub-series name and its first car name with a
        // space.
        assertEquals("the series' first car is the default", "Orion 2026 1.5T Deluxe",
                ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        assertNotNull("its dealers show", CarServer.findText(activity.findViewById(R.id.rv), "South 4S"));
        // No net-error text anywhere in the window shows that every page request got an answer.
        assertNull("the page has its data: " + net.paths(), CarServer.findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.text_net_error)));
        activity.findViewById(R.id.btn_submit).performClick();

        assertNotNull("the checked inquiry is posted: " + net.paths(), net.await("/appinterface/Ask/price"));
        // The commitInquiry made at submit is the last one recorded, and it carries the typed
        // code, unlike the check sent while typing.
        List<RecordedRequest> checked = net.requests("/newcar/AskPrice/commitInquiry");
        assertEquals("2468", checked.get(checked.size() - 1).getRequestUrl().queryParameter("sms_code"));
    }

    @Test
    public void formBreakingARuleSendsNothing() throws Exception {
        AskPriceActivity activity = open();
        // Five digits are too short to pass the phone check, so the page shows its message and
        // sends nothing.
        submit(activity, "12345", true);
        CarServer.idleFor(300);
        assertNotNull("the code's message shows", CarServer.findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.text_please_input_correct_telephone)));
        // A well-formed number, but with consent unchecked.
        submit(activity, "13800138000", false);
        CarServer.idleFor(1500);

        // The prefix covers both the key request and the inquiry, so neither may have been made by
        // either attempt.
        assertTrue("neither a form without consent nor a bad number is sent: " + net.paths(),
                net.requests("/appinterface/Ask/").isEmpty());
    }
}
