/*
 * Opens CalculatorActivity with a price, name and car id, as the calculator's open call would. A
 * CarServer answers the cost request with fixed figures. The test checks the query sent and the
 * full-payment total and base fee shown. It then checks that tapping the car row starts the car
 * picker, and pages the ViewPager to its second page for a screenshot.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;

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
 * The purchase calculator asks for the model's costs at the given price (in units of 10,000)
 * and adds the fees and insurance the server sends to the car price for the full-payment total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorActivityTest {

    /**
     * The fixture is registered and the server started before each test, and stopped after it.
     */
    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // totalCost 5000 and totalInsurance 3000 are the figures the full-payment total adds to
        // the price.
        net.answer("/ver821/tool/carCalculatorNew", "{\"status\":1,\"msg\":\"\",\"data\":{\"desc\":\"plate and tax\","
                + "\"displacement\":\"1.5\",\"chairCount\":5,\"ratio\":30,\"years\":3,\"yearsArr\":[1,2,3],\"ratioArr\":[30,50],"
                + "\"sfpaymoney_price\":37500,\"paymonth_price\":2600,\"totalInterest\":6000,"
                + "\"totalCost\":5000,\"totalInsurance\":3000,\"loveInsurance\":0,\"price\":0,\"carName\":\"\","
                + "\"loansInfo\":[{\"payment\":37500,\"ratio\":30,\"paymonthList\":[{\"years\":3,\"paymonth\":2600,\"totalInterest\":6000}]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void fullPaymentAddsFeesAndInsuranceToThePrice() throws Exception {
        // As CalculatorFragmentNew.open(helper, carId, price, name) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class)
                .putExtra("price", 12.5).putExtra("name", "Sedan 1.5T").putExtra("car_id", 123L);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/ver821/tool/carCalculatorNew");
        assertNotNull("the costs are requested: " + net.paths(), request);
        assertEquals("123", request.getRequestUrl().queryParameter("mid"));
        // A price of 12.5 in units of 10,000 is sent as eprice 125000, and car_id 123 is sent as
        // mid.
        assertEquals("125000", request.getRequestUrl().queryParameter("eprice"));
        CarServer.idleFor(800);
        CarServer.saveScreen(activity, "37-calculator");

        assertEquals("Sedan 1.5T", ((TextView) activity.findViewById(R.id.text_car_name)).getText().toString());
        String total = ((TextView) activity.findViewById(R.id.text_result_price)).getText().toString();
        // 125,000 plus 5,000 plus 3,000 gives 133,000, shown with thousands separators.
        assertTrue("125,000 + 5,000 + 3,000: " + total, total.contains("133,000"));
        assertTrue(((TextView) activity.findViewById(R.id.text_base_fee_price)).getText().toString().contains("5,000"));

        // The 车型 row, tapped, opens the car picker to change the car.
        activity.findViewById(R.id.view_select_car).performClick();
        CarServer.idleFor(300);
        // The picker is started with class_name naming CarBrandsSlideFragment.
        assertEquals(CarBrandsSlideFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("class_name"));
        ((ViewPager) activity.findViewById(R.id.nSvp)).setCurrentItem(1, false);
        // The second page is selected without animation before the looper is idled for the
        // screenshot.
        CarServer.idleFor(300);
        CarServer.saveScreen(activity, "37-calculator-loan");
    }
}
