/*
 * Fetches a user's profile and parses it into a UserInfoModel through analyse. Callers chain
 * withOtherUid, withMyUid and withVer to add the viewed user id, the logged-in user id and the
 * installed app version. Decoding and response delivery come from the base request, since this
 * class does not override parseNetworkResponse.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.UserInfoModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class UserInfoRequest extends BaseRequest<UserInfoModel> {
	// 查看的用户id
    public static final String ARG_OTHER_UID = "uid";
    // 当前登陆用户id
    public static final String ARG_LOGIN_UID = "myuid";
    // 当前安装的版本
    public static final String ARG_LOGIN_VER = "ver";

    /**
     * The url-only form leaves the HTTP method to the base class.
     */
    public UserInfoRequest(String url, RequestCallBack<UserInfoModel> callBack) {
        super(url, callBack);
    }

    public UserInfoRequest(int method, String url, RequestCallBack<UserInfoModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected UserInfoModel analyse(String json) throws JSONException {
        return new UserInfoModel().analyse(json);
    }

    
    /**
     * Each helper casts the return of withParam back to this type for chaining. The cast holds
     * only while withParam returns the same request.
     */
    public UserInfoRequest withOtherUid(String oUid) {
        return (UserInfoRequest) withParam(ARG_OTHER_UID, oUid);
    }

    public UserInfoRequest withMyUid(String sUid) {
        return (UserInfoRequest) withParam(ARG_LOGIN_UID, sUid);
    }
    
    /**
     * The version is read from MyApplication.versionName when this is called, so it must already
     * be set. A null there is passed on as is.
     */
    public UserInfoRequest withVer() {
        return (UserInfoRequest) withParam(ARG_LOGIN_VER, MyApplication.versionName);
    }
}
