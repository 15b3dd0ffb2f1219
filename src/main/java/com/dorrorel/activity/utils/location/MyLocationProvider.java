/*
 * Runs one-shot city location with the AMap location client and keeps the app's city state in a
 * single process-wide instance. start() posts a START event and asks the client for one fix.
 * onLocationChanged matches the fix's city name against the local CityModel table and posts
 * SUCCESS with the matched city, or FAILED. The located city, the failure flag and the user's
 * refusal to switch stay in this instance until clear(), and the preference methods keep a chosen
 * city across runs. warning() asks whether to switch to the located city and updates this instance
 * from the answer.
 */
package com.dorrorel.activity.utils.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.configuration.XcarKt;

import java.util.List;

/**
 * 定位城市的提供者（高德单次定位）。
 * <p>
 * 定位的开始、成功（带本地城市）、失败以 {@link LocateEvent} 发到 {@link BusProvider} 上，
 * {@link #register(Object)} 的对象通过 onEventMainThread(LocateEvent) 收到。
 * 用户选定的城市保存在 SharedPreferences 中。
 */
public class MyLocationProvider implements AMapLocationListener {

    /**
     * Preference file and keys for the saved city; every value is stored as a string, coordinates
     * included.
     */
    private static final String PRE_NAME_LOCATION = "_location";
    private static final String KEY_CITY_ID = "_city_id";
    private static final String KEY_CITY_NAME = "_city_name";
    private static final String KEY_PRO_ID = "_province_id";
    private static final String KEY_PRO_NAME = "_province_name";
    private static final String KEY_LATITUDE = "_latitude";
    private static final String KEY_LONGITUDE = "_longitude";

    /**
     * The holder class is initialised on the first getInstance() call, so the instance is created
     * lazily and only once.
     */
    private static class Holder {
        private static final MyLocationProvider INSTANCE = new MyLocationProvider();
    }

    public static MyLocationProvider getInstance() {
        return Holder.INSTANCE;
    }

    private AMapLocationClient mLocationClient;
    /** 定位得到的本地城市 */
    private CityModel mLocatedCity;
    /**
     * True from start() until a result arrives or stop()/clear() runs; results that arrive outside
     * that window are ignored.
     */
    private boolean mLocating;
    private boolean mLocateFailed;
    /** 用户拒绝过切换到定位城市 */
    private boolean mChangeWarningCanceled;

    private MyLocationProvider() {
    }

    /**
     * 订阅定位事件（已订阅的不再重复）。
     */
    public MyLocationProvider register(Object subscriber) {
        // Checking first avoids registering the same subscriber twice; unregister checks the same
        // way and skips unknown subscribers.
        if (!BusProvider.getInstance().isRegistered(subscriber)) {
            BusProvider.getInstance().register(subscriber);
        }
        return this;
    }

    public MyLocationProvider unregister(Object subscriber) {
        if (BusProvider.getInstance().isRegistered(subscriber)) {
            BusProvider.getInstance().unregister(subscriber);
        }
        return this;
    }

