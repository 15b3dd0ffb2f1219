/*
 * Shows a looping banner of feed entries inside a list row whose height is half of the screen
 * width minus 32dp. The constructor fixes that height. onBindView creates the pager adapter on
 * first use or reuses it, refreshes the indicator, and swaps in a single page-change listener that
 * reports focus exposures. The adapter is handed this holder as its carousel listener. The
 * onImageClick and onSelected callbacks forward clicks to mListener and toggle the ad label and ad
 * exposure ping for the selected entry.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.articles.adapter.ArticleCultureImageAdapter;
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureListener;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.core.carouselfigure.ICarouselFigureListener;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.data.entity.BaseFeedEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticleCultureBannerHolder extends RecyclerView.ViewHolder implements ICarouselFigureListener<BaseFeedEntity> {

    @BindView(R.id.lvp)
    LoopViewPager mLvp;
    @BindView(R.id.vpi)
    ViewPagerIndicator mVpIndicator;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    /**
     * Start page used only when the adapter is first created in onBindView; later binds with
     * different data reset to page 0 instead.
     */
    private int position;
    private FragmentManager mFm;
    private ArticleCultureListener mListener;
    /**
     * Page last reported to ExposureTools, -1 before any report; it is kept across binds, so
     * selecting the same page again is not reported twice.
     */
    private int mLastPos = -1;
    /**
     * Held so the next bind can remove it before adding a fresh one; otherwise each rebind would
     * add another listener and report every page once per bind.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public ArticleCultureBannerHolder(ArticleCultureListener listener, Context context, ViewGroup parent, FragmentManager fm, int position) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_viewpager_holder, parent, false));
        ButterKnife.bind(this, itemView);
        mFm = fm;
        this.position = position;
        mListener = listener;
        // Row height is (screen width - 32dp) / 2: on a 1080px screen where 32dp is 96px, (1080 -
        // 96) / 2 = 492px. If the inflated view has no parameters, full-width ones are created.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((ContextExtensionKt.getScreenWidth(context) - DimenExtensionKt.dp2px(32)) / 2f));
        } else {
            layoutParams.height = (int) ((ContextExtensionKt.getScreenWidth(context) - DimenExtensionKt.dp2px(32)) / 2f);
        }
        itemView.setLayoutParams(layoutParams);
    }

    public void onBindView(Context context, final List<BaseFeedEntity> data) {
        PagerAdapter adapter = mLvp.getAdapter();
        // An existing adapter is reused and updated only when the new list differs by equals, so
        // rebinding the same data keeps the current page and label.
        if (adapter instanceof ArticleCultureImageAdapter) {
            ArticleCultureImageAdapter imageAdapter = (ArticleCultureImageAdapter) adapter;
            if (!imageAdapter.getItems().equals(data)) {
                imageAdapter.update(data);
                // 重置当前位置为第一页
                mLvp.setCurrentItem(0);
                // The label is set here from the entry at the pager's current item, so it reflects
                // the new data right away.
                BaseFeedEntity entity = data.get(mLvp.getCurrentItem());
                if (entity.isAd() && !TextUtils.isEmpty(entity.getLabel())) {
                    mTvLabel.setText(entity.getLabel());
                    mTvLabel.setVisibility(View.VISIBLE);
                } else {
                    mTvLabel.setVisibility(View.GONE);
                }
            }
        } else {
            // First bind: data must be an ArrayList or the cast throws; the pager then starts at
            // the position given to the constructor.
            adapter = new ArticleCultureImageAdapter(mFm, (ArrayList<BaseFeedEntity>) data, this);
            mLvp.setAdapter((ArticleCultureImageAdapter) adapter);
            mLvp.setCurrentItem(position);
        }
        mVpIndicator.setViewPager(mLvp);
        mLvp.setAutoPlayEnable(true);
        // With one page or none the indicator becomes INVISIBLE rather than GONE, so the banner
        // keeps its layout space.
        if (((ArticleCultureImageAdapter) adapter).getRealCount() <= 1) {
            mVpIndicator.setVisibility(View.INVISIBLE);
        } else {
            mVpIndicator.setVisibility(View.VISIBLE);
        }
        final PagerAdapter finalAdapter = adapter;
        if (mPageChangeListener != null) {
            mLvp.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Enter and Exit instrumentation calls are paired, so the early return below must
                // call Exit before leaving.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (position == mLastPos) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }
                if (finalAdapter != null) {
                    // Reports the title, type and id of the entry at the selected position in the
                    // list captured by this bind, then remembers that position to suppress
                    // repeats.
                    ExposureTools.getInstance().exposureFocusView(data.get(position).getTitle(), data.get(position).getType(), data.get(position).getId());
                    mLastPos = position;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mLvp.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void onImageClick(View v, BaseFeedEntity entity, int index) {
        if (mListener != null) {
            mListener.onImageClick(v, entity, index);
        }
    }

    @Override
    public void onSelected(View v, BaseFeedEntity entity, int position) {
        // Only an ad with a non-empty label shows the label, and only then is its exposure URL,
        // when present, sent to AdMonitorUtils with the view; every other entry hides the label
        // and sends nothing.
        if (entity.isAd() && !TextUtils.isEmpty(entity.getLabel())) {
            if (entity.getExposureUrl() != null) {
                AdMonitorUtils.INSTANCE.onExpose(entity.getExposureUrl(), v);
            }
            mTvLabel.setText(entity.getLabel());
            mTvLabel.setVisibility(View.VISIBLE);
        } else {
            mTvLabel.setVisibility(View.GONE);
        }

    }
}
