/*
 * Row holder for the state with no friends updates. The constructor inflates the row layout
 * without attaching it to the parent and binds mTv through ButterKnife. onBindView ignores its
 * item and only reapplies background and text colors looked up through ThemeUtil, so each rebind
 * picks up the theme in effect at that moment.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.R;

public class PCenterNoFriendsUpdatesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object> {

    @BindView(R.id.tv) TextView mTv;

    public PCenterNoFriendsUpdatesHolder(ViewGroup parent) {
        // The layout comes from com.dorrorel.activity.R, while mTv is bound by an id from
        // com.dorrorel.lib.R. The two must agree for the bind to find the view.
        super(LayoutInflater.from(parent.getContext()).inflate(
                com.dorrorel.activity.R.layout.item_personal_center_no_friends_updates, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item argument is never read; both colors are resolved from the passed context on every
     * bind, each from an attribute paired with a color resource.
     */
    @Override
    public void onBindView(Context context, Object item) {
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
        mTv.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,com.dorrorel.activity.R.color.color_text_secondary));
    }
}
