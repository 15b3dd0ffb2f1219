/*
 * Shows the stickers of one GIF sticker category as a horizontal scrolling row and passes a tapped
 * sticker on to the host. newInstance puts the category and position into the arguments bundle,
 * onCreate reads them back, and onViewCreated builds the list and hands the category to the
 * adapter. The adapter reports clicks to this fragment, which forwards them to the listener set by
 * setStickerListener. The host should set that listener before the user can tap, or clicks are
 * dropped.
 */
package com.dorrorel.activity.ui.shortvideo.component.gifSticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.shortvideo.component.filter.OnClearSelectedListener
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.GifStickerCategory
import com.dorrorel.comp.db.data.Sticker

import nucleus5.presenter.Presenter

class GifStickerPageFragment : BaseFragment<Presenter<*>>(), GifStickerPageAdapter.GifStickerItemClickListener {
    private var mData: GifStickerCategory? = null
    /**
     * Stays -1 only when there is no arguments bundle at all.
     */
    private var mCurrentPosition: Int = -1

    private val mRcSticker: RecyclerView by bindView(R.id.rc_sticker)
    private val mLlClear: LinearLayout by bindView(R.id.ll_clear)

    /**
     * The adapter is built with the fragment, before any view exists, so resetSelected can reach
     * it even before the view is created.
     */
    private val mAdapter = GifStickerPageAdapter(this)

    private var mListener: OnGifStickerItemClickListener? = null
    private var mClearListener: OnClearSelectedListener? = null

    interface OnGifStickerItemClickListener {
        fun onGifStickerItemClick(data: Sticker)
    }

    fun setStickerListener(listener: OnGifStickerItemClickListener) {
        mListener = listener
    }

    fun setClearListener(listener: OnClearSelectedListener) {
        mClearListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mData = arguments?.getParcelable(KEY_CATEGORY)
        // Bundle.getInt returns 0 for a missing key, so the -1 fallback applies only when
        // arguments is null.
        mCurrentPosition = arguments?.getInt(KEY_POSITION) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.tutu_fragment_sticker_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The stickers scroll sideways in one row, in their normal order.
        mRcSticker.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The spacing is 2 dp converted to pixels for the current screen density.
        val decoration = SpacingDecoration(2.dp2px(), 0, true)
        mRcSticker.addItemDecoration(decoration)
        mRcSticker.adapter = mAdapter

        // Runs after the adapter is attached, and may pass null when the fragment was created
        // without newInstance.
        mAdapter.refreshData(mData)
    }

    fun resetSelected() {
        mAdapter.resetSelected()
    }

    override fun onGifStickerItemClick(data: Sticker) {
        // If no listener has been set, the safe call does nothing and the click is lost.
        mListener?.onGifStickerItemClick(data)
    }

    override fun onClearGifSticker() {
    }

    companion object {

        const val KEY_CATEGORY = "category"
        const val KEY_POSITION = "currentPosition"

        /**
         * The values go into the arguments bundle, not into fields, because Android keeps a
         * fragment's arguments when it recreates the fragment.
         */
        fun newInstance(data: GifStickerCategory, position: Int): GifStickerPageFragment {

            val fragment = GifStickerPageFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CATEGORY, data)
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle

            return fragment
        }
    }
}
