/*
 * Inflates one topic card and binds a TopicEntity into it in one of two modes. An id of -1 shows
 * the all-topics block, and any other id shows the topic's title and first image. In both modes a
 * click on the background image reports to the listener only when click(it) returns non-null. The
 * all-topics card also records a click event and sends code 22 without the entity, and a normal
 * card sends code 23 with the background view and the entity.
 */
package com.dorrorel.holder.postholder.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.TopicEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setStaticImgUri

class TopicItemHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent?.context).inflate(R.layout.holder_item_topic_post_item, parent, false)
) {

    private val mIvTopicBg by bindView<SimpleDraweeView>(R.id.imv_topic_bg)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mLabelNew by bindView<ImageView>(R.id.label_new)
    private val mLinearNormal by bindView<LinearLayout>(R.id.linear_normal)
    private val mRlAll by bindView<RelativeLayout>(R.id.rl_all)

    fun onBindData(data: TopicEntity?, listener: BaseFeedListener<BaseFeedEntity>?) {
        // A null entity leaves every view and the click listener exactly as the previous bind left
        // them.
        if (data == null) return
        // The new label is hidden in both modes.
        mLabelNew.visibility = View.GONE
        if (data.id == -1L) {
            //全部话题的item
            mRlAll.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the normal block still takes up its layout space
            // while the all-topics block is shown.
            mLinearNormal.visibility = View.INVISIBLE

            mIvTopicBg.setOnClickListener {
                click(it)?.apply {
                    trackAppClick(this, "all_topic")
                    listener?.onItemInnerClick(22, null, null, null)
                }
            }
        } else {
            mRlAll.visibility = View.GONE
            mLinearNormal.visibility = View.VISIBLE
            mTvName.text = data.title
            // The image is set only when the list exists and has at least one element; otherwise
            // the view keeps whatever image it last showed.
            data.imageUrlList?.let {
                it.getOrNull(0)?.let {
                    setStaticImgUri(mIvTopicBg, it)
                }
            }

            // Replaced on every bind, so the captured data always refers to the entity bound most
            // recently.
            mIvTopicBg.setOnClickListener {
                click(it)?.apply {
                    listener?.onItemInnerClick(23, mIvTopicBg, null, null, data)
                }
            }
        }

    }

}
