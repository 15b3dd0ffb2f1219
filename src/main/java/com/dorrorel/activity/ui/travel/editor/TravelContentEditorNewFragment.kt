/*
 * Runs the content step of a travel-post editor: it shows a draft's paragraphs (cover, title,
 * text, section titles, images, videos) in a RecyclerView and lets the user insert, edit, sort and
 * delete them. Text typed or picked through the bottom function area, the picker screens and the
 * activity results goes into TravelEditorParagraphNewAdapter; saveParagraphs copies the adapter's
 * paragraphs back into the Draft and writes it on an io thread. Saving also happens on pause, on a
 * 30-second timer restarted each time the menu is refreshed, and from the leave-confirmation
 * dialog. Picked images go to ImagesUploadImpl, whose onGetResult callback swaps local paths for
 * uploaded URLs. Before the next step opens, a chain of validation getters must all pass, and the
 * next step's result is merged back into the draft.
 */
package com.dorrorel.activity.ui.travel.editor

import android.animation.ValueAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.API
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.PublishPostVideoSelectFragment
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorCoverHolder
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorTextHolder
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorFragment
import com.dorrorel.activity.ui.travel.editor.sort.TravelDraggableSortActivity
import com.dorrorel.activity.ui.travel.routelist.RouteListFragment
import com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.media.impl.ImagesUploadImpl
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.ext.isStrictEmpty
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.HintView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.PoiEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.TravelDragSortData
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.data.Media
import com.dorrorel.lib.media.data.MediaImage
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToLong

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 图文编辑-内容编辑
 */
class TravelContentEditorNewFragment : BaseFragment<BasePresenter<Any>>(), TravelEditorUIHelper, ExpressionKeyboard.EkVisibilityListener, ImagesUploadImpl.HandleResultListener, TravelEditorFunctionArea.FunctionAreaListener {
    /**
     * Drawer that holds the paragraph catalog; setup locks it closed, so only the catalog button
     * opens it.
     */
    private val mCatalogDrawer: DrawerLayout by bindView(R.id.travel_catalog_drawer)
    private val mRvCatalog: RecyclerView by bindView(R.id.rv_catalog)
    /**
     * Its list is replaced from the editor adapter's catalog entries each time the catalog button
     * is pressed, then redrawn with notifyDataSetChanged.
     */
    private var mCatalogAdapter = TravelEditorParagraphCatalogAdapter()

    /**
     * Container behind the paragraph list; tapping it calls focusLastTextParagraph so the user can
     * type at the end of the content.
     */
    private val mRvBackground: FrameLayout by bindView(R.id.rv_background_layout)
    private val mRv: RecyclerView by bindView(R.id.rv)
    internal val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    /**
     * Expression panel managed by mKeyboardResizer; its visibility changes come back through
     * onEkVisibilityChanged, which moves the bottom function area above or below it.
     */
    private val mEk: ExpressionKeyboard by bindView(R.id.ek)
    /**
     * Holds the function area; its RelativeLayout rules are rewritten in onEkVisibilityChanged.
     */
    private val mViewBottom: LinearLayout by bindView(R.id.ll_bottom_function_area)
    private val mFunctionArea: TravelEditorFunctionArea by bindView(R.id.function_area)
    private val mBtnCatalog: RelativeLayout by bindView(R.id.ib_paragraph_catalog)
    private val mBtnCatalogGuideClick: ImageView by bindView(R.id.ib_paragraph_catalog_guide_click)
    private val mBtnCatalogGuide:ImageView by bindView(R.id.ib_paragraph_catalog_guide)


    /**
     * Request codes that onActivityResult compares against; short-video results are recognised by
     * an extra instead, and picker results through MediaBox.checkMediaBox.
     */
    private val REQUEST_CODE_IMAGE_LOCATION = 20010
    private val REQUEST_CODE_NEXT_PAGE = 20011
    private val REQUEST_CODE_SORT = 20012
    private val REQUEST_CODE_EDIT_PARAGRAPH_TITLE = 20013
    private val REQUEST_CODE_ROUTE = 20014


    private lateinit var mAdapter: TravelEditorParagraphNewAdapter
    /**
     * Last view that gained focus; its focus is cleared when both the system keyboard and the
     * expression panel are gone, or when hideInput runs.
     */
    private var mCurrentFocusedView: View? = null
    private var mKeyboardResizer: KeyboardResizer? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Last scroll state seen by onScrollChanged; it makes input hide only on the switch from idle
     * to dragging, once per drag.
     */
    private var currentScrollState: Int = 0
    /**
     * Adapter position of the image whose shooting location is being chosen; set in
     * addImageLocation and read when REQUEST_CODE_IMAGE_LOCATION returns.
     */
    private var mImageLocationPosition: Int = 0
    /**
     * Insert point for new titles, media and short videos; holds the focused text paragraph's
     * position, otherwise the last item's position (itemCount - 1).
     */
    private var mCurrentEditPosition: Int = 0
    private var mDeleteItemDialog: AlertDialog? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Entry mode read from the arguments; it is passed to the adapter and decides whether uploads
     * are marked FROM_PUBLISH_POST.
     */
    internal var mSource = TravelEditorConstant.SOURCE_CRETE_NEW

    /**
     * Draft being edited; onCreate makes sure it is non-null and attaches a DAO session, and
     * saveParagraphs writes the adapter content into it.
     */
    internal var mDraft: Draft? = null
    private var mEditorParagraph: Paragraph? = null
    /**
     * Used to post the timer save onto the main thread and to restore the toolbar title 3 s after
     * a save.
     */
    private val mHandler = WeakHandler()
    /**
     * Upload helper created on the first activity result; it receives picked images and cover
     * images and reports each upload through onGetResult.
     */
    internal var mImagesUploadImpl: ImagesUploadImpl? = null
    private var mTitle: String = ""
    /**
     * True from onReplaceCover until the picker result arrives, so that result replaces the cover
     * instead of inserting images into the content.
     */
    private var isEditingCover: Boolean = false
    /**
     * Pending background write from saveParagraphs; dispose() cancels it before the next save
     * starts.
     */
    internal var mDisposable: Disposable? = null
    private var mSaveTimerTask: PublishSaveTimerTask? = null
    private var mTimer: Timer? = null
    private var mDialog: AlertDialog? = null
    /**
     * True while the content holds a paragraph title; it decides whether the catalog button comes
     * back after input closes.
     */
    var hasCatalog = false
    /**
     * Records whether titles already existed when the editor opened; if so, showCatalogHint never
     * shows the catalog guide.
     */
    var preHasCatalog = false

    /**
     * Text field focused at the time recordContent runs; its cursor position splits the text into
     * mPreContent and mSufContent.
     */
    private var mEditText: ExpressionEditText? = null

