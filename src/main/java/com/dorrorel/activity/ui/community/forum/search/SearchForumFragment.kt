/*
 * Runs the forum search screen, which has two paths through one input field. Typing schedules a
 * debounced request for suggestions in a child SearchAutoCompleteFragment. A keyboard search, a
 * failure retry or a picked suggestion runs toSearchResult, which hides the suggestions and asks
 * the presenter to load results. The presenter answers through onRefreshSuccess or
 * onRefreshFailure, which set the MultiStateLayout state and fill the header card and the grid of
 * other forums; the collect button works the same way through the onCollect callbacks. mClickable
 * is shared by every path that opens PostListActivity, and onResume resets it.
 */
package com.dorrorel.activity.ui.community.forum.search

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calradex.lib.tracker.Tracker
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment
import com.dorrorel.basic.ext.color
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.basic.ext.showSoftInput
import com.dorrorel.basic.ext.trim
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.ActivityUtils
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.ForumCollectEntity
import com.dorrorel.data.entity.SearchCommunityForumEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.ShadowDrawable

import nucleus5.factory.RequiresPresenter

/**
 * The annotation names the presenter class; this fragment reaches that presenter through presenter
 * for load, collect and the collect-action setters.
 */
@RequiresPresenter(SearchForumPresenter::class)
class SearchForumFragment : BaseFragment<SearchForumPresenter>(),
        SearchAutoCompleteFragment.OnAssociativeResultListener,
        SearchForumInteractor<SearchForumResultData>,
        SearchForumResultAdapter.ItemClickListener {

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper) {
            SearchForumActivity.open(helper)
        }
    }

    /**
     * This is the container of the suggestion child fragment, and its visibility records whether
     * suggestions are showing. The lazy lookups use requireView, so they must not be touched
     * before onCreateView has returned a view.
     */
    private val mFlLayout by lazy { requireView().findViewById<FrameLayout>(R.id.fragment_container_result_info) }
    /**
     * Holds the pending suggestion task. postRequest creates it once and reposts it; each text
     * edit and each full search remove it first.
     */
    private var mUiRunnable: UIRunnableImpl? = null
    private val mSearchEditText by lazy { requireView().findViewById<EditText>(R.id.et_sv_search) }
    /**
     * The results panel is made visible only by toSearchResult, and any later edit of the field
     * hides it again.
     */
    private val mLayoutResult by lazy { requireView().findViewById<RelativeLayout>(R.id.layout_search_result) }
    private val mType = 1 //固定值为1

    // 版块相关数据
    private var mHeaderData: SearchCommunityForumEntity? = null
    /**
     * The adapter lives as long as the fragment. setHeaderData fills it from otherForums, and a
     * text edit empties it.
     */
    private val mAdapter = SearchForumResultAdapter()

    /**
     * Blocks double taps: each opening of PostListActivity sets this to false, and onResume sets
     * it back to true.
     */
    private var mClickable = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment", container)
        // setContentViewKt inflates the layout. The end marker runs inside also so that the
        // inflated view is still the value returned.
        return setContentViewKt(R.layout.fragment_search_forum, inflater, container)
                        .also { NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp must run here and not earlier, because every view lookup it makes goes through
        // requireView.
        setUp()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment")
        super.onResume()
        mClickable = true
        // The field gets focus and the keyboard only on a bare screen, where neither suggestions
        // nor results are visible, and only after a 100 ms delay; returning to a screen with
        // content leaves the keyboard closed.
        if (mFlLayout.visibility != View.VISIBLE && mLayoutResult.visibility != View.VISIBLE) {
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    mSearchEditText.requestFocus()
                    mSearchEditText.showSoftInput()
                }
            }, 100)
        }
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment")
    }

    fun setUp() {
        // Hiding both panels and the clear icon first makes the screen start with only the input
        // showing.
        setTitle(getString(R.string.text_header_forum))
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)

        mLayoutResult.visibility = View.GONE
        mFlLayout.visibility = View.GONE

        val mIvClear = requireView().findViewById<ImageView>(R.id.iv_clear)
        mIvClear.visibility = View.GONE

        // Tapping the failure layout retries the search: it shows the loading state, then reruns
        // startSearch, which returns at once if the field is blank.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            val mMsv = requireView().findViewById<MultiStateLayout>(R.id.msv)
            mMsv.state = MultiStateLayout.STATE_LOADING // 加载中
            startSearch()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_forum_info).setOnClickListener {
            if (mClickable) {
                mClickable = false
                PostListActivity.open(this, mHeaderData?.fid?.toInt() ?: 0, fromHtml(mHeaderData?.forumName).toString())
            }
        }

        // The shadow sizes are given in dp and converted to pixels with dp2px.
        ShadowDrawable.setShadowDrawable(requireView().findViewById<RelativeLayout>(R.id.rl_forum_info),
                Color.parseColor("#FFFFFFFF"),
                2.dp2px(),
                Color.parseColor("#1A000000"),
                12.dp2px(), 0, 0)

        // The other forums are shown in a two-column grid.
        requireView().findViewById<RecyclerView>(R.id.rv_others).layoutManager = GridLayoutManager(context, 2)
        mAdapter.setClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_others).adapter = mAdapter

        val fm = childFragmentManager
        // A child fragment already in the container is reused; otherwise the new instance is
        // added. A reused one gets this fragment as its listener later, inside the postRequest
        // runnable.
        val fragment = fm.findFragmentById(R.id.fragment_container_result_info)
        val newFragment = SearchAutoCompleteFragment.newInstance()
        newFragment.setListener(this@SearchForumFragment)
        ActivityUtils.addFragmentToActivity(fm, fragment ?: newFragment, R.id.fragment_container_result_info)
        mSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This runs on every edit, including the setText calls in toSearchResult and the clear
            // icon. It refreshes the clear icon, cancels the pending suggestion run, then
            // schedules a new one or, if the field is blank, clears the suggestions. It also
            // resets the state view to content, empties the grid and hides the results panel.
            override fun afterTextChanged(s: Editable?) {
                changeViewStatus()
                mUiRunnable?.let {
                    removeUIRunnable(it)
                }
                if (!checkEditIsEmpty()) {
                    postRequest()
                } else {
                    clearAssociativeData()
                }
                val mMsv = requireView().findViewById<MultiStateLayout>(R.id.msv)
                if (mMsv.state != MultiStateLayout.STATE_CONTENT) {
                    val mMsv2 = requireView().findViewById<MultiStateLayout>(R.id.msv)
                    mMsv2.state = MultiStateLayout.STATE_CONTENT // 内容
                }
                if (mAdapter.itemCount > 0) {
                    mAdapter.clearData()
                }
                mLayoutResult.visibility = View.GONE
            }
        })

        mSearchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action runs a search and consumes the event; any
                // other action returns false so it is handled elsewhere.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch()
                    return true
                }
                return false
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            // Emptying the text goes through the watcher, which hides both the suggestions and the
            // results.
            mSearchEditText.setText("")
            mSearchEditText.showSoftInput()
            mSearchEditText.requestFocus()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_forum_info).setOnClickListener {

            // The header forum's id falls back to 0 when no header data is set, and the forum name
            // is passed only on API 21 and above.
            if (mClickable) {
                mClickable = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PostListActivity.open(this, mHeaderData?.fid?.toInt()
                            ?: 0, mHeaderData?.forumName?.fromHtml().toString())
                } else {
                    PostListActivity.open(this, mHeaderData?.fid?.toInt() ?: 0)
                }
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_collection_container).setOnClickListener {

            // presenter.collect is called only if checkLogin() is true when the runnable runs. It
            // runs at once when checkOrLogin(this) returns true; otherwise it is posted to run 100
            // ms later.
            val runnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()) {
                        presenter.collect(this@SearchForumFragment)
                    }
                }
            }
            if (LoginUtil.getInstance().checkOrLogin(this)) {
                runnable.run()
            } else {
                postDelay(runnable, 100)
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // finish() runs for the home button, yet the result of super is still returned for
            // every item.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showAssociative() {
        // Shows the suggestion container, switches the state view to content so suggestions are
        // not hidden behind it, and passes true to Tracker.setUserVisibleHint for the child.
        if (mFlLayout.visibility != View.VISIBLE) {
            mFlLayout.visibility = View.VISIBLE
        }
        val fragment = getFragment()
        fragment?.let {
            val mMsv = requireView().findViewById<MultiStateLayout>(R.id.msv)
            mMsv.state = MultiStateLayout.STATE_CONTENT // 内容
            Tracker.setUserVisibleHint(fragment, true)
        }
    }

    override fun hideAssociative() {
        // Mirrors showAssociative: hides the container and passes false to Tracker.
        if (mFlLayout.visibility == View.VISIBLE) {
            mFlLayout.visibility = View.GONE
        }

        val fragment = getFragment()
        fragment?.let {
            Tracker.setUserVisibleHint(fragment, false)
        }
    }

    override fun showSearchResult(content: String?) {
        // A null or empty suggestion is ignored; anything else runs a full search with that text.
        if (TextUtils.isEmpty(content)) return
        toSearchResult(content!!)
    }


    override fun insertHistory(content: String?, seriesId: Long, resultType: Long) {
        //do nothing
    }

    override fun onRefreshSuccess(data: SearchForumResultData) {
        // A null forumInfo shows the empty state; otherwise the state view switches to content and
        // the header and grid are filled.
        if (data.forumInfo == null) {
            val mMsv = requireView().findViewById<MultiStateLayout>(R.id.msv)
            mMsv.state = MultiStateLayout.STATE_EMPTY // 空
        } else {
            val mMsv = requireView().findViewById<MultiStateLayout>(R.id.msv)
            mMsv.state = MultiStateLayout.STATE_CONTENT // 内容
            setHeaderData(data)
        }
    }

    override fun onRefreshFailure(msg: String) {
        val mMsv = requireView().findViewById<MultiStateLayout>(R.id.msv)
        // The failure state shows layout_failure, which setUp made a tap-to-retry control.
        mMsv.state = MultiStateLayout.STATE_FAILURE // 错误
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(msg)
    }


    override fun onItemClick(fid: Long, forumName: String) {
        // Same mClickable gate as the header card, so a tap on the grid and a tap on the header
        // cannot both open a post list. The forum name is passed only on API 21 and above.
        if (mClickable) {
            mClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PostListActivity.open(this, fid.toInt(), forumName)
            } else {
                PostListActivity.open(this, fid.toInt())
            }
        }
    }

    override fun onCollectStart() {

        // Swaps the label for a progress bar while the collect request is running.
        requireView().findViewById<TextView>(R.id.tv_collection).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.pb_collection).visibility = View.VISIBLE
    }

    override fun onCollectSuccess(action: String, data: ForumCollectEntity) {
        requireView().findViewById<TextView>(R.id.tv_collection).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_collection).visibility = View.GONE
        // action is the action that just succeeded. After "add" the button shows the collected
        // style and the next action becomes "del"; after "del" it becomes "add". For any other
        // value the label is only restored and the message shown.
        if ("add" == action) {
            delCollectStatus()
            presenter.setcollectAction("del")
        } else if ("del" == action) {
            collectStatus()
            presenter.setcollectAction("add")
        }
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(data.errorMsg)
    }

    override fun onCollectFailure(msg: String) {
        // On failure the label comes back but its style and the presenter's next action stay as
        // they were.
        requireView().findViewById<TextView>(R.id.tv_collection).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_collection).visibility = View.GONE
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(msg)
    }

    private fun delCollectStatus() {
        // Shows the collected style, the state whose next action is "del". It does nothing when
        // the fragment has no context.
        context?.let {
            requireView().findViewById<RelativeLayout>(R.id.rl_collection_container).setBackgroundColor(ContextCompat.getColor(it, R.color.color_search_community_collect_bg))
            requireView().findViewById<TextView>(R.id.tv_collection).setTextColor(ContextCompat.getColor(it, R.color.color_search_community_collect_txt))
            requireView().findViewById<TextView>(R.id.tv_collection).text = it.getString(R.string.text_collection_already_label)
        }
    }

    private fun collectStatus() {
        // Shows the not-collected style, the state whose next action is "add".
        context?.let {
            requireView().findViewById<RelativeLayout>(R.id.rl_collection_container).setBackgroundColor(ContextCompat.getColor(it, R.color.color_search_community_no_collect_bg))
            requireView().findViewById<TextView>(R.id.tv_collection).setTextColor(ContextCompat.getColor(it, R.color.color_search_community_no_collect_txt))
            requireView().findViewById<TextView>(R.id.tv_collection).text = it.getString(R.string.text_forum_collection)
        }
    }

    private fun startSearch() {

        // Input that is blank after trimming starts no search.
        if (checkEditIsEmpty()) return

        toSearchResult(getEditInput())
    }

    private fun toSearchResult(content: String) {

        mSearchEditText.hideSoftInput()
        // setText runs the text watcher, which schedules suggestions and hides the results panel.
        // So the steps that follow must come after it: they cancel that runnable and show the
        // panel again.
        mSearchEditText.setText(content)
        mSearchEditText.setSelection(content.length)
        hideAssociative()

        mUiRunnable?.let {
            removeUIRunnable(it)
        }

        val fragment = getFragment()
        // Drops any suggestion request still running in the child and clears what it already
        // shows.
        fragment?.apply {
            clearRequest()
            clear()
        }

        changeViewStatus()

        mLayoutResult.visibility = View.VISIBLE
        // The state view stays on loading until the presenter calls onRefreshSuccess or
        // onRefreshFailure.
        requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_LOADING // 加载中
        presenter.load(content)

    }

    private fun changeViewStatus() {
        // The clear icon shows only when the trimmed input is non-blank.
        if (checkEditIsEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
        }
    }

    private fun checkEditIsEmpty(): Boolean {
        return getEditInput().isEmpty()
    }

    private fun getEditInput(): String {
        // Trimmed text, so an input of "  " counts as empty everywhere it is checked.
        return mSearchEditText.text.trim().toString()
    }

    private fun clearAssociativeData() {
        hideAssociative()
        val fragment = getFragment()
        fragment?.let {
            fragment.clear()
        }
    }

    private fun getFragment(): SearchAutoCompleteFragment {
        // The container must hold a SearchAutoCompleteFragment, which setUp adds; otherwise the
        // non-null cast throws.
        return childFragmentManager.findFragmentById(R.id.fragment_container_result_info) as SearchAutoCompleteFragment
    }

    private fun postRequest() {
        // Debounce: one runnable is reused and each edit removes it before reposting, so only the
        // last edit fires. If "a" and then "b" are typed 200 ms apart, a single request runs 500
        // ms after "b".
        if (mUiRunnable == null) {

            mUiRunnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    // The text is read and URL-encoded when the runnable runs, not when it was
                    // posted, so it matches the field at that moment.
                    val input = Uri.encode(getEditInput())
                    val fragment = getFragment()
                    fragment?.let {
                        fragment.setListener(this@SearchForumFragment)
                        fragment.loadAssociavite(input, 0, mType, true)
                    }
                }
            }

        }
        mUiRunnable?.isExpired = false
        postDelay(mUiRunnable, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }


    private fun setHeaderData(data: SearchForumResultData?) {
        // Returns without changes when there is no forumInfo; onRefreshSuccess already showed the
        // empty state in that case.
        if (data == null || data.forumInfo == null) return
        val entity = data.forumInfo!!.forum
        // The header card shows only for a forum with fid above 0. In that case the presenter is
        // given the fid and the collection flag, which decide what the next collect action does.
        if (entity == null || entity.fid <= 0) {
            requireView().findViewById<RelativeLayout>(R.id.rl_forum_info).visibility = View.GONE
        } else {
            mHeaderData = entity
            requireView().findViewById<RelativeLayout>(R.id.rl_forum_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_forum_name).text = entity.forumName.fromHtml()
            // The thread and post counts are formatted into the two localized post-count strings.
            requireView().findViewById<TextView>(R.id.tv_main_post).text = String.format(getString(R.string.text_primary_post), entity.threads)
            requireView().findViewById<TextView>(R.id.tv_all).text = String.format(getString(R.string.text_secondary_post), entity.posts)
            presenter.setCollectForumId(entity.fid)
            presenter.setCollectAction(entity.isCollection)
            if (entity.isCollection) {
                delCollectStatus()
            } else {
                collectStatus()
            }
        }

        val otherForums = data.forumInfo!!.otherForums
        // The title and grid show only for a non-empty otherForums list. The title joins the
        // presenter's content and a fixed label, each coloured, and passes the joined text through
        // fromHtml.
        if (otherForums != null && otherForums.size > 0) {
            requireView().findViewById<RelativeLayout>(R.id.rl_other_title).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_others).visibility = View.VISIBLE
            val forumResultText = presenter.getContent().color(Color.parseColor("#FF0088ff"))
            val moreForumText = getString(R.string.text_search_forum_other).color(Color.parseColor("#FF001F00"))
            requireView().findViewById<TextView>(R.id.tv_forum_other_title).text = (forumResultText + moreForumText).fromHtml()
            mAdapter.setData(otherForums)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_other_title).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_others).visibility = View.GONE
        }
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment")
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Passes the visibility change to NBSFragmentSession before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)

    }
}
