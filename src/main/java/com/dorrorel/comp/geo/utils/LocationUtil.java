/*
 * Keeps the app's chosen city in one shared instance, saves it in SharedPreferences and reconciles
 * it with the device position from GeoLocateService. A located SDK city name is matched against
 * the local greenDAO City table. On first use with no saved city, that match becomes the chosen
 * city. On later launches a mismatch between the saved and located cities opens a dialog offering
 * to switch. Every change goes through updateUsedCity, which writes preferences, pushes the ids to
 * the server when logged in and posts the city on a private EventBus. Location permission is asked
 * through an explanation dialog first and then Dexter. Running tasks and location intents are
 * tracked so callers can cancel them.
 */
package com.dorrorel.comp.geo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.CityDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.ProvinceDao;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.db.data.Province;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.service.LocationUpdateService;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.flutter.FlutterEventUtilKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/*
 mCityByUsedPre key map
 _city_id
 _city_name
 _province_id
 _province_name
 */
public class LocationUtil {

    /**
     * Compared in checkCityUpdate with the stored "city_version" value, which reads as 0 when
     * never written, so 0 < 1 reports that an update is needed until setCityUpdated stores 1.
     */
    private static final int CITY_VERSION = 1;
    private static final String TAG = "LocationUtil";
    /**
     * Set only through markFirstOpenApp from goSelectInitCityIfNeed and never reset here; once
     * true, openSwitchCityDialogIfNeed does nothing for the life of this instance.
     */
    private boolean firstOpenApp = false;
    private void markFirstOpenApp() {
        this.firstOpenApp = true;
    }
    /**
     * Keys in the "_location_utils" preferences; every value, ids and coordinates included, is
     * stored as a string, so readers parse ids back with Long.parseLong.
     */
    private static final String KEY_CITY_ID = "_city_id";
    private static final String KEY_LATITUDE = "_latitude";
    private static final String KEY_LONGITUDE = "_longitude";
    private static final String KEY_CITY_NAME = "_city_name";
    private static final String KEY_PRO_ID = "_province_id";
    private static final String KEY_PRO_NAME = "_province_name";
    private static final String KEY_CITY_VERSION = "city_version";
    /**
     * Message handed to OnConvertSCityToLCityListener.onFail when the SDK city does not resolve to
     * exactly one local City row.
     */
    private static final String CITY_OUT_OF_LOCAL_CITY = "本地没有此城市";
    /**
     * Created lazily by createCityByUsedPreIfNeed, and each method that reads or writes it calls
     * that first, because it is null until then.
     */
    private SharedPreferences mCityByUsedPre;
    private SharedPreferences mCityVersionPre;
    /**
     * Volatile so the double-checked locking in get() never hands out a reference to a half-built
     * instance.
     */
    private volatile static LocationUtil singleton;
    private GeoLocateService.OnLocateListener mInitLocateListener;
    private GeoLocateService.OnLocateListener mSwitchCityLocateListener;
    private EventBus mBus;
    private AMapLocation mCurrentLocation;
    /**
     * In-memory copy of the chosen city: requestCityByUsed answers from it without touching disk
     * when it has a name, updateUsedCity replaces it and updateLocationToServer reads it.
     */
    private CurrentCity mCityByUsed;
    /**
     * Each holder pairs a location request Intent with the follow-up lookup task so both can be
     * stopped together; this one serves first-launch locating, the next one the switch-city
     * prompt.
     */
    private InitLocateHolder mInitLocateHolder;
    private InitLocateHolder mSwitchCityDialogHolder;
    /**
     * Collects every lookup task and location intent started here so cancelAll can stop them;
     * finished tasks remove themselves in onPostExecute.
     */
    private TasksHolder mAllTaskHolder = new TasksHolder();

    private LocationUtil() {

    }

    /**
     * Lazy singleton: the unsynchronized first check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from each creating an instance.
     */
    public static LocationUtil get() {
        if (singleton == null) {
            synchronized (LocationUtil.class) {
                if (singleton == null) {
                    singleton = new LocationUtil();
                }
            }
        }
        return singleton;
    }

    /**
     * The location must be non-null because its coordinates go to Flutter before it is cached.
     */
    public void updateCurrentLocation(AMapLocation location) {
        FlutterEventUtilKt.updateLocationToFlutter(location.getLongitude(), location.getLatitude());
        this.mCurrentLocation = location;
    }

