package com.dorrorel.activity.ui.depthtest.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.depthtest.model.CarSeries

class AskQuestionSeriesAdapter(
    list: MutableList<CarSeries>? = null
) : BaseQuickAdapter<CarSeries, BaseViewHolder>(
    R.layout.layout_item_ask_question_series, list
) {
    override fun convert(helper: BaseViewHolder?, item: CarSeries?) {
        // A null item leaves the row's text unchanged. The view id comes from the com.dorrorel.data R
        // class.
        item?.run { helper!!.setText(com.dorrorel.data.R.id.tv_name, psname) }
    }
}
