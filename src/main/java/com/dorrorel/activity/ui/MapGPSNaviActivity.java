/*
 * Shows GPS driving navigation from the user's position to a charging pile. The open overloads
 * pack both NaviLatLng points into extras. initData copies them into one-element start and end
 * lists, starts the voice helper and registers listeners on the AMapNavi instance. initView sets
 * up the snackbar, title, map view options and the traffic toggle. Navigation then runs by
 * callback: init success triggers route calculation, and route success starts GPS navigation.
 * Lifecycle events are forwarded to the map view and voice helper, and onDestroy releases all
 * three.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.jaldanex.helpers.DeviceHelper;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.chargingutils.GPSNaviVoiceUtil;
import com.dorrorel.activity.utils.chargingutils.SimpleAMapNaviListener;
import com.dorrorel.activity.utils.chargingutils.SimpleAMapNaviViewListener;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电地图导航
 */
public class MapGPSNaviActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys shared by both open overloads and initData.
     */
    public static final String KEY_CHARGING_PILE_LATLONPOINT = "charging_pile_latlonpoint";
    public static final String KEY_MY_LATLONPOINT = "my_latlonpoint";

    @InjectView(R.id.amap_navi_view)
    AMapNaviView mAMapNaviView;

    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.fl_road_info)
    View mVRoadInfo;
    @InjectView(R.id.iv_road_info)
    ImageView mIVRoadInfo;


    @InjectView(R.id.layout_snack)
    RelativeLayout mLayoutSnack;

    /**
     * Route calculation takes lists of start and end points; here each list holds exactly one
     * point.
     */
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    private NaviLatLng mChargingPileLatLonPoint;
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    private NaviLatLng mMyLatLonPoint;
    private AMapNavi aMapNavi;
    /**
     * False only while an offline message from initView is pending, so the first route failure
     * does not repeat it.
     */
    private boolean isShowNetError = true;
    private GPSNaviVoiceUtil mGPSNaviVoiceUtil;
    protected SnackUtil mSnackUtil;

    /**
     * Current traffic-line state, flipped by the road-info button through updateRoadInfoViewState.
     */
    private boolean mShowTraffic = false;

    public static void open(BaseFragment fragment, NaviLatLng myLocation, NaviLatLng chargingPileLocation) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_MY_LATLONPOINT, myLocation);
        args.putParcelable(KEY_CHARGING_PILE_LATLONPOINT, chargingPileLocation);
        Intent intent = new Intent();
        // The target activity is resolved from the fragment's host activity, and the launch goes
        // through BaseFragment.startActivity.
        intent.setClass(fragment.getActivity(), MapGPSNaviActivity.class);
        intent.putExtras(args);
        fragment.startActivity(intent, 1);
    }

    public static void open(BaseActivity activity, NaviLatLng myLocation, NaviLatLng chargingPileLocation) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_MY_LATLONPOINT, myLocation);
        args.putParcelable(KEY_CHARGING_PILE_LATLONPOINT, chargingPileLocation);
        Intent intent = new Intent();
        intent.setClass(activity, MapGPSNaviActivity.class);
        intent.putExtras(args);
        activity.startActivity(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_gps_navi_activity);
        mAMapNaviView.onCreate(savedInstanceState);
        initData();
        initView(savedInstanceState);
    }

    private void initData() {
        final Bundle args = getIntent().getExtras();
        if (null != args) {
            mChargingPileLatLonPoint = (NaviLatLng) args.getParcelable(KEY_CHARGING_PILE_LATLONPOINT);
            mMyLatLonPoint = (NaviLatLng) args.getParcelable(KEY_MY_LATLONPOINT);
        }

        // If no extras were passed, the fields stay null and null is added to the lists.
        startList.add(mMyLatLonPoint);
        endList.add(mChargingPileLatLonPoint);

        // The voice helper is also registered as a navigation listener below, so it receives the
        // same navigation events as the route listener.
        mGPSNaviVoiceUtil = GPSNaviVoiceUtil.getInstance(getApplicationContext());
        mGPSNaviVoiceUtil.init();
        mGPSNaviVoiceUtil.startSpeaking();

        try {
            aMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            // Navigation cannot start (e.g. the map SDK is not set up); the page stays without it.
            return;
        }
        aMapNavi.addAMapNaviListener(new MapGPSAMapNaviListener());
        aMapNavi.addAMapNaviListener(mGPSNaviVoiceUtil);

    }

    private void initView(Bundle savedInstanceState) {

        final int netErrorId = UiUtils.getThemedResourceId(this, R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        mSnackUtil.setBackgroundResId(netErrorId);
        mTextTitle.setText(R.string.charging_navigation_title);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(new MapGPSAMapNaviViewListener());
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        // The traffic layer option is turned off here; traffic display is driven separately by
        // setTrafficLine in updateRoadInfoViewState.
        options.setTrafficLayerEnabled(false);
        mAMapNaviView.setViewOptions(options);

        // Offline at start: the message is shown now and isShowNetError is cleared to suppress the
        // duplicate from the expected route failure.
        if (!NetUtils.checkConnection(this)) {
            show(getString(R.string.text_net_connect_error));
            isShowNetError = false;
        }

        mVRoadInfo.setOnClickListener(this);

        updateRoadInfoViewState(false);
    }


    /**
     * Keeps mShowTraffic, the button icon and the map's traffic line in step; toggles should go
     * through here rather than set one of them alone.
     */
    private void updateRoadInfoViewState(boolean showTraffic) {
        mShowTraffic = showTraffic;
        int drawableId;
        if (showTraffic) {
            drawableId = UiUtils.getThemedResourceId(this, R.attr.charging_map_road_info_selector, R.drawable.charging_map_road_info_selector);
        } else {
            drawableId = UiUtils.getThemedResourceId(this, R.attr.charging_map_no_road_info_selector, R.drawable.charging_map_no_road_info_selector);
        }
        mIVRoadInfo.setImageResource(drawableId);
        mAMapNaviView.setTrafficLine(showTraffic);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        // Restarts voice output that onPause stopped.
        mGPSNaviVoiceUtil.startSpeaking();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        // Voice output is stopped here and is restarted in onResume.
        mGPSNaviVoiceUtil.stopSpeaking();
    }

    /**
     * TBT的GPS模式导航
     */
    class MapGPSAMapNaviListener extends SimpleAMapNaviListener {


        @Override
        public void onInitNaviSuccess() {
            // Route calculation begins only after the engine reports initialisation, with no
            // waypoints; the outcome arrives in onCalculateRouteSuccess or
            // onCalculateRouteFailure.
            aMapNavi.calculateDriveRoute(startList, endList, null, 5);
        }

        @Override
        public void onCalculateRouteSuccess() {
            aMapNavi.startNavi(NaviType.GPS);
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
            // Only error code 2 shows a message, worded by a fresh connectivity check. Trace:
            // started offline, flag false, first failure is silent and sets the flag true, and a
            // second failure shows the message.
            if (errorCode == 2 && isShowNetError) {
                if (!NetUtils.checkConnection(MapGPSNaviActivity.this)) {
                    MapGPSNaviActivity.this.show(getString(R.string.text_net_connect_error));
                } else {
                    MapGPSNaviActivity.this.show(getString(R.string.text_net_connect_time_out));
                }
            }
            isShowNetError = true;
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        }

        @Override
        public void onCalculateMultipleRoutesSuccess(int[] ints) {
        }

        @Override
        public void notifyParallelRoad(int i) {
        }
    }

    class MapGPSAMapNaviViewListener extends SimpleAMapNaviViewListener {

        @Override
        public void onNaviCancel() {
            // Cancelling navigation from the map view closes the page.
            MapGPSNaviActivity.this.finish();
        }

        @Override
        public void onNaviViewLoaded() {
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mAMapNaviView) {
            mAMapNaviView.onDestroy();
        }
        // aMapNavi remains null when getInstance threw in initData, hence the check.
        if (null != aMapNavi) {
            aMapNavi.destroy();
        }
        if (null != mGPSNaviVoiceUtil) {
            mGPSNaviVoiceUtil.destroy();
        }
        super.onDestroy();

    }

    @OnClick(R.id.view_back)
    public void clickBack(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only mVRoadInfo is registered with this listener, in initView.
        if (v == mVRoadInfo) {
            // When offline, the toggle shows an error and the traffic state stays unchanged.
            if (!DeviceHelper.isNetworkAvailable(this)) {
                show(getString(R.string.text_net_connect_error));
                return;
            }

            updateRoadInfoViewState(!mShowTraffic);
        }
    }

    public void show(String info) {
        // mSnackUtil is created in initView, so calls must come after it has run.
        mSnackUtil.show(info);
    }
}
