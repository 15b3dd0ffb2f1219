/*
 * Shows a captured photo full screen, compresses it in the background and passes the result to the
 * presenter for upload. It then opens the URL from the JSON reply in a web view, or offers a
 * retry. onViewCreated reads the path from the arguments, loads it into the drawee view and posts
 * initRequestTask. initRequestTask starts the looping scan bar and runs compress on the io
 * scheduler. Failures reach onFailure and replies reach onResponse, and both hand their view work
 * to post. The scan animation, the subscription and the two cached dialogs are shared state that
 * onDestroyView and clickCancel tear down.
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
import com.dorrorel.activity.ui.articles.presenter.ArticleReadPhotographPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.ReadPhotographDataModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter class named in the annotation is the one getPresenter returns for the upload step
 * in initRequestTask.
 */
@RequiresPresenter(ArticleReadPhotographPresenter.class)
public class ArticleReadPhotographFragment extends BaseFragment<ArticleReadPhotographPresenter> {
    /**
     * Argument key for the image file path; open writes it and onViewCreated reads it back.
     */
    public static final String KEY_PICTURE_PATH = "picture_path";
    private static final String TAG = ArticleReadPhotographFragment.class.getSimpleName();
    /**
     * Limits handed to the compressor: BITMAP_SIZE is passed as both dimension bounds and
     * FILE_SIZE as the third bound.
     */
    private static final int FILE_SIZE = 150;
    private static final int BITMAP_SIZE = 1024;
    public NBSTraceUnit _nbs_trace;
    private String mPicturePath;
    /**
     * Subscription of the current compress-and-upload run, disposed on cancel and on view teardown
     * so no result is handled afterwards.
     */
    private Disposable mDisposable;
    /**
     * Holds the scan bar's TranslateAnimation so cancelAlphaAnimation can stop its infinite loop
     * from any of the finishing paths.
     */
    private TranslateAnimation mAlphaAnimation;
    /**
     * Both dialogs are built lazily on first need and reused on every later failure.
     */
    private AlertDialog mHttpHintDialog;
    private AlertDialog mTipsDialog;
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;
    @BindView(R.id.iv_read_picture_animation)
    ImageView ivReadPictureAnimation;

