/*
 * Lets the user pick a location and hands it back to the hosting activity as a "location" extra
 * with RESULT_OK. Once location permission is granted, a refresh requests a device fix. The
 * coordinates go to the presenter with this fragment as geocode listener, and onRegeocodeSearched
 * builds the list the adapter shows. Typing in the search box shows a child autocomplete fragment
 * in fl_layout and asks it, after a 500 ms delay, for suggestions in the current city. The fields
 * city, lat and lon are filled by the location and geocode callbacks and read by search and item
 * clicks. selectLocation comes from open_edit arguments and is fed back into each list.
 */
package com.dorrorel.activity.ui.xbb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier;
import com.dorrorel.activity.ui.topic.event.TopicListRefreshEvent;
import com.dorrorel.activity.ui.xbb.adapter.XbbSearchLocationAdapter;
import com.dorrorel.activity.ui.xbb.presenter.XbbSearchLocationPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.internal.RefreshFailure;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.LayoutManagerUtil;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.XbbSelectLocation;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(XbbSearchLocationPresenter.class)
public class XbbSearchLocationFragment extends LazyFragment<XbbSearchLocationPresenter> implements Refresh<List<Object>>, RefreshFailure,
        XbbSearchLocationAdapter.OnItemClickListener, XbbSearchLocationAutoCompleteFragment.OnAssociativeResultListener, GeoLocateService.OnLocateListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Argument keys. KEY_FROM set to KEY_FROM_EDIT marks edit mode, which is also passed to the
     * autocomplete child. KEY_SELECT carries the earlier selection. KEY_LOCATION matches the
     * "location" extra put on results, which getMessage reads back.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_FROM_EDIT = "edit";
    public static final String KEY_SELECT = "select";
    public static final String KEY_LOCATION = "location";
    /**
     * Shared by both open methods and checkResult, so callers should test results through
     * checkResult rather than a literal code.
     */
    private static final int REQUEST_CODE_SELECT_LOCATION = 1036;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.btn_location)
    Button mBtnLocation;
    @BindView(R.id.lnl_permission)
    LinearLayout mLlPermission;
    @BindView(R.id.fl_layout)
    FrameLayout mFlLayout;
    @BindView(R.id.et_sv_search)
    EditText mEtSvContent;
    @BindView(R.id.iv_sv_search)
    ImageView mIvSearch;
    /**
     * Set from topic-refresh completion events and returned by getUid; nothing else here reads it.
     */
    private int mThid;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateView;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    private XbbSearchLocationAdapter mAdapter;
    /**
     * Created once by postRequest and reused for every delayed autocomplete lookup.
     */
    private UIRunnableImpl mUiRunnable;
    /**
     * Handle of the last location request, used to cancel it; null until requestPermissionIfCan
     * starts one.
     */
    private Intent mLocateIntent;
    /**
     * Filled by the reverse geocode callback. While it is empty, tapping the search box does
     * nothing and delayed lookups return early.
     */
    private String city;
    /**
     * lat and lon hold the last fix as strings; they are copied into the selection built when the
     * city row is tapped.
     */
    private String lat;
    private String lon;
    /**
     * Earlier selection passed in by open_edit; null on the plain open path. It is put back into
     * the list after geocoding and returned unchanged on cancel.
     */
    private XbbSelectLocation selectLocation;

    public XbbSearchLocationFragment() {
    }

    /**
     * Opens with an empty bundle, so selectLocation stays null and the adapter's from value is 0.
     */
    public static void open(ContextHelper contextHelper) {
        Bundle bundle = new Bundle();
        XbbSearchLocationActivity.openForResult(contextHelper, REQUEST_CODE_SELECT_LOCATION,
                XbbSearchLocationFragment.class.getName(), bundle, 2);
    }

    /**
     * Edit mode: the autocomplete child also gets KEY_FROM_EDIT, and the given selection can
     * reappear in the list.
     */
    public static void open_edit(ContextHelper contextHelper, XbbSelectLocation xbbSelectLocation) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROM, KEY_FROM_EDIT);
        bundle.putParcelable(KEY_SELECT, xbbSelectLocation);
        XbbSearchLocationActivity.openForResult(contextHelper, REQUEST_CODE_SELECT_LOCATION,
                XbbSearchLocationFragment.class.getName(), bundle, 2);
    }

    /**
     * Visibility is checked first, so repeated calls from the autocomplete child leave an
     * already-visible panel alone.
     */
    @Override
    public void showAssociative() {
        if (mFlLayout.getVisibility() != View.VISIBLE) {
            mFlLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAssociative() {
        if (mFlLayout.getVisibility() == View.VISIBLE) {
            mFlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Required by the autocomplete listener interface; this screen keeps no history.
     */
    @Override
    public void insertHistory(String content, long authorId) {
    }

    /**
     * Sets RESULT_OK even on cancel. It returns the earlier selection if there is one, otherwise
     * an XbbSelectLocation built from a newly obtained Parcel.
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        ViewExtensionKt.hideSoftInput(mEtSvContent);
        if (getActivity() != null) {
            Intent intent = new Intent();
            XbbSelectLocation selectLocation = this.selectLocation;
            if (selectLocation == null) {
                Parcel parcel = Parcel.obtain();
                selectLocation = new XbbSelectLocation(parcel);
            }
            intent.putExtra("location", selectLocation);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @OnClick(R.id.iv_clear)
    public void clearEdit() {
        mEtSvContent.setText("");
    }

    /**
     * Opens this app's system details page so the user can grant location permission by hand; tied
     * to the button in the permission layout.
     */
    @OnClick(R.id.btn_location)
    public void toSetting() {
        if (getActivity() != null) {
            Intent intent = new Intent(Settings
                    .ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * The box is made unfocusable in onCreateView, so this click is what enables typing, and only
     * once a city is known.
     */
    @OnClick(R.id.et_sv_search)
    public void setFocus() {
        if (TextExtensionKt.isEmpty(city)) {
            return;
        }
        mEtSvContent.requestFocus();
        mEtSvContent.setFocusable(true);
        mEtSvContent.setFocusableInTouchMode(true);
        ViewExtensionKt.showSoftInput(mEtSvContent);
    }

    /**
     * The pending runnable is removed first. Non-empty trimmed text then shows the clear icon and
     * schedules a lookup; empty text hides the panel and clears the child's results.
     */
    @OnTextChanged(value = R.id.et_sv_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged() {
        removeUIRunnable(mUiRunnable);
        if (!checkEditIsEmpty()) {
            mIvClear.setVisibility(View.VISIBLE);
            postRequest();
        } else {
            mIvClear.setVisibility(View.GONE);
            clearAssociativeData();
        }
    }

    private String getEditInput() {
        return mEtSvContent.getText().toString().trim();
    }

    private boolean checkEditIsEmpty() {
        return TextExtensionKt.isEmpty(getEditInput());
    }

    private void clearAssociativeData() {
        hideAssociative();
        XbbSearchLocationAutoCompleteFragment fragment = getFragment();
        if (fragment != null) {
            fragment.clear();
        }
    }

    /**
     * Example: typing "ca" schedules uiRun 500 ms later. When it runs it reads the box again, so
     * it searches whatever text is there at that moment, within the current city. The reused
     * runnable's expired flag is cleared before each post.
     */
    private void postRequest() {
        if (mUiRunnable == null) {
            mUiRunnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (TextExtensionKt.isEmpty(city)) {
                        return;
                    }
                    final String input = getEditInput();
                    // The child is looked up by container id on every run; if none is attached,
                    // the lookup is dropped.
                    final XbbSearchLocationAutoCompleteFragment fragment = getFragment();
                    if (fragment != null) {
                        fragment.setListener(XbbSearchLocationFragment.this);
                        fragment.loadAssociavite(input, city);
                    }
                }
            };
        }
        mUiRunnable.setExpired(false);
        postDelay(mUiRunnable, 500);
    }

    /**
     * Returns the fragment in fl_layout cast to the autocomplete type, or null when the container
     * is empty. The cast throws if another fragment type is there.
     */
    private XbbSearchLocationAutoCompleteFragment getFragment() {
        XbbSearchLocationAutoCompleteFragment findFragmentById = (XbbSearchLocationAutoCompleteFragment) getChildFragmentManager()
                .findFragmentById(R.id.fl_layout);
        if (findFragmentById != null) {
            return findFragmentById;
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing hooks wrap super.onCreate: start before it, end after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbSearchLocationFragment", container);
        // All view setup below relies on the bound fields being set once this returns.
        View view = setContentView(R.layout.fragment_xbb_search_location, inflater, container);
        ((DefaultItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);//取消动画
        // Load-more stays off; if onLoad still fires, it only ends a running refresh.
        mRv.setLoadMoreEnable(false);
        mRv.setLayoutManager(new LayoutManagerUtil.WrapContentLinearLayoutManager(getContext()));
        // Registered so that pulling down on the empty and failure views also starts a refresh.
        mRefreshLayout.registerViewForScroll(mMultiStateView.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMultiStateView.getFailureView());
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                if (mRefreshLayout.isRefresh()) {
                    mRefreshLayout.stopRefresh();
                }
            }
        });
        // Stays unfocusable until setFocus runs with a known city.
        mEtSvContent.setFocusable(false);
        mEtSvContent.setFocusableInTouchMode(false);
        // Each refresh checks permission again and starts a new location request.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPermissionIfCan();
            }
        });
        mAdapter = new XbbSearchLocationAdapter();
        initSnackLayout();
        mAdapter.setOnItemClick(this);
        mRv.setAdapter(mAdapter);
        mFlLayout.setVisibility(View.GONE);
        mFlLayout.setClickable(true);
        // If a fragment is already in fl_layout it is kept and fragmentAS goes unused, although
        // its arguments and listener are still set.
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_layout);
        XbbSearchLocationAutoCompleteFragment fragmentAS = XbbSearchLocationAutoCompleteFragment.newInstance();
        if (getArguments() != null) {
            String from = getArguments().getString(KEY_FROM);
            if (TextUtils.equals(from, KEY_FROM_EDIT)) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_FROM, KEY_FROM_EDIT);
                fragmentAS.setArguments(bundle);
            }
            // Read only when arguments exist; a missing KEY_SELECT leaves it null.
            selectLocation = getArguments().getParcelable(KEY_SELECT);
        }
        fragmentAS.setListener(this);
        ActivityUtils.addFragmentToActivity(fm,
                fragment != null ? fragment : (Fragment) fragmentAS, R.id.fl_layout);
        // Starts the first permission check and load. The EventBus registration below is paired
        // with unregister in onDestroyView.
        initLoad();
        EventBus.getDefault().register(this);
        // Enter triggers the same delayed lookup as typing, for non-empty input. Returning false
        // lets the key event carry on to the EditText.
        mEtSvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!TextExtensionKt.isEmpty(mEtSvContent.getText().toString().trim())) {
                        postRequest();
                    }
                }
                return false;
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbSearchLocationFragment");
        return view;
    }

    /**
     * Replaces the bound coordinator with the parent's snack layout when the parent supplies one,
     * so failure snackbars show there.
     */
    private void initSnackLayout() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SnackLayoutSupplier) {
            mCl = ((SnackLayoutSupplier) parentFragment).getSnackLayout();
        }
    }

    /**
     * Results go to the parent fragment only; super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            parentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.layout_failure})
    public void retry() {
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        mRv.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    public int getUid() {
        return mThid;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        cancelRequestLocation();
        super.onDestroyView();
    }

    /**
     * Both events stop the spinner and rerun initLoad from scratch; only completion updates mThid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicRefreshComplete(TopicListRefreshEvent.TopicHomeRefreshComplete event) {
        mRefreshLayout.stopRefresh();
        mThid = event.getTopicId();
        initLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicRefreshFailure(TopicListRefreshEvent.TopicHomeRefreshFailure event) {
        mRefreshLayout.stopRefresh();
        initLoad();
    }

    /**
     * Passes this fragment, which implements the geocode callback, to the presenter together with
     * the point.
     */
    private void refresh(LatLonPoint pt) {
        getPresenter().refresh(getContext(), this, pt);
    }

    /**
     * Clears the list and the presenter's cache flag, then picks the adapter mode from the earlier
     * selection's type, or 0 with none. With permission it starts a refresh; without it only the
     * permission layout is shown.
     */
    private void initLoad() {
        mAdapter.clear();
        mRv.setLoadMoreEnable(false);
        getPresenter().setCacheSuccess(false);
        if (selectLocation != null) {
            mAdapter.setFrom(selectLocation.getType());
        }else{
            mAdapter.setFrom(0);
        }
        LocationUtil.get().requestPermission(this, new LocationUtil.OnLocatePermissionCheck() {
            @Override
            public void onAllPermissionsGranted() {
                mLlPermission.setVisibility(View.GONE);
                onRefreshStart();
            }

            @Override
            public void onNoPermissionsGranted() {
                mLlPermission.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefreshStart() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefreshSuccess(@NonNull List<Object> data) {
        // An empty result still switches to content state and then asks the adapter for its empty
        // view.
        mRefreshLayout.stopRefresh();
        mAdapter.setData(data);
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        if (mAdapter.getCount() == 0) {
            mAdapter.updateEmpty();
        }
        setInitialized();
    }

    @Override
    public void onRefreshFailure(@NonNull String string) {
        // The snackbar goes to mCl, which may be the parent's layout.
        mRefreshLayout.stopRefresh();
        UIUtils.showFailSnackBar(mCl, string);
        mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, Object rawData) {
        // click() gates the tap; when it returns false the tap is dropped.
        if (!click()) return;
        if (rawData != null) {
            if (getActivity() != null) {
                Intent intent = new Intent();
                Parcel parcel = Parcel.obtain();
                XbbSelectLocation selectLocation;
                // Maps the list item to a result. An Integer, the leading row, gives a blank
                // selection. A PoiItem gives type 2 with its coordinates and snippet. A String,
                // the city row, gives type 1 with the last fix's lat/lon and an empty address.
                // Anything else is cast to XbbSelectLocation and returned as is.
                if (rawData instanceof Integer) {
                    selectLocation = new XbbSelectLocation(parcel);
                } else if (rawData instanceof PoiItem) {
                    selectLocation = new XbbSelectLocation(parcel);
                    PoiItem poiItem = (PoiItem) rawData;
                    selectLocation.setType(2);
                    selectLocation.setTitle(poiItem.getTitle());
                    selectLocation.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                    selectLocation.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                    selectLocation.setAddress(String.valueOf(poiItem.getSnippet()));
                } else if (rawData instanceof String) {
                    selectLocation = new XbbSelectLocation(parcel);
                    selectLocation.setType(1);
                    selectLocation.setTitle((String) rawData);
                    selectLocation.setLongitude(lon);
                    selectLocation.setLatitude(lat);
                    selectLocation.setAddress("");
                }else{
                    selectLocation = (XbbSelectLocation) rawData;
                }
                intent.putExtra("location", selectLocation);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    public void onFollowFailed(RelativeLayout relativeLayout) {
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // Returns if detached. Otherwise it stores the fix as strings, sends the point on for
        // reverse geocoding, then cancels the location request.
        if (getContext() == null) {
            return;
        }
        lat = String.valueOf(aMapLocation.getLatitude());
        lon = String.valueOf(aMapLocation.getLongitude());
        refresh(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        cancelRequestLocation();
    }

    @Override
    public void onLocateFail(int result, String info) {
        // Without a fix the list still gets a fallback: [1, selection] with an earlier selection,
        // just [1] without.
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_location_fail));
        cancelRequestLocation();
        List<Object> data = new ArrayList<>();
        if (selectLocation!=null) {
            data.add(0, selectLocation);
        }
        data.add(0, 1);
        onRefreshSuccess(data);
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Every item is inserted at index 0, so the final order is the reverse of insertion.
        // Example with three POIs and a type-2 earlier selection: [1, city, selection, poi1, poi2,
        // poi3]. A type-3 selection is added only when its title differs from the city; other
        // types are not re-added.
        if (i==1000) {
            List<Object> data = new ArrayList<>();
            data.addAll(regeocodeResult.getRegeocodeAddress().getPois());
            city = regeocodeResult.getRegeocodeAddress().getCity();

            if (selectLocation != null) {
                if (selectLocation.getType() == 2) {
                    data.add(0, selectLocation);
                }else if (selectLocation.getType() == 3){
                    if (!TextUtils.equals(city,selectLocation.getTitle())) {
                        data.add(0, selectLocation);
                    }
                }
            }
            data.add(0, city);
            data.add(0, 1);
            onRefreshSuccess(data);
        }else{
            // Any code other than 1000 shows a snackbar with a fixed failure text and rebuilds the
            // list from what is available. city keeps its earlier value if this result has no
            // address, and the city row is skipped while city is null, so the list can shrink to
            // [1].
            mRefreshLayout.stopRefresh();
            UIUtils.showFailSnackBar(mCl,"加载失败，请检查网络重试");
            List<Object> data = new ArrayList<>();
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                city = regeocodeResult.getRegeocodeAddress().getCity();
            }

            if (selectLocation != null) {
                if (selectLocation.getType() == 2) {
                    data.add(0, selectLocation);
                }else if (selectLocation.getType() == 3){
                    if (!TextUtils.equals(city,selectLocation.getTitle())) {
                        data.add(0, selectLocation);
                    }
                }
            }
            if (city != null) {
                data.add(0, city);
            }
            data.add(0, 1);
            onRefreshSuccess(data);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Does nothing until a request has been started.
     */
    private void cancelRequestLocation() {
        if (mLocateIntent != null) {
            GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
        }
    }

    /**
     * Reads the selection from a returned intent; a null intent gives null.
     */
    public static Parcelable getMessage(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(KEY_LOCATION);
    }

    /**
     * Cancels any earlier request before starting a new one. If starting throws, the error is
     * printed and mLocateIntent keeps its old value.
     */
    private void requestPermissionIfCan() {
        LocationUtil.get().requestPermission(this, new LocationUtil.OnLocatePermissionCheck() {
            @Override
            public void onAllPermissionsGranted() {
                mLlPermission.setVisibility(View.GONE);
                cancelRequestLocation();
                try {
                    mLocateIntent = GeoLocateService.requestLocation(getActivity(), XbbSearchLocationFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoPermissionsGranted() {
                mLlPermission.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * True only for this screen's request code with RESULT_OK. Since cancel also sets RESULT_OK, a
     * cancelled pick passes too.
     */
    public static boolean checkResult(int requestCode, int resultCode) {
        return requestCode == REQUEST_CODE_SELECT_LOCATION && resultCode == Activity.RESULT_OK;
    }

}
