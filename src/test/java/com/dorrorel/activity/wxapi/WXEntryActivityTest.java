package com.dorrorel.activity.wxapi;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's call back into the app: a WeChat card carrying the app's extra info opens the app's
 * startup link with it; a card without it opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
    }

    @Test
    public void weChatCardOpensTheStartupLinkItCarries() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        entry.onShowMessageFromWXReq(card("type=3&id=42"));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("appauto://m.auto.example/startup?type=3&id=42", next.getDataString());

        entry.onShowMessageFromWXReq(card(""));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** A message as WeChat hands it over from a shared app card. */
    private static WXMediaMessage card(String extInfo) {
        WXAppExtendObject object = new WXAppExtendObject();
        object.extInfo = extInfo;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = object;
        return message;
    }
}
