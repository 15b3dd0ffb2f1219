// Stand-in for the TuSDK (not served): reads the images of the media store.
package org.lasque.tusdk.core.utils.sqllite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import org.lasque.tusdkpulse.core.struct.TuSdkSize;

import java.util.ArrayList;
import java.util.List;

public class ImageSqlHelper {
    /** The images of the media store, newest first when sortDesc. */
    public static List<ImageSqlInfo> getPhotoList(ContentResolver resolver, boolean sortDesc) {
        List<ImageSqlInfo> list = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + (sortDesc ? " DESC" : " ASC"));
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                ImageSqlInfo info = new ImageSqlInfo();
                info.id = cursor.getLong(0);
                info.path = cursor.getString(1);
                info.name = cursor.getString(2);
                info.size = new TuSdkSize(cursor.getInt(3), cursor.getInt(4));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

