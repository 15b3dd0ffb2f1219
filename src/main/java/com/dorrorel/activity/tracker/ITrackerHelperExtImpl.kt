/*
 * Maps a page object, such as a fragment, an activity or a dialog instance, to a fixed tracking
 * name. It takes the fully qualified name of the page's runtime class and walks one long ordered
 * if/else chain of string comparisons. The first equal branch sets the result and the chain stops.
 * An unlisted class or a null page falls through to a final else that returns null, and Glide's
 * request-manager fragment gets an empty string. A second method returns an empty property map.
 * The methods share no state, so they can be called in any order with stable results.
 */
package com.dorrorel.activity.tracker

import android.content.Context

import com.dorrorel.comp.monitors.tracker.ITrackerHelperExt

/**
 * Holds no fields, so both overrides compute their result from the page argument alone, and two
 * calls with instances of the same class always get the same name. Adding a page means adding one
 * branch to getTrackName; a class name already listed higher up keeps its earlier result.
 */
class ITrackerHelperExtImpl : ITrackerHelperExt {
    /**
     * Matching uses == on the runtime class, not `is`, so a subclass or anonymous subclass of a
     * listed class is not recognised and gets null. page is not limited to fragments: activities and
     * a dialog are listed too. context is never read. The result is a name for a listed class, ""
     * for Glide's lifecycle fragment, and null for anything else.
     */
    override fun getTrackName(context: Context?, page: Any?): String? {
        // cls is compared against each listed class in order, and the first equal branch decides
        // the name. Where a class appears in more than one branch, only its earliest branch takes
        // effect. Reordering branches can therefore change what a class reports.
        // Pages are matched by full class name, so this table does not need every listed page
        // compiled in.
        val cls = page?.javaClass
        // This starting value never reaches the caller on its own. Every branch that falls through
        // to the return assigns its own name, and the final else returns null instead. Deleting a
        // branch therefore makes that class report null, not this value, and changing this value
        // alters no result.
        var trackerName = "CarFindNewEnergy"
        // When page is null, cls and cls?.name are both null, and Kotlin's == with a null left
        // side is false against any string literal. Every test then fails and the else returns
        // null. A non-null page whose class name is not listed is checked against every listed
        // name, one string comparison per test, before it reaches that else.
        if (cls?.name == "com.dorrorel.activity.ui.navigation.AdsPictureFragment") {
            // Worked trace: for an instance of
            // com.dorrorel.activity.ui.navigation.AdsPictureFragment, this first test is equal and
            // trackerName becomes "startAds". None of the else-if tests below run, and the method
            // returns "startAds" from the final return.
            trackerName = "startAds"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleRecommendFragment") {
            trackerName = "recommandPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.OriginalCreateFragment") {
            trackerName = "originalPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment") {
            trackerName = "essencePostPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment") {
            trackerName = "24HotPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.XTVListFragment") {
            trackerName = "originalVideo"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment") {
            trackerName = "xAtitudePage"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleFragment") {
            // Equality is on the whole string, not a prefix. So this ArticleFragment test does not
            // capture ArticleRecommendFragment or ArticleFilteredPostFragment above, and order
            // only matters when the very same string is listed twice.
            trackerName = "homePageClass"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticlePostListFragment") {
            trackerName = "bbsListHome"
        } else if (cls?.name == "com.dorrorel.activity.ui.forum.SubscribeCommonForumsFragment") {
            trackerName = "subBBSCommon"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.SubscribeFragment") {
            trackerName = "subBBSLabel"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment") {
            trackerName = "xAtitudeDetail"
        } else if (cls?.name == "com.dorrorel.comp.articles.detail.ArticleDetailContentFragment") {
            trackerName = "articalDetail"
        } else if (cls?.name == "com.dorrorel.comp.articles.reply.ArticleReplyListFragment"
                || cls?.name == "com.dorrorel.activity.ui.articles.CommentListFragment") {
            // Two class names in different packages, one under comp.articles.reply and one under
            // activity.ui.articles, share this name. A reported "comment" does not by itself say
            // which of the two pages produced it.
            trackerName = "comment"
        } else if (cls?.name == "com.dorrorel.activity.ui.images.AuthorImagesFragment") {
            trackerName = "postImage"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.LoveCarFragment") {
            trackerName = "bbsCar"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.ForumInfoFragment") {
            trackerName = "bbsInfo"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.PostListFragment") {
            trackerName = "postList"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.PostDetailFragment") {
            trackerName = "postDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.PublishFragment") {
            trackerName = "postPublish"
        } else if (cls?.name == "com.dorrorel.lib.media.MediaBoxFragment") {
            // The listed names span several package roots: com.dorrorel.lib here, and
            // com.dorrorel.comp, com.dorrorel.activity and Glide's com.bumptech.glide elsewhere.
            // Because they are plain strings, renaming or moving a listed class is not caught at
            // compile time. Its instances simply stop matching and start returning null, so each
            // rename has to be mirrored here by hand.
            trackerName = "imageSelect"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MyFavoriteContentFragment") {
            trackerName = "favoriteContent"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MyFavoriteForumFragment") {
            trackerName = "favoriteBBS"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment") {
            trackerName = "favoriteCar"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.WebViewFragment") {
            // WebViewFragment and TitledWebViewFragment, listed further down, both report
            // "webView", so the name alone does not separate the two pages.
            trackerName = "webView"
        } else if (cls?.name == "com.dorrorel.comp.personal.tools.ToolsFragment") {
            trackerName = "toolsPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.ContrastFragment") {
            trackerName = "carCompareList"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment") {
            trackerName = "drawerCarBrand"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.CarListFragment") {
            // CarSubBrandsFragment, listed much lower, reports this identical "drawerCarLIst"
            // string, so a report of it may come from either class.
            trackerName = "drawerCarLIst"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CalculatorSimpleFragmentNew") {
            trackerName = "calculatorFull"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CalculatorLoanFragmentNew") {
            trackerName = "calculatorLoan"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment") {
            trackerName = "calculatorInsurance"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.TitledWebViewFragment") {
            trackerName = "webView"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarBrandsFragment") {
            trackerName = "carFind"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarConditionFragment") {
            trackerName = "carSelect"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarConditionResultFragment"
                || cls?.name == "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment") {
            // Two car-condition result classes, one in the cars package and one in newcar, are
            // folded into one name here. The || stops at the first equal name, with the same
            // result either way.
            trackerName = "carSelectResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment") {
            trackerName = "drawerCarSeries"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.fragment.CarSeriesFragment") {
            // CarSeriesFragment here and CarSeriesFragmentNew further down are different strings
            // and get different names, "carSeriesDetail" versus "nest_carSeriesDetail". Exact
            // matching keeps the longer class name out of this branch.
            trackerName = "carSeriesDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.AskPriceFragment") {
            trackerName = "askPrice"
        } else if (cls?.name == "com.dorrorel.comp.geo.GeoProvinceFragment") {
            trackerName = "drawerProvince"
        } else if (cls?.name == "com.dorrorel.comp.geo.GeoCityFragment") {
            trackerName = "drawerCity"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarImageSummaryFragment") {
            trackerName = "carImageList"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarImageCarListFragment") {
            trackerName = "imageCarList"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarColorListFragment") {
            trackerName = "imageCarColor"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarImageListFragment") {
            trackerName = "carSubImageList"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.ContrastResultFragment") {
            // CompareResultFragment, in the same cars package, also reports "carConfiguration",
            // from a branch much lower in the chain.
            trackerName = "carConfiguration"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SectionDrawerFragment") {
            trackerName = "drawerSection"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.DealerListFragment") {
            trackerName = "dealerList"
        } else if (cls?.name == "com.dorrorel.activity.ui.topic.TopicListFragment") {
            trackerName = "topicList"
        } else if (cls?.name == "com.dorrorel.activity.ui.xbb.XbbVideoListFragment") {
            trackerName = "BBSVideoList"
        } else if (cls?.name == "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment") {
            trackerName = "imagePublish"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.HomePageFragment") {
            trackerName = "personalPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MessageCenterFragment") {
            trackerName = "messagePage"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.XcarNotifyFragment") {
            trackerName = "notify"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.HistoryNotifyFragment") {
            trackerName = "historyNotify"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MessageListFragment") {
            trackerName = "messageList"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MessageDetailFragment") {
            trackerName = "messageDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.FanAndFollowListFragment") {
            // FollowListFragment, further down in the same user package, reports this identical
            // "FollowList" name.
            trackerName = "FollowList"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.XcarCoinDetailFragment") {
            trackerName = "fictCoin"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.SignInFragment") {
            trackerName = "markDaily"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.SignScreenshotsFragment") {
            trackerName = "markShare"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.DraftBoxFragment") {
            trackerName = "postDraft"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MissionCenterFragment") {
            trackerName = "taskPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.PromotionRecommendFragment") {
            trackerName = "promotionPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.SettingFragment") {
            trackerName = "setting"
        } else if (cls?.name == "com.dorrorel.comp.account.AccountFragment") {
            // The wallet home page further down reports "account", a different string from this
            // "account_manage", so the two pages stay distinct in reports.
            trackerName = "account_manage"
        } else if (cls?.name == "com.dorrorel.comp.account.AccountAndSecurityFragment") {
            trackerName = "accountSecurity"
        } else if (cls?.name == "com.dorrorel.comp.account.AccountChangeBindFragment") {
            trackerName = "changeMobile"
        } else if (cls?.name == "com.dorrorel.comp.account.AccountSetPhoneFragment") {
            trackerName = "verification"
        } else if (cls?.name == "com.dorrorel.comp.account.AccountResetPhoneFragment") {
            trackerName = "resetPassword"
        } else if (cls?.name == "com.dorrorel.comp.account.BindPhoneFragment") {
            trackerName = "bindMobile"
        } else if (cls?.name == "com.dorrorel.comp.account.AccountEmailBindFragment") {
            trackerName = "bindEmail"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.MessageSettingFragment") {
            trackerName = "pushSetting"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.FeedbackFragment") {
            trackerName = "feedback"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.NetworkTestFragment") {
            trackerName = "netTest"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.RecommendFragment") {
            trackerName = "invite"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.AboutFragment") {
            trackerName = "aboutUs"
        } else if (cls?.name == "com.dorrorel.activity.ui.navigation.GuidanceMapFragment") {
            trackerName = "versionGuide"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.QualificationFragment") {
            trackerName = "qualification"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment") {
            trackerName = "changePortrait"
        } else if (cls?.name == "com.dorrorel.comp.account.QQLoginFragment") {
            trackerName = "qqLogin"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.SelectGenderFragment") {
            trackerName = "genderSelect"
        } else if (cls?.name == "com.dorrorel.comp.account.ThirdImproveInfoFragment") {
            trackerName = "thirdImproveInfp"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchFragment") {
            trackerName = "search"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchMultiResultFragment") {
            trackerName = "searchResult"
        } else if (cls?.name == "com.dorrorel.comp.account.InputPhoneFragment") {
            trackerName = "mobileLogin"
        } else if (cls?.name == "com.dorrorel.comp.account.LoginRegisterFragment") {
            trackerName = "login"
        } else if (cls?.name == "com.dorrorel.lib.media.MediaBoxPreviewActivity") {
            // This is an activity, not a fragment; the same class lookup serves activities passed
            // as page.
            trackerName = "imageScaleSelect"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment") {
            trackerName = "hotCar"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment") {
            trackerName = "carFavorite"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment") {
            trackerName = "carHistory"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarSubBrandsFragment") {
            trackerName = "drawerCarLIst"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarImageGalleryFragment") {
            trackerName = "carScaleImage"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.DealerDetailFragment") {
            trackerName = "dealerPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarInfoFragment") {
            trackerName = "carInfroDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarNewsListFragment") {
            // Several pages in this chain get names that begin with nest_carSeriesDetail_, such as
            // this news list, the cut-price lists and the dealer, post, praise and car channels.
            // The part after the prefix differs per page, and the bare prefix itself is
            // CarSeriesFragmentNew's name.
            trackerName = "nest_carSeriesDetail_carNews"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarSeriesVideoFragment") {
            trackerName = "carVideo"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment") {
            trackerName = "videoList"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment") {
            trackerName = "carMaintain"
        } else if (cls?.name == "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment") {
            trackerName = "BBSHome"
        } else if (cls?.name == "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment") {
            trackerName = "bbsHotPost"
        } else if (cls?.name == "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment") {
            trackerName = "bbsEssencePost"
        } else if (cls?.name == "com.dorrorel.comp.account.AccountUNameLoginFragment") {
            trackerName = "uNameLogin"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.FollowListFragment") {
            trackerName = "FollowList"
        } else if (cls?.name == "com.dorrorel.comp.account.VerificationCodeLoginFragment") {
            trackerName = "codeInput"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.AskPriceResultFragment") {
            trackerName = "askpriceResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment") {
            // CarSeriesCutPriceListFragment, in the cars.fragment package lower down, is given
            // this identical name, so both cut-price lists report alike.
            trackerName = "nest_carSeriesDetail_carCutPrice"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CutPriceDetailFragment") {
            trackerName = "carcuPriceDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchCommunityFragment") {
            trackerName = "subPostSearchResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchSeriesFragment") {
            trackerName = "subCarFindResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchCarResultFragment") {
            trackerName = "subCarSearchResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchNewsResultFragment") {
            trackerName = "subNewsSearchResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchUserResultFragment") {
            trackerName = "subUserSearchResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment") {
            trackerName = "searchAssociation"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.CarBrandInfoFragment") {
            trackerName = "searchBrand"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleVideoFragment") {
            trackerName = "videoPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment") {
            trackerName = "carShowScaleImage"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.ContrastCarListFragment") {
            trackerName = "carConfigurationFilter"
        } else if (cls?.name == "com.dorrorel.comp.articles.detail.MarketDetailActivity") {
            trackerName = "carNewsMarket"
        } else if (cls?.name == "com.dorrorel.activity.ui.xbb.XbbSearchLocationFragment") {
            trackerName = "xbbLocation"
        } else if (cls?.name == "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment") {
            trackerName = "xbbLocationSuggest"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.TopicSearchResultFragment") {
            trackerName = "subTopicSearResult"
        } else if (cls?.name == "com.dorrorel.comp.geo.GeoSearchFragment") {
            trackerName = "cityHomeSearch"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchVideoResultFragment") {
            trackerName = "subVideoResult"
        } else if (cls?.name == "com.dorrorel.comp.live.detail.LiveDetailContainerFragment") {
            trackerName = "liveDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment") {
            trackerName = "liveList"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment") {
            trackerName = "newEnergy"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.PolicySubsidyWebViewFragment") {
            trackerName = "subsidy"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.live.ArticleLiveNoticeListFragment") {
            trackerName = "liveAdvance"
        } else if (cls?.name == "com.dorrorel.comp.cars.fragment.CarsDetailFragment") {
            trackerName = "carFullImageHome"
        } else if (cls?.name == "com.dorrorel.comp.cars.fragment.CarWholeBasicSlideFragment") {
            trackerName = "carFullImageChoose"
        } else if (cls?.name == "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment") {
            trackerName = "carFullImageType"
        } else if (cls?.name == "com.dorrorel.comp.cars.fragment.CarContentDetailFragment") {
            trackerName = "carFullImageDetail"
        } else if (cls?.name == "com.dorrorel.comp.cars.fragment.CarWholeCategorySlideFragment") {
            trackerName = "carFullImageTypeChoose"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.combo.ComboFragment") {
            trackerName = "homeDynamicPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew") {
            // This is the bare prefix shared by the nest_carSeriesDetail_ names elsewhere in the
            // chain. Those belong to other classes, so each channel page reports its own suffixed
            // name, never this one.
            trackerName = "nest_carSeriesDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment") {
            trackerName = "nest_carSeriesDetail_dealerList"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.fragment.CarSeriesCutPriceListFragment") {
            trackerName = "nest_carSeriesDetail_carCutPrice"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarSeriesForumChannelFragment") {
            // SeriesPostListFragment, in the cars.seriesforum package lower down, reports this
            // same name.
            trackerName = "nest_carSeriesDetail_carPostList"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement") {
            trackerName = "nest_carSeriesDetail_carPraise"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew") {
            trackerName = "nest_carSeriesDetail_carSeriesCar"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.CompareResultFragment") {
            trackerName = "carConfiguration"
        } else if (cls?.name == "com.dorrorel.activity.ui.usecar.UseCarHomeFragment") {
            trackerName = "useCarHome"
        } else if (cls?.name == "com.dorrorel.activity.ui.usecar.UseCarDriverEditFragment") {
            trackerName = "addCar"
        } else if (cls?.name == "com.dorrorel.activity.ui.usecar.UseCarPageItemFragment") {
            trackerName = "userCarNewsList"
        } else if (cls?.name == "com.dorrorel.activity.ui.usecar.UseCarMineListFragment") {
            trackerName = "manageMyCar"
        } else if (cls?.name == "com.dorrorel.activity.ui.culturesubpage.CultureSubpageFragment") {
            trackerName = "CultureExtendPage"
        } else if (cls?.name == "com.dorrorel.activity.ui.usecar.UseCarPageItemFragment") {
            trackerName = "usesCarHome"
        } else if (cls?.name == "com.dorrorel.activity.ui.xbb.XbbShortVideoProtocolDialog") {
            trackerName = "videoProtocols"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.HistoryIndexFragment") {
            trackerName = "personal_history"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment") {
            trackerName = "postlist_B"
        } else if (cls?.name == "com.dorrorel.comp.live.detail.LiveDetailContainerFragment") {
            trackerName = "liveDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.HistoryContentIndexFragment"
                || cls?.name == "com.dorrorel.activity.ui.user.HistoryCarIndexFragment"
                || cls?.name == "com.dorrorel.activity.ui.user.HistoryForumFragment") {
            // Three history classes in the user package share "history". The HistoryIndexFragment
            // branch above is a separate string and reports "personal_history" instead.
            trackerName = "history"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerFragment") {
            // NewPostListPagerFragment and NewPostListFragment, a few branches up, both report
            // "postlist_B".
            trackerName = "postlist_B"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment") {
            trackerName = "bbsinfo_B"
        } else if (cls?.name == "com.dorrorel.activity.ui.images.AuthorImageSetFragment") {
            trackerName = "postalbum"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.VrWebViewFragment") {
            trackerName = "VRWebView"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleCultureFragment") {
            trackerName = "CultureHome"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment") {
            trackerName = "CarFindNewEnergy"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingFragment") {
            trackerName = "HotList"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment") {
            trackerName = "DiscountInfor"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchHomeFragment") {
            trackerName = "NewCar"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.comparecar.NewCompareResultFragment") {
            trackerName = "CarCompare_config"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.ExterioAndInterioFragmnet") {
            trackerName = "CarCompare_photo"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.comparecar.quote.QuoteFragment") {
            trackerName = "CarCompare_quote"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.FindCarNewEnergyFragment") {
            // FindCarNewEnergyFragment gets the same text as the initial value of trackerName. The
            // assignment is still needed, because without this branch the class would reach the
            // else and return null.
            trackerName = "CarFindNewEnergy"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.signin.SignInNewFragment") {
            // SignInNewFragment lives in a signin subpackage and is a distinct string from
            // SignInFragment above. The two sign-in pages therefore report "markDaily" and
            // "signIn" separately.
            trackerName = "signIn"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.energy.handbook.HandBookFragment") {
            trackerName = "newEnergy_cardApply"
        } else if (cls?.name == "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment") {
            trackerName = "relevantRecommendation"
        } else if (cls?.name == "com.dorrorel.activity.ui.cars.seriesforum.SeriesPostListFragment") {
            trackerName = "nest_carSeriesDetail_carPostList"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.InformationFragment") {
            trackerName = "personalInfor"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.SignDialogFragment") {
            trackerName = "signAutoBox"
        } else if (cls?.name == "com.dorrorel.activity.ui.community.forum.search.SearchForumFragment") {
            trackerName = "bbs_searchresult"
        } else if (cls?.name == "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment") {
            trackerName = "mediaChannel"
        } else if (cls?.name == "com.dorrorel.comp.self.media.detail.SelfMediaDetailContentFragment") {
            trackerName = "mediaArticalDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.wallet.wallethome.WalletHomePageFragment") {
            trackerName = "account"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.wallet.walletlist.WalletListFragment") {
            trackerName = "accountDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.wallet.walletsafety.WalletSafetyFragment") {
            trackerName = "accountSafety"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashPasswordFragment") {
            trackerName = "drawSet"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoHomeFragment") {
            trackerName = "findMotorcycle"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.NewMotoLaunchListFragment") {
            trackerName = "newMotorcycleList"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoCompareFragment") {
            trackerName = "motorcyclePK"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoDealerListFragment") {
            trackerName = "motorcycleDistributor"
        } else if (cls?.name == "com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.MotoDealerDetailPageFragment") {
            trackerName = "motorcycleDistributorDetails"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoConditionResultFragment") {
            trackerName = "motorcycleResults"
        } else if (cls?.name == "com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment") {
            trackerName = "motorcycleResultsMores"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoBrandInfoFragment") {
            trackerName = "motorHotBrands"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoInfoFragment") {
            trackerName = "motorcycleDetailsYe"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoImageListHomeFragment") {
            trackerName = "motorcycleDetailsYePic"
        } else if (cls?.name == "com.dorrorel.activity.ui.newcar.MotoConfigurationFragment") {
            trackerName = "motorcycleDetailsYePeiZhi"
        } else if (cls?.name == "com.dorrorel.activity.ui.motorcycle.image.MotoImageListFragment") {
            trackerName = "motorcycleDetailsYePicDetails"
        } else if (cls?.name == "com.dorrorel.activity.ui.articles.ArticleMotoListFragment") {
            trackerName = "motorcycleShouye"
        } else if (cls?.name == "com.dorrorel.activity.ui.bbs.focus.FocusFragment") {
            trackerName = "BBSfollow"
        } else if (cls?.name == "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew") {
            // PostDetailFragmentNew begins with the text of PostDetailFragment, listed far above.
            // Because the test is whole-string equality, it is not caught there, and it gets
            // "postDetail_B" instead of "postDetail".
            trackerName = "postDetail_B"
        } else if (cls?.name == "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment") {
            trackerName = "personalPage_original"
        } else if (cls?.name == "com.dorrorel.activity.ui.topic.TopicHomeFragment") {
            trackerName = "topicDetail"
        } else if (cls?.name == "com.dorrorel.activity.ui.pub.SearchSelfMediaResultFragment") {
            trackerName = "subSelfMediaResult"
        } else if (cls?.name == "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment") {
            trackerName = "topicDetailList"
        } else if (cls?.name == "com.bumptech.glide.manager.SupportRequestManagerFragment") {
            // Glide adds this fragment to a host activity to follow its lifecycle, so it can reach
            // this lookup alongside app pages. It gets an empty, non-null string, which a caller
            // can tell apart from the null given to unlisted classes. Only this support-library
            // class is listed; any other Glide fragment class falls to the else.
            trackerName = ""
        } else {
            // Reached for a null page and for any class absent from the chain. Returning here
            // skips the final return, so trackerName's initial value is never handed back.
            return null
        }

        // Only matched pages get here, carrying the name set by their branch, or the empty string
        // for Glide's fragment.
        return trackerName
    }

    /**
     * Always returns a new, empty map, whatever page and context are, so no page carries extra
     * properties. A fresh HashMap is built on every call, so no map instance is shared between
     * calls.
     */
    override fun getTrackProperties(context: Context?, page: Any?): Map<String, Any> {
        // HashMap here is Kotlin's alias for java.util.HashMap, returned through the read-only
        // Map<String, Any> interface. It holds no entries, so iterating it yields nothing and a
        // lookup of any key yields null.
        return HashMap()
    }


}
