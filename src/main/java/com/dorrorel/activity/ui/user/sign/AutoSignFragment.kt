/*
 * Shows an auto sign-in popup built from an AutoSignEntity passed in the fragment arguments.
 * onCreate reads the entity, and initView fills the card from it. The card shows either an ad,
 * when the entity's card carries ad images, or the daily sign card. initView also wires click
 * handlers that route to the ad page, the sign-in page or the share page, and each of these
 * handlers ends with finish(). After that it reports ad exposure and schedules an automatic close.
 * mLastTime is set when the card is filled and read by the close button for its tracking.
 */
package com.dorrorel.activity.ui.user.sign

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.after.SignAfter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.signin.SignInNewFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.personal.tools.entity.AutoSignEntity
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.AdInfoResp
import com.dorrorel.data.entity.DayItem
import com.dorrorel.holder.utils.setTvLabel
import com.dorrorel.lib.rx.BasePresenter

import java.util.Calendar
import java.util.GregorianCalendar

class AutoSignFragment : BaseFragment<BasePresenter<Any>>() {

    /**
     * Null when the argument is missing or is not an AutoSignEntity; initView then fills nothing
     * and dismissDelay falls back to CLOSE_DELAY_TIME.
     */
    private var mEntity: AutoSignEntity? = null
    private val mSignContainer: RelativeLayout by bindView(this, R.id.rl_sign)
    private val mContentContainer: LinearLayout by bindView(this, R.id.ll_content)
    private val mSdv: SimpleDraweeView by bindView(this, R.id.sdv)
    private val mTvImgAuthor: TextView by bindView(this, R.id.tv_img_author)
    private val mTvCardContent: TextView by bindView(this, R.id.tv_card_content)
    private val mTvCardContentAuthor: TextView by bindView(this, R.id.tv_card_content_author)
    private val mTvMaxDay: TextView by bindView(this, R.id.tv_max_day)
    private val mTvCreditsAdd: TextView by bindView(this, R.id.tv_credits_add)
    private val mReceiveCotainer: FrameLayout by bindView(this, R.id.fl_receive)
    private val mShareContainer: FrameLayout by bindView(this, R.id.fl_share)
    private val mIvClose: ImageView by bindView(this, R.id.iv_close)
    private val mTvImgLabel: TextView by bindView(this, R.id.tv_img_label)
    private val mTvMonth: TextView by bindView(this, R.id.tv_month)
    private val mTvReceive: TextView by bindView(this, R.id.tv_receive)
    private val mSdvContainer: RelativeLayout by bindView(this, R.id.rl_sdv)
    private val mTvNewReward: TextView by bindView(this, R.id.tv_new_reward)
    /**
     * Fallback close delay in seconds, used when the entity has no showTime: 20 gives 20000 ms.
     */
    private var CLOSE_DELAY_TIME = 20
    /**
     * Posts the delayed finish() from dismissDelay, and is created on that first use.
     */
    private val mHandler: WeakHandler by lazy {
        WeakHandler()
    }
    /**
     * Set when the card is filled. If the entity is null it stays 0, so the close tracking then
     * reports seconds counted from the epoch.
     */
    private var mLastTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null instead of throwing on a wrong argument type.
        mEntity = arguments?.getParcelable(ARG_DATA) as? AutoSignEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_auto_sign, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Any exception while filling views stops the rest of this block. The close button,
        // exposure and auto-close below sit outside the try and are still set up.
        try {
            mSignContainer.setOnClickListener { finish() }
            // Failure and placeholder images come from the theme attribute, falling back to the
            // bundled drawable.
            mSdv.hierarchy.setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
            mSdv.hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
            mEntity?.let { data ->
                data.cards?.let { cards ->
                    val adInfo = cards.adInfo
                    val imageUrlList = adInfo?.imageUrlList
                    // An ad with images replaces the daily sign card
                    if (adInfo != null && imageUrlList != null && imageUrlList.isNotEmpty()) {
                        mSdv.setImageURI(getImagUrl(adInfo.imageUrlList))
                        mTvImgLabel.visibility = View.VISIBLE
                        mTvImgAuthor.visibility = View.GONE
                        mTvCardContentAuthor.visibility = View.GONE
                        mTvImgLabel.setTvLabel(adInfo.adLogoShow, adInfo.label)
                        mTvCardContent.text = adInfo.content
                        mContentContainer.setOnClickListener {
                            // Reads cards.adInfo again instead of the captured adInfo, and hands
                            // the click URLs to AdMonitorUtils before toAdPage also reports them
                            // through ExposeExtension.
                            if (cards.adInfo!!.clickExposureUrl != null) {
                                AdMonitorUtils.onClick(cards.adInfo!!.clickExposureUrl as MutableList<String>)
                            }
                            trackAppClick("2", null, "signAutoBox")
                            toAdPage(cards.adInfo)
                        }
                        // Exposure URLs are reported together with mSdv, the view that shows the
                        // ad image.
                        adInfo.exposureUrl?.let { urls ->
                            AdMonitorUtils.onExpose(urls as MutableList<String>, mSdv)
                        }
                    } else {
                        mSdv.setImageURI(cards.getsCardImgUrl())
                        mTvImgLabel.visibility = View.GONE
                        mTvImgAuthor.visibility = View.VISIBLE
                        mTvCardContentAuthor.visibility = View.VISIBLE
                        mTvImgAuthor.text = String.format(getString(R.string.text_img_author), cards.imgAuthor)
                        mTvCardContent.text = cards.cardContent
                        if (!cards.contentAuthor.isNullOrEmpty()) {
                            mTvCardContentAuthor.visibility = View.VISIBLE
                            mTvCardContentAuthor.text = String.format(getString(R.string.text_auto_sign_card_author), cards.contentAuthor)
                        } else {
                            mTvCardContentAuthor.visibility = View.GONE
                        }
                        // The listener is installed only while attached to an activity. It opens
                        // sign-in only for a ContextHelper activity, but finishes in every case.
                        activity?.let { activity ->
                            mContentContainer.setOnClickListener {
                                if (activity is ContextHelper) {
                                    trackAppClick("1", null, "signAutoBox")
                                    SignInNewFragment.open(activity)
                                }
                                finish()
                            }
                        }
                    }
                    mShareContainer.setOnClickListener {
                        trackAppClick("signAutoBox_share")
                        toSignShare(cards)
                    }
                    mReceiveCotainer.setOnClickListener {
                        trackAppClick("signAutoBox_getAward")
                        toSignDetail(true)
                    }
                    // Calendar.MONTH counts from zero, so March gives 2 and shows "3".
                    mTvMonth.text = "${GregorianCalendar().get(Calendar.MONTH) + 1}"
                    // The formatted day count is colored by createContinueDaysText.
                    mTvMaxDay.text = createContinueDaysText(String.format(getString(R.string.text_sign_auto_sign_days), data.maxDay))
                    mTvCreditsAdd.text = String.format(getString(R.string.text_sign_auto_sign_credits_add), data.creditsAdd)
                    // The receive button is hidden when reward is null or empty.
                    mReceiveCotainer.visibility = if (data.reward.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                // Sits outside the cards block, so reward and newReward are shown even when cards
                // is null.
                mTvReceive.text = data.reward
                if (data.newReward.isNullOrEmpty()) {
                    mTvNewReward.visibility = View.GONE
                } else {
                    mTvNewReward.text = data.newReward
                    mTvNewReward.visibility = View.VISIBLE
                }
                mLastTime = System.currentTimeMillis()
            }
            // Uses the same ad test as the content area: with ad images it opens the ad page,
            // otherwise sign detail without reward. Both paths track "2".
            mSdvContainer.setOnClickListener {
                mEntity?.let { data ->
                    data.cards?.let { cards ->
                        val adInfo = cards.adInfo
                        val imageUrlList = adInfo?.imageUrlList
                        if (adInfo != null && imageUrlList != null && imageUrlList.isNotEmpty()) {
                            trackAppClick("2", null, "signAutoBox")
                            toAdPage(adInfo)
                        } else {
                            trackAppClick("2", null, "signAutoBox")
                            toSignDetail(false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Finishes first, then tracks whole seconds on screen using integer division: 4500 ms
        // gives "4".
        mIvClose.setOnClickListener {
            finish()
            trackAppClick(((System.currentTimeMillis() - mLastTime) / 1000).toString(), null, "signAutoBox_shut")
        }
        // Runs on every view creation, so each recreation reports exposure again and posts another
        // close.
        exposeAll()
        dismissDelay()
    }

    /**
     * Returns the first URL, or null for a null or empty list.
     */
    private fun getImagUrl(imageUrlList: List<String>?): String? {
        return if (imageUrlList == null || imageUrlList.isEmpty()) {
            null
        } else {
            imageUrlList[0]
        }
    }

    /**
     * Colors the text from the first blank-space string up to, but not including, the last one.
     * For "Signed 12 days" with blanks at 6 and 9, indices 6 to 8 (" 12") turn blue.
     */
    private fun createContinueDaysText(text: String): SpannableString {
        val continueDays = SpannableString(text)
        // Both indexes look for the same string resource, so with exactly one blank the start and
        // end are equal and nothing visible is colored.
        val firstBlankIndex = continueDays.indexOf(getString(R.string.text_blank_space))
        val lastBlankIndex = continueDays.lastIndexOf(getString(R.string.text_blank_space))
        activity?.let {
            val wordColor = it.resources.getColor(R.color.color_bg_ff_0088ff)
            val wordSpan = ForegroundColorSpan(wordColor)
            continueDays.setSpan(wordSpan, firstBlankIndex, lastBlankIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return continueDays
    }

    /**
     * With reward true it opens sign-in through openWithReward, with a bundle holding
     * key_from_reward set to an empty string. Otherwise it uses the plain open. Navigation needs a
     * ContextHelper activity, but finish() always runs.
     */
    private fun toSignDetail(reward: Boolean) {
        activity?.let { activity ->
            if (activity is ContextHelper) {
                if (!reward) {
                    SignInNewFragment.open(activity)
                } else {
                    val bundle = Bundle()
                    bundle.putString("key_from_reward", "")
                    SignInNewFragment.openWithReward(activity, bundle)
                }
            }
        }
        finish()
    }

    /**
     * Passes the card plus the current year and the 1-based month to the share page, then closes.
     */
    private fun toSignShare(data: DayItem?) {
        activity?.let { activity ->
            if (activity is ContextHelper) {
                SignAfter.gotoShareFragmentOpen(activity, data, GregorianCalendar().get(Calendar.YEAR), GregorianCalendar().get(Calendar.MONTH) + 1)
            }
        }
        finish()
    }

    /**
     * Opens the feed detail for the ad, then reports the entity's click exposure URLs, then
     * closes. Click reporting comes from the entity, not from the adInfo argument.
     */
    private fun toAdPage(adInfo: AdInfoResp) {
        activity?.let { activity ->
            if (activity is ContextHelper) {
                activity.toFeedDetail(adInfo)
            }
        }
        mEntity?.let {
            ExposeExtension.exposeClickUrls(it.cards?.adInfo?.clickExposureUrl)
        }
        finish()
    }

    // Closes the dialog after the entity's show time, in seconds
    private fun dismissDelay() {
        // showTime is in seconds: 5 gives 5000 ms, and null uses 20 for 20000 ms.
        mHandler.postDelayed(
                { finish() },
                (mEntity?.showTime ?: CLOSE_DELAY_TIME) * 1000L)
    }

    /**
     * Reports the ad's exposure URLs. When there is no card or ad, the null from the safe-call
     * chain is passed on.
     */
    private fun exposeAll() {
        mEntity?.let {
            ExposeExtension.exposeUrls(it.cards?.adInfo?.exposureUrl)
        }
    }

    /**
     * Sends a page_view event with a page_name each time the fragment becomes visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        AssembleMapUtil.get()
                .init()
                .add("page_name", "签到弹窗页(老)")
                .build().setZhugeTrack("page_view")
    }

    companion object {
        /**
         * The key open() writes and onCreate reads.
         */
        private const val ARG_DATA = "data"

        /**
         * Packs the entity under ARG_DATA and hands the bundle to AutoSignActivity.open.
         */
        fun open(helper: ContextHelper, data: AutoSignEntity) {
            val bundle = Bundle()
            bundle.putParcelable(ARG_DATA, data)
            AutoSignActivity.open(helper, bundle)
        }
    }
}
