/*
 * Plays web video in a landscape, full-screen fragment. onCreate puts the host activity's window
 * in landscape, hides the system bars and keeps the screen on. onViewCreated takes the URL
 * argument and rescales its width and height query values to the screen through ensureMetrics. It
 * then attaches a VideoEnabledWebChromeClient over the content and video layouts and loads the
 * page into the inherited web view. Back presses go to that chrome client first.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.mato.sdk.proxy.Proxy;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseWebViewFragment;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NameValuePair;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.widget.video.VideoEnabledWebChromeClient;

import java.util.List;

public class VideoFragment extends BaseWebViewFragment {

    public static final String TAG = VideoFragment.class.getSimpleName();

    /**
     * Argument key for the page URL; onViewCreated reads it unconditionally, so the arguments must
     * carry it.
     */
    public static final String EXTRA_URL = "url";

    @InjectView(R.id.layout_content)
    RelativeLayout mLayoutContent;

    @InjectView(R.id.layout_video)
    RelativeLayout mLayoutVideo;

    private VideoEnabledWebChromeClient mWebChromeClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // These window changes go to the host activity before super.onCreate, so the window is
        // already landscape and full screen when the view is built.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        activity.getWindow().setAttributes(attrs);
        int newUiOptions = activity.getWindow().getDecorView()
                .getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // 一下代码是隐藏底部虚拟按钮,系统寄存按钮，在android4.4以后有效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // kitkat hides system bars with SYSTEM_UI_FLAG_HIDE_NAVIGATION
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // IMMERSIVE_STICKY keeps the bars hidden again after a swipe has shown them briefly.
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            newUiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(newUiOptions);
        // 隐藏底部虚拟按钮结束

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setContentView(R.layout.fragment_video, inflater, container);

        // Web view support from the Proxy SDK is turned on only when ReleaseManager.MAA_START is
        // set.
        if (ReleaseManager.MAA_START) {
            Proxy.supportWebview(getActivity());
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url = getArguments().getString(EXTRA_URL);
        url = ensureMetrics(url);

        // Kept in a field because onBackPressed asks this client first.
        mWebChromeClient = new VideoEnabledWebChromeClient(mLayoutContent, mLayoutVideo, null);
        mWebView.setWebChromeClient(mWebChromeClient);

        load(url);
    }

    /**
     * Rescales the width and height query values to 75% of the screen, keeping their ratio.
     * Example: screen 1920x1080 gives limits 1440 and 810. The URL values 640 and 360 first give
     * 1440 and 810; 810 does not exceed 810, so the result is width 1440, height 810. Values that are not
     * numbers throw NumberFormatException. A height of 0 leaves the width at its limit and the
     * height at 0.
     */
    private String ensureMetrics(String url) {
        List<NameValuePair> nameValuePairs = NetUtils.decodeParamsFromRequest(url);
        String width = getValue(nameValuePairs, "width");
        String height = getValue(nameValuePairs, "height");

        // If either value is absent, the URL comes back unchanged.
        if (width != null && height != null) {
            int screenWidth = (int) (UiUtils.getScreenWidth(getActivity()) * 0.75f);
            int screenHeight = (int) (UiUtils.getScreenHeight(getActivity()) * 0.75f);
            float w = Integer.parseInt(width);
            float h = Integer.parseInt(height);

            int finalWidth = screenWidth;
            // Fits the width first and scales the height by h/w. For width 400 and height 400 on a
            // 1920x1080 screen this gives 1440x1440. Since 1440 exceeds 810, the next branch
            // recomputes the size as 810x810.
            int finalHeight = (int) (finalWidth / w * h);
            if (finalHeight > screenHeight) {
                finalHeight = screenHeight;
                finalWidth = (int) (finalHeight / h * w);
            }

            String widthKey = "width=" + width;
            String heightKey = "height=" + height;
            String widthRep = "width=" + finalWidth;
            String heightRep = "height=" + finalHeight;
            // replaceAll treats its first argument as a regular expression and replaces every
            // occurrence, so each "width=640" in the URL becomes "width=1440".
            url = url.replaceAll(widthKey, widthRep).replaceAll(heightKey, heightRep);
        }
        return url;
    }

    @Override
    public boolean onBackPressed() {
        // The chrome client gets the first chance to consume the back press; the base class
        // handles it only when the client returns false.
        return (mWebChromeClient != null && mWebChromeClient.onBackPressed())
                || super.onBackPressed();
    }

    /**
     * Returns the value of the first pair whose name matches ignoring case, or null when none
     * matches.
     */
    private String getValue(List<NameValuePair> nameValuePairs, String name) {
        for (NameValuePair pair : nameValuePairs)
            if (pair.getName().equalsIgnoreCase(name))
                return pair.getValue();
        return null;
    }
}
