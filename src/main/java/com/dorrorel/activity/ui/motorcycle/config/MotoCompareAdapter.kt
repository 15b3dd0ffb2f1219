/*
 * Shows a motorcycle comparison list in a RecyclerView from one flat items list that mixes saved
 * MotoCarContrast rows with MotoCar recommendation rows. Three marker MotoCarContrast objects
 * (empty-add, item-add and recommend section) serve as headers, and getItemViewType maps markers
 * and rows to five holder types. motoDaoCars keeps the saved rows and motoCarList the
 * recommendations, and items is rebuilt from them on update, when edit mode starts or ends, and on
 * delete-all. Checked rows are cached in checkedItems and held to UPPER_LIMIT by unchecking the
 * earliest-checked ones. Rows marked in edit mode collect in deleteItems, which every car holder
 * gets when it binds.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.motorcycle.config.holder.MotoCompareEmptyAddHolder
import com.dorrorel.activity.ui.motorcycle.config.holder.MotoCompareItemAddHolder
import com.dorrorel.activity.ui.motorcycle.config.holder.MotoCompareItemCarHolder
import com.dorrorel.activity.ui.motorcycle.config.holder.MotoCompareRecommendCarHolder
import com.dorrorel.activity.ui.motorcycle.config.holder.MotoCompareRecommendSectionHolder
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.data.entity.MotoCar

class MotoCompareAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These codes are both the RecyclerView view types and the type given to the marker
     * MotoCarContrast objects, so getItemViewType can tell the header rows apart.
     */
    private val VIEW_TYPE_EMPTY_ADD = 1
    private val VIEW_TYPE_ITEM_ADD = 2
    private val VIEW_TYPE_ITEM = 3
    private val VIEW_TYPE_RECOMMEND_SECTION = 4
    private val VIEW_TYPE_RECOMMEND_ITEM = 5

    /**
     * Most checked rows allowed; add() and checkedItemsLimitStatus uncheck the earliest-checked
     * rows until the count is back down to this.
     */
    private val UPPER_LIMIT = 10

    /**
     * Flat list the RecyclerView shows; the positions given to checked, addOrRemoveDeleteItem and
     * getItem index into it, markers included.
     */
    private var items = ArrayList<Any>()
    /**
     * Rows marked for deletion in edit mode; delete() and the car holders read it.
     */
    private val deleteItems = ArrayList<MotoCarContrast>()
    /**
     * Cache of checked rows that getCheckedItems syncs from items; its order is insertion order,
     * so the limit logic sorts by checkedMillis instead.
     */
    private val checkedItems = ArrayList<MotoCarContrast>()
    /**
     * Saved contrast rows without markers; edit mode shows only these, and isEmpty reads them.
     */
    private val motoDaoCars = ArrayList<MotoCarContrast>()
    /**
     * Recommendation rows appended after the section marker; only the constructor fills it, and
     * later rebuilds reuse it.
     */
    private var motoCarList = ArrayList<Any>()

    //状态为空时的点击button
    private val emptyAddConstrast = MotoCarContrast(VIEW_TYPE_EMPTY_ADD)
    //有数据时候的item点击添加button
    private val itemAddConstrast = MotoCarContrast(VIEW_TYPE_ITEM_ADD)
    //推荐车型的开始闭合
    private val recommendConstrast = MotoCarContrast(VIEW_TYPE_RECOMMEND_SECTION)

    var mListener: MotoCompareListener? = null

    var isEditMode = false

    /**
     * Example: two contrasts and three recommendations give [itemAdd, c1, c2, section, m1, m2,
     * m3], seven rows; null or empty lists for both give just [emptyAdd].
     */
    constructor(contrastCar: List<MotoCarContrast>?, motoCars: List<MotoCar>?, listener: MotoCompareListener) : this() {
        mListener = listener
        items.clear()
        if (contrastCar == null || contrastCar.isEmpty()) {
            items.add(emptyAddConstrast)
        } else {
            items.add(itemAddConstrast)
            motoDaoCars.addAll(contrastCar)
            items.addAll(contrastCar)
        }

        if (motoCars == null || motoCars.isEmpty()) return

        items.add(recommendConstrast)
        motoCarList.addAll(motoCars)
        items.addAll(motoCars)

    }

    //普通状态更新整体数据。
    fun update(contrastCar: List<MotoCarContrast>?) {
        // initItems only appends, so items must be cleared first.
        items.clear()
        initItems(contrastCar)
        notifyDataSetChanged()
    }

    /**
     * Same rebuild as update, done inline; the recommendations kept from the constructor are
     * appended again.
     */
    fun updateDataBase(contrastCar: List<MotoCarContrast>?) {
        items.clear()
        motoDaoCars.clear()
        if (contrastCar == null || contrastCar.isEmpty()) {
            items.add(emptyAddConstrast)
        } else {
            items.add(itemAddConstrast)
            motoDaoCars.addAll(contrastCar)
            items.addAll(contrastCar)
        }
        if (motoCarList.isNotEmpty()) {
            items.add(recommendConstrast)
            items.addAll(motoCarList)
        }

        notifyDataSetChanged()
    }

    //增加的数据
    fun add(data: MotoCarContrast) {
        // The first saved row swaps the empty marker for the item-add marker; every new row goes
        // in at index 1, just under that header, so the newest comes first.
        if (motoDaoCars.isEmpty()) {
            items.remove(emptyAddConstrast)
            motoDaoCars.add(0, data)
            items.add(0, itemAddConstrast)
            items.add(1, data)
        } else {
            motoDaoCars.add(0, data)
            items.add(1, data)
        }
        // This local shadows the field; getCheckedItems resyncs the field, and more than
        // UPPER_LIMIT checked rows starts the trimming.
        val checkedItems = getCheckedItems()
        val size = checkedItems.size
        if (size > UPPER_LIMIT) {
            checkedItemsLimitStatus()
        }
        notifyDataSetChanged()
    }

    fun startEdit() {
        isEditMode = true
        // Edit mode drops markers and recommendations, leaving only saved rows; with no saved
        // rows, items is left as it was.
        editBuildData()
        notifyDataSetChanged()
    }

    //item进入编辑状态
    private fun editBuildData() {
        if (motoDaoCars.isNotEmpty()) {
            items.clear()
            items.addAll(motoDaoCars)
        }
    }

    //退出编辑模式
    fun exitEdit() {
        // Pending delete marks are dropped before the normal layout is rebuilt.
        isEditMode = false
        deleteItems.clear()
        buildNormalData()
        notifyDataSetChanged()
    }

    operator fun contains(car: MotoCarContrast): Boolean {
        // Uses MotoCarContrast equality against every entry, markers included.
        return items.contains(car)
    }

    //将item赋值为正常的初始状态
    private fun buildNormalData() {
        items.clear()
        if (motoDaoCars.isNotEmpty()) {
            items.add(itemAddConstrast)
            items.addAll(motoDaoCars)
        } else {
            items.add(emptyAddConstrast)
        }
        if (motoCarList.isNotEmpty()) {
            items.add(recommendConstrast)
            items.addAll(motoCarList)
        }
    }

    fun isInEditMode(): Boolean {
        return isEditMode
    }

    //正常模式下点击改变item状态
    fun checked(position: Int) {
        // Recommendation rows are ignored; the time is stamped only when a row becomes checked,
        // and inspectionItemsStatus uses it to find the earliest.
        val item = getItem(position)
        if (item is MotoCarContrast) {
            item.checked = !item.checked
            if (item.checked)
                item.checkedMillis = System.currentTimeMillis()
            notifyDataSetChanged()
        }
    }

    //获取全部选中的item
    fun getCheckedItems(): List<MotoCarContrast> {
        // Adds checked rows from items and drops unchecked ones; notifyCheckedItemsChange then
        // also drops cached rows whose flag is false even if they are not in items now, as in edit
        // mode. The live field is returned, not a copy.
        items.map { carContrast ->
            if (carContrast is MotoCarContrast) {
                if (carContrast.checked) {
                    if (!checkedItems.contains(carContrast))
                        checkedItems.add(carContrast)
                }
                if (!carContrast.checked)
                    checkedItems.remove(carContrast)
            }
        }
        //若checkedItems中remove掉的话，则判断items的状态是否被修改
        notifyCheckedItemsChange()
        return checkedItems
    }

    //右上角变为"删除"后的active
    fun addOrRemoveDeleteItem(position: Int) {
        val item = getItem(position)
        // Toggles membership, and only this position is redrawn so its holder shows the new mark.
        item.takeIf { it is MotoCarContrast }?.apply {
            if (deleteItems.contains(item))
                deleteItems.remove(item)
            else
                deleteItems.add(item as MotoCarContrast)
            notifyItemChanged(position)
        }
    }

    //对设备的已选的数据进行限制整个流程
    fun checkedItemsLimitStatus() {
        if (checkedItems.isNotEmpty()) {
            // Each pass unchecks and removes one row; with 12 checked the loop runs twice and
            // unchecks the two oldest.
            while (checkedItems.size > UPPER_LIMIT) {
                inspectionItemsStatus()
            }
            notifyDataSetChanged()
        }
    }

    //已选中item的id
    fun getItemIds(): LongArray {
        // Reads the cache as it is without resyncing, so getCheckedItems must run first for
        // current ids.
        val size = checkedItems.size
        val ids = LongArray(size)
        for (i in 0 until size) {
            ids[i] = checkedItems[i].id
        }
        return ids
    }

    //当checkedMillis的值最小的那个设为false
    private fun inspectionItemsStatus() {
        if (checkedItems.isNotEmpty()) {

            // Sorts a copy so the order of checkedItems is kept; the ascending checkedMillis order
            // puts the earliest-checked row at index 0.
            val items = ArrayList<MotoCarContrast>()
            items.addAll(checkedItems)
            items.sortWith(Comparator { o1, o2 ->
                val firstMillis = o1.checkedMillis
                val secondMillis = o2.checkedMillis
                when {
                    firstMillis < secondMillis -> -1
                    firstMillis == secondMillis -> 0
                    else -> 1
                }
            })

            val carContrast = items[0]
            carContrast.checked = false
            if (checkedItems.contains(carContrast))
                checkedItems.remove(carContrast)
            // The listener is told which row lost its checked state because of the limit.
            mListener?.onItemPreviousStatusChange(this, carContrast)

        }

    }

    //若checkedItems中remove掉的话，通知同步items的状态
    private fun notifyCheckedItemsChange() {
        // Iterator removal avoids a ConcurrentModificationException during the scan.
        if (checkedItems.isNotEmpty()) {
            val iterator = checkedItems.iterator()
            while (iterator.hasNext()) {
                if (!iterator.next().checked) {
                    iterator.remove()
                }
            }
        }
    }

    fun getDeleteItems(): List<MotoCarContrast> {
        // Returns the live list, which later marks and delete() change.
        return deleteItems
    }

    //获取item全部选中的item
    fun getAllDeleteItems(): List<MotoCarContrast> {
        // Marks every saved row both checked and for deletion; with three saved rows deleteItems
        // ends with three entries. With none, deleteItems is not touched.
        if (motoDaoCars.isNotEmpty()) {
            deleteItems.clear()
            for (contrast in motoDaoCars) {
                contrast.checked = true
                deleteItems.add(contrast)
            }
        }
        notifyDataSetChanged()
        return deleteItems
    }

    fun deleteAll() {
        // Goes back to the empty layout; each recommendation is disabled through isEnable = false.
        motoDaoCars.clear()
        items.clear()
        checkedItems.clear()
        deleteItems.clear()
        items.add(emptyAddConstrast)
        if (motoCarList.isNotEmpty()) {
            items.add(recommendConstrast)
            motoCarList.map { any ->
                if (any is MotoCar) {
                    any.isEnable = false
                }
            }
            items.addAll(motoCarList)
        }
        notifyDataSetChanged()
    }

    fun delete() {
        // Removes the marked rows from both the shown list and the saved list.
        items.removeAll(deleteItems)
        motoDaoCars.removeAll(deleteItems)
        for (contrast in deleteItems) {
            // The matching recommendation is found by equality with a MotoCar built from the
            // contrast id, then disabled.
            val car = MotoCar(contrast.id)
            if (motoCarList.contains(car)) {
                val index = motoCarList.indexOf(car)
                if (index > -1 && index < motoCarList.size) {
                    val compared = motoCarList[index]
                    if (compared is MotoCar) {
                        compared.isEnable = false
                    }
                }
            }
        }
        // Deleted rows are also removed from the checked cache.
        if (checkedItems.isNotEmpty() && deleteItems.isNotEmpty()) {
            val contrasts = ArrayList<MotoCarContrast>()
            for (carContrast in deleteItems) {
                if (checkedItems.contains(carContrast))
                    contrasts.add(carContrast)
            }
            if (contrasts.isNotEmpty()) {
                checkedItems.removeAll(contrasts)
            }
        }
        deleteItems.clear()
        // items is left empty, so nothing shows until update, updateDataBase or exitEdit rebuilds
        // it.
        items.clear()
        notifyDataSetChanged()
    }

    fun cancelDeleteAllItems() {
        if (motoDaoCars.isNotEmpty()) {
            deleteItems.clear()
        }
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return motoDaoCars.isEmpty()
    }

    //初始化全量数据 ---数据库里面的数据
    private fun initItems(data: List<MotoCarContrast>?) {
        // Only appends to items, so callers clear it first.
        motoDaoCars.clear()
        if (data == null || data.isEmpty()) {
            items.add(emptyAddConstrast)
        } else {
            items.add(itemAddConstrast)
            motoDaoCars.addAll(data)
            items.addAll(data)
        }
        if (motoCarList.isNotEmpty()) {
            items.add(recommendConstrast)
            items.addAll(motoCarList)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // MotoCar entries are recommendations; contrast entries use their type, and any other
        // value, such as a real saved row, falls to VIEW_TYPE_ITEM.
        val item = items[position]
        return when {
            item is MotoCar -> VIEW_TYPE_RECOMMEND_ITEM
            else -> {
                when {
                    (item as? MotoCarContrast)?.type == VIEW_TYPE_EMPTY_ADD -> VIEW_TYPE_EMPTY_ADD
                    (item as? MotoCarContrast)?.type == VIEW_TYPE_ITEM_ADD -> VIEW_TYPE_ITEM_ADD
                    (item as? MotoCarContrast)?.type == VIEW_TYPE_RECOMMEND_SECTION -> VIEW_TYPE_RECOMMEND_SECTION
                    else -> VIEW_TYPE_ITEM
                }
            }
        }
    }

    /**
     * Unknown types get the car holder, the same default as getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY_ADD -> MotoCompareEmptyAddHolder(parent.context, parent)
            VIEW_TYPE_ITEM_ADD -> MotoCompareItemAddHolder(parent.context, parent)
            VIEW_TYPE_RECOMMEND_SECTION -> MotoCompareRecommendSectionHolder(parent.context, parent)
            VIEW_TYPE_RECOMMEND_ITEM -> MotoCompareRecommendCarHolder(parent.context, parent)
            else -> MotoCompareItemCarHolder(parent.context, parent)
        }
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The car holders get deleteItems and isEditMode to draw their mark state; the section
        // holder gets nothing.
        if (holder is MotoCompareEmptyAddHolder) {
            holder.setListener(mListener)
            holder.bindView()
        } else if (holder is MotoCompareItemAddHolder) {
            holder.setListener(mListener)
            holder.bindView()
        } else if (holder is MotoCompareRecommendSectionHolder) {
            //nothing to bind
        } else if (holder is MotoCompareRecommendCarHolder) {
            holder.setListener(mListener)
            val item = getItem(position)
            holder.bindData(item as? MotoCar)
        } else if (holder is MotoCompareItemCarHolder) {
            holder.setListener(mListener)
            val item = getItem(position)
            holder.bindData(item as? MotoCarContrast, deleteItems, isEditMode)
        }
    }

    /**
     * Callbacks for the holders and the adapter; inspectionItemsStatus raises
     * onItemPreviousStatusChange.
     */
    interface MotoCompareListener {
        fun addContrast()
        fun onItemClick(position: Int, motoCar: MotoCarContrast)
        fun onItemPreviousStatusChange(adapter: MotoCompareAdapter, carContrast: MotoCarContrast)
        fun onMotoAdd(car: MotoCar)
        fun onRecommendCarClick(car: MotoCar)
    }

}
