/*
 * Reads images and videos from the external MediaStore into bucket and media objects, and manages
 * cached video thumbnails. The bucket listings walk one row per bucket, skip bucket ids they have
 * already seen, and for each new bucket run a second query through the build helpers to fill in
 * its count and cover path. The media listings share the selection and sort constants with those
 * helpers, bind arguments in the order their placeholders appear, and page by appending LIMIT and
 * OFFSET to the sort order. Video rows find thumbnails only through getThumbnail, which looks for
 * files that createThumbnail wrote under getThumbnailsDir, named by the hash of the video file
 * name. Two formatting helpers turn durations and byte counts into display text.
 */
package com.dorrorel.lib.media.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaBucket;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.media.data.MediaVideo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 媒体管理类
 */
public class MediaBoxUtil {

    /**
     * Media lists put the most recently modified rows first, while the bucket queries below sort
     * by date added, so a bucket's first row is its newest added file.
     */
    private static final String IMAGE_ORDER_BY = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
    private static final String IMAGE_BUCKET_ORDER_BY = MediaStore.Images.Media.DATE_ADDED + " DESC";
    /**
     * Requiring a size above zero leaves out zero-byte entries in every image query.
     */
    private static final String IMAGE_SELECTION_FOR_ALL_BUCKETS = MediaStore.Images.Media.SIZE + ">0 ";
    /**
     * The trailing "!=?" is always bound to "image/gif" as the last selection argument, so callers
     * append that string after any bucket id.
     */
    private static final String IMAGE_SELECTION_FOR_ALL_BUCKETS_WITHOUT_GIF
            = IMAGE_SELECTION_FOR_ALL_BUCKETS + " AND " + MediaStore.Images.Media.MIME_TYPE + "!=?";
    /**
     * The bucket id is the first placeholder, so argument arrays for single-bucket queries list
     * the bucket id before the mime type.
     */
    private static final String IMAGE_SELECTION_FOR_SINGLE_BUCKET
            = MediaStore.Images.Media.BUCKET_ID + "=? AND " + MediaStore.Images.Media.SIZE + ">0 ";
    private static final String IMAGE_SELECTION_FOR_SINGLE_BUCKET_WITHOUT_GIF
            = IMAGE_SELECTION_FOR_SINGLE_BUCKET + " AND " + MediaStore.Images.Media.MIME_TYPE + "!=?";
    private static final String IMAGE_SELECTOR_FOR_PATH = MediaStore.Images.Media.DATA + "=?";
    /**
     * Width and height column names come from the platform constants on KitKat and later and from
     * the literal names otherwise; the same strings go into the projection and into
     * getColumnIndex, so both always refer to the same column.
     */
    private static final String IMAGE_WIDTH_ARG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            ? MediaStore.Images.Media.WIDTH : "width";
    private static final String IMAGE_HEIGHT_ARG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            ? MediaStore.Images.Media.HEIGHT : "height";
    private static final String VIDEO_BUCKET_ORDER_BY = MediaStore.Video.Media.DATE_ADDED + " DESC";
    private static final String VIDEO_SELECTION_FOR_ALL_BUCKETS = MediaStore.Video.Media.SIZE + ">0";
    private static final String VIDEO_SELECTOR_FOR_SINGLE_BUCKET
            = MediaStore.Video.Media.BUCKET_ID + "=? AND " + MediaStore.Video.Media.SIZE + ">0";

