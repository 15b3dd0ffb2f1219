/*
 * Combines the refresh and load-more contracts, both typed to lists of multi-result items, with
 * result callbacks for collecting, change info and a feed resource list.
 */
package com.dorrorel.activity.ui.pub.search.fragment;

import com.dorrorel.activity.ui.pub.search.entity.MultiBaseData;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.SearchChangeInfo;

import java.util.List;

public interface SearchMultiResultNewInteractor extends Refresh<List<MultiBaseData>>, More<List<MultiBaseData>> {
    void onCollectFailed(String msg);

    /**
     * A success reports the position and collect state, while a failure carries only a message.
     */
    void onCollectSuccess(int position, boolean collect, String successMsg);

    void onChangeInfoSuccess(SearchChangeInfo searchChangeInfo);

    void onLoadResourceListData(List<BaseFeedEntity> resourceList);
}
