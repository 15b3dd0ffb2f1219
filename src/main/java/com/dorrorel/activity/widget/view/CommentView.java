/*
 * Provides a comment-entry panel that slides up over a dimmed background, with a text field, a
 * length counter, send and cancel actions, and a face picker that can replace the soft keyboard.
 * The constructors inflate the panel and wire all click, key and text listeners in init; show and
 * dismiss then slide the panel and fade the background together over 200 ms. Each text change
 * updates the counter and the send button. Face picks and face deletes go through FaceHandle into
 * the same EditText. Cancel, send and the over-limit check go to the Listener, so setListener must
 * be called before either button is tapped.
 */
package com.dorrorel.activity.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.FaceView;

import java.util.Locale;

public class CommentView extends FrameLayout implements FaceView.RegistItemClickListener, TextWatcher {

    /**
     * ARGB colour for the backdrop layer, used when the styled attribute at index 5 is absent.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0xB2000000;
    private static final int DEFAULT_TRANSPARENT = 0x00000000;
    private FaceView mFaceView;
    /**
     * Cached full height of the face panel; 0 means it has not been measured yet, so
     * measureFaceView tries again.
     */
    private int mFaceViewHeight;
    private EditText mEtContent;
    private ImageView mIvFace;
    private ImageView mIvKeyboard;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvSend;
    /**
     * Inflated panel content; it slides in and out by translationY while this container holds the
     * backdrop.
     */
    private View mView;
    private TextView mTvLength;
    /**
     * Two layers, transparent then scrim, so startTransition fades the backdrop in and
     * reverseTransition fades it out.
     */
    private TransitionDrawable mTransitionDrawable;
    /**
     * Last text length seen by afterTextChanged, shown by invalidateLength.
     */
    private int mCurrentLength;
    private int mMaxLength;
    private int mNormalColor;
    private int mExceedColor;
    private Listener mListener;
    /**
     * Outside gate on sending; afterTextChanged enables send only when this is true and the text
     * is non-empty.
     */
    private boolean mSendEnable = true;

