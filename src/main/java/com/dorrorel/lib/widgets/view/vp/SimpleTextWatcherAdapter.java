/*
 * Gives TextWatcher empty bodies for all three callbacks, so a subclass overrides only the ones it
 * needs, such as afterTextChanged.
 */
package com.dorrorel.lib.widgets.view.vp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，按需重写
 */
public class SimpleTextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
