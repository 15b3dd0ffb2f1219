/*
 * A dialog fragment that can start activities through the ContextHelper interface and reports
 * tracking data. Each start call stores the animation code in the "activity_anim" extra and then
 * applies the matching overridePendingTransition on the host activity. Code 5 requests a
 * shared-element scene transition on Lollipop and later, and otherwise falls back to code 1. The
 * finish variants only dismiss the dialog, show swallows IllegalStateException, and the tracking
 * methods delegate to an optional helper from TrackerUtil, returning null when there is none.
 */
package com.dorrorel.core;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calradex.lib.tracker.lifecycle.ITrackerHelper;
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.dorrorel.basic.ui.R;
import com.dorrorel.comp.monitors.tracker.ITrackerHelperExt;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.comp.navigator.ContextHelper;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbsDialogFragment extends AppCompatDialogFragment implements ContextHelper, ITrackerHelper, ITrackerIgnore {

    /**
     * Request code -1 makes the framework deliver no result, turning the result-based path into a
     * plain start.
     */
    @Override
    public void startActivity(Intent intent, View sharedElement, int anim) {
        startActivityForResult(intent, sharedElement, -1, anim);
    }

    @Override
    public void startActivity(Intent intent, int anim) {
        intent.putExtra("activity_anim", anim);
        startActivity(intent);
        // The transition is applied after the start call because overridePendingTransition affects
        // the activity launch that has just been requested.
        attachTranslateInAnimation(anim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, int anim) {
        intent.putExtra("activity_anim", anim);
        startActivityForResult(intent, requestCode);
        attachTranslateInAnimation(anim);
    }

    @Override
    public void startActivityForResult(Intent intent, View sharedElement, int requestCode, int anim) {
        intent.putExtra("activity_anim", anim);
        // When no scene transition is used, the extra is overwritten with 1 and the three-argument
        // overload is called; e.g. anim 3 with a shared element ends up as a horizontal slide.
        if (!tryAndroidLInTransition(intent, sharedElement, requestCode, anim)) {
            intent.putExtra("activity_anim", 1);
            startActivityForResult(intent, requestCode, 1);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean tryAndroidLInTransition(Intent intent, View sharedElement, int requestCode, int anim) {
        // sharedElement's transition name becomes the shared-element name, so the view is required
        // here, unlike in the other start methods.
        if (anim == 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent, requestCode,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                            sharedElement, sharedElement.getTransitionName()).toBundle());
            return true;
        } else {
            return false;
        }
    }

    public void attachTranslateInAnimation(int anim) {
        // Codes: 1 horizontal slide, 2 vertical slide, 3 fade, 4 no animation, 5 left to the scene
        // transition, 6 horizontal slide with left exit; other codes keep the default. The
        // fragment must be attached, since getActivity() is used.
        switch (anim) {
            case 1:
                getActivity().overridePendingTransition(
                        R.anim.activity_in_translate_horizontal_anim,
                        R.anim.activity_enter_alpha_anim);
                break;
            case 2:
                getActivity().overridePendingTransition(
                        R.anim.activity_in_translate_vertical_anim,
                        R.anim.activity_enter_alpha_anim);
                break;
            case 3:
                getActivity().overridePendingTransition(
                        R.anim.activity_in_alpha_anim,
                        R.anim.activity_enter_alpha_anim);
                break;
            case 4:
                getActivity().overridePendingTransition(0, 0);
                break;
            case 5:
                break;
            case 6:
                getActivity().overridePendingTransition(
                        R.anim.activity_in_translate_horizontal_anim,
                        R.anim.activity_left_exit_translate_horizontal_anim);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish(int resultCode) {
        dismiss();
    }

    @Override
    public void finish() {
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when committing after state is saved; here
        // that just means the dialog is not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    @Nullable
    @Override
    public String getTrackName(@NotNull Context context) {
        // The returned name comes from the registered tracker helper.
        ITrackerHelperExt trackerHelperExt = TrackerUtil.INSTANCE.getTrackerHelperExt();
        if (trackerHelperExt != null) {
            return trackerHelperExt.getTrackName(context, this);
        }
        return null;
    }

    @Nullable
    @Override
    public Map<String, ?> getTrackProperties(@NotNull Context context) {
        ITrackerHelperExt trackerHelperExt = TrackerUtil.INSTANCE.getTrackerHelperExt();
        if (trackerHelperExt != null) {
            return trackerHelperExt.getTrackProperties(context, this);
        }
        return null;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }
}
