package com.dorrorel.comp.live.chat.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.live.R
import com.dorrorel.data.entity.ChatMsg
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class ChatRoomMsgHolder(context:Context?,parent:ViewGroup?):RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_room,parent,false)){

    fun onBind(chatMsg: ChatMsg?){
        itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(chatMsg?.msg?.avatar)
        // Content is HTML-escaped and spaces become &#160;, so user text cannot add markup and
        // runs of spaces are not collapsed when shown as HTML.
        itemView.findViewById<LinksClickableTextView>(R.id.tv_chat).setText(assembleName(chatMsg?.msg?.userName)+chatMsg?.msg?.content?.let { TextUtils.htmlEncode(it) }?.replace(" ","&#160;")){ _, _, _ ->

        }
    }

    fun assembleName(name:String?):String{
        // The name is escaped before it goes inside the link, so a user name cannot close the
        // anchor or add tags.
        return "<a href=\"appsample://personal.sample.example\">"+name?.let { TextUtils.htmlEncode(it) }+": "+"</a>"
    }

}
