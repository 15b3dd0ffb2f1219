/*
 * Gives typed access to the views of the item_comment_details layout, so callers read them as
 * fields instead of calling findViewById again. An instance comes from inflate, which builds the
 * layout and passes its root to bind, or from calling bind directly on a view already inflated
 * from that layout. bind looks up all nineteen child views in a fixed order. It then either hands
 * them to the private constructor or throws on the first one it cannot find. The root must be a
 * FrameLayout, and getRoot returns it with that type.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;

/**
 * Each field is final and set once by the private constructor, and bind is the only caller of that
 * constructor, so the references held here never change after binding.
 */
public final class ItemCommentDetailsBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the same object that was passed to bind,
     * cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout linearContentAll;

    @NonNull
    public final LinearLayout llCont;

    @NonNull
    public final LinearLayout llHfEdit;

    @NonNull
    public final LinearLayout llPinlHf;

    @NonNull
    public final LinearLayout llZan;

    @NonNull
    public final LinearLayout llZanCont;

    @NonNull
    public final LinearLayout llZanGl;

    @NonNull
    public final FrameLayout mcFrame;

    @NonNull
    public final Space spaceCheckBox;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    /**
     * Declared as MentionTextView, so callers can use that class's own members without a cast;
     * bind throws ClassCastException if the view found under tv_pinl_cont is of another class.
     */
    @NonNull
    public final MentionTextView tvPinlCont;

    @NonNull
    public final TextView tvPinlContt;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final ImageView zanIcon;

    @NonNull
    public final ImageView zanImLeft;

    @NonNull
    public final ImageView zanImRight;

    /**
     * Private, so bind's null checks have run before any instance exists, and no argument here can
     * be null.
     */
    private ItemCommentDetailsBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
            @NonNull LinearLayout linearContentAll, @NonNull LinearLayout llCont,
            @NonNull LinearLayout llHfEdit, @NonNull LinearLayout llPinlHf, @NonNull LinearLayout llZan,
            @NonNull LinearLayout llZanCont, @NonNull LinearLayout llZanGl, @NonNull FrameLayout mcFrame,
            @NonNull Space spaceCheckBox, @NonNull TextView tvContent, @NonNull TextView tvName,
            @NonNull MentionTextView tvPinlCont, @NonNull TextView tvPinlContt, @NonNull TextView tvTime,
            @NonNull TextView tvTop, @NonNull ImageView zanIcon, @NonNull ImageView zanImLeft,
            @NonNull ImageView zanImRight) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.linearContentAll = linearContentAll;
        this.llCont = llCont;
        this.llHfEdit = llHfEdit;
        this.llPinlHf = llPinlHf;
        this.llZan = llZan;
        this.llZanCont = llZanCont;
        this.llZanGl = llZanGl;
        this.mcFrame = mcFrame;
        this.spaceCheckBox = spaceCheckBox;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvPinlCont = tvPinlCont;
        this.tvPinlContt = tvPinlContt;
        this.tvTime = tvTime;
        this.tvTop = tvTop;
        this.zanIcon = zanIcon;
        this.zanImLeft = zanImLeft;
        this.zanImRight = zanImRight;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
     * FrameLayout members on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout parameters for the root, so
     * the root's layout_ attributes take effect only once some container supplies parameters.
     */
    @NonNull
    public static ItemCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it.
     */
    @NonNull
    public static ItemCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, even when attaching: LayoutInflater.inflate returns the parent
        // rather than the inflated view when it attaches, and bind needs the layout's own root.
        // Passing parent still lets the inflater build layout parameters that match that
        // container.
        View root = inflater.inflate(R.layout.item_comment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById checks rootView itself and then all of its descendants. The view passed in
     * should therefore be the top of this layout; a view from another layout fails at the first id
     * it lacks.
     */
    @NonNull
    public static ItemCommentDetailsBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with the name of its field.
        int id;
        String missingId;
        missingId: {
            // Lookups run in field order, so only the first missing view is reported. For example,
            // if both tvName and zanIcon are absent, the eleven views before tvName are found and
            // the message names tvName.
            id = R.id.check_box;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                missingId = "checkBox";
                break missingId;
            }

            id = R.id.linear_content_all;
            LinearLayout linearContentAll = rootView.findViewById(id);
            if (linearContentAll == null) {
                missingId = "linearContentAll";
                break missingId;
            }

            // The resource id ends in an underscore, but the field and the name reported on
            // failure are llCont.
            id = R.id.ll_cont_;
            LinearLayout llCont = rootView.findViewById(id);
            if (llCont == null) {
                missingId = "llCont";
                break missingId;
            }

            id = R.id.ll_hf_edit;
            LinearLayout llHfEdit = rootView.findViewById(id);
            if (llHfEdit == null) {
                missingId = "llHfEdit";
                break missingId;
            }

            id = R.id.ll_pinl_hf;
            LinearLayout llPinlHf = rootView.findViewById(id);
            if (llPinlHf == null) {
                missingId = "llPinlHf";
                break missingId;
            }

            id = R.id.ll_zan;
            LinearLayout llZan = rootView.findViewById(id);
            if (llZan == null) {
                missingId = "llZan";
                break missingId;
            }

            id = R.id.ll_zan_cont;
            LinearLayout llZanCont = rootView.findViewById(id);
            if (llZanCont == null) {
                missingId = "llZanCont";
                break missingId;
            }

            id = R.id.ll_zan_gl;
            LinearLayout llZanGl = rootView.findViewById(id);
            if (llZanGl == null) {
                missingId = "llZanGl";
                break missingId;
            }

            id = R.id.mc_frame;
            FrameLayout mcFrame = rootView.findViewById(id);
            if (mcFrame == null) {
                missingId = "mcFrame";
                break missingId;
            }

            id = R.id.space_check_box;
            Space spaceCheckBox = rootView.findViewById(id);
            if (spaceCheckBox == null) {
                missingId = "spaceCheckBox";
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                missingId = "tvContent";
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                missingId = "tvName";
                break missingId;
            }

            id = R.id.tv_pinl_cont;
            MentionTextView tvPinlCont = rootView.findViewById(id);
            if (tvPinlCont == null) {
                missingId = "tvPinlCont";
                break missingId;
            }

            id = R.id.tv_pinl_contt;
            TextView tvPinlContt = rootView.findViewById(id);
            if (tvPinlContt == null) {
                missingId = "tvPinlContt";
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                missingId = "tvTime";
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                missingId = "tvTop";
                break missingId;
            }

            id = R.id.zan_icon;
            ImageView zanIcon = rootView.findViewById(id);
            if (zanIcon == null) {
                missingId = "zanIcon";
                break missingId;
            }

            id = R.id.zan_im_left;
            ImageView zanImLeft = rootView.findViewById(id);
            if (zanImLeft == null) {
                missingId = "zanImLeft";
                break missingId;
            }

            id = R.id.zan_im_right;
            ImageView zanImRight = rootView.findViewById(id);
            if (zanImRight == null) {
                missingId = "zanImRight";
                break missingId;
            }

            // The cast runs only after every lookup has succeeded, so a root that is not a
            // FrameLayout throws ClassCastException here instead of the NullPointerException
            // below.
            return new ItemCommentDetailsBinding((FrameLayout) rootView, checkBox, linearContentAll,
                    llCont, llHfEdit, llPinlHf, llZan, llZanCont, llZanGl, mcFrame, spaceCheckBox,
                    tvContent, tvName, tvPinlCont, tvPinlContt, tvTime, tvTop, zanIcon, zanImLeft,
                    zanImRight);
        }
        // Reached only through a break, so missingId is always assigned here. The message carries
        // the field name, as in "Missing required view with ID: tvName", not the numeric resource
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
