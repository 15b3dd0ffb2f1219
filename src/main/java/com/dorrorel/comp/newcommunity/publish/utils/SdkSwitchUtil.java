/*
 * Fetches remote on/off switches for eight third-party SDK types and stores each result as a
 * boolean in shared preferences, along with video compression settings. getInstance hands out a
 * lazily created singleton and rebuilds its Retrofit service on every call. initSdkSwitch cancels
 * any earlier request, then subscribes so that SdkSwitchMap runs on the io scheduler and writes
 * the preferences. The shared allSwitch field tracks which types the response left out, so those
 * types can be stored as closed.
 */
package com.dorrorel.comp.newcommunity.publish.utils;

import android.os.Build;

import com.dorrorel.comp.newcommunity.publish.service.SdkSwitchService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.SdkSwitch;
import com.dorrorel.data.entity.SdkSwitchList;
import com.dorrorel.data.entity.SdkSwitchVersion;
import com.dorrorel.lib.rx.ResultFunc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;
import static com.dorrorel.core.utils.SharePreferenceUtil.setValue;

/**
 * Singleton; the only instance comes from Holder, and callers reach it only through getInstance.
 */
public class SdkSwitchUtil {

    private static final String TAG = SdkSwitchUtil.class.getSimpleName();

    //系统类型
    private static final int SDK_SYSTEM_TYPE_ANDROID = 2;
    //sdk类型
    private static final int SDK_TYPE_TINGYUN = 1;
    private static final int SDK_TYPE_BORUI = 2;
    private static final int SDK_TYPE_BAIDU = 3;
    private static final int SDK_TYPE_QIINIU = 4;
    private static final int SDK_TYPE_QINIU_VIDEO = 5;
    private static final int SDK_TYPE_ZHUGE = 6;
    private static final int SDK_TYPE_TEN_VIDEO = 7;
    private static final int SDK_TYPE_TEN_IMAGE = 8;
    //sdk状态
    private static final int SDK_STATUS_OPEN = 0;
    //视频压缩参数key
    public static final String KEY_VIDEO_COMPRESS_BITRATE = "key_video_compress_bitrate";
    public static final String KEY_VIDEO_COMPRESS_FRAMERATE = "key_video_compress_framerate";
    //开关key
    private static final String KEY_TINGYUN_OPEN = TAG + "tingyun";
    private static final String KEY_BORUI_OPEN = TAG + "borui";
    private static final String KEY_BAIDU_OPEN = TAG + "baidu";
    private static final String KEY_QINIU_OPEN = TAG + "qiniu";
    private static final String KEY_QINIU_VIDEO_OPEN = TAG + "qiniu_video";
    public static final String KEY_ZHUGE_OPEN = TAG + "zhuge";
    public static final String KEY_TEN_VIDEO_OPEN = TAG + "tencent_video";
    public static final String KEY_TEN_IMAGE_OPEN = TAG + "tencent_image";

    /**
     * Rebuilt at the start of every SdkSwitchMap.process run and holds the types not yet seen in
     * the current response.
     */
    private ArrayList<Integer> allSwitch;
    private SdkSwitchService mService;
    /**
     * The request currently in flight, if any; dispose() cancels it.
     */
    private Disposable mDisposable;

    /**
     * The JVM initializes this nested class on first access, so the instance is created lazily and
     * only once, even across threads.
     */
    private static class Holder {
        static final SdkSwitchUtil INSTANCE = new SdkSwitchUtil();
    }

    private SdkSwitchUtil() {
    }

    /**
     * init runs on every call, so each call replaces mService with a new service built from the
     * current "retrofit" configuration.
     */
    public static SdkSwitchUtil getInstance() {
        return Holder.INSTANCE.init();
    }