    public CommentView(Context context) {
        super(context);
        init(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mView.clearAnimation();
        mFaceView.clearAnimation();
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot false and added by hand, so the findViewById calls below can
        // search the new child.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.comment_view, this, false);
        addView(mView);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvSend = (TextView) findViewById(R.id.tv_send);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mIvFace = (ImageView) findViewById(R.id.iv_face);
        mIvKeyboard = (ImageView) findViewById(R.id.iv_keyboard);
        mTvLength = (TextView) findViewById(R.id.tv_length);
        mFaceView = (FaceView) findViewById(R.id.face_view);
        // The limit, the counter colours and mTransitionDrawable are always set. Without
        // attributes the styled array yields the defaults below.
        {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentView);
            // Title and hint are applied only when given, so otherwise the layout's own text
            // stays.
            CharSequence title = ta.getString(0);
            if (title != null)
                setTitle(title);
            CharSequence hint = ta.getString(1);
            if (hint != null)
                setHint(hint);
            mMaxLength = ta.getInt(2, 5000);
            mNormalColor = ta.getColor(3, UiUtils.getColor(getContext(), R.color.color_858a95));
            mExceedColor = ta.getColor(4, UiUtils.getColor(getContext(), R.color.color_ff4b4b));
            Drawable[] drawables = new Drawable[2];
            drawables[0] = new ColorDrawable(DEFAULT_TRANSPARENT);
            drawables[1] = new ColorDrawable(ta.getColor(5, DEFAULT_SCRIM_COLOR));
            mTransitionDrawable = new TransitionDrawable(drawables);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(mTransitionDrawable);
            } else {
                setBackgroundDrawable(mTransitionDrawable);
            }
            ta.recycle();
        }
        // Starts in keyboard mode with the face panel gone, and shows "0/limit" before any text is
        // typed.
        reset();
        invalidateLength();
        mIvFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showFaceView();
            }
        });
        mIvKeyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Switching back to typing reopens the keyboard and collapses the face panel.
                CommonUtil.toggleSoftKeyboard(getContext());
                hideFaceView();
            }
        });
        mEtContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                hideFaceView();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                mListener.onCvCancel();
            }
        });
        mTvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Over-limit text is sent anyway unless onCvTextExceed returns true; e.g. limit
                // 5000 and 5001 chars with a listener returning true sends nothing.
                if (mEtContent.getText().length() <= mMaxLength || !mListener.onCvTextExceed()) {
                    mListener.onCvSend(getContent());
                }
            }
        });
        mFaceView.setOnItemListener(this);
        mEtContent.addTextChangedListener(this);
        // Clicks that reach the container itself, such as taps on the backdrop, close the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
        mEtContent.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When FaceHandle reports the field as face text, the delete key-down is consumed
                // here so the EditText does not act on it.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL && FaceHandle.getInstance().isFaceText(mEtContent)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Called by show and dismiss, so each opening starts in keyboard mode; the face panel's stored
     * height is left alone because animateShow regrows it from 0.
     */
    private void reset() {
        mIvFace.setVisibility(View.VISIBLE);
        mIvKeyboard.setVisibility(View.GONE);
        mFaceView.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setHint(CharSequence hint) {
        mEtContent.setHint(hint);
    }

    public Editable getContent() {
        return mEtContent.getText();
    }

    /**
     * Example: 12 chars with limit 5000 shows "12/5000" in the normal colour; only 5001 or more
     * switches to the exceed colour, and exactly 5000 stays normal.
     */
    public void invalidateLength() {
        mTvLength.setText(String.format(Locale.getDefault(), "%1$d/%2$d", mCurrentLength, mMaxLength));
        if (mCurrentLength > mMaxLength) {
            mTvLength.setTextColor(mExceedColor);
        } else {
            mTvLength.setTextColor(mNormalColor);
        }
    }

    public void showFaceView() {
        mIvFace.setVisibility(View.GONE);
        mIvKeyboard.setVisibility(View.VISIBLE);
        animateShow();
    }

    public void hideFaceView() {
        mIvFace.setVisibility(View.VISIBLE);
        mIvKeyboard.setVisibility(View.GONE);
        animateHide();
    }

    /**
     * The keyboard is hidden first so it and the face panel are never both open; the panel then
     * grows from 0 to its measured height, e.g. 0 to 600 px in 200 ms.
     */
    private void animateShow() {
        CommonUtil.hideSoftKeyboard(getContext(), mEtContent);
        mFaceView.clearAnimation();
        measureFaceView();
        mFaceView.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, mFaceViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                invalidateLp((int) value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                invalidateLp(mFaceViewHeight);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidateLp(mFaceViewHeight);
            }
        });
        animator.start();
    }

    private void measureFaceView() {
        // Measures only once and keeps the result; a measured height of 0 leaves the cache empty,
        // so the next call measures again.
        if (mFaceViewHeight == 0) {
            UiUtils.measureView(mFaceView);
            mFaceViewHeight = mFaceView.getMeasuredHeight();
        }
    }

    private void animateHide() {
        mFaceView.clearAnimation();
        measureFaceView();
        // Shrinks from full height to 0, and only marks the panel GONE once the height reaches 0,
        // so it stays visible while collapsing.
        ValueAnimator animator = ValueAnimator.ofFloat(mFaceViewHeight, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                invalidateLp((int) value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                invalidateLp(0);
                mFaceView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidateLp(0);
                mFaceView.setVisibility(GONE);
            }
        });
        animator.start();
    }

    /**
     * Animates by rewriting the layout height each frame; a view with no params yet gets width
     * MATCH_PARENT with the given height.
     */
    private void invalidateLp(int height) {
        ViewGroup.LayoutParams layoutParams = mFaceView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        mFaceView.setLayoutParams(layoutParams);
    }

    public void setListener(Listener l) {
        mListener = l;
    }

    @Override
    public void onItemClick(String resId) {
        // Inserts the face for the picked resource id into the text field, which in turn fires
        // afterTextChanged.
        FaceHandle.getInstance().addFace(getContext(), mEtContent, resId);
    }

    @Override
    public void onDeleted() {
        FaceHandle.getInstance().backspace(mEtContent);
    }

    /**
     * resetTransition comes first so the backdrop fades in from transparent even if an earlier
     * dismiss left it dark.
     */
    public void show() {
        reset();
        mTransitionDrawable.resetTransition();
        mTransitionDrawable.startTransition(200);
        mView.clearAnimation();
        mView.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
        // Uses the last measured height; before the first layout this is 0 and the panel appears
        // without sliding.
        int height = mView.getMeasuredHeight();
        mView.setTranslationY(height);
        mView.animate().translationY(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mView.setTranslationY(0);
                // Focus and the keyboard toggle wait until the panel is in place.
                mEtContent.requestFocus();
                CommonUtil.toggleSoftKeyboard(getContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mView.setTranslationY(0);
                mEtContent.requestFocus();
                CommonUtil.toggleSoftKeyboard(getContext());
            }
        }).start();
    }

    /**
     * Focus is dropped first; the container stays VISIBLE until the slide ends, so isShowing is
     * still true during the 200 ms exit.
     */
    public void dismiss() {
        reset();
        mTransitionDrawable.reverseTransition(200);
        mView.clearAnimation();
        mEtContent.clearFocus();
        int height = mView.getMeasuredHeight();
        mView.setTranslationY(0);
        mView.animate().translationY(height).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Both views go GONE at the end so the container stops catching taps once hidden.
                mView.setVisibility(View.GONE);
                setVisibility(View.GONE);
                CommonUtil.hideSoftKeyboard(getContext(), mEtContent);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mView.setVisibility(View.GONE);
                setVisibility(View.GONE);
                CommonUtil.hideSoftKeyboard(getContext(), mEtContent);
            }
        }).start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including setText in resetContent, so the counter and send button
        // always match the current text.
        mCurrentLength = s.length();
        mTvSend.setEnabled(mSendEnable && mCurrentLength > 0);
        invalidateLength();
    }

    public void resetContent() {
        // Clearing fires afterTextChanged, which resets the counter to 0 and disables send.
        mEtContent.setText(null);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isFaceViewShowing() {
        return mFaceView.getVisibility() == VISIBLE;
    }

    /**
     * Sets the button directly, even when the text is empty; the length check applies again on the
     * next text change.
     */
    public void setSendEnable(boolean enable) {
        mSendEnable = enable;
        mTvSend.setEnabled(enable);
    }

    /**
     * Callbacks from the panel; onCvTextExceed runs only when send is tapped over the limit, and
     * returning true blocks the send.
     */
    public interface Listener {
        void onCvCancel();

        void onCvSend(CharSequence content);

        boolean onCvTextExceed();
    }
}
