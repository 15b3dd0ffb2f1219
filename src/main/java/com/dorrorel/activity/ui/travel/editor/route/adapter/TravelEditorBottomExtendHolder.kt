/*
 * Drives the route editor's extended bottom row, where a forum, a topic and a car series are
 * chosen for the draft. On bind it takes the draft from the route click listener, routes every
 * label, arrow and the forum tip to this holder's click handler, shows or hides the topic row from
 * a stored int switch, and fills each label from the draft's stored name. Each click is passed to
 * the listener as an extend-info constant plus a boolean flag. The listener must be set before
 * binding, or the draft stays null and clicks reach nothing.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.editor.TravelEditorConstant
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorClickListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.SharePreferenceUtil

class TravelEditorBottomExtendHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_travel_editor_bottom_extend,
        parent,
        false
    )
), RecyclerHolderBinder<Any>, View.OnClickListener {
    private val mTvForum: TextView by bindView(R.id.tv_forum)
    private val mIvForumArrow: ImageView by bindView(R.id.iv_forum_arrow)
    private val mIvForumTip: TextView by bindView(R.id.iv_forum_tip)
    private val mTvTopic: TextView by bindView(R.id.tv_topic)
    private val mIvTopicArrow: ImageView by bindView(R.id.iv_topic_arrow)
    private val mTvSeries: TextView by bindView(R.id.tv_series)
    private val mIvSeriesArrow: ImageView by bindView(R.id.iv_series_arrow)
    private val mRlSelectTopic: RelativeLayout by bindView(R.id.rl_select_topic)
    /**
     * Supplies the draft and receives every click result, and stays null until
     * setRouteEditorClickListener is called.
     */
    private var mRouteClickListener: RouteEditorClickListener? = null
    /**
     * Holds the draft reference fetched at bind time, and clicks read only this, so a different
     * draft returned later by the listener is not seen until the next bind.
     */
    private var mDraft: Draft? = null

    fun setRouteEditorClickListener(listener: RouteEditorClickListener?) {
        mRouteClickListener = listener
    }

    override fun onBindView(context: Context, data: Any) {
        mDraft = mRouteClickListener?.getDraft()
        mTvForum.setOnClickListener(this)
        mIvForumArrow.setOnClickListener(this)
        mIvForumTip.setOnClickListener(this)
        mTvTopic.setOnClickListener(this)
        mIvTopicArrow.setOnClickListener(this)
        mTvSeries.setOnClickListener(this)
        mIvSeriesArrow.setOnClickListener(this)
        // Shadows the context parameter, so the preference is read through the application context
        // rather than the one passed in.
        val context = sGetApplicationContext()

        // Topic selection is only shown when the stored switch is on
        val isOpen = SharePreferenceUtil.getIntValue(
            context,
            "show_huati",
            0
        )
        // Any stored value other than 1, including the default 0 when the key is absent, hides the
        // topic row.
        if (isOpen == 1) {
            mRlSelectTopic.visibility = View.VISIBLE
        } else {
            mRlSelectTopic.visibility = View.GONE
        }
        // Null or empty names leave that label and arrow as they were, so only names the draft
        // holds change the row.
        mDraft?.run {
            if (forumName != null && !forumName.isNullOrEmpty()) {
                updateForum(forumName!!)
            }
            if (topicName != null && !topicName.isNullOrEmpty()) {
                updateTopic(topicName!!)
            }
            if (seriesName != null && !seriesName.isNullOrEmpty()) {
                updateCarSeries(seriesName!!)
            }
        }
    }

    override fun onClick(v: View) {
        when (v?.id) {
            R.id.iv_forum_tip, R.id.iv_forum_arrow -> {
                // A draft of type 3 may not change its forum, so the user gets a toast and the
                // listener is not told of the click.
                if (null != mDraft && mDraft!!.type == 3) {
                    mRouteClickListener?.showToast(itemView.context.getString(R.string.editor_text_forum_change_error))
                    return
                }
                // The non-short-circuit and makes the whole test true only when the draft exists
                // and its forum id is non-zero, so a forum id of 0 falls to the else branch and
                // passes false.
                if ((null != mDraft) and ((null == mDraft) || (mDraft?.forumId!!.toInt() != 0))) {
                    // Puts the forum row back into its prompt state, undoing what updateForum set.
                    mTvForum.setText(R.string.editor_text_select_post)
                    mIvForumArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
                    mIvForumTip.visibility = View.VISIBLE
                    mRouteClickListener?.onBottomItemClick(
                        TravelEditorConstant.EXTEND_INFO_FORUM,
                        true
                    )
                } else {
                    mRouteClickListener?.onBottomItemClick(
                        TravelEditorConstant.EXTEND_INFO_FORUM,
                        false
                    )
                }
            }
            R.id.tv_forum -> {
                if (null != mDraft && mDraft!!.type == 3) {
                    mRouteClickListener?.showToast(itemView.context.getString(R.string.editor_text_forum_change_error))
                    return
                }
                // After the type-3 check, a tap on the forum label always passes false.
                mRouteClickListener?.onBottomItemClick(
                    TravelEditorConstant.EXTEND_INFO_FORUM,
                    false
                )
            }
            R.id.iv_topic_arrow -> {
                // A missing topic id also counts as set
                val validate = mDraft?.topicId?.toInt() != 0
                // With a draft whose topicId is 5, validate is true, so the label resets and true
                // is passed; with topicId 0 the flag is false.
                if ((null != mDraft) and ((null == mDraft) || validate)) {
                    mTvTopic.setText(R.string.editor_text_select_topic)
                    mIvTopicArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
                    mRouteClickListener?.onBottomItemClick(
                        TravelEditorConstant.EXTEND_INFO_TOPIC,
                        true
                    )
                } else {
                    mRouteClickListener?.onBottomItemClick(
                        TravelEditorConstant.EXTEND_INFO_TOPIC,
                        false
                    )
                }
            }
            R.id.tv_topic -> {
                // Unlike the forum label, the topic label has no type-3 check.
                mRouteClickListener?.onBottomItemClick(
                    TravelEditorConstant.EXTEND_INFO_TOPIC,
                    false
                )
            }

            R.id.iv_series_arrow -> {
                // Set when either the brand id or the series id is missing or non-zero
                val validate = (mDraft?.brandId?.toInt() != 0) || (mDraft?.seriesId?.toInt() != 0)
                if ((null != mDraft) and ((null == mDraft) || validate)) {
                    mTvSeries.setText(R.string.editor_text_select_car)
                    mIvSeriesArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
                    mRouteClickListener?.onBottomItemClick(
                        TravelEditorConstant.EXTEND_INFO_SERIES,
                        true
                    )
                } else {
                    mRouteClickListener?.onBottomItemClick(
                        TravelEditorConstant.EXTEND_INFO_SERIES,
                        false
                    )
                }
            }
            R.id.tv_series -> {
                mRouteClickListener?.onBottomItemClick(
                    TravelEditorConstant.EXTEND_INFO_SERIES,
                    false
                )
            }
        }
    }

    /**
     * Shows the chosen forum, swaps the arrow for the delete icon and hides the tip.
     */
    fun updateForum(info: String) {
        mTvForum.text = info
        mIvForumArrow.setBackgroundResource(R.drawable.ic_condition_delete)
        mIvForumTip.visibility = View.GONE
    }

    /**
     * Shows the chosen topic and swaps its arrow for the delete icon.
     */
    fun updateTopic(info: String) {
        mTvTopic.text = info
        mIvTopicArrow.setBackgroundResource(R.drawable.ic_condition_delete)
    }

    /**
     * An empty name puts the series row back into its prompt state, and any other name shows it
     * with the delete icon.
     */
    fun updateCarSeries(info: String) {
        if (info.isNullOrEmpty()) {
            mTvSeries.setText(R.string.editor_text_select_car)
            mIvSeriesArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
        } else {
            mTvSeries.text = info
            mIvSeriesArrow.setBackgroundResource(R.drawable.ic_condition_delete)
        }
    }
}
