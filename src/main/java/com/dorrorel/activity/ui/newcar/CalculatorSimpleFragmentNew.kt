/*
 * Shows a simple car cost calculator (car name, bare price, base fee, insurance and total) inside
 * a CalculatorFragmentNew parent. calculate fills the views from the shared
 * CalculatorFragmentNew.mCalculatorResp. A price edit runs from editPrice, which reveals the input
 * field; textChangedPrice copies the text into mPrice, and the editor action checks it with
 * invalidateEnteredPrice, possibly asks through showHint, and ends in confirmEnteredPrice, which
 * pushes the price to the parent. Car picks arrive as EventBus CarResult events between onStart
 * and onStop, and updateCar converts them to yuan for the parent. mPrice is written by both the
 * text watcher and updateCar, and getPriceFromStr is its only reader.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.KeyEvent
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

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.CalculatorBaseFeeFragment
import com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment
import com.dorrorel.activity.ui.cars.Interactor.CalculatorInterface
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.AbsFragment
import com.dorrorel.holder.utils.NumberUtils

import java.math.BigDecimal

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class CalculatorSimpleFragmentNew : AbsFragment<Presenter<*>>(), CalculatorInterface {

    /**
     * Sale type codes: updateCar parses the listed price only for these four values and uses
     * DEFAULT_PRICE for any other saleType.
     */
    private val TYPE_ON_SALE = 1 // 在售
    private val TYPE_STOP_SALE = 3 // 停售
    private val TYPE_NOT_LISTED = 5 // 未上市
    private val TYPE_PRE_SALE = 7 // 预售
    private val DEFAULT_PRICE = "0"

    val mTextResultPrice: TextView by bindView(R.id.text_result_price)
    private val mTvCarName: TextView by bindView(R.id.text_car_name)
    private val mTvPrice: TextView by bindView(R.id.text_price)
    private val mEditPrice: EditText by bindView(R.id.edit_price)
    private val mTvBaseFeePrice: TextView by bindView(R.id.text_base_fee_price)
    private val mTvPremiumFeePrice: TextView by bindView(R.id.text_premium_fee_price)
    private val mLayoutTotalPrice: LinearLayout by bindView(R.id.layout_total_price)
    private val mLayoutBarePrice: RelativeLayout by bindView(R.id.view_edit_price)
    private val mScrollView: NestedScrollView by bindView(R.id.nsv_layout)
    private val mTvFee: TextView by bindView(R.id.tv_fee)
    private val mTvTotalTitle: TextView by bindView(R.id.text_total_title)

    private var mCarName = ""

    /**
     * Set by editPrice and cleared at the end of confirmEnteredPrice; cancelEditPrice only
     * restores the price while it is true.
     */
    private var isEditPrice = false // 判断价格是否在编辑状态
    /**
     * Only updated while the fragment is started. UIUtils.toggleSoftInput flips keyboard state, so
     * callers check this flag first to close the keyboard rather than open it.
     */
    private var mKeyboardShow: Boolean = false // 键盘是否显示

    /**
     * True only between onStart and onStop, so keyboard events that arrive outside that window are
     * ignored.
     */
    private var mStart = false

    private var mDialog: AlertDialog? = null
    /**
     * Raw price text, read back only through getPriceFromStr.
     */
    private var mPrice: String? = null
    /**
     * Initialised from the "car_id" argument, replaced by each picked car, and passed to the car
     * picker and to updateCarLoad.
     */
    var mCheckedId: Long = 0

    companion object {

        /**
         * Arguments are attached only when non-null; onCreate then falls back to an empty name and
         * id 0.
         */
        fun newInstance(args: Bundle?): CalculatorSimpleFragmentNew {
            val fragment = CalculatorSimpleFragmentNew()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The name from the arguments can later be overwritten by calculate from the shared
            // response.
            mCarName = getString("name", "")
            mCheckedId = getLong("car_id", 0L)
        }
    }

    override fun onStart() {
        super.onStart()
        mStart = true
        // Registering here and unregistering in onStop means car selections are delivered only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        mStart = false
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_calculator_simple, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    open fun setup() {

        // The input field stays hidden until editPrice shows it.
        mEditPrice.visibility = View.GONE
        if (!TextUtils.isEmpty(mCarName)) {
            mTvCarName.text = mCarName
        } else {
            // With no car name, the total shows DEFAULT_PRICE, and initTotalLayout below decides
            // from that text whether the total layout is enabled.
            setTotalPrice(DEFAULT_PRICE)
        }
        initTotalLayout()

        mEditPrice.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO -> {
                        val inputPriceRaw = mEditPrice.text.toString()
                        // Blank input becomes DEFAULT_PRICE. setText fires the text watcher, so
                        // mPrice becomes "0", getPriceFromStr gives 0.0, invalidateEnteredPrice
                        // returns true, and 0 is confirmed.
                        if (TextUtils.isEmpty(inputPriceRaw.trim { it <= ' ' })) {
                            mEditPrice.setText(DEFAULT_PRICE)
                        }
                        if (invalidateEnteredPrice()) {
                            confirmEnteredPrice(getPriceFromStr())
                            mLayoutBarePrice.isClickable = true
                        }
                        // Returning false leaves the editor's default handling of the action in
                        // place.
                        return false
                    }
                }
                return false
            }
        })
        if (activity != null) {
            KeyboardVisibilityEvent.setEventListener(activity!!, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (!mStart) {
                        return
                    }
                    mKeyboardShow = isOpen
                }
            })
        }
        // Runs last so that any response already held by the parent overwrites the defaults set
        // above.
        calculate()
    }

    override fun calculate() {
        if (mTvCarName == null) {
            return
        }
        // Does nothing when the parent has no response yet, apart from refreshing the total
        // layout's enabled state below.
        val calculatorResp = CalculatorFragmentNew.mCalculatorResp
        if (calculatorResp != null) {
            mCarName = calculatorResp.carName
            if (!TextUtils.isEmpty(mCarName)) {
                mTvCarName.text = mCarName
            } else {
                mTvCarName.text = getString(R.string.text_calculator_car_title)
            }

            val carPrice = calculatorResp.price
            // Only the bare price is rounded before summing. Example: price 123456.7 becomes
            // 123457, base 5000 and insurance 3000.2 give 131457.2, and the sum is rounded again
            // to 131457.
            val carPrice1 = getRoundDouble(carPrice)
            val formatCarPrice = NumberUtils.formatPrice(BigDecimal(carPrice1))
            mTvPrice.text = getString(R.string.text_price_mask_yuan, formatCarPrice)

            val baseFeePrice = calculatorResp.totalBaseCost
            val formatBaseFee = NumberUtils.formatPrice(BigDecimal(baseFeePrice))
            mTvBaseFeePrice.text = getString(R.string.text_price_mask_yuan, formatBaseFee)

            val premiumFeePrice = calculatorResp.totalInsurance
            val formatPremiumFee = NumberUtils.formatPrice(BigDecimal(premiumFeePrice))
            mTvPremiumFeePrice.text = getString(R.string.text_price_mask_yuan, formatPremiumFee)

            val resultPrice = carPrice1 + baseFeePrice + premiumFeePrice
            val formatResultPrice = getRoundDouble(resultPrice)
            val formatTotal = NumberUtils.formatPrice(BigDecimal(formatResultPrice))
            setTotalPrice(formatTotal)

            mTvFee.text = calculatorResp.desc

        }
        // Runs even without a response, so the total layout's enabled state always follows the
        // displayed total.
        initTotalLayout()
    }

    @OnClick(R.id.text_car_name)
    @Optional
    fun selectCar(view: View?) {
        click(view)
        // Closes an open keyboard before the car picker is opened.
        if (mKeyboardShow && activity != null) {
            UIUtils.toggleSoftInput(activity!!)
        }
        CarBrandsSlideFragment.open(this@CalculatorSimpleFragmentNew, 1, 2, mCheckedId)
    }

    /**
     * 编辑裸车价点击事件处理
     */
    @OnClick(R.id.view_edit_price)
    fun editPrice(view: View) {
        // requestFocus triggers onEditPriceFocusChanged, which opens the keyboard, and setEditText
        // preloads the current price with the cursor at the end.
        isEditPrice = true
        mTvPrice.visibility = View.GONE
        mEditPrice.visibility = View.VISIBLE
        mEditPrice.requestFocus()
        setEditText()
        // 输入价格时 禁止点击其它控件
        mLayoutBarePrice.isClickable = false
    }

    /**
     * 输入框获得焦点，打开键盘
     *
     * @param focused 焦点
     */
    @OnFocusChange(R.id.edit_price)
    fun onEditPriceFocusChanged(focused: Boolean) {
        // Toggles rather than shows the keyboard, so it relies on the keyboard being closed when
        // focus arrives.
        if (focused && activity != null) {
            UIUtils.toggleSoftInput(activity!!)
        }
    }

    @OnTextChanged(value = [R.id.edit_price], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun textChangedPrice(editable: Editable) {
        // Spaces and carriage returns are removed here, while commas are removed later in
        // getPriceFromStr.
        mPrice = editable.toString().replace(" ".toRegex(), "").replace("\\n", "").replace("\\r".toRegex(), "")
    }

    /**
     * 基础费用点击事件处理
     */
    @OnClick(R.id.view_base_fee)
    fun openBaseFee(view: View) {
        click(view)
        CalculatorBaseFeeFragment.open(this@CalculatorSimpleFragmentNew)
    }

    /**
     * 保险费点击事件处理
     */
    @OnClick(R.id.view_premium_fee)
    fun openPremium(view: View) {
        click(view)
        CalculatorCarInsuranceSetFragment.open(this@CalculatorSimpleFragmentNew, 0)
    }

    /**
     * 选车界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun updateCar(carData: CarResult) {
        // Converts the picked car's price text to yuan, forwards name, price and id to the parent,
        // then refreshes the input text.
        val result = carData.result
        var carPrice = result.price
        mCheckedId = result.id
        when (result.saleType) {
            TYPE_ON_SALE, TYPE_STOP_SALE, TYPE_NOT_LISTED, TYPE_PRE_SALE -> {
                if (carPrice.contains(getString(R.string.text_price_pre))) {
                    carPrice = carPrice.replace(getString(R.string.text_price_pre), "")
                }
                // Example: "12.5万" leaves mPrice as "12.5", and because the text contains 万,
                // priceReal below becomes 125000.0.
                mPrice = carPrice.replace("万".toRegex(), "").trim { it <= ' ' }
            }
            else -> mPrice = DEFAULT_PRICE
        }
        // An unparsable price counts as 0.0, so the parent receives 0 rather than null.
        val priceReal = (getPriceFromStr() ?: 0.0) * (if (carPrice.contains("万")) 10000.0 else 1.0)

        (parentFragment as? CalculatorFragmentNew)?.getPresenter()?.carName = result.fullDisplayName
        (parentFragment as? CalculatorFragmentNew)?.getPresenter()?.setCarPrice(priceReal)
        (parentFragment as? CalculatorFragmentNew)?.updateCarName(result.fullDisplayName)
        (parentFragment as? CalculatorFragmentNew)?.updateCarPrice(priceReal)

        (parentFragment as? CalculatorFragmentNew)?.updateCarLoad(mCheckedId, priceReal)

        // Refills the input from the shared response, not from priceReal.
        setEditText()
    }

    /**
     * 验证输入价格的合法性
     */
    fun invalidateEnteredPrice(): Boolean {
        // A true result means the caller confirms directly. That covers null (which
        // confirmEnteredPrice then ignores), non-positive values and values above 1000. Values
        // from 0 exclusive to 1000 inclusive open the hint and return false. Example: 15 asks
        // whether it meant 万, "yes" confirms 150000 and "no" confirms 15.
        val priceInput = getPriceFromStr()
        if (priceInput == null || priceInput <= 0 || priceInput > 1000) {
            return true
        }
        showHint(priceInput)
        return false
    }

    /**
     * 总价布局，在不显示数值情况下，不可点击
     */
    open fun initTotalLayout() {
        // Compares the rendered text, span included, with a literal zero total, and disables the
        // title, value and layout together.
        val isAvailable = mTextResultPrice.text.toString() != "0元"
        mLayoutTotalPrice.isEnabled = isAvailable
        mTextResultPrice.isEnabled = isAvailable
        mTvTotalTitle.isEnabled = isAvailable
    }

    /**
     * 设置总价，带样式
     */
    fun setTotalPrice(totalPrice: String) {
        val totalPriceStr = getString(R.string.text_calculator_default_price, totalPrice)
        val totalSpan = SpannableString(totalPriceStr)
        // Applies the secondary text size to the final character only, and assumes the formatted
        // string is non-empty.
        totalSpan.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_secondary)), totalPriceStr.length - 1, totalPriceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTextResultPrice.text = totalSpan
    }

    /**
     * Applies the same last-character size styling to any TextView.
     */
    fun setPriceAndStyle(tv: TextView, price: String) {
        val priceSpan = SpannableString(price)
        priceSpan.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_secondary)), price.length - 1, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = priceSpan
    }

    /**
     * Discards the typed value and restores the price held in the shared response, which also
     * leaves edit mode.
     */
    override fun cancelEditPrice() {
        if (isEditPrice) {
            CalculatorFragmentNew.mCalculatorResp?.run {
                confirmEnteredPrice(price)
            }
        }
    }

    override fun scrollToTop() {
        mScrollView.scrollY = 0
    }

    /**
     * Consumes back while the input is visible, even when the parent is not a
     * CalculatorFragmentNew and nothing is restored.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mEditPrice.visibility == View.VISIBLE) {
            if (parentFragment is CalculatorFragmentNew) {
               CalculatorFragmentNew.mCalculatorResp?.run {
                    confirmEnteredPrice(price)
                }
            }
            return true
        }
        return false
    }

    private fun setEditText() {
       CalculatorFragmentNew.mCalculatorResp?.run {
            mEditPrice.setText(NumberUtils.getRoundStringSubZeroAndDot(price, 0))
            // Places the cursor after the preloaded text.
            mEditPrice.setSelection(if (mEditPrice.text.toString().length >= 0) mEditPrice.text.toString().length else 0)
        }
    }

    /**
     * @return 将字符串转换为价格数值
     */
    protected fun getPriceFromStr(): Double? {
        // Example: "1,234.5" gives 1234.5, while null or non-numeric text gives null.
        return (mPrice ?: "").replace(",", "").toDoubleOrNull()
    }

    /**
     * 只保留整数，四舍五入。
     *
     * @param price 输入值
     */
    protected fun getRoundDouble(price: Double): Double {
        return NumberUtils.getRoundDouble(price, 0)
    }

    // 价格过小时询问是否按“万”为单位换算
    private fun showHint(price: Double) {
        // Prevents stacking a second dialog when the editor action fires again.
        if (mDialog != null && mDialog!!.isShowing) {
            return
        }
        // The number in the hint is truncated, so 15.8 is shown as "15", but the buttons use the
        // unrounded value.
        val hint = getString(R.string.text_price_too_small_hint, price.toInt().toString())
        val context = context
        val builder = if (context != null) AlertDialog.Builder(context) else null
        builder?.run {
            setMessage(hint)
                    .setPositiveButton(R.string.text_yes) { di, choice ->
                        confirmEnteredPrice(price * 10000)
                        di.dismiss()
                        mLayoutBarePrice.isClickable = true
                    }
                    .setNegativeButton(R.string.text_no) { di, choice ->
                        confirmEnteredPrice(price)
                        di.dismiss()
                        mLayoutBarePrice.isClickable = true
                    }
            mDialog = create()
            // Gravity is set after show so the message view is looked up on the displayed dialog.
            // Any failure is swallowed and leaves the default alignment.
            mDialog?.run {
                show()
                setDialogMessageGravity(this)
            }
        }
    }

    private fun setDialogMessageGravity(dialog: AlertDialog) {
        try {
            (dialog.findViewById<View>(android.R.id.message) as TextView).gravity = Gravity.CENTER
        } catch (e: Exception) {
        }

    }

    /**
     * 确定输入的大价格，并取消对焦
     */
    protected fun confirmEnteredPrice(price: Double?) {
        // A null price leaves the field in edit mode and notifies nothing.
        if (price == null) {
            return
        }
        // Shows the confirmed price and restores the read-only view, clickability and keyboard
        // state before notifying the parent.
        mTvPrice.text = getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(BigDecimal(price)))
        mEditPrice.visibility = View.GONE
        mTvPrice.visibility = View.VISIBLE
        mEditPrice.clearFocus()
        mLayoutBarePrice.isClickable = true
        if (mKeyboardShow && activity != null) {
            UIUtils.toggleSoftInput(activity!!)
        }
        (parentFragment as? CalculatorFragmentNew)?.getPresenter()?.setCarPrice(price)
        (parentFragment as? CalculatorFragmentNew)?.updateCarPrice(price)
        (parentFragment as? CalculatorFragmentNew)?.updateCarLoad(mCheckedId, price)
        // Cleared last, so cancelEditPrice stays active until a price has actually been confirmed.
        isEditPrice = false
    }

}
