/*
 * Inflates the header row of a personal home list and fills it from a PersonalInfo. onBindView
 * resizes the root to the status bar height plus 175dp, shows the new-fans badge and loads the
 * background from AutoSignUtil's cached tab info. It then wires each tappable area to a
 * PCItemClickListener callback through setOnClick with the argument 500. Profile fields, medals
 * and counters are set only when info is non-null; otherwise those views keep whatever a previous
 * bind left. Medals reach the LimitedListView through one PowerAdapter per holder, attached on
 * first use and refilled on each later bind.
 */
package com.dorrorel.activity.ui.personal.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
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
import com.dorrorel.activity.ui.user.util.AutoSignUtil
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.data.entity.MedalListResp
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

/**
 * Inflates item_pc_header against parent for its layout params but without attaching it, since the
 * list adds item views itself.
 */
class PCHeaderHolder(val parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_pc_header,
            parent,
            false
        )
    ) {

    private val mIvQrCode: ImageView by bindView(R.id.iv_qr_code)
    private val mIvSetting: ImageView by bindView(R.id.iv_setting)
    private val sdvPersonalIcon: SimpleDraweeView by bindView(R.id.sdv_personal_icon)
    private val mIvVip: ImageView by bindView(R.id.iv_vip)
    private val tvName: TextView by bindView(R.id.tv_name)
    private val tvLevelName: TextView by bindView(R.id.tv_level_name)
    private val mLlvMedals: LimitedListView by bindView(R.id.llv_medal)
    private val mLlDynamic: LinearLayout by bindView(R.id.ll_dynamic)
    private val mLlFans: RelativeLayout by bindView(R.id.ll_fans)
    private val mLlFollows: LinearLayout by bindView(R.id.ll_follows)
    private val mTvDynamicNum: TextView by bindView(R.id.tv_dynamic_number)
    private val mTvFanNum: TextView by bindView(R.id.tv_fans_number)
    private val mTvFollowNum: TextView by bindView(R.id.tv_follow_number)
    private val mRlSign: RelativeLayout by bindView(R.id.rl_sign)
    private val mTvNewFansNum: TextView by bindView(R.id.tv_new_fans_num)
    private val mIvGender: ImageView by bindView(R.id.iv_gender)
    private val mTvSignTitle: TextView by bindView(R.id.tv_sign_title)
    /**
     * Unlike the other views, mBg and rootLayout are public, so code outside the holder can reach
     * them.
     */
    val mBg: SimpleDraweeView by bindView(R.id.iv_bg)
    val rootLayout: RelativeLayout by bindView(R.id.root_layout)

    /**
     * Built once per holder with the parent's context; convert loads each medal's medalImg into
     * the sdv view and does nothing when holder is null.
     */
    private val mMedalAdapter = object : PowerAdapter<MedalListResp>(parent.context, R.layout.item_medals) {
        override fun convert(holder: com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder?, item: MedalListResp?) {
            holder?.let {
                (it.getView(R.id.sdv) as SimpleDraweeView?)?.setImageURI(item?.medalImg)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun onBindView(listener: PCItemClickListener, info: PersonalInfo?, newFansNum: Int) {


        // The height is recomputed on every bind: with a 24px status bar and a density of 2, this
        // gives 24 + 350 = 374px. Assigning layoutParams back requests a new layout.
        val layoutParams = rootLayout.layoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(itemView.context) + 175.dp2px()
        rootLayout.layoutParams = layoutParams

        setNewFansNum(newFansNum)
        // The background is set only after a successful tab-info fetch; otherwise mBg keeps its
        // previous image.
        if (AutoSignUtil.isFetchTabInfoSuccess) {
            mBg.setImageURI(AutoSignUtil.mTabInfoEntity?.tabBackground?.myTopTabInfo?.imageUrl)
        }
        mIvQrCode.setOnClick(500) { listener.onOpenQRCode() }
        mIvSetting.setOnClick(500) { listener.onOpenSetting() }

        if (info != null) {
            sdvPersonalIcon.setImageURI(info.icon)
            tvName.text = info.userName
            // tvLevelName is hidden when the title is null or empty, and its text is assigned in
            // either case.
            if (info.title.isNullOrEmpty()) {
                tvLevelName.visibility = View.GONE
            } else {
                tvLevelName.visibility = View.VISIBLE
            }
            tvLevelName.text = info.title
            mTvSignTitle.text = if (info.todaySignStatus)
                parent.context.getString(R.string.text_signed_title)
            else parent.context.getString(R.string.text_sign_title)
            // Only gender 1 selects the male icon; any other value, including 0, shows the female
            // one.
            mIvGender.setImageResource(if (info.gender == 1) R.drawable.ic_gender_male_white else R.drawable.ic_gender_female_white)
            val mediaLevel = info.mediaLevel
            mIvVip.visibility = View.VISIBLE
            // Branch order matters: media levels 1 and 2 win over xbbLevel. For example,
            // mediaLevel 2 with a non-empty xbbLevel shows the enterprise icon. The badge is
            // hidden only when no branch applies.
            when {
                mediaLevel == 1 -> mIvVip.setImageResource(R.drawable.ic_self_media_personal_v20)
                mediaLevel == 2 -> mIvVip.setImageResource(R.drawable.ic_self_media_enterprise_v20)
                !TextUtils.isEmpty(info.xbbLevel) -> mIvVip.setImageResource(R.drawable.ic_common_user_vip)
                else -> mIvVip.visibility = View.GONE
            }

            // A null or empty medal list leaves the adapter untouched, so medals from a previous
            // bind stay visible.
            info.medalList?.let {
                if (it.isNotEmpty()) {
                    //勋章
                    if (mLlvMedals.adapter == null) {
                        mLlvMedals.setAdapter(mMedalAdapter)
                    }
                    mMedalAdapter.clear()
                    mMedalAdapter.addAll(it)
                }
            }

            // A null or empty count is shown as "0"; otherwise the string is shown exactly as
            // received.
            if (TextUtils.isEmpty(info.fansNum)) {
                mTvFanNum.text = "0"
            } else {
                mTvFanNum.text = info.fansNum
            }
            mLlFans.setOnClick(500) { listener.onOpenFans() }

            if (TextUtils.isEmpty(info.folowNum)) {
                mTvFollowNum.text = "0"
            } else {
                mTvFollowNum.text = info.folowNum
            }
            mLlFollows.setOnClick(500) { listener.onOpenFollows() }

            if (TextUtils.isEmpty(info.dynamicNum)) {
                mTvDynamicNum.text = "0"
            } else {
                mTvDynamicNum.text = info.dynamicNum
            }
            mLlDynamic.setOnClick(500) { listener.onOpenDynamics() }

            mRlSign.setOnClick(500) { listener.onOpenSign() }

            sdvPersonalIcon.setOnClick(500) { listener.onOpenPersonInfoOrModificationHeaderIcon() }

            tvName.setOnClick(500) { listener.onOpenPersonInfo() }
        }
    }

    /**
     * A nonzero count is shown with a leading plus, so 3 becomes "+3"; zero hides the badge. The
     * rounded background is rebuilt on every call, even when the badge is hidden.
     */
    private fun setNewFansNum(newFansNum: Int) {
        if (newFansNum != 0) {
            mTvNewFansNum.visibility = View.VISIBLE
            mTvNewFansNum.text = "+$newFansNum"
        } else {
            mTvNewFansNum.visibility = View.GONE
        }
        mTvNewFansNum.background =
            ShapeUtils.getRoundRectDrawable(
                7.dp2px(),
                Color.parseColor("#FF2020"),
                true,
                0
            )
    }

}
