/*
 * Lets the signed-in user change a display name and reports success back to the caller. onCreate
 * builds the snack helper and themed backgrounds, and initView then seeds the edit box from the
 * "name" extra and enables save only for a changed, non-blank entry. Saving calls loadData(1), and
 * the editStart, editSucceed, editError and editFailed callbacks toggle the progress overlay and
 * show a snack. A type-1 success stores the new name in LoginUtil and closes with RESULT_OK after
 * 1.5 s, and once isSucceed is set both back paths also return RESULT_OK.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.TextWatcherAdapter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class PersonalEditNameActivity extends BaseEditActivity{
    /**
     * Intent extra keys read by initView: the current name, and an int from 0 to 2 that picks the
     * description text.
     */
    public static final String KEY_PERSONAL_NAME = "name";
    public static final String KEY_PERSONAL_PERMISSION_TYPE = "type";

    @InjectView(R.id.edit_name)
    EditText mEditName;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_des)
    TextView mTextDes;
    @InjectView(R.id.layout_progress_bar)
    RelativeLayout mLayoutProgressBar;
    @InjectView(R.id.text_save)
    TextView mTextSave;
    @InjectView(R.id.image_clear)
    ImageView mImageClear;

    private SnackUtil mSnackUtil;
    /**
     * Snack background drawables, each resolved by UiUtils from a theme attribute, with a white
     * drawable passed as the second choice.
     */
    private int mEerrorResId;
    private int mSucceedResId;
    /**
     * Set by any editSucceed callback and never cleared; it switches back handling from a plain
     * close to a RESULT_OK close.
     */
    private boolean isSucceed;
    private Handler mHandler = new Handler();

    /**
     * 生命周期相关
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit_name);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this,mLayoutSnack,R.layout.layout_snack);
        mEerrorResId = UiUtils.getThemedResourceId(this,R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(this,R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        // Save starts disabled, and only the text watcher in initView turns it on.
        mTextSave.setEnabled(false);
        initView();
    }

    private void initView(){
        Bundle bundle = getIntent().getExtras();
        // The extras bundle and the name string are used directly, so the caller must supply the
        // "name" extra.
        mName = bundle.getString(KEY_PERSONAL_NAME);
        changeDes(bundle.getInt(KEY_PERSONAL_PERMISSION_TYPE));
        mEditName.setText(mName);
        mEditName.setSelection(mName.length());
        // The watcher is added after setText, so seeding the box does not run it and save stays
        // disabled.
        mEditName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.toString().trim().length();
                mImageClear.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
                // The entry is trimmed and compared with mName ignoring case. With the name "Tom",
                // typing " tom " disables save and "Tim" enables it. An all-space entry gives
                // length 0, which hides the clear icon and disables save.
                if (s.toString().trim().equalsIgnoreCase(mName) ) {
                    mTextSave.setEnabled(false);
                }else {
                    mTextSave.setEnabled(!(length == 0));
                }
            }
        });
    }


    private void changeDes(int type){
        // Any type other than 0, 1 or 2 leaves the description as the layout defines it.
        switch (type){
            case 0:
                mTextDes.setVisibility(View.GONE);
                break;
            case 1:
                mTextDes.setVisibility(View.VISIBLE);
                mTextDes.setText(getString(R.string.text_personal_edit_free));
                break;
            case 2:
                mTextDes.setVisibility(View.VISIBLE);
                mTextDes.setText(getString(R.string.text_personal_edit_take));
                break;
        }
    }

    @OnClick({R.id.layout_back,R.id.text_save,R.id.image_clear})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.layout_back:
                if (isSucceed) {
                    setResult();
                }else {
                    finish(true);
                }
                break;
            case R.id.text_save:
                CommonUtil.hideSoftKeyboard(this,mEditName);
                // mName is overwritten with the trimmed entry before validation, so later watcher
                // comparisons and editSucceed use this new value.
                mName = mEditName.getText().toString().trim();
                if (TextUtils.isEmpty(mName)) {
                    mSnackUtil.show(getString(R.string.text_personal_edit_name_not_emtry));
                }else if (mName.equalsIgnoreCase(LoginUtil.getInstance(this).getUname())){
                    finish();
                }else {
                    loadData(1);
                }
                break;
            case R.id.image_clear:
                mEditName.setText("");
                break;
        }
    }

    @Override
    public void editStart() {
        super.editStart();
        mLayoutProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void editSucceed(int type) {
        super.editSucceed(type);
        isSucceed = true;
        mLayoutProgressBar.setVisibility(View.GONE);
        // Only type 1 runs the snack, the LoginUtil update and the delayed close; other types just
        // hide the overlay and set isSucceed.
        if (type == 1) {
            editSucceed();
        }
    }

    @Override
    public void editError(VolleyError error) {
        super.editError(error);
        mLayoutProgressBar.setVisibility(View.GONE);
        editNameError(error);
    }

    @Override
    public void editFailed(String errorCode) {
        super.editFailed(errorCode);
        mLayoutProgressBar.setVisibility(View.GONE);
        // The errorCode string itself becomes the snack text, shown over the error background.
        mSnackUtil.setBackgroundResId(mEerrorResId);
        mSnackUtil.show(errorCode);
    }

    private void editSucceed(){
        mSnackUtil.setBackgroundResId(mSucceedResId);
        mSnackUtil.show(getString(R.string.text_personal_edit_succeed));
        LoginUtil.getInstance(PersonalEditNameActivity.this).setUname(mName);
        finishDelayed();
    }

    private void setResult(){
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    private void finishDelayed(){
        // The 1500 ms delay keeps the success snack visible before setResult closes the screen
        // with RESULT_OK and an empty Intent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult();
            }
        },1500);
    }

    private void editNameError(VolleyError error) {
        mSnackUtil.setBackgroundResId(mEerrorResId);
        mSnackUtil.show(error);
    }

    /**
     * 重写方法部分
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down this activity's network requests and the SnackHelper entry created in
        // onCreate.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-layout branch of onClick, except that the non-success path uses the
        // default back behaviour.
        if (isSucceed) {
            setResult();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected SnackUtil getSnackUtil() {
        return mSnackUtil;
    }
}
