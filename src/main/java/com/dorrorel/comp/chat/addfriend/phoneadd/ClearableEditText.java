package com.dorrorel.comp.chat.addfriend.phoneadd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorrorel.comp.chat.R;

/**
 * 带删除按钮的EditText
 * 外部设置的OnFocusChangeListener和TextWatcher不会覆盖内部逻辑
 */
public class ClearableEditText extends AppCompatEditText {

    private Context mContext;
    /**
     * 删除按钮的引用
     */
    private Drawable mDrawableRight;

    /**
     * 内部OnFocusChangeListener
     */
    private OnFocusChangeListener innerOnFocusChangeListener;

    /**
     * 内部TextWatcher
     */
    private TextWatcher innerTextWatcher;

    /**
     * 外部设置OnFocusChangeListener
     */
    private OnFocusChangeListener outerOnFocusChangeListener;

    /**
     * 外部TextWatcher
     */
    private TextWatcher outerTextWatcher;

    /**
     * 焦点状态
     */
    private boolean hasFocus = false;

    private OnClearClickListener mOnClearClickListener;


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

    public void setOnClearClickListener(OnClearClickListener mOnClearClickListener) {
        this.mOnClearClickListener = mOnClearClickListener;
    }


    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // Index 2 is the right-hand compound drawable, so one set in XML becomes the clear icon.
        // Otherwise the default icon is loaded.
        mDrawableRight = getCompoundDrawables()[2];

        if (mDrawableRight == null) {
            //右侧删除默认图标
            mDrawableRight = getResources().getDrawable(R.drawable.ic_publish_clear);
        }

        // hasFocus is still false here, so the icon starts hidden.
        resetClearIcon(hasFocus, getText().length() > 0);

        //super.setOnFocusChangeListener 设置内部的监听
        super.setOnFocusChangeListener(innerOnFocusChangeListener = new OnFocusChangeListener() {
            //监听EditText的焦点 控制删除外部显示
            @SuppressWarnings("SuspiciousNameCombination")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Cached because afterTextChanged and onTouchEvent need the current focus.
                ClearableEditText.this.hasFocus = hasFocus;

                //及时修改删除图标
                resetClearIcon(hasFocus, getText().length() > 0);

                if (outerOnFocusChangeListener != null) {
                    outerOnFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        //super.addTextChangedListener 添加内部的监听
        super.addTextChangedListener(innerTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each callback goes to the deprecated listener first, then to the external
                // watcher.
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
                //控制图示显示隐藏
                resetClearIcon(hasFocus, getText().length() > 0);

                if (mTextWatcherListener != null) {
                    mTextWatcherListener.afterTextChanged(s);
                }
                if (outerTextWatcher != null) {
                    outerTextWatcher.afterTextChanged(s);
                }

            }
        });

    }

    private void resetClearIcon(boolean hasFocus, boolean textLengthLargerThanZero) {
        if (mDrawableRight != null) {
            // Only the right slot changes, and the other three drawables are passed back as they
            // are. The icon shows only while focused with non-empty text.
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    (hasFocus && textLengthLargerThanZero) ? mDrawableRight : null,
                    getCompoundDrawables()[3]);
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Before init installs the inner watcher, watchers go straight to the view. After that,
        // only one external watcher is kept, and a second call replaces the first instead of
        // adding.
        if (innerTextWatcher == null) {
            super.addTextChangedListener(watcher);
        } else {
            outerTextWatcher = watcher;
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Same rule as addTextChangedListener: after init, a later call replaces the stored
        // external listener.
        if (innerOnFocusChangeListener == null) {
            super.setOnFocusChangeListener(onFocusChangeListener);
        } else {
            outerOnFocusChangeListener = onFocusChangeListener;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mDrawableRight != null) {
                // The clear zone is the strip right of the text area, width minus total right
                // padding. For example, width 600 and padding 80 accept x between 520 and 600.
                int leftEdge = getWidth() - getTotalPaddingRight();

                int x = (int) event.getX();
                int y = (int) event.getY();

                // Acts only on ACTION_UP with non-empty text, and the touch must also lie inside
                // the view vertically.
                if (getText().length() > 0 && x < getWidth() && x > leftEdge && y > 0 && y < getHeight()) {
                    // setText fires the text watchers, external ones included, before onClearClick
                    // runs.
                    setText("");
                    resetClearIcon(hasFocus, getText().length() > 0);

                    if (mOnClearClickListener != null) {
                        mOnClearClickListener.onClearClick();
                    }
                }
            }
        }
        // The event always reaches the superclass, also after a clear.
        return super.onTouchEvent(event);
    }


    /**
     * 额外的文本变化监听，与外部TextWatcher一起被回调
     */
    @Deprecated
    private TextWatcherListener mTextWatcherListener;

    @Deprecated
    public interface TextWatcherListener {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public TextWatcherListener getTextWatcherListener() {
        return mTextWatcherListener;
    }

    public void setTextWatcherListener(TextWatcherListener textWatcherListener) {
        mTextWatcherListener = textWatcherListener;
    }

    public interface OnClearClickListener {
        void onClearClick();
    }


}
