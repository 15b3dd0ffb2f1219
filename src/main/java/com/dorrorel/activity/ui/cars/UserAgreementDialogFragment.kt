/*
 * Decides whether to show the full-screen user agreement dialog and implements that dialog. The
 * flag in the in-memory configuration wins over the stored preference. When only the preference
 * says false, that false is cached in the configuration. Closing the dialog only sets the
 * configuration flag to true. Agreeing stores false in both places and notifies the parent
 * fragment, so later checks return false.
 */
@file:JvmName("UserAgreementDialogFragmentKt")

package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sWithConfiguration
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * Key used by both the configuration store and the preferences; a true value means the dialog
 * still has to be shown.
 */
const val KEY_IS_AGREE = "is_agree"
const val USER_AGREEMENT_DIALOG_FRAGMENT_TAG = "UserAgreementDialogFragment"

/**
 * Shows the agreement dialog if it still has to be shown; the in-memory configuration
 * takes precedence over the stored preference. Returns whether the dialog was shown.
 */
fun showUserAgreementDialog(fragmentManager: FragmentManager): Boolean {
    // Example: on a fresh install there is no configuration value, and the preference defaults to
    // true, so the dialog is shown and the result is true.
    return if (sGetConfiguration<Any?>(KEY_IS_AGREE) == null) {
        val boolean = SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), KEY_IS_AGREE, true)
        if (boolean) {
            showDialog(fragmentManager)
            true
        } else {
            sWithConfiguration(KEY_IS_AGREE, false)
            false
        }
    } else {
        // The cast expects that only Boolean values are stored under this key.
        val boolean = sGetConfiguration<Any?>(KEY_IS_AGREE) as Boolean
        if (boolean) {
            showDialog(fragmentManager)
            true
        } else {
            false
        }
    }

}

private fun showDialog(manager: FragmentManager) {
    manager.run {
        UserAgreementDialogFragment().apply {
            arguments = Bundle()
        }.show(this, USER_AGREEMENT_DIALOG_FRAGMENT_TAG)
    }
}

class UserAgreementDialogFragment : DialogFragment() {
    /**
     * Guards the agree handler so that only the first tap acts on it.
     */
    private var mClickable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so the full-screen theme
        // takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
        mClickable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_privacy_protocol_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinksClickableTextView>(R.id.tv_protocol)?.text = getString(R.string.text_privacy_protocol_detail)
        requireView().findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            sWithConfiguration(KEY_IS_AGREE, true)
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.mIvClose)?.visibility = View.VISIBLE
        // Closing sets only the configuration flag to true and leaves the preference untouched.
        requireView().findViewById<ImageView>(R.id.mIvClose)?.setOnClickListener {
            sWithConfiguration(KEY_IS_AGREE, true)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_agree)?.text = getString(R.string.text_xcar_user_agreement_agree)
        requireView().findViewById<LinksClickableTextView>(R.id.tv_protocol)?.setSpanClickListener(object : LinksClickableTextView.SpanClickListener {
            override fun onClick(view: View, index: Int, url: String?) {
                // A span without a url is ignored; any other url opens in the web view.
                url?.let {
                    context.toWebView(it)
                }
            }
        })
        // This replaces the listener set on tv_agree above, because a view keeps only its last
        // click listener.
        requireView().findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            if (mClickable) {
                mClickable = false
                SharePreferenceUtil.setValue(sGetApplicationContext(), KEY_IS_AGREE, false)
                sWithConfiguration(KEY_IS_AGREE, false)
                // Only the parent fragment is checked. onAgreeClick and dismiss run only when the
                // parent implements UserAgreementListener.
                val target: UserAgreementListener? = parentFragment.let {
                    if (it is UserAgreementListener)
                        it
                    else
                        null
                }
                target?.run {
                    onAgreeClick()
                    dismiss()
                }
            }
        }
    }
}

private fun showDialogFragment(manager: FragmentManager) {
    val dialogFragment = UserAgreementDialogFragment()
    val args = Bundle()
    dialogFragment.arguments = args
    dialogFragment.show(manager, USER_AGREEMENT_DIALOG_FRAGMENT_TAG)
}
