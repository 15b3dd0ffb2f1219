/*
 * Shows the price-cut details of one car at one dealer, with the car, its prices, the dealer's
 * tag, phone, address and a map marker. open packs the car and dealer ids into arguments, onCreate
 * reads them back, and onCreateView inflates and binds the layout, then starts the map view and
 * setup. setup prepares the map and asks the presenter to load. The presenter's result arrives
 * through the Refresh callbacks, which switch the multi-state view and call fillData. fillData
 * stores the detail and dealer that the dial, address, ask-price and call-tracking handlers read.
 * The map view's lifecycle calls are forwarded from the fragment's own.
 */
package com.dorrorel.activity.ui.newcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.DealerMapActivity;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.cars.presenter.CutPriceDetailPresenter;
import com.dorrorel.activity.ui.cars.util.LBSUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.CutPriceDetail;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.holder.R;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CutPriceDetailPresenter.class)
public class CutPriceDetailFragment extends BaseFragment<CutPriceDetailPresenter> implements Refresh<CutPriceDetail>, PhoneUtil.OnCallPhoneClickListener, UserAgreementListener {

    /**
     * Argument keys shared by open, which writes them, and onCreate, which reads them.
     */
    private static final String KEY_CAR_ID = "car_id";
    private static final String KEY_DEALER_ID = "dealer_id";
    /**
     * Passed to FragmentContainerActivity.open as the launch type for this fragment.
     */
    private static final int TYPE_FROM_DETAIL = 1;
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.tv_cut_percent)
    TextView mTvCutPercent;
    @BindView(com.dorrorel.activity.R.id.tv_cut_price)
    TextView mTvCutPrice;
    @BindView(com.dorrorel.activity.R.id.tv_current_price)
    TextView mTvCurrentPrice;
    @BindView(com.dorrorel.activity.R.id.tv_guide_price)
    TextView mTvGuidePrice;

    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView mTvTag;
    @BindView(com.dorrorel.activity.R.id.view_top_hours)
    View mViewHours;
    @BindView(com.dorrorel.activity.R.id.rl_call)
    RelativeLayout mRlCall;

    @BindView(com.dorrorel.activity.R.id.tv_call_phone_free)
    TextView mTvCallFree;
    @BindView(com.dorrorel.activity.R.id.tv_dial)
    TextView mTvDial;

    @BindView(com.dorrorel.activity.R.id.tv_address)
    TextView mTvAddress;
    @BindView(com.dorrorel.activity.R.id.map_view)
    MapView mMapView;
    @BindView(com.dorrorel.activity.R.id.tv_short_name)
    TextView mTvShortName;

    /**
     * Both ids stay 0 when the fragment has no arguments, and that 0 is what load and retry then
     * send to the presenter.
     */
    private long mCarId;
    private long mDealerId;
    /**
     * Null until the first successful load; the address and call-tracking handlers check for that.
     */
    private CutPriceDetail mCutDetail;
    /**
     * Taken from the loaded detail; null both before loading and when the detail has no dealer,
     * which onDialClick guards against.
     */
    private Dealer mDealer;
    /**
     * Map position of the dealer after coordinate conversion; set only when both the dealer's
     * latitude and longitude are non-null.
     */
    private LatLng mLatLng;
    /**
     * Obtained once in initMap; addMarkersToMap and changeCamera use it, so initMap must run
     * before any loaded data is filled in.
     */
    private AMap mMap;

    /**
     * Builds the argument bundle and shows this fragment through the container activity; note the
     * dealer id comes first in the parameters.
     */
    public static void open(ContextHelper helper, long dealerId, long carId) {
        Bundle data = new Bundle();
        data.putLong(KEY_CAR_ID, carId);
        data.putLong(KEY_DEALER_ID, dealerId);
        FragmentContainerActivity.open(helper, CutPriceDetailFragment.class.getName(), data, TYPE_FROM_DETAIL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Sets up the presenter before anything can call getPresenter, which setup does during
        // onCreateView.
        injectorPresenter();
        setHasOptionsMenu(true);
        Bundle data = getArguments();
        if (data != null) {
            mCarId = data.getLong(KEY_CAR_ID);
            mDealerId = data.getLong(KEY_DEALER_ID);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.newcar.CutPriceDetailFragment", container);
        // The bound view fields, mMapView included, are used immediately afterwards, so nothing
        // below may run before this inflation.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_cut_price_detail, inflater, container);
        // The map view must get onCreate with the saved state before initMap calls getMap in
        // setup.
        mMapView.onCreate(savedInstanceState);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.newcar.CutPriceDetailFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        switch (item.getItemId()) {
            // The toolbar's home button closes the whole host activity instead of popping a back
            // stack.
            case android.R.id.home:
                getActivity().finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
        }
        // The exit hook runs on both return paths so every enter hook has a matching exit.
        boolean res = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return res;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.newcar.CutPriceDetailFragment");
        super.onResume();
        // The map view is resumed after the fragment and, in onPause, paused after it, keeping the
        // map in step with the fragment lifecycle.
        mMapView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.newcar.CutPriceDetailFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the base class tears down the view, while mMapView is still
        // a live view.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @OnClick(2131298089)
    public void onRetryClick(View view) {
        // Retry repeats the initial load, first putting the state view back into loading.
        onRefreshStart();
        getPresenter().load(mCarId, mDealerId);
    }

    @OnClick(2131299359)
    public void onAddressClick(View view) {
        click(view);
        click(view);
        // Opens the dealer map only after a load has succeeded, with a one-element list holding
        // the detail's dealer.
        if (null != mCutDetail) {
            Dealer dealer = mCutDetail.getDealerInf();
            List<Dealer> list = new ArrayList<>();
            list.add(dealer);
            DealerMapActivity.open(this, list, 1);
        }

    }


    @Override
    public void onRefreshSuccess(CutPriceDetail cutPriceDetail) {
        // The content state is shown before the views are filled from the result.
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        fillData(cutPriceDetail);
    }

    @Override
    public void onRefreshFailure(String message) {
        // On failure the generic title is set again, since no series name is available to show.
        setTitle(getString(com.dorrorel.activity.R.string.text_cut_price_title));
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @OnClick(2131299378)
    public void onDialClick(View view) {
        // Stops when the click helper returns null, and also before any dealer has been loaded.
        if (ClickUtilsKt.click(view) == null) return;
        if (null == mDealer) {
            return;
        }
        // For a hidden number the user agreement comes first: if showUserAgreementDialog returns
        // false the phone dialog opens now, if it returns true it is left to onAgreeClick.
        if (mDealer.isHidden()) {
            // 隐藏号码需先同意用户协议
            if (!UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                showPhoneDialog();
            }
        } else {
            showPhoneDialog();
        }

    }

    /**
     * 询底价
     *
     * @param view 询底价
     */
    @OnClick(com.dorrorel.activity.R.id.btn_ask_price)
    public void askPrice(View view) {
        click(view);
        // For example year "2020", series "X" and car "Y" give "2020X Y": the year and series are
        // joined with no space.
        String carName = mCutDetail.getCarYear() + mCutDetail.getSeriesName() + " " + mCutDetail.getCarName();
        ZhugeSDK.getInstance().track(
                getContext(),
                "query_price_click",
                TrackCommonUtilsKt.checkSaleOnlineClick(
                        AssembleMapUtil.Companion.get()
                                .init()
                                .add("page_name",getAppTrackName())
                                .add("button_position","lowprice")
                                .add("current_city_id",SharePreferenceUtil.getLongValue(getContext(), "choose_city_id", 475L))
                                .add("click_type",2)
                                .add("series_id",mCutDetail.getSeriesId())
                                .add("series",mCutDetail.getSeriesName())
                                .add("model",mCutDetail.getCarName())
                                .add("model_id",mCarId)
                                .add("click_id",TrackCommonUtilsKt.getImTrackId("lowprice","lowprice"))
                                .build()
                )

        );
        // The ask-price screen gets the series and car ids from the loaded detail but the dealer
        // id from this fragment's arguments.
        AskPriceFragment.open(this, "sersale", mCutDetail.getSeriesId(), mCutDetail.getCarId(), mDealerId, carName);
    }

    @Override
    public void onAgreeClick() {
        // Called after the user accepts the agreement shown by onDialClick, and then opens the
        // same phone dialog.
        showPhoneDialog();
    }

    private void fillData(CutPriceDetail detail) {
        setTitle(detail.getSeriesName());
        this.mCutDetail = detail;
        mDealer = detail.getDealerInf();
        String imageUrl = detail.getImageUrl();
        // Falls back to the color image when the detail has no image URL.
        if (TextExtensionKt.isEmpty(imageUrl)) {
            mSdv.setImageURI(detail.getColorImage());
        } else {
            mSdv.setImageURI(imageUrl);
        }
        mTvName.setText(detail.getCarYear() + " " + detail.getCarName());
        mTvCutPercent.setText(detail.getPercentage());
        // The cut price is formatted into the text_cut_price string resource.
        mTvCutPrice.setText(getString(com.dorrorel.activity.R.string.text_cut_price, detail.getCutPrice()));
        mTvCurrentPrice.setText(detail.getCurrentPrice());
        mTvGuidePrice.setText(detail.getGuidePrice());

        Dealer dealer = detail.getDealerInf();
        // Without a dealer every dealer-related view is left as it is, and mLatLng is not set.
        if (dealer != null) {
            // Dealer type 1 shows the 4S label; every other type shows the other label.
            if (dealer.getType() == 1) {
                mTvTag.setText(getString(com.dorrorel.activity.R.string.text_type_4s));
            } else {
                mTvTag.setText(getString(com.dorrorel.activity.R.string.text_type_compre));
            }

            // A hidden number shows the free-call text in place of the dialable number; an
            // unauthed dealer gets a disabled view with the not-certified text in either branch.
            if (dealer.isHidden()) {
                mTvDial.setVisibility(View.GONE);
                mTvCallFree.setVisibility(View.VISIBLE);
                mTvCallFree.setEnabled(dealer.isAuthed());
                mTvCallFree.setText(dealer.isAuthed() ?
                        getString(com.dorrorel.activity.R.string.text_tel_free) :
                        getString(com.dorrorel.activity.R.string.text_dealer_dial_not_certified));
            } else {
                mTvDial.setVisibility(View.VISIBLE);
                mTvCallFree.setVisibility(View.GONE);
                mTvDial.setEnabled(dealer.isAuthed());
                mTvDial.setText(dealer.isAuthed() ? dealer.getTelephone() : getString(com.dorrorel.activity.R.string.text_dealer_dial_not_certified));
            }

            // INVISIBLE rather than GONE keeps the hours view's space in the layout for unauthed
            // dealers.
            mViewHours.setVisibility(dealer.isAuthed() ? View.VISIBLE : View.INVISIBLE);
            // The dealer is attached as the tag of the call row, so code that gets this view can
            // read the dealer from it.
            mRlCall.setTag(dealer);

            mTvAddress.setText(dealer.getAddress());

            // The short name is preferred, with the full name used when the short name is empty.
            if (TextExtensionKt.isEmpty(dealer.getShortName())) {
                mTvShortName.setText(dealer.getFullName());
            } else {
                mTvShortName.setText(dealer.getShortName());
            }

            if (dealer.getLatitude() != null && dealer.getLongitude() != null) {
                // The dealer coordinates are passed to LBSUtil.bdToGaoDe longitude first, and the
                // first two entries of the result become the LatLng's latitude and longitude in
                // that order.
                double[] addr = LBSUtil.bdToGaoDe(dealer.getLongitude(), dealer.getLatitude());
                mLatLng = new LatLng(addr[0], addr[1]);
                addMarkersToMap();
            }


        }

    }

    private void showPhoneDialog() {
        // Uses the dealer's extension and telephone and registers this fragment, so the dialog's
        // confirm reaches onConfirmPhoneClick.
        PhoneUtil.showPhoneDialog(getActivity(), mDealer.getExt(), mDealer.getTelephone(), "", "", this);
    }

    private void addMarkersToMap() {
        // Centres the camera on the dealer at zoom 13, with tilt 0 and bearing 30, before the
        // marker is added.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 13f, 0f, 30f)), null);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(ThemeUtil.getResourcesId(getActivity(),
                        com.dorrorel.activity.R.attr.ic_select_location,
                        com.dorrorel.activity.R.drawable.ic_select_location)));
        // Each call adds a new marker, so a second successful load adds a second marker without
        // removing the first.
        mMap.addMarker(markerOptions);
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // A duration of 0 makes the camera move at once instead of animating.
        mMap.animateCamera(update, 0L, callback);
    }

    private void setup() {
        // Shows the back arrow with the theme's back icon, falling back to the default drawable.
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        // The map must exist before the load starts, because fillData calls addMarkersToMap on the
        // loaded result.
        initMap();
        setTitle(getString(com.dorrorel.activity.R.string.text_cut_price_title));
        // The loading state is shown before the request starts.
        onRefreshStart();
        getPresenter().load(mCarId, mDealerId);
    }

    private void initMap() {
        // The null check makes the map set up only once, even if setup runs again.
        if (mMap == null) {
            mMap = mMapView.getMap();
            UiSettings settings = mMap.getUiSettings();
            settings.setScaleControlsEnabled(false);
            settings.setZoomControlsEnabled(false);
            // All gestures and controls are off, so the map stays a fixed preview of the dealer's
            // location.
            settings.setScrollGesturesEnabled(false);
            settings.setZoomGesturesEnabled(false);
        }
    }

    /**
     * 拨打统计
     */
    @Override
    public void onConfirmPhoneClick() {
        // The call is recorded only when a detail has been loaded, using its dealer's phone and id
        // and the detail's series and car ids.
        if (mCutDetail != null) {
            Dealer dealer = mCutDetail.getDealerInf();
            ExposeUtil.collectCallPhone(dealer.getTelephone(), dealer.getId(), mCutDetail.getSeriesId(), mCutDetail.getCarId());
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.newcar.CutPriceDetailFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.newcar.CutPriceDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        // The instrumentation is told of the visibility change before the base class handles it.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
