/*
 * Binds one feed card into a single-car row: the constructor inflates the row layout, caches its
 * child views and builds two rounded-background drawables once per holder. onBindView then reads
 * only the first car of the entity's list and fills the image, name, price, score, rating bar,
 * badge and up to four tags from it. It finally installs a row click handler that forwards the
 * card's fields to the optional listener.
 */
package com.dorrorel.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.CardEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.getScore

/**
 * The layout is inflated with attachToRoot false, so the parent only supplies layout params and
 * the view is returned unattached.
 */
class CardHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_card_single, parent, false)) {
    val sdvCar: SimpleDraweeView
    val tvName: TextView
    val tvPrice: TextView
    val tv_kb: TextView
    val tvLevel: TextView
    val rbStar: RatingBar
    val tvTag1: TextView
    val tvTag2: TextView
    val tvTag3: TextView
    val tvTag4: TextView
    var context: Context
    var kbDrawable: GradientDrawable
    var levelDrawable: GradientDrawable

    init {
        this.context = context
        sdvCar = itemView.findViewById(R.id.sdv_car)
        tvName = itemView.findViewById(R.id.tv_car_name)
        tvPrice = itemView.findViewById(R.id.tv_price)
        tv_kb = itemView.findViewById(R.id.tv_kb)
        tvLevel = itemView.findViewById(R.id.tv_level)
        rbStar = itemView.findViewById(R.id.rb_star)
        tvTag1 = itemView.findViewById(R.id.tv_tag1)
        tvTag2 = itemView.findViewById(R.id.tv_tag2)
        tvTag3 = itemView.findViewById(R.id.tv_tag3)
        tvTag4 = itemView.findViewById(R.id.tv_tag4)
        // Both drawables are made here once and reused on every bind; kbDrawable's nonzero radii
        // sit in the first two and last two array slots, levelDrawable's in the middle four.
        kbDrawable = ShapeUtils.getRoundRectDrawable(floatArrayOf(2.dp2px().toFloat(), 2.dp2px().toFloat(), 0F, 0F, 0F, 0F, 2.dp2px().toFloat(), 2.dp2px().toFloat()), this.context.resources.getColor(R.color.color_0088FF), true, 0)
        levelDrawable = ShapeUtils.getRoundRectDrawable(floatArrayOf(0F, 0F, 2.dp2px().toFloat(), 2.dp2px().toFloat(), 2.dp2px().toFloat(), 2.dp2px().toFloat(), 0F, 0F), this.context.resources.getColor(R.color.color_0D0088FF), true, 0)
    }

    /**
     * Returns before touching any view when carList is null or empty; otherwise only index 0 is
     * shown and later cars are ignored.
     */
    fun onBindView(entity: CardEntity, mCommonListener: BaseFeedListener<BaseFeedEntity>?, pos: Int) {
        var carList = entity.carList
        if (carList == null || carList.isEmpty()) {
            return
        }
        var card = carList[0]
        var id = card._id
        var hybridMaidian = card.hybrid_maidian
        // getOrNull yields null instead of throwing when the image list is empty, and that null
        // goes straight to setImageURI.
        var imageUrl = (card.imageUrl).getOrNull(0)
        var carName = card.title
        var price = card.price

        sdvCar.setImageURI(imageUrl)
        tvName.text = carName
        tvPrice.text = price
        tvLevel.text = card.praiseScore
        // tvLevel always receives the raw score text, but the rating bar is shown only when that
        // text is non-empty, with its value from getScore.
        if (!TextUtils.isEmpty(card.praiseScore)) {
            rbStar.visibility = View.VISIBLE
            rbStar.rating = getScore(card.praiseScore)
        } else {
            rbStar.visibility = View.GONE
        }
        // 口碑

        tv_kb.text = "口碑"
        // The same kbDrawable instance is assigned on every bind, so no new drawable is allocated
        // per row.
        tv_kb.background = kbDrawable


        // 车型标签
        var labelInfo = card.labelInfo
        if (labelInfo != null) {
            // One label shows tvTag1 and hides tvTag2; two or more show only the first two, so a
            // list of 3 fills tags with entries 0 and 1.
            if (labelInfo.size == 1) {
                tvTag1.visibility = View.VISIBLE
                tvTag2.visibility = View.GONE
                tvTag1.text = labelInfo[0]
                // Tag backgrounds, unlike the badge, are built anew with a 4dp radius on each
                // bind.
                tvTag1.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), tvTag1.context.resources.getColor(R.color.color_1AFFB82D), true, 0)
            } else if (labelInfo.size >= 2) {
                tvTag1.visibility = View.VISIBLE
                tvTag2.visibility = View.VISIBLE
                tvTag1.text = labelInfo[0]
                tvTag2.text = labelInfo[1]
                tvTag1.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), tvTag1.context.resources.getColor(R.color.color_1AFFB82D), true, 0)
                tvTag2.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), tvTag2.context.resources.getColor(R.color.color_1AFFB82D), true, 0)
            }
        }

        // 车型属性
        var attributeInfo = card.attributeInfo
        if (attributeInfo != null) {
            // Attributes follow the same one-or-two rule as labels, filling tvTag3 and tvTag4, but
            // no background is set on them.
            if (attributeInfo.size == 1) {
                tvTag3.visibility = View.VISIBLE
                tvTag4.visibility = View.GONE
                tvTag3.text = attributeInfo[0]
            } else if (attributeInfo.size >= 2) {
                tvTag3.visibility = View.VISIBLE
                tvTag4.visibility = View.VISIBLE
                tvTag3.text = attributeInfo[0]
                tvTag4.text = attributeInfo[1]
            }
        }

        // The listener is replaced on each bind so it captures the current entity, card and pos;
        // with a null listener a click does nothing.
        itemView.setOnClickListener {
            mCommonListener?.onItemInnerClick(37, null, pos, entity, card._id, card.title, hybridMaidian, 0)
        }
    }
}
