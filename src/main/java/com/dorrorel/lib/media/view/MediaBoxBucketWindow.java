/*
 * Shows a modal dropdown list as wide as the screen and reports which row was tapped. Every
 * constructor ends in init, which sizes the popup, sets its background color and installs an
 * item-click handler. The handler passes the tapped position to the BucketListener registered
 * through setBucketListener, or drops the tap if none is set. Each click is bracketed by NBS
 * instrumentation enter and exit calls.
 */
package com.dorrorel.lib.media.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.media.utils.Utils;

public class MediaBoxBucketWindow extends ListPopupWindow {
    /**
     * Receives row taps; it stays null until setBucketListener is called, and taps are ignored
     * while it is null.
     */
    private BucketListener mBucketListener;

    public MediaBoxBucketWindow(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MediaBoxBucketWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaBoxBucketWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MediaBoxBucketWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Content width and window width both use the screen width, so the list spans the full
        // screen.
        final int screenWidth = Utils.getScreenWidth(context);
        setContentWidth(screenWidth);
        setWidth(screenWidth);
        setModal(true);
        // The window background carries the fill color, since the list does not exist yet.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.media_color_background_secondary)));
        ListView lv = getListView();
        if (null != lv)
            lv.setBackgroundColor(ContextCompat.getColor(context, R.color.media_color_background_secondary));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The enter and exit calls wrap the forwarding so the instrumentation measures the
                // whole handler.
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (null != mBucketListener) {
                    // The position is the adapter's 0-based row index, passed on unchanged.
                    mBucketListener.onBucketClicked(position);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * A new listener applies from the next tap on, and passing null stops forwarding.
     */
    public void setBucketListener(BucketListener bucketListener) {
        mBucketListener = bucketListener;
    }

    /**
     * Implemented by the owner of the popup, which gets the 0-based index of the tapped bucket
     * row.
     */
    public interface BucketListener {
        void onBucketClicked(int position);
    }
}
