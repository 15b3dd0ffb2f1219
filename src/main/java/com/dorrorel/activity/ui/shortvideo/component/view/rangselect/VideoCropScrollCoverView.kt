/*
 * A composite strip for picking a time range over video thumbnails, made of a draggable cursor
 * image, a RangeSelectionBar and a horizontal list of cover thumbnails inflated from one layout.
 * Callers call setCoverSize and then feed thumbnails in order through addBitmap, and the adapter
 * fills its slots from the first. Scrolling the list adds up a pixel offset, and when the list
 * comes to rest it reports that offset as a fraction of the full cover width. Touches near the
 * cursor are taken over from the children and drag the cursor inside the range bar, minus a margin
 * on each side, reporting a 0..1 position. While a drag is active, outside calls to setPercent are
 * ignored so they don't fight the finger.
 */
package com.dorrorel.activity.ui.shortvideo.component.view.rangselect

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.screenWidth
import com.dorrorel.basic.utils.bindView

import org.lasque.tusdk.core.utils.ThreadHelper

class VideoCropScrollCoverView : RelativeLayout {


    private val TAG: String = "VideoCropScrollCoverView"

    private val mCursorView: ImageView by bindView(R.id.iv_cursor)
    private val mSelectRange: RangeSelectionBar by bindView(R.id.rang_bar)
    private val mRvCoverList: RecyclerView by bindView(R.id.rv_cover_list)
    /**
     * Inset on each side of the range bar that the cursor may not enter; it matches the 30dp
     * margin given to the first and last cover items.
     */
    private val mMarginSize = dp2px(30)
    /**
     * Running sum of every horizontal scroll delta; only scrollToFirst resets it.
     */
    private var mScrollX = 0
    /**
     * Filled in on the first idle scroll and cached after that, so a later setCoverSize does not
     * change it.
     */
    private var mTotalWidth = 0

    private var isEnable = true
    private var isTouching = false

    private val mCoverListAdapter = CoverListAdapter()

    private var mListener: OnCursorChangeListener? = null
    /**
     * Receives the scroll fraction each time the cover list stops scrolling.
     */
    private var mOnCoverListAdapter: OnCoverChangeListener? = null
    private var mCoverImageWith = 50


