/*
 * Hosts a bottom-anchored list of barrage lines that ignores touches, fading older lines as new
 * ones arrive. The layout manager, item animator and adapter are created on the first addBarrage,
 * so clear does nothing before then. Each line is inserted at position 0 of a reverse-layout list,
 * which draws it at the bottom. convert styles each row by its position, and a delayed task trims
 * the data back to the two newest entries.
 */
package com.dorrorel.comp.views.barrage

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.views.R
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

class TextBarrageView : FrameLayout{

    /**
     * Looked up by the id rv_danmu inside the layout that initData inflates into this view.
     */
    private val mRvBadge : BarrageRecyclerView by bindView(R.id.rv_danmu)
    private var mAdapter:TextBarrageAdapter? = null
    private var mParentView:View? = null

    constructor(context: Context?) : super(context!!) {
        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initData(context)
    }

    /**
     * Inflates the barrage layout with this view as its parent and attaches it, which supplies the
     * rv_danmu child.
     */
    private fun initData(context: Context?){
        if (context != null) {
            LayoutInflater.from(context).inflate(R.layout.views_layout_barrage_view,this,true)
        }
    }


    fun setParent(parent: View){
        mParentView = parent
    }

    fun addBarrage(barrage:String){
        if (mAdapter == null){
            // With reverseLayout set to true, position 0 is drawn at the bottom, so each line
            // inserted at 0 appears below the older ones.
            val layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,true)
            mRvBadge.setLayoutManager(layoutManager)
            // Add and remove animations last 500 ms each.
            val animator = DefaultItemAnimator()
            animator.addDuration = 500
            animator.removeDuration = 500
            mRvBadge.itemAnimator = animator

            // The adapter starts with one empty string. convert gives an empty item no background,
            // so it fills a row without showing a bubble.
            mAdapter = TextBarrageAdapter(arrayListOf(""))
            mRvBadge.adapter = mAdapter
        }
        mAdapter?.add(barrage)
        // Position 0 is the bottom row in the reverse layout, so scrolling there keeps the newest
        // line in view.
        mRvBadge.scrollToPosition(0)
    }

    // Never handles touches, so they reach the views underneath
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Does nothing until the first addBarrage has created the adapter.
     */
    fun clear(){
        mAdapter?.clear()
    }

    /**
     * Declared inner so that clear can reach the outer mAdapter and convert can use the view's
     * context.
     */
    inner class TextBarrageAdapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_barrage_text,list) {

        /**
         * One instance of each fade is shared by all rows. middleAnim takes 300 ms to go from full
         * to 0.66 opacity, topAnim takes 300 ms to go from 0.66 to invisible, and fillAfter holds
         * each one at its end value.
         */
        var middleAnim:AlphaAnimation? = null
        var topAnim:AlphaAnimation? = null

        init {
            middleAnim =  AlphaAnimation(1f, 0.66f)
            middleAnim?.duration = 300
            middleAnim?.isFillEnabled = true
            middleAnim?.fillAfter = true
            topAnim = AlphaAnimation(0.66f, 0f)
            topAnim?.duration = 300
            topAnim?.isFillEnabled = true
            topAnim?.fillAfter = true
        }

        /**
         * Appends at the end of the data, which the reverse layout draws above the current lines,
         * then rebinds every row.
         */
        fun addAll(list: List<String>){
            mData.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * The insert notification lets the item animator bring the row in, and removeTop trims the
         * list afterwards.
         */
        fun add(msg:String){
            mData.add(0,msg)
            notifyItemInserted(0)
            removeTop()
        }

        // Drops the oldest line once three are shown
        private fun removeTop(){
            // Runs 300 ms later on a Handler bound to the calling thread's looper. The loop keeps
            // only the two newest entries: with three, it removes index 2, the oldest. The full
            // rebind then reapplies convert's per-position opacity.
            Handler().postDelayed( {
                while (mData.size > 2) mData.removeAt(mData.size - 1)
                notifyDataSetChanged()
            },300)
        }


        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.run {
                // Position 0, the newest row, loses any running fade and shows at full opacity.
                // Position 1 fades to 0.66, position 2 fades out, and higher positions get no
                // opacity change.
                val pos = adapterPosition
                when(pos){
                    0 ->{
                        itemView.findViewById<ExpressionTextView>(R.id.tv_content).clearAnimation()
                        itemView.findViewById<ExpressionTextView>(R.id.tv_content).setAlpha(1f)
                    }
                    1 ->{
                        if (middleAnim != null){
                            itemView.findViewById<ExpressionTextView>(R.id.tv_content).startAnimation(middleAnim)
                        }

                    } 2 ->{
                        if (topAnim != null){
                            itemView.findViewById<ExpressionTextView>(R.id.tv_content).startAnimation(topAnim)
                        }
                    }
                }
                // The listener returns false, so the row never consumes a touch.
                itemView.setOnTouchListener{ v, event ->
                    false
                }
                // Null or empty items, such as the initial placeholder, have no bubble background.
                // Non-empty items get one only from API 21, because Context.getDrawable needs that
                // level.
                if (item.isNullOrEmpty()){
                    itemView.findViewById<ExpressionTextView>(R.id.tv_content).background = null
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        itemView.findViewById<ExpressionTextView>(R.id.tv_content).background = context.getDrawable(R.drawable.bg_barrage_text)
                }
                itemView.findViewById<ExpressionTextView>(R.id.tv_content).setText(item ?: "", TextView.BufferType.NORMAL)
            }
        }

        /**
         * Empties the data, then rebinds through the outer view's adapter reference, which is this
         * same adapter once it exists.
         */
        fun clear(){
            mData.clear()
            mAdapter?.notifyDataSetChanged()

        }
    }
}
