@file:JvmName("FeedAdapterKt")

package com.dorrorel.holder.feed.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.AdErasureHolder
import com.dorrorel.holder.AdMoveHolder
import com.dorrorel.holder.AdShadeHolder
import com.dorrorel.holder.AdSkyLightHolder
import com.dorrorel.holder.FocusViewPageHolder
import com.dorrorel.holder.feed.holder.FeedLabelHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.listener.FixPosClickListener
import com.dorrorel.holder.utils.NewFeedConvertUtil
import androidx.lifecycle.LifecycleOwner

/**
 * **Description:** Feed流屏通用Adapter
 */
@Suppress("LeakingThis")
open class FeedAdapter : BaseFeedsAdapter<BaseFeedEntity> {
    private val mToolsList = ArrayList<FixedPosListItem>()
    private val mFocusList = ArrayList<BaseFeedEntity>()
    private val mFeedList = ArrayList<BaseFeedEntity>()
    /**
     * These expose the same list instances, not copies. Callers see later changes and can change
     * the adapter's state through them.
     */
    val feedList = mFeedList
    val toolsList = mToolsList
    val focusList = mFocusList

    /**
     * Set through setFixPosClickLister before any label row binds, or convert throws on the
     * uninitialized lateinit.
     */
    lateinit var mFixPosListener: FixPosClickListener<FixedPosListItem>

    constructor(listener: BaseFeedListener<BaseFeedEntity>, data: List<BaseFeedEntity>?) : super(listener, data)

    /**
     * mFm is top-level, so this affects every FeedAdapter. A banner holder reads it only when
     * created.
     */
    fun setFragmentManager(fm: FragmentManager) {
        mFm = fm
    }

    /**
     * mFeedList keeps the raw entities, and mData gets what convertFeedList returns. Nothing is
     * notified here, so the caller must refresh the view.
     */
    fun addMore(list: List<BaseFeedEntity>) {
        mFeedList.addAll(list)
        mData.addAll(NewFeedConvertUtil.convertFeedList(list))
    }

    /**
     * A null focusList or toolsList keeps the previous contents, and an empty one clears them.
     * Here feedList means the parameter. Passing this adapter's own lists empties them before the
     * copy. Rows come out as banner, then label, then feeds. For example, 3 focus items, no tools
     * and 10 feeds give one banner row at position 0, followed by the converted feeds.
     */
    fun update(feedList: List<BaseFeedEntity>, focusList: List<BaseFeedEntity>?, toolsList: List<FixedPosListItem>?) {
        mData.clear()
        // add focus item
        focusList?.let {
            mFocusList.clear()
            mFocusList += it
        }

        // add label item
        toolsList?.let {
            mToolsList.clear()
            mToolsList += it
        }

        mFeedList.clear()
        mFeedList += feedList
        if (mFocusList.size > 0) {
            mData.add(FOCUS_OBJECT)
        }
        if (mToolsList.size > 0) {
            mData.add(LABEL_OBJECT)
        }

        // add feed item
        mData.addAll(NewFeedConvertUtil.convertFeedList(feedList))
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            BANNER_TYPE -> FocusViewPageHolder(parent.context, parent, mFm, 0)
            LABEL_TYPE -> FeedLabelHolder(parent)
            // These holders read the shared mLifecycleOwner at creation, and it may still be null.
            106 -> AdMoveHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            107 -> {
                AdShadeHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            }
            108 -> {
                AdErasureHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            }
            105 -> AdSkyLightHolder<BaseFeedEntity>(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Banner and label rows ignore item and bind the whole mFocusList or mToolsList. Types not
     * matched here go to the base onBindView.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        item ?: return

        when (item.itemType) {
            BANNER_TYPE -> (helper as FocusViewPageHolder).onBindView(this, mFocusList, mListener)
            LABEL_TYPE -> (helper as FeedLabelHolder).onBindView(helper.itemView.context, mToolsList, this, mFixPosListener)
            106 -> (helper as AdMoveHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            107 -> {
                (helper as AdShadeHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            108 -> {
                (helper as AdErasureHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            105 -> (helper as AdSkyLightHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            else -> super.onBindView(helper, item)
        }
    }

    fun setFixPosClickLister(listener: FixPosClickListener<FixedPosListItem>) {
        mFixPosListener = listener
    }
}

private var mMeasuredWidth: Int = 0
/**
 * Same values as the FOCUS_OBJECT and LABEL_OBJECT markers, and as ad types -2 and -3 in
 * BaseFeedsAdapter.
 */
const val LABEL_TYPE = -3
const val BANNER_TYPE = -2

/**
 * Top-level, so shared by every adapter; the last value set wins.
 */
internal var mLifecycleOwner: LifecycleOwner? = null
internal var mFm: FragmentManager? = null
/**
 * One marker instance shared by every adapter's data list.
 */
internal val FOCUS_OBJECT = BaseFeedEntity(-2)
internal val LABEL_OBJECT = BaseFeedEntity(-3)
