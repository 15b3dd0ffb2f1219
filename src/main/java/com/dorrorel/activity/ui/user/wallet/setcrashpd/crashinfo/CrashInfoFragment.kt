/*
 * Collects a name and an identity number, checks them locally and then asks the presenter to check
 * the name. If the check succeeds, both trimmed values go to the parent fragment through
 * CrashFragmentListener. The OK button starts disabled, and every failure disables it again. The
 * text listeners only re-enable it while it is disabled, so the user must edit a field before
 * retrying. The name and identity fields keep the values captured at click time for the later
 * success callback.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashFragmentListener
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo.entity.SensitiveResp
import com.dorrorel.activity.ui.user.wallet.setcrashpd.utils.isLegalIdentity
import com.dorrorel.activity.ui.user.wallet.setcrashpd.utils.isLegalName
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.core.utils.showSnackBar

import kotlinx.android.synthetic.main.fragment_crash_info.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CrashInfoPresenter::class)
class CrashInfoFragment : BaseFragment<CrashInfoPresenter>(), CrashInfoInteractor {

    /**
     * Written only in the click handler and read in onSensitiveSuccess, so the values passed on
     * are the ones that were checked.
     */
    private var name: String = ""
    private var identity: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_crash_info, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        btn_ok.isEnabled = false
        btn_ok.setOnClickListener {
            name = et_name.text.toString().trim()
            identity = et_identity.text.toString().trim()

            if (!name.isLegalName()) {
                showSnackBar(cl, getString(R.string.text_crash_info_name_toast))
                btn_ok.isEnabled = false
                return@setOnClickListener
            }

            if (!identity.isLegalIdentity()) {
                showSnackBar(cl, getString(R.string.text_crash_info_identity_toast))
                btn_ok.isEnabled = false
                return@setOnClickListener
            }
            // The loader stays visible until one of the two interactor callbacks hides it.
            loading.visibility = View.VISIBLE
            presenter.sensitive(name)
        }
        et_name.setTextChangeListener {
            // Once the button is enabled, further edits are not re-checked, so clearing a field
            // leaves it enabled. The click handler's checks catch that case.
            if (!btn_ok.isEnabled) {
                enableNextBtn(it, et_identity.text.toString())
            }
        }
        et_identity.setTextChangeListener {
            if (!btn_ok.isEnabled) {
                enableNextBtn(et_name.text.toString(), it)
            }
        }

    }

    private fun enableNextBtn(name: String?, identity: String?) {
        // Uses the raw text, so input of only spaces enables the button. The click handler then
        // trims it and rejects it.
        btn_ok.isEnabled = !name.isNullOrEmpty() && !identity.isNullOrEmpty()
    }

    override fun onSensitiveSuccess(data: SensitiveResp) {
        loading.visibility = View.GONE
        // Only errorCode 1 lets the flow go on. Any other code shows the server's errorMsg. If the
        // parent does not implement the listener, nothing happens after the loader is hidden.
        if (data.errorCode == 1) {
            (parentFragment as? CrashFragmentListener)?.onCrashInfo(name, identity)
        } else {
            showSnackBar(cl, data.errorMsg)
            btn_ok.isEnabled = false
        }
    }

    override fun onSensitiveFail(msg: String) {
        loading.visibility = View.GONE
        showSnackBar(cl, msg)
        btn_ok.isEnabled = false
    }
}
