/*
 * Shows one media file in a zoomable image view inside the preview pager and reports its state to
 * a listener. A page is created through newInstance, whose arguments carry the position, the file
 * path and a data item; onCreate reads them back. Each time the page becomes visible it reports
 * selection, then either repeats the earlier success report or loads the file through Fresco. A
 * successful load enables tap forwarding. A failed load shows a failure view, and clicking that
 * view loads the file again.
 */
package com.dorrorel.lib.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.core.app.AbsSupportFragment;
import com.dorrorel.lib.R;
import com.dorrorel.lib.R2;
import com.dorrorel.lib.media.utils.Utils;

import java.io.File;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class MediaBoxPreviewItemFragment<T extends Parcelable> extends AbsSupportFragment {
  @BindView(R2.id.sdv)          PhotoDraweeView mSdv;
  @BindView(R2.id.layout_failure) protected View          mLayoutFailure;
  @BindView(R2.id.progress_bar) protected ProgressBar     mProgressBar;
  /**
   * This page's data item, passed back unchanged in every listener call.
   */
  public              T    mData;
  private             int  mPosition;
  private             String  mPath;
  protected          static final String KEY_POSITION = "position";
  protected final static String KEY_PATH = "path";
  protected final static String KEY_DATA = "data";
  /**
   * Set by the load callbacks and true only after a final image was set; it gates both the tap
   * callback and the skipping of reloads.
   */
  private                     boolean               isSuccess;
  /**
   * Resolved in onAttach and cleared in onDetach, so it is null while detached, and every call
   * checks for that.
   */
  private             Listener<T> mListener;

  public static <T extends Parcelable> MediaBoxPreviewItemFragment<T> newInstance(int position,
      String path, T data) {
    MediaBoxPreviewItemFragment<T> fragment = new MediaBoxPreviewItemFragment<>();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_POSITION, position);
    bundle.putString(KEY_PATH, path);

    // The data item travels through the arguments Bundle, which is why T must be Parcelable.
    bundle.putParcelable(KEY_DATA, data);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setSwipeBackEnable(false);

    Bundle bundle = getArguments();
    // Without arguments the fields keep their defaults: position 0, with null path and data.
    if (bundle != null) {
      mPosition = bundle.getInt(KEY_POSITION);
      mPath = bundle.getString(KEY_PATH);
      mData = bundle.getParcelable(KEY_DATA);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    final Fragment parentFragment = getParentFragment();
    // A parent fragment that implements Listener takes priority over the activity; if neither
    // implements it, no callbacks are sent. The cast is unchecked, so the listener's type argument
    // is assumed to match T.
    if (parentFragment instanceof Listener) {
      mListener = (Listener<T>) parentFragment;
    } else {
      final FragmentActivity activity = getActivity();
      if (activity instanceof Listener) {
        mListener = (Listener<T>) activity;
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public boolean isButterKnifeEnable() {
    return true;
  }

  @Override
  public Object onContentViewBind(ViewGroup parent, Bundle savedInstanceState) {
    return R.layout.media_fragment_scale_image;
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    if (mListener != null) {
      mListener.onSelected(mSdv, mData, mPosition);
    }
    // After one success, a revisit repeats the success report without reloading; otherwise,
    // including after a failure, the image is requested again.
    if (isSuccess) {
      if (mListener != null) {
        mListener.onImageLoadSuccess(mSdv, mPath, mData, mPosition);
      }
      return;
    }
    loadImage();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (mSdv != null) {
      // Zoom is reset to 1 when the configuration changes, for example on rotation.
      mSdv.setScale(1);
    }
  }

  private void loadImage() {
    mProgressBar.setVisibility(View.VISIBLE);

    mLayoutFailure.setVisibility(View.INVISIBLE);

    // mPath is treated as a local file; decoding is capped at the screen size and rotated
    // according to the file's orientation data.
    Uri uri = UriUtil.getUriForFile(new File(mPath));
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
        .setRotationOptions(RotationOptions.autoRotate())
        .setResizeOptions(new ResizeOptions(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext())))
        .build();
    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
        .setControllerListener(new BaseControllerListener<ImageInfo>() {
          @Override
          public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            if (imageInfo != null && mSdv != null) {
              // The view receives the decoded width and height so that zooming works on the real
              // image size.
              mSdv.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
            mProgressBar.setVisibility(View.INVISIBLE);

            mLayoutFailure.setVisibility(View.INVISIBLE);

            if (mListener != null) {
              mListener.onImageLoadSuccess(mSdv, mPath, mData, mPosition);
            }
            isSuccess = true;
          }

          @Override
          public void onFailure(String id, Throwable throwable) {
            mProgressBar.setVisibility(View.INVISIBLE);

            mLayoutFailure.setVisibility(View.VISIBLE);

            isSuccess = false;
          }
        })
        .setImageRequest(request)
        .setAutoPlayAnimations(true)
        .build();
    mSdv.setController(controller);

    // Taps are forwarded only after a successful load, so tapping a page that is still loading or
    // has failed does nothing.
    mSdv.setOnViewTapListener(new OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        if (mListener != null && isSuccess) {
          mListener.onImageClick(mSdv, mData, mPosition);
        }
      }
    });
  }

  /**
   * Bound to the failure layout's click, so tapping the failure view loads the image again.
   */
  @OnClick(R2.id.layout_failure) public void retry(View view) {
    loadImage();
  }

  /**
   * Callbacks a host implements to learn which page is shown, when its image has loaded, and when
   * it was tapped.
   */
  public interface Listener<T> {
    void onSelected(View view, T data, int position);
    void onImageLoadSuccess(View view, String url, T data, int position);
    void onImageClick(View view, T data, int position);
  }
}
