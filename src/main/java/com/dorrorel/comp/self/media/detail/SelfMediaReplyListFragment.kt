/*
 * Shows a paged list of replies to a self-media item in a load-more list, with fetching, sorting
 * and praise requests going to the presenter and results coming back through the interactor
 * callbacks. A refresh switches the adapter's empty view between loading, empty and error layouts,
 * while load-more only changes the list's footer state. Praise taps change the item's count and
 * flag in place, then redraw the row. The host activity is used only through optional casts, for
 * messages, reply input, refresh interception and success or error callbacks; the message and
 * reply references are held between onAttach and onDetach.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.images.navigateLocalImages
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.views.floating.FloatSortView
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.comp.views.floating.FloatSortViewItemClickListener
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.supportTracker
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.VerticalSlideLoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.slide.view.IVerticalPageListener

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SelfMediaReplyListPresenter::class)
class SelfMediaReplyListFragment : SelfMediaFragmentImpl<SelfMediaReplyListPresenter>(), ISelfMediaReplyListInteractor,
        BaseQuickAdapter.OnItemChildClickListener,
        IVerticalPageListener, ISelfMediaChildReplyListListener {

    override fun onPageUp(currentPage: Int, futurePage: Int) {}

    /**
     * When the vertical pager leaves this page, the list jumps back to its first reply.
     */
    override fun onPageDown(currentPage: Int, futurePage: Int) {
        mRv.scrollToPosition(0)
    }

    /**
     * Reported through isIgnored(); only setIgnored changes it.
     */
    private var isIgnored: Boolean = false

    override fun isIgnored() = this.isIgnored

    fun setIgnored(isIgnored: Boolean) {
        this.isIgnored = isIgnored
    }

    /**
     * Starts with no data; refresh callbacks fill it with setNewData.
     */
    private val mAdapter = SelfMediaReplyListAdapter(null)
    private val mLoadingView by lazy {
        LayoutInflater.from(context).inflate(R.layout.basicui_layout_loading, mRv, false)
    }
    private val mEmptyView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_empty, mRv, false)
    }
    /**
     * A tap retries unless the activity is an ISelfMediaReplyInterceptor that returns true from
     * onRefreshIntercepted; "!= true" also lets a plain activity through.
     */
    private val mErrorView by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.basicui_layout_failure, mRv, false)
        view.setOnClickListener {
            if ((activity as? ISelfMediaReplyInterceptor)?.onRefreshIntercepted() != true) {
                refresh()
            }
        }
        view
    }
    /**
     * Assigned in onViewCreated; the lazy views and onPageDown read it, so using them earlier
     * throws.
     */
    private lateinit var mRv: VerticalSlideLoadMoreRecyclerView

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val id = view?.id
        val item = adapter?.getItem(position)

        if (item is SelfMediaReplyItem) { // 评论
            when (id) {
                R.id.self_media_sdv_avatar, R.id.self_media_actv_user_name -> {
                    context?.toNewCommunityUserCenter(item.userId)
                }
                R.id.self_media_cl_praise_count -> {
                    // isPraised still holds the old state here. Example: a praised reply with
                    // count 5 drops to 4 and is then unpraised. If the login check fails, the
                    // method returns before anything changes.
                    if (item.isPraised) {
                        item.praiseCount = item.praiseCount - 1
                        presenter.removePraise(item.id)
                    } else {
                        if (!presenter.checkPraiseLogin(context, item)) {
                            return
                        } else {
                            item.praiseCount = item.praiseCount + 1
                            presenter.addPraise(item.id)
                        }
                    }
                    item.isPraised = !item.isPraised

                    // Updates the row's views directly instead of notifying the adapter; a count
                    // of 0 shows empty text.
                    view!!.findViewById<AppCompatImageView>(R.id.self_media_aciv_praise).isSelected = item.isPraised
                    view.findViewById<AppCompatTextView>(R.id.self_media_actv_praise_count).text = if (item.praiseCount == 0) "" else item.praiseCount.format(Level.W)


                }
                R.id.self_media_aciv_comment, R.id.self_media_etv_content -> {


                    mISelfMediaReplyInteractor?.reply(item)
                    // Only the comment icon is tracked as "firstComment"; a tap on the content
                    // text opens the reply without tracking.
                    if (id == R.id.self_media_aciv_comment) Tracker.trackView(view!!, HashMap<String, String>().apply { put("action_source", "firstComment") })
                }
                R.id.self_media_sdv_image -> {
                    // The viewer gets a one-entry list holding only this reply's image.
                    val array = ArrayList<NoteImageEntity>()
                    val imageEntity = NoteImageEntity(item.imageUrl, null)
                    array.add(imageEntity)
                    context?.navigateLocalImages(array, imageEntity)
                }
            }
        }
    }

    /**
     * Loads at most once; refresh also sets isInit, so any earlier refresh turns this into a
     * no-op.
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
     * With an intercepting activity, the list is cleared and its loading view shown only when
     * nothing is loaded, so existing replies stay visible. Otherwise the list is always cleared.
     * Load-more is off in both cases until a result arrives.
     */
    override fun onRefreshStart() {
        if (activity is ISelfMediaReplyInterceptor) {
            if (mAdapter.itemCount == 0) {
                mAdapter.emptyView = (activity as ISelfMediaReplyInterceptor).onLoadingViewIntercepted()
                mAdapter.setNewData(null)
            }
        } else {
            mAdapter.emptyView = mLoadingView
            mAdapter.setNewData(null)
        }
        mRv.setLoadMoreEnable(false)
    }

    override fun onRefreshSuccess(data: List<SelfMediaReplyItem>, hasMore: Boolean) {
        mAdapter.setNewData(data)
        mRv.setLoadMoreEnable(hasMore)
        // The empty layout replaces the loading view only when no replies came back.
        if (data.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        }
        if (activity is ICallBack) {
            (activity as ICallBack).onSuccess(data)
        }
    }

    override fun onRefreshError(message: String) {
        // Clears any earlier replies so the error layout is what shows.
        mAdapter.setNewData(null)
        mAdapter.emptyView = mErrorView
        mIMessage?.showMessage(message)
        if (activity is ICallBack) {
            (activity as ICallBack).onError(message)
        }
    }

    /**
     * isPraised is the old state and is sent to the tracker first, even if the login check then
     * returns. Inside run, praiseCount and id belong to tag. Example: a praised child with count 3
     * goes to 2 and isSupport 0.
     */
    override fun onChildReplyListPraised(view: View, parent: SelfMediaReplyItem, isPraised: Boolean, tag: SelfMediaChildReplyItem?) {
        tag?.run {
            supportTracker(
                    tag.id,
                    isPraised,
                    "自媒体评论列表",
                    tag.articleId.toString()
            )
            if (isPraised) {
                praiseCount -= 1
                presenter.removePraise(id)
            } else {
                if (!presenter.checkChildPraiseLogin(context, parent, tag)) {
                    return
                } else {
                    tag.praiseCount += 1
                    presenter.addPraise(id)
                }
            }
            isSupport = if (isPraised) {
                0
            } else {
                1
            }
            // Child replies are drawn inside the parent's row, so the parent row is redrawn; -1
            // means the parent is no longer in the list and nothing is redrawn.
            val pos = mAdapter.data.indexOf(parent)
            if (pos != -1) mAdapter.notifyItemChanged(pos)
        }
    }

    override fun onChildReplyListReply(view: View, parent: SelfMediaReplyItem, tag: SelfMediaChildReplyItem?) {
        mISelfMediaReplyInteractor?.replyChild(parent, tag)
        Tracker.trackView(view, HashMap<String, String>().apply { put("action_source", "secondComment") })
    }

    override fun onLoadMoreStart() {
        mRv.setLoading()
    }

    /**
     * hasMore decides whether scrolling to the end triggers another loadMore.
     */
    override fun onLoadMoreSuccess(data: List<SelfMediaReplyItem>, hasMore: Boolean) {
        mAdapter.addData(data)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onLoadMoreError(message: String) {
        mRv.setFailure()
        mIMessage?.showMessage(message, false)
    }

    /**
     * Looked up with indexOf, so only an item still in the list is redrawn.
     */
    override fun onPraiseSuccess(item: SelfMediaReplyItem) {
        val pos = mAdapter.data.indexOf(item)
        if (pos != -1) mAdapter.notifyItemChanged(pos)
    }

    /**
     * Before the first load, the new reply is not inserted, since an empty list has not been
     * filled yet.
     */
    override fun onReplySuccess(item: SelfMediaReplyItem) {
        if (isInit) {
            mAdapter.addData(0, item)
            mRv.smoothScrollToPosition(0)
        }
    }

    /**
     * Same lookup as onPraiseSuccess; a parent that has dropped out of the list is skipped.
     */
    override fun onChildReplySuccess(item: SelfMediaReplyItem) {
        val pos = mAdapter.data.indexOf(item)
        if (pos != -1) mAdapter.notifyItemChanged(pos)
    }

    override fun onReplyError(message: String) {
        mIMessage?.showMessage(message)
    }

    /**
     * These two stay null when the activity lacks the interface; every use goes through ?. so the
     * call is skipped.
     */
    private var mIMessage: IMessage? = null
    private var mISelfMediaReplyInteractor: ISelfMediaReplyInteractor? = null
    /**
     * Set by refresh and initRefresh; gates initRefresh and the insert in onReplySuccess.
     */
    private var isInit = false
    /**
     * Built on the first tap of the sort label. Picking an option sets the sort, refreshes unless
     * intercepted and renames the label. actvSort is a lambda, so the label is looked up again at
     * each use. Dismissing clears the selected state the click listener set.
     */
    private val mSortMenu by lazy {
        val actvSort = { view?.findViewById<AppCompatTextView>(R.id.self_media_actv_reply_sort) }
        val data = presenter.getSortData()
        val sortMenu = FloatSortView(requireContext(), data, object : FloatSortViewItemClickListener {
            override fun onItemClicked(view: View, data: FloatSortViewData, position: Int) {
                presenter.setSort(data.value)
                if ((activity as? ISelfMediaReplyInterceptor)?.onRefreshIntercepted() != true) {
                    refresh()
                }
                actvSort()?.text = data.name
            }
        })
        sortMenu.setOnDismissListener(PopupWindow.OnDismissListener {
            actvSort()?.isSelected = false
        })
        sortMenu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers a factory that delegates to the one from super; presenter.init must run here,
        // before any refresh or loadMore uses the presenter.
        val factory = super.getPresenterFactory()
        setPresenterFactory {
            factory?.createPresenter()
        }
        presenter.init(arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Either cast yields null when the activity does not implement that interface.
        mIMessage = activity as? IMessage
        mISelfMediaReplyInteractor = activity as? ISelfMediaReplyInteractor
    }

    override fun onDetach() {
        super.onDetach()
        mIMessage = null
        mISelfMediaReplyInteractor = null
    }

    override fun onBindView(savedInstanceState: Bundle?) = R.layout.self_media_fragment_reply_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRv = view.findViewById(R.id.self_media_vsmrv_reply_list)
        mRv.run {
            // Takes the slide controller from the detail activity when it provides one; otherwise
            // it is set to null.
            iVerticalSlideController = (activity as? ISelfMediaDetailInteractor)?.iVerticalSlideController
            layoutManager = LinearLayoutManager(context)
            // Child clicks on reply rows go to onItemChildClick.
            mAdapter.onItemChildClickListener = this@SelfMediaReplyListFragment
            setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    // Results return through onLoadMoreStart, onLoadMoreSuccess or
                    // onLoadMoreError.
                    presenter.loadMore(this@SelfMediaReplyListFragment)
                }
            })
            adapter = mAdapter
        }
        // Marks the label selected while the menu is open; the menu's dismiss listener clears it.
        this.view!!.findViewById<AppCompatTextView>(R.id.self_media_actv_reply_sort).setOnClickListener {
            it.isSelected = true
            mSortMenu.show(it)
        }
        // Praise and reply taps on child replies come back through the
        // ISelfMediaChildReplyListListener methods.
        mAdapter.setChildListener(this)
        // Hands the intercepting activity the list and the header layout once the view exists.
        if (activity is ISelfMediaReplyInterceptor) {
            (activity as ISelfMediaReplyInterceptor).onRefreshViewAttached(mRv, listOf(this.view!!.findViewById<ConstraintLayout>(R.id.self_media_cl_header)))
        }
    }

}
