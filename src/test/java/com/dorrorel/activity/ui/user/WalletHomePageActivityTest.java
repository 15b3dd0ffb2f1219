/*
 * Drives the wallet screen against a local MockWebServer whose dispatcher records every request
 * path and answers the wallet and sign endpoints with canned JSON built from the WALLET template.
 * setUp starts the server and signs a user in before each test builds the activity, and tearDown
 * shuts the server down. A test picks what the server reports by setting the volatile wallet field
 * before building an activity. It then pumps the main looper with waitUntil until the screen shows
 * that answer, and judges later steps by which paths were recorded.
 */
package com.dorrorel.activity.ui.user;

import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.WalletResp;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet shows the balances the server reports; withdrawing without a bound Alipay account first asks
 * Alipay for authorisation, and with no authorisation granted no withdrawal starts.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomePageActivityTest {

    /**
     * Filled by String.format in the order money, totalMoney, isBing, withdrawalNum; for example
     * ("0.50", "40.00", 1, 3) gives a balance under the fixed leastMoney of 1 with three
     * withdrawals left.
     */
    private static final String WALLET = "{\"money\":\"%s\",\"notMoney\":\"3.00\",\"totalMoney\":\"%s\",\"pwdNum\":0,\"isBing\":%d,"
            + "\"telephone\":\"\",\"email\":\"\",\"isHavPwd\":1,\"nickname\":\"\",\"aesKey\":\"\",\"leastMoney\":1,\"bigMoney\":500,"
            + "\"trading\":0,\"isFrozen\":0,\"isTie\":0,\"withdrawalNum\":%d}";

    private MockWebServer server;
    /**
     * Written by the server's dispatch threads and read by the test thread, hence a copy-on-write
     * list. Paths are kept in arrival order, so index 0 is the first request the screen made.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /** What the server reports for the wallet: money, total, bound to Alipay, withdrawals left. */
    private volatile String wallet = String.format(WALLET, "12.50", "40.00", 0, 3);

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        // Every path is recorded before matching, and matching is by prefix, so query strings do
        // not matter; any other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/wallet/WalletOder/walletInfo")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":" + wallet + "}");
                }
                if (path.startsWith("/wallet/user/getSign")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"infoStr\":\"app_id=1&scope=auth_user\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The port is fixed, so tearDown must shut the server down before the next test's setUp
        // can bind it again.
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        LoginUtil.getInstance().setLoginEntity(me);
        // The Me tab stores the wallet it loaded before opening this page.
        WalletModel.INSTANCE.setWallet(new Gson().fromJson(String.format(WALLET, "5.00", "20.00", 0, 3), WalletResp.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void balancesShowAndWithdrawNeedsAlipayAuthorisation() throws Exception {
        WalletHomePageActivity activity = Robolectric.buildActivity(WalletHomePageActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        // The seeded model holds 5.00, so seeing 12.50 shows the balance on screen comes from the
        // server's answer, not from the stored wallet.
        waitUntil(() -> "12.50".contentEquals(money.getText()));
        assertTrue(paths.toString(), paths.get(0).startsWith("/wallet/WalletOder/walletInfo"));
        assertEquals("12.50", money.getText().toString());
        com.dorrorel.activity.ui.user.Screens.save(activity, "67-wallet");
        // The total is the totalMoney string with ¥ in front.
        assertEquals("¥40.00", ((TextView) activity.findViewById(R.id.text_withdraw_deposit)).getText().toString());
        assertEquals(activity.getString(R.string.text_wallet_detail_withdraw_deposit),
                ((TextView) activity.findViewById(R.id.tv_withdraw_deposit)).getText().toString());

        activity.findViewById(R.id.tv_withdraw_deposit).performClick();
        // isBing is 0 in the default wallet, so the click must first request a sign string.
        waitUntil(() -> has("/wallet/user/getSign"));
        assertTrue(paths.toString(), has("/wallet/user/getSign"));
        // Gives the flow about a second of real time and looper turns to go further, so the two
        // negative checks below are not passed merely by being early.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse("no Alipay user info without an authorisation", has("/wallet/User/getAlipayUserInfo"));
        assertNull("no withdrawal page opens", shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Withdrawing is refused below the minimum amount, and when no withdrawals are left this month. */
    @Test
    public void withdrawIsRefusedBelowTheMinimumOrWithoutWithdrawalsLeft() throws Exception {
        // Balance 0.50 is under leastMoney 1 while withdrawals remain and isBing is 1, so only the
        // minimum rule can refuse it.
        wallet = String.format(WALLET, "0.50", "40.00", 1, 3);
        WalletHomePageActivity activity = Robolectric.buildActivity(WalletHomePageActivity.class).setup().get();
        waitUntil(() -> "0.50".contentEquals(((TextView) activity.findViewById(R.id.tv_money)).getText()));
        activity.findViewById(R.id.tv_withdraw_deposit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.text_crash_money_least, 1), snackbarText(activity));

        // Now the balance is enough but withdrawalNum is 0. Paths keeps both activities' requests,
        // so the final check shows neither click reached the sign request.
        wallet = String.format(WALLET, "12.50", "40.00", 1, 0);
        WalletHomePageActivity again = Robolectric.buildActivity(WalletHomePageActivity.class).setup().get();
        waitUntil(() -> "12.50".contentEquals(((TextView) again.findViewById(R.id.tv_money)).getText()));
        again.findViewById(R.id.tv_withdraw_deposit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(again.getString(R.string.text_wallet_withdraw_time), snackbarText(again));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(has("/wallet/user/getSign"));
    }

    private static String snackbarText(WalletHomePageActivity activity) {
        // Reads the newest snackbar as the last child of the layout R.id.cl, and returns null if
        // that child holds no snackbar text view.
        android.view.ViewGroup cl = activity.findViewById(R.id.cl);
        TextView text = cl.getChildAt(cl.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private boolean has(String prefix) {
        for (String p : paths) if (p.startsWith(prefix)) return true;
        return false;
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, sleeping so network threads can deliver
     * and idling the main looper so their callbacks run. It does not fail on timeout and leaves
     * that to the assertion that follows.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
