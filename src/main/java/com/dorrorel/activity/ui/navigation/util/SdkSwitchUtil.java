/*
 * Fetches a remote list of per-SDK switches and stores one boolean per SDK type in shared
 * preferences, plus compression bitrate and framerate for type 5. getInstance returns one lazily
 * created instance but rebuilds its Retrofit service on every call. initSdkSwitch then subscribes,
 * and the mapping step does all the storing while both subscriber callbacks do nothing. Unless an
 * exception stops it, each fetch writes every one of the eight known types: those in the response
 * get a computed flag and the rest get false.
 */
package com.dorrorel.activity.ui.navigation.util;

import android.os.Build;

import com.dorrorel.activity.ui.navigation.service.SdkSwitchService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;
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

public class SdkSwitchUtil {
    private static final String TAG = SdkSwitchUtil.class.getSimpleName();

    /**
     * Keys are the class simple name followed by an SDK label, and the public ones can be read by
     * other classes.
     */
    private static final String KEY_TINGYUN_OPEN = TAG + "tingyun";
    private static final String KEY_BORUI_OPEN = TAG + "borui";
    private static final String KEY_BAIDU_OPEN = TAG + "baidu";
    private static final String KEY_QINIU_OPEN = TAG + "qiniu";
    private static final String KEY_QINIU_VIDEO_OPEN = TAG + "qiniu_video";
    public static final String KEY_ZHUGE_OPEN = TAG + "zhuge";
    public static final String KEY_TEN_VIDEO_OPEN = TAG + "tencent_video";
    public static final String KEY_TEN_IMAGE_OPEN = TAG + "tencent_image";

    /**
     * These two keys have no class prefix, hold ints and are written only for entries of type
     * SDK_TYPE_QINIU_VIDEO.
     */
    public static final String KEY_VIDEO_COMPRESS_BITRATE = "key_video_compress_bitrate";
    public static final String KEY_VIDEO_COMPRESS_FRAMERATE = "key_video_compress_framerate";

    /**
     * These codes must stay equal to the values 1 to 8 that SdkSwitchMap puts in allSwitch, or
     * absent types are not reset.
     */
    private static final int SDK_TYPE_TINGYUN = 1;
    private static final int SDK_TYPE_BORUI = 2;
    private static final int SDK_TYPE_BAIDU = 3;
    private static final int SDK_TYPE_QIINIU = 4;
    private static final int SDK_TYPE_QINIU_VIDEO = 5;
    private static final int SDK_TYPE_ZHUGE = 6;
    private static final int SDK_TYPE_TEN_VIDEO = 7;
    private static final int SDK_TYPE_TEN_IMAGE = 8;

    /**
     * A version entry counts only when its system type is 2, and only status 0 leads to the
     * version check.
     */
    private static final int SDK_SYSTEM_TYPE_ANDROID = 2;
    private static final int SDK_STATUS_OPEN = 0;

    private Disposable mDisposable;
    private SdkSwitchService mService;

    /**
     * Holds the types not yet seen in the current response, and is rebuilt at the start of each
     * mapping run.
     */
    private ArrayList<Integer> allSwitch;

    private SdkSwitchUtil() {

    }

