/*
 * Builds the self-media article feed for a load-more RecyclerView by turning one SelfMediaData
 * response into a flat list of rows. setData adds a banner row and a label row, each only when its
 * list is non-empty, then the typed media entries, with a recommended-users row spliced in among
 * them; addMore appends later pages without that row. mDataSelfMedia stays the shared source that
 * the banner, label and push-user holders read at bind time, so follow and check-status updates
 * change it in place and then redraw the affected row. setData must run before the update methods,
 * since they do nothing while mDataSelfMedia is null.
 */
package com.dorrorel.comp.self.media.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.data.SelfMediaData
import com.dorrorel.comp.self.media.holder.ArticleSelfMediaBannerHolder
import com.dorrorel.comp.self.media.holder.ArticleSelfMediaNewLabelHolder
import com.dorrorel.comp.self.media.holder.ArticleSelfMediaPushUserHolder
import com.dorrorel.comp.self.media.holder.ArticleSelfMediaPushUserItemHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.SelfMediaSingleImageHolder
import com.dorrorel.holder.SelfMediaThreeImageHolder
import com.dorrorel.holder.SelfMediaVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleSelfMediaAdapter @JvmOverloads constructor(datas: List<SelfMediaEntity>? = null) :
    LoadMoreAdapter<SelfMediaEntity, BaseViewHolder>(datas) {

    /**
     * Latest response; the banner, label and push-user rows bind from it instead of from their own
     * list entries.
     */
    private var mDataSelfMedia: SelfMediaData? = null

    private var mFm: FragmentManager? = null
    private var mOnArticleSelfMediaListener: OnArticleSelfMediaListener? = null
    private var mFeedClickListener: BaseFeedListener<BaseFeedEntity>? = null

    private var mPage: Int = 0

    private val PUSH_USER_MINIMUM_COUNT = 5     //推荐用户数量在5以上
    private val DATA_LIST_MINIMUM_COUNT = 4     //列表数据4条之下不添加推荐用户调度啊

    /**
     * Fixed marker rows whose item types are the banner, label and recommended-user view types;
     * the same instances are reused so indexOf can locate their rows later.
     */
    private val FOCUS_OBJECT = SelfMediaEntity(53)   // 范例
    private val FOCUS_LABEL = SelfMediaEntity(54)    // 成为创作者
    private val FOCUS_PUSH_USER = SelfMediaEntity(55)    // 推荐用户

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Skips a holder with no adapter position (-1) and any row at or past the end of mData, so
        // exposure is only reported for real list entries.
        if (holder.adapterPosition < mData.size && holder.adapterPosition != -1)
            ExposureTools.getInstance().onAttachWindow(holder, mData[holder.adapterPosition])
    }

    fun setData(data: SelfMediaData, fm: FragmentManager) {
        mFm = fm
        mDataSelfMedia = data
        // Rebuilds the list from scratch in a fixed order: banner, then label, then media; for
        // example, an empty banner list but a non-empty label list puts the label row at position
        // 0.
        mData.clear()

        if (!data.bannerList.isNullOrEmpty()) mData.add(FOCUS_OBJECT)
        if (!data.labelList.isNullOrEmpty()) mData.add(FOCUS_LABEL)
        data.mediaList?.let {
            mData.addAll(buildMediaList(it))
        }
        notifyDataSetChanged()
    }

    /**
     * Takes an already-built list as it stands, without adding marker rows or typing entries,
     * while still keeping selfMediaData for the marker holders.
     */
    fun setData(datas: ArrayList<SelfMediaEntity>, selfMediaData: SelfMediaData, fm: FragmentManager) {
        mFm = fm
        mDataSelfMedia = selfMediaData
        mData.clear()
        mData.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Passes isLoadMore so later pages never get another recommended-users row.
     */
    fun addMore(data: SelfMediaData) {
        data.mediaList?.let {
            mData.addAll(buildMediaList(it, true))
        }
    }

    fun getSelfMediaData(): SelfMediaData? {
        return mDataSelfMedia
    }

    /**
     * Changes only the stored response; no row is redrawn here.
     */
    fun updateFollowStatus(userId: Long, followStatus: Int) {
        mDataSelfMedia?.let {
            it.pushUser?.forEach {
                if (it.uid == userId) {
                    it.isFollowed = followStatus
                }
            }
        }
    }

    /**
     * 是否已关注
     * @param userId
     * @return true：是   false：否
     */
    fun isFollow(userId: Long): Boolean {
        var isFollow = false
        mDataSelfMedia?.let {
            it.pushUser?.forEach {
                // Only isFollowed values 1 and 3 count as followed; an unknown userId or a null
                // response gives false.
                if (it.uid == userId && (it.isFollowed == 1 || it.isFollowed == 3)) {
                    isFollow = true
                }
            }
        }
        return isFollow
    }

    fun updateUserCheckStatus(status: Int) {
        mDataSelfMedia?.userCheckStatus = status
        // Redraws the label row, which reads the check status from mDataSelfMedia when it binds.
        notifyItemChanged(mData.indexOf(FOCUS_LABEL))
    }
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View types match the itemType values set in buildMediaList and on the marker rows; any
        // other type goes to the base adapter.
        when (viewType) {
            // single image article
            51 -> {
                return SelfMediaSingleImageHolder(parent)
            }
            // three image article
            52 -> {
                return SelfMediaThreeImageHolder(parent)
            }
            // banner
            53 -> {
                return ArticleSelfMediaBannerHolder(parent)
            }
            // label
            54 -> {
                return ArticleSelfMediaNewLabelHolder(parent)
            }
            // recommended users
            55 -> {
                return ArticleSelfMediaPushUserHolder(parent)
            }

            // video
            56 -> {
                return SelfMediaVideoHolder(parent)
            }
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder, item: SelfMediaEntity) {
        // Chooses the binding by holder class; the media holders bind the row's own entry, while
        // the marker holders ignore item and read mDataSelfMedia.
        when (helper) {
            is SelfMediaSingleImageHolder -> {
                helper.onBindView(this, item, mFeedClickListener)
            }
            is SelfMediaThreeImageHolder -> {
                helper.onBindView(this, item, mFeedClickListener)
            }
            is SelfMediaVideoHolder -> {
                helper.onBindView(this, item, mFeedClickListener)
            }
            is ArticleSelfMediaBannerHolder -> {
                helper.onBindView(helper.itemView.context, mDataSelfMedia, mFm, mPage, mOnArticleSelfMediaListener)
            }
            is ArticleSelfMediaNewLabelHolder -> {
                helper.onBindView(helper.itemView.context, mDataSelfMedia, mOnArticleSelfMediaListener)
            }
            is ArticleSelfMediaPushUserHolder -> {
                // A missing push-user list binds as an empty list rather than null.
                val pushUser: ArrayList<PushUserResp> = mDataSelfMedia?.pushUser ?: ArrayList()
                helper.onBindView(pushUser, mOnArticleSelfMediaListener)
            }
        }
    }

    /**
     * Sets itemType on each entry in place and returns the same list; entries whose type is
     * neither 19 nor 17 keep the itemType they already had.
     */
    private fun buildMediaList(data: ArrayList<SelfMediaEntity>, isLoadMore: Boolean = false): ArrayList<SelfMediaEntity> {
        data.forEach {
            when {
                // video entries
                it.type == 19 -> it.itemType = 56
                // image entries: three images or single image
                it.type == 17 -> {
                    it.itemType = when {
                        // Exactly three image URLs picks the three-image row; zero, one, two, four
                        // or a null list picks the single-image row.
                        it.imageUrlList?.size == 3 -> 52
                        else -> 51
                    }
                }
            }
        }

        // Needs more than four media entries, a first page and at least five recommended users;
        // for example, six entries and five users put the marker at index 4, so it is the fifth
        // media row.
        if (data.size > DATA_LIST_MINIMUM_COUNT && !isLoadMore && (mDataSelfMedia?.pushUser?.size ?: 0) >= PUSH_USER_MINIMUM_COUNT)
            data.add(DATA_LIST_MINIMUM_COUNT, FOCUS_PUSH_USER)
        return data
    }

    /**
     * Callbacks shared by the banner, label and push-user holders and passed down to the nested
     * push-user item adapter.
     */
    interface OnArticleSelfMediaListener {
        fun onFollowClick(view: View, holder: ArticleSelfMediaPushUserItemHolder, recyclerView: RecyclerView, position: Int, data: PushUserResp)
        fun onHomePageClick(view: View, userId: Long, userName: String)
        fun onImageClick(view: View, data: BaseFeedEntity?, position: Int)
        fun onHotUserClick(view: View)
        fun onWeekHotClick(view: View)
        fun onRankClick(view: View?)
        fun onTopicClick(view: View?)

        fun onEnrollOrInfoClick(view: View, status: Int, reason: String)

        fun onLabelClick(item: FixedPosListItem?, view: View?, pos: Int)
    }

    fun setOnArticleSelfMediaListener(listener: OnArticleSelfMediaListener) {
        this.mOnArticleSelfMediaListener = listener
    }

    fun setFeedClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        this.mFeedClickListener = listener
    }

    fun updateLabelList(list: List<FixedPosListItem>) {
        mDataSelfMedia?.let {
            // Updates only when a label row is present; the list contents are replaced in place,
            // keeping the same list object the label holder reads.
            if (mData.isNotEmpty() && mData.indexOf(FOCUS_LABEL) != -1) {
                mDataSelfMedia?.labelList?.clear()
                mDataSelfMedia?.labelList?.addAll(list)
                notifyItemChanged(mData.indexOf(FOCUS_LABEL))
            }
        }
    }
}
