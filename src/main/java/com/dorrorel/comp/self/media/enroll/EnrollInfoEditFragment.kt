package com.dorrorel.comp.self.media.enroll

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

@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {

    /*********************************
     *             字段定义常量区        *
     *********************************/
    companion object {
        /**
         * This is the default value of mIsModifyInfoMode, next to the edit values 1 and 2 defined
         * below.
         */
        private const val EDIT_FLAG_CREATE = 0

        private var EDIT_FLAG = "edit_flag"
        private var EDIT_FLAG_ENTERPRISE = "edit_flag_enterprise"
        private var EDIT_FLAG_BASE_INFO = 1
        private var EDIT_FLAG_OTHER_INFO = 2

        private var EDIT_BASE_NAME = "edit_base_name"
        private var EDIT_BASE_SUMMARY = "edit_base_summary"
        private var EDIT_BASE_PHOTO = "edit_base_photo"
        private var EDIT_BASE_CAN_EDIT = "edit_base_can_edit"
        private var EDIT_BASE_EDIT_COUNT = "edit_base_edit_count"
    }

    /**
     * Exposed as a plain public field with no property accessors.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /*********************************
     *           页面当前状态定义        *
     *********************************/
    // 进入当前页面时，当前状态 是修改以前填写的资料 还是创建新的资料
    private var mIsModifyInfoMode = EDIT_FLAG_CREATE

    private var mCanEdit = true

    private var mMediaType: Int = 0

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
    var mErrorTipsSummar: String = ""


    private var mFieldData: List<FieldListInfo>? = null

    var mErrorTipsField: String = ""

    var mErrorTipsPhoto: String = ""


    /*********************************
     *          领域类型选项         *
     *********************************/
    private var mFieldIndex = -1

    // 选项列表适配器
    private var mFieldListAdapter: FieldListAdapter = FieldListAdapter()


    private var mCardTypeData: List<String>? = null

    private var mCardTypeIndex = 0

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
     * Read once when the fragment instance is constructed, so a later change of login is not
     * reflected here.
     */
    private var mUserNameDef: String? = LoginUtil.getInstance().uname

    /*********************************
     *            事件监听处理         *
     *********************************/
    private var mFieldSelectListener = object : FieldListAdapter.ItemClickListener {
        // Records the chosen index, closes the popup if it is still open and clears any error
        // shown for this field before storing the field type on the presenter.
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
        // Maps the chosen label to a card type: the ID-card label gives 1 with the two-photo
        // layout, the passport label gives 2, and any other label gives 3. Both 2 and 3 use the
        // single-photo layout.
        override fun onItemClick(info: String, index: Int) {
            mCardTypeIndex = index
            if (smpv_card_select.isShowing) {
                smpv_card_select.dismiss()
            }
            error_tips_operator_card.visibility = View.GONE
            // Matching is by the displayed text against string resources, so the adapter items
            // must equal these resource strings exactly. Any other text falls through to type 3.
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
            // Photos and the card number entered for the previous card type are discarded, so
            // switching types always starts from an empty number and no held photos.
            resetHoldPhotoUI()
            presenter.mHoldPhotoDown = ""
            presenter.mHoldPhotoUp = ""
            et_operator_card.text.clear()
            error_tips_operator_card.visibility = View.GONE
        }
    }


    // 是否是企业认证
    private var mIsEnterprise = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation is measured. The end marker
        // follows it for the same reason.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The begin and end markers bracket only the layout inflation.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment", container)
        val view=setContentViewKt(R.layout.self_media_fragment_enroll_type_selection,inflater,container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment")
        return view
    }

}
