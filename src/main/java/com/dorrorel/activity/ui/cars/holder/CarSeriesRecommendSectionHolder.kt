/*
 * Renders a titled section that holds a nested three-column grid of recommendations. The title is
 * chosen from the runtime type of the first list element. The grid's RecommendAdapter is created
 * once per holder, then given fresh data and both listeners on every bind. The listeners must be
 * set before onBindView, because they are only handed to the adapter during a bind.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.adapter.CarInfoDealerAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.data.entity.CarSeries

class CarSeriesRecommendSectionHolder(private var mContext: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_series_recommend_section, parent, false)) {
  private var mListener: CarSeriesCarsFragment.CarListListener? = null
  private var mDealerListener: CarInfoDealerAdapter.DealerCarListListener? = null
  /**
   * Created lazily on the first non-empty bind and reused for every later bind of this holder.
   */
  private var mAdapter: RecommendAdapter? = null


  fun setCarListListener(l: CarSeriesCarsFragment.CarListListener?) {
    this.mListener = l
  }

  fun setDealerListener(l: CarInfoDealerAdapter.DealerCarListListener?) {
    this.mDealerListener = l
  }

  fun onBindView(list: List<Any>?) {
    // A null or empty list returns before anything is touched, so the title and grid keep their
    // previous state.
    if (list == null || list.isEmpty()) return
    // Only element 0 is checked. A list whose first item is a CarSeries gets the series title
    // whatever the other items are.
    if (list[0] is CarSeries) {
      itemView.findViewById<TextView>(R.id.tv_tittle).setText(R.string.text_recommend_car_series)
    } else {
      itemView.findViewById<TextView>(R.id.tv_tittle).setText(R.string.text_recommend_secondhand_car)
    }

    if (mAdapter == null) {
      mAdapter = RecommendAdapter()
      val gridLayoutManager = GridLayoutManager(mContext, 3)
      gridLayoutManager.orientation = RecyclerView.VERTICAL
      itemView.findViewById<RecyclerView>(R.id.rv_recommend).layoutManager = gridLayoutManager
      itemView.findViewById<RecyclerView>(R.id.rv_recommend).adapter = mAdapter
    }
    mAdapter?.setData(list)
    mAdapter?.setCarListListener(mListener)
    mAdapter?.setDealerListener(mDealerListener)
  }
}
