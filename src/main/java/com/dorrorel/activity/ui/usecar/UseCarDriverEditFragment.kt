/*
 * Runs a form that creates or edits one saved car, collecting the model, plate, buy date and buy
 * city, then uploading them. The two launch functions put the optional entity under "data" and
 * open the fragment in FragmentContainerActivity. Each picked value goes straight to
 * UseCarDriverEditPresenter. Car and city picks come back as EventBus events from the picker
 * screens. Save validates and uploads through the presenter, which answers through onUploadSuccess
 * or onUploadError.
 */
@file:JvmName("UseCarDriverEditFragmentKt")

package com.dorrorel.activity.ui.usecar

import android.app.DatePickerDialog
import android.text.method.ReplacementTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.usecar.event.EventUseCarEditDone
import com.dorrorel.activity.ui.usecar.interactor.UseCarDriverEditInteractor
import com.dorrorel.activity.ui.usecar.presenter.UseCarDriverEditPresenter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.CommEntity
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import android.content.Context
import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.UseCarMyLoveEntity

/**
 * With a null mData the bundle stays empty, so the form opens blank and nothing is prefilled.
 */
fun openDriverEditFragment(helper: ContextHelper, mData: UseCarMyLoveEntity?) {
    val bundle = Bundle()
    mData?.let {
        bundle.putParcelable("data", it)
    }
    FragmentContainerActivity.open(helper, UseCarDriverEditFragment::class.java.name, bundle, 1)
}

/**
 * Same launch as the ContextHelper overload, but started from a plain Context.
 */
fun openDriverEditFragment(helper: Context, mData: UseCarMyLoveEntity?) {
    val bundle = Bundle()
    mData?.let {
        bundle.putParcelable("data", it)
    }
    FragmentContainerActivity.open(helper, UseCarDriverEditFragment::class.java.name, bundle, 1)
}

/**
 * Adds or edits one car of the user: model, plate number, buy date and buy city, then uploads
 * them. An existing entry comes in the "data" argument and prefills the form.
 */
@RequiresPresenter(UseCarDriverEditPresenter::class)
class UseCarDriverEditFragment : BaseFragment<UseCarDriverEditPresenter>(), UseCarDriverEditInteractor<CommEntity> {

    /**
     * These views are looked up by id through bindView, so they are usable only once the layout
     * from onCreateView exists.
     */
    private val mTvCar: TextView by bindView(R.id.tv_car)
    private val mTvCity: TextView by bindView(R.id.tv_city)
    private val mTvBuyTime: TextView by bindView(R.id.tv_buy_time)
    private val mEtCarNum: EditText by bindView(R.id.et_car_num)
    private val mTvSave: TextView by bindView(R.id.tv_save)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy; the two @Subscribe methods receive picker
        // results only while registered.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_use_car_driver_edit, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.text_use_car_driver_edit)
        // The presenter keeps the whole entity, but only the car name is written back into the
        // views here.
        arguments?.getParcelable<UseCarMyLoveEntity>("data")?.let {
            presenter.setFromData(it)
            mTvCar.text = it.psername
        }
        mEtCarNum.transformationMethod = SetUpUpperCaseTransform()
        // Passes the currently chosen car id to the brand picker; 2 and true go through to it
        // unchanged.
        mTvCar.setOnClickListener { CarBrandsSlideFragment.open(this, presenter.mCarId, 2, true) }
        mTvCity.setOnClickListener { GeoProvinceFragment.openAsSlideForCityData(this) }
        mTvBuyTime.setOnClickListener {
            // The dialog starts on today's date, and c keeps the time of day from this moment,
            // because the callback sets only year, month and day.
            val c = Calendar.getInstance()
            DatePickerDialog(requireContext(), { _, y, m, d ->
                c.set(y, m, d)
                // Stored as whole seconds: the milliseconds are divided by 1000 and the remainder
                // is dropped.
                presenter.setBuyCarTime(c.timeInMillis / 1000)
                // Calendar months run from 0 to 11, so month index 0 is shown as 1; days and
                // months get no zero padding.
                mTvBuyTime.text = "$y-${m + 1}-$d"
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
        }
        mTvSave.setOnClickListener {
            // The plate is uppercased here because the transformation method changes only what is
            // displayed, not the text that is read.
            presenter.setCarNumString(mEtCarNum.text.toString().uppercase())
            // The upload runs only when the presenter's check passes.
            if (presenter.checkBaseLoadCarInfo()) presenter.upLoadCarInfo()
        }
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarSelected(result: CarResult) {
        presenter.setCarResult(result)
        mTvCar.text = result.result.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCitySelected(result: CityResult) {
        presenter.setCityResult(result)
        mTvCity.text = result.result.name
    }

    override fun onUploadSuccess() {
        // The post goes out before finish, so subscribers are told the edit is done while this
        // screen closes.
        EventBus.getDefault().post(EventUseCarEditDone())
        finish()
    }

    override fun onUploadError(error: String) {
        ToastUtil.toastLongMessage(error)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Shows the plate number in capitals while it is typed.
     */
    open class UpperCaseTransform : ReplacementTransformationMethod() {
        /**
         * Both arrays have the same length and order, so the letter at index i is shown as the
         * capital at index i; all other characters show unchanged.
         */
        override fun getOriginal() = "abcdefghijklmnopqrstuvwxyz".toCharArray()

        override fun getReplacement() = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
    }
}
