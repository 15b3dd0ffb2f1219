/*
 * Renders a video paragraph in an editor list as a thumbnail with a label, a tip icon and a 16:9
 * notice text, and picks the image source and visibilities from the paragraph's flags. The
 * constructor wires the delete and tap handlers to the UI helper and fixes the notice height once.
 * Each bind goes through onBindView to setNormal, which chooses a URI, gives it to the drawee and
 * resets the item height to wrap content. Clicks do nothing until setEditorUIHelper has supplied a
 * helper.
 */
package com.dorrorel.activity.ui.travel.editor.holder

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.editor.TravelEditorAdapterHelper
import com.dorrorel.activity.ui.travel.editor.TravelEditorUIHelper
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.internal.RecyclerHolderBinder
import java.io.File
import kotlin.text.startsWith

class TravelEditorVideoHolder(parent: ViewGroup) : TravelEditorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_travel_editor_video, parent,
        false)), RecyclerHolderBinder<Paragraph> {
    private val mSdvVideo: SimpleDraweeView by bindView(R.id.sdv_video)
    private val mTvNotes: TextView by bindView(R.id.tv_notes)
    private val mDeleteContainer: FrameLayout by bindView(R.id.fl_delete)
    private val mTextVideo: TextView by bindView(R.id.text_video)
    private val mTextVideoDeleted: TextView by bindView(R.id.text_video_deleted)
    private val mVideoTip: ImageView by bindView(R.id.iv_video_tips)
    private var mEditorHelper: TravelEditorAdapterHelper? = null
    private var mEditorUIHelper: TravelEditorUIHelper? = null
    /**
     * The width is the screen width minus 12 dp on each side, and the height is derived from it at
     * 16:9 in init.
     */
    private val mWidth: Int
    private val mHeight: Int

    init {
        mDeleteContainer.setOnClickListener {
            // adapterPosition is read when the click happens, so it reflects any moves since the
            // item was bound.
            mEditorUIHelper?.onItemDeleted(adapterPosition)
        }
        mSdvVideo.setOnClickListener {
            mEditorUIHelper?.showToast("当前页不支持播放")
        }
        // 按 16:9 设置提示文字的高度
        mWidth = getScreenWidth(parent.context) - 2 * dp2px(12)
        // For example, a 1080 px screen where 12 dp is 36 px gives 1008 px wide and 1008 / 16 * 9
        // = 567 px high, truncated only at the end.
        mHeight = (mWidth.toFloat() / 16 * 9).toInt()
        val param = mTextVideoDeleted.layoutParams
        param.height = mHeight
        mTextVideoDeleted.layoutParams = param
    }


    /**
     * The branches are tried in order: isVideoLink, then isShortVideoLink, else the video path.
     * Each branch sets the visibilities it relies on because the holder is reused for other
     * paragraphs.
     */
    fun setNormal(context: Context, data: Paragraph) {
        var uri: Uri? = null
        data.apply {
            if (isVideoLink) {
                // The placeholder comes from the current theme attribute and falls back to the
                // default drawable.
                uri = parseUri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
                mTextVideoDeleted.text = "不支持预览，需在电脑版更换视频"
                mTextVideoDeleted.visibility = View.VISIBLE
                mTextVideo.visibility = View.GONE
                mVideoTip.visibility = View.GONE
            } else if (isShortVideoLink) {
                mTextVideo.setText(R.string.editor_text_short_video)
                mTextVideo.visibility = View.VISIBLE
                mVideoTip.visibility = View.VISIBLE
                uri = Uri.parse(thumbnail)
                // The hierarchy is assigned back after its scale type changes, so the drawee picks
                // up the new setting.
                mSdvVideo.hierarchy.apply {
                    actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
                    mSdvVideo.hierarchy = this
                }
                mSdvVideo.setBackgroundColor(Color.parseColor("#FF000000"))
                // INVISIBLE rather than GONE keeps the notice's fixed 16:9 height in the layout.
                mTextVideoDeleted.visibility = View.INVISIBLE
            } else {
                mTextVideo.setText(R.string.editor_text_local_video)
                mTextVideo.visibility = View.VISIBLE
                mVideoTip.visibility = View.VISIBLE
                val path = video ?: ""
                mSdvVideo.hierarchy.apply {
                    actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
                    mSdvVideo.hierarchy = this
                }
                mSdvVideo.setBackgroundColor(ThemeUtil.getColor(context, R.color.color_background_secondary_normal))
                var thumbPath = data.getThumbnail()
                if (data.isCreateNew) {
                    // A new paragraph whose video path starts with "http" shows its thumbnail file
                    // instead.
                    if (path.startsWith("http")) {
                        uri = UriUtil.getUriForFile(File(thumbPath))
                        mTextVideoDeleted.visibility = View.INVISIBLE
                    } else {
                        val file = File(path)
                        if (!file.exists()) {
                            // 本地视频文件不存在，显示占位图
                            uri = parseUri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
                            mTextVideoDeleted.visibility = View.VISIBLE
                            mTextVideo.visibility = View.INVISIBLE
                        } else {
                            // An existing local file that has no thumbnail path falls back to a
                            // URI of the video file itself.
                            uri = if (thumbPath.isNullOrEmpty()) {
                                UriUtil.getUriForFile(file)
                            } else {
                                UriUtil.getUriForFile(File(thumbPath))
                            }
                            mTextVideoDeleted.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    // A paragraph that is not newly created parses its thumbnail string directly
                    // as the URI.
                    thumbPath = thumbnail
                    uri = Uri.parse(thumbPath)
                    mTextVideoDeleted.visibility = View.INVISIBLE
                }
            }
        }

        mSdvVideo.setImageURI(uri)
        itemView.apply {
            val param = layoutParams
            // Assigning layoutParams requests a layout, so the height is set only when it is not
            // already wrap content.
            if (param.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = param
            }
        }
    }

    override fun onBindView(context: Context, data: Paragraph) {
        setNormal(context, data)
    }

    private fun parseUri(resId: Int): Uri {
        return Uri.parse("res:///$resId")
    }

    override fun setEditorHelper(listener: TravelEditorAdapterHelper?) {
        mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        mEditorUIHelper = listener
    }
}
