/*
 * Wraps the Weibo SDK for one activity: single sign-on login, sharing through the Weibo client,
 * logout, and two OpenAPI calls (user lookup and posting text with an image URL). Login and name
 * results go to LoginSinaCallBack, and share results go to ShareUtil.ShareCallBack; each is set
 * through a setter or the constructor. The host activity must forward its activity result to
 * setSsoActivityResult and share response intents to setWeiboShareResponse, or those SDK callbacks
 * never fire. The OpenAPI calls use the token parsed during login on this instance, while sharing
 * and logout read the token kept in SettingsUtil.
 */
package com.dorrorel.activity.utils.sinaweibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.Utility;
import com.sina.weibo.sdk.wcl.openapi.LogoutAPI;
import com.sina.weibo.sdk.wcl.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.wcl.openapi.models.Status;
import com.sina.weibo.sdk.wcl.openapi.models.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.social.ShareUtil;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.preferences.SettingsUtil;

import org.json.JSONException;

/**
 * 这个工具类目前支持新浪微博
 */
public class WeiboUtil {
    private final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    /**
     * Query parameter name under which requestAsync adds the token to every OpenAPI request.
     */
    private final static String KEY_ACCESS_TOKEN = "access_token";
    private final static String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
    /**
     * Permissions requested at authorization, given as one comma-separated list.
     */
    private final static String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write";
    protected static final String API_SERVER = "https://api.weibo.com/2";
    protected static final String HTTPMETHOD_POST = "POST";
    protected static final String HTTPMETHOD_GET = "GET";

    /**
     * 获取用户信息接口
     */
    private static final String HTTP_URL_GET_USERNAME = API_SERVER + "/users/show.json";
    /**
     * 发送带图片URL的微博接口，status 需要是UTF-8编码
     */
    private static final String HTTP_URL_SEND_WEIBO_MESSAGE = API_SERVER + "/statuses/upload_url_text.json";
    private SettingsUtil mConfigDataUtils;
    /**
     * Status codes passed as the first argument of shareSinaCallBack.
     */
    public static final int SINA_SHARE_STATE_SUCCESS = 1;
    public static final int SINA_SHARE_STATE_FAIL = 2;
    public static final int SINA_SHARE_STATE_CANCEL = 3;
    /**
     * 新浪微博分享
     */
    private IWeiboShareAPI mWeiboShareAPI;
    /**
     * 授权认证信息，用于注册 SSO 授权
     */
    private AuthInfo mAuthInfo;
    /**
     * Set only by LoginListener, so requestAsync sends nothing until a login has completed on this
     * same instance.
     */
    private Oauth2AccessToken mAccessToken;
    private Activity mActivity;
    private SsoHandler mSsoHandler;
    private LoginSinaCallBack mLoginSinaCallBack;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target; without it the
     * pending load could be collected before onBitmapLoaded runs.
     */
    private Target mTarget;
    private ShareUtil.ShareCallBack mShareCallBack;
    /**
     * Bounds that getImageObj uses to scale shared bitmaps; they are public so callers can change
     * them before sharing.
     */
    public int mSinaImgWidth = 420;
    public int mSinaImgHeight = 315;

    public WeiboUtil(Activity activity) {
        mActivity = activity;
        // Every constructor runs this, so the SSO handler, share API and settings exist before any
        // other method is called; the share API is registered once per instance.
        initSinaWeibo();
    }

    public WeiboUtil(Activity activity, LoginSinaCallBack loginSinaCallBack) {
        mActivity = activity;
        mLoginSinaCallBack = loginSinaCallBack;
        initSinaWeibo();
    }

