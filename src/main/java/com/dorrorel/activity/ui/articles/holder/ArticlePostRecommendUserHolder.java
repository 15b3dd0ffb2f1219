/*
 * Shows the recommended-user strip as one row of an outer list. The constructor gives the inner
 * RecyclerView a horizontal LinearLayoutManager. onBindView creates a single
 * ArticlePostRecommendUserAdapter on first use and attaches it; on later binds it refreshes the
 * data and scrolls the strip back to the start. The forum id given at construction flows into the
 * adapter and from there to its cells.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PostIrUserEntity;

import java.util.List;

public class ArticlePostRecommendUserHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rv_ir)
    RecyclerView mRvIrUser;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;

    /**
     * Created on the first bind and reused afterwards, so later binds only swap the data.
     */
    private ArticlePostRecommendUserAdapter mAdapter;
    private long mForumId;

    public ArticlePostRecommendUserHolder(Context context, ViewGroup parent, long forumId) {
        super(LayoutInflater.from(context).inflate(R.layout.item_post_recommend_list, parent, false));
        ButterKnife.bind(this, itemView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
        mRvIrUser.setLayoutManager(layoutManager);
        mForumId = forumId;
    }

    public void onBindView(Context context, List<PostIrUserEntity> irUsers) {
        if (null == mAdapter) {
            mAdapter = new ArticlePostRecommendUserAdapter(mRvIrUser, mForumId);
        }
        // On first attach there is no scroll position to reset. On a rebind the strip may still be
        // scrolled from earlier data, so it returns to position 0 after the refresh.
        if (null == mRvIrUser.getAdapter()) {
            mRvIrUser.setAdapter(mAdapter);

            mAdapter.refreshData(irUsers, mRvIrUser);
        } else {
            mAdapter.refreshData(irUsers, mRvIrUser);
            mRvIrUser.scrollToPosition(0);
        }
        mRlList.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
    }

}
