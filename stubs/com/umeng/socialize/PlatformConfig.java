// Stand-in for Umeng social 6.x's PlatformConfig (com.umeng.socialize, not served).
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
