/*
 * Builds OkHttp requests and hands them to HttpClienta.startCall, returning the Call so the caller
 * can cancel it. get turns the map into a query string and JsonPost sends a JSON string; both add
 * a token header and a cookie header read from LoginUtil. post sends the map as a form body with
 * no extra headers.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.util.Log;

import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Netutil {
    private static Netutil msInstance = new Netutil();

    public static Netutil getInstance() {
        return msInstance;
    }

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    public Call get(String token,String url, Map<String, Object> mapkey, HttpClienta.CallListener listener) {
        Request request = new Request.Builder()
                .url(setRequestBody(mapkey,url))
                .get()
                .addHeader("token",token)
                .addHeader("cookie",LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getCookie())
                .build();
        return HttpClienta.startCall(request,listener);
    }



    public Call post(Context context, String url, Map<String, Object> mapkey, HttpClienta.CallListener listener) {
        Request.Builder requestBuilder = new Request.Builder().url(url);
        // With a null map no body is attached and the request keeps OkHttp's default method, GET.
        if (mapkey != null) {
            requestBuilder.post(setRequestBody(mapkey));
        }

        return HttpClienta.startCall(requestBuilder.build(), listener);
    }

    public Call JsonPost(String token,String url, String json, HttpClienta.CallListener listener) {

        // The json string is sent as given, labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .addHeader("cookie",LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getCookie())
                .post(body)
                .build();
        return HttpClienta.startCall(request,listener);
    }


    private static RequestBody setRequestBody( Map<String, Object> mapkey) {
        FormBody.Builder formBody;
        formBody = new FormBody.Builder();
        if (mapkey != null) {
            Iterator<String> iterator_ = mapkey.keySet().iterator();
            while (iterator_.hasNext()) {
                // Each value becomes text through string concatenation, so a null value is sent as
                // the text null; every pair is also written to the debug log.
                String key = iterator_.next().toString();

                formBody.add(key, mapkey.get(key) + "");
                Log.d("post http", "post_Params===" + key + "====" + mapkey.get(key));
            }
        }
        return formBody.build();
    }
    /**
     * Appends key=value pairs after a question mark, then deletes the last character. For url x
     * and a map of a to 1 and b to 2, the buffer becomes x?a=1&b=2& and the delete gives
     * x?a=1&b=2. For an empty map it removes the question mark and returns x unchanged, and a null
     * map returns the url untouched. Pair order follows the map's key iteration.
     */
    private String  setRequestBody(Map<String, Object> mapkey,String url){
        if(mapkey!=null) {
            Iterator<String >iterator=mapkey.keySet().iterator();
            StringBuffer sb=new StringBuffer();
            sb.append(url+"?");
            while (iterator.hasNext())
            {
                String key=iterator.next().toString();
                sb.append(key+"="+mapkey.get(key)+"&");
            }
            sb.delete(sb.length()-1,sb.length());
            url=sb.toString();
            sb.delete(0,sb.length());
        }
        return url;
    }

}
