/*
 * Holds makeup settings for a face filter and hands a bitmap off for processing. Chained setters
 * record a lip style and colour, blush, eyebrow, eyeshadow, eyeline and eyelash sticker ids, and
 * per-feature strengths. The strengths live in a SelesParameters object built once in the
 * constructor. process checks the licence first. If it has expired, the input bitmap goes straight
 * back to the delegate. Otherwise the delegate is stored and the bitmap and shared parameters are
 * passed on to be scheduled through ThreadHelper.runThread.
 */
package org.lasque.tusdkpulse.core.api;

import android.graphics.Bitmap;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.ThreadHelper;
import org.lasque.tusdkpulse.cx.api.TuFilterCombo;

public class TuSDKCosmeticFilterAPI {

	
	/**
	 * Set on each licensed process call and replaced by the next one, so only the latest caller's
	 * delegate is held.
	 */
	private CosmeticFilterManagerDelegate mCosmeticFilterResultDelegate;

	
	private TuFilterCombo.TuCosmeticLipGlossStyle lipType;
	
	/**
	 * Starts at 0 until set. Since setLipColor refuses -1, closeLip is the only method that writes
	 * -1 here.
	 */
	private int lipColor;
	
	/**
	 * Indexed by feature: 1 blush, 2 eyebrow, 3 eyeshadow, 4 eyeline, 5 eyelash. Each set method
	 * writes its id into its slot, and the matching close method writes 0 there.
	 */
	private long[] stickerIds = new long[6];

	
	private SelesParameters mFilterParams;

	public TuSDKCosmeticFilterAPI() {
		this.mFilterParams = createFilterParams();
	}

	/**
	 * Registers the six strengths under the key names the alpha setters use, each limited to 0 to
	 * 1. Lip and eyebrow start at 0.4 and the others at 0.5.
	 */
	private SelesParameters createFilterParams() {
		SelesParameters args = new SelesParameters("_ICTCosmeticFace", SelesParameters.FilterModel.CosmeticFace);
		
		args.appendFloatArg("lipAlpha", 0.4f, 0f, 1f);
		
		args.appendFloatArg("blushAlpha", 0.5f, 0f, 1f);
		
		args.appendFloatArg("eyebrowAlpha", 0.4f, 0f, 1f);
		
		args.appendFloatArg("eyeshadowAlpha", 0.5f, 0f, 1f);
		
		args.appendFloatArg("eyelineAlpha", 0.5f, 0f, 1f);
		
		args.appendFloatArg("eyelashAlpha", 0.5f, 0f, 1f);
		return args;
	}

	/**
	 * Logs an error and returns false when the shared licence check reports expiry, so process
	 * skips filtering.
	 */
	private boolean sdkValid() {
		if (SdkValid.shared.isExpired())
		{
			TLog.e("Your account has expired Please see: http://docs.example/android/get-started");
			return false;
		}
		return true;
	}

	public TuSDKCosmeticFilterAPI setLipType(TuFilterCombo.TuCosmeticLipGlossStyle type) {
		this.lipType = type;
		return this;
	}

	/**
	 * The value -1 is ignored.
	 */
	public TuSDKCosmeticFilterAPI setLipColor(int color) {
		if (color == -1) return this;
		this.lipColor = color;
		return this;
	}

	public TuSDKCosmeticFilterAPI closeLip() {
		this.lipType = TuFilterCombo.TuCosmeticLipGlossStyle.None;
		// The colour -1 marks the lip as off, together with the None style.
		this.lipColor = -1;
		return this;
	}

	public TuSDKCosmeticFilterAPI setBlush(long stickerId) {
		this.stickerIds[1] = stickerId;
		return this;
	}

	public TuSDKCosmeticFilterAPI closeBlush() {
		this.stickerIds[1] = 0;
		return this;
	}

	public TuSDKCosmeticFilterAPI setEyebrow(long stickerId) {
		this.stickerIds[2] = stickerId;
		return this;
	}

