/*
 * Lists recommended travel items side by side, each with an image and a title. Before each bind
 * the adapter sets the row's margins, then lets the base class call convert, which fills a
 * RecommendHolder. Taps go through click() to the RecommendClickListener, and update swaps in a
 * whole new list.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleTravelTopRecommendAdapter(data: List<TravelExtendData>?, var listener: RecommendClickListener?) : LoadMoreAdapter<TravelExtendData, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder?, item: TravelExtendData?) {
        if (helper is RecommendHolder) {
            item?.apply { helper.setData(this, listener) }
        }
    }

    /**
     * Every row gets leftMargin 0, and only the row at itemCount - 1 also gets rightMargin 0. With
     * itemCount 3, rows 0 and 1 get 8.dp2px() on the right and row 2 gets none. The cast throws if
     * the item view's params are not RecyclerView.LayoutParams. The params are reassigned before
     * super binds the content.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val lp = holder.itemView.layoutParams
        val layoutParams = lp as RecyclerView.LayoutParams
        if (position == itemCount - 1) {
            layoutParams.rightMargin = 0
            layoutParams.leftMargin = 0
            holder.itemView.layoutParams = layoutParams
        } else {
            layoutParams.rightMargin = 8.dp2px()
            layoutParams.leftMargin = 0
            holder.itemView.layoutParams = layoutParams
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return RecommendHolder(parent)
    }

    fun update(data: List<TravelExtendData>?) {
        mData = data
        notifyDataSetChanged()
    }

    class RecommendHolder(parent: ViewGroup?) : BaseViewHolder(
            LayoutInflater.from(parent?.context
                    ?: sGetApplicationContext()).inflate(R.layout.item_article_travel_top_recommend_list, parent, false)) {
        fun setData(data: TravelExtendData, listener: RecommendClickListener?) {
            // Only the first URL in imageUrl is loaded. A null or empty list skips the call, so a
            // recycled row keeps its old image.
            data.imageUrl?.takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv).setStaticImgUri(it[0])
            }
            itemView.findViewById<TextView>(R.id.content).text = data.title
            // The listener runs only when click() returns non-null, and it receives the adapter
            // position read at tap time.
            itemView.setOnClickListener {
                it?.click()?.let { _ ->
                    listener?.onRecommendClick(adapterPosition, data)
                }
            }
        }
    }

    interface RecommendClickListener {
        fun onRecommendClick(position: Int, item: TravelExtendData)
    }
}
