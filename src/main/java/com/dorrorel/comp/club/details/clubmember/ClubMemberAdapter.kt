/*
 * Shows a club's members, one item_club_member row per MemberItem, on top of LoadMoreAdapter.
 * convert looks up each row's views by id and fills in the avatar, badge, gender icon, name, join
 * time, position label and score. setIdentityType stores a value that, together with each member's
 * positionId, decides whether the more button shows. Taps on that button and on the avatar go to
 * the listener. refreshData replaces all rows and removeItem drops one, and each redraws the whole
 * list.
 */
package com.dorrorel.comp.club.details.clubmember

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubmember.entity.MemberItem
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ClubMemberAdapter(val listener: ClubMemberAdapter.ClubMemberItemClickListener) : LoadMoreAdapter<MemberItem, BaseViewHolder>(null) {

    private var identityType = 0

    fun refreshData(data: List<MemberItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MemberItem) {
        // The image URI is set only for a non-empty icon, while the portrait background and badge
        // below are applied from mediaLevel and isVip on every bind.
        if (!TextUtils.isEmpty(item.icon)) {
            holder.itemView.findViewById<SimpleDraweeView>(R.id.sdv_user).setImageURI(item.icon)
        }

        holder.itemView.findViewById<SimpleDraweeView>(R.id.sdv_user).also {
            setPortraitBg(it, holder.itemView.context, item.mediaLevel, item.isVip)
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_vip).also {
            setAuthenticationIcon(it, holder.itemView.context, item.mediaLevel, item.isVip, false)
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_gender).apply {
            // Made visible first so that a recycled view hidden for an earlier row shows again;
            // gender 1 and 2 pick the male and female icons, and any other value, such as 0, hides
            // it.
            this.visibility = View.VISIBLE
            when (item.gender) {
                1 -> {//男
                    this.setImageResource(R.drawable.ic_gender_male_blue)
                }
                2 -> {//女
                    this.setImageResource(R.drawable.ic_gender_female_pink)
                }
                else -> this.visibility = View.GONE
            }
        }

        // The more button appears only when identityType is 1 and the member's positionId is 0;
        // for example, identityType 1 with a positionId 2 member keeps it hidden.
        if (identityType == 1 && item.positionId == 0) {
            holder.itemView.findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_more).setOnClick {
            listener.onMoreClick(item)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_join_time).text = item.addTime
        // Any non-zero positionId shows the label, and positionId 1 and 2 get the chairman and
        // vice chairman strings.
        holder.itemView.findViewById<TextView>(R.id.tv_label).visibility = if (item.positionId != 0) View.VISIBLE else View.GONE
        if (item.positionId == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_label).text = holder.itemView.resources.getString(R.string.text_member_chairman)
        } else if (item.positionId == 2) {
            holder.itemView.findViewById<TextView>(R.id.tv_label).text = holder.itemView.resources.getString(R.string.text_member_vice_chairman)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_integral).visibility = if (TextUtils.isEmpty(item.score)) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_integral).text = item.score
        holder.itemView.findViewById<SimpleDraweeView>(R.id.sdv_user).setOnClickListener {
            listener.onHeaderImgClick(item.uid, item.name)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_club_member, parent, false)
        return Holder(view)
    }

    /**
     * No redraw is triggered here, so the new value affects only rows bound afterwards.
     */
    fun setIdentityType(identityType: Int) {
        this.identityType = identityType
    }

    inner class Holder(itemView: View) : BaseViewHolder(itemView)

    /**
     * MutableList.remove drops the first element equal to it and does nothing if none is present.
     */
    fun removeItem(it: MemberItem) {
        mData.remove(it)
        notifyDataSetChanged()
    }

    interface ClubMemberItemClickListener {
        fun onMoreClick(item: MemberItem)
        fun onHeaderImgClick(uid: Int, name: String)
    }

}
