/*
 * Base class for filters whose settings are a SelesParameters object supplied by each subclass.
 * Callers can read and change those settings by key as percentages, reset them, or filter a
 * bitmap. A null parameter object yields null, false, 0, a no-op or the unchanged image. Filtering
 * is gated on the licence expiry check.
 */
package org.lasque.tusdkpulse.core.api;

import android.graphics.Bitmap;

import java.util.List;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.api.impl.TuImageShowerImpl;

public abstract class TuSDKImageFilterAPI {
    public List<String> getArgKeys()
    {
        if (getFilterParams() == null)
        {
            return null;
        }
        return getFilterParams().getArgKeys();
    }

    /**
     * Returns false both when there are no parameters and when the key is unknown, and logs only
     * in the second case.
     */
    public boolean setFilterArgPrecentValue(String key, float percent)
    {
        if (getFilterParams() == null)
        {
            return false;
        }

        SelesParameters.FilterArg arg = getFilterParams().getFilterArg(key);
        if (arg == null)
        {
            TLog.e("setFilterArgPrecentValue Key : %s  does not exist", key);
            return false;
        }

        arg.setPrecentValue(percent);
        return true;
    }

    /**
     *
     * @param key
     * @return 0 ~ 1f
     */
    public float getFilterArgPrecentValue(String key)
    {
        if (getFilterParams() == null)
        {
            return 0;
        }

        // An unknown key yields 0, the same as a real argument at its minimum, so check getArgKeys
        // to tell them apart.
        SelesParameters.FilterArg arg = getFilterParams().getFilterArg(key);
        if (arg == null)
        {
            TLog.e("setFilterArg Invalid key : %s", key);
            return 0;
        }

        return arg.getPrecentValue();
    }

    public void reset()
    {
        if (getFilterParams() == null) return;
        getFilterParams().reset();
    }

    public Bitmap process(Bitmap image)
    {
        return process(image, ImageOrientation.Up);
    }

    /**
     * Scales, rotates and filters the image; returns it unchanged when the SDK is invalid.
     */
    public final Bitmap process(Bitmap image, ImageOrientation orientation)
    {
        if (!sdkValid()) return image;

        if (getFilterParams() != null && image != null)
        {
            // Scaling happens before rotation and filtering, so the later steps work on the
            // limited size. Each step replaces image with its result.
            image = BitmapHelper.imageScale(image, TuSdkSize.create(image).limitScale());
            image = BitmapHelper.imageRotaing(image, orientation);
            // The parameters' code selects the filter, and the output bitmap is the first element
            // of the returned result.
            image = (Bitmap) TuImageShowerImpl.filterImage(getFilterParams().getCode(), image, getFilterParams()).first;
        }
        return image;
    }

    protected abstract SelesParameters getFilterParams();

    private boolean sdkValid() {
        if (SdkValid.shared.isExpired()) {
            TLog.e("Your account has expired Please see: http://docs.example/android/get-started");
            return false;
        }

        return true;
    }
}
