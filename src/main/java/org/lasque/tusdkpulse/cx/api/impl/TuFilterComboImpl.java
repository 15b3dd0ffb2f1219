/*
 * Combines a filter controller, created with syncable true and asyncable taken from the online
 * flag, with a native combo built on top of that controller's handle. Plain filter operations
 * delegate straight to the controller. Combo-specific changes such as monster, plastic, skin,
 * scene and cosmetics call the combo's own native handle and get back a JSON string. The
 * controller's buildParams turns that string into SelesParameters, whose later updates flow back
 * through the controller. A sticker module is created lazily and registered with the combo.
 * destroy releases the combo, then the controller, then the sticker.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import android.graphics.Bitmap;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.sticker.StickerPositionInfo;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.api.TuComboSticker;
import org.lasque.tusdkpulse.cx.api.TuFilterCombo;
import org.lasque.tusdkpulse.cx.api.TuFilterFrameListener;

/**
 * 滤镜组合
 */
public class TuFilterComboImpl implements TuFilterCombo
{
    private static final String TAG = "TuFilterComboImpl";

    private static final boolean isInit = SdkValid.isInit;

    protected boolean mReleased = false;

    /**
     * Owned by this combo and destroyed with it, so callers must not destroy it separately.
     */
    private final TuFilterControllerImpl mController;
    private TuComboStickerImpl mSticker;
    /**
     * Internal handle of the combo itself, used only for the combo-specific JNI calls; it is never
     * exposed.
     */
    private final long mNativePtr;

    public TuFilterComboImpl(boolean online)
    {
        // The controller must exist first because its native handle is the argument to the combo's
        // jniInit.
        mController = new TuFilterControllerImpl(true, online);
        mNativePtr = jniInit(mController.nativePtr());
    }

    @Override
    public final long nativePtr()
    {
        // Exposes the controller's handle, not mNativePtr, so anything chaining this combo
        // connects to the controller.
        return mController.nativePtr();
    }

    @Override
    public void setParamsListener(SelesParameters.SelesParametersListener listener)
    {
        // These delegating methods add no release check of their own; any guard is the
        // controller's.
        mController.setParamsListener(listener);
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener)
    {
        mController.setFrameListener(listener);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        destroy();
    }

    @Override
    public void destroy()
    {
        if (mReleased) return;
        mReleased = true;

        // The combo is released before the controller it was built on, and the sticker module is
        // released last.
        jniRelease(mNativePtr);

        mController.destroy();

        if (mSticker != null) mSticker.destroy();
    }

    @Override
    public void setRotation(ImageOrientation rotation)
    {
        mController.setRotation(rotation);
    }

    @Override
    public void setAngle(float angle)
    {
        mController.setAngle(angle);
    }


    @Override
    public void setFilterDisable(String code, boolean disable)
    {
        mController.setFilterDisable(code, disable);
    }

    @Override
    public SelesParameters changeFilter(String code, SelesParameters args)
    {
        return mController.changeFilter(code, args);
    }

    @Override
    public void setFilterArguments(String code, float[] args)
    {
        mController.setFilterArguments(code, args);
    }

    @Override
    public Bitmap filterImage(Bitmap bitmap)
    {
        return mController.filterImage(bitmap);
    }

    @Override
    public Bitmap screenshot()
    {
        return mController.screenshot();
    }

    /**
     * 贴纸模块
     */
    @Override
    public TuComboSticker sticker()
    {
        // Created on first use and registered with the native combo exactly once; later calls
        // return the same instance. After destroy none is created, so that first use returns null.
        if (mSticker == null && !mReleased)
        {
            mSticker = new TuComboStickerImpl(mController);
            jniSetStickerModule(mNativePtr, mSticker.nativePtr());
        }

        return mSticker;
    }

