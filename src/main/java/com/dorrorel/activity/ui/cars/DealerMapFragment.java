/*
 * Shows the dealers passed in the arguments as markers on an AMap map view, lets the user select
 * one to see its details, and hands it off to an external navigation app. onCreate reads the
 * dealer list, and onCreateView binds the views, sets up the map and asks GeoLocateService for a
 * location. Whichever location callback fires then orders the dealers into mListDealerSortModel
 * and draws markers into mListMarker. Those two lists share indexes, so a marker click finds its
 * dealer by position. The dealer chosen on a click is stored in mCurrentDealer, which every
 * navigation launcher reads. The fragment forwards its own lifecycle calls to the map view.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.util.LBSUtil;
import com.dorrorel.activity.util.MapUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.CarInfo;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.holder.R;
import com.dorrorel.holder.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener passed to GeoLocateService and as the map's marker click
 * listener, so location results and marker taps both arrive through the callbacks below.
 */
public class DealerMapFragment extends BaseFragment implements GeoLocateService.OnLocateListener, AMap.OnMarkerClickListener {

    /**
     * The navigation task checks for these package names in this order, and the first one found
     * installed decides which launcher runs.
     */
    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_GOOGLE = "com.google.android.apps.maps";

    /**
     * These values match what the navigation task returns for the first installed app,
     * 0 for none.
     */
    private static final int KEY_BAIDU = 1;
    private static final int KEY_GAODE = 2;
    private static final int KEY_GOOGLE = 3;

    /**
     * Argument keys: KEY_DATA holds a parcelable list of Dealer, and KEY_FROM_TYPE holds an int
     * that is compared with KEY_FROM_DEALER_DETAIL.
     */
    public static final String KEY_DATA = "key_data";
    public static final String KEY_FROM_TYPE = "key_from_type";

