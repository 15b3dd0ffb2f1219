/*
 * Content of one share, read field by field by the sharing code; Parcelable so a proxy can travel
 * in a Bundle or Intent.
 */
package com.dorrorel.activity.weibo;

import android.os.Parcelable;

public interface ShareProxy extends Parcelable {

    String DEFAULT_SHARE_IMAGE_URL = "http://pic.cdn.example/img/appad_manage/2016/05/20/" +
            "XVrHjnWGGx146372585285831463725852.png";

    String getTitle();

    String getMessage();

    String getLink();

    String getImageUrl();

    String getWeiboContent();

    String getTimelineTitle();
}
