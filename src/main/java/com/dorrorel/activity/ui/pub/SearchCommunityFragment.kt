/*
 * Shows community search results: a matched-forum card with a collect button, a two-column grid of
 * other forums that can expand and collapse, three filter bars (forum, time, sort) that share one
 * popup list, and a paged post list. Every load goes through SearchCommunityPresenter, and results
 * come back through interactor callbacks. onRefresh* handles the full page, onContentRefresh*
 * reloads only the posts after a filter change, onMore* handles paging and onCollect* handles the
 * collect action. Arguments copied in onCreate must reach the presenter before the first load,
 * which onSupportVisible starts. mLastPosition tracks which filter's popup is open, and mClickable
 * blocks repeated navigation taps until onResume.
 */
package com.dorrorel.activity.ui.pub

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.PostDetailFragment
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.pub.adapter.SearchCommunityContentAdapter
import com.dorrorel.activity.ui.pub.adapter.SearchCommunityFilterAdapter
import com.dorrorel.activity.ui.pub.adapter.SearchCommunityOthersAdapter
import com.dorrorel.activity.ui.pub.interactor.SearchCommunityFilterListener
import com.dorrorel.activity.ui.pub.interactor.SearchCommunityInteractor
import com.dorrorel.activity.ui.pub.presenter.SearchCommunityPresenter
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.ext.color
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.PlaceHolders
import com.dorrorel.comp.articles.PlaceHoldersListener
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.ForumCollectEntity
import com.dorrorel.data.entity.SearchChangeInfo
import com.dorrorel.data.entity.SearchCommunityEntity
import com.dorrorel.data.entity.SearchCommunityFilterEntity
import com.dorrorel.data.entity.SearchCommunityForumEntity
import com.dorrorel.data.entity.SearchCommunityOtherForums
import com.dorrorel.data.entity.SearchCommunityPostListEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter

/**
 * Names SearchCommunityPresenter as the presenter class that the base fragment exposes through
 * presenter.
 */
@RequiresPresenter(SearchCommunityPresenter::class)
class SearchCommunityFragment : BaseFragment<SearchCommunityPresenter>(), SearchCommunityInteractor<SearchCommunityEntity>, SearchCommunityFilterListener, SearchResultInterface {
    /**
     * Assigned only in updateContent; onCreate and the loads never read it.
     */
    var mContent: String? = null
    /**
     * The entity from the last successful full refresh; paging and filter reloads do not replace
     * it.
     */
    var mSearchCommunityEntity: SearchCommunityEntity? = null
    /**
     * True while the other-forum grid is expanded. The rl_more click toggles it, and updateContent
     * resets it to false.
     */
    internal var mOpenStatus = false
    /**
     * Other forums from the last full refresh. onRefreshStart clears it, setHeaderData fills it,
     * and addDataEvenNumber pads it to an even size.
     */
    internal var mOtherForums = ArrayList<SearchCommunityOtherForums>()
    /**
     * Filter ids are passed into showFilterPopWindow, stored in mLastPosition and returned to
     * onSelect to choose the bar; -1 elsewhere means no filter.
     */
    private var FILTER_FORUM = 0
    private val FILTER_TIME = 1
    private val FILTER_SORT = 2
    /**
     * Option lists for the three popups. It stays null until a full refresh succeeds, and
     * updateContent clears it again.
     */
    private var mFilterData: SearchCommunityFilterEntity? = null
    /**
     * The forum shown in rl_forum_info; its fid and name are used when that card is tapped.
     */
    private var mHeaderData: SearchCommunityForumEntity? = null
    /**
     * Failure layout looked up by an id from the data module; tapping it reruns the full page
     * load.
     */
    private var mLayoutFailure: LinearLayout? = null
    /**
     * Pushed to the parent fragment after each full refresh and each time this fragment becomes
     * visible.
     */
    private var mSearchChangeInfo: SearchChangeInfo? = null

