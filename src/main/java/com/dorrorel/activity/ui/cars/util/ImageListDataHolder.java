/*
 * One-shot hand-off of an image list between callers through a static field. The getter returns
 * the list and clears it, so a second read gets null until a new list is set.
 */
package com.dorrorel.activity.ui.cars.util;

import com.dorrorel.data.entity.CarImageModel;

import java.util.List;

// 一次性持有图片列表，取出后即清空
public class ImageListDataHolder {
    private static List<CarImageModel> mImageListModel;
    private static final ImageListDataHolder mDataInstance = new ImageListDataHolder();
    private ImageListDataHolder(){}
    public static ImageListDataHolder getDataInstance(){
        return mDataInstance;
    }

    public List<CarImageModel> getImageListModel() {
        List<CarImageModel> listDealerModel = mImageListModel;
        mImageListModel = null;
        return listDealerModel;
    }

    /**
     * Null or empty lists are ignored, leaving any earlier unread list in place.
     */
    public void setListDealerModel(List<CarImageModel> listDealerModel) {
        if (listDealerModel != null && listDealerModel.size() > 0){
            mImageListModel = listDealerModel;
        }
    }
}
