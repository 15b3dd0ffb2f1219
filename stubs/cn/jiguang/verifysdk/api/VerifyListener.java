// Stand-in for JVerification's VerifyListener (cn.jiguang.verifysdk, not served).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {

    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
