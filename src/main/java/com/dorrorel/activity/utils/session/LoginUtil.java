/*
 * Stores the signed-in account in private SharedPreferences behind a single process-wide instance.
 * getInstance opens the preferences file on the first call and reuses it afterwards, whatever
 * context later callers pass. Whole-account writes and clear also refresh ObserverUninstall's data
 * with a new uninstall URL, while single-field setters do not. A non-empty uid is what counts as
 * logged in.
 */
package com.dorrorel.activity.utils.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanlanix.test.jniclass.ObserverUninstall;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.LoginModel;
import com.dorrorel.activity.model.LoginResultModel;
import com.dorrorel.activity.utils.TextUtil;

public class LoginUtil {
    private static final String KEY_UID = "uid";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_UNAME = "displayName";
    private static final String KEY_ICON = "displayIcon";
    private static final String KEY_BBS_AUTH = "bbsAuth";
    private static final String KEY_PHONE = "telephone";
    @SuppressWarnings("SpellCheckingInspection")
    private static final String PRE_NAME = "xcarLoginXML";
    private static final String KEY_SAVED_TO_DB = "saved_to_db";
    private static final String KEY_GENDER = "gender";
    /**
     * Set once by init and never replaced; getInstance is the only way to reach the instance, so
     * every accessor sees it opened.
     */
    private SharedPreferences mPreferences;

    private LoginUtil() {

    }

    public static LoginUtil getInstance(Context context) {
        return Holder.INSTANCE.init(context);
    }

    /**
     * A null context falls back to MyApplication's context, and any context only matters on the
     * very first call.
     */
    private LoginUtil init(Context context) {
        if (context == null)
            context = MyApplication.getContext();
        if (mPreferences == null)
            mPreferences = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        return this;
    }

    /**
     * Opens the preferences ahead of first use and discards the returned instance.
     */
    public static void initialize(Context context) {
        getInstance(context);
    }

    /**
     * Missing keys read as "", so a logged-out store yields a model with every field empty rather
     * than null. Gender is not part of the model.
     */
    public LoginModel get() {
        LoginModel model = new LoginModel();
        model.setUid(mPreferences.getString(KEY_UID, ""));
        model.setUname(mPreferences.getString(KEY_UNAME, ""));
        model.setCookie(mPreferences.getString(KEY_COOKIE, ""));
        model.setIcon(mPreferences.getString(KEY_ICON, ""));
        model.setAuth(mPreferences.getString(KEY_BBS_AUTH, ""));
        model.setTelephone(mPreferences.getString(KEY_PHONE, ""));
        return model;
    }

    /**
     * apply writes to disk in the background, but the getters see the new values at once. Gender
     * is left untouched, and the cookie passes through buildCookie.
     */
    public void set(LoginResultModel modelResult) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_UID, modelResult.getUid())
                .putString(KEY_UNAME, modelResult.getUname())
                .putString(KEY_COOKIE, buildCookie(modelResult.getCookie()))
                .putString(KEY_ICON, modelResult.getIcon())
                .putString(KEY_BBS_AUTH, modelResult.getAuth())
                .putString(KEY_PHONE, modelResult.getTelephone())
                .apply();
        ObserverUninstall ou = new ObserverUninstall();
        ou.updateData(null, ObserverUninstall.createUninstallURL(MyApplication.getContext()),"mi.sample-host.example");
    }

    /**
     * Uses the same field mapping as the LoginResultModel overload; AccountManagerUtil writes
     * gender separately right after calling this.
     */
    public void set(LoginModel model) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_UID, model.getUid())
                .putString(KEY_UNAME, model.getUname())
                .putString(KEY_COOKIE, buildCookie(model.getCookie()))
                .putString(KEY_ICON, model.getIcon())
                .putString(KEY_BBS_AUTH, model.getAuth())
                .putString(KEY_PHONE, model.getTelephone())
                .apply();
        ObserverUninstall ou = new ObserverUninstall();
        ou.updateData(null, ObserverUninstall.createUninstallURL(MyApplication.getContext()),"mi.sample-host.example");
    }

    /**
     * Removes every key in the file, so gender, the saved-to-database flag and limitTime go too,
     * not just the account fields.
     */
    public void clear() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.clear().apply();
        ObserverUninstall ou = new ObserverUninstall();
        ou.updateData(null, ObserverUninstall.createUninstallURL(MyApplication.getContext()),"mi.sample-host.example");
    }

    @SuppressLint("CommitPrefEdits")
    public void setUname(String uname) {
        mPreferences.edit().putString(KEY_UNAME, uname).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void setTelephone(String telephone) {
        mPreferences.edit().putString(KEY_PHONE, telephone).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void setUicon(String uicon) {
        mPreferences.edit().putString(KEY_ICON, uicon).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void setGender(int gender) {
        mPreferences.edit().putInt(KEY_GENDER, gender).apply();
    }

    public int getGender() {
        // -1 means no gender has been stored since the last clear.
        return mPreferences.getInt(KEY_GENDER, -1);
    }

    public String getUid() {
        return mPreferences.getString(KEY_UID, "");

    }

    public String getUname() {
        return mPreferences.getString(KEY_UNAME, "");
    }

    public String getCookie() {
        return mPreferences.getString(KEY_COOKIE, "");
    }

    public String getIcon() {
        return mPreferences.getString(KEY_ICON, "");
    }

    public String getBbsAuth() {
        return mPreferences.getString(KEY_BBS_AUTH, "");
    }

    public String getTelephone() {
        return mPreferences.getString(KEY_PHONE, "");
    }

    /**
     * Example: "abc" becomes "iphonecookie=abc;", an already prefixed "iphonecookie=abc;" is
     * returned unchanged, and an empty cookie becomes "iphonecookie=;".
     */
    private String buildCookie(String cookie) {
        //if cookie contains iphonecookie, it means that it has format and not need to set
        // format, so I just return it
        return TextUtil.isEmpty(cookie) || !cookie.contains("iphonecookie=") ? "iphonecookie=" + cookie +
                ";" : cookie;
    }


    @SuppressLint("CommitPrefEdits")
    public void setLimitTime(String limit) {
        // Kept under its own literal key, and also wiped by clear.
        mPreferences.edit().putString("limitTime", limit).apply();
    }

    public String getLimitTime() {
        return mPreferences.getString("limitTime", "");
    }

    /**
     * Login state rests on the uid alone; cookie and auth are not checked.
     */
    public boolean checkLogin() {
        return !TextUtils.isEmpty(getUid());
    }

    /**
     * Whether the logged-in account has a bound phone number.
     */
    public boolean checkPhone() {
        return !TextUtils.isEmpty(getTelephone());
    }

    public boolean isSaved2Database() {
        // False until setSaved2Database(true) is called, and false again after clear.
        return mPreferences.getBoolean(KEY_SAVED_TO_DB, false);
    }

    public void setSaved2Database(boolean saved2Database) {
        mPreferences.edit().putBoolean(KEY_SAVED_TO_DB, saved2Database).apply();
    }

    private static class Holder {
        public static final LoginUtil INSTANCE = new LoginUtil();
    }

}
