/*
 * Parses the reply to posting a news comment from a JSON string. It reads the status, message and
 * insert time, plus the mission fields exposed through MissionInterface. Unlike the Gson-based
 * mission models, the keys "isTaskFinished", "taskId" and "time" are read by hand here.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.inter.MissionInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCommentModel extends BaseModel<NewsCommentModel> implements
        MissionInterface{

    private int status;
    private String msg;
    private int insertTime;
    private boolean missionFinished;
    private int missionId;
    private int missionCompleteDate;

    public static final String KEY_COMMENT_STATUS = "status";
    public static final String KEY_COMMENT_MSG = "msg";
    public static final String KEY_COMMENT_TIME = "insertTime";

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getInsertTime() {
        return insertTime;
    }

    @Override
    public NewsCommentModel analyse(Object result) throws JSONException {
        NewsCommentModel newsCommentModel = null;
        if (result != null) {
            newsCommentModel = this;
            JSONObject object;
            // A non-String argument raises ClassCastException. An empty string leaves every field
            // unchanged yet still returns this.
            String jsonString = (String) result;
            if (!TextUtils.isEmpty(jsonString)) {
                object = NBSJSONObjectInstrumentation.init(jsonString);
                // A missing status or insert time reads as -1, and a missing msg as an empty
                // string.
                status = object.optInt(KEY_COMMENT_STATUS, -1);
                msg = object.optString(KEY_COMMENT_MSG, "");
                insertTime = object.optInt(KEY_COMMENT_TIME, -1);
                // Only the value 1 marks the mission finished. A missing taskId gives -1, while a
                // missing time gives 0.
                missionFinished = object.optInt("isTaskFinished") == 1;
                missionId = object.optInt("taskId", -1);
                missionCompleteDate = object.optInt("time");
            }
        }
        return newsCommentModel;
    }

    @Override
    public boolean isMissionFinished() {
        return missionFinished;
    }

    @Override
    public int getMissionId() {
        return missionId;
    }

    @Override
    public int getMissionCompleteDate() {
        return missionCompleteDate;
    }
}
