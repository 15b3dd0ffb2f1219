/*
 * Runs the short-video publish screen. It shows the video cover and description and lets the user
 * pick a location, a new-car or second-hand-car type, a brand, series and model or a second-hand
 * car, a label, an aggregation, a forum and a topic. It then saves everything as a Draft in the
 * local database or passes the Draft to ShortVideoPublishService. Picks go to presenter methods
 * that take this fragment as a ShortVideoPublishInteractor, whose setText* overrides refresh the
 * rows. Other pages send results back through EventBus subscribers or onActivityResult. Binding
 * state such as fvid, isNewlyAdd, labels and userType is read straight from ShortVideoPublishReq,
 * so it outlives this fragment.
 */
package com.dorrorel.activity.ui.shortvideo.publish

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment
import com.dorrorel.activity.ui.discovery.view.PublishToolLayout
import com.dorrorel.activity.ui.forum.FindForumFragment
import com.dorrorel.activity.ui.newcommunity.fragment.pop.BackTopPagePop
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.CarListFragment
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoActivity
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.pub.openPostSelectorContainer
import com.dorrorel.activity.ui.shortvideo.aggregationlist.AggregationListFragment
import com.dorrorel.activity.ui.shortvideo.aggregationlist.AggregationPageFragment
import com.dorrorel.activity.ui.shortvideo.coverset.CoverSetFragment
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.publish.entity.PopLabelItem
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService
import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.SecondHandCarListFragement
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.xbb.XbbSearchLocationFragment
import com.dorrorel.activity.view.ClearableEditText
import com.dorrorel.activity.widget.CustomPopWindow
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithProperty
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.XbbSelectLocation
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.data.MediaVideo
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_short_video_publish.*

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity

/**
 * Description : 短视频 编辑发布页
 */
@RequiresPresenter(ShortVideoPublishPresenter::class)
class ShortVideoPublishFragment : BaseFragment<ShortVideoPublishPresenter>(), View.OnClickListener, ShortVideoPublishInteractor, ExpressionKeyboard.EkVisibilityListener, ExpressionEditText.TextWatcher, ExpressionEditText.FocusChangeListener, ExpressionEditText.Listener, PublishToolLayout.PublishToolListener {

    /**
     * Emoji keyboard panel shown in place of the soft keyboard. Its visibility decides where
     * view_bottom is anchored and whether the editor bar stays up when the soft keyboard hides.
     */
    private val mEk by bindView<ExpressionKeyboard>(R.id.ek)
    /**
     * Switches between the soft keyboard and mEk. It is created in setListener and follows the
     * fragment lifecycle through onResume, onPause and onDestroyView.
     */
    private var mKeyboardResizer: com.calradex.lib.keyboardresizer.KeyboardResizer? = null
    /**
     * Mirrors the agreement checkbox. It is loaded from the "short_video_agreement" preference in
     * initView and written back in onDestroyView, so the choice carries over to the next visit.
     */
    private var isShortVideoAgreement = false //是否勾选短视频协议
    /**
     * Flipped by the save-video checkbox. publishVideo reads rb_save_video.isChecked directly, not
     * this flag.
     */
    private var isSaveVideo = false //是否保存到本地
    /**
     * Request code for the second-hand car list; onActivityResult matches on it to read the picked
     * car's name and id.
     */
    private val REQUEST_SECOND_HAND_CAR_CODE = 10001
    /**
     * Holds the background database write started by saveDraft. dispose() cancels it before a new
     * save and when the view is destroyed.
     */
    private var mDisposable: Disposable? = null
    /**
     * Label picker popup built by showLabelPop. It is dismissed by its close button or after a
     * label is picked.
     */
    private var mListPopWindow: CustomPopWindow? = null
    /**
     * Exit prompt created lazily by showOnBackHint and reused on later back presses.
     */
    var backTopPagePop: BackTopPagePop? = null
    private var mPopView: View? = null
    private var mFade: ValueAnimator? = null
    private val mLoginUtil: LoginUtil = LoginUtil.getInstance(context)
    /**
     * Draft that is filled in by buildDraft and then written by saveDraft or passed to the publish
     * service. onCreate attaches a DAO session so updateSync can write it.
     */
    private var mDraft: Draft = Draft()
    /**
     * Single-action latch: the first navigation or save sets it, and later taps are ignored until
     * onResume clears it, so a double tap cannot open a page twice.
     */
    private var mClicked: Boolean = false
    /**
     * True when the opening arguments carry the "fromDraft" key, which openFromDraft sets.
     */
    private var mFromDraft: Boolean = false

