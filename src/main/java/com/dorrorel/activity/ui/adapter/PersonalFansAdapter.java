/*
 * Feeds a list of fan and follow users, each row showing an avatar, name, counts, a dot marker and
 * a follow button whose look depends on follow status. Rows read their data from the model list of
 * the FansAndFollowSet given at construction, and addAll appends to the list taken from that set
 * and then refreshes. getView reuses tagged holders, loads avatars through Picasso with a
 * gender-based fallback icon, and tags the clickable areas with the row model. The holder's
 * onClick hands that model to the registered OnClickListener, either as a user check or as a
 * status change. Themed resource ids are resolved once in the constructor and shared by all rows.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.FansAndFollowSet;
import com.dorrorel.activity.model.FansAndFollowSet.FansAndFollowModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalFansAdapter extends BaseAdapter {

    /**
     * Source of every row: getCount and getItem read its model list on each call, and getCount
     * reports zero when the set is null.
     */
    private FansAndFollowSet mFansAndFollowSet;
    private Context mContext;

    private List<FansAndFollowModel> mDatas;
    /**
     * Count of leading rows that show the dot marker; see getView.
     */
    private int followNum;

    private int manResId;                //男图标对应的resDI
    private int womenResId;              //女图标对应的resID
    private int cancelResId;             //取消关注按钮对应的资源ID
    private int addResId;                //添加关注按钮对应的资源ID
    private int eachResId;               //互相关注按钮对应的资源ID
    private int checkResId;              //已关注按钮对应的资源ID
    private int colorWhiteResId;         //按钮字体对应的颜色值
    private int colorBlueResID;          //按钮字体对应的颜色值
    private int blueRectResId;           //蓝色区域对应的资源ID
    private int whiteRectResId;          //白色区域对应的资源ID

    public PersonalFansAdapter(Context context, FansAndFollowSet fansAndFollowSet) {
        mContext = context;
        mFansAndFollowSet = fansAndFollowSet;

        // Resource ids are resolved with this context only once, so rows keep the theme that was
        // active when the adapter was built.
        initResId(context);
    }

    /**
     * The list held by the set is used as the target when a set exists, with a fresh list as the
     * fallback. Non-null input is appended, and a null argument still triggers a refresh.
     * Displayed rows come from the set, not from mDatas, so only items that land in the set's list
     * appear.
     */
    public void addAll(List<FansAndFollowModel> fansAndFollowModels) {
        if (mFansAndFollowSet != null)
            mDatas = mFansAndFollowSet.getModels();

        if (mDatas == null)
            mDatas = new ArrayList<>();

        if (fansAndFollowModels != null)
            mDatas.addAll(fansAndFollowModels);

        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered here; the new count shows the next time rows are bound.
     */
    public void setFollowsNum(int num) {
        followNum = num;
    }

    /**
     * Each lookup pairs a theme attribute with a fallback drawable or color, keeping one id per
     * field for setResId and loadUserIcon to choose from.
     */
    private void initResId(Context context) {
        manResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_man,
                R.drawable.ic_personal_user_man_white);
        womenResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_women,
                R.drawable.ic_personal_user_women_white);
        cancelResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_deleted_blue,
                R.drawable.ic_personal_deleted_blue_white);
        addResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_add_white,
                R.drawable.ic_personal_add_white_white);
        eachResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_each_blue,
                R.drawable.ic_personal_each_blue_white);
        checkResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_checked_white,
                R.drawable.ic_personal_checked_white_white);
        colorWhiteResId = UiUtils.getThemedResourceId(context, R.attr.color_ffffff,
                R.color.color_ffffff);
        colorBlueResID = UiUtils.getThemedResourceId(context, R.attr.color_35a0d9,
                R.color.color_35a0d9);
        blueRectResId = UiUtils.getThemedResourceId(context, R.attr.shape_rect_with_radius_blue,
                R.drawable.shape_rect_with_radius_blue_white);
        whiteRectResId = UiUtils.getThemedResourceId(context, R.attr.shape_rect_with_radius_blue_bg_white,
                R.drawable.shape_rect_with_radius_blue_bg_white_white);
    }

    @Override
    public int getCount() {
        return mFansAndFollowSet == null ? 0 : mFansAndFollowSet.getModels().size();
    }

    @Override
    public FansAndFollowModel getItem(int position) {
        return mFansAndFollowSet.getModels().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_fans, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the view's tag lets a recycled convertView bring back its
            // bound views without new lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FansAndFollowModel model = getItem(position);

        holder.mUserName.setSelected(model.getFansGender() == 1); // 1 is male, other is female.
        holder.mUserName.setText(model.getFansName());
        // The format arguments are the fan count first and the follow count second.
        holder.mTextNumber.setText(
                String.format(
                        mContext.getString(R.string.text_personal_fans_number),
                        model.getFansNum(),
                        model.getFollowNum())
        );

        loadUserIcon(holder.mImageUserIcon, model);

        // The row's fan id, as a string, is compared without regard to case against the logged-in
        // uid. A match is the current user's own row, so its follow button is made INVISIBLE,
        // keeping its space so the row does not shift, and disabled so it cannot be tapped.
        if (String.valueOf(model.getFansId()).equalsIgnoreCase(LoginUtil.getInstance(mContext).get().getUid())) {
            holder.mLayoutConcern.setVisibility(View.INVISIBLE);
            holder.mLayoutConcern.setEnabled(false);
        } else {
            holder.mLayoutConcern.setVisibility(View.VISIBLE);
            holder.mLayoutConcern.setEnabled(true);
            setResId(holder, model);
        }

        // Only the first followNum rows show the dot. For example, followNum 2 shows it at
        // positions 0 and 1 and hides it (GONE) from position 2 on. Setting it on every bind keeps
        // a recycled view from carrying a stale dot.
        holder.mImageDot.setVisibility(position < followNum ? View.VISIBLE : View.GONE);

        // Tags are reset on every bind, so a click on a recycled row reports the model it shows
        // now, not the one it held before.
        holder.mLayoutUser.setTag(model);
        holder.mLayoutConcern.setTag(model);
        return convertView;
    }

    /**
     * Holds one row's views, bound by the matching injector class, and routes clicks on the user
     * area and the follow area.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.image_user_icon)
        ImageView mImageUserIcon;
        @InjectView(R.id.user_name)
        TextView mUserName;
        @InjectView(R.id.text_number)
        TextView mTextNumber;
        @InjectView(R.id.text_concern)
        TextView mTextConcern;
        @InjectView(R.id.layout_concern)
        RelativeLayout mLayoutConcern;
        @InjectView(R.id.layout_user)
        RelativeLayout mLayoutUser;
        @InjectView(R.id.image_tag)
        ImageView mImageTag;
        @InjectView(R.id.image_dot)
        ImageView mImageDot;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick({R.id.layout_user, R.id.layout_concern})
        public void onClick(View v) {
            // The click is reported to the event tracer before it is dispatched.
            NBSEventTrace.onClickEvent(v);
            // getView set this tag, so it is the model of the row that was clicked.
            FansAndFollowModel model = (FansAndFollowModel) v.getTag();
            switch (v.getId()) {  //根据ID判断是点击头像还是按钮
                case R.id.layout_user:
                    // With no listener registered, the click is traced but otherwise ignored.
                    if (mOnClickListener != null) mOnClickListener.checkUser(model);
                    break;
                case R.id.layout_concern:
                    if (mOnClickListener != null) mOnClickListener.changeStatus(model);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置不同的资源ID
     */
    private void setResId(ViewHolder holder, FansAndFollowModel model) {
        // Each status sets the label, then the background, icon and text color. A blue background
        // pairs with white text and a white background with blue text. Status 2 uses the
        // add-follow label with the checked icon. A status outside 0 to 3 changes nothing, so the
        // button keeps whatever look the recycled view last had.
        int status = model.getFollowStatus();    //获得相应的关注状态码
        switch (status) {
            case 0: //0:未关注
                holder.mTextConcern.setText(mContext.getString(R.string.text_personal_fans_add_follow));
                setContent(holder, blueRectResId, addResId, colorWhiteResId);
                break;
            case 1: //1:已关注
                holder.mTextConcern.setText(mContext.getString(R.string.text_personal_fans_cancel_follow));
                setContent(holder, whiteRectResId, cancelResId, colorBlueResID);
                break;
            case 2:
                holder.mTextConcern.setText(mContext.getString(R.string.text_personal_fans_add_follow));
                setContent(holder, blueRectResId, checkResId, colorWhiteResId);
                break;
            case 3: //3:互相关注
                holder.mTextConcern.setText(mContext.getString(R.string.text_personal_fans_together_follow));
                setContent(holder, whiteRectResId, eachResId, colorBlueResID);
                break;
        }
    }

    /**
     * layoutId becomes the button background and tagId the icon's background. textId is a color
     * resource resolved through the context's resources.
     */
    private void setContent(ViewHolder holder, int layoutId, int tagId, int textId) {
        holder.mLayoutConcern.setBackgroundResource(layoutId);
        holder.mImageTag.setBackgroundResource(tagId);
        holder.mTextConcern.setTextColor(mContext.getResources().getColor(textId));
    }

    private void loadUserIcon(ImageView imageUserIcon, FansAndFollowModel model) {
        String url = model.getFansIcon();
        // Cancelling any pending load for this view and clearing its drawable keep a recycled row
        // from showing, or later receiving, the previous user's avatar.
        Picasso.with(mContext).cancelRequest(imageUserIcon);
        imageUserIcon.setImageDrawable(null);
        // Gender 1 picks the man icon and any other value picks the woman icon. With no url the
        // icon is set as the view's background; otherwise it serves as the placeholder and error
        // image for the download.
        if (model.getFansGender() == 1) {
            if (TextUtils.isEmpty(url)) {
                imageUserIcon.setBackgroundResource(manResId);
            } else {
                loadIcon(imageUserIcon, url, manResId);
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                imageUserIcon.setBackgroundResource(womenResId);
            } else {
                loadIcon(imageUserIcon, url, womenResId);
            }
        }
    }

    private void loadIcon(ImageView imageView, String url, int iconResId) {
        // The image at url is center-cropped to the view's measured size and given rounded corners
        // using the radius dimension in pixels. The fallback icon shows while the image loads and
        // if the load fails.
        Picasso.with(mContext)
                .load(url)
                .placeholder(iconResId)
                .error(iconResId)
                .centerCrop()
                .fit()
                .transform(new RadiusTransformation(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.radius), 0))
                .into(imageView);
    }

    /**
     * Row click callbacks: checkUser fires for the user area and changeStatus for the follow
     * button, and each receives the row's model.
     */
    public interface OnClickListener {
        void checkUser(FansAndFollowModel model);

        void changeStatus(FansAndFollowModel model);
    }

    private OnClickListener mOnClickListener;

    /**
     * Replaces any earlier listener; passing null leaves clicks traced but unhandled.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
