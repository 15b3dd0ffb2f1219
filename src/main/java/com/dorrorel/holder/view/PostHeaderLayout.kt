/*
 * Renders the author header of a feed post: avatar, badges, name, time and private marker, plus a
 * right-hand slot that shows a follow control, a share icon or nothing. The show type and level
 * flag come from XML attributes or the setters, and take effect only when bindData next runs.
 * bindData fills the views from a PostEntity and sends clicks to a BaseFeedListener as numeric
 * inner-click codes with the item position. setFollowData, the focus-loading overrides and
 * setDeleteStatus can be called after binding to update the header in place.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setIvLevel

class PostHeaderLayout : BaseHeaderLayout {

    /**
     * Maps the integer showType attribute to an enum value, and any unknown number becomes
     * TYPE_SHOW_NONE; showLevel defaults to false. The recycle in finally releases the TypedArray
     * even if reading throws.
     */
    private fun parseAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.PostHeaderLayout)
            try {
                mShowType = when (array.getInteger(R.styleable.PostHeaderLayout_showType, ShowType.TYPE_SHOW_NONE.type)) {
                    ShowType.TYPE_SHOW_NONE.type -> ShowType.TYPE_SHOW_NONE
                    ShowType.TYPE_SHOW_FOCUSE.type -> ShowType.TYPE_SHOW_FOCUSE
                    ShowType.TYPE_SHOW_MORE.type -> ShowType.TYPE_SHOW_MORE
                    else -> ShowType.TYPE_SHOW_NONE
                }
                mIsShowLevel = array.getBoolean(R.styleable.PostHeaderLayout_showLevel,false)
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * This constructor skips parseAttrs, so a header built in code keeps TYPE_SHOW_NONE and no
     * level until the setters are called.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Kept only so that setDeleteStatus() can apply it; bindData never reads it or reapplies it.
     */
    private var mIsDeleteStatus: Boolean = false
    private var mIsShowLevel: Boolean = false
    private val mSdv: SimpleDraweeView by bindView(R.id.header_author_sdv)
    private val mIvLevel: ImageView by bindView(R.id.header_author_iv_v)
    private val mTvName: TextView by bindView(R.id.header_tv_name)
    private val mTvTime: TextView by bindView(R.id.header_tv_time)
    private val mIvType: ImageView by bindView(R.id.header_iv_type)
    private val mRlFocus: RelativeLayout by bindView(R.id.header_rl_focus)
    private val mLlFocus: LinearLayout by bindView(R.id.ll_focus)
    private val mTvFocus: TextView by bindView(R.id.header_tv_focus)
    private val mIvFocus: ImageView by bindView(R.id.header_iv_focus)
    private val mPb: ProgressBar by bindView(R.id.self_media_pb_focus)
    private val mIvShare: ImageView by bindView(R.id.header_iv_share)
    private val mIvPrivateStatus: ImageView by bindView(R.id.header_iv_private_status)
    private val mFrameDelete: FrameLayout by bindView(R.id.frame_delete)
    private val mHeaderRlRight: RelativeLayout by bindView(R.id.header_rl_right)

    enum class ShowType(val type: Int)  {
        TYPE_SHOW_NONE(0),
        TYPE_SHOW_FOCUSE(1),
        TYPE_SHOW_MORE(2)
    }

    /**
     * Read only by showType(data), so a change made through setShowType shows up on the next
     * bindData and not at once.
     */
    private var mShowType: ShowType = ShowType.TYPE_SHOW_NONE

    /**
     * A null argument is ignored and keeps the current mode.
     */
    fun setShowType(type: ShowType?) {
        if (type != null) {
            mShowType = type
        }
    }

    /**
     * A null argument leaves the flag unchanged; the flag is passed to setIvLevel on the next
     * bind.
     */
    fun setShowLevel(isShow: Boolean?) {
        if (isShow != null) {
            mIsShowLevel = isShow
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        parseAttrs(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttrs(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        parseAttrs(attrs)
        init()
    }

    private fun init() {
        inflate(context, R.layout.holder_item_post_header_layout, this)
    }

    /**
     * Applies the flag at once by swapping the delete frame with the whole right-hand group, so
     * the focus and share views are hidden while delete mode is on.
     */
    fun setDeleteStatus(isDelete: Boolean) {
        mIsDeleteStatus = isDelete
        setDeleteStatus()
    }

    fun bindData(data: PostEntity, mListener: BaseFeedListener<BaseFeedEntity>?, pos: Int) {
        mSdv.setImageURI(data.headPortrait)
        mIvLevel.setAuthenticationIcon(context, data.mediaType, data.isVip, false)
        mTvName.text = data.userName
        // The string "0" is treated like a missing time and clears the label, so an old time from
        // a recycled view never stays on screen.
        if (data.time.isNullOrEmpty() || data.time == "0") {
            mTvTime.text = ""
        } else {
            mTvTime.text = data.time
        }
        mIvType.setIvLevel(data, mIsShowLevel)
        mIvPrivateStatus.visibility = if (data.isPrivate) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Runs before the listeners are set; it reads mShowType as it stands now.
        showType(data)
        // Inner click codes: 16 focus, 17 share, 18 author, 29 delete
        mLlFocus.setOnClickListener {
            mListener?.onItemInnerClick(16, this@PostHeaderLayout, pos, data, mLlFocus)
        }
        mIvShare.setOnClickListener { mListener?.onItemInnerClick(17, mIvShare, pos, data) }
        mTvName.setOnClickListener { mListener?.onItemInnerClick(18, mTvName, pos, data) }
        mTvTime.setOnClickListener { mListener?.onItemInnerClick(18, mTvTime, pos, data) }
        mSdv.setOnClickListener { mListener?.onItemInnerClick(18, mSdv, pos, data) }
        mFrameDelete.setOnClickListener {
            mListener?.onItemInnerClick(29, mFrameDelete, pos, data)
        }
    }

    private fun setDeleteStatus() {
        if (mIsDeleteStatus) {
            mFrameDelete.visibility = View.VISIBLE
            mHeaderRlRight.visibility = View.GONE
        } else {
            mFrameDelete.visibility = View.GONE
            mHeaderRlRight.visibility = View.VISIBLE
        }
    }

    private fun showType(data: PostEntity?) {
        when (mShowType) {
            ShowType.TYPE_SHOW_NONE -> {
                mRlFocus.visibility = View.GONE
                mIvShare.visibility = View.GONE
            }
            ShowType.TYPE_SHOW_FOCUSE -> {
                // The follow slot is hidden only when a logged-in user's uid matches the post's
                // uid as a string. Otherwise the slot copies this header's own visibility, so a
                // hidden header hides it too.
                if (LoginUtil.getInstance().checkLogin()) {
                    if (LoginUtil.getInstance().uid == data?.uid.toString()) {
                        mRlFocus.visibility = View.GONE
                    } else {
                        mRlFocus.visibility = visibility
                    }
                } else {
                    mRlFocus.visibility = visibility
                }
                mIvShare.visibility = View.GONE
                // Follow styling is applied only when data is non-null.
                data?.let { setFollowData(it.isFollowed) }
            }
            ShowType.TYPE_SHOW_MORE -> {
                mRlFocus.visibility = View.GONE
                mIvShare.visibility = visibility
            }
        }
    }

    /**
     * Hides only the label row inside mRlFocus. If showType has hidden mRlFocus, the progress bar
     * stays out of sight.
     */
    override fun showFocusLoading() {
        mLlFocus.visibility = View.GONE
        mPb.visibility = View.VISIBLE
    }

    /**
     * Sets the label row back to VISIBLE without checking the follow state. Call setFollowData
     * afterwards if the state changed.
     */
    override fun hideFocusLoading() {
        mLlFocus.visibility = View.VISIBLE
        mPb.visibility = View.GONE
    }

    override fun setFollowData(followState: Int) {
        // States 0 and 2 both draw the blue "add" style, 1 draws followed and 3 draws mutual. Any
        // other value changes nothing, so the views keep the styling from the previous bind.
        when (followState) {
            // not followed
            0, 2 -> {
                mTvFocus.text = context.resources.getText(R.string.text_xbb_add_focus)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focus_selector, R.drawable.ic_xbb_focus_selector));
                mIvFocus.visibility = View.VISIBLE
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
                mRlFocus.background = ThemeUtil.getItDrawable(context, R.drawable.drawable_blue_frame)
            }
            // followed
            1 -> {
                // The icon ends hidden for the followed state, because the second assignment wins.
                // The image set below is loaded but not shown.
                mIvFocus.visibility = View.VISIBLE
                mIvFocus.visibility = View.GONE
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focused_single, R.drawable.ic_xbb_focused_single))
                mTvFocus.text = context.resources.getText(R.string.text_xbb_has_focus)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                mRlFocus.background = ThemeUtil.getItDrawable(context, R.drawable.bg_post_focus_grey)
            }
            // following each other
            3 -> {
                mTvFocus.text = context.resources.getText(R.string.text_follow_each_other)
                // The mutual state also hides the icon and shows only the text on the grey
                // background.
                mIvFocus.visibility = View.GONE
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus))
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                mRlFocus.background = ThemeUtil.getItDrawable(context, R.drawable.bg_post_focus_grey)
            }
        }
    }

}
