/*
 * Shows a full-screen auto sign-in dialog built from an AutoSignEntity passed in the fragment
 * arguments. onCreate reads the entity, onCreateView inflates the layout, and initView fills a
 * large card with either ad content or the card's own image, text and authors. initView then wires
 * taps to the sign-in page, the share page or an ad detail page, each of which closes the dialog
 * afterwards. mEntity, set in onCreate, is read by every later step. The dialog also closes itself
 * after the entity's showTime seconds, and dismiss falls back to a state-loss-tolerant removal
 * when the normal dismiss throws.
 */
package com.dorrorel.activity.ui.user

import android.content.Context
import android.os.Bundle
import android.text.Spannable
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.calradex.lib.tracker.Tracker
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.after.SignAfter
import com.dorrorel.activity.ui.user.signin.SignInNewFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.view.RadiuImageView
import com.dorrorel.activity.view.homepop.ScreenUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.personal.tools.entity.AutoSignEntity
import com.dorrorel.core.AbsDialogFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.AdInfoResp
import com.dorrorel.data.entity.DayItem
import com.dorrorel.holder.utils.setTvLabel
import java.util.GregorianCalendar
import java.util.HashMap

class SignDialogFragment : AbsDialogFragment() {

    /**
     * Null when the argument is missing or of another type; initView then skips all card, reward
     * and timing setup.
     */
    private var mEntity: AutoSignEntity? = null
    /**
     * Milliseconds timestamp taken once the content is filled; the close button reports whole
     * seconds since then, e.g. 12,500 ms elapsed is sent as "12".
     */
    private var mLastTime:Long = 0
    private val AD_TYPE_ARTICLES = 1

    private val AD_TYPE_POST_DETAIL = 2
    private val AD_TYPE_WEB_VIEW = 3

    /**
     * Auto-close delay in seconds, used only when the entity has no showTime.
     */
    private var CLOSE_DELAY_TIME: Int = 20

    /**
     * Created on first use by dismissDelay, which posts the auto-close runnable on it.
     */
    private val mHandler by lazy {
        WeakHandler()
    }

