/*
 * Fills one feed row for an item carrying an issue number, positive and negative sides, a label,
 * an image and a title. The show type, set by setShowType before binding, is passed to the shared
 * header and relay helpers. It also decides whether the item is the bound entry itself or the
 * dynamicInfo nested in an XbbItemInfo. onBindView first hands the header, relay text and relay
 * picture overlay to those helpers, then fills the item-specific views and click handling.
 */
package com.dorrorel.holder.personholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setPicRelayContent
import com.dorrorel.holder.utils.setRelayContent
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

/**
 * The row is inflated with attachToRoot false, so the RecyclerView attaches it itself.
 */
class PersonDynamicXAttitudeHolder(val parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_person_item_dynamic_x_attitude, parent, false)) {
    /**
     * Stays 0 unless setShowType is called, and in that case onBindView casts the bound data
     * straight to XAttitudeEntity.
     */
    private var mShowType: Int = 0
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvNumber: TextView by bindView(R.id.tv_number)
    private val mTvPositive: TextView by bindView(R.id.tv_positive)
    private val mTvOpposition: TextView by bindView(R.id.tv_opposition)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mDivider: View by bindView(R.id.divider)
    private val mHeader: LinearLayout by bindView(R.id.layout_person_header)

    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)

    // 被转发内容的图片入口蒙层
    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)

    private val mRlRelay: RelativeLayout by bindView(R.id.rl_reply)
    /**
     * Takes effect only on the next onBindView, and the value stays for later binds of this
     * recycled holder.
     */
    fun setShowType(type: Int) {
        this.mShowType = type
    }

    fun setShowMore(isShow: Boolean) {
        setHeaderShowMore(mHeader, isShow)
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // With null data nothing is rebound.
        if (data == null) return

        val context: Context = this.parent.context

        setHeaderData(context, mShowType, mHeader, adapterPosition, data, listener)
        setRelayData(context, mShowType, mRlRelay, null, data)
        setRelayContent(mShowType, mRelayContent, mTvRelayWhole, mLlRelayContent, adapterPosition, data, listener)

        // 被转发内容的图片入口蒙层
        setPicRelayContent(llImgexplain, tvImgexplain, tvImge, adapterPosition, data, listener)

        // 类型 2 时实体取自转发动态
        val xAttitudeEntity: XAttitudeEntity = when (mShowType) {
            // Type 2 reads the entity from XbbItemInfo.dynamicInfo, and any other type uses data
            // itself. Either cast throws ClassCastException if the runtime type does not match.
            2 ->  (data as XbbItemInfo).dynamicInfo as XAttitudeEntity
            else -> data as XAttitudeEntity
        }

        initClick(adapter, listener, xAttitudeEntity)

        // Failure and placeholder images are set again on every bind, using the id ThemeUtil
        // returns for this context.
        mSdv.hierarchy.setFailureImage(ThemeUtil.getResourcesId(parent.context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        mSdv.hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(parent.context, R.attr.ic_place_holder, R.drawable.ic_place_holder))

        // Pinned items get a leading top-label drawable through the LinksClickableTextView
        // overload. Other titles are parsed as HTML.
        if (xAttitudeEntity.isTop) {
            mTvTitle.setText(xAttitudeEntity.title, mutableListOf(R.drawable.ic_feed_label_top), null)
        } else {
            mTvTitle.text = xAttitudeEntity.title.fromHtml()
        }
        mTvTitle.setOnClickListener { view ->
            view.click()?.let {
                // The listener gets the outer data, not the nested entity, together with the
                // current adapter position.
                listener?.onItemClick(adapter, view, adapterPosition, data)
            }
        }
        val imageUrlList = xAttitudeEntity.imageUrlList
        // Only the first URL is shown, and a null or empty list skips setImageURI.
        if (imageUrlList?.isNotEmpty() == true) {
            mSdv.setImageURI(imageUrlList[0])
        }
        // Each count goes through a formatted string resource, so the surrounding wording comes
        // from resources.
        mTvNumber.text = parent.context.getString(R.string.holder_text_attitude_number, xAttitudeEntity.issue)
        mTvPositive.text = parent.context.getString(R.string.holder_text_attitude_positive, xAttitudeEntity.positiveSide)
        mTvOpposition.text = parent.context.getString(R.string.holder_text_attitude_opposition, xAttitudeEntity.negativeSide)
        mTvLabel.text = xAttitudeEntity.label
    }
}
