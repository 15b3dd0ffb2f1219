package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.CarServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 36: asking a series' lowest price fetches the encryption key, then posts the name, the
 * encrypted phone number, the series and the city.
 */
@RunWith(RobolectricTestRunner.class)
public class AskPriceActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // "0123456789abcdef", Base64-encoded, as the key service sends it.
        net.answer("/appinterface/Ask/encryptKey", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"aesKey\":\"MDEyMzQ1Njc4OWFiY2RlZg==\"}}")
                .answer("/appinterface/Ask/price", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"seriesName\":\"Orion\"}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    private AskPriceActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskPriceActivity.class)
                .putExtra("source", 2).putExtra("series_id", 77L).putExtra("series_name", "Orion")
                .putExtra("province_id", 1L).putExtra("city_id", 2L).putExtra("city_name", "Capital");
        AskPriceActivity activity = Robolectric.buildActivity(AskPriceActivity.class, intent).setup().get();
        CarServer.idleFor(500);
        return activity;
    }

    private static void submit(AskPriceActivity activity, String phone, boolean agreed) {
        ((EditText) activity.findViewById(com.dorrorel.holder.R.id.et_name)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.et_telephone)).setText(phone);
        ((CheckBox) activity.findViewById(R.id.cb_dealer_agree)).setChecked(agreed);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void filledFormPostsTheEncryptedPhoneForTheSeries() throws Exception {
        AskPriceActivity activity = open();
        submit(activity, "13800138000", true);

        assertNotNull("the key is fetched first: " + net.paths(), net.await("/appinterface/Ask/encryptKey"));
        RecordedRequest ask = net.await("/appinterface/Ask/price");
        assertNotNull("the inquiry is posted: " + net.paths(), ask);
        assertEquals("POST", ask.getMethod());
        String body = URLDecoder.decode(ask.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("uName=Li Lei"));
        assertTrue(body, body.contains("seriesId=77"));
        assertTrue(body, body.contains("provinceId=1"));
        assertTrue(body, body.contains("cityId=2"));
        assertTrue(body, body.contains("telephone="));
        assertFalse("the phone number never travels in plain text: " + body, body.contains("13800138000"));
    }

    @Test
    public void formBreakingARuleSendsNothing() throws Exception {
        AskPriceActivity activity = open();
        submit(activity, "13800138000", false);
        submit(activity, "12345", true);
        CarServer.idleFor(1500);

        assertTrue("neither a form without consent nor a bad number is sent: " + net.paths(),
                net.requests("/appinterface/Ask/").isEmpty());
    }
}
