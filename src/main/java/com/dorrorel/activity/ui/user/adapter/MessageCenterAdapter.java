/*
 * Drives a message-center RecyclerView whose rows are MessageCenterListItem objects, with an extra
 * footer row that shows loading or retry. A row's view type comes from the item itself: quoted
 * items take the quote layout, and otherwise the item's type chooses the separator, footer,
 * stand-point, smart-fans or default holder. Data methods keep the footer as the last element of
 * mData whenever mFooterStatus is 1, and the inner FooterHolder reads the adapter's mFooterStatus
 * and listener directly. Swipe callbacks pin a row on a left swipe and unpin it on any other swipe
 * result.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.viewholder.MessageCenterHistorySepHolder;
import com.dorrorel.activity.ui.user.viewholder.MessageCenterHolder;
import com.dorrorel.activity.ui.user.viewholder.MessageCenterQuoteHolder;
import com.dorrorel.activity.ui.user.viewholder.MessageCenterSmartFansHolder;
import com.dorrorel.activity.ui.user.viewholder.MessageXStandPointHolder;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.MessageCenterListItem;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SwipeableItemAdapter<AbstractSwipeableItemViewHolder> {

    private static final int MARGIN_LEFT = 12;
    private static final int MARGIN_RIGHT = 12;

    /**
     * View types are negative so they cannot collide with the positive item types 6 and 7 checked
     * in onCreateViewHolder.
     */
    private static final int TYPE_HISTORY_SEPARATE = -1;
    private static final int TYPE_FOOTER = -1111;
    private static final int TYPE_QUOTE = -121;
    private final List<MessageCenterListItem> mData = new ArrayList<>();
    /**
     * A single shared instance, which lets addData remove the footer by identity before it appends
     * new items.
     */
    private final MessageCenterListItem mFooterData = new MessageCenterListItem();
    // 1: loading, 2: failure, 3: no footer
    private int mFooterStatus = 3;

    private MessageCenterAdapterListener listener;
    /**
     * Zero until the first non-footer bind, which computes it once and then reuses it.
     */
    private int mMeasuredWidth = 0;

    public MessageCenterAdapter(List<MessageCenterListItem> list, boolean hasMore) {
        // Sets the status before the list is added, so the footer check just below sees it. Unlike
        // update, the footer is added here even when the list is null or empty.
        updateStatus(hasMore);

        mFooterData.setType(TYPE_FOOTER);

        if (list != null) {
            mData.addAll(list);
        }

        if (mFooterStatus == 1) {
            mData.add(mFooterData);
        }

        // Row ids come from each item's hashCode in getItemId.
        setHasStableIds(true);
    }

    public void setListener(MessageCenterAdapterListener listener) {
        this.listener = listener;
    }

    public void clearList() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void delete(MessageCenterListItem deleteItem) {
        // The index is taken before the removal because notifyItemRemoved needs the old position;
        // if the item is absent, remove returns false and the -1 index is never used.
        int position = mData.indexOf(deleteItem);
        if (mData.remove(deleteItem)) {
            notifyItemRemoved(position);
        }
    }

    public void removeFirstPosition() {
        if (!mData.isEmpty()) {
            mData.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * The footer is appended only when the new list has items, so an empty result shows no footer
     * even at status 1.
     */
    public void update(List<MessageCenterListItem> list, boolean hasMore) {
        mData.clear();
        updateStatus(hasMore);

        if (list != null && list.size() > 0) {
            mData.addAll(list);

            if (mFooterStatus == 1) {
                mData.add(mFooterData);
            }
        }

        notifyDataSetChanged();
    }

    public void addData(List<MessageCenterListItem> newList, boolean hasMore) {
        // Takes the footer off the end first so the new page goes before it, and re-adds it last
        // if loading is still on.
        mData.remove(mFooterData);
        updateStatus(hasMore);
        if (newList != null && newList.size() > 0) {
            mData.addAll(newList);
            if (mFooterStatus == 1) {
                mData.add(mFooterData);
            }
        }

        notifyDataSetChanged();
    }

    public void clearBadge() {
        // Clears badges from the top down and stops at the first row without one. For example,
        // badges [true, true, false, true] leave only index 3 still badged.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isShowBadge()) {
                mData.get(i).setShowBadge(false);
            } else {
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Status 3 means no footer row and status 1 means the footer row is added; status 2 is set
     * only by setFailure. Callers pass the page's isFinal flag, so true means no more pages.
     */
    private void updateStatus(boolean hasMore) {
        mFooterStatus = hasMore ? 3 : 1;
    }

    /**
     * Sets status 2 and rebinds the last row, where the footer sits when it is present.
     */
    public void setFailure() {
        this.mFooterStatus = 2;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setLoading() {
        // Only changes the status and rebinds the last row; no footer row is added here.
        this.mFooterStatus = 1;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HISTORY_SEPARATE) {
            return new MessageCenterHistorySepHolder(parent.getContext(), parent);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent.getContext(), LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_personal_message_footer, parent, false));
        } else if (viewType == 6) {
            return new MessageXStandPointHolder(parent);
        } else if (viewType == TYPE_QUOTE) {
            return new MessageCenterQuoteHolder(parent.getContext(), parent);
        } else if (viewType == 7) {
            return new MessageCenterSmartFansHolder(parent.getContext(), parent);
        } else {
            return new MessageCenterHolder(parent.getContext(), parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows use their own bind path and never get the width or listener injection.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((FooterHolder) holder).onBindData();
        } else {
            if (mMeasuredWidth <= 0) {
                // Width available to content, which is the screen width minus 24 dp of side
                // margins; for example, if dp2px(24) returns 72 on a 1080-pixel screen, rows get
                // 1008.
                mMeasuredWidth = ContextExtensionKt.getScreenWidth(holder.itemView.getContext()) - DimenExtensionKt.dp2px(MARGIN_LEFT + MARGIN_RIGHT);
            }
            // Holders bind through these two optional interfaces, so a holder that implements
            // neither is left as created.
            if (holder instanceof MessageCenterHolderBinder) {
                ((MessageCenterHolderBinder) holder).onBindView(holder.itemView.getContext(), mMeasuredWidth, getItem(position));
            }
            if (holder instanceof Injector) {
                ((Injector) holder).inject(listener);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The quote flag overrides the item's own type.
        if (getItem(position).isQuote()) {
            return TYPE_QUOTE;
        }
        return getItem(position).getType();
    }

    @Override
    public long getItemId(int position){
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public MessageCenterListItem getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (position < mData.size()) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    public void updateFollowStatus(long uid, int followStatus) {
        // Checks every row and updates all rows with that uid, not only the first.
        for (int i = 0; i < mData.size(); i++) {
            MessageCenterListItem item = mData.get(i);
            long itemUid = item.getUid();
            if (itemUid == uid) {
                mData.get(i).setFollowStatus(followStatus);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public SwipeResultAction onSwipeItem(AbstractSwipeableItemViewHolder holder, int position, int result) {
        // A null holder or NO_POSITION gives null, so no result action runs.
        if (holder != null) {
            // swiped left
            if (result == SwipeableItemConstants.RESULT_SWIPED_LEFT && position != RecyclerView.NO_POSITION) {
                return new SwipeLeftResultAction(this, position);
            } else {
                if (position != RecyclerView.NO_POSITION) {
                    // Every swipe result other than left reaches this branch.
                    return new UnpinResultAction(this, position);
                }
            }
        }
        return null;
    }

    @Override
    public int onGetSwipeReactionType(AbstractSwipeableItemViewHolder holder, int position, int x, int y) {
        // only touches inside the swipeable container may start a left swipe
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            // Allows both horizontal directions; a touch outside the container blocks swiping on
            // that row.
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }

    }

    @Override
    public void onSetSwipeBackground(AbstractSwipeableItemViewHolder holder, int position, int type) {

    }

    @Override
    public void onSwipeItemStarted(AbstractSwipeableItemViewHolder holder, int position) {
        // Rebinds every row when a swipe begins.
        notifyDataSetChanged();
    }

    public interface Injector {
        void inject(MessageCenterAdapterListener listener);
    }

    public interface MessageCenterAdapterListener {
        void onItemClick(View view, MessageCenterListItem item, int position);

        void onHeadClick(View view, MessageCenterListItem item, int position);

        void onFocusClick(RelativeLayout view, View parent, MessageCenterListItem item, int position);

        void onClubClick(View view, boolean isVerifyClub, MessageCenterListItem item, int position);

        void onBigPicClick(View view, MessageCenterListItem item, int position);

        void onDeleteClick(View view, MessageCenterListItem item, int position);

        void onReplyClick(View view, MessageCenterListItem item, int position);

        void onParseUri(View view, String uri);

        void onSpanClickListener(View view, int type, String uri);

        void onLoadMoreClick();
    }

    public interface MessageCenterHolderBinder {
        void onBindView(Context context, int width, MessageCenterListItem item);
    }

    /**
     * Runs after a left swipe finishes and marks the row pinned once; an already pinned row is not
     * rebound.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private MessageCenterAdapter adapter;
        private final int position;

        SwipeLeftResultAction(MessageCenterAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            MessageCenterListItem item = adapter.getItem(position);

            if (!item.isPinned()) {
                item.setPinned(true);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        protected void onSlideAnimationEnd() {

        }

        @Override
        protected void onCleanUp() {
            // Drops the adapter reference once the swipe library is done with this action.
            adapter = null;
        }
    }

    private static class UnpinResultAction extends SwipeResultActionDefault {
        private MessageCenterAdapter adapter;
        private final int position;

        UnpinResultAction(MessageCenterAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            MessageCenterListItem item = adapter.getItem(position);
            // Only items with a positive type can be unpinned, so the footer and the history
            // separator are never touched.
            if (item.getType() > 0) {
                if (item.isPinned()) {
                    item.setPinned(false);
                    adapter.notifyItemChanged(position);
                }
            }
        }

        @Override
        protected void onCleanUp() {
            adapter = null;
        }
    }

    /**
     * Inner class, so it reads the enclosing adapter's mFooterStatus and listener at bind and
     * click time.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_footer)
        TextView mTvFooter;
        @BindView(R.id.footer)
        LinearLayout mFoot;
        private final Context context;

        FooterHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        private void onBindData() {
            mFoot.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));

            // Status 3 matches neither branch, so the views keep whatever state they had from an
            // earlier bind.
            if (mFooterStatus == 1) {
                showLoadingView();
            } else if (mFooterStatus == 2) {
                showFailureView();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Switches to the loading view before calling back, but leaves mFooterStatus
                    // unchanged; without a listener the click does nothing.
                    if (listener != null) {
                        showLoadingView();
                        listener.onLoadMoreClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        private void showLoadingView() {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mTvFooter.setVisibility(View.VISIBLE);
            mTvFooter.setText("");
        }

        private void showFailureView() {
            mProgressBar.setVisibility(View.GONE);
            mTvFooter.setVisibility(View.VISIBLE);
            mTvFooter.setText(R.string.text_click_to_retry);
        }
    }


}
