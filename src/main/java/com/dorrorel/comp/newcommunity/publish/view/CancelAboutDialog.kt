/*
 * Shows a confirm/cancel dialog fragment. show() stores a callback. Confirm runs the callback and
 * then dismisses, while cancel only dismisses.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.comp.newcommunity.databinding.NewCommunityAboutDialogBinding

class CancelAboutDialog : DialogFragment() {

    private lateinit var binding: NewCommunityAboutDialogBinding

    private var confirmListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = NewCommunityAboutDialogBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvConfirm.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager, confirmListener: () -> Unit) {
        show(fragmentManager,"about")
        // This is assigned after show() is called, but the listener is read only when confirm is
        // clicked, so the order here is harmless.
        this.confirmListener = confirmListener
    }


}
