/*
 * Wraps an AMap location client in a service with two modes. A one-shot request arrives through
 * startService with TYPE_ONCE and is answered to the current activity when that activity
 * implements OnLocateListener. Continuous updates come through bindService and go to listeners
 * added via the binder. mRequestIntents holds pending requests, one-shot and bound, and each
 * location callback walks this set to route the result. mListeners holds listener slots keyed by
 * bind tag. Each request calls startLocation, and the client keeps polling every
 * REQUEST_TIME_DELAY ms until onDestroy stops it.
 */
package com.dorrorel.activity.service;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaldanex.helpers.AppManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 基于高德地图的拓展定位服务
 */
public class LocateService extends Service {

    public static final String TAG = "LocateService";
    /**
     * HTTP timeout in milliseconds, given to setHttpTimeOut.
     */
    public static final int HTTP_TIME_OUT = 1500;
    /**
     * Interval in milliseconds between continuous fixes, given to setInterval.
     */
    public static final int REQUEST_TIME_DELAY = 5000;
    public static final String KEY_LOCATION_DATA = "com.dorrorel.activity.LocateService_location_data";
    public static final String INTERNAL_LOCATE_ERROR = "请求结果中传递的结果为null";
    private static final String KEY_TYPE = "com.dorrorel.activity.LocateService_locateService_type";
    private static final String KEY_PENDING_INTENT = "com.dorrorel.activity.LocateService_pending_intent";
    private static final String KEY_START_ID = "com.dorrorel.activity.LocateService_start_id";
    private static final String KEY_BIND_TAG = "com.dorrorel.activity.LocateService_bind_tag";
    /**
     * Request types stored under KEY_TYPE: 1 is one-shot, 2 cancels a one-shot, and 3 is
     * continuous. An intent without KEY_TYPE is read as 3.
     */
    public static final int TYPE_ONCE = 1;
    public static final int TYPE_CANCEL_ONCE_REQUEST = TYPE_ONCE + 1;
    public static final int TYPE_CONTINUED = TYPE_CANCEL_ONCE_REQUEST + 1;
    /**
     * Static, so it is shared by requestLocation and every service instance. It supplies a
     * distinct PendingIntent request code for each one-shot request.
     */
    private static int requestCount;
    //用于管理当前待处理的请求
    private Set<Intent> mRequestIntents;
    /**
     * Values are null while a slot reserved by onBind waits for addLocateListener. Keys are bind
     * tags, or a listener's own hashCode when no empty slot was found.
     */
    private Map<Integer, OnLocateListener> mListeners;
    /**
     * Created in onCreate and set to null in onDestroy, so it is valid only while the service is
     * alive.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LocateServiceBinder mBinder;
    private MyAMapLocationListener mAmapLocationListener;

    /**
     * 请求单次定位
     *
     * @param contextWrapper 调用环境
     * @param receiver       广播接收者,需要自己实现或者使用{@link LocateService.LocationResultReceiver}
     * @return 返回intent, 以便于取消服务  例如{@link #cancelRequestLocation(ContextWrapper, Intent)}
     */
    public static Intent requestLocation(ContextWrapper contextWrapper, Class<? extends BroadcastReceiver> receiver) {
        // Counts down and wraps. From the default 0 it jumps to MAX_VALUE, so the first code is
        // MAX_VALUE - 1, and after code 0 the next is MAX_VALUE - 1 again.
        if (requestCount == 0)
            requestCount = Integer.MAX_VALUE;
        requestCount--;
        Intent broadIntent = new Intent();
        broadIntent.setClass(contextWrapper, receiver);
        // A different request code gives each call its own PendingIntent. findRequest later uses
        // that PendingIntent to identify the request.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(contextWrapper, requestCount, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent loIntent = new Intent();
        loIntent.setClass(contextWrapper, LocateService.class);
        loIntent.putExtra(KEY_TYPE, TYPE_ONCE);
        loIntent.putExtra(KEY_PENDING_INTENT, pendingIntent);
        contextWrapper.startService(loIntent);
        // The caller keeps this intent to pass to cancelRequestLocation.
        return loIntent;
    }

    /**
     * 取消一次定位请求
     *
     * @param contextWrapper 调用环境
     * @param intent         注册了{@link #requestLocation(ContextWrapper, Class)}的intent
     */
    public static void cancelRequestLocation(ContextWrapper contextWrapper, Intent intent) {
        if (intent != null) {
            // The extra is changed on the same intent, so the PendingIntent extra is still there
            // for findRequest to match against.
            intent.putExtra(KEY_TYPE, TYPE_CANCEL_ONCE_REQUEST);
            contextWrapper.startService(intent);
        }
    }

