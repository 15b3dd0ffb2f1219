package com.dorrorel.activity.ui.user;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.Screen;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.AbsWebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car-life H5 pages (parking, policy subsidy, car loan). Each asks for the location; when the
 * user refuses it, the page is built from the remembered city and loaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class CarLifeWebViewActivitiesTest {

    private Application app;

    @Before
    public void rememberACity() {
        app = RuntimeEnvironment.getApplication();
        XcarKt.sInit(app).withDevelop(false).withConfiguration("process_name", app.getPackageName()).configure();
        // the city the user chose before, as LocationUtil stores it
        app.getSharedPreferences("_location_utils", 0).edit().putString("_city_id", "507").putString("_city_name", "Hangzhou")
                .putString("_latitude", "30.27").putString("_longitude", "120.15").commit();
        // the dialogs' buttons share one double-tap guard; a test clicks them right after the previous test's click
        ClickUtilsKt.resetClickTime();
    }

    @Test
    public void parkingPageGetsTheCityCoordinates() throws Exception {
        String url = openRefusingLocation(ParkingWebViewActivity.class, new Intent(app, ParkingWebViewActivity.class));
        assertEquals("https://pay.linksocial.com.cn/parking/h5/index.html?lnt=120.15&lat=30.27", url);
    }

    @Test
    public void policySubsidyPageGetsTheCityId() throws Exception {
        // as the route /app/web/policysubsidywebview is called: the page under "key_url"
        Intent intent = new Intent(app, PolicySubsidyWebViewActivity.class)
                .putExtra("key_url", "https://m-api.example/static/policy-subsidy/policy-subsidy.html");
        String url = openRefusingLocation(PolicySubsidyWebViewActivity.class, intent);
        assertEquals("https://m-api.example/static/policy-subsidy/policy-subsidy.html?cityId=507", url);
    }

    @Test
    public void loanPageIsBuiltFromTheCalculatorChoice() throws Exception {
        // as the loan calculator calls /app/web/loanwebview
        Intent intent = new Intent(app, LoanWebViewActivity.class)
                .putExtra("key_car_id", 88012L)
                .putExtra("key_load_percent", 30)
                .putExtra("key_loan_year", 36);
        String url = openRefusingLocation(LoanWebViewActivity.class, intent);
        assertEquals("https://mall.example/mall/money/apply/88012_0_30_36_507.html?source=4", url);
    }

    private static <T extends FragmentContainerActivity> String openRefusingLocation(Class<T> type, Intent intent)
            throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView webView = ((AbsWebViewFragment<?>) activity.getFragment()).get();
        // the location explanation is shown first; the user refuses it
        DialogFragment explain = findDialog(activity);
        assertNotNull("the location explanation is shown", explain);
        explain.requireView().findViewById(R.id.tv_refuse).performClick();
        for (int i = 0; i < 100 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.getFragment().isVisible());
        // The page fills the screen under its title.
        Screen.save(activity, "42-" + type.getSimpleName());
        assertTrue("the web page has the screen", ((View) webView.getParent()).getHeight() > 300);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static DialogFragment findDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }
}
