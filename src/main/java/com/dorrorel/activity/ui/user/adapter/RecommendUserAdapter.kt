/*
 * Shows two fixed marker rows, a contacts entry row and a title row, followed by recommended
 * users. View type is chosen from the item's class and marker value. Follow updates, removal and
 * the unfollowed-uid list act only on PushUserEntity items and skip the markers.
 */
package com.dorrorel.activity.ui.user.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.user.inter.AddFriendListener
import com.dorrorel.activity.ui.user.viewholder.OpenContactsHolder
import com.dorrorel.activity.ui.user.viewholder.RecommendContentHolder
import com.dorrorel.activity.ui.user.viewholder.RecommendTitleHolder
import com.dorrorel.data.entity.PushUserEntity

class RecommendUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mListener: AddFriendListener? = null

    //标记
    private val TYPE_TITLE = -1
    private val TYPE_CONTENT = -2
    private val TYPE_CONTACTS = -3
    private val PUSH_TAG = "push_tag"
    private val TAG_MY_CONTACTS = "contacts"

    //数据
    private var mList: MutableList<Any> = ArrayList()

    /**
     * The order is fixed: the contacts row at 0, the title at 1 and users from 2.
     */
    fun refreshData(data: List<PushUserEntity>?) {
        mList.clear()
        mList.add(TAG_MY_CONTACTS)
        mList.add(PUSH_TAG)
        mList.addAll(data!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                RecommendTitleHolder(parent.context, parent)
            }
            TYPE_CONTENT -> {
                RecommendContentHolder(parent.context, parent)
            }
            TYPE_CONTACTS -> {
                OpenContactsHolder(parent.context, parent, mListener)
            }
            else -> {
                RecommendTitleHolder(parent.context, parent)
            }
        }
    }

    /**
     * Binding is chosen by holder class. The content cast holds because only non-string items get
     * TYPE_CONTENT.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendContentHolder) {
            holder.bindData(holder.itemView.context, mList[position] as PushUserEntity)
        } else if (holder is RecommendTitleHolder) {
            holder.bindData()
        } else if (holder is OpenContactsHolder){
            holder.onBindData()
        }
    }

    /**
     * Any string other than the two markers falls back to the title type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList[position] is String) {
            if (mList[position] == PUSH_TAG) TYPE_TITLE
            else if (mList[position] == TAG_MY_CONTACTS) TYPE_CONTACTS
            else TYPE_TITLE
        } else {
            TYPE_CONTENT
        }
    }

    /**
     * There is no early exit, so every entry with a matching uid is updated and redrawn at its own
     * index.
     */
    fun updateFollow(followUid: Int, followStatus: Int) {
        for ((index,it) in mList.withIndex()) {
            if (it is PushUserEntity) {
                if (it.uid == followUid) {
                    it.setFollow(followStatus)
                    notifyItemChanged(index)
                }
            }
        }

    }

    /**
     * Follow values 0 and 2 count as unfollowed. The result keeps a trailing comma; for example,
     * uids 5 and 9 give "5,9,". It is an empty string when none match.
     */
    fun getAllUnFollowUser(): String {
        val builder = StringBuilder()
        for (it in mList) {
            if (it is PushUserEntity) {
                if (it.follow == 0 || it.follow == 2) {
                    builder.append(it.uid.toString()).append(",")
                }
            }
        }
        return builder.toString()
    }

    /**
     * The iterator allows removal during the loop and drops every match. The full refresh runs
     * even when nothing was removed.
     */
    fun removeUser(id: Int) {
        val iterator = mList.iterator()
        while (iterator.hasNext()){
            val next = iterator.next()
            if (next is PushUserEntity && next.uid == id){
                iterator.remove()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 數據是否為空  包含前兩項
     */
    fun userIsEmpty(): Boolean {
        return mList.size <= 2
    }

}
