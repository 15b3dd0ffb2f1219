/*
 * Shows a full-screen preview of one local video or image picked from a gallery, opened for a
 * result through MediaPreviewActivity. The companion builders pack the item, its selection number
 * and its current selection state into the arguments, and onCreate reads them back. onViewCreated
 * wires the close button and sets up either the video player or the zoomable image, based on
 * fromType. The select badge only toggles local view state; the close click reports the item and
 * whether that state changed. Video playback pauses and resumes with the fragment's visibility.
 */
package com.dorrorel.activity.ui.shortvideo.media.preview

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.media.MediaFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.media.image.ImageInfo
import com.dorrorel.activity.ui.shortvideo.media.video.MovieInfo
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.player.VideoLocalPlayer
import com.dorrorel.comp.player.XPlayerManager
import java.io.File
import me.relex.photodraweeview.PhotoDraweeView
import nucleus5.presenter.Presenter
import org.lasque.tusdk.core.common.TuSDKMediaDataSource
import org.lasque.tusdk.core.common.TuSDKMediaUtils
import org.lasque.tusdk.core.media.codec.video.TuSdkVideoInfo

class MediaPreviewFragment : BaseFragment<Presenter<Any>>() {
    companion object {
        const val KEY_FROM_TYPE = "fromType"
        const val KEY_MOVIEINFO = "movieInfo"
        const val KEY_IMAGEINFO = "imageInfo"
        const val KEY_SELECTED_NUM = "selectedNum"
        const val KEY_ISSELECTED = "isselected"

        const val KEY_NEED_REFRESH = "needRefresh"

        const val TYPE_VIDEO = 1
        const val TYPE_IMAGE = 2

        /**
         * The video overload stores MovieInfo with putSerializable while the image overload uses
         * putParcelable, so onCreate must read each key with the matching getter.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, file: MovieInfo, selectedNum: Int, isSelected: Boolean) {
            val fromType = TYPE_VIDEO
            val bundle = Bundle().also {
                it.putInt(KEY_FROM_TYPE, fromType)
                it.putSerializable(KEY_MOVIEINFO, file)
                it.putInt(KEY_SELECTED_NUM, selectedNum)
                it.putBoolean(KEY_ISSELECTED, isSelected)
            }
            MediaPreviewActivity.openPreview(helper, requestCode, MediaPreviewFragment::class.java.name, bundle, 1)
        }

        fun openForResult(helper: ContextHelper, requestCode: Int, file: ImageInfo, selectedNum: Int, isSelected: Boolean) {
            val fromType = TYPE_IMAGE
            val bundle = Bundle().also {
                it.putInt(KEY_FROM_TYPE, fromType)
                it.putParcelable(KEY_IMAGEINFO, file)
                it.putInt(KEY_SELECTED_NUM, selectedNum)
                it.putBoolean(KEY_ISSELECTED, isSelected)
            }
            MediaPreviewActivity.openPreview(helper, requestCode, MediaPreviewFragment::class.java.name, bundle, 1)
        }
    }

    private val mIvClose: ImageView by bindView(com.dorrorel.data.R.id.iv_close)
    private val mTvSelect: TextView by bindView(R.id.tv_select)
    private var mImageInfo: ImageInfo? = null
    private var mMovieInfo: MovieInfo? = null
    private var mSelectedNum = -1
    private var fromType = TYPE_VIDEO
    private var isSelected = false
    private val mPlayer: VideoLocalPlayer by bindView(R.id.preview_local_video_player)
    private val mPicture: PhotoDraweeView by bindView(R.id.picture)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments fromType becomes -1, and getInt yields 0 for a missing key; neither
        // matches TYPE_VIDEO or TYPE_IMAGE, so no preview view is set up and the close result
        // carries only the refresh flag.
        fromType = arguments?.getInt(KEY_FROM_TYPE) ?: -1
        if (fromType == TYPE_VIDEO) {
            mMovieInfo = arguments?.getSerializable(KEY_MOVIEINFO) as? MovieInfo
        } else if (fromType == TYPE_IMAGE) {
            mImageInfo = arguments?.getParcelable(KEY_IMAGEINFO)
        }
        // A value of -1 makes initVideoView refuse to toggle the badge, and the image path would
        // show "-1" when selected.
        mSelectedNum = arguments?.getInt(KEY_SELECTED_NUM) ?: -1
        isSelected = arguments?.getBoolean(KEY_ISSELECTED) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            setContentViewKt(R.layout.fragment_video_preview, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close result sets needRefresh to true only when the badge's final state differs from
        // the state passed in. Opening a selected item and deselecting it gives true, while
        // toggling it twice gives false.
        mIvClose.setOnClick(500) {
            val intent = Intent()
            if (fromType == TYPE_VIDEO) {
                intent.putExtra(KEY_MOVIEINFO, mMovieInfo)
            } else if (fromType == TYPE_IMAGE) {
                intent.putExtra(KEY_IMAGEINFO, mImageInfo)
            }
            intent.putExtra(KEY_NEED_REFRESH, isSelected != mTvSelect.isSelected)
            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // An unselected item keeps the layout's default badge, so the badge text stays empty until
        // the user toggles it.
        if (isSelected) {
            mTvSelect.isSelected = isSelected
            mTvSelect.text = mSelectedNum.toString()
        }
        if (fromType == TYPE_VIDEO) {
            initVideoView()
        } else if (fromType == TYPE_IMAGE) {
            initImageView()
        }
    }

    private fun initImageView() {
        mPicture.visibility = View.VISIBLE
        mTvSelect.setOnClick(500) {
            if (mTvSelect.isSelected) {
                mTvSelect.isSelected = false
                mTvSelect.text = ""
            } else {
                mTvSelect.isSelected = true
                mTvSelect.text = mSelectedNum.toString()
            }
        }
        // When decoding finishes, onFinalImageSet passes the image's real width and height to
        // mPicture.update. If loading fails, the failure callback does nothing, so the view stays
        // blank.
        val uri = UriUtil.getUriForFile(File(mImageInfo?.path ?: ""))
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
                        imageInfo?.run {
                            mPicture.update(width, height)
                        }
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {

                    }
                })
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build()
        mPicture.controller = controller
    }

    private fun initVideoView() {
        mPlayer.visibility = View.VISIBLE
        mTvSelect.setOnClick(500) {
            // The guards run in order: format support first, then minimum duration, then the -1
            // limit. They apply to deselecting as well as selecting, so a blocked video can never
            // change its badge state.
            if (check4K()) return@setOnClick
            // The elvis operator binds tighter than the comparison, so this reads as (duration ?:
            // 0) < 3000. A missing MovieInfo counts as 0 and is rejected, and a 2500 duration also
            // fails this check.
            if (mMovieInfo?.duration ?: 0 < 3 * 1000) {
                UIUtils.toast(R.string.text_min_video_time)
                return@setOnClick
            }
            if (mSelectedNum == -1) {
                UIUtils.toast(R.string.text_max_video_time)
                return@setOnClick
            }
            if (mTvSelect.isSelected) {
                mTvSelect.isSelected = false
                mTvSelect.text = ""
            } else {
                mTvSelect.isSelected = true
                mTvSelect.text = mSelectedNum.toString()
            }
        }
        // Playback starts as soon as the view is set up, before any visibility callback.
        mPlayer.setUp(mMovieInfo?.path ?: "")
        mPlayer.startPlay()
    }

    /**
     * 是否支持4K检测
     */
    private fun check4K(): Boolean {
        // Returns true, meaning blocked, and shows a toast when the format can't be read, when the
        // decoder doesn't support the size for that MIME type, or when the longest side exceeds
        // 3855. For example, 3840x2160 passes and 4096x2160 is blocked.
        val mediaData = TuSDKMediaDataSource(mMovieInfo?.path)
        val videoFormat = TuSDKMediaUtils.getVideoFormat(mediaData)
        val mVideoFormat = TuSdkVideoInfo(videoFormat)
        if (videoFormat != null && TuSDKMediaUtils.isVideoSizeSupported(mVideoFormat.size, videoFormat.getString(MediaFormat.KEY_MIME)) && mVideoFormat.size.maxSide() <= 3855) {
            return false
        }
        UIUtils.toast(R.string.text_loadvideo_failed)
        return true
    }

    /**
     * Only the video path owns a player, so image previews skip the pause.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (fromType == TYPE_VIDEO) mPlayer.pausePlay()
    }

    /**
     * This clears the mute flag on the shared XPlayerManager before resuming, so the preview plays
     * with sound even if another screen muted the player.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        XPlayerManager.instance.MUTE = false
        if (fromType == TYPE_VIDEO) mPlayer.resumePlay()
    }
}
