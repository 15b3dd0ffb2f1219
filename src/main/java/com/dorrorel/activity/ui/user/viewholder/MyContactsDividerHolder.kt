package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * The divider row between the friends already on the app and the contacts to invite.
 */
class MyContactsDividerHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_my_contacts_divider, parent, false))
