/*
 * Fills a two-column preferred-goods row and a two-column equity row from two separate lists, and
 * sets their click handlers. The layout is inflated into this LinearLayout at construction, so the
 * synthetic view properties used in initData refer to its children. Each section is filled only
 * when its list has at least two entries. Only the first two entries are used, and a null or
 * shorter list leaves that section as it was. Each click sends a tracking map through
 * setZhugeTrack and then opens a page through WebViewFragment.openContext.
 */
package com.dorrorel.activity.ui.mall.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.util.CornerTransform
import com.dorrorel.activity.util.TextUtil
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.newframe.data.Equity
import com.dorrorel.core.newframe.data.PreferredGood
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.holder.utils.dip2px
import kotlinx.android.synthetic.main.item_mall_optimozation.view.*

//商城中的优选好物布局
class MallOptimizationItem(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        // Passing this as root attaches the inflated children directly to this view, and this must
        // happen before initData touches item_present_price or any other child.
        LayoutInflater.from(context).inflate(R.layout.item_mall_optimozation, this)
    }

    // The two lists are checked separately, so equity data is still shown when preferredGoods is
    // null or too short.
    fun initData(preferredGoods: List<PreferredGood>?, equitys: List<Equity>?) {
        if (preferredGoods != null && preferredGoods.size >= 2) {
            // dip2px converts 4 dp to pixels, and the result is widened to Float for
            // CornerTransform; both goods images share this one transform.
            val radius: Float = dip2px(context, 4.0f).toFloat()
            val transform = CornerTransform(context, radius)
            // 只保留上方两个圆角
            transform.setNeedCorner(true, true, false, false)
            Glide.with(context).load(preferredGoods[0].coverImage)
                    .placeholder(R.drawable.ic_place_holder)
                    .transform(transform).into(findViewById<ImageView>(R.id.item_img))
            // The currency sign is joined to presentPrice before formatting, so TextUtil.amountOf
            // receives the whole string including the sign.
            item_present_price.text = TextUtil.amountOf("￥" + preferredGoods[0].presentPrice)
            item_left_name.text = preferredGoods[0].title
            Glide.with(context).load(preferredGoods[1].coverImage)
                    .placeholder(R.drawable.ic_place_holder)
                    .transform(transform).into(findViewById<ImageView>(R.id.item_right_img))
            item_right_present_price.text = TextUtil.amountOf("￥" + preferredGoods[1].presentPrice)
            item_right_name.text = preferredGoods[1].title
            //优选好物点击跳转
            yxhw_left.setOnClick(800) {
                // 点击优选好物埋点
                val track: HashMap<String, Any> = AssembleMapUtil.get().init()
                        .add("page_name", "商城首页")
                        .add("module_name", "优选好物")
                        .add("commodity_current_price", preferredGoods[0].presentPrice)
                        .add("commodity_type", "商城")
                        .add("commodity_original_price", preferredGoods[0].originalPrice)
                        .add("commodity_position", 1)
                        .add("commodity_id", preferredGoods[0].goodsId)
                        .build()
                // The event is recorded before navigating. commodity_position counts from 1, so
                // index 0 reports position 1 and index 1 reports position 2.
                setZhugeTrack(track, "commodity_click")
                // The page address is built from goodsId with a .html suffix, read from the list
                // captured when initData ran.
                WebViewFragment.openContext(context, "https://mall.example/mall/buy/" + preferredGoods[0].goodsId + ".html", true)
            }
            yxhw_right.setOnClick(800) {
                // 点击优选好物埋点
                val track: HashMap<String, Any> = AssembleMapUtil.get().init()
                        .add("page_name", "商城首页")
                        .add("module_name", "优选好物")
                        .add("commodity_current_price", preferredGoods[1].presentPrice)
                        .add("commodity_type", "商城")
                        .add("commodity_original_price", preferredGoods[1].originalPrice)
                        .add("commodity_position", 2)
                        .add("commodity_id", preferredGoods[1].goodsId)
                        .build()
                setZhugeTrack(track, "commodity_click")
                WebViewFragment.openContext(context, "https://mall.example/mall/buy/" + preferredGoods[1].goodsId + ".html", true)
            }
        }
        if (equitys != null && equitys.size >= 2) {
            // Equity images are loaded without the corner transform used for the goods images.
            Glide.with(context).load(equitys[0].image)
                    .placeholder(R.drawable.ic_place_holder)
                    .into(findViewById<ImageView>(R.id.qyzq_item_img))
            // The equity title goes into the view named for the present price, and the subtitle
            // into the one named for the original price.
            qyzq_item_present_price.text = equitys[0].title
            qyzq_item_original_price.text = equitys[0].subtitle
            Glide.with(context).load(equitys[1].image)
                    .placeholder(R.drawable.ic_place_holder)
                    .into(findViewById<ImageView>(R.id.qyzq_item_right_img))
            qyzq_item_right_present_price.text = equitys[1].title
            qyzq_item_right_original_price.text = equitys[1].subtitle
            // One click target covers the whole equity block, so both items open the same fixed
            // page. Its tracking map carries button_name instead of commodity fields, under the
            // function_button_click event.
            qyzq_con.setOnClick(800) {
                // 点击权益中心埋点
                val track: HashMap<String, Any> = AssembleMapUtil.get().init()
                        .add("page_name", "商城首页")
                        .add("button_name", "权益中心")
                        .build()
                setZhugeTrack(track, "function_button_click")
                WebViewFragment.openContext(context, "https://mall.example/equity/center", true)
            }
        }
    }
}
