/*
 * Static entry point that turns the app's integer share channels into platform shares and reports
 * each outcome through a ShareActionListener. The public entry methods shareInfo, shareCarDetail,
 * sharePicture and shareByShareInfo choose a per-platform method from the channel number. Each of
 * those platform methods records a tracking event, builds a Share with Share.Builder, and hands it
 * to ShareCore.INSTANCE together with an adapter from getListener. That adapter turns ShareCore
 * callbacks into localized messages. Channel 6 never reaches ShareCore: shareLink copies the link
 * to the clipboard and reports success at once.
 */
package com.dorrorel.comp.share;

import static com.dorrorel.basic.ext.ContextExtensionKt.clip;
import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mob.MobSDK;
import com.dorrorel.comp.share.data.Platform;
import com.dorrorel.comp.share.data.Share;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.CarsDetailInfo;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.data.entity.XbbItemInfo;

import java.util.HashMap;

/**
 * 统一分享工具类
 */
public class ShareUtil {
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_LINK_URL = "linkUrl";
    public static final String KEY_TYPE = "shareType";
    private static final int SHARE_CONTENT_OTHER_LENGTH = 10;
    private static final int SHARE_CONTENT_WEIBO_LENGTH = 30;

    /**
     * 分享指定某条信息
     *  @param shareType   指定分享到微信/朋友圈/QQ/QQ空间/微博/复制链接，方便统一调用
     * @param channelName 指定位置
     * @param shareTitle  分享标题
     * @param shareContent 分享内容
     * @param iconUrl     分享图标
     * @param linkUrl     分享连接
     * @param listener    ShareActionListener
     */
    public static void shareInfo(int shareType,
                                 String channelName,
                                 String shareTitle,
                                 String shareContent,
                                 String iconUrl,
                                 String linkUrl,
                                 @NonNull ShareActionListener listener) {
        // A missing body is replaced with a default string resource, so the platforms always
        // receive some content text.
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = sGetApplicationContext().getResources().getString(R.string.text_click_check_detail);
        }
        // The title fallback works in two steps. If a channel name is present, it is formatted
        // into a string resource. If both the title and the channel name are empty, the literal
        // text on the next lines is used.
        if (TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(channelName)) {
            shareTitle = String.format(sGetApplicationContext()
                    .getResources()
                    .getString(R.string.text_share_title_empty), channelName);
        }
        if (TextUtils.isEmpty(shareTitle))
            shareTitle = "一篇内容";
        // Channel numbers here map as 1 WeChat, 2 Moments, 3 QQ, 4 QZone, 5 Weibo and 6 copy link.
        // Any other value shares nothing, and the listener is never called.
        if (shareType == 1) {
            // Every link share in this class passes mode 1. Only sharePicture passes mode 2.
            shareWeChat(1,
                    shareTitle,
                    shareContent,
                    linkUrl,
                    iconUrl,
                    listener);
        } else if (shareType == 2) {
            shareMoment(1,
                    shareTitle,
                    shareContent,
                    linkUrl,
                    iconUrl,
                    listener);
        } else if (shareType == 3) {
            shareQQ(1,
                    shareTitle,
                    shareContent,
                    linkUrl,
                    iconUrl,
                    listener);
        } else if (shareType == 4) {
            shareQZone(1,
                    shareTitle,
                    shareContent,
                    linkUrl,
                    iconUrl,
                    listener);
        } else if (shareType == 5) {
            // Weibo gets no separate body or link. The title and "查看更多内容：" plus the link are
            // formatted into the reply template, and the Weibo suffix resource is appended. The
            // result is sent as the title, so shareContent is not used on this path.
            String shareContent2 = sGetApplicationContext().getString(R.string.text_share_xbb_reply_title,
                    shareTitle,
                    "查看更多内容：" + linkUrl) + sGetApplicationContext().getString(R.string.text_https_share_post_weibo);
            shareWeibo(1,
                    shareContent2,
                    iconUrl,
                    listener);
        } else if (shareType == 6) {
            shareLink(linkUrl, listener);
        }
    }

    /**
     * @param shareType 指定分享到微信、qq之类的几种
     * @param info      汽车详情的分享
     */

    public static void shareCarDetail(int shareType, CarsDetailInfo.ShareInfo info, @NonNull ShareActionListener listener) {
        // Uses the same channel numbers as shareInfo but applies no fallbacks, so the fields of
        // info are passed through as they are. info is dereferenced for channels 1 to 6 and must
        // be non-null there.
        if (shareType == 1) {
            shareWeChat(1,
                    info.getTitle(),
                    info.getContent(),
                    info.getShareLink(),
                    info.getImgUrl(),
                    listener);
        } else if (shareType == 2) {
            shareMoment(1,
                    info.getTitle(),
                    info.getContent(),
                    info.getShareLink(),
                    info.getImgUrl(),
                    listener);
        } else if (shareType == 3) {
            shareQQ(1,
                    info.getTitle(),
                    info.getContent(),
                    info.getShareLink(),
                    info.getImgUrl(),
                    listener);
        } else if (shareType == 4) {
            shareQZone(1,
                    info.getTitle(),
                    info.getContent(),
                    info.getShareLink(),
                    info.getImgUrl(),
                    listener);
        } else if (shareType == 5) {
            // Builds the Weibo text the same way shareInfo does, using the car title and the share
            // link.
            String shareContent = sGetApplicationContext().getString(R.string.text_share_xbb_reply_title,
                    info.getTitle(),
                    "查看更多内容：" + info.getShareLink()) + sGetApplicationContext().getString(R.string.text_https_share_post_weibo);
            shareWeibo(1,
                    shareContent,
                    info.getImgUrl(),
                    listener);
        } else if (shareType == 6) {
            shareLink(info.getShareLink(), listener);
        }
    }

    /**
     * @param shareType   指定分享类型
     * @param picturePath 本地/网络图片路径
     * @param listener    分享回调
     */
    public static void sharePicture(int shareType, String picturePath, @NonNull ShareActionListener listener) {
        // Only channel 2 (Moments) is supported, with empty title, content and link and the
        // picture path sent as the image URL. Every other channel only logs, so the listener
        // receives no callback.
        if (shareType == 2) {
            shareMoment(2,
                    "",
                    "",
                    "",
                    picturePath,
                    listener);
        } else {
            Log.d("ShareUtil", "不支持的分享类型");
        }
    }

    /**
     * Weibo overload that sets only title and image, as used by the channel-5 branches. The link
     * passed to tracking is null.
     */
    public static void shareWeibo(int mode, String title, String imageUrl, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("Weibo", title, imageUrl, null);
        Share share = new Share.Builder()
                .platform(Platform.WEIBO)
                .mode(mode)
                .title(title)
                .imageUrl(imageUrl)
                .build();
        ShareCore.INSTANCE.share(share, getListener(listener));
    }


    /**
     * Weibo overload that also sets content and link on the Share. Tracking still receives null as
     * the link.
     */
    public static void shareWeibo(int mode, String title, String content, String linkUrl, String imageUrl, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("Weibo", title, imageUrl, null);
        Share share = new Share.Builder()
                .platform(Platform.WEIBO)
                .mode(mode)
                .title(title)
                .content(content)
                .linkUrl(linkUrl)
                .imageUrl(imageUrl)
                .build();
        ShareCore.INSTANCE.share(share, getListener(listener));
    }


    public static void shareWeChat(int mode, String title, String content, String linkUrl, String imageUrl, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("WeChat", title, imageUrl, linkUrl);
        Share share = new Share.Builder()
                .platform(Platform.WECHAT)
                .mode(mode)
                .title(title)
                .content(content)
                .linkUrl(linkUrl)
                .imageUrl(imageUrl)
                .build();
        ShareCore.INSTANCE.share(share, getListener(listener));
    }

    /**
     * Like shareWeChat, but it also sets the mini-program path and id on the Share and tracks
     * under "WeChatProgram".
     */
    public static void shareWeChatProgram(int mode, String title, String content, String linkUrl, String imageUrl,String shareWxProgramPath,String shareWxProgramId, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("WeChatProgram", title, imageUrl, linkUrl);
        Share share = new Share.Builder()
                .platform(Platform.WECHATPROGRAM)
                .mode(mode)
                .title(title)
                .content(content)
                .linkUrl(linkUrl)
                .imageUrl(imageUrl)
                .programPath(shareWxProgramPath)
                .programId(shareWxProgramId)
                .build();
        ShareCore.INSTANCE.share(share, getListener(listener));
    }

    public static void shareMoment(int mode, String title, String content, String linkUrl, String imageUrl, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("Moment", title,imageUrl,linkUrl);
        Share share = new Share.Builder()
                .platform(Platform.MOMENTS)
                .mode(mode)
                .title(title)
                .content(content)
                .linkUrl(linkUrl)
                .imageUrl(imageUrl)
                .build();
        ShareCore.INSTANCE.share(share, getListener(listener));
    }

    public static void shareQQ(int mode, String title, String content, String linkUrl, String imageUrl, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("QQ", title,imageUrl,linkUrl);

        Share share = new Share.Builder()
                .platform(Platform.QQ)
                .mode(mode)
                .title(title)
                .content(content)
                .linkUrl(linkUrl)
                .imageUrl(imageUrl)
                .build();
        ShareCore.INSTANCE.share(share, getListener(listener));
    }

    public static void shareQZone(int mode, String title, String content, String linkUrl, String imageUrl, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("QZone", title,imageUrl,linkUrl);

        Share share = new Share.Builder()
                .platform(Platform.QZONE)
                .mode(mode)
                .title(title)
                .content(content)
                .linkUrl(linkUrl)
                .imageUrl(imageUrl)
                .build();
        ShareCore.INSTANCE.share(share, getListener(listener));
    }

    /**
     * Works without ShareCore. It passes linkUrl as both clip arguments and reports success
     * synchronously before returning, so no installed-app check applies.
     */
    public static void shareLink(String linkUrl, @NonNull ShareActionListener listener) {
        TrackCommonUtilsKt.trackShare("shareLink", "shareLink", null, linkUrl);

        clip(sGetApplicationContext(), linkUrl, linkUrl);
        listener.onResult(true, sGetApplicationContext().getString(R.string.share_text_clip_success));
    }

    /**
     * 对于平台分享的回调统一走本类，再将结果通过listener通知出去
     */
    private static ShareCoreListener getListener(@NonNull ShareActionListener shareListener) {
        // A fresh adapter is built for each share call. A missing app is routed to noApps.
        // Completion reports success. An error reports failure and drops the throwable. A cancel
        // goes to onCancel. The platform, action and result map are not passed on.
        return new ShareCoreListener() {
            @Override
            public void onPlatformNotInstalled(Platform platform) {
                noApps(platform, shareListener);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                shareListener.onResult(
                        true,
                        sGetApplicationContext().getString(R.string.share_text_share_success));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                shareListener.onResult(
                        false,
                        sGetApplicationContext().getString(R.string.share_text_share_failed));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                shareListener.onCancel();
            }
        };
    }

    /**
     * 判断指定应用是否存在
     *
     * @param shareType 分享类型
     * @return true 指定APP存在
     */
    public static boolean isValid(int shareType) {
        // Only channels 1 to 5 map to a platform. Channel 6 (copy link) and any other value
        // therefore return false, even though copying needs no app.
        Platform platform = convertToPlatform(shareType);
        return platform != null && ShareCore.INSTANCE.isInstalled(platform);
    }

    /**
     * 未安装对应APP时的提示
     */
    private static void noApps(Platform platform, ShareActionListener listener) {
        Context context = sGetApplicationContext();
        // Platforms without a case here, such as WECHATPROGRAM, fall to default. In that case the
        // listener gets no callback at all when the app is missing.
        switch (platform) {
            case QQ:
                listener.onResult(false, context.getString(R.string.text_share_no_qq));
                break;
            case QZONE:
                listener.onResult(false, context.getString(R.string.text_share_no_qzone));
                break;
            case MOMENTS:
                listener.onResult(false, context.getString(R.string.text_share_no_moment));
                break;
            case WECHAT:
                listener.onResult(false, context.getString(R.string.text_share_no_weixin));
                break;
            case WEIBO:
                listener.onResult(false, context.getString(R.string.text_share_no_weibo));
                break;
            default:
        }
    }

    /**
     * 将项目中定义的分享类型转换为agent分享类型
     */
    private static Platform convertToPlatform(int shareType) {
        // Mirrors the channel numbers used by shareInfo and shareCarDetail for 1 to 5. Returns
        // null for everything else.
        switch (shareType) {
            case 1:
                return Platform.WECHAT;
            case 2:
                return Platform.MOMENTS;
            case 3:
                return Platform.QQ;
            case 4:
                return Platform.QZONE;
            case 5:
                return Platform.WEIBO;
        }
        return null;
    }

    /**
     * 新版分享方法
     *
     * @param articleId    内容id，用于统计
     * @param shareContent 复制链接时使用的链接
     * @param shareChannel 指定分享到微信/朋友圈/QQ/QQ空间/微博/复制链接
     * @param shareInfo    分享数据
     * @param itemType     分享内容类型
     * @param listener     分享回调
     */
    public static void shareByShareInfo(long articleId,
                                        String shareContent,
                                        int shareChannel,
                                        ShareInfo shareInfo,
                                        int itemType,
                                        @NonNull ShareActionListener listener) {
        // The argument order differs from shareXTV: shareChannel and shareContent swap places in
        // the call.
        shareXTV(articleId, shareChannel, shareContent, shareInfo, itemType, listener);
    }


    private static void shareXTV(long articleId,
                                 int shareChannel,
                                 String shareContent,
                                 ShareInfo shareInfo,
                                 int itemType,
                                 @NonNull ShareActionListener listener) {
        // For the clipboard channel, the shareContent argument is the text copied, and shareInfo
        // is not needed. Tracking here uses the "copy" channel and the "articleImage" category.
        if (shareChannel == 6) {  //分享到剪贴板
            shareLink(shareContent, listener);
            ShareSensorDefineKt.trackShare("", "copy", "articleImage", String.valueOf(articleId), "-1");
        } else {
            // For every other channel, a null shareInfo returns silently without calling the
            // listener or tracking.
            if (shareInfo == null) return;

            String shareTitle = shareInfo.getTitle();
            String shareXbbContent = shareInfo.getContent();
            String shareImageLink = shareInfo.getImageUrl();
            String shareUrl = shareInfo.getWebLink();
            // The label starts as "wechat". It stays that way for channel 1 and for any unmatched
            // channel number, which is tracked as "wechat" even though nothing is shared.
            String channel = "wechat";
            if (shareChannel == 1) {
                if (itemType == XbbItemInfo.TYPE_POST_LONG_ARTICLE) {
                    shareWeChat(1,
                            shareTitle,
                            shareXbbContent,
                            shareUrl,
                            shareImageLink,
                            listener);
                }
                shareWeChat(1,
                        shareTitle,
                        shareXbbContent,
                        shareUrl,
                        shareImageLink,
                        listener);

            } else if (shareChannel == 2) {
                shareMoment(1,
                        shareTitle,
                        shareXbbContent,
                        shareUrl,
                        shareImageLink,
                        listener);

                channel = "moments";
            } else if (shareChannel == 3) {
                shareQQ(1,
                        shareTitle,
                        shareXbbContent,
                        shareUrl,
                        shareImageLink,
                        listener);

                channel = "qq";
            } else if (shareChannel == 4) {
                shareQZone(1,
                        shareTitle,
                        shareXbbContent,
                        shareUrl,
                        shareImageLink,
                        listener);

                channel = "qqzone";
            } else if (shareChannel == 5) {
                // The Weibo text depends on itemType. Videos, long articles and short articles use
                // the long-article template with the title and URL. Activities, votes, notes and
                // the listed comment types use the reply template. Any other type uses the bare
                // title without a URL.
                String shareContent2;
                if (itemType == XbbItemInfo.TYPE_POST_SHORT_VIDEO
                        || itemType == XbbItemInfo.TYPE_POST_LONG_ARTICLE
                        || itemType == XbbItemInfo.TYPE_SHORT_ARTICLE) {
                    shareContent2 = sGetApplicationContext().getString(R.string.text_share_xbb_long_article_title,
                            shareTitle,
                            shareUrl);
                } else if (itemType == XbbItemInfo.TYPE_JOIN_ACTIVITY
                        || itemType == XbbItemInfo.TYPE_JOIN_VOTE
                        || itemType == XbbItemInfo.TYPE_POST_NOTE
                        || itemType == XbbItemInfo.TYPE_POST_VOTE
                        || itemType == XbbItemInfo.TYPE_POST_ACTIVITY) {
                    shareContent2 = sGetApplicationContext().getString(R.string.text_share_xbb_reply_title,
                            shareTitle,
                            shareUrl);
                } else if (itemType == XbbItemInfo.TYPE_NOTE_COMMENT
                        || itemType == XbbItemInfo.TYPE_ARTICLE_COMMENT
                        || itemType == XbbItemInfo.TYPE_COMMENT_VIDEO
                        || itemType == XbbItemInfo.TYPE_COMMENT_IMAGE
                        || itemType == XbbItemInfo.TYPE_COMMENT_COMMENT_IMAGE
                        || itemType == XbbItemInfo.TYPE_COMMENT_UPLOAD_IMAGE) {
                    shareContent2 = sGetApplicationContext().getString(R.string.text_share_xbb_reply_title,
                            shareTitle,
                            shareUrl);
                } else {
                    shareContent2 = shareTitle;
                }
                // The Weibo suffix resource is appended in every branch above.
                shareWeibo(1,
                        shareContent2 + sGetApplicationContext().getString(R.string.text_https_share_post_weibo),
                        shareImageLink,
                        listener);

                channel = "webo";
            }
            // Runs for every channel except 6, including unmatched ones, and always reports the
            // "video" category whatever the itemType.
            ShareSensorDefineKt.trackShare("", channel, "video", String.valueOf(articleId), "-1");
        }
    }

    /**
     * 向 MobSDK 提交用户同意隐私协议的结果
     */
    public static void agreePolicy() {
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /**
     * 通过需要分享的类型，来获取相应的文字分享类型
     * @param shareType
     */
    public static String getShareType(int shareType){
        // Returns text names for tracking. Note that 2 gives "moment", while shareXTV tracks
        // "moments". Channel 8 ("poster") has no share path in this class, and 7 or any unlisted
        // value gives an empty string.
        switch (shareType){
            case 1:
                return "wechat";
            case 2:
                return "moment";
            case 3:
                return "qq";
            case 4:
                return "qzone";
            case 5:
                return "weibo";
            case 6:
                return "link";
            case 8:
                return "poster";
            default:
                return "";
        }
    }
}
