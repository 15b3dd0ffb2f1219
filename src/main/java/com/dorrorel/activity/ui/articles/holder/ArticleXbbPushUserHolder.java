/*
 * Row holder that shows a horizontally scrolling list of XbbPushUserInfo entries through an
 * ArticleXbbUserAdapter. The constructor inflates the row and binds mRvPushUser, and onBindView
 * then attaches the adapter or refreshes it with each new list. setListener should run before
 * onBindView, because the listener reaches the adapter only during a bind.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.ArticleXbbUserAdapter;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.XbbPushUserInfo;

import java.util.List;

@Deprecated
public class ArticleXbbPushUserHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rv_push)
    RecyclerView mRvPushUser;
    private ArticleXbbUserAdapter adapter;
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ArticleXbbPushUserHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the returned item view to its parent
        // itself.
        super(LayoutInflater.from(context).inflate(R.layout.item_article_xbb_push_user, parent, false));
        ButterKnife.bind(this, itemView);
        mRvPushUser.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        this.mListener = listener;
    }

    public void onBindView(Context context, List<XbbPushUserInfo> list) {
        // One adapter is created per holder and kept across binds, so recycled rows reuse it.
        if (adapter == null) {
            adapter = new ArticleXbbUserAdapter();
        }
        if (mRvPushUser.getAdapter() == null) {
            mRvPushUser.setAdapter(adapter);
            adapter.refresh(list);
        } else {
            // On a rebind the new list is swapped in and the row is scrolled back to the first
            // entry, so a recycled row does not keep its old scroll offset.
            adapter.refresh(list);
            mRvPushUser.scrollToPosition(0);
        }
        // The listener is passed on every bind, so a listener set after a bind reaches the adapter
        // only at the next bind.
        adapter.setListener(mListener, mRvPushUser);
        itemView.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
    }
}
