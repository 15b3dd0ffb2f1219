/*
 * Extends the generic refresh-and-more presenter for TopicHomeFragment and TopicHomeItem, adding
 * only a method that supplies two sort options.
 */
package com.dorrorel.activity.ui.topic.presenter;

import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.comp.views.floating.FloatSortViewData;
import com.dorrorel.data.entity.TopicHomeItem;

import java.util.ArrayList;
import java.util.List;

public class TopicHomePresenter extends RefreshAndMorePresenter<TopicHomeFragment, TopicHomeItem,TopicHomeItem> {


    /**
     * Builds a fresh list on every call, "hot" first then "new", each pairing a numeric id with a
     * label and key.
     */
    public List<FloatSortViewData> getSortData(){
        ArrayList<FloatSortViewData> list = new ArrayList<>();
        list.add(new FloatSortViewData(2, "最热","hot"));
        list.add(new FloatSortViewData(1, "最新","new"));
        return list;
    }
}
