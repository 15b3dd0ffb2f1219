/*
 * Shows the user half of a profile header: avatar, name, gender flag, credits, level title, level
 * mark and a row of star and diamond icons. init resolves the themed drawable ids, inflates the
 * layout, caches the children and registers this view for taps on the avatar and the user row.
 * setUserData keeps the model and passes each value to its setter. setTheme resolves the ids again
 * and, once a model has been stored, redraws the stars, gender flag and avatar with the new
 * drawables. Taps go to a single optional UserViewClickListener.
 */
package com.dorrorel.activity.widget.personal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.UserInfoModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

public class PersonalHeaderUserView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout mLayoutUser;
    private TextView mTextCredits;
    private TextView mTextLevelTitle;
    private TextView mTextUserName;
    private ImageView mImageUserGender;
    private ImageView mImageUserHeader;
    private LinearLayout mLayoutStar;
    private TextView mImageUserDot;
     
    private UserViewClickListener mClickListener;

    /**
     * Themed drawable ids; they are filled in during construction and refreshed by setTheme before
     * any redraw.
     */
    private int placeDefault;
    private int placeManResId;
    private int placeWomenResID;
    private int placeGenderMan;
    private int placeGenderWoMen;
    private int placeStarId;
    private int placeDiamondId;
    
    /**
     * The last model passed to setUserData. It stays null until then, and setTheme uses it to
     * redraw.
     */
    private UserInfoModel mModel;

    /**
     * Only this value counts as man; every other gender value takes the women branch for the
     * avatar placeholder and the gender flag.
     */
    public static final int VALUE_GENDER_MAN = 1;

    public PersonalHeaderUserView(Context context) {
        super(context);
        init(context);
    }

    public PersonalHeaderUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalHeaderUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        initPlaceRes(context);

        // With a null parent, the layout_* attributes on the XML root are not applied; addView
        // below attaches the tree with its own params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_personal_header_user, null);
        mLayoutUser = (RelativeLayout) view.findViewById(R.id.layout_user);
        mTextCredits = (TextView) view.findViewById(R.id.text_credits);
        mTextLevelTitle = (TextView) view.findViewById(R.id.text_level_title);
        mTextUserName = (TextView) view.findViewById(R.id.text_user_name);
        mImageUserGender = (ImageView) view.findViewById(R.id.image_user_gender);
        mImageUserHeader = (ImageView) view.findViewById(R.id.image_user_header);
        mImageUserDot = (TextView) view.findViewById(R.id.text_dot);
        mLayoutStar = (LinearLayout) view.findViewById(R.id.layout_star);

        setClickListener();

        addView(view);
    }

    private void setClickListener() {
        mLayoutUser.setOnClickListener(this);
        mImageUserHeader.setOnClickListener(this);
    }

    private void initPlaceRes(Context context) {
        placeDefault = UiUtils.getThemedResourceId(context, R.attr.ic_default_head, R.drawable.ic_default_head);
        placeManResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_man, R.drawable.ic_personal_user_man_white);
        placeWomenResID = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_women, R.drawable.ic_personal_user_women_white);
        placeGenderMan = UiUtils.getThemedResourceId(context, R.attr.ic_personal_man_flag, R.drawable.ic_personal_man_flag_white);
        placeGenderWoMen = UiUtils.getThemedResourceId(context, R.attr.ic_personal_women_flag, R.drawable.ic_personal_women_flag_white);
        placeStarId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_star, R.drawable.ic_personal_star_white);
        placeDiamondId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_diamond, R.drawable.ic_personal_diamond_white);
    }

    public void setUserName(String userName) {
        mTextUserName.setText(userName);
    }

    public void setCredits(int credits) {
        mTextCredits.setText(String.valueOf(credits));
    }

    /**
     * The model and its mark level must not be null, because equalsIgnoreCase is called on the
     * mark level.
     */
    public void setUserData(UserInfoModel model) {
    	this.mModel = model;
        mTextLevelTitle.setText(model.getLevelTitle());
        // A mark of "v0", in any letter case, hides the dot; any other mark is shown as its text.
        boolean isLevelZero = model.getMarkLevel().equalsIgnoreCase("v0");
        if (isLevelZero) {
            mImageUserDot.setVisibility(View.GONE);
        } else {
            mImageUserDot.setVisibility(View.VISIBLE);
            mImageUserDot.setText(model.getMarkLevel());
        }
        setCredits(model.getCredits());
        setUserName(model.getUsername());
        // The gender picks the avatar fallback: 1 uses the man image and anything else uses the
        // women image.
        setUserHeader((model.getGender() == VALUE_GENDER_MAN) ? true
                : false, model.getImg());
        setGender(model.getGender());
        setStar(model.getUseStar());
    }

    public void setGender(int gender) {
        if (gender == VALUE_GENDER_MAN) {
            mImageUserGender.setBackgroundResource(placeGenderMan);
        } else {
            mImageUserGender.setBackgroundResource(placeGenderWoMen);
        }
    }

    /**
     * The old icons are removed first so that repeated calls do not pile up. For example, 23 gives
     * 3 stars and then 2 diamonds, 7 gives 7 stars, and 123 gives 3 stars and 12 diamonds. A
     * negative value such as -5 takes the else branch and adds nothing.
     */
    private void setStar(int useStar) {
        mLayoutStar.removeAllViews();
        // the tens digit counts diamonds, the units digit counts stars
        if (useStar / 10 > 0) {
            int value = useStar % 10;
            int diamond = useStar / 10;
            addStarView(value, placeStarId);
            addStarView(diamond, placeDiamondId);
        } else {
            addStarView(useStar, placeStarId);
        }
    }

    /**
     * Adds one wrap-content icon for each unit of value; zero or a negative value adds none.
     */
    private void addStarView(int value, int placeId) {
        for (int i = 0; i < value; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(placeId);
            mLayoutStar.addView(imageView);
        }
    }

    /**
     * An empty or null URL sets the gender image directly. Otherwise Picasso shows the default
     * head while loading and the gender image if the load fails, and it centre-crops and rounds
     * the picture sized to fit the view.
     */
    public void setUserHeader(boolean isMan, String headerUrl) {
        int placeId = isMan ? placeManResId : placeWomenResID;
        if (!TextUtils.isEmpty(headerUrl)) {
            Picasso.with(getContext()).
                    load(headerUrl)
                    .placeholder(placeDefault)
                    .error(placeId)
                    .centerCrop()
                    .transform(
                            new RadiusTransformation(getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.radius),
                                    0))
                    .fit()
                    .into(mImageUserHeader);
        } else {
            mImageUserHeader.setImageResource(placeId);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Taps on the avatar and on the user row go to separate callbacks, and a null listener
        // drops the tap.
        switch (v.getId()) {
        case R.id.image_user_header:
            if (mClickListener != null) {
                mClickListener.checkPic();
            }
            break;

        case R.id.layout_user:
            if (mClickListener != null) {
                mClickListener.checkUser();
            }
            break;

        default:
            break;
        }

    }

    public interface UserViewClickListener {
        public void checkPic();

        public void checkUser();
    }

    /**
     * Passing null stops these callbacks.
     */
    public void setUserClickLitener(UserViewClickListener mListener) {
        this.mClickListener = mListener;
    }

    /**
     * Resets only the stars, credits and level title; the name, avatar, gender flag and dot stay
     * as they are. mModel is kept, so a later setTheme call redraws the stars from it.
     */
    public void clear() {
        setStar(0);
        setCredits(0);
        mTextLevelTitle.setText(null);
    }

    @SuppressWarnings("deprecation")
    public void setTheme() {
        // The ids must be refreshed first, so that the redraws below use the new theme's drawables
        // and not the ones resolved at construction.
        initPlaceRes(getContext());
        ((TextView) findViewById(R.id.text_dot)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_user_name)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_credits_des)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_credits)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_level_title)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        findViewById(R.id.text_dot).setBackgroundResource(UiUtils.getThemedResourceId(getContext(), R.attr.ic_personal_dot, R.drawable.ic_personal_dot_white));
        findViewById(R.id.image_arrow).setBackgroundResource(UiUtils.getThemedResourceId(getContext(), R.attr.ic_personal_arrow, R.drawable.ic_personal_arrow_white));
        // Before setUserData has run there is nothing to redraw, so only the colours and
        // backgrounds above change.
        if(mModel != null){
        	setStar(mModel.getUseStar());
        	setGender(mModel.getGender());
        	setUserHeader((mModel.getGender() == VALUE_GENDER_MAN) ? true: false, mModel.getImg());
        }
    }

}
