/*
 * Shows the review state of a club application and lets the user return home or reopen the edit
 * form. On view creation it reads the club id, state and message from the fragment arguments,
 * draws the matching panel in initShowUI, and asks ClubAuthStatePresenter for the club's edit
 * info, which comes back through onGetEditInfoSuccess or onGetEditInfoFailed. The edit button
 * opens ClubCreateFragment with request code 1001, and the status extra in its result redraws the
 * panels through onActivityResult.
 */
package com.dorrorel.comp.club.state

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.create.ClubCreateFragment
import com.dorrorel.comp.club.data.ClubEditInfo
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsFragment

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ClubAuthStatePresenter::class)
class ClubAuthStateFragment : AbsFragment<ClubAuthStatePresenter>() {
    /**
     * Holds the edit info last delivered by the presenter.
     */
    private var mEditInfo: ClubEditInfo? = null
    /**
     * Review states as carried in the status int; only UNKNOW, CHECKING and FAILURE have a branch
     * in initShowUI.
     */
    enum class ClubAuthState(var status: Int) {
        UNKNOW(0), //未创建成功
        CHECKING(1),//待审核
        SUCCESS(2), //通过
        FAILURE(3), //不通过
        TWICE_CHECK(4),//待二次审核
        TWICE_CHECK_FAILURE(5)//二次审核未通过
    }

    /**
     * Starts as FAILURE (3) until onViewCreated reads the arguments.
     */
    private var mAuthState = ClubAuthState.FAILURE.status
    private var mAuthMsg = ""
    private var mClubId : Long = 0

