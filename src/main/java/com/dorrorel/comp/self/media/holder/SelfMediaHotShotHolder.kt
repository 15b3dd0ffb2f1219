/*
 * Fills a hot-shot list row from a SelfMediaHotShotItem: icon, name, formatted fan count,
 * description, authentication icon, an optional divider and a follow button with a loading
 * overlay. onBindView writes the text and images when the item exists, then calls setFocusData to
 * style the follow button when a context is also present. Last, it sets the follow click handler,
 * which passes the item to the adapter's listener. setFocusData hides the button when the
 * logged-in user is the item's own uid. Otherwise it picks the text, icon, color and background
 * from followStatus, using ThemeUtil for themed resources.
 */
package com.dorrorel.comp.self.media.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaHotShotAdapter
import com.dorrorel.comp.self.media.data.SelfMediaHotShotItem
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon

class SelfMediaHotShotHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_hot_shot, parent, false)
) {
    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mIvIcon by bindView<ImageView>(R.id.iv_icon)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvFocusNum by bindView<TextView>(R.id.tv_focus_num)
    private val mTvDesc by bindView<TextView>(R.id.tv_desc)
    private val mLlFocus by bindView<FrameLayout>(R.id.ll_focus)
    private val mIvFocus by bindView<ImageView>(R.id.iv_focus)
    private val mTvFocus by bindView<TextView>(R.id.tv_focus)
    private val mRlProgress by bindView<RelativeLayout>(R.id.rl_fan_follow_progress)
    private val mLine by bindView<View>(R.id.line)

    fun onBindView(
        context: Context?,
        data: SelfMediaHotShotItem?,
        isHide: Boolean,
        listener: SelfMediaHotShotAdapter.OnItemHotShotClick?
    ) {
        // A false value leaves the divider's current visibility unchanged.
        if (isHide) {
            mLine.visibility = View.GONE
        }
        if (data != null) {
            mTvName.text = data.name
            // The string resource is a format pattern that fansNum is substituted into; with a
            // null context the text is set to null.
            mTvFocusNum.text = context?.getString(R.string.self_media_hot_shot_focus_num)
                ?.let { String.format(it, data.fansNum) }

            mTvDesc.text = data.desc
            mIvIcon.setSelfMediaAuthenticationIcon(context, data.type, false)
            // Set on every bind in both directions, so a reused row shows the spinner only while
            // this item's flag is true.
            if (data.isFollowShowLoading) {
                mRlProgress.visibility = View.VISIBLE
            } else {
                mRlProgress.visibility = View.GONE
            }
            mSdv.setImageURI(data.icon)
        }
        // Follow styling reads resources and theme values, so it needs a context.
        if (context != null && data != null) {
            setFocusData(context, data)
        }
        // Set even when data is null, in which case the listener receives null.
        mLlFocus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onFocusClick(data)
            }
        })
    }

    /**
     * Public, so the follow button can be restyled outside onBindView.
     */
    fun setFocusData(context: Context, data: SelfMediaHotShotItem) {
        val followStatus = data.followStatus
        val instance = LoginUtil.getInstance()
        // checkLogin runs first, so checkSelf is only consulted for a logged-in user; uid is
        // converted with toLong before the comparison.
        if (instance.checkLogin() && instance.checkSelf(data.uid.toLong())) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift for the user's own entry.
            mLlFocus.visibility = View.INVISIBLE
        } else {
            mLlFocus.visibility = View.VISIBLE
            // For example, 0 or 2 show the add text, a visible add icon and a blue background. 1
            // shows the single-follow text, and 3 shows the mutual text, both on white with the
            // icon hidden. Any other value changes only visibility, leaving text, icon and
            // background from an earlier bind.
            when (followStatus) {
                0, 2 -> {
                    mTvFocus.text = context.getText(R.string.self_media_add_focus)
                    // Made visible again explicitly because states 1 and 3 set it to GONE on a
                    // view this row may reuse.
                    mIvFocus.visibility = View.VISIBLE
                    mIvFocus.setImageResource(
                        ThemeUtil.getResourcesId(
                            context,
                            R.drawable.ic_xbb_add_focus,
                            R.drawable.ic_xbb_focus_selector
                        )
                    )
                    mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
                    mLlFocus.background = context.resources.getDrawable(R.drawable.self_media_bg_focus_blue)
                }
                1 -> {
                    mIvFocus.visibility = View.GONE
                    mTvFocus.text = context.getText(R.string.self_media_focus_single)
                    mTvFocus.setTextColor(
                        ThemeUtil.getColor(
                            context,
                            R.attr.color_text_secondary_dark,
                            R.color.color_text_secondary_dark
                        )
                    )
                    mLlFocus.background = context.resources.getDrawable(R.drawable.self_media_bg_focus_white)
                }
                3 -> {
                    mTvFocus.text = context.getText(R.string.self_media_focus_each_other)
                    mIvFocus.visibility = View.GONE
                    mTvFocus.setTextColor(
                        ThemeUtil.getColor(
                            context,
                            R.attr.color_text_secondary_dark,
                            R.color.color_text_secondary_dark
                        )
                    )
                    mLlFocus.background = context.resources.getDrawable(R.drawable.self_media_bg_focus_white)
                }
            }
        }
    }
}
