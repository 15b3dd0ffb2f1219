// Stand-in for ImagePreview's MySimpleTarget (com.previewlibrary, not served).
package com.previewlibrary.loader;

public interface MySimpleTarget {

    void onResourceReady();
}
