/*
 * Shows one child row of an expandable slide list and reports clicks on it. setData must run
 * before any click: it records the row's index and id and copies the group's count and item list
 * into fields that the click handler reads. On a click the handler turns the index into a count
 * and passes the id, the group count and that count to the hosting context, but only if that
 * context is a CarsSlideListener.
 */
package com.dorrorel.comp.cars.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.activity.CarsSlideListener
import com.dorrorel.comp.cars.data.CarWholeSlideEntity
import com.dorrorel.comp.cars.data.CarWholeSlideSubEntity

class CarWholeSlideSubViewHolder(itemView: View) : ChildViewHolder(itemView) {

    private var mIndex: Int = 0
    private var mId: Int = 0
    private var mGroupCount: Int = 0
    /**
     * Refreshed only when setData gets a group whose items are non-null; otherwise the list from
     * an earlier bind stays in place.
     */
    private var mDatas = ArrayList<CarWholeSlideSubEntity>()

    init {
        itemView.findViewById<RelativeLayout>(R.id.rl_sub).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                val count: Int
                val i = mIndex
                // Gives 1 for the first row, and for a later row 1 plus the counts of every row
                // before it. For example, index 2 with counts 3 and 5 at indices 0 and 1 gives
                // 1+5+3 = 9. mDatas must hold at least mIndex+1 items.
                if (i == 0) {
                    count = 1
                } else {
                    count = if (mIndex == mDatas.size - 1) {
                        // 最后一个
                        (mIndex downTo 0).sumBy { if (it == mIndex) 1 else mDatas[it].count }
                    } else {
                        (mIndex downTo 0).sumBy { if (it == mIndex) 1 else mDatas[it].count }
                    }
                }

                ((itemView.context) as? CarsSlideListener)?.onSelectCategoryClick(mId, mGroupCount, count)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    fun setData(entity: CarWholeSlideSubEntity, fid: Long, isGroup: Boolean, index: Int, data: CarWholeSlideEntity?) {
        mIndex = index
        mId = entity.id
        data?.let { slideEntity ->
            slideEntity.items?.let {
                mGroupCount = slideEntity.count
                mDatas.clear()
                mDatas.addAll(it)
            }
        }
        itemView.findViewById<TextView>(R.id.tv_name).text = entity.tname
        itemView.findViewById<TextView>(R.id.tv_count).text = itemView.context.getString(R.string.cars_num).format(entity.count)
        // The name turns blue only when the entity's fid equals the passed fid and the row is not
        // a group.
        itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(itemView.context,
                if ((entity.fid == fid) && !isGroup) R.color.color_blue_normal else R.color.color_text_primary))
    }
}