    public AMapLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * Locates the device and stores the matching local city id as gps_city_id.
     */
    public void getGPSLocation(ContextWrapper activity) {
        // Reuses an existing init holder; the listener is replaced on every call, so only the
        // latest request's callback is referenced here.
        if (this.mInitLocateHolder == null)
            this.mInitLocateHolder = new InitLocateHolder();
        this.mInitLocateListener = new GeoLocateService.OnLocateListener() {
            @Override
            public void onLocationSuccess(AMapLocation loc) {
                queryLocalCityBySdkCity(
                        XcarKt.sGetApplicationContext(),
                        loc,
                        new OnConvertSCityToLCityListener() {
                            @Override
                            public void onSuccess(CurrentCity currentCity) {
                                // The result is stored as a long under "gps_city_id", apart from
                                // "choose_city_id" written by updateUsedCity, so a GPS fix here
                                // does not change the chosen city or mCityByUsed.
                                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(),"gps_city_id",currentCity.getCityId().longValue());
                            }

                            @Override
                            public void onFail(String msg) {
                            }
                        });
            }

            @Override
            public void onLocateFail(int error, String msg) {
            }
        };
        // A failing requestLocation is printed and swallowed; no intent is then recorded, so there
        // is nothing for the holders to cancel.
        try {
            Intent intent = GeoLocateService.requestLocation(activity, mInitLocateListener);
            this.mInitLocateHolder.locateIntent = intent;
            this.mAllTaskHolder.addLocate(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update mCityByUsed
     */
    public void initLocateIfNeed(ContextWrapper context) {
        // requestCityByUsed answers at once from the cache or after a background read of
        // preferences; locating starts only when that answer has no city name.
        requestCityByUsed(context, new OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                mCityByUsed = currentCity;
                if (isCityEmpty(mCityByUsed)) {
                    mInitLocateHolder = new InitLocateHolder();
                    // The application context is captured for the callbacks below, so lookups that
                    // finish after the caller is gone do not use the caller's context.
                    Context applicationContext = context.getApplicationContext();
                    mInitLocateListener = new GeoLocateService.OnLocateListener() {
                        @Override
                        public void onLocationSuccess(AMapLocation loc) {
                            AsyncTask initTask = queryLocalCityBySdkCity(
                                    applicationContext,
                                    loc,
                                    new OnConvertSCityToLCityListener() {
                                        @Override
                                        public void onSuccess(CurrentCity currentCity) {
                                            // The location is cached before updateUsedCity, which
                                            // then persists the city, notifies the server and
                                            // posts the event on the bus.
                                            mCurrentLocation = loc;
                                            updateUsedCity(applicationContext ,currentCity);
                                            if (mInitLocateHolder != null) {
                                                mInitLocateHolder = null;
                                            }
                                            if (mInitLocateListener != null) {
                                                mInitLocateListener = null;
                                            }
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            mInitLocateHolder = null;
                                            mInitLocateListener = null;
                                        }
                                    });
                            // Attaching the lookup task lets cancelInitLocate stop it;
                            // queryLocalCityBySdkCity never returns null, but the holder may
                            // already have been cleared.
                            if (mInitLocateHolder != null && initTask != null)
                                mInitLocateHolder.initTask = initTask;
                            if (mAllTaskHolder != null && initTask != null)
                                mAllTaskHolder.addTask(initTask);
                        }

                        @Override
                        public void onLocateFail(int error, String msg) {
                            mInitLocateHolder = null;
                            mInitLocateListener = null;
                        }
                    };
                    try {
                        Intent intent = GeoLocateService.requestLocation(context, mInitLocateListener);
                        mInitLocateHolder.locateIntent = intent;
                        mAllTaskHolder.addLocate(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns true and opens the province picker when no named city is cached, which includes the
     * time before requestCityByUsed has filled the cache. It marks first open so no switch prompt
     * follows, and cancels any pending init locate so it cannot overwrite the user's pick.
     */
    public boolean goSelectInitCityIfNeed(final ContextHelper contextHelper, final ContextWrapper context) {
        if (isCityEmpty(mCityByUsed)) {
            markFirstOpenApp();
            cancelInitLocate(context);
            GeoProvinceFragment.openForInit(contextHelper);
            return true;
        }
        return false;
    }

    public void checkPermission(final ContextHelper helper, @Nullable final OnLocatePermissionCheck listener) {
        XPermissionChecker checker = new XPermissionChecker(XcarKt.sGetApplicationContext());
        // Both coarse and fine location are checked; if both are already granted, the listener
        // hears success at once and no dialog is shown.
        ArrayList<String> permList = new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));

        if (checker.allPermissionsGranted(permList)) {
            dealAllPermissionsGranted(helper, listener);
            return;
        }
        List<String> requestedPermissionList = null;
        // Asks the checker which of the two permissions still need a request, using the Activity
        // or Fragment form that matches the helper.
        if (helper instanceof Activity) {
            requestedPermissionList = checker.getNeedRequestPermissionList(permList, (Activity) helper);
        }
        if (helper instanceof Fragment) {
            requestedPermissionList = checker.getNeedRequestPermissionList(permList, (Fragment) helper);
        }
        // A helper that is neither an Activity nor a Fragment leaves the list null, which takes
        // this granted path just like an empty list.
        if (requestedPermissionList == null || requestedPermissionList.size() == 0) {
            dealAllPermissionsGranted(helper, listener);
            return;
        }
        // The list holds a single code, 3, added when either location permission is still needed;
        // showAccessRequestDesDialog receives it unchanged.
        ArrayList<Integer> list = new ArrayList<>();
        if (requestedPermissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || requestedPermissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION))
            list.add(3);
        showCustomPermissionView(list, helper, listener);
    }

    /**
     * Shows the explanation dialog through the helper's fragment manager; for a helper that is
     * neither a FragmentActivity nor a Fragment, no dialog appears and the listener is not called.
     */
    private void showCustomPermissionView(ArrayList<Integer> list, final ContextHelper helper, final OnLocatePermissionCheck listener) {
        if (helper instanceof FragmentActivity) {
            AccessRequestDesDialogKt.showAccessRequestDesDialog(((FragmentActivity) helper).getSupportFragmentManager(), list, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                @Override
                public void onCancel() {
                    if (listener != null)
                        listener.onNoPermissionsGranted();
                }

                @Override
                public void onAgree() {
                    // Agreeing moves on to the system permission request; cancelling reports
                    // failure without ever asking the system.
                    realRealRequest(helper, listener);
                }
            });
        }
        if (helper instanceof Fragment) {
            AccessRequestDesDialogKt.showAccessRequestDesDialog(((Fragment) helper).getFragmentManager(), list, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                @Override
                public void onCancel() {
                    if (listener != null)
                        listener.onNoPermissionsGranted();
                }

                @Override
                public void onAgree() {
                    realRealRequest(helper, listener);
                }
            });
        }

    }

    /**
     * Calls onAllPermissionsGranted when a listener is given; the helper argument is not used.
     */
    public void dealAllPermissionsGranted(final ContextHelper helper, @Nullable final OnLocatePermissionCheck listener) {
        if (listener != null) {
            listener.onAllPermissionsGranted();

        }
        return;
    }
    private void realRealRequest(final ContextHelper helper, @Nullable final OnLocatePermissionCheck listener) {
        // While another Dexter request is running, this returns without calling the listener, so
        // the caller gets no result for this attempt.
        if (Dexter.isRequestOngoing()) {
            return;
        }
        Dexter.checkPermissions(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Every permission in the report, denied or granted, is passed to
                // setPermissionsRequested, so both names are recorded after any answer.
                List<String> listRequested = new ArrayList<>();
                XPermissionChecker checker = new XPermissionChecker(XcarKt.sGetApplicationContext());
                for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                    listRequested.add(response.getPermissionName());
                }
                for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
                    listRequested.add(response.getPermissionName());
                }
                checker.setPermissionsRequested(listRequested);
                // Success needs both permissions; if either one is denied, onNoPermissionsGranted
                // is called even when the other was granted.
                if (report.areAllPermissionsGranted()) {
                    dealAllPermissionsGranted(helper, listener);
                } else {
                    if (listener != null)
                        listener.onNoPermissionsGranted();
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Goes straight on to the system prompt, since the explanation dialog was already
                // shown before this request began.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Same as checkPermission.
     */
    public void requestPermission(final ContextHelper helper, @Nullable final OnLocatePermissionCheck listener) {
        checkPermission(helper, listener);
    }



    /**
     * update mCityByUsed
     */
    public void openSwitchCityDialogIfNeed(final ContextWrapper context, final OnSwitchCityListener listener) {
        // The application context is used for preference and database work; the raw context is
        // still needed to build the dialog and is cast to Activity for the finishing check.
        final Context applicationContext = context.getApplicationContext();
        // Skipped when goSelectInitCityIfNeed marked this as the first open, so a user who has
        // just picked a city is not asked to switch.
        if (!firstOpenApp) {
            mSwitchCityDialogHolder = new InitLocateHolder();
            mSwitchCityLocateListener = new GeoLocateService.OnLocateListener() {
                @Override
                public void onLocationSuccess(final AMapLocation loc) {
                    mCurrentLocation = loc;
                    //get current city
                    AsyncTask requestCityTask = requestCityByUsed(applicationContext, new OnCityByUsedListener() {
                        @Override
                        public void onSuccess(final CurrentCity cityByUsed) {
                            if (!isCityEmpty(cityByUsed)) {
                                String lCityName = cityByUsed.getName();
                                String sCityName = loc.getCity();
                                // Names judged to be the same city end the flow with no dialog,
                                // and the holder and listener stay set until cancelled.
                                if (compareLCityNameAndSCityName(lCityName, sCityName)) {
                                } else {
                                    //get location city
                                    final AsyncTask convertLocationCityTask = queryLocalCityBySdkCity(applicationContext, loc, new OnConvertSCityToLCityListener() {
                                        @Override
                                        public void onSuccess(CurrentCity city) {
                                            // The context must be an Activity here; checking
                                            // isFinishing keeps the dialog off a window that is
                                            // closing.
                                            if (!((Activity) context).isFinishing()) {
                                                AlertDialog dialog = createSwitchCityDialog(context, listener, cityByUsed, city);
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.show();
                                                if ( mSwitchCityDialogHolder != null) {
                                                    mSwitchCityDialogHolder = null;
                                                }
                                                if ( mSwitchCityLocateListener != null) {
                                                    mSwitchCityLocateListener = null;
                                                }
                                                // clear only drops the references to tracked tasks
                                                // and intents; nothing is cancelled.
                                                if (mAllTaskHolder != null) {
                                                    mAllTaskHolder.clear();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            mSwitchCityLocateListener = null;
                                            mSwitchCityDialogHolder = null;
                                        }
                                    });
                                    if (mSwitchCityDialogHolder != null
                                            && convertLocationCityTask != null)
                                        mSwitchCityDialogHolder.initTask = convertLocationCityTask;
                                    if (mAllTaskHolder != null && convertLocationCityTask != null)
                                        mAllTaskHolder.addTask(convertLocationCityTask);
                                }
                            }
                        }
                    });
                    // requestCityTask is null when the cached city answered, since no background
                    // task was started.
                    if (mAllTaskHolder != null && requestCityTask != null)
                        mAllTaskHolder.addTask(requestCityTask);
                }

                @Override
                public void onLocateFail(int error, String msg) {
                    mSwitchCityLocateListener = null;
                    mSwitchCityDialogHolder = null;
                }
            };
            // Unlike the init paths, an exception from requestLocation is not caught here and
            // reaches the caller.
            Intent intent = GeoLocateService.requestLocation(context, mSwitchCityLocateListener);
            mSwitchCityDialogHolder.locateIntent = intent;
            mAllTaskHolder.addLocate(intent);
        }
    }

    /**
     * Stops the pending locate and lookup of the switch prompt; once the dialog has been shown,
     * the holder is already null and this does nothing.
     */
    public void cancelSwitchCityDialog(ContextWrapper context) {
        if (mSwitchCityDialogHolder != null) {
            mSwitchCityDialogHolder.cancel(context);
            mSwitchCityDialogHolder = null;
            mSwitchCityLocateListener = null;
        }

    }

    /**
     * Cancels every tracked task and location intent and drops both listeners; the holders keep
     * their references.
     */
    public void cancelAll(ContextWrapper context) {
        mAllTaskHolder.cancelAll(context);
        mSwitchCityLocateListener = null;
        mInitLocateListener = null;
    }

    /**
     * Returns null without calling the listener for a null context. With a named cached city, the
     * listener is called synchronously and the result is null. Otherwise the saved city is read on
     * a background task.
     */
    public AsyncTask requestCityByUsed(final Context context, final OnCityByUsedListener listener) {
        if (context == null) {
            return null;
        }
        final OnCityByUsedListener callback = listener;
        if (!isCityEmpty(mCityByUsed)) {
            listener.onSuccess(mCityByUsed);
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        AsyncTask<Void, Void, CurrentCity> task = new AsyncTask<Void, Void, CurrentCity>() {
            @Override
            protected CurrentCity doInBackground(Void... params) {
                createCityByUsedPreIfNeed(applicationContext);
                // Missing keys fall back to defaults: "0" for both coordinates, "475" for the city
                // id, "1" for the province id and an empty province name.
                String latitude = mCityByUsedPre.getString(KEY_LATITUDE, "0");
                String longitude = mCityByUsedPre.getString(KEY_LONGITUDE, "0");
                // The task holds the listener until the callback fires, so the caller need not
                // keep its own reference.
                String cityId = mCityByUsedPre.getString(KEY_CITY_ID, "475");
                String cityName = mCityByUsedPre.getString(KEY_CITY_NAME, "北京");
                String proId = mCityByUsedPre.getString(KEY_PRO_ID, "1");
                String proName = mCityByUsedPre.getString(KEY_PRO_NAME, "");
                CurrentCity currentCity = new CurrentCity();
                currentCity.setLatitude(latitude);
                currentCity.setLongitude(longitude);
                // Ids are trimmed before parsing because they are stored as text, for example "
                // 475" becomes 475.
                currentCity.setCityId(Long.parseLong(cityId.trim()));
                currentCity.setName(cityName);
                currentCity.setProvinceId(Long.parseLong(proId.trim()));
                currentCity.setProvinceName(proName);
                return currentCity;
            }

            @Override
            protected void onPostExecute(CurrentCity city) {
                super.onPostExecute(city);
                // The cache is filled before the cancellation check, so even a cancelled read
                // updates mCityByUsed.
                if (!isCityEmpty(city)) {
                    mCityByUsed = city;
                }
                // A cancelled task neither removes itself from the task holder nor calls the
                // listener.
                if (isCancelled())
                    return;
                mAllTaskHolder.removeTask(this);
                OnCityByUsedListener listener = callback;
                if (listener != null) {
                    listener.onSuccess(city);
                }
            }
        };
        task.execute();
        return task;
    }

    public void updateUsedCity(Context context, CurrentCity city) {
        updateUsedCity(context, city, true);
    }

    public AsyncTask queryLocalCityBySdkCity(Context context, final AMapLocation location, final OnConvertSCityToLCityListener listener) {
        // A null context falls back to the application context from XcarKt.
        final Context applicationContext = context == null ? XcarKt.sGetApplicationContext() : context.getApplicationContext();
        AsyncTask<Void, Void, City> task = new AsyncTask<Void, Void, City>() {
            @Override
            protected City doInBackground(Void... params) {
                AppSQLiteOpenHelper helper = AppSQLiteOpenHelper.getHelper(applicationContext);
                // Each call opens a new DaoMaster and session over the helper's writable database.
                com.dorrorel.comp.db.dao.DaoMaster master = new com.dorrorel.comp.db.dao.DaoMaster(helper.getWritableDatabase());
                QueryBuilder<City> queryBuilder = master.newSession().getCityDao().queryBuilder();
                // The first condition matches rows whose NAME is a prefix of the SDK city; the
                // second matches names containing it. For example, SDK city "Hangzhou City"
                // matches a row "Hangzhou" through "Hangzhou City" LIKE 'Hangzhou%'.
                queryBuilder.whereOr(new WhereCondition.StringCondition("? LIKE NAME||'%'", location.getCity()),
                        CityDao.Properties.Name.like("%" + location.getCity() + "%"));

                try {
                    // greenDAO's uniqueOrThrow throws DaoException both for no row and for more
                    // than one, and either case becomes null and then onFail.
                    return queryBuilder.uniqueOrThrow();
                } catch (DaoException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(City city) {
                if (isCancelled())
                    return;
                mAllTaskHolder.removeTask(this);
                if (city != null) {
                    CurrentCity currentCity = new CurrentCity(city);
                    // Coordinates come from the SDK location and are turned into strings by
                    // concatenation, which is the form CurrentCity and the preferences hold.
                    currentCity.setLatitude(location.getLatitude() + "");
                    currentCity.setLongitude(location.getLongitude() + "");
                    listener.onSuccess(currentCity);
                } else {
                    listener.onFail(CITY_OUT_OF_LOCAL_CITY);
                }
            }
        };
        task.execute();
        return task;
    }

    @Deprecated
    public AsyncTask queryLocalCityByKeyWord(Context context, final String keyWord, final OnQueryCityByKeyWordListener listener) {
        final Context applicationContext = context.getApplicationContext();
        AsyncTask<Void, Void, List<City>> task = new AsyncTask<Void, Void, List<City>>() {
            @Override
            protected List<City> doInBackground(Void... params) {
                AppSQLiteOpenHelper helper = AppSQLiteOpenHelper.getHelper(applicationContext.getApplicationContext());
                com.dorrorel.comp.db.dao.DaoMaster master = new com.dorrorel.comp.db.dao.DaoMaster(helper.getWritableDatabase());
                QueryBuilder<City> queryBuilder = master.newSession().getCityDao().queryBuilder();
                // Matches a keyword that starts with a row NAME, a SimplifiedName or FullName
                // starting with the keyword, or a Name containing it; every match is returned.
                queryBuilder.whereOr(new WhereCondition.StringCondition("? LIKE NAME||'%'", keyWord),
                        CityDao.Properties.SimplifiedName.like(keyWord + "%"),
                        CityDao.Properties.FullName.like(keyWord + "%"),
                        CityDao.Properties.Name.like("%" + keyWord + "%"));

                return queryBuilder.list();
            }

            @Override
            protected void onPostExecute(List<City> cities) {
                if (isCancelled())
                    return;
                mAllTaskHolder.removeTask(this);
                // A null or empty result calls onNoCity, so the listener gets exactly one of its
                // two callbacks unless the task was cancelled.
                if (cities != null && cities.size() != 0) {
                    listener.onSuccess(cities);
                } else {
                    listener.onNoCity();
                }
            }

        };
        task.execute();
        return task;
    }


    /**
     * The query runs on whatever thread subscribes, so the caller chooses the scheduler. Each
     * matching city gets its province name filled in. The list is emitted and the stream completed
     * only when at least one city matches.
     */
    public Observable<List<City>> queryByKeywords(final String keywords){
        return Observable.create(new ObservableOnSubscribe<List<City>>() {
            @Override
            public void subscribe(ObservableEmitter<List<City>> emitter) throws Exception {
                AppSQLiteOpenHelper helper = AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext());
                com.dorrorel.comp.db.dao.DaoMaster master = new com.dorrorel.comp.db.dao.DaoMaster(helper.getWritableDatabase());
                DaoSession daoSession = master.newSession();
                QueryBuilder<City> queryBuilder = daoSession.getCityDao().queryBuilder();
                queryBuilder.whereOr(new WhereCondition.StringCondition("? LIKE NAME||'%'", keywords),
                        CityDao.Properties.SimplifiedName.like(keywords + "%"),
                        CityDao.Properties.FullName.like(keywords + "%"),
                        CityDao.Properties.Name.like("%" + keywords + "%"));
              List<City> cities = queryBuilder.list();
              if (cities != null && !cities.isEmpty()){
                  for (int i=0;i<cities.size();i++){
                      // One province query per city, looked up by the city's province id; if no
                      // province row is found, the city keeps its province name as loaded.
                      QueryBuilder<Province> provinceQueryBuilder = daoSession.getProvinceDao().queryBuilder();
                      provinceQueryBuilder.where(ProvinceDao.Properties.Id.eq(cities.get(i).getProvinceId()));
                      List<Province> provinces = provinceQueryBuilder.list();
                      if (provinces!=null && provinces.size()>0)
                      cities.get(i).setProvinceName(provinces.get(0).getName());
                  }
                  emitter.onNext(cities);
                  emitter.onComplete();
              }
            }
        });
    }


    /**
     * Must run on the main thread, as checkMainThread enforces; a null context falls back to the
     * application context. isHttpSuccess is not read.
     */
    private void updateUsedCity(Context context, CurrentCity city, boolean isHttpSuccess) {
        if (context == null) {
            context = XcarKt.sGetApplicationContext();
        } else {
            context = context.getApplicationContext();
        }
        UIExtensionKt.checkMainThread("updateUsedCity()");
        mCityByUsed = city;
        createCityByUsedPreIfNeed(context);


        // setSharedPreferenceRow skips empty values, so an empty field keeps its old stored value;
        // for example, an empty province name leaves the previous name on disk.
        SharedPreferences.Editor edit = mCityByUsedPre.edit();

        setSharedPreferenceRow(edit, KEY_LATITUDE, mCityByUsed.getLatitude());
        setSharedPreferenceRow(edit, KEY_LONGITUDE, mCityByUsed.getLongitude());
        setSharedPreferenceRow(edit, KEY_CITY_ID, "" + mCityByUsed.getCityId());
        setSharedPreferenceRow(edit, KEY_CITY_NAME, mCityByUsed.getName());
        setSharedPreferenceRow(edit, KEY_PRO_ID, "" + mCityByUsed.getProvinceId());
        setSharedPreferenceRow(edit, KEY_PRO_NAME, mCityByUsed.getProvinceName());

        // apply writes asynchronously, but mCityByUsed was already replaced, so reads in this
        // process see the new city at once.
        edit.apply();
        SharePreferenceUtil.setValue(context, "choose_city_id", city.getCityId().longValue());
        // Runs after mCityByUsed is assigned, because updateLocationToServer reads the ids from
        // that field.
        updateLocationToServer();
        postSelectedCityData(city);
    }

    /**
     * Lenient name match: an empty name on either side, equal names or either name containing the
     * other count as the same city. For example, "Suzhou" and "Suzhou City" give true, "Suzhou"
     * and "Hangzhou" give false.
     */
    boolean compareLCityNameAndSCityName(String lCityName, String sCityName) {
        //只要有一个为空，或者一方包含着另一方，都代表是同一个城市
        if (TextExtensionKt.isEmpty(lCityName) || TextExtensionKt.isEmpty(sCityName)) {
            return true;
        }
        if (sCityName.equals(lCityName)) {
            return true;
        }
        if (sCityName.contains(lCityName)) {
            return true;
        }
        if (lCityName.contains(sCityName)) {
            return true;
        }
        return false;
    }

    /**
     * The bus is created on first use, so registering before any city is posted still works.
     */
    public void register(Object obj) {
        createEventBus();
        CityResult.register(mBus, obj);
    }

    public void unregister(Object obj) {
        createEventBus();
        CityResult.unregister(mBus, obj);
    }

    private void createEventBus() {
        if (mBus == null) {
            mBus = new EventBus();
        }
    }


    /**
     * The message shows the current and target city names. The positive button saves the target
     * through updateUsedCity and then calls onSwitch; the negative one only calls onCancel.
     */
    AlertDialog createSwitchCityDialog(final Context context, final OnSwitchCityListener listener, CurrentCity mCurrentCity, final CurrentCity targetCity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.geo_text_switch_message, mCurrentCity.getName(), targetCity.getName()));
        builder.setNegativeButton(R.string.geo_text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null)
                    listener.onCancel();
            }
        });
        builder.setPositiveButton(R.string.geo_text_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateUsedCity(context, targetCity, false);
                if (listener != null)
                    listener.onSwitch();
            }
        });

        return builder.create();
    }

