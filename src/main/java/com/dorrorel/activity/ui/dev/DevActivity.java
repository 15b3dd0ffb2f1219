/*
 * Starts TopicFragment with the argument 18 and then finishes at once, so this activity never
 * stays on screen itself.
 */
package com.dorrorel.activity.ui.dev;

import android.os.Bundle;

import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.TopicFragment;

public class DevActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TopicFragment.start(this, 18);
		finish();
	}
}
