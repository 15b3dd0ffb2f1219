/*
 * Checks that SVUserStatusUtils.getUserStatus fetches the dealer-status endpoint from a local
 * CommunityServer and copies fields into the ShortVideoPublishReq singleton. The test then reads
 * dealerType and relationId back from the singleton.
 */
package com.dorrorel.activity.ui.shortvideo.utils;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Before a short video is published, the user's dealer status is fetched into the publish request. */
@RunWith(RobolectricTestRunner.class)
public class SVUserStatusUtilsTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The answer carries distinct numbers in each field, so reading the wrong field shows up
        // as a wrong value: dealerType 3 and relationId 17 are the ones checked.
        net.answer("/myxcar/user/getUserStatusForDealer", "{\"status\":1,\"msg\":\"\",\"data\":{\"uid\":42,\"type\":2,"
                + "\"dealerType\":3,\"relationId\":17,\"dealerId\":5,\"durationNum\":90}}").start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void publishRequestTakesTheStatusFieldsByName() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // The listener only flags success; a failure leaves done false and the assertion below
        // reports the requested paths.
        SVUserStatusUtils.INSTANCE.getUserStatus(new SVUserStatusUtils.OnUserStatusListener() {
            @Override public void onUserStatusSuccess() { done.set(true); }
            @Override public void onUserStatusFailue() { }
        });
        // Up to 100 rounds of 50 ms of idling, stopping once the success callback has run.
        for (int i = 0; i < 100 && !done.get(); i++) CommunityServer.idleFor(50);
        assertTrue("the status arrives: " + net.paths(), done.get());
        // The values are read from the shared ShortVideoPublishReq.INSTANCE, which getUserStatus
        // filled.
        assertEquals(3, ShortVideoPublishReq.INSTANCE.getDealerType());
        assertEquals(17, ShortVideoPublishReq.INSTANCE.getRelationId());
    }
}
