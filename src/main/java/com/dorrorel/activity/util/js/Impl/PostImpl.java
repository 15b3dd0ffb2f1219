/*
 * Carries the post context a WebView page asks for when it starts. The host sets id, type, page
 * and anchor through chained setters, and requestInitialize later returns them together with font
 * size, theme, image mode and barrage status in a single callback. The setters must therefore run
 * before the page calls requestInitialize, or it receives the defaults: zero id and type, page 1
 * and no anchor. The class stays abstract because several Post methods, such as requestTitle and
 * requestForum, are left to subclasses.
 */
package com.dorrorel.activity.util.js.Impl;

import android.webkit.WebView;

import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.js.Post;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SPManager;

import java.util.HashMap;
import java.util.Map;

public abstract class PostImpl extends OtherImpl implements Post {
    private static final String TAG = "PostImpl";

    private long id;
    private int type;
    /**
     * Starts at 1, so a host that never calls page() reports the first page.
     */
    private int page = 1;
    /**
     * Holds only ANCHOR_START, ANCHOR_END or null, because anchor() maps every other value,
     * including ANCHOR_NONE, to null.
     */
    private String anchor;

    public PostImpl(ContextHelper context, WebView webView) {
        super(context, webView);
    }

    @Override
    public Post id(long id) {
        this.id = id;
        return this;
    }

    @Override
    public Post type(int type) {
        this.type = type;
        return this;
    }

    @Override
    public Post page(int page) {
        this.page = page;
        return this;
    }

    @Override
    public Post anchor(@Anchor String anchor) {
        // Filters input, e.g. "end" is kept while "none" or "middle" becomes null and is then left
        // out of the initialize payload.
        if (anchor != null && (anchor.equals(ANCHOR_START) || anchor.equals(ANCHOR_END))) {
            this.anchor = anchor;
        } else {
            this.anchor = null;
        }
        return this;
    }

    @Override
    public void requestInitialize(String action, String unique, String callback, JsParamsParser params) {
        FurtherActionUtil furtherActionUtil = FurtherActionUtil.getInstance(
                XcarKt.sGetApplicationContext());
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("fontSize", furtherActionUtil.getFontSize());
        // Uses the static ThemeUtil.THEME field, not the getTheme lookup that requestTheme uses.
        map.put("theme", ThemeUtil.THEME);
        map.put("imageMode", furtherActionUtil.getImageMode());
        map.put("page", page);
        // The anchor key is sent only when one was set, so the page sees it missing rather than
        // empty.
        if (!TextUtil.isEmpty(anchor)) {
            map.put("anchor", anchor);
        }
        // Read from shared preferences under "barrage_status", defaulting to false when never
        // stored.
        map.put("isShowBarrage", SPManager.get(XcarKt.sGetApplicationContext(),"barrage_status",false));
        JSUtil.callback(this, action, unique, callback, map);
    }

    @Override
    public void requestAuthorImages(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestReport(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestFollow(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestGrade(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestSingleImage(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestReply(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestPraise(String action, String unique, String callback, JsParamsParser params) {

    }
}
