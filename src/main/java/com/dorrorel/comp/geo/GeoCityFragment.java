/*
 * Presents a list of cities handed over in the fragment arguments and opens inside
 * GeoSlideActivity through either open overload. Tapping a city does one of two things, depending
 * on the update flag. It either stores the city as the app's used city through LocationUtil, or it
 * posts a CityResult on the default EventBus with the province name attached. The selection is
 * then reported to analytics and the fragment finishes. The close icon and the navigation close
 * item post a cancel event before closing the slide activity, while the home item only closes it.
 */
package com.dorrorel.comp.geo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.adapter.GeoCityAdapter;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityResult;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoCityFragment extends AbsFragment implements OnItemClickListener<City> {

    protected static final String KEY_DATA = "key_data";
    protected static final String KEY_PROVINCE_NAME = "key_province_name";
    protected static final String KEY_UPDATE_CITY = "key_update_city";

    private RecyclerView mRv;
    boolean isUpdateAppCity;

    /**
     * With no province name stored, a result posted from onItemClick carries a null province, and
     * the analytics event sends an empty string instead.
     */
    public static void open(ContextHelper contextHelper, ArrayList<City> list, boolean update) {
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DATA, list);
        bundle.putBoolean(KEY_UPDATE_CITY, update);

        GeoSlideActivity.open(contextHelper, GeoCityFragment.class.getName(), bundle);
    }

    public static void open(ContextHelper contextHelper, ArrayList<City> list, String provinceName, boolean update) {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_PROVINCE_NAME, provinceName);
        bundle.putParcelableArrayList(KEY_DATA, list);
        bundle.putBoolean(KEY_UPDATE_CITY, update);

        GeoSlideActivity.open(contextHelper, GeoCityFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag defaults to true, so a tap updates the app city rather than posting a
        // result.
        isUpdateAppCity = getArguments().getBoolean(KEY_UPDATE_CITY, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.geo_city_fragment, container, false);
        setContentView(content);
        mRv = (RecyclerView) findViewById(R.id.rv);

        setHasOptionsMenu(true);

        allowBack(false);
        setTitle(R.string.geo_text_title);
        replaceActionBar(getToolBar());
        // Back is turned on only after the toolbar has replaced the action bar, using an icon id
        // resolved through the theme attribute.
        allowBack(true, ThemeUtil.getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        allowClose(true, getDrawable(getContext(), R.drawable.ic_back_selector), new OnCloseClickListener() {
            @Override
            public void onClose() {
                // The cancel event goes out before the activity closes, so listeners learn that no
                // city was picked.
                GeoProvinceFragment.CancelSelectEvent.post();
                FragmentActivity activity = getActivity();
                if(activity instanceof GeoSlideActivity) {
                    ((GeoSlideActivity) activity).close();
                }
            }
        });

        // The parcelable list goes to the adapter as it is, and its order is the display order.
        final ArrayList<City> cityList = getArguments().getParcelableArrayList(KEY_DATA);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        GeoCityAdapter adapter = new GeoCityAdapter(cityList);
        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);

        return content;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Both ids close the slide activity, but only the close item also posts the cancel event.
        if (itemId == android.R.id.home || itemId == R.id.menu_navigation_close) {

            if (itemId == R.id.menu_navigation_close) {
                GeoProvinceFragment.CancelSelectEvent.post();
            }
            FragmentActivity activity = getActivity();
            if(activity instanceof GeoSlideActivity) {
                ((GeoSlideActivity) activity).close();
            }
        }
        // Control always reaches the superclass, even after closing, so its return value is the
        // one reported.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, City item) {
        if (isUpdateAppCity) {
            LocationUtil.get().updateUsedCity(getContext(), new CurrentCity(item));
        } else {
            // The province name comes from the arguments and is null when the fragment was opened
            // without one.
            item.setProvinceName(getArguments().getString(KEY_PROVINCE_NAME, null));
            CityResult.post(EventBus.getDefault(), item);
        }

        // Report the selected city to analytics; failures are ignored
        try {
            // The empty-string default differs from the null used for the posted result.
            String province = getArguments().getString(KEY_PROVINCE_NAME, "");
            Long provinceId = item.getProvinceId();
            Long cityId = item.getCityId();
            String cityName = item.getName();

            JSONObject properties = new JSONObject();
            // If a put fails, the properties written before it are kept and the event is still
            // tracked.
            try {
                properties.put("city_id", cityId);
                properties.put("city_name", cityName);
                properties.put("province", province);
                properties.put("province_id", provinceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().track(XcarKt.sGetApplicationContext(), "select_city", properties);
        } catch (Exception e) {
        }

        // Finishing runs after either branch and whether or not analytics threw.
        finish();
    }

}
