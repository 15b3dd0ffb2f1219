/*
 * Shows travel destination posts in a staggered grid with load-more support, using one item type
 * and ArticleTravelListHolder for every row. initData replaces the list and addMore appends a
 * page; both first pass the posts through handleFeedList, which stamps type 67 so they match the
 * layout registered in init. convert binds each holder and passes it the extend-click listener
 * from setOnExtendItemClick, so rows bound before that setter is called keep the earlier listener
 * until they are rebound.
 */
package com.dorrorel.activity.ui.travel.destdetail

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.list.ArticleTravelAdapter
import com.dorrorel.activity.ui.travel.list.ArticleTravelListHolder
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class TravelDestDetailAdapter(data: MutableList<PostEntity>?) : LoadMoreAdapter<PostEntity, BaseViewHolder>(data) {
    private var fragmentManager: FragmentManager? = null
    private var mExtendListener: ArticleTravelAdapter.OnExtendClickListener? = null

    init {
        // 67: item type of travel list entries
        addItemType(67, R.layout.item_article_travel_list_layout)
    }

    /**
     * The cast requires item params of type StaggeredGridLayoutManager.LayoutParams; any other
     * type throws ClassCastException. Setting isFullSpan to false keeps each row in a single
     * column.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = ArticleTravelListHolder(parent)
        val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = false
        return holder
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: PostEntity?) {
        when (helper) {
            is ArticleTravelListHolder -> {
                helper.onBindView(item, this)
                helper.setExtendListener(mExtendListener)
            }
            else -> {
            }
        }
    }

    /**
     * A null list clears the adapter and adds nothing.
     */
    fun initData(fm: FragmentManager?, list: List<PostEntity>?) {
        this.fragmentManager = fm
        data.clear()
        val feedList = handleFeedList(list)
        data.addAll(feedList)
        notifyDataSetChanged()
    }

    fun addMore(list: List<PostEntity>) {
        val positionStart = data.size
        val subList = handleFeedList(list)
        data.addAll(subList)
        // list.size equals subList.size because handleFeedList returns the same list; for example,
        // 20 existing rows plus 10 new posts notify positions 20 to 29.
        notifyItemRangeInserted(positionStart, list.size)
    }

    /**
     * Mutates the caller's items in place and returns that same list, or a new empty list for
     * null.
     */
    private fun handleFeedList(list: List<PostEntity>?): List<PostEntity> {
        list?.forEach {
            it.itemType = 67
        }

        return list ?: ArrayList()
    }

    fun setOnExtendItemClick(listener: ArticleTravelAdapter.OnExtendClickListener) {
        this.mExtendListener = listener
    }
}
