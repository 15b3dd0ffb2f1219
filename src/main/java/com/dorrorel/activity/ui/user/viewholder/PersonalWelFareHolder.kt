/*
 * A RecyclerView row of welfare entries (sign-in, missions, records, promotions) that forwards
 * taps to a listener set after construction. setData first hides the three icon overlays, then
 * reads row flags from the data together with two shared preference flags and the login state to
 * decide which overlays show. The fission seven-day icon is positioned in code next to the sign
 * label, so it depends on that label already having a measured width.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.adapter.PersonalCenterAdapter
import com.dorrorel.activity.ui.user.util.AutoSignUtil
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil

class PersonalWelFareHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_personal_welfare, parent, false)) {

    /**
     * Null until setListener; the click handlers in init read it only when tapped.
     */
    private var mListener: PersonalCenterAdapter.OnItemClickListener<Any>? = null
    private val mIvSevenIcon: ImageView by bindView(R.id.iv_seven_icon)
    private val mIvFissionSevenIcon: ImageView by bindView(R.id.iv_fission_seven_icon)
    private val mIvFissionIcon: ImageView by bindView(R.id.iv_fission_icon)
    private val mMissionBadge: View by bindView(R.id.mission_badge)
    private val mMissionContainer: RelativeLayout by bindView(R.id.layout_my_mission)
    /**
     * Its measured width drives both whether the seven-day fission icon shows and where it is
     * placed.
     */
    private val mTvSign:TextView by bindView(R.id.tv_sign)

    /**
     * Passing null keeps the previously set listener.
     */
    fun setListener(listener: PersonalCenterAdapter.OnItemClickListener<Any>?) {
        if (null != listener) {
            this.mListener = listener
        }
    }

    /**
     * With null data the three icons stay hidden and the other views keep their earlier state.
     */
    fun setData(data: PersonalSysNavigationHolder.HolderBuilder?) {
        //先隐藏图标
        mIvSevenIcon.visibility = View.GONE
        mIvFissionIcon.visibility = View.GONE
        mIvFissionSevenIcon.visibility = View.GONE

        if(data!= null){
            itemView.findViewById<TextView>(R.id.tv_my_record).let {
                it.visibility= if(data.isShowRecord) View.VISIBLE else View.GONE
            }
            itemView.findViewById<TextView>(R.id.tv_my_activity).let {
                it.visibility= if(data.isShowPormotion) View.VISIBLE else View.GONE
            }
            // This is the same view as mMissionBadge, so the fission seven-day branch below can
            // override it to INVISIBLE.
            itemView.findViewById<View>(R.id.mission_badge).let {
                it.visibility= if(data.isShowReminder) View.VISIBLE else View.GONE
            }

            //裂变活动红点标记
            if (SharePreferenceUtil.getBooleanValue(
                    sGetApplicationContext(),
                    AutoSignUtil.SP_KEY_FISSION_NOTICE,
                    false
                )
            ) {
                // When the fission flag is set, the fission icon wins and isShowSevenAction is
                // ignored.
                mIvSevenIcon.visibility = View.GONE
                mIvFissionIcon.visibility = View.VISIBLE
            } else {
                mIvFissionIcon.visibility = View.GONE
                // Only without the fission flag does the data decide the seven-day icon.
                mIvSevenIcon.visibility =
                    if (data.isShowSevenAction) View.VISIBLE else View.GONE
            }

            // 任务中心七日任务裂变红点标记
            if (LoginUtil.getInstance().checkLogin()
                && SharePreferenceUtil.getBooleanValue(
                    sGetApplicationContext(),
                    AutoSignUtil.SP_KEY_FISSION_SEVEN_MISSION,
                    false
                ) && mTvSign.width > 0
            ) {
                // 重新调整七日任务图标位置
                setSevenMissionIconParams()
                // Shown only after login with the preference flag set and the sign label already
                // laid out; before the first layout its width is 0, so this branch is skipped on
                // that bind.
                mIvFissionSevenIcon.visibility = View.VISIBLE
                // Hides the mission badge while keeping its space, so the fission icon takes its
                // visual place.
                mMissionBadge.visibility = View.INVISIBLE
            } else {
                mIvFissionSevenIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Builds fresh WRAP_CONTENT params on every call, replacing any margins or rules the view had
     * from the layout file. For example, if 50.dp2px() gives 100 and the sign label is 200 px
     * wide, the left margin is 300 px.
     */
    private fun setSevenMissionIconParams() {
        var layoutParamsSevenMission =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParamsSevenMission.topMargin = 45.dp2px()
        layoutParamsSevenMission.leftMargin = 50.dp2px() + mTvSign.width
        mIvFissionSevenIcon.layoutParams = layoutParamsSevenMission
    }

    /**
     * Runs once per holder, so rebinding never stacks click handlers.
     */
    init {
        itemView.findViewById<TextView>(R.id.tv_sign).setOnClickListener {
            mListener?.onOpenSign()
        }
        itemView.findViewById<TextView>(R.id.tv_my_mission).setOnClickListener {
            mListener?.onOpenMyMission()
        }
        itemView.findViewById<TextView>(R.id.tv_my_record).setOnClickListener {
            mListener?.onOpenRecord()
        }
        itemView.findViewById<TextView>(R.id.tv_my_activity).setOnClickListener {
            mListener?.onOpenPromotion()
        }
    }
}
