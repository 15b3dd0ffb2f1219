/*
 * Feeds a RecyclerView listing a car series' models from mDataItems, a list of mixed row objects;
 * getViewType picks each row's holder from the object's runtime class. initItems builds the list.
 * The main group shows its tab strip and the cars of its first tab, and other groups start as
 * collapsed headers. Optional info, loan, recommendation, second-hand and ad rows follow. Group
 * headers, tab clicks and section headers then edit mDataItems in place through toggleGroupClassA,
 * switchTab and the section helpers, each followed by a matching range notify. Clicks reach
 * itemClickListener only when it is a CarSeriesCarsFragment.CarListListener.
 */
package com.dorrorel.activity.ui.cars.adapter

import com.lxj.xpopup.XPopup
import com.dorrorel.activity.view.CustomBubbleAttachPopup
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewpager.widget.PagerAdapter

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.holder.CarSeriesRecommendSectionHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.LoanItem
import com.dorrorel.data.entity.SecondHandCar
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.lib.widgets.data.SectionHeader
import com.dorrorel.lib.widgets.view.DrawableTextNewView
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl.SectionHolder
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

class CarSeriesCarChannelAdapterNew : SuperSlimAdapterImpl<ViewHolder>() {

    /**
     * Tag values that onBindViewHolder writes onto each row's itemView. They separate a tab strip
     * in the first row (1) from other tab strips (2) and from rows that are not tab strips (3).
     * The setters are private, so other classes only read them.
     */
    companion object {
        var FIRST_STICKY_VIEW = 1
            private set
        var HAS_STICKY_VIEW = 2
            private set
        var NONE_STICKY_VIEW = 3
            private set
    }

    /**
     * Source list kept from the last non-null initItems call. Its indexes are the group indexes
     * stored in CarModelGroup.index and CarModelTabInfo.groupIndex, and switchTab and
     * toggleGroupClassA read tab cars from it.
     */
    private var mAllData: List<CarSeriesInfo.SeriesInfoData>? = null
    /**
     * Models already added for comparison, matched by id in CarListHolder.contains; while it is
     * null, no model counts as added.
     */
    private var mContrastList: List<CarContrast>? = null
    /**
     * Expanded flag for each SectionHeader row. A header with no entry is treated as expanded, and
     * an entry is dropped when switchTab or toggleGroupClassA removes that header row.
     */
    private val expandStates = HashMap<SectionHeader<*>, Boolean>()

    /**
     * View-type codes returned by getViewType. They must stay distinct because onCreateViewHolder
     * dispatches on them, and any object that matches no case, such as EMPTY_OBJ, falls to EMPTY.
     */
    private val ITEM = 1
    private val RECOMMEND = 2
    private val AD = 4
    private val EMPTY = 3
    private val LOAN = 5
    val CAR_GROUP = 6
    val CAR_MODEL = 7
    val E_HOLDER = 8
    val CAR_BINFO = 9
    /**
     * Placeholder row added only when initItems has nothing to show; it matches no case in
     * getViewType, so it renders as the empty-text view.
     */
    private val EMPTY_OBJ = Any()

    /**
     * Maps each group index to its tab header info. The tab holder binds from this shared entry
     * rather than from the row object, so selectPosition survives rebinding. Re-expansion resets it
     * to 0.
     */
    val mSuctionTopObjectList = hashMapOf<Int, CarModelTabInfo>()

    /**
     * The rows as displayed: adapter position i is mDataItems[i], so every insert or removal here
     * must be followed by the notify call for the same range.
     */
    private var mDataItems: ArrayList<Any> = ArrayList()

    /**
     * Replaces the comparison list and rebinds every row, so CarListHolder enables or disables
     * each add-to-compare control against the new list.
     */
    fun setContrastList(data: List<CarContrast>) {
        mContrastList = data
        notifyDataSetChanged()
    }

    /**
     * Scans for the CarModelTabInfo row whose groupIndex matches. Returns -1 while that group is
     * collapsed or absent; e.g. groupIndex 1 in [Tab(0), car, E, Group(1)] gives -1 until Group(1)
     * is expanded.
     */
    fun getTargetPosition(groupIndex: Int): Int {
        for (i in 0 until mDataItems.size) {
            val obj = mDataItems[i]
            if (obj is CarModelTabInfo && obj.groupIndex == groupIndex) {
                return i
            }
        }
        return -1
    }

    override fun getItem(position: Int): Any {
        return mDataItems[position]
    }

    /**
     * RecommendData and SecondHandData share RECOMMEND because one holder renders both; the
     * wrapper class tells them apart at bind time.
     */
    override fun getViewType(position: Int): Int {
        val data = mDataItems[position]
        return when {
            data is CarSeriesInfo.InnerCar -> ITEM
            data is BaseFeedEntity -> AD
            data is LoanItem -> LOAN
            data is CarModelGroup -> CAR_GROUP
            data is CarModelTabInfo -> CAR_MODEL
            data is RecommendData -> RECOMMEND
            data is SecondHandData -> RECOMMEND
            data is EHolderData -> E_HOLDER
            data is CarSeriesInfo.BInfo -> CAR_BINFO
            else -> EMPTY
        }
    }

