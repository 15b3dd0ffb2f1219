/*
 * Shows one category's feed as a paged list whose data comes from ArticleNewCarPresenter, which
 * reports back through the interactor callbacks (cache, refresh, more, follow). onViewCreated
 * reads the category into diff and wires the list. onSupportVisible then fills an empty adapter,
 * either from state the parent tab host saved or by loading the cache and auto-refreshing.
 * Refresh, load-more and scroll state are also exchanged with other screens through EventBus
 * events: it listens for HomeLoadStatusEvent and posts the load-finish, scroll and back-icon
 * events. The adapter, mHasMore and diff are the state shared between the save and restore paths
 * and the presenter callbacks.
 */
package com.dorrorel.activity.ui.articles.newcar

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.newcar.adapter.ArticleNewCarAdapter
import com.dorrorel.activity.ui.articles.newcar.data.ArticleNewCarListEntity
import com.dorrorel.activity.ui.articles.newcar.interactor.ArticleNewCarInteractor
import com.dorrorel.activity.ui.articles.newcar.presenter.ArticleNewCarPresenter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.core.event.BackIconVisibleEvent
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.event.HomeScrollEvent
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Has the nucleus presenter factory build an ArticleNewCarPresenter for this fragment, reached
 * through presenter.
 */
@RequiresPresenter(ArticleNewCarPresenter::class)
class ArticleNewCarFragment : BaseFragment<ArticleNewCarPresenter>(), ArticleNewCarInteractor<ArticleNewCarListEntity?>, BaseFeedListener<BaseFeedEntity?>, DoubleClickListener {


    /**
     * Set only by onRefreshSuccess and onMoreSuccess, and saved so a restored list knows whether
     * load-more stays enabled.
     */
    private var mHasMore = false


    /**
     * Taken from the parent fragment in init; stays null when the parent is not a SnackBarProxy,
     * and then every snack call is skipped.
     */
    private var mSnackBar: SnackBarProxy? = null

    private var mFocusEntity: PostEntity? = null
    /**
     * The follow callbacks touch the header only after a null check.
     */
    private var mFollowDialog: AlertDialog? = null
    private var mHeaderLayout: PostHeaderLayout? = null

