/*
 * Holds the settings for a text-editing sticker screen and turns them into a configured
 * TuEditTextFragment. Setters store raw values, but the string setters ignore null. The getters
 * repair values as they are read: unset strings are filled from string resources, and negative
 * numbers are clamped or reset to defaults. fragment() reads every option through its getter, so
 * the fragment receives the repaired values.
 */
package org.lasque.tusdkpulse.geev2.impl.components.sticker;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;
import org.lasque.tusdkpulse.impl.components.widget.sticker.StickerView;

/**
 * 文字编辑控制器选项
 */
public class TuEditTextOption extends TuImageResultOption
{
	/**
	 * Handed to the fragment unchanged; it stays null unless a delegate is set.
	 */
	private StickerView.StickerViewDelegate mStickerViewDelegate;
	private String mText;
	/**
	 * A negative value is kept here but becomes 0 on the next getTextPaddings() or fragment()
	 * call.
	 */
	private int mTextPaddings = 10;
    private int mTextSize = 20;
	private String mTextColor;
	private String mTextShadowColor;
	/**
	 * These four dimensions are converted from dip to pixels when the option is built, and their
	 * getters restore the same defaults if a negative value was set.
	 */
	private float mColorBarHeight = TuSdkContext.dip2px(20);
	private float mColorIndicatorWidth = TuSdkContext.dip2px(20);
	private float mColorIndicatorHeight = TuSdkContext.dip2px(20);
	private float mColorBarPaddingTop = TuSdkContext.dip2px(5);

	/**
	 * The component class and the layout id both come from TuEditTextFragment, so they must change
	 * together.
	 */
	@Override
	protected Class<?> getDefaultComponentClazz()
	{
		return TuEditTextFragment.class;
	}

	@Override
	protected int getDefaultRootViewLayoutId()
	{
		return TuEditTextFragment.getLayoutId();
	}

	public StickerView.StickerViewDelegate getStickerViewDelegate() {
		return mStickerViewDelegate;
	}
	public void setStickerViewDelegate(StickerView.StickerViewDelegate mStickerViewDelegate) {
		this.mStickerViewDelegate = mStickerViewDelegate;
	}
	public String getText() {
	    // Loaded from resources on first read and cached, so later reads return the same string
	    // without another lookup.
	    if (mText == null) {
            mText =  TuSdkContext.getString("lsq_edit_text_sticker_default_text");
        }
		return mText;
	}
	public void setText(String text) {
        // A null text keeps the earlier value, so the default from getText() is still used when
        // nothing was ever set.
        if (text == null) {
            return ;
        }
		this.mText = text;
	}

	public int getTextPaddings() {
        // Example: after setTextPaddings(-4), this call stores 0 and returns 0.
        if (mTextPaddings < 0) {
            mTextPaddings = 0;
        }
		return mTextPaddings;
	}
	public void setTextPaddings(int textPaddings) {
		this.mTextPaddings = textPaddings;
	}

    public int getTextSize() {
        if (mTextSize < 0) {
            mTextSize = 0;
        }
        return mTextSize;
    }
    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

	public String getTextColor() {
	    if (mTextColor == null) {
            mTextColor =  TuSdkContext.getString("lsq_text_sticker_text_color");
        }
		return mTextColor;
	}
	public void setTextColor(String textColor) {
        if (textColor == null) {
            return ;
        }
		this.mTextColor = textColor;
	}

	public String getTextShadowColor() {
	    if (mTextShadowColor == null) {
            mTextShadowColor =  TuSdkContext.getString("lsq_text_sticker_text_shadow_color");
        }
		return mTextShadowColor;
	}
	public void setTextShadowColor(String textShadowColor) {
        if (textShadowColor == null) {
            return ;
        }
		this.mTextShadowColor = textShadowColor;
	}

	public float getColorBarHeight() {
		// Unlike padding and size, a negative value goes back to the 20dp default rather than 0;
		// zero is kept as given.
		if (mColorBarHeight < 0) {
			mColorBarHeight = TuSdkContext.dip2px(20);
		}
		return mColorBarHeight;
	}

	public void setColorBarHeight(float mColorBarHeight) {
		this.mColorBarHeight = mColorBarHeight;
	}

	public float getColorIndicatorWidth() {
		if (mColorIndicatorWidth < 0) {
			mColorIndicatorWidth = TuSdkContext.dip2px(20);
		}
		return mColorIndicatorWidth;
	}

	public void setColorIndicatorWidth(float mColorIndicatorWidth) {
		this.mColorIndicatorWidth = mColorIndicatorWidth;
	}

	public float getColorIndicatorHeight() {
		if (mColorIndicatorHeight < 0) {
			mColorIndicatorHeight = TuSdkContext.dip2px(20);
		}
		return mColorIndicatorHeight;
	}

	public void setColorIndicatorHeight(float mColorIndicatorHeight) {
		this.mColorIndicatorHeight = mColorIndicatorHeight;
	}

	public float getColorBarPaddingTop() {
		if (mColorBarPaddingTop < 0) {
			mColorBarPaddingTop = TuSdkContext.dip2px(5);
		}
		return mColorBarPaddingTop;
	}

	public void setColorBarPaddingTop(float mColorBarPaddingTop) {
		this.mColorBarPaddingTop = mColorBarPaddingTop;
	}

	public TuEditTextFragment fragment()
	{
		// The cast assumes the instance is the class named by getDefaultComponentClazz.
		TuEditTextFragment fragment = (TuEditTextFragment) fragmentInstance();
		// Each value is read through its getter, so the defaults and clamping above apply before
		// the fragment sees it.
		fragment.setText(getText());
		fragment.setTextColor(getTextColor());
		fragment.setTextSize(getTextSize());
		fragment.setTextPaddings(getTextPaddings());
		fragment.setTextShadowColor(getTextShadowColor());
		fragment.setStickerViewDelegate(getStickerViewDelegate());
		fragment.setColorBarHeight(getColorBarHeight());
		fragment.setColorBarPaddingTop(getColorBarPaddingTop());
		fragment.setColorIndicatorWidth(getColorIndicatorWidth());
		fragment.setColorIndicatorHeight(getColorIndicatorHeight());

		return fragment;
	}
}
