/*
 * A counter label that tracks the trimmed length of the text in registered EditTexts. It shows the
 * count either as count/limit or as the characters remaining. afterTextChanged passes the length
 * to setText(int,int), which stores the count, formats it by mStyle and picks a normal or warning
 * color for the current theme. setStyle, setWarnNumber, setNumber and dayOrNight redraw from the
 * stored count. init reads the colors, limit, style and a preview count from layout attributes.
 */
package com.dorrorel.lib.widgets.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.R;

import java.util.Locale;

public class WordNumberTextView extends AppCompatTextView implements TextWatcher {
    /**
     * Progress format; a count of 12 with a limit of 100 gives "12/100".
     */
    private static final String NUMBER_MASK = "%1$d/%2$d";
    public static final int STYLE_PROGRESS = 1;
    public static final int STYLE_REMAIN = 2;

    @IntDef({STYLE_PROGRESS, STYLE_REMAIN})
    @interface Style {}

    private int mNormalColor;
    private int mNormalColorNight;
    private int mWarnColor;
    private int mWarnColorNight;
    /**
     * Last count shown, kept so that style, limit and theme changes can redraw without new text.
     */
    private int mCurrentNumber;
    /**
     * Limit above which the count counts as exceeded; 0 when the attribute is absent.
     */
    private int mWarnNumber;
    private @Style int mStyle;

    public WordNumberTextView(Context context) {
        super(context);
        init(context, null);
    }

    public WordNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WordNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // Leading and trailing whitespace are not counted, so "  ab " gives 2.
            String ss = s.toString().trim();
            int length = ss.length();
            setText(length, mWarnNumber);
        }else {
            setText(0, mWarnNumber);
        }
    }

    /**
     * One counter can watch several fields; each edit replaces the count with the length of the
     * field that changed, until unregister is called.
     */
    public void register(EditText editText) {
        editText.addTextChangedListener(this);
    }

    public void unregister(EditText editText) {
        editText.removeTextChangedListener(this);
    }

    /**
     * The warn argument is only displayed, while the color check compares against mWarnNumber. In
     * remain style, a limit of 100 and a count of 120 show "-20" in the warning color.
     */
    public void setText(int number, int warn) {
        this.mCurrentNumber = number;
        if (mStyle == STYLE_PROGRESS) {
            setText(String.format(Locale.getDefault(), NUMBER_MASK, number, warn));
        }else{
            setText(String.valueOf(warn - number));
        }
        // theme 1 uses the day colors, anything else the night colors
        setTextColor(ThemeUtil.THEME == 1?(isExceed() ? mWarnColor : mNormalColor)
                :(isExceed() ? mWarnColorNight : mNormalColorNight));
    }

    public int getNumber() {
        return mCurrentNumber;
    }

    public void setNumber(int value) {
        setText(value, mWarnNumber);
    }

    public boolean isExceed() {
        return mCurrentNumber > mWarnNumber;
    }

    /**
     * True for any nonzero count, whatever the limit.
     */
    public boolean isTitleExceed() {
        return mCurrentNumber != 0;
    }

    public void setStyle(@Style int style) {
        this.mStyle = style;
        setNumber(mCurrentNumber);
    }

    public @Style int getStyle() {
        return mStyle;
    }

    public int getWarnNumber() {
        return mWarnNumber;
    }

    public void setWarnNumber(int warnNumber) {
        mWarnNumber = warnNumber;
        setNumber(mCurrentNumber);
    }

    /**
     * When the night colors are missing they fall back to the day colors. Without attributes the
     * colors are gray and red, the style is progress and the limit is 0.
     */
    private void init(Context context, AttributeSet attrs) {
        int number = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WordNumberTextView);
            mNormalColor = array.getColor(R.styleable.WordNumberTextView_wntv_normal_color, Color.GRAY);
            mNormalColorNight = array.getColor(R.styleable.WordNumberTextView_wntv_normal_color_night, mNormalColor);
            mWarnColor = array.getColor(R.styleable.WordNumberTextView_wntv_warn_color, Color.RED);
            mWarnColorNight = array.getColor(R.styleable.WordNumberTextView_wntv_warn_color_night, mWarnColor);
            mWarnNumber = array.getInt(R.styleable.WordNumberTextView_wntv_warn_number, 0);
            mStyle = array.getInt(R.styleable.WordNumberTextView_wntv_style, STYLE_PROGRESS);
            number = array.getInt(R.styleable.WordNumberTextView_wntv_preview_number, 0);
            array.recycle();
        } else {
            mNormalColor = mNormalColorNight = Color.GRAY;
            mWarnColor = mWarnColorNight = Color.RED;
            mStyle = STYLE_PROGRESS;
        }
        // The preview count shows only in the layout editor; at runtime the counter starts at 0.
        if (isInEditMode()) {
            setText(number, mWarnNumber);
        } else {
            setText(0, mWarnNumber);
        }
    }

    /** 当夜间/日间变换时,重新设值*/
    public void dayOrNight() {
        setNumber(mCurrentNumber);
    }
}
