// Stand-in for Umeng social 4.x's WeiXinShareContent (com.umeng.socialize, not served).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
