/*
 * Lets the user pick a city from a sectioned province list, optionally with hot cities and a
 * locate-me row, then either saves it as the app's current city or broadcasts it as a CityResult,
 * depending on the open type. The static open methods pack the flags into a Bundle, and onCreate
 * reads them into mShowHotCity, mShowLocateItem and mType. Province data arrives through
 * GeoManager's database-update callback into onReceiveData, which rebuilds the adapter and wires
 * the letter indexer. Location results from GeoLocateService set mirrored state flags, which are
 * replayed onto each newly built adapter. Registrations with LocationUtil, the EventBus and
 * GeoManager are undone in onDestroyView.
 */
package com.dorrorel.comp.geo;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.EmptyPermissionListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.db.IDatabaseUpdateListener;
import com.dorrorel.comp.db.common.GeoManager;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.db.data.Province;
import com.dorrorel.comp.db.data.ProvinceLetter;
import com.dorrorel.comp.geo.adapter.GeoProvinceAdapter;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.utils.CityResult;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.NavigatorKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GeoProvinceFragment extends AbsFragment implements GeoProvinceAdapter.OnItemClickListener<Object>, GeoLocateService.OnLocateListener, IDatabaseUpdateListener<GeoManager> {
    /**
     * Marker event with no payload; post sends it to every EventBus subscriber, and onListenCancel
     * here reacts by closing the screen.
     */
    public static class CancelSelectEvent {
        public static void post() {
            CancelSelectEvent event = new CancelSelectEvent();
            EventBus.getDefault().post(event);
        }
    }

    public NBSTraceUnit _nbs_trace;

    private RecyclerView mRv;
    private CardView mTip;
    private FancyIndexer mIndexer;
    private MultiStateLayout mMsv;

    boolean mShowHotCity; // 是否显示热门城市。
    /**
     * Location state flags: each adapterLocate* method sets at most one of mLocating, mLocateFail
     * and mLocatePermission to true and the others to false, and changeAdapterLocateState replays
     * them in that priority.
     */
    boolean mLocating;
    boolean mLocateFail;
    boolean mLocatePermission;
    /**
     * Besides adding the locate row to the adapter, this also makes onCreateView start a location
     * request right away.
     */
    boolean mShowLocateItem;

    /**
     * Last city resolved from a successful location; it is replayed as success only when all three
     * state flags are false.
     */
    City mCity;
    /**
     * Handle returned by GeoLocateService.requestLocation, kept so onDestroyView can cancel a
     * request still pending.
     */
    Intent mLocateIntent;

    GeoProvinceAdapter mAdapter;

    protected static final String KEY_HOT_CITY = "key_hot_city";
    protected static final String KEY_LOCATE_ITEM = "key_locate_item";
    protected static final String KEY_OPEN_TYPE = "key_open_type";


    /**
     * Open types: only TYPE_JUST_SELECT_CITY broadcasts the chosen city instead of saving it as
     * the app's city (see shouldUpdateAppCity).
     */
    private static final int TYPE_INIT = 1;
    private static final int TYPE_UPDATE_SELECTED_APP = 2;
    private static final int TYPE_JUST_SELECT_CITY = 3;
    private static final int TYPE_SELECT_CITY_AND_UPDATE_APP = 4;

    /**
     * Falls back to TYPE_UPDATE_SELECTED_APP when the arguments carry no open type.
     */
    int mType;

    /**
     * First-run entry: hot cities shown, no locate row, opened in GeoActivity rather than the
     * slide activity used by the other open methods.
     */
    public static void openForInit(ContextHelper helper) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_HOT_CITY, true);
        bundle.putBoolean(KEY_LOCATE_ITEM, false);
        bundle.putInt(KEY_OPEN_TYPE, TYPE_INIT);
        GeoActivity.open(helper, bundle);
    }

    public static void openAsSlideForUpdateCity(ContextHelper helper) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OPEN_TYPE, TYPE_UPDATE_SELECTED_APP);
        bundle.putBoolean(KEY_HOT_CITY, false);
        bundle.putBoolean(KEY_LOCATE_ITEM, true);
        GeoSlideActivity.open(helper, GeoProvinceFragment.class.getName(), bundle);
    }

    public static void openAsSlideForCityData(ContextHelper helper) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OPEN_TYPE, TYPE_JUST_SELECT_CITY);
        bundle.putBoolean(KEY_HOT_CITY, false);
        bundle.putBoolean(KEY_LOCATE_ITEM, true);
        GeoSlideActivity.open(helper, GeoProvinceFragment.class.getName(), bundle);
    }

    public static void openAsSlideForUpdateAndChooseCityData(ContextHelper helper) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OPEN_TYPE, TYPE_SELECT_CITY_AND_UPDATE_APP);
        bundle.putBoolean(KEY_HOT_CITY, false);
        bundle.putBoolean(KEY_LOCATE_ITEM, true);
        GeoSlideActivity.open(helper, GeoProvinceFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here, or these calls throw a NullPointerException.
        mShowHotCity = getArguments().getBoolean(KEY_HOT_CITY, false);
        mShowLocateItem = getArguments().getBoolean(KEY_LOCATE_ITEM, false);
        mType = getArguments().getInt(KEY_OPEN_TYPE, TYPE_UPDATE_SELECTED_APP);
        setHasOptionsMenu(false);
        // Only the slide types get an options menu, so only they receive the home item handled in
        // onOptionsItemSelected.
        if (mType == TYPE_INIT) {
            setHasOptionsMenu(false);
        } else {
            setHasOptionsMenu(true);
        }

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.geo.GeoProvinceFragment", container);
        View view = setContentView(R.layout.geo_province_fragment, inflater, container);
        // The init type offers no back navigation; the other types get a themed back icon.
        if (mType == TYPE_INIT) {
            allowBack(false);
        } else {
            allowBack(true, ThemeUtil.getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        }
        mRv = (RecyclerView) findViewById(R.id.rv);
        mMsv = (MultiStateLayout) findViewById(R.id.msv);
        mIndexer = (FancyIndexer) findViewById(R.id.fi_indexer);
        mTip = (CardView) findViewById(R.id.tip);
        // These registrations pair with the unregistrations in onDestroyView.
        LocationUtil.get().register(this);
        EventBus.getDefault().register(this);

        if (mType == TYPE_INIT)
            setTitle(R.string.geo_text_select_Init_city_title);
        else
            setTitle(R.string.geo_text_select_province_title);
        mRv.setLayoutManager(new LayoutManager(getContext()));
        // The state layout stays invisible until onReceiveData switches it to content or error.
        showProgress();
        // Runtime permissions only exist from API 23; without fine location granted, the request
        // is started and the tip card is slid in as a hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity() != null && !new XPermissionChecker(getActivity()).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestGpsPermission();
                showTip();
            }
        }
        // Runs before any adapter exists; the state flags record progress so that onReceiveData
        // can apply it later.
        if (mShowLocateItem) {
            locate();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.geo.GeoProvinceFragment");
        return view;
    }

    private void showTip() {
        // The tip slides to translationY 0 over 250 ms, and when that ends it waits 2000 ms, then
        // slides back to -80 dp over another 250 ms.
        mTip.animate().translationY(0).setDuration(250).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTip.animate().translationY(DimenExtensionKt.dp2px(-80.0F)).setStartDelay(2000).setDuration(250).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Starts a GPS fix, then, if no Dexter request is already running, asks for coarse and fine
     * location; location init runs after the report whatever its outcome.
     */
    private void requestPermissions() {
        LocationUtil.get().getGPSLocation(getActivity());

        if(!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    LocationUtil.get().initLocateIfNeed(getActivity());
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continues straight to the system dialog without showing any rationale UI.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GeoManager.INSTANCE.register(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.geo.GeoProvinceFragment");
        super.onResume();
        // Clears the double-tap guard so taps work again after returning from the city or search
        // screens, which leave it set.
        isClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.geo.GeoProvinceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Closes the screen on the home item but still passes the item to super and returns
        // super's result.
        if (item.getItemId() == android.R.id.home)
            closeMe();
        boolean onOptionsItemSelectedInstrumentation = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelectedInstrumentation;
    }

    @Override
    public void onDestroyView() {
        // Cancels a location request still in flight so its callbacks do not touch views that are
        // being torn down.
        if (mLocateIntent != null) GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
        LocationUtil.get().unregister(this);
        EventBus.getDefault().unregister(this);
        GeoManager.INSTANCE.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // Rebinding all rows lets item views pick up the new theme colours; both containers get
        // the themed background again.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        mMsv.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        mRv.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
    }

    @Override
    public boolean onBackPressedSupport() {
        return mType == TYPE_INIT;
    }

    public void onCancelSelect() {
        closeMe();
    }

    /**
     * Called on every database update; each call builds a new adapter, so location state is kept
     * in fields rather than in the adapter.
     */
    public void onReceiveData(List<ProvinceLetter> letters) {
        // Null letters show the error state and leave any earlier adapter in place.
        if (letters == null) {
            hideProgress(true);
            return;
        }
        hideProgress(false);

        mAdapter = new GeoProvinceAdapter(letters, mShowHotCity, mShowLocateItem);
        if (mShowLocateItem)
            changeAdapterLocateState(mAdapter);
        mAdapter.setOnItemClick(this);
        mRv.setAdapter(mAdapter);

        List<SectionHeader> sectionHeaders = mAdapter.getHeaders();
        List<Pair<String, ?>> headers = new ArrayList<>();

        for (SectionHeader s : sectionHeaders)
            headers.add(new Pair<String, SectionHeader>(s.text(), s));
        if (mShowHotCity)
            headers.remove(0);

        if (mShowLocateItem)
            headers.remove(0);

        // The listener reads mAdapter when the user touches the indexer, so a later rebuild is
        // picked up. It scans the headers in order and scrolls to the first whose text equals the
        // letter; with no match or no headers nothing happens.
        mIndexer.setOnTouchLetterChangedListener(new FancyIndexer.OnTouchLetterChangedListener() {
            @Override
            public void onTouchLetterChanged(String letter) {
                if (mAdapter.getHeaders() == null || mAdapter.getHeaders().isEmpty())
                    return;
                for (int i = 0; i < mAdapter.getHeaders().size(); i++) {
                    SectionHeader sectionHeader = mAdapter.getHeaders().get(i);
                    if (sectionHeader != null && sectionHeader.text().equals(letter)) {
                        mRv.scrollToPosition(sectionHeader.getSectionPosition());
                        return;
                    }
                }
            }
        });
    }

    /**
     * The init type first navigates to the main screen. A slide host closes itself; any other host
     * finishes after DELAY_CLOSE_TIME (200 ms), posted on a Handler bound to the calling thread's
     * looper, which is the main thread when called from the MAIN-mode subscriber.
     */
    public void onSelectCityComplete() {
        if (mType == TYPE_INIT) NavigatorKt.navigateToMain(this);
        FragmentActivity activity = getActivity();
        if (activity instanceof GeoSlideActivity)
            ((GeoSlideActivity) activity).close();
        else
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, DELAY_CLOSE_TIME);
    }

    @Override
    public void onDatabaseUpdated(GeoManager instance) {
        onReceiveData(instance.getLetters());
    }

    /**
     * In the just-select type, postCity posts a CityResult that this fragment also receives, which
     * closes the screen; events that arrive while no view exists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenSelectCityComplete(CityResult result) {
        if (getView() != null)
            onSelectCityComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenCancel(CancelSelectEvent result) {
        onCancelSelect();
    }

    /**
     * Closes at once, unlike onSelectCityComplete, which may delay the finish.
     */
    private void closeMe() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GeoSlideActivity)
            ((GeoSlideActivity) activity).close();
        else
            finish();
    }

    /**
     * The state is set to locating before the request, so if requestLocation throws, the exception
     * is only printed and the row stays in the locating state.
     */
    private void locate() {
        adapterLocating();
        try {
            mLocateIntent = GeoLocateService.requestLocation(getActivity(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adapterLocating() {
        mLocating = true;
        mLocateFail = false;
        mLocatePermission = false;
        if (mAdapter != null) mAdapter.locating();
    }

    private void adapterLocateFail() {
        mLocating = false;
        mLocateFail = true;
        mLocatePermission = false;
        if (mAdapter != null) mAdapter.locateFail();
    }

    private void adapterLocatePermission() {
        mLocating = false;
        mLocateFail = false;
        mLocatePermission = true;
        if (mAdapter != null) mAdapter.locatePermissionClose();
    }

    private void adapterLocateSuccess(City city) {
        mLocating = false;
        mLocateFail = false;
        mLocatePermission = false;
        if (mAdapter != null) mAdapter.locateSuccess(city);
    }

    /**
     * Replays the stored state onto a freshly built adapter in a fixed priority: locating, fail,
     * permission, then success. With nothing recorded, the adapter is left as built.
     */
    private void changeAdapterLocateState(GeoProvinceAdapter adapter) {
        if (mLocating)
            adapter.locating();
        else if (mLocateFail)
            adapter.locateFail();
        else if (mLocatePermission)
            adapter.locatePermissionClose();
        else if (mCity != null)
            adapter.locateSuccess(mCity);
    }

    private void showProgress() {
        // INVISIBLE rather than GONE keeps the layout's space while the data loads.
        mMsv.setVisibility(View.INVISIBLE);
    }

    private void hideProgress(boolean error) {
        mMsv.setVisibility(View.VISIBLE);
        // 2: error state, 0: content state
        if (error)
            mMsv.setState(2, false);
        else
            mMsv.setState(0, false);
    }

    /**
     * Locates only when every permission is granted; on denial nothing changes, and the row stays
     * in the permission state.
     */
    private void requestPermissionIfCan() {
        LocationUtil.get().requestPermission(this, new LocationUtil.OnLocatePermissionCheck() {
            @Override
            public void onAllPermissionsGranted() {
                locate();
            }

            @Override
            public void onNoPermissionsGranted() {
            }
        });
    }

    /**
     * Double-tap guard. Province and search taps leave it set until onResume clears it, because
     * they open another screen. Locate-row taps clear it at once, since they stay on this screen.
     */
    boolean isClicked = false;

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, Object t) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        if (t instanceof Province) {
            Province province = (Province) t;
            // Provinces that LocationUtil reports as province-level cities select their first city
            // directly. Others open the city list, and the cast requires getCities() to be an
            // ArrayList at runtime.
            if (LocationUtil.get().isProvinceCity(province.getId())) {
                postCity(province.getCities().get(0));
            } else {
                GeoCityFragment.open(this, (ArrayList<City>) province.getCities(), province.getName(), shouldUpdateAppCity());
            }
        } else if (t instanceof GeoProvinceAdapter.LocateItem) {
            GeoProvinceAdapter.LocateItem item = (GeoProvinceAdapter.LocateItem) t;
            // A located row acts like a hot-city tap, a failed row retries, and a
            // permission-closed row asks for permission again.
            if (item.isLocateSuccess()) {
                isClicked = false;
                onHotCityClick(item.getCity());
            } else if (item.isLocateFail()) {
                locate();
                isClicked = false;
            } else if (item.isLocatePermissionClose()) {
                requestPermissionIfCan();
                isClicked = false;
            } else {
                isClicked = false;
            }
        } else if (position == 0) {
            GeoSearchFragment.open(this, shouldUpdateAppCity());
        }
    }

    @Override
    public void onHotCityClick(City city) {
        postCity(city);
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // The SDK location is converted asynchronously to a local city; only a successful
        // conversion stores mCity and shows success.
        LocationUtil.get().queryLocalCityBySdkCity(getContext(), location, new LocationUtil.OnConvertSCityToLCityListener() {
            @Override
            public void onSuccess(CurrentCity location) {
                mCity = location;
                adapterLocateSuccess(location);
            }

            @Override
            public void onFail(String error) {
                adapterLocateFail();
            }
        });
    }

    @Override
    public void onLocateFail(int errCode, String error) {
        // Error code 167 is shown as the permission-closed state; every other code is shown as a
        // plain failure.
        if (errCode == 167) {
            adapterLocatePermission();
        } else {
            adapterLocateFail();
        }
    }

    /**
     * True for types 1, 2 and 4; false for TYPE_JUST_SELECT_CITY and for any value outside the
     * four types.
     */
    private boolean shouldUpdateAppCity() {
        return mType == TYPE_INIT || mType == TYPE_UPDATE_SELECTED_APP || mType == TYPE_SELECT_CITY_AND_UPDATE_APP;
    }

    /**
     * The selection is applied before the analytics event, so a failure in building or sending the
     * event, which is printed and swallowed, cannot undo it. The event "select_city" carries the
     * city name and id plus the province id and name.
     */
    private void postCity(City city) {
        if (shouldUpdateAppCity())
            LocationUtil.get().updateUsedCity(getContext(), new CurrentCity(city));
        else
            CityResult.post(EventBus.getDefault(), city);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("city_name", city.getName());
            jsonObject.put("city_id", city.getCityId());
            jsonObject.put("province_id", city.getProvinceId());
            jsonObject.put("province", city.getProvinceName());

            ZhugeSDK.getInstance().track(getContext().getApplicationContext(), "select_city", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestGpsPermission() {
        // Runs only when no Dexter request is pending and the fragment is attached. Whether
        // granted or denied, fine location is marked as requested on the checker.
        if (!Dexter.isRequestOngoing() && getActivity() != null) {
            final XPermissionChecker checker = new XPermissionChecker(getActivity());
            Dexter.checkPermission(new EmptyPermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (getActivity() != null) {
                        // getContext() is cast to ContextHelper, so the host context must
                        // implement it; after LocationUtil's own check passes, location starts.
                        LocationUtil.get().requestPermission((ContextHelper) getContext(), new LocationUtil.OnLocatePermissionCheck() {
                            @Override
                            public void onAllPermissionsGranted() {
                                locate();
                            }

                            @Override
                            public void onNoPermissionsGranted() {

                            }
                        });
                    }
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    super.onPermissionDenied(response);
                    checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // Goes straight on to the system prompt without showing any rationale.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.geo.GeoProvinceFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.geo.GeoProvinceFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Delay in milliseconds before finish() in onSelectCityComplete when the host is not a slide
     * activity.
     */
    private static final int DELAY_CLOSE_TIME = 200;
}
