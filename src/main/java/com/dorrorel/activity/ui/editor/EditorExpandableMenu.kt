/*
 * A RelativeLayout that inflates its own layout and switches between two states. When collapsed,
 * the add button shows and the actions panel is invisible; when expanded, the reverse holds.
 * Clicks on the add button and the collapse icon call setExpand or setCollapse, which either
 * cross-fade the two views with a ValueAnimator or, when anim is false, switch them at once, and
 * mState records the target state as soon as the call returns. Clicks on the five action views go
 * to the Listener from setListener, together with the clicked view, and updateConfiguration shows
 * or hides those views.
 */
package com.dorrorel.activity.ui.editor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.ButterKnife

import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView

class EditorExpandableMenu(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {
    /**
     * Length in milliseconds of each expand or collapse cross-fade, converted to Long where
     * setDuration needs it.
     */
    private val DEFAULT_DURATION = 200

    /**
     * Panel holding the action entries; it is visible only when expanded or while either animation
     * runs.
     */
    private val mActions: RelativeLayout by bindView(R.id.actions)
    /**
     * Button shown in the collapsed state; clicking it expands the menu with animation.
     */
    private val mAdd: RelativeLayout by bindView(R.id.add)
    /**
     * Clicking this icon collapses the menu with animation.
     */
    private val mCollapse: ImageView by bindView(R.id.iv_collapse)
    /**
     * Each of the five action entries below forwards its clicks to the listener and can be hidden
     * through updateConfiguration.
     */
    private val mAddText: LinearLayout by bindView(R.id.view_add_text)
    private val mAddSecondaryTitle: LinearLayout by bindView(R.id.view_add_secondary_title)
    private val mAddPhotos: LinearLayout by bindView(R.id.view_add_photos)
    private val mTakePhoto: LinearLayout by bindView(R.id.view_take_photo)
    private val mAddVideo: LinearLayout by bindView(R.id.view_add_video)

    // 0 = collapsed, 1 = expanded
    private var mState: Int = 0

    /**
     * Receives action clicks and expand/collapse notifications; until setListener is called it is
     * null and all those calls are skipped.
     */
    private var mListener: Listener? = null

    /**
     * True once setExpand has been called more recently than setCollapse, even while its animation
     * is still running.
     */
    private val isExpanded: Boolean
        get() = mState == 1

    /**
     * Only the most recently started animator is kept, so cancelAnimators can stop only that one.
     */
    private var mAnimator: ValueAnimator? = null

    /**
     * With no attributes, mState stays 0 and the init block applies the collapsed state.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    init {
        // Inflates the menu layout with this view as its parent before any child view is used
        // below.
        ButterKnife.bind(this, View.inflate(context, getResource(), this))
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.EditorExpandableMenu)
            // Reads the first attribute of the EditorExpandableMenu styleable as the initial
            // state, defaulting to 0 (collapsed); 1 starts it expanded, and any other value acts
            // as collapsed because isExpanded checks for 1 only.
            mState = attributes.getInt(0, 0)
            attributes.recycle()
        }
        mAdd.setOnClickListener(this)
        mCollapse.setOnClickListener(this)

        mAddText.setOnClickListener(this)
        mAddSecondaryTitle.setOnClickListener(this)
        mAddPhotos.setOnClickListener(this)
        mTakePhoto.setOnClickListener(this)
        mAddVideo.setOnClickListener(this)

        // Applies the initial state without animation; mListener is still null here, so no
        // onExpanded or onCollapsed callback is sent during construction.
        if (isExpanded) {
            setExpand(false)
        } else {
            setCollapse(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running cross-fade when the view leaves the window; the cancel handler then
        // moves the views to that animation's final state.
        cancelAnimators()
    }

    private fun getResource(): Int {
        return R.layout.item_editor_expandable_menu
    }

    @JvmOverloads
    fun setCollapse(anim: Boolean = true) {
        if (anim) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DEFAULT_DURATION.toLong())
            mAnimator?.apply {
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    // The value runs from 0 to 1, so at 0.25 the actions panel is at alpha 0.75
                    // and the add button at 0.25, fading one out as the other fades in.
                    mActions.alpha = 1 - value
                    mAdd.alpha = value
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        // A cancelled collapse ends in the same final state as a finished one.
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Alpha is restored to 1 so the views show fully the next time they are
                        // visible; INVISIBLE, unlike GONE, keeps the panel's layout space.
                        mActions.alpha = 1f
                        mAdd.alpha = 1f
                        mActions.visibility = View.INVISIBLE
                        mAdd.visibility = View.VISIBLE
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Both views stay visible while the animation runs so the fade-out and
                        // fade-in are seen together.
                        mActions.visibility = View.VISIBLE
                        mAdd.visibility = View.VISIBLE
                        // Collapse is reported when the animation starts, whereas setExpand
                        // reports only at its end.
                        mListener?.onCollapsed()
                    }
                })
                start()
            }
        } else {
            mActions.visibility = View.INVISIBLE
            mAdd.visibility = View.VISIBLE
            mListener?.onCollapsed()
        }
        // Set right away, before any animation finishes, so isExpanded reports the target state.
        mState = 0
    }

    /**
     * Each flag maps to VISIBLE or GONE, so hidden entries take no space; mState and any running
     * animation are left untouched.
     */
    fun updateConfiguration(configurator: ExpandMenuConfigurator) {
        mAddSecondaryTitle.visibility = if (configurator.addSecondaryTitleVisible) android.view.View.VISIBLE else android.view.View.GONE
        mAddText.visibility = if (configurator.addTextVisible) android.view.View.VISIBLE else android.view.View.GONE
        mTakePhoto.visibility = if (configurator.takePhotoVisible) android.view.View.VISIBLE else android.view.View.GONE
        mAddPhotos.visibility = if (configurator.addPhotosVisible) android.view.View.VISIBLE else android.view.View.GONE
        mAddVideo.visibility = if (configurator.addVideoVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    @JvmOverloads
    fun setExpand(anim: Boolean = true) {
        if (anim) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DEFAULT_DURATION.toLong())
            mAnimator?.apply {
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    mActions.alpha = value
                    // This is the reverse of the collapse fade: at value 0.25 the panel is at
                    // alpha 0.25 and the add button at 0.75.
                    mAdd.alpha = 1f - value
                }
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        mActions.alpha = 1f
                        mAdd.alpha = 1f
                        mActions.visibility = View.VISIBLE
                        mAdd.visibility = View.INVISIBLE
                        // The listener hears about expansion only after the views reach their
                        // final state, whether the animation finished or was cancelled.
                        mListener?.onExpanded()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mActions.visibility = View.VISIBLE
                        mAdd.visibility = View.VISIBLE
                    }
                })
                start()
            }
        } else {
            mActions.visibility = View.VISIBLE
            mAdd.visibility = View.INVISIBLE
            mListener?.onExpanded()
        }
        // As in setCollapse, the state changes at once rather than when the animation ends.
        mState = 1
    }

    /**
     * One handler serves all seven clickable children and tells them apart by id; action clicks
     * pass the clicked view on and do nothing while no listener is set.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_add_text -> mListener?.addText(v)
            R.id.view_add_secondary_title -> mListener?.addSecondaryTitle(v)
            R.id.view_add_photos -> mListener?.addPhotos(v)
            R.id.view_take_photo -> mListener?.takePhoto(v)
            R.id.view_add_video -> mListener?.addVideo(v)
            R.id.add -> setExpand(true)
            R.id.iv_collapse -> setCollapse(true)
        }

    }

    private fun cancelAnimators() {
        if (mAnimator != null && mAnimator!!.isRunning) {
            mAnimator?.cancel()
        }
    }

    /**
     * Implemented by the host. It has five callbacks for the action entries, each given the
     * clicked view, plus onExpanded and onCollapsed, which fire on both animated and immediate
     * state changes.
     */
    interface Listener {
        fun addText(view: View)

        fun addSecondaryTitle(view: View)

        fun addPhotos(view: View)

        fun takePhoto(view: View)

        fun addVideo(view: View)

        fun onExpanded()

        fun onCollapsed()
    }

    fun setListener(listener: Listener) {
        // Replaces any earlier listener; no callback is sent here, so the state applied during
        // construction is never reported to it.
        mListener = listener
    }

    /**
     * Snaps to collapsed without animation and sends onCollapsed to the listener, if one is set.
     */
    fun reset() {
        setCollapse(false)
    }
}
