/*
 * Shows a full-screen, cancelable dialog that lists rank periods and reports the tapped row to a
 * listener. Callers use the custom show, which commits the fragment and then stores the list, the
 * selected position, the index and the listener. The fragment transaction runs later, so
 * onViewCreated finds these fields already set when it builds the list. initView fills a
 * LimitedListView through a PowerAdapter, formatting each period and highlighting the row at mPos.
 * Tapping a row or the outer layout dismisses the dialog.
 */
package com.dorrorel.comp.club.rank

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.comp.club.R
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

import java.text.SimpleDateFormat
import java.util.Locale

class ClubRankDateDialog : DialogFragment() {

    private var mPos: Int = 0
    private var mListView: LimitedListView? = null


    private var mList: ArrayList<ClubRankTimeItem>? = null
    private var mListener: OnDateClickListener? = null
    private var mIndex: Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListView = view.findViewById(R.id.list_date)
        initView()
    }

    fun show(manager: FragmentManager, list: ArrayList<ClubRankTimeItem>, pos: Int, index: Int, listener: OnDateClickListener) {
        super.show(manager, "ClubRankDateDialog")
        mList = list
        mPos = pos
        this.mListener = listener
        this.mIndex = index
    }

    private fun initView() {
        isCancelable = true
        view!!.findViewById<RelativeLayout>(R.id.rl_parent).setOnClickListener { dismiss() }
        mListView?.adapter = object : PowerAdapter<ClubRankTimeItem>(context, R.layout.club_item_rank_time_holder, mList) {
            override fun convert(holder: BaseViewHolder, item: ClubRankTimeItem) {
                // Times are held in seconds and are scaled to milliseconds for SimpleDateFormat.
                // When mIndex is 3, only the year and month of the end date are shown; otherwise
                // the row reads start - end in day form.
                val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                if (mIndex == 3) {
                    val format = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
                    holder.setText(R.id.tv_date, format.format(item.endDate * 1000))
                } else {
                    holder.setText(R.id.tv_date, format.format(item.startDate * 1000) + " - " + format.format(item.endDate * 1000))
                }
                if (mList == null || mList!!.contains(item)) {
                    // Only the row whose position equals the preselected mPos gets the highlight
                    // colour; every other row is set back to the dark colour.
                    if (mPos == holder.position) {
                        (holder.getView(R.id.tv_date) as TextView).setTextColor(Color.parseColor("#0088ff"))
                    } else {
                        (holder.getView(R.id.tv_date) as TextView).setTextColor(Color.parseColor("#181818"))
                    }
                }
            }
        }

        mListView?.setOnItemClickListener { _, _, position, _ ->
            if (mListener != null) mListener!!.onDateClick(position)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.club_dialog_date_rank, container)
    }

    interface OnDateClickListener {
        fun onDateClick(pos: Int)
    }
}
