/*
 * Shows a full-screen list for choosing among a car's basic entries. carWholeBasicSlideOpen packs
 * the current position and the list into a Bundle and passes the fragment class name to
 * carsSlideOpen. onCreate reads both values back, and onViewCreated sets the title and back icon.
 * It then binds a vertical RecyclerView whose CarWholeBasicSlideAdapter receives the position and
 * the list. The home item closes the screen.
 */
@file:JvmName("CarWholeBasicSlideFragmentKt")

package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.adapter.CarWholeBasicSlideAdapter
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarsDetailInfo
import nucleus5.presenter.Presenter
import com.dorrorel.comp.cars.activity.carsSlideOpen
import com.dorrorel.comp.navigator.ContextHelper

class CarWholeBasicSlideFragment : AbsFragment<Presenter<Any>>() {
    /**
     * Index read from KEY_CURRENT_POSITION. It is 0 when arguments or the key are missing.
     */
    private var mCurrentPosition: Int = 0
    /**
     * Null when there are no arguments or the opener passed null. It is handed to the adapter as
     * is.
     */
    private var mBasicList: ArrayList<CarsDetailInfo.BasicInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true)
        mCurrentPosition = arguments?.getInt(KEY_CURRENT_POSITION) ?: 0
        mBasicList = arguments?.getParcelableArrayList(KEY_DATAS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.cars_layout_car_whole_basic_slide, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.cars_chose_basic))
        context?.let {
            // The back icon is set only while a context is attached.
            allowBack(true, it.resources.getDrawable(R.drawable.ic_back_selector))
        }
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(rv.context)
        // The adapter gets both values read in onCreate, so onCreate must run first.
        val adapter = CarWholeBasicSlideAdapter(mCurrentPosition, mBasicList)
        rv.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item closes this screen through finish() and consumes the event.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * KEY_CURRENT_POSITION and KEY_DATAS are shared by carWholeBasicSlideOpen and onCreate, so both
 * sides must use the same constants.
 */
internal const val KEY_CURRENT_POSITION = "key_current_position"
internal const val KEY_DATAS = "KEY_DATAs"
fun carWholeBasicSlideOpen(helper: ContextHelper, currentPosition: Int, datas: ArrayList<CarsDetailInfo.BasicInfo>?) {

    val args = Bundle()
    args.putInt(KEY_CURRENT_POSITION, currentPosition)
    args.putParcelableArrayList(KEY_DATAS, datas)

    // Only the class name and args go to carsSlideOpen, so the fragment's state arrives solely
    // through the arguments read in onCreate.
    val fragmentClass = CarWholeBasicSlideFragment::class.java.name
    carsSlideOpen(helper, fragmentClass, args)
}
