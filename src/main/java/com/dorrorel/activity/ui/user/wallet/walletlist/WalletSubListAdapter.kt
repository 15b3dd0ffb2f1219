/*
 * Adapts a list of wallet detail items to RecyclerView rows. update replaces the whole list with a
 * full refresh, and addMore appends a page and notifies only the inserted range. When a row is
 * bound, it shows title and date, prefixes the money text with a sign and colour chosen by mType,
 * and colours the status text by statusColor. getItem and getCount both read the one backing list.
 */
package com.dorrorel.activity.ui.user.wallet.walletlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.walletlist.entity.WalletDetaiItem
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class WalletSubListAdapter : SmartRecyclerAdapter<WalletDetaiItem, RecyclerView.ViewHolder>() {
    /**
     * This list is the only data store. It is assigned once and never set to null, so the safe
     * calls on it below always reach the list.
     */
    private var mData: ArrayList<WalletDetaiItem> = ArrayList()

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated from the parent's context; the inflater argument is not used.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_wallet_detail, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        // The position must be below getCount, or get throws IndexOutOfBoundsException.
        val item = mData?.get(position)
        if (holder is Holder) {
            holder.itemView.findViewById<TextView>(R.id.title).text = item?.title
            holder.itemView.findViewById<TextView>(R.id.date).text = item?.dateTime
            // mType 1 and 2 add a sign and colour to the money text. Any other value shows the
            // money without a sign in the primary text colour.
            if (item != null && item.mType == 1) {
                // context!! throws if the caller passes a null context, whereas the final else
                // branch takes its colour from the row's own context.
                holder.itemView.findViewById<TextView>(R.id.money).setTextColor(ContextCompat.getColor(context!!, R.color.color_FF6A29))
                holder.itemView.findViewById<TextView>(R.id.money).text = "+" + item?.money
            } else if (item != null && item.mType == 2) {
                holder.itemView.findViewById<TextView>(R.id.money).text = "-" + item?.money
                holder.itemView.findViewById<TextView>(R.id.money).setTextColor(ContextCompat.getColor(context!!, R.color.color_text_primary))
            } else {
                holder.itemView.findViewById<TextView>(R.id.money).text = item?.money
                holder.itemView.findViewById<TextView>(R.id.money).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_text_primary))
            }
            holder.itemView.findViewById<TextView>(R.id.status).text = item?.statusCopy
            // statusColor 1 is green, 2 is secondary and 3 is red. Any other value sets no colour,
            // so the TextView keeps whatever colour it already had.
            if (item != null && item.statusColor == 1) {
                holder.itemView.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context!!, R.color.color_green_37CFAE))
            } else if (item != null && item.statusColor == 2) {
                holder.itemView.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context!!, R.color.color_text_secondary))
            } else if (item != null && item.statusColor == 3) {
                holder.itemView.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context!!, R.color.color_ED5158))
            }
        }
    }

    /**
     * The !! only matters for a null element; an out-of-range position throws from get first.
     */
    override fun getItem(position: Int): WalletDetaiItem = mData?.get(position)!!

    override fun getCount(): Int = mData?.size ?: 0

    /**
     * The list is cleared first, so passing null or an empty list leaves zero rows, for example
     * update(null) makes getCount return 0.
     */
    fun update(data: List<WalletDetaiItem>?) {
        mData?.clear()
        if (!data.isNullOrEmpty()) mData?.addAll(data)
        notifyDataSetChanged()
    }

    fun addMore(data: List<WalletDetaiItem>?) {
        if (!data.isNullOrEmpty()) {
            // The start is read before the append, so the new range begins at the old end: if
            // itemCount is 20 and 10 items arrive, this calls notifyItemRangeInserted(20, 10).
            val start = itemCount
            mData?.addAll(data)
            notifyItemRangeInserted(start, data.size)
        }
    }

    /**
     * The holder keeps no view references, so each bind looks up every TextView by id.
     */
    inner class Holder(itemView: View): RecyclerView.ViewHolder(itemView)
}
