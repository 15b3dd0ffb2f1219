/*
 * Bundles a focus feed list, one banner ad entity and a fixed-position label list into a single
 * event, then publishes it to subscribers of the default EventBus.
 */
package com.dorrorel.activity.ui.articles.event;

import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.FixedPosListItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleRecommendEvent {
    public List<BaseFeedEntity> focusList;
    public BaseFeedEntity bannerAd;
    public List<FixedPosListItem> labelList;

    public static void post(List<BaseFeedEntity> focusList, BaseFeedEntity bannerAd, List<FixedPosListItem> labelList) {
        ArticleRecommendEvent event = new ArticleRecommendEvent();
        event.focusList = focusList;
        event.bannerAd = bannerAd;
        event.labelList = labelList;
        // Only subscribers registered on EventBus.getDefault() receive this; the arguments are
        // stored as passed, nulls included.
        EventBus.getDefault().post(event);
    }
}
