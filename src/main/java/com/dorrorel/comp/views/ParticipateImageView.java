/*
 * Slides a reply panel up from the bottom and back down, dimming the area behind it while open.
 * The panel holds a text field, an optional picked image and an expression keyboard. open and
 * close animate the content view's height between 0 and a stored target through setHeight. The
 * onGoing flag lets only one transition run at a time, and each start and end is reported to the
 * state listener. A KeyboardResizer, created only for an Activity context, switches between the
 * soft keyboard and the expression keyboard. Text edits and image changes re-run isEnable to set
 * the send button, and the host forwards onResume, onPause, onBackPressed and dispose.
 */
package com.dorrorel.comp.views;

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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.view.ViewCompat;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.keyboardresizer.KeyboardResizer;
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.lib.widgets.view.text.ListenerEditText;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ParticipateImageView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener,
        ExpressionKeyboard.StateChangeListener, TextWatcher, KeyboardResizerCallBacks,
        ExpressionKeyboard.EkVisibilityListener {
    /**
     * Black at alpha 0x7F, about half opacity; the end colour of the background fade.
     */
    private static final int TRANSLUCENT = 0x7F000000;
    /**
     * Milliseconds used by both the height animation and the background transition when animating.
     */
    private static final int DURATION = 200;

    /**
     * STATE_OPEN and STATE_CLOSE are reported when a transition starts, STATE_OPENED and
     * STATE_CLOSED when it ends or is cancelled.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_CLOSE = 2;
    public static final int STATE_OPEN = 3;

    /**
     * Layout params of the content view, read once in init and mutated by setHeight; null when no
     * content view was found.
     */
    private ViewGroup.LayoutParams lp;
    /**
     * Target height for open(); starts as the content's layout height from the inflated layout and
     * is replaced by setEditHeight.
     */
    private int height;

    private ExpressionKeyboard ekb;
    private ListenerEditText et;
    private WordNumberTextView wntv;
    private View iVImage;
    private View ibExpression;
    private TextView tvTitle;

    private ValueAnimator animator;
    private TransitionDrawable backgroundDrawable;

    private Listener listener;

    /**
     * True while an open or close animation runs; both open and close skip their transition while
     * it is set, and only the animation end and cancel callbacks clear it.
     */
    private boolean onGoing;

    private View content;

    private TextWatcher textWatcher;
    private View mDividerEk;
    private View picContainer;
    private SimpleDraweeView imageSdv;
    private ImageView mIvDel;
    private TextView mTvChange;
    private PhotoClickListener photoClickListener;
    private StateChangeListener stateChangeListener;
    private KeyboardResizer mKeyboardResizer;
    private TextView mTvSend;
    private Map<String, Object> delayParams;

    /**
     * Last soft keyboard visibility reported through onKeyboardVisibilityChanged.
     */
    private boolean mKeyboardVisible = false;
    /**
     * Chooses the elevation: 100 when true, 0 otherwise.
     */
    private boolean isFullScreen = true;

    public ParticipateImageView(Context context) {
        super(context);
        init(context, null);
    }

    public ParticipateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ParticipateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ParticipateImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Lifecycle forwarding is skipped when the context is not an Activity, because the resizer was
     * then never created.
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
     * Undoes the counter and text-watcher registrations made in init, drops the send listener and
     * releases the resizer.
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
     * Returns true when the press was consumed. The expression keyboard is hidden first if shown;
     * only when it is not showing does an open panel close, so that case takes two presses to
     * close.
     */
    public boolean onBackPressed() {
        if (ekb.isShowing()) {
            if (null != mKeyboardResizer) {
                mKeyboardResizer.hideCustomKeyboard();
            }
            return true;
        } else if (isOpened()) {
            close();
            return true;
        }

        return false;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeightInPx) {
        // When the soft keyboard appears while the expression keyboard is up, the expression
        // keyboard is hidden so the two are not shown together.
        if (keyboardVisible && ekb.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        }
        this.mKeyboardVisible = keyboardVisible;
    }

    @Override
    public void onEkVisibilityChanged(int visibility) {
        if (content != null) {
            // Keep the content above the expression keyboard while it is shown
            LayoutParams layoutParams = (LayoutParams) content.getLayoutParams();
            if (visibility == View.GONE) {
                // An anchor of 0 removes the ABOVE rule, so the content drops back to the parent's
                // bottom edge.
                layoutParams.addRule(ABOVE, 0);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.addRule(ABOVE, ekb.getId());
                // Bottom alignment is removed so only the ABOVE rule positions the content.
                layoutParams.addRule(ALIGN_PARENT_BOTTOM, 0);
            }
            content.setLayoutParams(layoutParams);
        }
        ibExpression.setSelected(visibility == View.VISIBLE ? true : false);
        // The divider follows the expression keyboard's visibility value exactly, including GONE.
        mDividerEk.setVisibility(visibility);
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

    public void setPhotoClickListener(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setDelayParams(Map<String, Object> delayParams) {
        this.delayParams = delayParams;
    }

    public Map<String, Object> getDelayParams() {
        return delayParams;
    }

    public void setSelection(int index) {
        et.setSelection(index);
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        ViewCompat.setElevation(ParticipateImageView.this, isFullScreen ? 100 : 0);
    }

    /**
     * Ignored while a send is in progress, so text changes cannot re-enable the button before
     * setSendingOver runs.
     */
    private void setTvSendEnable(boolean isEnable) {
        if (null != mTvSend && !isSending) {
            mTvSend.setEnabled(isEnable);
        }

    }

    /**
     * Set when send is tapped; blocks setTvSendEnable until setSendingOver or setSending(false)
     * clears it.
     */
    private boolean isSending = false;


    public void setSending(boolean isSending) {
        this.isSending = isSending;
    }

    public void setSendingOver(boolean hasText) {
        // The flag is cleared first, otherwise the enable call on the next line would be ignored.
        isSending = false;
        setTvSendEnable(hasText);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();

        // Clicks on the panel itself only arrive when outside-touchable was set in init; they
        // close the panel, and the id checks below still run afterwards.
        if (v == this) {
            close();
        }

        // Toggles keyboards: hides the expression keyboard while keeping the soft input open, or
        // shows it while closing the soft input.
        if (id == R.id.ib_expression && null != mKeyboardResizer) {
            if (ekb.isShowing()) {
                mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
            } else {
                mKeyboardResizer.showCustomKeyboardWithSoftInputClose();
            }
        } else if (id == R.id.et_content && null != mKeyboardResizer) {
            // Tapping the field while the expression keyboard is up swaps back to the soft input;
            // otherwise it just shows the soft input.
            if (ekb.isShowing()) {
                mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
            } else {
                mKeyboardResizer.showSoftInput();
            }
        } else if (id == R.id.ib_close) {
            EventBus.getDefault().post(new CloseImageReplyClickEvent());
            close();
        } else if (id == R.id.tv_send) {
            // The button is disabled before isSending is set, because setTvSendEnable does nothing
            // once isSending is true.
            setTvSendEnable(false);
            isSending = true;
            listener.onSend(getText());
        } else if (id == R.id.image || id == R.id.tv_change) {
            if (null != photoClickListener) {
                photoClickListener.onSelectImage(v);
            }
        } else if (id == R.id.iv_del) {
            deletePic();
        } else if (id == R.id.rl_pic) {
            if (null != photoClickListener) {
                photoClickListener.toBigImage(v);

            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Clears the image, hides its container and restores the text-only field and panel heights. It
     * then re-evaluates send, which stays enabled only if non-blank text remains.
     */
    public void deletePic() {
        imageSdv.setImageURI("");
        picContainer.setVisibility(GONE);
        setEditHeight(getResources().getDimensionPixelSize(R.dimen.post_participate_tv_height), false);
        isEnable();
    }

    /**
     * Recomputes the send button: enabled when the trimmed text is non-empty or the image
     * container is visible. For example, text "  " with no image disables it, while the same text
     * with an image shown enables it.
     */
    public void isEnable() {
        // Guards calls made before init has found the views.
        if (null == et || null == picContainer) {
            setTvSendEnable(false);
        } else {
            if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                setTvSendEnable(true);
            } else if (picContainer.getVisibility() == VISIBLE) {
                setTvSendEnable(true);
            } else {
                setTvSendEnable(false);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // The layout editor preview has no keyboards to drive.
        if (isInEditMode()) {
            return;
        }

        if (view == et && null != mKeyboardResizer) {
            if (hasFocus) {
                if (ekb.isShowing()) {
                    mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
                } else {
                    mKeyboardResizer.showSoftInput();
                }
            } else {
                if (ekb.isShowing()) {
                    mKeyboardResizer.hideCustomKeyboard();
                } else {
                    mKeyboardResizer.hideSoftInput();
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
        // Focus returns to the edit text when the expression keyboard closes, so typing continues
        // there.
        if (!et.hasFocus()) et.requestFocus();
        ibExpression.setSelected(false);
    }

    public void close() {
        close(true);
    }

    /**
     * Both keyboards are hidden even if a transition is already running; only the animation and
     * state callbacks are skipped then. With animaly false a zero-length animation still runs, so
     * the end callback fires.
     */
    public void close(boolean animaly) {
        if (ekb.isShowing() && null != mKeyboardResizer) {
            mKeyboardResizer.hideCustomKeyboard();
        }
        if (null != mKeyboardResizer) mKeyboardResizer.hideSoftInput();

        if (!onGoing) {
            if (stateChangeListener != null)
                stateChangeListener.onStateChanged(STATE_CLOSE);
            onGoing = true;
            clear();

            // Starts from the content's current height rather than the stored target, so closing
            // begins where the panel actually is.
            animator = ValueAnimator.ofFloat(content.getHeight(), 0).setDuration(animaly ? DURATION : 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (ekb.isShowing() && null != mKeyboardResizer) {
                        mKeyboardResizer.hideCustomKeyboard();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled close finishes like a completed one, so onGoing is reset and
                    // STATE_CLOSED is still reported.
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE rather than GONE; isOpened tests only for VISIBLE, so either
                    // counts as closed.
                    setVisibility(INVISIBLE);
                    onGoing = false;
                    if (stateChangeListener != null)
                        stateChangeListener.onStateChanged(STATE_CLOSED);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeight((int) (float) animator.getAnimatedValue());
                }
            });
            animator.start();

            // Fades the backdrop back to transparent over the same duration as the height
            // animation.
            if (backgroundDrawable != null)
                backgroundDrawable.reverseTransition(animaly ? DURATION : 0);
        }
    }

    public void open() {
        open(true);
    }

    public void open(boolean animaly) {
        if (!onGoing) {
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(STATE_OPEN);
            }
            onGoing = true;
            clear();

            // Made visible before animating so the growing content is drawn from height 0.
            setVisibility(VISIBLE);
            // Grows to the stored target, e.g. the value last set through setEditHeight.
            animator = ValueAnimator.ofFloat(0, height).setDuration(animaly ? DURATION : 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Focusing the edit text triggers onFocusChange, which shows a keyboard
                    // through the resizer.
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
                    setHeight((int) (float) animator.getAnimatedValue());
                }
            });
            animator.start();

            if (backgroundDrawable != null)
                backgroundDrawable.startTransition(animaly ? DURATION : 0);
        }
    }

    /**
     * True from the start of open until a close animation has finished.
     */
    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    public void setHint(CharSequence hint) {
        et.setHint(hint);
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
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

    /**
     * Clears text and image and restores the text-only field and panel heights.
     */
    public void clearText() {
        et.setText(null);
        imageSdv.setImageURI("");
        picContainer.setVisibility(GONE);
        setEditHeight(getResources().getDimensionPixelSize(R.dimen.post_participate_tv_height), false);
    }

    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
    }

    public boolean isExceed() {
        return wntv.isExceed();
    }

    private void init(Context context, AttributeSet attrs) {
        boolean outsideTouchable = false;

        if (attrs != null) {
            // Reads whether taps on the panel itself close it; this is false when the attribute is
            // absent or there are no attributes.
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.ParticipateImageView);
            outsideTouchable = typedArray
                    .getBoolean(R.styleable.ParticipateImageView_ptv_image_outside_touchable, false);
            typedArray.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.views_layout_participate_image_view, this, true);
        findViewById(R.id.ib_close).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);

        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable translucent = new ColorDrawable(TRANSLUCENT);

        // Starts on the transparent layer; open runs startTransition to fade to translucent and
        // close reverses it.
        backgroundDrawable = new TransitionDrawable(new Drawable[]{transparent, translucent});

        // setBackground exists only from Jelly Bean onward, so older releases use the older
        // setter.
        if (OSVersionUtilsKt.hasJellyBean()) {
            setBackground(backgroundDrawable);
        } else {
            setBackgroundDrawable(backgroundDrawable);
        }

        if (outsideTouchable) {
            setOnClickListener(this);
        }

        tvTitle = ((TextView) findViewById(R.id.tv_title));
        mTvSend = ((TextView) findViewById(R.id.tv_send));
        ekb = findViewById(R.id.expression_keyboard);
        et = findViewById(R.id.et_content);
        wntv = findViewById(R.id.wntv);
        content = findViewById(R.id.layout_content);
        iVImage = findViewById(R.id.image);
        mDividerEk = findViewById(R.id.view_line4);
        picContainer = findViewById(R.id.rl_pic);
        imageSdv = findViewById(R.id.select_pic);
        mIvDel = findViewById(R.id.iv_del);
        mTvChange = findViewById(R.id.tv_change);

        wntv.register(et);
        et.setOnFocusChangeListener(this);

        ibExpression = findViewById(R.id.ib_expression);

        findViewById(R.id.ib_expression).setOnClickListener(this);
        et.setOnClickListener(this);
        iVImage.setOnClickListener(this);
        picContainer.setOnClickListener(this);
        mIvDel.setOnClickListener(this);
        mTvChange.setOnClickListener(this);

        tvTitle.setEnabled(false);

        // Captures the content's layout height from the inflated layout as the first open target.
        if (content != null) {
            lp = content.getLayoutParams();
            height = lp.height;
        }
        ekb.setStateChangeListener(this);

        // Ensures the expression keyboard starts closed.
        if (ekb.isShowing()) ekb.close();
        ekb.setVisibilityListener(this);

        et.addTextChangedListener(this);

        // The resizer needs an Activity; with any other context it stays null and every keyboard
        // switch in this class is skipped.
        if (getContext() instanceof Activity) {
            mKeyboardResizer = new KeyboardResizer((Activity) getContext(), ekb, this);
        }
        // Applies the initial send-button state from the inflated text and image container.
        isEnable();
        ViewCompat.setElevation(ParticipateImageView.this, isFullScreen ? 100 : 0);
    }

    private void clear() {
        // A finished animator is left in place; only a running one is cancelled and dropped before
        // a new one is built.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Drives the content's height; the open and close animators call it on every frame.
     */
    private void setHeight(int height) {
        if (lp != null && content != null) {
            lp.height = height;
            content.setLayoutParams(lp);
        }
    }

    /**
     * Sets the edit field height, then applies and stores the panel height. The image-reply
     * dimension is used when isImageReply is true, else the plain reply dimension. The stored
     * value becomes the next open target.
     */
    public void setEditHeight(int height, boolean isImageReply) {
        ViewGroup.LayoutParams layoutParams = et.getLayoutParams();
        layoutParams.height = height;
        et.setLayoutParams(layoutParams);
        setHeight(isImageReply ? getResources().getDimensionPixelSize(R.dimen.post_participate_has_image_height) : getResources().getDimensionPixelSize(R.dimen.post_participate_reply_height));
        this.height = isImageReply ? getResources().getDimensionPixelSize(R.dimen.post_participate_has_image_height) : getResources().getDimensionPixelSize(R.dimen.post_participate_reply_height);
    }

    /**
     * Shows a local file as the picked image; send is not recomputed here, so isEnable must run
     * for an image-only reply to become sendable.
     */
    public void setImage(String path) {
        picContainer.setVisibility(VISIBLE);
        imageSdv.setImageURI(UriUtil.getUriForFile(new File(path)));
    }

    /**
     * Posted on the default EventBus when the close button is tapped, just before the panel
     * closes.
     */
    public static class CloseImageReplyClickEvent {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each TextWatcher callback is forwarded to the optional external watcher set through
        // setTextWatcher.
        if (textWatcher != null)
            textWatcher.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null)
            textWatcher.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send state is refreshed before forwarding, so the external watcher already sees the
        // updated button.
        isEnable();
        if (textWatcher != null)
            textWatcher.afterTextChanged(s);
    }

    public interface PhotoClickListener {
        void onSelectImage(View view);

        void toBigImage(View view);
    }

    public interface Listener {
        void onSend(CharSequence text);
    }

    public interface StateChangeListener {
        /**
         * Receives one of the State constants.
         */
        void onStateChanged(@State int state);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_CLOSED, STATE_OPENED, STATE_CLOSE, STATE_OPEN})
    public @interface State {
    }

}
