/*
 * Builds its ImageView and TextView in code, puts the icon before or after the text according to
 * an anchor value, and styles both from the IconView attributes. init reads the anchor first,
 * because prepareViews must create and order the children before any setter touches them. The
 * public setters then act on those two children. setMargin ties the anchor to the LinearLayout
 * orientation, which the superclass constructor has already read from XML.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.activity.R;

/**
 * A LinearLayout of an icon and a text. All styling comes from the XML attributes read in init;
 * a view made in code without attributes gets both views unstyled, the icon on the left.
 */
public class IconView extends LinearLayout {


    private ImageView mIconView;
    private TextView mTextView;

    public IconView(Context context) {
        super(context);
        init(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position in the R.styleable.IconView array, so these indices
            // must follow that array's order.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconView);

            // Anchor 0 or 1 puts the icon first, 2 or 3 after the text; setMargin accepts only 0
            // and 2 with a horizontal layout and only 1 and 3 with a vertical one.
            int anchor = ta.getInteger(3, 0);
            prepareViews(anchor);

            // 初始化icon
            mIconView.setImageResource(ta.getResourceId(0, 0));
            // 设置icon的大小
            setIconSize(ta.getDimensionPixelSize(1, 0), ta.getDimensionPixelSize(2, 0));
            // 设置文字的颜色
            ColorStateList textColor = ta.getColorStateList(5);
            if (textColor != null) {
                mTextView.setTextColor(textColor);
            }
            // 设置文字的大小
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(6, 16));
            // 设置文字的最大行数
            setMaxLines(ta.getInteger(8, 0));
            // 设置是否支持省略号
            setEllipsize(ta.getInteger(9, 0));
            // 设置icon与文字中间的间隙
            setMargin(ta.getDimensionPixelSize(7, 0), anchor);
            // 设置文字
            mTextView.setText(ta.getText(4));

            ta.recycle();
        } else {
            // Without attributes the layout stays horizontal with the icon first.
            prepareViews(0);
        }
    }

    private void prepareViews(int anchor) {
        // 初始化视图
        mIconView = new ImageView(getContext());
        mTextView = new TextView(getContext());

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The text is added first so the icon can be inserted at index 0 or appended after it.
        addView(mTextView, textParams);

        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (anchor == 0 || anchor == 1) {
            // Index 0 puts the icon left of or above the text, depending on orientation.
            addViewInLayout(mIconView, 0, iconParams);
        } else {
            addView(mIconView, iconParams);
        }
    }

    // 当在xml中不设置icon的大小时 width height都是0 要设置成wrap_content
    private void setIconSize(int width, int height) {
        // The icon has LayoutParams only because prepareViews added it, so this must run after
        // prepareViews.
        ViewGroup.LayoutParams lp = mIconView.getLayoutParams();
        if (height == 0) {
            height = LayoutParams.WRAP_CONTENT;
        }
        if (width == 0) {
            width = LayoutParams.WRAP_CONTENT;
        }
        lp.width = width;
        lp.height = height;
        mIconView.setLayoutParams(lp);
    }

    private void setMargin(int margin, int anchor) {
        // -1 skips the margin entirely, including the orientation check.
        if (margin == -1)
            return;
        // The gap goes on the text's side that faces the icon: anchor 0 gives the text a left
        // margin, anchor 3 a bottom margin.
        LayoutParams lp = (LayoutParams) mTextView.getLayoutParams();
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            if (anchor == 0) {
                lp.leftMargin = margin;
            } else if (anchor == 2) {
                lp.rightMargin = margin;
            } else {
                throw new IllegalStateException("在Gravity为HORIZONTAL时,anchor只能为left或right");
            }
        } else {
            if (anchor == 1) {
                lp.topMargin = margin;
            } else if (anchor == 3) {
                lp.bottomMargin = margin;
            } else {
                throw new IllegalStateException("在Gravity为VERTICAL时,anchor只能为top或bottom");
            }
        }
        mTextView.setLayoutParams(lp);
    }

    private static final int ELLIPSIZE_START = 1;
    private static final int ELLIPSIZE_MIDDLE = 2;
    private static final int ELLIPSIZE_END = 3;

    // 设置文字的省略样式
    public void setEllipsize(int ellipsize) {
        // Values other than 1, 2 or 3, including the default 0, leave the TextView's ellipsize
        // unchanged.
        if (ellipsize == ELLIPSIZE_START) {
            mTextView.setEllipsize(TextUtils.TruncateAt.START);
        } else if (ellipsize == ELLIPSIZE_MIDDLE) {
            mTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsize == ELLIPSIZE_END) {
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    // 设置文字的最大行数
    public void setMaxLines(int lines) {
        // 0 means not set and keeps the TextView's current line limit.
        if (lines != 0) {
            mTextView.setMaxLines(lines);
        }
    }

    public void setMaxLength(int length) {
        if (length != 0) {
            // Replaces any existing input filters with a single LengthFilter; a length of 0 leaves
            // the filters as they are.
            InputFilter[] fArray = new InputFilter[1];
            //设置最大长度
            fArray[0] = new InputFilter.LengthFilter(length);
            mTextView.setFilters(fArray);
        }
    }

    // 设置文字
    public void setText(CharSequence s) {
        mTextView.setText(s);
    }

    // 设置文字颜色
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    // 设置文字的颜色
    public void setTextColor(ColorStateList color) {
        mTextView.setTextColor(color);
    }

    // 设置icon的图片
    public void setIcon(Drawable icon) {
        mIconView.setImageDrawable(icon);
    }

}
