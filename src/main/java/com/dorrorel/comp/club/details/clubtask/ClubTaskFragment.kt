/*
 * Shows a club's sign-in header, task list and task rule in a RecyclerView, driven by
 * ClubTaskPresenter. onViewCreated reads the club id and identity from the arguments, hands them
 * to the presenter and starts a load. The presenter's callbacks then switch the MultiStateLayout
 * and feed the adapter. Clicks on sign-in and on award buttons need a logged-in user, and
 * otherwise go through the login flow and reload afterwards. A successful sign-in, and any
 * EventRefreshNotify received while visible, trigger a reload, and EventBus registration lasts
 * from onViewCreated to onDestroyView.
 */
package com.dorrorel.comp.club.details.clubtask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.SnackLayoutSupplier
import com.dorrorel.comp.club.details.clubtask.adapter.ClubTaskAdapter
import com.dorrorel.comp.club.details.entity.ClubDetailsBaseData
import com.dorrorel.comp.club.details.entity.TaskItem
import com.dorrorel.comp.club.details.event.EventRefreshClubDetails
import com.dorrorel.comp.club.details.event.EventRefreshNotify
import com.dorrorel.comp.club.join.ClubJoinFragment
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubTaskPresenter::class)
class ClubTaskFragment : AbsFragment<ClubTaskPresenter>(), ClubTaskIteractor , ClubTaskAdapter.ClubTaskItemClickListener{

    private val mRv: RecyclerView by bindView(R.id.rv)
    private val msl: MultiStateLayout by bindView(R.id.msl)
    /**
     * Built with this fragment as its click listener, so sign-in, award and rule-hint clicks come
     * back to the overrides below.
     */
    private val mAdapter = ClubTaskAdapter(this)
    /**
     * Stays null unless the parent fragment implements SnackLayoutSupplier, and it is the layout
     * every snack bar here is shown in.
     */
    private var mCcl: CompatCoordinatorLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return setContentViewKt(inflater.inflate(R.layout.club_fragment_task, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // registering twice, which EventBus rejects with an exception.
        EventBus.getDefault().register(this)
        // Missing arguments fall back to 0 for both values.
        val clubId = arguments?.getInt("clubId") ?: 0
        val identity = arguments?.getInt(ClubTaskFragment.KEY_IDENTITY_TYPE) ?: 0
        // loading state
        msl.state = 1
        // Must come before load(), because the presenter's request factory reads clubId at the
        // moment the request starts.
        presenter.setParam(clubId,identity)
        presenter.load()
        initView();
        initSnackLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initSnackLayout() {
        val parentFragment = parentFragment
        if (parentFragment is SnackLayoutSupplier) {
            val snackLayoutSupplier = parentFragment as SnackLayoutSupplier?
            mCcl = snackLayoutSupplier!!.getSnackLayout()
        }
    }

    private fun initView() {
        mRv.layoutManager =LinearLayoutManager(context)
        mRv.adapter=mAdapter
        // Tapping the failure view puts the layout back into loading and retries the same request.
        msl.failureView.setOnClickListener { msl.state = 1;presenter.load() }
    }

    override fun onShowTaskList(list: ArrayList<ClubDetailsBaseData>) {
        // content state
        msl.state = 0
        mAdapter.setData(list);
    }

    override fun onShowFailure(msg: String) {
        // failure state
        msl.state = 2
        showSnackBar(mCcl,msg)
    }

    /**
     * Posts a refresh so the club header can update, then reloads this list so the signed-in state
     * shows.
     */
    override fun onSignInSucceed(integral: Int) {
        //刷新头部信息
        EventBus.getDefault().post(EventRefreshClubDetails())
        //刷新数据
        presenter.load()
    }

    override fun onSignInFailure(msg: String) {
        showSnackBar(mCcl,msg)
    }

    /**
     * When logged in, this claims sign-in points with type 1. Otherwise a runnable is prepared
     * that reloads the list and header only if the user is logged in by the time it runs. It runs
     * at once when checkOrLogin returns true, and is posted for later otherwise.
     */
    override fun onSignClick() {
        if (LoginUtil.getInstance().checkLogin()) {
            presenter.singIn(1)
        }else{
            val runnable = object:UIRunnableImpl (){
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()){
                        presenter.load()
                        EventBus.getDefault().post(EventRefreshClubDetails())
                    }
                }
            }
            if (LoginUtil.getInstance().checkOrLogin(this)){
                runnable.run()
            }else post(runnable)
        }
    }

    override fun onGetAwardClick(data: TaskItem, position: Int, score: Int) {
        if (LoginUtil.getInstance().checkLogin()) {
            // An identity of 0 leads to the join flow instead of a claim: the click is tracked
            // with the page name and club id, and the join page opens for this club.
            if (presenter.identity!=0){
                // The task's own type becomes the points type sent with the request.
                presenter.singIn(data.type)
            }else{
                setZhugeTrack(AssembleMapUtil.get().init().add("page_name",AppTracker.getScreenName()).add("club_id",presenter.clubId).build(),"click_join_club")
                ClubJoinFragment.open(this,presenter.clubId.toLong(), null)
            }
        }else{
            val runnable = object:UIRunnableImpl (){
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()){
                        presenter.load()
                        EventBus.getDefault().post(EventRefreshClubDetails())
                    }
                }
            }
            if (LoginUtil.getInstance().checkOrLogin(this)){
                runnable.run()
            }else post(runnable)
        }
    }

    override fun onShowRuleHint(viewTitle: String) {
        // Does nothing when the fragment has no activity.
        activity?.supportFragmentManager?.let { ShowHintDialog(it, viewTitle) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshClubDetails(event: EventRefreshNotify) {
        if (this.isVisible) {
            presenter.load()
        }
    }

    override fun needPageView(): Boolean {
        return true
    }


    companion object {

        /**
         * Argument key shared by newInstance and onViewCreated, and the club id uses the literal
         * "clubId" in both places.
         */
        const val KEY_IDENTITY_TYPE = "identity"

        @JvmStatic
        fun newInstance(clubId : Int,identity : Int): ClubTaskFragment {
            val args = Bundle()
            args.putInt("clubId", clubId)
            args.putInt(KEY_IDENTITY_TYPE, identity)

            val fragment = ClubTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
