/*
 * Shows a web page in a WebView under a title bar, with a "more" button that opens a hidden share
 * panel and a chrome client that switches to a video layout for fullscreen playback. When a
 * clicked link carries a type parameter of news, post or series, it opens the matching native
 * screen with the link's id and title. A tel link goes to the dialer, and any other link loads in
 * the WebView. After each page load, a script reads three hidden page fields into the share fields
 * through a JavaScript interface. The "more" button stays disabled from page start until a
 * successful finish. Share events arriving over the event bus either reload the page or open the
 * current URL in an external browser.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.mato.sdk.proxy.Proxy;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.base.BaseWebViewFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NameValuePair;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.widget.video.SimpleFullScreenCallBack;
import com.dorrorel.activity.widget.video.VideoEnabledWebChromeClient;

import java.util.List;

public class AudiCollegeFragment extends BaseWebViewFragment implements ShareFragment
        .ShareInterface {
    public static final String TAG = AudiCollegeFragment.class.getSimpleName();
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    /**
     * This request code is passed with every detail screen launched from an intercepted link.
     */
    public static final int AUDI_COLLEGE_REFRESH_ID = 1;

    /**
     * These names and values are matched case-insensitively against the query pairs of intercepted
     * URLs by isAction and getValue.
     */
    private static final String REQUEST_NAME_TYPE = "type";
    private static final String REQUEST_VALUE_NEWS = "news";
    private static final String REQUEST_VALUE_POST = "post";
    private static final String REQUEST_VALUE_SERIES = "series";
    private static final String REQUEST_NAME_ID = "id";
    private static final String REQUEST_NAME_PUB_TIME = "pub_time";
    private static final String REQUEST_NAME_MARKET = "market";
    private static final String REQUEST_VALUE_MARKET = "1";
    private static final String REQUEST_VALUE_TEL = "tel";
    private static final String REQUEST_NAME_TITLE = "title";
    private static final String REQUEST_NAME_PAEG = "page";

    /**
     * The success snackbar background is resolved from the theme in onViewCreated, with a white
     * drawable as the fallback.
     */
    private int mSucceedResId;
    /**
     * This URL is reloaded by refresh and opened by the open-browser event. It is overwritten by
     * every intercepted URL and by the URL read when sharing.
     */
    private String mUrl;
    private String mDefaultTitle;
    /**
     * These defaults stand in when the page supplies no share title or content.
     */
    private String mDefaultContent;
    /**
     * The three share fields are written by showSource on the WebView's JavaScript bridge thread.
     * They stay null until a page provides them.
     */
    private String mShareImage;
    private String mShareTitle;
    private String mShareContent;

    @InjectView(R.id.text_title)
    TextView mTextTitle;

    @InjectView(R.id.layout_normal)
    RelativeLayout mLayoutNormal;
    @InjectView(R.id.layout_video)
    RelativeLayout mLayoutVideo;
    @InjectView(R.id.text_more)
    TextView mTvMore;
    /**
     * The share panel is created and hidden in onViewCreated, and shown only from
     * openShareFragment.
     */
    private ShareFragment mShareFragment;

    private VideoEnabledWebChromeClient mWebChromeClient;

    /**
     * The args must hold EXTRA_TITLE and EXTRA_URL, because onViewCreated reads both from them.
     */
    public static AudiCollegeFragment newInstance(Bundle args) {
        AudiCollegeFragment fragment = new AudiCollegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEvent receive share events.
        BusProvider.getInstance().register(this);
        // A WebView needs hardware acceleration to play HTML5 video, so the flag is set on the
        // whole activity window.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = setContentView(R.layout.fragment_simple_webview, inflater, container);
        // Proxy.supportWebview is called only when ReleaseManager.MAA_START is set.
        if(ReleaseManager.MAA_START){
            Proxy.supportWebview(getActivity());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success,
                R.drawable.drawable_of_success_white);
        mDefaultTitle = getString(R.string.text_share_audi_title);
        mDefaultContent = getString(R.string.text_share_audi_content);

        String title = getArguments().getString(EXTRA_TITLE);
        mUrl = getArguments().getString(EXTRA_URL);

        // The button is visible but disabled until onPageFinished reports success.
        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setEnabled(false);

        mTextTitle.setText(title);
        mWebChromeClient = new VideoEnabledWebChromeClient(mLayoutNormal, mLayoutVideo, null);
        mWebChromeClient.setOnToggledFullscreen(new SimpleFullScreenCallBack(getActivity()));
        mWebView.setWebChromeClient(mWebChromeClient);
        // The name "Audi_Obj" must match the object the script in onPageFinished calls.
        mWebView.addJavascriptInterface(new AudiJsObject(), "Audi_Obj");
        load(mUrl);

        mShareFragment = ShareFragment.newInstance(17, 1L);
        // The panel is added and then hidden at once, so it already exists when "more" is tapped.
        getFragmentManager().beginTransaction().replace(R.id.audi_share_container, mShareFragment)
                .commit();
        hideFragment(mShareFragment);
    }

    @Override
    public boolean onBackPressed() {
        // Short-circuit order gives the back press to the share panel first, then to fullscreen
        // video, then to the base class. The first handler that returns true stops the chain.
        return (mShareFragment != null && mShareFragment.onBackPressed() || (mWebChromeClient
                != null && mWebChromeClient.onBackPressed())) || super.onBackPressed();
    }

    @OnClick(R.id.view_back)
    public void back() {
        // This finishes the whole activity rather than stepping back in web history.
        getActivity().finish();
    }

    class AudiJsObject {

        /**
         * Any value may be empty or null. openShareFragment falls back to the defaults for the
         * title and content, but not for the image.
         */
        @JavascriptInterface
        public void showSource(String shareImage, String shareTitle, String shareContent) {
            mShareImage = shareImage;
            mShareTitle = shareTitle;
            mShareContent = shareContent;
        }

    }

    @OnClick(R.id.text_more)
    public void openShareFragment() {
        umengClick("aodixueyuanfenxiang");
        Bundle bundle = new Bundle();
        // The URL is read from the WebView, so the shared link matches the page on screen.
        mUrl = mWebView.getUrl();
        bundle.putInt("share_type", -1);
        bundle.putString("share_target_url", mUrl);
        // A default that is put in here stays in the field until the next showSource call
        // overwrites it.
        if (TextUtils.isEmpty(mShareTitle)) {
            mShareTitle = mDefaultTitle;
        }
        bundle.putString("share_title", mShareTitle);
        // The friend title is the share title followed by a fixed suffix string.
        bundle.putString("share_weixin_friend_title", mShareTitle +
                getResources().getString(R.string.text_surprise_share_title_dex));
        bundle.putString("share_img_url", mShareImage);
        if (TextUtils.isEmpty(mShareContent)) {
            mShareContent = mDefaultContent;
        }
        bundle.putString("share_news_desc", mShareContent);
        // This fragment is passed as the ShareFragment.ShareInterface, together with the share
        // arguments.
        mShareFragment.setData(this, bundle);
        mShareFragment.showFragment();
    }


    @Override
    protected boolean onPageStarted(WebView view, String url, Bitmap favicon) {
        // Disabling on every navigation stops a share from using the previous page's fields.
        mTvMore.setEnabled(false);
        return super.onPageStarted(view, url, favicon);
    }

    @Override
    protected boolean onPageFinished(boolean successfully, WebView view, String url) {
        // The script passes the value of the elements with ids shareImage, shareTitle and
        // shareContent. If any element is missing, reading .value on null throws in the page,
        // showSource is never called, and the old share values remain.
        mWebView.loadUrl("javascript:window.Audi_Obj.showSource(document.getElementById" +
                "('shareImage').value,document" +
                ".getElementById" +
                "('shareTitle').value,document.getElementById('shareContent').value)");
        // The script above runs even after a failed load, but only a successful load enables
        // sharing.
        if (successfully) {
            mTvMore.setEnabled(true);
        }

        return super.onPageFinished(successfully, view, url);
    }

    @Override
    protected OverrideUrlModel shouldOverrideUrlLoading(WebView view, String url) {
        // mUrl is updated even for links that are handed to native screens.
        mUrl = attach(url);
        List<NameValuePair> nameValuePairs = NetUtils.decodeParamsFromRequest(url);
        // A null result means no parameters were decoded, so the link loads in the WebView.
        if (nameValuePairs == null) {
            return createOverrideUrlModel(false, attach(url));
        } else if (isAction(nameValuePairs, REQUEST_VALUE_NEWS)) {
            openNews(nameValuePairs);
            return createOverrideUrlModel(true, null);
        } else if (isAction(nameValuePairs, REQUEST_VALUE_POST)) {
            openPost(nameValuePairs);
            return createOverrideUrlModel(true, null);
        } else if (isAction(nameValuePairs, REQUEST_VALUE_SERIES)) {
            openCarSeries(nameValuePairs);
            return createOverrideUrlModel(true, null);
        } else if (REQUEST_VALUE_TEL.equalsIgnoreCase(Uri.parse(url).getScheme())) {
            PhoneUtils.dial(getActivity(), url);
            return createOverrideUrlModel(true, null);
        } else {
            return createOverrideUrlModel(false, attach(url));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the share panel, and only once it exists.
        if (mShareFragment != null)
            mShareFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh() {
        super.refresh();
        // This reloads the last recorded mUrl, which may differ from the EXTRA_URL the fragment
        // started with.
        load(mUrl);
    }

    private void openNews(List<NameValuePair> nameValuePairs) {
        String idStr = getValue(nameValuePairs, REQUEST_NAME_ID);
        int id;
        try {
            // A missing or non-numeric id throws here and becomes -1. For example, id=abc gives
            // -1.
            id = Integer.parseInt(idStr);
        } catch (Exception e) {
            id = -1;
        }

        String pubtime = getValue(nameValuePairs, REQUEST_NAME_PUB_TIME);
        String market = getValue(nameValuePairs, REQUEST_NAME_MARKET);

        Bundle bundle = new Bundle();
        bundle.putString("pubtime", pubtime);
        bundle.putInt("newsid", id);
        // The link is built from the raw idStr and pubtime strings, not the parsed id.
        // String.format writes a null value as the text "null".
        bundle.putString("newLink", String.format(
                "http://api.example/interface/6.0/getNewsDetails.php?newsid=%1$s&put_time=%2$s", idStr, pubtime));
        bundle.putString("newTitle", getValue(nameValuePairs, REQUEST_NAME_TITLE));
        // page_type is true only when market equals "1", ignoring case.
        bundle.putBoolean("page_type", market != null && market
                .equalsIgnoreCase(REQUEST_VALUE_MARKET));

        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent, AUDI_COLLEGE_REFRESH_ID);
    }

    private void openPost(List<NameValuePair> nameValuePairs) {
        String idStr = getValue(nameValuePairs, REQUEST_NAME_ID);
        long id;
        try {
            // A post id is parsed as a long, and a missing or invalid value becomes -1.
            id = Long.parseLong(idStr);
        } catch (Exception e) {
            id = -1;
        }

        String pageStr = getValue(nameValuePairs, REQUEST_NAME_PAEG);
        int page;
        try {
            // A missing or non-numeric page becomes 1. For example, page=x gives page 1.
            page = Integer.parseInt(pageStr);
        } catch (Exception e) {
            page = 1;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("_post_id", id);
        bundle.putString("_post_title", getValue(nameValuePairs,
                REQUEST_NAME_TITLE));
        bundle.putInt("page", page);

        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent, AUDI_COLLEGE_REFRESH_ID);
    }

    private void openCarSeries(List<NameValuePair> nameValuePairs) {
        String idStr = getValue(nameValuePairs, REQUEST_NAME_ID);
        int id;
        try {
            // As in openNews, a series id that cannot be parsed becomes -1.
            id = Integer.parseInt(idStr);
        } catch (Exception e) {
            id = -1;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("_series_id", id);
        bundle.putString("_series_name", getValue(nameValuePairs, REQUEST_NAME_TITLE));

        Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
        intent.putExtras(bundle);
        startActivity(intent, AUDI_COLLEGE_REFRESH_ID);
    }

    private boolean isAction(List<NameValuePair> nameValuePairs, String action) {
        // An action is a pair whose name is "type" and whose value equals the action.
        return isAction(nameValuePairs, REQUEST_NAME_TYPE, action);
    }

    private boolean isAction(List<NameValuePair> nameValuePairs, String key, String value) {
        // Both the name and the value compare case-insensitively, so TYPE=News matches "news". An
        // empty list returns false.
        for (NameValuePair nvp : nameValuePairs) {
            if (nvp.getName().equalsIgnoreCase(key) && nvp.getValue()
                    .equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private String getValue(List<NameValuePair> nameValuePairs, String key) {
        // The first pair with a matching name wins. For example, id=5&ID=7 gives "5". A key that
        // is not present gives null.
        for (NameValuePair nvp : nameValuePairs) {
            if (nvp.getName().equalsIgnoreCase(key)) {
                return nvp.getValue();
            }
        }
        return null;
    }


    @Override
    public void showSuccess(String msg) {
        // mSnackUtil comes from the base class. Only the background changes between success and
        // failure.
        mSnackUtil.setBackgroundResId(mSucceedResId);
        mSnackUtil.show(msg);
    }

    @Override
    public void showFail(String msg) {
        // The failure background uses mErrorResId from the base class.
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(msg);
    }

    public void onEvent(ShareFragment.ShareEvent event) {
        // A flush reloads the page only when the event id is 1. An open-browser event is handled
        // whatever its id.
        if (event.action == ShareFragment.ShareEvent.ACTION_FLUSH_WEBVIEW &&
                event.id == 1) {
            mWebView.reload();
        } else if (event.action == ShareFragment.ShareEvent.ACTION_OPEN_BROWSER) {
            Intent intentOpenBrower = new Intent(Intent.ACTION_VIEW);
            // The external browser opens mUrl, the last recorded URL, and the share panel is then
            // hidden.
            intentOpenBrower.setData(Uri.parse(mUrl));
            startActivity(intentOpenBrower);
            mShareFragment.hideFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops bus events from reaching this fragment once its view is gone.
        BusProvider.getInstance().unregister(this);
    }
}
