/*
 * Shows a short video item's bottom row of views: the caller first sets display flags through the
 * setters, then calls bindData to apply them to one entity. Each constructor inflates the same
 * child layout into this view, and that layout holds the ids the bound TextView fields look up.
 * The flags are kept between bindData calls, so a reused view keeps whatever was set last.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount

/**
 * 小视频底部视图。所有控件一起存在，根据 isShow 属性动态显示
 */
class ShortVideoBottomLayout : RelativeLayout {
    /**
     * 浏览次数控件
     */
    private val mTvCount: TextView by bindView(R.id.bottom_tv_count)
    /**
     * 置顶控件
     */
    private val mTvTop: TextView by bindView(R.id.tv_top)
    /**
     * 所在地控件
     */
    private val mTvLoaction: TextView by bindView(R.id.bottom_tv_location)
    /**
     * 标签控件
     */
    private val mTvLabel: TextView by bindView(R.id.bottom_tv_label)

    /**
     * 是否显示浏览次数
     */
    private var isShowCount: Boolean = false
    /**
     * 是否显示所在地
     */
    private var isShowLocation: Boolean = false
    /**
     * 是否显示标签
     */
    private var isShowLabel: Boolean = false
    /**
     * 是否显示置顶
     */
    private var isShowTop: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * A null argument leaves the flag as it was, while setShowLabel below takes a non-null value
     * and always overwrites its flag.
     */
    fun setShowCount(isShow: Boolean?) {
        if (isShow != null) {
            this.isShowCount = isShow
        }
    }

    fun setShowLocation(isShow: Boolean?) {
        if (isShow != null) {
            this.isShowLocation = isShow
        }
    }

    fun setShowLabel(isShow: Boolean) {
        this.isShowLabel = isShow
    }

    fun setShowTop(isShow: Boolean?) {
        if (isShow != null) {
            this.isShowTop = isShow
        }
    }

    /**
     * Adds the inflated children to this layout, so it must run before any bound view field is
     * read; every constructor calls it for that reason.
     */
    private fun init() {
        View.inflate(context, R.layout.holder_item_short_video_bottom_layout, this)
    }

    fun bindData(data: ShortVideoEntity,
                 mListener: BaseFeedListener<BaseFeedEntity>?,
                 pos: Int) {
        if (isShowTop) {
            mTvTop.visibility = View.VISIBLE
        } else {
            mTvTop.visibility = View.GONE
        }

        // Pinned takes priority over the label: with both flags true the label is hidden, and with
        // only the label flag true it shows only when data.label has text.
        if (!isShowLabel || isShowTop) {
            mTvLabel.visibility = View.GONE
        } else {
            if (data.label.isNullOrEmpty()) {
                mTvLabel.visibility = View.GONE
            } else {
                mTvLabel.text = data.label
                mTvLabel.visibility = View.VISIBLE
            }
        }

        // When shown, the count view is handed to setTvCount with the browse count and copywriter,
        // and only the hidden case sets visibility here.
        if (isShowCount) {
            mTvCount.setTvCount(data.browseCount, data.copywriter)
        } else {
            mTvCount.visibility = View.GONE
        }
    }

}
