package com.dorrorel.activity.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The sub-brand set reply carries the status and message of every car reply beside its sub-brands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarSubBrandSetModelTest {

    @Test
    public void aReplyWithStatusOneParsesAsSuccessWithItsMessage() throws Exception {
        CarSubBrandSetModel model = new CarSubBrandSetModel()
                .analyse("{\"status\":1,\"msg\":\"ok\",\"subBrandNum\":0,\"subBrands\":[]}");
        assertTrue(model.isSuccess());
        assertEquals("ok", model.getMessage());
    }
}
