/*
 * Builds the launch intent for a media picker or preview screen, and reads the same settings back
 * on the receiving side. MediaBoxIntent collects options into a private Bundle. startMediaBox or
 * startPreview then copies that Bundle into the intent's extras, fills in default transition
 * animations, picks the target activity and starts it for a result with a fixed request code. The
 * static getters read the same key constants from a Bundle or from a fragment's arguments, so each
 * key's writer and reader must stay in step. Callers match result request codes with checkMediaBox
 * and checkPreview. confirm or cancel writes a code that isConfirmed and isCancelled test.
 */
package com.dorrorel.lib.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorrorel.lib.R;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaVideo;
import com.dorrorel.lib.media.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class MediaBox {

    /**
     * Each key is written by a MediaBoxIntent setter and read by the matching static getter.
     * Renaming it on only one side makes the getter silently return its default.
     */
    private static final String KEY_MEDIA = "media";//单张视频数据
    public  static final String KEY_DATA = "data";//单张或多张图片数据
    public  static final String KEY_ALL_DATA = "all_data";//所有图片
    private static final String KEY_MAXIMUM = "maximum";//最大选择图片数量
    private static final String KEY_MEDIA_TYPE = "media_type";//媒体类型
    private static final String KEY_CAMERA = "camera";//是否在第一个位置显示拍照入口
    private static final String KEY_TAKE_MODE = "take_mode";//显示拍照后的图片
    private static final String KEY_CROP = "crop";//是否需要裁切
    private static final String KEY_GIF = "gif";//是否支持选择gif
    private static final String KEY_ASPECT_RATIO_X = "aspect_ratio_x";//裁切比例x
    private static final String KEY_ASPECT_RATIO_Y = "aspect_ratio_y";//裁切比例y
    private static final String KEY_POSITION = "position";//初始显示的图片位置
    private static final String KEY_BUCKET_ID = "bucket_id";//图片数据分类id
    private static final String KEY_PREVIEW = "preview";//是否使用浏览模式
    private static final String KEY_SINGLE = "single";//是否只显示打开的这一个分组
    private static final String KEY_INTENT = "intent";//预览后点击确认可以跳转到目标页
    private static final String KEY_EXIT_ANIM = "exit_anim";//关闭页面时的动画
    private static final String KEY_IN_COMING_ANIM = "incoming_anim";//关闭页面时的动画

    /**
     * Holds either MEDIA_BOX_CONFIRM_RESULT_CODE or MEDIA_BOX_CANCEL_RESULT_CODE, written by
     * confirm() or cancel().
     */
    private static final String KEY_RESULT_CODE = "result_code";//返回的数据码，用于图片获取部分判断是否继续后续操作
    private static final String KEY_MAX_DURATION = "max_duration";//视频最大录制时长
    private static final String KEY_HIDE_TOOLBAR = "key_hide_toolbar";//隐藏图片底部栏

    /**
     * Bundle.getInt returns 0 for a missing key, so an unset media type reads back as
     * MEDIA_TYPE_IMAGE.
     */
    public  static final int MEDIA_TYPE_IMAGE       = 0;
    public  static final int MEDIA_TYPE_VIDEO       = 1;
    public  static final int MEDIA_TYPE_ALL         = 2;

    /**
     * Stored by takePhotoMode(int). If it was never set, takePhotoMode(Fragment) reads 0, which is
     * TAKE_MODE_NONE.
     */
    public static  final int TAKE_MODE_NONE         = 0;
    public static  final int TAKE_MODE_PREVIEW      = 1;
    public static  final int TAKE_MODE_RESULT       = 2;

    /**
     * A Bundle that holds neither code reads 0, so isConfirmed and isCancelled both return false
     * for it.
     */
    private static final int MEDIA_BOX_CANCEL_RESULT_CODE  = 11113;
    private static final int MEDIA_BOX_CONFIRM_RESULT_CODE = 11114;

    @IntDef({MEDIA_TYPE_IMAGE, MEDIA_TYPE_VIDEO, MEDIA_TYPE_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
    }

    @IntDef({TAKE_MODE_NONE, TAKE_MODE_PREVIEW, TAKE_MODE_RESULT})
    public @interface TakeMode {
    }

    /**
     * Passed to startActivityForResult by startMediaBox and startPreview, and compared by
     * checkMediaBox and checkPreview.
     */
    private static final int MEDIA_BOX_REQUEST_CODE = 11111;
    private static final int MEDIA_BOX_PREVIEW_REQUEST_CODE = 11112;


    public static MediaBoxIntent create() {
        return MediaBoxIntent.create();
    }

    /**
     * A null intent gives a fresh empty builder rather than a copy.
     */
    public static MediaBoxIntent create(Intent intent) {
        if (intent != null) {
            return MediaBoxIntent.create(intent);
        } else {
            return MediaBoxIntent.create();
        }
    }

    public static int getMediaType(Fragment fragment) {
        return getMediaType(fragment.getArguments());
    }

    /**
     * A null Bundle and a missing key both give 0 (image), so unconfigured callers get image mode.
     */
    public static int getMediaType(Bundle args) {
        return args == null ? MEDIA_TYPE_IMAGE : args.getInt(KEY_MEDIA_TYPE);
    }

    public static int getMaximum(Fragment fragment) {
        return getMaximum(fragment.getArguments());
    }

    /**
     * Returns 0 when maximum() was never called.
     */
    public static int getMaximum(Bundle args) {
        return args.getInt(KEY_MAXIMUM);
    }

    public static boolean isHideToolBar(Bundle bundle) {
        return bundle.getBoolean(KEY_HIDE_TOOLBAR, false);
    }

    public static List<Media> getData(Fragment fragment) {
        return getData(fragment.getArguments());
    }

    /**
     * Gives an empty list when there is no fragment or no arguments. If arguments exist without
     * KEY_ALL_DATA, getParcelableArrayList returns null instead.
     */
    public static List<Media> getAllMediaData(Fragment fragment) {
        if (null == fragment) {
            return new ArrayList<>();
        }

        Bundle bundle = fragment.getArguments();
        if (null != bundle) {
            return bundle.getParcelableArrayList(MediaBox.KEY_ALL_DATA);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns null when data(...) was never called or was given null, because a null list is not
     * stored.
     */
    public static List<Media> getData(Bundle args) {
        return args.getParcelableArrayList(KEY_DATA);
    }

    public static boolean camera(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args.getBoolean(KEY_CAMERA);
    }

    public static int takePhotoMode(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args.getInt(KEY_TAKE_MODE);
    }

    public static boolean crop(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args.getBoolean(KEY_CROP);
    }

    /**
     * Defaults to 1 for both axes, so without aspectRatio() the crop ratio reads as 1:1.
     */
    public static int aspectRatioX(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args.getInt(KEY_ASPECT_RATIO_X, 1);
    }

    public static int aspectRatioY(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args.getInt(KEY_ASPECT_RATIO_Y, 1);
    }

    public static int getPosition(Fragment fragment) {
        return getPosition(fragment.getArguments());
    }

    public static int getPosition(Bundle args) {
        return args.getInt(KEY_POSITION);
    }

    public static String getBucketId(Fragment fragment) {
        return getBucketId(fragment.getArguments());
    }

    /**
     * KEY_PREVIEW can be set either by preview() or by camera(enable, needPreview).
     */
    public static boolean isPreview(Bundle bundle) {
        return bundle != null && bundle.getBoolean(KEY_PREVIEW);
    }

    public static boolean isSingle(Fragment fragment) {
        return isSingle(fragment.getArguments());
    }

    public static boolean isSingle(Bundle bundle) {
        return bundle != null && bundle.getBoolean(KEY_SINGLE);
    }

    /**
     * Returns the target intent stored by intent(Context, Class), or null if none was stored.
     */
    public static Intent intent(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return (Intent) args.getParcelable(KEY_INTENT);
    }

    public static boolean gif(Fragment fragment) {
        return gif(fragment.getArguments());
    }

    public static boolean gif(Bundle bundle) {
        return bundle != null && bundle.getBoolean(KEY_GIF);
    }

    public static long getMaxDuration(Fragment fragment) {
        return getMaxDuration(fragment.getArguments());
    }

    /**
     * Value is in milliseconds, as converted by maxDuration(). It is 0 when args is null or the
     * key is missing.
     */
    public static long getMaxDuration(Bundle args) {
        return args == null ? 0 : args.getLong(KEY_MAX_DURATION);
    }

    public static boolean isConfirmed(Bundle args) {
        return args != null && args.getInt(KEY_RESULT_CODE) == MEDIA_BOX_CONFIRM_RESULT_CODE;
    }

    public static boolean isCancelled(Bundle args) {
        return args != null && args.getInt(KEY_RESULT_CODE) == MEDIA_BOX_CANCEL_RESULT_CODE;
    }

    public static String getBucketId(Bundle args) {
        return args.getString(KEY_BUCKET_ID);
    }

    public static MediaVideo getVideo(Fragment fragment) {
        return getVideo(fragment.getArguments());
    }

    public static MediaVideo getVideo(Bundle args) {
        return args.getParcelable(KEY_MEDIA);
    }

    /**
     * With no extras, falls back to a built-in animation. With extras, returns the id that
     * startMediaBox or startPreview wrote under KEY_EXIT_ANIM, or 0 if the key is absent.
     */
    public static int getExitAnim(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        if (null == bundle) {
            return R.anim.media_box_exit_anim;
        } else {
            return bundle.getInt(KEY_EXIT_ANIM);
        }
    }

    /**
     * Same lookup as getExitAnim but for the incoming animation, with its own fallback resource.
     */
    public static int getInComingAnim(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        if (null == bundle) {
            return R.anim.media_box_exit_alpha_anim;
        } else {
            return bundle.getInt(KEY_IN_COMING_ANIM);
        }
    }

    /**
     * Builder that is also the Intent it launches. Options live in mArgs and reach the extras only
     * when buildArgs, startMediaBox or startPreview copies them. Setters called after that copy
     * take effect only at the next copy.
     */
    public static class MediaBoxIntent extends Intent {

        private Bundle mArgs = new Bundle();
        /**
         * -1 marks "not set". Only mEnter is tested later, so values from exitAnim() are kept only
         * when enterAnim() was also called.
         */
        private int mEnter = -1;
        private int mOutGoing = -1;
        private int mExit = -1;
        private int mInComing = -1;

        private MediaBoxIntent() {
            super();
        }

        /**
         * Starts from the given intent, keeping its action, extras and any explicit component.
         */
        private MediaBoxIntent(Intent intent) {
            super(intent);
        }

        public static MediaBoxIntent create() {
            return new MediaBoxIntent();
        }

        public static MediaBoxIntent create(Intent intent) {
            if (intent != null) {
                return new MediaBoxIntent(intent);
            } else {
                return new MediaBoxIntent();
            }
        }

        /**
         * @param enter   打开时的入场动画
         * @param outGoing 打开时的退场动画
         */
        public MediaBoxIntent enterAnim(@AnimRes int enter,@AnimRes int outGoing) {
            mEnter = enter;
            mOutGoing = outGoing;
            return this;
        }

        public MediaBoxIntent exitAnim(@AnimRes int exit,@AnimRes int incoming) {
            mExit = exit;
            mInComing = incoming;
            return this;
        }

        public MediaBoxIntent mediaType(@MediaType int type) {
            mArgs.putInt(KEY_MEDIA_TYPE, type);
            return this;
        }

        public MediaBoxIntent maximum(int maximum) {
            mArgs.putInt(KEY_MAXIMUM, maximum);
            return this;
        }

        /**
         * Wraps a single item in a one-element list and stores it under the same key as the list
         * form.
         */
        public MediaBoxIntent data(Media data) {
            List<Media> list = new ArrayList<>();
            list.add(data);
            return data(list);
        }

        public MediaBoxIntent data(List<Media> data) {
            if (data != null) {
                // Stores a new ArrayList, as putParcelableArrayList requires. Later adds or
                // removes on the caller's list do not change what is stored.
                mArgs.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
            }
            return this;
        }

        public MediaBoxIntent mediaAllData(List<Media> allData) {
            if (allData != null) {
                mArgs.putParcelableArrayList(KEY_ALL_DATA, new ArrayList<>(allData));
            }
            return this;
        }

        public MediaBoxIntent camera(boolean enable) {
            mArgs.putBoolean(KEY_CAMERA, enable);
            return this;
        }

        /**
         * Also sets KEY_PREVIEW, so isPreview reports true when needPreview is true.
         */
        public MediaBoxIntent camera(boolean enable, boolean needPreview) {
            mArgs.putBoolean(KEY_CAMERA, enable);
            mArgs.putBoolean(KEY_PREVIEW, needPreview);
            return this;
        }

        public MediaBoxIntent crop(boolean enable) {
            mArgs.putBoolean(KEY_CROP, enable);
            return this;
        }

        public MediaBoxIntent aspectRatio(int x, int y) {
            mArgs.putInt(KEY_ASPECT_RATIO_X, x);
            mArgs.putInt(KEY_ASPECT_RATIO_Y, y);
            return this;
        }

        public MediaBoxIntent position(int position) {
            mArgs.putInt(KEY_POSITION, position);
            return this;
        }

        public MediaBoxIntent bucketId(String bucketId) {
            mArgs.putString(KEY_BUCKET_ID, bucketId);
            return this;
        }

        /**
         * Read back by getVideo, which expects the stored object to be a MediaVideo.
         */
        public MediaBoxIntent media(Media mediaVideo) {
            mArgs.putParcelable(KEY_MEDIA, mediaVideo);
            return this;
        }

        public MediaBoxIntent preview() {
            mArgs.putBoolean(KEY_PREVIEW, true);
            return this;
        }

        public MediaBoxIntent single() {
            mArgs.putBoolean(KEY_SINGLE, true);
            return this;
        }

        /**
         * The target is stored as an argument for the opened screen. It does not set this intent's
         * own component.
         */
        public MediaBoxIntent intent(Context context, Class target) {
            mArgs.putParcelable(KEY_INTENT, new Intent(context, target));
            return this;
        }

        public MediaBoxIntent takePhotoMode(@TakeMode int mode) {
            mArgs.putInt(KEY_TAKE_MODE, mode);
            return this;
        }

        public MediaBoxIntent gif(boolean enable){
            mArgs.putBoolean(KEY_GIF, enable);
            return this;
        }

        /**
         * Converts to milliseconds before storing, for example 15 with SECONDS becomes 15000.
         */
        public MediaBoxIntent maxDuration(long duration, TimeUnit unit) {
            long durationMills = unit.toMillis(duration);
            mArgs.putLong(KEY_MAX_DURATION, durationMills);
            return this;
        }

        /**
         * Both cancel() and confirm() write the same key, so whichever is called last wins.
         */
        public MediaBoxIntent cancel() {
            mArgs.putInt(KEY_RESULT_CODE, MEDIA_BOX_CANCEL_RESULT_CODE);
            return this;
        }

        public MediaBoxIntent confirm() {
            mArgs.putInt(KEY_RESULT_CODE, MEDIA_BOX_CONFIRM_RESULT_CODE);
            return this;
        }

        /**
         * Copies the options into the extras without starting anything, for intents that are
         * returned or forwarded instead of launched.
         */
        public MediaBoxIntent buildArgs(){
            this.putExtras(mArgs);
            return this;
        }

        public void startMediaBox(final Object helper, final MediaBoxPermissionCallBack permissionCallBack) {
            // Returns without any callback while Dexter already has a request pending.
            if (Dexter.isRequestOngoing()) {
                return;
            }

            // The activity starts only after the user grants both storage permissions; otherwise
            // only the callback runs.
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {

                        // When no enter animation was given, all four animations are replaced by
                        // the library defaults.
                        if (mEnter == -1) {
                            mEnter = R.anim.media_box_preview_enter_anim;
                            mOutGoing = R.anim.media_box_enter_alpha_anim;
                            mExit = R.anim.media_box_exit_anim;
                            mInComing = R.anim.media_box_exit_alpha_anim;
                        }
                        // Written into the args so the opened activity can read them back through
                        // getExitAnim and getInComingAnim.
                        mArgs.putInt(KEY_EXIT_ANIM, mExit);
                        mArgs.putInt(KEY_IN_COMING_ANIM, mInComing);

                        // Must come after the animation puts; otherwise the copied extras would
                        // lack them.
                        MediaBoxIntent.this.putExtras(mArgs);
                        // Replaces any component carried over from create(Intent) with
                        // MediaBoxActivity.
                        MediaBoxIntent.this.setClass(Utils.getContext(helper), MediaBoxActivity.class);

                        Utils.startActivityForResult(helper, MediaBoxIntent.this, MEDIA_BOX_REQUEST_CODE);
                        // Applied right after the start call so the transition covers the new
                        // activity.
                        Utils.overridePendingTransition(helper, mEnter, mOutGoing);
                    } else {
                        if (permissionCallBack != null) {
                            // Passes a localized message string, not a permission name.
                            permissionCallBack.onPermissionDeny(Utils.getContext(helper).getString(R.string.media_text_image_select_permission));
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continues the request without showing any rationale UI.
                    token.continuePermissionRequest();
                }
            }, Utils.READ_EXTERNAL_STORAGE(), "android.permission.WRITE_EXTERNAL_STORAGE");
        }

        public void startPreview(Object helper) {
            // Same defaulting as startMediaBox, except the exit animation is the preview-specific
            // one.
            if (mEnter == -1) {
                mEnter = R.anim.media_box_preview_enter_anim;
                mOutGoing = R.anim.media_box_enter_alpha_anim;
                mExit = R.anim.media_box_preview_exit_anim;
                mInComing = R.anim.media_box_exit_alpha_anim;
            }
            mArgs.putInt(KEY_EXIT_ANIM, mExit);
            mArgs.putInt(KEY_IN_COMING_ANIM, mInComing);

            MediaBoxIntent.this.putExtras(mArgs);

            // Reads the type from mArgs. When mediaType() was never called this gives 0, so the
            // image preview is chosen.
            @MediaBox.MediaType int mediaType = getMediaType(mArgs);
            // The switch runs only when no component is set; an intent passed to create(Intent)
            // with an explicit class skips it.
            if (getComponent() == null) {
                switch (mediaType) {
                    case MEDIA_TYPE_IMAGE:
                    	setClass(Utils.getContext(helper), MediaBoxPreviewActivity.class);
                        break;
                    case MEDIA_TYPE_VIDEO:
                        // Video has no built-in preview screen, so without a component this
                        // throws.
                        throw new NullPointerException("没有默认的视频预览实现，需要调用MediaBoxIntent.intent(Context,Class)方法来设置要打开的页面");
                    default:
                        throw new IllegalArgumentException("未支持的媒体类型"+mediaType+"，请自行实现预览页面。");
                }
            }
            Utils.startActivityForResult(helper, MediaBoxIntent.this, MEDIA_BOX_PREVIEW_REQUEST_CODE);
            Utils.overridePendingTransition(helper, mEnter, mOutGoing);
        }
    }

    /**
     * Compare the requestCode received with the activity result against the picker's code before
     * reading its data.
     */
    public static boolean checkMediaBox(int requestCode) {
        return requestCode == MEDIA_BOX_REQUEST_CODE;
    }

    public static boolean checkPreview(int requestCode) {
        return requestCode == MEDIA_BOX_PREVIEW_REQUEST_CODE;
    }

    /**
     * Called only when permissions are denied. The argument is the localized message built in
     * startMediaBox.
     */
    public interface MediaBoxPermissionCallBack {
        void onPermissionDeny(String permission);
    }
}
