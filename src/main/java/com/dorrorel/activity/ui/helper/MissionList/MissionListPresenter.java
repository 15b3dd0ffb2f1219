/*
 * Contract for loading the mission list and claiming coin rewards, with each request cancellable
 * by a string tag.
 */
package com.dorrorel.activity.ui.helper.MissionList;

import com.jaldanex.volleybox.NetResultFactory;

public interface MissionListPresenter {
    void requestData(String url, NetResultFactory apiFactory, String mRequestDataTag);
    void receiveXcarCoin(Object mKey, String url, NetResultFactory factory, String tag);
    void cancelRequest(String tag);
}
