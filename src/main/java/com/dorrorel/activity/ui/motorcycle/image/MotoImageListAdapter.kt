/*
 * Binds CarImageModel items into item_car_image_list rows and reports taps as adapter positions
 * through OnItemClickListener. updateData replaces the whole list and add appends to it. Both do
 * nothing for a null or empty list, so the images already shown stay in place. Every view type
 * gets a MotoImageListHolder, which loads the item's small image into its drawee view.
 */
package com.dorrorel.activity.ui.motorcycle.image

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarImageModel
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class MotoImageListAdapter(data: List<CarImageModel>?) : LoadMoreAdapter<CarImageModel, BaseViewHolder>(data) {

    private var mClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mClickListener = listener
    }

    fun updateData(imageList: List<CarImageModel>?) {
        // A null or empty result leaves the current items untouched instead of blanking the grid.
        if (imageList != null && imageList.isNotEmpty()) {
            data.clear()
            data.addAll(imageList)
            notifyDataSetChanged()
        }
    }

    fun add(imageList: List<CarImageModel>?) {
        if (imageList != null && imageList.isNotEmpty()) {
            data.addAll(imageList)
            // The insert starts at the first new row, shifted by any headers. For example, 9 old
            // items plus 3 new ones gives size 12, and 12 - 3 + 0 headers = position 9.
            notifyItemRangeInserted(data.size - imageList.size + headerLayoutCount, imageList.size)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: CarImageModel?) {
        if (helper is MotoImageListHolder && item != null) {
            helper.onBindView(item)

            // The click listener is set again on every bind. It reads adapterPosition when the tap
            // happens, so the index reflects inserts made after binding.
            helper.itemView.setOnClickListener {
                it?.let {
                    mClickListener?.let { listener ->
                        listener.onItemClick(helper.adapterPosition)
                    }
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return MotoImageListHolder(parent?.context, parent)
    }

    class MotoImageListHolder(var context: Context?, parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_image_list, parent, false)) {

        fun onBindView(item: CarImageModel) {
            val sdv = itemView.findViewById<SimpleDraweeView>(R.id.sdv_image)
            sdv.setImageURI(item.getImageSmall())
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
