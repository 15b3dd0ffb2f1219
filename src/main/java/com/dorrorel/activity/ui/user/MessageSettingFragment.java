/*
 * Push-notification settings screen. When app notifications are off, it shows a hint and a
 * shortcut to system settings. Otherwise it shows the master new-message switch and, when that is
 * on, the disturb row and the per-type switches. Switch states come from the presenter:
 * loadSettings runs when the view is created and again on each resume for a logged-in user. Cached
 * and refreshed results both go through onCacheSuccess, which maps each setting's type onto its
 * switch. Toggling a switch sends its type code and new state back through onCheckedChanged, and
 * the NBS calls wrap lifecycle and click methods for tracing.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.receiver.XcarJPushReceiver;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.user.presenter.MessageSettingPresenter;
import com.dorrorel.activity.util.ConfigUtil;
import com.dorrorel.activity.util.NotificationUtil;
import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.PushMsgSetting;
import com.dorrorel.data.entity.PushMsgSettingList;
import com.dorrorel.holder.R;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(MessageSettingPresenter.class)
public class MessageSettingFragment extends BaseFragment<MessageSettingPresenter> implements
        Refresh<PushMsgSettingList>, Cache<PushMsgSettingList>, CompoundButton.OnCheckedChangeListener {

    /**
     * Setting type codes. They are matched against each PushMsgSetting's type in onCacheSuccess
     * and passed to upDateSetting.
     */
    public static final int MSG_DISTURB = 1;
    public static final int MSG_SYSTEM = 2;
    public static final int MSG_COMMENT = 3;
    public static final int MSG_PRAISE = 4;
    public static final int MSG_NEW_FAN = 5;
    public static final int MSG_PRIVATE = 6;
    public static final int MSG_NOTICE = 7;
    @BindView(R.id.cl)
    CoordinatorLayout cl;
    @BindView(com.dorrorel.activity.R.id.tv_message_hint)
    TextView mTvMessageHint;
    @BindView(com.dorrorel.activity.R.id.ll_new_msg)
    LinearLayout mLlNewMsg;
    @BindView(com.dorrorel.activity.R.id.switch_disturb)
    CompatSwitch mSwitchDisturb;
    @BindView(com.dorrorel.activity.R.id.rl_setting_disturb)
    RelativeLayout mRlDisturb;
    @BindView(com.dorrorel.activity.R.id.rl_setting_message)
    RelativeLayout mRlMessage;
    @BindView(com.dorrorel.activity.R.id.switch_message)
    CompatSwitch mSwitchMessage;
    @BindView(com.dorrorel.activity.R.id.switch_sys_msg)
    CompatSwitch mSwitchSysMsg;
    @BindView(com.dorrorel.activity.R.id.switch_comment_msg)
    CompatSwitch mSwitchCommentMsg;
    @BindView(com.dorrorel.activity.R.id.switch_praise_msg)
    CompatSwitch mSwitchPraiseMsg;
    @BindView(com.dorrorel.activity.R.id.switch_new_fan_msg)
    CompatSwitch mSwitchNewFanMsg;
    @BindView(com.dorrorel.activity.R.id.switch_private_msg)
    CompatSwitch mSwitchPrivateMsg;
    @BindView(com.dorrorel.activity.R.id.switch_notice_msg)
    CompatSwitch mSwitchNoticeMsg;
    @BindView(com.dorrorel.activity.R.id.rl_setting_main)
    RelativeLayout rlSettingMain;

    public NBSTraceUnit _nbs_trace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.MessageSettingFragment", container);
        // initFragment reads the bound switches, so it runs only after the layout has been set.
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_message_setting, inflater, container);
        initFragment();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MessageSettingFragment");
        return contentView;
    }

    /**
     * Sets up the toolbar, wires each per-type switch to onCheckedChanged and applies the
     * notification state. For a logged-in user it also asks the presenter for settings.
     */
    private void initFragment() {

        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        allowTitle(true);
        setTitle(com.dorrorel.activity.R.string.text_setting_push_msg);
        setHasOptionsMenu(true);

        // The master switch is not registered here, because checkNotificationEnabled attaches its
        // own listener to it.
        mSwitchDisturb.setOnCheckedChangeListener(this);
        mSwitchSysMsg.setOnCheckedChangeListener(this);
        mSwitchCommentMsg.setOnCheckedChangeListener(this);
        mSwitchPraiseMsg.setOnCheckedChangeListener(this);
        mSwitchNewFanMsg.setOnCheckedChangeListener(this);
        mSwitchPrivateMsg.setOnCheckedChangeListener(this);
        mSwitchNoticeMsg.setOnCheckedChangeListener(this);

        checkNotificationEnabled();//状态栏通知是否开启

        if (LoginUtil.getInstance(getContext()).checkLogin()) {//推送设置
            // Called with true here and false from onResume. Logged-out users get no load, so the
            // per-type switches keep their layout defaults.
            getPresenter().loadSettings(true);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.MessageSettingFragment");
        super.onResume();
        // Runs again on each resume, so returning from system settings picks up a changed
        // notification permission.
        checkNotificationEnabled();//状态栏通知是否开启
        if (LoginUtil.getInstance(getContext()).checkLogin()) {//网络访问【新消息推送】
            getPresenter().loadSettings(false);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MessageSettingFragment");
    }

    /**
     * 检查系统设置是否开启状态栏通知
     */
    private void checkNotificationEnabled() {
        // Hidden first. Only the enabled branch, with the new-message flag set, shows it again.
        mLlNewMsg.setVisibility(View.GONE);
        if (NotificationUtil.isNotificationEnabled(getContext())) {
            mRlDisturb.setVisibility(View.VISIBLE);

            mTvMessageHint.setVisibility(View.GONE);
            mSwitchMessage.setVisibility(View.VISIBLE);
            // With notifications on, the row gets a plain background and no click handler, since
            // the switch itself takes input.
            mRlMessage.setBackgroundResource(ThemeUtil.getResourcesId(getContext(),
                    com.dorrorel.activity.R.attr.color_background_normal
                    , com.dorrorel.activity.R.color.color_background_normal));
            mRlMessage.setOnClickListener(null);
            // This value follows the stored new-message flag.
            mRlDisturb.setVisibility(ConfigUtil.getInstance().isNewMsg() ? View.VISIBLE : View.GONE);

            if (ConfigUtil.getInstance().isNewMsg()) {//新消息提示内容是否显示
                mLlNewMsg.setVisibility(View.VISIBLE);
            } else {
                // With the flag off, both the disturb row and the per-type block stay hidden.
                mRlDisturb.setVisibility(View.GONE);
                mLlNewMsg.setVisibility(View.GONE);
            }

            if (LoginUtil.getInstance(getContext()).checkLogin()) {
                // The stored flag is applied before the new listener is attached, so that listener
                // does not react to restoring it.
                mSwitchMessage.setChecked(ConfigUtil.getInstance().isNewMsg());
                mSwitchMessage.jumpDrawablesToCurrentState();//直接显示最终状态，不播放切换动画
                mSwitchMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Saves the flag, then shows or hides the disturb row and per-type block
                        // and stops or resumes push delivery to match.
                        ConfigUtil.getInstance().setNewMsgAble(isChecked);
                        if (!isChecked) {
                            mRlDisturb.setVisibility(View.GONE);
                            mLlNewMsg.setVisibility(View.GONE);
                            XcarJPushReceiver.stopJPush(getContext());
                        } else {
                            mLlNewMsg.setVisibility(View.VISIBLE);
                            mRlDisturb.setVisibility(View.VISIBLE);
                            XcarJPushReceiver.resumeJPush(getContext());
                        }
                    }
                });
            } else {
                // Logged-out users never see the per-type rows. Their switch only stores the flag
                // and stops or resumes push.
                mLlNewMsg.setVisibility(View.GONE);
                mRlDisturb.setVisibility(View.GONE);

                mSwitchMessage.setChecked(ConfigUtil.getInstance().isNewMsg());
                mSwitchMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ConfigUtil.getInstance().setNewMsgAble(isChecked);
                        if (!isChecked) {
                            XcarJPushReceiver.stopJPush(getContext());
                        } else {
                            XcarJPushReceiver.resumeJPush(getContext());
                        }
                    }
                });
            }
        } else {
            // With notifications off, the hint replaces the switch, and the whole row becomes
            // clickable with a selector background.
            mRlDisturb.setVisibility(View.GONE);

            mTvMessageHint.setVisibility(View.VISIBLE);
            mSwitchMessage.setVisibility(View.GONE);
            mRlMessage.setBackgroundResource(ThemeUtil.getResourcesId(getContext(),
                    com.dorrorel.activity.R.attr.item_white_selector
                    , com.dorrorel.activity.R.color.color_background_normal));
            mRlMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    click(v);
                    // Opens the general system settings screen, not a page for this app.
                    Intent menu = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(menu);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the whole activity. The instrumentation exit call is
        // repeated on both return paths, so each enter call is matched.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean superVal = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return superVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Maps the toggled switch to its type code and forwards the new state to the presenter. Ids
     * not listed leave type at -1, and -1 is still passed to upDateSetting. The master-switch case
     * also sets type to nothing: it toggles the disturb row and per-type block and stops or
     * resumes push, then reaches the presenter with -1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int type = -1;
        switch (buttonView.getId()) {
            case com.dorrorel.activity.R.id.switch_disturb:
                type = MSG_DISTURB;
                break;
            case com.dorrorel.activity.R.id.switch_sys_msg:
                type = MSG_SYSTEM;
                break;
            case com.dorrorel.activity.R.id.switch_comment_msg:
                type = MSG_COMMENT;
                break;
            case com.dorrorel.activity.R.id.switch_praise_msg:
                type = MSG_PRAISE;
                break;
            case com.dorrorel.activity.R.id.switch_new_fan_msg:
                type = MSG_NEW_FAN;
                break;
            case com.dorrorel.activity.R.id.switch_private_msg:
                type = MSG_PRIVATE;
                break;
            case com.dorrorel.activity.R.id.switch_notice_msg:
                type = MSG_NOTICE;
                break;
            case com.dorrorel.activity.R.id.switch_message:
                if (!isChecked) {
                    mRlDisturb.setVisibility(View.GONE);
                    mLlNewMsg.setVisibility(View.GONE);
                    XcarJPushReceiver.stopJPush(getContext());
                } else {
                    mLlNewMsg.setVisibility(View.VISIBLE);
                    mRlDisturb.setVisibility(View.VISIBLE);
                    XcarJPushReceiver.resumeJPush(getContext());
                }
                break;
        }
        getPresenter().upDateSetting(type, isChecked);
    }

    @Override
    public void onCacheSuccess(PushMsgSettingList data) {
        if (null != data.getSettingList() && data.getSettingList().size() > 0) {
            List<PushMsgSetting> settingList = data.getSettingList();
            for (int i = 0; i < settingList.size(); i++) {
                boolean checked = false;
                if (settingList.get(i).getStatus() == 1) {
                    checked = true;
                }
                switch (data.getSettingList().get(i).getType()) {//找到Type
                    case MSG_DISTURB:
                        mSwitchDisturb.setChecked(checked);
                        mSwitchDisturb.jumpDrawablesToCurrentState();
                        break;
                    case MSG_SYSTEM:
                        mSwitchSysMsg.setChecked(checked);
                        mSwitchSysMsg.jumpDrawablesToCurrentState();
                        break;
                    case MSG_COMMENT:
                        mSwitchCommentMsg.setChecked(checked);
                        mSwitchCommentMsg.jumpDrawablesToCurrentState();
                        break;
                    case MSG_PRAISE:
                        mSwitchPraiseMsg.setChecked(checked);
                        mSwitchPraiseMsg.jumpDrawablesToCurrentState();
                        break;
                    case MSG_NEW_FAN:
                        mSwitchNewFanMsg.setChecked(checked);
                        mSwitchNewFanMsg.jumpDrawablesToCurrentState();
                        break;
                    case MSG_PRIVATE:
                        mSwitchPrivateMsg.setChecked(checked);
                        mSwitchPrivateMsg.jumpDrawablesToCurrentState();
                        break;
                    case MSG_NOTICE:
                        mSwitchNoticeMsg.setChecked(checked);
                        mSwitchNoticeMsg.jumpDrawablesToCurrentState();
                        break;
                }
            }
        }
    }

    /**
     * Nothing is done when an update succeeds; the switch already shows the state the user chose.
     */
    public void onSetSuccess(String data) {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(PushMsgSettingList data) {
        // Fresh data uses the same type-to-switch mapping as cached data.
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String message) {
    }

    /**
     * The pause, start and visibility hooks only bracket the super calls with NBS session tracing
     * and change no UI state.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.MessageSettingFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MessageSettingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
