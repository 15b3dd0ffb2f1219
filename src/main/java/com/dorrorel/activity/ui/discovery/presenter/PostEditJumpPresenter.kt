/*
 * Loads an existing thread, a reply floor or a travel plan from the server and rebuilds it as a
 * local Draft with ordered Paragraphs so it can be edited again. It also looks up and deletes the
 * user's locally saved drafts. The public entry methods store tid, floorId, page, title and cover
 * in fields and then start one of three requests registered in onCreate. Each request's factory
 * reads those fields when it builds its call, and editInfoResp2Draft reads them again when the
 * response arrives. Draft lookup and deletion run on AsyncTasks against the DaoSession given to
 * setDaoSession.
 */
package com.dorrorel.activity.ui.discovery.presenter

import android.os.AsyncTask
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.ApiService.PublishVerifyService
import com.dorrorel.activity.ui.discovery.ParagraphVoteItemInfo
import com.dorrorel.activity.ui.discovery.interactor.PostEditJumpInteractor
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.DraftDao
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.PoiEntity
import com.dorrorel.data.post.EditInfoResp
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import java.text.SimpleDateFormat
import java.util.Locale

import nucleus5.presenter.Factory

class PostEditJumpPresenter : BasePresenter<PostEditJumpInteractor>() {

    /**
     * Thread id sent with every request; each entry method sets it before start so the factory
     * picks up the current value.
     */
    private var tid: Long = 0

    /**
     * Floor of the post being edited; only the reply request sends it, and it becomes the draft's
     * floorId when the response carries pid 0.
     */
    private var floorId: Int = 0
    /**
     * Retrofit API for the three edit-info calls, created once in init and shared by all three
     * factories.
     */
    private var mService: PublishVerifyService
    /**
     * 用于标记是不是帖子回复编辑

     * @see .createReplyEditRequest
     */
    private var editReply: Boolean = false

    /**
     * 用于标记是不是只编辑旅行计划

     * @see .createTravelEditRequest
     */
    private var onlyEditTravel: Boolean = false

    /**
     * Delete in flight; a new deleteDraft cancels it before starting another, so only the latest
     * delete stays referenced.
     */
    private var mDeleteTask: AsyncTask<Void, Void, List<Draft>>? = null

    /**
     * Pending draft lookup; cancelTask cancels it, and a cancelled task skips its callback in
     * onPostExecute.
     */
    private var mCheckTask: AsyncTask<Void, Void, List<Draft>>? = null

    /**
     * Null until setDaoSession is called; with no session both tasks find no DAO and do no
     * database work.
     */
    private var mDaoSession: DaoSession? = null

    /**
     * Action ids that tie each produce registration in onCreate to its start call; the three
     * values must stay distinct.
     */
    private val editAction = 1
    private val replyEditAction = 2
    private val travelEditAction = 3
    /**
     * Page number copied into the converted draft; starts at 1, and only editInfo and
     * replyEditInfo change it.
     */
    private var page: Int = 1
    /**
     * Title and cover URL passed in by replyEditInfo; used only as fallbacks when the response
     * lacks its own, and cleared again by editInfo.
     */
    private var mPostTitle: String? = ""
    private var mPostCoverImageUrl: String? = ""

    init {
        mService = RetrofitManager.getRetrofit().create<PublishVerifyService>(PublishVerifyService::class.java)
    }

    /**
     * The requests are registered here, so an entry method can only start its action id after
     * onCreate has run.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createEditRequest()
        createReplyEditRequest()
        createTravelEditRequest()
    }

    /**
     * Sets up a full post edit; clearing the reply and travel flags and the fallback title and
     * cover keeps state from an earlier call out of this draft.
     */
    fun editInfo(tid: Long, floorId: Int, page: Int) {
        this.tid = tid
        this.floorId = floorId
        this.page = page
        this.editReply = false
        this.onlyEditTravel = false
        this.mPostTitle = ""
        this.mPostCoverImageUrl = ""
        start(editAction)
    }

