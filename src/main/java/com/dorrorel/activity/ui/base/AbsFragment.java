/*
 * Gives fragments a snack bar for status and network-error messages. The snack helper is created
 * once the view exists, keyed by this fragment, and released in onDestroyView. Each snack method
 * sets a themed background and then shows text or an error through the helper. Subclasses also
 * supply a request and a URL.
 */
package com.dorrorel.activity.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

/**
 * 提供一个snackbar的抽象Fragment
 */
public abstract class AbsFragment extends BaseFragment {

    @InjectView(R.id.layout_snack)
    @Optional
    protected FrameLayout mLayoutSnack;

    private SnackUtil mSnackUtil;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mLayoutSnack may be null because its binding is optional; it is passed on as it is.
        mSnackUtil = SnackHelper.getInstance()
                .getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
    }

    protected abstract BaseRequest createRequest();

    protected abstract String url();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
    }

    protected void snack(String text) {
        // Success styling comes from the theme's drawable_of_success attribute.
        Drawable themedDrawable = UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_success);
        snack(text, themedDrawable);
    }

    protected void snack(String text, Drawable bg) {
        // Calls made before onViewCreated find mSnackUtil null and show nothing.
        if (null != mSnackUtil) {
            mSnackUtil.setBackgroundDrawable(bg);
            mSnackUtil.show(text);
        }
    }

    protected void snack(VolleyError error) {
        if (null != mSnackUtil) {
            mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
            mSnackUtil.show(error);
        }
    }

}
