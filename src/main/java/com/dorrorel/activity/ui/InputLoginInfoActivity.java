/*
 * Titled screen that shows InputLoginInfoFragment for a given user id and user name. Two open
 * methods start it from an activity or from a fragment, and both pass the id and name as extras.
 * onCreate reads them back and hands them to the fragment.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.comm.TitleActivity;

public class InputLoginInfoActivity extends TitleActivity {

  /**
   * The class name, used as the tag under which the fragment is placed.
   */
  private final String mFragmentTag = InputLoginInfoActivity.class.getName();

  /**
   * Both open methods use the same extra keys that onCreate reads back.
   */
  public static void open(BaseActivity activity, String uid, String uName) {
    Intent intent = new Intent();
    intent.putExtra("key_uid", uid);
    intent.putExtra("key_uname", uName);
    intent.setClass(activity, InputLoginInfoActivity.class);
    activity.startActivity(intent, 1);
  }

  public static void open(BaseFragment fragment, String uid, String uName) {
    Intent intent = new Intent();
    intent.putExtra("key_uid", uid);
    intent.putExtra("key_uname", uName);
    intent.setClass(fragment.getActivity(), InputLoginInfoActivity.class);
    // Started through the fragment, so the request code 1 reaches that fragment.
    fragment.startActivity(intent, 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.text_input_login_info_title);

    String uid = getIntent().getStringExtra("key_uid");
    String uname = getIntent().getStringExtra("key_uname");

    // The extras are read without checks, so a missing one reaches the fragment as null.
    setContainerFragmentOnly(InputLoginInfoFragment.getInstance(uid, uname), mFragmentTag);
  }
}
