/*
 * Runs a two-step picker shown before recording a short video: first a grid of car types, then a
 * grid of labels, with every choice written into the static fields of ShortVideoPublishReq. The
 * isFirst flag selects the step, and both the close button and the item-click handler branch on
 * it. Picking a new car opens a brand picker whose answer comes back as a CarResult on EventBus,
 * while a second-hand car returns its result through onActivityResult. Either result switches the
 * grid to labels, and choosing a label opens MediaAlbumFragment. When ShortVideoPublishReq.fvid is
 * nonzero, the car step is skipped entirely.
 */
package com.dorrorel.activity.ui.shortvideo.selectlabel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.SecondHandCarListFragement
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShortVideoSelectLabelFragment : BaseFragment<Presenter<Any>>() {

    var mAdapter: LabelAdapter? = null
    var mGridLayoutManager: GridLayoutManager? = null

    /**
     * Request code that onActivityResult matches to recognise the second-hand car list's reply.
     */
    private val REQUEST_SECOND_HAND_CAR_CODE = 10001;

    /**
     * True while the car-type grid is shown; set to false once the label grid replaces it.
     */
    var isFirst = true;
    private var mLoginUtil:LoginUtil = LoginUtil.getInstance(context);

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper) {
            val args = Bundle()
            // Launches this fragment inside TranslucentActivity with an empty Bundle.
            TranslucentActivity.open(helper, args)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_select_label, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lets onReceiveCarBrand receive CarResult events; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this)

        mGridLayoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // With no fvid and the label step showing, close steps back to the car grid and clears
            // the chosen car; otherwise it notifies subscribers with CloseRecordAndEditEvent and
            // closes.
            if (ShortVideoPublishReq.fvid == 0 && !isFirst) {
                requireView().findViewById<TextView>(R.id.tv_title).text = "请选择您要发布的车"
                isFirst = true
                ShortVideoPublishReq.clearCar();
                updateAdapterData(getCarType())
            } else {
                EventBus.getDefault().post(CloseRecordAndEditEvent())
                finish()
            }

        }

        requireView().findViewById<RecyclerView>(R.id.rv_labels).layoutManager = mGridLayoutManager
        mAdapter = LabelAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_labels).adapter = mAdapter
        // A nonzero fvid opens straight on labels and hides close, so the user cannot return to a
        // car step.
        if (ShortVideoPublishReq.fvid != 0) {
            isFirst = false
            requireView().findViewById<TextView>(R.id.tv_title).text = "请为子视频添加标签"
            requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
            updateAdapterData(getLabelList())
        } else {
            updateAdapterData(getCarType())
        }

        mAdapter?.apply {
            setOnItemClick(object : OnItemClickListener<Any> {
                override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, v: View?, position: Int, item: Any?) {
                    if (isFirst) {
                        // Branches rely on the car-type order: 0 is a new car, 1 is second-hand
                        // and 2 skips to recording; any other position does nothing.
                        when (position) {
                            0 -> {
                                trackAppClick(v, "B端车型选择_新车")
                                toCarPage(position) // 选择新车
                            }
                            1 -> {
                                trackAppClick(v, "B端车型选择_二手车")
                                toSecondCarPage(position) // 选择二手车
                            }
                            2 -> {
                                trackAppClick(v, "B端车型选择_先不选")
                                toRecordPage()
                            }
                        }
                    } else {
                        // Choosing "先不选" leaves labelId and labelName as they were but still
                        // tracks the click and moves on.
                        if (item != "先不选") {
                            ShortVideoPublishReq.labelId = getLabelId(item as String)
                            ShortVideoPublishReq.labelName = item as String
                        }
                        trackAppClick(v, "B端标签选择引导_${item as String}")

                        toRecordPage()
                    }
                }
            })
        }
    }


    /**
     * Returns the 1-based position of labelName in short_video_pop_labels_id, so the third entry
     * gives 3 and a missing name gives 0, because indexOf returns -1.
     */
    fun getLabelId(labelName: String): Long {
        val labelIds = mutableListOf<String>()
        val arrays = sGetApplication().resources.getStringArray(R.array.short_video_pop_labels_id)
        for (item in arrays) {
            labelIds.add(item)
        }
        return labelIds.indexOf(labelName) + 1L
    }

    private fun toRecordPage() {
        MediaAlbumFragment.open(this)
        finish()
    }

    /**
     * The chosen car comes back through onActivityResult under REQUEST_SECOND_HAND_CAR_CODE.
     */
    private fun toSecondCarPage(position: Int) {
        SecondHandCarListFragement.openForResult(this, REQUEST_SECOND_HAND_CAR_CODE, 0)
        // carType is position + 1, so a second-hand car (position 1) stores 2.
        ShortVideoPublishReq.carType = position + 1
    }

    /**
     * The chosen car arrives later as a CarResult event in onReceiveCarBrand; carType is then 1.
     */
    private fun toCarPage(position: Int) {
        CarBrandsSlideFragment.open(this, 7, 0)
        ShortVideoPublishReq.carType = position + 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun updateAdapterData(labelList: ArrayList<String>) {
        // Exactly four entries get two columns, giving a 2×2 grid; any other count uses three
        // columns.
        if (labelList.size == 4) {
            mGridLayoutManager = GridLayoutManager(context, 2)
        } else {
            mGridLayoutManager = GridLayoutManager(context, 3)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_labels).layoutManager = mGridLayoutManager
        mAdapter?.setData(labelList)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Reuses labels already stored for a sub-video and rebuilds the defaults otherwise; both paths
     * remove "先不选" so a sub-video must pick a real label.
     */
    private fun getLabelList(): ArrayList<String> {
        if (ShortVideoPublishReq.fvid == 0 || ShortVideoPublishReq.labels.size <= 0) {
            ShortVideoPublishReq.labels = getDefaultLabelList()
            ShortVideoPublishReq.labels.remove("先不选")
        } else {
            ShortVideoPublishReq.labels.remove("先不选")
        }
        return ShortVideoPublishReq.labels
    }

    private fun getCarType(): ArrayList<String> {
        val carTypes = mutableListOf<String>()
        val temps = sGetApplication().resources.getStringArray(R.array.short_video_car_type)
        for (item in temps) {
            carTypes.add(item)
        }
        carTypes.add("先不选")
        return carTypes as ArrayList<String>
    }

    /**
     * 根据车类型获取可以展示的标签
     */
    private fun getDefaultLabelList(): ArrayList<String> {
        val titles = mutableListOf<String>()
        val temps = sGetApplication().resources.getStringArray(R.array.short_video_pop_labels)
        for (i in temps.indices) {
            if (ShortVideoPublishReq.isNewEnergy) {
                titles.add(temps[i])
            } else {
                if (temps[i] != "续航") {
                    titles.add(temps[i])
                }
            }
        }
        titles.add("先不选")
        ShortVideoPublishReq.labels = titles as ArrayList<String>
        return titles as ArrayList<String>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Stores the returned car id (0 when the "carId" extra is missing) and name, then switches
        // to the label grid.
        if (requestCode == REQUEST_SECOND_HAND_CAR_CODE && data != null) {
            ShortVideoPublishReq.carSourceID = data.getIntExtra("carId", 0);
            ShortVideoPublishReq.secondHandCarName = data.getStringExtra("carName")!!;
            updateAdapterData(getDefaultLabelList())
            isFirst = false
            requireView().findViewById<TextView>(R.id.tv_title).text = "请选择标签"
        }
    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult) {

        // Each brand, series and model field is copied only when its name is non-empty, so blank
        // parts keep the values already stored.
        if (!TextUtils.isEmpty(carData.brandName)) {
            ShortVideoPublishReq.brandId = carData.brandId
            ShortVideoPublishReq.brandName = carData.brandName
        }

        if (!TextUtils.isEmpty(carData.seriesName)) {
            ShortVideoPublishReq.seriesId = carData.seriesId
            ShortVideoPublishReq.seriesName = carData.seriesName
        }


        if (!TextUtils.isEmpty(carData.result.name)) {
            ShortVideoPublishReq.carId = carData.result.id
            ShortVideoPublishReq.carName = carData.result.name
        }

        // Set before getDefaultLabelList runs below, so the "续航" filter sees this car.
        ShortVideoPublishReq.isNewEnergy = carData.result.isEnergy == 1

        // A non-empty model name moves to the label step; without one the flow goes straight to
        // the album.
        if (!TextUtils.isEmpty(carData.result.name)) {
            isFirst = false
            requireView().findViewById<TextView>(R.id.tv_title).text = "请选择标签"
            updateAdapterData(getDefaultLabelList())
        } else {
            toRecordPage()
        }
    }


}
