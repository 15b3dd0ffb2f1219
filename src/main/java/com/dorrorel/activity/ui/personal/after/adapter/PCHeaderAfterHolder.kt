/*
 * Fills the header card of a personal page, showing either a logged-in user's profile or a
 * not-logged-in state. Views are fetched lazily through bindView properties, and onBindView is the
 * one entry point. It first resizes the root, then picks a branch from info and the login check,
 * and finally routes clicks on the header's views to the supplied listener. Counters are clamped
 * at zero, and credits come from the wallet, with a default WalletResp standing in when the wallet
 * is null.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClickParams
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.data.entity.MedalListResp
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.data.entity.WalletResp
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

/**
 * Inflates item_pc_header_after against parent without attaching it, so the RecyclerView adapter
 * that owns the holder decides when it is attached.
 */
class PCHeaderAfterHolder(val parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_header_after, parent, false)) {

    companion object {
        const val PERSON_AVART_KEY = "PERSON_AVART_KEY"
    }
    private val mIvQrCode by bindView<ImageView>(R.id.iv_qr_code)
    private val mIvSetting by bindView<ImageView>(R.id.iv_setting)
    private val sdvPersonalIcon by bindView<SimpleDraweeView>(R.id.sdv_personal_icon)
    private val mIvVip by bindView<ImageView>(R.id.iv_vip)
    private val mIvChuang by bindView<ImageView>(R.id.iv_chuang)
    private val tvName by bindView<TextView>(R.id.tv_name)
    private val tvLevelName by bindView<TextView>(R.id.tv_level_name)
    private val mLlvMedals by bindView<LimitedListView>(R.id.llv_medal)

    private val mLlDynamic by bindView<LinearLayout>(R.id.ll_dynamic)
    private val mLlFans by bindView<LinearLayout>(R.id.ll_fans)
    private val mLlFollows by bindView<LinearLayout>(R.id.ll_follows)
    private val mLlCredits by bindView<LinearLayout>(R.id.ll_credits)

    private val mTvDynamicNum by bindView<TextView>(R.id.tv_dynamic_number)
    private val mTvFanNum by bindView<TextView>(R.id.tv_fans_number)
    private val mTvFollowNum by bindView<TextView>(R.id.tv_follow_number)
    private val mTvCreditsNum by bindView<TextView>(R.id.tv_credits_number)

    private val mIvGender by bindView<ImageView>(R.id.iv_gender)

    /**
     * Public, like rootLayout, so code outside the holder can reach it. The other bound views are
     * private.
     */
    val mBg by bindView<SimpleDraweeView>(R.id.iv_bg)
    val rootLayout by bindView<RelativeLayout>(R.id.root_layout)

    private val tvNoLogin by bindView<TextView>(R.id.tv_no_login)

    private val llName by bindView<LinearLayout>(R.id.ll_name)
    private val llNum by bindView<LinearLayout>(R.id.ll_num)


    private val tvMyRecord by bindView<TextView>(R.id.tv_my_record)
    private val tvPublish by bindView<TextView>(R.id.tv_my_publish)
    private val tvCollection by bindView<TextView>(R.id.tv_my_collection)
    private val tvOrder by bindView<TextView>(R.id.tv_my_order)
    private val tvCreator by bindView<TextView>(R.id.tv_creator)

    /**
     * Sets each MedalListResp row's medalImg on the sdv view of item_medals. The safe calls mean a
     * null holder skips the row.
     */
    private val mMedalAdapter = object :
        PowerAdapter<MedalListResp>(parent.context, R.layout.item_medals) {
        override fun convert(holder: com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder?, item: MedalListResp?) {
            val sdv = holder?.getView<SimpleDraweeView>(R.id.sdv)
            sdv?.setImageURI(item?.medalImg)
        }
    }

