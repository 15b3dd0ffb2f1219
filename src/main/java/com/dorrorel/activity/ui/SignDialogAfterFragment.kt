/*
 * Shows a full-screen dialog after signing in, built from an AutoSignEntity passed in the
 * arguments. It loads the card's poster with Glide, fills in the credits text, and lets the
 * content, the share area and the image open the sign share screen through SignAfter. The close
 * button reports how many seconds the dialog was open, and a handler closes the dialog after the
 * entity's showTime or 20 seconds. Lifecycle overrides wrap their super calls in paired
 * performance-session hooks, which should stay around those calls.
 */
package com.dorrorel.activity.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.calradex.lib.tracker.Tracker
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.after.SignAfter
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.view.RadiuImageView
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.personal.tools.entity.AutoSignEntity
import com.dorrorel.core.AbsDialogFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.R
import com.dorrorel.data.entity.DayItem
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap

/**
 * Argument key for the AutoSignEntity; signDialogShow writes it and onCreate reads it.
 */
internal val KEY_DATA = "key_data"
private const val KEY_SHOW_GUIDE = "key_show_guide"

class SignDialogAfterFragment : AbsDialogFragment() {

    /**
     * Fallback auto-close delay in seconds, used when the entity has no showTime.
     */
    private var CLOSE_DELAY_TIME = 20 // 20s
    private val mHandler: WeakHandler by lazy { WeakHandler() }
    private val mIvClose: ImageView by bindView(R.id.iv_close)
    private val mSignContainer: RelativeLayout by bindView(R.id.rl_sign_container)
    private val mContentContainer: RelativeLayout by bindView(com.dorrorel.holder.R.id.ll_content)
    private val mSdv: RadiuImageView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvCreditsAdd: TextView by bindView(com.dorrorel.activity.R.id.tv_credits_add)
    private val mShareContainer: LinearLayout by bindView(com.dorrorel.activity.R.id.fl_share)
    private val mSdvContainer: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_sdv)

    /**
     * Null when no entity was passed. Most of initView then does nothing, and the dialog closes
     * after the default delay.
     */
    private var mEntity: AutoSignEntity? = null
    /**
     * Time in milliseconds when the content was filled; the close handler subtracts it to report
     * seconds shown.
     */
    private var mLastTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds the dialog, so it is set here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, com.dorrorel.activity.R.style.DialogFullScreen)
        mEntity = arguments?.getParcelable<AutoSignEntity>(KEY_DATA)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.SignDialogAfterFragment", this)
        super.onStart()
        tracker()
        // Touches outside do not close the dialog; only the close button, a container click,
        // sharing or the timer do.
        dialog?.setCanceledOnTouchOutside(false)
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.SignDialogAfterFragment")
    }

    /**
     * Builds and shows a new instance with data in its arguments and sends a page-view event; the
     * instance it is called on is neither shown nor changed.
     */
    fun signDialogShow(fragmentManager: FragmentManager, tag: String, data: AutoSignEntity) {
        val after = SignDialogAfterFragment()
        val bundle = Bundle()
        bundle.putParcelable(KEY_DATA, data)
        after.arguments = bundle
        after.show(fragmentManager, tag)
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("page_name", "签到弹窗页(老)")
                .build(), "page_view")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.SignDialogAfterFragment", container)
        // Inflates through the system inflater taken from context rather than the inflater
        // parameter.
        val view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(com.dorrorel.activity.R.layout.fragment_auto_sign_after, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.SignDialogAfterFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        try {
            // A click on the outer container closes the dialog.
            mSignContainer.setOnClickListener { finish() }
            mEntity?.let { entity ->
                entity.cards?.let { cards ->
                    val imgUrl = cards.posterImgUrl
                    Glide.with(mSdv).load(imgUrl).into(mSdv)
                    // Puts entity.creditsAdd into the format string resource.
                    val creditsAdd = String.format(getString(com.dorrorel.activity.R.string.text_sign_auto_sign_credits_add_after), entity.creditsAdd)
                    mTvCreditsAdd.text = creditsAdd
                    activity?.let { activity ->
                        mContentContainer.setOnClickListener {
                            // Only a ContextHelper host opens the share screen; the dialog is
                            // finished either way.
                            if (activity is ContextHelper) {
                                trackAppClick("signAutoBox_share")
                                toSignShare(cards)
                            }
                            finish()
                        }
                    }
                    mShareContainer.setOnClickListener {
                        setZhugeTrack(AssembleMapUtil.get().init()
                                .add("page_name", "签到弹窗页")
                                .add("button_name", "分享")
                                .add("refer_page_name", AppTracker.getReferer())
                                .add("content_type", "签到")
                                .build(), "content_consume")
                        trackAppClick("signAutoBox_share")
                        toSignShare(cards)
                    }
                }
                mLastTime = System.currentTimeMillis()
            }
            mSdvContainer.setOnClickListener {
                mEntity?.let { entity ->
                    entity.cards?.let { cards ->
                        setZhugeTrack(AssembleMapUtil.get().init()
                                .add("page_name", "签到弹窗页")
                                .add("button_name", "图片分享")
                                .add("refer_page_name", AppTracker.getReferer())
                                .add("content_type", "签到")
                                .build(), "content_consume")
                        trackAppClick("signAutoBox_share")
                        toSignShare(cards)
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Set up outside the try, so the close button works even if the content setup throws. The
        // value reported is whole seconds, rounded down; for example, 7500 ms gives "7".
        mIvClose.setOnClickListener {
            finish()
            trackAppClick(((System.currentTimeMillis() - mLastTime) / 1000).toString(), null, "signAutoBox_shut")
        }
        // Exposure reporting and the auto-close timer also run after the try, regardless of setup
        // errors.
        exposeAll()
        dismissDelay()
    }

    /**
     * Opens the share screen for the current year and month. Calendar.MONTH is zero-based, so
     * March gives 2 and is sent as 3. The dialog is dismissed even when the host is not a
     * ContextHelper.
     */
    internal fun toSignShare(data: DayItem) {
        activity?.let { activity ->
            if (activity is ContextHelper) {
                SignAfter.gotoShareFragmentOpen(activity, data, GregorianCalendar().get(Calendar.YEAR), GregorianCalendar().get(Calendar.MONTH) + 1)
            }
        }
        dismiss()
    }

    private fun dismissDelay() {
        // showTime is in seconds: a showTime of 5 posts the dismiss after 5000 ms, and a null
        // showTime uses 20000 ms.
        mHandler.postDelayed({ dismiss() }, (mEntity?.showTime ?: CLOSE_DELAY_TIME) * 1000L)
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            dismiss()
            e.printStackTrace()
        }
    }

    /**
     * Sends a screen-view event named signAutoBox each time onStart runs.
     */
    private fun tracker() {
        val by = HashMap<String, Any>()
        by["screen_name"] = "signAutoBox"
        Tracker.trackEvent("AppViewScreen", by)
    }

    /**
     * Reports the card's ad exposure URLs once, when the view is set up.
     */
    private fun exposeAll() {
        mEntity?.let { entity ->
            ExposeExtension.exposeUrls(entity.cards?.adInfo?.exposureUrl)
        }
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.SignDialogAfterFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.SignDialogAfterFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
