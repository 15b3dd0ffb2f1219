/*
 * Shows a mixed feed of posts, self-media items and short videos in a RecyclerView, picking a
 * holder class for each row and binding it with shared widths and one click listener. The row list
 * lives in mData: replaceAll swaps it, addMore grows it and the deleteItem overloads shrink it,
 * while getCount, getItem and getViewType all read it. getViewType hands each entry's itemType to
 * onCreateViewHolder, and onBindViewHolder binds only when the entry's class matches the holder's
 * class. Widths are worked out once, on the first create and bind calls, and reused for every
 * later row.
 */
package com.dorrorel.activity.ui.user.homepage.origina

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.user.homepage.dynamicholder.DSelfMediaSingleImageHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DSelfMediaThreeImageHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DSelfMediaVideoHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicBigImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicImagesPostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicNoImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicSingleImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicVideoPostHolder
import com.dorrorel.activity.ui.user.viewholder.DynamicShortVideoHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.holder.view.ShortVideoHeaderLayout
import com.dorrorel.lib.media.utils.Utils
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class OriginalListAdapter
    : SmartRecyclerAdapter<BaseFeedEntity, RecyclerView.ViewHolder>() {
    // The one list behind getCount, getItem and getViewType, so any change to it must go through
    // this adapter's methods to keep notifications in step.
    private var mData: ArrayList<BaseFeedEntity>? = null

    /** The rows currently shown; null until the first replaceAll. */
    val data: ArrayList<BaseFeedEntity>?
        get() = mData
    // Passed to every bound holder; if setCommonClickListener is never called, holders receive
    // null.
    private var mCommonListener: BaseFeedListener<BaseFeedEntity>? = null
    fun setCommonClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        mCommonListener = listener
    }

    // Zero means not yet measured; filled once on the first onCreateViewHolder call and then kept
    // for the adapter's lifetime.
    private var mWidth = 0
    private var mHeight = 0
    // Content width given to post and short-video holders; zero until the first bind.
    private var mMeasuredWidth = 0
    override fun onCreateViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (mWidth == 0) {
            // Screen width minus side margins, with a 16:9 height for video items
            mWidth = parent.context.getScreenWidth() - dp2px(12) * 2
            // Example: a 1080 px screen with dp2px(12) = 36 gives mWidth 1080 − 72 = 1008 and
            // mHeight 1008 / 16 × 9 = 567.
            mHeight = (mWidth / 16f * 9).toInt()
        }
        // viewType values come from BaseFeedEntity.itemType
        return when (viewType) {
            14 -> DynamicNoImagePostHolder(parent)
            17 -> DynamicBigImagePostHolder(parent)
            15 -> DynamicSingleImagePostHolder(parent)
            16 -> DynamicImagesPostHolder(parent)
            13 -> DynamicVideoPostHolder(parent)
            23 -> DSelfMediaVideoHolder(
                parent,
                mWidth,
                mHeight
            )
            24 -> DSelfMediaSingleImageHolder(
                parent
            )
            25 -> DSelfMediaThreeImageHolder(
                parent
            )
            34 -> DynamicShortVideoHolder(parent)
            else -> NoImagePostHolder(parent)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is NO_POSITION while an update is pending, and it can be past the end
        // after items are removed; getItem would throw in either case.
        if (mData == null || holder.adapterPosition == RecyclerView.NO_POSITION || holder.adapterPosition >= mData!!.size) {
            // The holder's position may lie beyond the current data; skip exposure then
            return
        }
        // Exposure is reported per attach, so a row scrolled out and back in is reported again.
        ExposureTools.getInstance().onAttachWindow(holder, getItem((holder.adapterPosition)))
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (mMeasuredWidth == 0) {
            // Example: with a 1080 px screen and dp2px(24) = 72, every row is bound with 1008 px.
            mMeasuredWidth = Utils.getScreenWidth(context) - dp2px(24)
        }

        // The outer check is on the entity class and the inner check is on the holder class; a
        // mismatch, such as a fallback NoImagePostHolder for a PostEntity, binds nothing and
        // leaves the row as created.
        if (getItem(position) is PostEntity) {
            if (holder is DynamicNoImagePostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                    true, true, false
                )
                holder.onBindView(this, (getItem(position) as PostEntity?)!!, mCommonListener, mMeasuredWidth)
            } else if (holder is DynamicBigImagePostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                    true, true, false
                )
                holder.onBindView(this, (getItem(position) as PostEntity?)!!, mCommonListener, mMeasuredWidth)
            } else if (holder is DynamicSingleImagePostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                    true, true, false
                )
                holder.onBindView(this, (getItem(position) as PostEntity?)!!, mCommonListener, mMeasuredWidth)
            } else if (holder is DynamicImagesPostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                    true, true, false
                )
                holder.onBindView(this, (getItem(position) as PostEntity?)!!, mCommonListener, mMeasuredWidth)
            } else if (holder is DynamicVideoPostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                    true, true, false
                )
                holder.onBindView(this, (getItem(position) as PostEntity?)!!, mCommonListener, mMeasuredWidth)
            }
        } else if (getItem(position) is SelfMediaEntity) {
            if (holder is DSelfMediaVideoHolder) {
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_MORE)
                holder.onBindView(this, (getItem(position) as SelfMediaEntity?)!!, mCommonListener)
            } else if (holder is DSelfMediaSingleImageHolder) {
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_MORE)
                holder.onBindView(this, (getItem(position) as SelfMediaEntity?)!!, mCommonListener)
            } else if (holder is DSelfMediaThreeImageHolder) {
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_MORE)
                holder.onBindView(this, (getItem(position) as SelfMediaEntity?)!!, mCommonListener)
            }
        } else if (getItem(position) is ShortVideoEntity) {
            if (holder is DynamicShortVideoHolder) {
                // The short-video holder also takes the entity's showstatus before onBindView, so
                // its delete state is set before its content is drawn.
                holder.setFrom(0)
                holder.setShowFlag(
                    true,
                    ShortVideoHeaderLayout.ShowType.TYPE_SHOW_MORE,
                    true, true, false
                )
                holder.setDelStatus(getItem(position).showstatus)
                holder.onBindView(this, (getItem(position) as ShortVideoEntity?)!!, mCommonListener, mMeasuredWidth)
            }
        }
    }

    override fun getItem(position: Int): BaseFeedEntity {
        // Throws if called before any replaceAll, because mData is still null; getCount returning
        // 0 keeps the framework from asking until then.
        return mData!![position]
    }

    override fun getCount(): Int {
        return mData?.size ?: 0
    }

    override fun getViewType(position: Int): Int {
        // This number drives the when in onCreateViewHolder, so a new itemType needs a branch
        // there and a matching branch in onBindViewHolder.
        return getItem(position).itemType
    }

    fun replaceAll(data: ArrayList<BaseFeedEntity>?) {
        // A null argument keeps the current rows and sends no notification.
        if (data == null) {
            return
        }
        if (mData != null) {
            // The previous list is emptied before being replaced, so any outside reference to it
            // sees it become empty.
            mData!!.clear()
        }
        mData = data
        notifyDataSetChanged()
    }

    fun addMore(list: List<BaseFeedEntity>) {
        // Appends in place with no notify call here; nothing is added while mData is still null.
        if (mData != null) {
            mData!!.addAll(list)
        }
    }

    fun deleteItem(data: BaseFeedEntity?) {
        if (mData != null) {
            // The index is read before removal because remove shifts later items. For an absent
            // entry indexOf returns −1, but remove then returns false, so no notification is sent.
            // With duplicates, both calls act on the first match.
            val indexOf = mData!!.indexOf(data)
            if (mData!!.remove(data)) {
                notifyItemRemoved(indexOf)
            }
        }
    }

    fun deleteItem(position: Int) {
        if (mData != null) {
            // removeAt throws for a position outside 0 until size, and every row is then redrawn
            // rather than just the removed one.
            mData!!.removeAt(position)
            notifyDataSetChanged()
        }
    }

}
