// Stand-in for YImagePicker's ImageSet (com.ypx.imagepicker, not served): one media folder (bucket),
// or with id ImageSet.ID_ALL_MEDIA all media together.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageSet implements Serializable {

    public static final String ID_ALL_MEDIA = "-1";

    public String id;
    public String name;
    public int count;
    public String coverPath;
}