    private var mProgressDialog: ProgressDialog? = null
    private var mFade: ValueAnimator? = null
    /**
     * Text before and after the cursor, taken by recordContent; a non-blank suffix makes the next
     * insertion split the current paragraph around the new item.
     */
    private var mPreContent = ""
    private var mSufContent = ""
    /**
     * City id sent with every analytics event from this screen; loaded from preferences in
     * onViewCreated.
     */
    var trackerCityId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The draft and source come from the arguments; with no arguments the source defaults to
        // SOURCE_CRETE_NEW and a new empty Draft is created, so later code can rely on mDraft.
        val bundle = arguments
        mDraft = bundle?.getParcelable(TravelEditorConstant.KEY_DATA)
        mSource = bundle?.getInt(TravelEditorConstant.KEY_SOURCE) ?: TravelEditorConstant.SOURCE_CRETE_NEW
        if (mDraft == null) {
            mDraft = Draft()
        }
        // postType is set to 8 on every draft this editor opens, whatever value was stored before.
        mDraft?.postType = 8
        // Attaches a DAO session on the app's writable database; the draft's updateSync and
        // deleteAsync calls in saveParagraphs and onPause run through it.
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        val daoSession = DaoMaster(db).newSession()
        mDraft?.__setDaoSession(daoSession)
        val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
        val uid = loginUtil.uid
        // uid is parsed with toLong; a non-numeric uid throws and is swallowed, leaving the
        // draft's userId as it was.
        try {
            mDraft?.userId = uid.toLong()
        } catch (e: Exception) {

        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment", container)
        var setContentViewKt= super.setContentViewKt(R.layout.fragment_travel_editor_content, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment")
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views, adapter and listeners are wired in setup before the EventBus registration, so
        // events are handled only after the adapter exists.
        setup()
        context?.let {
            // Stored as a string for analytics; falls back to 475 when the preference is missing.
            trackerCityId = SharePreferenceUtil.getLongValue(it, "choose_city_id", 475).toString()

        }
        // Registered here and unregistered in onDestroyView; delivers CloseTravelEditEvent and
        // UpDateDraftEvent on the main thread.
        EventBus.getDefault().register(this)
    }

    private fun setup() {
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity!!, R.color.white)
            StatusBarUtil.setLightStatusBar(activity!!, true, false)
        }
        // Sets the back button to the close icon; the press is handled in onOptionsItemSelected
        // under android.R.id.home.
        allowBack(true, getResourcesId(context, R.attr.ic_close_selector, R.drawable.ic_close_selector))
        mTitle = context?.resources?.getString(R.string.travel_edit_title) ?: ""
        setTitle(mTitle)
        // Locked closed so swiping cannot open an empty catalog; only the button below opens it.
        mCatalogDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        mBtnCatalog.setOnClickListener {
            // The drawer opens only when the adapter reports at least one catalog entry; input is
            // hidden first so neither keyboard stays over the drawer.
            val catalogEntityList = mAdapter.getCatalogEntityList()
            if (catalogEntityList.size > 0) {
                mCatalogAdapter.mList = catalogEntityList
                mCatalogAdapter.notifyDataSetChanged()
                hideInput()
                hideCatalogHint()
                mCatalogDrawer.openDrawer(Gravity.LEFT)
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("action_id", trackerCityId)
                        .add("button_name", "目录")
                        .add("page_name", "编辑器首页_游记").build(), "function_button_click")
            }
        }
        // The resizer watches the system keyboard and swaps it with mEk; this callback puts the
        // function area into input mode and hides the catalog button while the system keyboard is
        // up.
        mKeyboardResizer = KeyboardResizer(activity!!, mEk, object : KeyboardResizerCallBacks {
            override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean, keyboardHeight: Int) {
                // 显示输入法
                if (keyboardVisible) {
                    mFunctionArea.enterInputMode()
                    mBtnCatalog.visibility = View.GONE
                    hideCatalogHint()
                } else {
                    // If the system keyboard hides because mEk is shown in its place, input mode
                    // stays on; only when both are gone does the area leave input mode, restore
                    // the catalog button and drop focus.
                    if (!mEk.isShowing) {
                        mFunctionArea.exitInputMode()
                        if (hasCatalog) {
                            mBtnCatalog.visibility = View.VISIBLE
                        }
                        mCurrentFocusedView?.clearFocus()
                    }
                }
            }
        })
        mRvCatalog.layoutManager = LinearLayoutManager(context)
        mCatalogAdapter.setEditorUIHelper(this)
        mRvCatalog.adapter = mCatalogAdapter

        // Kept in a field because recyclerViewScrollToPosition calls scrollToPositionWithOffset on
        // it; cleanUp sets it to null.
        mLayoutManager = LinearLayoutManager(context)
        mRv.layoutManager = mLayoutManager
        mScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onScrollChanged(newState)
            }
        }
        mRv.addOnScrollListener(mScrollListener!!)
        mRv.isNestedScrollingEnabled = false
        // The adapter is built from the source, the draft type and the saved paragraphs, so a
        // reopened draft shows its earlier content.
        mAdapter = TravelEditorParagraphNewAdapter(mSource, mDraft?.type, mDraft?.paragraphs)
        mAdapter.setUIHelper(this)
        mRv.adapter = mAdapter
        mRvBackground.setOnClickListener { focusLastTextParagraph() }
        mEk.setVisibilityListener(this)
        // The expression panel starts closed, so onEkVisibilityChanged can pin the function area
        // to the bottom.
        mEk.close()
        mFunctionArea.setListener(this)
        // With nothing focused yet, the first insertion goes after the last item.
        mCurrentEditPosition = mAdapter.itemCount - 1

        // A draft reopened with section titles shows the catalog button at once and, through
        // preHasCatalog, never gets the catalog guide.
        if (mAdapter.hasParagraphTitle()) {
            hasCatalog = true
            preHasCatalog = true
        }

        // Posted, so the function area's starting state is set after this setup pass: expressions
        // off because no text field has focus, and images, videos and section titles allowed.
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mFunctionArea.setCompleteVisibility(false)
                mFunctionArea.setExpressionEnable(false)
                mFunctionArea.setImageEnable(true)
                mFunctionArea.setVideoEnable(true)
                mFunctionArea.setParagraphEnable(true)
                activity?.invalidateOptionsMenu()
                if (hasCatalog) {
                    mBtnCatalog.visibility = View.VISIBLE
                }
            }
        })

    }

    /**
     * Sends a page-view analytics event each time the fragment becomes visible, tagged with the
     * tracked city id.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "编辑器首页_游记")
                .add("action_id", trackerCityId).build())
    }


    /**
     * The guide chain is shown only when the preference flag is unset; the flag is then set
     * whatever the user does, so the guide appears once per install.
     */
    override fun onShowGuideView(v: View) {
        context?.let {
            if (!SharePreferenceUtil.getBooleanValue(it, "travel_editor_main_guide_is_show", false)) {
                showMaskHint1(v)
            }
            SharePreferenceUtil.setValue(it, "travel_editor_main_guide_is_show", true)
        }
    }


    /**
     * Hides both catalog guide images; called whenever input opens, the drawer opens, the fragment
     * pauses or the last title is deleted.
     */
    private fun hideCatalogHint(){
        mBtnCatalogGuide.visibility = View.GONE
        mBtnCatalogGuideClick.visibility = View.GONE
    }

    private fun showCatalogHint() {
        context?.let {
            // Shown only if the guide was never shown before and the editor opened without titles;
            // the flag is saved at once, so the guide does not come back even if it is hidden
            // before the 200 ms delay ends.
            if (!SharePreferenceUtil.getBooleanValue(it, "travel_editor_catalog_guide_is_show", false) && !preHasCatalog) {
                mBtnCatalogGuide.postDelayed(object : UIRunnableImpl() {
                    override fun uiRun() {
                        mBtnCatalogGuide.visibility = View.VISIBLE
                    }

                }, 200)

                mBtnCatalogGuideClick.postDelayed(object : UIRunnableImpl() {
                    override fun uiRun() {
                        mBtnCatalogGuideClick.visibility = View.VISIBLE
                    }

                }, 200)
            }
            SharePreferenceUtil.setValue(it, "travel_editor_catalog_guide_is_show", true)
        }
    }

    /**
     * 遮罩一：点击指定行程单
     */
    private fun showMaskHint1(v: View) {
        // Inflates the first guide layout and highlights v with a rounded rectangle, with the hint
        // drawn below it; tapping the guide moves on to showMaskHint2.
        val customView = layoutInflater.inflate(R.layout.layout_travel_editor_guide_route, null, false)
        val imgKnow = customView.findViewById<View>(R.id.tv_know) as ImageView
        val hintImg = customView.findViewById<View>(R.id.hint_img) as ImageView

        HintView.Builder.newInstance(activity)
                .setTargetView(v)
                .setAlignViewView(hintImg)
                .setKnowView(imgKnow)
                .setCustomGuideView(customView)
                .setDirction(HintView.Direction.BOTTOM)
                .setShape(HintView.MyShape.RECTANGULAR)
                .setRadius(dp2px(6).toFloat())
                .setCancelable(true).setOnclickListener(object : HintView.OnClickCallback {
                    override fun onClickedGuideView() {
                        // The second guide targets the function area's bottom bar, looked up
                        // inside mFunctionArea.
                        val view = mFunctionArea.findViewById<View>(R.id.view_bottom_function_area)
                        showMaskHint2(view)
                    }

                }).build().show()
    }

    /**
     * 遮罩二：功能区指引
     */
    private fun showMaskHint2(v: View) {
        // Last guide in the chain, drawn above the function area; its click callback is empty, so
        // the chain ends here.
        val customView = layoutInflater.inflate(R.layout.layout_travel_editor_guide_function, null, false)
        val imgKnow = customView.findViewById<View>(R.id.tv_know) as ImageView
        val alignView = customView.findViewById<View>(R.id.layout_function_tips) as RelativeLayout
        HintView.Builder.newInstance(activity)
                .setTargetView(v)
                .setAlignViewView(alignView)
                .setKnowView(imgKnow)
                .setCustomGuideView(customView)
                .setDirction(HintView.Direction.TOP)
                .setShape(HintView.MyShape.RECTANGULAR)
                .setCancelable(true).setOnclickListener(object : HintView.OnClickCallback {
                    override fun onClickedGuideView() {
                    }
                })
                .build().show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // cleanUp cancels the save timer and detaches the adapter before the dialogs are
        // cancelled, so no timed save runs once the view is gone.
        cleanUp()
        if (mDialog != null) {
            mDialog!!.cancel()
        }
        if (mDeleteItemDialog != null) {
            mDeleteItemDialog!!.cancel()
        }

        // activity!! assumes the fragment is still attached while its view is destroyed.
        mKeyboardResizer?.onDestroy(activity!!)
        // Checked first because unregistering an object that is not registered makes EventBus log
        // an error.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment")
        super.onResume()
        // The resizer is resumed and paused with the fragment so it tracks keyboard changes only
        // while the editor is in the foreground.
        mKeyboardResizer?.onResume(activity!!)
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
        hideCatalogHint()
        mKeyboardResizer?.onPause(activity!!)
        // Drafts in state 1 are left untouched. Otherwise an editor with no content deletes the
        // draft row and one with content saves it, so leaving the screen keeps the work without
        // pressing save.
        if (mDraft != null && mDraft!!.state != 1) {
        if (checkIsEmpty()) {
            mDraft!!.deleteAsync()
        } else {
                saveParagraphs()
            }
        }
        if (activity != null) {
            // On pause the host window goes back to resize-with-keyboard and hidden-on-entry mode.
            val w = activity!!.window
            w?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        hideCatalogHint()
    }

    /**
     * Returns mDraft after copying the adapter's paragraphs into it and starting a background
     * write; when mDraft is null nothing is written and a new unsaved Draft is returned. The
     * toolbar shows the save time in either case.
     */
    internal fun saveParagraphs(): Draft {
        if (mDraft != null) {
            val paragraphs = mAdapter.getParagraphs()
            if (paragraphs != null) {
                for (paragraph in paragraphs) {
                    // The loop does not stop at the first title, so with several title paragraphs
                    // the last one becomes the draft title.
                    if (paragraph.isTitle) {
                        mDraft!!.title = paragraph.content
                    }
                    // The image's POI is stored as its Gson JSON; an image with no POI stores an
                    // empty string, so a removed location is cleared in the saved draft.
                    if (paragraph.isImage) {
                        if (paragraph.poiEntity != null) {
                            val gson = Gson()
                            paragraph.setImageLocation(NBSGsonInstrumentation.toJson(gson,paragraph.poiEntity))
                        } else {
                            paragraph.setImageLocation("")
                        }
                    }
                }
            }
            mDraft!!.paragraphs = paragraphs
            // State -1 becomes 0 on the first save; any other state is kept.
            if (mDraft!!.state == -1) {
                mDraft!!.state = 0
            }
            mDraft!!.build()

            // A write still running from the last save is disposed first, so this fragment never
            // runs two updateSync calls at once; the new one runs on an io thread.
            dispose()
            // 分发到其它线程异步保存
            mDisposable = Observable.create(ObservableOnSubscribe<Any> { mDraft?.updateSync() }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe()
        }
        setSaveTitle()
        return if (mDraft != null) mDraft!! else Draft()
    }

    /**
     * Shows the saveTitle text (the current HH:mm in a resource string) for 3 s, then restores the
     * normal editor title.
     */
    private fun setSaveTitle() {
        setTitle(saveTitle)
        mHandler.postDelayed({ setTitle(mTitle) }, 3000)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_travel_publish, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs on every invalidateOptionsMenu. Each call with content restarts the 30-second
        // timer, so the timed save comes 30 s after the last menu refresh, not every 30 s.
        val hasParagraphs = hasParagraphs()

        if (hasParagraphs) {
            startSaveTimer()
        }
        val saveItem = menu.findItem(R.id.menu_save)
        if (saveItem != null) {
            // Save and Next are enabled only when there is content; their titles get a blue span
            // when enabled and a grey one when disabled, over the whole title.
            saveItem.isEnabled = hasParagraphs
            val saveTitle = SpannableString(saveItem.title)
            if (hasParagraphs) {
                saveTitle.setSpan(ForegroundColorSpan(Color.parseColor("#0088FF")), 0, saveTitle.length, 0)
            } else {
                saveTitle.setSpan(ForegroundColorSpan(Color.parseColor("#C0C4CC")), 0, saveTitle.length, 0)

            }
            saveItem.title = saveTitle
        }
        val nextItem = menu.findItem(R.id.menu_next)
        if (nextItem != null) {
            val nexTitle = SpannableString(nextItem.title)
            nextItem.isEnabled = hasParagraphs
            if (hasParagraphs) {
                nexTitle.setSpan(ForegroundColorSpan(Color.parseColor("#0088FF")), 0, nexTitle.length, 0)
            } else {
                nexTitle.setSpan(ForegroundColorSpan(Color.parseColor("#C0C4CC")), 0, nexTitle.length, 0)

            }
            nextItem.title = nexTitle
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Order matters: an open expression panel is closed first, back is swallowed while the
        // panel still reports showing, then content triggers the save prompt; only an empty editor
        // finishes at once.
        if (mEk.visibility == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
            return true
        } else if (mEk.isShowing) {
            return true
        }
        if (hasParagraphs()) {
            tryFinishWarn()
            return true
        } else {
            // With no content the result is set before finishing; see setResult for when RESULT_OK
            // is sent.
            setResult()
            return super.onBackPressedSupport()
        }
    }

    /**
     * RESULT_OK is set only when the draft exists, is not in state 1, and checkIsEmpty finds some
     * content.
     */
    private fun setResult() {
        if (activity != null && mDraft != null &&
                mDraft!!.state != 1 &&
                !checkIsEmpty()) {
            activity!!.setResult(Activity.RESULT_OK)
        }
    }

    private fun hasParagraphs(): Boolean {
        // True as soon as one non-null paragraph is not empty; a null or empty list gives false.
        // This decides menu state, the timer and the back-press prompt.
        val paragraphs = mAdapter.getItems()
        if (paragraphs != null) {
            for (paragraph in paragraphs) {
                if (paragraph != null && !paragraph.isEmpty) {
                    return true
                }
            }
        }
        return false
    }

    private fun updateImageLocationInfo(position: Int, data: SearchLocationItem?) {
        // A negative position or no selection leaves everything as it was; otherwise a new
        // PoiEntity replaces any earlier location. poiPos is "longitude,latitude", e.g. 116.4 and
        // 39.9 give "116.4,39.9".
        if (position < 0 || data == null) {
            return
        }
        val paragraphs = mAdapter.getItem(position)
        paragraphs?.let {
            val poiEntity = PoiEntity()
            poiEntity.poiId = data.poiId
            poiEntity.poiType = data.poiType
            poiEntity.poiPos = data.longitude.toString() + "," + data.latitude
            poiEntity.poiTitle = data.poiTitle
            poiEntity.cityId = data.cityId
            poiEntity.xcarCityId = data.xcarCityId
            poiEntity.cityTitle = data.cityTitle
            poiEntity.icon = data.icon
            it.poiEntity = poiEntity

        }
        // Redraws the item even if getItem returned null, which is harmless.
        mAdapter.notifyItemChanged(position)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        when (item.itemId) {
            android.R.id.home -> {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("action_id", trackerCityId)
                        .add("button_name", "返回")
                        .add("page_name", "编辑器首页_游记").build(), "function_button_click")
                // Home acts like back: content leads to the save prompt, an empty editor just
                // finishes.
                if (hasParagraphs()) {
                    // 提示是否保存到草稿箱
                    tryFinishWarn()
                } else {
                    finish()
                }
                NBSActionInstrumentation.onOptionsItemSelectedExit()
                return true
            }
        // 【保存】按钮
            R.id.menu_save -> {
                // Saves at once, then restarts the timer so the next timed save is 30 s after this
                // one.
                saveParagraphs()
                cancelSaveTimer()
                startSaveTimer()
                saveDraftSensor()
                // Tracking is wrapped in try so an analytics failure cannot affect the save that
                // already happened.
                try {
                    setZhugeTrack(AssembleMapUtil.get().init()
                            .add("action_id", trackerCityId)
                            .add("button_name", "保存")
                            .add("page_name", "编辑器首页").build(), "function_button_click")

                } catch (e: Exception) {
                }
                NBSActionInstrumentation.onOptionsItemSelectedExit()
                return true
            }
        // 【下一步】按钮
            R.id.menu_next -> {
                // submitNext runs the validation chain and opens the next step only if every check
                // passes.
                submitNext()
                try {
                    setZhugeTrack(AssembleMapUtil.get().init()
                            .add("action_id", trackerCityId)
                            .add("button_name", "下一步")
                            .add("page_name", "编辑器首页").build(), "function_button_click")
                } catch (e: Exception) {
                }
                NBSActionInstrumentation.onOptionsItemSelectedExit()
                return true
            }
            else -> {
                // Other items go to the base class, with the tracing exit call made before
                // returning.
                val onOptionsItemSelected = super.onOptionsItemSelected(item)
                NBSActionInstrumentation.onOptionsItemSelectedExit()
                return onOptionsItemSelected
            }
        }

    }

    private fun updateDraft(draft: Draft?) {
        // Copies trip metadata (brand, series, timing, cost, category, route, forum, topic) from
        // the next step's draft or an event; paragraphs and title stay as they are. A null on
        // either side does nothing.
        if (mDraft != null && draft != null) {
            mDraft!!.brandId = draft.brandId
            mDraft!!.brandName = draft.brandName
            mDraft!!.seriesId = draft.seriesId
            mDraft!!.seriesName = draft.seriesName
            mDraft!!.startingTime = draft.startingTime
            mDraft!!.playDays = draft.playDays
            mDraft!!.everySpend = draft.everySpend
            mDraft!!.categoryInfo = draft.categoryInfo
            mDraft!!.tripRoute = draft.tripRoute
            mDraft!!.forumId = draft.forumId
            mDraft!!.forumName = draft.forumName
            mDraft!!.brandId = draft.brandId
            mDraft!!.brandName = draft.brandName
            mDraft!!.seriesId = draft.seriesId
            mDraft!!.seriesName = draft.seriesName
            mDraft!!.topicId = draft.topicId
            mDraft!!.topicName = draft.topicName
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /**
         * 处理段落标题的添加
         */
        if (requestCode == REQUEST_CODE_EDIT_PARAGRAPH_TITLE && resultCode == Activity.RESULT_OK) {
            // Missing extras turn into delete = false and position = -1.
            val delete = data?.getBooleanExtra(TravelEditorParagraphTitleFragment.KEY_ACTION_DELETE, false) ?: false
            val position = data?.getIntExtra(TravelEditorParagraphTitleFragment.KEY_PARAGRAPH_POSITION, -1) ?: -1
            if (delete) {
                // After the deletion, if no title is left, the catalog button and its guide are
                // hidden and hasCatalog is cleared.
                mAdapter.deleteItem(position)
                if (!mAdapter.hasParagraphTitle()) {
                    hasCatalog = false
                    mBtnCatalog.visibility = View.GONE
                    hideCatalogHint()
                }
            } else {
                val order = data?.getStringExtra(TravelEditorParagraphTitleFragment.KEY_PARAGRAPH_EXTRA) ?: ""
                val content = data?.getStringExtra(TravelEditorParagraphTitleFragment.KEY_PARAGRAPH_CONTENT) ?: ""
                // Positions -1 and 0 both mean a new title, inserted after mCurrentEditPosition; a
                // positive position edits the title already there.
                if (position <= 0) {
                    addParagraphTitle(mCurrentEditPosition, content, order)
                } else {
                    updateParagraphTitle(position, content, order)
                }
            }
            activity?.invalidateOptionsMenu()
            return
        }

        if (requestCode == REQUEST_CODE_SORT && resultCode == Activity.RESULT_OK) {
            // The sort screen returns the new order as TravelDragSortData; an empty or missing
            // list keeps the current order.
            val list: ArrayList<TravelDragSortData>? = data?.getParcelableArrayListExtra("drag_sort_data")
            if (list != null && list.size > 0) {
                mAdapter.buildSortData(list)
            }
            return
        }
        if (requestCode == REQUEST_CODE_ROUTE && resultCode == Activity.RESULT_OK) {
            val routeString: String? = data?.getStringExtra("tripRoute")
            // The route string from the route list is stored on the draft as-is, a null result
            // included.
            mDraft?.tripRoute = routeString
            // The cover holder sits at adapter position 0 and is found only while it is laid out;
            // then its location tips are recomputed from the new route.
            val holder = mRv.findViewHolderForAdapterPosition(0)
            if (holder is TravelEditorCoverHolder) {
                holder.calculateLocationTips()
            }
            return
        }

        if (requestCode == REQUEST_CODE_NEXT_PAGE && resultCode == Activity.RESULT_OK) {
            // The next step returns its edited draft; updateDraft copies its metadata fields back.
            updateDraft(data?.getParcelableExtra("draft"))
            activity?.invalidateOptionsMenu()
            return
        }
        if (requestCode == REQUEST_CODE_IMAGE_LOCATION && resultCode == Activity.RESULT_OK) {
            val selectLocationData = data?.getParcelableExtra<SearchLocationItem>("select_data")
            // Uses the position saved in addImageLocation, since the result does not carry it.
            updateImageLocationInfo(mImageLocationPosition, selectLocationData)
            return
        }

        /**
         * 处理短视频添加
         */
        if (data != null) {
            val bundle = data.extras
            // A short-video result is recognised by isShortVideo == 1 in its extras, whatever the
            // request code, and is inserted after the current edit position.
            val isShortVideo =  bundle?.getInt("isShortVideo",0) ?: 0
            if (isShortVideo == 1)
            {
                val shortVideoEntity = bundle!!.getParcelable<ShortVideoEntity>("data")
                addShortVideo(mCurrentEditPosition,shortVideoEntity!!)
                activity?.invalidateOptionsMenu()
                return // 插入短视频
            }
        }

        // 处理多图/单图选择、编辑
        if (mImagesUploadImpl == null) {
            // Created on the first result with the upload URL and the login cookie, then reused so
            // every upload reports to this fragment.
            mImagesUploadImpl = ImagesUploadImpl(API.UPLOAD_IMAGES_URL, LoginUtil.getInstance(sGetApplicationContext()).getCookie(), this)
        }

        // Only newly created posts mark their uploads with FROM_PUBLISH_POST.
        if (mSource == TravelEditorConstant.SOURCE_CRETE_NEW) {
            mImagesUploadImpl!!.setFrom(ImagesUploadImpl.FROM_PUBLISH_POST)
        }

        // Only confirmed picker results are used; cancelled or unrelated results fall through to
        // the menu refresh.
        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.extras)) {
            val dataResult = MediaBox.getData(data.extras) as List<Media>

            /**
             * 处理封面设置
             */
            if (isEditingCover) {
                // In cover mode only the first media item is used, and only if it is an image; the
                // cover flag is cleared either way.
                val mediaImage = dataResult[0] as? MediaImage
                if (mediaImage != null) {
                    mAdapter.setCover(mediaImage)
                    // The picked image is shown as the cover at once; a 3:1 crop is made in the
                    // background, and the cover and its original path are queued for upload.
                    cropCoverImage(mediaImage)
                    mImagesUploadImpl!!.addCover(mediaImage)
                    if (!TextUtils.isEmpty(mediaImage.originalPath)) {
                        mImagesUploadImpl!!.addOrigalCover(mediaImage.originalPath)
                    }
                }
                isEditingCover = false
            } else {
                // In content mode the media are inserted after the current edit position and all
                // of them are queued for upload.
                addMedias(mCurrentEditPosition, dataResult)
                mImagesUploadImpl!!.addMediaList(dataResult)
            }
        }
        activity?.invalidateOptionsMenu()
    }

    /**
     * Shows the permission explanation dialog; the listener picks up the action after the user
     * answers.
     */
    private fun showCustomPermissionView(translateList: ArrayList<Int>, listener: AccessRequestDesDialog.OnAccessRequestDesClickListener) {
        val fm = fragmentManager
        showAccessRequestDesDialog(fm!!,translateList,listener)
    }

    override fun onItemInserted(position: Int) {
        // Scrolls smoothly so the newly inserted item comes into view.
        mRv.smoothScrollToPosition(position)
    }

    override fun onItemDeleted(position: Int): RecyclerView? {
        // Any earlier delete dialog still showing is cancelled first. The item is removed only
        // when the user confirms; mRv is returned to the caller either way.
        cancelDeleteItemDialog()
        val context = context
        val builder = if (context != null) AlertDialog.Builder(context) else null
        if (builder != null) {
            builder.setMessage(R.string.text_sure_to_delete).setPositiveButton(R.string.text_confirm
            ) { dialog, which ->
                mAdapter.deleteItem(position)
                activity?.invalidateOptionsMenu()
            }.setNegativeButton(R.string.text_cancel, null)
            mDeleteItemDialog = builder.create()
            mDeleteItemDialog!!.show()
        }
        return mRv
    }

    override fun onItemAddError(position: Int) {
        // The failed item is removed after 300 ms and a snackbar says the format is not supported.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mAdapter.deleteItem(position)
                activity?.invalidateOptionsMenu()
            }
        }, 300L)
        showToast("未知格式，请更换图片")
    }

    override fun onReplaceCover(view: View) {
        // The flag is set before the permission checks, so a picker result that arrives after a
        // permission prompt still goes to the cover branch.
        isEditingCover = true
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "设置封面图")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
        if (context == null) {
            return
        }
        val permissionChecker = XPermissionChecker(context!!)
        val eusPermissions = arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

        // 检查读写存储权限
        if (permissionChecker.allPermissionsGranted(eusPermissions)) {
            // Cover picker: one image, no GIFs, no camera, cropped to 3:2; cropCoverImage then
            // makes a further 3:1 crop.
            MediaBox.create().mediaType(0).single().gif(false).camera(false).crop(true).aspectRatio(3, 2).startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                override fun onPermissionDeny(message: String) {
                    showFailSnackBar(mCl, message)
                }
            })
        } else {
            val rePermissions = ArrayList<String>()
            val neededPermissionsList = permissionChecker.getNeedRequestPermissionList(eusPermissions, this)
            rePermissions.addAll(neededPermissionsList)
            // When not every permission is granted but nothing is left to request, clickResume
            // runs and a snackbar reports the missing gallery access; otherwise the explanation
            // dialog is shown.
            if (rePermissions.isEmpty()) {
                clickResume()

                // 没有获得相关权限
                showFailSnackBar(mCl, "没有获得访问系统相册的权限")
            } else {
                val translateList = arrayListOf<Int>()
                if (rePermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || rePermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {

                    // Entry 2 is added when either storage permission is still needed; the dialog
                    // turns the entries into its text.
                    translateList.add(2)

                }
                showCustomPermissionView(translateList, OnReplaceCoverAccessRequestListener(this))
            }
        }
    }

    override fun onCompressError() {

    }

    override fun showToast(message: String) {
        // Messages go to a long Snackbar on the coordinator layout, not a toast.
        showFailSnackBar(mCl, message)
    }

    override fun onCatalogItemClick(position: Int) {
        // Closes the drawer, then scrolls to the catalog entry's position after the 500 ms delay
        // in recyclerViewScrollToPosition.
        mCatalogDrawer.closeDrawer(Gravity.LEFT)
        recyclerViewScrollToPosition(position)
    }

    override fun onCreateRouteClick() {
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "创建行程单")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
        // Passes the current route, or an empty string, and handles the result under
        // REQUEST_CODE_ROUTE.
        RouteListFragment.openForResult(this, REQUEST_CODE_ROUTE, mDraft?.tripRoute ?: "")

    }

    override fun onEditTextClick(v: EditText) {
        // Tapping a text field while the expression panel shows switches back to the system
        // keyboard with the panel hidden; otherwise it just opens the system keyboard.
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showSoftInput()
        }
    }

    override fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * EditText获得或失去焦点
     *
     * @param isText    是“文本框”还是“图片名称”框
     */
    override fun onEditTextFocused(view: View, position: Int, hasFocus: Boolean, isText: Boolean) {
        // Any focus change closes the expression panel, and the expression button is enabled only
        // if the field supports expressions.
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        }
        (view as? ExpressionEditText)?.let {
            val expressionsEnable = it.isExpressionsEnable
            mFunctionArea.setExpressionEnable(expressionsEnable)
        }

        // Focus on a body text field moves the insert point there and allows images, videos and
        // titles; focus on an image note field turns those three actions off.
        if (hasFocus) {
            mCurrentFocusedView = view
            if (isText) {
                mCurrentEditPosition = position
                mEditText = view as? ExpressionEditText
                mFunctionArea.setImageEnable(true)
                mFunctionArea.setVideoEnable(true)
                mFunctionArea.setParagraphEnable(true)
            } else {
                mFunctionArea.setImageEnable(false)
                mFunctionArea.setVideoEnable(false)
                mFunctionArea.setParagraphEnable(false)
            }
        } else {
            // Losing focus drops the recorded cursor split and, for text fields, moves the insert
            // point back to the end; all insert actions are allowed again.
            mPreContent = ""
            mSufContent = ""
            mEditText = null
            if (isText) {
                mCurrentEditPosition = mAdapter.itemCount - 1

            }
            mFunctionArea.setExpressionEnable(false)
            mFunctionArea.setImageEnable(true)
            mFunctionArea.setVideoEnable(true)
            mFunctionArea.setParagraphEnable(true)
        }
    }

    override fun onEkVisibilityChanged(visibility: Int) {
        // The bottom area is a RelativeLayout child; it sits above the expression panel while the
        // panel shows and at the parent's bottom while it is gone.
        val params = mViewBottom.getLayoutParams() as RelativeLayout.LayoutParams
        if (visibility == View.GONE) {
            // 是android:layout_above只依赖anchor的可见性，如果anchor不可见，则忽略
            params.addRule(RelativeLayout.ABOVE, 0)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            params.addRule(RelativeLayout.ABOVE, mEk.id)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        }
        mViewBottom.setLayoutParams(params)
        // The expression button shows as selected exactly while the panel is visible.
        mFunctionArea.setExpressionSelected(visibility == View.VISIBLE)
    }

    private fun hideInput() {
        // If the expression panel is visible it is closed and the catalog button comes back; then
        // the system keyboard is hidden and focus is cleared.
        if (mEk.visibility == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
            mFunctionArea.exitInputMode()
            if (hasCatalog) {
                mBtnCatalog.visibility = View.VISIBLE
            }

        }
        mKeyboardResizer?.hideSoftInput()
        closeKeyboard()
        mCurrentFocusedView?.clearFocus()
    }

    private fun closeKeyboard() {
        // Hides the keyboard only if the visible-frame check says it is open, but clears focus
        // from the focused view either way.
        activity?.let {
            it.currentFocus?.let { focusView ->
                if (isKeyboardVisible(it)) {
                    hideSoftInput(focusView)
                }
                focusView.clearFocus()
            }
        }
    }

    /**
     * Measures how much of the root view is covered, e.g. root height 2000 px and visible frame
     * 1200 px leave 800 px, more than 100 dp (300 px at 3x density), so the keyboard counts as
     * visible.
     */
    private fun isKeyboardVisible(activity: Activity): Boolean {
        val rect = Rect()
        val activityRoot = getActivityRoot(activity)
        val longAxis = dp2px(100).toDouble().roundToLong()
        activityRoot.getWindowVisibleDisplayFrame(rect)
        val rootView = activityRoot.rootView
        val displayHeight = rootView.height - rect.height()
        return displayHeight > longAxis


    }

    private fun getActivityRoot(activity: Activity): View {
        // The first child of android.R.id.content, the root of the activity's own layout.
        return (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }



    override fun onCompleteClicked(v: View) {
        // The Done button only closes input; saving is left to the menu, the timer and pause.
        hideInput()
    }

    override fun onExpressionClicked(v: View) {
        // Switches between the expression panel and the system keyboard, then logs the tap.
        onExpressionToggle()
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "表情")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
    }

    override fun onAddParagraphClicked(v: View) {
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "段落标题")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
        // The cursor split is taken before the title editor opens, because focus and selection may
        // change before the result returns; -1 marks a new title.
        recordContent()
        TravelEditorParagraphTitleFragment.openForResult(this, REQUEST_CODE_EDIT_PARAGRAPH_TITLE, -1, "", null)
    }

    override fun onAddImageClicked(v: View) {
        isEditingCover = false
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "图片")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
        // The cursor split is taken before the picker opens so the images can be inserted at the
        // cursor.
        recordContent()
        val count = imageCount
        // At or above the image limit a snackbar is shown and no picker opens.
        if (count >= TravelEditorConfig.MAX_IMAGES_COUNT) {
            val message = getString(R.string.text_only_limit_images_can_be_chosen_current_page, TravelEditorConfig.MAX_IMAGES_COUNT)
            showFailSnackBar(mCl, message)
            return
        }

        click(v)
        if (context == null) {
            return
        }
        val permissionChecker = XPermissionChecker(context!!)
        val eusPermissions = arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

        //检测读写存储权限
        if (permissionChecker.allPermissionsGranted(eusPermissions)) {
            // The picker may return only the remaining quota, e.g. with a limit of 20 and 5 images
            // present it allows 15; GIFs are allowed and the camera is off.
            MediaBox.create().maximum(TravelEditorConfig.MAX_IMAGES_COUNT - count).mediaType(0).gif(true).camera(false).startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                override fun onPermissionDeny(message: String) {
                    showFailSnackBar(mCl, message)
                }


            })
        } else {
            val rePermissions = ArrayList<String>()
            val neededPermissionsList = permissionChecker.getNeedRequestPermissionList(eusPermissions, this)
            rePermissions.addAll(neededPermissionsList)

            if (rePermissions.isEmpty()) {
                clickResume()

                //没有获得相关权限
                showFailSnackBar(mCl, "没有获得访问系统相册的权限")
            } else {

                val translatePermissionsList = arrayListOf<Int>()
                if (rePermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || rePermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                    translatePermissionsList.add(2)
                }
                // The current count goes to the listener so the picker it opens after the grant
                // uses the same remaining quota.
                showCustomPermissionView(translatePermissionsList, OnAddImageAccessRequestListener(this, count))
            }
        }
    }

    override fun onAddVideoClicked(v: View) {
        isEditingCover = false
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "视频")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
        recordContent()
        // The flag tells the video selector whether another video is allowed under
        // MAX_VIDEO_COUNT.
        PublishPostVideoSelectFragment.open(this, videoCount < TravelEditorConfig.MAX_VIDEO_COUNT)
    }

    override fun onParagraphSortClicked(v: View) {
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "排序")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
        // Only the items the adapter offers for dragging go to the sort screen; with none, a
        // snackbar says there is nothing to sort.
        val dragItem = mAdapter.getDragItem()

        if (dragItem != null && dragItem.size != 0) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("drag_sort_data", dragItem)
            TravelDraggableSortActivity.openForResult(this, REQUEST_CODE_SORT, bundle)
        } else {
            showToast("暂无可排序内容")
        }

    }



    private fun recordContent() {
        // Splits the focused field's text at the cursor, e.g. "HelloWorld" with the cursor at 5
        // gives "Hello" and "World". With no focused field the earlier values stay, though focus
        // loss has already cleared them.
        mEditText?.let {
            val content = it.text.toString()
            mPreContent = content.substring(0, it.selectionStart)
            mSufContent = content.substring(it.selectionStart, content.length)

        }

    }


    private fun onExpressionToggle() {
        // Same switch as onEditTextClick, but opening the panel closes the system keyboard.
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showCustomKeyboardWithSoftInputClose()
        }
    }

    private fun cancelDeleteItemDialog() {
        // Only a dialog that is showing is cancelled and dropped; a closed one stays in the field
        // until the next delete.
        if (mDeleteItemDialog != null && mDeleteItemDialog!!.isShowing) {
            mDeleteItemDialog!!.cancel()
            mDeleteItemDialog = null
        }
    }

    private fun focusLastTextParagraph() {
        // The last item is found only while it is laid out; if it is not a text item, tapping the
        // background does nothing.
        val holder = mRv.findViewHolderForAdapterPosition(mAdapter.itemCount - 1)
        if (holder is TravelEditorTextHolder) {
            holder.tryFocus()
            mKeyboardResizer?.showSoftInput()
        }
    }

    private fun onScrollChanged(newState: Int) {
        // Input hides when a drag starts from rest; later dragging events in the same gesture do
        // nothing until the list comes back to idle.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                hideInput()
            }
            currentScrollState = RecyclerView.SCROLL_STATE_DRAGGING
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            currentScrollState = RecyclerView.SCROLL_STATE_IDLE
        }
    }

    private fun cancelFade() {
        if (mFade != null) {
            mFade!!.cancel()
        }
    }

    private fun cleanUp() {
        // Stops the timer and detaches listeners, the adapter and the layout manager so the
        // destroyed view no longer calls back into this fragment.
        cancelSaveTimer()
        mEk.setStateChangeListener(null)
        mRv.setItemAnimator(null)
        mRv.setAdapter(null)
        if (mScrollListener != null) {
            mRv.removeOnScrollListener(mScrollListener!!)
        }
        mLayoutManager = null
        cancelFade()
    }

    private fun startSaveTimer() {
        // A cancelled Timer cannot take new tasks, so each start makes a new Timer and task; the
        // task runs once after 30 000 ms.
        cancelSaveTimer()
        mTimer = Timer()
        mSaveTimerTask = PublishSaveTimerTask()
        mTimer!!.schedule(mSaveTimerTask, 30 * 1000L)
    }

    private fun cancelSaveTimer() {
        // The fields are not cleared, so calling this again just cancels the same objects again.
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        if (mSaveTimerTask != null) {
            mSaveTimerTask!!.cancel()
        }
    }

    internal fun dispose() {
        // Disposal drops the subscription to the pending write; the field is cleared only when
        // there was something to dispose.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            mDisposable = null
        }
    }

    /**
     * True when the list is null or every paragraph is empty; onPause uses it to choose between
     * deleting and saving the draft.
     */
    private fun checkIsEmpty(): Boolean {
        val paragraphs = mAdapter.getItems()
        if (paragraphs != null) {
            for (paragraph in paragraphs) {
                if (!paragraph.isEmpty) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Counts image paragraphs; onAddImageClicked compares it with MAX_IMAGES_COUNT and the picker
     * is given the difference.
     */
    internal val imageCount: Int
        get() {
            val items = mAdapter.getItems()
            var imageCount = 0
            if (items != null) {
                for (paragraphNew in items) {
                    if (paragraphNew.isImage) {
                        imageCount++
                    }
                }
            }
            return imageCount
        }

    /**
     * Counts video paragraphs for the video selector's limit flag.
     */
    private val videoCount: Int
        get() {
            val items = mAdapter.getItems()
            var videoCount = 0
            if (items != null) {
                for (paragraphNew in items) {
                    if (paragraphNew.isVideo) {
                        videoCount++
                    }
                }
            }
            return videoCount
        }

    /**
     * Paragraphs are matched to the upload by substring, e.g. originPath "/storage/DCIM/IMG_1.jpg"
     * contains image.name "IMG_1.jpg"; the matching item then takes the returned URL and any
     * positive size.
     */
    override fun onGetResult(image: ImagesUploadImpl.Image?) {
        val paragraphs = mAdapter.getItems()
        if (paragraphs != null && image != null) {
            for (paragraph in paragraphs) {
                if (paragraph.isImage) {
                    if (paragraph.originPath.contains(image.name)) {
                        if (!paragraph.displayPath.startsWith("http://")) {
                            paragraph.displayPath = image.imageUrl
                            if (image.width > 0) {
                                paragraph.width = image.width
                            }
                            if (image.height > 0) {
                                paragraph.height = image.height
                            }
                        }
                    }
                }

                // The cover paragraph tracks three images, the shown cover, its original and the
                // cropped extra, and each is matched and updated on its own.
                if (paragraph.isCover) {
                    if (paragraph.originPath.contains(image.name)) {
                        if (!paragraph.displayPath.startsWith("http://")) {
                            paragraph.displayPath = image.imageUrl
                            if (image.width > 0) {
                                paragraph.width = image.width
                            }
                            if (image.height > 0) {
                                paragraph.height = image.height
                            }
                        }
                    }
                    if (paragraph.coverOrigin.contains(image.name)) {
                        if (!paragraph.coverOriginNet.startsWith("http://")) {
                            paragraph.coverOriginNet = image.imageUrl
                            if (image.width > 0) {
                                paragraph.coverOriginW = image.width
                            }
                            if (image.height > 0) {
                                paragraph.coverOriginH = image.height
                            }
                        }
                    }
                    if (paragraph.coverExtra.contains(image.name)) {
                        if (!paragraph.coverExtraNet.startsWith("http://")) {
                            paragraph.coverExtraNet = image.imageUrl
                            if (image.width > 0) {
                                paragraph.coverExtraW = image.width
                            }
                            if (image.height > 0) {
                                paragraph.coverExtraH = image.height
                            }
                        }
                    }
                }
            }
        }
    }

    fun scrollToPosition(position: Int) {
        // Delayed 200 ms so the list has settled before jumping.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mRv.scrollToPosition(position)
            }
        }, 200L)
    }

    private val isTextReject: Boolean
        get() {
            if (calTextWordsCount() >= TravelEditorConfig.TEXT_MAX_WORDS_COUNT) {
                val message = getString(R.string.text_all_text_count_mask, TravelEditorConfig.TEXT_MAX_WORDS_COUNT)
                showFailSnackBar(mCl, message)
                return true
            }
            return false
        }

    /**
     * Adds up the character length of text and section-title paragraphs, skipping content that is
     * null, empty or counted as strictly empty by isStrictEmpty.
     */
    private fun calTextWordsCount(): Int {
        var words = 0
        val paragraphs = mAdapter.getItems()
        if (paragraphs != null) {
            for (paragraph in paragraphs) {
                if (!paragraph.isText && !paragraph.isSecondaryTitle) {
                    continue
                }
                val content = paragraph.content
                if (content != null && content.length != 0 && !isStrictEmpty(paragraph.content)) {
                    words += paragraph.content.length
                }
            }
        }
        return words
    }


    override fun onParagraphEdit(content: String, position: Int, order: String?) {

        // Opens the title editor with the existing content and order; the result comes back as an
        // update because position is positive.
        TravelEditorParagraphTitleFragment.openForResult(this, REQUEST_CODE_EDIT_PARAGRAPH_TITLE, position, content, order)

    }

    override fun addImageLocation(v: View, position: Int) {
        click(v)
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", trackerCityId)
                .add("button_name", "添加拍照地点")
                .add("page_name", "编辑器首页_游记").build(), "function_button_click")
        // The position is stored because the location picker's result does not carry it.
        mImageLocationPosition = position
        RouteSearchFragment.openForResult(this, REQUEST_CODE_IMAGE_LOCATION)
    }

    override fun getDraft(): Draft? {
        return mDraft
    }



    // 点击+号进行添加段落
    fun addText(v: View, content: String, position: Int) {
        // A new text paragraph is added only while the content is under the text limit.
        if (!isTextReject) {
            mAdapter.addText(content, position)
        }
    }

    private fun addParagraphTitle(position: Int, content: String, order: String) {
        // With nothing after the cursor the title is simply inserted after position; the final
        // flag is true at the end of the list or when the next item's view type is not 2, and
        // false when it is 2.
        if (mSufContent.isBlank()) {
            // E.g. with 5 items and position 4, 4 <= 4 so the flag is true without reading a view
            // type past the end.
            if (mAdapter.itemCount - 1 <= position) {
                mAdapter.addParagraphTitle(position, content, order, "", true)
            } else {
                if (mAdapter.getItemViewType(position + 1) == 2) {
                    mAdapter.addParagraphTitle(position, content, order, "", false)
                } else {
                    mAdapter.addParagraphTitle(position, content, order, "", true)
                }
            }
        } else {
            // 更改当前的内容
            val itemData = mAdapter.getItem(position)
            itemData?.let {
                it.content = mPreContent
            }
            mAdapter.notifyItemChanged(position)
            mAdapter.addParagraphTitle(position, content, order, mSufContent, false)

        }

        // Clears the split and sends the insert point back to the end, so the next insertion does
        // not reuse stale cursor data.
        mPreContent = ""
        mSufContent = ""
        mEditText = null
        mCurrentEditPosition = mAdapter.itemCount - 1
        hideInput()
        // A new title always turns on the catalog button and may show the one-time catalog guide.
        mBtnCatalog.visibility = View.VISIBLE
        hasCatalog = true
        showCatalogHint()
    }

    private fun updateParagraphTitle(position: Int, content: String, order: String) {
        // Updates the title in place; a position with no item changes nothing, but the split state
        // is still reset and input hidden.
        val itemData = mAdapter.getItem(position)
        itemData?.let {
            it.content = content
            it.paragraphTagExt = order
            mAdapter.notifyItemChanged(position)
        }
        mPreContent = ""
        mSufContent = ""
        mEditText = null
        mCurrentEditPosition = mAdapter.itemCount - 1
        hideInput()
    }

    private fun addShortVideo(position: Int, shortVideoEntity: ShortVideoEntity) {
        // Same insertion rules as addParagraphTitle: with an empty suffix the flag depends on the
        // next view type, otherwise the current text is cut at the cursor around the video.
        if (mSufContent.isBlank()) {
            if (mAdapter.itemCount - 1 <= position) {
                mAdapter.addShortVideo(shortVideoEntity, position, "", true)
            } else {
                if (mAdapter.getItemViewType(position + 1) == 2) {
                    mAdapter.addShortVideo(shortVideoEntity, position, "", false)
                } else {
                    mAdapter.addShortVideo(shortVideoEntity, position, "", true)
                }
            }
        } else {
            // 更改当前的内容
            val itemData = mAdapter.getItem(position)
            itemData?.let {
                it.content = mPreContent
            }
            mAdapter.notifyItemChanged(position)
            mAdapter.addShortVideo(shortVideoEntity, position, mSufContent, false)
        }

        mPreContent = ""
        mSufContent = ""
        mEditText = null
        mCurrentEditPosition = mAdapter.itemCount - 1
        hideInput()
    }

    private fun addMedias(position: Int, mediaList: List<Media>) {

        // Same rules again for picked images; the whole list goes in at position as one batch.
        if (mSufContent.isBlank()) {   // 光标后没有内容
            if (mAdapter.itemCount - 1 <= position) {
                mAdapter.addMedias(mediaList, position, "", true)
            } else {
                if (mAdapter.getItemViewType(position + 1) == 2) {
                    mAdapter.addMedias(mediaList, position, "", false)
                } else {
                    mAdapter.addMedias(mediaList, position, "", true)
                }
            }

        } else {
            // 更改当前的内容
            val itemData = mAdapter.getItem(position)
            itemData?.let {
                it.content = mPreContent
            }
            mAdapter.notifyItemChanged(position)
            mAdapter.addMedias(mediaList, position, mSufContent, false)

        }
        mPreContent = ""
        mSufContent = ""
        mEditText = null
        mCurrentEditPosition = mAdapter.itemCount - 1
        hideInput()
    }

    private fun showProgressDialog() {

        // One dialog is reused; if it is already showing it is dismissed and shown again with the
        // same cover-processing text, and it cannot be cancelled by the user.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(context)
        }
        mProgressDialog?.let {
            if (it.isShowing) it.dismiss()
            it.setTitle("封面正在处理中")
            it.setMessage("请稍等")
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
    }

    /**
     * Cancels the progress dialog if one was ever created.
     */
    private fun dismissDialog() = mProgressDialog?.cancel()





    private fun cropCoverImage(cover: MediaImage?) {

        // A null cover makes no crop and shows no dialog.
        if (cover == null) {
            return
        }

        showProgressDialog()
        // Runs off the main thread: decode the original, cut the middle 3:1 band, cap its size,
        // and write it as a PNG into the cache; onPostExecute hands the path to the adapter and
        // uploader.
        object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg params: Void): String? {


                val file = File(cover.originalPath)
                // A missing original ends the task with an empty name; onPostExecute still runs
                // and dismisses the dialog.
                if (!file.isFile || !file.exists()) {
                    return ""
                }
                val bitmap = NBSBitmapFactoryInstrumentation.decodeFile(cover.originalPath) ?: return ""

                var newBitmap = getThreeOneBitmap(bitmap, bitmap.width, bitmap.height)
                // Bands wider than 1920 px are scaled to 1920x640, which keeps the 3:1 ratio, e.g.
                // 3000x1000 becomes 1920x640.
                if (newBitmap.width > 1920){
                    newBitmap = Bitmap.createScaledBitmap(newBitmap, 1920, 640,true)
                }
                // A path with no extension gives no target name; both bitmaps are recycled and an
                // empty name is returned.
                val fileName = getExtraName(file) ?: run {
                    bitmap.recycle()
                    newBitmap.recycle()
                    return ""
                }
                val storePath = File(fileName!!)
                try {
                    val fOut = FileOutputStream(storePath)
                    // PNG is lossless, so the quality value 100 does not change the output.
                    newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut) // save the bitmap to the file as PNG
                    fOut.flush()
                    fOut.close()

                } catch (e: FileNotFoundException) {
                    // Write failures are sent to mCropHandler, which shows a toast and closes the
                    // progress dialog on the main thread.
                    mCropHandler.obtainMessage().sendToTarget()
                    e.printStackTrace()
                } catch (e: IOException) {
                    mCropHandler.obtainMessage().sendToTarget()
                    e.printStackTrace()
                }

                bitmap.recycle()
                newBitmap.recycle()

                // The name is returned after both bitmaps are recycled; only the file on disk is
                // used from here on.
                return fileName

            }

            override fun onPostExecute(extraName: String?) {
                super.onPostExecute(extraName)
                // The path is stored on the cover paragraph, the dialog is closed and the path is
                // queued as the cover's extra image for upload.
                if (extraName != null) {
                    mAdapter.setCoverExtra(extraName)
                }
                dismissDialog()
                mImagesUploadImpl?.addCoverExtra(extraName)

            }
        }.execute()
    }


    /**
     * Created when the fragment is constructed, so it uses that thread's looper; messages sent
     * from doInBackground are handled there.
     */
    private var mCropHandler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            ToastUtil.toastLongMessage("封面图压缩失败，请重新选择")
            dismissDialog()
            return true
        }

    })

    /**
     * 从原图中间截取宽高比3:1的区域
     */
    private fun getThreeOneBitmap(origin: Bitmap, x: Int, y: Int): Bitmap {
        // Returns the middle band with a 3:1 ratio. A 1200x1800 portrait gives height 1200/3 = 400
        // at y (1800-400)/2 = 700. A 4000x1000 landscape is wider than 3:1, so it gives 3000x1000
        // at x 500. A 1500x1000 one gives 1500x500 at y 250.
        var outX = 0
        var outY = 0
        val outWidth: Int
        val outHeight: Int

        val yLonger = y > x
        val xLonger = x > y

        // The band height is a third of the width, using integer division; squares take the same
        // vertical band as portraits.
        val squareY = x / 3

        if (yLonger) {
            outWidth = x
            outHeight = squareY
            outY = (y - squareY) / 2
        } else if (xLonger) {
            if (x > y * 3) {
                outWidth = y * 3
                outHeight = y
                outX = (x - y * 3) / 2
            } else {
                outWidth = x
                outHeight = squareY
                outY = (y - squareY) / 2
            }

        } else {

            // x == y
            outWidth = x
            outHeight = squareY
            outY = (y - squareY) / 2
        }
        return Bitmap.createBitmap(origin, outX, outY, outWidth, outHeight)
    }


    private fun getExtraName(source: File): String? {
        // Builds a cache path from the source name, e.g. ".../DCIM/a.jpg" gives "/a" plus "_extra"
        // plus ".jpg", so the file is cacheDir + "/a_extra.jpg".
        val path = source.absolutePath
        val startIndex = path.lastIndexOf(".")
        val rootIndex = path.lastIndexOf("/")
        // Paths with no dot, or only a leading dot, return null, and the crop is dropped.
        if (startIndex <= 0) {
            return null
        }
        val name = path.substring(rootIndex, startIndex)
        val extra = "_extra"
        val newName = name + extra
        val type = path.substring(startIndex, path.length)
        return sGetApplicationContext().cacheDir.absolutePath + newName + type
    }

    /**
     * 取消提示对话框
     */
    internal fun cancelDialog() {
        // Only a showing dialog is cancelled; goToNext calls this before leaving so the save
        // prompt does not stay open.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.cancel()
        }
    }


    private val saveTitle: String
        get() {
            // Formats the current time as HH:mm into the auto-save resource string; saveParagraphs
            // and the save event both use it.
            val df = SimpleDateFormat("HH:mm")
            val calendar = Calendar.getInstance()
            val time = df.format(calendar.timeInMillis)
            val saveTxt = getString(R.string.text_draft_save_auto)
            return String.format(saveTxt, time)
        }

    private fun tryFinishWarn() {
        // Saving runs saveParagraphs, shuts the upload helper down, hides the keyboard and posts a
        // SaveDraftEvent with the time text before finishing; not saving skips saveParagraphs and
        // the event.
        val context = context
        if (context != null) {
            val builder = AlertDialog.Builder(context).setMessage(R.string.text_save_to_draft_box_hint).setPositiveButton(R.string.text_save_to_draft_box
            ) { dialog, which ->
                saveDraftSensor()

                saveParagraphs()
                mImagesUploadImpl?.onDestroy()
                hideSoftInput()
                EventBus.getDefault().post(PublishService.SaveDraftEvent(saveTitle))
                finish()
            }.setNegativeButton(R.string.text_not_save_draft) { dialog, which ->
                mImagesUploadImpl?.onDestroy()
                hideSoftInput()
                finish()
            }
            mDialog = builder.create()
            mDialog!!.show()

        }


    }

    private fun saveDraftSensor() {

    }

    /**
     * Runs the checks in a fixed order; each check shows its own snackbar and may scroll to the
     * item, and the first failure stops the chain, so the user sees one problem at a time.
     */
    private fun submitNext() {
        hideSoftInput(currentFocus)
        if (isCoverEmpty) {
            return
        }

        if (isTitleEmpty) {
            return
        }

        if (isTitleIllegal) {
            return
        }

        if (isSecondaryTitleIllegal) {
            return
        }

        // Note the flipped meanings: isContentEnable is true when content exists, while
        // isTextItemEnable, isNoteEnable and isTextEnable are true when a limit is broken.
        if (!isContentEnable) {
            return
        }

        if (isTextItemEnable) {
            return
        }

        if (isNoteEnable) {
            return
        }

        if (isTextEnable) {
            return
        }

        goToNext()

    }

    private fun goToNext() {
        // The next step gets the freshly saved draft and returns under REQUEST_CODE_NEXT_PAGE.
        cancelDialog()
        val draft = saveParagraphs()
        RouteEditorFragment.openForResult(this, REQUEST_CODE_NEXT_PAGE,draft)
    }

    private val isCoverEmpty: Boolean
        get() {
            val cover = mAdapter.getCoverParagraph()
            if (cover != null && !TextUtils.isEmpty(cover.displayPath)) {
                return false
            }
            val message = getString(R.string.text_please_choose_travel_cover)
            showFailSnackBar(mCl, message)
            return true
        }

    private val isTitleEmpty: Boolean
        get() {
            val paragraphs = mAdapter.getItems()
            var isEmpty = true
            var position = -1

            if (paragraphs != null ) {
                if ( paragraphs.isNotEmpty()) {
                    for ( i in paragraphs.indices ){
                        if (paragraphs[i].isTitle && paragraphs[i].titleWordsCount > 0) {
                            isEmpty = false
                            position = i
                            break
                        }
                    }

                }

            }

            if (isEmpty) {
                if ( position >= 0 ) {
                    recyclerViewScrollToPosition(position)
                }
                val message = getString(R.string.text_title_should_not_be_empty)
                showFailSnackBar(mCl, message)
            }

            return isEmpty
        }

    private val isContentEnable: Boolean
        get() {
            val paragraphs = mAdapter.getItems()
            var isEmpty = true
            if (paragraphs != null) {
                if (paragraphs.isNotEmpty()) {
                    for (paragraph in paragraphs) {
                        if (paragraph == null) {
                            continue
                        }

                        if (paragraph.isText && paragraph.wordsCount > 0) {
                            isEmpty = false
                            break
                        }
                        if (paragraph.isSecondaryTitle && paragraph.wordsCount > 0) {
                            isEmpty = false
                            break
                        }

                        if (paragraph.isImage && !TextUtils.isEmpty(paragraph.originPath)) {
                            isEmpty = false
                            break
                        }

                        if (paragraph.isVideo && !(TextUtils.isEmpty(paragraph.video) && TextUtils.isEmpty(paragraph.thumbnail))) {
                            isEmpty = false
                            break
                        }

                        if (paragraph.isVideoLink && !(TextUtils.isEmpty(paragraph.video) && TextUtils.isEmpty(paragraph.thumbnail))) {
                            isEmpty = false
                            break
                        }

                        if (paragraph.isShortVideoLink && !(TextUtils.isEmpty(paragraph.video) && TextUtils.isEmpty(paragraph.thumbnail))) {
                            isEmpty = false
                            break
                        }
                    }
                }
            }

            if (isEmpty) {
                val message = getString(R.string.text_content_should_not_be_empty)
                UIUtils.showFailSnackBar(mCl, message)
            }

            return !isEmpty
        }


    private val isTitleIllegal: Boolean
        get() {
            val paragraphs = mAdapter.getItems()
            var title: Paragraph? = null
            var position = -1
            if ( paragraphs != null ) {
                if ( paragraphs.isNotEmpty() ) {
                    for ( i in paragraphs.indices ){
                        val paragraph = paragraphs[i]

                        if (paragraph.isTitle)
                        {
                            title = paragraph
                            position = i
                            break
                        }
                    }

                }
            }
            var isEmpty = false
            if (title != null) {
                if (title.titleWordsCount > TravelEditorConfig.MAX_TITLE_WORDS_COUNT) {
                    if (position >= 0 ) {
                        recyclerViewScrollToPosition(position)
                    }
                    val message = getString(R.string.text_title_words_should_within_count_mask)
                    val formatMessage = String.format(message, TravelEditorConfig.MAX_TITLE_WORDS_COUNT)
                    showFailSnackBar(mCl, formatMessage)
                    isEmpty = true
                }
            }

            return isEmpty
        }


    private val isSecondaryTitleIllegal: Boolean
        get() {
            val paragraphs = mAdapter.getItems()
            var secondaryTitle: Paragraph? = null
            var position = -1
            if ( paragraphs != null ) {
                if ( paragraphs.isNotEmpty() ) {
                    for ( i in paragraphs.indices ){
                        val paragraph = paragraphs[i]
                        if (paragraph.isSecondaryTitle)
                        {
                            secondaryTitle = paragraph
                            position = i
                            break
                        }
                    }

                }
            }
            var isEmpty = false
            if (secondaryTitle != null) {
                if (secondaryTitle.wordsCount > TravelEditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT) {
                    if (position >= 0 ) {
                        recyclerViewScrollToPosition(position)
                    }
                    val message = getString(R.string.editor_text_title_length_limit)
                    val formatMessage = String.format(message, TravelEditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT)
                    showFailSnackBar(mCl, formatMessage)
                    isEmpty = true
                }
            }

            return isEmpty
        }

    private val isTextEnable: Boolean
        get() {
            val paragraphs = mAdapter.getItems()
            if (paragraphs != null) {
                if(paragraphs.isNotEmpty()) {
                    var count = 0
                    for ( i in paragraphs.indices ){
                        val paragraph = paragraphs[i]

                        if (paragraph.isText || paragraph.isSecondaryTitle) {
                            count += paragraph.wordsCount
                            if (count > TravelEditorConfig.TEXT_MAX_WORDS_COUNT) {
                                recyclerViewScrollToPosition(0)
                                val message = getString(R.string.text_publish_all_words_count)
                                showFailSnackBar(mCl, message)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

    private val isNoteEnable: Boolean
        get() {
            val paragraphs = mAdapter.getItems()
            if (paragraphs != null) {
                if(paragraphs.isNotEmpty()) {
                    for ( i in paragraphs.indices ){
                        val paragraph = paragraphs[i]
                        if (paragraph.getNote() != null && paragraph.isImage) {
                            if (paragraph.getNote().length > TravelEditorConfig.MAX_IMAGE_NOTE_COUNT) {
                                recyclerViewScrollToPosition(i)
                                val message = getString(R.string.text_publish_notes_length)
                                showFailSnackBar(mCl, message)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

    private val isTextItemEnable: Boolean
        get() {
            val paragraphs = mAdapter.getItems()
            if (paragraphs != null) {
                if (paragraphs.isNotEmpty()) {
                    for ( i in paragraphs.indices ) {
                        val paragraph = paragraphs[i]
                        if (paragraph != null && paragraph.isText) {
                                if (paragraph.wordsCount > TravelEditorConfig.TEXT_MAX_ITEM_WORDS_COUNT) {
                                    val message = getString(R.string.text_publish_item_max_count)
                                    showFailSnackBar(mCl, message)
                                    recyclerViewScrollToPosition(i)
                                    return true
                                }
                            }

                    }
                }
            }
            return false
        }

    private fun recyclerViewScrollToPosition(position: Int) {
        // Waits 500 ms, then places the item at the top edge with offset 0; the null check skips
        // the scroll once cleanUp has cleared the layout manager.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mLayoutManager?.scrollToPositionWithOffset(position,0)
            }
        }, 500)

    }


    /**
     * 用SnackBar显示提示
     */
    fun showFailSnackBar(v: View, summary: String) {
        // Shows the message for Snackbar.LENGTH_LONG anchored to v.
        Snackbar.make(v, summary, Snackbar.LENGTH_LONG).show()
    }

    internal inner class PublishSaveTimerTask : TimerTask() {
        /**
         * Gives access to the enclosing fragment from the task.
         */
        val fragment: TravelContentEditorNewFragment
            get() = this@TravelContentEditorNewFragment

        override fun run() {
            // TimerTask.run executes on the Timer's own thread, so the save is posted through
            // mHandler to run on the main thread, where the adapter is read.
            mHandler.post(object : Runnable {
                override fun run() {
                    saveParagraphs()
                }
            })
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment");
    }

    /**
     * Event with no data; posting it closes this editor through onCloseTravelEdit.
     */
    class CloseTravelEditEvent

    /**
     * Carries a draft whose metadata is merged into mDraft through updateDraft.
     */
    class UpDateDraftEvent(val draft: Draft)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseTravelEdit(e: CloseTravelEditEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDraft(e: UpDateDraftEvent) {
        updateDraft(e.draft)
    }

    companion object {
        /**
         * 入口方法—创建新的
         */
        fun openCreateNew(helper: ContextHelper, data: Draft?) {
            // Starts a new post: the passed draft, or a new one, gets type 1 and is sent with
            // SOURCE_CRETE_NEW to the container activity, which hosts this fragment.
            val bundle = Bundle()
            bundle.putParcelable(TravelEditorConstant.KEY_DATA, (data ?: Draft()).apply {
                type = 1
            })
            bundle.putInt(TravelEditorConstant.KEY_SOURCE, TravelEditorConstant.SOURCE_CRETE_NEW)
            TravelEditorFragmentContainerActivity.open(helper, bundle)
        }

        /**
         * 入口方法-继续草稿
         */
        fun openDraft(helper: ContextHelper, draft: Draft) {
            val bundle = Bundle()
            // Reopens a saved draft as-is with SOURCE_DRAFT; its stored paragraphs fill the
            // adapter in setup.
            bundle.putParcelable(TravelEditorConstant.KEY_DATA, draft)
            bundle.putInt(TravelEditorConstant.KEY_SOURCE, TravelEditorConstant.SOURCE_DRAFT)
            TravelEditorFragmentContainerActivity.open(helper, bundle)
        }

        /**
         * 入口方法-再次编辑
         */
        fun editAgain(helper: ContextHelper, draft: Draft) {
            val bundle = Bundle()
            // Reopens an existing post with SOURCE_EDIT_AGAIN; since the source is not new,
            // uploads are not marked FROM_PUBLISH_POST.
            bundle.putParcelable(TravelEditorConstant.KEY_DATA, draft)
            bundle.putInt(TravelEditorConstant.KEY_SOURCE, TravelEditorConstant.SOURCE_EDIT_AGAIN)
            TravelEditorFragmentContainerActivity.open(helper, bundle)
        }

    }
}
