/*
 * Fills the router's "app" group table. Each loadInto call puts one RouteMeta per path into the
 * caller's map, binding a path string to the Activity class that handles it. Every entry is an
 * ACTIVITY route with group "app", no parameter-type map and priority -1. All but two carry extra
 * Integer.MIN_VALUE. Map keys keep mixed case while each RouteMeta's own path is lower-cased, so
 * callers must use the key spelling to find an entry. No state is kept here, and the map stays
 * owned by the caller.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailActivity;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListActivity;
import com.dorrorel.activity.ui.camping.list.ArticleCampingActivity;
import com.dorrorel.activity.ui.cars.CarImageGalleryActivity;
import com.dorrorel.activity.ui.cars.CarImageSummaryActivity;
import com.dorrorel.activity.ui.cars.CarInfoActivityV2;
import com.dorrorel.activity.ui.cars.CarSeriesActivity;
import com.dorrorel.activity.ui.cars.CompareResultActivity;
import com.dorrorel.activity.ui.cars.DealerListActivity;
import com.dorrorel.activity.ui.cars.comparecar.NewCompareResultActivity;
import com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingActivity;
import com.dorrorel.activity.ui.depthtest.activity.AskQuestionActivity;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.PublishPostActivity;
import com.dorrorel.activity.ui.images.AuthorImagesActivity;
import com.dorrorel.activity.ui.images.CommentImagesActivity;
import com.dorrorel.activity.ui.motorcycle.image.MotoImageGalleryActivity;
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListHomeActivity;
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoDetailActivity;
import com.dorrorel.activity.ui.newcommunity.activity.EditorCenterActivity;
import com.dorrorel.activity.ui.newcommunity.activity.MyTaskActivity;
import com.dorrorel.activity.ui.newcommunity.activity.NewPublishActivity;
import com.dorrorel.activity.ui.newcommunity.activity.PublishChooseActivity;
import com.dorrorel.activity.ui.newcommunity.activity.UserCenterActivity;
import com.dorrorel.activity.ui.newcommunity.activity.VideoDetailsActivity;
import com.dorrorel.activity.ui.pub.AskPriceActivity;
import com.dorrorel.activity.ui.pub.CarBrandsSelectActivity;
import com.dorrorel.activity.ui.pub.CarServiceWebviewActivity;
import com.dorrorel.activity.ui.pub.ChargingPileWebviewActivity;
import com.dorrorel.activity.ui.pub.NewSearchActivity;
import com.dorrorel.activity.ui.pub.TitledWebViewActivity;
import com.dorrorel.activity.ui.pub.WebViewActivity;
import com.dorrorel.activity.ui.pub.askprice.AskPriceNewActivity;
import com.dorrorel.activity.ui.shareposter.SharePosterActivity;
import com.dorrorel.activity.ui.topic.TopicHomeActivity;
import com.dorrorel.activity.ui.topic.TopicListActivity;
import com.dorrorel.activity.ui.topic.TopicSearchActivity;
import com.dorrorel.activity.ui.travel.destination.TravelSearchActivity;
import com.dorrorel.activity.ui.usecar.UseCarMineListActivity;
import com.dorrorel.activity.ui.user.DraftBoxActivity;
import com.dorrorel.activity.ui.user.FeedbackActivity;
import com.dorrorel.activity.ui.user.HomePageActivity;
import com.dorrorel.activity.ui.user.LoanWebViewActivity;
import com.dorrorel.activity.ui.user.MessageDetailActivity;
import com.dorrorel.activity.ui.user.MessageIndexActivity;
import com.dorrorel.activity.ui.user.MessageSettingActivity;
import com.dorrorel.activity.ui.user.ParkingWebViewActivity;
import com.dorrorel.activity.ui.user.PermissionSettingActivity;
import com.dorrorel.activity.ui.user.PolicySubsidyWebViewActivity;
import com.dorrorel.activity.ui.user.WalletHomePageActivity;
import com.dorrorel.activity.ui.user.wallet.crash.CrashActivity;
import com.dorrorel.activity.ui.xbb.XbbLightArticleActivity;
import com.dorrorel.activity.ui.xbb.XbbVideoListActivity;

import java.util.Map;

/**
 * Holds no fields, so every instance adds the same 53 entries. Loading it twice only replaces each
 * value with a freshly built RouteMeta holding the same fields.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * Uses Map.put, so any value already stored under one of these keys is replaced. The keys
     * below are all distinct, so none of this group's entries override each other. Keys already in
     * the map that are not listed here are left as they were.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // RouteMeta.build takes, in order: type, destination class, path, group, parameter-type
        // map, priority and extra. The key "/app/Video/list" differs from its stored path
        // "/app/video/list" only in case. A lookup with the lower-case form would miss this key,
        // because String keys compare case-sensitively.
        atlas.put("/app/Video/list", RouteMeta.build(RouteType.ACTIVITY, XbbVideoListActivity.class, "/app/video/list", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/account/msgSettings", RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity.class, "/app/account/msgsettings", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/account/personalPage", RouteMeta.build(RouteType.ACTIVITY, HomePageActivity.class, "/app/account/personalpage", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/article_camping", RouteMeta.build(RouteType.ACTIVITY, ArticleCampingActivity.class, "/app/article_camping", "app", null, -1, Integer.MIN_VALUE));
        // "/app/askPrice" and "/app/askPriceNew" are separate whole-string keys to different
        // classes. Callers pick the screen by exact path, and removing one key leaves the other
        // route working.
        atlas.put("/app/askPrice", RouteMeta.build(RouteType.ACTIVITY, AskPriceActivity.class, "/app/askprice", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/askPriceNew", RouteMeta.build(RouteType.ACTIVITY, AskPriceNewActivity.class, "/app/askpricenew", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/ask_question", RouteMeta.build(RouteType.ACTIVITY, AskQuestionActivity.class, "/app/ask_question", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/car_brands_select", RouteMeta.build(RouteType.ACTIVITY, CarBrandsSelectActivity.class, "/app/car_brands_select", "app", null, -1, Integer.MIN_VALUE));
        // Path names need not match class names: "/app/car_detail" resolves to CarInfoActivityV2.
        // Swapping the screen behind this path only means changing the class argument, without
        // touching callers.
        atlas.put("/app/car_detail", RouteMeta.build(RouteType.ACTIVITY, CarInfoActivityV2.class, "/app/car_detail", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/compare", RouteMeta.build(RouteType.ACTIVITY, CompareResultActivity.class, "/app/compare", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/crash", RouteMeta.build(RouteType.ACTIVITY, CrashActivity.class, "/app/crash", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/dealerList", RouteMeta.build(RouteType.ACTIVITY, DealerListActivity.class, "/app/dealerlist", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/draftbox", RouteMeta.build(RouteType.ACTIVITY, DraftBoxActivity.class, "/app/draftbox", "app", null, -1, Integer.MIN_VALUE));
        // Extra is 9527 here, where most entries carry Integer.MIN_VALUE. Code that reads a
        // route's extra can tell this route apart, so the value must stay in step with whatever
        // reads it.
        atlas.put("/app/editor_center", RouteMeta.build(RouteType.ACTIVITY, EditorCenterActivity.class, "/app/editor_center", "app", null, -1, 9527));
        atlas.put("/app/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/feedback", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/forum", RouteMeta.build(RouteType.ACTIVITY, PostListActivity.class, "/app/forum", "app", null, -1, Integer.MIN_VALUE));
        // The extra "/image/" segment is part of the key string only. The group argument for these
        // seven image entries is still "app", like every other entry.
        atlas.put("/app/image/cars_images", RouteMeta.build(RouteType.ACTIVITY, CarImageSummaryActivity.class, "/app/image/cars_images", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/image/cars_images_gallery", RouteMeta.build(RouteType.ACTIVITY, CarImageGalleryActivity.class, "/app/image/cars_images_gallery", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/image/cars_series_info", RouteMeta.build(RouteType.ACTIVITY, CarSeriesActivity.class, "/app/image/cars_series_info", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/image/commentImages", RouteMeta.build(RouteType.ACTIVITY, CommentImagesActivity.class, "/app/image/commentimages", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/image/images", RouteMeta.build(RouteType.ACTIVITY, AuthorImagesActivity.class, "/app/image/images", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/image/moto_cycle_gallery", RouteMeta.build(RouteType.ACTIVITY, MotoImageGalleryActivity.class, "/app/image/moto_cycle_gallery", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/image/moto_cycle_images", RouteMeta.build(RouteType.ACTIVITY, MotoImageListHomeActivity.class, "/app/image/moto_cycle_images", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/message_detail", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/app/message_detail", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/moto_detail_info", RouteMeta.build(RouteType.ACTIVITY, MotoDetailActivity.class, "/app/moto_detail_info", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/msg_center", RouteMeta.build(RouteType.ACTIVITY, MessageIndexActivity.class, "/app/msg_center", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/my_task", RouteMeta.build(RouteType.ACTIVITY, MyTaskActivity.class, "/app/my_task", "app", null, -1, Integer.MIN_VALUE));
        // "/app/compare" and "/app/newCompare" stay as two distinct keys to two classes. A caller
        // reaches the newer result screen only by passing "/app/newCompare" with that exact
        // capital C.
        atlas.put("/app/newCompare", RouteMeta.build(RouteType.ACTIVITY, NewCompareResultActivity.class, "/app/newcompare", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/new_publish", RouteMeta.build(RouteType.ACTIVITY, NewPublishActivity.class, "/app/new_publish", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/permission_setting", RouteMeta.build(RouteType.ACTIVITY, PermissionSettingActivity.class, "/app/permission_setting", "app", null, -1, Integer.MIN_VALUE));
        // The key "/app/publisPic" is stored with the path "/app/publispic", spelled exactly as
        // written. Renaming the key breaks any caller still passing the old string.
        atlas.put("/app/publisPic", RouteMeta.build(RouteType.ACTIVITY, XbbLightArticleActivity.class, "/app/publispic", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/publisPost", RouteMeta.build(RouteType.ACTIVITY, PublishPostActivity.class, "/app/publispost", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/publish_choose", RouteMeta.build(RouteType.ACTIVITY, PublishChooseActivity.class, "/app/publish_choose", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, NewSearchActivity.class, "/app/search", "app", null, -1, Integer.MIN_VALUE));
        // This is another case-only difference: the key "/app/sharePoster" against the path
        // "/app/shareposter". Only the key form is found by a map lookup.
        atlas.put("/app/sharePoster", RouteMeta.build(RouteType.ACTIVITY, SharePosterActivity.class, "/app/shareposter", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/top_selling", RouteMeta.build(RouteType.ACTIVITY, TopSellingActivity.class, "/app/top_selling", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/topicList", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/app/topiclist", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/topicSearch", RouteMeta.build(RouteType.ACTIVITY, TopicSearchActivity.class, "/app/topicsearch", "app", null, -1, Integer.MIN_VALUE));
        // "/app/topic_detail" resolves to TopicHomeActivity, while topicList and topicSearch use
        // their own classes. The three keys differ in case and separator, for example "topicList"
        // against "topic_detail", so they never collide.
        atlas.put("/app/topic_detail", RouteMeta.build(RouteType.ACTIVITY, TopicHomeActivity.class, "/app/topic_detail", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/travel_search", RouteMeta.build(RouteType.ACTIVITY, TravelSearchActivity.class, "/app/travel_search", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/user_car_mine", RouteMeta.build(RouteType.ACTIVITY, UseCarMineListActivity.class, "/app/user_car_mine", "app", null, -1, Integer.MIN_VALUE));
        // This is the second of the two routes carrying extra 9527, matching "/app/editor_center".
        // Any change to that value should be made in both places.
        atlas.put("/app/user_center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/app/user_center", "app", null, -1, 9527));
        atlas.put("/app/video_details", RouteMeta.build(RouteType.ACTIVITY, VideoDetailsActivity.class, "/app/video_details", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/walletHomePage", RouteMeta.build(RouteType.ACTIVITY, WalletHomePageActivity.class, "/app/wallethomepage", "app", null, -1, Integer.MIN_VALUE));
        // The seven "/app/web/" entries each map to a distinct Activity class. The shared prefix
        // lives only in the key and path strings, and the group stays "app".
        atlas.put("/app/web/carservicewebview", RouteMeta.build(RouteType.ACTIVITY, CarServiceWebviewActivity.class, "/app/web/carservicewebview", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/web/chargingpilewebview", RouteMeta.build(RouteType.ACTIVITY, ChargingPileWebviewActivity.class, "/app/web/chargingpilewebview", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/web/loanwebview", RouteMeta.build(RouteType.ACTIVITY, LoanWebViewActivity.class, "/app/web/loanwebview", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/web/parkingwebview", RouteMeta.build(RouteType.ACTIVITY, ParkingWebViewActivity.class, "/app/web/parkingwebview", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/web/policysubsidywebview", RouteMeta.build(RouteType.ACTIVITY, PolicySubsidyWebViewActivity.class, "/app/web/policysubsidywebview", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/web/titlewebview", RouteMeta.build(RouteType.ACTIVITY, TitledWebViewActivity.class, "/app/web/titlewebview", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/web/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/web/webview", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/x_attitude", RouteMeta.build(RouteType.ACTIVITY, ArticleXAttitudeDetailActivity.class, "/app/x_attitude", "app", null, -1, Integer.MIN_VALUE));
        // The last entry pairs the key "/app/xtvVideoList" with the path "/app/xtvvideolist".
        // Entries run in ascending character order of their keys, for example "/app/Video/list"
        // before "/app/account/…" since capitals sort first. Map lookup does not depend on that
        // order, so a new route may go anywhere in the list.
        atlas.put("/app/xtvVideoList", RouteMeta.build(RouteType.ACTIVITY, XTVInfoVideoListActivity.class, "/app/xtvvideolist", "app", null, -1, Integer.MIN_VALUE));
    }
}
