/*
 * Row holder for the brand section. It inflates a layout containing a LoadMoreRecyclerView and, on
 * each bind, fills it with a new horizontal ArticleCampingBrandAdapter over the given brands.
 */
package com.dorrorel.activity.ui.camping.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

class ArticleCampingBrandHolder(var parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.layout_article_camping_brand, parent, false)
) {

    private val mRvBrand: LoadMoreRecyclerView by bindView(this, R.id.rv_brand)

    /**
     * Each bind builds a new adapter and layout manager. Null data leaves the previous adapter in
     * place. Load-more is turned off.
     */
    fun onBindView(data: List<BrandData>?, listener: ArticleCampingBrandAdapter.OnBrandClickListener?) {
        data?.also {
            val adapter = ArticleCampingBrandAdapter(it, listener)
            val manager = LinearLayoutManager(parent.context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            mRvBrand.layoutManager = manager
            mRvBrand.adapter = adapter
            mRvBrand.setLoadMoreEnable(false)
        }
    }
}
