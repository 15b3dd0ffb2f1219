/*
 * Shows a combined video: a header card for the main video and a two-column staggered grid of its
 * child videos, from which a child can be removed from the group. onViewCreated reads the "vid"
 * argument, marks it as current in the adapter and asks the presenter to load, and the presenter
 * answers through loadSuccess or loadFailure. Cancelling a child goes from the adapter's click
 * callback through a confirm dialog to the presenter, which answers with cancelSuccess, removing
 * the row, or cancelFailure. When the fragment turns invisible with no children left, an event
 * carrying the main video id can be posted on the default EventBus.
 */
package com.dorrorel.activity.ui.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.user.interactor.CombinedVideoManageInteractor
import com.dorrorel.activity.ui.user.presenter.CombinedVideoManagePresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.CombinedVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus

@RequiresPresenter(CombinedVideoManagePresenter::class)
class CombinedVideoManageFragment : BaseFragment<CombinedVideoManagePresenter>(),
        CombinedVideoManageAdapter.OnCombinedVideoClickListener, CombinedVideoManageInteractor {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setHasOptionsMenu(true) is what lets onOptionsItemSelected receive the toolbar home
        // press.
        injectorPresenter()
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Packs the id under "vid", the key onViewCreated reads back, and opens this fragment by
         * class name inside FragmentContainerActivity.
         */
        fun open(helper: ContextHelper, vid: Long) {
            val bundle = Bundle()
            bundle.putLong("vid", vid)
            FragmentContainerActivity.open(helper, CombinedVideoManageFragment::class.java.name, bundle, 1)
        }
    }

    /**
     * Id from the "vid" argument; 0 when the argument is missing.
     */
    private var mVideoId: Long? = null

    /**
     * Set by loadSuccess; read later for the cancel request and for the event posted in
     * onSupportInvisible.
     */
    private var mainVideo: ShortVideoEntity? = null
    /**
     * Created empty and filled only by loadSuccess.
     */
    private var mAdapter = CombinedVideoManageAdapter(null)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return setContentView(R.layout.fragment_combined_video_manage, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        setTitle(getString(R.string.fav_content_manage))
        // Both the adapter and the presenter get 0 when no id was passed.
        mVideoId = arguments?.getLong("vid", 0L) ?: 0L
        mAdapter.setCurrentVideo(mVideoId ?: 0L)
        presenter?.load(mVideoId ?: 0L)
    }

    override fun loadSuccess(data: CombinedVideo) {
        mainVideo = data.mainVideo
        // With no main video the header stays as inflated, but the grid below is still filled.
        if (mainVideo != null) {
            mainVideo!!.imageUrlList?.firstOrNull()?.let {
                requireView().findViewById<SimpleDraweeView>(R.id.short_sdv)?.setImageURI(it)
            }
            requireView().findViewById<TextView>(R.id.tv_short_label)
                    .text = mainVideo!!.labelName
            if (mainVideo!!.title.isNullOrEmpty()) {
                requireView().findViewById<ExpressionTextView>(R.id.tv_short_title)
                        .visibility = View.GONE
            } else {
                requireView().findViewById<ExpressionTextView>(R.id.tv_short_title)
                        .visibility = View.VISIBLE
                requireView().findViewById<ExpressionTextView>(R.id.tv_short_title).text =
                        mainVideo!!.title
            }
            requireView().findViewById<SimpleDraweeView>(R.id.short_sdv_icon)
                    .setImageURI(mainVideo!!.headPortrait)
            requireView().findViewById<ImageView>(R.id.iv_icon).setAuthenticationIcon(
                    context, mainVideo!!.mediaType, mainVideo!!.isVip, false
            )
            // The current-video tag shows only when the main video is the one this screen was
            // opened for.
            if (mainVideo!!.id == mVideoId) {
                requireView().findViewById<TextView>(R.id.tv_current_video).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_current_video).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.short_tv_name).text = mainVideo!!.userName
            requireView().findViewById<TextView>(R.id.short_tv_count).setTvCount(
                    mainVideo!!.browseCount, mainVideo!!.copywriter
            )
            // A nonzero transStatus shows the tv_coding tag; the same value also blocks opening
            // details, here and in onVideoItemClick.
            requireView().findViewById<TextView>(R.id.tv_coding).visibility =
                    if (mainVideo!!.transStatus != 0) View.VISIBLE else View.GONE

            // Column width of the two-column grid, minus the side margins
            val itemWidthWithArgs = (((context?.getScreenWidth()
                    ?: 0) - dp2px(26)) / 2)
            val widthF = mainVideo!!.width.toFloat()
            val heightF = mainVideo!!.height.toFloat()
            // Height over width of the main video. For example, 720x1280 gives about 1.78, so with
            // a 1080 px screen and dp2px(26) of 78 px the column is (1080 - 78) / 2 = 501 px wide
            // and the cover about 891 px tall.
            val itemRatio = if (widthF > 0f) heightF / widthF else 0f
            val sdvImageLayoutParams = requireView().findViewById<SimpleDraweeView>(R.id.short_sdv).layoutParams
            sdvImageLayoutParams.width = itemWidthWithArgs
            // If the width is 0 the raw pixel height is used, and if both are 0 the cover falls
            // back to a square of the column width.
            if (itemRatio > 0f) {
                sdvImageLayoutParams.height =
                    (itemWidthWithArgs * NumberUtils.getRoundFloat(itemRatio, 2)).toInt()
            } else if (heightF > 0f) {
                sdvImageLayoutParams.height = mainVideo!!.height
            } else {
                sdvImageLayoutParams.height = itemWidthWithArgs
            }
            requireView().findViewById<SimpleDraweeView>(R.id.short_sdv).layoutParams =
                    sdvImageLayoutParams
            requireView().findViewById<LinearLayout>(R.id.linear_main).setOnClickListener {
                // Checked at tap time, not when the listener is set.
                if (mainVideo != null && mainVideo!!.transStatus == 0) {
                    ShortVideoDetailsFragment.open(this, mainVideo?.id?.toInt()?: 0)
                }
            }
        }

        // The grid is set up on every successful load, even when mainVideo is null.
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The listener is stored before update, so the binds that follow the refresh hand this
        // fragment to each holder.
        mAdapter.setListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        mAdapter.update(data.childVideoList)
        requireView().findViewById<MultiStateLayout>(R.id.combined_video_msv)?.setState(MultiStateLayout.STATE_CONTENT)
    }

    override fun loadFailure(message: String) {
        // Switches the multi-state layout to failure and shows the presenter's message in a
        // snackbar on cl_video.
        requireView().findViewById<MultiStateLayout>(R.id.combined_video_msv)?.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl_video), message)
    }

    @SuppressLint("ShowToast")
    override fun cancelSuccess(message: String, pos: Int) {
        // pos is the value the presenter reports back; deleteVideo ignores it if it lies outside
        // the list.
        mAdapter.deleteVideo(pos)
        Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
            setText("取消聚合成功")
            show()
        }
    }

    override fun cancelFailure(message: String) {
        Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
            setText(message)
            show()
        }
    }

    override fun onVideoItemClick(
            adapter: CombinedVideoManageAdapter,
            position: Int,
            data: ShortVideoEntity
    ) {
        // Rows with a nonzero transStatus do not open; other rows open details with the video's
        // link and id.
        if (data.transStatus != 0) return
        ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
    }

    override fun onCancelCombinedClick(position: Int, data: ShortVideoEntity) {
        context?.also {
            // Without a network a toast is shown and no dialog opens.
            if (!NetworkUtils.isAvailable(it)) {
                Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
                    setText(getString(R.string.text_net_error))
                    show()
                }
                return
            }
            AlertDialog.Builder(it)
                    .setMessage("确认取消聚合?")
                    .setOnCancelListener {}
                    .setOnDismissListener {}
                    .setPositiveButton(getString(R.string.text_affirm)) { dialog, _ ->
                        dialog.dismiss()
                        // setPosition is called before the request is sent, and cancelSuccess
                        // later receives a pos that goes to deleteVideo; the main id falls back to
                        // 0 if no main video was loaded.
                        presenter?.setPosition(position)
                        presenter?.cancelCombinedVideo(mainVideo?.id ?: 0L, data.id)
                    }
                    .setNegativeButton(getString(R.string.text_cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }.create()
                    .show()
        }
    }

    /**
     * Head portrait taps do nothing on this screen.
     */
    override fun onHeadPortraitClick(position: Int, data: ShortVideoEntity) {
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Only an empty grid can trigger the event. It is posted when mainVideo is null, with a
        // null id, or when its id is nonzero, and skipped only for a loaded main video whose id is
        // 0.
        if(mAdapter.itemCount == 0){
            if(mainVideo == null || mainVideo!!.id != 0L){
                EventBus.getDefault().post(
                        HomePageFragment.EventCombineVideoResult(
                                mainVideo?.id
                        ))
            }
        }
    }
}
