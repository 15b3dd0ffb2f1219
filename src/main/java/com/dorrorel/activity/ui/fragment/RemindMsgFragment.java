/*
 * Shows three reminder toggles and keeps each in step with the local settings store and, for two
 * of them, with the server. The timed-push and sign-push toggles work the same way: they flip the
 * local setting and icon first, remember the previous value, then send one request, and a failed
 * or rejected reply restores the remembered value. Both need a connection and a login. Without a
 * login they open LoginActivity and finish the toggle in onActivityResult once it returns OK. The
 * new-message toggle is local only, asks for confirmation before turning off, and stops or resumes
 * JPush through ReleaseManager.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.DialogManager;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class RemindMsgFragment extends BaseFragment {

    public static final String TAG = RemindMsgFragment.class.getSimpleName();

    /**
     * Value of the timed-push setting before the latest toggle; the failure paths hand it back to
     * setPushResource to undo the early change.
     */
    private boolean mIsLastPushState;
    /**
     * Same role as mIsLastPushState, for the sign-push toggle.
     */
    private boolean mIsLastSignPushState;
    /**
     * Snack background used for every failure, resolved from the current theme with a white
     * drawable as fallback.
     */
    private int mErrorResId;
    private int mSucceedResId;

    private SettingsUtil mSetDataUtils;
    private LoginUtil mLoginUtil;
    /**
     * Latest push request; httpSetPushState cancels it before replacing it, so at most one such
     * request is kept at a time.
     */
    private SimpleRequest mPushRequest;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private SnackUtil mSnackUtil;

    @InjectView(R.id.left_title_text_title)
    TextView mTvTitle;
    @InjectView(R.id.remind_msg_time_push_switch)
    ImageButton mTimePushSwitch;
    @InjectView(R.id.remind_msg_message_switch)
    ImageButton mMsgSwitch;
    @InjectView(R.id.remind_sign_time_push_switch)
    ImageButton mSignPushSwitch;

    public RemindMsgFragment() {
    }

    public static RemindMsgFragment newInstance(Bundle args) {
        RemindMsgFragment fragment = new RemindMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_remind_msg, inflater, container);
    }

    /**
     * initData must run before initView, because initView reads mSetDataUtils. initData also hands
     * the injected mLayoutSnack to SnackHelper, so the views must already be bound when this runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releases this fragment's snack bar, then cancels the requests registered under this
        // fragment, which is the key also given to executeRequest.
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
        cancelAllRequests(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1009 and 1014 are the request codes that clickTimePish and clickSign use when sending
        // the user to log in. On a successful login, the toggle the user tapped is carried out
        // here, with the same steps as the logged-in path. Any other result, such as a cancelled
        // login, leaves the settings untouched.
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            mIsLastPushState = mSetDataUtils.isPush();
            // 如果本地当前状态为打开状态,则关闭按钮
            setPushResource(!mSetDataUtils.isPush());
            httpSetPushState(0);
        } else if (requestCode == 1014 && resultCode == Activity.RESULT_OK) {
            mIsLastSignPushState = mSetDataUtils.isSignPush();
            setSignPushEnable(!mIsLastSignPushState);
            httpSetPushState(1);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the shared singletons and resolves the snack backgrounds; getThemedResourceId takes
     * a theme attribute plus a fallback drawable.
     */
    private void initData() {
        mLoginUtil = LoginUtil.getInstance(getActivity());
        mSetDataUtils = SettingsUtil.getInstance();
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
    }

    /**
     * Each switch starts as on or off from the stored setting, with icons resolved through the
     * theme attributes rather than the theme number used by the toggle methods.
     */
    private void initView() {
        mTvTitle.setText(getString(R.string.text_config_remind_msg));

        if (mSetDataUtils.isPush()) {
            mTimePushSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_set_on, R.drawable.ic_set_on));
        } else {
            mTimePushSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_set_off, R.drawable.ic_set_off));
        }
        if (mSetDataUtils.isNewMsg()) {
            mMsgSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_set_on, R.drawable.ic_set_on));
        } else {
            mMsgSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_set_off, R.drawable.ic_set_off));
        }
        if (mSetDataUtils.isSignPush()) {
            mSignPushSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_set_on, R.drawable.ic_set_on));
        } else {
            mSignPushSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_set_off, R.drawable.ic_set_off));
        }
    }

    @OnClick(R.id.left_title_view_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.remind_msg_time_push_switch)
    public void clickTimePish() {
        // The analytics event is counted for every tap, including taps that stop at the network
        // check.
        MobclickAgent.onEvent(getActivity(), "mianraogongneng");
        // The connection is checked before the login, so an offline user gets a snack message
        // rather than the login screen.
        if (!NetUtils.checkConnection(getActivity())) {
            mSnackUtil.show(R.string.text_net_connect_error);
            return;
        }
        if (mLoginUtil.checkLogin()) {
            // Example: stored value true gives mIsLastPushState true; setPushResource(false) then
            // stores false and shows the off icon, and the request sends type "0".
            mIsLastPushState = mSetDataUtils.isPush();
            // 如果本地当前状态为打开状态,则关闭按钮
            setPushResource(!mIsLastPushState);
            httpSetPushState(0);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1009, Activity.RESULT_FIRST_USER);
        }
    }

    @OnClick(R.id.remind_msg_message_switch)
    public void clickMsg() {
        if (mSetDataUtils.isNewMsg()) {
            closeNewMessage(R.string.text_remind_msg_message_hint);
        } else {
            turnOnNewMsg();
        }
    }

    /**
     * 用户点击签到时间推送
     */
    @OnClick(R.id.remind_sign_time_push_switch)
    public void clickSign() {
        if (!NetUtils.checkConnection(getActivity())) {
            mSnackUtil.show(R.string.text_net_connect_error);
            return;
        }
        if (mLoginUtil.checkLogin()) {
            mIsLastSignPushState = mSetDataUtils.isSignPush();
            setSignPushEnable(!mIsLastSignPushState);
            httpSetPushState(1);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1014, Activity.RESULT_FIRST_USER);
        }
    }

    private void closeNewMessage(int strId) {
        // Only the positive button turns messages off; the negative listener does nothing, so
        // choosing cancel leaves the setting as it was.
        AlertDialog dialog = DialogManager.getDialog(getActivity(), getString(strId), getString(R.string.text_close), getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                turnOffNewMsg();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, null);
        dialog.show();
    }

    /**
     * 开启新消息提醒
     */
    private void turnOnNewMsg() {
        // The setting is stored before the icon changes; theme 1 takes the plain icon and any
        // other theme the black one, and push is resumed only if ReleaseManager reports it
        // stopped.
        mSetDataUtils.setNewMsgAble(true);

        int theme = ThemeUtil.getInstance(getActivity()).getTheme();
        if (theme == 1) {
            mMsgSwitch.setImageResource(R.drawable.ic_set_on);
        } else {
            mMsgSwitch.setImageResource(R.drawable.ic_set_on_black);
        }
        if (ReleaseManager.isPushStopped(getActivity())) {
            ReleaseManager.resumeJPush(getActivity());
        }
    }

    /**
     * 关闭新消息提醒
     */
    private void turnOffNewMsg() {
        // Mirrors turnOnNewMsg, stopping JPush only when it is not already stopped.
        mSetDataUtils.setNewMsgAble(false);
        int theme = ThemeUtil.getInstance(getActivity()).getTheme();
        if (theme == 1) {
            mMsgSwitch.setImageResource(R.drawable.ic_set_off);
        } else {
            mMsgSwitch.setImageResource(R.drawable.ic_set_off_black);
        }
        if (!ReleaseManager.isPushStopped(getActivity())) {
            ReleaseManager.stopJPush(getActivity());
        }
    }

    /**
     * 推送开关切换
     *
     * @param isOpen 开关状态
     */
    private void setPushResource(boolean isOpen) {
        // Writes the setting as well as the icon, which is why calling it with a saved state also
        // serves as the rollback for both.
        if (isOpen) {
            mSetDataUtils.setPushAble(true);
            int theme = ThemeUtil.getInstance(getActivity()).getTheme();
            if (theme == 1) {
                mTimePushSwitch.setImageResource(R.drawable.ic_set_on);
            } else {
                mTimePushSwitch.setImageResource(R.drawable.ic_set_on_black);
            }
        } else {
            mSetDataUtils.setPushAble(false);
            int theme = ThemeUtil.getInstance(getActivity()).getTheme();
            if (theme == 1) {
                mTimePushSwitch.setImageResource(R.drawable.ic_set_off);
            } else {
                mTimePushSwitch.setImageResource(R.drawable.ic_set_off_black);
            }
        }
    }

    /**
     * 签到推送开关切换
     *
     * @param isOpen 是否打开
     */
    private void setSignPushEnable(boolean isOpen) {
        // The setting is written first for either value of isOpen; the icon then follows the theme
        // number as in setPushResource.
        mSetDataUtils.setSignPushEnable(isOpen);

        if (isOpen) {
            int theme = ThemeUtil.getInstance(getActivity()).getTheme();
            if (theme == 1) {
                mSignPushSwitch.setImageResource(R.drawable.ic_set_on);
            } else {
                mSignPushSwitch.setImageResource(R.drawable.ic_set_on_black);
            }
        } else {
            int theme = ThemeUtil.getInstance(getActivity()).getTheme();
            if (theme == 1) {
                mSignPushSwitch.setImageResource(R.drawable.ic_set_off);
            } else {
                mSignPushSwitch.setImageResource(R.drawable.ic_set_off_black);
            }
        }
    }

    /**
     * Restores the timed-push state and shows message, or the default failure text when message is
     * null or empty; processSetPushState always passes null, so it gets the default text.
     */
    private void setPushStateFail(String message) {
        setPushResource(mIsLastPushState);

        mSnackUtil.setBackgroundResId(mErrorResId);
        if (!TextUtils.isEmpty(message)) {
            mSnackUtil.show(message);
        } else {
            mSnackUtil.show(getString(R.string.text_remind_msg_connect_set_push_faild));
        }
    }

    /**
     * Same as setPushStateFail, for the sign-push toggle and its own default text.
     */
    private void setSignPushStateFail(String message) {
        setSignPushEnable(mIsLastSignPushState);

        mSnackUtil.setBackgroundResId(mErrorResId);
        if (!TextUtils.isEmpty(message)) {
            mSnackUtil.show(message);
        } else {
            mSnackUtil.show(getString(R.string.text_remind_msg_connect_set_sign_push_faild));
        }
    }

    /**
     * id comes from RequestCallBack and tells which toggle a reply belongs to. For any other id,
     * onResponse does nothing and onErrorResponse only shows the error.
     */
    class CallBack extends RequestCallBack<BaseModel> {
        public static final int ID_GET_SET_PUSH_IN = 1;
        public static final int ID_GET_SET_PUSH_SIGN = 2;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel baseModel) {
            switch (id) {
                case ID_GET_SET_PUSH_IN:
                    processSetPushState(baseModel);
                    break;
                case ID_GET_SET_PUSH_SIGN:
                    processSetPushSignState(baseModel);
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A transport error restores the remembered state directly, without the default
            // failure text, and shows the Volley error instead.
            switch (id) {
                case ID_GET_SET_PUSH_IN:
                    setPushResource(mIsLastPushState);
                    break;
                case ID_GET_SET_PUSH_SIGN:
                    setSignPushEnable(mIsLastSignPushState);
                    break;
            }
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
        }
    }

    /**
     * pushType 1 (ARGS.KEY_PUSH_TYPE_SIGN) means sign push, and any other value is handled as
     * timed push but still sent as given. The type parameter is read from settings after the
     * caller has already flipped them, so it carries the new state.
     */
    private void httpSetPushState(int pushType) {
        // Cancelling keeps an earlier toggle's reply from being handled after this newer request
        // replaces it.
        if (mPushRequest != null && !mPushRequest.isCanceled()) {
            mPushRequest.cancel();
        }

        String type;
        // 普通通知推送
        if (ARGS.KEY_PUSH_TYPE_SIGN != pushType) {
            if (mSetDataUtils.isPush()) {
                type = ARGS.VALUE_TYPE_PUSH_STATE_OPEN;
            } else {
                type = ARGS.VALUE_TYPE_PUSH_STATE_CLOSE;
            }
            mPushRequest = new SimpleRequest<>("https://mi.example/interface/app/setPushStatus.php",
                    new CallBack(CallBack.ID_GET_SET_PUSH_IN),
                    SimpleModel.class);
        } else {
            // 签到推送
            if (mSetDataUtils.isSignPush()) {
                type = ARGS.VALUE_TYPE_PUSH_STATE_OPEN;
            } else {
                type = ARGS.VALUE_TYPE_PUSH_STATE_CLOSE;
            }
            mPushRequest = new SimpleRequest<>("https://mi.example/interface/app/setPushStatus.php",
                    new CallBack(CallBack.ID_GET_SET_PUSH_SIGN),
                    SimpleModel.class);
        }

        // Sends uid, type ("1" open, "0" closed), pushType as a decimal string and the login
        // cookie.
        mPushRequest.withParam(ARGS.KEY_UID, mLoginUtil.getUid())
                .withParam(ARGS.KEY_TYPE, type)
                .withCookie(mLoginUtil.getCookie())
                .withParam(ARGS.KEY_PUSH_TYPE, String.valueOf(pushType));

        executeRequest(mPushRequest, this);
    }

    /**
     * Request parameter names and values; the two int constants match the pushType argument of
     * httpSetPushState.
     */
    private static class ARGS {
        private static final String KEY_PUSH_TYPE  = "pushType";
        private static final int    KEY_PUSH_TYPE_OTHER = 0;
        private static final int    KEY_PUSH_TYPE_SIGN  = 1;

        private static final String KEY_UID                     = "uid";
        private static final String KEY_TYPE                    = "type";
        private static final String VALUE_TYPE_PUSH_STATE_OPEN  = "1";
        private static final String VALUE_TYPE_PUSH_STATE_CLOSE = "0";
    }

    /**
     * A successful SimpleModel needs no further action, since the toggle was already applied. A
     * rejected reply or any other model type shows an error snack and then rolls back through
     * setPushStateFail.
     */
    private void processSetPushState(BaseModel baseModel) {
        if (baseModel instanceof SimpleModel) {
            SimpleModel response = (SimpleModel) baseModel;
            if (!response.isSucceed()) {
                mSnackUtil.setBackgroundResId(mErrorResId);
                if (!TextUtil.isEmpty(response.getMessage())) {
                    mSnackUtil.show(response.getMessage());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_time_out);
                }
                setPushStateFail(null);
            }
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(R.string.text_net_connect_time_out);
            setPushStateFail(null);
        }
    }

    /**
     * Same handling as processSetPushState, for the sign-push toggle.
     */
    private void processSetPushSignState(BaseModel baseModel) {
        if (baseModel instanceof SimpleModel) {
            SimpleModel response = (SimpleModel) baseModel;
            if (!response.isSucceed()) {
                mSnackUtil.setBackgroundResId(mErrorResId);
                if (!TextUtil.isEmpty(response.getMessage())) {
                    mSnackUtil.show(response.getMessage());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_time_out);
                }
                setSignPushStateFail(null);
            }
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(R.string.text_net_connect_time_out);
            setSignPushStateFail(null);
        }
    }
}
