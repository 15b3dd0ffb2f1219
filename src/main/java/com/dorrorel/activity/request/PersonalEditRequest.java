/*
 * Builds a profile-edit request and parses the reply into a PersonalEditModel through analyse.
 * Chained setters store the uid, gender, province and city ids, birthday, avatar URL and user name
 * under the ARG_ keys through withParam. Every setter casts the result back to PersonalEditRequest
 * so calls can be chained.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.PersonalEditModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class PersonalEditRequest extends BaseRequest<PersonalEditModel> {

	public static final String ARG_UID = "uid";
	public static final String ARG_GENDER = "gender";
	/**
	 * City and province ids are sent as city_cid and pro_pid; withCid and withPid fill them.
	 */
	public static final String ARG_CITY_CID = "city_cid";
	public static final String ARG_PRO_PID = "pro_pid";
	public static final String ARG_BDAY = "bday";
	public static final String ARG_IMG_URL = "imgurl";

	public static final String ARG_UNAME = "uName";

	public PersonalEditRequest(String url,
			RequestCallBack<PersonalEditModel> callBack) {
		super(url, callBack);
	}

	public PersonalEditRequest(int method, String url,
			RequestCallBack<PersonalEditModel> callBack) {
		super(method, url, callBack);
	}

	@Override
	protected PersonalEditModel analyse(String jsonStr) throws JSONException {
		return new PersonalEditModel().analyse(jsonStr);
	}

	@Override
	public PersonalEditRequest withUid(String uid) {
		return (PersonalEditRequest) withParam(ARG_UID, uid);
	}

	/**
	 * The int is sent as its decimal text, so 1 becomes "1".
	 */
	public PersonalEditRequest withGender(int gender) {
		return (PersonalEditRequest) withParam(ARG_GENDER,
				String.valueOf(gender));
	}

	public PersonalEditRequest withCid(String cid) {
		return (PersonalEditRequest) withParam(ARG_CITY_CID, cid);
	}

	public PersonalEditRequest withPid(String pid) {
		return (PersonalEditRequest) withParam(ARG_PRO_PID, pid);
	}

	public PersonalEditRequest withBday(String bday) {
		return (PersonalEditRequest) withParam(ARG_BDAY, bday);
	}

	/**
	 * Sent under imgurl exactly as given; this method does no encoding of the URL.
	 */
	public PersonalEditRequest withImageUrl(String url) {
		return (PersonalEditRequest) withParam(ARG_IMG_URL, url);
	}

	public PersonalEditRequest withUname(String uName) {
		return (PersonalEditRequest) withParam(ARG_UNAME, uName);
	}

}
