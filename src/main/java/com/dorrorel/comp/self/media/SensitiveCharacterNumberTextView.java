/*
 * A TextView that counts the text typed into EditTexts it listens to, weighting CJK ideographs and
 * some punctuation as 2 and every other char as 1. Each edit flows from afterTextChanged through
 * getStringLength into setText(int, int), which stores the count, then shows either "count/limit"
 * or the remainder. The text colour is picked from warn or normal colours by isExceed and from day
 * or night variants by ThemeUtil.THEME. setStyle, setWarnNumber and dayOrNight re-render from the
 * stored count, so they never recount text.
 */
package com.dorrorel.comp.self.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.R;

import java.util.Locale;
import java.util.regex.Pattern;

public class SensitiveCharacterNumberTextView extends AppCompatTextView implements TextWatcher {

    public static final int STYLE_PROGRESS = 1;
    public static final int STYLE_REMAIN = 2;
    /**
     * First argument is the count, second the limit, e.g. 12 and 20 give "12/20".
     */
    private static final String NUMBER_MASK = "%1$d/%2$d";

    @Style
    private int mStyle;

    @ColorInt
    private int mNormalColor;

    @ColorInt
    private int mNormalColorNight;

    @ColorInt
    private int mWarnColor;

    @ColorInt
    private int mWarnColorNight;

    /**
     * The limit; stays 0 when no attribute sets it, so any nonzero count exceeds it.
     */
    private int mWarnNumber;
    /**
     * Last weighted count shown; read by isExceed and reused when style, limit or theme change.
     */
    private int mCurrentNumber;

    public SensitiveCharacterNumberTextView(Context context) {
        super(context);

        init(context, null);
    }

    public SensitiveCharacterNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public SensitiveCharacterNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        if (null != s)
        {
            // The whole text is recounted on each edit.
            setText(getStringLength(s.toString()), mWarnNumber);
        }else {
            setText(0,mWarnNumber);
        }
    }

    /**
    获取字符串长度,汉字及中文标点长度为2
     */
    private int getStringLength(String s)
    {
        // Example: "中a，" gives 2 + 1 + 2 = 5, since the full-width comma falls in
        // HALFWIDTH_AND_FULLWIDTH_FORMS.
        int length = 0;
        // Matches one char in U+4E00 to U+9FA5.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        for(int i = 0; i < s.length(); i++)
        {
            // Each UTF-16 unit is weighed on its own.
            String character = s.substring(i,i+1);
            if(pattern.matcher(character).matches())
            {
                length +=2;
            }else {
                char[] ch = character.toCharArray();
                if(ch != null && ch.length > 0 && isChinesePunctuation(ch[0])){
                    length +=2;
                }else {
                    length +=1;
                }
            }
        }
        return length;
    }

    /**
     * Any char in these four Unicode blocks counts as 2, including general punctuation such as
     * curly quotes.
     */
    public boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS;
    }

    /**
     * One view can listen to several EditTexts; the shown count then reflects whichever changed
     * last.
     */
    public void register(EditText editText) {
        editText.addTextChangedListener(this);
    }
    public void unregister(EditText editText) {
        editText.removeTextChangedListener(this);
    }

    public void setText(int number, int warnNumber) {
        mCurrentNumber = number;
        if (mStyle == STYLE_PROGRESS) {
            // E.g. 25 with limit 20 shows "25/20" in the warn colour.
            setText(String.format(Locale.getDefault(), NUMBER_MASK, number, warnNumber));
        } else {
            // The remainder goes negative once exceeded: 20 - 25 shows "-5".
            setText(String.valueOf(warnNumber - number));
        }
        // Only THEME == 1 picks day colours; any other value uses the night ones.
        boolean isDay  = ThemeUtil.THEME == 1;
        setTextColor(isExceed() ? (isDay ? mWarnColor : mWarnColorNight) : (isDay ? mNormalColor : mNormalColorNight));
    }

    public int getNumber() {
        return mCurrentNumber;
    }
    public void setNumber(int number) {
        setText(number, mWarnNumber);
    }

    /**
     * Strictly greater, so a count equal to the limit still uses the normal colour.
     */
    public boolean isExceed() {
        return mCurrentNumber > mWarnNumber;
    }

    public boolean isTitleExceed(){
        // True for any nonzero count, unrelated to the limit.
        return mCurrentNumber != 0;
    }

    /**
     * Re-renders the stored count so the new style shows at once.
     */
    public void setStyle(@Style int style) {
        mStyle = style;

        setNumber(mCurrentNumber);
    }

    /**
     * Re-renders so the shown limit and colour follow the new value.
     */
    public void setWarnNumber(int warnNumber) {
        mWarnNumber = warnNumber;
        setNumber(mCurrentNumber);
    }

    private void init(Context context, AttributeSet attrs) {
        int previewNumber = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WordNumberTextView);

            mNormalColor = array.getColor(R.styleable.WordNumberTextView_wntv_normal_color, Color.GRAY);
            // Night colours fall back to the day colour when their attribute is absent.
            mNormalColorNight = array.getColor(R.styleable.WordNumberTextView_wntv_normal_color_night, mNormalColor);
            mWarnColor = array.getColor(R.styleable.WordNumberTextView_wntv_warn_color, Color.RED);
            mWarnColorNight = array.getColor(R.styleable.WordNumberTextView_wntv_warn_color_night, mWarnColor);
            mWarnNumber = array.getInt(R.styleable.WordNumberTextView_wntv_warn_number, 0);
            mStyle = array.getInt(R.styleable.WordNumberTextView_wntv_style, STYLE_PROGRESS);
            previewNumber = array.getInt(R.styleable.WordNumberTextView_wntv_preview_number, 0);

            array.recycle();
        } else {
            mNormalColor = mNormalColorNight = Color.GRAY;
            mWarnColor = mWarnColorNight = Color.RED;
            mStyle = STYLE_PROGRESS;
        }

        // Layout preview shows the preview attribute; at runtime the view starts at 0.
        if (isInEditMode()) {
            setText(previewNumber, mWarnNumber);
        } else {
            setText(0, mWarnNumber);
        }
    }

    /**
     * Call after ThemeUtil.THEME changes to recolour without changing the count.
     */
    public void dayOrNight() {
        setNumber(mCurrentNumber);
    }

    @IntDef({STYLE_PROGRESS, STYLE_REMAIN})
    @interface Style {
    }
}
