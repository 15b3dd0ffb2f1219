/*
 * A comment input panel that slides a bottom bar open and closed by animating its height, then
 * passes the typed text to a Listener when it is sent. open() and close() each run a ValueAnimator
 * that writes the bar's height through the shared layout params, and the onGoing flag makes either
 * call a no-op while an animation is in progress. Focus changes and taps on the edit field drive
 * the soft keyboard through the keyboard resizer. Text changes are forwarded to an optional
 * external watcher and also enable or disable the send button. The host is expected to forward
 * onResume, onPause and onBackPressed, and to call dispose when it is done.
 */
package com.dorrorel.comp.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.calradex.lib.keyboardresizer.KeyboardResizer;
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.lib.widgets.view.text.ListenerEditText;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * description：自定义输入框才能使用的view
 * <p>
 * state
 * ---------
 * 0:关闭
 * 1:打开
 */
public class XInputView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, KeyboardResizerCallBacks {

    /**
     * OPEN and CLOSE are reported when an animation starts, and OPENED and CLOSED when it
     * finishes, so each open or close sends a pair of events to the StateChangeListener.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_CLOSE = 2;
    public static final int STATE_OPEN = 3;
    /**
     * Animation length in milliseconds. A non-animated call uses 0 instead, so the end callback
     * runs almost at once.
     */
    private static final int DURATION = 200;
    private ListenerEditText                  mEdtComment;
    private WordNumberTextView                mTvCount;
    /**
     * The fully open height, read once from the bar's layout params in init. setHeight never
     * changes it, because setHeight only writes lp.
     */
    private int                               height;
    /**
     * True from the start of an open or close until its end callback, and checked by both open and
     * close.
     */
    private boolean                           onGoing;
    private Listener                          listener;
    private LinearLayout                      mLLCommentLive;
    private TextView mBtnSend;
    private Map<String, Object> delayParams;
    private RelativeLayout        mRlBody;
    private boolean               isFullScreen = true;
    private StateChangeListener   stateChangeListener;
    /**
     * Optional external watcher that receives every text callback this view gets from the edit
     * field.
     */
    private TextWatcher           textWatcher;
    private boolean               mKeyboardVisible = false;
    private KeyboardResizer       mKeyboardResizer;
    private ValueAnimator         animator;
    /**
     * The bar's own layout params object, shared by setHeight and isOpened. Its height is the
     * single source of the open or closed state.
     */
    private ViewGroup.LayoutParams        lp;

    public XInputView(Context context) {
        super(context);
        init(context);
    }

    public XInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The resizer exists only when the context is an Activity, so with any other context these
     * lifecycle calls do nothing.
     */
    public void onResume() {
        if (mKeyboardResizer != null && getContext() instanceof Activity) {
            mKeyboardResizer.onResume((Activity) getContext());
        }
    }

    public void onPause() {
        if (mKeyboardResizer != null && getContext() instanceof Activity) {
            mKeyboardResizer.onPause((Activity) getContext());
        }
    }

    /**
     * After this call the character counter and this view stop following the edit field, so an
     * external textWatcher no longer receives events.
     */
    public void dispose() {
        mTvCount.unregister(mEdtComment);
        mEdtComment.removeTextChangedListener(this);
        listener = null;
        if (mKeyboardResizer != null && getContext() instanceof Activity) {
            mKeyboardResizer.onDestroy((Activity) getContext());
        }
    }