    /**
     * Does anything only when seriesInfoList is non-null; with null the list is left as it was. No
     * notify method is called here, so the caller has to refresh the view afterwards.
     */
    fun initItems(seriesInfoList: List<CarSeriesInfo.SeriesInfoData>?, recommend: List<CarSeries>?, adInfo: BaseFeedEntity?, secondHand: List<SecondHandCar>?, loanItem: LoanItem?,bInfo: CarSeriesInfo.BInfo?) {
        seriesInfoList?.let {
            mAllData = it
            val itemsTemp = arrayListOf<Any>()
            var noData = true
            // A group with no tabs adds no rows at all, not even a header; noData stays true only
            // when every group lacks tabs.
            for (i in 0 until it.size) {
                val innerData = it[i]
                val tabList = innerData.tabs
                if (tabList.isNotEmpty()) {
                    noData = false
                    // Non-main groups start collapsed as a bare CarModelGroup header. The main
                    // group gets no header and shows its tab strip and the cars of tab 0 directly.
                    if (!innerData.isMainCarModelData) itemsTemp.add(CarModelGroup(innerData.seriesName, innerData.saleCarCount, i))
                    //车型列表头
                    val carTabInfo = arrayListOf<String>()
                    for (j in 0 until tabList.size) {
                        val name = tabList[j].name
                        if (name != null) carTabInfo.add(name)
                    }
                    // Registered for every group that has tabs, collapsed or not, so the tab
                    // holder and toggleGroupClassA can find it by index later.
                    mSuctionTopObjectList[i] = CarModelTabInfo(carTabInfo, i)
                    if (innerData.isMainCarModelData) {
                        mSuctionTopObjectList[i]?.let { tabInfo -> itemsTemp.add(tabInfo) }
                        itemsTemp.addAll(tabList[0].data)
                    }
                    // A spacer closes each run that ends in cars, but never follows a header, so
                    // collapsed headers stay adjacent; e.g. main group then two other groups gives
                    // [Tab0, car, car, E, G1, G2].
                    if (itemsTemp.size > 0 && itemsTemp[itemsTemp.size - 1] !is CarModelGroup) {
                        itemsTemp.add(EHolderData())
                    }
                }
            }

            // No group had tabs, so the extra rows go straight into mDataItems without build(). If
            // none of them applies either, the single EMPTY_OBJ row shows the empty text.
            if (noData) {
                var noData1 = true
                mDataItems.clear()

                bInfo?.let {
                    mDataItems.add(it)
                    noData1 = false
                }
                loanItem?.let {
                    // The loan row appears only when the item carries a loansLink.
                    if (it.loansLink != null) {
                        mDataItems.add(it)
                        noData1 = false
                    }
                }

                recommend?.let {
                    if (it.isNotEmpty()) {
                        mDataItems.add(RecommendData(it))
                        noData1 = false
                    }
                }
                secondHand?.let {
                    if (it.isNotEmpty()) {
                        mDataItems.add(SecondHandData(it))
                        noData1 = false
                    }
                }
                adInfo?.let {
                    noData1 = false
                    mDataItems.add(it)
                }
                if (noData1) mDataItems.add(EMPTY_OBJ)
            } else {
                // Ensures one spacer between the group rows and the extra rows; e.g. [.., G1, G2]
                // gains a trailing E. The collapse fallback in toggleGroupClassA keeps exactly
                // this spacer.
                if (itemsTemp.size > 0&& itemsTemp[itemsTemp.size - 1] !is EHolderData) {
                    itemsTemp.add(EHolderData())
                }
                bInfo?.let {
                    itemsTemp.add(it)
                }
                loanItem?.let {
                    if (it.loansLink != null) {
                        itemsTemp.add(it)
                    }
                }
                recommend?.let {
                    if (it.isNotEmpty()) itemsTemp.add(RecommendData(it))
                }
                secondHand?.let {
                    if (it.isNotEmpty())itemsTemp.add(SecondHandData(it))
                }
                adInfo?.let {
                    itemsTemp.add(it)
                }
                // The list returned by build(itemsTemp) becomes mDataItems and must be an
                // ArrayList, because later edits insert and remove in place.
                mDataItems = build(itemsTemp) as ArrayList<Any>
            }
        }
    }

