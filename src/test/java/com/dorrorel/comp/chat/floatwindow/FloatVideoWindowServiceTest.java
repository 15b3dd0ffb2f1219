package com.dorrorel.comp.chat.floatwindow;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorrorel.comp.chat.Constents;
import com.dorrorel.comp.chat.helper.CustomAVCallUIController;
import com.dorrorel.comp.chat.helper.TRTCActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video call in a floating window: when the call screen goes to the background the call keeps showing in a small
 * window over other apps with the partner's video; tapping it returns to the call; ending it removes the window.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class,
        shadows = com.dorrorel.comp.chat.activity.ChatDetailActivityTest.ShadowTXCCommonUtil.class)
public class FloatVideoWindowServiceTest {

    @Test
    public void theCallMovesIntoAFloatingWindowThatLeadsBackToTheCall() {
        Application app = RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
        // the partner's video as the call screen shows it
        TXCloudVideoView callScreenVideo = new TXCloudVideoView(app);
        TextureView partner = new TextureView(app);
        callScreenVideo.addVideoView(partner);
        Constents.mRemoteVideoView = callScreenVideo;

        // the system creates the window service for the bind the call screen makes
        ServiceController<FloatVideoWindowService> controller =
                Robolectric.buildService(FloatVideoWindowService.class).create();
        FloatVideoWindowService window = controller.get();
        ComponentName name = new ComponentName(app, FloatVideoWindowService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, window.onBind(new Intent().setComponent(name)));

        CustomAVCallUIController.getInstance().startFloatService();
        ShadowLooper.idleMainLooper();
        assertTrue("the window is shown", window.rootView.isAttachedToWindow());
        assertTrue("the partner's video moved into the window", inside(partner, window.videoView));
        assertTrue(Constents.isShowFloatWindow);
        // the call is still ringing
        assertEquals("等待接听", window.tipsView.getText().toString());
        assertEquals(View.VISIBLE, window.callView.getVisibility());

        window.callView.performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(TRTCActivity.class.getName(), back.getComponent().getClassName());

        controller.destroy();
        assertFalse(partner.isAttachedToWindow());
        assertFalse(Constents.isShowFloatWindow);
    }

    @Test
    public void draggingTheWindowDoesNotOpenTheCall() {
        Application app = RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
        TXCloudVideoView callScreenVideo = new TXCloudVideoView(app);
        callScreenVideo.addVideoView(new TextureView(app));
        Constents.mRemoteVideoView = callScreenVideo;
        ServiceController<FloatVideoWindowService> controller =
                Robolectric.buildService(FloatVideoWindowService.class).create();
        FloatVideoWindowService window = controller.get();
        ComponentName name = new ComponentName(app, FloatVideoWindowService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, window.onBind(new Intent().setComponent(name)));
        CustomAVCallUIController.getInstance().startFloatService();
        ShadowLooper.idleMainLooper();

        // the finger moves 200 px across the screen; the window follows it, so the finger stays on
        // the same spot of the window
        window.callView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        window.callView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        window.callView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        window.callView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300));
        ShadowLooper.idleMainLooper();

        assertNull("a drag is no tap", shadowOf(app).getNextStartedActivity());
        controller.destroy();
    }

    /** A touch at the given screen x, 10 px from the window's left edge, which follows the finger. */
    private static MotionEvent touch(int action, int screenX) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, screenX, 100, 0);
        event.offsetLocation(10 - screenX, 10 - 100);
        return event;
    }

    private static boolean inside(View view, ViewGroup group) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) if (p == group) return true;
        return false;
    }
}
