/*
 * Shows a user's favorite content items of several kinds in a swipeable RecyclerView, with a
 * footer entry kept last while more items are expected. getViewType maps each FavoriteContent's
 * quote flag, type and xbbType to a view type, and onCreateViewHolder picks a holder class from
 * that. onBindViewHolder sets the swipe amounts, then binds data through whichever holder types
 * match and hands them the shared OnSwipeListener. Left swipes pin an item open and other swipe
 * results unpin it through the two result action classes. Also turns HTML content into plain text
 * with expressions parsed, and can swap URL spans for themed clickable spans.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.viewholder.FavoriteArticleHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoriteContentHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoritePostHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoriteVideoHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoriteXBBQuoteHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoriteXViewHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoriteXbbLongArticleHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoriteXbbNormalHolder;
import com.dorrorel.activity.ui.user.viewholder.FavoriteXbbVideoHolder;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.List;

public class MyFavoriteContentAdapter extends FavoriteBaseAdapter<FavoriteContent, AbstractSwipeableItemViewHolder>
        implements SwipeableItemAdapter<AbstractSwipeableItemViewHolder> {

    /**
     * The public codes are compared against FavoriteContent.getType; the private ones below are
     * view types that only getViewType produces, for xbb subtypes and quotes.
     */
    public static final int ARTICLE = 1;
    public static final int POST = 2;
    public static final int XBB = 3;
    public static final int VIDEO = 4;
    public static final int SELF_MEDIA_VIDEO = 19;

    public static final int SHORT_VIDEO = 21;
    public static final int SELF_MEDIA = 17;
    public static final int X_VIEW = 18;
    private static final int XBB_LONG_ARTICLE = 5;
    private static final int XBB_VIDEO = 6;
    private static final int XBB_OTHER = 7;
    private static final int XBB_QUOTE = 8;
    private static final int XBB_SHORT_ARTICLE = 12;

    public static final int MAX_LINE = 5;

    /**
     * Content width in pixels, cached on the first bind and reused afterwards; 0 means not yet
     * measured.
     */
    private int measuredWidth = 0;

    private final FavoriteContent mFooterData = new FavoriteContent();
    /**
     * Shared with every bound holder and with the link spans.
     */
    private OnSwipeListener<FavoriteContent> listener;

    public MyFavoriteContentAdapter(List<FavoriteContent> list, boolean isEnd) {
        super(isEnd);
        updateFooterStatus();
        addItems(list);
    }

    public void update(List<FavoriteContent> list, boolean isEnd) {
        isFooterEnable = !isEnd;
        updateFooterStatus();
        mData.clear();
        addItems(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike the car list, an empty or null page keeps the current items and footer, but the
     * footer flag is still set from isEnd.
     */
    public void addData(List<FavoriteContent> list, boolean isEnd) {
        isFooterEnable = !isEnd;
        updateFooterStatus();
        int size = list == null ? 0 : list.size();

        if (size > 0) {
            // Drop the trailing footer so addItems can re-append it after the new items.
            mData.remove(mFooterData);
            addItems(list);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnSwipeListener<FavoriteContent> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("ConstantConditions")
    private void addItems(List<FavoriteContent> list) {
        if (null != list && !list.isEmpty()) {
            mData.addAll(list);
            if (isFooterEnable) {
                mData.add(mFooterData);
            }
        }
    }

    @Override
    public AbstractSwipeableItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Several view types share a holder: ARTICLE and X_VIEW get the article holder, VIDEO,
        // SELF_MEDIA_VIDEO and SHORT_VIDEO get the video holder, and XBB_OTHER and any unlisted
        // type fall through to the normal xbb holder.
        switch (viewType) {
            case ARTICLE:
            case X_VIEW:
                return new FavoriteArticleHolder(parent.getContext(), parent);
            case POST:
                return new FavoritePostHolder(parent.getContext(), parent);
            case XBB_LONG_ARTICLE:
                return new FavoriteXbbLongArticleHolder(parent.getContext(), parent);
            case XBB_VIDEO:
                return new FavoriteXbbVideoHolder(parent.getContext(), parent);
            case XBB_SHORT_ARTICLE:
                return new FavoriteContentHolder(parent.getContext(), parent);
            case XBB_QUOTE:
                return new FavoriteXBBQuoteHolder(parent.getContext(), parent);
            case VIDEO:
            case SELF_MEDIA_VIDEO:
            case SHORT_VIDEO:
                return new FavoriteVideoHolder(parent.getContext(), parent);
            default:
                return new FavoriteXbbNormalHolder(parent.getContext(), parent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(Context context, AbstractSwipeableItemViewHolder holder, int position) {
        // This runs before the null check. For example, a 1080 px screen with 48 px padding gives
        // 1080 - 96 = 984.
        if (measuredWidth == 0) {
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_horizontal);
            measuredWidth = UIUtils.getScreenWidth(context) - padding * 2;
        }
        if (null == holder) {
            return;
        }
        FavoriteContent data = getItem(position);
        // Swipe limits apply to every holder, including ones that get no data binding below.
        holder.setMaxLeftSwipeAmount(-0.25f);
        holder.setMaxRightSwipeAmount(0);
        holder.setSwipeItemHorizontalSlideAmount(!data.isPinedToSwipeLeft() ? 0 : -0.25f);
        // Only holders implementing SwipeHelper get edit state and data. Every instanceof branch
        // that matches runs, so a holder of several of these types is bound once per branch.
        if (holder instanceof SwipeHelper) {
            data.setEditable(getListEditable());
            if (getEditAll()) {
                data.setSelect(true);
            }
            if (holder instanceof FavoriteXbbNormalHolder) {
                FavoriteXbbNormalHolder xbbNormalHolder = (FavoriteXbbNormalHolder) holder;
                // The xbb normal and quote holders take the cached width along with the listener.
                xbbNormalHolder.setListener(listener, measuredWidth);
                xbbNormalHolder.onBindView(context, data, this);
            }
            if (holder instanceof FavoriteXBBQuoteHolder) {
                FavoriteXBBQuoteHolder xbbQuoteHolder = (FavoriteXBBQuoteHolder) holder;
                xbbQuoteHolder.setListener(listener, measuredWidth);
                xbbQuoteHolder.onBindView(context, data, this);
            }

            if (holder instanceof FavoriteXViewHolder) {
                FavoriteXViewHolder xViewHolder = (FavoriteXViewHolder) holder;
                xViewHolder.setListener(listener);
                xViewHolder.onBindView(data);
            }
            if (holder instanceof RecyclerHolderBinder) {
                ((RecyclerHolderBinder) holder).onBindView(context, data);
            }
        }

        // Injection runs for any Injector holder, whether or not it is a SwipeHelper.
        if (holder instanceof Injector) {
            ((Injector) holder).inject(listener);
        }
    }

    @Override
    public FavoriteContent getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getViewType(int position) {
        FavoriteContent data = getItem(position);
        // The quote flag wins over type, e.g. a quoted item of type VIDEO still gets XBB_QUOTE and
        // the quote holder.
        if (data.isQuote()) {
            return XBB_QUOTE;
        }
        int type = data.getType();
        // xbb items split by xbbType: 3 gives XBB_LONG_ARTICLE, 2 gives XBB_VIDEO, 12 gives
        // XBB_SHORT_ARTICLE, and anything else gives XBB_OTHER, which onCreateViewHolder sends to
        // the default holder.
        if (type == XBB) {
            int xbbType = data.getXbbType();
            if (xbbType == 3) {
                return XBB_LONG_ARTICLE;
            } else if (xbbType == 2) {
                return XBB_VIDEO;
            } else if (xbbType == 12) {
                return XBB_SHORT_ARTICLE;
            }
            return XBB_OTHER;
        }

        // SELF_MEDIA is shown as ARTICLE. All other types pass through unchanged, so e.g. type 18
        // stays X_VIEW and gets the article holder.
        if (type == SELF_MEDIA) {
            return ARTICLE;
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        return hasCode(position);
    }

    @Override
    public int onGetSwipeReactionType(AbstractSwipeableItemViewHolder holder, int position, int x, int y) {
        // only touches inside the swipeable container may swipe horizontally
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    @Override
    public void onSwipeItemStarted(AbstractSwipeableItemViewHolder holder, int position) {
        // Rebinds every row when a swipe begins, so each row's slide amount is re-read from its
        // pinned flag.
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(AbstractSwipeableItemViewHolder holder, int position, int type) {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public SwipeResultAction onSwipeItem(AbstractSwipeableItemViewHolder holder, int position, int result) {
        // A left swipe pins the row open. Any other result unpins it. NO_POSITION gets no action.
        switch (result) {
            // swiped left
            case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                return new SwipeLeftResultAction(this, position);
            default:
                if (position != RecyclerView.NO_POSITION) {
                    return new UnpinResultAction(this, position);
                } else {
                    return null;
                }
        }
    }

    /**
     * 将 HTML 内容转为纯文本，并解析其中的表情
     */
    public String getRealContent(final TextView textView, String content) {
        // "<<" is escaped first so the HTML parser reads it as text rather than as the start of a
        // tag.
        if (!TextUtil.isEmpty(content)) {
            content = content.replace("<<", "&lt;&lt;");
        }
        Spanned spanned;
        // FROM_HTML_MODE_LEGACY is used on Android N and later; older versions only have the
        // one-argument form.
        if(OSVersionUtilsKt.hasN()) {
            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(content);
        }
        // spanned.toString() drops all markup. The expression parser then works on the plain text
        // at the view's current text size, and only the text of its result is returned.
        return Expressions.parseExpressions(textView.getContext(), spanned.toString(),
                (int) textView.getTextSize()).toString();
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private void makeLinkClickable(final Context context, SpannableStringBuilder strBuilder, final URLSpan span) {
        // Range and flags are read while the URLSpan is still attached; after removeSpan these
        // getters return -1 and 0.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (null != listener) {
                    listener.onParseUri(view, span.getURL());
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Links draw in the theme's blue attribute, falling back to color_blue_normal,
                // with no underline.
                textPaint.setColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                textPaint.setUnderlineText(false);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Item id is the item's hashCode plus its position, e.g. an item hashing to 100 gets id 103 at
     * position 3 and 104 at position 4.
     */
    private int hasCode(int position) {
        return getItem(position).hashCode() + position;
    }

    /**
     * Left swipe: the row stays in its swiped position and the item is pinned, so later binds draw
     * it slid a quarter width to the left.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private MyFavoriteContentAdapter mAdapter;
        private final int mPosition;

        SwipeLeftResultAction(MyFavoriteContentAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            FavoriteContent item = mAdapter.getItem(mPosition);

            // Only a real change in the flag triggers a row rebind.
            if (!item.isPinedToSwipeLeft()) {
                item.setPinedToSwipeLeft(true);
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    /**
     * Any other swipe result: the row slides back and the item's pinned flag is cleared.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {

        private MyFavoriteContentAdapter mAdapter;
        private final int mPosition;

        UnpinResultAction(MyFavoriteContentAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            FavoriteContent item = mAdapter.getItem(mPosition);
            if (item.isPinedToSwipeLeft()) {
                item.setPinedToSwipeLeft(false);
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            //noinspection UnusedAssignment
            mAdapter = null;
        }
    }

    /**
     * Marks the holders that receive edit state and data in onBindViewHolder.
     */
    public interface SwipeHelper {
        View getSwipeView();
    }

    /**
     * Holders implementing this get the listener again on every bind through inject.
     */
    public interface Injector {
        void inject(OnSwipeListener<FavoriteContent> listener);
    }

    /**
     * Adds navigation, link and image callbacks to the base swipe listener; onParseUri is the
     * callback the link spans call.
     */
    public interface OnSwipeListener<FavoriteContent> extends FavoriteBaseAdapter.SwipeListener<FavoriteContent> {
        void toUserHomePage(View v, FavoriteContent data);

        void toOriginalData(View v, FavoriteContent data);

        void onParseUri(View view, String url);

        void onScaleImages(View view, List<String> images);
    }
}
