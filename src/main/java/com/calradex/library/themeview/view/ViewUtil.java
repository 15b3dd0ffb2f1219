/*
 * Static helpers shared by the theme views. init copies a view's current background and tint into
 * both slots of its two-slot arrays, then overrides slot 1 from the t-prefixed XML attributes.
 * createTransitionOrNot builds a cross-fade drawable only when every layer is present, and returns
 * null otherwise.
 */
package com.calradex.library.themeview.view;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;

import com.calradex.library.themeview.inter.ViewInterface;
import com.calradex.library.widget.R;

public class ViewUtil {

    /**
     * 从XML中设置View相关的属性
     *
     * @param ta   其中包含属性的属性集
     * @param view 需要设置属性的View
     */
    public static void init(TypedArray ta, View view) {
        // Views that do not implement ViewInterface are left untouched. The arrays are fetched
        // through the getters and written in place, so the caller must allocate them with two
        // slots first.
        if (view instanceof ViewInterface) {
            Drawable[] background = ((ViewInterface) view).gettBackground();
            ColorStateList[] backgroundTint = ((ViewInterface) view).gettBackgroundTint();

            // 初始化View的背景
            background[0] = background[1] = view.getBackground();
            // 设置ThemeView的背景属性
            Drawable drawable = ta.getDrawable(R.styleable.ThemeView_tBackground);
            // Slot 0 keeps the background the view already received from android:background, and
            // slot 1 takes tBackground when it is given. Without tBackground, both slots hold the
            // same drawable object.
            if (null != drawable) {
                background[1] = drawable;
            }
            // 设置ThemeView的背景Tint属性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Tint is split the same way on API 21 and up. Below that, both tint slots stay as
                // allocated.
                backgroundTint[0] = backgroundTint[1] = view.getBackgroundTintList();
                ColorStateList backgroundTintList = ta.getColorStateList(R.styleable.ThemeView_tBackgroundTint);
                if (null != backgroundTintList) {
                    backgroundTint[1] = backgroundTintList;
                }
            }
            // A missing tTransitionDuration reads as 0 and is still stored. Only a negative value
            // is skipped, which keeps the earlier duration.
            int duration = ta.getInt(R.styleable.ThemeView_tTransitionDuration, 0);
            if (duration >= 0) {
                ((ViewInterface) view).settTransitionDuration(duration);
            }
        }
    }

    /**
     * 根据传入的参数创建{@link TransitionDrawable}.
     * <br/>
     * 参数为空、长度为0或包含null时返回null
     *
     * @param drawables 基础资源
     * @return 返回一个{@link TransitionDrawable}对象, 其中包含传入的层级
     */
    public static TransitionDrawable createTransitionOrNot(Drawable[] drawables) {
        TransitionDrawable result = null;
        // Example: {a, b} gives a two-layer transition, while {a, null}, an empty array or a null
        // array gives null.
        if (null != drawables && drawables.length != 0) {
            boolean can = true;
            for (Drawable drawable : drawables) {
                if (null == drawable) {
                    can = false;
                    break;
                }
            }
            if (can) {
                result = new TransitionDrawable(drawables);
            }
        }
        return result;
    }

    public static final String TAG = "ViewUtil";
}
