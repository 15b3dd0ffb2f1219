/*
 * Binds a LiveEntity into a feed row with its title, first cover image, pinned icon or label,
 * divider, count and playing status. Null data leaves the row untouched; otherwise clicks are
 * wired first, then the views are filled, and the text views are passed to footPrintNew last.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.LiveEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.holder.utils.setTvLabel
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class RecommendLiveHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<LiveEntity>(LayoutInflater.from(context).inflate(R.layout.holder_item_recommend_live, parent, false)) {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mIvLabel: ImageView by bindView(R.id.iv_label)
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mTvStatus: TextView by bindView(R.id.tv_status)
    private val mDivider: View by bindView(R.id.view_divider)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: LiveEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        val context = itemView.context
        data?.let {
            initClick(adapter, listener, it)
            // isTop drives two views: it shows mIvLabel here and hides mTvLabel below, so a pinned
            // item shows the icon instead of the text label.
            mIvLabel.visibility = if (it.isTop) View.VISIBLE else View.GONE
            mTvTitle.text = it.title.fromHtml()
            // A title tap reports the same onItemClick as an item tap, but only when view.click()
            // returns non-null.
            mTvTitle.setOnClickListener { view ->
                if (view.click() != null) {
                    listener?.onItemClick(adapter, view, adapterPosition, data)
                }
            }
            // Only the first URL is shown; a null or empty list leaves mSdv unchanged.
            if (it.imageUrlList?.isNotEmpty() == true) {
                mSdv.setImageURI(it.imageUrlList?.get(0))
            }
            if (it.isTop) {
                mTvLabel.visibility = View.GONE
            } else {
                // If the first extra argument is present and non-null, it must be a Boolean: true
                // shows the divider and false hides it. Without it, the divider keeps its current
                // visibility.
                if (args.size > 0 && args[0] != null) {
                    if (args[0] as Boolean) {
                        mDivider.visibility = View.VISIBLE
                    } else {
                        mDivider.visibility = View.GONE
                    }
                }
                mTvLabel.setTvLabel(true, it.label)
            }
            mTvCount.setTvCount(it)
            // The " · " separator depends on mTvCount's visibility after setTvCount(it), so this
            // must stay below that call. Playing values 1 and 2 have their own strings, and any
            // other value uses text_un_living.
            when (it.playing) {
                1 -> mTvStatus.text = context.getString(R.string.text_living) + (if (mTvCount.visibility == View.VISIBLE) " · " else "")
                2 -> mTvStatus.text = context.getString(R.string.text_living_complete) + (if (mTvCount.visibility == View.VISIBLE) " · " else "")
                else -> mTvStatus.text = context.getString(R.string.text_un_living) + (if (mTvCount.visibility == View.VISIBLE) " · " else "")
            }
            footPrintNew(context, it.type, it.id, mTvTitle, mTvCount, mTvLabel, mTvStatus)
        }
    }
}
