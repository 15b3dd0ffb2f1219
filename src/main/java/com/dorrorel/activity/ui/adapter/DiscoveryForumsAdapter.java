/*
 * Lists forums in a RecyclerView of item_common_use_forums rows, each showing a ForumModel's name,
 * and reports a tap on the name to a Listener. The constructor copies the given models into the
 * adapter's own list, so later changes to the caller's list do not reach the adapter.
 * onBindViewHolder and getItemCount both read that copy.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryForumsAdapter extends RecyclerView.Adapter<DiscoveryForumsAdapter.ViewHolder> {

    private List<ForumModel> items = new ArrayList<ForumModel>();
    private Listener listener;

    /**
     * Null data leaves the adapter empty.
     */
    public DiscoveryForumsAdapter(List<ForumModel> data, Listener listener) {
        if (data != null) {
            items.addAll(data);
        }
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_use_forums, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ForumModel forumModel = items.get(position);
        holder.mTvName.setText(forumModel.getName());
        // Only the name view gets the click handler, not the whole row. The handler captures the
        // model bound at this position.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                listener.onClick(forumModel);
            }
        });
        // The background selector and hint text colour are set again on every bind through
        // UiUtils, so a recycled row uses the current context's values.
        Context context = holder.itemView.getContext();
        holder.mTvName.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.ic_forum_selector, R.drawable.ic_forum_selector_white));
        holder.mTvName.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * mTvName is filled by DiscoveryForumsAdapter$ViewHolder$$ViewInjector when the constructor
     * calls ButterKnife.inject.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

    public interface Listener {

        void onClick(ForumModel model);

    }

}
