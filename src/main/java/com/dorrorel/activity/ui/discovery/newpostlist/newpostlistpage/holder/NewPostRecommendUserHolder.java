/*
 * Shows a horizontal RecyclerView of recommended users inside one post-list row. onBindView
 * creates the NewPostRecommendUserAdapter once per holder and attaches it on the first bind. On
 * later binds it refreshes the data and scrolls back to the first user, so a recycled row never
 * opens part-way through the list. Each bind then hands the stored listener to the adapter and
 * applies the themed background color.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostRecommendUserAdapter;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PostIrUserEntity;

import java.util.List;

public class NewPostRecommendUserHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rv_ir)
    RecyclerView mRvIrUser;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;

    private NewPostRecommendUserAdapter mAdapter;
    private NewPostListPagerAdapter.OnPostListPageItemClickListener mListener;

    public NewPostRecommendUserHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_new_post_recommend_list, parent, false));
        ButterKnife.bind(this, itemView);
        // Horizontal and not reversed, so the first user sits at the start edge.
        mRvIrUser.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void onBindView(Context context, List<PostIrUserEntity> data) {
        // Created lazily and reused for the life of the holder.
        if (mAdapter == null) {
            mAdapter = new NewPostRecommendUserAdapter(mRvIrUser);
        }
        // First bind: attach the adapter, then fill it. Later binds find it already attached, so
        // they only refresh and reset to position 0.
        if (mRvIrUser.getAdapter() == null) {
            mRvIrUser.setAdapter(mAdapter);
            mAdapter.refreshData(data, mRvIrUser);
        } else {
            mAdapter.refreshData(data, mRvIrUser);
            mRvIrUser.scrollToPosition(0);
        }
        // Passed on during each bind, so setListener must come before onBindView for the adapter
        // to get it; a later setListener reaches the adapter only on the next bind.
        mAdapter.setListener(mListener);
        mRlList.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
    }

    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        this.mListener = listener;
    }
}
