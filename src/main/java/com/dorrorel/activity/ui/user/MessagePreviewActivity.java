/*
 * Previews the first picture of a media list passed in the intent extras, and lets the user send
 * the list back as the activity result. onCreate loads the image with Fresco into a zoomable view,
 * and finishes at once when the list is null or empty. Each onResume rechecks that the file still
 * exists, toggles a deleted notice and refreshes the menu, so send is enabled only while the file
 * is present. The remaining overrides wrap superclass calls in NBS instrumentation hooks.
 */
package com.dorrorel.activity.ui.user;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

import me.relex.photodraweeview.PhotoDraweeView;

public class MessagePreviewActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.picture)
    PhotoDraweeView mPicture;
    @BindView(R.id.picture_deleted)
    TextView mPictureDeleted;

    /**
     * Starts in its cancelled form; only the send action switches it to confirmed before returning
     * it as the result.
     */
    private MediaBox.MediaBoxIntent mMediaBoxIntent = MediaBox.MediaBoxIntent.create().cancel();
    /**
     * The first media's file. It stays null when no data arrived, and onResume and
     * onPrepareOptionsMenu treat that the same as a missing file.
     */
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messsage_preview);

        int id = ThemeUtil.getResourcesId(this, R.attr.ic_close_selector, R.drawable.ic_close_selector);
        allowBack(true, id);

        // The whole list goes into the result intent, though only its first entry is displayed.
        List<Media> data = MediaBox.getData(getIntent().getExtras());
        if (data != null && !data.isEmpty()) {
            mMediaBoxIntent.data(data);
            mFile = new File(data.get(0).getPath());

            // Once the final image is set, the listener sizes the zoomable view to it: for a 1200
            // by 800 image, update receives 1200 and 800.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    if (imageInfo != null) {
                        // The callback arrives after an asynchronous load, so mPicture may already
                        // have been cleared by unbind.
                        if (null != mPicture) {
                            mPicture.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }
            })
                    .setUri(UriUtil.getUriForFile(new File(data.get(0).getPath())))
                    .setAutoPlayAnimations(true)
                    .build();
            mPicture.setController(controller);
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Rechecked on every resume because the file can be removed while the activity is in the
        // background. A missing file shows the notice and, through supportInvalidateOptionsMenu,
        // disables send.
        if (mFile != null && mFile.exists()) {
            mPictureDeleted.setVisibility(View.INVISIBLE);
        } else {
            mPictureDeleted.setVisibility(View.VISIBLE);
        }
        supportInvalidateOptionsMenu();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_send, Menu.NONE, R.string.text_send)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                NBSActionInstrumentation.onMenuItemClickEnter(item, this);
                // confirm moves the intent out of its cancelled state, and buildArgs packs it
                // before it becomes the RESULT_OK intent.
                mMediaBoxIntent.confirm().buildArgs();
                setResult(RESULT_OK, mMediaBoxIntent);
                finish();
                NBSActionInstrumentation.onMenuItemClickExit();
                // Returning false lets the click continue to onOptionsItemSelected, where
                // menu_send is passed on to the superclass.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after every supportInvalidateOptionsMenu, so the enabled state follows the last
        // file check. findItem returns null if the item has not been added yet.
        MenuItem item = menu.findItem(R.id.menu_send);
        if (null != item) {
            item.setEnabled(mFile != null && mFile.exists());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
