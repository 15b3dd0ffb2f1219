/*
 * Lists FeedBack entries by name. A click on a row's layout passes the entry at that position to
 * an optional onFeedBackAdapterListener. The adapter's own list is filled by the constructor and
 * replaced by update, which redraws everything. getItem returns the position as an Integer rather
 * than the entry, while getCount uses the list size.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.data.entity.FeedBack;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends SmartRecyclerAdapter<Integer, FeedBackAdapter.Holder> {

    private onFeedBackAdapterListener listener;
    private List<FeedBack> feedBackList;

    public FeedBackAdapter(List<FeedBack> data) {
        // The entries are copied into a new list, so later changes to data are not seen. data must
        // not be null here, because addAll of null throws.
        feedBackList = new ArrayList<>();
        if (null == feedBackList) {
            feedBackList = new ArrayList<>();
        }
        feedBackList.clear();
        feedBackList.addAll(data);
    }

    public void update(List<FeedBack> data) {
        if (null == feedBackList) {
            feedBackList = new ArrayList<>();
        }
        feedBackList.clear();

        // Null or empty input leaves the list empty, and the redraw still happens.
        if (null != data && data.size() > 0) {
            feedBackList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    protected FeedBackAdapter.Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_post_detail_page_number, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, FeedBackAdapter.Holder holder, int position) {
        holder.mTv.setText(feedBackList.get(position).getName());
        // The listener is set at every bind and captures the position. It reads the list at click
        // time, so an update in between can hand over a different entry.
        holder.mRlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no listener set, clicks are ignored.
                if (null != listener) {
                    listener.onItemClick(feedBackList.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public Integer getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return feedBackList.size();
    }

    public void setOnFeedBackAdapterListener(onFeedBackAdapterListener listener) {
        this.listener = listener;
    }

    public interface onFeedBackAdapterListener {
        void onItemClick(FeedBack item);
    }

    protected class Holder extends RecyclerView.ViewHolder {
        TextView mTv;
        RelativeLayout mRlFeedback;

        public Holder(View itemView) {
            super(itemView);
            // The text view id comes from the library's R class, while the row id comes from the
            // app's.
            mTv = itemView.findViewById(com.dorrorel.lib.R.id.tv);
            mRlFeedback = itemView.findViewById(R.id.rl_feedback);
        }
    }
}
