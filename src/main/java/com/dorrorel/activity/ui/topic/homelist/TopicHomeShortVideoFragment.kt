/*
 * Shows a topic's short videos in a two-column staggered grid, driven by
 * TopicHomeShortVideoPresenter, which reports back through the TopicHomeListNewInteractor
 * callbacks. onViewCreated sets up the list and asks for cached data. The first visible pass, or a
 * refresh that is waiting, calls refresh, and reaching the list end calls loadMore. Cache and
 * refresh results replace the adapter contents, while load-more results are appended to them.
 * EventBus connects this screen to the details screen opened with source flag 17, which can ask
 * for more items or for a scroll position, and to the topic header, which gets header data and
 * refresh failures and can push a new topic id and sort type.
 */
package com.dorrorel.activity.ui.topic.homelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.SecondaryShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.topic.event.TopicListRefreshEvent
import com.dorrorel.activity.ui.topic.homelist.entity.ThemeInfo
import com.dorrorel.activity.ui.topic.homelist.entity.TopicHomeListResp
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 短视频列表
 */
@RequiresPresenter(TopicHomeShortVideoPresenter::class)
class TopicHomeShortVideoFragment : BaseFragment<TopicHomeShortVideoPresenter>(),
    TopicHomeListNewInteractor, SecondaryShortVideoListAdapter.OnShortVideoClickListener, RemoteLoadMoreListener<MutableList<ShortVideoEntity>?> {

    private var mAdapter: SecondaryShortVideoListAdapter? = null
    /**
     * Set from arguments in onCreate and replaced by forceRefresh, so refreshes and retries always
     * use the latest topic.
     */
    private var mTopicId: Int = 0
    private val mRv by bindView<EndlessRecyclerView>(R.id.rv)
    private val mMsl by bindView<MultiStateLayout>(com.dorrorel.comp.articles.R.id.msl)
    /**
     * Falls back to 2 only when there is no arguments bundle at all. A bundle without this key
     * gives 0, because Bundle.getInt returns 0 for a missing key.
     */
    private var mOrderFlag : Int = 2 //排序
    /**
     * Set by forceRefresh while the page is hidden and cleared by onSupportVisible when it runs
     * the postponed refresh.
     */
    private var needRefresh = false

    /**
     * The presenter delivers here the items that loadRemote fetches after a details-screen
     * request. They are appended, and a null hasMore turns load-more off.
     */
    override fun onRemoteLoadMoreSuccess(t: MutableList<ShortVideoEntity>?, hasMore: Boolean?) {
        mAdapter?.addMore(t)
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopicId = arguments?.getInt(KEY_TOPIC_ID) ?: 0
        mOrderFlag = arguments?.getInt(KEY_ORDER_FLAG) ?: 2
        // Registered here and again in onViewCreated when the view is recreated. The subscribers
        // below touch the view, so they must not run before it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 其他页面 加载更多
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // Acts only on events tagged with source flag 17, the same flag onVideoItemClick passes to
        // ShortVideoDetailsFragment.open, and only when they are marked as load-more requests.
        if (event.sourceFlag == 17 && event.isLoadMoreRequest) {
            presenter?.loadRemote()
        }
    }

    /**
     * 其他页面 滚动到指定位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        if (event.sourceFlag == 17 && event.action == -1003) {
            // Finds the list again through the fragment's view instead of using mRv, and moves it
            // to the position the other screen reports.
            val lm = view!!.findViewById<EndlessRecyclerView>(com.dorrorel.activity.R.id.rv).layoutManager
            lm?.scrollToPosition(event.targetPosition)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentView(com.dorrorel.activity.R.layout.fragment_topic_short_video_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(com.dorrorel.activity.R.string.short_video_text))
        allowBack(true, getResourcesId(context, com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector))
        // Two vertical columns, with items of different heights staggered.
        mRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRv.setListener(object: EndlessRecyclerView.Listener {
            override fun onLoad() {
                // Puts the footer in the loading state before the presenter request starts.
                // onMoreSuccess and onMoreFailure move it out of that state again.
                mRv.setLoading()
                presenter?.loadMore()
            }
        })
        mAdapter = SecondaryShortVideoListAdapter()
        mAdapter?.setListener(this)
        mRv.adapter = mAdapter
        // Load-more stays off until a cache, refresh or more result reports hasMore as true.
        mRv.setLoadMoreEnable(false)

        mMsl.failureView.setOnClickListener {
            // The retry uses the current topic and sort, which forceRefresh may have changed since
            // creation.
            presenter.refresh(mTopicId, mOrderFlag)
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //进行数据的加载
        presenter.setRemoteLoadMoreListener(this)
        // The remote listener is attached before any load begins, so details-screen load-more
        // results always have somewhere to go.
        presenter.loadCache(mTopicId, mOrderFlag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any outstanding presenter requests while the view is torn down.
        presenter.cancelAllRequest()
        EventBus.getDefault().unregister(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Refreshes on the first visible pass, and on the next one after a refresh event that
        // arrived while hidden. Other visits keep whatever loadCache or an earlier refresh showed.
        if (!presenter.isInit() || needRefresh) {
            needRefresh = false
            presenter.refresh(mTopicId, mOrderFlag)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun forceRefresh(event: TopicListRefreshEvent.TopicHomeRefreshComplete) {
        mTopicId = event.topicId
        mOrderFlag = event.sortType
        // A visible page refreshes at once. A hidden one only sets a flag, which onSupportVisible
        // checks.
        if (isSupportVisible) {
            presenter.refresh(mTopicId, event.sortType)
        } else {
            needRefresh = true
        }
    }

    /**
     * Keeps only ShortVideoEntity items and replaces the adapter contents with them. For example,
     * a list of five items holding two videos puts two in the adapter. A null or empty list
     * selects the empty state.
     */
    private fun convertData(data: TopicHomeListResp?) {
        val tempList: MutableList<ShortVideoEntity> = mutableListOf()
        data?.list?.forEach {
            if (it is ShortVideoEntity) {
                tempList.add(it)
            }
        }
        mAdapter?.update(tempList)
        if (data?.list.isNullOrEmpty()) {
            mMsl.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            mMsl.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    override fun onCacheSuccess(data: TopicHomeListResp?, hasMore: Boolean?) {
        convertData(data)
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onRefreshSuccess(t: TopicHomeListResp?, hasMore: Boolean?) {
        // A refresh result is handled exactly like a cache result: the data is replaced and the
        // load-more flag is reset.
        onCacheSuccess(t, hasMore)
    }


    override fun onRefreshFailure(errorMsg: String) {
        // If earlier data is still on screen it stays visible, and only the snackbar reports the
        // error. The failure view, with its retry click, appears only when nothing is loaded.
        if (mAdapter != null && mAdapter!!.mData.size > 0) {
            mMsl.setState(MultiStateLayout.STATE_CONTENT)
        } else {
            mMsl.setState(MultiStateLayout.STATE_FAILURE)
        }
        showSnackBar(mMsl, getString(com.dorrorel.activity.R.string.text_net_error))
        // Tells the header that the refresh failed, passing false, no theme info and a count of 0.
        TopicHomeFragment.UpdateHeaderDataEvent.post(false, true, null, 0)
    }

    override fun onRefreshStart() {
    }

    override fun onMoreStart() {
        mRv.setLoading()
    }


    /**
     * Uses the same ShortVideoEntity filter as convertData, but appends instead of replacing.
     * setIdle then clears the loading footer.
     */
    override fun onMoreSuccess(data: TopicHomeListResp?, hasMore: Boolean?) {
        val tempList: MutableList<ShortVideoEntity> = mutableListOf()

        data?.list?.forEach {
            if (it is ShortVideoEntity) {
                tempList.add(it)
            }
        }
        mAdapter?.addMore(tempList)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        // The footer shows failure. The load-more flag keeps its last value.
        mRv.setFailure()
        showSnackBar(mMsl, getString(com.dorrorel.activity.R.string.text_net_error))
    }

    override fun renderHeaderData(themeInfo: ThemeInfo?, count: Int) {
        // Passes the presenter's theme info and count on to TopicHomeFragment through its event.
        TopicHomeFragment.UpdateHeaderDataEvent.post(true, true, themeInfo, count)
    }


    override fun onVideoItemClick(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        item: ShortVideoEntity
    ) {
        if (item.isShortVideo()) {
            mAdapter?.let {
                // Appends the adapter's simple video list to the shared VideoIntentData.list
                // before leaving this page. Nothing here clears that list first.
                it.getSimpleVideoList()?.let { list -> VideoIntentData.list.addAll(list) }
            }
            // When isDemotion(110) holds, the item id goes to the demotion route and the details
            // screen is not opened.
            if(isDemotion(110)){
                toDemotionManage(getDemotion(110),item.id.toString())
            }else{
                ShortVideoDetailsFragment.open(
                    this,
                    item.id.toInt(),
                    presenter.hasMore,
                    17
                )
                // A footprint is recorded only on the details path, not on the demotion path.
                FootprintManager.put(21, item.id)
            }
        } else {
            // An item that is not a short video opens a topic page with its id and mode 1.
            TopicHomeFragment.open(this, item.id.toString(), 1)
        }

    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        HomePageFragment.open(this, item.uid.toString(), item.userName)
    }

    override fun onFollowFailed(message: String?) {

    }

    override fun onFollowSuccess(errorMsg: String?, state: Int) {

    }

    companion object {
        const val KEY_ORDER_FLAG = "key_order_flag"
        const val KEY_TOPIC_ID = "key_topic_id"

        /**
         * forumId is stored under KEY_TOPIC_ID, so it becomes mTopicId in onCreate.
         */
        fun newInstance(forumId: Int, orderFlag: Int): TopicHomeShortVideoFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_TOPIC_ID, forumId)
            bundle.putInt(KEY_ORDER_FLAG, orderFlag)
            return TopicHomeShortVideoFragment().apply { arguments = bundle }
        }
    }

}