    /**
     * 请求持续更新定位信息
     * <p/>
     * 调用此方法后,可自行管理什么时候停止
     *
     * @param contextWrapper     调用环境
     * @param serviceConnection 服务连接
     */
    public static void requestUpdateLocation(ContextWrapper contextWrapper, ServiceConnection serviceConnection) {
        Intent intent = new Intent(contextWrapper, LocateService.class);
        // The tag travels as an extra so that onBind can reserve a listener slot under it and
        // onUnbind can remove that slot.
        int tag = intent.hashCode();
        intent.putExtra(KEY_BIND_TAG, tag);
        contextWrapper.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 取消持续更新定位信息的请求
     *
     * @param contextWrapper     调用环境
     * @param serviceConnection 同
     */
    public static void cancelUpdateLocation(ContextWrapper contextWrapper, ServiceConnection serviceConnection) {
        // Only the slot keyed by the bind tag is cleared in onUnbind. Listeners stored under their
        // own hashCode stay in mListeners.
        contextWrapper.unbindService(serviceConnection);
    }

    /**
     * 添加定位监听,结果会通过IBinder的接口{@link OnLocateListener}下发
     *
     * @param locateListener 定位监听
     */
    public void addLocateListener(OnLocateListener locateListener) {
        // Fills the first empty slot reserved by onBind, with HashMap order deciding which slot.
        // When no slot is empty, the listener gets a slot of its own.
        for (Integer integer : mListeners.keySet()) {
            if (mListeners.get(integer) == null) {
                mListeners.put(integer, locateListener);
                return;
            }
        }
        // Reached when no reserved slot is empty. onUnbind removes only tag keys, so a listener
        // stored here stays registered.
        mListeners.put(locateListener.hashCode(), locateListener);
    }

    /**
     * 开始定位请求
     *
     * @param intent 请求intent
     */
    private void startLocate(Intent intent) {
        // The intent is kept so that the location callback can read its type and start id.
        // startLocation is called again even when the client is already running.
        mRequestIntents.add(intent);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位请求
     *
     * @param intent  停止定位请求intent
     * @param startId 当前服务的标识ID
     */
    private void cancelLocate(Intent intent, int startId) {
        // -1 means the request has no recorded start id, so there is nothing to stop.
        if (startId == -1)
            return;
        if (mRequestIntents.contains(intent)) {
            mRequestIntents.remove(intent);
            // stopSelf(int) stops the service only when startId is the most recent start, so an
            // older cancel leaves newer requests running.
            stopSelf(startId);
        }
    }

    private Intent findRequest(Intent intent) {
        // Requests are matched by their PendingIntent extra, not by the incoming Intent itself.
        PendingIntent pendingIntent = intent.getParcelableExtra(KEY_PENDING_INTENT);
        for (Intent request : mRequestIntents) {
            if (pendingIntent != null && pendingIntent.equals(request.getParcelableExtra(KEY_PENDING_INTENT)))
                return request;
        }
        // Fallback when no stored request matches. Its start id then usually reads as -1, and
        // cancelLocate ignores it.
        return intent;
    }

    @Override
    public void onCreate() {
        // Resets the shared counter, so request codes start again from MAX_VALUE - 1.
        requestCount = Integer.MAX_VALUE;
        mListeners = new HashMap<>();
        mRequestIntents = new HashSet<>();
        mBinder = new LocateServiceBinder();

        // Uses the application context so the client does not hold this service's context
        // directly.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        //是否单次定位
        mLocationOption.setOnceLocation(false);
        //是否等待WIFI刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否使用模拟位置
        mLocationOption.setMockEnable(false);
        //频率
        mLocationOption.setInterval(REQUEST_TIME_DELAY);
        //设置http请求超时时间
        mLocationOption.setHttpTimeOut(HTTP_TIME_OUT);

        mLocationClient.setLocationOption(mLocationOption);

        // The listener is kept in a field so onDestroy can unregister it.
        mLocationClient.setLocationListener(mAmapLocationListener = new MyAMapLocationListener());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent can arrive after the system restarts the service. There is no request to
        // serve, so the service stops.
        if (intent == null) {
            stopSelf(startId);
            return super.onStartCommand(null, flags, startId);
        }
        // An intent without KEY_TYPE counts as continuous, and continuous mode through
        // startService is rejected by the throw below. Other unknown type values fall through and
        // are ignored.
        int type = intent.getIntExtra(KEY_TYPE, TYPE_CONTINUED);//默认为持续更新
        if (type == TYPE_ONCE) {
            // Stores the start id on the stored intent, so that both the result path and a cancel
            // can call stopSelf with it.
            intent.putExtra(KEY_START_ID, startId);
            startLocate(intent);
        } else if (type == TYPE_CANCEL_ONCE_REQUEST) {
            Intent request = findRequest(intent);
            int sId = request.getIntExtra(KEY_START_ID, -1);
            cancelLocate(request, sId);
        } else if (type == TYPE_CONTINUED) {
            throw new IllegalArgumentException("Can not call startService()," +
                    "please call bindService() method!!");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Reserves an empty slot under this bind's tag, or -1 if the extra is missing, for
        // addLocateListener to fill.
        mListeners.put(intent.getIntExtra(KEY_BIND_TAG, -1), null);
        // The bind intent has no KEY_TYPE, so the location callback treats it as a continuous
        // request.
        startLocate(intent);
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Undoes both parts of onBind, so results stop going to this bind's slot.
        mListeners.remove(intent.getIntExtra(KEY_BIND_TAG, -1));
        mRequestIntents.remove(intent);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            // Unregisters before stopping and destroying the client, so no callback runs after
            // teardown begins. The client is then set to null.
            mLocationClient.unRegisterLocationListener(mAmapLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mLocationOption = null;
    }

    private void postLocalResult(AMapLocation aMapLocation, OnLocateListener listener) {
        if (aMapLocation != null) {
            // Error code 0 means success. Any other code sends the client's error text to
            // onLocateFail instead.
            if (aMapLocation.getErrorCode() == 0/*返回成功的错误码*/)
                listener.onLocationChanged(aMapLocation);
            else
                listener.onLocateFail(aMapLocation.getErrorInfo());
        } else {
            // A null result is reported as a failure with INTERNAL_LOCATE_ERROR.
            listener.onLocateFail(INTERNAL_LOCATE_ERROR);
        }
    }

    /**
     * 单次定位广播接收者
     */
    public static class LocationResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Requires the broadcast to carry extras, because getExtras() is dereferenced
            // directly. The location is passed on as read, with no error-code check.
            AMapLocation aMapLocation = intent.getExtras().getParcelable(KEY_LOCATION_DATA);
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && activity instanceof OnLocateListener) {
                ((OnLocateListener) activity).onLocationChanged(aMapLocation);
            }
        }
    }

    /**
     * 高德定位回调
     */
    public class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Each one-shot request is removed as soon as it is handled, so it gets exactly one
            // result. Bound requests stay until unbind.
            Iterator<Intent> intentIterator = mRequestIntents.iterator();
            while (intentIterator.hasNext()) {
                Intent intent = intentIterator.next();
                // Bind intents carry no KEY_TYPE and fall into the continuous branch.
                int type = intent.getIntExtra(KEY_TYPE, TYPE_CONTINUED);
                if (type == TYPE_ONCE) {
                    intentIterator.remove();
                    // Falls back to start id 1 when the extra is missing.
                    int sId = intent.getIntExtra(KEY_START_ID, 1);

                    //回调结果
                    Activity activity = AppManager.getAppManager().currentActivity();
                    // Goes to whichever activity is current when the fix arrives, not to the
                    // caller. The result is dropped if that activity does not implement
                    // OnLocateListener.
                    if (activity != null && activity instanceof OnLocateListener) {
                        postLocalResult(aMapLocation, (OnLocateListener) activity);
                    }

                    // Stops the service only if sId is the latest start id. With two pending
                    // one-shots, stopSelf(1) does nothing and stopSelf(2) stops the service,
                    // unless a client is still bound.
                    stopSelf(sId);
                } else if (type == TYPE_CONTINUED) {
                    // Both branches give every non-null listener the result, with null becoming a
                    // failure in postLocalResult. This runs once for each continuous request in
                    // the set.
                    if (aMapLocation != null) {
                        for (OnLocateListener listener : mListeners.values()) {
                            if (listener != null)
                                postLocalResult(aMapLocation, listener);
                        }
                    } else {
                        for (OnLocateListener listener : mListeners.values()) {
                            if (listener != null)
                                postLocalResult(null, listener);
                        }
                    }
                }
            }
        }
    }

    /**
     * 可以继续拓展这里的数据
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * 定位回调
     */
    public interface OnLocateListener {
        /**
         * Called with a location whose error code is 0.
         */
        void onLocationChanged(AMapLocation aMapLocation);

        /**
         * Called with the client's error text, or INTERNAL_LOCATE_ERROR when no location came
         * back.
         */
        void onLocateFail(String message);
    }

    public class LocateServiceBinder extends Binder {
        /**
         * Returns the running service, so a ServiceConnection can call addLocateListener on it
         * once connected.
         */
        public LocateService getService() {
            return LocateService.this;
        }
    }
}
