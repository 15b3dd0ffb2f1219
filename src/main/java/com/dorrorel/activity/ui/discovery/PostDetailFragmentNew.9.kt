package com.dorrorel.activity.ui.discovery

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.PopupView
import com.dorrorel.activity.view.webview.AnimatableWebView
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.barrage.TextBarrageView
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.event.AddEssenceEvent
import com.dorrorel.core.utils.supportTracker
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.comp.club.R as clubR

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor,
        PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult,
        PostSortAdapter.OnSortClickInterface {

    companion object {
        const val ARGS_ID = "id"
        const val ARGS_POST_TYPE = "key_from_type"

        /**
         * Both values go into the bundle under ARGS_ID and ARGS_POST_TYPE, and those same keys are
         * used to read them back.
         */
        fun open(helper: ContextHelper, id: Long, type: Int) {
            val bundle = Bundle().apply {
                putLong(ARGS_ID, id)
                putInt(ARGS_POST_TYPE, type)
            }
            PostDetailActivity.open(helper, bundle)
        }
    }

    private var mPostType: Int = 0

    private val mLayoutToolBar: RelativeLayout by bindView(R.id.rl_tool_bar)
    private val mBack: ImageView by bindView(R.id.post_iv_back)
    private val mIvMenu: ImageView by bindView(R.id.post_iv_menu)
    private val mIvShare: ImageView by bindView(R.id.post_iv_share)
    private val mMsl: MultiStateLayout by bindView(R.id.post_msl)
    private val mAnimatWebView: AnimatableWebView by bindView(R.id.post_awv)
    private val mPublishProgressBar: ProgressBar by bindView(R.id.post_publish_progress)
    private val mLayoutEvaluate: RelativeLayout by bindView(R.id.rl_evaluate)
    private val mIvEvaluate: ImageView by bindView(R.id.iv_evaluate_price)
    private val mIvEvaluateClose: ImageView by bindView(R.id.iv_evaluate_close)

    private val mLayoutBottom: RelativeLayout by bindView(clubR.id.rl_bottom)
    private val mIvBarrageSwitch: ImageView by bindView(R.id.post_iv_barrage)
    private val mIvFavorite: ImageView by bindView(R.id.post_detail_collection)
    private val mIvPraise: AppCompatImageView by bindView(R.id.post_detail_praise)
    private val mIvPraiseCount: AppCompatTextView by bindView(R.id.post_detail_praise_count)
    private val mIvReplyCount: AppCompatImageView by bindView(R.id.post_detail_reply_count)

    private val mLayoutDanma: LinearLayout by bindView(R.id.layout_danma)
    private val mBarrageText: TextBarrageView by bindView(R.id.barrage_text)

    private val mFurActionView: FurtherActionView by bindView(R.id.post_detail_fav)

    private val mReplyParticipateView: ParticipateImageView by bindView(R.id.post_detail_ptv_reply)
    private val mReplyClickPopupView: PopupView by bindView(R.id.post_reply_click_pv)
    private val mIvReply: TextView by bindView(R.id.tv_reply)
    private val mIvScore: TextView by bindView(R.id.tv_comment_grade)
    private val mIvReport: TextView by bindView(R.id.tv_report)
    private val mIvDismiss: TextView by bindView(R.id.tv_dismiss)
    private val mPageChoicePopupView: PopupView by bindView(R.id.pv_page)
    private val mCancelButton: Button by bindView(R.id.btn_cancel)
    private val mDirectoryPopupView: PopupView by bindView(R.id.pv_directory)
    private val mDirectoryClose: Button by bindView(R.id.btn_directory_close)
    private val mLayoutReplySort: RelativeLayout by bindView(R.id.post_fl_sort)

    private val mGson: Gson by lazy { Gson() }
    /**
     * Created on first use with requireContext(), which throws if the fragment is not attached at
     * that moment.
     */
    private val mMissionCompleteWindow: MissionCompleteWindow by lazy { MissionCompleteWindow(requireContext()) }

    /**
     * In js debug mode only the part before the query string is compared.
     */
    private fun isNativeUrl(url: String): Boolean {
        return if (sGetConfiguration("js_debug") as Boolean) {
            // With js_debug on, only the part before the first "?" must match, so "a/b?x=1" and
            // "a/b?x=2" count as equal; with it off, the whole string must match createUrl().
            url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] ==
                    createUrl().split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            url == createUrl()
        }
    }

    override fun getTrackName(context: Context): String? {
        return when (mPostType) {
            // Type 1 has its own track name; every other type falls back to the base name.
            1 -> {
                "postDetail_travel"
            }
            else -> {
                super.getTrackName(context)
            }
        }
    }

    override fun getTrackProperties(context: Context): Map<String, *>? {
        val properties: MutableMap<String, Any?> = HashMap()
        properties["content_type"] = "帖子"
        // action_id is added only when arguments exist; without them the key is absent rather than
        // 0.
        if (arguments != null) {
            properties["action_id"] = requireArguments().getLong(ARGS_ID)
        }
        // A post type of 0 is tracked as 103; every other type, including 1, is tracked as 115.
        properties["action_type"] = if (mPostType == 0) 103 else 115
        val superTrack = super.getTrackProperties(context)
        // Values from the superclass are copied last, so on a shared key they replace the ones set
        // above; null values are skipped so they never erase a local entry.
        superTrack?.forEach {
            if (null != it.value) {
                properties[it.key] = it.value
            }
        }
        return properties
    }

    override fun addPraised(b: Boolean, praiseCount: Int) {
        // The praise is tracked before the praise icon and count are refreshed.
        supportTracker(presenter.postId, b, appTrackName, presenter.postId.toString())
        refreshPraise(b, praiseCount)
    }

    override fun onStart() {
        // These session calls bracket super.onStart(), so the timed span covers the base class
        // start work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
                "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew", this)
        super.onStart()
        // Registered here and unregistered in onStop, so events reach this fragment only while it
        // is started.
        EventBus.getDefault().register(this@PostDetailFragmentNew)
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew")
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@PostDetailFragmentNew)
    }

    /**
     * Runs on the main thread because it shows a snackbar and updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddEssenceEventEvent(event: AddEssenceEvent) {
        UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
        // The presenter is marked as essence before the page callback, so it already holds the new
        // state.
        presenter.setEssence(true)
        callback("requestEssence", 1)
    }

    private fun resumeBarrage() {}

    override fun needPageView() = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
