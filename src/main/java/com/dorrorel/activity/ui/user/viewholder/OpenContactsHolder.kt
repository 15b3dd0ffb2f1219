/*
 * Binds a single row that opens contacts. onBindData forwards taps on its layout to
 * AddFriendListener.onContactsClick and takes no data.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.inter.AddFriendListener
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView

import io.reactivex.functions.Consumer

class OpenContactsHolder(context: Context, parent: ViewGroup, listener: AddFriendListener?) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_open_contacts, parent, false)) {
    private var mListener = listener
    private val mRlContacts: RelativeLayout by bindView(R.id.rl_contacts)

    fun onBindData() {
        // With no listener, no click handler is attached, and the row ignores taps.
        mListener?.let {
            AppUtil.clicks(mRlContacts, Consumer {
                mListener?.onContactsClick()
            })
        }
    }
}
