/*
 * Backs a search autocomplete list whose rows are the suggestions in mItems followed by one shared
 * footer sentinel, and each position's view type depends on whether the item there is that
 * sentinel. onCreateViewHolder inflates a suggestion row or the footer row for that type, and
 * onBindViewHolder hands the item to whichever holder implements RecyclerHolderBinder. Suggestion
 * rows show a price only for certain item types and show the divider view only on the last
 * suggestion. The footer row forwards clicks to the adapter's click listener as clearData.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Associative;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAutoCompleteAdapter extends SmartRecyclerAdapter<Associative, RecyclerView.ViewHolder> {
    private static final int FOOTER_TYPE = 0;
    private static final int NORMAL_TYPE = 1;
    /**
     * Item type codes from Associative.getType for which the price text is shown.
     */
    private static final int SERIES = 1;
    private static final int MOTO = 4;

    private List<Associative> mItems = new ArrayList<>();
    /**
     * Sentinel row appended after the suggestions; getViewType matches it by reference, so only
     * this instance marks the footer.
     */
    private Associative FOOTER = new Associative();

    public SearchAutoCompleteAdapter(List<Associative> items) {
        updateItems(items);
    }

    public void updateItems(List<Associative> finalList) {
        mItems.clear();

        // The footer is added only when there is at least one suggestion, so a null or empty list
        // leaves the adapter with zero rows rather than a lone footer.
        if (finalList != null && !finalList.isEmpty()){
            mItems.addAll(finalList);
            mItems.add(FOOTER);
        }

        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            View view = inflater.inflate(R.layout.item_fragment_search_associative_footer, parent, false);
            return new FooterHolder(view);
        }

        View view = inflater.inflate(R.layout.item_fragment_search_associative, parent, false);
        return new AssociativeHolder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RecyclerHolderBinder) {
            RecyclerHolderBinder<Associative> binder = (RecyclerHolderBinder<Associative>) viewHolder;
            binder.onBindView(context, getItem(position));
        }
    }

    @Override
    public Associative getItem(int position) {
        // Returns null only for the empty case; any other out-of-range position still throws from
        // List.get.
        if (mItems.isEmpty()) return null;
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) == FOOTER) return FOOTER_TYPE;
        return NORMAL_TYPE;
    }

    class AssociativeHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Associative> {
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;

        @BindView(R.id.view_left)
        View mViewLeft;

        @BindView(com.dorrorel.data.R.id.view_divider)
        View mViewDivider;

        AssociativeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Associative item) {
            mTvName.setText(item.getName());
            int nType = item.getType();
            if (SERIES == nType || MOTO == nType) {
                mTvPrice.setVisibility(View.VISIBLE);
                mTvPrice.setText(item.getLocalPrice());
                // A price color flag of 1 selects red; any other value uses the neutral text
                // color.
                if(1 == item.getPriceColor()){
                    mTvPrice.setTextColor(context.getResources().getColor(R.color.color_red));
                }else {
                    mTvPrice.setTextColor(context.getResources().getColor(R.color.color_45494D));
                }
            } else {
                mTvPrice.setVisibility(View.INVISIBLE);
            }

            // The footer takes the last slot, so size - 2 is the last suggestion. With 3
            // suggestions plus the footer, size is 4, and position 2 shows the divider and hides
            // the left marker.
            if(getAdapterPosition() == mItems.size() - 2){
                mViewDivider.setVisibility(View.VISIBLE);
                mViewLeft.setVisibility(View.INVISIBLE);
            }else {
                mViewDivider.setVisibility(View.INVISIBLE);
                mViewLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Associative> {

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Associative item) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener registered on the adapter must implement OnFooterClickListener
                    // or this cast fails on click; a null listener makes the click do nothing.
                    OnFooterClickListener<Associative> itemClickListener = (OnFooterClickListener<Associative>) getItemClickListener();
                    if (itemClickListener != null) {
                        itemClickListener.clearData(v);
                    }
                }
            });
        }
    }

    public interface OnFooterClickListener<T> extends OnItemClickListener<T> {

        void clearData(View footer);
    }
}
