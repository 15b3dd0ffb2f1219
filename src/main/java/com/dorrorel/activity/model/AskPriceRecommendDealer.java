/*
 * Response of the ask-price dealer recommendation call. The network layer takes the request class
 * from `whichRequest`, then `analysisResult` turns the raw body into a new instance. Gson fills
 * `status`, `msg` and `dealerList` by matching field names.
 */
package com.dorrorel.activity.model;

import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldanex.net.NetResult;
import com.jaldanex.net.NetResultParent;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.dorrorel.activity.request.XcarNetResultRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * 询价推荐经销商
 */
public class AskPriceRecommendDealer extends NetResultParent implements NetResultFactory {
	public int status;
	public String msg;
	public ArrayList<DealerMode> dealerList;


	@Override
	public Class<? extends NetResultRequest> whichRequest() {
		return XcarNetResultRequest.class;
	}
	@Override
	public NetResult analysisResult(byte[] jsonBytes, Map<String, String> headers) throws Exception {
		// Decodes the bytes with the charset named in the response headers before Gson parses the
		// text.
		String jsonString = new String(jsonBytes, HttpHeaderParser.parseCharset(headers));
		return new Gson().fromJson(jsonString, AskPriceRecommendDealer.class);

	}



	public static class DealerMode{
		public int dealerId;
		public String dealerName;
		public String dealerAddress;
		public String dealerPrice;
		/**
		 * Gson builds `DealerMode` through its implicit no-arg constructor, so a dealer without
		 * `isChecked` in the JSON stays checked.
		 */
		public boolean isChecked = true;

	}

}
