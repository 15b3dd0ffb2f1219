/*
 * Row holder that inflates a refresh item and sets its text color, icon and background through
 * ThemeUtil on each bind. Taps on the whole row are forwarded to a recommend-click listener.
 * setListener works whether it is called before or after binding, because the click handler reads
 * mListener only when a tap happens.
 */
package com.dorrorel.activity.ui.articles.holder;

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
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.BaseFeedEntity;

@Deprecated
public class ArticleRefreshHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<BaseFeedEntity> {
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;

    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ArticleRefreshHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.holder_item_refresh, parent, false));

        // Fills mTvRefresh and mIvRefresh from the inflated row; they are null until this runs.
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindView(Context context, BaseFeedEntity entity) {
        mTvRefresh.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mIvRefresh.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_refresh, R.drawable.ic_refresh));
        itemView.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        // A new listener replaces the previous one on every bind, so rebinding a recycled row does
        // not stack handlers.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a listener the tap is still reported to NBSActionInstrumentation but
                // otherwise ignored.
                if (mListener != null) mListener.onRefreshClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
