/*
 * Builds one feed row from a CardEntity: an optional title plus a TabLayout holding one
 * fixed-width card per entry in carList. onBindView clears old tabs, then picks a card style by
 * childType: 2 shows a price, 3 shows a minimum price with a drop-rate tag, and 4 shows a rating
 * bar, a score and an optional label. Every tab inflates the same card layout and sends clicks to
 * the listener with code 37 and the card's index. The TabLayout height is reassigned for each
 * card, so the last card processed decides the final height.
 */
package com.dorrorel.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Card
import com.dorrorel.data.model.CardEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.getScore

/**
 * 描述： 卡片式多图，按 childType 以横向 Tab 展示多个卡片；
 */
class CardHolder2(var context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_card_multi, parent, false)) {

    /**
     * Holds one custom-view tab per card and is rebuilt on every bind.
     */
    val tabLayout = itemView.findViewById<TabLayout>(R.id.tablayout)
    val tvItemTitle: TextView = itemView.findViewById(R.id.tv_item_title)
    val viewDivider: View = itemView.findViewById(R.id.view_divider)


    /**
     * position is passed unchanged into every click callback. If mItemClickListener is null, taps
     * are ignored. An empty or null title hides the title view.
     */
    fun onBindView(entity: CardEntity, mItemClickListener: BaseFeedListener<BaseFeedEntity>?, position: Int) {
        if (!TextUtils.isEmpty(entity.title)) {
            tvItemTitle.text = entity.title
            tvItemTitle.visibility = View.VISIBLE
        } else {
            tvItemTitle.visibility = View.GONE
        }
        // Holders are reused for other rows, so without this clear the tabs from an earlier bind
        // would stay and new ones would be appended after them.
        tabLayout.removeAllTabs()
        // Any childType other than 2, 3 or 4 leaves the strip empty. Each branch dereferences
        // carList with !!, so a null list throws there.
        when (entity.childType) {
            2 -> {
                //常规车系
                var carList: List<Card> = entity.carList!!

                for ((i, bean) in carList.withIndex()) {
                    val id = bean._id
                    // getOrNull(0) gives null for a null or empty image list, and that null is
                    // then passed to setImageURI.
                    val sdvUrl = bean.imageUrl?.getOrNull(0)
                    val name = bean.title
                    val price = bean.price
                    val hybrid_maidian = bean.hybrid_maidian
                    val sdvRank = bean.rankIcon
                    val tab = tabLayout.newTab()
                    tab.setCustomView(R.layout.item_ad_muti_card)
                    val customView = tab.customView
                    // Each card gets a third of the width left after fixed margins and 6.7% of the
                    // screen. For example, on a 1080px screen at density 3 this is (1080 - 90 - 18
                    // - 72.36) / 3 = 299.88, truncated to 299px.
                    customView!!.layoutParams.width = ((context!!.getScreenWidth() - 30.dp2px() - 6.dp2px() - context!!.getScreenWidth() * 0.067) / 3).toInt()
                    customView!!.findViewById<SimpleDraweeView>(R.id.sdv_car).setImageURI(sdvUrl)
                    customView!!.findViewById<TextView>(R.id.tv_car_name).setText(name)
                    customView!!.findViewById<TextView>(R.id.tv_price).paint.setFakeBoldText(true)
                    customView!!.findViewById<TextView>(R.id.tv_price).setText(price)
                    customView!!.findViewById<SimpleDraweeView>(R.id.sdv_rank).setImageURI(sdvRank)
                    // The layout is shared by all three styles, so this style hides the tag and
                    // rating views it does not use.
                    customView!!.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                    customView!!.findViewById<RatingBar>(R.id.rb_star).visibility = View.GONE
                    // The same value is set on every pass, so for this style the height stays at
                    // 116dp.
                    tabLayout.layoutParams.height=116.dp2px()
                    customView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The callback receives the whole entity and the card's own id, title
                            // and hybrid_maidian. It also receives i, the card's index in carList,
                            // which matches its tab position.
                            mItemClickListener?.onItemInnerClick(37, null, position, entity, bean._id, bean.title, hybrid_maidian, i)
                        }
                    })
                    tabLayout.addTab(tab)
                }
            }
            3 -> {
                //二手车多图
                var carList: List<Card> = entity.carList!!
                for ((i ,bean) in carList.withIndex()) {
                    val id = bean._id
                    val hybrid_maidian = bean.hybrid_maidian
                    val name = bean.title
                    // Kotlin's String.plus writes a null minPrice as the text "null". A minPrice
                    // of 12 gives "最低价 12万".
                    val price = "最低价 " + bean.minPrice + "万"
                    val sdvRank = bean.rankIcon
                    val downRate = "降幅 " + bean.downRate + "%"
                    val tab = tabLayout.newTab()
                    tab.setCustomView(R.layout.item_ad_muti_card)
                    val customView = tab.customView
                    customView!!.layoutParams.width = ((context!!.getScreenWidth() - 30.dp2px() - 6.dp2px() - context!!.getScreenWidth() * 0.067) / 3).toInt()

                    // When there is no image, sdv_car keeps whatever the freshly inflated layout
                    // shows.
                    if (bean.imageUrl != null && bean.imageUrl.size > 0) {
                        val sdv = bean.imageUrl[0]
                        customView!!.findViewById<SimpleDraweeView>(R.id.sdv_car).setImageURI(sdv)
                    }
                    customView!!.findViewById<TextView>(R.id.tv_car_name).setText(name)
                    customView!!.findViewById<SimpleDraweeView>(R.id.sdv_rank).setImageURI(sdvRank)
                    customView!!.findViewById<TextView>(R.id.tv_price).setText(price)
                    customView!!.findViewById<TextView>(R.id.tv_price).paint.setFakeBoldText(true)
                    // The tag shows the drop rate, so a downRate of 5 becomes "降幅 5%".
                    val view = customView.findViewById<TextView>(R.id.tv_tag)
                    view.visibility = View.VISIBLE
                    view.text = downRate
                    val rbView = customView.findViewById<RatingBar>(R.id.rb_star)
                    rbView.visibility = View.GONE
                    customView!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            mItemClickListener?.onItemInnerClick(37, null, position, entity, bean._id, bean.title, hybrid_maidian, i)
                        }
                    })
                    // This style uses 136dp instead of 116dp, which leaves room for the visible
                    // tag row.
                    tabLayout.layoutParams.height=136.dp2px()
                    tabLayout.addTab(tab)
                }
            }
            4 -> {
                //汽车估值多图
                var carList: List<Card> = entity.carList!!
                for ((i ,bean) in carList.withIndex()) {
                    val id = bean._id
                    val sdvUrl = bean.imageUrl?.getOrNull(0)
                    val name = bean.title
                    val hybrid_maidian = bean.hybrid_maidian
                    val sdvRank = bean.rankIcon
                    val starScore = bean.praiseScore
                    val tab = tabLayout.newTab()
                    tab.setCustomView(R.layout.item_ad_muti_card)
                    val customView = tab.customView
                    // sdvUrl is set only when the list is non-empty, the same guard used in the
                    // second-hand branch.
                    if (bean.imageUrl != null && bean.imageUrl.size > 0) {
                        customView!!.findViewById<SimpleDraweeView>(R.id.sdv_car).setImageURI(sdvUrl)
                    }
                    customView!!.layoutParams.width = ((context!!.getScreenWidth() - 30.dp2px() - 6.dp2px() - context!!.getScreenWidth() * 0.067) / 3).toInt()
                    customView!!.findViewById<TextView>(R.id.tv_car_name).setText(name)
                    customView!!.findViewById<SimpleDraweeView>(R.id.sdv_rank).setImageURI(sdvRank)
                    val rbView = customView.findViewById<RatingBar>(R.id.rb_star)
                    // The rating bar appears only when praiseScore is non-empty, and getScore
                    // turns that text into the bar's rating.
                    if (!TextUtils.isEmpty(starScore)) {
                        rbView.visibility = View.VISIBLE
                        rbView.setRating(getScore(bean.praiseScore))
                    } else {
                        rbView.visibility = View.GONE
                    }
                    val tvTag = customView.findViewById<TextView>(R.id.tv_tag)
                    // Only the first label is shown. It gets a 2dp rounded background and its own
                    // text color.
                    if (bean.labelInfo != null && bean.labelInfo.size > 0) {
                        bean.labelInfo
                        val text = bean.labelInfo[0]
                        tvTag.text = text
                        tvTag.visibility = View.VISIBLE
                        val roundRectDrawable = ShapeUtils.getRoundRectDrawable(2.dp2px(), tvTag.context.resources.getColor(R.color.color_1AFFB82D), true, 0)
                        tvTag.setBackground(roundRectDrawable)
                        tvTag.setTextColor(tvTag.context.resources.getColor(R.color.color_D56D00))
                        // The height depends on each card, so the last card wins. If the first
                        // card has a label (136dp) and the last has none, the strip ends at 116dp.
                        tabLayout.layoutParams.height=136.dp2px()
                    } else {
                        tvTag.visibility = View.GONE
                        tabLayout.layoutParams.height=116.dp2px()
                    }
                    //tv_price 显示评分字段
                    val tvPrice = customView.findViewById<TextView>(R.id.tv_price)
                    tvPrice.visibility = View.VISIBLE
                    // The price slot shows the raw praiseScore text here, in a different color.
                    tvPrice.text = bean.praiseScore
                    tvPrice.setTextColor(tvTag.context.resources.getColor(R.color.color_535A68))
                    customView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            mItemClickListener?.onItemInnerClick(37, null, position, entity, bean._id, bean.title, hybrid_maidian, i)
                        }
                    })
                    // Tabs are appended in carList order, so tab positions line up with the index
                    // i sent on click.
                    tabLayout.addTab(tab)
                }
            }
        }
    }

}
