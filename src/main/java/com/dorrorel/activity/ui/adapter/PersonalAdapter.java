/*
 * Backs the personal-center list, which mixes three kinds of row. A friend-news title row shows
 * only while the user is logged in, each friend-news Model gets its own row, and a single
 * empty-state row shows when there is no news. getCount and getItem both check the login state and
 * map positions onto the data list. getItemViewType tells the row kinds apart by comparing
 * getItem's result with two sentinel Models by identity. getView binds each kind with themed
 * colors and drawables. Clicks on a row's name, avatar or content post a
 * PersonalCenterFragment.PersonalEvent carrying the tapped Model to the BusProvider bus.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.FriendNewsModel;
import com.dorrorel.activity.model.FriendNewsModel.Model;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.ui.fragment.PersonalCenterFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.CircleImageView;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.IconSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心适配器
 */
public class PersonalAdapter extends BaseAdapter {


    /**
     * 三种布局类型 一种正常的数据布局，一种为好友新鲜事标题布局，一种为好友新鲜事为空时布局
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    /**
     * Type values must stay within 0 to getViewTypeCount() minus one, that is 0 to 2, because
     * ListView keeps one recycle pool per view type.
     */
    private static final int VIEW_TYPE_FRIEND_TITLE = 1;
    private static final int VIEW_TYPE_FRIEND_EMPTY = 2;
    /**
     * Sentinels that getItem returns for the title row and the empty row. getItemViewType matches
     * them by reference, so they must never be placed in mData.
     */
    private final Model mTitleModel = new Model();
    private final Model mEmptyModel = new Model();
    private Context mContext;
    private List<Model> mData;
    /**
     * Gender avatar ids set by initResId, which runs in the constructor and again on every
     * normal-row bind through updateTheme.
     */
    private int mMaleResId;
    private int mFemaleResId;
    private int mPlaceHolderResId;
    //判断是否请求错误
    private boolean mError;


    public PersonalAdapter(Context context, FriendNewsModel model) {
        this.mContext = context;
        if (model != null) {
            // mData holds whatever list getModels returns, and addAll appends to that list. With a
            // null model, mData stays null until addAll creates an ArrayList.
            this.mData = model.getModels();
        }
        initResId(context);

    }

    /**
     * Switches the empty-state row between the error text and the empty text, then rebinds.
     */
    public void error(boolean error) {
        mError = error;
        notifyDataSetChanged();
    }

    public void addAll(List<Model> datas) {
        if (mData == null) {
            mData = new ArrayList<Model>();
        }
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Logged in with 3 items gives 4 rows: the title plus 3 items. Logged in with no items
        // gives 1, which is raised to 2 for the title plus the empty row. Logged out with no items
        // stays 0, so the empty row only ever appears under the title.
        int count = mData == null ? 0 : mData.size();
        //已登录时，多一个标题
        if (checkLogin()) {
            count++;
        }
        //数据为空时显示空布局
        if (count == 1 && (mData == null || mData.isEmpty())) {
            count++;
        }
        return count;
    }

    @Override
    public Model getItem(int position) {
        // Shifts the position past the title row when logged in. Position 0 becomes -1, the title.
        // Position 1 maps to mData index 0, or to the empty sentinel when there is no data.
        Model model = null;
        if (checkLogin()) {
            position--;
        }
        if (position == -1) {
            //显示好友新鲜事标题
            model = mTitleModel;
        } else {
            if (mData == null || mData.size() == 0) {
                model = mEmptyModel;
            } else {
                model = mData.get(position);
            }
        }
        return model;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_NORMAL;
        // Uses the identity of the object getItem returns instead of repeating the position
        // arithmetic, so the login check and the position mapping stay in getItem alone.
        Model model = getItem(position);
        if (model == mTitleModel) {
            viewType = VIEW_TYPE_FRIEND_TITLE;
        } else if (model == mEmptyModel) {
            viewType = VIEW_TYPE_FRIEND_EMPTY;
        }
        return viewType;
    }

