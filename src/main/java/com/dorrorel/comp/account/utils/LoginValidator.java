/*
 * Runs the login flow. login, connectTelephone and valid first fetch a salt for the user name,
 * then pass it with the other fields to LoginStatusFetcher, while loginOTP goes straight to
 * LoginStatusFetcher without a salt. Salt failures are turned into text for the caller's Listener,
 * and destroy stops both fetchers.
 */
package com.dorrorel.comp.account.utils;

import android.content.Context;

import com.calradex.volley.VolleyError;
import com.dorrorel.comp.account.presenter.LoginStatusFetcher;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.internal.Listener;

public class LoginValidator {

	private static class Holder{
		public static final LoginValidator INSTANCE = new LoginValidator();
	}
	private LoginValidator() {}
	public static LoginValidator getInstance(){ return Holder.INSTANCE; }

    public void login(String userName, String password, Listener listener) {
        request(userName, password, null, null, null, listener);
    }

    public void loginOTP(String userName, String password, Listener listener) {
        request(userName, password, listener);
    }

    public void connectTelephone(String userName, String password, String telephone,
                                 String identifyingCode, Listener listener) {
        request(userName, password, telephone, identifyingCode, null, listener);
    }

    public void valid(String userName, String password, String telephone,
                      String qq_code, Listener listener) {
        request(userName, password, telephone, null, qq_code, listener);
    }

    /**
     * Null arguments mark fields the calling entry point does not use, such as identifyingCode for
     * valid or telephone for login.
     */
    private void request(final String userName, final String password,
                         final String telephone, final String identifyingCode, final String qq_code,
                         final Listener listener) {
        LoginSaltFetcher.getInstance().start(userName, new LoginSaltFetcher.Listener() {

            @Override
            public void onSuccess(String salt) {
                LoginStatusFetcher.getInstance().start(userName, password, salt, telephone, identifyingCode, qq_code, listener);
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(convertErrorToText(listener.getContext(), error));
            }

        });
    }

    private void request(final String userName, final String password, final Listener listener) {
        LoginStatusFetcher.getInstance().start(userName, password, listener);
    }


    /**
     * LoginSaltFetcher is a shared singleton, so its stop cancels salt requests started by any
     * caller, not only this one.
     */
    public void destroy() {
        LoginSaltFetcher.getInstance().stop();
        LoginStatusFetcher.getInstance().stop();
        RequestManager.cancelAll(this);
    }

    /**
     * The null check comes after the instanceof tests because those are false for null; any other
     * object falls back to toString.
     */
    private String convertErrorToText(Context context, Object error) {
        if (error instanceof VolleyError) {
            return RequestManager.convertErrorToMessage(context, (VolleyError) error);
        } else if (error instanceof String) {
            return ((String) error);
        } else if (error == null) {
            return null;
        }
        return error.toString();
    }

    /**
     * Returns "mobile" for a number accepted by regPhoneStr, and an empty string otherwise.
     */
    public String loginType(String phone) {
        return regPhoneStr(phone) ? "mobile" : "";
    }

    /**
     * Matches 11-digit strings that start with 13, 15 or 18, or with 147, 170, 176 or 177:
     * "15012345678" passes, while "14612345678" fails. The same three fixed numbers that LoginUtil
     * lists are then rejected even though they match.
     */
    private static boolean regPhoneStr(String verify) {
//        13,15,18,14,17字段开头的手机号
        String regExp = "^13[0-9]{1}[0-9]{8}$|^15[0-9]{1}[0-9]{8}$|^18[0-9]{1}[0-9]{8}$|^147[0-9]{8}$|^170[0-9]{8}$|^176[0-9]{8}$|^177[0-9]{8}$";
        boolean result = verify.matches(regExp);

        if (verify.equalsIgnoreCase("13800138000") || verify.equalsIgnoreCase("13901234567") || verify.equalsIgnoreCase("13201571188"))
            result = false;

        return result;
    }
}
