/*
 * Base RecyclerView adapter that appends an optional load-more footer after the subclass's items
 * and shows a load state on it. Subclasses supply items through getCount, getItem and their own
 * create and bind methods. When the footer is enabled it sits at position getCount().
 * EndlessRecyclerView drives setFooterEnable, setState and setRecyclerView, and a click on the
 * footer calls back into that view's triggerLoad. The state codes are 1 loading, 2 failure and 3
 * idle.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrorel.lib.widgets.R;
import com.dorrorel.lib.widgets.utils.OverTimeUtil;

@Deprecated
abstract class EndlessAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getViewType must not return VIEW_TYPE_FOOTER, or that item would be built and bound as a
     * footer.
     */
    public static final int VIEW_TYPE_SECTION = Integer.MIN_VALUE + 1;

    static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE;
    protected EndlessRecyclerView mRv;
    protected boolean isFooterEnable;
    /**
     * Starts idle (3); bind treats any value other than 1 or 2 as idle.
     */
    protected int state = 3;

    private Fragment mFragment;

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new EndlessHolder(new SimpleFooterView(parent.getContext()));
        }
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            ((EndlessHolder) holder).bind();
        } else {
            // Unchecked cast: the subclass's onCreateViewHolder must return VH for every
            // non-footer type.
            onBindViewHolder(holder.itemView.getContext(), (VH) holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (isStaggeredGridLayout(holder)) {
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
        }
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(Context context, VH holder, int position);

    public abstract int getCount();

    public abstract T getItem(int position);

    @Override
    public final int getItemCount() {
        // With 10 items and the footer on, this returns 11 and the footer is at position 10.
        if (isFooterEnable) {
            return getCount() + 1;
        } else {
            return getCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterEnable) {
            if (position == getItemCount() - 1) {
                return VIEW_TYPE_FOOTER;
            }
        }
        return getViewType(position);
    }

    public int getViewType(int position) {
        return 0;
    }

    final T getInnerItem(int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return null;
        }
        return getItem(position);
    }

    public void setFooterEnable(boolean footerEnable) {
        int flag = 0;
        // flag records the transition using the old value: 1 for off to on, 2 for on to off, 0
        // when unchanged, so a repeated call sends no notification.
        if (!isFooterEnable && footerEnable) {
            flag = 1;
        } else if (isFooterEnable && !footerEnable) {
            flag = 2;
        }

        isFooterEnable = footerEnable;
        // Notifications come after the update so getItemCount reflects the new layout: with 10
        // items, enabling inserts at 10 and disabling removes 10.
        if (flag == 1) {
            notifyItemInserted(getItemCount() - 1);
        } else if (flag == 2) {
            notifyItemRemoved(getItemCount());
        }
    }

    public void setLoading() {
        // The state is kept even without a footer, so enabling the footer later binds the current
        // state.
        state = 1;
        if (isFooterEnable) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setFailure() {
        state = 2;
        if (isFooterEnable) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setIdle() {
        state = 3;
        if (isFooterEnable) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setState(int state) {
        // Validation runs first, so an illegal value throws and leaves the old state in place.
        checkState(state);
        this.state = state;
        if (isFooterEnable) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    void checkState(int state) {
        boolean illegal = false;

        if (state != 1 && state != 2 && state != 3) {
            illegal = true;
        }

        if (illegal) {
            throw new IllegalArgumentException("state illegal.");
        }
    }

    protected void setRecyclerView(EndlessRecyclerView rv) {
        this.mRv = rv;
    }

    class EndlessHolder extends RecyclerView.ViewHolder {

        Footer mFooter;

        EndlessHolder(View itemView) {
            super(itemView);
            // The footer view must implement Footer; bind relies on its setLoading, setFailure and
            // setIdle.
            if (!(itemView instanceof Footer)) {
                throw new IllegalStateException("Footer must implement Footer interface.");
            }

            mFooter = (Footer) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (OverTimeUtil.isFastClick()) {
                        return;
                    }

                    // mRv is null until setRecyclerView runs, so clicks before that do nothing.
                    if (mRv == null) {
                        return;
                    }
                    // Clicks reach triggerLoad in any state, including while a load is already
                    // running.
                    mRv.triggerLoad();
                }
            });
        }

        public void bind() {
            if (state == 1) {
                mFooter.setLoading();
            } else if (state == 2) {
                mFooter.setFailure();
            } else {
                mFooter.setIdle();
            }
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
        }
    }

    private boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    private void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        // Only the footer spans every column of a staggered grid. Positions stay below getCount()
        // unless the footer exists, so no enable check is needed.
        if (isFooter(position)) {
            final StaggeredGridLayoutManager.LayoutParams p =
                    (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(true);
        }
    }

    private boolean isFooter(int position) {
        return position == getCount();
    }
}
