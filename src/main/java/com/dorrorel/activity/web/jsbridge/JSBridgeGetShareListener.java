/*
 * Receives the page's request for share data, with its reply id.
 */
package com.dorrorel.activity.web.jsbridge;

import com.dorrorel.activity.model.jsbridge.JSBridgeGetShareDataModel;

public interface JSBridgeGetShareListener {
	void onGetShareData(String unique, JSBridgeGetShareDataModel param);
}
