/*
 * Provides an EditText whose text, when expressions are enabled, goes through
 * Expressions.parseExpressions at the current text size on every setText. Click, focus and
 * text-change events are passed to three lists of the class's own listener interfaces instead of
 * the platform's single listeners. Each list is created on first use. The view registers itself as
 * the platform click and focus listener only while attached to a window. Styled attributes supply
 * the expression switch, a height cap applied in onMeasure and a stored maximum length.
 */
package com.dorrorel.lib.widgets.view.vp.expression;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressionEditText extends AppCompatEditText implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Height cap in pixels from eet_max_height, -1 when the attribute is absent; any value of 0 or
     * below leaves onMeasure uncapped.
     */
    private int mMaxHeight;
    /**
     * Read from eet_max_length, -1 when absent; this class only stores it and returns it from
     * getMaxLength.
     */
    private int mMaxLength;
    private List<Listener> mListeners;
    private List<TextWatcher> mTextWatchers;
    private List<FocusChangeListener> mFocusChangeListeners;
    /**
     * Read on each setText call, so changing it affects only text set afterwards.
     */
    private boolean mExpressionsEnabled;

    public ExpressionEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpressionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpressionEditText);
        // Defaults to true when the attribute is missing.
        mExpressionsEnabled = a.getBoolean(R.styleable.ExpressionEditText_eet_enable_expressions, true);
        mMaxHeight = a.getDimensionPixelSize(R.styleable.ExpressionEditText_eet_max_height, -1);
        mMaxLength = a.getInt(R.styleable.ExpressionEditText_eet_max_length, -1);
        a.recycle();
        // While the superclass constructor ran, this field still held Java's default false, so any
        // text applied then went in unparsed; setting the same text again sends it through the
        // overridden setText with parsing on, and empty text is skipped.
        if (mExpressionsEnabled && getText() != null && getText().length() > 0) {
            setText(getText());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super is used because this class's own setOnClickListener throws; pairing this with the
        // clearing in onDetachedFromWindow means clicks and focus changes reach the lists only
        // while attached.
        super.setOnClickListener(this);
        super.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration is restored on the next attach, so a view that is detached and attached
        // again resumes dispatching.
        super.setOnClickListener(null);
        super.setOnFocusChangeListener(null);
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is capped at mMaxHeight. With mMaxHeight 300 and a parent
        // offering EXACTLY 500, the view is measured with AT_MOST 300.
        if (mMaxHeight > 0) {
            // An UNSPECIFIED parent offers no size, so the cap alone becomes the AT_MOST bound.
            int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? mMaxHeight : Math.min(mMaxHeight, MeasureSpec.getSize(heightMeasureSpec));
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // start包含删除字符串前记录的位置;lengthBefore删除字符串的长度;lengthAfter新增字符串的长度
        if (mTextWatchers != null) {
            // This fires for typing and deletion as well as setText. A watcher that removes itself
            // here is safe, since a copy of the list is iterated.
            for (TextWatcher textWatcher : new ArrayList<>(mTextWatchers)) {
                textWatcher.onExpressionEditTextChanged(this, text);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Outside click listeners are refused because the view itself must stay the platform click
        // listener; callers use addListener, and the view's own registration goes through super.
        throw new IllegalStateException("该控件不支持点击事件，请使用ExpressionEditText.Listener代替");
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text size is truncated to whole pixels, and the last argument is always true here,
        // unlike ExpressionTextView which passes its own flag.
        text = mExpressionsEnabled ? Expressions.parseExpressions(getContext(), text, (int) getTextSize(), true) : text;
        super.setText(text, type);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mListeners != null) {
            // A copy of the list is iterated so a listener may add or remove listeners during its
            // callback.
            for (Listener listener : new ArrayList<>(mListeners)) {
                listener.onExpressionEditTextClick(this);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mFocusChangeListeners != null) {
            for (FocusChangeListener focusChangeListener : mFocusChangeListeners) {
                // Each registered focus listener receives the new focus state in registration
                // order.
                focusChangeListener.onExpressionEditTextFocused(this, hasFocus);
            }
        }
    }

    /**
     * 在 {@link ExpressionEditText#removeListener(Listener)}
     * 之前，该监听器始终有效
     *
     * @param listener {@link Listener}
     */
    public void addListener(Listener listener) {
        // Null is ignored, the list is created on first use, and a listener already present by
        // equals is not added again, so each listener is called once per click.
        if (listener == null) return;
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listener == null) return;
        if (mListeners != null) {
            // Removing a listener that was never added leaves the list unchanged.
            mListeners.remove(listener);
        }
    }

    /**
     * {@link ExpressionEditText#setText(CharSequence)}调用
     * 在 {@link ExpressionEditText#removeTextWatcher(TextWatcher)}
     * 之前，该监听器始终有效
     *
     * @param watcher {@link TextWatcher}
     */
    public void addTextWatcher(TextWatcher watcher) {
        if (watcher == null) return;
        if (mTextWatchers == null) {
            mTextWatchers = new ArrayList<>();
        }
        // Same duplicate rule as addListener: a watcher is notified once per text change however
        // often it is added.
        if (!mTextWatchers.contains(watcher)) {
            mTextWatchers.add(watcher);
        }
    }

    public void removeTextWatcher(TextWatcher watcher) {
        if (watcher == null) return;
        if (mTextWatchers != null) {
            mTextWatchers.remove(watcher);
        }
    }

    public void addFocusChangeListener(FocusChangeListener listener) {
        if (listener == null) return;
        if (mFocusChangeListeners == null) {
            mFocusChangeListeners = new ArrayList<>();
        }
        if (!mFocusChangeListeners.contains(listener)) {
            mFocusChangeListeners.add(listener);
        }
    }

    public void removeFocusChangeListener(FocusChangeListener listener) {
        if (listener == null) return;
        if (mFocusChangeListeners != null) {
            mFocusChangeListeners.remove(listener);
        }
    }

    /**
     * Only later setText calls see the new value; the current text is not parsed again.
     */
    public void setExpressionsEnable(boolean enable) {
        this.mExpressionsEnabled = enable;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // The superclass method is not called, so the cap takes effect only through onMeasure.
        this.mMaxHeight = maxHeight;
        final ViewGroup.LayoutParams lp = getLayoutParams();
        // A layout pass is requested only when a fixed layout height exceeds the new cap: with cap
        // 300 and lp.height 500 it is requested, while MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // never exceed a positive cap.
        if (lp != null && lp.height > this.mMaxHeight) {
            requestLayout();
        }
    }

    public boolean isExpressionsEnable() {
        return mExpressionsEnabled;
    }

    /**
     * Receives clicks in place of a platform click listener.
     */
    public interface Listener {
        void onExpressionEditTextClick(ExpressionEditText eet);
    }

    public interface TextWatcher {
        void onExpressionEditTextChanged(ExpressionEditText eet, CharSequence text);
    }

    public interface FocusChangeListener {
        void onExpressionEditTextFocused(ExpressionEditText eet, boolean hasFocus);
    }
}
