/*
 * Shows a simple car cost breakdown (car price, base fees, insurance and their total) read from
 * the shared CalculatorFragmentNew.mCalculatorResp. The price row switches between a TextView and
 * an EditText, and the ways out of editing (editor action, back press, cancelEditPrice and the
 * too-small dialog) call confirmEnteredPrice. confirmEnteredPrice pushes the price to the parent
 * CalculatorFragmentNew and its presenter. Car choices arrive as CarResult events on EventBus,
 * delivered only between onStart and onStop. priceInput, written by the text watcher and by
 * updateCar, is the one string that priceFromStr parses.
 */
package com.dorrorel.activity.ui.cars

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView

import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import butterknife.Optional

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.CalculatorInterface
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.AbsFragment
import com.dorrorel.holder.utils.NumberUtils

import java.math.BigDecimal

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lifecycle overrides forward to the NBS instrumentation hooks alongside the normal fragment
 * calls.
 */
@NBSInstrumented
open class CalculatorSimpleFragmentNew : AbsFragment<Presenter<*>>(), CalculatorInterface {

    /**
     * Starts from the "car_id" argument (0 if absent), is replaced by each CarResult in updateCar,
     * and is sent along with price updates and to the brand picker.
     */
    var mCheckedId: Long = 0
    /**
     * True only between onStart and onStop; the keyboard listener ignores events while it is
     * false.
     */
    private var mStart: Boolean = false
    /**
     * Kept so that a second dialog is not built while one is still showing.
     */
    private var priceDialog: AlertDialog? = null
    /**
     * Set by editPrice and cleared by confirmEnteredPrice; cancelEditPrice does nothing unless it
     * is true.
     */
    private var editingPrice: Boolean = false
    /**
     * UIUtils.toggleSoftInput flips the keyboard, so this flag makes callers toggle only when it
     * is open, closing it rather than opening it.
     */
    private var mKeyboardShow: Boolean = false
    /**
     * Raw price text with spaces removed; commas are stripped later by priceFromStr.
     */
    private var priceInput: String? = null
    //报价类型
    private val saleType1 = 1
    private val saleType3 = 3
    private val saleType5 = 5
    private val saleType7 = 7

    /**
     * Used as the total when there is no car name, as the price for unlisted sale types, and as
     * the text of a blank input.
     */
    private val defaultPrice = "0"
    val mTextResultPrice: TextView by bindView(R.id.text_result_price)
    private val mTvCarName: TextView by bindView(R.id.text_car_name)
    private val mTvPrice: TextView by bindView(R.id.text_price)
    private val mEditPrice: EditText by bindView(R.id.edit_price)
    private val mTvBaseFeePrice: TextView by bindView(R.id.text_base_fee_price)
    private val mTvPremiumFeePrice: TextView by bindView(R.id.text_premium_fee_price)
    private val mLayoutTotalPrice: LinearLayout by bindView(R.id.layout_total_price)
    private val mLayoutBarePrice: RelativeLayout by bindView(R.id.view_edit_price)
    private val mScrollView: NestedScrollView by bindView(R.id.nsv_layout)
    private  val mTvFee: TextView by bindView(R.id.tv_fee)
    private  val mTvTotalTitle: TextView by bindView(R.id.text_total_title)

    /**
     * Starts from the "name" argument and is replaced by the response's carName in calculate.
     */
    private var carName: String = ""


    /**
     * Yes confirms price × 10000 and No confirms the number as typed, e.g. 25 becomes 250000 or
     * stays 25. Nothing is shown when the context is null.
     */
    private fun showPriceTooSmallDialog(price: Double) {
        if (priceDialog != null && priceDialog!!.isShowing) return

        // toInt truncates the number in the message, e.g. 12.7 shows as 12.
        val content = getString(R.string.text_price_too_small_hint, price.toInt().toString())
        priceDialog = context?.let {
            AlertDialog.Builder(it)
                .setMessage(content)
                .setPositiveButton(R.string.text_yes) { di, _ ->
                    confirmEnteredPrice(price * 10000)
                    di.dismiss()
                    mLayoutBarePrice.isClickable = true
                }
                .setNegativeButton(R.string.text_no) { di, _ ->
                    confirmEnteredPrice(price)
                    di.dismiss()
                    mLayoutBarePrice.isClickable = true
                }
                .create()
        }
        // centerMessageText runs after show() because the dialog's message view is looked up from
        // the dialog that is now showing.
        priceDialog?.apply {
            show()
            centerMessageText(this)
        }
    }

