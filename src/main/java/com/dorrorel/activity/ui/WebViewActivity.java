/*
 * Shows a web page inside a fragment that fills the activity's container, built from extras that
 * the static open methods put into the launching Intent. Both open variants pack the type, url,
 * title, image url and target url into one Bundle, and the longer one adds a share text, before
 * starting the activity with 1 as the last argument. onCreate passes the whole extras Bundle to
 * WebViewFragment. Back presses and finish calls are offered to the fragment first, and it may
 * consume them. Activity results are forwarded to it.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.fragment.WebViewFragment;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;

public class WebViewActivity extends SinaWeiboActivity {
    /**
     * Set in onCreate; while it is null, the instanceof checks below fail and the default back and
     * finish behaviour runs.
     */
    private Fragment mFragment;

    public static void open(Object obj, int type, String title, String url, String targetUrl, String imgUrl) {
        Intent intent = createIntent(obj, WebViewActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("from_type", type);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("img_url", imgUrl);
        bundle.putString("target_url", targetUrl);
        intent.putExtras(bundle);

        start(obj, intent, 1);
    }

    /**
     * As open(obj, type, title, url, targetUrl, imgUrl), with the text that a share of the page
     * carries.
     */
    public static void open(Object obj, int type, String title, String shareDesc, String url, String targetUrl, String imgUrl) {
        Intent intent = createIntent(obj, WebViewActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("from_type", type);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("share_desc", shareDesc);
        bundle.putString("img_url", imgUrl);
        bundle.putString("target_url", targetUrl);
        intent.putExtras(bundle);
        start(obj, intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

        mFragment = WebViewFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mFragment, WebViewFragment.TAG).commit();
        // The cancelled result stays the reply to the caller unless something sets another result
        // later.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onBackPressed() {
        // The fragment is asked first as a BackPressedListener and then, only if that did not
        // consume the press, as a FinishListener; the activity goes back only when neither returns
        // true.
        if (!(mFragment instanceof BackPressedListener && ((BackPressedListener) mFragment).onBackPressed()) &&
                !(mFragment instanceof FinishListener && ((FinishListener) mFragment).onFinish()))
            super.onBackPressed();
    }

    @Override
    public void finish() {
        // A fragment that returns true from onFinish keeps the activity open.
        if (!(mFragment instanceof FinishListener && ((FinishListener) mFragment).onFinish()))
            super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment gets the result before the activity's own handling runs.
        if (mFragment != null)
            mFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