    /**
     * Packs the path into the arguments bundle and opens this fragment inside
     * FragmentContainerActivity; an empty path leaves the screen blank because onViewCreated then
     * skips loading.
     */
    public static void open(ContextHelper helper, String picPath) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PICTURE_PATH, picPath);
        FragmentContainerActivity.open(helper, ArticleReadPhotographFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Fullscreen is set on the host activity's window, so it covers the whole container, and
        // is skipped when the fragment has no activity or window yet.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NBS begin and end calls bracket the layout inflation so the monitoring agent can
        // time it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPhotographFragment", container);
        View view = setContentView(R.layout.fragment_article_read_photograph, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPhotographFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or with an empty path nothing is displayed and no upload starts.
        if (getArguments() != null) {
            mPicturePath = getArguments().getString(KEY_PICTURE_PATH);
            if (!TextExtensionKt.isEmpty(mPicturePath)) {
                initShowPicture(mPicturePath);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown order: stop the animation, dismiss any open dialog so it does not outlive the
        // view, then dispose the running task before the base class releases the views.
        cancelAlphaAnimation();
        if (mHttpHintDialog != null)
            mHttpHintDialog.dismiss();
        if (mTipsDialog != null)
            mTipsDialog.dismiss();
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

    /**
     * Sets up the display request first and only then posts initRequestTask, so compression starts
     * after the preview is in place.
     */
    private void initShowPicture(String picturePath) {
        if (getActivity() != null) {
            if (!TextExtensionKt.isEmpty(picturePath)) {
                Uri uri = UriUtil.getUriForFile(new File(picturePath));
                // autoRotate applies the image's EXIF orientation, so a photo taken in portrait is
                // shown upright.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setRotationOptions(RotationOptions.autoRotate())
                        .build();
                // Passing the old controller lets Fresco reuse it rather than build a new one, and
                // TAG marks the request's caller context.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(ivShowPic.getController())
                        .setCallerContext(TAG)
                        .build();
                ivShowPic.setController(controller);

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
    }

    /**
     * Network-error dialog: the cancel-labelled button and back-cancel both finish the screen,
     * while the other button reruns initRequestTask, restarting the scan bar and the compression.
     */
    private void showDialogHint() {
        if (mHttpHintDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getString(R.string.text_dialog_net_error))
                    .setPositiveButton(getString(R.string.text_title_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.text_dialog_btn), new DialogInterface.OnClickListener() {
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
            mHttpHintDialog = builder.create();
        }
        // The isShowing guard stops a second failure from showing the same dialog twice.
        if (!mHttpHintDialog.isShowing())
            mHttpHintDialog.show();
    }

    /**
     * Same buttons and cancel handling as showDialogHint but with the tips message; onResponse
     * shows it when the reply carries no usable URL.
     */
    private void showDialogTips() {
        if (mTipsDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getString(R.string.text_dialog_tips))
                    .setPositiveButton(getString(R.string.text_title_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.text_dialog_btn), new DialogInterface.OnClickListener() {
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
            mTipsDialog = builder.create();
        }
        if (!mTipsDialog.isShowing())
            mTipsDialog.show();
    }

    /**
     * Starts the scan bar, then compresses on an io thread; observeOn(io) means the upload call
     * and both consumers also run off the main thread, which is why onFailure and onResponse route
     * view work through post.
     */
    private void initRequestTask() {
        moveToViewBottom();
        mDisposable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws IOException {
                if (emitter != null) {
                    // An IOException from compress ends this subscription through the error
                    // consumer below, which leads to onFailure and the retry dialog.
                    Response compressResponse = compress(mPicturePath);
                    emitter.onNext(compressResponse);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response compressResponse) throws Exception {
                // A null compression result is reported as an error and shows the retry dialog.
                if (compressResponse != null) {
                    getPresenter().upload(compressResponse);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the message is passed on, and onFailure does not use it.
                onFailure(throwable.getMessage());
            }
        });
    }

    /**
     * The bar slides from 50 px above its place to 100 px past the screen height; on a 1920 px
     * screen it travels from -50 to 2020 in 3000 ms, then starts again.
     */
    public void moveToViewBottom() {
        if (getActivity() != null) {
            int screenHeight = ContextExtensionKt.getScreenHeight(getActivity());
            mAlphaAnimation = new TranslateAnimation(0, 0, -50, screenHeight + 100);
            mAlphaAnimation.setDuration(3000);
            // The bar loops until cancelAlphaAnimation runs.
            mAlphaAnimation.setRepeatCount(Animation.INFINITE);
            ivReadPictureAnimation.setAnimation(mAlphaAnimation);
            mAlphaAnimation.start();
            // The view is made visible only after the animation is attached and started.
            ivReadPictureAnimation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a byte compressor for the file with the limits above and runs it on the calling
     * thread, which here is the io scheduler.
     */
    private Response compress(String picturePath) throws IOException {
        Response compress = CompressorFactory.createBytesCompressor(
                new File(picturePath),
                BITMAP_SIZE,
                BITMAP_SIZE,
                FILE_SIZE
        ).compress();
        return compress;
    }

    /**
     * Bound to the cancel view by the generated binding; it stops the scan, disposes the in-flight
     * task so no upload result is handled, and closes the host activity.
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        cancelAlphaAnimation();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Reached from the error consumer on an io thread; stops the scan and shows the network-error
     * dialog via post.
     */
    public void onFailure(String errMsg) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                cancelAlphaAnimation();
                showDialogHint();
            }
        });
    }

    /**
     * Parses the JSON body into ReadPhotographDataModel on the calling thread. A non-empty data
     * URL opens the web view, while a null model, null data or empty URL shows the tips dialog;
     * for example, a body whose data url is "" ends in showDialogTips.
     */
    public void onResponse(String body) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // The scan stops on every reply, whichever branch follows.
                cancelAlphaAnimation();
            }
        });
        Gson gson = new Gson();
        ReadPhotographDataModel data = NBSGsonInstrumentation.fromJson(gson, body, ReadPhotographDataModel.class);
        if (data != null && data.getData() != null) {
            final String url = data.getData().getUrl();
            if (!TextExtensionKt.isEmpty(url)) {
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        toWebViewFragment(url);
                    }
                });
            } else {
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        showDialogTips();
                    }
                });
            }
        } else {
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    showDialogTips();
                }
            });
        }
    }

    /**
     * Opens the URL in WebViewFragment from this fragment, then calls finish to close this screen.
     */
    private void toWebViewFragment(String url) {
        WebViewFragment.open(this, url);
        finish();
    }

    /**
     * Each lifecycle override from here on wraps its super call with NBS session hooks for the
     * monitoring agent.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPhotographFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPhotographFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dorrorel.activity.ui.articles.ArticleReadPhotographFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPhotographFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
