/*
 * Holds a server list of followed car series with a status, message, more-pages flag and series
 * items. analysisResult turns the raw response bytes into a new instance with Gson, whose default
 * naming maps each JSON key to the field of the same name; whichRequest names the request class
 * the network layer uses for it.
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
 * 用户关注的车系数据
 * 
 */
public class PayAttentionData extends NetResultParent implements
		NetResultFactory {

	private int status;

	private String msg;

	private int hasMore;
	
	private ArrayList<PayAttentionItem> seriesList;

	/**
	 * Success means a status of exactly 1; any other value, including the default 0 when the key
	 * is missing, is a failure.
	 */
	public boolean isOk() {
		return status == 1;
	}

	public String getMsg() {
		return msg;
	}
	
	public boolean hasMore() {
		return hasMore == 1;
	}

	public ArrayList<PayAttentionItem> getSeriesList() {
		return seriesList;
	}

	@Override
	public NetResult analysisResult(byte[] response,
			Map<String, String> responseHeader) throws Exception {
		// Decodes the body with the charset found in the response headers, then builds a new
		// object with Gson instead of filling this one.
		String result = new String(response,
				HttpHeaderParser.parseCharset(responseHeader));
		return new Gson().fromJson(result, PayAttentionData.class);
	}

	@Override
	public Class<? extends NetResultRequest> whichRequest() {
		return XcarNetResultRequest.class;
	}

	public class PayAttentionItem {

		private int seriesId;
		private String seriesName;
		private String seriesImage;
		private String guidePrice;

		public int getSeriesId() {
			return seriesId;
		}

		public String getSeriesName() {
			return seriesName;
		}

		public String getSeriesImage() {
			return seriesImage;
		}

		public String getGuidePrice() {
			return guidePrice;
		}

	}

}
