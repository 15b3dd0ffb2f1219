/*
 * Shows an input bitmap in a GL filter view with one filter applied, lets the user compare it with
 * the original, switch filters and then produce a result. loadView creates the image shower from
 * the subclass's surface view; viewDidLoad then feeds it the image and any preset parameters.
 * Filter switches run changeFilter on a worker thread and post back to the main looper to dismiss
 * the wait hub and notify the subclass. On completion, the current parameters are either returned
 * alone or re-applied to the full original image off screen before the save step.
 */
package org.lasque.tusdkpulse.modules.components.filter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tusdk.pulse.Engine;
import com.tusdk.pulse.filter.FilterDisplayView;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.api.TuImageShower;
import org.lasque.tusdkpulse.cx.api.impl.TuImageShowerImpl;
import org.lasque.tusdkpulse.impl.activity.TuImageResultFragment;
import org.lasque.tusdkpulse.modules.components.ComponentErrorType;

/**
 * SDK组件 基础 功能组件 [input:Bitmap] [output:Bitmap]
 *
 */
public abstract class TuEditFilterFragmentBase extends TuImageResultFragment
{
  private static final String TAG = "TuEditFilterFragmentBase";

  /**
   * Current filter parameters, read by the touch handler and the completion step, and replaced by
   * whatever changeFilter returns, including from the worker thread in asyncProcessingFilter.
   */
  private SelesParameters mFilterParams;

  /**
   * 当前处理滤镜
   * 
   * @return
   */
  public SelesParameters getFilterParams()
  {
    return mFilterParams;
  }


  public void setFilterParams(SelesParameters mFilterParams)
  {
    this.mFilterParams = mFilterParams;
  }

  /**
   * 设置显示区域的背景色
   * 
   * @param color
   */
  protected void setDisplayBackgroundColor(int color)
  {
    // The shower exists only between a successful initSurfaceView and onDestroyView, so calls
    // outside that window do nothing.
    if (mImageShower != null) mImageShower.setBackgroundColor(color);
  }


  /** 处理过一次图片设置 */
  private boolean firstSetImage = true;

  /**
   * Null until loadView finds a surface view and again after onDestroyView, which is why most
   * methods check it first.
   */
  protected TuImageShower mImageShower;


  /**
   * Activity Create View
   * 
   * @param container ViewGroup
   */
  @Override
  protected void loadView(ViewGroup container)
  {
    // The subclass supplies the view; a null result is logged in initSurfaceView and leaves no
    // shower, so later image and filter steps are skipped.
    FilterDisplayView surfaceView = getSurfaceView();
    initSurfaceView(surfaceView);
  }

