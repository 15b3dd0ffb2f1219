/*
 * Runs the city picker from start to finish. After the privacy-accept initialisation, the test
 * opens the picker as the update-city slide and waits for the bundled area list to load. It checks
 * that provinces appear under their letters, then taps 广东, which must open the city page with 广州
 * and 深圳 in that order. Tapping 深圳 must save its id as the chosen city and close that page. The
 * screen dumps are saved along the way.
 */
package com.dorrorel.comp.geo;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.core.utils.SharePreferenceUtil;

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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * City picker: on first start GeoManager fills the city tables from the bundled area list, the picker shows the
 * provinces under their letters, a province with several cities opens the list of its cities, and the city picked is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoProvinceFragmentTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void picksACityFromTheBundledListAndStoresIt() throws Exception {
        // Granting location permission lets the picker run its locate path without asking.
        Application app = RuntimeEnvironment.getApplication();
        // the user allowed location earlier
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the app as it runs once the user has accepted the privacy policy
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // The privacy-accept initialisation is what fills the city tables on this first start.
        new PreInitializeUtil().init(app);
        // as GeoProvinceFragment.openAsSlideForUpdateCity sends it
        Intent intent = new Intent(app, GeoSlideActivity.class)
                .putExtra("class_name", GeoProvinceFragment.class.getName())
                .putExtra("key_open_type", 2).putExtra("key_hot_city", false).putExtra("key_locate_item", true);
        // The extras open GeoSlideActivity hosting GeoProvinceFragment, in open type 2, with no
        // hot cities and with a locate row.
        GeoSlideActivity activity = Robolectric.buildActivity(GeoSlideActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv);
        // The adapter appears only after the area list has loaded in the background. The loop
        // drains the main looper and waits for up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull("the area list is loaded", list.getAdapter());
        com.dorrorel.activity.ui.user.Screens.save(page(activity), "70-city-provinces");
        // Exact 480 by 4000 pixel specs make the RecyclerView bind enough rows to hold every
        // province.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        List<String> shown = texts(list, new ArrayList<>());
        // The list is cut at "B" to drop whatever shows above the first letter, such as the locate
        // row. What remains alternates letters and the provinces under them.
        assertEquals("provinces in letter order", "[B, 北京, G, 广东, J, 江苏, S, 上海, T, 天津]",
                shown.subList(shown.indexOf("B"), shown.size()).toString());

        // Clicks the row, not the bare label. findText climbs from the text to the view that has
        // the listener.
        findText(list, "广东").performClick();
        ShadowLooper.idleMainLooper();
        // A province with several cities opens a new page. The intent names GeoCityFragment and
        // carries the cities as parcelables under "key_data".
        Intent cities = shadowOf(activity).getNextStartedActivity();
        assertEquals(GeoCityFragment.class.getName(), cities.getStringExtra("class_name"));
        ArrayList<City> opened = cities.getParcelableArrayListExtra("key_data");
        assertEquals("广州", opened.get(0).getName());
        assertEquals("深圳", opened.get(1).getName());

        // Picking a city stores it as the app's city and closes the picker.
        androidx.fragment.app.FragmentActivity cityPage = Robolectric.buildActivity(
                (Class<? extends androidx.fragment.app.FragmentActivity>) Class.forName(cities.getComponent().getClassName()), cities).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView cityList = cityPage.findViewById(R.id.rv);
        com.dorrorel.activity.ui.user.Screens.save(page(cityPage), "70-city-cities");
        cityList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cityList.layout(0, 0, 480, 4000);
        findText(cityList, "深圳").performClick();
        ShadowLooper.idleMainLooper();
        // The chosen city id is saved as a long. With a default of 0, nothing saved and a wrong
        // city both fail.
        assertEquals((long) opened.get(1).getCityId(), SharePreferenceUtil.getLongValue(app, "choose_city_id", 0L));
        assertTrue(cityPage.isFinishing());
    }

    /** The picker's page, laid out at screen size as it shows once the drawer has slid in. */
    private static View page(androidx.fragment.app.FragmentActivity activity) {
        // Uses the first fragment's view, measured to the display size, so the saved screen dump
        // shows the whole page.
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        android.util.DisplayMetrics metrics = page.getResources().getDisplayMetrics();
        page.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, page.getMeasuredWidth(), page.getMeasuredHeight());
        return page;
    }

    /** Texts of the visible views under v (the picker slides in as a drawer, which Robolectric leaves closed). */
    private static List<String> texts(View v, List<String> out) {
        // An invisible view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, so blank labels don't take up places in the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static View findText(View v, String text) {
        // contentEquals compares against the CharSequence, so styled text matches as well as plain
        // text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // the row is what listens for the tap
            View row = v;
            // Climbs until a view with a click listener is found, but never past the
            // RecyclerView's child. If there is no listener, the row's root view is returned.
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
        // Returns null when no view shows the text, and performClick on that result would then
        // throw.
        return null;
    }
}
