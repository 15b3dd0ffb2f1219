/*
 * Edits a travel post as a list of paragraphs in a drag-sortable RecyclerView, with an overlay
 * text editor, an expression keyboard and a publish tool bar below the list. onCreate reads the
 * Draft from the arguments, or creates a new one, and attaches it to a DAO session. setup then
 * builds the adapter from the draft's paragraphs and wires the keyboards and drag manager. Picker,
 * camera, location and route screens report back through onActivityResult, and finished image
 * uploads arrive in onGetResult, which swaps local paths for uploaded URLs. EventBus selections
 * received between onStart and onStop update forum, topic and car fields on the draft.
 * saveParagraphs copies the adapter's list back into the draft on pause, on manual save and before
 * the route editor opens.
 */
package com.dorrorel.activity.ui.travel.editor

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.dorrorel.activity.API
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.view.PublishToolLayout
import com.dorrorel.activity.ui.editor.EditParagraphBottomExtendHolder
import com.dorrorel.activity.ui.editor.EditParagraphTitleHolder
import com.dorrorel.activity.ui.editor.EditorConfig
import com.dorrorel.activity.ui.editor.EditorConstant
import com.dorrorel.activity.ui.editor.EditorUIHelper
import com.dorrorel.activity.ui.editor.ExpandMenuConfigurator
import com.dorrorel.activity.ui.forum.FindForumFragment
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment
import com.dorrorel.activity.ui.pub.openPostSelectorContainer
import com.dorrorel.activity.ui.pub.PublishPostVideoSelectFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.travel.routeeditor.RouteEditFragment
import com.dorrorel.activity.ui.travel.search.SearchLocationFragment
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.activity.util.PictureUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.media.impl.ImagesUploadImpl
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.isStrictEmpty
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.PoiEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.data.MediaImage
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToLong

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The nucleus5 factory reads this annotation to create the presenter that BaseFragment is typed
 * with.
 */
