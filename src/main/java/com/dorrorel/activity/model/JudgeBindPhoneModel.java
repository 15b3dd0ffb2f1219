/*
 * Parses the server's answer on whether the account has a phone number tied to it, keeping the
 * flag and the number. analyse fills this instance in place and returns it.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgeBindPhoneModel extends BaseModel<JudgeBindPhoneModel>{

	public static final String KEY_STATUS = "isTied";
	public static final String KEY_MSG = "telephone";

	private boolean isTied;
	private String telephone;

	public boolean isTied() {
		return isTied;
	}

	public void setIsTied(boolean isTied) {
		this.isTied = isTied;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}


	@Override
	public JudgeBindPhoneModel analyse(Object data) throws JSONException {
		if(null==data){
			return null;
		}
		// String.valueOf lets any object whose text form is JSON be passed; a missing "isTied"
		// reads as false and a missing "telephone" as an empty string.
		final String jsonStr = String.valueOf(data);
		final JSONObject jsonObject = new JSONObject(jsonStr);
		isTied = jsonObject.optBoolean(KEY_STATUS);
		telephone = jsonObject.optString(KEY_MSG, "");

		return this;
	}
}
