/*
 * An EditText that records inserted mention text as format ranges and keeps the caret and
 * selection from landing inside them. insert places text at a position, registers a FormatRange
 * with the range manager and colors it. getFormatCharSequence then hands the plain string to the
 * manager to build the formatted output. setText can parse expressions and always moves the caret
 * to the end on a later pass. Click, focus and text changes are passed on to lazily created
 * listener lists, and the view registers itself for clicks and focus while attached.
 */
package com.dorrorel.lib.widgets.view.mentions.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.R;
import com.dorrorel.lib.widgets.view.mentions.edit.listener.InsertData;
import com.dorrorel.lib.widgets.view.mentions.edit.listener.MentionInputConnection;
import com.dorrorel.lib.widgets.view.mentions.edit.listener.MentionTextWatcher;
import com.dorrorel.lib.widgets.view.mentions.edit.util.FormatRangeManager;
import com.dorrorel.lib.widgets.view.mentions.edit.util.RangeManager;
import com.dorrorel.lib.widgets.view.mentions.model.FormatRange;
import com.dorrorel.lib.widgets.view.mentions.model.Range;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click and focus listener, so outside callers reach those events only through
 * the Listener and FocusChangeListener lists.
 */
public class MentionEditText extends androidx.appcompat.widget.AppCompatEditText implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Read on each setText call; defaults to true from the attributes in init, but stays false
     * while the super constructor runs.
     */
    private boolean mExpressionsEnabled;

    /**
     * Cap in pixels; -1 when the attribute is absent, and onMeasure ignores any non-positive
     * value.
     */
    private int mMaxHeight;

    /**
     * Each list stays null until its first add, which is why every dispatch checks for null.
     */
    private List<Listener> mListeners;
    private List<TextWatcher> mTextWatchers;
    private List<FocusChangeListener> mFocusChangeListeners;

    /**
     * Only read back through getMaxLength; -1 when the attribute is absent.
     */
    private int mMaxLength;

    /**
     * Holds one FormatRange per inserted mention; created in init, so it is non-null once
     * construction finishes.
     */
    protected FormatRangeManager mRangeManager;

    /**
     * Backs the isSelected and setSelected overrides instead of the View's own selected state.
     */
    private boolean mIsSelected;

    /**
     * Built once on the first setText and reused, so every call posts the same runnable.
     */
    private Runnable mAction;

    public MentionEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private float startx, starty, offsetx, offsety;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //ACTION_DOWN时请求父控件不要拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                startx = event.getX();
                starty = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //ACTION_MOVE中进行判断，横向滑动时允许父控件拦截，否则不允许
                offsetx = Math.abs(event.getX() - startx);
                offsety = Math.abs(event.getY() - starty);
                // A tie counts as vertical: dx 30 with dy 10 lets the parent intercept, while dx
                // 10 with dy 10 keeps blocking it.
                if (offsetx > offsety) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Always delegates, so normal editing still receives every event.
        return super.onTouchEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the framework connection so IME input passes through MentionInputConnection
        // together with this view.
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (mRangeManager != null && !mRangeManager.isEqual(selStart, selEnd)) {

            // A range that ends exactly at selEnd clears the custom selected flag.
            Range closest = mRangeManager.getRangeOfClosestMentionString(selStart, selEnd);
            if (closest != null && closest.getTo() == selEnd) {
                mIsSelected = false;
            }
            Range nearby = mRangeManager.getRangeOfNearbyMentionString(selStart, selEnd);
            if (nearby != null) {
                // A collapsed caret jumps to the range's anchor position. For a span, each end is
                // pushed outward to the range edge. With a range of 5..10, selecting 3..7 becomes
                // 3..10, and selecting 7..12 becomes 5..12.
                if (selStart == selEnd) {
                    setSelection(nearby.getAnchorPosition(selStart));
                } else {
                    if (selEnd < nearby.getTo()) {
                        setSelection(selStart, nearby.getTo());
                    }
                    if (selStart > nearby.getFrom()) {
                        setSelection(nearby.getFrom(), selEnd);
                    }
                }
            }
        }


    }

    public void insert(InsertData data) {
        if (data != null) {
            CharSequence charSequence = data.charSequence();
            Editable s = getText();
            int selectionStart = getSelectionStart();
            int selectionEnd = selectionStart + charSequence.length();
            s.insert(selectionStart, charSequence);
            FormatRange.FormatData formatData = data.formatData();
            FormatRange formatRange = new FormatRange(selectionStart, selectionEnd);
            formatRange.setConvert(formatData);
            formatRange.setRangeCharSequence(charSequence);
            mRangeManager.add(formatRange);
            int color = data.color();
            // With exclusive-exclusive flags, text typed right at either edge of the mention does
            // not take its color.
            s.setSpan(new ForegroundColorSpan(color), selectionStart, selectionEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Plain-text InsertData: always red, and its format data returns the inserted text itself.
     */
    class Default implements InsertData {

        private final CharSequence charSequence;

        public Default(CharSequence charSequence) {
            this.charSequence = charSequence;
        }

        @Override
        public CharSequence charSequence() {
            return charSequence;
        }

        @Override
        public FormatRange.FormatData formatData() {
            return new DEFAULT();
        }

        @Override
        public int color() {
            return Color.RED;
        }

        class DEFAULT implements FormatRange.FormatData {

            @Override
            public CharSequence formatCharSequence() {
                return charSequence;
            }

        }

    }

    /**
     * Wraps raw text in Default, so it is colored red and recorded like any other mention.
     */
    public void insert(CharSequence charSequence) {
        insert(new Default(charSequence));
    }

    /**
     * Only stored and returned here.
     */
    private List<Integer> mEnableChangesIds;

    public List<Integer> getmEnableChangesIds() {
        return mEnableChangesIds;
    }

    public void setmEnableChangesIds(List<Integer> mEnableChangesIds) {
        this.mEnableChangesIds = mEnableChangesIds;
    }

    /**
     * Passes the string without its spans; the manager builds the result from it and its recorded
     * ranges.
     */
    public CharSequence getFormatCharSequence() {
        Editable s = getText();
        String string = s.toString();

        return mRangeManager.getFormatCharSequence(string);

    }

    /**
     * 清空@信息
     */
    public void clear() {
        // Drops the ranges before emptying the text, so the watchers fired by setText("") see none
        // left.
        mRangeManager.clear();
        setText("");
    }


    /**
     * 初始化@范围管理并读取样式属性
     */
    protected void init(Context context, AttributeSet attrs) {
        // The super constructor has already run when this executes. Any setText it made saw
        // expressions disabled (the field's default) and had no range manager yet, so text given
        // by the layout is set again below.
        mRangeManager = new FormatRangeManager();
        // Registered before attributes are read, so it also sees the re-set text below.
        addTextChangedListener(new MentionTextWatcher(this));
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.ExpressionEditText);
        mExpressionsEnabled = ta.getBoolean(R.styleable.ExpressionEditText_eet_enable_expressions, true);
        mMaxHeight = ta.getDimensionPixelSize(R.styleable.ExpressionEditText_eet_max_height, -1);
        mMaxLength = ta.getInt(R.styleable.ExpressionEditText_eet_max_length, -1);
        // The TypedArray must be recycled once its values have been read.
        ta.recycle();
        // Re-set only when expressions are on and there is text, so that layout-provided text goes
        // through parsing.
        if (mExpressionsEnabled && getText() != null && getText().length() > 0) {
            setText(getText());
        }
    }


    public RangeManager getRangeManager() {
        return mRangeManager;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calls super to bypass this class's throwing setOnClickListener. Both listeners are set
        // on each attach and cleared on detach.
        super.setOnClickListener(this);
        super.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        super.setOnClickListener(null);
        super.setOnFocusChangeListener(null);
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Non-positive values mean no cap. A set cap replaces the parent's height spec with
        // AT_MOST of the smaller of mMaxHeight and the parent's limit, so content taller than that
        // is clipped to it.
        if (mMaxHeight > 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? mMaxHeight : Math.min(mMaxHeight, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST);

        // For example, a cap of 300 with a parent spec of EXACTLY 500 measures with AT_MOST 300,
        // and with a parent spec of AT_MOST 200 it measures with AT_MOST 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // super.onTextChanged is not called. The loop runs over a copy, so a watcher may add or
        // remove watchers during its callback.
        if (mTextWatchers != null) {
            for (TextWatcher watcher : new ArrayList<>(mTextWatchers)) {
                watcher.onExpressionEditTextChanged(this, text);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Rejects every outside click listener; clicks reach callers only through Listener via
        // onClick.
        throw new IllegalStateException("该控件不支持点击事件，请使用ExpressionEditText.Listener代替");
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (mExpressionsEnabled) {
            // The text is scaled to the current text size in pixels before it is stored.
            text = Expressions.parseExpressions(getContext(), text, (int) getTextSize(), true);
        }
        super.setText(text, type);
        if (mAction == null) {
            mAction = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };
        }
        // Queued rather than run directly, so the caret moves to the end of the text after this
        // call returns, each time setText is called.
        post(mAction);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the listener dispatch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mListeners != null)
            for (Listener listener : new ArrayList<>(mListeners)) {
                listener.onExpressionEditTextClick(this);
            }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mFocusChangeListeners != null) {
            // Unlike the other two dispatches, this one iterates the live list.
            for (FocusChangeListener listener : mFocusChangeListeners) {
                listener.onExpressionEditTextFocused(this, hasFocus);
            }
        }
    }

    /**
     * Null is ignored, and a listener already present by equals is not added twice; the same rules
     * hold for the other add methods.
     */
    public void addListener(Listener listener) {
        if (listener == null)
            return;
        if (mListeners == null)
            mListeners = new ArrayList<>();
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    /**
     * Null is ignored, and nothing happens if the list was never created; the other remove methods
     * behave the same way.
     */
    public void removeListener(Listener listener) {
        if (listener == null)
            return;

        if (mListeners != null)
            mListeners.remove(listener);
    }

    public void addTextWatcher(TextWatcher watcher) {
        if (watcher == null)
            return;
        if (mTextWatchers == null)
            mTextWatchers = new ArrayList<>();
        if (!mTextWatchers.contains(watcher))
            mTextWatchers.add(watcher);
    }

    public void removeTextWatcher(TextWatcher watcher) {
        if (watcher == null)
            return;

        if (mTextWatchers != null)
            mTextWatchers.remove(watcher);
    }

    public void addFocusChangeListener(FocusChangeListener focusChangeListener) {
        if (focusChangeListener == null)
            return;
        if (mFocusChangeListeners == null)
            mFocusChangeListeners = new ArrayList<>();
        if (!mFocusChangeListeners.contains(focusChangeListener))
            mFocusChangeListeners.add(focusChangeListener);
    }

    public void removeFocusChangeListener(FocusChangeListener focusChangeListener) {
        if (focusChangeListener == null)
            return;

        if (mFocusChangeListeners != null)
            mFocusChangeListeners.remove(focusChangeListener);
    }

    /**
     * Affects only later setText calls; text already shown is not re-parsed.
     */
    public void setExpressionsEnable(boolean expressionsEnable) {
        mExpressionsEnabled = expressionsEnable;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // A layout is requested only if the layout params' height is above the new cap.
        // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are negative, so they never trigger one here.
        mMaxHeight = maxHeight;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height > mMaxHeight)
            requestLayout();
    }

    public boolean isExpressionsEnable() {
        return mExpressionsEnabled;
    }

    /**
     * Callback lists are kept per type, each managed by its own add and remove methods.
     */
    public interface Listener {
        void onExpressionEditTextClick(MentionEditText edit);
    }

    public interface TextWatcher {
        void onExpressionEditTextChanged(MentionEditText edit, CharSequence text);
    }

    public interface FocusChangeListener {
        void onExpressionEditTextFocused(MentionEditText edit, boolean hasFocus);
    }

    public void insert(int index, InsertData data) {
        if (data != null) {
            CharSequence charSequence = data.charSequence();
            Editable s = getText();
            int selectionStart = index;
            int selectionEnd = selectionStart + charSequence.length();
            s.insert(index, charSequence);
            FormatRange.FormatData formatData = data.formatData();
            FormatRange formatRange = new FormatRange(selectionStart, selectionEnd);
            formatRange.setConvert(formatData);
            formatRange.setRangeCharSequence(charSequence);
            mRangeManager.add(formatRange);
            int color = data.color();

            s.setSpan(new ForegroundColorSpan(color), selectionStart, selectionEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
