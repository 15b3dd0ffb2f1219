/*
 * Groups int constants that name fixed-position entry kinds and, at the end, the ways an entry is
 * opened. RetentionPolicy.SOURCE keeps the annotation only in source, so it leaves nothing in
 * compiled classes. Its members are plain compile-time int constants, read as FixedPosType.X.
 */
package com.dorrorel.data.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FixedPosType {
    int HOT_CAR = 1;
    int NEW_CAR = 2;
    int INTENT_COOPERATION = 3;
    /**
     * Shares the value 3 with INTENT_COOPERATION, so an int comparison cannot tell the two apart.
     */
    int DEPRECIATE_SALE = 3;
    int NEW_MOTO = 4;
    int COMPARED_MOTO = 5;
    int MOTO_DEALER = 6;
    int ENERGY_APPLY_CAR = 7;
    int CULTURE_CHANNEL = 8;
    int AUTO_INSURANCE_CALCULATOR = 9;
    int ELECTRIC_PILE_MAP = 10;
    int SUBSIDY_POLICY = 11;
    int RECENT_ACTIVITY = 12;
    int TASK_CENTER = 13;
    int DRAFT = 14;
    int ILIKE = 15;
    int SELF_MEDIA_HOT = 16;
    int SELF_MEDIA_RANK = 17;
    int SELF_MEDIA_VIP = 18;
    int SELF_MEDIA_JOIN = 19;
    int SELF_MEDIA_INFO = 20;
    int INDEX_TRAVEL = 25;
    int INDEX_ESSENCE = 26;
    int INDEX_HOT_24 = 27;
    int INDEX_NEW_ENERGY = 28;
    int INDEX_VIDEO = 29;
    int INDEX_X_ATTITUDE = 30;
    int INDEX_HYBRID = 31;
    int INDEX_SECOND_CAR = 32;
    int INDEX_MOTO = 33;
    int INDEX_NEWS = 34;
    int INDEX_GUID = 35;
    int INDEX_EVALUATE = 36;
    int INDEX_USE_CAR = 37;
    int INDEX_SCIENCE = 38;
    int INDEX_SUV = 39;
    int COMMUNITY_1 = 40;
    int COMMUNITY_2 = 41;
    int COMMUNITY_3 = 42;
    int COMMUNITY_4 = 43;
    int COMMUNITY_5 = 44;
    int COMMUNITY_6 = 45;
    int COMMUNITY_7 = 46;
    int COMMUNITY_8 = 47;
    int COMMUNITY_9 = 48;
    int COMMUNITY_10 = 49;
    int COMMUNITY_11 = 50;
    int COMMUNITY_12 = 51;
    int COMMUNITY_13 = 52;
    int COMMUNITY_14 = 53;
    int COMMUNITY_15 = 54;
    int COMMUNITY_16 = 55;
    int COMMUNITY_17 = 56;
    int COMMUNITY_18 = 57;
    int FIND_CAR_CONDITION = 58;
    int FIND_CAR_HOT = 59;
    int FIND_CAR_NEW_ENERGY = 60;
    int FIND_CAR_MOTO = 61;
    int MALL_HOME = 62;
    // 跳转类型
    int INTENT_H5 = 1;
    /**
     * Like INTENT_H5 = 1 just above, this overlaps the entry kinds, since 2 is also NEW_CAR, so
     * these values only make sense in a field that holds an opening mode.
     */
    int INTENT_NATIVE = 2;
    int INTENT_FLUTTER = 1058;
}
