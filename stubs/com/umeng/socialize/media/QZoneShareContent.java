// Stand-in for Umeng social 4.x's QZoneShareContent (com.umeng.socialize, not served).
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
