/*
 * Assigns the RecyclerView with id rv under the given root to the fragment's mRv, and throws
 * IllegalStateException if that id is missing or is not a RecyclerView. unbind nulls mRv once and
 * throws if called again.
 */
package com.dorrorel.comp.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountSelectAreaFragment_ViewBinding implements Unbinder {
    private AccountSelectAreaFragment target;

    public AccountSelectAreaFragment_ViewBinding(AccountSelectAreaFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccountSelectAreaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
