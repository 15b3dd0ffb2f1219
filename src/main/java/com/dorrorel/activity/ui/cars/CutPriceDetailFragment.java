/*
 * Shows a price-cut detail for one car at one dealer. The open helper passes the car and dealer
 * ids as arguments, onCreate reads them, and setup shows a loading state and asks the presenter to
 * load them. The Refresh callbacks then switch the multi-state view: a success binds the prices,
 * the dealer's contact details and a map marker, and a failure shows the failure state with a
 * snackbar. Later taps reuse the bound detail and dealer fields to open the ask-price screen, the
 * phone dialog or the dealer map. Each lifecycle callback also forwards itself to the MapView, and
 * networkbench tracing calls wrap the lifecycle methods.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.presenter.CutPriceDetailPresenter;
import com.dorrorel.activity.ui.cars.util.LBSUtil;
import com.dorrorel.activity.ui.pub.AskPriceFragment;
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

/**
 * Implements Refresh for the load results, PhoneUtil's listener for the confirmed call, and
 * UserAgreementListener so that agreeing to the user agreement can go on to the phone dialog.
 */
@NBSInstrumented
@RequiresPresenter(CutPriceDetailPresenter.class)
public class CutPriceDetailFragment extends BaseFragment<CutPriceDetailPresenter>
        implements Refresh<CutPriceDetail>, PhoneUtil.OnCallPhoneClickListener, UserAgreementListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.data.R.id.tv_name)
    public TextView mTvName;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    public SimpleDraweeView mSdv;
    @BindView(com.dorrorel.activity.R.id.tv_cut_percent)
    public TextView mTvCutPercent;
    @BindView(com.dorrorel.activity.R.id.tv_cut_price)
    public TextView mTvCutPrice;
    @BindView(R.id.tv_tag)
    public TextView mTvTag;
    @BindView(com.dorrorel.activity.R.id.tv_short_name)
    public TextView mTvShortName;
    @BindView(com.dorrorel.activity.R.id.map_view)
    public MapView mMapView;
    @BindView(com.dorrorel.activity.R.id.tv_dial)
    public TextView mTvDial;
    @BindView(com.dorrorel.lib.R.id.msv)
    public MultiStateView mMsv;
    @BindView(R.id.tv_guide_price)
    public TextView mTvGuidePrice;
    @BindView(com.dorrorel.activity.R.id.tv_current_price)
    public TextView mTvCurrentPrice;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.cl)
    public CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.tv_call_phone_free)
    public TextView mTvCallFree;
    @BindView(com.dorrorel.activity.R.id.rl_call)
    public RelativeLayout mRlCall;
    @BindView(com.dorrorel.activity.R.id.view_top_hours)
    public View mViewHours;

    /**
     * Set by bindDetail from the loaded detail and read by the dial handlers; it stays null until
     * a load succeeds.
     */
    public Dealer dealer;
    /**
     * Fetched from the MapView on the first initMap call and kept for the fragment's lifetime,
     * because nothing resets it.
     */
    public AMap aMap;
    /**
     * Holds the dealer position after coordinate conversion, and is set only when the dealer has
     * both a latitude and a longitude.
     */
    public LatLng dealerLatLng;
    /**
     * Holds the last successful load; the ask-price and address taps read it, so it must be bound
     * before they run.
     */
    public CutPriceDetail detail;

    /**
     * Both ids come from the arguments under "car_id" and "dealer_id", default to 0 when there are
     * no arguments, and are reused for every reload.
     */
    public long carId;
    public long dealerId;

    /**
     * Writes the two ids under the same keys that onCreate reads back, then starts the container
     * activity with request code 1.
     */
    public static void open(ContextHelper helper, long dealerId, long carId) {
        Bundle args = new Bundle();
        args.putLong("car_id", carId);
        args.putLong("dealer_id", dealerId);
        FragmentContainerActivity.open(helper, CutPriceDetailFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CutPriceDetailFragment.class.getName());
        super.onCreate(savedInstanceState);

        // Attaches the presenter declared by @RequiresPresenter, which setup and the retry handler
        // use through getPresenter().
        injectorPresenter();

        // Needed so that onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            carId = arguments.getLong("car_id");
            dealerId = arguments.getLong("dealer_id");
        }
        NBSFragmentSession.fragmentOnCreateEnd(CutPriceDetailFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CutPriceDetailFragment.class.getName(), "com.dorrorel.activity.ui.cars.CutPriceDetailFragment", container);
        // The map calls must come after setContentView, because the bound view fields are only
        // filled in once the layout is inflated.
        View view =  setContentView(com.dorrorel.activity.R.layout.fragment_cut_price_detail, inflater, container);

        // The MapView must get onCreate with the saved state before any map is fetched from it, so
        // this comes before setup and initMap.
        mMapView.onCreate(savedInstanceState);

        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(CutPriceDetailFragment.class.getName(), "com.dorrorel.activity.ui.cars.CutPriceDetailFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ends the map's lifecycle together with the fragment's view, matching the onCreate call
        // made in onCreateView.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CutPriceDetailFragment.class.getName(), "com.dorrorel.activity.ui.cars.CutPriceDetailFragment");
        super.onResume();
        mMapView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CutPriceDetailFragment.class.getName(), "com.dorrorel.activity.ui.cars.CutPriceDetailFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CutPriceDetailFragment.class.getName(), this.isVisible());
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        // The home arrow closes the whole container activity, not just this fragment, and returns
        // true so the item is treated as handled.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelectedResult =  super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelectedResult;
    }

    @OnClick(2131296567)
    public void askPrice(View view) {
        // The ask-price path reads detail without a null check, so it depends on a successful bind
        // having happened first.
        click(view);

        // Joins the year and series name with no space between them, then adds a space and the car
        // name; this string becomes the model label passed to the ask-price screen.
        String model = detail.getCarYear() + detail.getSeriesName() + " " + detail.getCarName();
        // Sends a query_price_click analytics event, built as a map with the page name, the button
        // position, the chosen city id (475 when none is stored), series and model fields and a
        // generated click id, after passing it through checkSaleOnlineClick.
        ZhugeSDK.getInstance().track(getContext(), "query_price_click", TrackCommonUtilsKt.checkSaleOnlineClick(
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_position", "lowprice")
                        .add("current_city_id", SharePreferenceUtil.getLongValue(getContext(), "choose_city_id", 475L))
                        .add("click_type", 2)
                        .add("series_id",detail.getSeriesId())
                        .add("series", detail.getSeriesName())
                        .add("model", detail.getCarName())
                        .add("model_id",carId)
                        .add("click_id", TrackCommonUtilsKt.getImTrackId("lowprice", "lowprice"))
                        .build()

        ));
        // Opens the ask-price form with the "sersale" source, the series and car ids from the
        // loaded detail, and the dealer id from the arguments.
        AskPriceFragment.open(this, "sersale",
                detail.getSeriesId(), detail.getCarId(), dealerId, model);

    }

    public final void setup() {
        // Uses the themed back icon and falls back to the default drawable when the theme
        // attribute is not set.
        allowBack(true, BaseFragment.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        initMap();
        setTitle(getString(com.dorrorel.activity.R.string.text_cut_price_title));
        // The loading state is shown before the request starts, so a fast result cannot be
        // overwritten by a late loading state.
        onRefreshStart();
        getPresenter().load(carId, dealerId);
    }

    public final void initMap() {
        // Because of this guard, the UI settings are applied only on the first fetch of the map.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            // With scrolling and zooming turned off, the map acts as a fixed preview; the full map
            // is reached through the address tap.
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
        }
    }

    /**
     * The retry repeats setup's load sequence with the same ids, which keeps the states in order:
     * loading first, then success or failure.
     */
    @OnClick(2131297690)
    public void onRetryClick(View view) {
        onRefreshStart();
        getPresenter().load(carId, dealerId);
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshSuccess(CutPriceDetail detail) {
        mMsv.setState(MultiStateLayout.STATE_CONTENT);

        bindDetail(detail);
    }

    @Override
    public void onRefreshFailure(String message) {
        // Restores the generic title, because an earlier successful bind may have replaced it with
        // a series name.
        setTitle(getString(com.dorrorel.activity.R.string.text_cut_price_title));

        mMsv.setState(MultiStateLayout.STATE_FAILURE);

        UIUtils.showFailSnackBar(mCl, message);
    }

    public final void bindDetail(CutPriceDetail detail) {
        setTitle(detail.getSeriesName());
        // Stores the detail and the dealer before the null-dealer check, so the tap handlers see
        // the new detail even when it has no dealer.
        this.detail = detail;
        dealer = detail.getDealerInf();

        String imageUrl = detail.getImageUrl();
        // Falls back to the colour image when no main image URL is given.
        if (TextExtensionKt.isEmpty(imageUrl)) {
            mSdv.setImageURI(detail.getColorImage());
        } else {
            mSdv.setImageURI(imageUrl);
        }
        mTvName.setText(detail.getCarYear() + " " + detail.getCarName());
        mTvCutPercent.setText(detail.getPercentage());
        mTvCutPrice.setText(getString(com.dorrorel.activity.R.string.text_cut_price, detail.getCutPrice()));
        mTvCurrentPrice.setText(detail.getCurrentPrice());
        mTvGuidePrice.setText(detail.getGuidePrice());
        Dealer dealerInf = detail.getDealerInf();
        // Without a dealer, only the car and price views are filled in; the tag, phone, address
        // and map keep whatever they showed before.
        if (dealerInf == null) return;
        // Type 1 gets the 4S label; every other type value gets the comprehensive-dealer label.
        if (dealerInf.getType() == 1) {
            mTvTag.setText(getString(com.dorrorel.activity.R.string.text_type_4s));
        } else {
            mTvTag.setText(getString(com.dorrorel.activity.R.string.text_type_compre));
        }
        // A hidden number shows the free-call button in place of the dial text. Either way the
        // button is enabled only for an authenticated dealer, and an unauthenticated one shows the
        // not-certified text.
        if (dealerInf.isHidden()) {
            mTvDial.setVisibility(View.GONE);
            mTvCallFree.setVisibility(View.VISIBLE);
            mTvCallFree.setEnabled(dealerInf.isAuthed());
            mTvCallFree.setText(dealerInf.isAuthed() ? getString(com.dorrorel.activity.R.string.text_tel_free) : getString(com.dorrorel.activity.R.string.text_dealer_dial_not_certified));
        } else {
            mTvDial.setVisibility(View.VISIBLE);
            mTvCallFree.setVisibility(View.GONE);
            mTvDial.setEnabled(dealerInf.isAuthed());
            mTvDial.setText(dealerInf.isAuthed() ? dealerInf.getTelephone() : getString(com.dorrorel.activity.R.string.text_dealer_dial_not_certified));
        }

        // Uses INVISIBLE rather than GONE, so the hours view keeps its space in the layout when
        // hidden.
        mViewHours.setVisibility(dealerInf.isAuthed() ? View.VISIBLE : View.INVISIBLE);
        mRlCall.setTag(dealerInf);
        mTvAddress.setText(dealerInf.getAddress());
        // Uses the full name when the short name is empty.
        if (TextExtensionKt.isEmpty(dealerInf.getShortName())) {
            mTvShortName.setText(dealerInf.getFullName());
        } else {
            mTvShortName.setText(dealerInf.getShortName());
        }

        if (dealerInf.getLatitude() != null && dealerInf.getLongitude() != null) {
            // Converts the dealer coordinates for the AMap view. The result is read as index 0 for
            // latitude and index 1 for longitude, the order that LatLng takes.
            double[] values = LBSUtil.bdToGaoDe(dealerInf.getLongitude(), dealerInf.getLatitude());
            dealerLatLng = new LatLng(values[0], values[1]);
            showDealerMarker();
        }
    }

    @OnClick(2131298511)
    public void onDialClick(View v) {
        // A null result from the click helper means the tap is dropped.
        if (null == ClickUtilsKt.click(v)) {
            return;
        }

        Dealer s = dealer;
        if (s == null) {
            return;
        }

        if(s.isHidden()) {
            // Hidden numbers must go through the user agreement first. When the dialog is shown,
            // the phone dialog waits for onAgreeClick; when it is not shown, the phone dialog
            // opens at once.
            boolean showed = UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager());

            if (!showed) {
                showPhoneDialog();
            }
        }else {
            showPhoneDialog();
        }
    }

    public final void showPhoneDialog() {
        // Passes the dealer's extension and telephone, with two empty strings and this fragment as
        // listener, so that onConfirmPhoneClick is called back when a call is confirmed.
        PhoneUtil.showPhoneDialog(getActivity(), dealer.getExt(), dealer.getTelephone(), "", "", this);
    }

    @OnClick(2131298489)
    public void onAddressClick(View view) {
        click(view);
        click(view);
        // Opens the dealer map with a list holding only this detail's dealer, using request code
        // 1.
        if (null != detail) {
            Dealer dealer = detail.getDealerInf();
            List<Dealer> dealers = new ArrayList<>();
            dealers.add(dealer);
            DealerMapActivity.open(this, dealers, 1);
        }
    }

    public final void showDealerMarker() {
        // Centres on the dealer at zoom 13 with tilt 0 and bearing 30. Because animateCamera uses
        // a duration of 0, the camera moves at once.
        animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(dealerLatLng, 13, 0, 30)), null);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(dealerLatLng);
        markerOptions.draggable(false);
        // The marker icon is the themed location resource, with the default drawable as the
        // fallback.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(ThemeUtil.getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_select_location, com.dorrorel.activity.R.drawable.ic_select_location)));
        // A marker is added on each successful bind and no marker is ever removed, so reloads on
        // the same map add further markers.
        aMap.addMarker(markerOptions);
    }

    public final void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        aMap.animateCamera(update, 0L, callback);
    }

    @Override
    public void onConfirmPhoneClick() {
        if(null != detail){
            Dealer dealer = detail.getDealerInf();
            // Records the confirmed call with the dealer's telephone and id and the detail's
            // series and car ids.
            ExposeUtil.collectCallPhone(dealer.getTelephone(), dealer.getId(), detail.getSeriesId(), detail.getCarId());
        }
    }

    @Override
    public void onAgreeClick() {
        // Called once the user agrees to the user agreement, and continues the hidden-number dial
        // flow started in onDialClick.
        showPhoneDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,CutPriceDetailFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CutPriceDetailFragment.class.getName(), "com.dorrorel.activity.ui.cars.CutPriceDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CutPriceDetailFragment.class.getName(), "com.dorrorel.activity.ui.cars.CutPriceDetailFragment");

    }
}
