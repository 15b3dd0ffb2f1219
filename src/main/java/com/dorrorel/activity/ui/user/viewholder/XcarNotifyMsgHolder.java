/*
 * Binds a notification into a swipeable message row: an icon chosen by the item's type, an unread
 * badge, time, name, and a message. The message HTML becomes styled text with tappable links and
 * parsed expressions. onBindView first sets up the swipe range and delete button from the item's
 * pinned state, then fills the views. Link and delete taps go to the listener and are dropped
 * while it is null.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.XcarNotifyAdapter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.XcarNotify;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

public class XcarNotifyMsgHolder extends AbstractSwipeableItemViewHolder implements RecyclerHolderBinder<XcarNotify> {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.view_badge)
    View mViewBadge;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.rl_user)
    RelativeLayout mRlUser;

    /**
     * Escaped before HTML parsing so it shows literally instead of being read as the start of a
     * tag.
     */
    private static final String HTML_SPECIAL_CHAR_1 = "<<";

    @BindView(com.dorrorel.comp.geo.R.id.sdv_user)
    SimpleDraweeView sdv;

    private XcarNotifyAdapter.OnParseClickListener listener;
    /**
     * Item from the latest bind, read by setDeleteBtn and deleteMsg.
     */
    private XcarNotify mItem;

    public XcarNotifyMsgHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_xcar_notify_msg, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(XcarNotifyAdapter.OnParseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(Context context, XcarNotify item) {
        this.mItem = item;
        // Reads mItem, so it must follow the assignment above.
        setDeleteBtn(context);
        // Types 2 to 5 pick themed icons; any other type, including 0 or negatives, falls back to
        // the system logo.
        int type = item.getType();
        if (type == 2) {
            sdv.setImageURI(FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_notify_coin_mall, R.drawable.ic_notify_coin_mall)));
        } else if (type == 3) {
            sdv.setImageURI(FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_notify_play_rating, R.drawable.ic_notify_play_rating)));
        } else if (type == 4) {
            sdv.setImageURI(FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_notify_question_answer, R.drawable.ic_notify_question_answer)));
        } else if (type == 5) {
            sdv.setImageURI(FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_notify_second_car, R.drawable.ic_notify_second_car)));
        } else {
            sdv.setImageURI(FrescoUtil.uri(R.drawable.ic_sys_msg_logo));
        }
        if (item.isShowBadge()) {
            mViewBadge.setVisibility(View.VISIBLE);
        } else {
            mViewBadge.setVisibility(View.GONE);
        }
        mTvTime.setText(item.getTime());
        mTvName.setText(item.getUsername());
        setTextViewHTML(tvMsg, item.getContent());
    }

    /**
     * Converts the message to Spanned text, replaces each URLSpan with a themed ClickableSpan,
     * runs expression parsing on the result, and enables link taps.
     */
    private void setTextViewHTML(TextView text, String html) {
        // Html.fromHtml treats raw newlines as whitespace, so they become br tags to keep line
        // breaks.
        String replace = html.replace("\n", "<br/>");
        if (!TextExtensionKt.isEmpty(replace)) {
            //无法匹配html标签 特殊处理 <<
            replace = replace.replace(HTML_SPECIAL_CHAR_1, "&lt;&lt;");
        }
        Spanned sequence;
        // The flag form of fromHtml exists from Android N; older versions use the one-argument
        // form.
        if (OSVersionUtilsKt.hasN()) {
            sequence = Html.fromHtml(replace, Html.FROM_HTML_MODE_LEGACY);
        } else {
            sequence = Html.fromHtml(replace);
        }
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // A mutable copy lets the link spans be swapped below.
        URLSpan[] urlSpans = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            makeLinkClickable(text.getContext(), strBuilder, span);
        }
        // The view's text size is passed in pixels, truncated to int.
        text.setText(Expressions.parseExpressions(itemView.getContext(), strBuilder, (int) text.getTextSize()));
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Covers the URLSpan's range with a ClickableSpan using the same flags. The new span sends its
     * URL to listener.onParseUri and draws in the theme's blue without underline.
     */
    private void makeLinkClickable(final Context context, SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                if (listener != null) {
                    listener.onParseUri(widget, span.getURL());
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                tp.setUnderlineText(false);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the URLSpan leaves only the new span on that range; otherwise the URLSpan's own
        // click could run instead of the listener.
        strBuilder.removeSpan(span);
    }

    /**
     * Limits swiping to the left, far enough to expose the delete button, and opens pinned rows to
     * that position.
     */
    private void setDeleteBtn(Context context) {
        // The delete button accepts taps only while the item is pinned.
        mBtnDelete.setClickable(mItem.isPinned());
        // A negative fraction of screen width; if dip2px gives 222 px and the screen is 1080 px
        // wide, the amount is about -0.206. Multiplying by -1.0f first keeps the division in
        // floating point.
        float swipeAmount = -1.0f * UIUtils.dip2px(context, 10f + 64f) / UIUtils.getScreenWidth(context);
        setMaxLeftSwipeAmount(swipeAmount);
        // Zero disables right swipes.
        setMaxRightSwipeAmount(0f);
        // Pinned rows start slid open to the full left amount; others start closed.
        setSwipeItemHorizontalSlideAmount(mItem.isPinned() ? swipeAmount : 0f);
        ViewGroup.LayoutParams layoutParams = mBtnDelete.getLayoutParams();
        // Matches the button height to the row's current height.
        layoutParams.height = itemView.getHeight();
        mBtnDelete.setLayoutParams(layoutParams);
    }

    /**
     * Only this layout moves when the row is swiped.
     */
    @Override
    public View getSwipeableContainerView() {
        return mRlUser;
    }

    /**
     * Reports the bound item and its adapter position, which is RecyclerView.NO_POSITION if the
     * row is no longer in the adapter.
     */
    @OnClick(R.id.btn_delete)
    void deleteMsg(View v) {
        if (listener != null) {
            listener.onDeleteClick(v, mItem, getAdapterPosition());
        }
    }
}
