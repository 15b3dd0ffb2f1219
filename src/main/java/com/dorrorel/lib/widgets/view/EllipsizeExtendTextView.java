/*
 * TextView that, when its text lays out past maxLines, cuts it near the end of the last allowed
 * line and inserts a custom ellipsis from layout attributes, keeping mEllipsizeIndex characters
 * after it. It measures once, rebuilds the text, then measures again.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过 maxLines 时在末行截断并接上自定义省略文字（布局属性 ellipsize_text，
 * ellipsize_index 为省略文字后还要留出的字符数）
 */
public class EllipsizeExtendTextView extends AppCompatTextView {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private CharSequence mEllipsizeText;
    private int mEllipsizeIndex;
    private boolean mEllipsizing;

    public EllipsizeExtendTextView(Context context) {
        super(context);
    }

    public EllipsizeExtendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int resId = attrs.getAttributeResourceValue(NS, "ellipsize_text", 0);
            // A resource reference wins over a literal string; if neither is set the value stays
            // null, which turns the feature off.
            mEllipsizeText = resId != 0 ? context.getText(resId) : attrs.getAttributeValue(NS, "ellipsize_text");
            mEllipsizeIndex = attrs.getAttributeIntValue(NS, "ellipsize_index", 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mEllipsizing || mEllipsizeText == null || mEllipsizeText.length() == 0) {
            return;
        }
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(maxLines - 1);
        // Here end is the index just past the last character of the last allowed line; for
        // example, end 100, ellipsis length 2 and index 4 give cut 94, so the result is text[0,94)
        // plus the ellipsis plus text[96,100).
        int cut = Math.max(0, end - mEllipsizeText.length() - mEllipsizeIndex);
        SpannableStringBuilder builder = new SpannableStringBuilder(text, 0, cut).append(mEllipsizeText);
        if (mEllipsizeIndex > 0 && end - mEllipsizeIndex >= cut) {
            builder.append(text, end - mEllipsizeIndex, end);
        }
        // The flag makes onMeasure skip this step while setText runs; the final measure then sizes
        // the view for the shortened text.
        mEllipsizing = true;
        setText(builder, BufferType.SPANNABLE);
        mEllipsizing = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
