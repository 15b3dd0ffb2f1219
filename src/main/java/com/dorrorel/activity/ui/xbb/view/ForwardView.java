/*
 * A bottom panel for writing a forwarded or quoted post: a text field with an emoji keyboard, a
 * word counter, a checkbox flag, a topic button and a send button. open and close animate the
 * content height between zero and the height taken from the layout, fade a dimming background in
 * or out, and report STATE_OPEN then STATE_OPENED, or STATE_CLOSE then STATE_CLOSED, to the
 * StateChangeListener. A send tap runs TextUtil's emoji and length checks, which may ask for
 * confirmation in a dialog, then closes and passes getTextSend(), the stored item and the
 * isShowInXbb() flag to Listener.onSend. KeyboardResizer switches between the soft input and the
 * emoji keyboard, and is created only when the context is an Activity. The host calls setListener
 * before taps arrive, forwards pause and resume through onInVisible and onVisible, and calls
 * dispose to unregister the text watchers.
 */
package com.dorrorel.activity.ui.xbb.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.calradex.lib.keyboardresizer.KeyboardResizer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.XbbItemInfo;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance handles its own clicks, focus changes, emoji keyboard state and visibility
 * callbacks, and text edits, so every callback below shares the fields of this view.
 */
@NBSInstrumented
public class ForwardView extends RelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener, ExpressionKeyboard.StateChangeListener, TextWatcher, ExpressionKeyboard.EkVisibilityListener {

    /**
     * OPEN and CLOSE are reported when an animation starts; OPENED and CLOSED are reported from
     * the animation end listener once the height has settled.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_CLOSE = 2;
    public static final int STATE_OPEN = 3;

    private StateChangeListener stateChangeListener;
    /**
     * Holds the current height animator; each open or close builds a new one.
     */
    private ValueAnimator animator;
    /**
     * Set at the start of open or close and cleared in the end listener, so any open or close call
     * made while an animation runs is ignored.
     */
    private boolean animating;
    /**
     * Read from styled attribute index 2; when true, afterTextChanged neither forwards to
     * textWatcher nor restyles the send button.
     */
    private boolean simpleMode;
    /**
     * Two layers, transparent and black with alpha 0x7F (127 of 255, about half opacity); open
     * runs it forward and close runs it in reverse.
     */
    private TransitionDrawable backgroundTransition;

    /**
     * Cached once from contentLayout; setHeight edits it in place, and a non-zero height is what
     * isOpened treats as open.
     */
    protected ViewGroup.LayoutParams contentLayoutParams;

    /**
     * Height from the inflated layout params, used as the end value of the open animation.
     */
    private int contentHeight;

    private ExpressionKeyboard expressionKeyboard;
    private KeyboardResizer keyboardResizer;

    private Listener listener;
    private ExpressionEditText.Listener editTextClickListener;
    private ExpressionEditText editText;
    private TextWatcher textWatcher;
    private WordNumberTextView wordNumberView;
    private TextView sendText;
    private LinearLayout xbbItemLayout;
    private CheckBox xbbCheck;
    private View expressionButton;

    private View contentLayout, line1, line2, line3, line4;
    private RelativeLayout titleLayout, actionLayout;
    private ImageButton closeButton;
    private TextView titleText, xbbShowText;
    private ImageView topicButton;

    /**
     * Stored by setDate and passed on to onSend unchanged.
     */
    private XbbItemInfo item;
    /**
     * Compared with the typed text in getTextSend to decide whether the text is wrapped in the
     * quote format.
     */
    private String oldContent;
    /**
     * Both dialogs are built on first use and reused afterwards.
     */
    private AlertDialog topicLengthDialog;
    private AlertDialog topicEmojiDialog;

