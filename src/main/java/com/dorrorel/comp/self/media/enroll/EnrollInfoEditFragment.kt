/*
 * Runs a self-media enrollment form and its two edit variants: it picks which input sections to
 * inflate from the launch arguments, checks each field when focus leaves it and again on submit,
 * and stores accepted values on the presenter. The companion entry points build a Bundle of flags
 * and texts, and onViewCreated reads that Bundle before initView, so the mode is fixed before any
 * section exists. Every field check follows one pattern: reset an error string, compute it, then
 * either mark the row illegal and record mFirstErrorView, or copy the value into a presenter
 * field. Image slots share mMediaType, which a click sets before the picker opens and which
 * onActivityResult and the upload callbacks read back, so each upload result lands in the matching
 * presenter field. The presenter reports back through the public get*, upload* and onEnroll*
 * methods, and EventBus delivers the chosen city while the view exists.
 */
package com.dorrorel.comp.self.media.enroll

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.enroll.data.FieldListInfo
import com.dorrorel.core.AbsFragment
import kotlinx.android.synthetic.main.self_media_fragment_enroll_type_selection.*
import nucleus5.factory.RequiresPresenter
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.core.utils.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import android.app.AlertDialog
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.comp.self.media.SeleMediaPopupView
import com.dorrorel.comp.self.media.SensitiveCharacterNumberTextView
import com.dorrorel.core.utils.showSnackBar
import java.io.File
import android.Manifest
import android.text.TextUtils
import android.widget.FrameLayout
import com.dorrorel.lib.widgets.view.CountDownButton
import android.widget.CheckBox
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import android.content.Intent
import com.dorrorel.comp.self.media.data.SelfMediaUserCheckStatus
import com.dorrorel.comp.self.media.enroll.data.EnrollResultData
import com.dorrorel.comp.self.media.enroll.data.ImageData
import android.view.MenuItem
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.crop.UCropUtil
import com.yalantis.ucrop.UCrop
import java.util.regex.Pattern
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.comp.navigator.ContextHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation binds this fragment to EnrollInfoEditPresenter. Each presenter.mX assignment in
 * this class keeps an accepted value on that presenter rather than in the fragment. The class also
 * serves as the focus listener for every input it validates.
 */
