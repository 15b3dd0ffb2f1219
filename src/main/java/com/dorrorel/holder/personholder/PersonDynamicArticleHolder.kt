/*
 * A RecyclerView row that shows one feed article in a person's dynamic list. It inflates its
 * layout from the parent's context, and each view is bound lazily by id. onBindView hands the
 * header, the relay block and the picture-relay block to shared helper functions, then fills the
 * title, cover image, count, divider and label itself. setShowType must be called before binding,
 * because every helper and the unwrapping of the entry read mShowType.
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
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setPicRelayContent
import com.dorrorel.holder.utils.setRelayContent
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class PersonDynamicArticleHolder(
    var parent: ViewGroup
) : BaseFeedHolder<BaseFeedEntity>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.holder_person_item_dynamic_article, parent, false)) {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mDivider: View by bindView(R.id.view_divider)
    private val mHeader: LinearLayout by bindView(R.id.layout_person_header)

    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content) //转发内容
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole) //全文
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content) //转发点击内容

    // 图片说明
    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)

    private val mRlRelay: RelativeLayout by bindView(R.id.rl_reply)


    /**
     * Starts at 0; only the value 2 changes how the entry is read in this class, and the value is
     * also passed to each helper.
     */
    private var mShowType = 0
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
        // A null item returns before any view is touched.
        if (data == null) return
        setHeaderData(parent.context, mShowType, mHeader, adapterPosition, data, listener)
        setRelayData(parent.context, mShowType, mRlRelay, null, data)
        setRelayContent(mShowType, mRelayContent, mTvRelayWhole, mLlRelayContent, adapterPosition, data, listener)
        setPicRelayContent(llImgexplain, tvImgexplain, tvImge, adapterPosition, data, listener)
        // Show type 2 wraps the dynamic entry inside an XbbItemInfo
        var coreInfo: BaseFeedEntity = data
        // In show type 2, data must be an XbbItemInfo, or this cast throws; the helpers above
        // still receive the outer data.
        if (mShowType == 2) {
            coreInfo = (data as XbbItemInfo).dynamicInfo
        }
        mTvTitle.text = fromHtml(coreInfo.title)
        mTvTitle.setOnClickListener {
            // The listener fires only when click(it) returns non-null, and it gets the outer data
            // rather than coreInfo.
            click(it)?.let {
                listener?.onItemClick(adapter, it, adapterPosition, data)
            }
        }
        // Only the first URL is loaded; a null or empty list leaves the image view as it was.
        coreInfo.imageUrlList?.let {
            if (it.isNotEmpty()) {
                mSdv.setImageURI(it[0])
            }
        }
        val type = coreInfo.type
        setTvCount(mTvCount, coreInfo)
        // The first extra argument, when given, must be a Boolean that picks the divider's
        // visibility; without arguments the divider keeps its previous state.
        if (args.isNotEmpty()) {
            var isShow = args[0] as Boolean
            if (isShow) mDivider.visibility = View.VISIBLE else mDivider.visibility = View.GONE
        }

        mTvLabel.text = coreInfo.label
        // Type 1 hides the label; any other value, such as 0 or 2, shows it.
        if (type == 1) {
            mTvLabel.visibility = View.GONE
        } else {
            mTvLabel.visibility = View.VISIBLE
        }
        initClick(adapter, listener, coreInfo)
    }

}
