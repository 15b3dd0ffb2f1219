package com.dorrorel.activity.ui.motorcycle.config;

import android.content.Intent;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.CarServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;

/** Job 40: the motorcycle compare page asks for the recommended bikes and lists them to add to the comparison. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotoCompareActivityTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/motor/Car/recommendCarList", "{\"status\":1,\"msg\":\"\",\"data\":{\"carList\":["
                + "{\"carId\":31,\"carName\":\"Strada 650\",\"brandName\":\"Velox\",\"carYear\":\"2025\",\"guidePrice\":\"4.2\",\"brandId\":3},"
                + "{\"carId\":32,\"carName\":\"Trail 800\",\"brandName\":\"Velox\",\"carYear\":\"2026\",\"guidePrice\":\"6.8\",\"brandId\":3}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void comparePageListsRecommendedBikes() throws Exception {
        // As MotoCompareActivity.open(helper, args) fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotoCompareActivity.class)
                .putExtra("class_name", MotoCompareFragment.class.getName());
        MotoCompareActivity activity = Robolectric.buildActivity(MotoCompareActivity.class, intent).setup().get();

        assertNotNull("the recommended bikes are requested: " + net.paths(), net.await("/motor/Car/recommendCarList"));
        CarServer.idleFor(800);

        CarServer.saveScreen(activity, "40-moto-compare");
        assertNotNull(CarServer.findText(activity.findViewById(R.id.rv), "2025 Velox Strada 650"));
        assertNotNull(CarServer.findText(activity.findViewById(R.id.rv), "2026 Velox Trail 800"));
    }
}
