/*
 * Binds one holder twice through DynamicListAdapter, first with a titled, pinned short video and
 * then with an untitled one. It then checks that the bottom bar shows only the second entry's
 * state; rebinding the same holder is what exposes views left over from the first bind.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.user.dynamic.DynamicListAdapter;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.ShortVideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** A user's feed reuses a short-video row: a video without a title shows its own views and no pin. */
@RunWith(RobolectricTestRunner.class)
public class DynamicShortVideoHolderTest {

    @Test
    public void reusedRowWithoutTitleShowsItsOwnCount() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoEntity pinned = new ShortVideoEntity();
        pinned.setTitle("Snow on the pass");
        pinned.setBrowseCount("900");
        pinned.setCopywriter(" views");
        pinned.setTop(true);
        ShortVideoEntity untitled = new ShortVideoEntity();
        untitled.setBrowseCount("7");
        // The count shown is browseCount followed by copywriter, so "7" and " views" give "7
        // views" for the second entry.
        untitled.setCopywriter(" views");
        DynamicListAdapter adapter = new DynamicListAdapter();
        adapter.addMore(Arrays.<BaseFeedEntity>asList(pinned, untitled));
        // The holder is created directly for view type 34 with a FrameLayout parent, without a
        // RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 34);
        adapter.bindViewHolder(holder, 0);
        // Binding position 1 over position 0 means any title, count or pin the first bind left
        // must be replaced.
        adapter.bindViewHolder(holder, 1);

        View bottom = holder.itemView.findViewById(com.dorrorel.activity.R.id.short_layout_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("7 views", ((TextView) bottom.findViewById(com.dorrorel.holder.R.id.bottom_tv_count)).getText().toString());
        // The untitled entry never calls setTop, so the pin set by the first bind must be hidden
        // again.
        assertEquals(View.GONE, bottom.findViewById(com.dorrorel.holder.R.id.tv_top).getVisibility());
    }
}
