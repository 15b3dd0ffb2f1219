/*
 * Backs the personal-centre list with a fixed set of five section items and some shared fields:
 * the PersonalInfo, the order count, the unread-message count and the new-fan count, which convert
 * hands to the section holders. refreshData should run first, because it fills the section list
 * once and stores the info. After that, each update method changes a field and then re-binds
 * either one fixed position or the whole list, so the holders read the new value.
 * onCreateDefViewHolder picks a holder class by view type, and convert casts back to that class
 * before binding.
 */
package com.dorrorel.activity.ui.personal.home.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.data.entity.VersionInfoResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class PersonalCenterAdapter(private val listener: PCItemClickListener, data: List<PCHolderItem>?) : LoadMoreAdapter<PCHolderItem, BaseViewHolder>(data) {

    //详细的个人信息
    private var mInfo: PersonalInfo? = null

    //订单数量
    private var mOrderNum: Int = 0

    //粉丝数量
    private var mNewFansNum: Int = 0
    /**
     * Unread-message count, bound by the type 2 holder together with mOrderNum.
     */
    private var newsNum = 0
    /*  -------------------------- 刷新数据 ---------------------------- */

    fun refreshData(info: PersonalInfo) {
        // Both steps come before notifyDataSetChanged so every holder binds the new info; a
        // repeated call keeps the existing five items rather than adding more.
        buildListData()
        mInfo = info
        notifyDataSetChanged()
    }

    fun getPersonalInfo(): PersonalInfo? {
        return mInfo
    }

    /**
     * 创建adapter数据结构
     */
    private fun buildListData() {
        // Items are added only when the list is empty, so it stays at five entries in the order 1,
        // 2, 3, 4, 5. Data index N therefore holds the item built with N + 1, and the fixed
        // positions used by the update methods rely on this.
        if (data.size == 0) {
            data.add(PCHolderItem(1))
            data.add(PCHolderItem(2))
            data.add(PCHolderItem(3))
            data.add(PCHolderItem(4))
            data.add(PCHolderItem(5))
        }
    }

    /*  -------------------------- 局部刷新 ---------------------------- */
    private fun notifyDataItemChanged(position: Int) {
        // Any Throwable from notifyItemChanged is dropped, such as RecyclerView refusing a change
        // while it computes layout, so a failed partial refresh leaves the row showing old values
        // until the next full refresh.
        try {
            notifyItemChanged(position)
        } catch (ignored: Throwable) {
        }

    }

    /**
     * 更新显示的订单数量 位置1
     */
    fun updateOrderNum(num: Int) {
        // The count is stored even before the list exists, so the next bind of index 1 (the type 2
        // holder) shows it.
        mOrderNum = num
        if (data.size > 1) {
            notifyDataItemChanged(1)
        }
    }

    /**
     * Index 3 is the type 4 welfare row, and re-binding it makes its holder read
     * mInfo.positionList again; the other index 3 methods below work the same way.
     */
    fun updateMissionBadgeShowStatus(isShow: Boolean) {
        if (data.size > 3) {
            notifyDataItemChanged(3)
        }
    }
    /*  -------------------------- 根据接口回调更新方法 ---------------------------- */
    /**
     * 更新未读信息的数量  位置1
     */
    fun updateMsgBadgeNum(num: Int) {
        // Unlike updateOrderNum, the count is kept only when index 1 exists, so a call made before
        // refreshData loses it.
        if (data.size > 1) {
            this.newsNum = num
            notifyDataItemChanged(1)
        }
    }

    /**
     * 删除项目推广 位置3
     */
    fun removePromotion() {
        // Nothing is taken out of the list here; only the welfare row at index 3 is re-bound, so
        // what changes on screen depends on mInfo.positionList.
        if (data.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    /**
     * 删除我想要的 位置3
     */
    fun removeMallRecord() {
        if (data.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    /**
     * 更新用户的爱钻数量 位置2
     */
    fun updateXcarCoin(credits: Int) {
        // credits is written into the shared PersonalInfo only when one is present; the card row
        // at index 2 (type 3) then re-reads mInfo.
        if (mInfo != null)
            mInfo!!.credits = credits
        if (data.size > 2) {
            notifyDataItemChanged(2)
        }
    }

    /**
     * 更新福利 位置3
     */
    fun updateWelFare() {
        try {
            if (data.size > 3) {
                notifyDataItemChanged(3)
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * 用户是否为锋标识
     */
    fun isFend(): Boolean {
        return mInfo?.isFeng ?: false
    }

    /**
     * 判断是否展示吃货七点钟位置3
     *
     * @param isShow 是：展示
     */
    fun isShowSevenIcon(isShow: Boolean) {
        if (data.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    /**
     * 用户名
     */
    fun getUserName(): String {
        return mInfo?.userName ?: ""
    }

    /**
     * 获取用户是否为认证媒体号,默认是认证
     **/
    fun isMediaUser(): Boolean {
        // Null info counts as a media user; otherwise a mediaLevel of 0 gives false and any other
        // value, e.g. 1, gives true.
        return mInfo == null || mInfo?.mediaLevel != 0

    }


    /**
     * icon头像地址
     */
    fun getIconUrl(): String {
        return mInfo?.icon ?: ""
    }

    /** 刷新用户信息 */
    fun updateUserIcon(mIcon: String) {
        // With mInfo null the icon is not stored anywhere, but every row is still refreshed.
        mInfo?.icon = mIcon
        notifyDataSetChanged()
    }

    fun getVersionInfo(): VersionInfoResp? {
        return mInfo?.versionInfo
    }

    fun notifyWelfareHolder(data: FixedPosListItem) {
        if (this.data.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    data class WelfareViewModule(
            var isShowRecord: Boolean = true,//入驻商家
            var isShowPormotion: Boolean = true,//社区推广
            var isShowMissionBadge: Boolean = false,//任务圈icon
            var isShowSevenAction: Boolean = false//吃货
    )

    /*  -------------------------- holder创建和缓存  ---------------------------- */

    override fun convert(helper: BaseViewHolder?, item: PCHolderItem) {
        /**
         * The holders are cast safely, so a holder whose class does not match the item type is
         * left unbound instead of throwing.
         */
        when (item.itemType) {
            1 -> {
                val headerHolder = helper as? PCHeaderHolder
                headerHolder?.onBindView(listener, mInfo, mNewFansNum)
            }
            2 -> {
                val mineHolder = helper as? PCMineHolder
                mineHolder?.onBindView(listener, mOrderNum, newsNum)
            }
            3 -> {
                val cardHolder = helper as? PCCardHolder
                cardHolder?.onBindView(listener, mInfo)
            }
            4 -> {
                val welfareHolder = helper as? PCWelfareHolder
                // A null mInfo or positionList reaches the welfare holder as null.
                welfareHolder?.onBindView(listener, mInfo?.positionList)
            }
            5 -> {
                val functionHolder = helper as? PCFunctionHolder
                functionHolder?.onBindView(listener, mInfo)
            }
            6 -> {
                val creatorHolder = helper as? PCCreatorHolder
                creatorHolder?.onBindView(listener, mInfo)
            }
            else -> {
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 1 to 6 map to the holders that convert expects; any other type falls back to the
        // base adapter's default holder, which convert then leaves unbound.
        val holder = (when (viewType) {
            1 -> PCHeaderHolder(parent)
            2 -> PCMineHolder(parent)
            3 -> PCCardHolder(parent)
            4 -> PCWelfareHolder(parent)
            5 -> PCFunctionHolder(parent)
            6 -> PCCreatorHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        })
        return holder
    }

    fun updateNewFansNum(fansNum: Int) {
        // A full refresh is used, although only the header (type 1) binds this count.
        mNewFansNum = fansNum
        notifyDataSetChanged()
    }

}
