/*
 * Drives the mall's address book, address form and mall home against a MockWebServer on port
 * 18080. Its dispatcher serves address lists, the province, city and county lists, the save and
 * set-default calls and the mall home body, and answers 404 for anything else. Each request is
 * logged as method, path and body so the tests can check what was posted. The address list is
 * built from defaultId, which the set-default call changes, so a reload afterwards shows the other
 * address as default. setUp sets a logged-in user, and the layout and waitUntil helpers let the
 * tests reach RecyclerView rows and wait for asynchronous answers.
 */
package com.dorrorel.activity.ui.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.user.Screens;
import android.content.Intent;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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
import static org.junit.Assert.assertTrue;

/** The address book lists the saved addresses; ticking another one makes it the default. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    /**
     * Format arguments are id, name and isDefault as 1 or 0; the region fields are fixed.
     */
    private static final String ADDRESS = "{\"id\":%d,\"name\":\"%s\",\"mobile\":\"139\",\"address\":\"1 Road\",\"isDefault\":%d,"
            + "\"provinceId\":1,\"provinceName\":\"P\",\"cityId\":2,\"cityName\":\"C\",\"countyId\":3,\"countyName\":\"D\"}";

    /**
     * Format arguments are goodsId, presentPrice and title.
     */
    private static final String GOOD = "{\"coverImage\":\"\",\"goodsId\":\"%s\",\"isPreferredGoods\":0,\"originalPrice\":\"99\","
            + "\"presentPrice\":\"%s\",\"subtitle\":\"\",\"title\":\"%s\"}";
    /**
     * Mall home body with two coupons, two preferred goods and one page of two goods built from
     * GOOD; the mall test looks for some of these titles on screen.
     */
    private static final String MALL = "{\"status\":1,\"msg\":\"\",\"data\":{\"banner\":[],\"quickArea\":[],\"equity\":["
            + "{\"image\":\"\",\"title\":\"洗车券\",\"subtitle\":\"5折\"},{\"image\":\"\",\"title\":\"加油券\",\"subtitle\":\"满100减10\"}],"
            + "\"preferredGoods\":[{\"coverImage\":\"\",\"goodsId\":\"p1\",\"title\":\"脚垫\",\"originalPrice\":\"199.00\",\"presentPrice\":\"99.00\"},"
            + "{\"coverImage\":\"\",\"goodsId\":\"p2\",\"title\":\"香氛\",\"originalPrice\":\"59.00\",\"presentPrice\":\"29.00\"}],\"draw\":{\"finishTaskNum\":0,\"isLock\":1,\"prizeList\":[],\"rule\":\"\",\"taskList\":[],"
            + "\"winPrizeInfo\":{\"endTime\":0,\"isWinPrize\":0,\"url\":\"\",\"title\":\"\",\"surplusSecond\":0},\"winPrizeList\":[],\"open\":0},"
            + "\"goods\":{\"countPage\":1,\"currentPage\":1,\"isMore\":0,\"total\":2,\"goodsList\":["
            + String.format(GOOD, "g1", "49.00", "车蜡") + "," + String.format(GOOD, "g2", "120.00", "座套") + "]}}}";

    private MockWebServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Marks which address the list shows as default. It is volatile because the dispatcher thread
     * writes it and builds the list from it. It starts at 7, and the first set-default call makes
     * it 8.
     */
    private volatile int defaultId = 7;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Reading the body consumes the buffer, so it is read once here and kept in the
                // log line. GET bodies are empty, which leaves a trailing space.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/mall/address/index")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                            + String.format(ADDRESS, 7, "Ann Lee", defaultId == 7 ? 1 : 0) + ","
                            + String.format(ADDRESS, 8, "Bo", defaultId == 8 ? 1 : 0) + "]}}");
                }
                if (path.startsWith("/mall/city/provinces")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"letter\":\"B\",\"list\":["
                            + "{\"correlation_pid\":\"1\",\"id\":\"1\",\"letter\":\"B\",\"name\":\"北京\",\"sequence\":\"1\"}]},"
                            + "{\"letter\":\"S\",\"list\":[{\"correlation_pid\":\"2\",\"id\":\"2\",\"letter\":\"S\",\"name\":\"上海\",\"sequence\":\"2\"}]}]}}");
                }
                // Only province 1 and its city 11 have lists here; other ids fall through to 404.
                if (path.startsWith("/mall/city/citys?pid=1")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"letter\":\"B\",\"list\":["
                            + "{\"correlation_cityid\":\"11\",\"id\":\"11\",\"letter\":\"B\",\"name\":\"北京市\",\"province_id\":\"1\",\"sequence\":\"1\"}]}]}}");
                }
                if (path.startsWith("/mall/city/countys?cid=11")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                            + "{\"grade\":\"3\",\"id\":\"101\",\"jd_countyid\":\"\",\"name\":\"朝阳区\",\"parent\":\"11\",\"path\":\"\",\"status\":\"1\"},"
                            + "{\"grade\":\"3\",\"id\":\"102\",\"jd_countyid\":\"\",\"name\":\"海淀区\",\"parent\":\"11\",\"path\":\"\",\"status\":\"1\"}]}}");
                }
                if (path.startsWith("/mall/address/save")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
                }
                if (path.startsWith("/mall/index")) {
                    return json(MALL);
                }
                // Whatever id is sent, address 8 becomes the default; the test checks the posted
                // id separately.
                if (path.startsWith("/mall/address/setDefault")) {
                    defaultId = 8;
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        // The screens run with a logged-in user 42 holding this cookie.
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void addressesListAndTheDefaultCanBeChanged() throws Exception {
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_address_list);
        // This waitUntil does not assert, so if loading fails, the next line is the one that
        // reports it.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // Rows exist as child views only after the list has been measured and laid out.
        layout(list);
        assertEquals("Bo", ((TextView) list.getChildAt(1).findViewById(R.id.tv_head)).getText().toString());
        // Ann Lee's row shows A in its head view while Bo's shows Bo. Row 0 is also the one marked
        // default, since defaultId starts at 7.
        assertEquals("A", ((TextView) list.getChildAt(0).findViewById(R.id.tv_head)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_default).getVisibility());

        activity.findViewById(R.id.title_share).performClick();
        layout(list);
        list.getChildAt(1).findViewById(R.id.ll_check).performClick();
        // The list is laid out again on each poll because the reload replaces its rows; the loop
        // ends once the second row shows the default mark.
        waitUntil(() -> {
            layout(list);
            return list.getChildAt(1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
        });
        String set = null;
        // The last set-default post is kept, and its form body must carry id=8 for Bo's address.
        for (String r : requests) if (r.startsWith("POST /mall/address/setDefault")) set = r;
        assertTrue(requests.toString(), set != null && set.contains("id=8"));
        assertEquals("the list is reloaded with the new default", View.VISIBLE,
                list.getChildAt(1).findViewById(R.id.tv_default).getVisibility());
    }

    /**
     * Adding an address from the list: saving with a field left empty shows what is missing; with the region picked
     * province, city and county from the server's lists, the confirmed address is saved with their ids.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAddressIsAddedOnceEveryFieldIsFilled() throws Exception {
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        list.findViewById(R.id.add_address).performClick();
        AddAddressActivity add = Screens.next();
        // Saving an empty form stops at the first missing field, the consignee name.
        add.findViewById(R.id.save).performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_shouhuo)).setText("Ann");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13912345678");
        ((EditText) add.findViewById(R.id.et_detail)).setText("1 Road");
        // With name, mobile and detail filled in, the region is the only field still missing.
        add.findViewById(R.id.save).performClick();
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        // The form asks for the provinces on its own; waiting for that request means the picker
        // has data to show when it opens.
        waitUntil(() -> requests.stream().anyMatch(r -> r.startsWith("GET /mall/city/provinces")));
        add.findViewById(R.id.et_region).performClick();
        ShadowLooper.idleMainLooper();
        // The region picker is a dialog, so its views are found through its window's decor view.
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Row 0 is 北京, id 1. Picking it leads to the cities request with pid=1, which returns the
        // single city 北京市, id 11.
        pick(pop, R.id.rv_province, 0);
        waitUntil(() -> ((RecyclerView) pop.findViewById(R.id.rv_city)).getAdapter().getItemCount() == 1);
        // Picking 北京市 leads to the counties request with cid=11, which answers two rows.
        pick(pop, R.id.rv_city, 0);
        waitUntil(() -> ((RecyclerView) pop.findViewById(R.id.rv_county)).getAdapter().getItemCount() == 2);
        Screens.save(pop, "68-address-region");
        // Row 1 is 海淀区, id 102, and the region field then joins the three names.
        pick(pop, R.id.rv_county, 1);
        assertEquals("北京北京市海淀区", ((EditText) add.findViewById(R.id.et_region)).getText().toString());
        Screens.save(add, "68-address-add");

        // Saving the complete form opens a confirm dialog. Its confirm button sends the save, and
        // the screen finishes afterwards.
        add.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(add::isFinishing);
        String save = null;
        for (String r : requests) if (r.startsWith("POST /mall/address/save")) save = r;
        // Checking for name=Ann& matches the whole name value up to the next field; the three ids
        // are those of the picked rows.
        assertTrue(requests.toString(), save != null && save.contains("name=Ann&") && save.contains("provinceId=1")
                && save.contains("cityId=11") && save.contains("countyId=102"));
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a row of one of the region picker's lists. */
    private static void pick(View pop, int listId, int row) {
        // The list is laid out first so the row exists as a child, and the looper is idled
        // afterwards so the click's posted work runs.
        RecyclerView rv = pop.findViewById(listId);
        layout(rv);
        rv.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The Me tab's mall entry: the mall home lists the goods with their prices under its title and order button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mallHomeListsTheGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class);
        MallHomeActivity mall = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        waitUntil(() -> CommunityServer.showsText(mall.getWindow().getDecorView(), "座套"));
        Screens.save(mall, "68-mall-home");
        View root = mall.getWindow().getDecorView();
        assertTrue(requests.toString(), CommunityServer.showsText(root, "车蜡"));
        assertTrue(CommunityServer.showsText(root, "座套"));
        assertTrue(CommunityServer.showsText(root, "订单"));
        assertTrue(CommunityServer.showsText(root, "脚垫"));
        assertTrue(CommunityServer.showsText(root, "加油券"));
    }

    /**
     * Measures at exactly 1080 by 1920 and lays out at that size, so rows are created even though
     * the view is not drawn on a real screen.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * Up to 200 rounds of a 50 ms sleep and 50 ms of main-looper work. On timeout it returns
     * without failing, leaving the check to the caller.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
