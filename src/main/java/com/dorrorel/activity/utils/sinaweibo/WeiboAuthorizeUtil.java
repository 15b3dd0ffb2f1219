/*
 * Connects the app to a Weibo account: it checks whether the client app's install state has
 * changed, starts a login when no connection is stored, and then looks up the user's screen name
 * before it reports success. It registers itself as the WeiboUtil's callback, so SDK results come
 * back here and go on to the InstallCallBack given to checkInstall. The steps run asynchronously
 * in order: authorization, then the name request, then onCallBack. The authorization bundle and
 * the name are stored in the SettingsUtil singleton.
 */
package com.dorrorel.activity.utils.sinaweibo;

import android.os.Bundle;
import androidx.annotation.StringRes;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.wcl.openapi.models.User;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.preferences.SettingsUtil;

public class WeiboAuthorizeUtil implements WeiboUtil.LoginSinaCallBack {

    private final WeiboUtil mWeiboUtil;
    private SettingsUtil mSettingsUtil;
    private InstallCallBack mInstallCallBack;

    public WeiboAuthorizeUtil(WeiboUtil weiboUtil) {
        mWeiboUtil = weiboUtil;
        // Registering here replaces any callback the WeiboUtil held before, so login and name
        // results reach only this object.
        mWeiboUtil.setLoginSinaCallBack(this);
        mSettingsUtil = SettingsUtil.getInstance();
    }

    /**
     * 检查微博是否安装并且已经授权
     */
    public void checkInstall(InstallCallBack installCallBack) {

        //安装状态变化时，更新
        if (mWeiboUtil.isWeiboInstalled() != mSettingsUtil.isInstallSinaApp()) {
            // When the install state differs from the cached one, the cache is updated and any
            // stored connection is cleared, so the check below starts a new login.
            mSettingsUtil.setWeiboInstalled(mWeiboUtil.isWeiboInstalled());

            if (mSettingsUtil.isWeiboConnected()) {
                mSettingsUtil.clearWeiboInfo();
            }
        }

        if (!mSettingsUtil.isWeiboConnected()) {
            // The callback is kept only on this path because it is answered later from the login
            // and name callbacks; the connected path answers at once without storing it.
            mInstallCallBack = installCallBack;
            mInstallCallBack.onStart();
            mWeiboUtil.authorizeSina();
        } else {
            //成功后的回调
            installCallBack.onCallBack(true, null);
        }
    }

    @Override
    public void loginSinaCallBack(boolean isSuccess, Bundle value) {
        if (isSuccess && value != null) {
            mSettingsUtil.authorizeSuccess(value);
            // Saves the authorization bundle, then fetches the screen name by uid; success is
            // reported only when that lookup finishes. A uid that is not a decimal number makes
            // parseLong throw.
            mWeiboUtil.getHttpSinaName(Long.parseLong(Oauth2AccessToken.parseAccessToken(value).getUid()));
        } else {
            if (mInstallCallBack != null) {
                mInstallCallBack.onCallBack(false, getString(R.string.text_connect_login_sina_faild));
            }
        }
    }

    @Override
    public void cancelSinaCallBack() {
        mInstallCallBack.onCancel();
    }

    @Override
    public void logoutSinaCallBack(boolean isSuccess) {

    }

    @Override
    public void getSinaNameCallBack(boolean isSuccess, Object data) {
        // Any data that is not a User, such as the raw response string sent when parsing fails,
        // counts as failure.
        if (isSuccess && data instanceof User) {
            mSettingsUtil.setNameSina(((User) data).screen_name);
            if (mInstallCallBack != null) {
                mInstallCallBack.onCallBack(true, null);
            }
        } else {
            if (mInstallCallBack != null) {
                mInstallCallBack.onCallBack(false, getString(R.string.text_connect_login_sina_faild));
            }
        }
    }


    public interface InstallCallBack {
        void onStart();

        void onCancel();

        void onCallBack(boolean isSuccess, String msg);
    }

    /**
     * Resolves the string through the application context, so no activity is needed.
     */
    public String getString(@StringRes int resId, Object... formatArgs) {
        return MyApplication.getContext().getString(resId, formatArgs);
    }

    /**
     * 获取Sina工具类
     */
    public WeiboUtil getWeiboUtil() {
        return mWeiboUtil;
    }
}
