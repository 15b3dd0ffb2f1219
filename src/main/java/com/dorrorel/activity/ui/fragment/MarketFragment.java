/*
 * Shows a news list for one province and city, taking the place from saved state, stored
 * preferences, locate events or the area picker, and keeping mProvinceId and mCityId in step so
 * buildUrl puts them into the list URL and the cache key. extraDeal runs before any cache load,
 * refresh or network load; for city ids "-1" or "0" it shows a message, cancels requests, installs
 * an empty adapter and disables refresh, returning true so the caller skips loading. A city header
 * sits above the list, so its measured height offsets the list, refresh header and status views.
 * When locating finds a different city than the stored one, a dialog asks before switching.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.ArticlesModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.SubscribeModel;
import com.dorrorel.activity.request.DelayRequest;
import com.dorrorel.activity.request.analyst.ArticleAnalyst;
import com.dorrorel.activity.ui.adapter.ArticlesAdapter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;

public class MarketFragment extends ArticleFragment implements View.OnClickListener, AreaPickerFragment.OnAreaSelectListener {
    /**
     * Keys that saveData writes and restoreData reads: the city label text, whether the list is
     * visible, and the no-data flag.
     */
    public static final String ARG_TEXT_CIT = "_text_city";
    public static final String ARG_LISTVIEW_VISIBLE = "_listview_visible";
    public static final String ARG_NO_MARKET_DATA = "_no_market";
    /**
     * Key for the shown CityModel in onSaveInstanceState, read back in onCreate.
     */
    public static final String ARG_LOCATE = "locate";
    public static final String TAG = "MarketFragment";
    /**
     * True while the no-data text stands in for the list; fillAdapter, extraDeal, loadError and
     * restoreData set it, and onActivityCreated uses it to choose that text's visibility.
     */
    private boolean mIsNoMarkData = false;
    private TextView mTextCity;
    /**
     * City and province ids fed to buildUrl; they stay empty strings until a location is known,
     * and the province id only changes when the model has a province.
     */
    private String mCityId = "";
    private String mProvinceId = "";
    /**
     * Kept so dismissWarning can close the change-city dialog when the user picks an area.
     */
    private AlertDialog mWarning;
    /**
     * Measured height of the city header, reused as the top offset for every view registered with
     * the refresh layout.
     */
    private int mCityLayoutHeight;
    /**
     * Set once the base class hands over the no-data text or failure layout through
     * onConfigNoDataText or onConfigFailLayout; onActivityCreated then does not register that
     * view's offset again.
     */
    private boolean mHasConfigNoDataTextView;
    private boolean mHasConfigFailedLayout;
    /**
     * Becomes true after a SUCCESS or FAILED locate event; onClick only unregisters from the
     * provider once this is set.
     */
    private boolean mLocateFinished;
    /**
     * The city currently shown; null means no location is known, which blocks animateToRefresh and
     * leads loadError and onLocationFailed to the cannot-locate view.
     */
    private CityModel mLastLocationModel;

    /**
     * Stores the tab position and subscription as fragment arguments under "position" and
     * "subscribe".
     */
    public static MarketFragment newInstance(int position, SubscribeModel model) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("subscribe", model);
        intent.putExtras(args);
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment gets back the city it was showing; a fresh one starts from the
        // location stored in preferences.
        if (savedInstanceState != null) {
            mLastLocationModel = (CityModel) savedInstanceState.getSerializable(ARG_LOCATE);
        } else {
            mLastLocationModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        }

        // Ids are set here so buildUrl has them before the first load.
        if (mLastLocationModel != null) {
            if (mLastLocationModel.getProvince() != null)
                mProvinceId = mLastLocationModel.getProvince().getProvinceId();
            mCityId = String.valueOf(mLastLocationModel.getCityId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-syncs with preferences each time the fragment starts, because another screen may have
        // saved a different city.
        updateLocation();
    }

    /**
     * When nothing is shown yet or preferences hold a different city, adopts that city and reloads
     * through validExtraOrRefresh; when they match, only the label is refreshed. If both are null,
     * nothing changes.
     */
    private void updateLocation() {
        final CityModel locationFromPreferences = MyLocationProvider.getInstance().getLocationFromPreferences();
        if (mLastLocationModel == null || !mLastLocationModel.equals(locationFromPreferences)) {
            mLastLocationModel = locationFromPreferences;
            if (mLastLocationModel != null)
                validExtraOrRefresh(locationFromPreferences);
        } else {
            if (mLastLocationModel != null)
                mTextCity.setText(mLastLocationModel.getCityName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The header is measured before super.onActivityCreated, so if the base calls
        // onConfigFailLayout or onConfigNoDataText during its setup, mCityLayoutHeight is already
        // set.
        View layoutCity = initCityLayout();
        UiUtils.measureView(layoutCity);
        int paddingTop = layoutCity.getMeasuredHeight();
        mCityLayoutHeight = paddingTop;
        super.onActivityCreated(savedInstanceState);
        // Snack area, list and refresh header are pushed below the header; a 48 px header gives a
        // 48 px top padding and 48 px margins.
        mLayoutSnack.setPadding(0, paddingTop, 0, 0);
        mTextNoData.setVisibility(mIsNoMarkData ? View.VISIBLE : View.GONE);
        mTextCannotLocate.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
        layoutParams.topMargin = paddingTop;
        mListView.setLayoutParams(layoutParams);
        layoutParams = (ViewGroup.MarginLayoutParams) mRefreshHeaderLayout.getLayoutParams();
        layoutParams.topMargin = paddingTop;
        mRefreshHeaderLayout.setLayoutParams(layoutParams);
        if (!mHasConfigFailedLayout) {
            mPullRefreshLayout.setWillRegisteredViewMarginTop(mLayoutFailed, paddingTop);
            // The failure icon gets the opposite offset, so with a 48 px header the failure layout
            // moves down 48 while its icon is pulled back up 48.
            mPullRefreshLayout.setWillRegisteredViewMarginTop(mLayoutFailed.findViewById(R.id.iv_fail), -mCityLayoutHeight);
        }
        if (!mHasConfigNoDataTextView)
            mPullRefreshLayout.setWillRegisteredViewMarginTop(mTextNoData, paddingTop);
        mPullRefreshLayout.setWillRegisteredViewMarginTop(mTextCannotLocate, paddingTop);
        // Restored no-data state: the text is registered for scrolling so pull gestures still act
        // on it.
        if (mIsNoMarkData)
            mPullRefreshLayout.registerViewForScroll(mTextNoData);
    }


    /**
     * Registers the same two failure-layout offsets as onActivityCreated, using the mLayoutFailed
     * field rather than the parameter.
     */
    @Override
    public void onConfigFailLayout(FrameLayout layoutFailed) {
        mHasConfigFailedLayout = true;
        mPullRefreshLayout.setWillRegisteredViewMarginTop(mLayoutFailed, mCityLayoutHeight);
        mPullRefreshLayout.setWillRegisteredViewMarginTop(mLayoutFailed.findViewById(R.id.iv_fail), -mCityLayoutHeight);
    }

    @Override
    public void onConfigNoDataText(TextView noDataText) {
        mHasConfigNoDataTextView = true;
        mPullRefreshLayout.setWillRegisteredViewMarginTop(mTextNoData, mCityLayoutHeight);
    }

    /**
     * Finds the header inside the refresh layout, forces it visible with match-parent width and
     * wrap-content height so measureView gives its natural height, and wires its click.
     */
    private View initCityLayout() {
        View inflate = mPullRefreshLayout.findViewById(R.id.layout_city_news);
        inflate.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        inflate.setLayoutParams(layoutParams);

        mTextCity = (TextView) inflate.findViewById(R.id.text_city);

        // View.findViewById returns the view itself when its id matches, so this puts the click
        // listener on the header.
        inflate.findViewById(R.id.layout_city_news).setOnClickListener(this);
        // Extra bottom padding of height_city_layout is added to the no-data text.
        mTextNoData.setPadding(0, 0, 0, mTextNoData.getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.height_city_layout));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Stops locating and unregisters once the views are gone, so later locate callbacks do not
        // reach destroyed views.
        MyLocationProvider.getInstance().unregister(this).stop();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mLastLocationModel != null) {
            outState.putSerializable(ARG_LOCATE, mLastLocationModel);
        }
    }

    @Override
    public void animateToRefresh() {
        // No refresh without a city, and none when extraDeal has taken over the screen.
        if (mLastLocationModel != null) {
            boolean skip = extraDeal(mLastLocationModel);
            if (!skip) {
                super.animateToRefresh();
            }
        }
    }

    /**
     * With no city, shows the failed label and cannot-locate text, hides the list and disables
     * pull refresh; otherwise keeps the last city, re-applies its ids and lets extraDeal restore
     * any no-data state.
     */
    public void onLocationFailed() {
        mSnackUtil.show(R.string.text_warning_locate_failed);
        if (mLastLocationModel == null) {
            mTextCity.setText(R.string.text_locate_failed);
            fadeGone(true, mTextCannotLocate);
            fadeGone(false, mListView);
            mPullRefreshLayout.disEnableRefresh(false);
        } else {
            mTextCity.setText(mLastLocationModel.getCityName());
            if (mLastLocationModel.getProvince() != null)
                mProvinceId = mLastLocationModel.getProvince().getProvinceId();
            mCityId = String.valueOf(mLastLocationModel.getCityId());
            extraDeal(mLastLocationModel);
        }

    }

    public void onLocationStart() {
        if (mLastLocationModel == null)
            mTextCity.setText(R.string.text_locating);
        else
            mTextCity.setText(mLastLocationModel.getCityName());
    }

    /**
     * Same city id, compared case-insensitively, is saved again and labelled. A different city
     * opens the warning dialog unless the user has already cancelled it. With no previous city the
     * new one is adopted, saved and refreshed. The list is shown in every case.
     */
    public void onLocationSuccess(CityModel cityModel) {
        String currentCityId = cityModel.getCityId();
        MyLocationProvider provider = MyLocationProvider.getInstance();
        if (mLastLocationModel != null) {
            String lastCityId = mLastLocationModel.getCityId();
            if (currentCityId.equalsIgnoreCase(lastCityId)) {
                provider.saveLocationToPreferences(cityModel);
                mTextCity.setText(cityModel.getCityName());
            } else if (!provider.isChangeWarningCanceled()) {
                buildChangeCityWarningDialog(cityModel);
            }
        } else {
            mLastLocationModel = cityModel;
            if (cityModel.getProvince() != null)
                mProvinceId = cityModel.getProvince().getProvinceId();
            mCityId = String.valueOf(cityModel.getCityId());
            provider.saveLocationToPreferences(cityModel);
            // mLastLocationModel must be set before this call, because animateToRefresh does
            // nothing while it is null.
            animateToRefresh();
            mTextCity.setText(cityModel.getCityName());
            fadeGone(false, mTextCannotLocate);
            mPullRefreshLayout.enableRefresh();
        }
        fadeGone(true, mListView);
    }

    @Override
    public void loadCache() {
        // The cache is skipped for ids "-1" and "0", whose screen extraDeal fills itself.
        boolean skip = extraDeal(mLastLocationModel);
        if (!skip) {
            super.loadCache();
        }
    }

    @Override
    public void load() {
        boolean skip = extraDeal(mLastLocationModel);
        if (!skip) {
            // Outstanding requests are cancelled first so an older response cannot land after this
            // one.
            cancelAllRequests(this);
            DelayRequest<ArticlesModel> request = new DelayRequest<>(buildUrl(Apis.NEWS_LIST_URL), new ArticleFragment.CallBack(1));
            request.setShouldSign(true);
            request.setAnalyst(new ArticleAnalyst(ArticlesModel.class));
            request.setDiskCache(mDiskCache);
            // Only the first page (offset 0) is written to the disk cache.
            request.setShouldCache(mOffset == 0);
            if (mOffset == 0
                    && mListView != null
                    && isAdvertImageDisplaying()) {
                // For the first page while an advert image is displaying, 1000 ms goes to
                // setMinMillis; any other load clears the delay.
                request.setMinMillis(1000L);
            } else {
                request.clearDelay();
            }
            request.startDelay();
            executeRequest(request, this);
        }
    }

    @Override
    protected String buildUrl(String url) {
        // Fills the format with subscription id, province id, city id, offset and a page size of
        // 10; offset 20 asks for the third page.
        return String.format(url
                , mSubscribeModel.getId()
                , String.valueOf(mProvinceId)
                , String.valueOf(mCityId)
                , String.valueOf(mOffset)
                , String.valueOf(10));
    }

    @Override
    protected void fillAdapter(ArticlesModel articlesModel, boolean noUse) {
        super.fillAdapter(articlesModel, noUse);
        // After the base fills the adapter, an empty adapter means the region has no articles, so
        // the no-data text replaces the list.
        if (mAdapter != null && mAdapter.isEmpty()) {//如果adapter为空则为无数据
            mIsNoMarkData = true;
            mTextNoData.setText(R.string.text_no_data_market);
            fadeGone(true, mTextNoData);
            mPullRefreshLayout.registerViewForScroll(mTextNoData);
        }else {
            mIsNoMarkData = false;
            fadeGone(false, mTextNoData);
        }
    }

    @Override
    protected void loadError() {
        // On a failed refresh: with no city, show cannot-locate and disable refresh; with a city
        // but nothing shown, show the failure layout and keep refresh enabled; with data already
        // shown, only the refresh indicator completes.
        if (isRefresh) {
            if (mLastLocationModel == null) {
                fadeGone(true, mTextCannotLocate);
                fadeGone(false, mLayoutFailed, mTextNoData);
                mPullRefreshLayout.disEnableRefresh(false);
            } else if (mArticlesModel == null || mAdapter == null || mAdapter.isNull()) {
                mIsNoMarkData = false;
                fadeGone(false, mTextCannotLocate, mTextNoData);
                fadeGone(true, mLayoutFailed);
                mPullRefreshLayout.registerViewForScroll(mLayoutFailed);
                mPullRefreshLayout.enableRefresh();
            }
            setRefreshComplete();
        } else if (isLoadMore) {
            // The offset is rolled back one page of 10, so a retry asks for the same page: 30
            // becomes 20.
            mOffset -= 10;
            mListView.loadMoreFailed();
        }
    }

    @Override
    public void onSelect(int position) {
        super.onSelect(position);
        // With no located city, locating starts; otherwise the fragment syncs from preferences and
        // only registers for events.
        CityModel locatedCity = MyLocationProvider.getInstance().getLocatedCity();
        if (locatedCity == null) {
            MyLocationProvider.getInstance().register(this).start();
        } else {
            updateLocation();
            MyLocationProvider.getInstance().register(this);
        }
    }

    public void onHide(boolean hide) {
        if (!hide) {
            updateLocation();
        }
    }

    @Override
    protected String buildCacheKey() {
        // Built with the same URL, analyst and signing as load but no callback, so the key comes
        // from the same settings as load's request.
        DelayRequest<ArticlesModel> request = new DelayRequest<>(buildUrl(Apis.NEWS_LIST_URL), null);
        request.setAnalyst(new ArticleAnalyst(ArticlesModel.class));
        request.setShouldSign(true);
        return request.buildCacheKey();
    }

    /**
     * Confirm adopts the located city, saves it and refreshes with the no-data state cleared. The
     * cancel button records the refusal, which stops onLocationSuccess from asking again, and
     * saves the old city back. Dismissing by back or outside touch only saves the old city back.
     */
    private void buildChangeCityWarningDialog(final CityModel model) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.text_warning_change_city))
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyLocationProvider.getInstance().saveLocationToPreferences(model);
                        if (model.getProvince() != null)
                            mProvinceId = model.getProvince().getProvinceId();
                        mCityId = String.valueOf(model.getCityId());
                        mTextCity.setText(model.getCityName());
                        mLastLocationModel = model;
                        mPullRefreshLayout.autoRefresh();
                        fadeGone(false, mTextNoData);
                        mIsNoMarkData = false;
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyLocationProvider.getInstance().setChangeWarningCanceled();
                        MyLocationProvider.getInstance().saveLocationToPreferences(mLastLocationModel);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MyLocationProvider.getInstance().saveLocationToPreferences(mLastLocationModel);
                    }
                });
        mWarning = builder.create();
        mWarning.show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.layout_city_news:
                if (mMainFragment != null) {
                    MyLocationProvider provider = MyLocationProvider.getInstance();
                    // Unregisters only once a locate result has arrived; locating is stopped
                    // either way before the picker opens.
                    if (mLocateFinished) {
                        provider.unregister(this);
                    }
                    provider.stop();
                    // The second argument is true when no city has been located.
                    mMainFragment.openPicker(this, provider.getLocatedCity() == null);
                }
                break;
        }
    }

    @Override
    public Bundle saveData(Bundle outState) {
        if (outState != null) {
            if (mTextCity != null)
                outState.putString(ARG_TEXT_CIT, mTextCity.getText().toString());
            // Stores list visibility and the no-data flag so restoreData can rebuild the view
            // state.
            outState.putBoolean(ARG_LISTVIEW_VISIBLE, mListView.getVisibility() == View.VISIBLE);
            outState.putBoolean(ARG_NO_MARKET_DATA, mIsNoMarkData);
        }
        return super.saveData(outState);
    }

    @Override
    public void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (mTextCity != null)
                mTextCity.setText(savedInstanceState.getString(ARG_TEXT_CIT));
            // A missing key reads as false, which hides the list.
            mListView.setVisibility(savedInstanceState.getBoolean(ARG_LISTVIEW_VISIBLE) ? View.VISIBLE : View.GONE);
            mIsNoMarkData = savedInstanceState.getBoolean(ARG_NO_MARKET_DATA);
        }
        super.restoreData(savedInstanceState);
    }


    @Override
    public void onAreaSelected(CityModel cityModel) {
        // Closes any pending change-city dialog so it cannot later override the picked area.
        dismissWarning();
        // Picking the city already shown does nothing. Otherwise a clone is stored rather than the
        // picker's object, and the screen reloads.
        if (mLastLocationModel != null && !mLastLocationModel.equals(cityModel)) {
            mLastLocationModel = cityModel.clone();
            validExtraOrRefresh(cityModel);
        } else if (mLastLocationModel == null) {
            mLastLocationModel = cityModel.clone();
            validExtraOrRefresh(cityModel);
        }
    }

    public void dismissWarning() {
        if (mWarning != null && mWarning.isShowing()) mWarning.dismiss();
    }

    /**
     * Switches ids and label to the city, hides cannot-locate and re-enables refresh; unless
     * extraDeal takes over, shows the list and starts a refresh.
     */
    private void validExtraOrRefresh(CityModel cityModel) {
        if (cityModel.getProvince() != null)
            mProvinceId = cityModel.getProvince().getProvinceId();
        mCityId = cityModel.getCityId();
        mTextCity.setText(cityModel.getCityName());
        fadeGone(false, mTextCannotLocate);
        mPullRefreshLayout.enableRefresh();
        boolean skip = extraDeal(cityModel);
        if (!skip) {
            mPullRefreshLayout.enableRefresh();
            fadeGone(true, mListView);
            mPullRefreshLayout.autoRefresh();
        }
    }

    /**
     * Returns true only for city ids "-1" or "0", after showing a message with the city name,
     * cancelling requests, stopping refresh, installing an empty adapter and disabling refresh and
     * load-more. Otherwise an existing, non-null but empty adapter shows the no-data text, and
     * when the flag is not set the text is hidden. A null city returns false and changes nothing.
     */
    private boolean extraDeal(CityModel cityModel) {
        if (cityModel != null) {
            if (cityModel.getCityId().equalsIgnoreCase("-1") || cityModel.getCityId().equalsIgnoreCase("0")) {
                mTextNoData.setText(getString(R.string.text_this_territory_belongs_to_china, cityModel.getCityName()));
                fadeGone(true, mTextNoData);
                fadeGone(false, mLayoutFailed);
                mPullRefreshLayout.registerViewForScroll(mTextNoData);
                mIsNoMarkData = true;
                cancelAllRequests(this);
                mPullRefreshLayout.stopRefresh();
                mAdapter = new ArticlesAdapter(null, null, true, null);
                mListView.setAdapter(mAdapter);
                mPullRefreshLayout.disEnableRefresh(false);
                mListView.setLoadMoreEnable(false);
                return true;
            } else if(mAdapter != null && !mAdapter.isNull() && mAdapter.isEmpty()){
                mTextNoData.setText(R.string.text_no_data_market);
                fadeGone(true, mTextNoData);
                mPullRefreshLayout.registerViewForScroll(mTextNoData);
                mIsNoMarkData = true;
            } else if (!mIsNoMarkData) {
                fadeGone(false, mTextNoData);
                mIsNoMarkData = false;
            }

        }
        return false;
    }

    @Override
    protected void theme() {
        super.theme();
        findViewById(R.id.layout_city_news).setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));

        ((TextView) findViewById(R.id.text_city)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        findViewById(R.id.image_arrow_layout_city_news).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_black_arrow_right, R.drawable.ic_black_arrow_right_white));
        findViewById(R.id.divider_layout_city_news).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
    }

    /**
     * START only updates the label; SUCCESS and FAILED are handled first and then mark locating as
     * finished for onClick.
     */
    public void onEventMainThread(LocateEvent event) {
        LocateEvent.LocateState state = event.getState();
        switch (state) {
            case START:
                onLocationStart();
                break;
            case SUCCESS:
                onLocationSuccess(event.getCity());
                mLocateFinished = true;
                break;
            case FAILED:
                onLocationFailed();
                mLocateFinished = true;
                break;
        }
    }

}
