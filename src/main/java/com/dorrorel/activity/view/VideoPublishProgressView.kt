/*
 * Shows a video-publishing progress overlay on top of activities' decor views and drives it from a
 * progress code. All functions share top-level mutable state (mRefs, mPic, mIsPublish,
 * mIsTimeOut). updatePublishProgress records the activity list, marks publishing, and calls
 * showProgressBar to add the overlay when it is missing. dismissView hides the overlay and clears
 * the cover and the publishing flag, and onAppResume uses the stored list to dismiss it once the
 * publish service is no longer running. After setTimeOut(true), progress updates are ignored until
 * the flag is reset.
 */
@file:JvmName("VideoPublishProgressViewKt")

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
import android.annotation.SuppressLint

class VideoPublishProgressView(context: Context) : RelativeLayout(context) {
    init {
        val inflate = View.inflate(context, R.layout.layout_publish_progress_view, this)
        val findViewById = inflate.findViewById<RelativeLayout>(R.id.rl_parent)
        val resource = context.resources
        // Reads the system status_bar_height dimen so the content sits below the status bar.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // top padding equal to the status bar height
        findViewById.setPadding(0, resource.getDimensionPixelSize(resourceId), 0, 0)
    }
}

/**
 * The last non-empty activity list passed to updatePublishProgress; onAppResume dismisses through
 * it.
 */
var mRefs: java.util.ArrayList<WeakReference<Activity>>? = null
/**
 * Local file path of the cover image; empty means no cover is shown.
 */
var mPic = ""
/**
 * showProgressBar adds a new overlay only while this flag is true.
 */
var mIsPublish = false
var mIsTimeOut = false

fun Activity.showProgressBar() {
    val window = this.window
    val decorView = window.decorView
    if (decorView is ViewGroup) {
        val progressView = decorView.findViewById<VideoPublishProgressView>(R.id.video_publish_progress)
        // A new overlay is added only while publishing, with both status panels hidden. An
        // existing overlay instead has its rl_parent shown or hidden to match mIsPublish.
        if (progressView == null && mIsPublish) {
            baseContext.let {
                VideoPublishProgressView(it).apply {
                    id = R.id.video_publish_progress
                    findViewById<RelativeLayout>(R.id.rl_status).visibility = View.INVISIBLE
                    findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.INVISIBLE
                }
            }.also {
                decorView.addView(it, LayoutParams(MATCH_PARENT, MATCH_PARENT))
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

/**
 * Returns null when the view is null or has no rl_parent child.
 */
fun findParentView(view: View?): View? = view?.findViewById<RelativeLayout>(
    com.dorrorel.comp.db.R.id.rl_parent
)

fun setTimeOut(isTimeOut: Boolean) {
    mIsTimeOut = isTimeOut
}

fun onAppResume() {
    // Inside run, the empty check returns from onAppResume, and return@run skips the dismissal
    // while the publish service is still running.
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
 * @param progress 0~100 为发布进度；-1 显示 rl_status，-2 显示 rl_failure，1.5 秒后隐藏
 */
@SuppressLint("SetTextI18n")
fun updatePublishProgress(progress: Float, refs: ArrayList<WeakReference<Activity>>?) {

    if(mIsTimeOut) return

    // A null or empty list leaves mRefs unchanged, and no activity is updated in that case.
    if (!refs.isNullOrEmpty()) {
        mRefs = refs
    }

    // Live activities are collected first, so cleared references are skipped.
    val activities = ArrayList<Activity>()
    refs?.forEach {
        val activity = it.get()
        if (activity != null) {
            activities.add(activity)
        }
    }
    activities.forEach {
        it.runOnUiThread {
            val activity = it
            val decorView = activity.window.decorView
            var publishView = findProgressView(decorView)

            // Example: progress 42.7 sets the bar to 42 and shows 42% in the text, since toInt
            // truncates.
            if (progress >= 0 && progress <= 100) {
                // The flag is set before showProgressBar runs, so that call will add the overlay.
                mIsPublish = true
                if (publishView == null) {
                    activity.showProgressBar()
                    publishView = findProgressView(activity.window.decorView)
                }

                if (publishView != null) {
                    findParentView(publishView)?.visibility = View.VISIBLE
                    findParentView(publishView)?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    publishView.findViewById<RelativeLayout>(R.id.rl_status).visibility = View.INVISIBLE
                    publishView.findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.INVISIBLE

                    val sdv = publishView.findViewById<SimpleDraweeView>(com.dorrorel.comp.db.R.id.sdv)
                    val pb = publishView.findViewById<ProgressBar>(R.id.progress)
                    val ptv = publishView.findViewById<TextView>(R.id.progress_text)

                    if (mPic.isNotEmpty()) {
                        sdv.setImageURI(Uri.parse("file://$mPic"))
                    }
                    pb.progress = progress.toInt()
                    ptv.text = "正在发布视频，请勿退出应用..." + progress.toInt() + "%"
                }
            } else if (progress == -1f) {
                if (publishView == null) {
                    activity.showProgressBar()
                    publishView = findProgressView(activity.window.decorView)
                }

                if (publishView != null) {
                    findParentView(publishView)?.visibility = View.VISIBLE
                    findParentView(publishView)?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    publishView.findViewById<RelativeLayout>(R.id.rl_status).visibility = View.VISIBLE
                    publishView.findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.INVISIBLE
                }

                // Waits 1.5 s on a background thread, then dismisses; dismissView posts its work
                // to each UI thread. One such thread starts per activity in the list, and each one
                // dismisses across all of them.
                Thread {
                    try {
                        Thread.sleep(1500)
                        if (refs != null)
                            dismissView(refs)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }.start()
            } else if (progress == -2f) {
                if (publishView == null) {
                    activity.showProgressBar()
                    publishView = findProgressView(activity.window.decorView)
                }
                if (publishView != null) {
                    findParentView(publishView)?.visibility = View.VISIBLE
                    findParentView(publishView)?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    publishView.findViewById<RelativeLayout>(R.id.rl_status).visibility = View.INVISIBLE
                    publishView.findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.VISIBLE
                }

                Thread {
                    try {
                        Thread.sleep(1500)
                        if (refs != null)
                            dismissView(refs)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
    }
}

/**
 * On each live activity's UI thread, clears the cover and publishing flag and hides rl_parent and
 * both panels. If no overlay exists yet, showProgressBar is called first, which adds one only when
 * mIsPublish is still true.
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
            // The flag is cleared inside each posted block, so later activities without an overlay
            // get none added.
            mIsPublish = false
        }
    }
}
