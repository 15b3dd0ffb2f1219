/*
 * Runs the screen for composing a community post of images or of a single video. It fills the form
 * from bundle arguments, a stored Draft row or a server post detail, and lets the user insert
 * @-friend and #-topic mentions chosen from paged bottom-sheet dialogs. mPublishPicList, mDraft,
 * mLocationItem and mActivity are the shared state that buildDraft and setDraft copy into the
 * Draft. New posts are also auto-saved by a Timer every 30 seconds. Publishing hands mDraft to
 * NewPublishService, sometimes only after the location id is converted through
 * presenter.startSetGdPoi and one of its two callbacks.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.forum.FindForumFragment
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.newcommunity.NewPublishService
import com.dorrorel.activity.ui.newcommunity.event.ChangeCoverEvent
import com.dorrorel.activity.ui.newcommunity.fragment.pop.BackTopPagePop
import com.dorrorel.activity.ui.newcommunity.fragment.pop.EditBackPagePop
import com.dorrorel.activity.ui.newcommunity.presenter.NewPublishPresenter
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment
import com.dorrorel.activity.ui.pub.openPostSelectorContainer
import com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoActivity
import com.dorrorel.activity.ui.pub.util.TimeUtils
import com.dorrorel.activity.ui.shortvideo.coverset.CoverSetFragment
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.publish.service.ImageSaveLocalService
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService
import com.dorrorel.activity.util.ProcessingData
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DraftDao
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishFriendsAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishImageAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishTopicAdapter
import com.dorrorel.comp.newcommunity.publish.bean.ActivityBean
import com.dorrorel.comp.newcommunity.publish.bean.ActivityListResp
import com.dorrorel.comp.newcommunity.publish.bean.FriendBean
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.bean.GetTips
import com.dorrorel.comp.newcommunity.publish.bean.PublishFriendBean
import com.dorrorel.comp.newcommunity.publish.bean.SearchLocationItem
import com.dorrorel.comp.newcommunity.publish.bean.SetGdPoiResp
import com.dorrorel.comp.newcommunity.publish.bean.TopicBean
import com.dorrorel.comp.newcommunity.publish.bean.TopicListResp
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.comp.newcommunity.publish.data.VideoInfo
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.comp.newcommunity.publish.fragment.openChooseActivity
import com.dorrorel.comp.newcommunity.publish.fragment.openChooseLocation
import com.dorrorel.comp.newcommunity.publish.fragment.openForResult
import com.dorrorel.comp.newcommunity.publish.fragment.PublishTipDialog
import com.dorrorel.comp.newcommunity.publish.view.PublishToolLayout
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.ShockUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.data.entity.PublishPicBean
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.crop.UCropUtil
import com.dorrorel.lib.media.data.MediaVideo
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.mentions.edit.Tag
import com.dorrorel.lib.widgets.view.mentions.edit.User
import com.dorrorel.lib.widgets.view.mentions.model.FormatRange
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard
import com.yalantis.ucrop.UCrop

import java.io.File
import java.text.ParseException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own listener for the toolbar, the expression editor and keyboard, and both
 * list adapters. Toolbar taps, keyboard visibility changes and topic or friend row clicks
 * therefore all arrive in the override methods further down.
 */
