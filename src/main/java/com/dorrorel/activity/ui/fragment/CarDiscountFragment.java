/*
 * Shows a city-specific list of car discounts and price cuts as one page of a pager. The city
 * comes from saved preferences, a location fix or a side-drawer area picker. Becoming the selected
 * page (onSelect) registers with the shared MyLocationProvider; LocateEvent callbacks then settle
 * the current city in mLastLocationModel, sometimes after a change-of-city dialog answered through
 * WarningCallBack. Each city change goes through pullToRefresh, which makes the refresh layout
 * auto refresh; onRefresh then fetches discounts, and only after they arrive fetches price cuts,
 * and both feed a new adapter in fill.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.model.CarDiscountModel;
import com.dorrorel.activity.model.CarPriceOffModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.ShareContainerActivity;
import com.dorrorel.activity.ui.adapter.CarDiscountAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.AnimationUtils;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.pulltorefresh.PullToRefreshListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

public class CarDiscountFragment extends BaseFragment implements PagerSelectListener, PullToRefreshListener,
        PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener,
        CarDiscountAdapter.Listener, AreaPickerFragment.OnAreaSelectListener, BackPressedListener, View.OnClickListener {
    /**
     * Used as the query parameter name for both requests, not as a fragment argument key.
     */
    private static final String ARG_CITY_ID = "cityId";
    public static final String TAG = CarDiscountFragment.class.getSimpleName();
    @InjectView(R.id.apl_refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.text_city)
    TextView mTextCity;
    @InjectView(R.id.text_hint)
    TextView mTextHint;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeader;

    private CarDiscountAdapter mCarDiscountAdapter;
    /**
     * True only while the selected page index equals mPosition; set in onSelect and read by
     * onResume.
     */
    private boolean mVisible;
    /**
     * Page index read from the "position" argument and compared with the selected index in
     * onSelect; a missing key reads as 0.
     */
    private int mPosition;
    private AlertDialog mWarning;
    /**
     * The city whose data is shown or being fetched. It is null until a city comes from
     * preferences, a location fix or the picker, and both requests read its city id, so it must be
     * set before a load.
     */
    private CityModel mLastLocationModel;
    /**
     * Set between onPause and onResume; while set, locateSuccess does not open the city-change
     * dialog.
     */
    private boolean mPaused;
    private SnackUtil mSnackUtil;
    private WarningCallBack mWarningCallBack;
    /**
     * Set once a location attempt ends in success or failure; chooseCity unregisters from location
     * events only after that, otherwise it stays registered.
     */
    private boolean mLocateFinished;
    private DrawerLayout mDrawerLayout;

    /**
     * The args must carry the "position" int that onCreate reads.
     */
    public static CarDiscountFragment newInstance(Bundle args) {
        CarDiscountFragment fragment = new CarDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt("position");
        // Starts from the saved city so updateLocation and onSelect can tell later whether it
        // changed.
        mLastLocationModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        mWarningCallBack = new WarningCallBack();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_discount, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        int indicatorHeight = getResources().getDimensionPixelSize(R.dimen.indicator_height);
        // Replaces only the bottom padding with the indicator height and keeps the other three
        // sides.
        mListView.setPadding(mListView.getPaddingLeft(), mListView.getPaddingTop(), mListView.getPaddingRight(), indicatorHeight);

        // Paging is off and onLoadMore is empty, so the whole list comes from one refresh.
        mListView.setLoadMoreEnable(false);
        mListView.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshHeader.init(TAG);

        mTextHint.setOnClickListener(this);

        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mRefreshLayout.registerViewForScroll(mTextHint);

        mTextHint.setVisibility(View.GONE);
        mLayoutPullToRefresh.setVisibility(View.GONE);

        // An empty adapter fills the list until fill installs the real one. mCarDiscountAdapter
        // stays null meanwhile, and the rest of the fragment reads that as "nothing loaded yet".
        mListView.setAdapter(new CarDiscountAdapter(null, null));
        mListView.setVisibility(View.GONE);

        // Looked up in the host activity; chooseCity, WARNING_CANCELED and both warning callbacks
        // use it, so the activity must have drawer_layout.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        // Only the selected page rechecks the saved city on resume, so a city changed on another
        // screen is picked up and loaded.
        if (mVisible) {
            updateLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        MyLocationProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled first so that no response callback touches the views released
        // below.
        cancelAllRequests(this);

        mRefreshHeader.cancel();
        mRefreshLayout.cancel();

        AnimationUtils.cancel(mTextCity, mLayoutPullToRefresh, mListView);

        if (null != mCarDiscountAdapter)
            mCarDiscountAdapter.tear();

        SnackHelper.getInstance().destroy(mSnackUtil);
        super.onDestroyView();
    }

    /**
     * Called with the pager's selected index. On this page, with no located city it starts
     * locating and waits for LocateEvent; with one it shows the list and loads if needed. Any
     * other page unregisters and stops the provider.
     */
    @Override
    public void onSelect(int position) {
        mVisible = mPosition == position;
        if (mVisible) {
            umeng4Select();

            CityModel model = MyLocationProvider.getInstance().getLocatedCity();
            if (null == model) {
                MyLocationProvider.getInstance().register(this).start();
            } else {
                MyLocationProvider.getInstance().register(this);

                mListView.setVisibility(View.VISIBLE);

                // If updateLocation found a changed saved city it has already loaded it at once.
                // Otherwise a known city with nothing loaded yet is loaded after a 500 ms delay.
                // The else branch runs only when no city is held or saved, and falls back to the
                // located city.
                if (!updateLocation() && null != mLastLocationModel && null == mCarDiscountAdapter) {
                    mTextCity.setText(mLastLocationModel.getCityName());
                    pullToRefresh(true);
                } else if (null == mLastLocationModel) {
                    mLastLocationModel = MyLocationProvider.getInstance().getLocatedCity();
                    mTextCity.setText(mLastLocationModel.getCityName());
                    pullToRefresh(true);
                }
            }
        } else {
            MyLocationProvider.getInstance().unregister(this).stop();
        }
    }

    /**
     * Returns true only when the saved city differs from the held one and is non-null; it then
     * shows that city and loads it at once. A saved null still overwrites the held city, and false
     * is returned. Example: held A, saved B gives held B, a load and true; held A, saved A gives
     * false and no change.
     */
    private boolean updateLocation() {
        CityModel model = MyLocationProvider.getInstance().getLocationFromPreferences();
        if (null == mLastLocationModel || !mLastLocationModel.equals(model)) {
            mLastLocationModel = model;
            if (null != mLastLocationModel) {
                mTextCity.setText(mLastLocationModel.getCityName());
                pullToRefresh(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles LocateEvent posts. START only shows the locating text; SUCCESS and FAILED also mark
     * locating as finished. WARNING_CANCELED is treated as declining the change: the held city is
     * kept and the drawer closes.
     */
    public void onEventMainThread(LocateEvent event) {
        LocateEvent.LocateState state = event.getState();
        switch (state) {
            case START:
                mTextCity.setText(R.string.text_locating);
                break;
            case SUCCESS:
                locateSuccess(event.getCity());
                mLocateFinished = true;
                break;
            case FAILED:
                locateFailed();
                mLocateFinished = true;
                break;
            case WARNING_CANCELED:
                MyLocationProvider provider = MyLocationProvider.getInstance();
                // Passes the located city and the held one; onWarningCancel keeps the held one.
                mWarningCallBack.onWarningCancel(provider.getLocatedCity(), mLastLocationModel);
                mDrawerLayout.closeDrawer(GravityCompat.END);
                dismissWarning();
                break;
        }
    }

    /**
     * There are three cases. With no held city, the fix is adopted, saved and loaded. With the
     * same city, it is saved again and loaded only if nothing is loaded yet. With a different
     * city, it switches silently if change warnings were declined before, else a dialog asks while
     * the fragment is resumed. Example: held A, fix B, warning not declined, not paused leads to a
     * dialog, and confirming runs onWarningConfirm.
     */
    private void locateSuccess(CityModel curCity) {
        MyLocationProvider provider = MyLocationProvider.getInstance();
        if (null == mLastLocationModel) {
            mLastLocationModel = curCity;
            provider.saveLocationToPreferences(curCity);

            mTextCity.setText(mLastLocationModel.getCityName());
            mListView.setVisibility(View.VISIBLE);

            pullToRefresh(false);
        } else if (mLastLocationModel.equals(curCity)) {
            mLastLocationModel = curCity;
            provider.saveLocationToPreferences(curCity);

            mTextCity.setText(mLastLocationModel.getCityName());

            if (null == mCarDiscountAdapter) {
                mListView.setVisibility(View.VISIBLE);
                pullToRefresh(false);
            }
        } else {
            if (provider.isChangeWarningCanceled()) {
                mLastLocationModel = curCity;
                provider.saveLocationToPreferences(curCity);

                mTextCity.setText(mLastLocationModel.getCityName());

                pullToRefresh(false);
            } else if (!mPaused) {
                // Closes any earlier dialog first so only one change prompt shows.
                if (mWarning != null && mWarning.isShowing()) {
                    mWarning.dismiss();
                }
                mWarning = MyLocationProvider.warning(getActivity(), curCity, mLastLocationModel,
                        mWarningCallBack);
            }
        }
    }

    /**
     * The failure snack always shows. Without a held city there is no city id to request, so the
     * list and retry layout are hidden, the cannot-locate hint shows and pulling is disabled. With
     * a held city, that city is shown and loaded if nothing is loaded yet.
     */
    private void locateFailed() {
        mSnackUtil.setBackgroundDrawable(
                UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error)).show(R.string.text_warning_locate_failed);
        if (null == mLastLocationModel) {
            mTextCity.setText(R.string.text_locate_failed);
            mTextHint.setText(R.string.text_cannot_locate_city);
            fadeGone(true, mTextHint);
            fadeGone(false, mLayoutPullToRefresh, mListView);

            mRefreshLayout.disEnableRefresh(false);
        } else {
            mTextCity.setText(mLastLocationModel.getCityName());
            if (null == mCarDiscountAdapter) {
                mListView.setVisibility(View.VISIBLE);
                // Undoes the disabled pulling that the no-city failure branch sets.
                mRefreshLayout.enableRefresh();
                pullToRefresh(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Does nothing unless the activity holds an AreaPickerFragment under that tag. It shows the
     * picker in the right container, hiding whatever else is there, then unlocks and opens the end
     * drawer and stops the provider. When the drawer closes, the listener locks it closed again
     * and unregisters the picker.
     */
    @OnClick(R.id.view_city)
    public void chooseCity() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag("AreaPickerFragment");

        if (fragment instanceof AreaPickerFragment) {
            mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                public void onDrawerClosed(android.view.View drawerView) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    MyLocationProvider.getInstance().unregister(fragment);
                }
            });
            ((AreaPickerFragment) fragment).setFrameDrawer(mDrawerLayout);
            Fragment tempFragment = fragmentManager.findFragmentById(R.id.fragment_container_right);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (tempFragment != fragment) {
                transaction.hide(tempFragment);
            }
            transaction.show(fragment)
                    .commit();

            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
            mDrawerLayout.openDrawer(GravityCompat.END);
            MyLocationProvider provider = MyLocationProvider.getInstance();
            // While the first fix is still pending this fragment stays registered for location
            // events; stop() below is called either way.
            if (mLocateFinished) {
                provider.unregister(this);
            }
            provider.stop();
            ((AreaPickerFragment) fragment).setAreaSelectListener(this);
            ((AreaPickerFragment) fragment).opened();
            // The picker starts its own locating only when no city has been located yet.
            if (null == provider.getLocatedCity()) {
                ((AreaPickerFragment) fragment).start();
            }
        }
    }

    /**
     * Picking the held city again only stops the provider and closes any warning. A new city is
     * shown, pulling is re-enabled and the city is loaded. Unlike the warning callbacks, this path
     * does not save the pick to preferences.
     */
    @Override
    public void onAreaSelected(CityModel cityModel) {
        MyLocationProvider.getInstance().stop();
        dismissWarning();
        if (mLastLocationModel == null || !mLastLocationModel.equals(cityModel)) {
            mLastLocationModel = cityModel;
            mTextCity.setText(mLastLocationModel.getCityName());
            mListView.setVisibility(View.VISIBLE);
            mRefreshLayout.enableRefresh();

            pullToRefresh(false);
        }
    }

    private void dismissWarning(){
        if (mWarning != null && mWarning.isShowing()){
            mWarning.dismiss();
        }
    }

    @Override
    public void pullToRefresh(boolean delay) {
        if (null != mLastLocationModel) {
            if (delay) {
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performPullToRefresh();
                    }
                }, 500);
            } else {
                performPullToRefresh();
            }
        }
    }

    /**
     * Drops this fragment's in-flight requests first, so a late answer for the previous city
     * cannot fill the list after the new load starts.
     */
    private void performPullToRefresh() {
        cancelAllRequests(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        fadeGone(false, mLayoutPullToRefresh);
        loadDiscountList();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Step one fetches discounts for the held city, and success chains to loadPriceOff instead of
     * filling. On failure the spinner stops and the error shows. Only when nothing was ever loaded
     * is the hint swapped for the retry layout, so data already shown stays visible.
     */
    private void loadDiscountList() {
        GsonRequest<List<CarDiscountModel>> request = new GsonRequest<>("http://api.example/interface/app/getSaleListByCityId.php",
                new RequestCallBack<List<CarDiscountModel>>() {
                    @Override
                    public void onResponse(List<CarDiscountModel> response) {
                        loadPriceOff(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRefreshLayout.stopRefresh();

                        mSnackUtil.show(error);

                        if (null == mCarDiscountAdapter) {
                            fadeGone(true, mLayoutPullToRefresh);
                            fadeGone(false, mTextHint);
                        }
                    }
                });
        // Parses the body as a JSON list of CarDiscountModel and sends the held city id as
        // "cityId".
        request.setAnalyst(new SimpleAnalyst<List<CarDiscountModel>>(new TypeToken<List<CarDiscountModel>>() {}.getType()))
                .withParam(ARG_CITY_ID, mLastLocationModel.getCityId());
        executeRequest(request, this);
    }

    /**
     * Step two keeps the discounts from step one. If price cuts fail, the list is still filled
     * with the discounts and a null price-off list, and only success records the refresh time.
     */
    private void loadPriceOff(final List<CarDiscountModel> discount) {
        GsonRequest<List<CarPriceOffModel>> request = new GsonRequest<>("http://api.example/interface/app/getRakingList.php",
                new RequestCallBack<List<CarPriceOffModel>>() {
                    @Override
                    public void onResponse(List<CarPriceOffModel> response) {
                        fill(discount, response);
                        mRefreshHeader.recordRefreshTime();
                        mRefreshLayout.stopRefresh();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fill(discount, null);
                        mRefreshLayout.stopRefresh();
                    }
                });
        request.setAnalyst(new SimpleAnalyst<List<CarPriceOffModel>>(new TypeToken<List<CarPriceOffModel>>() {}.getType()))
                .withParam(ARG_CITY_ID, mLastLocationModel.getCityId());
        executeRequest(request, this);
    }

    /**
     * Builds a new adapter on each load and tears the old one down first. Afterwards
     * mCarDiscountAdapter is non-null, so the locate and select paths skip their first-load
     * refresh.
     */
    private void fill(List<CarDiscountModel> discount, List<CarPriceOffModel> priceOff) {
        if (null != mCarDiscountAdapter)
            mCarDiscountAdapter.tear();

        mCarDiscountAdapter = new CarDiscountAdapter(discount, priceOff);
        mCarDiscountAdapter.setCityName(mLastLocationModel.getCityName());
        mCarDiscountAdapter.setListener(this);
        mListView.setAdapter(mCarDiscountAdapter);

        dataEmpty(discount, priceOff);
    }

    /**
     * Shows the no-discount hint only when both lists are empty or null. Example: 0 discounts and
     * 3 price cuts hide it; null and 0 show it.
     */
    private void dataEmpty(List<CarDiscountModel> discount, List<CarPriceOffModel> priceOff) {
        int mCarDiscountCount = 0;
        if (null != discount)
            mCarDiscountCount = discount.size();

        int mPriceOffCount = 0;
        if (null != priceOff)
            mPriceOffCount = priceOff.size();

        mTextHint.setText(R.string.text_there_is_no_discount_right_now);
        fadeGone(mCarDiscountCount == 0 && mPriceOffCount == 0, mTextHint);
    }

    /**
     * Adapter callback; the adapter item at that position is cast to CarDiscountModel. Opens the
     * event detail screen in ShareContainerActivity with the sale id plus the held city's id,
     * province id and name. The province must be non-null.
     */
    @Override
    public void onDetailClick(int position) {
        MobclickAgent.onEvent(getActivity(), "cheyouhuichakanxiangqing");
        CarDiscountModel model = ((CarDiscountModel) mCarDiscountAdapter.getItem(position));
        Intent intent = new Intent(getActivity(), ShareContainerActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("class_name", EventDetailFragment.TAG);
        bundle.putInt("type", 1);
        bundle.putString("sId", String.valueOf(model.getSaleId()));
        bundle.putString("cId", mLastLocationModel.getCityId());
        bundle.putString("pId", mLastLocationModel.getProvince().getProvinceId());
        bundle.putString("pName", mLastLocationModel.getCityName());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int pos) {
        MobclickAgent.onEvent(getActivity(), "cheyouhuijiangjiaxinxi");
        Object item = mListView.getItemAtPosition(pos);
        if (item instanceof CarPriceOffModel) {
            CarPriceOffModel model = (CarPriceOffModel) item;
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("surl", model.getWebLink());
            bundle.putInt("newsid", model.getNewsId());
            bundle.putString("newLink", model.getNewsLink());
            bundle.putBoolean("page_type", true);
            bundle.putBoolean("_favorite_enable", model.getNewsLink() != null && model.getNewsLink().contains("getNewsDetails"));
            bundle.putString("newTitle", model.getNewsTitle());
            bundle.putString("imageUrl", model.getImageUrl());
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @Override
    protected void theme() {
        int contentColor = UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_selector_white);
        int hintColor = UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_hint, R.color.text_color_of_hint_white);

        ((TextView) findViewById(R.id.text_label_city)).setTextColor(contentColor);
        mTextCity.setTextColor(contentColor);
        mTextHint.setTextColor(hintColor);

        mTextHint.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));

        findViewById(R.id.view_city).setBackgroundColor(UiUtils.
                getThemedResourceColor(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
        findViewById(R.id.image_arrow_layout_city_event).setBackgroundResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.ic_black_arrow_right, R.drawable.ic_black_arrow_right_white));
        findViewById(R.id.divider_tab).setBackgroundResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        mListView.updateTheme(getActivity());

        getContentView().setBackgroundResource(UiUtils.
                getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));

        if (null != mCarDiscountAdapter)
            mCarDiscountAdapter.notifyDataSetChanged();

        mLayoutPullToRefresh.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
    }

    @Override
    public boolean onBackPressed() {
        Fragment candidate = getFragmentManager().findFragmentByTag("AreaPickerFragment");
        if (candidate instanceof BackPressedListener) {
            return ((BackPressedListener) candidate).onBackPressed();
        }
        return false;
    }

    private void umeng4Select() {
        MobclickAgent.onEvent(getActivity(), "cheyouhui");
    }

    /**
     * Answers the city-change dialog and the WARNING_CANCELED event. Either choice saves the
     * chosen city, shows it, loads it at once and closes the end drawer if it is open.
     */
    private class WarningCallBack implements MyLocationProvider.WarningListener{

        @Override
        public void onWarningConfirm(CityModel locate, CityModel last) {
            // 切换到定位城市，刷新列表
            mLastLocationModel = locate;
            MyLocationProvider.getInstance().saveLocationToPreferences(mLastLocationModel);
            mTextCity.setText(mLastLocationModel.getCityName());
            mListView.setVisibility(View.VISIBLE);
            pullToRefresh(false);

            if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }
        }

        @Override
        public void onWarningCancel(CityModel locate, CityModel last) {
            // 保留原城市，刷新列表
            mLastLocationModel = last;
            MyLocationProvider.getInstance().saveLocationToPreferences(mLastLocationModel);
            mTextCity.setText(mLastLocationModel.getCityName());
            mListView.setVisibility(View.VISIBLE);
            pullToRefresh(false);

            if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }
        }

    }
}
