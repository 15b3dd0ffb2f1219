/*
 * Shows ClubRequestList entries as avatar items in a RecyclerView with a single holder type.
 * setData stores the caller's list and refreshes everything; each bind loads the entry's icon,
 * sets a portrait background and attaches a click that opens the message center through
 * toClubMsgCenter. Start margins depend on position, so the first item sits flush and every later
 * item gets a negative start margin.
 */
package com.dorrorel.comp.club.select

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.club.R
import com.dorrorel.comp.navigator.groups.toClubMsgCenter
import com.dorrorel.holder.utils.setStaticImgUri

class ClubSelectJoinListAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Stays null until setData receives a non-null list, and getItemCount reports 0 while it is
     * null.
     */
    private var mData: ArrayList<ClubRequestList>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ClubSelectJoinListHolder(parent)
    }

    override fun getItemCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as ClubSelectJoinListHolder).onBindView(mData?.get(position))
    }

    inner class ClubSelectJoinListHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.club_item_user_join_list, parent, false)) {


        fun onBindView(data: ClubRequestList?) {
            if (data != null) {
                // Every item opens the same destination; the click does not use the bound data.
                itemView.findViewById<RelativeLayout>(R.id.rl_item).setOnClickListener {
                    parent!!.context.toClubMsgCenter()
                }
                var rlItem = itemView.findViewById(R.id.rl_item) as RelativeLayout
                val params = rlItem.layoutParams as RecyclerView.LayoutParams
                // For example, position 0 gets marginStart 0, and position 3 gets -4 dp converted
                // to pixels.
                if (adapterPosition == 0) {
                    params.marginStart = 0
                } else {
                    params.marginStart = (-4).dp2px()
                }

                setStaticImgUri(
                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_head),
                        data.icon)
                itemView.findViewById<SimpleDraweeView>(R.id.sdv_head).background = parent!!.context!!.resources.getDrawable(com.dorrorel.holder.R.drawable.bg_feed_portrait_white)
            }
        }

    }

    fun setData(list: List<ClubRequestList>?) {
        if (list != null) {
            // A null list is ignored, so the old rows stay on screen. The cast fails unless the
            // caller passes a real ArrayList, and the adapter then holds that same instance.
            mData = list as ArrayList<ClubRequestList>
            notifyDataSetChanged()
        }
    }
}
