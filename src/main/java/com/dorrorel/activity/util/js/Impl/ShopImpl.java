/*
 * Handler for the shop JavaScript interface, inheriting all shared handlers from OtherImpl. Its
 * constructor is protected, so it is created only from subclasses or this package.
 */
package com.dorrorel.activity.util.js.Impl;

import android.webkit.WebView;

import com.dorrorel.activity.util.js.Shop;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;

public class ShopImpl extends OtherImpl implements Shop {


    protected ShopImpl(ContextHelper context, WebView webView) {
        super(context, webView);
    }

    @Override
    public void requestWXPay(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestToMallHome(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestCall(String action, String unique, String callback, JsParamsParser params) {

    }
}
