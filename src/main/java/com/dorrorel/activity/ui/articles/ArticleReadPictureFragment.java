/*
 * Shows the picture stored at a file path full screen with a looping scan animation, compresses
 * that file in the background and passes the result to the presenter for upload. Control runs from
 * onViewCreated to initShowPicture, which posts initRequestTask. initRequestTask starts the
 * animation and an Rx chain on the io scheduler that calls compress and then
 * getPresenter().upload. onFailure and onResponse handle the outcome: failure stops the animation
 * and shows a retry dialog, and success parses JSON and opens either the series page or the result
 * list. mDisposable, mAlphaAnimation and mHttpHintDialog are shared by these paths and released in
 * onDestroyView or clickCancel.
 */
package com.dorrorel.activity.ui.articles;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.presenter.ArticleReadPicturePresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.ReadPictureDataModel;
import com.dorrorel.data.entity.ReadPictureItem;
import com.dorrorel.data.entity.ReadPictureModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * 手机读图:正在识别页面
 * 展示图片 + 中间等待的图标
 */
@RequiresPresenter(ArticleReadPicturePresenter.class)
public class ArticleReadPictureFragment extends BaseFragment<ArticleReadPicturePresenter> {

    /**
     * Bundle key that open() writes the picture path under and onViewCreated reads it back from.
     */
    public static final String KEY_PICTURE_PATH = "picture_path";
    /**
     * Also given to Fresco as the caller context for the image request.
     */
    private static final String TAG = ArticleReadPictureFragment.class.getSimpleName();

    /**
     * Passed as both dimension limits to the compressor in compress(), so the bound is 1024 by
     * 1024.
     */
    private static final int BITMAP_SIZE = 1024;
    /**
     * Third limit handed to the bytes compressor together with BITMAP_SIZE.
     */
    private static final int FILE_SIZE = 150;

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;
    @BindView(R.id.iv_read_picture_animation)
    ImageView ivReadPictureAnimation;

    /**
     * Set from the arguments and used by compress() and, on success, by the result page.
     */
    private String mPicturePath;
    /**
     * Subscription of the current compress-and-upload chain; each retry reassigns it, and cancel
     * or view destruction disposes it.
     */
    private Disposable mDisposable;
    /**
     * Looping scan animation; it stays null until moveToViewBottom runs, which is why
     * cancelAlphaAnimation checks for null.
     */
    private TranslateAnimation mAlphaAnimation;

    /**
     * Built on the first failure and reused for every later failure.
     */
    private AlertDialog mHttpHintDialog;