    /**
     * Every constructor calls init, which inflates the layout that the bindView lookups read from.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }


    fun setOnCursorChangeListener(listener: OnCursorChangeListener) {
        mListener = listener
    }

    fun setOnCoverChangeListener(listener: OnCoverChangeListener) {
        mOnCoverListAdapter = listener
    }

    fun setSelectRangeChangedListener(changedListener: RangeSelectionBar.OnSelectRangeChangedListener) {
        mSelectRange.setSelectRangeChangedListener(changedListener)
    }

    fun setExceedCriticalValueListener(exceedValueListener: RangeSelectionBar.OnExceedCriticalValueListener) {
        mSelectRange.setExceedCriticalValueListener(exceedValueListener)
    }

    fun setOnTouchSelectBarListener(onTouchSelectBarListener: RangeSelectionBar.OnTouchSelectBarListener) {
        mSelectRange.setOnTouchSelectBarListener(onTouchSelectBarListener)
    }

    fun setLeftBarPosition(percent: Float) {
        mSelectRange.setLeftBarPosition2(percent)
    }

    fun setRightBarPosition(percent: Float) {
        mSelectRange.setRightBarPosition2(percent)
    }

    fun setMinWidth(minPercent: Float) {
        mSelectRange.setMinWidth(minPercent)
    }

    fun setMaxWidth(maxPercent: Float) {
        mSelectRange.setMaxWidth(maxPercent)
    }



    fun setPercent(percent: Float) {
        // Skipped while a finger holds the cursor, so playback progress cannot drag the cursor
        // away from the user.
        if (isTouching) return
        ThreadHelper.post {
            // Maps percent onto the inner span of the bar: with a 1000px bar and a 90px margin,
            // 0.5 gives (1000 - 180) * 0.5 + 90 = 500. Values above 1 are clamped, but negative
            // values are not.
            mCursorView.x = (mSelectRange.width - mMarginSize * 2) * (if (percent > 1) 1f else percent) + mMarginSize
        }

    }


    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_crop_scroll_cover_view, this)

        mRvCoverList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRvCoverList.adapter = mCoverListAdapter
        // Ten covers fill the screen width minus 60dp of edge margins; on a 1080px screen where
        // dp2px(60) is 180, each cover is (1080 - 180) / 10 = 90px wide.
        mCoverImageWith = (context.screenWidth - dp2px(60)) / 10
        Logger.t(TAG).d("init mCoverImageWith = $mCoverImageWith")

        mRvCoverList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mScrollX += dx
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The total is the per-cover width times the cover count, so 10 covers of 90px
                    // give 900px, and a resting offset of 450px reports 0.5.
                    if (mTotalWidth == 0) {
                        mTotalWidth = mCoverImageWith * mCoverListAdapter.getCoverSize()
                    }
                    val scrollPersent = mScrollX.toFloat() / mTotalWidth
                    Logger.t(TAG).d("addOnScrollListener scrollPersent= $scrollPersent mScrollX= $mScrollX")
                    mOnCoverListAdapter?.onCoverChange(scrollPersent)
                }
            }

        })
    }

    interface OnCoverChangeListener {
        fun onCoverChange(percent: Float)
    }

    interface OnCursorChangeListener {
        fun onBeginChange()
        fun onCursorChange(percent: Float)
        fun onEndChange()
    }


    // The view's bounds on screen, widened by 40px on each side, count as a hit
    private fun isTouchPointInView(view: View?, x: Float): Boolean {
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val right = left + view.measuredWidth
        return x >= left && x <= right || x >= left - 40 && x <= right + 40
    }

    /**
     * Intercepting here sends the whole gesture to onTouchEvent whenever the raw x lands in the
     * widened cursor zone, so the list underneath does not scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isTouchPointInView(mCursorView, ev.rawX)) {
            true
        } else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.t(TAG).d("onTouchEvent " + event.action)
        if (!isEnable) return false
        if (isTouchPointInView(mCursorView, event.rawX)) {
            when (event.action) {
                // Setting isTouching here is what makes setPercent ignore updates until the finger
                // lifts.
                MotionEvent.ACTION_DOWN -> {
                    mListener?.onBeginChange()
                    isTouching = true
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                }
                MotionEvent.ACTION_UP -> {
                    mListener?.onEndChange()
                    isTouching = false
                }
                MotionEvent.ACTION_POINTER_UP -> {
                }
                // On cancel the cursor snaps to the nearest edge only when both the cursor and the
                // finger are past that edge; otherwise it stays where it is.
                MotionEvent.ACTION_CANCEL -> {
                    if (mCursorView.x < mSelectRange.left + mMarginSize
                        && event.x < mSelectRange.left + mMarginSize
                    ) {
                        mCursorView.x = (mSelectRange.left + mMarginSize).toFloat()
                        isTouching = false
                        return false
                    } else if (mCursorView.x >= mSelectRange.right - mMarginSize
                        && event.x >= mSelectRange.right - mMarginSize
                    ) {
                        mCursorView.x =
                            (mSelectRange.right - mMarginSize - mCursorView.width / 2).toFloat()
                        isTouching = false
                        return false
                    } else {
                        val persion =
                            mCursorView.x / (mSelectRange.width - mMarginSize * 2)
                        isTouching = false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // During a move, either the cursor or the finger being past an edge is enough
                    // to pin the cursor there, and no position is reported for that event.
                    if (mCursorView.x < mSelectRange.left + mMarginSize
                        || event.x < mSelectRange.left + mMarginSize
                    ) {
                        mCursorView.x = (mSelectRange.left + mMarginSize).toFloat()
                        return false
                    } else if (mCursorView.x >= mSelectRange.right - mMarginSize
                        || event.x >= mSelectRange.right - mMarginSize
                    ) {
                        mCursorView.x =
                            (mSelectRange.right - mMarginSize - mCursorView.width / 2).toFloat()
                        return false
                    } else {
                        mCursorView.x = event.x
                        // Converts the cursor x into a fraction of the inner span; with a 1000px
                        // bar and a 90px margin, x = 500 gives 410 / 820 = 0.5.
                        var persent =
                            (mCursorView.x - mMarginSize) / (mSelectRange.width - mMarginSize * 2)
                        if (persent > 1) {
                            persent = 1f
                        }
                        // Positions under 6% snap to 0, so x = 130 gives 40 / 820, about 0.049,
                        // which is reported as 0.
                        if (persent < 0.06) {
                            persent = 0f
                        }
                        mListener?.onCursorChange(persent)
                    }
                }
            }
            // Returning true keeps this view receiving the rest of the gesture.
            return true
        }
        // If the finger slides out of the cursor zone, the drag still ends on UP or CANCEL, so
        // isTouching cannot stay stuck and block setPercent.
        if (isTouching && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            mListener?.onEndChange()
            isTouching = false
        }
        return super.onTouchEvent(event)
    }

    fun addBitmap(bitmap: Bitmap) {
        mCoverListAdapter.addBitmap(bitmap)
    }

    fun setCoverSize(size: Int) {
        mCoverListAdapter.setCoverSize(size)
    }

    fun scrollToFirst() {
        // The offset is cleared by hand because it is only ever built up from scroll deltas, and
        // the jump back to position 0 must leave it at 0.
        mScrollX = 0
        (mRvCoverList.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }


    private inner class CoverListAdapter : RecyclerView.Adapter<CoverImageHolder>() {
        /**
         * Next slot that addBitmap writes; setCoverSize rewinds it to 0, so a new round of
         * thumbnails overwrites the old ones in place.
         */
        private var mCurIndex = 0
        private val mBitmaps = mutableListOf<Bitmap>()
        // Index of the last cover, i.e. the cover count minus one
        private var mCoverSize = 9

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CoverImageHolder {
            return CoverImageHolder(parent.context, parent)
        }

