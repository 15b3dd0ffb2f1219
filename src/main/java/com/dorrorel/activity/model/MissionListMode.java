/*
 * Models the mission list reply. Gson fills the public fields by their own names, including the
 * arrays of daily and senior tasks, and the flag methods read 1 as true. analysis converts the
 * JSONObject back to text and parses it into a new MissionListMode.
 */
package com.dorrorel.activity.model;

import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequest;

import org.json.JSONObject;

public class MissionListMode extends BaseJSONObjectResult {

    public int addId;
    public int isReceived;//是否领取过每日新手登陆的 10 爱车豆
    public int allTaskFinshed;// 全部任务是否都完成
    public int allTaskCredits;//总共可以赚到的爱车豆
    public String headerImageUrl;
    public DailyTask[] dailyTask;
    public SeniorTask[] seniorTask;
    //自加的变量
    public boolean animatorCoin = false;//是否应该做金币动画
    public boolean isReceiving = false;//是否正在发送领取的请求

    public boolean allTaskFinshed(){
        return allTaskFinshed == 1;
    }

    public boolean isReceived10Coin() {
        return isReceived == 1;
    }

    /**
     * Sets the flag locally after a claim, so isReceived10Coin returns true without a new request.
     */
    public void setReceived10XcarCoin(){
        this.isReceived = 1;
    }

    /**
     * 每日任务
     */
    public static class DailyTask {
        public int id;
        public int progress;
        public int credits;
        public String anchor;
        public int isReceived;
        public int allCount;

        //自加的变量
        public boolean isReceiving = false;//是否正在发送领取的请求
        public boolean animatorCoin = false;//是否应该做金币动画

        public boolean isFinishedMission(){
            // Only an exact match counts, so progress above allCount, such as 4 of 3, reads as
            // unfinished.
            return progress == allCount;
        }

        public boolean isReceived() {
            return isReceived == 1;
        }

        public void setReceived() {
            this.isReceived = 1;
        }
    }

    /**
     * 渐进任务
     */
    public static class SeniorTask extends DailyTask{

    }

    /**
     * 真正解析服务器响应数据的逻辑
     */
    @Override
    public BaseJSONObjectResult analysis(JSONObject result) {
        // The result is a new instance built from the JSON text, not the receiver, so callers must
        // use the returned object.
        Gson gson = new Gson();
        String jsonString;
        // For any non-null result this test is false, so the text comes from
        // NBSJSONObjectInstrumentation.toString. The Gson test below likewise always takes the
        // instrumented branch.
        if (!(result instanceof JSONObject)) {
            jsonString = result.toString();
        } else {
            jsonString = NBSJSONObjectInstrumentation.toString((JSONObject) result);
        }
        if (!(gson instanceof Gson)) {
            return gson.fromJson(jsonString, MissionListMode.class);
        } else {
            return NBSGsonInstrumentation.fromJson((Gson) gson, jsonString, MissionListMode.class);
        }
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequest.class;
    }
}
