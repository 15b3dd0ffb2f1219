/*
 * Builds a travel feed for a staggered grid: a stack of full-width header rows followed by feed
 * posts that share the grid's columns. initData rebuilds the whole data list, adding a placeholder
 * PostEntity for each header whose source list is non-empty, plus an always-present weekly-list
 * row and title row, then the posts. The header contents live in the adapter's own fields, not in
 * the placeholders. onCreateDefViewHolder picks a holder class for each view type, and convert
 * dispatches on that class to bind from those fields and from the listeners given to the setters.
 */
package com.dorrorel.activity.ui.travel.list

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleTravelAdapter(data: MutableList<PostEntity>?) : LoadMoreAdapter<PostEntity, BaseViewHolder>(data) {

    /**
     * View type codes; the placeholder entities below are built with the same numbers, 65 to 71.
     */
    companion object {
        private const val TYPE_FOCUS: Int = 65
        private const val TYPE_RECOMMEND: Int = 66
        private const val TYPE_LIST : Int = 67
        private const val TYPE_TITLE : Int = 68
        private const val TYPE_JX_PLAY : Int = 69
        private const val TYPE_ROUTE: Int = 70
        private const val TYPE_WEEKLY_LIST: Int = 71
    }

    init {
        addItemType(TYPE_FOCUS, R.layout.item_article_right_image)
        addItemType(TYPE_JX_PLAY, R.layout.item_article_travel_jx_play)
        addItemType(TYPE_ROUTE, R.layout.item_article_travel_route_sub_adapter)
        addItemType(TYPE_RECOMMEND, R.layout.layout_article_travel_top_hot)
        addItemType(TYPE_LIST, R.layout.item_article_travel_list_layout)
        addItemType(TYPE_TITLE, R.layout.item_article_travel_list_title)
    }

    /**
     * Header contents read by convert. initData clears and refills each one only when its new list
     * is non-empty; otherwise the old contents stay, but no header row is added.
     */
    private val mTopFocus: ArrayList<BaseFeedEntity> = ArrayList()

    private var mJXPlayData: ArrayList<JXPlayData> = ArrayList()

    private var mRouteData: ArrayList<RouteItemData> = ArrayList()

    /**
     * Passed unchanged to the route holder; initData overwrites it on every call, even when the
     * route list is empty.
     */
    var mRouteCount = 0

    private val mRecommendList: ArrayList<TravelExtendData> = ArrayList()

    private var mExtendListener: OnExtendClickListener? = null

    private var mRecommendListener: ArticleTravelTopRecommendAdapter.RecommendClickListener? = null

    private var mFocusListener: ICarouselFigureListener<BaseFeedEntity>? = null

    private var mJXPlayListener: ArticleTravelJXPlayAdapter.OnJXPlayClickListener? = null

    private var mRouteListener: ArticleTravelRouteSubAdapter.OnRouteItemClickListener? = null

    /**
     * Placeholder rows marking where each header sits in data; upDateJXPlay finds its row again by
     * looking up JX_PLAY_OBJECT.
     */
    private val FOCUS_OBJECT: PostEntity = PostEntity(65)

    private val JX_PLAY_OBJECT: PostEntity = PostEntity(69)

    private val ROUTE_OBJECT: PostEntity = PostEntity(70)

    private val WEELY_LIST_OBJECT: PostEntity = PostEntity(71)

    private val RECOMMEND_OBJECT: PostEntity = PostEntity(66)

    /**
     * The focus holder needs this for its pager adapter; only initData sets it.
     */
    private var fragmentManager: FragmentManager?  = null

    /**
     * Every header type spans the full width, while TYPE_LIST rows take a single column. The casts
     * assume the RecyclerView uses a StaggeredGridLayoutManager, since the inflated item view gets
     * its layout params from that manager.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            TYPE_FOCUS -> {
                holder = ArticleTravelFocusHolder(parent)
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            }
            TYPE_JX_PLAY -> {
                holder = ArticleTravelJXPlayHolder(parent)
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            }
            TYPE_ROUTE -> {
                holder = ArticleTravelRouteHolder(parent)
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            }
            TYPE_RECOMMEND -> {
                holder = ArticleTravelRecommendHolder(parent)
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            }
            TYPE_WEEKLY_LIST -> {
                holder = ArticleTravelWeeklyLisHolder(parent)
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            }
            TYPE_TITLE -> {
                holder = ArticleTravelTitleHolder(parent)
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            }
            TYPE_LIST -> {
                holder = ArticleTravelListHolder(parent)
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = false
                holder.isShowLabel(true)
            }
            else -> {
                // Any other view type keeps the base adapter's holder.
                holder = super.onCreateDefViewHolder(parent, viewType)
            }
        }

        return holder
    }

    /**
     * Binding depends on the holder class, not on item: header holders ignore item and read the
     * cached lists and listeners, and only list holders use the post itself. The focus row stays
     * unbound while fragmentManager or mFocusListener is null.
     */
    override fun convert(helper: BaseViewHolder?, item: PostEntity?) {
        when (helper) {

            is ArticleTravelFocusHolder -> if ( fragmentManager != null && mFocusListener != null) helper.onBindView(mTopFocus, fragmentManager!!, mFocusListener!!)

            is ArticleTravelJXPlayHolder -> helper.onBindView(mJXPlayData, mJXPlayListener)

            is ArticleTravelRecommendHolder -> helper.onBindView(mRecommendList, mRecommendListener)

            is ArticleTravelListHolder -> {
                helper.onBindView(item, this)
                helper.setExtendListener(mExtendListener)
            }

            is ArticleTravelRouteHolder -> helper.onBindView(mRouteCount, mRouteData, mRouteListener)

            is ArticleTravelWeeklyLisHolder -> helper.onBindView(mExtendListener)
        }

    }

    /**
     * Refreshes only the JX play row. indexOf returns -1 when no element of data equals
     * JX_PLAY_OBJECT, for example after an initData with an empty jxPlayList, and the new list is
     * then dropped.
     */
    fun upDateJXPlay(it: List<JXPlayData>){
        val index = data.indexOf(JX_PLAY_OBJECT)
        if (index != -1){
            mJXPlayData = it as ArrayList<JXPlayData>
            notifyItemChanged(index)
        }
    }

    /**
     * Rebuilds data in a fixed order: focus, weekly list, JX play, route, recommend, title, then
     * posts. Example: empty header lists with three posts give five rows, namely weekly list,
     * title and the three posts.
     */
    fun initData(
        fm: FragmentManager?,
        focusList: List<BaseFeedEntity>?,
        jxPlayList: List<JXPlayData>?,
        mRouteList: List<RouteItemData>?,
        mRouteCount: Int = 0,
        recommendList: List<TravelExtendData>?,
        list: List<PostEntity>?
    ) {
        fragmentManager = fm

        data.clear()

        if (focusList?.isNotEmpty() == true) {
            data.add(FOCUS_OBJECT)
            mTopFocus.clear()
            mTopFocus.addAll(focusList)
        }

        data.add(WEELY_LIST_OBJECT)

        if (jxPlayList?.isNotEmpty() == true) {
            data.add(JX_PLAY_OBJECT)
            mJXPlayData.clear()
            mJXPlayData.addAll(jxPlayList)
        }

        this.mRouteCount = mRouteCount
        if (mRouteList?.isNotEmpty() == true) {
            data.add(ROUTE_OBJECT)
            mRouteData.clear()
            mRouteData.addAll(mRouteList)
        }

        if (recommendList?.isNotEmpty() == true) {
            data.add(RECOMMEND_OBJECT)
            mRecommendList.clear()
            mRecommendList.addAll(recommendList)
        }

        // Retypes the posts before they are appended so that they map to TYPE_LIST holders.
        val feeds = handleFeedList(list)
        data.add(PostEntity(TYPE_TITLE))
        data.addAll(feeds)
        // Full refresh, because header rows may have been added or removed.
        notifyDataSetChanged()
    }

    /**
     * Appends a page of posts after the current rows. Example: with 5 rows and 10 new posts,
     * positions 5 to 14 are reported as inserted. list.size equals the count added, because
     * handleFeedList returns the same list.
     */
    fun addMore(list: List<PostEntity>) {
        val positionStart = data.size
        val feeds = handleFeedList(list)
        data.addAll(feeds)
        notifyItemRangeInserted(positionStart, list.size)
    }


    /**
     * Sets each post's item type to TYPE_LIST in place and returns that same list; null gives an
     * empty list, so callers can add the result without a check.
     */
    private fun handleFeedList(list: List<PostEntity>?): List<PostEntity> {
        list?.forEach { it.setItemType(TYPE_LIST) }
        return list ?: mutableListOf()
    }

    /**
     * Shared by the feed post holders and the weekly-list holder, which both receive
     * mExtendListener.
     */
    interface OnExtendClickListener {
        fun onItemClick(position: Int, data: PostEntity)
        fun onFocusImageClick(data: TravelExtendData)
        fun onHeadPortraitClick(position: Int, item: PostEntity)
        fun onWeeklyListClick()
    }

    fun setOnExtendItemClick(listener: OnExtendClickListener) {
        mExtendListener = listener
    }

    fun setRecommendListener(listener: ArticleTravelTopRecommendAdapter.RecommendClickListener) {
        mRecommendListener = listener
    }

    fun setFocusClickListener(listener: ICarouselFigureListener<BaseFeedEntity>){
        mFocusListener = listener
    }

    fun setJXPlayClickListener(listener: ArticleTravelJXPlayAdapter.OnJXPlayClickListener) {
        mJXPlayListener = listener
    }

    fun setMRouteItemClickListener(listener: ArticleTravelRouteSubAdapter.OnRouteItemClickListener) {
        mRouteListener = listener
    }
}
