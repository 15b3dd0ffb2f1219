package com.dorrorel.activity.view

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService
import java.lang.ref.WeakReference

var mPic: String = ""

var mRefs: ArrayList<WeakReference<Activity>>? = null

var mIsPublish = false

var mIsTimeOut = false

/**
 * 回到前台
 */
fun onAppResume() {
    val refs = mRefs
    if (refs == null || refs.isEmpty()) return
    // While the publish service is running, the overlay stays visible on return to the foreground.
    if (ShortVideoPublishService.mRunning) return
    dismissView(refs)
}

/**
 * @param isTimeOut 上传超时检查
 */
fun setTimeOut(isTimeOut: Boolean) {
    mIsTimeOut = isTimeOut
}


fun setCover(pic: String?) {
    // A null or empty cover keeps the previous cover path.
    if (pic == null || pic.isEmpty()) {
        return
    }
    mPic = pic
}

/**
 * @param progress 0~100 为发布进度；-1 显示 rl_status，-2 显示 rl_failure，1.5 秒后隐藏
 */
@SuppressLint("SetTextI18n")
fun updatePublishProgress(progress: Float, refs: ArrayList<WeakReference<Activity>>?) {

    // Once a timeout is flagged, every update is dropped, including the -1 and -2 end states,
    // until setTimeOut(false) is called.
    if(mIsTimeOut) return

    // A null or empty list never replaces the stored one, so onAppResume still reaches the
    // activities from the last non-empty call.
    if (!refs.isNullOrEmpty()) {
        mRefs = refs
    }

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

            // Values outside 0..100 other than -1 and -2, such as 150 or -3, change nothing.
            if (progress >= 0 && progress <= 100) {
                // This must be set before showProgressBar, which only adds a new overlay while
                // mIsPublish is true.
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
                    // toInt truncates, so 37.8 shows as 37 on the bar and as "37%" in the text.
                    pb.progress = progress.toInt()
                    ptv.text = "正在发布视频，请勿退出应用..." + progress.toInt() + "%"
                }
            } else if (progress == -1f) {
                // In the -1 and -2 branches mIsPublish is left unchanged, so if no publish was in
                // progress, no overlay is created and nothing is shown.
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

                // The wait runs off the UI thread, and dismissView then posts back to each
                // activity's UI thread. It hides the overlay in the activities passed to this
                // call, not in mRefs.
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

fun dismissView(refs: ArrayList<WeakReference<Activity>>) {

    val activities = ArrayList<Activity>()
    refs.forEach {
        val activity = it.get()
        if (activity != null) {
            activities.add(activity)
        }
    }
    activities.forEach {
        it.runOnUiThread {
            // Clearing the cover means a later publish shows no image until setCover is called
            // again.
            mPic = ""
            val activity = it
            val decorView = activity.window.decorView
            var publishView = findProgressView(decorView)

            if (publishView == null) {
                activity.showProgressBar()
                publishView = findProgressView(activity.window.decorView)
            }

            if (publishView != null) {
                publishView.findViewById<RelativeLayout>(R.id.rl_status)?.visibility = View.INVISIBLE
                publishView.findViewById<RelativeLayout>(R.id.rl_failure)?.visibility = View.INVISIBLE
                findParentView(publishView)?.visibility = View.INVISIBLE
            }
            // Once this is false, later showProgressBar calls hide an existing overlay instead of
            // showing it.
            mIsPublish = false
        }
    }
}

fun Activity.showProgressBar() {
    val decorView = window.decorView
    if (decorView is ViewGroup) {
        val view = decorView.findViewById<VideoPublishProgressView>(R.id.video_publish_progress)
        // A missing overlay is only created during a publish. Otherwise an existing one is shown
        // or hidden to match mIsPublish.
        if (view == null && mIsPublish) {
            val publishView = VideoPublishProgressView(baseContext)
            publishView.id = R.id.video_publish_progress
            publishView.findViewById<RelativeLayout>(R.id.rl_status).visibility = View.INVISIBLE
            publishView.findViewById<RelativeLayout>(R.id.rl_failure).visibility = View.INVISIBLE
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            decorView.addView(publishView, params)
            // The high elevation keeps the overlay drawn above the other children of the decor
            // view.
            ViewCompat.setElevation(publishView, 998f)
        } else if (view != null) {
            if (!mIsPublish) {
                findParentView(view)?.visibility = View.INVISIBLE
            } else {
                findParentView(view)?.visibility = View.VISIBLE
            }
        }
    }
}

fun findProgressView(decorView: View): VideoPublishProgressView? {
    return decorView.findViewById(R.id.video_publish_progress)
}

fun findParentView(view: View?): View? {
    return view?.findViewById<RelativeLayout>(com.dorrorel.comp.cars.R.id.rl_parent)
}
