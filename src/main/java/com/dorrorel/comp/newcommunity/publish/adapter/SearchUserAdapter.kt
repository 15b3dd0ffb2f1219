/*
 * Binds user search results into rows with a circular avatar, a name, a line of post and follower
 * counts, and a follow button whose text, color and background show whether the user is followed.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.configuration.sGetApplication

class SearchUserAdapter : BaseQuickAdapter<SearchResult, BaseViewHolder>(R.layout.new_community_item_contact) {

    override fun convert(helper: BaseViewHolder, item: SearchResult) {

        // Loads through the application context, so the request is not tied to a screen's
        // lifecycle.
        Glide.with(sGetApplication())
            .load(item?.userpicUrl)
            .placeholder(R.drawable.ic_chat_default_avatar_big)
            .circleCrop()
            .into(helper.getView<ImageView>(R.id.iv_avatar))

        helper.setText(R.id.tv_name, item!!.filteredUsername)
        helper.setText(R.id.tv_desc, "发布:${item!!.content}  粉丝:${item!!.bcount}")

        val tv_about = helper.getView<TextView>(R.id.tv_about)
        // Only an isfollow of 1 shows the followed style.
        if(item?.isfollow == 1){
            tv_about.text = "已关注"
            tv_about.setTextColor(Color.parseColor("#2ebf96"))
            tv_about.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
        }else{
            tv_about.text = "关注"
            tv_about.setTextColor(Color.parseColor("#FFFFFF"))
            tv_about.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
        }

        // Taps on the follow button are not handled here; they reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.tv_about)
    }


}
