/*
 * Shows the announcement list in a RecyclerView. Position 0 is rendered by BtnHolder as the add
 * button, and every other position by ItemHolder. setData copies the given list into the adapter's
 * own storage, so later changes to the caller's list appear only after the next setData call. Both
 * holder types send their clicks to the same listener.
 */
package com.dorrorel.comp.club.details.clubannouncement.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.club.details.clubannouncement.entity.AddAnnouncementBtnItem
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem

class AnnouncementAdapter(val listener: AnnouncementClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TYPE_BTN = 1
    val TYPE_ITEM = 2
    private var mDatas: ArrayList<AnnouncementItem> = arrayListOf()

    //datas setter
    fun setData(datas: List<AnnouncementItem>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    //create viewholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_BTN) BtnHolder(parent) else ItemHolder(parent)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_BTN else TYPE_ITEM
    }

    //bind viewholder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itype = getItemViewType(position)

        when (itype) {
            // Position 0 must hold an AddAnnouncementBtnItem, as the presenter's list does; any
            // other item there makes this cast throw.
            TYPE_BTN -> (holder as BtnHolder).onBindView(mDatas[position] as AddAnnouncementBtnItem, listener)

            TYPE_ITEM -> (holder as ItemHolder).onBindView(mDatas[position], listener)
        }
    }
}
