/*
 * Shows a full-screen progress dialog that the user cannot cancel. It stays up until
 * ShortVideoSaveLocalService.EventDismissProgressDialog is posted on the default EventBus. The
 * fragment subscribes to EventBus once its view is created and unsubscribes in onDestroy. The
 * top-level showProgressDialog builds and shows a new instance for each call.
 */
@file:JvmName("ProgressDialogFragmentKt")

package com.dorrorel.activity.ui.shortvideo.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.FragmentManager

class ProgressDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_progress_dialog, container)
    }

    fun initView() {
        // With isCancelable set to false, back presses and outside taps do not close the dialog,
        // so the dismiss event is what ends it.
        isCancelable = false
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where dismiss() must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: ShortVideoSaveLocalService.EventDismissProgressDialog) {
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After unregistering, a later dismiss event no longer reaches this destroyed fragment.
        EventBus.getDefault().unregister(this)
    }
}

/**
 * Each call creates a separate dialog; a null tag is passed through to show.
 */
fun showProgressDialog(fragmentManager: FragmentManager, tag: String?) {
    val dialog = ProgressDialogFragment()
    dialog.show(fragmentManager, tag)
}
