/*
 * Screen for creating a club or editing an existing one; the mode comes from the arguments set by
 * open or edit. Each form field has a check method that styles the field, records an error tip and
 * copies a valid value into the presenter. prepareSubmit reruns every check and calls
 * presenter.create or presenter.edit only when nothing failed and the agreement box is ticked. The
 * public success and failure methods update the form with the results of presenter requests. City
 * and car series picks arrive as EventBus events, and the logo goes through a picker, a square
 * crop and an upload in onActivityResult.
 */
package com.dorrorel.comp.club.create

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.data.ClubEditInfo
import com.dorrorel.comp.club.state.ClubAuthStateFragment
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toCarBrandsSelect
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.eventBus.EventCarBrand
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.crop.UCropUtil
import com.dorrorel.lib.widgets.view.CountDownButton
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.yalantis.ucrop.UCrop

import java.io.File

import kotlinx.android.synthetic.main.club_fragment_create.*
import kotlinx.android.synthetic.main.club_layout_create_agreement.*
import kotlinx.android.synthetic.main.club_layout_create_base_info.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubCreatePresenter::class)
class ClubCreateFragment : AbsFragment<ClubCreatePresenter>(), View.OnFocusChangeListener {

    /**
     * Builders for the host activity's arguments; onCreate reads the two keys back.
     */
    companion object {
        const val KEY_CLUB_ID = "key_club_id"
        const val KEY_CLUB_IS_EDIT_MODE = "key_club_is_edit_mode"
        @JvmStatic
        fun open(helper: ContextHelper) {
            // An empty bundle leaves both keys unset, so onCreate reads the defaults (id 0, edit
            // mode false), which means create mode.
            val extras = bundleOf()
            ClubCreateActivity.open(helper, args = extras)
        }

        /**
         * 编辑车友圈资料
         * @param helper Context 跳转上下文
         * @param requestCode Int 请求码
         * @param clubId Long 车友圈id
         */
        fun edit(helper: ContextHelper, requestCode: Int, clubId: Long) {
            // Passing the id together with true makes onViewCreated load that club's data into the
            // form.
            val extras = bundleOf(
                    KEY_CLUB_ID to clubId,
                    KEY_CLUB_IS_EDIT_MODE to true
            )
            ClubCreateActivity.openForResult(helper, requestCode, args = extras)
        }
    }

