/*
 * Binds one new-car launch card in the horizontal row: image, name, price, an optional listing
 * date and a price-suffix label. A null item leaves the views as they were. Tapping the card opens
 * that car series' info page; 500 is passed to setOnClickParams along with the handler.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClickParams
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo

class ArticleNewCarMultiItemHolder(context: Context?, parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.item_article_new_car_multi,parent,false)) {

    var mListener: Any? = null


    private val mSdv : SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvCarName : TextView by bindView(com.dorrorel.comp.geo.R.id.tv_car_name)
    private val mTvPriceSuffix : TextView by bindView(com.dorrorel.activity.R.id.tv_price_suffix)
    private val mTvBuyDate : TextView by bindView(com.dorrorel.activity.R.id.tv_buy_date)
    private val mTvPrice : TextView by bindView(com.dorrorel.comp.club.R.id.tv_price)
    private val mllBuyDate : LinearLayout by bindView(com.dorrorel.activity.R.id.ll_buy_date)


    fun setListener(listener: PostListAdapter.OnPostListItemClickListener?) {
        mListener = listener
    }

    fun bindView(item: NewCarsLauncherInfo?) {
        item?.also {

            mSdv.setImageURI(it.imgUrl)
            mTvCarName.text = it.pName
            mTvPrice.text = it.price
            // The date row is made visible only when listedTime is non-null and non-empty; otherwise
            // it is hidden.
            if(if(it.listedTime.isNullOrEmpty()) false else true){
                mllBuyDate.visibility = View.VISIBLE
                mTvBuyDate.text = it.listedTime
            } else {
                // GONE rather than INVISIBLE, so the hidden row takes no space. Setting it in both
                // branches matters because a recycled holder may still show the previous item's
                // date.
                mllBuyDate.visibility = View.GONE
            }

            // Colors and strings come from the suffix view's context, since the constructor's
            // context argument is not kept by this class.
            val context = mTvPriceSuffix.context
            // hasPrice() picks the suffix. With a price it shows text_new_car_will_do_price in
            // color_ff453a; otherwise it shows text_new_car_do_price in color_4f5466.
            if (it.hasPrice()) {
                mTvPriceSuffix.setTextColor(ContextCompat.getColor(context, com.dorrorel.activity.R.color.color_ff453a))
                mTvPriceSuffix.text = context.resources.getText(com.dorrorel.activity.R.string.text_new_car_will_do_price)
            } else {
                mTvPriceSuffix.setTextColor(ContextCompat.getColor(context, com.dorrorel.activity.R.color.color_4f5466))
                mTvPriceSuffix.text = context.resources.getText(com.dorrorel.activity.R.string.text_new_car_do_price)
            }
            // pserid is converted with toLong() only when the card is tapped, not at bind time,
            // and the series name is passed alongside it.
            itemView.setOnClickParams(500) { view -> context.toCarSeriesInfo(it.pserid.toLong(), it.pName) }
        }
    }
}
