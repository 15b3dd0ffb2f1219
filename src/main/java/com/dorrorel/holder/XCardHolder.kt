/*
 * Binds an XCardEntity into a horizontal strip of image tabs with a header row above it. The init
 * block derives two image sizes once per holder from the screen width, and onBindView reads them
 * for every sub-item and for the trailing "more" tile. Each bind clears the strip, adds one custom
 * tab per list entry, and then sets the header views by entity.type (26, 27 or 28). Clicks go to
 * BaseFeedListener.onItemInnerClick with code 38, 39 or 40, chosen by that type.
 */
package com.dorrorel.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.XCardEntity
import com.dorrorel.holder.listener.BaseFeedListener

class XCardHolder(
        var context: Context,
        parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_xcard, parent, false)) {
    val tabLayout: TabLayout = itemView.findViewById(R.id.tablayout)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    val sdvHead: SimpleDraweeView = itemView.findViewById(R.id.sdv_head)
    val tvRight: TextView = itemView.findViewById(R.id.tv_right)
    val sdvMore: SimpleDraweeView = itemView.findViewById(R.id.sdv_more)

    var w16_9: Int = 0
    var h16_9: Int = 0
    var w3_2: Int = 0
    var h3_2: Int = 0

    /**
     * Runs once per holder, so the sizes follow the screen width at creation and are reused by
     * every later bind.
     */
    init {
        val screenWidth = getScreenWidth(context)

        // Half of what is left after two dp insets and 8.5% of the screen. Example: screen 1080,
        // dp2px(30)=90, dp2px(16)=48 gives (1080-90-48-91.8)/2 = 425.1, truncated to 425.
        var width = ((screenWidth - dp2px(30) - dp2px(16) - (screenWidth * 0.085)) / 2).toInt()
        w16_9 = width
        // Dividing by 1.77 approximates 16:9, so 425 gives 240, while 425/1.5 gives 283 for the
        // 3:2 size.
        h16_9 = (width / 1.77f).toInt()
        w3_2 = width
        h3_2 = (width / 1.5f).toInt()
    }

    @SuppressLint("Range", "SetTextI18n")
    fun onBindView(entity: XCardEntity, mItemClickListener: BaseFeedListener<BaseFeedEntity>?, position: Int) {
        // The holder is recycled, so tabs from the previous entity must go before new ones are
        // added.
        tabLayout.removeAllTabs()
        if (entity.isVideo()) {
            // The strip is as tall as one image plus 8dp and 22dp, taken from the entity's own
            // isVideo flag rather than from each item's.
            tabLayout.layoutParams.height = h16_9 + dp2px(8) + dp2px(22)
        } else {
            tabLayout.layoutParams.height = h3_2 + dp2px(8) + dp2px(22)
        }
        // The list must not be null, since the !! throws on a null list; an empty list leaves only
        // the header.
        for ((index, info) in entity.list!!.withIndex()) {
            val title: String? = info.title
            val hybridMaidian: String = info.hybridMaidian
            val tab = tabLayout.newTab()
            // Stays -1 when entity.type is not 26, 27 or 28, and that -1 is then what the tab
            // click reports.
            var innerType: Int = -1
            tab.setCustomView(R.layout.item_xcard_subitem)

            val sdv = tab.customView!!.findViewById<SimpleDraweeView>(R.id.sdv)
            val tvTime = tab.customView!!.findViewById<TextView>(R.id.tv_time)
            val sdvTime = tab.customView!!.findViewById<SimpleDraweeView>(R.id.sdv_time)
            val sdvVideo = tab.customView!!.findViewById<SimpleDraweeView>(R.id.sdv_video)

            if (entity.type == 28) {
                sdvTime.setActualImageResource(R.drawable.icon_item_xcard_puttime1)
            } else {
                sdvTime.setActualImageResource(R.drawable.icon_item_xcard_puttime2)
            }
            // Each item picks its own image size and video badge, so one strip can mix 16:9 and
            // 3:2 tiles.
            if (info.isVideo()) {
                sdvVideo.visibility = View.VISIBLE
                sdv.layoutParams.width = w16_9
                sdv.layoutParams.height = h16_9
            } else {
                sdvVideo.visibility = View.GONE
                sdv.layoutParams.width = w3_2
                sdv.layoutParams.height = h3_2
            }
            // Only the first URL is shown; with no URLs the recycled view's image is left
            // unchanged.
            if (info.imageUrlList != null && info.imageUrlList!!.isNotEmpty()) {
                sdv.setImageURI(info.imageUrlList!![0])
            }
            tab.customView!!.findViewById<TextView>(R.id.tv_desc).text = title
            when (entity.type) {
                26 -> {
                    innerType = 38
                    tvTime.text = info.putTime
                }
                27 -> {
                    innerType = 39
                    tvTime.text = info.putTime
                }
                28 -> {
                    innerType = 40
                    tvTime.text = "第${info.atlasNumber}期"
                }
            }
            // Reports the card's adapter position plus index, the item's place in the strip, so
            // the listener can tell which tile was tapped.
            tab.customView!!.setOnClickListener {
                // 拿到clickType
                mItemClickListener?.onItemInnerClick(innerType, null, position, info, info.id, info.title, hybridMaidian, index)
            }
            tabLayout.addTab(tab)
            // When entity.type is 40 the loop stops after the tab at index 6, leaving at most
            // seven tabs.
            if (entity.type == 40 && index >= 6) {
                break
            }
        }

        // There is no else branch. For other types the header views keep whatever state and
        // other listeners the previous bind left.
        tvTitle.setOnClickListener(null)
        tvSubTitle.setOnClickListener(null)
        // Header clicks always pass position 0 and the whole entity with true, unlike the per-tab
        // call above.
        when (entity.type) {
            26 -> {
                tvTitle.text = entity.userName
                sdvHead.visibility = View.VISIBLE
                tvSubTitle.visibility = View.VISIBLE
                tvRight.visibility = View.GONE
                sdvMore.visibility = View.GONE
                // browseCount and copywriter are joined with no separator, so copywriter must
                // carry its own spacing.
                tvSubTitle.text = "${entity.browseCount}${entity.copywriter}"
                sdvHead.setImageURI(entity.headPortrait)
                sdvHead.setOnClick {
                    mItemClickListener?.onItemInnerClick(38, null, 0, entity, true)
                }
                tvTitle.setOnClick {
                    mItemClickListener?.onItemInnerClick(38, null, 0, entity, true)
                }
                tvSubTitle.setOnClick {
                    mItemClickListener?.onItemInnerClick(38, null, 0, entity, true)
                }
            }
            27 -> {
                // sxcar
                tvTitle.text = entity.seriesName
                sdvHead.visibility = View.GONE
                tvSubTitle.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
                sdvMore.visibility = View.VISIBLE
                sdvMore.setActualImageResource(R.drawable.ic_arrow_blue_right_normal)
                // The HTML bolds the joined count and copywriter after the fixed label.
                tvSubTitle.text = Html.fromHtml("参考价:<b>${entity.browseCount}${entity.copywriter}</b>")
                tvRight.text = "询底价"
                tvRight.setTextColor(context.resources.getColor(R.color.color_0077FF))
                tvRight.setOnClick {
                    mItemClickListener?.onItemInnerClick(39, null, 0, entity, true)
                }
            }
            28 -> {
                // 刊
                tvTitle.text = entity.title
                sdvHead.visibility = View.GONE
                tvSubTitle.visibility = View.GONE
                tvRight.text = "${entity.atlasNumber}期"
                tvRight.setTextColor(context.resources.getColor(R.color.color_999999))
                sdvMore.setActualImageResource(R.drawable.account_ic_right_arrow)
                tvRight.setOnClick {
                    // The check is repeated inside the listener because it is attached before the
                    // visibility decision below.
                    if (entity.atlasNumber > 6) {
                        mItemClickListener?.onItemInnerClick(40, null, 0, entity, true)
                    }
                }
                if (entity.atlasNumber > 6) {
                    tvRight.visibility = View.VISIBLE
                    sdvMore.visibility = View.VISIBLE
                } else {
                    sdvMore.visibility = View.GONE
                    tvRight.visibility = View.GONE
                    // With six or fewer issues the header arrow is hidden and no "more" tile is
                    // added.
                    return
                }

                // trailing "more" tab
                val tab = tabLayout.newTab()
                tab.setCustomView(R.layout.item_xcard_subitem_more)
                tab.customView!!.findViewById<TextView>(R.id.tv_more).visibility = View.VISIBLE
                // The round-rect background uses an 8-digit colour string, whose first byte is the
                // alpha, with a 4dp radius.
                val drawable = ShapeUtils.getRoundRectDrawable(dp2px(4), Color.parseColor("#0c535A68"), true, 0)
                val view_bg = tab.customView!!.findViewById<View>(R.id.view_bg)
                // The "more" tile is sized by the entity's flag so that it lines up with the image
                // tiles before it.
                if (entity.isVideo()) {
                    view_bg.layoutParams.width = w16_9
                    view_bg.layoutParams.height = h16_9
                } else {
                    view_bg.layoutParams.width = w3_2
                    view_bg.layoutParams.height = h3_2
                }
                view_bg.background = drawable

                tab.customView!!.setOnClickListener {
                    mItemClickListener?.onItemInnerClick(40, null, 0, entity, true)
                }
                // Added after the loop, so it always sits at the end of the strip.
                tabLayout.addTab(tab)
            }
        }
    }
}
