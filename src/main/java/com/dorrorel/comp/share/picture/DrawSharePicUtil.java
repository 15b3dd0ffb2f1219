/*
 * Builds a shareable picture from a PicShareInfo, passes the drawing to a PicShareView and reports
 * failures through a PicShareInteractor. Each createSharePic call first hides the previous view's
 * dialog, disposes pending work and makes a fresh PicShareView. Car templates load extra fields
 * from the share service before drawing; other templates draw at once. Drawing runs on an io
 * thread, where it encodes a link as a QR bitmap, stores it on the info and asks the view to draw.
 * Errors from either stage hide the progress dialog and pass a message to the interactor on the
 * main thread.
 */
package com.dorrorel.comp.share.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.share.R;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.PicShareInfo;
import com.dorrorel.data.entity.ReputationListResp;
import com.dorrorel.lib.rx.ResultFunc;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class DrawSharePicUtil {

    private Context mContext;
    /**
     * Replaced on each createSharePic call. Failure handlers read this field when they run, so
     * they act on whichever view is current at that moment.
     */
    private PicShareView mPicShareView;
    private PicShareInteractor mPicShareInteractor;
    /**
     * Subscription for the drawing stage, ended by dispose().
     */
    private Disposable mDisposable;
    /**
     * Subscription for the car-data request stage, set only by the two car templates.
     */
    private Disposable mNetworkDisposable;
    private PicShareService mService;

    public DrawSharePicUtil(Context context, PicShareInteractor interactor) {
        // The service proxy is built once per instance from the shared Retrofit client.
        mService = RetrofitManager.INSTANCE.getRetrofit().create(PicShareService.class);
        this.mContext = context;
        this.mPicShareInteractor = interactor;
    }

    /**
     * This variant shows the progress dialog before any work starts. For the car templates it
     * fetches data using the ids in picShareParameter.
     */
    public void createSharePic(PicShareInfo picShareInfo, int shareType, PicShareParameter picShareParameter) {
        if (mPicShareView != null) {
            mPicShareView.hideDialog();
            mPicShareView = null;
        }

        // Cancels any request or drawing left from an earlier call, so its callbacks cannot fill
        // or draw the new picture.
        dispose();

        mPicShareView = new PicShareView(mContext);
        mPicShareView.showDialog("图片生成中");

        if (picShareInfo == null) {
            // A null info becomes an empty one, so the network callbacks and the drawing stage
            // always have an object to fill.
            picShareInfo = new PicShareInfo();
        }

        // The two car templates need data loaded from the network before drawing
        if (shareType == PicShareView.TEMPLATE_CAR_DETAIL || shareType == PicShareView.TEMPLATE_CAR_ALL_INFO) {
            getPicShareInfo(picShareInfo, shareType, picShareParameter);
        } else {
            drawSharePic(picShareInfo, shareType);
        }
    }

    /**
     * 创建分享图片
     */
    public void createSharePic(PicShareInfo picShareInfo, int shareType) {
        if (mPicShareView != null) {
            mPicShareView.hideDialog();
            mPicShareView = null;
        }

        dispose();

        mPicShareView = new PicShareView(mContext);

        // The ranking template draws without showing a progress dialog.
        if (shareType == PicShareView.TEMPLATE_AIKAHAO_RANKING) {
            drawSharePicAikahaoRanking(picShareInfo, shareType);
        } else {
            drawSharePic(picShareInfo, shareType);
            // The dialog is shown after the drawing pipeline has been subscribed, because the
            // drawing itself runs on an io thread.
            mPicShareView.showDialog("图片生成中");
        }
    }

    /**
     * Follows the same flow as drawSharePic, except that the QR code encodes the user link instead
     * of the share link and uses the ic_logo resource as its logo.
     */
    private void drawSharePicAikahaoRanking(final PicShareInfo picShareInfo, final int shareTyp) {
        mDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                if (picShareInfo != null) {
                    Bitmap logo = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.ic_logo);
                    Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(picShareInfo.getUserLink(), DimenExtensionKt.dp2px(60), Color.BLACK, Color.WHITE, logo);
                    picShareInfo.setQrdCodeBitmap(qrBitmap);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mPicShareView.setLayoutParams(layoutParams);
                    mPicShareView.drawSharePic(shareTyp, picShareInfo, mPicShareInteractor);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), failureHandler("图片生成失败"));
    }

    /**
     * Each request is wrapped in an outer Observable whose emitter owns the inner subscription
     * through setDisposable, so disposing mNetworkDisposable also cancels the request. Errors from
     * the request go to the inner error consumer. Exceptions thrown while building the request,
     * such as from a null parameter, reach failureHandler instead. Any other template value does
     * nothing.
     */
    private void getPicShareInfo(final PicShareInfo picShareInfo, final int shareTyp, final PicShareParameter
            parameter) {
        if (shareTyp == PicShareView.TEMPLATE_CAR_DETAIL) {
            mNetworkDisposable = Observable.create(new ObservableOnSubscribe<ReputationListResp>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<ReputationListResp> e) throws Exception {
                    // seriesId is narrowed from long to int for this call.
                    e.setDisposable(mService.getReputationList((int) parameter.getSeriesId(), 0, 1, 10, false)
                            .map(new ResultFunc<ReputationListResp>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ReputationListResp>() {
                                @Override
                                public void accept(ReputationListResp reputationListResp) throws Exception {
                                    // A null response leaves the score unchanged, and the picture
                                    // is still drawn because drawing happens after the check.
                                    if (reputationListResp != null) {
                                        picShareInfo.setScore(reputationListResp.getScore());
                                    }
                                    drawSharePic(picShareInfo, shareTyp);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mPicShareView.hideDialog();
                                    mPicShareInteractor.onPicCreateFailure("网络加载失败");
                                }
                            }));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(), failureHandler("网络加载失败"));
        } else if (shareTyp == PicShareView.TEMPLATE_CAR_ALL_INFO) {
            mNetworkDisposable = Observable.create(new ObservableOnSubscribe<ReputationListResp>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<ReputationListResp> e) throws Exception {
                    e.setDisposable(mService.getCarAllInfoForShare(parameter.getSeriesId(), parameter
                            .getCarId(), false)
                            .map(new ResultFunc<ShareCarAllInfo>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ShareCarAllInfo>() {
                                @Override
                                public void accept(ShareCarAllInfo bean) throws Exception {
                                    // Fields are copied only when both the response and its
                                    // shareInfo are present. Otherwise the picture is drawn with
                                    // what picShareInfo already holds.
                                    if (bean != null && bean.getShareInfo() != null) {
                                        picShareInfo.setName(bean.getShareInfo().getSeriesName());
                                        picShareInfo.setCoverPic(bean.getShareInfo().getCoverPic());
                                        // The info line joins the image total and the car name
                                        // with a space; for example, 12 and "Sedan" give "12
                                        // Sedan".
                                        picShareInfo.setInfo(bean.getShareInfo().getImgTotal() + " " + bean.getShareInfo()
                                                .getCarName());
                                        picShareInfo.setPrice(bean.getShareInfo().getPrice());
                                        picShareInfo.setDescribe(bean.getShareInfo().getDescribe());
                                        picShareInfo.setImageList(bean.getShareInfo().getConfigImg());
                                        picShareInfo.setShareLink(bean.getShareInfo().getWebLink());
                                    }
                                    drawSharePic(picShareInfo, shareTyp);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mPicShareView.hideDialog();
                                    mPicShareInteractor.onPicCreateFailure("网络加载失败");
                                }
                            }));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(), failureHandler("网络加载失败"));
        }
    }

    /**
     * On an io thread this decodes the logo and encodes the share link as a 60dp QR code with that
     * logo. It then stores the bitmap on the info, sizes the view to fill its parent and asks the
     * view to draw with the interactor. Nothing is emitted, so the empty success consumer never
     * runs. An exception thrown in any step goes to failureHandler on the main thread.
     */
    private void drawSharePic(final PicShareInfo picShareInfo, final int shareTyp) {
        mDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                if (picShareInfo != null) {
                    Bitmap logo = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.ic_share_logo);
                    Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(picShareInfo
                            .getShareLink(), DimenExtensionKt.dp2px(60), Color
                            .BLACK, Color.WHITE, logo);
                    picShareInfo.setQrdCodeBitmap(qrBitmap);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mPicShareView.setLayoutParams(layoutParams);
                    mPicShareView.drawSharePic(shareTyp, picShareInfo, mPicShareInteractor);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), failureHandler("图片生成失败"));
    }

    /**
     * The returned consumer hides the current view's dialog and forwards the given message to the
     * interactor. It runs on the main thread because each pipeline observes there.
     */
    private Consumer<Throwable> failureHandler(final String message) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mPicShareView.hideDialog();
                mPicShareInteractor.onPicCreateFailure(message);
            }
        };
    }

    /**
     * Disposes each stage only when it exists and is not already disposed, so this can be called
     * before any work starts or more than once. It neither hides the dialog nor clears the fields.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mNetworkDisposable != null && !mNetworkDisposable.isDisposed()) {
            mNetworkDisposable.dispose();
        }
    }
}