    /**
     * Prepares the Draft before any view exists: it binds a DAO session from the app's writable
     * database and stamps the logged-in user's id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.getName())
        // Swipe-back is turned off on the host activity, so leaving this page goes through the
        // back handlers below.
        if (activity is SwipeBackActivity) (activity as SwipeBackActivity).setSwipeBackEnable(false)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Only the key's presence counts; the stored value is never read.
        mFromDraft = arguments?.containsKey("fromDraft") ?: false
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        val daoSession = DaoMaster(db).newSession()
        mDraft.__setDaoSession(daoSession)
        val instance = LoginUtil.getInstance(sGetApplicationContext())
        val userId = instance.uid
        // If the user id is not a number, the exception is swallowed and userId keeps whatever the
        // Draft already held.
        try {
            mDraft.userId = java.lang.Long.valueOf(userId)
        } catch (ignored: Exception) {
        }

        NBSFragmentSession.fragmentOnCreateEnd(javaClass.getName())
    }

    /**
     * Inflates the publish layout, wrapped in the NBS tracing hooks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment",container)
        val onCreateView = setContentViewKt(R.layout.fragment_short_video_publish, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment")
        return onCreateView
    }

    /**
     * Registers with EventBus here, matched by the unregister in onDestroyView. initView must run
     * before setListener so that filling the fields does not fire the listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.text_publish))
        EventBus.getDefault().register(this)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        initView()
        setListener()
    }

    /**
     * Wires every row, icon and button to onClick, and attaches the clear buttons, the description
     * watchers, the checkboxes and the keyboard switching.
     */
    private fun setListener() {
        et_title.addFocusChangeListener(this)
        et_title.addListener(this)
        et_title.addTextWatcher(this)
        tv_location.setOnClickListener(this)
        tv_new_car.setOnClickListener(this)
        tv_old_car.setOnClickListener(this)
        rl_select_series.setOnClickListener(this)
        rl_select_car.setOnClickListener(this)
        rl_select_forum.setOnClickListener(this)
        rl_select_topic.setOnClickListener(this)
        rl_select_polymerization.setOnClickListener(this)
        rl_select_second_hand_car.setOnClickListener(this)
        rl_select_label.setOnClickListener(this)
        iv_series.setOnClickListener(this)
        iv_car.setOnClickListener(this)
        iv_lable.setOnClickListener(this)
        tv_save_draft.setOnClickListener(this)
        tv_publish.setOnClickListener(this)
        iv_second_hand_car.setOnClickListener(this)
        bt_set_cover.setOnClickListener(this)
        sdv.setOnClickListener(this)
        // Clearing the aggregation field also drops the aggregation held by the presenter.
        ce_polymerization.setOnClearClickListener(object : ClearableEditText.OnClearClickListener {
            override fun onClearClick() {
                presenter.clearPolymerization(this@ShortVideoPublishFragment)
            }
        })
        ce_topic.setOnClearClickListener(object : ClearableEditText.OnClearClickListener {
            override fun onClearClick() {
                presenter.clearTopic(this@ShortVideoPublishFragment)
            }
        })
        // The forum arrow works as a toggle: with no forum chosen it opens the forum picker, and
        // otherwise it clears the forum. setTextForum swaps its icon to match.
        iv_forum_arrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (TextUtils.isEmpty(tv_forum.text)) {
                    toForumPage()
                } else {
                    presenter.clearForum(this@ShortVideoPublishFragment)
                }
            }
        })
        // Tapping a link in the declaration text opens the link's content in a WebViewFragment.
        lct_declaration.setSpanClickListener(object : LinksClickableTextView.SpanClickListener {
            override fun onClick(view: View, position: Int, content: String) {
                click(view)
                WebViewFragment.open(this@ShortVideoPublishFragment, content, false)
            }
        })
        // Refreshes the character counter on every edit, so tv_num always shows the current
        // description length.
        et_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                setTextNum()
            }
        })
        // The radio buttons are toggled by hand from the flags, which lets a second tap uncheck
        // them.
        rb_short_video_agreement.setOnClickListener {
            isShortVideoAgreement = !isShortVideoAgreement
            rb_short_video_agreement.isChecked = isShortVideoAgreement
        }
        rb_save_video.setOnClickListener {
            isSaveVideo = !isSaveVideo
            rb_save_video.isChecked = isSaveVideo
        }
        // When the soft keyboard shows, the editor bar replaces the publish bar. When it hides,
        // the publish bar comes back only if mEk is not open, so switching to emoji input keeps
        // the editor bar.
        mKeyboardResizer = com.calradex.lib.keyboardresizer.KeyboardResizer(activity,
                mEk, object : com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks {
            override fun onKeyboardVisibilityChanged(show: Boolean, keyboardHeight: Int) {
                if (show) {
                    showEditor()
                } else if (!show && !mEk.isShowing) {
                    hideEditor()
                }
            }
        })
        mEk.setVisibilityListener(this)
        // The emoji keyboard starts closed; it opens only through onExpressionToggle.
        mEk.close()
        tool_layout.setListener(this)
    }

    /**
     * Fills the form from presenter.req and ShortVideoPublishReq, so a draft or a return visit
     * shows the earlier picks. It also sets row visibility for the user type, the car type and the
     * topic flag.
     */
    private fun initView() {
        tool_layout.findViewById<View>(R.id.wntv)?.visibility = View.GONE
        setSecondHandCarDelStatus()
        // The counter warns once the description passes 50, the same limit publishVideo enforces.
        tv_num.style = 1
        tv_num.warnNumber = 50
        val req = presenter.req
        // The new-car/second-hand switch is shown only for userType 2.
        if (ShortVideoPublishReq.userType == 2) {
            ll_car_type.visibility = View.VISIBLE
        } else {
            ll_car_type.visibility = View.GONE
        }
        et_title.setText(req.content)
        setTextNum()
        setTextLocation(req.location)
        // carType 1 restores the new-car rows (series and model). Any other value restores the
        // second-hand car row.
        if (req.carType == 1) {
            setCarStatus(1, tv_new_car, tv_old_car)
            setTextSeries(req.seriesName)
            setTextCar(req.carName)
        } else {
            setCarStatus(2, tv_old_car, tv_new_car)
            setTextSecondHandCar(req.secondHandCarName)
        }
        // The series icon is refreshed only when a series is stored; otherwise the icon keeps its
        // layout default.
        if (!TextUtils.isEmpty(ShortVideoPublishReq.seriesName)) setSeriesDelStatus()
        setCarDelStatus()
        setTextLabel(req.labelName)
        setTextFvName(req.fvName)
        setLabelShowStatus()
        setTextForum(req.forumName)
        setTextTopic(req.topicName)
        isShortVideoAgreement = SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "short_video_agreement", false)
        rb_short_video_agreement.isChecked = isShortVideoAgreement
        // The topic row appears only when the "show_huati" preference equals 1. Its default of 0
        // keeps the row hidden.
        if (SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_huati", 0) == 1) {
            rl_select_topic.visibility = View.VISIBLE
        } else {
            rl_select_topic.visibility = View.GONE
        }
    }

    /**
     * Closes the emoji keyboard when another page covers this one, so it is not left open on
     * return.
     */
    override fun onSupportInvisible() {
        if (mEk.visibility == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
        }
        super.onSupportInvisible()
    }

    /**
     * Reloads the cover on every resume, so a cover changed on another page shows up when this
     * page comes back. It also clears mClicked so the user can navigate again.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.getName(), "com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment")
        super.onResume()
        if (ShortVideoPublishReq.coverImg.startsWith("http")) {
            sdv.setImageURI(ShortVideoPublishReq.coverImg)
        } else {
            sdv.setImageURI("file://" + ShortVideoPublishReq.coverImg)
        }
        mKeyboardResizer?.onResume(activity)
        mClicked = false
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.getName(), "com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.getName(), this)
        super.onPause()
        mKeyboardResizer?.onPause(activity)
    }

    /**
     * Releases the keyboard resizer, saves the agreement choice, cancels any pending draft write
     * and leaves EventBus.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mKeyboardResizer?.onDestroy(activity)
        SharePreferenceUtil.setValue(sGetApplicationContext(), "short_video_agreement", isShortVideoAgreement)
        dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The toolbar home button shows the exit prompt and consumes the event instead of closing the
     * page.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        if (item.itemId == android.R.id.home) {
            showOnBackHint()
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        } else {
            val selected = super.onOptionsItemSelected(item)
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return selected
        }
    }

    /**
     * Shows the exit prompt, creating it only once and only when a context exists. The listener
     * set through setOnReturnToEditListener calls finish(), and the one set through
     * setOnSaveAndExitListener saves a draft.
     */
    private fun showOnBackHint() {
        if (backTopPagePop == null) {
            backTopPagePop = if (context != null) BackTopPagePop(context!!) else null
        }
        XPopup.Builder(context).asCustom(backTopPagePop)
                .show()
        backTopPagePop?.setOnReturnToEditListener { finish() }
        backTopPagePop?.setOnSaveAndExitListener { saveDraft() }
    }

    /**
     * Central click handler. It acts only when v.click(100) returns non-null. Before dispatching
     * by view id, it closes the soft keyboard and leaves input mode, so no picker opens under a
     * keyboard.
     */
    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        if (v.click(100) != null) {
            val activity = activity
            if (activity != null) {
                if (KeyboardVisibilityEvent.isKeyboardVisible(requireActivity())) {
                    closeKeyboard()
                }
            }
            exitInputMode()
            when (v.id) {
                R.id.tv_location -> toSearchLocationPage()
                // The icons next to a filled field act as clear buttons; isRemoveBindingAndEmpty
                // may ask for confirmation first.
                R.id.iv_series -> isRemoveBindingAndEmpty(2)
                R.id.iv_car -> isRemoveBindingAndEmpty(3)
                R.id.tv_new_car -> showSwitcherDelHint(1)
                R.id.tv_old_car -> showSwitcherDelHint(2)
                R.id.iv_second_hand_car -> isRemoveBindingAndEmpty(5)
                R.id.iv_lable -> isRemoveBindingAndEmpty(4)
                R.id.rl_select_forum -> toForumPage()
                R.id.rl_select_topic -> toTopicPage()
                // The model row responds only after a series has been chosen, because the model
                // list is keyed by series.
                R.id.rl_select_car -> if (!TextUtils.isEmpty(tv_series.text)) {
                    isRemoveBinding(3)
                }
                R.id.rl_select_polymerization -> toPolymerizationPage()
                R.id.rl_select_series -> isRemoveBinding(2)
                R.id.rl_select_second_hand_car -> isRemoveBinding(5)
                R.id.rl_select_label -> isRemoveBinding(4)
                R.id.tv_save_draft -> saveDraft()
                R.id.tv_publish -> publishVideo()
                R.id.bt_set_cover -> {
                    trackAppClick(bt_set_cover, "发布页-封面")
                    toCoverSetFragment()
                }
                R.id.sdv -> toVideoPreview()
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * 跳转设置封面页
     */
    private fun toCoverSetFragment() {
        // Each navigation below is guarded by mClicked, so only the first tap before the next
        // onResume opens a page.
        if (mClicked) return
        mClicked = true
        CoverSetFragment.open(this)
    }

    /**
     * 跳转添加聚合页面
     */
    private fun toPolymerizationPage() {
        if (mClicked) return
        mClicked = true
        // Gives the aggregation page the current car, user, label text, second-hand car source,
        // car type, label id and binding id, so the candidate list matches the video's current
        // picks.
        AggregationPageFragment.open(this, presenter.carId,mLoginUtil.uidLong,tv_lable.text.toString(),presenter.req.carSourceID,presenter.req.carType,presenter.req.labelId.toInt(),ShortVideoPublishReq.fvid.toLong(),0)
    }

    /**
     * Description:跳转论坛页面
     */
    private fun toForumPage() {
        if (mClicked) return
        mClicked = true
        // Mode 1 of the post selector picks a forum; onReceiveResult handles it when event type is
        // 1.
        openPostSelectorContainer(this, 1, true)
    }

    /**
     * Description:跳转话题页面
     */
    private fun toTopicPage() {
        if (mClicked) return
        mClicked = true
        // Mode 2 picks a topic; it comes back as event type 2.
        openPostSelectorContainer(this, 2, true)
    }

    /**
     * Description:前往视频预览
     */
    private fun toVideoPreview() {
        if (mClicked) return
        mClicked = true
        // Previews the edited video alone, using the path and size built by buildMedia.
        MediaBox.MediaBoxIntent.create(Intent(context, SingleMediaBoxPreviewVideoActivity::class.java))
                .media(buildMedia())
                .single()
                .mediaType(1)
                .buildArgs()
                .startPreview(this)
    }

    /**
     * Wraps the edited video's path and dimensions from ShortVideoPublishReq in a MediaVideo for
     * the preview screen.
     */
    private fun buildMedia(): MediaVideo {
        val video = MediaVideo()
        video.path = ShortVideoPublishReq.videoPath
        video.width = ShortVideoPublishReq.width
        video.height = ShortVideoPublishReq.height
        video.thumbnail
        return video
    }

    /**
     * Description : 保存到草稿箱
     */
    private fun saveDraft() {
        // Saves the current form as a draft and leaves. The steps are: store the trimmed
        // description, resolve the label id from its name, copy everything into mDraft, mark it as
        // a draft, then write it on an IO thread.
        if (mClicked) return
        mClicked = true
        presenter.setContent(et_title.text.toString().trim())
        ShortVideoPublishReq.labelId = presenter.getLabelId(ShortVideoPublishReq.labelName)
        buildDraft()
        // Only a state of -1 becomes 0; any other state already on the Draft is kept.
        if (mDraft.state == -1) {
            mDraft.state = 0
        }
        mDraft.build()
        dispose()
        // updateSync runs on Schedulers.io(). The toast, the close event and finish() that follow
        // do not wait for the write to finish.
        mDisposable = Observable.create(object : ObservableOnSubscribe<Any> {
            @Throws(Exception::class)
            override fun subscribe(emitter: ObservableEmitter<Any>) {
                mDraft.updateSync()
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        val toast = Toast.makeText(this@ShortVideoPublishFragment.context, null, Toast.LENGTH_SHORT)
        toast.setText("成功将短视频保存至草稿箱")
        toast.show()
        // Tells the record and edit pages to close, so leaving this page does not return to them.
        EventBus.getDefault().post(CloseRecordAndEditEvent()) // 关闭记录、编辑页面
        try {
            // Flattens Draft.toString() for the tracking property. "{" becomes "--", "[" becomes
            // "---", closing brackets and quotes are dropped, and commas become "_". For example
            // "{a=1, b=[x]}" becomes "--a=1_ b=---x". Any failure is swallowed, so tracking never
            // blocks finish().
            trackAppClickWithProperty(tv_save_draft, "short_video_save_draft", mDraft.toString().replace("\\{".toRegex(), "--").replace("\\}".toRegex(), "").replace("\\[".toRegex(), "---").replace("\\]".toRegex(), "").replace("\"".toRegex(), "").replace("\\'".toRegex(), "").replace("\\,".toRegex(), "_"))
        } catch (e: Exception) {
        }

        finish()
    }

    /**
     * Checks the form, then hands the Draft to the upload service. The checks come before the
     * mClicked latch, so each tap that fails a check shows its message again.
     */
    private fun publishVideo() {
        //描述多余50字时
        if (et_title.text?.length?: 0 > 50) {
            showSnackBar(short_video_cl, "描述不能超过50字")
            return
        }
        //未勾选协议
        if (!rb_short_video_agreement.isChecked) {
            showSnackBar(short_video_cl, "请仔细阅读《短视频用户服务协议》并同意，才可发布短视频")
            return
        }
        //无网络
        if (!NetworkUtils.isAvailable(context)) {
            val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
            toast.setText(getString(R.string.text_net_error))
            toast.show()
            return
        }
        // From here on the page only builds the draft, starts the services and closes, so the
        // latch ensures this runs at most once.
        if (mClicked) return
        mClicked = true
        ShortVideoPublishReq.labelId = presenter.getLabelId(ShortVideoPublishReq.labelName)
        presenter.setContent(et_title.text.toString().trim())
        buildDraft()
        // State 1 marks the Draft for publishing, where saveDraft uses 0.
        mDraft.setState(1)
        ShortVideoPublishService.start(context, mDraft)
        // Saving to the gallery is a separate service started with the video path and the user
        // name. It runs only when the checkbox is ticked.
        if (rb_save_video.isChecked) { //保存到系统相册
            ShortVideoSaveLocalService.start(context, ShortVideoPublishReq.videoPath, LoginUtil.getInstance().uname)
        }
        // Takes the published label out of the shared labels list.
        removesSelectLabel()
        EventBus.getDefault().post(CloseRecordAndEditEvent())
        try {
        // Same flattening of Draft.toString() as in saveDraft, logged under the publish event.
        trackAppClickWithProperty(tv_save_draft, "short_video_publish", mDraft.toString().replace("\\{".toRegex(), "--").replace("\\}".toRegex(), "").replace("\\[".toRegex(), "---").replace("\\]".toRegex(), "").replace("\"".toRegex(), "").replace("\\'".toRegex(), "").replace("\\,".toRegex(), "_"))
        }catch (e:Exception){

        }

        finish()
    }

    /**
     * Removes the label currently shown in tv_lable from ShortVideoPublishReq.labels.
     */
    private fun removesSelectLabel() {
        val labels = ShortVideoPublishReq.labels
        labels.remove(tv_lable.text.toString())
    }

    /**
     * Description : 构建草稿箱
     */
    private fun buildDraft() {
        // Copies every pick from presenter.req into mDraft as post type 7. It leaves the state
        // alone, since saveDraft and publishVideo each set it afterwards.
        val req = presenter.req
        mDraft.setPostType(7)
        mDraft.setUserType(req.userType)
        mDraft.setForumId(req.forumId)
        mDraft.setForumName(req.forumName)
        mDraft.setTopicId(req.topicId)
        mDraft.setTopicName(req.topicName)
        mDraft.setSeriesId(req.seriesId)
        mDraft.setSeriesName(req.seriesName)
        mDraft.setLabelId(req.labelId)
        mDraft.setLabelName(req.labelName)
        mDraft.setCarType(req.carType)
        mDraft.setBrandId(req.brandId)
        mDraft.setBrandName(req.brandName)
        mDraft.setSeriesId(req.seriesId)
        mDraft.setSeriesName(req.seriesName)
        mDraft.setMid(req.carId)
        mDraft.setMidName(req.carName)
        mDraft.setCarSourceID(req.carSourceID)
        mDraft.setSecondHandCarName(req.secondHandCarName)
        mDraft.content = req.content
        // Coordinates are stored as text on the request and parsed only when non-empty, so a
        // missing location leaves the Draft's coordinates untouched.
        if (!TextUtils.isEmpty(req.longitude)) {
            mDraft.longitude = req.longitude.toDouble()
        }
        if (!TextUtils.isEmpty(req.latitude)) {
            mDraft.latitude = req.latitude.toDouble()
        }
        mDraft.location = req.location
        mDraft.fvid = req.fvid
        mDraft.provinceId = req.provinceId
        mDraft.cityId = req.cityId
        // The paragraphs are rebuilt on every call, so they always reflect the current video,
        // cover and GIF.
        mDraft.paragraphs = paragraphs()
        mDraft.originVideoPath = req.originalVideoPath
        mDraft.originDuration = req.originDuration
        mDraft.uniqueId = req.uniqueId
        // Records the folder holding the recording files alongside the draft.
        mDraft.recordFolder=SVFileUtils.INSTANCE.getRecordFolder()
    }

    /**
     * Builds the three paragraphs of a short-video post in a fixed order: the video, then the
     * cover image, then the GIF image.
     */
    private fun paragraphs(): ArrayList<Paragraph> {
        val req = presenter.req
        val paragraphs = ArrayList<Paragraph>()
        // build video
        val videoParagraph = Paragraph.createVideoParagraph()
        videoParagraph.isCompress = true
        videoParagraph.video = req.videoPath
        // A duration of 0 is stored as 10, so a video of unknown length is saved with 10 and never
        // with 0.
        videoParagraph.setDuration(if (req.duration == 0L) 10L else req.duration)
        videoParagraph.videoSize = req.size
        videoParagraph.videoId = req.qiniuId
        paragraphs.add(videoParagraph)
        // build cover
        val coverParagraph = Paragraph.createCoverParagraph()
        coverParagraph.displayPath = req.coverImg
        coverParagraph.width = req.coverWidth
        coverParagraph.height = req.coverHeight
        paragraphs.add(coverParagraph)
        // build gif
        val gifParagraph = Paragraph.createImageParagraph()
        gifParagraph.displayPath = req.coverGif
        paragraphs.add(gifParagraph)
        return paragraphs
    }

    /**
     * Clears the field for the given type. A confirmation is asked when an aggregation is filled
     * in or a binding was newly added. On confirm, relieveData runs before the field is cleared.
     */
    private fun isRemoveBindingAndEmpty(type: Int) {
        closeKeyboard()
        if (!TextUtils.isEmpty(ce_polymerization.text) || ShortVideoPublishReq.isNewlyAdd) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getEmptyHint(type))
                    .setPositiveButton(R.string.text_affirm,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    relieveData()
                                    toClearType(type)
                                }
                            }).setNegativeButton(R.string.text_alertdialog_cancel, null)
            builder.create()
            builder.show()
        } else {
            toClearType(type)
        }
    }

    private fun getEmptyHint(type: Int): String {
        // The condition reduces to isNewlyAdd and type other than 4. Only then does it return the
        // bind-removal text also used by showRemoveBindingDialog; in every other case it returns
        // the aggregation text used by showRemovePolymerizationBindingDialog.
        return if (ShortVideoPublishReq.isNewlyAdd && (!ShortVideoPublishReq.isNewlyAdd || type != 4)) {
            "若操作更换或取消车型，不论车型是否更换，都将解除该视频和上个视频的绑定关系，是否继续？"
        } else {
            "该视频已经聚合其他视频，该操作将会取消视频的聚合关系，是否确认？"
        }
    }

    /**
     * Types 1 and 2 both clear brand, series and model; 3 clears the model, 4 the label and 5 the
     * second-hand car. Other values do nothing.
     */
    private fun toClearType(type: Int) {
        when (type) {
            1 -> {
                clearCarInfo()
            }
            2 -> {
                clearCarInfo()
            }
            3 -> {
                clearCar()
            }
            4 -> {
                clearLable()
            }
            5 -> {
                clearSecondHandCar()
            }
        }
    }

    /**
     * 切换车型是否做解除绑定操作
     *
     * @param type
     */
    private fun isRemoveBinding(type: Int) {
        // Three cases decide what happens before the picker opens. With a binding (fvid != 0) that
        // was newly added and a type other than 4, the bind-removal dialog is shown. With a
        // binding that was not newly added, the aggregation dialog is shown for any type.
        // Otherwise the picker opens directly. For example, type 4 with fvid 5 and isNewlyAdd true
        // falls through to the direct label popup.
        if (ShortVideoPublishReq.fvid != 0 && ShortVideoPublishReq.isNewlyAdd&&type!=4) {
            showRemoveBindingDialog(type)
        } else if(ShortVideoPublishReq.fvid != 0&&!ShortVideoPublishReq.isNewlyAdd){
            showRemovePolymerizationBindingDialog(type)
       }else{
            // Changing the car invalidates the label, so the label is cleared for every type
            // except the label itself.
            if(type!=4){
            clearLable()
            setLabelShowStatus()}
            toSelectType(type)
       }
    }

    /**
     * After confirmation the picker opens first, then the label is cleared (unless picking a
     * label) and the aggregation is dropped. The binding fields in ShortVideoPublishReq are left
     * as they are.
     */
    private fun showRemovePolymerizationBindingDialog(type: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage("该视频已经聚合其他视频，该操作将会取消视频的聚合关系，是否确认？")
                .setPositiveButton(R.string.text_affirm, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        toSelectType(type)
                        if(type!=4) {
                            presenter.clearLable(this@ShortVideoPublishFragment)
                            setLabelShowStatus()
                        }
                        presenter.clearPolymerization(this@ShortVideoPublishFragment)
                    }
                }).setNegativeButton(R.string.text_alertdialog_cancel, null)
        builder.create()
        builder.show()
    }

    /**
     * On confirmation the binding is released and the label cleared before the picker opens, so
     * the new pick starts without a bound video or label.
     */
    private fun showRemoveBindingDialog(type: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage("若操作更换或取消车型，不论车型是否更换，都将解除该视频和上个视频的绑定关系，是否继续？")
                .setPositiveButton(R.string.text_confirm, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        relieveData()
                        clearLable()
                        setLabelShowStatus()
                        toSelectType(type)
                    }
                }).setNegativeButton(R.string.text_alertdialog_cancel, null)
        builder.create()
        builder.show()
    }

    /**
     * 解除绑定，清空临时存储的标签信息
     */
    private fun relieveData() {
        ShortVideoPublishReq.fvid = 0
        ShortVideoPublishReq.labels.clear()
        ShortVideoPublishReq.isNewlyAdd = false
    }

    /**
     * @param type 2 品牌，3 车型，4 标签，5 二手车
     */
    private fun toSelectType(type: Int) {
        // The label popup stays on this page, so no onResume would clear mClicked afterwards. That
        // is why type 4 skips the latch.
        if (type != 4) {
            if (mClicked) return
            mClicked = true
        }
        when (type) {
            2 -> {
                toSelectBrandPage()
            }
            3 -> {
                toSelectCarPage()
            }
            4 -> {
                showLabelPop()
            }
            5 -> {
                toSelectSecondHandCar()
            }
        }
    }

    /**
     * Description : 跳转车品牌
     */
    private fun toSelectBrandPage() {
        // Opens the brand picker in mode 7; its result arrives in onReceiveCarBrand.
        CarBrandsSlideFragment.open(this, 7, 0)
    }

    /**
     * Description : 跳转车系
     */
    private fun toSelectSeriesPage() {
        CarSubBrandsFragment.open(this, ShortVideoPublishReq.brandId.toInt(), ShortVideoPublishReq.brandName, 7, 0, null, ShortVideoPublishReq.seriesId, false)
    }

    /**
     * Description : 跳转车型
     */
    private fun toSelectCarPage() {
        // Lists models of the stored series, so a series must already be chosen.
        CarListFragment.open(this, ShortVideoPublishReq.seriesId, 7)
    }

    /**
     * Description : 跳转标签
     */
    private fun toSelectLabel() {
        isRemoveBinding(4)

    }

    private fun toSelectSecondHandCar() {
        // The current second-hand car id is passed in, and the pick returns through
        // onActivityResult with REQUEST_SECOND_HAND_CAR_CODE.
        SecondHandCarListFragement.openForResult(this, REQUEST_SECOND_HAND_CAR_CODE, presenter.secondHandCarId)
    }

    /**
     * Shows the label grid as a bottom popup with a darkened background. The activity's dim flag
     * is cleared first so the popup's own dimming is used.
     */
    private fun showLabelPop() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mPopView = LayoutInflater.from(context).inflate(R.layout.view_short_video_publish_pop, null)
        handleListView(mPopView!!)
        mListPopWindow = CustomPopWindow.PopupWindowBuilder(context)
                .setView(mPopView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(requireView(), Gravity.BOTTOM, 0, 0)
    }

    private fun handleListView(view: View) {
        val labels = view.findViewById<RecyclerView>(R.id.rc_pop_labels)
        val close = view.findViewById<ImageView>(R.id.iv_pop_close)
        close.setOnClickListener {
            if (mListPopWindow != null)
                mListPopWindow!!.dissmiss()
        }
        // Labels are shown three per row.
        labels.layoutManager = GridLayoutManager(context, 3)
        val popAdapter = PopAdapter()
        labels.adapter = popAdapter
        popAdapter.setData(presenter.getPopListData())
        popAdapter.setOnItemClick(object : OnItemClickListener<PopLabelItem?> {
            override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, view: View?, position: Int, data: PopLabelItem?) {
                // The label id is the item's position plus one, so the first item sends id 1. The
                // aggregation row is then re-synced to the new label.
                presenter.updateLabel(popAdapter.getItem(position).labelName, (position + 1).toLong(), this@ShortVideoPublishFragment)
                setRelevanceShowStatus()
                if (mListPopWindow != null)
                    mListPopWindow!!.dissmiss()
            }
        })
    }

    /**
     * Switches between new car (1) and second-hand car (2). If data tied to the old type is filled
     * in, or a binding was newly added, the switch needs confirmation. Confirming clears the car
     * data through resetInfo and drops a newly added binding along with its aggregation.
     */
    private fun showSwitcherDelHint(type: Int) {
        if (verifyParams(type) || ShortVideoPublishReq.isNewlyAdd) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getHint(type))
                    .setPositiveButton(R.string.text_confirm, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            if (type == 1) {
                                resetInfo(1)
                                setCarStatus(1, tv_new_car, tv_old_car)
                            } else {
                                resetInfo(2)
                                setCarStatus(2, tv_old_car, tv_new_car)
                            }
                            if (ShortVideoPublishReq.isNewlyAdd) {
                                ShortVideoPublishReq.isNewlyAdd = false
                                presenter.clearPolymerization(this@ShortVideoPublishFragment)
                            }
                        }
                    }).setNegativeButton(R.string.text_alertdialog_cancel, null)
            builder.create()
            builder.show()
        } else {
            if (type == 1) {
                setCarStatus(1, tv_new_car, tv_old_car)
            } else {
                setCarStatus(2, tv_old_car, tv_new_car)
            }
        }
    }

    /**
     * Type 2 (going to second-hand) checks the new-car fields. Type 1 (going to new car) checks
     * the second-hand field. Both also check label, forum, topic and aggregation. Any other type
     * returns false.
     */
    private fun verifyParams(type: Int): Boolean {
        when (type) {
            2 -> {
                if (!TextUtils.isEmpty(tv_series.text) || !TextUtils.isEmpty(tv_car.text) || !TextUtils.isEmpty(tv_lable.text) || !TextUtils.isEmpty(tv_forum.text) || !TextUtils.isEmpty(ce_topic.text) || !TextUtils.isEmpty(ce_polymerization.text)) {
                    return true
                }
                return false
            }
            1 -> {
                return !TextUtils.isEmpty(tv_second_hand_car.text) || !TextUtils.isEmpty(tv_lable.text) || !TextUtils.isEmpty(tv_forum.text) || !TextUtils.isEmpty(ce_topic.text) || !TextUtils.isEmpty(ce_polymerization.text)
            }
        }
        return false
    }

    /**
     * Sets the car type first so that presenter.clearCarInfo clears data under the new type.
     */
    private fun resetInfo(type: Int) {
        presenter.setCarType(type)
        presenter.clearCarInfo(this)
    }

    /**
     * A newly added binding takes priority and gets the general clear text. Otherwise switching to
     * new car warns about losing the second-hand car, and the reverse warns about losing the
     * new-car picks.
     */
    private fun getHint(type: Int): Int {
        return if (ShortVideoPublishReq.isNewlyAdd) {
            R.string.text_short_video_publish_clear_hint
        } else if (type == 1) {
            R.string.text_short_video_publish_second_hand_car_hint
        } else {
            R.string.text_short_video_publish_new_car_hint
        }
    }

    /**
     * Blank name and id 0 mean no second-hand car. The label and aggregation depend on it, so they
     * are cleared too.
     */
    private fun clearSecondHandCar() {
        presenter.updateSecondHandCar("", 0, this)
        presenter.clearLable(this)
        presenter.clearPolymerization(this)
        setSecondHandCarDelStatus()
        setLabelShowStatus()
    }

    /**
     * Clears the label and its aggregation, then hides the aggregation row unless a binding was
     * newly added.
     */
    private fun clearLable() {
        presenter.clearLable(this)
        presenter.clearPolymerization(this)
        setRelevanceShowStatus()
    }

    /**
     * The label and aggregation depend on the model, so they are cleared before the model itself.
     */
    private fun clearCar() {
        presenter.clearLable(this)
        presenter.clearPolymerization(this)
        presenter.updateCar("", 0, this)
        setCarDelStatus()
        setLabelShowStatus()
    }

    /**
     * Clears brand and series, then everything under them through clearCar, then the presenter's
     * remaining car info, and finally refreshes the icons and label row.
     */
    private fun clearCarInfo() {
        presenter.updateBrand("", 0, this)
        presenter.updateSeries("", 0, this)
        clearCar()
        presenter.clearCarInfo(this)
        setSeriesDelStatus()
        setLabelShowStatus()
    }

    /**
     * Applies a car type: it stores the type on the presenter, highlights the chosen tab in blue
     * with the other in grey, re-evaluates the label row, and shows the rows for that type.
     */
    private fun setCarStatus(type: Int, select: TextView?, unSelect: TextView?) {
        presenter.setCarType(type)
        select?.setTextColor(getColor(context, R.color.color_blue_normal))
        unSelect?.setTextColor(getColor(context, R.color.color_44494D))
        select?.background = getItDrawable(context, R.drawable.drawable_blue_frame_corner_transparent)
        unSelect?.background = getItDrawable(context, R.drawable.drawable_gray_frame_corner_transparent)
        setLabelShowStatus()
        when (type) {
            1 -> showNewCarStatus()
            2 -> showSecondHandCarStatus()
        }
    }

    private fun showSecondHandCarStatus() {
        rl_select_series.visibility = View.GONE
        rl_select_car.visibility = View.GONE
        rl_select_second_hand_car.visibility = View.VISIBLE
    }

    private fun showNewCarStatus() {
        rl_select_series.visibility = View.VISIBLE
        // The model row appears only once a series has been chosen.
        if (!TextUtils.isEmpty(tv_series.text)) rl_select_car.visibility = View.VISIBLE else rl_select_car.visibility = View.GONE
        rl_select_second_hand_car.visibility = View.GONE
    }

    /**
     * Opens the location search empty, or in edit mode with the current location when one is set.
     */
    private fun toSearchLocationPage() {
        if (mClicked) return
        mClicked = true
        if (presenter.location == null) {
            XbbSearchLocationFragment.open(this)
        } else {
            XbbSearchLocationFragment.open_edit(this, presenter.location)
        }
    }

    /**
     * Handles results from pages opened with a request code: the location search and the
     * second-hand car list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (XbbSearchLocationFragment.checkResult(requestCode, resultCode)) {
            val xbbSelectLocation = XbbSearchLocationFragment.getMessage(data) as XbbSelectLocation
            if (xbbSelectLocation != null) {
                // A result of type 0 resets the field to the placeholder with its tinted
                // background, the same look setTextLocation uses for an empty location. Any other
                // type shows its title on a transparent background.
                if (xbbSelectLocation.getType() == 0) {
                    tv_location.setText("定位")
                    tv_location.setBackgroundResource(R.color.color_bg_1a_0088ff)
                } else {
                    tv_location.setText(xbbSelectLocation.getTitle())
                    tv_location.setBackgroundResource(R.color.transparent)
                }
                presenter.location = xbbSelectLocation
            }
        } else if (requestCode == REQUEST_SECOND_HAND_CAR_CODE) {
            if (data != null) {
                presenter.updateSecondHandCar(data.getStringExtra("carName")!!, data.getIntExtra("carId", 0), this)
            }
            // The label row is re-evaluated even when no car came back, since its visibility
            // depends on the second-hand car field.
            setLabelShowStatus()
        }
    }

    /**
     * 根据用户类型和所选车型设置标签栏的显示状态
     */
    private fun setLabelShowStatus() {
        // For userType 1 the label row is always hidden. For other users it shows once either a
        // new-car model or a second-hand car is filled in.
        setLabelDelStatus()
        if (ShortVideoPublishReq.userType == 1) {
            rl_select_label.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(tv_car.text)) {
                if (TextUtils.isEmpty(tv_second_hand_car.text)) {
                    rl_select_label.visibility = View.GONE
                } else {
                    rl_select_label.visibility = View.VISIBLE
                }
            } else {
                rl_select_label.visibility = View.VISIBLE
            }
            // While a binding is newly added, the aggregation row is left as it is.
            if (!ShortVideoPublishReq.isNewlyAdd) {
                setRelevanceShowStatus()
            }
        }
    }

    /**
     * Shows the aggregation row only while a label is set. Nothing changes during a newly added
     * binding.
     */
    private fun setRelevanceShowStatus() {
        if (ShortVideoPublishReq.isNewlyAdd) return
        if (!TextUtils.isEmpty(tv_lable.text)) {
            rl_select_polymerization.visibility = View.VISIBLE
        } else {
            rl_select_polymerization.visibility = View.GONE
        }
    }

    /**
     * Each field's icon shows the arrow when the field is empty and the clear icon when filled;
     * the icons' click handlers use this to decide between picking and clearing.
     */
    private fun setSecondHandCarDelStatus() {
        iv_second_hand_car.setImageResource(getSecondHandCarIcon())
    }

    private fun setLabelDelStatus() {
        iv_lable.setImageResource(getLabelIcon())
    }

    private fun setSeriesDelStatus() {
        iv_series.setImageResource(getSeriesIcon())
    }

    private fun setCarDelStatus() {
        // Only userType 2 can see the model row, and only after a series is chosen.
        if (ShortVideoPublishReq.userType == 2) {
            if (!TextUtils.isEmpty(tv_series.text)) rl_select_car.visibility = View.VISIBLE else rl_select_car.visibility = View.GONE
        } else {
            rl_select_car.visibility = View.GONE
        }
        iv_car.setImageResource(getIcon())
    }

    private fun getSecondHandCarIcon(): Int {
        return if (TextUtils.isEmpty(tv_second_hand_car.text)) R.drawable.ic_publish_arrow else R.drawable.ic_publish_clear
    }

    private fun getLabelIcon(): Int {
        return if (TextUtils.isEmpty(tv_lable.text)) R.drawable.ic_publish_arrow else R.drawable.ic_publish_clear
    }

    private fun getSeriesIcon(): Int {
        return if (TextUtils.isEmpty(tv_series.text)) R.drawable.ic_publish_arrow else R.drawable.ic_publish_clear
    }

    private fun getIcon(): Int {
        return if (TextUtils.isEmpty(tv_car.text)) R.drawable.ic_publish_arrow else R.drawable.ic_publish_clear
    }

    /**
     * Cancels the pending draft write, if one is still running, and drops the reference.
     */
    private fun dispose() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                mDisposable = null
            }
        }
    }

    /**
     * Result of the post selector: type 1 sets the forum and type 2 the topic; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(event: PostSelectorContainerFragment.PostSelectorEvent) {
        val type = event.type
        if (type == 1) {
            presenter.updateForum(event.name, event.id, this)
        } else if (type == 2) {
            presenter.updateTopic(event.name, event.id, this)
        }
    }

    /**
     * Forum picked from the forum search page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveForum(event: FindForumFragment.FindForumEvent) {
        presenter.updateForum(event.name, event.id, this)
    }

    /**
     * Aggregation picked on the aggregation list; the presenter stores its name and id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAggregation(event: AggregationListFragment.AggregationEvent) {
        presenter.updatePolymerization(event.name, event.id, this)
    }

    /**
     * Result of the car picker chain. Brand and series are updated only when their names are
     * present, so a result that carries only a model keeps the earlier brand and series. The model
     * and its energy flag (isEnergy == 1) are always applied, and then the icons and label row are
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult) {
        if (!TextUtils.isEmpty(carData.brandName)) {
            presenter.updateBrand(carData.brandName, carData.brandId, this)
        }
        if (!TextUtils.isEmpty(carData.seriesName)) {
            presenter.updateSeries(carData.seriesName, carData.seriesId, this)
        }
        presenter.updateCar(carData.result.name, carData.result.id, this)
        presenter.setEnergy(carData.result.isEnergy==1)
        setSeriesDelStatus()
        setCarDelStatus()
        setLabelShowStatus()
    }

    /**
     * An empty or null location shows the placeholder text on a tinted background. A real one
     * shows the text on a transparent background.
     */
    private fun setTextLocation(location: String?) {
        if (!TextUtils.isEmpty(location)) {
            tv_location.text = location
            tv_location.setBackgroundResource(R.color.transparent)
        } else {
            tv_location.text = "定位"
            tv_location.setBackgroundResource(R.color.color_bg_1a_0088ff)
        }
    }

    private fun setTextNum() {
        tv_num.number = et_title.text.toString().length
    }

    override fun setTextSeries(seriesName: String) {
        tv_series.text = seriesName
        setSeriesDelStatus()
    }

    override fun setTextCar(carName: String) {
        tv_car.text = carName
        setCarDelStatus()
    }

    /**
     * Brand has no row of its own on this screen.
     */
    override fun setTextBrand(brandName: String) {

    }

    override fun setTextLabel(labelName: String) {
        tv_lable.text = labelName
        setLabelDelStatus()
    }

    /**
     * Non-empty topics are shown wrapped in '#', for example "abc" becomes "#abc#"; an empty name
     * clears the field.
     */
    override fun setTextTopic(labelName: String) {
        if (!TextUtils.isEmpty(labelName)) {
            ce_topic.setText("#" + labelName + "#")
        } else {
            ce_topic.setText(labelName)
        }
    }

    /**
     * An empty forum shows the arrow and the hint. A chosen forum shows the clear icon and hides
     * the hint, which switches the arrow's click from open to clear.
     */
    override fun setTextForum(labelName: String) {
        tv_forum.text = labelName
        if (labelName.isEmpty()) {
            iv_forum_arrow.setBackgroundResource(R.drawable.ic_publish_arrow)
            tv_forum_tip.visibility = View.VISIBLE
        } else {
            iv_forum_arrow.setBackgroundResource(R.drawable.ic_publish_clear)
            tv_forum_tip.visibility = View.GONE
        }
    }

    override fun setTextSecondHandCar(secondHandCarName: String) {
        tv_second_hand_car.text = secondHandCarName
        setSecondHandCarDelStatus()
    }

    override fun setTextFvName(fvName: String) {
        ce_polymerization.setText(fvName)
    }

    /**
     * Back first closes an open emoji keyboard. Otherwise it shows the exit prompt. It always
     * returns true, so the page never closes straight from back.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mEk.visibility == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
        } else {
            showOnBackHint()
        }
        return true
    }

    /**
     * Tapping the description shows the editor bar and moves to the soft keyboard, closing the
     * emoji keyboard if it is open.
     */
    override fun onExpressionEditTextClick(view: ExpressionEditText?) {
        showEditor()
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showSoftInput()
        }
    }

    override fun onExpressionEditTextChanged(view: ExpressionEditText?, s: CharSequence?) {
    }

    /**
     * Anchors view_bottom to the parent's bottom when the emoji keyboard is gone, and directly
     * above it when shown. Passing 0 to addRule removes that rule, so the two anchors never apply
     * together. The tool layout's emoji button is also marked selected while the keyboard shows.
     */
    override fun onEkVisibilityChanged(visibility: Int) {
        val params = view_bottom.layoutParams as RelativeLayout.LayoutParams
        if (visibility == View.GONE) {
            params.addRule(RelativeLayout.ABOVE, 0)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            params.addRule(RelativeLayout.ABOVE, mEk.id)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        }
        view_bottom.layoutParams = params
        tool_layout.setExpressionSelected(visibility == View.VISIBLE)
    }

    override fun onExpressionEditTextFocused(view: ExpressionEditText?, hasFocus: Boolean) {
    }

    /**
     * The tool bar's done button closes any keyboard and restores the publish bar.
     */
    override fun onCompleteClicked(view: View) {
        if (activity != null) {
            if (KeyboardVisibilityEvent.isKeyboardVisible(activity!!)) {
                closeKeyboard()
            }
        }
        exitInputMode()
    }

    override fun onExpressionClicked(view: View) {
        onExpressionToggle()
    }

    /**
     * The editor tool bar and the publish bar are never shown together; showEditor and hideEditor
     * swap them.
     */
    fun showEditor() {
        ll_bottom_publish.visibility = View.GONE
        view_bottom.visibility = View.VISIBLE
    }

    fun hideEditor() {
        view_bottom.visibility = View.GONE
        ll_bottom_publish.visibility = View.VISIBLE
    }

    /**
     * Hides the soft keyboard only when a view has focus and the keyboard is visible.
     */
    private fun closeKeyboard() {
        val activity = activity
        if (activity != null && activity.currentFocus != null) {
            if (KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
                hideSoftInput()
            }
        }
    }


    /**
     * Leaves input mode by restoring the publish bar and closing the emoji keyboard.
     */
    private fun exitInputMode() {
        hideEditor()
        mKeyboardResizer?.hideCustomKeyboard()
    }

    /**
     * Switches between the emoji keyboard and the soft keyboard; each switch opens one and closes
     * the other.
     */
    private fun onExpressionToggle() {
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showCustomKeyboardWithSoftInputClose()
        }
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.getName(), "com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.getName(), "com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment")
    }

    /**
     * Both entry points open this fragment in FragmentContainerActivity. openFromDraft adds the
     * "fromDraft" key, which onCreate detects.
     */
    companion object {
        @JvmStatic
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            FragmentContainerActivity.open(helper, ShortVideoPublishFragment::class.java.name, bundle, 1)
        }

        @JvmStatic
        fun openFromDraft(helper: ContextHelper) {
            val bundle = Bundle()
            bundle.putInt("fromDraft", 1)
            FragmentContainerActivity.open(helper, ShortVideoPublishFragment::class.java.name, bundle, 1)
        }
    }

    /**
     * Reports visibility changes to NBS before the usual handling.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.getName());
        super.setUserVisibleHint(isVisibleToUser)
    }

}
