/*
 * Builds a list with several row types: an optional carousel row (type 72), an optional brand row
 * (type 73), and then the camping entries, all forced to type 74. initData resets the list and
 * keeps the focus and brand lists in private fields. The placeholder rows for those two sections
 * carry no data, so convert passes the stored lists to their holders. Listeners and the
 * FragmentManager are read when a row is bound, so setting them after binding has no effect on
 * rows already shown. addMore appends further type-74 rows.
 */
package com.dorrorel.activity.ui.camping.list

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleCampingAdapter(data: List<CampingEntity>?) :
    LoadMoreAdapter<CampingEntity, BaseViewHolder>(data) {

    /**
     * Holds the carousel's content for the single type-72 row; filled by initData and read in
     * convert.
     */
    private val mTopFocus = ArrayList<BaseFeedEntity>()

    private val mBrandList = ArrayList<BrandData>()

    interface OnExtendClickListener {
        //点击标题
        fun onTitleClick(data: BaseFeedEntity)
        //imageview点击
        fun onImageViewClick(position: Int, index: Int, data: CampingEntity)
    }
    // 72: 轮播图, 73: 品牌, 74: 列表
    private val FOCUS_OBJECT = CampingEntity(72)
    private val BRAND_OBJECT = CampingEntity(73)

    private var mFocusListener: ICarouselFigureListener<BaseFeedEntity>? = null
    private var mExtendListener: OnExtendClickListener? = null
    private var mBrandListener: ArticleCampingBrandAdapter.OnBrandClickListener? = null
    private var mCommonListener: BaseFeedListener<BaseFeedEntity>? = null
    private var fragmentManager: FragmentManager? = null

    /**
     * Pairs each view type with a layout, though onCreateDefViewHolder builds its own holders for
     * all three types.
     */
    init {
        addItemType(
            72,
            R.layout.item_article_right_image//轮播图
        )
        addItemType(73, R.layout.item_article_camping_brand)
        addItemType(74, R.layout.item_article_camping_list)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // View types other than 72, 73 and 74 fall back to the base adapter's default holder.
        return when (viewType) {
            72 -> FocusViewPageHolder(
                mContext,
                parent
            )
            73 -> ArticleCampingBrandHolder(
                parent
            )
            74 -> ArticleCampingListHolder(
                parent
            )
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    fun initData(
        fm: FragmentManager?,
        focusList: List<BaseFeedEntity>?,
        brandList: List<BrandData>?,
        list: List<CampingEntity>?
    ) {
        fragmentManager = fm

        // Clearing first makes a repeated call replace the rows rather than append to them.
        // mTopFocus and mBrandList are only replaced when the new list is non-empty.
        data.clear()

        if (!focusList.isNullOrEmpty()) {
            data.add(FOCUS_OBJECT)
            mTopFocus.clear()
            mTopFocus.addAll(focusList)
        }
        if (!brandList.isNullOrEmpty()) {
            data.add(BRAND_OBJECT)
            mBrandList.clear()
            mBrandList.addAll(brandList)
        }

        // Example: a non-empty focus list, a non-empty brand list and 3 camping items give 5 rows,
        // typed 72, 73, 74, 74, 74.
        data.addAll(handleCampingList(list))

        notifyDataSetChanged()
    }

    /**
     * Sets itemType on the caller's own entities and returns that same list, or an empty list when
     * given null.
     */
    private fun handleCampingList(list: List<CampingEntity>?): List<CampingEntity> {
        list?.forEach {
            it.itemType = 74
        }
        return list ?: arrayListOf()
    }

    fun setFocusClickListener(listener: ICarouselFigureListener<BaseFeedEntity>) {
        mFocusListener = listener
    }

    fun setExtendClickListener(listener: OnExtendClickListener) {
        mExtendListener = listener
    }

    fun setBrandClickListener(listener: ArticleCampingBrandAdapter.OnBrandClickListener) {
        mBrandListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CampingEntity) {
        when(helper) {
            is FocusViewPageHolder -> {
                // The carousel is bound only when both a FragmentManager and a focus listener are
                // set; otherwise the row is left unbound.
                fragmentManager?.also { manager ->
                    mFocusListener?.also {
                        helper.onBindView(mTopFocus, manager, it)
                    }
                }
            }
            is ArticleCampingBrandHolder -> {
                helper.onBindView(mBrandList, mBrandListener)
            }
            is ArticleCampingListHolder -> {
                helper.onBindView(this, item, mCommonListener)
                helper.setExtendListener(mExtendListener)
            }
        }
    }

    /**
     * Assigns the same field as setExtendClickListener, but also accepts null to clear it.
     */
    fun setExtendListener(listener: OnExtendClickListener?) {
        this.mExtendListener = listener
    }

    fun addMore(list: List<CampingEntity>) {
        // The size is taken before appending so that the inserted range starts at the old end.
        // Example: 5 rows plus 10 new items gives notifyItemRangeInserted(5, 10).
        val size = this.data.size
        this.data.addAll(handleCampingList(list))
        notifyItemRangeInserted(size, list.size)
    }

    fun setCommonListener(listener: BaseFeedListener<BaseFeedEntity>?) {
        mCommonListener = listener
    }

}
