/*
 * Shows one carousel image, loaded from a URL with Fresco, and reports selection and clicks to a
 * listener along with the item's position and its Parcelable payload. The factory methods pack the
 * inputs into the arguments, and onCreate unpacks them. lazyLoad then builds the image controller
 * and the click handler. The controller listener keeps isLoadSuccess current, and onSupportVisible
 * reads that flag to retry the load until an image has been set. The remaining overrides wrap
 * lifecycle calls with tracing hooks and switch off exposure and page-view reporting for this
 * page.
 */
package com.dorrorel.core.carouselfigure;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ui.R;
import com.dorrorel.core.AbsFragment;

import javax.annotation.Nullable;

public class CarouselFigureFragment<T extends Parcelable> extends AbsFragment {

    /**
     * These keys are shared by the factory methods and onCreate, so a renamed key must change in
     * both places or the value reads back as its default.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_POSITION = "position";
    private static final String KEY_URL = "url";
    private static final String KEY_DATA = "data";
    public NBSTraceUnit _nbs_trace;
    private int mPosition;
    private String mUrl;
    private T mData;
    private SimpleDraweeView mSdv;
    private ICarouselFigureListener<T> mListener;
    /**
     * Starts false and becomes true only when the controller reports a final image. A failure sets
     * it back to false, so the next onSupportVisible loads again.
     */
    private boolean isLoadSuccess;

    /**
     * The values go into the arguments bundle rather than fields, so they are still there when the
     * system recreates the fragment.
     */
    public static <T extends Parcelable> CarouselFigureFragment<T> newInstance(int position, String url, T data) {
        CarouselFigureFragment<T> fragment = new CarouselFigureFragment<>();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putString(KEY_URL, url);
        bundle.putParcelable(KEY_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the shorter overload but also stores a title. onCreate reads back only the position,
     * URL and payload.
     */
    public static <T extends Parcelable> CarouselFigureFragment<T> newInstance(int position, String title, String url, T data) {
        CarouselFigureFragment<T> fragment = new CarouselFigureFragment<>();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        bundle.putParcelable(KEY_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        if(savedInstanceState != null) {
            try {
                // Drops the child-fragment state stored under this key before super.onCreate sees
                // the bundle. Any exception is only printed, so creation carries on.
                savedInstanceState.remove("android:support:fragments");
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt(KEY_POSITION);
            mUrl = bundle.getString(KEY_URL);
            try {
                // If unparcelling throws, mData stays null and the listener later receives null as
                // the payload.
                mData = bundle.getParcelable(KEY_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.core.carouselfigure.CarouselFigureFragment",container);
        // The layout root must be a FrameLayout because of the cast and the setForeground call
        // that adds the ripple overlay. The layout must also contain the sdv view, because
        // lazyLoad dereferences mSdv.
        FrameLayout content = (FrameLayout) setContentView(R.layout.basicui_carousel_figure, inflater, container);
        mSdv = content.findViewById(R.id.sdv);
        content.setForeground(getDrawable(getContext(), R.attr.ripple_image_selector));
        // The first load happens here because this is the earliest point where mSdv is set.
        lazyLoad();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.core.carouselfigure.CarouselFigureFragment");
        return content;
    }

    /**
     * Control Load Success
     */
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        // Called from the controller listener built in lazyLoad. Callers can also invoke it to
        // mark the image as loaded.
        isLoadSuccess = true;
    }


    /**
     * Control Load Success
     */
    public void onFailure(String id, Throwable throwable) {
        isLoadSuccess = false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The listener is told about the selection on every visibility, with the image view, the
        // payload and the position. A reload happens only if the last attempt did not end in a
        // final image.
        if (mListener != null) mListener.onSelected(mSdv, mData, mPosition);
        if (!isLoadSuccess) lazyLoad();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads again here as well. Each call simply replaces the controller, so repeated loads
        // are harmless apart from the extra request.
        lazyLoad();
    }

    public void setListener(ICarouselFigureListener<T> listener) {
        mListener = listener;
    }

    /**
     * Each call builds a fresh controller for mUrl, replaces the one on mSdv, and installs a new
     * click listener. It must run only after onCreateView has set mSdv. The anonymous controller
     * listener forwards to the public onFinalImageSet and onFailure, so overriding those changes
     * how success is tracked.
     */
    private void lazyLoad() {
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        CarouselFigureFragment.this.onFinalImageSet(id, imageInfo, animatable);
                    }


                    @Override public void onFailure(String id, Throwable throwable) {
                        CarouselFigureFragment.this.onFailure(id, throwable);
                    }
                })
                .setUri(mUrl)
                .build();

        mSdv.setController(draweeController);
        mSdv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // mListener is read when the click happens, so a listener set after the image
                // loaded still receives clicks.
                if (mListener != null) mListener.onImageClick(v, mData, mPosition);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * This flag and the two below are read by AbsFragment. They keep this nested carousel page out
     * of its exposure and page-view handling.
     */
    @Override
    public boolean ignoreExposure() {
        return true;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    protected boolean needPageView() {
        return false;
    }

    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.core.carouselfigure.CarouselFigureFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.core.carouselfigure.CarouselFigureFragment");
    }

    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.core.carouselfigure.CarouselFigureFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.core.carouselfigure.CarouselFigureFragment");
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