  /**
   * Activity Destroy
   */
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    if (mImageShower == null) return;
    // Destroyed and then cleared so that onResume and the filter methods see null and skip any
    // later work.
    mImageShower.destroy();
    mImageShower = null;
  }

  /** 初始化显示的GLSurfaceView */
  private final void initSurfaceView(FilterDisplayView surfaceView)
  {
    // Repeated loadView calls keep the first shower instead of binding a second one to the view.
    if (mImageShower != null) return;

    if (surfaceView == null)
    {
      TLog.e("%s initSurfaceView can not find GLSurfaceView", TAG);
      return;
    }

    // The view must share the engine's main GL context before it is wrapped by the shower.
    surfaceView.init(Engine.getInstance().getMainGLContext());

    TLog.e("initSurfaceView");

    mImageShower = new TuImageShowerImpl(surfaceView);
    mImageShower.requestInit();
    // The touch listener is attached only once a shower exists, because its handlers drive the
    // shower.
    surfaceView.setOnTouchListener(mOnTouchListener);
  }



  /**
   * View Did Load
   * 
   * @param container
   */
  @Override
  protected void viewDidLoad(ViewGroup container)
  {
    // With no input image, the error is reported and the view stays empty; no filter is applied.
    if (getImage() == null)
    {
      notifyError(null, ComponentErrorType.TypeInputImageEmpty);
      TLog.e("Can not find input image.");
      return;
    }

    // TuImageShower 如果为空，则终止继续执行
    if (mImageShower == null) return;

    mImageShower.setImage(getImage(), ImageOrientation.Up);

    // 如果存在指定的滤镜名称
    if (mFilterParams != null)
    {
      // The returned parameters replace the preset, so later touches and the result use the ones
      // the shower actually applied.
      mFilterParams = mImageShower.changeFilter(mFilterParams.getCode(), mFilterParams);
    }

    // delay call client that filter apply complete.
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        // Posted with a 1 ms delay on this thread's handler, so the subclass is told only after
        // viewDidLoad has returned.
        notifyFilterConfigView();
      }
    }, 1L);
  }

  @Override
  public void onResume()
  {
    // Re-rendering synchronously on resume redraws the current image and filter in the display
    // view.
    super.onResume();

    // 重新绘制
    if (mImageShower != null) mImageShower.requestRenderSync();
  }

  /**
   * Get Display GLSurfaceView
   *
   * @return
   */
  protected abstract FilterDisplayView getSurfaceView();

  /**
   * 获取需要等比缩放的图片浮层
   * 
   * @return
   */
  public abstract RelativeLayout getImageWrapView();

  /** 是否只返回生成的滤镜 */
  public abstract boolean isOnlyReturnFilter();

  /** 触摸事件 */
  private View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
  {
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
      // Returning false for missing image or parameters, or for multi-touch, leaves the event
      // unconsumed.
      if (getImage() == null || mFilterParams == null || event.getPointerCount() > 1) return false;

      switch (event.getAction())
      {
        // 按下
        case MotionEvent.ACTION_DOWN:
          // Press shows the unfiltered image; move keeps that state, and any other action, such as
          // up or cancel, restores the effect.
          showOrigin();
          break;
        case MotionEvent.ACTION_MOVE:
          break;
        default:
          showEffects();
          break;
      }
      return true;
    }
  };

  /**
   * 显示原图
   */
  public void showOrigin()
  {
    // Disabling the filter by its model leaves the parameters themselves unchanged, so showEffects
    // can turn the same filter back on.
    mImageShower.setFilterDisable(mFilterParams.getModel(), true);
  }

  /**
   * 显示效果
   */
  public void showEffects()
  {
    mImageShower.setFilterDisable(mFilterParams.getModel(), false);
  }

  /**
   * 选择了滤镜类型
   *
   * @param code
   * @return
   */
  protected boolean handleSwitchFilter(final String code)
  {
    // Returns false without starting work for a null code, no shower, or a code equal to the
    // current one ignoring case, e.g. "abc" vs "ABC".
    if (code == null || mImageShower == null) return false;
    // 与当前滤镜相同，忽略事件
    if (mFilterParams != null && code.equalsIgnoreCase(mFilterParams.getCode())) return false;

    // 显示等待提示
    hubStatus(TuSdkContext.getString("lsq_edit_filter_processing"));

    // The filter change runs off the UI thread while the wait hub is shown.
    new Thread()
    {
      @Override
      public void run()
      {
        asyncProcessingFilter(code);
      }
    }.start();

    return true;
  }

  /**
   * 异步处理滤镜
   *
   * @param code
   */
  protected void asyncProcessingFilter(String code)
  {
    if (mImageShower == null) return;

    // A switch always builds fresh Filter-model parameters, so settings from the previous filter
    // are not carried over.
    SelesParameters params = new SelesParameters(code, SelesParameters.FilterModel.Filter);
    mFilterParams = mImageShower.changeFilter(code, params);

    // Posted to the main looper because dismissing the hub and refreshing the config view are UI
    // work.
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      @Override
      public void run()
      {
       processedFilter();
      }
    });
  }

  /** 切换滤镜 */
  protected void processedFilter()
  {
    // 隐藏等待提示
    hubDismiss();

    notifyFilterConfigView();
  }

  /**
   * 处理完成后动作
   */
  protected void handleCompleteButton()
  {
    final TuSdkResult result = new TuSdkResult();

    // The result starts with only the current parameters; the image is added later on the worker
    // thread.
    result.params = getFilterParams();

    hubStatus(TuSdkContext.getString("lsq_edit_processing"));

    new Thread()
    {
      @Override
      public void run()
      {
        asyncEditWithResult(result);
      }
    }.start();
  }

  /**
   * 处理获取的原始图片
   *
   * @param result
   */
  protected void asyncEditWithResult(TuSdkResult result)
  {
    // When only the filter is wanted, no image is loaded or rendered and the parameters go
    // straight back to the UI thread.
    if (isOnlyReturnFilter())
    {
      // 返回主线程处理 回调滤镜参数
      backUIThreadNotifyProcessing(result);
      return;
    }

    // 设置原始图片
    loadOrginImage(result);

    // Rendering needs both parameters and a loaded original; otherwise the result passes on
    // unchanged.
    if (result.params != null && result.image != null)
    {
      TuSdkSize size = TuSdkSize.create(result.image);
      // The image is scaled by the size's limitScale before filtering, and the filtered bitmap is
      // taken from the first element of filterImage's result.
      float limitScale = size.limitScale();
      result.image = BitmapHelper.imageScale(result.image, limitScale);
      // 生成纯图片
      result.image = (Bitmap) TuImageShowerImpl.filterImage(
              result.params.getCode(), result.image, result.params).first;
      // 释放滤镜内存
      TuImageShowerImpl.releaseFilterPipe();
    }

    // 处理图像，需要时保存
    asyncProcessingIfNeedSave(result);
  }

  /**
   * 滤镜配置 数据加载完成事件
   */
  public abstract void notifyFilterConfigView();
}
