package com.dorrorel.activity.ui.adapter;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.dorrorel.activity.model.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The chosen-pictures row: the remove view of a row takes out the picture bound to that row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureViewerSelectedAdapterTest {

    @Test
    public void removingAPictureWithoutUriTakesOutThatPicture() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageModel file = new ImageModel();
        file.setImagePath("/sdcard/a.jpg");
        ImageModel noUri = new ImageModel();
        ArrayList<ImageModel> data = new ArrayList<>(Arrays.asList(noUri, file, noUri));
        PictureViewerSelectedAdapter adapter = new PictureViewerSelectedAdapter(screen, data);

        PictureViewerSelectedAdapter.ViewHolder fresh = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(fresh, 0);
        fresh.mViewPictureViewerSelected.performClick();
        assertEquals(Arrays.asList(file, noUri), data);
        ShadowLooper.idleMainLooper(); // the click listener takes the next click after a main-thread pass

        PictureViewerSelectedAdapter.ViewHolder recycled = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(recycled, 0); // the picture with a file
        adapter.onBindViewHolder(recycled, 1); // then reused for the one without
        recycled.mViewPictureViewerSelected.performClick();
        assertEquals(Arrays.asList(file), data);
    }
}
