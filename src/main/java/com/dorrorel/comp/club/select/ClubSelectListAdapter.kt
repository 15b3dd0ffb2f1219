/*
 * Builds a sectioned list on top of LoadMoreAdapter. initData flattens two item lists into the
 * shared mData and puts a title entry before each non-empty section. onCreateDefViewHolder picks a
 * title or item holder from the view type. convert then binds title holders as they are, and binds
 * item holders with a click that passes the item to the listener set through setOnItemClick.
 * ClubSelectItemTitleHolder reads these view-type constants to pick its label.
 */
package com.dorrorel.comp.club.select

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ClubSelectListAdapter  constructor(data: MutableList<ClubSelectItemInfo>?) : LoadMoreAdapter<ClubSelectItemInfo, BaseViewHolder>(data) {
    private var mListener : OnItemClickListener<ClubSelectItemInfo>? = null

    override fun convert(holder: BaseViewHolder?, item: ClubSelectItemInfo?) {
        if(holder is ClubSelectItemHolder){
            createHolder(holder,item)
        }else if(holder is ClubSelectItemTitleHolder){
            holder.onBind(item)
        }

    }
    private fun createHolder(
            holder: ClubSelectItemHolder?,
            item: ClubSelectItemInfo?
    ) {
        holder?.onBind(item)
        // The click captures this bind's item, and nothing happens if no listener has been set.
        holder?.itemView?.setOnClickListener {
            mListener?.onItemClick(item)
        }
    }

    companion object{
        val ITEM_VIEW_TYPE_ADD_TITLE = 0
        val ITEM_VIEW_TYPE_ADD = 1
        val ITEM_VIEW_TYPE_JOIN_TITLE = 2
        val ITEM_VIEW_TYPE_JOIN = 3
    }
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        when(viewType){
            ITEM_VIEW_TYPE_ADD_TITLE -> {
                return ClubSelectItemTitleHolder(parent?.context, parent)
            }
            ITEM_VIEW_TYPE_ADD ->{
                return ClubSelectItemHolder(parent?.context, parent)
            }
            ITEM_VIEW_TYPE_JOIN_TITLE ->{
                return ClubSelectItemTitleHolder(parent?.context, parent)
            }
            ITEM_VIEW_TYPE_JOIN ->{
                return ClubSelectItemHolder(parent?.context, parent)
            }
            else ->{
                // Any unknown view type is also given the item holder.
                return ClubSelectItemHolder(parent?.context, parent)
            }
        }

    }

    fun initData(addList: MutableList<ClubSelectItemInfo>?, joinList: MutableList<ClubSelectItemInfo>?){
        // Old rows, including pages loaded earlier, are cleared first. For example, 2 add items
        // and an empty join list give 3 rows: the add title, then the 2 items.
        mData.clear()
        if (addList != null && addList.isNotEmpty()){
            mData.add(ClubSelectItemInfo(ITEM_VIEW_TYPE_ADD_TITLE))
            mData.addAll(addList)
        }
        if (joinList != null && joinList.isNotEmpty()){
            mData.add(ClubSelectItemInfo(ITEM_VIEW_TYPE_JOIN_TITLE))
            mData.addAll(joinList)
        }
        notifyDataSetChanged()
    }

    /**
     * The type parameter T is never used; onItemClick always receives a ClubSelectItemInfo.
     */
    interface OnItemClickListener<in T> {
        fun onItemClick(data: ClubSelectItemInfo?)
    }

    fun setOnItemClick(listener: OnItemClickListener<ClubSelectItemInfo>) {
        mListener = listener
    }
}
