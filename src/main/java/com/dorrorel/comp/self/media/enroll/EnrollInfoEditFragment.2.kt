package com.dorrorel.comp.self.media.enroll

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.StatusBarUtil
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 基本信息编辑
 */
@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(),
    View.OnFocusChangeListener {

    companion object {
        private const val EDIT_FLAG = "edit_flag"
        private const val EDIT_FLAG_ENTERPRISE = "edit_flag_enterprise"
        private const val EDIT_FLAG_BASE_INFO = 1
        private const val EDIT_FLAG_OTHER_INFO = 2
        private const val EDIT_BASE_NAME = "edit_base_name"
        private const val EDIT_BASE_SUMMARY = "edit_base_summary"
        private const val EDIT_BASE_PHOTO = "edit_base_photo"
        private const val EDIT_BASE_CAN_EDIT = "edit_base_can_edit"
        private const val EDIT_BASE_EDIT_COUNT = "edit_base_edit_count"

        /**
         * Opens the editor without prefilled base info, so the name, summary and photo arguments
         * are absent, the can-edit flag reads false and the edit count reads 0.
         */
        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, modifyInfoMode: Int, otherMediaType : Int) {
            val arg = Bundle().apply {
                putInt(EDIT_FLAG, modifyInfoMode)
                // Only otherMediaType 1 counts as enterprise; any other value opens the personal
                // layout.
                putBoolean(EDIT_FLAG_ENTERPRISE, otherMediaType == 1)
            }
            fragment.startFragmentForResult(EnrollInfoEditFragment::class.java, arg, requestCode, false)
        }

        @JvmStatic
        fun startForResult(
            fragment: Fragment,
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
                // Only 1 means the base info can be edited; any other value is stored as false.
                putBoolean(EDIT_BASE_CAN_EDIT, baseInfoCanEdit == 1)
                putInt(EDIT_BASE_EDIT_COUNT, baseInfoEditCount)
                putString(EDIT_BASE_NAME, name)
                putString(EDIT_BASE_SUMMARY, summary)
                putString(EDIT_BASE_PHOTO, photo)
            }
            fragment.startFragmentForResult(EnrollInfoEditFragment::class.java, arg, requestCode, false)
        }
    }


    private var mIsModifyInfoMode = 0
    private lateinit var mFieldListAdapter: FieldListAdapter
    private val mFieldSelectListener = object : FieldListAdapter.ItemClickListener {
        override fun onClick(tag: Int?, position: Int?) {
            // A null tag stores industry id 0, and a null position shows the first item's name.
            mIndustryId = tag ?: 0
            tv_field_select.text = mFieldListAdapter.data[position ?: 0].name
            tv_field_select.setTextColor(getColor(context, R.color.color_text_primary))
            // Choosing a field closes the picker, shows the chosen value and hides the notice
            // before the image state is re-evaluated.
            rl_field_select.visibility = View.GONE
            rl_field.visibility = View.VISIBLE
            tv_field_show_notice.visibility = View.GONE
            imgAvailable()
        }
    }
    private var mCardTypeData: List<String>? = null
    private lateinit var mCardTypeAdapter: CardTypeAdapter
    private val mCardTypeSelectListener = object : CardTypeAdapter.ItemClickListener {
        override fun onClick(tag: String?, position: Int?) {
            // Walks every item but acts only on the one whose index equals the clicked position;
            // the list is refreshed afterwards so the rows redraw.
            mCardTypeAdapter.data.forEachIndexed { index: Int, s: String? ->
                if (index == position) {
                    mCategorySubType = position ?: 3
                    tv_card_type.text = s
                    tv_card_type.setTextColor(getColor(context, R.color.color_text_primary))
                    rl_card_type.visibility = View.VISIBLE
                    rl_card_type_select.visibility = View.GONE
                    // The tax-number type hides the notice; every other type shows it with 16dp
                    // horizontal margins.
                    if (mCategorySubType == cardTypeTaxNum3) {
                        rl_card_type_show_notice.visibility = View.GONE
                        tv_card_type_show_notice.visibility = View.GONE
                    } else {
                        val rMargin = ScreenUtil.dp2Pixel(context, 16f)
                        val lp2 =
                            rl_card_type_show_notice.layoutParams as LinearLayout.LayoutParams
                        lp2.setMargins(rMargin, 0, rMargin, 0)
                        rl_card_type_show_notice.layoutParams = lp2
                        tv_card_type_show_notice.setTextColor(
                            context!!.getColor(
                                R.color.color_text_primary
                            )
                        )
                        rl_card_type_show_notice.visibility = View.VISIBLE
                        tv_card_type_show_notice.visibility = View.VISIBLE
                    }
                    mCardTypeSelectPopup?.dismiss()
                    rl_card_type_select.visibility = View.GONE
                    changeViewState()
                    imgAvailable()
                    // The consistency check runs only once all three ID card parts are complete;
                    // until then a card type change just updates the view state.
                    if (mIsCompleteIdCard0 && mIsCompleteIdCard1 && mIsCompleteIdCard2) {
                        checkIdCardDataConsistence()
                    }
                }
            }
            mCardTypeAdapter.notifyDataSetChanged()
        }
    }
    private var mIsEnterprise = false
    private var mCanEdit = false
    private var mEditCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBarColor(activity, R.color.white)
        StatusBarUtil.setLightStatusBar(activity, true, false)
        // Arguments are read before initView because initShowUI chooses the layouts from the mode
        // and enterprise flag.
        arguments?.let {
            mIsModifyInfoMode = it.getInt(EDIT_FLAG)
            mIsEnterprise = it.getBoolean(EDIT_FLAG_ENTERPRISE)
            mCanEdit = it.getBoolean(EDIT_BASE_CAN_EDIT)
            mEditCount = it.getInt(EDIT_BASE_EDIT_COUNT)
        }
        initView()
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)
        // Any scroll hides the keyboard so it does not cover the form.
        nsv.setOnScrollChangeListener { _, _, _, _, _ ->
            hideSoftInput()
        }
        progress_first.setBackgroundResource(R.color.color_blue_normal)
        icon_info_input.setImageResource(R.drawable.self_media_icon_info_input_enable)
        tv_info_input.setTextColor(getColor(context, R.color.color_text_primary))
        rv_field_select.layoutManager = LinearLayoutManager(context)
        rv_card_select.layoutManager = LinearLayoutManager(context)
        mFieldListAdapter.setItemClickListener(mFieldSelectListener)
        mCardTypeData =
            context?.resources?.getStringArray(R.array.self_media_card_type_list)?.toList()
        mCardTypeAdapter.setItemClickListener(mCardTypeSelectListener)
        initShowUI()
        tv_word_number.setStyle(1)
        tv_word_number.warnNumber = 60
        // Every link opens in a web view; a click is tracked only when the URL exactly equals one
        // of the two agreement pages.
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
        // The keyboard is hidden before submitting so focus changes settle first; tv_submit is
        // shown only for a new enrollment, tv_submit_edit only in the two edit modes.
        tv_submit.setOnClickListener {
            hideSoftInput()
            prepareSubmit()
        }
        tv_submit_edit.setOnClickListener {
            hideSoftInput()
            prepareSubmitEdit()
        }
        // Tapping the failure layout switches the state view and requests the field list again.
        layout_failure.setOnClickListener {
            msv.state = 1
            presenter.getFieldList()
        }
    }

    private fun initShowUI() {
        // Inflated with a null parent, so the root layout params in the XML are not applied.
        layout_info_input_include.addView(
            LayoutInflater.from(context).inflate(
                R.layout.self_media_layout_enroll_type_selection_base_info,
                null
            )
        )
        initBaseInfoLayout()
        // The base-info layout is always added first; the add order in each branch sets the
        // vertical order of the sections. Mode 1 edits base info, mode 2 edits the remaining info,
        // and any other value, including the 0 left by the short overload, is a new enrollment.
        when (mIsModifyInfoMode) {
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
                // A positive remaining count enables the confirm button; at zero the tip is built
                // with a count of 0 and the button is disabled.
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
                // Missing arguments fall back to empty strings, which clears the fields instead of
                // leaving null.
                et_name.setText(arguments?.getString(EDIT_BASE_NAME) ?: "")
                et_summary.setText(arguments?.getString(EDIT_BASE_SUMMARY) ?: "")
                sdv_photo.setImageURI(arguments?.getString(EDIT_BASE_PHOTO) ?: "")
            }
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
                // In this mode the operator section sits above the organization section, the
                // reverse of the other two modes.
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
                // The organization section is shown only for enterprise accounts.
                if (mIsEnterprise) {
                    layout_organization_info.visibility = View.VISIBLE
                } else {
                    layout_organization_info.visibility = View.GONE
                }
            }
            else -> {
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
     * Colours only the character at index 30, so the text must be at least 31 characters long or
     * setSpan throws; with a null context the text is returned uncoloured.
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

    /**
     * Binds each field to the shared item layout and registers a child click on its text view.
     */
    class FieldListAdapter : BaseQuickAdapter<FieldTypeBean, BaseViewHolder> {

        private var mListener: ItemClickListener? = null
        override fun convert(helper: BaseViewHolder, item: FieldTypeBean) {
            item.let {
                helper.setText(R.id.tv_field_select, it.name)
                    .addOnClickListener(R.id.tv_field_select)
            }
        }

        constructor(data: MutableList<FieldTypeBean>?) : super(
            R.layout.self_media_item_field_select,
            data
        )

        /**
         * Stores the listener; one listener per adapter, a later call replaces the earlier one.
         */
        fun setItemClickListener(listener: ItemClickListener) {
            mListener = listener
        }

        interface ItemClickListener {
            fun onClick(tag: Int?, position: Int?)
        }
    }

    /**
     * Shares the field item layout, showing each card type string in the same text view.
     */
    class CardTypeAdapter : BaseQuickAdapter<String, BaseViewHolder> {

        private var mListener: ItemClickListener? = null


        constructor(data: MutableList<String>?) : super(
            R.layout.self_media_item_field_select,
            data
        )

        override fun convert(helper: BaseViewHolder, item: String) {
            item.let {
                helper.setText(R.id.tv_field_select, it)
                    .addOnClickListener(R.id.tv_field_select)
            }
        }

        fun setItemClickListener(listener: ItemClickListener) {
            mListener = listener
        }

        interface ItemClickListener {
            fun onClick(tag: String?, position: Int?)
        }
    }

}
