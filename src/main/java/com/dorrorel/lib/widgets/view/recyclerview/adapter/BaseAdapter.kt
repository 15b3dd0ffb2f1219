/*
 * Multi-item adapter base that sends each item click through the click() extension. The click
 * reaches the library handler only when that call returns a non-null view.
 */
package com.dorrorel.lib.widgets.view.recyclerview.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrorel.basic.utils.click

abstract class BaseAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) : BaseMultiItemQuickAdapter<T, K>(data) {
    override fun setOnItemClick(v: View?, position: Int) {
        v.click()?.let {
            super.setOnItemClick(it, position)
        }
    }
}
