/*
 * Builds a lowest-price inquiry and turns the server's JSON reply into a LowestPriceModel. Callers
 * chain the with… setters. Each setter logs its value under TAG and stores it through the base
 * class's withParam under one of the ARG_ keys. When the reply arrives, parseNetworkResponse reads
 * the body with getJson and passes it to analyse. Decode and parse failures reach the callback as
 * a Volley error rather than escaping as exceptions.
 */
package com.dorrorel.activity.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldanex.helpers.AppDebugLog;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.LowestPriceModel;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.encryp.EncryptUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class LowestPriceRequest extends BaseRequest<LowestPriceModel> {
	/**
	 * Parameter keys sent with the inquiry; the server sees these exact strings, so changing a
	 * constant's value changes what goes over the wire.
	 */
	public static final String ARG_LOWEST_PRICE_NAME = "name";
	public static final String ARG_LOWEST_PRICE_UID = "uId";
	public static final String ARG_LOWEST_DEVICE_ID = "deviceId";
	public static final String ARG_LOWEST_MOBILE = "mobile";
	public static final String ARG_LOWEST_MID = "mid";
	public static final String ARG_LOWEST_SERIES_ID = "seriesid";
	public static final String ARG_LOWEST_PROVINCE_ID = "province_id";
	public static final String ARG_LOWEST_CITY_ID = "city_id";
	public static final String ARG_LOWEST_IS_CMS = "is_cms";
	public static final String ARG_LOWEST_DID = "did";
	public static final String ARG_LOWEST_DID_ALL = "did_all";
	public static final String ARG_ENCRYPTED_TELEPHONE = "encryptedTelephone";
	public static final String TAG = "LowestPriceRequest";

	public LowestPriceRequest(String url,
			RequestCallBack<LowestPriceModel> callBack) {
		super(url, callBack);
	}

	public LowestPriceRequest(int method, String url,
			RequestCallBack<LowestPriceModel> callBack) {
		super(method, url, callBack);
	}

	@Override
	protected LowestPriceModel analyse(String jsonStr) throws JSONException {
		return new LowestPriceModel().analyse(jsonStr);
	}

	@Override
	protected Response<LowestPriceModel> parseNetworkResponse(
			NetworkResponse networkResponse) {
		// Passing null as the cache entry on success means Volley stores nothing for this reply,
		// so a repeat inquiry goes back to the network.
		Response<LowestPriceModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			response = Response.success(analyse(jsonString), null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response = Response.error(new VolleyError(e));
		} catch (JSONException e) {
			e.printStackTrace();
			response = Response.error(new VolleyError(e));
		}
		return response;
	}

	public LowestPriceRequest withName(String name) {
		AppDebugLog.e(TAG, "问最低价name：" + name);
		// The cast relies on withParam returning this same request, which keeps a chain of calls
		// typed as LowestPriceRequest.
		return (LowestPriceRequest) withParam(ARG_LOWEST_PRICE_NAME, name);
	}

	/**
	 * Overrides the base withUid to log the value and to send it under uId, with a capital I,
	 * rather than any key the base class uses.
	 */
	@Override
	public LowestPriceRequest withUid(String uId) {
		AppDebugLog.e(TAG, "问最低价uid：" + uId);

		return (LowestPriceRequest) withParam(ARG_LOWEST_PRICE_UID, uId);
	}

	/**
	 * Looks the device id up itself through SystemUtil, so callers pass only a Context.
	 */
	public LowestPriceRequest withDeviceId(Context context) {
		String deviceId = SystemUtil.getDeviceId(context);
		AppDebugLog.e(TAG, "问最低价DeviceId：" + deviceId);
		return (LowestPriceRequest) withParam(ARG_LOWEST_DEVICE_ID, deviceId);
	}

	public LowestPriceRequest withPhoneNum(String phoneNum) {
		AppDebugLog.e(TAG, "问最低价number：" + phoneNum);
		return (LowestPriceRequest) withParam(ARG_LOWEST_MOBILE, phoneNum);
	}

	public LowestPriceRequest withCarId(String carId) {
		AppDebugLog.e(TAG, "问最低价carId：" + carId);
		return (LowestPriceRequest) withParam(ARG_LOWEST_MID, carId);
	}

	public LowestPriceRequest withSerId(String serId) {
		AppDebugLog.e(TAG, "问最低价serId：" + serId);
		return (LowestPriceRequest) withParam(ARG_LOWEST_SERIES_ID, serId);
	}

	public LowestPriceRequest withProvinceId(String provinceId) {
		AppDebugLog.e(TAG, "问最低价provinceId：" + provinceId);
		return (LowestPriceRequest) withParam(ARG_LOWEST_PROVINCE_ID,
				provinceId);
	}

	public LowestPriceRequest withCityId(String cityId) {
		AppDebugLog.e(TAG, "问最低价cityId：" + cityId);
		return (LowestPriceRequest) withParam(ARG_LOWEST_CITY_ID, cityId);
	}

	/**
	 * Sends the app's channel under is_cms. The value is an integer meta-data entry read from the
	 * manifest, or -1 when it cannot be read.
	 */
	public LowestPriceRequest withChannel() {
		int channel = -1;
		Context context = MyApplication.getContext();
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// If the application has no meta-data at all, metaData is null and the resulting
			// exception is caught below, leaving channel at -1; if only this key is absent,
			// Bundle.getInt returns 0 instead.
			channel = applicationInfo.metaData.getInt("UMENG_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppDebugLog.e(TAG, "问最低价channel：" + channel);
		return (LowestPriceRequest) withParam(ARG_LOWEST_IS_CMS,
				String.valueOf(channel));
	}

	public LowestPriceRequest withDearlerId(String dearlerId) {
		AppDebugLog.e(TAG, "问最低价did：" + dearlerId);
		return (LowestPriceRequest) withParam(ARG_LOWEST_DID, dearlerId);
	}


	public LowestPriceRequest withDearlerIdAll(String dearlerIdAll) {
		AppDebugLog.e(TAG, "问最低价did_all：" + dearlerIdAll);
		return (LowestPriceRequest) withParam(ARG_LOWEST_DID_ALL, dearlerIdAll);
	}
	
	/**
	 * Picks the key by content: a value containing a comma, such as "12,34", is sent as did_all,
	 * while "12" or null is sent as did.
	 */
	public LowestPriceRequest withDearlerIdOrAll(String dearlerIdOrAll) {
		boolean isMutiDearlerId = dearlerIdOrAll != null && dearlerIdOrAll.contains(",");
		return isMutiDearlerId ? withDearlerIdAll(dearlerIdOrAll)
				: withDearlerId(dearlerIdOrAll);
	}

	/**
	 * Fills encryptedTelephone with either a value the caller has already hashed (isEncrypted
	 * true) or the MD5 digest EncryptUtil computes over the phone followed by a fixed suffix
	 * (isEncrypted false).
	 */
	public LowestPriceRequest withEncryptedTelephone(String phone, boolean isEncrypted) {
		LowestPriceRequest request;
		if (isEncrypted) {
			request = (LowestPriceRequest) withParam(ARG_ENCRYPTED_TELEPHONE, phone);
		} else {
			String encryptedPhone =  EncryptUtil.MD5(phone + "PHONE_SALT_PLACEHOLDER");
			request = (LowestPriceRequest) withParam(ARG_ENCRYPTED_TELEPHONE, encryptedPhone);
		}
		return request;
	}

}
