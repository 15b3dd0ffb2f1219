/*
 * Shows a paged list of posts for one category inside a tabbed parent, and drives a presenter that
 * loads, pages and follows authors. The category comes from the "categoryId" argument, defaulting
 * to 1. Presenter results come back through the cache, refresh and more callbacks, which fill the
 * adapter and switch load-more on or off. When the parent is a TabsRestoreHelper, the list, scroll
 * position and flags are saved there under keys ending in diff. They are restored when the
 * fragment becomes visible with an empty adapter. Item clicks are routed by a numeric type, and
 * HomeLoadStatusEvent triggers loading only while the fragment is visible.
 */
package com.dorrorel.activity.ui.articles.post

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
import com.dorrorel.activity.ui.articles.post.adapter.ArticleAllPostAdapter
import com.dorrorel.activity.ui.articles.post.data.ArticlePostListEntity
import com.dorrorel.activity.ui.articles.post.interactor.ArticlePostInteractor
import com.dorrorel.activity.ui.articles.post.presenter.ArticleAllPostPresenter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.runnable.UIRunnable
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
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

@RequiresPresenter(ArticleAllPostPresenter::class)
class ArticleAllPostFragment : BaseFragment<ArticleAllPostPresenter>(), ArticlePostInteractor<ArticlePostListEntity?>, BaseFeedListener<BaseFeedEntity>, DoubleClickListener {

    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    private val mPrl: PullRefreshLayout by bindView(R.id.prl)
    /**
     * Starts with no data and with this fragment as the click listener for every row.
     */
    private var mAdapter: ArticleAllPostAdapter = ArticleAllPostAdapter(this, null)
    private val TAG = ArticleAllPostFragment::class.java.simpleName

    private var mHeaderLayout: PostHeaderLayout? = null
    private var mFocusEntity: PostEntity? = null

    private var mSnackBar: SnackBarProxy? = null

    /**
     * Each key gets diff appended when used, so every category tab saves separately. For category
     * 2 the data key becomes "ArticleAllPostFragmentdata2".
     */
    private val KEY_INIT = "${TAG}init"

    private val KEY_DATA = "${TAG}data"

    private val KEY_POSITION = "${TAG}position"

    private val KEY_LOAD_MORE_ENABLE = "${TAG}loadmore"

    /**
     * Set only by refresh and more results, not by cache loads, and saved so a restored list knows
     * whether paging is enabled.
     */
    private var mHasMore: Boolean = false

    private var mFollowDialog: AlertDialog? = null

    /**
     * Stays -1 until onViewCreated or onSupportVisible reads categoryId, so the save and restore
     * keys depend on those having run.
     */
    private var diff = -1

    private val mPlaceHolders by lazy { PlaceHolders() }

    /**
     * Both placeholder views are built against mRv and registered with the pull layout in init.
     * The error view becomes the adapter's empty view when a refresh fails.
     */
    private val mEmptyView: View by lazy { mPlaceHolders.getEmptyView(context, mRv) }

    private val mErrorView: View by lazy { mPlaceHolders.getErrorView(context, mRv) }

    /**
     * Jumps to the top and reloads the first page.
     */
    override fun onDoubleClick() {
        mRv.scrollToPosition(0)
        presenter.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_article_all_post, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before init so that any save or restore already uses this category's keys.
        diff = arguments?.getInt("categoryId", 1) ?: 1
        init()
    }

