/*
 * Inflates and binds a user row for search results. Glide loads the avatar cropped to a circle,
 * showing a placeholder until the image arrives. The name is rendered from HTML, and the fan count
 * follows a fixed prefix. The follow button's text and style come from followStatus, but when the
 * logged-in user is the row's own user, the button is hidden and a "me" label appears instead.
 * Clicks on the button pass the bound SearchUser to a listener that is read only at click time.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.SearchUserResultAdapter
import com.dorrorel.activity.util.TextUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.SearchUser

/**
 * List用户
 */
class UserResultHolder(
    context: Context,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(
        R.layout.new_community_item_contact,
        parent,
        false
    )
), RecyclerHolderBinder<SearchUser> {

    val mSdv: ImageView by bindView(R.id.iv_avatar)
    val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    val mTvDesc: TextView by bindView(R.id.tv_desc)
    val mTvAbout: TextView by bindView(R.id.tv_about)
    val mTvMe: TextView by bindView(R.id.tv_me)
    private var mListener: SearchUserResultAdapter.OnSearchUserResultClickListener? = null
    fun setOnSearchUserResultClickListener(listener: SearchUserResultAdapter.OnSearchUserResultClickListener?) {
        mListener = listener
    }

    /**
     * The self check runs first and returns early, so the user's own row never gets follow
     * styling.
     */
    private fun setFocusData(data: SearchUser) {
        val followStatus = data.followStatus
        val loginUtil = LoginUtil.getInstance()
        if (loginUtil.checkLogin() && loginUtil.checkSelf(data.uid)) {
            // INVISIBLE rather than GONE keeps the button's space, so swapping it with the "me"
            // label does not shift the row.
            mTvAbout.visibility = View.INVISIBLE
            mTvMe.visibility = View.VISIBLE
            return
        } else {
            mTvAbout.visibility = View.VISIBLE
            mTvMe.visibility = View.INVISIBLE
        }

        // Status 0 gets white text on a filled background, while 1 to 3 share the outlined style
        // and differ only in text. Any other value leaves the text, color and background from the
        // layout or from a previous bind.
        when (followStatus) {
            0 -> {
                mTvAbout.text = "关注"
                mTvAbout.setTextColor(Color.WHITE)
                mTvAbout.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
            }
            1 -> {
                mTvAbout.text = "已关注"
                mTvAbout.setTextColor(Color.parseColor("#2ebf96"))
                mTvAbout.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
            }
            2 -> {
                mTvAbout.text = "回关"
                mTvAbout.setTextColor(Color.parseColor("#2ebf96"))
                mTvAbout.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
            }
            3 -> {
                mTvAbout.text = "相互关注"
                mTvAbout.setTextColor(Color.parseColor("#2ebf96"))
                mTvAbout.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
            }
        }
    }

    override fun onBindView(
        context: Context,
        data: SearchUser?
    ) {
        if (data != null) {
            Glide.with(itemView.context).load(data.icon)
                .placeholder(R.drawable.ic_chat_default_avatar_small)
                .circleCrop().into(mSdv)
            // Markup in userName is rendered as styled text rather than shown as raw tags.
            mTvName.text = TextUtil.fromHtml(data.userName)
            // A fansNum of 12 shows as "粉丝·12".
            mTvDesc.text = "粉丝·" + data.fansNum
            setFocusData(data)
        }
        // This handler is set even when data is null, so a click then calls onFocusClick with
        // null.
        mTvAbout.setOnClickListener {
            if (mListener != null) {
                mListener!!.onFocusClick(data)
            }
        }
    }
}
