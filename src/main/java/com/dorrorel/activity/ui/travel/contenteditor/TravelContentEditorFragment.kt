/*
 * Runs a paragraph-based travel post editor: a drag-reorderable RecyclerView of paragraphs backed
 * by a draft stored in the local database, a text editor overlay that animates in over the list,
 * and an expression keyboard coordinated through KeyboardResizer. Paragraph holders call back
 * through the EditorUIHelper methods, which record clickedPosition and open pickers, the camera or
 * location search; onActivityResult sends the returned data into the adapter and the image
 * uploader, whose onGetResult swaps local paths for uploaded URLs. The draft is written on pause,
 * on the save menu, from a 30-second timer and before the route editor opens, while
 * validateAndProceed guards the next step with an ordered chain of checks. EventBus events,
 * received only between onStart and onStop, fill in forum, topic and car fields on the draft.
 */
package com.dorrorel.activity.ui.travel.contenteditor

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.dorrorel.activity.API
import com.dorrorel.activity.R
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
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.ext.isStrictEmpty
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.navigator.ContextHelper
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
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToLong

/**
 * Serves as the adapter's UI helper, the expression keyboard visibility listener, the tool bar
 * listener, the take-photo listener and the upload result listener, so many of its overrides are
 * invoked by those collaborators rather than by its own code.
 */
