/*
 * Shows a profile header row with post, fans and followed counts, a fans badge, and follow and
 * letter buttons, and passes taps to up to two optional listeners. Every constructor runs
 * initData, which inflates the layout, caches the child views, resolves themed resource ids,
 * registers this view as the click handler and then attaches the inflated tree. Callers then fill
 * in the counts with setUserData, the badge with setFansView and the follow button with
 * setFollowsStatus. Taps on fans or followed reach both listeners when both are set, a post tap
 * reaches only the personal listener, and letter and follow taps reach only the other listener.
 */
package com.dorrorel.activity.widget.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.UserInfoModel;
import com.dorrorel.activity.utils.UiUtils;

public class PersonalHeaderDataView extends RelativeLayout implements View.OnClickListener{

    private RelativeLayout mLayoutPost;
    private RelativeLayout mLayoutFans;
    private RelativeLayout mLayoutConcern;
    private RelativeLayout mLayoutOther;
    private LinearLayout mLayoutLetter;
    private LinearLayout mLayoutFollow;
    private TextView mTextPostNum;
    private TextView mTextFansNum;
    private TextView mTextFansBubbleNum;
    private TextView mTextConcernNum;
    private TextView mTextFollow;
    private ImageView mImageFollow;
    private View mViewLine;

    /**
     * Either listener may be null; onClick checks each one before calling it, so a tap with no
     * listener set does nothing.
     */
    private PersonalClickListener mPersonalClickListener;
    private PersonalOtherClickListener mOtherClickListener;
    
    /**
     * Themed drawable ids are resolved once during construction; setFollowsStatus chooses among
     * them, and setContent applies the chosen one.
     */
    private int cancelResId;
    private int addResId;
    private int eachResId;
    private int checkResId;
    
    private int bgRectResId;
    private int colorWhiteResId;

    /**
     * Holds the callbacks shared by both listener interfaces, so a fans or followed tap can notify
     * the personal listener and the other listener in the same way.
     */
    public interface OnPublicClickListener{
        public void checkConcern();
        public void checkFans();
    }

    public PersonalHeaderDataView(Context context) {
        super(context);
        initData(context);
    }

