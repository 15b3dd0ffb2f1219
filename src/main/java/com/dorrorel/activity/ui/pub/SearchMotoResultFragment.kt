/*
 * Shows a paged list of search results for a keyword, driven by SearchMotoResultPresenter. The
 * keyword from the arguments goes to the presenter in onCreate. The first load starts when the
 * fragment becomes visible and the presenter is not yet initialized. Results come back through the
 * refresh and more callbacks, which swap the adapter's empty view between loading, empty and error
 * placeholders. Scrolling to the end asks the presenter for the next page. Tapping an item opens
 * the detail page.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.newcar.MotoInfoFragment
import com.dorrorel.activity.ui.pub.adapter.SearchMotoResultAdapter
import com.dorrorel.activity.ui.pub.interactor.SearchMotoResultInteractor
import com.dorrorel.activity.ui.pub.presenter.SearchMotoResultPresenter
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.articles.PlaceHolders
import com.dorrorel.comp.articles.PlaceHoldersListener
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.SearchMotoCarListResp
import com.dorrorel.data.entity.SearchMotoResultResp
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SearchMotoResultPresenter::class)
class SearchMotoResultFragment: BaseFragment<SearchMotoResultPresenter>(), SearchMotoResultInteractor, SearchMotoResultAdapter.OnMotoClickListener, SearchResultInterface {
    /**
     * Set on the first tap and cleared in onSupportVisible, so further taps are ignored until the
     * fragment is visible again.
     */
    private var isClicked: Boolean = false // 是否正在打开详情页
    internal val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    private val mCl: CoordinatorLayout by bindView(R.id.cl)
    internal val mAdapter =SearchMotoResultAdapter(null, this)
    /**
     * The placeholder views are built lazily against mRv, so they must not be touched before the
     * view is bound. Each one is created once and then reused.
     */
    internal val mPlaceHolders: PlaceHolders by lazy {
        PlaceHolders(R.layout.basicui_layout_loading,R.layout.layout_empty,R.layout.basicui_layout_failure)
    }
    internal val mLoadingView: View by lazy {
        mPlaceHolders.getLoadingView(context, mRv )
    }
    private val mEmptyView: View by lazy{
        mPlaceHolders.getEmptyView(context,mRv)
    }
    private val mFailueView:View by lazy{
        // Tapping the error view puts the loading placeholder back and repeats the first-page
        // request.
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener{
            override fun onPlaceHolderClicked(view: View) {
                mAdapter.setEmptyView(mLoadingView)
                presenter.refresh()
            }
        })
    }

    companion object {
        const val KEY_CONTENT = "content"
        fun newInstance(content: String): SearchMotoResultFragment {
            val fragment = SearchMotoResultFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CONTENT, content)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Without arguments, the presenter is given no keyword.
        if (arguments != null) {
            val keyword = arguments.getString(KEY_CONTENT)
            presenter.setSearchContent(keyword)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return setContentViewKt(R.layout.fragment_search_moto_result,inflater,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        isClicked = false
        // A load happens only while the presenter is not initialized. updateContent clears that
        // flag, so the next visibility reloads with the new content.
        if (!presenter.isInit()) {
            mAdapter.setEmptyView(mLoadingView)
            presenter.refresh()
        }
    }

    private fun initView() {
        mRv.layoutManager=LinearLayoutManager(context)
        mRv.adapter=mAdapter
        // Reaching the end of the list asks for the next page. The outcome arrives in
        // onMoreSuccess or onMoreFailure.
        mRv.setListener(object : ILoadMoreListener{
            override fun onLoadMore() {
                presenter.more()
            }
        })
    }

    override fun onRefreshSuccess(data: SearchMotoResultResp) {
        if(data!=null){
            ExposureTools.getInstance().setRefresh();
            val carList = data.carList
            // A null or empty list shows the empty placeholder. In that case the adapter data and
            // the load-more state are left as they were.
            if (carList==null||carList.isEmpty()){
                mAdapter.setEmptyView(mEmptyView)
            }else{
                mAdapter.setData(data)
                // The list is reset to idle first. Load-more is then enabled only when the
                // response reports more pages.
                mRv.setIdle()
                mRv.setLoadMoreEnable(data.hasMore())
            }
        }
    }

    override fun onRefreshFailure(msg: String) {
        showSnackBar(mCl,msg)
        // The snackbar shows the message, and the error placeholder offers a retry.
        mAdapter.setEmptyView(mFailueView)
    }

    override fun onMoreSuccess(data: SearchMotoResultResp) {
        if (data != null) {
            mAdapter.addMore(data)
            mRv.setIdle()
            mRv.setLoadMoreEnable(data.hasMore())
        }
    }

    override fun onMoreFailure(msg: String) {
        showSnackBar(mCl, msg)
        // Existing items stay in place. Only the list's loading footer is put into its failure
        // state.
        mRv.setFailure()
    }

    override fun onItemClick(data: SearchMotoCarListResp?) {
        if (isClicked) {
            return
        }
        isClicked=true
        // The `!!` throws if the adapter reports a null item.
        MotoInfoFragment.open(this, data!!.carId)
    }

    override fun updateContent(content: String?, isChangeError: Int) {
        // A null content becomes an empty string. The flag reset makes the next onSupportVisible
        // reload.
        presenter.setContent(content ?: "", isChangeError)
        presenter.setInit(false)
    }

    override fun onSearchClicked() {
        // Reloads right away, whatever the presenter's init state.
        mAdapter.setEmptyView(mLoadingView)
        presenter.refresh()
    }
}
