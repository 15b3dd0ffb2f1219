/*
 * Shows a pager of recommended series cards in one list row, with a shared three-image strip below
 * it that follows the selected page. onBindView puts in a new ViewPagerAdapter and links the
 * indicator to the pager. It swaps out the page-change listener left by the previous bind, returns
 * to page 0 and fills the strip from the first series. updatePicInfo shows or hides the strip for
 * one series and points the "more" and image clicks at that series. Every click is passed to the
 * stored OnArticleSeriesClickListener, which may be null.
 */
package com.dorrorel.comp.articles.detail.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.SaleTypeUtil.isAskPriceEnable
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.adapter.ArticleDetailRecommendAdapter.OnArticleSeriesClickListener
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.ArticleRecommendSeries
import com.dorrorel.lib.widgets.view.ShadowDrawable
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

import me.grantland.widget.AutofitTextView

internal class ArticleDetailRecommendSeriesHolder(context: Context, parent: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(context).inflate(R.layout.article_fragment_recommend_series_item, parent, false)) {
    /**
     * Set again on each bind; the strip's click lambdas read it when tapped, so they always reach
     * the newest listener.
     */
    var mListener: OnArticleSeriesClickListener? = null
    var mCurrentPosition = -1
    /**
     * Kept so the next bind can remove the listener this bind added; otherwise a reused holder
     * would pile up listeners, each refreshing the strip from its own old list.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
    fun onBindView(seriesEntityList: List<ArticleRecommendSeries>?, listener: OnArticleSeriesClickListener?) {
        mListener = listener
        // An empty listener makes the view clickable, so taps on it are consumed here and do
        // nothing.
        itemView.findViewById<LinearLayout>(R.id.article_ll_series).setOnClickListener { }
        itemView.findViewById<RelativeLayout>(R.id.rl_recommend_image).setOnClickListener { }
        val viewPager = itemView.findViewById<ViewPager>(R.id.vp_recommend_series)
        // A new adapter on every bind holds this bind's list and listener, so the cards never show
        // data from an earlier bind.
        viewPager.adapter = ViewPagerAdapter(seriesEntityList, mListener)
        val indicator = itemView.findViewById<ViewPagerIndicator>(R.id.vp_indicator)
        indicator.setViewPager(itemView.findViewById(R.id.vp_recommend_series))
        // Remove the old listener before making the new one, so only the newest list drives the
        // strip.
        mPageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        mPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The pager position indexes this bind's list; if the list is null, updatePicInfo
                // gets null and hides the strip.
                updatePicInfo(seriesEntityList?.get(position))
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        mPageChangeListener?.let { viewPager.addOnPageChangeListener(it) }
        itemView.findViewById<ViewPager>(R.id.vp_recommend_series).currentItem = 0
        // The indicator is made visible only when there are two or more pages; for example, three
        // series give three pages and a visible indicator.
        if (seriesEntityList?.size!! > 1) {
            itemView.findViewById<ViewPagerIndicator>(R.id.vp_indicator).visibility = View.VISIBLE
        }
        // Fills the strip from the first series so it matches page 0, which was selected above.
        updatePicInfo(seriesEntityList[0])
    }

    fun updatePicInfo(series: ArticleRecommendSeries?) {
        // A null imgList, or one without exactly three images, hides the whole image block and its divider.
        if (series?.imgList == null) {
            itemView.findViewById<RelativeLayout>(R.id.rl_recommend_image).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.article_rl_image).visibility = View.GONE
            itemView.findViewById<View>(R.id.article_rl_image_div).visibility = View.GONE
        } else if (series.imgList.size != 3) {
            itemView.findViewById<RelativeLayout>(R.id.rl_recommend_image).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.article_rl_image).visibility = View.GONE
            itemView.findViewById<View>(R.id.article_rl_image_div).visibility = View.GONE
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_recommend_image).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.article_rl_image).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.article_rl_image_div).visibility = View.VISIBLE
            // Images are only shown when exactly three are available
            if (series.imgList.size == 3) {
                itemView.findViewById<SimpleDraweeView>(R.id.article_sdv1).setImageURI(
                        series.imgList[0]?.imageSrc ?: "")
                itemView.findViewById<SimpleDraweeView>(R.id.article_sdv2).setImageURI(
                        series.imgList[1]?.imageSrc ?: "")
                itemView.findViewById<SimpleDraweeView>(R.id.article_sdv3).setImageURI(
                        series.imgList[2]?.imageSrc ?: "")
            }
        }
        // These listeners are set again on each call, so they capture the series passed in and not
        // one from an earlier page.
        itemView.findViewById<TextView>(R.id.article_tv_more).setOnClickListener {
            mListener?.onMoreClick(series)
        }
        // The indexes 0, 1 and 2 match the imgList order used to load the three images above.
        itemView.findViewById<SimpleDraweeView>(R.id.article_sdv1).setOnClickListener {
            mListener?.onImageClick(series, 0)
        }
        itemView.findViewById<SimpleDraweeView>(R.id.article_sdv2).setOnClickListener {
            mListener?.onImageClick(series, 1)
        }
        itemView.findViewById<SimpleDraweeView>(R.id.article_sdv3).setOnClickListener {
            mListener?.onImageClick(series, 2)
        }
        // An empty listener consumes taps on this view.
        itemView.findViewById<TextView>(R.id.article_tv_empty).setOnClickListener {
        }
    }

    /**
     * Each page is a card view built on demand; the view itself serves as the page key, so
     * isViewFromObject compares the view with the key and destroyItem removes that view.
     */
    class ViewPagerAdapter internal constructor(private var mSeriesEntityList: List<ArticleRecommendSeries>?, private var mListener: OnArticleSeriesClickListener?) : PagerAdapter() {
        override fun isViewFromObject(view: View, ob: Any): Boolean {
            return view == ob
        }

