/*
 * A toolbar row for an editor that slides its buttons in when typing starts and out when it ends.
 * Setup inflates the layout and keeps the expression, topic and right-hand group invisible and the
 * self-only row gone. It also points the five registered click listeners at onClick, which
 * forwards each click to an optional Listener. enterInputMode and exitInputMode both go through
 * translate, which cancels any running slide and starts a 150 ms animation. That animation moves
 * the left buttons in from the left edge and the right group in from the right edge, or back out
 * again. The visibility of the right group and of the self-only row serves as the input-mode
 * state.
 */
package com.dorrorel.activity.ui.articles.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.data.entity.XbbSelectLocation;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

public class EditorToolLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Length of the slide animation in milliseconds.
     */
    private static final int DURATION = 150;
    private WordNumberTextView mWntv;
    private TextView mDone;
    private ImageView mTopic;
    private TextView mTvLocation;
    private LinearLayout lLLocation;
    private ImageView mExpression;
    private ImageView mLocationClose;
    private LinearLayout mRight;
    private Listener mListener;
    /**
     * The slide currently running, if any. It is kept so that a new slide or detaching from the
     * window can cancel it first.
     */
    private ValueAnimator mAnimator;
    private RelativeLayout rlSelfOnly;
    private Boolean isChecked = false;

    public EditorToolLayout(Context context) {
        super(context);
        init(context);
    }

    public EditorToolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditorToolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EditorToolLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any slide in progress, so its callbacks no longer move child views after the
        // layout leaves the window.
        cancelAnimator();
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_xbb_tool, this);
        lLLocation = findViewById(R.id.location);
        mTvLocation = findViewById(com.dorrorel.comp.self.media.R.id.tv_location);
        mExpression = findViewById(R.id.expression);
        mTopic = findViewById(R.id.topic);
        mLocationClose = findViewById(R.id.imv_location_close);
        mWntv = findViewById(R.id.wntv);
        mDone = findViewById(R.id.done);
        mRight = findViewById(R.id.right);
        rlSelfOnly = findViewById(R.id.rl_self_only);
        // INVISIBLE rather than GONE keeps the buttons in the layout pass. Their widths and
        // positions are therefore still known when translate computes the slide distances.
        mExpression.setVisibility(INVISIBLE);
        mTopic.setVisibility(INVISIBLE);
        mRight.setVisibility(INVISIBLE);
        rlSelfOnly.setVisibility(GONE);
        mExpression.setOnClickListener(this);
        mTopic.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mDone.setOnClickListener(this);
        mLocationClose.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void done() {
        exitInputMode();
    }

    public void enterInputMode() {
        // A visible right group means input mode is already on, so a repeated call does not
        // restart the slide.
        if (mRight.getVisibility() == VISIBLE) {
            return;
        }
        translate(true);
    }

    public void exitInputMode() {
        // The self-only row is gone outside input mode, so there is nothing to hide.
        if (rlSelfOnly.getVisibility() == GONE)
            return;
        translate(false);
    }

    public WordNumberTextView getWntv() {
        return mWntv;
    }


    public void setEkOpened(boolean opened) {
        mExpression.setSelected(opened);
    }

    public void setEkEnable(boolean enable) {
        mExpression.setEnabled(enable);
    }

    public void setTopicEnable(boolean enable) {
        mTopic.setEnabled(enable);
    }

    public boolean isPrivate() {
        return isChecked;
    }

    public void setLocation(XbbSelectLocation location) {
        // With no location the text falls back to the add-location tip and the close button is
        // hidden. Otherwise the container is shown with the place title and a close button.
        if (location == null) {
            mTvLocation.setText(R.string.text_xbb_add_location_tip);
            mLocationClose.setVisibility(GONE);
            mTvLocation.requestLayout();
        } else {
            lLLocation.setVisibility(VISIBLE);
            mTvLocation.setText(location.getTitle());
            mLocationClose.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.expression) {
            if (mListener != null) mListener.onExpressionClicked(v);
        } else if (id == R.id.done) {
            // The toolbar leaves input mode before the listener hears about the done click.
            done();
            if (mListener != null) mListener.onDoneClicked(v);
        } else if (id == R.id.topic) {
            if (mListener != null) mListener.onTopicClicked(v);
        } else if (id == R.id.imv_location_close) {
            if (mListener != null) mListener.onLocationDel(v);
        } else if (id == R.id.location || id == com.dorrorel.comp.self.media.R.id.tv_location) {
            if (mListener != null) mListener.onLocationClicked(v);
        }

    }

    private void cancelAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    private void translate(final boolean edit) {
        cancelAnimator();
        // Off-screen start for the left buttons: shifting by the button's left offset plus its
        // width puts its right edge at the layout's left edge. For example, a left of 16 and a
        // width of 48 give -64.
        final int leftInStartPosition = -(mExpression.getWidth() + mExpression.getLeft());
        final int leftInExitPosition = 0;
        final int leftInDelta = leftInExitPosition - leftInStartPosition;

        final int rightInExitPosition = 0;
        // Off-screen start for the right group: the gap to the layout's right side plus the
        // group's width. For example, a gap of 16 and a width of 200 give 216.
        final int rightInStartPosition = rightInExitPosition + (getRight() - mRight.getRight()) + mRight.getWidth();
        final int rightInDelta = rightInExitPosition - rightInStartPosition;
        // Entering runs the fraction from 0 to 1, and leaving runs it from 1 to 0. At 0 the views
        // sit at their start offsets, and at 1 they sit at their normal place.
        mAnimator = ValueAnimator.ofFloat(edit ? 0 : 1, edit ? 1 : 0).setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float delta = (float) animation.getAnimatedValue();
                // Translation is the start offset plus delta times the fraction. With a start of
                // -64, a fraction of 0.5 gives -32.
                mExpression.setTranslationX(leftInStartPosition + leftInDelta * delta);
                mTopic.setTranslationX(leftInStartPosition + leftInDelta * delta);
                mRight.setTranslationX(rightInStartPosition + rightInDelta * delta);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mExpression.setTranslationX(leftInStartPosition);
                mTopic.setTranslationX(leftInStartPosition);
                mRight.setTranslationX(rightInStartPosition);
                // Entering makes the views visible before they slide in, while leaving hides the
                // self-only row right away.
                if (edit) {
                    mExpression.setVisibility(VISIBLE);
                    mRight.setVisibility(VISIBLE);
                    rlSelfOnly.setVisibility(VISIBLE);
                } else {
                    rlSelfOnly.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Translations return to zero at the end either way. On leaving, the buttons
                // become invisible so they stay out of sight at their normal place.
                mExpression.setTranslationX(leftInExitPosition);
                mTopic.setTranslationX(leftInExitPosition);
                mRight.setTranslationX(rightInExitPosition);
                if (edit) {
                    rlSelfOnly.setVisibility(VISIBLE);
                } else {
                    mExpression.setVisibility(INVISIBLE);
                    mRight.setVisibility(INVISIBLE);
                    rlSelfOnly.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide jumps to the same end state, so the visibility flags that mark
                // input mode stay consistent.
                onAnimationEnd(animation);
            }
        });
        mAnimator.start();
    }

    public interface Listener {
        void onExpressionClicked(View view);

        void onDoneClicked(View view);

        void onTopicClicked(View view);

        void onLocationDel(View view);

        void onLocationClicked(View view);
    }
}
