/*
 * Renders one row of the hot-brand group list, showing either a single-series card or an
 * expandable list of child series. onBind first sets the expand toggle's visibility, icon and
 * label from the item, then fills one of the two areas. The expanded list gets its data from a
 * PowerAdapter on the LimitedListView, and the single card is filled from the item's own fields.
 * Tapping the toggle flips the item's isExpand flag and asks the owning HotBrandAdapter to rebind
 * this position, so the expanded state lives in the data item and not in the holder.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.energy.hotbrand.data.EnergyChildSeriesList
import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrandInfo
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder as PowerViewHolder

class HotBrandHolder(var context: Context, parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(context).inflate(R.layout.item_energy_hot_brand_group, parent, false)
) {

    /**
     * The single card and the series list share this row, and onBind makes exactly one of them
     * visible. This matters because a recycled holder may still show the other state from its last
     * bind.
     */
    private val mRlSeriesSingle: LinearLayout by bindView(R.id.rl_series_single)
    private val mLlSeriesList: LinearLayout by bindView(R.id.ll_series_list)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mLlvSeries: LimitedListView by bindView(R.id.llv_series)
    /**
     * setExpandBtnStatus sets this toggle's visibility, setExpandStatus sets its icon and label,
     * and onBind sets its click listener on every bind.
     */
    private val mLlExpand: LinearLayout by bindView(R.id.ll_expand)
    private val mIvExpand: ImageView by bindView(R.id.iv_expand)
    private val mTvExpand: TextView by bindView(R.id.tv_expand)
    private val mLlRoot: LinearLayout by bindView(R.id.ll_root)

    /**
     * When item is null, no views are touched, but the toggle listener is still installed; a tap
     * on it then only triggers a rebind.
     */
    fun onBind(
        item: HotBrandInfo?,
        listener: HotBrandAdapter.OnItemClickListener<HotBrandInfo>?,
        hotBrandAdapter: HotBrandAdapter
    ) {
        item?.run {
            setExpandBtnStatus(this)
            setExpandStatus(this)
            if (this.isExpand) {
                mRlSeriesSingle.visibility = View.GONE
                mLlSeriesList.visibility = View.VISIBLE
                // The expanded state gets the series background, and the collapsed branch resets
                // it to transparent, so recycled rows don't keep the wrong one.
                mLlRoot.setBackgroundResource(R.drawable.bg_car_brand_series)
                mTitle.text = seriesName
                // A new adapter is built on each bind over the current childSeriesList, so the
                // list always reflects the item just bound.
                val adapter =
                    object : PowerAdapter<EnergyChildSeriesList>(
                        context,
                        R.layout.item_energy_hot_brand,
                        this.childSeriesList
                    ) {
                        override fun convert(holder: PowerViewHolder, item: EnergyChildSeriesList) {
                            holder.setImageURI(R.id.sdv, item.seriesImage)
                            holder.setText(R.id.name, item.seriesName)
                            holder.setText(R.id.sale_type, item.guidePrice)
                            holder.setText(R.id.bright, item.brightConf)
                            holder.setText(R.id.endurance, item.endurance)
                            if (item.saleType == 1) {
                                // saleType 为 1 时显示价格
                                holder.setText(R.id.price, item.guidePrice)
                                holder.setVisible(R.id.sale_type, false)
                            } else {
                                // Any saleType other than 1 clears the price and shows the
                                // sale_type text instead. Clearing it stops a recycled child row
                                // from keeping an old price.
                                holder.setText(R.id.price, "")
                                holder.setVisible(R.id.sale_type, true)
                            }
                            // The subsidy badge is visible only when isSaving() is true for that
                            // child series.
                            holder.setVisible(R.id.subsidy, item.isSaving())

                            // 续航暂无的时候只显示“续航”
                            if (item.endurance == "暂无") {
                                holder.setText(R.id.endurance_title, "续航")
                            } else {
                                holder.setText(R.id.endurance_title, "续航最高")
                            }
                        }
                    }
                mLlvSeries.setAdapter(adapter)
                mLlvSeries.setAdapter(adapter)
                // The tapped position indexes this item's childSeriesList. If that list is null,
                // the listener receives null.
                mLlvSeries.setOnItemClickListener { parent, view, position, id ->
                    listener?.onItemClick(
                        this.childSeriesList?.get(
                            position
                        )
                    )
                }
            } else {
                // The collapsed card reads the group's own HotBrandInfo fields and looks its views
                // up by the same ids the child layout uses. Every field is set in both the if and
                // else branches, because the row view is reused.
                mRlSeriesSingle.visibility = View.VISIBLE
                mLlSeriesList.visibility = View.GONE
                mLlRoot.setBackgroundResource(R.color.transparent)
                itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(seriesImage)
                itemView.findViewById<TextView>(R.id.name).text = seriesName
                itemView.findViewById<TextView>(R.id.sale_type).text = guidePrice
                itemView.findViewById<TextView>(R.id.bright).text = brightConf
                itemView.findViewById<TextView>(R.id.endurance).text = endurance
                if (saleType == 1) {
                    // saleType 为 1 时显示价格
                    itemView.findViewById<TextView>(R.id.price).text = guidePrice
                    itemView.findViewById<TextView>(R.id.sale_type).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.price).text = ""
                    itemView.findViewById<TextView>(R.id.sale_type).visibility = View.VISIBLE
                }
                if (isSaving()) {
                    itemView.findViewById<ImageView>(R.id.subsidy).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.subsidy).visibility = View.GONE
                }

                // 续航暂无的时候只显示“续航”
                if (endurance == "暂无") {
                    itemView.findViewById<TextView>(R.id.endurance_title).text = "续航"
                } else {
                    itemView.findViewById<TextView>(R.id.endurance_title).text = "续航最高"
                }
            }
        }
        // The toggle only changes the data flag; the visible switch comes from the rebind that
        // notifyItemChanged causes, which runs onBind again and takes the other branch.
        mLlExpand.setOnClickListener {
            item?.run {
                isExpand = !isExpand
            }
            hotBrandAdapter.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * While expanded, this shows the collapse string and icon, and otherwise the expand ones. A
     * null item leaves the previous label in place.
     */
    private fun setExpandStatus(item: HotBrandInfo?) {
        item?.run {
            if (this.isExpand) {
                mTvExpand.setText(R.string.text_collapse)
                mIvExpand.setImageResource(R.drawable.ic_text_collapse)
            } else {
                mTvExpand.setText(R.string.text_expand)
                mIvExpand.setImageResource(R.drawable.ic_text_expand)
            }
        }
    }

    /**
     *  展开按钮显示逻辑
     */
    private fun setExpandBtnStatus(item: HotBrandInfo?) {
        // The toggle is shown only when the group has at least one child series. A null or empty
        // list hides it, so such a group can't be switched from this row.
        if (item?.childSeriesList != null && item.childSeriesList?.isNotEmpty() == true) {
            mLlExpand.visibility = View.VISIBLE
        } else {
            mLlExpand.visibility = View.GONE
        }
    }
}
