/*
 * Detects when the user pages backwards through a ViewPager three times in a row and fires a hint
 * callback; a nested sensor wrapper detects shakes and can jump the pager back to its first page.
 * onPageSelected counts moves to a lower position, and a forward move or landing on page 0 resets
 * the count. A 10-second TimeCounter clears the count when it runs out, and its window starts at
 * the first backward move of a streak. The observer and its nested SensorManager are each one
 * shared instance, and every getInstance call replaces the stored callback. The sensor wrapper
 * only reports shakes after register() and stops after unregister().
 */
package com.dorrorel.activity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;
import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.MyApplication;

/**
 * 摇一摇，仅限设备有加速感应器时
 */
public class ShakeObserver implements TimeCounter.TimeChangeListener {

    public static final String TAG = "ShakeObserver";
    private int mCount;
    private int mLastPosition;
    /**
     * Length of the window, in milliseconds, in which the backward moves must happen.
     */
    private final int MAX_MILLIS = 10000;
    /**
     * Ticks once a second; only its finish matters here, through onTimeFinished.
     */
    private final TimeCounter mTimer = new TimeCounter(MAX_MILLIS, 1000);

    private CallBack mCallBack;

    /**
     * Runs once for the shared instance, so the timer always reports back to it.
     */
    private ShakeObserver() {
        mTimer.setTimeChangeListener(this);
    }

    public static ShakeObserver getInstance(CallBack callBack) {
        // Always returns the same shared instance; the last caller's callback wins.
        return Holder.INSTANCE.init(callBack);
    }

    private ShakeObserver init(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Example starting from page 4: selecting 3 starts the timer and sets the count to 1, 2 sets
     * it to 2, and 1 sets it to 3, so the hint fires and the count returns to 0. The field starts
     * at 0, so the first selection always takes the reset branch.
     */
    public void onPageSelected(int position) {
        if (mLastPosition > position) {
            if (!mTimer.isStarted()) {
                mTimer.start();
            }
            mCount++;
        } else {
            reset();
        }
        // Checked after the increment, so a streak that ends on page 0 is wiped before the
        // threshold test and never shows the hint.
        if (position == 0) {
            reset();
        }
        if (mCount >= 3) {
            mTimer.cancel();
            // cancel() does not run onFinish, so the flag is cleared by hand; otherwise the next
            // streak would never restart the timer.
            mTimer.setStarted(false);
            mCount = 0;
            if (mCallBack != null) {
                mCallBack.onHintAppear();
            }
        }
        // Recorded on every path so the next call compares against the page just shown.
        mLastPosition = position;
    }

    private void reset() {
        mTimer.cancel();
        mTimer.setStarted(false);
        mCount = 0;
    }

    public void stopCount() {
        reset();
    }

    @Override
    public void onTimeChanged(long millisUntilFinished) {

    }

    @Override
    public void onTimeFinished() {
        // The streak expires if three backward moves do not happen within the window; TimeCounter
        // clears its started flag right after this.
        mCount = 0;
    }

    public SensorManager getSensorManager(ShakeCallBack callBack){
        return SensorManager.getInstance(callBack);
    }

    public interface CallBack {
        void onHintAppear();
    }

    public static class SensorManager implements SensorEventListener {
        private android.hardware.SensorManager mSensorManager;
        private Vibrator mVibrator;
        private ShakeCallBack callBack;

        private SensorManager() {
        }

        private void setCallBack(ShakeCallBack callBack) {
            this.callBack = callBack;
        }

        public void register() {
            // Looked up lazily from the application context and kept for later register/unregister
            // calls.
            if (mSensorManager == null) {
                mSensorManager = (android.hardware.SensorManager) MyApplication.getContext()
                        .getSystemService(Context.SENSOR_SERVICE);
            }
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor
                    .TYPE_ACCELEROMETER), android.hardware.SensorManager.SENSOR_DELAY_NORMAL);
        }

        public void unregister() {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(this);
            }
        }

        public static SensorManager getInstance(ShakeCallBack callBack) {
            SensorManager instance = Holder.INSTANCE;
            instance.setCallBack(callBack);
            return instance;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float ax = values[0];
            float ay = values[1];
            float az = values[2];
            // Accelerometer values are in m/s² and include gravity (about 9.8), so a device at
            // rest stays below 19 on every axis; for example, ax = 20 counts as a shake.
            int medumValue = 19; // 摇动判定阈值
            if (Math.abs(ax) > medumValue || Math.abs(ay) > medumValue || Math.abs(az) >
                    medumValue) {
                if (callBack != null) {
                    // Fires once for every sensor sample over the threshold, passing this wrapper
                    // so the receiver can call shake().
                    callBack.onShake(this);
                }
            }
        }

        /**
         * Does nothing when the pager is null or already on page 0; otherwise vibrates, returns
         * the pager to page 0 and, if the hint dialog is showing, marks the hint as read in
         * preferences before closing it.
         */
        public void shake(Context context, ViewPager viewPager, AlertDialog hintDialog) {
            if (mVibrator == null) {
                mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (viewPager != null) {
                if (viewPager.getCurrentItem() == 0) { // 已在第一页时不处理
                    return;
                }
                if (mVibrator != null) {
                    mVibrator.vibrate(400);  // 震动400ms
                }
                viewPager.setCurrentItem(0);
                if (hintDialog != null && hintDialog.isShowing()) { // 切回第一页后，记录提示已读并关闭提示Dialog
                    SharedPreferences preferences = context.getSharedPreferences("_vibrator_hint", Context.MODE_PRIVATE);
                    preferences.edit().putBoolean("_vibrator_hint_read", true).apply();
                    hintDialog.dismiss();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        private static class Holder {
            /**
             * Built on first use of Holder, so the sensor service is not touched until register()
             * runs.
             */
            public static final SensorManager INSTANCE = new SensorManager();

        }
    }

    public interface ShakeCallBack {
        void onShake(SensorManager manager);
    }


    private static class Holder {
        public static final ShakeObserver INSTANCE = new ShakeObserver();
    }
}
