/*
 * Shows the details of one video: open packs ten video fields into extras and starts the activity
 * from a fragment, and onCreate reads them back and builds an XTVInfoFragment from them. Back
 * presses and search requests go to that fragment first, and validator failures reach its error
 * handler. Orientation requests through the normal setRequestedOrientation are ignored; only
 * setRequestedOrientationReal from the video player interface changes orientation, and a no-sensor
 * flag can lock it.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jaldanex.helpers.UIHelper;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.XcarVideoPlayer;

public class XTVInfoActivity extends SinaWeiboActivity implements XcarVideoPlayer.OrientationChangeActivity, ValidatorActivity.ValidatorListener {

	/**
	 * Becomes true after a NOSENSOR request; while it is true, every other orientation except
	 * SENSOR is dropped.
	 */
	private boolean mNoSensor = false;
    /**
     * The class name is used as the tag of the hosted fragment.
     */
    private String mFragmentTag = getClass().getName();
	XTVInfoFragment mXTVInfoFragment;
	private int mId;
	private int mCategoryId;
	private String mPlayCount;
	private String mVideoId;
	private String mVideoImageSmallUrl;
	private String mVideoImageBigUrl;
	private String mStrVideoTitle;
	private String mStrVideoCategory;
	private String mStrVideoTime;
	private String mStrVideoShareLink;
	
	public static void open(BaseFragment fragment, int id, int categoryId, String playCount, String videoId, String videoImageSmallUrl,String videoImageBigUrl,String videoTitleLong,  
			String videoCategory, String videoTime, String videoShareLink ) {
		Bundle bd = new Bundle();
		bd.putInt("id", id);
		bd.putInt("categoryid", categoryId);
		bd.putString("play_count", playCount);
		bd.putString("video_id", videoId);
		bd.putString("video_title", videoTitleLong);
		bd.putString("video_big_image", videoImageBigUrl);
		bd.putString("category", videoCategory);
		bd.putString("video_time", videoTime);
		bd.putString("video_share_link", videoShareLink);
		bd.putString("video_small_image", videoImageSmallUrl);
		Intent intent = new Intent(fragment.getActivity(), XTVInfoActivity.class);
		intent.putExtras(bd);
		fragment.startActivity(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
                
        // Must run before the fragment is built, because it fills the fields that getInstance
        // receives.
        initData();
		mXTVInfoFragment = XTVInfoFragment.getInstance(mId, mCategoryId, mPlayCount, mVideoId, mVideoImageBigUrl, mVideoImageSmallUrl, mStrVideoTitle, mStrVideoCategory, mStrVideoTime, mStrVideoShareLink);
		// The field keeps whatever UIHelper returns, cast to XTVInfoFragment, and that fragment is
		// the one registered as the response listener.
		mXTVInfoFragment = (XTVInfoFragment) UIHelper.setContainerFragmentOnly(this, R.id.fragment_container, mXTVInfoFragment, mFragmentTag);
		setResponseListener(mXTVInfoFragment);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onBackPressed() {
	    // The default back action runs when there is no fragment or the fragment returns false.
	    if (mXTVInfoFragment == null)
	        super.onBackPressed();
	    else if(!mXTVInfoFragment.onBackPressed())
	        super.onBackPressed();
	}
	
	// Orientation changes only go through setRequestedOrientationReal
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
	}

	@Override
	public void setRequestedOrientationReal(int requestedOrientation) {
		// For example, NOSENSOR is applied and locks, and the check below is then skipped. SENSOR
		// is applied, unlocks, and is applied a second time by the check below. LANDSCAPE is
		// applied only while unlocked.
		if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
			super.setRequestedOrientation(requestedOrientation);
			mNoSensor = true;
		} else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
			super.setRequestedOrientation(requestedOrientation);
			mNoSensor = false;
		}

		if (!mNoSensor) {
			super.setRequestedOrientation(requestedOrientation);
		}
	}

	@Override
	public boolean onSearchRequested() {
	    // With no fragment, the search request is reported as not handled.
	    if (mXTVInfoFragment != null)
	        return mXTVInfoFragment.onSearchRequested();
	    return false;
	}
	
	/**
	 * The keys must match those written in open; a key that is absent reads as 0 for ints and as
	 * null for strings.
	 */
	private void initData(){
		Bundle bd = getIntent().getExtras();
		mId = bd.getInt("id");
		mCategoryId = bd.getInt("categoryid");
		mPlayCount = bd.getString("play_count");
		mVideoId = bd.getString("video_id");
		mStrVideoCategory = bd.getString("category");
		mStrVideoTime = bd.getString("video_time");
		mStrVideoTitle = bd.getString("video_title");
		mVideoImageBigUrl = bd.getString("video_big_image");
		mStrVideoShareLink = bd.getString("video_share_link");
		mVideoImageSmallUrl = bd.getString("video_small_image");
	}
	
	@Override
	public void onSuccess(int type) {
	}

	@Override
	public void onFailure(String response) {
		// Failures are passed to the fragment, while success and cancel do nothing.
		if(mXTVInfoFragment!=null)  mXTVInfoFragment.onErrorResponse(response);
	}

	@Override
	public void onCancel() {
	}
}
