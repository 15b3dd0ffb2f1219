/*
 * Finds the compete-series row's image, name, price, ask-price button and progress bar by id,
 * checks each against its expected widget class, and stores them in the holder's fields; unbind
 * nulls them and throws if called a second time.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class AskPriceResultAdapter$AskPriceResultHolder_ViewBinding implements Unbinder {
  private AskPriceResultAdapter.AskPriceResultHolder target;

  public AskPriceResultAdapter$AskPriceResultHolder_ViewBinding(
      AskPriceResultAdapter.AskPriceResultHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both checks that the view is present and casts it to the given class,
    // so a view of the wrong type fails here with the field name rather than later in the adapter.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // These ids are fully qualified because the imported R is com.dorrorel.comp.db.R.
    target.mBtnOneKeyAskPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_one_key_ask_price, "field 'mBtnOneKeyAskPrice'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AskPriceResultAdapter.AskPriceResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than touching the
    // holder again.
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mBtnOneKeyAskPrice = null;
    target.mProgressBar = null;
  }
}
