/*
 * Adapter for the horizontal brand strip. BrandItemHolder binds each BrandData, showing its first
 * image and its title. A click on an item is passed to OnBrandClickListener with the item's
 * adapter position. Before the base binding runs, onBindViewHolder sets each item's margins so the
 * strip has gaps between items but none after the last one. update replaces the whole backing list
 * and redraws it.
 */
package com.dorrorel.activity.ui.camping.list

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

/**
 * 品牌的adapter
 * @property listener OnBrandClickListener
 * @constructor
 */
class ArticleCampingBrandAdapter(data: List<BrandData>, var listener: OnBrandClickListener?) :
    LoadMoreAdapter<BrandData, BaseViewHolder>(data) {

    /**
     * 监听器
     */
    interface OnBrandClickListener {
        fun onBrandItemClick(position: Int, item: BrandData)
    }

    /**
     * 绑定VH，最后一项不留右边距
     * @param holder BaseViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Assumes the item view's layout params are RecyclerView.LayoutParams; any other type
        // makes this cast throw.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.let {
            // Margins are set again on every bind because holders are reused at other positions.
            // Example: with 4 items, positions 0 to 2 get an 8dp right margin and position 3 gets
            // none.
            if (position == itemCount - 1) {
                it.rightMargin = 0
                it.leftMargin = 0
                holder.itemView.layoutParams = it
            } else {
                it.rightMargin = 8.dp2px()
                it.leftMargin = 0
                holder.itemView.layoutParams = it
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * 创建VH
     * @param parent ViewGroup
     * @param viewType Int
     * @return BrandItemHolder
     */
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Every view type gets a BrandItemHolder.
        return BrandItemHolder(parent)
    }

    override fun convert(helper: BaseViewHolder, item: BrandData?) {
        when (helper) {
            is BrandItemHolder -> {
                item?.also { helper.setData(it, listener) }//显示数据
            }
        }
    }

    /**
     * 更新
     * @param data List<BrandData>
     */
    fun update(data: List<BrandData>) {
        // Swaps in the given list reference as the backing data, then redraws every item.
        mData = data
        notifyDataSetChanged()
    }

    /**
     * 品牌的VH
     * @constructor
     */
    class BrandItemHolder(parent: ViewGroup?) : BaseViewHolder(
        LayoutInflater.from(parent?.context ?: sGetApplicationContext())
            .inflate(R.layout.item_article_camping_brand, parent, false)
    ) {

        /**
         * 绑定
         * @param data BrandData
         */
        fun setData(
            data: BrandData?,
            listener: OnBrandClickListener?
        ) {
            // Null data returns early and leaves whatever the reused views showed before.
            if (data == null) return
            // Only the first URL is shown. A null or empty list leaves the image view as it was.
            data.imageUrlList?.also {
                if (it.isNotEmpty()) {
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv).setStaticImgUri(it[0])
                }
            }

            val mTitleTv = itemView.findViewById<TextView>(R.id.title)
            mTitleTv.text = data.title


            //点击
            itemView.setOnClickListener {
                // The listener is called only when the click() extension returns non-null.
                // adapterPosition is read at click time, not at bind time.
                it?.click()?.also { listener?.onBrandItemClick(adapterPosition, data) }
            }
        }

    }


}
