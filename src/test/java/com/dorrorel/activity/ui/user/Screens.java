/*
 * Static helpers shared by the account and Me tests. next turns the latest intent started through
 * the application into a built activity. page wraps a fresh plain activity as a ContextHelper, so
 * app code that opens screens can start them from it. save renders a view into a PNG. next reads
 * the application's shadow, so it sees starts made from any context, and each intent is taken from
 * the queue once.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorrorel.comp.navigator.ContextHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The account and Me tests' screen helpers: follow the screen the app opens (waiting for it), and save a screen as a PNG under target/screens. */
public final class Screens {

    /**
     * Only static helpers; no instances.
     */
    private Screens() {
    }

    /** Builds the activity that the app started last (through any context), as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Polls up to 100 times at 50 ms, about 5 s, draining the main looper between checks so
        // starts posted to the main looper are seen.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("a screen is opened", intent);
        // Needs an explicit component, because the class name is read from it.
        return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** A page to start screens from, as the Me tab hands itself to the openers it calls. */
    public static ContextHelper page() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new ContextHelper() {
            @Override public android.content.Context getContext() { return activity; }
            @Override public void startActivity(Intent intent) { activity.startActivity(intent); }
            // Animation and shared-element arguments are dropped; every start goes straight to the
            // plain activity.
            @Override public void startActivity(Intent intent, int anim) { activity.startActivity(intent); }
            @Override public void startActivity(Intent intent, View sharedElement, int anim) { activity.startActivity(intent); }
            @Override public void startActivityForResult(Intent intent, int requestCode, int anim) { activity.startActivityForResult(intent, requestCode); }
            @Override public void startActivityForResult(Intent intent, View sharedElement, int requestCode, int anim) { activity.startActivityForResult(intent, requestCode); }
            @Override public void finish() { activity.finish(); }
            // The result code is not passed on; both finish variants just finish the activity.
            @Override public void finish(int resultCode) { activity.finish(); }
        };
    }

    public static void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    public static void save(View view, String name) throws Exception {
        // A view that was never laid out has zero size, so it is measured and laid out at the
        // display's size. Drawing would otherwise have no pixels.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // The bitmap matches the view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is created if missing. A file with the same name is overwritten on each run.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
