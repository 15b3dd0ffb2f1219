/*
 * Lists friends first, then an optional divider marker string, then contacts to invite, all in one
 * flat list. View type is derived only from an item's position relative to the friend count.
 * refreshData rebuilds both lists. Follow updates change Contacts entries in place.
 */
package com.dorrorel.activity.ui.user.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.user.MyContactsInterface
import com.dorrorel.activity.ui.user.viewholder.MyContactsDividerHolder
import com.dorrorel.activity.ui.user.viewholder.MyContactsFriendHolder
import com.dorrorel.activity.ui.user.viewholder.MyContactsInviteItemHolder
import com.dorrorel.data.entity.Contacts
import com.dorrorel.data.entity.ContactsEntity

class MyContactsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same items as the start of mData; its size is the boundary that getItemViewType
     * uses.
     */
    private val mFriends = ArrayList<Contacts>()
    private val mData = ArrayList<Any>()
    private var mContactsListener: MyContactsInterface? = null

    //标记
    private val TYPE_MY_FRIEND = -1
    private val TYPE_DIVIDER = -2
    private val TYPE_CONTACTS = -3
    private val TEXT_DIVIDER = "text_divider"

    /**
     * A null context skips the refresh entirely and keeps the old rows. The divider is added only
     * when there are contacts. For example, 3 friends and 2 contacts give 6 items: friends at 0-2,
     * the divider at 3 and contacts at 4-5. With 0 contacts there are 3 items and no divider.
     */
    fun refreshData(context: Context?, myFriend: ArrayList<Contacts>, contacts: ArrayList<ContactsEntity>) {
        context?.let {
            mFriends.clear()
            mData.clear()
            mFriends.addAll(myFriend)
            mData.addAll(myFriend)
            if (contacts.size > 0) {
                mData.add(TEXT_DIVIDER)
            }
            mData.addAll(contacts)
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): Any {
        return mData[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MY_FRIEND -> {
                MyContactsFriendHolder(parent.context, parent, mContactsListener)
            }
            TYPE_CONTACTS -> {
                MyContactsInviteItemHolder(parent.context, parent, mContactsListener)
            }
            TYPE_DIVIDER -> {
                MyContactsDividerHolder(parent.context, parent)
            }
            else -> {
                MyContactsFriendHolder(parent.context, parent, mContactsListener)
            }
        }
    }

    /**
     * Divider rows fall through with no binding, since their holder needs no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //数据
        when (getItemViewType(position)) {
            TYPE_MY_FRIEND -> {
                val friendHolder = holder as? MyContactsFriendHolder
                friendHolder?.bindData(holder.itemView.context, position, getItem(position) as? Contacts, mFriends)
            }
            TYPE_CONTACTS -> {
                val inviteHolder = holder as? MyContactsInviteItemHolder
                inviteHolder?.bindData(holder.itemView.context, getItem(position) as? ContactsEntity)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The type comes from the index, not from the item's class. Position equal to the friend count
     * is the divider because refreshData inserts it exactly there.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < mFriends.size){
            TYPE_MY_FRIEND
        }else if (position == mFriends.size){
            TYPE_DIVIDER
        }else {
            TYPE_CONTACTS
        }
    }

    /**
     * The uid check stops a stale position from changing the wrong entry. A negative followStatus
     * keeps the old status but still clears the pending flag and redraws the row.
     */
    fun updateFollowStatus(uid: Long, followStatus: Int, position: Int) {
        val entity = getItem(position)
        if (entity is Contacts && entity.uid == uid) {
            entity.isFollowRequest = false
            if (followStatus >= 0) {
                entity.followStatus = followStatus
            }
            notifyItemChanged(position)
        }
    }

    /**
     * The pending flag is set without notifyItemChanged, so the row shows it only at the next
     * rebind.
     */
    fun updateFollowRequest(uid: Long, position: Int) {
        val entity = getItem(position)
        if (entity is Contacts && entity.uid == uid) {
            entity.isFollowRequest = true
        }
    }

    fun setListener(listener: MyContactsInterface){
        mContactsListener = listener
    }
}
