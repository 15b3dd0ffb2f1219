/*
 * Shows a bottom sheet of actions for one collection: pin or unpin, edit, add posts, remove posts,
 * and cancel. The caller sets the callbacks it needs, then calls show(fragmentManager, top), which
 * stores the top flag in the arguments. onViewCreated reads that flag to pick the pin label, and
 * it wires each row so the sheet closes and then the matching callback runs. The callbacks live
 * only in fields, not in the arguments. A copy of this fragment that is rebuilt from its arguments
 * therefore has none set, and its rows only close the sheet.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrorel.comp.newcommunity.databinding.NewCommunityDialogCollectionManagerBinding

class CollectionManagerDialog: BottomSheetDialogFragment(){
    /**
     * Assigned in onCreateView, so it can only be used from onViewCreated onward; reading it
     * earlier throws.
     */
    private lateinit var binding: NewCommunityDialogCollectionManagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Makes the dialog window's own background transparent, so only the inflated layout's
        // background is drawn; if the dialog does not exist yet, nothing happens.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = NewCommunityDialogCollectionManagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments or no "top" key, this gives 0, which shows the pin label. For
        // example, show(fm, 1) shows "取消置顶", while show(fm, 0) or any value other than 1 shows
        // "置顶合集".
        mTop = arguments?.getInt("top") ?: 0
        if (mTop == 1) {
            binding.tvTop.text = "取消置顶"
        } else {
            binding.tvTop.text = "置顶合集"
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.linTop.setOnClickListener {
            // The sheet closes before the callback runs, so any screen or request the callback
            // starts comes after the dismiss call. A callback that was never set leaves only the
            // dismiss.
            dismiss()
            topListener?.invoke()
        }
        binding.linEdit.setOnClickListener {
            dismiss()
            editListener?.invoke()
        }
        binding.linEdit.setOnClickListener {
            dismiss()
            editListener?.invoke()
        }
        binding.linAdd.setOnClickListener {
            dismiss()
            addListener?.invoke()
        }
        binding.linRemove.setOnClickListener {
            dismiss()
            removeListener?.invoke()
        }
    }

    /**
     * Callbacks are optional and start as null; invoke is skipped when a callback is null.
     */
    private var topListener: (() -> Unit)? = null
    fun setTopListener(listener: () -> Unit){
        this.topListener = listener
    }
    private var editListener: (() -> Unit)? = null
    fun setEditListener(listener: () -> Unit){
        this.editListener = listener
    }
    private var addListener: (() -> Unit)? = null
    fun setAddListener(listener: () -> Unit){
        this.addListener = listener
    }
    private var removeListener: (() -> Unit)? = null
    fun setRemoveListener(listener: () -> Unit){
        this.removeListener = listener
    }

    /**
     * Written only in onViewCreated and used only for the label choice just after it.
     */
    private var mTop :Int? = null
    fun show(fragmentManager: FragmentManager, top: Int){
        // The flag goes through the fragment arguments rather than a field, so it is kept when the
        // system rebuilds the fragment. This must run before the fragment is added, because
        // setting arguments after its state is saved throws.
        arguments = bundleOf("top" to top)
        show(fragmentManager, "manager")
    }
}
