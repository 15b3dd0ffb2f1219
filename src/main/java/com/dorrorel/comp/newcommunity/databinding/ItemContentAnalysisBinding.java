/*
 * Gives typed access to the eight child views of the item_content_analysis layout, whose root must
 * be a ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds each
 * view by id in field order, throws naming the first one it cannot find, and otherwise hands all
 * eight to the private constructor. getRoot returns the root with its ConstraintLayout type.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class ItemContentAnalysisBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by constraint_item. findViewById also matches rootView itself, so this field is
     * the root object whenever the root carries that id.
     */
    @NonNull
    public final ConstraintLayout constraintItem;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ImageView imgPic;

    @NonNull
    public final TextView textSave;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textUps;

    @NonNull
    public final TextView textWatch;

    /**
     * Private, so instances exist only after bind's null checks have passed for every argument.
     */
    private ItemContentAnalysisBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintItem, @NonNull ImageView imgArrow,
            @NonNull ImageView imgPic, @NonNull TextView textSave, @NonNull TextView textTime,
            @NonNull TextView textTitle, @NonNull TextView textUps, @NonNull TextView textWatch) {
        this.rootView = rootView;
        this.constraintItem = constraintItem;
        this.imgArrow = imgArrow;
        this.imgPic = imgPic;
        this.textSave = textSave;
        this.textTime = textTime;
        this.textTitle = textTitle;
        this.textUps = textUps;
        this.textWatch = textWatch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only while attachToParent is false, because addView is called on
     * parent otherwise.
     */
    @NonNull
    public static ItemContentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root, which bind needs; with true,
        // LayoutInflater.inflate would return parent instead.
        View root = inflater.inflate(R.layout.item_content_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentAnalysisBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with the name of its field.
        int id;
        String missingId;
        missingId: {
            // Lookups follow field order, and the first miss ends them. If textSave is absent,
            // constraintItem, imgArrow and imgPic are found first and the message names textSave.
            id = R.id.constraint_item;
            ConstraintLayout constraintItem = rootView.findViewById(id);
            if (constraintItem == null) {
                missingId = "constraintItem";
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = rootView.findViewById(id);
            if (imgArrow == null) {
                missingId = "imgArrow";
                break missingId;
            }

            id = R.id.img_pic;
            ImageView imgPic = rootView.findViewById(id);
            if (imgPic == null) {
                missingId = "imgPic";
                break missingId;
            }

            id = R.id.text_save;
            TextView textSave = rootView.findViewById(id);
            if (textSave == null) {
                missingId = "textSave";
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                missingId = "textTime";
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                missingId = "textTitle";
                break missingId;
            }

            id = R.id.text_ups;
            TextView textUps = rootView.findViewById(id);
            if (textUps == null) {
                missingId = "textUps";
                break missingId;
            }

            id = R.id.text_watch;
            TextView textWatch = rootView.findViewById(id);
            if (textWatch == null) {
                missingId = "textWatch";
                break missingId;
            }

            // The root is cast only after all eight lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemContentAnalysisBinding((ConstraintLayout) rootView, constraintItem,
                    imgArrow, imgPic, textSave, textTime, textTitle, textUps, textWatch);
        }
        // Reached only by a break, so missingId always holds a field name, such as textSave, never
        // a numeric resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
