package com.dorrorel.activity.ui.articles

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.inputcrashpw.TransparentActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.data.entity.FixedPosListItem

/**
 * Transparent page behind a cooperation (type 3) fixed-position entry. An entry with a tip asks
 * first and opens its link only on confirm; one without a tip opens its link right away. The page
 * closes in every case.
 */
class CooperationTransparentFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entity = arguments?.getParcelable<FixedPosListItem>(KEY_ENTITY)
        if (entity == null || !entity.needShowTip()) {
            entity?.let { context.toWebView(it.url) }
            activity?.finish()
            return
        }
        AlertDialog.Builder(requireContext())
                .setMessage(entity.showText)
                .setPositiveButton(R.string.basicui_text_confirm) { _, _ -> context.toWebView(entity.url) }
                .setNegativeButton(R.string.basicui_text_cancel, null)
                .setOnDismissListener { activity?.finish() }
                .show()
    }

    companion object {
        private const val KEY_ENTITY = "key_cooperation_entity"

        @JvmStatic
        fun open(helper: ContextHelper, entity: FixedPosListItem) {
            val args = Bundle()
            args.putParcelable(KEY_ENTITY, entity)
            TransparentActivity.openCooperationTransparent(helper, args)
        }
    }
}
