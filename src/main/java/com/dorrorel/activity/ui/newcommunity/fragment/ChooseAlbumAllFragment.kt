/*
 * Shows one tab of a media picker as a three-column grid of ImageItem entries, with an empty-state
 * tip and selection markers. The lists arrive through newInstance arguments. Later, refresh or
 * refreshSelect replaces them, and each of those pushes the lists plus the choose type into the
 * adapter. Tapping an item opens a preview for result. Selection toggles and accepted preview
 * results are handed to the parent PublishChooseAlbumFragment rather than stored here.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.publish.adapter.PublishChooseAlbumAdapter
import com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment
import com.dorrorel.comp.newcommunity.publish.fragment.openForResult
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.ypx.imagepicker.bean.ImageItem

import nucleus5.presenter.Presenter

class ChooseAlbumAllFragment : AbsFragment<Presenter<Any>>() {
    /**
     * Time of the last accepted item click, used for the 800 ms debounce; ignored clicks do not
     * update it.
     */
    private var lastTime: Long = 0
    private val mRvVideo: LoadMoreRecyclerView by bindView(R.id.rv_video)
    private val mLlTip: LinearLayout by bindView(R.id.ll_tip)
    private val mTip1: TextView by bindView(R.id.tip1)
    private val mTip2: TextView by bindView(R.id.tip2)
    private val mAdapter= PublishChooseAlbumAdapter()
    /**
     * The full list shown in the grid; indexes from adapter child clicks are looked up here, so it
     * must match what the adapter was last given.
     */
    private var mALlData: ArrayList<ImageItem> = ArrayList()
    private var mSelectData: ArrayList<ImageItem> = ArrayList()
    /**
     * Tab index read from arguments; it picks the empty-state texts and the tracked page name.
     */
    private var position = 0
    /**
     * Passed to the adapter on every reload; stays 0 until refresh or refreshSelect supplies a
     * type.
     */
    private var mChooseType = 0
    /**
     * Request code that onActivityResult matches to recognise results from the preview opened on
     * item click.
     */
    private val video_request_code=20192
    
    

    companion object {
        /**
         * Packs both lists and the tab index into arguments under the keys initView reads back; a
         * fragment created any other way lacks these keys.
         */
        @JvmStatic
        fun newInstance(
            data: ArrayList<ImageItem>,
            select: ArrayList<ImageItem>,
            position: Int
        ): ChooseAlbumAllFragment {
            val fragment = ChooseAlbumAllFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data", data)
            bundle.putParcelableArrayList("select", select)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return this.setContentViewKt(inflater.inflate(R.layout.fragment_choose_album_all, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * Loads state from arguments, sets tip visibility and texts, then wires the grid and its click
     * handlers; it runs from onViewCreated so the bound views exist.
     */
    private fun initView() {
        mALlData = arguments!!.getParcelableArrayList<ImageItem>("data")!!
        mSelectData = arguments!!.getParcelableArrayList<ImageItem>("select")!!
        position = arguments!!.getInt("position")
        if (mALlData.isEmpty()) {
            mLlTip.visibility = View.VISIBLE
        } else {
            mLlTip.visibility = View.GONE
        }

        // Positions other than 0, 1 and 2 leave the tip texts as the layout defines them.
        when (position) {
            0 -> {
                mTip1.text = "无照片或视频"
                mTip2.text = "你可以使用相机拍摄"
            }
            1 -> {
                mTip1.text = "无视频"
                mTip2.text = "你可以使用相机拍些视频"
            }
            2 -> {
                mTip1.text = "无图片"
                mTip2.text = "你可以使用相机拍些照片"
            }
        }

        mRvVideo.layoutManager = GridLayoutManager(context, 3)
        mRvVideo.adapter = mAdapter
        mAdapter.refreshDatas(mALlData, mSelectData, mChooseType)
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                // ignore clicks repeated within 800 ms
                var curTime = System.currentTimeMillis()
                if (curTime - lastTime < 800) {
                    return@OnItemClickListener
                }
                lastTime = curTime

                // Reads the tapped entry from the adapter's data, not from mALlData.
                var item = mAdapter.data[position] as ImageItem?

                var index = mAdapter.getSelectedVideoInfo().indexOf(item)
                // The number is the item's one-based place in the selection, or the next free
                // place if it is unselected. With two items selected, an unselected item gets 3
                // and the item at index 1 gets 2.
                val number = if (index == -1) mAdapter.getSelectedVideoInfo().size + 1 else index + 1

                // The last argument tells the preview whether the item is already selected.
                openForResult(this,video_request_code, item!!, number, index != -1)

            }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.fl_video_selected_icon_layout -> {
                    // Looks the item up by position in mALlData and, if the checks pass, hands it
                    // to the parent's addOrRemoveSelect. The lists here change only through
                    // refresh or refreshSelect.
                    val item = mALlData[position]
                    // Only videos get duration checks. Both bounds are strict, so durations of
                    // exactly 3000 or 300000 pass.
                    if (item.isVideo) {
                        if (item.duration > 300000) {
                            ToastUtil.toastLongMessage("视频最长不超过5分钟")
                            return@setOnItemChildClickListener
                        } else if (item.duration < 3000) {
                            ToastUtil.toastLongMessage("视频最短不低于3秒")
                            return@setOnItemChildClickListener
                        }
                    }
                    (parentFragment as PublishChooseAlbumFragment).addOrRemoveSelect(mALlData[position])
                }

            }
        }
        // Load-more paging is turned off for this grid.
        mAdapter.setEnableLoadMore(false)
    }
 
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK results carrying this fragment's request code are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == video_request_code) {
            var bundle = data?.extras
            var item: ImageItem? = bundle?.getSerializable(MediaPreviewFragment.KEY_MOVIEINFO) as? ImageItem
            // The refresh flag defaults to true when the extras or the key are missing. A missing
            // or non-ImageItem movie entry skips the parent call.
            var modifyData = bundle?.getBoolean(MediaPreviewFragment.KEY_NEED_REFRESH, true)?:true
             if(modifyData&&item!=null)
            (parentFragment as PublishChooseAlbumFragment).addOrRemoveSelect(item)
        }



    }

    /**
     * Replaces both lists and the type, reloads the adapter and recomputes the empty-state tip.
     */
    fun refresh(
        data: java.util.ArrayList<ImageItem>,
        select: java.util.ArrayList<ImageItem>,
        type: Int
    ) {
        mALlData = data
        mSelectData = select
        mChooseType = type
        mAdapter.refreshDatas(mALlData, mSelectData, mChooseType)
        if (mALlData.isEmpty()) {
            mLlTip.visibility = View.VISIBLE
        } else {
            mLlTip.visibility = View.GONE
        }

    }

    /**
     * Updates only the selection and type; the full list and the tip visibility stay as they are.
     */
    fun refreshSelect(select: java.util.ArrayList<ImageItem>, type: Int) {
        mSelectData = select
        mChooseType = type
        mAdapter.refreshDatas(mALlData, mSelectData, mChooseType)
    }


    /**
     * Reports a page_view with a page name chosen from the tab index, plus the current referer.
     * Any index other than 0 or 1 uses the third name.
     */
    override fun onSupportVisible() {

        super.onSupportVisible()
        val page_name = when (position) {
            0 -> {
                "社区-发布-相册-全部"
            }
            1 -> {
                "社区-发布-相册-视频"
            }
            else -> {
                "社区-发布-相册-照片"
            }
        }

        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name", page_name)
                .add("refer_page_name", AppTracker.referer)
                .build(), "page_view")
    }

}
