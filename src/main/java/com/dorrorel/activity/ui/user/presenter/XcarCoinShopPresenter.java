/*
 * Fetches the address of the coin shop page, optionally for a search keyword, and hands the parsed
 * result or an error message to the shop fragment. doRequest builds the URL from the logged-in
 * uid, or a not_login marker, and the URL-encoded keyword. It then shows a progress indicator and
 * dispatches the request together inside one stashOrRun block. Both callbacks also go through
 * stashOrRun, hide the indicator and update the view, and onDestroy cancels every request tagged
 * with the presenter.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.content.Context;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.XcarCoinShopFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.XcarCoinShop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class XcarCoinShopPresenter extends BasePresenter<XcarCoinShopFragment> {

    /**
     * Sent in place of the uid when no user is logged in.
     */
    private static final String NO_LOGIN_TAG = "not_login";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    public void requestShopUrl(Context context) {
        // The first load passes init=true, which forces an empty keyword and selects the
        // skeleton-screen style of loading.
        doRequest(context, true, null);
    }

    public void requestShopUrl(Context context, String keyword) {
        doRequest(context, false, keyword);
    }

    private void doRequest(Context context, boolean init, String keyword) {
        String uid = LoginUtil.getInstance(context).checkLogin() ? LoginUtil.getInstance(context).getUid() : NO_LOGIN_TAG;

        // A keyword passed with init=true is ignored, and an empty one becomes "" so the format
        // still has a value for that slot.
        if (TextUtil.isEmpty(keyword) || init){//首次进入，不要把空参加入url
            keyword = "";
        }else{
            try {
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the keyword keeps its raw, unencoded text.
                e.printStackTrace();
            }
        } // if
        String url = String.format(Locale.getDefault(), API.GET_MALL_URL, uid, keyword);
        final PrivacyRequest<XcarCoinShop> request = new PrivacyRequest<>(url, XcarCoinShop.class, new CallBack<XcarCoinShop>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The argument tells failure (true) apart from success (false) when hiding
                        // the indicator.
                        getView().onHideRequestURLProgressbar(true);
                        getView().onShowFailMessage(VolleyErrorUtils.convertErrorToMessage(getView().getContext(), error));
                    }
                });
            } // onErrorResponse()

            @Override
            public void onResponse(final XcarCoinShop response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onHideRequestURLProgressbar(false);
                        // show result
                        getView().onShowResult(response);
                    }
                });
            } // onResponse()
        });
        request.setShouldCache(false);
        // 启用 Gzip 解压数据
        request.converter(new UnzipConverter<XcarCoinShop>());
        request.needCookie();
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Showing the indicator and starting the request share one runnable, so the
                // network call begins only when that runnable runs; init=true passes false here,
                // which swaps the spinner for the skeleton screen.
                getView().onShowRequestURLProgressbar(!init);//首次加载时，改菊花为骨架屏
                RequestManager.executeRequest(request, XcarCoinShopPresenter.this);
            }
        });
    }

}// class
