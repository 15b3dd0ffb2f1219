// Stand-in for XPopup (com.lxj.xpopup, not served):
// a centred spinner (from the given layout, or made in code when it is 0).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    private final int bindLayoutId;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected View createImplView() {
        return bindLayoutId != 0 ? LayoutInflater.from(getContext()).inflate(bindLayoutId, this, false)
                : new ProgressBar(getContext());
    }
}
