/*
 * Bridges page JavaScript events to the app: each @JavascriptInterface method builds a Message
 * whose what code, 1 through 7, names the event, and sends it to mHandler, so the handler's thread
 * decides what to do. The click methods other than clickContentArea first serialize the JS
 * argument with Gson, parse it again as a JSONObject and take one value from its nameValuePairs
 * member, which becomes the message obj. pageInit forwards its argument untouched, and
 * clickContentArea sends no payload.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.os.Handler
import android.os.Message
import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils

import org.json.JSONObject

/**
 * mHandler is a var, so each message goes to whichever handler is set at the moment the page calls
 * in.
 */
class JsImgTextDetailApi(var mHandler: Handler) {
    /**
     * 页面初始化调用
     * @param obj js数据
     */
    @JavascriptInterface
    fun pageInit(obj: Any) {
        val pageInitMessage = Message()
        pageInitMessage.what = 1
        pageInitMessage.obj = obj
        mHandler.sendMessage(pageInitMessage)
    }

    /**
     * 点击话题调用
     * @param obj js数据
     */
    @JavascriptInterface
    fun clickTopics(obj: Any) {
        // Round trip through Gson and JSONObject. get and the lookup below throw JSONException
        // when nameValuePairs or id is absent, and the cast fails if nameValuePairs is not an
        // object.
        val nameValuePairs: Any = JSONObject(JsonUtils.formatJson(GsonUtils.toJson(obj))).get("nameValuePairs")
        val id = (nameValuePairs as JSONObject)["id"]
        val pageInitMessage = Message()
        pageInitMessage.what = 2
        pageInitMessage.obj = id
        mHandler.sendMessage(pageInitMessage)
    }

    /**
     * 点击好友调用
     * @param obj js数据
     */
    @JavascriptInterface
    fun clickFriends(obj: Any) {
        val nameValuePairs: Any = JSONObject(JsonUtils.formatJson(GsonUtils.toJson(obj))).get("nameValuePairs")
        val id = (nameValuePairs as JSONObject)["id"]
        val pageInitMessage = Message()
        pageInitMessage.what = 3
        pageInitMessage.obj = id
        mHandler.sendMessage(pageInitMessage)
    }


    /**
     * 点击非链接的内容部分调用
     * @param obj js数据
     */
    @JavascriptInterface
    fun clickContentArea(obj: Any) {
        // Code 4 carries no obj, so the handler gets only the event.
        val pageInitMessage = Message()
        pageInitMessage.what = 4
        mHandler.sendMessage(pageInitMessage)
    }

    /**
     * 点击活动调用
     * @param obj js数据
     */
    @JavascriptInterface
    fun clickActivity(obj: Any) {
        val nameValuePairs: Any = JSONObject(JsonUtils.formatJson(GsonUtils.toJson(obj))).get("nameValuePairs")
        val id = (nameValuePairs as JSONObject)["id"]
        val pageInitMessage = Message()
        pageInitMessage.what = 5
        pageInitMessage.obj = id
        mHandler.sendMessage(pageInitMessage)
    }

    /**
     * 点击论坛调用
     * @param obj js数据
     */
    @JavascriptInterface
    fun clickForum(obj: Any) {
        val nameValuePairs: Any = JSONObject(JsonUtils.formatJson(GsonUtils.toJson(obj))).get("nameValuePairs")
        val id = (nameValuePairs as JSONObject)["id"]
        val pageInitMessage = Message()
        pageInitMessage.what = 6
        pageInitMessage.obj = id
        mHandler.sendMessage(pageInitMessage)
    }

    /**
     * 预览图片调用此method
     * @param obj index
     */
    @JavascriptInterface
    fun previewImages(obj: Any) {
        val nameValuePairs: Any = JSONObject(JsonUtils.formatJson(GsonUtils.toJson(obj))).get("nameValuePairs")
        // Reads pos instead of id; per the doc above, it is the image index.
        val pos = (nameValuePairs as JSONObject)["pos"]
        val pageInitMessage = Message()
        pageInitMessage.what = 7
        pageInitMessage.obj = pos
        mHandler.sendMessage(pageInitMessage)
    }
}
