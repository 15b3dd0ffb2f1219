// Stand-in for XPopup (com.lxj.xpopup, not served):
// loads an image into the image viewer.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
