/*
 * Shows a list of MotoItem rows of two kinds, a motorcycle card and a divider line, on top of
 * LoadMoreAdapter. onCreateDefViewHolder picks the holder class from the view type, and convert
 * casts the holder back by the item's type before binding it, so item types and holder types must
 * match. setData replaces the rows and addMore appends to them. Taps on a card go to the listener
 * set through setOnItemClick.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.MotoItem
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class NewMotoLaunchListAdapter(data: ArrayList<MotoItem>) : LoadMoreAdapter<MotoItem, BaseViewHolder>(data) {
    init {
        // Registers each type's layout with the base adapter; the holders below also inflate these
        // same layouts themselves.
        addItemType(TYPE_MOTO, R.layout.item_new_moto_launch)
        addItemType(TYPE_LINE, R.layout.item_new_moto_launch_line)
    }

    override fun convert(holder: BaseViewHolder?, item: MotoItem?) {
        // A null item or an unknown type binds nothing.
        when (item?.itemType) {
            TYPE_MOTO -> {
                // The cast depends on onCreateDefViewHolder having built a MotoHolder for
                // TYPE_MOTO; any other holder here throws ClassCastException.
                holder as MotoHolder
                holder.onBindView(holder, item)
            }
            TYPE_LINE -> {
                holder as MotoLineHolder
                holder.onBindView(holder)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            when (viewType) {
                // Every view type other than TYPE_MOTO, not only TYPE_LINE, gets a line holder.
                TYPE_MOTO -> MotoHolder(parent)
                else -> MotoLineHolder(parent)
            }

    companion object {
        const val TYPE_MOTO = 1

        const val TYPE_LINE = 2
    }

    fun setData(motos: ArrayList<MotoItem>) {
        // Clearing the base adapter's backing list first makes setData replace the rows instead of
        // adding to them.
        mData.clear()
        mData.addAll(motos)
        notifyDataSetChanged()
    }

    fun addMore(motos: ArrayList<MotoItem>) {
        // This appends and calls notifyDataSetChanged, like setData.
        mData.addAll(motos)
        notifyDataSetChanged()
    }

    interface OnItemClickListener<T> {
        fun onItemClick(data: MotoItem)
    }

    /**
     * Read when a card is tapped, so a listener set after binding still gets taps; while it is
     * null, taps are dropped.
     */
    internal var mListener: OnItemClickListener<MotoItem>? = null

    fun setOnItemClick(listener: OnItemClickListener<MotoItem>) {
        mListener = listener
    }

    /**
     * Declared inner so that its click handler can reach the adapter's mListener.
     */
    inner class MotoHolder internal constructor(parent: ViewGroup) : BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_new_moto_launch, parent, false)) {
        private val title: TextView by bindView(R.id.tv_title)
        private val price: TextView by bindView(R.id.tv_price)
        private val sdv: SimpleDraweeView by bindView(R.id.sdv)

        /**
         * Fills the card's name, guide price and image from the item, and attaches a click handler
         * that passes this item to the listener.
         */
        fun onBindView(holder: MotoHolder, item: MotoItem) {
            holder.title.text = item.carName
            holder.price.text = item.guidePrice
            holder.sdv.setImageURI(item.imgUrl)
            holder.itemView.setOnClickListener {
                mListener?.onItemClick(item)
            }
        }
    }

    /**
     * The divider shows no item data, so binding it does nothing.
     */
    class MotoLineHolder internal constructor(parent: ViewGroup) : BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_new_moto_launch_line, parent, false)) {

        fun onBindView(holder: MotoLineHolder) {

        }
    }
}
