/*
 * Shows short-video search results for a query in a two-column staggered grid, with paging and a
 * state layout for content, empty and failure. The presenter does the loading and calls back into
 * the SearchResultInterface and LoadMoreInteractor methods here. Those callbacks convert each
 * ShortVideoItem into a ShortVideoEntity and hand the list to a ShortVideoListAdapter that is
 * created on first use. The query text and isChangeError come from the arguments, can be replaced
 * through updateContent, and are passed to every refresh. EventShortVideo events with sourceFlag 3
 * can ask this list to load more from the remote source or to scroll to a position.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.presenter.SearchShortVideoResultPresenter
import com.dorrorel.activity.ui.pub.search.entity.ShortVideoInfo
import com.dorrorel.activity.ui.pub.search.entity.ShortVideoItem
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import java.util.ArrayList

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(SearchShortVideoResultPresenter::class)
class SearchShortVideoResultFragment : BaseFragment<SearchShortVideoResultPresenter>(), SearchResultInterface, LoadMoreInteractor<ShortVideoInfo?>, ShortVideoListAdapter.OnShortVideoClickListener, RemoteLoadMoreListener<MutableList<ShortVideoEntity>> {
    /**
     * Stays null until the first cache or refresh result reaches convertData, so load-more, remote
     * and scroll paths use safe calls on it.
     */
    private var mAdapter: ShortVideoListAdapter? = null

    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    private val mMsl: MultiStateLayout by bindView(com.dorrorel.comp.articles.R.id.msl)
    private val mPrl: PullRefreshLayout by bindView(R.id.prl)

    private var mContent = ""
    /**
     * Sent unchanged with the query on every refresh.
     */
    private var isChangeError: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null query argument, including one passed as null to newInstance, becomes an empty
        // string here.
        mContent = arguments?.getString(KEY_CONTENT) ?: ""
        // The fallback 1 applies only when there is no arguments Bundle at all; a Bundle without
        // the key makes getInt return 0.
        isChangeError = arguments?.getInt(KEY_CHANGE_ERROE) ?: 1
        // Registration here is paired with unregister in onDestroy, so both subscriber methods
        // stay active for the whole fragment lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(com.dorrorel.activity.R.layout.fragment_short_video_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(com.dorrorel.activity.R.string.short_video_text))
        allowBack(true, getResourcesId(context, com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector))

        mPrl.disEnableRefresh(false)
        mRv.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter?.loadMore()
            }
        })
        // Load-more starts off and is switched on only when a result reports hasMore == true.
        mRv.setLoadMoreEnable(false)

        // Tapping the failure view retries the same query with the stored isChangeError.
        mMsl.failureView.setOnClickListener {
            presenter.refresh(mContent, isChangeError)
        }
        // Routes the presenter's remote load results to onRemoteLoadMoreSuccess.
        presenter.setRemoteLoadMoreListener(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Loads lazily the first time the fragment becomes visible; once the presenter reports
        // isInit, becoming visible again does not reload.
        if (!presenter.isInit)
            presenter.refresh(mContent, isChangeError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending presenter requests are dropped with the view so that their callbacks do not
        // touch the view-bound fields.
        presenter.cancelAllRequest()
    }

    /**
     * Only stores the values; nothing loads until onSearchClicked, the failure view or the first
     * visibility triggers refresh.
     */
    override fun updateContent(content: String?, isChangeError: Int) {
        mContent = content ?: ""
        this.isChangeError = isChangeError
    }

    override fun onSearchClicked() {
        presenter.refresh(mContent, isChangeError)
    }

    /**
     * The first call creates the adapter, registers this fragment for clicks and attaches it to
     * the list; later calls replace the adapter's data through update. A null data or null videos
     * gives a null list to either path.
     */
    private fun convertData(data: ShortVideoInfo?) {
        val videoList = data?.videos?.let { convertShortVideoData(it) }
        if (mAdapter == null) {
            mAdapter = ShortVideoListAdapter(videoList, null)
            mAdapter!!.setListener(this)
            requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.activity.R.id.rv).adapter = mAdapter
        } else {
            mAdapter!!.update(videoList, null, true)
        }
    }

    override fun onCacheSuccess(data: ShortVideoInfo?, hasMore: Boolean?) {
        convertData(data)
        // A null hasMore counts as false, so paging is switched off.
        mRv.setLoadMoreEnable(hasMore == true)
    }

    override fun onRefreshStart() {

    }

    override fun onRefreshSuccess(data: ShortVideoInfo?, hasMore: Boolean?) {
        // Reuses the cache path to show the data, then chooses the layout state: for example,
        // three videos give content, while null data, null videos or an empty list all give the
        // empty state.
        onCacheSuccess(data, hasMore)

        // 0: content, 3: empty
        if (data?.videos?.isEmpty() == false) {
            mMsl.state = MultiStateLayout.STATE_CONTENT
        } else
            mMsl.state = MultiStateLayout.STATE_EMPTY
    }

    override fun onRefreshFailure(errorMsg: String) {
        // 2: failure
        mMsl.state = MultiStateLayout.STATE_FAILURE
        showSnackBar(mMsl, getString(com.dorrorel.activity.R.string.text_net_error))

        TopicHomeFragment.UpdateHeaderDataEvent.post(false, true, null, 0)
    }

    override fun onMoreStart() {
        // Puts the list's footer into its loading state until onMoreSuccess or onMoreFailure
        // resets it.
        mRv.setLoading()
    }

    override fun onMoreSuccess(data: ShortVideoInfo?, hasMore: Boolean?) {
        val videoList = data?.videos?.let { convertShortVideoData(it) }
        // Appends to the existing items instead of replacing them as convertData does.
        mAdapter?.addMore(videoList)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore == true)
    }

    override fun onMoreFailure(errorMsg: String) {
        mRv.setFailure()
        showSnackBar(requireView().findViewById(com.dorrorel.activity.R.id.msv), getString(com.dorrorel.activity.R.string.text_net_error))
    }

    /**
     * Remote results are already ShortVideoEntity objects, so they are appended without
     * conversion.
     */
    override fun onRemoteLoadMoreSuccess(t: MutableList<ShortVideoEntity>, hasMore: Boolean?) {
        mAdapter?.addMore(t)
        mRv.setLoadMoreEnable(hasMore == true)
    }

    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {

    }

    override fun onVideoItemClick(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        item: ShortVideoEntity
    ) {
        if (item.isShortVideo()) {
            // Adds the adapter's simple video list to the shared VideoIntentData.list before the
            // details screen opens.
            mAdapter?.let { VideoIntentData.list.addAll(it.getSimpleVideoList()!!) }
            // 3: opened from the search result list
            ShortVideoDetailsFragment.open(this as ContextHelper, item.id.toInt(), presenter?.hasMore ?: false, 3)
            FootprintManager.put(21, item.id)
        } else {
            // Items that are not short videos open the topic screen by the item's id.
            TopicHomeFragment.open(this as ContextHelper, item.id.toString(), 1)
        }
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        HomePageFragment.open(this as ContextHelper, item.uid.toString(), item.userName)
    }

    /**
     * Maps items one to one and keeps their order; an empty input gives an empty list.
     */
    private fun convertShortVideoData(list: List<ShortVideoItem>): List<ShortVideoEntity> {
        val arrayList = ArrayList<ShortVideoEntity>()
        for (item: ShortVideoItem in list) {
            val shortVideoEntity = ShortVideoEntity()
            // The vid is converted to Long here, and onVideoItemClick later converts the id to Int
            // for the details screen.
            shortVideoEntity.id = item.vid.toLong()
            shortVideoEntity.tvLink = item.url
            val imageUrlList = ArrayList<String>()
            // Each entity gets a single-image list built from imgUrl.
            imageUrlList.add(item.imgUrl)
            // 21: short video type
            shortVideoEntity.type = 21
            shortVideoEntity.imageUrlList = imageUrlList
            shortVideoEntity.imageGif = item.imgGif
            shortVideoEntity.browseCount = item.browseCount
            shortVideoEntity.copywriter = item.copywriter
            shortVideoEntity.title = item.describe

            shortVideoEntity.uid = item.userInfo.uid
            shortVideoEntity.userName = item.userInfo.username
            shortVideoEntity.headPortrait = item.userInfo.avatar
            shortVideoEntity.setVip(item.userInfo.vip)
            shortVideoEntity.mediaType = item.userInfo.mediaType

            shortVideoEntity.width = item.width
            shortVideoEntity.height = item.height

            arrayList.add(shortVideoEntity)
        }
        return arrayList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // Both subscribers receive every EventShortVideo, so each one filters first: this one
        // reacts only to load-more requests with sourceFlag 3.
        if (!event.isLoadMoreRequest) return
        if (event.sourceFlag == 3) {
            presenter?.loadRemote()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        // Reacts only to action -1003 with sourceFlag 3.
        if (event.action != -1003) return
        if (event.sourceFlag == 3) {
            // The target position is mapped through the adapter's getRightPosition; if there is no
            // adapter yet, the list scrolls to 0.
            mRv.layoutManager?.scrollToPosition(mAdapter?.getRightPosition(event.targetPosition) ?: 0)
        }
    }

    companion object {
        private const val KEY_CONTENT = "key_content"
        private const val KEY_CHANGE_ERROE = "key_change_error"

        /**
         * The values are stored in the arguments and read back in onCreate.
         */
        fun newInstance(content: String?, isChangeError: Int): SearchShortVideoResultFragment {
            return SearchShortVideoResultFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CONTENT, content)
                    putInt(KEY_CHANGE_ERROE, isChangeError)
                }
            }
        }
    }
}
