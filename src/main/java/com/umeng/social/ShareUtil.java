/*
 * Lets one Activity share a title, text, link and image to WeiXin chat, WeiXin timeline, QQ or
 * QZone through one social SDK controller. The constructor turns off the controller's toasts and
 * registers one handler per platform against the Activity. share picks a platform from an int
 * type, records an analytics event and calls the matching shareX method. Each shareX fills a
 * platform content object through setShareData, sets it on the controller and posts it. The result
 * goes to the given listener, or else to this object, whose onComplete passes it to the callback
 * set by setShareCallBack.
 */
package com.umeng.social;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareUtil implements SnsPostListener {

	public static final String TAG = "ShareUtil";

	/**
	 * Type codes accepted by share; share routes WEIXIN, WEIXIN_TIMELINE, QQ and QQ_ZONE, so WEIBO
	 * posts nothing.
	 */
	public final static int WEIBO = 0x01;

	public final static int WEIXIN = 0x02;

	public final static int WEIXIN_TIMELINE = 0x03;

	public final static int QQ = 0x04;

	public final static int QQ_ZONE = 0x05;

	/**
	 * Source-retention marker on the type parameters of share; it has no members and no effect at
	 * run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {
	}

	// 微信APPID 和 APP密钥
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";	

	// QQ APP ID
	public static final String TENCENT_QQ_APP_ID = "YOUR_QQ_APP_ID";

	// QQ APP KEY
	public static final String TENCENT_QQ_APP_KEY = "YOUR_QQ_APP_KEY";

	public final static String DESCRIPTOR = "http://sns.whalecloud.com/sina2/callback";

	/**
	 * Created as a field initializer, so it exists before the constructor reaches its config.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);

	private Activity mActivity;

	private ShareCallBack mShareCallBack;

	public ShareUtil(Activity activity) {

		// Toasts are turned off before init, which registers the platform handlers.
		mController.getConfig().closeToast();
		init(activity);
	}

	/**
	 * 初始化
	 * 
	 * @param activity
	 */
	private void init(Activity activity) {

		// mActivity is set before any initX call because each handler is constructed with it.
		this.mActivity = activity;
		// 初始化qq
		initQQ();
		// 初始化qq空间
		initQzone();
		// 初始化微信
		initWeiXin();

		// The timeline gets its own WeiXin handler with the same id and secret, marked
		// setToCircle, apart from the chat handler.
		initWeiXinFriend();
	}

	/**
	 * 初始化qq
	 */
	private void initQQ() {

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, TENCENT_QQ_APP_ID, TENCENT_QQ_APP_KEY);
		qqSsoHandler.addToSocialSDK();
	}

	/**
	 * 初始化qq空间
	 */
	private void initQzone() {

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, TENCENT_QQ_APP_ID, TENCENT_QQ_APP_KEY);
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * 初始化微信
	 */
	private void initWeiXin() {

		UMWXHandler wxHandler = new UMWXHandler(mActivity, WX_APP_ID, WX_APP_SECRET);
		wxHandler.showCompressToast(true);
		wxHandler.addToSocialSDK();
	}

	/**
	 * 初始化朋友圈
	 */
	private void initWeiXinFriend() {

		UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, WX_APP_ID, WX_APP_SECRET);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 分享结果回调通知
	 */
	public interface ShareCallBack {

		/**
		 * 授权回调
		 * 
		 * @param type
		 * @param obj
		 */
		public void shareSinaCallBack(int type, Object obj);

		/**
		 * Receives the result of each post made through this class with a null listener, by way of
		 * onComplete; eCode is passed on unchanged.
		 */
		public void shareCallBack(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}

	/**
	 * Whether the WeiXin client is installed on this device.
	 */
	public boolean isWeixinInstalled() {
		try {
			// Looks up the package by name with no flags; a missing package throws
			// NameNotFoundException, which becomes false, so no exception reaches the caller.
			mActivity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setShareCallBack(ShareCallBack shareCallBack) {

		this.mShareCallBack = shareCallBack;
	}

	/**
	 * 设置分享的内容
	 * 
	 * @param baseShareContent
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	private BaseShareContent setShareData(BaseShareContent baseShareContent, String title, String content,
			String targetUrl, Object img) {
		// A null or empty string skips its setter and leaves the content object's own value for
		// that field.
		if (!TextUtils.isEmpty(title)) {
			baseShareContent.setTitle(title);
		}

		if (!TextUtils.isEmpty(content)) {
			baseShareContent.setShareContent(content);
		}

		if (!TextUtils.isEmpty(targetUrl)) {
			baseShareContent.setTargetUrl(targetUrl);
		}

		// A String, File, Integer or Bitmap is wrapped in a UMImage bound to mActivity; null or
		// any other type sets no image.
		if (img instanceof String) {
			String strImg = (String) img;
			UMImage umImage = new UMImage(mActivity, strImg);
			baseShareContent.setShareImage(umImage);
		} else if (img instanceof File) {
			File fImg = (File) img;
			UMImage umImage = new UMImage(mActivity, fImg);
			baseShareContent.setShareImage(umImage);
		} else if (img instanceof Integer) {
			int fImg = (Integer) img;
			UMImage umImage = new UMImage(mActivity, fImg);
			baseShareContent.setShareImage(umImage);
		} else if (img instanceof Bitmap) {
			Bitmap strImg = (Bitmap) img;
			UMImage umImage = new UMImage(mActivity, strImg);
			baseShareContent.setShareImage(umImage);
		}
		// Returns the object it was given, so each caller can cast it back to the concrete type it
		// created.
		return baseShareContent;
	}

	public void share(@Type int type, String title, String content, String targetUrl, Object img) {
		share(type, title, content, targetUrl, img, null);
	}

	public void share(@Type int type, String title, String content, String targetUrl, Object img, SnsPostListener snsPostListener) {

		// Any other type value falls through with no event and no post.
		if (type == WEIXIN) {

			// Each branch records its analytics event before posting, so the event is counted
			// whatever the post result.
			MobclickAgent.onEvent(mActivity, "weixinhaoyou");
			shareWeixin(title, content, targetUrl, img, snsPostListener);

		} else if (type == WEIXIN_TIMELINE) {

			MobclickAgent.onEvent(mActivity, "weixinpengyouquan");
			shareWeixinFriend(title, content, targetUrl, img, snsPostListener);

		} else if (type == QQ) {

			MobclickAgent.onEvent(mActivity, "QQhaoyoufenxiang");
			shareQq(title, content, targetUrl, img, snsPostListener);
		} else if (type == QQ_ZONE) {

			MobclickAgent.onEvent(mActivity, "Qqkongjianfenxiang");
			shareQzone(title, content, targetUrl, img, snsPostListener);
		}
	}

	/**
	 * 微信分享
	 * 
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	public void shareWeixin(String title, String content, String targetUrl, Object img) {

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent = (WeiXinShareContent) setShareData(weixinContent, title, content, targetUrl, img);
		// setShareMedia must come before postShare, because postShare takes the media from the
		// controller, not from an argument.
		mController.setShareMedia(weixinContent);
		// This overload always reports to this object, so the result reaches mShareCallBack.
		mController.postShare(mActivity, SHARE_MEDIA.WEIXIN, this);
	}

	/**
	 * 朋友圈分享
	 * 
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	public void shareWeixinFriend(String title, String content, String targetUrl, Object img) {

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia = (CircleShareContent) setShareData(circleMedia, title, content, targetUrl, img);
		mController.setShareMedia(circleMedia);
		mController.postShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, this);
	}

	public void shareWeixin(String title, String content, String targetUrl, Object img, SnsPostListener snsPostListener) {

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent = (WeiXinShareContent) setShareData(weixinContent, title, content, targetUrl, img);
		mController.setShareMedia(weixinContent);
		// A null listener falls back to this object; for example, share(WEIXIN, ...) with four
		// content arguments passes null and so ends in onComplete.
		mController.postShare(mActivity, SHARE_MEDIA.WEIXIN, snsPostListener != null ? snsPostListener : this);
	}

	/**
	 * 朋友圈分享
	 * 
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	public void shareWeixinFriend(String title, String content, String targetUrl, Object img, SnsPostListener snsPostListener) {

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia = (CircleShareContent) setShareData(circleMedia, title, content, targetUrl, img);
		mController.setShareMedia(circleMedia);
		mController.postShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, snsPostListener != null ? snsPostListener : this);
	}

	/**
	 * QQ分享
	 *
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	public void shareQq(String title, String content, String targetUrl, Object img) {
		// Passes a null listener, which the five-argument shareQq replaces with this object.
		shareQq(title, content, targetUrl, img, null);
	}

	/**
	 * QQ分享
	 * 
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	public void shareQq(String title, String content, String targetUrl, Object img, SnsPostListener snsPostListener) {
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent = (QQShareContent) setShareData(qqShareContent, title, content, targetUrl, img);
		mController.setShareMedia(qqShareContent);
		mController.postShare(mActivity, SHARE_MEDIA.QQ, snsPostListener != null ? snsPostListener : this);
	}

	/**
	 * QQ空间分享
	 *
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	public void shareQzone(String title, String content, String targetUrl, Object img) {
		shareQzone(title, content, targetUrl, img, null);
	}

	/**
	 * QQ空间分享
	 * 
	 * @param title
	 * @param content
	 * @param targetUrl
	 * @param img
	 */
	public void shareQzone(String title, String content, String targetUrl, Object img, SnsPostListener snsPostListener) {

		QZoneShareContent qzone = new QZoneShareContent();
		qzone = (QZoneShareContent) setShareData(qzone, title, content, targetUrl, img);
		mController.setShareMedia(qzone);
		mController.postShare(mActivity, SHARE_MEDIA.QZONE, snsPostListener != null ? snsPostListener : this);
	}

	/**
	 * 分享结果回调
	 * 
	 * @param platform
	 * @param eCode
	 * @param entity
	 */
	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

		// With no callback set, the result is dropped.
		if (mShareCallBack != null)
			mShareCallBack.shareCallBack(platform, eCode, entity);
	}

	/**
	 * Nothing is done when a post starts.
	 */
	@Override
	public void onStart() {
	}
}
