// Stand-in for the Weibo SDK's IParseable (com.sina.weibo.sdk, not served): an object read from open API JSON.
package com.sina.weibo.sdk.wcl.openapi.models;

import org.json.JSONObject;

public interface IParseable {
    Object parse(String json);

    Object parse(JSONObject json);
}
