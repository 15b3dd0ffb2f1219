/*
 * Inflates the tag row layout without attaching it to the parent, then fills the row's name text
 * and image from a UserInteretInfo.
 */
package com.dorrorel.activity.ui.articles.userinterest.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInteretInfo

class UserInterestNextHolder(var context: Context?, parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_interest_next_holder, parent, false)) {

    fun onBind(item: UserInteretInfo?) {
        var tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        // When the item is null nothing is set, and the views keep what they showed before.
        item?.let {
            tv_name.text = it.tagName
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(it.tagImage)
        }
    }
}
