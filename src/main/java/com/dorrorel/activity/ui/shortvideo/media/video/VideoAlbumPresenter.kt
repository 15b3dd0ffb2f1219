/*
 * Loads the device's video list and delivers it to the view once. onCreate registers the load
 * under loadAction, and loadVideo starts it, so registration must come first. getVideoList queries
 * the media store newest first, skips .mov files, and keeps videos shorter than five minutes. When
 * the stored duration is zero, the duration is read from the file.
 */
package com.dorrorel.activity.ui.shortvideo.media.video

import android.os.Bundle
import android.provider.MediaStore

import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.rx.async
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import org.lasque.tusdk.core.common.TuSDKMediaUtils

class VideoAlbumPresenter : BasePresenter<VideoAlbumInteractor>() {

    /**
     * The id shared by produce in createLoadVideoList and start in loadVideo.
     */
    private val loadAction = 1
    /**
     * 300000 ms, which is five minutes.
     */
    private val MAX_VIDEO_DURATION = 5 * 60 * 1000

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createLoadVideoList()
    }

    fun loadVideo() {
        start(loadAction)
    }

    private fun createLoadVideoList() {
        produce(loadAction,
            Strategy.DELIVER_ONLY_ONCE,
            object : Factory<Observable<List<MovieInfo>>> {
                override fun create(): Observable<List<MovieInfo>> {
                    // Emits the whole list as a single item and then completes.
                    return Observable.create(ObservableOnSubscribe<List<MovieInfo>> {
                        it.onNext(getVideoList())
                        it.onComplete()
                    }).async()

                }
            }, BiConsumer<VideoAlbumInteractor, List<MovieInfo>> { view, result ->
                view.onSuccess(result)
            }, BiConsumer { view, throwable ->
            })
    }

    internal fun getVideoList(): MutableList<MovieInfo> {
        val list = ArrayList<MovieInfo>()
        // Queries all columns with no filter, sorted by date_added descending, so the newest
        // videos come first.
        val cursor = sGetApplicationContext().contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
            null, "date_added desc"
        )
        while (cursor!!.moveToNext()) {
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            val duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
            // The match ignores case, so ".MOV" is skipped too.
            if (path.endsWith(".mov", true)) {
                //跳过 .mov 文件
                continue
            }
            // Keeps videos from 1 to 299999 ms long. Exactly 300000 is dropped, and zero is
            // handled below.
            if (duration in 1..(MAX_VIDEO_DURATION - 1)) {
                list.add(MovieInfo(path, duration))
            }
            //时长字段为0时从文件中读取时长
            if (duration == 0) {
                try {
                    val videoInfo = TuSDKMediaUtils.getVideoInfo(path)
                    if (videoInfo != null && videoInfo.durationTimeUs > 0)
                        // The duration read from the file is in microseconds, so it is divided by
                        // 1000. For example, 12500000 µs becomes 12500 ms.
                        list.add(MovieInfo(path,  (videoInfo.durationTimeUs / 1000).toInt()))
                } catch (error: Error) {
                    ToastUtil.toastShortMessage("短视频功能加载失败")
                }
            }
        }
        // The cursor is closed only after every row has been read.
        cursor.close()
        return list
    }

}
