/*
 * Exposes methods to JavaScript in a WebView through DSBridge. Most calls become a Message with a
 * what code from 1 to 5 posted to mHandler, which moves the work off the WebView's JavaScript
 * thread onto the handler's thread. isLoggedIn can instead answer the page directly through its
 * CompletionHandler.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.os.Handler
import android.os.Message
import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper

import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

class JsActivityDetailApi(var mHandler: Handler, var acid: Int, var helper: ContextHelper) {

    @JavascriptInterface
    fun pageInit(obj: Any){//页面初始化
        val message = Message();
        message.what = 1;
        message.obj = obj;
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    fun openTheEditor(obj: Any){//打开编辑器
        val message = Message();
        message.what = 2;
        message.obj = obj;
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    fun goToTheDownloadPage(obj: Any){//跳转到下载页
        // Serializes the payload with Gson and then reads its nameValuePairs field. This works
        // only if obj is a JSONObject whose Gson form exposes that internal field. A missing "url"
        // makes get throw JSONException.
        val json = GsonUtils.toJson(obj)
        val wrapper= JSONObject(JsonUtils.formatJson(json));
        val nameValuePairs = wrapper.get("nameValuePairs") as JSONObject
        val message = Message();
        message.what = 3;
        message.obj = nameValuePairs.get("url")
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    fun isLoggedIn(msg: Any, handler: CompletionHandler<Any>){//判断用户是否登录
        if (LoginUtil.getInstance().checkOrLogin(helper)) {
            // The cast throws ClassCastException if msg is not a JSONObject. The added fields go
            // onto that same object, which is returned to the page.
            val data = msg as JSONObject;
            data.put("isLoggedIn",1);
            data.put("acid",acid);
            data.put("uid",LoginUtil.getInstance().uid);
            data.put("uname",LoginUtil.getInstance().uname);
            handler.complete(msg)
        } else{//跳转登录界面
            // In this branch the CompletionHandler is never completed. The page receives no reply,
            // and what = 4 carries no obj.
            val message = Message();
            message.what = 4;
            mHandler.sendMessage(message);
        }
    }

    @JavascriptInterface
    fun clickInLink(obj: Any){//点击链接
        val message = Message();
        message.what = 5;
        message.obj = obj;
        mHandler.sendMessage(message);
    }
}
