/*
 * A RecyclerView adapter for a user's favorite forums, with rows that can be swiped left and held
 * open a quarter width. Items live in the inherited mData list, and after each non-empty batch one
 * shared footer entity may be appended. Swipe state is kept on each FavoriteForum as its pinned
 * flag. The swipe actions set or clear that flag and notify the row, and onBindViewHolder reads it
 * back to restore the slide position. This way a recycled holder shows the right offset.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.FavoriteForum;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

import java.util.List;

public class MyFavoriteForumAdapter extends FavoriteBaseAdapter<FavoriteForum, MyFavoriteForumAdapter.FavoriteForumHolder>
        implements SwipeableItemAdapter<MyFavoriteForumAdapter.FavoriteForumHolder> {
    /**
     * One footer instance is reused for every page. This lets addData remove it by equality and
     * addItems append it again at the end. For example, [a, b, footer] plus [c] becomes [a, b, c,
     * footer].
     */
    private FavoriteForum mFooterData = new FavoriteForum();

    public MyFavoriteForumAdapter(List<FavoriteForum> list, boolean isFooterEnable) {
        super(isFooterEnable);
        // Marked with view type -1 before any item is added, so the footer can be told apart from
        // real forum rows.
        mFooterData.setViewType(-1);
        updateFooterStatus();
        addItems(list);
    }

    public void update(List<FavoriteForum> systems, boolean isFooterEnable) {
        this.isFooterEnable = !isFooterEnable;
        updateFooterStatus();
        // Clearing also drops the footer. If systems is null or empty, the list stays empty with
        // no footer, because addItems returns early.
        mData.clear();
        addItems(systems);
        notifyDataSetChanged();
    }

    public void addData(List<FavoriteForum> systems, boolean isFooterEnable) {
        this.isFooterEnable = !isFooterEnable;
        updateFooterStatus();
        // An empty page leaves the current list and footer untouched, but a full refresh is still
        // issued.
        if (systems != null && systems.size() > 0) {
            mData.remove(mFooterData);
            addItems(systems);
        }
        notifyDataSetChanged();
    }

    /**
     * The footer is appended only after a non-empty batch, and only while isFooterEnable is true
     * at the moment of the call.
     */
    private void addItems(List<FavoriteForum> forums) {
        if (forums == null || forums.isEmpty()) return;
        mData.addAll(forums);
        if (isFooterEnable) mData.add(mFooterData);
    }

    @Override
    public FavoriteForumHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new FavoriteForumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_forum_fragment, parent, false));
    }


    @Override
    public void onBindViewHolder(Context context, FavoriteForumHolder holder, int position) {
        FavoriteForum forum = getItem(position);
        forum.setEditable(getListEditable());
        forum.setEditable(getListEditable());
        // In edit-all mode every row that is bound gets marked selected. Nothing here clears the
        // flag when that mode is off.
        if (getEditAll()) {
            forum.setSelect(true);
        }
        holder.onBindView(context, forum);

        // Left slide is capped at a quarter of the width, and right slide at zero, so a row can
        // only open to the left. A pinned item is bound at -0.25, and any other item at 0.
        holder.setMaxLeftSwipeAmount(-0.25f);
        holder.setMaxRightSwipeAmount(0);
        holder.setSwipeItemHorizontalSlideAmount(
                forum.isPinedToSwipeLeft() ? -0.25f : 0);
    }

    @Override
    public FavoriteForum getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is taken from the entity's hashCode, so it follows whatever FavoriteForum defines as
     * its hash.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int onGetSwipeReactionType(FavoriteForumHolder holder, int position, int x, int y) {
        // Swiping can only start when the touch falls inside the holder's swipeable container,
        // which is mRlContent.
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            // can swipe left or right
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            // can not swipe
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    @Override
    public void onSwipeItemStarted(FavoriteForumHolder holder, int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(FavoriteForumHolder holder, int position, int type) {
    }

    /**
     * A left swipe pins the row. Every other result unpins the row when it has a valid position,
     * and returns no action otherwise.
     */
    @Override
    public SwipeResultAction onSwipeItem(FavoriteForumHolder holder, int position, int result) {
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
     * Holds one forum row. getSwipeableContainerView tells the swipe library which child slides.
     */
    class FavoriteForumHolder extends AbstractSwipeableItemViewHolder implements RecyclerHolderBinder<FavoriteForum> {
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;
        @BindView(com.dorrorel.data.R.id.tv_content)
        TextView mTvContent;
        @BindView(com.dorrorel.comp.club.R.id.tv_post_count)
        TextView mTvPost;
        @BindView(R.id.tv_reply_count)
        TextView mTvReply;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;
        @BindView(R.id.crb)
        CompatRadioButton mCrb;
        @BindView(com.app.xcar.R.id.content)
        RelativeLayout mRlContent;

        FavoriteForumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getSwipeableContainerView() {
            return mRlContent;
        }

        /**
         * Both click listeners are replaced on each bind and capture that bind's data. The delete
         * callback reads the adapter position at click time, not at bind time.
         */
        @Override
        public void onBindView(final Context context, final FavoriteForum data) {
            mCrb.setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);
            mCrb.setChecked(data.isSelect());
            mTvContent.setText(data.getName());
            mTvPost.setText(context.getString(R.string.text_favorite_post_count, data.getThemeNum()));
            mTvReply.setText(context.getString(R.string.text_favorite_reply_count, data.getPostNum()));
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDeleteClicked(getAdapterPosition());
                    }
                }
            });
            mRlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing, not even toggle the selection.
                    if (listener != null) {
                        // In edit mode the checkbox and the entity's select flag are flipped
                        // together. This keeps the selection when the row is rebound. The click is
                        // forwarded to the listener in either mode.
                        if (data.isEditable()) {
                            mCrb.setChecked(!data.isSelect());
                            data.setSelect(!data.isSelect());
                        }
                        listener.onItemClick(v, data);
                    }
                }
            });
        }
    }

    /**
     * Runs when a swipe ends in any direction other than left. The default action lets the row
     * slide back, and the pin flag is cleared only if it was set, which avoids a needless rebind.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private MyFavoriteForumAdapter mAdapter;
        private final int mPosition;

        UnpinResultAction(MyFavoriteForumAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            FavoriteForum data = mAdapter.getItem(mPosition);

            if (data.isPinedToSwipeLeft()) {
                data.setPinedToSwipeLeft(false);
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
     * Keeps the row at its swiped position and sets the pin flag. Later binds then restore the
     * -0.25 slide.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private MyFavoriteForumAdapter mAdapter;
        private final int mPosition;

        SwipeLeftResultAction(MyFavoriteForumAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            FavoriteForum data = mAdapter.getItem(mPosition);
            if (!data.isPinedToSwipeLeft()) {
                data.setPinedToSwipeLeft(true);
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

}
