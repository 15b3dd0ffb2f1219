package com.dorrorel.comp.chat.signature;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * App id and locally made user signature for the chat and call SDKs (the test scheme: the
 * signature is made on the device with the app's secret key instead of by the server).
 */
public class GenerateTestUserSig {

    /** The app id and key were not part of the given sources. */
    public static final int SDKAPPID = 0;
    private static final String SECRETKEY = "";
    private static final long EXPIRETIME = 604800;

    public static int getSDKAppId() {
        return SDKAPPID;
    }

    /** Base64 of a JSON ticket holding user, app id, time, expiry and their HMAC-SHA256. */
    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String content = userId + "\n" + SDKAPPID + "\n" + time + "\n" + EXPIRETIME;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((SECRETKEY + " ").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject ticket = new JSONObject();
            ticket.put("identifier", userId);
            ticket.put("sdkappid", SDKAPPID);
            ticket.put("time", time);
            ticket.put("expire", EXPIRETIME);
            ticket.put("sig", sig);
            return Base64.encodeToString(ticket.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
