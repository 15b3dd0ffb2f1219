/*
 * Binds one PostEntity into a travel list card. It sizes the cover from the first imageSize entry,
 * loads the first image URL, and fills the title, avatar, count and user name. It also attaches
 * click handlers that pass the adapter position and the entity to the extend listener. The
 * listener and the label flag are read from fields during the bind, so setExtendListener and
 * isShowLabel must be called before onBindView to take effect.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.holder.utils.setAuthenticationIcon
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseAdapter
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

class ArticleTravelListHolder (parent: ViewGroup): BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article_travel_list_layout, parent, false)) {
    /**
     * Kept so onBindView can pass a Context to setPortraitBg.
     */
    var parent: ViewGroup
    /**
     * When null, every click handler set in onBindView does nothing.
     */
    private var mExtendListener: ArticleTravelAdapter.OnExtendClickListener? = null
    private var isShowLabel = false
    init {
        this.parent = parent
    }
    fun setExtendListener(listener: ArticleTravelAdapter.OnExtendClickListener?) {
        mExtendListener = listener
    }

    fun onBindView(data: PostEntity?, adapter: BaseAdapter<PostEntity, BaseViewHolder>) {
        if (data != null) {
            // The elvis binds before the comparison, so a null imageSize counts as size 0 and the
            // cover keeps its current layout size.
            if (data.imageSize?.size ?: 0 > 0) {
                val item = data.imageSize?.get(0)
                if (item != null) {

                    val screenWdith = itemView!!.context.getScreenWidth()
                    // This is half the screen width less 46dp; a 1080px screen at density 3 gives
                    // (1080 - 138) / 2 = 471px.
                    val itemWidth = (screenWdith - dp2px(46)) / 2
                    // A width of zero or less yields ratio 0, which sends the height to the
                    // fallbacks below instead of dividing by zero.
                    val ratio = if (item.width > 0) item.height.toFloat() / item.width else 0f
                    val imageView = itemView.findViewById(R.id.travel_sdv) as SimpleDraweeView
                    val layoutParams = imageView.layoutParams
                    layoutParams.width = itemWidth
                    if (ratio > 0) {
                        // The ratio is rounded to two places first; an 800 wide by 600 high image
                        // gives 0.75, so a 471px cell gets height 353.
                        val finalRatio: Float = NumberUtils.getRoundFloat(ratio, 2)
                        layoutParams.height = (itemWidth * finalRatio).toInt()
                    } else if (item.height > 0) {
                        // Reached only when the width is unusable, so the raw height is taken as
                        // pixels without scaling to itemWidth.
                        layoutParams.height = item.height.toInt()
                    } else {
                        // When neither dimension is usable the cover becomes a 3:2 box, 471 * 2 /
                        // 3 = 314 in the example.
                        layoutParams.height = itemWidth * 2 / 3
                    }
                    itemView.findViewById<SimpleDraweeView>(R.id.travel_sdv).layoutParams = layoutParams
                }
            }
            // The label view is touched only when isShowLabel was set, and it then shows only for
            // special value 12.
            if (isShowLabel) itemView.findViewById<TextView>(R.id.tv_label).visibility =
                if (data.special == 12) View.VISIBLE else View.GONE
            if (data.imageUrlList?.isNotEmpty() == true) {
                // Only the first URL is loaded into the cover.
                itemView.findViewById<SimpleDraweeView>(R.id.travel_sdv).setImageURI(data.imageUrlList!![0])
            }
            // An empty title hides the text view so it takes no space.
            if (data.title.isNotEmpty()) {
                itemView.findViewById<ExpressionTextView>(R.id.tv_travel_title).visibility = View.VISIBLE
                itemView.findViewById<ExpressionTextView>(R.id.tv_travel_title).text = data.title
            } else {
                itemView.findViewById<ExpressionTextView>(R.id.tv_travel_title).visibility = View.GONE
            }

            setStaticImgUri(itemView.findViewById<SimpleDraweeView>(R.id.travel_sdv_icon), data.headPortrait)
            setPortraitBg(itemView.findViewById<SimpleDraweeView>(R.id.travel_sdv_icon), parent!!.context, data.mediaType, data.isVip, data.isTouristType)
            setTvCount(itemView.findViewById<TextView>(R.id.travel_tv_count), data.browseCount, data.copywriter)
            itemView.findViewById<TextView>(R.id.travel_tv_name).text = data.userName
            setAuthenticationIcon(itemView.findViewById<ImageView>(R.id.iv_icon), itemView.context,data.mediaType,data.isVip,data.isTouristType,false)
            // Handlers are replaced on each bind and capture this data; adapterPosition is read
            // when the click happens, not at bind time.
            itemView.setOnClickListener { v ->
                if (mExtendListener != null) mExtendListener!!.onItemClick(
                    adapterPosition,
                    data
                )
            }
            // The avatar container here and the name below both report onHeadPortraitClick rather
            // than onItemClick.
            itemView.findViewById<View>(R.id.rl_travel_sdv).setOnClickListener { v ->
                if (mExtendListener != null) mExtendListener!!.onHeadPortraitClick(
                    adapterPosition,
                    data
                )
            }
            itemView.findViewById<View>(R.id.travel_tv_name).setOnClickListener { v ->
                if (mExtendListener != null) mExtendListener!!.onHeadPortraitClick(
                    adapterPosition,
                    data
                )
            }
        }
    }

    /**
     * Affects only binds made after this call.
     */
    fun isShowLabel(isShow: Boolean) {
        isShowLabel = isShow
    }
}
