/*
 * Wraps a login response whose fields sit under a "data" object. Every getter first checks that
 * data was present and otherwise returns 0 or null. Data reuses the LoginModel fields and adds the
 * "loginStatus" code and the "errorMsg" text.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.utils.TextUtil;

public class LoginResultModel extends BaseGsonModel{
    @SerializedName("data")
    private Data data;

    public int getStatus() {
        return check() ? data.status : 0;
    }

    @Override
    public String getMessage() {
        // Prefers the server's "errorMsg"; when data is missing or that text is empty, the base
        // model's message is used.
        String msg = check() ? data.message : null;
        return TextUtil.isEmpty(msg) ? super.getMessage() : msg;
    }

    public String getUid() {
        return check() ? data.getUid() : null;
    }

    public String getUname() {
        return check() ? data.uname : null;
    }

    public String getIcon() {
        return check() ? data.icon : null;
    }

    public String getCookie() {
        return check() ? data.cookie : null;
    }

    public String getAuth() {
        return check() ? data.auth : null;
    }

    public String getTelephone() {
        return check() ? data.telephone : null;
    }

    private boolean check() {
        return data != null;
    }

    /**
     * The three constants are loginStatus values: 2 for no such phone number, 3 for a risky login
     * and 4 for a failed login.
     */
    public static class Data extends LoginModel {

        public static final int TELEPHONE_ABSENT = 2;//手机号不存在
        public static final int SUSPICIOUS = 3;//存在危险
        public static final int FAILURE = 4;//登录失败

        @SerializedName("loginStatus")
        int status;

        @SerializedName("errorMsg")
        String message;
    }
}
