/*
 * Android service that drives one AMap location client for two kinds of callers: one-shot requests
 * made through startService and continuous updates made through bindService. Static helpers give
 * each request a positive flag, store the caller's listener behind a weak reference in a static
 * map keyed by that flag, and put the flag on the request intent. The service keeps the intents it
 * is serving in mRequestIntents. Each fix is posted to the main thread, delivered to the listeners
 * found for those intents, and ends every one-shot request. Listeners that have been garbage
 * collected come back through the reference queue, and their requests are cancelled.
 */
package com.dorrorel.comp.geo.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.comp.geo.utils.LocationUtil;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoLocateService extends Service {
    public final static String TAG = "GeoLocateService";
    public final static int TYPE_ONCE = 0x01;
    public final static int TYPE_CANCEL_ONCE_REQUEST = 0x02;
    public final static int TYPE_CONTINUED = 0x03;
    public final static String INTERNAL_LOCATE_ERROR = "请求位置结果SDK给的值是null";
    /**
     * Error code used when the SDK reports a null location, paired with INTERNAL_LOCATE_ERROR as
     * the reason.
     */
    public final static int ERROR_NULL_RESULT = 100;
    public final static int HTTP_TIME_OUT = 8000;
    public final static int LOCATE_SPAN = 5000;
    public final static int ERROR_NO_PERMISSION = 167;
    private final static String KEY_TYPE = "com.dorrorel.activity.LocateService_locateService_type";
    private final static String KEY_START_ID = "com.dorrorel.activity.LocateService_start_id";
    private final static String KEY_REQUEST_FLAG = "com.dorrorel.activity.LocateService_request_flag";
    /**
     * Static so that the helpers can register listeners before any service instance exists. Both
     * maps are keyed by request flag.
     */
    private static Map<Integer, ListenerWeakReference<OnLocateListener>> mOnceListeners;
    private static Map<Integer, ListenerWeakReference<OnLocateUpdateListener>> mUpdateListeners;
    /**
     * One queue shared by both maps' weak references, drained in expungeStaleEntries.
     */
    private static ReferenceQueue<Object> mReferenceQueue;
    /**
     * Counts down from Integer.MAX_VALUE, so the first request gets MAX_VALUE - 1.
     */
    private static int mRequestFlag = Integer.MAX_VALUE;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private MyLocationListener mLocationListener;
    private LocateServiceBinder mBinder;
    /**
     * Requests currently being served. Membership tests use Intent.equals, which Intent does not
     * override, so entries match only by object identity.
     */
    private List<Intent> mRequestIntents;
    private Handler mMainHandler;


    /**
     * The listener is held only weakly, so the caller must keep its own reference or the request
     * is dropped after collection. The returned intent is the handle that cancelRequestLocation
     * needs.
     */
    public static Intent requestLocation(ContextWrapper contextWrapper, OnLocateListener locateListener) {
        UIExtensionKt.checkMainThread("requestLocation() ");
        initData();
        increaseRequestFlag();
        Intent startIntent = new Intent();
        startIntent.setClass(contextWrapper, GeoLocateService.class);
        startIntent.putExtra(KEY_TYPE, TYPE_ONCE);
        startIntent.putExtra(KEY_REQUEST_FLAG, mRequestFlag);
        // The reference also keeps the intent, so a collected listener can be traced back to its
        // request.
        mOnceListeners.put(mRequestFlag, new ListenerWeakReference<>(startIntent, locateListener, mReferenceQueue));
        contextWrapper.startService(startIntent);
        return startIntent;
    }

    /**
     * The listener is removed immediately, so no result reaches it even if a fix arrives before
     * the service handles the cancel. The caller's intent is rewritten to the cancel type and sent
     * again.
     */
    public static void cancelRequestLocation(ContextWrapper contextWrapper, Intent startIntent) {
        UIExtensionKt.checkMainThread("cancelRequestLocation() ");
        if (startIntent == null) {
            return;
        }
        initData();
        startIntent.putExtra(KEY_TYPE, TYPE_CANCEL_ONCE_REQUEST);
        mOnceListeners.remove(startIntent.getIntExtra(KEY_REQUEST_FLAG, -1));
        contextWrapper.startService(startIntent);
    }


    /**
     * Delivery goes through the static map, not through the binder, so the connection callbacks do
     * nothing. The returned connection must later be passed to cancelUpdateLocation.
     */
    public static ServiceConnection requestUpdateLocation(ContextWrapper contextWrapper,
                                                          OnLocateUpdateListener locateUpdateListener) {
        UIExtensionKt.checkMainThread("requestUpdateLocation() ");
        initData();
        increaseRequestFlag();
        Intent startIntent = new Intent(contextWrapper, GeoLocateService.class);
        mUpdateListeners.put(mRequestFlag, new ListenerWeakReference<>(startIntent, locateUpdateListener, mReferenceQueue));
        startIntent.putExtra(KEY_REQUEST_FLAG, mRequestFlag);
        // Extras are ignored when bindings are compared, so the action keeps each request distinct.
        startIntent.setAction(KEY_REQUEST_FLAG + mRequestFlag);
        ServiceConnection connection = new LocateServiceConnection(startIntent) {
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            public void onServiceDisconnected(ComponentName name) {

            }
        };
        contextWrapper.bindService(startIntent, connection, Context.BIND_AUTO_CREATE);
        return connection;
    }

    /**
     * Only a connection returned by requestUpdateLocation carries the intent needed to find the
     * flag; any other connection throws.
     */
    public static void cancelUpdateLocation(ContextWrapper contextWrapper, ServiceConnection serviceConnection) {
        UIExtensionKt.checkMainThread("cancelUpdateLocation() ");
        if (serviceConnection instanceof LocateServiceConnection) {
            initData();
            mUpdateListeners.remove(((LocateServiceConnection) serviceConnection)
                    .intent.getIntExtra(KEY_REQUEST_FLAG, -1));
            contextWrapper.unbindService(serviceConnection);
        } else {
            throw new IllegalStateException("cancel updateLocation must use requestUpdateLocation() " +
                    "returned ServiceConnection");
        }
    }

    /**
     * Each static entry point calls this, because the static fields stay null until the first
     * request.
     */
    private static void initData() {
        if (mOnceListeners == null) {
            mOnceListeners = new HashMap<>();
        }
        if (mUpdateListeners == null) {
            mUpdateListeners = new HashMap<>();
        }
        if (mReferenceQueue == null) {
            mReferenceQueue = new ReferenceQueue<>();
        }
    }

    /**
     * Example: 1 decrements to 0 and wraps back to MAX_VALUE. Flags therefore stay between 1 and
     * MAX_VALUE and never collide with the -1 that marks a missing extra.
     */
    private static void increaseRequestFlag() {
        if (--mRequestFlag <= 0) {
            mRequestFlag = Integer.MAX_VALUE;
        }
    }

    /**
     * Error code 0 means success. A null location is reported as ERROR_NULL_RESULT with
     * INTERNAL_LOCATE_ERROR.
     */
    private static void postLocalResult(AMapLocation amapLocation, OnLocateUpdateListener locateUpdateListener) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                locateUpdateListener.onLocationChanged(amapLocation);
            } else {
                locateUpdateListener.onLocateFail(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
            }
        } else {
            locateUpdateListener.onLocateFail(ERROR_NULL_RESULT, INTERNAL_LOCATE_ERROR);
        }
    }

    /**
     * Same as above, but a successful one-shot fix is also stored through LocationUtil as the
     * current location.
     */
    private static void postLocalResult(AMapLocation amapLocation, OnLocateListener locateListener) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                locateListener.onLocationSuccess(amapLocation);
                LocationUtil.get().updateCurrentLocation(amapLocation);
            } else {
                locateListener.onLocateFail(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
            }
        } else {
            locateListener.onLocateFail(ERROR_NULL_RESULT, INTERNAL_LOCATE_ERROR);
        }
    }

    /**
     * Every reference enqueued here was created as a ListenerWeakReference, so the cast holds. Its
     * stored intent is cancelled.
     */
    private void expungeStaleEntries() {
        Reference ref;
        while (mReferenceQueue != null && (ref = mReferenceQueue.poll()) != null) {
            ListenerWeakReference reference = (ListenerWeakReference) ref;
            cancelLocate(reference.startIntent);
        }
    }

    /**
     * A missing type defaults to continuous, so bound intents, which carry no type, count as
     * update requests.
     */
    private boolean onceRequest(Intent startintent) {
        return startintent.getIntExtra(KEY_TYPE, TYPE_CONTINUED) == TYPE_ONCE;
    }

    /**
     * Each newly added intent calls startLocation; an intent already present is ignored.
     */
    private void startLocate(Intent requestIntent) {
        if (mRequestIntents.contains(requestIntent)) {
            return;
        } else {
            mRequestIntents.add(requestIntent);
            mLocationClient.startLocation();
        }
    }

    /**
     * A one-shot request also stops the service with its saved start id. A continuous request only
     * drops its listener and intent, and the binding itself keeps the service alive.
     */
    private void cancelLocate(Intent requestIntent) {
        if (onceRequest(requestIntent)) {
            if (mRequestIntents.contains(requestIntent)) {
                mRequestIntents.remove(requestIntent);
                int startSelfId = requestIntent.getIntExtra(KEY_START_ID, -1);
                // Bound requests never get a start id, so -1 here means there is no start to stop.
                if (-1 != startSelfId) {
                    stopSelf(startSelfId);
                }
            }
            if (mOnceListeners != null) {
                mOnceListeners.remove(requestIntent.getIntExtra(KEY_REQUEST_FLAG, -1));
            }
        } else {
            if (mUpdateListeners != null) {
                mUpdateListeners.remove(requestIntent.getIntExtra(KEY_REQUEST_FLAG, -1));
            }
            mRequestIntents.remove(requestIntent);
        }
    }

    /**
     * Builds and configures the client but does not start it; startLocate starts it when the first
     * request arrives.
     */
    @Override
    public void onCreate() {
        //初始化定位
        mRequestIntents = new ArrayList<>();
        mBinder = new LocateServiceBinder();
        mMainHandler = new Handler();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔
        mLocationOption.setInterval(LOCATE_SPAN);
        //设置定位超时时间
        mLocationOption.setHttpTimeOut(HTTP_TIME_OUT);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationListener = new MyLocationListener();
        mLocationClient.setLocationListener(mLocationListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without a request flag, has no listener to serve, so only that
        // start is stopped.
        if (intent == null) {
            stopSelf(startId);
            return super.onStartCommand(null, flags, startId);
        }
        if (-1 == intent.getIntExtra(KEY_REQUEST_FLAG, -1)) {
            stopSelf(startId);
            return super.onStartCommand(null, flags, startId);
        }
        // An intent without a type falls to TYPE_CONTINUED and throws below, which forces update
        // requests through bindService.
        int mType = intent.getIntExtra(KEY_TYPE, TYPE_CONTINUED);
        if (mType == TYPE_ONCE) {
            // The start id is saved on the intent so that cancelLocate can call stopSelf(id). That
            // call stops the service only when the id belongs to the latest start, so the service
            // stays up while newer starts are pending.
            intent.putExtra(KEY_START_ID, startId);
            startLocate(intent);
        } else if (mType == TYPE_CANCEL_ONCE_REQUEST) {
            int cancelFlag = intent.getIntExtra(KEY_REQUEST_FLAG, -1);
            boolean oncePending = false;
            // Walks backwards because cancelLocate removes entries. Example: pending A (flag 5)
            // and B (flag 7) are both one-shot, and a cancel for 7 arrives with start id 3. B is
            // removed, and its older stopSelf has no effect. A takes start id 3 and stops the
            // service when it finishes.
            for (int i = mRequestIntents.size() - 1; i >= 0; i--) {
                Intent pendingIntent = mRequestIntents.get(i);
                if (pendingIntent.getIntExtra(KEY_REQUEST_FLAG, -1) == cancelFlag) {
                    cancelLocate(pendingIntent);
                } else if (onceRequest(pendingIntent)) {
                    // Pending one-shot requests all end with the first fix, so they take over
                    // stopping this later start.
                    pendingIntent.putExtra(KEY_START_ID, startId);
                    oncePending = true;
                }
            }
            // With no one-shot request left, this cancel start is stopped at once; bound requests
            // keep the service running.
            if (!oncePending) {
                stopSelf(startId);
            }
        } else if (mType == TYPE_CONTINUED) {
            throw new IllegalArgumentException("Can not call startService()," +
                    "please call bindService() method!!");
        } else {
            stopSelf(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each distinct update intent reaches here, is added to the list, and starts the client.
     */
    @Override
    public IBinder onBind(Intent intent) {
        startLocate(intent);
        return mBinder;
    }

    /**
     * Ends this request and then drops requests whose listeners have been collected.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        cancelLocate(intent);
        expungeStaleEntries();
        return super.onUnbind(intent);
    }

    /**
     * Pending handler posts are removed so that no queued fix runs against the destroyed client.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
            mLocationClient = null;
        }
        mLocationOption = null;
        if (mOnceListeners != null) {
            mOnceListeners.clear();
        }
        if (mOnceListeners != null) {
            mUpdateListeners.clear();
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called on the main thread, since results are delivered from the main handler.
     */
    public interface OnLocateUpdateListener {
        void onLocationChanged(AMapLocation amapLocation);

        void onLocateFail(int errorCode, String reason);
    }

    /**
     * Called at most once per request, because the request is cancelled right after its first
     * result.
     */
    public interface OnLocateListener {
        void onLocationSuccess(AMapLocation amapLocation);

        void onLocateFail(int errorCode, String reason);
    }

    /**
     * Carries the request intent so that a listener found in the queue can be mapped back to its
     * request.
     */
    private static class ListenerWeakReference<T> extends WeakReference<T> {
        Intent startIntent;

        ListenerWeakReference(Intent startIntent, T referent, ReferenceQueue<? super T> q) {
            super(referent, q);
            this.startIntent = startIntent;
        }
    }

    /**
     * The private constructor means only requestUpdateLocation creates these, which is what
     * cancelUpdateLocation relies on.
     */
    public abstract static class LocateServiceConnection implements ServiceConnection {
        public final Intent intent;

        private LocateServiceConnection(Intent serviceIntent) {
            this.intent = serviceIntent;
        }
    }

    /**
     * Returned to every binder; the connections made by requestUpdateLocation do not use it.
     */
    public class LocateServiceBinder extends Binder {
        public GeoLocateService getService() {
            return GeoLocateService.this;
        }
    }

    /**
     * Posts to the main handler so that the list and maps are used on the same thread as the
     * static helpers, which check for the main thread.
     */
    public class MyLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(final AMapLocation location) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //访问List, 由于可能执行过程中，会incr或decr,所以无法使用for each，只能用最基础的方式
                    int size = mRequestIntents.size();
                    // Removing index i leaves the lower indexes in place, so the backwards loop
                    // stays valid while one-shot entries are removed.
                    for (int i = size - 1; i >= 0; i--) {
                        Intent requestIntent = mRequestIntents.get(i);
                        int mType = requestIntent.getIntExtra(KEY_TYPE, TYPE_CONTINUED);
                        int requestFlag = requestIntent.getIntExtra(KEY_REQUEST_FLAG, -1);
                        if (mType == TYPE_ONCE) {
                            ListenerWeakReference<GeoLocateService.OnLocateListener> listenerWeakReference =
                                    mOnceListeners == null ? null : mOnceListeners.get(requestFlag);
                            if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                                OnLocateListener locateListener = listenerWeakReference.get();
                                postLocalResult(location, locateListener);
                            }
                            // One-shot requests end even when the listener is gone or the result
                            // is an error, so each one gets at most one delivery.
                            cancelLocate(requestIntent);
                            expungeStaleEntries();
                        } else if (mType == TYPE_CONTINUED) {
                            // Continuous entries stay in the list and receive every later fix
                            // until they are unbound.
                            ListenerWeakReference<OnLocateUpdateListener> updateListenerWeakReference =
                                    mUpdateListeners.get(requestFlag);
                            if (updateListenerWeakReference != null && updateListenerWeakReference.get() != null) {
                                OnLocateUpdateListener locateUpdateListener = updateListenerWeakReference.get();
                                postLocalResult(location, locateUpdateListener);
                            }
                        }
                    }
                }
            });
        }
    }

}