    /**
     * Stops the first-launch locate and lookup and clears both references; it does nothing when no
     * init request is pending.
     */
    private void cancelInitLocate(ContextWrapper context) {
        if (mInitLocateHolder != null) {
            mInitLocateHolder.cancel(context);
            mInitLocateHolder = null;
            mInitLocateListener = null;
        }
    }

    /**
     * Empty values are left out of the edit rather than written, so they never overwrite a stored
     * entry.
     */
    private void setSharedPreferenceRow(SharedPreferences.Editor edit, String key, String value) {
        if (!TextExtensionKt.isEmpty(value))
            edit.putString(key, value);
    }

    /**
     * CurrentCity values are passed here as well; a city counts as empty when it is null or its
     * name is empty.
     */
    public boolean isCityEmpty(City city) {
        return city == null
                || TextExtensionKt.isEmpty(city.getName());
    }
    private boolean checkCityUpdate(Context context) {
        createCityVersionPreIfNeed(context);
        int version = mCityVersionPre.getInt(KEY_CITY_VERSION, 0);
        return version < CITY_VERSION;
    }

    private void setCityUpdated(Context context) {
        createCityVersionPreIfNeed(context);
        mCityVersionPre.edit().putInt(KEY_CITY_VERSION, CITY_VERSION).apply();
    }

