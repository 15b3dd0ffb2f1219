/*
 * Compound view that inflates an icon-and-text layout into itself, reads its icon, text, colors,
 * text size and sizing values from XML attributes, and sizes its content so that mItemCount items
 * share the screen width left after excludePadding. Every constructor calls init, which caches the
 * two child views and applies the attributes. dayOrNight then picks the day or night icon and text
 * color from ThemeUtil.THEME, and it can be called again later to reapply them. setEnabled passes
 * the enabled state on to both children so their state-dependent drawables and colors follow it.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;

public class FurtherActionItem extends FrameLayout {
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * Day and night variants of the text color and icon resource; dayOrNight chooses which pair is
     * shown.
     */
    private ColorStateList mTextColor;
    private int mSrc;
    private String mText;
    private int mTextSize;
    /**
     * Number of items that share the screen width; it defaults to 5 both here and when the
     * attribute is absent.
     */
    private int mItemCount = 5;
    private ColorStateList mTextColorNight;
    private int mSrcNight;

    public FurtherActionItem(Context context) {
        super(context);
        init(context, null);
    }

    public FurtherActionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FurtherActionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FurtherActionItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.fav_item, this);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        // Both stay 0 when no attributes are given, which means no width is excluded and the icon
        // keeps its inflated size.
        int excludePadding = 0;
        int iconSize = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FurtherActionItem);
            mSrc = array.getResourceId(R.styleable
                    .FurtherActionItem_fai_src, 0);
            mSrcNight = array.getResourceId(R.styleable
                    .FurtherActionItem_fai_src_night, 0);
            mTextColor = array.getColorStateList(R.styleable
                    .FurtherActionItem_fai_text_color);
            mTextColorNight = array.getColorStateList(R.styleable
                    .FurtherActionItem_fai_text_color_night);
            mText = array.getString(R.styleable
                    .FurtherActionItem_fai_text);
            mTextSize = array.getDimensionPixelSize(R.styleable
                    .FurtherActionItem_fai_text_size, 0);
            mItemCount = array.getInteger(R.styleable
                    .FurtherActionItem_fai_item_count, 5);
            excludePadding = array.getDimensionPixelSize(R.styleable
                    .FurtherActionItem_fai_exclude_padding, 0);
            iconSize = array.getDimensionPixelSize(R.styleable
                    .FurtherActionItem_fai_icon_size, 0);
            array.recycle();
        }
        // Text and size override the inflated layout only when they were given; a size of 0 means
        // the attribute was absent.
        if (mText != null) {
            mTextView.setText(mText);
        }
        if (mTextSize != 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        // Each item gets an equal integer share of the screen width minus excludePadding, e.g.
        // (1080 - 80) / 5 = 200 px, while the layout preview gets a fixed 77.40dp. mItemCount must
        // not be zero here.
        int width = isInEditMode() ? DimenExtensionKt.dp2px(77.40f) : (ContextExtensionKt.getScreenWidth(getContext()) -
                excludePadding) / mItemCount;
        View content = findViewById(R.id.content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Creates params when the content view has none, so the width can still be applied.
        if (params == null) {
            params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        content.setLayoutParams(params);
        // The icon is made square at iconSize only when that attribute was set.
        if (iconSize != 0) {
            ViewGroup.LayoutParams imagelayoutParams = mImageView.getLayoutParams();
            if (imagelayoutParams == null) {
                imagelayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            }
            imagelayoutParams.width = iconSize;
            imagelayoutParams.height = iconSize;
            mImageView.setLayoutParams(imagelayoutParams);
        }
        // Runs last so that both child views are already assigned.
        dayOrNight();
    }

    public void dayOrNight() {
        if (ThemeUtil.THEME == 1) {
            mImageView.setImageResource(mSrc);
            if (mTextColor != null) {
                mTextView.setTextColor(mTextColor);
            }

        } else {
            mImageView.setImageResource(mSrcNight);
            if (mTextColorNight != null) {
                mTextView.setTextColor(mTextColorNight);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // These guards cover calls made before init has assigned the children.
        if (mImageView != null) {
            mImageView.setEnabled(enabled);
        }
        if (mTextView != null) {
            mTextView.setEnabled(enabled);
        }
    }
}
