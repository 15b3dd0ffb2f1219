/*
 * Holds the version-check fields read from a JSON reply. analyse turns the raw result into text,
 * parses it and copies each keyed value into this same instance, then returns it; with no result
 * it returns null. Missing keys fall back to an empty string, or to -1 for the version code, so
 * after a successful parse every string field is non-null.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionModel extends BaseModel<VersionModel> {

	/**
	 * JSON keys that analyse reads; each constant names the field with the matching suffix.
	 */
	public static final String KEY_VER = "ver";
	public static final String KEY_URL = "url";
	public static final String KEY_SHOW_UMENG = "showumeng";
	public static final String KEY_VERSION_CODE = "versionCode";
	public static final String KEY_UPDATE_CONTENT = "updateContent";
	public static final String KEY_NEW_THEME = "newTheme";
	public static final String KEY_SMS_PRICE_ENABLED = "smsPriceEnabled";
	
	
	private String ver;
	private String url;
	private String showumeng;
	/**
	 * analyse sets this to -1 when the reply has no integer under versionCode.
	 */
	private int versionCode;
	private String updateContent;
	private String newTheme;
	private String smsPriceEnabled;
	
	
	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShowumeng() {
		return showumeng;
	}

	public void setShowumeng(String showumeng) {
		this.showumeng = showumeng;
	}
	
	public int getVersionCode() {
		return this.versionCode;
	}
	
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}
	
	public String getNewTheme() {
        return newTheme;
    }

    public void setNewTheme(String newTheme) {
        this.newTheme = newTheme;
    }

    public String getSmsPriceEnabled() {
        return smsPriceEnabled;
    }

    public void setSmsPriceEnabled(String smsPriceEnabled) {
        this.smsPriceEnabled = smsPriceEnabled;
    }
    
    /**
     * Fills this instance rather than a new one, so an earlier parse is overwritten field by
     * field; a null result leaves the fields as they were and yields null.
     */
    @Override
	public VersionModel analyse(Object result) throws JSONException {
		VersionModel versionCheck = this;
		if (result == null ) {
			versionCheck = null;
		} else {
		    // String.valueOf lets any result type be parsed as JSON text; if parsing throws here,
		    // no field has been changed yet.
		    JSONObject json = NBSJSONObjectInstrumentation.init(String.valueOf(result));
		    ver = json.optString(KEY_VER, "");
	        url = json.optString(KEY_URL, "");
	        showumeng = json.optString(KEY_SHOW_UMENG, "");
	        versionCode = json.optInt(KEY_VERSION_CODE, -1);
	        updateContent = json.optString(KEY_UPDATE_CONTENT, "");
	        newTheme = json.optString(KEY_NEW_THEME, "");
	        smsPriceEnabled = json.optString(KEY_SMS_PRICE_ENABLED, "");
	        
		}
		return versionCheck;
	}
	
	@Override
    public String toString() {

	    return "VersionModel{" +
	    		"ver='" + ver + '\''+
	    		", url='" + url + '\'' +
	    		", showumeng='" + showumeng + '\'' +
	    		", versionCode='" + versionCode + '\'' +
				", updateContent='" + updateContent + '\'' +
				", newTheme=" + newTheme +
                ", smsPriceEnabled='" + smsPriceEnabled + '\'' +
	    		'}';
		}

}