@RequiresPresenter(NewPublishPresenter::class)
class NewPublishFragment : BaseFragment<NewPublishPresenter>(), PublishToolLayout.PublishToolListener,
    ExpressionEditText.Listener, ExpressionEditText.FocusChangeListener,
    ExpressionKeyboard.EkVisibilityListener, NewPublishTopicAdapter.OnTopicListClickListener, NewPublishFriendsAdapter.OnFriendsListClickListener {


    /**
     * These request codes let onActivityResult tell which picker returned. They must stay distinct
     * from each other and from 69, the crop request code that the same method starts and handles.
     */
    internal val image_requ_code = 20192   //图片选择返回值标识
    private val location_requ_code = 20193 //地区选择返回值标识
    private val activity_requ_code = 20194 //活动选择返回值标识

    private val mTip: ImageView            by bindView(R.id.item_head_tip)
    private val mBack: ImageView           by bindView(R.id.iv_back)
    private val mRvImages: RecyclerView    by bindView(R.id.rv_images)
    private val mEtTitle: EditText         by bindView(R.id.et_title)
    /**
     * Body editor whose range manager holds the inserted User and Tag mentions. publishVideo and
     * setDraft walk those ranges to collect friend and topic ids, and handleFriendsAndTopic
     * rebuilds the ranges from stored text.
     */
    internal val mEtContent:MentionEditText by bindView(R.id.et_content)
    private val mTvTitleCount: TextView    by bindView(R.id.title_count)
    private val mTvContentCount: TextView  by bindView(R.id.content_count)
    private val mKeyboardBar: PublishToolLayout by bindView(R.id.xbb_toolbar)

    internal var mDialog: AlertDialog? = null
    /**
     * Each back-press popup is created on the first back press and then reused. Its listeners are
     * attached again on every press.
     */
    var backEditPagePop: EditBackPagePop? = null
    var backTopPagePop: BackTopPagePop? = null

    /**
     * uniqueId is nonzero only when a local draft is being edited, and tid holds the server post
     * id when a published post is edited. isEdit is true in both cases, and initView branches on
     * these three values to decide where the form is filled from.
     */
    private var uniqueId = 0L
    private var tid: Int? = null
    private var isEdit: Boolean = false

    private var mFriendsDialog: Dialog? = null
    private var mKeyboardResizer: KeyboardResizer? = null
    private var mTopicDialog: Dialog? = null
    private var mFriendsPrl: PullRefreshLayout? = null
    private var mFriendsRv: LoadMoreRecyclerView? = null
    private var mTopicPrl: PullRefreshLayout? = null
    private var mTopicRv: LoadMoreRecyclerView? = null
    private var mTopicEmpty: View? = null
    private var mFriendsEmpty: View? = null
    /**
     * Set by the location picker result, a restored draft or getDetailSuccess. buildDraft and
     * setDraft copy its poiId and poiTitle into the draft, or write empty strings when it is null.
     */
    private var mLocationItem: SearchLocationItem? = null//位置信息
    /**
     * Chosen activity; only its id and title are copied into the draft, with empty strings when it
     * is null.
     */
    private var mActivity: ActivityBean? = null//活动信息
    /**
     * Set only by getVideoInfoSuccess. The topic click handler reads its enableChangesId to refuse
     * activity topics while an edited post still has one.
     */
    private var mVideoInfo: VideoInfo? = null


    internal val mImageAdapter = NewPublishImageAdapter()
    /**
     * Both adapters outlive the dialogs that show them, because each dialog opening builds a new
     * Dialog but reattaches the same adapter. Rows from the last fetch therefore remain until the
     * new fetch replaces them.
     */
    private val mTopicAdapter = NewPublishTopicAdapter(null, this)
    private val mFriendAdapter = NewPublishFriendsAdapter(null, this)
    /**
     * Topic ids are collected from the editor's Tag ranges and joined with ", " into
     * newCommunityTopicIdList. publishVideo clears this list first, while setDraft appends to it.
     */
    private val mSelectTopicId = ArrayList<String>()
    private val mSelectTopic = ArrayList<TopicBean>()
    //选中的好友id
    private val mSelectFriendId = ArrayList<String>()
    /**
     * Friend beans used to look up the username for each id in mSelectFriendId when
     * newCommunityFriendIdList is built.
     */
    private val mSelectFriend = ArrayList<FriendBean>()
    internal var footView: View? = null

    /**
     * Ordered media list. For video posts index 0 is the cover, which the crop result and
     * changeCover overwrite in place. The whole list is replaced from the arguments, a draft's
     * JSON or the server detail.
     */
    internal var mPublishPicList = arrayListOf<PublishPicBean>()//图片列表
    /**
     * Held in milliseconds. Drafts store the duration in seconds, so it is multiplied by 1000 on
     * restore and divided by 1000 on save.
     */
    private var mDuration: Long = 0 //视频时长
    private val mEk: ExpressionKeyboard by bindView(R.id.ek)

    private var mTimer: Timer? = null
    private var mSaveTimerTask: PublishSaveTimerTask? = null

    /**
     * The one Draft entity this screen writes. When a local draft is edited it is replaced by the
     * loaded row, so a later save updates that row.
     */
    internal var mDraft = Draft()
    /**
     * "1" selects the image-post layout and "3" the video fields in the draft. Any other value
     * takes the video branch in initView. buildDraft and setDraft parse it with toInt.
     */
    internal var mType: String = ""
    internal var mVideoUrl: String = ""
    /**
     * The autosave TimerTask posts setDraft through this handler rather than calling it on the
     * Timer's own thread.
     */
    private val mHandler = WeakHandler()
    /**
     * Shown by the tip icon, and only once getTipsSuccess has stored mTips.
     */
    val dialog = PublishTipDialog()
    private var mTips: GetTips? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing hooks bracket each lifecycle callback. Between them, the tips and linkman
        // requests start, and the fragment registers for EventBus cover and forum events.
        NBSTraceEngine.startTracingInFragment(javaClass.getName());
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        injectorPresenter()

        presenter.getTips()
        presenter.getWhiteLinkman()
        EventBus.getDefault().register(this)

        // The "data" bundle may be absent, so the apply receiver is nullable. For a new post the
        // cast to ArrayList requires "selectImages" to be present.
        arguments?.getBundle("data").apply {
            if (this?.getBoolean("isEdit") == true) {
                isEdit = true
                // A nonzero uniqueId means a local draft is being edited. Otherwise the int "tid"
                // names the server post to load.
                if (getLong("uniqueId") != 0L) {
                    uniqueId = getLong("uniqueId")
                } else {
                    tid = getInt("tid")
                }
            } else {
                var selectImages = this?.getParcelableArrayList<PublishPicBean>("selectImages") as ArrayList<PublishPicBean>
                mPublishPicList = selectImages
            }
            // A missing "type" key becomes the string "null" through toString.
            mType = this?.getString("type").toString()
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.getName());
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment", container);
        var inflate = setContentViewKt(inflater.inflate(R.layout.fragment_new_publish, container, false));
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment");
        return inflate;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    //初始化控件
    private fun initView() {
        //判断是否为编辑
        if (isEdit) {
            //判断是否为草稿编辑
            if (uniqueId != 0L) {
                // Loads the single draft row whose UniqueId column equals uniqueId, then fills the
                // form from it through setDraftDetail.
                val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
                val db = helper.writableDatabase
                val daoSession = DaoMaster(db).newSession()
                mDraft = daoSession.draftDao.queryBuilder()
                    .where(DraftDao.Properties.UniqueId.eq(uniqueId))
                    .unique()
                setDraftDetail()
            } else {
                // Editing a published post hides the preview. The fields are filled later when
                // getDetailSuccess and getVideoInfoSuccess arrive.
                requireView().findViewById<LinearLayout>(R.id.ll_preview).visibility = View.GONE
                tid?.let { presenter.getDetail(it) }
            }
        } else {
            // Autosave runs only for new posts. Edit sessions save only through the draft button
            // or the back popup.
            startSaveTimer()
            //设置正文字数上限
            mEtContent.filters = arrayOf(InputFilter.LengthFilter(1000))

            context?.let {

                // A topic may be pending in shared preferences under "topicId" and "topicName". A
                // nonzero id is inserted as a Tag mention and remembered. buildDraft, setDraft and
                // onDestroyView remove both keys so the topic is not applied twice.
                val topicId = SharePreferenceUtil.getIntValue(it, "topicId", 0)
                val topicName = SharePreferenceUtil.getStringValue(it, "topicName", "")

                if (topicId != 0) {
                    val tag = Tag(topicName, topicId.toString())
                    requireView().findViewById<MentionEditText>(R.id.et_content).insert(tag)
                    mSelectTopic.add(TopicBean(topicName, 0, topicId, 0, 0, 0))
                }
            }
            //新发布正文初始化
            if (mType == "1") {
                // The image branch shows the draggable image strip and hides the video controls.
                requireView().findViewById<LinearLayout>(R.id.ll_preview).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_images).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_video).visibility = View.GONE
                setImages()
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_preview).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_images).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_video).visibility = View.VISIBLE
                // getLong returns 0 when the "duration" key is missing. The NullPointerException
                // fires only when the "data" bundle itself is absent.
                mVideoUrl = arguments?.getBundle("data")?.getString("videoUrl").toString()
                mDuration = arguments?.getBundle("data")?.getLong("duration")?:throw NullPointerException()
                // The cover is the first entry of the selected list, so a video launch requires at
                // least one item in it.
                val picBean = mPublishPicList[0]
                if (context != null) {
                    Glide.with(context!!)
                        .asBitmap()
                        .load(picBean.url)
                        .apply(RequestOptions().transforms(RoundedCorners(dp2px(4f))))
                        .into(requireView().findViewById<ImageView>(R.id.thumb))
                    // The thumbnail box is 154 dp tall, and its width follows the cover's aspect
                    // ratio. For example, at 3x density the height is 462 px, and a 720x1280 cover
                    // gives 462 × 0.5625 = 259 px of width.
                    val params = requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams
                    params.height = dp2px(154)
                    params.width = (params.height * (picBean.width.toFloat() / picBean.height)).toInt()
                    requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams = params
                }

                // Formats milliseconds as minutes and seconds: 125000 becomes "02:05". Minutes are
                // not wrapped at 60, so 3725000 becomes "62:05".
                requireView().findViewById<TextView>(R.id.tv_duration).text = String.format("%02d:%02d", mDuration / 1000 / 60, (mDuration / 1000) % 60)

                requireView().findViewById<LinearLayout>(R.id.ll_preview_video).setOnClickListener {
                    MediaBox.MediaBoxIntent.create(Intent(context, SingleMediaBoxPreviewVideoActivity::class.java))
                        .media(buildMedia(mVideoUrl, picBean.width, picBean.height))
                        .single()
                        .mediaType(1)
                        .buildArgs()
                        .startPreview(this)
                }

                // The new cover comes back as a ChangeCoverEvent, which changeCover handles.
                requireView().findViewById<ImageView>(R.id.change_thumb).setOnClickListener {
                    CoverSetFragment.open(this@NewPublishFragment)
                }

                // Opens a single-image picker without GIFs or camera. onActivityResult sends the
                // picked file to a 3:4 crop with request code 69.
                requireView().findViewById<ImageView>(R.id.add_thumb).setOnClickListener {
                    MediaBox.create()
                        .mediaType(0)
                        .single()
                        .gif(false)
                        .camera(false)
                        .startMediaBox(this, MediaBox.MediaBoxPermissionCallBack { })
                }
            }
        }
        //标题字数监听
        mEtTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val length = s.toString().length
                // A toast appears when the title reaches exactly 20 characters, and the counter
                // shows how many remain. For example, 14 typed characters show 6.
                if (length == 20) {
                    ToastUtil.toastShortMessage("标题最多输入20字哦")
                }
                mTvTitleCount.text = (20 - length).toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        //正文字符监听
        mEtContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only single-character insertions are checked, so pasted text never opens a
                // dialog. A typed '@' or '#' opens the friend or topic dialog and is then deleted
                // from just before the cursor. For example, typing '@' after "hi" moves the cursor
                // to 3, and delete(2, 3) restores "hi".
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    val c = s.toString()[start]
                    val index = mEtContent.selectionStart
                    if (c == '@') {
                        showFriendDialog()
                        mEtContent.text?.delete(index - 1, index)
                    } else if (c == '#') {
                        showChooseTopic()
                        mEtContent.text?.delete(index - 1, index)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                val length = s.toString().length
                // The counter shows used characters out of 1000, and a toast appears only at
                // exactly 1000.
                if (length == 1000) {
                    ToastUtil.toastShortMessage("正文最多输入1000字哦")
                }
                mTvContentCount.text = "$length/1000"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        //关联话题
        requireView().findViewById<TextView>(R.id.btn_topic).setOnClick(500) {
            point("关联话题")
            showChooseTopic()
        }
        //关联用户
        requireView().findViewById<TextView>(R.id.btn_friends).setOnClick {
            point("关联用户")
            showFriendDialog()

        }
        //添加位置
        requireView().findViewById<LinearLayout>(R.id.ll_location).setOnClick(500) {
            point("添加地点")
            // When the label differs from the placeholder text and a poiId exists, that poiId is
            // passed to the location picker. Otherwise an empty id is passed.
            if (requireView().findViewById<TextView>(R.id.tv_location).text.toString() != "选择地点" && mLocationItem?.poiId != null) {
                mLocationItem?.poiId?.let { it1 ->
                    openChooseLocation(this@NewPublishFragment, it1,
                        location_requ_code
                    )
                }
            } else {
                openChooseLocation(this@NewPublishFragment, "",
                    location_requ_code
                )
            }
        }
        //选择活动
        requireView().findViewById<LinearLayout>(R.id.ll_activity).setOnClick {
            openChooseActivity(this@NewPublishFragment,
                activity_requ_code
            )
        }
        //选择论坛
        requireView().findViewById<LinearLayout>(R.id.ll_forum).setOnClick {
            // The chosen forum arrives as a PostSelectorEvent, which onReceiveResult handles.
            openPostSelectorContainer(this@NewPublishFragment, true)
        }
        requireView().findViewById<Button>(R.id.btn_publish).setOnClickListener {
            publishVideo()
        }

        // The tip dialog needs both a fragment manager and tips that have already loaded. Until
        // getTipsSuccess runs, a tap does nothing.
        mTip.setOnClickListener {
            val fm = fragmentManager
            if (fm != null && mTips != null) {
                dialog.showDialog(fm, "tip", mTips!!)
            }

        }
        //关闭发布页
        mBack.setOnClickListener {
            point("返回")
            onBackPressedSupport()
        }

        /**
         * 软键盘弹出收起监听
         */
        mKeyboardResizer = KeyboardResizer(activity, mEk, object : KeyboardResizerCallBacks {
            override fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
                if (visible) {
                    if (mEtTitle.hasFocus()) {
                        showEditor(true)
                    } else {
                        showEditor(false)
                    }
                } else if (!visible && !mEk.isShowing()) {
                    if (mEtTitle.hasFocus()) {
                        hideEditor(true)
                    } else {
                        hideEditor(false)
                    }
                }
            }
        })

        mEk.setVisibilityListener(this)

        // The expression keyboard starts closed, so only the soft keyboard drives the first layout
        // change.
        mEk.close()

        mKeyboardBar.setListener(this)

        // When the title loses focus, the bottom bar shown depends on whether the body editor took
        // the focus.
        mEtTitle.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    if (mEtContent.hasFocus()) {
                        requireView().findViewById<LinearLayout>(R.id.view_bottom).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                    }
                }
            }

        }

        //点击存草稿
        requireView().findViewById<LinearLayout>(R.id.ll_draft).setOnClickListener {
            setDraft()
        }
    }

    /**
     * 图文稿件
     */
    private fun setImages() {
        // The delete handler below removes items from mPublishPicList and only notifies the
        // adapter. It relies on the adapter holding that same list instance.
        mImageAdapter.setNewData(mPublishPicList)
        mRvImages.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mRvImages.adapter = mImageAdapter
        // Long-press drag reorders the images in place, and a 60 ms vibration marks the start of a
        // drag.
        val callback = ItemDragAndSwipeCallback(mImageAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(mRvImages)
        mImageAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                ShockUtil.vibrate(activity, 60)
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }
        })
        mImageAdapter.enableDragItem(itemTouchHelper)

        //删除图片，并在未满时恢复添加入口
        mImageAdapter.setOnItemChildClickListener { _, _, position ->
            mPublishPicList.removeAt(position)
            // After a removal the list is under the cap, so the add footer is inflated again when
            // none is attached.
            mImageAdapter.notifyDataSetChanged()
            if (mImageAdapter.footerLayoutCount == 0) {
                footView = layoutInflater.inflate(R.layout.layout_publish_images_add, mRvImages.parent as ViewGroup, false)
                mImageAdapter.addFooterView(footView)
            }
        }

        // The add footer exists only while fewer than 20 images are loaded. onActivityResult
        // removes it when the count reaches exactly 20. Its click clears focus and closes both
        // keyboards, then opens the picker with the current count.
        footView = layoutInflater.inflate(R.layout.layout_publish_images_add, mRvImages.parent as ViewGroup, false)
        if (mImageAdapter.data.size < 20) {
            mImageAdapter.addFooterView(footView!!)
            mImageAdapter.footerLayout.setOnClick(500) {
                mEtContent.clearFocus()
                closeKeyboard()
                exitInputMode()
                openForResult(this@NewPublishFragment, image_requ_code,
                    mPublishPicList.size)
            }
        }

        // Adds and removes animate over 300 ms each.
        val defaultItemAnimator = DefaultItemAnimator()
        defaultItemAnimator.addDuration = 300
        defaultItemAnimator.removeDuration = 300
        mRvImages.itemAnimator = defaultItemAnimator
    }

    /**
     * 发布稿件
     */
    private fun publishVideo() {

        // Checks run in order: at least one image, a title that is not blank, and no
        // NewPublishService run in progress. The first failure shows a toast and stops.
        point("发布")
        if (mPublishPicList.size == 0) {
            ToastUtil.toastLongMessage("至少选择一张图")
            return
        }

        val title = mEtTitle.text
        if (title.trim().isEmpty()) {
            ToastUtil.toastLongMessage("请填写标题")
            return
        }

        if (NewPublishService.mRunning) {
            ToastUtil.toastLongMessage("内容正在发送，请稍后重试")
            return
        }

        // Friend and topic ids are rebuilt from the editor's current mention ranges, so mentions
        // deleted from the text are dropped. Each user id is parsed with toInt, so it must be
        // numeric.
        val ranges = mEtContent.rangeManager.get() as ArrayList<FormatRange>

        mSelectFriendId.clear()
        mSelectTopicId.clear()
        for (f in ranges) {
            if (f.convert is User.UserConvert) {
                val bean = (f.convert as User.UserConvert).user
                mSelectFriendId.add(bean.userId.toString())
                mSelectFriend.add(FriendBean(bean.userId.toString().toInt(), bean.userName.toString(), 0, ""))
            }
            if (f.convert is Tag.TagConvert) {
                val tag = (f.convert as Tag.TagConvert).tag
                mSelectTopicId.add(tag.tagId.toString())
            }
        }
        buildDraft()
    }

    /**
     * build Draft
     *
     */
    private fun buildDraft() {
        // Editing unchecks "save locally", so an edit never saves media to the device. The draft
        // is tied to the server post through tid.
        if (isEdit) {
            requireView().findViewById<CheckBox>(R.id.save_local).isChecked = false
            mDraft.newCommunityId = tid.toString()
        }

        // postType is always 9 for drafts from this screen.
        mDraft.postType = 9

        mDraft.setNewCommunityType(mType.toInt())

        if (mType == "3") {
            mDraft.newCommunityVideoUrl = mVideoUrl
            // Converts milliseconds to whole seconds: 125000 becomes 125.
            mDraft.newCommunityVideoDuration = mDuration.toInt()/ 1000
        }

        mDraft.newCommunityTitle = mEtTitle.text.toString()
        // This stored text is what handleFriendsAndTopic later parses back into mentions, using
        // the @name[id=N] and #name[id=N]# patterns.
        mDraft.newCommunityContent = mEtContent.formatCharSequence.toString()
        if (mLocationItem != null) {
            mDraft.newCommunityPoiId = mLocationItem!!.poiId
            mDraft.newCommunityPoiName = mLocationItem!!.poiTitle
        } else {
            mDraft.newCommunityPoiId = ""
            mDraft.newCommunityPoiName = ""
        }
        val gson = Gson()
        // Images are stored as a JSON array, and setDraftDetail decodes it with a TypeToken.
        mDraft.newCommunityPics = gson.toJson(mPublishPicList).toString()
        if (mActivity != null) {
            mDraft.newCommunityActivityId = mActivity!!.id.toString()
            mDraft.newCommunityActivityName = mActivity!!.title
        } else {
            mDraft.newCommunityActivityId = ""
            mDraft.newCommunityActivityName = ""
        }
        // Only friends whose id is still among the current mentions are written, as JSON
        // PublishFriendBean entries. An empty id list leaves the previous value in the draft
        // untouched.
        if (mSelectFriendId.isNotEmpty()) {
            val friendList: MutableList<PublishFriendBean> = ArrayList()
            for (i in mSelectFriend) {
                if (mSelectFriendId.contains(i.uid.toString())) {
                    friendList.add(PublishFriendBean(i.uid.toString(), i.username))
                }
            }
            mDraft.newCommunityFriendIdList = Gson().toJson(friendList).toString()
        }
        if (mSelectTopicId.isNotEmpty()) {
            mDraft.newCommunityTopicIdList = mSelectTopicId.joinToString()
        }
        SharePreferenceUtil.removeKeyArray(requireContext(), "topicId", "topicName")

        // With no location the draft is published at once. A numeric poiId is also published at
        // once. Any other poiId is first sent to presenter.startSetGdPoi, and setGdPoiSuccess or
        // setGdPoiError then publishes. Each publish path posts CloseRecordAndEditEvent, starts
        // the service, saves locally if checked, and finishes.
        if (mDraft.newCommunityPoiId.length > 0) {
            if (mLocationItem != null) {
                if (isNumeric(mLocationItem!!.poiId)) {
                    EventBus.getDefault().post(CloseRecordAndEditEvent())
                    NewPublishService.start(context, mDraft)
                    if (requireView().findViewById<CheckBox>(R.id.save_local).isChecked) {
                        saveLocal()
                    }
                    finish()
                } else {
                    val list:ArrayList<SearchLocationItem> = ArrayList()
                    list.add(mLocationItem!!)
                    presenter.startSetGdPoi(list)
                }
            }

        } else {
            EventBus.getDefault().post(CloseRecordAndEditEvent())
            NewPublishService.start(context, mDraft)
            if (requireView().findViewById<CheckBox>(R.id.save_local).isChecked) {
                saveLocal()
            }
            finish()
        }

    }

    /**
     * 进入社区
     *
     */
    private fun enterShequ(){
        // Opens NavigationActivity with the extra "shequ" set to "shequ".
        val intent = Intent(context, NavigationActivity::class.java)
        intent.putExtra("shequ","shequ")
        startActivity(intent)
    }

    //话题选择
    private fun showChooseTopic() {
        // A new bottom dialog is built on each call. It is MATCH_PARENT wide (-1) and half the
        // display height, so a 2340 px display gives 1170 px. Pull-to-refresh is off, and paging
        // comes only from load-more.
        mTopicDialog = Dialog(context!!, R.style.dialog_bottom_full)
        mTopicDialog?.setCanceledOnTouchOutside(true)
        mTopicDialog?.setCancelable(true)
        val window = mTopicDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_animation)
        val display = window?.windowManager?.defaultDisplay
        val point = Point()
        display?.getSize(point)
        val height = point.y

        val view = View.inflate(context, R.layout.choose_topic_dialog, null)
        window?.setContentView(view)
        window?.setLayout(-1, height / 2)
        mTopicRv = view.findViewById(R.id.rv)
        mTopicEmpty = view.findViewById(R.id.topic_empty_view)

        mTopicPrl = view.findViewById(R.id.prl)
        mTopicPrl?.setRefreshEnable(false)
        mTopicRv?.setLoadMoreEnable(true)
        mTopicRv?.setAdapter(mTopicAdapter)
        mTopicRv?.setLayoutManager(LinearLayoutManager(context))
        mTopicRv?.setListener(object : ILoadMoreListener {
            // Any pending presenter request is cancelled before the next topic page is fetched.
            override fun onLoadMore() {
                presenter.cancelRequest()
                mTopicPrl?.stopRefresh()
                presenter.getTopicMore()
            }
        })

        // Every keyword edit stores the keywords and refetches the first topic page. The dialog
        // also fetches once when it opens.
        view.findViewById<EditText>(R.id.keywords).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keywords = s.toString()
                presenter.setTopicKeywords(keywords)
                presenter.getTopic()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        mTopicDialog?.show()
        presenter.getTopic()
    }

    //@好友dialog
    private fun showFriendDialog() {
        // Same layout and paging as the topic dialog. Here the keywords are reset to null before
        // the first fetch, so each opening starts from the full friend list.
        mFriendsDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mFriendsDialog?.setCanceledOnTouchOutside(true)
        mFriendsDialog?.setCancelable(true)
        val window = mFriendsDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_animation)
        val display = window?.windowManager?.defaultDisplay
        val point = Point()
        display?.getSize(point)
        val height = point.y
        val view = View.inflate(context, R.layout.choose_friends_dialog, null)
        window?.setContentView(view)
        window?.setLayout(-1, height / 2)

        mFriendsRv = view.findViewById(R.id.rv)
        mFriendsPrl = view.findViewById(R.id.prl)
        mFriendsEmpty = view.findViewById(R.id.friend_empty_view)
        mFriendsPrl?.setRefreshEnable(false)
        mFriendsRv?.setLoadMoreEnable(true)
        mFriendsRv?.setAdapter(mFriendAdapter)
        mFriendsRv?.setLayoutManager(LinearLayoutManager(context))
        mFriendsRv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.cancelRequest()
                mFriendsPrl?.stopRefresh()
                presenter.getFriendMore()
            }
        })

        view.findViewById<EditText>(R.id.keywords).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keywords = s.toString()
                presenter.setFriendsKeywords(keywords)
                presenter.getFriend()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        mFriendsDialog?.show()
        presenter.setFriendsKeywords(null)
        presenter.getFriend()
    }


    /**
     * 草稿箱填充内容
     */
    private fun setDraftDetail() {
        // A non-numeric newCommunityId gives a null tid through toIntOrNull.
        if (mDraft.newCommunityId.length > 0) {
            tid = mDraft.newCommunityId.toIntOrNull()
        }
        val picList = mDraft.newCommunityPics
        val gson = Gson()
        val type = object : TypeToken<java.util.ArrayList<PublishPicBean?>?>() {}.type
        // Replaces the image list with the JSON stored by buildDraft or setDraft.
        mPublishPicList = gson.fromJson(picList, type)

        if (mType == "1") {
            requireView().findViewById<LinearLayout>(R.id.ll_preview).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_images).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_video).visibility = View.GONE
            setImages()

        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_preview).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_images).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_video).visibility = View.VISIBLE
            mVideoUrl = mDraft.newCommunityVideoUrl
            // Drafts hold seconds, so 125 becomes 125000 ms before the "02:05" label is formatted.
            mDuration = mDraft.newCommunityVideoDuration.toLong() * 1000

            requireView().findViewById<TextView>(R.id.tv_duration).text = String.format("%02d:%02d", mDuration / 1000 / 60, (mDuration / 1000) % 60)
            val picBean = mPublishPicList[0]
            if (context != null) {
                Glide.with(context!!)
                    .asBitmap()
                    .load(picBean.url)
                    .apply(RequestOptions().transforms(RoundedCorners(dp2px(4f))))
                    .into(requireView().findViewById<ImageView>(R.id.thumb))
                val params = requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams
                params.height = dp2px(154)
                params.width = (params.height * (picBean.width.toFloat() / picBean.height)).toInt()
                requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams = params
            }
            requireView().findViewById<LinearLayout>(R.id.ll_preview_video).setOnClickListener {
                MediaBox.MediaBoxIntent.create(Intent(context, SingleMediaBoxPreviewVideoActivity::class.java))
                    .media(buildMedia(mVideoUrl, picBean.width, picBean.height))
                    .single()
                    .mediaType(1)
                    .buildArgs()
                    .startPreview(this)
            }

            requireView().findViewById<ImageView>(R.id.change_thumb).setOnClickListener {
                // CoverSetFragment is given the video path and current cover through
                // ShortVideoPublishReq's static fields. changeCover later reads coverImg back from
                // there.
                ShortVideoPublishReq.videoPath = mVideoUrl
                ShortVideoPublishReq.coverImg = mPublishPicList[0].url.toString()
                CoverSetFragment.open(this@NewPublishFragment)
            }

            // Unlike the new-post picker, this one asks MediaBox for a 3:4 crop as well.
            requireView().findViewById<ImageView>(R.id.add_thumb).setOnClickListener {
                MediaBox.create()
                    .mediaType(0)
                    .single()
                    .gif(false)
                    .camera(false)
                    .crop(true)
                    .aspectRatio(3, 4)
                    .startMediaBox(this@NewPublishFragment, MediaBox.MediaBoxPermissionCallBack { })
            }
        }
        // For video drafts the image adapter is also bound, while rv_images stays hidden.
        if (mType != "1") setImages()

        if (mDraft.newCommunityTitle != null && mDraft.newCommunityTitle.length >0) {
            mEtTitle.setText(mDraft.newCommunityTitle)
        }

        val content = mDraft.newCommunityContent
        // Non-empty content is parsed back into mentions, which also applies the length filter.
        // Empty content only gets the filter.
        if (content != null && content.length >0 ){
            handleFriendsAndTopic(content)
            mTvContentCount.text = "${mEtContent.text?.length ?: throw NullPointerException()}/1000"
        }else{
            //设置正文字数上限
            mEtContent.filters = arrayOf(InputFilter.LengthFilter(1000))
        }

        val locationId = mDraft.newCommunityPoiId
        // Only the id and title of the location are restored, into a fresh SearchLocationItem.
        if (!locationId.isNullOrEmpty() && locationId.length > 0){
            val searchLocationItem = SearchLocationItem()
            searchLocationItem.poiId = mDraft.newCommunityPoiId
            searchLocationItem.poiTitle = mDraft.newCommunityPoiName
            mLocationItem = searchLocationItem
            requireView().findViewById<TextView>(R.id.tv_location).text = mLocationItem?.poiTitle
        }

        val activityId = mDraft.newCommunityActivityId
        // A stored activity id reveals the activity row and is parsed back with toInt.
        if (!activityId.isNullOrEmpty() && activityId.length > 0){
            requireView().findViewById<LinearLayout>(R.id.ll_activity).visibility = View.VISIBLE
            mActivity = ActivityBean(
                mDraft.newCommunityActivityName,
                0,
                mDraft.newCommunityActivityId.toInt(),
                0
            )
            requireView().findViewById<TextView>(R.id.tv_activity).text = mActivity?.title
        }

        val forumName = mDraft.forumName
        if (!forumName.isNullOrEmpty() && forumName.length > 0) {
            requireView().findViewById<TextView>(R.id.tv_forum).text = mDraft.forumName
        }

    }

    /**
     * 保存草稿
     *
     */
     internal fun setDraft(isFinish:Boolean? = true) {

         // Saves the form into mDraft and writes it to the database. The timer passes false to
         // save silently without leaving. The image check runs first, so autosave ticks with an
         // empty list also stop here and show the toast.
         if (mPublishPicList.size == 0) {
             ToastUtil.toastLongMessage("至少选择一张图")
             return
         }

         point("存草稿")

        // Unlike publishVideo, the id lists are not cleared first, so ids from earlier saves
        // remain in them.
        val ranges = mEtContent.rangeManager.get() as ArrayList<FormatRange>
        for (f in ranges) {
            if (f.convert is User.UserConvert) {
                val bean = (f.convert as User.UserConvert).user
                mSelectFriendId.add(bean.userId.toString())
            }
            if (f.convert is Tag.TagConvert) {
                val tag = (f.convert as Tag.TagConvert).tag
                mSelectTopicId.add(tag.tagId.toString())
            }
        }

         if (mDraft.newCommunityId.length == 0){
             mDraft.newCommunityId = ""
         }

        mDraft.postType = 9

        mDraft.setNewCommunityType(mType.toInt())

        if (mType == "3") {
            mDraft.newCommunityVideoUrl = mVideoUrl
            mDraft.newCommunityVideoDuration = mDuration.toInt()/ 1000
        }

        mDraft.newCommunityTitle = mEtTitle.text.toString()
        mDraft.newCommunityContent = mEtContent.formatCharSequence.toString()
        if (mLocationItem != null) {
            mDraft.newCommunityPoiId = mLocationItem!!.poiId
            mDraft.newCommunityPoiName = mLocationItem!!.poiTitle
        } else {
            mDraft.newCommunityPoiId = ""
            mDraft.newCommunityPoiName = ""
        }
        val gson = Gson()
        mDraft.newCommunityPics = gson.toJson(mPublishPicList).toString()
        if (mActivity != null) {
            mDraft.newCommunityActivityId = mActivity!!.id.toString()
            mDraft.newCommunityActivityName = mActivity!!.title
        } else {
            mDraft.newCommunityActivityId = ""
            mDraft.newCommunityActivityName = ""
        }
        if (mSelectFriendId.isNotEmpty()) {
            val friendList: MutableList<PublishFriendBean> = ArrayList()
            for (i in mSelectFriend) {
                if (mSelectFriendId.contains(i.uid.toString())) {
                    friendList.add(PublishFriendBean(i.uid.toString(), i.username))
                }
            }
            mDraft.newCommunityFriendIdList = gson.toJson(friendList).toString()
        }
        if (mSelectTopicId.isNotEmpty()) {
            mDraft.newCommunityTopicIdList = mSelectTopicId.joinToString()
        }
        context?.let { SharePreferenceUtil.removeKeyArray(it, "topicId", "topicName") }

        // Attaching a session lets updateSync write the entity. The row is stamped with the
        // logged-in user's uid.
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        val daoSession = DaoMaster(db).newSession()
        mDraft.__setDaoSession(daoSession)

        mDraft.userId = LoginUtil.getInstance().uid.toLong()
        mDraft.updateSync()

        // A null isFinish would throw here. By default the save toasts, closes the record and edit
        // screens, and finishes.
        if (isFinish!!) {
            ToastUtil.toastShortMessage("草稿保存成功")
            EventBus.getDefault().post(CloseRecordAndEditEvent())
            finish()
        }
    }

    /**
     * Leaving input mode shows the bottom bar and hides the toolbar strip. The header rows are
     * restored only when the body, not the title, had focus.
     */
    private fun hideEditor(titleFocus: Boolean) {
        if (!(titleFocus)) {
            requireView().findViewById<RelativeLayout>(R.id.ll_top).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.ll_head).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
        }

        requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.view_bottom).visibility = View.GONE
    }

    /**
     * Entering input mode from the body hides the header rows and shows the toolbar strip. From
     * the title, only the bottom bar hides.
     */
    private fun showEditor(titleFocus: Boolean) {
        if (!(titleFocus)) {
            requireView().findViewById<RelativeLayout>(R.id.ll_top).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.ll_head).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.view_bottom).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Picked images are appended to the current list. When the total reaches exactly 20,
            // for example 18 plus 2, the add footer is removed.
            if (requestCode == image_requ_code) {
                mPublishPicList.addAll(data?.extras?.getParcelableArrayList<PublishPicBean>("data")?:throw NullPointerException())
                mImageAdapter.notifyDataSetChanged()
                if (mImageAdapter.data.size == 20) {
                    mImageAdapter.removeAllFooterView()
                }
            } else if (requestCode == location_requ_code) {
                // A result without a location resets the label to its placeholder.
                mLocationItem = data?.extras?.getParcelable("location")
                if (mLocationItem != null) {
                    requireView().findViewById<TextView>(R.id.tv_location).text = mLocationItem?.poiTitle
                } else {
                    mLocationItem = null
                    requireView().findViewById<TextView>(R.id.tv_location).text = "添加地点"
                }
            } else if (requestCode == activity_requ_code) {
                // A result without an activity resets the label to its placeholder.
                mActivity = data?.extras?.getParcelable("activity")
                if (mActivity != null) {
                    requireView().findViewById<TextView>(R.id.tv_activity).text = mActivity?.title
                } else {
                    mActivity = null
                    requireView().findViewById<TextView>(R.id.tv_activity).text = "关联活动"
                }
            } else if (requestCode == 69 && data != null
                && resultCode == Activity.RESULT_OK) {
                // A crop result, under the request code 69 started below, overwrites the cover at
                // index 0 with the cropped file and its size. A missing size extra becomes -1.
                val resultUri = UCrop.getOutput(data)
                val bean = mPublishPicList[0]
                bean.url = resultUri!!.path
                bean.width = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1)
                bean.height = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1)
                val params = requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams
                params.height = dp2px(154)

                // The box stays 154 dp tall. A landscape crop gets 4:3 width and any other 3:4. At
                // 462 px, for example, the widths are 616 px and 346 px.
                if (bean.width > bean.height) {
                    params.width = params.height * 4 / 3
                    requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams = params
                } else {
                    params.width = params.height * 3 / 4
                    requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams = params
                }
                if (context != null) {
                    Glide.with(context!!)
                        .asBitmap()
                        .load(bean.url)
                        .apply(RequestOptions().transforms(RoundedCorners(dp2px(4f))))
                        .into(requireView().findViewById<ImageView>(R.id.thumb))
                }
            }
        }

        // Runs for any result code. A confirmed MediaBox pick starts a 3:4 crop of the first
        // chosen file, and the crop result returns under request code 69.
        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.extras)) {
            val list = MediaBox.getData(data.extras)
            if (list != null && list.isNotEmpty()) {
                val media = list[0]
                val url = media.path
                UCropUtil.startUCropForCropRotate(this@NewPublishFragment, Uri.fromFile(File(url)),
                    69, 3f, 4f, true)
            }
        }
    }

    override fun onSupportInvisible() {
        // The expression keyboard is hidden when the page becomes invisible, so it is not left
        // open over another page.
        if (mEk.getVisibility() == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
        }
        super.onSupportInvisible()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.getName(), "com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment");
        super.onResume()
        // The keyboard resizer follows the fragment's resume and pause.
        mKeyboardResizer?.onResume(activity)
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.getName(), "com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment");
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.getName(), this);
        super.onPause()
        mKeyboardResizer?.onPause(activity)
    }

    override fun onDestroyView() {
        // Cleanup removes the pending topic preferences, cancels the dialog and tears down the
        // keyboard resizer. It also stops autosave so no save is posted after the view is gone,
        // and unregisters from EventBus.
        super.onDestroyView()
        SharePreferenceUtil.removeKeyArray(requireContext(), "topicId", "topicName")
        mDialog?.apply {
            cancel()
        }
        mKeyboardResizer?.onDestroy(activity)
        cancelSaveTimer()
        EventBus.getDefault().unregister(this)

    }

    override fun onExpressionEditTextClick(editText: ExpressionEditText) {
        // Tapping the body enters input mode. An open expression keyboard is swapped for the soft
        // keyboard, and otherwise the soft keyboard is shown.
        showEditor(false)
        if (mEk.isShowing()) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showSoftInput()
        }
    }

    override fun onExpressionEditTextFocused(editText: ExpressionEditText, hasFocus: Boolean) {}

    override fun onEkVisibilityChanged(visibility: Int) {
        // While the body has focus, the toolbar strip sits above the expression keyboard when that
        // keyboard shows. Otherwise it is pinned to the parent's bottom, and a value of 0 removes
        // the other rule. The toolbar's expression button follows the same state.
        if (mEtContent.hasFocus()) {
            val layParams = requireView().findViewById<LinearLayout>(R.id.view_bottom).layoutParams as RelativeLayout.LayoutParams
            if (visibility == View.GONE) {
                layParams.addRule(RelativeLayout.ABOVE, 0)
                layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            } else {
                layParams.addRule(RelativeLayout.ABOVE, mEk.getId())
                layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            }
            requireView().findViewById<LinearLayout>(R.id.view_bottom).layoutParams = layParams
            mKeyboardBar.setExpressionSelected(visibility == View.VISIBLE)
        }
    }

    override fun onCompleteClicked(view: View?) {
        // The inline topic and friend lists are hidden only when the soft keyboard was open. Input
        // mode is exited in every case.
        if (activity != null && KeyboardVisibilityEvent.isKeyboardVisible(requireActivity())) {
            closeKeyboard()
            if (requireView().findViewById<RecyclerView>(R.id.rv_topics).visibility == View.VISIBLE) {
                requireView().findViewById<RecyclerView>(R.id.rv_topics).visibility = View.GONE
            }
            if (requireView().findViewById<RecyclerView>(R.id.rv_friends).visibility == View.VISIBLE) {
                requireView().findViewById<RecyclerView>(R.id.rv_friends).visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.ll_other).visibility = View.VISIBLE
        }
        exitInputMode()
    }

    override fun onExpressionClicked(view: View?) {
        onExpressionToggle()
    }

    internal fun closeKeyboard() {
        val activity = activity
        // The soft keyboard is hidden only when a view has focus and the keyboard is visible.
        if (activity != null && activity.currentFocus != null) {
            if (KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
                hideSoftInput()
            }
        }
    }

    internal fun exitInputMode() {
        // Restores the full layout and closes the expression keyboard.
        hideEditor(false)
        mKeyboardResizer?.hideCustomKeyboard()
    }

    private fun onExpressionToggle() {
        // Switches between the expression keyboard and the soft keyboard.
        if (mEk.isShowing()) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showCustomKeyboardWithSoftInputClose()
        }
    }

    //刷新好友列表失败
    fun getFriendsError(msg: String) {
        // Stops the refresh indicator and shows the error text.
        mFriendsPrl?.stopRefresh()
        ToastUtil.toastShortMessage(msg)
    }

    //刷新好友列表成功
    fun getFriendsSuccess(t: FriendListResp?) {
        mFriendsPrl?.stopRefresh()
        // A null response or list changes nothing after the refresh indicator stops. An empty list
        // shows the empty view, and otherwise the rows are replaced. Load-more stays on while
        // fewer rows than total are loaded: 20 of 45 keeps it on, and 45 of 45 turns it off.
        if (t == null || t.list == null) return
        if (t.list!!.size == 0) {
            mFriendsEmpty?.visibility = View.VISIBLE
            mFriendsRv?.visibility = View.GONE
        } else {
            mFriendsEmpty?.visibility = View.GONE
            mFriendsRv?.visibility = View.VISIBLE
            mFriendAdapter.setNewData(t.list)
            if (mFriendAdapter.data.size >= t.total) {
                mFriendsRv?.setLoadMoreEnable(false)
            } else {
                mFriendsRv?.setLoadMoreEnable(true)
            }
        }
    }

    //加载更多好友列表成功
    fun getFriendsMoreSuccess(t: FriendListResp) {
        mFriendsPrl?.stopRefresh()
        // Appends the page and resets the load-more state to idle. The same total check decides
        // whether more pages may load.
        if (t.list != null) {
            mFriendAdapter.addMore(t.list)
            mFriendsRv?.setIdle()
            if (mFriendAdapter.data.size >= t.total) {
                mFriendsRv?.setLoadMoreEnable(false)
            } else {
                mFriendsRv?.setLoadMoreEnable(true)
            }
        }

    }

    //刷新话题列表失败
    fun getTopicError(msg: String) {
        // Stops the refresh indicator and shows the error text.
        mTopicPrl?.stopRefresh()
        ToastUtil.toastShortMessage(msg)
    }

    fun onRefreshSuccess(t: ActivityListResp?) {
        // The activity row is revealed only for new posts when at least one activity exists. Edit
        // screens show it only when a draft had an activity.
        t?.list?.let {
            if (it.size > 0) {
                if (!isEdit){
                    requireView().findViewById<LinearLayout>(R.id.ll_activity).visibility = View.VISIBLE
                }
            }
        }
    }

    //刷新话题列表成功
    fun getTopicSuccess(t: TopicListResp?) {
        mTopicPrl?.stopRefresh()
        // Same empty, replace and load-more rules as the friend list.
        if (t == null || t.list == null) return
        if (t.list!!.size == 0) {
            mTopicRv?.visibility = View.GONE
            mTopicEmpty?.visibility = View.VISIBLE
        } else {
            mTopicRv?.visibility = View.VISIBLE
            mTopicEmpty?.visibility = View.GONE
            mTopicAdapter.setNewData(t.list)
            if (mTopicAdapter.data.size >= t.total) {
                mTopicRv?.setLoadMoreEnable(false)
            } else {
                mTopicRv?.setLoadMoreEnable(true)
            }
        }
    }

    //加载更多话题列表成功
    fun getTopicMoreSuccess(t: TopicListResp) {
        mTopicPrl?.stopRefresh()
        // Appends the page and resets the load-more state to idle. Load-more turns off once the
        // loaded count reaches the total.
        if (t.list != null) {
            mTopicAdapter.addMore(t.list)
            mTopicRv?.setIdle()
            if (mTopicAdapter.data.size >= t.total) {
                mTopicRv?.setLoadMoreEnable(false)
            } else {
                mTopicRv?.setLoadMoreEnable(true)
            }
        }
    }

    override fun onItemClick(view: View, data: TopicBean) {
        // While editing a post whose video info lists enableChangesId, topics with is_act of 1 are
        // refused.
        if (isEdit && mVideoInfo != null){
            if (!mVideoInfo!!.info.enableChangesId.isEmpty() && data.is_act ==1){
                ToastUtil.toastShortMessage("当前笔记已关联活动话题")
                return
            }
        }
        // Refuses the tag when the text length plus the title plus 3 reaches 1000. For example,
        // 990 characters and a 7-character title give exactly 1000 and are refused. Accepted tags
        // are inserted at the cursor, and the dialog closes.
        if (mEtContent.text.toString().length + data.title!!.length + 3 >= 1000) {
            ToastUtil.toastShortMessage("正文最多输入1000字哦")
        } else {
            val tag = Tag(data.title.toString(), data.id.toString())
            requireView().findViewById<MentionEditText>(R.id.et_content).insert(tag)
            requireView().findViewById<LinearLayout>(R.id.ll_other).visibility = View.VISIBLE
            mTopicDialog?.dismiss()
        }

    }

    override fun onItemClick(view: View, data: FriendBean) {
        // Same check with 2 added to the username length: 990 characters plus an 8-character name
        // reaches 1000 and is refused.
        if (mEtContent.text.toString().length + data.username.length + 2 >= 1000) {
            ToastUtil.toastShortMessage("正文最多输入1000字哦")
        } else {
            val friend = User(data.uid.toString(), data.username)
            requireView().findViewById<MentionEditText>(R.id.et_content).insert(friend)
            requireView().findViewById<LinearLayout>(R.id.ll_other).visibility = View.VISIBLE
            mFriendsDialog?.dismiss()
        }
    }

    /**
     * Wraps a video path and size for the MediaBox preview screen.
     */
    internal fun buildMedia(url: String?, width: Int, height: Int): MediaVideo {
        val media = MediaVideo()
        media.path = url
        media.width = width
        media.height = height
        return media
    }

    fun setGdPoiSuccess(data: SetGdPoiResp) {

        // When the response maps the current poiId to another value, that value replaces it. A
        // null list would throw at the !! operator. The draft then gets the final id, and the
        // publish steps run.
        if (mLocationItem == null){
            return
        }
        if (data.list!!.keys.contains(mLocationItem!!.poiId)){
            mLocationItem!!.poiId = data.list!![mLocationItem!!.poiId].toString()
        }
        mDraft.newCommunityPoiId = mLocationItem!!.poiId
        EventBus.getDefault().post(CloseRecordAndEditEvent())
        finish()
        NewPublishService.start(context, mDraft)
        if (requireView().findViewById<CheckBox>(R.id.save_local).isChecked) {
            saveLocal()
        }
    }
    fun setGdPoiError(msg: String) {
        // On failure the draft is published with its unconverted poiId.
        EventBus.getDefault().post(CloseRecordAndEditEvent())
        finish()
        NewPublishService.start(context, mDraft)
        if (requireView().findViewById<CheckBox>(R.id.save_local).isChecked) {
            saveLocal()
        }

    }

    private fun saveLocal() {
        // With both storage permissions granted, a video draft saves its URL and an image post
        // saves every non-null image URL. Without them, an explanation dialog asks first, and
        // agreeing requests the missing permissions with request code 0.
        context?.apply {
            val permissionChecker = XPermissionChecker(requireContext())
            val permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (permissionChecker.allPermissionsGranted(permissions)) {
                if (mType == "3") {
                    ShortVideoSaveLocalService.start(context,mDraft.newCommunityVideoUrl, LoginUtil.getInstance().uname)
                } else{
                    val list :ArrayList<String> = ArrayList()
                    for (i in mPublishPicList){
                        i.url?.let {
                            list.add(it)
                        }
                    }
                    ImageSaveLocalService.start(this,list, LoginUtil.getInstance().uname)
                }
            } else {
                val needRequestPermissions = permissionChecker.getNeedRequestPermissionList(permissions, this@NewPublishFragment)
                if (needRequestPermissions.isEmpty()) return
                val typeList: MutableList<Int> = java.util.ArrayList<Int>()
                if (needRequestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || needRequestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    typeList.add(2)
                }
                showAccessRequestDesDialog(requireFragmentManager(), ArrayList(typeList), object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                    override fun onCancel() {
                    }

                    override fun onAgree() {
                        requestPermissions(needRequestPermissions.toTypedArray(), 0)
                    }
                })
            }
        }

    }

    //获取稿件详情成功
    @Throws(ParseException::class)
    fun getDetailSuccess(data: VideoDetail) {
        // Also requests the video detail, which arrives in getVideoInfoSuccess and fills the image
        // list and cover. The rest of the form is filled here.
        presenter.getVideoDetail()
        mDraft.newCommunityId = data.threadInfo._id.toString()
        if (data.threadInfo.fName.isNotEmpty() && data.threadInfo.fName.isNotEmpty()){
            mDraft.forumName = data.threadInfo.fName
            mDraft.forumId = data.threadInfo.fid.toLong()
            requireView().findViewById<TextView>(R.id.tv_forum).text = data.threadInfo.fName
        }

        if (mType == "1") {
            requireView().findViewById<RecyclerView>(R.id.rv_images).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_video).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_images).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_video).visibility = View.VISIBLE
            mVideoUrl = data.threadInfo.videoMp4
            requireView().findViewById<TextView>(R.id.tv_duration).text = data.threadInfo.duration
            // The server sends the duration as text. It is shown as is and converted to
            // milliseconds by TimeUtils for later saving.
            mDuration = TimeUtils.praseDateStringToMillis(data.threadInfo.duration)
        }

        if (data.threadInfo.title.isNotEmpty()) {
            mEtTitle.setText(data.threadInfo.title)
        }
        val content = data.threadInfo.description
        if (content.isNotEmpty() && content.length > 0) {
            handleFriendsAndTopic(content)
            mTvContentCount.text = "${mEtContent.text?.length ?: throw NullPointerException()}/1000"
        } else {
            //设置正文字数上限
            mEtContent.filters = arrayOf(InputFilter.LengthFilter(1000))
        }


        // A poi_id of 0 means no location, so mLocationItem stays null.
        if (data.threadInfo.poi_id != 0) {
            val searchLocationItem = SearchLocationItem()
            searchLocationItem.poiId = data.threadInfo.poiInfo.poi_id.toString()
            searchLocationItem.poiTitle = data.threadInfo.poiInfo.name
            mLocationItem = searchLocationItem
            requireView().findViewById<TextView>(R.id.tv_location).text = mLocationItem?.poiTitle
        }

        // An activity id of 0 means no activity. Otherwise only its title and id are kept.
        if (data.activityInfo.id != 0) {
            mActivity = ActivityBean(
                data.activityInfo.title,
                0,
                data.activityInfo.id,
                0
            )
            requireView().findViewById<TextView>(R.id.tv_activity).text = mActivity?.title
        }
    }


    //获取稿件详情失败
    fun getDetailError(msg: String) {
        ToastUtil.toastShortMessage(msg)
    }

    private fun handleFriendsAndTopic(content: String) {
        // Users match "@" followed by Chinese characters, letters, digits, underscore or hyphen,
        // then "[id=digits]". Topics match "#" and text without @ or #, then "[id=digits", an
        // optional "]" and "#". Group 1 of each pattern is the numeric id.
        val userPat = Pattern.compile("@[\u4e00-\u9fa5a-zA-Z0-9_-]+\\[id=(\\d+)\\]")
        val topicPat = Pattern.compile("#[^@#]+\\[id=(\\d+)\\]?#")
        val str: CharSequence = content
        mEtContent.setText(str)

        // Matching runs over the original string, but each match is located again with indexOf in
        // the live editor text, because earlier replacements shift offsets. For example, in "hi
        // @Tom[id=42]" the match starts at 3, giving name "Tom" and id "42". The raw token is then
        // swapped for a User mention at 3.
        var matcher = userPat.matcher(str)
        while (matcher.find()) {

            val start = mEtContent.text.toString().indexOf(matcher.group())
            val end = start + matcher.group().length
            val userName = matcher.group().subSequence(matcher.group().indexOf("@")+1,matcher.group().indexOf("["))
            val userId = matcher.group().subSequence(matcher.group().indexOf("=")+1,matcher.group().indexOf("]"))

            val newMention = User(start, userId.toString(), userName.toString())
            mEtContent.text?.replace(start, end, "")
            mEtContent.insert(start, newMention)
        }

         matcher = topicPat.matcher(str)
        while (matcher.find()) {
            // The name is taken from after "#" up to "[", and the id comes from group 1. For
            // example, "#Fun[id=7]#" becomes a Tag named "Fun" with id "7".
            val start = mEtContent.text.toString().indexOf(matcher.group())
            val end = start + matcher.group().length
            val topicName = matcher.group().subSequence(matcher.group().indexOf("#")+1,matcher.group().indexOf("["))
            val topicId = matcher.group(1)

            val newMention = Tag(start, topicName.toString(), topicId.toString())
            mEtContent.text?.replace(start, end, "")
            mEtContent.insert(start, newMention)
        }
        mEtContent.formatCharSequence

        //设置正文字数上限
        mEtContent.filters = arrayOf(InputFilter.LengthFilter(1000))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCover(event: ChangeCoverEvent) {
        // Replaces the cover at index 0 with the path that CoverSetFragment left in
        // ShortVideoPublishReq.coverImg, and reloads the thumbnail center-cropped with rounded
        // corners.
        val bean = mPublishPicList[0]
        bean.url = ShortVideoPublishReq.coverImg
        if (context != null) {
            Glide.with(this)
                .asBitmap()
                .load(bean.url)
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(dp2px(4f)))
                )
                .into(requireView().findViewById<ImageView>(R.id.thumb))
        }
    }

    private fun isNumeric(str: String?): Boolean {
        // Whole-string digit match: "123" passes and "abc12" fails. The empty string also passes,
        // but buildDraft only calls this for a non-empty poiId.
        val pattern: Pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    /**
     * Each tick posts a silent setDraft(false) through mHandler.
     */
    inner class PublishSaveTimerTask : TimerTask() {
        internal val fragment get() = this@NewPublishFragment

        override fun run() {
            //定时自动保存草稿
            mHandler.post { setDraft(false) }
        }

    }

    private fun startSaveTimer() {
        // Cancels any earlier timer so only one runs. The first autosave comes after 30 s, then
        // one every 30 s.
        cancelSaveTimer()
        mTimer = Timer()
        mSaveTimerTask = PublishSaveTimerTask()
        mTimer?.schedule(mSaveTimerTask, 30000L, 30000L)
    }

    private fun cancelSaveTimer() {
        mTimer?.cancel()
        mSaveTimerTask?.cancel()
    }

    /**
     * Cancels mDialog only when it exists and is showing.
     */
    internal fun cancelDialog() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.cancel()
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reports a page view whose page name depends on mType. Values other than "3" use the
        // image page name.
        var page = "社区-发布-图文发布页"
        when (mType) {
            "1" -> page = "社区-发布-图文发布页"
            "3" -> page = "社区-发布-视频发布页"
        }
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name",page)
                .add("refer_page_name", AppTracker.getReferer())
                .build(), "page_view"
        )
    }

    private fun point(name: String){
        // Reports a button click with the button label and the same page-name rule as
        // onSupportVisible.
        var page = "社区-发布-图文发布页"
        when (mType) {
            "1" -> page = "社区-发布-图文发布页"
            "3" -> page = "社区-发布-视频发布页"
        }

        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("button_name",name)
                .add("page_name",page)
                .add("refer_page_name", AppTracker.getReferer())
                .build(), "function_button_click"
        )

    }

    /**
     * Back is always consumed. The edit popup offers save-and-exit through setDraft, or leaving
     * without saving. The new-post popup offers save-and-exit through setDraft, or returning to
     * edit.
     */
    override fun onBackPressedSupport(): Boolean {
        if (isEdit) {
            if (backEditPagePop == null) {
                backEditPagePop = context?.let { EditBackPagePop(it) }
            }
            XPopup.Builder(context)
                .asCustom(backEditPagePop)
                .show()
            backEditPagePop?.setOnSaveFinishListener {
                point("保存并退出")
                setDraft()
            }
            backEditPagePop?.setOnUnSaveListener {
                finish()
            }
        } else {
            if (backTopPagePop == null) {
                backTopPagePop = context?.let { BackTopPagePop(it) }
            }
            XPopup.Builder(context)
                .asCustom(backTopPagePop)
                .show()
            backTopPagePop?.setOnReturnToEditListener {
                point("返回编辑")
                // When the "isTuTu" preference is 1 (also the default) and this is an image post,
                // the image list is passed to ProcessingData before the page closes.
                if(SharePreferenceUtil.getIntValue(sGetApplicationContext(),"isTuTu",1)==1&&mType == "1"){
                    ProcessingData.processingArrayData(mPublishPicList,requireActivity())
                }
                finish()
            }
            backTopPagePop?.setOnSaveAndExitListener {
                point("保存并退出")
                setDraft()
            }
        }
        return true
    }


    fun getTipsSuccess(tips: GetTips) {
        // Stores the tips that the tip icon's dialog needs.
        mTips = tips
    }

    fun getTipsError(msg: String) {

    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.getName(), "com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.getName(), "com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment");
    }

    fun getVideoInfoSuccess(data: VideoInfo?) {
        if (data != null) {
            mVideoInfo = data
            // Gives the editor the enableChangesId list. It then replaces the image list with the
            // server's pictures, which must be non-null, and rebinds either the image strip or the
            // video cover.
            mEtContent.setmEnableChangesIds(data.info.enableChangesId)
            mPublishPicList = data.info.pics.list ?: throw  NullPointerException()
            if (mType == "1") {
                setImages()
            } else {
                // The video cover is the first server picture. Its box uses the same 154 dp height
                // and aspect-ratio width as in initView.
                val bean: PublishPicBean = mPublishPicList[0]

                if (context != null) {
                    Glide.with(this)
                        .asBitmap()
                        .load(bean.url)
                        .apply(RequestOptions().transforms(RoundedCorners(dp2px(4f))))
                        .into(requireView().findViewById<ImageView>(R.id.thumb))
                    val params = requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams
                    params.height = dp2px(154)
                    params.width = (params.height * (bean.width.toFloat() / bean.height)).toInt()
                    requireView().findViewById<RelativeLayout>(R.id.ll_video_thumb).layoutParams = params
                }
                requireView().findViewById<LinearLayout>(R.id.ll_preview_video).setOnClickListener{
                    MediaBox.MediaBoxIntent.create(Intent(context, SingleMediaBoxPreviewVideoActivity::class.java))
                        .media(buildMedia(data.info.videoMp4, bean.width, bean.height))
                        .single()
                        .mediaType(1)
                        .buildArgs()
                        .startPreview(this)
                }
            }

            // Copies the server's cos_id and file size into the draft for the next save or
            // publish.
            mDraft.newCommunityVideoId = data.info.cos_id
            mDraft.fileSize = data.info.file_size

        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,javaClass.getName())
        super.setUserVisibleHint(isVisibleToUser)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(event: PostSelectorContainerFragment.PostSelectorEvent) {
        // Only type 1 events change the forum. An id of 1061 clears the forum link and resets the
        // label, and any other id is stored with its name.
        if (event.type == 1) {

            if (event.id == 1061L){
                requireView().findViewById<TextView>(R.id.tv_forum).text = "关联论坛"
                mDraft.forumId = 0
                mDraft.forumName = ""

            }else{
                requireView().findViewById<TextView>(R.id.tv_forum).text = event.name
                mDraft.forumId = event.id
                mDraft.forumName = event.name
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveForum(event: FindForumFragment.FindForumEvent) {
        // Stores the forum from FindForumEvent without any type or id check.
        requireView().findViewById<TextView>(R.id.tv_forum).text = event.name
        mDraft.forumId = event.id
        mDraft.forumName = event.name
    }
}
