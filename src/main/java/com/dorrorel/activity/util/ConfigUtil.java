/*
 * Keeps two push flags, the no-disturb state and the new-message state, in a private
 * shared-preferences file, and can report the no-disturb state to the server. Every reader and
 * writer first calls createPushSharedPre to open the file lazily, and both flags read as true when
 * unset. Server sync goes through httpPushStatus, which does nothing for logged-out users and
 * sends an uncached request whose callbacks ignore the outcome.
 */
package com.dorrorel.activity.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Entity;

import java.util.Locale;

public class ConfigUtil {

    private static ConfigUtil mInstance;

    /**
     * The holder class creates the single instance when the JVM first initializes it, which
     * happens on the first call here.
     */
    public static ConfigUtil getInstance() {
        return ConfigUtilInstance.instance;
    }

    private static class ConfigUtilInstance {
        private final static ConfigUtil instance = new ConfigUtil();
    }

    private SharedPreferences mSpPush;
    private final static String SET_SHAREDPF_PUSH = "push_on_off";
    private final String SET_NAME_PUSH_STATE = "push_state";
    private final String SET_NAME_NEW_MESSAGE_STATE = "new_msg_state";

    private ConfigUtil(){

    }

    public boolean isNoDisturb(){
        createPushSharedPre();
        return mSpPush.getBoolean(SET_NAME_PUSH_STATE,true);
    }

    /**
     * Writes only the local flag, so the server learns of it only when pushDisturbStateToService
     * runs.
     */
    public void setDisturb(boolean closePush){
        setDisturb(closePush, false);
    }

    /**
     * An unset flag reads as true, so a fresh install reports "on".
     */
    public void pushDisturbStateToService(){
        if (isNoDisturb()){
            httpOpenNoDisturb();
        }else {
            httpCloseNoDisturb();
        }
    }

    private void setDisturb(boolean closePush, boolean serviceSync){
        createPushSharedPre();
        mSpPush.edit().putBoolean(SET_NAME_PUSH_STATE,closePush).apply();
        if (!serviceSync){
            return;
        }
        // A true closePush maps to "on", the same mapping pushDisturbStateToService uses.
        if (closePush){
            httpOpenNoDisturb();
        }else {
            httpCloseNoDisturb();
        }
    }

    public boolean isNewMsg(){
        createPushSharedPre();
        return mSpPush.getBoolean(SET_NAME_NEW_MESSAGE_STATE, true);
    }

    public void setNewMsgAble(boolean showNewMsg){
        createPushSharedPre();
        mSpPush.edit().putBoolean(SET_NAME_NEW_MESSAGE_STATE,showNewMsg).apply();
    }

    private  void createPushSharedPre(){
        // The handle is fetched once and reused by all later reads and writes.
        if (mSpPush == null){
            Context context=XcarKt.sGetApplicationContext();
            mSpPush = context.getSharedPreferences(SET_SHAREDPF_PUSH, Context.MODE_PRIVATE);
        }
    }


    private void httpCloseNoDisturb(){
        httpPushStatus("off");
    }

    private void httpOpenNoDisturb(){
        httpPushStatus("on");
    }

    private void httpPushStatus(final String status){
        final Context context = XcarKt.sGetApplicationContext();
        final LoginUtil loginUtil=LoginUtil.getInstance(context);
        // With no logged-in user nothing is sent, and the locally stored flag is left unchanged.
        if (!loginUtil.checkLogin()){
            return;
        }
        // The status word fills the endpoint template's placeholder, for example "off" when
        // no-disturb is false.
        String url = String.format(Locale.getDefault(), API.PUSH_SET_STATUS, status);
        PrivacyRequest<Entity> request = new PrivacyRequest<>(url, Entity.class,
                new CallBack<Entity>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onResponse(Entity response) {

                    }
                });
        // Caching is disabled so every status change goes out, and the body is decoded by the
        // unzip converter before reaching the empty callbacks.
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<Entity>());
        RequestManager.executeRequest(request,url);
    }
}
