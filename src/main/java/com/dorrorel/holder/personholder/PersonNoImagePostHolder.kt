/*
 * Binds a feed entity that has no post images into one RecyclerView row. Shared helpers fill the
 * header, bottom bar, relayed content and picture-relay explanation, and then the post title is
 * shown or hidden. setShowType must be called before onBindView, because mShowType selects how
 * each helper behaves and how the entity is cast to a post. Show type 2 expects an XbbItemInfo
 * that wraps a PostEntity, and every other type expects the entity itself to be a PostEntity.
 */
package com.dorrorel.holder.personholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.feedShowLabel
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.setBottomData
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setPicRelayContent
import com.dorrorel.holder.utils.setRelayContent
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class PersonNoImagePostHolder(var parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.holder_person_item_no_image_post,
        parent,
        false
    )
) {
    /**
     * Defaults to 0, so a holder whose type is never set treats its entity as a plain PostEntity.
     */
    private var mShowType: Int = 0
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)
    private val mHeader: LinearLayout by bindView(R.id.layout_person_header)
    private val mBottom: RelativeLayout by bindView(R.id.layout_person_bottom)
    private val mBottomTextView: TextView by bindView(R.id.bottom_tv_info)
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)
    private val mLlRelay: LinearLayout by bindView(R.id.ll_relay)
    private val mRelayBottom: RelativeLayout by bindView(R.id.bottom_layout)

    /**
     * The value is only stored here and takes effect on the next onBindView call.
     */
    fun setShowType(type: Int) {
        mShowType = type
    }

    fun setShowMore(isShow: Boolean) {
        setHeaderShowMore(mHeader, isShow)
    }

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // A null entity skips all binding, so every view keeps whatever it showed before.
        data?.let {
            setHeaderData(
                parent.context, mShowType, mHeader, adapterPosition, it, listener
            )
            setBottomData(parent.context, mShowType, mBottom, adapterPosition, it, listener)

            setRelayData(parent.context, mShowType, mLlRelay, mRelayBottom, it)
            setRelayContent(
                mShowType, mRelayContent, mTvRelayWhole, mLlRelayContent, adapterPosition, it, listener
            )


            setPicRelayContent(llImgexplain, 
                tvImgexplain, tvImge, adapterPosition, it, listener
            )
            // Show type 2 wraps the post inside an XbbItemInfo
            val post = if (mShowType == 2) {
                // Both casts throw ClassCastException if a show type 2 entity is not an
                // XbbItemInfo or if its dynamicInfo is not a PostEntity.
                val dynamicInfo = (it as XbbItemInfo).dynamicInfo as PostEntity
                // Only show type 2 fills the relay bottom from the wrapped post, and other types
                // skip this call.
                fillPostBottom(
                    parent.context, mRelayBottom, dynamicInfo, adapterPosition, listener, true
                )
                dynamicInfo
            } else {
                it as PostEntity
            }

            if (post.title.isEmpty()) {
                mTvTitle.visibility = View.GONE
                mTvWhole.visibility = View.GONE
            } else {
                // Posts whose special value is above 8 get three title lines. For example, special
                // 9 gives 3 lines and special 8 gives 2.
                if (post.special > 8) {
                    mTvTitle.maxLines = 3
                } else {
                    mTvTitle.maxLines = 2
                }
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(post.title, post.feedShowLabel, null)
                // The click is forwarded to onItemClick only when view.click() returns non-null,
                // and it passes the outer entity rather than the unwrapped post.
                mTvTitle.setOnClickListener { view ->
                    if (view.click() != null) {
                        listener?.onItemClick(adapter, view, adapterPosition, data)
                    }
                }
                // Posting the call defers it until after the queued layout pass, so measuredWidth
                // reflects the title's laid-out width when it is passed to setTvWhole.
                mTvTitle.post { mTvWhole.setTvWhole(mTvTitle.measuredWidth, post.title) }
            }

            initClick(adapter, listener, post)
            // The footprint uses type and id from the outer entity, which for show type 2 is the
            // wrapper rather than the post.
            footPrintNew(itemView.context, data.type, data.id, mTvTitle, mBottomTextView)
        }
    }
}
