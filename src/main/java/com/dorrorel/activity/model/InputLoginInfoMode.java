/*
 * Models the server's per-field login input check and turns each numeric result code into the
 * message to show the user. Gson fills the five coded fields from JSON keys "1" to "5".
 * checkUserName, checkPassword, checkPhone and checkVerify each read one of those codes and look
 * up a string resource. checkResult reads the fifth code as an overall pass or fail. The account
 * fields (uname, uid, CookieId and the rest) are filled by the same Gson pass, so callers read
 * them from the object that analysis returns.
 */
package com.dorrorel.activity.model;

import android.content.Context;

import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequestWithSign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *         描述：登录输入错误提示
 */
public class InputLoginInfoMode extends BaseJSONObjectResult{

    public String uname;
    public int uid;
    public String bbs_auth;
    public String CookieId;
    public  String icon;
    public String telephone;

    /**
     * Code for the user name check, read by checkUserName; when key "1" is absent Gson leaves it
     * at 0, which checkUserName maps to the unknown-error text.
     */
    @SerializedName("1")
    public int mResult1;

    /**
     * Code for the password check, read by checkPassword.
     */
    @SerializedName("2")
    public int mResult2;

    /**
     * Code for the phone number check, read by checkPhone.
     */
    @SerializedName("3")
    public int mResult3;

    /**
     * Code for the verification code check, read by checkVerify.
     */
    @SerializedName("4")
    public int mResult4;

    /**
     * Overall outcome code; checkResult treats only 1 as success.
     */
    @SerializedName("5")
    public int mResult5;

    @Override
    public BaseJSONObjectResult analysis(JSONObject jo) throws JSONException {
        // Builds a new instance from the JSON text rather than filling this one, so callers must
        // use the returned object; a JSON object with none of the keys yields every code at 0.
        Gson gson = new Gson();
        return gson.fromJson(jo.toString(),InputLoginInfoMode.class);
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        // Pairs this result with XcarNetResultRequestWithSign as its request type.
        return XcarNetResultRequestWithSign.class;
    }

    /**
     * 根据1 返回结果 获得要显示的文字 （用户名）
     * @return  null表示用户名输入没有问题
     */
    public String checkUserName(Context context) {
        String strShow = null;
        // Code 1 means the name is acceptable and gives null; 2 to 6 and 8 each pick their own
        // resource; any other value falls to the unknown-error text, so 7 yields that text.
        switch (mResult1)
        {
            case 1:
                strShow = null;
                break;
            case 2:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_uname_2);
                break;
            case 3:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_uname_3);
                break;
            case 4:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_uname_4);
                break;
            case 5:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_uname_5);
                break;
            case 6:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_uname_6);
                break;
            case 8:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_uname_8);
                break;
            default:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_unkown);
                break;
        }
        return  strShow;
    }

    /**
     *    根据2 返回结果 获得要显示的文字 （密码）
     * @return  :null表示密码输入没有问题
     */
    public String checkPassword(Context context)
    {
        String strShow = null;
        // Same scheme as the user name check, with codes 2 to 5 mapped to password messages and
        // anything other than 1 to 5 giving the unknown-error text.
        switch (mResult2)
        {
            case 1:
                strShow = null;
                break;
            case 2:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_pwd_2);
                break;
            case 3:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_pwd_3);
                break;
            case 4:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_pwd_4);
                break;
            case 5:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_pwd_5);
                break;
            default:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_unkown);
                break;
        }
        return  strShow;
    }

    /**
     * 根据3 返回结果 获得要显示的文字 （手机号）
     * @return  null表示手机号输入没有问题
     */
    public String checkPhone(Context context)
    {
        String strShow = null;
        // Only 2 and 3 have phone-specific messages; 1 gives null and every other code gives the
        // unknown-error text.
        switch (mResult3)
        {
            case 1:
                strShow = null;
                break;
            case 2:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_phone_2);
                break;
            case 3:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_phone_3);
                break;
            default:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_unkown);
                break;
        }
        return strShow;
    }


    /**
     * 根据4 返回结果 获得要显示的文字 （验证码）
     * @return  null表示验证码输入没有问题
     */
    public String checkVerify(Context context)
    {
        String strShow = null;
        // Only 2 and 3 have verification-specific messages; 1 gives null and every other code
        // gives the unknown-error text.
        switch (mResult4)
        {
            case 1:
                strShow = null;
                break;
            case 2:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_verify_2);
                break;
            case 3:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_verify_3);
                break;
            default:
                strShow = context.getResources().getString(R.string.text_input_login_info_error_unkown);
                break;
        }
        return strShow;
    }

    /**
     * 根据5返回结果
     * @return 结果为1时返回true,否则返回false
     */
    public boolean checkResult()
    {
        // Any value other than 1, including 0 when key "5" was missing, returns false.
        switch (mResult5)
        {
            case 1:
                return true;
        }
        return false;
    }

}
