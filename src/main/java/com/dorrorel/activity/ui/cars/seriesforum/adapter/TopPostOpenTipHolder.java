/*
 * Row holder for a toggle that expands or collapses the top posts. onBindView shows the action a
 * click will take, then installs a click listener. That listener asks the stored listener to
 * switch to the opposite state.
 */
package com.dorrorel.activity.ui.cars.seriesforum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter;
import com.dorrorel.comp.articles.R;

public class TopPostOpenTipHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(com.dorrorel.activity.R.id.tv_has_more)
    TextView tvHasMore;
    private NewPostListPagerAdapter.OnPostListPageItemClickListener mListener;

    public TopPostOpenTipHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(com.dorrorel.activity.R.layout.item_series_top_post_open, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        mListener = listener;
    }

    public void onBindView(final Context context, final boolean isOpen) {
        // When open, the row offers to collapse with an up arrow; when closed, it offers to expand
        // with a down arrow.
        if (isOpen) {
            tvHasMore.setText(context.getResources().getString(com.dorrorel.activity.R.string.text_collapse));
            ivArrow.setImageDrawable(context.getResources().getDrawable(com.dorrorel.activity.R.drawable.ic_search_arrow_up_grey));
        } else {
            tvHasMore.setText(context.getResources().getString(com.dorrorel.activity.R.string.text_expand));
            ivArrow.setImageDrawable(context.getResources().getDrawable(com.dorrorel.activity.R.drawable.ic_search_arrow_down_grey));
        }

        // Each bind replaces the click listener, which captures that bind's isOpen. The row must
        // be rebound after the state changes, or a second click sends the same value again.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reports the requested new state. setListener must have been called before the
                // first click, or this line throws a NullPointerException.
                mListener.onTopPostOpenTip(!isOpen);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