        override fun getItemCount(): Int {
            return mBitmaps.size
        }

        override fun onBindViewHolder(holder: CoverImageHolder, position: Int) {
            Logger.t(TAG).d("onBindViewHolder position= $position mCoverSize= " + mCoverSize)
            // Positions past the last cover index are left unbound.
            if (position > mCoverSize) return
            val bitmap = mBitmaps[position]
            holder.bindView(bitmap, position == 0, mCoverSize  == position)

        }

        @Synchronized
        fun addBitmap(bitmap: Bitmap) {
            // Overwrites the slot if the list already reaches that index, otherwise appends, and
            // sends the matching change or insert notification.
            if (mBitmaps.size > mCurIndex) {
                mBitmaps[mCurIndex] = bitmap
                notifyItemChanged(mCurIndex)
            } else {
                mBitmaps.add(bitmap)
                notifyItemInserted(mBitmaps.lastIndex)
            }
            // When the last index is reached and older items lie beyond it, the range from
            // mCurIndex up to but not including the final element is cleared. With mCoverSize 9
            // and 12 items, writing index 8 removes indices 9 and 10, which leaves 10 items whose
            // last one is the old final bitmap.
            if (++mCurIndex == mCoverSize && mBitmaps.size > mCoverSize){
                mBitmaps.subList(mCurIndex,mBitmaps.size-1).clear()
                notifyDataSetChanged()
            }
        }

        /**
         * Both mutators lock the adapter, so the index reset and the slot writes cannot
         * interleave.
         */
        @Synchronized
        fun setCoverSize(size: Int) {
            // Stored as a last index, so setCoverSize(10) keeps 9, and getCoverSize turns it back
            // into 10.
            mCoverSize = size -1
            Logger.t(TAG).d("setCoverSize size= $size")
            mCurIndex = 0
        }

        fun getCoverSize(): Int {
            return mCoverSize + 1
        }
    }

    private inner class CoverImageHolder(context: Context, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_cover_image, parent, false)
        ) {
        private val sdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)

        /**
         * Margins are set on every bind because holders are recycled, and a reused first or last
         * holder would otherwise keep its 30dp edge. With a single cover, position 0 counts as
         * both first and last, and only the left margin is applied.
         */
        fun bindView(bitmap: Bitmap,isFirst:Boolean,isLast: Boolean){
            val layoutParams = sdv.layoutParams as RelativeLayout.LayoutParams
            if (isFirst){
                layoutParams.leftMargin = dp2px(30)
                layoutParams.rightMargin = 0
            } else if (isLast){
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = dp2px(30)
            }else{
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
            }

            // Every thumbnail gets the same width that init computed, which the scroll fraction
            // also relies on.
            layoutParams.width = mCoverImageWith
            sdv.layoutParams = layoutParams
            sdv.setImageBitmap(bitmap)
        }
    }
}
