/*
 * Shows one tab of the signed-in user's published feed items as a paged list backed by
 * HomePageListPresenter. setup runs once the view exists: it attaches the adapter, initialises the
 * presenter with the uid and tab type, and hooks load-more and retry to presenter calls. The
 * presenter answers through the interactor callbacks here, which fill the adapter, switch the
 * MultiStateLayout state and set the list footer. Item taps go to detail pages, video lists, image
 * viewers or the author page. A per-item action sheet offers favorite, share, delete and edit
 * depending on mTabType and the entity kind, and deletes pass through a confirmation dialog before
 * reaching the presenter.
 */
package com.dorrorel.activity.ui.personal.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.PostEditJumpFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.personal.homepagelist.HomePageListPresenter
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageListInteractor
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.R
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter

/**
 * Displays one publish tab whose type, 3 by default, goes to presenter.init and also decides the
 * audit toast wording and whether deleting and editing are offered in the action sheet.
 */
@RequiresPresenter(HomePageListPresenter::class)
class PublishTabContentFragment(private var mTabType: Int = 3) : BaseFragment<HomePageListPresenter>(), LoadMoreInteractor<MutableList<out BaseFeedEntity>?>,
        BaseFeedListener<BaseFeedEntity>, ShareActionListener, HomePageListInteractor {

    /**
     * Delegated view lookups; they are first used in setup, which runs from onViewCreated after
     * onCreateView has inflated the layout.
     */
    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    private val mMsl: MultiStateLayout by bindView(com.dorrorel.comp.articles.R.id.msl)
    private val mFurtherActionView: FurtherActionView by bindView(R.id.further_action)

    /**
     * Created lazily with no data; onCacheSuccess or onMoreSuccess fills it later.
     */
    private val mAdapter by lazy {
        PublishTabContentAdapter(null)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Either layout must contain the rv, msl and further_action ids, because the bindView
        // delegates look them up whichever one is inflated.
        return setContentViewKt(when {
            AfterChange.isBeforeVersion() -> com.dorrorel.activity.R.layout.fragment_personal_my_publish_tab_content
            else -> com.dorrorel.activity.R.layout.fragment_personal_my_publish_tab_content_after
        }, inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    fun setup() {
        mRv.run {
            layoutManager = LinearLayoutManager(this@PublishTabContentFragment.context)
            mAdapter.setCommonClickListener(this@PublishTabContentFragment)
            adapter = mAdapter
        }
        // Must run before any refresh or more call; the fourth argument is passed as the literal
        // 3.
        presenter.init(LoginUtil.getInstance(context).uidLong, mTabType, this, 3)
        // Scrolling to the end asks the presenter for the next page, whose result comes back
        // through onMoreStart, onMoreSuccess or onMoreFailure.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
        // Tapping the failure view retries a full refresh rather than a next-page load.
        mMsl.failureView.setOnClickListener {
            presenter.refresh()
        }
        // loading state
        mMsl.state = MultiStateLayout.STATE_LOADING
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Loads only while the presenter is not yet initialised, so showing the tab again later
        // does not reload it.
        if (!presenter.isInit) {
            presenter.refresh()
        }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?,
                             position: Int, data: BaseFeedEntity?) {
        // Only a PostEntity with auditState 1 is blocked with a toast; every other non-null entity
        // opens its detail page. For example, on tab 4 a post under audit gets the generic wording
        // from the else branch.
        if (data != null) {
            if (data is PostEntity) {
                if (data.auditState == 1) {
                    // tab 3 lists posts, tab 5 image-text articles
                    val auditType = when {
                        mTabType == 3 -> "帖子"
                        mTabType == 5 -> "图文"
                        else -> "内容"
                    }
                    ToastUtil.toastShortMessage("您的${auditType}正在审核")
                    return
                }
            }
            toFeedDetail(data)
        }
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?,
                                  data: BaseFeedEntity?, vararg args: Any?) {

        // Type codes come from the adapter's inner click events; unlisted codes are ignored.
        when (type) {
            // video
            4 -> {
                if (data == null) return
                // Entity type 2 opens the Xbb video list, 4 the XTV info list, and any other type
                // the self-media video page, always keyed by data.id.
                when (data.type) {
                    2 -> {
                        XbbVideoListFragment.open(this@PublishTabContentFragment, data.id)
                    }
                    4 -> {
                        XTVInfoVideoListFragment.open(this@PublishTabContentFragment, data.id)
                    }
                    else ->
                        context.toSelfMediaVideo(data.id)
                }

            }
            // author's personal page
            18 -> {
                if (data != null) {
                    context?.personalPage(data.uid.toString(), data.userName)
                }
            }

            // single image
            8 -> if (!args.isEmpty() && data != null) {
                view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                AuthorImagesFragment.open(this@PublishTabContentFragment, data.id, data.uid.toLong(), (args[0] as String), 10)
            }
            // multiple images
            9 -> if (args.size > 1) {
                if (data != null) {
                    view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
                AuthorImagesFragment.open(this@PublishTabContentFragment, args[1] as ArrayList<String>, args[0] as String)
            }
            // more actions menu
            35 -> buildMoreMenuAction(data, position)
            // detail page
            27 -> {
                if (data != null) {
                    toFeedDetail(data)
                }
            }
            else -> {
            }
        }

    }

    override fun showMessage(msg: String?) {
        // Uses the built-in fallback text when the presenter sends no message.
        UIUtils.showSuccessSnackBar(mMsl, msg ?: "成功")
    }

    /**
     * Also serves refresh success. For example, a null or empty list with hasMore null shows the
     * empty state and turns load-more off.
     */
    override fun onCacheSuccess(data: MutableList<out BaseFeedEntity>?, hasMore: Boolean?) {
        mAdapter.update(data)
        // 0: content, 3: empty
        if (data != null && data.isNotEmpty()) mMsl.state = MultiStateLayout.STATE_CONTENT
        else mMsl.state = MultiStateLayout.STATE_EMPTY
        // The footer is returned to idle first, and then load-more is enabled only when hasMore is
        // true.
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)

    }

    override fun onDeleteSuccess(msg: String?, mData: BaseFeedEntity?) {
        mAdapter.delete(mData)
        UIUtils.showSuccessSnackBar(mMsl, msg ?: "删除成功")
    }

    override fun onRefreshStart() {

    }

    override fun onRefreshSuccess(data: MutableList<out BaseFeedEntity>?, hasMore: Boolean?) {
        onCacheSuccess(data, hasMore)
    }

    /**
     * On a failed refresh, items already loaded stay visible; the failure view, whose click
     * retries, appears only when the adapter holds nothing.
     */
    override fun onRefreshFailure(errorMsg: String) {
        // 0: content, 2: failure
        if (mAdapter.data.isNotEmpty()) mMsl.state = MultiStateLayout.STATE_CONTENT
        else mMsl.state = MultiStateLayout.STATE_FAILURE

        mMsl.showSnackBar(getString(com.dorrorel.activity.R.string.text_net_error))
    }

    override fun onMoreStart() {
        mRv.setLoading()
    }


    /**
     * Appends the page to the adapter; a null hasMore is read as no further pages.
     */
    override fun onMoreSuccess(data: MutableList<out BaseFeedEntity>?, hasMore: Boolean?) {
        mAdapter.more(data)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        // Only the footer shows the failure; the adapter and the layout state are left as they
        // were.
        mRv.setFailure()

        mMsl.showSnackBar(getString(com.dorrorel.activity.R.string.text_net_error))
    }

    override fun onResult(result: Boolean, message: String?) {
        UIUtils.showSuccessSnackBar(mMsl, message)
    }

    override fun onCancel() {
        UIUtils.showFailSnackBar(mMsl, getString(com.dorrorel.activity.R.string.text_share_cancel))
    }

    /**
     * Reconfigures the shared action view for the tapped item each time it is called, and every
     * listener closes over that item. A null item leaves the view unchanged.
     */
    private fun buildMoreMenuAction(data: BaseFeedEntity?, position: Int?) {
        if (data == null) return
        mFurtherActionView.run {
            setFavoriteEnable(true)
            setFavoriteListener(object : FurtherFavoriteListener {
                override fun onFavoriteClicked(view: View?) {
                    favorite(data)
                    close()
                }

                // A collected flag of 1 marks a favorite for the three entity kinds listed here;
                // any other kind reports not favorited.
                override fun isFavorite(): Boolean =
                        when (data) {
                            is PostEntity -> data.isCollected == 1
                            is SelfMediaEntity -> data.isCollected == 1
                            is ShortVideoEntity -> data.isCollected == 1
                            else -> false
                        }
            })


            setShareActionListener(object : FurtherShareActionListener {
                override fun onShareCalled(shareType: Int) {
                    close()
                    // Post and self-media items pass shareInfo fields that may be null. Short
                    // videos replace missing fields with empty strings and fall back to the first
                    // image for the picture, so a short video with no shareInfo and images [a, b]
                    // shares image a.
                    when (data) {
                        is PostEntity -> {
                            ShareUtil.shareInfo(
                                    shareType,
                                    data.userName,
                                    data.shareInfo?.title,
                                    data.shareInfo?.content,
                                    data.shareInfo?.imageUrl,
                                    data.shareInfo?.webLink,
                                    this@PublishTabContentFragment)
                        }
                        is SelfMediaEntity -> {
                            ShareUtil.shareInfo(
                                    shareType,
                                    data.userName,
                                    data.shareInfo?.title,
                                    data.shareInfo?.content,
                                    data.shareInfo?.imageUrl,
                                    data.shareInfo?.webLink,
                                    this@PublishTabContentFragment)
                        }
                        is ShortVideoEntity -> {
                            ShareUtil.shareInfo(
                                    shareType,
                                    data.userName,
                                    data.shareInfo?.title ?: "",
                                    data.shareInfo?.content ?: "",
                                    data.shareInfo?.imageUrl
                                            ?: data.imageUrlList?.firstOrNull() ?: "",
                                    data.shareInfo?.webLink ?: "",
                                    this@PublishTabContentFragment)
                        }
                    }
                }
            })
            // tabs 3, 5 and 4 allow deleting
            when (mTabType) {
                3, 5, 4 -> {
                    // Posts with subType 2 or 6 cannot be deleted; every other item on these tabs
                    // gets a delete action that closes the sheet and then asks for confirmation.
                    // On other tab types neither branch runs.
                    if (data is PostEntity && (data.subType == 2 || data.subType == 6)) {
                        setDeleteEnable(false)
                    } else {
                        setDeleteEnable(true)
                        setDeleteListener {
                            close()
                            onDelete(data, position)
                        }
                    }
                }

            }
            // tabs 3 and 5 allow editing
            when (mTabType) {
                3, 5 -> {
                    setModifyEnable(true)
                    setModifyListener {
                        // Posts whose special value is 12 open the travel editor with id, title
                        // (empty when null) and first image; all other items open the general
                        // editor with fixed arguments. The sheet closes after navigation starts.
                        if ((data as PostEntity).special == 12) {
                            PostEditJumpFragment.TravelPostEditJump(this@PublishTabContentFragment, (data as PostEntity?)?.id, (data as PostEntity?)?.title ?: "", (data as PostEntity?)?.imageUrlList?.firstOrNull())
                        } else {
                            PostEditJumpFragment.PostEditJumpOpen(this@PublishTabContentFragment, data.id, 0, 1, true, "", "")
                        }
                        close()
                    }
                }
            }
            // Runs after all enable flags and listeners are set, and then the share action is
            // selected for display.
            invalidateState()
            setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }

    internal fun favorite(data: BaseFeedEntity) {
        // Skips the request when the fragment has no context.
        if (context != null) {
            presenter.addOrRemoveFavorite(data)
        }
    }

    internal fun onDelete(data: BaseFeedEntity, position: Int?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(com.dorrorel.activity.R.string.text_confirm_del)
                .setPositiveButton(com.dorrorel.activity.R.string.text_yes) { _, _ ->
                    presenter.delete(getXid(data))
                    presenter.setDelData(data)
                }
                .setNegativeButton(com.dorrorel.activity.R.string.text_deny, null)

        builder.create()
        builder.show()
    }

    /**
     * Reads xid from the four entity kinds that carry one; any other kind yields 0.
     */
    private fun getXid(data: BaseFeedEntity): Long {
        return when (data) {
            is PostEntity -> data.xid
            is SelfMediaEntity -> data.xid
            is ShortVideoEntity -> data.xid
            is XbbItemInfo -> data.xid
            else -> 0
        }
    }

    /**
     * Empty bodies required by HomePageListInteractor; polymerize results have no effect on this
     * tab.
     */
    override fun onPolymerizeFailure() {
    }

    override fun onPolymerizeSuccess(isPolymize: Boolean, data: ShortVideoEntity?) {
    }
}
