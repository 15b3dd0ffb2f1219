/*
 * View holder that replaces child click and long-click registration so the callbacks reach the
 * owning adapter's listeners with a header-adjusted position. Each add method records the view id,
 * makes the view clickable if it is not already, and installs its own listener. That listener
 * reads the adapter's listener when the event fires, so listeners set after binding still work.
 */
package com.dorrorel.lib.widgets.view.recyclerview.adapter

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.click

open class BaseHolder(val adapter: BaseQuickAdapter<*, *>, itemView: View) : BaseViewHolder(itemView) {

    override fun addOnClickListener(@IdRes viewId: Int): BaseHolder {
        childClickViewIds.add(viewId)
        getView<View>(viewId)?.let {
            if (!it.isClickable) {
                it.isClickable = true
            }
            // Short clicks also pass through click() and are dropped when it returns null.
            it.setOnClickListener { v ->
                if (adapter.onItemChildClickListener != null) {
                    v.click()?.let {
                        adapter.onItemChildClickListener!!.onItemChildClick(adapter, it, clickPosition)
                    }
                }
            }
        }
        return this
    }

    override fun addOnLongClickListener(@IdRes viewId: Int): BaseHolder {
        itemChildLongClickViewIds.add(viewId)
        getView<View>(viewId)?.let {
            if (!it.isLongClickable) {
                it.isLongClickable = true
            }
            it.setOnLongClickListener { v ->
                var result = false
                if (adapter.onItemChildLongClickListener != null) {
                    // With no listener set, the long click returns false, so the view's normal
                    // long-press handling continues.
                    result = adapter.onItemChildLongClickListener!!.onItemChildLongClick(adapter, v, clickPosition)
                }
                result
            }
        }
        return this
    }

    /**
     * Position in the data list. With one header, layout position 3 gives 2; any position inside
     * the header range maps to 0.
     */
    private val clickPosition: Int
        get() = if (layoutPosition >= adapter.headerLayoutCount) layoutPosition - adapter.headerLayoutCount else 0
}
