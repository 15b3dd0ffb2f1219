/*
 * Supplies the header row of a car comparison: one fixed-width column per entry, with the list's
 * final element bound as an add column instead of a car. Callers change the shared mItems through
 * refreshData, the deleteItem overloads and drag, and each change notifies the RecyclerView. The
 * drag framework reaches the list through the IDragItem overrides, and its moves are forwarded to
 * mDragItemListener. At most 10 positions are shown, so once the list holds 11 entries the
 * trailing add column falls outside the visible range.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.CompareExterioAndInterioResp
import com.dorrorel.activity.ui.cars.comparecar.quote.entity.BaseHeaderEntity
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragAnimationUtils
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.IDragItem
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.ViewHolderStatusListener

import java.util.Collections

class CompareHeaderAdapter(
    items: List<BaseHeaderEntity>?,
    private val mColumnWidth: Int,
    private val mDragItemListener: DragItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IDragItem {

    /**
     * Null when constructed with null items; every method then treats the adapter as empty, and
     * refreshData leaves it null.
     */
    private var mItems: MutableList<BaseHeaderEntity>? = items?.toMutableList()

    private val ADD_TYPE = 1

    private val ITEM_TYPE = 2

    /**
     * One shared placeholder instance; getItemViewType recognises it by its position, not by
     * identity.
     */
    private val mAddItem = CompareExterioAndInterioResp()

    init {
        // The last entry is a placeholder that backs the "add car" column
        mItems?.add(mAddItem)
    }

    fun refreshData(items: List<BaseHeaderEntity>) {
        mItems?.clear()
        mItems?.addAll(items)
        // Re-append the placeholder so it stays last after every refresh.
        mItems?.add(mAddItem)
        notifyDataSetChanged()
    }

    fun deleteItem(item: BaseHeaderEntity): Int {
        mItems?.let {
            // The returned size counts the placeholder, so 1 means no cars remain; it is returned
            // whether or not the item was found, and a null list returns 0.
            it.remove(item).run {
                notifyDataSetChanged()
                return it.size
            }
        }
        return 0
    }

    fun isItemEmpty(): Boolean {
        // True when only the placeholder is left.
        return mItems?.size == 1
    }

    fun deleteItem(position: Int) {
        mItems?.let {
            // removeAt throws for a position outside the list, and no range check is made here.
            it.removeAt(position)
        }
        notifyDataSetChanged()
    }

    fun getItemData(position: Int): BaseHeaderEntity? {
        // Keeps the add column out of the result: 9 cars plus the placeholder give itemCount 10,
        // so positions 0..8 return cars and 9 returns null; with 10 cars the placeholder lies past
        // itemCount and all of 0..9 return cars.
        if (!isContainAdd()) {
            if (position in 0..itemCount - 1) {
                return mItems?.get(position)
            }
        } else {
            if (position in 0 until itemCount - 1) {
                return mItems?.get(position)
            }
        }
        return null
    }

    fun getItemDatas(): MutableList<BaseHeaderEntity>? {
        return mItems
    }

    fun drag(from: Int, to: Int) {
        // Swaps the entries and rebinds everything; unlike onItemDragged, it does not tell
        // mDragItemListener.
        Collections.swap(mItems, from, to)
        notifyDataSetChanged()
    }

    fun getItemIndex(item: BaseHeaderEntity): Int {
        // -1 when the list is null or the item is absent.
        return if (mItems == null) -1 else mItems!!.indexOf(item)
    }

    private var mHeaderClickListener: HeaderClickListener? = null

    fun setHeaderClickListener(listener: HeaderClickListener) {
        mHeaderClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ADD_TYPE) {
            AddHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_compare_exterio_and_interio_add, parent, false))
        } else {
            CompareHeaderHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_compare_exterio_and_interio_header, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CompareHeaderHolder) {
            holder.onBindView(mItems!![position])
        } else {
            (holder as AddHolder).onBindView()
        }
        // Forces every column, car or add, to mColumnWidth; a view without params gets the full
        // parent height.
        val layoutParams = holder.itemView.layoutParams
            ?: RecyclerView.LayoutParams(mColumnWidth, RecyclerView.LayoutParams.MATCH_PARENT)
        layoutParams.width = mColumnWidth
        holder.itemView.layoutParams = layoutParams
    }

    override fun getItemViewType(position: Int): Int {
        // The final list element counts as the add column even when it lies past itemCount and is
        // never bound.
        return if (mItems != null && position == mItems!!.size - 1) {
            ADD_TYPE
        } else {
            ITEM_TYPE
        }
    }

    override fun getItemCount(): Int {
        return if (mItems == null) {
            0
        } else {
            // Caps the visible columns at 10, hiding list entries past index 9.
            if (mItems!!.size <= 10) {
                mItems!!.size
            } else {
                10
            }
        }
    }

    override fun onItemDragged(from: Int, to: Int) {
        // The incremental move notification keeps the drag animation running; the listener is told
        // only after the list has been swapped.
        Collections.swap(mItems, from, to)
        notifyItemMoved(from, to)
        mDragItemListener.onDragged(from, to)
    }

    override fun isContainAdd(): Boolean {
        return if (mItems != null) {
            // Mirrors the cap in getItemCount: with 11 or more entries the placeholder is not
            // visible.
            mItems!!.size <= 10
        } else {
            false
        }
    }

    override fun onRefreshData() {
        mDragItemListener.onRefreshData()
    }

    inner class CompareHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewHolderStatusListener {

        fun onBindView(item: BaseHeaderEntity) {
            itemView.findViewById<TextView>(R.id.tv_series_name).text = item.seriesName
            // Year and name joined by a single space.
            itemView.findViewById<TextView>(R.id.tv_car_name).text = "${item.carYear}${" "}${item.carName}"
            itemView.findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener {
                if (mHeaderClickListener != null) {
                    mHeaderClickListener!!.onDeleteClick(item)
                }
            }
        }

        override fun onItemSelected() {
            // Cancel any running animation first so the selected and unselected animations never
            // overlap.
            itemView.findViewById<RelativeLayout>(R.id.rl_head).clearAnimation()
            DragAnimationUtils.itemSelected(itemView.findViewById(R.id.rl_head))
        }

        override fun onItemUnSelected() {
            itemView.findViewById<RelativeLayout>(R.id.rl_head).clearAnimation()
            DragAnimationUtils.itemUnSelected(itemView.findViewById(R.id.rl_head))
        }
    }

    inner class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBindView() {
            itemView.setOnClickListener {
                mHeaderClickListener?.onAddCarClick()
            }
        }
    }

    interface HeaderClickListener {
        fun onDeleteClick(item: BaseHeaderEntity)
        fun onAddCarClick()
    }
}
