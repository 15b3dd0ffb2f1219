/*
 * Exercises the ShareCore singleton with a listener that turns each callback into a string such as
 * "error WEIBO" in the answers list. This lets the tests read which callback fired, for which
 * platform and in what order. One test sends a link share to Platform.WEIBO and expects an error
 * answer. The other expects a not-installed answer for Platform.WECHAT and checks isInstalled for
 * QQ and WEIBO. It also expects an IllegalArgumentException, adding no answer, for a share whose
 * first argument is 0 and whose image and link are null.
 */
package com.dorrorel.comp.share;

import com.dorrorel.comp.share.data.Platform;
import com.dorrorel.comp.share.data.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Sharing a page: ShareCore checks the platform, builds its params and reports the SDK's answer to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareCoreTest {

    /**
     * JUnit creates a new instance for each test method, so the list starts empty and
     * answers.get(0) is that test's first callback.
     */
    private final List<String> answers = new ArrayList<>();

    private final ShareCoreListener listener = new ShareCoreListener() {
        @Override public void onCancel(Platform platform, int code) { answers.add("cancel " + platform); }
        @Override public void onComplete(Platform platform, int code, HashMap<String, Object> map) { answers.add("complete " + platform); }
        @Override public void onError(Platform platform, int code, Throwable throwable) { answers.add("error " + platform); }
        @Override public void onPlatformNotInstalled(Platform platform) { answers.add("not installed " + platform); }
    };

    @Test
    public void linkShareGoesToThePlatformAndItsAnswerComesBack() {
        // ShareCore.INSTANCE is one object for the whole JVM, so this default icon stays set for
        // any later test.
        ShareCore.INSTANCE.defaultIconUrl("https://img.example/icon.png");
        // Weibo needs no client: the share is sent, and the SDK without a client answers with an error
        ShareCore.INSTANCE.share(new Share(1, Platform.WEIBO, "t", "c", "https://img.example/1.png", "https://m.example/1", null, null), listener);
        // Read straight after share returns, so the answer must arrive synchronously; a later
        // callback would leave the list empty and get(0) would throw.
        assertEquals("error WEIBO", answers.get(0));
    }

    @Test
    public void missingClientsAndTextOnlySharesStopBeforeTheSdk() {
        ShareCore.INSTANCE.share(new Share(1, Platform.WECHAT, "t", "c", null, "https://m.example/1", null, null), listener);
        assertEquals("not installed WECHAT", answers.get(0));
        assertTrue(!ShareCore.INSTANCE.isInstalled(Platform.QQ) && ShareCore.INSTANCE.isInstalled(Platform.WEIBO));
        try {
            ShareCore.INSTANCE.share(new Share(0, Platform.WEIBO, "t", "c", null, null, null, null), listener);
            fail("text-only shares are not supported");
        } catch (IllegalArgumentException expected) {
            // A single answer means the rejected share added nothing before throwing.
            assertEquals(1, answers.size());
        }
    }
}
