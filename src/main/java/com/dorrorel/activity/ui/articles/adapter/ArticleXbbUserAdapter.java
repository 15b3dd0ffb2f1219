/*
 * Shows push users from a plain list. refresh replaces the whole list, and each bind gives the
 * holder the click listener, the RecyclerView and this adapter.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.articles.holder.ArticlePushUserItemHolder;
import com.dorrorel.data.entity.XbbPushUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticleXbbUserAdapter extends RecyclerView.Adapter<ArticlePushUserItemHolder> {

    List<XbbPushUserInfo> data = new ArrayList<>();
    private ArticlePushUserItemHolder.OnUserClickListener listener;
    private RecyclerView mPushRv;

    /**
     * The listener and RecyclerView are stored here and passed to every holder at bind time, so
     * set them before rows bind.
     */
    public void setListener(ArticlePushUserItemHolder.OnUserClickListener listener,RecyclerView pushRv) {
        this.listener = listener;
        this.mPushRv = pushRv;
    }

    public List<XbbPushUserInfo> getData() {
        return data;
    }

    @Override
    public ArticlePushUserItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticlePushUserItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(ArticlePushUserItemHolder holder, int position) {
        holder.setListener(listener,mPushRv);
        // The holder gets this adapter along with its user entry.
        holder.onBindView(holder.itemView.getContext(), data.get(position), this);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all entries; a null list throws in addAll.
     */
    public void refresh(List<XbbPushUserInfo> mXbbPushUserInfos) {
        data.clear();
        data.addAll(mXbbPushUserInfos);
        notifyDataSetChanged();
    }
}