@RequiresPresenter(TravelEditorParagraphTitlePresenter::class)
class TravelContentEditorFragment :
    BaseFragment<TravelEditorParagraphTitlePresenter>(),
    EditorUIHelper,
    ExpressionKeyboard.EkVisibilityListener,
    PublishToolLayout.PublishToolListener,
    PictureUtil.TakePhotoListener,
    ImagesUploadImpl.HandleResultListener {
    /**
     * These views are bound through bindView against the layout inflated in onCreateView, so the
     * first code that touches them, setup, runs from onViewCreated and not from onCreate.
     */
    private val mRv: RecyclerView by bindView(R.id.rv)
    internal val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    private val mEk: ExpressionKeyboard by bindView(com.dorrorel.activity.R.id.ek)
    private val mToolLayout: PublishToolLayout by bindView(com.dorrorel.comp.db.R.id.layout_publish_tool)
    private val mEditorView: FrameLayout by bindView(com.dorrorel.activity.R.id.editor_view)
    private val mEditor: ExpressionEditText by bindView(com.dorrorel.activity.R.id.editor)
    private val mViewBottom: LinearLayout by bindView(com.dorrorel.comp.db.R.id.bottom)

    /**
     * onActivityResult returns early only for these two codes. Any other request code, including
     * camera and MediaBox results, falls through to the short-video check and then to the photo
     * and media handling, so a new code must not reuse either value.
     */
    private val IMAGE_LOCATION_REQUEST_CODE = 20010
    private val ROUTE_BACK_REQUEST_CODE = 20011

    /**
     * This is never null after onCreate, which creates an empty Draft when the arguments carry
     * none. saveParagraphs writes the adapter's paragraphs back into it, and the event handlers
     * set its forum, topic, brand and series fields directly.
     */
    internal var mDraft: Draft? = null
    /**
     * This is set by onCameraSuccess and handed to PictureUtil.takePhotoResult when the camera
     * result comes back through onActivityResult.
     */
    private var mTakePhotoFile: File? = null

    /**
     * This is taken from the arguments and passed to the adapter. When it equals SOURCE_CRETE_NEW,
     * the uploader is put into FROM_PUBLISH_POST mode in onActivityResult.
     */
    internal var mSource: Int = EditorConstant.SOURCE_CRETE_NEW
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * This holds the adapter position where the last add, take-photo, video, location or
     * text-click action started, and results coming back later are applied at it. The value 0
     * selects the cover branch for MediaBox results: onReplaceCover sets 0, so the picked image
     * goes to setCover instead of addMedias.
     */
    private var mCurrentEditPosition = 0
    /**
     * This is the paragraph currently shown in the overlay editor. The editor's text watcher
     * writes into its content only while it is non-null, and hideEditor clears it first, so typing
     * after closing never reaches a paragraph.
     */
    private var mEditorParagraph: Paragraph? = null
    private var mDialog: AlertDialog? = null
    private var mDeleteItemDialog: AlertDialog? = null
    /**
     * This is true between onDragStart and onDragFinished. While it is set, back presses are
     * swallowed, menu items are ignored, the word counter is not shown and the bottom bar is not
     * restored.
     */
    private var mDragging: Boolean = false
    private var mAdapter: TravelEditorParagraphAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * This is the drag manager's wrapper around mAdapter and is what the RecyclerView actually
     * displays. cleanUp releases it with WrapperAdapterUtils.
     */
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var mDragDropLayoutManager: RecyclerViewDragDropManager? = null
    /**
     * One animator is shared by showEditor and hideEditor. Each first calls cancelFade, so only
     * one height animation drives mEditorView at a time, and a cancelled one still runs its end
     * handler.
     */
    private var mFade: ValueAnimator? = null
    /**
     * This is created on the first activity result that is not a route or location result, then
     * reused. Upload completions come back through onGetResult.
     */
    internal var mImagesUploadImpl: ImagesUploadImpl? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * startSaveTimer replaces both the timer and the task on every call. cleanUp and the save menu
     * item cancel them.
     */
    private var mTimer: Timer? = null
    private var mSaveTimerTask: PublishSaveTimerTask? = null

    /**
     * This stops a second submit while the route editor is opening. submitNext clears it, and
     * onResume and a successful route result set it again. It also gates the next menu item.
     */
    private var isSubmitEnable = true
    /**
     * This posts the delayed title restore and hands timer ticks from the Timer thread onto the
     * main thread.
     */
    private val mHandler = WeakHandler()

    private var mKeyboardResizer: KeyboardResizer? = null
    private var mExpandMenuConfigurator: ExpandMenuConfigurator =
        ExpandMenuConfigurator(true, true, false, true, true)

    // 封面裁剪图保存失败时提示并关闭进度框
    private var mCropHandler = Handler(Handler.Callback {
        // The no-argument Handler uses the looper of the thread that constructs the fragment,
        // which lets the background crop task in cropCoverImage post failures back to that thread.
        // Returning true marks the message as handled.
        ToastUtil.toastLongMessage("封面图压缩失败，请重新选择")
        dismissDialog()
        true
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called, so the save
        // and next items would not appear.
        setHasOptionsMenu(true)
        mDraft = arguments?.getParcelable(EditorConstant.KEY_DATA)
        mSource = arguments?.getInt(EditorConstant.KEY_SOURCE) ?: EditorConstant.SOURCE_CRETE_NEW

        if (null == mDraft) {
            mDraft = Draft()
        }
        // The post type is forced to 8 even for a draft passed in through the arguments.
        mDraft?.setPostType(8)
        // This greenDAO entity needs a session before the updateSync and deleteAsync calls made
        // later. The non-null assertion throws if the helper is unavailable.
        val instance = DaoMaster(
            AppSQLiteOpenHelper.getHelper(sGetApplicationContext())!!
                .writableDatabase
        ).newSession()
        mDraft?.__setDaoSession(instance)

        val uid = LoginUtil.getInstance(sGetApplicationContext())!!.uid
        // If the uid cannot be parsed by toLong, the NumberFormatException is swallowed and userId
        // keeps its previous value.
        try {
            mDraft?.userId = uid.toLong()
        } catch (e: Exception) {
        }
    }

    /**
     * Runs in this order: toolbar, overlay-editor listeners, KeyboardResizer, RecyclerView with
     * the drag manager, then the adapter wrapped by that manager. The last two steps are posted,
     * so they run after the current frame.
     */
    private fun setup() {
        allowBack(
            true,
            BaseFragment.getResourcesId(
                context,
                com.dorrorel.activity.R.attr.ic_close_selector,
                com.dorrorel.activity.R.drawable.ic_close_selector
            )
        )
        mTitle = context?.resources?.getString(com.dorrorel.activity.R.string.travel_edit_title) ?: ""
        setTitle(mTitle)

        // Focus changes on the overlay editor drop the expression keyboard back to the soft
        // keyboard and enable the expression button only when the text supports expressions.
        mEditor.addFocusChangeListener { text, hasFocus ->
            if (mEk.isShowing) {
                mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
            }
            if (text != null) {
                val expressionsEnable = text.isExpressionsEnable
                mToolLayout.setExpressionEnable(expressionsEnable)
            }
        }

        mEditor.addListener {
            if (mEk.isShowing) {
                mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
            } else {
                mKeyboardResizer?.showSoftInput()
            }
        }

        // This mirrors each edit into mEditorParagraph.content so a later saveParagraphs picks it
        // up, updates the counter and refreshes the menu. For example, typing "abc" sets content
        // to "abc" and calls onWordsChanged(type, 3); clearing the field stores an empty string
        // and reports 0.
        mEditor.addTextWatcher { _, sequence ->
            if (mEditorParagraph != null) {
                if (sequence.isNullOrEmpty()) {
                    mEditorParagraph?.content = ""
                    onWordsChanged(mEditorParagraph!!.type, 0)
                } else {
                    mEditorParagraph?.content = sequence.toString()
                    onWordsChanged(mEditorParagraph!!.type, sequence.length)
                }
            }
            activity?.invalidateOptionsMenu()
        }
        // When the soft keyboard hides while the expression keyboard is not showing, the overlay
        // editor closes and the tool bar leaves input mode. Switching to the expression keyboard
        // therefore keeps the editor open.
        mKeyboardResizer = KeyboardResizer(
            activity, mEk, object : KeyboardResizerCallBacks {
                override fun onKeyboardVisibilityChanged(visible: Boolean, height: Int) {
                    if (visible) {
                        mToolLayout.enterInputMode()
                    } else {
                        if (!mEk.isShowing) {
                            hideEditor()
                            mToolLayout.exitInputMode()
                        }
                    }
                }
            })
        mLayoutManager = LinearLayoutManager(context)
        mDragDropLayoutManager = RecyclerViewDragDropManager()
        // Dragging starts only on a long press and never on a plain move, so normal scrolling and
        // taps on rows are not turned into drags.
        mDragDropLayoutManager?.setInitiateOnLongPress(true)
        mDragDropLayoutManager?.setInitiateOnMove(false)

        mRv.layoutManager = mLayoutManager
        mRv.itemAnimator = DraggableItemAnimator()
        mScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                this@TravelContentEditorFragment.onScrollChanged(newState)
            }
        }
        mRv.addOnScrollListener(mScrollListener!!)
        mRv.isNestedScrollingEnabled = false
        // The drag manager is attached to the RecyclerView here and wraps the adapter below.
        // cleanUp releases the manager, the adapter and the wrapper when the view is destroyed.
        mDragDropLayoutManager?.attachRecyclerView(mRv)

        mAdapter = TravelEditorParagraphAdapter(
            mSource, mDraft?.type, mDraft?.paragraphs
        )
        // The adapter calls back into this fragment for add, delete, drag, text-click and
        // word-count events, through the EditorUIHelper methods below.
        mAdapter!!.setUIHelper(this)
        mAdapter!!.setWordsChangeHelper(this)
        mAdapter!!.setExpandMenuConfigurator(mExpandMenuConfigurator)
        mWrappedAdapter =
            if (mDragDropLayoutManager != null) mDragDropLayoutManager!!.createWrappedAdapter(
                mAdapter!!
            ) else null
        mRv.adapter = mWrappedAdapter
        mEk.setVisibilityListener(this)
        mEk.close()
        mToolLayout.setListener(this)
        // This is posted so it runs after the current layout. The expression button starts
        // disabled, and the menu is rebuilt once the adapter has data.
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mToolLayout.setExpressionEnable(false)
                activity?.invalidateOptionsMenu()
            }
        })
        // The 300 ms delay gives the list time to lay out, because focusTitle needs
        // findViewHolderForAdapterPosition to return the title holder. If the holder is still
        // missing, focusTitle does nothing.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                focusTitle()
            }
        }, 300)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(
            com.dorrorel.activity.R.layout.fragment_editor_content,
            inflater,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The isRegistered check keeps unregister from being called on an object that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cleanUp releases the drag manager, adapter wrapper and scroll listener. The dialogs are
        // cancelled so they do not outlive the view.
        cleanUp()
        mDialog?.cancel()
        mDeleteItemDialog?.cancel()
        mKeyboardResizer?.onDestroy(activity)
    }

    override fun onResume() {
        super.onResume()
        mKeyboardResizer?.onResume(activity)
        // Coming back from the route editor or another screen lets the next item be tapped again.
        isSubmitEnable = true
    }

    override fun onPause() {
        super.onPause()
        mKeyboardResizer?.onPause(activity)
        // This auto-persists on every pause. A draft whose state is not 1 is deleted when every
        // paragraph is empty and otherwise saved. A draft in state 1 is left untouched.
        if (mDraft != null && mDraft?.state != 1) {
            if (checkIsEmpty()) {
                mDraft?.deleteAsync()
            } else {
                saveParagraphs()
            }
        }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Copies the adapter's current list into the draft. Title text goes to draft.title, and each
     * image paragraph's poiEntity is serialized to imageLocation as JSON, or set to "" when it has
     * none. A state of -1 is bumped to 0, and the database write runs on the io scheduler. It
     * returns the draft, or a fresh Draft if none exists.
     */
    internal fun saveParagraphs(): Draft {
        if (mDraft != null) {
            val paragraphs = mAdapter?.getParagraphs()
            paragraphs?.forEach {
                // With several title paragraphs, the last one processed sets the draft title.
                if (it.isTitle) {
                    mDraft?.title = it.content
                }
                if(it.isImage){
                    if(it.poiEntity != null){
                        it.imageLocation = Gson().toJson(it.poiEntity)
                    }else{
                        it.imageLocation = ""
                    }
                }
            }
            mDraft?.paragraphs = paragraphs
            if (mDraft?.state == -1) {
                mDraft?.state = 0
            }
            mDraft?.build()
            // Any write subscription still pending from an earlier save is disposed first, so only
            // the latest save's subscription is kept.
            dispose()
            // The emitter never emits. The Observable exists only to run updateSync on the io
            // scheduler; the result is observed on the main thread with no callbacks.
            mDisposable = io.reactivex.Observable.create<Any> { mDraft?.updateSync() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }

        // This runs even when there is no draft, so the toolbar always flashes the save time.
        setSaveTitle()
        return mDraft ?: Draft()
    }

    private fun setSaveTitle() {
        setTitle(saveTitle)
        // The save-time title is replaced by mTitle after 3000 ms.
        mHandler.postDelayed({ setTitle(mTitle) }, 3000)
    }

    private var mTitle = ""
    /**
     * Each read formats the current time. At 14:05, for example, the text_draft_save_auto resource
     * is filled with "14:05".
     */
    private val saveTitle: String
        get() {
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            val utc = Calendar.getInstance()
            val format = simpleDateFormat.format(utc.timeInMillis)
            return String.format(
                getString(com.dorrorel.activity.R.string.text_draft_save_auto),
                format
            )
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_travel_publish, menu)
    }

    /**
     * This runs on every invalidateOptionsMenu, which the text watcher and onWordsChanged trigger
     * on each edit. While any paragraph has content, each call restarts the 30 second save timer,
     * so the timed save fires 30 seconds after the last menu refresh.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val enable = checkSaveEnable()
        val isEnable = enable

        if (isEnable) {
            startSaveTimer()
        }
        menu.findItem(com.dorrorel.activity.R.id.menu_save)?.apply {
            setEnabled(isEnable)
            setTitle(com.dorrorel.activity.R.string.text_save)
        }
        menu.findItem(com.dorrorel.activity.R.id.menu_next)?.apply {
            // Next is enabled only when some paragraph has content and no submit is already in
            // flight.
            this.isEnabled = checkSubmitEnable() && isSubmitEnable
            this.setTitle(com.dorrorel.activity.R.string.editor_text_next)
        }
    }

    /**
     * Checks run in priority order: a drag in progress swallows the press; a visible expression
     * keyboard is hidden; a showing expression keyboard exits input mode; content triggers the
     * save prompt. Only when none of these applies is the result set and the default back handling
     * used.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mDragging) {
            return true
        } else if (mEk.visibility == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
            return true
        } else if (mEk.isShowing) {
            exitInputMode()
            return true
        } else if (checkSaveEnable()) {
            tryFinishWarn()
            return true
        } else {
            setResult()
        }
        return super.onBackPressedSupport()
    }

    /**
     * RESULT_OK tells the host activity that a non-empty draft was left behind, and is set only
     * when the draft's state is not 1.
     */
    private fun setResult() {
        if ((activity != null)) {
            if (null != mDraft && mDraft!!.state != 1) {
                if (!checkIsEmpty()) {
                    activity!!.setResult(Activity.RESULT_OK)
                }
            }
        }
    }

    /**
     * This returns true at the first paragraph that is not empty, and false for an empty list or
     * when no adapter exists.
     */
    private fun checkSaveEnable(): Boolean {
        val list = mAdapter?.getItems()
        list?.forEach { paragraph ->
            if (!paragraph.isEmpty) {
                return true
            }
        }
        return false
    }

    private fun checkSubmitEnable(): Boolean {
        val list = mAdapter?.getItems()
        list?.forEach {
            if (!it.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Attaches the location picked in the search screen to the paragraph at mCurrentEditPosition.
     * poiPos is stored as "longitude,latitude"; for example 116.4 and 39.9 give "116.4,39.9". The
     * entity is serialized to JSON later by saveParagraphs. A null result changes nothing.
     */
    private fun updateImageLocationInfo(locationItem: SearchLocationItem?) {
        val imageIndex = mCurrentEditPosition
        if (imageIndex >= 0 && locationItem != null) {
            val imageParagraph = mAdapter?.getItem(imageIndex)
            if (imageParagraph != null) {
                val poiEntity = PoiEntity()
                poiEntity.poiId = locationItem.poiId

                poiEntity.poiType = locationItem.poiType
                poiEntity.poiPos = locationItem.longitude.toString() + "," + locationItem.latitude
                poiEntity.poiTitle = locationItem.poiTitle
                poiEntity.cityId = locationItem.cityId
                poiEntity.xcarCityId = locationItem.xcarCityId
                poiEntity.cityTitle = locationItem.cityTitle
                poiEntity.icon = locationItem.icon
                imageParagraph.poiEntity = poiEntity
            }

            // The row is redrawn even when no paragraph exists at that position.
            mAdapter?.notifyItemChanged(mCurrentEditPosition)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu actions are ignored mid-drag so the list order is not saved or submitted
        // half-moved.
        if (mDragging) {
            return super.onOptionsItemSelected(item)
        }
        when (item.itemId) {
            com.dorrorel.activity.R.id.menu_save -> {
                // A manual save also restarts the 30 second timer, so the next timed save is
                // counted from this moment.
                saveParagraphs()
                cancelSaveTimer()
                startSaveTimer()
                saveDraftSensor()
                return true
            }
            com.dorrorel.activity.R.id.menu_next -> {
                submitNext()
                return true
            }
            android.R.id.home -> {
                tryFinishWarn()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies only the route-editor fields from the returned draft into the current one, so
     * paragraphs edited here are kept. The bottom row's car text is then refreshed, with "" when
     * there is no series name.
     */
    private fun updateDraft(draft: Draft) {
        this.mDraft?.brandId = draft.brandId
        this.mDraft?.brandName = draft.brandName
        this.mDraft?.seriesId = draft.seriesId
        this.mDraft?.seriesName = draft.seriesName
        this.mDraft?.startingTime = draft.startingTime
        this.mDraft?.playDays = draft.playDays
        this.mDraft?.everySpend = draft.everySpend
        this.mDraft?.categoryInfo = draft.categoryInfo
        this.mDraft?.tripRoute = draft.tripRoute
        if (null != mDraft?.seriesName) {
            updateBottomCarSeries(mDraft?.seriesName!!)
        } else if (mDraft != null) {
            updateBottomCarSeries("")
        }
    }

    /**
     * Route and location results return early, and a short-video result returns after inserting
     * the video. Every other result goes through the uploader setup, PictureUtil and the MediaBox
     * check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ROUTE_BACK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val draft = data?.getParcelableExtra<Draft?>("draft")
            draft?.apply {
                updateDraft(this)
            }
            isSubmitEnable = true
            activity?.invalidateOptionsMenu()
            return
        } else if (requestCode == IMAGE_LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val locationItem =
                data?.getParcelableExtra<SearchLocationItem>("select_data")
            updateImageLocationInfo(locationItem)
            return
        } else {
            // A short-video pick is recognized by the isShortVideo extra equal to 1. The entity
            // under "data" is asserted non-null and inserted at mCurrentEditPosition.
            if (data?.extras?.getInt("isShortVideo", 0) == 1) {
                val videoEntity =
                    data.extras?.getParcelable<ShortVideoEntity>("data")
                mAdapter?.addShortVideo(videoEntity!!, mCurrentEditPosition)
                activity?.invalidateOptionsMenu()
                return
            }
        }

        // The uploader is built once with the current login cookie and this fragment as its result
        // listener, then reused for later picks.
        if (mImagesUploadImpl == null) {
            mImagesUploadImpl = ImagesUploadImpl(
                API.UPLOAD_IMAGES_URL,
                LoginUtil.getInstance(sGetApplicationContext())!!.cookie,
                this
            )
        }

        if (mSource == EditorConstant.SOURCE_CRETE_NEW) {
            mImagesUploadImpl?.setFrom(ImagesUploadImpl.FROM_PUBLISH_POST)
        }
        // Every remaining result is offered to PictureUtil together with the stored capture file,
        // with this fragment as its listener.
        PictureUtil.takePhotoResult(requestCode, resultCode, data, mTakePhotoFile, this)
        if (null != data && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.extras)) {
            val list = MediaBox.getData(data.extras)
            // Position 0 is the cover path: only the first picked item is used, and only if it is
            // a MediaImage. It becomes the cover, is cropped, and is queued as the cover upload.
            // Otherwise the whole list is inserted at the position and queued.
            if (mCurrentEditPosition == 0) {
                (list[0] as? MediaImage)?.apply {
                    mAdapter?.setCover(this)
                    cropCoverImage(this)
                    mImagesUploadImpl?.addCover(this)
                }
            } else {
                mAdapter?.addMedias(list, mCurrentEditPosition)
                mImagesUploadImpl?.addMediaList(list)
            }
        }

        activity?.invalidateOptionsMenu()
    }

    /**
     * A single dialog is reused. If it is already showing it is dismissed and shown again, and it
     * cannot be cancelled, so the user waits until dismissDialog runs after the crop.
     */
    private fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(context)
        }
        mProgressDialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
            this.setTitle("封面正在处理中")
            this.setMessage("请稍等")
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
            this.show()
        }
    }

    private fun dismissDialog() {
        mProgressDialog?.cancel()
    }

    /**
     * Decodes the cover on a background thread, cuts a horizontal band, and writes it as a PNG
     * next to the source with "_extra" added to the name. onPostExecute then gives the path to the
     * adapter and the uploader. A null media returns before the progress dialog is shown.
     */
    private fun cropCoverImage(media: MediaImage?) {
        if (media == null) {
            return
        }
        showProgressDialog()
        object : AsyncTask<Void, Void, String?>() {

            override fun doInBackground(vararg params: Void?): String? {
                var coverExtraPath: String? = null   //额外生成一张裁剪图，文件名加 _extra
                val sourceFile = File(media.path)
                if (sourceFile.isFile && sourceFile.exists()) {
                    val sourceBitmap = BitmapFactory.decodeFile(media.path)
                    if (sourceBitmap == null) {
                        mCropHandler.obtainMessage().sendToTarget()
                        return ""
                    }
                    // The band keeps the full width and half the height, starting at a quarter of
                    // that half. For a 1200 by 900 image, height is 450 and top is 112, so rows
                    // 112 to 561 are copied.
                    val width = sourceBitmap.width
                    val height = sourceBitmap.height / 2
                    val top = height / 4

                    val bitmap = Bitmap.createBitmap(sourceBitmap, 0, top, width, height)
                    // When the path has no usable dot, both bitmaps are recycled and an empty path
                    // is returned.
                    coverExtraPath = getExtraName(sourceFile) ?: run {
                        sourceBitmap.recycle()
                        bitmap.recycle()
                        return ""
                    }
                    val coverExtraFile = File(coverExtraPath)
                    // For PNG the quality argument has no effect. When the stream fails, the
                    // failure handler is signalled but the path is still returned below.
                    try {
                        val fos = FileOutputStream(coverExtraFile)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        fos.close()
                    } catch (e: FileNotFoundException) {
                        mCropHandler.obtainMessage().sendToTarget()
                        e.printStackTrace()
                    } catch (e: IOException) {
                        mCropHandler.obtainMessage().sendToTarget()
                        e.printStackTrace()
                    }

                    sourceBitmap.recycle()
                    bitmap.recycle()
                }
                // A missing or non-file source leaves coverExtraPath null, so an empty string is
                // returned.
                return coverExtraPath ?: ""
            }

            override fun onPostExecute(path: String?) {
                super.onPostExecute(path)
                if (null != path) {
                    mAdapter?.setCoverExtra(path)
                }
                // The dialog is dismissed on the main thread after every crop. An empty path from
                // a failed crop is also passed to setCoverExtra and addCoverExtra.
                dismissDialog()

                mImagesUploadImpl?.addCoverExtra(path)
            }
        }.execute()
    }

    /**
     * Builds the crop file name by inserting "_extra" before the last dot. For example
     * "/sdcard/a/cover.jpg" becomes "/sdcard/a/cover_extra.jpg", and a path whose last dot is at
     * index 0 or absent yields null.
     */
    private fun getExtraName(source: File): String? {
        var fileName = source.absolutePath
        val index = fileName.lastIndexOf(".")
        if (index <= 0) {
            return null
        }
        val filenNameRaw = fileName.substring(0, index)
        fileName = filenNameRaw + "_extra" + fileName.substring(
            index,
            fileName.length
        )
        return fileName
    }

    /**
     * Cancels the exit-warning dialog if it is showing. goToNext calls this before opening the
     * route editor.
     */
    internal fun cancelDialog() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.cancel()
        }
    }

    /**
     * When there is content, asks whether to keep a draft. The positive button saves, stops the
     * uploader, hides the keyboard, posts a SaveDraftEvent carrying the save-time title and
     * finishes. The negative button is handled by TravelContentTryFinishWarnClickListener. Without
     * content it finishes directly.
     */
    private fun tryFinishWarn() {
        if (context != null && checkSaveEnable()) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(com.dorrorel.activity.R.string.text_save_to_draft_box_hint)
                .setPositiveButton(
                    com.dorrorel.activity.R.string.text_save_to_draft_box
                ) { di, i ->
                    saveDraftSensor()
                    saveParagraphs()
                    mImagesUploadImpl?.onDestroy()
                    hideSoftInput()
                    EventBus.getDefault().post(PublishService.SaveDraftEvent(saveTitle))
                    finish()
                }
                .setNegativeButton(
                    com.dorrorel.activity.R.string.text_not_save_draft,
                    TravelContentTryFinishWarnClickListener(this)
                )
            mDialog = builder.create()
            mDialog?.show()
        } else {
            finish()
        }
    }

    /**
     * Runs the validation getters in a fixed order, and each one shows its own snackbar and may
     * scroll to the offending row. The first failure stops the chain. isTextItemEnable,
     * isNoteEnable and isTextEnable return true when a limit is exceeded.
     */
    private fun submitNext() {
        hideEditor()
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
        if (!isSubmitEnable) {
            return
        }

        // The flag is cleared before navigating, so repeat taps are ignored until onResume or the
        // route result sets it again.
        isSubmitEnable = false
        activity?.invalidateOptionsMenu()

        goToNext()
    }

    private fun goToNext() {
        cancelDialog()
        // The draft is saved first so the route editor receives the current paragraphs.
        val draft = saveParagraphs()
        RouteEditFragment.openForResult(this, ROUTE_BACK_REQUEST_CODE, draft)
    }

    override fun onGetResult(imageInfo: ImagesUploadImpl.Image?) {
        val items = mAdapter?.getItems()
        if (items != null && items.isNotEmpty() && imageInfo != null) {
            items.filter { it!!.isImage && it.originPath == imageInfo.name && !it.displayPath.startsWith("http://") }
                .forEach {
                    it!!.displayPath = imageInfo.imageUrl
                    if (imageInfo.width > 0) {
                        it.width = imageInfo.width
                    }
                    if (imageInfo.height > 0) {
                        it.height = imageInfo.height
                    }
                }

            // On cover paragraphs the original, the extra crop and the display image are checked
            // independently. One upload can update more than one of them if the names are equal.
            val coverParagraph = items.filter { it!!.isCover }
            if (coverParagraph?.isNotEmpty() == true) {
                coverParagraph.forEach {
                    if (it!!.coverOrigin == imageInfo.name && !it.coverOriginNet.startsWith("http://")) {
                        it.coverOriginNet = imageInfo.imageUrl
                        if (imageInfo.width > 0) {
                            it.coverOriginW = imageInfo.width
                        }
                        if (imageInfo.height > 0) {
                            it.coverOriginH = imageInfo.height
                        }
                    }
                    if (it.coverExtra == imageInfo.name && !it.coverExtraNet.startsWith("http://")) {
                        it.coverExtraNet = imageInfo.imageUrl
                        if (imageInfo.width > 0) {
                            it.coverExtraW = imageInfo.width
                        }
                        if (imageInfo.height > 0) {
                            it.coverExtraH = imageInfo.height
                        }
                    }
                    if (it.originPath == imageInfo.name && !it.displayPath.startsWith("http://")) {
                        it.displayPath = imageInfo.imageUrl
                        if (imageInfo.width > 0) {
                            it.width = imageInfo.width
                        }
                        if (imageInfo.height > 0) {
                            it.height = imageInfo.height
                        }
                    }
                }
            }
        }
    }

    /**
     * The 200 ms delay lets a just-inserted row be laid out before scrolling to it.
     */
    override fun scrollToPosition(position: Int) {
        postDelay(
            object : UIRunnableImpl() {
                override fun uiRun() {
                    mRv.scrollToPosition(position)
                }
            }, 200
        )
    }

    /**
     * This blocks new text or secondary-title paragraphs once the combined character count reaches
     * TEXT_MAX_WORDS_COUNT, and explains why with a snackbar.
     */
    private val isTextReject: Boolean
        get() {
            if (calTextWordsCount() >= EditorConfig.TEXT_MAX_WORDS_COUNT) {
                showFailSnackBar(
                    mCl!!,
                    getString(
                        com.dorrorel.activity.R.string.text_all_text_count_mask,
                        EditorConfig.TEXT_MAX_WORDS_COUNT
                    )
                )
                return true
            }
            return false
        }

    /**
     * Adds up the string length of text and secondary-title contents, skipping content that is
     * null, empty or isStrictEmpty. For example "abc" and "de" give 5.
     */
    private fun calTextWordsCount(): Int {
        var textCount = 0
        mAdapter?.getItems()?.forEach { it ->
            if ((it.isText || it.isSecondaryTitle)) {
                if (!it.content.isNullOrEmpty() && !it.content.isStrictEmpty()) {
                    textCount += it.content.length
                }
            }
        }
        return textCount
    }

    override fun addText(view: View, position: Int) {
        if (isTextReject) {
            return
        }
        mAdapter?.addText(view, position)
    }

    /**
     * The position is stored so the location returned under IMAGE_LOCATION_REQUEST_CODE is
     * attached to this image paragraph.
     */
    override fun addImageLocation(view: View, position: Int) {
        click(view)
        mCurrentEditPosition = position
        SearchLocationFragment.openForResult(this, IMAGE_LOCATION_REQUEST_CODE)
    }

    override fun addSecondaryTitle(view: View, position: Int) {
        if (isTextReject) {
            return
        }
        mAdapter?.addSecondaryTitle(view, position)
    }

    override fun getDraft(): Draft? {
        return mDraft
    }


    /**
     * The picker's maximum is the remaining capacity, MAX_IMAGES_COUNT minus the current image
     * paragraphs. For example, a limit of 20 with 18 images lets the picker return at most 2.
     */
    override fun addPhotos(view: View, position: Int) {
        val count = imageCount
        if (count >= EditorConfig.MAX_IMAGES_COUNT) {
            showFailSnackBar(
                mCl,
                getString(com.dorrorel.activity.R.string.text_only_limit_images_can_be_chosen_current_page,
                    EditorConfig.MAX_IMAGES_COUNT)
            )
            return
        } else {
            mCurrentEditPosition = position
            click(view)
            if (null == context) {
                return
            }
            val permissionChecker = XPermissionChecker(context!!)
            val permissions = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionChecker.allPermissionsGranted(permissions)) {
                MediaBox.create()
                    .maximum(EditorConfig.MAX_IMAGES_COUNT - count)
                    .mediaType(0)
                    .gif(true)
                    .camera(false)
                    .startMediaBox(this) { showFailSnackBar(mCl, it) }
            } else {
                val deniedPermissionList = ArrayList<String>()
                deniedPermissionList.addAll(permissionChecker.getNeedRequestPermissionList(permissions, this))
                // When not every permission is granted yet the checker lists none to request, only
                // a snackbar is shown. Otherwise an explanation dialog is opened, with one type
                // entry added when either storage permission is missing, and its listener receives
                // the current image count.
                if (deniedPermissionList.size == 0) {
                    clickResume()
                    showFailSnackBar(mCl, "没有获得访问系统相册的权限")
                    return
                } else {
                    val types = ArrayList<Int>()
                    if (deniedPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || deniedPermissionList.contains(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        types.add(2)
                    }
                    showCustomPermissionView(types, AddPhotosAccessListener(this, count))
                }
            }
        }
    }

    private fun showCustomPermissionView(
        types: ArrayList<Int>,
        listener: AccessRequestDesDialog.OnAccessRequestDesClickListener
    ) {
        // This needs an attached fragment, because fragmentManager is asserted non-null.
        showAccessRequestDesDialog(fragmentManager!!, types, listener)

    }

    /**
     * Uses the same image limit as addPhotos. The captured file comes back through onCameraSuccess
     * and, after the activity result, through onTakePhotoSuccess at the stored position.
     */
    override fun takePhoto(view: View, position: Int) {
        val count = imageCount
        if (count >= EditorConfig.MAX_IMAGES_COUNT) {
            showFailSnackBar(
                mCl,
                getString(
                    com.dorrorel.activity.R.string.text_only_limit_images_can_be_chosen_current_page,
                    EditorConfig.MAX_IMAGES_COUNT
                )
            )
            return
        } else {
            click(view)
            mCurrentEditPosition = position
            PictureUtil.takePhoto(this, this)
        }
    }

    override fun addVideo(view: View, position: Int) {
        click(view)
        // The video picker always opens. This flag only reports whether the video count is still
        // below MAX_VIDEO_COUNT.
        val canChooseWeMedia = videoCount < EditorConfig.MAX_VIDEO_COUNT
        mCurrentEditPosition = position
        PublishPostVideoSelectFragment.open(this@TravelContentEditorFragment, canChooseWeMedia)
    }

    override fun onCameraSuccess(file: File) {
        mTakePhotoFile = file
    }

    override fun onCompressError() {

    }

    /**
     * inJustDecodeBounds reads only the dimensions, without allocating pixels. The photo is
     * inserted as a single-image list at the position saved by takePhoto.
     */
    override fun onTakePhotoSuccess(path: String) {
        val mediaList = ArrayList<MediaImage>()
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        val mediaImage = MediaImage()
        mediaImage.path = path
        mediaImage.width = opts.outWidth
        mediaImage.height = opts.outHeight
        mediaList.add(mediaImage)
        mAdapter?.addImages(mediaList, mCurrentEditPosition)
        activity?.invalidateOptionsMenu()
    }

    override fun onTakePhotoFailure(error: Int) {
        // The error codes 1 and 5 get their own messages, and any other code gets the generic
        // failure text.
        when (error) {
            1 -> showFailSnackBar(
                mCl,
                sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_take_photo_request_permission)
            )
            5 -> showFailSnackBar(
                mCl,
                sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_no_available_camera)
            )
            else -> showFailSnackBar(
                mCl,
                sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_take_photo_failure)
            )
        }
    }

    /**
     * The new row is scrolled into view and the adapter is asked to focus it.
     */
    override fun onItemInserted(position: Int) {
        mRv.smoothScrollToPosition(position)
        tryRequestFocus(position)
    }

    /**
     * Deletion happens only when the user confirms, but the RecyclerView is returned at once.
     * Without a context no dialog is built and nothing is deleted. Any previous confirmation
     * dialog is closed first.
     */
    override fun onItemDeleted(position: Int): RecyclerView {
        cancelDeleteItemDialog()
        val context = context
        val builder = if (context != null) AlertDialog.Builder(context) else null
        builder?.setMessage(com.dorrorel.activity.R.string.text_sure_to_delete)?.setPositiveButton(
            com.dorrorel.activity.R.string.text_confirm, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    mAdapter?.deleteItem(position)
                    activity?.invalidateOptionsMenu()
                }

            }
        )?.setNegativeButton(
            com.dorrorel.activity.R.string.text_cancel,
            null
        )
        if (builder != null) {
            mDeleteItemDialog = builder.create()
            mDeleteItemDialog?.show()
        }

        return mRv
    }

    /**
     * Whichever keyboard is open is hidden and the bottom bar is removed for the duration of the
     * drag.
     */
    override fun onDragStart(position: Int) {
        mDragging = true
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboard()
        } else {
            mKeyboardResizer?.hideSoftInput()
        }
        tryDisableKeyboard()
    }

    private fun tryDisableKeyboard() {
        if (mViewBottom.visibility == View.VISIBLE) {
            mViewBottom.visibility = View.GONE
        }
    }

    override fun onDragFinished(): RecyclerView {
        mDragging = false
        tryEnableKeyboard()
        return mRv
    }

    private fun tryEnableKeyboard() {
        // This returns early while a drag is still in progress.
        if (mDragging) {
            return
        }

        if (mViewBottom.visibility != View.VISIBLE) {
            mViewBottom.visibility = View.VISIBLE
        }
    }

    override fun onTextClicked(position: Int, item: Paragraph) {
        mCurrentEditPosition = position
        showEditor(item)
    }

    /**
     * Maps paragraph types to limits: 1 to the title limit, 12 to the secondary-title limit, 3 to
     * the image-note limit and 2 to the per-item text limit. Any other type gets 0.
     */
    override fun getMaxWordsCount(paragraphType: Int): Int {
        return when (paragraphType) {
            1 -> EditorConfig.MAX_TITLE_WORDS_COUNT
            12 -> EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT
            3 -> EditorConfig.MAX_IMAGE_NOTE_COUNT
            2 -> EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT
            else -> 0
        }
    }

    /**
     * Setting position 0 routes the MediaBox result into the cover branch of onActivityResult. The
     * picker allows a single still image, the camera and a 3:2 crop.
     */
    override fun onReplaceCover(view: View) {
        mCurrentEditPosition = 0
        if (null == context) {
            return
        }
        val permissionChecker = XPermissionChecker(context!!)
        val permissions = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissionChecker.allPermissionsGranted(permissions)) {
            MediaBox.create()
                .mediaType(0)
                .single()
                .gif(false)
                .camera(true)
                .crop(true)
                .aspectRatio(3,2)
                .startMediaBox(this) { showFailSnackBar(mCl, it) }
        } else {
            val deniedPermissionList = ArrayList<String>()
            deniedPermissionList.addAll(permissionChecker.getNeedRequestPermissionList(permissions, this))
            if (deniedPermissionList.size == 0) {
                clickResume()
                showFailSnackBar(mCl, "没有获得访问系统相册的权限")
                return
            } else {
                val types = ArrayList<Int>()
                if (deniedPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || deniedPermissionList.contains(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    types.add(2)
                }
                showCustomPermissionView(types, ReplaceCoverAccessListener(this))
            }
        }
    }

    /**
     * For holder types 1, 2 and 3, a delete clears the matching draft fields; otherwise the
     * selector of the same type opens. Its choice returns later as a PostSelectorEvent.
     */
    override fun onBottomItemClick(holderType: Int, delete: Boolean) {
        when (holderType) {
            1 -> if (delete) {
                mDraft?.forumId = 0
                mDraft?.forumName = ""
            } else {
                openPostSelectorContainer(
                    this,
                    type = 1
                )
            }


            2 -> if (delete) {
                mDraft?.topicId = 0L
                mDraft?.topicName = ""
            } else {
                openPostSelectorContainer(this, type = 2)
            }
            3 -> {
                if (delete) {
                    mDraft?.brandId = 0
                    mDraft?.brandName = ""
                    mDraft?.seriesId = 0
                    mDraft?.seriesName = ""
                } else {
                    openPostSelectorContainer(this, type = 3)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveForum(findForumEvent: FindForumFragment.FindForumEvent?) {
        // Drafts of type 3 reject forum changes with a message and keep the current forum.
        if (mDraft != null && mDraft!!.type == 3) {
            showToast(getString(com.dorrorel.activity.R.string.text_post_forum_change_error))
            return
        }
        if (findForumEvent != null) {
            mDraft?.forumId = findForumEvent.id
            mDraft?.forumName = findForumEvent.name
            updateBottomForum(findForumEvent.name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult?) {
        // The draft is updated at once. The bottom row shows the series name 500 ms later.
        carData?.let {
            mDraft?.seriesId = it.seriesId
            mDraft?.seriesName = it.seriesName
            mDraft?.brandId = it.brandId
            mDraft?.brandName = it.brandName
            updateBottomCarSeries(it.seriesName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(postSelectorEvent: PostSelectorContainerFragment.PostSelectorEvent) {
        // Type 1 sets the forum, with the same type 3 guard as onReceiveForum, and type 2 sets the
        // topic. Any other type stores the id and name as the series and resets brand to 0 and "".
        when (postSelectorEvent.type) {
            1 -> {
                if (mDraft != null && mDraft!!.type == 3) {
                    showToast(getString(com.dorrorel.activity.R.string.text_post_forum_change_error))
                    return
                }
                mDraft?.forumId = postSelectorEvent.id
                mDraft?.forumName = postSelectorEvent.name
                updateBottomForum(postSelectorEvent.name)
            }
            2 -> {
                mDraft?.topicId = postSelectorEvent.id
                mDraft?.topicName = postSelectorEvent.name
                updateBottomTopic(postSelectorEvent.name)
            }
            else -> {
                mDraft?.brandId = 0
                mDraft?.brandName = ""
                mDraft?.seriesId = postSelectorEvent.id
                mDraft?.seriesName = postSelectorEvent.name
                updateBottomCarSeries(postSelectorEvent.name)
            }
        }

    }


    /**
     * After 500 ms, updates the forum text only if the last attached child is the bottom extend
     * holder. When that row is off screen nothing is redrawn, but the draft already holds the
     * value.
     */
    private fun updateBottomForum(info: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val childAt = mRv.getChildAt(mRv.childCount - 1)
                if (childAt != null) {
                    val childViewHolder = mRv.getChildViewHolder(childAt)
                    if (childViewHolder is EditParagraphBottomExtendHolder) {
                        childViewHolder.updateForum(info)
                    }
                }
            }
        }, 500)
    }

    private fun updateBottomTopic(info: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val childAt = mRv.getChildAt(mRv.childCount - 1)
                if (childAt != null) {
                    val childViewHolder = mRv.getChildViewHolder(childAt)
                    if (childViewHolder is EditParagraphBottomExtendHolder) {
                        childViewHolder.updateTopic(info)
                    }
                }
            }
        }, 500)
    }

    private fun updateBottomCarSeries(info: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val childAt = mRv.getChildAt(mRv.childCount - 1)
                if (childAt != null) {
                    val childViewHolder = mRv.getChildViewHolder(childAt)
                    if (childViewHolder is EditParagraphBottomExtendHolder) {
                        childViewHolder.updateCarSeries(info)
                    }
                }
            }
        }, 500)
    }

    override fun showToast(string: String?) {
        showFailSnackBar(mCl, string ?: "")
    }

    /**
     * Chooses the warning limit by paragraph type and shows the current count, for example type
     * 10020 warns at 20. The counter appears only when not dragging and the list is idle. An
     * unknown type hides it, and the menu is refreshed on every call.
     */
    override fun onWordsChanged(currentParagraphType: Int, currentWordsCount: Int) {
        val wordNumberTextView = mToolLayout.getWntv()
        if (wordNumberTextView != null) {
            var show = false
            if (currentParagraphType == 1) {
                wordNumberTextView.warnNumber = EditorConfig.MAX_TITLE_WORDS_COUNT
                wordNumberTextView.number = currentWordsCount
                show = true
            } else if (currentParagraphType == 12) {
                wordNumberTextView.warnNumber = EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT
                wordNumberTextView.number = currentWordsCount
                show = true
            } else if (currentParagraphType == 3) {
                wordNumberTextView.warnNumber = EditorConfig.MAX_IMAGE_NOTE_COUNT
                wordNumberTextView.number = currentWordsCount
                show = true
            } else if (currentParagraphType == 2) {
                wordNumberTextView.warnNumber = EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT
                wordNumberTextView.number = currentWordsCount
                show = true
            } else if (currentParagraphType == 10005) {
                wordNumberTextView.warnNumber = 5
                wordNumberTextView.number = currentWordsCount
                show = true
            } else if (currentParagraphType == 10006) {
                wordNumberTextView.warnNumber = 6
                wordNumberTextView.number = currentWordsCount
                show = true
            } else if (currentParagraphType == 10020) {
                wordNumberTextView.warnNumber = 20
                wordNumberTextView.number = currentWordsCount
                show = true
            }

            val visibility = wordNumberTextView.visibility
            if (!mDragging && show && visibility != View.VISIBLE && mRv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                wordNumberTextView.visibility = View.VISIBLE
            } else if (!show && visibility == View.VISIBLE) {
                wordNumberTextView.visibility = View.INVISIBLE
            }

            activity?.invalidateOptionsMenu()
        }
    }

    override fun onEditTextClick(v: EditText) {
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showSoftInput()
        }
    }

    override fun onEditTextFocused(view: EditText, focus: Boolean) {
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        }
        (view as? ExpressionEditText)?.apply {
            val expressionsEnable = isExpressionsEnable
            mToolLayout.setExpressionEnable(expressionsEnable)
        }
    }

    override fun onEditTextChanged(v: EditText, text: CharSequence) {

    }

    override fun onEkVisibilityChanged(visibility: Int) {
        // addRule with 0 removes a rule. The bottom bar is pinned to the parent bottom when the
        // expression keyboard is gone, and sits above it otherwise.
        val layoutParams = mViewBottom.layoutParams as RelativeLayout.LayoutParams
        if (visibility == View.GONE) {
            layoutParams.addRule(RelativeLayout.ABOVE, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            layoutParams.addRule(RelativeLayout.ABOVE, mEk.id)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        }

        mViewBottom.layoutParams = layoutParams
        mToolLayout.setExpressionSelected(visibility == View.VISIBLE)
    }

    /**
     * The soft keyboard is closed only if it is detected as open. Input mode is always left, which
     * also closes the overlay editor.
     */
    override fun onCompleteClicked(v: View) {
        activity?.apply {
            if (isKeyboardVisible(this)) {
                closeKeyboard()
            }
        }

        exitInputMode()
    }

    private fun closeKeyboard() {
        activity?.apply {
            val focusView: View? = this.currentFocus
            if (focusView != null && isKeyboardVisible(this)) {
                hideSoftInput(focusView)
            }
        }
    }

    private fun exitInputMode() {
        hideEditor()
        mToolLayout.exitInputMode()
        mKeyboardResizer?.hideCustomKeyboard()
    }

    /**
     * Treats the keyboard as open when the root view's height exceeds the visible frame by more
     * than 100 dp. For example, a 2000 px root with a 1200 px visible frame gives 800, which is
     * above the threshold on common densities.
     */
    private fun isKeyboardVisible(activity: Activity): Boolean {
        val r = Rect()
        val activityRoot = getActivityRoot(activity)
        val visibleThreshold =
            dp2px(100).toDouble().roundToLong()// 高度差不超过该阈值时认为软键盘未显示
        // 获取Activity中所有像素的显示范围
        activityRoot.getWindowVisibleDisplayFrame(r)
        //判断当前软键盘是不是显示
        val heightDiff = activityRoot.rootView.height - r.height()
        return heightDiff > visibleThreshold
    }

    private fun getActivityRoot(activity: Activity): View {
        // This returns the first child of the content frame, which is the root of the activity's
        // own layout.
        return (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }

    override fun onExpressionClicked(v: View) {
        onExpressionToggle()
    }

    /**
     * Switches between the expression keyboard and the soft keyboard, so exactly one stays open.
     */
    private fun onExpressionToggle() {
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showCustomKeyboardWithSoftInputClose()
        }
    }

    private fun cancelDeleteItemDialog() {
        if (mDeleteItemDialog != null && mDeleteItemDialog!!.isShowing) {
            mDeleteItemDialog!!.cancel()
            mDeleteItemDialog = null
        }
    }


    private fun tryRequestFocus(position: Int) {
        // The adapter receives the fragment and the RecyclerView so it can find and focus the row
        // at this position.
        mAdapter?.tryRequestFocus(this, mRv, position)
    }

    /**
     * Focuses the first title paragraph's EditText and seeds the counter with its length. The soft
     * keyboard is raised unless the draft type is 3 or 5. Nothing happens when there is no title,
     * or when its holder is not laid out yet.
     */
    private fun focusTitle() {
        var index = -1
        val items = mAdapter?.getItems()
        if (items != null) {
            val size = items.size
            for (i in 0 until size) {
                if (items[i].isTitle) {
                    index = i
                    break
                }
            }
        }


        if (index >= 0) {
            val viewHolder = mRv.findViewHolderForAdapterPosition(index)
            if (viewHolder != null) {
                if (viewHolder is EditParagraphTitleHolder) {
                    viewHolder.mEtTitle.requestFocus()
                    onWordsChanged(1, viewHolder.mEtTitle.text.toString().length)
                }
                if (mDraft != null && mDraft!!.type != 3 && mDraft!!.type != 5) {
                    mKeyboardResizer?.showSoftInput()
                }
            }
        }
    }

    private fun onScrollChanged(newState: Int) {
        // Starting to drag the list by hand closes both keyboards.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (mEk.visibility == View.VISIBLE) {
                mKeyboardResizer?.hideCustomKeyboard()
            }
            mKeyboardResizer?.hideSoftInput()
        }
    }

    private fun cancelFade() {
        mFade?.cancel()
    }

    /**
     * Animates the editor from its current height down to one fifth of the screen while fading it
     * out, then sets it GONE. For example, with a 2000 px screen the target is 400; from 1600 the
     * delta is 1200, so at 1000 px the alpha is 0.5. The paragraph is cleared first, and the row
     * is redrawn to show the edited text.
     */
    private fun hideEditor() {
        if (mEditorView.visibility != View.VISIBLE) {
            return
        }

        mEditorParagraph = null
        cancelFade()
        val screenHeight = sGetApplicationContext().getScreenHeight()
        val mEditorHeight = mEditorView.height
        val height = (screenHeight / 5f).toInt()
        val deltaHeight = mEditorHeight - height

        mFade = ValueAnimator.ofInt(mEditorHeight, height)
        mFade!!.addUpdateListener { animation ->
            val currentHeight = animation.animatedValue as Int
            setEditorHeight(currentHeight)
            setEditorAlpha((currentHeight - height) / deltaHeight.toFloat())
        }
        mFade!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                removeAnchor()
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                mEditorView.visibility = View.GONE
            }
        })
        mFade!!.duration = 150
        mFade!!.start()
        mAdapter?.notifyItemChanged(mCurrentEditPosition)
    }

    /**
     * Loads the paragraph's text with expressions parsed, puts the cursor at the end and opens a
     * keyboard. It then grows the editor from one fifth of the screen to the list height while
     * fading it in. At the end the height becomes MATCH_PARENT and the editor is anchored above
     * the bottom bar.
     */
    private fun showEditor(paragraph: Paragraph) {
        mEditorParagraph = paragraph
        mEditor.setText(
            Expressions.parseExpressions(
                context,
                paragraph.content,
                mEditor.textSize.toInt()
            )
        )
        mEditor.requestFocus()
        mEditor.setSelection(mEditor.text?.length ?: 0)

        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showSoftInput()
        }

        cancelFade()
        val screenHeight = sGetApplicationContext().getScreenHeight()
        val height = (screenHeight / 5f).toInt()
        val editorHeight = mRv.height
        val deltaHeight = editorHeight - height
        mEditorView.visibility = View.VISIBLE
        mFade = ValueAnimator.ofInt(height, editorHeight)
        mFade!!.addUpdateListener { animation ->
            val currentHeight = animation.animatedValue as Int
            setEditorHeight(currentHeight)
            setEditorAlpha((currentHeight - height) / deltaHeight.toFloat())
        }
        mFade!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                removeAnchor()
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                setEditorHeight(RelativeLayout.LayoutParams.MATCH_PARENT)
                setEditorAlpha(1f)
                addAnchor()
            }
        })
        mFade!!.duration = 150
        mFade!!.start()
    }

    /**
     * The ABOVE rule is re-added only after the show animation, and removed when either animation
     * starts, so the explicit animated height is not overridden by the anchor.
     */
    private fun addAnchor() {
        val layoutParams = mEditorView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ABOVE, com.dorrorel.comp.db.R.id.bottom)
        mEditorView.layoutParams = layoutParams
    }

    private fun removeAnchor() {
        val layoutParams = mEditorView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ABOVE, 0)
        mEditorView.layoutParams = layoutParams
    }

    private fun setEditorHeight(height: Int) {
        // Falls back to new MATCH_PARENT-width params if the view has none yet.
        val layoutParams =
            mEditorView.layoutParams ?: RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height
            )
        layoutParams.height = height
        mEditorView.layoutParams = layoutParams
    }

    private fun setEditorAlpha(alpha: Float) {
        mEditorView.alpha = alpha
    }

    /**
     * Clears the listeners before releasing the drag manager, then detaches the adapter and
     * releases the wrapper it created. Any running editor animation is cancelled so it does not
     * touch destroyed views.
     */
    private fun cleanUp() {
        cancelSaveTimer()
        mEk.setStateChangeListener(null)
        mDragDropLayoutManager?.setOnItemDragEventListener(null)
        mDragDropLayoutManager?.release()
        mDragDropLayoutManager = null
        mRv.itemAnimator = null
        mRv.adapter = null
        if (mScrollListener != null) {
            mRv.removeOnScrollListener(mScrollListener!!)
        }
        mLayoutManager = null
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter)
            mWrappedAdapter = null
        }

        cancelFade()
    }

    private fun startSaveTimer() {
        cancelSaveTimer()
        // A cancelled java.util.Timer cannot schedule again, so a new Timer and task are created
        // on every start.
        mTimer = Timer()
        mSaveTimerTask = PublishSaveTimerTask()
        mTimer?.schedule(mSaveTimerTask, 30 * 1000L)
    }

    private fun cancelSaveTimer() {
        mTimer?.cancel()
        mSaveTimerTask?.cancel()
    }

    internal var mDisposable: Disposable? = null
    /**
     * The reference is nulled only when a live subscription was disposed.
     */
    internal fun dispose() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            mDisposable = null
        }
    }

    /**
     * Returns true when there is no adapter or every paragraph reports isEmpty. This decides
     * between delete and save in onPause, and whether a result is set on back.
     */
    private fun checkIsEmpty(): Boolean {
        mAdapter?.run {
            this.getItems().forEach {
                if (!it.isEmpty) {
                    return false
                }
            }
            return true
        }
        return true
    }

    /**
     * Counts only paragraphs with isImage, and feeds the image limit checks in addPhotos and
     * takePhoto.
     */
    internal val imageCount: Int
        get() {
            val items = mAdapter?.getItems()
            var count = 0
            if (items != null && items.isNotEmpty()) {
                for (entity in items) {
                    if (entity.isImage) {
                        count++
                    }
                }
            }
            return count
        }

    private val videoCount: Int
        get() {
            val items = mAdapter?.getItems()
            var count = 0
            if (items != null && items.isNotEmpty()) {
                for (entity in items) {
                    if (entity.isVideo) {
                        count++
                    }
                }
            }
            return count
        }

    /**
     * The cover counts as set only when the cover paragraph has a non-empty displayPath. Otherwise
     * a snackbar asks for a cover.
     */
    private val isCoverEmpty: Boolean
        get() {
            val coverParagraph = mAdapter?.getCoverParagraph()
            if (coverParagraph != null && !coverParagraph.displayPath.isNullOrEmpty()) {
                return false
            }
            showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_please_choose_travel_cover))
            return true
        }

    /**
     * The loop continues past matches, so index ends at the last title paragraph with a positive
     * titleWordsCount. The title counts as empty when no such paragraph exists.
     */
    private val isTitleEmpty: Boolean
        get() {
            var index = -1
            mAdapter?.run {
                this.getItems().forEachIndexed { i, paragraph ->
                    if (paragraph.isTitle && paragraph.titleWordsCount > 0) {
                        index = i
                        return@forEachIndexed
                    }
                }
            }
            val empty = index < 0
            if (empty) {
                if (index >= 0) {
                    recyclerViewScrollToPosition(index)
                }
                showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_title_should_not_be_empty))
            }
            return empty
        }

    private val isContentEnable: Boolean
        get() {
            val items = mAdapter?.getItems()
            // Content exists when any paragraph is text or secondary title with words, an image
            // with an originPath, or a video, video link or short-video link with a video or
            // thumbnail. On failure the list scrolls to the first non-title paragraph.
            val isEnable = !items.isNullOrEmpty() && items.any {
                it != null && ((it.isText && it.wordsCount > 0)
                        || (it.isSecondaryTitle && it.wordsCount > 0)
                        || (it.isImage && !it.originPath.isNullOrEmpty())
                        || ((it.isVideo && (!it.video.isNullOrEmpty() || !it.thumbnail.isNullOrEmpty()))
                        || (it.isVideoLink && (!it.video.isNullOrEmpty() || !it.thumbnail.isNullOrEmpty())
                        || (it.isShortVideoLink && (!it.video.isNullOrEmpty() || !it.thumbnail.isNullOrEmpty())))))
            }
            if (!isEnable) {
                UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_content_should_not_be_empty))
                items?.forEachIndexed { index, paragraph ->
                    if (paragraph != null && !paragraph.isTitle) {
                        recyclerViewScrollToPosition(index)
                        return isEnable
                    }
                }
            }
            return isEnable
        }

    private val isTitleIllegal: Boolean
        get() {
            var index = -1
            var targetParagraph: Paragraph? = null
            val items = mAdapter?.getItems()
            if (items != null) {
                // Only the first title paragraph is checked against MAX_TITLE_WORDS_COUNT.
                for (i in items.indices) {
                    if (items[i].isTitle) {
                        index = i
                        targetParagraph = items[i]
                        break
                    }
                }
            }
            var isIllegal = false
            if (targetParagraph != null && targetParagraph.titleWordsCount > EditorConfig.MAX_TITLE_WORDS_COUNT) {
                isIllegal = true
                if (index >= 0) {
                    recyclerViewScrollToPosition(index)
                }
                showFailSnackBar(
                    mCl,
                    String.format(
                        getString(com.dorrorel.activity.R.string.text_title_words_should_within_count_mask),
                        EditorConfig.MAX_TITLE_WORDS_COUNT
                    )
                )
            }
            return isIllegal
        }

    private val isSecondaryTitleIllegal: Boolean
        get() {
            var index = -1
            var targetParagraph: Paragraph? = null
            val items = mAdapter?.getItems()
            if (items != null) {
                // Only the first secondary-title paragraph is checked against
                // MAX_SECONDARY_TITLE_WORDS_COUNT.
                for (i in items.indices) {
                    if (items[i].isSecondaryTitle) {
                        index = i
                        targetParagraph = items[i]
                        break
                    }
                }
            }
            var isIllegal = false
            if (targetParagraph != null && targetParagraph.wordsCount > EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT) {
                isIllegal = true
                if (index >= 0) {
                    recyclerViewScrollToPosition(index)
                }
                showFailSnackBar(
                    mCl,
                    String.format(
                        getString(com.dorrorel.activity.R.string.editor_text_title_length_limit),
                        EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT
                    )
                )
            }
            return isIllegal
        }

    private val isTextEnable: Boolean
        get() {
            val items = mAdapter?.getItems()
            var textCount = 0
            if (items != null) {
                for (i in items.indices) {
                    val paragraph = items[i]
                    // Keeps a running word total over text and secondary titles and stops at the
                    // first paragraph that pushes it past TEXT_MAX_WORDS_COUNT. In that case it
                    // scrolls to the top and returns true.
                    if (paragraph.isText || paragraph.isSecondaryTitle) {
                        textCount += paragraph.wordsCount
                        if (textCount > EditorConfig.TEXT_MAX_WORDS_COUNT) {
                            recyclerViewScrollToPosition(0)
                            showFailSnackBar(
                                mCl,
                                getString(com.dorrorel.activity.R.string.text_publish_all_words_count)
                            )
                            return true
                        }
                    }
                }
                return false
            }
            return false
        }

    private val isNoteEnable: Boolean
        get() {
            val items = mAdapter?.getItems()
            if (items != null) {
                for (i in items.indices) {
                    val paragraph = items[i]
                    // Returns true and scrolls to the first image whose note is longer than
                    // MAX_IMAGE_NOTE_COUNT.
                    if (paragraph.note != null && paragraph.isImage && paragraph.note.length > EditorConfig.MAX_IMAGE_NOTE_COUNT) {
                        recyclerViewScrollToPosition(i)
                        showFailSnackBar(
                            mCl,
                            getString(com.dorrorel.activity.R.string.text_publish_notes_length)
                        )
                        return true
                    }
                }
                return false
            }
            return false
        }

    private val isTextItemEnable: Boolean
        get() {
            val items = mAdapter?.getItems()
            if (items != null) {
                for (i in items.indices) {
                    val paragraph = items[i]
                    if (paragraph != null) {
                        // Returns true at the first text paragraph whose own word count exceeds
                        // TEXT_MAX_ITEM_WORDS_COUNT.
                        if (paragraph.isText && (paragraph.wordsCount > EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT)) {
                            showFailSnackBar(
                                mCl,
                                getString(com.dorrorel.activity.R.string.text_publish_item_max_count)
                            )
                            recyclerViewScrollToPosition(i)
                            return true
                        }
                    }
                }
                return false
            }
            return false
        }

    private fun recyclerViewScrollToPosition(position: Int) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                // The offset 0 puts the target row at the top. The 500 ms delay lets the snackbar
                // and any keyboard change settle first.
                mLayoutManager?.scrollToPositionWithOffset(position, 0)
            }
        }, 500)
    }

    fun showFailSnackBar(view: View, message: String) {
        // The snackbar is anchored to the given view, which here is always the CoordinatorLayout,
        // so it can find its parent.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseTravelEdit(event: CloseTravelEditEvent) {
        finish()
    }

    //--------------------------------------sensor-----------------------------------------------------
    private fun saveDraftSensor() {
    }

    /**
     * run executes on the Timer's thread, so it only posts PublishSaveTimerTaskRun1 to mHandler to
     * continue on the main thread. fragment exposes the outer instance to that runnable.
     */
    internal inner class PublishSaveTimerTask : TimerTask() {
        val fragment: TravelContentEditorFragment
            get() = this@TravelContentEditorFragment

        override fun run() {
            mHandler.post(PublishSaveTimerTaskRun1(this))
        }
    }

    /**
     * This has no fields; its type alone triggers onCloseTravelEdit.
     */
    class CloseTravelEditEvent

}
