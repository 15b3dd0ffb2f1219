/*
 * Builds the section that shows a horizontal row of city cards. onBindView changes the given list
 * in place: it drops entries of type -1, merges in recently browsed entries while removing cities
 * that appear in both, keeps at most six, and hands them to a new ArticleTravelJXPlayAdapter on a
 * horizontal layout manager. The "more" text view sends its click to the same listener.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.destination.getTravelPrintData
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import kotlin.math.max
import kotlin.math.min

class ArticleTravelJXPlayHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_article_travel_jx_play, parent, false)) {

    private val mJxPlayMoreTv by bindView<TextView>(R.id.tv_travel_jx_play_more)
    private val mJxPlayRv by bindView<LoadMoreRecyclerView>(R.id.rv_jx_play)


    fun onBindView(data: MutableList<JXPlayData>?, listener: ArticleTravelJXPlayAdapter.OnJXPlayClickListener?) {
        val removeList = ArrayList<Int>()
        data?.let {
            // Indexes are collected from the end, so removing them in that order never shifts one
            // still waiting: for matches at 1 and 3, 3 goes first, then 1.
            for (index in data.size - 1 downTo 0) { //移除type得-1的数据
                if (data[index].cityType == -1) {
                    removeList.add(index)
                }
            }
            removeList.forEach {
                data.removeAt(it)
            }
            //获取最近浏览数据
            val recentList = ArrayList<JXPlayData>()
            getTravelPrintData(2)?.forEach { printItem ->
                recentList.add(JXPlayData(printItem.tcId
                        ?: 475, "最近浏览", printItem.tcName ?: "北京市", printItem.tcImg
                        ?: "", -1, printItem.tcType ?: 2))
            }
            // The merge runs only when both lists have entries; otherwise the filtered list is
            // shown as is.
            if (data.isNotEmpty() && recentList.size > 0) {
                //去重
                removeDuplicateData(data, recentList)
            }
            //只取6个
            val adapter = ArticleTravelJXPlayAdapter(data.subList(0, if (data.size <= 6) data.size else 6), listener)
            mJxPlayRv.layoutManager = LinearLayoutManager(parent.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            mJxPlayRv.adapter = adapter
            mJxPlayRv.setLoadMoreEnable(false)
        }
        mJxPlayMoreTv.setOnClickListener {
            listener?.onJXPlayMoreClick()
        }
    }

    /**
     * 列表数据并入最近浏览去重
     */
    private fun removeDuplicateData(data: MutableList<JXPlayData>, recentList: ArrayList<JXPlayData>): MutableList<JXPlayData> {
        // A leading type-1 entry stays in front: the last recent entry with its city id is dropped
        // from recentList, so the loop below does not remove data[0].
        if (data[0].cityType == 1) {
            var removeLastIndex = -1
            recentList.forEachIndexed { index, item ->
                if (data[0].cityId == item.cityId) {
                    removeLastIndex = index
                }
            }
            if (removeLastIndex != -1) {
                recentList.removeAt(removeLastIndex)
            }
        }
        //移除重复
        val removeList = ArrayList<Int>()
        recentList.forEach { recent ->
            data.forEachIndexed { index, item ->
                if (recent.cityId == item.cityId) {
                    removeList.add(index)
                }
            }
        }
        // The larger index goes first so the smaller stays valid: matches at 2 and 5 remove 5,
        // then 2.
        if (removeList.size == 1) {
            data.removeAt(removeList[0])
        } else if (removeList.size == 2) {
            val index1 = removeList[0]
            val index2 = removeList[1]
            data.removeAt(max(index1, index2))
            data.removeAt(min(index1, index2))
        }
        // Recent entries go right after a leading type-1 entry, else at the front: [A (type 1), B]
        // with recent [R] becomes [A, R, B].
        data.addAll(if (data.isNotEmpty() && data[0].cityType == 1) 1 else 0, recentList)
        return data
    }
}