    companion object {
        /**
         * The category goes into the arguments; it is later read with default 1, and 1 selects the
         * essence-post track names while any other value selects the 24H ones.
         */
        fun newInstance(
                categoryId: Int
        ): ArticleNewCarFragment {
            val args = Bundle()
            args.putInt("categoryId", categoryId)
            val fragment = ArticleNewCarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Jumps to the top and asks the presenter for the first page again.
     */
    override fun onDoubleClick() {
        mRv.scrollToPosition(0)
        presenter.load()
    }


    internal val mRv: LoadMoreRecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    internal val mPrl: PullRefreshLayout by bindView(R.id.prl)
    /**
     * Built with the fragment, not the view, so its data outlives a destroyed view;
     * onSupportVisible relies on that to skip reloading a non-empty list.
     */
    private val mAdapter = ArticleNewCarAdapter(this, null, this)

    private val TAG: String = ArticleNewCarFragment::class.java.getSimpleName()
    /**
     * Every key but KEY_DATA_NEW_CAR is suffixed with diff when used, so sibling tabs of different
     * categories under one parent keep separate entries.
     */
    private val KEY_INIT = TAG + "init"
    private val KEY_DATA = TAG + "data"
    private val KEY_DATA_NEW_CAR = TAG + "datanewchar"
    private val KEY_POSITION = TAG + "position"
    private val KEY_LOAD_MORE_ENABLE = TAG + "loadmore"
    /**
     * Holds -1 until onViewCreated or onSupportVisible copies categoryId into it.
     */
    private var diff: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_article_all_post, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        diff = if (arguments != null) arguments!!.getInt("categoryId", 1) else 1
        mAdapter.setLifecycleOwner(this)
        init()
    }

    /**
     * Rebuilds the list from a bundle saved by saveInstanceState. With no saved items it loads
     * from the presenter instead. Otherwise it feeds a fresh entity through onCacheSuccess and
     * scrolls to the saved first visible row. Any exception is printed and swallowed, leaving
     * whatever state was reached.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            try {
                presenter.isInit = savedInstanceState.getBoolean(KEY_INIT + diff)
                val data: ArrayList<BaseFeedEntity?>? = savedInstanceState.getParcelableArrayList(KEY_DATA + diff)
                if (data == null || data.isNullOrEmpty()) {
                    presenter.load()
                } else {
                    val layoutManager = mRv.layoutManager as LinearLayoutManager
                    val entity = ArticleNewCarListEntity()
                    entity.newCarInfo = savedInstanceState.getParcelableArrayList<NewCarsLauncherInfo>(KEY_DATA_NEW_CAR)
                    entity.setList(data)
                    // Load-more stays off unless the saved flag says there were more pages.
                    onCacheSuccess(entity, savedInstanceState.getBoolean(KEY_LOAD_MORE_ENABLE + diff, false))
                    layoutManager.scrollToPosition(savedInstanceState.getInt(KEY_POSITION + diff, 0))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Works only under a TabsRestoreHelper parent, which stores the bundle under TAG + diff, the
     * same key onSupportVisible asks for.
     */
    private fun saveInstanceState() {
        val parent = parentFragment
        if (parent is TabsRestoreHelper) {
            val outState = Bundle()
            outState.putBoolean(KEY_INIT + diff, presenter.isInit)
            outState.putParcelableArrayList(KEY_DATA + diff, mAdapter.data as ArrayList<Parcelable>)
            outState.putParcelableArrayList(KEY_DATA_NEW_CAR,  mAdapter.newCarInfo as ArrayList<Parcelable>)
            val layoutManager = mRv.layoutManager as LinearLayoutManager
            // On an empty list this is RecyclerView.NO_POSITION, which is stored as is.
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            outState.putInt(KEY_POSITION + diff, firstItemPosition)
            outState.putBoolean(KEY_LOAD_MORE_ENABLE + diff, mHasMore)
            parent.onISaveInstanceState(TAG + diff, outState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveInstanceState()
    }

    /**
     * The layout manager is set before the adapter, and load-more requests are forwarded to
     * presenter.more().
     */
    private fun init() {
        val parent = parentFragment
        mSnackBar = parent as? SnackBarProxy
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.isNestedScrollingEnabled = false
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                ExposureTools.getInstance().onScrolled()
                // For example, with a height of 1000, an offset of 1200 shows the back icon and an
                // offset of 0 hides it; offsets from 1 to 1000 post nothing and keep the previous
                // state.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.height) {
                    BackIconVisibleEvent.post(true)
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false)
                }
                // dy of 0 falls into the else branch and posts 2.
                if (dy > 0) {//向下滑动
                    HomeScrollEvent.post(1)
                } else {//向上滑动
                    HomeScrollEvent.post(2)
                }
            }
        })
        // Reading these lazy views creates the placeholders here, which needs mRv and context to
        // be ready.
        mPrl.registerViewForScroll(mEmptyView)
        mPrl.registerViewForScroll(mErrorView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.load()
            }
        })
        // When scrolling stops, the back icon is checked again and HomeScrollEvent 3 is posted.
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setBackIconShowStatus(mRv)
                    HomeScrollEvent.post(3)
                }
            }
        })
    }

    /**
     * Acts only when the adapter is empty. It prefers state kept by the parent tab host and
     * returns after restoring it. Otherwise it shows the cached page, then calls autoRefresh.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        HomeLoadFinishStatusEvent.post(3)
        setBackIconShowStatus(mRv)


        val parent = parentFragment
        diff = if (arguments != null) arguments!!.getInt("categoryId", 1) else 1
        val data = mAdapter.data
        if (data.isEmpty()) {
            if (parent is TabsRestoreHelper) {
                val helper: TabsRestoreHelper = parent as TabsRestoreHelper
                // The helper is asked twice with the same key: once to test for null, once to pass
                // the bundle on.
                if (helper.onIViewStateRestored(TAG + diff) != null) {
                    restoreInstanceState(helper.onIViewStateRestored(TAG + diff))
                    return
                }
            }
            presenter.loadCache()
            mPrl.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, homeLoadStatusEvent stops receiving events for this instance.
        EventBus.getDefault().unregister(this)
    }

    override fun getAppTrackName(): String? {
        // categoryId 1, or missing arguments, gives the essence-post name; any other value gives
        // the 24H one.
        return if ((if (arguments != null) arguments!!.getInt("categoryId", 1) else 1) == 1) "首页-精华帖" else "首页-24H热帖"
    }

    /**
     * Opens the detail, tracks the click and writes a footprint entry, then rebinds the clicked
     * row.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        if (data != null) {
            toFeedDetail(data)
            trackFeedClick(itemView, 1, position, false, data)
            FootprintManager.put(2, data.id)
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The type code selects the action. 1: detail, reporting an ad click first when the entry is
     * an ad with click URLs. 16: tracking only. 9 and 8: galleries. 20: pushed author page. 17:
     * snack message. 18: author page. Other codes are ignored.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            1 -> {
                //资讯详情
                if (data != null) {
                    if (data.isAd && data.clickExposureUrl != null) {
                        AdMonitorUtils.onClick(data.clickExposureUrl as MutableList<String>)
                    }
                    trackFeedClick(view, 1, position, true, data)
                    toFeedDetail(data)
                    FootprintManager.put(2, data.id)
                }
            }
            16 -> {
                //作者
                if (view is PostHeaderLayout &&
                        data is PostEntity &&
                        args.isNotEmpty() && args[0] is View) {
                    // For 16, args[0] must be a View; it is the tracked view instead of the one
                    // passed in.
                    trackFeedClick(args[0] as View, 2, position, false, data)
                }
            }
            9 -> {
                //资讯详情图集
                if (data is PostEntity) {
                    trackFeedClick(view, 7, position, false, data)
                    // Type 9 needs at least two args, args[0] the current picture and args[1] the
                    // list; fewer throws.
                    val pictures: List<String> = args[1] as List<String>
                    val current: String = args[0] as String
                    onPicturesClicked2(view, data, pictures, current)
                }
            }
            8 -> {
                //专题推荐图集
                if (data is PostEntity) {
                    trackFeedClick(view, 7, position, false, data)
                    // Type 8 reads args[0] as the current picture and passes the post's uid and
                    // id.
                    onPicturesClicked(data, data!!.uid.toLong(),args[0] as String,data!!.id)
                }
            }
            20 -> {
                if (args.isNotEmpty()) {
                    // A non-PushUserResp first argument is ignored through the safe cast.
                    val author: PushUserResp? = args[0] as? PushUserResp
                    if (author != null) {
                        context?.personalPage(author.uid.toString(), author.userName)
                    }
                }
            }
            17->{//查看更多车型
                mSnackBar?.onSuccessSnack("POST_MORE_CLICK")
            }
            18 -> {
                // 个人中心
                if (data != null) {
                    trackFeedClick(view, 3, position, false, data)
                    context?.personalPage(data.uid.toString(), data.userName)
                }
            }
        }
    }

    //资讯详情,图集
    private fun onPicturesClicked2(view: View?, info: PostEntity?, pictures: List<String?>?, current: String?) {
        // Only an id of exactly 0 stops here; a null info compares unequal to 0L and continues.
        if (info?.id == 0L) {
            return
        }
        click(view)
        AuthorImagesFragment.open(this, pictures, current)
    }


    //专题，图集
    private fun onPicturesClicked(info: PostEntity?, author: Long, current: String?, id: Long) {
        // Same id-0 guard as onPicturesClicked2, but the images are opened by post id and author.
        if (info?.id == 0L) {
            return
        }
        AuthorImagesFragment.open(this, id, author, current, 10)
    }

    //关注
    override fun onFollowSuccess(msg: String, status: Int) {
        // Ends the header's loading state and shows the returned follow status, which is also
        // copied onto mFocusEntity.
        if (mHeaderLayout != null) {
            mHeaderLayout?.hideFocusLoading()
            mHeaderLayout?.setFollowData(status)
        }
        mFocusEntity?.isFollowed = status
    }

    override fun onFollowFailure(msg: String) {
        // Ends the header's loading state and shows the error message.
        if (mHeaderLayout != null) {
            mHeaderLayout?.hideFocusLoading()
        }
        mSnackBar?.onFailureSnack(msg)
    }

    /**
     * Shared by the cache load, refresh success and restore; null data changes nothing.
     */
    override fun onCacheSuccess(data: ArticleNewCarListEntity?, hasMore: Boolean?) {
        if (data != null) {
            mAdapter.setData(data, childFragmentManager)
            mRv.setLoadMoreEnable(hasMore ?: false)
            mRv.setIdle()
        }
    }

    /**
     * mHasMore is stored first so a later save sees it; exposure tracking is reset before the new
     * page is drawn.
     */
    override fun onRefreshSuccess(data: ArticleNewCarListEntity?, hasMore: Boolean?) {
        mHasMore = hasMore ?: false
        ExposureTools.getInstance().setRefresh()
        onCacheSuccess(data, hasMore)
        stopRefresh()
    }

    override fun onRefreshFailure(errorMsg: String) {
        mSnackBar?.onFailureSnack(errorMsg)
        // The error view becomes the adapter's empty view; tapping it auto-refreshes.
        mAdapter.setEmptyView(mErrorView)
        stopRefresh()
    }

    override fun onRefreshStart() {}

    override fun onMoreStart() {}

    /**
     * Appends a page only when data is non-null, but posts HomeLoadFinishStatusEvent 2 in both
     * cases.
     */
    override fun onMoreSuccess(data: ArticleNewCarListEntity?, hasMore: Boolean?) {
        if (data != null) {
            mHasMore = hasMore ?: false
            mAdapter.addMore(data)
            mRv.setIdle()
            mRv.setLoadMoreEnable(hasMore ?: false)
        }
        HomeLoadFinishStatusEvent.post(2)
    }

    override fun onMoreFailure(errorMsg: String) {
        mSnackBar?.onFailureSnack(errorMsg)
        // Marks the load-more footer as failed.
        mRv.setFailure()
        HomeLoadFinishStatusEvent.post(2)
    }


    /**
     * Created on first use; mEmptyView and mErrorView are first read in init.
     */
    private val mPlaceHolders: PlaceHolders by lazy { AfterChange.commonAfterPlaceHolders() }
    private val mEmptyView: View by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    private val mErrorView: View by lazy { mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
        override fun onPlaceHolderClicked(view: View) {
            mPrl.autoRefresh()
        }
    }) }

    /**
     * Uses the same categoryId test as getAppTrackName.
     */
    override fun getTrackName(context: Context): String? {
        return if ((if (arguments != null) arguments!!.getInt("categoryId", 1) else 1) == 1) "home_essencePostPage" else "home_24HotPage"
    }

    /**
     * Ignored unless this page is visible. Type 1 reloads the first page; any other type stops the
     * refresh and loads the next page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(homeLoadStatusEvent: HomeLoadStatusEvent) {
        if (!isSupportVisible) {
            return
        }
        if (homeLoadStatusEvent.mType == 1) {
            presenter.load()
        } else {
            stopRefresh()
            presenter.more()
        }
    }

    //停止刷新
    private fun stopRefresh() {
        mPrl.stopRefresh()

        HomeLoadFinishStatusEvent.post(1)
    }


}