    /**
     * Every call runs init, so the service is recreated each time even though the instance is
     * shared.
     */
    public static SdkSwitchUtil getInstance() {
        return Holder.INSTANCE.init();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when Holder is first accessed, and class
     * initialisation makes that happen once.
     */
    private static class Holder {
        static final SdkSwitchUtil INSTANCE = new SdkSwitchUtil();
    }

    /**
     * Disposing first ensures a new fetch replaces any earlier subscription instead of running
     * alongside it.
     */
    public void initSdkSwitch() {
        dispose();
        if (mService != null) {
            // map is upstream of subscribeOn, so SdkSwitchMap and its preference writes run on the
            // io scheduler rather than the main thread.
            mDisposable = mService.sdkSwitch()
                    .map(new SdkSwitchMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SdkSwitchList>() {
                        @Override
                        public void accept(SdkSwitchList data) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    /**
     * A second call does nothing, because isDisposed is then true.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private SdkSwitchUtil init() {
        // Casts the configuration entry named "retrofit", and a different stored type would throw
        // ClassCastException here.
        mService = ((Retrofit) XcarKt.sGetConfiguration("retrofit")).create(SdkSwitchService.class);
        return this;
    }

    private void saveOpenStatus(int type, boolean open) {
        // Unknown types fall to default and write nothing; for example, type 9 leaves every key
        // untouched.
        switch (type) {
            case SDK_TYPE_TINGYUN:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_TINGYUN_OPEN, open);
                break;
            case SDK_TYPE_BORUI:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_BORUI_OPEN, open);
                break;
            case SDK_TYPE_BAIDU:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_BAIDU_OPEN, open);
                break;
            case SDK_TYPE_QIINIU:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_QINIU_OPEN, open);
                break;
            case SDK_TYPE_ZHUGE:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_ZHUGE_OPEN, open);
                break;
            case SDK_TYPE_TEN_IMAGE:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_TEN_IMAGE_OPEN, open);
                break;
            case SDK_TYPE_TEN_VIDEO:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_TEN_VIDEO_OPEN, open);
                break;
            case SDK_TYPE_QINIU_VIDEO:
                SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_QINIU_VIDEO_OPEN, open);
                break;
            default:
                break;
        }
    }

    private void saveVideoCompress(SdkSwitch sdkSwitch) {
        // Runs for every entry whatever its status, but only type 5 writes the bitrate and
        // framerate.
        if (sdkSwitch != null && sdkSwitch.getType() == SDK_TYPE_QINIU_VIDEO) {
            int bitrate = sdkSwitch.getBitrate();
            int framerate = sdkSwitch.getFramerate();
            SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_VIDEO_COMPRESS_BITRATE, bitrate);
            SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), KEY_VIDEO_COMPRESS_FRAMERATE, framerate);
        }
    }

    private class SdkSwitchMap extends ResultFunc<SdkSwitchList> {
        @Override
        public SdkSwitchList process(SdkSwitchList data) {
            allSwitch = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8));
            // A null data, a null version field or a similar exception ends the loop early;
            // unprocessed types keep their old stored values, and data is still returned.
            try {
                List<SdkSwitch> sdk = data.getSdkList();
                if (sdk != null && !sdk.isEmpty()) {
                    for (SdkSwitch bean : sdk) {
                        saveVideoCompress(bean);
                        int type = bean.getType();

                        // For status 0, the stored flag is true unless some entry has system type
                        // 2 and either systemNo "0", systemNo equal to the device release, or
                        // appVersion "11.1.4". A null or empty version list also gives true, and
                        // any other status gives false. For example, on release "10" an entry {2,
                        // "9"} gives true, while {2, "10"} gives false.
                        boolean needClose = false;
                        if (bean.getStatus() == SDK_STATUS_OPEN) {
                            if (bean.getVersionList() != null && !bean.getVersionList().isEmpty()) {
                                String version = Build.VERSION.RELEASE;
                                boolean curOk = true;
                                for (SdkSwitchVersion ver : bean.getVersionList()) {
                                    if (ver.getSystemType() == SDK_SYSTEM_TYPE_ANDROID
                                            && (ver.getSystemNo().equals("0")
                                            || ver.getSystemNo().equals(version)
                                            || ver.getAppVersion().equals("11.1.4"))) {
                                        curOk = false;
                                        break;
                                    }
                                }
                                needClose = curOk;
                            } else {
                                needClose = true;
                            }
                        }

                        saveOpenStatus(type, needClose);
                        // The cast calls remove(Object) rather than remove(int index); without it,
                        // type 3 would remove index 3, which is type 4. A repeated type removes
                        // nothing but saves again, so its last entry wins.
                        allSwitch.remove((Integer) type);
                    }
                }

                // Types that never appeared in the response are written false.
                if (!allSwitch.isEmpty()) {
                    for (int type : allSwitch) {
                        saveOpenStatus(type, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }
    }

}
