/*
 * Shows a list of accounts followed by an add-account footer, on top of SmartRecyclerAdapter and
 * the swipeable-item adapter contract. After the constructor or update, the backing list holds the
 * caller's accounts plus one synthetic Account whose viewType is FOOTER. getViewType reads that
 * field to pick the holder for each row. Account rows can be swiped left to pin them partly open
 * over a delete button. The swipe callbacks return result actions that flip the Account's pinned
 * flag and rebind the row. Clicks on a row, its delete button or the footer's add row are
 * forwarded to listeners the caller sets.
 */
package com.dorrorel.comp.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.account.R;
import com.dorrorel.comp.account.R2;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换账号Adapter
 */

public class AccountsAdapter extends SmartRecyclerAdapter<Account, RecyclerView.ViewHolder> implements
        SwipeableItemAdapter<AccountsAdapter.AccountsViewHolder> {

    /**
     * View type codes stored on each Account. onCreateViewHolder treats only ITEM as an account
     * row and any other value as the footer.
     */
    private static final int ITEM = 0;
    private static final int FOOTER = 1;
    /**
     * When getItemCount equals this value, the footer's add row is drawn disabled and loses its
     * click listener.
     */
    private static final int ITEM_MAX = 11;
    /**
     * The swipe result actions read and change this list directly, by index.
     */
    private final List<Account> mListAccounts = new ArrayList<>();
    /**
     * Created once in the constructor and shared by every account row. The clicked row is worked
     * out from the view at click time.
     */
    private View.OnClickListener mSwipeableViewContainerOnClickListener;
    private View.OnClickListener mUnderSwipeableViewButtonOnClickListener;
    private EventListener mEventListener;
    private OnAddClickListener mAddClickListener;

    /**
     * Copies the caller's accounts into this adapter's own list, then appends the footer entry so
     * that it sits at the last position.
     */
    public AccountsAdapter(List<Account> listAccounts) {
        Account account = new Account();
        account.setViewType(FOOTER);
        mListAccounts.addAll(listAccounts);
        mListAccounts.add(account);
        // set listeners
        mSwipeableViewContainerOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler wraps the real work between the instrumentation enter and
                // exit calls.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onSwipeableViewContainerClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        mUnderSwipeableViewButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onUnderSwipeableViewButtonClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        // Stable ids come from getItemId, which uses the hash of the Account at each position.
        setHasStableIds(true);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // For example, a footer entry has viewType 1, so it falls to the else branch and gets the
        // footer layout.
        if (viewType == ITEM) {
            return new AccountsViewHolder(inflater.inflate(R.layout.item_accounts_slid, parent, false));
        } else {
            return new FooterViewHolder(inflater.inflate(R.layout.item_more_account_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides the branch. The footer is never swipeable
        // because it is not an AccountsViewHolder.
        if (holder instanceof AccountsViewHolder) {
            final Account item = mListAccounts.get(position);
            final AccountsViewHolder accountsViewHolder = (AccountsViewHolder) holder;
            accountsViewHolder.mTvName.setText(item.getUserName());

            accountsViewHolder.mSd.setImageURI(item.getIcon());

            // set click listeners
            accountsViewHolder.mFlContainer.setOnClickListener(mSwipeableViewContainerOnClickListener);
            accountsViewHolder.mBtnDelete.setOnClickListener(mUnderSwipeableViewButtonOnClickListener);

            // set swiping properties
            accountsViewHolder.setMaxLeftSwipeAmount(-0.25f);
            accountsViewHolder.setMaxRightSwipeAmount(0);
            accountsViewHolder.setSwipeItemHorizontalSlideAmount(item.getPinned() ? -0.25f : 0);
            //设置选中的用户
            if (item.getUserName().equals(LoginUtil.getInstance().getUname())) {
                accountsViewHolder.mIvSelected.setVisibility(View.VISIBLE);
                accountsViewHolder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_blue_selector, R.color.color_text_blue_selector));
            } else {
                accountsViewHolder.mIvSelected.setVisibility(View.GONE);
                accountsViewHolder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            }
        } else if (holder instanceof FooterViewHolder) {
            // Position 0 means no accounts come before the footer, so the divider above the add
            // row is hidden.
            if (position == 0) {
                ((FooterViewHolder) holder).mIvDivider.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).mIvDivider.setVisibility(View.VISIBLE);
            }
            // At the limit the add row is styled as disabled, and its click listener is removed.
            if (getItemCount() == ITEM_MAX) {
                ((FooterViewHolder) holder).mLlAdd.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_background_normal, R.color.color_background_normal));
                ((FooterViewHolder) holder).mTvAdd.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
                ((FooterViewHolder) holder).mLlAdd.setOnClickListener(null);
            } else {
                ((FooterViewHolder) holder).mLlAdd.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
                ((FooterViewHolder) holder).mTvAdd.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_blue_selector, R.color.color_text_blue_selector));
                ((FooterViewHolder) holder).mLlAdd.setOnClickListener(new View.OnClickListener() {
                    // A new listener is attached on each bind of an enabled footer. It forwards
                    // the click to the listener set through setOnAddClickListener.
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mAddClickListener.onAddClickListener(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the list the same way the constructor does: clear it, copy the new accounts, add a
     * fresh footer entry, then redraw every row.
     */
    public void update(List<Account> listAccounts) {
        mListAccounts.clear();
        Account account = new Account();
        account.setViewType(FOOTER);
        mListAccounts.addAll(listAccounts);
        mListAccounts.add(account);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, footer included. Changing it changes what the adapter reads
     * without notifying it.
     */
    public List<Account> getItems() {
        return mListAccounts;
    }

    @Override
    public Account getItem(int position) {
        return mListAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mListAccounts.get(position).hashCode();
    }

    @Override
    public int getViewType(int position) {
        return mListAccounts.get(position).getViewType();
    }

    /**
     * The footer is counted, so an adapter built from three accounts reports 4.
     */
    @Override
    public int getCount() {
        return mListAccounts.size();
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        mAddClickListener = listener;
    }

    @Override
    public int onGetSwipeReactionType(AccountsViewHolder holder, int position, int x, int y) {
        // Swiping is offered only when the touch point falls inside the row's swipeable container.
        // A touch anywhere else in the row gets the can't-swipe reaction.
        if (UIUtilsKt.hitTest(holder.getSwipeableContainerView(), x, y)) {
            // only a swipe to the left is allowed
            return 8194;
        } else {
            return Swipeable.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    @Override
    public void onSwipeItemStarted(AccountsViewHolder holder, int position) {
        // Rebinds every row as soon as a swipe begins.
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(AccountsViewHolder holder, int position, int type) {
        // Starts at 0, so a type outside the three cases clears the item background. All three
        // listed types use the same red selector.
        int bgRes = 0;
        switch (type) {
            case Swipeable.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND:
                bgRes = R.drawable.btn_red_selector;
                break;
            case Swipeable.DRAWABLE_SWIPE_LEFT_BACKGROUND:
                bgRes = R.drawable.btn_red_selector;
                break;
            case Swipeable.DRAWABLE_SWIPE_RIGHT_BACKGROUND:
                bgRes = R.drawable.btn_red_selector;
                break;
        }

        holder.itemView.setBackgroundResource(bgRes);
    }

    @Override
    public SwipeResultAction onSwipeItem(AccountsViewHolder holder, int position, int result) {
        // Results 0, 3 and 5 give no action, and 2 returns the pinning action. Any other result
        // unpins, unless the row's position is already NO_POSITION, which also gives no action.
        switch (result) {
            // these results do nothing
            case 0:
            case 3:
            case 5:
                return null;
            // swipe left -- pin
            case 2:
                return new SwipeLeftResultAction(this, position);
            // other --- unpin
            default:
                if (position != RecyclerView.NO_POSITION) {
                    return new UnpinResultAction(this, position);
                } else {
                    return null;
                }
        }
    }

    /**
     * Walks up from the clicked child to the row's item view and hands it to the event listener.
     * With no listener set, the click is ignored.
     */
    private void onSwipeableViewContainerClick(View v) {
        if (mEventListener != null)
            mEventListener.onItemViewClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
    }

    /**
     * Same lookup as the container click, but reports the press of the delete button under the
     * swipeable container.
     */
    private void onUnderSwipeableViewButtonClick(View v) {
        if (mEventListener != null)
            mEventListener.onUnderSwipeableViewButtonClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
    }

    /**
     * Lets the swipe constants be written as Swipeable.NAME inside this class.
     */
    private interface Swipeable extends SwipeableItemConstants {
    }

    /**
     * Callbacks for a completed pin, a click on a row and a click on a row's delete button.
     */
    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(View v);

        void onUnderSwipeableViewButtonClicked(View v);
    }

    /**
     * Receives clicks on the footer's add row while the count is below ITEM_MAX.
     */
    public interface OnAddClickListener {
        void onAddClickListener(View v);
    }

    /**
     * Swipe to do not pin.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private AccountsAdapter mAdapter;
        /**
         * Fixed when onSwipeItem creates the action. onPerformAction reads the list at this index.
         */
        private final int mPosition;

        UnpinResultAction(AccountsAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            final Account item = mAdapter.mListAccounts.get(mPosition);

            // Only a pinned item is changed and rebound, so an unpin swipe on an unpinned row does
            // nothing.
            if (item.getPinned()) {
                item.setPinned(false);

                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            // Dropping the adapter reference here means the action cannot reach the list after
            // cleanup.
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    /**
     * Swipe left to pin.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private AccountsAdapter mAdapter;
        private final int mPosition;
        /**
         * Records whether this action actually set the pin, so a swipe on a row that was already
         * pinned does not report onItemPinned.
         */
        private boolean mSetPinned;

        SwipeLeftResultAction(AccountsAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            final Account item = mAdapter.mListAccounts.get(mPosition);

            if (!item.getPinned()) {
                item.setPinned(true);

                // Rebinding applies the -0.25f slide amount that onBindViewHolder gives pinned
                // items.
                mAdapter.notifyItemChanged(mPosition);

                mSetPinned = true;
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();

            // The listener hears of the pin only after the slide animation has finished.
            if (mSetPinned && mAdapter.mEventListener != null) {
                mAdapter.mEventListener.onItemPinned(mPosition);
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
     * Holder for an account row, with its views bound by annotation at construction. The container
     * returned by getSwipeableContainerView is both the swipe hit-test area and the row's click
     * target.
     */
    class AccountsViewHolder extends AbstractSwipeableItemViewHolder {
        @BindView(R2.id.rl_container_more)
        RelativeLayout mFlContainer;

        @BindView(R2.id.tv_more)
        TextView mTvName;

        @BindView(R2.id.iv_more)
        ImageView mIvSelected;

        @BindView(R2.id.sd_more)
        SimpleDraweeView mSd;

        @BindView(R2.id.btn_more_delete)
        Button mBtnDelete;

        AccountsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getSwipeableContainerView() {
            return mFlContainer;
        }
    }

    /**
     * Holder for the add-account footer row, with its add container, label and divider bound by
     * annotation.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_account_add)
        LinearLayout mLlAdd;
        @BindView(R2.id.tv_add)
        TextView mTvAdd;
        @BindView(R2.id.iv_divider)
        ImageView mIvDivider;

        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
