/*
 * Lists rights cards in one of two looks, chosen by a single status value that applies to every
 * row. Status 1 uses NoRightsCardItemHolder and any other status uses RightsCardItemHolder.
 * refreshData sets the status and replaces the list together, while setData replaces only the
 * list. Clicks from both holders and from onOpenMore go to the PCItemClickListener set through
 * setListener.
 */
package com.dorrorel.activity.ui.personal.home.adapter.rightscard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.ui.personal.DeleteOldPersonal
import com.dorrorel.activity.ui.personal.home.adapter.PCItemClickListener
import com.dorrorel.activity.ui.user.adapter.PersonalCenterAdapter
import com.dorrorel.data.entity.PersonalInfo

/**
 * getItemViewType follows mCardStatus, so holders created under another status are not reused
 * for the current one.
 */
class RightsCardItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the cards; it is cleared and refilled rather than reassigned, so
     * the caller's list is never held.
     */
    private var mDatas: ArrayList<PersonalInfo.PersonCardItem> = arrayListOf()
    private var mListener: PersonalCenterAdapter.OnItemClickListener<Any>? = null
    private var mPCItemListener: PCItemClickListener? = null
    /**
     * Written only by refreshData; it starts at 0, which selects the opened-card holder.
     */
    private var mCardStatus: Int = 0

    /**
     * Keeps the current mCardStatus, so the new cards show with whichever status was last set.
     */
    fun setData(datas: List<PersonalInfo.PersonCardItem>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    @DeleteOldPersonal
    fun setListener(listener: PersonalCenterAdapter.OnItemClickListener<Any>?) {
        mListener = listener
    }

    fun setListener(listener: PCItemClickListener) {
        mPCItemListener = listener
    }

    fun refreshData(cardStatus: Int, datas: List<PersonalInfo.PersonCardItem>) {
        // The status is stored before notifyDataSetChanged so the rebind already sees the new view
        // type.
        mCardStatus = cardStatus
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * 更多回调
     */
    fun onOpenMore(position: Int) {
        // position must be a valid index into mDatas, and an empty card name is sent, unlike the
        // holders' own clicks.
        mPCItemListener?.let {
            val url = mDatas[position].url
            it.onOpenCard(url, mCardStatus, "")
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   Group容器
     * @param viewType viewType
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Status 1 creates the not-opened holder.
        return if (viewType != 1) {
            RightsCardItemHolder(parent)
        } else {
            NoRightsCardItemHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type; for example status 2 gives 0 and status 1 gives 1.
        return if (mCardStatus != 1) 0 else 1
    }

    /**
     * Both holders receive the same card and status, and RightsCardItemHolder also gets the card
     * count.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RightsCardItemHolder ->
                holder.onBindView(mDatas[position], mCardStatus, mDatas.size, mPCItemListener)
            is NoRightsCardItemHolder ->
                holder.onBindView(mDatas[position], mCardStatus, mPCItemListener)
        }
    }
}
