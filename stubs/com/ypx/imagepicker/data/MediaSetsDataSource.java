// Stand-in for YImagePicker's MediaSetsDataSource (com.ypx.imagepicker, not served).
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageSet;

import java.util.ArrayList;

public class MediaSetsDataSource {

    public interface MediaSetProvider {

        void providerMediaSets(ArrayList<ImageSet> imageSets);
    }
}
