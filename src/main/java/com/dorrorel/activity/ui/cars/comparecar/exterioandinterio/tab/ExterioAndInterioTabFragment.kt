/*
 * Shows two vertical image lists side by side, left and right, so two cars' exterior and interior
 * pictures can be compared row by row. The two CarListResp objects travel in through the arguments
 * Bundle and are handed to fillAdapter once the view exists. Scrolling either list moves the other
 * by the same amount. Tapping an image opens AuthorImagesFragment, but only once each time the
 * page becomes visible again.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.CarListResp
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelImgListResp
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.tab.adapter.ExterioAndInterioAdapter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.basic.ext.dp2px

import kotlinx.android.synthetic.main.fragment_exterio_and_interio_tab.*

import nucleus5.presenter.Presenter

class ExterioAndInterioTabFragment : BaseFragment<Presenter<Any>>(),
    ExterioAndInterioAdapter.ExtrioAndInterioItemClickListener {


    /**
     * Gate for onItemClick: it turns false after the first image opens, so repeated taps before
     * the page is shown again open nothing more.
     */
    private var isFirstClick = true

    companion object {
        val KEY_TYPE = "tab_type"
        val KEY_LEFT_DATA = "left_data"
        val KEY_RIGHT_DATA = "right_data"

        /**
         * Either car may be null; putParcelable stores the null, and fillAdapter later handles
         * that side.
         */
        fun newInstance(type: Int, left: CarListResp?, right: CarListResp?) =
            ExterioAndInterioTabFragment().apply {
                val bundle = Bundle()
                bundle.putInt(KEY_TYPE, type)
                bundle.putParcelable(KEY_LEFT_DATA, left)
                bundle.putParcelable(KEY_RIGHT_DATA, right)
                arguments = bundle
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_exterio_and_interio_tab, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView, because fillAdapter needs the layout managers already set on
        // rv_left and rv_right.
        arguments?.let {
            val left  = it.getParcelable<CarListResp>(KEY_LEFT_DATA)
            val right  = it.getParcelable<CarListResp>(KEY_RIGHT_DATA)
            fillAdapter(left,right)
        }
    }


    /**
     * Reopens the click gate each time this page is shown again, for example after coming back
     * from AuthorImagesFragment.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        isFirstClick = true
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    private fun initView() {

        rv_left.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A single decoration instance is added to both lists, so both get the same spacing and
        // their rows stay in line.
        val spacingDecoration = SpacingDecoration(0, 6.dp2px(), true)
        rv_left.addItemDecoration(spacingDecoration)
        rv_right.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_right.addItemDecoration(spacingDecoration)
        rv_left.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a drag or fling is copied to the other list. That list is moved by scrollBy
                // and stays idle, so its own listener does not echo the movement back.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    //处于稳定状态，不处理
                } else {
                    //处于拖动或惯性滚动时，同步滚动另一侧列表
                    rv_right.scrollBy(dx, dy);
                }
            }
        })
        rv_right.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    //处于稳定状态，不处理
                } else {
                    //处于拖动或惯性滚动时，同步滚动另一侧列表
                    rv_left.scrollBy(dx, dy);
                }
            }
        })
    }

    /**
     * Makes each adapter the first time and refreshes it after that. A missing right car is filled
     * with blank rows so both columns have the same length.
     */
    fun fillAdapter(left: CarListResp?, right: CarListResp?) {
        //填充左侧
        val leftAdapter = rv_left.adapter
        // A null left car still gets an adapter, one with no rows, so later calls take the refresh
        // or clear paths.
        if (leftAdapter == null) {
            val tempAdapter = ExterioAndInterioAdapter(left?.modelImgList)
            tempAdapter.setItemClickListener(this)
            rv_left.adapter = tempAdapter
        } else if (left == null) {
            (leftAdapter as ExterioAndInterioAdapter).clear()
        } else {
            (leftAdapter as ExterioAndInterioAdapter).refresh(left.modelImgList)
        }
        //填充右侧
        val rightAdapter = rv_right.adapter
        if (rightAdapter == null) {

            // With no right car, blank rows are made to match the left count: 5 left images give 5
            // right placeholders, and no left car gives 0.
            val tempAdapter = if (right == null) ExterioAndInterioAdapter(
                createImgList(left?.modelImgList?.size ?: 0)
            ) else ExterioAndInterioAdapter(right.modelImgList)
            tempAdapter.setItemClickListener(this)
            rv_right.adapter = tempAdapter
        } else if (right == null) {
            (rightAdapter as ExterioAndInterioAdapter).refresh(createImgList(left?.modelImgList?.size ?: 0))
        } else {
            (rightAdapter as ExterioAndInterioAdapter).refresh(right.modelImgList)
        }

        // Both lists go back to the top so that new data starts in line on both sides.
        rv_left.smoothScrollToPosition(0)
        rv_right.smoothScrollToPosition(0)
    }

    fun smoothScroollToTop() {
        rv_left.smoothScrollToPosition(0)
        rv_right.smoothScrollToPosition(0)
    }

    override fun onItemClick(data: ModelImgListResp) {
        // Only the first tap while visible opens the author images page; onSupportVisible reopens
        // the gate.
        if (isFirstClick){
            AuthorImagesFragment.open(this, data.imgUrl)
            isFirstClick = false
        }


    }


    /**
     * Each entry comes from the no-argument ModelImgListResp constructor. The adapter then
     * decides, based on its imgUrl, whether the row shows the placeholder.
     */
    private fun createImgList(size: Int) : MutableList<ModelImgListResp>{
        val list = mutableListOf<ModelImgListResp>()
        for (indext in 0 until size){
            list.add(ModelImgListResp())
        }
        return list
    }
}
