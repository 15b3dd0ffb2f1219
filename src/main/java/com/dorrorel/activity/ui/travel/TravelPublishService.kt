/*
 * Publishes a travel-note draft in the background. onHandleIntent loads the draft, marks it in
 * progress and totals the local image and video file sizes. It then uploads images through
 * handleImages and videos through transferVideo, and finalSend posts the text and metadata through
 * handlePublish. Uploaded paragraphs get their network paths and sizes written back into the
 * draft, and isIncludeLocalPic reads those paths to decide whether retryUploadPics must upload
 * images again. Progress, success and failure go out as PublishProgress, PublishEvent and
 * NewPublishEvent on two buses, and a ten-minute timer on the main looper fails the run if video
 * upload stalls.
 */
package com.dorrorel.activity.ui.travel

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64

import com.calradex.volley.custom.PrivacyRequest
import com.calradex.volley.util.PrivacyUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorrorel.activity.API
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PublishProgress
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.service.PublishService.getBus
import com.dorrorel.activity.tracker.trackNetWorkingError
import com.dorrorel.activity.tracker.trackPublishPicError
import com.dorrorel.activity.tracker.trackSendPostEvent
import com.dorrorel.activity.tracker.trackUploadVideoEvent
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.navigation.util.SdkSwitchUtil
import com.dorrorel.activity.util.media.Pipeline
import com.dorrorel.activity.util.media.ProgressListener
import com.dorrorel.activity.util.media.impl.MultipleImagePipelineImpl
import com.dorrorel.activity.util.media.impl.TencentVideoPipelineImpl
import com.dorrorel.activity.util.media.impl.VideoPipelineImpl
import com.dorrorel.activity.util.media.model.Response
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.PublishResponse
import com.dorrorel.core.deprecated.RequestManager
import com.dorrorel.core.deprecated.UnzipConverter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.trackPublishEvent
import com.dorrorel.data.entity.CoverEntity
import com.dorrorel.data.entity.CoverImage
import com.dorrorel.data.entity.MultiImageResponse
import com.dorrorel.data.entity.VideoResponse
import com.dorrorel.data.post.TravelCoverInfo

import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

/**
 * As an IntentService, each start call queues an intent, and onHandleIntent handles them one at a
 * time on a worker thread. The fields below carry state between the steps of one run, and most of
 * them are reset when a run begins.
 */
class TravelPublishService constructor(name: String) : IntentService(name), ProgressListener {

    /**
     * Set by the timeout handler on the main thread and read by the worker after uploads; when
     * true, the run reports failure instead of calling finalSend.
     */
    private var mStop: Boolean = false
    /**
     * Intent extra key read in onHandleIntent; holds the same value as KEY_DATA, under which start
     * stores the draft.
     */
    private val keyData = "data"
    /**
     * Set by handlePublish just before the request is sent and passed to trackNetWorkingError by
     * handleFailure; null until a publish request has been built in this service instance.
     */
    private var mTrackUrl: String? = null
    private var mTrackParam: String? = null
    /**
     * Opened on the first intent and reused for later ones; the draft is attached to it so it can
     * update and delete itself, and handleSuccess deletes paragraphs through it.
     */
    private var mDaoSession: DaoSession? = null
    private var mDraft: Draft? = null
    /**
     * Sum in bytes of the existing local image and video files of this run, computed before any
     * upload; it is the denominator of every progress report, including those from
     * TransferVideoProgressListener.
     */
    internal var finalTotalSize: Int = 0
    /**
     * Image share of finalTotalSize; the image progress listener scales upload progress by it.
     */
    private var finalImageSize: Long = 0
    private var finalVideoSize: Long = 0
    /**
     * Counts calls to retryUploadPics in this run; once above zero the image progress listener
     * stops posting, and above 10 the run fails.
     */
    private var retryTimes: Int = 0
    /**
     * Set true when a run begins and false by handleSuccess or handleFailure.
     */
    var mRunning: Boolean = false
    private var isTencentUpload: Boolean = false  //是否走腾讯视频上传

    /**
     * No-argument constructor used when the platform creates the service; TAG becomes the worker
     * thread's name.
     */
    constructor() : this(TAG)