    /**
     * Reads three flags from the ParticipateView styleable by position (0 autoCreated, 1
     * autoShowVisibility, 2 simpleMode), inflates the layout into this view, wires listeners, and
     * caches child views and the content height that the open animation needs.
     */
    private void initView(Context context, AttributeSet attrs) {

        boolean autoCreated = false;
        boolean autoShowVisibility = true;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ParticipateView);
            autoCreated = ta.getBoolean(0, false);
            autoShowVisibility = ta.getBoolean(1, true);
            simpleMode = ta.getBoolean(2, false);
            ta.recycle();
        }

        // The visibility attribute only takes effect in the layout editor preview.
        if (isInEditMode()) {
            setVisibility(autoShowVisibility ? VISIBLE : GONE);
        }

        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_forward_view, this, true);

        findViewById(R.id.ib_close).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.topic).setOnClickListener(this);

        ColorDrawable dimColor = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable alphaColor = new ColorDrawable(0x7F000000);
        backgroundTransition = new TransitionDrawable(new Drawable[]{dimColor, alphaColor});
        // setBackground is used from Jelly Bean on; older systems use the deprecated setter.
        if (OSVersionUtilsKt.hasJellyBean()) {
            setBackground(backgroundTransition);
        } else {
            //noinspection deprecation
            setBackgroundDrawable(backgroundTransition);
        }

        // With autoCreated, a tap on the panel itself (outside its children) reaches onClick with
        // v == this and closes the panel.
        if (autoCreated) {
            setOnClickListener(this);
        }

        line1 = findViewById(R.id.view_line1);
        line2 = findViewById(R.id.view_line2);
        line3 = findViewById(R.id.view_line3);
        line4 = findViewById(R.id.view_line4);
        titleLayout = findViewById(R.id.layout_title);
        closeButton = findViewById(R.id.ib_close);
        topicButton = findViewById(R.id.topic);
        actionLayout = findViewById(R.id.layout_action);
        titleText = findViewById(com.dorrorel.comp.db.R.id.tv_title);
        xbbShowText = findViewById(R.id.tv_xbb_show);

        expressionKeyboard = findViewById(R.id.expression_keyboard);
        editText = findViewById(R.id.et_content);
        wordNumberView = findViewById(R.id.wntv);
        contentLayout = findViewById(R.id.layout_content);
        sendText = findViewById(R.id.tv_send);
        xbbItemLayout = findViewById(R.id.ll_xbb_item);
        xbbCheck = findViewById(R.id.ib_xbb_check);

        xbbItemLayout.setOnClickListener(this);
        // The counter tracks the edit text from here on until dispose unregisters it.
        wordNumberView.register(editText);
        // The flag starts checked; open checks it again each time.
        xbbCheck.setChecked(true);

        editText.setOnFocusChangeListener(this);

        expressionButton = findViewById(R.id.ib_expression);
        findViewById(R.id.ib_expression).setOnClickListener(this);

        // contentLayoutParams and contentHeight are set only when the content layout exists;
        // setHeight and isOpened rely on them.
        if (null != contentLayout) {
            contentLayoutParams = contentLayout.getLayoutParams();
            contentHeight = contentLayoutParams.height;
        }

        // Registers this view as the watcher; it forwards events to the optional textWatcher set
        // through setTextWatcher.
        editText.addTextChangedListener(this);

        // updateSendButton ignores its argument, so passing null still styles and enables the send
        // button.
        if (!simpleMode) {
            updateSendButton(null);
        }
        editText.requestFocus();


        // The emoji keyboard starts hidden; its state changes go to onOpened and onClosed and its
        // visibility changes go to onEkVisibilityChanged.
        expressionKeyboard.setVisibility(GONE);
        expressionKeyboard.setStateChangeListener(this);
        expressionKeyboard.setVisibilityListener(this);
        // Only an Activity context gets a KeyboardResizer; otherwise the field stays null.
        if (getContext() instanceof Activity) {
            keyboardResizer = new KeyboardResizer((Activity) getContext(), expressionKeyboard, null);
        }
    }

    /**
     * Every constructor calls the matching super constructor and then initView; the one-argument
     * form passes null attributes, so the attribute defaults apply.
     */
    public ForwardView(Context context) {
        super(context);
        initView(context, null);
    }

    public ForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ForwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The four-argument super constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ForwardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The click listener is created once and kept, so onDetachedFromWindow removes the same
     * instance that each attach adds.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (editTextClickListener == null) {
            editTextClickListener = new ExpressionEditText.Listener() {
                @Override
                public void onExpressionEditTextClick(ExpressionEditText view) {
                    // Tapping the text while the emoji keyboard is visible hides it and opens the
                    // soft input; otherwise the soft input is just shown.
                    if ((expressionKeyboard.getVisibility() == VISIBLE)
                            && keyboardResizer != null) {
                        keyboardResizer.hideCustomKeyboardWithSoftInputOpen();
                    } else {
                        if (keyboardResizer != null)
                            keyboardResizer.showSoftInput();
                    }

                }
            };
        }
        editText.addListener(editTextClickListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        editText.removeListener(editTextClickListener);
    }

    /**
     * Forwards the host's pause to the resizer; it does nothing when the context is not an
     * Activity.
     */
    public void onInVisible() {
        if (getContext() instanceof Activity) {
            keyboardResizer.onPause((Activity) getContext());
        }
    }

    /**
     * Forwards the host's resume to the resizer, under the same Activity check as onInVisible.
     */
    public void onVisible() {
        if (getContext() instanceof Activity) {
            keyboardResizer.onResume((Activity) getContext());
        }
    }

    /**
     * The cached params are changed in place and then set again so the layout is redone at the new
     * height.
     */
    private void setHeight(int height) {
        contentLayoutParams.height = height;
        contentLayout.setLayoutParams(contentLayoutParams);
    }

    public void open() {
        open(true);
    }

    /**
     * Animates the content height from 0 to contentHeight over 200 ms, or over 0 ms when anim is
     * false so the end steps run at once; for example, with contentHeight 600 each frame sets a
     * height between 0 and 600.
     */
    public void open(boolean anim) {
        // The guard comes before any state report, so an ignored open reports nothing.
        if (animating) return;
        xbbCheck.setChecked(true);
        if (null != stateChangeListener)
            stateChangeListener.onStateChangedQuote(STATE_OPEN);
        animating = true;
        cancelAnimator();
        // Made visible first because close leaves the panel INVISIBLE.
        setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofFloat(0, contentHeight).setDuration(anim ? 200 : 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel runs the same end steps, so focus, the soft input, the animating reset
                // and STATE_OPENED still happen.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                editText.requestFocus();
                ViewExtensionKt.showSoftInput(editText);
                animating = false;
                if (null != stateChangeListener)
                    stateChangeListener.onStateChangedQuote(STATE_OPENED);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated float is cut down to whole pixels, for example 300.7 becomes 300.
                setHeight((int) ((float) animator.getAnimatedValue()));
            }
        });
        animator.start();
        // The dimming fade uses the same duration as the height animation.
        if (null != backgroundTransition)
            backgroundTransition.startTransition(anim ? 200 : 0);
    }

    public void close() {
        close(true);
    }

    /**
     * Animates from the current measured height down to 0, for example 600 to 0 over 200 ms, then
     * hides the panel.
     */
    public void close(boolean anim) {
        // Runs before the animating guard, so the emoji keyboard is hidden even when the close
        // call is otherwise ignored.
        keyboardResizer.hideCustomKeyboard();
        if (animating) return;
        if (null != stateChangeListener)
            stateChangeListener.onStateChangedQuote(STATE_CLOSE);
        animating = true;
        cancelAnimator();
        animator = ValueAnimator.ofFloat(contentLayout.getHeight(), 0).setDuration(anim ? 200 : 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // An open emoji keyboard is closed without its own animation as the panel starts
                // to shrink.
                if (ForwardView.this.expressionKeyboard.isShowing())
                    ForwardView.this.expressionKeyboard.close(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewExtensionKt.hideSoftInput(editText);
                // INVISIBLE rather than GONE; the content height is already 0 at this point.
                setVisibility(View.INVISIBLE);
                animating = false;
                if (null != stateChangeListener)
                    stateChangeListener.onStateChangedQuote(STATE_CLOSED);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((int) ((float) animator.getAnimatedValue()));
            }
        });
        animator.start();
        if (null != backgroundTransition)
            backgroundTransition.reverseTransition(anim ? 200 : 0);
    }

    /**
     * The emoji keyboard's open and close callbacks have no effect here; the layout reacts in
     * onEkVisibilityChanged.
     */
    @Override
    public void onOpened() {

    }

    @Override
    public void onClosed() {

    }

    /**
     * Only a running animator is cancelled and dropped; a finished one stays referenced until the
     * next open or close replaces it.
     */
    private void cancelAnimator() {
        if (null != animator && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Back press closes the emoji keyboard first, then the panel; true tells the host the press
     * was handled.
     */
    public boolean onBackPressed() {
        if (expressionKeyboard.isShowing()) {
            expressionKeyboard.close();
            return true;
        } else if (isOpened()) {
            close();
            return true;
        }
        return false;
    }

    /**
     * Reads the cached height param, so the panel still counts as open while the close animation
     * runs, until the height reaches 0; with no content layout it counts as closed.
     */
    public boolean isOpened() {
        return null != contentLayoutParams && contentLayoutParams.height != 0;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // This branch is reached only when autoCreated registered this view as its own click
        // listener; after closing, the id checks below still run.
        if (v == this) {
            close();
        }
        // Toggles between the emoji keyboard and the soft input.
        if (id == R.id.ib_expression) {
            if (expressionKeyboard.getVisibility() == VISIBLE) {
                keyboardResizer.hideCustomKeyboardWithSoftInputOpen();
            } else {
                keyboardResizer.showCustomKeyboardWithSoftInputClose();
            }
        } else if (id == R.id.et_content) {
            if (expressionKeyboard.isShowing()) {
                expressionKeyboard.close(false);
            }
        } else if (id == R.id.ib_close) {
            // Posts a CloseClickEvent on the default EventBus before closing, so subscribers can
            // tell a close-button tap apart from other ways of closing.
            EventBus.getDefault().post(new CloseClickEvent());
            close();
        } else if (id == R.id.tv_send) {
            // The emoji check runs first and shows its dialog; otherwise the length check runs and
            // shows its dialog; only text that passes both is sent at once, after the panel starts
            // closing.
            if (!TextUtil.checkTopicsEmoji(getTextSend().toString())) {
                showTopicEmojiDialog(getTextSend().toString());
            } else {
                if (!TextUtil.checkTopicsLength(getTextSend().toString())) {
                    showTopicLengthDialog();
                } else {
                    close();
                    // Sends the text, the stored item, and 1 or 0 from the checkbox; a listener
                    // must have been set.
                    listener.onSend(getTextSend(), item, isShowInXbb());
                }
            }
        } else if (id == R.id.topic) {
            // Topic taps are handed to the listener together with the tapped view.
            listener.onTopic(v);
        } else if (id == R.id.ll_xbb_item) {
            // A tap anywhere in the row toggles the checkbox.
            xbbCheck.setChecked(!xbbCheck.isChecked());
        } else if (v == editText) {
            keyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 1 when the checkbox exists and is checked, otherwise 0.
     */
    public int isShowInXbb() {
        return xbbCheck != null && xbbCheck.isChecked() ? 1 : 0;
    }

    /**
     * Gaining focus in the edit text opens the soft input in place of the emoji keyboard, and
     * losing focus hides the soft input; nothing happens in the layout editor or without a
     * resizer.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (isInEditMode()) {
            return;
        }
        if (v == editText) {
            if (hasFocus) {
                if (keyboardResizer != null) {
                    keyboardResizer.hideCustomKeyboardWithSoftInputOpen();
                }
            } else {
                if (keyboardResizer != null) {
                    keyboardResizer.hideSoftInput();
                }
            }
        }
    }

    /**
     * The text argument is not used; the send button always gets the themed background and is
     * enabled.
     */
    private void updateSendButton(CharSequence text) {
        if (null != sendText) {
            sendText.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.btn_dark_background_selector, R.drawable.btn_dark_background_selector));
            sendText.setEnabled(true);
        }
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setSelection(int start) {
        editText.setSelection(start);
    }

    public int getSelectionEnd() {
        return editText.getSelectionEnd();
    }

    /**
     * When the emoji keyboard is gone, the content is pinned to the parent bottom; when it is
     * shown, the content sits directly above it with no bottom margin; addRule with 0 removes a
     * rule.
     */
    @Override
    public void onEkVisibilityChanged(int visibility) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        if (visibility == View.GONE) {
            params.addRule(RelativeLayout.ABOVE, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            params.addRule(RelativeLayout.ABOVE, R.id.expression_keyboard);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.bottomMargin = 0;
        }
        contentLayout.setLayoutParams(params);
        // The expression button shows as selected while the emoji keyboard is visible.
        expressionButton.setSelected(visibility == View.VISIBLE);
    }

    /**
     * Undoes the registrations from initView and drops the listener; setListener is needed again
     * before any later send or topic tap.
     */
    public void dispose() {
        wordNumberView.unregister(editText);
        editText.removeTextChangedListener(this);
        listener = null;
    }

    /**
     * The before and on callbacks are always forwarded; afterTextChanged forwards only outside
     * simple mode.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (null != textWatcher) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != textWatcher) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!simpleMode) {
            if (null != textWatcher) {
                textWatcher.afterTextChanged(s);
            }
            updateSendButton(s);
        }
    }

    /**
     * Only one external watcher is held; a new call replaces the previous one.
     */
    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
    }

    public interface StateChangeListener {
        void onStateChangedQuote(@State int state);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Setting null text leaves the field empty.
     */
    public void clearText() {
        editText.setText(null);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setDate(XbbItemInfo item) {
        this.item = item;
    }

    public void setOldContent(String oldContent) {
        this.oldContent = oldContent;
    }

    public CharSequence getText() {
        return editText.getText();
    }

    /**
     * The text is wrapped in the quote format when it is non-empty and exactly equals oldContent,
     * or when its trimmed form equals oldContent; otherwise the trimmed text is returned as is.
     * For example, with oldContent "abc", typing "abc " gives the quote format around "abc", while
     * "abcd" gives "abcd".
     */
    public CharSequence getTextSend() {
        if (!TextExtensionKt.isEmpty(editText.getText()) && TextUtils.equals(oldContent, editText.getText())) {
            return String.format(this.getContext().getResources().getString(R.string.text_quote_content), TextExtensionKt.trim(editText.getText()));
        } else if (TextUtils.equals(oldContent, TextExtensionKt.trim(editText.getText()))) {
            return String.format(this.getContext().getResources().getString(R.string.text_quote_content), TextExtensionKt.trim(editText.getText()));
        } else {
            return TextExtensionKt.trim(editText.getText());
        }
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setSendText(String sendText) {
        this.sendText.setText(sendText);
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Always checks the box; it never unchecks it.
     */
    public void setChecked() {
        if (xbbCheck != null) {
            xbbCheck.setChecked(true);
        }
    }

    public void getFocus() {
        editText.requestFocus();
    }

    /**
     * Applies theme colors and drawables again through ThemeUtil, each from a theme attribute with
     * a fallback resource; optional views are null-checked, while the send button and edit text
     * are used directly. It ends by refreshing the word counter and the emoji keyboard.
     */
    public void dayOrNight() {
        if (line1 != null) {
            line1.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary));
        }
        if (line2 != null) {
            line2.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary));
        }
        if (line3 != null) {
            line3.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary));
        }
        if (line4 != null) {
            line4.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary));
        }

        if (titleLayout != null) {
            titleLayout.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_dark_normal, R.color.color_background_dark_normal));
        }
        if (closeButton != null) {
            closeButton.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.btn_dark_background_selector, R.drawable.btn_dark_background_selector));
            closeButton.setImageResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_big_close_grey_selector, R.drawable.ic_big_close_selector));
        }
        if (xbbItemLayout != null) {
            xbbItemLayout.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_xbb_item_background, R.drawable.drawable_publish_xbb));
        }
        if (xbbCheck != null) {
            xbbCheck.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_xbb_show_selector, R.drawable.ic_xbb_show_selector));
        }
        if (xbbShowText != null) {
            xbbShowText.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
        }
        if (topicButton != null) {
            topicButton.setImageResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_topic_blue_circle_selector, R.drawable.ic_topic_blue_circle_selector));
        }

        if (actionLayout != null) {
            actionLayout.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_dark_normal, R.color.color_background_dark_normal));
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        }
        sendText.setTextColor(ThemeUtil.getColorStateList(getContext(), R.attr.color_btn_text_blue_selector));
        sendText.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.btn_dark_background_selector, R.drawable.btn_dark_background_selector));
        editText.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        editText.setHintTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
        editText.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        if (expressionButton != null) {
            if (expressionButton instanceof ImageButton)
                ((ImageButton) expressionButton).setImageResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_expression_blue_circle_selector, R.drawable.ic_expression_blue_circle_selector));
        }
        // The send button is restyled again unless in simple mode, the same rule afterTextChanged
        // follows.
        if (!simpleMode) {
            updateSendButton(editText.getText().toString().trim());
        }
        wordNumberView.dayOrNight();
        expressionKeyboard.dayOrNight();
    }

    /**
     * Asks the word counter whether the text is over its limit.
     */
    public boolean isExceed() {
        return wordNumberView.isExceed();
    }

    /**
     * Opens the soft input only when the emoji keyboard is not showing.
     */
    public void showKeyboard() {
        if (!expressionKeyboard.isShowing()) {
            keyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        }
    }

    /**
     * Asks whether to send text that fails the length check; yes closes the panel and sends
     * anyway, no just dismisses the dialog.
     */
    private void showTopicLengthDialog() {
        if (topicLengthDialog == null) {
            topicLengthDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.text_xbb_topic_length_out)
                    .setPositiveButton(R.string.text_shop_copy_code_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            close();
                            listener.onSend(getTextSend(), item, isShowInXbb());
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.text_shop_copy_code_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User cancelled the dialog
                            dialog.cancel();
                        }
                    })
                    .create();
        }
        // The shown check stops a second show while the dialog is already on screen.
        if (!topicLengthDialog.isShowing())
            topicLengthDialog.show();
    }

    // Asks whether to send a topic containing emoji; the length check follows on confirm
    private void showTopicEmojiDialog(final String text) {
        // The dialog and its button handlers are built on the first call and reused after that.
        if (topicEmojiDialog == null) {
            topicEmojiDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.text_xbb_topic_emoji_exit)
                    .setPositiveButton(R.string.text_shop_copy_code_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming continues with the length check, which may chain into the
                            // length dialog before anything is sent.
                            if (!TextUtil.checkTopicsLength(text)) {
                                showTopicLengthDialog();
                            } else {
                                close();
                                listener.onSend(getTextSend(), item, isShowInXbb());
                            }
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.text_shop_copy_code_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
        }
        if (!topicEmojiDialog.isShowing())
            topicEmojiDialog.show();
    }

    /**
     * onSend gets the text from getTextSend, the item from setDate and the flag from isShowInXbb;
     * onTopic gets the tapped topic button.
     */
    public interface Listener {
        void onSend(CharSequence text, XbbItemInfo item, int isShowInXbb);

        void onTopic(View view);
    }

    /**
     * An empty marker type; its only meaning is that the close button was tapped.
     */
    public static class CloseClickEvent {

    }

    /**
     * Source-only retention lets lint limit the listener's int argument to the four state
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_CLOSED, STATE_OPENED, STATE_CLOSE, STATE_OPEN})
    public @interface State {

    }
}
