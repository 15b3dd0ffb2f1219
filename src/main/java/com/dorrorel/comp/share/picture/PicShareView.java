/*
 * Builds share posters offscreen and saves them as image files. drawSharePic picks a layout
 * template by its numeric code, inflates it, fills in its text and QR code from a PicShareInfo,
 * and counts how many remote images the poster needs. Each image is fetched through the Fresco
 * pipeline, cropped to its slot's aspect ratio, rounded or blurred, and set as the slot's
 * background. When the number of finished images reaches the total, takeScreenShot measures and
 * draws the inflated tree into a bitmap and writes it as a JPEG to the app cache directory. A
 * 3-second main-thread timer shares two flags with the screenshot and download code, so a poster
 * that finishes after the timer has fired is dropped and reported as a failure. Results reach the
 * PicShareInteractor through posts to the main looper.
 */
package com.dorrorel.comp.share.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.share.R;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.data.entity.FenItem;
import com.dorrorel.data.entity.PicShareInfo;
import com.dorrorel.data.entity.Score;
import com.dorrorel.lib.widgets.view.ToastDialog;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Although this class extends LinearLayout, none of the shown code adds the poster tree as a
 * child. The view serves as the inflation parent that supplies layout params, and as the caller
 * context for Fresco requests.
 */
public class PicShareView extends LinearLayout {
    /**
     * These are the template codes that drawSharePic accepts. Any other value matches no case, so
     * nothing is drawn and only the timeout reports a failure, after 3000 ms.
     */
    public static final int TEMPLATE_CAR_DETAIL     = 2001;
    public static final int TEMPLATE_CAR_ALL_INFO   = 2002;
    public static final int TEMPLATE_ARTICLE_DETAIL = 2003;
    public static final int TEMPLATE_SELF_MEDIA     = 2004;//自媒体作者
    public static final int TEMPLATE_XTV_LIVE       = 2005;//分享视频
    public static final int TEMPLATE_POST           = 2006;//帖子
    public static final int TEMPLATE_SHORT_VIDEO    = 2007;//短视频
    public static final int TEMPLATE_NEW_COMMUNITY  = 2008;
    public static final int TEMPLATE_AIKAHAO_RANKING = 2009;//爱卡号

    private Context        mContext;
    /**
     * Holds the current poster tree. Each draw method replaces it and takeScreenShot reads it. It
     * is inflated with this view as parent but not attached, so its size comes only from the
     * manual measure and layout in takeScreenShot.
     */
    private View           mRootView;
    /**
     * mAllImageCount is the number of image loads the poster waits for, and the draw methods set
     * it. currentImageCount goes up by one for each load that ends with a usable background. When
     * the two are equal, the screenshot is taken. Both start at zero.
     */
    private int            mAllImageCount = 0;
    private int            currentImageCount = 0;
    /**
     * This is the delay in milliseconds before the timer in drawSharePic gives up on the poster.
     */
    private int            timeOut        = 3000;
    /**
     * Only the timer sets this, and only when no screenshot has been taken yet. Once it is true,
     * takeScreenShot and downLoadAndDrawFun return at once, so a late image cannot produce a
     * poster after a failure has been reported.
     */
    private boolean        loadFailByTimeout = false;
    /**
     * takeScreenShot sets this before drawing. The timer reads it to decide whether to report a
     * failure.
     */
    private boolean        loadImagesSuccess = false;
    private ToastDialog     mDialog   = null;

    /**
     * This is assigned in drawSharePic and called without a null check on every result path.
     * drawSharePic must therefore receive a non-null interactor.
     */
    private PicShareInteractor mListener;

    public PicShareView(Context context) {
        super(context);
        init(context);
    }