    /**
     * Sets up a reply floor edit; editReply true makes the converted draft type 4 whatever
     * onlyEditTravel holds, since that flag is checked first.
     */
    fun replyEditInfo(tid: Long, floorId: Int, page: Int, title: String, coverUrl: String) {
        this.tid = tid
        this.floorId = floorId
        this.page = page
        this.editReply = true
        this.mPostTitle = title
        this.mPostCoverImageUrl = coverUrl
        start(replyEditAction)
    }

    /**
     * Only tid and onlyEditTravel are set here; floorId, page, editReply and the fallback title
     * and cover keep the values an earlier call left, and editInfoResp2Draft reads them all.
     */
    fun travelEditInfo(tid: Long, onlyEditTravel: Boolean) {
        this.tid = tid
        this.onlyEditTravel = onlyEditTravel
        start(travelEditAction)
    }

    fun setDaoSession(daoSession: DaoSession) {
        mDaoSession = daoSession
    }

    /**
     * Deletes one draft on a background thread; nothing is reported back to the view, and the task
     * result is always null.
     */
    fun deleteDraft(draft: Draft) {
        // cancel(true) also interrupts the earlier task's thread, and a task cancelled before it
        // starts never runs doInBackground.
        if (mDeleteTask != null && !mDeleteTask!!.isCancelled) {
            mDeleteTask!!.cancel(true)
            mDeleteTask = null
        }
        mDeleteTask = object : AsyncTask<Void, Void, List<Draft>>() {
            override fun doInBackground(vararg params: Void): List<Draft>? {
                val draftDao = if (mDaoSession != null) mDaoSession!!.draftDao else null

                // Clearing the session drops its cached entities, so the following database work
                // does not act on objects cached by earlier reads.
                if (mDaoSession != null) {
                    mDaoSession!!.clear()
                }

                draftDao?.delete(draft)
                return null
            }

        }
        mDeleteTask!!.execute()
    }

    /**
     * Looks for local drafts of the same post and floor belonging to the logged-in user, newest
     * first, and reports the result on the main thread.
     */
    fun checkPostExist(postId: Long, floorId: Int) {
        // Only one lookup runs at a time; the earlier one is cancelled so its result is not
        // delivered after the new one.
        cancelTask()
        mCheckTask = object : AsyncTask<Void, Void, List<Draft>>() {
            override fun doInBackground(vararg params: Void): List<Draft>? {

                val draftDao = if (mDaoSession != null) mDaoSession!!.draftDao else null

                if (mDaoSession != null) {
                    mDaoSession!!.clear()
                }

                var draftList: List<Draft>? = null
                val qb = draftDao?.queryBuilder()
                // Drafts with State 1 are excluded. The user id comes from the current login, so
                // after switching accounts only that account's drafts match. With no DAO the chain
                // stops at the first ?. and draftList stays null.
                qb?.where(DraftDao.Properties.State.notEq(1))
                        ?.where(DraftDao.Properties.UserId.eq(LoginUtil.getInstance(sGetApplicationContext()).uid))
                        ?.where(DraftDao.Properties.Id.eq(postId))
                        ?.where(DraftDao.Properties.FloorId.eq(floorId))
                        ?.orderDesc(DraftDao.Properties.Time)?.build()?.let {
                    draftList = it.list()
                }

                // Each draft is attached to the session and its paragraphs read here, so the
                // relation is resolved on the background thread before the list reaches
                // onPostExecute.
                if (draftList != null && !draftList!!.isEmpty()) {
                    for (d in draftList!!) {
                        d.__setDaoSession(mDaoSession)
                        d.paragraphs
                    }
                }
                return draftList
            }

            // Runs on the main thread; a null list, as from a missing DAO, and an empty list both
            // go to onCheckDraftFailure.
            override fun onPostExecute(drafts: List<Draft>?) {
                if (!isCancelled) {
                    if (!drafts.isNullOrEmpty()) {
                        view?.onCheckDraftSuccess(drafts)
                    } else {
                        view?.onCheckDraftFailure()
                    }
                }
            }
        }
        mCheckTask!!.execute()
    }

    /**
     * Cancels only the lookup; a running delete is left alone.
     */
    fun cancelTask() {
        if (mCheckTask != null && !mCheckTask!!.isCancelled) {
            mCheckTask!!.cancel(true)
            mCheckTask = null
        }
    }

