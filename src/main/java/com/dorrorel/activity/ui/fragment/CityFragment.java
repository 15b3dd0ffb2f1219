/*
 * Shows a province's cities in a list inside an end-side drawer and reports the city the user
 * picks. setData fills the list, creating the adapter on first use. A pick may save the city to
 * preferences, depending on the "save_when_selected" argument, then notifies the listener and
 * closes the drawers. back and close use the drawer fields without null checks, so setDrawerLayout
 * must be called before any click. setData reads mListView, so it must run after the views are
 * bound.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.ui.adapter.CityListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;

import java.util.ArrayList;

public class CityFragment extends BaseFragment {

    public static final String TAG = "CityFragment";

    /**
     * These fields are package-private so the binder can assign them directly.
     */
    @InjectView(R.id.list_view)             ListView mListView;
    @InjectView(R.id.layout_fragment_city)  LinearLayout mLayoutFragmentCity;

    private CityListAdapter mAdapter;
    private DrawerLayout mDrawerLayout;
    private DrawerLayout mOuterDrawerLayout;
    private AreaPickerFragment.OnAreaSelectListener mOnAreaSelectListener;
    /**
     * Stays true unless the arguments explicitly hold false for "save_when_selected".
     */
    private boolean mSaveWhenSelected = true;

    public static CityFragment newInstance(Bundle args) {
        CityFragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSaveWhenSelected = bundle.getBoolean("save_when_selected", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_city, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDrawer();
    }

    private void initDrawer() {
        // Keep roughly one sixth of the screen width free on the left
        int paddingLeft = (int) (0.16666669F * UiUtils.getScreenWidth(getActivity()));
        // For example, a 1080 px wide screen gives 0.16666669 × 1080 ≈ 180.00002, which the int
        // cast truncates to 180 px of left padding.
        mLayoutFragmentCity.setPadding(paddingLeft, 0, 0, 0);
    }

    @SuppressLint("RtlHardcoded")
    @OnItemClick(R.id.list_view)
    public void onItemClicked(int position) {
        MyLocationProvider locationProvider = MyLocationProvider.getInstance();
        // With no listener set, a tap does nothing: the city is neither saved nor is the drawer
        // closed.
        if (mOnAreaSelectListener != null) {
            // The cast assumes the adapter's items are CityModel objects.
            CityModel cityModel = (CityModel) mListView.getItemAtPosition(position);
            if (mSaveWhenSelected) {
                locationProvider.saveLocationToPreferences(cityModel);
            }
            // The city is saved before the listener hears of it, and the drawers close only
            // afterwards.
            mOnAreaSelectListener.onAreaSelected(cityModel);
            close();
        }
    }

    public void setData(ProvinceModel province) {
        // The first call creates the adapter and attaches it to the list; later calls swap the
        // data in the existing adapter.
        if (mAdapter == null) {
            initAdapter(province.getCityModels());
        } else {
            mAdapter.setData(province.getCityModels());
        }
    }

    public void setAreaSelectListener(AreaPickerFragment.OnAreaSelectListener listener) {
        mOnAreaSelectListener = listener;
    }

    /**
     * The first drawer is the one whose end side back closes; the second is the outer drawer that
     * close shuts.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout, DrawerLayout drawer) {
        mDrawerLayout = drawerLayout;
        mOuterDrawerLayout = drawer;
    }

    @OnClick(R.id.view_back)
    public void back() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    @OnClick({R.id.text_close, R.id.layout_fragment_city})
    public void close() {
        // Locks the inner drawer's end side closed so it cannot be swiped open again, then closes
        // the outer drawer; nothing in this class unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.END);
        mOuterDrawerLayout.closeDrawer(Gravity.END);
    }

    private void initAdapter(ArrayList<CityModel> cityModels) {
        mAdapter = new CityListAdapter(getActivity(), cityModels);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void theme() {
        // Each call passes a theme attribute together with a fallback resource.
        findViewById(R.id.view_title).setBackgroundResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.drawable_of_title,
                        R.drawable.drawable_of_title_white));
        findViewById(R.id.view_back).setBackgroundResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.bg_click_selector,
                        R.drawable.bg_click_selector));
        ((ImageView) findViewById(R.id.image_back)).setImageResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.ic_back,
                        R.drawable.ic_back_white));
        ((TextView) findViewById(R.id.text_back)).setTextColor(UiUtils.
                getThemedResourceColor(getActivity(), R.attr.color_28b1e5,
                        R.color.color_28b1e5));

        ((TextView) findViewById(R.id.text_title)).setTextColor(UiUtils.
                getThemedResourceColor(getActivity(), R.attr.text_color_of_content,
                        R.color.text_color_of_content_normal_white));

        ((TextView) findViewById(R.id.text_close)).setTextColor(UiUtils.
                getThemedResourceColor(getActivity(), R.attr.color_28b1e5,
                        R.color.color_28b1e5));
        findViewById(R.id.divider).setBackgroundResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.drawable_of_divider,
                        R.drawable.drawable_of_divider_white));
        mListView.setBackgroundResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.drawable_of_content,
                        R.drawable.drawable_of_content_white));
        // Redraws the existing rows after a theme change; this is skipped when setData has not yet
        // created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }
}
