/*
 * Shows one user in a search result list: the constructor inflates the row and lets ButterKnife
 * fill the view fields, and onBindView copies avatar, badge, name, gender, location, counts and
 * title from a SearchUser into them. onBindView then calls setFocusData to style the follow button
 * and hooks that button to the click listener the adapter supplies through
 * setOnSearchUserResultClickListener. showFollowProgress toggles the loading overlay, both at the
 * end of a bind and from outside. Rows are recycled, so most branches set a view's content and its
 * visibility together to avoid showing the previous user's data.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.adapter.SearchUserResultAdapter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.data.entity.SearchUser;

public class UserResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchUser> {

    @BindView(com.dorrorel.comp.geo.R.id.sdv_user)
    public SimpleDraweeView mSdv;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    public ImageView mIvVip;
    @BindView(com.dorrorel.data.R.id.tv_name)
    public TextView mTvName;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.tv_follow)
    public TextView mTvFollows;
    @BindView(R.id.tv_fans)
    public TextView mTvFans;
    @BindView(R.id.iv_gender)
    public ImageView mIvGender;
    @BindView(R.id.tv_pisition)
    public TextView mTvPosition;
    @BindView(R.id.tv_focus)
    public TextView mTvFocus;
    @BindView(R.id.ll_focus)
    public FrameLayout mLlFocus;
    @BindView(R.id.iv_focus)
    public ImageView mIvFocus;
    @BindView(R.id.rl_fan_follow_progress)
    public RelativeLayout mRlFanFollowProgress;

    /**
     * Read when the follow button is clicked, not at bind time, so a listener set after onBindView
     * still gets the click; while it is null, clicks do nothing.
     */
    public SearchUserResultAdapter.OnSearchUserResultClickListener clickListener;

    public UserResultHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the root's layout params are resolved.
        super(LayoutInflater.from(context).inflate(R.layout.item_search_user_result, parent, false));
        // Fills the @BindView fields through UserResultHolder_ViewBinding; none of the view fields
        // may be used before this runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Styles the follow button from user.getFollowStatus(): it is hidden on the signed-in user's
     * own row, and otherwise the text, icon, colour and background follow the status. A status
     * outside 0 to 3 leaves the button as it was last set, which on a recycled row means the
     * previous user's look.
     */
    public void setFocusData(Context mContext, final SearchUser user) {
        int status = user.getFollowStatus();
        LoginUtil util = LoginUtil.getInstance();
        if (util.checkLogin() && util.checkSelf(user.getUid())) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            mLlFocus.setVisibility(View.INVISIBLE);
        } else {
            mLlFocus.setVisibility(View.VISIBLE);
            switch (status) {
                case 0:
                    // There is no break here, so status 0 runs on into case 2, whose blue
                    // background replaces this white one; 0 and 2 look the same.
                    mLlFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_search_user_result_focus_white));
                    // fall through
                case 2:
                    mTvFocus.setText(mContext.getText(R.string.text_xbb_add_focus));
                    // Set explicitly because cases 1 and 3 hide this icon, and a recycled row may
                    // arrive with it gone.
                    mIvFocus.setVisibility(View.VISIBLE);
                    mIvFocus.setImageResource(ThemeUtil.getResourcesId(mContext, R.attr.ic_xbb_add_focus, R.drawable.ic_xbb_focus_selector));
                    mTvFocus.setTextColor(ThemeUtil.getColor(mContext, R.attr.color_blue_normal, R.color.color_blue_normal));
                    mLlFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_search_user_result_focus_blue));
                    break;
                case 1:
                    mIvFocus.setVisibility(View.GONE);
                    mTvFocus.setText(mContext.getText(R.string.text_xbb_has_focus));
                    mTvFocus.setTextColor(ThemeUtil.getColor(mContext, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
                    mLlFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_search_user_result_focus_white));
                    break;
                case 3:
                    mTvFocus.setText(mContext.getText(R.string.text_follow_each_other));
                    mIvFocus.setVisibility(View.GONE);
                    mTvFocus.setTextColor(ThemeUtil.getColor(mContext, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
                    mLlFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_search_user_result_focus_white));
                    break;
            }
        }
    }

    public void setOnSearchUserResultClickListener(SearchUserResultAdapter.OnSearchUserResultClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindView(Context context, final SearchUser user) {
        mSdv.setImageURI(user.getIcon());
        SelfMediaAuthenticationExtensionKt.setAuthenticationIcon(mIvVip, context, user.getMediaLevel(), user.isVip(), false);
        mTvName.setText(TextUtil.fromHtml(user.getUserName()));

        int gender = user.getGender();
        // 1 and 2 each pick a gender drawable; any other value, 0 included, hides the icon with
        // GONE.
        if (gender == 1) {
            mIvGender.setImageResource(R.drawable.icon_search_user_result_gender_boy);
            mIvGender.setVisibility(View.VISIBLE);
        } else if (gender == 2) {
            mIvGender.setImageResource(R.drawable.icon_search_user_result_gender_girl);
            mIvGender.setVisibility(View.VISIBLE);
        } else {
            mIvGender.setVisibility(View.GONE);
        }

        String location = user.getLocation();
        // A location that TextUtil.isEmpty rejects leaves the view INVISIBLE, so it keeps its
        // space in the row.
        if (!TextUtil.isEmpty(location)) {
            mTvLocation.setText(location);
            mTvLocation.setVisibility(View.VISIBLE);
        } else {
            mTvLocation.setVisibility(View.INVISIBLE);
        }

        // The label, a colon and two spaces, then the raw count: a follow count of 12 shows as the
        // label followed by ":  12".
        mTvFollows.setText(context.getString(R.string.text_personal_follow) + ":  " + user.getFollowNum());
        mTvFans.setText(context.getString(R.string.text_personal_fans_str) + ":  " + user.getFansNum());

        String title = user.getTitle();
        if (!TextUtil.isEmpty(title)) {
            mTvPosition.setText(title);
            mTvPosition.setVisibility(View.VISIBLE);
        } else {
            mTvPosition.setVisibility(View.INVISIBLE);
        }

        setFocusData(context, user);
        // A new listener is set on each bind so that the click captures this row's user, not one
        // bound earlier.
        mLlFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (clickListener != null) {
                    clickListener.onFocusClick(user);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Runs after setFocusData so the overlay matches the user's loading flag once the button
        // has been restyled.
        showFollowProgress(user.isFollowShowLoading());
    }

    /**
     * Either VISIBLE or GONE; callers can switch the overlay without rebinding the whole row.
     */
    public final void showFollowProgress(boolean show) {
        mRlFanFollowProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
