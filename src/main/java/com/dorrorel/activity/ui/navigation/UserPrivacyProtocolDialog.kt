/*
 * Shows privacy-protocol text with clickable links in a full-screen dialog that the user cannot
 * cancel, and reports agree, refuse or link taps to a listener. showPrivacyProtocolDialog puts
 * showClose and protocol into the arguments bundle and then calls show. show stores the listener
 * in a field before displaying the dialog. The listener is held only in that field, never in the
 * arguments, so every callback is skipped whenever mListener is null.
 */
@file:JvmName("UserPrivacyProtocolDialogKt")

package com.dorrorel.activity.ui.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class UserPrivacyProtocolDialog : DialogFragment() {
    private var mListener: OnUserProtocolListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // The close icon appears only when the arguments exist and showClose is true; otherwise it
        // is removed from the layout.
        requireView().findViewById<ImageView>(R.id.mIvClose).visibility =
            if (arguments != null && requireArguments().getBoolean("showClose")) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // With cancel disabled, back presses and outside taps do not dismiss the dialog; only the
        // close icon and the refuse and agree buttons do.
        isCancelable = false

        val linkTextView: LinksClickableTextView = requireView().findViewById(R.id.tv_protocol)
        // setText(text, listener) stores the raw text that setSpanClickListener rebuilds from.
        arguments?.getString("protocol")?.let {
            linkTextView.setText(it, null as LinksClickableTextView.SpanClickListener?)
        }

        // A link tap forwards the clicked string as a URL and leaves the dialog open.
        linkTextView.setSpanClickListener(object :  LinksClickableTextView.SpanClickListener {
            override fun onClick(widget: View?, position: Int, str: String?) {
                mListener?.onOpenUrl(str!!)
            }

        })

        // The close icon counts as a refusal: the listener is told onRefuse, just as for the
        // refuse button.
        requireView().findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            mListener?.onRefuse()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_refuse).setOnClick {
            mListener?.onRefuse()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            mListener?.onAgree()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFullScreen makes the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val systemService =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return systemService.inflate(R.layout.fragment_user_privacy_protocol_dialog, container)
    }

    fun show(manager: FragmentManager, tag: String?, listener: OnUserProtocolListener?) {
        // Any exception from DialogFragment.show, such as showing after the state is saved, is
        // printed and swallowed, so the dialog may not appear even though the listener was already
        // set.
        try {
            mListener = listener
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnUserProtocolListener {
        fun onAgree()
        fun onRefuse()
        fun onOpenUrl(url: String)
    }

}

fun showPrivacyProtocolDialog(
    fragmentManager: FragmentManager,
    tag: String?,
    protocol: String,
    showClose: Boolean,
    listener: UserPrivacyProtocolDialog.OnUserProtocolListener
) {
    val privacyProtocolDialog = UserPrivacyProtocolDialog()
    val args = Bundle()
    args.putBoolean("showClose", showClose)
    args.putString("protocol", protocol)
    privacyProtocolDialog.arguments = args
    privacyProtocolDialog.show(fragmentManager, tag,listener)
}