    public void initSdkSwitch() {
        // Cancels a still-running fetch first, so that at most one response writes the preferences
        // at a time.
        dispose();
        if (null != mService) {
            // map comes before subscribeOn, so SdkSwitchMap and its preference writes run on the
            // io scheduler. Both consumers are empty: the only effect is the stored values, and
            // errors are dropped.
            mDisposable = mService.sdkSwitch()
                    .map(new SdkSwitchMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SdkSwitchList>() {
                        @Override
                        public void accept(SdkSwitchList sdkSwitchList) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    public void dispose() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private SdkSwitchUtil init() {
        // Throws ClassCastException if the configuration entry under "retrofit" is not a Retrofit
        // instance.
        mService = ((Retrofit) XcarKt.sGetConfiguration("retrofit"))
                .create(SdkSwitchService.class);
        return this;
    }

    /**
     * 开关状态匹配
     */
    private class SdkSwitchMap extends ResultFunc<SdkSwitchList> {

        /**
         * Returns result unchanged. Its work is the side effect of writing one open flag per SDK
         * type into preferences.
         */
        @Override
        public SdkSwitchList process(SdkSwitchList result) {

            // Starts with all eight types. Each type found in the response is removed, and
            // whatever remains is stored as closed.
            allSwitch = new ArrayList<>(Arrays.asList(SDK_TYPE_TINGYUN,
                    SDK_TYPE_BORUI,
                    SDK_TYPE_BAIDU,
                    SDK_TYPE_QIINIU,
                    SDK_TYPE_QINIU_VIDEO,
                    SDK_TYPE_ZHUGE,
                    SDK_TYPE_TEN_VIDEO,
                    SDK_TYPE_TEN_IMAGE
            ));

            try {

                List<SdkSwitch> sdkList = result.getSdkList();

                if (null != sdkList && !sdkList.isEmpty()) {

                    for (SdkSwitch sdkSwitch : sdkList) {

                        // The compression values for type 5 are saved whatever the entry's status
                        // is.
                        saveVideoCompress(sdkSwitch);

                        int sdkType = sdkSwitch.getType();

                        boolean sdkOpen = false;
                        // Only status 0 can open an SDK. Any other status leaves sdkOpen false.
                        if (sdkSwitch.getStatus() == SDK_STATUS_OPEN) {

                            //命中版本列表则关闭
                            boolean isVersionMatch = false;

                            if (null != sdkSwitch.getVersionList() && !sdkSwitch.getVersionList().isEmpty()) {

                                String version = Build.VERSION.RELEASE;

                                for (SdkSwitchVersion versionList : sdkSwitch.getVersionList()) {
                                    // An Android entry whose systemNo is "0" matches every
                                    // version; otherwise it must equal Build.VERSION.RELEASE
                                    // exactly. For example, a status-0 entry listing {2,"9"} on a
                                    // device reporting "10" stays open, while {2,"0"} closes it.
                                    if (versionList.getSystemType() == SDK_SYSTEM_TYPE_ANDROID
                                            && (versionList.getSystemNo().equals("0")
                                            || versionList.getSystemNo().equals(version))) {
                                        isVersionMatch = true;
                                        break;
                                    }
                                }

                            }

                            sdkOpen = !isVersionMatch;

                        }

                        // If a type appears twice in the response, the later entry's value wins.
                        saveOpenStatus(sdkType, sdkOpen);
                        // Integer.valueOf makes this remove(Object), which removes by value;
                        // passing a bare int would remove by index instead.
                        allSwitch.remove(Integer.valueOf(sdkType));

                    }

                }

                // Types the server did not mention default to closed.
                if (!allSwitch.isEmpty()) {
                    for (int type : allSwitch) {
                        saveOpenStatus(type, false);
                    }
                }

            } catch (Exception e) {
                // Any exception, such as a null result or a null systemNo, stops the loop. Values
                // already written stay, and the closing of leftover types is skipped because that
                // step sits inside the try.
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Maps each type to its preference key. Unknown types reach the default branch and write
     * nothing.
     */
    private void saveOpenStatus(int type, boolean isOpen) {
        switch (type) {
            case SDK_TYPE_TINGYUN:
                setValue(sGetApplicationContext(), KEY_TINGYUN_OPEN, isOpen);
                break;
            case SDK_TYPE_BORUI:
                setValue(sGetApplicationContext(), KEY_BORUI_OPEN, isOpen);
                break;
            case SDK_TYPE_BAIDU:
                setValue(sGetApplicationContext(), KEY_BAIDU_OPEN, isOpen);
                break;
            case SDK_TYPE_QIINIU:
                setValue(sGetApplicationContext(), KEY_QINIU_OPEN, isOpen);
                break;
            case SDK_TYPE_QINIU_VIDEO:
                setValue(sGetApplicationContext(), KEY_QINIU_VIDEO_OPEN, isOpen);
                break;
            case SDK_TYPE_ZHUGE:
                setValue(sGetApplicationContext(), KEY_ZHUGE_OPEN, isOpen);
                break;
            case SDK_TYPE_TEN_VIDEO:
                setValue(sGetApplicationContext(), KEY_TEN_VIDEO_OPEN, isOpen);
                break;
            case SDK_TYPE_TEN_IMAGE:
                setValue(sGetApplicationContext(), KEY_TEN_IMAGE_OPEN, isOpen);
                break;
            default:
                break;
        }
    }

    /**
     * Only entries of type 5 carry compression settings. The bitrate and framerate are stored as
     * ints under the public keys so that other code can read them.
     */
    private void saveVideoCompress(SdkSwitch sdkSwitch) {
        if (null != sdkSwitch && sdkSwitch.getType() == SDK_TYPE_QINIU_VIDEO) {
            int bitRate = sdkSwitch.getBitrate();
            int frameRate = sdkSwitch.getFramerate();
            setValue(sGetApplicationContext(), KEY_VIDEO_COMPRESS_BITRATE, bitRate);
            setValue(sGetApplicationContext(), KEY_VIDEO_COMPRESS_FRAMERATE, frameRate);
        }
    }
}
