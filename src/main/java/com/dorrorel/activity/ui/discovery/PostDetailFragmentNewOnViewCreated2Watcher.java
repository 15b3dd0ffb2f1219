/*
 * Text watcher for the reply input that calls isEnable on the ParticipateImageView after every
 * text change; the adapter base class supplies the other TextWatcher callbacks, so only
 * afterTextChanged does anything here.
 */
package com.dorrorel.activity.ui.discovery;

import android.text.Editable;

import com.dorrorel.comp.views.ParticipateImageView;
import com.dorrorel.lib.widgets.view.vp.SimpleTextWatcherAdapter;

public final class PostDetailFragmentNewOnViewCreated2Watcher extends SimpleTextWatcherAdapter {
    final ParticipateImageView actionView;

    PostDetailFragmentNewOnViewCreated2Watcher(ParticipateImageView actionView) {
        this.actionView = actionView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        actionView.isEnable();
    }
}
