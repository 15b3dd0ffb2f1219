/*
 * Builds a mixed feed list for a RecyclerView. setData clears everything, then puts up to three
 * header placeholder rows (focus carousel, tool grid, recommended series) ahead of the feed
 * entries. The real header data sits in side lists that the header holders bind from. addMore
 * appends feed pages only, and handleFeedList picks the row layout for feed entries of type 1.
 * onCreateDefViewHolder and convert map each view type to a holder and decide which list it binds.
 * setData must set fragmentManager and page before the focus holder is created, because they are
 * read only at creation.
 */
package com.dorrorel.activity.ui.articles.energy

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.data.RecommendSeriesResponse
import com.dorrorel.activity.ui.articles.holder.ArticleEnergyRecommendSeriesHolder
import com.dorrorel.activity.ui.bbs.square.pagefragment.BaseFeedAdapter
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.Article
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Energy
import com.dorrorel.holder.CommonSingleImageHolder
import com.dorrorel.holder.CommonThreeImageHolder
import com.dorrorel.holder.FocusViewPageHolder
import com.dorrorel.holder.listener.BaseFeedListener

class ArticleNewEnergyListAdapter(data: List<BaseFeedEntity>?, mCommonListener: BaseFeedListener<BaseFeedEntity>) : BaseFeedAdapter<BaseFeedEntity>(mCommonListener, data) {
    private var fragmentManager: FragmentManager? = null
    private var page: Int = 0

    /**
     * Placeholder rows whose numbers match view types 1, 2 and -9 registered in init. The same
     * instances are reused on every setData, and their holders bind from the side lists rather
     * than from these objects.
     */
    private val FOCUS_OBJECT = BaseFeedEntity(1)
    private val TOP_OBJECT = BaseFeedEntity(2)
    private val RECOMMEND_SERIES = BaseFeedEntity(-9)

    /**
     * Public so the fragment can save and restore them. After setData and addMore, items holds
     * only the feed entries and never the placeholders, so its size is mData's size minus the
     * number of header rows.
     */
    val topFocus = ArrayList<BaseFeedEntity>()
    val toolList = ArrayList<Energy>()
    val items = ArrayList<BaseFeedEntity>()
    val recommendList = ArrayList<RecommendSeriesResponse>()

    init {
        addItemType(1, R.layout.item_article_energy_viewpager_holder)
        addItemType(2, R.layout.item_article_energy_top_fixed_holder)
        addItemType(3, R.layout.item_article_energy_single_image)
        addItemType(4, R.layout.item_article_energy_images)
        addItemType(-9, R.layout.item_energy_recommend_series)
    }

    /**
     * Replaces all content. Header order is fixed: focus, then tools, then recommends, each added
     * only when its list is non-empty. For example, empty focus, 4 tools and 10 news give 1
     * placeholder plus 10 feed rows. notifyDataSetChanged runs once at the end.
     */
    fun setData(fm: FragmentManager?, recommends: List<RecommendSeriesResponse>?, focus: List<BaseFeedEntity>?, tools: List<Energy>?, news: List<BaseFeedEntity>?,
                page: Int) {
        mData.clear()
        topFocus.clear()
        toolList.clear()
        items.clear()
        recommendList.clear()
        this.fragmentManager = fm
        this.page = page
        if (!focus.isNullOrEmpty()) {
            mData.add(FOCUS_OBJECT)
            topFocus.addAll(focus)
        }
        if (!tools.isNullOrEmpty()) {
            mData.add(TOP_OBJECT)
            toolList.addAll(tools)
        }
        if (!recommends.isNullOrEmpty()) {
            mData.add(RECOMMEND_SERIES)
            recommendList.addAll(recommends)
        }

        /*set item type*/
        val list = handleFeedList(news)

        if (!list.isNullOrEmpty()) {
            mData.addAll(list)
            items.addAll(list)
        }

        notifyDataSetChanged()
    }

    /**
     * Appends a page to both mData and items. A null or empty page changes nothing and sends no
     * notification.
     */
    fun addMore(articles: List<BaseFeedEntity>?) {
        /*set item type*/
        val list = handleFeedList(articles)
        if (!list.isNullOrEmpty()) {
            mData.addAll(list)
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Skips positions at or beyond itemCount before reading the item for exposure tracking.
        if (holder.adapterPosition < itemCount)
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition))
    }

    // feed entries of type 1 use the single image layout when they have fewer than three images,
    // the three image layout otherwise
    private fun handleFeedList(news: List<BaseFeedEntity>?): List<BaseFeedEntity>? {
        // Mutates the entities in place and returns the same list object. A null imageUrlList
        // fails the size check and so gets type 4. Entries of any other type keep the itemType
        // they arrived with.
        news?.forEach {
            if (it.type == 1) {
                if (it.imageUrlList != null && it.imageUrlList!!.size < 3)
                    it.itemType = 3
                else
                    it.itemType = 4
            }
        }
        return news
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // fragmentManager and page are read as they are when this holder is created, so a
            // later setData does not change the arguments of an existing focus holder.
            1 -> FocusViewPageHolder(parent.context, parent, fragmentManager, page)
            2 -> ArticleEnergyTopHolder(parent.context, parent)
            4 -> CommonThreeImageHolder(parent.context, parent)
            3 -> CommonSingleImageHolder(parent.context, parent)
            -9 -> ArticleEnergyRecommendSeriesHolder(parent.context, parent)
            else -> super.onCreateDefViewHolder(parent,viewType)
        }
    }

    /**
     * Header holders ignore item and bind the side lists filled by setData. Feed holders bind the
     * row's own entity, and unknown types fall back to the base binding only when item is
     * non-null.
     */
    override fun convert(helper: BaseViewHolder, item: BaseFeedEntity?) {
        when (helper) {
            is FocusViewPageHolder -> helper.onBindView(this, topFocus, mCommonListener)
            is CommonThreeImageHolder -> helper.onBindView(this, item, mCommonListener)
            is CommonSingleImageHolder -> helper.onBindView(this, item, mCommonListener)
            is ArticleEnergyTopHolder -> helper.onBindView(helper.itemView.context, toolList, mCommonListener)
            is ArticleEnergyRecommendSeriesHolder -> helper.onBindView(helper.itemView.context, recommendList, mCommonListener)
            else -> {
                if (item != null)
                    super.onBindView(helper, item)
            }
        }
    }


    /**
     * Listener handed to every holder's onBindView; the fragment passes itself in fillAdapter.
     */
    var mCommonListener: BaseFeedListener<BaseFeedEntity> = mCommonListener

    /**
     * Click contract that extends the base item click listener with tool, series and carousel
     * image callbacks.
     */
    interface OnEnergyClickListener : BaseQuickAdapter.OnItemClickListener {
        fun onEnergyClick(position: Int, article: Energy)
        fun onSeriesClick(view: View, data: Article)
        fun onImageClick(view: View, data: Article?, position: Int?)
        fun onImageSelect(position: Int)
    }
}
