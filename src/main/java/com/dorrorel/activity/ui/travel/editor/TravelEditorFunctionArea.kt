/*
 * Provides the editor's bottom toolbar: six image buttons that forward their clicks to one
 * FunctionAreaListener, plus setters that enable, select or show individual buttons. Each
 * constructor calls init, which inflates the layout, starts a server request for the video button
 * and wires every button to this view's onClick. onClick routes by view id to the matching
 * listener method. The Complete button is shown by enterInputMode and hidden by exitInputMode. The
 * video button's visibility is set later, from the server's HideVideoDetail response.
 */
package com.dorrorel.activity.ui.travel.editor

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.calradex.volley.CallBack
import com.calradex.volley.VolleyError
import com.calradex.volley.custom.PrivacyRequest
import com.dorrorel.activity.API
import com.dorrorel.activity.R
import com.dorrorel.activity.data.HideVideoDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.core.deprecated.RequestManager
import com.dorrorel.core.deprecated.UnzipConverter

class TravelEditorFunctionArea : RelativeLayout, View.OnClickListener {

    private val mIbExpression: ImageButton by bindView(R.id.ib_function_expression)
    private val mIbAddParagraph: ImageButton by bindView(R.id.ib_function_paragraph)
    private val mIbAddImage: ImageButton by bindView(R.id.ib_function_image)
    private val mIbAddVideo: ImageButton by bindView(R.id.ib_function_video)
    private val mIbSortParagraph: ImageButton by bindView(R.id.ib_function_paragraph_sort)
    private val mIbComplete: ImageButton by bindView(R.id.ib_function_complete)

    private val DURATION: Long = 150

    private var mAnimator: ValueAnimator? = null
    /**
     * Receives every button click; until setListener is called it is null, and onClick then drops
     * all clicks.
     */
    private var l: FunctionAreaListener? = null

    /**
     * Has one callback per toolbar button, and each gets the button view that was pressed.
     */
    interface FunctionAreaListener {
        fun onExpressionClicked(view: View)
        fun onAddParagraphClicked(view: View)
        fun onAddImageClicked(view: View)
        fun onAddVideoClicked(view: View)
        fun onParagraphSortClicked(view: View)
        fun onCompleteClicked(view: View)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
            context,
            attrs,
            defStyleAttr,
            defStyleRes
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating must come first: the id-bound button fields resolve against the views this
        // call adds.
        inflate(context, R.layout.layout_travel_editor_function_area, this)
        // The request is asynchronous, so the video button keeps its layout visibility until a
        // response arrives.
        this.getUserIsShowVideo()
        mIbExpression.setOnClickListener(this)
        mIbAddParagraph.setOnClickListener(this)
        mIbAddImage.setOnClickListener(this)
        mIbAddVideo.setOnClickListener(this)
        mIbSortParagraph.setOnClickListener(this)
        mIbComplete.setOnClickListener(this)
    }

    fun setListener(listener: FunctionAreaListener) {
        l = listener
    }

    fun setExpressionEnable(enable: Boolean) {
        mIbExpression.isEnabled = enable
    }

    fun setParagraphEnable(enable: Boolean) {
        mIbAddParagraph.isEnabled = enable
    }

    fun setImageEnable(enable: Boolean) {
        mIbAddImage.isEnabled = enable
    }

    fun setVideoEnable(enable: Boolean) {
        mIbAddVideo.isEnabled = enable
    }

    fun setParagraphSortEnable(enable: Boolean) {
        mIbSortParagraph.isEnabled = enable
    }

    fun setExpressionSelected(selected: Boolean) {
        mIbExpression.isSelected = selected
    }



    /**
     * @param enable 完成是否可见
     */
    fun setCompleteVisibility(enable: Boolean) {
        // INVISIBLE, unlike GONE, keeps the button's space in the RelativeLayout, so buttons
        // placed relative to it do not move when it hides.
        if (enable) {
            mIbComplete.visibility = View.VISIBLE
        } else {
            mIbComplete.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View) {
        // An id with no branch here is ignored; this listener is only set on the six buttons bound
        // above.
        when (v.id) {
            R.id.ib_function_expression -> l?.onExpressionClicked(v)

            R.id.ib_function_paragraph -> l?.onAddParagraphClicked(v)

            R.id.ib_function_image -> l?.onAddImageClicked(v)

            R.id.ib_function_video -> l?.onAddVideoClicked(v)

            R.id.ib_function_paragraph_sort -> l?.onParagraphSortClicked(v)

            R.id.ib_function_complete -> l?.onCompleteClicked(v)
        }
    }

    /**
     * Input mode only toggles the Complete button; no other button state changes.
     */
    fun enterInputMode() {
        setCompleteVisibility(true)
    }

    fun exitInputMode() {
        setCompleteVisibility(false)
    }

    private fun cancelAnimator() {
        if (mAnimator != null && mAnimator!!.isRunning) mAnimator?.cancel()
    }

    // Asks the server whether the video button is shown for the current user
    private fun getUserIsShowVideo(){
        // A non-null response whose isHideVideo is 1 makes the button VISIBLE. A null response or
        // any other value, such as 0, makes it GONE and removes its space from the layout.
        val request = PrivacyRequest(API.USER_IS_SHOW_VIDEO_URL, HideVideoDetail::class.java, object : CallBack<HideVideoDetail>{
            override fun onResponse(response: HideVideoDetail?) {
                if (response != null && response.isHideVideo == 1){
                    mIbAddVideo.visibility = View.VISIBLE
                }else{
                    mIbAddVideo.visibility = View.GONE
                }
            }

            // Errors are swallowed, so the video button keeps the visibility from the inflated
            // layout.
            override fun onErrorResponse(error: VolleyError) {
            }

        })
        // Sends the uid from LoginUtil as a body field, asks for cookies and sets UnzipConverter
        // as the response converter before the request runs.
        request.body("uid", LoginUtil.getInstance().uid)
        request.needCookie()
        request.converter(UnzipConverter())
        // This view is passed to RequestManager together with the request.
        RequestManager.executeRequest(request, this@TravelEditorFunctionArea)
    }
}
