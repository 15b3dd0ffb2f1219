/*
 * Lists a user's favorite cars in a RecyclerView with paging and swipe-left pinning. update
 * replaces the list and addData appends a page, and both keep a single footer entry at the end
 * while more items are expected. Each row binds a FavoriteCar through FavoriteCarHolder, which
 * shows edit checkboxes and forwards clicks and deletes to the shared listener. Swipe results
 * become result actions that set or clear the item's pinned flag and rebind that row, so a pinned
 * row stays slid open after it is recycled.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.FavoriteCar;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

import java.util.List;

public class MyFavoriteCarAdapter extends FavoriteBaseAdapter<FavoriteCar, MyFavoriteCarAdapter.FavoriteCarHolder>
        implements SwipeableItemAdapter<MyFavoriteCarAdapter.FavoriteCarHolder> {
    /**
     * One shared footer entry: it is appended after the items and removed before new items are
     * added, so it always ends up last.
     */
    private FavoriteCar mFooterData = new FavoriteCar();

    public MyFavoriteCarAdapter(List<FavoriteCar> list, boolean isEnd) {
        super(isEnd);
        mData.clear();
        updateFooterStatus();
        // The footer is tagged with view type -1 before any items are added.
        mFooterData.setViewType(-1);
        addItems(list);
    }

    /**
     * Replaces all items, and the footer is re-added after them only when isEnd is false.
     */
    public void update(List<FavoriteCar> list, boolean isEnd) {
        isFooterEnable = !isEnd;
        updateFooterStatus();
        mData.clear();
        addItems(list);
        notifyDataSetChanged();
    }

    public void addData(List<FavoriteCar> list, boolean isEnd) {
        // An empty or null page ends paging: the footer is dropped and disabled whatever isEnd
        // says.
        if (null == list || list.size() == 0) {
            mData.remove(mFooterData);
            isFooterEnable = false;
            updateFooterStatus();
            notifyDataSetChanged();
            return;
        }
        isFooterEnable = !isEnd;
        updateFooterStatus();
        int size = list.size();

        if (size > 0) {
            // Drop the old footer first so addItems can append it again after the new page, e.g.
            // [a, b, footer] plus [c] gives [a, b, c, footer].
            mData.remove(mFooterData);
            addItems(list);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("ConstantConditions")
    private void addItems(List<FavoriteCar> list) {
        if (null != list && !list.isEmpty()) {
            mData.addAll(list);
            if (isFooterEnable) {
                mData.add(mFooterData);
            }
        }
    }

    @Override
    public FavoriteCarHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every view type, the footer's included, gets the same row layout; the passed inflater
        // and viewType are not used.
        return new FavoriteCarHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite_car_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, FavoriteCarHolder viewHolder, int position) {
        FavoriteCar data = getItem(position);
        data.setEditable(getListEditable());
        data.setEditable(getListEditable());
        // Edit-all only ever sets selection to true here; it never clears it.
        if (getEditAll()) {
            data.setSelect(true);
        }
        viewHolder.onBindView(context, data);

        // Swipe amounts are fractions of the row width: left up to a quarter, no right swipe, and
        // a pinned row is drawn already slid a quarter to the left.
        viewHolder.setMaxLeftSwipeAmount(-0.25f);
        viewHolder.setMaxRightSwipeAmount(0);
        viewHolder.setSwipeItemHorizontalSlideAmount(!data.isPinedToSwipeLeft() ? 0 : -0.25f);
    }

    @Override
    public FavoriteCar getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void setListener(FavoriteBaseAdapter.SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids depend only on the item's hashCode, so items with equal hash codes share an id.
        return getItem(position).hashCode();
    }

    @Override
    public int onGetSwipeReactionType(FavoriteCarHolder holder, int position, int x, int y) {
        // only touches inside the swipeable container may swipe horizontally
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    @Override
    public void onSwipeItemStarted(FavoriteCarHolder holder, int position) {
        // Rebinds every row as soon as a swipe begins, re-applying each row's slide amount from
        // its pinned flag.
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(FavoriteCarHolder holder, int position, int type) {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public SwipeResultAction onSwipeItem(FavoriteCarHolder holder, int position, int result) {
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
     * Holder for one car row; its swipeable part is mRlContent, which the hit test in
     * onGetSwipeReactionType checks.
     */
    class FavoriteCarHolder extends AbstractSwipeableItemViewHolder implements RecyclerHolderBinder<FavoriteCar> {
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTVPrice;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;
        @BindView(R.id.iv_price_issaving)
        ImageView mIvSaving;
        @BindView(R.id.crb)
        CompatRadioButton mCrb;
        @BindView(R.id.content)
        RelativeLayout mRlContent;

        FavoriteCarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getSwipeableContainerView() {
            return mRlContent;
        }

        @Override
        public void onBindView(Context context, final FavoriteCar data) {

            // The checkbox shows only while the list is editable and mirrors the item's selected
            // flag.
            int visibility = data.isEditable() ? View.VISIBLE : View.GONE;
            mCrb.setVisibility(visibility);
            mCrb.setChecked(data.isSelect());
            mSdv.setImageURI(data.getImageUrl());
            mTvName.setText(data.getName());
            // Price color follows the item's sale type.
            mTVPrice.setTextColor(SaleTypeUtil.getColor(context, data.getSaleType()));
            mTVPrice.setText(data.getPrice());
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // The position is read at click time, so it reflects moves since binding,
                        // and it is NO_POSITION while the row has no adapter position.
                        listener.onItemDeleteClicked(getAdapterPosition());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            visibility = data.isSaving() ? View.VISIBLE : View.GONE;
            mIvSaving.setVisibility(visibility);
            mRlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // With no listener set, the click does nothing, not even toggle the
                        // selection.
                        if (data.isEditable()) {
                            // The checkbox is set from the old flag negated before the flag flips,
                            // so both end on the same value.
                            mCrb.setChecked(!data.isSelect());
                            data.setSelect(!data.isSelect());
                        }
                        listener.onItemClick(v, data);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Runs for any non-left swipe result: the row slides back and the item's pinned flag is
     * cleared.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private MyFavoriteCarAdapter mAdapter;
        private final int mPosition;

        UnpinResultAction(MyFavoriteCarAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            FavoriteCar item = mAdapter.getItem(mPosition);
            // Only a real change in the flag triggers a row rebind.
            if (item.isPinedToSwipeLeft()) {
                item.setPinedToSwipeLeft(false);
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // Drops the adapter reference once the swipe library is done with the action.
            mAdapter = null;
        }
    }

    /**
     * Runs for a left swipe: the row stays in its swiped position and the item is marked pinned,
     * so later binds keep it open.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private MyFavoriteCarAdapter mAdapter;
        private final int mPosition;

        SwipeLeftResultAction(MyFavoriteCarAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            FavoriteCar item = mAdapter.getItem(mPosition);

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
}
