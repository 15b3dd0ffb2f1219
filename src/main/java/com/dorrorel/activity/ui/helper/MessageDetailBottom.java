/*
 * Runs the reply input panel of a message detail screen. The two-argument constructor binds the
 * view fields, then sets the title, hint, listeners and a character counter. Opening slides the
 * input layout up over a fading mask and brings up the keyboard; closing dismisses the keyboard
 * and face panel and slides the layout back down. Whether the face panel is open is read from
 * mImageFace's selected state, which invalidateFaceView keeps in line with the panel height.
 * Sending checks the trimmed text against a 300-character limit and posts it as an event on the
 * bus.
 */
package com.dorrorel.activity.ui.helper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.MessageDetailFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.FaceView;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class MessageDetailBottom implements FaceView.RegistItemClickListener, View.OnKeyListener {

    /**
     * Set to false when the face button opens the panel, and to true when the button closes it or
     * the field is tapped.
     */
    public boolean isShowFace = true;
    @InjectView(R.id.view_input)
    public View mViewInput;
    @InjectView(R.id.text_title)
    public TextView mTextTitle;
    @InjectView(R.id.edit_content)
    public EditText mEditContent;
    @InjectView(R.id.image_face)
    public ImageView mImageFace;
    @InjectView(R.id.face_view)
    public FaceView mFaceView;
    @InjectView(R.id.layout_input)
    public LinearLayout mLayoutInput;
    @InjectView(R.id.text_content_length)
    public TextView mTextLimitNumber;
    @InjectView(R.id.btn_send)
    public TextView mBtnSend;
    /**
     * Bar shown while the input panel is closed; openInputTable hides it and closeInputTable shows
     * it again.
     */
    @InjectView(R.id.view_bottom)
    View mViewBottom;
    private BaseActivity mActivity;
    /**
     * Y position of the last ACTION_DOWN on the text field, compared with the ACTION_UP position
     * to tell a tap from a drag.
     */
    private int downY;
    private final static int MAX_LENGTH = 300;
    /**
     * Both values are passed to setTextColor, so they are used as colors: the normal one while the
     * count is within the limit, the alert one beyond it.
     */
    int mTextLimitNormalColorResId;
    int mTextLimitAlertColorResId;
    private SnackUtil mSnackUtil;
    /**
     * Must be set through setFrameMask before the input panel is opened or closed, since both of
     * those methods dereference it.
     */
    private FrameLayout mFrameMask;
    /**
     * Changed only through setKeyboardVisible; this class never updates it itself, so
     * toggleKeyboard relies on the caller keeping it current.
     */
    private boolean mKeyboardVisible;

    /**
     * Latest text passed to afterContentChanged; send and isValid read this rather than the field.
     */
    public Editable mEditable;

    /**
     * Only binds views. mActivity stays null and setup does not run, so the handlers that use the
     * activity need the other constructor.
     */
    public MessageDetailBottom(View view) {
        ButterKnife.inject(this, view);
    }

    public MessageDetailBottom(View view, BaseActivity activity) {
        this(view);
        mActivity = activity;
        setup();
    }

    public void setKeyboardVisible(boolean isVisible) {
        mKeyboardVisible = isVisible;
    }

    public void setFrameMask(FrameLayout frameMask) {
        this.mFrameMask = frameMask;
    }

    public void setSnackUtil(SnackUtil snackUtil) {
        mSnackUtil = snackUtil;
    }

    private void setup() {
        mTextTitle.setText(R.string.text_reply_comment);
        mEditContent.setHint(R.string.text_input_reply_message);
        // Starts with the face panel at height 0, which also leaves mImageFace unselected, so
        // isFaceVisible reads false.
        invalidateFaceView(0);
        mFaceView.setOnItemListener(this);
        mEditContent.setOnKeyListener(this);
        setupResources();
        mEditContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A touch that barely moved counts as a tap and brings up the keyboard
                        int moveY = (int) event.getY();
                        // The threshold is 2 pixels. A down at 100 and an up at 101 is a tap that
                        // shows the keyboard; an up at 110 returns true, consuming the up so the
                        // field does not treat the drag as a click.
                        if (Math.abs(moveY - downY) <= 2) {
                            UiUtils.ShowSoftInput(mActivity, mEditContent);
                            isShowFace = true;
                        } else {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void setupResources() {
        mTextLimitNormalColorResId = UiUtils.getThemedResourceColor(mActivity, R.attr.color_858a95,
                R.color.color_858a95);
        mTextLimitAlertColorResId = UiUtils.getThemedResourceColor(mActivity, R.attr.color_ff4b4b,
                R.color.color_ff4b4b);

        mTextLimitNumber.setText(mActivity.getString(R.string.text_limit_number_publish_post,
                String.valueOf(0),
                String.valueOf(MAX_LENGTH)));
    }

    /**
     * Only valid text is passed on. The trimmed text goes into a bundle under "data" and is posted
     * as event code 2. Clearing the field then runs afterContentChanged again, which resets the
     * counter, and the panel closes.
     */
    @OnClick(R.id.btn_send)
    public void send() {
        if (isValid()) {
            Bundle bundle = new Bundle();
            bundle.putString("data", TextUtil.trim(mEditable).toString());
            MessageDetailFragment.MessageDetailEvent event =
                    new MessageDetailFragment.MessageDetailEvent(2, bundle);
            BusProvider.getInstance().post(event);
            mEditContent.setText(null);
            closeInputTable();
        }
    }

    /**
     * Tapping the field while the face panel is open collapses the panel at once, without
     * animation.
     */
    @OnClick(R.id.edit_content)
    public void clickContent() {
        if (mImageFace.isSelected()) {
            hideFaceViewDirectly();
        }
    }

    @OnLongClick(R.id.edit_content)
    public boolean longClickContent() {
        if (mImageFace.isSelected()) {
            hideFaceViewDirectly();
        }
        // Returning false leaves the long press unconsumed, so the field's own long-press handling
        // still runs.
        return false;
    }

    @OnClick(R.id.image_face)
    public void toggleFaceView() {
        if (isFaceVisible()) {
            isShowFace = true;
            hideFaceView(true);
        } else {
            isShowFace = false;
            showFaceView();
        }
    }

    /**
     * Closes the keyboard first if it is up, then grows the face panel from 0 to its measured
     * height over the short animation time. The panel is made visible when the animation starts,
     * and the exact height is set when it ends so the last frame lands on it.
     */
    void showFaceView() {
        if (mKeyboardVisible) {
            toggleKeyboard();
        }
        UiUtils.measureView(mFaceView);
        final int height = mFaceView.getMeasuredHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height);
        valueAnimator.setDuration(mActivity.getResources().getInteger(
                android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                invalidateFaceView(value.intValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidateFaceView(height);
            }
        });
        valueAnimator.start();

    }

    /**
     * Shrinks the panel from its measured height to 0; for example, with height 240 and an
     * animated value of 60 the panel is 180 tall. At the end the panel is collapsed and gone, so
     * isFaceVisible is false and the optional toggleKeyboard call toggles the soft input instead
     * of hiding the panel again.
     */
    public void hideFaceView(final boolean withShowKeyboard) {
        UiUtils.measureView(mFaceView);
        final int height = mFaceView.getMeasuredHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height);
        valueAnimator.setDuration(mActivity.getResources().getInteger(
                android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                invalidateFaceView(height - value.intValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideFaceViewDirectly();

                if (withShowKeyboard) {
                    toggleKeyboard();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * The only place the face panel height is written. It also marks mImageFace selected for any
     * nonzero height, so the panel counts as visible until an animation reaches exactly 0.
     */
    void invalidateFaceView(int height) {
        ViewGroup.LayoutParams layoutParams = mFaceView.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        mFaceView.setLayoutParams(layoutParams);

        if (height == 0) {
            mImageFace.setSelected(false);
        } else {
            mImageFace.setSelected(true);
        }
    }

    public boolean isFaceVisible() {
        return mImageFace.isSelected();
    }

    void hideFaceViewDirectly() {
        invalidateFaceView(0);
        mFaceView.setVisibility(View.GONE);
    }

    /**
     * With the face panel open, the keyboard is toggled only after the hide animation ends,
     * through hideFaceView(true); otherwise the soft input is toggled at once.
     */
    void toggleKeyboard() {
        if (isFaceVisible()) {
            hideFaceView(true);
        } else {
            UiUtils.toggleSoftInput(mActivity);
        }
    }

    @OnClick(R.id.view_create_message)
    public void openInputTable() {
        MobclickAgent.onEvent(mActivity, "sixinhuifu");
        mViewBottom.setVisibility(View.GONE);
        UiUtils.measureView(mLayoutInput);
        final int height = mLayoutInput.getMeasuredHeight();
        mViewInput.setVisibility(View.VISIBLE);
        mFrameMask.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                ViewHelper.setAlpha(mFrameMask, value);
                // Moves the layout from a full height below its resting place up to it; for
                // example, height 200 at value 0.5 gives an offset of 100 while the mask is half
                // opaque.
                ViewHelper.setTranslationY(mLayoutInput, height - height * value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end state is set explicitly. Then the keyboard is shown unless it is already
                // visible, and focus moves to the text field.
                ViewHelper.setAlpha(mFrameMask, 1.0f);
                ViewHelper.setTranslationY(mLayoutInput, 0);
                if (!mKeyboardVisible) {
                    toggleKeyboard();
                }
                mEditContent.requestFocus();
            }
        });
        // With zero duration the panel appears in its final place at once, and the end listener
        // still runs.
        valueAnimator.setDuration(0).setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }

    @OnClick(R.id.btn_cancel)
    public void closeInputTable() {
        mViewBottom.setVisibility(View.VISIBLE);
        // The keyboard and the face panel are dismissed before the slide-down starts.
        if (mKeyboardVisible) {
            toggleKeyboard();
        }
        if (isFaceVisible()) {
            hideFaceViewDirectly();
        }
        UiUtils.measureView(mLayoutInput);
        final int height = mLayoutInput.getMeasuredHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                ViewHelper.setAlpha(mFrameMask, 1.0f  - value);
                ViewHelper.setTranslationY(mLayoutInput, height * value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides both views, then restores alpha and translation so the next open starts
                // from the resting values.
                mViewInput.setVisibility(View.GONE);
                mFrameMask.setVisibility(View.GONE);
                ViewHelper.setAlpha(mFrameMask, 1.0f);
                ViewHelper.setTranslationY(mLayoutInput, 0);
            }
        });
        valueAnimator.setDuration(mActivity.getResources().getInteger(
                android.R.integer.config_shortAnimTime))
                .setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }

    @Override
    public void onItemClick(String path) {
        FaceHandle.getInstance().addFace(mActivity, mEditContent, path);
    }

    @Override
    public void onDeleted() {
        FaceHandle.getInstance().backspace(mEditContent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // For a delete key press on the focused field, FaceHandle's isFaceText result is returned;
        // true consumes the key, so the default delete does not run.
        if (mEditContent.hasFocus() && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
            boolean isFaceText = FaceHandle.getInstance().isFaceText(mEditContent);
            return isFaceText;
        }
        return false;
    }

    @OnTextChanged(value = R.id.edit_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterContentChanged(Editable editable) {
        mEditable = editable;
        // Counts the trimmed text; for example, 305 characters switch the counter to the alert
        // color and show 305 out of 300.
        int len = TextUtil.trim(mEditable).length();
        if (len <= MAX_LENGTH) {
            mTextLimitNumber.setTextColor(mTextLimitNormalColorResId);
        } else {
            mTextLimitNumber.setTextColor(mTextLimitAlertColorResId);
        }
        mTextLimitNumber.setText(mActivity.getString(R.string.text_limit_number_publish_post,
                String.valueOf(len),
                String.valueOf(MAX_LENGTH)));
        // Send is enabled on the untrimmed text, so "   " enables it, but isValid then rejects it
        // as empty after trimming.
        mBtnSend.setEnabled(TextUtils.isEmpty(editable) ? false : true);
    }

    /**
     * The over-limit check comes before the empty check, and each failure shows its own snack
     * message, so mSnackUtil must be set first. Only text of 1 to 300 characters after trimming
     * passes.
     */
    private boolean isValid() {
        boolean pass = false;
        if (TextUtil.trim(mEditable).length() > MAX_LENGTH) {
            mSnackUtil.show(R.string.text_content_is_exceed);
        } else if (TextUtils.isEmpty(TextUtil.trim(mEditable))) {
            mSnackUtil.show(R.string.text_forget_the_content);
        } else {
            pass = true;
        }
        return pass;
    }
}
