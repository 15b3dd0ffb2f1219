/*
 * Holds the signed-in user's session as one LoginEntity in memory, mirrored to a private
 * SharedPreferences file, and tells the app when it changes. The getInstance variants lazily open
 * the preferences, and the checking variant also loads the entity from them. Most getters read the
 * in-memory entity, while setters update it and write the matching key. loginIn, switchAccount and
 * loginOut change the whole session, then post EventBus marker events and call named HookService
 * hooks so other modules can react. Accessors synchronize on the instance, and the background
 * reload locks it too.
 */
package com.dorrorel.comp.account.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.pop.IndexPopManager;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.LoginEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginUtil {

    private static final String LOGIN_NAME = "xcarLoginXML";
    public static final String KEY_TYPE = "type";
    private static final String KEY_UID = "uid";
    private static final String KEY_UNAME = "displayName";
    private static final String KEY_ICON = "displayIcon";
    private static final String KEY_BBS_AUTH = "bbsAuth";
    private static final String KEY_REGISTER_TIME = "registerTime";
    private static final String KEY_PHONE = "telephone";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_IS_EMAIL = "is_email";
    private static final String KEY_IS_PHONE = "is_phone";
    private static final String KEY_IS_VIP = "isvip";
    private static final String KEY_IS_INSIDER = "is_insider";
    private static final String KEY_LAST_SIGN_DAY = "last_sign_day";
    private static final String KEY_SELF_MEDIA_LEVEL = "key_self_media_level";
    private static final String KEY_HIDE_VIDEO = "hideVideo";
    private static final String KEY_INIT = "init";

    /**
     * Set to true when checkOrLogin(ContextHelper) opens the login screen and reset by
     * loginPageDismiss; it is static and not guarded by the instance lock.
     */
    public static boolean showLoginPage = false;

    /**
     * Filled with three fixed numbers by init; while it is still null, isContainsIllegaPhone
     * treats every number as no match.
     */
    private List<String> illegalList;

    /**
     * Loaded by getInstance or initialize, or set by loginIn, switchAccount, setLoginEntity or
     * loginOut. getInstanceNoCheck does not load it, so entity getters must not run before one of
     * those has set it.
     */
    private LoginEntity mLoginEntity;

    private SharedPreferences mPreferences;

    private static class Holder {
        static final LoginUtil INSTANCE = new LoginUtil();
    }

    private LoginUtil() {
    }

    /**
     * Each call runs init, which does each piece of setup only once, so repeated calls return the
     * same object with little work.
     */
    public static LoginUtil getInstance() {
        return Holder.INSTANCE.init(XcarKt.sGetApplicationContext(), true);
    }

    public static LoginUtil getInstance(@SuppressWarnings("UnusedParameters") Context context) {
        return getInstance();
    }

    /**
     * Opens the preferences but does not load the entity, so preference-backed reads like isPhone
     * or getLimitTime work, while entity getters depend on an earlier load.
     */
    public static LoginUtil getInstanceNoCheck() {
        return Holder.INSTANCE.init(XcarKt.sGetApplicationContext(), false);
    }

    public static LoginUtil getInstanceNoCheck(@SuppressWarnings("UnusedParameters") Context context) {
        return getInstanceNoCheck();
    }

    /**
     * Order matters: update stores the entity before LoginInEvent is posted and before the hooks
     * run, so subscribers that read this object see the new user. The login hook receives the uid,
     * and the disturb-state hook receives null.
     */
    public void loginIn(LoginEntity entity) {
        IndexPopManager.INSTANCE.setRequestSignOrActivityEnable(true);
        update(entity);
        LoginInEvent.post();
        IHook loginHook = HookService.INSTANCE.get("hook_login");
        if (loginHook != null) {
            loginHook.onHook(entity.getUid());
        }
        IHook disturbHook = HookService.INSTANCE.get("hook_disturb_state");
        if (disturbHook != null) {
            disturbHook.onHook(null);
        }
        if (entity != null) {
            TrackerUtil.INSTANCE.login(entity.getUid());
        }
    }

    public void switchAccount(LoginEntity entity) {
        update(entity);
        IndexPopManager.INSTANCE.setRequestSignOrActivityEnable(true);
        SwitchAccountEvent.post();
        IHook loginHook = HookService.INSTANCE.get("hook_login");
        if (loginHook != null) {
            loginHook.onHook(entity.getUid());
        }
        IHook disturbHook = HookService.INSTANCE.get("hook_disturb_state");
        if (disturbHook != null) {
            disturbHook.onHook(null);
        }
        // An exception from the switch-account hook is swallowed, so tracking of the new uid still
        // runs.
        try {
            IHook switchHook = HookService.INSTANCE.get("hook_switch_account");
            if (switchHook != null) {
                switchHook.onHook(null);
            }

        } catch (Exception e) {

        }
        if (entity != null) {
            TrackerUtil.INSTANCE.login(entity.getUid());
        }
    }

    /**
     * Swaps in a fresh empty entity rather than null, so getters keep working. It clears every key
     * in the file, including limitTime and the phone and email flags, before the logout event and
     * hook fire.
     */
    public synchronized void loginOut() {
        mLoginEntity = new LoginEntity();
        mPreferences.edit().clear().apply();
        LoginOutEvent.post();
        IHook logoutHook = HookService.INSTANCE.get("hook_logout");
        if (logoutHook != null) {
            logoutHook.onHook(null);
        }
        TrackerUtil.INSTANCE.logout();
    }

    /**
     * Uses an exact string match against the fixed list.
     */
    public boolean isContainsIllegaPhone(String phone) {
        if (illegalList != null)
            return illegalList.contains(phone);
        return false;
    }


    public synchronized void setUicon(String uiconUrl) {
        mLoginEntity.setIcon(uiconUrl);
        mPreferences.edit().putString(KEY_ICON, uiconUrl).apply();
    }

    public synchronized String getUid() {
        return mLoginEntity.getUid();
    }

    public synchronized boolean getHideVideo() {
        return mLoginEntity.getHideVideo();
    }

    public synchronized long getUidLong() {
        return mLoginEntity.getUidLong();
    }

    public synchronized String getUname() {
        return mLoginEntity.getUname();
    }

    public synchronized void setUname(String uname) {
        mLoginEntity.setUname(uname);
        mPreferences.edit().putString(KEY_UNAME, uname).apply();
    }

    public synchronized int getRegisterTime() {
        return mLoginEntity.getRegisterTime();
    }

    /**
     * The stored value is raw; the prefix is added on read by buildCookie.
     */
    public synchronized String getCookie() {
        return buildCookie(mLoginEntity.getCookie());
    }

    public synchronized String getIcon() {
        return mLoginEntity.getIcon();
    }

    public synchronized String getBbsAuth() {
        return mLoginEntity.getAuth();
    }

    public synchronized String getTelephone() {
        return mLoginEntity.getTelephone();
    }

    public synchronized boolean getIsVip() {
        return mLoginEntity.getIsVip();
    }

    public synchronized int getVipStatus() {
        return mLoginEntity.getVipStatus();
    }

    public synchronized boolean getIsInsider() {
        return mLoginEntity.getIsInsider();
    }

    public synchronized int getLastSignDay() {
        return mLoginEntity.getLastSignDay();
    }

    public synchronized int getSelfMediaLevel() {
        return mLoginEntity.getSelfMediaLevel();
    }

    /**
     * Unlike the other setters, this one tolerates a missing entity or missing preferences and
     * skips whichever is absent.
     */
    public synchronized void setSelfMediaLevel(int selfMediaLevel) {
        if (mLoginEntity != null) {
            mLoginEntity.setSelfMediaLevel(selfMediaLevel);
        }
        if (mPreferences != null) {
            mPreferences.edit().putInt(KEY_SELF_MEDIA_LEVEL, selfMediaLevel).apply();
        }
    }

    public synchronized void setTelephone(String phone) {
        mLoginEntity.setTelephone(phone);
        mPreferences.edit().putString(KEY_PHONE, phone).apply();
    }

    /**
     * Kept only in preferences, not in the entity; it returns an empty string when never set and
     * after loginOut.
     */
    public synchronized String getLimitTime() {
        return mPreferences.getString("limitTime", "");
    }

    public synchronized void setLimitTime(String limitTime) {
        mPreferences.edit().putString("limitTime", limitTime).apply();
    }

    /**
     * Read from preferences, not the entity. update never writes this key, so only setPhone sets
     * it, and it reads false after loginOut.
     */
    public synchronized boolean isPhone() {
        return mPreferences.getBoolean(KEY_IS_PHONE, false);
    }

    public synchronized void setCookie(String cookie) {
        mLoginEntity.setCookie(cookie);
        mPreferences.edit().putString(KEY_COOKIE, cookie).apply();
    }

    public synchronized void setPhone(boolean isPhone) {
        mLoginEntity.setPhone(isPhone);
        mPreferences.edit().putBoolean(KEY_IS_PHONE, isPhone).apply();
    }

    public synchronized boolean isEmail() {
        return mPreferences.getBoolean(KEY_IS_EMAIL, false);
    }

    public synchronized void setEmail(boolean isEmail) {
        mLoginEntity.setEmail(isEmail);
        mPreferences.edit().putBoolean(KEY_IS_EMAIL, isEmail).apply();
    }

    public synchronized void setLastSignDay(int lastSignDay) {
        mLoginEntity.setLastSignDay(lastSignDay);
        mPreferences.edit().putInt(KEY_LAST_SIGN_DAY, lastSignDay).apply();
    }

    /**
     * Stored as a boolean, so only 1 survives a reload: setIsInsider(2) writes false, and get
     * later rebuilds it as 0.
     */
    public synchronized void setIsInsider(int isInsider) {
        mLoginEntity.setIsInsider(isInsider);
        mPreferences.edit().putBoolean(KEY_IS_INSIDER, isInsider == 1).apply();
    }

    public synchronized LoginEntity getLoginEntity() {
        return mLoginEntity;
    }

    /**
     * update also assigns mLoginEntity and writes every persisted field, so the new entity
     * replaces the old one in memory and on disk.
     */
    public synchronized void setLoginEntity(LoginEntity loginEntity) {
        mLoginEntity = loginEntity;
        update(loginEntity);
    }

    public synchronized boolean checkLogin() {
        return !TextUtils.isEmpty(getUid());
    }

    /**
     * Returns at once without waiting for the login result; request code 1014 lets the caller
     * match that result.
     */
    public synchronized boolean checkOrLogin(ContextHelper contextHelper) {
        if (!checkLogin()) {
            showLoginPage = true;
            LoginRegisterSelectActivity.openForResult(contextHelper, 1014);
            return false;
        }
        return true;
    }

    public synchronized boolean checkOrLogin(final ContextHelper contextHelper, final UIRunnableHelper uiHelper,
                                             final UIRunnable runnable) {
        return checkOrLogin(contextHelper, uiHelper, runnable, 0);
    }

    /**
     * When signed out, it opens login and queues a task on uiHelper, delayed by argDelay or posted
     * at once when argDelay is 0. The task runs runnable only if the user is signed in by then,
     * and the method returns false. When signed in, runnable runs right away while this object's
     * lock is still held, and true is returned.
     */
    public synchronized boolean checkOrLogin(final ContextHelper contextHelper, final UIRunnableHelper uiHelper,
                                             final UIRunnable runnable, long argDelay) {
        if (!checkLogin()) {
            AccountPathsKt.login(contextHelper.getContext(), 1014);

            UIRunnableImpl uiTask = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (checkLogin()) {
                        runnable.run();
                    }
                }
            };
            if (argDelay == 0) {
                uiHelper.post(uiTask);
            } else {
                uiHelper.postDelay(uiTask, argDelay);
            }
            return false;
        } else {
            runnable.run();
        }
        return true;
    }

    public synchronized boolean checkPhone() {
        return !TextExtensionKt.isEmpty(getTelephone());
    }

    /**
     * Reloads the entity from preferences on an AsyncTask; until that finishes, getters return the
     * entity that was there before.
     */
    public void initialize() {
        new LoginInitTask().execute();
    }

    /**
     * Compares the decimal text of uid with the stored uid, so 42 matches "42" but not "042".
     */
    public boolean checkSelf(long uid) {
        return checkLogin() && String.valueOf(uid).equals(getUid());
    }

    /**
     * Each part initializes once: the preferences on the first call, the entity only when
     * argInitPreference is true and it is still null, and the phone list on the first call.
     */
    private LoginUtil init(Context context, boolean argInitPreference) {
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences("xcar7.0LoginXML", Context.MODE_PRIVATE);
            boolean hasInit = mPreferences.getBoolean(KEY_INIT, false);
            if (hasInit) {
                mPreferences.edit().putBoolean(KEY_INIT, true).apply();
                context.getSharedPreferences(LOGIN_NAME, Context.MODE_PRIVATE).edit().clear().apply();
            }
        }

        if (argInitPreference && mLoginEntity == null) {
            mLoginEntity = get();
        }

        if (illegalList == null) {
            illegalList = new ArrayList<>();
            illegalList.add("13800138000");
            illegalList.add("13901234567");
            illegalList.add("13201571188");
        }
        return this;
    }

    public boolean getIsAgent() {
        return mLoginEntity.getIsAgent();
    }

    /**
     * Changes only the in-memory entity; the flag is never written to preferences, so the next
     * reload from them drops it.
     */
    public void setIsAgent(boolean isAgent) {
        mLoginEntity.isAgent(isAgent);
    }

    public void loginPageDismiss() {
        showLoginPage = false;
    }

    /**
     * Writes the fields that get reads back, but not the phone, email or agent flags. apply saves
     * to disk asynchronously, while the in-memory entity is replaced at once.
     */
    private synchronized void update(LoginEntity entity) {
        mPreferences
                .edit()
                .putString(KEY_UID, entity.getUid())
                .putString(KEY_UNAME, entity.getUname())
                .putBoolean(KEY_HIDE_VIDEO, entity.getHideVideo())
                .putString(KEY_COOKIE, entity.getCookie())
                .putString(KEY_ICON, entity.getIcon())
                .putString(KEY_BBS_AUTH, entity.getAuth())
                .putString(KEY_PHONE, entity.getTelephone())
                .putInt(KEY_REGISTER_TIME, entity.getRegisterTime())
                .putBoolean(KEY_IS_VIP, entity.getIsVip())
                .putBoolean(KEY_IS_INSIDER, entity.getIsInsider())
                .putInt(KEY_LAST_SIGN_DAY, entity.getLastSignDay())
                .putInt(KEY_SELF_MEDIA_LEVEL, entity.getSelfMediaLevel())
                .apply();
        mLoginEntity = entity;
    }

    /**
     * Refreshes only the name and icon on disk, and only when the stored uid equals the entity's
     * uid; the in-memory entity is left unchanged.
     */
    public synchronized void updatePartInfo(LoginEntity entity) {
        if (mPreferences == null) {
            return;
        }
        String uid = mPreferences.getString(KEY_UID, "");
        if (uid.equals(entity.getUid())) {
            mPreferences
                    .edit()
                    .putString(KEY_UNAME, entity.getUname())
                    .putString(KEY_ICON, entity.getIcon())
                    .apply();
        }
    }

    /**
     * Errors from AccountManager.deleteAll are ignored, so the delete-all event is posted even if
     * the stored accounts were not removed.
     */
    public synchronized void deleteAll() {
        loginOut();
        try {
            AccountManager.deleteAll();
        } catch (Exception e) {
        }
        LoginDeleteAllEvent.post();
    }

    /**
     * The time field is set to the current clock, and vip and insider are passed as their status
     * values rather than the boolean getters.
     */
    public static Account obtainAccount(LoginEntity login) {
        Account account = new Account(login.getUidLong(), login.getUname(), login.getIcon(),
                login.getCookie(), login.getAuth(),
                login.getTelephone(), System.currentTimeMillis(), login.getVipStatus(), login.getInsiderStatus(), 0, login.getSelfMediaLevel());
        return account;
    }

    /**
     * Missing keys fall back to empty strings, 0 or false, and the vip and insider booleans become
     * 1 or 0.
     */
    private LoginEntity get() {
        LoginEntity entity = new LoginEntity();
        entity.setUid(mPreferences.getString(KEY_UID, ""));
        entity.setUname(mPreferences.getString(KEY_UNAME, ""));
        entity.setCookie(mPreferences.getString(KEY_COOKIE, ""));
        entity.setIcon(mPreferences.getString(KEY_ICON, ""));
        entity.setAuth(mPreferences.getString(KEY_BBS_AUTH, ""));
        entity.setTelephone(mPreferences.getString(KEY_PHONE, ""));
        entity.setRegisterTime(mPreferences.getInt(KEY_REGISTER_TIME, 0));
        entity.setIsVip(mPreferences.getBoolean(KEY_IS_VIP, false) ? 1 : 0);
        entity.setIsInsider(mPreferences.getBoolean(KEY_IS_INSIDER, false) ? 1 : 0);
        entity.setHideVideo(mPreferences.getBoolean(KEY_HIDE_VIDEO, false));
        entity.setLastSignDay(mPreferences.getInt(KEY_LAST_SIGN_DAY, 0));
        entity.setSelfMediaLevel(mPreferences.getInt(KEY_SELF_MEDIA_LEVEL, 0));
        return entity;
    }

    /**
     * this method can not be run in main thread, or will throw RuntimeException
     */
    private void checkMainThread() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Can not run in main thread !");
        }
    }

    /**
     * build cookie type : iphonecookie={xxx};
     */
    private String buildCookie(String cookie) {
        // A null or empty cookie comes back unchanged, and one already holding the prefix is
        // returned as is; otherwise "abc" becomes "iphonecookie=abc;".
        if (!TextExtensionKt.isEmpty(cookie) && cookie.contains("iphonecookie=")) {
            return cookie;
        } else if (TextExtensionKt.isEmpty(cookie)) {
            return cookie;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("iphonecookie=");
            sb.append(cookie);
            sb.append(";");
            return sb.toString();
        }
    }

    /**
     * Reads the last character as a hex digit giving how many leading characters to keep: for
     * "abcdef3" it is 3, giving "abc", and a final "a" keeps the first 10. A non-hex last
     * character throws NumberFormatException, and a digit above the key length throws
     * StringIndexOutOfBoundsException.
     */
    public String getVerifyKey(String key) {
        String newKey = key.substring(0, Integer.parseInt(key.substring(key.length() - 1, key.length()), 16));
        return newKey;
    }

    private class LoginInitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Holding the instance lock makes the swap atomic with respect to the synchronized
            // getters and setters.
            synchronized (LoginUtil.this) {
                mLoginEntity = LoginUtil.this.get();
            }
            return null;
        }
    }

    /**
     * These marker events carry no data, so subscribers must query this class for the current
     * session.
     */
    public static class LoginInEvent {
        public static void post() {
            EventBus.getDefault().post(new LoginInEvent());
        }
    }

    public static class AccountUnregister {
        public static void post() {
            EventBus.getDefault().post(new AccountUnregister());
        }
    }

    public static class LoginOutEvent {
        public static void post() {
            EventBus.getDefault().post(new LoginOutEvent());
        }
    }

    public static class LoginDeleteAllEvent {
        public static void post() {
            EventBus.getDefault().post(new LoginDeleteAllEvent());
        }
    }

    public static class SwitchAccountEvent {
        public static void post() {
            EventBus.getDefault().post(new SwitchAccountEvent());
        }
    }
}
