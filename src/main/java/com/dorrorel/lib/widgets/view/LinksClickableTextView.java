/*
 * Turns HTML anchors in the view's text into touchable link spans, with configurable normal and
 * pressed link colours, background colours and optional underline. Plain text is converted first:
 * newlines become <br/>, and when no anchor is present spaces become &nbsp;; Html.fromHtml then
 * parses the result. attachClickableLink replaces each resulting URLSpan with a TouchableSpan that
 * reports its index and URL to a SpanClickListener. The shared ClickableLinkMovementMethod tracks
 * the pressed span through down, move and up, and drives its pressed colours. mLinksClicked and
 * mLongClickPerformed coordinate link taps with the view's own click and long click.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.lib.widgets.R;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 可设置链接点击事件的TextView
 * <p>
 * 可设置普通模式下链接颜色 、按下状态的链接颜色、背景色、按下状态的背景色
 */
public class LinksClickableTextView extends EllipsizeExtendTextView {
    /**
     * A colour int of 0 is fully transparent, so links have no background unless an attribute sets
     * one.
     */
    private static final int DEFAULT_LINK_BACKGROUND_COLOR = 0;
    /**
     * Link text colour used when lctLinkColor is absent; through mLinkColor it also becomes the
     * pressed colour's default.
     */
    private static final int DEFAULT_LINK_COLOR = -16742145;

    private boolean mUnderline;
    private int mLinkColor;
    private int mPressedLinkColor;
    private int mLinkBackgroundColor;
    private int mPressedLinkBackgroundColor;
    /**
     * Set by a link span's click, then read and cleared by the wrapped view click listener, so a
     * tap on a link does not also run the caller's view listener.
     */
    private boolean mLinksClicked;

    /**
     * Raw text last passed in, before link conversion; setSpanClickListener rebuilds the spans
     * from it.
     */
    private CharSequence mText;

    /**
     * 文字点击响应回调
     */
    public interface SpanClickListener {
        /**
         * 当链接被点击时回调，如有点击事件在长按事件之后响应，会被拦截
         *
         * @param v    点击View
         * @param id   点击Span下标
         * @param span url
         */
        void onClick(View v, int id, String span);
    }

    /**
     * Set by either performLongClick overload and cleared on every ACTION_DOWN; while true, link
     * spans ignore clicks for the rest of that gesture.
     */
    private boolean mLongClickPerformed = false;

