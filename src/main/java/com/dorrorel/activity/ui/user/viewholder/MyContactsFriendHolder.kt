/*
 * Fills a contact row from item_my_contacts_friend with the avatar, VIP badge, username, formatted
 * real name and a follow control. Clicks on the follow area and on the whole row go to the
 * listener given at construction. The contact's follow-request flag decides whether a progress
 * view or the follow content is visible. Views are looked up through bindView delegates.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.MyContactsInterface
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.setFollowTextView
import com.dorrorel.data.entity.Contacts

import io.reactivex.functions.Consumer

import java.util.ArrayList

class MyContactsFriendHolder(context: Context, parent: ViewGroup, listener: MyContactsInterface?) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_contacts_friend, parent, false)) {
    /**
     * When this is null, bindData still fills the views but attaches no click handlers.
     */
    private var mListener = listener
    private val mRlFriend: RelativeLayout by bindView(R.id.rl_friend)
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.geo.R.id.sdv_user)
    private val mIvVip: ImageView by bindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mTvRealName: TextView by bindView(R.id.tv_real_name)
    private val mRlRequestFollow: RelativeLayout by bindView(com.dorrorel.holder.R.id.rl_follow)
    private val mProgress: RelativeLayout by bindView(R.id.rl_fan_follow_progress)
    private val mTvFollow: TextView by bindView(R.id.tv_follow)
    private val mLlFollowContent: RelativeLayout by bindView(R.id.ll_follow_content)
    private val mViewHolder: View by bindView(R.id.view_holder)

    fun bindData(context: Context, position: Int, contacts: Contacts?, friends: ArrayList<Contacts>) {
        // A null contact leaves every view exactly as the previous bind left it.
        contacts?.let {
            mSdv.setImageURI(it.icon)
            mIvVip.visibility = if (it.isVip) View.VISIBLE else View.GONE
            mTvName.text = it.username
            mTvRealName.text = String.format(context.getString(R.string.text_real_name), it.realName)
            // The spacer view shows only when position equals friends.size. For example, with 3
            // friends only position 3 shows it.
            mViewHolder.visibility = if (position == friends.size) View.VISIBLE else View.GONE
            // AppUtil.clicks is called again on every bind, and each call captures this contact
            // and this position.
            mListener?.let {
                AppUtil.clicks(mRlRequestFollow, Consumer {
                    // Hands over the same two views that bindData toggles below, so the listener
                    // can switch them itself.
                    mListener?.onFollowClick(mProgress, mLlFollowContent, contacts, position)
                })
                AppUtil.clicks(mRlFriend, Consumer {
                    mListener?.onHomePageClick(contacts)
                })
            }
            // Both branches set both visibilities, so a recycled holder never keeps the previous
            // contact's follow state.
            if (contacts.isFollowRequest) {
                mProgress.visibility = View.VISIBLE
                mLlFollowContent.visibility = View.GONE
            } else {
                mProgress.visibility = View.GONE
                mLlFollowContent.visibility = View.VISIBLE
                // The label comes from followStatus through setFollowTextView, with the add-follow
                // string passed alongside.
                mTvFollow.setFollowTextView(context, contacts.followStatus, context.getString(R.string.text_add_follow))
            }
        }

    }
}
