/*
 * Binds a club's feed: an optional announcement pager row followed by posts in several layouts.
 * refreshData replaces the list, putting the shared FOCUS entry first when announcements exist and
 * keeping those announcements in mTopFocus. onCreateDefViewHolder maps each item type to a holder,
 * and convert sets the row background and passes the entity, listener and a cached width to that
 * holder. The pager row binds only after refreshData has supplied a FragmentManager.
 */
package com.dorrorel.comp.club.details.clubdynamic.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.FeedVideoHolder
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.BigImagePostHolder
import com.dorrorel.holder.postholder.ImagesPostHolder
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.postholder.SingleImagePostHolder
import com.dorrorel.holder.postholder.ThreeImagesPostHolder
import com.dorrorel.holder.postholder.VideoPostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.media.utils.Utils
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ClubDynamicAdapter(val mListener: BaseFeedListener<BaseFeedEntity>, var mFocusListener: FocusClickListener) : LoadMoreAdapter<BaseFeedEntity, BaseViewHolder>(null) {
    private var isShowLevel = false
    private var mMeasuredWidth: Int = 0
    // Placeholder entry that shows the announcement pager at the top of the list
    private val FOCUS = BaseFeedEntity(10)
    /**
     * Announcements shown by the pager row. The holder receives this same list object, so
     * refreshData clears and refills it in place rather than replacing it.
     */
    private val mTopFocus: ArrayList<AnnouncementItem> = ArrayList()
    private var fragmentManager: FragmentManager? = null

    /**
     * Type 10 is the announcement pager, 9 and 13 to 17 are post layouts, and 64 is the feed video
     * row. Any other type falls back to the base adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType){
            10 -> ClubFocusViewPageHolder(parent)
            9 -> ThreeImagesPostHolder(parent)
            13 -> VideoPostHolder(parent)
            14 -> NoImagePostHolder(parent)
            15 -> SingleImagePostHolder(parent)
            16 -> ImagesPostHolder(parent)
            17 -> BigImagePostHolder(parent)
            64 -> FeedVideoHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }


    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        item?.let {
            // Measured once, on the first bound row, and then reused as the post width. For
            // example, a 1080 px screen with dp2px(24) at 72 px gives 1008.
            if (mMeasuredWidth == 0) mMeasuredWidth = Utils.getScreenWidth(mContext) - dp2px(24)
            // Both branches set a colour because recycled views keep the previous row's
            // background. Pinned club items get the disabled-button colour and all others get
            // white.
            if (item.isClubTop && helper != null) {
                helper.itemView?.let {
                    it.setBackgroundColor(it.context.resources.getColor(R.color.color_button_disabled))
                }
            } else if (helper != null) helper.itemView?.let {
                it.setBackgroundColor(it.context.resources.getColor(R.color.color_text_white))
            }
            when (item.itemType) {
                10 -> {
                    // Without a FragmentManager from refreshData, the pager row is left unbound.
                    if(fragmentManager != null && mFocusListener != null)
                    (helper as ClubFocusViewPageHolder).onBindView(mTopFocus, fragmentManager!!,mFocusListener!!)
                }
                9 -> {
                    with(helper as ThreeImagesPostHolder) {
                        setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                        // The safe cast passes null to the holder instead of throwing when the
                        // entity is not a PostEntity. The same pattern repeats for each post type.
                        onBindView(this@ClubDynamicAdapter, item as? PostEntity, mListener, mMeasuredWidth)
                    }
                }

                13 -> {
                    with(helper as VideoPostHolder) {
                        setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                        onBindView(this@ClubDynamicAdapter, item as? PostEntity, mListener, mMeasuredWidth)
                    }
                }

                14 -> {
                    with(helper as NoImagePostHolder) {
                        setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                        onBindView(this@ClubDynamicAdapter, item as? PostEntity, mListener, mMeasuredWidth)
                    }
                }


                15 -> {
                    with(helper as SingleImagePostHolder) {
                        setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                        onBindView(this@ClubDynamicAdapter, item as? PostEntity, mListener, mMeasuredWidth)
                    }
                }

                16 -> {
                    with(helper as ImagesPostHolder) {
                        setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                        onBindView(this@ClubDynamicAdapter, item as? PostEntity, mListener, mMeasuredWidth)
                    }
                }

                17 -> {
                    with(helper as BigImagePostHolder) {
                        setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                        onBindView(this@ClubDynamicAdapter, item as? PostEntity, mListener, mMeasuredWidth)
                    }
                }

                // This row takes the raw entity and gets no setShowFlag call and no width.
                64 -> (helper as FeedVideoHolder).onBindView(this@ClubDynamicAdapter, item, mListener)
            }
        }
    }
    /**
     * Replaces everything: old rows and announcements are cleared, and FOCUS is prepended only for
     * a non-empty announcement list. A null list leaves only that row or nothing, and fm is stored
     * even when null.
     */
    fun refreshData(fm : FragmentManager?,announcementList : ArrayList<AnnouncementItem>?, list: ArrayList<BaseFeedEntity>?){
        fragmentManager = fm
        data.clear()
        mTopFocus.clear()
        if(announcementList != null && announcementList.size > 0) {
            data.add(FOCUS)
            mTopFocus.addAll(announcementList)
        }
        list?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 移除数据
     */
    fun removeItem(item: BaseFeedEntity) {
        // Removes the first entry equal to item and sends no change notification, so the caller
        // must notify the adapter.
        data.remove(item)
    }

    fun insertItem(index: Int, item: BaseFeedEntity) {
        // index must lie between 0 and the current size. As with removeItem, nothing is notified
        // here.
        data.add(index, item)
    }

    /**
     * Passed through ClubFocusViewPageHolder into DynamicTopFocusAdapter for announcement taps.
     */
    interface FocusClickListener {
        fun onFocusClick(item : AnnouncementItem)
    }
}
