/*
 * Shows a two-tab history screen, with one tab for car series and one for cars, and swaps a child
 * fragment into R.id.fl_history_car for each tab. Each child is created and added the first time
 * its tab is picked, and is later shown again while the previous child is hidden. mDisplay holds
 * the tag of the child now on screen. changeFragment reads that tag to find what to hide and then
 * updates it. changeTab recolors the two tab labels to match the selection.
 */
@file:JvmName("HistoryCarIndexFragmentKt")

package com.dorrorel.activity.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ActivityUtils
import nucleus5.presenter.Presenter

class HistoryCarIndexFragment : AbsFragment<Presenter<Any>>() {
    private val TAG_CAR_SERIES = "tag_car_series"
    private val TAG_CAR = "TAG_CAR"
    private val TYPE_CAR_SERIES = 6
    private val TYPE_CAR = 7

    /**
     * Holds the tag of the child fragment currently shown, and is rewritten at the end of every
     * changeFragment call.
     */
    private var mDisplay = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = setContentViewKt(R.layout.layout_fragment_history_car_index, inflater, container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selects the car-series tab on start, which must happen here because changeTab needs
        // requireView() to return the inflated view.
        changeFragment(TAG_CAR_SERIES)
        requireView().findViewById<TextView>(R.id.tv_car_series)
                .setOnClickListener {
                    changeFragment(TAG_CAR_SERIES)
                }
        requireView().findViewById<TextView>(R.id.tv_car)
                .setOnClickListener {
                    changeFragment(TAG_CAR)
                }
    }

    private fun changeFragment(tag: String) {
        // Posted on every switch, including a tap on the tab that is already selected.
        HistoryIndexFragment.ChangeTabStatusEvent.post(false, false)
        changeTab(tag)
        val fm = childFragmentManager
        // The fragment being left (looked up by the previous tag) is hidden, and the one
        // registered under the requested tag is the target.
        val displayFragment = fm.findFragmentByTag(mDisplay)
        val notDisplayFragment = fm.findFragmentByTag(tag)
        when (notDisplayFragment) {
            // No fragment is registered under this tag yet, so a new one is built: TAG_CAR_SERIES
            // gets the series fragment, and any other tag gets the car fragment with TYPE_CAR.
            null -> {
                val fragment: Fragment = if (tag == TAG_CAR_SERIES) {
                    historyCarSeriesNewInstance()
                } else {
                    historyCarNewInstance(TYPE_CAR)
                }
                ActivityUtils.addFragmentAndHideOldToActivity(fm, fragment, R.id.fl_history_car, tag, displayFragment)
            }
            else -> {
                // Reuses the instance added earlier, so its state survives tab switches.
                ActivityUtils.showFragmentAndHideOldToActivity(fm, notDisplayFragment, displayFragment)
            }
        }
        // Updated only after the transaction, so the next call hides this fragment.
        mDisplay = tag
    }

    /**
     * The selected tab gets a blue background with white text, and the other tab gets the
     * not-selected background with primary text. If context is null, colors are resolved through
     * the application context.
     */
    private fun changeTab(tag: String) {
        if (tag == TAG_CAR_SERIES) {
            requireView().findViewById<TextView>(R.id.tv_car_series).setBackgroundColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_blue_normal))
            requireView().findViewById<TextView>(R.id.tv_car).setBackgroundColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_xbb_head_label_not_select))
            requireView().findViewById<TextView>(R.id.tv_car_series).setTextColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.tv_car).setTextColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_text_primary))
        } else {
            requireView().findViewById<TextView>(R.id.tv_car_series).setBackgroundColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_xbb_head_label_not_select))
            requireView().findViewById<TextView>(R.id.tv_car).setBackgroundColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_blue_normal))
            requireView().findViewById<TextView>(R.id.tv_car_series).setTextColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.color_text_primary))
            requireView().findViewById<TextView>(R.id.tv_car).setTextColor(
                    ContextCompat.getColor(context ?: sGetApplicationContext(), R.color.white))
        }
    }

    /**
     * Analytics properties for this screen, always the single entry title=carTab.
     */
    override fun getTrackProperties(context: Context): Map<String, *> {
        val properties = HashMap<String, Any>()
        properties["title"] = "carTab"
        return properties
    }
}

/**
 * Factory that takes no arguments, because this fragment reads nothing from arguments.
 */
fun historyCarIndexNewInstance() = HistoryCarIndexFragment()
