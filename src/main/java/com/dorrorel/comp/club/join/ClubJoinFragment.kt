/*
 * Screen where a user asks to join one club, sending a typed note with the club's ID and an invite
 * code. The static open packs the ID and invite code into a Bundle for ClubJoinActivity, and
 * onCreate reads them back into fields. Tapping submit records a tracking event and passes those
 * fields and the typed text to ClubJoinPresenter.joinGroup. The presenter answers through
 * onJoinSuccess or onJoinFailure. Each outcome posts an EventClubJoin, shows a short toast with
 * the message and closes the screen.
 */
package com.dorrorel.comp.club.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.event.EventClubJoin
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.view.text.ListenerEditText
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus

@RequiresPresenter(ClubJoinPresenter::class)
class ClubJoinFragment : AbsFragment<ClubJoinPresenter>(), ClubJoinInteractor {
    var clubId: Long = 0
    var type: Int = 0
    var inviteCode: String = ""
    var mobile: String = ""

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper, clubId: Long, club_invite_code: String?) {
            val bundle = Bundle()
            bundle.putLong(KEY_CLUB_ID, clubId)
            // A null invite code is stored as an empty string, so onCreate always reads back a
            // non-null value.
            bundle.putString(KEY_CLUB_INVITE_CODE, club_invite_code ?: "")
            ClubJoinActivity.open(helper, bundle)
        }

        const val KEY_CLUB_TYPE = "key_club_type"
        const val KEY_CLUB_ID = "key_club_id"
        const val KEY_CLUB_MOBILE = "key_club_mobile"
        const val KEY_CLUB_INVITE_CODE = "key_club_invite_code"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave clubId at 0 and inviteCode empty, and those values are still
        // sent on submit.
        clubId = arguments?.getLong(KEY_CLUB_ID) ?: 0
        inviteCode = arguments?.getString(KEY_CLUB_INVITE_CODE) ?: ""
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = setContentViewKt(inflater.inflate(R.layout.club_fragment_join, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Tapping the root layout closes the screen without sending a request.
        requireView().findViewById<ConstraintLayout>(R.id.cl_club_join_root_layout).setOnClickListener {
            finish()
        }
        requireView().findViewById<LinearLayout>(R.id.club_ll_join_submit).setOnClickListener {
            // Tracks the submit using the fragment's clubId. onJoinSuccess later tracks the same
            // event name with the presenter's stored ID.
            setZhugeTrack(AssembleMapUtil.get().init().add("club_id", clubId).build(), "submit_join_club")

            // The note is read from the text field at tap time, so each tap sends the text as it
            // is then.
            presenter.joinGroup(clubId,
                    requireView().findViewById<ListenerEditText>(R.id.club_join_et_content).text.toString(),
                    type,
                    inviteCode,
                    mobile)
        }
    }

    override fun onJoinSuccess(message: String) {
        setZhugeTrack(AssembleMapUtil.get().init().add("club_id", presenter.clubId).build(), "submit_join_club")
        // Posts on the default EventBus so subscribers elsewhere can react to the join; true marks
        // success.
        EventBus.getDefault().post(EventClubJoin(true, message))
        ToastUtil.toastShortMessage(message)
        finish()
    }

    override fun onJoinFailure(errorMsg: String) {
        finish()
        EventBus.getDefault().post(EventClubJoin(false, errorMsg))
        ToastUtil.toastShortMessage(errorMsg)

    }
}
