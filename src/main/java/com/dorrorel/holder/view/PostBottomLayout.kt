/*
 * Compound bottom bar for a post row that inflates its layout into itself and shows a type tag, a
 * pinned marker, a topic or forum label and a browse count. Callers set the three show flags first
 * and then call bindData, which reads them to decide each view's visibility. The flags live on the
 * view and persist across binds, so a reused layout keeps earlier settings until a setter changes
 * them.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setPostType
import com.dorrorel.holder.utils.setTvCount

class PostBottomLayout : RelativeLayout {
    private val mTvCount: TextView by bindView(R.id.bottom_tv_count)
    private val mTvPostType: TextView by bindView(R.id.bottom_tv_type)
    private val mTvForum: TextView by bindView(R.id.bottom_tv_forum)
    private val mTvTopic: TextView by bindView(R.id.bottom_tv_topic)
    private val mTvTop: TextView by bindView(R.id.tv_top)

    private var isShowCount = false
    private var isShowLable = false
    private var isShowTop = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    /**
     * A null argument is ignored and the previous value is kept; the other two setters behave the
     * same way.
     */
    fun setShowCount(isShow: Boolean?) {
        isShow?.apply { isShowCount = this }
    }

    fun setShowLable(isShow: Boolean?) {
        isShow?.apply { isShowLable = this }
    }

    fun setShowTop(isShow: Boolean?) {
        isShow?.apply { isShowTop = this }
    }

    /**
     * Called from every constructor, so the bindView-backed fields have their child views in place
     * before bindData runs.
     */
    private fun init() {
        inflate(context, R.layout.holder_item_post_bottom_layout, this)
    }

    fun bindData(data: PostEntity, mListener: BaseFeedListener<BaseFeedEntity>?, pos: Int) {
        // A pinned post hides the type tag; otherwise setPostType decides how it looks.
        if (!isShowTop) {
            mTvPostType.setPostType(data)
        } else
            mTvPostType.visibility = View.GONE

        if (isShowTop) {
            mTvTop.visibility = View.VISIBLE
        } else
            mTvTop.visibility = View.GONE

        // Topic takes precedence over forum; neither is shown for pinned posts
        if (isShowLable && !isShowTop) {
            // Example: with isShowLable true, isShowTop false, an empty topicName and forumName
            // "X", the forum shows "X" and the topic is hidden. With both names empty, both labels
            // are hidden.
            if (!data.topicName.isNullOrEmpty()) {
                mTvTopic.text = data.topicName
                mTvTopic.visibility = View.VISIBLE
                mTvForum.visibility = View.GONE
            } else {
                if (!data.forumName.isNullOrEmpty()) {
                    mTvForum.text = data.forumName
                    mTvForum.visibility = View.VISIBLE
                    mTvTopic.visibility = View.GONE
                } else {
                    mTvForum.visibility = View.GONE
                    mTvTopic.visibility = View.GONE
                }
            }
        } else {
            mTvForum.visibility = View.GONE
            mTvTopic.visibility = View.GONE
        }


        // setTvCount gets both browseCount and copywriter; with the flag off, the count is simply
        // hidden.
        if (isShowCount) {
            mTvCount.setTvCount(data.browseCount, data.copywriter)
        } else
            mTvCount.visibility = View.GONE

    }
}
