/*
 * Binds content-statistics rows of the bean type List, which shadows Kotlin's List in this file,
 * into item_content_analysis. Each row shows the first picture, title, date, and view, favourite
 * and like counts. The arrow icon passes the row's item to the callback set through
 * toSingleContentAnalysis. Each click reads the field at that moment, so the callback can be set
 * or cleared at any time.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.List

class ContentAnalysisAdapter : BaseQuickAdapter<List, BaseViewHolder>(R.layout.item_content_analysis) {
    private var listener: ((List) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: List) {
        Glide.with(mContext)
            .load(item.pics?.list?.getOrNull(0)?.url ?: "")
            .into(helper.getView(R.id.img_pic) as ImageView)
        helper.getView<TextView>(R.id.text_title).text = item.title
        helper.getView<TextView>(R.id.text_time).text = item.dateline
        // Null counts show as 0. For example, a null view_num gives “观看:0”.
        helper.getView<TextView>(R.id.text_watch).text = "观看:" + (item.view_num ?: 0)
        helper.getView<TextView>(R.id.text_save).text = "收藏:" + (item.coll_num ?: 0)
        helper.getView<TextView>(R.id.text_ups).text = "点赞:" + (item.praise_num ?: 0)
        helper.getView<ImageView>(R.id.img_arrow).setOnClickListener { listener?.invoke(item) }
    }

    fun toSingleContentAnalysis(listener: ((List) -> Unit)?) {
        this.listener = listener
    }
}
