/*
 * Binds the single child view of the item_commont_list_ts_foot layout, a TextView under
 * tv_conts_t, whose root must be a RelativeLayout. inflate builds the layout and calls bind. bind
 * throws with the field name if that view is absent and otherwise builds the holder through the
 * private constructor.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class ItemCommontListTsFootBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain TextView, while ItemCommontListTsBinding declares the view under the
     * same id as MentionTextView.
     */
    @NonNull
    public final TextView tvContsT;

    private ItemCommontListTsFootBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvContsT) {
        this.rootView = rootView;
        this.tvContsT = tvContsT;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommontListTsFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommontListTsFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root, which bind then casts to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.item_commont_list_ts_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommontListTsFootBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with the name of its field.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_conts_t;
            TextView tvContsT = rootView.findViewById(id);
            if (tvContsT == null) {
                missingId = "tvContsT";
                break missingId;
            }

            // The cast happens only after the lookup succeeds, so a root of another class throws
            // ClassCastException here.
            return new ItemCommontListTsFootBinding((RelativeLayout) rootView, tvContsT);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