    /**
     * Each view type maps to one holder. Anything unmatched, in practice EMPTY, gets a centred
     * secondary-colour TextView with 24dp vertical padding that shows the empty message.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        return if (viewType == ITEM) {
            CarListHolder(context, parent)
        } else if (viewType == RECOMMEND) {
            CarSeriesRecommendSectionHolder(context, parent)
        } else if (viewType == AD) {
            CarAdHolder(context, parent)
        } else if (viewType == LOAN) {
            CarLoanHolder(context, parent)
        } else if (viewType == CAR_GROUP) {
            CarModelGroupHolder(context, parent)
        } else if (viewType == CAR_MODEL) {
            CarModelTabHolder(context, parent)
        } else if (viewType == CAR_BINFO) {
            BInfoHolder(context, parent)
        } else if (viewType == E_HOLDER) {
            EHolder(context, parent)
        } else {
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_secondary).toFloat())
            textView.setTextColor(context.resources.getColor(R.color.color_text_secondary))
            val padding = 24.dp2px()
            textView.setPadding(0, padding, 0, padding)
            textView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            textView.setText(R.string.text_content_empty)
            EmptyHolder(textView)
        }
    }

    override fun onBindViewHolder(context: Context, holder: ViewHolder, position: Int) {
        // Only tab strip rows carry a sticky tag: FIRST_STICKY_VIEW at position 0 and
        // HAS_STICKY_VIEW elsewhere. Every other row is set to NONE_STICKY_VIEW, so a recycled
        // view never keeps an old tag.
        if (holder is CarModelTabHolder) {
            if (position == 0) holder.itemView.tag = FIRST_STICKY_VIEW else holder.itemView.tag = HAS_STICKY_VIEW
        } else {
            holder.itemView.tag = NONE_STICKY_VIEW
        }
        // Generic binding that passes the row object at this position. The unchecked cast relies
        // on getViewType and onCreateViewHolder having paired each holder with its row class.
        if (holder is RecyclerHolderBinder<*>) {
            (holder as RecyclerHolderBinder<Any>).onBindView(context, mDataItems[position])
        }
        // The recommendation holder is bound apart from the others. It gets the click listener
        // first, then whichever list this row wraps: recommended series or second-hand cars.
        if (holder is CarSeriesRecommendSectionHolder) {
            val listener = itemClickListener
            if (listener is CarSeriesCarsFragment.CarListListener) {
                holder.setCarListListener(listener)
            }
            val item = getItem(position)
            if (item is RecommendData) {
                holder.onBindView(item.recommendData)
            } else if (item is SecondHandData) {
                holder.onBindView(item.secondHandData)
            }
        }
        //推荐位不可点击
        if (getItemViewType(position) == RECOMMEND) {
            holder.itemView.isClickable = false
        }
    }

    /**
     * Wrappers that let getViewType and onBindViewHolder tell the recommended list from the
     * second-hand list, although one holder class renders both.
     */
    class RecommendData(data: List<CarSeries>) {
        var recommendData : List<CarSeries> = data
    }

    class SecondHandData(data: List<SecondHandCar>) {
        var secondHandData : List<SecondHandCar> = data
    }

    /**
     * Marker row drawn by EHolder as a spacer; switchTab and toggleGroupClassA check for it before
     * inserting so that two spacers do not end up adjacent.
     */
    class EHolderData()

    override fun getCount(): Int {
        return mDataItems.size
    }

    override fun getSectionLayoutId(): Int {
        return R.layout.layout_section_car_series_2
    }

    override fun getSectionTextId(): Int {
        return R.id.tv_section
    }