    companion object {
        const val KEY_CLUB_ID = "key_club_id"
        const val KEY_AUTH_MSG = "key_auth_msg"
        const val KEY_AUTH_STATE = "key_auth_state"
        /**
         * Request code for the edit screen; the edit button passes the same literal 1001, so its
         * result is caught in onActivityResult.
         */
        const val STATUS_CODE = 1001

        /**
         * Puts only the club id, so KEY_AUTH_STATE is absent and getInt later yields 0, which
         * shows the UNKNOW panel.
         */
        fun open(helper: ContextHelper, clubId: Long) {
            val args = Bundle()
            args.putLong(KEY_CLUB_ID, clubId)
            ClubFragmentContainerActivity.open(helper, ClubAuthStateFragment::class.java.name, args)
        }

        /**
         * state should be one of the ClubAuthState status values; other values leave both panels
         * hidden.
         */
        fun open(helper: ContextHelper, clubId: Long, state: Int) {
            val args = Bundle()
            args.putLong(KEY_CLUB_ID, clubId)
            args.putInt(KEY_AUTH_STATE, state)
            ClubFragmentContainerActivity.open(helper, ClubAuthStateFragment::class.java.name, args)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return setContentViewKt(R.layout.club_fragment_auth_state, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the FAILURE fallback applies only when
        // arguments is null; for example open(helper, 7) ends up with state 0 (UNKNOW).
        mAuthState = arguments?.getInt(KEY_AUTH_STATE) ?: ClubAuthState.FAILURE.status
        // Neither open overload puts KEY_AUTH_MSG, so getString returns null and the generic
        // failed text becomes the message.
        mAuthMsg = arguments?.getString(KEY_AUTH_MSG) ?: getString(R.string.club_auth_failed)
        mClubId = arguments?.getLong(KEY_CLUB_ID) ?: 0
        initView()
        // The reply only fills mEditInfo and does not change what is shown.
        presenter.getEditInfo(mClubId)
    }

    private fun initView() {
        setTitle(R.string.club_home_header_create)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)

        initShowUI()

        requireView().findViewById<TextView>(R.id.btn_back_homepage).setOnClickListener {
            click(requireView().findViewById<TextView>(R.id.btn_back_homepage))
            finish()
        }

        requireView().findViewById<TextView>(R.id.btn_edit_again).setOnClickListener {
            click(requireView().findViewById<TextView>(R.id.btn_edit_again))
            // 1001 equals STATUS_CODE, so the edit screen's result comes back to onActivityResult
            // with a status extra.
            ClubCreateFragment.edit(this, 1001, mClubId)
        }

    }

    /**
     * Redraws the status area from mAuthState; runs on creation and again after the edit screen
     * returns.
     */
    private fun initShowUI() {
        // Both panels are hidden first so that a redraw after a state change does not leave the
        // previous state's panel showing.
        requireView().findViewById<View>(R.id.club_layout_auth_waiting).visibility = View.GONE
        requireView().findViewById<View>(R.id.club_layout_auth_fail).visibility = View.GONE



        // SUCCESS (2), TWICE_CHECK (4) and TWICE_CHECK_FAILURE (5) match no branch, so only the
        // panels are hidden and the other views keep what they last showed.
        when (mAuthState) {
            ClubAuthState.UNKNOW.status -> {
                requireView().findViewById<View>(R.id.progress_line).setBackgroundResource(R.color.color_text_disabled)
                requireView().findViewById<ImageView>(R.id.club_iv_create_auth_state).setImageResource(com.dorrorel.comp.club.R.drawable.club_ic_auth_wait)
                requireView().findViewById<TextView>(R.id.club_tv_auth_state).setTextColor(getColor(context, R.color.color_text_secondary))
                requireView().findViewById<TextView>(R.id.club_tv_auth_state).text = getString(R.string.club_auth_wait)
                requireView().findViewById<TextView>(R.id.tv_result_mes).text = ""
            }
            ClubAuthState.CHECKING.status -> {
                requireView().findViewById<View>(R.id.progress_line).setBackgroundResource(R.color.color_blue_normal)
                requireView().findViewById<TextView>(R.id.club_tv_auth_state).setTextColor(getColor(context, R.color.color_text_primary))
                requireView().findViewById<TextView>(R.id.club_tv_auth_state).text = getString(R.string.club_auth_wait)
                requireView().findViewById<ImageView>(R.id.club_iv_create_auth_state).setImageResource(com.dorrorel.comp.club.R.drawable.club_ic_auth_waiting)
                requireView().findViewById<TextView>(R.id.tv_result_mes).text = ""
                requireView().findViewById<View>(R.id.club_layout_auth_waiting).visibility = View.VISIBLE
            }
            ClubAuthState.FAILURE.status -> {
                requireView().findViewById<View>(R.id.progress_line).setBackgroundResource(R.color.color_blue_normal)
                requireView().findViewById<TextView>(R.id.club_tv_auth_state).setTextColor(getColor(context, R.color.color_text_primary))
                requireView().findViewById<TextView>(R.id.club_tv_auth_state).text = getString(R.string.club_auth_failed)
                requireView().findViewById<ImageView>(R.id.club_iv_create_auth_state).setImageResource(com.dorrorel.comp.club.R.drawable.club_ic_auth_failed)
                // The message string is formatted with mAuthMsg as its argument.
                requireView().findViewById<TextView>(R.id.tv_result_mes).text = getString(R.string.club_auth_state_message, mAuthMsg)
                requireView().findViewById<View>(R.id.club_layout_auth_fail).visibility = View.VISIBLE
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == STATUS_CODE) {
            // A null data intent or a missing status extra both fall back to FAILURE (3), so the
            // failure panel is shown.
            mAuthState = data?.getIntExtra("status", ClubAuthState.FAILURE.status) ?: ClubAuthState.FAILURE.status
            initShowUI()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Reports the visibility change to the NBS fragment session under the class name before
        // the normal handling.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The back arrow enabled by allowBack closes the screen; the call still falls through
            // to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun onGetEditInfoSuccess(data: ClubEditInfo?) {
        mEditInfo = data
    }

    /**
     * A failed request leaves the screen unchanged.
     */
    fun onGetEditInfoFailed() {

    }
}
