/*
 * Shows one picked media item full screen, as a zoomable image or a playing local video, and lets
 * the user toggle whether it is selected. openForResult packs the item, its number and its current
 * selection into the arguments, which onCreate reads back. onViewCreated then picks the image or
 * video setup from the item's isVideo flag. Leaving through the close button or a back press sets
 * an OK result carrying the item and a needRefresh flag. Video playback pauses and resumes with
 * the fragment's support visibility, and the lifecycle overrides wrap the base calls with NBS
 * session tracing.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.player.VideoLocalPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.ypx.imagepicker.bean.ImageItem
import java.io.File
import me.relex.photodraweeview.PhotoDraweeView
import nucleus5.presenter.Presenter

/**
 * openForResult writes the arguments with these top-level keys, while code inside the class
 * resolves the same names to the companion's copies, so both sets must keep identical strings.
 */
const val KEY_ISSELECTED = "isselected"
const val KEY_MOVIEINFO = "movieInfo"
const val KEY_SELECTED_NUM = "selectedNum"
const val TYPE_IMAGE = 2
const val TYPE_VIDEO = 1

class MediaPreviewFragment : BaseFragment<Presenter<Any>>() {
    private val mPlayer: VideoLocalPlayer by bindView(R.id.player)
    private val mIvClose: ImageView by bindView(R.id.iv_close)
    private val mTvSelect: TextView by bindView(R.id.tv_select)
    private val mPicture: PhotoDraweeView by bindView(R.id.picture)
    private var mImageItem: ImageItem? = null
    /**
     * Shown as the badge text whenever the item is selected; it stays -1 only when there is no
     * arguments bundle at all.
     */
    private var mSelectedNum = -1
    /**
     * The selection state passed in. It is left unchanged so that on exit it can be compared with
     * mTvSelect.isSelected to tell whether the user changed anything.
     */
    private var isSelected = false
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        context?.let {
            ThemeUtil.setStatusBarColor(activity, ContextCompat.getColor(requireContext(), R.color.color_2F3531))
            StatusBarUtil.setLightStatusBar(activity, false, false)
        }
        // A missing argument, or one of another type, leaves mImageItem null through the safe
        // cast.
        mImageItem = arguments?.getSerializable(KEY_MOVIEINFO) as? ImageItem
        // Bundle.getInt returns 0 for a missing key, so the -1 fallback applies only when
        // arguments itself is null.
        mSelectedNum = arguments?.getInt(KEY_SELECTED_NUM) ?: -1
        isSelected = arguments?.getBoolean(KEY_ISSELECTED) ?: false
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment", container)
        val contentViewKt = setContentViewKt(R.layout.fragment_video_preview, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment")
        return contentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the same result as onBackPressedSupport, so closing and pressing back report
        // alike.
        mIvClose.setOnClick(500) {
            val intent = Intent()
            val bundle = Bundle()
            // needRefresh is true only if the selection flipped: passed in as selected and then
            // deselected gives true != false, which is true, while toggling twice gives false.
            bundle.putBoolean(KEY_NEED_REFRESH, isSelected != mTvSelect.isSelected)
            bundle.putSerializable(KEY_MOVIEINFO, mImageItem)
            intent.putExtras(bundle)
            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Restores the badge from the arguments. The number appears only in the selected state,
        // and the unselected state keeps the layout's text.
        if (isSelected) {
            mTvSelect.background = context?.resources?.getDrawable(R.drawable.bg_new_video_album_blue)
            mTvSelect.text = "$mSelectedNum"
            mTvSelect.isSelected = true
        } else {
            mTvSelect.background = context?.resources?.getDrawable(R.drawable.bg_new_sv_album_white)
        }
        // Requires the arguments to have carried an ImageItem; the branch decides which of the two
        // views stays visible.
        if (mImageItem!!.isVideo) {
            mPicture.visibility = View.GONE
            mPlayer.visibility = View.VISIBLE
            initVideoView()
        } else {
            mPicture.visibility = View.VISIBLE
            mPlayer.visibility = View.GONE
            initImageView()
        }
    }

    private fun initImageView() {
        // Images toggle freely. Selecting shows mSelectedNum and deselecting clears the text.
        mTvSelect.setOnClick(500) {
            if (mTvSelect.isSelected) {
                mTvSelect.background = context?.resources?.getDrawable(R.drawable.bg_new_sv_album_white)
                mTvSelect.isSelected = false
                mTvSelect.text = ""
            } else {
                mTvSelect.background = context?.resources?.getDrawable(R.drawable.bg_new_video_album_blue)
                mTvSelect.isSelected = true
                mTvSelect.text = "$mSelectedNum"
            }
        }
        val imageUri = UriUtil.getUriForFile(File(mImageItem?.path ?: ""))
        val imagePipeline = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                        if (imageInfo != null) {
                            // Resizes the zoomable view to the decoded image's pixel size so
                            // scaling keeps the image's aspect ratio.
                            mPicture.update(imageInfo.width, imageInfo.height)
                        }
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {

                    }
                })
                .setUri(imageUri)
                .setAutoPlayAnimations(true) //自动播放gif动画
                .build()
        mPicture.controller = imagePipeline
    }

    private fun initVideoView() {
        mPlayer.visibility = View.VISIBLE
        // Deselecting is always allowed; only selecting a video is checked against the duration
        // bounds below.
        mTvSelect.setOnClick(500) {
            if (mTvSelect.isSelected) {
                mTvSelect.background = context?.resources?.getDrawable(R.drawable.bg_new_sv_album_white)
                mTvSelect.isSelected = false
                mTvSelect.text = ""
            } else {
                // With duration in milliseconds the upper bound is 300000, so 300001 is rejected
                // with a toast and the badge stays unselected.
                if (mImageItem!!.duration > 5 * 60 * 1000) {
                    ToastUtil.toastLongMessage("视频最长不超过5分钟")
                    return@setOnClick
                }
                // The lower bound is 3000: a 2500 clip is rejected, while exactly 3000 passes both
                // checks and becomes selected.
                if (mImageItem!!.duration < 3000) {
                    ToastUtil.toastLongMessage("视频最短不低于3秒")
                    return@setOnClick
                }
                mTvSelect.background = context?.resources?.getDrawable(R.drawable.bg_new_video_album_blue)
                mTvSelect.isSelected = true
                mTvSelect.text = "$mSelectedNum"
            }
        }
        // Playback starts as soon as the view is set up; later pausing and resuming are driven by
        // the support visibility callbacks.
        mPlayer.setUp(mImageItem?.path ?: "")
        mPlayer.startPlay()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Only the video branch set up the player, so image previews skip the pause.
        if (mImageItem!!.isVideo) {
            mPlayer.pausePlay()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Clears the mute flag on the player manager singleton each time the fragment becomes
        // visible, before playback resumes, so the preview plays with sound even if another screen
        // had muted it.
        XPlayerManager.getInstance().MUTE = false
        if (mImageItem!!.isVideo) {
            mPlayer.resumePlay()
        }
    }

    /**
     * Sets the result before finish so the caller receives the item and needRefresh. It then still
     * defers to the base class for its return value.
     */
    override fun onBackPressedSupport(): Boolean {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean(KEY_NEED_REFRESH, isSelected != mTvSelect.isSelected)
        bundle.putSerializable(KEY_MOVIEINFO, mImageItem)
        intent.putExtras(bundle)
        activity?.setResult(Activity.RESULT_OK, intent)
        finish()
        return super.onBackPressedSupport()
    }

    /**
     * Inside the class these companion values take precedence over the top-level constants of the
     * same names. KEY_NEED_REFRESH exists only here, so callers reading the result must use this
     * one.
     */
    companion object {
        val TYPE_VIDEO = 1
        val TYPE_IMAGE = 2
        val KEY_MOVIEINFO = "movieInfo"
        val KEY_SELECTED_NUM = "selectedNum"
        val KEY_ISSELECTED = "isselected"
        val KEY_NEED_REFRESH = "needRefresh"
    }

    /**
     * Pause and resume tracing brackets the base calls, so the measured time covers the fragment's
     * own lifecycle work.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment")
    }

    /**
     * Reports visibility changes to the tracing session before the base class handles them.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}

/**
 * Launches this fragment inside NewCommunityFragmentContainerActivity for a result under
 * requestCode. selectedNum becomes the badge number and isSelected becomes the initial selection
 * that needRefresh is later measured against.
 */
fun openForResult(
    helper: ContextHelper,
    requestCode: Int,
    file: ImageItem,
    selectedNum: Int,
    isSelected: Boolean
) {
    val bundle = Bundle()
    bundle.putSerializable(KEY_MOVIEINFO, file)
    bundle.putInt(KEY_SELECTED_NUM, selectedNum)
    bundle.putBoolean(KEY_ISSELECTED, isSelected)
    AbsContainerActivity.openForResult(helper, requestCode, MediaPreviewFragment::class.java.name, NewCommunityFragmentContainerActivity::class.java, bundle, 1)
}
