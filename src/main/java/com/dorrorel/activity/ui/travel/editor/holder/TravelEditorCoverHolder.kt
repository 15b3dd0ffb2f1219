/*
 * Binds the cover item of the travel editor. It shows either the cover image, sized to the screen
 * width at a 3:2 ratio, or an add placeholder when no usable image exists. It also shows a route
 * summary built from the draft's trip route JSON. Clicks on the placeholder or on the replace text
 * go to onReplaceCover, and route clicks go to onCreateRouteClick. Tips, draft cleanup, the guide
 * view and all clicks go through mEditorUIHelper, so they do nothing until setEditorUIHelper has
 * supplied one.
 */
package com.dorrorel.activity.ui.travel.editor.holder

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.dorrorel.activity.ui.travel.editor.TravelEditorAdapterHelper
import com.dorrorel.activity.ui.travel.editor.TravelEditorUIHelper
import com.dorrorel.activity.ui.travel.routelist.entity.RouteEditDay
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder

import java.io.File
import java.util.concurrent.TimeUnit

class TravelEditorCoverHolder(parent: ViewGroup) : TravelEditorViewHolder(LayoutInflater.from(parent.context)
        .inflate(com.dorrorel.activity.R.layout.item_travel_editor_cover, parent, false)), RecyclerHolderBinder<Paragraph> {

    private var mEditorHelper: TravelEditorAdapterHelper? = null
    private var mEditorUIHelper: TravelEditorUIHelper? = null

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTextReplace: TextView by bindView(com.dorrorel.activity.R.id.text_replace)
    private val mCoverView: RelativeLayout by bindView(com.dorrorel.activity.R.id.cover_view)
    private val mAddView: RelativeLayout by bindView(com.dorrorel.activity.R.id.add_view)
    private val mCrateRoute: TextView by bindView(com.dorrorel.activity.R.id.tv_create_route)
    private val mIconRoute: ImageView by bindView(com.dorrorel.activity.R.id.iv_icon_route)
    private val mIconCreateRoute: ImageView by bindView(com.dorrorel.activity.R.id.iv_create_route)
    private val mLayoutTravelRoute: RelativeLayout by bindView(com.dorrorel.activity.R.id.layout_travel_route)

    private var mWidth = 0
    private var mHeight = 0

    init {
        val context = parent.context
        mWidth = context.getScreenWidth()
        // The height is two thirds of the width. For example, a 1080 px wide screen gives 720 px.
        mHeight = (mWidth * 2.0f / 3.0f).toInt()
        val params = mSdv.layoutParams
        params.width = mWidth
        params.height = mHeight
        mSdv.layoutParams = params

        // throttleFirst keeps only the first click in each 300 ms window, so rapid taps trigger
        // the action once.
        RxView.clicks(mAddView).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { mEditorUIHelper?.onReplaceCover(mAddView) }

        RxView.clicks(mTextReplace).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { mEditorUIHelper?.onReplaceCover(mTextReplace) }

        RxView.clicks(mCrateRoute).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { mEditorUIHelper?.onCreateRouteClick() }

        RxView.clicks(mIconCreateRoute).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { mEditorUIHelper?.onCreateRouteClick() }
    }

    override fun onBindView(context: Context, data: Paragraph) {
        // The route tips are recalculated on every bind, so changes to the draft's tripRoute show
        // up when the item is rebound.
        calculateLocationTips()

        val params = itemView.layoutParams
        // A row that is not real data is collapsed to zero height instead of being removed from
        // the list.
        if (!data.isRealData) {
            params.height = 0
            itemView.layoutParams = params
            return
        } else {
            // A recycled holder may still carry the 0 height from a placeholder row, so
            // WRAP_CONTENT is restored for real data.
            if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = params
            }
        }

        // An empty path shows the add view. A path starting with "http" is loaded as a remote URI.
        // Any other path is treated as a local file.
        val mCoverPath = data.getDisplayPath()
        if (mCoverPath.isNullOrEmpty()) {
            mAddView.visibility = View.VISIBLE
            mCoverView.visibility = View.GONE
        } else if (mCoverPath.startsWith("http")) {
            mSdv.setImageURI(Uri.parse(mCoverPath))
            mAddView.visibility = View.GONE
            mCoverView.visibility = View.VISIBLE
        } else {
            val file = File(mCoverPath)
            if (file.exists()) {
                mAddView.visibility = View.GONE
                mCoverView.visibility = View.VISIBLE
                mSdv.setImageURI(UriUtil.getUriForFile(file))
            } else {
                // When the local file is missing, the draft's cover paths are cleared. This way
                // later binds take the empty-path branch directly.
                mAddView.visibility = View.VISIBLE
                mCoverView.visibility = View.GONE
                mEditorUIHelper?.getDraft()?.coverParagraph?.let {
                    it.displayPath = ""
                    it.originPath = ""
                }
            }
        }

        // post queues the call on the view's message queue, so it runs after this bind returns
        // instead of during it.
        mLayoutTravelRoute.post { mEditorUIHelper?.onShowGuideView(mLayoutTravelRoute) }
    }

    /**
     * A null or empty value shows the fixed create prompt and the create icon. Anything else shows
     * the tip text with the route icon.
     */
    private fun updateTips(tips: String?) {
        if (tips.isNullOrEmpty()) {
            mCrateRoute.text = "去创建"
            mIconRoute.visibility = View.GONE
            mIconCreateRoute.visibility = View.VISIBLE
        } else {
            mCrateRoute.text = tips
            mIconRoute.visibility = View.VISIBLE
            mIconCreateRoute.visibility = View.GONE
        }
    }

    fun calculateLocationTips() {
        val tripRoute = mEditorUIHelper?.getDraft()?.tripRoute
        // With no route JSON, or a parsed list whose first day has no addresses, the default
        // prompt is shown.
        if (tripRoute.isNullOrEmpty()) {
            updateTips("")
            return
        }
        val gson = Gson()
        val listType = object : TypeToken<List<RouteEditDay?>?>() {}.type
        val dayList = gson.fromJson<List<RouteEditDay>>(tripRoute, listType)
        if (dayList == null || dayList.isEmpty() || dayList[0].addressList == null || dayList[0].addressList.size <= 0) {
            updateTips("")
            return
        }


        var addressTip: String? = ""
        var isEllipsis = false
        /** 0:没有城市   1:一个城市   2:两个及以上城市  */
        var cityAmount: Int = 0
        var firstCityName: String? = ""
        var secondCityName: String? = ""
        // Collects up to two city titles in order, skipping any repeat of the first one. For
        // example, addresses A, A, B give first A and second B. Once two cities are known, any
        // further address, even a repeat, sets isEllipsis. So A, B, A gives "A,B...".
        for (day in dayList) {
            if (cityAmount >= 2) {
                isEllipsis = true
                break
            }
            for (search in day.addressList) {
                if (cityAmount >= 2) {
                    isEllipsis = true
                    break
                }
                if (firstCityName == search.cityTitle) {
                    continue
                }
                if (cityAmount == 0) {
                    firstCityName = search.cityTitle!!
                    cityAmount++
                } else if (cityAmount == 1) {
                    secondCityName = search.cityTitle!!
                    cityAmount++
                }
            }
        }

        // One city is cut to 10 characters. With two cities, the names together are limited to 10
        // characters.
        when (cityAmount) {
            1 -> {
                if (firstCityName!!.length >= 10) {
                    firstCityName = firstCityName.substring(0, 10)
                }
                addressTip = firstCityName
            }

            0 -> {
                addressTip = ""
            }

            else -> if (firstCityName!!.length >= 10) {
                addressTip = firstCityName.substring(0, 10) + "..."

            } else if (secondCityName!!.length >= 10 - firstCityName.length) {
                addressTip = firstCityName + ","
                addressTip += secondCityName.substring(0, 10 - firstCityName.length) + "..."
            } else {
                // Both names fit, so they are joined with a comma. "..." is added only if more
                // addresses followed the second city.
                addressTip = "$firstCityName,$secondCityName"
                if (isEllipsis) {
                    addressTip += "..."
                }
            }
        }

        updateTips(addressTip)
    }

    /**
     * Stores the callback used for clicks, draft access and the guide view. Passing null turns
     * these off.
     */
    override fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        mEditorUIHelper = listener
    }

    override fun setEditorHelper(listener: TravelEditorAdapterHelper?) {
        mEditorHelper = listener
    }
}
