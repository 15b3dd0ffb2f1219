package com.dorrorel.activity.ui.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PostCommentService
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostDetailDirectoryAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostDetailPageNumberAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.PopupView
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.core.utils.ClickableUtil
import com.dorrorel.data.entity.Directory
import com.dorrorel.lib.media.data.Media
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor, PostSortAdapter.OnSortClickInterface,
    IActivityResult, PostDetailImplListener, ParticipateImageView.PhotoClickListener {

    private var mPostType : Int = 0
    /** Travel posts are opened with from-type 1. */
    private val isTravelPost: Boolean
        get() = mPostType == 1

    private var mContentImpl: PostDetailImpl? = null
    private var mFlightImpl: PostDetailImpl? = null

    private var isShowBarrage = false

    private val mCancelButton by bindView<View>(R.id.btn_cancel)

    private val mDirectoryPopupView by bindView<PopupView>(R.id.pv_directory)
    private val mRvDirectory by bindView<RecyclerView>(R.id.rv_directory)
    private var mDirectoryAdapter: PostDetailDirectoryAdapter? = null
    private var mDirectoryLayoutManager: LinearLayoutManager? = null
    private val mDirectoryClose by bindView<ImageView>(R.id.btn_directory_close)

    private var mPageAdapter: PostDetailPageNumberAdapter? = null

    private val mLayoutReplySort by bindView<View>(R.id.post_fl_sort)
    private val mRvReplySort by bindView<RecyclerView>(R.id.post_rv_sort)
    private val mViewBottomPlaceholder by bindView<View>(R.id.view_bottom_placeholder)

    private val TAG: String = "PostDetailFragmentNew"

    private var mPostStatus = 0
    private val mGson by lazy { (Gson()) }

    private var mOperateMessage = ""

    var mListMedia: List<Media> = ArrayList()
    var mModerator = false

    private var isAuditing = false
    private var isActvReply = false

    private var mClickableUtil: ClickableUtil? = null

    private val RECYCLER_FID = 559

    /**
     * Page numbers are 1-based, so a single-page post has current and total both 1.
     */
    private var mCurrentPage = 1
    private var mTotalPage = 1

    private var hasMore: Boolean? = false

    var mReplyData: ArrayList<String> = ArrayList()

    private var mOperateEnable = false

    var mPostTitle: String? = ""
        private set
    var mPostCoverImageUrl: String? = ""
        private set
    private var noResponse = true

    /**
     * Lazy so context is read on first use; at construction the fragment has no context yet.
     */
    private val mMissionCompleteWindow: MissionCompleteWindow by lazy { MissionCompleteWindow(context) }
    private var mDirList: ArrayList<Directory>? =  ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's own setup is counted;
        // fragmentOnCreateEnd closes the span as the last step.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Registered on both service buses so comment and publish events reach this fragment.
        PostCommentService.getBus().register(this)
        PublishService.getBus().register(this)
        (activity as? IActivityResultHelper)?.registerIActivityResult(this)
        // Checked first because requireArguments throws when no arguments are set. A missing "id"
        // key yields 0.
        if (arguments != null)
        {
            FootprintManager.put(2, requireArguments().getLong("id"))
        }

        // Falls back to 0 both when arguments are absent and when the key is missing, so
        // isTravelPost is false unless from-type 1 is passed.
        mPostType = arguments?.getInt("key_from_type", 0) ?: 0

        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Begin and end calls bracket the layout inflation, so the traced span covers only view
        // creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew", container);
        var view = setContentView(R.layout.fragment_post_detail_new, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew");
        return view;
    }

}
