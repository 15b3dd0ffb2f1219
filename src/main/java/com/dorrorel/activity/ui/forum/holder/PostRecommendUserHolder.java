/*
 * Hosts the horizontal list of recommended users inside a post list row. The constructor gives the
 * inner RecyclerView a horizontal LinearLayoutManager. onBindView creates one
 * PostRecommendUserAdapter on first use and reuses it after that. Each bind refreshes the
 * adapter's data, passes on the listener and applies the themed background.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.activity.ui.forum.adapter.PostRecommendUserAdapter;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PostIrUserEntity;

import java.util.List;

public class PostRecommendUserHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rv_ir)
    RecyclerView mRvIrUser;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;

    private PostRecommendUserAdapter mAdapter;

    /**
     * Passed to the adapter on each bind, so a new setListener call takes effect at the next
     * onBindView.
     */
    private PostListAdapter.OnPostListItemClickListener mListener;

    public PostRecommendUserHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_post_recommend_list, parent, false));
        ButterKnife.bind(this, itemView);
        mRvIrUser.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));//初始化RecycleView

    }

    public void onBindView(Context context, List<PostIrUserEntity> data) {
        if (null == mAdapter) {
            mAdapter = new PostRecommendUserAdapter(mRvIrUser);
        }
        // The adapter is attached only once. Later binds refresh the list and scroll back to the
        // first user, so a recycled row does not keep its old scroll offset.
        if (null == mRvIrUser.getAdapter()) {
            mRvIrUser.setAdapter(mAdapter);

            mAdapter.refreshData(data, mRvIrUser);
        } else {
            mAdapter.refreshData(data, mRvIrUser);
            mRvIrUser.scrollToPosition(0);
        }
        mAdapter.setListener(mListener);
        mRlList.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal,
                R.color.color_background_secondary_normal));
    }

    public void setListener(PostListAdapter.OnPostListItemClickListener listener) {
        this.mListener = listener;
    }


}