    private boolean checkLogin() {
        // Login state is read fresh on every call and never cached, so the row count and the
        // position mapping follow the current session.
        return LoginUtil.getInstance(mContext).checkLogin();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        //正常布局
        if (viewType == VIEW_TYPE_NORMAL) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_friend_news, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Model model = getItem(position);
            // Gender 1 sets the name as selected and later picks the male color and avatar; any
            // other value takes the female branch.
            holder.mTextName.setSelected(model.getFriendGender() == 1);
            holder.mTextName.setText(model.getFriendName());
            holder.mTextTime.setText(model.getNewsTime());
            // formatContent may add a link icon at the front before FaceHandle parses face markup
            // in the news text.
            holder.mTextContent.setText(FaceHandle.getInstance().parseFace(mContext, formatContent(model)));
            loadUserIcon(holder.mImageUserIcon, model);
            loadImage(holder.mImage, model.getNewsImage());
            // Each clickable view carries the current Model in its tag, which ViewHolder.onClick
            // reads back. Rebinding a recycled row overwrites the tag.
            holder.mTextName.setTag(model);
            holder.mImageUserIcon.setTag(model);
            holder.mLayoutContent.setTag(model);
            // Reapplies the themed backgrounds and colors on every bind, so recycled rows follow
            // the current theme.
            updateTheme(model, holder);
            //更新头像
        } else if (viewType == VIEW_TYPE_FRIEND_TITLE) {
            //好友新鲜事标题布局
            FriendTitleHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_friend_title, parent, false);
                holder = new FriendTitleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FriendTitleHolder) convertView.getTag();
            }
            ensureFriendTitle(holder);
            //更新标题
        } else if (viewType == VIEW_TYPE_FRIEND_EMPTY) {
            //好友信息为空
            if (convertView == null) {
                // The empty row is a plain TextView built in code and sized to one sixth of the
                // screen height; a 1920 px tall screen gives 320 px.
                convertView = new TextView(mContext);
                // A newly created TextView has no layout params yet, so MATCH_PARENT by
                // WRAP_CONTENT params are created and their height overridden.
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
                if (params == null) {
                    params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                }
                params.height = (int) (UiUtils.getScreenHeight(mContext) / 6.0f);
                convertView.setLayoutParams(params);
                ((TextView) convertView).setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
                ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ((TextView) convertView).setGravity(Gravity.CENTER);
                // The view stores itself as its own tag, so the recycled branch reads back the
                // same TextView.
                convertView.setTag(convertView);
            } else {
                convertView = (View) convertView.getTag();
            }
            // The text is set on every bind, so a call to error() also updates a recycled empty
            // row.
            if (mError) {
                ((TextView) convertView).setText(R.string.text_personal_friend_news_error);

            } else {
                ((TextView) convertView).setText(R.string.text_personal_friend_news_empty);
            }
        }

        return convertView;
    }

    /**
     * Resolves the title icon and the hint color from the holder's own context on every bind.
     */
    private void ensureFriendTitle(FriendTitleHolder holder) {
        holder.mImage.setBackgroundResource(UiUtils.getThemedResourceId(holder.getContext(), R.attr.ic_personal_friend_news, R.drawable.ic_personal_friend_new_white));
        holder.mText.setTextColor(UiUtils.getThemedResourceColor(holder.getContext(), R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
    }

    private void updateTheme(Model model, ViewHolder mHolder) {
        mHolder.mTextSpace.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        mHolder.mLayoutContent.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_personal_friend_content, R.drawable.bg_friend_content_seletor_white));
        mHolder.mTextContent.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        mHolder.mTextTime.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_858a95, R.color.color_858a95));
        mHolder.mTextUser.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.shape_white_circle, R.drawable.shape_white_circle_white));
        // Setting a background resource can replace a view's padding with the drawable's own, so
        // the padding dimens are applied after the background.
        mHolder.mLayoutContent.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.personal_friend_padding_left), mContext.getResources().getDimensionPixelSize(R.dimen.personal_friend_padding_top), mContext.getResources().getDimensionPixelSize(R.dimen.personal_friend_padding_right), mContext.getResources().getDimensionPixelSize(R.dimen.personal_friend_padding_bottom));
        if (model.getFriendGender() == 1) {
            mHolder.mTextName.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_77c2f9, R.color.color_77c2f9));
        } else {
            mHolder.mTextName.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_f880ab, R.color.color_f880ab));
        }
        // getView has already called loadUserIcon once; this call repeats it after the avatar ids
        // are refreshed.
        initResId(mContext);
        loadUserIcon(mHolder.mImageUserIcon, model);
    }

    private SpannableString formatContent(Model model) {
        String link = model.getNewsLink();
        SpannableString content;
        // Without a link, the news text is used unchanged.
        if (TextUtil.isEmpty(link)) {
            content = new SpannableString(model.getFriendNews());
        } else {
            // Two leading spaces are added. The IconSpan covers only index 0 to 1, so the first
            // space is drawn as the link icon, with comment_face_size passed for both sizes, and
            // the second space stays as a gap before the text.
            content = new SpannableString("  " + model.getFriendNews());
            content.setSpan(new IconSpan(mContext, UiUtils.getThemedResourceId(mContext, R.attr.ic_link, R.drawable.ic_link_white), mContext.getResources().getDimensionPixelSize(R.dimen.comment_face_size), mContext.getResources().getDimensionPixelSize(R.dimen.comment_face_size)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return content;
    }

    private void initResId(Context context) {
        mMaleResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_man, R.drawable.ic_personal_user_man_white);
        mFemaleResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_women, R.drawable.ic_personal_user_women_white);
        mPlaceHolderResId = UiUtils.getThemedResourceId(context, R.attr.ic_default_head, R.drawable.ic_default_head);
    }

    private void loadUserIcon(CircleImageView mImageUserIcon, Model model) {
        String iconUrl = model.getFriendIcon();
        // With no URL, any pending Picasso load into this recycled view is cancelled and the image
        // is cleared, so an earlier row's avatar cannot land here. The gender drawable then shows
        // as the background.
        if (TextUtils.isEmpty(iconUrl)) {
            Picasso.with(mContext).cancelRequest(mImageUserIcon);
            mImageUserIcon.setImageDrawable(null);
        }
        if (model.getFriendGender() == 1) {
            if (TextUtils.isEmpty(iconUrl)) {
                mImageUserIcon.setBackgroundResource(mMaleResId);
            } else {
                // With a URL, both genders load the same placeholder, which is shown while loading
                // and on error.
                loadIcon(mImageUserIcon, iconUrl, mPlaceHolderResId);
            }
        } else {
            if (TextUtils.isEmpty(iconUrl)) {
                mImageUserIcon.setBackgroundResource(mFemaleResId);
            } else {
                loadIcon(mImageUserIcon, iconUrl, mPlaceHolderResId);
            }
        }
    }

    private void loadIcon(CircleImageView mImageUserIcon, String iconUrl, int placeHolderResId) {
        Picasso.with(mContext).load(iconUrl).placeholder(placeHolderResId).error(placeHolderResId).centerCrop().fit().into(mImageUserIcon);
    }

    private void loadImage(ImageView mImage, String newsImage) {
        int placeHolderId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        // A row without a news image hides the image view with GONE. Otherwise the view is made
        // visible again, because a recycled view may have been hidden.
        if (TextUtil.isEmpty(newsImage)) {
            mImage.setVisibility(View.GONE);
        } else {
            mImage.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(newsImage).placeholder(placeHolderId).error(placeHolderId).centerCrop().fit().into(mImage);
        }
    }

    /**
     * Wraps an event type and a bundle for posting on the bus; ViewHolder.onClick is the caller.
     */
    public PersonalCenterFragment.PersonalEvent produceEvent(int eventType, Bundle bundle) {
        return new PersonalCenterFragment.PersonalEvent(eventType, bundle);
    }

    class FriendTitleHolder extends BaseViewHolder {

        @InjectView(R.id.image_friend_title)
        ImageView mImage;
        @InjectView(R.id.text_friend_title)
        TextView mText;

        public FriendTitleHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.text_space)
        TextView mTextSpace;
        @InjectView(R.id.text_time)
        TextView mTextTime;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.layout_content)
        LinearLayout mLayoutContent;
        @InjectView(R.id.image_user_icon)
        CircleImageView mImageUserIcon;
        @InjectView(R.id.text_user)
        TextView mTextUser;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.layout_content, R.id.text_name, R.id.image_user_icon})
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            // The tag is the Model set during getView's bind.
            Model model = (Model) view.getTag();
            switch (view.getId()) {
                // Name and avatar clicks post ACTION_USER_HEADER, and a content click posts
                // ACTION_FRIEND_CONTENT. Both put the Model in the bundle under the key
                // friend_info.
                case R.id.text_name:
                case R.id.image_user_icon:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("friend_info", model);
                    BusProvider.getInstance().post(produceEvent(PersonalCenterFragment.PersonalEvent.ACTION_USER_HEADER, bundle));
                    break;
                case R.id.layout_content:
                    Bundle bundleNews = new Bundle();
                    bundleNews.putSerializable("friend_info", model);
                    BusProvider.getInstance().post(produceEvent(PersonalCenterFragment.PersonalEvent.ACTION_FRIEND_CONTENT, bundleNews));
                    break;
            }

        }
    }
}
