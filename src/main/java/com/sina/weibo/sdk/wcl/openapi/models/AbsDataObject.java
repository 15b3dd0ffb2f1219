/*
 * Turns a JSON string into a model object: parse(String) builds a JSONObject and hands it to
 * parse(JSONObject), which subclasses override, and this base version returns null.
 */
package com.sina.weibo.sdk.wcl.openapi.models;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class AbsDataObject implements IParseable {

	@Override
	public Object parse(String jsonObj) {
		Object obj = null;
		
		// Null or empty input skips parsing, so the method returns null.
		if (!TextUtils.isEmpty(jsonObj)) {
			try {
				obj = NBSJSONObjectInstrumentation.init(jsonObj);
				obj = parse((JSONObject)obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return obj;
	}

	@Override
	public Object parse(JSONObject obj) {
		return null;
	}

}
