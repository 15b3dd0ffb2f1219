/*
 * Collects the integer codes for article kinds, promotion kinds and label kinds as constants of an
 * annotation kept only in source, so the annotation itself does not exist at runtime. Some codes
 * are marked deprecated.
 */
package com.dorrorel.data.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface ArticleType {

    int ARTICLE = 1;
    int POST = 2;
    @Deprecated
    int ARTICLE_IMAGES = 3;
    int VIDEO = 4;
    int WEB_LINK = 6;
    @Deprecated
    int ARTICLE_PROMOTION = 7;

    int X_ATTITUDE = 9;
    int TOPIC = 10;
    int WORD_TOPIC = 11;

    int SPECIAL_AD_TOPIC = 12;
    int SPECIAL_TOPIC = 13;

    int LIVE = 14;
    int DETAILED_CAR = 15;
    int CAR_SERIES_IMAGES = 16;
    int SELF_MEDIA = 17;
    int X_VIEW = 18;
    int SELF_MEDIA_VIDEO = 19;
    int PIC_ONLY = 20;
    int SHORT_VIDEO = 21;
    int ASK_PRICE = 23;
    int CARD = 24;

    int XCARD1 = 26;
    int XCARD2 = 27;
    int XCARD3 = 28;

    int NEW_COMMUNITY_IMAGES = 34; // 图片
    int NEW_COMMUNITY_VIDEO = 35; // 视频
    int NEW_COMMUNITY_ACTIVITY = 36; // 活动

    /**
     * The promotion codes reuse the values 1 to 4, and the label codes reuse 1 and 2, all of which
     * also name article types. A value only has meaning together with the field it came from: for
     * example, 1 is ARTICLE, PROMOTION_ARTICLE and LABEL_DEFAULT.
     */
    int PROMOTION_ARTICLE = 1;
    int PROMOTION_POST = 2;
    int PROMOTION_AD = 3;
    int PROMOTION_TOPIC = 4;

    /* 编辑推荐文章&视频 */
    int EDITOR_VIDEO = 8888;
    int EDITOR_ARTICLE = 6666;

    int ARTICLE_X_ATTITUDE = 1009;

    // 说说
    int SPEAKING = 1003;
    //flutter页面
    int FLUTTER = 1058;

    int LABEL_DEFAULT = 1;
    int LABEL_MORE = 2;
}
