/*
 * Loads albums and media for a MediaBoxFragment off the main thread and hands the results back to
 * it on the main thread. makeRequests registers one Rx pipeline per request id in onCreate. Public
 * methods such as medias, resume and queryMedia store their inputs in fields and then start the
 * matching id, and each pipeline reads those fields when it runs. Loading a page sets mLoading
 * until its result or error comes back, and loaded videos flow on into thumbnail capture. The gif,
 * media type and camera settings are read from the fragment each time a view is attached, which
 * also starts the bucket load.
 */
package com.dorrorel.lib.media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaBucket;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.media.data.MediaVideo;
import com.dorrorel.lib.media.utils.MediaBoxUtil;
import com.dorrorel.lib.rx.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nucleus5.presenter.Factory;

public class MediaBoxPresenter extends BasePresenter<MediaBoxFragment> {

    /**
     * Page size for LOAD_MEDIAS; page n starts at offset n * 200, so page 2 asks for items 400 to
     * 599.
     */
    private static final int PAGE_LIMIT = 200;
    /**
     * Request ids passed to start and stop; each is one more than the previous, so all six are
     * distinct.
     */
    private static final int LOAD_BUCKETS = 1;
    private static final int LOAD_MEDIAS = LOAD_BUCKETS + 1;
    private static final int REFRESH_MEDIAS = LOAD_MEDIAS + 1;
    private static final int REFRESH_CHECKED_MEDIAS = REFRESH_MEDIAS + 1;
    private static final int CAPTURE_VIDEOS = REFRESH_CHECKED_MEDIAS + 1;
    private static final int QUERY_MEDIA_INFO = CAPTURE_VIDEOS + 1;


    private Context mApplicationContext;
    private MediaBucket mCurrentBucket;

    /**
     * Zero-based page index within mCurrentBucket; reset to 0 on a bucket change and incremented
     * by nextPage.
     */
    private int mPage;
    /**
     * Starts true so isLastPage reports no further pages before any bucket has loaded; medias
     * clears it on a bucket change and the load results set it again.
     */
    private boolean mLastPage = true;
    /**
     * Guards medias against overlapping page loads; set before LOAD_MEDIAS starts and cleared in
     * both its result and error handlers.
     */
    private boolean mLoading = false;

    private boolean isGifEnable = false;

    /**
     * 0 selects images; any other value queries videos, and only 1 also triggers thumbnail capture
     * after a page load.
     */
    private int mMediaType = 0;

    private boolean isCameraEnable = false;

    /**
     * Selection handed in by resume, which REFRESH_CHECKED_MEDIAS filters down to entries whose
     * files still exist.
     */
    private List<Media> mCheckedMedias;
    /**
     * Input list for the CAPTURE_VIDEOS pipeline, set by tryCaptureVideos just before that request
     * starts.
     */
    private List<Media> mVideoMedias;

    private String mQueryPath;

    public void setApplicationContext(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        makeRequests();
    }

    @Override
    protected void onTakeView(MediaBoxFragment mediaBoxFragment) {
        super.onTakeView(mediaBoxFragment);
        // The application context is taken rather than the fragment itself, so pipelines running
        // on the io thread hold no reference to the fragment; a value already given through
        // setApplicationContext is kept.
        if (mApplicationContext == null) mApplicationContext = mediaBoxFragment.getContext().getApplicationContext();

        // The settings are read before buckets starts, since the bucket pipeline reads isGifEnable
        // and mMediaType when it runs.
        isGifEnable = MediaBox.gif(mediaBoxFragment);
        mMediaType = MediaBox.getMediaType(mediaBoxFragment);
        isCameraEnable = MediaBox.camera(mediaBoxFragment);

        buckets();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops every request id registered in makeRequests.
        stop(LOAD_BUCKETS);
        stop(LOAD_MEDIAS);
        stop(REFRESH_MEDIAS);
        stop(REFRESH_CHECKED_MEDIAS);
        stop(CAPTURE_VIDEOS);
        stop(QUERY_MEDIA_INFO);
    }

    public String getBucketId() {
        // The aggregate bucket built in LOAD_BUCKETS has a null id, so null is returned both
        // before any bucket is chosen and while that bucket is shown.
        return null == mCurrentBucket ? null : mCurrentBucket.getId();
    }

    private void buckets() {
        start(LOAD_BUCKETS);
    }