    /**
     * Returns true when the back press was used to start closing the panel, so the caller should
     * not handle it further.
     */
    public boolean onBackPressed() {
        if (isOpened()) {
            close();
            return true;
        }
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setDelayParams(Map<String, Object> delayParams) {
        this.delayParams = delayParams;
    }

    public Map<String, Object> getDelayParams() {
        return delayParams;
    }

    public void setSelection(int selection) {
        mEdtComment.setSelection(selection);
    }

    /**
     * Elevation 100 lifts the panel above siblings with a lower elevation, and 0 removes that
     * lift. init applies the same rule for the default value.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        if (isFullScreen) {
            ViewCompat.setElevation(this, 100);
        } else {
            ViewCompat.setElevation(this, 0);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        final int vId = v.getId();

        // Taps on the panel's own background, outside the bar, close it.
        if (v == this) {
            close();
        }

        if (vId == R.id.edt_comment && mKeyboardResizer != null) {
            mKeyboardResizer.showSoftInput();
        }

        // Sending requires a listener and non-empty text. Nothing happens on empty text, even if
        // the button were clickable.
        if (vId == R.id.btn_send && listener != null && mEdtComment != null &&
                !TextUtils.isEmpty(mEdtComment.getText().toString())) {
            // close does not clear the text, so onSend still receives what was typed.
            close();
            listener.onSend(mEdtComment != null ? mEdtComment.getText().toString() : "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Keeps the keyboard tied to focus. open's end callback requests focus, which brings up
        // the keyboard through this path.
        if (v == mEdtComment && mKeyboardResizer != null) {
            if (hasFocus) {
                mKeyboardResizer.showSoftInput();
            } else {
                mKeyboardResizer.hideSoftInput();
            }
        }
    }

    public void close() {
        close(true);
    }

    /**
     * The keyboard is hidden even when an animation is already running and the rest of this call
     * is skipped.
     */
    public void close(boolean anim) {
        if (mKeyboardResizer != null) {
            mKeyboardResizer.hideSoftInput();
        }
        if (!onGoing) {
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(STATE_CLOSE);
            }
            onGoing = true;
            clear();
            // Starts from the bar's current rendered height and shrinks it to 0.
            animator = ValueAnimator
                    .ofFloat(mLLCommentLive.getHeight(), 0)
                    .setDuration(anim ? DURATION : 0);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                // A cancel runs the end logic, so the panel still hides and onGoing is reset.
                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE hides the panel without removing it from layout.
                    setVisibility(INVISIBLE);
                    if (listener != null) {
                        listener.onClose();
                    }
                    onGoing = false;
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(STATE_CLOSED);
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // The float is truncated. For example, 150.7 becomes a height of 150.
                    setHeight(((Float) (XInputView.this.animator.getAnimatedValue())).intValue());
                }
            });
            animator.start();
        }
    }

    public void open() {
        open(true);
    }

    /**
     * Grows the bar from 0 to the height read in init. For example, a height of 300 gives about
     * 150 halfway through a 200 ms run.
     */
    public void open(boolean anim) {
        if (!onGoing) {
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(STATE_OPEN);
            }
            onGoing = true;
            clear();
            // The panel must be visible before the height grows, or the slide would not be seen.
            setVisibility(VISIBLE);
            animator = ValueAnimator
                    .ofFloat(0, height)
                    .setDuration(anim ? DURATION : 0);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mEdtComment.requestFocus();//输入框获取焦点
                    onGoing = false;
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(STATE_OPENED);
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    setHeight(((Float) (XInputView.this.animator.getAnimatedValue())).intValue());
                }
            });
            animator.start();
        }
    }

    /**
     * Any non-zero height counts as open, including the frames of an open or close animation.
     */
    public boolean isOpened() {
        return lp != null && lp.height != 0;
    }

    public void setHint(CharSequence hint) {
        mEdtComment.setHint(hint);
    }

    public void setText(CharSequence chars) {
        mEdtComment.setText(chars);
    }

    public ListenerEditText getEt() {
        return mEdtComment;
    }

    public CharSequence getText() {
        return mEdtComment.getText();
    }

    public void clearText() {
        mEdtComment.setText(null);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Delegates to the counter registered on the edit field.
     */
    public boolean isExceed() {
        return mTvCount.isExceed();
    }

    /**
     * Inflates the layout into this view, wires the click, focus and text listeners, and starts
     * collapsed.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_x_input_view, this, true);
        findViewById(R.id.btn_send).setOnClickListener(this);
        setOnClickListener(this);

        mEdtComment = findViewById(R.id.edt_comment);
        mTvCount = findViewById(R.id.tv_count);
        mLLCommentLive = findViewById(R.id.ll_comment_live);
        mBtnSend = findViewById(R.id.btn_send);
        mRlBody = findViewById(R.id.rl_body);

        // The counter follows the edit field's text until dispose unregisters it.
        mTvCount.register(mEdtComment);
        mEdtComment.setOnFocusChangeListener(this);
        mEdtComment.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mEdtComment.addTextChangedListener(this);

        // The open height comes from the height declared for this bar in the layout.
        if (mLLCommentLive != null) {
            lp = mLLCommentLive.getLayoutParams();
            height = lp.height;
        }
        if (getContext() instanceof Activity) {
            // Passes this view as the callback so keyboard visibility changes arrive in
            // onKeyboardVisibilityChanged.
            mKeyboardResizer = new KeyboardResizer((Activity) getContext(), null, this);
        }
        if (isFullScreen) {
            ViewCompat.setElevation(this, 100);
        } else {
            ViewCompat.setElevation(this, 0);
        }
        // Collapses the bar so the panel starts closed and isOpened returns false. This needs lp,
        // so the layout must contain the bar.
        setHeight(0);
    }

    /**
     * Cancels only an animator that is still running. A finished one is kept until the next open
     * or close replaces it.
     */
    private void clear() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
                animator = null;
            }
        }
    }

    /**
     * The parameter hides the field of the same name, so only lp and the bar change. Setting the
     * params again makes the new height take effect.
     */
    private void setHeight(int height) {
        lp.height = height;
        mLLCommentLive.setLayoutParams(lp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    /**
     * Forwards first, then updates the send button from the new text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
        checkSendButtonState(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    /**
     * Empty text disables the button and gives it the pressed dark colour. Any other text enables
     * it with the blue colour.
     */
    private void checkSendButtonState(CharSequence s) {
        if (mBtnSend != null) {
            if (TextExtensionKt.isStrictEmpty(s)) {
                mBtnSend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_background_dark_pressed));
                mBtnSend.setEnabled(false);
            } else {
                mBtnSend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_blue_normal));
                mBtnSend.setEnabled(true);
            }
        }
    }

    /**
     * Only records visibility. The keyboard height is ignored.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
        mKeyboardVisible = keyboardVisible;
    }

    /**
     * onClose runs at the end of every close, whether or not text was sent.
     */
    public interface Listener {

        /**
         * 输入框关闭时回调
         */
        void onClose();

        /**
         * 发送内容时回调
         *
         * @param comment 输入的内容
         */
        void onSend(CharSequence comment);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }

    /**
     * Receives the four STATE_ values in start and end pairs around each animation.
     */
    public interface StateChangeListener {
        /**
         * 状态改变时
         *
         * @param state one of {@link #STATE_CLOSED}, {@link #STATE_OPENED}, {@link #STATE_CLOSE}, {@link #STATE_OPEN}
         */
        void onStateChanged(@State int state);
    }
}
