/*
 * Shows one sign-in day card (date, picture and text taken from a DayItem passed in the fragment
 * arguments) and lets the user share an image of that card through one of five share calls. open
 * packs the arguments, onCreate reads them, onCreateView picks a layout by the item's imgStatus,
 * and initView fills the views and starts loading the card image. A share click reuses a JPEG
 * saved earlier at imagePath when FileUtil.checkFileExists accepts it; otherwise requestShare goes
 * to saveAndShare, which draws the card layout into a bitmap, writes it to the cache on an io
 * thread and shares it on the main thread. The fields imageReady, sharePending, shareType and
 * imagePath carry state between the image load, its timeout timer and the share path.
 */
package com.dorrorel.activity.ui.user.signin.signshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.FileUtil;
import com.dorrorel.core.utils.FissionShareTaskUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.AdInfoResp;
import com.dorrorel.data.entity.DayItem;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.ToastDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Platform codes 1 to 5 are used by the click handlers, requestShare and shareImageByPlatform; the
 * same code must map to the same ShareUtil call in both places.
 */
@NBSInstrumented
public class SignShareFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.activity.R.id.rl_share)
    public RelativeLayout mRlShare;
    @BindView(com.dorrorel.activity.R.id.rl_screen_layout)
    public RelativeLayout mRlScreenLayout;
    @BindView(com.dorrorel.activity.R.id.sd)
    public SimpleDraweeView mSdv;
    @BindView(com.dorrorel.activity.R.id.tv_card_content)
    public TextView mTvCardContent;
    @BindView(com.dorrorel.activity.R.id.tv_card_content_author)
    public TextView mTvCardContentAuthor;
    @BindView(com.dorrorel.activity.R.id.view_line)
    public View mViewLine;
    @BindView(com.dorrorel.activity.R.id.tv_data)
    public TextView mTvData;
    @BindView(com.dorrorel.activity.R.id.tv_day)
    public TextView mTvDay;
    @BindView(com.dorrorel.activity.R.id.tv_img_author)
    public TextView mTvImgAuthor;
    /**
     * Nullable, but only initView's ad branch touches it, and that branch requires imgStatus other
     * than 1, so the layout chosen for status 1 never reaches it.
     */
    @Nullable
    @BindView(com.dorrorel.activity.R.id.tv_img_ad)
    public TextView mTvImgAd;
    @BindView(R.id.cl)
    public ConstraintLayout mCl;
    /**
     * Holds the running save pipeline. saveAndShare disposes any earlier one before starting
     * another, and onDestroyView disposes it so its consumer is not called after the views are
     * torn down.
     */
    public Disposable saveDisposable;

    public DayItem dayItem;
    public int year;
    public int month;
    /**
     * Null until the first successful save; after that, share clicks send this file directly
     * instead of rendering a new one.
     */
    public String imagePath;
    /**
     * An empty value makes loadShareImage return at once with imageReady false, which later makes
     * saveAndShare refuse to share.
     */
    public String imageUrl = "";
    /**
     * Milliseconds the timer in loadShareImage waits before checking whether the image arrived.
     */
    public int timeoutMillis = 3000;
    /**
     * Set by the timer when the image had not arrived in time; the next requestShare then reloads
     * the image instead of saving right away.
     */
    public boolean sharePending = false;
    public boolean imageReady = false;
    public int shareType;

    public ToastDialog progressDialog = null;

    /**
     * For each share result, isSucceed is not read: a task is reported through
     * FissionShareTaskUtil, then a snackbar on mCl shows the returned content if it is non-empty,
     * otherwise the share's own message. Both callbacks call mClickableUtil.resume() so the share
     * buttons work again. onCancel does nothing.
     */
    public ShareActionListener shareListener = new ShareActionListener() {
        @Override
        public void onResult(boolean isSucceed, final String message) {
            FissionShareTaskUtil.INSTANCE.shareTaks(0L, FissionShareTaskUtil.INSTANCE.getTYPE_FISSION_SHARE_TASK_AUTO_SIGN(), new FissionShareTaskUtil.FissionTaskListener() {
                @Override
                public void onSuccess(@Nullable String content) {
                    if (!TextUtils.isEmpty(content)) {
                        UIUtilsKt.showSnackBar(mCl, content);
                    } else {
                        UIUtils.showSuccessSnackBar(mCl, message);
                    }
                    mClickableUtil.resume();
                }

                @Override
                public void onFailure() {
                    UIUtils.showSuccessSnackBar(mCl, message);
                    mClickableUtil.resume();
                }
            });
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static void open(ContextHelper contextHelper, DayItem dayItem, int year, int month) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("dayItem", dayItem);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        FragmentContainerActivity.open(contextHelper, SignShareFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(SignShareFragment.class.getName());
        super.onCreate(savedInstanceState);
        // dayItem must be supplied here; onCreateView and initView read it without a null check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dayItem = bundle.getParcelable("dayItem");
            year = bundle.getInt("year");
            month = bundle.getInt("month");
        }
        NBSFragmentSession.fragmentOnCreateEnd(SignShareFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SignShareFragment.class.getName(),
                "com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment", container);
        // imgStatus 1 selects the old-image layout; initView uses the same value to skip the ad
        // branch.
        if (dayItem.getImgStatus() == 1) {
            View view = setContentView(com.dorrorel.activity.R.layout.fragment_sign_share_old_img, inflater, container);
            NBSFragmentSession.fragmentOnCreateViewEnd(SignShareFragment.class.getName(),
                    "com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment");
            return view;
        }
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_sign_share, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(SignShareFragment.class.getName(),
                "com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    public final void initView() {
        mTvData.setText(formatDateTitle(this.year, this.month));
        mTvDay.setText(dayItem.getStringDay());
        int type = dayItem.getImgStatus();
        AdInfoResp adInfoResp = dayItem.getAdInfo();
        // The ad branch runs only when imgStatus is not 1, ad info exists and its first image URL
        // is non-empty; getFirstImageUrl returns null for a missing or empty list, which
        // TextUtils.isEmpty treats as empty.
        if (type != 1 && adInfoResp != null && !TextUtils.isEmpty(getFirstImageUrl(adInfoResp.getImageUrlList()))) {
            imageUrl = getFirstImageUrl(adInfoResp.getImageUrlList());
            loadShareImage();
            mTvImgAd.setVisibility(View.VISIBLE);
            mTvImgAuthor.setVisibility(View.GONE);
            String adContent = adInfoResp.getContent();
            mTvCardContent.setText(adContent);
            mTvCardContentAuthor.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            // In the card branch the divider turns INVISIBLE when there is no content author, so
            // it keeps its space in the layout.
            imageUrl = dayItem.getsCardImgUrl();
            loadShareImage();
            String imgAuthor = dayItem.getImgAuthor();
            if (!TextUtils.isEmpty(imgAuthor)) {
                mTvImgAuthor.setText(getString(com.dorrorel.activity.R.string.text_img_author, imgAuthor));
            }
            String content = dayItem.getCardContent();
            mTvCardContent.setText(content);
            String author = dayItem.getContentAuthor();
            if (!TextUtils.isEmpty(author)) {
                mTvCardContentAuthor.setText(author);
            } else {
                mViewLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(com.dorrorel.activity.R.id.tv_back)
    public void onBackClick() {
        finish(1);
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_chat_circle)
    public void onShareChatCircleClick(View v) {
        click(v);
        // A saved file is shared directly and tracked; otherwise this button's code (2) goes to
        // requestShare, and tracking is not sent on that path.
        if (!FileUtil.checkFileExists(imagePath)) {
            requestShare(2);
        } else {
            TrackUtilKt.trackAppClick("moments", null,"signIn_share");
            ShareUtil.shareMoment(2, "", "", "", imagePath, shareListener);
        }
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_chat)
    public void onShareChatClick(View v) {
        click(v);
        if (!FileUtil.checkFileExists(imagePath)) {
            // Same pattern as the other buttons, with code 1.
            requestShare(1);
        } else {
            TrackUtilKt.trackAppClick("wechat", null,"signIn_share");
            ShareUtil.shareWeChat(2, "", "", "", imagePath, shareListener);
        }
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_qq)
    public void onShareQQClick(View v) {
        click(v);
        if (!FileUtil.checkFileExists(imagePath)) {
            // Same pattern, with code 3.
            requestShare(3);
        } else {
            TrackUtilKt.trackAppClick("qq", null,"signIn_share");
            ShareUtil.shareQQ(2, "", "", "", imagePath, shareListener);
        }
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_qzone)
    public void onShareQzoneClick(View v) {
        click(v);
        if (!FileUtil.checkFileExists(imagePath)) {
            // Same pattern, with code 4.
            requestShare(4);
        } else {
            TrackUtilKt.trackAppClick("qqzone", null,"signIn_share");
            ShareUtil.shareQZone(2, "", "", "", imagePath, shareListener);
        }
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_weibo)
    public void onShareWeiboClick(View v) {
        click(v);
        if (!FileUtil.checkFileExists(imagePath)) {
            // Same pattern, with code 5; this call takes a title string instead of the empty
            // fields.
            requestShare(5);
        } else {
            TrackUtilKt.trackAppClick("webo", null,"signIn_share");
            ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_sign_weibo_share_title), imagePath, shareListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending save so its consumer does not share from a fragment whose views are
        // gone.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }

    /**
     * Any dialog already showing is cancelled, then one dialog is created the first time a Context
     * exists and reused after that. It cannot be cancelled by the user; the timer in
     * loadShareImage hides it.
     */
    public void showDialog() {
        hideDialog();
        if (progressDialog == null && getContext() != null) {
            progressDialog = new ToastDialog(getContext());
            progressDialog.setProgress(true);
            progressDialog.setMessage("图片生成中");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * The type is stored so the delayed timer can share later. With sharePending true, the last
     * load timed out, so the image is fetched again and the timer shares if it arrives; otherwise
     * the share is attempted at once.
     */
    public final void requestShare(final int type) {
        this.shareType = type;
        if (sharePending) {
            showDialog();
            loadShareImage();
        } else {
            saveAndShare(type);
        }
    }

    /**
     * The Fresco fetch and a timeout timer run side by side. Example with the 3000 ms default: if
     * the bitmap arrives after 1 s, the timer at 3 s sees imageReady, shares with shareType if a
     * share was pending, and clears sharePending. If it has not arrived, sharePending becomes true
     * and a failure snackbar appears. The timer also fires after the first load from initView,
     * hiding the dialog and re-enabling clicks.
     */
    public final void loadShareImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            imageReady = false;
            return;
        }
        final Handler timerHandler = new Handler(Looper.getMainLooper());
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                mClickableUtil.resume();
                if (imageReady) {
                    if (sharePending) {
                        saveAndShare(shareType);
                    }
                    sharePending = false;
                } else {
                    sharePending = true;
                    UIUtilsKt.showSnackBar(mCl, "图片生成失败，请重试");
                }
            }
        }, timeoutMillis);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, getContext());
        // UiThreadImmediateExecutorService runs these callbacks on the main thread. The bitmap is
        // copied because the pipeline may recycle it after the callback returns.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@javax.annotation.Nullable Bitmap bitmap) {
                // A null bitmap, or a failed copy, counts as not ready. A bitmap with no config is
                // copied as ARGB_8888.
                Bitmap copy = bitmap != null ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false) : null;
                if (copy != null) {
                    imageReady = true;
                    mSdv.setImageBitmap(copy);
                } else {
                    imageReady = false;
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                imageReady = false;
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Nothing is written when the image never loaded; clicks are re-enabled and a retry message is
     * shown instead.
     */
    public final void saveAndShare(final int shareType) {
        if (!imageReady) {
            mClickableUtil.resume();
            UIUtilsKt.showSnackBar(mCl, "图片生成失败，请重试");
            return;
        }
        // The layout is drawn here on the calling main thread; only the finished bitmap is handed
        // to the io thread.
        final Bitmap bitmap = createScreenBitmap();
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        saveDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The cache directory is created if missing, so the file can be opened inside it.
                File cacheDir = new File(XcarKt.sGetApplicationContext().getCacheDir().getAbsolutePath());
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                // A timestamp name gives each save a new file, so earlier shared images are not
                // overwritten.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(cacheDir, fileName);
                // An IOException is ignored and the path is still emitted; the consumer's
                // existence check decides whether sharing goes on.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    // DO NOTHING
                }
                // The path is built the same way as the file above, from the cache directory, a
                // slash and the same name.
                emitter.onNext(XcarKt.sGetApplicationContext().getCacheDir().getAbsolutePath() + "/" + fileName);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The bitmap is recycled after the share call returns, whether or not the
                        // file was found.
                        if (FileUtil.checkFileExists(s)) {
                            shareImageByPlatform(s, shareType);
                        } else {
                            ToastUtil.toastShortMessage("图片保存失败，请重试");
                        }
                        bitmap.recycle();
                    }
                });
    }

    /**
     * The string resource is chosen by month: month 9 uses text_data_title_1, month 10 uses
     * text_data_title_2; both receive year and month.
     */
    public final String formatDateTitle(int year, int month) {
        if (month < 10) {
            return getString(com.dorrorel.activity.R.string.text_data_title_1, year, month);
        }
        return getString(com.dorrorel.activity.R.string.text_data_title_2, year, month);
    }

    /**
     * Returns null for a null or empty list, never an empty string.
     */
    public final String getFirstImageUrl(List<String> imageUrlList) {
        if (imageUrlList != null && imageUrlList.size() > 0) {
            return imageUrlList.get(0);
        }
        return null;
    }

    /**
     * Captures the layout at its current size. ARGB_4444 uses 2 bytes per pixel, so a 1080 by 1920
     * layout takes 1080 × 1920 × 2 = 4,147,200 bytes. A zero width or height makes
     * Bitmap.createBitmap throw, so the layout must be measured first.
     */
    public final Bitmap createScreenBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(mRlScreenLayout.getWidth(), mRlScreenLayout.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        mRlScreenLayout.draw(canvas);
        return bitmap;
    }

    public final void shareImageByPlatform(String filePath, int shareType) {
        // The path is stored so later clicks on any button share this file without rendering
        // again.
        this.imagePath = filePath;
        switch (shareType) {
            case 1:
                ShareUtil.shareWeChat(2, "", "", "", imagePath, shareListener);
                break;
            case 2:
                ShareUtil.shareMoment(2, "", "", "", imagePath, shareListener);
                break;
            case 3:
                ShareUtil.shareQQ(2, "", "", "", imagePath, shareListener);
                break;
            case 4:
                ShareUtil.shareQZone(2, "", "", "", imagePath, shareListener);
                break;
            case 5:
                ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_sign_weibo_share_title), imagePath, shareListener);
                break;
            // Unknown codes share nothing, and shareListener is not called.
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // The trace session calls wrap the lifecycle calls: pause is reported before super, and
        // resume and start have begin and end marks around super.
        NBSFragmentSession.getInstance().fragmentSessionPause(SignShareFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SignShareFragment.class.getName(),
                "com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SignShareFragment.class.getName(),
                "com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SignShareFragment.class.getName(),
                "com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SignShareFragment.class.getName(),
                "com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SignShareFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
