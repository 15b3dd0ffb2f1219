/*
 * Drives a settings screen with three controls: linking or unlinking a Weibo account, toggling
 * between theme values 1 and 2, and clearing the Picasso image cache. onViewCreated runs initData
 * first, which obtains the shared WeiboUtil, settings store, snack helper and themed resource ids;
 * initView then uses them to draw the current state. A Weibo tap either starts authorization,
 * which continues through loginSinaCallBack and then getSinaNameCallBack, or opens a logout dialog
 * that ends in logoutSinaCallBack. The mIsClickWeibo flag blocks a second Weibo action until the
 * current one ends, and results are reported through the snack bar.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.wcl.openapi.models.User;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.PicassoUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeListener;
import com.dorrorel.activity.utils.sinaweibo.WeiboUtil;
import com.dorrorel.activity.widget.DialogManager;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.io.File;

public class CommonSetFragment extends BaseFragment implements WeiboUtil.LoginSinaCallBack {

    public static final String TAG = "CommonSetFragment";
    /**
     * Extra key read from a result with request code 1009; when it is true, the displayed Weibo
     * name is reloaded from settings.
     */
    public static final String SET_UPDATE_WEIBO_NAME = "set_update_weibo_name";

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.common_set_progressbar)
    ProgressBar mProgressBar;
    @InjectView(R.id.left_title_text_title)
    TextView mTitleName;
    @InjectView(R.id.common_set_weibo_label)
    TextView mWeiboLabel;
    @InjectView(R.id.common_set_weibo_name)
    TextView mWeiboName;
    @InjectView(R.id.common_set_theme_switch)
    ImageButton mThemeSwitch;
    @InjectView(R.id.common_set_cache_name)
    TextView mCacheName;

    /**
     * Set at the start of a Weibo tap. It is cleared on login failure, on cancel, when the name
     * lookup finishes, and when the logout dialog is dismissed.
     */
    private boolean mIsClickWeibo;
    private int mColorBlue;
    private int mColorBlack;
    /**
     * Theme-dependent drawable ids for the snack background, resolved once in initData and swapped
     * in before each failure or success message.
     */
    private int mErrorResId;
    private int mSucceedResId;

    private SettingsUtil mConfigDataUtils;
    private WeiboUtil mSinaWeiboUtil;

    private SnackUtil mSnackUtil;

    public static CommonSetFragment newInstance(Bundle args) {
        CommonSetFragment fragment = new CommonSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_common_set, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData must run before initView, because initView reads mSinaWeiboUtil and
        // mConfigDataUtils, which initData assigns.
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
        // Releases the snack registered for this fragment in initData before the view hierarchy
        // goes away.
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as is any request code other than 1009, and so
        // is a missing extras bundle.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1009:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            boolean isSetName = bundle.getBoolean(SET_UPDATE_WEIBO_NAME, false);
                            if (isSetName) {
                                setSina();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void loginSinaCallBack(boolean ret, Bundle values) {
        // On success it stores the uid, the token and the expiry time as a string, then asks for
        // the account name using the uid parsed as a long. The progress bar stays visible until
        // getSinaNameCallBack finishes. Long.parseLong throws if the uid is not numeric.
        if (ret && values != null) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            mConfigDataUtils.setUidSina(accessToken.getUid());
            mConfigDataUtils.setTokenSina(accessToken.getToken());
            mConfigDataUtils.setExpiresSina(String.valueOf(accessToken.getExpiresTime()));
            mSinaWeiboUtil.getHttpSinaName(Long.parseLong(accessToken.getUid()));
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getString(R.string.text_connect_login_sina_faild));
            mIsClickWeibo = false;
        }
    }

    @Override
    public void cancelSinaCallBack() {
        mIsClickWeibo = false;
        // Cancelling clears the guard and hides the progress bar that clickLoginWeibo showed.
        fadeGone(false, mProgressBar);
    }

    @Override
    public void getSinaNameCallBack(boolean ret, Object object) {
        // Only a User result counts as success: its screen name is saved and shown. Any other
        // object or a false ret gives the failure message. Both paths hide the progress bar and
        // release the guard.
        if (ret && object instanceof User) {
            User user = (User) object;
            mConfigDataUtils.setNameSina(user.screen_name);
            mSnackUtil.setBackgroundResId(mSucceedResId);
            mSnackUtil.show(getResources().getString(R.string.text_common_set_connect_login_sian_success));
            setSina();
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getResources().getString(R.string.text_common_set_connect_login_sian_faild));
        }
        fadeGone(false, mProgressBar);
        mIsClickWeibo = false;
    }

    @Override
    public void logoutSinaCallBack(boolean ret) {
        // The progress bar is hidden before branching, so it goes away whether the logout
        // succeeded or not. The guard is released by the dialog's dismiss listener, not here.
        fadeGone(false, mProgressBar);
        if (ret) {
            clearSina();
            mSnackUtil.setBackgroundResId(mSucceedResId);
            mSnackUtil.show(getResources().getString(R.string.text_common_set_connect_logout_sian_success));
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getResources().getString(R.string.text_common_set_connect_logout_sian_faild));
        }
    }

    private void initData() {
        Activity activity = getActivity();
        mConfigDataUtils = SettingsUtil.getInstance();

        // Reuses the host activity's WeiboUtil when the activity provides one, otherwise creates
        // its own. Either way, this fragment is registered for the login callbacks.
        if (activity instanceof WeiboAuthorizeListener) {
            mSinaWeiboUtil = ((WeiboAuthorizeListener) activity).getWeiboUtil();
        } else {
            mSinaWeiboUtil = new WeiboUtil(activity, this);
        }
        mSinaWeiboUtil.setLoginSinaCallBack(this);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, activity, mLayoutSnack, R.layout.layout_snack);
        // Each call passes a theme attribute and a fallback resource, so these ids follow the
        // current theme.
        mErrorResId = UiUtils.getThemedResourceId(activity, R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(activity, R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mColorBlack = UiUtils.getThemedResourceId(activity, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white);
        mColorBlue = UiUtils.getThemedResourceId(activity, R.attr.color_28b1e5, R.color.color_28b1e5);

    }

    private void initView() {
        mTitleName.setText(getString(R.string.text_config_set));
        //新浪微博安装状态改变,更新sharedPreferences
        if (mSinaWeiboUtil.isWeiboInstalled() != mConfigDataUtils.isInstallSinaApp()) {
            // The stored install flag is synced with the real install state, and a stored
            // connection is discarded on any change, so the screen below shows "not connected".
            mConfigDataUtils.setWeiboInstalled(mSinaWeiboUtil.isWeiboInstalled());
            if (mConfigDataUtils.isWeiboConnected()) {
                mConfigDataUtils.clearWeiboInfo();
            }
        }

        //设置新浪微博的状态
        if (mConfigDataUtils.isWeiboConnected()) {
            // The label text is the same in both branches; only the name line differs between the
            // stored screen name and the not-connected text.
            mWeiboLabel.setText(getString(R.string.text_share_weibo));
            mWeiboName.setText(mConfigDataUtils.getNameSina());
        } else {
            mWeiboLabel.setText(getString(R.string.text_share_weibo));
            mWeiboName.setText(getString(R.string.text_common_set_weibo_no));
        }

        //设置模式
        int theme = ThemeUtil.getInstance(getActivity()).getTheme();
        // Theme 1 shows the off icon and theme 2 the on icon; any other value leaves the layout's
        // default image.
        if (theme == 1) {
            mThemeSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(),R.attr.ic_set_off,R.drawable.ic_set_off));
        } else if (theme == 2){
            mThemeSwitch.setImageResource( UiUtils.getThemedResourceId(getActivity(),R.attr.ic_set_on,R.drawable.ic_set_on));
        }

        //图片缓存大小的动态显示
        final String strCacheSize = PicassoUtils.getCacheString(getActivity());
        // An empty cache string leaves the text blank, and clickClearCache treats blank text as
        // "nothing to clear".
        if (!TextUtils.isEmpty(strCacheSize)) {
            mCacheName.setText(String.format(getString(R.string.text_common_set_cache_name), strCacheSize));
        } else {
            mCacheName.setText("");
        }

        //初始化进度条
        mProgressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.left_title_view_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.common_set_weibo_background)
    public void clickLoginWeibo() {
        // While a Weibo action is in progress, further taps do nothing until one of the callbacks
        // or the dialog dismissal clears the flag.
        if (!mIsClickWeibo) {
            mIsClickWeibo = true;

            //新浪微博安装状态改变,更新sharedPreferences
            if (mSinaWeiboUtil.isWeiboInstalled() != mConfigDataUtils.isInstallSinaApp()) {
                mConfigDataUtils.setWeiboInstalled(mSinaWeiboUtil.isWeiboInstalled());
                if (mConfigDataUtils.isWeiboConnected()) {
                    mConfigDataUtils.clearWeiboInfo();
                }
            }

            // Not connected starts authorization with the progress bar showing; connected asks for
            // confirmation before logging out.
            if (!mConfigDataUtils.isWeiboConnected()) {
                fadeGone(true, mProgressBar);
                mSinaWeiboUtil.authorizeSina();
            } else {
                logoutSina();
            }
        }
    }

    @OnClick(R.id.common_set_theme_switch)
    public void clickThemeSwitch(){
        MobclickAgent.onEvent(getActivity(), "yejianmoshi");
        // Theme 1 becomes 2 and any other value becomes 1. The icon is updated and then the
        // activity is recreated so the new theme is applied to every view.
        if(ThemeUtil.getInstance(getActivity()).getTheme() == 1){
            ThemeUtil.getInstance(getActivity()).setTheme(2);
            mThemeSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(),R.attr.ic_set_on,R.drawable.ic_set_on));
        }else {
            ThemeUtil.getInstance(getActivity()).setTheme(1);
            mThemeSwitch.setImageResource(UiUtils.getThemedResourceId(getActivity(),R.attr.ic_set_off,R.drawable.ic_set_off));
        }
        getActivity().recreate();
    }

    @OnClick(R.id.common_set_cache_background)
    public void clickClearCache() {
        MobclickAgent.onEvent(getActivity(), "qinghuancun");
        // The displayed size text doubles as the "cache present" signal. Emptying it after
        // deletion makes a second tap do nothing until the screen is rebuilt.
        final String cacheName = mCacheName.getText().toString();
        if (!TextUtil.isEmpty(cacheName)) {
            File file = PicassoUtils.createDefaultCacheDir(getActivity());
            PicassoUtils.deleteFolderFile(file.getPath(), false);
            mCacheName.setText("");
        }
    }

    protected void logoutSina() {
        // The dialog shows the stored account name as its message. The positive button shows
        // progress and calls logoutSina on WeiboUtil, whose result arrives in logoutSinaCallBack;
        // the negative button just dismisses.
        AlertDialog dialog = DialogManager.getDialog(getActivity(), getString(R.string.text_common_set_weibo_title), mColorBlack, mConfigDataUtils.getNameSina(), mColorBlue,
                getString(R.string.text_common_set_weibo_exit), getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fadeGone(true, mProgressBar);
                        mSinaWeiboUtil.logoutSina();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
        // The guard is cleared whenever the dialog is dismissed, rather than in either button
        // handler.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mIsClickWeibo = false;
            }
        });
        dialog.show();
    }

    private void setSina() {
        mWeiboLabel.setText(getString(R.string.text_share_weibo));
        mWeiboName.setText(mConfigDataUtils.getNameSina());
    }

    /**
     * Unlike setSina, this also erases the stored Weibo info, so later screens read it as not
     * connected.
     */
    private void clearSina() {
        mWeiboLabel.setText(getString(R.string.text_share_weibo));
        mWeiboName.setText(getString(R.string.text_common_set_weibo_no));
        mConfigDataUtils.clearWeiboInfo();
    }
}
