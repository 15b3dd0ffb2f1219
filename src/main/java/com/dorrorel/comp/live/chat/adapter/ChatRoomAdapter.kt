/*
 * Holds chat messages in an in-memory list and feeds them to the recycler widget. Count and items
 * come straight from the list, each row gets a ChatRoomMsgHolder that inflates its own layout from
 * the parent's context, and addMsg appends a message and then refreshes.
 */
package com.dorrorel.comp.live.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorrorel.comp.live.chat.holder.ChatRoomMsgHolder
import com.dorrorel.data.entity.ChatMsg
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

/**
 * 直播间adapter
 */
 class ChatRoomAdapter:SmartRecyclerAdapter<ChatMsg,ChatRoomMsgHolder>(){

    private var mLists:ArrayList<ChatMsg> = arrayListOf()


    override fun getItem(position: Int): ChatMsg {
        return mLists[position]
    }

    override fun getCount(): Int {
        return  mLists.size
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): ChatRoomMsgHolder {
       return ChatRoomMsgHolder(parent?.context,parent)
    }

    override fun onBindViewHolder(context: Context?, holder: ChatRoomMsgHolder?, position: Int) {
        holder?.onBind(mLists[position])
    }

    fun addMsg(msg:ChatMsg){
        mLists.add(msg)
        // Refreshes every visible row, not only the appended one.
        notifyDataSetChanged()
    }

}
