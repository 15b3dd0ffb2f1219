/*
 * Round-trips one CustomPair through Java object serialization in memory. ObjectOutputStream
 * writes the pair into a byte array, ObjectInputStream reads those bytes back, and both fields are
 * compared with the originals.
 */
package com.dorrorel.activity.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * A section pair is Serializable, as the models that hold it are: written and read back it keeps both values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomPairTest {

    @Test
    public void aPairReadBackFromItsSerializedFormKeepsBothValues() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream at the end of the try block flushes it, so toByteArray below sees the
        // complete object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new CustomPair<>("A", 2));
        }
        CustomPair<?, ?> back = (CustomPair<?, ?>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("A", back.first);
        // The left side is autoboxed to Integer, so this passes only if the second value comes
        // back as an Integer.
        assertEquals(2, back.second);
    }
}
