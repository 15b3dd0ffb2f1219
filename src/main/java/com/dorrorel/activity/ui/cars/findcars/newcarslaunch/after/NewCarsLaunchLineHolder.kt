/*
 * Fills one row of a new-car launch list from a content bean: image, name, price, an optional
 * launch date, a tag badge and a review button. onBind looks up each child view with findViewById
 * on every call and sets its text, color, background and visibility from the bean's fields. Rows
 * are reused by the list, so every branch sets both the shown and the hidden state, and a previous
 * item's values never carry over. The companion constants are the tagType codes that the badge
 * branch compares against.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.configuration.sGetApplicationContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The context is kept as a property because onBind reads colors, strings and drawables through it;
 * the row layout is inflated without attaching to parent, so the list adapter attaches it.
 */
class NewCarsLaunchLineHolder(var context: Context?, parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newcars_launch_single, parent, false)) {

    /**
     * With a null item no child view is updated, but the whole-row click is still set and passes
     * that null item on to the listener.
     */
    fun onBind(item: NewCarsLaunchAfterBean.ContentBean?, listenter: NewCarsLaunchAfterAdapter.OnItemClickListener<NewCarsLaunchAfterBean.ContentBean>) {
        if (item != null) {
            val imgUrl = item!!.imgUrl
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(imgUrl)
            itemView.findViewById<TextView>(R.id.name).setText(item!!.pName)
            // A non-empty price is shown in red; otherwise the text is cleared and the secondary
            // color restored, so a reused row doesn't keep the previous item's price or color.
            if (!TextUtils.isEmpty(item!!.price)) {
                itemView.findViewById<TextView>(R.id.price).setText(item!!.price)
                itemView.findViewById<TextView>(R.id.price).setTextColor(ContextCompat.getColor(context!!, R.color.color_red))
            } else {
                itemView.findViewById<TextView>(R.id.price).setText("")
                itemView.findViewById<TextView>(R.id.price).setTextColor(ContextCompat.getColor(context!!, R.color.color_text_secondary_dark))
            }
            // The date row appears only when the display flag is set and opentime is non-empty;
            // opentime is parsed with the dashed year-month-day pattern and shown again with the
            // pattern on the formatter line, both in the device's default locale.
            if (item!!.dispalyTime && !TextUtils.isEmpty(item!!.opentime)) {
                itemView.findViewById<LinearLayout>(R.id.ll_time).setVisibility(View.VISIBLE)
                val formatter = SimpleDateFormat("yyyy年M月dd日", Locale.getDefault())
                val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formatTime = parser.parse(item!!.opentime)
                itemView.findViewById<TextView>(R.id.time).setText(formatter.format(formatTime))
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_time).setVisibility(View.GONE)
            }
            // The badge is made visible first so a row hidden earlier can show again; tagType 2
            // gets the buy text in green, tagType 1 gets the pre-price text in red, and any other
            // value uses INVISIBLE, which keeps the badge's space in the layout, unlike GONE.
            itemView.findViewById<TextView>(R.id.tv_need_buy).setVisibility(View.VISIBLE)
            if (item!!.tagType == TAG_TYPE_NEW_CAR_BUY_1) {
                itemView.findViewById<TextView>(R.id.tv_need_buy).setText(context?.getResources()?.getString(R.string.text_new_car_buy))
                itemView.findViewById<TextView>(R.id.tv_need_buy).setBackground(context?.getResources()?.getDrawable(R.drawable.bg_new_car_need_buy))
                if (context?.getResources() != null) {
                    var bNeedColor = context!!.getResources().getColor(R.color.color_2fbf96)
                    itemView.findViewById<TextView>(R.id.tv_need_buy).setTextColor(bNeedColor)
                }
            } else if (item!!.tagType == TAG_TYPE_NOT_BUY_1) {
                itemView.findViewById<TextView>(R.id.tv_need_buy).setText(context?.getResources()?.getString(R.string.text_price_pre))
                if (context?.getResources() != null) {
                    var bNeedColor = context!!.getResources().getColor(R.color.color_FF2020)
                    itemView.findViewById<TextView>(R.id.tv_need_buy).setTextColor(bNeedColor)
                }
                itemView.findViewById<TextView>(R.id.tv_need_buy).setBackground(context?.getResources()?.getDrawable(R.drawable.bg_new_car_pre_price))
            } else {
                itemView.findViewById<TextView>(R.id.tv_need_buy).setVisibility(View.INVISIBLE)
            }
            // A positive newsId shows the review button, whose click opens the article with that
            // id and records a "NewCar_Review" click; its colors fall back to the application
            // context when context is null.
            if (item!!.newsId > 0) {
                itemView.findViewById<TextView>(R.id.tv_newcar_comment).setBackgroundColor(ContextCompat.getColor(if (context == null) sGetApplicationContext() else context!!, R.color.color_2fbf96))
                itemView.findViewById<TextView>(R.id.tv_newcar_comment).setTextColor(ContextCompat.getColor(if (context == null) sGetApplicationContext() else context!!, R.color.color_text_white))
                itemView.findViewById<TextView>(R.id.tv_newcar_comment).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        context?.toArticleDetail(item.newsId)
                        trackAppClick("NewCar_Review")
                    }

                });

                itemView.findViewById<TextView>(R.id.tv_newcar_comment).setVisibility(View.VISIBLE)
            } else {
                itemView.findViewById<TextView>(R.id.tv_newcar_comment).setVisibility(View.GONE)
            }
        }
        // The whole-row click is set through setOnClick with 500 as its first argument, which is
        // passed on to that helper.
        itemView.setOnClick(500, {
            listenter.onItemClick(item)
        })
    }

    /**
     * TAG_TYPE values are the codes onBind compares with item.tagType; the PRICE_TYPE values sit
     * alongside them.
     */
    companion object {
        const val TAG_TYPE_NOT_BUY_1 = 1
        const val TAG_TYPE_NEW_CAR_BUY_1 = 2
        const val PRICE_TYPE_PRE_1 = 1
        const val PRICE_TYPE_POWER_2 = 2
        const val PRICE_TYPE_NONE_3 = 3
    }

}
