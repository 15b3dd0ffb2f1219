/*
 * Shows a verification code as six boxes fed by one EditText with a hidden cursor. Each typed
 * character is moved into the first empty box and the EditText is then cleared, so the boxes, not
 * the field, hold the code. Text of exactly six characters, such as a pasted code, fills every box
 * at once. The delete key clears the last filled box. The listener hears inputComplete when the
 * sixth box is filled (at once when typed, after 500 ms when pasted) and deleteContent on each
 * deletion.
 */
package com.dorrorel.comp.account.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.comp.account.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入验证View
 */
public class VerificationCodeView extends RelativeLayout {

    /**
     * Boxes in tv1 to tv6 order. This order sets the fill and delete order, and its size of six
     * matches the length check in afterTextChanged.
     */
    private List<TextView> mTextViewList = new ArrayList<>();
    private EditText mEt;
    private MyTextWatcher myTextWatcher = new MyTextWatcher();

    private InputCompleteListener inputCompleteListener;


    public VerificationCodeView(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates the layout into this view and then looks up its children. The cursor is hidden
     * because the EditText is emptied after every character.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_identifying_code, this);
        mEt = findViewById(R.id.et);
        mTextViewList.add((TextView) findViewById(R.id.tv1));
        mTextViewList.add((TextView) findViewById(R.id.tv2));
        mTextViewList.add((TextView) findViewById(R.id.tv3));
        mTextViewList.add((TextView) findViewById(R.id.tv4));
        mTextViewList.add((TextView) findViewById(R.id.tv5));
        mTextViewList.add((TextView) findViewById(R.id.tv6));
        mEt.setCursorVisible(false);
        mEt.addTextChangedListener(myTextWatcher);
        mEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN makes one press clear one box rather than two (down
                // and up). Returning true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDelete();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Only empties the boxes. The listener is not notified and the EditText is not touched.
     */
    public void clearCode(){
        for (TextView tv : mTextViewList) {
            tv.setText("");
        }
    }

    //输入完成监听
    public interface InputCompleteListener {
        void inputComplete(String content);

        void deleteContent();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }


    public EditText getEditText() {
        return mEt;
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(Activity activity) {
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(Activity activity) {
        mEt.clearFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 将填入的信息转换为String返回
     */
    private String getInputContent() {
        // Each box is trimmed, so empty boxes add nothing; with three boxes filled the result is
        // three characters long.
        StringBuilder content = new StringBuilder();
        for (TextView tv : mTextViewList) {
            content.append(tv.getText().toString().trim());
        }
        return content.toString();
    }

    /**
     * 删除键
     */
    private void onKeyDelete() {
        // Scans from the last box backwards and clears the first non-empty one. When every box is
        // empty, nothing changes and no callback fires.
        for (int i = mTextViewList.size() - 1; i >= 0; i--) {
            TextView textView = mTextViewList.get(i);
            if (!textView.getText().toString().trim().equals("")) {
                textView.setText("");
                if (inputCompleteListener != null) {
                    inputCompleteListener.deleteContent();
                }
                break;
            }

        }
    }


    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String etContent = s.toString();
            // This also ends the cycle started by mEt.setText("") below, which calls
            // afterTextChanged again with empty text.
            if (TextUtils.isEmpty(etContent)) {
                return;
            }

            // Any other length, for example a pasted three-character string, is cleared without
            // filling any box.
            if (etContent.length() == 6) {
                fillText(etContent);
            }
            else if (etContent.length() == 1) {
                setText(etContent);
            }
            mEt.setText("");
        }
    }

    /**
     * Puts the character in the first empty box and reports completion when that box is the last
     * one. If all six are already full, the character is dropped.
     */
    private void setText(String etContent) {
        for (int i = 0; i < mTextViewList.size(); i++) {
            TextView textView = mTextViewList.get(i);
            if (textView.getText().toString().trim().equals("")) {
                textView.setText(etContent);
                if (i == mTextViewList.size() - 1) {
                    if (inputCompleteListener != null) {
                        inputCompleteListener.inputComplete(getInputContent());
                    }
                }
                break;
            }
        }
    }

    /**
     * 填入验证码
     */
    private void fillText(final String etContent) {
        // chars[i] stays in range because fillText is only called with six characters, the same as
        // the number of boxes.
        char[] chars = etContent.toCharArray();
        for (int i = 0; i < mTextViewList.size(); i++) {
            TextView textView = mTextViewList.get(i);
            textView.setText(String.valueOf(chars[i]));
            if (i == mTextViewList.size() - 1) {
                if (inputCompleteListener != null) {
                    // new Handler() posts to the looper of the calling thread, here the UI thread
                    // that runs the text watcher. The 500 ms delay lets the filled boxes show
                    // before the listener is told.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputCompleteListener.inputComplete(getInputContent());
                        }
                    }, 500);
                }
            }
        }
    }


}