	public TuSDKCosmeticFilterAPI closeEyebrow() {
		this.stickerIds[2] = 0;
		return this;
	}

	public TuSDKCosmeticFilterAPI setEyeshadow(long stickerId) {
		this.stickerIds[3] = stickerId;
		return this;
	}

	public TuSDKCosmeticFilterAPI closeEyeshadow() {
		this.stickerIds[3] = 0;
		return this;
	}

	public TuSDKCosmeticFilterAPI setEyeline(long stickerId) {
		this.stickerIds[4] = stickerId;
		return this;
	}

	public TuSDKCosmeticFilterAPI closeEyeline() {
		this.stickerIds[4] = 0;
		return this;
	}

	public TuSDKCosmeticFilterAPI setEyelash(long stickerId) {
		this.stickerIds[5] = stickerId;
		return this;
	}

	public TuSDKCosmeticFilterAPI closeEyelash() {
		this.stickerIds[5] = 0;
		return this;
	}

	/**
	 *
	 * @param alpha  0~1f
	 */
	public TuSDKCosmeticFilterAPI setLipAlpha(float alpha) {
		// Values outside the range, such as 1.5 or -0.1, are dropped without notice and the
		// previous strength stays. The bounds 0 and 1 themselves are accepted. The other alpha
		// setters follow the same rule.
		if (alpha < 0 || alpha > 1) return this;
		mFilterParams.setFilterArg("lipAlpha", alpha);
		return this;
	}

	/**
	 *
	 * @param alpha  0~1f
	 */
	public TuSDKCosmeticFilterAPI setBlushAlpha(float alpha) {
		if (alpha < 0 || alpha > 1) return this;
		mFilterParams.setFilterArg("blushAlpha", alpha);
		return this;
	}

	/**
	 *
	 * @param alpha  0~1f
	 */
	public TuSDKCosmeticFilterAPI setEyebrowAlpha(float alpha) {
		if (alpha < 0 || alpha > 1) return this;
		mFilterParams.setFilterArg("eyebrowAlpha", alpha);
		return this;
	}


	/**
	 *
	 * @param alpha  0~1f
	 */
	public TuSDKCosmeticFilterAPI setEyeshadowAlpha(float alpha) {
		if (alpha < 0 || alpha > 1) return this;
		mFilterParams.setFilterArg("eyeshadowAlpha", alpha);
		return this;
	}

	/**
	 *
	 * @param alpha  0~1f
	 */
	public TuSDKCosmeticFilterAPI setEyelineAlpha(float alpha) {
		if (alpha < 0 || alpha > 1) return this;
		mFilterParams.setFilterArg("eyelineAlpha", alpha);
		return this;
	}

	/**
	 *
	 * @param alpha  0~1f
	 */
	public TuSDKCosmeticFilterAPI setEyelashAlpha(float alpha) {
		if (alpha < 0 || alpha > 1) return this;
		mFilterParams.setFilterArg("eyelashAlpha", alpha);
		return this;
	}

	/**
	 * When the SDK is invalid the unmodified image is handed straight back to the delegate.
	 */
	public void process(Bitmap image, CosmeticFilterManagerDelegate delegate)
	{
		// An expired licence returns before the delegate field is touched, so any delegate stored
		// earlier stays in place. A null delegate simply gets no callback.
		if (!sdkValid()) {
			if (delegate != null)
				delegate.onGetCosmeticFilterResult(image);
			return;

		}
		mCosmeticFilterResultDelegate = delegate;
		handleCosmeticFilterProcess(image, mFilterParams);
	}

	/**
	 * The image parameter is final so that an anonymous Runnable body may read it.
	 */
	private void handleCosmeticFilterProcess(final Bitmap image, SelesParameters filterParams) {
		ThreadHelper.runThread(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	public interface CosmeticFilterManagerDelegate {

		void onGetCosmeticFilterResult(Bitmap image);
	}


}
