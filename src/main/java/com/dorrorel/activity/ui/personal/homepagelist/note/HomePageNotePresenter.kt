/*
 * Loads a user's notes for one of three sources (publish, favorite or history) and hands each page
 * to a HomePageNoteInteractor, or to a remote listener plus EventBus. onCreate reads the source
 * from shared preferences, and makeRequest registers one request per id with produce for that
 * source only; the public methods reset paging state and then fire an id with start. Publish and
 * favorite page on the server by offset and limit. History first reads local CommonNote rows from
 * the DAO into mDatas, then asks the server for note details by ids built from slices of that
 * list, paging with mPageNumber against the cap mTotal.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.user.homepage.HomePageService
import com.dorrorel.activity.ui.user.util.getHistoryRequestData
import com.dorrorel.activity.ui.user.util.getTotalPage
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.CommonNoteDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CommonNote
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit

class HomePageNotePresenter : BasePresenter<HomePageNoteInteractor>() {
    /**
     * Both lateinit fields are set only by deleteMultiFavorite, so the remove_favorite request
     * must not run before that call or reading them throws.
     */
    lateinit var idsFavorite: String
    lateinit var contents: List<NoteAfterEntity>
    var mUid: Int = 0
    @JvmField
    val mService = sGetConfiguration<Retrofit>("retrofit").create(HomePageService::class.java)
    /**
     * These negative ids key the requests registered with produce and fired with start; cache,
     * refresh, more and moreRemote are registered by whichever source branch makeRequest picks.
     */
    private val remove_favorite = -5
    private val delete_history = -6
    private val cache = -1
    private val refresh = -2
    private val more = -3
    private val moreRemote = -8
    private val QUERY_ALL = 11
    private val DELETE = 14
    private var mInit: Boolean = false
    /**
     * Number of history pages already fetched; it is the page index for the next slice of mDatas
     * and the multiplier in the hasMore check.
     */
    private var mPageNumber: Int = 0
    private var mLastId: Int = 0
    private var mTotalPage = 0
    /**
     * Server offset for publish and favorite; it moves forward by limit after each successful
     * refresh, more or moreRemote.
     */
    private var offset: Int = 0
    private var limit = 10
    var hasMore: Boolean = false
    var mSource = 3
    var title_type = 5
    var classId = 8
    /**
     * Built once in init from the writable database and used by queryAll and delete on the IO
     * scheduler.
     */
    private val mDaoSession: DaoSession?
    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<NoteAfterEntity>>? = null
    /**
     * forumId values chosen for deletion; delete() queries by them and the success handler prunes
     * mDatas with them.
     */
    private val mDeleteDatas = ArrayList<Long>()
    // builds whose version name contains "B" keep 50 history entries, others 30
    val mTotal = if ("11.1.4".contains("B")) {
        50
    } else {
        30
    }
    val mPageSize = 20
    /**
     * Local history rows newest first, filled by the QUERY_ALL handler and pruned after a delete;
     * the history requests build their ids from it.
     */
    private val mDatas = ArrayList<CommonNote>()

    /**
     * Becomes true after a successful refresh in any source; nothing here sets it back to false.
     */
    var isInit: Boolean
        get() = mInit
        set(value) {
            mInit = value
        }

    init {
        // The session is opened in the constructor so queryAll and delete can use it from the
        // first request.
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDb
        val daoMaster = DaoMaster(db)
        mDaoSession = daoMaster.newSession()
    }

    fun setUid(uid: Int) {
        mUid = uid
    }

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<NoteAfterEntity>>) {
        mRemoteLoadMoreListener = listener
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The source must be read before makeRequest because it picks the branch; the default 1
        // matches none of 3, 4 or 5, so no requests get registered.
        mSource = SharePreferenceUtil.getIntValue(sGetApplicationContext(), SP_NOTE_SOURCE, 1)
        makeRequest()
    }

    fun loadCache() {
        this.hasMore = false
        // Only the offset is reset here; for history the cache request reuses the current
        // mPageNumber to compute hasMore.
        this.offset = 0
        start(cache)
    }

    fun startRefresh() {
        this.hasMore = false
        // Resetting both paging schemes lets the same call serve every source: history restarts at
        // page 0 and publish and favorite at offset 0.
        this.mLastId = 0
        this.mPageNumber = 0
        this.offset = 0
        start(refresh)
    }

    fun startMore(interactor: HomePageNoteInteractor?) {
        // The interactor is told first so the view can show loading before the request begins.
        interactor?.onMoreStart()
        start(more)
    }

    fun loadRemote() {
        start(moreRemote)
    }

    /**
     * Copies the items into a new ArrayList; a null input gives an empty list rather than null.
     */
    fun getVideoItems(data: List<NoteAfterEntity>?): List<NoteAfterEntity> {
        val list = ArrayList<NoteAfterEntity>()
        if (data != null) {
            for (video in data) {
                list.add(video)
            }
        }
        return list
    }

    private fun makeRequest() {
        // source: 3 publish, 4 favorite, 5 history
        when (mSource) {
            3 -> makeRequestPublish()
            4 -> makeRequestFavorite()
            5 -> makeRequestHistory()
        }
    }

    /**
     * history
     */
    private fun makeRequestHistory() {
        /*query all*/
        produce(QUERY_ALL, Strategy.DELIVER_ONLY_ONCE, { queryAll().subscribeOnIO().observeOnMainThread() }, { interactor, data ->
            if (data.isNotEmpty()) {
                // A non-empty local history is kept and then refreshed from the server; an empty
                // one goes straight to the view as an empty cache result with no more pages.
                mDatas.addAll(data)
                start(refresh)
            } else {
                interactor.onCacheSuccess(HomeNoteVideo(), false)
            }
        }, { _, _ -> })
        /*delete list category history*/
        produce(delete_history, Strategy.DELIVER_ONLY_ONCE, { delete().subscribeOnIO().observeOnMainThread() }, { interactor, _ ->
            mDatas.removeAll { it.forumId in mDeleteDatas }
            interactor.onDeleteSuccess("")
        }, { _, _ -> })
        // One shared variable, reassigned inside each request factory just before its network
        // call.
        var ids = ""
        /*cache*/
        produce(cache, Strategy.DELIVER_ONLY_ONCE, {
            // The cache request always takes page 0 and leaves mPageNumber unchanged.
            ids = getHistoryRequestData(mData = mDatas, mPage = 0, mPageSize = mPageSize)
            mService.getNoteHistoryList(ids, title_type).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            val homeMultiVideo = HomeNoteVideo()
            homeMultiVideo.list = data.list
            interactor.onCacheSuccess(homeMultiVideo, mPageSize * mPageNumber <= mTotal)
        }, { _, _ -> })
        /*refresh*/
        produce(refresh, Strategy.DELIVER_ONLY_ONCE, {
            // Refresh also takes page 0; startRefresh has already reset mPageNumber to 0.
            ids = getHistoryRequestData(mData = mDatas, mPage = 0, mPageSize = mPageSize)
            mService.getNoteHistoryList(ids, title_type).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            val homeMultiVideo = HomeNoteVideo()
            homeMultiVideo.list = data.list
            mInit = true
            // With mPageSize 20 and mTotal 30, the first refresh sets mPageNumber to 1 and reports
            // more since 20 <= 30; the next more makes it 2, and 40 > 30 ends paging.
            mPageNumber++
            interactor.onRefreshSuccess(homeMultiVideo, mPageSize * mPageNumber <= mTotal)
        }, { interactor, throwable -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        /*more*/
        produce(more, Strategy.DELIVER_ONLY_ONCE, {
            // The page index equals the number of pages already loaded, so each call asks for the
            // next 20 ids.
            ids = getHistoryRequestData(mData = mDatas, mPage = mPageNumber, mPageSize = mPageSize)
            mService.getNoteHistoryList(ids, title_type).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            val homeMultiVideo = HomeNoteVideo()
            homeMultiVideo.list = data.list
            mPageNumber++
            interactor.onMoreSuccess(homeMultiVideo, mPageSize * mPageNumber <= mTotal)
        }, { interactor, throwable -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        /*more remote*/
        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, {
            // This builds the ids for the current page, as more does, and advances mPageNumber.
            ids = getHistoryRequestData(mData = mDatas, mPage = mPageNumber, mPageSize = mPageSize)
            // doOnNext sits after observeOn, so the listener and the EventBus post run on the main
            // thread; the produce callbacks are empty, so results reach callers only through these
            // side effects.
            mService.getNoteHistoryList(ids, title_type).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { data ->
                        val homeMultiVideo = HomeNoteVideo()
                        homeMultiVideo.list = data.list
                        mPageNumber++
                        if (mRemoteLoadMoreListener != null) {
                            mRemoteLoadMoreListener!!.onRemoteLoadMoreSuccess(getVideoItems(homeMultiVideo.list), mPageSize * mPageNumber <= mTotal)
                        }
                        EventBus.getDefault().post(EventNote(8, getVideoItems(homeMultiVideo.list), mPageSize * mPageNumber <= mTotal))
                    }
                    .doOnError {
                        // Failures are reported only as an EventBus event; the listener is not
                        // called.
                        EventBus.getDefault().post(EventShortVideo(8, -1002))
                    }
        }, { interactor, data -> }, { interactor, throwable -> })
        // History starts by reading the database; the first network refresh is chained from its
        // success handler.
        start(QUERY_ALL)
    }

    private fun queryAll(): Observable<List<CommonNote>> {
        return Observable.create { e ->
            if (mDaoSession != null && mDaoSession!!.commonNoteDao != null) {
                val builder = mDaoSession!!.commonNoteDao.queryBuilder()
                if (builder != null) {
                    val queryBuilder = builder.orderDesc(CommonNoteDao.Properties.Time)
                    if (queryBuilder != null) {
                        // The limit applies before the isDelete filter, so soft-deleted rows count
                        // toward mTotal and fewer than 30 notes may come back.
                        val newMatches = queryBuilder.limit(mTotal).build()
                        if (newMatches != null) {
                            val news = newMatches.list()
                            if (news != null) {
                                val data = ArrayList<CommonNote>()
                                for (note in news) {
                                    if (note.isDelete == false) {
                                        data.add(note)
                                    }
                                }
                                // once the limit is reached, remember the time of the oldest kept entry
                                if (news.size >= mTotal) {
                                    // The time saved is that of the last row by descending time
                                    // among the mTotal rows read, deleted or not.
                                    SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, news[news.size - 1].time)
                                }

                                // Page count is based on the visible rows after filtering.
                                mTotalPage = getTotalPage(data.size, mPageSize)
                                e.onNext(data)
                                e.onComplete()
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Emits the number of rows marked deleted, then completes.
     */
    private fun delete(): Observable<Int> {
        return Observable.create { e ->
            if (mDaoSession != null && mDaoSession!!.commonNoteDao != null) {
                val builder = mDaoSession!!.commonNoteDao.queryBuilder()
                if (builder != null) {
                    val queryBuilder = builder.where(CommonNoteDao.Properties.ForumId.`in`(mDeleteDatas))
                    if (queryBuilder != null) {
                        val newMatches = queryBuilder.build()
                        if (newMatches != null) {
                            val news = newMatches.list()
                            if (news != null) {
                                for (note in news) {
                                    // Rows are flagged rather than removed, and queryAll drops
                                    // flagged rows when it next reads them.
                                    note.isDelete = true
                                }
                                mDaoSession!!.commonNoteDao.updateInTx(news)
                                e.onNext(news.size)
                                e.onComplete()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * favorite
     */
    private fun makeRequestFavorite() {
        // hasMore == 1 means there are more pages
        produce(cache, Strategy.DELIVER_ONLY_ONCE, {
            // Only the cache request passes true as the last argument; refresh, more and
            // moreRemote pass false.
            mService.getNoteFavoriteList(offset, limit, mUid, classId, mSource, 0, true).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            if (data != null) {
                interactor.onCacheSuccess(data, data.hasMore == 1)
            }
        }, { _, _ -> })

        produce(refresh, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNoteFavoriteList(offset, limit, mUid, classId, mSource, 0, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            if (data != null) {
                mInit = true
                hasMore = data.hasMore == 1
                // With limit 10, a refresh asks at offset 0 and leaves offset at 10, so the
                // following more asks at 10 and leaves 20.
                offset += limit
                interactor.onRefreshSuccess(data, data.hasMore == 1)
            }

        }, { interactor, _ -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(more, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNoteFavoriteList(offset, limit, mUid, classId, mSource, 0, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            offset += limit
            interactor.onMoreSuccess(data, data.hasMore == 1)
        }, { interactor, _ -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNoteFavoriteList(offset, limit, mUid, classId, mSource, 0, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The offset advances before the listener is called, so a later request
                        // continues after this page.
                        offset += limit
                        if (mRemoteLoadMoreListener != null) {
                            mRemoteLoadMoreListener!!.onRemoteLoadMoreSuccess(getVideoItems((it.list)), it.hasMore == 1)
                        }
                        EventBus.getDefault().post(EventNote(8, getVideoItems(it.list), it.hasMore == 1))
                    }
                    .doOnError {
                        EventBus.getDefault().post(EventShortVideo(8, -1002))
                    }
        }, { _, _ -> }, { _, _ -> })
        /*alter favorite*/
        produce(remove_favorite, {
            // Registered without a strategy argument; the ids string comes from
            // deleteMultiFavorite.
            mService.deleteFavoritePost(idsFavorite).subscribeOnIO().observeOnMainThread().convert()
        }, {interactor, it ->
            if (it != null) {
                // The view receives the contents list given by the caller, not anything from the
                // response.
                interactor.onDeleteFavoriteSuccess(contents)
            }
        }){ interactor, it ->
            interactor.showMessage((it as? ResultResponseException)?.message?: sGetApplicationContext().getString(R.string.text_net_error))
        }
    }

    /**
     * publish
     */
    private fun makeRequestPublish() {
        produce(cache, Strategy.DELIVER_ONLY_ONCE, {
            // Publish uses the same offset and limit scheme as favorite, calling getNoteList
            // instead.
            mService.getNoteList(offset, limit, mUid, classId, mSource, 0, true).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            if (data != null) {
                interactor.onCacheSuccess(data, data.hasMore == 1)
            }
        }, { _, _ -> })

        produce(refresh, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNoteList(offset, limit, mUid, classId, mSource, 0, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            if (data != null) {
                mInit = true
                hasMore = data.hasMore == 1
                // Advancing by limit makes the next more request start at the page after this one.
                offset += limit
                interactor.onRefreshSuccess(data, data.hasMore == 1)
            }

        }, { interactor, _ -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(more, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNoteList(offset, limit, mUid, classId, mSource, 0, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            offset += limit
            interactor.onMoreSuccess(data, data.hasMore == 1)
        }, { interactor, _ -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNoteList(offset, limit, mUid, classId, mSource, 0, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The same ordering as in favorite: the offset moves first, then the
                        // listener and the EventNote post get this page.
                        offset += limit
                        if (mRemoteLoadMoreListener != null) {
                            mRemoteLoadMoreListener!!.onRemoteLoadMoreSuccess(getVideoItems((it.list)), it.hasMore == 1)
                        }
                        EventBus.getDefault().post(EventNote(8, getVideoItems(it.list), it.hasMore == 1))
                    }
                    .doOnError {
                        EventBus.getDefault().post(EventShortVideo(8, -1002))
                    }
        }, { _, _ -> }, { _, _ -> })
    }

    /**
     * Both fields must be set before start, since the remove_favorite factory and success handler
     * read them.
     */
    fun deleteMultiFavorite(ids: String, contents:List<NoteAfterEntity>) {
        this.idsFavorite = ids
        this.contents = contents
        start(remove_favorite)
    }

    fun deleteHistory(selectDataRequest: ArrayList<Long>) {
        // Clearing first stops ids from an earlier delete carrying over; copying means later
        // changes to the caller's list do not alter the query.
        mDeleteDatas.clear()
        mDeleteDatas.addAll(selectDataRequest)
        start(delete_history)
    }

    companion object {
        /**
         * Key for the int source read in onCreate; SP_KEY_TIME is the key for the time saved by
         * queryAll.
         */
        const val SP_NOTE_SOURCE = "SP_NOTE_SOURCE"
        private var SP_KEY_TIME = "history_note_sp_key"
    }


}
