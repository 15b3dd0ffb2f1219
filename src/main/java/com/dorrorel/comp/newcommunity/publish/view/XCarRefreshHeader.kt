/*
 * Draws a pull-to-refresh header for the SmartRefreshLayout library: a frame animation sits
 * centred above a small text label, and both shrink or grow as the content is pulled down. The
 * layout drives it. onStateChanged records whether a refresh is running, and onMoving shows or
 * hides the header by offset and scales both child views while no refresh runs. Showing the header
 * starts the frame animation and hiding it stops it, so visibility and animation change together.
 * The remaining callbacks are empty or return fixed values.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.theme.ThemeUtil

/**
 * Implements RefreshHeader by returning itself from getView, so the layout places and moves this
 * frame directly.
 */
class XCarRefreshHeader : FrameLayout, RefreshHeader {
    private var mAnimationView: ImageView? = null
    private var mTv: TextView? = null
    private var mAnimationDrawable: AnimationDrawable? = null

    /**
     * Edge length in pixels of the square slot used by both icon and label; it is also the pull
     * offset at which scaling reaches 1.
     */
    private var mAnimationViewSize = 0
    /**
     * True only while the layout reports RefreshState.Refreshing; while set, onMoving leaves the
     * scale unchanged.
     */
    private var isRefresh = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Builds both child views in code, and every constructor calls it, so the header looks the
     * same whether inflated or created directly.
     */
    private fun init() {
        mAnimationView = ImageView(context)
        mAnimationView!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mAnimationView!!.setImageDrawable(ThemeUtil.getItDrawable(context, R.drawable.anim_header_refresh))
        // The cast requires the themed drawable to be an AnimationDrawable; start and stop use
        // this reference.
        mAnimationDrawable = mAnimationView!!.drawable as AnimationDrawable
        mAnimationViewSize = resources.getDimensionPixelSize(R.dimen.refresh_header_height)
        val padding = resources.getDimensionPixelSize(R.dimen.refresh_header_padding)
        // Top padding is zero, so the frame sits at the top of its square with space left below.
        mAnimationView!!.setPadding(padding, 0, padding, padding)
        val iconParams = LayoutParams(mAnimationViewSize, mAnimationViewSize)
        iconParams.gravity = Gravity.CENTER_HORIZONTAL
        addView(mAnimationView, iconParams)


        mTv = TextView(context)
        mTv!!.text = context.resources.getString(R.string.widgets_refresh_text)
        // The label shares the icon's square slot; bottom gravity plus 25dp top padding place the
        // text along the bottom of that square, under the image.
        val labelParams = LayoutParams(mAnimationViewSize, mAnimationViewSize)
        labelParams.gravity = Gravity.CENTER_HORIZONTAL
        mTv!!.textSize = 10f
        mTv!!.setTextColor(ThemeUtil.getColor(context, R.color.color_C0C4CC))
        mTv!!.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        mTv!!.setPadding(0, 25.dp2px(), 0, 2.dp2px())
        addView(mTv, labelParams)


        isClickable = false
        isFocusable = false
        // A new view starts VISIBLE, so this call switches it to INVISIBLE and stops the animation
        // until the first pull.
        hideRefreshViewHeader()
    }

    /**
     * The visibility check means repeated calls from onMoving do not stop an animation that is
     * already stopped.
     */
    private fun hideRefreshViewHeader() {
        if (visibility == View.VISIBLE) {
            visibility = View.INVISIBLE
            stop()
        }
    }

    private fun showRefreshViewHeader() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            start()
        }
    }

    private fun start() {
        mAnimationDrawable!!.start()
    }

    private fun stop() {
        mAnimationDrawable!!.stop()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Any state other than Refreshing clears the flag, so onMoving scales again as the header
        // closes.
        isRefresh = newState == RefreshState.Refreshing
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move down together with the content.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    /**
     * Called as the pull offset changes; any positive offset shows the header and an offset of 0
     * or below hides it.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (offset > 0) {
            showRefreshViewHeader()
        } else {
            hideRefreshViewHeader()
        }
        // Example: with a 60px slot, an offset of 30 gives a scale of 0.5 for both views, and an
        // offset of 0 gives 0. Offsets above 60 keep the last scale, and during a refresh the
        // scale is not touched.
        if (offset <= mAnimationViewSize && !isRefresh) {
            val scaleRate = offset.toFloat() / mAnimationViewSize
            mAnimationView!!.scaleX = scaleRate
            mAnimationView!!.scaleY = scaleRate
            mTv!!.scaleY = scaleRate
            mTv!!.scaleX = scaleRate
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    /**
     * The header never opens itself; refreshing is started by the layout.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }
}
