package com.dorrorel.activity.ui.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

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
import static org.junit.Assert.assertTrue;

/** Job 68: the address book lists the saved addresses; ticking another one makes it the default. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    private static final String ADDRESS = "{\"id\":%d,\"name\":\"%s\",\"mobile\":\"139\",\"address\":\"1 Road\",\"isDefault\":%d,"
            + "\"provinceId\":1,\"provinceName\":\"P\",\"cityId\":2,\"cityName\":\"C\",\"countyId\":3,\"countyName\":\"D\"}";

    private MockWebServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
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
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/mall/address/index")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                            + String.format(ADDRESS, 7, "Ann Lee", defaultId == 7 ? 1 : 0) + ","
                            + String.format(ADDRESS, 8, "Bo", defaultId == 8 ? 1 : 0) + "]}}");
                }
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
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        layout(list);
        assertEquals("Bo", ((TextView) list.getChildAt(1).findViewById(R.id.tv_head)).getText().toString());
        assertEquals("A", ((TextView) list.getChildAt(0).findViewById(R.id.tv_head)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_default).getVisibility());

        activity.findViewById(R.id.title_share).performClick();
        layout(list);
        list.getChildAt(1).findViewById(R.id.ll_check).performClick();
        waitUntil(() -> {
            layout(list);
            return list.getChildAt(1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
        });
        String set = null;
        for (String r : requests) if (r.startsWith("POST /mall/address/setDefault")) set = r;
        assertTrue(requests.toString(), set != null && set.contains("id=8"));
        assertEquals("the list is reloaded with the new default", View.VISIBLE,
                list.getChildAt(1).findViewById(R.id.tv_default).getVisibility());
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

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