    /**
     * 开始一次定位；正在定位时不再重复发起。
     */
    public void start() {
        // START is posted and the failure flag is reset on every call, even while a location is
        // already running.
        mLocateFailed = false;
        BusProvider.getInstance().post(new LocateEvent(LocateEvent.LocateState.START));
        if (mLocating) {
            return;
        }
        mLocating = true;
        // The client is built once and reused; clear() drops it, so the next start() builds a
        // fresh one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(XcarKt.sGetApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            // One fix only, with address data requested because queryLocalCity reads the fix's
            // city name; mock locations are refused.
            option.setOnceLocation(true);
            option.setMockEnable(false);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
        }
        mLocationClient.startLocation();
    }

    /**
     * 停止正在进行的定位，其结果不再发出。
     */
    public MyLocationProvider stop() {
        // Clearing the flag first makes onLocationChanged drop any fix that still arrives.
        mLocating = false;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        return this;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (!mLocating) {
            return;
        }
        // The flag is cleared and the client stopped before matching, so any further callback for
        // this request is ignored.
        mLocating = false;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        CityModel city = null;
        // Only a non-null fix with error code 0 is matched; anything else counts as a failure.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            city = queryLocalCity(aMapLocation);
        }
        if (city != null) {
            mLocatedCity = city;
            mLocateFailed = false;
            BusProvider.getInstance().post(new LocateEvent(LocateEvent.LocateState.SUCCESS, city));
        } else {
            // On failure the previously located city is kept; only the flag and the FAILED event
            // change.
            mLocateFailed = true;
            BusProvider.getInstance().post(new LocateEvent(LocateEvent.LocateState.FAILED));
        }
    }

    /**
     * 按定位的城市名找本地城市：定位名以本地名开头（如“西安市”对“西安”），或本地名包含定位名。
     */
    private CityModel queryLocalCity(AMapLocation location) {
        // An empty name, or no match in the table, returns null, which the caller posts as FAILED.
        String name = location.getCity();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The first clause matches when the located name starts with a stored name, and the second
        // when a stored name contains it. Example: located 杭州市 matches stored 杭州 through the first
        // clause, and located 杭州 matches stored 杭州市 through the second. The name is bound as a
        // query argument.
        List<CityModel> cities = new Select().from(CityModel.class)
                .where("? LIKE city_name||'%' OR city_name LIKE ?", name, "%" + name + "%")
                .execute();
        if (cities == null || cities.isEmpty()) {
            return null;
        }
        // Only the first row returned is used; the fix's coordinates are set, as strings, on its
        // clone().
        CityModel city = cities.get(0).clone();
        city.setLatitude(String.valueOf(location.getLatitude()));
        city.setLongitude(String.valueOf(location.getLongitude()));
        return city;
    }

    /**
     * 定位得到的城市，尚未定位成功时为 null。
     */
    public CityModel getLocatedCity() {
        return mLocatedCity;
    }

    /**
     * 以给定城市作为定位城市。
     */
    public void setData(CityModel city) {
        // Replaces the located city directly; warning() calls this when the user confirms the
        // switch.
        mLocatedCity = city;
    }

    public boolean isLocateFailed() {
        return mLocateFailed;
    }

    public boolean isChangeWarningCanceled() {
        return mChangeWarningCanceled;
    }

    public void setChangeWarningCanceled() {
        mChangeWarningCanceled = true;
    }

    /**
     * 退出应用时清除定位状态。
     */
    public void clear() {
        // stop() runs first so that no result is handled during teardown; setting the client to
        // null lets start() create a new one.
        stop();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mLocatedCity = null;
        mLocateFailed = false;
        mChangeWarningCanceled = false;
    }

    private SharedPreferences getPreferences() {
        return XcarKt.sGetApplicationContext().getSharedPreferences(PRE_NAME_LOCATION, Context.MODE_PRIVATE);
    }

    /**
     * 保存选定的城市；null 不保存。
     */
    public void saveLocationToPreferences(CityModel city) {
        if (city == null) {
            return;
        }
        ProvinceModel province = city.getProvince();
        // apply() writes in the background; when there is no province, both province keys are
        // stored as null.
        getPreferences().edit()
                .putString(KEY_CITY_ID, city.getCityId())
                .putString(KEY_CITY_NAME, city.getCityName())
                .putString(KEY_PRO_ID, province == null ? null : province.getProvinceId())
                .putString(KEY_PRO_NAME, province == null ? null : province.getProvinceName())
                .putString(KEY_LATITUDE, city.getLatitude())
                .putString(KEY_LONGITUDE, city.getLongitude())
                .apply();
    }

    /**
     * 保存的城市，没有时为 null。
     */
    public CityModel getLocationFromPreferences() {
        SharedPreferences preferences = getPreferences();
        String cityId = preferences.getString(KEY_CITY_ID, null);
        // A missing or empty city id means nothing is saved, even if the other keys are present.
        if (TextUtils.isEmpty(cityId)) {
            return null;
        }
        String cityName = preferences.getString(KEY_CITY_NAME, null);
        // The rebuilt city carries only the saved fields; the other constructor arguments are
        // null.
        ProvinceModel province = new ProvinceModel(preferences.getString(KEY_PRO_ID, null),
                preferences.getString(KEY_PRO_NAME, null), null);
        return new CityModel(cityId, cityName, null, null, province,
                preferences.getString(KEY_LATITUDE, null), preferences.getString(KEY_LONGITUDE, null));
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; a missing LocationManager counts as disabled.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 定位城市与当前城市不同时询问是否切换。取消（含返回键）记为拒绝过切换。
     *
     * @param locate 定位城市
     * @param last   当前城市
     */
    public static AlertDialog warning(Context context, final CityModel locate, final CityModel last,
                                      final WarningListener listener) {
        // The dialog is shown here and also returned to the caller. Confirm makes locate the
        // located city before the listener runs. Cancel, or cancelling the dialog any other way,
        // records the refusal and calls onWarningCancel. The listener may be null.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.text_warning_change_city))
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getInstance().setData(locate);
                        if (listener != null) listener.onWarningConfirm(locate, last);
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getInstance().setChangeWarningCanceled();
                        if (listener != null) listener.onWarningCancel(locate, last);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getInstance().setChangeWarningCanceled();
                        if (listener != null) listener.onWarningCancel(locate, last);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Receives the user's answer with both cities, after this provider's state has been updated.
     */
    public interface WarningListener {
        void onWarningConfirm(CityModel locate, CityModel last);

        void onWarningCancel(CityModel locate, CityModel last);
    }
}
