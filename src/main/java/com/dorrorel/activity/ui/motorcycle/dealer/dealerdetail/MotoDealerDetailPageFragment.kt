/*
 * Shows the cars of one dealer, filtered by brand, in a list inside a MultiStateLayout, with
 * loading driven by a nucleus presenter. newInstance stores the ids as arguments. onCreate hands
 * them to presenter.initData and starts a refresh. The presenter answers through the interactor
 * callbacks, which fill the adapter and switch the layout between its content, empty and failure
 * states. Tapping the failure layout retries, and tapping a car opens MotoInfoFragment. Messages
 * are shown through the parent fragment when that parent is a SnackBarProxy.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.bbs.forum.HeaderScrollViewContainerInterface
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerCarsResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerInfoResp
import com.dorrorel.activity.ui.newcar.MotoInfoFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.articles.R
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoDealerDetailPagePresenter::class)
class MotoDealerDetailPageFragment : BaseFragment<MotoDealerDetailPagePresenter>(), MotoDealerDetailPageInteractor,
        HeaderScrollViewContainerInterface, MotoDealerDetailPageAdapter.OnDealerDetailPageItemClickListener {

    companion object {
        const val KEY_DEALER_ID = "dealerId"
        const val KEY_BRAND_ID = "brandId"

        /**
         * A null dealerId is stored as 0.
         */
        fun newInstance(dealerId: Long?, brandId: Long): MotoDealerDetailPageFragment {
            val args = Bundle()
            args.putLong(KEY_DEALER_ID, dealerId ?: 0)
            args.putLong(KEY_BRAND_ID, brandId)
            val fragment = MotoDealerDetailPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mMsl by bindView<MultiStateLayout>(R.id.msl)
    private val mRv by bindView<LoadMoreRecyclerView>(com.dorrorel.activity.R.id.rv_cars)
    private val mLayoutFailure by bindView<LinearLayout>(com.dorrorel.data.R.id.layout_failure)

    /**
     * Built before any view exists with no rows; it is filled only by onRefreshSuccess.
     */
    private val mAdapter = MotoDealerDetailPageAdapter(null, this)
    private var mProxy: SnackBarProxy? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With any other parent, mProxy stays null and failure messages are not shown.
        if (parentFragment is SnackBarProxy) {
            mProxy = parentFragment as SnackBarProxy
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the fragment keeps no reference to its parent after it is detached.
        mProxy = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments initData is skipped, but refresh still runs.
        arguments?.let {
            val dealerId = it.getLong(KEY_DEALER_ID)
            val brandId = it.getLong(KEY_BRAND_ID)
            presenter.initData(dealerId, brandId)
        }
        presenter.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_moto_dealer_detail_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Switches back to the loading state before retrying, so the failure view disappears while
        // the request runs.
        mLayoutFailure.setOnClickListener {
            mMsl.setState(MultiStateLayout.STATE_LOADING)
            presenter.refresh()
        }
    }

    /**
     * Cached data is ignored, and only refresh results fill the list.
     */
    override fun onCacheSuccess(data: MotoDealerInfoResp) {
    }

    override fun onRefreshFailure(msg: String) {
        mProxy?.onSuccessSnack(msg)
        mMsl.setState(MultiStateLayout.STATE_FAILURE)
    }

    override fun onRefreshSuccess(data: MotoDealerInfoResp) {
        // An empty list gives true and shows the empty state. A null carList gives null, which is
        // not equal to true, so it falls through: setData keeps the current rows and the content
        // state is shown.
        if (data.carList?.isNullOrEmpty() == true) {
            mMsl.setState(MultiStateLayout.STATE_EMPTY)
            return
        }
        mAdapter.setData(data)
        // The whole list arrives in one response, so load-more paging is switched off.
        mRv.setLoadMoreEnable(false)
        mMsl.setState(MultiStateLayout.STATE_CONTENT)
    }

    override fun onItemClick(data: MotoDealerCarsResp) {
        // Passes the presenter's dealerId, which is the value set through initData.
        MotoInfoFragment.open(this, data.carId, presenter.dealerId)
    }

    /**
     * The header scroll container scrolls this list, and isRvTop below always reports false.
     */
    override val container: View
        get() = mRv

    override val isRvTop: Boolean
        get() = false

}
