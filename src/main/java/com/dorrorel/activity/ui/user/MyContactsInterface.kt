/*
 * Callbacks a contacts list can raise: open a contact's home page, follow a contact, or invite by
 * name and phone.
 */
package com.dorrorel.activity.ui.user

import android.widget.RelativeLayout

import com.dorrorel.data.entity.Contacts

interface MyContactsInterface {
    fun onHomePageClick(contacts: Contacts)

    fun onFollowClick(progress: RelativeLayout, content: RelativeLayout, contacts: Contacts, position: Int)

    fun onInviteClick(name: String, phone: String)
}
