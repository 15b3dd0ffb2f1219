/*
 * Builds a question editor: the user types text, may attach either one video with a cover or up to
 * three images, may pick a car series, and then publishes. `initView` wires the text counter,
 * media list, series row and buttons, and `onActivityResult` fills `mPublishPicList` and
 * `mChooseType` from the album chooser. `publish` runs on a worker thread and works in a fixed
 * order: show progress and start the timer, sum file sizes, upload local images, upload the video,
 * then post the form built by `handlePublish`. Results go back to the main thread through posted
 * handlers. `picLists`, `videoUrl` and `videoId` carry upload results from the upload steps into
 * the final request.
 */
package com.dorrorel.activity.ui.depthtest.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calradex.volley.Request
import com.calradex.volley.custom.PrivacyRequest
import com.calradex.volley.util.PrivacyUtil
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.previewlibrary.GPreviewBuilder
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper
import com.dorrorel.activity.API
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackUploadVideoEvent
import com.dorrorel.activity.ui.camping.detail.UserViewInfo
import com.dorrorel.activity.ui.depthtest.adapter.AskQuestionImageAdapter
import com.dorrorel.activity.ui.depthtest.adapter.AskQuestionSeriesAdapter
import com.dorrorel.activity.ui.depthtest.model.AskQuestionResponse
import com.dorrorel.activity.ui.depthtest.model.CarSeries
import com.dorrorel.activity.ui.depthtest.model.CarSeriesListResp
import com.dorrorel.activity.ui.depthtest.model.MediaInfo
import com.dorrorel.activity.ui.depthtest.presenter.AskQuestionPresenter
import com.dorrorel.activity.ui.newcommunity.NewPublishService
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoActivity
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.util.media.impl.MultipleImagePipelineImpl
import com.dorrorel.activity.util.media.impl.TencentVideoPipelineImpl
import com.dorrorel.activity.util.media.model.Response
import com.dorrorel.activity.view.mIsTimeOut
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.publish.bean.PublishPicList
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.deprecated.RequestManager
import com.dorrorel.core.deprecated.UnzipConverter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.MultiImageResponse
import com.dorrorel.data.entity.PublishPicBean
import com.dorrorel.data.entity.VideoResponse
import com.dorrorel.data.model.CarSeriesData
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.data.Media
import com.dorrorel.lib.media.data.MediaVideo

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(AskQuestionPresenter::class)
class AskQuestionFragment : BaseFragment<AskQuestionPresenter>() {


    private val mBack: ImageView by bindView(com.dorrorel.holder.R.id.iv_back)
    private val mEtContent: EditText by bindView(com.dorrorel.holder.R.id.et_content)
    private val mTvContentCount: TextView by bindView(R.id.content_count)
    private val mTvPublish: TextView by bindView(R.id.tv_publish)
    /**
     * Large add button shown only while no media is attached; `onActivityResult` hides it and the
     * removal handler shows it again when the list empties.
     */
    internal val mAddImage: ImageView by bindView(R.id.iv_add_image)
    private val mTvSeries: TextView by bindView(R.id.tv_series)
    private val mRvImages: RecyclerView by bindView(R.id.rv_change)
    private val mRvSeries: RecyclerView by bindView(R.id.rv_series)
    private val mIvCloseSeries: ImageView by bindView(R.id.iv_close_series)

    /**
     * Request code passed to both album choosers and checked in `onActivityResult`, so every media
     * pick returns through the same path.
     */
    internal val image_requ_code: Int = 20192
    internal val mImageAdapter = AskQuestionImageAdapter()
    private val mSeriesAdapter = AskQuestionSeriesAdapter()
    /**
     * Chosen media in display order; positions here are used as adapter positions by the click and
     * removal handlers.
     */
    internal var mPublishPicList = ArrayList<MediaInfo>()
    private var mSeriesList = ArrayList<CarSeriesData>()
    private var mSeriesRelatedList = ArrayList<CarSeries>()
    /**
     * Preview entries for image mode only, one per chosen image, kept aligned by position with
     * `mPublishPicList`; `computeBoundsBackward` writes their on-screen bounds.
     */
    internal val mImages = ArrayList<UserViewInfo>()
    /**
     * 150 000 ms, the timeout handed to `RequestManager.syncRequest` for the final publish request
     * only.
     */
    private val PUBLISH_TIMEOUT = 1000 * 150

