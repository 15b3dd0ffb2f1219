/*
 * Describes the server reply to claiming a mission bonus. Gson maps the "data" object onto Data,
 * whose result code tells success, failure or an earlier claim, along with the coins granted and
 * the new total. analysisResult decodes the response bytes and builds the model, and whichRequest
 * names the request class used to send it.
 */
package com.dorrorel.activity.model;

import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.request.XcarNetResultRequest;

import java.util.Map;

public class MissionBonusResultModel extends BaseGsonModel implements NetResultFactory{

    @SerializedName("data")
    private Data data;

    @Override
    public boolean isNull() {
        return super.isNull(data);
    }

    public Data getData() {
        return data;
    }

    public static class Data{

        /**
         * 领取失败
         */
        private static final int FAILURE = 0;
        /**
         * 领取成功
         */
        private static final int SUCCESS = 1;
        /**
         * 之前已经领取过了
         */
        private static final int REPEAT = 2;

        @SerializedName("result")
        private int result;

        @SerializedName("credits")
        private int icons;

        @SerializedName("myCredits")
        private int totalIcons;

        public int getCoins() {
            return icons;
        }

        public int getTotalCoins() {
            return totalIcons;
        }

        /**
         * Any result other than FAILURE or REPEAT counts as success, so an unlisted code such as 3
         * also returns true.
         */
        public boolean isSuccess(){
            return result != FAILURE && result != REPEAT;
        }

        public boolean isRepeat(){
            return result == REPEAT;
        }
    }

    @Override
    public NetResult analysisResult(byte[] data, Map<String, String> headers) throws Exception {
        // Volley reads the charset from the response headers before the bytes are decoded.
        String jsonString = new String(data, HttpHeaderParser.parseCharset(headers));
        Gson gson = new Gson();
        // gson is a freshly built Gson, so this test is false and parsing always goes through
        // NBSGsonInstrumentation.fromJson.
        if(!(gson instanceof Gson)){
            return gson.fromJson(jsonString,MissionBonusResultModel.class);
        }else{
            return NBSGsonInstrumentation.fromJson((Gson) gson,jsonString,MissionBonusResultModel.class);
        }
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequest.class;
    }
}