    /**
     * Projection shared by getMediaImages and buildBucketForImage; every column listed here is
     * read back by name.
     */
    private static final String[] IMAGE_COLUMNS = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            IMAGE_WIDTH_ARG,
            IMAGE_HEIGHT_ARG,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE};

    /**
     * Projection shared by getMediaVideos and buildBucketForVideo.
     */
    private static final String[] VIDEO_COLUMNS = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT};

    /**
     * Projection over the image thumbnail table: the source image id and the thumbnail file path.
     */
    private static final String[] IMAGE_THUMBNAIL_COLUMNS = new String[]{
            MediaStore.Images.Thumbnails.IMAGE_ID,
            MediaStore.Images.Thumbnails.DATA};

    /**
     * Returns one MediaBucket per image bucket that still holds at least one matching image, in
     * the order buckets first appear when rows are sorted by newest added; each bucket costs one
     * extra query in buildBucketForImage.
     */
    public static List<MediaBucket> getMediaBucketsForImage(Context context, boolean showGif) {
        List<MediaBucket> mediaList = new ArrayList<>();
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        String[] columns = new String[]{
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE};

        // Before Android Q this selection closes the parenthesis the provider wraps around the
        // WHERE text, adds GROUP BY bucket_id, and turns the rest into an SQL comment, so roughly
        // one row per bucket comes back; from Q on null is passed and every image row is returned.
        String selection = beforeAndroidQ() ? "1) GROUP BY bucket_id-- (" : null;

        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, null,
                IMAGE_BUCKET_ORDER_BY);

        try {
            // The id set removes repeats when rows are not grouped: with three images in one
            // bucket, the first row builds the bucket and the next two are skipped.
            Set<String> idSet = new HashSet<>();
            String id;
            String name;
            MediaBucket mediaBucket;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    if (idSet.contains(id)) {
                        continue;
                    }
                    name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    // Rows with a null or empty bucket id are dropped and not recorded, so every
                    // such row is checked again.
                    if (!TextUtils.isEmpty(id)) {
                        mediaBucket = new MediaBucket(id, name);
                        buildBucketForImage(resolver, mediaBucket, showGif);
                        // With showGif false a bucket that holds only GIFs gets a count of 0 and
                        // is left out of the result.
                        if (mediaBucket.getCount() > 0) {
                            mediaList.add(mediaBucket);
                        }
                        idSet.add(id);
                    }
                }
            }
        } finally {
            // The cursor is closed even if building a bucket throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return mediaList;
    }

    /**
     * Same walk as the image version, except that every bucket with a non-empty id is added
     * whatever its count.
     */
    public static List<MediaBucket> getMediaBucketsForVideo(Context context) {
        List<MediaBucket> mediaList = new ArrayList<>();
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        String[] columns = new String[]{
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE};
        String selection = beforeAndroidQ() ? "1) GROUP BY bucket_id-- (" : null;
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                selection, null, VIDEO_BUCKET_ORDER_BY);

        try {
            Set<String> idSet = new HashSet<>();
            String id;
            String name;
            MediaBucket mediaBucket;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    if (idSet.contains(id)) {
                        continue;
                    }
                    name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    if (!TextUtils.isEmpty(id)) {
                        mediaBucket = new MediaBucket(id, name);
                        buildBucketForVideo(resolver, mediaBucket);
                        mediaList.add(mediaBucket);
                        idSet.add(id);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mediaList;
    }

    /**
     * Returns null when the provider gives no cursor, otherwise a list that may be empty; a limit
     * of -1 turns paging off and the offset is then ignored.
     */
    public static List<Media> getMediaImages(Context context, String bucketId, int limit, int offset, boolean showGif) {
        List<Media> medias = null;
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        // Selection arguments must match the placeholders of the selection picked below: all
        // buckets with GIFs takes none, all buckets without GIFs takes {"image/gif"}, one bucket
        // takes {bucketId}, and one bucket without GIFs takes, for bucket "123", {"123",
        // "image/gif"}.
        String[] selectionArgs = bucketId == null ? null : new String[]{bucketId};
        if (bucketId == null) {
            if (showGif) {
                selectionArgs = null;
            } else {
                selectionArgs = selectionArgs == null ? new String[]{"image/gif"} : new String[]{bucketId, "image/gif"};
            }
        } else {
            if (showGif) {
                selectionArgs = new String[]{bucketId};
            } else {
                selectionArgs = selectionArgs == null ? new String[]{"image/gif"} : new String[]{bucketId, "image/gif"};
            }
        }

        // Paging rides on the sort order: limit 30 and offset 60 give "date_modified DESC LIMIT 30
        // OFFSET 60", which returns rows 61 to 90.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_COLUMNS,
                bucketId == null ? (showGif ? IMAGE_SELECTION_FOR_ALL_BUCKETS : IMAGE_SELECTION_FOR_ALL_BUCKETS_WITHOUT_GIF)
                        : (showGif ? IMAGE_SELECTION_FOR_SINGLE_BUCKET : IMAGE_SELECTION_FOR_SINGLE_BUCKET_WITHOUT_GIF),
                selectionArgs, limit != -1 ? IMAGE_ORDER_BY + " LIMIT " + limit + " OFFSET " + offset
                        : IMAGE_ORDER_BY);

        if (cursor != null) {
            try {
                // The list is sized to the row count, though rows with an empty id are skipped
                // below.
                medias = new ArrayList<>(cursor.getCount());
                String id;
                String data;
                int w;
                int h;
                long size;
                String mimeType;
                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    w = cursor.getInt(cursor.getColumnIndex(IMAGE_WIDTH_ARG));
                    h = cursor.getInt(cursor.getColumnIndex(IMAGE_HEIGHT_ARG));
                    size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                    if (!TextUtils.isEmpty(id)) {
                        // Images get no thumbnail path here, and the image type is derived from
                        // the mime type.
                        MediaImage mediaImage = new MediaImage(id, null,
                                data, size, w, h, buildImageType(mimeType), mimeType);
                        medias.add(mediaImage);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return medias;
    }

    /**
     * Loads every matching image with no paging.
     */
    public static List<Media> getMediaImages(Context context, String bucketId, boolean showGif) {
        return getMediaImages(context, bucketId, -1, -1, showGif);
    }

    /**
     * Returns videos newest added first, with the same null-cursor and paging rules as
     * getMediaImages; a limit of -1 adds nothing to the sort order.
     */
    public static List<Media> getMediaVideos(Context context, String bucketId, int limit, int offset) {
        List<Media> medias = null;
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        String[] selectionArgs = bucketId == null ? null : new String[]{bucketId};
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS,
                bucketId == null ? VIDEO_SELECTION_FOR_ALL_BUCKETS : VIDEO_SELECTOR_FOR_SINGLE_BUCKET,
                selectionArgs, VIDEO_BUCKET_ORDER_BY + (limit != -1 ? " LIMIT " + limit + " OFFSET " + offset : ""));

        if (cursor != null) {
            try {
                medias = new ArrayList<>(cursor.getCount());
                String id;
                String data;
                long size;
                String mimeType;
                String title;
                long duration;
                String dateTaken;
                int width;
                int height;
                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    dateTaken = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    if (!TextUtils.isEmpty(id)) {
                        MediaVideo mediaVideo = new MediaVideo(data, id, size, title, duration, dateTaken, mimeType, width, height);
                        // Only an existing thumbnail file is attached, so a video gets null here
                        // until createThumbnail has written one for its file name.
                        mediaVideo.setThumbnail(getThumbnail(context, data));
                        medias.add(mediaVideo);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return medias;
    }

    /**
     * Loads every video of the bucket, or of all buckets when bucketId is null, with no paging.
     */
    public static List<Media> getMediaVideos(Context context, String bucketId) {
        return getMediaVideos(context, bucketId, -1, -1);
    }

    /**
     * 根据文件的全路径获取视频缩略图
     *
     * @param videoPath 视频文件全路径
     * @return 视频缩略图的全路径
     */
    public static String getThumbnail(Context context, String videoPath) {
        String videoName = new File(videoPath).getName(); // videoName可根据视频文件的具体文件名来生成
        // The name must be derived exactly as in createThumbnail, hash code of the file name plus
        // ".jpg", so lookups find the file it wrote.
        final File thumbnailFile = new File(getThumbnailsDir(context), videoName.hashCode() + ".jpg");
        // Nothing is generated here; a missing file yields null.
        return thumbnailFile.exists() ? thumbnailFile.getPath() : null;
    }

    /**
     * 根据文件的全路径创建视频缩略图
     *
     * @param videoPath 视频文件全路径
     * @return 视频缩略图的全路径
     */
    public static String createThumbnail(Context context, String videoPath) {
        // Writes into the directory returned by getThumbnailsDir, the same place getThumbnail
        // looks.
        return createThumbnail(getThumbnailsDir(context), videoPath);
    }

    /**
     * Returns the cached path at once if a thumbnail with this name exists; otherwise creates an
     * empty file, decodes a frame from the video and writes it there as JPEG.
     */
    public static String createThumbnail(String sourceDir, String videoPath) {
        String videoName = new File(videoPath).getName(); // videoName可根据视频文件的具体文件名来生成
        File f = new File(sourceDir, videoName.hashCode() + ".jpg");
        if (f.exists()) {
            return f.getPath();
        }
        try {
            // The empty file must exist before decoding; the bitmap is only produced when it does.
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (f.exists()) {
            // MINI_KIND asks the platform for a small thumbnail, which is then written as JPEG at
            // quality 100.
            Bitmap bmp = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bmp != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // If the output stream cannot be opened the empty file is removed and f is
                    // cleared, so null is returned.
                    f.delete();
                    f = null;
                } finally {
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The bitmap is recycled once it has been written, since nothing else holds it.
                if (!bmp.isRecycled()) {
                    bmp.recycle(); // 及时释放
                }
            } else {
                // A video that yields no frame leaves no empty file behind.
                f.delete();
            }
        }
        return f != null ? f.getPath() : null;
    }

    /**
     * Uses the app's external cache directory, or a directory built from the DIRECTORY_PICTURES
     * name and "Xcar" when that is null, and creates a "thumbnails" folder under it; mkdir makes
     * one level at a time and its result is not checked.
     */
    public static String getThumbnailsDir(Context context) {
        File dir = context.getExternalCacheDir(); // 获取根目录

        if (dir == null) {// 创建根目录
            dir = new File(Environment.DIRECTORY_PICTURES, "Xcar");
        }

        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File(dir, "thumbnails");

        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.getPath();
    }

    /**
     * Turns milliseconds into mm:ss, or hh:mm:ss from one hour on: 3725000 gives 3725 seconds, so
     * 5 seconds, 62 % 60 = 2 minutes and 1 hour, printed "01:02:05"; 125000 gives "02:05".
     */
    public static String formatTimeWithMin(long time) {
        // Zero or negative durations print as "00:00".
        if (time <= 0) {
            return String.format(Locale.US, "%02d:%02d", 0, 0);
        }
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Uses megabytes from 1048576 bytes on and kilobytes below, with one decimal: 1572864 gives
     * "1.5M" and 512 gives "0.5K"; the default locale may print a comma as the decimal mark.
     */
    public static String getSizeByUnit(double bytes) {
        if (bytes == 0) {
            return "0K";
        }
        if (bytes >= 1048576.0) {
            return String.format(Locale.getDefault(), "%.1f", bytes / 1048576.0) + "M";
        } else {
            return String.format(Locale.getDefault(), "%.1f", bytes / 1024.0) + "K";
        }
    }

    /**
     * Fills in the bucket's image count and uses the first row, the most recently modified image,
     * as its cover path; with no cursor the bucket keeps its defaults.
     */
    private static void buildBucketForImage(ContentResolver resolver, MediaBucket mediaBucket, boolean showGif) {
        String[] selectionArgs = new String[]{String.valueOf(mediaBucket.getId())};

        if (!showGif) {
            selectionArgs = new String[]{
                    String.valueOf(mediaBucket.getId()),
                    "image/gif"
            };
        }

        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_COLUMNS,
                showGif ? IMAGE_SELECTION_FOR_SINGLE_BUCKET : IMAGE_SELECTION_FOR_SINGLE_BUCKET_WITHOUT_GIF,
                selectionArgs, IMAGE_ORDER_BY);

        if (cursor != null) {
            try {
                mediaBucket.setCount(cursor.getCount());
                if (cursor.moveToFirst()) {
                    mediaBucket.setCover(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Fills in the bucket's video count and takes the newest added video's path as its cover.
     */
    private static void buildBucketForVideo(ContentResolver resolver, MediaBucket mediaBucket) {
        String[] selectionArgs = new String[]{String.valueOf(mediaBucket.getId())};
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS,
                VIDEO_SELECTOR_FOR_SINGLE_BUCKET, selectionArgs, VIDEO_BUCKET_ORDER_BY);

        if (cursor != null) {
            try {
                mediaBucket.setCount(cursor.getCount());
                if (cursor.moveToFirst()) {
                    mediaBucket.setCover(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Maps the mime type to an image type, case-insensitively; null or any other type, such as
     * "image/webp", falls back to JPG.
     */
    private static MediaImage.IMAGE_TYPE buildImageType(String mimeType) {
        MediaImage.IMAGE_TYPE type = MediaImage.IMAGE_TYPE.JPG;
        if (mimeType != null) {
            if (mimeType.equalsIgnoreCase("image/png")) {
                type = MediaImage.IMAGE_TYPE.PNG;
            } else if (mimeType.equalsIgnoreCase("image/gif")) {
                type = MediaImage.IMAGE_TYPE.GIF;
            }
        }

        return type;
    }

    /**
     * Decides whether the GROUP BY selection is used in the bucket queries.
     */
    private static boolean beforeAndroidQ(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
