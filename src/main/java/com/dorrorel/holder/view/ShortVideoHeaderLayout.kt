/*
 * Builds the header row of a short-video feed item: author avatar, badge, name, an optional
 * publish time and lock icon, and a right-hand area that shows a follow button, a share icon or
 * nothing. The show type comes from the XML attribute or setShowType, and mFrom comes from
 * setFrom; bindData reads both when it runs, so set them before binding. bindData fills the views
 * and wires every click to BaseFeedListener with an integer tag. The loading overrides swap the
 * follow label for a progress bar, and delete status swaps the right area for a delete frame.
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
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Overrides the follow hooks of BaseHeaderLayout (showFocusLoading, hideFocusLoading,
 * setFollowData) so callers can drive the follow button through the base type.
 */
class ShortVideoHeaderLayout : BaseHeaderLayout {

    private val mSdv: SimpleDraweeView by bindView(R.id.header_author_sdv)
    private val mIvLevel: ImageView by bindView(R.id.header_author_iv_v)
    private val mTvName: TextView by bindView(R.id.header_tv_name)
    private val mTvTime: TextView by bindView(R.id.header_tv_time)
    private val mRlFollow: RelativeLayout by bindView(R.id.header_rl_focus)
    private val mLlFollow: LinearLayout by bindView(R.id.ll_focus)
    private val mTvFollow: TextView by bindView(R.id.header_tv_focus)
    private val mIvFollow: ImageView by bindView(R.id.header_iv_focus)
    private val mPb: ProgressBar by bindView(R.id.header_pb_focus)
    private val mIvShare: ImageView by bindView(R.id.header_iv_share)
    private val mFrameDelete: FrameLayout by bindView(R.id.frame_delete)
    private val mHeaderRlRight: RelativeLayout by bindView(R.id.header_rl_right)
    private val mIvLock: ImageView by bindView(R.id.iv_lock)
    /**
     * Stays TYPE_SHOW_NONE unless the XML attribute or setShowType changes it; only showType reads
     * it, during bindData.
     */
    private var mShowType = ShowType.TYPE_SHOW_NONE
    private var mShowDate = false
    /**
     * Only the value 1 shows the lock icon and publish time in bindData; any other value hides the
     * time.
     */
    private var mFrom = 0

    /**
     * Set through the public setDeleteStatus, which applies it to the views at once.
     */
    private var isDeleteStatus = false

