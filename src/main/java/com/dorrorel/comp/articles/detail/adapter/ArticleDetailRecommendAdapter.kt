/*
 * Flattens two sources into one recycler list: an optional series block, then a section title
 * followed by recommended news items. updateData rebuilds mData from scratch on each call. It uses
 * shared marker items to stand for the series block and the title. onCreateDefViewHolder picks a
 * holder class from the item type. convert then binds the series holder to the stored series list
 * as a whole, not to its marker item. The adapter's item click listener must be an
 * OnArticleSeriesClickListener, because convert casts it that way for the series row.
 */
package com.dorrorel.comp.articles.detail.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.articles.R
import com.dorrorel.data.entity.ArticleRecommendSeries
import com.dorrorel.data.entity.RecommendNews
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

// Item types: 0 = news item, 1 = series block, 2 = news section title
class ArticleDetailRecommendAdapter : LoadMoreAdapter<RecommendNews, BaseViewHolder> {

    /**
     * The markers carry only an item type, and the holders take their content from elsewhere when
     * they bind. The same instances are reused on every rebuild.
     */
    private val NEWS_TITLE_OBJECT = RecommendNews(2)
    private val SERIES_OBJECT = RecommendNews(1)
    private var mSeriesEntityList: List<ArticleRecommendSeries>? = null
    private val mRecommendList = mutableListOf<RecommendNews>()

    constructor(data: List<RecommendNews>? = null) : super(data) {
        addItemType(1, R.layout.article_fragment_recommend_series_item)
        addItemType(2, R.layout.article_fragment_recommend_series_section)
        addItemType(0, R.layout.article_fragment_recommend_series_news_item)
    }

    /**
     * Example: 3 series and 5 news give 7 rows (series block, title, 5 news). A null news list
     * gives only the series row. An empty news list still adds the title.
     */
    fun updateData(seriesEntityList: List<ArticleRecommendSeries>?, recommendList: List<RecommendNews>?) {
        this.mSeriesEntityList = seriesEntityList
        mData.clear()
        if (mSeriesEntityList != null) {
            if (mSeriesEntityList!!.isNotEmpty()) {
                mData.add(SERIES_OBJECT)
            }
        }
        if (recommendList != null) {
            // The input is copied before mRecommendList is cleared, so passing mRecommendList
            // itself back in does not end up empty.
            val copyList: MutableList<RecommendNews> = mutableListOf()
            copyList.addAll(recommendList)
            mRecommendList.clear()
            mRecommendList.addAll(copyList)
            mData.add(NEWS_TITLE_OBJECT)
            mData.addAll(mRecommendList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> ArticleDetailRecommendNewsHolder(parent.context, parent)
            1 -> ArticleDetailRecommendSeriesHolder(parent.context, parent)
            2 -> ArticleDetailRecommendSectionHolder(parent.context, parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: RecommendNews?) {
        if (helper is ArticleDetailRecommendSeriesHolder) {
            helper.onBindView(mSeriesEntityList, getOnItemClickListener() as OnArticleSeriesClickListener)
        } else if (helper is ArticleDetailRecommendSectionHolder) {
            helper.onBindView()
        } else if (helper is ArticleDetailRecommendNewsHolder) {
            helper.onBindView(item)
        }
    }

    /**
     * Extends the library's item click listener so that one object can be stored as the adapter's
     * listener and also handle each series action.
     */
    interface OnArticleSeriesClickListener : BaseQuickAdapter.OnItemClickListener {
        fun onAskPriceClick(data: ArticleRecommendSeries?)
        fun onCutInfoClick(data: ArticleRecommendSeries?)
        fun onSeriesClick(data: ArticleRecommendSeries?)
        fun onMoreClick(data: ArticleRecommendSeries?)
        fun onImageClick(data: ArticleRecommendSeries?, position: Int)
    }

}
