/*
 * Checks that an ImageListData holding one image survives a full round trip through a Bundle and a
 * Parcel.
 */
package com.dorrorel.comp.club.create;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The uploaded club photo list, put in a bundle as an intent or saved state holds it, reads back with its images.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageListDataTest {

    @Test
    public void theImagesSurviveABundle() {
        ImageListData data = new ImageListData();
        data.setList(Collections.singletonList(new ImageData("a.jpg", "http://127.0.0.1:18080/a.jpg")));
        Bundle out = new Bundle();
        out.putParcelable("images", data);
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts from the beginning of what was written.
        parcel.setDataPosition(0);
        // The class loader is passed so the Parcelable's class can be found when the bundle is
        // read back.
        Bundle in = parcel.readBundle(ImageListData.class.getClassLoader());
        parcel.recycle();

        ImageListData back = in.getParcelable("images");
        // Both the list size and each field are compared, so a lost or reordered field fails the
        // test.
        assertEquals(1, back.getList().size());
        assertEquals("a.jpg", back.getList().get(0).getName());
        assertEquals("http://127.0.0.1:18080/a.jpg", back.getList().get(0).getImageUrl());
    }
}
