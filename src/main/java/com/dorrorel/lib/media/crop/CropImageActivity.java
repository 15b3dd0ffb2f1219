/*
 * Hosts a uCrop crop view configured from intent extras, and lets the user crop, rotate, switch
 * the crop frame between portrait and landscape, cancel or delete; the outcome goes back as the
 * activity result. onCreate and onNewIntent both run setupViews, setImageData and setInitialState
 * in that order. setupViews binds the crop and overlay views and sets button visibility from the
 * crop type, setImageData applies the option extras and loads the image, and setInitialState
 * enables gestures by type. Confirming crops and saves in the background, and the crop type
 * decides whether the result returns at once or goes through a second rotate pass that
 * onActivityResult forwards.
 */
package com.dorrorel.lib.media.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.core.app.AbsSupportActivity;
import com.dorrorel.lib.R;
import com.dorrorel.lib.R2;
import com.dorrorel.lib.media.utils.Utils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * ucrop 扩展
 *
 * Modification:
 * 裁剪类型
 * 是否支持删除功能
 */
public class CropImageActivity extends AbsSupportActivity {

    /**
     * Crop types are the consecutive ints 1, 2 and 3, read from KEY_CROP_TYPE. TYPE_CROP and
     * TYPE_CROP_ROTATE both hide the rotate and delete buttons and allow only scaling, while
     * TYPE_ROTATE allows only rotation.
     */
    public static final int TYPE_CROP = 1;
    public static final int TYPE_ROTATE = TYPE_CROP + 1;
    public static final int TYPE_CROP_ROTATE = TYPE_ROTATE + 1;
    public static final String KEY_CROP_TYPE = "key_crop_type";
    public static final String KEY_DELETE_ENABLE = "key_delete_enable";
    public static final String KEY_ROTATE_ENABLE = "key_rotate_enable";
    /**
     * Result extra that carries the input uri next to the cropped output uri.
     */
    public static final String KEY_ORIGINAL = "key_original";
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    private static final String COLOR_DEFAULT_DIMMED = "#8c000000";
    private static final String COLOR_DEFAULT_CROP_FRAME = "#ffffff";
    private static final String COLOR_DEFAULT_CROP_GRID = "#80ffffff";
    private static final int CROP_DEFAULT_FRAME_STOKE_WIDTH = 1;

