/*
 * Shows a sign-in result popup inside a container activity and closes itself after a delay. `open`
 * stores an `AutoSignEntity` in the arguments, and `onCreate` reads it back. `initView` then loads
 * the poster image, fills the credits text and sets the click listeners. The share paths log
 * tracking events and end in `toSignShare`, which opens the share screen for the current year and
 * month and finishes this page. A `WeakHandler` task finishes the page after the entity's
 * `showTime` seconds, or 20 seconds when that is missing. Lifecycle overrides wrap their `super`
 * calls in NBS tracing calls.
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
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.after.SignAfter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.signin.SignInNewFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.view.RadiuImageView
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.basic.utils.bindView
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

import java.util.GregorianCalendar

class AutoSignAfterDialogFragment : BaseFragment<BasePresenter<Any>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // Stays null when the argument is absent or is not an `AutoSignEntity`. In that case
        // `initView` still wires the image area and close button and starts the timer with the
        // default delay.
        mEntity = arguments?.getParcelable(KEY_DATA) as? AutoSignEntity
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.user.sign.AutoSignAfterDialogFragment", container)
        // The inflated layout goes through `setContentViewKt`, and whatever that returns is handed
        // back to the framework.
        var createView: View? = setContentViewKt(inflater.inflate(com.dorrorel.activity.R.layout.fragment_auto_sign_after, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.user.sign.AutoSignAfterDialogFragment")
        return createView
    }

    companion object {
        private const val KEY_DATA = "data"
        /**
         * Writes the entity under `KEY_DATA`, the same key `onCreate` reads. It then launches this
         * fragment by class name inside `AutoSignActivity`, passing the trailing 4 unchanged.
         */
        fun open(helper: ContextHelper, data: AutoSignEntity) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA, data)
            AbsContainerActivity.open(helper, AutoSignAfterDialogFragment::class.java.name, AutoSignActivity::class.java, bundle, 4)
        }
    }

    private val mIvClose: ImageView by bindView(R.id.iv_close)

    private val mSignContainer: RelativeLayout by bindView(R.id.rl_sign_container)

    private val mContentContainer: RelativeLayout by bindView(com.dorrorel.holder.R.id.ll_content)

    private val mSdv: RadiuImageView by bindView(com.dorrorel.comp.db.R.id.sdv)

    private val mTvCreditsAdd: TextView by bindView(com.dorrorel.activity.R.id.tv_credits_add)

    private val mShareContainer: LinearLayout by bindView(com.dorrorel.activity.R.id.fl_share)

    private val mSdvContainer: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_sdv)

    private var mEntity: AutoSignEntity? = null

    /**
     * Set in `initView` only when an entity exists. The close button uses it to report how many
     * seconds the popup was shown.
     */
    private var mLastTime: Long = 0

    /**
     * Fallback delay in seconds, used by `dismissDelay` when the entity or its `showTime` is null.
     */
    private var CLOSE_DELAY_TIME = 20

    /**
     * Created on the first `dismissDelay` call, when the close task is posted.
     */
    private val mHandler by lazy { WeakHandler() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Sends a `page_view` event each time the page becomes visible, not just on first show.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("page_name", "签到弹窗页")
                .build(), "page_view")
    }

    private fun initView() {
        // Any exception thrown while binding views or listeners is caught and ignored. The close
        // button, exposure report and timer below the block are still set up.
        try {
            mSignContainer.setOnClickListener(View.OnClickListener { finish() })
            mEntity?.let {
                val cards = it.cards
                // Poster, credits text and the content and share listeners are only set when
                // `cards` is non-null.
                if (cards != null) {
                    Glide.with(mSdv)
                            .load(cards.posterImgUrl)
                            .into(mSdv)

                    // Inserts `creditsAdd` into the localized template string.
                    mTvCreditsAdd.text = String.format(getString(com.dorrorel.activity.R.string.text_sign_auto_sign_credits_add_after), it.creditsAdd)


                    // The content listener is only set if the fragment has an activity at this
                    // point. On click it shares only when that activity is a `ContextHelper`, but
                    // it finishes either way.
                    activity?.let { helper ->
                        mContentContainer.setOnClickListener(View.OnClickListener {
                            if (helper is ContextHelper) {
                                trackAppClick("signAutoBox_share")
                                toSignShare(cards)
                            }
                            // `toSignShare` already calls `finish`, so this path calls it a second
                            // time.
                            finish()
                        })
                    }

                    mShareContainer.setOnClickListener(View.OnClickListener {
                        setZhugeTrack(AssembleMapUtil.get().init()
                                .add("page_name", "签到弹窗页")
                                .add("button_name", "分享")
                                .add("refer_page_name", AppTracker.referer)
                                .add("content_type", "签到")
                                .build(), "content_consume")
                        trackAppClick("signAutoBox_share")
                        toSignShare(cards)
                    })

                }
                mLastTime = System.currentTimeMillis()
            }

            mSdvContainer.setOnClickListener(View.OnClickListener {
                // Reads `mEntity` at click time because this listener is set outside the `let`
                // above. Both checks run before the non-null assertions below.
                if (mEntity != null && mEntity!!.cards != null) {
                    setZhugeTrack(AssembleMapUtil.get().init()
                            .add("page_name", "签到弹窗页")
                            .add("button_name", "图片分享")
                            .add("refer_page_name", AppTracker.referer)
                            .add("content_type", "签到")
                            .build(), "content_consume")

                    trackAppClick("signAutoBox_share")
                    toSignShare(mEntity!!.cards!!)
                }
            })
        } catch (e: Exception) {
        }

        mIvClose.setOnClickListener(View.OnClickListener {
            finish();
            // Elapsed milliseconds are integer-divided by 1000. For example, 7500 ms is reported
            // as "7".
            trackAppClick((System.currentTimeMillis() - mLastTime).div(1000).toString(), null, "signAutoBox_shut")
        })


        // Exposure URLs are reported once per `initView`, and then the auto-close countdown
        // starts.
        exposeAll()
        dismissDelay()
    }

    /**
     * Opens the sign-in screen, using the reward entry with a `key_from_reward` bundle when
     * `reward` is true. It finishes this page even if the activity is not a `ContextHelper`.
     */
    private fun toSignDetail(reward: Boolean) {
        activity.let {
            if (it is ContextHelper) {
                if (!reward) SignInNewFragment.open(activity as ContextHelper)
                else {
                    val bundle = Bundle()
                    bundle.putString("key_from_reward", "")
                    SignInNewFragment.openWithReward(activity as ContextHelper, bundle)
                }
            }
        }

        finish()
    }

    /**
     * `GregorianCalendar.MONTH` is zero-based, hence the +1: March reads as 2 and is passed as 3.
     * Navigation happens only for a `ContextHelper` activity, but `finish` always runs.
     */
    internal fun toSignShare(data: DayItem) {
        activity.let {
            if (it is ContextHelper) {
                SignAfter.gotoShareFragmentOpen(activity as ContextHelper, data, GregorianCalendar().get(GregorianCalendar.YEAR), GregorianCalendar().get(GregorianCalendar.MONTH) + 1)

            }
        }
        finish()
    }

    /**
     * Opens the ad's feed detail, then reports the entity's click exposure URLs. The reported URLs
     * come from `mEntity`, not from `adInfo`, and the page finishes afterwards.
     */
    private fun toAdPage(adInfo: AdInfoResp) {
        activity.let {
            if (it is ContextHelper) {
                (activity as ContextHelper).toFeedDetail(adInfo)
            }
        }
        mEntity?.let {
            ExposeExtension.exposeClickUrls(it.cards?.adInfo?.clickExposureUrl)
        }
        finish()
    }

    /**
     * 倒计时关闭
     */
    private fun dismissDelay() {
        // `showTime` is in seconds and is converted to milliseconds. For example, 5 gives a 5000
        // ms delay, and null falls back to 20, giving 20000 ms.
        mHandler.postDelayed(Runnable { finish() }, ((mEntity?.showTime
                ?: CLOSE_DELAY_TIME) * 1000).toLong())
    }

    /**
     * Reports the ad impression URLs of the entity's `cards`, if any.
     */
    private fun exposeAll() {

        mEntity?.let {
            ExposeExtension.exposeUrls(it.cards?.adInfo?.exposureUrl)
        }
    }

    override fun onPause() {
        // NBS is told of the pause before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        // Resume is traced with begin and end calls around `super.onResume`.
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.user.sign.AutoSignAfterDialogFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.user.sign.AutoSignAfterDialogFragment")
    }

    override fun onStart() {
        // Start is traced the same way, with calls before and after `super.onStart`.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.user.sign.AutoSignAfterDialogFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.user.sign.AutoSignAfterDialogFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The visibility hint is forwarded to NBS before the base class records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
