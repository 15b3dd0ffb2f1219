/*
 * Lists friends with an avatar and a username for the user to pick on the publish screen.
 * ItemHolder inflates and fills each row, and reports taps on a row to the given
 * OnFriendsListClickListener along with that row's FriendBean. addMore appends a further page to
 * the loaded data.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.FriendBean
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class NewPublishFriendsAdapter(data: List<FriendBean>?, val listener: OnFriendsListClickListener) : LoadMoreAdapter<FriendBean, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder?, item: FriendBean?) {
        // Only rows built by onCreateDefViewHolder get data and a click handler.
        if (helper is ItemHolder) {
            helper.setData(item, listener)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return ItemHolder(parent)
    }

    /**
     * Appends the page to the data the adapter holds; a null page leaves it unchanged, but the
     * list is still redrawn.
     */
    fun addMore(friendsList: List<FriendBean>?) {
        friendsList?.apply {
            mData.addAll(this)
        }
        notifyDataSetChanged()
    }

    /**
     * Inflates with the application context when no parent is given.
     */
    class ItemHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context ?: sGetApplicationContext()).inflate(R.layout.layout_item_select_friends, parent, false)) {
        fun setData(data: FriendBean?, listener: OnFriendsListClickListener?) {
            // A null item leaves the row's previous text, avatar and click handler in place.
            data ?: return
            itemView.findViewById<TextView>(R.id.name).text = data.username
            itemView.findViewById<SimpleDraweeView>(R.id.avatar).setImageURI(data.favata)

            // The handler is set again on each bind, so it always reports the FriendBean currently
            // shown in the row.
            itemView.setOnClickListener {
                listener?.onItemClick(it, data)
            }
        }
    }

    interface OnFriendsListClickListener {
        fun onItemClick(view: View, data: FriendBean)
    }

}
