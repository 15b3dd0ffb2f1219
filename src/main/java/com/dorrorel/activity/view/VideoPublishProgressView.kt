package com.dorrorel.activity.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.dorrorel.activity.R
import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ProgressBar
import android.widget.RelativeLayout.LayoutParams
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService
import java.lang.ref.WeakReference

class VideoPublishProgressView(context: Context) : RelativeLayout(context) {
    init {
        val inflate = View.inflate(context, R.layout.layout_publish_progress_view, this)
        val findViewById = inflate.findViewById<RelativeLayout>(R.id.rl_parent)
        val resource = context.resources
        // Platform dimen looked up by name; an id of 0 makes getDimensionPixelSize throw.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // top padding equal to the status bar height
        findViewById.setPadding(0, resource.getDimensionPixelSize(resourceId), 0, 0)
    }
}

var mRefs: java.util.ArrayList<WeakReference<Activity>>? = null
var mPic = ""
var mIsPublish = false
var mIsTimeOut = false

/**
 * Adds at most one overlay per window, found by id, and only while mIsPublish is true. An existing
 * overlay just has rl_parent shown or hidden to match mIsPublish.
 */
fun Activity.showProgressBar() {
    val window = this.window
    val decorView = window.decorView
    if (decorView is ViewGroup) {
        val progressView = decorView.findViewById<VideoPublishProgressView>(R.id.video_publish_progress)
        if (progressView == null && mIsPublish) {
            baseContext.let {
                VideoPublishProgressView(it).apply {
                    id = R.id.video_publish_progress
                    findViewById<RelativeLayout>(R.id.rl_status).visibility = View.INVISIBLE
                    findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.INVISIBLE
                }
            }.also {
                decorView.addView(it, LayoutParams(MATCH_PARENT, MATCH_PARENT))
                // The high elevation keeps the overlay drawn above decor children with lower
                // elevation.
                ViewCompat.setElevation(it, 998F)
            }
        } else {
            progressView?.let {
                if (!mIsPublish) findParentView(it)?.visibility = View.INVISIBLE
                else findParentView(it)?.visibility = View.VISIBLE
            }
        }
    }
}

fun findProgressView(decorView: View): VideoPublishProgressView? = decorView.findViewById<VideoPublishProgressView>(
    R.id.video_publish_progress
)

fun findParentView(view: View?): View? = view?.findViewById<RelativeLayout>(
    com.dorrorel.comp.db.R.id.rl_parent
)

fun setTimeOut(isTimeOut: Boolean) {
    mIsTimeOut = isTimeOut
}

/**
 * Does nothing if no activities were recorded or the publish service is still running.
 */
fun onAppResume() {
    mRefs.run {
        if (isNullOrEmpty()) return
        if (ShortVideoPublishService.mRunning) return@run
        mRefs?.let { dismissView(it) }
    }
}

fun setCover(pic: String?) {
    // A null or empty path keeps the previous cover.
    if (!pic.isNullOrEmpty()) mPic = pic!!
}

/**
 * Codes: 0..100 is a percentage, -1 shows rl_status, -2 shows rl_failure, and both -1 and -2 hide
 * after 1.5 s. Any other value, such as 150 or -3, changes nothing. After setTimeOut(true), every
 * update is ignored.
 */
fun updatePublishProgress(float: Float, refs: ArrayList<WeakReference<Activity>>?) {
    if (mIsTimeOut) return
    if (refs.isNullOrEmpty()) mRefs = refs

    // Activities that have already been collected are skipped.
    refs?.mapNotNull { it.get() }?.forEach { activity ->
        activity.runOnUiThread {
            var progressView = findProgressView(activity.window.decorView)

            when (float) {
                in 0F..100F -> {
                    // Set before showProgressBar, which only creates the overlay while a publish
                    // is in progress.
                    mIsPublish = true
                    if (progressView == null)  {
                        activity.showProgressBar()
                        progressView = findProgressView(activity.window.decorView)
                    }
                    progressView?.let { view ->
                        findParentView(view)?.visibility = View.VISIBLE
                        findParentView(view)?.systemUiVisibility = View.VISIBLE
                        view.findViewById<RelativeLayout>(R.id.rl_status).visibility = View.INVISIBLE
                        view.findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.INVISIBLE
                        val sdv = view.findViewById<SimpleDraweeView>(com.dorrorel.comp.db.R.id.sdv)
                        val progressBar = view.findViewById<ProgressBar>(R.id.progress)
                        val tv = view.findViewById<TextView>(R.id.tv)
                        if (mPic.isNotEmpty()) sdv.setImageURI(Uri.parse("file://$mPic"))
                        // Fractions are truncated, so 42.9 shows as 42%.
                        progressBar.progress = float.toInt()
                        tv.text = "正在发布视频，请勿退出应用..." + float.toInt() + "%"
                    }
                }
                -1F -> {
                    if (progressView == null) {
                        activity.showProgressBar()
                        progressView = findProgressView(activity.window.decorView)
                    }
                    progressView?.let { view ->
                        findParentView(view)?.visibility = View.VISIBLE
                        findParentView(view)?.systemUiVisibility = View.VISIBLE
                        view.findViewById<RelativeLayout>(R.id.rl_status).visibility = View.VISIBLE
                        view.findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.INVISIBLE
                    }
                    // The delay runs off the UI thread; dismissView posts its view changes back
                    // through runOnUiThread. Each live activity starts its own timer, and each
                    // timer dismisses every activity in refs.
                    Thread(Runnable {
                        try {
                            Thread.sleep(1500)
                            dismissView(refs!!)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }).start()
                }
                -2F -> {
                    if (progressView == null) {
                        activity.showProgressBar()
                        progressView = findProgressView(activity.window.decorView)
                    }
                    progressView?.let { view ->
                        findParentView(view)?.visibility = View.VISIBLE
                        findParentView(view)?.systemUiVisibility = View.VISIBLE
                        view.findViewById<RelativeLayout>(R.id.rl_status).visibility = View.INVISIBLE
                        view.findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.VISIBLE
                    }
                    Thread(Runnable {
                        try {
                            Thread.sleep(1500)
                            dismissView(refs!!)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }).start()
                }
            }
        }
    }
}

/**
 * Clears the cover and hides every overlay in refs.
 */
fun dismissView(refs: ArrayList<WeakReference<Activity>>) {
    refs.mapNotNull { it.get() }.forEach { activity ->
        activity.runOnUiThread {
            mPic = ""
            var progressView = findProgressView(activity.window.decorView)
            if (progressView == null) {
                activity.showProgressBar()
                progressView = findProgressView(activity.window.decorView)
            }
            progressView?.let {
                it.findViewById<RelativeLayout>(R.id.rl_status)?.visibility = View.INVISIBLE
                it.findViewById<RelativeLayout>(R.id.rl_failure)?.visibility = View.INVISIBLE
                findParentView(it)?.visibility = View.INVISIBLE
            }
            // Reset last, so showProgressBar above can still create a missing overlay before it is
            // hidden.
            mIsPublish = false
        }
    }
}
