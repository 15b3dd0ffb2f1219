/*
 * Host-screen callbacks for share requests and the context used to launch screens.
 */
package com.dorrorel.activity.web.jsbridge;

import com.dorrorel.activity.model.jsbridge.JSBridgeShareModel;

public interface JSBridgeListener {
	void onShare(String unique, JSBridgeShareModel param);

	/**
	 * Must return a BaseActivity or BaseFragment for login and profile actions to work.
	 */
	Object getContext();
}
