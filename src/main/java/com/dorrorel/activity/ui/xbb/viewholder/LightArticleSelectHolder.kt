/*
 * Shows a list row where the user picks a forum, a topic and a series for a post, each row having
 * a text label and an arrow icon. bindView fills these from the given names. It shows or hides the
 * topic row from a stored preference. It then sets new click listeners on every call. Row taps and
 * clear taps are passed to the listener given through setListener, and clearSelect reports index
 * 0, 1 or 2 for forum, topic or series.
 */
package com.dorrorel.activity.ui.xbb.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.xbb.adapter.XbblightArticleAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil

/**
 * The layout is inflated against parent without attaching it, because the RecyclerView attaches
 * the row itself.
 */
class LightArticleSelectHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_select_post_type_bottom, parent, false)) {


    /**
     * Unlike the other views, this one is looked up once in init, and it is public.
     */
    val textTip: TextView
    private val mTvForum by bindView<TextView>(R.id.tv_forum)
    private val mTvTopic by bindView<TextView>(R.id.tv_topic)
    private val mRlSelectTopic by bindView<RelativeLayout>(R.id.rl_select_topic)
    private val mTvSeries by bindView<TextView>(R.id.tv_series)
    private val mIvTopicArrow by bindView<ImageView>(R.id.iv_topic_arrow)
    private val mIvSeriesArrow by bindView<ImageView>(R.id.iv_series_arrow)
    private val mIvForumArrow by bindView<ImageView>(R.id.iv_forum_arrow)
    /**
     * Every forwarding click checks this first, so clicks before setListener, or after it is given
     * null, do nothing.
     */
    private var mListener: XbblightArticleAdapter.OnItemClickListener? = null

    init {
        textTip = itemView.findViewById(R.id.tv_forum_tip)
    }
    fun setListener(listener: XbblightArticleAdapter.OnItemClickListener?) {
        mListener = listener
    }

    /**
     * A null name and an empty name are handled the same way: both show the default prompt and the
     * right arrow. postType and source only affect the forum clear tap.
     */
    fun bindView(forumName: String?, seriesName: String?, topicName: String?, postType: Int?, source: Int?) {
        if (TextUtils.isEmpty(forumName)) {
            textTip.text = "请选择"
        } else {
            textTip.text = ""
        }
        val context: Context = sGetApplicationContext()
        // The topic row is visible only when the stored int is exactly 1; a missing key reads as
        // 0, so the row is hidden.
        val show_huati = SharePreferenceUtil.getIntValue(context, "show_huati", 0)
        if (show_huati==1){
            mRlSelectTopic.visibility=View.VISIBLE
        }else{
            mRlSelectTopic.visibility=View.GONE
        }

        itemView.setOnClickListener {
            // consumes clicks on the item itself
        }
        // A non-empty name swaps the arrow for the delete icon, so the arrow becomes a clear
        // button; for example, seriesName "X" shows "X" with the delete icon.
        if (!seriesName.isNullOrEmpty()) {
            mTvSeries.text = seriesName
            mIvSeriesArrow.setBackgroundResource(R.drawable.ic_condition_delete)
        } else {
            mIvSeriesArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
            mTvSeries.text = sGetApplicationContext().getString(R.string.post_text_select_car)
        }
        if (!topicName.isNullOrEmpty()) {
            mTvTopic.text = topicName
            mIvTopicArrow.setBackgroundResource(R.drawable.ic_condition_delete)
        } else {
            mIvTopicArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
            mTvTopic.text = sGetApplicationContext().getString(R.string.post_text_select_topic)
        }
        if (!forumName.isNullOrEmpty()) {
            mTvForum.text = forumName
            mIvForumArrow.setBackgroundResource(R.drawable.ic_condition_delete)
        } else {
            mIvForumArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
            mTvForum.text = sGetApplicationContext().getString(R.string.post_text_select_post)
        }

        // Listeners are replaced on each bind, so the arrow handlers use the postType and source
        // from the latest bind.
        itemView.findViewById<RelativeLayout>(R.id.rl_select_forum).setOnClickListener {
            if (mListener != null) {
                mListener?.selectForumClick()
            }
        }
        itemView.findViewById<RelativeLayout>(R.id.rl_select_topic).setOnClickListener {
            if (mListener != null) {
                mListener?.selectTopicClick()
            }
        }
        itemView.findViewById<RelativeLayout>(R.id.rl_select_series).setOnClickListener {
            if (mListener != null) {
                mListener?.selectSeriesClick()
            }
        }

        mIvForumArrow.setOnClickListener {
            // && binds tighter than ||, so this reads (postType == 3) or (source == 3). If either
            // holds, clearing is refused and only shoePostToast is called; for example, postType
            // null and source 3 is refused.
            if (postType != null && postType == 3 || source != null && source == 3) {
                if (mListener != null) {
                    mListener?.shoePostToast()
                }
                return@setOnClickListener
            }
            if (mListener != null) {
                mListener?.clearSelect(0)
            }
            // The label and icon are reset even when no listener is set.
            mIvForumArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
            mTvForum.text = sGetApplicationContext().getString(R.string.post_text_select_post)
        }

        // Topic and series clears are never refused; they reset the view first and then report the
        // index, 1 here.
        mIvTopicArrow.setOnClickListener {
            mIvTopicArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right);
            mTvTopic.text = sGetApplicationContext().getString(R.string.post_text_select_topic)
            if (mListener != null) {
                mListener?.clearSelect(1)
            }
        }

        // The series clear reports index 2.
        mIvSeriesArrow.setOnClickListener {
            mIvSeriesArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right);
            mTvSeries.text = sGetApplicationContext().getString(R.string.post_text_select_car)
            if (mListener != null) {
                mListener?.clearSelect(2)
            }

        }

    }
}
