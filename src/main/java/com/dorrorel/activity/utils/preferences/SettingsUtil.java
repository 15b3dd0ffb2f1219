/*
 * App-wide settings store that keeps sign-in flags, rental-car info, Weibo login data, message and
 * push switches, update version info, an about-page version, and flow mode and font size in
 * separate private preference files. getInstance lazily builds one object whose constructor opens
 * every file through MyApplication.getContext(), so the application context must be available
 * before the first call. Getters fall back to a default when a key is missing, and every setter
 * writes with apply. authorizeSuccess saves Weibo token data that getAccessToken later rebuilds
 * into a token object.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.FontSize;
import com.dorrorel.activity.rentalcar.model.RentCarModel;

public class SettingsUtil {
    /**
     * This file holds the two flow-mode flags and the font size.
     */
    private static final String PRE_NAME_CONFIG = "flow_mode_on_off";
    private static final String KEY_FONT_SIZE = "font_size";

    /**
     * This name opens mSpNewMesage, while the new-message switch below is read from and written to
     * the push file mSpPush.
     */
    private static final String SET_SHAREDPF_NEW_MESSAGE = "new_message";
    private static final String SET_SHAREDPF_PUSH = "push_on_off";
    private static final String SET_SHAREDPF_WEIBO_SINA = "sinaWeiboData";
    private final String SET_NAME_WEIBO_TOKEN = "token";
    private final String SET_NAME_WEIBO_EXPIRES = "expires";
    private final String SET_NAME_WEIBO_UID = "uid";
    private final String SET_NAME_WEIBO_NAME = "name";
    private final String SET_NAME_WEIBO_APP_INSTALL = "app_install";
    private final String SET_NAME_NEW_MESSAGE_STATE = "new_msg_state";
    private final String SET_NAME_PUSH_STATE = "push_state";
    private static final String PRE_NAME_SIGN_IN = "sign_in";

    public static final String RENT_CAR_UID = "rent_car_uid";//租车信息存储uid的key
    public static final String RENT_CAR_TYPE = "rent_car_type";//租车信息存储type的key
    public static final String RENT_CAR_URL = "rent_car_url";//租车信息存储url的key

    private static final String PRE_NAME_RENT_CAR = "rent_car_info";//租车信息存储

    private final String SET_SIGN_PUSH_STATE = "sign_push_state";
    private final String SET_NAME_VERSION_VER = "version_ver";
    private final String SET_NAME_VERSION_URL = "version_url";

    private final String SET_NAME_VERSION_SHOW_UMENG = "version_show_umeng";
    private final String SET_NAME_VERSION_CODE = "version_code";
    private final String SET_NAME_VERSION_UPDATE_CONTENT = "version_update_content";
    private final String SET_NAME_VERSION_NEW_THEME = "version_new_theme";
    private final String SET_NAME_VERSION_SMS_PRICE_ENABLED = "version_sms_price_enabled";
    private final String SET_NAME_FLOW_MODE_STATE = "flow_mode_state";
    private final String SET_NAME_SHOW_FLOW_MODE = "show_flow_mode";
    private final String SET_NAME_ABOUT_VERSION_VER = "version_about_ver";

    /**
     * Update details go to the first file and only the about-page version to the second, so
     * clearAboutCodeVersion leaves the update details in place.
     */
    private static final String SET_SHAREDPF_XCAR_VERSION_INFO = "xcar_version_info";
    private static final String SET_SHAREDPF_XCAR_ABOUT_VERSION_INFO = "xcar_about_version_info";

    private SharedPreferences mSpNewMesage;
    private SharedPreferences mSpPush;
    private SharedPreferences mSpweibo;
    private SharedPreferences mSpVersion;
    private SharedPreferences mSpAboutVersion;
    private SharedPreferences mConfigPreferences;
    private SharedPreferences mSpSignIn;
    private SharedPreferences mSpRentCar;//租车

    /**
     * Created on the first getInstance call; no context is passed in, so all files come from the
     * application context.
     */
    private static SettingsUtil mInstance;

    /**
     * 网络连接情况改变广播
     */
    public static class NetChangeEvent {

    }

    /**
     * Opening every file here means the getters and setters never meet a null preferences field.
     */
    private SettingsUtil() {
        init();
    }

    public static SettingsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SettingsUtil();
        }
        return mInstance;
    }

    /**
     * The steps do not depend on one another; each create method opens its file only if the field
     * is still null.
     */
    private void init() {
        createSinaSharedPre();
        createNewMessageSharedPre();
        createPushSharedPre();
        createVersionSharedPre();
        createConfigPreferences();
        createRentCarPreference();
        createSignInPreference();
        createAboutVersionSharedPre();
    }

    private void createSignInPreference() {
        if (mSpSignIn == null) {
            mSpSignIn = MyApplication.getContext().getSharedPreferences(PRE_NAME_SIGN_IN, Context.MODE_PRIVATE);
        }
    }

    private void createRentCarPreference() {
        if (mSpRentCar == null) {
            mSpRentCar = MyApplication.getContext().getSharedPreferences(PRE_NAME_RENT_CAR, Context.MODE_PRIVATE);
        }
    }

    private void createSinaSharedPre() {
        if (mSpweibo == null) {
            mSpweibo = MyApplication.getContext().getSharedPreferences(SET_SHAREDPF_WEIBO_SINA, Context.MODE_PRIVATE);
        }
    }

    private void createNewMessageSharedPre() {
        if (mSpNewMesage == null) {
            mSpNewMesage = MyApplication.getContext().getSharedPreferences(SET_SHAREDPF_NEW_MESSAGE, Context.MODE_PRIVATE);
        }
    }

    private void createPushSharedPre() {
        if (mSpPush == null) {
            mSpPush = MyApplication.getContext().getSharedPreferences(SET_SHAREDPF_PUSH, Context.MODE_PRIVATE);
        }
    }

    private void createVersionSharedPre() {
        if (mSpVersion == null) {
            mSpVersion = MyApplication.getContext().getSharedPreferences(SET_SHAREDPF_XCAR_VERSION_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * 创建关于酷车的版本信息SharedPreferences
     */
    private void createAboutVersionSharedPre() {
        if (mSpAboutVersion == null) {
            mSpAboutVersion = MyApplication.getContext().getSharedPreferences(SET_SHAREDPF_XCAR_ABOUT_VERSION_INFO, Context.MODE_PRIVATE);
        }
    }

    private void createConfigPreferences() {
        if (mConfigPreferences == null) {
            mConfigPreferences = MyApplication.getContext().getSharedPreferences(PRE_NAME_CONFIG, Context.MODE_PRIVATE);
        }
    }

    /**
     * The key comes from the caller, so each sign-in flag is stored separately in the "sign_in"
     * file; an unknown key reads false.
     */
    public boolean getSignInStatus(String KEY_SIGN_STATUS) {
        return mSpSignIn.getBoolean(KEY_SIGN_STATUS, false);
    }

    public void setSignInStatus(boolean status, String KEY_SIGN_STATUS) {
        mSpSignIn.edit().putBoolean(KEY_SIGN_STATUS, status).apply();
    }

    /**
     * Builds a new model on each call; fields that were never saved come back as empty strings
     * rather than null.
     */
    public RentCarModel getRentCarInfo() {
        RentCarModel rentCarModel = new RentCarModel();
        rentCarModel.setUid(mSpRentCar.getString(RENT_CAR_UID, ""));
        rentCarModel.setType(mSpRentCar.getString(RENT_CAR_TYPE, ""));
        rentCarModel.setUrl(mSpRentCar.getString(RENT_CAR_URL, ""));
        return rentCarModel;
    }

    /**
     * 保存信息
     *
     * @param rentCarModel
     */
    public void setRentCarInfo(RentCarModel rentCarModel) {
        // All three fields go through one editor and one apply, so they are saved together; a null
        // field removes its key and later reads back as an empty string.
        SharedPreferences.Editor editor = mSpRentCar.edit();
        editor.putString(RENT_CAR_URL, rentCarModel.getUrl())
                .putString(RENT_CAR_TYPE, rentCarModel.getType())
                .putString(RENT_CAR_UID, rentCarModel.getUid())
                .apply();
    }

    public String getTokenSina() {
        return mSpweibo.getString(SET_NAME_WEIBO_TOKEN, "");
    }

    public void setTokenSina(String access_token) {
        mSpweibo.edit().putString(SET_NAME_WEIBO_TOKEN, access_token).apply();
    }

    /**
     * The default is the text "0" so that getAccessToken can parse it into a long when no expiry
     * has been saved.
     */
    public String getExpiresSina() {
        return mSpweibo.getString(SET_NAME_WEIBO_EXPIRES, "0");
    }

    public void setExpiresSina(String expires_in) {
        mSpweibo.edit().putString(SET_NAME_WEIBO_EXPIRES, expires_in).apply();
    }

    public String getUidSina() {
        return mSpweibo.getString(SET_NAME_WEIBO_UID, "");
    }

    public void setUidSina(String uid) {
        mSpweibo.edit().putString(SET_NAME_WEIBO_UID, uid).apply();
    }

    /**
     * Returns null, not an empty string, when no name is saved; authorizeSuccess does not store a
     * name.
     */
    public String getNameSina() {
        return mSpweibo.getString(SET_NAME_WEIBO_NAME, null);
    }

    public void setNameSina(String name) {
        mSpweibo.edit().putString(SET_NAME_WEIBO_NAME, name).apply();
    }

    public boolean isInstallSinaApp() {
        return mSpweibo.getBoolean(SET_NAME_WEIBO_APP_INSTALL, false);
    }

    public void setWeiboInstalled(boolean isInstall) {
        mSpweibo.edit().putBoolean(SET_NAME_WEIBO_APP_INSTALL, isInstall).apply();
    }

    /**
     * Parses the OAuth bundle and stores uid, token and expiry together in one apply. The expiry
     * is saved as the decimal text of the long from getExpiresTime, which getAccessToken parses
     * back; for example 1700 is stored as "1700".
     */
    public void authorizeSuccess(Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        String uid = token.getUid();
        mSpweibo.edit()
                .putString(SET_NAME_WEIBO_UID, uid)
                .putString(SET_NAME_WEIBO_TOKEN, token.getToken())
                .putString(SET_NAME_WEIBO_EXPIRES, String.valueOf(token.getExpiresTime()))
                .apply();
    }

    /**
     * Rebuilds a token from the three stored strings; with nothing saved, uid and token are empty
     * and the expiry is 0. Long.parseLong throws NumberFormatException if the expiry key holds
     * text that is not a whole number.
     */
    public Oauth2AccessToken getAccessToken() {
        Oauth2AccessToken mAccessToken = new Oauth2AccessToken();
        mAccessToken.setUid(getUidSina());
        mAccessToken.setToken(getTokenSina());
        mAccessToken.setExpiresTime(Long.parseLong(getExpiresSina()));
        return mAccessToken;
    }

    /**
     * Only the token is checked: any non-empty token counts as connected, whatever the stored
     * expiry.
     */
    public boolean isWeiboConnected() {
        String token = getTokenSina();
        if (token != null && !"".equals(token)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the whole Weibo file, including the app-installed flag and the name.
     */
    public void clearWeiboInfo() {
        mSpweibo.edit().clear().apply();
    }

    /**
     * Read from the push file and defaults to true, so new-message alerts count as on until turned
     * off.
     */
    public boolean isNewMsg() {
        return mSpPush.getBoolean(SET_NAME_NEW_MESSAGE_STATE, true);
    }

    public void setNewMsgAble(boolean flag) {
        mSpPush.edit().putBoolean(SET_NAME_NEW_MESSAGE_STATE, flag).apply();
    }

    /**
     * Defaults to true, so push stays on until setPushAble(false) is saved.
     */
    public boolean isPush() {
        return mSpPush.getBoolean(SET_NAME_PUSH_STATE, true);
    }

    public void setPushAble(boolean flag) {
        mSpPush.edit().putBoolean(SET_NAME_PUSH_STATE, flag).apply();
    }

    /**
     * Also kept in the push file and defaults to true.
     */
    public boolean isSignPush() {
        return mSpPush.getBoolean(SET_SIGN_PUSH_STATE, true);
    }

    public void setSignPushEnable(boolean flag) {
        mSpPush.edit().putBoolean(SET_SIGN_PUSH_STATE, flag).apply();
    }

    /**
     * Update fields default to null, which means no version info has been saved yet.
     */
    public String getVerVersion() {
        return mSpVersion.getString(SET_NAME_VERSION_VER, null);
    }

    public void setVerVersion(String verVersion) {
        mSpVersion.edit().putString(SET_NAME_VERSION_VER, verVersion).apply();
    }

    public String getUrlVersion() {
        return mSpVersion.getString(SET_NAME_VERSION_URL, null);
    }

    public void setUrlVersion(String url) {
        mSpVersion.edit().putString(SET_NAME_VERSION_URL, url).apply();
    }

    public String getShowUmengVersion() {
        return mSpVersion.getString(SET_NAME_VERSION_SHOW_UMENG, null);
    }

    public void setShowUmengVersion(String showUmeng) {
        mSpVersion.edit().putString(SET_NAME_VERSION_SHOW_UMENG, showUmeng).apply();
    }

    /**
     * When unset, falls back to MyApplication.versionCode, so the stored code matches the running
     * build until a different one is saved.
     */
    public int getCodeVersion() {
        return mSpVersion.getInt(SET_NAME_VERSION_CODE, MyApplication.versionCode);
    }

    public void setCodeVersion(int versionCode) {
        mSpVersion.edit().putInt(SET_NAME_VERSION_CODE, versionCode).apply();
    }

    /**
     * 获取关于酷车的版本号
     *
     * @return 版本号，如果为-1，则是没有新版本
     */
    public int getAboutCodeVersion() {
        return mSpAboutVersion.getInt(SET_NAME_ABOUT_VERSION_VER, -1);
    }

    /**
     * 存储关于酷车的版本号
     *
     * @param versionCode 版本号
     */
    public void setAboutCodeVersion(int versionCode) {
        mSpAboutVersion.edit().putInt(SET_NAME_ABOUT_VERSION_VER, versionCode).apply();
    }

    /**
     * 清除关于酷车新版本的存储
     */
    public void clearAboutCodeVersion() {
        // Clears the whole about-version file, so getAboutCodeVersion returns -1 again afterwards.
        mSpAboutVersion.edit().clear().apply();
    }

    public String getUpdateContentVersion() {
        return mSpVersion.getString(SET_NAME_VERSION_UPDATE_CONTENT, null);
    }

    public void setUpdateContentVersion(String updateContent) {
        mSpVersion.edit().putString(SET_NAME_VERSION_UPDATE_CONTENT, updateContent).apply();
    }

    public String getNewThemeVersion() {
        return mSpVersion.getString(SET_NAME_VERSION_NEW_THEME, null);
    }

    public void setNewThemeVersion(String newTheme) {
        mSpVersion.edit().putString(SET_NAME_VERSION_NEW_THEME, newTheme).apply();
    }

    public String getSmsPriceEnabledVersion() {
        return mSpVersion.getString(SET_NAME_VERSION_SMS_PRICE_ENABLED, null);
    }

    public void setSmsPriceEnabledVersion(String smsPriceEnabled) {
        mSpVersion.edit().putString(SET_NAME_VERSION_SMS_PRICE_ENABLED, smsPriceEnabled).apply();
    }

    /**
     * Both flow-mode flags default to false, so flow mode is off and hidden until set.
     */
    public boolean isFlowMode() {
        return mConfigPreferences.getBoolean(SET_NAME_FLOW_MODE_STATE, false);
    }

    public void setFlowModeAble(boolean flag) {
        mConfigPreferences.edit().putBoolean(SET_NAME_FLOW_MODE_STATE, flag).apply();
    }

    public boolean isShowFlowMode() {
        return mConfigPreferences.getBoolean(SET_NAME_SHOW_FLOW_MODE, false);
    }

    public void setShowFlowModeAble(boolean flag) {
        mConfigPreferences.edit().putBoolean(SET_NAME_SHOW_FLOW_MODE, flag).apply();
    }

    /**
     * Picks the FontSize constant whose value() equals the stored int; the default 1 and any
     * number that matches no constant give FontSize.NORMAL. Example: a stored 2 returns whichever
     * constant has value() 2, or NORMAL if none does.
     */
    public FontSize getFontSize() {
        int sizeInt = mConfigPreferences.getInt(KEY_FONT_SIZE, 1);
        FontSize fontSize = FontSize.NORMAL;
        for (FontSize font_size : FontSize.values()) {
            if (font_size.value() == sizeInt) {
                fontSize = font_size;
                break;
            }
        }
        return fontSize;
    }

    /**
     * Accepts only 1, 2 or 3 and throws IllegalArgumentException for anything else, so this method
     * never stores a number outside those three. Example: setFontSize(4) throws and leaves the
     * stored size unchanged.
     */
    public void setFontSize(int fontSize) {
        if (fontSize == FONT_SIZE_NORMAL || fontSize == FONT_SIZE_LARGE || fontSize == FONT_SIZE_EXTRA_LARGE) {
            mConfigPreferences.edit().putInt(KEY_FONT_SIZE, fontSize).apply();
        } else {
            throw new IllegalArgumentException("不支持该字号");
        }
    }

    /**
     * These are the numbers setFontSize stores and getFontSize compares with FontSize.value().
     */
    public static final int FONT_SIZE_NORMAL = 1;
    public static final int FONT_SIZE_LARGE = 2;
    public static final int FONT_SIZE_EXTRA_LARGE = 3;
}
