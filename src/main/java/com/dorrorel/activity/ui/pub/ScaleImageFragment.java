/*
 * Shows one zoomable image page, loading it with Fresco into a PhotoDraweeView and reporting load,
 * tap, selection and long press to a listener. The newInstance arguments supply a position, a URL
 * and a Parcelable payload. When that payload is a CarImageModel, onCreateView builds the
 * original-image URL and decides whether the button that switches to it is shown. Every load goes
 * through lazyLaodImg, which swaps in the original URL if it is already cached, shows the spinner
 * and installs a controller whose callbacks either hide the spinner or show the failure layout.
 * onSupportVisible, the tap handler and retries read the visibility of those two views to tell
 * loading, failed and loaded apart. Pressing the original-image button reloads with that URL and
 * drives a timer-based progress bar until the image is set.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.data.entity.CarImageModel;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import me.relex.photodraweeview.PhotoDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the payload type passed back unchanged in each listener callback; only a CarImageModel
 * payload turns on the original-image features.
 */
public class ScaleImageFragment<T extends Parcelable> extends LazyFragment {
    private static final String TAG = "ScaleImageFragment";

    /**
     * Argument keys used by both factories; onCreate reads back position, URL and data.
     */
    protected static final String KEY_POSITION = "position";
    protected static final String KEY_URL = "url";
    protected static final String KEY_TITLE = "title";
    protected static final String KEY_DATA = "data";

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.comp.db.R.id.sdv)
    PhotoDraweeView mSdv;
    @BindView(R.id.progress_bar)
    protected ProgressBar mProgressBar;
    @BindView(com.dorrorel.data.R.id.layout_failure)
    protected View mLayoutFailure;
    @BindView(R.id.high_resolution)
    protected TextView highResolution;
    @BindView(R.id.progress_horizontal)
    protected ProgressBar progressHorizontalBar;
    @BindView(R.id.pro_txt)
    protected TextView proTxt;


    /**
     * Set in onAttach from the parent fragment or the activity, replaceable through setListener
     * and cleared in onDetach, so every callback site checks it for null.
     */
    private Listener<T> mListener;

    private int mPosition;
    /**
     * URL currently shown; it starts as the argument (an empty string if the key is absent) and
     * becomes rawUrl once the original is chosen or found in the cache.
     */
    private String mUrl;
    public T mData;

    /**
     * Original-image URL, built only for a CarImageModel payload; otherwise it stays null, the
     * cache lookup in lazyLaodImg is skipped and lazyLoad(String) acts as a plain reload.
     */
    private String rawUrl;

    /**
     * Puts position, URL and data into the arguments bundle so they survive re-creation of the
     * fragment; onCreate reads them back.
     */
    public static <T extends Parcelable> ScaleImageFragment<T> newInstance(int position, String url, T data) {
        ScaleImageFragment<T> fragment = new ScaleImageFragment<>();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putString(KEY_URL, url);
        args.putParcelable(KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the three-argument factory, but also stores title under KEY_TITLE.
     */
    public static <T extends Parcelable> ScaleImageFragment<T> newInstance(int position, String title, String url, T data) {
        ScaleImageFragment<T> fragment = new ScaleImageFragment<>();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        args.putParcelable(KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    public ScaleImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            mPosition = arguments.getInt(KEY_POSITION);
            mUrl = arguments.getString(KEY_URL, "");
            mData = arguments.getParcelable(KEY_DATA);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the host activity; if neither implements
        // Listener, mListener stays null until setListener is called.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ScaleImageFragment.Listener) {
            mListener = (Listener<T>) parentFragment;
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof ScaleImageFragment.Listener) {
                mListener = (Listener<T>) activity;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.ScaleImageFragment", container);
        View contentView = setContentView(R.layout.fragment_scale_image, inflater, container);
        // A payload already marked as viewing the original loads rawUrl at once and hides the
        // button; otherwise the button shows only when an original image name exists, with the
        // size added to its label when known.
        if (mData instanceof CarImageModel) {
            CarImageModel carImageModel = (CarImageModel) mData;
            rawUrl = carImageModel.getPrefix() + carImageModel.getImageOriginal();
            if (carImageModel.getLookRwa()) {
                mUrl = rawUrl;
                highResolution.setVisibility(View.INVISIBLE);
            } else {
                // A missing original image name hides the button.
                if (carImageModel.getImageOriginal() != null) {
                    highResolution.setVisibility(View.VISIBLE);
                    if (carImageModel.getImageSize() != null) {
                        highResolution.setText("查看原图 " + carImageModel.getImageSize());
                    }
                } else {
                    highResolution.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            highResolution.setVisibility(View.INVISIBLE);
        }
        // Resumes Fresco's pipeline before the first request, since a paused pipeline holds back
        // submitted requests; loading starts here rather than waiting for visibility.
        Fresco.getImagePipeline().resume();
        lazyLoad();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.ScaleImageFragment");
        return contentView;
    }

    @OnLongClick(R.id.sdv)
    boolean onLongClick() {
        PicLongClickEvent.post();
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Selection is reported every time the page becomes visible. A visible failure layout then
        // triggers a reload, while a hidden spinner means the image has already loaded, so success
        // is reported again. While the image is still loading, nothing more happens here because
        // the controller callback reports success.
        if (null != mListener) {
            mListener.onSelected(mSdv, mData, mPosition);
        }

        if (mLayoutFailure.getVisibility() == View.VISIBLE) {
            lazyLoad();
        } else if (mProgressBar.getVisibility() != View.VISIBLE) {
            if (null != mListener) {
                mListener.onImageLoadSuccess(mSdv, mUrl, mData, mPosition);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resets the zoom to 1 so that a new configuration does not keep a scale chosen for the
        // old layout.
        if (mSdv != null) {
            mSdv.setScale(1);
        }
    }

    @Override
    protected void lazyLoad() {
        lazyLaodImg(null);
    }

    /**
     * Passing a URL marks the load as the original-image load, which later hides the horizontal
     * progress and sets isOk.
     */
    private void lazyLoad(String url) {
        lazyLaodImg(url);
    }

    private void lazyLaodImg(String url) {
        Boolean isRawUrl = false;
        if (url != null) {
            mUrl = url;
            isRawUrl = true;
        }
        if (rawUrl != null) {
            // Prefer the original image once it is already in the disk cache
            boolean isRawInMentory = Fresco.getImagePipelineFactory().getMainBufferedDiskCache().containsSync(new SimpleCacheKey(rawUrl));
            // Falls back to the main file cache only when the buffered disk cache has no entry for
            // the key.
            if (!isRawInMentory) {
                isRawInMentory = Fresco.getImagePipelineFactory().getMainFileCache().hasKey(new SimpleCacheKey(rawUrl));
            }
            // A cache hit switches mUrl to rawUrl and removes the button from the layout (GONE
            // rather than INVISIBLE), even on a plain reload.
            if (isRawInMentory) {
                highResolution.setVisibility(View.GONE);
                mUrl = rawUrl;
            }
        }

        // A visible spinner with a hidden failure layout is the loading state that the tap handler
        // and onSupportVisible check.
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutFailure.setVisibility(View.INVISIBLE);

        Uri uri;
        // Anything not starting with "http" or "res" is treated as a local path: "/sdcard/a.jpg"
        // becomes a file URI, while https and res addresses are parsed as given. An empty mUrl
        // takes the file branch.
        if (!mUrl.startsWith("http") && !mUrl.startsWith("res")) {
            uri = UriUtil.getUriForFile(new File(mUrl));
        } else {
            uri = Uri.parse(mUrl);
        }

        // Asks for the image to be resized toward a square one screen wide, for example 1080x1080
        // on a screen 1080 pixels wide, with 3000 as the third ResizeOptions argument.
        int displayWidth = ContextExtensionKt.getScreenWidth(getContext());
        ResizeOptions scaleOptions = new ResizeOptions(displayWidth, displayWidth, 3000);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotate())// 旋转
                .setResizeOptions(scaleOptions)// 指定拉伸
                .build();

        // Copied into a new local because the anonymous listener can capture only an effectively
        // final variable, and isRawUrl is reassigned above.
        Boolean finalIsRaw = isRawUrl;
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // The subclass hook runs first; the view is then sized to the real image
                        // dimensions so the zoom bounds match the picture.
                        ScaleImageFragment.this.onFinalImageSet(id, imageInfo, anim);
                        if (imageInfo != null && mSdv != null) {
                            mSdv.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                        mProgressBar.setVisibility(View.INVISIBLE);
                        mLayoutFailure.setVisibility(View.INVISIBLE);
                        // Only the original-image load clears the progress bar and text and sets
                        // isOk, which lets the timer move past 99.
                        if (finalIsRaw) {
                            progressHorizontalBar.setVisibility(View.INVISIBLE);
                            proTxt.setVisibility(View.INVISIBLE);
                            isOk = true;
                        }
                        if (null != mListener) {
                            mListener.onImageLoadSuccess(mSdv, mUrl, mData, mPosition);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Shows the failure layout, which is clickable to retry and also makes
                        // onSupportVisible reload.
                        ScaleImageFragment.this.onFailure(id, throwable);

                        mProgressBar.setVisibility(View.INVISIBLE);
                        mLayoutFailure.setVisibility(View.VISIBLE);
                    }
                })
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();

        mSdv.setController(controller);

        // A tap is reported only in the loaded state, when neither the spinner nor the failure
        // layout is visible.
        mSdv.setOnViewTapListener((view, x, y) -> {
            if (null != mListener && !isViewVisible(mProgressBar) && !isViewVisible(mLayoutFailure)) {
                mListener.onImageClick(mSdv, mData, mPosition);
            }
        });

        setInitialized();
    }

    /**
     * Empty hooks for subclasses, called before this class's own handling in the controller
     * listener.
     */
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
    }

    public void onFailure(String id, Throwable throwable) {
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        lazyLoad();
    }

    /**
     * Shared with the timer task: isOk becomes true when the original image is set, and num is the
     * progress value, starting at 1.
     */
    Boolean isOk = false;
    Integer num = 1;
    private Timer timer;

    @OnClick(R.id.high_resolution)
    public void loadRawImg(View view) {
        if (mData instanceof CarImageModel) {
            CarImageModel carImageModel = (CarImageModel) mData;
            carImageModel.setLookRwa(true);
        }
        highResolution.setVisibility(View.INVISIBLE);
        progressHorizontalBar.setVisibility(View.VISIBLE);
        proTxt.setVisibility(View.VISIBLE);
        lazyLoad(rawUrl);
        timer = new Timer();
        // Simulated progress: holds at 99% until the original image has been set
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // With no activity attached there is nothing to post to, so the task cancels its
                // own timer.
                if (getActivity() == null) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (num >= 99 && !isOk) {
                            return;
                        }
                        if (num == 100) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            if (progressHorizontalBar != null && proTxt != null) {
                                progressHorizontalBar.setProgress(num++);
                                proTxt.setText(num + "%");
                            }
                        }
                    }
                });
            }
        };
        // After a 100 ms delay the task runs every 10 ms and posts to the UI thread. With num 1 it
        // sets progress 1 and shows "2%". At num 99 it waits while isOk is false; once isOk is
        // true it sets progress 99 and shows "100%", and the next tick sees num 100 and cancels.
        timer.schedule(task, 100, 10);
    }


    /**
     * Replaces whatever onAttach found; onDetach still clears it.
     */
    public void setListener(Listener<T> listener) {
        mListener = listener;
    }

    /**
     * Each callback receives the drawee view, the payload and the page position;
     * onImageLoadSuccess can fire more than once for one load because onSupportVisible repeats it.
     */
    public interface Listener<T> {
        void onImageLoadSuccess(View view, String url, T data, int position);

        void onImageClick(View view, T data, int position);

        void onSelected(View view, T data, int position);
    }

    /**
     * A null view counts as not visible.
     */
    private boolean isViewVisible(View view) {
        return null != view && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        // Stops the progress timer; nothing in this class restarts it on resume.
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }


    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.ScaleImageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.ScaleImageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.ScaleImageFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.ScaleImageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Empty event type; posting one lets any EventBus subscriber react to a long press on an
     * image.
     */
    public static class PicLongClickEvent {
        public static void post() {
            EventBus.getDefault().post(new PicLongClickEvent());
        }
    }
}
