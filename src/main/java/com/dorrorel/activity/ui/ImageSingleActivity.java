/*
 * Full-screen viewer for one image given by the "url" extra. The image sits below the status bar
 * height. A themed placeholder is shown while loading, on error, or alone when no url is given.
 * Tapping the layout closes the viewer with a fade.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.UiUtils;

public class ImageSingleActivity extends BaseActivity {

  @InjectView(R.id.image)
  ImageView mImage;
  private int placeResId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_image_single);
    int top = (int) UiUtils.getStateBarHeight(this);
    // mImage is used right after setContentView, so it must already be bound by then.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
    if (params == null) {
      params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // Example: a 72 px status bar gives the image a 72 px top margin, so it starts below where the
    // bar would be.
    params.topMargin = top;
    mImage.setLayoutParams(params);
    String url = getIntent().getStringExtra("url");
    // Reads the placeholder drawable from the current theme, and falls back to the white drawable
    // when the theme does not set the attribute.
    placeResId = UiUtils.getThemedResourceId(this, R.attr.ic_place_holder_special, R.drawable.ic_place_holder_special_white);
    // A null or empty url shows only the placeholder, without a network load.
    if (TextUtils.isEmpty(url)) {
      Picasso.with(this)
          .load(placeResId)
          .into(mImage);
    } else {
      Picasso.with(this)
          .load(url)
          .placeholder(placeResId)
          .error(placeResId)
          .into(mImage);
    }
  }

  @OnClick(R.id.layout_single)
  public void close() {
    alphaFinishActivity();
  }
}
