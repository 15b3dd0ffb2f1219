/*
 * Shows a slide panel of categories grouped by type and lets the user pick one, with the group
 * that holds the current fid opened. carWholeCategoryOpen packs the fid, the group flag and the
 * TypeInfo list into a Bundle and passes it to carsSlideOpen with this fragment's class name.
 * onCreate reads them back, and onViewCreated builds the list only if one arrived. buildData turns
 * each TypeInfo into an entity with its categories as sub-entities and records mExpandIndex, which
 * initRecyclerView uses to open one group when not in group mode.
 */
package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.activity.CarsSlideActivity
import com.dorrorel.comp.cars.activity.carsSlideOpen
import com.dorrorel.comp.cars.adapter.CarWholeSlideCategoryAdapter
import com.dorrorel.comp.cars.data.CarWholeSlideEntity
import com.dorrorel.comp.cars.data.CarWholeSlideSubEntity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarsDetailInfo.TypeInfo
import nucleus5.presenter.Presenter
import com.dorrorel.data.entity.CarsDetailInfo

/**
 * These keys are shared by carWholeCategoryOpen and onCreate, so both sides must use the same
 * constants.
 */
internal const val KEY_FID = "key_fid"
internal const val KEY_IS_GROUP = "KEY_IS_GROUP"
internal const val KEY_DATA_LIST = "key_data_list"
/**
 * A null fid is stored as 0L. A null typeInfos list leaves the screen empty, because onViewCreated
 * then skips initRecyclerView.
 */
fun carWholeCategoryOpen(helper: ContextHelper, fid: Long?, isGroup: Boolean, typeInfos: ArrayList<TypeInfo>?) {
    val bundle = Bundle()
    bundle.putLong(KEY_FID, fid ?: 0L)
    bundle.putParcelableArrayList(KEY_DATA_LIST, typeInfos)
    bundle.putBoolean(KEY_IS_GROUP, isGroup)
    val name = CarWholeCategorySlideFragment::class.java.name
    carsSlideOpen(helper, name, bundle)
}

class CarWholeCategorySlideFragment : AbsFragment<Presenter<Any>>() {
    private var mTypeInfos: ArrayList<TypeInfo>? = null
    private var mAdapter: CarWholeSlideCategoryAdapter? = null
    /**
     * Index of the group whose categories contain mFId. It stays 0 when no group matches, so the
     * first group is the one toggled.
     */
    private var mExpandIndex: Int = 0
    private var mFId = 0L
    private var mIsGroup = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Without arguments the list is null, the fid is 0 and group mode is off.
        mTypeInfos = arguments?.getParcelableArrayList(KEY_DATA_LIST)
        mFId = arguments?.getLong(KEY_FID) ?: 0L
        mIsGroup = arguments?.getBoolean(KEY_IS_GROUP) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.cars_layout_car_whole_category, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.cars_chose_category))
        if (mTypeInfos != null) {
            initRecyclerView()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cars_menu_category, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_close -> {
                (activity as? CarsSlideActivity)?.closeAll()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)

        //默认动画会导致刷新闪烁
        (rv.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        rv.layoutManager = LinearLayoutManager(rv.context)
        // buildData runs here, before toggleGroup, so mExpandIndex is already set from the data
        // when the group is toggled.
        mAdapter = CarWholeSlideCategoryAdapter(buildData(mTypeInfos), mFId, mIsGroup)
        rv.adapter = mAdapter
        // In group mode, opening comes only from each entity's isExpand flag. Otherwise the
        // adapter toggles the group at mExpandIndex.
        if (!mIsGroup) {
            mAdapter?.toggleGroup(mExpandIndex)
        }

    }

    /**
     * Example: mFId 7 and the group at index 2 has categories with fid 3, 7, 9. isExpand turns
     * true at the second category and mExpandIndex becomes 2. When several groups match, the last
     * one wins mExpandIndex.
     */
    private fun buildData(datas: ArrayList<TypeInfo>?): List<CarWholeSlideEntity> {
        val list = ArrayList<CarWholeSlideEntity>()

        mTypeInfos?.forEachIndexed { index, info ->
            val subList = ArrayList<CarWholeSlideSubEntity>()
            var isExpand = false
            info.categoryList.forEach {
                // Once set, isExpand stays true, so later categories that don't match cannot clear
                // it.
                if (!isExpand) {
                    isExpand = it.fid == mFId
                }
                subList.add(CarWholeSlideSubEntity(it.id, it.count, it.name, it.fid))
            }
            if (isExpand) {
                mExpandIndex = index
            }
            // This check runs after mExpandIndex is updated. A match on the group's own id opens
            // that entity but leaves mExpandIndex alone. An id that is not numeric counts as 0.
            if (mIsGroup) {
                if ((info.id.toLongOrNull() ?: 0L) == mFId) {
                    isExpand = true
                }
            }
            // An id that is not a valid Int becomes 0 in the entity.
            list.add(CarWholeSlideEntity(info.id.toIntOrNull() ?: 0, info.ptName, subList, info.count, info.ptName, isExpand))
        }
        return list
    }
}
