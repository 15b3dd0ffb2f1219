/*
 * Shows a mixed feed of posts in a RecyclerView and picks a holder for each item by its integer
 * type. setData loads a page and keeps the page entity and FragmentManager, which later holder
 * creation and binding read. addMore then appends pages, and setList swaps in a raw list.
 * onCreateDefViewHolder builds the holder for a type and convert binds it. Types that neither
 * method matches fall back to the base feed adapter.
 */
package com.dorrorel.activity.ui.articles.post.adapter

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.post.data.ArticlePostListEntity
import com.dorrorel.activity.ui.bbs.square.pagefragment.BaseFeedAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.FocusViewPageHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.BigImagePostHolder
import com.dorrorel.holder.postholder.ImagesPostHolder
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.postholder.SingleImagePostHolder
import com.dorrorel.holder.postholder.ThreeImagesPostHolder
import com.dorrorel.holder.postholder.TopicPostHolder
import com.dorrorel.holder.postholder.VideoPostHolder
import com.dorrorel.holder.postholder.pushuser.PushUserPostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.media.utils.Utils

class ArticleAllPostAdapter(listener: BaseFeedListener<BaseFeedEntity>, data: List<BaseFeedEntity>?) :
        BaseFeedAdapter<BaseFeedEntity>(listener, data) {

    /**
     * Page entity from the last setData call. convert reads its topicList and irUserList, so it
     * stays null until setData runs, and addMore never replaces it.
     */
    private var mPostData: ArticlePostListEntity? = null
    /**
     * Card width in pixels, computed on the first bind and then shared by every post holder.
     */
    private var mMeasuredWidth: Int = 0
    private var mFm: FragmentManager? = null

    /**
     * Type ids must match the cases in onCreateDefViewHolder and convert, since the base adapter
     * picks the layout by the same number.
     */
    init {
        addItemType(10, R.layout.item_focus_viewpager)
        addItemType(11, R.layout.holder_item_topic_post)
        addItemType(13, R.layout.holder_item_video_post)
        addItemType(14, R.layout.holder_item_no_image_post)
        addItemType(15, R.layout.holder_item_single_image_post)
        addItemType(16, R.layout.holder_item_images_post)
        addItemType(17, R.layout.holder_item_big_image_post)
        addItemType(9, R.layout.holder_item_post_three_images)
    }

    fun setData(data: ArticlePostListEntity, fm: FragmentManager) {
        mPostData = data
        mFm = fm
        // Replaces all rows and redraws the whole list. A null items list leaves the list empty.
        mData.clear()
        val items = data.items
        if (null != items) mData.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Unlike setData, this leaves mPostData and mFm as they were, so topic and push-user rows keep
     * binding from the earlier page.
     */
    fun setList(list: ArrayList<BaseFeedEntity>?){
        mData.clear()
        if (null != list) mData.addAll(list)
        notifyDataSetChanged()
    }

    fun addMore(data: ArticlePostListEntity) {
        val items = data.items
        if (null != items) {
            // The old size is where the insert starts. With 20 rows and 10 new items, rows 20 to
            // 29 are announced as inserted.
            val size = mData.size
            mData.addAll(items)
            notifyItemRangeInserted(size, items.size)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Passes the holder and its item to the exposure tracker, but only when the holder's
        // position is below itemCount.
        if (holder.adapterPosition < itemCount) {
            ExposureTools.getInstance().onAttachWindow(holder as RecyclerView.ViewHolder, getItem(holder.adapterPosition))
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            // mFm is read here, so a type 10 holder built before setData gets a null
            // FragmentManager.
            10 -> return FocusViewPageHolder(parent.context, parent, mFm, 0)
            11 -> return TopicPostHolder(parent)
            13 -> return VideoPostHolder(parent)
            14 -> return NoImagePostHolder(parent)
            15 -> return SingleImagePostHolder(parent)
            16 -> return ImagesPostHolder(parent)
            17 -> return BigImagePostHolder(parent)
            9 -> return ThreeImagesPostHolder(parent)
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        if (item == null) return
        // Zero means the width has not been measured yet. With a screen width of 1080 and
        // dp2px(24) returning 72, every card gets 1008.
        if (mMeasuredWidth == 0) {
            mMeasuredWidth = Utils.getScreenWidth(mContext) - dp2px(24)
        }
        when (item.getItemType()) {
            11 -> {
                val postHolder = helper as TopicPostHolder
                // Binds the page's whole topic list, not the row item.
                postHolder.onBindView(this, mPostData?.topicList, mListener)
            }
            12 -> {
                val postHolder = helper as PushUserPostHolder
                postHolder.onBindView(this, item, mListener, mPostData?.irUserList)
            }
            13 -> {
                val postHolder = helper as VideoPostHolder
                postHolder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                // as? passes null to the holder when the item is not a PostEntity, rather than
                // throwing. Types 14 to 17 and 9 repeat this with the same header flags.
                postHolder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            14 -> {
                val postHolder = helper as NoImagePostHolder
                postHolder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                postHolder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            15 -> {
                val postHolder = helper as SingleImagePostHolder
                postHolder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                postHolder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            16 -> {
                val postHolder = helper as ImagesPostHolder
                postHolder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                postHolder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            17 -> {
                val postHolder = helper as BigImagePostHolder
                postHolder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                postHolder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            9 -> {
                val postHolder = helper as ThreeImagesPostHolder
                postHolder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                postHolder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            else -> {
                // Unmatched types, such as 10, are bound by the base feed adapter.
                super.onBindView(helper, item)
            }
        }
    }
}