    /**
     * Restores the presenter's init flag, then either loads from the network when no list was
     * saved or replays the saved list through onCacheSuccess. It then scrolls to the saved first
     * visible row. Any exception is printed and swallowed, leaving the list as it was.
     */
    private fun restoreInstanceState(bundle: Bundle?) {
        try {
            bundle ?: return
            presenter.setInit(bundle.getBoolean("$KEY_INIT$diff"))
            val data = bundle.getParcelableArrayList<BaseFeedEntity>("$KEY_DATA$diff")
            if (data == null || data.isEmpty()) {
                presenter.load()
            } else {
                val manager = mRv.layoutManager as LinearLayoutManager
                //取出对应数据
                val entity = ArticlePostListEntity().apply {
                    setList(data)
                }
                // The saved load-more flag enables paging here, but mHasMore itself is not updated
                // by this path.
                onCacheSuccess(entity, bundle.getBoolean("$KEY_LOAD_MORE_ENABLE$diff", false))
                //滚动指定位置
                manager.scrollToPosition(bundle.getInt("$KEY_POSITION$diff", 0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing is saved unless the parent implements TabsRestoreHelper. The bundle is handed to the
     * parent under TAG plus diff, the same name onSupportVisible asks for.
     */
    private fun saveInstanceState() {
        parentFragment.takeIf { it is TabsRestoreHelper }?.let {
            (it as TabsRestoreHelper).apply {
                //数据保存
                val bundle = Bundle()
                //初始化变量
                bundle.putBoolean("$KEY_INIT$diff", presenter!!.isInit())
                //adapter 数据
                bundle.putParcelableArrayList("$KEY_DATA$diff", mAdapter.data as ArrayList<Parcelable>)
                //第一可见item位置
                val firstVisible = (mRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // LinearLayoutManager returns -1 here when no row is visible.
                bundle.putInt("$KEY_POSITION$diff", firstVisible)
                //是否可以加载更多
                bundle.putBoolean("$KEY_LOAD_MORE_ENABLE$diff", mHasMore)
                onISaveInstanceState("$TAG$diff", bundle)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveInstanceState()
    }

    private fun init() {
        // Null when the parent is not a SnackBarProxy, in which case every snack call below does
        // nothing.
        mSnackBar = parentFragment as? SnackBarProxy
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.isNestedScrollingEnabled = false
        mRv.adapter = mAdapter
        // Reaching the list end asks the presenter for the next page.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        // Registered so pulling to refresh still works when a placeholder replaces the list.
        mPrl.registerViewForScroll(mEmptyView)
        mPrl.registerViewForScroll(mErrorView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.load()
            }
        })
        // The presenter gets the same category id, with the same default of 1, as diff.
        presenter.setCid(arguments?.getInt("categoryId", 1) ?: 1)
        // Back-icon visibility is recomputed only once scrolling settles.
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    setBackIconShowStatus(mRv)
                }
            }
        })
    }

    /**
     * If the adapter already has rows, nothing is loaded. Otherwise a saved bundle is restored if
     * the parent holds one, and if not, the cache is shown and a refresh starts.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        HomeLoadFinishStatusEvent.post(3)
        setBackIconShowStatus(mRv)
        val frag = parentFragment
        diff = arguments?.getInt("categoryId", 1) ?: 1
        if (mAdapter.data.isEmpty()) {
            if (frag is TabsRestoreHelper) {
                val helper = frag as TabsRestoreHelper?
                val bundle = helper!!.onIViewStateRestored(TAG + diff)
                if (bundle != null) {
                    restoreInstanceState(helper.onIViewStateRestored(TAG + diff))
                    // Returning here skips the cache load and auto refresh, so a restored list is
                    // not reloaded.
                    return
                }
            }
            presenter.loadCache()
            mPrl.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops EventBus from delivering homeLoadStatusEvent once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun getAppTrackName() = if ((arguments?.getInt("categoryId", 1) ?: 1) == 1) "首页-精华帖" else "首页-24H热帖"

    /**
     * Opens the detail page, records the click and a footprint for the post id, then rebinds that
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
     * The type code selects the action, and args carries extra values whose positions depend on
     * the type.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when(type) {
            16 -> {
                val headerLayout = view as? PostHeaderLayout
                val postEntity = data as? PostEntity
                // A follow needs both the header view and a PostEntity; otherwise the click is
                // ignored.
                if (headerLayout != null && postEntity != null) {
                    if ((args as Any) is View) {
                        trackFeedClick(args as View, 2, position, false, data)
                    }
                    onFocusClick(headerLayout, postEntity, position)
                }
            }
            17 -> mSnackBar?.onSuccessSnack("POST_MORE_CLICK")
            18 -> {
                if (data != null) {
                    trackFeedClick(view, 3, position, false, data)
                    context?.personalPage(data.uid.toString(),data.userName)
                }
            }
            // Here args[1] is the picture list and args[0] is the picture that was tapped.
            9 -> {
                (data as? PostEntity)?.let {
                    trackFeedClick(view, 7, position, false, it)
                    onPicturesClicked2(view, it, args[1] as List<String>, args[0] as String)
                }
            }
            // Only args[0], the tapped picture, is used; the viewer is given the post id and
            // author id instead of a list.
            8 -> {
                (data as? PostEntity)?.let {
                    trackFeedClick(view, 7, position, false, it)
                    onPicturesClicked(it, it.uid.toLong(), args[0] as String, it.id)
                }
            }
            20 -> {
                if (args.isNotEmpty()){
                    // The user to open is taken from args[0] and ignored when it is not a
                    // PushUserResp.
                    val push_uid = args[0] as? PushUserResp
                    push_uid?.let{
                        context?.personalPage(it.uid.toString(),it.userName)
                    }
                }
            }
            1 -> {
                if (data != null) {
                    // The ad click monitor is notified only for ads that carry click URLs, before
                    // tracking and navigation.
                    if (data.isAd && data.clickExposureUrl != null) {
                        AdMonitorUtils.onClick(data.clickExposureUrl as MutableList<String>)
                    }
                    trackFeedClick(view, 1, position, true, data)
                    toFeedDetail(data)
                    FootprintManager.put(2, data.id)
                }
            }
            else -> {}
        }
    }

    private fun onPicturesClicked2(view: View?, info: PostEntity, pictures: List<String>, current: String) {
        // Posts with id 0 do not open the viewer.
        if (info.id == 0L) return
        click(view)
        AuthorImagesFragment.open(this, pictures, current)
    }

    private fun onPicturesClicked(info: PostEntity, userId: Long, current: String, id: Long) {
        if (info.id == 0L) return
        AuthorImagesFragment.open(this, id, userId, current,10)
    }

    /**
     * The header and entity are kept in fields so the follow callbacks know which row to update. A
     * second follow started before the reply replaces them.
     */
    private fun onFocusClick(headerLayout: PostHeaderLayout, data: PostEntity, position: Int?) {
        // Runs right away when logged in, otherwise after the login completes
        val pending = object : UIRunnableImpl() {
            override fun uiRun() {
                mHeaderLayout = headerLayout
                mFocusEntity = data
                headerLayout.showFocusLoading()
                // The current isFollowed value is passed along with the author id.
                presenter.follow(1, data.uid.toLong(), data.isFollowed)
            }
        }
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            pending.run()
        } else {
            post(pending)
        }
    }

    /**
     * Writes the returned status to both the header view and the post, so a later rebind shows the
     * same state.
     */
    override fun onFollowSuccess(msg: String, status: Int) {
        mHeaderLayout?.hideFocusLoading()
        mHeaderLayout?.setFollowData(status)
        mFocusEntity?.isFollowed = status
    }

    /**
     * Only the loading indicator is hidden; the follow state stays as it was.
     */
    override fun onFollowFailure(msg: String) {
        mHeaderLayout?.hideFocusLoading()
        mSnackBar?.onFailureSnack(msg)
    }

    companion object {

        /**
         * Stores the category in arguments, where diff, the presenter id and the track names read
         * it.
         */
        fun newInstance(categoryId: Int): ArticleAllPostFragment {
            val bundle = Bundle()
            bundle.putInt("categoryId", categoryId)
            val fragment = ArticleAllPostFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTrackName(context: Context) = if ((arguments?.getInt("categoryId", 1) ?: 1) == 1) "home_essencePostPage" else "home_24HotPage"

    /**
     * Null data is ignored. Otherwise the adapter is replaced, paging is enabled or disabled, and
     * the load-more footer is reset to idle.
     */
    override fun onCacheSuccess(data: ArticlePostListEntity?, hasMore: Boolean?) {
        data ?: return
        mAdapter.setData(data, childFragmentManager)
        mRv.setLoadMoreEnable(hasMore ?: false)
        mRv.setIdle()
    }

    /**
     * Records the paging flag and resets exposure tracking, then reuses the cache path and ends
     * the pull animation.
     */
    override fun onRefreshSuccess(data: ArticlePostListEntity?, hasMore: Boolean?) {
        mHasMore = hasMore ?: false
        ExposureTools.getInstance().setRefresh()
        onCacheSuccess(data, hasMore)
        stopRefresh()
    }

    /**
     * The existing rows are kept; the error view appears only when the adapter is empty.
     */
    override fun onRefreshFailure(errorMsg: String) {
        mSnackBar?.onFailureSnack(errorMsg)
        mAdapter.emptyView = mErrorView
        stopRefresh()
    }

    /**
     * A null page leaves the list and paging flags unchanged, but the finish event is still
     * posted.
     */
    override fun onMoreSuccess(data: ArticlePostListEntity?, hasMore: Boolean?) {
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
        mRv.setFailure()
        HomeLoadFinishStatusEvent.post(2)
    }

    override fun onRefreshStart() {}

    override fun onMoreStart() {}

    /**
     * Ignored while hidden, so only the visible tab reacts. Type 1 reloads; any other type ends
     * the refresh and loads the next page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        if (!isSupportVisible) return
        if (event.mType == 1) {
            presenter.load()
        } else {
            stopRefresh()
            presenter.more()
        }
    }

    /**
     * Every end of a refresh also posts finish status 1.
     */
    private fun stopRefresh() {
        mPrl.stopRefresh()
        HomeLoadFinishStatusEvent.post(1)
    }
}
