/*
 * Base class for BaseQuickAdapter subclasses that keeps the list passed to the constructor in
 * tList and hands it to setNewData. The three constructors differ only in argument order, and the
 * one taking a Context does not use it. After tList is changed or replaced,
 * adaperNotifyDataSetChanged pushes it back into the adapter and redraws every row.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * RecyclerView公共适配器
 */
abstract class CommonRecyclerAdapter<T> : BaseQuickAdapter<T, ViewRecyclerHolder> {

    //数据集合
    var tList: List<T>? = null

    constructor(context: Context?, datas: List<T>, itemLayoutId: Int) : super(itemLayoutId) {
        this.init(datas)
    }

    constructor(itemLayoutId: Int, datas: List<T>) : super(itemLayoutId) {
        this.init(datas)
    }

    constructor(datas: List<T>, itemLayoutId: Int) : super(itemLayoutId) {
        this.init(datas)
    }

    /**
     * 初始化方法
     *
     * @param datas
     */
    private fun init(datas: List<T>) {
        this.tList = datas
        setNewData(datas)
    }

    /**
     * 刷新adapter
     */
    fun adaperNotifyDataSetChanged() {
        // tList may have been reassigned since init, so it is given to setNewData again before the
        // redraw.
        setNewData(tList)
        super.notifyDataSetChanged()
    }

}
