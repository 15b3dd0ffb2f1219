/*
 * Drives a WeChat OAuth login through the Umeng social SDK and reports the outcome to a callback
 * object. A caller first passes the callback to setFragment, which also takes the hosting Activity
 * when the callback is a Fragment. getUMShareAPI or setShareAPI then builds the UMShareAPI for
 * that Activity, and only after that can isWeChatInstalled or login use it. login hands
 * umAuthListener to the SDK, which turns the SDK result into a success, failure or cancel call on
 * the callback.
 */
package com.dorrorel.activity.wxapi.login;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WXLoginUtils {

    /**
     * Key under which the SDK's result map carries the token that is passed to wxOauthSuccess.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_OPENID = "openid";

    private Activity mActivity;
    private WXInterface mInterface;
    // Registers the WeChat app credentials with the Umeng SDK
    static {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
    }
    public void setFragment(WXInterface inface){
        mInterface=inface;
        // Only a Fragment callback supplies the Activity; any other WXInterface leaves mActivity
        // unchanged.
        if(mInterface instanceof Fragment){
            this.mActivity=((Fragment) mInterface).getActivity();
        }
    }
    private UMShareAPI mShareAPI = null;
    public void setShareAPI(){
        mShareAPI = UMShareAPI.get( mActivity );
    }

    /**
     * Builds the API on first use, so mActivity must already be set through setFragment.
     */
    public UMShareAPI getUMShareAPI(){
        if(mShareAPI==null){
            setShareAPI();
        }
        return mShareAPI;

    }

    public boolean isWeChatInstalled(){
        return mShareAPI.isInstall(mActivity,SHARE_MEDIA.WEIXIN);
    }
    public WXLoginUtils(){
    }
    public void login() {
        // The result arrives later on umAuthListener, not as a return value.
        mShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
    }
    private void logout(SHARE_MEDIA platform){
        mShareAPI.deleteOauth(mActivity, platform, umdelAuthListener);
    }

    private UMAuthListener umAuthListener=new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data ) {
            String openId = data.get( KEY_OPENID );

            // A null or empty openid counts as failure even when the SDK reports completion; a map
            // with an access_token but no openid goes to wxOauthFailed.
            if (openId != null && !TextUtils.isEmpty(openId)) {
                mInterface.onShowProgress();
                mInterface.wxOauthSuccess(data.get(KEY_ACCESS_TOKEN),data.get(KEY_OPENID));
            } else {
                mInterface.wxOauthFailed();
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mInterface.wxOauthFailed();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mInterface.wxOauthCanceled();
        }
    };

    /**
     * Listener for logout's deleteOauth; it ignores every result.
     */
    private UMAuthListener umdelAuthListener=new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data ) {

        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * After this, setFragment and setShareAPI must run again before login or isWeChatInstalled can
     * be used.
     */
    public void destroy(){
        if(mShareAPI!=null){
            mShareAPI=null;
        }
        if (mActivity!=null){
            mActivity=null;
        }
        if(mInterface!=null){
            mInterface=null;
        }
    }
    public interface WXInterface{
        void wxOauthSuccess(String token,String openid);
        void wxOauthCanceled();
        void wxOauthFailed();
        void onShowProgress();
        void onDismissProgress();

    }

}
