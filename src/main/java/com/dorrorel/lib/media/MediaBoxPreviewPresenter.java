/*
 * Loads the media of one bucket and rechecks which previously checked media still exist on disk,
 * both off the main thread, for MediaBoxPreviewActivity. makeRequests, run from onCreate,
 * registers two requests under LOAD_MEDIAS and CHECK_MEDIAS. load and check store their argument
 * in a field and then start the matching request. That request's Observable reads the field when
 * subscribed on the io scheduler and hands the resulting list to the activity on the main thread.
 * The media type and GIF flag come from the activity's intent extras in onTakeView, and the load
 * request also reads the context given to setApplicationContext.
 */
package com.dorrorel.lib.media;

import android.content.Context;
import android.os.Bundle;

import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.utils.MediaBoxUtil;
import com.dorrorel.lib.rx.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nucleus5.presenter.Factory;

public class MediaBoxPreviewPresenter extends BasePresenter<MediaBoxPreviewActivity> {
    private final static int LOAD_MEDIAS = 1;
    private final static int CHECK_MEDIAS = 2;

    private Context mApplicationContext;
    /**
     * 0 selects images, with the GIF flag; any other value selects videos. It is overwritten from
     * the intent in onTakeView.
     */
    private int mMediaType = 0;
    private boolean isGifEnable = false;
    private String mBucketId;
    private List<Media> mCheckedMedias;

    /**
     * Stores context.getApplicationContext() rather than the passed context, so a passed activity
     * is not held by the presenter.
     */
    public void setApplicationContext(Context context) {
        this.mApplicationContext = context.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The ids passed to start in load and check refer to the requests registered here.
        makeRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes both requests when the presenter is destroyed.
        stop(LOAD_MEDIAS);
        stop(CHECK_MEDIAS);
    }

    @Override
    protected void onTakeView(MediaBoxPreviewActivity view) {
        super.onTakeView(view);
        // Reads the flags each time a view is taken, so a load started afterwards uses the current
        // intent's type and GIF setting.
        Bundle bundle = view.getIntent().getExtras();
        isGifEnable = MediaBox.gif(bundle);
        mMediaType = MediaBox.getMediaType(bundle);
    }

    /**
     * The id is kept in a field because the request's Observable reads it at subscription time
     * instead of taking it as an argument.
     */
    public void load(String bucketId) {
        mBucketId = bucketId;
        start(LOAD_MEDIAS);
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and the check request iterates that list
     * on the io thread.
     */
    public void check(List<Media> medias) {
        mCheckedMedias = medias;
        start(CHECK_MEDIAS);
    }

    private void makeRequests() {
        produce(LOAD_MEDIAS,
                new Factory<Observable<List<Media>>>() {
                    @Override
                    public Observable<List<Media>> create() {
                        // The work runs on the io scheduler, and the single emitted list is
                        // observed on the main thread, where the view callbacks touch the UI.
                        return Observable.create(new ObservableOnSubscribe<List<Media>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<Media>> e) {
                                // Example: mMediaType 0 with isGifEnable false asks getMediaImages
                                // for the bucket with the GIF flag false, while mMediaType 1 asks
                                // getMediaVideos, which takes no GIF flag.
                                e.onNext(mMediaType == 0 ? MediaBoxUtil.getMediaImages(mApplicationContext, mBucketId, isGifEnable) : MediaBoxUtil.getMediaVideos(mApplicationContext, mBucketId));
                                e.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<MediaBoxPreviewActivity, List<Media>>() {
                    @Override
                    public void accept(MediaBoxPreviewActivity view, List<Media> mediaFiles) {
                        view.onMediasLoaded(mediaFiles);
                    }
                },
                new BiConsumer<MediaBoxPreviewActivity, Throwable>() {
                    @Override
                    public void accept(MediaBoxPreviewActivity view, Throwable throwable) {

                    }
                });
        produce(CHECK_MEDIAS,
                new Factory<Observable<List<Media>>>() {
                    @Override
                    public Observable<List<Media>> create() {
                        return Observable.create(new ObservableOnSubscribe<List<Media>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<Media>> e) {
                                List<Media> actualCheckedFiles = new ArrayList<>();

                                // A null list yields an empty result rather than an error.
                                if (mCheckedMedias != null) {
                                    for (Media media :
                                            mCheckedMedias) {
                                        // Keeps only media whose path still exists, in their
                                        // original order; e.g. three checked items where the
                                        // second's file was deleted deliver the first and the
                                        // third.
                                        if (new File(media.getPath()).exists()) {
                                            actualCheckedFiles.add(media);
                                        }
                                    }
                                }

                                e.onNext(actualCheckedFiles);
                                e.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<MediaBoxPreviewActivity, List<Media>>() {
                    @Override
                    public void accept(MediaBoxPreviewActivity view, List<Media> actualCheckedFiles) {
                        view.onMediasChecked(actualCheckedFiles);
                    }
                },
                new BiConsumer<MediaBoxPreviewActivity, Throwable>() {
                    @Override
                    public void accept(MediaBoxPreviewActivity view, Throwable throwable) {

                    }
                });
    }

}
