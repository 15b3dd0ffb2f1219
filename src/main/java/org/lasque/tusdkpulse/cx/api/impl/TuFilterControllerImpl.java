/*
 * Owns one native filter controller handle; rotation, angle, filter switches and image processing
 * forward to JNI on it and return early after destroy. changeFilter sends a model flag, a filter
 * code and the args as a string, then parses the JSON that native returns into SelesParameters via
 * buildParams. buildParams attaches a private listener to the result. When a parameter changes,
 * that listener pushes the new percentage value to native and then relays the event to the user's
 * params listener, which is held only weakly. The frame-listener wrapper is created lazily and
 * released in destroy.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.core.utils.json.JsonHelper;
import org.lasque.tusdkpulse.cx.api.TuFilterController;
import org.lasque.tusdkpulse.cx.api.TuFilterFrameListener;

/**
 * 滤镜控制
 */
public class TuFilterControllerImpl implements TuFilterController
{
    private static final String TAG = "TuFilterControllerImpl";

    private static final boolean isInit = SdkValid.isInit;

    private boolean mReleased = false;

    private final long mNativePtr;
    private TuFilterFrameListenerImpl mFrameListener;

    /**
     * Starts as an empty reference, so no updates are relayed until setParamsListener is called. A
     * listener with no other strong reference can be garbage-collected and then silently stop
     * receiving updates.
     */
    private WeakReference<SelesParameters.SelesParametersListener> mParamsListener = new WeakReference<>(null);

    public TuFilterControllerImpl(boolean syncable, boolean asyncable)
    {
        mNativePtr = jniInit(syncable, asyncable);
    }

    @Override
    public final long nativePtr()
    {
        return mNativePtr;
    }

    @Override
    public void setParamsListener(SelesParameters.SelesParametersListener listener)
    {
        // Not guarded by mReleased, and passing null clears the relay.
        mParamsListener = new WeakReference<>(listener);
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener)
    {
        if (mReleased) return;

        if (mFrameListener == null)
            mFrameListener = new TuFilterFrameListenerImpl();

        mFrameListener.setListener(listener);

        long ptr = listener == null ? 0 :  mFrameListener.nativePtr();

        jniSetFrameListener(mNativePtr, ptr);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        destroy();
    }

    @Override
    public void destroy()
    {
        if (mReleased) return;
        mReleased = true;

        jniRelease(mNativePtr);

        if (mFrameListener != null) mFrameListener.destroy();
    }

    @Override
    public void setRotation(ImageOrientation rotation)
    {
        // A null rotation is ignored here, whereas the engine input and output wrappers default it
        // to Up.
        if (rotation == null || mReleased) return;

        jniSetDeviceRotation(mNativePtr, rotation.getFlag());
    }

    @Override
    public void setAngle(float angle)
    {
        if (mReleased) return;

        jniSetDeviceAngle(mNativePtr, angle);
    }

    @Override
    public void setFilterDisable(String code, boolean disable)
    {
        if (mReleased) return;

        jniSetFilterDisable(mNativePtr, code, disable);
    }

    @Override
    public SelesParameters changeFilter(String code, SelesParameters args)
    {
        if (mReleased) return null;

        String json = null;
        // With null args, json stays null and the model defaults to Filter.
        SelesParameters.FilterModel model = SelesParameters.FilterModel.Filter;
        if (args != null)
        {
            json = args.toString();
            model = args.getModel();
        }

        String arg = jniChangeFilter(mNativePtr, model.getFlag(), code, json);
        return buildParams(arg);
    }

    /**
     * Public so the combo can parse its own native results. It returns null for a null string,
     * JSON that JsonHelper cannot parse, or an object with no keys. Keys starting with "__" are
     * metadata, and every other key becomes a float argument. For example,
     * {"__model":1,"__code":"a","smooth":0.5} yields code "a", the model for flag 1, and one
     * argument smooth = 0.5.
     */
    public SelesParameters buildParams(String json)
    {
        if (json == null) return null;
        JSONObject jsonObject = org.lasque.tusdkpulse.core.utils.json.JsonHelper.json(json);
        if (jsonObject == null) return null;
        JSONArray array = jsonObject.names();
        if (array == null || array.length() < 1) return null;

        // optInt gives 0 and optString gives an empty string when these metadata keys are missing.
        SelesParameters.FilterModel model = SelesParameters.FilterModel.getFlag(jsonObject.optInt("__model"));
        String code = jsonObject.optString("__code");
        SelesParameters selesParameters = new SelesParameters(code, model);

        int length = array.length();
        for (int i = 0; i < length; i++)
        {
            String key = array.optString(i);
            if (key.startsWith("__")) continue;
            // optDouble yields NaN for a non-numeric value, which is then cast to a float NaN.
            selesParameters.appendFloatArg(key, (float) jsonObject.optDouble(key));
        }

        // Without this listener, edits made on the returned parameters would never reach the
        // native filter.
        selesParameters.setListener(mPrivateParamsListener);
        return selesParameters;
    }

    /**
     * This is an instance initializer, so it is assigned before any constructor body runs and
     * before buildParams can ever read it.
     */
    private final SelesParameters.SelesParametersListener mPrivateParamsListener = new SelesParameters.SelesParametersListener()
    {
        @Override
        public void onUpdateParameters(SelesParameters.FilterModel model, String code, SelesParameters.FilterArg arg)
        {
            // Updates after release are dropped, so neither native nor the user listener sees
            // them.
            if (mReleased || arg == null) return;

            // Native is updated first, and the user's listener is notified afterwards only if it
            // is still reachable.
            jniChangeFilterArg(mNativePtr, code, arg.getKey(), arg.getPrecentValue());

            SelesParameters.SelesParametersListener paramsListener = mParamsListener.get();
            if (paramsListener == null) return;
            paramsListener.onUpdateParameters(model, code, arg);
        }
    };

    @Override
    public void setFilterArguments(String code, float[] args)
    {
        if (mReleased) return;

        jniSetFilterArguments(mNativePtr, code, args);
    }

    @Override
    public Bitmap filterImage(Bitmap bitmap)
    {
        if (mReleased) return null;

        // The checked bitmap is what gets filtered, and the method returns whatever Bitmap native
        // produces.
        bitmap = BitmapHelper.checkImageConfig(bitmap);

        bitmap = jniFilterImage(mNativePtr, bitmap);
        return bitmap;
    }

    @Override
    public Bitmap screenshot()
    {
        if (mReleased) return null;

        // Returns null after release; otherwise it returns the native result directly.
        return jniScreenshot(mNativePtr);
    }

    private native long jniInit(boolean syncable, boolean asyncable);
    private native void jniRelease(long ptr);
    private native void jniSetDeviceRotation(long ptr, int rotation);

    private native void jniSetDeviceAngle(long ptr, float angle);

    private native void jniSetFilterArguments(long ptr, String code, float[] args);

    /**
     * 设置滤镜是否禁用
     * @param ptr
     * @param code
     * @param disable
     */
    private native void jniSetFilterDisable(long ptr, String code, boolean disable);

    /**
     * 切换滤镜
     * @param ptr
     * @param code
     * @param json 滤镜参数
     */
    private native String jniChangeFilter(long ptr, int model, String code, String json);
    private native void jniChangeFilterArg(long ptr, String code, String key, float value);

    private native Bitmap jniFilterImage(long ptr, Bitmap bmp);
    private native Bitmap jniScreenshot(long ptr);

    private native void jniSetFrameListener(long ptr, long filterFrameListenerPtr);
}
