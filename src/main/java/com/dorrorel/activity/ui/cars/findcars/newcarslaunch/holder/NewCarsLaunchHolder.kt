/*
 * Binds one car launch entry to a list row: image, name, price, listed time and a review label.
 * The holder keeps the Context passed at construction, and onBind uses it for colors and to open
 * an article. When the entry has a positive news id, the label is highlighted, and tapping it
 * opens that article and records a click. Otherwise the label gets muted colors and its click does
 * nothing.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.configuration.sGetApplicationContext

class NewCarsLaunchHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newcars_launch, parent, false)) {

    /**
     * Set once in init from the constructor argument. The price colors read it with !!, while the
     * label code falls back to the application context.
     */
    var context: Context? = null

    init {
        this.context = context
    }

    fun onBind(item: NewCarsLauncherInfo?) {

        // A null item leaves the row showing whatever it was last bound to.
        if (item == null) return

        itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(item.imgUrl)

        var nameView = itemView.findViewById<TextView>(R.id.name)
        nameView.text = item.pName

        var priceView = itemView.findViewById<TextView>(R.id.price)
        priceView.text = item.price
        // The price uses color_red when priceType is 1 and color_text_secondary_dark otherwise.
        if (item.hasPrice()) {
            priceView.setTextColor(ContextCompat.getColor(this.context!!, R.color.color_red))
        } else {
            priceView.setTextColor(ContextCompat.getColor(this.context!!, R.color.color_text_secondary_dark))
        }

        var timeView = itemView.findViewById<TextView>(R.id.time)
        timeView.text = item.listedTime

        // Any positive newsId, for example 42, highlights the label and makes a tap open article
        // 42. A value of 0 or below takes the muted branch.
        if (item.newsId > 0) {
            itemView.findViewById<TextView>(R.id.tv_newcar_comment).setBackgroundColor(ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_bg_1a_0088ff))
            itemView.findViewById<TextView>(R.id.tv_newcar_comment).setTextColor(ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_bg_ff_0088ff))
            itemView.findViewById<TextView>(R.id.tv_newcar_comment).setOnClickListener {
                context?.toArticleDetail(item.newsId.toLong())
                trackAppClick("NewCar_Review")
            }
        }else {
            itemView.findViewById<TextView>(R.id.tv_newcar_comment).setBackgroundColor(ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_search_community_collect_bg_update))
            itemView.findViewById<TextView>(R.id.tv_newcar_comment).setTextColor(ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_search_community_collect_txt))
            // An empty listener replaces one set when this recycled row last showed an item with a
            // news id, so stale taps cannot open an old article.
            itemView.findViewById<TextView>(R.id.tv_newcar_comment).setOnClickListener {}
        }
    }
}