    /**
     * 初始化新浪微博分享
     */
    private void initSinaWeibo() {
        mAuthInfo = new AuthInfo(mActivity, APP_KEY, REDIRECT_URL, SCOPE);
        mSsoHandler = new SsoHandler(mActivity, mAuthInfo);

        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, APP_KEY);
        // 注册到新浪微博
        mWeiboShareAPI.registerApp();
        mConfigDataUtils = SettingsUtil.getInstance();
    }

    /**
     * SSO login finishes in the host activity's onActivityResult; forwarding the result here is
     * what lets LoginListener receive it.
     */
    public void setSsoActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The SDK reports the share outcome through the given Response handler, not through
     * mShareCallBack.
     */
    public void setWeiboShareResponse(Intent intent, IWeiboHandler.Response response) {
        mWeiboShareAPI.handleWeiboResponse(intent, response);
    }

    public void setLoginSinaCallBack(LoginSinaCallBack loginSinaCallBack) {
        mLoginSinaCallBack = loginSinaCallBack;
    }

    public void setShareSinaCallBack(ShareUtil.ShareCallBack shareCallBack){
        mShareCallBack = shareCallBack;
    }

    /**
     * 判断应用是否存在
     */
    public boolean isWeiboInstalled() {
        // Returns false instead of throwing when the SSO handler was never created.
        return mSsoHandler != null && mSsoHandler.isWeiboAppInstalled();
    }

    /**
     * <p>
     * 创建文本消息对象。
     * <p>
     * WeiboMultiMessage.textObject
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * <p>
     * 创建图片消息对象。
     * <p>
     * WeiboMultiMessage.imageObj
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Object img) {
        ImageObject imageObject = new ImageObject();
        // A String is passed on as a file path, a Bitmap is scaled to fit mSinaImgWidth by
        // mSinaImgHeight, and an Integer is decoded as a drawable resource id; any other type
        // gives an ImageObject with nothing set.
        if (img instanceof String) {
            imageObject.imagePath = ((String) img);
        } else if (img instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) img;
            int[] targetData = PictureUtil.calculateSize(bitmap.getWidth(), bitmap.getHeight(), mSinaImgWidth, mSinaImgHeight);
            // Recompresses only when the computed size differs from the bitmap's own, so a bitmap
            // already at the target size is passed on unchanged.
            if (targetData[0] != bitmap.getWidth() || targetData[1] != bitmap.getHeight()) {
                bitmap = PictureUtil.compressBitmap(bitmap, targetData[0], targetData[1]);
            }
            imageObject.setImageObject(bitmap);

        } else if (img instanceof Integer) {
            int imgId = (Integer) img;
            // The resource is decoded at full size; unlike a Bitmap argument, it is not scaled to
            // the share bounds.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(mActivity.getResources(), imgId);
            imageObject.setImageObject(bitmap);
        }
        return imageObject;
    }

    /**
     * <p>
     * 创建多媒体（网页）消息对象。
     * <p>
     * WeiboMultiMessage.mediaObjec
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(String targetUrl) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.actionUrl = targetUrl;
        return mediaObject;
    }

    /**
     * 分享新浪微博
     */
    public void share(final String text, String imageUrl) {
        // The image is loaded from the URL first and the share goes ahead only when the load
        // succeeds; a failed load reports SINA_SHARE_STATE_FAIL with the text_share_fail string.
        mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                shareSinaWeibo(text, bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                if (null != mShareCallBack) {
                    mShareCallBack.shareSinaCallBack(SINA_SHARE_STATE_FAIL,
                            MyApplication.getContext().getString(R.string.text_share_fail));
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(MyApplication.getContext())
                .load(imageUrl)
                .into(mTarget);
    }

    /**
     * Drops a pending image load of share, so it cannot post after the screen is gone.
     */
    public void destroy() {
        // Clearing mTarget after cancelling also releases the anonymous Target, which holds the
        // share text.
        if (mTarget != null) {
            Picasso.with(MyApplication.getContext()).cancelRequest(mTarget);
            mTarget = null;
        }
    }

    /**
     * Shares a bitmap already in memory and skips the URL load.
     */
    public void share(String text, Bitmap bitmap) {
        shareSinaWeibo(text, bitmap);
    }

    public void shareSinaWeibo(String text, Object img) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Empty text or a null image leaves that part out, so a message may carry text only, an
        // image only, or neither.
        if (!TextUtil.isEmpty(text)) {
            weiboMessage.textObject = getTextObj(text);
        }
        if (null != img) {
            weiboMessage.imageObject = getImageObj(img);
        }
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        // The transaction set above is the current time in milliseconds and identifies this
        // request.
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        String token = mConfigDataUtils.getTokenSina();
        // The token comes from SettingsUtil, not from mAccessToken; with no stored token the
        // request is not sent and no share callback is made.
        if (!TextUtil.isEmpty(token)) {
            // Success passes the SDK's result Bundle, failure passes the exception message and
            // cancel passes null, so the type of the second argument depends on the state.
            mWeiboShareAPI.sendRequest(mActivity, request, mAuthInfo, token,
                    new WeiboAuthListener() {
                        @Override
                        public void onWeiboException(WeiboException arg0) {
                            if (null != mShareCallBack) {
                                mShareCallBack.shareSinaCallBack(SINA_SHARE_STATE_FAIL, arg0.getMessage());
                            }
                        }

                        @Override
                        public void onComplete(Bundle bundle) {
                            if (null != mShareCallBack) {
                                mShareCallBack.shareSinaCallBack(SINA_SHARE_STATE_SUCCESS, bundle);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (null != mShareCallBack) {
                                mShareCallBack.shareSinaCallBack(SINA_SHARE_STATE_CANCEL, null);
                            }
                        }
                    });
        }
    }

    public void authorizeSina() {
        // The result arrives through LoginListener once the activity result is forwarded to
        // setSsoActivityResult.
        mSsoHandler.authorize(new LoginListener());
    }

    /**
     * 清除token
     */
    public void logoutSina() {
        // Uses the token stored in SettingsUtil; LoginoutListener handles the server reply.
        LogoutAPI logoutAPI = new LogoutAPI(mActivity, APP_KEY,
                mConfigDataUtils.getAccessToken());
        logoutAPI.logout(new LoginoutListener());
    }

    /**
     * 后端接口调用
     *
     * @param url        后端接口
     * @param params     参数
     * @param httpMethod POST/GET
     * @param listener   回调
     */
    protected void requestAsync(String url, WeiboParameters params, String httpMethod,
                                RequestListener listener) {
        // A missing argument, or no completed login on this instance, makes the call return
        // without a request or a callback.
        if (mAccessToken != null && !TextUtils.isEmpty(url) && params != null && !TextUtils.isEmpty(httpMethod)
                && listener != null) {
            // The token is put into the caller's params, so the WeiboParameters object passed in
            // is changed.
            params.put(KEY_ACCESS_TOKEN, mAccessToken.getToken());
            new AsyncWeiboRunner(mActivity).requestAsync(url, params, httpMethod, listener);

        }
    }

    /**
     * 获取用户昵称
     *
     * @param uid Sina用户id
     */
    public void getHttpSinaName(long uid) {
        WeiboParameters params = new WeiboParameters(APP_KEY);
        // The reply is parsed into a User and passed to getSinaNameCallBack.
        params.put("uid", uid);
        requestAsync(HTTP_URL_GET_USERNAME, params, HTTPMETHOD_GET,
                new OpenApiSinaListener(OpenApiSinaListener.OPEN_API_TYPE_USERNAME));
    }

    /**
     * 指定一个图片URL地址，微博API服务器会将其抓取到微博服务器上。
     * 在请求地址的时候加上一个参数 URL 即可。
     *
     * @param message 分享内容
     * @param imgUrl  图片URL
     */
    public void sendSinaWeiboMessage(String message, String imgUrl) {
        WeiboParameters params = new WeiboParameters(APP_KEY);
        // The server fetches the image from imgUrl itself; the result goes to mShareCallBack as a
        // Status on success, or as the raw body when it cannot be parsed.
        params.put("status", message);
        params.put("url", imgUrl);
        requestAsync(HTTP_URL_SEND_WEIBO_MESSAGE, params, HTTPMETHOD_POST,
                new OpenApiSinaListener(OpenApiSinaListener.OPEN_API_TYPE_SEND_WEIBO));
    }

    /**
     * 根据类型创建对应的一段内容描述
     *
     * @param type
     * @param title
     * @param targetUrl
     * @return
     */
    public String buildMessage(int type, String title, String targetUrl) {
        String message = null;

        // A type with no case leaves message null, and null is returned; for example, type 5 gives
        // null. Every case except 11 without a link formats the title and target URL into its
        // string.
        switch (type) {
            case 8:
            case 10: {// 网页
                message = getString(R.string.text_share_webview_sina, title, targetUrl);
                break;
            }
            case 7: {// 行情
                message = getString(R.string.text_share_quotation_sina, title, targetUrl);
                break;
            }
            case 2: {// 帖子
                message = getString(R.string.text_share_post_detail_sina, title, targetUrl);
                break;
            }
            case 1: {// 新闻
                message = getString(R.string.text_share_news_detail_sina, title, targetUrl);
                break;
            }
            case 3: {// 活动列表
                message = getString(R.string.text_share_event_list_sina, title, targetUrl);
                break;
            }
            case 4: {// 活动详情
                message = getString(R.string.text_share_event_detail_sina, title, targetUrl);
                break;
            }
            case 6: {// 新闻-微代言
                message = getString(R.string.text_share_news_spread_sina, title, targetUrl);
                break;
            }
            case 11: {
                // With no link, only the fixed no-link text is used and the title is dropped.
                if (TextUtil.isEmpty(targetUrl)) {
                    message = getString(R.string.text_share_launch_not_link_sina);
                } else {
                    message = getString(R.string.text_share_launch_sina, title, targetUrl);
                }
                break;
            }
        }

        // A non-empty message gets one trailing space, so "abc" becomes "abc "; null is returned
        // unchanged.
        if (!TextUtils.isEmpty(message)) {
            message = message + " ";
        }
        return message;
    }

    /**
     * @return Bitmap for Share default
     */
    public Bitmap decodeResource() {
        // Decodes the default share drawable through the application context, so no activity is
        // needed.
        return NBSBitmapFactoryInstrumentation.decodeResource(MyApplication.getContext().getResources(),
                R.drawable.ic_share_default);
    }

    private String getString(int resId, Object... obj) {
        return MyApplication.getContext().getString(resId, obj);
    }

    /**
     * Receives the SSO result started by authorizeSina and turns it into LoginSinaCallBack calls.
     */
    class LoginListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // The parsed token is kept even when its session is not valid, because requestAsync
            // only checks that it is non-null.
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                if (mLoginSinaCallBack != null) {
                    // The whole bundle is passed on, so the receiver can store it and read the uid
                    // from it.
                    mLoginSinaCallBack.loginSinaCallBack(true, values);
                }
            } else {
                if (mLoginSinaCallBack != null) {
                    mLoginSinaCallBack.loginSinaCallBack(false, null);
                }
            }
        }

        @Override
        public void onCancel() {
            if (mLoginSinaCallBack != null) {
                // A user cancel is reported through its own method, not as a failed login.
                mLoginSinaCallBack.cancelSinaCallBack();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (mLoginSinaCallBack != null) {
                // An SDK error is reported the same way as an invalid session: failure with no
                // bundle.
                mLoginSinaCallBack.loginSinaCallBack(false, null);
            }
        }
    }

    /**
     * 新浪api回调
     */
    public interface LoginSinaCallBack {
        void loginSinaCallBack(boolean isSuccess, Bundle value);

        void logoutSinaCallBack(boolean isSuccess);

        void cancelSinaCallBack();

        void getSinaNameCallBack(boolean success, Object data);
    }

    private class LoginoutListener implements RequestListener {

        @Override
        public void onComplete(String response) {

            if (!TextUtils.isEmpty(response)) {
                try {
                    // Stored Weibo data is cleared only when the JSON result field equals true,
                    // ignoring case; a body without that field throws JSONException and leaves the
                    // data in place.
                    String result = NBSJSONObjectInstrumentation.init(response).getString("result");
                    if ("true".equalsIgnoreCase(result)) {
                        mConfigDataUtils.clearWeiboInfo();
                        if (mLoginSinaCallBack != null) {
                            mLoginSinaCallBack.logoutSinaCallBack(true);
                        }
                    } else {
                        if (mLoginSinaCallBack != null) {
                            mLoginSinaCallBack.logoutSinaCallBack(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mLoginSinaCallBack != null) {
                        mLoginSinaCallBack.logoutSinaCallBack(true);
                    }
                }
            } else {
                if (mLoginSinaCallBack != null) {
                    mLoginSinaCallBack.logoutSinaCallBack(true);
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (mLoginSinaCallBack != null) {
                mLoginSinaCallBack.logoutSinaCallBack(true);
            }
        }
    }

    /**
     * 对sinaAPI写的回调，主要用于处理sina错误
     */
    private class OpenApiSinaListener implements RequestListener {

        /**
         * These types tell onComplete and onWeiboException which callback and which payload type
         * to use for the request.
         */
        public static final int OPEN_API_TYPE_USERNAME = 1;
        public static final int OPEN_API_TYPE_SEND_WEIBO = 2;
        private int mOpenApiType;

        public OpenApiSinaListener(int type) {
            this.mOpenApiType = type;
        }

        @Override
        public void onComplete(String response) {
            switch (mOpenApiType) {
                case OPEN_API_TYPE_USERNAME:
                    // An empty body produces no callback for either request type.
                    if (!TextUtils.isEmpty(response)) {

                        User user = User.parse(response);
                        if (user != null) {
                            if (mLoginSinaCallBack != null) {
                                mLoginSinaCallBack.getSinaNameCallBack(true, user);
                            }
                        } else {
                            if (mLoginSinaCallBack != null) {
                                mLoginSinaCallBack.getSinaNameCallBack(false, response);
                            }
                        }
                    }
                    break;
                case OPEN_API_TYPE_SEND_WEIBO:
                    if (!TextUtils.isEmpty(response)) {
                        Status status = Status.parse(response);
                        if (status != null) {
                            if (mShareCallBack != null) {
                                mShareCallBack.shareSinaCallBack(SINA_SHARE_STATE_SUCCESS, status);
                            }
                        } else {
                            if (mShareCallBack != null) {
                                mShareCallBack.shareSinaCallBack(SINA_SHARE_STATE_FAIL, response);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // The exception message is parsed as a Weibo error body; when parsing fails, an empty
            // string is passed instead of the message text.
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            switch (mOpenApiType) {
                case OPEN_API_TYPE_USERNAME: {
                    if (mLoginSinaCallBack != null) {
                        mLoginSinaCallBack.getSinaNameCallBack(false, (info != null) ? info.toString() : "");
                    }
                    break;
                }
                case OPEN_API_TYPE_SEND_WEIBO: {
                    if (mShareCallBack != null) {
                        mShareCallBack.shareSinaCallBack(SINA_SHARE_STATE_FAIL, (info != null) ? info.toString() : "");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }
}