    /**
     * Runs one publish on the worker thread. Order matters here: sizes are summed before any
     * upload so progress has a denominator, images go up before videos, and the overtime message
     * is removed before the final step.
     */
    override fun onHandleIntent(intent: Intent?) {
        // Read for every intent, so changing the switch affects the next publish without
        // restarting the service.
        isTencentUpload = SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), SdkSwitchUtil.KEY_TEN_VIDEO_OPEN, false)
        mRunning = true
        retryTimes = 0
        mStop = false
        // The second PublishProgress argument is 3 at start, 2 while uploading, 1 on success and
        // -1 on failure.
        val progress = PublishProgress(0, 3)
        getBus().post(progress)
        if (mDaoSession == null) {
            val databaseOpenHelper = AppSQLiteOpenHelper.getHelper(applicationContext)
            val database = databaseOpenHelper.writableDatabase
            mDaoSession = DaoMaster(database).newSession()
        }
        // The draft arrives as a Parcelable and is attached to the DAO session before updateSync,
        // update or delete is called on it; if the extra is missing, mDraft is null and finalSend
        // later takes its null branch.
        mDraft = intent?.getParcelableExtra(keyData)

        mDraft?.__setDaoSession(mDaoSession)
        mDraft?.updateSync()
        // State 1 marks the draft as being published; handleFailure sets it to -1.
        mDraft?.state = 1
        mDraft?.update()

        val paragraphs = mDraft?.paragraphs
        val imageParagraphs = ArrayList<Paragraph>()
        val videoParagraphs = ArrayList<Paragraph>()

        // A paragraph that is both image and cover lands once in imageParagraphs; isVideo is
        // checked only when neither holds.
        paragraphs?.run {
            for (paragraph: Paragraph in paragraphs) {
                if (paragraph.isImage || paragraph.isCover) {
                    imageParagraphs.add(paragraph)
                } else if (paragraph.isVideo) {
                    videoParagraphs.add(paragraph)
                }
            }
        }

        // Reset for each run because the same service instance handles every queued intent.
        finalTotalSize = 0
        finalImageSize = 0
        finalVideoSize = 0

        if (imageParagraphs.isNotEmpty()) {
            // Measures the same paths handleImages will upload, so only paragraphs still needing
            // upload count; a cover can add up to three files.
            val imagePaths = buildPaths(filter(imageParagraphs))
            for (path: String in imagePaths) {
                val file = File(path)
                // Missing files add nothing to the totals, so progress can never count bytes that
                // will not be sent.
                if (!file.exists()) continue
                val size = file.length()
                finalTotalSize += size.toInt()
                finalImageSize += size
            }
        }

        if (videoParagraphs.isNotEmpty()) {
            for (p in videoParagraphs) {
                if (p.isVideo) {
                    val video = p.video
                    // Videos with an empty path or no file on disk add nothing to finalTotalSize.
                    if (TextUtils.isEmpty(video)) continue

                    p.isCompress
                    val file = File(video)
                    if (!file.exists()) continue
                    val size = file.length()
                    finalTotalSize += size.toInt()
                }
            }
        }

        // With an empty list this does nothing.
        handleImages(imageParagraphs)

        if (videoParagraphs.isNotEmpty()) {
            // The overtime message is queued before the upload starts; its callback runs on the
            // main thread, sets mStop and reports failure while this thread may still be
            // uploading.
            try {
                //设置超时10分钟
                mVideoOvertimeHandler.sendMessageDelayed(Message(), (10 * 60 * 1000).toLong())
                transferVideo(videoParagraphs)
            } catch (e: IOException) {
                e.printStackTrace()
                val message = e.message
                // Cancels the pending timer so a failure reported here is not followed by another
                // from the timeout handler.
                mVideoOvertimeHandler.removeCallbacksAndMessages(null)
                handleFailure(createFailureResponse(message ?: "视频上传失败"))
                return
            }

        }
        // Reached after a successful video upload or when there were no videos; removing the
        // message stops the timer from firing during image retries or the publish request.
        mVideoOvertimeHandler.removeCallbacksAndMessages(null)

        // If any image or cover path is still local after the first upload, retries begin;
        // otherwise mStop turns a timeout that already fired into a failure instead of a publish.
        if (imageParagraphs.isNotEmpty() && isIncludeLocalPic(paragraphs)) {
            retryUploadPics()
        } else {
            if (mStop){
                handleFailure(createFailureResponse("发送超时，已为您保存到草稿箱中"))
            } else {
                finalSend()
            }
        }
    }

    /**
     * Re-uploads the draft's image and cover paragraphs, calling itself until none has a local
     * path or retryTimes passes 10. Because retryTimes is incremented before the check, at most
     * ten more upload attempts follow the first one in onHandleIntent, and the eleventh call
     * fails; the same counter bounds the recursion depth.
     */
    private fun retryUploadPics() {
        if (null == mDraft) {
            handleFailure(createFailureResponse("数据为空，发布失败"))
        } else {
            retryTimes++
            if (retryTimes > 10) {
                handleFailure(createFailureResponse("多次重试上传图片失败，已为您保存到草稿箱"))
                PublishService.mRunning = false
            } else {
                // Rebuilds the list from mDraft so paragraphs rewritten by the previous
                // handleImageResponse are reread; filter then skips those already at http paths.
                val paragraphs = mDraft!!.paragraphs
                val imageParagraphs = ArrayList<Paragraph>()
                for (p in paragraphs) {
                    if (p.isImage || p.isCover) {
                        imageParagraphs.add(p)
                    }
                }
                handleImages(imageParagraphs)
                if (imageParagraphs.isNotEmpty() && isIncludeLocalPic(mDraft!!.paragraphs)) {
                    retryUploadPics()
                } else {
                    if (mStop){
                        handleFailure(createFailureResponse("发布视频超时，已为您保存到草稿箱"))
                    } else {
                        finalSend()
                    }
                }
            }
        }
    }


    /**
     * Last step of a run: sends the publish request and reports the outcome. Success needs both
     * the success flag and a positive id, so a response with id 0 or below is handled as failure
     * even when flagged successful.
     */
    private fun finalSend() {
        if (null == mDraft) {
            val progressEvent = PublishProgress(0, -1)
            getBus().post(progressEvent)
            handleFailure(createFailureResponse("发布失败，请重新编辑游记发布"))
        } else {
            val response = handlePublish(mDraft!!)
            if (response.isSuccess && response.id > 0) {
                val progressEvent = PublishProgress(100, 1)
                getBus().post(progressEvent)
                handleSuccess(mDraft!!, response)
            } else {
                handleFailure(response)
            }
        }
    }

    /**
     * Uploads every local image and cover file of the given paragraphs in one
     * MultipleImagePipelineImpl transfer, then writes the returned network paths back into the
     * paragraphs. An IOException leaves response null, so handleImageResponse changes no paths;
     * the caller notices remaining local paths through isIncludeLocalPic and retries.
     */
    private fun handleImages(imageParagraphs: ArrayList<Paragraph>) {
        // Never advanced, so image progress runs from 0 up to finalImageSize.
        val currentSize = longArrayOf(0)
        if (imageParagraphs.isNotEmpty()) {
            val pathList = buildPaths(filter(imageParagraphs))
            if (!imageParagraphs.isEmpty() && !pathList.isEmpty()) {
                val pipeline = MultipleImagePipelineImpl(API.UPLOAD_IMAGES_URL, pathList)
                val cookie = LoginUtil.getInstance(applicationContext).cookie
                pipeline.setCookie(cookie)
                pipeline.setProgressListener(object : ProgressListener {
                    override fun onProgressUpdate(progress: Float) {
                        // Retries post no progress, so the bar does not restart from zero on each
                        // retry. Example: with finalImageSize 200 and finalTotalSize 400, progress
                        // 0.5 posts (100, 400), which is 25 percent.
                        if (retryTimes > 0) return
                        postProgress((currentSize[0] + finalImageSize * progress).toLong(), finalTotalSize.toLong())
                    }
                })
                var response: Any? = null
                try {
                    // Tags image-upload tracking as a publish before the transfer runs.
                    NavigationActivity.setUploadImageTackerType("publish_post")
                    response = pipeline.transfer()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The cast treats the pipeline result as a list of Response; a null result stays
                // null.
                handleImageResponse(imageParagraphs, response as List<Response>?)
            } else {
                MultiImageResponse().status = 1
            }
        }
    }


    /**
     * Tracks the publish, deletes the local draft and announces success. With a positive award,
     * the paragraphs are deleted as well and the event carries mission and award data; otherwise a
     * plain event is posted and the server's toast text is shown. The NewPublishEvent below reads
     * the first paragraph, so the draft needs at least one.
     */
    private fun handleSuccess(draft: Draft, response: PublishResponse) {
        trackPublishEvent("游记", mDraft?.title ?: "", "${response.id}", AssembleMapUtil.get().init().add("forumName", mDraft?.forumName).add("forumId", mDraft?.forumId)
                .add("topicName", mDraft?.topicName).add("topicId", mDraft?.topicId)
                .add("seriesName", mDraft?.seriesName).add("seriesId", mDraft?.seriesId)
                .add("brandId", mDraft?.brandId).add("brandName", mDraft?.brandName)
                .build())
        publishSensorTrack(PUBLISH_SENSOR_SUCCESS)
        draft.delete() // 删除草稿
        // Only the no-award branch shows the description toast from here.
        if (response.award > 0) {
            mDaoSession?.paragraphDao?.deleteInTx(draft.paragraphs)
            val event = PublishService.PublishEvent(response.id, response.isMissionCompleted, response.award, response.description, PublishService.PublishEvent.TYPE_TRAVEL)
            event.setToastDesc(response.toastDesc)
            event.isSuccess = true
            event.message = response.message
            getBus().post(event)
        } else {
            val event = PublishService.PublishEvent()
            event.id = response.id
            event.setToastDesc(response.toastDesc)
            event.isSuccess = true
            event.message = response.message
            getBus().post(event)
            showPostDesc(applicationContext, response.toastDesc)
        }
        // Progress 100 marks completion for NewPublishEvent listeners; postProgress never posts
        // values above 99.
        EventBus.getDefault().post(NewPublishEvent(mDraft!!.paragraphs[0].coverOrigin, 100, response.echoInfo))
        mRunning = false
        // Only drafts of type 1 call toTravelPostDetail with the new post id.
        if (draft.type == 1) {
            this@TravelPublishService.toTravelPostDetail(response.id)
        }
    }

    /**
     * Does nothing for null or empty text; otherwise posts ShowPostDescRunnable to the main
     * looper, because this is called from the worker thread and a toast needs a looper thread.
     */
    fun showPostDesc(context: Context, postDesc: String?) {
        if (TextUtils.isEmpty(postDesc)) return
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(ShowPostDescRunnable(context, postDesc))
    }
    /**
     * Timeout in milliseconds passed to RequestManager.syncRequest, that is 30 seconds.
     */
    private val PUBLISH_TIMEOUT: Int = 30 * 1000
    /**
     * Builds the signed publish request from the draft and sends it synchronously on the worker
     * thread. Every outcome comes back as a PublishResponse, because exceptions are caught and
     * become failure responses. The token header is a signature over request.params, so it is
     * computed only after every body field has been added.
     */
    private fun handlePublish(draft: Draft): PublishResponse {
        var response: PublishResponse
        var url = TravelNotesService.URL_PUBLISH
        if (draft.type == 3 || draft.type == 5) {  // 草稿箱、重新编辑 重新发帖
            url = TravelNotesService.URL_PUBLISH_EDIT_AGAIN
        }
        // Unless the show_huati preference is exactly 1, the topic is cleared, so topicId goes out
        // null and topicName empty.
        if (SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_huati", 0) != 1) {
            draft.topicId = null
            draft.topicName = ""
        }
        val request: PrivacyRequest<PublishResponse> =
                PrivacyRequest(1, url, PublishResponse::class.java, null)
        // Title and the draft's build() output are Base64 encoded without line breaks; hasImg and
        // hasVideo use 1 for yes and 2 for no.
        request.body("forumId", draft.forumId)
                .body("title", Base64.encodeToString(draft.title.toByteArray(), Base64.NO_WRAP))
                .body("content", Base64.encodeToString(draft.build().toByteArray(), Base64.NO_WRAP))
                .body("deviceType", 1)
                .body("hasImg", if (draft.isImageExists) 1 else 2)
                .body("hasVideo", if (draft.isVideoExists) 1 else 2)
                .body("postType", 7)
                .body("topicId", draft.topicId)
                .body("topicName", draft.topicName)
                .body("seriesId", draft.seriesId)
                .body("seriesName", draft.seriesName)
                .body("brandId", draft.brandId)
                .body("brandName", draft.brandName)
                .body("categoryInfo", draft.categoryInfo)
                .body("tripRoute", draft.tripRoute)
                .header("Cookie", LoginUtil.getInstance(applicationContext).cookie)

        // Optional fields are added only when non-empty; startingTime is sent as epoch seconds
        // from getSecondsFromDate, which yields 0 for text it cannot parse.
        if (!draft.startingTime.isNullOrEmpty()) {
            request.body("startingTime", getSecondsFromDate(draft.startingTime))
        }
        if (!draft.playDays.isNullOrEmpty()) {
            request.body("playDays", draft.playDays)
        }
        if (!draft.everySpend.isNullOrEmpty()) {
            request.body("everySpend", draft.everySpend)
        }

        // For each newly created video paragraph, sends its size and a cover entry tied to the
        // uploaded video id. videoSize is a JSON array of strings holding the size as an int, and
        // coverList serializes only CoverImage fields marked with @Expose.
        if (draft.isVideoExists) {
            val videoSize = mutableListOf<String>()
            val coverInfoList = mutableListOf<CoverImage>()
            for (para: Paragraph in mDraft?.paragraphs ?: emptyList()) {
                if (para.isCreateNew && para.isVideo) {
                    videoSize.add("${para.videoSize.toInt()}")
                    val coverImage = CoverImage()
                    coverImage.url = para.thumbnail
                    coverImage.width = para.width
                    coverImage.height = para.height
                    coverImage.qiniu_id = para.videoId
                    coverInfoList.add(coverImage)
                }
            }
            request.body("videoSize", Gson().toJson(videoSize))
                    .body("coverList", GsonBuilder()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .toJson(coverInfoList))
        }

        // Adds the brand fields again only when a name is present and the id, taken as 0 when
        // null, is positive.
        if (!mDraft?.brandName.isNullOrEmpty() && mDraft?.brandId ?: 0L > 0L) {
            request.body("brandId", mDraft?.brandId)
                    .body("brandName", mDraft?.brandName)
        }

        // Re-editing sends tid and pid, taken from the draft's id and floorId, together with the
        // edit URL chosen above.
        if (draft.type == 3 || draft.type == 5) {
            request.body("tid", mDraft?.id)
            request.body("pid", mDraft?.floorId)
        }
        // 验证码
        val verifyCode = draft.verifyCode
        // The verification code is sent as validate only when non-empty.
        if (verifyCode.isNotEmpty()) {
            request.body("validate", verifyCode)
        }
        //封面图
        val cover = draft.coverParagraph
        // Sends three cover variants as one JSON object, each with the uploaded URL and size that
        // handleImageResponse filled in: the original, the extra variant and the display image.
        cover?.run {
            val coverInfo = TravelCoverInfo()
            val originalPic = CoverEntity()
            originalPic.coverUrl = coverOriginNet
            originalPic.coverWidth = coverOriginW
            originalPic.coverHeight = coverOriginH
            coverInfo.originalPic = originalPic

            val threeToOne = CoverEntity()
            threeToOne.coverUrl = coverExtraNet
            threeToOne.coverWidth = coverExtraW
            threeToOne.coverHeight = coverExtraH
            coverInfo.threeToOne = threeToOne

            val threeToTwo = CoverEntity()
            threeToTwo.coverUrl = displayPath
            threeToTwo.coverWidth = width
            threeToTwo.coverHeight = height
            coverInfo.threeToTwo = threeToTwo
            request.body("coverInfo", Gson().toJson(coverInfo))
        }
        request.converter(UnzipConverter())
        request.needCookie()
        request.setShouldCache(false)

        try {
            // Signing is inside the try, so a signing error also turns into the generic
            // network-error response.
            request.header("token", PrivacyUtil.sign(request.params))
            // Tracking records the base publish URL even when the edit URL was used.
            mTrackUrl = TravelNotesService.URL_PUBLISH
            mTrackParam = String(request.body, StandardCharsets.UTF_8)

            val uniformResponse = RequestManager.syncRequest(PUBLISH_TIMEOUT, request)
            // A success flag, a result and a nonzero id are all required; otherwise the server's
            // errorMsg is used when present, else the generic network-error string.
            if (uniformResponse.isSuccess && uniformResponse.result != null && uniformResponse.result.id != 0L) {
                response = uniformResponse.result
            } else {
                var message = applicationContext.getString(R.string.text_publish_net_error)
                if (uniformResponse.result != null && !TextUtils.isEmpty(uniformResponse.result.errorMsg)) {
                    message = uniformResponse.result.errorMsg
                }
                response = createFailureResponse(message)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            val error = applicationContext.getString(R.string.text_publish_net_error)
            response = createFailureResponse(error)
        }

        return response
    }

    /**
     * Converts a yyyy-MM-dd string to epoch seconds at midnight in the device's default time zone.
     * Null, blank or unparseable input gives 0; the trim predicate also strips control characters,
     * so a string of only those counts as blank.
     */
    private fun getSecondsFromDate(expireDate: String?): Long {
        if (expireDate != null) {
            if (expireDate.trim { it <= ' ' } == "") {
                return 0
            }
            val df = SimpleDateFormat("yyyy-MM-dd")
            try {
                val date = df.parse(expireDate)
                return (date?.time ?: 0L) / 1000
            } catch (e: ParseException) {
                e.printStackTrace()
                return 0
            }

        } else {
            return 0
        }
    }

    /**
     * Ends a run as failed. It marks the draft state -1 and persists it, posts a failed
     * PublishEvent and a -1 progress on the publish bus, and tracks the URL and parameters last
     * set by handlePublish. It then shows the message as a toast on the main thread and posts
     * NewPublishEvent with -1. It can run on the worker thread or, from the timeout handler, on
     * the main thread.
     */
    private fun handleFailure(response: PublishResponse) {
        publishSensorTrack(PUBLISH_SENSOR_FAILURE)
        mDraft?.state = -1
        mDraft?.update()
        val event = PublishService.PublishEvent()
        event.isSuccess = false
        event.message = response.message
        event.id = response.id
        getBus().post(event)
        trackNetWorkingError(mTrackUrl, mTrackParam, response.message)
        val progress = PublishProgress(0, -1)

        getBus().post(progress)

        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(HandleFailureRunnable(response))
        EventBus.getDefault().post(NewPublishEvent(mDraft!!.paragraphs[0].coverOrigin, -1, null))
        mRunning = false
    }

    /**
     * 检测发布的文件中是否含有本地路径的图片
     *
     * @return true 包含本地路径图片；false表示都为网络路径图片
     */
    private fun isIncludeLocalPic(paragraphs: List<Paragraph>?): Boolean {
        // A null list counts as containing local images. Image display paths and, for covers, the
        // display, original and extra network paths are checked; any value not starting with http
        // counts as local, so a file-system path is local and any http or https URL is not. The
        // local paths found are reported through trackPublishPicError.
        var isIncludeLocalPic = false
        val list = ArrayList<String>()
        if (paragraphs == null) {
            return true
        } else {
            for (paragraph in paragraphs) {
                if (paragraph == null)
                    continue
                val displayPath = paragraph.displayPath
                if (paragraph.isImage) {
                    if (!displayPath.startsWith("http")) {
                        list.add(paragraph.displayPath)
                        isIncludeLocalPic = true
                    }
                }
                if (paragraph.isCover) {
                    if (!paragraph.displayPath.startsWith("http")) {
                        list.add(paragraph.displayPath)
                        isIncludeLocalPic = true
                    }
                }


                if (paragraph.isCover) {
                    if (!paragraph.coverOriginNet.startsWith("http")) {
                        list.add(paragraph.coverOriginNet)
                        isIncludeLocalPic = true
                    }
                }
                if (paragraph.isCover) {
                    if (!paragraph.coverExtraNet.startsWith("http")) {
                        list.add(paragraph.coverExtraNet)
                        isIncludeLocalPic = true
                    }
                }
            }
            if (isIncludeLocalPic) {
                val tip = "游记"
                trackPublishPicError(tip, "图片上传失败", list)
            }

            return isIncludeLocalPic
        }
    }

    private fun handleImageResponse(paragraphs: List<Paragraph>, responseList: List<Response>?) {
        if (responseList != null && !responseList.isEmpty()) {
            for (response in responseList) {
                val source = response.source
                val path = response.path
                val width = response.width
                val height = response.height
                for (paragraph in paragraphs) {
                    // A cover carries three local-to-network pairs, each matched on its own:
                    // originPath to displayPath, coverOrigin to coverOriginNet and coverExtra to
                    // coverExtraNet.
                    if (paragraph.isCover) {
                        val coverPath = paragraph.originPath
                        val coverNetPath = paragraph.displayPath
                        if (!coverPath.isNullOrEmpty()) {
                            if (!source.isNullOrEmpty() && coverPath.equals(source, true)) {
                                if (!coverNetPath.startsWith("http://")) {
                                    paragraph.displayPath = path
                                    // Non-positive sizes from the server fall back to 400 by 400,
                                    // and the two cover pairs below use the same fallback.
                                    if (width > 0 && height > 0) {
                                        paragraph.width = width
                                        paragraph.height = height
                                    } else {
                                        paragraph.width = 400
                                        paragraph.height = 400
                                    }
                                }
                            }
                        }


                        val coverPathOri = paragraph.coverOrigin
                        val coverNetPathOri = paragraph.coverOriginNet
                        if (!coverPathOri.isNullOrEmpty()) {
                            if (!source.isNullOrEmpty() && coverPathOri.equals(source, true)) {
                                if (!coverNetPathOri.startsWith("http://")) {
                                    paragraph.coverOriginNet = path
                                    if (width > 0 && height > 0) {
                                        paragraph.coverOriginW = width
                                        paragraph.coverOriginH = height
                                    } else {
                                        paragraph.coverOriginW = 400
                                        paragraph.coverOriginH = 400
                                    }
                                }
                            }
                        }


                        val coverPathExt = paragraph.coverExtra
                        val coverNetPathExt = paragraph.coverExtraNet
                        if (!coverPathExt.isNullOrEmpty()) {
                            if (!source.isNullOrEmpty() && coverPathExt.equals(source, true)) {
                                if (!coverNetPathExt.startsWith("http://")) {
                                    paragraph.coverExtraNet = path
                                    if (width > 0 && height > 0) {
                                        paragraph.coverExtraW = width
                                        paragraph.coverExtraH = height
                                    } else {
                                        paragraph.coverExtraW = 400
                                        paragraph.coverExtraH = 400
                                    }
                                }
                            }
                        }
                    }

                    if (paragraph.isImage) {
                        val originPath = paragraph.originPath
                        val displayPath = paragraph.displayPath
                        if (!originPath.isNullOrEmpty()) {
                            if (!source.isNullOrEmpty() && originPath.equals(source, true)) {
                                if (!displayPath.startsWith("http://")) {
                                    paragraph.displayPath = path
                                    if (width > 0 && height > 0) {
                                        paragraph.width = width
                                        paragraph.height = height
                                    } else {
                                        paragraph.width = 400
                                        paragraph.height = 400
                                    }
                                    // Stops at the first image paragraph matched, so a later
                                    // paragraph with the same originPath is not updated by this
                                    // response; covers earlier in the list may already have been
                                    // updated.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        mDraft?.updateSync()
    }


    /**
     * Keeps image paragraphs whose displayPath is not yet http, and cover paragraphs unless
     * displayPath, coverOriginNet and coverExtraNet all start with http; a paragraph that is both
     * image and cover can be added twice.
     */
    private fun filter(list: List<Paragraph>): List<Paragraph> {
        val resultList = ArrayList<Paragraph>()
        for (p in list) {
            if (p == null) continue
            val path = p.displayPath
            if (p.isImage && !path.startsWith("http")) {
                resultList.add(p)
            }
            if (p.isCover) {
                if (p.displayPath.startsWith("http")
                        && p.coverOriginNet.startsWith("http") && p.coverExtraNet.startsWith("http")) {
                    continue
                }
                resultList.add(p)

            }
        }
        return resultList
    }

    /**
     * Builds a local failure response with status 0 and the given message, which
     * HandleFailureRunnable later shows as a toast.
     */
    private fun createFailureResponse(message: String): PublishResponse {
        val response = PublishResponse()
        response.setStatus(0)
        response.message = message
        return response
    }

    /**
     * Posts current over total as a percentage twice: on the publish bus as PublishProgress state
     * 2, and on the default EventBus as NewPublishEvent only while it is below 100. Example:
     * current 150 and total 400 give 37 on both. Called from the worker thread and from the
     * pipeline listeners.
     */
    internal fun postProgress(current: Long, total: Long) {
        val percentage = (100 * current.toFloat() / total.toFloat()).toInt()
        var progress = PublishProgress(percentage, 2)
        getBus().post(progress)

        val progress100 = (current * 1.0f / total * 100).toInt()
        if (progress100 <= 99) {
            EventBus.getDefault().post(NewPublishEvent(mDraft!!.paragraphs[0].coverOrigin, progress100, null))
        }
    }

    /**
     * Turns filtered paragraphs into the local file paths to upload: originPath for an image, and
     * for a cover its displayPath if non-empty or else originPath, followed by coverOrigin and
     * coverExtra. Results are matched back by source path, not by position in this list.
     */
    private fun buildPaths(list: List<Paragraph>): List<String> {
        val resultList = ArrayList<String>()
        for (p in list) {
            if (p == null) continue
            if (p.isImage) {
                resultList.add(p.originPath)
            }
            if (p.isCover) {
                if (p.displayPath.length > 0) {
                    resultList.add(p.displayPath)
                } else {
                    resultList.add(p.originPath)
                }

                resultList.add(p.coverOrigin)
                resultList.add(p.coverExtra)
            }
        }
        return resultList
    }

    @Throws(IOException::class)
    private fun transferVideo(data: List<Paragraph>) {
        // update video
        val ls = longArrayOf(0)
        val sizeMap = HashMap<String, Long>()
        val list = ArrayList<Paragraph>()
        for (l in data) {
            if (l.isVideo && !TextUtils.isEmpty(l.video)) {
                val video = l.video
                l.isCompress
                if (!video.startsWith("https://")) {
                    val file = File(video)
                    if (file.exists()) {
                        val size = file.length()
                        sizeMap[video] = size
                    }
                    list.add(l)
                }
            }
        }
        for (l in list) {
            l.isCompress
            val video = l.video
            val width = l.width
            val height = l.height
            // A fresh Ref for each video, so the listener built in this iteration keeps looking up
            // this video in sizeMap.
            val url = Ref.ObjectRef<String>()
            url.element = l.video
            // Each video's size is split in half: one half is counted before its transfer, the
            // listener adds progress times the other half, and the rest is added after success.
            // Example: a 100-byte video with a total of 400 posts 50/400 first and 75/400 at
            // progress 0.5, and leaves ls at 100.
            ls[0] = ls[0] + if (sizeMap[url.element] != null) (sizeMap[url.element]!! * 0.5f).toLong() else 0L
            postProgress(ls[0], finalTotalSize.toLong())
            val file = File(video)
            // The switch read at the start of the run picks the pipeline. TencentVideoPipelineImpl
            // takes the file directly, while VideoPipelineImpl needs a name plus a token derived
            // from that name and the video's width and height.
            val pipeline: Pipeline<VideoResponse> = if (isTencentUpload) {
                val convert = TencentVideoPipelineImpl.VideoConverterImpl()
                val videoPipelineImpl = TencentVideoPipelineImpl<VideoResponse>(applicationContext, file, 2)
                videoPipelineImpl.setConverter(convert)
                videoPipelineImpl
            } else {
                val name = Pipeline.name(file)
                val token = VideoPipelineImpl.token(name, width, height)
                val convert = VideoPipelineImpl.VideoConverterImpl()
                val videoPipelineImpl = VideoPipelineImpl<VideoResponse>(file, name, token)
                videoPipelineImpl.setConverter(convert)
                videoPipelineImpl
            }
            pipeline.setProgressListener(TransferVideoProgressListener(this, ls, sizeMap, url))
            var videoResponse: VideoResponse?
            try {
                trackUploadVideoEvent("start", url.element)
                videoResponse = pipeline.transfer()
                val currentSize = ls[0]
                val mSize = sizeMap[url.element]
                ls[0] = currentSize + ((mSize?.toFloat() ?: 0F) * 0.5f).toLong()
            } catch (e: IOException) {
                trackUploadVideoEvent("failure", url.element)
                e.printStackTrace()
                // Replaces the caught exception with the generic network-error text, which
                // onHandleIntent shows as the failure message.
                throw IOException(sGetApplicationContext().getString(R.string.text_net_error))
            }

            // A response without an id counts as failure even though the transfer returned.
            if (videoResponse != null && !TextUtils.isEmpty(videoResponse.id)) {
                trackUploadVideoEvent("success", url.element)
            } else {
                throw IOException("视频上传失败")
            }
            //更新数据库视频相关数据
            if (isTencentUpload) {
                // With the Tencent switch on, the returned key itself becomes the video and the
                // returned cover URL the thumbnail. Otherwise the key is appended to a fixed base
                // URL, and the thumbnail is that URL with a fixed query suffix.
                l.video = videoResponse.key
                l.videoId = videoResponse.id
                l.thumbnail = videoResponse.coverUrl
            } else {
                l.video = "https://video.example/" + videoResponse.key
                l.hash = videoResponse.hash
                l.videoId = videoResponse.id
                l.thumbnail = l.video + "?vframe/jpg/offset/1"
            }
            l.width = width
            l.height = height
        }
        mDraft?.updateSync()
    }

    /**
     * Reports the publish outcome to trackSendPostEvent with state 1 for success and 0 for
     * failure; the other arguments are fixed.
     */
    private fun publishSensorTrack(publishState: Int) {
        trackSendPostEvent("帖子", "0", publishState.toString(), "0", "")
    }

    companion object {
        private var TAG = "TravelPublishService"
        var KEY_DATA = "data"
            private set
        private val PUBLISH_SENSOR_SUCCESS = 1
        private val PUBLISH_SENSOR_FAILURE = 0

        /**
         * Entry point for callers: puts the draft under KEY_DATA and starts the service, which
         * queues the intent behind any publish already running.
         */
        fun start(context: Context, data: Draft) {
            val intent = Intent(context, TravelPublishService::class.java)
            intent.putExtra(KEY_DATA, data)
            context.startService(intent)
        }
    }

    /**
     * Has no body; upload progress reaches postProgress through the listeners set on each
     * pipeline.
     */
    override fun onProgressUpdate(progress: Float) {}


    /**
     * 视频上传超时（10分钟），则发布失败
     */
    private val mVideoOvertimeHandler = Handler(Handler.Callback {
        // 此处为消息回调方法
        // 但运行在主线程中
        try {
            // The handler is created with the service on the main thread, so this runs there while
            // the worker may still be uploading; mStop makes the worker fail instead of sending
            // once its upload returns.
            mStop = true
            handleFailure(createFailureResponse("发送失败，上传视频超时，请重新发送"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false lets the handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        false
    })
}