    /**
     * This constructor has no attributes to parse, so the show type stays TYPE_SHOW_NONE until
     * setShowType is called.
     */
    constructor(context: Context) : super(context) {
        init()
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

    private fun parseAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            // Reads the PostHeaderLayout styleable; the finally block recycles the TypedArray even
            // if reading fails.
            val array = context.obtainStyledAttributes(attrs, R.styleable.PostHeaderLayout)
            try {
                val showTypeValue = array.getInteger(R.styleable.PostHeaderLayout_showType, ShowType.TYPE_SHOW_NONE.type)
                // Maps the raw integer to an enum by its type value: 2 gives TYPE_SHOW_MORE, while
                // an unknown value such as 5 falls back to TYPE_SHOW_NONE.
                this.mShowType = when (showTypeValue) {
                    ShowType.TYPE_SHOW_NONE.type    -> ShowType.TYPE_SHOW_NONE
                    ShowType.TYPE_SHOW_FOLLOW.type  -> ShowType.TYPE_SHOW_FOLLOW
                    ShowType.TYPE_SHOW_MORE.type    -> ShowType.TYPE_SHOW_MORE
                    else                            -> ShowType.TYPE_SHOW_NONE
                }
            } finally {
                array.recycle()
            }
        }
    }

    private fun init() {
        inflate(context, R.layout.holder_item_short_video_header_layout, this)
    }

    /**
     * A null argument is ignored, so the previous show type stays in place.
     */
    fun setShowType(type: ShowType?) {
        if (type != null) this.mShowType = type
    }

    fun setDeleteStatus(isDelete: Boolean) {
        isDeleteStatus = isDelete
        setDeleteStatus()
    }

    /**
     * showType in bindData resets the share icon's visibility, so after a later bind only the
     * enabled flag from this call still holds.
     */
    fun setShareClickable(isEnable: Boolean) {
        mIvShare.visibility = if (isEnable) View.VISIBLE else View.GONE
        mIvShare.isEnabled = isEnable
    }

    /**
     * pos and data are captured in each click lambda, so a rebind replaces the listeners with ones
     * that report the new item.
     */
    fun bindData(data: ShortVideoEntity, mListener: BaseFeedListener<BaseFeedEntity>?, pos: Int) {
        mSdv.setImageURI(data.headPortrait)
        setAuthenticationIcon(mIvLevel, context, data.mediaType, data.isVip, false)
        mTvName.text = data.userName
        if (mFrom==1){
            mIvLock.visibility = if (data.isPrivate) View.VISIBLE else View.GONE
            // The time shows only when putTime is non-empty and not "0"; for "0" it is hidden and
            // its text cleared.
            if (!data.putTime.isNullOrEmpty()&&data.putTime!="0"){
                mTvTime.visibility = View.VISIBLE
                mTvTime.text = data.putTime
            }
            else{
                mTvTime.visibility=View.GONE
                mTvTime.text = ""
            }
        }
        else {
            mTvTime.visibility = View.GONE
        }
        // Decides the right-hand area after the fixed author views are filled; it can override the
        // share icon's visibility.
        showType(data)
        // Inner click tags: 32 follow, 17 share, 18 author, 29 delete
        mLlFollow.setOnClickListener {
            // The follow tag also passes mLlFollow as an extra argument, which the other tags do
            // not pass.
            mListener?.onItemInnerClick(32, this, pos, data, mLlFollow)
        }
        mIvShare.setOnClickListener {
            mListener?.onItemInnerClick(17, mIvShare, pos, data)
        }
        mTvName.setOnClickListener {
            mListener?.onItemInnerClick(18, this, pos, data)
        }
        // Name, time and avatar all send tag 18, so any of them opens the same author action.
        mTvTime.setOnClickListener {
            mListener?.onItemInnerClick(18, this, pos, data)
        }
        mSdv.setOnClickListener {
            mListener?.onItemInnerClick(18, this, pos, data)
        }

        mFrameDelete.setOnClickListener {
            mListener?.onItemInnerClick(29, this, pos, data)
        }
    }

    /**
     * Keeps the delete frame and the right-hand area mutually exclusive: exactly one of them is
     * visible.
     */
    private fun setDeleteStatus() {
        if (isDeleteStatus) {
            mFrameDelete.visibility = View.VISIBLE
            mHeaderRlRight.visibility= View.GONE
        } else {
            mFrameDelete.visibility = View.GONE
            mHeaderRlRight.visibility= View.VISIBLE
       }
    }

    private fun showType(data: ShortVideoEntity?) {
        when (mShowType) {
            ShowType.TYPE_SHOW_NONE    -> {
                mRlFollow.visibility = View.GONE
                mIvShare.visibility = View.GONE
            }
            ShowType.TYPE_SHOW_FOLLOW  -> {
                if (LoginUtil.getInstance().checkLogin()){
                    // Compares uids as strings; a null data yields the text "null", which will not
                    // match a real uid, so the follow area is not hidden.
                    if (LoginUtil.getInstance().uid == "${data?.uid}"){
                        mRlFollow.visibility = View.GONE
                    }
                    else{
                        // Copies this header's own visibility, so the follow area is visible
                        // whenever the header is.
                        mRlFollow.visibility = visibility
                    }
                }
                else{
                    mRlFollow.visibility = visibility
                }
                mIvShare.visibility = View.GONE
                data?.let {
                    // Applies the follow state only when data is present; otherwise the follow
                    // views keep their previous look.
                    setFollowData(data.isFollowed)
                }
            }
            ShowType.TYPE_SHOW_MORE    -> {
                mRlFollow.visibility = View.GONE
                // The share icon copies the header's visibility, which overrides any earlier
                // setShareClickable(false).
                mIvShare.visibility = visibility
            }
        }
    }

    /**
     * Paired with hideFocusLoading: exactly one of the follow label and the progress bar is
     * visible at a time.
     */
    override fun showFocusLoading() {
        mLlFollow.visibility = View.GONE
        mPb.visibility = View.VISIBLE
    }

    override fun hideFocusLoading() {
        mLlFollow.visibility = View.VISIBLE
        mPb.visibility = View.GONE
    }

    /**
     * State values outside 0 to 3 match no branch and leave the follow views unchanged.
     */
    override fun setFollowData(followState: Int) {
        // 0 and 2: not followed, 1: followed, 3: following each other
        when (followState) {
            0, 2 -> {
                mTvFollow.text = context.resources.getText(R.string.text_xbb_add_focus)
                mIvFollow.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focus_selector, R.drawable.ic_xbb_focus_selector))
                mIvFollow.visibility = View.VISIBLE
                mTvFollow.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
                mRlFollow.background = ThemeUtil.getItDrawable(context, R.drawable.drawable_blue_frame)
            }
            1 -> {
                mIvFollow.visibility = View.VISIBLE
                mIvFollow.visibility = View.GONE
                mIvFollow.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focused_single, R.drawable.ic_xbb_focused_single))
                mTvFollow.text = context.resources.getText(R.string.text_xbb_has_focus)
                mTvFollow.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                mRlFollow.background = ThemeUtil.getItDrawable(context, R.drawable.bg_post_focus_grey)
            }
            3 -> {
                mTvFollow.text = context.resources.getText(R.string.text_follow_each_other)
                mIvFollow.visibility = View.GONE
                mIvFollow.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus))
                mTvFollow.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                mRlFollow.background = ThemeUtil.getItDrawable(context, R.drawable.bg_post_focus_grey)
            }
        }

    }

    fun needShowDate(showDate: Boolean) {
        this.mShowDate = showDate
    }

    fun setFrom(mFrom: Int) {
        this.mFrom = mFrom
    }

    /**
     * The type numbers must match the integers of the showType XML attribute that parseAttrs maps
     * back to these constants.
     */
    enum class ShowType constructor(val type: Int) {
        TYPE_SHOW_NONE(0),
        TYPE_SHOW_FOLLOW(1),
        TYPE_SHOW_MORE(2)
    }

}
