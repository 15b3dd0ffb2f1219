/*
 * Shows an ImageGalleryFragment, built from the intent extras, in the shared fragment container
 * layout.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.ImageGalleryFragment;

public class ImageGalleryActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs on every onPostCreate, including after recreation, and the replace puts this new
    // fragment in place of whatever is in the container.
    ImageGalleryFragment f = ImageGalleryFragment.newInstance(getIntent().getExtras());
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, f, ImageGalleryFragment.TAG)
        .commit();
  }
}
