/*
 * Shows a paged list of article replies in a vertical-slide recycler view and switches it between
 * loading, empty, error and content states as presenter callbacks arrive. onCreate wraps the
 * presenter factory and passes the fragment arguments to the presenter. The refresh, load-more,
 * reply and praise callbacks then update ArticleReplyListAdapter and the recycler's load-more
 * state. The message and reply collaborators come from the parent fragment under
 * ArticleDetailNewActivity and from the activity otherwise, and onDetach clears them. A host
 * implementing IArticleReplyInterceptor can veto refreshes and supply its own loading view.
 */
package com.dorrorel.comp.articles.reply

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.comp.articles.ArticleFragmentImpl
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.trackAppClick
import com.dorrorel.comp.articles.detail.ArticleDetailNewActivity
import com.dorrorel.comp.articles.detail.IArticleDetailInteractor
import com.dorrorel.comp.articles.detail.IMessage
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.images.navigateLocalImages
import com.dorrorel.comp.views.floating.FloatSortView
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.comp.views.floating.FloatSortViewItemClickListener
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.VerticalSlideLoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.slide.view.IVerticalPageListener

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(value = ArticleReplyListPresenter::class)
class ArticleReplyListFragment : ArticleFragmentImpl<ArticleReplyListPresenter>(), IArticleReplyListInteractor,
    IVerticalPageListener, BaseQuickAdapter.OnItemChildClickListener, IArticleChildReplyListListener {

    /**
     * Written only by setIgnored and read only by isIgnored().
     */
    private var isIgnored: Boolean = false
    /**
     * Set by the first refresh. initRefresh loads only once because of it, and onReplySuccess
     * inserts a new reply only when a list has already been requested.
     */
    private var isInit = false

    /**
     * Held only between onAttach and onDetach, so every use goes through a safe call.
     */
    private var mIArticleReplyInteractor: IArticleReplyInteractor? = null
    private var mIMessage: IMessage? = null
    /**
     * Starts with no data; the refresh and load-more callbacks fill it.
     */
    private val mAdapter: ArticleReplyListAdapter = ArticleReplyListAdapter(null)

    /**
     * Inflated against the recycler for layout params but not attached to it, because the adapter
     * shows it as its empty view; requireView throws if this is first read while there is no view.
     */
    private val mLoadingView: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.basicui_layout_loading,
            requireView().findViewById(R.id.article_vsmrv_reply_list),
            false
        )
    }
    private val mEmptyView: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.layout_empty,
            requireView().findViewById(R.id.article_vsmrv_reply_list),
            false
        )
    }
    /**
     * Tapping the failure view retries the refresh unless the host activity intercepts it.
     */
    private val mErrorView: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.basicui_layout_failure,
            requireView().findViewById(R.id.article_vsmrv_reply_list),
            false
        ).apply {
            setOnClickListener {
                if (activity is IArticleReplyInterceptor && (activity as IArticleReplyInterceptor).onRefreshIntercepted()) {
                    return@setOnClickListener
                }
                refresh()
            }

        }
    }
    /**
     * Caches the last recycler found, so mRv still resolves while the fragment has no view.
     */
    private var mRvLast: VerticalSlideLoadMoreRecyclerView? = null
    private val mRv: VerticalSlideLoadMoreRecyclerView
        get() = view?.findViewById<VerticalSlideLoadMoreRecyclerView>(R.id.article_vsmrv_reply_list)
            ?.also { mRvLast = it } ?: mRvLast ?: requireView().findViewById(R.id.article_vsmrv_reply_list)
    /**
     * Built on the first sort tap from the presenter's sort data. Picking an entry stores its
     * value in the presenter, refreshes unless intercepted, and shows the entry's name on the sort
     * label.
     */
    private val mSortMenu: FloatSortView by lazy {
        val actvSort = requireView().findViewById<AppCompatTextView>(R.id.article_actv_reply_sort)
        FloatSortView(requireContext(), presenter.getSortData(), object : FloatSortViewItemClickListener {
            override fun onItemClicked(view: View, data: FloatSortViewData, position: Int) {
                presenter.setSort(data.value)
                if (!(activity is IArticleReplyInterceptor && (activity as IArticleReplyInterceptor).onRefreshIntercepted())) {
                    refresh()
                }
                actvSort.text = data.name
            }
        }).apply {
            setOnDismissListener {
                // Clearing the label's selected state on dismiss keeps onBackPressedSupport from
                // treating the menu as still open.
                actvSort.isSelected = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current factory is captured first, so the replacement lambda delegates to it and
        // does not call itself.
        val presenterAdapter = presenterFactory
        setPresenterFactory {
            presenterAdapter?.createPresenter() as ArticleReplyListPresenter?
        }
        presenter.init(arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the same host choice as onViewCreated, where the slide controller comes from the
        // parent fragment under ArticleDetailNewActivity.
        if (activity is ArticleDetailNewActivity) {
            mIMessage = (parentFragment as? IMessage)
            mIArticleReplyInteractor = (parentFragment as? IArticleReplyInteractor)
        } else {
            mIMessage = (activity as? IMessage)
            mIArticleReplyInteractor = (activity as? IArticleReplyInteractor)
        }
    }

    override fun onDetach() {
        super.onDetach()
        mIMessage = null
        mIArticleReplyInteractor = null
    }

    override fun onBindView(savedInstanceState: Bundle?) = R.layout.article_fragment_article_reply_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRv.apply {
            if (activity is ArticleDetailNewActivity) {
                setIVerticalSlideController((parentFragment as? IArticleDetailInteractor)?.iVerticalSlideController)
            } else {
                setIVerticalSlideController((activity as? IArticleDetailInteractor)?.iVerticalSlideController)
            }
            layoutManager = LinearLayoutManager(context)
            mAdapter.onItemChildClickListener = this@ArticleReplyListFragment
            // Scrolling to the end asks the presenter for the next page; the answer arrives in the
            // onLoadMore callbacks.
            setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    presenter.loadMore(this@ArticleReplyListFragment)
                }
            })
            adapter = mAdapter
        }

        requireView().findViewById<AppCompatTextView>(R.id.article_actv_reply_sort).setOnClickListener {
            // The selected flag marks the menu as open for onBackPressedSupport.
            it.isSelected = true
            mSortMenu.show(it)
        }
        mAdapter.setChildListener(this)
        mAdapter.setCType(presenter.getCType())
        // Gives an intercepting host the recycler and the header so it can attach its own refresh
        // handling.
        if (activity is IArticleReplyInterceptor) {
            (activity as IArticleReplyInterceptor).onRefreshViewAttached(
                mRv,
                listOf(requireView().findViewById<ConstraintLayout>(R.id.article_cl_header))
            )
        }
    }

    /**
     * While the sort menu is open, back closes it and consumes the event; otherwise back is left
     * to the caller.
     */
    override fun onBackPressedSupport(): Boolean {
        if (requireView().findViewById<AppCompatTextView>(R.id.article_actv_reply_sort).isSelected) {
            mSortMenu.dismiss()
            return true
        }
        return false
    }

    /**
     * Paging down to this list always starts it at the top.
     */
    override fun onPageDown(currentPage: Int, futurePage: Int) {
        mRv.scrollToPosition(0)
    }

    /**
     * Loads the first time only; a later call does nothing once refresh has set isInit.
     */
    override fun initRefresh() {
        if (!isInit) {
            refresh()
            isInit = true
        }
    }

    override fun refresh() {
        presenter.refresh(this)
        isInit = true
    }

    /**
     * With an interceptor, the list is cleared to its loading view only when it is empty, so
     * existing replies stay visible while they refresh. Without one, the list is always cleared to
     * mLoadingView. In both cases load-more is off until the refresh ends.
     */
    override fun onRefreshStart() {
        if (activity is IArticleReplyInterceptor) {
            if (mAdapter.itemCount == 0) {
                mAdapter.emptyView =
                    (activity as IArticleReplyInterceptor).onLoadingViewIntercepted()
                mAdapter.setNewData(null)
            }
        } else {
            mAdapter.emptyView = mLoadingView
            mAdapter.setNewData(null)
        }
        mRv.setLoadMoreEnable(false)
    }

    override fun onRefreshSuccess(data: List<ArticleReplyItem>, hasMore: Boolean) {
        mAdapter.setNewData(data)
        mRv.setLoadMoreEnable(hasMore)
        // setNewData has already emptied the list, so this swaps the loading view for the empty
        // view.
        if (data.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        }
        (activity as? ICallBack)?.onSuccess(data)
    }

    /**
     * Drops any shown data so that the adapter displays the tappable failure view.
     */
    override fun onRefreshError(message: String) {
        mAdapter.setNewData(null)
        mAdapter.emptyView = mErrorView
        mIMessage?.showMessage(message)
        (activity as? ICallBack)?.onError(message)
    }

    override fun onLoadMoreStart() {
        mRv.setLoading()
    }

    /**
     * Appends the page, and then re-enables load-more only if the presenter reports more pages.
     */
    override fun onLoadMoreSuccess(data: List<ArticleReplyItem>, hasMore: Boolean) {
        mAdapter.addData(data)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    /**
     * Marks the footer as failed. This message is shown with false, unlike the refresh error.
     */
    override fun onLoadMoreError(message: String) {
        mRv.setFailure()
        mIMessage?.showMessage(message, false)
    }

    /**
     * A new top-level reply goes first and is scrolled into view; before any load it is skipped,
     * so it is not inserted into a list that was never filled.
     */
    override fun onReplySuccess(item: ArticleReplyItem) {
        if (isInit) {
            mAdapter.addData(0, item)
            mRv.smoothScrollToPosition(0)
        }

    }

    //动态评论回复后，列表不会增加回复，但是也要更新Adapter中的ArticleReplyItem
    override fun onChildReplySuccess(item: ArticleReplyItem) {
        // The position comes from equals on ArticleReplyItem; -1 means the item is no longer
        // listed, so nothing is redrawn.
        mAdapter.data.indexOf(item).also { position ->
            if (position != -1) {
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onReplyError(message: String) {
        mIMessage?.showMessage(message)
    }

    /**
     * Records the praise in analytics, then redraws the row if it is still present.
     */
    override fun onPraiseSuccess(item: ArticleReplyItem) {
        setZhugeTrack(
            AssembleMapUtil.get().init().add("page_name", "文章详情页")
                .add("button_name", "点赞")
                .add("content_id", item.id)
                .add("content_type", "文章").build(),
            "content_consume"
        )
        mAdapter.data.indexOf(item).also { position ->
            if (position != -1) {
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Handles taps by child view id, and only for rows whose item is an ArticleReplyItem.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val viewId = view?.id
        (adapter?.getItem(position) as? ArticleReplyItem)?.also {
            when (viewId) {
                R.id.article_sdv_avatar, R.id.article_actv_user_name -> {
                    context?.toNewCommunityUserCenter(it.userId)
                }
                R.id.article_cl_praise_count -> {
                    // Changes the count before the request. For example, a praised item with count
                    // 1 drops to 0 and its count label becomes empty. An unpraised item first
                    // needs the login check; if that fails, the return leaves the count and flag
                    // unchanged.
                    if (it.isPraised) {
                        it.praiseCount -= 1
                        presenter.removePraise(it.id)
                    } else {
                        if (!presenter.checkPraiseLogin(context, it)) return@also
                        it.praiseCount += 1
                        presenter.addPraise(it.id)
                    }
                    // The flag is flipped after the count change, so the tracking label below
                    // reads the new state.
                    it.isPraised = !it.isPraised
                    setZhugeTrack(
                        AssembleMapUtil.get().init().add("page_name", "文章详情页")
                            .add(
                                "button_name",
                                if (it.isPraised) "点赞" else "取消点赞"
                            ).add(
                                "content_id",
                                it.id
                            ).add("content_type", "文章")
                            .build(),
                        "content_consume"
                    )
                    // The tapped child view is updated in place rather than by rebinding the row;
                    // the label is empty when the count reaches zero.
                    view!!.findViewById<AppCompatImageView>(R.id.article_aciv_praise).isSelected =
                        it.isPraised
                    view.findViewById<AppCompatTextView>(R.id.article_actv_praise_count).text =
                        if (it.praiseCount == 0) "" else it.praiseCount.format(Level.W)
                }
                R.id.article_aciv_comment, R.id.article_etv_content -> {
                    trackAppClick("firstComment", "")
                    // Hands the reply to the host, which opens the reply input for it.
                    mIArticleReplyInteractor?.reply(it)
                }
                R.id.article_sdv_image -> {
                    // Opens the reply's single image in the image viewer, starting at that image.
                    val data = arrayListOf<NoteImageEntity>().apply {
                        add(NoteImageEntity(it.imageUrl, null))
                    }
                    context?.navigateLocalImages(data, data.first())
                }
                else -> {

                }
            }

        }
    }

    /**
     * isPraised is the state before the tap. Removing a praise needs no login check; adding one
     * returns early if the child login check fails. The child's count and isSupport change here,
     * and then the parent row is rebound to show them.
     */
    override fun onChildReplyListPraised(
        view: View,
        parent: ArticleReplyItem,
        isPraised: Boolean,
        tag: ArticleChildReplyItem?
    ) {
        tag?.run {
            if (isPraised) {
                praiseCount -= 1
                presenter.removePraise(id)
            } else {
                if (!presenter.checkChildPraiseLogin(context, parent, tag)) return
                praiseCount += 1
                presenter.addPraise(id)
            }
            // isSupport mirrors the new state: 1 after praising, 0 after removing.
            if (isPraised) {
                isSupport = 0
            } else {
                isSupport = 1
            }
            mAdapter.data.indexOf(parent).also { position ->
                if (position != -1) {
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Sends the parent reply and the tapped child, which may be null, to the host's child reply
     * input.
     */
    override fun onChildReplyListReply(
        view: View,
        parent: ArticleReplyItem,
        tag: ArticleChildReplyItem?
    ) {
        if (mIArticleReplyInteractor != null) {
            mIArticleReplyInteractor?.replyChild(parent, tag)
        }
    }

    fun setIgnored(isIgnored: Boolean) {
        this.isIgnored = isIgnored
    }

    override fun isIgnored() = this.isIgnored

    /**
     * Paging up needs no action in this list.
     */
    override fun onPageUp(currentPage: Int, futurePage: Int) {

    }
}
