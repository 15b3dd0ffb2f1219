/*
 * A dialog fragment that launches activities with an optional transition type and reports its
 * start and stop to an application state monitor under its class name. The animation type travels
 * in the intent as the animType extra. A nonzero type also asks the host BaseActivity to run its
 * translate-in animation after the launch.
 */
package com.dorrorel.activity.ui.base;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorrorel.activity.ui.fragment.util.FragmentUtils;

@NBSInstrumented
public class BaseDialogFragment extends DialogFragment implements TraceFieldInterface {

    public void startActivity(Intent intent, int animType) {
        intent.putExtra("animType", animType);
        super.startActivity(intent);
        attachTranslateInAnimation(animType);
    }

    public void startActivityForResult(Intent intent, int requestCode, int animType) {
        intent.putExtra("animType", animType);
        // Goes through the overridden two-argument form below, so this launch is also routed
        // through FragmentUtils.
        startActivityForResult(intent, requestCode);
        attachTranslateInAnimation(animType);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        FragmentUtils.startActivityForResultWhileSavingOrigin(this, requestCode, intent, null);
    }

    private void attachTranslateInAnimation(int animType) {
        // The host activity must be a BaseActivity, or the cast fails.
        if (0 != animType)
            ((BaseActivity) getActivity()).attachTranslateInAnimation(animType);
    }

    @Override
    public void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }

}
