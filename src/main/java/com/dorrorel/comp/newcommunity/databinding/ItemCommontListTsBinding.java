/*
 * Gives typed access to the sixteen child views of the item_commont_list_ts layout, whose root
 * must be a ConstraintLayout. inflate builds the layout and passes its root to bind. bind looks up
 * each view by id in field order and throws naming the first one it cannot find. Otherwise it
 * gives all sixteen to the private constructor. Three ids, ip_location, tv_auther_like and
 * tv_auther_top, are the same constants ItemCommontListBinding binds, under the same field names.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;

public final class ItemCommontListTsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * One of three ConstraintLayouts found under the root, with plCon and secondComment. Each is
     * looked up only by its own id, so how they nest inside one another is not checked here.
     */
    @NonNull
    public final ConstraintLayout commentCenter;

    @NonNull
    public final TextView ipLocation;

    @NonNull
    public final ConstraintLayout plCon;

    /**
     * Declared as MentionTextView, as is tvContsT; bind throws ClassCastException if the view
     * under reply_context is of another class.
     */
    @NonNull
    public final MentionTextView replyContext;

    @NonNull
    public final TextView replyTxt;

    @NonNull
    public final ConstraintLayout secondComment;

    @NonNull
    public final TextView secondUser;

    @NonNull
    public final SimpleDraweeView shortSdvIconT;

    @NonNull
    public final TextView tvAutherLike;

    @NonNull
    public final TextView tvAutherT;

    @NonNull
    public final TextView tvAutherTop;

    @NonNull
    public final MentionTextView tvContsT;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvPubTimeT;

    @NonNull
    public final TextView tvUpsT;

    @NonNull
    public final TextView tvUserNameT;

    /**
     * Private, so every instance comes from bind, whose checks ensure no argument is null.
     */
    private ItemCommontListTsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout commentCenter, @NonNull TextView ipLocation,
            @NonNull ConstraintLayout plCon, @NonNull MentionTextView replyContext,
            @NonNull TextView replyTxt, @NonNull ConstraintLayout secondComment,
            @NonNull TextView secondUser, @NonNull SimpleDraweeView shortSdvIconT,
            @NonNull TextView tvAutherLike, @NonNull TextView tvAutherT,
            @NonNull TextView tvAutherTop, @NonNull MentionTextView tvContsT, @NonNull TextView tvMore,
            @NonNull TextView tvPubTimeT, @NonNull TextView tvUpsT, @NonNull TextView tvUserNameT) {
        this.rootView = rootView;
        this.commentCenter = commentCenter;
        this.ipLocation = ipLocation;
        this.plCon = plCon;
        this.replyContext = replyContext;
        this.replyTxt = replyTxt;
        this.secondComment = secondComment;
        this.secondUser = secondUser;
        this.shortSdvIconT = shortSdvIconT;
        this.tvAutherLike = tvAutherLike;
        this.tvAutherT = tvAutherT;
        this.tvAutherTop = tvAutherTop;
        this.tvContsT = tvContsT;
        this.tvMore = tvMore;
        this.tvPubTimeT = tvPubTimeT;
        this.tvUpsT = tvUpsT;
        this.tvUserNameT = tvUserNameT;
    }

    /**
     * Returns the root typed as ConstraintLayout rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; the root gets layout parameters only when a
     * caller adds it to a container.
     */
    @NonNull
    public static ItemCommontListTsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ItemCommontListTsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, which bind casts to
        // ConstraintLayout. Passing parent still lets the inflater build layout parameters for
        // that container.
        View root = inflater.inflate(R.layout.item_commont_list_ts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById checks rootView itself before its descendants, so a root whose own id matches
     * one of these would be returned for that id.
     */
    @NonNull
    public static ItemCommontListTsBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with the name of its field.
        int id;
        String missingId;
        missingId: {
            // Views are checked in this order and the first miss ends the search. For example, if
            // secondUser is absent, the six views before it are found and the message names
            // secondUser, even if later views are also missing.
            id = R.id.comment_center;
            ConstraintLayout commentCenter = rootView.findViewById(id);
            if (commentCenter == null) {
                missingId = "commentCenter";
                break missingId;
            }

            id = R.id.ip_location;
            TextView ipLocation = rootView.findViewById(id);
            if (ipLocation == null) {
                missingId = "ipLocation";
                break missingId;
            }

            id = R.id.pl_con;
            ConstraintLayout plCon = rootView.findViewById(id);
            if (plCon == null) {
                missingId = "plCon";
                break missingId;
            }

            id = R.id.reply_context;
            MentionTextView replyContext = rootView.findViewById(id);
            if (replyContext == null) {
                missingId = "replyContext";
                break missingId;
            }

            id = R.id.reply_txt;
            TextView replyTxt = rootView.findViewById(id);
            if (replyTxt == null) {
                missingId = "replyTxt";
                break missingId;
            }

            id = R.id.second_comment;
            ConstraintLayout secondComment = rootView.findViewById(id);
            if (secondComment == null) {
                missingId = "secondComment";
                break missingId;
            }

            id = R.id.second_user;
            TextView secondUser = rootView.findViewById(id);
            if (secondUser == null) {
                missingId = "secondUser";
                break missingId;
            }

            id = R.id.short_sdv_icon_t;
            SimpleDraweeView shortSdvIconT = rootView.findViewById(id);
            if (shortSdvIconT == null) {
                missingId = "shortSdvIconT";
                break missingId;
            }

            id = R.id.tv_auther_like;
            TextView tvAutherLike = rootView.findViewById(id);
            if (tvAutherLike == null) {
                missingId = "tvAutherLike";
                break missingId;
            }

            id = R.id.tv_auther_t;
            TextView tvAutherT = rootView.findViewById(id);
            if (tvAutherT == null) {
                missingId = "tvAutherT";
                break missingId;
            }

            id = R.id.tv_auther_top;
            TextView tvAutherTop = rootView.findViewById(id);
            if (tvAutherTop == null) {
                missingId = "tvAutherTop";
                break missingId;
            }

            // In this layout the view under tv_conts_t must be a MentionTextView;
            // ItemCommontListTsFootBinding binds the same id as a plain TextView.
            id = R.id.tv_conts_t;
            MentionTextView tvContsT = rootView.findViewById(id);
            if (tvContsT == null) {
                missingId = "tvContsT";
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                missingId = "tvMore";
                break missingId;
            }

            id = R.id.tv_pub_time_t;
            TextView tvPubTimeT = rootView.findViewById(id);
            if (tvPubTimeT == null) {
                missingId = "tvPubTimeT";
                break missingId;
            }

            id = R.id.tv_ups_t;
            TextView tvUpsT = rootView.findViewById(id);
            if (tvUpsT == null) {
                missingId = "tvUpsT";
                break missingId;
            }

            id = R.id.tv_user_name_t;
            TextView tvUserNameT = rootView.findViewById(id);
            if (tvUserNameT == null) {
                missingId = "tvUserNameT";
                break missingId;
            }

            // The cast runs only once every lookup has succeeded, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemCommontListTsBinding((ConstraintLayout) rootView, commentCenter,
                    ipLocation, plCon, replyContext, replyTxt, secondComment, secondUser,
                    shortSdvIconT, tvAutherLike, tvAutherT, tvAutherTop, tvContsT, tvMore,
                    tvPubTimeT, tvUpsT, tvUserNameT);
        }
        // Only a break reaches here, so missingId is set, and the message gives the field name
        // rather than the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
