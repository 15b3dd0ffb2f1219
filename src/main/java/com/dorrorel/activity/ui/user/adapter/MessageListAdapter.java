/*
 * Feeds a RecyclerView with a conversation list whose rows use three layouts: an optional header,
 * message rows and a load-more footer. Every row, footer included, is a MessageEntity in mMsgList,
 * and its type field serves directly as the view type, so the list order is the display order.
 * TYPE_NORMAL rows can be swiped left to pin open a delete button: the swipe library asks
 * onGetSwipeReactionType, then onSwipeItem, whose result action flips the entity's pinned flag and
 * rebinds the row. onBindViewHolder then draws pinned rows already slid open, and user actions
 * leave through SwipeListener.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.data.MessageEntity;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeableItemAdapter<MessageListAdapter.MessageHolder> {

    /**
     * View types and entity types share one value space: the header, normal and footer values are
     * private, while the three fixed-row types are public so callers can tag entities with them.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 2;
    public static final int TYPE_SYS = 1000;
    public static final int TYPE_SERVICE = 1001;
    public static final int TYPE_KEFU = 1002;
    private final List<MessageEntity> mMsgList = new ArrayList<>();
    /**
     * Single footer entity; the same instance is appended each time, so remove and contains can
     * find it again.
     */
    private final MessageEntity mFooterData = new MessageEntity();
    // 1: loading (footer shown), 2: failure, 3: no footer
    private int mFooterStatus = 3;
    /**
     * May be null; every click handler checks it before calling, and a tap then does nothing.
     */
    private SwipeListener mListener;
    private final Comparator<MessageEntity> mComparator = new LocalComparator();

    /**
     * Unlike update, the constructor appends the footer when the status is 1 even if models is
     * null or empty, so a new adapter can show a lone footer.
     */
    public MessageListAdapter(List<MessageEntity> models, SwipeListener listener, boolean needLoadMore) {
        mListener = listener;
        updateStatus(needLoadMore);
        mFooterData.setType(TYPE_FOOTER);
        if (models != null) {
            mMsgList.addAll(models);
        }

        if (mFooterStatus == 1)
            mMsgList.add(mFooterData);

        // Ids come from getItemId, which hashes the entity, so they follow the object rather than
        // its position.
        setHasStableIds(true);
    }

    /**
     * Returns the backing list itself; a caller that changes it must notify the adapter.
     */
    public List<MessageEntity> getItems() {
        return mMsgList;
    }

    /**
     * Removes the footer too, so the list stays empty until update or addData refills it.
     */
    public void clearList() {
        mMsgList.clear();
        notifyDataSetChanged();
    }

    public void setListener(SwipeListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the whole list. With null or empty models nothing is added, footer included, so the
     * list ends empty whatever needLoadMore says.
     */
    public void update(List<MessageEntity> models, boolean needLoadMore) {
        mMsgList.clear();
        updateStatus(needLoadMore);
        if (models != null && models.size() > 0) {
            mMsgList.addAll(models);
            if (mFooterStatus == 1)
                mMsgList.add(mFooterData);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a page: the footer is taken out first so new rows land before it, then added back
     * last. An empty or null page leaves the footer out.
     */
    public void addData(List<MessageEntity> models, boolean needLoadMore) {
        mMsgList.remove(mFooterData);
        updateStatus(needLoadMore);
        if (models != null && models.size() > 0) {
            mMsgList.addAll(models);
            if (mFooterStatus == 1)
                mMsgList.add(mFooterData);
        }

        notifyDataSetChanged();
    }

    public void resort() {
        // The leading header and fixed system, service and kefu rows keep their places.
        int start = 0;
        // Stops at the first TYPE_NORMAL row; if there is none, start reaches the size and nothing
        // is sorted.
        while (start < mMsgList.size() && mMsgList.get(start).getType() != TYPE_NORMAL)
            start++;
        // The footer, when present, is the last entry and stays out of the sorted range. Example:
        // a header, three normal rows and the footer give start 1 and end 4, so indices 1 to 3 are
        // sorted.
        int end = mMsgList.size() - (mMsgList.contains(mFooterData) ? 1 : 0);
        // Sorting the subList view reorders mMsgList in place.
        if (start < end)
            Collections.sort(mMsgList.subList(start, end), mComparator);
        notifyDataSetChanged();
    }

    /**
     * Rebinds the last row, which holds the footer when one is present, so FooterHolder.onBindData
     * picks the retry view.
     */
    public void setFailure() {
        mFooterStatus = 2;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Same as setFailure but with status 1, which makes the rebound footer show the progress bar.
     */
    public void setLoading() {
        mFooterStatus = 1;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Removes only the first entry with the id; breaking right after the removal keeps the cached
     * size from running past the shortened list. With no match nothing changes.
     */
    public void deleteById(long messageId) {
        for (int i = 0, size = mMsgList.size(); i < size; i++) {
            if (mMsgList.get(i).getMsgId() == messageId) {
                mMsgList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Sets only the status; the callers then decide from it whether to append the footer.
     */
    private void updateStatus(boolean needMore) {
        mFooterStatus = needMore ? 3 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getItemViewType returns the entity type, any type not listed here, TYPE_FOOTER
        // among them, falls through to the footer layout.
        return viewType == TYPE_HEADER ?
                new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_message_header, parent, false)) :
                (viewType == TYPE_NORMAL || viewType == TYPE_SYS || viewType == TYPE_SERVICE || viewType == TYPE_KEFU) ?
                        new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false)) :
                        new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_message_footer, parent, false));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = mMsgList.get(position).getType();
        if (type == TYPE_HEADER) {
            ((HeaderHolder) holder).bindData(mMsgList.get(position));
        } else if (type == TYPE_NORMAL) {
            MessageEntity model = mMsgList.get(position);
            MessageHolder messageHolder = (MessageHolder) holder;
            messageHolder.bindData(model);
            // A normal row may slide left by at most a quarter of its width and never right; a
            // pinned row is laid out already slid by that quarter, so it stays open across rebinds
            // and recycling.
            messageHolder.setMaxLeftSwipeAmount(-0.25F);
            messageHolder.setMaxRightSwipeAmount(0.0F);
            messageHolder.setSwipeItemHorizontalSlideAmount(model.isPinedToSwipeLeft() ? -0.25F : 0);
        } else if (type == TYPE_FOOTER) {
            ((FooterHolder) holder).onBindData();
        } else if ((type == TYPE_SYS) || (type == TYPE_SERVICE) || (type == TYPE_SERVICE) || (type == TYPE_KEFU)) {
            MessageEntity model = mMsgList.get(position);
            MessageHolder messageHolder = (MessageHolder) holder;
            messageHolder.bindData(model);
            // Rows of TYPE_SYS, TYPE_SERVICE and TYPE_KEFU get zero slide amounts, so they cannot
            // move under a swipe.
            messageHolder.setMaxLeftSwipeAmount(0);
            messageHolder.setMaxRightSwipeAmount(0);
            messageHolder.setSwipeItemHorizontalSlideAmount(0);
        }
    }

    @Override
    public long getItemId(int position) {
        return mMsgList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity type is returned unchanged, which is what ties onCreateViewHolder's branches
        // to the data.
        return mMsgList.get(position).getType();
    }

    @Override
    public SwipeResultAction onSwipeItem(MessageHolder holder, int position, int result) {
        SwipeResultAction action = null;
        switch (result) {
            case SwipeableItemConstants.RESULT_NONE:
            case SwipeableItemConstants.RESULT_SWIPED_UP:
            case SwipeableItemConstants.RESULT_SWIPED_DOWN:
                break;
            case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                // swiped left: pin the item open
                action = new SwipeLeftResultAction(this, position);
                break;
            default:
                // Every other result (cancelled or swiped right) unpins the row. The position
                // check guards against a row that is no longer in the adapter.
                if (position != RecyclerView.NO_POSITION) {
                    action = new UnpinResultAction(this, position);
                }
                break;
        }

        return action;
    }

    @Override
    public int onGetSwipeReactionType(MessageHolder holder, int position, int x, int y) {
        // A swipe can start only when the touch falls inside the swipeable container. Touches
        // anywhere else allow no swipe.
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y))
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        else
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
    }

    /**
     * Rebinds every row when a swipe begins, so each row is redrawn from its current pinned flag.
     */
    @Override
    public void onSwipeItemStarted(MessageHolder holder, int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(MessageHolder holder, int position, int type) {
        // Types 0, 1 and 3 all get the red selector; any other type keeps bgRes at 0, which clears
        // the row background.
        int bgRes = 0;
        switch (type) {
            case 1:
                bgRes = R.drawable.btn_red_selector;
                break;
            case 3:
                bgRes = R.drawable.btn_red_selector;
                break;
            case 0:
                bgRes = R.drawable.btn_red_selector;
                break;
        }

        holder.itemView.setBackgroundResource(bgRes);
    }

    /**
     * Caps the badge text: 1000 gives "999+", while 999 gives "999".
     */
    private String showCount(int newCount) {
        return newCount > 999 ? "999+" : newCount + "";
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_footer)
        TextView mTvFooter;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Status 3 changes neither view, so the footer keeps whatever the layout or an earlier
         * bind left in it.
         */
        private void onBindData() {
            if (mFooterStatus == 1) {
                showLoadingView();
            } else if (mFooterStatus == 2) {
                showFailureView();
            }

            // A tap shows the loading view at once and asks the listener for more; mFooterStatus
            // is not changed here, so a later rebind follows the old status until setLoading or
            // setFailure runs.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mListener != null) {
                        showLoadingView();
                        mListener.onLoadMoreClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Theme colours are read on every bind, so a theme switch takes effect when rows
            // rebind.
            itemView.setBackgroundColor(ThemeUtil.getColor(itemView.getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
            mTvFooter.setTextColor(ThemeUtil.getColor(itemView.getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
        }

        private void showLoadingView() {

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mTvFooter.setVisibility(View.VISIBLE);
            mTvFooter.setText(R.string.text_loading);
        }

        private void showFailureView() {
            mProgressBar.setVisibility(View.GONE);
            mTvFooter.setVisibility(View.VISIBLE);
            mTvFooter.setText(R.string.text_click_to_retry);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.tv_count)
        TextView mTvCount;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindData(final MessageEntity model) {

            mSdv.setImageURI(model.getIcon());

            if (model.getNewCount() > 0) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(showCount(model.getNewCount()));
            } else {
                mTvCount.setVisibility(View.GONE);
            }

            // getAdapterPosition is read at click time, so the listener gets the row's current
            // place even after rows above it have moved.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (mListener != null)
                        mListener.onHeaderClick(view, model, getAdapterPosition());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Serves both normal and fixed rows; getSwipeableContainerView tells the swipe library which
     * view to slide.
     */
    class MessageHolder extends AbstractSwipeableItemViewHolder {

        @BindView(R.id.rl_container)
        RelativeLayout mSwipeContainer;
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.text_name)
        TextView mTvName;
        @BindView(R.id.text_content)
        TextView mTvContent;
        @BindView(R.id.text_date)
        TextView mTvDate;
        @BindView(R.id.btn_del)
        Button mBtnDel;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.failure_layout)
        View mFailureLayout;
        @BindView(R.id.iv_failure)
        ImageView mIvFailure;
        @BindView(R.id.text_draft)
        TextView mTextDraft;
        @BindView(R.id.iv_vip)
        ImageView mVIP;

        MessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public View getSwipeableContainerView() {
            return mSwipeContainer;
        }

        private void bindData(final MessageEntity model) {

            final Context context = itemView.getContext();

            // Fixed rows use bundled icons; only other types load the entity's icon URI.
            if (model.getType() == TYPE_SERVICE)
                mSdv.setImageResource(R.drawable.ic_servise);
            else if (model.getType() == TYPE_SYS)
                mSdv.setImageResource(R.drawable.ic_sys);
            else if (model.getType() == TYPE_KEFU)
                mSdv.setImageResource(R.drawable.ic_kf);
            else
                mSdv.setImageURI(model.getIcon());
            mTvName.setText(model.getName());

            // TYPE_SERVICE and TYPE_SYS rows hide the content, and hide the date with INVISIBLE so
            // it keeps its space; every other type shows both.
            if (model.getType() == TYPE_SERVICE || model.getType() == TYPE_SYS) {
                mTvDate.setVisibility(View.INVISIBLE);
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvDate.setVisibility(View.VISIBLE);
                mTvContent.setVisibility(View.VISIBLE);
            }
            // For picture messages the picture label is appended to the content before expressions
            // are parsed at the text view's text size.
            if (model.isPicture()) {
                mTvContent.setText(Expressions.parseExpressions(context, model.getContent() + context.getString(R.string.text_picture_message_list), (int) (mTvContent.getTextSize())));
            } else
                mTvContent.setText(Expressions.parseExpressions(context, model.getContent(), (int) (mTvContent.getTextSize())));
            mTvDate.setText(model.getTime());

            if (model.getNewCount() > 0) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(showCount(model.getNewCount()));
            } else {
                mTvCount.setVisibility(View.GONE);
            }

            mSwipeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (mListener != null)
                        mListener.onItemViewClicked(view, model, getAdapterPosition());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The delete button unpins and redraws the row before handing the entity to the
            // listener; removing the row is left to the listener, for example through deleteById.
            // Without a listener the tap does nothing.
            mBtnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (mListener != null) {
                        model.setPinedToSwipeLeft(false);
                        notifyItemChanged(mMsgList.indexOf(model));
                        mListener.onDeleteClicked(model);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // A non-null attached Message switches the row to the failure or draft line. This
            // block runs after the type-based visibility above, so it overrides mTvContent's
            // visibility for any row type.
            Message message = model.getMessage();

            if (message != null) {

                String stringSource;

                // A message with a picture shows the picture label in place of its text.
                if (TextUtil.isEmpty(message.getPicture()))
                    stringSource = message.getMessage();
                else
                    stringSource = context.getString(R.string.text_picture_message_list);

                // A failed message shows the failure icon; otherwise the text gets a red draft
                // prefix built as HTML, which TextUtil.fromHtml below turns into styled text.
                if (model.isFailure()) {
                    mIvFailure.setVisibility(View.VISIBLE);
                    mIvFailure.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_failure_message_list, R.drawable.ic_failure_message_list));
                } else {
                    int style = ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red);
                    stringSource = UIUtils.addColorToTextByHtml(context.getString(R.string.text_draft_message_list), style) + stringSource;
                    mIvFailure.setVisibility(View.GONE);
                }

                mTextDraft.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                mTextDraft.setText(Expressions.parseExpressions(context, TextUtil.fromHtml(stringSource), (int) mTextDraft.getTextSize()));

                mFailureLayout.setVisibility(View.VISIBLE);
                mTvContent.setVisibility(View.GONE);

            } else {
                mFailureLayout.setVisibility(View.GONE);
                mTvContent.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the icon's space whether or not it is shown.
            if (model.isVIP())
                mVIP.setVisibility(View.VISIBLE);
            else
                mVIP.setVisibility(View.INVISIBLE);

            // All theme-dependent colours and drawables are reapplied on each bind, so recycled
            // rows pick up the current theme.
            mSwipeContainer.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
            mTvCount.setTextColor(ThemeUtil.getColor(context, R.attr.color_button_text, R.color.color_button_normal));
            mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            mTvDate.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            mDivider.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
            mVIP.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));
            mBtnDel.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
            mTvCount.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_badge, R.drawable.drawable_badge));
        }
    }

    /**
     * Orders newest first by the attached Message's millis; entries without one count as 0 and
     * sort last. Example: 200 against 100 returns -1, so the 200 entry comes first. Comparing the
     * values rather than subtracting them avoids long overflow.
     */
    private class LocalComparator implements Comparator<MessageEntity> {
        @Override
        public int compare(MessageEntity lhs, MessageEntity rhs) {
            long lhsTimeStamp = lhs.getMessage() == null ? 0 : lhs.getMessage().getMillis();
            long rhsTimeStamp = rhs.getMessage() == null ? 0 : rhs.getMessage().getMillis();
            return lhsTimeStamp == rhsTimeStamp ? 0 : lhsTimeStamp > rhsTimeStamp ? -1 : 1;
        }
    }

    /**
     * Runs for cancelled and right-swiped rows: it unpins the entity at the stored position and
     * rebinds only if the row was pinned, so an already closed row is not redrawn.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private MessageListAdapter mAdapter;
        private final int mPosition;

        UnpinResultAction(MessageListAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            // The position was captured in onSwipeItem, and the entity is looked up again here
            // when the action runs.
            MessageEntity model = mAdapter.mMsgList.get(mPosition);

            if (model.isPinedToSwipeLeft()) {
                model.setPinedToSwipeLeft(false);
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    /**
     * Leaves the row slid to the swiped side and sets the pinned flag, which onBindViewHolder
     * turns into a -0.25 slide on later binds.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private MessageListAdapter mAdapter;
        private final int mPosition;

        SwipeLeftResultAction(MessageListAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            MessageEntity model = mAdapter.mMsgList.get(mPosition);

            // The flag check skips the rebind when the row was already pinned.
            if (!model.isPinedToSwipeLeft()) {
                model.setPinedToSwipeLeft(true);
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    private interface Swipeable extends SwipeableItemConstants {
    }

    /**
     * Callbacks to the screen hosting the list; positions are adapter positions read at click
     * time. onLoadMoreClick fires from the footer, and onDeleteClicked from a pinned row's delete
     * button.
     */
    public interface SwipeListener {
        void onItemViewClicked(View v, MessageEntity message, int position);

        void onHeaderClick(View v, MessageEntity message, int position);

        void onDeleteClicked(MessageEntity message);

        void onLoadMoreClick();
    }
}
