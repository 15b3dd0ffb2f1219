/*
 * Binds ContactData rows for one of three list modes, chosen by the constructor's position value.
 * Mode 0 reads the f-prefixed fields (fuid, favatar, fusername); modes 1 and 2 read uid, avatar
 * and nickname and differ only in the description line. convert picks the uid to compare with the
 * logged-in user, loads the round avatar with Glide, fills the name and description, then
 * updateAboutState styles the follow button from item.flag. Taps on tv_about are registered as
 * child clicks, so the host handles them through BaseQuickAdapter's child click listener.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.ContactData

class ContactAdapter(val position: Int) : BaseQuickAdapter<ContactData, BaseViewHolder>(R.layout.new_community_item_contact) {


    override fun convert(helper: BaseViewHolder, item: ContactData) {
        // Any position outside 0–2 yields uid 0, so the button is hidden only if the logged-in uid
        // is also 0.
        val uid = when (position) {
            0 -> {
                item.fuid
            }
            1 -> {
                item.uid
            }
            2 -> {
                item.uid
            }
            else -> {
                0L
            }
        }
        // The follow button is hidden on the current user's own row. For example, in mode 1 a row
        // whose item.uid equals LoginUtil's uidLong hides it.
        helper.setVisible(R.id.tv_about, LoginUtil.getInstance().uidLong != uid)
                .addOnClickListener(R.id.tv_about)
        //加载头像
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        // Only mode 0 shows the other party's picture from favatar. Every other position,
        // including unknown ones, uses avatar.
        if (position == 0) {
            Glide.with(mContext)
                    .load(item.favatar)
                    .placeholder(R.drawable.ic_chat_default_avatar_small)
                    .circleCrop()
                    .into(ivAvatar)
        } else {
            Glide.with(mContext)
                    .load(item.avatar)
                    .placeholder(R.drawable.ic_chat_default_avatar_small)
                    .circleCrop()
                    .into(ivAvatar)
        }
        // For a position outside 0–2 no branch runs, so the name, description and button text stay
        // as the view already had them.
        when (position) {
            0 -> {
                helper.setText(R.id.tv_name, item.fusername)
                        .setVisible(R.id.tv_desc, false)
                updateAboutState(helper, item.flag)
            }
            1 -> {
                helper.setText(R.id.tv_name, item.nickname)
                        .setVisible(R.id.tv_desc, true)
                        .setText(R.id.tv_desc, "内容：${item.threads}  粉丝：${item.fans}")
                updateAboutState(helper, item.flag)
            }
            2 -> {
                helper.setText(R.id.tv_name, item.nickname)
                        .setVisible(R.id.tv_desc, true)
                        .setText(R.id.tv_desc, item.relation)
                updateAboutState(helper, item.flag)
            }
        }
    }

    /**
     * Maps flag 1 to “已关注” (followed), 2 to “回关” (follow back), 3 to “互相关注” (mutual) and any other
     * value, including 0, to “关注” (follow). States 1 and 3 use the border drawable with #2EBF96
     * text; 2 and the default use the bg drawable with white text. Each branch sets text, color
     * and background together, so a recycled view keeps none of its old styling.
     */
    private fun updateAboutState(helper: BaseViewHolder, state: Int) {
        val aboutView = helper.getView<TextView>(R.id.tv_about)
        when (state) {
            1 -> { //加载已关注
                aboutView.text = "已关注"
                aboutView.setTextColor(Color.parseColor("#2EBF96"))
                aboutView.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
            }
            2 -> { //加载回关
                aboutView.text = "回关"
                aboutView.setTextColor(Color.parseColor("#ffffff"))
                aboutView.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
            }
            3 -> { //加载互相关注
                aboutView.text = "互相关注"
                aboutView.setTextColor(Color.parseColor("#2EBF96"))
                aboutView.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
            }
            else -> { //加载关注
                aboutView.text = "关注"
                aboutView.setTextColor(Color.parseColor("#ffffff"))
                aboutView.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
            }
        }
    }
}
