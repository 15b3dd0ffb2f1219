/*
 * Binds a feed entry that has a single image to a RecyclerView row, and switches its header,
 * relay, bottom bar and info text between layouts picked by a show type. onBindView first runs the
 * shared header, bottom, relay and picture-relay helpers on the raw data. It then unwraps the
 * entity for show type 2 and sets view visibility and the divider margin for each type. Last, it
 * fills the title, the first image and a footprint on the title and bottom text. setShowType has
 * to run before onBindView, because every bind reads it.
 */
package com.dorrorel.holder.personholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.fillSelfBottom
import com.dorrorel.holder.utils.setBottomData
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setPicRelayContent
import com.dorrorel.holder.utils.setRelayContent
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class PersonSelfMediaSingleImageHolder(parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_person_self_media_single_image, parent, false)) {

    /**
     * Defaults to 0, which matches no branch of the when, so visibility and the divider margin
     * stay as the layout or an earlier bind left them.
     */
    private var mShowType: Int = 0
    var parent: ViewGroup = parent

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mHeader: LinearLayout by bindView(R.id.layout_person_header)
    private val mPublishBottom: RelativeLayout by bindView(R.id.layout_person_bottom)
    private val mBottomTextView: TextView by bindView(R.id.bottom_tv_info)
    private val mTvInfo: TextView by bindView(R.id.tv_mine_info)
    private val mLlRelay: LinearLayout by bindView(R.id.ll_relay)
    private val mViewDivider: View by bindView(R.id.view_divider)
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)
    private val mRelayBottom: RelativeLayout by bindView(R.id.bottom_layout)

    /**
     * Takes effect only on the next onBindView; it does not rebind the row.
     */
    fun setShowType(type: Int) {
        mShowType = type
    }

    fun setShowMore(isShow: Boolean) {
        setHeaderShowMore(mHeader, isShow)
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {

        val context = itemView.context

        // Null data returns before any view is touched, so a recycled row keeps the previous
        // item's content.
        if (data == null) return

        // These helpers get data as passed in, so for show type 2 they receive the XbbItemInfo
        // wrapper, not the unwrapped entity.
        setHeaderData(parent.context, mShowType, mHeader, adapterPosition, data, listener)
        setBottomData(parent.context, mShowType, mPublishBottom, adapterPosition, data, listener)
        setRelayData(parent.context, mShowType, mLlRelay, null, data)
        setRelayContent(mShowType, mRelayContent, mTvRelayWhole, mLlRelayContent, adapterPosition, data, listener)
        setPicRelayContent(llImgexplain, tvImgexplain, tvImge, adapterPosition, data, listener)

        // show type 2 wraps the actual feed item in an XbbItemInfo
        val entity: BaseFeedEntity = if (mShowType == 2) (data as XbbItemInfo).dynamicInfo else data

        // Type 1 shows the count text, type 2 fills the relay bottom through fillSelfBottom, and
        // type 3 shows the publish bottom; the divider's top margin is 12dp for types 1 and 2 and
        // 0 for type 3.
        when (mShowType) {
            1 -> {
                mRelayBottom.visibility = View.GONE
                mTvInfo.visibility = View.VISIBLE
                mPublishBottom.visibility = View.GONE

                setTvCount(mTvInfo, entity)
                (mViewDivider.layoutParams as LinearLayout.LayoutParams).topMargin = 12.dp2px()
            }
            2 -> {
                mPublishBottom.visibility = View.GONE
                mTvInfo.visibility = View.GONE

                (mViewDivider.layoutParams as LinearLayout.LayoutParams).topMargin = 12.dp2px()
                // The cast throws ClassCastException if the wrapped dynamicInfo is not a
                // SelfMediaEntity.
                fillSelfBottom(parent.context, mRelayBottom, entity as SelfMediaEntity, adapterPosition, listener, true)

            }
            3 -> {
                mRelayBottom.visibility = View.GONE
                mTvInfo.visibility = View.GONE
                mPublishBottom.visibility = View.VISIBLE
                (mViewDivider.layoutParams as LinearLayout.LayoutParams).topMargin = 0.dp2px()
                // For type 3, entity is the same object as data, so this repeats the earlier
                // setBottomData call after the panel is made visible.
                setBottomData(parent.context, mShowType, mPublishBottom, adapterPosition, entity, listener)

            }
        }

        initClick(adapter, listener, data)

        // Pinned entries pass the top-label drawable to the link-aware setText, while other
        // entries render the title as HTML.
        if (entity.isTop) {
            mTvTitle.setText(entity.title, mutableListOf(R.drawable.ic_feed_label_top), null)
        } else {
            mTvTitle.text = entity.title.fromHtml()
        }
        // The click is forwarded only when view.click() returns non-null, and it carries the raw
        // data rather than the unwrapped entity.
        mTvTitle.setOnClickListener { view ->
            if (view.click() != null) {
                listener?.onItemClick(adapter, view, adapterPosition, data)
            }
        }

        // If the list is null or empty, the image view is left unchanged, so a recycled row can
        // still show the previous item's image.
        if (entity.imageUrlList?.size ?: 0 > 0) {
            mSdv.setImageURI(entity.imageUrlList?.get(0))
        }

        // Keyed on the unwrapped entity's id, not on the wrapper's.
        footPrintNew(context, 17, entity.id, mTvTitle, mBottomTextView)
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun initClick(adapter: RecyclerView.Adapter<*>?, listener: BaseFeedListener<BaseFeedEntity>?, data: BaseFeedEntity) {
        super.initClick(adapter, listener, data)
    }
}
