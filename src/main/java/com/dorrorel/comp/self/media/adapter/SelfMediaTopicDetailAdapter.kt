/*
 * Lists a topic's posts using three row kinds: single image, multiple images and video. Item types
 * 1 to 3 are registered with layouts in init, and onCreateDefViewHolder maps the same numbers to
 * dedicated holders. convert then hands each holder its context, the item and the adapter's item
 * click listener, narrowed to OnSelfMediaTopicListener.
 */
package com.dorrorel.comp.self.media.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaDetailTopicItem
import com.dorrorel.comp.self.media.holder.SelfMediaTopicImagesHolder
import com.dorrorel.comp.self.media.holder.SelfMediaTopicSingleImageHolder
import com.dorrorel.comp.self.media.holder.SelfMediaTopicVideoHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SelfMediaTopicDetailAdapter(datas: List<SelfMediaDetailTopicItem>? = null)
    : LoadMoreAdapter<SelfMediaDetailTopicItem, BaseViewHolder>(datas) {

    init {
        addItemType(1, R.layout.self_media_item_article_single_image)
        addItemType(2, R.layout.self_media_item_article_multi_image_holder)
        addItemType(3, R.layout.self_media_item_topic_detail_video)
    }

    /*
    * 刷新数据
    * */
    fun updateData(mediaList: List<SelfMediaDetailTopicItem>) {
        // Replaces all rows, so passing an empty list clears the adapter.
        mData.clear()
        mData.addAll(mediaList)
        notifyDataSetChanged()
    }

    /*
    * 加载更多
    * */
    fun addMore(mediaList: List<SelfMediaDetailTopicItem>) {
        mData.addAll(mediaList)
        notifyDataSetChanged()
    }

    /**
     * Any view type other than 1 to 3 is left to the base adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> SelfMediaTopicSingleImageHolder(parent)
            2 -> SelfMediaTopicImagesHolder(parent)
            3 -> SelfMediaTopicVideoHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: SelfMediaDetailTopicItem?) {
        if (helper is SelfMediaTopicSingleImageHolder) {
            // The as? cast yields null when the registered item click listener is not an
            // OnSelfMediaTopicListener, and the holders then get no callbacks.
            helper.onBindView(helper.itemView.context, item, onItemClickListener as? OnSelfMediaTopicListener)
        } else if (helper is SelfMediaTopicImagesHolder) {
            helper.onBindView(helper.itemView.context, item, onItemClickListener as? OnSelfMediaTopicListener)
        } else if (helper is SelfMediaTopicVideoHolder) {
            helper.onBindView(helper.itemView.context, item, onItemClickListener as? OnSelfMediaTopicListener)
        }
    }

    /**
     * This listener is set as the base adapter's item click listener. convert hands it to all
     * three holders for home page, video and video title clicks.
     */
    interface OnSelfMediaTopicListener : BaseQuickAdapter.OnItemClickListener {
        fun onHomePageClick(view: View?, userId: Long, userName: String?)
        fun onVideoClick(position: Int, data: SelfMediaDetailTopicItem)
        fun onVideoTitleClick(data: SelfMediaDetailTopicItem)
    }
}
