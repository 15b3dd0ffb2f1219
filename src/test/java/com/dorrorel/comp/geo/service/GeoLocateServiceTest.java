/*
 * Checks GeoLocateService's one-shot requests and how the city picker uses them. requestLocation
 * and cancelRequestLocation each start the service with an intent. The tests deliver those intents
 * to a service built by hand, with start ids they choose. Location fixes are fed in through the
 * service's MyLocationListener, and each test then looks at which listeners were called and which
 * start was stopped. The third test points the app at a local MockWebServer to catch the report
 * sent when the user picks a city.
 */
package com.dorrorel.comp.geo.service;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.dorrorel.activity.AppStartTest;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.GeoSlideActivity;
import com.dorrorel.comp.geo.R;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location: a screen asks GeoLocateService for one fix; the service's first fix reaches that screen once, becomes
 * the app's current location and ends the request; a request cancelled before the fix gets nothing. In the city
 * picker the located city shows first, and picking it stores it as the user's city and reports it to the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeoLocateServiceTest {

    @Test
    public void aOneShotRequestGetsTheFirstFixOnceAndACancelledOneNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // the app as it runs once the user has accepted the privacy policy (its Flutter channel is set up)
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        // Clears the services that initialisation started, so getNextStartedService returns only
        // this test's requests.
        shadowOf(app).clearStartedServices();
        final List<String> got = new ArrayList<>();
        // Each listener writes to one shared list, so the final string shows every call and the
        // order it came in.
        GeoLocateService.OnLocateListener screen = new GeoLocateService.OnLocateListener() {
            @Override public void onLocationSuccess(AMapLocation location) { got.add("fix " + location.getLatitude()); }
            @Override public void onLocateFail(int errorCode, String reason) { got.add("fail " + errorCode); }
        };
        GeoLocateService.OnLocateListener cancelled = new GeoLocateService.OnLocateListener() {
            @Override public void onLocationSuccess(AMapLocation location) { got.add("cancelled got a fix"); }
            @Override public void onLocateFail(int errorCode, String reason) { got.add("cancelled got a failure"); }
        };

        // requestLocation returns the intent it started, which lets the test deliver the same
        // intent itself.
        Intent request = GeoLocateService.requestLocation(app, screen);
        assertEquals(request, shadowOf(app).getNextStartedService());
        Intent other = GeoLocateService.requestLocation(app, cancelled);
        shadowOf(app).getNextStartedService();

        // The service is built without an intent. The three starts are delivered by hand with ids
        // 1, 2 and 3, and the third is the cancel intent.
        GeoLocateService service = Robolectric.buildService(GeoLocateService.class).create().get();
        service.onStartCommand(request, 0, 1);
        service.onStartCommand(other, 0, 2);
        GeoLocateService.cancelRequestLocation(app, other);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // An inner-class listener tied to this service instance stands in for the location SDK's
        // callback.
        GeoLocateService.MyLocationListener sdk = service.new MyLocationListener();
        // The same fix is delivered twice, with the main looper idled after each. Only one "fix
        // 39.9" is expected, and nothing for the cancelled listener.
        sdk.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();
        sdk.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();

        assertEquals("[fix 39.9]", got.toString());
        // The fix object itself, not a copy, becomes the current location.
        assertSame(fix, LocationUtil.get().getCurrentLocation());
        // The served start has been stopped, which means stopSelf was called with an id of 1 or
        // more.
        assertTrue("the served request stops its start", shadowOf(service).getStopSelfId() >= 1);
    }

    @Test
    public void aRequestCancelledBeforeItsFixStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        shadowOf(app).clearStartedServices();
        final List<String> got = new ArrayList<>();
        GeoLocateService.OnLocateListener screen = new GeoLocateService.OnLocateListener() {
            @Override public void onLocationSuccess(AMapLocation location) { got.add("fix"); }
            @Override public void onLocateFail(int errorCode, String reason) { got.add("fail"); }
        };

        // the screen closes before the first fix and cancels its request
        Intent request = GeoLocateService.requestLocation(app, screen);
        shadowOf(app).getNextStartedService();
        GeoLocateService service = Robolectric.buildService(GeoLocateService.class).create().get();
        service.onStartCommand(request, 0, 1);
        // The cancel comes before any fix, and its start, id 2, is delivered next.
        GeoLocateService.cancelRequestLocation(app, request);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);

        // Stopping with id 2, the cancel's start, stops the service, and neither callback was
        // called.
        assertEquals("the cancel start stops the service", 2, shadowOf(service).getStopSelfId());
        assertTrue(got.isEmpty());
    }

    @Test
    public void theCityLocatedInThePickerIsStoredAndReportedWhenPicked() throws Exception {
        // Answers every request with a success body, so whatever the app sends passes, and the
        // test only looks at the path.
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1,\"msg\":\"ok\",\"data\":{}}");
            }
        });
        // Listens on the fixed port 18080. The report check below depends on the app's requests
        // reaching this server.
        server.start(18080);
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
            SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
            PrivacyChecker.Companion.getInstance().setAuthorized(true);
            new PreInitializeUtil().init(app);
            shadowOf(app).clearStartedServices();
            // A signed-in user with uid 42 and a cookie.
            LoginEntity me = new LoginEntity();
            me.setUid("42");
            me.setUname("me");
            me.setCookie("c42");
            LoginUtil.getInstance().setLoginEntity(me);

            // as GeoProvinceFragment.openAsSlideForUpdateCity sends it
            Intent open = new Intent(app, GeoSlideActivity.class)
                    .putExtra("class_name", GeoProvinceFragment.class.getName())
                    .putExtra("key_open_type", 2).putExtra("key_hot_city", false).putExtra("key_locate_item", true);
            GeoSlideActivity picker = Robolectric.buildActivity(GeoSlideActivity.class, open).setup().get();
            // Opening the picker with its locate row starts GeoLocateService, and this is the
            // intent it used.
            Intent request = shadowOf(app).getNextStartedService();
            assertEquals(GeoLocateService.class.getName(), request.getComponent().getClassName());
            GeoLocateService service = Robolectric.buildService(GeoLocateService.class, request).create().get();
            service.onStartCommand(request, 0, 1);
            // the location SDK's fix
            AMapLocation fix = new AMapLocation("gps");
            fix.setErrorCode(0);
            // The fix gives the city as "广州市". The picker row and the stored city name are both
            // "广州", as the checks below expect.
            fix.setCity("广州市");
            fix.setLatitude(23.1);
            fix.setLongitude(113.3);
            service.new MyLocationListener().onLocationChanged(fix);

            RecyclerView list = picker.findViewById(R.id.rv);
            View located = null;
            // Polls up to 200 times, 50 ms apart, which is about 10 seconds. The list is laid out
            // again on each pass, because the located row can appear after the first layout.
            for (int i = 0; i < 200 && located == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
                if (list.getAdapter() != null) {
                    list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 320, 470);
                    located = findText(list, "广州");
                }
            }
            assertNotNull("the located city shows", located);
            AppStartTest.saveView(list, "geo-located-city");
            located.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            RecordedRequest report;
            // Skips requests outside /ver910/ until the report arrives. Each wait lasts up to 10
            // seconds, and a null result fails the test.
            do {
                report = server.takeRequest(10, TimeUnit.SECONDS);
                assertNotNull("the city is reported", report);
            } while (!report.getPath().startsWith("/ver910/"));
            long cityId = SharePreferenceUtil.getLongValue(app, "choose_city_id", -1);
            // The expected path is built from the stored province id and the chosen city id. The
            // path must continue with "&", so check_city_id cannot be the last parameter and
            // cannot be a prefix of a longer id.
            String reported = "/ver910/user/userCityChange?check_province_id="
                    + app.getSharedPreferences("_location_utils", 0).getString("_province_id", "") + "&check_city_id=" + cityId;
            assertTrue(report.getPath(), report.getPath().startsWith(reported + "&"));
            // The picked city's name is saved without the "市" suffix that the fix carried.
            assertEquals("广州", app.getSharedPreferences("_location_utils", 0).getString("_city_name", ""));
        } finally {
            // Shutting down in finally frees port 18080 even when an assertion fails.
            server.shutdown();
        }
    }

    /** The row showing the text (the picker slides in as a drawer, which Robolectric leaves closed). */
    private static View findText(View v, String text) {
        // Matches the text through contentEquals, and then climbs to the view that has the click
        // listener, stopping at the RecyclerView's child.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View row = v;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null means no view shows the text, and the polling loop above then tries again.
        return null;
    }
}
