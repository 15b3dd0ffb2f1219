// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): the app's hook into each frame drawn (preview, playback or save).
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoFilterListener {
    default void onSurfaceCreated() {
    }

    default void onSurfaceChanged(int width, int height) {
    }

    default void onSurfaceDestroy() {
    }

    default int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs) {
        return texId;
    }

    default int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix) {
        return onDrawFrame(texId, texWidth, texHeight, timestampNs);
    }

    default void onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long timestampNs) {
    }
}
