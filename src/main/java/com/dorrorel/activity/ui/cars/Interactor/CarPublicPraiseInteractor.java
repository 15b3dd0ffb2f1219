package com.dorrorel.activity.ui.cars.Interactor;

import com.dorrorel.data.entity.TagItem;

import java.util.List;

/**
 * Callbacks for the owner review tags of a series.
 */
public interface CarPublicPraiseInteractor {

    void ShowData(List<TagItem> list);

    void showEmpty();

    void showFailure(String msg);
}
