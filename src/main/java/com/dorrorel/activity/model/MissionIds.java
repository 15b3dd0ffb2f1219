/*
 * Lists the numeric mission ids: the daily tasks are numbered from 101, and the mall and
 * price-asking tasks sit in the 200 range.
 */
package com.dorrorel.activity.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MissionIds {

    int RECEIVED_EXTRA_COIN = 100;

    int PUBLISH_POST = 101;
    int REPLY_POST = 102;
    int COMMENT = 103;
    int FAVORITE_POST = 104;
    int FAVORITE_ARTICLE = 105;


    int MALL = 201;
    int ASK_PRICE = 202;

    /**
     * With source retention, Type only lets lint check that an annotated int is one of these eight
     * ids, and it leaves nothing at runtime.
     */
    @IntDef(value = {RECEIVED_EXTRA_COIN,PUBLISH_POST, REPLY_POST, COMMENT, FAVORITE_POST, FAVORITE_ARTICLE,ASK_PRICE,MALL})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type{

    }
}