    /**
     * Opens the container activity that hosts this fragment, with the picture path as its only
     * argument.
     */
    public static void open(ContextHelper helper, String picturePath) {
        Bundle args = new Bundle();
        args.putString(KEY_PICTURE_PATH, picturePath);

        FragmentContainerActivity.open(helper, ArticleReadPictureFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Puts the host window into fullscreen; this is skipped when there is no activity or
        // window yet.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing calls bracket the inflation; only setContentView does real work here.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureFragment", container);
        View view = setContentView(R.layout.fragment_article_read_picture, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or an empty path, no image is shown and compression never starts.
        if (getArguments() != null) {
            mPicturePath = getArguments().getString(KEY_PICTURE_PATH);
            if (!TextExtensionKt.isEmpty(mPicturePath)) {
                initShowPicture(mPicturePath);
            }
        }
    }

    @Override
    public void onDestroyView() {
        cancelAlphaAnimation();
        if (mHttpHintDialog != null) {
            mHttpHintDialog.dismiss();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    private void cancelAlphaAnimation() {
        if (mAlphaAnimation != null) {
            mAlphaAnimation.cancel();
        }
    }

    private void initShowPicture(String picturePath) {
        if (getActivity() == null) return;
        if (!TextExtensionKt.isEmpty(picturePath)) {
            // Builds a file URI for Fresco; autoRotate makes Fresco apply the image's own
            // orientation metadata.
            Uri uri = UriUtil.getUriForFile(new File(picturePath));
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setRotationOptions(RotationOptions.autoRotate()).build();

            // Passing the view's old controller lets Fresco reuse it instead of building a fresh
            // one.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(ivShowPic.getController())
                    .setCallerContext(TAG)
                    .build();
            ivShowPic.setController(controller);
            // Compression is posted rather than run inline, so the image display is set up before
            // the upload work begins.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    initRequestTask();
                }
            });
        } else {
            getActivity().finish();
        }
    }

    /**
     * Cancel button and back-cancel both finish the screen, while the retry button runs
     * initRequestTask again, restarting the animation and the compression.
     */
    private void showDialogHint() {
        if (mHttpHintDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setMessage(getString(R.string.text_dialog_net_error))
                    .setPositiveButton(getString(R.string.text_title_cancel), new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.text_dialog_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initRequestTask();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
            mHttpHintDialog = dialogBuilder.create();
        }
        // Keeps repeated failures from showing the same dialog twice.
        if (!mHttpHintDialog.isShowing()) {
            mHttpHintDialog.show();
        }
    }

    /**
     * Each call starts a new animation and a new chain and stores it in mDisposable.
     */
    private void initRequestTask() {
        moveToViewBottom();
        mDisposable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) {
                if (emitter != null) {
                    try {
                        // If compress throws, the stack trace is printed, no item is emitted and
                        // the stream completes, so upload is not called, no dialog appears and the
                        // animation keeps running.
                        Response response = compress(mPicturePath);
                        emitter.onNext(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        // A null response is skipped and nothing is uploaded.
                        if (response != null) {
                            getPresenter().upload(response);
                        }
                    }
                });
    }

    /**
     * 执行动画
     */
    public void moveToViewBottom() {
        if (getActivity() != null) {
            // Example: with a screen height of 1920, the view slides from 50 px above its place to
            // 2020 px below it, once every 3000 ms.
            int screenHeight = ContextExtensionKt.getScreenHeight(getActivity());
            mAlphaAnimation = new TranslateAnimation(0F, 0F, -50F, screenHeight + 100);
            mAlphaAnimation.setDuration(3000);
            // The scan repeats until cancelAlphaAnimation() is called.
            mAlphaAnimation.setRepeatCount(Animation.INFINITE);
            // The view becomes visible only after the animation is attached and started.
            ivReadPictureAnimation.setAnimation(mAlphaAnimation);
            mAlphaAnimation.start();
            ivReadPictureAnimation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 压缩图片
     *
     * @param imagePath 图片路径
     * @return 文件数据
     */
    private Response compress(String imagePath) throws IOException {
        // Compresses the file at the path within the limits above; an IOException reaches the
        // catch in initRequestTask.
        return CompressorFactory.createBytesCompressor(new File(imagePath), BITMAP_SIZE, BITMAP_SIZE,
                FILE_SIZE).compress();
    }

    /**
     * Does the same cleanup as onDestroyView except dismissing the dialog, then closes the host
     * activity.
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        cancelAlphaAnimation();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onFailure(String text) {
        // The posted runnable stops the scan and shows the retry dialog.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                cancelAlphaAnimation();
                showDialogHint();
            }
        });
    }

    /**
     * Only stopping the animation is posted; the JSON parsing runs on whatever thread calls this.
     * If the model or its data is null, the animation stops and the screen stays as it is.
     */
    public void onResponse(String result) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                cancelAlphaAnimation();
            }
        });
        final Gson gson = new Gson();
        final ReadPictureDataModel readPictureModel = NBSGsonInstrumentation.fromJson(gson, result,
                ReadPictureDataModel.class);
        if (readPictureModel != null && readPictureModel.getData() != null) {
            // 只有一个车系时跳转至车系，否则跳转到结果页
            final List<ReadPictureItem> readPictureItems = readPictureModel.getData().getList();
            // Example: one item goes to the series page; zero items, a null list or two or more
            // items go to the result page, which shows its empty state when there are no items.
            if (readPictureItems != null && readPictureItems.size() == 1) {
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        toCarSeriesFragment(readPictureItems.get(0));
                    }
                });
            } else {
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        toReadPictureResultFragment(readPictureModel.getData());
                    }
                });
            }
        }
    }

    /**
     * When seriesId is 0 or less, this screen stays open with the animation already stopped.
     */
    private void toCarSeriesFragment(ReadPictureItem readPictureItem) {
        int seriesId = readPictureItem.getSeriesId();
        String seriesName = readPictureItem.getSeriesName();
        if (seriesId > 0) {
            ImagePathsKt.toCarSeriesInfo(getContext(), seriesId, seriesName, readPictureItem.getGiftUrl());
            finish();
        }
    }

    private void toReadPictureResultFragment(ReadPictureModel readPictureModel) {
        // Forwards the parsed data and the same picture path, then finishes this screen.
        ArticleReadPictureResultFragment.open(this, readPictureModel, mPicturePath);
        finish();
    }

    /**
     * This override and the ones after it only report lifecycle events to the tracing agent around
     * the call to super.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dorrorel.activity.ui.articles.ArticleReadPictureFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
