package com.dorrorel.activity.ui.discovery.newpostlist.entity;

/**
 * The ad shown first in the top-post strip (JSON "adInfo" of the post list header).
 */
public class PostAds extends PostBaseData {
    public PostAds() {
        super(0);
    }
}
