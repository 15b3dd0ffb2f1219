// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): how a video is fitted into its view.
package com.qiniu.pili.droid.shortvideo;

public enum PLDisplayMode {
}
