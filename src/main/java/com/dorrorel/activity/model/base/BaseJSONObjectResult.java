/*
 * Decodes a response body with the charset named in its headers, parses it as a JSON object,
 * stores its status and msg on the instance, then either throws or hands the data object to a
 * subclass through analysis. isSuccess reads the stored status, so it only means anything after
 * analysisResult has run; before that status is 0 and it returns false.
 */
package com.dorrorel.activity.model.base;

import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldanex.helpers.AppDebugLog;
import com.jaldanex.net.NetResult;
import com.jaldanex.net.NetResultParent;
import com.jaldanex.volleybox.NetResultFactory;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.exception.IllegalRequestException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJSONObjectResult extends NetResultParent implements NetResultFactory {
    private static final String TAG = "BaseJSONObjectResult";
    public static final String KEY_STATUS = "status";//请求结果状态 1正常 0错误
    public static final String KEY_DATA = "data";
    public static final String KEY_MSG = "msg";
    public static final String DEFAULT_STR = "";
    public static final int DEFAULT_INT = -1;

    public String msg;
    public int status;

    /**
     * 解析数据 status == 0 时不做解析直接抛出异常，其他情况交给子类解析data节点
     *
     * @throws Exception
     */
    @Override
    public NetResult analysisResult(byte[] result, Map<String, String> responseHeader)
            throws Exception {
        String converted = new String(result, HttpHeaderParser.parseCharset(responseHeader));
        AppDebugLog.i(TAG, "请求结果字符串" + converted + "    编码格式："
                + HttpHeaderParser.parseCharset(responseHeader));
        JSONObject json = NBSJSONObjectInstrumentation.init(converted);
        // A missing status becomes -1, which neither throws nor counts as success. For example,
        // {"msg":"x"} still reaches analysis, and because optJSONObject gives null when data is
        // absent or not an object, that call gets a null data.
        status = json.optInt(KEY_STATUS, DEFAULT_INT);
        msg = json.optString(KEY_MSG, DEFAULT_STR);
        JSONObject data = json.optJSONObject(KEY_DATA);

        // Only status 0 aborts, and the msg from the body becomes the exception text.
        if (status == 0) {
            throw new IllegalRequestException(msg);
        }

        return analysis(data);
    }

    /**
     * 由子类解析data字段
     *
     * @throws JSONException
     */
    public abstract BaseJSONObjectResult analysis(JSONObject data)
            throws JSONException;

    /**
     * 判断数据是否成功
     *
     * @return true成功
     */
    public boolean isSuccess() {
        // Only 1 counts, so the -1 used for a missing status reads as failure.
        return status == 1;
    }
}
