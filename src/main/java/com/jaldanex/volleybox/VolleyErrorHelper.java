/*
 * Maps Volley request errors to AppException categories and shows the resulting message as a
 * toast. formatVolleyError tests the error's type in a fixed order and picks one AppException
 * factory; showVolleyFailedMessage runs that mapping and then toasts the result.
 */
package com.jaldanex.volleybox;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jaldanex.exceptions.AppException;

public class VolleyErrorHelper {

    /**
     * 将volley的错误码分组处理
     *
     * @param error volleyError
     * @return AppException
     */
    public static AppException formatVolleyError(VolleyError error) {
        AppException e;
        // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested before
        // NetworkError or no-network failures would be reported as HTTP errors.
        if (error instanceof AuthFailureError) {
            //AuthFailureError: AuthFailureError发生在客户端做授权认证时被拒绝。
            e = AppException.auth(error);
        } else if (error instanceof NoConnectionError) {
            //NoConnectionError: 把无网络与连接错误区分开
            e = AppException.noNet(error);
        } else if (error instanceof TimeoutError) {
            //TimeoutError:和NetworkError类似，此时的错误为请求超时了(DefaultRetryPolicy timeout time)。
            e = AppException.http(error);
        } else if (error instanceof NetworkError) {
            //NetworkError:网络错误
            e = AppException.http(error);
        } else if (error instanceof ParseError) {
            //ParseError:解析你返回的数据出错
            e = AppException.json(error);
        } else if (error instanceof ServerError) {
            //ServerError: 服务器错误
            if (error.networkResponse != null) {
                // A server error with a response is mapped by its status code, e.g. a 500 reply
                // gives AppException.http(500); without a response the error itself is wrapped as
                // a server error.
                e = AppException.http(error.networkResponse.statusCode);
            } else {
                e = AppException.server(error);
            }
        } else {
            // Any other VolleyError subtype falls through to a run error.
            e = AppException.run(error);
        }
        return e;
    }

    /**
     * 统一处理Volley的错误码
     *
     * @param mContext
     * @param error
     */
    public static void showVolleyFailedMessage(Context mContext, VolleyError error) {
        // Mapping and toasting happen in one call, so the type order in formatVolleyError decides
        // which message the user sees.
        formatVolleyError(error).makeToast(mContext);
    }
}
