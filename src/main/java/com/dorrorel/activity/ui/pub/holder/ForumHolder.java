/*
 * Fills one forum row of search results from a SearchForumInfo: the name rendered from HTML, plus
 * theme and post counts formatted into string resources. The constructor inflates the row, and
 * ButterKnife.bind assigns the annotated views before any bind call. onBindView then rewrites them
 * each time the RecyclerView reuses the holder. A click on the row goes to the listener stored by
 * setListener, together with the item last bound.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.pub.adapter.SearchPostResultAdapter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchForumInfo;
import com.dorrorel.holder.R;

public class ForumHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchForumInfo> {
    @BindView(R.id.root_layout)
    RelativeLayout mRlLayout;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.tv_primary_post)
    TextView mTvPrimaryPost;
    @BindView(com.dorrorel.activity.R.id.tv_secondary_post)
    TextView mTvSecondaryPost;

    /**
     * Read when the click happens, not at bind time, so setListener still takes effect if called
     * after onBindView; while it is null, clicks do nothing.
     */
    private SearchPostResultAdapter.OnForumClickListener listener;

    public ForumHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_result_forum, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(SearchPostResultAdapter.OnForumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(Context context, final SearchForumInfo data) {
       // A null item or an empty name hides the whole root layout instead of showing a blank row.
       // Both branches set visibility, so a recycled holder that was hidden becomes visible again.
       if(data == null || TextUtil.isEmpty(data.getForumName())){
           mRlLayout.setVisibility(View.GONE);
       }else {
           mRlLayout.setVisibility(View.VISIBLE);
           mRlLayout.setTag(data);
           mTvName.setText(TextUtil.fromHtml(data.getForumName()));
           mTvPrimaryPost.setText(context.getString(com.dorrorel.activity.R.string.text_primary_post,data.getThemeNums()));
           mTvSecondaryPost.setText(context.getString(com.dorrorel.activity.R.string.text_secondary_post,data.getPostNums()));
       }

        // Replaced on every bind so that the click reports the item captured in the final
        // parameter. It is also set when the row is hidden, and then it passes that null or
        // nameless item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) listener.onForumClick(v,data);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}