    /**
     * Stays 0 in create mode; it is only sent to loadEditInfo when mIsEditMode is true.
     */
    var mClubId: Long = 0//车友圈id
    var mIsEditMode = false//编辑模式:true => 编辑带id的车友圈资料   false => 创建车友圈
    /**
     * The mErrorTips fields hold the message each check method last computed; the matching tip
     * icon shows it in a snackbar when tapped. An empty string means no error for that field.
     */
    var mErrorTipsName = ""//名称提示
    var mErrorTipsSummar = ""//简介提示
    var mErrorTipsPhoto = ""//logo提示
    var mErrorTipsPhone = ""//手机号提示
    var mErrorTipsVerifyCode = ""//验证码提示
    var mErrorTipsVerifyNumWx = ""//微信提示
    /**
     * Cleared at the start of prepareSubmit and set by every failing check, so a non-null value
     * after the checks blocks submission.
     */
    var mFirstErrorView: View? = null//第一个出现异常的layout
    private var mDialog: Dialog? = null
    /**
     * At most one progress dialog is referenced at a time, because onShowProgress dismisses the
     * previous one before creating a new one.
     */
    private var mProgressDialog: ProgressDialog? = null//进度

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their defaults, which means create mode.
        arguments?.let {
            mClubId = it.getLong(KEY_CLUB_ID)
            mIsEditMode = it.getBoolean(KEY_CLUB_IS_EDIT_MODE)
        }
        // Registers for the car brand and city events; it is paired with the unregister in
        // onDestroy, so events are received for the whole fragment lifetime, not only while
        // visible.
        EventBus.getDefault().register(this)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.comp.club.create.ClubCreateFragment", container)
        val onCreateView = setContentViewKt(inflater.inflate(R.layout.club_fragment_create, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.comp.club.create.ClubCreateFragment")
        return onCreateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The uid is set after initView and before any load, so the presenter has it for
        // loadEditInfo and for later submits.
        presenter.mUid = LoginUtil.getInstance().uidLong
        if (mIsEditMode) {
            // State 1 is the loading state used before a request. onLoadClubInfoSuccess sets 0 and
            // onLoadClubInfoFailure sets 2, and tapping layout_failure retries.
            club_edit_msv.state = 1
            presenter.loadEditInfo(mClubId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        activity?.let {
            StatusBarUtil.setStatusBarColor(it, R.color.white)
            StatusBarUtil.setLightStatusBar(it, true, false)
        }
        if (mIsEditMode) {
            setTitle(R.string.club_text_edit_title)
            // Edit mode hides the status header at the top of the create form.
            club_layout_create_state_top.visibility = View.GONE
        } else {
            setTitle(R.string.club_text_create_title)
        }
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)
        // Both sub-layouts must be added before initBaseInfoLayout runs, because the synthetic
        // views it touches live in these two layouts.
        club_layout_info_input_include.addView(LayoutInflater.from(context).inflate(R.layout.club_layout_create_base_info, null))
        club_layout_info_input_include.addView(LayoutInflater.from(context).inflate(R.layout.club_layout_create_agreement, null))

        // Any scroll of the form closes the keyboard.
        nsv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            hideSoftInput()
        }

        initBaseInfoLayout()

        // warnNumber 50 matches the limit in checkSummary, which flags summaries of 51 or more
        // characters.
        club_tv_word_number.style = 1
        club_tv_word_number.warnNumber = 50

        // Links in the agreement text open in a web view, using the link string that was tapped.
        club_lct_declaration.setSpanClickListener(object : LinksClickableTextView.SpanClickListener {
            override fun onClick(v: View, position: Int, linksString: String) {
                click(v)
                context?.let { it.toWebView(linksString) }
            }
        })

        // Sends a tracking event for the button tap, then closes the keyboard before validating.
        club_tv_submit.setOnClickListener {
            //1.创建车友圈    2.编辑车友圈信息
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "社区-论坛-找车友圈-创建车友圈").add("button_name", "提交").build(), "function_button_click")
            hideSoftInput()
            prepareSubmit()
        }
        // The retry only does something in edit mode, since create mode never loads data.
        layout_failure.setOnClickListener {
            if (mIsEditMode) {
                club_edit_msv.state = 1
                presenter.loadEditInfo(mClubId)
            }
        }
        // The right icon clears the selection and resets the id to 0. It does this even when it
        // shows the arrow, where there is nothing left to clear.
        club_iv_car_series_right.setOnClickListener {
            //清空车系
            updateCarSeries("")
            presenter.mCarSeriesId = 0
        }
        club_iv_location_right.setOnClickListener {
            //清空地区
            updateLocationSelect("")
            presenter.mCId = 0
        }
    }

    /**
     * Wires each field's focus handler and error tip. All tips start hidden and are shown later by
     * the check methods.
     */
    private fun initBaseInfoLayout() {
        club_et_name.onFocusChangeListener = this
        club_error_tips_name.visibility = View.GONE
        club_error_tips_name.setOnClickListener {
            //1.异常提示
            showSnackBar(cl, mErrorTipsName)
            hideSoftInput()
        }

        club_error_tips_summary.visibility = View.GONE
        club_error_tips_summary.setOnClickListener {
            //1.异常提示
            showSnackBar(cl, mErrorTipsSummar)
            hideSoftInput()
        }
        club_et_summary.onFocusChangeListener = this
        club_tv_word_number.register(club_et_summary)


        club_error_tips_photo.visibility = View.GONE
        club_error_tips_photo.setOnClickListener {
            //1.异常提示
            showSnackBar(cl, mErrorTipsPhoto)
            hideSoftInput()
        }
        // Resets the logo. Until an upload or a loaded club sets mPhotoUrl again, checkPhoto
        // treats the logo as missing.
        presenter.mPhotoUrl = ""
        club_sdv_photo.setImageURI("")
        club_edit_photo.text = getString(R.string.club_text_photo_upload)
        // Opening the picker hides the photo tip right away. A failed or rejected image brings it
        // back through uploadImageFailure and checkPhoto.
        club_sdv_photo.setOnClickListener {
            click(it)
            //调用图库
            openLocalMediaForPhoto()
            club_error_tips_photo.visibility = View.GONE
        }

        club_rl_location_select.setOnClickListener {
            //去选择地区
            selectCity()
        }

        club_rl_car_series_select.setOnClickListener {
            //去选择车系
            toCarBrandSelectPage()
        }

        club_et_phone.onFocusChangeListener = this
        club_error_tips_phone.visibility = View.GONE
        club_error_tips_phone.setOnClickListener {
            //1.异常提示
            showSnackBar(cl, mErrorTipsPhone)
            hideSoftInput()
        }
        // Prefills the phone with the logged-in account's number. The user can still change it
        // before it is validated.
        club_et_phone.setText(LoginUtil.getInstance().loginEntity.telephone)

        club_et_verify_code.onFocusChangeListener = this
        club_error_tips_verify_code.visibility = View.GONE
        club_error_tips_verify_code.setOnClickListener {
            //1.异常提示
            showSnackBar(cl, mErrorTipsVerifyCode)
            hideSoftInput()
        }
        // Only a non-empty phone is checked here; the 11-character rule is enforced later by
        // checkPhone.
        club_tv_verify_code.setOnClickListener {
            //1.检查手机号码是否为空
            if (club_et_phone.text.toString().isNotEmpty()) {
                //2.不为空则请求验证码
                presenter.getVerifyCode(club_et_phone.text.toString())
                // Clears any old code, so the user has to enter the one from the new request.
                club_et_verify_code.setText("")
                val message = getString(R.string.club_text_verify_code_loading)
                onShowProgress(message)
                //3.倒计时监听
                club_tv_verify_code.setListener(object : CountDownButton.PumpListener {
                    override fun onStart() {
                    }

                    override fun onTick(secondsUntilFinished: Int): String {
                        return resources.getString(R.string.club_text_verify_code_seconds, secondsUntilFinished.toString())
                    }

                    override fun onFinish(): String {
                        club_tv_verify_code.isEnabled = true
                        return resources.getString(R.string.club_text_verify_code_again)
                    }
                })
            } else {
                //为空则不请求验证码，并给出提示
                showSnackBar(cl, getString(R.string.club_text_null_error_phone))
            }
        }
        // Together with an interval of 1, the countdown ticks 60 times, once per second.
        club_tv_verify_code.pumpSeconds = 60  // 设置60秒
        club_tv_verify_code.pumpIntervalSeconds = 1

        club_et_number_wx.onFocusChangeListener = this
        club_error_tips_wx.visibility = View.GONE
        club_error_tips_wx.setOnClickListener {
            //1.异常提示
            showSnackBar(cl, mErrorTipsVerifyNumWx)
            hideSoftInput()
        }
    }

    /**************************EditText通用Start*************************************/
    @Suppress("NestedFunctionCall")
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Focus on the summary clears its error style. Losing focus on any field with this
        // listener runs that field's check.
        v?.let {
            if (hasFocus) {
                if (it == club_et_summary) {
                    showIllegalStyle(club_rl_summary, false)
                }
            } else {
                checkStandard(it)
            }
        }
    }

    /**
     * The checks run in this order and each failing one overwrites mFirstErrorView, so the last
     * failing one wins. For example, if phone and name both fail, it ends up as club_rl_tips_name.
     */
    private fun prepareSubmit() {
        mFirstErrorView = null
        checkStandard(club_et_number_wx)//微信号
        checkStandard(club_et_verify_code)//验证码
        checkStandard(club_et_phone)//手机号
        checkPhoto()//logo
        checkStandard(club_et_name)//名称
        checkStandard(club_et_summary)//简介

        // A ticked join checkbox maps to 2 and an unticked one to 1. onLoadClubInfoSuccess sets
        // both the checkbox and this value from the loaded data.
        if (club_ck_join_check.isChecked) {
            presenter.mExemptReview = 2
        } else {
            presenter.mExemptReview = 1
        }

        // Both conditions are needed. Field errors are already shown by the checks, so only a
        // missing agreement gets a snackbar here.
        if (mFirstErrorView == null && club_cb_agreement.isChecked) {
            if (mIsEditMode) {
                presenter.edit()
            } else {
                presenter.create()
            }
        } else {
            if (!club_cb_agreement.isChecked) {
                showSnackBar(cl, getString(R.string.club_text_tips_agreement))
            }
        }
    }

    /**
     * Values starting with "http" load as remote URIs and anything else as a local file path.
     * Fresco auto-rotates the image.
     */
    private fun setDefaultPhoto(uriString: String) {
        val request = ImageRequestBuilder.newBuilderWithSource(if (uriString.startsWith("http")) Uri.parse(uriString) else UriUtil.getUriForFile(File(uriString)))
                .setRotationOptions(RotationOptions.autoRotate()).build()
        val controllerListenr = object : BaseControllerListener<ImageInfo>() {
            // If the image fails to load, the logo counts as unset again, so checkPhoto will
            // report it on the next submit.
            override fun onFailure(id: String?, throwable: Throwable?) {
                presenter.mPhotoUrl = ""
                club_edit_photo.text = getString(R.string.club_text_photo_upload)
            }
        }
        val controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListenr).setImageRequest(request).build()
        club_sdv_photo.controller = controller
    }

    /**
     * 获取验证码成功
     */
    fun getVerifyCodeSuccess() {
        // Disables the button and starts the countdown set up in the click handler. onFinish
        // enables it again after 60 seconds.
        club_tv_verify_code.isEnabled = false
        club_tv_verify_code.pump()
        onDismissProgress()
    }

    /**
     * 获取验证码失败提示
     */
    fun getVerifyCodeFailure(errorMsg: String) {
        onDismissProgress()
        hideSoftInput()
        showSnackBar(cl, errorMsg)
    }

    fun onCreateFailure(errorMsg: String) {
        showSnackBar(cl, errorMsg)
    }

    /**
     * Reports the new club id together with the chosen city and series ids to tracking.
     */
    fun onCreateSuccess(clubId: Long) {
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("club_id", clubId)
                .add("club_city_id", presenter.mCId)
                .add("series_id", presenter.mCarSeriesId)
                .build(), "submit_create_club_apply")
        // Only create mode opens the auth-state page in its checking state; edit mode just closes.
        if (!mIsEditMode) {
            ClubAuthStateFragment.open(this, clubId, ClubAuthStateFragment.ClubAuthState.CHECKING.status)
        }
        finish()
    }

    fun onLoadClubInfoFailure(errorMsg: String) {
        // State 2 shows the failure layout, whose click handler retries the load.
        club_edit_msv.state = 2
        showSnackBar(cl, errorMsg)
    }

    /**
     * Each loaded value goes both into its view and into the matching presenter field. An
     * unchanged form can then submit even if no field ever lost focus.
     */
    fun onLoadClubInfoSuccess(data: ClubEditInfo) {
        club_edit_msv.state = 0
        club_et_name.setText(data.qname)
        presenter.mName = data.qname
        club_sdv_photo.setImageURI(data.qimg)
        presenter.mPhotoUrl = data.qimg
        club_edit_photo.text = getString(R.string.club_text_photo_change)
        club_et_summary.setText(data.introduction)
        presenter.mSummary = data.introduction
        updateLocationSelect(data.cityName)
        presenter.mCId = data.cityid
        updateCarSeries(data.seriesName)
        presenter.mCarSeriesId = data.pserid
        club_et_phone.setText(data.mobile)
        presenter.mPhoneNumber = data.mobile
        club_et_number_wx.setText(data.wname)
        presenter.mWXName = data.wname
        club_ck_join_check.isChecked = data.isNotNeedCheck
        presenter.mExemptReview = data.exemptReview

        // Status 1 locks the name, logo and summary and shows the status message. Status 2 shows a
        // blocking dialog. Any other status leaves the form editable.
        when (data.status) {
            1 -> {
                club_et_name.isEnabled = false
                context?.resources?.getColor(R.color.color_7A848D)?.run {
                    club_et_name.setTextColor(this)
                }
                club_sdv_photo.isClickable = false
                club_edit_photo.visibility = View.GONE
                club_et_summary.isEnabled = false
                showSnackBar(cl, data.statusMsg)
            }
            2 -> {
                activity?.let {
                    // An earlier dialog is dismissed before a new one replaces it.
                    mDialog?.run {
                        if (isShowing) {
                            dismiss()
                        }
                    }
                    if (!data.statusMsg.isNullOrEmpty()) {
                        // The dialog cannot be cancelled, and both the button and the dismiss
                        // listener finish the screen, so in status 2 the only way out is to leave.
                        mDialog = AlertDialog.Builder(it)
                                .setMessage(data.statusMsg)
                                .setCancelable(false)
                                .setPositiveButton(R.string.text_details_understand) { _, _ ->
                                    finish()
                                }
                                .setOnDismissListener {
                                    finish()
                                }
                                .create()
                                .apply {
                                    show()
                                }
                    }
                }
            }
        }
    }

    /**
     * An empty value shows the arrow icon, meaning "choose". A non-empty value shows the delete
     * icon that the initView click handler uses to clear the choice.
     */
    private fun updateLocationSelect(info: String?) {
        if (info.isNullOrEmpty()) {
            club_tv_location_select.text = info
            club_iv_location_right.setBackgroundResource(R.drawable.club_ic_right)
        } else {
            club_tv_location_select.text = info
            club_iv_location_right.setBackgroundResource(R.drawable.club_ic_condition_delete)
        }
    }

    private fun updateCarSeries(info: String?) {
        if (info.isNullOrEmpty()) {
            club_tv_car_series_select.text = info
            club_iv_car_series_right.setBackgroundResource(R.drawable.club_ic_right)
        } else {
            club_tv_car_series_select.text = info
            club_iv_car_series_right.setBackgroundResource(R.drawable.club_ic_condition_delete)
        }
    }

    fun uploadImageSuccess(data: ImageListData) {
        onDismissProgress()
        // A null list or null URL becomes an empty string, which checkPhoto then treats as a
        // missing logo.
        presenter.mPhotoUrl = data.list?.get(0)?.imageUrl ?: ""
        club_sdv_photo.setImageURI(presenter.mPhotoUrl)
        club_error_tips_photo.visibility = View.GONE
        club_edit_photo.text = getString(R.string.club_text_photo_change)
    }

    @Suppress("UNUSED_PARAMETER")
    fun uploadImageFailure(message: String) {
        // checkPhoto only shows the error if no earlier logo URL is kept in the presenter.
        onDismissProgress()
        checkPhoto()
    }

    private fun toCarBrandSelectPage() {
        // The chosen series comes back as an EventCarBrand event to onReceiveCarBrand, not through
        // onActivityResult.
        context.toCarBrandsSelect(8, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(result: EventCarBrand) {
        updateCarSeries(result.seriesName)
        presenter.mCarSeriesId = result.seriesId.toInt()
        showIllegalStyle(club_rl_car_series_select, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCity(result: CityResult) {
        updateLocationSelect(result.result.name)
        presenter.mCId = result.result.cityId.toInt()
        showIllegalStyle(club_rl_location_select, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The up button closes the screen and still lets the superclass handle the item.
        android.R.id.home -> {
            finish()
            super.onOptionsItemSelected(item)
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * 裁剪方形照片 => 先进行裁剪，再上传
     */
    @Suppress("NestedFunctionCall", "LongMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branches are tried in order. A picker result is checked first, then a crop result;
        // any other request is ignored.
        when {
        //图片选择 => 若正确选择完了图片，则需要裁剪后上传
            data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.extras) -> {
                MediaBox.getData(data.extras!!)?.let {
                    if (it.isNotEmpty()) {
                        // Only the first picked file is used, and its size must be within the 20
                        // MB limit before cropping. The aspect ratio 1f by 1f gives a square crop.
                        if (checkFileSizeLegal(File(it[0].path), 20)) {
                            UCropUtil.startUCropForCropAndRotate(this, Uri.fromFile(File(it[0].path)), UCrop.REQUEST_CROP, 1f, 1f)
                        } else {
                            showSnackBar(cl, getString(R.string.club_text_img_illegal))
                            // Passing an empty message is fine; uploadImageFailure only dismisses
                            // progress and rechecks the logo.
                            uploadImageFailure("")
                        }
                    }
                }
            }
        //图片裁剪 => 裁剪后进行上传
            requestCode == UCrop.REQUEST_CROP && data != null -> {
                when {
                    resultCode == Activity.RESULT_OK -> {
                        val resultUri = UCrop.getOutput(data)
                        val path = resultUri?.path
                        val file = File(path)
                        // Uploads only when the network is connected. Otherwise the offline case
                        // is handled like a failed upload, so the logo tip reappears if there is
                        // no logo.
                        if (NetworkUtils.isConnected()) {
                            presenter.uploadImg(file)
                            val message = getString(R.string.club_text_img_uploading)
                            onShowProgress(message)
                        } else {
                            showSnackBar(cl, getString(R.string.club_text_img_upload_fail))
                            uploadImageFailure("")
                        }
                    }
                    resultCode == UCrop.RESULT_ERROR -> {
                        data.let { UCrop.getError(it) }
                    }
                    // Cancelling the crop goes back to the picker so the user can choose again.
                    resultCode == UCropUtil.UCROP_RESULT_CANCEL -> {
                        openLocalMediaForPhoto()
                    }
                }
            }
        }
    }

    /**
     * A missing file counts as 0 bytes, which checkFileSizeLegal rejects.
     */
    private fun getFileSize(file: File): Long = if (file.exists()) {
        file.length().toLong()
    } else {
        0
    }

    /**
     * Valid sizes run from 1 byte up to one byte under the limit. With limit 20 that is 20 * 1024
     * * 1024 - 1 = 20971519 bytes; empty or missing files fail.
     */
    private fun checkFileSizeLegal(file: File, limit: Int): Boolean = getFileSize(file) in 1..(limit * 1024 * 1024 - 1)

    private fun selectCity() {
        // The chosen city comes back as a CityResult event to onReceiveCity.
        GeoProvinceFragment.openAsSlideForCityData(this)
    }

    @Suppress("SuspiciousIndentation")
    private fun openLocalMediaForPhoto() {
        //获取权限后再打开图库
        MediaBox.create()
                .single()
                .mediaType(0)
                .gif(false)
                .camera(true)
                .startMediaBox(this@ClubCreateFragment, object : MediaBox.MediaBoxPermissionCallBack {
                    override fun onPermissionDeny(permission: String?) {
                        // A denied permission is shown to the user as a snackbar with that
                        // permission.
                        showSnackBar(cl, permission)
                    }
                })
    }

    /*****************EditText检查显示**********************************************/

    private fun checkName(v: View) {
        // Uses the trimmed length. Empty gives "name required", 16 or more gives "name too long",
        // and 1 to 15 is accepted. For example, "  abc " trims to 3 characters and passes.
        mErrorTipsName = ""
        club_et_name.text.trim().toString().let {
            when (it.length) {
                0 -> {
                    mErrorTipsName = "名称不能为空"
                }
                in 1..3 -> {
                    mErrorTipsName = ""//名称最少4个字符
                }
                in 16..Int.MAX_VALUE -> {
                    mErrorTipsName = "名称过长"
                }
                else -> {
                    mErrorTipsName = ""
                }
            }
        }

        // Only a valid name is copied to the presenter, so mName keeps its previous value while
        // the field is invalid.
        if (mErrorTipsName.isNotEmpty()) {//名称异常
            showIllegalStyle(v, true)
            club_error_tips_name.visibility = View.VISIBLE
            mFirstErrorView = club_rl_tips_name
        } else {//名称正常
            showIllegalStyle(v, false)
            presenter.mName = club_et_name.text.trim().toString()
        }
    }

    /**
     * Sets the error only on failure and never hides the tip here. Hiding is done by the photo
     * click handler and by uploadImageSuccess.
     */
    private fun checkPhoto() {
        if (presenter.mPhotoUrl.isEmpty()) {
            club_error_tips_photo.visibility = View.VISIBLE
            mFirstErrorView = club_rl_tips_photo
            mErrorTipsPhoto = getString(R.string.club_text_photo_null_error)
        }
    }

    /**
     * The summary is not trimmed. An empty or short summary passes, and only 51 or more characters
     * are flagged, matching the word counter's warnNumber of 50.
     */
    private fun checkSummary(v: View) {
        mErrorTipsSummar = ""
        club_et_summary.text.toString().let {
            when (it.length) {
                0 -> {
                    mErrorTipsSummar = ""
                }
                in 1..4 -> {
                    mErrorTipsSummar = ""//最少5个字符
                }
                in 51..Int.MAX_VALUE -> {
                    mErrorTipsSummar = "简介过长"
                }
                else -> {
                    mErrorTipsSummar = ""
                }
            }
        }

        // The style is applied to the summary container, not the EditText, so showIllegalStyle
        // matches its club_rl_summary branch.
        if (mErrorTipsSummar.isNotEmpty()) {//简介异常
            showIllegalStyle(club_rl_summary, true)
            club_error_tips_summary.visibility = View.VISIBLE
            mFirstErrorView = club_rl_tips_summary
        } else {//简介正常
            showIllegalStyle(club_rl_summary, false)
            presenter.mSummary = club_et_summary.text.toString()
        }
    }

    private fun checkPhone(v: View) {
        mErrorTipsPhone = ""
        // Non-empty numbers must be exactly 11 characters after trimming; a 10-character entry
        // gets the format error.
        club_et_phone.text.trim().toString().let {
            when {
                it.isEmpty() -> {
                    mErrorTipsPhone = getString(R.string.club_text_null_error_phone)
                }
                it.length != 11 -> {
                    mErrorTipsPhone = getString(R.string.club_text_format_error_phone)
                }
            }
        }

        if (mErrorTipsPhone.isNotEmpty()) {//手机号异常
            showIllegalStyle(v, true)
            club_error_tips_phone.visibility = View.VISIBLE
            mFirstErrorView = club_rl_tips_phone
        } else {//手机号正常
            showIllegalStyle(v, false)
            presenter.mPhoneNumber = club_et_phone.text.trim().toString()
        }
    }

    private fun checkVerifyCode(v: View) {
        mErrorTipsVerifyCode = ""
        // The trimmed code must be exactly 6 characters; empty and wrong lengths get separate
        // messages.
        club_et_verify_code.text.trim().toString().let {
            when {
                it.isEmpty() -> {
                    mErrorTipsVerifyCode = getString(R.string.club_text_verify_code_null_error)
                }
                it.length != 6 -> {
                    mErrorTipsVerifyCode = getString(R.string.club_text_verify_code_format_error)
                }
            }
        }

        if (mErrorTipsVerifyCode.isNotEmpty()) {//验证码异常
            showIllegalStyle(v, true)
            club_error_tips_verify_code.visibility = View.VISIBLE
            mFirstErrorView = club_rl_tips_verify_code
        } else {//验证码正常
            showIllegalStyle(v, false)
            presenter.mVerifyCode = club_et_verify_code.text.trim().toString()
        }
    }

    private fun checkWxNum(v: View) {
        mErrorTipsVerifyNumWx = ""
        // The first check sets the empty error. The length check then leaves it alone for length
        // 0, flags 1 to 5 and 21 or more, and accepts 6 to 20 characters.
        club_et_number_wx.text.trim().toString().let {
            when {
                it.isEmpty() -> {
                    mErrorTipsVerifyNumWx = getString(R.string.club_text_wx_null_error)
                }
            }
            when (it.length) {
                in 1..5 -> {
                    mErrorTipsVerifyNumWx = getString(R.string.club_text_wx_format_error)
                }
                in 21..Int.MAX_VALUE -> {
                    mErrorTipsVerifyNumWx = getString(R.string.club_text_wx_format_error)
                }
            }
        }

        if (mErrorTipsVerifyNumWx.isNotEmpty()) {//微信号异常
            showIllegalStyle(v, true)
            club_error_tips_wx.visibility = View.VISIBLE
            mFirstErrorView = club_rl_tips_wx
        } else {//微信号正常
            showIllegalStyle(v, false)
            presenter.mWXName = club_et_number_wx.text.trim().toString()
        }
    }

    /**
     * Sends each known field to its own check. Any other view passed here is ignored.
     */
    private fun checkStandard(v: View) {
        when (v) {
            club_et_name -> {
                checkName(v)
            }
            club_et_summary -> {
                checkSummary(v)
            }
            club_et_phone -> {
                checkPhone(v)
            }
            club_et_verify_code -> {
                checkVerifyCode(v)
            }
            club_et_number_wx -> {
                checkWxNum(v)
            }
        }
    }

    @Suppress("NestedFunctionCall", "MagicNumber")
    private fun showIllegalStyle(v: View, isIllegal: Boolean) {
        // Only the listed views have an error tip to toggle. The car series and location rows fall
        // through and just get their background changed below.
        when (v) {
            club_et_name -> {
                club_error_tips_name.visibility = if (isIllegal) View.VISIBLE else View.GONE
            }
            club_rl_summary -> {
                club_error_tips_summary.visibility = if (isIllegal) View.VISIBLE else View.GONE
            }
            club_et_phone -> {
                club_error_tips_phone.visibility = if (isIllegal) View.VISIBLE else View.GONE
            }
            club_et_verify_code -> {
                club_error_tips_verify_code.visibility = if (isIllegal) View.VISIBLE else View.GONE
            }
            club_et_number_wx -> {
                club_error_tips_wx.visibility = if (isIllegal) View.VISIBLE else View.GONE
            }
        }
        // The background always switches, whatever the view, between the error frame and the
        // normal frame.
        if (isIllegal) {
            v.setBackgroundResource(R.drawable.club_drawable_gray_edit_illegal_frame_corner)
        } else {
            v.setBackgroundResource(R.drawable.club_drawable_gray_edit_frame_corner)
        }
    }

    /*************************显示加载中***********************/

    @Suppress("NestedFunctionCall")
    fun onShowProgress(message: String) {
        // Any dialog still showing is closed first, so repeated calls do not leave several dialogs
        // open.
        onDismissProgress()
        // The dialog cannot be cancelled by the user; it stays up until onDismissProgress is
        // called from a success or failure callback.
        mProgressDialog = ProgressDialog(context)
        mProgressDialog?.let {
            it.setMessage(message)
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            it.show()
        }
    }

    private fun onDismissProgress() {
        mProgressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        // The reference is cleared even if the dialog was not showing, so the next onShowProgress
        // starts fresh.
        mProgressDialog = null
    }

    /**************************EditText通用End*************************************/


    override fun onPause() {
        // Like onStart, onResume and setUserVisibleHint, this lifecycle override only adds
        // fragment tracing calls around the superclass call.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.comp.club.create.ClubCreateFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.comp.club.create.ClubCreateFragment")

    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.comp.club.create.ClubCreateFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.comp.club.create.ClubCreateFragment")
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
