/*
 * Turns the base search bar into an editable one. After the base class inflates its layout, this
 * view shows the EditText and clear icon, hides the static label, and reports each text change to
 * an optional OnTextChangeListener. Theming is layered on top of the base theme, and dispose
 * detaches the watcher and the listener.
 */
package com.dorrorel.comp.geo.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.vp.SimpleTextWatcherAdapter;

public class EditSearchView extends SearchView {
    /**
     * These public views are null until onFinishInflate has run.
     */
    public EditText editText;
    public ImageView ivClear;
    public TextView tvSearch;
    private OnTextChangeListener mListener;
    private TextWatcher mTextWatcher;

    public EditSearchView(Context context) {
        super(context);
    }

    public EditSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * super must run first, because it inflates the layout and sets mContent, which editMode reads
     * before it looks up the child views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editMode();
    }

    /**
     * Can be set before or after inflation, since the watcher reads mListener on each change.
     */
    public void setListener(OnTextChangeListener listener) {
        mListener = listener;
    }

    /**
     * Applies the base theme first, then replaces the base selector background on mContent with
     * the secondary background colour used in edit mode.
     */
    @Override
    public void changeTheme() {
        super.changeTheme();
        mContent.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        editText.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        editText.setHintTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
        ivClear.setImageResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_clear_input_selector, R.drawable.ic_clear_input_selector));
    }

    /**
     * Takes a string resource id and needs the view to be inflated.
     */
    public void setHint(int id) {
        editText.setHint(id);
    }

    private void editMode() {
        mContent.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        editText = findViewById(R.id.et_sv_search);
        ivClear = findViewById(R.id.iv_clear);
        tvSearch = findViewById(R.id.tv_sv_search);
        editText.setVisibility(View.VISIBLE);
        ivClear.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        tvSearch.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        // Fires after every edit, including text set from code, and does nothing while no listener
        // is set.
        mTextWatcher = new SimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onTextChange(s);
                }
            }
        };
        editText.addTextChangedListener(mTextWatcher);
    }

    /**
     * After this the view stops reporting text even if setListener is called again, because the
     * watcher is not added back.
     */
    public void dispose() {
        if (mTextWatcher != null) {
            editText.removeTextChangedListener(mTextWatcher);
        }
        mListener = null;
    }

    public interface OnTextChangeListener {
        void onTextChange(CharSequence text);
    }
}
