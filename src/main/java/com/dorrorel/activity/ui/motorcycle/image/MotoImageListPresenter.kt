/*
 * Loads pages of motorcycle images from MotoService through three requests: a cached first page, a
 * network refresh of the first page, and a next page. Each request is registered under its own id
 * in onCreate, and start, stop or cancelAllRequest refer to it by that id. loadCache and load
 * store the filter ids and reset paging, then start their request. more keeps those ids and the
 * current offset, and starts the next page. A successful refresh reads the category's total image
 * count, which later decides whether another page exists.
 */
package com.dorrorel.activity.ui.motorcycle.image

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.CarImageCategoryModel
import com.dorrorel.data.entity.CarImageSetModel
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory

class MotoImageListPresenter : BasePresenter<MotoImageListInteractor<CarImageSetModel>>() {

    /**
     * These negative ids name the three requests passed to produce, start and stop.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3

    private var mService: MotoService
    /**
     * This is the page size; each successful refresh or next page adds it to mOffset.
     */
    private val mLimit = 30
    private var mOffset: Int = 0
    private var isLoadMore: Boolean = false
    var isCacheSuccess: Boolean = false

    private var mCityId: Long = 475
    private var mCategoryId: Long = 0
    private var mSeriesId: Long = 0
    private var mCarId: Long = 0
    /**
     * This is the total image count of the selected category, read from the refresh response. It
     * stays 0 when no category matches, so no next page is reported.
     */
    private var mImageListCount: Int = 0

    init {
        mService = RetrofitManager.retrofit.create<MotoService>(MotoService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // All three requests are registered here, before loadCache, load or more can start them.
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelAllRequest()
    }

    fun loadCache(interactor: MotoImageListInteractor<CarImageSetModel>?, cityId: Long, categoryId: Long, seriesId: Long, carId: Long) {
        if (interactor != null) {
            interactor.onRefreshStart()
        }
        // Resetting paging makes the request fetch the first page.
        mOffset = 0
        mImageListCount = 0

        mCityId = cityId
        mCategoryId = categoryId
        mSeriesId = seriesId
        mCarId = carId

        start(CACHE)
    }

    fun load(interactor: MotoImageListInteractor<CarImageSetModel>?, cityId: Long, categoryId: Long, seriesId: Long, carId: Long) {
        if (interactor != null) {
            interactor.onRefreshStart()
        }
        // This reset has the same purpose as in loadCache: the network request begins again at
        // offset 0.
        mOffset = 0
        mImageListCount = 0

        mCityId = cityId
        mCategoryId = categoryId
        mSeriesId = seriesId
        mCarId = carId

        start(REFRESH)
    }

    fun more(interactor: MotoImageListInteractor<CarImageSetModel>?) {
        if (interactor != null) {
            interactor.onMoreStart()
        }
        // This flag stays true until the next-page request reports success or failure.
        isLoadMore = true
        start(MORE)
    }

    fun isLoadMore(): Boolean {
        return isLoadMore
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<CarImageSetModel>> {
            // The cache request passes true as its last argument. Its error handler is empty, so a
            // failure leaves isCacheSuccess and the view unchanged.
            mService.getImgList(mCityId, mCategoryId, mSeriesId, mCarId, mOffset, mLimit, true)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer<MotoImageListInteractor<CarImageSetModel>, CarImageSetModel> { interactor, carImageSetModel ->
            if (carImageSetModel != null) {
                isCacheSuccess = true
                interactor.onCacheSuccess(carImageSetModel, false)
            }
        }) { interactor, throwable -> }
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<CarImageSetModel>> {
            mService.getImgList(mCityId, mCategoryId, mSeriesId, mCarId, mOffset, mLimit)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer<MotoImageListInteractor<CarImageSetModel>, CarImageSetModel> { interactor, carImageSetModel ->
            var hasNextPage = false
            if (carImageSetModel != null) {
                // Stopping the cache request here keeps a late cache result from replacing fresh
                // network data.
                stop(CACHE)

                // The offset is advanced before the comparison, so it counts the page just
                // received: it goes from 0 to 30.
                increaseOffset()

                var i = 0
                val count = carImageSetModel.imageCategoryList.size

                // Take the total image count from the category that is being shown
                while (i < count) {
                    val imageCategoryModel = carImageSetModel.imageCategoryList[i] as CarImageCategoryModel
                    if (imageCategoryModel.categoryId == mCategoryId) {
                        mImageListCount = imageCategoryModel.imageCount
                        break
                    }
                    i++
                }

                // Example with imageCount 75: after the refresh, 30 < 75 is true; after one more
                // page, 60 < 75 is true; after another, 90 < 75 is false.
                hasNextPage = mOffset < mImageListCount
                interactor.onRefreshSuccess(carImageSetModel, hasNextPage)
            }
        }, BiConsumer<MotoImageListInteractor<CarImageSetModel>, Throwable> { interactor, throwable ->
            val msg = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.onRefreshFailure(msg)
        })
    }

    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<CarImageSetModel>> {
            mService.getImgList(mCityId, mCategoryId, mSeriesId, mCarId, mOffset, mLimit)
                    .observeOnMainThread().subscribeOnIO().convert()
        }, BiConsumer<MotoImageListInteractor<CarImageSetModel>, CarImageSetModel> { interactor, carImageSetModel ->
            isLoadMore = false
            var hasNextPage = false
            if (carImageSetModel != null) {
                // The total count used below comes from the last refresh and is not updated by
                // this request.
                increaseOffset()

                hasNextPage = mOffset < mImageListCount
                interactor.onMoreSuccess(carImageSetModel, hasNextPage)
            }
        }, BiConsumer<MotoImageListInteractor<CarImageSetModel>, Throwable> { interactor, throwable ->
            isLoadMore = false
            val msg = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.onMoreFailure(msg)
        })
    }

    /**
     * The offset moves forward by whole pages: 2 pages with a limit of 30 adds 60, and a value of
     * 0 or less changes nothing.
     */
    fun increaseOffset(page: Int) {
        for (i in 0 until page) {
            increaseOffset()
        }
    }

    protected fun increaseOffset() {
        mOffset += mLimit
    }

    /**
     * This stops every request and is also called from onDestroy.
     */
    fun cancelAllRequest() {
        stop(CACHE)
        stop(REFRESH)
        stop(MORE)
    }

}
