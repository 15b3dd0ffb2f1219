/*
 * Loads one road book's details by mRbId and passes the pieces to the view. onCreate registers the
 * request under the REFRESH id, and loadData starts it again. The Factory reads mRbId each time it
 * runs, so setId must be called before loadData. A response sets the title, caches the first map's
 * POIs, and builds tabs from the road-book titles.
 */
package com.dorrorel.activity.ui.travel.plandetails

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.TravelNotesService
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookItem
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookTabItem
import com.dorrorel.activity.ui.travel.routemap.entity.PoiItem
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class TravelPlanDetailsPresenter : BasePresenter<TravelPlanDetailsInteractor>() {

    /**
     * Holds the first map's POIs from the most recent response that had maps. A response with no
     * maps leaves the old value in place.
     */
    var mPoiItems: List<PoiItem>? = null

    private var mRbId = 0

    fun getId(): Int = mRbId

    fun setId(id: Int) {
        this.mRbId = id
    }

    /**
     * The restartable id shared by produce and start. Both must use the same value, or loadData
     * starts nothing.
     */
    private val REFRESH = -1

    private val mService: TravelNotesService =
            sGetConfiguration<Retrofit>("retrofit").create(TravelNotesService::class.java)

    /**
     * The same list instance is reused across responses. buildTabList clears and refills it, so
     * the view gets the same object each time.
     */
    private val mRoadBookTabs = arrayListOf<RoadBookTabItem>()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun loadData() {
        start(REFRESH)
    }

    private fun makeRequest() {
        produce(REFRESH,
                Factory {
                    mService
                            .getRoadBookDetail(mRbId)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer { view, resp ->
                    view.showTitleData(resp.title, resp.tripInfo)
                    // Only mapList[0] is used; any further maps are ignored.
                    if (resp.mapList != null && resp.mapList!!.size > 0) {
                        mPoiItems = resp.mapList!![0].poiItems
                        view.showMapData(resp.mapList!![0].poiItems)
                    } else {
                        view.showMsg("暂无地图数据")
                    }
                    // Tabs and list items come from the same roadBookList, so tab index i matches
                    // list item i. When roadBookList is null, neither callback runs.
                    if (resp.roadBookList != null) {
                        view.showTabData(buildTabList(resp.roadBookList!!))
                        view.showListData(resp.roadBookList)
                    }
                },
                BiConsumer { view, error ->
                    val errorMsg = (error as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error)
                    view.showError(errorMsg)
                }
        )

    }

    /**
     * For example, items titled A, B, C become tabs (A,0,true), (B,1,false), (C,2,false). Empty
     * input gives an empty list with no tab selected.
     */
    private fun buildTabList(roadBooks: List<RoadBookItem>): ArrayList<RoadBookTabItem> {
        mRoadBookTabs.clear()
        roadBooks.forEachIndexed { index, item ->
            mRoadBookTabs.add(RoadBookTabItem(item.title, index, false))
        }
        mRoadBookTabs.firstOrNull()?.isSelected = true
        return mRoadBookTabs
    }
}
