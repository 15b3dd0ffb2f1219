/*
 * Lets the user type a place name, shows matching locations from the presenter, and returns the
 * tapped one to the calling activity as a result. Every text change sends the trimmed input to
 * SearchLocationPresenter.load, and the presenter answers through onRefreshSuccess or
 * onRefreshFailure, which switch the MultiStateLayout state and fill the adapter. When the view is
 * created it asks for location permission and, once that is granted, starts a GeoLocateService
 * request. Its first success hands latitude and longitude to the presenter for later searches and
 * then cancels the request. mLocateIntent is the handle shared by starting and cancelling that
 * request.
 */
package com.dorrorel.activity.ui.travel.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.ext.showSoftInput
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.R
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

/**
 * The annotation makes the presenter base create a SearchLocationPresenter for this fragment,
 * reached here as presenter.
 */
@RequiresPresenter(SearchLocationPresenter::class)
class SearchLocationFragment : BaseFragment<SearchLocationPresenter>(),
        SearchLocationInteractor, View.OnClickListener, GeoLocateService.OnLocateListener {
    private val mRv: RecyclerView by bindView(R.id.rv)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    private val mTextCancel by bindView<TextView>(com.dorrorel.activity.R.id.text_cancel)
    private val mIvClear by bindView<ImageView>(com.dorrorel.holder.R.id.iv_clear)
    private val mEtSvContent by bindView<EditText>(com.dorrorel.comp.club.R.id.et_sv_search)
    private val mMsv by bindView<MultiStateLayout>(com.dorrorel.holder.R.id.multi_state_view)
    /**
     * Created in onViewCreated; every use goes through a safe call, so nothing happens before
     * then.
     */
    private var mAdapter: SearchLocationAdapter? = null//adapter
    /**
     * Handle returned by GeoLocateService.requestLocation, kept so that the same request can be
     * cancelled later; it stays null until permission is granted and the request starts.
     */
    private var mLocateIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_travel_search_location, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mTextCancel.setOnClickListener(this)
        mIvClear.setOnClickListener(this)
        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mAdapter = SearchLocationAdapter()
        mRv.adapter = mAdapter
        // Tapping a row packs the item as a Parcelable extra under KEY_SELECT_DATA, sets RESULT_OK
        // on the host activity and closes, so the caller of openForResult receives the chosen
        // item.
        mAdapter?.setOnItemClick { _, _, _, bean: SearchLocationItem ->
            val intent = Intent()
            intent.putExtra(KEY_SELECT_DATA, bean as Parcelable?)
            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Enter only hides the keyboard; returning false leaves the key event unconsumed, so the
        // EditText still handles it normally.
        mEtSvContent.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            false
        }
        mEtSvContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each edit starts a new search with the trimmed text, so typing "park " sends "park";
            // input that is empty or only spaces instead hides the clear icon, empties the list
            // and sets state 0 without calling the presenter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!checkEditIsEmpty()) {
                    mIvClear.visibility = View.VISIBLE
                    //发送请求
                    presenter.load(getEditInput())

                } else {
                    //文字为空
                    mIvClear.visibility = View.GONE
                    mAdapter?.clearData()
                    mMsv.setState(0)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Tapping the failure layout sets state 1 and retries the search with the current input.
        requireView().findViewById<LinearLayout>(com.dorrorel.activity.R.id.layout_failure).setOnClickListener {
            mMsv.setState(1)
            presenter.load(getEditInput())
        }
        // Any scroll state change, including the start of a drag, hides the keyboard.
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideSoftInput()
            }
        })
        // Runs after the adapter and listeners are set up, so a location fix arriving later finds
        // the presenter ready.
        requestPermissionIfCan()
    }

    override fun onResume() {
        super.onResume()
        //请求输入法
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mEtSvContent.isFocusable = true
                mEtSvContent.isFocusableInTouchMode = true
                mEtSvContent.requestFocus()
                mEtSvContent.showSoftInput()
            }
        }, 100L)
    }

    override fun onDestroyView() {
        // Cancelled before super, so a location request started by this fragment does not outlive
        // its view.
        cancelRequestLocation()
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        // When click returns null the tap is ignored.
        v.click(100) ?: return
        when (v.id) {
            // Clearing the text fires onTextChanged with empty input, which resets the list and
            // hides this icon.
            com.dorrorel.holder.R.id.iv_clear -> mEtSvContent.setText("")
            com.dorrorel.activity.R.id.text_cancel -> finishFragment()
        }
    }

    private fun finishFragment() {
        mEtSvContent.hideSoftInput()
        finish()
    }

    /**
     * Leading and trailing spaces are dropped, so the emptiness check and the search term always
     * see the same value.
     */
    private fun getEditInput(): String {//获取editText string
        return mEtSvContent.text.toString().trim()
    }

    private fun checkEditIsEmpty(): Boolean {//判断内容是否为空
        return getEditInput().isEmpty()
    }

    private fun requestPermissionIfCan() {
        LocationUtil.get().requestPermission(this, object : LocationUtil.OnLocatePermissionCheck {
            override fun onAllPermissionsGranted() {
                // Any earlier request is cancelled first, so mLocateIntent only tracks the newest
                // one.
                cancelRequestLocation()
                try {
                    mLocateIntent = GeoLocateService.requestLocation(activity, this@SearchLocationFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onNoPermissionsGranted() {

            }
        })
    }

    override fun onLocationSuccess(location: AMapLocation?) {
        // Coordinates travel as strings; nothing here starts a search, so they take effect from
        // the next call to load.
        val lat = location?.latitude.toString()//纬度
        val lon = location?.longitude.toString()//经度
        presenter.setLocation(lat, lon)
        cancelRequestLocation()
    }

    private fun cancelRequestLocation() {
        mLocateIntent?.let {
            GeoLocateService.cancelRequestLocation(activity, mLocateIntent)
        }
    }

    /**
     * A null or empty list sets state 3 and leaves the adapter's earlier rows untouched; otherwise
     * state 0 is shown and the adapter receives the new list.
     */
    override fun onRefreshSuccess(locationList: MutableList<SearchLocationItem>?) {
        if (locationList.isNullOrEmpty()) {                      //数据为空
            mMsv.setState(3)
        } else {
            mMsv.setState(0)
            mAdapter?.update(locationList)
        }
    }

    /**
     * State 2 is shown and the message appears in a snackbar anchored on the coordinator layout.
     */
    override fun onRefreshFailure(msg: String) {
        mMsv.setState(2)
        mCl.showSnackBar(msg)
    }

    /**
     * Location errors are ignored; searches keep the coordinates last set, if any.
     */
    override fun onLocateFail(errorCode: Int, msg: String) {

    }

    companion object {
        /**
         * Extra key under which the chosen SearchLocationItem is returned in the result intent.
         */
        const val KEY_SELECT_DATA = "select_data"

        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int) {
            val args = Bundle()
            FragmentContainerActivity.openForResult(helper, requestCode,
                    SearchLocationFragment::class.java.name, args, 2)
        }
    }
}