        override fun getCount(): Int {
            // A null list gives zero pages, so the pager shows nothing.
            return mSeriesEntityList?.size ?: 0
        }

        override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
            container.removeView(ob as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = LayoutInflater.from(container.context)
                    .inflate(R.layout.article_item_recommend_series, null)
            // The page view must be added to the container by hand; ViewPager does not attach what
            // instantiateItem returns.
            container.addView(item)
            val series = mSeriesEntityList?.get(position)
            // Gives the card a white background with a shadow; the sizes are turned from dp into
            // pixels first.
            ShadowDrawable.setShadowDrawable(item.findViewById<LinearLayout>(R.id.article_item_recommend_rl), Color.parseColor("#FFFFFFFF"), dp2px(2), Color.parseColor("#33B5B8BB"), dp2px(8), 0, 0)
            item.findViewById<LinearLayout>(R.id.article_item_recommend_rl).setOnClickListener {
                mListener?.onSeriesClick(series)
            }
            // True only when cutPrice is neither null nor empty; it picks both the price text
            // shown and the action of the "more" button.
            val hasCutInfo = !TextUtils.isEmpty(series?.cutPrice)
            item.findViewById<TextView>(R.id.article_item_recommend_name).text = series?.seriesName
            item.findViewById<SimpleDraweeView>(R.id.article_item_recommend_sdv)
                    .setImageURI(series?.imageUrl ?: "")
            // Shows startPrice when it has text, and guidePrice otherwise; for example, an empty
            // startPrice with guidePrice "12.5" shows "12.5".
            item.findViewById<TextView>(R.id.article_item_recommend_price_low).text =
                    if (TextUtils.isEmpty(series?.startPrice)) {
                        series?.guidePrice
                    } else {
                        series?.startPrice
                    }
            //价格优惠
            if (hasCutInfo) {
                // Puts cutPrice into the tip template and colours it with the theme's red.
                item.findViewById<AutofitTextView>(R.id.article_item_recommend_price_high).text =
                        container.context.resources.getString(R.string.article_text_cut_info_tips, series?.cutPrice)
                item.findViewById<AutofitTextView>(R.id.article_item_recommend_price_high)
                        .setTextColor(ThemeUtil.getColor(container.context, R.attr.color_red, R.color.color_red))
                item.findViewById<TextView>(R.id.article_item_recommend_more).text =
                        container.context.resources.getString(R.string.article_text_more_cut_info)
            } else {
                // Without cut info, the same view shows a fixed text in the secondary text colour.
                item.findViewById<AutofitTextView>(R.id.article_item_recommend_price_high).text =
                        container.context.resources.getString(R.string.article_text_no_cut)
                item.findViewById<AutofitTextView>(R.id.article_item_recommend_price_high)
                        .setTextColor(ThemeUtil.getColor(container.context,
                                R.attr.color_text_secondary, R.color.color_text_secondary))
                item.findViewById<TextView>(R.id.article_item_recommend_more).text =
                        container.context.resources.getString(R.string.article_text_more_series_info)
            }
            //询最低价
            val saleType = series?.saleType ?: 6
            // A missing series or saleType falls back to 6; isAskPriceEnable alone decides whether
            // the button is enabled.
            item.findViewById<TextView>(R.id.article_item_recommend_ask_price).isEnabled = isAskPriceEnable(saleType)
            // Goes to onCutInfoClick when there is cut info, and to onSeriesClick otherwise, which
            // is the same action as tapping the whole card.
            item.findViewById<TextView>(R.id.article_item_recommend_more).setOnClickListener {
                if (hasCutInfo) {
                    mListener?.onCutInfoClick(series)
                } else {
                    mListener?.onSeriesClick(series)
                }
            }
            // Whether this click can fire depends on the enabled state set above.
            item.findViewById<TextView>(R.id.article_item_recommend_ask_price).setOnClickListener {
                mListener?.onAskPriceClick(series)
            }
            // The returned view is the key that isViewFromObject and destroyItem get back later.
            return item
        }
    }
}
