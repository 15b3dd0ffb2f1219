/*
 * Handles a tap on the verification-code button of the enroll info edit screen. When the operator
 * phone field has text, it asks the fragment's presenter for a code for that number. It then
 * clears the code field, shows a loading message and installs a countdown listener on the button.
 * When the field is empty it shows an error snackbar instead. Every view is reached through
 * requireView(), so the tap must arrive while the fragment's view exists.
 */
package com.dorrorel.comp.self.media.enroll

import android.view.View
import android.widget.EditText

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.comp.self.media.R
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.CountDownButton

internal class EnrollOperatorCodeClickListener(private val fragment: EnrollInfoEditFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view, this)
        // Checks only for emptiness, so any non-empty text, including spaces, is sent as the phone
        // number.
        if (fragment.requireView().findViewById<EditText>(R.id.et_operator_phone).text.toString().isNotEmpty()) {
            fragment.presenter.getVerifyCode(fragment.requireView().findViewById<EditText>(R.id.et_operator_phone).text.toString())
            fragment.requireView().findViewById<EditText>(R.id.et_operator_verification_code).setText("")
            fragment.onShowProgress(fragment.getString(R.string.self_media_enroll_loading_code))

            // The listener supplies the button's text. onTick formats the remaining seconds into
            // the retry string, so 30 becomes "30". onFinish re-enables the button and returns the
            // get-again text.
            fragment.requireView().findViewById<CountDownButton>(R.id.tv_operator_verification_code).setListener(object : CountDownButton.PumpListener {
                override fun onStart() {

                }

                override fun onTick(secondsUntilFinished: Int): String? {
                    return fragment.resources.getString(R.string.self_media_enroll_retry_after_seconds_mask_code, secondsUntilFinished.toString())
                }

                override fun onFinish(): String? {
                    // Re-enables the button so the user can request another code after the
                    // countdown ends.
                    fragment.requireView().findViewById<CountDownButton>(R.id.tv_operator_verification_code).isEnabled = true

                    return fragment.resources.getString(R.string.self_media_enroll_login_get_code_again_code)
                }

            })
        } else {
            fragment.requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar( fragment.getString(R.string.self_media_enroll_null_error_phone))
        }
        // Called on both branches, so each enter call is paired with an exit call.
        NBSActionInstrumentation.onClickEventExit()
    }
}
