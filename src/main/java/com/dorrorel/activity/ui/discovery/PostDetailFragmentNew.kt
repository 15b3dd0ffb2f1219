package com.dorrorel.activity.ui.discovery

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostDetailDirectoryAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostDetailPageNumberAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.view.PopupView
import com.dorrorel.activity.view.webview.AnimatableWebView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.barrage.TextBarrageView
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import io.reactivex.disposables.Disposable
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import nucleus5.factory.RequiresPresenter

/**
 * Nucleus builds a PostDetailPresenterNew for this fragment from this annotation, so it must name
 * the same class as BaseFragment's type argument.
 */
@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor,
    PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult,
    PostSortAdapter.OnSortClickInterface {

    /**
     * Both start null and must be created before barrage content is parsed or shown.
     */
    private var mParser: BaseDanmakuParser? = null//弹幕解析
    private var mDMContext: DanmakuContext? = null//弹幕处理
    /**
     * Internal rather than private, so other classes in the same module can read or set these
     * flags.
     */
    internal var mModerator = false
    internal var mPostStatus = 0
    private var mOperateEnable = false//操作
    private var mPageAdapter: PostDetailPageNumberAdapter? = null
    private var mSortAdapter: PostSortAdapter? = null
    private var mDirectoryLayoutManager: LinearLayoutManager? = null
    private var mDirectoryAdapter: PostDetailDirectoryAdapter? = null
    /**
     * Holding the Disposable lets the barrage subscription be cancelled later, instead of being
     * left running.
     */
    private var mBarrageDis: Disposable? = null
    private var mCurrentDirId = 0

    private var isShowBarrage = false//是否显示弹幕
    private var mPostType = 0
    private var isClicked = false//是否点击
    /**
     * Internal so code elsewhere in the module can post or cancel the delayed barrage cycle.
     */
    internal var mDelayCycleBarrage: UIRunnableImpl? = null

    private var mFlightImpl: PostDetailImpl? = null//处理飞机层楼中楼

    private var isActvReply = false
    private var mContentImpl: PostDetailImpl? = null// 处理帖子内容

    private var isClickToFlip = false//点击翻页
    private var isPaused = false
    private var isAuditing = false
    private var isLoadSuccess = false//加载成功
    private var isReplyInitSuccess = false//回复初始化成功

    private var mDialog: AlertDialog? = null
    private var mProgressDialog: ProgressDialog? = null

    companion object {
        // 打开帖子详情页
        fun open(helper: ContextHelper, id: Long, type: Int) {
            // The receiving screen reads the post id under "id" and the source type under
            // "key_from_type". Renaming a key here without changing the reader loses the value.
            val bundle = Bundle()
            bundle.putLong("id", id)
            bundle.putInt("key_from_type", type)
            PostDetailActivity.open(helper, bundle)
        }
    }

    /**
     * Each view is bound lazily by id, so the declared type must match the view type in the
     * layout.
     */
    private val mLayoutToolBar: RelativeLayout? by bindView(R.id.rl_tool_bar)
    private val mToolBarDivider: View? by bindView(R.id.tool_bar_divider)
    private val mBack: ImageView? by bindView(R.id.post_iv_back)
    private val mTvContentFilter: TextView? by bindView(R.id.tv_content_filter)
    private val mIvMenu: ImageView? by bindView(R.id.post_iv_menu)
    private val mIvShare: ImageView? by bindView(R.id.post_iv_share)
    private val mMsl: MultiStateLayout? by bindView(R.id.post_msl)

    private val mAnimatWebView: AnimatableWebView? by bindView(R.id.post_awv)
    private val mWebViewPreload: View? by bindView(R.id.web_view_preload)
    private val mViewLoadProgressBar: ProgressBar? by bindView(R.id.post_view_load_progress)
    private val mPublishProgressBar: ProgressBar? by bindView(R.id.post_publish_progress)


    private val mLayoutEvaluate: RelativeLayout? by bindView(R.id.rl_evaluate)
    private val mIvEvaluate: ImageView? by bindView(R.id.iv_evaluate_price)
    private val mIvEvaluateClose: ImageView? by bindView(R.id.iv_evaluate_close)

    /**
     * This id comes from the club component's R class, not the app's, so the inflated layout must
     * use that component's rl_bottom view.
     */
    private val mLayoutBottom: RelativeLayout? by bindView(com.dorrorel.comp.club.R.id.rl_bottom)
    private val mIvBarrageSwitch: ImageView? by bindView(R.id.post_iv_barrage)//弹幕开关
    private val mTvChoicePage: TextView? by bindView(R.id.post_tv_page_number)//选择页码
    private val mTvDirectory: ImageView? by bindView(R.id.post_tv_dir)//目录
    private val mIvFavorite: ImageView? by bindView(R.id.post_detail_collection)//收藏
    private val mIvPraise: AppCompatImageView? by bindView(R.id.post_detail_praise)//点赞
    private val mIvPraiseCount: AppCompatTextView? by bindView(R.id.post_detail_praise_count)//点赞数
    private val mTvAddFloor: TextView? by bindView(R.id.post_tv_build)//楼层
    private val mTvReply: TextView? by bindView(R.id.post_write_reply)//写回复
    private val mIvReplyCount: AppCompatImageView? by bindView(R.id.post_detail_reply_count)//回复数

    private val mLayoutDanma: LinearLayout? by bindView(R.id.layout_danma)
    private val mBarrageText: TextBarrageView? by bindView(R.id.barrage_text)//弹幕


    private val mFurActionView: FurtherActionView? by bindView(R.id.post_detail_fav)
    private val mReplyParticipateView: ParticipateImageView? by bindView(R.id.post_detail_ptv_reply)//上传图片
    private val mReplyClickPopupView: PopupView? by bindView(R.id.post_reply_click_pv)//回复点击弹窗

    private val mIvReply: TextView? by bindView(R.id.tv_reply)//回复
    private val mIvScore: TextView? by bindView(R.id.tv_comment_grade)//评论等级
    private val mIvReport: TextView? by bindView(R.id.tv_report)//举报
    private val mIvDismiss: TextView? by bindView(R.id.tv_dismiss)//取消

    private val mPageChoicePopupView: PopupView? by bindView(R.id.pv_page)//选择页码弹窗
    private val mTvPageFirst: TextView? by bindView(R.id.tv_to_header)//首页
    private val mTvPageLast: TextView? by bindView(R.id.tv_to_bottom)//回到底部
    private val mRvPageChoice: RecyclerView? by bindView(R.id.rv_page_number)//选择页码

}
