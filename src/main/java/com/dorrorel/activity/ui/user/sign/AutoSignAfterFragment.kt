/*
 * Shows the pop-up that follows an automatic sign-in, built from an AutoSignEntity passed in by
 * open(). onCreate reads the entity, and onViewCreated then calls initView. initView shows the
 * card's poster and credits text, sends the share clicks to the share page and records mLastTime,
 * which the close button uses to report how long the pop-up stayed open. It then reports the card
 * ad's exposure URLs and schedules an automatic finish after showTime seconds.
 */
package com.dorrorel.activity.ui.user.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.after.SignAfter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.signin.SignInNewFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.view.RadiuImageView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.personal.tools.entity.AutoSignEntity
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.R
import com.dorrorel.data.entity.AdInfoResp
import com.dorrorel.data.entity.DayItem
import com.dorrorel.lib.rx.BasePresenter

import java.util.Calendar
import java.util.GregorianCalendar

/**
 *  自动签到之后页
 */
class AutoSignAfterFragment : BaseFragment<BasePresenter<Any>>() {
    private val mIvClose: ImageView by bindView(R.id.iv_close)
    private val mSignContainer: RelativeLayout by bindView(R.id.fl_sign_container)
    private val mContentContainer: RelativeLayout by bindView(com.dorrorel.holder.R.id.ll_content)
    private val mSdv: RadiuImageView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvCreditsAdd: TextView by bindView(com.dorrorel.activity.R.id.tv_credits_add)
    private val mShareContainer: LinearLayout by bindView(com.dorrorel.activity.R.id.fl_share)
    private val mSdvContainer: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_sdv)

    /**
     * Null when the arguments hold no "data" entry; then no content is bound and the dismiss delay
     * falls back to CLOSE_DELAY_TIME.
     */
    private var mEntity: AutoSignEntity? = null
    /**
     * Set in initView only when mEntity is non-null; the close click subtracts it from the current
     * time to report the seconds shown.
     */
    private var mLastTime: Long = 0

    companion object {
        fun open(helper: ContextHelper, data: AutoSignEntity) {
            val bundle = Bundle()
            // The key "data" must match the key that onCreate reads back.
            bundle.putParcelable("data", data)
            // Hosts this fragment by class name inside AutoSignActivity, with the bundle as its
            // arguments.
            AbsContainerActivity.open(helper, AutoSignAfterFragment::class.java.name, AutoSignActivity::class.java, bundle, 4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mEntity = arguments?.getParcelable("data")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(inflater.inflate(com.dorrorel.activity.R.layout.fragment_auto_sign_after, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every onSupportVisible, so each time the page becomes visible again another
        // page_view event is sent.
        AssembleMapUtil.get().init()
            .add("page_name", "签到弹窗页")
            .build()
            .apply {
                setZhugeTrack(this, "page_view")
            }
    }

    private fun initView() {
        // The close listener, exposeAll and dismissDelay come after this try block, so they are
        // still set up if binding throws.
        try {
            mSignContainer.setOnClickListener {
                finish()
            }
            mEntity?.run {
                // Inside this run, this is the card, so posterImgUrl and creditsAdd are read from
                // it and toSignShare(this) passes the card along.
                mEntity?.cards?.run {
                    Glide.with(mSdv).load(posterImgUrl).into(mSdv)
                    mTvCreditsAdd.text =
                        String.format(getString(com.dorrorel.activity.R.string.text_sign_auto_sign_credits_add_after), creditsAdd)
                    activity?.let { activity ->
                        mContentContainer.setOnClickListener {
                            if (activity is ContextHelper) {
                                trackAppClick("signAutoBox_share")
                                toSignShare(this)
                            }
                            finish()
                        }
                    }

                    mShareContainer.setOnClickListener {
                        AssembleMapUtil.get().init()
                            .add("page_name", "签到弹窗页")
                            .add("button_name", "分享")
                            .add("refer_page_name", AppTracker.getReferer())
                            .add("content_type", "签到")
                            .build()
                            .apply {
                                setZhugeTrack(this, "content_consume")
                            }
                        trackAppClick("signAutoBox_share")
                        toSignShare(this)
                    }
                }
                // Recorded whenever mEntity exists, even if cards is null.
                mLastTime = System.currentTimeMillis()
            }
            mSdvContainer.setOnClickListener {
                // Reads cards again at click time; if it is null, the click does nothing.
                mEntity?.cards?.run {
                    AssembleMapUtil.get().init()
                        .add("page_name", "签到弹窗页")
                        .add("button_name", "图片分享")
                        .add("refer_page_name", AppTracker.getReferer())
                        .add("content_type", "签到")
                        .build()
                        .apply {
                            setZhugeTrack(this, "content_consume")
                        }
                    trackAppClick("signAutoBox_share")
                    toSignShare(mEntity!!.cards!!)
                }
            }
        } catch (e: Exception) {

        }

        mIvClose.setOnClickListener {
            finish()
            // Reports whole elapsed seconds; for example, closing 7900 ms after binding gives 7900
            // / 1000 = "7".
            trackAppClick(((System.currentTimeMillis() - mLastTime) / 1000).toString(), null, "signAutoBox_shut")
        }
        //调取所有的埋点
        exposeAll()
        //到时后自动消失
        dismissDelay()
    }

    /**
     * Without reward it opens the sign-in page; with reward it adds a bundle flag that marks the
     * sign-in pop-up as the source. It finishes in both cases, even when the host is not a
     * ContextHelper.
     */
    private fun toSignDetail(reward: Boolean) {
        val activity = activity
        if (activity is ContextHelper) {
            if (!reward) {
                SignInNewFragment.open(activity)
            } else {
                val bundle = Bundle()
                //标记来自签到弹框页
                bundle.putString("key_from_reward", "")
                SignInNewFragment.openWithReward(activity, bundle)
            }
        }
        finish()
    }

    /**
     * 去分享详情页面
     */
    private fun toSignShare(data: DayItem) {
        val activity = activity
        if (activity is ContextHelper) {
            // Calendar.MONTH counts from 0, so adding 1 gives 1–12; in March this gives 2 + 1 = 3.
            SignAfter.gotoShareFragmentOpen(
                activity,
                data,
                GregorianCalendar().get(Calendar.YEAR),
                GregorianCalendar().get(Calendar.MONTH) + 1
            )
        }
        finish()
    }

    /**
     * 广告详情
     */
    private fun toAdPage(adInfo: AdInfoResp) {
        // Opens the ad's feed detail; the click URLs reported next come from the entity's card ad,
        // not from adInfo.
        val activity = activity
        if (activity is ContextHelper) {
            activity.toFeedDetail(adInfo)
        }
        mEntity?.run {
            ExposeExtension.exposeClickUrls(cards?.adInfo?.clickExposureUrl)
        }
        finish()
    }

    /**
     * Created lazily on the first dismissDelay call.
     */
    private val mHandler: WeakHandler by lazy { WeakHandler() }

    // 倒计时的时间（单位：秒）
    private var CLOSE_DELAY_TIME = 20

    /**
     * 按后台下发的展示时间消失，若没有则默认20S
     */
    private fun dismissDelay() {
        // showTime is in seconds: showTime 5 gives 5000 ms, and a null entity or showTime gives 20
        // × 1000 = 20000 ms.
        mHandler.postDelayed({ finish() }, ((mEntity?.showTime ?: CLOSE_DELAY_TIME) * 1000).toLong())
    }

    /**
     * 埋点
     */
    private fun exposeAll() {
        mEntity?.run {
            // Reports only the card ad's exposure URLs, once for each initView call.
            ExposeExtension.exposeUrls(cards?.adInfo?.exposureUrl)
        }
    }

}