    /**
     * Fills every row from the shared response; when it is null, only initTotalLayout runs, so the
     * views keep their previous text.
     */
    override fun calculate() {
        if (mTvCarName == null) {
            return
        }
        val r = CalculatorFragmentNew.mCalculatorResp
        if (r != null) {
            carName = r.carName
            if (!TextUtils.isEmpty(carName)) {
                mTvCarName.text = carName
            } else {
                mTvCarName.text = getString(R.string.text_calculator_car_title)
            }
            var carPrice = r.price
            // Only the car price is rounded before summing. The fees are added as they are and the
            // sum is rounded again with getRoundDouble at scale 0.
            carPrice = getRoundDouble(carPrice)
            mTvPrice.text =
                getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(BigDecimal(carPrice)))

            val baseFee = r.totalBaseCost
            mTvBaseFeePrice.text = getString(R.string.text_price_mask_yuan,
                NumberUtils.formatPrice(BigDecimal(baseFee)))

            val premiumFee = r.totalInsurance
            mTvPremiumFeePrice.text = getString(R.string.text_price_mask_yuan,
                NumberUtils.formatPrice(BigDecimal(premiumFee)))
            val totalFee = carPrice + baseFee + premiumFee
            val totalPriceStr = getRoundDouble(totalFee)
            val totalPrice = NumberUtils.formatPrice(BigDecimal(totalPriceStr))
            setTotalPrice(totalPrice)
            mTvFee.text = r.desc
        }
        // Runs after setTotalPrice so that enablement follows the total just written.
        initTotalLayout()
    }

    /**
     * Discards typed input by confirming the response's own price; does nothing when there is no
     * response.
     */
    override fun cancelEditPrice() {
        if (editingPrice) {
            val resp = CalculatorFragmentNew.mCalculatorResp ?: return
            confirmEnteredPrice(resp.price)
        }
    }

    /**
     * A null price does nothing and leaves edit mode on. Otherwise it shows the formatted price,
     * restores the text view, closes the keyboard if it is open, and tells the parent about the
     * new price and the current mCheckedId.
     */
    fun confirmEnteredPrice(price: Double?) {
        price?.let {
            mTvPrice.text =
                getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(BigDecimal(it)))
            mEditPrice.visibility = View.GONE
            mTvPrice.visibility = View.VISIBLE
            mEditPrice.clearFocus()
            mLayoutBarePrice.isClickable = true
            val activity = activity
            if (mKeyboardShow && activity != null) UIUtils.toggleSoftInput(activity!!)
            // 更新车价
            if (parentFragment is CalculatorFragmentNew){
                (parentFragment as CalculatorFragmentNew).presenter?.run {
                    (this as? CalculatorNewPresenter)?.setCarPrice(it)
                }
                (parentFragment as CalculatorFragmentNew).updateCarPrice(it)
                (parentFragment as CalculatorFragmentNew).updateCarLoad(mCheckedId, it)
            }
            editingPrice = false
        }
    }

    /**
     * requestFocus fires onEditPriceFocusChanged, which toggles the keyboard. The row is made
     * unclickable so a second tap can't restart editing until the price is confirmed.
     */
    @OnClick(R.id.view_edit_price)
    fun editPrice(view: View) {
        editingPrice = true
        mTvPrice.visibility = View.GONE
        mEditPrice.visibility = View.VISIBLE
        mEditPrice.requestFocus()
        fillEditPrice()

        mLayoutBarePrice.isClickable = false
    }

    /**
     * Removes commas, then parses; empty or non-numeric input gives null, e.g. "1,250" gives
     * 1250.0 and "abc" gives null.
     */
    val priceFromStr: Double?
        get() = priceInput.let {
            (if (TextUtils.isEmpty(it)) "" else it!!.replace(",", "")).toDoubleOrNull()
        }


    fun getRoundDouble(price: Double): Double {
        return NumberUtils.getRoundDouble(price, 0)
    }

    /**
     * The total views are disabled only when the total text is exactly "0元", and enabled for any
     * other text.
     */
    open fun initTotalLayout() {
        val isEnable =
            mTextResultPrice.text.toString() != "0元"
        mLayoutTotalPrice.isEnabled = isEnable
        mTextResultPrice.isEnabled = isEnable

        mTvTotalTitle.isEnabled = isEnable
    }

    /**
     * Returns false and opens the dialog when 0 < price ≤ 1000, e.g. 25. For 0, 1000.5 or an
     * unparsable null it returns true.
     */
    fun invalidateEnteredPrice(): Boolean {
        val price = priceFromStr
        if (price?.let { it > 0 } == true  && price?.let { it <= 1000 } == true ) {
            showPriceTooSmallDialog(price!!.toDouble())
            return false
        }
        return true
    }

    /**
     * Pre-fills the response price as a whole number and puts the cursor at the end; with no
     * response the field is left as it is.
     */
    private fun fillEditPrice() {
        val r = CalculatorFragmentNew.mCalculatorResp ?: return
        mEditPrice.setText(NumberUtils.getRoundStringSubZeroAndDot(r.price,0))
        mEditPrice.setSelection(if (mEditPrice.text.toString().length >= 0) mEditPrice.text.toString().length else 0)
    }

    /**
     * While editing, back commits the response's price (dropping typed text) and consumes the
     * event even when the parent is not CalculatorFragmentNew.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mEditPrice.visibility == View.VISIBLE) {
            if (parentFragment is CalculatorFragmentNew) {
                CalculatorFragmentNew.mCalculatorResp?.run {
                    confirmEnteredPrice(price)
                }
            }
            return true
        } else {
            return false
        }
    }


    /**
     * Missing arguments leave carName empty and mCheckedId 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            carName = arguments.getString("name", "")
            mCheckedId = arguments.getLong("car_id", 0)
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.cars.CalculatorSimpleFragmentNew", container)
        val layout = setContentView(R.layout.fragment_calculator_simple, inflater,
            container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.cars.CalculatorSimpleFragmentNew")
        return layout
    }

    /**
     * Only gaining focus toggles the keyboard; losing focus leaves it alone.
     */
    @OnFocusChange(R.id.edit_price)
    fun onEditPriceFocusChanged(focused: Boolean) {
        if (focused && activity != null) UIUtils.toggleSoftInput(activity!!)
    }

    /**
     * Registering here and unregistering in onStop limits updateCar delivery to the started state.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.cars.CalculatorSimpleFragmentNew")
        super.onStart()
        mStart = true
        EventBus.getDefault().register(this)
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.cars.CalculatorSimpleFragmentNew")
    }

    override fun onStop() {
        super.onStop()
        mStart = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * setup needs the inflated, bound views, so it runs here and not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    @OnClick(R.id.text_base_fee)
    fun openBaseFee(view: View) {
        click(view)
        CalculatorBaseFeeFragment.open(this)
    }

    @OnClick(R.id.text_premium_fee)
    fun openPremium(view: View) {
        click(view)
        CalculatorCarInsuranceSetFragment.open(this, 0)
    }

    override fun scrollToTop() {
        mScrollView.scrollY = 0
    }

    @Optional
    @OnClick(R.id.text_car_name)
    fun selectCar(view: View?) {
        click(view)
        val activity = activity
        if (mKeyboardShow && activity != null) UIUtils.toggleSoftInput(activity)
        CarBrandsSlideFragment.open(this, 1, 2, mCheckedId)
    }

    /**
     * Shrinks only the last character of the text to the secondary size.
     */
    fun setPriceAndStyle(tv: TextView, price: String) {
        val sp = SpannableString(price)
        sp.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_secondary)),
            price.length - 1,
            price.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sp
    }

    /**
     * Formats the total into the string resource, then shrinks its last character.
     */
    fun setTotalPrice(totalPrice: String) {
        val text = getString(R.string.text_calculator_default_price, totalPrice)
        val sp = SpannableString(text)
        sp.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_secondary)),
            text.length - 1,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTextResultPrice.text = sp
    }

    open fun setup() {

        mEditPrice.visibility = View.GONE
        if (!TextUtils.isEmpty(carName)) {
            mTvCarName.text = carName
        } else {
            // The "0" total is written only when there is no name; calculate below overwrites it
            // whenever a response exists.
            setTotalPrice(defaultPrice)
        }
        initTotalLayout()
        mEditPrice.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO) {
                val value = mEditPrice.text.toString()
                // setText runs the text watcher at once, so priceInput is "0" before priceFromStr
                // reads it, and 0 passes the check and is confirmed.
                if (TextUtils.isEmpty(value.trim { it <= ' ' })) mEditPrice.setText(defaultPrice)
                if (invalidateEnteredPrice()) {
                    confirmEnteredPrice(priceFromStr)
                    mLayoutBarePrice.isClickable = true
                }
            }
            // Returning false leaves the action unconsumed, so the EditText's default IME handling
            // still runs.
            false
        }

        activity?.apply {
            // Visibility changes are recorded only while started, so mKeyboardShow can go stale
            // across a stop.
            KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
                if (!mStart) return@setEventListener
                mKeyboardShow = isOpen
            }
        }
        calculate()
    }

    @OnTextChanged(value = [R.id.edit_price], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun textChangedPrice(editable: Editable) {
        // Stores the typed text with spaces and line-break characters removed; parsing waits until
        // priceFromStr is read.
        priceInput = editable.toString().replace(" ".toRegex(), "").replace("\\n", "")
            .replace("\\r".toRegex(), "")
    }

    //region 车型更新，加载数据
    @SuppressLint("SwitchIntDef")
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun updateCar(carData: CarResult) {
        // For the four listed sale types, the prefix string and "万" are removed from the list
        // price, e.g. "12.98万" becomes "12.98"; any other type uses "0". The number is kept in the
        // unit the string holds, with no scaling.
        val result = carData.result
        var price = result.price
        mCheckedId = result.id
        when (result.saleType) {
            saleType1, saleType3, saleType5, saleType7 ->{
                if (price.contains(getString(R.string.text_price_pre))){
                    price = price.replace(getString(R.string.text_price_pre),"")
                }
                price = price.replace("万".toRegex(),"").trim { it <= ' ' }
                priceInput = price
            }
            else ->{
                priceInput = defaultPrice
            }
        }
        // An unparsable price such as an empty string falls back to 0.0 before it is handed to the
        // parent.
        var priceStr: Double ? = priceFromStr
        priceStr =  if (priceStr == null) 0.0 else priceStr
        if (parentFragment is CalculatorFragmentNew)
            (parentFragment as CalculatorFragmentNew).presenter.run {
                (this as? CalculatorNewPresenter)?.carName = result.fullDisplayName
            }
        if (parentFragment is CalculatorFragmentNew)
            (parentFragment as CalculatorFragmentNew).presenter.run {
                (this as? CalculatorNewPresenter)?.setCarPrice(priceStr)
            }
        if (parentFragment is CalculatorFragmentNew)
            (parentFragment as CalculatorFragmentNew).updateCarName(result.fullDisplayName)
        if (parentFragment is CalculatorFragmentNew)
            (parentFragment as CalculatorFragmentNew).updateCarPrice(priceStr
                ?: 0.0
            )
        (parentFragment as? CalculatorFragmentNew)?.updateCarLoad(mCheckedId,priceStr ?: 0.0)
        // Refills the field from the shared response, not from priceInput.
        fillEditPrice()
    }

    /**
     * Any failure, such as a missing message view, is swallowed and the default gravity stays.
     */
    private fun centerMessageText(dialog: AlertDialog) {
        try {
            val tv = dialog.findViewById<View>(android.R.id.message) as TextView
            tv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        } catch (ignored: Exception) {
        }

    }

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.cars.CalculatorSimpleFragmentNew")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.cars.CalculatorSimpleFragmentNew")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Null args leave arguments unset, so onCreate keeps the empty name and id 0.
     */
    companion object {
        fun newInstance(args: Bundle?): CalculatorSimpleFragmentNew {
            val csfn = CalculatorSimpleFragmentNew()
            if (args != null) {
                csfn.arguments = args
            }
            return csfn
        }
    }
}
