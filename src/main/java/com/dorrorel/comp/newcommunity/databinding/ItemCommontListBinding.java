/*
 * Gives typed access to the eleven child views of the item_commont_list layout, whose root must be
 * a RelativeLayout. inflate builds the layout and forwards its root to bind. bind finds each child
 * by id in field order, stops at the first missing one and throws with its field name, and
 * otherwise passes all of them to the private constructor. getRoot returns the root as a
 * RelativeLayout.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;

public final class ItemCommontListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLeft;

    @NonNull
    public final TextView ipLocation;

    /**
     * Declared as RecyclerView so callers can set its adapter and layout manager directly; nothing
     * in this class sets either.
     */
    @NonNull
    public final RecyclerView rcyChat;

    /**
     * Declared as the Fresco SimpleDraweeView class; bind throws ClassCastException if the view
     * under short_sdv_icon is of another class.
     */
    @NonNull
    public final SimpleDraweeView shortSdvIcon;

    @NonNull
    public final TextView tvAuther;

    @NonNull
    public final TextView tvAutherLike;

    @NonNull
    public final TextView tvAutherTop;

    @NonNull
    public final MentionTextView tvConts;

    @NonNull
    public final TextView tvPubTime;

    @NonNull
    public final TextView tvUps;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so every instance comes from bind, and bind has checked that none of these
     * arguments is null.
     */
    private ItemCommontListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLeft, @NonNull TextView ipLocation,
            @NonNull RecyclerView rcyChat, @NonNull SimpleDraweeView shortSdvIcon,
            @NonNull TextView tvAuther, @NonNull TextView tvAutherLike, @NonNull TextView tvAutherTop,
            @NonNull MentionTextView tvConts, @NonNull TextView tvPubTime, @NonNull TextView tvUps,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.contentLeft = contentLeft;
        this.ipLocation = ipLocation;
        this.rcyChat = rcyChat;
        this.shortSdvIcon = shortSdvIcon;
        this.tvAuther = tvAuther;
        this.tvAutherLike = tvAutherLike;
        this.tvAutherTop = tvAutherTop;
        this.tvConts = tvConts;
        this.tvPubTime = tvPubTime;
        this.tvUps = tvUps;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns the root as RelativeLayout instead of the plain View declared by ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, so the root gets no layout parameters until a caller adds it to
     * a parent.
     */
    @NonNull
    public static ItemCommontListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static ItemCommontListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout's own root, which bind needs; with true,
        // LayoutInflater.inflate would return parent instead.
        View root = inflater.inflate(R.layout.item_commont_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ItemCommontListTsBinding uses the same id constants ip_location, tv_auther_like and
     * tv_auther_top, but each lookup here searches only rootView and its descendants, so the two
     * layouts do not interfere.
     */
    @NonNull
    public static ItemCommontListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with the name of its field.
        int id;
        String missingId;
        missingId: {
            // Order matters for the error: if shortSdvIcon is absent, contentLeft, ipLocation and
            // rcyChat are found first and the message ends in shortSdvIcon.
            id = R.id.content_left;
            RelativeLayout contentLeft = rootView.findViewById(id);
            if (contentLeft == null) {
                missingId = "contentLeft";
                break missingId;
            }

            id = R.id.ip_location;
            TextView ipLocation = rootView.findViewById(id);
            if (ipLocation == null) {
                missingId = "ipLocation";
                break missingId;
            }

            id = R.id.rcy_chat;
            RecyclerView rcyChat = rootView.findViewById(id);
            if (rcyChat == null) {
                missingId = "rcyChat";
                break missingId;
            }

            id = R.id.short_sdv_icon;
            SimpleDraweeView shortSdvIcon = rootView.findViewById(id);
            if (shortSdvIcon == null) {
                missingId = "shortSdvIcon";
                break missingId;
            }

            id = R.id.tv_auther;
            TextView tvAuther = rootView.findViewById(id);
            if (tvAuther == null) {
                missingId = "tvAuther";
                break missingId;
            }

            id = R.id.tv_auther_like;
            TextView tvAutherLike = rootView.findViewById(id);
            if (tvAutherLike == null) {
                missingId = "tvAutherLike";
                break missingId;
            }

            id = R.id.tv_auther_top;
            TextView tvAutherTop = rootView.findViewById(id);
            if (tvAutherTop == null) {
                missingId = "tvAutherTop";
                break missingId;
            }

            id = R.id.tv_conts;
            MentionTextView tvConts = rootView.findViewById(id);
            if (tvConts == null) {
                missingId = "tvConts";
                break missingId;
            }

            id = R.id.tv_pub_time;
            TextView tvPubTime = rootView.findViewById(id);
            if (tvPubTime == null) {
                missingId = "tvPubTime";
                break missingId;
            }

            id = R.id.tv_ups;
            TextView tvUps = rootView.findViewById(id);
            if (tvUps == null) {
                missingId = "tvUps";
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                missingId = "tvUserName";
                break missingId;
            }

            // The cast comes after all checks pass, so a wrong root type shows up as
            // ClassCastException, never as a missing-view error.
            return new ItemCommontListBinding((RelativeLayout) rootView, contentLeft, ipLocation,
                    rcyChat, shortSdvIcon, tvAuther, tvAutherLike, tvAutherTop, tvConts, tvPubTime,
                    tvUps, tvUserName);
        }
        // Only a break reaches this line, so missingId always holds the field name of the first
        // view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
