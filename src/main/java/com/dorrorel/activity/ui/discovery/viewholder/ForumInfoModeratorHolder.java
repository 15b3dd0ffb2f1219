/*
 * Shows one forum moderator as a list row: the avatar loaded from an image URI, the name, and a
 * VIP badge shown only for VIP moderators. The constructor inflates the row layout and binds its
 * views. onBindView then fills them and applies the theme colors and drawables again on every
 * bind.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.self.media.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Moderator;

public class ForumInfoModeratorHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Moderator> {
    @BindView(R.id.imageView)
    SimpleDraweeView imageView;

    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView name;

    @BindView(R.id.fl_layout)
    RelativeLayout mFlLayout;
    @BindView(R.id.iv_vip)
    ImageView mVip;

    public ForumInfoModeratorHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(com.dorrorel.activity.R.layout.item_forum_info_moderator, parent, false));
        // Fills the four annotated fields from itemView; this must happen before onBindView, which
        // uses all of them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Moderator data) {
        imageView.setImageURI(data.getModeratorIcon());
        name.setText(data.getModeratorName());

        name.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary_selector,
                com.dorrorel.activity.R.color.color_text_primary_selector));
        // View.setForeground works on every view only from API 23, so on older versions the ripple
        // foreground is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFlLayout.setForeground(ThemeUtil.getDrawable(context,
                    com.dorrorel.activity.R.attr.ripple_circle_image_selector));
        }
        itemView.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_background_normal,
                com.dorrorel.activity.R.color.color_background_normal));
        mVip.setImageResource(ThemeUtil.getResourcesId(context,
                com.dorrorel.activity.R.attr.ic_user_vip, com.dorrorel.activity.R.drawable.ic_vip_user));

        // Both branches set visibility because a recycled holder keeps the last row's state;
        // without the else, a non-VIP row reusing a VIP row's holder would still show the badge.
        if (data.isVip())
            mVip.setVisibility(View.VISIBLE);
        else
            mVip.setVisibility(View.GONE);

    }
}
