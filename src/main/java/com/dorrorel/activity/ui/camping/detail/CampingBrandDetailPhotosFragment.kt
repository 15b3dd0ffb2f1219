/*
 * Shows the pictures of a camping detail as a three-column grid of thumbnails and, on a tap, opens
 * a full-screen numbered preview of the large pictures. The detail data comes from the
 * constructor, and setup runs from onViewCreated: the adapter gets small_pic, while each big_pic
 * entry is wrapped into mImages for the preview. Before the preview starts, each item from the
 * first visible grid position onward is given its thumbnail's global screen rect, so grid position
 * i and mImages[i] are treated as the same picture.
 */
package com.dorrorel.activity.ui.camping.detail

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.previewlibrary.GPreviewBuilder
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.theme.ThemeUtil

import nucleus5.presenter.Presenter

/**
 * The detail data is only kept in a field from this constructor argument; no fragment arguments
 * Bundle is read.
 */
class CampingBrandDetailPhotosFragment(data: CampingDetailData? = null): BaseFragment<Presenter<Any>>() {

    private lateinit var mAdapter: DetailPhotoAdapter

    private val mRv by bindView<RecyclerView>(R.id.rv)

    var mLayoutManager: GridLayoutManager? = null

    /**
     * Preview list handed to the preview builder; the click handler and the bounds loop both index
     * it by grid position.
     */
    private val mImages = ArrayList<UserViewInfo>()

    private var mCampingDetailData: CampingDetailData? = data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_camping_brand_detail_photos, inflater, container)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        setup()
    }

    private fun setup() {

        // A null small_pic is passed to the adapter as is.
        mAdapter = DetailPhotoAdapter(mCampingDetailData?.small_pic)

        // A 4 dp gap, converted to pixels, separates cells and is drawn in the theme's normal
        // background color.
        val space = 4.dp2px()
        val line = SpacingDecoration(space, true, ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal))
        val itemDecoration = line

        //大图
        mCampingDetailData?.let {
            it.big_pic?.let {
                for (i in it) {
                    mImages.add(UserViewInfo(i))
                }
            }
        }

        mRv.run {
            addItemDecoration(itemDecoration)

            // Kept in a field because the click handler asks it for visible positions and item
            // views.
            mLayoutManager = GridLayoutManager(activity, 3)
            layoutManager = mLayoutManager
            adapter = mAdapter
        }

        mAdapter.run {
            // The adapter's third callback argument selects which mImages entry the preview opens
            // on.
            setOnItemClickListener { _, _, currentIndex ->

                computeBoundsBackward(mLayoutManager!!.findFirstVisibleItemPosition())

                // Bounds are filled in first, so every UserViewInfo already carries its rect when
                // the list is handed over here.
                GPreviewBuilder.from(this@CampingBrandDetailPhotosFragment)
                        .setData(mImages)
                        .setCurrentIndex(currentIndex)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start()//启动
            }
        }

    }

    // Stores the on-screen bounds of each visible thumbnail for the preview transition
    private fun computeBoundsBackward(firstCompletelyVisiblePos: Int) {
        // Runs from the first visible position to the end of mImages; positions that are not laid
        // out return no view.
        for (i in firstCompletelyVisiblePos until mImages.size) {
            val view = mLayoutManager?.findViewByPosition(i)
            // A fresh empty Rect per item, so an item without a view keeps empty bounds instead of
            // an earlier item's.
            val bounds = Rect()
            view?.let {
                (it.findViewById<View>(com.dorrorel.activity.R.id.img) as ImageView).getGlobalVisibleRect(bounds)
            }
            mImages[i].setBounds(bounds)
        }
    }

}
