/*
 * Turns a page object into the name that page tracking reports for it, and supplies the extra
 * tracking properties for that page. getAppTrackName reads the runtime class name of the page and
 * walks one long if/else-if chain of exact string comparisons. The first equal name sets the
 * result and the rest of the chain is skipped; a class that is not listed leaves the result null.
 * getAppTrackProperties returns an empty map for every page. The class declares no fields, so the
 * two methods share no state, each call depends only on its arguments, and they can be called in
 * any order.
 */
package com.dorrorel.activity.tracker

import android.content.Context

import com.dorrorel.comp.monitors.tracker.AppITrackerHelperExt

/**
 * Implements AppITrackerHelperExt with two lookups, both keyed on the page object passed in. The
 * class declares no fields and no constructor logic, so separate instances behave the same and one
 * instance can serve every page.
 */
class AppITrackerHelperExtImpl: AppITrackerHelperExt {
    // Maps the exact page class to its tracking page name; the first matching branch wins, unknown classes give null.
    override fun getAppTrackName(page: Any): String? {
        // Starts as null and is assigned at most once, by whichever branch matches first. The
        // single return at the end hands back whatever is here, so an object whose class name
        // appears nowhere in the chain yields null rather than a default label. Callers that log
        // the name must handle that null.
        var pageName: String? = null
        // The lookup uses the runtime class of `page`, so only the exact listed class matches. A
        // subclass or anonymous subclass of a listed page gets no name, because the comparison is
        // class equality, not `isAssignableFrom` or `is`.
        val fragmentClass: Class<*> = page.javaClass
        // Each branch compares the class's full name (the same as comparing the classes within one
        // class loader), so this table does not need every listed page compiled in.
        if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticlesFragment") {
            // Reached only when the runtime class name equals the ArticlesFragment name exactly.
            // Kotlin's == on two Strings compares their characters, not their identity. A name
            // that differs by one character, by letter case, or by a nested-class suffix does not
            // match.
            pageName = "\u9996\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.navigation.AdsPictureFragment") {
            // Worked example of the chain order: a page whose class is AdsPictureFragment fails
            // the first comparison and matches this second one. Every later else-if is then
            // skipped, so the method reaches the return after exactly two name comparisons.
            pageName = "\u5f00\u5c4f\u5e7f\u544a"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleRecommendFragment") {
            // Branches are tested from top to bottom in source order. Moving a branch up or down
            // changes only how many comparisons run before it. The label it returns stays the
            // same, as long as no earlier branch tests the same class name.
            pageName = "\u9996\u9875-\u63a8\u8350"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.OriginalCreateFragment") {
            pageName = "\u9996\u9875-\u539f\u521b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment") {
            pageName = "\u9996\u9875-\u65b0\u80fd\u6e90"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment") {
            // Some labels are plain ASCII identifiers like this one, and others are written as
            // Unicode escapes. Either way, the method returns the literal exactly as written, with
            // no translation, trimming or case change.
            pageName = "essencePostPage"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment") {
            // Worked example: for an ArticleHotPostListFragment page, the first six comparisons
            // fail and the seventh matches. pageName becomes this literal, the remaining branches
            // are skipped, and the method returns it.
            pageName = "24HotPage"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.XTVListFragment") {
            pageName = "originalVideo"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment") {
            pageName = "\u9996\u9875-X\u7acb\u573a"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleFragment") {
            // ArticleFragment and the earlier ArticlesFragment differ by one letter. Because each
            // test is equality of the whole name, neither class can fall into the other's branch,
            // and swapping the two branches would not change either result.
            pageName = "homePageClass"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticlePostListFragment") {
            pageName = "bbsListHome"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.forum.SubscribeCommonForumsFragment") {
            pageName = "subBBSCommon"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.SubscribeFragment") {
            pageName = "\u9891\u9053\u8ba2\u9605\u9009\u62e9\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment") {
            pageName = "x\u7acb\u573a\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.articles.detail.ArticleDetailContentFragment") {
            // This literal is the same as the one set later for ArticleDetailFragment. Both detail
            // fragments are therefore reported under one name, and whatever receives the label
            // cannot tell them apart by the name alone.
            pageName = "\u6587\u7ae0\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.articles.reply.ArticleReplyListFragment") {
            pageName = "\u6587\u7ae0\u8be6\u60c5\u56de\u590d\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.CommentListFragment") {
            pageName = "\u8bc4\u8bba\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.images.AuthorImagesFragment") {
            pageName = "\u5185\u5bb9\u56fe\u7247\u6d4f\u89c8\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.LoveCarFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8bba\u575b-\u8f66\u578b\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.ForumInfoFragment") {
            // Labels are returned with their case as written: "bbsInfo" here and "BBSHome" further
            // down use different case styles. Nothing in this method normalises case, so anything
            // matching on these labels must use the exact spelling.
            pageName = "bbsInfo"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.PostListFragment") {
            pageName = "postList"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.PostDetailFragment") {
            pageName = "postDetail"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.PublishFragment") {
            pageName = "\u53d1\u5e03\u5e16\u5b50\u9875"
        } else if (fragmentClass.name == "com.dorrorel.lib.media.MediaBoxFragment") {
            // The listed names are not confined to one package. Classes under the activity, comp
            // and lib packages are mixed throughout the chain, and a Glide class appears further
            // down. The test is on the full name, so the package part must match too.
            pageName = "imageSelect"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MyFavoriteFragment") {
            pageName = "\u6211-\u6536\u85cf"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MyFavoriteContentFragment") {
            pageName = "\u6211\u7684\u6536\u85cf-\u5185\u5bb9"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MyFavoriteForumFragment") {
            pageName = "\u6211\u7684\u6536\u85cf-\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment") {
            pageName = "\u6211\u7684\u6536\u85cf-\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.WebViewFragment") {
            pageName = "\u901a\u7528H5"
        } else if (fragmentClass.name == "com.dorrorel.comp.personal.tools.ToolsFragment") {
            pageName = "\u5de5\u5177\u7bb1"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.ContrastFragment") {
            pageName = "\u6c7d\u8f66\u8f66\u578b\u5bf9\u6bd4\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment") {
            // This brand-list literal is repeated for BrandSelectorFragment further down. Two
            // different selector pages therefore produce identical tracking names.
            pageName = "\u54c1\u724c\u9009\u62e9\u5217\u8868"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.CarListFragment") {
            // The same escaped literal is assigned again for CarImageCarListFragment and for
            // CarModelSelectorFragment further down. Three separate drawer pages therefore report
            // one shared name.
            pageName = "\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CalculatorSimpleFragmentNew") {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668-\u5168\u6b3e\u8d2d\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CalculatorLoanFragmentNew") {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668-\u8d37\u6b3e\u8d2d\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment") {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668-\u8f66\u9669\u8ba1\u7b97"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.TitledWebViewFragment") {
            pageName = "webView"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarBrandsFragment") {
            pageName = "\u627e\u8f66-\u627e\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarConditionFragment") {
            pageName = "carSelect"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarConditionResultFragment" || fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment") {
            // One branch covers two class names joined by ||. The left name is tested first, and
            // the right one only when the left fails. Either class gets this label, and a class
            // that matches neither goes on to the next else-if.
            pageName = "\u6c7d\u8f66\u6761\u4ef6\u9009\u8f66\u7ed3\u679c\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment") {
            pageName = "drawerCarSeries"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.AskPriceFragment") {
            pageName = "\u8be2\u5e95\u4ef7\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.geo.GeoProvinceFragment") {
            pageName = "\u57ce\u5e02\u9009\u62e9\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.geo.GeoCityFragment") {
            pageName = "drawerCity"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarImageSummaryFragment") {
            pageName = "\u8f66\u7cfb\u56fe\u7247\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarImageCarListFragment") {
            // The same literal as the CarListFragment branch above. Here a different class reaches
            // an identical tracking name.
            pageName = "\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarColorListFragment") {
            pageName = "\u989c\u8272\u62bd\u5c49\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarImageListFragment") {
            pageName = "\u8f66\u7cfb\u56fe\u7247\u5217\u8868\u9875-\u5b50\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.ContrastResultFragment") {
            pageName = "carConfiguration"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SectionDrawerFragment") {
            pageName = "drawerSection"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.DealerListFragment") {
            pageName = "dealerList"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.topic.TopicListFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u70ed\u95e8\u8bdd\u9898"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.XbbVideoListFragment") {
            pageName = "BBSVideoList"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment") {
            pageName = "imagePublish"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.HomePageFragment") {
            pageName = "\u4e2a\u4eba\u4e3b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MessageCenterFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u6211\u7684\u8f66\u53cb\u5708-\u52a0\u5165\u8f66\u53cb\u5708\u7533\u8bf7"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.XcarNotifyFragment") {
            // The same literal is set later for a class named OtherMessageActivity, so a fragment
            // and that later class share one tracking name.
            pageName = "\u6d88\u606f-\u7cfb\u7edf\u6d88\u606f"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.HistoryNotifyFragment") {
            pageName = "historyNotify"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MessageListFragment") {
            pageName = "\u6d88\u606f-\u79c1\u4fe1\u6d88\u606f"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MessageDetailFragment") {
            pageName = "\u79c1\u4fe1\u804a\u5929\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.FanAndFollowListFragment") {
            pageName = "\u5173\u6ce8/\u7c89\u4e1d\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.XcarCoinDetailFragment") {
            pageName = "\u6211-\u7231\u5361\u5e01"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.SignInFragment") {
            pageName = "markDaily"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.SignScreenshotsFragment") {
            pageName = "markShare"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.DraftBoxFragment") {
            pageName = "postDraft"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MissionCenterFragment") {
            pageName = "\u4efb\u52a1\u4e2d\u5fc3\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.PromotionRecommendFragment") {
            pageName = "\u6d3b\u52a8\u4e2d\u5fc3\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.SettingFragment") {
            pageName = "\u8bbe\u7f6e\u4e3b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.AccountFragment") {
            pageName = "\u8d26\u53f7\u7ba1\u7406"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.AccountChangeBindFragment") {
            pageName = "changeMobile"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.AccountSetPhoneFragment") {
            pageName = "verification"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.AccountResetPhoneFragment") {
            pageName = "resetPassword"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.BindPhoneFragment") {
            pageName = "bindMobile"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.AccountEmailBindFragment") {
            pageName = "bindEmail"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MessageSettingFragment") {
            pageName = "\u63a8\u9001\u8bbe\u7f6e"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.FeedbackFragment") {
            pageName = "\u610f\u89c1\u53cd\u9988\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.NetworkTestFragment") {
            pageName = "\u7f51\u7edc\u8bca\u65ad\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.RecommendFragment") {
            pageName = "\u63a8\u8350\u7ed9\u597d\u53cb\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.AboutFragment") {
            pageName = "\u5173\u4e8e\u6211\u4eec\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.navigation.GuidanceMapFragment") {
            pageName = "versionGuide"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.QualificationFragment") {
            pageName = "qualification"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment") {
            pageName = "changePortrait"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.QQLoginFragment") {
            pageName = "qqLogin"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.SelectGenderFragment") {
            pageName = "genderSelect"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.ThirdImproveInfoFragment") {
            pageName = "thirdImproveInfp"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchFragment") {
            pageName = "\u641c\u7d22\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchMultiResultFragment") {
            pageName = "\u641c\u7d22-\u7efc\u5408"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.InputPhoneFragment") {
            pageName = "mobileLogin"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.LoginRegisterFragment") {
            pageName = "login"
        } else if (fragmentClass.name == "com.dorrorel.lib.media.MediaBoxPreviewActivity") {
            // The name tested here ends in Activity rather than Fragment. Only the class name
            // string is compared, so any object passed as page whose class has exactly this name
            // gets this label, whatever its base type.
            pageName = "imageScaleSelect"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment") {
            pageName = "hotCar"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment") {
            pageName = "\u54c1\u724c\u9009\u8f66\u6536\u85cf\u5217\u8868"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment") {
            pageName = "carHistory"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarSubBrandsFragment") {
            pageName = "drawerCarLIst"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.DealerDetailFragment") {
            pageName = "\u7ecf\u9500\u5546\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarInfoFragment") {
            pageName = "\u8f66\u578b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarNewsListFragment") {
            pageName = "\u8f66\u7cfb-\u8d44\u8baf\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesVideoFragment") {
            pageName = "\u8f66\u7cfb-\u89c6\u9891\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment") {
            pageName = "XTV\u89c6\u9891\u6c89\u6d78\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment") {
            pageName = "carMaintain"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment") {
            pageName = "BBSHome"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment") {
            pageName = "bbsHotPost"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment") {
            pageName = "bbsEssencePost"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.AccountUNameLoginFragment") {
            pageName = "\u767b\u5f55\u9875-\u5b50\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.FollowListFragment") {
            pageName = "\u5173\u6ce8\u5217\u8868"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.VerificationCodeLoginFragment") {
            pageName = "\u9a8c\u8bc1\u7801\u767b\u5f55\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.AskPriceResultFragment") {
            pageName = "\u8be2\u4ef7\u7ed3\u679c\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment") {
            // Matches the literal later given to CarSeriesCutPriceListFragment, which sits in a
            // different package. The two classes report the same name.
            pageName = "\u8f66\u7cfb-\u964d\u4ef7"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CutPriceDetailFragment") {
            pageName = "\u964d\u4ef7\u8be6\u60c5\u9875\u9762"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchCommunityFragment") {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchSeriesFragment") {
            pageName = "\u641c\u7d22-\u8f66\u7cfb"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchCarResultFragment") {
            pageName = "\u641c\u7d22-\u627e\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchNewsResultFragment") {
            pageName = "\u641c\u7d22-\u8d44\u8baf"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchUserResultFragment") {
            // The same literal as the SearchUserFragment branch near the end. A search-result
            // fragment and the separate search-user fragment therefore share one label.
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u7528\u6237"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment") {
            pageName = "\u641c\u7d22\u81ea\u52a8\u8865\u5168\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.CarBrandInfoFragment") {
            pageName = "searchBrand"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleVideoFragment") {
            pageName = "\u9996\u9875-\u89c6\u9891"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment") {
            pageName = "carShowScaleImage"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.ContrastCarListFragment") {
            // The same literal is set for CarSeriesPagerFragment further down, so two
            // series-selection classes report one name.
            pageName = "\u8f66\u7cfb\u9009\u62e9\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.articles.detail.MarketDetailActivity") {
            // Another name ending in Activity sits inside this mostly-fragment list. It matches by
            // name like every other branch, so the kind of object passed in does not limit which
            // branches can apply.
            pageName = "\u884c\u60c5\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.XbbSearchLocationFragment") {
            pageName = "xbbLocation"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment") {
            pageName = "xbbLocationSuggest"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.TopicSearchResultFragment") {
            pageName = "subTopicSearResult"
        } else if (fragmentClass.name == "com.dorrorel.comp.geo.GeoSearchFragment") {
            pageName = "cityHomeSearch"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchVideoResultFragment") {
            pageName = "\u641c\u7d22-\u89c6\u9891"
        } else if (fragmentClass.name == "com.dorrorel.comp.live.detail.LiveDetailContainerFragment") {
            // A live-detail container gets an ASCII label. The return value carries no marker of
            // whether it came from an escaped or a plain literal.
            pageName = "liveDetail"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment") {
            pageName = "\u9996\u9875-X\u5496\u79c0"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment") {
            pageName = "newEnergy"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.PolicySubsidyWebViewFragment") {
            pageName = "\u653f\u7b56\u8865\u8d34"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.live.ArticleLiveNoticeListFragment") {
            pageName = "liveAdvance"
        } else if (fragmentClass.name == "com.dorrorel.comp.cars.fragment.CarsDetailFragment") {
            pageName = "\u5168\u8f66\u8be6\u89e3\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.cars.fragment.CarWholeBasicSlideFragment") {
            pageName = "\u5168\u8f66\u8be6\u89e3-\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment" || fragmentClass.name == "com.dorrorel.comp.cars.fragment.CarContentDetailFragment") {
            // A second two-name branch: CarsDetailNextFragment is tested first, then
            // CarContentDetailFragment. Both produce the same label, and a miss on both passes on
            // to the next else-if.
            pageName = "\u5168\u8f66\u8be6\u89e3\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.cars.fragment.CarWholeCategorySlideFragment") {
            pageName = "\u5168\u8f66\u8be6\u89e3\u5206\u7c7b\u4fa7\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.combo.ComboFragment") {
            pageName = "homeDynamicPage"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew") {
            pageName = "\u8f66\u7cfb\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment") {
            pageName = "\u8f66\u7cfb-\u7ecf\u9500\u5546"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.fragment.CarSeriesCutPriceListFragment") {
            // The same literal as CarSeriesCutPriceFragment earlier. Whichever of the two classes
            // is shown, the tracked name is identical.
            pageName = "\u8f66\u7cfb-\u964d\u4ef7"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesForumChannelFragment") {
            pageName = "\u8f66\u7cfb-\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement") {
            // The same literal is set for CarPublicPraiseListFragement further down. Both class
            // names keep their spelling as written, and the comparison uses that spelling exactly.
            pageName = "\u8f66\u7cfb-\u8f66\u4e3b\u53e3\u7891"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesInfoChannelFragment") {
            pageName = "\u8f66\u7cfb-\u8d44\u8baf"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew") {
            pageName = "\u8f66\u7cfb-\u8f66\u578b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CompareResultFragment") {
            // The same literal is assigned later for CarConfigFragment, so two
            // configuration-comparison classes report one name.
            pageName = "\u6c7d\u8f66\u914d\u7f6e\u5bf9\u6bd4\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.usecar.UseCarHomeFragment") {
            pageName = "\u7528\u8f66\u9996\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.usecar.UseCarDriverEditFragment") {
            pageName = "\u7231\u8f66\u4fe1\u606f\u586b\u5199\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.usecar.UseCarPageItemFragment") {
            pageName = "\u7528\u8f66\u5b50\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.usecar.UseCarMineListFragment") {
            pageName = "\u6211\u7684\u7231\u8f66\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.culturesubpage.CultureSubpageFragment") {
            pageName = "\u6587\u5316\u4e8c\u7ea7\u9875\u9762"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.usecar.UseCarPageItemFragment") {
            pageName = "usesCarHome"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.XbbShortVideoProtocolDialog") {
            // The name tested here ends in Dialog. A dialog object passed as page is matched by
            // its class name in the same way as a fragment is.
            pageName = "videoProtocols"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment") {
            pageName = "\u8bba\u575b\u9996\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.FindCarIndexFragment") {
            pageName = "\u627e\u8f66\u9996\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.live.detail.LiveDetailContainerFragment") {
            pageName = "liveDetail"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.HistoryCarIndexFragment") {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.HistoryForumFragment") {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.HistoryMotoFragment") {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u6469\u6258\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerFragment") {
            pageName = "\u8bba\u575b\u4e3b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment") {
            pageName = "\u8bba\u575b\u4fe1\u606f\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.images.AuthorImageSetFragment") {
            pageName = "\u56fe\u96c6\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.VrWebViewFragment") {
            pageName = "vr\u8f66\u578b\u7f51\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleCultureFragment") {
            pageName = "\u9996\u9875-\u6587\u5316"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment") {
            pageName = "\u9996\u9875-\u65b0\u80fd\u6e90/\u539f\u521b-\u65b0\u80fd\u6e90"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingFragment") {
            pageName = "\u70ed\u9500\u6392\u884c\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment") {
            pageName = "\u964d\u4ef7\u4f18\u60e0\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchHomeFragment") {
            pageName = "\u65b0\u8f66\u4e0a\u5e02"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.comparecar.NewCompareResultFragment") {
            pageName = "\u8f66\u578b\u5bf9\u6bd4\u5bb9\u5668\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.ExterioAndInterioFragmnet") {
            // Cost grows with position: each else-if reads the class name again and runs one more
            // string comparison. A class listed in this part of the chain has already been
            // compared against well over a hundred earlier names before reaching its own branch.
            pageName = "\u6c7d\u8f66-\u914d\u7f6e\u5bf9\u6bd4-\u5185\u9970/\u5916\u89c2"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.comparecar.quote.QuoteFragment") {
            pageName = "\u6c7d\u8f66-\u914d\u7f6e\u5bf9\u6bd4-\u62a5\u4ef7"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.FindCarNewEnergyFragment") {
            pageName = "\u627e\u8f66-\u65b0\u80fd\u6e90"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.signin.SignInNewFragment") {
            pageName = "\u6211-\u6bcf\u65e5\u7b7e\u5230"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.energy.handbook.HandBookFragment") {
            pageName = "\u529e\u5361\u624b\u518c"
        } else if (fragmentClass.name == "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment") {
            pageName = "\u6587\u7ae0\u76f8\u5173\u63a8\u8350\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.seriesforum.SeriesPostListFragment") {
            pageName = "\u627e\u8f66-\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.InformationFragment") {
            pageName = "personalInfor"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.SignDialogFragment") {
            // The same literal is set later for AutoSignAfterFragment, so two sign-in popup
            // classes from different packages share one name.
            pageName = "\u7b7e\u5230\u5f39\u7a97\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment") {
            pageName = "bbs_searchresult"
        } else if (fragmentClass.name == "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment") {
            pageName = "\u9996\u9875-\u7231\u5496\u53f7"
        } else if (fragmentClass.name == "com.dorrorel.comp.self.media.detail.SelfMediaDetailContentFragment") {
            pageName = "\u81ea\u5a92\u4f53\u6587\u7ae0\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.wallet.wallethome.WalletHomePageFragment") {
            pageName = "\u6211-\u73b0\u91d1\u4f59\u989d"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.wallet.walletlist.WalletListFragment") {
            pageName = "\u94b1\u5305-\u660e\u7ec6\u5217\u8868"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.wallet.walletsafety.WalletSafetyFragment") {
            pageName = "\u94b1\u5305-\u8d26\u53f7\u4e0e\u5b89\u5168"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashPasswordFragment") {
            pageName = "\u94b1\u5305-\u8bbe\u7f6e\u63d0\u73b0\u5bc6\u7801"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoHomeFragment") {
            pageName = "\u627e\u8f66-\u6469\u6258\u8f66"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.NewMotoLaunchListFragment") {
            pageName = "\u6469\u6258\u8f66\u65b0\u8f66\u4e0a\u5e02\u5b50\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoCompareFragment") {
            pageName = "\u6469\u6258\u8f66\u8f66\u578b\u5bf9\u6bd4\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoDealerListFragment") {
            pageName = "\u6469\u6258\u8f66\u7ecf\u9500\u5546\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.MotoDealerDetailPageFragment") {
            pageName = "\u6469\u6258\u8f66\u7ecf\u9500\u5546\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoConditionResultFragment") {
            pageName = "\u6469\u6258-\u6761\u4ef6\u9009\u62e9\u7ed3\u679c\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment") {
            pageName = "\u6469\u6258\u8f66\u6761\u4ef6\u9009\u8f66\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoBrandInfoFragment") {
            pageName = "\u6469\u6258\u8f66\u54c1\u724c\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoInfoFragment") {
            pageName = "\u6469\u6258\u8f66\u8f66\u578b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoImageListHomeFragment") {
            // Every test here is a full equality check on the whole name. A page listed near the
            // end, or one not listed at all, is compared against every earlier name in the chain,
            // roughly 350 comparisons in all.
            pageName = "\u6469\u6258\u8f66\u8f66\u578b\u56fe\u96c6\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoConfigurationFragment") {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.motorcycle.image.MotoImageListFragment") {
            pageName = "\u6469\u6258\u8f66\u56fe\u7247\u96c6\u5b50\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articles.ArticleMotoListFragment") {
            pageName = "\u9996\u9875-\u6469\u6258"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoFullConfigFragment") {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e-\u5b8c\u6574\u53c2\u914d\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MotoConfigViewFragment") {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e\u6982\u8ff0\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.bbs.focus.FocusFragment") {
            // The same literal is set for UnFocusFragment and for the two-name branch covering
            // CommunityWatchlistFragment and CommunityFocusListFragment further down. Up to four
            // classes therefore report this one name.
            pageName = "\u793e\u533a-\u5173\u6ce8"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew") {
            pageName = "\u5e16\u5b50\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment") {
            pageName = "personalPage_original"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.topic.TopicHomeFragment") {
            pageName = "topicDetail"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchSelfMediaResultFragment") {
            pageName = "\u641c\u7d22-\u7231\u5496\u53f7"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment") {
            pageName = "\u8bdd\u9898\u8be6\u60c5\u9875-\u5168\u90e8"
        } else if (fragmentClass.name == "com.bumptech.glide.manager.SupportRequestManagerFragment") {
            // This branch matches a class from the Glide image library by name and assigns an
            // empty literal. The result is still non-null, so a caller that checks only for null
            // will treat this class as a recognised page.
            pageName = ""
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesSelectFragment") {
            pageName = "\u627e\u8f66\u54c1\u724c\u5b50\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment") {
            pageName = "\u793e\u533a-\u5e7f\u573a"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.bbs.forum.ForumFragment") {
            // The same literal is set later for NewCommunityForumFragment, so this forum class and
            // that one share a tracking name.
            pageName = "\u793e\u533a-\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.personal.home.PersonalCenterFragment" || fragmentClass.name == "com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment") {
            // A two-name branch: PersonalCenterFragment is tested first, then
            // PersonalCenterAfterFragment. Either class gives this one label.
            pageName = "\u6211-\u9996\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment") {
            pageName = "\u77ed\u89c6\u9891\u6c89\u6d78\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.details.ClubDetailsFragment") {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.rank.ClubRankFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u6392\u884c\u699c"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarConfigFragment") {
            // The same literal as CompareResultFragment earlier. The two comparison classes cannot
            // be told apart from the name alone.
            pageName = "\u6c7d\u8f66\u914d\u7f6e\u5bf9\u6bd4\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.self.media.detail.SelfMediaReplyListFragment") {
            pageName = "\u81ea\u5a92\u4f53\u8bc4\u8bba\u5217\u8868"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.create.ClubCreateFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u521b\u5efa\u8f66\u53cb\u5708"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.details.clubtask.ClubTaskFragment") {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875-\u4efb\u52a1"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.details.clubmember.ClubMemberFragment") {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875-\u6210\u5458"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.details.clubintegral.ClubIntegralDetailsFragment") {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875-\u79ef\u5206\u660e\u7ec6"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.home.ClubFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CutPriceDetailFragment") {
            pageName = "\u964d\u4ef7\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarImageGalleryFragment") {
            pageName = "\u6c7d\u8f66\u56fe\u7247\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.DealerCarFragment") {
            pageName = "\u6c7d\u8f66\u7ecf\u9500\u5546\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.club.select.ClubSelectListFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u6211\u7684\u8f66\u53cb\u5708"
        } else if (fragmentClass.name == "com.dorrorel.comp.articles.detail.ArticleDetailFragment") {
            pageName = "\u6587\u7ae0\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.AccountAndSecurityFragment") {
            pageName = "\u8d26\u53f7\u4e0e\u5b89\u5168"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.AddFriendFragment") {
            pageName = "\u6dfb\u52a0\u597d\u53cb\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.HistoryIndexFragment") {
            pageName = "\u6211-\u8db3\u8ff9"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.HistoryContentIndexFragment") {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u5185\u5bb9"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CalculatorFragmentNew") {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarSeriesVideoPagerFragment") {
            pageName = "\u8f66\u7cfb\u89c6\u9891\u9996\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarSeriesShortVideoPagerFragment") {
            pageName = "\u8f66\u7cfb\u89c6\u9891\u9996\u9875-\u77ed\u89c6\u9891"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.MoreConditionFragment") {
            pageName = "\u6c7d\u8f66\u6761\u4ef6\u9009\u8f66\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.DealerMapFragment") {
            pageName = "\u7ecf\u9500\u5546\u5730\u56fe\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.personal.publish.PublishTabContentFragment") {
            pageName = "\u8349\u7a3f\u7bb1"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.PostDraftsFragment") {
            pageName = "\u8349\u7a3f\u7bb1-\u5e16\u5b50"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MyContactsFragment") {
            pageName = "\u901a\u8baf\u5f55\u597d\u53cb\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.dynamic.DynamicListFragment") {
            pageName = "\u5173\u6ce8\u52a8\u6001\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment") {
            pageName = "\u6c7d\u8f66\u65b0\u8f66\u4e0a\u5e02\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.MyFriendFragment") {
            pageName = "\u6211\u7684\u597d\u53cb\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageShortVideoFragment") {
            pageName = "\u4e2a\u4eba-\u77ed\u89c6\u9891"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.CarSeriesPagerFragment") {
            // Repeats the literal from the ContrastCarListFragment branch, so this pager and that
            // list share one label.
            pageName = "\u8f66\u7cfb\u9009\u62e9\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.TopicPagerFragment") {
            pageName = "\u8bdd\u9898\u9009\u62e9\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.ForumPagerFragment") {
            pageName = "\u8bba\u575b\u9009\u62e9\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.topic.homelist.TopicHomeShortVideoFragment") {
            pageName = "\u8bdd\u9898\u8be6\u60c5\u9875-\u77ed\u89c6\u9891"
        } else if (fragmentClass.name == "com.dorrorel.comp.chat.fragment.ChatListFragment") {
            pageName = "IM\u4e3b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.chat.fragment.ChatDetailFragment") {
            pageName = "IM\u804a\u5929\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.travel.list.ArticleTravelFragment") {
            pageName = "\u9996\u9875-\u6e38\u8bb0"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.CommonVideoPlayFragment") {
            pageName = "\u5e16\u5b50\u89c6\u9891\u64ad\u653e\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.travel.routemap.RouteMapFragment") {
            pageName = "\u6e38\u8bb0\u8def\u7ebf\u56fe\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.carconfig.configfilter.CarConfigFilterFragment") {
            pageName = "\u53c2\u6570\u914d\u7f6e\u7b5b\u9009\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.travel.editor.TravelContentEditorFragment") {
            pageName = "\u53d1\u5e03\u6e38\u8bb0\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchMotoResultFragment") {
            pageName = "\u641c\u7d22-\u6469\u6258"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchClubResultFragment") {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u8f66\u53cb\u5708"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.carselector.view.BrandSelectorFragment") {
            // The same literal as CarBrandsSlideFragment earlier. The brand selector and the slide
            // fragment report one name.
            pageName = "\u54c1\u724c\u9009\u62e9\u5217\u8868"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.DealerCarSeriesFragment") {
            pageName = "\u7ecf\u9500\u5546-\u8f66\u7cfb\u62bd\u5c49\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement") {
            // Matches the literal set earlier for CarPublicPraiseFragement. Two spellings of the
            // praise classes map to one tracking name.
            pageName = "\u8f66\u7cfb-\u8f66\u4e3b\u53e3\u7891"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesReputationDetailFragment") {
            pageName = "\u53e3\u7891\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.account.LoginRegisterSelectFragment") {
            pageName = "\u767b\u5f55\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.usecar.CarServiceWebViewFragment") {
            pageName = "\u8f66\u670d\u52a1\u7f51\u9875\u5b50\u9875\u9762"
        } else if (fragmentClass.name == "com.dorrorel.comp.self.media.fragment.SelfMediaAweekHotFragment") {
            pageName = "\u7231\u5496\u53f7-\u70ed\u95e8\u6587\u7ae0"
        } else if (fragmentClass.name == "com.dorrorel.comp.self.media.fragment.SelfMediaHotRankFragment") {
            pageName = "\u7231\u5496\u53f7-\u6392\u884c\u699c"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.articlecamera.ArticleCameraFragment") {
            pageName = "\u626b\u4e00\u626b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.FansListFragment") {
            pageName = "\u7c89\u4e1d\u5217\u8868"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.travel.destination.TravelSearchFragment") {
            pageName = "\u6e38\u8bb0\u641c\u7d22\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment") {
            pageName = "\u6e38\u8bb0\u76ee\u7684\u5730\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.images.CommentImagesFragment") {
            pageName = "\u5e26\u7ec4\u56fe\u7684\u8bc4\u8bba\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.carselector.view.CarModelSelectorFragment") {
            // The third class given the shared car-model drawer literal, after CarListFragment and
            // CarImageCarListFragment.
            pageName = "\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcar.CarSeriesSelectFragment") {
            pageName = "\u8f66\u7cfb\u9009\u62e9\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.motorcycle.config.MotoCompareResultFragment") {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e\u5bf9\u6bd4\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.energy.hotbrand.HotBrandFragment") {
            pageName = "\u65b0\u80fd\u6e90\u70ed\u95e8\u54c1\u724c\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment") {
            pageName = "\u54c1\u724c\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.self.media.hotshot.SelfMediaVipFragment") {
            pageName = "\u7231\u5496\u53f7-\u70ed\u95e8\u5927\u5496"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment") {
            pageName = "\u5206\u8bba\u575b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.personal.publish.MyPublishFragment") {
            pageName = "\u6211-\u52a8\u6001"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ActivityDetailFragment") {
            pageName = "\u6d3b\u52a8\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.sign.AutoSignAfterFragment") {
            // The same literal as SignDialogFragment earlier. The sign-in popup classes from the
            // user and the user.sign packages report one name.
            pageName = "\u7b7e\u5230\u5f39\u7a97\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.user.sign.AutoSignFragment") {
            pageName = "\u7b7e\u5230\u5f39\u7a97\u9875(\u8001)"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.SubjectDetailListFragment") {
            // The same literal is set later for SubjectDetailFragment, so the list variant and the
            // detail variant of this page share one label.
            pageName = "\u793e\u533a-\u8bdd\u9898\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ImgTextDetailFragment") {
            pageName = "\u56fe\u6587\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ActivityListFragment") {
            // The same literal is assigned two branches later for ActivityListItemFragment. The
            // list page and its item fragment report one name.
            pageName = "\u6d3b\u52a8\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment") {
            pageName = "\u65b0\u77ed\u89c6\u9891\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ActivityListItemFragment") {
            pageName = "\u6d3b\u52a8\u5217\u8868\u9875"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment") {
            pageName = "\u793e\u533a-\u53d1\u5e03"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.fragment.ChooseAlbumAllFragment") {
            pageName = "\u793e\u533a-\u53d1\u5e03-\u76f8\u518c-\u5168\u90e8"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.NewMessageFragment") {
            pageName = "\u6d88\u606f\u6a21\u5757"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.activity.AlbumAddNotesActivity") {
            // The name tested here ends in Activity. Object type plays no part in the match, so
            // whatever instance has this exact class name receives the label.
            pageName = "\u4e13\u8f91\u6dfb\u52a0\u7b14\u8bb0"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ActivityCoreFragment") {
            // The same literal is set later for CreatTaskFragment, so these two creator-task
            // classes share one label.
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u4efb\u52a1\u677f\u5757-\u6d3b\u52a8\u4e2d\u5fc3"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.UnFocusFragment") {
            // Shares its literal with FocusFragment earlier and with the
            // CommunityWatchlistFragment branch below.
            pageName = "\u793e\u533a-\u5173\u6ce8"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CollectContentFragment") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf-\u7b14\u8bb0"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchAllFragment") {
            pageName = "\u641c\u7d22\u7ed3\u679c-\u5168\u90e8"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.fragment.UserContentFragment") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u7b14\u8bb0"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.CommunityFocusFragment") {
            pageName = "\u7528\u6237"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.view.BottomMenuDialog") {
            // Another Dialog class in the list. The name string alone decides the match, just as
            // it does for the fragment branches.
            pageName = "\u81ea\u5b9a\u4e49dialog"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchContentFragment") {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u7b14\u8bb0"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.RecommendContentFragment") {
            // The same literal is set later for CommunityRecommendFragment, so two recommendation
            // classes report one name.
            pageName = "\u793e\u533a-\u63a8\u8350"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.SubjectDetailFragment") {
            pageName = "\u793e\u533a-\u8bdd\u9898\u8be6\u60c5\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CommunityWatchlistFragment" || fragmentClass.name == "com.dorrorel.activity.ui.xbb.CommunityFocusListFragment") {
            // A two-name branch whose label matches the FocusFragment and UnFocusFragment branches
            // above. Any of the four classes yields this one string.
            pageName = "\u793e\u533a-\u5173\u6ce8"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.NewCommunityForumFragment") {
            // The same literal as the ForumFragment branch earlier, so this class and that one are
            // reported alike.
            pageName = "\u793e\u533a-\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.bbs.forum.ForumFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8bba\u575b"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment") {
            pageName = "\u793e\u533a-\u8bba\u575b-\u77ed\u89c6\u9891"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.UserPraiseFragment") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u8d5e\u8fc7"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.xbb.NewCommunityIndexFragment") {
            pageName = "\u793e\u533a\u6a21\u5757"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CommunityRecommendFragment") {
            pageName = "\u793e\u533a-\u63a8\u8350"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.fragment.CollectAlbumFragment") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf-\u4e13\u8f91"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CreatTaskFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u4efb\u52a1\u677f\u5757-\u6d3b\u52a8\u4e2d\u5fc3"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.DataCenterFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.GeneralSituationFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3-\u5e10\u53f7\u6982\u51b5"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ContentTopFragment") {
            // The same literal is set later for CreatorRighrsFragment, so the content-top page and
            // the rights page share one name.
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u5185\u5bb9\u7f6e\u9876"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.GuanZFragment") {
            pageName = "\u793e\u533a-\u6d88\u606f-\u65b0\u589e\u5173\u6ce8"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CommentManagerFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u8bc4\u8bba\u7ba1\u7406-\u672a\u83b7\u5f97\u6743\u9650\u9759\u6001\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CreatotNorthFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u5b66\u9662-\u521b\u4f5c\u8005\u6307\u5317"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CollectGambitFragment") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf-\u8bdd\u9898"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.activity.UserContactActivity") {
            // The name ends in Activity and shares its literal with the ContactFragment branch
            // below. The activity-named class and the fragment therefore report the same label.
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u5173\u6ce8/\u7c89\u4e1d/\u63a8\u8350"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.activity.EditUserNameActivity") {
            pageName = "\u7f16\u8f91\u8d44\u6599-\u4fee\u6539\u6635\u79f0"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.SettingePrivacyFragment") {
            // The same literal is set later for SettingePrivacyZtFragment, so two privacy-setting
            // classes share one name.
            pageName = "\u8bbe\u7f6e-\u9690\u79c1\u8bbe\u7f6e"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ContentAnalysisFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3-\u5185\u5bb9\u5206\u6790"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CreatorRighrsFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u5185\u5bb9\u7f6e\u9876"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ZanFragment") {
            pageName = "\u793e\u533a-\u6d88\u606f-\u8d5e\u548c\u6536\u85cf"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ContactFragment") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u5173\u6ce8/\u7c89\u4e1d/\u63a8\u8350"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.activity.OtherMessageActivity") {
            // Matches the literal given to XcarNotifyFragment much earlier. A fragment and this
            // activity-named class share a tracking name.
            pageName = "\u6d88\u606f-\u7cfb\u7edf\u6d88\u606f"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.activity.EditUserActivity") {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u7f16\u8f91\u4fe1\u606f"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.discovery.newpostlist.NewPostListNoteFragment") {
            pageName = "\u8bba\u575b\u9996\u9875-\u7b14\u8bb0"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.collection.CreateCollectionActivity") {
            // Another class named with an Activity suffix, matched by its exact full name like
            // every other branch.
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u521b\u5efa\u5408\u96c6"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.RewardFragment") {
            pageName = "\u793e\u533a-\u6d88\u606f-\u6253\u8d4f\u8be6\u60c5"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.ContListtFragment") {
            pageName = "\u793e\u533a-\u6d88\u606f-\u5f00\u542f\u804a\u5929\u62bd\u5c49"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.SettingeUniversalFragment") {
            pageName = "\u793e\u533a-\u8bbe\u7f6e-\u901a\u77e5\u8bbe\u7f6e\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.MessageReplyFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u79c1\u4fe1\u56de\u590d-\u672a\u83b7\u5f97\u6743\u9650\u9759\u6001\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CreatotFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.collection.CollectionManagerDialog") {
            // A Dialog-named class gets its own label. Only its full class name is checked, not
            // its base type.
            pageName = "\u7f6e\u9876\u5408\u96c6\u7f16\u8f91dialog"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.activity.IWalletActivity") {
            pageName = "\u6211-i\u8c46"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.TaskFragment") {
            pageName = "\u6211\u7684-\u4efb\u52a1\u4e2d\u5fc3"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.activity.UserCenterActivity") {
            // An Activity-named class with its own label. Its literal differs from the one for
            // HomePageFragment earlier, so the two pages stay distinct in tracking.
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CreatotPlanFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u4efb\u52a1\u677f\u5757-\u521b\u4f5c\u8005\u6210\u957f\u8ba1\u5212"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.SearchUserFragment") {
            // The same literal as SearchUserResultFragment earlier. Both user-search classes
            // report one name.
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u7528\u6237"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.newcommunity.fragment.MyTaskFragment") {
            pageName = "\u6211-\u7528\u6237\u4efb\u52a1\u4e2d\u5fc3"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment") {
            pageName = "\u9ed1\u540d\u5355"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.PinLFragment") {
            pageName = "\u793e\u533a-\u6d88\u606f-\u8bc4\u8bba\u548c@"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.view.CancelAboutDialog") {
            // A Dialog-named class, matched by full name in the same way as the rest of the chain.
            pageName = "\u4e0d\u518d\u5173\u6ce8\u4e8c\u6b21\u786e\u8ba4\u5f39\u7a97"
        } else if (fragmentClass.name == "com.dorrorel.activity.ui.pub.NewSearchActivity") {
            // An Activity-named search class. Its label is separate from the SearchFragment
            // literal earlier.
            pageName = "\u793e\u533a-\u641c\u7d22\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.SettingePrivacyZtFragment") {
            // The same literal as the SettingePrivacyFragment branch above, so both privacy
            // classes report one name.
            pageName = "\u8bbe\u7f6e-\u9690\u79c1\u8bbe\u7f6e"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.FanDataFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3-\u7c89\u4e1d\u6570\u636e"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CreateMixFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u521b\u5efa\u5408\u96c6-\u672a\u83b7\u5f97\u6743\u9650\u9759\u6001\u9875"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.MessageReplyFunFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u79c1\u4fe1\u56de\u590d"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.SettingeCollectFragment") {
            pageName = "\u8bbe\u7f6e-\u9690\u79c1\u8bbe\u7f6e-\u6211\u7684\u6536\u85cf"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment") {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u8bc4\u8bba\u7ba1\u7406"
        } else if (fragmentClass.name == "com.dorrorel.comp.newcommunity.publish.fragment.CommentDetailFragment") {
            // Last branch of the chain. An object whose name fails this test has failed every test
            // above, so pageName is still null at the return. A new page needs a new else-if, and
            // it takes effect only if no earlier branch already tests the same class name.
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u8bc4\u8bba\u7ba1\u7406-\u8bc4\u8bba\u8be6\u60c5"
        }
        // The single exit point. It returns whichever literal the first matching branch stored, or
        // the null set at the start when no branch matched.
        return pageName
    }

    /**
     * The result is the same for every page: a fresh empty map. Neither `context` nor `page` affects
     * it.
     */
    override fun getAppTrackProperties(
        context: Context,
        page: Any
    ): MutableMap<String, Any> {
        // Each call builds a new HashMap, so a caller that adds entries to the returned map does
        // not change what any later call returns. HashMap keeps no defined iteration order for any
        // entries a caller adds.
        return HashMap<String, Any>()
    }
}
