/*
 * Exposes a completed mission's description, award and completion flag.
 */
package com.dorrorel.data.entity;

/**
 * 完成任务后返回的奖励信息
 */
public interface MissionComplete {

    String getDescription();

    int getAward();

    boolean isMissionCompleted();
}
