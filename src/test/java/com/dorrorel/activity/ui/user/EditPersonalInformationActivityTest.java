package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 61: editing the profile signature saves it on the server and hands the new text back to the profile page. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalInformationActivityTest {

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/appinterface/Modify/informationReadme")) {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"saved\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void signatureIsSavedAndReturned() throws Exception {
        EditPersonalInformationActivity activity = open();
        EditText et = activity.findViewById(R.id.et);
        assertEquals("old words", et.getText().toString());
        com.dorrorel.activity.ui.user.Screens.save(activity, "61-edit-signature");

        // Too short: refused before anything is sent.
        et.setText("ab");
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        idle();
        assertFalse(activity.isFinishing());
        assertTrue(paths.isEmpty());

        et.setText("roadtrip");
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(paths.toString(), paths.get(0).startsWith("/appinterface/Modify/informationReadme?content=roadtrip"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("roadtrip", EditPersonalInformationFragment.parseContent(shadowOf(activity).getResultIntent()));
    }

    /** Opens the editor the way the profile page does (signature mode, current text). */
    private static EditPersonalInformationActivity open() {
        Bundle args = new Bundle();
        args.putInt("key_type", 1);
        args.putString("key_content", "old words");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPersonalInformationActivity.class)
                .putExtra("class_name", EditPersonalInformationFragment.class.getName()).putExtras(args);
        EditPersonalInformationActivity activity = Robolectric.buildActivity(EditPersonalInformationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