    /**
     * Id of the filter whose popup is open, or -1 when none is open; showFilterPopWindow and
     * dismissFilter keep it in step with the arrows.
     */
    private var mLastPosition = -1
    /**
     * Default labels; onCreate and updateContent overwrite them from the presenter's forum name or
     * from string resources.
     */
    private var mFilterForumText = "全部论坛"
    private var mFilterTimeText = "全部时间"
    private var mFilterSortText = "相关"
    /**
     * Cleared by each navigation tap so a quick second tap opens nothing more; only onResume sets
     * it back to true.
     */
    private var mClickable = true

    /**
     * One adapter serves all three filters; showFilterPopWindow swaps in the list of whichever bar
     * was tapped.
     */
    private val mFilterAdapter: SearchCommunityFilterAdapter = SearchCommunityFilterAdapter()


    /**
     * Placeholder layouts used as the post list's empty view while a filter reload is loading,
     * empty or failed.
     */
    internal val mPlaceHolders: PlaceHolders by lazy {
        PlaceHolders(R.layout.basicui_layout_loading,
                R.layout.layout_empty, R.layout.basicui_layout_failure)
    }
    /**
     * Built lazily with mRvContent as parent, so these views can only be created after the
     * fragment's view exists.
     */
    private val mContentLoadingView: View by lazy { mPlaceHolders.getLoadingView(context, mRvContent) }
    private val mContentEmptyView: View by lazy { mPlaceHolders.getEmptyView(context, mRvContent) }
    /**
     * Retrying from the error placeholder reloads only the posts, not the header or the
     * other-forum grid.
     */
    private val mContentErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, mRvContent, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                presenter.loadContent(this@SearchCommunityFragment)
            }
        })
    }


    /**
     * These getters look the view up again on every access and throw through requireView when no
     * view exists.
     */
    private val mRvOther: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_others)
    internal val mRvContent: LoadMoreRecyclerView get() = requireView().findViewById<LoadMoreRecyclerView>(R.id.rv_content)

    /**
     * Grid adapter for other forums; setHeaderData and the more toggle change its items.
     */
    internal val mHeaderAdapter: SearchCommunityOthersAdapter = SearchCommunityOthersAdapter()
    private val mContentAdapter = SearchCommunityContentAdapter(null)

    /**
     * Copies the launch arguments into the presenter before any load starts. The elvis defaults
     * apply only when arguments is null; a missing int key in a present Bundle reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.getName())
        super.onCreate(savedInstanceState)

        presenter.setContent(arguments?.getString(KEY_CONTENT) ?: "", arguments?.getInt(KEY_CHANGE_ERROE) ?: 1)
        presenter.setIsForum(arguments?.getInt(KEY_IS_FORUM) ?: 2)
        presenter.setForumId(arguments?.getInt(KEY_FORUM_ID)?.toLong() ?: 0L)
        presenter.setForumName(arguments?.getString(KEY_FORUM_NAME) ?: "")
        // Uses the forum name passed in for the forum filter label, or the resource label when
        // that name is empty.
        mFilterForumText = if (TextUtils.isEmpty(presenter.getForumName())) getString(R.string.text_search_filter_forum) else presenter.getForumName()

        NBSFragmentSession.fragmentOnCreateEnd(javaClass.getName());
    }



    /**
     * Inflates through the base helper and caches the failure layout so onViewCreated can attach
     * its retry click.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "com.dorrorel.activity.ui.pub.SearchCommunityFragment", container);
        val rootView = setContentViewKt(R.layout.layout_search_community, inflater, container)
        mLayoutFailure = rootView.findViewById(com.dorrorel.data.R.id.layout_failure)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "com.dorrorel.activity.ui.pub.SearchCommunityFragment");
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val msl = requireView().findViewById<MultiStateLayout>(R.id.msl)

        // Shows the loading state until onRefreshSuccess or onRefreshFailure replaces it.
        msl.state = MultiStateLayout.STATE_LOADING
        mRvOther.apply {

            // Two columns; addDataEvenNumber pads the list so the last row is full.
            layoutManager = GridLayoutManager(context, 2)
            adapter = mHeaderAdapter
        }
        mRvContent.apply {
            // Uses the nested manager below, which catches IndexOutOfBoundsException thrown while
            // laying out children.
            layoutManager = WrapContentLinearLayoutManager(context)
            adapter = mContentAdapter

            // Asks the presenter for the next page; the outcome arrives in onMoreStart,
            // onMoreSuccess or onMoreFailure.
            setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    presenter.loadMore(this@SearchCommunityFragment)
                }
            })
        }

        val scrollHeaderLayout = requireView().findViewById<HeaderScrollView>(R.id.scroll_view)
        // Tells the header scroll view that the post list is its scrollable child.
        scrollHeaderLayout.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): View = mRvContent
        })

        // Opens the tapped forum's post list; the name is passed only on API 21 and above.
        mHeaderAdapter.setSearchCommunityOthersListener(object : SearchCommunityOthersAdapter.SearchCommunityOthersListener {
            override fun onItemClickListener(fid: Long, name: String) {
                if (mClickable) {
                    mClickable = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PostListActivity.open(this@SearchCommunityFragment, fid.toInt(), name)
                    } else {
                        PostListActivity.open(this@SearchCommunityFragment, fid.toInt())
                    }
                }
            }
        })



        // Only taps on the rl_content child navigate; mClickable is cleared before the entity and
        // view id are checked.
        mContentAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (mClickable) {
                mClickable = false
                val entity = adapter?.getItem(i) as? SearchCommunityPostListEntity

                if (entity != null) {
                    when (view?.id) {
                        com.dorrorel.holder.R.id.rl_content -> {
                            // Posts with special equal to 12 open through the travel detail route;
                            // all others open PostDetailFragment.
                            if (entity.special == 12) {
                                context?.let { it.toTravelPostDetail(entity.id) }
                            } else
                                PostDetailFragment.open(this@SearchCommunityFragment, entity.id)
                            // Records the post under footprint category 2 and redraws the row, but
                            // only the first time this id is recorded.
                            if (!FootprintManager.contains(2, entity.id)) {//判断id是否记录
                                FootprintManager.put(2, entity.id)//现在记录
                                adapter.notifyItemChanged(i)
                            }
                            // Reports the click with the adapter position i and the post's item
                            // type.
                            trackFeedClick(view, 1, i, entity.id, entity.itemType)
                        }
                    }
                }
            }
        }

        // Expanding pads mOtherForums and passes it to addMore; collapsing removes those items,
        // points the arrow down and scrolls the header back to the top.
        requireView().findViewById<RelativeLayout>(R.id.rl_more).let { moreLayout ->
            moreLayout.setOnClickListener {
                mOpenStatus = !mOpenStatus
                requireView().findViewById<TextView>(R.id.tv_more)?.let {
                    it.text = if (mOpenStatus) {
                        moreLayout.context.getString(R.string.text_post_list_tip_close)
                    } else {
                        moreLayout.context.getString(R.string.text_discover_more)
                    }
                }
                if (mOpenStatus) {
                    addDataEvenNumber()
                    mHeaderAdapter.addMore(mOtherForums)
                    moreLayout.context?.let {
                        requireView().findViewById<ImageView>(R.id.iv_arrow)
                                .setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_search_arrow_up_grey))
                    }
                } else {
                    mHeaderAdapter.remove(mOtherForums)
                    moreLayout.context?.let {
                        requireView().findViewById<ImageView>(R.id.iv_arrow)
                                .setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_search_arrow_down_grey))
                    }
                    requireView().findViewById<HeaderScrollView>(R.id.scroll_view).scrollTo(0, 0)
                }
            }
        }
        // Each bar opens the shared popup with its own list, its current label and its filter id;
        // tapping the open bar again closes it.
        requireView().findViewById<RelativeLayout>(R.id.rl_filter_forum).setOnClickListener {

            showFilterPopWindow(mFilterData?.forums, mFilterForumText, FILTER_FORUM)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_filter_time).setOnClickListener {
            showFilterPopWindow(mFilterData?.times, mFilterTimeText, FILTER_TIME)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_filter_sort).setOnClickListener {
            showFilterPopWindow(mFilterData?.sorts, mFilterSortText, FILTER_SORT)
        }
        // checkOrLogin returns true when the user is already logged in, and then collecting runs
        // at once. Otherwise the runnable is posted 100 ms later and checks login again, so
        // nothing is collected while still logged out.
        requireView().findViewById<RelativeLayout>(R.id.rl_collection_container).setOnClickListener {
            val runnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()) {
                        presenter.collect(this@SearchCommunityFragment)
                    }
                }
            }

            if (LoginUtil.getInstance().checkOrLogin(this@SearchCommunityFragment)) {
                runnable.run()
            } else {
                postDelay(runnable, 100)
            }
        }
        // Falls back to fid 0 when no header forum is set; the forum name has its HTML markup
        // stripped through fromHtml().toString().
        requireView().findViewById<RelativeLayout>(R.id.rl_forum_info).setOnClickListener {
            if (mClickable) {
                mClickable = false
                PostListActivity.open(this@SearchCommunityFragment, mHeaderData?.fid?.toInt() ?: 0, fromHtml(mHeaderData?.forumName).toString())
            }

        }

        requireView().findViewById<RecyclerView>(R.id.filter_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mFilterAdapter
        }


        // Retries the whole page, header included, not just the post list.
        mLayoutFailure?.setOnClickListener {
            presenter.load(this@SearchCommunityFragment)
        }

        // Tapping rl_pv only closes the popup; the popup listener below then resets the arrows.
        requireView().findViewById<RelativeLayout>(R.id.rl_pv)?.apply {
            setOnClickListener {
                if (requireView().findViewById<PopupView>(R.id.pop).isShowing) {
                    requireView().findViewById<PopupView>(R.id.pop).dismiss()
                }
            }
        }


        // Every way the popup can close ends here, so the arrows and mLastPosition are reset the
        // same way each time. Example: with the time popup open, mLastPosition is 1;
        // dismissFilter(1) sets the time arrow up and then down, leaving it down, and
        // mLastPosition becomes -1.
        requireView().findViewById<PopupView>(R.id.pop).setListener(object : PopupView.Listener {
            override fun onDisplay(display: Boolean) {
                if (!display) {
                    dismissFilter(mLastPosition)
                }
            }
        })

        // onCreate computed the label before any view existed, so it is applied here.
        requireView().findViewById<TextView>(R.id.tv_filter_forum).text = mFilterForumText

    }



    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.getName(), "com.dorrorel.activity.ui.pub.SearchCommunityFragment");
        super.onResume()
        // Re-enables the navigation taps that the click handlers disabled when opening another
        // screen.
        mClickable = true
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.getName(), "com.dorrorel.activity.ui.pub.SearchCommunityFragment");
    }

    /**
     * Runs a full load whenever the presenter reports it is not initialised, and re-sends this
     * tab's change info to the parent on every show.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!presenter.isInit()) {
            presenter.load(this@SearchCommunityFragment)
        }
        updateChangeInfo(mSearchChangeInfo)

    }

    override fun onRefreshStart() {
        val msl = requireView().findViewById<MultiStateLayout>(R.id.msl)

        // Leaves the state alone when it is already loading, as it is on the first load.
        if (msl.state != MultiStateLayout.STATE_LOADING) {
            requireView().findViewById<MultiStateLayout>(R.id.msl).state = MultiStateLayout.STATE_LOADING
        }
        // Cleared here so the addAll in setHeaderData does not stack a new result on the previous
        // one.
        mOtherForums.clear()
    }

    /**
     * The header is set before the posts and filter lists, and the content state is shown only
     * after all of them are in place.
     */
    override fun onRefreshSuccess(data: SearchCommunityEntity, hasMore: Boolean) {
        mSearchCommunityEntity = data
        mRvContent.setLoadMoreEnable(hasMore)
        setHeaderData(data)
        mContentAdapter.setNewData(data.postList)
        mRvContent.setLoadMoreEnable(hasMore)
        mFilterData = data.filter
        mSearchChangeInfo = data.changeInfo
        updateChangeInfo(mSearchChangeInfo)
        requireView().findViewById<MultiStateLayout>(R.id.msl).state = MultiStateLayout.STATE_CONTENT

    }

    /**
     * Does nothing unless the parent fragment implements SearchChangeInfoInterface; a null
     * changeInfo is still passed through.
     */
    private fun updateChangeInfo(changeInfo:SearchChangeInfo?) {
        val scii = if(parentFragment is SearchChangeInfoInterface) parentFragment as SearchChangeInfoInterface?  else null
        scii?.setChangeInfo(changeInfo)
    }

    /**
     * Clears the posts and switches to the failure state, whose layout retries the full load.
     */
    override fun onRefreshFailure(msg: String) {
        mContentAdapter.setNewData(null)
        requireView().findViewById<MultiStateLayout>(R.id.msl).state = MultiStateLayout.STATE_FAILURE
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(msg)
    }

    override fun onMoreStart() {
        mRvContent.setLoading()
    }

    /**
     * A null or empty page appends nothing, but the list still goes idle and takes the new hasMore
     * value.
     */
    override fun onMoreSuccess(data: SearchCommunityEntity, hasMore: Boolean) {
        if (data.postList != null && !data.postList.isEmpty()) {
            mContentAdapter.addData(data.postList)
        }
        mRvContent.setIdle()
        mRvContent.setLoadMoreEnable(hasMore)
    }

    override fun onMoreFailure(msg: String) {
        mRvContent.setFailure()
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(msg)
    }


    /**
     * A filter change clears the posts and shows the loading placeholder as the list's empty view.
     */
    override fun onContentRefreshStart() {
        mContentAdapter.setNewData(null)
        mContentAdapter.setEmptyView(mContentLoadingView)
    }

    /**
     * Resets exposure tracking before new data is shown. An empty result shows the empty
     * placeholder, because onContentRefreshStart already cleared the list.
     */
    override fun onContentRefreshSuccess(data: SearchCommunityEntity, hasMore: Boolean) {
        ExposureTools.getInstance().setRefresh()
        if (data.postList != null && !data.postList.isEmpty()) {
            mContentAdapter.setNewData(data.postList)
        } else {
            mContentAdapter.setEmptyView(mContentEmptyView)
        }
        mRvContent.setIdle()
        mRvContent.setLoadMoreEnable(hasMore)
    }

    /**
     * Shows the error placeholder, whose click calls loadContent again.
     */
    override fun onContentRefreshFailure(msg: String) {
        mContentAdapter.setNewData(null)
        mContentAdapter.setEmptyView(mContentErrorView)
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(msg)
    }


    /**
     * Hides the label and shows a spinner while the collect request runs.
     */
    override fun onCollectStart() {
        requireView().findViewById<TextView>(R.id.tv_collection).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.pb_collection).visibility = View.VISIBLE

    }

    /**
     * action is the request just completed. After "add" the button shows the collected style and
     * the next action becomes "del", and after "del" the reverse. Any other value only hides the
     * spinner and shows the message.
     */
    override fun onCollectSuccess(action: String, data: ForumCollectEntity) {
        requireView().findViewById<TextView>(R.id.tv_collection).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_collection).visibility = View.GONE
        if (action.equals("add")) {
            delCollectStatus()
            presenter.setcollectAction("del")
        } else if (action.equals("del")) {
            collectStatus()
            presenter.setcollectAction("add")
        }
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(data.errorMsg)
    }

    override fun onCollectFailure(msg: String) {
        requireView().findViewById<TextView>(R.id.tv_collection).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_collection).visibility = View.GONE
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(msg)
    }


    /**
     * Called by the filter adapter. position chooses the bar; the forum filter sends the forum id,
     * while time and sort send their label text to the presenter.
     */
    override fun onSelect(content: String, position: Int, fid: Long) {
        if (requireView().findViewById<PopupView>(R.id.pop).isShowing) {
            requireView().findViewById<PopupView>(R.id.pop).dismiss()
        }
        if (position == FILTER_FORUM) {
            mFilterForumText = content
            requireView().findViewById<TextView>(R.id.tv_filter_forum).text = mFilterForumText
            presenter.setForumId(fid)
        } else if (position == FILTER_TIME) {
            mFilterTimeText = content
            requireView().findViewById<TextView>(R.id.tv_filter_time).text = mFilterTimeText
            presenter.setTime(mFilterTimeText)
        } else if (position == FILTER_SORT) {
            mFilterSortText = content
            requireView().findViewById<TextView>(R.id.tv_filter_sort).text = mFilterSortText
            presenter.setSort(mFilterSortText)
        }


        // A filter change reloads only the posts; the header and the other-forum grid stay as they
        // are.
        presenter.loadContent(this)

    }

    /**
     * 更新搜索内容，重置筛选条件并重新加载
     */
    override fun updateContent(content: String?, isChangeError: Int) {
        // Clears sort, time and type and restores the forum id from the launch arguments, so
        // earlier filter picks do not carry into the new query.
        presenter.setSort("")
        presenter.setTime("")
        presenter.setType("")
        presenter.setForumId(arguments?.getInt(KEY_FORUM_ID)?.toLong() ?: 0L)
        presenter.setContent(content?:"", isChangeError )
        mContent = content
        // Marks the presenter uninitialised, so onSupportVisible reloads unless a load sets it
        // again first.
        presenter.setInit(false)
        requireView().findViewById<HeaderScrollView>(R.id.scroll_view)?.let {
            it.scrollTo(0, 0)
        }
        requireView().findViewById<TextView>(R.id.tv_more)?.let {
            it.text = getString(R.string.text_discover_more)
        }
        // Labels go back to their defaults; the forum label still prefers the presenter's forum
        // name.
        mFilterForumText = if (TextUtils.isEmpty(presenter.getForumName())) getString(R.string.text_search_filter_forum) else presenter.getForumName()
        mFilterTimeText = getString(R.string.text_search_filter_forum_time)
        mFilterSortText = getString(R.string.text_search_filter_forum_sort)

        presenter.load(this)
        // The grid is collapsed and its arrow points down again; tv_more was reset to the "more"
        // text above.
        mOpenStatus = false
        context?.let {
            requireView().findViewById<ImageView>(R.id.iv_arrow).setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_search_arrow_down_grey))
        }
        // The new search's filter lists arrive with the next successful full refresh.
        mFilterData = null
        mRvContent.scrollToPosition(0)
        requireView().findViewById<HeaderScrollView>(R.id.scroll_view).scrollTo(0, 0)
        requireView().findViewById<TextView>(R.id.tv_filter_forum).text = mFilterForumText
        requireView().findViewById<TextView>(R.id.tv_filter_time).text = getString(R.string.text_search_filter_forum_time)
        requireView().findViewById<TextView>(R.id.tv_filter_sort).text = getString(R.string.text_search_filter_forum_sort)
        if (requireView().findViewById<PopupView>(R.id.pop).isShowing) {
            requireView().findViewById<PopupView>(R.id.pop).dismiss()
        }
        // changeArrowUp(-1) matches no filter, so only the arrow of the previously open filter is
        // put down and mLastPosition becomes -1.
        dismissFilter(-1)
    }

    /**
     * Reruns the full page load with the presenter's current query.
     */
    override fun onSearchClicked() {
        presenter.load(this)
    }

    /**
     * Consumes the back press only to close an open filter popup.
     */
    override fun onBackPressedSupport(): Boolean {
        if (requireView().findViewById<PopupView>(R.id.pop).isShowing) {
            requireView().findViewById<PopupView>(R.id.pop).dismiss()
            return true
        }
        return false
    }

    /**
     * The forum card appears only when the first forum's fid is above 0; a missing forum counts as
     * -1 and hides it. The collect button's style and next action are seeded from isCollection.
     */
    private fun setHeaderData(data: SearchCommunityEntity) {

        if ((data.forumInfo?.forum?.fid ?: -1L) > 0) {
            requireView().findViewById<RelativeLayout>(R.id.rl_forum_info).visibility = View.VISIBLE
            data.forumInfo?.forum?.let {
                requireView().findViewById<TextView>(R.id.tv_forum_name).text = fromHtml(it.forumName)
                requireView().findViewById<TextView>(R.id.tv_main_post).text = String.format(getString(R.string.text_primary_post), it.threads)
                requireView().findViewById<TextView>(R.id.tv_all).text = String.format(getString(R.string.text_secondary_post), it.posts)
                mHeaderData = it
                presenter.setCollectForumId(it.fid)
                presenter.setCollectAction(it.isCollection)
                if (it.isCollection) {
                    delCollectStatus()
                } else {
                    collectStatus()
                }
            }


        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_forum_info).visibility = View.GONE
        }

        // A null or empty other-forum list hides the title, grid and more row, and the return
        // skips the padding below.
        if (data.forumInfo?.otherForums == null || (data.forumInfo?.otherForums?.size
                        ?: -1) <= 0) {
            requireView().findViewById<RelativeLayout>(R.id.rl_other_title).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_others).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_more).visibility = View.GONE
            return
        }



        requireView().findViewById<RelativeLayout>(R.id.rl_other_title).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_others).visibility = View.VISIBLE
        val keyword = data.forumInfo?.keyWords ?: ""
        // The keyword and the suffix text are coloured separately and then parsed as HTML into one
        // title.
        requireView().findViewById<TextView>(R.id.tv_forum_other_title).text = fromHtml(keyword.color(Color.parseColor("#FF0088ff")) + getString(R.string.text_search_forum_other).color(Color.parseColor("#FF001F00")))

        (data.forumInfo?.otherForums as? ArrayList<SearchCommunityOtherForums>)?.let {
            mOtherForums.addAll(it)
            addDataEvenNumber()
            mHeaderAdapter.update(mOtherForums)
        }
        // Counts after padding: 7 forums pad to 8, so the more row shows; 5 pad to 6, so it stays
        // hidden.
        requireView().findViewById<RelativeLayout>(R.id.rl_more).visibility = if (mOtherForums.size > 6) View.VISIBLE else View.GONE
    }


    /**
     * Scrolls the header so the filter bars stay in view. Tapping the open bar closes its popup.
     * Otherwise the popup shows the new list, and when data is null the adapter keeps its previous
     * list. Example: forum open (0), then tap time (1): the time arrow goes up, the forum arrow
     * goes down, and mLastPosition becomes 1.
     */
    private fun showFilterPopWindow(data: List<*>?, currentContent: String, position: Int) {
        scrollHeaderTop()
        if (mLastPosition == position) {
            dismissFilter(position)
        } else {
            if (data != null) {
                mFilterAdapter.update(data.filterNotNull(), currentContent, position, this)
            }

            requireView().findViewById<PopupView>(R.id.pop).show()
            changeArrowUp(position)
            changeArrowDown(mLastPosition)
            mLastPosition = position
        }

    }


    /**
     * Called with the same id that mLastPosition holds, this sets that arrow up and then down,
     * leaving it down.
     */
    private fun dismissFilter(position: Int) {
        if (requireView().findViewById<PopupView>(R.id.pop).isShowing) {
            requireView().findViewById<PopupView>(R.id.pop).dismiss()
        }
        changeArrowUp(position)
        changeArrowDown(mLastPosition)
        mLastPosition = -1
    }

    /**
     * Scrolls by the header height only when the header is not already stuck.
     */
    private fun scrollHeaderTop() {
        val scrollView = requireView().findViewById<HeaderScrollView>(R.id.scroll_view)
        if(scrollView.isStickied.not()) {
            scrollView.scrollTo(0, scrollView.headHeight)
        }
    }


    /**
     * The forum arrow is a compound drawable on the TextView, so it needs explicit bounds; time
     * and sort use ImageViews. Any other position, such as -1, changes nothing.
     */
    private fun changeArrowUp(position: Int) {
        context?.let {

            if (position == FILTER_FORUM) {
                val drawable = ContextCompat.getDrawable(it, R.drawable.icon_arrow_up_blue)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                requireView().findViewById<TextView>(R.id.tv_filter_forum).setCompoundDrawables(null, null, drawable, null)
            } else if (position == FILTER_TIME) {
                requireView().findViewById<ImageView>(R.id.iv_filter_time).setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_arrow_up_blue))
            } else if (position == FILTER_SORT) {
                requireView().findViewById<ImageView>(R.id.iv_filter_sort).setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_arrow_up_blue))
            }

        }
    }

    private fun changeArrowDown(position: Int) {
        context?.let {
            if (position == FILTER_FORUM) {
                val drawable = ContextCompat.getDrawable(it, R.drawable.icon_arrow_down_black)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                requireView().findViewById<TextView>(R.id.tv_filter_forum).setCompoundDrawables(null, null, drawable, null)
            } else if (position == FILTER_TIME) {
                requireView().findViewById<ImageView>(R.id.iv_filter_time).setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_arrow_down_black))
            } else if (position == FILTER_SORT) {
                requireView().findViewById<ImageView>(R.id.iv_filter_sort).setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_arrow_down_black))
            }
        }
    }


    /**
     * Applies the collected look; both style helpers do nothing once the fragment has no context.
     */
    private fun delCollectStatus() {
        context?.let {

            requireView().findViewById<RelativeLayout>(R.id.rl_collection_container).setBackgroundColor(ContextCompat.getColor(it, R.color.color_search_community_collect_bg_update))
            requireView().findViewById<TextView>(R.id.tv_collection).setTextColor(ContextCompat.getColor(it, R.color.color_search_community_collect_txt))
            requireView().findViewById<TextView>(R.id.tv_collection).text = it.getString(R.string.text_collection_already_label)
        }
    }

    private fun collectStatus() {
        context?.let {

            requireView().findViewById<RelativeLayout>(R.id.rl_collection_container).setBackgroundColor(ContextCompat.getColor(it, R.color.color_search_community_no_collect_bg))
            requireView().findViewById<TextView>(R.id.tv_collection).setTextColor(ContextCompat.getColor(it, R.color.color_search_community_no_collect_txt))
            requireView().findViewById<TextView>(R.id.tv_collection).text = it.getString(R.string.text_forum_collection)
        }
    }

    // 补齐为偶数个，保证两列网格排满
    internal fun addDataEvenNumber() {
        // Appends an entry with id -1 and an empty name: 3 forums become 4, while 0 or an even
        // count stays unchanged, so a second call adds nothing.
        if (mOtherForums.size > 0 && mOtherForums.size % 2 != 0) {
            mOtherForums.add(SearchCommunityOtherForums(-1, ""))
        }
    }


    /**
     * Catches an IndexOutOfBoundsException during layout and prints it, so the layout pass ends
     * without crashing.
     */
    class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {

            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The tracing hooks wrap each lifecycle call around the super call and do not change the
     * fragment's state.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.getName(), this@SearchCommunityFragment);
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.getName(), "com.dorrorel.activity.ui.pub.SearchCommunityFragment", this@SearchCommunityFragment);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.getName(),"com.dorrorel.activity.ui.pub.SearchCommunityFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.getName());
        super.setUserVisibleHint(isVisibleToUser)
    }
    /**
     * Argument keys written by newInstance and read in onCreate and updateContent.
     */
    companion object {

        private val KEY_CONTENT = "key_content"
        private val KEY_IS_FORUM = "key_is_forum"
        private val KEY_FORUM_ID = "key_forum_id"
        private val KEY_FORUM_NAME = "key_forum_name"
        private val KEY_CHANGE_ERROE = "key_change_error"




        /**
         * Packs every launch value into the arguments; onCreate reads them, and updateContent
         * reads the forum id again.
         */
        fun newInstance(content: String, isForum: Int, forumId: Int, forumName: String, isChangeError:Int): SearchCommunityFragment {
            val fragment = SearchCommunityFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CONTENT, content)
            bundle.putInt(KEY_IS_FORUM, isForum)
            bundle.putInt(KEY_FORUM_ID, forumId)
            bundle.putString(KEY_FORUM_NAME, forumName)
            bundle.putInt(KEY_CHANGE_ERROE, isChangeError)

            fragment.arguments = bundle
            return fragment
        }
    }
}
