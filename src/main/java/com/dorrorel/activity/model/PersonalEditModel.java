/*
 * Parses a status-and-message reply for a personal edit request into this instance.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalEditModel extends BaseModel<PersonalEditModel> {

	public static final String KEY_STATUS = "status";

	public static final String KEY_MSG = "msg";

	private int status;

	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Accepts any non-null object by its string form; an empty string makes the JSONObject
	 * constructor throw JSONException. Missing status gives -1, missing msg an empty string.
	 */
	@Override
	public PersonalEditModel analyse(Object data) throws JSONException {
		if (data == null) {
			return null;
		}
		PersonalEditModel result = this;
		JSONObject jsonObject = new JSONObject(String.valueOf(data));
		result.status = jsonObject.optInt(KEY_STATUS, -1);
		result.msg = jsonObject.optString(KEY_MSG, "");
		return result;
	}

}
