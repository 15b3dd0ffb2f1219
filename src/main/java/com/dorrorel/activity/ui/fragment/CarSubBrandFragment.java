/*
 * Shows the car series for one brand, or for the hot or favourite lists, in a pinned-header list
 * inside a right-hand drawer. Whenever a brand is shown, loadCache restarts loader 1 to read the
 * disk cache under the request's cache key. onLoadFinished then displays any cached data and
 * always calls load, which sends the network request whose CallBack fills or updates the same
 * adapter. mBrandId selects the title, request URL, adapter type and empty-state hint, while
 * mSortType switches the adapter between in-sale and all series. setFrameDrawer must be called
 * before any back press or drawer close.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarBrandModel;
import com.dorrorel.activity.model.CarSeriesModel;
import com.dorrorel.activity.model.CarSubBrandSetModel;
import com.dorrorel.activity.request.BaseCacheRequest;
import com.dorrorel.activity.request.CarBrandMyFavoriteRequest;
import com.dorrorel.activity.request.CarSubBrandRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.adapter.CarBrandMyFavoriteAdapter;
import com.dorrorel.activity.ui.adapter.CarSubBrandAdapterBase;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class CarSubBrandFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<CarSubBrandSetModel>, BackPressedListener {

    public static final String TAG = CarSubBrandFragment.class.getSimpleName();
    /**
     * Argument key for a serializable CarBrandModel, which onViewCreated reads to set the starting
     * brand.
     */
    public static final String ARG_BRAND = "_brand";
    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_car_sub_brand)
    LinearLayout mLayoutCarSubBrand;
    @InjectView(R.id.radio_in_sale)
    RadioButton mRadioInSale;
    @InjectView(R.id.view_top)
    View mViewTop;
    @InjectView(R.id.text_hint)
    TextView mTextHint;
    @InjectView(R.id.text_title)
    TextView mTextTitle;

    /**
     * Set only through setFrameDrawer. onBackPressed and closeDrawer dereference both drawer
     * fields, so they are null until that call.
     */
    protected DrawerLayout mFrameDrawer;
    protected View mFrameDrawerRight;

    private DiskCache mDiskCache;
    private SnackUtil mSnackUtil;
    /**
     * The last request sent by load. It is kept so that the next load can cancel it if it has not
     * already been cancelled.
     */
    private Request mRequest;
    /**
     * Null means the current brand has no list yet. open clears it on a brand or account change so
     * that fillAdapter builds a fresh adapter of the right type.
     */
    private CarSubBrandAdapterBase mAdapter;
    /**
     * Uid captured at view creation or at the last favourites reopen. open compares it with the
     * current login to detect an account switch.
     */
    private String mUid;
    private int mBrandId;

    /**
     * <li>反选1：在售
     * <li>反选2：全部
     */
    private int mSortType = 1;

    /**
     * args should carry ARG_BRAND. onViewCreated reads getArguments() without a null check, so
     * calling this with null args fails there.
     */
    public static CarSubBrandFragment newInstance(Bundle args) {
        CarSubBrandFragment fragment = new CarSubBrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so that onCreateLoader and buildRequest can both hand
        // the same cache to their loaders and requests.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_sub_brand, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CarBrandModel carBrandModel = (CarBrandModel) getArguments().getSerializable(ARG_BRAND);
        mBrandId = carBrandModel == null ? 0 : carBrandModel.getBrandId();
        invalidateTitle(carBrandModel);

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // Left padding is one sixth of the screen width. For example, 1080 px × 0.16666669 ≈
        // 180.00003, which the int cast truncates to 180 px.
        int padding = (int) (UiUtils.getScreenWidth(getActivity()) * 0.16666669F);
        mLayoutCarSubBrand.setPadding(padding, 0, 0, 0);

        mLayoutClickToRefresh.setVisibility(View.GONE);
        mTextHint.setVisibility(View.GONE);

        // Remembered so that a later open on the favourites list can tell whether a different user
        // has logged in.
        mUid = LoginUtil.getInstance(getActivity()).getUid();

        checkViewTop();

        // Cache first: onLoadFinished then shows any cached list and triggers the network load.
        loadCache();
    }

    @Override
    public void onDestroyView() {
        // Stops loader 1 and cancels the fragment's pending requests when the views go away, so
        // their results do not reach released views.
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
        getLoaderManager().destroyLoader(1);
        cancelAllRequests(this);
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only while the drawer is open. Otherwise it returns false so the
        // caller handles the press.
        if (mFrameDrawer.isDrawerOpen(mFrameDrawerRight)) {
            closeDrawer();
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void clickToRefresh() {
        // Skips the cache and goes straight to the network. The progress bar stays visible until
        // CallBack hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        load();
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClick(int position) {

        // On the hot list each row reports its own analytics event, numbered from 1. For example,
        // position 0 gives the suffix 1.
        if (mBrandId == -2) {
            MobclickAgent.onEvent(getActivity(), "remenche" + (position + 1));
        }

        // The list may also return non-series items, such as section rows. Only CarSeriesModel
        // rows open CarSeriesActivity, passing the series id and name as extras.
        Object item = mAmazingListView.getItemAtPosition(position);
        if (item instanceof CarSeriesModel) {
            Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("_series_id", ((CarSeriesModel) item).getSeriesId());
            bundle.putString("_series_name", ((CarSeriesModel) item).getSeriesName());
            intent.putExtras(bundle);

            startActivity(intent, 1);
        }
    }

    @OnCheckedChanged({R.id.radio_in_sale, R.id.radio_all})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching radios fires twice, once to uncheck the old one and once to check the new one.
        // Only the checking call acts, so each switch is counted once.
        if (isChecked) {
            if (buttonView.getId() == R.id.radio_in_sale) {
                MobclickAgent.onEvent(getActivity(), "zaishou");
                mSortType = 1;
            } else if (buttonView.getId() == R.id.radio_all) {
                MobclickAgent.onEvent(getActivity(), "quanbu");
                mSortType = 2;
            }
            // Before the first data arrives there is no adapter. The new mSortType is kept anyway,
            // and fillAdapter applies it when the adapter is built.
            if (mAdapter != null) mAdapter.setSortType(mSortType);

            // Changing the filter can leave zero rows, for example a brand with nothing in sale,
            // so the empty hint is checked again.
            checkDataEmpty();
        }
    }

    /**
     * Same brand: reload from the network only. For favourites, the shown list is first cleared if
     * the logged-in user differs from mUid, so one account's favourites are not left showing for
     * another. New brand: retitle, drop the adapter, reset the filter to in-sale and start the
     * cache-first load.
     */
    public void open(CarBrandModel carBrandModel) {
        if (mBrandId != carBrandModel.getBrandId()) {
            mBrandId = carBrandModel.getBrandId();
            invalidateTitle(carBrandModel);
            mAdapter = null;
            // If radio_all was checked, this triggers onCheckedChanged, which sets mSortType to 1.
            // The adapter is already null at that point, so only the sort type and the hint
            // change.
            mRadioInSale.setChecked(true);
            loadCache();
        } else {
            if (mBrandId == -3) {
                String uid = LoginUtil.getInstance(getActivity()).getUid();
                if (!mUid.equalsIgnoreCase(uid)) {
                    if (mAdapter != null) mAdapter.clear();
                    mAdapter = null;
                    mLayoutClickToRefresh.setVisibility(View.GONE);
                    mTextHint.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mUid = uid;
            }
            load();
        }

        checkViewTop();
    }

    // -3: favourite series, -2: hot series, otherwise a real brand id
    private void invalidateTitle(CarBrandModel carBrandModel) {
        if (mBrandId == -3) {
            mTextTitle.setText(R.string.text_car_my_star);
        } else if (mBrandId == -2) {
            mTextTitle.setText(R.string.text_car_hot);
        } else {
            mTextTitle.setText(carBrandModel.getName());
        }
    }

    private void checkViewTop() {
        // The top strip is hidden for the hot and favourite lists and shown for every real brand.
        if (mBrandId == -2 || mBrandId == -3) {
            mViewTop.setVisibility(View.GONE);
        } else {
            mViewTop.setVisibility(View.VISIBLE);
        }
    }

    public void setFrameDrawer(DrawerLayout frameDrawer, View frameDrawerRight) {
        mFrameDrawer = frameDrawer;
        mFrameDrawerRight = frameDrawerRight;
    }

    @OnClick({R.id.layout_car_sub_brand, R.id.text_close})
    public void closeDrawer() {
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
        // After closing, the drawer is locked closed, so a swipe cannot reopen it.
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mFrameDrawerRight);
    }

    private void loadCache() {
        mTextHint.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mAmazingListView.setVisibility(View.GONE);
        // Drops the earlier loader 1 before restarting it with this brand's id and cache key, so a
        // previous brand's cache read is not delivered.
        getLoaderManager().destroyLoader(1);

        Bundle data = new Bundle();
        data.putInt("id", mBrandId);
        // A request is built here only to get its cache key and is never sent. The key therefore
        // matches the one used by the request that load sends later.
        data.putString("url", buildRequest().buildCacheKey());
        Loader<CarSubBrandSetModel> loader = getLoaderManager().restartLoader(1, data, this);
        // The cast relies on onCreateLoader returning a CarSubBrandCacheLoader. forceLoad starts
        // the read at once.
        CarSubBrandCacheLoader cacheLoader = (CarSubBrandCacheLoader) loader;
        cacheLoader.setData(data);
        loader.forceLoad();
    }

    private void load() {
        // Cancels a still-running request so that a slower response for an earlier brand cannot
        // overwrite the list.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        mRequest = buildRequest();
        executeRequest(mRequest, this);
    }

    private BaseCacheRequest buildRequest() {
        BaseCacheRequest<BaseModel> request;
        // Hot and real-brand lists use CarSubBrandRequest with a URL chosen by id. Favourites use
        // CarBrandMyFavoriteRequest with the current uid and cookie, so they depend on the login.
        // All three share the same caching flags and mDiskCache.
        if (mBrandId == -2) {
            request = new CarSubBrandRequest(String.format("http://mi.autoapp.example/interface/app/getTopSeries.php?ver=%1$s", String.valueOf(MyApplication.versionName)), new CallBack(CallBack.ID_CAR_SUB_BRAND));
        } else if (mBrandId == -3) {
            request = new CarBrandMyFavoriteRequest("http://mi.autoapp.example/interface/app/getFavoriteSeries.php", new CallBack(CallBack.ID_CAR_SUB_BRAND));
            request.withParam("action", "view")
                    .withParam("uid", LoginUtil.getInstance(getActivity()).getUid())
                    .withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        } else {
            request = new CarSubBrandRequest(String.format("http://mi.autoapp.example/interface/app/getSeriesByBrandId.php?brandId=%1$s", String.valueOf(mBrandId)), new CallBack(CallBack.ID_CAR_SUB_BRAND));
        }
        request.setShouldCache(true);
        request.setShouldDeliverCache(false);
        request.setDiskCache(mDiskCache);
        return request;
    }

    /**
     * Null data only re-checks the hint. The first data builds the adapter: a favourites adapter
     * for -3, otherwise the brand adapter flagged for the hot list, plus the pinned header. Later
     * data goes to update, which keeps the current adapter and sort type.
     */
    private void fillAdapter(CarSubBrandSetModel data) {
        if (data == null) {
            checkDataEmpty();
        } else {
            if (mAdapter == null) {
                if (mBrandId != -3) {
                    mAdapter = new CarSubBrandAdapterBase(getActivity(), data, mBrandId == -2);
                } else {
                    mAdapter = new CarBrandMyFavoriteAdapter(getActivity(), data);
                }

                mAmazingListView.setAdapter(mAdapter);

                if (mBrandId == -2) {
                    // The hot list always shows all series, whatever radio is checked.
                    mAdapter.setSortType(2);
                } else {
                    mAdapter.setSortType(mSortType);
                }
                View pinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_white, mAmazingListView, false);
                mAmazingListView.setPinnedHeaderView(pinner);
            } else {
                mAdapter.update(data);
            }
            checkDataEmpty();
        }
    }

    private void checkDataEmpty() {
        // With no rows, favourites always shows its hint, while a real brand shows one only once
        // an adapter exists. So a real brand that is still loading, and the hot list at any time,
        // show no hint; in those cases the hint keeps its current visibility.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            if (mBrandId == -3) {
                mTextHint.setText(R.string.text_you_have_no_favorite_cars);
                fadeGone(true, mTextHint);
            } else if (mBrandId != -2 && mAdapter != null) {
                mTextHint.setText(R.string.text_no_in_sale_series);
                fadeGone(true, mTextHint);
            }
        } else {
            fadeGone(false, mTextHint);
        }
    }

    @Override
    public Loader<CarSubBrandSetModel> onCreateLoader(int id, Bundle args) {
        CarSubBrandCacheLoader loader = new CarSubBrandCacheLoader(getActivity());
        loader.setDiskCache(mDiskCache);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<CarSubBrandSetModel> loader, CarSubBrandSetModel data) {
        // A null cache result leaves the progress bar up. load runs in both cases, so cached data
        // is always followed by a network refresh.
        if (data != null) {
            fadeGone(false, mProgressBar, mLayoutClickToRefresh);
            fadeGone(true, mAmazingListView);
            fillAdapter(data);
        }
        load();
    }

    @Override
    public void onLoaderReset(Loader<CarSubBrandSetModel> loader) {

    }

    @Override
    protected void theme() {
        // Each view takes its background or colour from the current theme attribute, falling back
        // to the white-theme resource. The pinned header is inflated again and the adapter
        // notified so that existing rows redraw in the new theme.
        findViewById(R.id.view_title).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white));
        mTextTitle.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        findViewById(R.id.text_close).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_click_selector, R.drawable.bg_click_selector));
        ((TextView) findViewById(R.id.text_close)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5));
        findViewById(R.id.divider).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        findViewById(R.id.layout_content).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        findViewById(R.id.view_top).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white));

        findViewById(R.id.radio_group).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.shape_frame_blue_with_radius, R.drawable.shape_frame_blue_with_radius_white));
        findViewById(R.id.radio_in_sale).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_left_selector, R.drawable.bg_tab_blue_left_selector_white));
        findViewById(R.id.radio_all).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_right_selector, R.drawable.bg_tab_blue_right_selector_white));
        findViewById(R.id.divider_radio).setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        findViewById(R.id.divider_radio_bottom).setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        ((RadioButton) findViewById(R.id.radio_in_sale)).setTextColor(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.tab_text_color_post_detail));
        ((RadioButton) findViewById(R.id.radio_all)).setTextColor(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.tab_text_color_post_detail));
        mTextHint.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
        ((ImageView) findViewById(R.id.image_click_to_refresh)).setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_click_to_refresh, R.drawable.ic_click_to_refresh_white));
        ((TextView) findViewById(R.id.text_click_to_refresh)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_hint, R.color.color_858a95));

        View pinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_white, mAmazingListView, false);
        mAmazingListView.setPinnedHeaderView(pinner);

        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * Only one callback id is used, and every request that buildRequest builds reports through it.
     */
    private class CallBack extends RequestCallBack<BaseModel> {
        public static final int ID_CAR_SUB_BRAND = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            fadeGone(false, mProgressBar, mLayoutClickToRefresh);
            fadeGone(true, mAmazingListView);
            // Both request types must deliver a CarSubBrandSetModel, because the response is cast
            // without a check.
            fillAdapter((CarSubBrandSetModel) response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fadeGone(false, mProgressBar);
            // A failure with a list already showing, from cache or from an earlier load, only
            // hides the progress bar. The snack message and the click-to-refresh area appear only
            // when there is no adapter yet.
            if (mAdapter == null) {
                mSnackUtil.show(error);
                fadeGone(true, mLayoutClickToRefresh);
            }
        }
    }
}
