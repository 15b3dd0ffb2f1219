/*
 * Binds a TopicEntity into a RecyclerView row showing a title, a cover image with a themed
 * placeholder fallback, a view count, a pinned label and a bottom strip of overlapping head views.
 * onBindView installs the row click handler through initClick first, then fills the views. The
 * listener is read only when a click happens, so setListener may be called before or after
 * binding. The divider can be written in the pinned branch and again by the final isShowDivider
 * check, and the later write is the one that counts.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.TopicEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.XBBHotTopicView

class WordTopicHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.holder_item_word_topic, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: TextView by bindView(R.id.topic_title)
    private val mTvTopicNum: TextView by bindView(R.id.topic_num)

    private val mTvLabel: ImageView by bindView(R.id.tv_label)
    private val mTvJoinNum: TextView by bindView(R.id.tv_count)
    private val mRlJoinHeader: RelativeLayout by bindView(R.id.rl_join_head)
    private val mRlBottom: RelativeLayout by bindView(R.id.rl_bottom)
    private val mDivider: View by bindView(R.id.divider)
    /**
     * Clicks report nothing while this is null; setListener can replace it or clear it at any
     * time.
     */
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null

    fun setListener(listener: BaseFeedListener<BaseFeedEntity>?){
        this.mListener = listener
    }

    fun onBindView(adapter: RecyclerView.Adapter<*>?, data: TopicEntity?,
                   isShowDivider: Boolean) {

        val context = itemView.context
        // Returns before any view is touched, so a null context or entity leaves the recycled row
        // showing whatever it showed last.
        if (context == null || data == null) return


        initClick(adapter,data)

        mTvTitle.text = data.title
        mSdv.hierarchy.setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        mSdv.hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))

        val imageUrlList = data.imageUrlList
        // Only the first URL is used; a null list, an empty list or an empty first entry all set
        // the themed placeholder as the actual image.
        if (imageUrlList!=null && imageUrlList.isNotEmpty()) {
            val imageUri = imageUrlList[0]
            if (imageUri.isNotEmpty()) {
                mSdv.setImageURI(imageUri)
            } else {
                mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
            }
        } else {
            mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        }
        if (data.isTop) {
            mTvLabel.visibility = View.VISIBLE
        } else {
            mTvLabel.visibility = View.GONE
            // This write is always followed by the isShowDivider branch below, which decides the
            // divider's final visibility.
            mDivider.visibility = View.VISIBLE
        }

        mTvTopicNum.text = context.resources.getString(R.string.text_xbb_hot_topic_num, data.views)

        //if there is no join
        if (data.pvNum.isEmpty()) {
            // INVISIBLE rather than GONE keeps the strip's space, so the row keeps its height when
            // there are no joiners.
            mRlBottom.visibility = View.INVISIBLE
        } else {
            mRlBottom.visibility = View.VISIBLE
            mTvJoinNum.text = context.getString(R.string.text_xbb_hot_topic_join_num, data.pvNum)

            val url = listOf("2w", "3w", "4w","2w", "3w", "4w","2w", "3w", "4w","2w", "3w", "4w","2w", "3w", "4w","2w", "3w", "4w","2w", "3w", "4w","2w", "3w", "4w")
            // heads overlap every 16dp; show as many as fit into the free width
            if (url.isNotEmpty()) {
                // The head strip gets the screen width minus 200dp, and 20dp more is reserved
                // before dividing by the 16dp step. With 1px per dp on a 360px screen: limitWidth
                // is 160, (160 - 20) / 16 gives 8 heads.
                val limitWidth = context.getScreenWidth()-200.dp2px()
                val maxNum = if (limitWidth - 20.dp2px() > 16.dp2px()) {
                    (limitWidth - 20.dp2px()) / 16.dp2px()
                } else {
                    0
                }
                // The row is recycled, so heads from an earlier bind are removed first; otherwise
                // every bind would add more.
                mRlJoinHeader.removeAllViews()
                // Caps the count at the list size, so a wide screen never indexes past the last
                // entry.
                val nums = if(maxNum>url.size) url.size else maxNum
                for (i in 0 until nums){
                    val xbbHotTopicView = XBBHotTopicView(context)
                    xbbHotTopicView.setPadding(1.dp2px(),1.dp2px(),1.dp2px(),1.dp2px())

                    xbbHotTopicView.setUri(url[i])
                    xbbHotTopicView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.drawable.drawable_xbb_hot_topic_head_bg, R.drawable.drawable_xbb_hot_topic_head_bg))

                    val params = RelativeLayout.LayoutParams(22.dp2px(), 22.dp2px())
                    // Each head is 22dp square and starts 16dp after the previous one, so
                    // neighbours overlap by 6dp; head 3 starts at 48dp.
                    params.leftMargin=16.dp2px()*i
                    params.addRule(RelativeLayout.CENTER_VERTICAL)
                    xbbHotTopicView.layoutParams = params

                    mRlJoinHeader.addView(xbbHotTopicView)
                }
            }
        }
        if (isShowDivider) {
            mDivider.visibility = View.VISIBLE
        } else {
            mDivider.visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier click listener on the row. adapterPosition is read at click time, so it
     * reflects moves made after binding, and the callback fires only when click(v) returns
     * non-null.
     */
    private fun initClick(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity) {
        itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (v!=null){
                    if (click(v) != null) {
                        mListener?.onItemClick(adapter,itemView,adapterPosition,data)
                    }
                }
            }
        })
    }

}
