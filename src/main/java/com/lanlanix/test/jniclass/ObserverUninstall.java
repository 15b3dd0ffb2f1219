/*
 * Declares two JNI entry points backed by a native library, plus Java helpers for an uninstall
 * statistics request. createUninstallURL fills a relative query path with the user id, device id,
 * device type, app version and a token over those four; requestHttp sends a GET to a given URL and
 * returns 1 for HTTP 200 and -1 for any other code or an exception.
 */
package com.lanlanix.test.jniclass;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ObserverUninstall {

    /**
     * Keeps the first nine characters of the simple class name.
     */
    private static final String TAG = "jniclass_"
            + ObserverUninstall.class.getSimpleName().substring(0, 9);

    public native int init(String path, String url, String version);

    public native int updateData(String path, String url, String version);
    //①native就是写在java语言中当做一个函数，其真正实现是c/c++语言实现，之后通过JNI关联
    //②native能够访问Java其他代码，比如创建Java对象、调用发放等功能。

    static {
        // Runs once when the class initializes; if the library can't be loaded,
        // UnsatisfiedLinkError stops initialization, so the native methods are never reachable
        // without it.
        System.loadLibrary("ObserverUninstall");
    }


    /**
     * 创建卸载统计动态链接URL
     * @return
     */
    public static String createUninstallURL(Context context) {
        String urlPath = "interface/xcarapp/uninstallMonitor.php?uid=%1$s&ime=%2$s&deviceType=%3$s&appVersion=%4$s&encryptedTelephone=%5$s";

        /**
         * 由于所获取参数中存在空格，且不合URL规范，替换空格为下划线。
         */
        String uid = "";
        String ime = "";
        // A null context falls back to the application context, and the uid stays empty unless a
        // user is logged in.
        if (context == null) {
            context = MyApplication.getContext();
        }
        if (context != null && LoginUtil.getInstance(context).checkLogin()) {
            uid = LoginUtil.getInstance(context).getUid();
        }

        if (context != null) {
            ime =  SystemUtil.getDeviceId(context);
        }
        if (ime != null) {
            ime = ime.replaceAll(" ", "_");
        }

        // Spaces are replaced so the values fit the query string: manufacturer "Abc" with model "M
        // 2" gives "Abc_M_2".
        String deviceType = Build.MANUFACTURER + "_" + Build.MODEL;
        if (deviceType != null) {
            deviceType = deviceType.replaceAll(" ", "_");
        }

        String appVersion = MyApplication.versionName;
        appVersion = appVersion.replaceAll(" ", "_");

        // The token is computed over uid, device id, device type and version concatenated in that
        // order, so it changes whenever any of them does.
        String encryptedTelephone = EncryptUtil.token(uid + ime + deviceType + appVersion);
        return String.format(urlPath, uid, ime, deviceType, appVersion, encryptedTelephone);
    }


    /**
     * java请求卸载统计链接
     * @param urlPath
     */
    public int requestHttp(String urlPath) {
        int result = -1;
        try {
            Log.d(TAG, "开始请求卸载统计==URL：" + urlPath);
            URL url = new URL(urlPath);
            // The connection is passed through the instrumentation wrapper; only a connect timeout
            // of 3000 ms is set, and caching is off so each call reaches the server.
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            conn.setUseCaches(false);
            Log.d(TAG, "请求卸载统计URL的结果码：" + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                conn.disconnect();
                result = 1;
                Log.d(TAG, "请求卸载统计成功！！");
                return result;
            } else {
                conn.disconnect();
                Log.d(TAG, "请求卸载统计失败！！");
                return result;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.d(TAG, "请求卸载统计URL MalformedURLException");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "请求卸载统计URL IOException");
        }
        Log.d(TAG, "请求卸载统计失败！！");
        return result;
    }
}
