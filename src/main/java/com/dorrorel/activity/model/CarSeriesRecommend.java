/*
 * Maps a recommended-series response onto a fresh instance with Gson and wraps its nested
 * seriesList in a CarModel for callers. The same class serves both as the list container and as
 * each entry in seriesList. An entry therefore carries seriesImage, seriesId, guidePrice, saleType
 * and seriesName, while the container carries the list.
 */
package com.dorrorel.activity.model;

import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequestWithSign;
import com.dorrorel.activity.utils.CommonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesRecommend extends BaseJSONObjectResult {

	private String seriesImage;
	private String seriesId;// 车系id
	private String guidePrice;// 指导价
	private int saleType;
	private String seriesName;// 车系名称
	protected ArrayList<CarSeriesRecommend> seriesList;
	private CarModel carModel;

	public CarSeriesRecommend() {

	}

	@Override
	public BaseJSONObjectResult analysis(JSONObject data) throws JSONException {
		Gson gson = CommonUtil.createNSimpleGson();
		// Gson builds a new instance, so analysis returns that object and leaves the receiver's
		// own fields untouched. Callers have to use the returned value.
		CarSeriesRecommend model = (CarSeriesRecommend) NBSGsonInstrumentation.fromJson(gson,
				data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(data) : data.toString(),
				CarSeriesRecommend.class);
		model.carModel = new CarModel();
		// seriesList is null when the JSON has no such key, and it is passed to setSeriesList as
		// is.
		model.carModel.setSeriesList(model.seriesList);
		return model;
	}

	@Override
	public Class<? extends NetResultRequest> whichRequest() {
		return XcarNetResultRequestWithSign.class;
	}

	public CarModel getCarModel() {
		return carModel;
	}

	public String getSeriesImage() {
		return seriesImage;
	}

	public String getSeriesId() {
		return seriesId;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public int getSaleType() {
		return saleType;
	}

	public String getSeriesName() {
		return seriesName;
	}

}