    public LinksClickableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LinksClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads styled attributes when present; the movement method and links-clickable flag are
     * installed even without attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LinksClickableTextView);
            mLinkColor = ta.getColor(R.styleable.LinksClickableTextView_lctLinkColor, DEFAULT_LINK_COLOR);
            // The pressed colour defaults to the already resolved normal link colour, not to the
            // class default.
            mPressedLinkColor = ta.getColor(R.styleable.LinksClickableTextView_lctPressedLinkColor, mLinkColor);
            mLinkBackgroundColor = ta.getColor(R.styleable.LinksClickableTextView_lctLinkBackgroundColor, DEFAULT_LINK_BACKGROUND_COLOR);
            mPressedLinkBackgroundColor = ta.getColor(R.styleable.LinksClickableTextView_lctPressedLinkBackgroundColor, DEFAULT_LINK_BACKGROUND_COLOR);
            mUnderline = ta.getBoolean(R.styleable.LinksClickableTextView_lctUnderline, false);

            // The text mask is a format string whose arguments are built from the comma-separated
            // names and links read below.
            String textMask = ta.getString(R.styleable.LinksClickableTextView_lctTextMask);
            String textNames = null;
            String links = null;
            if (textMask != null) {
                textNames = ta.getString(R.styleable.LinksClickableTextView_lctTextNames);
                links = ta.getString(R.styleable.LinksClickableTextView_lctLinks);
                if (textNames != null && links != null) {
                    // Both lists are split on commas, so neither a name nor a link can itself
                    // contain a comma.
                    String[] names = textNames.split(",");
                    String[] linkUrls = links.split(",");
                    if (names.length != linkUrls.length) {
                        throw new IllegalArgumentException("在格式化字符串时,名字和链接数量必须相同!");
                    }
                    List<String> linksAdded = new ArrayList<>();
                    for (int i = 0; i < names.length; i++) {
                        // Each name and link pair becomes an anchor string, in the same order as
                        // the lists.
                        linksAdded.add(addLink(names[i], linkUrls[i]));
                    }
                    // Example: mask "Read %1$s and %2$s", names "Terms,Privacy", links "u1,u2"
                    // gives "Read <a href= 'u1'>Terms</a> and <a href= 'u2'>Privacy</a>".
                    textMask = String.format(Locale.getDefault(), textMask, linksAdded.toArray());
                }
            }
            if (textMask != null) {
                mText = textMask;
                // Links attached here get no listener, so a tap only sets mLinksClicked. Unlike
                // setText(CharSequence, SpanClickListener), this path does not run expression
                // parsing.
                setText(attachLink(textMask, null));
            }

            ta.recycle();
        }
        setLinksClickable(true);
        setMovementMethod(ClickableLinkMovementMethod.getInstance());
    }

    /**
     * The caller's listener is wrapped rather than set directly. A non-null wrapper is installed
     * even when l is null, so the view becomes clickable either way.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (l != null && !mLinksClicked) {
                    l.onClick(LinksClickableTextView.this);
                }
                // Cleared after every click so that a link tap suppresses only the one view click
                // that follows it.
                mLinksClicked = false;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Links are attached first, and the spanned result then goes through
     * Expressions.parseExpressions with the text size in pixels, truncated to int.
     */
    public void setText(CharSequence text, SpanClickListener listener) {
        mText = text;
        final SpannableStringBuilder ssb = attachLink(text, listener);
        setText(Expressions.parseExpressions(getContext(), ssb, (int) getTextSize()));
    }

    /**
     * A null or empty image list falls back to setText(text, listener) with no image prefix.
     */
    public void setText(CharSequence text, List<Integer> foreMarkImg, SpanClickListener listener) {
        if (foreMarkImg == null || foreMarkImg.size() == 0){
            setText(text,listener);
            return;
        }

        mText = text;
        final SpannableStringBuilder ssb = attachLink(text, listener);
        setText(parseForeImg(Expressions.parseExpressions(getContext(), ssb, (int) getTextSize()),foreMarkImg));
    }

    /**
     * Builds one placeholder per image id, e.g. for two ids "#%0%# #%1%# " plus one more space,
     * and prepends it to the text. Because the placeholders sit at the very start, their offsets
     * in holds are also their offsets in ss. For i = 1, hold "#%1%#" spans 6 to 11.
     */
    public CharSequence parseForeImg(CharSequence original, List<Integer> foreMarkImg){
        //计算布局添加相应的空格
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < foreMarkImg.size(); i++) {
            sb.append("#%").append(i).append("%# ");
        }
        String holds = sb.toString();
        SpannableStringBuilder ss = new SpannableStringBuilder(sb.toString() + " ").append(original);
        for (int i = 0; i < foreMarkImg.size(); i++) {
            String hold = "#%" + i + "%#";
            // indexOf searches only the placeholder prefix, so matching text inside the original
            // cannot be picked up. Each placeholder is covered by an image built from the resource
            // id.
            ss.setSpan(new CenteredImageSpan(getContext(), foreMarkImg.get(i)), holds.indexOf(hold), (holds.indexOf(hold) + hold.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Same flow as setText with an image list, except the images are decoded bitmaps scaled to a
     * fixed size.
     */
    public void setTextNewFeed(CharSequence text,List<Integer> relatedMarkImg, SpanClickListener listener) {
        if (relatedMarkImg == null || relatedMarkImg.size() == 0){
            setText(text,listener);
            return;
        }

        mText = text;
        final SpannableStringBuilder ssb = attachLink(text, listener);
        setText(parseForeImgNewFeed(Expressions.parseExpressions(getContext(), ssb, (int) getTextSize()),relatedMarkImg));
    }



    /**
     * Same flow as setTextNewFeed, except the decoded bitmaps are used at their own size.
     */
    public void setTextOriginally(CharSequence text, List<Integer> relatedMarkImg, SpanClickListener listener) {
        if (relatedMarkImg == null || relatedMarkImg.size() == 0){
            setText(text,listener);
            return;
        }

        mText = text;
        final SpannableStringBuilder ssb = attachLink(text, listener);
        setText(parseForeImgOriginally(Expressions.parseExpressions(getContext(), ssb, (int) getTextSize()),relatedMarkImg));
    }

    /**
     * Placeholder layout matches parseForeImg; only the span contents differ.
     */
    public CharSequence parseForeImgNewFeed(CharSequence original,List<Integer> relateImgId){
        //计算布局添加相应的空格
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < relateImgId.size(); i++) {
            sb.append("#%").append(i).append("%# ");
        }
        String holds = sb.toString();
        SpannableStringBuilder ss = new SpannableStringBuilder(sb.toString() + " ").append(original);
        for (int i = 0; i < relateImgId.size(); i++) {
            String hold = "#%" + i + "%#";
            //原图缩放后替换
            Bitmap tempBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), relateImgId.get(i));
            // Each image is stretched to 29 by 17 dp converted to pixels, whatever its aspect
            // ratio.
            Bitmap relatedBitmap = imageScale(tempBitmap, DimenExtensionKt.dp2px(29), DimenExtensionKt.dp2px(17));
            ss.setSpan(new CenteredImageBitmapSpan(getContext(), relatedBitmap), holds.indexOf(hold), (holds.indexOf(hold) + hold.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Placeholder layout matches parseForeImg, using unscaled decoded bitmaps.
     */
    public CharSequence parseForeImgOriginally(CharSequence original,List<Integer> relateImgId){
        //计算布局添加相应的空格
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < relateImgId.size(); i++) {
            sb.append("#%").append(i).append("%# ");
        }
        String holds = sb.toString();
        SpannableStringBuilder ss = new SpannableStringBuilder(sb.toString() + " ").append(original);
        for (int i = 0; i < relateImgId.size(); i++) {
            String hold = "#%" + i + "%#";
            ss.setSpan(new CenteredImageBitmapSpan(getContext(), NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), relateImgId.get(i))), holds.indexOf(hold), (holds.indexOf(hold) + hold.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Public entry point for link conversion; every setter in this class builds its spans through
     * it.
     */
    public SpannableStringBuilder attachLink(CharSequence original, SpanClickListener listener) {
        return attachListener(original, listener);
    }


    /**
     * 向Span增加监听回调
     *
     * @param original original
     * @param listener 监听回调，可为null
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder attachListener(CharSequence original, SpanClickListener listener) {
        SpannableStringBuilder ssb;
        // Text that is already Spanned is not parsed as HTML; only its existing URLSpans are
        // converted.
        if (original instanceof Spanned) {
            ssb = attachClickableLink((Spanned) original, listener);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CharSequence temp;
            // When anchors are present only newlines are converted. Otherwise spaces become &nbsp;
            // so HTML keeps runs of spaces. The font tag is then repaired because its attribute
            // space was also replaced.
            if (original.toString().contains("<a href")) {
                temp = original.toString().replace("\n", "<br/>");
            } else {
                // Example: "a  b" becomes "a&nbsp;&nbsp;b", so HTML parsing keeps both spaces
                // instead of collapsing them.
                temp = (original.toString().replace("\n", "<br/>").replace(" ", "&nbsp;"));
                if (temp.toString().contains("<font&nbsp;color")) {
                    temp = temp.toString().replace("<font&nbsp;color", "<font color");
                }
            }
            ssb = attachClickableLink(Html.fromHtml(temp.toString(), Html.FROM_HTML_MODE_LEGACY), listener);
        } else {
            CharSequence temp;
            if (original.toString().contains("<a href")) {
                temp = original.toString().replace("\n", "<br/>");
            } else {
                temp = (original.toString().replace("\n", "<br/>").replace(" ", "&nbsp;"));
                if (temp.toString().contains("<font&nbsp;color")) {
                    temp = temp.toString().replace("<font&nbsp;color", "<font color");
                }
            }
            ssb = attachClickableLink(Html.fromHtml(temp.toString()), listener);
        }
        return ssb;
    }

    /**
     * Does nothing until some text has been set. It rebuilds the spans from mText with attachLink
     * alone, so only the links receive the new listener.
     */
    public void setSpanClickListener(LinksClickableTextView.SpanClickListener listener) {
        if (mText == null) {
            return;
        }
        setText(attachLink(mText, listener));
    }



    /**
     * 忽略无效的选区更新
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // -1 marks an absent selection. Such updates are dropped so the base class only sees real
        // ranges.
        if (selStart == -1 || selEnd == -1) {
            // Skip this update
            return;
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //按下时若存在选区，重新设置文本以清除选区
        if (getSelectionStart() != getSelectionEnd() && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            CharSequence text = getText();
            setText(null);
            setText(text);
        }

        // Reset on every new gesture, so a long click from an earlier gesture never blocks later
        // link taps.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLongClickPerformed = false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean performLongClick() {
        mLongClickPerformed = true;
        return super.performLongClick();
    }

    @Override
    public boolean performLongClick(float x, float y) {
        mLongClickPerformed = true;
        return super.performLongClick(x, y);
    }

    /**
     * The index i, the position in the array getSpans returns, becomes the id passed to
     * SpanClickListener.
     */
    private SpannableStringBuilder attachClickableLink(Spanned original, SpanClickListener listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(original);
        URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        for (int i = 0; i < spans.length; i++) {
            attachClickableLink(ssb, i, spans[i], listener);
        }
        return ssb;
    }

    /**
     * The new span takes the URLSpan's start, end and flags. The colour fields are copied into the
     * span when the link is attached.
     */
    private SpannableStringBuilder attachClickableLink(SpannableStringBuilder ssb, final int position, final URLSpan urlSpan, final SpanClickListener listener) {
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        int flags = ssb.getSpanFlags(urlSpan);

        ssb.setSpan(new TouchableSpan(mLinkColor, mPressedLinkColor, mLinkBackgroundColor, mPressedLinkBackgroundColor) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // A long click in the same gesture cancels the link. Otherwise mLinksClicked is
                // set even when no listener is given.
                if (!mLongClickPerformed) {
                    mLinksClicked = true;
                    if (listener != null) {
                        listener.onClick(widget, position, urlSpan.getURL());
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }, start, end, flags);
        // Removing the URLSpan leaves the TouchableSpan as the only clickable span on that range,
        // so the URL span's own click, which opens the URL, is never reached.
        ssb.removeSpan(urlSpan);
        return ssb;
    }

    /**
     * Example: addLink("Terms", "u1") returns "<a href= 'u1'>Terms</a>". Neither argument is
     * escaped, so the link must not contain a single quote.
     */
    public static String addLink(String name, String link) {
        return "<a href= '" + link + "'" + ">" + name + "</a>";
    }

    /**
     * 缩放Bitmap图片
     * @param originalBitmap bitmap
     * @param newWidth 期望的宽度，单位pixel
     * @param newHeight 期望的高度，单位pixel
     * @return bitmap
     */
    public static Bitmap imageScale(Bitmap originalBitmap,int newWidth,int newHeight) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (((float) newWidth) / width);
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidht,scaleHeight);
        return Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Despite its name, this span underlines when mUnderline is true. It does not call
     * ClickableSpan's updateDrawState, so the default link colour is not applied here.
     */
    private abstract class ClickableNoUnderlineSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(mUnderline);
        }
    }

    /**
     * Colours come from mPressed, which ClickableLinkMovementMethod switches on touch down and off
     * on move-away, up or cancel.
     */
    public abstract class TouchableSpan extends ClickableNoUnderlineSpan {
        private boolean mPressed;
        private int mNormalTextColor;
        private int mPressedTextColor;
        private int mNormalBackgroundColor = DEFAULT_LINK_BACKGROUND_COLOR;
        private int mPressedBackgroundColor = DEFAULT_LINK_BACKGROUND_COLOR;

        TouchableSpan(int normalTextColor, int pressedTextColor,
                      int normalBackgroundColor, int pressedBackgroundColor) {
            mNormalTextColor = normalTextColor;
            mPressedTextColor = pressedTextColor;
            mNormalBackgroundColor = normalBackgroundColor;
            mPressedBackgroundColor = pressedBackgroundColor;
        }

        void setPressed(boolean pressed) {
            mPressed = pressed;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass sets only the underline; colour and background are chosen here from
            // the pressed state.
            super.updateDrawState(ds);
            ds.setColor(mPressed ? mPressedTextColor : mNormalTextColor);
            ds.bgColor = mPressed ? mPressedBackgroundColor : mNormalBackgroundColor;
        }
    }

    /**
     * One instance, created lazily on first use, is shared by every view that calls getInstance.
     * Its mPressedSpan therefore holds at most one pressed span at a time.
     */
    private static class ClickableLinkMovementMethod extends LinkMovementMethod {

        private static ClickableLinkMovementMethod sSingleton;

        private TouchableSpan mPressedSpan;

        public static ClickableLinkMovementMethod getInstance() {
            if (sSingleton == null) {
                sSingleton = new ClickableLinkMovementMethod();
            }
            return sSingleton;
        }


        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // On down, the span under the finger is marked pressed and its range selected, so it
            // redraws with the pressed colours.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPressedSpan = getPressedSpan(widget, buffer, event);
                if (mPressedSpan != null) {
                    mPressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan),
                            buffer.getSpanEnd(mPressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TouchableSpan touchedSpan = getPressedSpan(widget, buffer, event);
                // Moving off the span, or onto another one, cancels the press and the selection.
                // The later up then finds mPressedSpan null and triggers no click.
                if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                    mPressedSpan.setPressed(false);
                    mPressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Every other action, including up and cancel, reaches the superclass only while a
                // span is still pressed; on up that lets LinkMovementMethod run the span's click.
                if (mPressedSpan != null) {
                    mPressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                mPressedSpan = null;
                Selection.removeSelection(buffer);
            }

            // The event is always reported as handled, whether or not a span was hit.
            return true;
        }

        /**
         * Converts view coordinates to layout coordinates by removing padding and adding scroll,
         * then maps them to a line and a character offset.
         */
        private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            // The nearest offset is returned, so a touch past the end of a line maps to that
            // line's last character offset.
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns spans touching the offset; when several match, the first
            // one is used.
            TouchableSpan[] touchedSpans = spannable.getSpans(off, off, TouchableSpan.class);
            TouchableSpan touchedSpan = null;
            if (touchedSpans.length > 0) {
                touchedSpan = touchedSpans[0];
            }

            return touchedSpan;
        }
    }

}
