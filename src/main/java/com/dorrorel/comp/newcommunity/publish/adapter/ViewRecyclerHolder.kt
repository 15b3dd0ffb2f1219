/*
 * Holder that returns its item view as the convert view, overriding BaseViewHolder.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

class ViewRecyclerHolder(view: View) : BaseViewHolder(view) {
    override fun getConvertView(): View = itemView
}
