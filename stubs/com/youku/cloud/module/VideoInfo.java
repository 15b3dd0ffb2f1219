// Stand-in for the Youku cloud SDK's VideoInfo (com.youku, not served).
package com.youku.cloud.module;

public class VideoInfo {
}