    /**
     * Opened lazily from the application context as the private "database_pre" file that holds the
     * city data version.
     */
    private void createCityVersionPreIfNeed(Context context) {
        if (mCityVersionPre == null) {
            mCityVersionPre = context.getApplicationContext().getSharedPreferences("database_pre", Context.MODE_PRIVATE);
        }
    }

    private void createCityByUsedPreIfNeed(Context context) {
        if (mCityByUsedPre == null) {
            mCityByUsedPre = context.getApplicationContext().getSharedPreferences("_location_utils", Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns the shared preferences themselves; writes made through them are not reflected in
     * mCityByUsed.
     */
    public SharedPreferences getCityInfo(Context context) {
        createCityByUsedPreIfNeed(context);
        return mCityByUsedPre;
    }


    private void postSelectedCityData(City city) {
        createEventBus();
        CityResult.post(mBus, city);
    }


    /**
     * Static so it can run without an instance at hand; it needs a login and reads the singleton's
     * cached city. The Long ids are unboxed and narrowed to int. The empty error consumer keeps
     * failures from reaching RxJava's global error handler.
     */
    public static void updateLocationToServer() {
        if(!LoginUtil.getInstance().checkLogin()){
            return;
        }
        CurrentCity currentCity = get().mCityByUsed;
        if (currentCity == null) {
            return;
        }
        RetrofitManager.INSTANCE.getRetrofit().create(LocationUpdateService.class)
                .updateLocation((int)(long) currentCity.getProvinceId(), (int)(long) currentCity.getCityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Package-level accessors give code in this package access to the private switch-prompt state,
     * task holder and location.
     */
    static void setCityRequest(LocationUtil util, InitLocateHolder request) {
        util.mSwitchCityDialogHolder = request;
    }

    static InitLocateHolder getCityRequest(LocationUtil util) {
        return util.mSwitchCityDialogHolder;
    }

    static void setLocateListener(LocationUtil util, GeoLocateService.OnLocateListener listener) {
        util.mSwitchCityLocateListener = listener;
    }

    static TasksHolder getTaskHolder(LocationUtil util) {
        return util.mAllTaskHolder;
    }

    static void setLocation(LocationUtil util, AMapLocation location) {
        util.mCurrentLocation = location;
    }

    /**
     * True only for ids 1, 2, 3 and 4; for example, 3 gives true and 5 gives false.
     */
    public boolean isProvinceCity(long checkId) {
        return checkId == 1 || checkId == 3 || checkId == 4 || checkId == 2;
    }

    /**
     * Called once with the chosen city, which may be the cached copy or one loaded from
     * preferences with defaults filled in.
     */
    public interface OnCityByUsedListener {
        void onSuccess(CurrentCity currentCity);
    }
    public interface OnQueryCityByKeyWordListener {
        void onSuccess(List<City> cities);

        void onNoCity();
    }
    /**
     * onSuccess receives a CurrentCity built from the matched row plus the SDK coordinates; onFail
     * receives CITY_OUT_OF_LOCAL_CITY.
     */
    public interface OnConvertSCityToLCityListener {
        void onSuccess(CurrentCity city);

        void onFail(String msg);
    }
    public interface OnSwitchCityListener {
        void onSwitch();

        void onCancel();
    }
    public interface OnLocatePermissionCheck {
        void onAllPermissionsGranted();

        void onNoPermissionsGranted();
    }
    /**
     * Registry of started lookup tasks and location intents; tasks leave on completion, and
     * intents stay until clear.
     */
    static class TasksHolder {
        private List<AsyncTask> taskList;
        private List<Intent> locateList;

        private TasksHolder() {
            taskList = new ArrayList<>();
            locateList = new ArrayList<>();
        }

        void addTask(AsyncTask task) {
            taskList.add(task);
        }
        private void removeTask(AsyncTask task) {
            taskList.remove(task);
        }


        private void addLocate(Intent intent) {
            locateList.add(intent);
        }

        public void clear() {
            this.taskList.clear();
            this.locateList.clear();
        }

        /**
         * Cancels each task with interruption and each location request; the lists keep their
         * entries afterwards.
         */
        public void cancelAll(ContextWrapper context) {
            if (taskList == null)
                return;
            for (AsyncTask task : taskList)
                task.cancel(true);
            for (Intent intent : locateList)
                GeoLocateService.cancelRequestLocation(context, intent);
        }
    }

    /**
     * The location intent is set when locating starts, and initTask is set once the lookup starts.
     */
    static class InitLocateHolder {
        AsyncTask initTask;
        private Intent locateIntent;

        public InitLocateHolder() {

        }

        /**
         * Each cancel step has its own try so a failure in stopping the location request still
         * lets the lookup task be cancelled.
         */
        public void cancel(ContextWrapper context) {
            if (locateIntent != null) {
                try {
                    GeoLocateService.cancelRequestLocation(context, locateIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (initTask != null) {
                try {
                    initTask.cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
