/*
 * Shows the discount list for one car series, reusing the parent fragment's list, refresh and
 * empty-state handling. City and sort choices open picker fragments on the end side of a drawer
 * supplied through setDrawerLayoutHelper. Their callbacks come back through onAreaSelected and
 * onDataSelected and are handed on to the parent's onCityChosen and onSortChosen. The series
 * fragment set through setSeriesListener stores the chosen city and shows the location-change
 * warning. Several user actions also send a MobclickAgent event.
 */
package com.dorrorel.activity.ui.series;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.ui.discount.DiscountTopListFragment;
import com.dorrorel.activity.ui.fragment.AreaPickerFragment;
import com.dorrorel.activity.ui.fragment.CarSeriesDrawerFragment;
import com.dorrorel.activity.ui.fragment.CarSeriesFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;
import com.dorrorel.activity.utils.location.MyLocationProvider;

import java.util.ArrayList;

public class CarSeriesDiscountFragment extends DiscountTopListFragment
        implements DrawerLayoutHelperInjector,
        AreaPickerFragment.OnAreaSelectListener, CarSeriesDrawerFragment.OnSelectedListener{

    public static final String TAG = CarSeriesDiscountFragment.class.getSimpleName();

    private static final String KEY_POSITION = "position";

    private static final String KEY_SERIES_ID = "series_id";

    /**
     * Three sort options, with ids 1 to 3 paired with the parent's first three titles. The
     * constructor fills the list, onDestroyView clears it and onViewCreated refills it, so it
     * holds the options whenever a view exists and configViewState can read entry 0.
     */
    private final ArrayList<CarSeriesDrawerFragment.LocalModel> SORT = new ArrayList<>();

    @InjectView(R.id.view_arrow_city)
    View mViewArrowCity;

    @InjectView(R.id.view_arrow_sort)
    View mViewArrowSort;

    @InjectView(R.id.divider_brands)
    View mDividerBrands;

    /**
     * Dereferenced by chooseCity and chooseSort, so it must be set through setDrawerLayoutHelper
     * before either runs.
     */
    private DrawerLayoutHelper mHelper;

    /**
     * Receives the chosen city and the location warning; invalidateCity skips it when null, but
     * warningOrNot does not.
     */
    private CarSeriesFragment mListener;

    public CarSeriesDiscountFragment() {
        SORT.add(new CarSeriesDrawerFragment.LocalModel(1, TITLES[0]));
        SORT.add(new CarSeriesDrawerFragment.LocalModel(2, TITLES[1]));
        SORT.add(new CarSeriesDrawerFragment.LocalModel(3, TITLES[2]));
    }

    /**
     * Expects a bundle that holds the keys below; onCreate reads the series id back from it.
     */
    public static CarSeriesDiscountFragment newInstance(Bundle args) {
        CarSeriesDiscountFragment fragment = new CarSeriesDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create a new instance of CarSeriesDiscountFragment.
     */
    public static CarSeriesDiscountFragment newInstance(int position, int seriesId) {
        // Packs both ints into a fresh bundle and delegates to the bundle overload.
        final Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_SERIES_ID, seriesId);
        return newInstance(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a bundle without the key yields 0.
        mSeriesId = getArguments().getInt(KEY_SERIES_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view recreated after onDestroyView finds the list empty and needs the options again.
        // On the first view the constructor has already filled it, so this check prevents
        // duplicates.
        if (SORT.isEmpty()) {
            SORT.add(new CarSeriesDrawerFragment.LocalModel(1, TITLES[0]));
            SORT.add(new CarSeriesDrawerFragment.LocalModel(2, TITLES[1]));
            SORT.add(new CarSeriesDrawerFragment.LocalModel(3, TITLES[2]));
        }
        configViewState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SORT.clear();
    }

    @Override
    protected void configViewState() {
        // Hides the brand filter and its divider, leaving only the city and sort controls.
        mViewBrands.setVisibility(View.GONE);
        mDividerBrands.setVisibility(View.GONE);

        // Converts 10 dp to pixels for the current screen, for example 20 px at a density of 2,
        // and uses it as bottom padding below the last list item.
        final int dividerHeight = UiUtils.dip2px(getActivity(), 10);
        mRecyclerView.setPadding(0, 0, 0, dividerHeight);
        ensureBottomMetrics(0, mLayoutPullToRefresh, mTextEmpty, mTextNoCity);

        mRefreshHeaderLayout.init(TAG);
        // Turns both arrows a quarter turn counter-clockwise.
        mViewArrowCity.setRotation(-90);
        mViewArrowSort.setRotation(-90);

        // Only a RelativeLayout parent carries a BELOW rule; removing it stops the snack layout
        // being placed below another view.
        ViewGroup.LayoutParams layoutParams = mLayoutSnack.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            // 移除
            UiUtils.removeRule((RelativeLayout.LayoutParams) layoutParams, RelativeLayout.BELOW,
                    0);
        }

        mTextEmpty.setText(R.string.text_there_is_no_discount_for_this_series);
        // The label starts with the first option, id 1, which needs SORT to be non-empty at this
        // point.
        configSortName(SORT.get(0).getName());
    }

    @Override
    protected void chooseCity() {
        // A picker already registered under this tag is reopened rather than added a second time.
        // A new picker is handed the drawer layout. The listener is reset on both paths, so this
        // instance receives the selection.
        Fragment fragment = getFragmentManager().findFragmentByTag("AreaPickerFragment");
        if (null == fragment) {
            fragment = AreaPickerFragment.newInstance(null);
            ((AreaPickerFragment) fragment).setFrameDrawer(mHelper.getDrawerLayout());
        } else {
            ((AreaPickerFragment) fragment).opened();
        }
        ((AreaPickerFragment) fragment).setAreaSelectListener(this);
        mHelper.displayDrawerLayout(fragment, "AreaPickerFragment", Gravity.END);
    }

    @Override
    protected void chooseSort() {
        // The combined tag lets later calls find the same sort drawer again. For a reused drawer,
        // its options and listener are not set again.
        final String tag = CarSeriesDrawerFragment.TAG + TAG;
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);

        if (fragment == null) {
            Bundle args = new Bundle();
            // Passes the options and this fragment's TAG as the flag; a chosen entry comes back
            // through onDataSelected.
            args.putParcelableArrayList("_data_local", SORT);
            args.putString("_flag", TAG);
            args.putBoolean("_full_screen", false);
            args.putString("_title", getString(R.string.text_sort_type));
            fragment = CarSeriesDrawerFragment.newInstance(args);
            ((CarSeriesDrawerFragment) fragment).setFrameDrawer(mHelper.getDrawerLayout());
            ((CarSeriesDrawerFragment) fragment).setOnSelectedListener(this);
        }
        mHelper.displayDrawerLayout(fragment, tag, Gravity.END);
        // Logs the sort tap each time the drawer is shown, whether the drawer is new or reused.
        onSortClicked();
    }

    @Override
    public void onDataSelected(Object obj, String flag) {
        // Assumes the drawer hands back one of the LocalModel entries from SORT; any other type
        // fails this cast.
        CarSeriesDrawerFragment.LocalModel model = (CarSeriesDrawerFragment.LocalModel) obj;
        onSortChosen(model.getId(), model.getName());
    }

    @Override
    public void onAreaSelected(CityModel cityModel) {
        // The series fragment stores the city first, and then the parent acts on it through
        // onCityChosen.
        invalidateCity(cityModel);
        onCityChosen(cityModel);
    }

    @Override
    protected boolean warningOrNot() {
        MyLocationProvider util = MyLocationProvider.getInstance();
        boolean warned;
        // Returns true after asking the series fragment to warn about the located city, unless
        // that warning has been cancelled. The result tells the parent whether a warning was
        // shown.
        if (!util.isChangeWarningCanceled()) {
            mListener.warning(util.getLocatedCity());
            warned = true;
        } else {
            warned = false;
        }
        return warned;
    }

    @Override
    public void onSortChosen(int id, String title) {
        super.onSortChosen(id, title);
        // Keeps the sort label in step with the chosen title once the parent has handled the
        // choice.
        configSortName(title);
    }

    @Override
    public void warningCancel() {
        super.warningCancel();
    }

    @Override
    public void warningConfirm() {
        super.warningConfirm();
    }

    private void invalidateCity(CityModel model) {
        if (mListener != null) {
            mListener.setLastLocationModel(model);
        }
    }

    private void configSortName(String name) {
        mTextSort.setText(name);
    }

    @Override
    protected void umeng4Selected() {
    }

    @Override
    protected void onItemClicked() {
        MobclickAgent.onEvent(getActivity(), "chexijiangjiaxiangqingchakan");
    }

    @Override
    protected void onSortClicked() {
        MobclickAgent.onEvent(getActivity(), "chexijiangjiapaixu");
    }

    @Override
    protected void onCalculateClicked() {
        MobclickAgent.onEvent(getActivity(), "chexijiangjiagouchejisuan");
    }

    @Override
    protected void onDialClicked() {
        MobclickAgent.onEvent(getActivity(), "chexijiangjiabodadianhua");
    }

    @Override
    protected void onAskPriceClicked() {
        MobclickAgent.onEvent(getActivity(), "chexijiangjiawenzuidijia");
    }

    @Override
    protected void onSortChosenChanged(int id) {
        // The ids match the SORT entries; any id other than 1 or 2, including 3, logs the third
        // event.
        if (1 == id) {
            MobclickAgent.onEvent(getActivity(), "chexijiangfuzuida");
        } else if (2 == id) {
            MobclickAgent.onEvent(getActivity(), "chexijiagezuidi");
        } else {
            MobclickAgent.onEvent(getActivity(), "chexijiagezuigao");
        }
    }

    @Override
    protected String getAskPriceSubmitClickEvent() {
        return "chexijiangjiawenzuidijiatijiao";
    }

    @Override
    public void setDrawerLayoutHelper(DrawerLayoutHelper helper) {
        // Called by the host to supply the drawer used by both pickers.
        mHelper = helper;

    }

    public void setSeriesListener(CarSeriesFragment listener) {
        mListener = listener;
    }
}
