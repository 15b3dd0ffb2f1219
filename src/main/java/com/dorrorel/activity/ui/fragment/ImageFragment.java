/*
 * Shows one image from a URL, centre-cropped to fill the fragment, and reports taps to a Listener
 * along with the page position, the URL and a Parcelable payload. newInstance stores these three
 * values in the arguments, and onCreate reads them back. The ImageView is built in code in
 * onCreateView, and its Picasso request is cancelled in onDestroyView. The listener is not part of
 * the arguments, so it must be set again on any new instance.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;

public class ImageFragment<Data extends Parcelable> extends BaseFragment {

	private static final String KEY_DATA = "data";
	private static final String KEY_POSITION = "position";
	private static final String KEY_URL = "url";

	private ImageView mImageView;
	private String mUrl;
	private int mPosition;
	private Data mData;
	private Listener<Data> mListener;

	public interface Listener<Data extends Parcelable> {
		void onImageClicked(int position, String url, Data data);
	}

	/**
	 * Returns the raw type; the payload is stored as a Parcelable under KEY_DATA.
	 */
	public static ImageFragment newInstance(int position, String url, Parcelable data) {
		final Bundle args = new Bundle();
		args.putInt(KEY_POSITION, position);
		args.putString(KEY_URL, url);
		args.putParcelable(KEY_DATA, data);
		final ImageFragment fragment = new ImageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// With no arguments, the position stays 0 and the URL and data stay null, which leads
		// onCreateView to load only the placeholder.
		if (null != args) {
			mPosition = args.getInt(KEY_POSITION);
			mUrl = args.getString(KEY_URL);
			mData = args.getParcelable(KEY_DATA);
		}
	}

	public void setListener(Listener<Data> listener) {
		mListener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mImageView = new ImageView(getActivity());
		ViewGroup.LayoutParams params =
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mImageView.setLayoutParams(params);
		Picasso picasso = Picasso.with(getActivity());
		// Resolves the placeholder from the current theme attribute, falling back to the white
		// drawable.
		int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.ic_place_holder_special,
				R.drawable.ic_place_holder_special_white);
		// An empty URL loads the placeholder itself; otherwise the same drawable shows while
		// loading and if loading fails.
		RequestCreator creator = TextUtil.isEmpty(mUrl) ? picasso.load(resId) :
				picasso.load(mUrl).placeholder(resId).error(resId);
		creator.centerCrop()
				.fit()
				.into(mImageView);
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the click to the NBSEventTrace instrumentation before forwarding it, and
				// does nothing further when no listener is set.
				NBSEventTrace.onClickEvent(v);
				if (null != mListener)
					mListener.onImageClicked(mPosition, mUrl, mData);
			}
		});
		return mImageView;
	}

	@Override
	public void onDestroyView() {
		// Cancels any pending load so Picasso does not deliver a bitmap into a view that is being
		// destroyed.
		Picasso.with(getActivity()).cancelRequest(mImageView);
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// onCreate reads its values from the arguments, not from this outState.
		outState.putString(KEY_DATA, KEY_DATA);
		super.onSaveInstanceState(outState);
	}
}