@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {

    /*********************************
     *             字段定义常量区        *
     *********************************/
    companion object {
        /**
         * Mode value 0 is the default. Bundle.getInt returns 0 for a missing key, so any launch
         * that never puts EDIT_FLAG, such as openForResult, ends in this mode, and initShowUI's
         * else branch builds the full enrollment form with the agreement checkbox.
         */
        private const val EDIT_FLAG_CREATE = 0
        /**
         * This is the Bundle key for the mode int. These keys are readable from outside but only
         * settable inside the companion, so callers and onViewCreated always agree on the key
         * names.
         */
        var EDIT_FLAG = "edit_flag"
            private set

        /**
         * This Bundle key carries the enterprise boolean. Both startForResult overloads store true
         * only when otherMediaType equals 1; any other number, such as 0 or 2, stores false.
         */
        var EDIT_FLAG_ENTERPRISE = "edit_flag_enterprise"
            private set
        /**
         * Mode 1 edits only the base block (name, summary, photo). The other sections are still
         * inflated but hidden, the remaining-edit tip is shown, and submit goes through
         * prepareSubmitEdit with presenter.mPart set to 1.
         */
        var EDIT_FLAG_BASE_INFO = 1
            private set
        /**
         * Mode 2 edits the operator block and, for enterprise accounts, the organization block.
         * The base block is hidden, and prepareSubmitEdit sends it with presenter.mPart set to 2.
         */
        var EDIT_FLAG_OTHER_INFO = 2
            private set
        /**
         * The next keys carry the prefilled name, summary and photo URL, plus whether base info
         * may still be edited and how many edits remain. Only the base-info branch of initShowUI
         * reads the three texts back.
         */
        var EDIT_BASE_NAME = "edit_base_name"
            private set
        var EDIT_BASE_SUMMARY = "edit_base_summary"
            private set
        var EDIT_BASE_PHOTO = "edit_base_photo"
            private set
        var EDIT_BASE_CAN_EDIT = "edit_base_can_edit"
            private set
        var EDIT_BASE_EDIT_COUNT = "edit_base_edit_count"
            private set

        /**
         * This short launcher stores only the mode and the enterprise flag. onViewCreated
         * therefore reads mCanEdit as false and mEditCount as 0, because Bundle getters return
         * false and 0 for absent keys. In EDIT_FLAG_BASE_INFO mode that disables the edit button,
         * and if it were enabled the limit snackbar would block submission.
         */
        @JvmStatic
        fun startForResult(fragment: ContextHelper, requestCode: Int, modifyInfoMode: Int, otherMediaType : Int) {
            val arg = Bundle().apply {
                putInt(EDIT_FLAG, modifyInfoMode)
                putBoolean(EDIT_FLAG_ENTERPRISE, otherMediaType == 1)
            }
            EnrollContainerActivity.openForResult(fragment, requestCode, EnrollInfoEditFragment::class.java.name, arg, 0)
        }

        /**
         * This full launcher maps two int flags to booleans by comparing them with 1. For example,
         * baseInfoCanEdit 1 stores true, while 0 or 2 stores false. The count and the three texts
         * are stored unchanged, and the final 0 goes to the container in the same slot where the
         * other launchers pass an animation value.
         */
        @JvmStatic
        fun startForResult(
            fragment: ContextHelper,
            requestCode: Int,
            modifyInfoMode: Int,
            baseInfoCanEdit: Int,
            baseInfoEditCount: Int,
            name: String,
            summary: String,
            photo: String,
            otherMediaType : Int
        ) {
            val arg = Bundle().apply {
                putInt(EDIT_FLAG, modifyInfoMode)
                putBoolean(EDIT_FLAG_ENTERPRISE, otherMediaType == 1)
                putBoolean(EDIT_BASE_CAN_EDIT, baseInfoCanEdit == 1)
                putInt(EDIT_BASE_EDIT_COUNT, baseInfoEditCount)
                putString(EDIT_BASE_NAME, name)
                putString(EDIT_BASE_SUMMARY, summary)
                putString(EDIT_BASE_PHOTO, photo)
            }
            EnrollContainerActivity.openForResult(fragment, requestCode, EnrollInfoEditFragment::class.java.name, arg, 0)
        }

        @JvmOverloads
        fun open(helper: ContextHelper,
                 editFlag: Int,
                 name: String,
                 summary: String,
                 url: String,
                 isEnterprise: Boolean,
                 canEdit: Boolean,
                 activityAnim: Int,
                 editCount: Int? = 0) {
            val bundle = Bundle()
            bundle.putInt(EDIT_FLAG,editFlag)
            bundle.putString(EDIT_BASE_NAME,name)
            bundle.putString(EDIT_BASE_SUMMARY,summary)
            bundle.putString(EDIT_BASE_PHOTO,url)
            bundle.putBoolean(EDIT_FLAG_ENTERPRISE,isEnterprise)
            bundle.putBoolean(EDIT_BASE_CAN_EDIT,canEdit)
            bundle.putInt(EDIT_BASE_EDIT_COUNT,editCount?:0)
            EnrollContainerActivity.open(helper, EnrollInfoEditFragment::class.java.name, bundle, activityAnim)
        }

        /**
         * Only the enterprise flag is set here. A getInt read of EDIT_FLAG without a default
         * returns 0, which equals EDIT_FLAG_CREATE.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, isEnterprise: Boolean, activityAnim: Int) {
            val bundle = Bundle()
            bundle.putBoolean(EDIT_FLAG_ENTERPRISE,isEnterprise)
            EnrollContainerActivity.openForResult(helper, requestCode, EnrollInfoEditFragment::class.java.name, bundle, activityAnim)
        }
    }


    /*********************************
     *           页面当前状态定义        *
     *********************************/
    // 进入当前页面时，当前状态 是修改以前填写的资料 还是创建新的资料
    private var mIsModifyInfoMode = EDIT_FLAG_CREATE

    /**
     * This flag starts true but is overwritten from the arguments whenever they exist. A missing
     * key reads as false. It is consulted only when submitting in EDIT_FLAG_BASE_INFO mode, after
     * all field checks have passed.
     */
    private var mCanEdit = true

    /**
     * This field tells which image slot the current pick or upload belongs to: 0 avatar, 1 hold
     * photo up, 2 hold photo down, 3 single hold photo, 4 organization card. Click handlers set it
     * before opening a picker. onActivityResult, uploadImageSuccess and uploadImageFailure all
     * branch on it, so a later click that changes it before an upload returns sends that upload's
     * URL to the newer slot.
     */
    private var mMediaType: Int = 0

    /**
     * This is the remaining base-info edit count from the arguments. In base-info mode a value
     * above 0 enables the edit button and is formatted into the tip text; 0 or less shows the
     * zero-count string and disables the button.
     */
    private var mEditCount: Int = 0

    val UCROP_RESULT_DELETED = 1021
    val UCROP_RESULT_CANCEL = 1022

    /*********************************
     *        View依赖定义          *
     *********************************/
    private var mProgressDialog: ProgressDialog? = null

    /*********************************
     *        业务逻辑处理对象         *
     *********************************/
    // 第一个出错的输入项
    var mFirstErrorView: View? = null

    /*********************************
     *     错误处理 Tips             *
     *********************************/
    var mErrorTipsName: String = ""
    /**
     * This holds the summary row's message. checkSummary writes it and the summary error icon
     * shows it in a snackbar when tapped. The other mErrorTips* strings follow the same
     * one-string-per-icon pairing.
     */
    var mErrorTipsSummar: String = ""

    /**
     * This holds the category list delivered by getFieldListSuccess. It stays null until then, and
     * the category row's click handler opens no popup while it is null.
     */
    private var mFieldData: List<FieldListInfo>? = null

    /**
     * This holds the category error text, written only by checkField, which also resets it to
     * empty on every run.
     */
    var mErrorTipsField: String = ""

    /**
     * This holds the avatar error text. Only checkPhoto sets it, and only when presenter.mPhotoUrl
     * is empty.
     */
    var mErrorTipsPhoto: String = ""

    /*********************************
     *          领域类型选项         *
     *********************************/
    private var mFieldIndex = -1

    // 选项列表适配器
    private var mFieldListAdapter: FieldListAdapter = FieldListAdapter()

    /**
     * This holds the card-type labels from a string array resource, loaded in initView. It stays
     * null when there is no context, and then the card popup never opens. The selection listener
     * decides the type by comparing a label with two string resources, not by position.
     */
    private var mCardTypeData: List<String>? = null

    /**
     * This is the index of the chosen card type, handed to CardTypeAdapter.initData each time the
     * card popup opens.
     */
    private var mCardTypeIndex = 0

    /**
     * Each of these strings pairs with one error icon and is shown in a snackbar when that icon is
     * tapped. The text comes either from the local check* methods or, after a rejected submit,
     * from the matching errArr field in onEnrollSuccess.
     */
    var mErrorTipsOperatorName: String = ""
    var mErrorTipsOperatorCard: String = ""
    var mErrorTipsOperatorHoldPhoto: String = ""
    var mErrorTipsOperatorLocation: String = ""
    var mErrorTipsOperatorPhone: String = ""
    var mErrorTipsOperatorVerifyCode: String = ""
    var mErrorTipsOperatorMail: String = ""
    var mErrorTipsOrganizationName: String = ""
    var mErrorTipsOrganizationCode: String = ""
    var mErrorTipsOrganizationCodeCard: String = ""

    // 选项列表适配器
    private var mCardTypeAdapter = CardTypeAdapter()
    /*********************************
     *   登录用户的头像和用户名      *
     *********************************/
    private var mUserIcon: String? = LoginUtil.getInstance().icon

    /**
     * The login name and icon are read once, when the fragment object is constructed. The name
     * prefills et_name in initBaseInfoLayout. The icon becomes the default avatar and is restored
     * whenever an avatar pick or upload fails.
     */
    private var mUserNameDef: String? = LoginUtil.getInstance().uname

    /*********************************
     *            事件监听处理         *
     *********************************/
    private var mFieldSelectListener = object : FieldListAdapter.ItemClickListener {
        // Picking a category records its index, closes the popup, writes the name into
        // tv_field_select and stores info.type on the presenter. checkField judges only the text
        // of tv_field_select, so writing the name is what makes that check pass.
        override fun onItemClick(info: FieldListInfo, index: Int) {
            mFieldIndex = index
            if (smpv_field_select.isShowing) {
                smpv_field_select.dismiss()
            }
            error_tips_field_select.visibility = View.GONE
            tv_field_select.text = info.name
            presenter.mField = info.type
            showIllegalStyle(rl_field_select, false)
        }
    }

    private var mCardTypeSelectListener = object : CardTypeAdapter.ItemClickListener {
        // The type is chosen by label: the auth-card string gives type 1 with two photo slots (up
        // and down), the passport string gives type 2 with one slot, and any other label gives
        // type 3 with one slot. prepareSubmit and prepareSubmitEdit later compare the same label
        // to choose between the two-photo and single-photo checks.
        override fun onItemClick(info: String, index: Int) {
            mCardTypeIndex = index
            if (smpv_card_select.isShowing) {
                smpv_card_select.dismiss()
            }
            error_tips_operator_card.visibility = View.GONE
            if (info ==
                getString(com.dorrorel.comp.self.media.R.string.self_media_enroll_auth_card)
            ) {
                presenter.mOperatorCardType = 1
                fl_hold_photo_single.visibility = View.GONE
                ll_hold_photo_double.visibility = View.VISIBLE
            } else if (info ==
                getString(com.dorrorel.comp.self.media.R.string.self_media_enroll_passport)
            ) {
                presenter.mOperatorCardType = 2
                fl_hold_photo_single.visibility = View.VISIBLE
                ll_hold_photo_double.visibility = View.GONE
            } else {
                presenter.mOperatorCardType = 3
                fl_hold_photo_single.visibility = View.VISIBLE
                ll_hold_photo_double.visibility = View.GONE
            }
            tv_operator_card_select.text = info
            // Changing the type clears every hold-photo preview, both presenter photo URLs and the
            // typed card number. Photos and a number entered under the previous type therefore
            // cannot be submitted under the new one, and the user must upload again.
            resetHoldPhotoUI()
            presenter.mHoldPhotoDown = ""
            presenter.mHoldPhotoUp = ""
            et_operator_card.text.clear()
            error_tips_operator_card.visibility = View.GONE
        }
    }

    // 是否是企业认证
    private var mIsEnterprise = false

    /**
     * Swipe-back is turned off for this screen. The tracing calls bracket super.onCreate so that
     * the measured span covers it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    /**
     * Only the outer layout is inflated here. The base, organization, operator and agreement
     * sections are added into layout_info_input_include later, by initShowUI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment", container)
        val view=setContentViewKt(R.layout.self_media_fragment_enroll_type_selection,inflater,container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment")
        return view
    }

    /**
     * The arguments are read before initView because initShowUI branches on mIsModifyInfoMode and
     * mIsEnterprise. EventBus registration is paired with unregistration in onDestroyView, so
     * onReceiveCity, which dereferences view!!, only runs while a view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBarColor(activity, R.color.white)
        StatusBarUtil.setLightStatusBar(activity, true, false)
        arguments?.let {
            mIsModifyInfoMode = it.getInt(EDIT_FLAG)
            mIsEnterprise = it.getBoolean(EDIT_FLAG_ENTERPRISE)
            mCanEdit = it.getBoolean(EDIT_BASE_CAN_EDIT)
            mEditCount = it.getInt(EDIT_BASE_EDIT_COUNT)
        }
        initView()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)
        // Any scroll of the outer scroll view hides the soft keyboard. Because the inputs lose
        // focus, this can also trigger their validation.
        nsv.setOnScrollChangeListener { _, _, _, _, _ ->
            hideSoftInput()
        }
        // The first step of the progress header is drawn active: blue bar, enabled icon and
        // primary text colour.
        progress_first.setBackgroundResource(R.color.color_blue_normal)
        icon_info_input.setImageResource(R.drawable.self_media_icon_info_input_enable)
        tv_info_input.setTextColor(getColor(context, R.color.color_text_primary))
        rv_field_select.layoutManager = LinearLayoutManager(context)
        rv_card_select.layoutManager = LinearLayoutManager(context)
        mFieldListAdapter.setItemClickListener(mFieldSelectListener)
        // The safe calls leave mCardTypeData null when the fragment has no context, and the card
        // popup then stays closed.
        mCardTypeData =
            context?.resources?.getStringArray(R.array.self_media_card_type_list)?.toList()
        mCardTypeAdapter.setItemClickListener(mCardTypeSelectListener)
        initShowUI()
        // The counter watches et_summary once initBaseInfoLayout registers it. Its warn number of
        // 60 matches the 60-unit upper limit that checkSummary enforces with getStringLength.
        tv_word_number.setStyle(1)
        tv_word_number.setWarnNumber(60)
        // Tapping a link span in the declaration opens its URL in a web view. Two specific
        // agreement URLs also send their own tracking events, and any other URL only opens.
        lct_declaration.setSpanClickListener { view, _, url ->
            click(view)
            context?.let {
                it.toWebView(url)
                when {
                    url.equals("https://portal.example/my/terms_user.html?fromType=app") -> {
                        trackAppClick("settledInAgreement")
                    }
                    url.equals("https://portal.example/my/terms_zhuan.html?fromType=app") -> {
                        trackAppClick("forwardAgreement")
                    }
                }
            }
        }
        // tv_submit is made visible only in create mode and runs the full check; tv_submit_edit is
        // made visible only in the two edit modes. Both hide the keyboard first, and the focused
        // input's validation can then run before the submit checks.
        tv_submit.setOnClickListener {
            hideSoftInput()
            prepareSubmit()
        }
        tv_submit_edit.setOnClickListener {
            hideSoftInput()
            prepareSubmitEdit()
        }
        // Tapping the failure layout switches the state layout to 1 and asks the presenter for the
        // category list again. getFieldListSuccess resets the state to 0 and getFieldListFailure
        // sets it to 2.
        layout_failure.setOnClickListener {
            msv.state = 1
            presenter.getFieldList()
        }
    }

    /**
     * The base section is always added first, and every other section is added to the container
     * before its init*Layout call. Those init methods find their views through
     * requireView().findViewById, so a section initialised before it is added would not find them.
     * The order of sections depends on the mode.
     */
    private fun initShowUI() {
        layout_info_input_include.addView(
            LayoutInflater.from(context).inflate(
                R.layout.self_media_layout_enroll_type_selection_base_info,
                null
            )
        )
        initBaseInfoLayout()
        when (mIsModifyInfoMode) {
            // Base-info mode inflates and initialises all sections so that every view id used by
            // the listeners exists, then hides all of them except base info.
            EDIT_FLAG_BASE_INFO -> {
                setTitle(R.string.self_media_enroll_info_modify)
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_type_selection_organization_info,
                        null
                    )
                )
                initOrganizationInfoLayout()
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_type_selection_operator_info,
                        null
                    )
                )
                initOperatorInfoLayout()
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_agreement,
                        null
                    )
                )
                layout_type_select_top.visibility = View.GONE
                layout_organization_info.visibility = View.GONE
                layout_operator_info.visibility = View.GONE
                layout_agreement.visibility = View.GONE
                // The tip is formatted with the remaining count; for example, mEditCount 2 gives
                // the first string with 2 filled in and enables the edit button. A count of 0 or
                // less uses the zero string and disables the button. createTipsText then colours
                // one character of the formatted string.
                if (mEditCount > 0) {
                    var text =
                        SpannableString(getString(R.string.self_media_edit_base_info_1, mEditCount))
                    text = createTipsText(context, text.toString())
                    tv_tips_base_info.text = text
                    tv_submit_edit.isEnabled = true
                } else {
                    var text = SpannableString(getString(R.string.self_media_edit_base_info_0, 0))
                    text = createTipsText(context, text.toString())
                    tv_tips_base_info.text = text
                    tv_submit_edit.isEnabled = false
                }
                tv_tips_base_info.visibility = View.VISIBLE
                layout_tips_field.visibility = View.GONE
                rl_field_select.visibility = View.GONE
                rl_other_platform.visibility = View.GONE
                et_other_platform_link.visibility = View.GONE
                tv_tips_other_platform.visibility = View.GONE
                tv_submit_edit.visibility = View.VISIBLE
                tv_submit_edit.text = getString(R.string.self_media_enroll_confirm)
                // These lines run after initBaseInfoLayout has already filled in the login name
                // and icon, so the passed name, summary and photo replace them. Setting
                // presenter.mPhotoUrl lets checkPhoto pass without a new upload, provided the
                // passed URL is not empty.
                et_name.setText(arguments?.getString(EDIT_BASE_NAME) ?: "")
                et_summary.setText(arguments?.getString(EDIT_BASE_SUMMARY) ?: "")
                val basePhoto = arguments?.getString(EDIT_BASE_PHOTO) ?: ""
                sdv_photo.setImageURI(basePhoto)
                presenter.mPhotoUrl = basePhoto
            }
            // Other-info mode adds the operator section before the organization section, the
            // reverse of create mode. The organization block is shown only for enterprise
            // accounts, and the hidden base block is not checked by prepareSubmitEdit in this
            // mode.
            EDIT_FLAG_OTHER_INFO -> {
                setTitle(R.string.self_media_enroll_info_modify)
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_type_selection_operator_info,
                        null
                    )
                )
                initOperatorInfoLayout()
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_type_selection_organization_info,
                        null
                    )
                )
                initOrganizationInfoLayout()
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_agreement,
                        null
                    )
                )
                layout_type_select_top.visibility = View.GONE
                layout_base_info.visibility = View.GONE
                layout_agreement.visibility = View.GONE
                tv_submit_edit.visibility = View.VISIBLE
                tv_submit_edit.text = getString(R.string.text_submit)
                tv_tips_base_info.visibility = View.GONE
                if (mIsEnterprise) {
                    layout_organization_info.visibility = View.VISIBLE
                } else {
                    layout_organization_info.visibility = View.GONE
                }
            }
            else -> {
                // Create mode stacks organization, operator and agreement under the base block,
                // with the organization block visible only for enterprise accounts. prepareSubmit
                // then validates every field, including category, avatar and the agreement
                // checkbox.
                setTitle(R.string.self_media_enroll_info_input)
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_type_selection_organization_info,
                        null
                    )
                )
                initOrganizationInfoLayout()
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_type_selection_operator_info,
                        null
                    )
                )
                initOperatorInfoLayout()
                layout_info_input_include.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.self_media_layout_enroll_agreement,
                        null
                    )
                )
                tv_submit.visibility = View.VISIBLE
                tv_tips_base_info.visibility = View.GONE
                if (mIsEnterprise) {
                    layout_organization_info.visibility = View.VISIBLE
                } else {
                    layout_organization_info.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The text is wrapped in a SpannableString and the single character at offset 30 (end 31,
     * exclusive) is coloured. The string must be at least 31 characters long or setSpan throws.
     * Without a context the text comes back uncoloured.
     */
    private fun createTipsText(context: Context?, text: String): SpannableString {
        val text = SpannableString(
            text
        )
        if (context != null) {
            text.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(R.color.self_media_color_edit_count)
                ),
                30,
                31,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return text
    }

    // Loads the photo either from a remote URL or from a local file path
    private fun setDefaultPhoto(photoUrl: String) {
        val uri =
            if (photoUrl.startsWith("http")) {
                Uri.parse(photoUrl)
            } else {
                UriUtil.getUriForFile(File(photoUrl))
            }
        val builder =
            ImageRequestBuilder.newBuilderWithSource(uri).setRotationOptions(RotationOptions.autoRotate())
        val request = builder.build()
        val controller =
            Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    // If the image fails to load, the avatar is treated as missing: mPhotoUrl
                    // becomes empty and the label returns to the upload text, so the next
                    // checkPhoto reports an error.
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        presenter.mPhotoUrl=""
                        requireView().findViewById<TextView>(R.id.edit_photo).text=getString(R.string.self_media_enroll_photo_upload)
                    }
                })
                .setImageRequest(request)
                .build();
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setController(controller)
    }

    /**
     * This wires the base section. Each error icon starts hidden and, when tapped, shows its
     * stored message and hides the keyboard. The inputs use this fragment as focus listener, so
     * leaving a field runs its check.
     */
    private fun initBaseInfoLayout() {
        //设置监听
        requireView().findViewById<EditText>(R.id.et_name).onFocusChangeListener=this
        requireView().findViewById<EditText>(R.id.et_name).setText(mUserNameDef)
        requireView().findViewById<ImageView>(R.id.error_tips_name).visibility=View.GONE
        // A name error whose text contains the mail string resource is shown in a dialog with a
        // fixed button label; any other name error is shown in a snackbar. Server messages copied
        // in onEnrollSuccess go through the same path.
        requireView().findViewById<ImageView>(R.id.error_tips_name).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (mErrorTipsName.contains(getString(R.string.self_media_enroll_mail))){
                    AlertDialog.Builder(requireContext())
                        .setMessage(mErrorTipsName)
                        .setPositiveButton("知道了",null)
                        .show()
                }else{
                    requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsName)
                }
                hideSoftInput()
            }
        })
        requireView().findViewById<ImageView>(R.id.error_tips_summary).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_summary).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsSummar)
                hideSoftInput()
            }
        })
        requireView().findViewById<ScrollEditText>(R.id.et_summary).onFocusChangeListener=this
        // The word counter is bound to et_summary here, once the base section exists.
        requireView().findViewById<SensitiveCharacterNumberTextView>(R.id.tv_word_number).register(requireView().findViewById<ScrollEditText>(R.id.et_summary))
        requireView().findViewById<ImageView>(R.id.error_tips_photo).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_photo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsPhoto)
                hideSoftInput()
            }
        })
        // With a login icon, presenter.mPhotoUrl starts as that icon, so checkPhoto passes without
        // an upload. Without one, the avatar is empty and the label invites an upload.
        if (mUserIcon.isNullOrEmpty()){
            presenter.mPhotoUrl=""
            requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setImageURI("")
            requireView().findViewById<TextView>(R.id.edit_photo).text=getString(R.string.self_media_enroll_photo_upload)
        }else{
            presenter.mPhotoUrl=mUserIcon!!
            setDefaultPhoto(mUserIcon!!)
            requireView().findViewById<TextView>(R.id.edit_photo).text=getString(R.string.self_media_enroll_photo_change)
        }
        // The avatar click marks slot 0 before opening the picker. onActivityResult relies on that
        // value to send the result through the square crop step. The photo error icon is hidden
        // straight away.
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                click(v)
                mMediaType=0
                openLocalMediaForPhoto()
                requireView().findViewById<ImageView>(R.id.error_tips_photo).visibility=View.GONE
            }
        })
        requireView().findViewById<ImageView>(R.id.error_tips_field_select).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_field_select).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsField)
                hideSoftInput()
            }
        })
        // The adapter is attached on every open, and initData receives the current index. The
        // popup appears only after getFieldListSuccess has filled mFieldData; before that the tap
        // does nothing.
        requireView().findViewById<RelativeLayout>(R.id.rl_field_select).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                hideSoftInput()
                requireView().findViewById<RecyclerView>(R.id.rv_field_select).adapter = mFieldListAdapter
                if (mFieldData!=null){
                    mFieldListAdapter.initData(mFieldData!!,mFieldIndex)
                    mFieldListAdapter.notifyDataSetChanged()
                    requireView().findViewById<SeleMediaPopupView>(R.id.smpv_field_select).show()
                }
            }
        })
        requireView().findViewById<Button>(R.id.btn_cancel_field_select).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<SeleMediaPopupView>(R.id.smpv_field_select).dismiss()
            }
        })
        requireView().findViewById<ImageView>(R.id.error_tips_other).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_other).onFocusChangeListener=this
        // This icon shows its message only while the link field is empty; otherwise the tap just
        // hides the keyboard.
        requireView().findViewById<ImageView>(R.id.error_tips_other).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (requireView().findViewById<EditText>(R.id.et_other_platform_link).text.toString().isEmpty()){
                    requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar("其他平台作品链接不能为空")
                }
                hideSoftInput()
            }
        })
    }

    private var mErrorTipsSummary = ""
    private var mErrorTipsOtherLink = ""

    private var mFieldType: String = ""

    private var mTvLocationSelectProvince: TextView? = null
    private var mTvLocationSelectCity: TextView? = null

    /**
     * This wires the operator section in the same pattern: the inputs get this fragment as focus
     * listener, and each error icon starts hidden and shows its stored message when tapped.
     */
    private fun initOperatorInfoLayout() {
        requireView().findViewById<EditText>(R.id.et_operator_name)
            .onFocusChangeListener = this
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

        // The province and city rows open the same picker. The choice comes back as a CityResult
        // event handled by onReceiveCity, which fills both rows at once.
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

        // The countdown button is set to 60 seconds with 1-second steps. It only starts counting
        // when getVerifyCodeSuccess calls pump, and that method also disables it.
        requireView().findViewById<CountDownButton>(R.id.tv_operator_verification_code)
            .setOnClickListener(EnrollOperatorCodeClickListener(this))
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

        // The card adapter is attached each time the row is tapped and is handed the current
        // index. The popup opens only when the card-type labels were loaded in initView.
        requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select).setOnClickListener {
            hideSoftInput()
            requireView().findViewById<RecyclerView>(R.id.rv_card_select).adapter = mCardTypeAdapter
            if (mCardTypeData != null) {
                mCardTypeAdapter!!.initData(
                    mCardTypeData!!,
                    mCardTypeIndex
                )
                requireView().findViewById<SeleMediaPopupView>(R.id.smpv_card_select).show()
            }
        }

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

        // Three hold-photo targets share the same picker and differ only in the slot number: 1 for
        // up, 2 for down, 3 for the single photo. onActivityResult and the upload callbacks read
        // that number back to decide where the URL goes.
        requireView().findViewById<FrameLayout>(R.id.ll_hold_photo_up).setOnClickListener {
            click(it)
            mMediaType = 1
            openLocalMediaForCard()
        }

        requireView().findViewById<FrameLayout>(R.id.ll_hold_photo_down).setOnClickListener {
            click(it)
            mMediaType = 2
            openLocalMediaForCard()
        }

        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setOnClickListener {
            click(it)
            mMediaType = 3
            openLocalMediaForCard()
        }
    }

    /**
     * This wires the organization section: name and code inputs validate on focus loss, three
     * error icons show their stored messages, and the card frame opens the picker as slot 4.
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
            mMediaType = 4
            openLocalMediaForCard()
        }
    }

    /**
     * Gaining focus clears the error look straight away. For et_summary the frame belongs to
     * rl_summary, so that row is cleared too. Losing focus runs the same check that submit uses.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v?.run {
            if (hasFocus) {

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
     * The view is matched by identity against each known input and the matching check runs. Submit
     * code passes the same views, so focus loss and submit share one validation path. A view not
     * in the list runs no check.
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
     * The category list is requested only once the view is lazily initialised. Its result arrives
     * through getFieldListSuccess or getFieldListFailure.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.getFieldList()
    }
    /**
     * The view passed in is matched by identity to pick which error icon to show or hide. Rows
     * without their own input, such as summary, category and location, are matched by their
     * container. The background change at the end applies to the passed view whether or not it
     * matched.
     */
    private fun showIllegalStyle(v: View, isIllegal: Boolean) {
        if (v === requireView().findViewById<View>(R.id.et_name)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_name).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_name).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.rl_summary)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_summary).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_summary).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.rl_field_select)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_field_select).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_field_select).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_name)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_name).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_name).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_card)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_card).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_card).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_phone)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_phone).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_phone).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_verification_code)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_verification_code).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_verification_code).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.rl_location_select_province) || v === requireView().findViewById<View>(R.id.rl_location_select_city)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_location_select).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_location_select).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_mail)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_mail).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_mail).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_organization_name)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_organization_name).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_organization_name).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_organization_code)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_organization_code).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_organization_code).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_other_platform_link)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_other).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_other).visibility = View.GONE
            }
        }
        if (isIllegal) {
            v.setBackgroundResource(R.drawable.self_media_drawable_gray_edit_illegal_frame_corner)
        } else {
            v.setBackgroundResource(R.drawable.self_media_drawable_gray_edit_frame_corner)
        }
    }

    /**
     * The name is trimmed and measured with getStringLength, and 4 to 15 units is accepted. For
     * example, "abc" is 3 (too short), two CJK characters are 4 (accepted), and eight CJK
     * characters are 16 (too long). Only an accepted name reaches presenter.mName; a rejected one
     * points mFirstErrorView at the name row.
     */
    private fun checkName(v: View) {
        mErrorTipsName = ""
        val name = view!!.findViewById<EditText>(R.id.et_name).text.trim().toString()
        when {
            name.isEmpty() -> mErrorTipsName = "爱咖号名称不能为空"
            else -> {
                val nameLen = getStringLength(name)
                when {
                    nameLen < 4 -> mErrorTipsName = "爱咖号名称过短"
                    nameLen > 15 -> mErrorTipsName = "爱咖号名称过长"
                }
            }
        }

        if (mErrorTipsName.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_name).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_name)
        } else {
            showIllegalStyle(v, false)
            presenter.mName = name
        }
    }

    /**
     * 简介检查
     */
    private fun checkSummary(v: View) {
        // Unlike the name, the summary is not trimmed, so spaces count. 5 to 60 units is accepted;
        // for example, "abcd" is 4 (too short), while three CJK characters are 6 (accepted).
        // Errors mark the rl_summary container, because the input's own frame is not the one
        // styled.
        mErrorTipsSummar = ""
        val summary = view!!.findViewById<ScrollEditText>(R.id.et_summary).text.toString()
        when {
            summary.isEmpty() -> mErrorTipsSummar = "爱咖号简介不能为空"
            else -> {
                val summaryLen = getStringLength(summary)
                when {
                    summaryLen < 5 -> mErrorTipsSummar = "爱咖号简介过短"
                    summaryLen > 60 -> mErrorTipsSummar = "爱咖号简介过长"
                }
            }
        }
        when {
            mErrorTipsSummar.isNotEmpty() -> {
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_summary), true)
                view!!.findViewById<ImageView>(R.id.error_tips_summary).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_summary)
            }

            else -> {
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_summary), false)
                presenter.mSummary = summary
            }
        }
    }

    /**
     * 领域检查
     */
    private fun checkField(v: View) {
        // Empty text and the placeholder text both count as no choice. Only the text of
        // tv_field_select is judged, so any label that is neither empty nor the placeholder
        // passes. The type was already stored on the presenter when an item was picked.
        mErrorTipsField = ""
        when {
            view!!.findViewById<TextView>(R.id.tv_field_select).text.isNotEmpty() -> {
                if (view!!.findViewById<TextView>(R.id.tv_field_select).text == "请选择分类") mErrorTipsField = "请选择领域分类"
            }
            else -> {
                mErrorTipsField = "请选择领域分类"
            }
        }
        when {
            mErrorTipsField.isNotEmpty() -> {
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_field_select), true)
                view!!.findViewById<ImageView>(R.id.error_tips_field_select).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_field)
            }

            else -> {
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_field_select), false)
            }
        }
    }

    /**
     * 运营者姓名检查
     */
    private fun checkOperatorName(v: View) {
        // The operator name is trimmed and 2 to 15 units is accepted. A single CJK character
        // counts 2, so it passes, while a single Latin letter counts 1 and fails.
        mErrorTipsOperatorName = ""
        val operatorName = view!!.findViewById<EditText>(R.id.et_operator_name).text.trim().toString()
        when {
            operatorName.isEmpty() -> mErrorTipsOperatorName = "运营者姓名不能为空"
            else -> {
                val nameLen = getStringLength(operatorName)
                when {
                    nameLen < 2 -> mErrorTipsOperatorName = "运营者姓名过短"
                    nameLen > 15 -> mErrorTipsOperatorName = "运营者姓名过长"
                }
            }
        }

        if (mErrorTipsOperatorName.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_name).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_name)
        } else {
            showIllegalStyle(v, false)
            presenter.mOperatorName = operatorName
        }
    }

    /**
     * 运营者地区检查
     */
    private fun checkOperatorLocation(v: View) {
        // Province and city are judged separately, each failing when its text is empty or equals
        // the choice placeholder string. Only the row passed in is marked. On success only the
        // province row's style is reset; onReceiveCity resets both rows when a city is picked.
        mErrorTipsOperatorLocation = ""
        when {
            v == view!!.findViewById<TextView>(R.id.tv_location_select_province) -> {
                if (view!!.findViewById<TextView>(R.id.tv_location_select_province).text.isEmpty() || view!!.findViewById<TextView>(R.id.tv_location_select_province).text == getString(R.string.self_media_enroll_choice)) {
                    mErrorTipsOperatorLocation = "请选择省 请选择城市"
                    showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_location_select_province), true)
                }
            }
            v == view!!.findViewById<TextView>(R.id.tv_location_select_city) -> {
                if (view!!.findViewById<TextView>(R.id.tv_location_select_city).text.isEmpty() || view!!.findViewById<TextView>(R.id.tv_location_select_city).text == getString(R.string.self_media_enroll_choice)) {
                    mErrorTipsOperatorLocation = "请选择省 请选择城市"
                    showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_location_select_city), true)
                }
            }
        }

        if (mErrorTipsOperatorLocation.isNotEmpty()) {
            view!!.findViewById<ImageView>(R.id.error_tips_location_select).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_location)
        } else {
            showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_location_select_province), false)
        }
    }

    /**
     * 运营者手机号检查
     */
    private fun checkOperatorPhone(v: View) {
        // The trimmed phone must measure exactly 11 units. An 11-digit number passes, 10 or 12
        // digits fail, and any CJK character counts 2. Nothing else about the format is checked
        // here.
        mErrorTipsOperatorPhone = ""
        val operatorPhone = view!!.findViewById<EditText>(R.id.et_operator_phone).text.trim().toString()
        when {
            operatorPhone.isEmpty() -> mErrorTipsOperatorPhone =
                    getString(R.string.self_media_enroll_null_error_phone)
            getStringLength(operatorPhone) != 11 -> mErrorTipsOperatorPhone =
                    getString(R.string.self_media_enroll_format_error_phone)
        }
        if (mErrorTipsOperatorPhone.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_phone).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_phone)
        } else {
            showIllegalStyle(v, false)
            presenter.mPhoneNumber = operatorPhone
        }
    }

    /**
     * 运营者邮箱检查
     */
    private fun checkOperatorMail(v: View) {
        // The mail is checked only for emptiness and length: 50 units or more is rejected, so 49
        // passes. The server can still reject the address through errArr in onEnrollSuccess.
        mErrorTipsOperatorMail = ""
        val operatorMail = view!!.findViewById<EditText>(R.id.et_operator_mail).text.trim().toString()
        when {
            operatorMail.isEmpty() -> mErrorTipsOperatorMail =
                    getString(R.string.self_media_enroll_null_error_mail)
            getStringLength(operatorMail) >= 50 -> mErrorTipsOperatorMail =
                    getString(R.string.self_media_enroll_long_error_mail)
        }
        if (mErrorTipsOperatorMail.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_mail).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_mail)
        } else {
            showIllegalStyle(v, false)
            presenter.mEmail = operatorMail
        }
    }

    /**
     * 运营者证件号检查
     */
    private fun checkOperatorCardId(v: View) {
        // The chosen type's label both builds the message and picks the length rule. For the auth
        // card, exactly 18 units is required (for example, 17 fails). Every other type must be
        // under 18, so a 9-character passport number passes and an 18-character one fails.
        mErrorTipsOperatorCard = ""
        val authCard = view!!.findViewById<TextView>(R.id.tv_operator_card_select).text.toString()
        val operatorCardId = view!!.findViewById<EditText>(R.id.et_operator_card).text.trim().toString()
        when {
            operatorCardId.isEmpty() -> mErrorTipsOperatorCard = "${authCard}不能为空"
            else -> {
                val operatorCardIdLen = getStringLength(operatorCardId)
                // The resident ID card needs exactly 18 characters, other documents fewer
                if (authCard == getString(R.string.self_media_enroll_auth_card)) {
                    if (operatorCardIdLen != 18) mErrorTipsOperatorCard = "${authCard}号码格式不正确"
                } else if (operatorCardIdLen >= 18) {
                    mErrorTipsOperatorCard = "${authCard}号码格式不正确"
                }
            }
        }
        if (mErrorTipsOperatorCard.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_card).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_card)
        } else {
            showIllegalStyle(v, false)
            presenter.mOperatorCardId = operatorCardId
        }
    }

    /**
     * 运营者验证码检查
     */
    private fun checkOperatorVerifiCode(v: View) {
        // The only rule is that the trimmed code is not empty. Its correctness is decided by the
        // server, which answers through errArr.checkNum.
        mErrorTipsOperatorVerifyCode = ""
        val verifyCode = view!!.findViewById<EditText>(R.id.et_operator_verification_code).text.trim().toString()
        when {
            verifyCode.isEmpty() -> mErrorTipsOperatorVerifyCode =
                    getString(R.string.self_media_enroll_null_error_verify_code)
        }
        if (mErrorTipsOperatorVerifyCode.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_verification_code).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_verify_code)
        } else {
            showIllegalStyle(v, false)
            presenter.mVerifyCode = verifyCode
        }
    }

    /**
     * 其他平台检查
     */
    private fun checkOtherLink(v: View) {
        // The only rule is that the trimmed link is not empty. On success the trimmed text
        // replaces any raw value prepareSubmit stored earlier.
        mErrorTipsOtherLink = ""
        val link = view!!.findViewById<EditText>(R.id.et_other_platform_link).text.trim().toString()
        if (link.isEmpty()) {
            mErrorTipsOtherLink = "其他平台作品链接不能为空"
        }
        if (mErrorTipsOtherLink.isEmpty()) {
            // 通过验证
            showIllegalStyle(v, false)
            presenter.mOtherLink = link
        } else {
            //显示错误
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_other).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.rl_other_platform)
        }
    }

    /**
     * 机构名称检查
     */
    private fun checkOrganizationName(v: View) {
        // The trimmed organization name must be non-empty and under 50 units.
        mErrorTipsOrganizationName = ""
        val organizationName = view!!.findViewById<EditText>(R.id.et_organization_name).text.trim().toString()
        if (organizationName.isEmpty()) {
            mErrorTipsOrganizationName = getString(R.string.self_media_enroll_null_error_organization_name)
        } else if (getStringLength(organizationName) >= 50) {
            mErrorTipsOrganizationName = getString(R.string.self_media_enroll_long_error_organization_name)
        }
        if (mErrorTipsOrganizationName.isEmpty()) {
            // 通过验证
            showIllegalStyle(v, false)
            presenter.mOrganizationName = organizationName
        } else {
            //显示错误
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_organization_name).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_name)
        }
    }

    /**
     * 机构证件号检查
     */
    private fun checkOrganizationCode(v: View) {
        // The trimmed organization code must be non-empty and under 30 units; for example, 29
        // characters pass and 30 fail.
        mErrorTipsOrganizationCode = ""
        val organizationCode = view!!.findViewById<EditText>(R.id.et_organization_code).text.trim().toString()
        if (organizationCode.isEmpty()) {
            mErrorTipsOrganizationCode = getString(R.string.self_media_enroll_null_error_organization_code)
        } else if (getStringLength(organizationCode) >= 30) {
            mErrorTipsOrganizationCode = getString(R.string.self_media_enroll_long_error_organization_code)
        }
        if (mErrorTipsOrganizationCode.isEmpty()) {
            // 通过验证
            showIllegalStyle(v, false)
            presenter.mOrganizationCode = organizationCode
        } else {
            //显示错误
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_organization_code).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_code)
        }
    }

    /**
     * 选择省市
     */
    private fun selectCity() {
        GeoProvinceFragment.openAsSlideForCityData(this)
    }
    /**
     * The card picker allows one image, GIFs and the camera, with cropping turned off. A denied
     * permission shows the picker's reason in a snackbar.
     */
    private fun openLocalMediaForCard() {
        MediaBox.create()
                .mediaType(0)
                .single()
                .gif(true)
                .camera(true)
                .crop(false)
                .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack{
                    override fun onPermissionDeny(reason: String?) {
                        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), reason)
                    }
                })
    }

    /**
     * mFirstErrorView is reset first, so only checks from this run count. mType is 1, or 2 for
     * enterprise accounts. Which fields are checked depends on the mode, and no agreement checkbox
     * is required in either edit mode.
     */
    private fun prepareSubmitEdit() {
        mFirstErrorView = null
        presenter.mType = 1
        if (mIsEnterprise) {
            presenter.mType = 2
        }
        // Base-info mode checks only photo, summary and name, then marks the request as part 1.
        if (mIsModifyInfoMode == EDIT_FLAG_BASE_INFO) {
            checkPhoto()
            val summary= requireView().findViewById<ScrollEditText>(R.id.et_summary)
            checkStandard(summary)

            val name = requireView().findViewById<EditText>(R.id.et_name)
            checkStandard(name)

            presenter.mPart = 1
        }else if(mIsModifyInfoMode==EDIT_FLAG_OTHER_INFO){
            presenter.mPart = 2
            // Other-info mode marks part 2 and clears the avatar URL held on the presenter, then
            // checks the organization fields for enterprise accounts and the operator fields.
            presenter.mPhotoUrl = ""
            if (mIsEnterprise) {
                checkOrganizationImg()
                val etOrganizationCode = requireView().findViewById<EditText>(R.id.et_organization_code)
                checkStandard(etOrganizationCode)

                val etOrganizationName = requireView().findViewById<EditText>(R.id.et_organization_name)
                checkStandard(etOrganizationName)
            }

            val etOperatorMail = requireView().findViewById<EditText>(R.id.et_operator_mail)
            checkStandard(etOperatorMail)

            val etOperatorVerificationCode = requireView().findViewById<EditText>(R.id.et_operator_verification_code)
            checkStandard(etOperatorVerificationCode)

            val etOperatorPhone = requireView().findViewById<EditText>(R.id.et_operator_phone)
            checkStandard(etOperatorPhone)

            val tvCitySelect = requireView().findViewById<TextView>(R.id.tv_location_select_city)
            checkStandard(tvCitySelect)

            val tvProvinceSelect = requireView().findViewById<TextView>(R.id.tv_location_select_province)
            checkStandard(tvProvinceSelect)

            val tvCardSelect = requireView().findViewById<TextView>(R.id.tv_operator_card_select)

            // The label in tv_operator_card_select chooses the rule: the auth card needs both hold
            // photos (up and down), and any other type needs the single photo, which
            // checkHoldSingle reads from mHoldPhotoUp.
            if (tvCardSelect.text.equals(getString(R.string.self_media_enroll_auth_card))) {
                checkHoldUp()
                checkHoldDown()
            }else{
                checkHoldSingle()
            }

            val etCardNum = requireView().findViewById<EditText>(R.id.et_operator_card)
            checkStandard(etCardNum)

            val rlOperatorCardSelect = requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select)
            checkStandard(rlOperatorCardSelect)

            val etOperatorName = requireView().findViewById<EditText>(R.id.et_operator_name)
            checkStandard(etOperatorName)

            val etOtherPlatfornLink = requireView().findViewById<EditText>(R.id.et_other_platform_link)
            checkStandard(etOtherPlatfornLink)
        }

        // Any failing check leaves mFirstErrorView set and stops the submit. With no errors,
        // base-info mode still requires mCanEdit; when it is false a snackbar shows the limit and
        // nothing is sent.
        if (mFirstErrorView != null) {
            scrollToView(mFirstErrorView!!)
        } else {
            if (mIsModifyInfoMode == EDIT_FLAG_BASE_INFO) {
                if (!mCanEdit) {
                    requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(getString(R.string.self_media_enroll_edit_limit))
                    return
                }
            }
            // The request is sent, the state layout switches to 1 until onEnrollSuccess or
            // onRefreshFailure resets it, and a tracking event named after the mode is recorded.
            presenter.submitEnrollEdit()
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(1)
            if (mIsModifyInfoMode == EDIT_FLAG_BASE_INFO) {
                trackAppClick("basicsSubmit")
            } else if (mIsModifyInfoMode == EDIT_FLAG_OTHER_INFO) {
                trackAppClick("operateSubmit")
            }
        }

    }

    /**
     * Every field is checked in one pass, and each failing check overwrites mFirstErrorView, so
     * the value kept comes from the last failing check in this sequence. Enterprise accounts also
     * check the organization card, code and name and set mType to 2; personal accounts use 1.
     */
    private fun prepareSubmit() {
        mFirstErrorView = null
        presenter.mType = 1
        if (mIsEnterprise) {
            presenter.mType = 2
            checkOrganizationImg()
            val etOrganizationCode = requireView().findViewById<EditText>(R.id.et_organization_code)
            checkStandard(etOrganizationCode)

            val etOrganizationName = requireView().findViewById<EditText>(R.id.et_organization_name)
            checkStandard(etOrganizationName)
        }
        val etOperatorMail = requireView().findViewById<EditText>(R.id.et_operator_mail)
        checkStandard(etOperatorMail)

        val etOperatorVerificationCode = requireView().findViewById<EditText>(R.id.et_operator_verification_code)
        checkStandard(etOperatorVerificationCode)

        val etOperatorPhone = requireView().findViewById<EditText>(R.id.et_operator_phone)
        checkStandard(etOperatorPhone)

        val tvCitySelect = requireView().findViewById<TextView>(R.id.tv_location_select_city)
        checkStandard(tvCitySelect)

        val tvProvinceSelect = requireView().findViewById<TextView>(R.id.tv_location_select_province)
        checkStandard(tvProvinceSelect)

        val tvCardSelect = requireView().findViewById<TextView>(R.id.tv_operator_card_select)

        if (tvCardSelect.text.equals(getString(R.string.self_media_enroll_auth_card))) {
            checkHoldUp()
            checkHoldDown()
        }else{
            checkHoldSingle()
        }

        val etCardNum = requireView().findViewById<EditText>(R.id.et_operator_card)
        checkStandard(etCardNum)

        val rlOperatorCardSelect = requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select)
        checkStandard(rlOperatorCardSelect)

        val etOperatorName = requireView().findViewById<EditText>(R.id.et_operator_name)
        checkStandard(etOperatorName)
        // The raw link text is stored first. checkOtherLink, run further down, replaces it with
        // the trimmed text when the link is not empty.
        presenter.mOtherLink = requireView().findViewById<EditText>(R.id.et_other_platform_link).text.toString()
        val tvFiledSelect = requireView().findViewById<TextView>(R.id.tv_field_select)
        checkStandard(tvFiledSelect)
        checkPhoto()
        val summary= requireView().findViewById<ScrollEditText>(R.id.et_summary)
        checkStandard(summary)
        val name = requireView().findViewById<EditText>(R.id.et_name)
        checkStandard(name)

        val etOtherPlatfornLink = requireView().findViewById<EditText>(R.id.et_other_platform_link)
        checkStandard(etOtherPlatfornLink)

        // Submission needs both conditions: no field errors and the agreement checked. Otherwise
        // the view scrolls to the recorded error, and the agreement message appears only when the
        // checkbox is unchecked.
        if (mFirstErrorView == null&& requireView().findViewById<CheckBox>(R.id.cb_agreement).isChecked) {
            presenter.submitEnroll()
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(1)
            trackAppClick("settledInSubmit")
        } else {
            scrollToView(mFirstErrorView)
            if (!requireView().findViewById<CheckBox>(R.id.cb_agreement).isChecked) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(getString(R.string.self_media_enroll_tips_agreement))
            }
        }
    }

    /**
     * A missing avatar is flagged and recorded as the first error. A present avatar changes
     * nothing here; the error icon is hidden when the user taps the avatar or a crop succeeds.
     */
    private fun checkPhoto() {
        if (presenter.mPhotoUrl.isEmpty()) {
            requireView().findViewById<View>(R.id.error_tips_photo).visibility = View.VISIBLE
            mFirstErrorView = requireView().findViewById<View>(R.id.layout_tips_photo)
            mErrorTipsPhoto = getString(R.string.self_media_enroll_null_error_photo)
        }
    }
    /**
     * The up and down checks write the same icon, row and message, so either missing half shows
     * one shared hold-photo error.
     */
    private fun checkHoldUp() {
        if (presenter.mHoldPhotoUp.isEmpty()) {
            requireView().findViewById<View>(R.id.error_tips_hold_photo).visibility = View.VISIBLE
            mFirstErrorView = requireView().findViewById<View>(R.id.layout_tips_hold_photo)
            mErrorTipsOperatorHoldPhoto = getString(R.string.self_media_enroll_null_error_hold_photo)
        }
    }
    private fun checkHoldDown() {
        if (presenter.mHoldPhotoDown.isEmpty()) {
            requireView().findViewById<View>(R.id.error_tips_hold_photo).visibility = View.VISIBLE
            mFirstErrorView = requireView().findViewById<View>(R.id.layout_tips_hold_photo)
            mErrorTipsOperatorHoldPhoto = getString(R.string.self_media_enroll_null_error_hold_photo)
        }
    }

    /**
     * Only mHoldPhotoUp is tested, because a single-photo upload writes the same URL into both up
     * and down.
     */
    private fun checkHoldSingle() {
        when {
            presenter.mHoldPhotoUp.isEmpty() -> {
                view!!.findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_hold_photo)
                mErrorTipsOperatorHoldPhoto =
                        getString(R.string.self_media_enroll_null_error_hold_photo)
            }
        }
    }

    /**
     * A missing organization card image shows its icon, sets its message and records the card row
     * as first error.
     */
    private fun checkOrganizationImg() {
        when {
            presenter.mOrganizationImg.isEmpty() -> {
                view!!.findViewById<ImageView>(R.id.error_tips_organization_code_card).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_card)
                mErrorTipsOrganizationCodeCard =
                        getString(R.string.self_media_enroll_null_error_organization_img)
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first, so at most one progress dialog exists. The new dialog
     * cannot be cancelled by touching outside it or by the back key; it closes only through
     * onDismissProgress.
     */
    fun onShowProgress(message: String) {
        onDismissProgress()
        mProgressDialog = ProgressDialog(context)
        mProgressDialog?.apply {
            setMessage(message)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
    }

    /**
     * The dialog is dismissed only if it is showing, and the reference is cleared either way, so
     * calling this twice has no effect the second time.
     */
    private fun onDismissProgress() {
        mProgressDialog?.run {
            if (isShowing) dismiss()
        }
        mProgressDialog = null
    }

    /**
     * The state layout returns to content and a generic network message is shown; errorMsg is not
     * displayed.
     */
    fun onRefreshFailure(errorMsg: String) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(0)
        showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.basicui_text_net_error))
    }

    /**
     * The state returns to content and the list is kept. The category popup can open from now on.
     */
    fun getFieldListSuccess(data: List<FieldListInfo>) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(0)
        mFieldData = data
    }

    /**
     * State 2 is set, and tapping layout_failure moves back to state 1 and retries.
     */
    fun getFieldListFailure(errorMsg: String) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(2)
    }

    /**
     * The countdown starts only once the code request has succeeded, and the button stays disabled
     * while it runs.
     */
    fun getVerifyCodeSuccess() {
        view!!.findViewById<CountDownButton>(R.id.tv_operator_verification_code).isEnabled = false
        view!!.findViewById<CountDownButton>(R.id.tv_operator_verification_code).pump()
        onDismissProgress()
    }

    /**
     * The progress dialog closes and the message from the presenter is shown as it is.
     */
    fun getVerifyCodeFailure(errorMsg: String) {
        onDismissProgress()
        hideSoftInput()
        showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), errorMsg)
    }

    /**
     * errorCode 1 counts as accepted. The activity result 1001 carries the CHECKING status under
     * the key "status" and the screen closes. Any other code shows errorMsg, when it is not empty,
     * and marks the fields named in errArr.
     */
    fun onEnrollSuccess(data: EnrollResultData) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(0)
        if (data.errorCode == 1) {
            //审核中
            val intent = Intent()
            intent.putExtra("status", SelfMediaUserCheckStatus.CHECKING.status)
            activity?.setResult(1001, intent)
            finish()
        } else {
            //错误
            if (data.errorMsg.isNotEmpty()) showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), data.errorMsg) // 错误提示

            // Each non-empty server field replaces the matching error text with the server's and
            // marks its row. All of them write mFirstErrorView, so when several are set the name
            // row, which comes last here, is the one kept.
            data.errArr?.run {
                if (mechanismCode.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_organization_code), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_organization_code).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_code)
                    mErrorTipsOrganizationCode = mechanismCode
                }
                if (operateEmail.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_mail), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_operator_mail).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_mail)
                    mErrorTipsOperatorMail = operateEmail
                }
                if (checkNum.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_verification_code), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_verification_code).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_verify_code)
                    mErrorTipsOperatorVerifyCode = checkNum
                }
                if (operateTel.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_phone), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_operator_phone).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_phone)
                    mErrorTipsOperatorPhone = operateTel
                }
                if (paperNum.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_card), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_operator_card).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_card)
                    mErrorTipsOperatorCard = paperNum
                }
                if (name.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_name), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_name).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_name)
                    mErrorTipsName = name
                }
                scrollToView(mFirstErrorView)
            }
        }
    }

    /**
     * The returned URL goes to the slot named by mMediaType. For slots 1 and 2 both halves are
     * checked again, so uploading the up half while the down half is still empty keeps the shared
     * error visible.
     */
    fun uploadImageSuccess(data: ImageData) {
        onDismissProgress()
        when (mMediaType) {
            0 -> {
                presenter.mPhotoUrl = data.url
                checkPhoto()
            }
            1 -> {
                presenter.mHoldPhotoUp = data.url
                checkHoldUp()
                checkHoldDown()
            }
            2 -> {
                presenter.mHoldPhotoDown = data.url
                checkHoldUp()
                checkHoldDown()
            }
            3 -> {
                presenter.mHoldPhotoUp = data.url
                presenter.mHoldPhotoDown = data.url
                checkHoldSingle()
            }
            4 -> {
                presenter.mOrganizationImg = data.url
                checkOrganizationImg()
            }
        }
    }

    /**
     * The message is ignored. The slot named by mMediaType is reset to its empty look and its
     * presenter URL cleared, except slot 0, which falls back to the login icon when there is one.
     * Each case ends with its check, so the error icon reappears when the slot is now empty. Local
     * failures call this with an empty string.
     */
    fun uploadImageFailure(message: String) {
        onDismissProgress()
        when (mMediaType) {
            0 -> {
                if (mUserIcon.isNullOrEmpty()) {
                    presenter.mPhotoUrl = ""
                    view!!.findViewById<SimpleDraweeView>(R.id.sdv_photo).setImageURI("")
                    view!!.findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_upload)
                } else {
                    presenter.mPhotoUrl = mUserIcon!!
                    setDefaultPhoto(mUserIcon!!)
                    view!!.findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_change)
                }
                checkPhoto()
            }
            1 -> {
                presenter.mHoldPhotoUp = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI("")
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_up)
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(getColor(context, R.color.color_blue_normal))
                checkHoldUp()
                checkHoldDown()
            }
            2 -> {
                presenter.mHoldPhotoDown = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI("")
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_down)
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(getColor(context, R.color.color_blue_normal))
                checkHoldUp()
                checkHoldDown()
            }
            3 -> {
                presenter.mHoldPhotoUp = ""
                presenter.mHoldPhotoDown = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI("")
                view!!.findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.GONE
                checkHoldSingle()
            }
            4 -> {
                presenter.mOrganizationImg = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_organization_card).setImageURI("")
                view!!.findViewById<TextView>(R.id.iv_organization_card).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_tips_organization_card).visibility = View.GONE
                checkOrganizationImg()
            }
        }
    }

    /**
     * Characters in the range U+4E00 to U+9FA5 count 2 and all others count 1. For example, "ab中文"
     * gives 1+1+2+2 = 6. Every length limit in the checks is measured in these units.
     */
    private fun getStringLength(trim: String): Int {
        val pattern = Pattern.compile("[\u4e00-\u9fa5]")
        var length = 0
        for (i in 0 until trim.length) {
            val substring = trim.substring(i, i + 1)
            val matcher = pattern.matcher(substring)
            if (matcher.matches()) {
                length += 2
            } else {
                length += 1
            }
        }
        return length
    }

    /**
     * The toolbar home item closes the screen, and the call still falls through to super and the
     * tracing exit hook.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val handled = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return handled
    }

    /**
     * Picker results are handled by slot when the picker reports a confirmed, non-empty selection,
     * and only the first item is used. Crop results come back under UCrop.REQUEST_CROP.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.extras)) {

            val result = MediaBox.getData(data.extras!!)
            if (result != null && result.isNotEmpty()) {
                when (mMediaType) {
                    0 -> {

                        // The avatar must be larger than 0 and under 5 MB; it then goes to a
                        // square crop (aspect 1.0 to 1.0) before any upload. Too large or an empty
                        // file restores the default avatar, shows the invalid-picture message, and
                        // calls uploadImageFailure, which restores it again and runs checkPhoto.
                        if (checkFileSizeLegal(File(result[0].path), 5)) {
                            UCropUtil.startUCropForCropAndRotate(this, Uri.fromFile(File(result[0].path)), UCrop.REQUEST_CROP, 1.0f, 1.0f)

                        } else {
                            if (mUserIcon.isNullOrEmpty()) {
                                presenter.mPhotoUrl = ""
                                requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo)
                                        .setImageURI("")
                                requireView().findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_upload)
                            } else {
                                setDefaultPhoto(mUserIcon!!)
                                presenter.mPhotoUrl = mUserIcon!!
                                requireView().findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_change)
                            }
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }
                    }
                    1 -> {    //手持证件照上

                        // The presenter URL is cleared before anything else, so this half counts
                        // as missing until the upload succeeds. The image must be under 20 MB; it
                        // is previewed from the local file with the retry label. When offline, the
                        // failure path resets the slot at once.
                        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.GONE
                        //先将手持证件上传地址置空
                        presenter.mHoldPhotoUp = ""
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_retry)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(AbsFragment.getColor(context, R.color.color_black_60))
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                // The file is uploaded with kind 1 and a progress dialog shown.
                                // The result comes back through uploadImageSuccess or
                                // uploadImageFailure, which use mMediaType to find this slot
                                // again.
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }

                        } else {
                            //重新设置
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI("")
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_up)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }

                    }
                    2 -> { //手持证件照下

                        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.GONE
                        //先将手持证件上传地址置空
                        presenter.mHoldPhotoDown = ""
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_retry)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(AbsFragment.getColor(context, R.color.color_black_60))
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                // The down half follows the same steps as the up half, including
                                // upload kind 1; only the presenter field and the preview views
                                // differ.
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }

                        } else {
                            //重新设置
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI("")
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_down)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }
                    }
                    3 -> { // 单张手持图片

                        // A single photo replaces both presenter URLs, because checkHoldSingle and
                        // the request read the up field and uploadImageSuccess fills both from one
                        // upload.
                        presenter.mHoldPhotoUp = ""
                        presenter.mHoldPhotoDown = ""
                        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.GONE
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.GONE
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }
                        } else {
                            // 图片大小不合格
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI("")

                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.VISIBLE

                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }
                    }
                    4 -> {//机构识图

                        // The organization card uses the same 20 MB limit, local preview and
                        // upload kind 1 as the hold photos. On failure the placeholder icon comes
                        // back and the tip label is hidden.
                        presenter.mOrganizationImg = ""
                        requireView().findViewById<ImageView>(R.id.error_tips_organization_code_card).visibility = View.GONE
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_organization_card).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.iv_organization_card).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_tips_organization_card).visibility = View.VISIBLE
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }
                        } else {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_organization_card).setImageURI("")
                            requireView().findViewById<TextView>(R.id.iv_organization_card).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_tips_organization_card).visibility = View.GONE
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")

                        }
                    }
                }
            }

        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            when {
                // After a successful crop the cropped file is previewed and uploaded with kind 2,
                // the only place that kind is used. presenter.mPhotoUrl stays empty until
                // uploadImageSuccess fills it, so submitting in between fails checkPhoto.
                resultCode == Activity.RESULT_OK -> {
                    val resultUri = UCrop.getOutput(data)
                    presenter.mPhotoUrl = ""
                    val file = File(resultUri?.path)
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setImageURI(resultUri)
                    requireView().findViewById<ImageView>(R.id.error_tips_photo).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_change)
                    if (!NetworkUtils.isConnected()) {
                        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                        uploadImageFailure("")
                    } else {
                        presenter.uploadImg(file, 2)
                        onShowProgress(getString(R.string.self_media_enroll_uploading))
                    }
                }
                resultCode == UCrop.RESULT_ERROR -> UCrop.getError(data)
                // UCROP_RESULT_CANCEL is 1022, the code the crop screen returns on cancel. Cancelling
                // the crop reopens the photo picker instead of leaving the slot unchanged.
                resultCode == UCROP_RESULT_CANCEL -> openLocalMediaForPhoto()
            }

        }

    }

    /**
     * A missing file measures 0 bytes, so checkFileSizeLegal rejects it the same way as an empty
     * one.
     */
    private fun getFileSize(file: File): Long {
        var size: Long = 0
        if (file.exists()) {
            size = file.length()
        }
        return size
    }

    /**
     * The size must be strictly between 0 and maxSize MB. For maxSize 5 the limit is 5 × 1024 ×
     * 1024 = 5,242,880 bytes, so a file of exactly that size is rejected; for 20 the product,
     * 20,971,520, still fits in an Int.
     */
    private fun checkFileSizeLegal(file: File, maxSize: Int): Boolean {

        val fileSize = getFileSize(file)

        if (fileSize > 0 && fileSize < maxSize * 1024 * 1024) {
            return true
        } else {
            return false
        }
    }

    /**
     * The avatar picker allows one image and the camera. Cropping is done afterwards by this
     * fragment through UCrop, not by the picker. A denied permission shows the picker's reason in
     * a snackbar.
     */
    private fun openLocalMediaForPhoto() {
        MediaBox.create()
                .single()
                .mediaType(0)
                .camera(true)
                .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                    override fun onPermissionDeny(reason: String?) {
                        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), reason)
                    }

                })
    }

    //--------------------------------private methods-----------------------------------

    private fun resetHoldPhotoUI() {
        // Only the views are reset: all three previews are emptied, the single-photo placeholder
        // comes back and the up and down labels regain their upload text and blue background. The
        // presenter URLs are cleared by the caller.
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI("")
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI("")
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI("")
        requireView().findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_up)
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_down)
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
    }

    /**
     * EventBus delivers this on the main thread. Registration exists only between onViewCreated
     * and onDestroyView, which is why the view!! accesses below are reached only while the view
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCity(result: CityResult) {
        // A province name that is present and differs from the selected name fills the two rows
        // separately. Otherwise, for example when provinceName is empty or equals name, both rows
        // show the selected name. Both ids are converted with toInt and stored on the presenter
        // either way.
        if(result.result.provinceName != null && result.result.provinceName.isNotEmpty() && result.result.provinceName != result.result.name){
            val tvProvince = view!!.findViewById<TextView>(R.id.tv_location_select_province)
            tvProvince.text = result.result.provinceName
            val tvCity = view!!.findViewById<TextView>(R.id.tv_location_select_city)
            tvCity.text = result.result.name
            presenter.mPId = result.result.provinceId.toInt()
            presenter.mCId = result.result.cityId.toInt()
        }else{
            // No separate province name: show the selected name in both fields
            val tvProvince = view!!.findViewById<TextView>(R.id.tv_location_select_province)
            tvProvince.text = result.result.name
            val tvCity = view!!.findViewById<TextView>(R.id.tv_location_select_city)
            tvCity.text = result.result.name
            presenter.mPId = result.result.provinceId.toInt()
            presenter.mCId = result.result.cityId.toInt()
        }
        // Both location rows lose the error look once a city is chosen, so the check that runs on
        // focus loss starts clean.
        val rlSelectProvince = view!!.findViewById<RelativeLayout>(R.id.rl_location_select_province)
        showIllegalStyle(rlSelectProvince,false)
        val rlSelectCity = view!!.findViewById<RelativeLayout>(R.id.rl_location_select_city)
        showIllegalStyle(rlSelectCity,false)
    }

    /**
     * Back first closes whichever popup is open, category before card type, and consumes the
     * press. Only when neither is showing does the screen's normal back handling run.
     */
    override fun onBackPressedSupport(): Boolean {
        if(view!!.findViewById<SeleMediaPopupView>(R.id.smpv_field_select).isShowing){
            view!!.findViewById<SeleMediaPopupView>(R.id.smpv_field_select).dismiss()
            return true
        }else if(view!!.findViewById<SeleMediaPopupView>(R.id.smpv_card_select).isShowing){
            view!!.findViewById<SeleMediaPopupView>(R.id.smpv_card_select).dismiss()
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun scrollToView(view: View?) {

    }

    /**
     * These lifecycle overrides only wrap the super calls with tracing start and end hooks, in a
     * fixed order around each call.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this);
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment");
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
}