    /**
     * Registers the full post edit under editAction; the factory reads tid when it builds the
     * observable, not when it is registered here.
     */
    private fun createEditRequest() {
        produce(editAction,
                Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<EditInfoResp>> {
                    override fun create(): Observable<EditInfoResp> {
                        return mService.editInfo(tid).convert().async()
                    }
                },
                object : BiConsumer<PostEditJumpInteractor, EditInfoResp> {
                    override fun accept(interactor: PostEditJumpInteractor, data: EditInfoResp) {
                        // A non-empty errorMsg means the server refused the edit; the message is
                        // passed on as is and no draft is built.
                        if (data.errorMsg.isNullOrEmpty()) {
                            interactor.onEditSuccess(editInfoResp2Draft(data))
                        } else {
                            interactor.onEditRestricted(data.errorMsg)
                        }
                    }
                },
                object : BiConsumer<PostEditJumpInteractor, Throwable> {
                    // The throwable is dropped; every failure, whatever its cause, reaches the
                    // view as the same network error text.
                    override fun accept(interactor: PostEditJumpInteractor, throwable: Throwable) {
                        interactor.onEditFailure(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                })
    }

    /**
     * 回复编辑 独立请求接口
     */
    private fun createReplyEditRequest() {
        produce(replyEditAction,
                Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<EditInfoResp>> {
                    override fun create(): Observable<EditInfoResp> {
                        // Unlike the other two requests this one also sends floorId, so
                        // replyEditInfo must set it before start.
                        return mService.replyEditInfo(tid, floorId).convert().async()
                    }
                },
                object : BiConsumer<PostEditJumpInteractor, EditInfoResp> {
                    override fun accept(interactor: PostEditJumpInteractor, data: EditInfoResp) {
                        if (data.errorMsg.isNullOrEmpty()) {
                            interactor.onEditSuccess(editInfoResp2Draft(data))
                        } else {
                            interactor.onEditRestricted(data.errorMsg)
                        }
                    }
                },
                object : BiConsumer<PostEditJumpInteractor, Throwable> {
                    override fun accept(interactor: PostEditJumpInteractor, throwable: Throwable) {
                        interactor.onEditFailure(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                })
    }

    /**
     * 旅行计划编辑
     */
    private fun createTravelEditRequest() {
        produce(travelEditAction,
                Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<EditInfoResp>> {
                    override fun create(): Observable<EditInfoResp> {
                        // Sends only tid; the onlyEditTravel flag takes effect later, when the
                        // response is converted and the draft type is chosen.
                        return mService.travelEditInfo(tid).convert().async()
                    }
                },
                object : BiConsumer<PostEditJumpInteractor, EditInfoResp> {
                    override fun accept(interactor: PostEditJumpInteractor, data: EditInfoResp) {
                        if (data.errorMsg.isNullOrEmpty()) {
                            interactor.onEditSuccess(editInfoResp2Draft(data))
                        } else {
                            interactor.onEditRestricted(data.errorMsg)
                        }
                    }
                },
                object : BiConsumer<PostEditJumpInteractor, Throwable> {
                    override fun accept(interactor: PostEditJumpInteractor, throwable: Throwable) {
                        interactor.onEditFailure(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                })
    }

    /**
     * Builds the paragraphs in a fixed order: cover, then title, then at most one type-specific
     * block (activity, vote or answer), then the body list. Travel data goes onto draft fields
     * instead of a paragraph. Without threadInfo no ids, cover, title or postType are set, so the
     * postType branch below sees the Draft's own default.
     */
    private fun editInfoResp2Draft(data: EditInfoResp): Draft {
        val draft = Draft()
        val paragraphList = ArrayList<Paragraph>()

        if (data.threadInfo != null) {
            draft.id = data.threadInfo!!.tid

            // pid 0 means the response names no floor, so the caller's floor is kept; e.g. floorId
            // 5 with pid 0 gives 5, with pid 12 it gives 12.
            if (data.threadInfo!!.pid == 0L) {
                draft.floorId = floorId.toLong()
            } else {
                draft.floorId = data.threadInfo!!.pid
            }
            draft.page = page.toLong()

            // The fallback title only fills draft.title; the title paragraph below is added only
            // for a title that came in the response.
            if (!data.threadInfo!!.title.isNullOrEmpty()) {
                draft.title = data.threadInfo!!.title
            } else if (!mPostTitle.isNullOrEmpty()) {
                draft.title = mPostTitle
            }

            // Maps the server's special code to postType; e.g. special 4 gives postType 3 and so
            // the activity block below, special 12 gives 8 and the travel fields. Codes not listed
            // become 1.
            when (data.threadInfo!!.special) {
                1 -> draft.postType = 2
                3 -> draft.postType = 4
                4 -> draft.postType = 3
                12 -> draft.postType = 8
                11//用车助手
                -> draft.postType = 5
                9    //文章
                -> draft.postType = -1
                else -> draft.postType = 1
            }

            draft.forumId = data.threadInfo!!.forumId
            draft.forumName = data.threadInfo!!.forumName

            draft.brandId = data.threadInfo!!.brandId
            draft.brandName = data.threadInfo!!.brandName

            draft.seriesId = data.threadInfo!!.seriesId
            draft.seriesName = data.threadInfo!!.seriesName

            draft.topicId = data.threadInfo!!.topicId
            draft.topicName = data.threadInfo!!.topicTag

            // Three cover sources in order of priority: coverInfo, then the plain cover with its
            // size, then the URL passed to replyEditInfo; at most one cover paragraph is added,
            // always first in the list.
            if (data.threadInfo!!.coverInfo != null) {
                val paragraphCover = Paragraph.createCoverParagraph()
                paragraphCover.originPath = data.threadInfo!!.coverInfo!!.threeToTwo.coverUrl
                paragraphCover.displayPath = data.threadInfo!!.coverInfo!!.threeToTwo.coverUrl
                paragraphCover.width = data.threadInfo!!.coverInfo!!.threeToTwo.coverWidth
                paragraphCover.height = data.threadInfo!!.coverInfo!!.threeToTwo.coverHeight

                // threeToTwo fills the main path and size, originalPic the coverOrigin fields and
                // threeToOne the coverExtra fields; each URL is set both as the plain and the Net
                // variant.
                paragraphCover.coverOrigin = data.threadInfo!!.coverInfo!!.originalPic.coverUrl
                paragraphCover.coverOriginNet = data.threadInfo!!.coverInfo!!.originalPic.coverUrl
                paragraphCover.coverOriginW = data.threadInfo!!.coverInfo!!.originalPic.coverWidth
                paragraphCover.coverOriginH = data.threadInfo!!.coverInfo!!.originalPic.coverHeight

                paragraphCover.coverExtra = data.threadInfo!!.coverInfo!!.threeToOne.coverUrl
                paragraphCover.coverExtraNet = data.threadInfo!!.coverInfo!!.threeToOne.coverUrl
                paragraphCover.coverExtraW = data.threadInfo!!.coverInfo!!.threeToOne.coverWidth
                paragraphCover.coverExtraH = data.threadInfo!!.coverInfo!!.threeToOne.coverHeight
                paragraphList.add(paragraphCover)
            } else {
                if (!data.threadInfo!!.cover.isNullOrEmpty()) {
                    val paragraphCover = Paragraph.createCoverParagraph()
                    paragraphCover.originPath = data.threadInfo!!.cover
                    paragraphCover.displayPath = data.threadInfo!!.cover
                    paragraphCover.width = data.threadInfo!!.cover_width
                    paragraphCover.height = data.threadInfo!!.cover_height
                    paragraphList.add(paragraphCover)

                } else if (!mPostCoverImageUrl.isNullOrEmpty()) {
                    val paragraphCover = Paragraph.createCoverParagraph()
                    paragraphCover.originPath = mPostCoverImageUrl
                    paragraphCover.displayPath = mPostCoverImageUrl
                    paragraphCover.width = 1
                    paragraphCover.height = 1
                    // 仅用传入的封面地址占位，标记为非真实数据
                    paragraphCover.setRealData(false)
                    paragraphList.add(paragraphCover)
                }
            }

            // The title paragraph follows the cover so it is second in the list whenever a cover
            // exists.
            if (!data.threadInfo!!.title.isNullOrEmpty()) {
                val paragraphTitle = Paragraph.createTitle()
                paragraphTitle.setContent(data.threadInfo!!.title)
                paragraphList.add(paragraphTitle)
            }
        }

        // Picks the extra block by the postType set above; other postTypes, including 1, 5 and -1,
        // add nothing here.
        when (draft.postType) {
            3 -> if (data.activityInfo != null) {
                val paragraph = Paragraph()
                paragraph.setCategoryId(data.activityInfo!!.categoryId.toInt())
                paragraph.categoryName = data.activityInfo!!.categoryName
                paragraph.setProvince(data.activityInfo!!.province)
                paragraph.setCity(data.activityInfo!!.city)
                paragraph.activityAddress = data.activityInfo!!.activityAddress
                // Times are scaled by 1000, the same factor the travel branch applies before
                // formatting a time as milliseconds; e.g. 1600000000 becomes 1600000000000.
                paragraph.setStartTime(1000 * data.activityInfo!!.startTime)
                paragraph.setEndTime(1000 * data.activityInfo!!.endTime)
                paragraph.setActExpiration(1000 * data.activityInfo!!.actExpiration)
                paragraph.setPrice(data.activityInfo!!.price)
                paragraph.setNumber(data.activityInfo!!.number)
                paragraph.setNumLimit(data.activityInfo!!.joinlimit)
                paragraph.type = 7
                paragraphList.add(paragraph)
            }

            2 -> if (data.voteInfo != null) {
                val paragraph = Paragraph()
                paragraph.setMultiple(data.voteInfo!!.multiple)
                paragraph.setMaxchoices(data.voteInfo!!.maxchoices)
                paragraph.setVisible(data.voteInfo!!.visible)
                paragraph.setExpiration(data.voteInfo!!.expiration)
                val voteItemInfoList = ArrayList<ParagraphVoteItemInfo>()
                // A null or empty option list still yields a JSON array, "[]", rather than no
                // value.
                if (data.voteInfo!!.optionList != null && !data.voteInfo!!.optionList!!.isEmpty()) {
                    for (poll in data.voteInfo!!.optionList!!) {
                        voteItemInfoList.add(ParagraphVoteItemInfo(poll.polloptionid, poll.polloption))
                    }
                }

                // Only fields of ParagraphVoteItemInfo marked with @Expose are written to the JSON
                // string.
                paragraph.setOptionList(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(voteItemInfoList))

                paragraph.type = 6
                paragraphList.add(paragraph)
            }

            4 -> if (data.answerInfo != null) {
                val paragraph = Paragraph()
                paragraph.setPbType(data.answerInfo!!.pbType)
                paragraph.pbTypeName = data.answerInfo!!.pbName
                paragraph.setBounty(data.answerInfo!!.bounty)
                paragraph.type = 8
                paragraphList.add(paragraph)
            }
            // Travel data is kept on draft fields, not as a paragraph; a negative value leaves its
            // field unset.
            8 -> {
                if (data.travelInformation != null) {
                    if (data.travelInformation!!.startingTime >= 0) {
                        // The seconds value times 1000 is formatted as a date in the device locale
                        // and time zone; e.g. 0 gives 1970-01-01 in UTC but 1969-12-31 in a zone
                        // west of UTC.
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val startingTime = sdf.format(data.travelInformation!!.startingTime * 1000L)
                        draft.startingTime = startingTime
                    }

                    if (data.travelInformation!!.playDays >= 0) {
                        draft.playDays = data.travelInformation!!.playDays.toString()
                    }

                    if (data.travelInformation!!.everySpend >= 0) {
                        draft.everySpend = data.travelInformation!!.everySpend.toString()
                    }

                    // Category list and route are stored as JSON strings; an empty list leaves the
                    // field unset.
                    if (data.travelInformation!!.categoryList.isNotEmpty()) {
                        val gson = Gson()
                        val json = gson.toJson(data.travelInformation!!.categoryList)
                        draft.categoryInfo = json
                    }
                }

                if (data.tripRoute != null) {
                    if (!data.tripRoute!!.isEmpty()) {
                        val gson = Gson()
                        val json = gson.toJson(data.tripRoute)
                        draft.tripRoute = json
                    }
                }

            }
        }


        // editReply is checked before onlyEditTravel, so a reply edit is type 4 even when the
        // travel flag is true; a plain edit is type 3.
        if (editReply) {
            draft.type = 4
        } else if (onlyEditTravel) {
            draft.type = 5
        } else {
            draft.type = 3
        }

        // Each body element becomes one paragraph in server order, appended after the cover, title
        // and any type-specific block.
        if (data.list != null) {
            for (para in data.list!!) {
                val paragraph = Paragraph()

                // Maps the element kind to a paragraph type: text 2, pic 3, section 12, video 4
                // with info or 11 without, upload 10; any other kind is handled as text with type
                // 2.
                val type: Int = when (para.type) {
                    "text" -> {
                        paragraph.setContent(para.content)
                        2
                    }
                    // 单图
                    "pic" -> {
                        if (para.info != null) {
                            paragraph.width = para.info!!.width
                            paragraph.height = para.info!!.height
                            paragraph.displayPath = para.info!!.url
                            paragraph.originPath = para.info!!.url
                            paragraph.setNote(para.info!!.text)
                        }

                        // A POI is kept only when both icon and title are non-empty; otherwise the
                        // picture paragraph carries no location.
                        if (para.poiInfo != null) {
                            if (!para.poiInfo!!.icon.isNullOrEmpty()
                                    && !para.poiInfo!!.poiTitle.isNullOrEmpty()) {
                                val poiEntity = PoiEntity()
                                poiEntity.poiId = para.poiInfo!!.poiId
                                poiEntity.poiType = para.poiInfo!!.poiType
                                // Longitude comes first; e.g. longitude 116.4 and latitude 39.9
                                // give "116.4,39.9".
                                poiEntity.poiPos = para.poiInfo!!.longitude.toString() + "," + para.poiInfo!!.latitude
                                poiEntity.poiTitle = para.poiInfo!!.poiTitle
                                poiEntity.cityId = para.poiInfo!!.cityId
                                poiEntity.xcarCityId = para.poiInfo!!.xcarCityId
                                poiEntity.cityTitle = para.poiInfo!!.cityTitle
                                poiEntity.icon = para.poiInfo!!.icon
                                paragraph.poiEntity = poiEntity

                                val gs = Gson()
                                // The same POI is also stored as a JSON string through
                                // setImageLocation, next to the object itself.
                                paragraph.setImageLocation(gs.toJson(paragraph.poiEntity))
                            }
                        }

                        paragraph.setContent(para.content)
                        3
                    }
                    // 分割线
                    "section" -> {
                        if (para.info != null) {
                            paragraph.setContent(para.info!!.text)
                        }
                        paragraph.setParagraphTagExt(para.tagExtend)
                        12
                    }

                    "video" -> {
                        paragraph.setCreateNew(false)
                        // 有info信息说明是绑定车系的视频
                        if (para.info != null) {
                            paragraph.width = para.info!!.width
                            paragraph.height = para.info!!.height
                            paragraph.setThumbnail(para.info!!.url)
                            paragraph.setContent(para.content)
                            4
                        } else {
                            // Without info no size or thumbnail is set, only the content, and the
                            // type becomes 11 instead of 4.
                            paragraph.setContent(para.content)
                            11
                        }
                    }

                    "upload" -> {
                        // Upload paragraphs, like video ones, get setCreateNew(false); size and
                        // thumbnail are filled only when info is present.
                        paragraph.setCreateNew(false)
                        if (para.info != null) {
                            paragraph.width = para.info!!.width
                            paragraph.height = para.info!!.height
                            paragraph.setThumbnail(para.info!!.url)
                        }
                        paragraph.setContent(para.content)
                        10
                    }

                    else -> {
                        // Unknown kinds keep their content as plain text, so an element of a kind
                        // not listed here still yields a paragraph.
                        paragraph.setContent(para.content)
                        2
                    }
                }

                paragraph.type = type
                paragraphList.add(paragraph)
            }
        }

        // The list is assigned once at the end, after every cover, title, type-specific and body
        // paragraph has been added.
        draft.paragraphs = paragraphList
        return draft
    }
}
