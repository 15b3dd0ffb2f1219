package com.dorrorel.activity.ui.shortvideo.publish;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService;
import com.dorrorel.comp.db.data.Draft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 51: the edited video, its description and cover go to the publish service once the agreement is accepted. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPublishFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
        CommunityServer.signIn("777", "filmer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /** The publish page as the edit screen leaves it and ShortVideoPublishFragment.open(helper) builds it. */
    private static FragmentContainerActivity openPublishPage() throws Exception {
        ShortVideoPublishReq.INSTANCE.setVideoPath("/sdcard/record/clip.mp4");
        ShortVideoPublishReq.INSTANCE.setCoverImg("/sdcard/record/cover.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", ShortVideoPublishFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        CommunityServer.idleFor(300);
        return activity;
    }

    private static Intent startedPublishService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !ShortVideoPublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return started;
    }

    @Test
    public void publishHandsTheVideoToTheService() throws Exception {
        FragmentContainerActivity activity = openPublishPage();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Ice road at dawn");
        ((CompoundButton) activity.findViewById(R.id.rb_short_video_agreement)).setChecked(true);
        activity.findViewById(R.id.tv_publish).performClick();
        CommunityServer.idleFor(100);

        Intent started = startedPublishService();
        assertNotNull("the publish service is started", started);
        Draft draft = started.getParcelableExtra("data");
        assertEquals("Ice road at dawn", draft.getContent());
        assertEquals("/sdcard/record/clip.mp4", draft.getVideoParagraph().getVideo());
        assertEquals("/sdcard/record/cover.jpg", draft.getCoverParagraph().getDisplayPath());
    }

    @Test
    public void nothingIsPublishedUntilTheAgreementIsAccepted() throws Exception {
        FragmentContainerActivity activity = openPublishPage();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Ice road at dawn");
        activity.findViewById(R.id.tv_publish).performClick();
        CommunityServer.idleFor(100);
        assertNull(startedPublishService());
        assertFalse(activity.isFinishing());
    }
}
