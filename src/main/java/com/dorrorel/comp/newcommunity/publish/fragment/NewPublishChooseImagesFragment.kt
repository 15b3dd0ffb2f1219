/*
 * Shows the device's image folders and lets the user pick images from a three-column grid, then
 * returns them to the calling activity as PublishPicBean items under the "data" key. After the
 * view is created, it loads the media sets, renames the first set, and fills the grid from that
 * set. Tapping the title shows or hides the folder list, and picking a folder refills mALlData
 * from that set. On finish, the stored "isTuTu" flag (default 1) decides the route. Either the
 * selection first goes through the TuSdk multi-image editor, whose output reaches setResult
 * through ImgCallBack, or it is returned unchanged.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishChooseImagesAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.PublishChooseAlbumFolderAdapter
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ShockUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.data.entity.PublishPicBean
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.ImageSet
import com.ypx.imagepicker.bean.MimeType

import nucleus5.presenter.Presenter

import org.lasque.tusdkpulse.core.TuSdkResult
import org.lasque.tusdkpulse.core.struct.TuSdkSize
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo
import org.lasque.tusdkpulse.geev2.TuSdkGeeV2
import org.lasque.tusdkpulse.impl.activity.TuFragment
import org.lasque.tusdkpulse.modules.components.TuSdkComponent

class NewPublishChooseImagesFragment : BaseFragment<Presenter<Any>>() {
    private val mClose by bindView<ImageView>(R.id.close)
    internal val mName by bindView<TextView>(R.id.mName)
    internal val mRvFolders by bindView<RecyclerView>(R.id.rv_folders)
    private val mRvImages by bindView<RecyclerView>(R.id.rv_images)
    private val mFinish by bindView<TextView>(R.id.finish)
    /**
     * Read from the "count" argument in onCreate and passed with every refrehDatas call.
     */
    internal var mCount: Int = 0
    internal val mimeTypes = MimeType.ofImage()
    internal var mImageSet = ImageSet()
    internal var mImageSets = ArrayList<ImageSet>()
    private var mPublishChooseAlbumFolderAdapter = PublishChooseAlbumFolderAdapter()
    internal var mNewPublishChooseImagesAdapter = NewPublishChooseImagesAdapter()
    /**
     * Holds the items of the folder currently shown. Grid click positions index straight into it,
     * so it must stay in the same order as the adapter's data.
     */
    internal var mALlData = ArrayList<ImageItem>()
    /**
     * Toggled by addOrRemoveSelect and pushed to the grid adapter after each change.
     */
    private val mSelectImages = ArrayList<ImageItem>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is tinted only while the fragment is attached to a context.
        if (context != null) {
            val color = ContextCompat.getColor(requireContext(), R.color.color_2F3531)
            ThemeUtil.setStatusBarColor(activity, color)
            StatusBarUtil.setLightStatusBar(activity, false, false)
        }
        // Needs an arguments bundle, because the !! throws when there is none. If the bundle lacks
        // the "count" key, getInt returns 0.
        mCount = arguments?.getInt("count")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_new_publish_choose_images, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mClose.setOnClick { finish() }
        //点击名字展开或收起相册列表
        mName.setOnClickListener {
            if (mRvFolders.visibility == View.GONE) {
                mRvFolders.visibility = View.VISIBLE
            } else {
                mRvFolders.visibility = View.GONE
            }
        }
        //列表设置
        mRvImages.layoutManager = GridLayoutManager(context, 3)
        mRvImages.adapter = mNewPublishChooseImagesAdapter
        // Binds the still-empty list first, so the grid exists before the asynchronous media query
        // fills it.
        mNewPublishChooseImagesAdapter.refrehDatas(mALlData, mCount)
        //获取图片集列表
        ImagePicker.provideMediaSets(activity, mimeTypes) { imageSets ->
            if (imageSets.isEmpty()) return@provideMediaSets
            // The first set is taken as the all-images set and relabelled before the folder list
            // is built from mImageSets.
            mImageSet = imageSets.get(0)
            mImageSet.name = "全部"
            mImageSets = imageSets
            setFolders()
            // The list is cleared and refilled in place rather than replaced, so mALlData stays
            // the same object that the item-click handler indexes.
            ImagePicker.provideMediaItemsFromSet(activity, mImageSet, mimeTypes) { imageItems, imageSet ->
                //刷新整个列表
                mALlData.clear()
                mALlData.addAll(imageItems)
                mNewPublishChooseImagesAdapter.refrehDatas(mALlData, mCount)
            }
        }
        mFinish.setOnClick {
            val intent = Intent()
            val bundle = Bundle()
            val lists = ArrayList<PublishPicBean>()
            mNewPublishChooseImagesAdapter.getSelectedVideoInfo().forEach {
                lists.add(
                    PublishPicBean(
                        it.path,
                        it.displayName,
                        it.height,
                        it.width
                    )
                )
            }
            // Defaults to 1 when nothing is stored, so the editor route is taken unless the
            // preference was set to another value.
            val isTuTu = SharePreferenceUtil.getIntValue(sGetApplicationContext(), "isTuTu", 1)
            if (isTuTu == 1) {
                // If the fragment has no activity, nothing happens and the screen stays open.
                activity?.let {
                    processingData(lists, it,
                        object : ImgCallBack {
                            // Runs only after the editor reports edited images. The bundle and
                            // intent created above are filled here with the edited list, not the
                            // original selection.
                            override fun getTUTUimgs(list: ArrayList<PublishPicBean>) {
                                bundle.putParcelableArrayList("data", list)
                                intent.putExtras(bundle)
                                activity?.setResult(Activity.RESULT_OK, intent)
                                finish()
                            }

                        })
                }
            } else {
                // With the editor off, the selection is returned as is. An empty selection gives
                // an empty list.
                bundle.putParcelableArrayList("data", lists)
                intent.putExtras(bundle)
                activity?.setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        mNewPublishChooseImagesAdapter.setOnItemChildClickListener { _, view, position ->
            //选中按钮
            if (view.id == R.id.fl_video_selected_icon_layout) {
                // The position refers to the folder now shown, because mALlData is reloaded on
                // every folder switch.
                addOrRemoveSelect(mALlData[position])
            }
        }
        mNewPublishChooseImagesAdapter.setEnableLoadMore(false)
    }

    internal fun setFolders() {
        mRvFolders.layoutManager = LinearLayoutManager(activity)
        mRvFolders.adapter = mPublishChooseAlbumFolderAdapter
        mPublishChooseAlbumFolderAdapter.setNewData(mImageSets)
        mPublishChooseAlbumFolderAdapter.setOnItemClickListener { adapter, view, position ->
            mImageSet = mImageSets[position]
            // Position 0 is the same all-images set, so its label is set again each time it is
            // chosen.
            if (position == 0)
                mImageSet.name = "全部"
            //切换后列表隐藏
            mRvFolders.visibility = View.GONE
            //重新设置标题
            mName.text = mImageSet.name
            // Same reload as in initView, but for the tapped folder.
            ImagePicker.provideMediaItemsFromSet(activity, mImageSet, mimeTypes) { imageItems, imageSet ->
                //刷新整个列表
                mALlData.clear()
                mALlData.addAll(imageItems)
                mNewPublishChooseImagesAdapter.refrehDatas(mALlData, mCount)
            }
        }
    }

    private fun addOrRemoveSelect(data: ImageItem) {
        ShockUtil.vibrate(activity, 60)
        // Decided by ImageItem equality, so tapping an already selected item removes it.
        if (!mSelectImages.contains(data)) {
            mSelectImages.add(data)
        } else {
            mSelectImages.remove(data)
        }
        mNewPublishChooseImagesAdapter.refrehSelect(mSelectImages)
        // Only the first folder row is redrawn after a selection change.
        mPublishChooseAlbumFolderAdapter.notifyItemChanged(0)
    }

    internal fun processingData(
        files: List<PublishPicBean>,
        activity: Activity,
        call: ImgCallBack
    ) {
        // With nothing selected, the screen closes without calling setResult, unlike the direct
        // route, which returns an empty list.
        if (files.isEmpty()) {
            finish()
        } else {
            val list = ArrayList<ImageSqlInfo>()
            files.forEach {
                // TuSdkSize takes width first, while PublishPicBean receives height before width.
                val size = TuSdkSize(it.width, it.height)
                val info = ImageSqlInfo()
                info.path = it.url
                info.name = it.name
                info.size = size
                list.add(info)
            }
            pathToTuTuCallBack(list, activity, call)
        }
    }

    fun pathToTuTuCallBack(
        list: List<ImageSqlInfo>,
        activity: Activity,
        call: ImgCallBack
    ) {

        // Opens the TuSdk rich editor for the given images. The delegate turns the edited result
        // back into PublishPicBean items.
        val component =
            TuSdkGeeV2.richEditCommponent(
                activity,
                object : TuSdkComponent.TuSdkComponentDelegate {
                    override fun onComponentFinished(
                        result: TuSdkResult?,
                        err: Error?,
                        controller: TuFragment?
                    ) {
                        // The callback fires only when the editor returns at least one image.
                        // Otherwise the fragment stays open and no result is set.
                        if (result?.images != null && result.images.size > 0) {
                            val list = ArrayList<PublishPicBean>()
                            for (i in 0 until result.images.size) {
                                val info = result!!.images[i]
                                // Fields are passed as path, name, height, width, the same order
                                // used when the selection was first built.
                                val imgbean = PublishPicBean(
                                    info.path, info.name, info.size.height, info.size.width
                                )
                                list.add(imgbean)
                            }
                            call.getTUTUimgs(list)
                        }
                    }
                })
        val componentOption =
            component.componentOption().editMultipleComponentOption()
        // Turns off adding images inside the editor, so the output comes only from the images
        // passed in.
        componentOption.setEnableAppendImage(false)

        // The editor closes itself when it completes, before the callback finishes this fragment.
        component.setAutoDismissWhenCompleted(true)

        val result = TuSdkResult()
        // The selected images become the editor's input, wrapped in a TuSdkResult.
        result.images = ArrayList(list)
        component.openMultipleEditComponentWithResult(result)

    }

    /**
     * Carries the edited images from the editor delegate back to the finish handler, which puts
     * them into the result intent.
     */
    interface ImgCallBack {
        fun getTUTUimgs(list: ArrayList<PublishPicBean>)
    }
}
