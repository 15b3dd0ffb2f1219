/*
 * An edit text with no background that shows a clear icon at its right edge while it holds text,
 * and clears the text when that edge is tapped. When the hasArrows attribute is set, an arrow icon
 * stands in while the text is empty. init installs its own focus listener and text watcher
 * directly on the superclass. Calls to setOnFocusChangeListener or addTextChangedListener made
 * after init are stored and forwarded from those inner listeners, so the icon updates keep
 * running.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorrorel.activity.R;

public class ClearableEditText extends AppCompatEditText {


    private Drawable mDrawableRight;
    private Context mContext;
    /**
     * Single slot: each setOnFocusChangeListener call after init replaces the listener held
     * before.
     */
    private View.OnFocusChangeListener outerOnFocusChangeListener;
    private View.OnFocusChangeListener innerOnFocusChangeListener;
    /**
     * Single slot, like outerOnFocusChangeListener: each addTextChangedListener call after init
     * replaces the watcher held before.
     */
    private TextWatcher outerTextWatcher;
    private TextWatcher innerTextWatcher;
    private boolean hasFocus = false;
    private boolean hasArrows = false;

    @Deprecated
    private TextWatcherListener mTextWatcherListener;


    private OnClearClickListener mOnClearClickListener;

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.mOnClearClickListener = onClearClickListener;
    }

    public ClearableEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable; both
        // calls remove the default background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setBackground(null);
        } else {
            setBackgroundDrawable(null);
        }

        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
            // Index 0 of the ClearableEditText styleable is read as hasArrows, defaulting to
            // false.
            hasArrows = a.getBoolean(0, false);
        }


        // Compound drawables come in the order left, top, right, bottom; a right drawable given in
        // XML becomes the clear icon, otherwise ic_publish_clear is loaded.
        mDrawableRight = getCompoundDrawables()[2];

        if (mDrawableRight == null)
            mDrawableRight = getResources().getDrawable(R.drawable.ic_publish_clear);


        // Sets the initial icon; at this point hasFocus is still false.
        resetClearIcon(hasFocus, (getText().length() > 0));

        innerOnFocusChangeListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ClearableEditText.this.hasFocus = hasFocus;
                resetClearIcon(hasFocus, (getText().length() > 0));

                if (outerOnFocusChangeListener != null) {
                    outerOnFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        };
        // Installed through super, because the override below would only store the listener as an
        // outer one.
        super.setOnFocusChangeListener(innerOnFocusChangeListener);

        innerTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The deprecated listener is called before the outer watcher, both here and in
                // beforeTextChanged.
                if (mTextWatcherListener != null) {
                    mTextWatcherListener.onTextChanged(s, start, before, count);
                }
                if (outerTextWatcher != null) {
                    outerTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextWatcherListener != null) {
                    mTextWatcherListener.beforeTextChanged(s, start, count, after);
                }
                if (outerTextWatcher != null) {
                    outerTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is refreshed after every edit, before the outer watcher sees the
                // change.
                resetClearIcon(hasFocus, (getText().length() > 0));
                if (outerTextWatcher != null) {
                    outerTextWatcher.afterTextChanged(s);
                }

            }
        };
        super.addTextChangedListener(innerTextWatcher);
    }

    private void resetClearIcon(boolean hasFocus, boolean hasClear) {
        if (mDrawableRight != null) {
            // Only the right slot changes; the left, top and bottom drawables are passed back
            // unchanged.
            if (hasArrows) {
                this.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                        getCompoundDrawables()[1], getImge(hasClear), getCompoundDrawables()[3]);
            } else {
                this.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                        getCompoundDrawables()[1], hasClear ? mDrawableRight : null, getCompoundDrawables()[3]);
            }
        }
    }

    private Drawable getImge(boolean b) {
        // Reloads the drawable on every call and overwrites mDrawableRight, so in arrow mode that
        // field holds whichever icon was shown last.
        if (b) {
            mDrawableRight = getResources().getDrawable(R.drawable.ic_publish_clear);
        } else {
            mDrawableRight = getResources().getDrawable(R.drawable.ic_publish_arrow);
        }
        return mDrawableRight;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // While the superclass constructor runs, innerTextWatcher is still null, so watchers added
        // then go straight to the superclass.
        if (innerTextWatcher == null) {
            super.addTextChangedListener(watcher);
        } else {
            outerTextWatcher = watcher;
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        if (innerOnFocusChangeListener == null) {
            super.setOnFocusChangeListener(onFocusChangeListener);
        } else {
            outerOnFocusChangeListener = onFocusChangeListener;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Hit test for the right strip. With a width of 300 and a total right padding of 60
        // (padding plus icon), x from 241 to 299 with y strictly inside the height clears the
        // text. Nothing happens when the text is already empty.
        if (getText().length() > 0 && x < getWidth() && x > getWidth() - getTotalPaddingRight() && y > 0
                && y < getHeight()) {
            // setText triggers the inner afterTextChanged, so the outer watcher also sees the
            // clearing.
            setText("");
            resetClearIcon(hasFocus, (getText().length() > 0));
            if (mOnClearClickListener != null) {
                mOnClearClickListener.onClearClick();
            }
        } else {
            // Touches outside the strip, and every touch while the text is empty, return false
            // without reaching the superclass.
            return false;
        }
        return super.onTouchEvent(event);
    }


    public TextWatcherListener getTextWatcherListener() {
        return mTextWatcherListener;
    }

    public void setTextWatcherListener(TextWatcherListener textWatcherListener) {
        this.mTextWatcherListener = textWatcherListener;
    }

    public interface OnClearClickListener {
        void onClearClick();
    }

    @Deprecated
    public interface TextWatcherListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

}
