/*
 * Shows one post inside a PostDetailFragment. The static open overloads pack the post id, title
 * and url, plus an optional share image or page, into extras and start this activity through the
 * inherited helpers. onPostCreate hands those extras to the fragment and registers it with
 * setResponseListener. Back presses go to the fragment first, and a back key release is announced
 * on the event bus as a VideoEvent.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.fragment.PostDetailFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;

import org.jetbrains.annotations.NotNull;

public class PostDetailActivity extends SinaWeiboActivity {

    private PostDetailFragment mFragment;

    public static void open(Object activity, int postId, String postTitle, String postUrl) {
        // Passes null as the share image, so no "key_share_url" or "key_choice" extra is added.
        open(activity, postId, postTitle, null, postUrl);
    }

    /**
     * Opens the post at the given page (1 is the first).
     */
    public static void open(Object activity, int postId, String postTitle, String postUrl, int page) {
        Intent intent = createIntent(activity, PostDetailActivity.class);
        Bundle bundle = new Bundle();
        // The int id is widened and stored as a long under "_post_id".
        bundle.putLong("_post_id", postId);
        bundle.putString("_post_title", postTitle);
        bundle.putString("_post_url", postUrl);
        bundle.putInt(PostDetailFragment.EXTRA_POST_PAGE, page);
        intent.putExtras(bundle);
        start(activity, intent, 1);
    }

    public static void open(Object activity, int postId, String postTitle, String shareImage, String postUrl){
        Intent intent = createIntent(activity, PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("_post_id", postId);
        bundle.putString("_post_title", postTitle);
        bundle.putString("_post_url", postUrl);
        // Share extras are added only for a non-empty image URL, and "key_choice" is then set to
        // true.
        if(!TextUtil.isEmpty(shareImage)) {
            bundle.putString("key_share_url", shareImage);
            bundle.putBoolean("key_choice", true);
        }
        intent.putExtras(bundle);
        start(activity, intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mFragment = PostDetailFragment.newInstance(getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, mFragment, "PostDetailFragment").commit();
        setResponseListener(mFragment);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; the default back behaviour runs only when the
        // fragment is absent or returns false.
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Posted before the superclass handles the key release.
            BusProvider.getInstance().post(new VideoEvent());
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Event with no payload; subscribers react only to its arrival.
     */
    public static class VideoEvent {
    }
}
