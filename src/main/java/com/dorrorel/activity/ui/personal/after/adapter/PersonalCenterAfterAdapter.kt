/*
 * Builds the personal-center list. refreshData stores a PersonalInfoAfter and builds a list of
 * typed rows. onCreateDefViewHolder maps each PCHolderItem type to one holder, and convert binds
 * it with the shared listener and the stored info. The update methods change a cached counter or a
 * field of the stored info, then redraw either one fixed position or the whole list. The rows come
 * in this order: header, an optional message row, welfare, publish, liked cars, functions and hot
 * activities.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.after.PersonalCenterAfter
import com.dorrorel.activity.ui.personal.home.adapter.PCHolderItem
import com.dorrorel.activity.util.NotificationUtil
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.data.entity.VersionInfoResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class PersonalCenterAfterAdapter(private val listener: PCItemAfterClickListener, data: List<PCHolderItem>?) :
        LoadMoreAdapter<PCHolderItem, BaseViewHolder>(data) {

    /**
     * Holds the last value passed to refreshData and may be null; the getters below then fall back
     * to null, false or an empty string.
     */
    private var mInfo: PersonalInfoAfter? = null
    /**
     * Passed to the header holder each time the header is bound.
     */
    private var mNewFansNum = 0
    private var mOrderNum = 0
    private var newsNum = 0

    val personalInfo: PersonalInfoAfter?
        get() = mInfo

    /**
     * Holds the notification state recorded at the last build. buildListData compares it with the
     * current state to decide whether to rebuild. It starts as true and is set to false when the
     * first build adds the message row.
     */
    private var messsageEnable = true

    val isMediaUser: Boolean
        get() = false

    fun isFend(): Boolean {
        return mInfo?.isFeng ?: false
    }

    val userName: String get() = mInfo?.userBaseInfo?.userName ?: ""

    val iconUrl: String get() = mInfo?.userBaseInfo?.avatar ?: ""

    val versionInfo: VersionInfoResp?
        get() = mInfo?.versionInfo


    /**
     * Rows exist only after buildListData has run, so this call must come before the list can show
     * anything. It redraws every row even when the row list was kept.
     */
    fun refreshData(data: PersonalInfoAfter?) {
        this.mInfo = data
        buildListData()
        notifyDataSetChanged()
    }

    /**
     * Drops any Throwable thrown while notifying instead of letting it reach the caller.
     */
    private fun notifyDataItemChanged(i: Int) {
        try {
            notifyItemChanged(i)
        } catch (e: Throwable) {
        }
    }

    /**
     * The fixed indexes 1, 2 and 3 hit different rows depending on the layout. With the message
     * row present, 1 is the message row, 2 is welfare and 3 is publish. Without it, 1 is welfare,
     * 2 is publish and 3 is liked cars.
     */
    fun updateOrderNum(num: Int) {
        mOrderNum = num
        if (mData.size > 1) {
            notifyDataItemChanged(1)
        }
    }

    fun updateMissionBadgeShowStatus(isShow: Boolean) {
        if (mData.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    /**
     * The count is stored only when a row at index 1 exists; on a shorter list the number is
     * dropped.
     */
    fun updateMsgBadgeNum(num: Int) {
        if (mData.size > 1) {
            newsNum = num
            notifyDataItemChanged(1)
        }
    }

    fun removePromotion() {
        if (mData.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    fun removeMallRecord() {
        if (mData.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    /**
     * Writing the value does nothing while mInfo is null. Row 2 is redrawn whatever its type.
     */
    fun updateXcarCoin(mXcarCoin: Int) {
        mInfo?.credits = mXcarCoin
        if (mData.size > 2) {
            notifyDataItemChanged(2)
        }
    }

    /**
     * Looks the welfare row up by type rather than by a fixed index, so it finds the row with or
     * without the message row. A result of -1 redraws nothing.
     */
    fun updateWelFare() {
        try {
            val pos = welfarePosition()
            if (pos >= 0) {
                notifyDataItemChanged(pos)
            }
        } catch (e: Exception) {
        }
    }


    fun isShowSevenIcon(isShow: Boolean) {
        if (mData.size > 3) {
            notifyDataItemChanged(3)
        }
    }

    fun notifyWelfareHolder(data: FixedPosListItem) {
        val pos = welfarePosition()
        if (pos >= 0) {
            notifyDataItemChanged(pos)
        }
    }

    /**
     * Type 9 is the welfare row; the result is -1 when that row is absent.
     */
    private fun welfarePosition(): Int = mData.indexOfFirst { it.itemType == 9 }




    // View types: 6 header, 7 liked cars, 8 publish, 9 welfare, 10 functions, 11 creator center, 12 message, 13 hot activities
    private fun buildListData() {
        // An empty list gets its first build, and data must not be null here. The message row (12)
        // is added only when notifications are off, messageCloseStatus is set and the user is
        // logged in. Example: with notifications off and the user logged in, the list gets 7 rows;
        // otherwise it gets 6.
        if (data?.isEmpty()!!) {
            data?.add(PCHolderItem(6))

            if (!NotificationUtil.isNotificationEnabledNew(sGetApplicationContext()) && PersonalCenterAfter.messageCloseStatus && LoginUtil.getInstance().checkLogin()) {
                messsageEnable = false
                data?.add(PCHolderItem(12))
            }
            data?.add(PCHolderItem(9))
            data?.add(PCHolderItem(8))
            data?.add(PCHolderItem(7))
            data?.add(PCHolderItem(10))
            data?.add(PCHolderItem(13))
        } else {

            // Rebuilds only when the current notification state differs from the recorded one.
            // Example: the message row was added, so false was recorded. The user later enables
            // notifications, true != false, and the list is rebuilt without row 12.
            if (messsageEnable != NotificationUtil.isNotificationEnabledNew(sGetApplicationContext())) {
                data?.clear()
                data?.add(PCHolderItem(6))

                if (!NotificationUtil.isNotificationEnabledNew(sGetApplicationContext()) && PersonalCenterAfter.messageCloseStatus && LoginUtil.getInstance().checkLogin()) {
                    data?.add(PCHolderItem(12))
                }
                data?.add(PCHolderItem(9))
                data?.add(PCHolderItem(8))
                data?.add(PCHolderItem(7))
                data?.add(PCHolderItem(10))
                data?.add(PCHolderItem(13))
            }
            // Records the current state for the next call, whether or not a rebuild happened.
            messsageEnable = NotificationUtil.isNotificationEnabledNew(sGetApplicationContext())
        }
    }

    /**
     * The as? cast skips a holder of an unexpected class instead of throwing. The pieces of mInfo
     * passed to the holders may be null before refreshData has run.
     */
    override fun convert(helper: BaseViewHolder?, item: PCHolderItem) {
        when (item.itemType) {
            6 -> {
                val holder = helper as? PCHeaderAfterHolder
                holder?.onBindView(listener, mInfo, mNewFansNum)
            }
            7 -> {
                val holder = helper as? PCLikeCarAfterHolder
                holder?.onBindView(listener, mInfo)
            }

            8 -> {
                val holder = helper as? PCPublishAfterHolder
                holder?.onBindView(listener, mInfo)
            }
            9 -> {
                val holder = helper as? PCWelfareAfterHolder
                holder?.onBindView(listener)

            }
            10 -> {
                val holder = helper as? PCFunctionAfterHolder
                holder?.onBindView(listener, mInfo?.commonMenuList)
            }
            11 -> {
                val holder = helper as? PCCreatCenterAfterHolder
                holder?.onBindView(listener, mInfo)
            }
            12 -> {
                val holder = helper as? PCMessageAfterHolder
                holder?.onBindView(listener)
            }
            13 -> {
                val holder = helper as? PCHotActAfterHolder
                holder?.onBindView(listener, mInfo?.hotActivity)
            }
        }
    }

    /**
     * Types without a case here fall back to the base adapter's default holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            6 -> PCHeaderAfterHolder(parent)
            7 -> PCLikeCarAfterHolder(parent)
            8 -> PCPublishAfterHolder(parent)
            9 -> PCWelfareAfterHolder(parent)
            10 -> PCFunctionAfterHolder(parent)
            11 -> PCCreatCenterAfterHolder(parent)
            12 -> PCMessageAfterHolder(parent)
            13 -> PCHotActAfterHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Redraws every row, although only the header reads this count.
     */
    fun updateNewFansNum(fansNum: Int) {
        this.mNewFansNum = fansNum
        notifyDataSetChanged()
    }

    /**
     * Nothing is written when mInfo or its userBaseInfo is null; otherwise iconUrl returns the new
     * avatar too.
     */
    fun updateUserIcon(mIcon: String) {
        mInfo?.userBaseInfo?.avatar = mIcon
        notifyDataSetChanged()
    }


}
