/*
 * Hosts a uCrop GestureCropImageView inside a screen that crops, rotates, or crops and then
 * rotates an image, and hands the outcome back to the caller as an activity result. Callers start
 * it through openForResult, which adds the crop type and delete flag to an intent that must
 * already carry the uCrop input and output URI extras. onCreate finds the crop and overlay views,
 * applies the uCrop options from the intent, starts loading the image, and then enables gestures
 * to match the crop type. The OK button saves the crop asynchronously; a blocking view and
 * progress indicator stop touches while loading and saving.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.util.UCropUtil;
import com.dorrorel.activity.util.UIUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class CropImageActivity extends BaseActivity {
    private static final String KEY_CROP_TYPE = "key_crop_type";
    private static final String KEY_DELETE_ENABLE = "key_delete_enable";

    /**
     * Values for the crop type extra; any other value is handled like TYPE_ROTATE wherever the
     * code compares against TYPE_CROP and TYPE_CROP_ROTATE.
     */
    public static final int TYPE_CROP = 1;
    public static final int TYPE_ROTATE = 2;
    public static final int TYPE_CROP_ROTATE = 3;

    /**
     * Marks int parameters that should hold one of the TYPE_ constants; with SOURCE retention it
     * is gone after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CropType {
    }

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    private static final int CROP_DEFAULT_FRAME_STOKE_WIDTH = 1;
    private static final String COLOR_DEFAULT_DIMMED = "#8c000000";
    private static final String COLOR_DEFAULT_CROP_FRAME = "#ffffff";
    private static final String COLOR_DEFAULT_CROP_GRID = "#80ffffff";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.ucrop)
    UCropView mUCropView;
    @BindView(R.id.iv_rotate)
    ImageView mIvRotate;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.blocking_view)
    View mBlockingView;
    @BindView(R.id.blocking_progress)
    View mBlockingProgress;

    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    /**
     * Overwritten from the intent in setupViews; the default applies when the extra is missing.
     */
    private int mCropType = TYPE_CROP_ROTATE;

    /**
     * Registered on the crop image view in initiateRootViews, before setImageUri runs, so load
     * success and failure reach this screen.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view in to full opacity over 300 ms, then releases the touch block
            // and hides the progress indicator.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            mBlockingView.setClickable(false);
            mBlockingProgress.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // A failed load ends the screen with an error result that holds the exception.
            setResultError(e);
            finish();
        }

    };

    /**
     * Fills in the caller's intent rather than making a new one, so the uCrop extras the caller
     * already set (input and output URIs, options) reach setImageData.
     */
    public static void openForResult(ActivityHelper helper, Intent intent, @CropType int type, int requestCode, boolean showDelete) {
        intent.putExtra(KEY_CROP_TYPE, type);
        intent.putExtra(KEY_DELETE_ENABLE, showDelete);
        intent.setClass(helper.getContext(), CropImageActivity.class);
        helper.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        Intent intent = getIntent();
        // Must run before setImageData and setInitialState, because it fills mGestureCropImageView
        // and mOverlayView, which both of them use.
        setupViews(intent);
        setImageData(intent);
        setInitialState();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Stops any running wrap or zoom animation once the screen is no longer visible.
        if (mGestureCropImageView != null) {
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the follow-up rotate screen started from cropAndSaveImage in
        // TYPE_CROP_ROTATE mode; an OK result is passed through with its data, result 1021 is
        // passed through without data, and any other outcome leaves this screen open.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 3 && resultCode == 1021) {
            setResult(1021);
            finish();
        }
    }

    @OnClick(R.id.iv_ok)
    public void onClickOk(View v) {
        cropAndSaveImage();
    }

    @OnClick(R.id.iv_cancel)
    public void onClickCancel(View v) {
        // Result 1022 is set before the back navigation, so the caller sees it instead of the
        // default cancel result.
        setResultCancel();
        onBackPressedSupport();
    }

    @OnClick(R.id.iv_rotate)
    public void onClickRotate(View v) {
        // Scales up by 1% about the view centre, turns a quarter turn, then makes the image cover
        // the crop bounds again.
        mGestureCropImageView.postScale(1.01f, mGestureCropImageView.getWidth() / 2.0f, mGestureCropImageView.getHeight() / 2.0f);
        mGestureCropImageView.postRotate(90);
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    @OnClick(R.id.iv_delete)
    public void onClickDelete(View v) {
        setResultDelete();
        finish();
    }

    private void setImageData(Intent intent) {
        // Both URIs use uCrop's own extra keys; if either is null the screen ends with a
        // NullPointerException wrapped as the error result.
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // Runs before the image URI is set, so size limits, aspect ratio and overlay styling are
        // in place when loading starts.
        processOptions(intent);

        if (inputUri != null && outputUri != null) {
            try {
                // Exceptions thrown while starting the load end the screen with an error result;
                // failures during the load itself arrive through onLoadFailure.
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException("inputUri or outputUri is null"));
            finish();
        }
    }

    private void processOptions(Intent intent) {
        String compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            // The name must match a Bitmap.CompressFormat constant exactly, such as JPEG or PNG,
            // or valueOf throws IllegalArgumentException.
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        // Quality defaults to 90 when the caller gives none.
        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        // Gestures options
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        // Defaults: maximum scale multiplier 10 and a 500 ms animation for snapping the image back
        // to the crop bounds.
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // Init optional attrs
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", true));

        mOverlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", Color.parseColor(COLOR_DEFAULT_DIMMED)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", Color.parseColor(COLOR_DEFAULT_CROP_FRAME)));
        // Frame and grid stroke widths both default to the 1-unit constant passed through
        // UIUtils.dip2px.
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", UIUtils.dip2px(getContext(), CROP_DEFAULT_FRAME_STOKE_WIDTH)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        // The grid defaults to 2 rows and 2 columns.
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", Color.parseColor(COLOR_DEFAULT_CROP_GRID)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", UIUtils.dip2px(getContext(), CROP_DEFAULT_FRAME_STOKE_WIDTH)));

        // An explicit X and Y ratio wins over the list of ratio options; a missing extra reads as
        // 0, which skips this branch.
        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0);

        int aspectRatioSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        // Both parts must be positive; for example X 4 and Y 3 give a target ratio of 4 / 3 ≈
        // 1.333.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            // Uses the option at the default index; for example index 1 of a list holding 1:1 and
            // 16:9 gives 16 / 9 ≈ 1.778.
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            // Reached when no explicit ratio is given and the list is missing or the index is not
            // below its size.
            mGestureCropImageView.setTargetAspectRatio(0.0f);
        }

        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Result size limits are applied only when both are positive; otherwise the view keeps its
        // own limits.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    private void setupViews(Intent intent) {
        initiateRootViews();
        // Read before setAllowedGestures runs in setInitialState, which depends on it.
        mCropType = intent.getIntExtra(KEY_CROP_TYPE, TYPE_CROP_ROTATE);
        if (mCropType == TYPE_CROP || mCropType == TYPE_CROP_ROTATE) {
            // INVISIBLE keeps the buttons' layout space in crop modes, while a disabled delete in
            // rotate mode uses GONE and frees the space.
            mIvRotate.setVisibility(View.INVISIBLE);
            mIvDelete.setVisibility(View.INVISIBLE);
        } else {
            mIvRotate.setVisibility(View.VISIBLE);
            if (intent.getBooleanExtra(KEY_DELETE_ENABLE, false)) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }
        }
    }

    private void initiateRootViews() {
        // Both child views come from the UCropView bound to mUCropView, so this needs the layout
        // set and bound first.
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    private void setInitialState() {
        setAllowedGestures();
    }

    private void setAllowedGestures() {
        // Crop modes allow pinch scaling but not gesture rotation; rotate mode allows only
        // rotation, with the rotate button for quarter turns.
        if (mCropType == TYPE_CROP || mCropType == TYPE_CROP_ROTATE) {
            mGestureCropImageView.setScaleEnabled(true);
            mGestureCropImageView.setRotateEnabled(false);
        } else {
            mGestureCropImageView.setScaleEnabled(false);
            mGestureCropImageView.setRotateEnabled(true);
        }
    }

    protected void cropAndSaveImage() {
        // blocks touches while cropping is in progress
        mBlockingView.setClickable(true);
        mBlockingProgress.setVisibility(View.VISIBLE);

        supportInvalidateOptionsMenu();

        // Saves to the output URI with the compress format and quality chosen in processOptions;
        // the callback decides what happens next.
        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                // Single-step modes return the saved URI with the target aspect ratio and the
                // pixel size reported by uCrop.
                if (mCropType == TYPE_CROP || mCropType == TYPE_ROTATE) {
                    setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), imageWidth, imageHeight);
                    finish();
                } else {
                    // TYPE_CROP_ROTATE passes the cropped file to a second screen under request
                    // code 3, forwarding the delete flag; onActivityResult relays that screen's
                    // outcome.
                    UCropUtil.startUCropForRotate(CropImageActivity.this, resultUri, 3, 1f, 1f, getIntent().getBooleanExtra(KEY_DELETE_ENABLE, false));
                }
                // Reached after either branch, so the touch block is released even while the
                // follow-up screen is starting.
                mBlockingView.setClickable(false);
                mBlockingProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCropFailure(Throwable t) {
                // On failure the touch block is left on, since the screen is finishing.
                setResultError(t);
                finish();
            }
        });
    }

    protected void setResultUri(Uri uri, float resultAspectRatio, int imageWidth, int imageHeight) {
        // Result extras use uCrop's key names, so callers can read them the same way as a standard
        // uCrop result.
        setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", uri).putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio).
                putExtra("com.yalantis.ucrop.ImageWidth", imageWidth).putExtra("com.yalantis.ucrop.ImageHeight", imageHeight));
    }

    protected void setResultError(Throwable throwable) {
        // Result code 96 with the throwable under the uCrop error key.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    protected void setResultCancel() {
        // Result 1022 with an empty intent.
        setResult(1022, new Intent());
    }

    protected void setResultDelete(){
        // Result 1021 with an empty intent; onActivityResult passes the same code on from the
        // follow-up screen.
        setResult(1021, new Intent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
