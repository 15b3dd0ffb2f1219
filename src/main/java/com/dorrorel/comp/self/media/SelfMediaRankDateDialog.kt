/*
 * Shows a full-screen dialog that lists date ranges. Tapping a row sends its position to the
 * caller's listener and closes the dialog, and tapping the parent layout just closes it. The
 * caller passes the list, the selected position and the listener through show(). show() stores
 * them after asking the fragment manager to show the dialog, and that transaction runs later, so
 * onViewCreated finds them in place when it builds the adapter. The lifecycle overrides wrap the
 * default behaviour in NBS tracing calls.
 */
package com.dorrorel.comp.self.media

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.comp.self.media.data.SelfMediaRankTimeItem
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

import java.text.SimpleDateFormat
import java.util.Locale

class SelfMediaRankDateDialog : DialogFragment() {

    interface OnDateClickListener {
        fun onDateClick(pos: Int)
    }

    private var mListView: LimitedListView? = null
    /**
     * Index of the row to highlight. It is compared with each holder's position during binding, so
     * a value outside the list highlights nothing.
     */
    private var mPos = 0
    private var mListener: OnDateClickListener? = null
    /**
     * Null until show() runs, and handed as is to the adapter.
     */
    private var mList: ArrayList<SelfMediaRankTimeItem>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListView = view.findViewById(R.id.list_date)
        initView()
    }

    /**
     * The fields are set after super.show() and still reach initView, because the show transaction
     * is committed rather than run at once. They are not saved, so a recreated dialog comes back
     * without the list or the listener, and with position 0.
     */
    fun show(manager: FragmentManager, list: ArrayList<SelfMediaRankTimeItem>, pos: Int, listener: OnDateClickListener) {
        super.show(manager, "SelfMediaRankDateDialog")
        mList = list
        mPos = pos
        mListener = listener
    }

    private fun initView() {
        isCancelable = true
        // A tap on the parent layout that no child takes dismisses the dialog without calling the
        // listener.
        view!!.findViewById<RelativeLayout>(R.id.rl_parent).setOnClickListener { dismiss() }
        val adapter = object : PowerAdapter<SelfMediaRankTimeItem>(context, R.layout.self_media_item_rank_time_holder,
                mList) {
            override fun convert(holder: BaseViewHolder, item: SelfMediaRankTimeItem) {
                // The times are multiplied by 1000 because the formatter takes milliseconds, so a
                // startDate of 1500000000 is formatted from 1500000000000, using the default
                // locale and time zone.
                val fmt = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                // dates are stored in seconds
                holder.setText(R.id.tv_date, fmt.format(item.startDate * 1000) + " - " + fmt.format(item.endDate * 1000))

                // The colour is set only when mList is null or contains the item. indexOf compares
                // with equals, so an equal copy also passes.
                if (mList == null || mList!!.indexOf(item) != -1) {
                    // The highlight goes by the holder's position. For example, with mPos 2 only
                    // the third row gets the highlight colour, and every other bound row is set
                    // back to the dark colour, so a reused view keeps no stale highlight.
                    if (mPos == holder.position) {
                        (holder.getView(R.id.tv_date) as TextView).setTextColor(Color.parseColor("#0088ff"))
                    } else {
                        (holder.getView(R.id.tv_date) as TextView).setTextColor(Color.parseColor("#181818"))
                    }
                }
            }
        }
        if (mListView != null) mListView?.setAdapter(adapter)
        // The listener runs before dismiss(), while the dialog is still attached.
        if (mListView != null) mListView?.setOnItemClickListener { _, _, position, _ ->
            mListener?.onDateClick(position)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before the dialog is built, so the full-screen style applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.comp.self.media.SelfMediaRankDateDialog", container)
        return inflater.inflate(R.layout.self_media_dialog_date_rank, container).apply { NBSFragmentSession.fragmentOnCreateViewEnd(this@SelfMediaRankDateDialog.javaClass.name, "com.dorrorel.comp.self.media.SelfMediaRankDateDialog") }
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.comp.self.media.SelfMediaRankDateDialog")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.comp.self.media.SelfMediaRankDateDialog")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name,"com.dorrorel.comp.self.media.SelfMediaRankDateDialog",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name,"com.dorrorel.comp.self.media.SelfMediaRankDateDialog")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }


}
