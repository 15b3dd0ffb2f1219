/*
 * Shows a full-screen dialog that cannot be cancelled and has refuse and agree buttons. Each
 * button reports to the listener given to show and then dismisses the dialog. showPrivacyTipDialog
 * builds the dialog with an empty arguments bundle and calls show, which stores the listener
 * before the fragment manager adds the dialog. The listener is kept only in a field, so a dialog
 * the system recreates starts with a null listener.
 */
@file:JvmName("UserPrivacyTipDialogKt")

package com.dorrorel.activity.ui.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick

/**
 * function:用户隐私协议
 */
class UserPrivacyTipDialog : DialogFragment() {
    /**
     * Null until show receives a listener. The handlers use safe calls, so with no listener the
     * buttons only dismiss.
     */
    private var mListener: OnUserProtocolListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        isCancelable = false
        view!!.findViewById<TextView>(R.id.tv_refuse).setOnClick {
            mListener?.onRefuse()
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            mListener?.onAgree()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.fragment_user_privacy_tip, container)
    }

    /**
     * Exceptions from showing are caught and printed, so a failed show leaves no dialog and no
     * callback.
     */
    fun show(manager: FragmentManager, tag: String?, listener: OnUserProtocolListener?) {
        try {
            this.mListener = listener
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnUserProtocolListener {
        fun onAgree()

        fun onRefuse()
    }
}

fun showPrivacyTipDialog(fragmentManager: FragmentManager, tag: String?, listener: UserPrivacyTipDialog.OnUserProtocolListener) {
    val userProtocolDialog = UserPrivacyTipDialog()
    val bundle = Bundle()
    userProtocolDialog.arguments = bundle
    userProtocolDialog.show(fragmentManager, tag, listener)
}
