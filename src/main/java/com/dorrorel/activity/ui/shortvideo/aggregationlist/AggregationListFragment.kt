/*
 * Shows a two-column staggered grid of short videos from which the user opens an item or links
 * ("aggregates") a chosen video, with pull-to-refresh, paging and empty or failure states.
 * newInstance packs the arguments into a Bundle, and onViewCreated copies them into the presenter
 * before asking it for cached and then refreshed data. The presenter answers through the
 * AggressInteractor callbacks (refresh, more, aggress) and through onRemoteLoadMoreSuccess. While
 * the fragment exists, EventShortVideo events tagged 16, the same flag handed to
 * ShortVideoDetailsFragment.open, make it load more remotely or scroll to a position.
 */
package com.dorrorel.activity.ui.shortvideo.aggregationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.interactor.AggressInteractor
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(AggregationListPresenter::class)
class AggregationListFragment : BaseFragment<AggregationListPresenter>(), AggressInteractor<ShortVideo?>,
    ShortVideoListAdapter.OnShortVideoClickListener, RemoteLoadMoreListener<List<ShortVideoEntity>> {
    /**
     * Created on the first fillAdapter call and updated in place afterwards, so calls made through
     * ?. before the first refresh succeeds do nothing.
     */
    private var mAdapter: ShortVideoListAdapter? = null
    /**
     * Written from every load-more page, falling back to true when the page is null.
     */
    private var mIsPolymerization = true


    /**
     * Provides the logged-in user's uid, which onViewCreated passes to the presenter.
     */
    private var mLoginUtil = LoginUtil.getInstance(context)
    private var labelName = ""
    /**
     * Defaults to 1 when the argument is missing. A value of 0 makes picking the current vid, or
     * confirming the dialog, close the screen instead of calling the presenter. A value of 1 sets
     * the adapter's isFromPersonal flag.
     */
    private var mFrom = 1

    companion object {
        val KEY_TYPE = "key_type"

        val KEY_UID = "key_uid"

        val KEY_CAR_ID = "key_car_id"

        val KEY_LABEL_NAME = "key_label_name"

        val KEY_CAR_SOURCE = "key_car_source"

        val KEY_CAR_TYPE = "key_car_type"

        val KEY_LABEL_ID = "key_label_id"

        val KEY_FROM = "key_from"

        val KEY_VID = "key_vid"

        /**
         * Every parameter goes into the Bundle under its key, so the values survive fragment
         * recreation and are read back in onViewCreated.
         */
        fun newInstance(
            type: Int, mUid: Long, mCarId: Long,
            mLabelName: String, mCarSource: Int,
            mCarType: Int, mLabelId: Int, vid: Long, from: Int
        ): AggregationListFragment {
            val bundle = Bundle()
            val fragment = AggregationListFragment()
            bundle.putInt(KEY_TYPE, type)
            bundle.putLong(KEY_UID, mUid)
            bundle.putLong(KEY_CAR_ID, mCarId)
            bundle.putString(KEY_LABEL_NAME, mLabelName)
            bundle.putInt(KEY_CAR_SOURCE, mCarSource)
            bundle.putInt(KEY_CAR_TYPE, mCarType)
            bundle.putInt(KEY_LABEL_ID, mLabelId)
            bundle.putInt(KEY_FROM, from)
            bundle.putLong(KEY_VID, vid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the @Subscribe methods only receive events
        // between those two lifecycle calls.
        EventBus.getDefault().register(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts only on events with sourceFlag 16 that are load-more requests. The presenter's
     * loadRemote result comes back through onRemoteLoadMoreSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        if (event.sourceFlag == 16) {
            if (event.isLoadMoreRequest) {
                presenter?.loadRemote()
            }
        }
    }

    /**
     * Both subscribers take EventShortVideo, so every posted event reaches both. This one acts
     * only on action -1003 and maps targetPosition through the adapter, scrolling to 0 while the
     * adapter is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        if (event.sourceFlag == 16) {
            if (event.action == -1003) {
                val rv = requireView().findViewById<LoadMoreRecyclerView>(R.id.rv)
                val layoutManager = rv.layoutManager
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(mAdapter?.getRightPosition(event.targetPosition) ?: 0)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_car_short_aggregation_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All presenter setters run before startCache and autoRefresh below, so those requests see
        // them. A missing argument falls back to 0.
        presenter?.setType(arguments?.getInt(KEY_TYPE) ?: 0)
        presenter?.setUid(mLoginUtil.uidLong)
        presenter?.setCarId(arguments?.getLong(KEY_CAR_ID) ?: 0)
        presenter?.setCarSource(arguments?.getInt(KEY_CAR_SOURCE) ?: 0)
        presenter?.setCarType(arguments?.getInt(KEY_CAR_TYPE) ?: 0)
        presenter?.setLabelId(arguments?.getInt(KEY_LABEL_ID) ?: 0)
        presenter?.setVid(arguments?.getLong(KEY_VID) ?: 0)
        mFrom = arguments?.getInt(KEY_FROM) ?: 1
        labelName = arguments?.getString(KEY_LABEL_NAME) ?: ""
        val rv = requireView().findViewById<LoadMoreRecyclerView>(R.id.rv)
        // Two columns stacked vertically.
        rv.layoutManager = StaggeredGridLayoutManager(
            2,
            RecyclerView.VERTICAL
        )

        // The empty and failure views are registered so that pulling to refresh still works while
        // either state is shown.
        requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl)?.let {
            it.registerViewForScroll(requireView().findViewById<MultiStateLayout>(R.id.short_video_msv)?.emptyView)
        }

        requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl)?.let {
            it.registerViewForScroll(
                requireView().findViewById<MultiStateLayout>(R.id.short_video_msv)?.failureView
            )
        }

        // Tapping the failure layout calls autoRefresh, which ends up in onRefresh and
        // presenter.startRefresh like a manual pull.
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure)?.setOnClickListener {
            requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl)?.autoRefresh()
        }

        requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl)?.setOnRefreshListener(object :
            PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.startRefresh(this@AggregationListFragment)
            }
        })

        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv)?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter?.startMore(this@AggregationListFragment)
            }
        })
        presenter.setRemoteLoadMoreListener(this)
        // The cached result is delivered to onCacheSuccess, which is empty, so only the refresh
        // triggered next fills the list.
        presenter?.startCache(this)
        requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl)?.autoRefresh()
    }

    /**
     * A short video opens only when transStatus is 0 and showstatus is not 2. The adapter's
     * current list is first appended to the shared VideoIntentData.list so the details screen can
     * page through it. Items that are not short videos open TopicHomeFragment with the id as a
     * string.
     */
    override fun onVideoItemClick(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {
        if (item.isShortVideo()) {
            if (item.transStatus == 0 && item.showstatus != 2) {
                mAdapter?.let {
                    VideoIntentData.list.addAll(it.getSimpleVideoList() ?: emptyList())//存入视频列表
                }
                ShortVideoDetailsFragment.open(this, item.id.toInt(), presenter.hasMore, 16)

            }
        } else {
            TopicHomeFragment.open(this, item.id.toString(), 1)
        }
    }

    /**
     * A transStatus of 1 selects the first message; any other value selects the second.
     */
    private fun getTitle(transStatus: Int): String {
        return if (transStatus == 1) "若该视频审核失败，聚和关系将自动解除，确定聚和？" else "是否确认将本次录制视频关联到该视频下？"
    }

    /**
     * Checks run in order. With mFrom 0, picking the video matching presenter's vid closes the
     * screen. An item already marked by isPolymerization_2 only gets an information dialog. With
     * no network a toast is shown. Otherwise a confirmation dialog decides the action.
     */
    override fun onPolymerizationClick(data: ShortVideoEntity, position: Int) {

        if (mFrom == 0 && data.id == presenter.getVid()) {
            finish()
            return
        }

        if (data.isPolymerization_2()) {
            // Throws if the fragment is not attached to a context.
            val builder = AlertDialog.Builder(context ?: throw NullPointerException())
            builder.setMessage("不允许相同标签的视频进行聚合，您可前往个人中心解绑或关联其他标签和视频")
                .setPositiveButton(R.string.text_confirm) { _, _ -> }
            builder.create()
            builder.show()
            return
        }


        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
                setText(getString(R.string.text_net_error))
                show()
            }
            return
        }
        // Falls back to the application context when the fragment has no context.
        val dialog: AlertDialog = AlertDialog.Builder(context ?: sGetApplicationContext())
            .setMessage(getTitle(data.transStatus))
            .setOnCancelListener {}
            .setOnDismissListener {}
            .setPositiveButton(
                getString(R.string.text_confirm)
            ) { dialog, _ ->
                if (mFrom == 0) {
                    // With mFrom 0 the screen closes and posts an AggregationEvent carrying the
                    // video id for other subscribers, without asking the presenter to aggregate.
                    finish()
                    EventBus.getDefault().post(AggregationEvent(data.id.toInt(), "已聚合"))
                    return@setPositiveButton
                }
                // The presenter reports the result through onAggressSuccess or onAggressFailure.
                presenter.aggressVideo(data)
                dialog.dismiss()
            }
            .setNegativeButton(
                getString(R.string.text_alertdialog_cancel)
            ) { dialog, _ -> dialog.dismiss()
            }
            .create()

        dialog.show()
    }

    /**
     * The first call builds the adapter and attaches it, configured for aggregation, no autoplay
     * and this fragment as listener. Later calls replace its data. The layout state depends only
     * on videos: null or empty sets 3, even if operates has items; otherwise it sets 0.
     */
    private fun fillAdapter(videos: List<ShortVideoEntity>?, operates: List<ShortVideoEntity>?) {
        if (mAdapter == null) {
            mAdapter = ShortVideoListAdapter(videos, operates)
            mAdapter?.setVid(presenter.getVid())
            mAdapter?.isAggregation(true)
            mAdapter?.isFromPersonal(mFrom == 1)
            mAdapter?.setListener(this)
            mAdapter?.autoPlay(false)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.rv)?.adapter = mAdapter
        } else {
            mAdapter?.update(videos, operates, true)
        }
        if (videos == null || videos.isEmpty()) {
            requireView().findViewById<MultiStateLayout>(R.id.short_video_msv)?.state = 3
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.short_video_msv)?.state = 0
        }
    }

    override fun onCacheSuccess(t: ShortVideo?, hasMore: Boolean?) {

    }

    /**
     * A layout left in state 3 by an empty result stays as it is; any other state is reset to 0
     * while refreshing.
     */
    override fun onRefreshStart() {
        if (requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state != 3) {
            requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state = 0
        }
    }

    /**
     * A null hasMore disables load-more. stopRefresh runs after the adapter is filled.
     */
    override fun onRefreshSuccess(t: ShortVideo?, hasMore: Boolean?) {
        fillAdapter(t?.list, t?.operateInfo)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore ?: false)
        requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl).stopRefresh()
    }

    override fun onRefreshFailure(errorMsg: String) {
        requireView().findViewById<PullRefreshLayout>(R.id.short_video_prl).stopRefresh()
        // The failure state is shown only when no list has loaded yet; otherwise the old items
        // stay visible and only the snackbar appears.
        if (requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).adapter == null) {
            requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).state = 2
        }
        UIUtils.showFailSnackBar(requireView().findViewById(R.id.short_video_cl), errorMsg)
    }

    override fun onMoreStart() {
        // Puts the load-more footer into its loading state until onMoreSuccess or onMoreFailure
        // resets it.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoading()
    }

    override fun onAggressSuccess(vid: Int) {
        Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
            setText("聚合成功")
            show()
        }
        // Closes the screen right after the success toast.
        finish()
    }

    override fun onAggressFailure(msg: String) {
        Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
            setText(msg)
            show()
        }
    }

    override fun onMoreSuccess(t: ShortVideo?, hasMore: Boolean?) {
        // Appends the page, returns the footer to idle and enables further paging only when
        // hasMore is true.
        mAdapter?.addMore(t?.list)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore ?: false)
        mIsPolymerization = t?.isPolymerization() ?: true
    }

    override fun onMoreFailure(errorMsg: String) {
        // Leaves the footer in its failure state and shows the message in a snackbar.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setFailure()
        UIUtils.showFailSnackBar(requireView().findViewById(R.id.short_video_cl), errorMsg)
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {

    }

    /**
     * Posted after a confirmed aggregation with mFrom 0. The no-argument constructor leaves id 0
     * and name empty.
     */
    class AggregationEvent {
        var id = 0
        var name = ""

        constructor()

        constructor(labelId: Int, labelName: String) {
            this.id = labelId
            this.name = labelName
        }
    }

    //远端加载更多
    override fun onRemoteLoadMoreSuccess(t: List<ShortVideoEntity>, hasMore: Boolean?) {
        // Appends pages fetched on request from the details screen. Unlike onMoreSuccess it does
        // not call setIdle, only updates whether more pages may load.
        mAdapter?.addMore(t)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore ?: false)
    }


}