@Suppress("unused")
@RequiresPresenter(TravelContentEditorPresenter::class)
class TravelContentEditorFragment : BaseFragment<TravelContentEditorPresenter>(), EditorUIHelper,
    ExpressionKeyboard.EkVisibilityListener, PublishToolLayout.PublishToolListener,
    PictureUtil.TakePhotoListener, ImagesUploadImpl.HandleResultListener {

    /**
     * The draft under edit. onCreate creates an empty one when the arguments carry none. Only the
     * discard branch of showDeleteOrSaveDialog sets it back to null, and onPause then skips
     * saving.
     */
    private var draft: Draft? = null
    /**
     * Paragraph that the overlay editor's text watcher writes into. It is set by
     * showEditorForParagraph and cleared by hideEditor, and the watcher ignores input while it is
     * null.
     */
    private var editingParagraph: Paragraph? = null
    private var keyboardResizer: KeyboardResizer? = null
    /**
     * The pending background write or delete of the draft. dispose() stops it before a new one is
     * assigned, so only the latest one is tracked.
     */
    private var saveDisposable: Disposable? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Adapter position of the paragraph whose action opened a picker, the camera, location search
     * or the editor. Results returned later are inserted at or applied to this position, and 0
     * marks a cover result in onActivityResult.
     */
    private var clickedPosition: Int = 0
    /**
     * Shared by the show and hide editor animations. cancelAnimator stops the running one before
     * either starts another.
     */
    private var animator: ValueAnimator? = null
    /**
     * startAutoSave replaces this field and autoSaveTask with a new pair each time, because a
     * cancelled java.util.Timer or TimerTask cannot be scheduled again.
     */
    private var autoSaveTimer: Timer? = null
    private var autoSaveTask: AutoSaveTask? = null
    private var dragDropManager: RecyclerViewDragDropManager? = null
    private var saveDialog: AlertDialog? = null
    private var deleteDialog: AlertDialog? = null
    /**
     * File the camera writes to, as reported by onCameraSuccess. It is passed back to
     * PictureUtil.takePhotoResult when the activity result arrives.
     */
    private var cameraFile: File? = null
    /**
     * True from onDragStart until onDragFinished. While set, back presses are swallowed, menu
     * actions are ignored, the bottom bar stays hidden and the word counter is not shown.
     */
    private var dragging: Boolean = false
    /**
     * Created on the first activity result that gets past the route, location and short-video
     * branches, using the current login cookie. It receives picked images and cover pieces and
     * reports each upload through onGetResult.
     */
    private var imagesUpload: ImagesUploadImpl? = null
    private var progressDialog: ProgressDialog? = null

    private val recyclerView: RecyclerView by bindView(R.id.rv)
    val mCl: CoordinatorLayout by bindView(R.id.cl)
    private val keyboard: ExpressionKeyboard by bindView(R.id.ek)
    private val toolLayout: PublishToolLayout by bindView(R.id.ptl)
    private val editorView: FrameLayout by bindView(R.id.editor_view)
    private val editText: ExpressionEditText by bindView(R.id.editor)
    private val viewBottom: LinearLayout by bindView(R.id.view_bottom)

    private var adapter: TravelEditorParagraphAdapter? = null
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Request codes for location search and the route editor. onActivityResult checks these two
     * first, before it falls through to the short-video, camera and media picker handling.
     */
    private val locationRequestCode = 20010
    private val routeRequestCode = 20011
    /**
     * How the editor was opened. SOURCE_CRETE_NEW tags uploads as publish-post. When discarding,
     * only SOURCE_DRAFT keeps the stored draft.
     */
    private var source: Int = EditorConstant.SOURCE_CRETE_NEW
    /**
     * Blocks a second trip to the route editor. validateAndProceed clears it before opening the
     * editor. onResume and a successful route result set it again. onPrepareOptionsMenu also uses
     * it to enable the next item.
     */
    private var canProceed: Boolean = true
    /**
     * Runs the auto-save on the main thread and restores the toolbar title after the save-time
     * banner.
     */
    private val handler = WeakHandler()
    private var menuConfigurator = ExpandMenuConfigurator(true, true, false, true, true)
    /**
     * Toolbar title set in setup. refreshTitleWithTime restores it three seconds after it shows
     * the save time.
     */
    private var title = ""
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so messages sent
     * from the cover-cropping background task run this callback there. It shows a fixed toast,
     * closes the progress dialog and reports the message as handled.
     */
    private var compressErrorHandler = Handler(Handler.Callback {
        ToastUtil.toastLongMessage("封面图压缩失败，请重新选择")
        dismissDialog()
        true
    })

    /**
     * Refuses once the image count reaches MAX_IMAGES_COUNT. Otherwise it stores the position, so
     * onTakePhotoSuccess inserts the new photo at that point.
     */
    override fun takePhoto(view: View, position: Int) {
        if (countImages() >= EditorConfig.MAX_IMAGES_COUNT) {
            showFailSnackBar(mCl,
                getString(R.string.text_only_limit_images_can_be_chosen_current_page, EditorConfig.MAX_IMAGES_COUNT))
        } else {
            click(view)
            clickedPosition = position
            PictureUtil.takePhoto(this, this)
        }
    }

    /**
     * The image count is taken before the limit check and reused for the picker cap, so the picker
     * offers only the remaining capacity.
     */
    override fun addPhotos(view: View, position: Int) {
        val curImagesCount = countImages()
        if (curImagesCount >= EditorConfig.MAX_IMAGES_COUNT) {
            showFailSnackBar(mCl,
                getString(R.string.text_only_limit_images_can_be_chosen_current_page, EditorConfig.MAX_IMAGES_COUNT))
        } else {
            clickedPosition = position

            click(view)
            // If the fragment has no context, the method does nothing after recording the
            // position.
            context?.let {
                val xPermissionChecker = XPermissionChecker(it)
                val permissions = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (xPermissionChecker.allPermissionsGranted(permissions)) {
                    // The maximum is the remaining capacity. For example, with a limit of 20 and
                    // 17 images present, at most 3 can be chosen. The camera is off and GIFs are
                    // allowed.
                    MediaBox.create()
                        .maximum(EditorConfig.MAX_IMAGES_COUNT - curImagesCount)
                        .mediaType(0)
                        .gif(true)
                        .camera(false)
                        .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                            override fun onPermissionDeny(s: String) {
                                showFailSnackBar(mCl, s)
                            }
                        })
                } else {
                    // Collects the permissions that may still be requested. If none can be
                    // requested but they are not all granted, the request counts as refused:
                    // clickResume runs and the fixed permission message is shown.
                    val needRequest = ArrayList<String>()
                    val deniedPermissions =
                        xPermissionChecker.getNeedRequestPermissionList(permissions, this)
                    needRequest.addAll(deniedPermissions)
                    if (needRequest.size == 0) {
                        clickResume()
                        showFailSnackBar(mCl, "没有获得访问系统相册的权限")
                        return@let
                    }

                    // Either storage permission maps to the same description item, so the item
                    // list holds at most one entry.
                    val accessRequestItems = ArrayList<Int>()
                    if (needRequest.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        needRequest.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        accessRequestItems.add(2)
                    }
                    showAccessRequestDialog(accessRequestItems,
                        object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                            override fun onAgree() {
                                // Recounts the images at the moment the user agrees, instead of
                                // reusing curImagesCount from before the dialog.
                                MediaBox.create()
                                    .maximum(EditorConfig.MAX_IMAGES_COUNT - countImages())
                                    .mediaType(0)
                                    .gif(true)
                                    .camera(false)
                                    .startMediaBox(this@TravelContentEditorFragment,
                                        object : MediaBox.MediaBoxPermissionCallBack {
                                            override fun onPermissionDeny(s: String) {
                                                showFailSnackBar(mCl, s)
                                            }
                                        })
                            }

                            // Declining the description dialog is handled like a refusal: the
                            // click state is resumed and the same message is shown.
                            override fun onCancel() {
                                clickResume()
                                showFailSnackBar(mCl, "没有获得访问系统相册的权限")
                            }
                        })
                }
            }
        }
    }

    /**
     * Adds only while the combined length of text and secondary-title paragraphs is below
     * TEXT_MAX_WORDS_COUNT. Otherwise checkTextCountExceeded shows the limit message.
     */
    override fun addSecondaryTitle(view: View, position: Int) {
        if (!checkTextCountExceeded()) adapter?.apply {
            addSecondaryTitle(view, position)
        }
    }

    /**
     * The chosen place comes back in onActivityResult under locationRequestCode, and
     * setPoiLocation attaches it to the paragraph at this position.
     */
    override fun addImageLocation(view: View, position: Int) {
        click(view)
        clickedPosition = position
        SearchLocationFragment.openForResult(this@TravelContentEditorFragment, locationRequestCode)
    }

    override fun addText(view: View, position: Int) {
        if (!checkTextCountExceeded()) {
            adapter?.addText(view, position)
        }
    }

    /**
     * The video selector opens in every case. Whether the video count is still below
     * MAX_VIDEO_COUNT is passed to the selector as canAdd, not enforced here.
     */
    override fun addVideo(view: View, position: Int) {
        click(view)
        val canAdd = countVideos() < EditorConfig.MAX_VIDEO_COUNT
        this.clickedPosition = position
        PublishPostVideoSelectFragment.open(this@TravelContentEditorFragment, canAdd)
    }

    /**
     * Records the position so hideEditor can refresh that row after editing, then opens the
     * overlay editor on the paragraph.
     */
    override fun onTextClicked(position: Int, paragraph: Paragraph) {
        this.clickedPosition = position
        showEditorForParagraph(paragraph)
    }

    /**
     * Handles results in a fixed order: route editor, location search, short video, then camera
     * and media picker. The first three return early, so their results never create the uploader
     * or reach PictureUtil.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == routeRequestCode && resultCode == Activity.RESULT_OK) {
            // A route result without a draft extra still re-enables next and refreshes the menu.
            val routeDraft = data?.getParcelableExtra<Draft>("draft")
            if (routeDraft != null) {
                updateFromRouteDraft(routeDraft)
            }
            canProceed = true
            activity?.invalidateOptionsMenu()
            return
        }
        if (requestCode == locationRequestCode && resultCode == Activity.RESULT_OK) {
            setPoiLocation(data?.getParcelableExtra("select_data"))
            return
        }
        if (data != null) {
            val extras = data.extras
            // A short-video result is recognised by an isShortVideo extra equal to 1. Its entity
            // is inserted at clickedPosition.
            if (extras != null && extras.getInt("isShortVideo", 0) == 1) {
                val entity = extras.getParcelable<ShortVideoEntity>("data")
                adapter?.addShortVideo(entity!!, clickedPosition)
                activity?.invalidateOptionsMenu()
                return
            }
        }
        if (imagesUpload == null) {
            val instance = LoginUtil.getInstance(sGetApplicationContext())
            imagesUpload = ImagesUploadImpl(API.UPLOAD_IMAGES_URL, instance.cookie, this)
        }
        // Only a newly created post tags uploads with FROM_PUBLISH_POST. Drafts and re-edits keep
        // the uploader's default origin.
        if (source == EditorConstant.SOURCE_CRETE_NEW) {
            imagesUpload?.setFrom(ImagesUploadImpl.FROM_PUBLISH_POST)
        }
        // Passes this fragment as the listener, so camera outcomes come back through
        // onTakePhotoSuccess or onTakePhotoFailure, with cameraFile as the captured file.
        PictureUtil.takePhotoResult(requestCode, resultCode, data, cameraFile, this)
        // Uses only confirmed media-box results. For the cover, only the first picked item is
        // used, and only if it is a MediaImage. It becomes the cover, is cropped into an extra
        // image, and is queued for upload.
        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.extras)) {
            val medias = MediaBox.getData(data.extras)
            if (clickedPosition == 0) {
                // position 0 is the cover
                val image = medias[0] as? MediaImage
                if (image != null) {
                    adapter?.setCover(image)
                    processCover(image)
                    imagesUpload?.addCover(image)
                }
            } else {
                adapter?.addMedias(medias, clickedPosition)
                imagesUpload?.addMediaList(medias)
            }
        }
        // Refreshing the menu re-evaluates whether save and next are enabled for the new content.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Each back press handles one layer at a time. A drag in progress swallows it. A visible
     * expression keyboard is hidden, then a showing one clears all input, and non-empty content
     * asks whether to save or discard. Only an editor with no content sets the result and lets the
     * base class close.
     */
    override fun onBackPressedSupport(): Boolean {
        return when {
            dragging           -> true
            keyboard.visibility == View.VISIBLE -> {
                keyboardResizer?.hideCustomKeyboard()
                true
            }
            keyboard.isShowing -> {
                hideAllInput()
                true
            }
            hasNonEmptyParagraph() -> {
                showDeleteOrSaveDialog()
                true
            }
            else               -> {
                setActivityResult()
                return super.onBackPressedSupport()
            }
        }
    }

    /**
     * Types 1, 2 and 3 address the forum, the topic and the car fields. Deleting resets the ids to
     * 0 and the names to empty; type 3 clears both brand and series. Otherwise the selector opens,
     * and its choice comes back through onReceiveResult.
     */
    override fun onBottomItemClick(type: Int, delete: Boolean) {
        when (type) {
            1 -> {
                if (delete) {
                    draft?.forumId = 0L
                    draft?.forumName = ""
                } else {
                    openPostSelectorContainer(this, 1)
                }
            }
            2 -> {
                if (delete) {
                    draft?.topicId = 0L
                    draft?.topicName = ""
                } else {
                    openPostSelectorContainer(this, 2)
                }
            }
            3 -> {
                if (delete) {
                    draft?.brandId = 0L
                    draft?.brandName = ""
                    draft?.seriesId = 0L
                    draft?.seriesName = ""
                } else {
                    openPostSelectorContainer(this, 3)
                }
            }
        }
    }

    override fun onCameraSuccess(file: File?) {
        this.cameraFile = file
    }

    /**
     * The soft keyboard is hidden only if the layout gap test says it is up. Then the overlay
     * editor, the tool bar input mode and the expression keyboard are all reset.
     */
    override fun onCompleteClicked(view: View) {
        if (activity != null && isKeyboardShowing(activity as FragmentActivity)) {
            hideKeyboardIfShown()
        }
        hideAllInput()
    }

    /**
     * Reads the draft and source from the arguments and attaches a DAO session, so the draft's own
     * update and delete calls can reach the database. It then stamps the draft with the logged-in
     * user's id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        draft = arguments?.getParcelable(EditorConstant.KEY_DATA)
        // The fallback applies only when there are no arguments at all. A bundle without the key
        // yields Bundle.getInt's default of 0.
        source = arguments?.getInt(EditorConstant.KEY_SOURCE) ?: EditorConstant.SOURCE_CRETE_NEW
        if (draft == null) {
            draft = Draft()
        }
        // Every draft opened here gets postType 8, which overwrites any value it arrived with.
        draft?.postType = 8
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        val mDaoMaster = DaoMaster(db)
        val mDaoSession = mDaoMaster.newSession()
        draft?.__setDaoSession(mDaoSession)
        val instance = LoginUtil.getInstance(sGetApplicationContext())
        val uid = instance.uid
        // A uid that does not parse as a Long leaves userId unchanged, because the exception is
        // swallowed.
        try {
            draft?.userId = uid.toLong()
        } catch (e: Exception) {

        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onStart and
     * onStop. It closes the editor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseTravelEdit(event: CloseTravelEditEvent) {
        this.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_travel_publish, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_editor_content, inflater, container)
    }

    /**
     * Tears down the list wiring, both dialogs and the keyboard resizer together with the view.
     * Because release also cancels the timer and the editor animation, neither one touches the
     * destroyed view afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        release()
        saveDialog?.cancel()
        deleteDialog?.cancel()
        keyboardResizer?.onDestroy(activity)
    }

    /**
     * Clears the drag flag before showToolbar runs, since showToolbar does nothing while dragging.
     */
    override fun onDragFinished(): RecyclerView {
        dragging = false
        showToolbar()
        return recyclerView
    }

    /**
     * Hides whichever input is up, the expression keyboard or the soft keyboard, and hides the
     * bottom bar for the length of the drag.
     */
    override fun onDragStart(position: Int) {
        dragging = true
        if (keyboard.isShowing) {
            keyboardResizer?.hideCustomKeyboard()
        } else {
            keyboardResizer?.hideSoftInput()
        }
        hideToolbar()
    }

    override fun onEditTextChanged(view: EditText, s: CharSequence) {
    }

    /**
     * If the expression keyboard is showing, it is swapped for the soft keyboard. Otherwise the
     * soft keyboard is simply shown.
     */
    override fun onEditTextClick(view: EditText) {
        if (keyboard.isShowing) {
            keyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            keyboardResizer?.showSoftInput()
        }
    }

    /**
     * Leaves the expression keyboard for the soft keyboard when focus moves, and enables the
     * expression button only for fields that accept expressions.
     */
    override fun onEditTextFocused(view: EditText, hasFocus: Boolean) {
        if (keyboard.isShowing) {
            keyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        }
        if (view is ExpressionEditText) {
            toolLayout.setExpressionEnable(view.isExpressionsEnable)
        }
    }

    /**
     * Re-anchors the bottom bar. It sits at the parent's bottom when the expression keyboard is
     * GONE, and above the keyboard for any other visibility, including INVISIBLE. Passing 0 to
     * addRule removes a rule, so only one of the two anchors is active at a time.
     */
    override fun onEkVisibilityChanged(visibility: Int) {
        val rl = viewBottom.layoutParams as RelativeLayout.LayoutParams
        if (visibility == View.GONE) {
            rl.addRule(RelativeLayout.ABOVE, 0)
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            rl.addRule(RelativeLayout.ABOVE, keyboard.id)
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        }
        viewBottom.layoutParams = rl
        toolLayout.setExpressionSelected(visibility == View.VISIBLE)
    }

    override fun onExpressionClicked(view: View) {
        toggleExpressionKeyboard()
    }

    /**
     * Setting clickedPosition to 0 makes onActivityResult treat the result as a cover. The picker
     * allows one image, offers the camera, excludes GIFs and crops to 3:2.
     */
    override fun onReplaceCover(view: View) {
        clickedPosition = 0
        context?.let {
            val xPermissionChecker = XPermissionChecker(it)
            val permissions = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (xPermissionChecker.allPermissionsGranted(permissions)) {
                MediaBox.create()
                    .mediaType(0)
                    .single()
                    .gif(false)
                    .camera(true)
                    .crop(true)
                    .aspectRatio(3, 2)
                    .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                        override fun onPermissionDeny(s: String) {
                            showFailSnackBar(mCl, s)
                        }
                    })
            } else {
                // The same permission flow as in addPhotos: if nothing can be requested, the
                // request counts as refused; otherwise the description dialog opens the picker on
                // agreement.
                val needRequest = ArrayList<String>()
                val deniedPermissions =
                    xPermissionChecker.getNeedRequestPermissionList(permissions, this)
                needRequest.addAll(deniedPermissions)
                if (needRequest.size == 0) {
                    clickResume()
                    showFailSnackBar(mCl, "没有获得访问系统相册的权限")
                    return@let
                }

                val accessRequestItems = ArrayList<Int>()
                if (needRequest.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    needRequest.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    accessRequestItems.add(2)
                }
                showAccessRequestDialog(accessRequestItems,
                    object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                        override fun onAgree() {
                            MediaBox.create()
                                .mediaType(0)
                                .single()
                                .gif(false)
                                .camera(true)
                                .crop(true)
                                .aspectRatio(3, 2)
                                .startMediaBox(this@TravelContentEditorFragment,
                                    object : MediaBox.MediaBoxPermissionCallBack {
                                        override fun onPermissionDeny(s: String) {
                                            showFailSnackBar(mCl, s)
                                        }
                                    })
                        }

                        override fun onCancel() {
                            clickResume()
                            showFailSnackBar(mCl, "没有获得访问系统相册的权限")
                        }
                    })
            }
        }
    }

    /**
     * Cancels any delete confirmation still showing, so at most one is open. The item is removed
     * only when the user confirms, while the recycler view is returned to the caller at once.
     */
    override fun onItemDeleted(position: Int): RecyclerView {
        cancelDeleteDialog()
        context?.let {
            deleteDialog = AlertDialog.Builder(it)
                .setMessage(R.string.text_sure_to_delete)
                .setPositiveButton(R.string.text_confirm) { _, _ ->
                    adapter?.deleteItem(position)
                    activity?.invalidateOptionsMenu()
                }
                .setNegativeButton(R.string.text_cancel, null)
                .create()
            deleteDialog?.show()
        }
        return recyclerView
    }

    /**
     * Scrolls the new item into view and asks the adapter to focus it.
     */
    override fun onItemInserted(position: Int) {
        recyclerView.smoothScrollToPosition(position)
        tryFocusParagraph(position)
    }

    /**
     * Every menu item falls through to the base handler while a drag is in progress.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 如果正在拖拽，忽略一切事件
        if (dragging) return super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                showDeleteOrSaveDialog()
                return true
            }
            R.id.menu_next    -> {
                validateAndProceed()
                return true
            }
            R.id.menu_save    -> {
                // Saves, then restarts the 30-second timer, so the next automatic save is counted
                // from this manual one.
                saveDraft()
                cancelAutoSave()
                startAutoSave()
                onSaveClicked()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Drafts whose state is 1 are left untouched. Otherwise a draft whose paragraphs are all empty
     * is deleted, and any other draft is written.
     */
    override fun onPause() {
        super.onPause()
        keyboardResizer?.onPause(activity)
        if (draft != null && draft?.state != 1) {
            if (isAllParagraphsEmpty()) {
                draft?.deleteAsync()
            } else {
                saveDraft()
            }
        }
        val window = activity?.window
        // Each pause resets the window to a hidden soft keyboard with resize adjustment.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Runs on every invalidateOptionsMenu call, and restarts the auto-save timer each time there
     * is content. The 30-second save therefore fires only after 30 seconds pass without a menu
     * refresh.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val hasContent = hasNonEmptyParagraph()
        if (hasContent) {
            startAutoSave()
        }
        menu.findItem(R.id.menu_save)?.apply {
            this.isEnabled = hasContent
            this.setTitle(R.string.text_save)
        }
        menu.findItem(R.id.menu_next)?.apply {
            // Next needs the same content test as save, and additionally canProceed, so it stays
            // disabled while a route editor launch is pending.
            this.isEnabled = hasParagraphContent() && canProceed
            this.setTitle(R.string.editor_text_next)
        }
    }

    /**
     * Copies brand and series from the event into the draft, then shows the series name in the
     * footer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult?) {
        if (carData != null) {
            draft?.seriesId = carData.seriesId
            draft?.seriesName = carData.seriesName
            draft?.brandId = carData.brandId
            draft?.brandName = carData.brandName
            updateCarSeriesName(carData.seriesName)
        }
    }

    /**
     * Forum changes are refused for drafts of type 3; a snackbar explains this instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveForum(event: FindForumFragment.FindForumEvent?) {
        if (draft?.type == 3) {
            showToast(getString(R.string.text_post_forum_change_error))
            return
        }
        if (event != null) {
            draft?.forumId = event.id
            draft?.forumName = event.name
            updateForumName(event.name)
        }
    }

    /**
     * Any type other than 1 or 2 is treated as a car series: the brand is cleared, and only the
     * series id and name are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(event: PostSelectorContainerFragment.PostSelectorEvent) {
        when (event.type) {
            1 -> {
                if (draft?.type == 3) {
                    showToast(getString(R.string.text_post_forum_change_error))
                    return
                }
                draft?.forumId = event.id
                draft?.forumName = event.name
                updateForumName(event.name)
            }
            2 -> {
                draft?.topicId = event.id
                draft?.topicName = event.name
                updateTopicName(event.name)
            }
            else -> {
                draft?.brandId = 0L
                draft?.brandName = ""
                draft?.seriesId = event.id
                draft?.seriesName = event.name
                updateCarSeriesName(event.name)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        keyboardResizer?.onResume(activity)
        canProceed = true
    }

    /**
     * Subscriptions are live only while the fragment is started, so events posted while it is
     * stopped do not reach these handlers.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Error codes 1 and 5 each map to their own string resource. Any other code shows the generic
     * take-photo failure string.
     */
    override fun onTakePhotoFailure(error: Int) {
        if (error == 1) {
            val msg = sGetApplicationContext().getString(R.string.text_take_photo_request_permission)
            showFailSnackBar(mCl, msg)
        } else if (error == 5) {
            val msg = sGetApplicationContext().getString(R.string.text_no_available_camera)
            showFailSnackBar(mCl, msg)
        } else {
            val msg = sGetApplicationContext().getString(R.string.text_take_photo_failure)
            showFailSnackBar(mCl, msg)
        }
    }

    /**
     * With inJustDecodeBounds set, the decode reads only the image header and fills outWidth and
     * outHeight without loading pixels. Those dimensions go into a single MediaImage inserted at
     * clickedPosition.
     */
    override fun onTakePhotoSuccess(path: String?) {
        val medias = ArrayList<MediaImage>()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        NBSBitmapFactoryInstrumentation.decodeFile(path, options)
        val mediaImage = MediaImage()
        mediaImage.path = path
        mediaImage.width = options.outWidth
        mediaImage.height = options.outHeight
        medias.add(mediaImage)
        adapter?.addImages(medias, clickedPosition)
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Maps a paragraph type to a limit for the word counter. Types 1, 2, 3 and 12 use EditorConfig
     * limits, while 10005, 10006 and 10020 use 5, 6 and 20. An unknown type hides a visible
     * counter.
     */
    override fun onWordsChanged(type: Int, count: Int) {
        toolLayout.getWntv().apply {
            var isProperType = true
            when (type) {
                1 -> {
                    this.warnNumber = EditorConfig.MAX_TITLE_WORDS_COUNT
                    this.number = count
                }
                2 -> {
                    this.warnNumber = EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT
                    this.number = count
                }
                3 -> {
                    this.warnNumber = EditorConfig.MAX_IMAGE_NOTE_COUNT
                    this.number = count
                }
                12 -> {
                    this.warnNumber = EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT
                    this.number = count
                }
                10005 -> {
                    this.warnNumber = 5
                    this.number = count
                }
                10006 -> {
                    this.warnNumber = 6
                    this.number = count
                }
                10020 -> {
                    this.warnNumber = 20
                    this.number = count
                }
                else                    -> {
                    isProperType = false
                }
            }
            val currentVisible = this.visibility
            // The counter becomes visible only for a known type, outside a drag and while the list
            // is idle. If it is already visible, only its numbers change.
            if (!dragging && isProperType && currentVisible != View.VISIBLE && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                this.visibility = View.VISIBLE
            } else if (!isProperType && currentVisible == View.VISIBLE) {
                this.visibility = View.INVISIBLE
            }
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Waits 200 ms before scrolling, so the jump happens after pending layout work has been
     * posted.
     */
    override fun scrollToPosition(position: Int) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                recyclerView.scrollToPosition(position)
            }
        }, 200)
    }

    private fun cancelAutoSave() {
        autoSaveTimer?.cancel()
        autoSaveTask?.cancel()
    }

    /**
     * The ABOVE rule is removed when either editor animation starts, so the explicit animated
     * heights apply. addEditorBottomRule restores it only when the show animation ends.
     */
    private fun clearEditorBottomRule() {
        val lp = editorView.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.ABOVE, 0)
        editorView.layoutParams = lp
    }

    private fun addEditorBottomRule() {
        val lp = editorView.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.ABOVE, R.id.view_bottom)
        editorView.layoutParams = lp
    }

    private fun toggleExpressionKeyboard() {
        if (keyboard.isShowing) {
            keyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            keyboardResizer?.showCustomKeyboardWithSoftInputClose()
        }
    }

    /**
     * Works only if the title's view holder is already laid out; otherwise nothing happens. Draft
     * types 3 and 5 get focus but not the soft keyboard.
     */
    private fun focusFirstTitle() {
        val position = adapter?.items?.indexOfFirst { it.isTitle }
        if (position != null && position >= 0) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                if (viewHolder is EditParagraphTitleHolder) {
                    viewHolder.mEtTitle.requestFocus()
                    // Reports the title's current length, so the word counter shows type 1 and its
                    // limit as soon as the title is focused.
                    this.onWordsChanged(1, viewHolder.mEtTitle.text.toString().length)
                }
                if (draft != null) {
                    if (draft!!.type == 3) {
                        // ignore
                    } else if (draft!!.type == 5) {
                        // ignore
                    } else {
                        keyboardResizer?.showSoftInput()
                    }
                }
            }
        }
    }

    /**
     * Null entries are skipped. The first paragraph that is not empty ends the search.
     */
    private fun hasNonEmptyParagraph(): Boolean {
        adapter?.items?.let {
            it.forEach { paragraph ->
                if (paragraph != null && !paragraph.isEmpty) return true
            }
        }
        return false
    }

    /**
     * Gives the same result as hasNonEmptyParagraph, written with any; it is used for the next
     * item's enablement.
     */
    private fun hasParagraphContent(): Boolean {
        return adapter?.items?.any { it != null && !it.isEmpty } ?: false
    }

    /**
     * Shrinks the overlay from its current height to a fifth of the screen height over 150 ms
     * while fading it out. Cancelling runs the end handler, so the overlay reliably ends as GONE.
     */
    fun hideEditor() {
        if (editorView.visibility != View.VISIBLE) return
        // Cleared first, so the text watcher stops writing into the paragraph while the overlay
        // closes.
        editingParagraph = null
        cancelAnimator()
        val hMax = sGetApplicationContext().getScreenHeight()
        val hMin = hMax / 5.0f
        val startHeight = editorView.height
        val endHeight = hMin.toInt()
        val step = startHeight - endHeight
        animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator?.addUpdateListener { animation ->
            val h = (animation.animatedValue as Int)
            setEditorHeight(h)
            // Alpha is (h - end) / (start - end). For example, on a 2000 px screen with a 1600 px
            // editor, end is 400 and step is 1200, so at h = 1000 the alpha is 0.5.
            setEditorAlpha((h - endHeight) / step.toFloat())
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                this.onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                editorView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
                clearEditorBottomRule()
            }
        })
        animator?.duration = 150
        animator?.start()
        // Refreshes the row that was being edited, so the list shows the content typed in the
        // overlay.
        adapter?.notifyItemChanged(clickedPosition)
    }

    /**
     * Loads the paragraph text with expressions rendered at the editor's text size and moves the
     * cursor to the end. It then grows the overlay from a fifth of the screen to the list's
     * height, and at the end switches to MATCH_PARENT anchored above the bottom bar.
     */
    private fun showEditorForParagraph(paragraph: Paragraph) {
        // Set before setText, so any change callback triggered by loading the text already writes
        // into this paragraph.
        editingParagraph = paragraph
        editText.setText(Expressions.parseExpressions(context, paragraph.content, editText.textSize.toInt()))
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
        if (keyboard.isShowing) {
            keyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            keyboardResizer?.showSoftInput()
        }
        cancelAnimator()
        val startHeight = (sGetApplicationContext().getScreenHeight() / 5.0f).toInt()
        val endHeight = recyclerView.height
        val step = endHeight - startHeight
        editorView.visibility = View.VISIBLE
        animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator?.addUpdateListener { animation ->
            val h = (animation.animatedValue as Int)
            setEditorHeight(h)
            // Alpha rises from 0 at a fifth of the screen height to 1 at the list height; for
            // example, halfway between the two heights it is 0.5.
            setEditorAlpha((h - startHeight) / step.toFloat())
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                this.onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                setEditorHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                setEditorAlpha(1.0f)
                addEditorBottomRule()
            }

            override fun onAnimationStart(animation: Animator) {
                clearEditorBottomRule()
            }
        })
        animator?.duration = 150
        animator?.start()
    }

    /**
     * Hides the soft keyboard only when some view has focus and the layout gap test detects a
     * keyboard.
     */
    private fun hideKeyboardIfShown() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val v = fragmentActivity.currentFocus
            if (v != null && isKeyboardShowing(fragmentActivity)) {
                v.hideSoftInput()
            }
        }
    }

    /**
     * Closes the overlay editor, returns the tool bar from input mode and hides the expression
     * keyboard, in that order.
     */
    private fun hideAllInput() {
        hideEditor()
        toolLayout.exitInputMode()
        keyboardResizer?.hideCustomKeyboard()
    }

    private fun hideToolbar() {
        if (viewBottom.visibility == View.VISIBLE) {
            viewBottom.visibility = View.GONE
        }
    }

    /**
     * Does nothing during a drag. onDragFinished clears the flag before calling this.
     */
    private fun showToolbar() {
        if (dragging) return
        if (viewBottom.visibility != View.VISIBLE) {
            viewBottom.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true when there is no adapter or item list, as well as when every paragraph is
     * empty.
     */
    private fun isAllParagraphsEmpty(): Boolean {
        return adapter?.items?.all { it.isEmpty } ?: true
    }

    /**
     * Compares the root view's height with the visible display frame, and treats a gap of more
     * than 100 dp as an open keyboard. For example, at density 3, 100 dp is 300 px, so a 2000 px
     * root with 1200 px visible leaves a gap of 800 and returns true.
     */
    private fun isKeyboardShowing(activity: Activity): Boolean {
        val r = Rect()
        val activityRoot = getActivityRoot(activity)
        val keyboardHeight = 100.dp2px().toDouble().roundToLong()
        activityRoot.getWindowVisibleDisplayFrame(r)
        val screenHeight = activityRoot.rootView.height
        return screenHeight - r.height() > keyboardHeight
    }

    /**
     * Starting a finger scroll hides the expression keyboard if it is visible and the soft
     * keyboard in every case.
     */
    private fun handleScrollState(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (keyboard.visibility == View.VISIBLE) {
                keyboardResizer?.hideCustomKeyboard()
            }
            keyboardResizer?.hideSoftInput()
        }
    }

    /**
     * Saves first, so the route editor receives the draft with the current paragraphs and title.
     */
    private fun openRouteEditor() {
        dismissSaveDialog()
        val result = saveDraft()
        RouteEditFragment.openForResult(this, routeRequestCode, result)
    }

    /**
     * Copies back only the car, timing, spending, category and route fields. Paragraphs and title
     * in the live draft are kept as they are.
     */
    private fun updateFromRouteDraft(result: Draft) {
        draft?.let {
            it.brandId = result.brandId
            it.brandName = result.brandName
            it.seriesId = result.seriesId
            it.seriesName = result.seriesName
            it.startingTime = result.startingTime
            it.playDays = result.playDays
            it.everySpend = result.everySpend
            it.categoryInfo = result.categoryInfo
            it.tripRoute = result.tripRoute
            updateCarSeriesName(it.seriesName ?: "")
        }
    }

    /**
     * After 500 ms, updates the footer only if it is the last child currently attached. If the
     * list is scrolled so that the footer is off screen, nothing changes here.
     */
    private fun updateForumName(name: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
                if (lastChild != null) {
                    val viewHolder = recyclerView.getChildViewHolder(lastChild)
                    if (viewHolder is EditParagraphBottomExtendHolder) {
                        viewHolder.updateForum(name)
                    }
                }
            }
        }, 500)
    }

    private fun updateTopicName(name: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
                if (lastChild != null) {
                    val viewHolder = recyclerView.getChildViewHolder(lastChild)
                    if (viewHolder is EditParagraphBottomExtendHolder) {
                        viewHolder.updateTopic(name)
                    }

                }
            }
        }, 500)
    }

    private fun updateCarSeriesName(name: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
                if (lastChild != null) {
                    val viewHolder = recyclerView.getChildViewHolder(lastChild)
                    if (viewHolder is EditParagraphBottomExtendHolder) {
                        viewHolder.updateCarSeries(name)
                    }
                }
            }
        }, 500)
    }

    override fun getDraft(): Draft? {
        return draft
    }

    /**
     * Takes the first child of the activity's content frame as the root for the keyboard gap
     * measurement.
     */
    private fun getActivityRoot(activity: Activity): View {
        val contentViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
        return contentViewGroup.getChildAt(0)
    }

    /**
     * Only types 1, 2, 3 and 12 have limits here. Every other type returns 0.
     */
    override fun getMaxWordsCount(type: Int): Int {
        return when (type) {
            1 -> EditorConfig.MAX_TITLE_WORDS_COUNT
            2 -> EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT
            3 -> EditorConfig.MAX_IMAGE_NOTE_COUNT
            12 -> EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT
            else                    -> 0
        }
    }

    override fun onGetResult(image: ImagesUploadImpl.Image?) {
        if (adapter?.items != null && image != null) {
            adapter?.items?.forEach {
                if (it.isImage && it.originPath == image.name) {
                    if (!it.displayPath.startsWith("http://")) {
                        it.displayPath = image.imageUrl
                        if (image.width > 0) {
                            it.width = image.width
                        }
                        if (image.height > 0) {
                            it.height = image.height
                        }
                    }
                }
                if (it.isCover) {
                    if (it.originPath == image.name) {
                        if (!it.displayPath.startsWith("http://")) {
                            it.displayPath = image.imageUrl
                            if (image.width > 0) {
                                it.width = image.width
                            }
                            if (image.height > 0) {
                                it.height = image.height
                            }
                        }
                    }
                    if (it.coverOrigin == image.name) {
                        if (!it.coverOriginNet.startsWith("http://")) {
                            it.coverOriginNet = image.imageUrl
                            if (image.width > 0) {
                                it.coverOriginW = image.width
                            }
                            if (image.height > 0) {
                                it.coverOriginH = image.height
                            }
                        }
                    }
                    if (it.coverExtra == image.name) {
                        if (!it.coverExtraNet.startsWith("http://")) {
                            it.coverExtraNet = image.imageUrl
                            if (image.width > 0) {
                                it.coverExtraW = image.width
                            }
                            if (image.height > 0) {
                                it.coverExtraH = image.height
                            }
                        }
                    }

                }
            }

        }
    }

    override fun onCompressError() {
    }

    private fun countImages(): Int {
        return adapter?.items?.count { it!!.isImage } ?: 0
    }

    private fun countVideos(): Int {
        return adapter?.items?.count { it!!.isVideo } ?: 0
    }

    /**
     * Sums the content lengths of text and secondary-title paragraphs. Null, empty or strictly
     * empty content counts as 0; for example, contents abc and de give 5.
     */
    private fun countWords() = adapter?.items?.filter {
        (it!!.isText || it.isSecondaryTitle)
    }?.sumBy {
        val content = it?.content
        if (content.isNullOrEmpty()) {
            return@sumBy 0
        }
        if (TextUtils.isEmpty(it.content) || it.content.isStrictEmpty()) {
            0
        } else {
            it.content.length
        }
    } ?: 0

    /**
     * Detaches the keyboard listener, the drag manager, the item animator, the adapter and the
     * scroll listener from the view. It then releases the wrapper adapter chain and stops the
     * timer and the editor animation.
     */
    private fun release() {
        cancelAutoSave()
        keyboard.setStateChangeListener(null)
        dragDropManager?.setOnItemDragEventListener(null)
        dragDropManager?.release()
        dragDropManager = null
        recyclerView.itemAnimator = null
        recyclerView.adapter = null
        scrollListener?.apply {
            recyclerView.removeOnScrollListener(this)
        }
        layoutManager = null
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter)
            wrappedAdapter = null
        }
        cancelAnimator()
    }


    /**
     * Writes the current paragraphs into the draft. The title paragraph's text becomes the draft
     * title, and each image's poiEntity is stored as JSON in imageLocation, or as an empty string
     * when there is none. State -1 becomes 0, build runs, and the database update goes to an io
     * thread and replaces any pending write.
     */
    private fun saveDraft(): Draft {
        // update existed
        if (draft != null) {
            val paragraphs = adapter?.getParagraphs()
            paragraphs?.forEach {
                if (it.isTitle) {
                    draft?.title = it.content
                }
                if (it.isImage) {
                    if (it.poiEntity != null) {
                        it.imageLocation = NBSGsonInstrumentation.toJson(Gson(), it.poiEntity)
                    } else {
                        it.imageLocation = ""
                    }
                }
            }
            draft?.paragraphs = paragraphs
            if (draft?.state == -1) {
                draft?.state = 0
            }
            draft?.build()
            dispose()
            saveDisposable = Observable.create(ObservableOnSubscribe<Any> { draft?.updateSync() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
        // The save-time banner appears even when there is no draft. The caller then receives a
        // new, unsaved Draft instead of null.
        refreshTitleWithTime()
        return if (draft != null) {
            draft!!
        } else {
            Draft()
        }
    }

    /**
     * Leaves the field set if the previous write has already finished; in that case the next
     * assignment simply replaces it.
     */
    fun dispose() {
        if (saveDisposable != null && !saveDisposable!!.isDisposed) {
            saveDisposable?.dispose()
            saveDisposable = null
        }
    }

    /**
     * RESULT_OK is set only when a draft exists, its state is not 1 and at least one paragraph is
     * not empty. Otherwise the result is left unchanged.
     */
    private fun setActivityResult() {
        if (activity != null) {
            if (draft != null && draft?.state != 1) {
                if (!isAllParagraphsEmpty()) {
                    activity?.setResult(Activity.RESULT_OK)
                }
            }
        }
    }

    private fun setEditorAlpha(alpha: Float) {
        editorView.alpha = alpha
    }

    /**
     * Creates layout params only if the view has none. The given height, which may be
     * MATCH_PARENT, is then applied and the params are set back on the view.
     */
    private fun setEditorHeight(pixel: Int) {
        val lp = editorView.layoutParams ?: RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            pixel)
        lp.height = pixel
        editorView.layoutParams = lp
    }

    /**
     * Builds a PoiEntity from the search item and attaches it to the paragraph at clickedPosition.
     * poiPos is longitude then latitude joined by a comma; for example, 116.4 and 39.9 give
     * 116.4,39.9.
     */
    private fun setPoiLocation(item: SearchLocationItem?) {
        if (clickedPosition >= 0) {
            if (item != null) {
                val paragraph = adapter?.getItem(clickedPosition)
                paragraph?.apply {
                    this.poiEntity = PoiEntity().apply {
                        this.poiId = item.poiId
                        this.poiType = item.poiType
                        this.poiPos = item.longitude.toString() + "," + item.latitude.toString()
                        this.poiTitle = item.poiTitle
                        this.cityId = item.cityId
                        this.xcarCityId = item.xcarCityId
                        this.cityTitle = item.cityTitle
                        this.icon = item.icon
                    }
                }
                adapter?.notifyItemChanged(clickedPosition)
            }
        }
    }

    /**
     * Closes straight away when there is no context or no content. Otherwise it asks whether to
     * save to the draft box or discard.
     */
    private fun showDeleteOrSaveDialog() {
        if (context == null || !hasNonEmptyParagraph()) {
            finish()
            return
        }
        saveDialog = AlertDialog.Builder(context!!)
            .setMessage(R.string.text_save_to_draft_box_hint)
            .setPositiveButton(R.string.text_save_to_draft_box) { _, _ ->
                onSaveClicked()
                // The save branch writes the draft, stops the uploader and posts a SaveDraftEvent
                // carrying the formatted save time before closing.
                saveDraft()
                imagesUpload?.onDestroy()
                hideSoftInput()
                EventBus.getDefault().post(PublishService.SaveDraftEvent(formatSaveTime()))
                finish()
            }
            .setNegativeButton(R.string.text_not_save_draft) { _, _ ->
                dismissSaveDialog()
                hideSoftInput()
                // Only a draft opened from the draft box stays stored. New and re-edited drafts
                // are deleted in the background.
                if (source != EditorConstant.SOURCE_DRAFT) {
                    dispose()
                    val discarded = draft
                    saveDisposable = Observable.create(ObservableOnSubscribe<Any> {
                        if (discarded != null) {
                            discarded.deleteAsync()
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
                }
                // Cleared before finish, so the onPause that follows skips saving and deleting
                // this draft.
                draft = null
                imagesUpload?.onDestroy()
                finish()
            }.create()
        saveDialog?.show()
    }

    /**
     * Shows a blocking progress dialog, then crops the cover on a background thread. For example,
     * a 1200x800 image gives a half height of 400 and a top offset of 100, so rows 100 to 499
     * become a 1200x400 PNG saved next to the source.
     */
    private fun processCover(image: MediaImage?) {
        if (image == null) return
        showProgressDialog()
        // crops the upper middle half of the cover into a separate "_extra" image
        @SuppressLint("StaticFieldLeak")
        val async = object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg params: Void): String {
                val file = File(image.path)
                if (file.isFile && file.exists()) {
                    val sourceBitmap = NBSBitmapFactoryInstrumentation.decodeFile(image.path)
                    if (sourceBitmap == null) {
                        compressErrorHandler.obtainMessage().sendToTarget()
                        return ""
                    }
                    val width = sourceBitmap.width
                    val height = sourceBitmap.height / 2
                    val clipBitmap = Bitmap.createBitmap(sourceBitmap, 0, height / 4, width, height)

                    // Without a usable extension, both bitmaps are recycled and an empty path is
                    // returned.
                    val extraImgPath = buildExtraPath(file) ?: run {
                        sourceBitmap.recycle()
                        clipBitmap.recycle()
                        return ""
                    }

                    val extraImgFile = File(extraImgPath)
                    try {
                        val fos = FileOutputStream(extraImgFile)
                        clipBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        fos.close()
                    } catch (itfe: FileNotFoundException) {
                        compressErrorHandler.obtainMessage().sendToTarget()
                        itfe.printStackTrace()
                    } catch (e: IOException) {
                        compressErrorHandler.obtainMessage().sendToTarget()
                        e.printStackTrace()
                    }

                    sourceBitmap.recycle()
                    clipBitmap.recycle()

                    // An empty string means the source file was missing or could not be cropped.
                    // onPostExecute still stores it as coverExtra and passes it to the uploader.
                    return extraImgPath
                }
                return ""
            }

            // Runs on the main thread: it stores the extra path on the cover, closes the progress
            // dialog and queues the path for upload.
            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                if (result != null) {
                    adapter?.setCoverExtra(result)
                }
                dismissDialog()
                imagesUpload?.addCoverExtra(result)
            }
        }

        async.execute()

    }

    /**
     * Inserts _extra before the last dot; for example, /x/cover.jpg becomes /x/cover_extra.jpg.
     * Returns null when there is no dot, or when the only dot is at index 0.
     */
    private fun buildExtraPath(file: File): String? {
        val path = file.absolutePath
        val lastPointIndex = path.lastIndexOf(".")
        if (lastPointIndex <= 0) {
            return null
        }
        val rawPath = path.substring(0, lastPointIndex)
        return rawPath + "_extra" + path.substring(lastPointIndex)
    }


    fun dismissDialog() {
        progressDialog?.cancel()
    }

    private fun dismissSaveDialog() {
        if (saveDialog != null && saveDialog!!.isShowing) {
            saveDialog?.cancel()
        }
    }

    private fun cancelAnimator() {
        if (animator != null) {
            animator?.cancel()
        }
    }

    private fun cancelDeleteDialog() {
        if (deleteDialog != null && deleteDialog!!.isShowing) {
            deleteDialog?.cancel()
            deleteDialog = null
        }
    }

    /**
     * Checks only the first secondary title. Returning true means the check failed: the list
     * scrolls to that paragraph and a message is shown.
     */
    private fun checkSecondaryTitleLength(): Boolean {
        val secondaryTitle = adapter?.items?.withIndex()?.find {
            it.value.isSecondaryTitle
        }
        return if (secondaryTitle != null && secondaryTitle.value.wordsCount > EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT) {
            if (secondaryTitle.index >= 0) {
                scrollToParagraph(secondaryTitle.index)
            }
            showFailSnackBar(mCl,
                String.format(getString(R.string.editor_text_title_length_limit), EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT))
            true
        } else false
    }

    /**
     * The check uses >=, so reaching the limit already blocks adding more text or secondary
     * titles.
     */
    private fun checkTextCountExceeded(): Boolean {
        return if (countWords() >= EditorConfig.TEXT_MAX_WORDS_COUNT) {
            showFailSnackBar(mCl,
                getString(R.string.text_all_text_count_mask, EditorConfig.TEXT_MAX_WORDS_COUNT))
            true
        } else false
    }

    /**
     * Uses titleWordsCount of the first title paragraph. Returning true means it is too long.
     */
    private fun checkTitleLength(): Boolean {
        val title = adapter?.items?.withIndex()?.find {
            it.value.isTitle
        }
        return if (title != null && title.value.titleWordsCount > EditorConfig.MAX_TITLE_WORDS_COUNT) {
            if (title.index >= 0) {
                scrollToParagraph(title.index)
            }
            showFailSnackBar(mCl,
                String.format(getString(R.string.text_title_words_should_within_count_mask),
                    EditorConfig.MAX_TITLE_WORDS_COUNT))
            true
        } else false
    }

    /**
     * Returns true when no title paragraph has a positive titleWordsCount. In that case title is
     * null, so the scroll branch never runs and only the message appears.
     */
    private fun checkTitleNotEmpty(): Boolean {
        val title = adapter?.items?.withIndex()?.find {
            it.value.isTitle && it.value.titleWordsCount > 0
        }
        val isEmptyTitle = title == null
        if (isEmptyTitle) {
            if (title?.index != null && title.index >= 0) {
                scrollToParagraph(title.index)
            }
            showFailSnackBar(mCl,
                getString(R.string.text_title_should_not_be_empty))
        }
        return isEmptyTitle
    }

    /**
     * Keeps a running total over text and secondary-title paragraphs and stops at the first
     * paragraph that pushes it past the limit. It then scrolls to the top rather than to that
     * paragraph.
     */
    private fun checkTotalTextWords(): Boolean {
        adapter?.items?.let {
            var count = 0
            it.filter { t -> t.isText || t.isSecondaryTitle }.forEachIndexed { index, paragraph ->
                count += paragraph.wordsCount
                if (count > EditorConfig.TEXT_MAX_WORDS_COUNT) {
                    scrollToParagraph(0)
                    showFailSnackBar(mCl,
                        getString(R.string.text_publish_all_words_count))
                    return true
                }
            }
        }
        return false
    }

    /**
     * Limits each text paragraph separately; secondary titles are not checked here. It scrolls to
     * the first text paragraph that is too long.
     */
    private fun checkSingleItemWords(): Boolean {
        adapter?.items?.let {
            for (index in it.indices) {
                val paragraph = it.get(index)
                if (paragraph != null && paragraph.isText) {
                    if (paragraph.wordsCount > EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT) {
                        showFailSnackBar(mCl,
                            getString(R.string.text_publish_item_max_count))
                        scrollToParagraph(index)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Waits 500 ms, then puts the target item at the top of the list with no offset.
     */
    private fun scrollToParagraph(position: Int) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                layoutManager?.scrollToPositionWithOffset(position, 0)
            }
        }, 500)
    }

    /**
     * Sets up the overlay editor listeners, the keyboard resizer, the drag-enabled list with its
     * wrapped adapter, and the tool bar. The first title is focused 300 ms later, once its view
     * holder can be found.
     */
    fun setup() {
        allowBack(true, getResourcesId(context, R.attr.ic_close_selector, R.drawable.ic_close_selector))
        title = context?.resources?.getString(R.string.travel_edit_title) ?: ""
        setTitle(title)
        editText.addFocusChangeListener(object : ExpressionEditText.FocusChangeListener {
            override fun onExpressionEditTextFocused(view: ExpressionEditText?, isFocus: Boolean) {
                if (keyboard.isShowing) {
                    keyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
                }
                if (view != null) {
                    toolLayout.setExpressionEnable(view.isExpressionsEnable)
                }
            }
        })

        editText.addListener(object : ExpressionEditText.Listener {
            override fun onExpressionEditTextClick(view: ExpressionEditText?) {
                if (keyboard.isShowing) {
                    keyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
                } else {
                    keyboardResizer?.showSoftInput()
                }
            }
        })

        editText.addTextWatcher(object : ExpressionEditText.TextWatcher {
            override fun onExpressionEditTextChanged(view: ExpressionEditText?,
                                                     s: CharSequence?) {
                // Edits go into editingParagraph only while the overlay is open. Empty or null
                // text is stored as an empty string and reported as a count of 0.
                if (editingParagraph != null) {
                    if (s != null && !s.toString().isEmpty()) {
                        editingParagraph?.content = s.toString()
                        onWordsChanged(editingParagraph?.type ?: 0, s.length)
                    } else {
                        editingParagraph?.content = ""
                        onWordsChanged(editingParagraph?.type ?: 0, 0)
                    }
                }
                activity?.invalidateOptionsMenu()
            }
        })

        keyboardResizer = KeyboardResizer(activity, keyboard,
            object : KeyboardResizerCallBacks {
                override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean,
                                                         KeyboardHeight: Int) {
                    // When the soft keyboard closes and the expression keyboard is not showing
                    // either, the overlay editor closes and the tool bar leaves input mode.
                    if (keyboardVisible) {
                        toolLayout.enterInputMode()
                    } else {
                        if (!keyboard.isShowing) {
                            hideEditor()
                            toolLayout.exitInputMode()
                        }
                    }
                }
            })

        layoutManager = LinearLayoutManager(context)
        dragDropManager = RecyclerViewDragDropManager()
        // Drags start only on a long press, not on touch movement.
        dragDropManager?.setInitiateOnLongPress(true)
        dragDropManager?.setInitiateOnMove(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DraggableItemAnimator()
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                handleScrollState(newState)
            }
        }
        scrollListener?.apply {
            recyclerView.addOnScrollListener(this)
        }
        recyclerView.isNestedScrollingEnabled = false
        dragDropManager?.attachRecyclerView(recyclerView)
        // The adapter works directly on the draft's paragraph list, and its source and type decide
        // which rows it builds.
        adapter = TravelEditorParagraphAdapter(source, draft?.type, draft?.paragraphs)
        adapter?.setUIHelper(this@TravelContentEditorFragment)

        adapter?.setWordsChangeHelper(this)
        adapter?.setExpandMenuConfigurator(menuConfigurator)
        // The drag manager wraps the adapter, and the recycler view shows the wrapped one. release
        // later frees this wrapper chain.
        wrappedAdapter = dragDropManager?.createWrappedAdapter(adapter!!)
        recyclerView.adapter = wrappedAdapter
        keyboard.setVisibilityListener(this)
        keyboard.close()
        toolLayout.setListener(this)
        // Posted to run after the current layout pass: it starts with the expression button
        // disabled and computes the first menu state.
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                toolLayout.setExpressionEnable(false)
                activity?.invalidateOptionsMenu()
            }
        })
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                focusFirstTitle()
            }
        }, 300)
    }

    /**
     * One-shot save 30000 ms after the call, not a repeating one. Each call cancels and replaces
     * the previous timer.
     */
    private fun startAutoSave() {
        cancelAutoSave()
        autoSaveTimer = Timer()
        autoSaveTask = AutoSaveTask()
        autoSaveTimer?.schedule(autoSaveTask, 30000)
    }

    /**
     * Reuses one dialog. A showing instance is dismissed and shown again. It cannot be cancelled
     * by back press or by touching outside.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
            it.setTitle("封面正在处理中")
            it.setMessage("请稍等")
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
    }

    /**
     * Checks run left to right and stop at the first failure, so at most one message shows: cover,
     * title present, title length, secondary title, content present, single text length, image
     * notes, total words. validateContent is the only check where true means pass.
     */
    private fun validateAndProceed() {
        hideEditor()
        currentFocus.hideSoftInput()
        if (!validateCover() && !checkTitleNotEmpty() && !checkTitleLength() && !checkSecondaryTitleLength() && validateContent() && !checkSingleItemWords() && !validateImageNotes() && !checkTotalTextWords()) {
            // The flag is cleared and the menu refreshed before opening the route editor, so a
            // second tap cannot open it twice.
            if (canProceed) {
                canProceed = false
                activity?.invalidateOptionsMenu()
                openRouteEditor()
            }
        }
    }

    /**
     * Returning true means failure: a cover is required, and it must have a display path.
     */
    private fun validateCover(): Boolean {
        val cover = adapter?.coverParagraph
        if (cover != null && !TextUtils.isEmpty(cover.displayPath)) return false
        showFailSnackBar(mCl,
            getString(R.string.text_please_choose_travel_cover))
        return true
    }

    /**
     * Content counts if any paragraph is text or a secondary title with words, an image with an
     * originPath, or a video, video link or short-video link with a video or thumbnail.
     */
    private fun validateContent(): Boolean {
        val hasContent = adapter?.items?.any {
            if (it != null) {
                if ((it.isText && it.wordsCount > 0) || (it.isSecondaryTitle && it.wordsCount > 0)) {
                    return@any true
                }
                if (it.isImage && !it.originPath.isNullOrEmpty()) return@any true
                return@any (it.isVideo && (!TextUtils.isEmpty(it.video) || !TextUtils.isEmpty(it.thumbnail))) || (it.isVideoLink && (!TextUtils.isEmpty(
                    it.video) || !TextUtils.isEmpty(it.thumbnail))) || (it.isShortVideoLink && (!TextUtils.isEmpty(
                    it.video) || !TextUtils.isEmpty(it.thumbnail)))
            } else {
                return@any false
            }
        } ?: false
        if (!hasContent) {
            UIUtils.showFailSnackBar(mCl,
                getString(R.string.text_content_should_not_be_empty))
            // On failure, scrolls to the first paragraph that is not a title.
            adapter?.items?.let {
                for (index in it.indices) {
                    val paragraph = it.get(index)
                    if (paragraph != null && !paragraph.isTitle) {
                        scrollToParagraph(index)
                        return false
                    }
                }
            }
        }
        return hasContent
    }

    /**
     * Only image paragraphs with a note are checked. The first note longer than
     * MAX_IMAGE_NOTE_COUNT is scrolled to and reported.
     */
    private fun validateImageNotes(): Boolean {
        adapter?.items?.let {
            for (index in it.indices) {
                val paragraph = it.get(index)
                val note = paragraph.note
                if (note != null && paragraph.isImage) {
                    if (note.length > EditorConfig.MAX_IMAGE_NOTE_COUNT) {
                        scrollToParagraph(index)
                        showFailSnackBar(mCl,
                            getString(R.string.text_publish_notes_length))
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun tryFocusParagraph(position: Int) {
        adapter?.tryRequestFocus(this, recyclerView, position)
    }

    /**
     * Formats the current time as hours and minutes, for example 14:05, and inserts it into the
     * draft-saved string resource.
     */
    private fun formatSaveTime(): String {
        val sdf = SimpleDateFormat("HH:mm")
        val currentTime = Calendar.getInstance()
        val saveTimeInMills = currentTime.getTimeInMillis()
        val saveTime = sdf.format(saveTimeInMills)
        val format = getString(R.string.text_draft_save_auto)
        return String.format(format, saveTime)
    }

    /**
     * The save-time title is posted back to the stored title after 3000 ms, through the
     * WeakHandler.
     */
    private fun refreshTitleWithTime() {
        setTitle(formatSaveTime())
        handler.postDelayed({ setTitle(title) }, 3000)
    }

    private fun onSaveClicked() {
    }

    /**
     * TimerTask.run executes on the Timer's own thread, so the save is posted to the main-thread
     * handler.
     */
    private inner class AutoSaveTask : TimerTask() {

        override fun run() {
            handler.post { saveDraft() }
        }
    }

    /**
     * Shows messages as a long snackbar on the coordinator layout; a null message becomes an empty
     * snackbar.
     */
    override fun showToast(msg: String?) {
        showFailSnackBar(mCl, msg ?: "")
    }

    private fun showAccessRequestDialog(typeList: ArrayList<Int>,
                                        listener: AccessRequestDesDialog.OnAccessRequestDesClickListener) {
        showAccessRequestDesDialog(fragmentManager!!, typeList, listener)
    }

    fun showFailSnackBar(container: View, message: String) {
        Snackbar.make(container, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Marker event: when posted while this fragment is started, onCloseTravelEdit closes the
     * editor.
     */
    class CloseTravelEditEvent

    companion object {
        /**
         * Opens with SOURCE_CRETE_NEW. The given draft, or a new one, is forced to type 1 before
         * being put in the bundle.
         */
        fun openCreateNew(helper: ContextHelper, data: Draft?) {
            val bundle = Bundle()
            val newDraft = data?:Draft()
            newDraft.type = 1
            bundle.putParcelable(EditorConstant.KEY_DATA, newDraft)
            bundle.putInt(EditorConstant.KEY_SOURCE, EditorConstant.SOURCE_CRETE_NEW)
            TravelEditorFragmentContainerActivity.open(helper, bundle)
        }

        /**
         * Same as editAgain except for the source, which later decides whether discarding deletes
         * the stored draft.
         */
        fun openDraft(helper: ContextHelper, draft: Draft) {
            val bundle = Bundle()
            bundle.putParcelable(EditorConstant.KEY_DATA, draft)
            bundle.putInt(EditorConstant.KEY_SOURCE, EditorConstant.SOURCE_DRAFT)
            TravelEditorFragmentContainerActivity.open(helper, bundle)
        }

        fun editAgain(helper: ContextHelper, draft: Draft) {
            val bundle = Bundle()
            bundle.putParcelable(EditorConstant.KEY_DATA, draft)
            bundle.putInt(EditorConstant.KEY_SOURCE, EditorConstant.SOURCE_EDIT_AGAIN)
            TravelEditorFragmentContainerActivity.open(helper, bundle)
        }

    }

    /**
     * Reports the visibility change to NBSFragmentSession under this class's name, before the base
     * handling runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