    /**
     * Draws a section header collapsed only when expandStates holds false for it; a missing entry
     * or an empty map draws it expanded. A click flips that state, swaps the two backgrounds, and
     * inserts or removes the header's children below it.
     */
    override fun onBindSection(holder: SectionHolder, header: SectionHeader<*>): SectionHolder {
        val viewTriangle = holder.itemView.findViewById<View>(R.id.view_triangle)
        val tvValue = holder.itemView.findViewById<TextView>(R.id.tv_value)
        val contentView = holder.itemView.findViewById<RelativeLayout>(R.id.content_view)
        val rightBgView = holder.itemView.findViewById<RelativeLayout>(R.id.bg_right)
        // When the map is empty, this branch sets only the label and backgrounds; the rotation is
        // set further down, where a missing entry gives 0.
        if (expandStates.size > 0) {
            val state = expandStates[header]
            if (state != null && !state) {
                collapseOfStatusOnly(viewTriangle, tvValue)
                contentView.setBackgroundResource(R.drawable.bg_corner_radius_6dp_style_4)
                rightBgView.setBackgroundResource(R.color.transparent)
            } else {
                expandOfStatusOnly(viewTriangle, tvValue)
                contentView.setBackgroundResource(R.color.transparent)
                rightBgView.setBackgroundResource(R.drawable.icon_car_series_extend_bg)
            }
        } else {
            tvValue.text = holder.itemView.context.getString(R.string.text_collapse)
            contentView.setBackgroundResource(R.color.transparent)
            rightBgView.setBackgroundResource(R.drawable.icon_car_series_extend_bg)
        }

        // The listener reads the state at click time rather than capturing it, so repeated taps
        // alternate. It uses holder.adapterPosition because rows above may have been inserted or
        // removed since the header was bound.
        holder.itemView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                val state = expandStates[header]
                if (state != null && !state) {
                    expandStates[header] = true
                    contentView.setBackgroundResource(R.color.transparent)
                    rightBgView.setBackgroundResource(R.drawable.icon_car_series_extend_bg)
                    expandGroupClassB(holder.adapterPosition, header, viewTriangle, tvValue)
                } else {
                    expandStates[header] = false
                    contentView.setBackgroundResource(R.drawable.bg_corner_radius_6dp_style_4)
                    rightBgView.setBackgroundResource(R.color.transparent)
                    collapseGroupClassB(holder.adapterPosition, header, viewTriangle, tvValue)
                }
            }
        })
        // The rotation is applied for every state, which also covers the empty-map branch that set
        // only text and backgrounds.
        val state = expandStates[header]
        viewTriangle.rotation = if (state != null && !state) 180f else 0f
        return super.onBindSection(holder, header)
    }




    /**
     * These helpers change only the triangle and the label, never mDataItems. They are used when a
     * header is rebound whose children are already in or out of the list.
     */
    private fun expandOfStatusOnly(header: View, tvValue: TextView) {
        header.rotation = 0f
        tvValue.text = header.context.getString(R.string.text_collapse)
    }

    private fun collapseOfStatusOnly(header: View, tvValue: TextView) {
        header.rotation = 180f
        tvValue.text = header.context.getString(R.string.text_expand)
    }

    /**
     * Replaces the cars under a tab strip with tab tabIndex of group groupIndex. Rows are removed
     * from below the strip up to the next group header, else the first recommend, ad, loan or info
     * row, else the list end. findIndex 0 means not found, since the search starts after
     * itemPosition. Example: [Tab0, carA, carB, E, G1] with itemPosition 0 removes 3 rows at 1,
     * then inserts the new cars plus an E because G1 now sits at position 1.
     */
    fun switchTab(itemPosition: Int, tabIndex: Int, groupIndex: Int) {
        val belowPosition = itemPosition + 1
        val size = mDataItems.size
        // Nothing follows the strip, so there is no range to replace.
        if (belowPosition >= size) return
        // Rebinds the strip itself so it shows the newly selected tab.
        notifyItemChanged(itemPosition)
        //找到下一个Group Position
        var findIndex = 0
        for (i in belowPosition until size) {
            if (getViewType(i) == CAR_GROUP) {
                findIndex = i
                break
            }
        }
        if (findIndex == 0) {
            for (i in belowPosition until mDataItems.size) {
                val viewType = getViewType(i)
                if (viewType == RECOMMEND || viewType == AD || viewType == LOAN || viewType == CAR_BINFO) {
                    findIndex = i
                    break
                }
            }
        }
        if (findIndex == 0) findIndex = mDataItems.size
        val count = findIndex - belowPosition
        if (findIndex > belowPosition) {
            for (i in belowPosition until findIndex) {
                // Always reads and removes at belowPosition, because each removal shifts the next
                // row into that slot. A removed section header also loses its expandStates entry.
                val itemAt = mDataItems[belowPosition]
                if (itemAt is SectionHeader<*>) expandStates.remove(itemAt)
                mDataItems.removeAt(belowPosition)
            }
        }
        notifyItemRangeRemoved(belowPosition, count)

        //fill new data to array list
        mAllData?.let {
            val data = arrayListOf<Any>()
            val tabInfo = it[groupIndex].tabs
            val isEmpty = tabInfo.isEmpty()
            if (!isEmpty) data.addAll(tabInfo[tabIndex].data)
            // The removed range included the old spacer, so a new one is appended unless a spacer
            // already sits at the insertion point or nothing follows it.
            if (mDataItems.size > belowPosition && mDataItems[belowPosition] !is EHolderData){
                data.add(EHolderData())
            }
            val build = build(data)
            mDataItems.addAll(belowPosition, build)
            //notify new data
            val sizeChanged = build.size
            notifyItemRangeInserted(belowPosition, sizeChanged)
        }
    }

    /**
     * Expands or collapses a non-main group below its header at itemPosition. Collapse removes up
     * to the next group header; failing that, it stops one row before the first extra row, keeping
     * the trailing spacer. Example: [G1, Tab, carA, E, BInfo] with itemPosition 0 finds BInfo at
     * 4, sets findIndex to 3 and removes rows 1 and 2, leaving [G1, E, BInfo]. With neither kind
     * of row, everything below the header is removed.
     */
    fun toggleGroupClassA(itemPosition: Int, groupIndex: Int, toExpand: Boolean) {
        val belowPosition = itemPosition + 1
        val size = mDataItems.size
        if (!toExpand) {
            //找到下一个Group Position
            var findIndex = 0
            for (i in belowPosition until size) {
                if (getViewType(i) == CAR_GROUP) {
                    findIndex = i
                    break
                }
            }
            if (findIndex == 0) {
                for (i in belowPosition until size) {
                    val viewType = getViewType(i)
                    if (viewType == RECOMMEND || viewType == AD || viewType == LOAN || viewType == CAR_BINFO) {
                        findIndex = if (i > 0) i - 1 else i
                        break
                    }
                }
            }
            if (findIndex == 0) findIndex = mDataItems.size
            val count = findIndex - belowPosition
            if (findIndex > belowPosition) {
                for (i in belowPosition until findIndex) {
                    val itemAt = mDataItems[belowPosition]
                    if (itemAt is SectionHeader<*>) expandStates.remove(itemAt)
                    mDataItems.removeAt(belowPosition)
                }
            }
            notifyItemRangeRemoved(belowPosition, count)
        } else {
            //fill new data to array list
            mAllData?.let {
                // Expanding inserts a new CarModelTabInfo row and the cars of tab 0, plus a spacer
                // unless one already follows the header.
                val data = arrayListOf<Any>()
                val tabInfo = it[groupIndex].tabs
                // isEmpty is true when the group has tabs, so the block below runs only then, and
                // a group without tabs inserts nothing.
                val isEmpty = tabInfo.isNotEmpty()
                if (isEmpty) {
                    val temp = arrayListOf<String>()
                    for (j in 0 until tabInfo.size) {
                        val name = tabInfo[j].name
                        if (name != null) temp.add(name)
                    }
                    data.add(CarModelTabInfo(temp, groupIndex))
                    // A re-expanded group always starts on its first tab. The shared map entry is
                    // reset so the tab header shows the same tab.
                    mSuctionTopObjectList[groupIndex]?.selectPosition = 0
                    data.addAll(tabInfo[0].data)
                    if (mDataItems.size > belowPosition && mDataItems[belowPosition] !is EHolderData){
                        data.add(EHolderData())
                    }
                }
                val build = build(data)
                mDataItems.addAll(belowPosition, build)
                //notify new data
                val sizeChanged = build.size
                notifyItemRangeInserted(belowPosition, sizeChanged)
            }
        }
    }

    /**
     * Inserts the header's children directly after it and notifies exactly that range; the caller
     * has already updated expandStates and the backgrounds.
     */
    private fun expandGroupClassB(itemPosition: Int, header: SectionHeader<*>, viewTriangle: View, tvValue: TextView) {
        val children = header.children
        val position = itemPosition + 1
        mDataItems.addAll(position, children)
        viewTriangle.rotation = 0F
        tvValue.text = viewTriangle.context.getString(R.string.text_collapse)
        notifyItemRangeInserted(position, children.size)
    }

    /**
     * Children are removed from the list by equality. The notified range is the children.size rows
     * just after the header, where expandGroupClassB put them.
     */
    private fun collapseGroupClassB(itemPosition: Int, header: SectionHeader<*>, viewTriangle: View, tvValue: TextView) {
        val children = header.children
        mDataItems.removeAll(children)
        viewTriangle.rotation = 180F
        tvValue.text = viewTriangle.context.getString(R.string.text_expand)
        notifyItemRangeRemoved(itemPosition + 1, children.size)
    }

    /**
     * Shows the info name and, when present, its image. A tap sends the row's current
     * adapterPosition and the data to the CarListListener; with a null context nothing is bound.
     */
    inner class BInfoHolder(context: Context, parent: ViewGroup) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_series_binfo, parent, false)), RecyclerHolderBinder<CarSeriesInfo.BInfo> {
        internal val adapter get() = this@CarSeriesCarChannelAdapterNew
        private val mTvName: TextView by bindView(R.id.tv_name)
        private val mSdv: SimpleDraweeView by bindView(R.id.sdv)


        override fun onBindView(context: Context?, data: CarSeriesInfo.BInfo?) {
            data?.let {
                if (context == null) return
                mTvName.text = data.bname
                if (data.bimg != null) mSdv.setStaticImgUri(data.bimg)
                itemView.setOnClickListener {
                    val listener = itemClickListener
                    if (listener is CarSeriesCarsFragment.CarListListener) {
                        listener.onItemClick(this@CarSeriesCarChannelAdapterNew, itemView, adapterPosition, data)
                    }
                }
            }
        }
    }

    /**
     * Renders one car model row: name, prices, spec tags, sale and description badges, and the
     * compare, ask-price and calculator actions, each forwarded to the CarListListener.
     */
    inner class CarListHolder(context: Context, parent: ViewGroup) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_series_car, parent, false)), RecyclerHolderBinder<CarSeriesInfo.InnerCar> {
        internal val adapter get() = this@CarSeriesCarChannelAdapterNew
        private val mTvName: TextView by bindView(R.id.tv_name)
        private val mIvPlus: ImageView by bindView(R.id.iv_plus)
        private val mTvRefPrice: TextView by bindView(R.id.tv_ref_price)
        private val mTvGuidePriceTitle: TextView by bindView(R.id.tv_guide_price_title)
        private val mTvGuidePrice: TextView by bindView(R.id.tv_guide_price)
        private val mLayoutAddContrast: LinearLayout by bindView(R.id.layout_add_contrast)
        internal val mIbAddContrast: TextView by bindView(R.id.tv_add_contrast)
        internal val mIconAddContrast : ImageView by bindView(R.id.icon_add_contrast)
        private val mFbl: FlexboxLayout by bindView(R.id.fbl)
        private val mBtnAskPrice: DrawableTextNewView by bindView(R.id.btn_ask_price)
        private val mIvSubsidy: ImageView by bindView(R.id.iv_price_issaving )
        private val mLlSecondHand: LinearLayout by bindView(R.id.ll_second_hand)
        private val mTvSecondHand: TextView by bindView(R.id.tv_second_hand)
        private val mLayoutBottom: LinearLayout by bindView(R.id.ll_bottom)
        private val mTvSellStatus: TextView by bindView(R.id.tv_sell_status)
        internal val mIvDescription: ImageView by bindView(R.id.iv_description)

        /**
         * Linear scan of the comparison list by id; returns false when the list is null or empty.
         */
        internal fun contains(data: CarSeriesInfo.InnerCar): Boolean {
            mContrastList?.let {
                for (carContrast in it) if (carContrast.id == data.id) return true
            }
            return false
        }

        override fun onBindView(context: Context, data: CarSeriesInfo.InnerCar) {
            mIvPlus.setImageResource(R.drawable.img_car_card_new)
            mIconAddContrast.setImageResource(R.drawable.img_car_pk_new)

            var refPrice = "" //参考价
            var guidePrice = "" //指导价
            val saleType = data.saleType

            mTvName.text = data.shortDisplayName
            // Views that the branches below change are reset first. A recycled holder may still
            // show an earlier row's used-car block or blank guide-price title.
            mLlSecondHand.visibility = View.GONE
            mTvRefPrice.setVisibility(View.VISIBLE)
            mTvGuidePriceTitle.setText(R.string.text_guide_price)

            // 二手车
            if (data.isUsedCar && !TextUtils.isEmpty(data.usedCarPrice)) {
                // Used-car branch: runs only when usedCarPrice is non-empty. It shows that price
                // in the second-hand block and hides the reference price.
                mLlSecondHand.visibility = View.VISIBLE
                mTvRefPrice.visibility = View.GONE
                mTvSecondHand.text = data.usedCarPrice
                // 二手车情况下，参考价实际位置是指导价功能
                mTvGuidePrice.text = data.price
                mBtnAskPrice.isEnabled = true
            } else if (saleType == 8 || saleType == 6 || saleType == 4) {
                // Sale types 8, 6 and 4 blank the guide-price title. The price is drawn red when
                // it contains the fixed marker text, otherwise in the dark secondary colour.
                refPrice = data.localPrice
                guidePrice = data.price
                mTvGuidePrice.text = guidePrice
                mTvGuidePriceTitle.text = ""
                when {
                    !guidePrice.isNullOrEmpty() -> {
                        if (guidePrice.contains("即将上市")) {
                            mTvGuidePrice.setTextColor(context.resources.getColor(R.color.color_red))
                        } else {
                            mTvGuidePrice.setTextColor(context.resources.getColor(R.color.color_text_secondary_dark))
                        }
                    }
                    guidePrice.isNullOrEmpty() -> mTvGuidePrice.setTextColor(context.resources.getColor(R.color.color_text_secondary_dark))
                }
            } else {
                refPrice = data.localPrice
                guidePrice = data.price
                mTvGuidePrice.text = guidePrice
            }

            // refPrice stays empty in the used-car branch, where mTvRefPrice is hidden anyway.
            mTvRefPrice.text = refPrice
            mTvRefPrice.setTextColor(SaleTypeUtil.getColor(context, data.saleType))
            //已加入对比的车型禁用对比按钮
            mIbAddContrast.isEnabled = !contains(data)
            mIconAddContrast.isEnabled = !contains(data)
            // Re-enabled before setSaleBtn is called. That call receives the sale type, whether a
            // used-car link exists, and the sale-on flag and text.
            mBtnAskPrice.isEnabled = true

            SaleTypeUtil.setSaleBtn(context, mBtnAskPrice, data.saleType, data.isUsedCar && !TextUtils.isEmpty(data.usedCarUrl), data.isSaleOn, data.isSaleOnText)

            // Tags are rebuilt on every bind. Power type 2 or 3 adds the hybrid or electric tag,
            // then transmission, drive and tax-reduction tags follow when present, so a row shows
            // zero to four tags.
            mFbl.removeAllViews()
            val powerType = data.powerType
            when (powerType) {
                2 -> mFbl.addView(createFlexItem(context, context.getString(R.string.text_power_type_hybrid)))
                3 -> mFbl.addView(createFlexItem(context, context.getString(R.string.text_power_type_electric)))
            }
            val transmission = data.transmission
            if (!transmission.isNullOrEmpty()) mFbl.addView(createFlexItem(context, transmission))
            val drive = data.drive
            if (!drive.isNullOrEmpty()) mFbl.addView(createFlexItem(context, drive))
            if (data.isTaxReduction) mFbl.addView(createFlexItem(context, context.getString(R.string.text_tax_reduction)))
            mFbl.visibility = View.VISIBLE

            mIvSubsidy.visibility = if (data.isSaving()) View.VISIBLE else View.GONE

            // Only the last car of a group gets the rounded-bottom background; the other cars use
            // the plain background colour.
            if (data.isLastInGroup) {
                mLayoutBottom.setBackgroundResource(R.drawable.bg_bottom_corner_radius_6dp_style_1)
            } else {
                mLayoutBottom.setBackgroundResource(R.color.color_background_normal)
            }
            // The flag passed is whether the model is not yet in the list. Both compare views are
            // disabled at once, and setContrastList later rebinds them against the updated list.
            mLayoutAddContrast.setOnClickListener {
                val listener = itemClickListener
                if (listener is CarSeriesCarsFragment.CarListListener) {
                    listener.onAddContrastClicked(this@CarSeriesCarChannelAdapterNew, data, !contains(data), it)
                    mIbAddContrast.isEnabled = false
                    mIconAddContrast.isEnabled = false
                }
            }
            mBtnAskPrice.setOnClickListener {
                val listener = itemClickListener
                if (listener is CarSeriesCarsFragment.CarListListener) {
                    listener.onAskPriceClicked(this@CarSeriesCarChannelAdapterNew, data, it)
                }
            }

            itemView.findViewById<LinearLayout>(R.id.layout_calculator).setOnClickListener {
                val listener = itemClickListener
                if (listener is CarSeriesCarsFragment.CarListListener) {
                    listener.onCalculatorClicked(this@CarSeriesCarChannelAdapterNew, data)
                }
            }

            // Status 1 and 2 show a fixed label in front of the price; any other value hides it.
            when (data.carSellStatus) {
                1 -> {
                    mTvSellStatus.visibility = View.VISIBLE
                    mTvSellStatus.text = "停产在售 |"
                }
                2 -> {
                    mTvSellStatus.visibility = View.VISIBLE
                    mTvSellStatus.text = "新车上市 |"
                }
                else -> mTvSellStatus.visibility = View.GONE
            }

            // Visibility changes only when priceDesc is non-null: a non-empty text shows the info
            // icon and an empty one hides it.
            data.priceDesc?.let {
                if (it.isNotEmpty()){
                    mIvDescription.visibility = View.VISIBLE
                }else{
                    mIvDescription.visibility = View.GONE
                }
            }
            // A tap opens a bubble anchored to the icon that shows priceDesc. The popup has no
            // shadow background, lets touches pass through, and is destroyed when dismissed.
            mIvDescription.setOnClick {
                XPopup.Builder(context).isTouchThrough(true).isDestroyOnDismiss(true).atView(mIvDescription)
                        .hasShadowBg(false).asCustom(CustomBubbleAttachPopup(context, data.priceDesc)).show()
            }
        }
    }

    /**
     * Builds one spec tag: a wrap-content TextView with a 4dp right margin for spacing inside the
     * FlexboxLayout, small text and a themed colour.
     */
    private fun createFlexItem(context: Context, charSequence: CharSequence): TextView {
        val textView = TextView(context)
        val params = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.rightMargin = 4.dp2px()
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_small).toFloat())
        textView.setTextColor(ThemeUtil.getColor(context, R.color.color_8991AA))
        textView.text = charSequence
        return textView
    }

    /**
     * A nested rather than inner class, so it cannot reach adapter state; it only copies LoanItem
     * fields into the card.
     */
    class CarLoanHolder(context: Context, parent: ViewGroup) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_loan, parent, false)), RecyclerHolderBinder<LoanItem> {
        private val mTvTitle: TextView by bindView(R.id.tv_title)
        private val mTvYear: TextView by bindView(R.id.tv_year)
        private val mTvYearIntro: TextView by bindView(R.id.tv_year_intro)
        private val mTvFeature1: TextView by bindView(R.id.tv_feature1)
        private val mTvFeature2: TextView by bindView(R.id.tv_feature2)
        private val mTvFirstPay: TextView by bindView(R.id.tv_first_pay)
        private val mTvMonthRent: TextView by bindView(R.id.tv_month_rent)
        private val mTvMonthCount: TextView by bindView(R.id.tv_month_count)
        private val mTvPlanTitle: TextView by bindView(R.id.tv_plan_title)
        private val mTvPlan: TextView by bindView(R.id.tv_plan)

        override fun onBindView(context: Context, data: LoanItem) {
            mTvTitle.text = data.lpName
            mTvYear.text = data.givingTitle
            mTvYearIntro.text = data.givingDesc
            val label = data.label
            // The first label always fills feature 1. Feature 2 shows the second label only when
            // there are exactly two labels and is hidden otherwise; with a null or empty list,
            // both views are left untouched.
            if (label != null && label.size > 0) {
                mTvFeature1.text = label[0]
                if (label.size == 2) mTvFeature2.text = label[1] else mTvFeature2.visibility = View.GONE
            }
            mTvFirstPay.text = data.downPaymentAmount
            mTvMonthRent.text = data.firstYearRent
            mTvMonthCount.text = data.firstYearDeadline
            mTvPlanTitle.text = data.planTitle
            // Builds the fixed prefix, then the monthly amount, " x " and the term; e.g. amount
            // 1000 and term 12 give the prefix followed by "1000 x 12".
            mTvPlan.text = "尾款分期 " + data.extensionMonthlyPayment + " x " + data.extensionDeadline
        }
    }

    inner class EmptyHolder(itemView: View) : ViewHolder(itemView)

    /**
     * The label shows only when adLogoShow is set. Exposure reporting, the image and the click
     * handler all require a non-empty image list, and only its first image is shown.
     */
    inner class CarAdHolder(context: Context, parent: ViewGroup) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_ad_layout, parent, false)), RecyclerHolderBinder<BaseFeedEntity> {
        internal val adapter get() = this@CarSeriesCarChannelAdapterNew
        internal val mSdv: SimpleDraweeView by bindView(R.id.sdv)
        private val mLabel: TextView by bindView(R.id.label)

        override fun onBindView(context: Context, data: BaseFeedEntity) {
            if (data.adLogoShow) {
                mLabel.text = data.label
                mLabel.visibility = View.VISIBLE
            } else {
                mLabel.visibility = View.GONE
            }
            val imageUrlList = data.imageUrlList
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                val exposureUrl = data.exposureUrl
                // Exposure is reported each time the row binds, with the image view passed along
                // with the URLs.
                if (exposureUrl != null) AdMonitorUtils.onExpose(exposureUrl as MutableList<String>, mSdv)
                val imageUrl = imageUrlList[0]
                mSdv.setImageURI(imageUrl)
                mSdv.setOnClickListener {
                    val listener = itemClickListener
                    if (listener is CarSeriesCarsFragment.CarListListener) {
                        listener.onCarAdClicked(this@CarSeriesCarChannelAdapterNew, mSdv, data)
                    }
                }
            }
        }
    }

    /**
     * Spacer row with no data binding; it is not a RecyclerHolderBinder, so onBindViewHolder only
     * sets its sticky tag.
     */
    inner class EHolder(context: Context, parent: ViewGroup) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_e_holder, parent, false))

    /**
     * Header row for a non-main group; index points into mAllData. isExpanded is kept on the row
     * object, so the triangle stays correct when the row is rebound.
     */
    class CarModelGroup(var name: String, var tips: String, var index: Int) {
        var isExpanded = false
    }

    /**
     * Tab titles for one group plus the selected tab. The instance kept in mSuctionTopObjectList
     * is the one whose selection the tab holder reads and writes.
     */
    class CarModelTabInfo(var carTabInfo: ArrayList<String>, var groupIndex: Int) {
        var selectPosition: Int = 0
    }

    /**
     * Creates a new CategoryTabAdapter over the shared entry's titles on each bind, with custom
     * tab views, and restores the saved selection on the pager. A tab click records the choice and
     * lets switchTab swap the car rows below this row.
     */
    inner class CarModelTabHolder(context: Context, parent: ViewGroup) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_category_layout, parent, false)), RecyclerHolderBinder<CarModelTabInfo> {
        internal val adapter get() = this@CarSeriesCarChannelAdapterNew

        private val mStl: SmartTabLayout by bindView(R.id.stl)
        private val mVp: NoneSwipeViewPager by bindView(R.id.vp)
        var mAdapter: CategoryTabAdapter? = null

        override fun onBindView(context: Context, data: CarModelTabInfo?) {
            // With null data the lookup key is null, nothing is found, and the holder is left as
            // it was.
            val collectionObj = mSuctionTopObjectList[data?.groupIndex]
            if (collectionObj != null && collectionObj.carTabInfo.isNotEmpty()) {
                mAdapter = CategoryTabAdapter(collectionObj.carTabInfo)
                mVp.setAdapter(mAdapter)
                val inflater = LayoutInflater.from(context)
                mStl.setCustomTabView { container, position, adapter ->
                    val tab = inflater.inflate(R.layout.item_car_model_tab, container, false) as TextView
                    tab.text = adapter.getPageTitle(position)
                    tab
                }
                mStl.setOnTabClickListener { position ->
                    collectionObj.selectPosition = position
                    switchTab(adapterPosition, position, collectionObj.groupIndex)
                }
                mVp.setCurrentItem(collectionObj.selectPosition)
                mStl.setViewPager(mVp)
            }
        }

        /**
         * Refreshes only the pager adapter; mAdapter stays null until a bind that had titles.
         */
        fun refreshStatus() {
            mAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Pager adapter whose titles drive the tab strip. Every page is the same inflated layout_empty
     * view, and getCount and getPageTitle accept a null title list.
     */
    class CategoryTabAdapter(val titles: List<String>?) : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return titles?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles?.get(position) ?: ""
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return LayoutInflater.from(container.context).inflate(R.layout.layout_empty, null)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }

    /**
     * Shows the group name and tips text, with triangle rotation 0 when expanded and 180 when
     * collapsed. A tap flips isExpanded first, then passes the header's current position to
     * toggleGroupClassA.
     */
    inner class CarModelGroupHolder(context: Context, parent: ViewGroup) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_car_series_group, parent, false)), RecyclerHolderBinder<CarModelGroup> {
        internal val adapter get() = this@CarSeriesCarChannelAdapterNew
        private val mName: TextView by bindView(R.id.tv_name)
        private val mCount: TextView by bindView(R.id.tv_count)
        internal val mTriangle: View by bindView(R.id.view_triangle)

        override fun onBindView(context: Context, data: CarModelGroup?) {
            if (data == null) return
            mName.text = data.name
            mCount.text = data.tips
            if (data.isExpanded) {
                mTriangle.rotation = 0f
            } else {
                mTriangle.rotation = 180f
            }
            itemView.setOnClickListener {
                data.isExpanded = !data.isExpanded
                mTriangle.rotation = if (data.isExpanded) 0f else 180f
                toggleGroupClassA(adapterPosition, data.index, data.isExpanded)
            }
        }
    }
}
