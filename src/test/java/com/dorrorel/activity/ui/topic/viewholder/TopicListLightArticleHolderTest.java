package com.dorrorel.activity.ui.topic.viewholder;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrorel.activity.R;
import com.dorrorel.data.model.TopicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A light-article topic row shows the topic's title and its read count. */
@RunWith(RobolectricTestRunner.class)
public class TopicListLightArticleHolderTest {

    @Test
    public void rowShowsTheReadCountOfTheBoundTopic() {
        Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        TopicListLightArticleHolder holder = new TopicListLightArticleHolder(app, new FrameLayout(app));
        TopicEntity read = new TopicEntity();
        read.setTitle("Winter tyres");
        read.setBrowseCount("12");
        holder.onBindView(app, read, null);
        assertEquals("#Winter tyres", holder.mTvSection.getText().toString());
        assertEquals(app.getString(R.string.text_topic_list_read_count, "12"), holder.mTvSeeNum.getText().toString());
        assertEquals(View.VISIBLE, holder.mTvSeeNum.getVisibility());

        holder.onBindView(app, new TopicEntity(), null); // the row reused for a topic without a count
        assertEquals(View.GONE, holder.mTvSeeNum.getVisibility());
    }
}
