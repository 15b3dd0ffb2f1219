/*
 * Routes an incoming deep-link Intent to a detail screen on top of the main page. Both a fresh
 * launch and a later onNewIntent pass the Intent to obtainAction, which hands its data Uri to
 * dispatchAction. dispatchAction closes the drawers and reads the action query parameter. It
 * selects the matching main tab, then starts CarSeriesActivity, NewsDetailActivity or
 * PostDetailActivity with extras built from other query parameters. Umeng analytics sessions
 * follow onResume and onPause.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:主页面处理额外信息Activity(根据意图数据跳转页面)
 */
public class MainExtraActivity extends MainActivity {
    /**
     * Query-parameter names read from the Uri; ARG_NEWS_PAGE and ARG_POST_PAGE both resolve to the
     * same key "page".
     */
    public static final String ARG_ACTION = "action";
    public static final String ARG_NEWS_ID = "newsId";
    public static final String ARG_NEWS_PUBTIME = "pubtime";
    public static final String ARG_NEWS_PAGE = "page";
    public static final String ARG_NEWS_TITLE = "newsTitle";
    public static final String ARG_SERIES_ID = "seriesId";
    public static final String ARG_SERIES_NAME = "seriesName";
    public static final String ARG_POST_ID = "postId";
    public static final String ARG_POST_TITLE = "postTitle";
    public static final String ARG_POST_PAGE = "page";
    /**
     * Accepted values of the action parameter, compared with equalsIgnoreCase, so "NewsDetail"
     * selects the news branch as well.
     */
    public static final String ACTION_NEWS_DETAIL = "newsdetail";
    public static final String ACTION_CAR_SERIES = "carseries";
    public static final String ACTION_POST_DETAIL = "postdetail";
    public static final String TAG = "MainExtraActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Intent is handled only after super.onCreate returns, so the inherited drawer and
        // navigation members are used on a created activity.
        obtainAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent is dispatched directly because getIntent() still returns the launching
        // Intent unless setIntent is called.
        obtainAction(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session start, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Dispatches only when both the Intent and its data Uri are non-null; anything else is ignored
     * after logging.
     */
    private void obtainAction(Intent intent) {
        if (null != intent) {
            Logger.t(TAG).i("intent : " + intent);
            final Uri data = intent.getData();
            if (null != data) {
                dispatchAction(data);
            }
        }
    }

    /**
     * 处理跳转动作
     */
    private void dispatchAction(Uri data) {
        //1.关闭侧滑菜单
        mDrawerLayout.closeDrawers();

        // A missing action parameter yields null, and equalsIgnoreCase(null) is false, so such
        // links fall through to the final else branch.
        final String action = data.getQueryParameter(ARG_ACTION);
        if (ACTION_CAR_SERIES.equalsIgnoreCase(action)) {//车系页面
            // The tab switch happens before the id is validated, so a link with a bad seriesId
            // still leaves the car tab selected.
            if (getNavigate() != DISCOVER_CAR) {//非汽车主页，进入汽车主页
                discoverCars();
            }
            //2.进入车系页面
            final String seriesId = data.getQueryParameter(ARG_SERIES_ID);
            final String seriesName = data.getQueryParameter(ARG_SERIES_NAME);
            Bundle args = new Bundle();
            // seriesId must be present and numeric, otherwise the link is ignored.
            try {
                // Integer.valueOf throws NumberFormatException for null as well, so an absent
                // seriesId takes the catch path too: "12" gives 12, "12a" logs and returns.
                args.putInt("_series_id", Integer.valueOf(seriesId));
            } catch (NumberFormatException e) {
                Logger.t(TAG).w("invalid seriesId : " + seriesId);
                return;
            }
            args.putString("_series_name", seriesName);
            Intent i = new Intent(this, CarSeriesActivity.class);
            i.putExtras(args);
            startActivity(i, 1);
        } else if (ACTION_NEWS_DETAIL.equalsIgnoreCase(action)) {//新闻详情页面
            if (getNavigate() != ARTICLE) {//非资讯主页，进入资讯主页
                articles();
            } else {//就在当前资讯主页
                // Already on the article tab, so only the subscribe fragment is closed.
                closeSubscribeFragment();
            }
            //2.进入新闻详情页面
            final String pubtime = data.getQueryParameter(ARG_NEWS_PUBTIME);
            final String newsId = data.getQueryParameter(ARG_NEWS_ID);
            final String newsTitle = data.getQueryParameter(ARG_NEWS_TITLE);
            Bundle args = new Bundle();
            args.putString("pubtime", pubtime);
            try {
                args.putInt("newsid", Integer.valueOf(newsId));
            } catch (NumberFormatException e) {
                Logger.t(TAG).w("invalid newsId : " + newsId);
                return;
            }
            // The link uses the raw query strings rather than the parsed int, e.g. newsId=7 and
            // pubtime=x produce newsid=7&put_time=x.
            args.putString("newLink",
                    String.format("http://news.example/interface/6.0/getNewsDetails.php?newsid=%1$s&put_time=%2$s",
                    newsId, pubtime));
            args.putString("newTitle", newsTitle);
            Intent i = new Intent(this, NewsDetailActivity.class);
            i.putExtras(args);
            startActivity(i);
        } else if (ACTION_POST_DETAIL.equalsIgnoreCase(action)) {//发现帖子详情页面
            if (getNavigate() != DISCOVERY) {//非发现主页，进入发现主页
                discovery();
            }
            //2.进入帖子详情页面
            final String postId = data.getQueryParameter(ARG_POST_ID);
            final String postTitle = data.getQueryParameter(ARG_POST_TITLE);
            final String postPage = data.getQueryParameter(ARG_POST_PAGE);
            Bundle args = new Bundle();
            // postId must be present and parse as a long, otherwise the link is ignored.
            try {
                // Parsed as a long, so an id such as 9000000000 that overflows an int is still
                // accepted.
                args.putLong("_post_id", Long.valueOf(postId));
            } catch (NumberFormatException e) {
                Logger.t(TAG).w("invalid postId : " + postId);
                return;
            }
            args.putString("_post_title", postTitle);
            // A missing, empty or non-integer page defaults to 1.
            if (TextUtils.isEmpty(postPage)) {
                args.putInt("page", 1);
            } else {
                try {
                    args.putInt("page", Integer.valueOf(postPage));
                } catch (NumberFormatException e) {
                    args.putInt("page", 1);
                }
            }
            Intent i = new Intent(this, PostDetailActivity.class);
            i.putExtras(args);
            startActivity(i);
        } else {
            // Unknown or missing actions only bring the article tab forward and open no detail
            // screen.
            if (getNavigate() != ARTICLE) {//非资讯主页，进入资讯主页
                articles();
            } else {
                closeSubscribeFragment();
            }
        }

    }
}
