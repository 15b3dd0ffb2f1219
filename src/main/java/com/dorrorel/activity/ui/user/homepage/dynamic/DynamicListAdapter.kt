/*
 * Shows a user's homepage dynamic feed as a RecyclerView list backed by a mutable list of
 * XbbItemInfo rows, each wrapping a typed feed entity in dynamicInfo. getViewType reads that
 * entity's itemType, onCreateViewHolder maps the number to a holder class, and onBindViewHolder
 * passes the entity to the holder with the shared click listener and a cached content width.
 * Before that hand-off, bulidData copies row-level author and status fields onto the entity. Data
 * arrives through replaceAll, grows with addMore and shrinks with deleteItem. Until replaceAll
 * supplies a list, getCount is 0.
 */
package com.dorrorel.activity.ui.user.homepage.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicArticleHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicBigImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicImagesPostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicNoImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicSingleImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicVideoPostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicXAttitudeHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicXTVHolder
import com.dorrorel.activity.ui.user.viewholder.DynamicShortVideoHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.holder.view.ShortVideoHeaderLayout
import com.dorrorel.lib.media.utils.Utils
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class DynamicListAdapter : SmartRecyclerAdapter<XbbItemInfo, RecyclerView.ViewHolder>() {

    /**
     * Stays null until replaceAll gets a non-null list; getItem dereferences it with !!, so items
     * may only be read while getCount is above zero.
     */
    private var mData: ArrayList<XbbItemInfo>? = null

    /**
     * Handed to every holder on bind; rows bound before setCommonClickListener is called receive
     * null.
     */
    private var mCommonListener: BaseFeedListener<BaseFeedEntity>? = null
    /**
     * Content width in pixels, filled on the first bind and reused for every later bind; 0 means
     * not yet measured.
     */
    private var mMeasuredWidth: Int = 0

    fun setCommonClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        mCommonListener = listener
    }

    /**
     * Any itemType not listed falls back to NoImagePostHolder, so an unmapped type still yields a
     * row instead of an exception.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view types come from BaseFeedEntity.itemType
        return when (viewType) {
            14 -> DynamicNoImagePostHolder(parent)
            15 -> DynamicSingleImagePostHolder(parent)
            16 -> DynamicImagesPostHolder(parent)
            17 -> {
                DynamicBigImagePostHolder(parent)
            }
            13 -> DynamicVideoPostHolder(parent)

            26 -> DynamicArticleHolder(parent)
            27 -> DynamicXAttitudeHolder(parent)
            28 -> DynamicXTVHolder(parent)

            34 -> DynamicShortVideoHolder(parent)
            else -> NoImagePostHolder(parent)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Skips no-position and positions at or past count, so getItem is not called for a row
        // removed after it was bound.
        if (holder.adapterPosition != RecyclerView.NO_POSITION && holder.adapterPosition < count) {
            // Called on every attach, including a re-attach after a row scrolls out and back, with
            // the row's item at its current adapter position.
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition) as BaseFeedEntity)
        }
    }

    override fun onBindViewHolder(context: Context, holder: RecyclerView.ViewHolder, position: Int) {
        // Screen width minus a 24dp margin; for example, if 24.dp2px() yields 72, a 1080px-wide
        // screen gives 1080 - 72 = 1008px.
        if (mMeasuredWidth == 0) {
            mMeasuredWidth = Utils.getScreenWidth(context) - 24.dp2px()
        }
        // The post-style holders get header flags via setShowFlag, while the article, attitude and
        // XTV holders get setTime and setShowType, because bulidData copies time only onto
        // PostEntity. Holders of any other class are left unbound here.
        when (holder) {
            is DynamicNoImagePostHolder -> {
                holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                        true, false, true)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as PostEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }
            is DynamicBigImagePostHolder ->{
                holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                        true, false, true)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.setDelStatus(getItem(position).showstatus)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as PostEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }
            is DynamicSingleImagePostHolder -> {
                holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                        true, false, true)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as PostEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }
            is DynamicImagesPostHolder -> {
                holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                        true, false, true)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as PostEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }
            is DynamicVideoPostHolder -> {
                holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_MORE,
                        true, false, true)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as PostEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }

            is DynamicArticleHolder -> {
                holder.setTime(getItem(position).time)
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_MORE)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as ArticleEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }
            is DynamicXAttitudeHolder -> {
                holder.setTime(getItem(position).time)
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_MORE)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as XAttitudeEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }
            is DynamicXTVHolder -> {
                holder.setTime(getItem(position).time)
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_MORE)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this, bulidData(getItem(position).dynamicInfo, position) as XtvVideoEntity?, mCommonListener, mMeasuredWidth, getItem(position).content)
            }
            is DynamicShortVideoHolder -> {
                holder.setShowFlag(false, ShortVideoHeaderLayout.ShowType.TYPE_SHOW_MORE,
                        true, false, true)
                holder.setFrom(1)
                holder.setDelStatus(getItem(position).showstatus)
                holder.setPicCommentStatus(getItem(position).imgexplain, getItem(position).moreimage)
                holder.onBindView(this,
                        bulidData(getItem(position).dynamicInfo, position) as ShortVideoEntity?,
                        mCommonListener,
                        mMeasuredWidth,
                        getItem(position).content)
            }
        }
    }


    /**
     * Writes onto the nested entity in place and returns the same object, so the values set here
     * stay on the item held in mData; each field is re-read from the row at position. A null
     * entity is returned as null, and the nullable cast at each call site then hands the holder
     * null.
     */
    private fun bulidData(postEntity: BaseFeedEntity?, position: Int): BaseFeedEntity? {
        // Only a PostEntity gets time and mediaType; other entity types keep whatever values they
        // already carried.
        if (postEntity is PostEntity) {
            postEntity.time = getItem(position).time
            postEntity.mediaType = getItem(position).mediaLevel
        }
        postEntity?.userName = getItem(position).name
        postEntity?.uid = getItem(position).uid
        postEntity?.headPortrait = getItem(position).avatar
        postEntity?.showstatus = getItem(position).showstatus
        postEntity?.`is_private` = getItem(position).`is_private`
        return postEntity
    }

    /**
     * Throws NullPointerException if no list has been set, and IndexOutOfBoundsException for a
     * position outside the list.
     */
    override fun getItem(position: Int): XbbItemInfo {
        return mData!![position]
    }

    override fun getCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    /**
     * Returns the wrapped entity's itemType, which onCreateViewHolder maps to a holder; for
     * example, 26 gives DynamicArticleHolder.
     */
    override fun getViewType(position: Int): Int {
        val info = getItem(position).dynamicInfo
        return info.itemType
    }


    /**
     * A null argument is ignored and the current list stays. Otherwise the previous list object is
     * emptied, the given list itself becomes the backing store, and notifyDataSetChanged rebinds
     * every row.
     */
    fun replaceAll(data: ArrayList<XbbItemInfo>?) {
        if (data != null) {
            mData?.clear()
            this.mData = data
            notifyDataSetChanged()
        }
    }

    /**
     * Appends to the current list in place and does nothing while no list has been set; this
     * method calls no notify method.
     */
    fun addMore(list: List<XbbItemInfo>) {
        mData?.run {
            addAll(list)
        }
    }

    /**
     * Later rows shift down by one; for example, deleting 1 from [a, b, c] leaves c at 1. The full
     * notify then rebinds all visible rows. A position outside the list throws
     * IndexOutOfBoundsException, and with no list set nothing happens.
     */
    fun deleteItem(position: Int) {
        mData?.run {
            removeAt(position)
            notifyDataSetChanged()
        }
    }


}
