/*
 * Read-only view of a mission: its id, its completion timestamp as an int and its finished flag,
 * plus the JSON key names for those values.
 */
package com.dorrorel.activity.model.inter;

public interface MissionInterface {

    String KEY_MISSION_COMPLETE_MILLIS = "time";//任务完成时间戳
    String KEY_MISSION_ID = "taskId";
    String KEY_MISSION_FINISHED = "isTaskFinished";
    int NONE = -1;

    /**
     * 获取任务的id值
     *
     * @return 任务id
     */
    int getMissionId();

    /**
     * 获取任务完成的时间戳
     *
     * @return 时间戳
     */
    int getMissionCompleteDate();

    boolean isMissionFinished();
}
