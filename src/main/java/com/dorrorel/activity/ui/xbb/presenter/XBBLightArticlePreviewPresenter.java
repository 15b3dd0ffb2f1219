/*
 * Loads local media for the preview screen and removes media files that no longer exist, with both
 * jobs running on the io scheduler. load reads the images or videos of one bucket. check strips
 * entries from a given list whose local file is missing. Each delivers its result on the main
 * thread through stashOrRun to the activity's onMediasLoaded or onMediasChecked. Each job keeps
 * its own Disposable, a new call cancels the previous one of the same kind, and onDestroy cancels
 * both.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.xbb.XBBLightArticlePreviewActivity;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.FileUtil;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.utils.MediaBoxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

/**
 * Xbb轻论坛预览页面逻辑
 */
public class XBBLightArticlePreviewPresenter extends BasePresenter<XBBLightArticlePreviewActivity> {
    private Disposable mQueryDisposable;
    private Disposable mCheckDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dispose();

        disposeCheck();
    }

    public void load(final String bucketId, final int mediaType) {
        dispose();

        // The gif flag is read from the launching intent's extras on the calling thread, before
        // the query moves to the io thread.
        final boolean gif = MediaBox.gif(getView().getIntent().getExtras());
        mQueryDisposable = Observable.create(new ObservableOnSubscribe<List<Media>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Media>> e) throws Exception {
                // mediaType 0 为图片，其余为视频
                List<Media> medias = mediaType == 0 ?
                        MediaBoxUtil.getMediaImages(XcarKt.sGetApplicationContext(), bucketId, gif) :
                        MediaBoxUtil.getMediaVideos(XcarKt.sGetApplicationContext(), bucketId);

                e.onNext(medias);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Media>>() {
                    @Override
                    public void accept(final List<Media> medias) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(XBBLightArticlePreviewActivity view) {
                                view.onMediasLoaded(medias);
                            }
                        });
                    }
                });
    }
    public void check(final List<Media> medias) {
        disposeCheck();
        mCheckDisposable = Observable.create(new ObservableOnSubscribe<List<Media>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Media>> e) throws Exception {
                Iterator<Media> mediaIterator = medias.iterator();
                while (mediaIterator.hasNext()) {
                    String path = mediaIterator.next().getPath();
                    // Paths starting with "http" are treated as remote and kept without a file
                    // check.
                    if (!path.startsWith("http") && !FileUtil.checkFileExists(path))
                        mediaIterator.remove();
                }
                e.onNext(medias);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Media>>() {
                    @Override
                    public void accept(final List<Media> medias) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(XBBLightArticlePreviewActivity view) {
                                view.onMediasChecked(medias);
                            }
                        });
                    }
                });
    }
    private void dispose() {
        // The field is cleared after disposing, so the next call starts from no subscription.
        if (mQueryDisposable != null && !mQueryDisposable.isDisposed()) {
            mQueryDisposable.dispose();
            mQueryDisposable = null;
        }
    }

    private void disposeCheck() {
        if (mCheckDisposable != null && !mCheckDisposable.isDisposed())
            mCheckDisposable.dispose();
    }
}
