/*
 * Wires the camera fragment's layout to its fields and click handlers. The constructor finds each
 * view in the given root, storing typed views on the fragment. Five clickable views also get a
 * debounced listener, each wrapping its fragment method in NBS click instrumentation, and are kept
 * in private fields. unbind must run once: it nulls every fragment view field, then removes those
 * five listeners.
 */
package com.dorrorel.activity.ui.articlecamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class ArticleCameraFragment_ViewBinding implements Unbinder {
  private ArticleCameraFragment target;

  /**
   * The five view fields keep the clickable views so unbind can detach their listeners; the back
   * button has no fragment field, so this is its only reference.
   */
  private View view2202;

  private View view2201;

  private View view2203;

  private View view2204;

  private View view2205;

  public ArticleCameraFragment_ViewBinding(final ArticleCameraFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view so it can be cast to a field type and also given
    // a listener.
    View view;
    target.mCameralayout = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mCameralayout'", FrameLayout.class);
    // findRequiredView fetches the untyped view, and castView then checks it against ImageView,
    // each naming the field or method in its error message.
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'mIvFlashlight' and method 'clickFlashlight'");
    target.mIvFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'mIvFlashlight'", ImageView.class);
    view2202 = view;
    // A DebouncingOnClickListener ignores later clicks on any debounced view until the main thread
    // re-enables them after this one, so double taps do not run clickFlashlight twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and Exit bracket the fragment call so instrumentation times exactly this handler.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickFlashlight();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_img, "field 'mIvShowImg' and method 'clickMapStorage'");
    target.mIvShowImg = Utils.castView(view, R.id.iv_show_img, "field 'mIvShowImg'", SimpleDraweeView.class);
    view2201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // Tapping the image preview calls clickMapStorage, not a method named after the view.
        target.clickMapStorage();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCameraPreviewContainer = Utils.findRequiredViewAsType(source, R.id.camera_preview_container, "field 'mCameraPreviewContainer'", RelativeLayout.class);
    target.mTouchLayout = Utils.findRequiredViewAsType(source, R.id.rl_touch, "field 'mTouchLayout'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLinearLayout'", RelativeLayout.class);
    target.mCameraCar = Utils.findRequiredViewAsType(source, R.id.camera_car, "field 'mCameraCar'", TextView.class);
    target.mCameraRichScan = Utils.findRequiredViewAsType(source, R.id.camera_rich_scan, "field 'mCameraRichScan'", TextView.class);
    target.mCameraCover = Utils.findRequiredViewAsType(source, R.id.camera_cover, "field 'mCameraCover'", SimpleDraweeView.class);
    target.mCameraZxingview = Utils.findRequiredViewAsType(source, R.id.camera_zxingview, "field 'mCameraZxingview'", ZXingView.class);
    // The capture button follows the same pattern: typed field, kept view, and a debounced call to
    // clickCapture.
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'mBtnCapture' and method 'clickCapture'");
    target.mBtnCapture = Utils.castView(view, R.id.btn_capture, "field 'mBtnCapture'", ImageView.class);
    view2203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickCapture();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFlZxing = Utils.findRequiredViewAsType(source, R.id.fl_zxing, "field 'mFlZxing'", FrameLayout.class);
    // The scanner flash text view gets its own handler, clickZxingFlashLight, apart from the
    // camera flashlight.
    view = Utils.findRequiredView(source, R.id.tv_zxing_flash_light, "field 'mTvZxingFlashLight' and method 'clickZxingFlashLight'");
    target.mTvZxingFlashLight = Utils.castView(view, R.id.tv_zxing_flash_light, "field 'mTvZxingFlashLight'", TextView.class);
    view2204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickZxingFlashLight();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    // The back icon is bound by method only, so no fragment field is set and unbind only clears
    // its listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'clickBack'");
    view2205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickBack();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleCameraFragment target = this.target;
    // Bindings can be cleared only once; after the first unbind, target is null and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views once its layout is gone.
    target.mCameralayout = null;
    target.mIvFlashlight = null;
    target.mIvShowImg = null;
    target.mCameraPreviewContainer = null;
    target.mTouchLayout = null;
    target.mLinearLayout = null;
    target.mCameraCar = null;
    target.mCameraRichScan = null;
    target.mCameraCover = null;
    target.mCameraZxingview = null;
    target.mBtnCapture = null;
    target.mFlZxing = null;
    target.mTvZxingFlashLight = null;
    target.mLlLoading = null;

    // Listeners are removed because each one captures the fragment; afterwards the kept views no
    // longer reach it, and the references are dropped.
    view2202.setOnClickListener(null);
    view2202 = null;
    view2201.setOnClickListener(null);
    view2201 = null;
    view2203.setOnClickListener(null);
    view2203 = null;
    view2204.setOnClickListener(null);
    view2204 = null;
    view2205.setOnClickListener(null);
    view2205 = null;
  }
}