    private val mSignContainer: RelativeLayout by bindView(2131299588)
    private val mContentContainer: RelativeLayout by bindView(com.dorrorel.holder.R.id.ll_content)
    private val mSdv: ImageView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvImgAuthor: TextView by bindView(R.id.tv_img_author)
    private val mTvCardContent: TextView by bindView(R.id.tv_card_content)
    private val mTvCardContentAuthor: TextView by bindView(R.id.tv_card_content_author)
    private val mTvMaxDay: TextView by bindView(R.id.tv_max_day)
    private val mTvCreditsAdd: TextView by bindView(R.id.tv_credits_add)
    private val mReceiveCotainer: FrameLayout by bindView(R.id.fl_receive)
    private val mShareContainer: LinearLayout by bindView(R.id.fl_share)
    private val mIvClose: ImageView by bindView(com.dorrorel.data.R.id.iv_close)
    private val mTvImgLabel: TextView by bindView(R.id.tv_img_label)
    private val mTvMonth: TextView by bindView(com.dorrorel.holder.R.id.tv_month)
    private val mTvReceive: TextView by bindView(R.id.tv_receive)
    private val mSdvContainer: RelativeLayout by bindView(R.id.rl_sdv)
    private val mTvNewReward: TextView by bindView(R.id.tv_new_reward)
    private val mSdvBg: RadiuImageView by bindView(R.id.sdv_bg)
    private val mIvFlag: ImageView by bindView(R.id.iv_flag)
    private val mLlSignContent: LinearLayout by bindView(R.id.ll_sign_content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is set in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
        val parcelableData = arguments?.getParcelable<AutoSignEntity>(KEY_DATA)
        // A safe cast keeps mEntity null instead of throwing when the parcelable has an unexpected
        // type.
        mEntity = parcelableData as? AutoSignEntity
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so a screen view is reported each time the dialog becomes visible
        // again.
        tracker()
        // Outside taps do not cancel; the dialog closes only through its own click handlers or the
        // delayed dismiss.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Shows a new instance, not this one, with the entity stored in its argument Bundle so
     * onCreate can read it back; it also logs a page view event.
     */
    fun signDialogShow(fragmentManager: FragmentManager, tag: String, data: AutoSignEntity) {
        val dialog = SignDialogFragment()
        val bundle = Bundle().apply {
            putParcelable(KEY_DATA, data)
        }
        dialog.arguments = bundle
        dialog.show(fragmentManager, tag)

        //  ZHUGE统计
        AssembleMapUtil.get().init()
                .add("page_name", "签到弹窗页")
                .build()
                .setZhugeTrack("page_view")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.fragment_sign_auto_dialog, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here because every bound view needs the inflated layout.
        initView()
    }

    private fun initView() {

        // An exception anywhere in this block stops the remaining card setup, but the close
        // button, exposure report and auto-close timer below are still set up.
        try{
            mSignContainer.setOnClickListener { finish() }
            mEntity?.let { data ->
                data.cards?.let {card ->

                    // 初始化背景
                    if(!card.posterImgUrl.isNullOrEmpty()){
                        Glide.with(mSdvBg).load(card.posterImgUrl).into(mSdvBg)
                        mIvFlag.visibility = View.GONE
                        mSdv.visibility = View.GONE
                        mLlSignContent.visibility = View.GONE
                    }else{
                        Glide.with(mSdvBg).load(R.drawable.bg_sign_dialog).into(mSdvBg)
                    }

                    // 初始化大卡
                    var layoutParams = mContentContainer.layoutParams
                    // The card is the screen width minus 86dp and keeps a 289:379 ratio, e.g. a
                    // width of 1000 px gives 1000 * 379 / 289 = 1311 px after integer division.
                    layoutParams.width = ScreenUtils.getScreenWidth(context) - 86.dp2px()
                    layoutParams.height = (layoutParams.width * 379 / 289)
                    mContentContainer.layoutParams = layoutParams
                    // The ad layout is chosen only when the ad has at least one image URL;
                    // otherwise the ordinary card content is shown.
                    if (card.adInfo?.imageUrlList?.isNotEmpty() == true) {
                        Glide.with(mSdv).load(getImagUrl(card.adInfo.imageUrlList)).into(mSdv)
                        mTvImgLabel.visibility = View.VISIBLE
                        mTvImgAuthor.visibility = View.GONE
                        mTvCardContentAuthor.visibility = View.GONE
                        mTvImgLabel.setTvLabel(card.adInfo.adLogoShow, card.adInfo.label)
                        mTvCardContent.setText(card.adInfo.content)
                        // Reports the ad click URL, tracks it and opens the ad page, which also
                        // dismisses the dialog.
                        mContentContainer.setOnClickListener {
                            card.adInfo.clickExposureUrl?.let {
                                AdMonitorUtils.onClick(it)
                            }
                            trackAppClick("2",null, "signAutoBox")
                            toAdPage(card.adInfo)
                        }
                        //曝光
                        card.adInfo.exposureUrl?.let {
                            AdMonitorUtils.onExpose(it,mSdv)
                        }

                    }else{
                        //初始化图片
                        Glide.with(mSdv).load(card.getsCardImgUrl()).into(mSdv)
                        mTvImgLabel.visibility = View.GONE
                        mTvCardContentAuthor.visibility = View.VISIBLE

                        //初始化图片作者 显示逻辑：如果存在图片作者就展示否则隐藏
                        if (!card.imgAuthor.isNullOrEmpty()) {
                            mTvImgAuthor.visibility = View.VISIBLE
                            mTvImgAuthor.setText(String.format(getString(R.string.text_img_author), card.imgAuthor))
                        } else {
                            mTvImgAuthor.visibility = View.GONE
                        }

                        //初始化内容文案
                        mTvCardContent.setText(card.cardContent)

                        //初始化内容作者 显示逻辑：如果存在内容作者就展示否则隐藏
                        if (!card.contentAuthor.isNullOrEmpty()) {
                            mTvCardContentAuthor.visibility = View.VISIBLE
                            mTvCardContentAuthor.setText(String.format(getString(R.string.text_auto_sign_card_author), card.contentAuthor))
                        } else {
                            mTvCardContentAuthor.visibility = View.GONE
                        }

                        // The listener is set only if an activity is attached at setup; a tap
                        // opens the sign-in page only for a ContextHelper activity, but it always
                        // calls finish.
                        activity?.let { activity ->

                            mContentContainer.setOnClickListener {
                                if (activity is ContextHelper) {
                                    trackAppClick("1",null, "signAutoBox")
                                    SignInNewFragment.open(activity)
                                }
                                finish()
                            }
                        }
                    }
                    mShareContainer.setOnClickListener {
                        trackAppClick("signAutoBox_share")
                        toSignShare(card)
                    }

                    //初始化领取信息
                    mReceiveCotainer.setOnClickListener {
                        trackAppClick("signAutoBox_getAward")
                        toSignDetail(true)
                    }

                    //初始化月份
                    mTvMonth.text = (GregorianCalendar().get(GregorianCalendar.MONTH) + 1).toString()

                    //初始化连续签到天数
                    var days = String.format(getString(R.string.text_sign_auto_sign_days), data.maxDay)
                    mTvMaxDay.text = createContinueDaysText(days)

                    //初始化积分信息
                    mTvCreditsAdd.text = String.format(getString(R.string.text_sign_auto_sign_credits_add), data.creditsAdd)
                    //领取信息
                    mReceiveCotainer.visibility = if (!data.reward.isNullOrEmpty()) (View.VISIBLE) else (View.GONE)
                }
                // This line is outside the cards block, so the reward text and the new-reward
                // label are set even when cards is null.
                mTvReceive.setText(data.reward)
                //重置领取信息展示逻辑
                if (!data.newReward.isNullOrEmpty()){
                    mTvNewReward.setText(data.newReward)
                    mTvNewReward.visibility = View.VISIBLE
                } else
                    mTvNewReward.visibility = View.GONE
                //计时
                mLastTime = System.currentTimeMillis()
            }
            // If the ad has images, a tap opens the ad page; otherwise it opens the plain sign-in
            // page. Both paths send the same click track.
            mSdvContainer.setOnClickListener {
                mEntity?.let {entity ->
                    entity.cards?.let {
                        if (it.adInfo != null && !it.adInfo.imageUrlList.isNullOrEmpty()) {
                            trackAppClick("2",null, "signAutoBox")
                            toAdPage(it.adInfo)
                        }else{
                            trackAppClick("2",null, "signAutoBox")
                            toSignDetail(false)
                        }
                    }
                }
            }
        }catch (e:Exception){
        }

        // Closes first, then reports how many seconds the dialog was open.
        mIvClose.setOnClickListener {
            finish()
            trackAppClick(((System.currentTimeMillis() - mLastTime) / 1000).toString()
                    , null, "signAutoBox_shut")
        }
        // These two calls run after the try block, so exposure is reported and the timer is
        // started even if card setup failed.
        exposeAll()
        dismissDelay()
    }

    /**
     * Returns the first URL, or null for a null or empty list.
     */
    private fun getImagUrl(imageUrlList: List<String>?): String? {
        if (imageUrlList.isNullOrEmpty()) {
            return null
        }
        return imageUrlList[0]
    }

    /**
     * Colours the text from the first blank-space marker up to, but not including, the last one.
     * For example, markers at index 2 and index 4 colour characters 2 and 3. The span is added
     * only while an activity is attached.
     */
    private fun createContinueDaysText(text: String): SpannableString {
        val ss = SpannableString(text)
        val startIndex: Int = text.indexOf(getString(R.string.text_blank_space))
        val endIndex: Int = text.lastIndexOf(getString(R.string.text_blank_space))
        activity?.let {
            ss.setSpan(ForegroundColorSpan(it.resources.getColor(R.color.color_2ebf96)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * With hasExtra, the page opens with "key_from_reward" set to an empty string. Navigation
     * happens only for a ContextHelper activity, but the dialog is dismissed in every case.
     */
    private fun toSignDetail(hasExtra: Boolean) {
        val fragmentAcitivty = activity
        if (fragmentAcitivty is ContextHelper) {
            if (!hasExtra)
                SignInNewFragment.open(fragmentAcitivty)
            else {
                val bundle = Bundle().apply {
                    putString("key_from_reward", "")
                }
                SignInNewFragment.openWithReward(fragmentAcitivty, bundle)
            }
        }
        dismiss()
    }

    private fun toSignShare(data: DayItem) {

        val fragmentAcitivty = activity
        if (fragmentAcitivty is ContextHelper) {
            // Passes the current year and the 1-based month with the day card.
            SignAfter.gotoShareFragmentOpen(fragmentAcitivty, data, GregorianCalendar().get(GregorianCalendar.YEAR), 1 + GregorianCalendar().get(GregorianCalendar.MONTH))
        }
        dismiss()
    }

    /**
     * Opens the ad's feed detail, then reports the click URLs of the entity's card ad through
     * ExposeExtension before dismissing.
     */
    private fun toAdPage(adInfo: AdInfoResp) {

        val activity = activity
        if (activity is ContextHelper) {
            activity.toFeedDetail(adInfo)
        }

        //点击上报
        mEntity?.let {
            with(ExposeExtension) {
                exposeClickUrls(it.cards?.adInfo?.clickExposureUrl)
            }
        }

        dismiss()
    }

    private fun dismissDelay() {
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                this@SignDialogFragment.dismiss()
            }
        }, ((mEntity?.showTime?: CLOSE_DELAY_TIME) * 1000).toLong())
    }

    /**
     * If the normal dismiss throws, for example after state was saved, the fragment is removed
     * with commitAllowingStateLoss, but only while it is still added.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            e.printStackTrace()
        }
    }

    private fun tracker() {
        val params = HashMap<String, Any>()
        params["screen_name"] = "signAutoBox"
        // Sends an "AppViewScreen" event with screen_name "signAutoBox".
        Tracker.trackEvent("AppViewScreen", params)
    }

    /**
     * Reports the card ad's exposure URLs through ExposeExtension; does nothing when the entity is
     * null.
     */
    private fun exposeAll() {
        mEntity?.let {
            with(ExposeExtension) {
                exposeUrls(it.cards?.adInfo?.exposureUrl)
            }
        }
    }

}

private const val KEY_SHOW_GUIDE = "key_show_guide"
/**
 * Bundle key shared by signDialogShow, which writes the entity, and onCreate, which reads it.
 */
internal const val KEY_DATA = "key_data"