    /**
     * Passing null asks for the next page of the current bucket, and passing a bucket switches to
     * it from page 0. Calls made while a page is loading are dropped, and choosing the current
     * bucket again (by equals) does nothing, so its page index is not reset.
     */
    public void medias(MediaBucket bucket) {
        if (mLoading) {
            return;
        }

        if (null == bucket) {
            mPage++;
        } else {
            if (null != mCurrentBucket && mCurrentBucket.equals(bucket)) {
                return;
            }

            mPage = 0;
            mLastPage = false;
            mCurrentBucket = bucket;
        }

        mLoading = true;
        start(LOAD_MEDIAS);
    }

    /**
     * Nothing is refreshed until a bucket has been selected, because the refresh pipeline reads
     * mCurrentBucket's id.
     */
    public void resume(List<Media> medias) {
        if (null == mCurrentBucket) {
            return;
        }

        // Stored first, since REFRESH_MEDIAS starts REFRESH_CHECKED_MEDIAS on success, and that
        // pipeline reads this list.
        mCheckedMedias = medias;
        start(REFRESH_MEDIAS);
    }

    public void queryMedia(String path) {
        // The path is read by the QUERY_MEDIA_INFO pipeline when it runs, so it must be set before
        // start.
        mQueryPath = path;
        start(QUERY_MEDIA_INFO);
    }

    public void nextPage() {
        medias(null);
    }

    public boolean isLastPage() {
        return mLastPage;
    }

    private void tryCaptureVideos(List<Media> videos) {
        mVideoMedias = videos;
        start(CAPTURE_VIDEOS);
    }

