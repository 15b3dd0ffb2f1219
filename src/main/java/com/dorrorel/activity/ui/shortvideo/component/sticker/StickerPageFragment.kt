/*
 * Shows one sticker category as a horizontal list and relays the user's choice to the host. The
 * category and this page's pager index come from the arguments Bundle built by newInstance and are
 * read in onCreate. The list is filled once the view exists. A selection looks the group up in
 * StickerLocalPackage, hands it to the sticker listener, then asks the clear listener to reset the
 * other pages. Both listeners are optional and are skipped when unset.
 */
package com.dorrorel.activity.ui.shortvideo.component.sticker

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
import com.dorrorel.activity.ui.shortvideo.component.sticker.model.StickerCategory
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

import nucleus5.presenter.Presenter

import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage

class StickerPageFragment : BaseFragment<Presenter<*>>(), StickerPageAdapter.StickerClickListener {
    private var mData: StickerCategory? = null
    private val mRcSticker: RecyclerView by bindView(R.id.rc_sticker)
    private val mLlClear: LinearLayout by bindView(R.id.ll_clear)
    private val mAdapter = StickerPageAdapter(this)
    /**
     * This is the pager index of this page, not a row index. It is sent to the clear listener so
     * this page keeps its own highlight while the others reset.
     */
    private var mCurrentPosition = RecyclerView.NO_POSITION

    private var mListener: OnStickerItemClickListener? = null

    fun setStickerListener(listener: OnStickerItemClickListener) {
        this.mListener = listener
    }

    private var mClearListener: OnClearSelectedListener? = null

    fun setClearListener(listener: OnClearSelectedListener) {
        this.mClearListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mData = arguments?.getSerializable(KEY_CATEGORY) as? StickerCategory
        // getInt returns 0 when the key is absent, so the NO_POSITION fallback applies only when
        // arguments is null.
        mCurrentPosition = arguments?.getInt(KEY_POSITION) ?: RecyclerView.NO_POSITION
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.tutu_fragment_sticker_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mRcSticker.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Items are spaced by 2 dp converted to pixels.
        val dp2px = 2.dp2px()
        val decoration = SpacingDecoration(dp2px, 0, true)
        mRcSticker.addItemDecoration(decoration)
        mRcSticker.adapter = mAdapter
        // mData was read in onCreate, which runs before onViewCreated, so it is available here.
        mAdapter.refreshData(mData)
        mLlClear.setOnClick(100) {
            // Clearing sends a new StickerGroup with groupId -1 instead of a real group. It then
            // passes NO_POSITION, so every page, this one included, drops its highlight.
            val group = StickerGroup()
            group.groupId = -1
            mListener?.onStickerItemClick(group)
            mClearListener?.onClearSelected(RecyclerView.NO_POSITION)
        }
    }

    fun resetSelected() {
        mAdapter.resetSelected()
    }

    override fun onItemClick(groupId: Long) {
        // The adapter calls this only for groups it found local or reported downloaded. The
        // listener accepts a null group.
        val group = StickerLocalPackage.shared().getStickerGroup(groupId)
        mListener?.onStickerItemClick(group)
        mClearListener?.onClearSelected(mCurrentPosition)
    }

    interface OnStickerItemClickListener {
        fun onStickerItemClick(itemData: StickerGroup?)
    }

    companion object {
        const val KEY_CATEGORY = "category"
        const val KEY_POSITION = "currentPosition"

        /**
         * Storing the data in arguments lets onCreate read it again when the system recreates the
         * fragment.
         */
        fun newInstance(data: StickerCategory, position: Int): StickerPageFragment {
            val fragment = StickerPageFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_CATEGORY, data)
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
