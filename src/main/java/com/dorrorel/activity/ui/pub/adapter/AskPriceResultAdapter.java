/*
 * Shows ask-price results as a list whose first row is a header and whose other rows are competing
 * car series, each with a one-key ask-price button. Button state per row lives in a SparseIntArray
 * keyed by position: a click sets the row to loading and calls the listener, the owner later
 * reports the outcome through setState, and each rebind turns the stored state into button
 * visibility, enabled flag and text.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class AskPriceResultAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    /**
     * Public so the listener's owner can report an ask's outcome through setState.
     */
    public static final int STATE_SUCCESS = 2, STATE_FAILURE = 3;
    private final static int VIEW_TYPE_HEADER = 1, VIEW_TYPE_ITEM = 2;
    /**
     * SparseIntArray.get returns 0 for a missing key, so rows never given a state read as
     * STATE_DEFAULT.
     */
    private final static int STATE_DEFAULT = 0, STATE_LOADING = 1;

    private final List<Object> items = new ArrayList<>();
    /**
     * Sentinel for the header row; getViewType compares by reference, so the header is found only
     * if build keeps this exact instance.
     */
    private final Object HEADER_OJB = new Object();
    private final SparseIntArray states = new SparseIntArray();
    private OneKeyAskPriceListener listener;

    /**
     * items is filled only here, so positions stored in states stay aligned with it.
     */
    public AskPriceResultAdapter(List<AskPriceResult.Compete> competes, OneKeyAskPriceListener listener) {
        List<Object> objects = new ArrayList<>();
        objects.add(HEADER_OJB);
        objects.addAll(competes);
        items.addAll(build(objects));
        this.listener = listener;
    }

    /**
     * notifyItemChanged rebinds just that row, which redraws its button from the new state.
     */
    public void setState(int position, int state) {
        states.put(position, state);
        notifyItemChanged(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER)
            return new AskPriceResultHeaderHolder(inflater, parent);
        else
            return new AskPriceResultHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        int viewType = getViewType(position);
        // A single entry means the list holds only the header, so it is stretched to fill the
        // parent with 108dp top padding (26dp elsewhere) and no divider.
        if (viewType == VIEW_TYPE_HEADER && getCount() == 1) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // A new holder may have no layout params yet, so match-parent params are supplied.
            if (null == params)
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(params);

            int paddingLR = UIUtils.dip2px(context, 26);
            int paddingTop = UIUtils.dip2px(context, 108);

            AskPriceResultHeaderHolder headerHolder = (AskPriceResultHeaderHolder) holder;
            headerHolder.mViewContent.setPadding(paddingLR, paddingTop, paddingLR, paddingLR);
            headerHolder.mViewDivider.setVisibility(View.GONE);
        } else if (viewType == VIEW_TYPE_ITEM) {
            final AskPriceResultHolder itemHolder = (AskPriceResultHolder) holder;
            // Every non-header entry must be a CompeteCarSeries, or this cast throws
            // ClassCastException.
            final AskPriceResult.CompeteCarSeries item = (AskPriceResult.CompeteCarSeries) getItem(position);

            itemHolder.onBindView(context, item);
            // Set anew on every bind, so the captured item and position belong to the row's
            // current contents.
            itemHolder.mBtnOneKeyAskPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int state = states.get(position);
                    // Only default and failure rows start an ask, so taps while loading or after
                    // success do nothing; a failed row (3) can be retried.
                    if (state == STATE_DEFAULT || state == STATE_FAILURE) {
                        // The position at click time is what both setState and the listener
                        // receive.
                        int adapterPosition = itemHolder.getAdapterPosition();
                        setState(adapterPosition, STATE_LOADING);
                        listener.onAskPrice(adapterPosition, item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Loading only hides the button; its text and enabled flag are reset when the row
            // returns to default or failure.
            final int state = states.get(position);
            switch (state) {
                case STATE_DEFAULT:
                case STATE_FAILURE:
                    itemHolder.mBtnOneKeyAskPrice.setVisibility(View.VISIBLE);
                    itemHolder.mBtnOneKeyAskPrice.setEnabled(true);
                    // Restores the layout's text, replacing any success text a recycled holder
                    // still shows.
                    itemHolder.mBtnOneKeyAskPrice.setText(itemHolder.mDefaultButtonText);
                    itemHolder.mProgressBar.setVisibility(View.INVISIBLE);
                    break;
                case STATE_LOADING:
                    itemHolder.mBtnOneKeyAskPrice.setVisibility(View.INVISIBLE);
                    itemHolder.mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case STATE_SUCCESS:
                // Unknown states get the success look: a visible, disabled button with the success
                // text.
                default:
                    itemHolder.mBtnOneKeyAskPrice.setVisibility(View.VISIBLE);
                    itemHolder.mBtnOneKeyAskPrice.setEnabled(false);
                    itemHolder.mProgressBar.setVisibility(View.INVISIBLE);
                    itemHolder.mBtnOneKeyAskPrice.setText(R.string.text_ask_price_success);
                    break;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) == HEADER_OJB)
            return VIEW_TYPE_HEADER;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_secondary_background;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    /**
     * Invoked after the row has already been set to loading.
     */
    public interface OneKeyAskPriceListener {
        void onAskPrice(int position, AskPriceResult.CompeteCarSeries series);
    }

    static class AskPriceResultHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_content)
        View mViewContent;
        @BindView(com.dorrorel.data.R.id.view_divider)
        View mViewDivider;

        AskPriceResultHeaderHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_ask_price_header, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }

    static class AskPriceResultHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<AskPriceResult.CompeteCarSeries> {
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.btn_one_key_ask_price)
        Button mBtnOneKeyAskPrice;
        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;
        private final CharSequence mDefaultButtonText;

        AskPriceResultHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_ask_price, parent, false));
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any state change, so it keeps the layout's original
            // text for later restores.
            mDefaultButtonText = mBtnOneKeyAskPrice.getText();
        }

        @Override
        public void onBindView(Context context, AskPriceResult.CompeteCarSeries series) {
            mSdv.setImageURI(series.getImageUrl());
            mTvName.setText(series.getName());
            mTvPrice.setText(series.getPrice());
            mTvPrice.setTextColor(SaleTypeUtil.getColor(context, series.getSaleType()));
        }
    }
}
