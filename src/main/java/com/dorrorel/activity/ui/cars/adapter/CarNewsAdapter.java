/*
 * Shows a list of articles as recycled rows, with two row styles chosen by a type code. The
 * adapter keeps its own list: the constructor fills it, add appends to it, and refresh replaces it
 * and the type together. Each change triggers a full redraw. At bind time the holder reads the
 * adapter's current type, switches the matching views on or off, and fills them from the article.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.model.ArticleEntity;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarNewsAdapter extends SmartRecyclerAdapter<ArticleEntity,CarNewsAdapter.NewsHolder> {

    /**
     * The adapter holds its own copy of the entries, so later changes to a caller's list do not
     * reach it. getItems, however, returns this list itself, so a caller that edits it must notify
     * the adapter.
     */
    private final List<ArticleEntity> mList = new ArrayList<>();

    /**
     * Each holder reads this when it binds. The value 6 selects the layout that shows
     * getResidualTime; any other value selects the image, count and time layout.
     */
    private int mType;

    public CarNewsAdapter(List<ArticleEntity> list,int type) {
        mList.addAll(list);
        mType = type;
    }

    @Override
    protected NewsHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new NewsHolder(inflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, NewsHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }

    public void add(List<ArticleEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The type is read only during binding, so a changed type needs every row rebound; that is why
     * a full notify is used.
     */
    public void refresh(List<ArticleEntity> list,int type){
        mList.clear();
        mList.addAll(list);
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public ArticleEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<ArticleEntity> getItems(){
        return mList;
    }

    /**
     * This is a non-static inner class so onBindView can read the adapter's mType.
     */
    class NewsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ArticleEntity> {

        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_title)
        TextView mTvTitle;
        @BindView(com.dorrorel.comp.club.R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.ll_count)
        LinearLayout mLlCount;
        @BindView(R.id.tv_counts)
        TextView mTvDay;
        @BindView(com.dorrorel.comp.db.R.id.tv_time)
        TextView mTvTime;

        NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onBindView(Context context, ArticleEntity articleEntity) {
            // A matching footprint entry for this article id, under key 1, dims the title to the
            // secondary color. Otherwise the title uses the primary color. Both branches set the
            // color, so a recycled row never keeps the last article's color.
            if (FootprintManager.INSTANCE.contains(1, articleEntity.getId())){
                mTvTitle.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_secondary,R.color.color_text_secondary));
            }else {
                mTvTitle.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary,R.color.color_text_primary));
            }
            // For example, with type 6 and a residual time of 3, the image, count and time views
            // are hidden and the ll_count group shows "3".
            if (mType == 6){
                mSdv.setVisibility(View.GONE);
                mTvCount.setVisibility(View.GONE);
                mLlCount.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.GONE);
                mTvDay.setText(String.valueOf(articleEntity.getResidualTime()));
            }else {
                mSdv.setVisibility(View.VISIBLE);
                mTvCount.setVisibility(View.VISIBLE);
                mLlCount.setVisibility(View.GONE);
                mTvTime.setVisibility(View.VISIBLE);
                UiExtensionKt.setTvCount(mTvCount,articleEntity);
                mTvTime.setText(NumberUtils.getFormatTime(articleEntity.getPutTimeInt()));
            }
            // Only the first URL is shown. An empty or null list sets "" so a recycled row drops
            // the previous article's image.
            if (articleEntity.getImageUrlList() != null && !articleEntity.getImageUrlList().isEmpty()){
                mSdv.setImageURI(articleEntity.getImageUrlList().get(0));
            }else {
                mSdv.setImageURI("");
            }
            mTvTitle.setText(articleEntity.getTitle());
            itemView.setBackgroundResource(ThemeUtil.getResourcesId(context,R.attr.item_white_selector,R.drawable.item_white_selector));
        }
    }
}
