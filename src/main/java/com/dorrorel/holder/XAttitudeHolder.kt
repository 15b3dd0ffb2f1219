/*
 * Binds an XAttitudeEntity into a feed row showing a title, a cover image, an issue number, the
 * positive and opposing sides, and a label. Clicks on the title go to the listener passed into
 * each bind. A pinned entity gets a title with the top-label drawable and has its divider and
 * label hidden. Other entities take divider visibility from a Boolean in args[0].
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class XAttitudeHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<XAttitudeEntity>(LayoutInflater.from(context).inflate(R.layout.holder_item_article_x_attitude, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvNumber: TextView by bindView(R.id.tv_number)
    private val mTvPositive: TextView by bindView(R.id.tv_positive)
    private val mTvOpposition: TextView by bindView(R.id.tv_opposition)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mDivider: View by bindView(R.id.divider)
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: XAttitudeEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        val context = itemView.context
        // A null entity returns before any click handler or text is set, so the recycled row keeps
        // its earlier content.
        if (data == null) return
        initClick(adapter,listener,data)
        mSdv.hierarchy.setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        mSdv.hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        if (data.isTop){
            // A pinned title goes through the link-aware setText with the top-label drawable; any
            // other title is parsed as HTML.
            mTvTitle.setText(data.title,mutableListOf(R.drawable.ic_feed_label_top),null)
        }else{
            mTvTitle.text=fromHtml(data.title)
        }
        // Reports the title view itself rather than itemView, and reads adapterPosition when the
        // click happens.
        mTvTitle.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (v!=null){
                    if (click(v) != null) {
                        listener?.onItemClick(adapter,v,adapterPosition, data)
                    }
                }
            }
        })

        // A null or empty list sets no URI at all.
        data.imageUrlList?.run {
            if (isNotEmpty()){
                mSdv.setImageURI(get(0))
            }
        }
        mTvNumber.text = context.getString(R.string.holder_text_attitude_number, data.issue)
        mTvPositive.text = context.getString(R.string.holder_text_attitude_positive, data.positiveSide)
        mTvOpposition.text = context.getString(R.string.holder_text_attitude_opposition, data.negativeSide)
        // Both views are reset to visible on every bind before the branches below, so a row that
        // was pinned earlier does not stay hidden.
        mDivider.visibility = View.VISIBLE
        mTvLabel.visibility = View.VISIBLE
        if (data.isTop) {
            mDivider.visibility=View.GONE
            mTvLabel.visibility=View.GONE
        } else if (args.isNotEmpty()){
            // args[0] is cast to Boolean; a null first argument skips this block and leaves the
            // divider visible.
            args[0]?.run {
                if (this as Boolean) {
                    mDivider.visibility = View.VISIBLE
                } else {
                    mDivider.visibility = View.GONE
                }
            }

            // Label text and colour are updated only when the entity is not pinned and args are
            // present.
            mTvLabel.text = data.label
            updateTextColorHolder(mTvLabel)
        }
        // Called on every bind with a non-null entity, after all the views above are set.
        footPrintNew(context,1009,data.id,mTvTitle,mTvLabel)
    }
}
