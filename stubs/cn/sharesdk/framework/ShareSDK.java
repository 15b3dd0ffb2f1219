// Stand-in for ShareSDK (cn.sharesdk, not served): hands out the platforms by name and keeps their settings.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public final class ShareSDK {
    private static final HashMap<String, Platform> sPlatforms = new HashMap<>();
    private static final HashMap<String, HashMap<String, Object>> sDevInfo = new HashMap<>();
    private static boolean sRemoveCookieOnAuthorize;

    private ShareSDK() {
    }

    /** The platform of that name, or null for a name no platform has. */
    public static synchronized Platform getPlatform(String name) {
        if (!sPlatforms.containsKey(name)) {
            Platform platform = null;
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            }
            if (platform == null) {
                return null;
            }
            sPlatforms.put(name, platform);
        }
        return sPlatforms.get(name);
    }

    /**
     * The settings are kept in sDevInfo, but nothing here reads them, whereas ShareSDK configures
     * the named platform with them.
     */
    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        sDevInfo.put(name, devInfo);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        sRemoveCookieOnAuthorize = remove;
    }
}
