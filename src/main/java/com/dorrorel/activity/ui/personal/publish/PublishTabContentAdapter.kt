/*
 * Backs a RecyclerView list of a user's published feed items: post, video and self-media entries.
 * onCreateDefViewHolder picks a holder class from the view type, and convert binds each item
 * through that holder with show type 3 and the shared listener. update, more, delete and
 * deleteItem change the inherited data list in place, then send the matching change notification.
 */
package com.dorrorel.activity.ui.personal.publish

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.personal.homepagelist.adapter.EmptyHolder
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.personholder.PersonBigImagePostHolder
import com.dorrorel.holder.personholder.PersonFeedVideoHolder
import com.dorrorel.holder.personholder.PersonImagesPostHolder
import com.dorrorel.holder.personholder.PersonNoImagePostHolder
import com.dorrorel.holder.personholder.PersonSelfMediaSingleImageHolder
import com.dorrorel.holder.personholder.PersonSelfMediaThreeImageHolder
import com.dorrorel.holder.personholder.PersonSingleImagePostHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class PublishTabContentAdapter(data: List<BaseFeedEntity>?) : LoadMoreAdapter<BaseFeedEntity, BaseViewHolder>(data) {

    /**
     * Passed to every holder in convert; null until setCommonClickListener is called.
     */
    var mCommonListener: BaseFeedListener<BaseFeedEntity>? = null
    fun setCommonClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        mCommonListener = listener
    }

    /**
     * Replaces and redraws the whole list; a null or empty list leaves the current items in place
     * rather than clearing them.
     */
    fun update(t: List<BaseFeedEntity>?) {
        if (t?.isNotEmpty() == true) {
            data.clear()
            data.addAll(t)
            notifyDataSetChanged()
        }
    }

    /**
     * Removes the first element equal to item, found by indexOf, and animates only that row; a
     * null item or one not in the list does nothing.
     */
    fun delete(item: BaseFeedEntity?) {
        item?.let {
            val index = data.indexOf(it)
            if (index != -1) {
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun more(t: List<BaseFeedEntity>?) {
        t?.let {
            // Taken before addAll so the inserted range starts at the old end: with 10 items and 5
            // new ones, rows 10 to 14 are announced.
            val position = data.size
            if (it.isNotEmpty()) {
                data.addAll(it)
            }
            notifyItemRangeInserted(position, it.size)
        }
    }

    fun deleteItem(position: Int?) {
        // Only an index below the current size is removed; a null position is ignored.
        if (null != position && position < data.size) {
            data.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Each branch safe-casts the holder and the item to the types that view type expects; if the
     * holder cast fails, the chain yields null and the row is left unbound. The this passed to
     * onBindView lies outside apply, so it is the adapter, not the holder.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        when (item?.itemType) {
            14 -> {
                (helper as? PersonNoImagePostHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item as? PostEntity, mCommonListener)

            }
            15 -> {
                (helper as? PersonSingleImagePostHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item as? PostEntity, mCommonListener)
            }

            17 -> {
                (helper as? PersonBigImagePostHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item as? PostEntity, mCommonListener)

            }

            16 -> {
                (helper as? PersonImagesPostHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item as? PostEntity, mCommonListener)

            }

            // Types 13 and 23 share the video holder and pass the item uncast.
            13 -> {
                (helper as? PersonFeedVideoHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item, mCommonListener)
            }

            23 -> {
                (helper as? PersonFeedVideoHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item, mCommonListener)
            }

            24 -> {
                (helper as? PersonSelfMediaSingleImageHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item as? SelfMediaEntity, mCommonListener)

            }

            25 -> {
                (helper as? PersonSelfMediaThreeImageHolder).apply {
                    this?.setShowType(3)
                }?.onBindView(this, item as? SelfMediaEntity, mCommonListener)
            }
            else -> {
                (helper as? PersonNoImagePostHolder).apply {
                    // Other types fall back to the no-image post binding, which happens only if
                    // their holder passes the PersonNoImagePostHolder cast.
                    this?.setShowType(3)
                }?.onBindView(this, item as? PostEntity, mCommonListener)
            }
        }
    }

    /**
     * Must stay in step with convert: each type number selects the holder class that the matching
     * convert branch casts to, and unknown types get an EmptyHolder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            14 -> PersonNoImagePostHolder(
                    parent)
            15 -> PersonSingleImagePostHolder(parent)
            16 -> PersonImagesPostHolder(parent)
            17 -> PersonBigImagePostHolder(parent)
            24 -> PersonSelfMediaSingleImageHolder(parent)
            25 -> PersonSelfMediaThreeImageHolder(parent)
            13, 23 -> PersonFeedVideoHolder(
                    parent)
            else -> EmptyHolder(parent)
        }
    }
}
