/*
 * Renders a text-only feed post in a RecyclerView row, inflating its own layout from the parent
 * and forwarding taps to a BaseFeedListener. Display flags are stored by setShowFlag and
 * setDelStatus and only read inside onBindView, so they must be set before binding to take effect.
 * onBindView fills the header, title and bottom bar itself, then passes its views to shared
 * helpers from BaseDynamicHolder for footprint, repost content, deleted state and the image-reply
 * row.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.basic.ext.density
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostBottomLayout
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class DynamicNoImagePostHolder(parent: ViewGroup) : BaseDynamicHolder<PostEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_dynamic_no_image_post, parent, false)) {
    private val mHeader: PostHeaderLayout by bindView(R.id.layout_header)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvWhole by bindView<TextView>(R.id.tv_whole)
    private val mBottom: PostBottomLayout by bindView(R.id.layout_bottom)
    private val mLlContent: LinearLayout by bindView(R.id.ll_content)
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole by bindView<TextView>(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val mLlDelete: LinearLayout by bindView(R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)
    //图片回帖
    private val llImgexplain:LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain:TextView by bindView(R.id.tv_imgexplain)
    private val tvImge:TextView by bindView(R.id.tv_imge)

    private var isDelete = false
    /**
     * Kept nullable and passed unchanged to the header and bottom layouts.
     */
    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null
    private var isDynamic = false

    fun setShowFlag(isShowLevel: Boolean?, showType: PostHeaderLayout.ShowType?, isShowLable: Boolean?, isShowCount: Boolean?, isDynamic: Boolean) {
        this.isShowLevel = isShowLevel
        this.headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
        this.isDynamic = isDynamic
    }

    fun setDelStatus(showstatus: Int) {
        // Only status 2 counts as deleted; any other value, such as 1, sets it back to false.
        isDelete = showstatus == 2
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: PostEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // Returns before touching any view, so a reused holder keeps whatever the previous bind
        // showed.
        if (data == null) return
        mHeader.setShowLevel(isShowLevel)
        mHeader.setShowType(headerShowType)
        mHeader.bindData(data, listener, adapterPosition)

        val title = data.title
        // An empty title hides both the title and its full-text label.
        if (title.isEmpty()) {
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
        } else {
            // A special value above 8, such as 9, allows three title lines; 8 or below allows two.
            if (data.special > 8) {
                mTvTitle.setMaxLines(3)
            } else {
                mTvTitle.setMaxLines(2)
            }
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setText(title, object : LinksClickableTextView.SpanClickListener{
                override fun onClick(view: View?, spanPosition: Int, type: String?) {
                    // Link spans report inner-click code 5 with the span position and span type.
                    listener?.onItemInnerClick(5, view, spanPosition, data, type)
                }
            })
            mTvTitle.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The listener is notified only when click returns non-null for this view.
                    click(v)?.also {
                        listener?.onItemClick(adapter, v, adapterPosition, data)
                    }
                }
            })
            // The full-text label is configured only for special above 8 and only when a first
            // extra argument was passed, which goes to setTvWhole with the title text.
            if (data.special > 8) {
                if (args.isNotEmpty()) {
                    val o = args[0]
                    setTvWhole(mTvWhole, o, mTvTitle.text)
                }
            } else {
                mTvWhole.visibility = View.GONE
            }
        }

        // Tapping the repost content reports the same item click as tapping the title.
        mRelayContent.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                click(v)?.also {
                    listener?.onItemClick(adapter, v, adapterPosition, data)
                }
            }
        })

        mBottom.setShowLable(isShowLable)
        mBottom.setShowCount(isShowCount)
        mBottom.bindData(data, listener, adapterPosition)

        initClick(adapter, listener, data)

        // Records the footprint from the post's type and id, using the title view.
        footPrint(itemView.context, data.type, data.id, mTvTitle)
        // Runs on every bind, and both branches set padding and background, so a recycled row does
        // not keep the other mode's padding or background.
        showDynamicUIStatus()
        initRelayContent(args, listener, data, mRelayContent, mTvRelayWhole, mLlRelayContent)
        // ICON_TYPE_POST selects the post variant of the deleted-state display, which uses the
        // content and header views passed in.
        showDelUIStatus(data, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, ICON_TYPE_POST, mHeader)
        showPicCommentStatus(llImgexplain, tvImgexplain,tvImge, listener)
    }

    private fun showDynamicUIStatus() {
        if (isDynamic) {
            mTvTitle.setTextColor(sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content))
            // 12 dp converted by dip2px, used as both top and bottom padding.
            val paddingV = dip2px(sGetApplicationContext(), 12f)
            mLlContent.setPadding(0, paddingV, 0, paddingV)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_background_pressed))
        } else {
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.transparent))
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest dp: at density 3, 40 px gives 13.83 and
     * becomes 13, while 41 px gives 14.17 and becomes 14.
     */
    fun Number.px2dp(): Int = (this.toFloat() / density + 0.5f).toInt()
}
