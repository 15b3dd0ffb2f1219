/*
 * Loads every photo through ImageSqlHelper and delivers it to the view as ImageInfo items.
 * onCreate registers the load under loadAction and loadImage starts it, so the registration must
 * come first. The observable emits one list and completes. On success the list goes to onSuccess,
 * and the failure callback passes null.
 */
package com.dorrorel.activity.ui.shortvideo.media.image

import android.os.Bundle
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import org.lasque.tusdk.core.utils.sqllite.ImageSqlHelper
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo

class ImageAlbumPresenter : BasePresenter<ImageAlbumInteractor>() {
    private val loadAction = 1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createLoadImageList()
    }

    fun loadImage() {
        start(loadAction)
    }

    private fun createLoadImageList() {
        produce(loadAction, Strategy.DELIVER_ONLY_ONCE, {
            val observable = Observable.create<List<ImageInfo>> { e ->
                val imageSqlList = getImageList()
                val imageList = ArrayList<ImageInfo>()
                // Each row becomes an ImageInfo built from its path and size; if there are no
                // rows, the list is empty.
                for (item in imageSqlList) {
                    val imageInfo = ImageInfo(
                        item.path,
                        item.size.width,
                        item.size.height
                    )
                    imageList.add(imageInfo)
                }
                e.onNext(imageList)
                e.onComplete()
            }
            observable.async()
        }, { data, list -> data.onSuccess(list) }, { data, _ -> data.onSuccess(null) })
    }

    fun getImageList(): List<ImageSqlInfo> {
        return ImageSqlHelper.getPhotoList(sGetApplicationContext().contentResolver, true)
    }
}