    /**
     * When the from-type argument equals this, only the first dealer gets a marker, and it is
     * drawn already selected and focused. Any other value, including 0 when the key is absent,
     * draws every dealer unselected.
     */
    private static final int KEY_FROM_DEALER_DETAIL = 1;

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.map)
    MapView mMapView;

    @BindView(com.dorrorel.activity.R.id.layout_dealer)
    LinearLayout mDealerLayout;
    @BindView(com.dorrorel.activity.R.id.tv_dealer_name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.tv_miles)
    TextView mTvMiles;
    @BindView(com.dorrorel.activity.R.id.tv_dealer_address)
    TextView mTvAddress;

    private Intent mLocateIntent;
    private UiSettings mUiSettings;
    private AMap mMap;

    /**
     * Drawable ids for the two marker icons, resolved from the current theme in setUp with
     * fallback drawables.
     */
    private int mUnselectMarker;
    private int mSelectMarker;
    /**
     * Kept in the same order as mListDealerSortModel, so marker i belongs to dealer i.
     * updateSelectMarker replaces entries in place so that this pairing holds.
     */
    private final List<Marker> mListMarker = new ArrayList<>();

    private List<Dealer> mDealerList;
    private Dealer mCurrentDealer;

    /**
     * Dealers in display order. sortDealerDistance appends to it and onDestroyView empties it.
     */
    private List<Dealer> mListDealerSortModel = new ArrayList<>();
    /**
     * Stays null until onLocationSuccess. While it is null, the URL builders take their no-origin
     * branches and toMyLocate shows an error.
     */
    private LatLng mMyLatlng;

    private int mFromType;

    /**
     * Index in mListMarker of the selected marker, or -1 when nothing is selected.
     */
    private int mSelectPosition = -1;

    /**
     * At most one lookup is kept: a new tap on the navigation button cancels the previous task
     * before starting another.
     */
    private AsyncTask<Void, Void, Integer> mNavTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Without arguments, mDealerList stays null and mFromType stays 0.
            mDealerList = getArguments().getParcelableArrayList(KEY_DATA);
            mFromType = getArguments().getInt(KEY_FROM_TYPE);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dorrorel.activity.ui.cars.DealerMapFragment",container);
        View root = setContentView(com.dorrorel.activity.R.layout.fragment_dealer_map, inflater, container);

        // The MapView has to receive onCreate before setUp calls getMap. Its state comes from the
        // same bundle that onSaveInstanceState writes.
        mMapView.onCreate(savedInstanceState);

        setUp();

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dorrorel.activity.ui.cars.DealerMapFragment");
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        // The toolbar's home item closes the hosting activity rather than popping a back stack
        // entry.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean temp = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return temp;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dorrorel.activity.ui.cars.DealerMapFragment");
        super.onResume();
        // The map view pauses and resumes in step with the fragment.
        mMapView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorrorel.activity.ui.cars.DealerMapFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending location request when the screen stops. mLocateIntent is null if
        // requestLocation threw in setUp.
        if (mLocateIntent != null)
            GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Destroys the map view and resets the map and selection state, so a recreated view builds
        // a new map through initMap. The dealer list is cleared because sortDealerDistance only
        // appends to it.
        mMapView.onDestroy();
        mMap = null;
        mSelectPosition = -1;

        // Cancelling means onPostExecute is skipped, so no launcher runs against a view that is
        // gone.
        if (mNavTask != null && !mNavTask.isCancelled()) {
            mNavTask.cancel(true);
        }
        mNavTask = null;

        if (mListDealerSortModel != null) {
            mListDealerSortModel.clear();
        }
        super.onDestroyView();
    }

    @OnClick(com.dorrorel.activity.R.id.iv_location)
    public void toMyLocate(View v) {
        // Animates to the last known position over 1000 ms, or shows a failure snack bar when no
        // location has arrived yet.
        if (mMyLatlng != null) {
            mMap.animateCamera(CameraUpdateFactory.changeLatLng(mMyLatlng), 1000, null);
        } else {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_location_fail));
        }
    }

    @OnClick(com.dorrorel.activity.R.id.btn_navigation)
    public void toNavigation(View v) {
        if (mNavTask != null && !mNavTask.isCancelled()) {
            mNavTask.cancel(true);
        }

        // The package checks run on a background thread, and the resulting code chooses a launcher
        // on the main thread.
        mNavTask = new AsyncTask<Void, Void, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                // The order of these checks sets the priority: the first installed package wins,
                // and 0 means none was found.
                if (MapUtil.isAvilible(XcarKt.sGetApplicationContext(), PACKAGE_BAIDU)) {
                    return KEY_BAIDU;
                }

                if (MapUtil.isAvilible(XcarKt.sGetApplicationContext(), PACKAGE_GAODE)) {
                    return KEY_GAODE;
                }

                if (MapUtil.isAvilible(XcarKt.sGetApplicationContext(), PACKAGE_GOOGLE)) {
                    return KEY_GOOGLE;
                }

                return 0;
            }

            @Override
            protected void onPostExecute(Integer mapKey) {
                // Each launcher builds its URI from mCurrentDealer, the dealer last selected
                // through onMarkerClick.
                if (mapKey == KEY_BAIDU) {
                    toBaiduMap();
                } else if (mapKey == KEY_GAODE) {
                    toGaoDeMap();
                } else if (mapKey == KEY_GOOGLE) {
                    toGoogle();
                } else {
                    UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_no_navigation_map));
                }
            }
        }.execute();
    }

    /**
     * 定位成功回调
     */
    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // Stores the location for the camera button and the URL builders, then adds a
        // center-anchored marker for the user's own position.
        mMyLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        MarkerOptions myMarker = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(mMyLatlng)
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(ThemeUtil.getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_my_location, com.dorrorel.activity.R.drawable.ic_my_location)));
        mMap.addMarker(myMarker);

        // The dealer markers are drawn only after the location request reports back, in both the
        // success and failure paths.
        sortDealerDistance();
        addDealersMarker();
    }

    @Override
    public void onLocateFail(int code, String error) {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_location_fail));

        // On failure mMyLatlng stays null, so sortDealerDistance keeps the order the dealers came
        // in.
        sortDealerDistance();
        addDealersMarker();
    }


    private void setUp() {
        // Shows the back arrow with a themed icon. The resulting home item is handled in
        // onOptionsItemSelected.
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(getString(com.dorrorel.activity.R.string.text_map_title));

        mUnselectMarker = ThemeUtil.getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_unselect_location, com.dorrorel.activity.R.drawable.ic_unselect_marker);
        mSelectMarker = ThemeUtil.getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_select_location, com.dorrorel.activity.R.drawable.ic_select_location);

        // The dealer panel stays hidden until showDealerInfo runs for a selected marker.
        hideBottomView();

        // The listener only reports the click for tracing. Having a listener makes the panel
        // clickable, so taps on it are not passed to the map underneath.
        mDealerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The map has to exist before the location is requested, because both location callbacks
        // add markers to mMap.
        initMap();

        try {
            // An exception is printed and swallowed, which leaves mLocateIntent null so that
            // onStop skips the cancel.
            mLocateIntent = GeoLocateService.requestLocation(getActivity(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        // Guarded so that repeated calls reuse the same map. onDestroyView sets mMap to null so a
        // new view gets a fresh map.
        if (mMap == null) {
            mMap = mMapView.getMap();
            mMap.setOnMarkerClickListener(this);
            mUiSettings = mMap.getUiSettings();

            initSettings();
        }
    }

    private void initSettings() {
        // Hides the on-screen zoom buttons.
        mUiSettings.setZoomControlsEnabled(false);
    }

    private void addDealersMarker() {
        // Does nothing when the list is empty, so the camera keeps its initial position.
        if (mListDealerSortModel != null && mListDealerSortModel.size() > 0) {

            // Emptied so that marker indexes start again at 0, in step with mListDealerSortModel.
            if (mListMarker.size() > 0)
                mListMarker.clear();

            if (mFromType == KEY_FROM_DEALER_DETAIL) {
                Dealer dealer = mListDealerSortModel.get(0);
                // Passes longitude then latitude to LBSUtil.bdToGaoDe and reads the result as
                // latitude at index 0 and longitude at index 1, the order LatLng expects.
                double[] bd = LBSUtil.bdToGaoDe(dealer.getLongitude(), dealer.getLatitude());

                LatLng dealerLatlng = new LatLng(bd[0], bd[1]);
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(dealerLatlng)
                        .anchor(0.5f, 0.5f)
                        .draggable(true)
                        .icon(BitmapDescriptorFactory.fromResource(mSelectMarker)));
                mListMarker.add(marker);

                // With a single marker this animates to index 0. onMarkerClick then selects it:
                // because mSelectPosition is -1, it swaps in a selected-icon marker and shows the
                // dealer panel.
                moveCamera(mListMarker.size() - 1);
                onMarkerClick(marker);
            } else {
                for (int i = 0; i < mListDealerSortModel.size(); i++) {
                    Dealer dealer = mListDealerSortModel.get(i);
                    double[] bd = LBSUtil.bdToGaoDe(dealer.getLongitude(), dealer.getLatitude());

                    LatLng dealerLatlng = new LatLng(bd[0], bd[1]);
                    Marker marker = mMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .position(dealerLatlng)
                            .draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(mUnselectMarker)));
                    mListMarker.add(marker);
                }
            }
            // Fits the camera to the box around every dealer from getAllCameraUpdate, with 5
            // pixels of padding.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getAllCameraUpdate(), 5));
        }
    }

    private void hideBottomView() {
        mDealerLayout.setVisibility(View.GONE);
    }

    /**
     * Hides any text view whose value is empty instead of leaving a blank line.
     */
    private void showDealerInfo(Dealer dealer) {
        mDealerLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dealer.getShortName())) {
            mTvName.setVisibility(View.GONE);
        } else {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(dealer.getShortName());
        }

        if (TextUtils.isEmpty(dealer.getAddress())) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(dealer.getAddress());
        }

        // A distance equal to Integer.MAX_VALUE is treated as "no distance", and the miles line is
        // hidden.
        if (dealer.getDistance().doubleValue() ==  Double.valueOf(Integer.MAX_VALUE)) {
            mTvMiles.setVisibility(View.GONE);
        } else {
            mTvMiles.setVisibility(View.VISIBLE);
            // For example, 1200 shows the fixed "bigger miles" string, while 850 is formatted by
            // NumberUtils with 1 as its digit argument and inserted into the miles string.
            if (dealer.getDistance() > 999) {
                mTvMiles.setText(getString(com.dorrorel.activity.R.string.text_address_bigger_miles));
            } else {
                String mile = NumberUtils.getRoundStringSubZeroAndDot(dealer.getDistance(), 1);
                mTvMiles.setText(getString(com.dorrorel.activity.R.string.text_address_miles, mile));
            }
        }
    }

    /**
     * Selection works by replacement. The previously selected marker gets the unselected icon
     * back. The newly selected one is re-added at the same position with the selected icon, stored
     * at the same index, and the old object is destroyed, so mListMarker stays aligned with the
     * dealer list. An out-of-range position leaves the selection unchanged.
     */
    private void updateSelectMarker(int position) {
        if (mSelectPosition >= 0 && mSelectPosition < mListMarker.size()) {
            mListMarker.get(mSelectPosition).setIcon(BitmapDescriptorFactory.fromResource(mUnselectMarker));
        }

        if (position >= 0 && position < mListMarker.size()) {
            Marker lastMarker = mListMarker.get(position);
            LatLng lastLatlng = lastMarker.getPosition();

            Marker currentMarker = mMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(lastLatlng)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(mSelectMarker)));

            mListMarker.set(position, currentMarker);
            // The old marker is destroyed only after the list has been updated, so the list never
            // refers to a destroyed marker.
            lastMarker.destroy();

            mSelectPosition = position;
        }
    }


    /**
     * Recenters over 1000 ms without changing zoom, and ignores out-of-range positions.
     */
    private void moveCamera(int position) {
        if(position >=0 && position < mListMarker.size()) {
            Marker marker = mListMarker.get(position);
            if (marker != null)
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()), 1000, null);
        }
    }


    /**
     * The location is used only when both coordinates are non-zero. Otherwise lng stays 0.0, and
     * the dealers are added in their original order.
     */
    private void sortDealerDistance() {
        double lng = 0.0;
        double lat = 0.0;
        if (mMyLatlng != null && mMyLatlng.longitude != 0.0 && mMyLatlng.latitude != 0.0) {
            lng = mMyLatlng.longitude;
            lat = mMyLatlng.latitude;
        }

        if (lng != 0.0) {
            //排序
            List<Dealer> dealerList = CarInfo.getSaleAgencyByDistance(mDealerList, lng, lat);
            mListDealerSortModel.addAll(dealerList);
        } else {
            mListDealerSortModel.addAll(mDealerList);
        }
    }

    /**
     * Bounds come from each dealer's getLatitude and getLongitude. addDealersMarker calls this
     * only when the list is non-empty, so build always receives at least one point.
     */
    private LatLngBounds getAllCameraUpdate() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < mListDealerSortModel.size(); i++) {
            builder.include(new LatLng(mListDealerSortModel.get(i).getLatitude(), mListDealerSortModel.get(i).getLongitude()));
        }
        return builder.build();
    }


    /**
     * Without a location, opens a marker view of the dealer titled with its URL-encoded address.
     * With a location, requests driving directions from the user to the dealer. If no handler
     * starts, the failure is caught and shown in a snack bar.
     */
    private void toBaiduMap() {
        Intent i = new Intent();
        if (mMyLatlng == null) {
            i.setData(Uri.parse(new StringBuilder()
                    .append("baidumap://map/marker?")
                    .append("location=").append(mCurrentDealer.getLatitude())
                    .append(",").append(mCurrentDealer.getLongitude())
                    .append("&title=").append(Uri.encode(mCurrentDealer.getAddress()))
                    .append("&traffic=on")
                    .toString()));
        } else {
            i.setData(Uri.parse(new StringBuilder()
                    .append("baidumap://map/direction?")
                    .append("origin=").append(mMyLatlng.latitude).append(",").append(mMyLatlng.longitude)
                    .append("&destination=").append(mCurrentDealer.getLatitude()).append(",").append(mCurrentDealer.getLongitude())
                    .append("&mode=driving")
                    .append("&sy=0")
                    .toString()));
        }

        try {
            startActivity(i);
        } catch (Exception e) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_no_baidu_navigation_map));
        }
    }

    /**
     * Builds a navigation URI to the dealer's coordinates and restricts the intent to
     * PACKAGE_GAODE, so only that app can handle it. If it fails to start, a snack bar is shown.
     */
    private void toGaoDeMap() {
        String url = "androidamap://navi"
                + "?sourceApplication=SampleApp"
                + "&lat=" + mCurrentDealer.getLatitude()
                + "&lon=" + mCurrentDealer.getLongitude()
                + "&dev=0";
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
        i.setPackage(PACKAGE_GAODE);

        try {
            startActivity(i);
        } catch (Exception e) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_no_gaode_navigation_map));
        }
    }

    /**
     * Without a location, shows the dealer's point at zoom 17. With one, requests driving
     * directions from the user to the dealer. Both cases fall back to a snack bar if no activity
     * accepts the intent.
     */
    private void toGoogle() {
        Intent i = new Intent("android.intent.action.VIEW");
        if (mMyLatlng == null) {
            i.setData(Uri.parse(new StringBuilder()
                    .append("https://maps.google.com/maps?")
                    .append("q=").append(mCurrentDealer.getLatitude())
                    .append(",").append(mCurrentDealer.getLongitude())
                    .append("&z=17&hl=en")
                    .toString()));
        } else {
            i.setData(Uri.parse(new StringBuilder()
                    .append("http://maps.google.com/maps?")
                    .append("saddr=").append(mMyLatlng.latitude).append(",").append(mMyLatlng.longitude)
                    .append("&daddr=").append(mCurrentDealer.getLatitude()).append(",").append(mCurrentDealer.getLongitude())
                    .append("&hl=zh")
                    .append("&dirflg=d")
                    .toString()));
        }
        try {
            startActivity(i);
        } catch (Exception e) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_no_google_navigation_map));
        }
    }

    /**
     * marker 点击后移动到屏幕中心，并显示经销商信息
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Matches markers by position rather than by object, because selected markers are
        // recreated. The first equal position wins, so two dealers at the same point always
        // resolve to the lower index.
        if (mListMarker.size() > 0) {
            for (int i = 0; i < mListMarker.size(); i++) {
                if (mListMarker.get(i).getPosition().equals(marker.getPosition())) {
                    // Tapping the marker that is already selected only recenters the map.
                    if (i != mSelectPosition) {
                        updateSelectMarker(i);
                        moveCamera(i);

                        mCurrentDealer = mListDealerSortModel.get(i);
                        showDealerInfo(mListDealerSortModel.get(i));
                    } else {
                        moveCamera(i);
                    }
                    break;
                }
            }
            // Returns false in every case, so the click is not consumed and the map can still
            // apply its own marker handling.
            return false;
        }
        return false;
    }
    /**
     * These start and visibility hooks only wrap the superclass calls with session tracing.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.cars.DealerMapFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorrorel.activity.ui.cars.DealerMapFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


}
