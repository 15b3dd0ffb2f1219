/*
 * Builds a POST login request, marked with setShouldSign(true), either from a user name and
 * password or from an existing auth value. Each constructor calls params, which adds the
 * credentials given, then device and network details, a stored location when there is one, and
 * installs a SimpleAnalyst for LoginResultModel. The telephone, pincode and identicalCode methods
 * add more fields afterwards and return this request, so they can be chained before it is queued.
 */
package com.dorrorel.activity.request;

import com.calradex.volley.toolbox.Volley;
import com.jaldanex.helpers.DeviceHelper;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.LoginResultModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.location.MyLocationProvider;

public class LoginRequest extends GsonRequest<LoginResultModel> {

    private static final String KEY_USER_NAME = "uname";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_NET_TYPE = "network";
    private static final String KEY_OPERATORS = "operators";
    private static final String KEY_DEVICE_MODEL = "deviceModel";
    private static final String KEY_OS = "osType";
    private static final String KEY_MAC_ADDR = "macAddress";
    private static final String KEY_IMSI = "imsiCode";
    private static final String KEY_IMEI = "imeiCode";
    private static final String KEY_POSITION_CODE = "positionCode";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_SOURCE = "from";
    private static final String KEY_BASE_STATION = "baseStation";
    private static final String KEY_USER_AGENT = "userAgent";
    private static final String KEY_AUTH = "bbsAuth";
    private static final String KEY_PIN_CODE = "pincodeTel";
    private static final String KEY_IDENTICAL_CODE = "pincode";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String LOGIN_TYPE_DEFAULT = "account";
    private static final String LOGIN_TYPE_MOBILE = "mobile";
    /**
     * Codes sent for the network key; any type not matched in network() is sent as UNKNOWN, 9.
     */
    private static final int WIFI = 1;
    private static final int _2G = 2;
    private static final int _3G = 3;
    private static final int _4G = 4;
    private static final int UNKNOWN = 9;
    /**
     * Codes sent for the operators key; an operator not matched in operators() is sent as
     * OP_OTHER, 0.
     */
    private static final int OP_OTHER = 0;
    private static final int CMCC = 1; // 中国移动
    private static final int CUCC = 2; // 中国联通
    private static final int CTCC = 3; // 中国电信


    public LoginRequest (String userName, String password, CallBack<LoginResultModel> callBack) {
        super(Method.POST, "https://mi.autoforum.example/interface/app/loginNew.php", callBack);
        setShouldSign(true);
        params(userName, password, null);
    }

    /**
     * Validation form: with no user name or password, neither they nor loginType are sent, only
     * the auth value.
     */
    public LoginRequest (String auth, CallBack<LoginResultModel> callBack) {
        super(Method.POST, "https://mi.autoforum.example/interface/app/loginValidate.php", callBack);
        setShouldSign(true);
        params(null, null, auth);
    }

    protected void params(String userName, String password, String auth) {
        // loginType is sent only together with a user name: a name that CommonUtil.regPhoneStr
        // accepts gives mobile, anything else gives account.
        if(!TextUtil.isEmpty(userName)) {
            withParam(KEY_USER_NAME, userName).withParam(KEY_LOGIN_TYPE, loginType(userName));
        }
        if(!TextUtil.isEmpty(password)) {
            withParam(KEY_PASSWORD, password);
        }
        if(!TextUtil.isEmpty(auth)) {
            withParam(KEY_AUTH, auth);
        }
        // These keys are sent on every login, whatever credentials were given; the device model
        // joins brand and name with no separator, so brand "X" and name "Y1" give "XY1".
        withParam(KEY_NET_TYPE, String.valueOf(network()))
                .withParam(KEY_OPERATORS, String.valueOf(operators()))
                .withParam(KEY_DEVICE_MODEL, DeviceHelper.getDeviceBrand() + DeviceHelper.getDeviceName())
                .withParam(KEY_OS, "1")
                .withParam(KEY_MAC_ADDR, macAddress())
                .withParam(KEY_IMSI, imsi()).withParam(KEY_IMEI, imei())
                .withParam(KEY_SOURCE, "1").withParam(KEY_USER_AGENT, Volley.userAgent);
        location();
        // Parsing goes through this analyst rather than an analyse override.
        setAnalyst(new SimpleAnalyst<LoginResultModel>(LoginResultModel.class));
    }

    public LoginRequest telephone(String telephone) {
        withParam(KEY_TELEPHONE, telephone);
        return this;
    }

    /**
     * Sends its value under the pincodeTel key, while identicalCode uses the pincode key.
     */
    public LoginRequest pincode(String pincode) {
        withParam(KEY_PIN_CODE, pincode);
        return this;
    }

    public LoginRequest identicalCode(String identicalCode) {
        withParam(KEY_IDENTICAL_CODE, identicalCode);
        return this;
    }

    private String loginType(String userName) {
        return CommonUtil.regPhoneStr(userName) ? LOGIN_TYPE_MOBILE : LOGIN_TYPE_DEFAULT;
    }

    private int network(){
        DeviceHelper.NetType netType = DeviceHelper.getNetType(MyApplication.getContext());
        // Checked in the order WIFI, G2, G3, G4; for example G3 gives 3, and any other NetType,
        // null included, gives 9.
        return netType == DeviceHelper.NetType.WIFI ? WIFI :
                netType == DeviceHelper.NetType.G2 ? _2G :
                        netType == DeviceHelper.NetType.G3 ? _3G :
                                netType == DeviceHelper.NetType.G4?_4G:UNKNOWN;
    }

    private int operators() {
        DeviceHelper.MNCType mncType = DeviceHelper.getMobileType(MyApplication.getContext());
        return mncType == DeviceHelper.MNCType.CMCC ? CMCC
                : mncType == DeviceHelper.MNCType.CUCC ? CUCC
                    : mncType == DeviceHelper.MNCType.CTCC ? CTCC : OP_OTHER;
    }

    private String macAddress() {
        return DeviceHelper.getMACAddress("wlan0");
    }

    private String imsi() {
        String str = DeviceHelper.getIMSI(MyApplication.getContext());
        // A result that TextUtil.isEmpty treats as empty is replaced by "", so the IMSI key is
        // still sent, with a blank value.
        return TextUtil.isEmpty(str) ? "" : str;
    }

    private String imei() {
        String str = DeviceHelper.getDeviceId(MyApplication.getContext());
        // Same rule as imsi(): an empty device id is sent as "".
        return TextUtil.isEmpty(str) ? "" : str;
    }

    private void location() {
        CityModel model = MyLocationProvider.getInstance().getLocationFromPreferences();
        // With no stored location, neither coordinate is sent; each is checked on its own, so one
        // can be sent without the other.
        if(model != null) {
            String longitude = model.getLongitude();
            String latitude = model.getLatitude();
            if(!TextUtil.isEmpty(longitude)) {
                withParam(KEY_LONGITUDE, longitude);
            }
            if(!TextUtil.isEmpty(latitude)) {
                withParam(KEY_LATITUDE, latitude);
            }
        }
    }
}
