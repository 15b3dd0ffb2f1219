/*
 * Parses a post's JSON with Gson into ThreadInfo, writes it with ObjectOutputStream and reads it
 * back. It checks that the nested picture list, place and IP location survive the round trip.
 * writeObject throws NotSerializableException if any filled nested object it reaches is not
 * Serializable, so the test fails in that case.
 */
package com.dorrorel.core.newframe.data;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;

/** A post's detail, as the detail request reads it, written and read back with Java serialization. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadInfoTest {

    @Test
    public void aPostWithPicturesPlaceAndIpLocationSerializes() throws Exception {
        // Only the fields checked below are filled; the others keep Gson's defaults, and null
        // references are written as null.
        ThreadInfo info = new Gson().fromJson("{\"_id\":7,\"title\":\"t\","
                + "\"pics\":{\"list\":[{\"url\":\"http://p/1.jpg\",\"height\":2,\"width\":3}],\"count\":1},"
                + "\"poiInfo\":{\"poi_id\":5,\"name\":\"park\"},\"ipLocation\":{\"province\":\"a\",\"city\":\"b\"}}",
                ThreadInfo.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes and flushes the stream before toByteArray, so the read sees
        // the complete bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        ThreadInfo back = (ThreadInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("http://p/1.jpg", back.getPics().getList().get(0).getUrl());
        assertEquals("park", back.getPoiInfo().getName());
        assertEquals("b", back.getIpLocation().getCity());
    }
}
