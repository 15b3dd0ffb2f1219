/*
 * Runs every text set on the view through two optional stages, the ParserConverter first and
 * expression parsing second, before AppCompatTextView shows it. The view passes itself to the
 * converter as an HtmlClick, and setOnClick and setOnTopicClick forward the user and topic ids to
 * the OnHighlightClick if one is set. Both expression flags are read from the ExpressionEditText
 * styleable once, in the constructor.
 */
package com.dorrorel.lib.widgets.view.mentions.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorel.lib.widgets.R;
import com.dorrorel.lib.widgets.view.mentions.parser.HtmlTagHandler;
import com.dorrorel.lib.widgets.view.mentions.text.listener.ParserConverter;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

/**
 * Shows text with mentions and topics: the ParserConverter turns the tags into clickable spans,
 * expressions are parsed afterwards, and taps on a user or topic go to the OnHighlightClick.
 */
public class MentionTextView extends AppCompatTextView implements HtmlTagHandler.HtmlClick {

    public interface OnHighlightClick {
        void highlightCallBack(int id);

        void highlightTopicCallBack(int id);
    }

    private ParserConverter mParserConverter;
    private OnHighlightClick mCallBack;
    private final boolean mExpressionsEnabled;
    private final boolean isBigEnabled;
    private boolean isNote;

    public MentionTextView(Context context) {
        this(context, null);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpressionEditText);
        mExpressionsEnabled = ta.getBoolean(R.styleable.ExpressionEditText_eet_enable_expressions, true);
        isBigEnabled = ta.getBoolean(R.styleable.ExpressionEditText_eet_isbig_expressions, false);
        ta.recycle();
        // No converter can be set yet, so this second pass only adds expression parsing to text
        // from XML; it is skipped when expressions are off or the text is empty.
        if (mExpressionsEnabled && getText().length() > 0) {
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text becomes an empty string, so neither stage ever receives null.
        CharSequence showText = text == null ? "" : text;
        // The constructor of TextView sets text before the fields are ready; this constructor sets
        // it again once they are.
        if (mParserConverter != null && !TextUtils.isEmpty(showText)) {
            // The converter is skipped for empty text.
            showText = mParserConverter.convert(showText, this);
        }
        if (mExpressionsEnabled) {
            // The text size is read at the time of setText and truncated to whole pixels, so 42.5
            // becomes 42.
            showText = Expressions.parseExpressions(getContext(), showText, (int) getTextSize(), isBigEnabled);
        }
        super.setText(showText, type);
    }

    public ParserConverter getParserConverter() {
        return mParserConverter;
    }

    public void setParserConverter(ParserConverter parserConverter) {
        // This only stores the converter; text already shown stays unconverted until setText runs
        // again.
        mParserConverter = parserConverter;
    }

    public void setOnClickCallBack(OnHighlightClick callBack) {
        mCallBack = callBack;
    }

    public boolean isNote() {
        return isNote;
    }

    public void setNote(boolean note) {
        isNote = note;
    }

    @Override
    public void setOnTopicClick(int topicId) {
        if (mCallBack != null) mCallBack.highlightTopicCallBack(topicId);
    }

    @Override
    public void setOnClick(int uid) {
        if (mCallBack != null) mCallBack.highlightCallBack(uid);
    }
}
