/*
 * Keeps the short-video publish form state by writing every selection into the shared
 * ShortVideoPublishReq object; the presenter itself holds only the location and a reused label
 * list. Each update or clear method writes the name and id into the request, then calls the
 * matching ShortVideoPublishInteractor setter with the value read back from it. getPopListData
 * builds the label choices from request fields. Because of that, setEnergy and setFvid should run
 * before it, since both change which labels appear.
 */
package com.dorrorel.activity.ui.shortvideo.publish

import android.os.Bundle
import android.text.TextUtils

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.publish.entity.PopLabelItem
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.data.entity.XbbSelectLocation
import com.dorrorel.lib.rx.BasePresenter

class ShortVideoPublishPresenter : BasePresenter<ShortVideoPublishInteractor>() {

    /**
     * Assigning null stores null here but leaves the request's location, longitude and latitude
     * unchanged. A non-null location copies each field only when it is non-empty and not the
     * literal string "null". For example, a title with longitude "null" changes only the title and
     * keeps the earlier coordinates.
     */
    var location: XbbSelectLocation? = null
        set(location) {
            field = location
            if (location == null) return
            if (!TextUtils.isEmpty(location.title))
                ShortVideoPublishReq.location = location.title
            if (!TextUtils.isEmpty(location.longitude) && location.longitude != "null")
                ShortVideoPublishReq.longitude = location.longitude
            if (!TextUtils.isEmpty(location.latitude) && location.latitude != "null")
                ShortVideoPublishReq.latitude = location.latitude
        }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
    }

    /**
     * The same list is cleared and refilled by each getPopListData call, so a list returned
     * earlier changes on the next call.
     */
    private val labelsList = ArrayList<PopLabelItem>()
    fun setForumName(name: String) {
        ShortVideoPublishReq.forumName = name
    }

    fun setForumId(id: Long) {
        ShortVideoPublishReq.forumId = id
    }

    fun setTopicId(id: Long) {
        ShortVideoPublishReq.topicId = id
    }

    fun setTopicName(name: String) {
        ShortVideoPublishReq.topicName = name
    }

    fun setCarType(type: Int) {
        ShortVideoPublishReq.carType = type
    }

    /**
     * A nonzero fvid reuses the labels already stored in the request, while zero rebuilds the
     * default list from resources. Each label becomes a PopLabelItem that is selected only when it
     * equals the request's labelName. For example, labels [A, B] with labelName B give A
     * unselected and B selected.
     */
    fun getPopListData(): ArrayList<PopLabelItem> {
        labelsList.clear()
        if (ShortVideoPublishReq.fvid != 0) {
            ShortVideoPublishReq.labels = labelList
        } else {
            ShortVideoPublishReq.labels = this.defaultLabelList
        }


        for (i in 0 until ShortVideoPublishReq.labels.size) {
            val item = PopLabelItem()
            item.labelName = ShortVideoPublishReq.labels[i]
            item.select = item.labelName == ShortVideoPublishReq.labelName
            labelsList.add(item)
        }
        return labelsList
    }

    /**
     * Edits the request's labels in place and returns that same list, so the assignment in
     * getPopListData adds nothing beyond the removal. If no labels were stored before, the result
     * is empty and the pop list shows nothing.
     */
    private val labelList: ArrayList<String>
        get() {
            // With a polymerization selected, the "skip for now" option is not offered
            if (ShortVideoPublishReq.fvid != 0) {
                if (ShortVideoPublishReq.labels.isNotEmpty()) {
                    ShortVideoPublishReq.labels.remove("先不选")
                }
            }
            return ShortVideoPublishReq.labels
        }

    /**
     * Keeps the resource array's order. It also stores the result in the request, so later calls
     * with a nonzero fvid reuse it.
     */
    private val defaultLabelList: ArrayList<String>
        get() {
            val labels = ArrayList<String>()
            val names = sGetApplication().resources.getStringArray(R.array.short_video_pop_labels)
            for (i in names.indices) {
                if (ShortVideoPublishReq.isNewEnergy) {
                    labels.add(names[i])
                } else {
                    // The driving range label only applies to new-energy vehicles
                    if (names[i] == "续航") {
                        continue
                    }
                    labels.add(names[i])
                }
            }
            ShortVideoPublishReq.labels = labels
            return labels
        }


    /**
     * After clearCar, pushes all eight names from the request to the view, so the view shows
     * whatever clearCar left in each field.
     */
    fun clearCarInfo(interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.clearCar()

        interactor.setTextSecondHandCar(ShortVideoPublishReq.secondHandCarName)

        interactor.setTextCar(ShortVideoPublishReq.carName)

        interactor.setTextSeries(ShortVideoPublishReq.seriesName)

        interactor.setTextBrand(ShortVideoPublishReq.brandName)

        interactor.setTextLabel(ShortVideoPublishReq.labelName)

        interactor.setTextFvName(ShortVideoPublishReq.fvName)

        interactor.setTextTopic(ShortVideoPublishReq.topicName)

        interactor.setTextForum(ShortVideoPublishReq.forumName)
    }

    fun clearLable(interactor: ShortVideoPublishInteractor) {
        // With an empty labelName, the next getPopListData selects no item unless a label is
        // itself empty.
        ShortVideoPublishReq.labelName = ""
        ShortVideoPublishReq.labelId = 0
        interactor.setTextLabel(ShortVideoPublishReq.labelName)
    }

    fun clearPolymerization(interactor: ShortVideoPublishInteractor) {
        // An fvid of 0 makes the next getPopListData rebuild the default labels instead of reusing
        // the stored ones.
        ShortVideoPublishReq.fvid = 0
        ShortVideoPublishReq.fvName = ""
        interactor.setTextFvName(ShortVideoPublishReq.fvName)
    }

    fun clearTopic(interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.topicName = ""
        ShortVideoPublishReq.topicId = 0
        interactor.setTextTopic(ShortVideoPublishReq.topicName)
    }

    fun clearForum(interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.forumName = ""
        ShortVideoPublishReq.forumId = 0
        interactor.setTextForum(ShortVideoPublishReq.forumName)
    }

    fun updateBrand(brandName: String, brandId: Long, interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.brandName = brandName
        ShortVideoPublishReq.brandId = brandId
        interactor.setTextBrand(ShortVideoPublishReq.brandName)
    }

    fun updateSeries(seriesName: String, seriesId: Long, interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.seriesName = seriesName
        ShortVideoPublishReq.seriesId = seriesId
        interactor.setTextSeries(ShortVideoPublishReq.seriesName)
    }

    fun updateCar(name: String, id: Long, interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.carName = name
        ShortVideoPublishReq.carId = id
        interactor.setTextCar(ShortVideoPublishReq.carName)
    }

    fun updateLabel(labelName: String, labelId: Long, interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.labelName = labelName
        // The stored id is looked up from labelName; the labelId argument is not used.
        ShortVideoPublishReq.labelId = getLabelId(labelName)
        interactor.setTextLabel(ShortVideoPublishReq.labelName)
    }

    // The label id is the 1-based position in the id array, 0 when not found
    fun getLabelId(labelName: String): Long {
        val temArray = ArrayList<String>()
        val array = sGetApplication().resources.getStringArray(R.array.short_video_pop_labels_id)
        for (i in array.indices) {
            temArray.add(array[i])
        }
        // indexOf gives -1 when the name is missing, so the result is 0; a name at index 2 gives
        // 3. The name must match an entry in the short_video_pop_labels_id array, not just the
        // display array.
        return temArray.indexOf(labelName) + 1.toLong()
    }

    fun updateForum(forumName: String, forumId: Long, interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.forumName = forumName
        ShortVideoPublishReq.forumId = forumId
        interactor.setTextForum(ShortVideoPublishReq.forumName)
    }

    fun updateTopic(topicName: String, topicId: Long, interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.topicName = topicName
        ShortVideoPublishReq.topicId = topicId
        interactor.setTextTopic(ShortVideoPublishReq.topicName)
    }

    fun updateSecondHandCar(secondHandCarName: String, carSourceID: Int, interactor: ShortVideoPublishInteractor) {
        ShortVideoPublishReq.carSourceID = carSourceID
        ShortVideoPublishReq.secondHandCarName = secondHandCarName
        interactor.setTextSecondHandCar(ShortVideoPublishReq.secondHandCarName)
    }

    fun updatePolymerization(name: String, id: Int, interactor: ShortVideoPublishInteractor) {
        // A nonzero id makes getPopListData keep the stored labels, minus the skip option, instead
        // of rebuilding them.
        ShortVideoPublishReq.fvid = id
        ShortVideoPublishReq.fvName = name
        interactor.setTextFvName(ShortVideoPublishReq.fvName)
    }

    fun getBrandName(): String? {
        return ShortVideoPublishReq.brandName
    }

    fun getSeriesName(): String? {
        return ShortVideoPublishReq.seriesName
    }

    fun getCarName(): String? {
        return ShortVideoPublishReq.carName
    }

    fun getLabelName(): String? {
        return ShortVideoPublishReq.labelName
    }

    val seriesId: Long
        get() = ShortVideoPublishReq.seriesId

    val secondHandCarId: Int
        get() = ShortVideoPublishReq.carSourceID

    val carId: Long
        get() = ShortVideoPublishReq.carId


    /**
     * Returns the shared request itself. Writes through it change the form state without calling
     * any interactor setter, so the view is not refreshed.
     */
    val req: ShortVideoPublishReq
        get() = ShortVideoPublishReq

    fun setFvid(fvid: Int) {
        ShortVideoPublishReq.fvid = fvid
    }

    fun setContent(content: String) {
        ShortVideoPublishReq.content = content
    }

    fun getFvid(): Int {
        return ShortVideoPublishReq.fvid
    }

    val content: String
        get() = ShortVideoPublishReq.content

    /**
     * Affects only labels built later by defaultLabelList. A list already stored and reused for a
     * nonzero fvid is left as it was.
     */
    fun setEnergy(isEnergy: Boolean) {
        ShortVideoPublishReq.isNewEnergy = isEnergy
    }

    val forumId: Long
        get() = ShortVideoPublishReq.forumId

}
