/*
 * Base for screens that edit the user's profile. A subclass fills the protected profile fields and
 * calls loadData. The request is not sent at once but held until ValidatorActivity reports
 * success; it is then posted and sent with the login cookie and signing. Its outcome goes to the
 * editStart, editSucceed, editFailed and editError hooks, which do nothing unless overridden.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.dorrorel.activity.model.PersonalEditModel;
import com.dorrorel.activity.request.PersonalEditRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseEditActivity extends BaseActivity {

  protected String mName, mBday, mCid, mPid, mImageUrl;
  protected int mGender;
  protected PersonalEditRequest mEditRequest;
  /**
   * Holds pending send tasks keyed by the validation flag. The map is cleared on destroy, so a
   * late result finds nothing to run.
   */
  protected Map<Integer, Runnable> mRunnables = new HashMap<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mRunnables.clear();
  }

  protected void loadData(final int callBackId) {
    Runnable task = new Runnable() {
      @Override
      public void run() {
        // Only one edit request is in flight at a time: an earlier one still pending is cancelled
        // before its replacement is built.
        if (mEditRequest != null && !mEditRequest.isCanceled())
          mEditRequest.cancel();

        mEditRequest = new PersonalEditRequest(buildUrl(), new CallBack(callBackId));
        mEditRequest.withCookie(LoginUtil.getInstance(BaseEditActivity.this).getCookie()).setShouldSign(
            true);
        executeRequest(mEditRequest, this);
        editStart();
      }
    };
    // The task runs only after the validator reports success for this flag
    int flag = (int) System.currentTimeMillis();
    mRunnables.put(flag, task);
    ValidatorActivity.check(this, flag);
  }

  private String buildUrl() {
    String url =
        "http://api.example/app/6/setUserInfoSign.php?uid=%1$s&imgurl=%2$s&uName=%3$s&gender=%4$d&bday=%5$s&pro_pid=%6$s&city_cid=%7$s";
    // Each text field is URL-encoded through NetUtils before insertion, while the uid and gender
    // go in unchanged.
    return String.format(url, LoginUtil.getInstance(this).getUid(), NetUtils.encode(mImageUrl),
        NetUtils.encode(mName), mGender, NetUtils.encode(mBday), NetUtils.encode(mPid),
        NetUtils.encode(mCid));
  }

  protected class CallBack extends RequestCallBack<PersonalEditModel> {

    public static final int CALL_BACK_EDIT_HEADER = 0;
    public static final int CALL_BACK_EDIT_NAME = 1;
    public static final int CALL_BACK_EDIT_GENDER = 2;
    public static final int CALL_BACK_EDIT_BDAY = 3;
    public static final int CALL_BACK_EDIT_CITY_NAME = 4;

    private int id;

    public CallBack(int id) {
      super(id);
      this.id = id;
    }

    @Override
    public void onResponse(PersonalEditModel response) {
      if (response != null) {
        // A status of 1 counts as success and reports the callback id. Any other status reports
        // the server message, and a null response reports nothing.
        if (response.getStatus() == 1) {
          editSucceed(id);
        } else {
          editFailed(response.getMsg());
        }
      }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
      editError(error);
    }
  }

  protected abstract SnackUtil getSnackUtil();

  public void editStart() {
  }

  public void editSucceed(int id) {
  }

  public void editFailed(String msg) {
  }

  public void editError(VolleyError error) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ValidatorActivity.onValidateResult(requestCode, data,
        new ValidatorActivity.ValidatorListener() {
          @Override
          public void onSuccess(int flag) {
            // Removing the task means each flag runs its task at most once.
            Runnable task = mRunnables.remove(flag);
            if (task != null) post(task);
          }

          @Override
          public void onCancel() {
          }

          @Override
          public void onFailure(String message) {
            error(getSnackUtil(), message);
          }
        });
  }
}
