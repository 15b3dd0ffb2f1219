/*
 * Dialog that tells the user a mission is finished and lets them claim its reward. show builds the
 * dialog with the mission id as its only argument, then either shows it at once or, if the host's
 * state is already saved, returns a runnable that shows it later. receiveBonus requests the reward
 * with the user's uid, the mission id and the login cookie, and covers the dialog with a mask
 * while the request runs. A reply then shows the coins won, says the reward was already claimed,
 * or shows a network error.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.MissionBonusResultModel;
import com.dorrorel.activity.model.inter.MissionInterface;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseDialogFragment;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Tells the user that a mission (posting, replying, asking a price ...) is finished and lets them
 * collect its coins (getReward.php, as the mission list does).
 */
public class MissionCompleteFragment extends BaseDialogFragment {
    /**
     * Tag used by both show paths when adding the dialog.
     */
    public static final String TAG = "MissionCompleteFragment";
    /**
     * Argument key of the mission id, read again when the reward is requested.
     */
    private static final String ARG_MISSION_ID = "mission_id";

    View mViewMissionComplete;
    TextView mBtnReceiveBonus;
    View mViewIcon;
    View mViewBonus;
    ViewGroup mViewContainer;
    TextView mTextTitle;
    TextView mTextCoin;
    View mViewMask;
    TextView mTvTip;
    FrameLayout mLayoutSnack;

    private SnackUtil mSnackUtil;

    /**
     * Shows the notice when the model reports a finished mission. After the host's state is saved
     * the notice cannot be shown: what shows it is returned instead (a UIRunnable, so a host's
     * post runs it once the host is resumed); otherwise null.
     */
    public static Runnable show(final FragmentManager fm, MissionInterface model, boolean stateSaved) {
        // A null model or an unfinished mission shows nothing and returns null; a caller only
        // needs to keep a non-null result.
        if (model == null || !model.isMissionFinished()) return null;
        Bundle args = new Bundle();
        args.putInt(ARG_MISSION_ID, model.getMissionId());
        final MissionCompleteFragment fragment = new MissionCompleteFragment();
        fragment.setArguments(args);
        // DialogFragment.show commits a transaction, and a commit after the host's state is saved
        // throws, so the dialog is built now and shown later by the returned runnable.
        if (stateSaved) {
            return new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    fragment.show(fm, TAG);
                }
            };
        }
        fragment.show(fm, TAG);
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mission_complete, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // The reward panel and the mask start hidden; the panel appears only after a successful
        // claim.
        mViewBonus.setVisibility(View.GONE);
        mViewMask.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Cancels reward requests tagged with this dialog; a late callback also returns early when
        // mBtnReceiveBonus is null.
        RequestManager.cancelAll(this);
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    /**
     * Claims the reward for the mission id stored in the arguments, as the logged-in user taken
     * from LoginUtil.
     */
    void receiveBonus() {
        LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
        String url = String.format(Locale.getDefault(), "http://mi.autoportal.example/interface/app/getReward.php?uid=%1$s&taskId=%2$d",
                loginUtil.getUid(), getArguments().getInt(ARG_MISSION_ID));
        GsonRequest<MissionBonusResultModel> request = new GsonRequest<>(Request.Method.GET, url,
                new RequestCallBack<MissionBonusResultModel>() {
                    @Override
                    public void onResponse(MissionBonusResultModel response) {
                        if (mBtnReceiveBonus == null) return;
                        mViewMask.setVisibility(View.GONE);
                        // Checked in order: a missing body is an error, isRepeat is checked before
                        // isSuccess so an already-claimed reward always shows the tip, and a reply
                        // with neither flag set is an error.
                        if (response == null || response.getData() == null) {
                            mSnackUtil.show(R.string.text_net_connect_error);
                        } else if (response.getData().isRepeat()) {
                            mBtnReceiveBonus.setVisibility(View.GONE);
                            // Hiding the button stops a second claim; the tip says the reward was
                            // already received.
                            mTvTip.setText(R.string.text_mission_list_have_received);
                        } else if (response.getData().isSuccess()) {
                            mBtnReceiveBonus.setVisibility(View.GONE);
                            mViewBonus.setVisibility(View.VISIBLE);
                            // The coin count from the reply fills the placeholder of the coin
                            // text.
                            mTextCoin.setText(getString(R.string.text_mission_list_item_coin, response.getData().getCoins()));
                        } else {
                            mSnackUtil.show(R.string.text_net_connect_error);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mBtnReceiveBonus == null) return;
                        // The mask is lifted on failure too, and the button stays visible, so the
                        // user can try again.
                        mViewMask.setVisibility(View.GONE);
                        mSnackUtil.show(error);
                    }
                });
        // Parses the reply body into a MissionBonusResultModel.
        request.setAnalyst(new SimpleAnalyst<>(MissionBonusResultModel.class));
        // Sends the login cookie, which the reward request needs along with the uid.
        request.withCookie(loginUtil.getCookie());
        request.setShouldCache(false);
        // Shown before the request and hidden in both callbacks, so the dialog is covered only
        // while a claim is running.
        mViewMask.setVisibility(View.VISIBLE);
        RequestManager.executeRequest(request, this);
    }

    void close() {
        // Closes the dialog even after the host's state is saved, a case in which plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }
}
