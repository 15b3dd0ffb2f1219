/*
 * Extends the background pass of ViewUtil.init to text colors. Each text-related array gets both
 * slots seeded from the TextView's current colors, then slot 1 is overridden from the matching
 * t-prefixed attribute. The arrays come from the view's TextInterface getters and are written in
 * place, so the view must have allocated them with two slots.
 */
package com.calradex.library.themeview.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.widget.TextView;

import com.calradex.library.themeview.inter.TextInterface;
import com.calradex.library.themeview.inter.ViewInterface;
import com.calradex.library.themeview.view.ViewUtil;
import com.calradex.library.widget.R;

public class TextViewUtil {

    /**
     * 从XML中设置TextView相关的属性
     *
     * @param ta   其中包含属性的属性集
     * @param view 需要设置属性的{@link TextView}
     */
    public static void init(TypedArray ta, TextView view) {

        // 调用View的初始化方法
        ViewUtil.init(ta, view);

        // A TextView that is not a TextInterface gets only the background pass above.
        if (view instanceof TextInterface) {
            ColorStateList[] textColor = ((TextInterface) view).gettTextColor();
            ColorStateList[] textColorHint = ((TextInterface) view).gettTextColorHint();
            int[] textColorHighlight = ((TextInterface) view).gettTextColorHighlight();
            ColorStateList[] textColorLink = ((TextInterface) view).gettTextColorLink();
            int[] shadowColor = ((TextInterface) view).gettShadowColor();

            // 初始化View属性
            textColor[0] = textColor[1] = view.getTextColors();
            textColorHint[0] = textColorHint[1] = view.getHintTextColors();
            // The highlight is not read from the view. Both slots start at this fixed color, and
            // slot 1 may be replaced below.
            textColorHighlight[1] = textColorHighlight[0] = 0x6633B5E5;
            textColorLink[0] = textColorLink[1] = view.getLinkTextColors();
            // getShadowColor needs API 16. Below that, both shadow slots keep whatever values they
            // already held.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                shadowColor[0] = shadowColor[1] = view.getShadowColor();
            }

            // 设置ThemeTextView像关属性
            ColorStateList textColorList = ta.getColorStateList(R.styleable.ThemeTextView_tTextColor);
            if (null != textColorList) {
                textColor[1] = textColorList;
            }
            textColorList = ta.getColorStateList(R.styleable.ThemeTextView_tTextColorHint);
            if (null != textColorList) {
                textColorHint[1] = textColorList;
            }
            // ta.getColor falls back to slot 0, so without tTextColorHighlight both slots end up
            // equal. The shadow color below follows the same rule.
            textColorHighlight[1] = ta.getColor(R.styleable.ThemeTextView_tTextColorHighlight,
                    textColorHighlight[0]);
            textColorList = ta.getColorStateList(R.styleable.ThemeTextView_tTextColorLink);
            if (null != textColorList) {
                textColorLink[1] = textColorList;
            }
            shadowColor[1] = ta.getColor(R.styleable.ThemeTextView_tShadowColor, shadowColor[0]);

            // The duration is read again, this time under the ThemeTextView index. A missing
            // attribute yields 0, which passes the check, so this write replaces the duration
            // stored by ViewUtil.init whenever the view is a ViewInterface.
            int duration = ta.getInt(R.styleable.ThemeTextView_tTransitionDuration, 0);
            if (duration >= 0) {
                if (view instanceof ViewInterface) {
                    ((ViewInterface) view).settTransitionDuration(duration);
                }
            }
        }
    }
}