    /**
     * Null means no series is sent. Set from the arguments, a suggestion tap or a `CarResult`
     * event; cleared by the close button.
     */
    private var carSeriesId: Int? = null
    private var mProgressFragment: ProgressDialogFragment? = null
    var mLayoutManager: LinearLayoutManager? = null
    private var mRequest: PrivacyRequest<AskQuestionResponse>? = null
    private var mSaveTimerTask: PublishSaveTimerTask? = null
    private var publishTimer: Timer? = null
    /**
     * Read by `publish` just before the final request; when true, `publish` shows the network
     * error and stops.
     */
    var isTimeOut = false
    /**
     * Progress numbers are in bytes: `schedule` is the amount treated as sent so far and
     * `finalTotalSize` is the denominator used by `postProgress`.
     */
    private var schedule = 0F
    private var finalImageSize = 0L
    private var finalVideoSize = 0L
    private var finalTotalSize = 0L
    /**
     * Filled by `transferVideo` from the upload response and sent by `handlePublish` in video
     * mode.
     */
    private var videoUrl = ""
    private var videoId = ""

    private var footView: View? = null
    private var seriesFootView: View? = null
    /**
     * 0 means video and 1 means images, per the chooser result; null until the first pick. Any
     * value other than 1 is handled as video.
     */
    private var mChooseType: Int? = null
    /**
     * Cover of the chosen video; in video mode its path is the only entry put in `picLists`.
     */
    private var mCover: MediaInfo? = null
    /**
     * Rebuilt on every publish. `handleImageResponse` rewrites its local paths into uploaded
     * paths, and the list is then serialized into the request.
     */
    private val picLists = ArrayList<PublishPicBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing calls bracket each lifecycle callback so begin and end are recorded around the
        // superclass work.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        injectorPresenter()
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment", container)
        val view = setContentViewKt(inflater.inflate(R.layout.fragment_ask_question, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Status bar styling needs the host activity, so it is skipped while detached.
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity!!, R.color.white)
            StatusBarUtil.setLightStatusBar(activity!!, true, false)
        }
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("page_name", "你问我答编辑器")
                .add("refer_page_name", AppTracker.referer)
                .build(), "page_view")
        initView()
    }

    private fun initView() {
        // Registration lets `onReceiveCarBrand` receive `CarResult` events; `onDestroyView`
        // removes it.
        EventBus.getDefault().register(this)
        // Preselects the first series passed in the arguments bundle; an empty list leaves
        // `carSeriesId` null.
        val bundle = arguments?.getBundle("data")
        if (bundle!=null){
            mSeriesList = (bundle.getParcelableArrayList<CarSeriesData>("series") as ArrayList<CarSeriesData>)
            if (mSeriesList.size > 0) {
                mTvSeries.text = mSeriesList[0].name
                carSeriesId = mSeriesList[0].id
            }
        }
        // Related series are requested only when a series was preselected, so the suggestion row
        // stays empty otherwise.
        if (carSeriesId!=null){
            presenter.getSeries(carSeriesId.toString())
        }
        // Leaving goes through a confirmation dialog because nothing typed or attached is kept
        // after `finish`.
        mBack.setOnClickListener {
            XPopup.Builder(context)
                    .asConfirm("确认是否退出？", "退出后数据不保存", OnConfirmListener { this@AskQuestionFragment.finish() })
                    .show()
        }
        // Publish stays disabled until the text has at least one non-blank character;
        // `afterTextChanged` toggles it.
        mTvPublish.isEnabled = false
        mTvPublish.setOnClickListener {
            setZhugeTrack(AssembleMapUtil.get().init()
                    .add("button_name", "发布")
                    .add("page_name", "你问我答编辑器")
                    .build(), "function_button_click")
            // `publish` blocks on uploads and a synchronous request, so it runs on a worker
            // thread, and every UI change inside it is posted to the main looper.
            ThreadHelper.INST.execute { publish() }
        }
        mEtContent.requestFocus()
        mEtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                // Counts trimmed length, so "  ab " shows 2, and whitespace-only text keeps
                // publishing disabled.
                val length = content.trim().length
                mTvContentCount.text = length.toString()
                if (length == 0) {
                    mTvContentCount.setTextColor(BaseFragment.getColor(activity, R.color.color_999999))
                    mTvPublish.isEnabled = false
                    mTvPublish.setTextColor(BaseFragment.getColor(activity, R.color.color_A1A8AF))
                } else {
                    mTvContentCount.setTextColor(BaseFragment.getColor(activity, R.color.color_181818))
                    mTvPublish.isEnabled = true
                    mTvPublish.setTextColor(BaseFragment.getColor(activity, R.color.color_2FBF96))
                }
                // Fires on each edit whose trimmed length is exactly 200, including edits that do
                // not change the length.
                if (length == 200) ToastUtil.toastShortMessage("内容最多输入200字哦")
            }
        })


        // Inflated against the list's parent for layout params without attaching. `footView` is
        // the add-more tile for images; `seriesFootView` is the pick-another-series tile added in
        // `getSeriesSuccess`.
        footView = layoutInflater.inflate(R.layout.layout_ask_question_images_add, mRvImages.parent as ViewGroup, false)
        seriesFootView = layoutInflater.inflate(R.layout.layout_ask_question_choose_series, mRvImages.parent as ViewGroup, false)


        mAddImage.setOnClickListener {
            // Opens the chooser with 0 items already chosen; the result comes back in
            // `onActivityResult`.
            ChooseAlbumFragment.openForResult(this@AskQuestionFragment, image_requ_code, 0)
        }
        mImageAdapter.setOnItemClickListener { _, _, position ->
            if (mChooseType ==null || mChooseType!=1){
                val intent = MediaBox.MediaBoxIntent.create(Intent(context, SingleMediaBoxPreviewVideoActivity::class.java))
                intent.media(buildMedia(mPublishPicList[0].path, mPublishPicList[0].width, mPublishPicList[0].height))
                        .single()
                        .mediaType(1)
                        .buildArgs()
                        .startPreview(this@AskQuestionFragment)
            }else{
                // Bounds are refreshed from the first visible item before opening the gallery, so
                // the preview can start from each thumbnail's current place on screen.
                computeBoundsBackward(mLayoutManager!!.findFirstVisibleItemPosition())
                GPreviewBuilder.from(this@AskQuestionFragment)
                        .setData(mImages)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start()
            }
        }
        mImageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_remove) {
                val data = mImageAdapter.data[position]
                // Image entries are also dropped from `mImages`, keeping both lists aligned by
                // index for `computeBoundsBackward` and the gallery.
                if ((data as MediaInfo).type == 1)mImages.removeAt(position)
                mPublishPicList.removeAt(position)
                mImageAdapter.notifyItemRemoved(position)
                // Later items are rebound so their positions match; removing position 0 of 3
                // leaves 2 items and refreshes the range starting at 0 with count 2.
                mImageAdapter.notifyItemRangeChanged(position, mPublishPicList.size - position)
                // Below three items the add-more footer is restored if absent; its chooser is told
                // how many items are already chosen.
                if (mImageAdapter.data.size < 3) {
                    //点击添加按钮 添加图片
                    if (mImageAdapter.footerLayoutCount == 0) {
                        mImageAdapter.addFooterView(footView, -1, 0)
                        mImageAdapter.footerLayout.setOnClickListener {
                            ChooseAlbumImageFragment.openForResult(this@AskQuestionFragment, image_requ_code, mPublishPicList.size)
                        }
                    }
                }
                // With nothing left, the footer is removed and the list is swapped back for the
                // large add button.
                if (mImageAdapter.data.size == 0) {
                    mImageAdapter.removeAllFooterView()
                    mAddImage.visibility = View.VISIBLE
                    mRvImages.visibility = View.GONE
                }
            }
        }

        // Clearing the series drops it from the request and shows the suggestion row again.
        mIvCloseSeries.setOnClickListener {
            carSeriesId = null
            mTvSeries.visibility = View.GONE
            mIvCloseSeries.visibility = View.GONE
            mRvSeries.visibility = View.VISIBLE
        }

        mSeriesAdapter.isFooterViewAsFlow = true
        // Picking a suggestion stores its id, shows its name with a close button and hides the
        // row.
        mSeriesAdapter.setOnItemClickListener { adapter, view, position ->
            mTvSeries.text = mSeriesRelatedList[position].psname
            carSeriesId = mSeriesRelatedList[position].pserid.toInt()
            mTvSeries.visibility = View.VISIBLE
            mIvCloseSeries.visibility = View.VISIBLE
            mRvSeries.visibility = View.GONE
        }
    }

    internal fun publish() {
        // The first publish creates the dialog. A later one posts a dismiss of the old one first,
        // and because both posts share the main looper the dismiss runs before the show.
        if (mProgressFragment == null) {
            mProgressFragment = ProgressDialogFragment()
        } else {
            Handler(Looper.getMainLooper()).post {
                mProgressFragment!!.dismiss()
            }
        }
        Handler(Looper.getMainLooper()).post {
            val manager = fragmentManager
            if (manager != null && mProgressFragment != null) {
                mProgressFragment!!.show(manager, "progress")
            }
        }
        // Starts a 10-minute timer whose task reports failure if this publish has not finished by
        // then.
        setTimer() //网络请求超时

        // Reset on every call so a retry does not add to the previous attempt's entries or byte
        // counts.
        picLists.clear()
        finalImageSize = 0L
        finalVideoSize = 0L
        if (!mPublishPicList.isEmpty()) {
            // Video mode sends only the cover as a picture; image mode sends every chosen item.
            if (mChooseType !=null && mChooseType==0){
                picLists.add(PublishPicBean(mCover!!.path, "",mCover!!.height,mCover!!.width))
            }else{
                for (info in mPublishPicList) {
                    picLists.add(PublishPicBean(info.path, "",info.height,info.width))
                }
            }

            // Only paths that exist as local files add bytes; remote URLs or missing files add
            // nothing to the total.
            val list = buildPaths(picLists)
            for (value in list) {
                val file = File(value)
                if (file.exists()) {
                    val length = file.length()
                    finalImageSize += length
                }
            }
            if (mChooseType !=null && mChooseType==0){
                val vPath = mPublishPicList[0].path
                val file = File(vPath)
                if (file.exists()) {
                    val length = file.length()
                    finalVideoSize += length
                }
            }

            // Denominator for progress: a 200 KB cover and a 5 000 KB video give 5 200 KB.
            finalTotalSize = (finalImageSize + finalVideoSize).toLong()
        }

        //上传图片
        var currentSize = 0L
        if (!picLists.isEmpty()) {
            // Only entries whose url does not start with "http" are uploaded; remote ones are kept
            // as they are.
            val localList = filter(picLists)
            val list = buildPaths(localList)
            var responses: List<Response>? = null
            if (!picLists.isEmpty() && !list.isEmpty()) {
                val picRequest = MultipleImagePipelineImpl(API.ASK_PUBLISH_COVER_URL, list).apply {
                    setCookie(LoginUtil.getInstance().cookie)
                    setProgressListener { progress ->
                        schedule = currentSize + finalImageSize * progress
                        postProgress(schedule, finalTotalSize)
                    }
                }
                // On IOException, `responses` stays null, so `handleImageResponse` changes nothing
                // and the local paths are caught by the `isIncludeLocalPic` check below.
                try {
                    responses = picRequest.transfer()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                handleImageResponse(picLists, responses)
            } else {
                val multiImageResponse = MultiImageResponse()
                multiImageResponse.status = 1
            }
        }

        //上传视频
        if (mChooseType!=null && mChooseType==0){
            val path = mPublishPicList[0].path
            // transferVideo throws IOException when the upload fails or returns no id; the catch
            // reports the failure and ends the publish.
            try {
                transferVideo(path)
            } catch (e: IOException) {
                publishTimerCancel()
                handleFailure(createFailureResponse(e.message ?: "发送失败，请检查网络后重试"))
                return
            }
        }

        // Any url that still does not start with "http" means an image was not mapped to an
        // uploaded path, so publishing stops.
        if (picLists.isNotEmpty() && isIncludeLocalPic(picLists)) {
            publishTimerCancel()
            handleFailure(createFailureResponse("发送失败，请检查网络后重试"))
            return
        }

        // Last check before the final request.
        if (isTimeOut) {
            publishTimerCancel()
            Handler(Looper.getMainLooper()).post{
                ToastUtil.toastLongMessage("发送失败，请检查网络后重试")
            }
            return
        }



        //发布问题
        val response = handlePublish()
        // Status 1 means the question was accepted; both branches cancel the timer first so it
        // cannot report a second failure.
        if (response.status == 1) {
            publishTimerCancel()
            handleSuccess(response)
        } else {
            publishTimerCancel()
            handleFailure(response)
        }


    }

    /**
     * Builds and sends the publish form synchronously and always returns a response object: the
     * server result, or a status-0 failure made by `createFailureResponse`.
     */
    private fun handlePublish(): AskQuestionResponse {
        val mRequest = PrivacyRequest<AskQuestionResponse>(
                Request.Method.POST,
                "https://m-api.autohub.example/wenda/editor/publish",
                AskQuestionResponse::class.java, null)
        // Kept in the field as well as the local variable.
        this@AskQuestionFragment.mRequest = mRequest

        // The question is sent only when non-empty; the series is optional.
        if (!TextUtils.isEmpty(mEtContent.text.toString())) mRequest.body("question", mEtContent.text.toString())
        if (carSeriesId != null) mRequest.body("pserId", carSeriesId!!)  //车系id not required
        // Pictures are sent as JSON holding a count and the list of uploaded entries. Video fields
        // are added only in video mode, using the values set by `transferVideo` and the first
        // item's duration.
        if (!mPublishPicList.isEmpty()) {
            val publishPicList = PublishPicList()
            publishPicList.count = picLists.size
            publishPicList.list = picLists
            mRequest.body("pics", Gson().toJson(publishPicList))
            if (mChooseType != null && mChooseType == 0) {
                mRequest.body("videoUrl", videoUrl)
                mRequest.body("videoId", videoId)
                mRequest.body("videoDuration", mPublishPicList[0].duration)
            }
        }

        mRequest.needCookie()
        mRequest.converter(UnzipConverter())
        mRequest.setShouldCache(false)

        try {
            // The token is signed over the params as they stand, so every body field has to be
            // added before this line.
            mRequest.header("token", PrivacyUtil.sign(mRequest.params))
            val response = RequestManager.syncRequest(PUBLISH_TIMEOUT, mRequest)
            return if (response.isSuccess) {
                val data = response.result
                data
            } else {
                // On a non-success response this flag is cleared and the server's message is
                // preferred, falling back to the network error text.
                NewPublishService.mRunning = false
                createFailureResponse(if (response.result != null && !TextUtils.isEmpty(response.result.message)) response.result!!.message else "发送失败，请检查网络后重试")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return createFailureResponse("发送失败，请检查网络后重试")
        }

    }


    /**
     * Wraps a path and its size as a `MediaVideo` for the single-item preview.
     */
    private fun buildMedia(path: String, width: Int, height: Int): Media {
        val mediaVideo = MediaVideo()
        mediaVideo.path = path
        mediaVideo.width = width
        mediaVideo.height = height
        return mediaVideo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picks are appended to the existing list, so a second pick from the footer adds to the
        // first. A missing "type" reads as 0, which means video.
        if (resultCode == Activity.RESULT_OK && requestCode == image_requ_code) {
            val bundle = data?.getExtras()
            val chooseData = bundle?.getParcelableArrayList<MediaInfo>("data")!!
            mChooseType = bundle?.getInt("type",0)  //0 视频  1 图片
            mPublishPicList.addAll(chooseData)
            mAddImage.visibility = View.GONE
            mRvImages.visibility = View.VISIBLE

            mImageAdapter.setNewData(mPublishPicList)
            // A new horizontal layout manager is set on each result; `computeBoundsBackward` reads
            // from this one.
            mLayoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
            mRvImages.layoutManager = mLayoutManager
            mRvImages.adapter = mImageAdapter
            // Video mode keeps the cover for upload. Image mode adds preview entries and shows the
            // add-more footer only while fewer than three items are present.
            if (mChooseType ==null || mChooseType!=1){
                mCover = bundle?.getParcelable("cover")
            }else{
                for (info in chooseData) {
                    val mInfo = UserViewInfo(info.path)
                    mImages.add(mInfo)
                }
                if (mImageAdapter.data.size < 3) {
                    if (mImageAdapter.footerLayoutCount == 0) {
                        mImageAdapter.addFooterView(footView)

                        mImageAdapter.footerLayout.setOnClickListener {
                            ChooseAlbumImageFragment.openForResult(this@AskQuestionFragment, image_requ_code, mPublishPicList.size)
                        }
                    }
                }
                // At three images the footer is removed, so no more can be added from the list.
                if (mImageAdapter.data.size == 3) {
                    mImageAdapter.removeAllFooterView()
                }
            }
        }
    }

    /**
     * For each position from the given one to the end, records the thumbnail's global visible rect
     * into the matching `mImages` entry. Items without a view keep an empty `Rect`. This requires
     * `mImages` to be at least as long as `mPublishPicList`.
     */
    private fun computeBoundsBackward(firstCompletelyVisiblePos: Int) {
        for (i in firstCompletelyVisiblePos until mPublishPicList.size) {
            val itemView = mLayoutManager?.findViewByPosition(i)
            val bounds = Rect()
            if (itemView != null){
                val imageView = itemView.findViewById<View>(R.id.iv_video_thumb) as ImageView
                imageView.getGlobalVisibleRect(bounds)
            }
            mImages[i].bounds = bounds
        }
    }

    override fun onDestroyView() {
        // Unregisters only if registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; a non-null `CarResult` replaces the chosen series and hides
     * the suggestion row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult?) {
        if (carData != null) {
            carSeriesId = carData.seriesId.toInt()
            mTvSeries.text = carData.seriesName
            mTvSeries.visibility = View.VISIBLE
            mIvCloseSeries.visibility = View.VISIBLE
            mRvSeries.visibility = View.GONE
        }
    }

    /**
     * Stores the related series, binds them in a horizontal row and adds the footer tile, which
     * opens the brand picker with arguments 9 and 0.
     */
    fun getSeriesSuccess(data: CarSeriesListResp?) {
        if (data != null) {
            mSeriesRelatedList = (data.list as ArrayList<CarSeries>)
        }
        if (data != null) {
            mSeriesAdapter.setNewData(mSeriesRelatedList)
        }
        val manager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mRvSeries.layoutManager = manager
        mRvSeries.adapter = mSeriesAdapter
        mSeriesAdapter.addFooterView(seriesFootView, -1, 0)
        mRvSeries.addItemDecoration(SpacingDecoration(dp2px(4), dp2px(0), true))
        mSeriesAdapter.footerLayout.setOnClickListener { CarBrandsSlideFragment.open(this@AskQuestionFragment, 9, 0) }
    }

    /**
     * Errors are ignored; the series row keeps whatever it showed.
     */
    fun getSeriesError(msg: String) {}

    /**
     * Destructuring takes the first component of each bean as its url; null urls are dropped.
     */
    private fun buildPaths(pics: List<PublishPicBean>): List<String> {
        val list = ArrayList<String>()
        for ((url) in pics) {
            if (url != null)
                list.add(url)
        }
        return list
    }

    private fun postProgress(current: Float, total: Long) {
        Handler(Looper.getMainLooper()).post {
            // Percent is current / total × 100, truncated: 2 700 of 5 200 shows 51%.
            mProgressFragment!!.setText(""+(current * 1.0f/  total* 100).toInt() + "%")
        }
    }

    /**
     * For each upload response, finds the first entry whose url equals the response source,
     * ignoring case. It replaces that url with the uploaded path and stores the returned size, or
     * 400×400 when either dimension is not positive.
     */
    private fun handleImageResponse(paragraphs: List<PublishPicBean>, responses: List<Response>?) {
        if (responses == null || responses.isEmpty()) return
        for (response in responses) {
            val source = response.source
            val path = response.path
            val width = response.width
            val height = response.height
            for (paragraph in paragraphs) {
                val url = paragraph.url
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(source)) continue
                if (url.equals(source, ignoreCase = true)) {
                    paragraph.url = path
                    if (width > 0 && height > 0) {
                        paragraph.width = width
                        paragraph.height = height
                    } else {
                        paragraph.width = 400
                        paragraph.height = 400
                    }
                    // After a match the url holds the uploaded path, so a second response with the
                    // same source matches the next entry that still has that local path.
                    break
                }
            }
        }
    }

    /**
     * True at the first non-null url that does not start with "http"; null urls are skipped, so an
     * empty list gives false.
     */
    private fun isIncludeLocalPic(list: List<PublishPicBean>): Boolean {
        var isIncludeLocal = false

        for (paragraph in list) {
            val url = paragraph.url
            if (url == null) {
                continue
            }
            if (url.startsWith("http")) {
                continue
            } else {
                isIncludeLocal = true
                break
            }
        }

        return isIncludeLocal
    }

    /**
     * Cancelling the timer discards its pending `PublishSaveTimerTask`.
     */
    private fun publishTimerCancel() {
        if (publishTimer != null) {
            publishTimer!!.cancel()
        }
    }

    private fun setTimer() {
        // A fresh timer per publish, with a delay of 10 × 60 × 1000 = 600 000 ms.
        publishTimer = Timer()
        mSaveTimerTask = PublishSaveTimerTask()
        publishTimer!!.schedule(mSaveTimerTask, 10 * 60 * 1000.toLong())
    }

    private fun handleFailure(response: AskQuestionResponse) {
        // Posted because callers run on the worker or timer thread; dismisses the dialog and shows
        // the response message.
        Handler(Looper.getMainLooper()).post{
            if (mProgressFragment != null) {
                mProgressFragment!!.dismiss()
            }
            ToastUtil.toastLongMessage(response.message)
        }
    }

    private fun createFailureResponse(message: String): AskQuestionResponse {
        val response = AskQuestionResponse()
        // Status 0 marks failure, in contrast to the success status 1 checked in `publish`.
        response.status = 0
        response.message = message
        return response
    }

    /**
     * Uploads the first chosen item as the video and stores the returned key and id in `videoUrl`
     * and `videoId`. Throws IOException on transfer failure or when no id comes back; `publish`
     * catches it and reports failure.
     */
    private fun transferVideo(path: String) {
        val SOURCE = HashMap<String, Long>()
        val mVideoList = ArrayList<String>()

        if (!path.startsWith("https://")) {
            val file = File(path)
            if (file.exists()) {
                SOURCE[path] = file.length()
            }
            mVideoList.add(path)
        }
        val imgPath = mPublishPicList[0].path
        val vPath = mPublishPicList[0].path
        val file = File(vPath)
        val pv1 = TencentVideoPipelineImpl<VideoResponse>(activity, file, 4)
        pv1.setConverter(TencentVideoPipelineImpl.VideoConverterImpl())
        pv1.setProgressListener {
            Log.e("videoprogeress",it.toString())
            // Video progress starts after the images: with 200 KB of images, a 5 000 KB video and
            // progress 0.5, `schedule` is 2 700 of 5 200, which shows 51%.
            schedule = finalImageSize + finalVideoSize * it
            postProgress(schedule, finalTotalSize )
        }
        var videoResponse: VideoResponse? = null
        try {
            // Tracking events record the start and any failure of the transfer, and the failure is
            // rethrown with the app's network error text.
            trackUploadVideoEvent("start", imgPath)
            videoResponse = pv1.transfer() as VideoResponse?
        } catch (e: IOException) {
            trackUploadVideoEvent("failure", imgPath)
            e.printStackTrace()
            throw IOException(sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error))
        }

        // An upload counts as successful only with a non-empty id.
        if (videoResponse != null && !TextUtils.isEmpty(videoResponse.id)) {
            videoUrl = videoResponse.key
            videoId = videoResponse.id
        } else {
            throw IOException("视频上传失败")
        }

    }

    /**
     * Toast and dismiss are posted to the main thread, then the screen is closed.
     */
    private fun handleSuccess(result: AskQuestionResponse?) {
        Handler(Looper.getMainLooper()).post{
            ToastUtil.toastLongMessage("发布成功")
            if (mProgressFragment != null) {
                mProgressFragment!!.dismiss()
            }
        }
        finish()
    }

    /**
     * Keeps entries whose url does not start with "http", meaning local files that still need
     * uploading.
     */
    private fun filter(pics: List<PublishPicBean>): List<PublishPicBean> {
        val list = ArrayList<PublishPicBean>()
        for (paragraph in pics) {
            if (!paragraph.url!!.startsWith("http")) {
                list.add(paragraph)
            }
        }
        return list
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Runs on the timer thread after 600 000 ms unless `publishTimerCancel` ran first. It sets
     * `mIsTimeOut` and reports the network error through `handleFailure`.
     */
    inner class PublishSaveTimerTask : TimerTask() {
        override fun run() {
            mIsTimeOut = true
            handleFailure(createFailureResponse("发送失败，请检查网络后重试"))
        }
    }

}
