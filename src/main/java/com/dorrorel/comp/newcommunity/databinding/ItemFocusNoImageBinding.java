/*
 * Binds the item_focus_no_image layout: a RelativeLayout root plus 21 child views located by ID,
 * each exposed as a final non-null field. It follows the same inflate-then-bind path as
 * ItemFocusMultiImageBinding, but has no llImages, sdv1 to sdv3, rlSdv3, shade, lottieLikeCenter
 * or tvSdvCount, so it requires none of those IDs. bind is the only way to get an instance. It
 * checks the IDs in declaration order and throws on the first one absent, so a returned binding
 * always holds all 21 references.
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

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

/**
 * Code holding it only as a ViewBinding sees just getRoot; reaching the typed fields needs this
 * concrete class.
 */
public final class ItemFocusNoImageBinding implements ViewBinding {
    /**
     * Set once in the constructor from the view passed to bind and returned unchanged by getRoot.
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

    /**
     * Typed as RelativeLayout, unlike llHead and the label containers, which are LinearLayout;
     * bind casts it to that type.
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

    @NonNull
    public final TextView tvComment;

    /**
     * Typed as ExpressionTextView, so its own methods need no cast; a view with this ID of another
     * class would fail the cast in bind.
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
    public final TextView tvShare;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * Reachable only from bind, which passes nothing until every lookup has succeeded, so each
     * stored reference is non-null.
     */
    private ItemFocusNoImageBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flHeadBg, @NonNull ImageView ivChuang, @NonNull ImageView ivHead,
            @NonNull ImageView ivVipFlag, @NonNull LinearLayout llHead,
            @NonNull RelativeLayout llItem, @NonNull LinearLayout llLabel1,
            @NonNull LinearLayout llLabel2, @NonNull LinearLayout llLabel3,
            @NonNull LinearLayout llLabels, @NonNull TextView tvComment,
            @NonNull ExpressionTextView tvContent, @NonNull TextView tvLabel1,
            @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLike,
            @NonNull TextView tvName, @NonNull TextView tvShare, @NonNull TextView tvTime,
            @NonNull TextView tvTitle, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.flHeadBg = flHeadBg;
        this.ivChuang = ivChuang;
        this.ivHead = ivHead;
        this.ivVipFlag = ivVipFlag;
        this.llHead = llHead;
        this.llItem = llItem;
        this.llLabel1 = llLabel1;
        this.llLabel2 = llLabel2;
        this.llLabel3 = llLabel3;
        this.llLabels = llLabels;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    /**
     * Returns the root view bind received, which for inflate-made bindings is the freshly inflated
     * tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, leaving the returned root detached for the caller to
     * place.
     */
    @NonNull
    public static ItemFocusNoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFocusNoImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated root rather than the
        // parent; a non-null parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.item_focus_no_image, parent, false);
        // Attaching happens by hand here; attachToParent true with a null parent throws
        // NullPointerException from parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end in bind, so missing IDs surface at creation time.
        return bind(root);
    }

    /**
     * Every ID is required; the first lookup that returns null stops the search and ends in the
     * NullPointerException below.
     */
    @NonNull
    public static ItemFocusNoImageBinding bind(@NonNull View rootView) {
        // Looks up every required view; leaves the block with the name of the first one missing.
        String missingId;
        // Breaking out of this labeled block skips straight to the throw, bypassing the remaining
        // lookups and the constructor call.
        missingId: {
            // Updated before each lookup so that after a break it names the field whose view was
            // not found.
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

            // Example: if only ll_label2 is absent, lookups through llLabel1 succeed, missingId
            // becomes llLabel2 here, and the call throws Missing required view with ID: llLabel2
            // before tvComment and the rest are searched.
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

            // Final lookup; passing it means all 21 child views were found.
            missingId = "tvType";
            TextView tvType = (TextView) rootView.findViewById(R.id.tv_type);
            if (tvType == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException if the bound root is
            // another type, even when every child was found.
            return new ItemFocusNoImageBinding((RelativeLayout) rootView, flHeadBg, ivChuang,
                    ivHead, ivVipFlag, llHead, llItem, llLabel1, llLabel2, llLabel3, llLabels,
                    tvComment, tvContent, tvLabel1, tvLabel2, tvLabel3, tvLike, tvName, tvShare,
                    tvTime, tvTitle, tvType);
        }
        // Only a break reaches this line, and the message carries the field name held in missingId
        // at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
