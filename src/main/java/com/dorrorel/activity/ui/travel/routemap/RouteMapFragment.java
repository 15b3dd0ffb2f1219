/*
 * Shows a trip's route on a 2D AMap with a horizontal tab strip, driven by RouteMapPresenter. open
 * packs the trip id and an optional source type and title into the arguments. onCreateView hands
 * these to the presenter, and setUpMap starts the data load and wires the tab and marker click
 * handlers. The presenter reports back through ShowTitle, showPandectData, updateLine and
 * onLoadFailure. showPandectData redraws the POI markers through ViewPoiOverlay, and drawLine
 * sends one asynchronous drive-route query per POI; onDriveRouteSearched draws each leg as it
 * arrives. The map view's lifecycle calls are forwarded from the fragment's own, and tracing calls
 * bracket the lifecycle and menu methods.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.travel.routemap.entity.PoiItem;
import com.dorrorel.activity.ui.travel.routemap.entity.TabSelectInfo;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(RouteMapPresenter.class)
public class RouteMapFragment extends BaseFragment<RouteMapPresenter> implements RouteMapInteractor, RouteSearch.OnRouteSearchListener {

    public static final String KEY_TID = "tid";
    public static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_TITLE = "title";
    public static final int mode = 0;
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.activity.R.id.map)
    MapView mapView;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.rv_tab)
    RecyclerView mRvTab;
    private AMap aMap;
    private UiSettings mUiSettings;
    private RouteMapTabSelectAdapter mSelectAdapter;
    private ViewPoiOverlay poiOverlay;
    private float zoomLevel = 0f;

    /**
     * Without fromType and title, the fragment later reads 0 for the type and null for the title,
     * so the default title is kept.
     */
    public static void open(ContextHelper helper, long tid) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TID, tid);
        RouteMapActivity.open(helper, RouteMapFragment.class.getName(), RouteMapActivity.class, bundle, 1);
    }

    public static void open(ContextHelper helper, long tid, int fromType, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TID, tid);
        bundle.putInt(KEY_FROM_TYPE, fromType);
        bundle.putString(KEY_TITLE, title);
        RouteMapActivity.open(helper, RouteMapFragment.class.getName(), RouteMapActivity.class, bundle, 1);
    }

    private final int ROUTE_TYPE_DRIVE = 2;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin( this.getClass().getName(),"com.dorrorel.activity.ui.travel.routemap.RouteMapFragment", container);

        View view = setContentView(com.dorrorel.activity.R.layout.fragment_travel_route_map, inflater, container);
        ButterKnife.bind(this, view);
        // Must run with the saved state before getMap is called, so the map can restore itself.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        long tid = getArguments().getLong(KEY_TID);
        int fromType = getArguments().getInt(KEY_FROM_TYPE);
        String title = getArguments().getString(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        getPresenter().setTid(tid);
        getPresenter().setFromType(fromType);
        // aMap is never reset, so map setup and the first data load run once per fragment
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            setUpMap();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd( this.getClass().getName(),"com.dorrorel.activity.ui.travel.routemap.RouteMapFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // drawLine and searchRouteResult depend on mRouteSearch; its results come back to this
        // fragment's onDriveRouteSearched.
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Sends an asynchronous driving query using the default strategy, with no waypoints and no
     * areas or roads to avoid. Nothing is returned here; the route is drawn later, when
     * onDriveRouteSearched fires.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault,
                null, //途经点
                null, //避让区域
                "");//避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each return path calls the exit hook, so every enter is matched by an exit.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,RouteMapFragment.this);
        switch (item.getItemId()) {
            // The toolbar back arrow finishes the host activity.
            case android.R.id.home:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(item);
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return handled;

        }
    }

    /**
     * Starts the data load before the tab adapter and overlay are created. The overlay begins with
     * an empty list, which showPandectData replaces later.
     */
    private void setUpMap() {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        getPresenter().loadRouteData();
        initSelectAdapter();

        poiOverlay = new ViewPoiOverlay(aMap, new ArrayList<PoiItem>());
        // Zoom 6 is only the starting view, used until zoomToSpan frames the POIs.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(6f));
        mUiSettings.setScaleControlsEnabled(true);

        // Marker clicks act only in pandect mode: the tapped POI's target is used as a tab
        // position, then selected and loaded just as a tab click would be. Returning true marks
        // the click as handled, so the map's default marker behaviour is skipped.
        aMap.setOnMarkerClickListener(marker -> {
            if (getPresenter().isPandect()) {
                if(poiOverlay.getPoiItem(marker) != null){
                    int target = poiOverlay.getPoiItem(marker).getTarget();
                    getPresenter().setTabSelectStatus(target, RouteMapFragment.this);
                    getPresenter().setPoiItemsInfo(target, RouteMapFragment.this);
                }
            }
            return true;
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });
    }


    private void initSelectAdapter() {
        mSelectAdapter = new RouteMapTabSelectAdapter(getContext());
        mRvTab.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mRvTab.setAdapter(mSelectAdapter);
        // The tracking event is sent only for TabSelectInfo items, with the tab title used as both
        // page title and page tag. Selection and POI loading happen on every click.
        mSelectAdapter.setOnItemClick((adapter, view, position, data) -> {
            if (data instanceof TabSelectInfo) {
                AssembleMapUtil assembleMapUtil = AssembleMapUtil.Companion.get().init();
                TrackCommonUtilsKt.setZhugeTrack(assembleMapUtil.add("page_title", ((TabSelectInfo) data).getTitle())
                        .add("page_tag", ((TabSelectInfo) data).getTitle())
                        .add("action_id",  getPresenter().getTid())
                        .add("button_name", "")
                        .build(), "content_page_button_click");
            }
            getPresenter().setTabSelectStatus(position, RouteMapFragment.this);
            getPresenter().setPoiItemsInfo(position, RouteMapFragment.this);
        });
    }

    @Override
    public Map<String, Object> getAppTrackProperties(Context context) {
        Map<String, Object> properties = super.getAppTrackProperties(context);
        // Adds the trip id to the common tracking properties.
        properties.put("action_id", getPresenter().getTid());
        return properties;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin( this.getClass().getName(),"com.dorrorel.activity.ui.travel.routemap.RouteMapFragment");
        super.onResume();
        // mapView is null until onCreateView binds it, so the call is skipped before then.
        if (mapView != null)
            mapView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd( this.getClass().getName(),"com.dorrorel.activity.ui.travel.routemap.RouteMapFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), RouteMapFragment.this);
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so that mapView.onCreate can restore the map when the fragment is recreated.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onLoadFailure(String message) {
        mMsv.setState(2);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void ShowTitle(List<TabSelectInfo> tabSelectInfo) {
        // Any non-zero state is replaced by 0 once the titles arrive; retry sets state 1 and
        // onLoadFailure sets state 2.
        if (mMsv.getState() != 0)
            mMsv.setState(0);
        mSelectAdapter.replaceAll(tabSelectInfo);
    }

    @Override
    public void showPandectData(List<PoiItem> pois) {
        // A null or empty list keeps the previous POIs, which are then redrawn. For example, an
        // empty list redraws the old markers but draws no lines, because drawLine loops zero
        // times.
        if (pois != null && pois.size() > 0) {
            poiOverlay.updatePoiItems(pois);
        }
        // aMap.clear() removes markers and route lines together. removeFromMap then empties the
        // overlay's bookkeeping, so marker lookups start fresh.
        aMap.clear();
        poiOverlay.removeFromMap();
        // Number badges are hidden in pandect mode.
        poiOverlay.addToMap(getContext(), getPresenter().isPandect());
        poiOverlay.zoomToSpan();
        if (pois != null) {
            drawLine(pois);
        }
    }

    @Override
    public void updateLine(List<PoiItem> data) {
        drawLine(data);
    }

    /**
     * Only POIs whose from and to points both pass isLatitude() get a query. For example, 5 POIs
     * with 2 incomplete ones start 3 searches.
     */
    private void drawLine(List<PoiItem> pois) {
        for (int i = 0; i < pois.size(); i++) {
            PoiItem item = pois.get(i);
            if (item.getFromLatLng().isLatitude() && item.getToLatLng().isLatitude()) {
                LatLonPoint mStartPoint = new LatLonPoint(item.getFromLatLng().getLatitude(), item.getFromLatLng().getLongitude());
                LatLonPoint mEndPoint = new LatLonPoint(item.getToLatLng().getLatitude(), item.getToLatLng().getLongitude());
                searchRouteResult(mStartPoint, mEndPoint);//找路线，onDriveRouteSearched
            }
        }
    }

    private LatLng getLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // Shows state 1 while the data loads again; the result arrives through the same presenter
        // callbacks as the first load.
        mMsv.setState(1);
        getPresenter().loadRouteData();
    }

    /**
     * A success with at least one path draws the first path as a single-colour line of width 10
     * without node markers. A successful reply whose path list is non-null but empty shows
     * nothing. A null result, null paths or any error code shows the error toast.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Holds only the latest reply; each successful leg builds its own overlay
                    // instance.
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            getContext(), aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);//途径的点，可画出来
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setRouteWidth(10f);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.toastShortMessage("路线规划错误");
                }
            } else {
                ToastUtil.toastShortMessage("路线规划错误");
            }
        } else {
            ToastUtil.toastShortMessage("路线规划错误");
        }
    }

    /**
     * 将视图转换成bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its own preferred size. Laying it out at
        // the origin then fixes its bounds, so the drawing cache has content to render.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Only driving queries are sent, so the bus, ride and walk callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    /**
     * Adds nothing to PoiOverlay. Being an inner class, each instance holds a reference to this
     * fragment.
     */
    public class ViewPoiOverlay extends PoiOverlay {

        public ViewPoiOverlay(AMap map, List<PoiItem> pois) {
            super(map, pois);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().
                fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.travel.routemap.RouteMapFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd( this.getClass().getName(),"com.dorrorel.activity.ui.travel.routemap.RouteMapFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
