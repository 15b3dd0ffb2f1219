/*
 * Binds the holder's text view and divider line by id. It throws, naming the field, if either is
 * missing, and it clears both fields on unbind.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class TopPostOpenHolder_ViewBinding implements Unbinder {
  private TopPostOpenHolder target;

  @UiThread
  public TopPostOpenHolder_ViewBinding(TopPostOpenHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv'", TextView.class);
    // The divider needs no type check, so a plain required lookup is enough.
    target.mViewLine = Utils.findRequiredView(source, R.id.v_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    TopPostOpenHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding is spent, and a second unbind call throws.
    this.target = null;

    target.tv = null;
    target.mViewLine = null;
  }
}
