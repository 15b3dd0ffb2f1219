/*
 * Binds a hot-news card. The HotNews type and link set the header label and its "more" action. The
 * first three list entries fill three fixed title rows, each with an optional colored rank tag.
 * Any further entries are inflated as extra sub rows into ll_other. Row clicks go back through the
 * HotNewsItemListener passed to onBindView, and the fixed rows send a tracking event first.
 */
package com.dorrorel.activity.ui.bbs.square.home

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.HotNews
import com.dorrorel.data.entity.News

class HotNewsHolder internal constructor(
    parent: ViewGroup
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_hot_news, parent, false)) {
    val view_tag: LinearLayout = itemView.findViewById(R.id.view_tag)
    val view_tag2: LinearLayout = itemView.findViewById(R.id.view_tag2)
    val view_tag3: LinearLayout = itemView.findViewById(R.id.view_tag3)
    val tvTag: TextView = itemView.findViewById(com.dorrorel.comp.club.R.id.tv_tag)
    val tvTag2: TextView = itemView.findViewById(R.id.tv_tag2)
    val tvTag3: TextView = itemView.findViewById(R.id.tv_tag3)
    val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    val tvTitle2: TextView = itemView.findViewById(R.id.tvTitle2)
    val tvTitle3: TextView = itemView.findViewById(R.id.tvTitle3)
    val tvMore: TextView = itemView.findViewById(R.id.tvMore)
    val ll_other: LinearLayout = itemView.findViewById(com.dorrorel.holder.R.id.ll_other)


    /**
     * list, link and type are read into locals once, so the click lambda below keeps the values
     * from this bind.
     */
    fun onBindView(data: HotNews?, listener: SquareHomeAdapter.HotNewsItemListener?) {
        val list = data?.list
        val link = data?.link
        val type = data?.type
        // Only types 1 and 1058 change the label; any other type, including null, leaves tvMore
        // with the text it already had.
        when (type) {
            1 -> {
                if (data?.title != null) {
                    tvMore.text = data.title
                }
            }
            1058 -> {
                tvMore.text = "更多"
            }
        }

        // The listener is reached only when link is non-null and type is 1058; for type 1 the
        // label is set but tapping it does nothing here.
        tvMore.setOnClick {
            if (link != null) {
                when (type) {
                    1058 -> {
                        listener?.onMoreClick(link)
                    }
                }
            }
        }
        // Cleared on every bind so a reused holder does not keep overflow rows from earlier data.
        ll_other.removeAllViews()
        // The index picks the slot: with five items, indices 0 to 2 fill the fixed rows, and items
        // 3 and 4 become two inflated rows in ll_other.
        list?.forEachIndexed { index, item ->
            when (index) {
                0 -> handleData(tvTitle, view_tag, tvTag, item, listener)
                // Rows 2 and 3 are shown by making their parent container visible once the list
                // has an item for them.
                1 -> {
                    (tvTitle2.parent as ViewGroup).visibility = View.VISIBLE
                    handleData(tvTitle2, view_tag2, tvTag2, item, listener)
                }
                2 -> {
                    (tvTitle3.parent as ViewGroup).visibility = View.VISIBLE
                    handleData(tvTitle3, view_tag3, tvTag3, item, listener)
                }
                else -> handleData(ll_other, item, listener)
            }
        }
    }

    private fun handleData(parent: LinearLayout, item: BaseFeedEntity?, listener: SquareHomeAdapter.HotNewsItemListener?) {
        // A null or non-News entry makes this cast throw.
        val data = item as News
        // attachToRoot is false, so the row is added through parent.addView and appended after any
        // rows already added in this bind.
        LayoutInflater.from(itemView.context).inflate(R.layout.holder_item_hotnews_sub, parent, false).apply {
            findViewById<TextView>(R.id.tvSubTitle).text = data.title
            findViewById<TextView>(R.id.tvSubrank).text = data.rank
            setOnClick { listener?.onItemClick(data) }
        }.let { parent.addView(it) }
    }

    private fun handleData(tvTitle: TextView, tagBg: ViewGroup, tvTag: TextView, item: News, listener: SquareHomeAdapter.HotNewsItemListener?) {
        // TextUtils.isEmpty treats null and "" alike and hides the tag container; otherwise border
        // and text both use item.color, which must be a string Color.parseColor accepts, such as
        // #RRGGBB.
        if (TextUtils.isEmpty(item.rankTitle)) {
            tagBg.visibility = View.GONE
        } else {
            tagBg.visibility = View.VISIBLE
            tagBg.background = ShapeUtils.getRoundRectDrawable(dp2px(2), Color.parseColor(item.color), false, dp2px(1))
            tvTag.text = item.rankTitle
            tvTag.setTextColor(Color.parseColor(item.color))
        }
        tvTitle.text = item.title
        (tvTitle.parent as ViewGroup).setOnClick {
            setZhugeTrack(AssembleMapUtil.get().init().add("action_id", item.id).add("button_name", item.title).build(), "function_button_click");
            listener?.onItemClick(item)

        }
    }
}
