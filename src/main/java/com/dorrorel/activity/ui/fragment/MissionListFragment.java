/*
 * Shows the user's task list and claims coin rewards for it. On view creation it requests the list
 * for the logged-in uid through a MissionListPresenter. showResult builds a MissionListAdapter
 * over the returned MissionListMode and registers this fragment to receive its clicks. A claim
 * from onReceive10Coin or onReceiveCoin goes through doReceiveCoinWork, which records the task id
 * in mInRequesting and sends a reward request tagged with prefix plus id. The presenter's
 * progress, success and failure callbacks then update the row's flags, redraw the adapter and drop
 * the id from the set. The points-mall button first runs ValidatorActivity.check, and
 * onActivityResult runs the stored action on success.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.MissionBonusResultModel;
import com.dorrorel.activity.model.MissionListMode;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.adapter.MissionListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.helper.ActivityHelper;
import com.dorrorel.activity.ui.helper.MissionList.MissionListPresenter;
import com.dorrorel.activity.ui.helper.MissionList.MissionListPresenterImpl;
import com.dorrorel.activity.ui.helper.MissionList.MissionListView;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.MissionCompleteUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MissionListFragment extends BaseFragment
                                 implements View.OnClickListener, MissionListView, MissionListAdapter.ClickReceiveCoin{

    @InjectView(R.id.recycler_view)         RecyclerView mRecyclerView;//列表
    @InjectView(R.id.progress_bar)          View mProgressBar;//加载中progressBar
    @InjectView(R.id.rl_phone_view)         View mGoExchange;//积分兑换
    @InjectView(R.id.layout_snack)          FrameLayout mLayoutSnack;//SnackBar容器
    @InjectView(R.id.layout_click_to_refresh)    View mLayoutClickRefresh;//点击刷新

    private MissionListAdapter mAdapter;//列表适配器
    private MissionListPresenter mPresenter;
    private SnackUtil mSnackUtil;//弹出窗

    /**
     * Fixed reward task ids; cancelAllReceivingRequest cancels one tag per entry, and the count
     * sizes mInRequesting.
     */
    private int[] mMissionId;//全部任务Id
    /**
     * Blocks duplicate claims. An id stays here from doReceiveCoinWork until receivingCoinResult
     * or receiveFail removes it, or cancelAllReceivingRequest clears the set.
     */
    private Set<Integer> mInRequesting;//正在请求中的任务Id
    /**
     * Tags are per instance: id 101 gives the prefix plus "101", while the list load uses the
     * prefix plus "first".
     */
    private String mCancelTagPre = MissionListFragment.class.getName() + hashCode();//取消请求tag prefix
    private String mFirstCancelTag = mCancelTagPre + "first";//首次加载取消请求tag

    /**
     * Replaced on each mall click and never cleared, so every later successful validation posts
     * the last one stored.
     */
    private Runnable mRunnable;//校验通过后执行的操作
    private int mFailResBg;
    /**
     * True after showResultFail until showResult; reLoadData does nothing while it is false.
     */
    private boolean mLoadFirstDataFail = false;//首次加载失败处理


    public static MissionListFragment getInstance() {
        return new MissionListFragment();
    }

    /**
     * Re-requests only after a failed list load, with the same URL and tag as onViewCreated, so
     * refresh clicks after a success are ignored.
     */
    public void reLoadData(){
        if (mLoadFirstDataFail){
            mPresenter.requestData(String.format("http://mi.autoportal.example/interface/app/getTaskList.php?uid=%1$s", LoginUtil.getInstance(getActivity()).getUid()),
                    new MissionListMode(),
                    mFirstCancelTag);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before onViewCreated starts the first load.
        mPresenter = new MissionListPresenterImpl(this);
        mMissionId = new int[]{100, 101, 102, 103, 105, 202, 104, 201};

        mInRequesting = new HashSet<>(mMissionId.length);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setContentView(inflater.inflate(R.layout.mission_list_fragment, container, false));

        // The mall entry is shown and routed to onClick; the refresh layout starts hidden until
        // showResultFail reveals it.
        mGoExchange.setOnClickListener(this);
        mGoExchange.setVisibility(View.VISIBLE);

        mFailResBg = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);

        mLayoutClickRefresh.setVisibility(View.GONE);
        mLayoutClickRefresh.setOnClickListener(this);

        return v;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // The load starts on every view creation, so a recreated view fetches the list again.
        mPresenter.requestData(String.format("http://mi.autoportal.example/interface/app/getTaskList.php?uid=%1$s", LoginUtil.getInstance(getActivity()).getUid()),
                new MissionListMode(),
                mFirstCancelTag);

    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Teardown cancels the list request and every reward tag, empties the in-flight set, and
        // stops adapter animators if an adapter was built.
        mPresenter.cancelRequest(mFirstCancelTag);
        cancelAllReceivingRequest();

        if (mAdapter != null)
            mAdapter.cancelAnimator();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success posts the stored action if any, failure shows the message as an error snack, and
        // cancel does nothing.
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
            @Override public void onSuccess(int flag) {
                if (mRunnable != null)
                    post(mRunnable);
            }

            @Override public void onFailure(String message) {
                error(mSnackUtil, message);
            }

            @Override public void onCancel() {

            }
        });
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Mall click logs an analytics event and stores the action that opens the mall, then
        // starts validation; the action runs only when onActivityResult reports success.
        if(v.getId() == R.id.rl_phone_view){
            MobclickAgent.onEvent(getActivity(), "renwuyejifenshangcheng");

            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // The hosting activity's result is set to OK before the mall opens with
                    // CLEAR_TOP.
                    getActivity().setResult(Activity.RESULT_OK);

                    Intent intent = new Intent(getActivity(), ShopIntegrationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("url", "http://mi.autoportal.example/interface/app/getMallUrl.php?uid=%1$s&encryptedChar=%2$s&callBackUrl=%3$s");
                    startActivity(intent, 1);
                }
            };
            ValidatorActivity.check(this);

        } else if(v.getId() == R.id.layout_click_to_refresh){
            // The retry layout only reloads when the first load failed.
            reLoadData();
        }
    }

    /**
     * Both progress callbacks toggle isReceiving on the row model and redraw the whole list.
     */
    @Override public void showReceiveProgress(Object mode) {
        showReceivingCoinProgress(mode, true);
    }

    @Override public void hideReceiveProgress(Object mode) {
        showReceivingCoinProgress(mode, false);
    }

    @Override public void receiveSuccess(Object mode, NetResult result) {
        MissionBonusResultModel data = (MissionBonusResultModel) result;
        // Three outcomes: success, repeat (already claimed) or plain failure; the total coins are
        // passed each time but only success uses them.
        if (data.getData().isSuccess())
            receivingCoinResult(mode, true, false, data.getData().getTotalCoins());
        else if (data.getData().isRepeat())
            receivingCoinResult(mode, false, true, data.getData().getTotalCoins());
        else
            receivingCoinResult(mode, false, false, data.getData().getTotalCoins());
    }

    @Override public void receiveFail(Object mode, NetFailedResult result) {
        // Only a CommFailedResult shows a snack. The id is released in every case so the user can
        // tap again; row flags stay as they were.
        if(result instanceof CommFailedResult){
            mSnackUtil.setBackgroundResId(mFailResBg);
            mSnackUtil.show(((CommFailedResult) result).getVolleyError());
        }

        // The 10-coin bonus row is keyed by addId, daily tasks by id.
        if (mode instanceof MissionListMode)
            mInRequesting.remove(((MissionListMode) mode).addId);
        else if (mode instanceof MissionListMode.DailyTask)
            mInRequesting.remove(((MissionListMode.DailyTask) mode).id);
    }

    /**
     * Reward requests are cancelled because showResult will replace the adapter holding those
     * rows.
     */
    @Override public void showRequestDataProgress() {
        fadeGone(false, mRecyclerView);
        fadeGone(false, mLayoutClickRefresh);
        fadeGone(true, mProgressBar);
        cancelAllReceivingRequest();
    }

    @Override public void hideRequestDataProgress() {
        fadeGone(false, mProgressBar);
    }

    /**
     * Each successful load builds a new adapter over the new model and clears the failed-load
     * flag.
     */
    @Override public void showResult(NetResult result) {
        fadeGone(true, mRecyclerView);
        mLoadFirstDataFail = false;
        MissionListMode data = (MissionListMode) result;
        mAdapter = new MissionListAdapter(data, getActivity());
        mAdapter.setClickReceiveCoin(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override public void showResultFail(NetFailedResult result) {
        mLoadFirstDataFail = true;
        if(result instanceof CommFailedResult){
            mSnackUtil.setBackgroundResId(mFailResBg);
            mSnackUtil.show(((CommFailedResult) result).getVolleyError());
        }
        fadeGone(false, mProgressBar);
        fadeGone(true, mLayoutClickRefresh);
    }

    @Override public void onReceive10Coin(MissionListMode mode) {
        // The bonus is claimable only when the model reports all tasks finished or the adapter
        // reports every daily task completed; otherwise a dialog explains why.
        if (mode.allTaskFinshed() || mAdapter.isAllDailyTaskCompleted()) {
            // The analytics event is logged only when a request was actually sent.
            if (doReceiveCoinWork(mode.addId, mode)){
                MobclickAgent.onEvent(getActivity(), "lingqu10aikabi");
            }
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.text_mission_list_no_10coin)
                    .setPositiveButton(R.string.text_close, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // The message view is looked up after show() and centred.
            TextView tvMsg = (TextView) dialog.findViewById(android.R.id.message);
            tvMsg.setGravity(Gravity.CENTER);
        }
    }

    @Override public void onReceiveCoin(MissionListMode.DailyTask task) {
        if (doReceiveCoinWork(task.id, task)){
            MobclickAgent.onEvent(getActivity(), MissionCompleteUtil.getStatisticString(task.id));
        }
    }

    /**
     * Passes the three keys MissionHelpWebViewFragment reads: the task's anchor, a help title and
     * a back label.
     */
    @Override public void onOpenMissionHelp(MissionListMode.DailyTask task) {
        Bundle extras = new Bundle();
        extras.putString(MissionHelpWebViewFragment.EXTRA_ANCHOR, task.anchor);
        extras.putString(MissionHelpWebViewFragment.EXTRA_TITLE, getResources().getString(R.string.text_mission_list_help));
        extras.putString(MissionHelpWebViewFragment.EXTRA_LEFT, getResources().getString(R.string.text_back));

        Intent intent = ActivityHelper.createIntent(getActivity(), MissionHelpWebViewFragment.class.getName(), extras);
        startActivity(intent, 1);
    }

    @Override public void onOpenSignActivity() {
        MobclickAgent.onEvent(getActivity(), "renwuyeqiandao");
        // Sign-in opens inside FragmentContainerActivity, which receives the fragment class name
        // as an extra.
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", SignInFragment.class.getName());
        startActivity(intent, 1);
    }

    /**
     * Sends a claim only when checkLogin passes and the id is not already in flight. For id 102 it
     * builds a URL with taskId=102 and the tag prefix plus "102", cancelling any earlier request
     * under that tag first. A second tap before the result returns false, with no request and no
     * analytics.
     */
    private boolean doReceiveCoinWork(int missionId, Object mode){
        if(LoginUtil.getInstance(getActivity()).checkLogin() && !mInRequesting.contains(missionId)){
            mInRequesting.add(missionId);

            String url = String.format(Locale.getDefault(), "http://mi.autoportal.example/interface/app/getReward.php?uid=%1$s&taskId=%2$d",
                    LoginUtil.getInstance(getActivity()).getUid(),
                    missionId);
            String cancelTag = mCancelTagPre + missionId;
            mPresenter.cancelRequest(cancelTag);
            mPresenter.receiveXcarCoin(mode, url,
                    new MissionBonusResultModel(), cancelTag);

            return true;
        }
        return false;
    }

    private void showReceivingCoinProgress(Object mode, boolean show){
        if (mode instanceof MissionListMode)
            ((MissionListMode) mode).isReceiving = show;
        else if (mode instanceof MissionListMode.DailyTask)
            ((MissionListMode.DailyTask) mode).isReceiving = show;

        // Redraws every row; mAdapter must already exist, which showResult ensures.
        mAdapter.notifyDataSetChanged();
    }

    private void receivingCoinResult(Object mode, boolean success, boolean repeat, int totalCoins){
        if (success) {
            // Success marks the row received and sets animatorCoin.
            if (mode instanceof MissionListMode) {
                ((MissionListMode) mode).setReceived10XcarCoin();
                ((MissionListMode) mode).animatorCoin = true;
            } else if (mode instanceof MissionListMode.DailyTask) {
                ((MissionListMode.DailyTask)mode).setReceived();
                ((MissionListMode.DailyTask)mode).animatorCoin = true;
                // Plain daily tasks bump the adapter's daily completion count; SeniorTask rows do
                // not.
                if (!(mode instanceof MissionListMode.SeniorTask))
                    mAdapter.updateDailyTaskCompleteCount();
            }
            mAdapter.notifyDataSetChanged();

            // The new total is broadcast only on success.
            sendCredits2PersonalCenter(totalCoins);
        } else if (repeat){
            // A repeat claim is shown as already received and marks the row received without the
            // coin animation.
            mSnackUtil.setBackgroundResId(mFailResBg);
            mSnackUtil.show(R.string.text_mission_list_have_received);
            if (mode instanceof MissionListMode.DailyTask)
                ((MissionListMode.DailyTask) mode).setReceived();
            else if (mode instanceof  MissionListMode)
                ((MissionListMode) mode).setReceived10XcarCoin();

            mAdapter.notifyDataSetChanged();
        } else {
            // Any other outcome shows only a failure snack and leaves the row unchanged.
            mSnackUtil.setBackgroundResId(mFailResBg);
            mSnackUtil.show(R.string.text_receive_failure);
        }

        // The id is released after every outcome so the task can be claimed again.
        if(mode instanceof MissionListMode)
            mInRequesting.remove(((MissionListMode) mode).addId);
        else if(mode instanceof MissionListMode.DailyTask)
            mInRequesting.remove(((MissionListMode.DailyTask) mode).id);
    }

    /**
     * Cancels the tag of every known id, then clears the set whether or not a request was pending.
     */
    private void cancelAllReceivingRequest() {
        for(int id : mMissionId){
            mPresenter.cancelRequest(mCancelTagPre + id);
        }
        mInRequesting.clear();
    }

    /**
     * 发送积分变化广播
     * @param totalCoins 积分的总数
     */
    private void sendCredits2PersonalCenter(int totalCoins){
        // Posts a PersonalEvent with code 4 and the new total under the "data" key.
        Bundle bundle = new Bundle();
        bundle.putInt("data", totalCoins);
        BusProvider.getInstance().post(new PersonalCenterFragment.PersonalEvent(
                4, bundle
        ));
    }
}
