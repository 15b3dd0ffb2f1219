/*
 * Shows a user's three counts. show stores them in the fragment's arguments Bundle before showing
 * the dialog, and onViewCreated reads them back into the text views. Because the values sit in
 * arguments, they are also there when the system recreates the fragment.
 */
package com.dorrorel.comp.newcommunity.publish.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick

/**
 * Shows a user's counts: contents published, likes received, times favourited. "Got it" closes.
 */
class LikeFavoritesDialog : DialogFragment() {

    /**
     * Call this instead of the inherited show(manager, tag); otherwise arguments stay unset and
     * the three texts show empty.
     */
    fun show(manager: FragmentManager, contentNum: String, likeNum: String, favoriteNum: String) {
        arguments = Bundle().apply {
            putString(KEY_CONTENT, contentNum)
            putString(KEY_LIKE, likeNum)
            putString(KEY_FAVORITE, favoriteNum)
        }
        show(manager, "LikeFavoritesDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_community_dialog_like_favorites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call on arguments means a dialog shown without values leaves the texts empty
        // instead of crashing.
        view.findViewById<TextView>(R.id.tv_content).text = arguments?.getString(KEY_CONTENT)
        view.findViewById<TextView>(R.id.tv_like).text = arguments?.getString(KEY_LIKE)
        view.findViewById<TextView>(R.id.tv_favorite).text = arguments?.getString(KEY_FAVORITE)
        // "Got it" only dismisses the dialog; nothing is reported back.
        view.findViewById<TextView>(R.id.tv_know).setOnClick { dismiss() }
    }

    companion object {
        private const val KEY_CONTENT = "content_num"
        private const val KEY_LIKE = "like_num"
        private const val KEY_FAVORITE = "favorite_num"
    }
}
