/*
 * Shows a full-screen dialog that cannot be cancelled. Its text and one or two buttons come from a
 * CommonDialogData parcel passed in the arguments under "data". Each button click first reports a
 * tracking event to the listener, then dispatches on the button's type to one of the listener's
 * navigation callbacks, and then dismisses the dialog. When the view is created, the dialog also
 * writes true into the default shared preferences under the data's key. openCommonPageDialog is
 * the entry point: it fills the arguments and calls the listener-taking show.
 */
package com.dorrorel.lib.widgets.view

import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.R
import com.dorrorel.lib.widgets.data.CommonDialogData
import com.dorrorel.lib.widgets.data.ImButtonInfo

class CommonPageDialog : DialogFragment() {

    /**
     * Callbacks supplied by the host. onBtnClickTrack fires on every button click, before the
     * navigation callback that matches the button type.
     */
    interface OnCommonDialogClickListener {
        fun toUrl(url: String?)

        fun toOneOnOneChat(imId: String?, imIcon: String?, name: String?)

        fun toVideoChat(imId: String?, imIcon: String?, name: String?)

        fun toGroup(imId: String?, imIcon: String?, name: String?)

        fun toAskPrice()

        fun onBtnClickTrack(jumpType: Int, btnType: Int, btnName: String?)
    }

    private var data: CommonDialogData? = null
    private var mListener: OnCommonDialogClickListener? = null
    /**
     * The listener is stored before super.show, so it is already set when the view callbacks run.
     * Any exception thrown by show is printed and swallowed, so in that case the dialog simply
     * does not appear.
     */
    fun show(
        manager: FragmentManager,
        tag: String?,
        listener: OnCommonDialogClickListener?
    ) {
        try {
            mListener = listener
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is set in onCreate, before the dialog and its view are built.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.widget_fragment_common_dialog,
            container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the buttons dismiss
        // it.
        isCancelable = false
        // Reads the parcel stored under the same "data" key used by openCommonPageDialog. It stays
        // null when there are no arguments.
        data = if (arguments != null) arguments?.getParcelable("data") else null
        initView()
        // Marks the dialog as shown by storing true under data.key, or under "default" when the
        // data or its key is null. This runs even when initView returned early because there was
        // no data.
        PreferenceManager.getDefaultSharedPreferences(sGetApplicationContext())
            .edit()
            .putBoolean(data?.key ?: "default", true)
            .apply()
    }

    private fun initView() {
        // Without data, the view keeps the layout's default text and no click listeners are set.
        val data = data ?: return
        view!!.findViewById<TextView>(R.id.tv_desc)!!.text = data.text
        // The refuse button and the divider are visible only when there are exactly two entries. A
        // null list counts as one, so it hides them; one entry or three entries hide them too.
        view!!.findViewById<TextView>(R.id.tv_refuse)!!.visibility = if((data.whetherInfo?.size ?: 1)==2) View.VISIBLE else View.GONE
        view!!.findViewById<View>(R.id.view_divider)!!.visibility = if((data.whetherInfo?.size ?: 1)==2) View.VISIBLE else View.GONE
        // The first entry drives the agree button with flag 2, the second drives refuse with flag
        // 1, and any later entries are ignored.
        var index=0
        data.whetherInfo?.forEach { info ->
            when(index++){
                0->{
                    view!!.findViewById<TextView>(R.id.tv_agree)!!.text=info.buttonName
                    view!!.findViewById<TextView>(R.id.tv_agree)!!.setOnClickListener {
                        onBtnClick(info,2)
                        dismiss()
                    }
                }
                1->{
                    view!!.findViewById<TextView>(R.id.tv_refuse)!!.text=info.buttonName
                    view!!.findViewById<TextView>(R.id.tv_refuse)!!.setOnClickListener {
                        onBtnClick(info,1)
                        dismiss()
                    }
                }
            }
        }

    }

    /**
     * Tracks with the button type, the flag and the button name, then routes by type: 1 opens the
     * url, 2 joins a group, 3 opens a one-on-one chat, 4 asks for a price and 5 starts a video
     * chat. Any other type is only tracked.
     */
    private fun onBtnClick(imButtonInfo: ImButtonInfo, flag:Int) {
        mListener?.onBtnClickTrack(imButtonInfo.type, flag,imButtonInfo.buttonName)
        when (imButtonInfo.type) {
            1 -> {//普通跳转
                mListener?.toUrl(imButtonInfo.url)
            }

            3 -> {//一对一聊天
                mListener?.toOneOnOneChat(imButtonInfo.imId, imButtonInfo.imIcon, imButtonInfo.name)
            }

            2 -> {//加入群聊
                // The group callback receives groupId in its imId parameter, not the button's
                // imId.
                mListener?.toGroup(imButtonInfo.groupId, imButtonInfo.imIcon, imButtonInfo.name)
            }

            4 -> {//询价
                mListener?.toAskPrice()
            }

            5 -> {//视频连麦(一对一视频)
                mListener?.toVideoChat(imButtonInfo.imId, imButtonInfo.imIcon, imButtonInfo.name)
            }
        }
    }
}

const val COMMON_DIAOLOG_TYPE_NONE: Int = -1

const val COMMON_DIAOLOG_TYPE_DIRECT_JUMP: Int = 1

const val COMMON_DIAOLOG_TYPE_TOAST: Int = 2

const val COMMON_DIAOLOG_TYPE_DIALOG: Int = 3

/**
 * Wraps data under the "data" key that onViewCreated reads, then shows the dialog with the
 * listener.
 */
fun openCommonPageDialog(
    fragmentManager: FragmentManager,
    tag: String?,
    data: CommonDialogData,
    listener: CommonPageDialog.OnCommonDialogClickListener?){
    val mDialog = CommonPageDialog()
    Bundle().let {
        it.putParcelable("data", data)
        mDialog.arguments = it
    }
    mDialog.show(
        fragmentManager,
        tag,
        listener
    )
}
