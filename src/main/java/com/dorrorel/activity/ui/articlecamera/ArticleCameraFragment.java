/*
 * Switches one layout between a photo-capture mode and a QR scan mode and routes each scan result
 * one of two ways. showScan decides which block is visible and starts or stops the ZXing camera;
 * the page starts in scan mode only when launched for a result. With the for-result flag a scan
 * goes back to the caller as the activity result and the page closes. Otherwise the loading layer
 * is shown, the presenter's loadUserInfo is called, and the interactor callbacks below hide the
 * loader and open the user info page or show the error.
 */
package com.dorrorel.activity.ui.articlecamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articlecamera.entity.CameraUserInfoResp;
import com.dorrorel.activity.ui.articlecamera.entity.MoveCarScanQrResponse;
import com.dorrorel.activity.ui.articlecamera.userinfo.UserInfoFragment;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;

import nucleus5.factory.RequiresPresenter;

/**
 * 首页拍车/扫一扫页面. 扫码结果: 以 openForResult 打开时带 "qrCode" 返回给调用方,
 * 否则按扫到的用户 id 请求活动用户信息并打开用户信息页.
 */
@RequiresPresenter(ArticleCameraPresenter.class)
public class ArticleCameraFragment extends BaseFragment<ArticleCameraPresenter> implements ArticleCameraInteractor {

    /**
     * Key of the boolean that openForResult sets; open passes an empty bundle, so it reads false.
     */
    private static final String KEY_FOR_RESULT = "for_result";

    @BindView(R.id.camera_preview)
    FrameLayout mCameralayout;
    @BindView(R.id.iv_flashlight)
    ImageView mIvFlashlight;
    @BindView(R.id.iv_show_img)
    SimpleDraweeView mIvShowImg;
    @BindView(R.id.camera_preview_container)
    RelativeLayout mCameraPreviewContainer;
    @BindView(R.id.rl_touch)
    RelativeLayout mTouchLayout;
    @BindView(R.id.ll_container)
    RelativeLayout mLinearLayout;
    @BindView(R.id.camera_car)
    TextView mCameraCar;
    @BindView(R.id.camera_rich_scan)
    TextView mCameraRichScan;
    @BindView(R.id.camera_cover)
    SimpleDraweeView mCameraCover;
    @BindView(R.id.camera_zxingview)
    ZXingView mCameraZxingview;
    @BindView(R.id.btn_capture)
    ImageView mBtnCapture;
    @BindView(R.id.fl_zxing)
    FrameLayout mFlZxing;
    @BindView(R.id.tv_zxing_flash_light)
    TextView mTvZxingFlashLight;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    /**
     * Opens the fragment by class name in the container activity with empty arguments, so a scan
     * leads to a user info lookup rather than a result.
     */
    public static void open(ContextHelper helper) {
        FragmentContainerActivity.open(helper, ArticleCameraFragment.class.getName(), new Bundle(), 1);
    }

    /**
     * The caller later gets RESULT_OK with a "qrCode" extra from onScanQRCodeSuccess under
     * requestCode.
     */
    public static void openForResult(ContextHelper helper, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FOR_RESULT, true);
        FragmentContainerActivity.openForResult(helper, requestCode, ArticleCameraFragment.class.getName(), bundle, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_article_camera, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The car label switches to capture mode, the scan label to scan mode.
        mCameraCar.setOnClickListener(v -> showScan(false));
        mCameraRichScan.setOnClickListener(v -> showScan(true));
        mCameraZxingview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                ArticleCameraFragment.this.onScanQRCodeSuccess(result);
            }

            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }
        });
        // The initial mode follows the launch: the scanner for a result, capture otherwise.
        showScan(isForResult());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop always releases the camera, so it is reopened here only if scan mode was showing.
        if (mFlZxing.getVisibility() == View.VISIBLE) {
            mCameraZxingview.startCamera();
            mCameraZxingview.startSpotAndShowRect();
        }
    }

    @Override
    public void onStop() {
        // Releases the scanner camera whenever the page leaves the screen, in either mode.
        mCameraZxingview.stopCamera();
        super.onStop();
    }

    private boolean isForResult() {
        // Missing arguments count as a normal launch.
        return getArguments() != null && getArguments().getBoolean(KEY_FOR_RESULT);
    }

    /**
     * true shows the ZXing frame and hides the capture preview and capture button; false does the
     * reverse. The selected flags on the two labels mark the active tab. The scanner camera runs
     * only in scan mode; leaving it stops spotting first, then the camera.
     */
    private void showScan(boolean scan) {
        mFlZxing.setVisibility(scan ? View.VISIBLE : View.GONE);
        mCameralayout.setVisibility(scan ? View.GONE : View.VISIBLE);
        mBtnCapture.setVisibility(scan ? View.GONE : View.VISIBLE);
        mCameraCar.setSelected(!scan);
        mCameraRichScan.setSelected(scan);
        if (scan) {
            mCameraZxingview.startCamera();
            mCameraZxingview.startSpotAndShowRect();
        } else {
            mCameraZxingview.stopSpotAndHiddenRect();
            mCameraZxingview.stopCamera();
        }
    }

    /**
     * 扫码得到的内容
     */
    void onScanQRCodeSuccess(String result) {
        // For a result the raw string is returned and the page closes without any lookup.
        if (isForResult()) {
            Intent data = new Intent();
            data.putExtra("qrCode", result);
            getActivity().setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        // The loading layer stays until one of the callbacks below hides it.
        mLlLoading.setVisibility(View.VISIBLE);
        getPresenter().loadUserInfo(result);
    }

    void clickFlashlight() {
        // Toggles only the icon's selected state.
        mIvFlashlight.setSelected(!mIvFlashlight.isSelected());
    }

    void clickMapStorage() {
        // Returns to capture mode, which also stops the scanner camera.
        showScan(false);
    }

    void clickCapture() {
        // Toggles the cover image over the preview.
        mCameraCover.setVisibility(mCameraCover.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void clickZxingFlashLight() {
        mTvZxingFlashLight.setSelected(!mTvZxingFlashLight.isSelected());
    }

    void clickBack() {
        finish();
    }

    @Override
    public void onRefreshSuccess(@NonNull CameraUserInfoResp data) {
        // Hides the loader before passing the response to the user info page.
        mLlLoading.setVisibility(View.GONE);
        UserInfoFragment.open(this, data);
    }

    @Override
    public void onRefreshFailure(@NonNull String msg) {
        mLlLoading.setVisibility(View.GONE);
        // The message shows in a failure snackbar anchored on the root container.
        UIUtils.showFailSnackBar(mLinearLayout, msg);
    }

    @Override
    public void onMoveCarScanQrSuccess(@NonNull MoveCarScanQrResponse data) {
        // Only hides the loading layer.
        mLlLoading.setVisibility(View.GONE);
    }
}
