package com.dorrorel.activity.ui.articles;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: tapping a channel that is not subscribed moves it into the subscribed grid and saves both lists at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeFragmentTest {

    @Test
    public void tappingAChannelSubscribesIt() {
        Application app = RuntimeEnvironment.getApplication();
        XcarKt.sInit(app).configure();
        SharePreferenceUtil.setValue(app, "subscribe",
                "[{\"id\":0,\"title\":\"Picks\",\"type\":0,\"fixed\":true},{\"id\":7,\"title\":\"News\",\"type\":1}]");
        SharePreferenceUtil.setValue(app, "unSubscribe", "[{\"id\":9,\"title\":\"Video\",\"type\":4}]");

        // As SubscribeFragment.open starts it: the container activity named with the fragment class.
        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("class_name", SubscribeFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView subscribed = activity.findViewById(R.id.rv_subscribe);
        RecyclerView notSubscribed = activity.findViewById(R.id.rv);
        assertEquals(2, subscribed.getAdapter().getItemCount());
        assertEquals(1, notSubscribed.getAdapter().getItemCount());

        layout(notSubscribed);
        notSubscribed.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(3, subscribed.getAdapter().getItemCount());
        assertEquals(0, notSubscribed.getAdapter().getItemCount());
        assertEquals("nothing left to subscribe shows the logo", View.VISIBLE,
                activity.findViewById(R.id.iv_logo).getVisibility());
        String saved = SharePreferenceUtil.getStringValue(app, "subscribe", "");
        assertTrue(saved, saved.contains("\"Video\""));
        assertFalse(SharePreferenceUtil.getStringValue(app, "unSubscribe", "").contains("Video"));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
