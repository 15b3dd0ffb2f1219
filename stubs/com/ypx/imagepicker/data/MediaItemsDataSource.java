// Stand-in for YImagePicker's MediaItemsDataSource (com.ypx.imagepicker, not served).
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;

import java.util.ArrayList;

/**
 * Unlike YImagePicker's class, this stub only declares the callback and loads no media.
 */
public class MediaItemsDataSource {

    public interface MediaItemProvider {

        void providerMediaItems(ArrayList<ImageItem> imageItems, ImageSet set);
    }
}