    @Override
    public void changeMonster(TuFaceMonsterMode mode)
    {
        if (mReleased) return;
        // setGroup(0) goes through sticker(), so changing the monster mode creates the sticker
        // module if it does not exist yet. A null mode sends 0.
        sticker().setGroup(0);
        jniChangeMonster(mNativePtr, mode == null ? 0 : mode.flag());
    }

    @Override
    public SelesParameters changePlastic(boolean enable)
    {
        if (mReleased) return null;

        String arg = jniChangePlastic(mNativePtr, enable);
        // Returns null when native returns null or a JSON object with no keys, as buildParams
        // does.
        return mController.buildParams(arg);
    }

    @Override
    public SelesParameters changeSkin(TuComboSkinMode mode)
    {
        if (mReleased) return null;

        // A null skin mode is sent as 0, the same convention used by changeMonster.
        String arg = jniChangeSkin(mNativePtr, mode == null ? 0 : mode.flag());
        return mController.buildParams(arg);
    }

    @Override
    public SelesParameters changeScene(String scene)
    {
        if (mReleased) return null;

        String arg = jniChangeScene(mNativePtr, scene);
        return mController.buildParams(arg);
    }

    @Override
    public SelesParameters changeCosmetic(StickerPositionInfo.StickerPositionType cosmeticType, long materialID, int colorValue, TuCosmeticLipGlossStyle style)
    {
        if (mReleased) return null;
        // Null or Empty cosmetic types return null without reaching native. style must be non-null
        // because its flag is read unconditionally.
        if (cosmeticType == null || cosmeticType == StickerPositionInfo.StickerPositionType.Empty) return null;
        String arg = jniChangeCosmetic(mNativePtr, cosmeticType.getValue(), materialID, colorValue, style.flag());
        return mController.buildParams(arg);
    }

    @Override
    public void closeLip()
    {
        // Closes the lip gloss by sending material 0, colour -1 and style None, and discards the
        // returned parameter string.
        long materialID = 0;
        int colorValue = -1;
        jniChangeCosmetic(mNativePtr, StickerPositionInfo.StickerPositionType.StickerCosLipGloss.getValue(), materialID, colorValue, TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeBlush()
    {
        // Uses the same call as closeLip but with colour 0, as do the remaining close methods for
        // brows, eye shadow, eye line and eyelash.
        long materialID = 0;
        int colorValue = 0;
        jniChangeCosmetic(mNativePtr, StickerPositionInfo.StickerPositionType.StickerCosBlush.getValue(), materialID, colorValue, TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyebrow()
    {
        long materialID = 0;
        int colorValue = 0;
        jniChangeCosmetic(mNativePtr, StickerPositionInfo.StickerPositionType.StickerCosBrows.getValue(), materialID, colorValue, TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyeshadow()
    {
        long materialID = 0;
        int colorValue = 0;
        jniChangeCosmetic(mNativePtr, StickerPositionInfo.StickerPositionType.StickerCosEyeShadow.getValue(), materialID, colorValue, TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyeline()
    {
        long materialID = 0;
        int colorValue = 0;
        jniChangeCosmetic(mNativePtr, StickerPositionInfo.StickerPositionType.StickerCosEyeLine.getValue(), materialID, colorValue, TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyelash()
    {
        long materialID = 0;
        int colorValue = 0;
        jniChangeCosmetic(mNativePtr, StickerPositionInfo.StickerPositionType.StickerCosEyeLash.getValue(), materialID, colorValue, TuCosmeticLipGlossStyle.None.flag());
    }

    private native long jniInit(long controller);
    private native void jniRelease(long ptr);
    /**
     * Called once from sticker() to attach the sticker module's handle to the combo.
     */
    private native void jniSetStickerModule(long ptr, long stickerModule);

    private native void jniChangeMonster(long ptr, int mode);
    private native String jniChangePlastic(long ptr, boolean enable);
    private native String jniChangeSkin(long ptr, int mode);
    private native String jniChangeScene(long ptr, String code);
    private native String jniChangeCosmetic(long ptr, int type, long materialID, int colorValue, int style);
}
