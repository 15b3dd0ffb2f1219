/*
 * A three-reel slot-machine widget. initData resets state and downloads the prize images one at a
 * time into bitmapList, then fills the left, center and right wheels with the same items at
 * starting positions 0, 1 and 2. startScrool later spins each wheel by a distance built from the
 * digits of a number. The go button passes the current isLock value to the listener set by
 * setOnTagerGoListener, and isLock also picks that button's image.
 */
package com.dorrorel.activity.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.dorrorel.activity.R
import com.dorrorel.activity.util.fresco.FrescoUtil
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.newframe.data.PrizeItem
import com.dorrorel.core.newframe.data.PrizeTiger
import com.dorrorel.core.view.tagerview.OnWheelScrollListener
import com.dorrorel.core.view.tagerview.WheelView
import com.dorrorel.core.view.tagerview.adapter.AbstractWheelAdapter

import kotlinx.android.synthetic.main.item_tager_view.view.*

import org.jetbrains.anko.runOnUiThread

class MallTagerView(context: Context?,attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var tagerGoListener : (Int) -> Unit = {}
    private var isLock: Int = 1
    private var bitmapList = ArrayList<PrizeTiger>()
    /**
     * Raised on every initData call; each download captures the value when it starts and drops its
     * result if a newer call has begun, so images from an older prize list are never appended.
     */
    private var loadGeneration = 0
    private var scrolledListener : OnWheelScrollListener

    init {
        LayoutInflater.from(context).inflate(R.layout.item_tager_view, this)
        // The click passes isLock as it is at click time, so the listener sees the latest value
        // from initData or setIsLock.
        tager_go.setOnClick(800){ tagerGoListener(isLock) }
        scrolledListener = object:OnWheelScrollListener{
            override fun onScrollingFinished(wheel: WheelView) {
            }

            override fun onScrollingStarted(wheel: WheelView) {
            }
        }
    }

    fun startAndEndJsonView(bol: Boolean) {
        if (bol) {
            graget_center_img.setRepeatCount(-1)
            graget_center_img.playAnimation()
        } else {
            graget_center_img.pauseAnimation()
        }
    }

    fun initData(prizes: List<PrizeItem>,announcement: List<String>,isLock: Int, info: String) {
        bitmapList.clear()
        // Raised after the clear so any download still pending for the previous list fails its
        // generation check.
        loadGeneration++
        urlLoadBitmap(prizes)

        vf_live.removeAllViews()
        for (s in announcement){
            val tv =  TextView(this.context)
            tv.text = s
            tv.textSize = 12f
            tv.setTextColor(Color.WHITE)
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
            vf_live.addView(tv)
        }


        tager_go.visibility = View.VISIBLE

        this.isLock = isLock
        // Only the value 1 shows the unlock icon; any other value shows the go icon, matching
        // setIsLock.
        if (isLock == 1){
            tager_go.setImageDrawable(ResourcesCompat.getDrawable(this.context.resources, R.mipmap.unlock_tager_icon, null))
        }else{
            tager_go.setImageDrawable(ResourcesCompat.getDrawable(this.context.resources, R.mipmap.go_tager_but, null))
        }

        // An empty info keeps whatever title is already shown.
        if(info.isNotEmpty()){  title.text = info }
    }

    fun setIsLock(isLock: Int) {
        this.isLock = isLock
        if (isLock == 1){
            tager_go.setImageDrawable(ResourcesCompat.getDrawable(this.context.resources, R.mipmap.unlock_tager_icon, null))
        }else{
            tager_go.setImageDrawable(ResourcesCompat.getDrawable(this.context.resources, R.mipmap.go_tager_but, null))
        }
    }

    // Downloads the prize images one after another; once all are loaded the wheels are set up
    private fun urlLoadBitmap(lists: List<PrizeItem>) {
        // Each successful callback adds one image and calls back in here, so only one download per
        // generation is in flight. The chain ends when the counts match. An empty list sets up the
        // wheels at once with no items, and a null bitmap stops the chain so the wheels are never
        // set up.
        if(bitmapList.size == lists.size){
            context.runOnUiThread {
                initWheel(tager_left_wheel,0)
                initWheel(tager_center_wheel,1)
                initWheel(tager_right_wheel,2)
            }
        }else{
            val generation = loadGeneration
            FrescoUtil.getInstance().downloadPicture(lists[bitmapList.size].image, object :FrescoUtil.BitmapCallback{
                override fun callback(bitmap: Bitmap?) {
                    if (bitmap != null && generation == loadGeneration && bitmapList.size < lists.size) {
                        // bitmapList.size still equals the index of the image just downloaded,
                        // because nothing else adds to it during this generation.
                        bitmapList.add(PrizeTiger(bitmap,lists[bitmapList.size].type,lists[bitmapList.size].name))
                        urlLoadBitmap(lists)
                    }
                }
            })
        }

    }

    private fun initWheel(wheel: WheelView,index: Int) {
        val slotMachineAdapter =  SlotMachineAdapter()
        // The adapter copies the items, so a later bitmapList.clear() does not empty wheels
        // already shown.
        slotMachineAdapter.setItemList(bitmapList)
        // Setting slotMachineAdapter
        wheel.setViewAdapter(slotMachineAdapter)
        wheel.setVisibleItems(3);

        // Scrolling listener

        if (id == com.dorrorel.holder.R.id.tager_right_wheel){
            wheel.addScrollingListener(scrolledListener);
        }

        wheel.setCyclic(true);
        wheel.setEnabled(false)

        wheel.setDrawShadows(false)
        wheel.requestLayout()
        // Different start positions keep the three reels from showing the same row.
        wheel.setCurrentItem(index)
    }

    /**
     * The target is a whole number of turns plus one digit per reel. With 10 items and num 7, the
     * targets are 50, 70 and 97. With num 123, they are 51, 72 and 93. Numbers with more than
     * three digits change nothing.
     */
    fun startScrool(num: Int) {
        val str = num.toString()
        when(str.length){
            1 -> {
                mixWheel(tager_left_wheel,bitmapList.size*5,2000)
                mixWheel(tager_center_wheel,bitmapList.size*7,3000)
                mixWheel(tager_right_wheel,(bitmapList.size*9)+num,5000)
            }
            2 -> {
                mixWheel(tager_left_wheel,bitmapList.size*5,2000)
                mixWheel(tager_center_wheel,(bitmapList.size*7)+str[0].toString().toInt(),3000)
                mixWheel(tager_right_wheel,(bitmapList.size*9)+str[1].toString().toInt(),5000)
            }
            3 -> {
                mixWheel(tager_left_wheel,(bitmapList.size*5)+str[0].toString().toInt(),2000)
                mixWheel(tager_center_wheel,(bitmapList.size*7)+str[1].toString().toInt(),3000)
                mixWheel(tager_right_wheel,(bitmapList.size*9)+str[2].toString().toInt(),5000)
            }
        }

    }

    private fun mixWheel(wheel: WheelView, size: Int, i: Int) {
        // Scroll distance is the gap between the current item and the target. A center wheel at
        // item 1 with a target of 72 scrolls 71. The durations of 2000, 3000 and 5000 make the
        // reels stop from left to right.
        val delta = Math.abs(wheel.currentItem - size)
        wheel.scroll(delta,i)
    }

    private inner class SlotMachineAdapter : AbstractWheelAdapter() {
        private var list = java.util.ArrayList<PrizeTiger>()

        fun setItemList(list: List<PrizeTiger>){
            this.list.clear()
            this.list.addAll(list)
        }

        override fun getItemsCount(): Int {
            return list.size
        }

        override fun getItem(index: Int, cachedView: View?, parent: ViewGroup): View {
            // A recycled cachedView is refilled rather than inflated again.
            val view = cachedView ?: View.inflate(context, R.layout.item_dialog_tiger_img, null)
            val text = view.findViewById<TextView>(R.id.iv_dialog_home_tiger_name)
            text.text= list[index].name
            val imageView = view.findViewById<View>(R.id.iv_dialog_home_tiger) as ImageView
            imageView.setImageBitmap(list[index].image)

            return view
        }
    }

    fun setOnTagerGoListener(v: (Int) -> Unit){
        tagerGoListener = v
    }
}
