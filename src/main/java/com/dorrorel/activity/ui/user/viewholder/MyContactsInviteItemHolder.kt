/*
 * Fills an invite row with a contact entry's name and either its avatar or a placeholder portrait.
 * A tap on the invite area passes the entry's name and phone to the listener. The imported R
 * belongs to another module, so this module's resources are fully qualified.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.user.MyContactsInterface
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.geo.R
import com.dorrorel.data.entity.ContactsEntity

import io.reactivex.functions.Consumer

class MyContactsInviteItemHolder(context: Context, parent: ViewGroup, listener: MyContactsInterface?) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_my_contacts_inviteitem_holder, parent, false)) {

    private var mListener = listener
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv_user)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mRlInvite: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_invite)

    fun bindData(context: Context, entity: ContactsEntity?) {
        // A null entity leaves the row unchanged.
        entity?.let {
            mTvName.text = it.name
            // The placeholder is set explicitly so that a recycled row does not show the previous
            // entry's avatar.
            if (it.icon != null) {
                mSdv.setImageURI(it.icon)
            } else {
                mSdv.setActualImageResource(com.dorrorel.activity.R.drawable.ic_place_holder_portrait)
            }
            // The handler is attached even without a listener. The null check happens at click
            // time.
            AppUtil.clicks(mRlInvite, Consumer {
                mListener?.onInviteClick(entity.name,entity.phone)
            })
        }
    }
}
