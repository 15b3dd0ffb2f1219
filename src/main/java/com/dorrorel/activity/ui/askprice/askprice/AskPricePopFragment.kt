/*
 * Shows a pop-up price-inquiry form where the user picks a car series and a pickup city, enters a
 * name and phone number, and submits. The chosen series comes back through onActivityResult from
 * SelectCarSeriesFragment, and the city arrives as an EventBus CityResult. Both are handed to
 * AskPricePopPresenter, which also holds the id and type taken from the fragment arguments. The
 * fragment implements AskPricePopIteractor so the presenter can push display names and the submit
 * outcome back to it. Submission checks the fields in a fixed order before asking the presenter to
 * send the request.
 */
package com.dorrorel.activity.ui.askprice.askprice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.askprice.entity.SeriesItem
import com.dorrorel.activity.ui.askprice.selectseries.SelectCarSeriesFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.chat.addfriend.phoneadd.ClearableEditText
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.showSnackBar

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(AskPricePopPresenter::class)
class AskPricePopFragment : BaseFragment<AskPricePopPresenter>(), AskPricePopIteractor {
    companion object {
        const val KEY_ID = "Id"
        const val KEY_TYPE = "type"

        /**
         * Launches the form inside AskPriceTransparentActivity, passing id and type as arguments
         * under KEY_ID and KEY_TYPE; onViewCreated reads them back.
         */
        @JvmStatic
        fun open(helper: ContextHelper, id: Int, type: Int) {
            AskPriceTransparentActivity.openAskPricePop(helper, Bundle().apply {
                putInt(KEY_ID, id)
                putInt(KEY_TYPE, type)
            })
        }
    }

    private val mIvClose: ImageView by bindView(R.id.iv_close)
    private val mTvCar: TextView by bindView(R.id.tv_car)
    private val mCeName: ClearableEditText by bindView(R.id.ce_name)
    private val mCePhone: ClearableEditText by bindView(R.id.ce_phone)
    private val mTvCity: TextView by bindView(R.id.tv_city)
    private val mBtnSubmit: Button by bindView(R.id.btn_submit)
    private val mLayout: RelativeLayout by bindView(R.id.layout)
    private val mContent: LinearLayout by bindView(R.id.content)

    /**
     * Request code for the series picker; onActivityResult ignores results that carry any other
     * code.
     */
    private val REQUEST_CAR_BRAND_CODE = 10002

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_ask_price_pop, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregister in onDestroyView, so city events are only
        // delivered while the view exists.
        EventBus.getDefault().register(this)
        // With no arguments, id and type both fall back to 0.
        getPresenter().setParam(arguments?.getInt(KEY_ID) ?: 0,
                arguments?.getInt(KEY_TYPE) ?: 0)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        mIvClose.setOnClickListener {
            finish()
        }

        mTvCar.setOnClickListener {
            SelectCarSeriesFragment.openForResult(this, REQUEST_CAR_BRAND_CODE,
                    getPresenter().id, getPresenter().type)
        }

        mTvCity.setOnClickListener {
            // The picked city comes back as a CityResult event handled by onReceiveCity, not
            // through onActivityResult.
            GeoProvinceFragment.openAsSlideForCityData(this)
        }

        // Tapping the backdrop outside the form hides the keyboard.
        mLayout.setOnClickListener {
            mLayout.hideSoftInput()
        }

        // Consume clicks on the content so they don't reach the outer layout
        mContent.setOnClickListener {
        }

        mBtnSubmit.setOnClickListener {
            val carName = getPresenter().getCarName()
            val name = mCeName.text.toString()
            val phone = mCePhone.text.toString()
            val city = getPresenter().getCityName()
            // Checks run in this order and only the first failure is reported. For example, an
            // empty name with no series chosen shows only the series message. The phone is only
            // checked for being empty.
            when {
                TextUtils.isEmpty(carName) -> showSnackBar(requireView().findViewById(R.id.cl), "请选择意向车系")
                TextUtils.isEmpty(name) -> showSnackBar(requireView().findViewById(R.id.cl), "请填写姓名")
                !verifyUserName(name) -> showSnackBar(requireView().findViewById(R.id.cl), "请填写正确的姓名")
                TextUtils.isEmpty(phone) -> showSnackBar(requireView().findViewById(R.id.cl), "请填写联系电话")
                TextUtils.isEmpty(city) -> showSnackBar(requireView().findViewById(R.id.cl), "请选择提车城市")
                else -> {
                    // Only reached when every check passes; name and phone are handed to the
                    // presenter before the request is started.
                    getPresenter().setReqParam(name, phone)
                    getPresenter().askPrice()
                }
            }
        }
    }

    /**
     * Weighs each character: those from space through 'z' in code order count 1 and all others
     * count 3, and the total must be at most 15. So five CJK characters (15) pass while six (18)
     * fail, and a 15-letter Latin name passes while 16 letters fail.
     */
    private fun verifyUserName(userName: String): Boolean {
        var length = 0
        for (i in userName.indices) {
            val value = userName[i]
            length += if (value in ' '..'z') {
                1
            } else {
                3
            }
        }
        return length <= 15
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the series picker is handled; a null intent is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAR_BRAND_CODE) {
            data?.let {
                getPresenter().setSeriesItem(it.getParcelableExtra<Parcelable>("series") as SeriesItem, this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCity(result: CityResult) {
        getPresenter().setCityInfo(result.result.provinceName, result.result.name, this)
    }

    override fun setCarSeriesName(carName: String) {
        mTvCar.text = carName
    }

    override fun setCityName(cityName: String) {
        mTvCity.text = cityName
    }

    /**
     * Shows the message, then closes the form.
     */
    override fun onShowSucceed(msg: String) {
        Toast.makeText(sGetApplicationContext(), msg, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onShowFailure(msg: String) {
        // On failure the form stays open, so the user can correct it and submit again.
        showSnackBar(requireView().findViewById(R.id.cl), msg)
    }
}
