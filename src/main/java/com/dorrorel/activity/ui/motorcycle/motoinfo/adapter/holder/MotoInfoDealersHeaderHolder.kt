/*
 * A view holder that only inflates the dealers heading layout; it has no bind step, so the
 * adapter's convert skips it.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R

class MotoInfoDealersHeaderHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_moto_info_dealers_header, parent, false))
