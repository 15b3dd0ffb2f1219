/*
 * Shows a list of articles as an auto-playing, looping carousel inside a RecyclerView row, with a
 * page indicator and an ad label. The constructor inflates and binds the views and makes the row
 * half as tall as the screen is wide. onBindView creates the carousel adapter on the first bind,
 * or replaces its items when a different list arrives, then refreshes indicator visibility and
 * theme colors. The adapter calls back into onImageClick and onSelected, which update the ad label
 * and forward to the optional listener from setListener.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.carouselfigure.ICarouselFigureListener;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ArticleViewPagerHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<List<Article>>, ICarouselFigureListener<Article> {

    @BindView(R.id.lvp)
    LoopViewPager mLvp;
    @BindView(R.id.vpi)
    ViewPagerIndicator mVpIndicator;
    @BindView(R.id.tv_label)
    TextView mTvLabel;


    /**
     * Optional receiver of click and selection events; while null those events are dropped.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;
    private FragmentManager mFm;
    /**
     * Page the carousel opens on when its adapter is first created; later binds with a new list go
     * to page 0 instead.
     */
    private int position;

    public ArticleViewPagerHolder(Context context, ViewGroup parent, FragmentManager fm, int position) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_viewpager_holder, parent, false));
        ButterKnife.bind(this, itemView);
        this.mFm = fm;
        this.position = position;
        // Row height is half the screen width: on a 1080-pixel-wide screen it becomes 540, a 2:1
        // banner. When inflation left no layout params, full-width ones are created.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ContextExtensionKt.getScreenWidth(context) / 2.0f));
        } else {
            params.height = (int) (ContextExtensionKt.getScreenWidth(context) / 2.0f);
        }
        itemView.setLayoutParams(params);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, List<Article> list) {
        PagerAdapter adapter = mLvp.getAdapter();
        // Reuse path: items are replaced only when the adapter's list is not equal to the new one,
        // so rebinding the same list keeps the current page.
        if (adapter instanceof ArticleVpImageAdapter) {
            if (!((ArticleVpImageAdapter) adapter).getItems().equals(list)) {
                ((ArticleVpImageAdapter) adapter).update(list);
                // After new items arrive, the first page is shown and the label is set from its
                // article, so it does not reflect the previously shown page.
                mLvp.setCurrentItem(0);
                if (list.get(mLvp.getCurrentItem()).isAd()) {
                    mTvLabel.setText(context.getString(com.dorrorel.activity.R.string.text_post_ads_tag));
                    mTvLabel.setVisibility(View.VISIBLE);
                } else {
                    mTvLabel.setVisibility(View.GONE);
                }
            }
        } else {
            // First bind: this holder is passed as the listener, so page clicks and selections
            // come back to onImageClick and onSelected. The list must be an ArrayList for the cast
            // to succeed.
            adapter = new ArticleVpImageAdapter(mFm, (ArrayList<Article>) list, this);
            mLvp.setAdapter((ArticleVpImageAdapter) adapter);
            mLvp.setCurrentItem(position);
        }
        // The indicator is reattached on both paths, after any adapter change.
        mVpIndicator.setViewPager(mLvp);
        mLvp.setAutoPlayEnable(true);
        // Uses the adapter's real item count. With zero or one article, the indicator is hidden
        // but keeps its space, because INVISIBLE is used rather than GONE.
        if (((ArticleVpImageAdapter) adapter).getRealCount() <= 1) {
            mVpIndicator.setVisibility(View.INVISIBLE);
        } else {
            mVpIndicator.setVisibility(View.VISIBLE);
        }
        // Theme colors are reapplied on every bind, so a theme change shows up once the row is
        // rebound.
        mVpIndicator.updateTheme(context);
        mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));
    }

    @Override
    public void onImageClick(View view, Article data, int position) {
        if (null != mListener) {
            mListener.onImageClick(view, data, position);
        }
    }

    /**
     * Runs when the carousel shows a page. The application context is used because the holder
     * keeps no context of its own. The label appears only for ads, then the position goes to the
     * listener.
     */
    @Override
    public void onSelected(View view, Article data, int position) {
        if (data.isAd()) {
            mTvLabel.setText(XcarKt.sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_post_ads_tag));
            mTvLabel.setVisibility(View.VISIBLE);
        } else {
            mTvLabel.setVisibility(View.GONE);
        }
        if (null != mListener) {
            mListener.onImageSelect(position);
        }
    }
}
