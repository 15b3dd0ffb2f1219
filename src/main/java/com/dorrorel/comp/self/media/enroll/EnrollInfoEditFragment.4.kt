package com.dorrorel.comp.self.media.enroll

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.SeleMediaPopupView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.CountDownButton
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {

    /**
     * 任务上下文
     */
    private var mTaskContext: TaskContext? = null

    /**
     * Each tip holds the message its error icon shows in a snackbar. It stays empty until the
     * matching check fails and fills it.
     */
    private var mErrorTipsName = ""
    private var mErrorTipsSummary = ""
    private var mErrorTipsField = ""
    var mErrorTipsOperatorHoldPhoto = ""
    var mErrorTipsOperatorName = ""
    var mErrorTipsOperatorCard = ""
    var mErrorTipsOperatorLocation = ""
    var mErrorTipsOperatorPhone = ""
    var mErrorTipsOperatorVerifyCode = ""
    var mErrorTipsOperatorMail = ""
    var mErrorTipsOrganizationName = ""
    var mErrorTipsOrganizationCode = ""
    var mErrorTipsOrganizationCodeCard = ""
    private var mErrorTipsOtherLink = ""

    private var mFieldType: String = ""

    private var mTvLocationSelectProvince: TextView? = null
    private var mTvLocationSelectCity: TextView? = null

    /**
     * 0 until a photo slot is tapped. After that it is 1 to 4, one value per slot, and is passed
     * to setChoiceModel.
     */
    private var mMediaType = 0

    private var mCardTypeAdapter: CardTypeAdapter? = null
    private var mCardTypeData: List<String>? = null
    private var mCardTypeIndex = 0

    /**
     * All lookups go through requireView, so this must run only while the fragment has a view;
     * otherwise requireView throws.
     */
    private fun initOperatorInfoLayout() {
        requireView().findViewById<EditText>(R.id.et_operator_name)
            .onFocusChangeListener = this
        // Error icons start hidden and appear only when a check fails. The click handler reads the
        // tip field at tap time, so it shows the latest message.
        requireView().findViewById<ImageView>(R.id.error_tips_operator_name).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_operator_name).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOperatorName
            )
            hideSoftInput()
        }

        requireView().findViewById<EditText>(R.id.et_operator_card)
            .onFocusChangeListener = this
        requireView().findViewById<ImageView>(R.id.error_tips_operator_card).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_operator_card).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOperatorCard
            )
            hideSoftInput()
        }

        requireView().findViewById<ImageView>(R.id.error_tips_location_select).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_location_select).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOperatorLocation
            )
            hideSoftInput()
        }

        // The province and city rows share one handler.
        requireView().findViewById<RelativeLayout>(R.id.rl_location_select_province).setOnClickListener {
            selectCity()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_location_select_city).setOnClickListener {
            selectCity()
        }

        requireView().findViewById<EditText>(R.id.et_operator_phone)
            .onFocusChangeListener = this
        requireView().findViewById<ImageView>(R.id.error_tips_operator_phone).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_operator_phone).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOperatorPhone
            )
            hideSoftInput()
        }

        // 设置默认手机号
        requireView().findViewById<EditText>(R.id.et_operator_phone)
            .setText(LoginUtil.getInstance().loginEntity.telephone)

        requireView().findViewById<EditText>(R.id.et_operator_verification_code)
            .onFocusChangeListener = this
        requireView().findViewById<ImageView>(R.id.error_tips_verification_code).visibility =
                View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_verification_code).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOperatorVerifyCode
            )
            hideSoftInput()
        }

        // The click handling lives in OperatorVerifyCodeListener, which is given this fragment.
        requireView().findViewById<CountDownButton>(R.id.tv_operator_verification_code)
            .setOnClickListener(OperatorVerifyCodeListener(this))
        // The countdown is configured as 60 with a step of 1.
        requireView().findViewById<CountDownButton>(R.id.tv_operator_verification_code).pumpSeconds = 60
        requireView().findViewById<CountDownButton>(R.id.tv_operator_verification_code).pumpIntervalSeconds = 1

        requireView().findViewById<EditText>(R.id.et_operator_mail)
            .onFocusChangeListener = this
        requireView().findViewById<ImageView>(R.id.error_tips_operator_mail).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_operator_mail).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOperatorMail
            )
            hideSoftInput()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select).setOnClickListener {
            hideSoftInput()
            // The adapter is attached on every tap. The popup opens only once card types are
            // loaded; until mCardTypeData is set, a tap just hides the keyboard.
            requireView().findViewById<RecyclerView>(R.id.rv_card_select).adapter = mCardTypeAdapter
            if (mCardTypeData != null) {
                // mCardTypeIndex is passed in with the data so the list starts from the current
                // selection.
                mCardTypeAdapter!!.initData(
                    mCardTypeData!!,
                    mCardTypeIndex
                )
                requireView().findViewById<SeleMediaPopupView>(R.id.smpv_card_select).show()
            }
        }

        // Cancel only dismisses the popup and leaves mCardTypeIndex unchanged.
        requireView().findViewById<Button>(R.id.btn_cancel_card_select).setOnClickListener {
            requireView().findViewById<SeleMediaPopupView>(R.id.smpv_card_select).dismiss()
        }

        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOperatorHoldPhoto
            )
            hideSoftInput()
        }

        // mMediaType must be set before openLocalMediaForCard. Its permission callback reads the
        // field later, and without this step the previous slot's type would be used.
        requireView().findViewById<FrameLayout>(R.id.ll_hold_photo_up).setOnClickListener {
            click(it)
            mMediaType = 1
            openLocalMediaForCard()
        }

        // Type 2 marks the second hold-photo slot. The value goes to setChoiceModel when the
        // upload starts.
        requireView().findViewById<FrameLayout>(R.id.ll_hold_photo_down).setOnClickListener {
            click(it)
            mMediaType = 2
            openLocalMediaForCard()
        }

        // Type 3 marks the single hold-photo view.
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setOnClickListener {
            click(it)
            mMediaType = 3
            openLocalMediaForCard()
        }
    }

    /**
     * This layout has the same pattern as the operator one: hidden error icons, focus checks on
     * the inputs, and a photo slot.
     */
    private fun initOrganizationInfoLayout() {
        requireView().findViewById<EditText>(R.id.et_organization_name)
            .onFocusChangeListener = this
        requireView().findViewById<ImageView>(R.id.error_tips_organization_name).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_organization_name).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOrganizationName
            )
            hideSoftInput()
        }

        requireView().findViewById<EditText>(R.id.et_organization_code)
            .onFocusChangeListener = this
        requireView().findViewById<ImageView>(R.id.error_tips_organization_code).visibility =
                View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_organization_code).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOrganizationCode
            )
            hideSoftInput()
        }

        requireView().findViewById<ImageView>(R.id.error_tips_organization_code_card).visibility =
                View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_organization_code_card).setOnClickListener {
            showSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.cl),
                mErrorTipsOrganizationCodeCard
            )
            hideSoftInput()
        }

        requireView().findViewById<FrameLayout>(R.id.fl_hold_organization_card).setOnClickListener {
            click(it)
            // Type 4 marks the organization card slot. It is the only media type set from the
            // organization layout.
            mMediaType = 4
            openLocalMediaForCard()
        }
    }

    /**
     * Gaining focus only restores the normal style; the error icon stays visible until the field
     * passes its check. Losing focus runs the matching check through checkStandard.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v?.run {
            if (hasFocus) {

                // The summary's error style is drawn on its rl_summary container, not on the edit
                // text. Clearing it has to target the container as well, or the red background
                // would stay after refocusing.
                if (this == requireView().findViewById<ScrollEditText>(R.id.et_summary)) {
                    showIllegalStyle(requireView().findViewById<RelativeLayout>(R.id.rl_summary), false)
                }
                showIllegalStyle(this, false)
            } else {
                checkStandard(this)
            }
        }
    }

    /**
     * Views are matched by identity against each known field. A view that matches none of these
     * branches is left unchecked. Both location TextViews share one check, because either side
     * being empty fails the pair.
     */
    private fun checkStandard(v: View) {
        when {
            v === requireView().findViewById<EditText>(R.id.et_name) -> checkName(v)
            v === requireView().findViewById<ScrollEditText>(R.id.et_summary) -> checkSummary(v)
            v === requireView().findViewById<TextView>(R.id.tv_field_select) -> checkField(v)
            v === requireView().findViewById<EditText>(R.id.et_operator_name) -> checkOperatorName(v)
            v === requireView().findViewById<EditText>(R.id.et_operator_card) -> checkOperatorCardId(v)
            v === requireView().findViewById<TextView>(R.id.tv_location_select_province)
                    || v === requireView().findViewById<TextView>(R.id.tv_location_select_city) -> checkOperatorLocation(
                v
            )
            v === requireView().findViewById<EditText>(R.id.et_operator_phone) -> checkOperatorPhone(v)
            v === requireView().findViewById<EditText>(R.id.et_operator_mail) -> checkOperatorMail(v)
            v === requireView().findViewById<EditText>(R.id.et_other_platform_link) -> checkOtherLink(v)
            v === requireView().findViewById<EditText>(R.id.et_operator_verification_code) -> checkOperatorVerifiCode(
                v
            )
            v === requireView().findViewById<EditText>(R.id.et_organization_name) -> checkOrganizationName(v)
            v === requireView().findViewById<EditText>(R.id.et_organization_code) -> checkOrganizationCode(v)
        }
    }

    /**
     * The field list is requested once lazy initialization runs, not when the view is first
     * created.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.getFieldList()
    }

    /**
     * 显示/隐藏不规范样式
     * @param isIllegal 是否不规范样式
     */
    private fun showIllegalStyle(v: View, isIllegal: Boolean) {
        // An EditText recolors its own text. For the location, card-type and summary containers,
        // the TextView or edit text inside them is recolored. Any other view only gets the
        // background change.
        if (isIllegal) {
            v.setBackgroundResource(R.drawable.enroll_info_edit_item_illegal_bg)
            when (v) {
                is EditText -> v.setTextColor(requireActivity().resources.getColor(R.color.red_f5))
                else -> {
                    if (v == requireView().findViewById<RelativeLayout>(R.id.rl_location_select_province)) {
                        requireView().findViewById<TextView>(R.id.tv_location_select_province).setTextColor(
                            resources.getColor(R.color.red_f5)
                        )
                    } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_location_select_city)) {
                        requireView().findViewById<TextView>(R.id.tv_location_select_city).setTextColor(
                            resources.getColor(R.color.red_f5)
                        )
                    } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select)) {
                        requireView().findViewById<TextView>(R.id.tv_operator_card_select).setTextColor(
                            resources.getColor(R.color.red_f5)
                        )
                    } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_summary)) {
                        requireView().findViewById<ScrollEditText>(R.id.et_summary).setTextColor(
                            resources.getColor(R.color.red_f5)
                        )
                    }
                }
            }
        } else {
            // Resetting mirrors the error branch: same views, with the selector background and the
            // normal text color.
            v.setBackgroundResource(R.drawable.enroll_info_edit_input_bg_selector)
            when (v) {
                is EditText -> v.setTextColor(requireActivity().resources.getColor(R.color.black_55))
                else -> {
                    if (v == requireView().findViewById<RelativeLayout>(R.id.rl_location_select_province)) {
                        requireView().findViewById<TextView>(R.id.tv_location_select_province).setTextColor(
                            resources.getColor(R.color.black_55)
                        )
                    } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_location_select_city)) {
                        requireView().findViewById<TextView>(R.id.tv_location_select_city).setTextColor(
                            resources.getColor(R.color.black_55)
                        )
                    } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select)) {
                        requireView().findViewById<TextView>(R.id.tv_operator_card_select).setTextColor(
                            resources.getColor(R.color.black_55)
                        )
                    } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_summary)) {
                        requireView().findViewById<ScrollEditText>(R.id.et_summary).setTextColor(
                            resources.getColor(R.color.black_55)
                        )
                    }
                }
            }
        }
    }

    /**
     * 名称检查
     */
    private fun checkName(v: View) {
        val name = requireView().findViewById<EditText>(R.id.et_name).text.toString().trim()
        // The range is checked on the trimmed text, 2 to 15 inclusive. For example, "  a  " trims
        // to length 1 and fails, 15 characters pass and 16 fail. Empty input fails as well.
        if (name.length !in 2..15) {
            mErrorTipsName = "请填写2~15个字符"
            requireView().findViewById<View>(R.id.error_tips_name).visibility = View.VISIBLE
            // The click listener is set again on every failure. It shows whatever mErrorTipsName
            // holds when tapped.
            requireView().findViewById<ImageView>(R.id.error_tips_name).setOnClickListener {
                showSnackBar(
                    requireView().findViewById<CoordinatorLayout>(R.id.cl),
                    mErrorTipsName
                )
                hideSoftInput()
            }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_name).visibility = View.GONE
        }
    }

    /**
     * 简介检查
     */
    private fun checkSummary(v: View) {
        val summary =
            requireView().findViewById<ScrollEditText>(R.id.et_summary).text.toString().trim()
        // Only an upper bound applies: an empty summary passes, 25 characters pass and 26 fail.
        // The red style goes on rl_summary, so onFocusChange clears it there too.
        if (summary.length > 25) {
            mErrorTipsSummary = "请填写25个字以内描述"
            requireView().findViewById<View>(R.id.error_tips_summary).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_summary).setOnClickListener {
                showSnackBar(
                    requireView().findViewById<CoordinatorLayout>(R.id.cl),
                    mErrorTipsSummary
                )
                hideSoftInput()
            }
            showIllegalStyle(requireView().findViewById<RelativeLayout>(R.id.rl_summary), true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_summary).visibility = View.GONE
        }
    }

    /**
     * 领域检查
     */
    private fun checkField(v: View) {
        val currentFieldStr =
            requireView().findViewById<TextView>(R.id.tv_field_select).text.toString()
        // The check passes on any non-empty label text. A hint shown in an empty TextView is not
        // part of text, so it still counts as unselected.
        if (TextUtils.isEmpty(currentFieldStr)) {
            mErrorTipsField = "请选择领域"
            requireView().findViewById<View>(R.id.error_tips_field_select).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_field_select)
                .setOnClickListener {
                    showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), mErrorTipsField)
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_field_select).visibility = View.GONE
        }
    }

    /**
     * 运营者姓名检查
     */
    private fun checkOperatorName(v: View) {
        val operatorName =
            requireView().findViewById<EditText>(R.id.et_operator_name).text.toString().trim()
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(operatorName)) {
            mErrorTipsOperatorName = "请填写个体工商户营业执照上的姓名"
            requireView().findViewById<View>(R.id.error_tips_operator_name).visibility =
                    View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_operator_name)
                .setOnClickListener {
                    showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), mErrorTipsOperatorName)
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_operator_name).visibility = View.GONE
        }
    }

    /**
     * 运营者地区检查
     */
    private fun checkOperatorLocation(v: View) {
        val locationProvinceStr =
            requireView().findViewById<TextView>(R.id.tv_location_select_province).text.toString()
        val locationCityStr =
            requireView().findViewById<TextView>(R.id.tv_location_select_city).text.toString()
        // The check fails if either part is empty. Only one row is marked: the province row when
        // the province is empty, otherwise the city row. The v argument is never used for styling
        // here.
        if (TextUtils.isEmpty(locationProvinceStr) || TextUtils.isEmpty(locationCityStr)) {
            mErrorTipsOperatorLocation = "请选择身份证上所在的省市"
            requireView().findViewById<View>(R.id.error_tips_location_select).visibility =
                    View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_location_select)
                .setOnClickListener {
                    showSnackBar(
                        requireView().findViewById<CoordinatorLayout>(R.id.cl),
                        mErrorTipsOperatorLocation
                    )
                    hideSoftInput()
                }
            // If both parts are empty, only the province row turns red. The city row is marked on
            // a later check, once a province is chosen.
            showIllegalStyle(
                if (TextUtils.isEmpty(locationProvinceStr)) requireView().findViewById<RelativeLayout>(R.id.rl_location_select_province) else requireView().findViewById<RelativeLayout>(
                    R.id.rl_location_select_city
                ), true
            )
        } else {
            requireView().findViewById<View>(R.id.error_tips_location_select).visibility = View.GONE
        }
    }

    /**
     * 运营者手机号检查
     */
    private fun checkOperatorPhone(v: View) {
        val operatorPhone =
            requireView().findViewById<EditText>(R.id.et_operator_phone).text.toString().trim()
        // The phone is trimmed before checkPhone. The mail below is passed as typed, so any
        // surrounding spaces reach checkEmail.
        if (!checkPhone(operatorPhone)) {
            // The phone message comes from a string resource, while most other tips use inline
            // text.
            mErrorTipsOperatorPhone = getString(com.dorrorel.comp.self.media.R.string.error_phone_indicator)
            requireView().findViewById<View>(R.id.error_tips_operator_phone).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_operator_phone)
                .setOnClickListener {
                    showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), mErrorTipsOperatorPhone)
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_operator_phone).visibility =
                    View.GONE
        }
    }

    /**
     * 运营者邮箱检查
     */
    private fun checkOperatorMail(v: View) {
        val operatorMail =
            requireView().findViewById<EditText>(R.id.et_operator_mail).text.toString()
        if (!checkEmail(operatorMail)) {
            mErrorTipsOperatorMail = getString(com.dorrorel.comp.self.media.R.string.error_email_indicator)
            requireView().findViewById<View>(R.id.error_tips_operator_mail).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_operator_mail)
                .setOnClickListener {
                    showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), mErrorTipsOperatorMail)
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_operator_mail).visibility = View.GONE
        }
    }

    /**
     * 运营者证件号检查
     */
    private fun checkOperatorCardId(v: View) {
        // The value is not trimmed, so a value of only spaces counts as filled here.
        val operatorCardId =
            requireView().findViewById<EditText>(R.id.et_operator_card).text.toString()
        if (TextUtils.isEmpty(operatorCardId)) {
            mErrorTipsOperatorCard = "请填写证件号"
            requireView().findViewById<View>(R.id.error_tips_operator_card).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_operator_card)
                .setOnClickListener {
                    showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), mErrorTipsOperatorCard)
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_operator_card).visibility = View.GONE
        }
    }

    /**
     * 运营者验证码检查
     */
    private fun checkOperatorVerifiCode(v: View) {
        val operatorVerifyCode =
            requireView().findViewById<EditText>(R.id.et_operator_verification_code).text.toString()
        // At least 6 characters are required, with no upper bound. Because the length test already
        // rejects empty input, "12345" fails and "123456" passes.
        if (TextUtils.isEmpty(operatorVerifyCode) || operatorVerifyCode.length < 6) {
            mErrorTipsOperatorVerifyCode = "验证码错误"
            requireView().findViewById<View>(R.id.error_tips_verification_code).visibility =
                    View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_verification_code)
                .setOnClickListener {
                    showSnackBar(
                        requireView().findViewById<CoordinatorLayout>(R.id.cl),
                        mErrorTipsOperatorVerifyCode
                    )
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_verification_code).visibility =
                    View.GONE
        }
    }

    /**
     * 其他平台检查
     */
    private fun checkOtherLink(v: View) {
        val link =
            requireView().findViewById<EditText>(R.id.et_other_platform_link).text.toString()
        // This field is optional: empty input passes. Anything entered must be at least 5
        // characters, so "abcd" fails and "abcde" passes.
        if (!TextUtils.isEmpty(link) && link.length < 5) {
            mErrorTipsOtherLink = "请输入5位以上的平台ID"
            requireView().findViewById<View>(R.id.error_tips_other_platform_link).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_other_platform_link)
                .setOnClickListener {
                    showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), mErrorTipsOtherLink)
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_other_platform_link).visibility =
                    View.GONE
        }
    }

    /**
     * 机构名称检查
     */
    private fun checkOrganizationName(v: View) {
        val orgName =
            requireView().findViewById<EditText>(R.id.et_organization_name).text.toString().trim()
        if (TextUtils.isEmpty(orgName)) {
            mErrorTipsOrganizationName = "请填写机构营业执照上的名称"
            requireView().findViewById<View>(R.id.error_tips_organization_name).visibility =
                    View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_organization_name)
                .setOnClickListener {
                    showSnackBar(
                        requireView().findViewById<CoordinatorLayout>(R.id.cl),
                        mErrorTipsOrganizationName
                    )
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_organization_name).visibility =
                    View.GONE
        }
    }

    /**
     * 机构证件号检查
     */
    private fun checkOrganizationCode(v: View) {
        val organizationCode =
            requireView().findViewById<EditText>(R.id.et_organization_code).text.toString()
        // Not trimmed, like the operator card number: only truly empty input fails.
        if (TextUtils.isEmpty(organizationCode)) {
            mErrorTipsOrganizationCode = "请填写证件号"
            requireView().findViewById<View>(R.id.error_tips_organization_code).visibility =
                    View.VISIBLE
            requireView().findViewById<ImageView>(R.id.error_tips_organization_code)
                .setOnClickListener {
                    showSnackBar(
                        requireView().findViewById<CoordinatorLayout>(R.id.cl),
                        mErrorTipsOrganizationCode
                    )
                    hideSoftInput()
                }
            showIllegalStyle(v, true)
        } else {
            requireView().findViewById<View>(R.id.error_tips_organization_code).visibility =
                    View.GONE
        }
    }

    /**
     * 选择省市
     */
    private fun selectCity() {
        // Both location rows lead here. The event is recorded with mTaskContext as is, which stays
        // null unless it is assigned.
        hideSoftInput()
        // The event is tagged with mTitle.
        TaskUtil.recordTaskEvent(mTaskContext, TaskEvent.CHANGE_LOCATION, mTitle)
    }

    /**
     * 打开本地媒体
     */
    private fun openLocalMediaForCard() {
        val path = MediaTransferActivity.OpenPath(linearLayoutCardActivityWrapper)
        path.isCardModel = true
        RtPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .request {
                // The upload runs only after both storage-read and camera permissions are granted.
                // mMediaType is read at that moment, so the slot tapped last decides the choice
                // model.
                success { UploadProcessor(path).setChoiceModel(mMediaType).run() }
            }
    }

}
