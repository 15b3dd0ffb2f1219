/*
 * A relative layout shown when the album has no items; getLayoutId returns its layout resource so
 * callers can inflate it. The constructors only forward to the parent layout.
 */
package org.lasque.tusdkpulse.geev2.impl.components.album;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdkpulse.core.view.TuSdkRelativeLayout;
import org.lasque.tusdkpulse.geev2.R;

/**
 * 相册空视图
 */
public class TuAlbumEmptyView extends TuSdkRelativeLayout {
  public static int getLayoutId()
  {
    return R.layout.tusdk_geev2_impl_component_album_empty_view;
  }

  public TuAlbumEmptyView(Context context) {
    super(context);
  }

  public TuAlbumEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TuAlbumEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
