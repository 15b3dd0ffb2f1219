/*
 * Binds one PostEntity into a list row: avatar, author, time, forum label, title, reply count,
 * image and VIP markers, and a type badge. Title and author use the secondary text color when
 * FootprintManager.contains(2, post id) is true, and the primary color otherwise. Clicks on the
 * avatar area and the author name go to the listener field, which is read at click time, so it may
 * be assigned after binding.
 */
package com.dorrorel.activity.ui.xbb.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostHolder
import com.dorrorel.activity.ui.xbb.inter.CommunityPostListener
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.utils.setTvCount

/**
 * @description 社区热门帖子holder
 */
class CommunityHotPostHolder(context: Context, parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_community_hot_post_list, parent, false)) {

    /**
     * Views are looked up by id on each bind, and every state is set in both branches so a
     * recycled row never keeps what it showed before.
     */
    fun onBindData(context: Context, data: PostEntity) {
        itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(data.headPortrait)
        itemView.findViewById<TextView>(R.id.tv_name).text = data.userName
        itemView.findViewById<TextView>(R.id.tv_time).text = data.time
        itemView.findViewById<ImageView>(R.id.iv_image).visibility = if (data.hasImage()) View.VISIBLE else View.GONE
        setTvCount(itemView.findViewById(R.id.tv_count), data)
        itemView.findViewById<TextView>(R.id.tv_label).text = data.forumName
        itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        itemView.findViewById<ImageView>(R.id.iv_vip).visibility = if (data.isVip) View.VISIBLE else View.GONE
        val showed = FootprintManager.contains(2, data.id)
        if (showed) {
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
        } else if (!showed) {
            itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        }
        itemView.findViewById<RelativeLayout>(R.id.fl_image).setOnClickListener {
            // The listener fires only when click() on the view returns non-null.
            if (it.click() != null) {
                listener?.onUserClickListener(data)
            }
        }
        itemView.findViewById<TextView>(R.id.tv_name).setOnClickListener {
            if (it.click() != null) {
                listener?.onUserClickListener(data)
            }
        }
        val subType = data.subType
        // Only subtypes 2 to 5 get a badge whose color, text and background come from
        // NewPostHolder; any other subtype, such as 1 or 6, hides it so a recycled badge does not
        // linger.
        if (subType == 3 || subType == 2 || subType == 4 || subType == 5) {
            itemView.findViewById<TextView>(R.id.tv_type).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_type).setTextColor(NewPostHolder.getPostTypeTextColor(context, subType))
            itemView.findViewById<TextView>(R.id.tv_type).text = NewPostHolder.getPostTypeStr(context, subType)
            itemView.findViewById<TextView>(R.id.tv_type).setBackgroundResource(NewPostHolder.getPostTypeBg(context, subType))
        } else {
            itemView.findViewById<TextView>(R.id.tv_type).visibility = View.GONE
        }
    }

    /**
     * Read by both click handlers when a click occurs; while it is null, clicks do nothing.
     */
    var listener: CommunityPostListener<Any>? = null
}
