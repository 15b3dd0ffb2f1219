package com.dorrorel.comp.geo.service;

import android.app.Application;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.comp.geo.utils.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location: a screen asks GeoLocateService for one fix; the service's first fix reaches that screen once, becomes
 * the app's current location and ends the request; a request cancelled before the fix gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoLocateServiceTest {

    @Test
    public void aOneShotRequestGetsTheFirstFixOnceAndACancelledOneNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // the app as it runs once the user has accepted the privacy policy (its Flutter channel is set up)
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        shadowOf(app).clearStartedServices();
        final List<String> got = new ArrayList<>();
        GeoLocateService.OnLocateListener screen = new GeoLocateService.OnLocateListener() {
            @Override public void onLocationSuccess(AMapLocation location) { got.add("fix " + location.getLatitude()); }
            @Override public void onLocateFail(int errorCode, String reason) { got.add("fail " + errorCode); }
        };
        GeoLocateService.OnLocateListener cancelled = new GeoLocateService.OnLocateListener() {
            @Override public void onLocationSuccess(AMapLocation location) { got.add("cancelled got a fix"); }
            @Override public void onLocateFail(int errorCode, String reason) { got.add("cancelled got a failure"); }
        };

        Intent request = GeoLocateService.requestLocation(app, screen);
        assertEquals(request, shadowOf(app).getNextStartedService());
        Intent other = GeoLocateService.requestLocation(app, cancelled);
        shadowOf(app).getNextStartedService();

        GeoLocateService service = Robolectric.buildService(GeoLocateService.class).create().get();
        service.onStartCommand(request, 0, 1);
        service.onStartCommand(other, 0, 2);
        GeoLocateService.cancelRequestLocation(app, other);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        GeoLocateService.MyLocationListener sdk = service.new MyLocationListener();
        sdk.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();
        sdk.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();

        assertEquals("[fix 39.9]", got.toString());
        assertSame(fix, LocationUtil.get().getCurrentLocation());
        assertTrue("the served request stops its start", shadowOf(service).getStopSelfId() >= 1);
    }
}
