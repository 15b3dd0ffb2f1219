package com.dorrorel.core.utils.fresco;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test JVM as Fresco's host: it loads none of the native libraries built for Android devices
 * (libimagepipeline.so), so the image pipeline runs with its native code disabled, as Fresco allows:
 * fetched pictures are held in Java buffers and decoded by the platform decoder. Registered for every
 * test in robolectric.properties.
 */
@Implements(value = ImagePipelineExperiments.class, isInAndroidSdk = false)
public class ShadowImagePipelineExperiments {

    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
