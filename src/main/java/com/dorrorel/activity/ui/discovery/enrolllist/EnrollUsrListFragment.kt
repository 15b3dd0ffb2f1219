/*
 * Shows the people enrolled for one post as a list inside a translucent host activity. open packs
 * the post id into the arguments, and onCreate reads it back. Once the view exists, initView wires
 * the close controls and the list, then asks the presenter to load that id. The presenter answers
 * through the LoadMoreInteractor callbacks. Both first-page and later-page results are appended to
 * the adapter, and hasMore switches the list's load-more trigger on or off.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.selectlabel.TranslucentActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EnrollUsrListPresenter::class)
class EnrollUsrListFragment : BaseFragment<EnrollUsrListPresenter>(),LoadMoreInteractor<EnrollUsrInfo?>{

    private var mId: Long = 0
    /**
     * A single adapter lives for the whole fragment and collects every page that arrives.
     */
    private var mAdapter = EnrollUsrListAdapter(null)


    companion object{
        fun open(helper: ContextHelper, postId: Long){
            val bundle = Bundle()
            bundle.putLong("id", postId)
            TranslucentActivity.open(helper, EnrollUsrListFragment::class.java.name, bundle, 4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the id falls back to 0, and getLong also returns 0 when the "id" key
        // is missing.
        mId = arguments?.getLong("id") ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_enroll_usr_list, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
        // Tapping either the close icon or the root layout finishes the screen.
        requireView().findViewById<RelativeLayout>(R.id.parent).setOnClickListener {
            finish()
        }
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).adapter = mAdapter
        // Reaching the load-more trigger asks the presenter for the next page, and the result
        // comes back through onMoreSuccess or onMoreFailure.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setListener {
            presenter.more()
        }
        // The load starts only after the adapter is attached, so the first results have a list to
        // land in.
        presenter.load(mId)
    }

    override fun onCacheSuccess(t: EnrollUsrInfo?, hasMore: Boolean?) {

    }

    override fun onRefreshSuccess(t: EnrollUsrInfo?, hasMore: Boolean?) {
        // A null result or a null list adds nothing.
        t?.list?.let {
            mAdapter.addMore(it)
        }

        // A null hasMore leaves the load-more setting as it was.
        hasMore?.let {
            requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore)
        }

    }

    override fun onRefreshFailure(errorMsg: String) {

    }

    override fun onRefreshStart() {

    }

    override fun onMoreSuccess(t: EnrollUsrInfo?, hasMore: Boolean?) {
        t?.list?.let {
            mAdapter.addMore(it)
        }
        // The list is returned to idle after each page request, on success here and on failure in
        // onMoreFailure.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setIdle()
        hasMore?.let {
            requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore)
        }
    }

    override fun onMoreFailure(errorMsg: String) {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setIdle()
    }

    override fun onMoreStart() {

    }

}
