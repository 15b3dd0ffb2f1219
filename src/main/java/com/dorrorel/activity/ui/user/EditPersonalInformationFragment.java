/*
 * Hosts one text editor used for two kinds of profile text: a readme (type 1) or a personal
 * information text (type 2). The mode and the starting text come from the bundle built by the
 * static open methods. onCreate reads that bundle, and onCreateView sets the title and word
 * counter for the mode and fills the field. Each edit recolors the readme hint and rebuilds the
 * menu, so Send is enabled only for real changes. Send validates the length and passes the trimmed
 * text to the presenter. The public progress and save callbacks take the outcome, and
 * onSaveSuccess finishes the Activity with the result extra that parseContent reads.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.user.presenter.EditPersonalInformationPresenter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(EditPersonalInformationPresenter.class)
public class EditPersonalInformationFragment extends BaseFragment<EditPersonalInformationPresenter> {

    /**
     * Values stored under KEY_TYPE. Any other value sets no title or counter, and
     * isInputLegitimated returns false for it, so Send never reaches the presenter.
     */
    private static final int TYPE_EDIT_INFORMATION = 2;
    private static final int TYPE_EDIT_README = 1;

    /**
     * Warn threshold handed to the word counter in information mode; once the counter reports it
     * exceeded, isInputLegitimated refuses to save.
     */
    private static final int NUMBER_INFORMATION_LIMIT = 50;
    /**
     * Inclusive readme length bounds: lengths 3 through 10 pass, while "ab" (2) or an 11-character
     * text is refused with the matching snackbar.
     */
    private static final int NUMBER_LIMIT_PRE = 3;
    private static final int NUMBER_LIMIT_END = 10;

    /**
     * KEY_TYPE and KEY_CONTENT are the argument keys; KEY_RESULT names the extra on the result
     * Intent written by finishActivity and read by parseContent.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_RESULT = "key_result";

    public NBSTraceUnit _nbs_trace;

    private int mEditType;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.wntv)
    WordNumberTextView mWntv;
    @BindView(R.id.cl_snack_layout)
    CoordinatorLayout mCl;

    /**
     * Starting text; onCreateView replaces null or empty with "" so isContentChanged can call
     * equals on it without a null check.
     */
    private String mOldContent;
    /**
     * Non-null only between onShowSaveProgressbar and onHideSaveProgressbar.
     */
    @Nullable
    private ProgressDialog mProgressDialog;

    /**
     * 以编辑签名的方式来启动Activity
     *
     * @param helper      {@link ActivityHelper}
     * @param requestCode {@link Activity#startActivityForResult(Intent, int)} 中的参数requestCode
     * @param content     可以为空
     */
    public static void openAsEditReadmeForResult(ActivityHelper helper,
                                                 int requestCode, @Nullable String content) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_EDIT_README);
        bundle.putString(KEY_CONTENT, content);
        // Both open methods pass the same fragment class name and final argument 1; only the type
        // value in the bundle differs.
        EditPersonalInformationActivity.openForResult(helper, requestCode,
                EditPersonalInformationFragment.class.getName(), bundle, 1);
    }

    /**
     * 以编辑个人描述的方式来启动Activity
     *
     * @param helper      {@link ActivityHelper}
     * @param requestCode {@link Activity#startActivityForResult(Intent, int)} 中的参数requestCode
     * @param content     可以为空
     */
    public static void openAsEditInformationForResult(ActivityHelper helper,
                                                      int requestCode, @Nullable String content) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_EDIT_INFORMATION);
        bundle.putString(KEY_CONTENT, content);
        EditPersonalInformationActivity.openForResult(helper, requestCode,
                EditPersonalInformationFragment.class.getName(), bundle, 1);
    }

    /**
     * @param data 必须是由{@link EditPersonalInformationFragment}中产生的Intent
     * @return 保存后的内容
     */
    @NonNull
    public static String parseContent(@NonNull Intent data) {
        // Holds the text passed to onSaveSuccess, stored by finishActivity with a true result.
        return data.getStringExtra(KEY_RESULT);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // A missing type reads as 0, which matches neither mode.
        mEditType = getArguments().getInt(KEY_TYPE);
        mOldContent = getArguments().getString(KEY_CONTENT);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.EditPersonalInformationFragment", container);
        View view = inflater.inflate(R.layout.fragment_edit_personal_information, container, false);
        setContentView(view);
        setHasOptionsMenu(true);
        allowBack(true, ThemeUtil.getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // In information mode the counter registers on mEt and tracks it; in readme mode it only
        // shows a fixed limit hint whose color afterTextChanged switches.
        if (mEditType == TYPE_EDIT_INFORMATION) {
            mWntv.setStyle(1);
            mWntv.setWarnNumber(NUMBER_INFORMATION_LIMIT);
            mWntv.register(mEt);
            setTitle(getString(R.string.text_edit_personal_information_title));
        } else if (mEditType == TYPE_EDIT_README) {
            mWntv.setText(getString(R.string.text_edit_personal_readme_limit,
                    NUMBER_LIMIT_PRE, NUMBER_LIMIT_END));
            setTitle(getString(R.string.text_edit_personal_readme_title));
        }
        if (TextUtil.isEmpty(mOldContent)) {
            mEt.setText("");
            mOldContent = "";
        } else {
            mEt.setText(mOldContent);
            // Preloaded text gets the cursor placed at its end.
            mEt.setSelection(mOldContent.length());
        }

        // The keyboard is raised after 200 ms on the main handler; onDestroyView clears every
        // pending callback on that handler so this runnable cannot fire after the view is gone.
        getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showSoftInput(getContext(), mEt);
            }
        }, 200);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.EditPersonalInformationFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_personal_information, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Send is enabled only when the trimmed text is non-empty and differs from the starting
        // text; afterTextChanged invalidates the menu on each edit so this check reruns.
        if (isContentChanged()) {
            menu.findItem(R.id.menu_send).setEnabled(true);
        } else {
            menu.findItem(R.id.menu_send).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Toolbar home: unchanged text finishes at once with no result, while changed text leaves
        // the save prompt from checkInputChanged on screen; the event is consumed in both cases.
        if (item.getItemId() == android.R.id.home) {
            if (!checkInputChanged())
                finishActivity(false, null);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_send) {
            saveData();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onDestroyView() {
        // Unregisters only in information mode, mirroring the register call in onCreateView.
        if (mEditType == TYPE_EDIT_INFORMATION)
            mWntv.unregister(mEt);
        getMainThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        // The readme hint turns red while the typed length, spaces included, is outside 3..10,
        // e.g. at 2 or 11 characters, and returns to the secondary color inside the range.
        if (mEditType == TYPE_EDIT_README) {
            String text = mEt.getText().toString();
            if (text.length() < NUMBER_LIMIT_PRE || text.length() > NUMBER_LIMIT_END) {
                mWntv.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_red, R.color.color_red));
            } else {
                mWntv.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
            }
        }
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Not cancelable by back or an outside touch, so it stays until onHideSaveProgressbar
     * dismisses it.
     */
    public void onShowSaveProgressbar() {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(getResources().getString(R.string.text_edit_personal_save_pb));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onHideSaveProgressbar() {
        // Can be called when no dialog exists or it is already hidden; the field is reset either
        // way.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    /**
     * Passes the saved text back as RESULT_OK and closes the screen.
     */
    public void onSaveSuccess(@NonNull String result) {
        finishActivity(true, result);
    }

    public void onSaveFail(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Invalid input only shows a snackbar and keeps the keyboard up; valid input hides the
     * keyboard and sends the trimmed text to the presenter method for the current mode.
     */
    private void saveData() {
        if (!isInputLegitimated())
            return;
        UIUtils.hideSoftInput(getContext(), mEt);
        if (mEditType == TYPE_EDIT_README)
            getPresenter().saveReadme(mEt.getText().toString().trim());
        else if (mEditType == TYPE_EDIT_INFORMATION)
            getPresenter().saveInformation(mEt.getText().toString().trim());
    }

    /**
     * 输入的内容是否改变
     *
     * @return true是改变
     */
    private boolean isContentChanged() {
        // The comparison is on trimmed text, so adding only surrounding spaces, or clearing the
        // field to empty, counts as unchanged.
        String inputText = mEt.getText().toString().trim();
        if (!mOldContent.equals(inputText)
                && !TextUtil.isEmpty(inputText))
            return true;
        return false;
    }

    /**
     * 验证输入是否合理
     */
    private boolean isInputLegitimated() {
        if (mEditType == TYPE_EDIT_INFORMATION) {
            // The counter, not this class, decides whether the information text is over its limit.
            boolean isLegitimate = !mWntv.isExceed();
            if (!isLegitimate)
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_edit_personal_save_information_error, NUMBER_INFORMATION_LIMIT));
            return isLegitimate;
        } else if (mEditType == TYPE_EDIT_README) {
            boolean hasError = false;
            String text = mEt.getText().toString();
            boolean lessThanLimitPre = text.length() < NUMBER_LIMIT_PRE;
            boolean moreThanLimitEnd = text.length() > NUMBER_LIMIT_END;
            // Only one snackbar is shown; the short case is checked first, and the two bounds
            // cannot fail together.
            if (lessThanLimitPre)
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_edit_personal_save_readme_pre_error, NUMBER_LIMIT_PRE));
            else if (moreThanLimitEnd)
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_edit_personal_save_readme_end_error, NUMBER_LIMIT_END));
            if (lessThanLimitPre || moreThanLimitEnd)
                hasError = true;
            return !hasError;
        }
        // Reached only for an unknown mode.
        return false;
    }


    /**
     * 验证用户是否修改内容
     * 如果修改则进行询问用户是否需要保存
     *
     * @return true为修改了内容
     */
    private boolean checkInputChanged() {
        // Unchanged text returns false with no dialog, so the caller does its own exit.
        if (!isContentChanged()) {
            // 内容没有修改
            return false;
        }
        // The prompt cannot be dismissed by an outside touch. Save runs saveData, where a failed
        // validation leaves the screen open with a snackbar. Don't save finishes with no result.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.text_edit_personal_save_tip);
        builder.setPositiveButton(R.string.text_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveData();
            }
        });
        builder.setNegativeButton(R.string.text_not_to_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishActivity(false, null);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    /**
     * setResult is called only when result is true; otherwise the Activity finishes without
     * setting a result here.
     */
    private void finishActivity(boolean result, String content) {
        UIUtils.hideSoftInput(getContext(), mEt);
        if (result) {
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, content);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false when nothing changed; when text changed it shows the save prompt and
        // returns true.
        return checkInputChanged();
    }

    @Override
    public void onPause() {
        // Each lifecycle override reports to NBSFragmentSession with the class name; resume and
        // start also report once super has returned.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.EditPersonalInformationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.EditPersonalInformationFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.user.EditPersonalInformationFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.EditPersonalInformationFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
