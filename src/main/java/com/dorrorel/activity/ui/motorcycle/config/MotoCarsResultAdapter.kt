/*
 * Backs the motorcycle compare result list, showing the chosen cars plus one trailing add
 * placeholder while the list is below the fragment's upper limit. updateCar replaces the data,
 * stores the column width and flags, then appends the placeholder. convert picks the binding from
 * the holder's class and passes each holder the listener, the width and the click-lock flag.
 * Dragging swaps entries in the backing list and forwards the move to an optional
 * DragItemListener. getIds reads the car ids in display order and skips the placeholder.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.IDragItem
import com.dorrorel.activity.ui.motorcycle.config.holder.MotoCarResultEmptyHolder
import com.dorrorel.activity.ui.motorcycle.config.holder.MotoCarResultHolder
import com.dorrorel.data.entity.MotoCar
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter
import java.util.ArrayList

class MotoCarsResultAdapter(data:List<MotoCar>?) : LoadMoreAdapter<MotoCar,BaseViewHolder>(data), IDragItem {

    /**
     * This is the placeholder view type, and EMPTY_OBJ is built with it so the base adapter maps
     * it to the empty layout.
     */
    private val VIEW_TYPE_EMPTY = 1
    private var VIEW_TYPE_ITEM = 0

    private var mCarResultListener: MotoCarsResultListener? = null
    private var columnWidth: Int = 0
    private var carTotalNum: Int = 0
    /**
     * There is one shared placeholder. getIds skips it by reference (!==), while check and
     * hasEmptyView find it with contains, which uses equals.
     */
    private val EMPTY_OBJ = MotoCar(VIEW_TYPE_EMPTY)

    private var mDragItemListener: DragItemListener? = null
    private var forbidClick: Boolean = false
    private var mShowContrast: Boolean = false

    init {
        addItemType(VIEW_TYPE_EMPTY, R.layout.item_moto_car_result_empty)
        addItemType(VIEW_TYPE_ITEM, R.layout.item_moto_result_car_list)
    }

    /**
     * The holder subclasses are created here so that convert can tell rows apart by holder class.
     * Unknown view types fall back to the base creation.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val view = inflater.inflate(R.layout.item_moto_car_result_empty, parent, false)
                MotoCarResultEmptyHolder(this,view)
            }

            VIEW_TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.item_moto_result_car_list, parent, false)
                MotoCarResultHolder(this,view)
            }

            else -> {
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MotoCar?) {
        if (helper is MotoCarResultHolder) {
            // The listener is set again on every bind, because holders are recycled between rows.
            helper.setListener(mCarResultListener)
            helper.onBindData(this,item,forbidClick,columnWidth)
        }else if (helper is MotoCarResultEmptyHolder){
            helper.setListener(mCarResultListener)
            helper.onBindView(columnWidth, forbidClick)
        }
    }

    override fun onItemDragged(fromPosition: Int, toPosition: Int) {
        // The backing list is reordered before notifying, so later binds and getIds see the
        // dragged order.
        java.util.Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)

        mDragItemListener?.let{
            mDragItemListener!!.onDragged(fromPosition, toPosition)
        }

    }

    override fun onRefreshData() {
        mDragItemListener?.let{
            mDragItemListener!!.onRefreshData()
        }
    }

    /**
     * The add placeholder exists only when check found room, so this reports whether another car
     * can still be added.
     */
    override fun isContainAdd(): Boolean {
        return hasEmptyView()
    }

    private fun hasEmptyView(): Boolean {
        return if (data.isNotEmpty()){
            data.contains(EMPTY_OBJ)
        }else{
            false
        }
    }
    fun setListener(carResultListener: MotoCarsResultListener?) {
        this.mCarResultListener = carResultListener

    }

    fun updateCar(cars: List<MotoCar>?, columnWidth: Int, carTotalNum: Int, showContrast: Boolean) {
        // Clearing first makes each call fully replace the list. Null or empty cars leave only the
        // placeholder. The adapter is not notified here.
        data.clear()
        initItems(cars)
        this.carTotalNum = carTotalNum
        this.columnWidth = columnWidth
        mShowContrast = showContrast
        check()
    }

    private fun check() {
        // With a limit of 4, three cars give size 3 < 4, so the placeholder is appended, making 4
        // rows. Four cars get no placeholder. The contains test prevents adding a second one.
        if (data.size < MotoCompareResultFragment.UPPER_LIMIT && data.contains(EMPTY_OBJ).not()) {
            data.add(EMPTY_OBJ)
        }
    }

    private fun initItems(cars: List<MotoCar>?) {
        if (null != cars && !cars.isEmpty()) {
            data.addAll(cars)
        }
    }


    fun setDragItemListener(dragItemListener: DragItemListener) {
        mDragItemListener = dragItemListener
    }

    fun forbidClick(forbid: Boolean) {
        this.forbidClick = forbid
        // Every row is rebound so that each holder picks up the new flag.
        notifyDataSetChanged()
    }

    interface MotoCarsResultListener {
        fun onAddClicked()
        fun onDeleteClicked(adapter: MotoCarsResultAdapter,position:Int)
    }

    /**
     * The ids come out in the current display order, including any reordering done by dragging.
     */
    fun getIds(): ArrayList<Long> {
        val list = ArrayList<Long>()
        for (car in data) {
            if (car !== EMPTY_OBJ) {
                list.add(car.carId)
            }
        }
        return list
    }
}
