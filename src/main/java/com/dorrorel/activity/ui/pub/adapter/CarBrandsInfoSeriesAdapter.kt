/*
 * Feeds an expandable list of car groups: each group header shows a name and an expand or collapse
 * label, and each child is a series drawn either as a single row or, when its isExpand flag is
 * set, as a titled sub-list of childSeriesList inside a LimitedListView. setData replaces the
 * whole group list and records whether level or mdisl is shown as the level text. The expanded
 * state of a child lives on the CarBrandCarSeries element itself, so flipping it and calling
 * notifyDataSetChanged makes the next getChildView pass redraw that row in the other form. Taps on
 * sub-list rows go to the listener set through setCarBrandsClickListener.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarBrandCarGroup
import com.dorrorel.data.entity.CarBrandCarSeries
import com.dorrorel.data.entity.ChildSeriesList
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

class CarBrandsInfoSeriesAdapter(private var mContext: Context) : BaseExpandableListAdapter() {
    /**
     * Holds the groups given to setData; the positions the list passes in index straight into it.
     */
    private val mDatas = ArrayList<CarBrandCarGroup>()
    /**
     * Chooses the level text for every series row and sub-series row: level when true, mdisl when
     * false.
     */
    private var isBrandList = true

    private var mListener: ChildViewHolder.CarBrandsClickListener? = null
    /**
     * Clears before adding, so a null list leaves the adapter empty instead of keeping the older
     * groups.
     */
    fun setData(list: List<CarBrandCarGroup>?, isBrand: Boolean) {
        isBrandList = isBrand
        mDatas.clear()
        if (null != list) {
            mDatas.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setCarBrandsClickListener(carBrandsClickListener: ChildViewHolder.CarBrandsClickListener) {
        mListener = carBrandsClickListener
    }

    /**
     * Updates a header's label and icon without a full rebind; does nothing when the view's tag is
     * not a GroupViewHolder, such as a child row.
     */
    fun groupExpand(v: View, isExpand: Boolean) {
        val tag = v.tag
        if (tag is GroupViewHolder) {
            if (isExpand) {
                tag.tvExpand?.setText(R.string.text_collapse)
                tag.ivExpand?.setImageResource(R.drawable.ic_text_collapse)
            } else {
                tag.tvExpand?.setText(R.string.text_expand)
                tag.ivExpand?.setImageResource(R.drawable.ic_text_expand)
            }
        }
    }

    override fun getGroup(groupPosition: Int): Any? {
        // Returns null for positions past the end of mDatas instead of throwing.
        return if (groupPosition < mDatas.size) mDatas[groupPosition] else null
    }

    /**
     * Group ids, like child ids, are simply their positions.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: GroupViewHolder
        // A recycled header already carries its GroupViewHolder in its tag, so findViewById runs
        // only for newly inflated views.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand_info_series_group, parent, false)
            holder = GroupViewHolder()
            holder.tvTittle = view.findViewById(R.id.tv_tittle_car_series)
            holder.tvExpand = view.findViewById(R.id.tv_expand)
            holder.ivExpand = view.findViewById(R.id.iv_expand)
            holder.divider = view.findViewById(R.id.divider_group)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GroupViewHolder
        }
        val group = mDatas[groupPosition]
        holder.tvTittle?.text = group.name

        // The first group hides its divider so no line is drawn above the top header.
        if (groupPosition == 0)
            holder.divider?.visibility = View.GONE
        else
            holder.divider?.visibility = View.VISIBLE

        // The state comes from the isExpanded value the list passes on each bind, so a recycled
        // header never keeps a stale label.
        if (isExpanded) {
            holder.tvExpand?.setText(R.string.text_collapse)
            holder.ivExpand?.setImageResource(R.drawable.ic_text_collapse)
        } else {
            holder.tvExpand?.setText(R.string.text_expand)
            holder.ivExpand?.setImageResource(R.drawable.ic_text_expand)
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val o = mDatas[groupPosition]
        // The count comes straight from brandPseridModelList; a group with an empty list shows
        // only its header.
        return o.brandPseridModelList.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val o = mDatas[groupPosition]
        return o.brandPseridModelList[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ChildViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand_info_series_child_group, parent, false)
            holder = ChildViewHolder()
            holder.ivImg = view.findViewById(R.id.iv_car_series)
            holder.tvName = view.findViewById(R.id.tv_car_series_name)
            holder.tvLevel = view.findViewById(R.id.tv_series_level)
            holder.tvPrice = view.findViewById(R.id.tv_car_series_price)
            holder.llSeriesSingle = view.findViewById(R.id.ll_series_single)
            holder.llSeriesList = view.findViewById(R.id.ll_series_list)
            holder.tvTitle = view.findViewById(R.id.tv_title)
            holder.llvSeries = view.findViewById(R.id.llv_series)
            holder.llExpand = view.findViewById(R.id.ll_expand)
            holder.tvExpand = view.findViewById(R.id.tv_expand)
            holder.ivExpand = view.findViewById(R.id.iv_expand)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ChildViewHolder
        }
        // The cast expects every entry of brandPseridModelList to be a CarBrandCarSeries; any
        // other type throws ClassCastException here.
        val element = mDatas[groupPosition].brandPseridModelList[childPosition] as CarBrandCarSeries
        // The expand label and the control's visibility are set before branching, so both row
        // forms share the same expand control.
        setExpandStatus(element, holder)
        setExpandBtnStatus(element, holder)
        if (element.isExpand) {
            holder.llSeriesSingle?.visibility = View.GONE
            holder.llSeriesList?.visibility = View.VISIBLE
            holder.tvTitle?.text = element.psname
            val childSeriesList = element.childSeriesList
            // A new PowerAdapter is built on each bind of an expanded row, wrapping the element's
            // current childSeriesList.
            val adapter = object : PowerAdapter<ChildSeriesList>(mContext, R.layout.item_car_brand_info_series, childSeriesList) {
                override fun convert(holder: BaseViewHolder, item: ChildSeriesList) {
                    holder.setImageURI(R.id.iv_car_series, item.getpURL())
                    holder.setText(R.id.tv_car_series_name, item.psname)
                    holder.setText(R.id.tv_series_level, if (isBrandList) item.level else item.mdisl)
                    holder.setText(R.id.tv_car_series_price, item.price)
                }
            }
            holder.llvSeries?.setAdapter(adapter)
            // postion indexes element.childSeriesList, the same list the sub-adapter shows, and
            // pserid is converted to Long for the listener; with no listener set, taps do nothing.
            holder.llvSeries?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, postion: Int, id: Long) {
                    mListener?.let {
                        it.toCarSeriesInfo(element.childSeriesList[postion].pserid.toLong(), element.childSeriesList[postion].psname)
                    }
                }
            })
            // Flips the flag on the element itself and rebinds everything, so this row redraws in
            // the single-row form.
            holder.llExpand?.setOnClickListener {
                element.isExpand = !element.isExpand
                notifyDataSetChanged()
            }
        } else {
            // Collapsed form: the series' own image, name, level and price fill the single-row
            // layout.
            holder.llSeriesSingle?.visibility = View.VISIBLE
            holder.llSeriesList?.visibility = View.GONE
            holder.ivImg?.setImageURI(element.getpURL())
            holder.tvName?.text = element.psname
            holder.tvLevel?.text = if (isBrandList) element.level else element.mdisl
            holder.tvPrice?.text = element.price
            holder.llExpand?.setOnClickListener {
                element.isExpand = !element.isExpand
                notifyDataSetChanged()
            }
        }
        return view
    }

    /**
     * Shows the expand control only when childSeriesList is non-null and non-empty, so a series
     * with no sub-series cannot be toggled.
     */
    private fun setExpandBtnStatus(data: CarBrandCarSeries, childViewHolder: ChildViewHolder) {
        if (data.childSeriesList != null && data.childSeriesList.size > 0) {
            childViewHolder.llExpand?.visibility = View.VISIBLE
        } else {
            childViewHolder.llExpand?.visibility = View.GONE
        }
    }

    private fun setExpandStatus(data: CarBrandCarSeries, childViewHolder: ChildViewHolder) {
        if (data.isExpand) {
            childViewHolder.tvExpand?.setText(R.string.text_collapse)
            childViewHolder.ivExpand?.setImageResource(R.drawable.ic_text_collapse)
        } else {
            childViewHolder.tvExpand?.setText(R.string.text_expand)
            childViewHolder.ivExpand?.setImageResource(R.drawable.ic_text_expand)
        }
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupCount(): Int {
        return mDatas.size
    }

    /**
     * Only opens a collapsed series; calling it on an already expanded one triggers no rebind.
     */
    fun setExpandClick(v: View, data: CarBrandCarSeries, childPosition: Int) {
        if (!data.isExpand) {
            data.isExpand = true
            notifyDataSetChanged()
        }
    }

    /**
     * Returning true lets the list deliver child click events.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
