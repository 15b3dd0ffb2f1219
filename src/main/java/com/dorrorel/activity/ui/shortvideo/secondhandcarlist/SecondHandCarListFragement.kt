/*
 * Shows a two-column, paged list of the user's second-hand cars and lets them pick one for a short
 * video. The fragment wires the pull-to-refresh and load-more views to presenter calls. The
 * presenter answers through the interactor callbacks, which switch the multi-state layout between
 * loading, content, failure and empty. Picking a car writes its brand, series and model into
 * ShortVideoPublishReq's shared fields, returns an OK result to the hosting activity and finishes;
 * items with status 2 first need confirmation in a dialog. Callers open it for a result through
 * openForResult, which passes the preselected id.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity.SecondHandCarItem
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SecondHandCarListPresenter::class)
/**
 * 二手车列表
 */
class SecondHandCarListFragement : BaseFragment<SecondHandCarListPresenter>(), SecondHandCarListInteractor, SecondHandCarListAdapter.OnSecondHandCarListClickListener {

    /**
     * Created only when null in initView and then kept, so a recreated view reuses the same
     * adapter and its loaded items.
     */
    private var mAdapter: SecondHandCarListAdapter? = null

    /**
     * Read in onViewCreated for the uid handed to the presenter before the first load.
     */
    private var mLoginUtil: LoginUtil = LoginUtil.getInstance(context)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the toolbar home press.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_second_hand_car_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.text_publish_second_hand_car))
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        // The uid must be set before load, because the presenter reads it each time a request is
        // built; a null uid leaves the presenter's current value in place.
        presenter.setUid(mLoginUtil.uidLong)
        initView()
        // 1: loading
        requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state = 1
        // Starts the first-page request, whose callbacks move the layout out of the loading state.
        presenter.load()
    }

    private fun initView() {
        this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).layoutManager = GridLayoutManager(context, 2)
        if (mAdapter == null) {
            // With no arguments the adapter gets null; with arguments but no KEY_SELECT_ID entry,
            // getInt yields 0.
            mAdapter = SecondHandCarListAdapter(null, arguments?.getInt(KEY_SELECT_ID))
            mAdapter?.setListener(this)
        }
        this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setAdapter(mAdapter)
        // The recycler becomes the pull layout's content view, so pulling down over the list fires
        // the refresh listener.
        this@SecondHandCarListFragement.requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl).setContentView(this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv))
        // A pull reloads from page one through presenter.load.
        this@SecondHandCarListFragement.requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl)?.setOnRefreshListener { presenter?.load() }
        // When the list reaches its end, the footer is put into the loading state before the next
        // page is requested; onMoreSuccess sets it idle again.
        this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setListener {
            this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoading()
            presenter.more()
        }
        // Tapping the failure view shows loading again and retries the first page.
        this@SecondHandCarListFragement.requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            this@SecondHandCarListFragement.requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state = 1
            presenter.load()
        }
        this@SecondHandCarListFragement.requireView().findViewById<TextView>(R.id.tv_publish).setOnClickListener {
            WebViewFragment.open(this@SecondHandCarListFragement, "https://a.autoportal.example/used/post.htm?fromType=app")
        }
    }

    /**
     * The home button closes the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onRefreshSuccess(list: MutableList<SecondHandCarItem>, hasMore: Boolean) {
        // A refresh replaces the adapter's data, while onMoreSuccess appends to it.
        mAdapter?.updateData(list as java.util.ArrayList<SecondHandCarItem>)
        // 0: content
        this@SecondHandCarListFragement.requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state = 0
        // hasMore decides whether scrolling to the end may request another page.
        this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore)
        this@SecondHandCarListFragement.requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl).stopRefresh()
    }

    override fun onRefreshFailure(msg: String) {
        // 2: failure
        this@SecondHandCarListFragement.requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state = 2
        this@SecondHandCarListFragement.requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl).stopRefresh()
        // The message is the network-error text that the presenter passes for any refresh error.
        showSnackBar(this@SecondHandCarListFragement.requireView().findViewById<MultiStateLayout>(R.id.short_video_msv), msg)
    }

    override fun onMoreSuccess(list: MutableList<SecondHandCarItem>, hasMore: Boolean) {
        // Appends the page, clears the footer's loading state and allows further requests only if
        // the server reports more.
        mAdapter?.addData(list)
        this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setIdle()
        this@SecondHandCarListFragement.requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore)
    }

    override fun onRefreshEmpty() {
        this@SecondHandCarListFragement.requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl).stopRefresh()
        // 3: empty
        this@SecondHandCarListFragement.requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state = 3
    }

    override fun onMoreFailure(msg: String) {
        // A failed next page leaves the list and the layout state as they are and only shows the
        // message over the coordinator layout.
        showSnackBar(this@SecondHandCarListFragement.requireView().findViewById<CoordinatorLayout>(R.id.short_video_cl), msg)
    }

    override fun onItemClickListener(position: Int, item: SecondHandCarItem) {
        // Items with status 2 are returned only after the user confirms in the dialog; cancelling
        // just dismisses it and keeps the screen open. Every other item is returned at once.
        if (item.status == 2 && context != null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("您关联的二手车在审核中，若审核失败，将取消您的短视频关联车型，不影响短视频正常展示，确认关联？")
                    .setPositiveButton(R.string.text_confirm) { dialog, which ->
                        resultData(item)
                    }
                    .setNegativeButton(R.string.text_alertdialog_cancel, null)
            builder.create()
            builder.show()
        } else {
            resultData(item)
        }
    }

    private fun resultData(item: SecondHandCarItem) {
        val intent = Intent()
        // These fields belong to ShortVideoPublishReq itself and are shared, so the choice stays
        // visible to the publish flow after this screen closes; the ids are widened to Long.
        ShortVideoPublishReq.brandId = item.brandId.toLong()
        ShortVideoPublishReq.brandName = item.brandName
        ShortVideoPublishReq.seriesId = item.serId.toLong()
        ShortVideoPublishReq.seriesName = item.serName
        ShortVideoPublishReq.carId = item.mid.toLong()
        ShortVideoPublishReq.carName = item.name
        // The caller receives the item id and a label made by joining series name, year and model
        // name with no separators.
        intent.putExtra("carId", item.id)
        intent.putExtra("carName", item.serName + item.carYear + item.name)
        // If the fragment is detached, activity is null and no result is set, but finish still
        // runs.
        activity?.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val KEY_SELECT_ID = "select_id"

        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, selectId: Int) {
            val bundle = Bundle()
            bundle.putInt(KEY_SELECT_ID, selectId)
            FragmentContainerActivity.openForResult(helper, requestCode, SecondHandCarListFragement::class.java.name, bundle, 1)
        }
    }

}
