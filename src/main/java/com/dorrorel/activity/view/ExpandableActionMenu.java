/*
 * A layout that switches between two states and cross-fades them over 200 ms: collapsed, where
 * only the add button shows, and expanded, where the actions panel shows. mState holds 0 for
 * collapsed and 1 for expanded. It starts from a styled attribute and is set as soon as setExpand
 * or setCollapse is called, not when the fade finishes. Construction also sends a request whose
 * reply decides whether the add-video entry is shown. A Listener hears onCollapsed when a collapse
 * starts and onExpanded when an expansion ends, or at once when there is no animation.
 */
package com.dorrorel.activity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.data.HideVideoDetail;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;

public class ExpandableActionMenu extends RelativeLayout implements View.OnClickListener {
    /**
     * Fade length in milliseconds, used in both directions.
     */
    private static final int DEFAULT_DURATION = 200;

    private View mActions;
    private View mAdd;
    /**
     * Holds the animator from the latest animated call; cancelAnimators acts on this one only.
     */
    private ValueAnimator mAnimator;
    private Listener mListener;
    private int mState;
    private View view_add_video;

    public ExpandableActionMenu(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ExpandableActionMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling runs onAnimationCancel, which leaves both views in their final state.
        cancelAnimators();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void reset() {
        // Collapses without animation, so onCollapsed fires at once.
        setCollapse(false);
    }

    public void setCollapse() {
        setCollapse(true);
    }

    public void setCollapse(boolean anim) {
        if (anim) {
            // The value runs from 0 to 1: the actions panel fades out as the add button fades in;
            // at 0.5 both are half transparent.
            mAnimator = ValueAnimator.ofFloat(0, 1).setDuration(DEFAULT_DURATION);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mActions.setAlpha(1 - value);
                    mAdd.setAlpha(value);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Both views are made visible at the start so both can be seen while fading.
                    mActions.setVisibility(VISIBLE);
                    mAdd.setVisibility(VISIBLE);
                    // A collapse notifies at the start of the fade, while an expansion notifies at
                    // its end.
                    if (mListener != null) mListener.onCollapsed();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha goes back to 1 and visibility does the hiding, so the next fade starts
                    // from full opacity.
                    mActions.setAlpha(1.0f);
                    mAdd.setAlpha(1.0f);
                    mActions.setVisibility(INVISIBLE);
                    mAdd.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }
            });
            mAnimator.start();
        } else {
            mActions.setVisibility(INVISIBLE);
            mAdd.setVisibility(VISIBLE);
            if (mListener != null) mListener.onCollapsed();
        }
        // Set immediately, so isExpanded reports the target state even while the fade runs.
        mState = 0;
    }

    public void setExpand() {
        setExpand(true);
    }

    public void setExpand(boolean anim) {
        if (anim) {
            mAnimator = ValueAnimator.ofFloat(0, 1).setDuration(DEFAULT_DURATION);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mActions.setAlpha(value);
                    mAdd.setAlpha(1 - value);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mActions.setVisibility(VISIBLE);
                    mAdd.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mActions.setAlpha(1.0f);
                    mAdd.setAlpha(1.0f);
                    mActions.setVisibility(VISIBLE);
                    mAdd.setVisibility(INVISIBLE);
                    // Also reached on cancel, since onAnimationCancel forwards here.
                    if (mListener != null) mListener.onExpanded();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }
            });
            mAnimator.start();
        } else {
            mActions.setVisibility(VISIBLE);
            mAdd.setVisibility(INVISIBLE);
            if (mListener != null) mListener.onExpanded();
        }
        mState = 1;
    }

    public boolean isExpanded() {
        return mState == 1;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.add) {
            setExpand(true);
        } else if (id == R.id.iv_collapse) {
            setCollapse(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Subclasses may supply another layout; it must contain views with the ids actions, add,
     * view_add_video and iv_collapse, because init looks them up.
     */
    protected int getResource() {
        return R.layout.item_xbb_editor_action;
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, getResource(), this);

        mActions = findViewById(R.id.actions);
        mAdd = findViewById(R.id.add);
        view_add_video = findViewById(R.id.view_add_video);
        // Sent before the start state is read; the reply sets the visibility of view_add_video
        // later.
        getUserIsShowVideo();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableActionMenu);
            // Styled attribute index 0 gives the start state, defaulting to 0 (collapsed).
            mState = a.getInt(0, 0);
            a.recycle();
        }

        mAdd.setOnClickListener(this);
        findViewById(R.id.iv_collapse).setOnClickListener(this);

        // Applied without animation; mListener is still null during construction, so no callback
        // fires here.
        if (isExpanded()) {
            setExpand(false);
        } else {
            setCollapse(false);
        }
    }

    public void getUserIsShowVideo() {
        PrivacyRequest<HideVideoDetail> request = new PrivacyRequest<>(API.USER_IS_SHOW_VIDEO_URL, HideVideoDetail.class, new CallBack<HideVideoDetail>() {
            @Override
            public void onResponse(HideVideoDetail response) {
                // A value of 1 shows the add-video entry; any other value removes it from the
                // layout with GONE.
                if (response.isHideVideo() == 1) {
                    view_add_video.setVisibility(VISIBLE);
                } else {
                    view_add_video.setVisibility(GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.converter(new UnzipConverter<HideVideoDetail>());
        request.needCookie();
        // The signed-in user's uid is sent as a body field, with the cookie flag set, and the
        // reply is decoded by UnzipConverter.
        request.body("uid", LoginUtil.getInstance().getUid());
        RequestManager.executeRequest(request, this);
    }

    private void cancelAnimators() {
        if (mAnimator != null && mAnimator.isRunning()) mAnimator.cancel();
    }

    public interface Listener {
        void onExpanded();

        void onCollapsed();
    }
}
