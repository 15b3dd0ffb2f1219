/*
 * Holds typed references to the 29 child views of the item_focus_multi_image layout, all found by
 * ID under one RelativeLayout root. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each child in a fixed order, then either constructs the binding or throws
 * naming the first absent view. Because the constructor is private, every instance comes out of
 * bind, so each public field is non-null and points into the tree returned by getRoot. The binding
 * keeps no other state, and its fields are final and never reassigned after construction.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

/**
 * Implements ViewBinding so code that accepts any binding can reach the root through getRoot,
 * while the typed fields below need this concrete class.
 */
public final class ItemFocusMultiImageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object passed to bind, after
     * the cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flHeadBg;

    @NonNull
    public final ImageView ivChuang;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivVipFlag;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llImages;

    /**
     * Declared as RelativeLayout, matching the cast in bind, unlike llHead, llImages and the label
     * containers, which are LinearLayout.
     */
    @NonNull
    public final RelativeLayout llItem;

    @NonNull
    public final LinearLayout llLabel1;

    @NonNull
    public final LinearLayout llLabel2;

    @NonNull
    public final LinearLayout llLabel3;

    @NonNull
    public final LinearLayout llLabels;

    /**
     * Typed as LottieAnimationView, so animation calls can go straight to this field without a
     * cast.
     */
    @NonNull
    public final LottieAnimationView lottieLikeCenter;

    @NonNull
    public final RelativeLayout rlSdv3;

    @NonNull
    public final SimpleDraweeView sdv1;

    @NonNull
    public final SimpleDraweeView sdv2;

    @NonNull
    public final SimpleDraweeView sdv3;

    /**
     * Held as a plain View, so only View methods are available here; bind stores the lookup result
     * without any cast.
     */
    @NonNull
    public final View shade;

    @NonNull
    public final TextView tvComment;

    /**
     * Typed as ExpressionTextView from the widgets library, so its own methods are callable
     * without a cast; bind casts the lookup result to this type.
     */
    @NonNull
    public final ExpressionTextView tvContent;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvLabel3;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSdvCount;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * Only bind calls this, after every argument has passed its null check, so no argument reaches
     * it as null; it just stores each reference.
     */
    private ItemFocusMultiImageBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flHeadBg, @NonNull ImageView ivChuang, @NonNull ImageView ivHead,
            @NonNull ImageView ivVipFlag, @NonNull LinearLayout llHead,
            @NonNull LinearLayout llImages, @NonNull RelativeLayout llItem,
            @NonNull LinearLayout llLabel1, @NonNull LinearLayout llLabel2,
            @NonNull LinearLayout llLabel3, @NonNull LinearLayout llLabels,
            @NonNull LottieAnimationView lottieLikeCenter, @NonNull RelativeLayout rlSdv3,
            @NonNull SimpleDraweeView sdv1, @NonNull SimpleDraweeView sdv2,
            @NonNull SimpleDraweeView sdv3, @NonNull View shade, @NonNull TextView tvComment,
            @NonNull ExpressionTextView tvContent, @NonNull TextView tvLabel1,
            @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLike,
            @NonNull TextView tvName, @NonNull TextView tvSdvCount, @NonNull TextView tvShare,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.flHeadBg = flHeadBg;
        this.ivChuang = ivChuang;
        this.ivHead = ivHead;
        this.ivVipFlag = ivVipFlag;
        this.llHead = llHead;
        this.llImages = llImages;
        this.llItem = llItem;
        this.llLabel1 = llLabel1;
        this.llLabel2 = llLabel2;
        this.llLabel3 = llLabel3;
        this.llLabels = llLabels;
        this.lottieLikeCenter = lottieLikeCenter;
        this.rlSdv3 = rlSdv3;
        this.sdv1 = sdv1;
        this.sdv2 = sdv2;
        this.sdv3 = sdv3;
        this.shade = shade;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvSdvCount = tvSdvCount;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    /**
     * Returns the layout root given to bind; for bindings made by inflate it is the inflated view,
     * whether or not it was attached to a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root is left detached and the caller must
     * add it to a hierarchy itself.
     */
    @NonNull
    public static ItemFocusMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFocusMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root itself instead of the
        // parent; parent, when given, is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.item_focus_multi_image, parent, false);
        // Attaching is done by hand after inflating; calling with attachToParent true and a null
        // parent makes parent.addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every path through inflate ends in bind, so a layout missing any required ID fails here
        // rather than later when a field is first used.
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each ID in turn; a view with the expected ID but
     * another class fails with ClassCastException at the cast, not with the missing-view message.
     */
    @NonNull
    public static ItemFocusMultiImageBinding bind(@NonNull View rootView) {
        // Looks up every required view; leaves the block with the name of the first one missing.
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw below, skipping the
        // remaining lookups and the constructor call.
        missingId: {
            // Set before each lookup so that a break leaves it naming the field just looked up; it
            // holds the field name, not the resource ID name.
            missingId = "flHeadBg";
            FrameLayout flHeadBg = (FrameLayout) rootView.findViewById(R.id.fl_head_bg);
            if (flHeadBg == null) {
                break missingId;
            }

            missingId = "ivChuang";
            ImageView ivChuang = (ImageView) rootView.findViewById(R.id.iv_chuang);
            if (ivChuang == null) {
                break missingId;
            }

            // Example: if rootView contains fl_head_bg and iv_chuang but not iv_head, the first
            // two lookups pass, missingId becomes ivHead here, and the call throws with message
            // Missing required view with ID: ivHead.
            missingId = "ivHead";
            ImageView ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
            if (ivHead == null) {
                break missingId;
            }

            missingId = "ivVipFlag";
            ImageView ivVipFlag = (ImageView) rootView.findViewById(R.id.iv_vip_flag);
            if (ivVipFlag == null) {
                break missingId;
            }

            missingId = "llHead";
            LinearLayout llHead = (LinearLayout) rootView.findViewById(R.id.ll_head);
            if (llHead == null) {
                break missingId;
            }

            // Lookups follow field declaration order, which decides which name is reported when
            // several IDs are absent at once.
            missingId = "llImages";
            LinearLayout llImages = (LinearLayout) rootView.findViewById(R.id.ll_images);
            if (llImages == null) {
                break missingId;
            }

            missingId = "llItem";
            RelativeLayout llItem = (RelativeLayout) rootView.findViewById(R.id.ll_item);
            if (llItem == null) {
                break missingId;
            }

            missingId = "llLabel1";
            LinearLayout llLabel1 = (LinearLayout) rootView.findViewById(R.id.ll_label1);
            if (llLabel1 == null) {
                break missingId;
            }

            missingId = "llLabel2";
            LinearLayout llLabel2 = (LinearLayout) rootView.findViewById(R.id.ll_label2);
            if (llLabel2 == null) {
                break missingId;
            }

            missingId = "llLabel3";
            LinearLayout llLabel3 = (LinearLayout) rootView.findViewById(R.id.ll_label3);
            if (llLabel3 == null) {
                break missingId;
            }

            missingId = "llLabels";
            LinearLayout llLabels = (LinearLayout) rootView.findViewById(R.id.ll_labels);
            if (llLabels == null) {
                break missingId;
            }

            missingId = "lottieLikeCenter";
            LottieAnimationView lottieLikeCenter = (LottieAnimationView) rootView.findViewById(R.id.lottie_like_center);
            if (lottieLikeCenter == null) {
                break missingId;
            }

            missingId = "rlSdv3";
            RelativeLayout rlSdv3 = (RelativeLayout) rootView.findViewById(R.id.rl_sdv3);
            if (rlSdv3 == null) {
                break missingId;
            }

            missingId = "sdv1";
            SimpleDraweeView sdv1 = (SimpleDraweeView) rootView.findViewById(R.id.sdv1);
            if (sdv1 == null) {
                break missingId;
            }

            missingId = "sdv2";
            SimpleDraweeView sdv2 = (SimpleDraweeView) rootView.findViewById(R.id.sdv2);
            if (sdv2 == null) {
                break missingId;
            }

            missingId = "sdv3";
            SimpleDraweeView sdv3 = (SimpleDraweeView) rootView.findViewById(R.id.sdv3);
            if (sdv3 == null) {
                break missingId;
            }

            missingId = "shade";
            // No cast is needed, since findViewById already returns View.
            View shade = rootView.findViewById(R.id.shade);
            if (shade == null) {
                break missingId;
            }

            missingId = "tvComment";
            TextView tvComment = (TextView) rootView.findViewById(R.id.tv_comment);
            if (tvComment == null) {
                break missingId;
            }

            missingId = "tvContent";
            ExpressionTextView tvContent = (ExpressionTextView) rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvLabel1";
            TextView tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label1);
            if (tvLabel1 == null) {
                break missingId;
            }

            missingId = "tvLabel2";
            TextView tvLabel2 = (TextView) rootView.findViewById(R.id.tv_label2);
            if (tvLabel2 == null) {
                break missingId;
            }

            missingId = "tvLabel3";
            TextView tvLabel3 = (TextView) rootView.findViewById(R.id.tv_label3);
            if (tvLabel3 == null) {
                break missingId;
            }

            missingId = "tvLike";
            TextView tvLike = (TextView) rootView.findViewById(R.id.tv_like);
            if (tvLike == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvSdvCount";
            TextView tvSdvCount = (TextView) rootView.findViewById(R.id.tv_sdv_count);
            if (tvSdvCount == null) {
                break missingId;
            }

            missingId = "tvShare";
            TextView tvShare = (TextView) rootView.findViewById(R.id.tv_share);
            if (tvShare == null) {
                break missingId;
            }

            missingId = "tvTime";
            TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 29 views were found.
            missingId = "tvType";
            TextView tvType = (TextView) rootView.findViewById(R.id.tv_type);
            if (tvType == null) {
                break missingId;
            }

            // The root itself is cast to RelativeLayout, so a root of any other type throws
            // ClassCastException even when every child ID was found.
            return new ItemFocusMultiImageBinding((RelativeLayout) rootView, flHeadBg, ivChuang,
                    ivHead, ivVipFlag, llHead, llImages, llItem, llLabel1, llLabel2, llLabel3,
                    llLabels, lottieLikeCenter, rlSdv3, sdv1, sdv2, sdv3, shade, tvComment,
                    tvContent, tvLabel1, tvLabel2, tvLabel3, tvLike, tvName, tvSdvCount, tvShare,
                    tvTime, tvTitle, tvType);
        }
        // Reached only through a break, with missingId naming the first view not found; later
        // views are never checked, so adding one missing ID can reveal the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
