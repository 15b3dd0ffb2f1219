/*
 * A text view that, when maxShowLines is positive and the text wraps to more lines than that, cuts
 * the text to that many lines and appends "..." plus a clickable link word. It also handles taps
 * on that link itself. setMyText sets the text and posts the truncation to run later from the
 * view's message queue, while setItText truncates right away against whatever layout the view
 * holds. The truncation reads the current Layout and the fields maxShowLines and
 * allSpanClickListener. onTouchEvent and findSpanAt share pressedSpan and touchHandled across one
 * DOWN, MOVE, UP gesture.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description:显示自定义链接，并实现链接功能。
 */
public class ShowExtraTextView extends AppCompatTextView {

    /**
     * Zero or less turns truncation off; truncateWithLink acts only when this is positive and
     * smaller than getLineCount().
     */
    public int maxShowLines = 0;     //最大显示行数
    public ShowAllSpan.OnAllSpanClickListener allSpanClickListener;//链接的点击监听
    /**
     * Set on ACTION_DOWN when the finger lands on a ShowAllSpan. It is cleared on UP, or when a
     * MOVE leaves that span, so onClick runs only if the press survives to UP.
     */
    public ClickableSpan pressedSpan = null;    //当前点击的ClickSpan
    /**
     * Returned by onTouchEvent. It is true only when the gesture's DOWN hit a link, so the view
     * asks for the later MOVE and UP events only in that case.
     */
    public boolean touchHandled = false;


    public ShowExtraTextView(Context context) {
        super(context);
    }

    public ShowExtraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 获取输入的字符串需要的宽度
     */
    public static int getTheTextNeedWidth(Paint paint, String text) {
        // Sums the per-character advances. Each float is added into an int through a compound
        // assignment, so the fraction is dropped at every step: widths 7.6 and 7.6 give 7 and then
        // 14, not 15.
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        int mTextWidth = 0;
        int l = widths.length;
        for (int i = 0; i < l; i++) {
            mTextWidth += widths[i];
        }
        return mTextWidth;
    }

    public int getMaxShowLines() {
        return maxShowLines;
    }

    public void setMaxShowLines(int maxLines) {
        maxShowLines = maxLines;
    }

    public void setMyText(CharSequence text) {
        super.setText(text);
        // Posted rather than run inline, so the line count and layout are read on a later pass
        // rather than during this call.
        post(new Runnable() {
            @Override
            public void run() {
                appendLinkTo(ShowExtraTextView.this, "全文");
            }
        });
    }

    public void setMyText(int id) {
        CharSequence text = getContext().getResources().getText(id);
        setMyText(text);
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener listener) {
        allSpanClickListener = listener;
    }

    /**
     * 设置文本后立即截断并追加链接
     *
     * @param str 所要添加链接的文字
     */
    public void setItText(CharSequence text, String str) {
        super.setText(text);
        truncateWithLink(str);
    }


    /**
     * 在指定的TextView后面追加链接
     */
    public static void appendLinkTo(ShowExtraTextView view, String moreText) {
        view.truncateWithLink(moreText);
    }

    /**
     * 超出最大显示行数时截断文本，并追加"..."和链接
     *
     * @param moreText 所要添加链接的文字
     */
    public final void truncateWithLink(final String moreText) {

        // Truncation runs only when the text needs more lines than allowed; shorter text is left
        // unchanged.
        if (maxShowLines > 0 && maxShowLines < getLineCount()) {
            try {
                int ellstrWidth = getTheTextNeedWidth(getPaint(), "..." + moreText);
                int width = getLayout().getWidth();
                // Average width of one link character, used as the estimated width of each body
                // character to delete. For example, "...全文" at 60 px over 2 characters gives 30.
                float ratio = 1.0f * ellstrWidth / moreText.length();
                //求出需要删减的文字占单个文字的数目
                int over = (int) ((getLayout().getLineRight(maxShowLines - 1) + ellstrWidth) - getLayout().getWidth());
                int deleteNum = (int) (1.0f * over / ratio + 2);
                if (over > 0) {//需要删减
                    setText(getText().subSequence(0, getLayout().getLineEnd(maxShowLines - 1) - deleteNum));
                } else {
                    setText(getText().subSequence(0, getLayout().getLineEnd(maxShowLines - 1)));
                }

                // Drops a trailing newline so "..." lands on the last kept line instead of
                // starting a new one.
                if (getText().toString().endsWith("\n") && getText().length() >= 1) {
                    setText(getText().subSequence(0, getText().length() - 1));
                }
                append("...");
                SpannableString tvMoreLink = new SpannableString(moreText);
                // The listener is handed over when the span is built, so setOnAllSpanClickListener
                // must be called before the text is truncated to reach this link.
                ShowAllSpan span = new ShowAllSpan(getContext(), allSpanClickListener);
                tvMoreLink.setSpan(span, 0, tvMoreLink.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                append(tvMoreLink);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpanAt(this, spannable, event);
                if (pressedSpan != null) {
                    if (pressedSpan instanceof ShowAllSpan) {
                        ((ShowAllSpan) pressedSpan).setPressed(true);
                    }
                    Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
                    touchHandled = true;

                } else {
                    touchHandled = false;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                ClickableSpan touchedSpan = findSpanAt(this, spannable, event);
                // Sliding off the pressed link cancels the press; sliding back onto it does not
                // restore it within the same gesture.
                if (pressedSpan != null && pressedSpan != touchedSpan) {
                    if (pressedSpan instanceof ShowAllSpan) {
                        ((ShowAllSpan) pressedSpan).setPressed(false);
                    }
                    pressedSpan = null;
                    Selection.removeSelection(spannable);
                }


            } else {
                if (pressedSpan != null) {
                    if (pressedSpan instanceof ShowAllSpan) {
                        ((ShowAllSpan) pressedSpan).setPressed(false);
                    }
                    pressedSpan.onClick(this);
                }
                pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        }

        // Other actions, such as CANCEL, leave pressedSpan as it is and return the value set by
        // the last DOWN.
        return touchHandled;
    }

    /**
     * 依据点击的坐标找到点击的对象
     */
    public final ClickableSpan findSpanAt(TextView textView, Spannable spannable,
                                          MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Turns view coordinates into layout coordinates by removing padding and adding scroll, so
        // that line and offset lookups match the drawn text.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans that cover that character offset; only ShowAllSpan
        // is looked for, so other ClickableSpans are ignored here.
        ShowAllSpan[] spans = spannable.getSpans(off, off, ShowAllSpan.class);
        ShowAllSpan span = null;
        if (spans != null && spans.length > 0)
            span = spans[0];
        return span;
    }
}