    public PersonalHeaderDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public PersonalHeaderDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context){
        // With a null parent, the layout_* attributes on the XML root are not applied; the tree
        // gets its layout params when addView attaches it at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_personal_header_data, null);
        mLayoutPost = (RelativeLayout) view.findViewById(R.id.layout_post);
        mLayoutFans = (RelativeLayout) view.findViewById(R.id.layout_fans);
        mLayoutConcern = (RelativeLayout) view.findViewById(R.id.layout_concern);
        mLayoutOther = (RelativeLayout) view.findViewById(R.id.layout_personal_other);
        mLayoutLetter = (LinearLayout) view.findViewById(R.id.layout_letter);
        mLayoutFollow = (LinearLayout) view.findViewById(R.id.layout_follow);
        mImageFollow = (ImageView) view.findViewById(R.id.image_follow);
        mTextFollow = (TextView) view.findViewById(R.id.text_follow);
        mTextPostNum = (TextView) view.findViewById(R.id.text_post_num);
        mTextFansNum = (TextView) view.findViewById(R.id.text_fans_num);
        mTextFansBubbleNum = (TextView) view.findViewById(R.id.text_fans_bubble_num);
        mTextConcernNum = (TextView) view.findViewById(R.id.text_concern_num);
        mViewLine = view.findViewById(R.id.view_line);
        
        // Must run during construction, because setFollowsStatus and setContent read these ids and
        // would otherwise pass zero.
        initResId(context);
        
        setClickListener();
        
        // The children were looked up on the detached tree, so the cached fields are already valid
        // before it is attached here.
        addView(view);
    }
    
    private void initResId(Context context){
        cancelResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_deleted_white, R.drawable.ic_personal_deleted_white_white);
        addResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_add_white, R.drawable.ic_personal_add_white_white);
        eachResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_each, R.drawable.ic_personal_each_white);
        checkResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_checked_white, R.drawable.ic_personal_checked_white_white);
        colorWhiteResId = UiUtils.getThemedResourceId(context, R.attr.color_ffffff, R.color.color_ffffff);
        bgRectResId = UiUtils.getThemedResourceId(context, R.attr.bg_personal_button, R.drawable.shape_rect_with_radius_transparent_white);
    }

    private void setClickListener(){
        mLayoutPost.setOnClickListener(this);
        mLayoutFans.setOnClickListener(this);
        mLayoutConcern.setOnClickListener(this);
        mLayoutLetter.setOnClickListener(this);
        mLayoutFollow.setOnClickListener(this);
    }

    /**
     * Only hides the badge and leaves its old text; setFansView with a positive size shows it
     * again.
     */
    public void clearFans(){
        mTextFansBubbleNum.setVisibility(View.GONE);
    }

    /**
     * The divider is hidden along with the post block so that no line is left hanging beside the
     * fans block.
     */
    public void hidePost(){
        mViewLine.setVisibility(View.GONE);
        mLayoutPost.setVisibility(View.GONE);
    }

    public void hideOther(){
        mLayoutOther.setVisibility(View.GONE);
    }

    public void showOther(){
        mLayoutOther.setVisibility(View.VISIBLE);
    }

    /**
     * Counts are shown in full here, unlike the fans badge, which is capped at "99+". The model
     * must not be null.
     */
    public void setUserData(UserInfoModel model){
        mTextPostNum.setText(String.valueOf(model.getPostNum()));
        mTextFansNum.setText(String.valueOf(model.getFansNum()));
        mTextConcernNum.setText(String.valueOf(model.getFollowNum()));
    }

    /**
     * Caps the badge text: 5 gives "5", 99 gives "99" and 100 gives "99+". Zero and negative
     * values would pass through unchanged, but setFansView never passes them.
     */
    private String produceNumberStr(int number){
        String numberStr;
        if(number <= 99){
            numberStr = String.valueOf(number);
        }else{
            numberStr = "99+";
        }
        return numberStr;
    }

    /**
     * A size of zero or less hides the badge instead of showing "0".
     */
    public void setFansView(int size){
        if(size > 0){
            mTextFansBubbleNum.setVisibility(View.VISIBLE);
            mTextFansBubbleNum.setText(produceNumberStr(size));
        }else{
            mTextFansBubbleNum.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the follow state to a label and an icon: 0 shows the add label with the add icon, 1 the
     * cancel label with the cancel icon, 2 the add label with the check icon, and 3 the together
     * label with the each icon. Any other value leaves the button unchanged.
     */
    @SuppressWarnings("deprecation")
    public void setFollowsStatus(int followStatus){
        switch (followStatus) {
			case 0:
				mTextFollow.setText(getContext().getString(R.string.text_personal_fans_add_follow));
				setContent(addResId);
				break;
			case 1:
				mTextFollow.setText(getContext().getString(R.string.text_personal_fans_cancel_follow));
				setContent(cancelResId);
				break;
			case 2:
				mTextFollow.setText(getContext().getString(R.string.text_personal_fans_add_follow));
				setContent(checkResId);
				break;
			case 3:
				mTextFollow.setText(getContext().getString(R.string.text_personal_fans_together_follow));
				setContent(eachResId);
				break;
		}
    }
    
    /**
     * Every state gets the same rounded background and white text, and only the icon differs, so
     * the style is applied again on each call.
     */
    private void setContent(int drawableId){
    	mLayoutFollow.setBackgroundResource(bgRectResId);
    	mImageFollow.setBackgroundResource(drawableId);
    	mTextFollow.setTextColor(getContext().getResources().getColor(colorWhiteResId));
    }

    @Override
    public void onClick(View v) {
        // Reports the tap to the tracing agent before it is dispatched.
        NBSEventTrace.onClickEvent(v);
        // Only the five blocks registered in setClickListener reach this switch; the other layout
        // never has this handler set.
        switch (v.getId()) {
        case R.id.layout_post:
            if(mPersonalClickListener != null){
                mPersonalClickListener.checkPost();
            }
            break;

        // The followed and fans blocks notify both listeners because both interfaces inherit these
        // callbacks.
        case R.id.layout_concern:
            if(mPersonalClickListener != null){
                mPersonalClickListener.checkConcern();
            }
            if(mOtherClickListener != null){
                mOtherClickListener.checkConcern();
            }
            break;

        case R.id.layout_letter:
            if(mOtherClickListener != null){
                mOtherClickListener.sendLetter();
            }
            break;

        case R.id.layout_follow:
            if(mOtherClickListener != null){
                mOtherClickListener.updateFollowStatus();
            }
            break;

        case R.id.layout_fans:
            if(mPersonalClickListener != null){
                mPersonalClickListener.checkFans();
            }
            if(mOtherClickListener != null){
                mOtherClickListener.checkFans();
            }
            break;

        default:
            break;
        }
    }

    /**
     * Listener for the user's own page, which adds opening posts to the shared callbacks.
     */
    public interface PersonalClickListener extends OnPublicClickListener{
        public void checkPost();
    }

    /**
     * Listener for another user's page, which adds sending a letter and toggling the follow state.
     */
    public interface PersonalOtherClickListener extends OnPublicClickListener{
        public void sendLetter();
        public void updateFollowStatus();
    }
    
    /**
     * Passing null stops these callbacks.
     */
    public void setPersonalClickListener(PersonalClickListener mListener){
        this.mPersonalClickListener = mListener;
    }

    public void setPersonalOtherClickListener(PersonalOtherClickListener mListener){
        this.mOtherClickListener = mListener;
    }
    
    /**
     * Looks up the views by id again, including the description labels that are not cached, and
     * recolours them from the current theme. The badge padding is set after its background because
     * setting a background can replace the padding with the drawable's own.
     */
    @SuppressWarnings("deprecation")
    public void setTheme() {
        ((TextView) findViewById(R.id.text_post_num)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_post_des)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_fans_num)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_fans_des)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_concern_num)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        ((TextView) findViewById(R.id.text_concern_des)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color.color_ffffff_black));
        findViewById(R.id.text_fans_bubble_num).setBackgroundResource(UiUtils.getThemedResourceId(getContext(), R.attr.ic_personal_bubble, R.drawable.ic_personal_bubble_white));
        findViewById(R.id.text_fans_bubble_num).setPadding(getResources().getDimensionPixelSize(R.dimen.pading_size), 0, getResources().getDimensionPixelSize(R.dimen.pading_size), 0);
    }
}
