/*
 * Bottom sheet dialog whose showing is tied to a LifecycleOwner through a private LiveData flag.
 * selfShow stores the FragmentManager, sets the flag true and observes it with the owner, so
 * onChanged, and through it the real show, runs only once the owner is active. selfDismiss and
 * onDismiss clear the manager and drop the observer. The plain show and dismiss overrides still
 * work but are marked deprecated to steer callers to the self variants.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.DialogInterface
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Suppress("LeakingThis")
abstract class LifecycleBottomDialog : BottomSheetDialogFragment(), Observer<Boolean> {

    /**
     * The manager a pending show will use; null means onChanged shows nothing.
     */
    private var lifecycleManager : FragmentManager? = null
    private val lifecycleShow = MutableLiveData<Boolean>()

    companion object {
        private const val TAG = "LifecycleDialog"
    }

    private fun show(manager: FragmentManager) {
        // Committing on a destroyed or state-saved manager would throw, so the show is dropped
        // with a log.
        if (manager.isDestroyed || manager.isStateSaved) {
            Log.e(TAG, "FragmentManager isDestroyed or isStateSaved")
            return
        }
        //must remove
        manager.beginTransaction().remove(this).commit()
        // The remove queued just before runs first, so this add does not find the fragment still
        // added.
        show(manager, this.javaClass.simpleName)
    }

    override fun onChanged(show: Boolean?) {
        if (show == true) {
            lifecycleManager?.let { show(lifecycleManager!!) }
        }
    }

    @Deprecated(message = "see selfShow()", replaceWith = ReplaceWith(expression = "selfShow()"))
    override fun show(manager: FragmentManager, tag: String?) = super.show(manager, tag)

    @Deprecated(message = "see selfShow()", replaceWith = ReplaceWith(expression = "selfShow()"))
    override fun showNow(manager: FragmentManager, tag: String?) = super.showNow(manager, tag)

    @Deprecated(message = "see selfDismiss()", replaceWith = ReplaceWith(expression = "selfDismiss()"))
    override fun dismiss() = super.dismiss()

    @Deprecated(message = "see selfDismiss()", replaceWith = ReplaceWith(expression = "selfDismiss()"))
    override fun dismissAllowingStateLoss() = super.dismissAllowingStateLoss()

    /**
     * 示例请参照该类api 值一 [selfShow]
     *
     * @param activity AppCompatActivity  you know
     */
    fun selfShow(activity: AppCompatActivity?) {
        activity ?: return
        selfShow(activity, activity.supportFragmentManager)
    }

    /**
     * @param fragment Fragment  you know
     */
    fun selfShow(fragment: Fragment?) {
        fragment ?: return
        selfShow(fragment,fragment.fragmentManager)
    }

    /**
     * 1.确保该Dialog可响应其所属生命周期内所有的show，dismiss操作
     * 2.确当响应Observer时绑定的 [manager] 处于合理的状态
     *
     *
     * 示例
     * LifecycleBottomDialog().apply {
     *
     *      selfShow(activity, activity.supportFragmentManager)
     * }
     *
     *
     * @param owner LifecycleOwner Activity or Framgent or (LifecycleObserver)
     * @param manager FragmentManager
     */
    open fun selfShow(owner: LifecycleOwner?, manager: FragmentManager?) {
        owner ?: return
        lifecycleManager = manager
        // Re-observing resets the observer's delivered version, so setting true again triggers a
        // fresh onChanged even if the flag was already true.
        if (lifecycleShow.hasObservers())
            lifecycleShow.removeObserver(this@LifecycleBottomDialog)
        lifecycleShow.value = true
        lifecycleShow.observe(owner, this)

    }

    open fun selfDismiss() {
        lifecycleManager = null
        lifecycleShow.value = false
        if(lifecycleShow.hasObservers())
            lifecycleShow.removeObserver(this)

        // If the fragment is not attached, there is nothing to dismiss. When state is saved, the
        // state-loss variant avoids the exception dismiss would throw.
        if (!this.isAdded) return
        val fm  = fragmentManager
        if (fm != null && fm.isStateSaved) {
            dismissAllowingStateLoss()
        }else dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        lifecycleManager = null
        lifecycleShow.removeObserver(this)
    }
}