    @IntDef({TYPE_CROP, TYPE_ROTATE, TYPE_CROP_ROTATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CropType {}
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.blocking_view) View mBlockingView;
    @BindView(R2.id.progress_blocking) View mBlockingProgress;
    @BindView(R2.id.ucrop) UCropView mUCropView;
    /**
     * Switches the crop frame between portrait and landscape, and is visible only when
     * KEY_ROTATE_ENABLE is true.
     */
    @BindView(R2.id.iv_rotate_camera) ImageView tv_as;
    @BindView(R2.id.iv_delete) ImageView mIvDelete;
    @BindView(R2.id.iv_rotate) ImageView mIvRotate;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private Uri mOriginalUri;
    //是否为竖屏状态
    private boolean isShu = true;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;

    @CropType
    private int mCropType = TYPE_CROP_ROTATE;

    /**
     * A finished load animates the crop view to full opacity and stops the blocking view from
     * taking clicks. A failed load ends the activity with an error result. Rotate and scale events
     * are ignored.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            mBlockingView.setClickable(false);
            mBlockingProgress.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            setResultError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The order matters: setupViews assigns mGestureCropImageView and mOverlayView, which
        // setImageData uses, and sets mCropType, which setInitialState reads.
        setupViews(intent);
        setImageData(intent);
        setInitialState();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isButterKnifeEnable() {
        return true;
    }

    @Override
    public Object onContentViewBind(ViewGroup parent, Bundle savedInstanceState) {
        return R.layout.media_activity_image_crop;
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

        // Cancels image animations still in progress, such as the wrap-to-bounds animation, once
        // the screen is no longer visible.
        if (mGestureCropImageView != null) {
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the second rotate pass started from cropAndSaveImage. RESULT_OK
        // forwards its data as this activity's result and 1021 forwards a delete, and both finish.
        // Any other outcome, such as the cancel code, leaves this screen open for another try.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 3 && resultCode == 1021) {
            setResult(1021);
            finish();
        }
    }

    @OnClick(R2.id.tv_complete)
    public void onClickOk(View v) {
        cropAndSaveImage();
    }

    @OnClick(R2.id.tv_cancel)
    public void onClickCancel(View v) {
        setResultCancel();
        // The cancel code is set before leaving, so the caller does not get the default result.
        onBackPressedSupport();
    }

    @OnClick(R2.id.iv_rotate)
    public void onClickRotate(View v) {
        // A slight 1.01 scale around the view centre is applied before the 90 degree turn.
        // setImageToWrapCropBounds then moves and scales the rotated image so it covers the crop
        // frame again.
        mGestureCropImageView.postScale(1.01f, mGestureCropImageView.getWidth() / 2.0f, mGestureCropImageView.getHeight() / 2.0f);
        mGestureCropImageView.postRotate(90);
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    @OnClick(R2.id.iv_delete)
    public void onClickDelete(View v) {
        setResultDelete();
        finish();
    }

    @SuppressWarnings("ConstantConditions")
    private void setImageData(@NonNull Intent intent) {
        // Both uris are required, and if either is missing the activity ends with an error result.
        // The input uri is kept for the KEY_ORIGINAL result extra.
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        mOriginalUri = inputUri;
        // Options, including the target aspect ratio and the result size limits, are applied
        // before setImageUri starts loading.
        processOptions(intent);

        if (inputUri != null && outputUri != null) {
            try {
                // Any exception from starting the load becomes an error result, and the activity
                // ends.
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

    private void processOptions(@NonNull Intent intent) {

        // Bitmap compression options
        String compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        // An absent or empty name keeps JPEG. A name that matches no CompressFormat constant makes
        // valueOf throw IllegalArgumentException.
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        // Gestures options
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        // When an extra is absent, the maximum scale multiplier defaults to 10 and the
        // wrap-to-bounds animation to 500 ms.
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));


        // Freestyle crop is on unless the caller passes false, so by default the user can drag the
        // crop frame's edges.
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", true));

        // Colours default to the constants above. The frame and grid strokes default to 1dp,
        // converted to pixels by Utils.dip2px, and the grid defaults to 2 rows by 2 columns.
        mOverlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", Color.parseColor(COLOR_DEFAULT_DIMMED)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", Color.parseColor(COLOR_DEFAULT_CROP_FRAME)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", Utils.dip2px(CROP_DEFAULT_FRAME_STOKE_WIDTH)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", Color.parseColor(COLOR_DEFAULT_CROP_GRID)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", Utils.dip2px(CROP_DEFAULT_FRAME_STOKE_WIDTH)));


        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0);

        int aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        // Explicit X and Y extras win: 4 and 3, for example, give 4 / 3 = 1.333. Failing that, the
        // AspectRatio list entry at the default-selected index is used if the index is below the
        // list size. Otherwise the image keeps its own ratio.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(GestureCropImageView.SOURCE_IMAGE_ASPECT_RATIO);
        }

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Size limits apply only when both values are positive. A zero or missing value for either
        // leaves both unset.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
        // Each tap flips between 0.75 (3:4) and 1.333 (4:3) and swaps the icon. isShu starts true,
        // so the first tap selects 4:3, and it keeps its value across onNewIntent. The ratio is
        // set on the overlay only, while setResultUri reports mGestureCropImageView's target
        // ratio.
        tv_as.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!isShu) {
                    tv_as.setImageResource(R.drawable.icon_ratio_2);
                    mOverlayView.setTargetAspectRatio(0.75f);
                    isShu = true;
                } else {
                    tv_as.setImageResource(R.drawable.icon_ratio_1);
                    mOverlayView.setTargetAspectRatio(1.3333333333f);
                    isShu = false;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupViews(@NonNull Intent intent) {
        initiateRootViews();

        mCropType = intent.getIntExtra(KEY_CROP_TYPE, TYPE_CROP_ROTATE);
        // Only TYPE_ROTATE or an unknown value reaches default, which shows the rotate button and,
        // if KEY_DELETE_ENABLE is set, the delete button. Both crop types hide these buttons as
        // INVISIBLE, so they keep their layout space.
        switch (mCropType) {
            default:
                mIvRotate.setVisibility(View.VISIBLE);
                if (intent.getBooleanExtra(KEY_DELETE_ENABLE, false)) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
                break;
            case TYPE_CROP:
            case TYPE_CROP_ROTATE:
                mIvRotate.setVisibility(View.INVISIBLE);
                mIvDelete.setVisibility(View.INVISIBLE);
                break;
        }

        if (intent.getBooleanExtra(KEY_ROTATE_ENABLE, false)) {
            tv_as.setVisibility(View.VISIBLE);
        } else {
            tv_as.setVisibility(View.GONE);
        }
    }

    private void initiateRootViews() {
        // These views come from the UCropView and must be fetched before processOptions or any
        // listener uses them.
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    private void setInitialState() {
        setAllowedGestures();
    }

    private void setAllowedGestures() {
        // Matches setupViews: the two crop types allow scaling but no rotation gesture, and every
        // other value allows rotation but no scaling.
        switch (mCropType) {
            case TYPE_CROP:
            case TYPE_CROP_ROTATE:
                mGestureCropImageView.setScaleEnabled(true);
                mGestureCropImageView.setRotateEnabled(false);
                break;
            default:
                mGestureCropImageView.setScaleEnabled(false);
                mGestureCropImageView.setRotateEnabled(true);
        }

    }

    protected void cropAndSaveImage() {
        // A clickable blocking view takes touches while the crop is saved. The success callback
        // undoes this, while a failure finishes the activity instead.
        mBlockingView.setClickable(true);
        mBlockingProgress.setVisibility(View.VISIBLE);
        supportInvalidateOptionsMenu();

        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                // TYPE_CROP and TYPE_ROTATE return the result right away. TYPE_CROP_ROTATE sends
                // the cropped image to a second rotate pass under request code 3, and this
                // activity stays open until onActivityResult forwards that pass's result.
                if (mCropType == TYPE_CROP || mCropType == TYPE_ROTATE) {
                    setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(),
                            imageWidth, imageHeight);
                    finish();
                } else {
                    UCropUtil.startUCropForRotate(CropImageActivity.this, resultUri, 3, 1, 1, getIntent().getBooleanExtra(KEY_DELETE_ENABLE,false));
                }
                mBlockingView.setClickable(false);
                mBlockingProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                setResultError(t);
                finish();
            }
        });
    }

    protected void setResultUri(Uri uri, float resultAspectRatio, int imageWidth, int imageHeight) {
        // Besides the uCrop output uri, ratio and size extras, KEY_ORIGINAL carries the uri the
        // screen was opened with.
        setResult(RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra(KEY_ORIGINAL, mOriginalUri));
    }

    /**
     * Result codes used here are UCrop.RESULT_ERROR (96) for an error, 1022 for cancel and 1021 for delete.
     */
    protected void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    protected void setResultCancel() {
        setResult(1022, new Intent());
    }

    protected void setResultDelete() {
        setResult(1021, new Intent());
    }

    /**
     * 处理新的意图
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same three steps as onCreate run in the same order for the new intent (the served
        // uCrop 2.2.0 has no resetCropImageView; setImageData replaces the image).
        setupViews(intent);
        setImageData(intent);
        setInitialState();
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
