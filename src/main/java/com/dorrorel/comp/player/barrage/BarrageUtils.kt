/*
 * Fetches pages of barrage comments for the current video, turns them into short text lines and
 * plays them one at a time into the current player. A load call requests the page at offset,
 * BarrageFunc shortens each text and appends it to the shared mBarrages, and the callback receives
 * that page. beginBarrage takes such a list, emits its lines on an io thread and adds each one to
 * the player on the main thread. When a list finishes, the player callback is asked to load more
 * or is given mBarrages. Pausing blocks the emitting thread on mLock until resumeBarrage wakes it.
 */
package com.dorrorel.comp.player.barrage

import com.dorrorel.comp.player.R
import com.dorrorel.comp.player.VideoDetailPlayer
import com.dorrorel.comp.player.VideoListPlayer2
import com.dorrorel.comp.player.XPlayer
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.BarrageEntity
import com.dorrorel.data.entity.BarrageInfoData

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object BarrageUtils {


    interface BarragePlayerCallback {
        fun onLoadMoreBarrage()

        fun onCycleBarrage(t: List<String>?)
    }

    interface BarrageCallback {
        fun onLoadBarrageSuccess(t: List<String>?, hasMore: Boolean? = false)

        fun onLoadBarrageFailure(t: List<String>?)
    }

    private val mService = RetrofitManager.retrofit.create(BarrageService::class.java)
    private var mVid: Long = 0
    /**
     * Holds every text line loaded since the last player or video change, in load order, and is
     * handed back on load failure and on cycling.
     */
    private val mBarrages = ArrayList<String>()
    private var mPlayer: XPlayer? = null

    private const val limit = 200
    /**
     * Offset of the next page: reset to 0 on refresh and advanced by limit after each success, so
     * with limit 200 the pages start at 0, 200, 400.
     */
    private var offset = 0
    private var mLoadBarrageDis: Disposable? = null
    private var mBarrageDis: Disposable? = null
    /**
     * Read by the emitting io thread and written by callers; while it is true the emitter blocks
     * on mLock before and after each delay.
     */
    private var isPauseBarrage = false
    private val mLock = java.lang.Object()

    fun isPlayerPause(): Boolean {
        // True only when a player is set and its state equals 6.
        return mPlayer != null && mPlayer!!.state == 6
    }

    fun setPlayer(player: XPlayer) {
        if (mPlayer != player) {
            mBarrages.clear()
        }
        mPlayer = player
    }

    fun setVid(vid: Long) {
        if (vid != mVid) {
            mBarrages.clear()
        }
        mVid = vid
    }

    /**
     * Sets the flag first so the running emitter blocks at its next check, then passes isClear on
     * to the player's own pause.
     */
    fun pauseBarrage(isClear: Boolean = false) {
        isPauseBarrage = true
        (mPlayer as? VideoDetailPlayer)?.run { pauseBarrage(isClear) }
        (mPlayer as? VideoListPlayer2)?.run { pauseBarrage(isClear) }

    }

    fun resumeBarrage() {
        (mPlayer as? VideoDetailPlayer)?.run { resumeBarrage() }
        (mPlayer as? VideoListPlayer2)?.run { resumeBarrage() }
        // The flag is cleared before notifyAll, so the woken emitter passes its next pause check
        // instead of blocking again.
        isPauseBarrage = false
        synchronized(mLock) {
            mLock.notifyAll()
        }
    }

    /**
     * Does what pauseBarrage(true) does, and also cancels the emitting list and any page request;
     * the flag stays true afterwards.
     */
    fun stopBarrage(player: XPlayer) {
        isPauseBarrage = true;
        (mPlayer as? VideoDetailPlayer)?.run { pauseBarrage(isClear = true) }
        (mPlayer as? VideoListPlayer2)?.run { pauseBarrage(isClear = true) }
        disposeBarrage()
        stopLoadBarrage()
    }

    fun releaseBarrage() {
        (mPlayer as? VideoDetailPlayer)?.run { releaseBarrage() }
        (mPlayer as? VideoListPlayer2)?.run { releaseBarrage() }
        disposeBarrage()
        stopLoadBarrage()
    }

    fun loadBarrage(isRefresh: Boolean, callback: BarrageCallback) {
        if (isRefresh) {
            offset = 0
        }
        // Cancelling the unfinished request first means only the latest call's callback fires.
        stopLoadBarrage()
        val observable =
            mService.getReplyList(mVid, offset, limit = limit).convert()
                .map(BarrageFunc())
        mLoadBarrageDis = observable.async()
            .subscribe({ barrageInfoData ->
                offset += limit
                callback.onLoadBarrageSuccess(t = barrageInfoData.items, hasMore = barrageInfoData.hasMore)
            }, {
                // On failure the callback gets every line loaded so far rather than the new page.
                callback.onLoadBarrageFailure(t = mBarrages)
            })
    }

    /**
     * Follows the same flow as loadBarrage against the self-media endpoint, and shares offset,
     * mBarrages and mLoadBarrageDis with it.
     */
    fun loadSelfMediaBarrage(isRefresh: Boolean, callback: BarrageCallback) {
        if (isRefresh) {
            offset = 0
        }
        stopLoadBarrage()
        val observable =
            mService.getSelfMediaReplyList(mVid, offset, limit = limit).convert()
                .map(BarrageFunc())
        mLoadBarrageDis = observable.async()
            .subscribe({ barrageInfoData ->
                offset += limit
                callback.onLoadBarrageSuccess(t = barrageInfoData.items, hasMore = barrageInfoData.hasMore)
            }, {
                callback.onLoadBarrageFailure(t = mBarrages)
            })
    }

    private fun stopLoadBarrage() {
        if (mLoadBarrageDis != null && !mLoadBarrageDis!!.isDisposed) {
            mLoadBarrageDis!!.dispose()
        }
    }

    fun beginBarrage(t: List<String>?, hasMore: Boolean?, callback: BarragePlayerCallback) {
        disposeBarrage()
        // A pause left over from an earlier list is cleared, so the new list never waits on it.
        resumeBarrage()
        mBarrageDis = Observable.create(ObservableOnSubscribe<String> { emitter ->
            if (t == null || t.isEmpty()) {
                if (mBarrageDis != null) {
                    mBarrageDis!!.dispose()
                }
                return@ObservableOnSubscribe
            }
            try {
                for ((i, s) in t.withIndex()) {
                    if (isPauseBarrage) {
                        synchronized(mLock) {
                            mLock.wait()
                        }
                    }

                    // The first line appears after 1 s and each later one 2 s after the one
                    // before, so three lines take 1 + 2 + 2 = 5 s.
                    if (i == 0) {
                        Thread.sleep(1000)
                    } else {
                        Thread.sleep(2000)
                    }
                    // Checked again after the sleep, so a pause made during the delay holds back
                    // this line.
                    if (isPauseBarrage) {
                        synchronized(mLock) {
                            mLock.wait()
                        }
                    }

                    emitter.onNext(s)
                }

            } catch (e: Exception) {
            }
            // Any exception from waiting or sleeping ends the loop early and still reaches this
            // completion.
            emitter.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ text ->
                (mPlayer as? VideoDetailPlayer)?.run { addBarrage(text,0) }
                (mPlayer as? VideoListPlayer2)?.run { addBarrage(text,0) }
            }, { }, {
                // When hasMore is true the next page is requested; otherwise onCycleBarrage
                // receives every line in mBarrages.
                if (hasMore == true)
                    callback.onLoadMoreBarrage()
                else
                    callback.onCycleBarrage(t = mBarrages)
            })
    }

    private fun disposeBarrage() {
        if (mBarrageDis != null && !mBarrageDis!!.isDisposed) {
            mBarrageDis!!.dispose()
        }
    }

    /**
     * Maps a page to text lines; a text over 20 characters is cut to its first 20 and formatted
     * with text_barrage_ellipsis, so a 25-character text keeps characters 0 to 19.
     */
    private class BarrageFunc : Function<BarrageEntity, BarrageInfoData> {
        override fun apply(t: BarrageEntity): BarrageInfoData {
            val list = ArrayList<String>()
            t.items?.forEach {
                if (it.content.length > 20)
                    // The shortened text is written back into the item, which changes the entity
                    // itself.
                    it.content =
                        sGetApplicationContext().getString(R.string.text_barrage_ellipsis, it.content.substring(0, 20))
                list.add(it.content)
            }
            if (list.isNotEmpty()) {
                // Every successful page grows the shared list until setPlayer or setVid clears it.
                mBarrages.addAll(list)
            }
            return BarrageInfoData(hasMore = t.hasMore, items = list)
        }
    }
}
