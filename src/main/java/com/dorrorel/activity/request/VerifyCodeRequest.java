/*
 * Requests an SMS-style verification code for one of four purposes. The constructor fixes the
 * endpoint, adds the purpose code, the phone number and its EncryptUtil token as parameters, and
 * sets a SimpleAnalyst that parses the reply into a BaseGsonModel. Once constructed, the request
 * needs nothing more from the caller except to be sent.
 */
package com.dorrorel.activity.request;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.dorrorel.activity.model.BaseGsonModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.utils.encryp.EncryptUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VerifyCodeRequest extends GsonRequest<BaseGsonModel> {

    public static final int DISCOUNT = 1;//获取抢优惠验证码
    public static final int CONNECT = 2;//获取联系经销商验证码
    public static final int SUSPICION = 3;//获取询底价验证码
    public static final int COMPLETE_INFO = 4;//个人中心，修改密码验证码

    /**
     * These keys are private because the constructor fills every parameter; callers cannot add
     * them later through this class.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_ENCRYPTED_TELEPHONE = "encryptedTelephone";

    /**
     * SOURCE retention means the allowed values 1 to 4 are checked only by lint and the IDE. At
     * runtime any int reaches the server.
     */
    @IntDef({DISCOUNT, CONNECT, SUSPICION, COMPLETE_INFO})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Type {

    }

    public VerifyCodeRequest(@Type int type, @NonNull String telephone, CallBack<BaseGsonModel>
            callBack) {
        super("http://mi.carportal.example/interface/mobileapp/getVerifyCode.php", callBack);
        // The type is sent as decimal text, e.g. CONNECT becomes "2". The encrypted form is
        // derived from the same telephone, so the two values always match.
        withParam(KEY_TYPE, String.valueOf(type)).withParam(KEY_TELEPHONE, telephone).withParam
                (KEY_ENCRYPTED_TELEPHONE, EncryptUtil.token(telephone));
        // Without an analyst the reply would not be turned into a BaseGsonModel.
        // BaseGsonModel.class is the target type for parsing.
        setAnalyst(new SimpleAnalyst<>(BaseGsonModel.class));
    }
}