    public PicShareView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public PicShareView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Any dialog that is showing is cancelled first. The ToastDialog is created lazily on first
     * use, as a progress dialog that cannot be cancelled by the user, and the same instance is
     * reused afterwards. With a null context no dialog is created or shown.
     */
    public void showDialog(String tips) {
        hideDialog();
        if (mDialog == null && mContext != null) {
            mDialog = new ToastDialog(mContext);
            mDialog.setProgress(true);
            mDialog.setMessage(tips);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }


    /**
     * The dialog is cancelled only if it is showing. Every success and failure path in this class
     * calls this before notifying the listener.
     */
    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    /**
     * The timeout is scheduled before any drawing starts, so it runs even when a template finishes
     * synchronously. In that case loadImagesSuccess is already true and the timer does nothing.
     */
    public void drawSharePic(final int picType, PicShareInfo picShareInfo, PicShareInteractor shareInteractor) {
        mListener = shareInteractor;
        // 图片绘制超时
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // After 3000 ms without a screenshot, the poster is marked as failed. The flag
                // then stops pending downloads and any later screenshot from producing a result.
                if (!loadImagesSuccess) {
                    loadFailByTimeout = true;
                    mListener.onPicCreateFailure("海报图片生成失败，请重试");
                }

            }
        }, timeOut);
        // Each branch inflates its own layout into mRootView and then either captures it at once
        // or starts the image loads that lead to the capture.
        switch (picType) {
            case TEMPLATE_CAR_DETAIL:
                drawCarDetailView(picShareInfo);
                break;
            case TEMPLATE_CAR_ALL_INFO:
                drawCarAllInfoView(picShareInfo);
                break;
            case TEMPLATE_ARTICLE_DETAIL:
                drawArticleDetailView(picShareInfo);
                break;
            case TEMPLATE_SELF_MEDIA://自媒体作者
                drawSelfMediaView(picShareInfo);
                break;
            case TEMPLATE_XTV_LIVE://分享视频
                drawVideoView(picShareInfo);
                break;
            case TEMPLATE_POST:
                drawPostView(picShareInfo);
                break;
            case TEMPLATE_SHORT_VIDEO:
                drawShortVideoView(picShareInfo);
                break;
            case TEMPLATE_NEW_COMMUNITY:
                drawNewPublishView(picShareInfo);
                break;
            case TEMPLATE_AIKAHAO_RANKING:
                drawAikahaoRankingView(picShareInfo);
                break;
        }
    }

    /**
     * Car summary poster: a 3:2 cover above a row of up to three 3:2 thumbnails, plus name, info,
     * price and description text.
     */
    private void drawCarAllInfoView(PicShareInfo info) {
        // contentW is the screen width minus a 30dp margin on each side. For example, a 1080 px
        // screen where 30dp is 90 px gives 900 px.
        int contentW = ContextExtensionKt.getScreenWidth(mContext) - DimenExtensionKt.dp2px(30) * 2;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_car_all_info, this, false);
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        TextView carNameTxt = mRootView.findViewById(R.id.tv_car_name);
        carNameTxt.setText(info.getName());

        TextView carInfoTxt = mRootView.findViewById(R.id.tv_car_info);
        carInfoTxt.setText(info.getInfo());

        TextView carPriceTxt = mRootView.findViewById(R.id.tv_car_price);
        carPriceTxt.setText(info.getPrice());

        ExpressionTextView carIntroduceTxt = mRootView.findViewById(R.id.tv_car_introduce);
        carIntroduceTxt.setText(info.getDescribe());

        // 计算需要下载的图片数量
        int smallCount = Math.min(info.getImageList().size(), 3);
        // A single list image is not shown at all; only lists of two or three entries are counted.
        // Example: five list images plus a cover give 3 + 1 = 4 loads. One list image and no cover
        // give 0, and the poster is captured at once.
        mAllImageCount = smallCount > 1 ? smallCount : 0;
        if (!info.getCoverPic().isEmpty()) {
            mAllImageCount++;
        }

        // When no image is needed the poster is captured immediately. The slot sizing below is
        // skipped, so the image views keep their layout defaults.
        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView carPic = mRootView.findViewById(R.id.sdv_car_pic);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) carPic.getLayoutParams();
        // The cover slot is a 3:2 box, for example 900 × 600 px. The same numbers go to
        // downLoadAndDraw, so the downloaded bitmap is cropped to that ratio before it is shown.
        params.height = contentW * 2 / 3;
        carPic.setLayoutParams(params);

        if (!info.getCoverPic().isEmpty()) {
            downLoadAndDraw(carPic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(10), 0x03, false);
        } else {
            carPic.setVisibility(View.GONE);
        }

        if (smallCount > 1) {
            // Each thumbnail cell is one third of the content width after two 8dp gaps. With 900
            // px of content and 8dp = 24 px, cw = (900 − 48) / 3 = 284, and each cell is 284 ×
            // 189.
            int cw = (ContextExtensionKt.getScreenWidth(mContext) - DimenExtensionKt.dp2px(30) * 2 - DimenExtensionKt.dp2px(8) * 2) / 3;

            mRootView.findViewById(R.id.layout_small_pic).setVisibility(View.VISIBLE);
            List<String> imageList = info.getImageList();
            ImageView iv1 = mRootView.findViewById(R.id.sdv_small_pic_1);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) iv1.getLayoutParams();
            p.height = cw * 2 / 3;
            p.width = cw;
            iv1.setLayoutParams(p);
            downLoadAndDraw(iv1, imageList.get(0), cw, p.height, DimenExtensionKt.dp2px(10), 0x0F, false);

            // With two thumbnails the third cell and its divider are hidden. With three, all cells
            // are filled. Entries beyond the third are neither counted in mAllImageCount nor drawn.
            if (smallCount == 2) {
                ImageView iv2 = mRootView.findViewById(R.id.sdv_small_pic_2);
                p = (LinearLayout.LayoutParams) iv2.getLayoutParams();
                p.height = cw * 2 / 3;
                p.width = cw;
                iv2.setLayoutParams(p);
                downLoadAndDraw(iv2, imageList.get(1), cw, p.height, DimenExtensionKt.dp2px(10), 0x0F, false);

                ImageView iv3 = mRootView.findViewById(R.id.sdv_small_pic_3);
                p = (LinearLayout.LayoutParams) iv3.getLayoutParams();
                p.height = cw * 2 / 3;
                p.width = cw;
                iv3.setLayoutParams(p);
                iv3.setVisibility(View.GONE);

                mRootView.findViewById(R.id.divider_pic_3).setVisibility(View.GONE);
            }

            if (smallCount == 3) {
                ImageView iv2 = mRootView.findViewById(R.id.sdv_small_pic_2);
                p = (LinearLayout.LayoutParams) iv2.getLayoutParams();
                p.height = cw * 2 / 3;
                p.width = cw;
                iv2.setLayoutParams(p);
                downLoadAndDraw(iv2, imageList.get(1), cw, p.height, DimenExtensionKt.dp2px(10), 0x0F, false);

                ImageView iv3 = mRootView.findViewById(R.id.sdv_small_pic_3);
                p = (LinearLayout.LayoutParams) iv3.getLayoutParams();
                p.height = cw * 2 / 3;
                p.width = cw;
                iv3.setLayoutParams(p);
                downLoadAndDraw(iv3, imageList.get(2), cw, p.height, DimenExtensionKt.dp2px(10), 0x0F, false);
            }
        }
    }

    /**
     * Article poster: title, introduction text and one optional 4:3 cover, for example 900 × 675
     * px. Only the cover is counted.
     */
    private void drawArticleDetailView(PicShareInfo info) {
        int contentW = ContextExtensionKt.getScreenWidth(mContext) - DimenExtensionKt.dp2px(30) * 2;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_article_detail, this, false);
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        ExpressionTextView articleTitle = mRootView.findViewById(R.id.tv_article_title);
        articleTitle.setText(info.getTitle());

        TextView articleTxt = mRootView.findViewById(R.id.tv_article_introduce);
        articleTxt.setText(info.getDescribe());

        if (!info.getCoverPic().isEmpty()) {
            mAllImageCount++;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView articlePic = mRootView.findViewById(R.id.sdv_article_pic);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) articlePic.getLayoutParams();
        params.height = contentW * 3 / 4;
        articlePic.setLayoutParams(params);

        if (!info.getCoverPic().isEmpty()) {
            downLoadAndDraw(articlePic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(10), 0x0F, false);
        } else {
            articlePic.setVisibility(View.GONE);
        }

    }

    /**
     * Self-media poster: the author's avatar, name and authentication icon, plus a cover. The
     * cover is 4:3, or 16:9 with a play tip icon when the item is a video.
     */
    private void drawSelfMediaView(PicShareInfo info) {
        int contentW = ContextExtensionKt.getScreenWidth(mContext) - DimenExtensionKt.dp2px(30) * 2;
        int height = contentW * 3 / 4;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_self_media, this, false);
        if (info.isVideo()) {
            ImageView ivTips = mRootView.findViewById(R.id.iv_self_media_video_tips);
            ivTips.setVisibility(View.VISIBLE);
            height = contentW * 9 / 16;
        }
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        ExpressionTextView articleTitle = mRootView.findViewById(R.id.tv_self_media_title);
        articleTitle.setText(info.getTitle());

        ExpressionTextView articleTxt = mRootView.findViewById(R.id.tv_self_media_introduce);
        articleTxt.setText(info.getDescribe());
        
        TextView userName = mRootView.findViewById(R.id.user_name);
        userName.setText(info.getUserName());

        ImageView auth = mRootView.findViewById(R.id.iv_icon);
        SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon(auth, mContext, info.getAuthLevel(), false);

        // Avatar and cover are counted separately, so the screenshot waits for both. A failed
        // avatar still counts, because it is replaced by a placeholder, so only the cover can end
        // the poster with a failure.
        if (!info.getPortraitPath().isEmpty()) {
            mAllImageCount++;
        }
        if (!info.getCoverPic().isEmpty()) {
            mAllImageCount++;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView userPic = mRootView.findViewById(R.id.sdv_user);
        if (!info.getPortraitPath().isEmpty()) {
            // The 50 × 50 target only fixes a square crop ratio and the threshold for upscaling.
            // It is not the drawn size, which comes from the layout.
            downLoadAndDraw(userPic, info.getPortraitPath(), 50, 50, DimenExtensionKt.dp2px(25), 0x0F, true);
        }

        ImageView selfMediaPic = mRootView.findViewById(R.id.sdv_self_media_pic);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selfMediaPic.getLayoutParams();
        params.height = height;
        selfMediaPic.setLayoutParams(params);

        if (!info.getCoverPic().isEmpty()) {
            downLoadAndDraw(selfMediaPic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(10), 0x0F, false);
        } else {
            selfMediaPic.setVisibility(View.GONE);
        }
    }

    /**
     * Video poster: title, introduction and one 16:9 cover. On 900 px of content the cover is 900
     * × 506 px.
     */
    private void drawVideoView(PicShareInfo info) {
        int contentW = ContextExtensionKt.getScreenWidth(mContext) - DimenExtensionKt.dp2px(30) * 2;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_xtv_live, this, false);
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        ExpressionTextView videoTitle = mRootView.findViewById(R.id.tv_video_title);
        videoTitle.setText(info.getTitle());

        ExpressionTextView videoTxt = mRootView.findViewById(R.id.tv_video_introduce);
        videoTxt.setText(info.getDescribe());

        if (!info.getCoverPic().isEmpty()) {
            mAllImageCount++;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView videoPic = mRootView.findViewById(R.id.sdv_video_pic);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPic.getLayoutParams();
        params.height = contentW * 9 / 16;
        videoPic.setLayoutParams(params);

        if (!info.getCoverPic().isEmpty()) {
            downLoadAndDraw(videoPic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(10), 0x0F, false);
        } else {
            videoPic.setVisibility(View.GONE);
        }

    }

    /**
     * Car detail poster with a score radar chart. The root gets fixed layout params of screen
     * width by screen height minus 180dp.
     */
    private void drawCarDetailView(PicShareInfo info) {
        int screenW = ContextExtensionKt.getScreenWidth(mContext);
        int contentW = screenW - DimenExtensionKt.dp2px(30) * 2;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_car_detail, this, false);
        // getLayoutParams is non-null here because inflate was given this view as parent, which
        // generates params even without attaching.
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        lp.height = ContextExtensionKt.getScreenHeight(mContext) - DimenExtensionKt.dp2px(180);
        lp.width = screenW;
        mRootView.setLayoutParams(lp);
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        TextView carNameTxt = mRootView.findViewById(R.id.tv_car_name);
        carNameTxt.setText(info.getName());

        TextView carInfoTxt = mRootView.findViewById(R.id.tv_car_info);
        // An empty info string hides the row instead of leaving an empty line.
        if (info.getInfo().isEmpty()) {
            carInfoTxt.setVisibility(View.GONE);
        } else {
            carInfoTxt.setText(info.getInfo());
        }

        TextView carPriceTxt = mRootView.findViewById(R.id.tv_car_price);
        carPriceTxt.setText(info.getPrice());

        RadarChartView radarChartView = mRootView.findViewById(R.id.radar_view);
        Score itemScore = info.getScore();
        // Without a score, both the chart and the score row are hidden and only the cover decides
        // whether images are awaited.
        if (itemScore != null) {
            TextView scoreText = mRootView.findViewById(R.id.tv_score);
            scoreText.setText(itemScore.getAverageCore());

            // The LinkedHashMap's insertion order fixes the order of the chart's axes. A repeated
            // item name overwrites the earlier value, so setAxisNumb receives the number of
            // distinct names. Float.parseFloat throws on a score that is not numeric, which stops
            // this method before any image is counted.
            LinkedHashMap<String, Float> valueNew = new LinkedHashMap<>();
            for (int i = 0; i < itemScore.getFens().size(); ++i) {
                FenItem item = itemScore.getFens().get(i);
                valueNew.put(item.getName(), Float.parseFloat(item.getScore()));
            }
            radarChartView.addData(valueNew);

            // Only the axis count depends on the data. Tick count, maximum and drawing style are
            // constants.
            radarChartView.setAxisNumb(valueNew.size());
            radarChartView.setAxisTick(5);
            radarChartView.setAxisMax(5);
            radarChartView.setStroke(true);
            radarChartView.setFillAndStrock(true);
            radarChartView.setGridding(true);
            radarChartView.refreshView();
            radarChartView.setVisibility(View.VISIBLE);
        } else {
            radarChartView.setVisibility(View.GONE);
            View ll = mRootView.findViewById(R.id.ll_score_info);
            ll.setVisibility(View.GONE);
        }

        if (!info.getCoverPic().isEmpty()) {
            mAllImageCount++;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView carPic = mRootView.findViewById(R.id.sdv_car_pic);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) carPic.getLayoutParams();
        // The cover slot is 4:3, for example 900 × 675 px on 900 px of content.
        params.height = contentW * 3 / 4;
        carPic.setLayoutParams(params);

        if (!info.getCoverPic().isEmpty()) {
            downLoadAndDraw(carPic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(10), 0x0F, false);
        } else {
            carPic.setVisibility(View.GONE);
        }
    }

    /**
     * Post poster: author row, forum, time, title, text, and a picture area whose layout depends
     * on how many list images the post has.
     */
    private void drawPostView(PicShareInfo info) {
        int screenWidth = ContextExtensionKt.getScreenWidth(mContext);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_post, this, false);
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        lp.height = ContextExtensionKt.getScreenHeight(mContext) - DimenExtensionKt.dp2px(180);
        lp.width = screenWidth;
        mRootView.setLayoutParams(lp);
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        TextView userName = mRootView.findViewById(R.id.tv_user_name);
        userName.setText(info.getUserName());

        TextView postTime = mRootView.findViewById(R.id.tv_post_time);
        postTime.setText(info.getPostTime());

        TextView postForum = mRootView.findViewById(R.id.tv_post_forum);
        // The forum label is set only when the forum is non-null and non-empty. Otherwise the
        // layout's own text is kept.
        if (info.getPostForum() != null && !info.getPostForum().isEmpty()) {
            postForum.setText("发布于" + info.getPostForum());
        }

        ExpressionTextView postTitle = mRootView.findViewById(R.id.tv_post_title);
        postTitle.setText(info.getTitle());

        ExpressionTextView postTxt = mRootView.findViewById(R.id.tv_post_introduce);
        postTxt.setText(info.getDescribe());

        ImageView auth = mRootView.findViewById(R.id.iv_icon);
        SelfMediaAuthenticationExtensionKt.setAuthenticationIcon(auth, mContext, info.getAuthLevel(), info.isVip(), false);

        // picCount drives both the load count below and the grid choice further down. The two must
        // stay in step, or the count never reaches the total or reaches it early.
        int picCount = info.getImageList().size();

        if (!info.getPortraitPath().isEmpty()) {
            mAllImageCount++;
        }

        // List images take priority over the cover, which is counted only when the list is empty.
        // Example: an avatar plus 4 images give 1 + 4 = 5 loads. Nine images give 1 + 6, because
        // the grid shows at most six and ignores the rest.
        if (picCount > 0) {
            mAllImageCount += Math.min(picCount, 6);
        } else if (!info.getCoverPic().isEmpty()) {
            mAllImageCount++;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView userPic = mRootView.findViewById(R.id.sdv_user);
        if (!info.getPortraitPath().isEmpty()) {
            downLoadAndDraw(userPic, info.getPortraitPath(), 48, 48, DimenExtensionKt.dp2px(24), 0x0F, true);
        }

        // With no list images, the cover goes into the single large slot. If there is no cover
        // either, the slot is hidden and only the avatar is awaited.
        if (picCount == 0) {
            RelativeLayout layout_pic_1 = mRootView.findViewById(R.id.layout_pic_1);
            layout_pic_1.setVisibility(View.VISIBLE);
            int contentW = screenWidth - DimenExtensionKt.dp2px(30) * 2;

            ImageView postPic = layout_pic_1.findViewById(R.id.iv_post_pic_1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postPic.getLayoutParams();
            params.height = contentW * 3 / 4;
            postPic.setLayoutParams(params);

            if (!info.getCoverPic().isEmpty()) {
                downLoadAndDraw(postPic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(10), 0x0F, false);
            } else {
                postPic.setVisibility(View.GONE);
            }
        } else if (picCount > 0) {
            // A single image fills the content width at 4:3, or at 16:9 with a play tip when the
            // post is a video.
            if (picCount == 1) {
                RelativeLayout layout_pic_1 = mRootView.findViewById(R.id.layout_pic_1);
                layout_pic_1.setVisibility(View.VISIBLE);
                int contentW = screenWidth - DimenExtensionKt.dp2px(30) * 2;

                ImageView postPic = layout_pic_1.findViewById(R.id.iv_post_pic_1);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postPic.getLayoutParams();
                int height = contentW * 3 / 4;
                if (info.isVideo()) {
                    ImageView ivTips = mRootView.findViewById(R.id.iv_video_tips);
                    ivTips.setVisibility(View.VISIBLE);
                    height = contentW * 9 / 16;
                }
                params.height = height;
                postPic.setLayoutParams(params);
                downLoadAndDraw(
                        postPic,
                        info.getImageList().get(0),
                        contentW,
                        params.height,
                        DimenExtensionKt.dp2px(10),
                        0x0F,
                        false);
            } else if (picCount == 2) {
                LinearLayout layout_pic_2 = mRootView.findViewById(R.id.layout_pic_2);
                layout_pic_2.setVisibility(View.VISIBLE);
                // Two square cells sit side by side with a 4dp gap. With 900 px of content and 4dp
                // = 12 px, each cell is (900 − 12) / 2 = 444 px.
                int contentW = (screenWidth - DimenExtensionKt.dp2px(30) * 2 - DimenExtensionKt.dp2px(4)) / 2;

                ImageView postPic1 = layout_pic_2.findViewById(R.id.iv_post_pic_1);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) postPic1.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic1.setLayoutParams(p);
                // Each cell passes its own titleFlag value to BitmapFillet.fillet, chosen by the
                // cell's position in the row.
                downLoadAndDraw(postPic1, info.getImageList().get(0), contentW, p.height, DimenExtensionKt.dp2px(10), 0x05, false);

                ImageView postPic2 = layout_pic_2.findViewById(R.id.iv_post_pic_2);
                p = (LinearLayout.LayoutParams) postPic2.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic2.setLayoutParams(p);
                downLoadAndDraw(postPic2, info.getImageList().get(1), contentW, p.height, DimenExtensionKt.dp2px(10), 0x0A, false);
            } else if (picCount == 3) {
                LinearLayout layout_pic_3 = mRootView.findViewById(R.id.layout_pic_3);
                layout_pic_3.setVisibility(View.VISIBLE);
                // Three square cells with two 4dp gaps, for example (900 − 24) / 3 = 292 px. Here
                // only the height is set and the width is left to the layout.
                int contentW = (screenWidth - DimenExtensionKt.dp2px(30) * 2 - DimenExtensionKt.dp2px(4) * 2) / 3;

                ImageView postPic1 = layout_pic_3.findViewById(R.id.iv_post_pic_1);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) postPic1.getLayoutParams();
                p.height = contentW;
                postPic1.setLayoutParams(p);
                downLoadAndDraw(postPic1, info.getImageList().get(0), contentW, p.height, DimenExtensionKt.dp2px(10), 0x05, false);

                ImageView postPic2 = layout_pic_3.findViewById(R.id.iv_post_pic_2);
                p = (LinearLayout.LayoutParams) postPic2.getLayoutParams();
                p.height = contentW;
                postPic2.setLayoutParams(p);
                downLoadAndDraw(postPic2, info.getImageList().get(1), contentW, p.height, DimenExtensionKt.dp2px(10), 0x00, false);

                ImageView postPic3 = layout_pic_3.findViewById(R.id.iv_post_pic_3);
                p = (LinearLayout.LayoutParams) postPic3.getLayoutParams();
                p.height = contentW;
                postPic3.setLayoutParams(p);
                downLoadAndDraw(postPic3, info.getImageList().get(2), contentW, p.height, DimenExtensionKt.dp2px(10), 0x0A, false);
            } else {
                // Four or more images use a six-cell grid with the same cell size as the
                // three-cell row. Example: 4 images load cells 1–4 and leave cells 5 and 6 blank,
                // which matches min(4, 6) = 4 in the count.
                LinearLayout layout_pic_6 = mRootView.findViewById(R.id.layout_pic_6);
                layout_pic_6.setVisibility(View.VISIBLE);
                int contentW = (screenWidth - DimenExtensionKt.dp2px(30) * 2 - DimenExtensionKt.dp2px(4) * 2) / 3;

                ImageView postPic1 = layout_pic_6.findViewById(R.id.iv_post_pic_1);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) postPic1.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic1.setLayoutParams(p);
                downLoadAndDraw(postPic1, info.getImageList().get(0), contentW, p.height, DimenExtensionKt.dp2px(10), 0x01, false);

                ImageView postPic2 = layout_pic_6.findViewById(R.id.iv_post_pic_2);
                p = (LinearLayout.LayoutParams) postPic2.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic2.setLayoutParams(p);
                downLoadAndDraw(postPic2, info.getImageList().get(1), contentW, p.height, DimenExtensionKt.dp2px(10), 0x00, false);

                ImageView postPic3 = layout_pic_6.findViewById(R.id.iv_post_pic_3);
                p = (LinearLayout.LayoutParams) postPic3.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic3.setLayoutParams(p);
                downLoadAndDraw(postPic3, info.getImageList().get(2), contentW, p.height, DimenExtensionKt.dp2px(10), 0x02, false);

                ImageView postPic4 = layout_pic_6.findViewById(R.id.iv_post_pic_4);
                p = (LinearLayout.LayoutParams) postPic4.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic4.setLayoutParams(p);
                downLoadAndDraw(postPic4, info.getImageList().get(3), contentW, p.height, DimenExtensionKt.dp2px(10), 0x04, false);

                ImageView postPic5 = layout_pic_6.findViewById(R.id.iv_post_pic_5);
                p = (LinearLayout.LayoutParams) postPic5.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic5.setLayoutParams(p);
                // Missing cells are made INVISIBLE rather than GONE, so they keep their space and
                // the grid stays aligned.
                if (picCount > 4) {
                    downLoadAndDraw(postPic5, info.getImageList().get(4), contentW, contentW, DimenExtensionKt.dp2px(10), 0x00, false);
                } else {
                    postPic5.setVisibility(View.INVISIBLE);
                }

                ImageView postPic6 = layout_pic_6.findViewById(R.id.iv_post_pic_6);
                p = (LinearLayout.LayoutParams) postPic6.getLayoutParams();
                p.height = contentW;
                p.width = contentW;
                postPic6.setLayoutParams(p);
                if (picCount > 5) {
                    downLoadAndDraw(postPic6, info.getImageList().get(5), contentW, contentW, DimenExtensionKt.dp2px(10), 0x08, false);
                } else {
                    postPic6.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Short video poster whose cover height follows the video's aspect ratio, taken as width over
     * height. A ratio of 2 gives 900 / 2 = 450 px, and a ratio of 0 falls back to a square cover.
     */
    private void drawShortVideoView(PicShareInfo info) {
        int screenW = ContextExtensionKt.getScreenWidth(mContext);
        int contentW = screenW - DimenExtensionKt.dp2px(30) * 2;
        int height = 0;
        if (info.getAspectRatio() != 0) {
            height = (int) (contentW / info.getAspectRatio());
        } else {
            height = contentW;
        }
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_short_video, this, false);
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        // The root gets fixed layout params of screen width by screen height minus 180dp, as in
        // the car detail and post templates.
        lp.height = ContextExtensionKt.getScreenHeight(mContext) - DimenExtensionKt.dp2px(180);
        lp.width = screenW;
        mRootView.setLayoutParams(lp);
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        ExpressionTextView articleTitle = mRootView.findViewById(R.id.tv_short_video_title);
        articleTitle.setText(info.getTitle());

        TextView userName = mRootView.findViewById(R.id.user_name);
        userName.setText(info.getUserName());

        ImageView auth = mRootView.findViewById(R.id.iv_icon);
        SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon(auth, mContext, info.getAuthLevel(), false);

        if (!info.getPortraitPath().isEmpty()) {
            mAllImageCount++;
        }
        if (!info.getCoverPic().isEmpty()) {
            mAllImageCount++;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView userPic = mRootView.findViewById(R.id.sdv_user);
        if (!info.getPortraitPath().isEmpty()) {
            downLoadAndDraw(userPic, info.getPortraitPath(), 50, 50, DimenExtensionKt.dp2px(25), 0x0F, true);
        }

        ImageView videoPic = mRootView.findViewById(R.id.sdv_short_video_pic);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPic.getLayoutParams();
        params.height = height;
        videoPic.setLayoutParams(params);

        if (!info.getCoverPic().isEmpty()) {
            downLoadAndDraw(videoPic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(10), 0x0F, false);
        } else {
            videoPic.setVisibility(View.GONE);
        }
    }

    /**
     * This is the capture step. It is reached directly from a draw method when no image is needed,
     * or from a download callback when the last counted image finishes.
     */
    private void takeScreenShot() {
        if (loadFailByTimeout) {
            return;
        }

        loadImagesSuccess = true;// 网络图片下载成功标记，防止超时后再进回调。
        // 绘制成功
        final int screenWidth = ContextExtensionKt.getScreenWidth(mContext);
        final int screenHeight = ContextExtensionKt.getScreenHeight(mContext);

        // The first layout uses the full screen size. The tree is then measured with its width
        // pinned to the screen width and its height bounded only by a very large AT_MOST value, so
        // the bitmap is as tall as the content needs. Finally it is laid out again at its measured
        // size.
        mRootView.layout(0, 0, screenWidth, screenHeight);

        int widthSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
        mRootView.measure(widthSpec, heightSpec);
        mRootView.layout(0, 0, mRootView.getMeasuredWidth(), mRootView.getMeasuredHeight());

        //根据xml生成Bitmap
        Bitmap mBitmap = Bitmap.createBitmap(mRootView.getWidth(), mRootView.getHeight(), Bitmap.Config.ARGB_4444);
        // ARGB_4444 uses 2 bytes per pixel, so a 1080 × 2000 poster needs about 4.3 MB. Drawing
        // renders the whole tree, including the image backgrounds set by the downloads.
        Canvas mCanvas = new Canvas(mBitmap);
        mRootView.draw(mCanvas);
        // The output goes to the application cache directory, which is created if it is absent.
        File folder = new File(XcarKt.sGetApplicationContext().getCacheDir().getAbsolutePath());
        if (!folder.exists()) {
            folder.mkdir();
        }
        File file = new File(folder, "picture_share_q1w2e3.jpg"); //生成分享的图片文件
        // The file name is fixed, so each poster replaces the previous one. An existing file is
        // deleted before writing.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        FileOutputStream fos;
        // On any write error, the failure is posted to the main looper and no success is sent. The
        // finally block recycles the poster bitmap on both paths, and it is not used after
        // compress.
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 90. JPEG keeps no alpha channel, so any transparent areas of the
            // view are not preserved in the file.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    mListener.onPicCreateFailure("海报图片生成失败，请重试");;
                }
            });
            return;
        } finally {
            mBitmap.recycle();
        }
        // The listener receives this absolute path and reads the poster from it.
        final String imgPath = file.getAbsolutePath();

        // Posting to the main looper means the listener runs on the main thread, whichever thread
        // reached this point.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                mListener.onPicCreateSuccess(imgPath);
            }
        });
    }

    /**
     * This overload never blurs. Every draw method uses it, except for the blurred background in
     * drawNewPublishView.
     */
    public void downLoadAndDraw(ImageView iv, String url, final int width, final int height
            , final int rid, final int titleFlag
            , final boolean isAvatar) {
        downLoadAndDrawFun(iv, url, width, height, rid, titleFlag, isAvatar, false);
    }

    public void downLoadAndDraw(ImageView iv, String url, final int width, final int height
            , final int rid, final int titleFlag
            , final boolean isAvatar
            , final boolean needBlur) {
        downLoadAndDrawFun(iv, url, width, height, rid, titleFlag, isAvatar, needBlur);
    }
    /**
     * width and height are the slot's target size, used for the crop ratio and for upscaling. rid
     * is a corner radius in px, and titleFlag is passed unchanged to BitmapFillet.fillet. isAvatar
     * selects circular rendering and the placeholder fallback, and needBlur takes effect only when
     * rid is 0 or less.
     */
    public void downLoadAndDrawFun(final ImageView iv, String url, final int width, final int height
            , final int rid, final int titleFlag
            , final boolean isAvatar
            , final boolean needBlur) {

        // Once the timer has fired, no new request is started, so a poster that has been given up
        // does not keep downloading.
        if (loadFailByTimeout) {
            return;
        }

        final ImageRequest req = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The subscriber runs on CallerThreadExecutor, so its callbacks run on whichever thread
        // delivers the pipeline result, which need not be the main thread.
        DataSource dataSource = imagePipeline.fetchDecodedImage(req, PicShareView.this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl( Bitmap bitmap) {
                if (bitmap != null) {
                    // Both the slot ratio and the bitmap ratio are rounded to two decimals with
                    // ROUND_HALF_DOWN. A bitmap within ±0.1 of the slot ratio is used uncropped.
                    // Example: a 900 × 600 slot gives 1.5, and a 1920 × 1080 photo gives 1.78,
                    // which is above 1.6, so its sides are cut.
                    float temp = ((float) width) / ((float) height);
                    BigDecimal b = new BigDecimal(temp);
                    float standard = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    Bitmap bm = bitmap;
                    double cutValue = 0.1;
                    b = new BigDecimal(bitmapWidth / ((float) bitmapHeight));
                    float bitmapHV = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                    if (bitmapHV > (standard + cutValue)) {//裁切掉左右两侧
                        // The full height is kept, together with a centred band whose width is
                        // height × ratio. For example, 1080 × 1.5 = 1620, starting at x = (1920 −
                        // 1620) / 2 = 150. The 1080 px source is not shorter than 600, so it is
                        // not scaled.
                        int cw = (int) (((float) bitmapHeight) * standard);
                        bm = Bitmap.createBitmap(bitmap, (bitmapWidth - cw) / 2, 0, cw, bitmapHeight, null, false);
                        if (bitmapHeight < height) {//按照比例后，原始图像还是小
                            bm = scaleBitmap(bm, width, height);
                        }
                    } else if (bitmapHV < (standard - cutValue)) {//裁切掉上下两侧
                        // The full width is kept, together with a centred band whose height is
                        // width / ratio. For example, a 400 × 400 image for a 1.5 slot keeps 400 ×
                        // 266 from y = 67. Because 400 < 900, it is then stretched to 900 × 600.
                        int ch = (int) (((float) bitmapWidth) / standard);
                        bm = Bitmap.createBitmap(bitmap, 0, (bitmapHeight - ch) / 2, bitmapWidth, ch, null, false);
                        if (bitmapWidth < width) {//按照比例后，原始图像还是小
                            bm = scaleBitmap(bm, width, height);
                        }
                    }
                    // Only one treatment applies, checked in order: avatar circle, then rounded
                    // corners when rid > 0, then blur, then the plain bitmap.
                    if (isAvatar) {//头像处理成圆形
                        // For avatars the radius is half of the bitmap's own width, so the rid
                        // argument has no effect on this branch.
                        Bitmap sourceBitmap = BitmapFillet.fillet(bm, bm.getWidth() / 2, titleFlag);
                        BitmapDrawable drawable = new BitmapDrawable(sourceBitmap);
                        iv.setBackground(drawable);
                    } else if (rid > 0) {//处理圆角
                        Bitmap sourceBitmap = BitmapFillet.fillet(bm, rid, titleFlag);
                        BitmapDrawable drawable = new BitmapDrawable(sourceBitmap);
                        iv.setBackground(drawable);
                    } else if (needBlur){// 处理模糊
                        // 首先对图片进行压缩（图片大小压缩到原图的1/30）
                        Bitmap blurBitmap = Bitmap.createScaledBitmap(bm,
                                (int) (bm.getWidth() / 30),
                                (int) (bm.getHeight() / 30), false);
                        // 进行模糊
                        blurBitmap = FastBlur.blur(blurBitmap, 8, true);
                        // Example: a 1080 × 1950 crop is shrunk to 36 × 65 and blurred with radius
                        // 8. The small result is then stretched to fill the view when it is drawn
                        // as the background.
                        BitmapDrawable drawable = new BitmapDrawable(blurBitmap);
                        iv.setBackground(drawable);
                    }else{
                        BitmapDrawable drawable = new BitmapDrawable(bm);
                        iv.setBackground(drawable);
                    }

                    // The count is updated on the callback thread after the background has been
                    // set. The load that makes the count equal the total triggers the screenshot,
                    // whatever order the results arrive in.
                    currentImageCount++;
                    if (currentImageCount == mAllImageCount) {
                        takeScreenShot();
                    }

                } else {
                    if (isAvatar){// 头像下载失败，替换默认图
                        // A null bitmap for an avatar is replaced by the portrait placeholder and
                        // still counted, so a missing avatar never blocks the poster.
                        Bitmap placeholderBitmap = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.ic_place_holder_portrait);
                        Bitmap sourceBitmap = BitmapFillet.fillet(placeholderBitmap, placeholderBitmap.getWidth() / 2, titleFlag);
                        BitmapDrawable drawable = new BitmapDrawable(sourceBitmap);
                        iv.setBackground(drawable);
                        currentImageCount++;
                        if (currentImageCount == mAllImageCount) {
                            takeScreenShot();
                        }
                    } else {
                        // 图片下载失败
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Other images are not counted when they fail, so the total is
                                // never reached and no screenshot is taken for this poster.
                                hideDialog();
                                mListener.onPicCreateFailure("海报图片生成失败，请重试");
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailureImpl( DataSource dataSource) {
                // A pipeline failure follows the same rules as a null result: an avatar
                // placeholder is counted, and any other image is reported as a failure.
                if (isAvatar) {// 头像下载失败，替换默认图
                    Bitmap placeholderBitmap = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.ic_place_holder_portrait);
                    Bitmap sourceBitmap = BitmapFillet.fillet(placeholderBitmap, placeholderBitmap.getWidth() / 2, titleFlag);
                    BitmapDrawable drawable = new BitmapDrawable(sourceBitmap);
                    iv.setBackground(drawable);

                    currentImageCount++;
                    if (currentImageCount == mAllImageCount) {
                        takeScreenShot();
                    }
                } else {
                    // 图片下载失败
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            mListener.onPicCreateFailure("海报图片生成失败，请重试");
                        }
                    });
                }
            }

        }, CallerThreadExecutor.getInstance());

        GenericDraweeHierarchy mHierarchy = new GenericDraweeHierarchyBuilder(
                this.mContext.getResources())
                // 设置淡入淡出的动画持续时间（ms）
                .setFadeDuration(300)
                .setProgressBarImage(new ProgressBarDrawable())
                .build();

        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(DraweeHolder.create(mHierarchy, mContext).getController())
                        .setImageRequest(req)
                        .build();

        controller.onClick();
    }

    /**
     * 按比例缩放图片不旋转
     *
     * @param origin 原图
     * @param scaleWidth
     *            新的宽
     * @param scaleHeight
     *            新的高
     * @return new Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int scaleWidth,
                                     int scaleHeight) {
        // A null source gives a null result, so callers must handle null.
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        // The width and height factors are computed separately, so the result is exactly
        // scaleWidth × scaleHeight and the aspect ratio changes when the factors differ. Scaling
        // 400 × 266 to 900 × 600 uses factors of 2.25 and about 2.256.
        matrix.postScale((float) scaleWidth / width, (float) scaleHeight
                / height);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
                false);
        // The source is recycled before the method returns, so callers must use only the returned
        // bitmap afterwards.
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    /**
     * New-community poster: a blurred full-screen background made from the cover, a card image of
     * the same cover, an avatar, a name, and one combined title line.
     */
    private void drawNewPublishView(PicShareInfo info) {
        int screenWidth = ContextExtensionKt.getScreenWidth(mContext);
        // The card is narrower than in the other templates, with a 75dp margin on each side. On a
        // 1080 px screen where 75dp is 225 px, contentW is 630.
        int contentW = screenWidth - DimenExtensionKt.dp2px(75) * 2;
        // The card height keeps a 224:264 width-to-height ratio. For example, 630 × 264 / 224 =
        // 742 px.
        int height = contentW * 264 / 224;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_new_community, this, false);
        ImageView userPic = mRootView.findViewById(R.id.sdv_user);
        ImageView bgPic = mRootView.findViewById(R.id.bg);
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        lp.height = ContextExtensionKt.getScreenHeight(mContext) - DimenExtensionKt.dp2px(180);
        lp.width = screenWidth;
        mRootView.setLayoutParams(lp);
        lp = bgPic.getLayoutParams();
        // The background view gets the same fixed size as the root, so the blurred image covers
        // the whole poster area.
        lp.height = ContextExtensionKt.getScreenHeight(mContext) - DimenExtensionKt.dp2px(180);
        lp.width = screenWidth;
        bgPic.setLayoutParams(lp);
        ImageView qrdCodeImg = mRootView.findViewById(R.id.iv_qrd_code);
        qrdCodeImg.setImageBitmap(info.getQrdCodeBitmap());

        ExpressionTextView articleTitle = mRootView.findViewById(R.id.tv_self_media_title);
        // Title and description share one text view, joined by a single space.
        articleTitle.setText(info.getTitle() + " " + info.getDescribe());

        TextView userName = mRootView.findViewById(R.id.user_name);
        userName.setText(info.getUserName());

        if (!info.getPortraitPath().isEmpty()) {
            mAllImageCount++;
        }
        // The cover counts twice because it is downloaded twice, once for the card and once for
        // the blurred background. Both loads must finish before the screenshot.
        if (!info.getCoverPic().isEmpty()) {
            mAllImageCount += 2;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        if (!info.getPortraitPath().isEmpty()) {
            downLoadAndDraw(userPic, info.getPortraitPath(), 40, 40, DimenExtensionKt.dp2px(20), 0x0F, true);
        }

        ImageView selfMediaPic = mRootView.findViewById(R.id.sdv_self_media_pic);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selfMediaPic.getLayoutParams();
        params.height = height;
        selfMediaPic.setLayoutParams(params);

        if (!info.getCoverPic().isEmpty()) {
            downLoadAndDraw(selfMediaPic, info.getCoverPic(), contentW, params.height, DimenExtensionKt.dp2px(5), 0x0F, false);
            // The background passes rid 0 and needBlur true, so it is cropped to the ratio of
            // screen width by 650dp and goes through the blur branch rather than rounding.
            downLoadAndDraw(bgPic, info.getCoverPic(), screenWidth, DimenExtensionKt.dp2px(650), 0, 0x0F, false, true);
        }
    }

    /**
     * Ranking poster with a fixed 365:667 frame. A 1080 px screen gives a height of 1080 × 667 /
     * 365 = 1973 px.
     */
    private void drawAikahaoRankingView(PicShareInfo info) {
        int screenWidth = ContextExtensionKt.getScreenWidth(mContext);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_share_aikahao_ranking_detail, this, false);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth *667/365;
        mRootView.setLayoutParams(layoutParams);

        ImageView codeImg = mRootView.findViewById(R.id.iv_code);
        codeImg.setImageBitmap(info.getQrdCodeBitmap());

        TextView tvMonth = mRootView.findViewById(R.id.tv_month);
        tvMonth.setText(info.getTitle());

        TextView tvWeekly = mRootView.findViewById(R.id.tv_weekly);
        tvWeekly.setText(info.getDescribe());

        TextView tvName = mRootView.findViewById(R.id.tv_name);
        tvName.setText(info.getUserName());

        TextView tvTop = mRootView.findViewById(R.id.tv_top);
        tvTop.setText("TOP "+ info.getUserTop());

        // The avatar is the only awaited image. A failed avatar load still counts, so image
        // loading alone cannot make this poster fail.
        if (!info.getPortraitPath().isEmpty()) {
            mAllImageCount++;
        }

        if (mAllImageCount == 0) {
            takeScreenShot();
            return;
        }

        ImageView avatarImg = mRootView.findViewById(R.id.iv_avartar);
        if (!info.getPortraitPath().isEmpty()) {
            // The 84 × 84 target gives a square crop. The circle radius comes from the bitmap
            // width, not from dp2px(42).
            downLoadAndDraw(avatarImg, info.getPortraitPath(), 84, 84, DimenExtensionKt.dp2px(42), 0x0F, true);
        }

    }

}