    /**
     * Registers a pipeline for each request id. Every one does its work on the io scheduler and
     * delivers on the main thread, where its BiConsumers pass the result to the fragment.
     */
    private void makeRequests() {
        produce(LOAD_BUCKETS, new Factory<Observable<List<MediaBucket>>>() {
            @Override
            public Observable<List<MediaBucket>> create() {
                return Observable.create(new ObservableOnSubscribe<List<MediaBucket>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MediaBucket>> emitter) {
                        List<MediaBucket> buckets;
                        if (mMediaType == 0) {
                            buckets = MediaBoxUtil.getMediaBucketsForImage(mApplicationContext, isGifEnable);
                        } else {
                            buckets = MediaBoxUtil.getMediaBucketsForVideo(mApplicationContext);
                        }

                        // The aggregate entry takes the first bucket's cover and the sum of all
                        // counts, so buckets with 3 and 5 items give an entry of 8; with no
                        // buckets it has count 0 and no cover.
                        int count = 0;
                        String cover = null;
                        if (!buckets.isEmpty()) {
                            cover = buckets.get(0).getCover();
                            for (MediaBucket bucket : buckets) {
                                count += bucket.getCount();
                            }
                        }
                        final MediaBucket bucket = new MediaBucket(null, mApplicationContext.getString(mMediaType == 0 ?
                                R.string.media_default_dir_name : R.string.media_text_all_videos));
                        bucket.setCover(cover);
                        bucket.setCount(count);
                        // Inserted at index 0 with a null id, which the camera check in the media
                        // pipelines treats as the all-media bucket.
                        buckets.add(0, bucket);

                        emitter.onNext(buckets);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MediaBoxFragment, List<MediaBucket>>() {
            @Override
            public void accept(MediaBoxFragment f, List<MediaBucket> buckets) {
                f.onMediaBucketsLoaded(buckets);
            }
        }, new BiConsumer<MediaBoxFragment, Throwable>() {
            @Override
            public void accept(MediaBoxFragment f, Throwable throwable) {
                // A failed scan still reaches the fragment, as an empty bucket list, rather than
                // being dropped.
                f.onMediaBucketsLoaded(new ArrayList<MediaBucket>());
            }
        });

        produce(LOAD_MEDIAS, new Factory<Observable<List<Media>>>() {
            @Override
            public Observable<List<Media>> create() {
                return Observable.create(new ObservableOnSubscribe<List<Media>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Media>> emitter) {
                        List<Media> medias;
                        if (mMediaType == 0) {
                            // The offset is the page index times PAGE_LIMIT, computed when the
                            // request runs, so it uses the mPage that medias set before start.
                            medias = MediaBoxUtil.getMediaImages(mApplicationContext, mCurrentBucket.getId(), PAGE_LIMIT, mPage * PAGE_LIMIT, isGifEnable);
                        } else {
                            medias = MediaBoxUtil.getMediaVideos(mApplicationContext, mCurrentBucket.getId(), PAGE_LIMIT, mPage * PAGE_LIMIT);
                        }

                        // A null result is replaced so that the camera insert and the result
                        // handler always get a list.
                        if (null == medias) {
                            medias = new ArrayList<>();
                        }

                        // The "all media" bucket starts with a camera entry on the first page
                        if (isCameraEnable && mPage == 0 && null != mCurrentBucket && TextUtils.isEmpty(mCurrentBucket.getId())) {
                            medias.add(0, mMediaType == 0 ? new MediaImage(true) : new MediaVideo(true));
                        }

                        emitter.onNext(medias);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MediaBoxFragment, List<Media>>() {
            @Override
            public void accept(MediaBoxFragment f, List<Media> medias) {
                // A full page of PAGE_LIMIT items means more may follow, while fewer marks the
                // last page; for example, 120 items on page 3 ends paging.
                mLastPage = medias == null || medias.size() < PAGE_LIMIT;
                // The second argument is true only for the first page of a bucket.
                f.onMediaImagesLoaded(medias, mPage == 0);

                // Cleared after the fragment call, so a nextPage issued from inside
                // onMediaImagesLoaded is still ignored.
                mLoading = false;
                // The list given to the fragment is the same list sent to thumbnail capture, so
                // thumbnails are set on objects the fragment already holds.
                if (mMediaType == 1) tryCaptureVideos(medias);
            }
        }, new BiConsumer<MediaBoxFragment, Throwable>() {
            @Override
            public void accept(MediaBoxFragment f, Throwable throwable) {
                // Only the flag is cleared on failure; the fragment is not notified.
                mLoading = false;
            }
        });

        produce(REFRESH_MEDIAS, new Factory<Observable<List<Media>>>() {
            @Override
            public Observable<List<Media>> create() {
               return Observable.create(new ObservableOnSubscribe<List<Media>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Media>> e) {
                        // Both list arguments are -1 here instead of a page size and offset; the
                        // map below adds the camera entry on the same terms as LOAD_MEDIAS.
                        e.onNext(mMediaType == 0 ? MediaBoxUtil.getMediaImages(mApplicationContext, mCurrentBucket.getId(), -1, -1, isGifEnable)
                                : MediaBoxUtil.getMediaVideos(mApplicationContext, mCurrentBucket.getId(), -1, -1));
                        e.onComplete();
                    }
                }).map(new Function<List<Media>, List<Media>>() {
                   @Override
                   public List<Media> apply(List<Media> medias) {
                       // The camera condition checks mPage, so the entry appears only when the
                       // refresh runs while the first page is current.
                       if (isCameraEnable && mPage == 0 && null != mCurrentBucket && TextUtils.isEmpty(mCurrentBucket.getId())) {
                           medias.add(0, mMediaType == 0 ? new MediaImage(true) : new MediaVideo(true));
                       }
                       return medias;
                   }
               }).subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MediaBoxFragment, List<Media>>() {
            @Override
            public void accept(MediaBoxFragment f, List<Media> medias) {
                // The refresh loads the whole bucket, so no further page follows.
                mLastPage = true;
                // Passing true marks the result as a first list, the same way page 0 does in
                // LOAD_MEDIAS.
                f.onMediaImagesLoaded(medias, true);

                if (mMediaType == 1) tryCaptureVideos(medias);
                // Started after the fragment has the refreshed list, so the checked selection is
                // delivered in a later main-thread callback.
                start(REFRESH_CHECKED_MEDIAS);
            }
        }, new BiConsumer<MediaBoxFragment, Throwable>() {
            @Override
            public void accept(MediaBoxFragment f, Throwable throwable) {

            }
        });

        produce(REFRESH_CHECKED_MEDIAS, new Factory<Observable<List<Media>>>() {
            @Override
            public Observable<List<Media>> create() {
                return Observable.create(new ObservableOnSubscribe<List<Media>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Media>> e) {
                        // Builds a new list in the order of mCheckedMedias, dropping entries whose
                        // path no longer exists on disk; a null selection yields an empty list.
                        final List<Media> checkedMedias = new ArrayList<>();
                        if (null != mCheckedMedias) {
                            for (final Media m : mCheckedMedias) {
                                final File file = new File(m.getPath());
                                if (file.exists()) {
                                    checkedMedias.add(m);
                                }
                            }
                        }
                        e.onNext(checkedMedias);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MediaBoxFragment, List<Media>>() {
            @Override
            public void accept(MediaBoxFragment f, List<Media> medias) {
                f.onMediaFilesChecked(medias);
            }
        }, new BiConsumer<MediaBoxFragment, Throwable>() {
            @Override
            public void accept(MediaBoxFragment f, Throwable throwable) {

            }
        });

        produce(CAPTURE_VIDEOS, new Factory<Observable<Media>>() {
            @Override
            public Observable<Media> create() {
                // Emits one item per video that gains a thumbnail. Items that are not MediaVideo,
                // or that already have a thumbnail, are skipped, and items whose capture returns
                // empty are dropped after the map.
                return Observable.fromIterable(mVideoMedias)
                        .filter(new Predicate<Media>() {
                            @Override
                            public boolean test(Media media) {
                                return media instanceof MediaVideo
                                        && TextUtils.isEmpty(((MediaVideo) media).getThumbnail());
                            }
                        })
                        .map(new Function<Media, Media>() {
                            @Override
                            public Media apply(Media media) {
                                final String path = media.getPath();
                                // Thumbnails are generated on the io thread, one video after
                                // another, and set on the media object in place.
                                final String thumb = MediaBoxUtil.createThumbnail(mApplicationContext, path);
                                if (!TextUtils.isEmpty(thumb)) {
                                    ((MediaVideo) media).setThumbnail(thumb);
                                }
                                return media;
                            }
                        })
                        .filter(new Predicate<Media>() {
                            @Override
                            public boolean test(Media media) {
                                return !TextUtils.isEmpty(((MediaVideo) media).getThumbnail());
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MediaBoxFragment, Media>() {
            @Override
            public void accept(MediaBoxFragment mediaBoxFragment, Media media) {
                // Called once per captured video, as each thumbnail is ready, rather than once for
                // the whole list.
                mediaBoxFragment.onThumbnailCaptured(media);
            }
        }, new BiConsumer<MediaBoxFragment, Throwable>() {
            @Override
            public void accept(MediaBoxFragment mediaBoxFragment, Throwable throwable) {

            }
        });

        produce(QUERY_MEDIA_INFO, new Factory<Observable<Media>>() {
            @Override
            public Observable<Media> create() {
                return Observable.create(new ObservableOnSubscribe<Media>() {
                    @Override
                    public void subscribe(ObservableEmitter<Media> e) {
                        // Only the bounds are decoded (inJustDecodeBounds), so width and height
                        // are read from the options without loading the pixels.
                        MediaImage mediaImage = new MediaImage();
                        mediaImage.setPath(mQueryPath);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        NBSBitmapFactoryInstrumentation.decodeFile(mQueryPath, options);

                        mediaImage.setWidth(options.outWidth);
                        mediaImage.setHeight(options.outHeight);

                        // File.length gives 0 when the path does not exist, so a missing file
                        // yields size 0.
                        mediaImage.setSize(new File(mQueryPath).length());

                        e.onNext(mediaImage);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

        }, new BiConsumer<MediaBoxFragment, Media>() {
            @Override
            public void accept(MediaBoxFragment mediaBoxFragment, Media media) {
                mediaBoxFragment.onMediaLoaded(media);
            }
        }, new BiConsumer<MediaBoxFragment, Throwable>() {
            @Override
            public void accept(MediaBoxFragment mediaBoxFragment, Throwable throwable) {

            }
        });

        // Registers the thumbnail pipeline a second time under CAPTURE_VIDEOS, through
        // restartableReplay, with the same filter, capture and filter steps and only a result
        // handler.
        restartableReplay(CAPTURE_VIDEOS, new Factory<Observable<Media>>() {
            @Override
            public Observable<Media> create() {
                return Observable.fromIterable(mVideoMedias)
                        .filter(new Predicate<Media>() {
                            @Override
                            public boolean test(Media media) {
                                return media instanceof MediaVideo
                                        && TextUtils.isEmpty(((MediaVideo) media).getThumbnail());
                            }
                        })
                        .map(new Function<Media, Media>() {
                            @Override
                            public Media apply(Media media) {
                                final String path = media.getPath();
                                final String thumb = MediaBoxUtil.createThumbnail(mApplicationContext, path);
                                if (!TextUtils.isEmpty(thumb)) {
                                    ((MediaVideo) media).setThumbnail(thumb);
                                }
                                return media;
                            }
                        }).filter(new Predicate<Media>() {
                            @Override
                            public boolean test(Media media) {
                                return !TextUtils.isEmpty(((MediaVideo) media).getThumbnail());
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MediaBoxFragment, Media>() {
            @Override
            public void accept(MediaBoxFragment mediaBoxFragment, Media media) throws Exception {
                mediaBoxFragment.onThumbnailCaptured(media);
            }
        });
    }
}
