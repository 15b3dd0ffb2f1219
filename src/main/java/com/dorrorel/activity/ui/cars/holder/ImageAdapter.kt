/*
 * Serves a list of image URI strings to a SmartRecyclerAdapter: setData stores the list and
 * refreshes, getCount and getItem read from it, and each row is an ImageHolder inflated from
 * item_car_image_list that is handed one string.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorrorel.activity.R
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class ImageAdapter : SmartRecyclerAdapter<String, ImageHolder>() {
    private var mImages: ArrayList<String>? = null

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): ImageHolder {
        val view = inflater!!.inflate(R.layout.item_car_image_list, parent, false)
        return ImageHolder(view)
    }

    fun getImages(): List<String>? {
        return mImages
    }

    fun setData(list: ArrayList<String>?) {
        // Keeps the caller's list itself, not a copy, so later changes to it appear after the next
        // refresh.
        this.mImages = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // A null list counts as empty, so no row positions exist until setData stores a list.
        return if (mImages != null) mImages!!.size else 0
    }

    override fun getItem(position: Int): String {
        return mImages!![position]
    }

    override fun onBindViewHolder(context: Context?, holder: ImageHolder?, position: Int) {
        holder?.onBind(mImages!![position])
    }
}
