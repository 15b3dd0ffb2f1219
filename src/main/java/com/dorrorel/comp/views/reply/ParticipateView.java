/*
 * A slide-up reply panel with a text field, a word counter, an emoji keyboard and an optional
 * title bar holding close and send buttons. open and close animate the content view's layout
 * height between 0 and the height read from the inflated layout. The onGoing flag blocks a second
 * animation while one is running. Each transition reports STATE_OPEN then STATE_OPENED, or
 * STATE_CLOSE then STATE_CLOSED, to a StateChangeListener. Switching between the soft keyboard and
 * the emoji keyboard goes through a KeyboardResizer, which exists only when the context is an
 * Activity. onResume, onPause and dispose pass Activity lifecycle calls to that resizer.
 */
package com.dorrorel.comp.views.reply;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.calradex.lib.keyboardresizer.KeyboardResizer;
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.views.R;
import com.dorrorel.lib.widgets.view.text.ListenerEditText;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class ParticipateView extends RelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener, ExpressionKeyboard.StateChangeListener,
        TextWatcher, KeyboardResizerCallBacks, ExpressionKeyboard.EkVisibilityListener {

    /**
     * Animation length in milliseconds for both the height change and the background fade. When
     * anim is false, 0 is used instead.
     */
    private static final int DURATION = 200;

    /**
     * STATE_OPEN and STATE_CLOSE are reported when an animation starts. STATE_OPENED and
     * STATE_CLOSED are reported when it ends or is cancelled.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_CLOSE = 2;
    public static final int STATE_OPEN = 3;

    private ListenerEditText et;
    private WordNumberTextView wntv;
    private ExpressionKeyboard ekb;
    private View content;
    private View ibExpression;
    private TextView tvTitle;
    private TextView tvSend;

    /**
     * The current height animation. clear cancels it before a new one is built.
     */
    private ValueAnimator animator;
    /**
     * Target open height, copied once from the content view's layout params in init.
     */
    private int height;
    /**
     * The content view's own LayoutParams object. setHeight mutates it on every frame, and
     * isOpened reads its height.
     */
    private ViewGroup.LayoutParams lp;
    /**
     * True while an open or close animation runs. While it is set, open does nothing and close
     * only hides the keyboards.
     */
    private boolean onGoing;

    private StateChangeListener stateChangeListener;
    private Listener listener;
    private KeyboardResizer mKeyboardResizer;
    private Map<String, Object> delayParams;
    /**
     * Outside watcher that receives every text callback this view gets from the text field.
     */
    private TextWatcher textWatcher;
    private View mDividerEk;
    /**
     * Last soft-keyboard state reported through onKeyboardVisibilityChanged.
     */
    private boolean mKeyboardVisible = false;

    /**
     * Black at roughly half alpha (0x7f of 0xff). It is the end colour of the background fade.
     */
    private static final int TRANSLUCENT = 0x7f000000;
    private TransitionDrawable backgroundDrawable;
    /**
     * Only read in init, where true sets elevation 100 and false sets 0.
     */
    private boolean isFullScreen = true;

    /**
     * All four constructors delegate to init. This one passes null attrs, so every styled default
     * applies.
     */
    @SuppressWarnings("ConstantConditions")
    public ParticipateView(Context context) {
        super(context);
        init(context, null);
    }

    @SuppressWarnings("ConstantConditions")
    public ParticipateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("ConstantConditions")
    public ParticipateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressWarnings("ConstantConditions")
    public ParticipateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Re-anchors the content panel when the emoji keyboard appears or disappears. When the
     * keyboard is gone, the ABOVE rule is cleared with 0 and the content is pinned to the parent
     * bottom. When it is shown, the content sits above the keyboard and the bottom rule is
     * cleared. Both rules are swapped together, so RelativeLayout keeps no stale constraint.
     */
    @Override
    public void onEkVisibilityChanged(int visibility) {
        if (content != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            if (visibility == GONE) {
                layoutParams.addRule(RelativeLayout.ABOVE, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.addRule(RelativeLayout.ABOVE, ekb.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }
            content.setLayoutParams(layoutParams);
        }
        // The expression button shows the selected state only while the emoji keyboard is visible,
        // and the divider follows the same visibility.
        ibExpression.setSelected(visibility == View.VISIBLE);
        mDividerEk.setVisibility(visibility);
    }

    /**
     * Forwards only when the resizer exists, which requires an Activity context.
     */
    public void onResume() {
        if (null != mKeyboardResizer && getContext() instanceof Activity) {
            mKeyboardResizer.onResume((Activity) getContext());
        }
    }

    public void onPause() {
        if (null != mKeyboardResizer && getContext() instanceof Activity) {
            mKeyboardResizer.onPause((Activity) getContext());
        }
    }

    /**
     * Detaches the word counter and this view's text watcher, drops the send listener, and tells
     * the resizer the Activity is being destroyed.
     */
    public void dispose() {
        wntv.unregister(et);
        et.removeTextChangedListener(this);
        listener = null;
        if (null != mKeyboardResizer && getContext() instanceof Activity) {
            mKeyboardResizer.onDestroy((Activity) getContext());
        }
    }

    public WordNumberTextView getWntv() {
        return wntv;
    }

    /**
     * Consumes the back press in two stages: first it hides a showing emoji keyboard, otherwise it
     * closes an opened panel. It returns false only when neither applies, leaving the back press
     * to the host.
     */
    public boolean onBackPressed() {
        if (ekb.isShowing() && mKeyboardResizer != null) {
            mKeyboardResizer.hideCustomKeyboard();
            return true;
        }
        if (isOpened()) {
            close();
            return true;
        }
        return false;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean open, int height) {
        if (open && ekb.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        }
        mKeyboardVisible = open;
    }

    public boolean isKeyboardVisible() {
        return mKeyboardVisible;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setDelayParams(Map<String, Object> params) {
        this.delayParams = params;
    }

    public Map<String, Object> getDelayParams() {
        return delayParams;
    }

    public void setSelection(int pos) {
        et.setSelection(pos);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // A click on this view itself closes the panel. That listener is registered only when
        // ptv_outside_touchable is set. The id checks below still run afterwards.
        if (v == this) {
            close();
        }
        if (id == R.id.ib_expression && mKeyboardResizer != null) {
            if (ekb.isShowing()) {
                // 隐藏表情键盘，打开输入法
                mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
            } else {
                // 隐藏输入法，打开表情键盘
                mKeyboardResizer.showCustomKeyboardWithSoftInputClose();
            }
        }  else if (id == R.id.et_content && mKeyboardResizer != null) {
            // Tapping the text field while the emoji keyboard is up returns to soft input.
            // Otherwise the tap just raises the soft keyboard.
            if (ekb.isShowing()) {
                mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
            } else {
                mKeyboardResizer.showSoftInput();
            }
        } else if (id == R.id.ib_close) {
            // This event is posted only here, before closing, so subscribers can tell that a close
            // came from the close button.
            EventBus.getDefault().post(new CloseClickEvent());
            close();
        } else if (id == R.id.tv_send) {
            // Sends the field's current text. checkSendButtonState keeps this button disabled
            // while the text is empty.
            listener.onSend(getText());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onFocusChange(View v, boolean hasFocus) {
        // Skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }

        if (v == et) {
            if (mKeyboardResizer != null) {
                if (hasFocus) {
                    if (ekb.isShowing()) {
                        // 隐藏表情键盘，打开输入法
                        mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
                    } else {
                        // 打开输入法
                        mKeyboardResizer.showSoftInput();
                    }
                } else {
                    // Losing focus hides whichever keyboard is currently up.
                    if (ekb.isShowing()) {
                        mKeyboardResizer.hideCustomKeyboard();
                    } else {
                        mKeyboardResizer.hideSoftInput();
                    }
                }
            }
        }
    }

    @Override
    public void onOpened() {
        ibExpression.setSelected(true);
    }

    @Override
    public void onClosed() {
        // When the emoji keyboard closes, focus returns to the text field so typing can continue.
        if (!et.hasFocus()) {
            et.requestFocus();
        }
        ibExpression.setSelected(false);
    }

    public void close() {
        close(true);
    }

    /**
     * The keyboards are hidden even when an animation is already running. Everything after that is
     * skipped while onGoing is set.
     */
    public void close(boolean anim) {
        if (mKeyboardResizer != null) {
            if (ekb.isShowing()) {
                mKeyboardResizer.hideCustomKeyboard();
            }
            mKeyboardResizer.hideSoftInput();
        }
        if (!onGoing) {
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(STATE_CLOSE);
            }
            onGoing = true;
            clear();
            // Runs from the content's current measured height down to 0. With anim false the
            // duration is 0, so the end handler runs almost at once.
            animator = ValueAnimator.ofFloat(content.getHeight(), 0)
                    .setDuration(anim ? DURATION : 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The emoji keyboard is hidden once more when the animation actually starts.
                    if (ekb.isShowing() && mKeyboardResizer != null) {
                        mKeyboardResizer.hideCustomKeyboard();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancel runs the same end steps, so onGoing is still reset and STATE_CLOSED
                    // is still reported.
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE hides the view but keeps its place in the layout. open makes it
                    // VISIBLE again.
                    setVisibility(INVISIBLE);
                    onGoing = false;
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(STATE_CLOSED);
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame truncates the animated float to an int and writes it into the
                    // content's layout height. For example, halfway through closing a 600 px panel
                    // the height is set to 300.
                    setHeight((int) ((float) animator.getAnimatedValue()));
                }
            });
            animator.start();
            // The background fades from translucent back to transparent over the same duration.
            if (backgroundDrawable != null) {
                backgroundDrawable.reverseTransition(anim ? DURATION : 0);
            }
        }
    }

    public void open() {
        open(true);
    }

    public void open(boolean anim) {
        if (!onGoing) {
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(STATE_OPEN);
            }
            onGoing = true;
            clear();
            // Made visible before animating, so the growing height is drawn from the first frame.
            setVisibility(VISIBLE);
            // Grows from 0 to the height captured in init.
            animator = ValueAnimator.ofFloat(0, height)
                    .setDuration(anim ? DURATION : 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Focus moves to the text field only after the panel is fully open. Through
                    // onFocusChange this raises the soft keyboard.
                    et.requestFocus();
                    onGoing = false;
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(STATE_OPENED);
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeight((int) ((float) animator.getAnimatedValue()));
                }
            });
            animator.start();
            if (backgroundDrawable != null) {
                backgroundDrawable.startTransition(anim ? DURATION : 0);
            }
        }
    }

    /**
     * Judged by the content's current layout height. Any non-zero height, including one in the
     * middle of an animation, counts as opened. It returns false when there is no content view.
     */
    public boolean isOpened() {
        return lp != null && lp.height != 0;
    }

    public void setHint(CharSequence hint) {
        et.setHint(hint);
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showEmoji(boolean isShow) {
        ibExpression.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setSendText(String content) {
        tvSend.setText(content);
    }

    public void setText(CharSequence text) {
        et.setText(text);
    }

    public ListenerEditText getEt() {
        return et;
    }

    public CharSequence getText() {
        return et.getText();
    }

    public void clearText() {
        // Setting null leaves an empty field and passes through afterTextChanged, which disables
        // send.
        et.setText(null);
    }

    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
    }

    public boolean isExceed() {
        return wntv.isExceed();
    }

    @SuppressWarnings("ConstantConditions")
    private void init(Context context, AttributeSet attrs) {
        boolean enableTitle = true;
        boolean isInterceptTouch = false;
        boolean isPreview = true;
        int warn = 500;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ParticipateView);
            enableTitle = array.getBoolean(R.styleable.ParticipateView_ptv_title_enable, true);
            isInterceptTouch = array.getBoolean(R.styleable.ParticipateView_ptv_outside_touchable, false);
            isPreview = array.getBoolean(R.styleable.ParticipateView_ptv_preview_visible, true);
            warn = array.getInt(R.styleable.ParticipateView_tv_warn_number, 500);
            array.recycle();
        }

        if (isInEditMode()) {
            this.setVisibility(isPreview ? VISIBLE : GONE);
        }

        // Only the titled layout gets the close and send listeners and the fading background here.
        // tvTitle, tvSend and content are null-checked where they are used.
        int layout = enableTitle
                ? R.layout.views_layout_participate_view : R.layout.views_layout_participate_view_full_screen;
        LayoutInflater.from(context).inflate(layout, this, true);

        if (enableTitle) {
            findViewById(R.id.ib_close).setOnClickListener(this);
            findViewById(R.id.tv_send).setOnClickListener(this);

            ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
            ColorDrawable translucent = new ColorDrawable(TRANSLUCENT);
            // Starts on the transparent layer. open calls startTransition to fade to translucent,
            // and close reverses it.
            backgroundDrawable = new TransitionDrawable(new Drawable[]{transparent, translucent});
            // setBackground is available only from API 16 on. Older versions fall back to
            // setBackgroundDrawable.
            if (OSVersionUtilsKt.hasJellyBean()) {
                setBackground(backgroundDrawable);
            } else {
                setBackgroundDrawable(backgroundDrawable);
            }
        }

        if (isInterceptTouch){
            setOnClickListener(this);
        }
        tvTitle = findViewById(R.id.tv_title);
        ekb = findViewById(R.id.expression_keyboard);
        et = findViewById(R.id.et_content);
        wntv = findViewById(R.id.wntv);
        content = findViewById(R.id.layout_content);
        tvSend = findViewById(R.id.tv_send);
        mDividerEk = findViewById(R.id.view_line4);

        // The counter is attached to the text field here and detached in dispose.
        wntv.register(et);
        wntv.setWarnNumber(warn);

        et.setOnFocusChangeListener(this);

        ibExpression = findViewById(R.id.ib_expression);
        ibExpression.setOnClickListener(this);
        et.setOnClickListener(this);
        // Captures the inflated layout height as the open target. lp is the same object that
        // setHeight later mutates.
        if (content != null) {
            lp = content.getLayoutParams();
            height = lp.height;
        }

        ekb.setStateChangeListener(this);
        // Makes sure the panel starts with the emoji keyboard closed.
        if (ekb.isShowing()) {
            ekb.close();
        }
        ekb.setVisibilityListener(this);
        et.addTextChangedListener(this);
        // Runs once with null so the send button gets its initial state before any typing.
        checkSendButtonState(null);

        // Without an Activity context the resizer stays null, so the keyboard switching in
        // onClick, onFocusChange, onBackPressed and close is skipped.
        if (getContext() instanceof Activity) {
            mKeyboardResizer = new KeyboardResizer((Activity) getContext(), ekb, this);
        }
        if (isFullScreen){
            ViewCompat.setElevation(this, 100);
        }else {
            ViewCompat.setElevation(this, 0);
        }
    }

    /**
     * Cancelling fires the animator's cancel handler, which runs the end steps and resets onGoing.
     */
    private void clear() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Writes into the shared lp and reapplies it so the content lays out again. lp is set only
     * when a content view was found in init.
     */
    private void setHeight(int value) {
        lp.height = value;
        content.setLayoutParams(lp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The outside watcher sees the change first. Then the send button state is updated from
        // the new text.
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
        checkSendButtonState(s);
    }

    private void checkSendButtonState(CharSequence s) {
        if (tvSend != null) {
            // Empty text gives a transparent, disabled send button. Any other text restores the
            // selector background and enables the button.
            if (TextExtensionKt.isStrictEmpty(s)) {
                //点击失效
                tvSend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                tvSend.setEnabled(false);
            } else {
                //点击生效
                tvSend.setBackgroundResource(R.drawable.btn_dark_background_selector);
                tvSend.setEnabled(true);
            }
        }
    }

    @IntDef({STATE_CLOSED, STATE_OPEN, STATE_CLOSE, STATE_OPENED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public interface StateChangeListener {
        void onStateChanged(@State int state);
    }

    public interface Listener {
        void onSend(CharSequence text);
    }

    public interface ImagesListener {
        void onAddImageClicked(View v);

        void onImageClicked(View v, int position, String src);

        void onImageDeleted(View v, int position, String src);
    }

    /**
     * Empty marker event posted on the default EventBus when the close button is tapped.
     */
    public static class CloseClickEvent {

    }
}
