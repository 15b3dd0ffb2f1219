/*
 * Shows the driving route between a start point and a charging pile point passed in through the
 * intent, and lets the user locate themselves and start navigation. onCreate reads both points,
 * prepares a location client and the map, then asks RouteSearch for a driving route.
 * onDriveRouteSearched draws the first path, shows its distance and fits the camera around both
 * ends. The locate button takes a single fix with a 15 second timeout. Camera callbacks and two
 * flags keep the locate icon in step with whether the view is still on the user.
 */
package com.dorrorel.activity.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jaldanex.helpers.AndroidHelper;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.chargingutils.MapUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.widget.DialogManager;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

/**
 * Acts as its own listener for route results, location fixes and camera moves, so all three kinds
 * of callback share the fields below.
 */
public class MapRouteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, AMapLocationListener,
        AMap.OnCameraChangeListener {

    /**
     * Extra keys under which open stores the start point and the charging pile point; initData
     * reads them back with the same keys.
     */
    public static final String KEY_MY_LATLONPOINT = "my_latlonpoint";
    public static final String KEY_CHARGING_PILE_LATLONPOINT = "charging_pile_latlonpoint";

    /**
     * Created with the activity on the main thread and used only to post and cancel the location
     * timeout.
     */
    private final Handler mHandler = new Handler();
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.map_view)
    MapView mMapView;
    @InjectView(R.id.image_traffic)
    ImageView mImageTraffic;
    @InjectView(R.id.image_locate)
    ImageView mImageLocate;
    @InjectView(R.id.text_distance)
    TextView mDistance;
    @InjectView(R.id.layout_snack)
    RelativeLayout mLayoutSnack;
    protected SnackUtil mSnackUtil;
    private AMap mAMap;
    private RouteSearch mRouteSearch;
    /**
     * False only between an offline start in initView, which has already shown the network error,
     * and the next route callback, which then skips repeating it. Every route callback sets it
     * back to true.
     */
    private boolean isShowNetError = true;
    private LatLonPoint mMyLatLonPoint;
    private LatLonPoint mChargingPileLatLonPoint;
    /**
     * Set when navigation is launched and cleared in onResume, so repeated taps before the
     * navigation screen covers this one open it only once.
     */
    private boolean isClick;
    /**
     * Latest successful location fix, null until onLocationChanged receives one; while null,
     * moveLocate falls back to the intent start point.
     */
    private LatLng mMyLatlng;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private LocationRunnable mLocationRunnable;
    /**
     * True while the locate icon shows the located state, meaning moveLocate last moved the camera
     * to the user and the target has not since drifted away.
     */
    private boolean isShowMyLocation;
    /**
     * False from a moveLocate camera jump until the next finished camera change, so the jump
     * itself does not reset the locate icon.
     */
    private boolean isChangeMyLocation;
    private boolean mShowTraffic = false;
    /**
     * Padding in pixels around the route bounds when the camera is fitted to a found route.
     */
    public static final int DEFAULT_ZOOM_PAN = 200;

    /**
     * Callers should pass both points, since the route query and the navigation launch are built
     * from them.
     */
    public static void open(BaseFragment activity, LatLonPoint latLonPoint, LatLonPoint chargingPileLatLonPoint) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_MY_LATLONPOINT, latLonPoint);
        bundle.putParcelable(KEY_CHARGING_PILE_LATLONPOINT, chargingPileLatLonPoint);
        Intent intent = new Intent();
        intent.setClass(activity.getActivity(), MapRouteActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_route_activity);
        // The MapView receives onCreate with the saved state before initView obtains its map.
        mMapView.onCreate(savedInstanceState);
        // initData must run first because initView ends with searchRoute, which needs the two
        // points read from the intent.
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mChargingPileLatLonPoint = bundle.getParcelable(KEY_CHARGING_PILE_LATLONPOINT);
            mMyLatLonPoint = bundle.getParcelable(KEY_MY_LATLONPOINT);
        }
        // The timeout runnable exists before any location starts, so stopLocation and onDestroy
        // always have it to cancel.
        mLocationRunnable = new LocationRunnable();
        initLocation();
    }

    private void initView() {
        int errorResId = UiUtils.getThemedResourceId(this, R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        mSnackUtil.setBackgroundResId(errorResId);
        mTextTitle.setText(R.string.charging_route_title);
        if (mAMap == null) {//是否是第一次加载地图
            mAMap = mMapView.getMap();
        }
        mAMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        // When offline, the error is shown here and isShowNetError is cleared, so the failing
        // route callback that follows does not show it a second time.
        if (!NetUtils.checkConnection(this)) {
            show(getString(R.string.text_net_connect_error));
            isShowNetError = false;
        }
        // Starts with the traffic layer off, which also sets the matching icon.
        updateRoadInfoViewState(false);
        searchRoute();
    }

    public void show(String info) {
        mSnackUtil.show(info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Allows navigation to be launched again once the user is back on this screen.
        isClick = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending location timeout and releases the location client before the MapView
        // itself is destroyed.
        if (mLocationRunnable != null) {
            mHandler.removeCallbacks(mLocationRunnable);
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.view_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.layout_traffic)
    public void clickTraffic() {
        // Toggles the traffic layer only when online. Offline taps just show the error and leave
        // the layer and icon unchanged.
        if (!NetUtils.checkConnection(this)) {
            show(getString(R.string.text_net_connect_error));
        } else {
            updateRoadInfoViewState(!mShowTraffic);
        }
    }

    @OnClick(R.id.image_locate)
    public void clickLocate() {
        startLocation();
    }


    @OnClick(R.id.button_navigation_start)
    public void clickNavigationStart(View view) {
        // Navigation starts from the intent start point, not from any newer fix in mMyLatlng.
        // Without GPS the dialog offers the settings page and isClick stays false, so a later tap
        // can retry.
        if (!isClick) {
            if (!MyLocationProvider.isGpsEnabled(this)) {
                showNoGPS();
            } else {
                umengClick("chongdianzhuangdaohang");
                isClick = true;
                NaviLatLng chargingPileNaviLatLng = new NaviLatLng(mChargingPileLatLonPoint.getLatitude(), mChargingPileLatLonPoint.getLongitude());
                NaviLatLng myNaviLatLng = new NaviLatLng(mMyLatLonPoint.getLatitude(), mMyLatLonPoint.getLongitude());
                MapGPSNaviActivity.open(this, myNaviLatLng, chargingPileNaviLatLng);
            }
        }
    }

    /**
     * Builds a dialog whose confirm button opens the GPS settings. It is used both by the
     * navigation button and by startLocation.
     */
    protected void showNoGPS() {
        AlertDialog dialog = DialogManager.getDialog(this, getString(R.string.text_navigation_no_gps),
                getString(R.string.text_confirm), null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openGPSSetView();
                    }
                }, null, null);
        dialog.show();
    }

    /**
     * 设置交通图层
     */
    private void updateRoadInfoViewState(boolean showTraffic) {
        // Stores the state so clickTraffic can flip it, switches the map's traffic layer, and
        // swaps the icon for the themed drawable of that state.
        mShowTraffic = showTraffic;
        mAMap.setTrafficEnabled(showTraffic);
        int resId;
        if (showTraffic) {
            resId = UiUtils.getThemedResourceId(this, R.attr.charging_map_road_info_selector,
                    R.drawable.charging_map_road_info_selector);
        } else {
            resId = UiUtils.getThemedResourceId(this, R.attr.charging_map_no_road_info_selector,
                    R.drawable.charging_map_no_road_info_selector);
        }
        mImageTraffic.setImageResource(resId);
    }

    /**
     * 启动提供GPS设置的系统界面
     */
    private void openGPSSetView() {
        // Tries the GPS settings page first. If no activity handles it, the same intent is retried
        // with the general settings action, and a second failure is only logged.
        Intent intent = AndroidHelper.createOpenGPSSetPageIntent();
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 驾车路线规划
     */
    public void searchRoute() {
        // Requests a driving route from the start point to the charging pile with no via points,
        // avoid areas or avoided road. The result arrives later in onDriveRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mMyLatLonPoint, mChargingPileLatLonPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Only code 1000 is handled as a result. Any other code is reported as a timeout when
        // online and as a connection error when offline, unless initView has already shown that
        // error.
        if (rCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null
                    && driveRouteResult.getPaths().size() > 0) {
                // Only the first returned path is shown, and a zero distance hides the label
                // instead of showing zero.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                if (drivePath.getDistance() > 0){
                    mDistance.setText(getString(R.string.charging_distance, MapUtils.getDistance(drivePath.getDistance())));
                    mDistance.setVisibility(View.VISIBLE);
                } else{
                    mDistance.setVisibility(View.GONE);
                }
                mAMap.clear();// 清理地图上的所有覆盖物
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, mAMap, drivePath,
                        driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos());
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                // Fits the camera to the padded bounds from getLatLngBound, keeping
                // DEFAULT_ZOOM_PAN pixels of margin.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBound(driveRouteResult), DEFAULT_ZOOM_PAN));
            }
        } else {
            if (isShowNetError) {
                if (NetUtils.checkConnection(this)) {
                    show(getString(R.string.text_net_connect_time_out));
                } else {
                    show(getString(R.string.text_net_connect_error));
                }
                mDistance.setVisibility(View.GONE);
            }
        }
        // Reset after every result, so only the first callback after an offline start is silenced.
        isShowNetError = true;
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Builds bounds from the route start and end plus four corners offset by 0.001 degrees around
     * each, so the box never collapses to a point even when both ends coincide. For a start at
     * (30.000, 120.000), the corners span latitudes 29.999 to 30.001 and longitudes 119.999 to
     * 120.001, roughly 110 m each way in latitude.
     */
    private LatLngBounds getLatLngBound(DriveRouteResult driveRouteResult) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        LatLonPoint mStartPoint = driveRouteResult.getStartPos();
        LatLonPoint mEndPoint = driveRouteResult.getTargetPos();
        builder.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
        builder.include(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()));
        builder.include(new LatLng(mStartPoint.getLatitude() + 0.001, mStartPoint.getLongitude() + 0.001));
        builder.include(new LatLng(mStartPoint.getLatitude() + 0.001, mStartPoint.getLongitude() - 0.001));
        builder.include(new LatLng(mStartPoint.getLatitude() - 0.001, mStartPoint.getLongitude() + 0.001));
        builder.include(new LatLng(mStartPoint.getLatitude() - 0.001, mStartPoint.getLongitude() - 0.001));
        builder.include(new LatLng(mEndPoint.getLatitude() + 0.001, mEndPoint.getLongitude() + 0.001));
        builder.include(new LatLng(mEndPoint.getLatitude() + 0.001, mEndPoint.getLongitude() - 0.001));
        builder.include(new LatLng(mEndPoint.getLatitude() - 0.001, mEndPoint.getLongitude() + 0.001));
        builder.include(new LatLng(mEndPoint.getLatitude() - 0.001, mEndPoint.getLongitude() - 0.001));
        return builder.build();
    }

    /**
     * 控制定位图标状态方法。
     */
    private void moveLocate() {
        //移动到当前位置
        if (mMyLatlng != null) {
            // Clearing isChangeMyLocation before the camera moves keeps onCameraChange from
            // treating this jump as drifting away; onCameraChangeFinish sets it back.
            isChangeMyLocation = false;
            if (!isShowMyLocation) {
                mImageLocate.setImageResource(UiUtils.getThemedResourceId(this, R.attr.charging_map_locate_selector,
                        R.drawable.charging_map_locate_selector));
                isShowMyLocation = true;
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(mMyLatlng);
            // Bounds holding a single point with 25 pixels of padding centre the camera on that
            // point.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 25));
        } else if (mMyLatLonPoint != null) {
            isChangeMyLocation = false;
            if (!isShowMyLocation) {
                mImageLocate.setImageResource(UiUtils.getThemedResourceId(this, R.attr.charging_map_locate_selector,
                        R.drawable.charging_map_locate_selector));
                isShowMyLocation = true;
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(mMyLatLonPoint.getLatitude(), mMyLatLonPoint.getLongitude()));
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 25));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Once a finished change has re-armed isChangeMyLocation, a target that differs from
        // either the fix or the intent start point switches the icon to the not-located state. The
        // comparison uses exact doubles, so any shift counts.
        if (isChangeMyLocation && isShowMyLocation
                && ((mMyLatlng != null
                && (mMyLatlng.latitude != cameraPosition.target.latitude
                || mMyLatlng.longitude != cameraPosition.target.longitude))
                || (mMyLatLonPoint != null
                && (mMyLatLonPoint.getLatitude() != cameraPosition.target.latitude
                || mMyLatLonPoint.getLongitude() != cameraPosition.target.longitude)))) {
            mImageLocate.setImageResource(UiUtils.getThemedResourceId(this, R.attr.charging_map_no_locate_selector,
                    R.drawable.charging_map_no_locate_selector));
            isShowMyLocation = false;
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Marks the camera as settled, so later moves of the target may reset the locate icon.
        isChangeMyLocation = true;
    }

    /**
     * 初始化高德地图定位
     */
    public void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        // The client is configured once here but started only by startLocation. Whether GPS
        // results come first follows the GPS state when the screen opened.
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);
        //设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(MyLocationProvider.isGpsEnabled(this));
        //设置定位监听
        locationClient.setLocationListener(this);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 启动地图定位
     */
    private void startLocation() {
        // Needs both a network connection and GPS. stopLocation first cancels any earlier session
        // and timeout, then a new session starts together with a 15000 ms timeout that stops it if
        // no fix arrives.
        if (!NetUtils.checkConnection(this)) {
            show(getString(R.string.text_net_connect_error));
        } else if (!MyLocationProvider.isGpsEnabled(this)) {
            showNoGPS();
        } else {
            stopLocation();
            locationClient.startLocation();
            mHandler.postDelayed(mLocationRunnable, 15000);
        }
    }

    /**
     * 停止地图定位
     */
    public void stopLocation() {
        // Works when nothing is running: it removes a pending timeout and stops the client only if
        // one exists.
        if (mLocationRunnable != null) {
            mHandler.removeCallbacks(mLocationRunnable);
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 定位回调，处理结果后停止定位
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Error code 0 is taken as a valid fix. Every callback, success or failure, ends the
        // session through stopLocation, so the 5000 ms interval never yields a second fix from one
        // start.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            mMyLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            moveLocate();
        } else {
            show(getString(R.string.charging_locate_error));
        }
        stopLocation();
    }

    /**
     * Timeout task posted by startLocation; it ends the session when no fix has come within 15
     * seconds.
     */
    class LocationRunnable implements Runnable {

        @Override
        public void run() {
            stopLocation();
        }

    }

}
