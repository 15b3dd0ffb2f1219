/*
 * Flattens a list of ReputationItemDetail objects into one row list of HeaderInfo and
 * ReputationLabel entries and shows them with four holder kinds. setData rebuilds the rows and
 * records where the detail flagged as first reputation begins. getTargetPosition uses that offset
 * to find the row for a wid. getItemViewType picks the holder from the row's class and, for
 * labels, its wid, and onBindViewHolder casts the row to match.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.cars.holder.ReputationHeaderHolder
import com.dorrorel.activity.ui.cars.holder.ReputationImgHolder
import com.dorrorel.activity.ui.cars.holder.ReputationRateHolder
import com.dorrorel.activity.ui.cars.holder.ReputationSatisfyHolder
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.ReputationItemDetail
import com.dorrorel.data.entity.ReputationLabel

class ReputationDetailAdapter(private var mContext: ContextHelper) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Null until setData runs; each row is one of the items returned by a detail's buildItems.
     */
    private var mDatas: ArrayList<Any>? = null
    private var mReputationLsit: List<ReputationItemDetail>? = null
    private var mIsElectricCar: Boolean = false
    /**
     * Index in mDatas of the first row of the detail flagged isFirstReputation; 0 when none is
     * flagged.
     */
    private var mFirstReputationPosition: Int = 0

    private val HOLDER_TYPE_HEADER = 1
    private val HOLDER_TYPE_SATISFY = 2
    private val HOLDER_TYPE_RATE = 3
    private val HOLDER_TYPE_IMG = 4

    /**
     * mIsElectricCar must be assigned before buidItems runs, because buidItems reads the field
     * rather than its own parameter.
     */
    fun setData(isElectricCar: Boolean, reputationList: List<ReputationItemDetail>?) {
        mIsElectricCar = isElectricCar
        mReputationLsit = reputationList
        buidItems(reputationList, isElectricCar)
        notifyDataSetChanged()
    }

    fun getFirstReputationPostion(): Int {
        return mFirstReputationPosition
    }

    /**
     * Returns 0 before any data, the first-reputation offset for wid 0, otherwise the first
     * ReputationLabel with that wid at or after the offset, or -1. With the offset at 4 and a wid
     * 22 label at 6, asking for 22 gives 6; a match before 4 is never returned.
     */
    fun getTargetPosition(wid: Int): Int {
        if (null == mDatas) {
            return 0
        }
        if (wid == 0) {
            return mFirstReputationPosition
        }
        for (i in mFirstReputationPosition until mDatas!!.size) {
            val item = mDatas!![i]
            if (item is ReputationLabel && wid == item.wid) {
                return i
            }
        }
        return -1
    }

    /**
     * Each detail's rows are appended in order. The offset is the list size just before the
     * flagged detail's rows are added: if the first detail yields 3 rows and the second is
     * flagged, the offset is 3. If several details are flagged, the last one wins.
     */
    private fun buidItems(reputationList: List<ReputationItemDetail>?, isElectricCar: Boolean) {
        mFirstReputationPosition = 0
        mDatas = ArrayList()
        reputationList?.forEach { item ->
            val items = item.buildItems(mIsElectricCar)
            if (item.isFirstReputation == true) {
                mFirstReputationPosition = mDatas?.size ?: 0
            }
            mDatas?.addAll(items)
        }
    }

    /**
     * Only the image holder takes the ContextHelper itself; the others take its context. The -1
     * type from getItemViewType falls through to a header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        var holder: androidx.recyclerview.widget.RecyclerView.ViewHolder
        if (viewType == HOLDER_TYPE_HEADER) {
            holder = ReputationHeaderHolder(mContext.context, parent)
        } else if (viewType == HOLDER_TYPE_SATISFY) {
            holder = ReputationSatisfyHolder(mContext.context, parent)
        } else if (viewType == HOLDER_TYPE_RATE) {
            holder = ReputationRateHolder(mContext.context, parent)
        } else if (viewType == HOLDER_TYPE_IMG) {
            holder = ReputationImgHolder(mContext, parent)
        } else {
            holder = ReputationHeaderHolder(mContext.context, parent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mDatas?.size ?: 0
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // 先判断 holder 再做类型强转
        val item: Any? = if (null != mDatas) {
            mDatas!![position]
        } else {
            null
        } ?: return
        when (holder) {
            is ReputationHeaderHolder -> {
                holder.onBindView(item as ReputationItemDetail.HeaderInfo)
            }
            is ReputationSatisfyHolder -> {
                holder.onBindView(item as ReputationLabel)
            }
            is ReputationRateHolder -> {
                holder.onBindView(item as ReputationLabel)
            }
            is ReputationImgHolder -> {
                holder.onBindView(item as ReputationLabel)
            }
            else -> {

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val value = mDatas?.get(position)
        return when (value) {
            is ReputationItemDetail.HeaderInfo -> {
                HOLDER_TYPE_HEADER
            }
            is ReputationLabel -> {
                // Label wids 22 and 23 use ReputationSatisfyHolder, 100 uses ReputationImgHolder,
                // and every other wid uses ReputationRateHolder.
                return when (value.wid) {
                    22, 23 -> {
                        HOLDER_TYPE_SATISFY
                    }
                    100 -> {
                        HOLDER_TYPE_IMG
                    }
                    else -> {
                        HOLDER_TYPE_RATE
                    }
                }
            }
            else -> {
                // Any row that is neither a HeaderInfo nor a ReputationLabel yields -1.
                return -1
            }
        }
    }
}