    fun onBindView(
        listener: PCItemAfterClickListener,
        info: PersonalInfoAfter?,
        newFansNum: Int
    ) {
        // The height is reset on every bind so that the header always spans the status bar height
        // plus 210.dp2px().
        val layoutParams = rootLayout.layoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(itemView.context) + 210.dp2px()
        rootLayout.layoutParams = layoutParams
        // A failed login check shows the logged-out state even when info is present.
        if (info == null || !LoginUtil.getInstance().checkLogin()) {
            tvNoLogin.visibility = View.VISIBLE
            llName.visibility = View.GONE
            llNum.visibility = View.GONE
            mIvVip.visibility = View.GONE
            tvLevelName.visibility = View.GONE
            // INVISIBLE rather than GONE, so the host row keeps its space in the layout.
            itemView.findViewById<LinearLayout>(R.id.ll_private_host).visibility=View.INVISIBLE

            sdvPersonalIcon.setImageURI("")

        } else {
            val userBaseInfo = info.userBaseInfo

            // When userBaseInfo is null, the name, avatar, badges and counters keep whatever they
            // showed before, yet the logged-in rows are still made visible below.
            userBaseInfo?.let {
                val avatar = it.avatar
                // A null avatar leaves the previous image in place.
                if (avatar != null) {
                    sdvPersonalIcon.setImageURI(avatar)
                }
                tvName.text=it.userName
                val gender = it.gender
                // Only gender 1 gets the male icon. Any other value, such as 0 or 2, gets the
                // female icon.
                val genderRes =
                    if (gender == 1) R.drawable.ic_gender_male_after else R.drawable.ic_gender_female_after
                mIvGender.setImageResource(genderRes)

                val isCreator = it.isCreator
                // Only the value 1 shows the badge. Every other value hides it.
                if (isCreator == 1) {
                    mIvChuang.visibility = View.VISIBLE
                } else {
                    mIvChuang.visibility = View.GONE
                }

                val mediaLevel = it.mediaLevel
                // The badge is shown first so the when only has to hide it. Level 1 gets the
                // personal badge, level 2 the enterprise badge, and a level such as 0 or 3 ends up
                // GONE.
                mIvVip.visibility = View.VISIBLE
                when (mediaLevel) {
                    1 -> mIvVip.setImageResource(R.drawable.ic_self_media_personal_v20)
                    2 -> mIvVip.setImageResource(R.drawable.ic_self_media_enterprise_v20)
                    else -> mIvVip.visibility = View.GONE
                }
                val title = it.title
                // TextUtils.isEmpty treats both null and "" as empty, so either one hides the
                // title.
                if (TextUtils.isEmpty(title)) {
                    tvLevelName.visibility = View.GONE
                } else {
                    tvLevelName.visibility = View.VISIBLE
                    tvLevelName.text = it.title.toString()
                }
                // Negative counts are clamped, so a fansNum of -1 shows "0" and 12 shows "12".
                if (it.fansNum < 0) mTvFanNum.text = "0" else mTvFanNum.text =
                    it.fansNum.toString()

                if (it.focusNum < 0) mTvFollowNum.text = "0" else mTvFollowNum.text =
                    it.focusNum.toString()
                // The dynamic counter shows praiseNum, with the same clamping.
                if (it.praiseNum < 0) mTvDynamicNum.text = "0" else mTvDynamicNum.text =
                    it.praiseNum.toString()
            }

            // These run after the let block, so the logged-in layout appears whenever info is
            // non-null and the login check passes.
            tvNoLogin.visibility = View.GONE
            llName.visibility = View.VISIBLE
            llNum.visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_private_host).visibility=View.VISIBLE
            // The fallback WalletResp means the credits text is always set, from that class's
            // default credits value when no wallet came back.
            val wallet = info.wallet ?: WalletResp()
            mTvCreditsNum.text = wallet.credits.toString()
        }
        // Listeners are attached in both branches and replaced on each bind. Every handler passes
        // the clicked view itself, so the listener must tell actions apart by that view.
        tvMyRecord.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        tvOrder.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        tvPublish.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        tvCollection.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        tvCollection.setOnClickParams(500) { v: View -> listener.onClickListener(v) }

        mIvQrCode.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        mIvSetting.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        mLlFans.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        mLlFollows.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        mLlCredits.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        mLlDynamic.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        sdvPersonalIcon.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        tvName.setOnClickParams(500){v:View->listener.onClickListener(v)}
        // These two views are looked up by id here rather than through bound properties.
        // tv_no_login is the same view that tvNoLogin shows and hides.
        itemView.findViewById<LinearLayout>(R.id.ll_private_host).setOnClickParams(500){v:View->listener.onClickListener(v)}
        itemView.findViewById<TextView>(R.id.tv_no_login).setOnClickParams(500){v:View->listener.onClickListener(v)}
        tvCreator.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
        tvLevelName.setOnClickParams(500) { v: View -> listener.onClickListener(v) }
    }

    // Returns true when the two avatar URLs differ, ignoring any query string.
    private fun avatarSame(save: String, net: String): Boolean {
        // split("?")[0] keeps only the text before the first '?'. For example, "a/b.jpg?x=1" and
        // "a/b.jpg?x=2" both become "a/b.jpg", so the result is false.
        val savePath = if (save.contains("?")) save.split("?")[0] else save
        val netPath = if (net.contains("?")) net.split("?")[0] else net
        return savePath != netPath
    }
}
