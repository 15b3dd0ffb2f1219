/*
 * Parses the rating options for a post: status, message, two rice amounts and an ordered list of
 * rate strings. analyse builds a JSONObject from its argument's text and turns the ratelist
 * object, keyed by numbers, into a list. getCount and get give index-based access to that list.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRateListModel extends BaseModel<PostRateListModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";
    public static final String KEY_RATELIST = "ratelist";
    public static final String KEY_MODERATOR_RICE = "moderatorRice";
    public static final String KEY_PERSONER_RICE = "personerRice";


    private String status;
    private String msg;

    private List<String> rateList;
    private int moderatorRice;
    private int personerRice;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getRateList() {
        return rateList;
    }

    public void setRateList(List<String> rateList) {
        this.rateList = rateList;
    }

    /**
     * Returns zero before any successful analyse, because the list is still null.
     */
    public int getCount() {
        return rateList == null ? 0 : rateList.size();
    }

    /**
     * Returns null only while the list is null; otherwise an index outside 0 to getCount()-1
     * throws IndexOutOfBoundsException.
     */
    public String get(int position) {
        return rateList == null ? null : rateList.get(position);
    }

    public int getModeratorRice() {
        return moderatorRice;
    }

    public void setModeratorRice(int moderatorRice) {
        this.moderatorRice = moderatorRice;
    }

    public int getPersonerRice() {
        return personerRice;
    }

    public void setPersonerRice(int personerRice) {
        this.personerRice = personerRice;
    }

    @Override
    public PostRateListModel analyse(Object data) throws JSONException {
        if (data == null) return null;

        JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(data));
        this.status = object.optString(KEY_STATUS);

        // 评分项以 "1".."n" 为键
        JSONObject rates = object.optJSONObject(KEY_RATELIST);
        // A new empty list is set even when ratelist is missing, so after a non-null parse the
        // list holds only this response's entries.
        rateList = new ArrayList<String>();
        if (rates != null) {
            // The loop reads keys "1" up to the object's key count, so the keys must run without
            // gaps. With keys 1, 2 and 3 it reads three entries in that order. With keys 1 and 3
            // the count is 2, and getString("2") throws JSONException.
            for (int index = 1; rates != null && index <= rates.length(); index++) {
                String ratet = rates.getString(String.valueOf(index));
                rateList.add(ratet);
            }
        }
        // Missing rice keys read as 0.
        this.moderatorRice = object.optInt(KEY_MODERATOR_RICE);
        this.personerRice = object.optInt(KEY_PERSONER_RICE);
        this.msg = object.optString(KEY_MSG);
        return this;
    }

    @Override
    public String toString() {
        return "PostRateListModel{" +
                "status=" + status +
                ", rateList='" + rateList.toString() + '\'' +
                ", moderatorRice='" + moderatorRice + '\'' +
                ", personerRice='" + personerRice + '\'' +
                '}';
    }
}
