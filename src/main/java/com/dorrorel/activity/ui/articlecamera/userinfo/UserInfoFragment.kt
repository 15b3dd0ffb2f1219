/*
 * Shows a scanned user's details as a list and lets the operator mark that user as passed. The
 * user data arrives as a parcel under the argument key "data", which `open` writes.
 * `onViewCreated` hands it to the presenter, and the presenter calls back `showData` with the list
 * rows. The pass button calls `presenter.loadUserReport`, and the result returns through
 * `onRefreshSuccess` or `onRefreshFailure`, both of which hide the loading overlay. Whether the
 * user has passed is tracked in two places: the presenter's flag, taken from the arguments, and
 * `mPassed`, which is set here after a successful request.
 */
package com.dorrorel.activity.ui.articlecamera.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articlecamera.entity.AttrBaseData
import com.dorrorel.activity.ui.articlecamera.entity.CameraUserInfoResp
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.Response

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(UserInfoPresenter::class)
class UserInfoFragment : BaseFragment<UserInfoPresenter>(), UserInfoInteractor {

    /**
     * A new adapter replaces this one on every `showData` call.
     */
    private var mAdapter: CameraUserInfoAdapter? = null

    /**
     * Becomes true only in `onRefreshSuccess`. The click guard also checks it, so a pass made on
     * this screen blocks a repeat request.
     */
    private var mPassed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, `onOptionsItemSelected` would not receive the toolbar's home arrow.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_camera_user_info, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置toolbar
        allowBack(true, getResourcesId(context,R.attr.ic_back_selector,R.drawable.ic_back_selector))
        // 获取数据
        arguments?.let {
            // If the arguments lack "data", this is null. The presenter then ignores it, no list
            // is shown and the button reads "通过".
            val mParcelable = it.getParcelable<CameraUserInfoResp>("data")
            presenter.setDataFromIntent(mParcelable,this)
            // Must run after the view exists, because `setPassStatus` uses `requireView`. An
            // `isAdopt` value of 2 counts as passed.
            setPassStatus(mParcelable?.isAdopt == 2)
        }

        requireView().findViewById<TextView>(R.id.tv_scan_code).setOnClickListener {
            finish()
        }

        requireView().findViewById<TextView>(R.id.tv_pass).setOnClickListener {
            // Uses the presenter's flag, which holds the isAdopt value from the arguments, or a pass made here.
            if(presenter.isAdopt() || mPassed) {
                //已通过
                return@setOnClickListener
            }else {
                //点击通过,请求接口
                requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE
                // The overlay is hidden only by one of the two result callbacks below.
                presenter.loadUserReport()
            }
        }
    }

    /**
     * 设置View状态
     */
    private fun setPassStatus(isPass: Boolean) {
        // Only the text and colours change, and the button stays clickable. Repeat clicks are
        // stopped by the guard in the click listener.
        if(isPass) {
            //已通过
            requireView().findViewById<TextView>(R.id.tv_pass).text = "已通过"
            requireView().findViewById<TextView>(R.id.tv_pass).setBackgroundResource(R.color.color_button_disabled)
            requireView().findViewById<TextView>(R.id.tv_pass).setTextColor(ThemeUtil
                    .getColor(context, R.color.color_text_secondary))
        }else {
            //未通过
            requireView().findViewById<TextView>(R.id.tv_pass).text = "通过"
            requireView().findViewById<TextView>(R.id.tv_pass).setBackgroundResource(R.color.color_button_result_check_pressed)
            requireView().findViewById<TextView>(R.id.tv_pass).setTextColor(ThemeUtil
                    .getColor(context, R.color.white))
        }
    }

    /**
     * 请求结果回调success
     */
    override fun onRefreshSuccess(data: Response) {
        requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
        //通过成功
        mPassed = true
        setPassStatus(true)
    }
    /**
     * 请求结果回调failure
     */
    override fun onRefreshFailure(msg: String) {
        requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
        // The snackbar is anchored on the coordinator layout `cl`, and `msg` is the presenter's
        // generic network error text.
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), msg)
    }

    /**
     * 展示列表数据
     */
    override fun showData(listData: java.util.ArrayList<AttrBaseData>) {
        // The layout manager is set again on each call, together with the new adapter.
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        mAdapter = CameraUserInfoAdapter(listData)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    companion object {

        @JvmStatic
        fun open(helper: ContextHelper, data: CameraUserInfoResp) {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            // The fragment is hosted in `FragmentContainerActivity` by class name. The bundle key
            // must match the one read in `onViewCreated`.
            FragmentContainerActivity.open(helper, UserInfoFragment::class.java.name, bundle, 1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow closes the screen, just as the scan-code button does.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
