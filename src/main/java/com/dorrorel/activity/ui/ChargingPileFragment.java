/*
 * Shows charging stations found by a keyword POI search on an AMap map, in a sliding list and in a
 * bottom menu fragment. A location request goes out through LocateService and the result comes
 * back through the LocationUpdate callbacks; the first fix centres the camera and starts a search
 * within a radius of it. mSearchListener then either replaces (page 0) or appends (later pages)
 * the numbered markers in ChargingPoiOverlay, the list adapter and the bottom menu, keeping their
 * indices aligned so that a marker click, a list click or a menu swipe highlights the same item.
 * Flags such as mInitMyLocation, mNeedMoveToLocation and mMapHasTouch decide whether later fixes
 * move the camera and which icon the locate button shows. The MapView needs its lifecycle calls
 * forwarded from the fragment callbacks.
 */
package com.dorrorel.activity.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaldanex.helpers.AndroidHelper;
import com.jaldanex.helpers.DeviceHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.LocateService;
import com.dorrorel.activity.ui.adapter.ChargingListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.DialogManager;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargingPileFragment extends BaseFragment implements
                                                       ChargingPileActivity.LocationUpdate,
                                                       View.OnClickListener {
    /**
     * Filled by the generated injector, which assigns these fields directly, so they need package
     * access rather than private.
     */
    @InjectView(R.id.map)
    MapView                   mVMap;
    @InjectView(R.id.fl_road_info)
    View                      mVRoadInfo;
    @InjectView(R.id.iv_road_info)
    ImageView                 mIVRoadInfo;
    @InjectView(R.id.fl_find)
    View                      mVFind;
    @InjectView(R.id.iv_locate)
    ImageView                 mVLocate;
    @InjectView(R.id.container)
    FrameLayout               mBomMenuLayout;
    @InjectView(R.id.layout_snack)
    RelativeLayout            mLayoutSnack;
    @InjectView(R.id.fl_list)
    FrameLayout               mVLayoutList;
    @InjectView(R.id.recycler_view)
    SuperRecyclerView         mVRecyclerView;
    @InjectView(R.id.layout_snack_list)
    RelativeLayout            mLayoutSnackList;
    @InjectView(R.id.text_no_data)
    View                      mVListNoData;
    /**
     * Intent of the pending LocateService request, kept so cancelRequestLocation can cancel it;
     * null when nothing is pending.
     */
    private Intent              mRequestLocateIntent;
    /**
     * Stays null until the first non-empty result page; adapterAddMore dereferences it, and the
     * error branch of the search listener checks it to decide whether to disable the list button.
     */
    private SuperAdapter<ChargingListAdapter> mSuperAdapter;
    /**
     * Zoom level used only when moveToLocation is asked to set a new zoom, which happens on the
     * first fix.
     */
    private static final int    DEFAULT_ZOOM         = 12;
    /**
     * Padding passed to newLatLngBounds when the camera is fitted to all markers in zoomToSpan.
     */
    public static final int DEFAULT_ZOOM_PAN       = 200;
    /**
     * Next page number to request. A refresh resets it to 0 and each non-empty page increments it,
     * so after the first page of 10 results it is 1, and the list's load-more asks for page 1.
     */
    private int                 mCurrentPage         = 0;
    private static final int    SEARCH_RANGE         = 50000; // 默认50千米 search range

    /**
     * Page size of each query, and also the threshold for more pages: a page shorter than this
     * turns load-more off.
     */
    private static final int    SEARCH_RESULT_LIMIT  = 10;
    /**
     * Cap on list items: once the adapter holds this many or more, load-more is marked final.
     */
    private static final int    SEARCH_RESULT_MAX    = 100;
    private static final String SEARCH_LIMIT_TYPE    = "汽车维修|生活服务|汽车服务"; // 设置查询类型
    private static final String SEARCH_KEY_WORD      = "充电桩";  // 设置查询关键字
    private AMap                mAmap;
    private AMapLocation        mMyLocation;
    private Marker              mMyLocationMarker;
    private MarkerOptions       mMyMarkerOptions;
    private ChargingPoiOverlay  mPoiOverlay;
    private PoiSearch.Query     mQuery;
    private LatLonPoint         mCurrentSearchPoint;
    private String              mCurrentSearchCity;
    private ChargingPileBomMenuFragment mBomMenuFragment;
    /**
     * Current state of the traffic layer, flipped by the road-info button.
     */
    private boolean             mShowTraffic;
    /**
     * Last icon applied to the locate button. It starts at 0, so the first update always sets the
     * image.
     */
    private int                 mCurrentLocateImageResId;
    /**
     * Becomes true once the first non-null fix has run initMyLocation; until then, onResume keeps
     * requesting a location.
     */
    private boolean             mInitMyLocation      = false;
    /**
     * Set in onCreate so that the first fix recentres the camera and becomes the search centre.
     * The find button clears it when pressed before any fix, so the search stays at the camera
     * centre instead.
     */
    private boolean             mInitMyLocationThenMoveToMyLocation = false;
    /**
     * True while the latest query is for page 0; the result listener uses it to replace data
     * rather than append it.
     */
    private boolean             mRefreshData = false;
    private int                 mLocationStyleIconResId;
    private int                 mMyLocationFlagResId;
    private int                 mNoMyLocationFlagResId;
    /**
     * True while the list panel is shown; showErrorInfo uses it to pick the snackbar on the
     * visible panel.
     */
    private boolean             mIsListShow = false;
    /**
     * Whether later fixes should pan the camera to the user. A user drag after initialisation
     * clears it, and so does a location request made only to get a search centre.
     */
    private boolean             mNeedMoveToLocation = true;
    /**
     * Set by any map touch and cleared only by a user locate request, so camera moves made by the
     * code itself before a touch leave the locate icon alone.
     */
    private boolean             mMapHasTouch = false;

    /**
     * Runs on every camera change but acts only after a touch. The locate icon then switches to
     * the not-located state and, once initialised, later fixes stop recentring the camera.
     */
    private AMap.OnCameraChangeListener mCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

            if(mMapHasTouch) {
                updateLocateViewState(false);
                if (mInitMyLocation) {
                    mNeedMoveToLocation = false;
                }
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition){

        }
    };

    private AMap.OnMapTouchListener mMapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
             mMapHasTouch = true;
        }
    };

    /**
     * Highlights the tapped POI marker, opens the bottom menu at its index and pans the camera to
     * it. Returning true consumes every marker tap.
     */
    private AMap.OnMarkerClickListener mMarkerClickListener    = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
           ChargingPoiOverlay.MarkerObject markerObject = (ChargingPoiOverlay.MarkerObject) marker.getObject();
            // Markers without a MarkerObject, such as the user's own location marker, are ignored
            // here.
            if (markerObject == null) return true;
            // The index is read from markerObject before this call, because the call removes the
            // tapped marker and adds a new highlighted one in its place.
            mPoiOverlay.changeMarkerClickState(marker);
            addMyLocationMarker();

            showBomMenuFragment(markerObject.index);
            mAmap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()),
                          ANIMATE_TIME, null);
            return true;
        }
    };

    /**
     * Handles every search response for both refresh and load-more; the branches below choose
     * between replacing and appending data.
     */
    private PoiSearch.OnPoiSearchListener mSearchListener       = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }

        @Override
        public void onPoiSearched(PoiResult poiResult, int rcode) {

            // The response can arrive after the fragment has been detached, and the code below
            // needs the activity and context.
            if (getActivity() == null) return;

            // 1000 is the search service's success code; any other code goes to the network-error
            // branch.
            if (rcode == 1000) {

                ArrayList<PoiItem> poiItems = poiResult.getPois();
                // Results from a query other than the latest mQuery are dropped, so a slower
                // earlier search cannot overwrite a newer one. A null query passes this test but
                // then counts as no result.
                if (poiResult.getQuery() == null || poiResult.getQuery().equals(mQuery)) {

                    boolean noResult = poiResult.getQuery() == null || poiItems == null ||
                                       poiItems.size() == 0;

                    // With an empty refresh, the markers are cleared, the list shows its no-data
                    // view and the bottom menu is hidden. With an empty load-more page, the list
                    // is only marked as finished.
                    if (noResult) {
                        if(mRefreshData) {
                            showErrorInfo(R.string.text_charging_pile_no_data);
                            if(getActivity() instanceof ChargingPileActivity){
                                ((ChargingPileActivity)getActivity()).enableListBtn(true);
                            }

                            refreshMarkerToMap(null);
                            setAdapter(null);
                        }
                        else {
                            mVRecyclerView.setFinal();
                        }

                    } else {

                        // Refresh path: the markers are rebuilt, marker 0 is highlighted, the
                        // bottom menu is filled and shown, and the list adapter is replaced, all
                        // from the same poiItems so that indices match.
                        if(mRefreshData) {
                            mCurrentPage = 0;
                            refreshMarkerToMap(poiItems);
                            mPoiOverlay.changeMarkerClickState(mPoiOverlay.getMarkerByIndex(0));
                            initBomMenuFragment(poiItems, true);
                            if(getActivity() instanceof ChargingPileActivity){
                                ((ChargingPileActivity)getActivity()).enableListBtn(true);
                            }

                            setAdapter(poiItems);
                        }
                        else {
                            // Append path: adds markers numbered after the existing ones and also
                            // refits the camera to every POI, then appends to the list and the
                            // bottom menu.
                            addMoreMarkerToMap(poiItems);
                            adapterAddMore(poiItems);

                        }
                        // Recreates the user's location marker after the POI markers have been
                        // changed.
                        addMyLocationMarker();

                        // Runs for refresh and for load-more alike. A refresh first set it to 0,
                        // so it ends at 1 after the first page.
                        mCurrentPage++;
                    }
                }

            } else {// 连接超时
                // The message depends on whether the device reports a network, separating a
                // timeout from having no connection.
                if(DeviceHelper.isNetworkAvailable(getContext()))
                    showErrorInfo(R.string.text_net_connect_time_out);
                else showErrorInfo(R.string.text_net_connect_error);

                // A failed refresh disables the list button only if no list has ever loaded. A
                // failed load-more marks the list as failed instead.
                if(mRefreshData) {
                    if(mSuperAdapter == null) {
                        if (getActivity() instanceof ChargingPileActivity) {
                            ((ChargingPileActivity) getActivity()).enableListBtn(false);
                        }
                    }
                }
                else{
                    mVRecyclerView.setFailed();
                }
            }
        }
    };

    /**
     * Keeps the map in step with the bottom menu: the marker at the menu's new position is
     * highlighted and centred.
     */
    private ChargingPileBomMenuFragment.OnPositionChanged mBomMenuPositionChangedListener = new ChargingPileBomMenuFragment.OnPositionChanged() {
        @Override
        public void onPositionChanged(int position) {
            if(mPoiOverlay != null) {
                Marker marker = mPoiOverlay.getMarkerByIndex(position);
                mPoiOverlay.changeMarkerClickState(marker);
                mAmap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()),
                                    ANIMATE_TIME, null);
            }
        }
    };

    /**
     * Navigation and route both need the user's last fix and a destination, and do nothing if
     * either is null. Only navigation also checks GPS.
     */
    private ChargingPileBomMenuFragment.OnNavigateClick mBomMenuNavigateClick = new ChargingPileBomMenuFragment.OnNavigateClick() {
        @Override
        public void onNavigateClick(LatLonPoint mDestLatLng) {

            if(mMyLocation != null && mDestLatLng != null) {
                // With GPS off, the user is shown a dialog that leads to the settings instead of
                // navigation starting.
                if (!MyLocationProvider.isGpsEnabled(getActivity())) {
                    showNoGPS();
                } else {

                    NaviLatLng source = new NaviLatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude());
                    NaviLatLng target = new NaviLatLng(mDestLatLng.getLatitude(), mDestLatLng.getLongitude());
                    MapGPSNaviActivity.open(ChargingPileFragment.this, source, target);
                }
            }
        }

        @Override
        public void onRouteClick(LatLonPoint destinationLocation) {

            if(mMyLocation != null && destinationLocation != null) {

                LatLonPoint source = new LatLonPoint(mMyLocation.getLatitude(),mMyLocation.getLongitude());
                MapRouteActivity.open(ChargingPileFragment.this, source, destinationLocation);
            }
        }
    };

    /**
     * The list's buttons report a click through umengClick with their own keys and then reuse the
     * bottom menu handlers.
     */
    private ChargingListAdapter.OnNavigateClick mListNavigateClick = new ChargingListAdapter.OnNavigateClick() {
        @Override
        public void onNavigateClick(LatLonPoint mDestLatLng) {

            umengClick("chongdianzhuangdaohang");
            mBomMenuNavigateClick.onNavigateClick(mDestLatLng);
        }

        @Override
        public void onRouteClick(LatLonPoint destinationLocation) {

            umengClick("chongdianzhuangluxian");
            mBomMenuNavigateClick.onRouteClick(destinationLocation);
        }
    };

    /**
     * Selecting a list row slides the list away, restores the activity's list button, then
     * highlights the matching marker and opens the bottom menu at it.
     */
    private ChargingListAdapter.OnItemClickListener mListClickListener = new ChargingListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {

            if(mPoiOverlay != null) {
                showMapInfo(false);
                Activity activity = getActivity();
                if (activity instanceof ChargingPileActivity) {
                    ((ChargingPileActivity) activity).showListBtn();
                }
                // Works because list positions and overlay indices come from the same ordered
                // results.
                Marker marker = mPoiOverlay.getMarkerByIndex(position);
                ChargingPoiOverlay.MarkerObject markerObject = (ChargingPoiOverlay.MarkerObject) marker.getObject();
                mPoiOverlay.changeMarkerClickState(marker);

                showBomMenuFragment(markerObject.index);
                mAmap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()),
                                    ANIMATE_TIME, null);
            }
        }
    };

    public ChargingPileFragment() {
    }

    public static ChargingPileFragment newInstance() {
        return new ChargingPileFragment();
    }

    /**
     * Slides the list up by its own height, from translationY 0 to minus the height. Visibility is
     * left unchanged, so the list stays laid out off-screen.
     */
    public void showMapInfo(boolean ifUmengClick) {
        if(ifUmengClick)umengClick("chongdianzhuang_kanditu");
        ObjectAnimator.ofFloat(mVLayoutList, "translationY", 0, -mVLayoutList.getHeight()).start();
        mIsListShow = false;
    }

    /**
     * Reverse of showMapInfo: slides the list from minus its height back to 0 and makes it
     * visible.
     */
    public void showListInfo() {
        umengClick("chongdianzhuang_kanliebiao");
        // A click listener makes the container clickable, so taps on it are consumed; onClick has
        // no branch for this view.
        mVLayoutList.setOnClickListener(this);
        ObjectAnimator.ofFloat(mVLayoutList, "translationY", -mVLayoutList.getHeight(), 0).start();
        mVLayoutList.setVisibility(View.VISIBLE);
        mIsListShow = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInitMyLocation = false;
        // The first fix should move the camera to the user and become the search centre.
        mInitMyLocationThenMoveToMyLocation =  true;
        // Theme value 2 selects the _black icon; the theme is read once here and not re-read
        // later.
        mLocationStyleIconResId = ThemeUtil.getInstance(getContext()).getTheme() == 2 ? R.drawable.location_center_black : R.drawable.location_center;
        mMyLocationFlagResId = UiUtils.getThemedResourceId(getContext(),R.attr.charging_map_locate_selector,R.drawable.charging_map_locate_selector);
        mNoMyLocationFlagResId = UiUtils.getThemedResourceId(getContext(),R.attr.charging_map_no_locate_selector,R.drawable.charging_map_no_locate_selector);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The injected fields are used right after, so this call has to leave them filled.
        View view = setContentView(R.layout.charging_pile_map_fragment, inflater, container, false);
        // MapView needs its onCreate, onResume, onPause, onSaveInstanceState and onDestroy
        // forwarded; the callbacks below do that.
        mVMap.onCreate(savedInstanceState);
        mAmap = mVMap.getMap();
        configMapView();
        mVRoadInfo.setOnClickListener(this);
        mVFind.setOnClickListener(this);
        mVLocate.setOnClickListener(this);

        int errorResId = UiUtils.getThemedResourceId(getContext(),R.attr.drawable_of_net_error,R.drawable.drawable_of_net_error_white);
        // Two snackbars share one error background: one anchored in the map layout and one in the
        // list layout, so errors appear on whichever panel is visible.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mSnackUtil.setBackgroundResId(errorResId);

        mSnackUtilList = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnackList, R.layout.layout_snack);
        mSnackUtilList.setBackgroundResId(errorResId);
        // Load-more asks for the page in mCurrentPage, which the result listener has already
        // advanced.
        mVRecyclerView.setListener(new SuperRecyclerView.Listener() {
            @Override
            public void onLoad() {
                searchPoi(SEARCH_KEY_WORD, mCurrentPage);

            }
        });

        mVListNoData.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the list keeps its measured height, which the slide
        // animations use.
        mVLayoutList.setVisibility(View.INVISIBLE);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mVMap.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mVMap.onResume();
        // Keeps asking for a location on each resume until the first fix has initialised the map
        // and search.
        if(!mInitMyLocation)
           requestLocation(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        mVMap.onPause();
        // Cancels a pending location request when leaving, and shows the locate icon as not
        // located.
        cancelRequestLocation();
        updateLocateViewState(false);
    }

    @Override
    public void onDestroyView() {
        mVMap.onDestroy();
        super.onDestroyView();
    }

    /**
     * NBSEventTrace records the click before dispatch. Locate restarts a user-visible request,
     * find searches around the camera centre, and road info toggles traffic.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == mVLocate) {
            // Cancels first so that only one LocateService request is pending at a time.
            cancelRequestLocation();
            requestLocation(false);
        }
        else if(v == mVFind){
            if(!DeviceHelper.isNetworkAvailable(getContext())) {
                showErrorInfo(R.string.text_net_connect_error);
                return;
            }
            // Before any fix, the search point is taken from the camera centre but the search
            // waits for a location. requestLocation(true) leaves the camera alone, and
            // initMyLocation then searches this point because the move-to-location flag was
            // cleared here.
            if(!mInitMyLocation) {
                mInitMyLocationThenMoveToMyLocation = false;
                CameraPosition  mCameraPosition = mAmap.getCameraPosition();
                mCurrentSearchPoint = new LatLonPoint(mCameraPosition.target.latitude,mCameraPosition.target.longitude);
                // A null city makes searchPoi build a query without a city, so only the circular
                // bound around the camera centre limits the search.
                mCurrentSearchCity = null;
                cancelRequestLocation();
                requestLocation(true);
            }else{
                CameraPosition  mCameraPosition = mAmap.getCameraPosition();
                mCurrentSearchPoint = new LatLonPoint(mCameraPosition.target.latitude,mCameraPosition.target.longitude);
                mCurrentSearchCity = null;
                // Page 0 marks this as a refresh that replaces markers, list and menu.
                searchPoi(SEARCH_KEY_WORD, 0);
            }
        }
        else if (v == mVRoadInfo) {
            if(!DeviceHelper.isNetworkAvailable(getContext())) {
                showErrorInfo(R.string.text_net_connect_error);
                return;
            }
            // Toggling the traffic layer needs a connection; without one only an error is shown.
            updateRoadInfoViewState(!mShowTraffic);
        }
    }

    /**
     * A null fix is still stored, clearing mMyLocation. The first non-null fix initialises the
     * search; later fixes only pan, keeping the zoom, while mNeedMoveToLocation is set.
     */
    @Override
    public void onOnceLocationResult(AMapLocation myLocation) {

        mMyLocation = myLocation;
        if (myLocation != null) {
            addMyLocationMarker();
            if(!mInitMyLocation) {
                initMyLocation();
            }
            else{
                if(mNeedMoveToLocation)
                    moveToLocation(mMyLocation, true, false);
            }
        }
    }

    /**
     * The locate icon is reset because no valid fix arrived; the message tells a timeout apart
     * from having no network.
     */
    @Override
    public void onOnceLocationFail(String errorInfo) {
        updateLocateViewState(false); // in case of the location invalid

        if(DeviceHelper.isNetworkAvailable(getContext()))
        showErrorInfo(R.string.text_net_connect_time_out);
        else showErrorInfo(R.string.text_net_connect_error);
    }

    /**
     * Must only be called with a non-null mMyLocation. On the first fix it jumps to the location
     * at zoom DEFAULT_ZOOM and searches around it within its city, unless the find button already
     * chose the camera centre; then it starts page 0.
     */
    private void initMyLocation(){
        if(!mInitMyLocation) {
            if(mInitMyLocationThenMoveToMyLocation) {
                moveToLocation(mMyLocation, false, true);
                mCurrentSearchCity = mMyLocation.getCity();
                mCurrentSearchPoint = new LatLonPoint(mMyLocation.getLatitude(),
                                                      mMyLocation.getLongitude());
                mInitMyLocationThenMoveToMyLocation = false;
            }
            // Skipped inside searchPoi if no search point was ever set.
            searchPoi(SEARCH_KEY_WORD, 0);
            mInitMyLocation = true;
        }
    }

    protected SnackUtil mSnackUtil;
    protected SnackUtil mSnackUtilList;

    /**
     * Picks the snackbar attached to the panel currently shown.
     */
    private void showErrorInfo(int errInfoResId) {

        if(mIsListShow)mSnackUtilList.show(errInfoResId);
        else mSnackUtil.show(errInfoResId);
    }

    private void cancelRequestLocation() {
        if (mRequestLocateIntent != null) {
            LocateService.cancelRequestLocation(getActivity(), mRequestLocateIntent);
            mRequestLocateIntent = null;
        }
    }

    /**
     * Without a network nothing is requested. When false, the request is user-visible: the icon
     * shows located, camera animation stops, later fixes recentre and the touch flag resets. When
     * true, the fix is only wanted as a search centre and must not move the camera.
     */
    private void requestLocation(boolean requestNewLocation) {

        if(!DeviceHelper.isNetworkAvailable(getContext())) {
            showErrorInfo(R.string.text_net_connect_error);
            return;
        }
        if(!requestNewLocation) {

            updateLocateViewState(true);
            mAmap.stopAnimation();
            mNeedMoveToLocation = true;
            mMapHasTouch = false;
        }
        else{
            mNeedMoveToLocation = false;
        }

        // The intent is kept so the request can be cancelled later; the fix comes back through
        // LocationResultReceiver.
        mRequestLocateIntent = LocateService.requestLocation(getActivity(),
                                                             LocateService.LocationResultReceiver.class);
    }

    /**
     * Chooses between the located and not-located selector for the locate button. setImageResource
     * runs only when the choice differs from mCurrentLocateImageResId.
     */
    private void updateLocateViewState(boolean isShowMyLocationStyles) {
        int imageResId;
        if(isShowMyLocationStyles) {
            imageResId = mMyLocationFlagResId;
        }
        else {
            imageResId = mNoMyLocationFlagResId;
        }

        if(mCurrentLocateImageResId != imageResId) {
            mVLocate.setImageResource(imageResId);
            mCurrentLocateImageResId = imageResId;
        }

    }

    private void updateRoadInfoViewState(boolean mShowTraffic) {

        // The parameter shadows the field, hence this.; traffic layer, field and icon change
        // together.
        this.mShowTraffic = mShowTraffic;
        mAmap.setTrafficEnabled(mShowTraffic);
        int imageResId;
        if (mShowTraffic == true)
        {
            imageResId = UiUtils.getThemedResourceId(getContext(),R.attr.charging_map_road_info_selector,R.drawable.charging_map_road_info_selector);
        }
        else
        {
            imageResId = UiUtils.getThemedResourceId(getContext(),R.attr.charging_map_no_road_info_selector ,R.drawable.charging_map_no_road_info_selector);
        }

        mIVRoadInfo.setImageResource(imageResId);
    }

    /**
     * Turns off the built-in zoom and my-location buttons in favour of this fragment's own views,
     * wires the listeners, and starts with traffic off.
     */
    private void configMapView() {

        mAmap.getUiSettings().setZoomControlsEnabled(false);
        mAmap.getUiSettings().setMyLocationButtonEnabled(false);
        mAmap.setOnCameraChangeListener(mCameraChangeListener);
        mAmap.setOnMapTouchListener(mMapTouchListener);
        // Tapping empty map closes the bottom menu and un-highlights the selected marker.
        mAmap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                hideBomMenuFragment();
            }
        });

        mAmap.setOnMarkerClickListener(mMarkerClickListener);
        updateRoadInfoViewState(false);
    }

    private LatLng changeLocationToLatLng(Location location)
    {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * A null location is ignored. With setNewZoom the camera is set to DEFAULT_ZOOM centred on the
     * location; otherwise only the centre changes and the current zoom is kept.
     */
    private void moveToLocation(Location location, boolean animation, boolean setNewZoom) {
        if (location != null) {
            LatLng latLng = changeLocationToLatLng(location);

            CameraUpdate update;
            if(setNewZoom) {
                CameraPosition position = CameraPosition.builder().zoom(DEFAULT_ZOOM).target(latLng)
                                                        .build();
                update = CameraUpdateFactory.newCameraPosition(position);
            }else{
                update = CameraUpdateFactory.changeLatLng(latLng);
            }
            // Without animation, a duration of 1 ms makes the move effectively immediate while
            // still going through animateCamera.
            long duration = animation ? ANIMATE_TIME : 1;
            mAmap.animateCamera(update, duration, null);
        }
    }

    /**
     * A null list only removes the current markers; mPoiOverlay keeps pointing at the emptied
     * overlay.
     */
    private void refreshMarkerToMap(List<PoiItem> poiItems) {
        if (mPoiOverlay != null) mPoiOverlay.removeFromMap();

        if (poiItems != null) {
            mPoiOverlay = new ChargingPoiOverlay(getContext(), mAmap, poiItems);
            mPoiOverlay.addToMap();
        }
    }

    /**
     * Appends to the existing overlay, or builds one if none exists yet, so markers keep the
     * numbering of all loaded pages.
     */
    private void addMoreMarkerToMap(List<PoiItem> poiItems) {

        if(poiItems != null) {
            if(mPoiOverlay == null){
                mPoiOverlay = new ChargingPoiOverlay(getContext(), mAmap, poiItems);
                mPoiOverlay.addToMap();
            }
            else{
                mPoiOverlay.addMoreMarker(poiItems);
            }
            // Fits the camera to every POI loaded so far, not only the new page, without
            // animation.
            mPoiOverlay.zoomToSpan();
        }
    }

    /**
     * Starts an asynchronous search whose answer goes to mSearchListener. Page 0 means a refresh;
     * any other page appends.
     */
    private void searchPoi(String keyWord, int currentPage) {

        // Nothing to search until a fix or the find button has set a centre.
        if (mCurrentSearchPoint == null) return;

        // Set before the request so the listener knows how to treat the result; a newer search
        // overwrites it.
        mRefreshData = (currentPage == 0);

        // An empty or null city gives a query with only keyword and type; with a city, the query
        // is scoped to it as well.
        if (TextUtil.isEmpty(mCurrentSearchCity)) {
            mQuery = new PoiSearch.Query(keyWord, SEARCH_LIMIT_TYPE);
        } else {
            mQuery = new PoiSearch.Query(keyWord, SEARCH_LIMIT_TYPE, mCurrentSearchCity);
        }
        // Page size and page number give offsets: page 2 covers results 21 to 30.
        mQuery.setPageSize(SEARCH_RESULT_LIMIT);
        mQuery.setPageNum(currentPage);

        if (mCurrentSearchPoint != null) {
            PoiSearch poiSearch = new PoiSearch(getContext(), mQuery);
            poiSearch.setOnPoiSearchListener(mSearchListener);
            // Limits results to a SEARCH_RANGE metre circle around mCurrentSearchPoint.
            poiSearch.setBound(new PoiSearch.SearchBound(mCurrentSearchPoint, SEARCH_RANGE, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Empty or null input shows the no-data view, detaches the adapter, turns off load-more and
     * hides the bottom menu; mSuperAdapter keeps its old value then.
     */
    private void setAdapter(List<PoiItem> mItems)
    {
        if(mItems == null || mItems.size() == 0)
        {
            mVListNoData.setVisibility(View.VISIBLE);
            mVRecyclerView.setAdapter(null);
            mVRecyclerView.setLoadMoreEnable(false);
            hideBomMenuFragment();
        }else {
            mVListNoData.setVisibility(View.INVISIBLE);
            ChargingListAdapter mAdapter = new ChargingListAdapter(getContext(), mItems, mMyLocation);
            mAdapter.setOnItemClickListener(mListClickListener);
            mAdapter.setOnNavigateClickListener(mListNavigateClick);
            mSuperAdapter = new SuperAdapter<ChargingListAdapter>(mAdapter);
            mVRecyclerView.setAdapter(mSuperAdapter);
            int mItemSize = mAdapter.getItemCount();
            // Load-more is turned on only after a full first page: 10 results enable it, 7 do not.
            if (mItemSize >= SEARCH_RESULT_LIMIT) {
                mVRecyclerView.setLoadMoreEnable(true);
            } else {
                mVRecyclerView.setLoadMoreEnable(false);
            }
        }
    }

    /**
     * Requires mSuperAdapter to be set, which a successful refresh does before load-more can run.
     * The bottom menu gets the same items, so its positions stay aligned with list and markers.
     */
    private void adapterAddMore(ArrayList<PoiItem> items){

        if (items != null) {
            mSuperAdapter.getAdapter().addMore(items, false);
            // More pages are allowed only while pages come back full and the list is below
            // SEARCH_RESULT_MAX. For example, the tenth full page brings the count to 100, which
            // is not below 100, so the list is marked final.
            if (items.size() >= SEARCH_RESULT_LIMIT &&
                mSuperAdapter.getAdapter().getItemCount() < SEARCH_RESULT_MAX) {
                mVRecyclerView.setComplete();
            } else {
                mVRecyclerView.setFinal();
            }
            if(mBomMenuFragment != null){
                mBomMenuFragment.addMoreData(items);
            }
        }
    }

    /**
     * Creates the bottom menu fragment on first use, or refreshes the one found by tag, and shows
     * or hides it as showAtButtom asks.
     */
    private void initBomMenuFragment(ArrayList<PoiItem> poiItems, boolean showAtButtom) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Restores WRAP_CONTENT height, which hideBomMenuFragment replaces with a fixed pixel
        // height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBomMenuLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.FILL_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mBomMenuLayout.setLayoutParams(params);
        transaction.setCustomAnimations(R.anim.fragment_in_vertical, R.anim.fragment_out_vertical,
                                        R.anim.fragment_in_vertical, R.anim.fragment_out_vertical);

        // Looking the fragment up by tag reuses an instance the child manager already holds;
        // listeners are attached only when a new one is created below.
        mBomMenuFragment = (ChargingPileBomMenuFragment) manager.findFragmentByTag(ChargingPileBomMenuFragment.class.getSimpleName());
        if(mBomMenuFragment != null) {
            mBomMenuFragment.refreshShowData(poiItems);
            if(showAtButtom){
                if(mBomMenuFragment.isHidden()) {
                    transaction.show(mBomMenuFragment);
                }
            }else{
                if(mBomMenuFragment.isVisible()) {
                    transaction.hide(mBomMenuFragment);
                }
            }
        }else{
            mBomMenuFragment = ChargingPileBomMenuFragment.instance(poiItems, mMyLocation);
            mBomMenuFragment.setOnPositionChangeListener(mBomMenuPositionChangedListener);
            mBomMenuFragment.setOnNavigateClickListener(mBomMenuNavigateClick);
            transaction.add(R.id.container, mBomMenuFragment, ChargingPileBomMenuFragment.class.getSimpleName());
            if(!showAtButtom) {
                transaction.hide(mBomMenuFragment);
            }
        }
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        transaction.commitAllowingStateLoss();
        // Pending transactions are run at once only if this one has operations, so the menu state
        // is current when the method returns.
        if(!transaction.isEmpty()) {
            manager.executePendingTransactions();
        }
    }

    /**
     * Does nothing unless the menu fragment exists and is attached under its tag, so it cannot run
     * before the first successful refresh.
     */
    private void showBomMenuFragment(int index){

        FragmentManager manager = getChildFragmentManager();
        if(mBomMenuFragment != null
           && manager.findFragmentByTag(ChargingPileBomMenuFragment.class.getSimpleName()) != null) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBomMenuLayout.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.FILL_PARENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mBomMenuLayout.setLayoutParams(params);

            // The index is moved to before showing, so the menu appears already at the chosen
            // station.
            mBomMenuFragment.moveToPosition(index);
            if (mBomMenuFragment.isHidden()) {
                 FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_in_vertical, R.anim.fragment_out_vertical,
                                                R.anim.fragment_in_vertical, R.anim.fragment_out_vertical);
                transaction.show(mBomMenuFragment).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
        }
    }

    /**
     * Fixes the container height at its current pixel height, then un-highlights the marker and
     * hides the menu with the same animations used for showing it.
     */
    private void hideBomMenuFragment(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBomMenuLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.FILL_PARENT;
        params.height = mBomMenuLayout.getHeight();
        mBomMenuLayout.setLayoutParams(params);
        if(mBomMenuFragment != null) {
            // mPoiOverlay is non-null whenever the menu exists, because the menu is created only
            // after a refresh has built the overlay.
            mPoiOverlay.clearMarkerClickedFlag();

            FragmentManager manager = getChildFragmentManager();

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_in_vertical, R.anim.fragment_out_vertical,
                                            R.anim.fragment_in_vertical, R.anim.fragment_out_vertical);
            transaction.hide(mBomMenuFragment);
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    /**
     * The positive button opens the GPS settings; the dialog has no other action.
     */
    protected void showNoGPS() {
        AlertDialog dialog = DialogManager.getDialog(getActivity(),
                                                     getString(R.string.text_navigation_no_gps),
                                                     getString(R.string.text_confirm), null,
                                                     new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialog,
                                                                             int which) {
                                                             openGPSSetView();
                                                         }
                                                     }, null, null);
        dialog.show();
    }

    /**
     * Tries the GPS settings page first. If no activity handles it, the intent's action becomes
     * the general settings screen; a second failure is only logged.
     */
    private void openGPSSetView() {

        Intent intent = AndroidHelper.createOpenGPSSetPageIntent();
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {

            intent.setAction(android.provider.Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without a fix or a map. Each call removes the previous location marker and adds
     * a new one, so one location marker remains.
     */
    private void addMyLocationMarker()
    {
        if(mMyLocation != null && mAmap != null) {
            if (mMyLocationMarker != null) mMyLocationMarker.remove();
            // The options are built once with a centred anchor and the theme's location icon; only
            // the position changes on later calls.
            if (mMyMarkerOptions == null)  {
               mMyMarkerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                                                     .position(new LatLng(mMyLocation.getLatitude(),
                                                                          mMyLocation.getLongitude()))
                                                     .draggable(true)
                                                     .icon(BitmapDescriptorFactory.fromResource(mLocationStyleIconResId));
            }
            // keep the cached marker options at the latest location
            mMyMarkerOptions.position(new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude()));
            // The old marker was removed above, so keeping the new one here is what lets the next
            // call remove it.
            mMyLocationMarker = mAmap.addMarker(mMyMarkerOptions);
        }
    }

    /**
     * Draws the numbered POI markers and tracks the highlighted one. mPoiMarks is indexed in step
     * with mPois, and each marker carries a MarkerObject with its index and POI.
     */
    public static class ChargingPoiOverlay {

        private AMap mAMap;
        private Context mContext;
        private List<PoiItem>    mPois;
        /**
         * The order must match mPois so getMarkerByIndex(i) returns the marker for POI i;
         * changeMarkerClickState puts a replaced marker back at the same index.
         */
        private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();
        private int               mMapMarkerNormalResId;
        private int               mMapMarkerClickedResId;
        private Marker            mLastClickMarker;
        private int               mMarkerTopTextSize;  // 标记顶部文字的字体大小
        private int               mTextColor;

        /**
         * Attached to each marker with setObject. index is 0-based, while the label drawn on the
         * icon is index + 1.
         */
        public class MarkerObject {
            public int         index;
            public PoiItem     poiItem;

            public MarkerObject(int index, PoiItem poiItem) {
                this.index = index;
                this.poiItem = poiItem;
            }
        }

        /**
         * mPois is the caller's list itself, and addMoreMarker appends to it. Theme value 2 picks
         * the _black marker images and a different label colour.
         */
        public ChargingPoiOverlay(Context context, AMap amap, @NonNull List<PoiItem> pois) {
            mAMap = amap;
            mPois = pois;
            mContext = context;
            mMapMarkerClickedResId = ThemeUtil.getInstance(context).getTheme() == 2 ? R.drawable.map_mark_blue_black : R.drawable.map_mark_blue;
            mMapMarkerNormalResId = ThemeUtil.getInstance(context).getTheme() == 2 ? R.drawable.map_mark_red_black : R.drawable.map_mark_red;
            mMarkerTopTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_of_hint);
            mTextColor = ThemeUtil.getInstance(context).getTheme() == 2 ?
                    context.getResources().getColor(R.color.color_dfdfdf) :
                    context.getResources().getColor(R.color.color_ffffff);
        }

        /**
         * Numbering continues from the current size: with 10 POIs loaded, the next page gets
         * indices 10 to 19 and labels 11 to 20.
         */
        public void addMoreMarker(List<PoiItem> mMorePois){

            int numIndex;
            PoiItem item;
            MarkerOptions options;
            Marker mTemp;
            MarkerObject markerObject;

            for (int i = 0; i < mMorePois.size(); i++)
            {
                item = mMorePois.get(i);
                numIndex = mPois.size();
                options = new MarkerOptions();
                options.position(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()))
                        .icon(getBitmapDescriptor(numIndex, mMapMarkerNormalResId));
                mTemp = mAMap.addMarker(options);
                markerObject = new MarkerObject(numIndex, item);
                mTemp.setObject(markerObject);
                mPoiMarks.add(mTemp);
                mPois.add(item);
            }

            // Rebuilds the last highlighted marker, if there is one, so the highlight survives
            // after the new markers are added.
            changeMarkerClickState(mLastClickMarker);
        }

        /**
         * Moves the camera to fit every POI with DEFAULT_ZOOM_PAN padding, with no animation.
         */
        public void zoomToSpan() {
            if (mAMap != null) {
                LatLngBounds bounds = getLatLngBounds();
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DEFAULT_ZOOM_PAN));
            }
        }

        /**
         * Builds a bounds object containing the position of each POI in mPois.
         */
        private LatLngBounds getLatLngBounds() {
            LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < mPois.size(); i++) {

                b.include(new LatLng(mPois.get(i).getLatLonPoint().getLatitude(),
                                               mPois.get(i).getLatLonPoint().getLongitude()));
            }
            return b.build();
        }

        /**
         * Restores the normal icon but keeps mLastClickMarker, so the next highlight resets it
         * again.
         */
        public void clearMarkerClickedFlag(){
            if(mLastClickMarker != null){
                MarkerObject lastMarkerObject = (MarkerObject) mLastClickMarker.getObject();
                mLastClickMarker.setIcon(getBitmapDescriptor(lastMarkerObject.index, mMapMarkerNormalResId));
            }
        }

        /**
         * A null marker is ignored. The previous highlight gets its normal icon back, and the
         * given marker is replaced by a new highlighted marker with the same POI and index.
         */
        public void changeMarkerClickState(Marker marker) {

            if(marker != null) {

                MarkerOptions options;
                PoiItem item;
                int index;
                Marker mTemp;
                MarkerObject markerObject;


                if (mLastClickMarker != null) {
                    MarkerObject lastMarkerObject = (MarkerObject) mLastClickMarker.getObject();
                    mLastClickMarker.setIcon(getBitmapDescriptor(lastMarkerObject.index, mMapMarkerNormalResId));
                }

                // The marker's MarkerObject is still read after removal below, so the index and
                // POI carry over to the new marker.
                marker.remove();
                mPoiMarks.remove(marker);

                markerObject = (MarkerObject) marker.getObject();
                item = markerObject.poiItem;
                index = markerObject.index;
                options = new MarkerOptions();
                options.position(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()))
                        .icon(getBitmapDescriptor(index, mMapMarkerClickedResId));
                mTemp = mAMap.addMarker(options);
                mLastClickMarker = mTemp;
                markerObject = new MarkerObject(index, item);
                mTemp.setObject(markerObject);
                // Re-inserting at the old index keeps order: [m0, m1, m2] becomes [m0, m2] on
                // removal and then [m0, m1', m2].
                mPoiMarks.add(index, mTemp);
            }
        }

        /**
         * Each call appends one marker per POI with indices 0 to size-1, so it is called once,
         * right after construction.
         */
        public void addToMap() {

            MarkerOptions options;
            Marker  mTemp;
            PoiItem item;
            MarkerObject markerObject;

            for (int i = 0; i < mPois.size(); i++) {

                options = getMarkerOptions(i);
                mTemp = mAMap.addMarker(options);
                item = mPois.get(i);
                markerObject = new MarkerObject(i, item);
                mTemp.setObject(markerObject);
                mPoiMarks.add(mTemp);
            }
        }

        /**
         * Returns null for an index outside the marker list instead of throwing.
         */
        public Marker getMarkerByIndex(int index){
            if(mPoiMarks != null && index < mPoiMarks.size() && index >= 0)
            return mPoiMarks.get(index);
            return null;
        }

        /**
         * Removes the markers from the map but leaves mPoiMarks filled; refreshMarkerToMap
         * replaces the whole overlay right after.
         */
        public void removeFromMap() {

            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
        }

        /**
         * Options for the POI at index, with the normal icon numbered index + 1.
         */
        private MarkerOptions getMarkerOptions(int index) {

            return new MarkerOptions()
                    .position(
                            new LatLng(mPois.get(index).getLatLonPoint().getLatitude(),
                                       mPois.get(index).getLatLonPoint().getLongitude()))
                    .icon(getBitmapDescriptor(index, mMapMarkerNormalResId));
        }

        protected String getTitle(int index) {

            return mPois.get(index).getTitle();
        }

        /**
         * Draws the 1-based number on a copy of the icon image. The text size comes from
         * computeTextSizeByWidth, given the label, the base hint size and the image width minus 6.
         */
        protected BitmapDescriptor getBitmapDescriptor(int index, int bitmapResId) {
            String markerIndex = index + 1 + "";

            Bitmap iconOrig = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                                                                             bitmapResId);
            // Bitmaps decoded from resources are immutable and a Canvas needs a mutable bitmap,
            // hence the ARGB_8888 copy.
            Bitmap bitmap = iconOrig.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);

            TextPaint paint = new TextPaint();

            paint.setAntiAlias(true);
            paint.setTextSize(AndroidHelper.computeTextSizeByWidth(null, markerIndex, mMarkerTopTextSize, bitmap.getWidth() - 6));
            paint.setColor(mTextColor);

            Rect textBound = new Rect();
            paint.getTextBounds(markerIndex, 0, markerIndex.length(), textBound);

            float textWidth = paint.measureText(markerIndex);
            float textHeight = textBound.height();

            // The label is centred horizontally, and its baseline sits half the text height below
            // a third of the image height. For a 60x80 image with text 20 wide and 12 high, x = 20
            // and y = 26.7 + 6 = 32.7.
            canvas.drawText(markerIndex, bitmap.getWidth() / 2.0f - textWidth / 2, bitmap.getHeight() / 3.0f + textHeight / 2, paint);

            return BitmapDescriptorFactory.fromBitmap(bitmap);
        }
    }

    /**
     * Compares a camera target with the last fix at four decimal places of a degree and shows the
     * locate icon as located when they match. update swaps in a newer position so the same task
     * can be reused.
     */
    private class CameraChangeFinishTask implements Runnable{
        private CameraPosition finishPosition;

        private CameraChangeFinishTask(CameraPosition position){
            finishPosition = position;
        }

        public void update(CameraPosition position){
            finishPosition = position;
        }

        @Override
        public void run() {
            if(finishPosition != null && mMyLocation != null) {
                // Multiplying by 10000 and casting truncates: 31.23456 and 31.23459 both become
                // 312345, so they count as the same place.
                int cameraPositionLat = (int)(finishPosition.target.latitude * 10000);
                int cameraPositionLon = (int)(finishPosition.target.longitude * 10000);
                int currentPositionLat = (int)(mMyLocation.getLatitude() * 10000);
                int currentPositionLon = (int)(mMyLocation.getLongitude() * 10000);
                if(cameraPositionLat == currentPositionLat &&
                        cameraPositionLon == currentPositionLon){

                    updateLocateViewState(true);
                }
            }
        }
    }

    /**
     * Duration in milliseconds for the animated camera moves in this class.
     */
    private static final int    ANIMATE_TIME         = 1000;
}
