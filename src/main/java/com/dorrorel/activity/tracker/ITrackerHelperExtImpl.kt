package com.dorrorel.activity.tracker

import android.content.Context

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.dorrorel.activity.ui.articles.ArticleCultureFragment
import com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment
import com.dorrorel.activity.ui.articles.ArticleFragment
import com.dorrorel.activity.ui.articles.ArticleHotPostListFragment
import com.dorrorel.activity.ui.articles.ArticleMotoListFragment
import com.dorrorel.activity.ui.articles.ArticlePostListFragment
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment
import com.dorrorel.activity.ui.articles.ArticleVideoFragment
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment
import com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment
import com.dorrorel.activity.ui.articles.CommentListFragment
import com.dorrorel.activity.ui.articles.OriginalCreateFragment
import com.dorrorel.activity.ui.articles.SubscribeFragment
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.articles.XTVListFragment
import com.dorrorel.activity.ui.articles.combo.ComboFragment
import com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment
import com.dorrorel.activity.ui.articles.energy.handbook.HandBookFragment
import com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment
import com.dorrorel.activity.ui.articles.live.ArticleLiveNoticeListFragment
import com.dorrorel.activity.ui.bbs.focus.FocusFragment
import com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment
import com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment
import com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment
import com.dorrorel.activity.ui.cars.CarColorListFragment
import com.dorrorel.activity.ui.cars.CarConditionFragment
import com.dorrorel.activity.ui.cars.CarConditionResultFragment
import com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment
import com.dorrorel.activity.ui.cars.CarImageCarListFragment
import com.dorrorel.activity.ui.cars.CarImageGalleryFragment
import com.dorrorel.activity.ui.cars.CarImageListFragment
import com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment
import com.dorrorel.activity.ui.cars.CarNewsListFragment
import com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment
import com.dorrorel.activity.ui.cars.CompareResultFragment
import com.dorrorel.activity.ui.cars.ContrastResultFragment
import com.dorrorel.activity.ui.cars.DealerListFragment
import com.dorrorel.activity.ui.cars.comparecar.NewCompareResultFragment
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.ExterioAndInterioFragmnet
import com.dorrorel.activity.ui.cars.comparecar.quote.QuoteFragment
import com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment
import com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchHomeFragment
import com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingFragment
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarChannelFragment
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCutPriceListFragment
import com.dorrorel.activity.ui.cars.fragment.CarSeriesFragment
import com.dorrorel.activity.ui.cars.seriesforum.SeriesPostListFragment
import com.dorrorel.activity.ui.community.forum.CommunityForumListFragment
import com.dorrorel.activity.ui.community.forum.search.SearchForumFragment
import com.dorrorel.activity.ui.culturesubpage.CultureSubpageFragment
import com.dorrorel.activity.ui.discovery.ForumInfoFragment
import com.dorrorel.activity.ui.discovery.LoveCarFragment
import com.dorrorel.activity.ui.discovery.PostDetailFragment
import com.dorrorel.activity.ui.discovery.PostDetailFragmentNew
import com.dorrorel.activity.ui.discovery.PostListFragment
import com.dorrorel.activity.ui.discovery.PublishFragment
import com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerFragment
import com.dorrorel.activity.ui.forum.SubscribeCommonForumsFragment
import com.dorrorel.activity.ui.images.AuthorImageSetFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.MotoDealerDetailPageFragment
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListFragment
import com.dorrorel.activity.ui.navigation.AdsPictureFragment
import com.dorrorel.activity.ui.navigation.GuidanceMapFragment
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment
import com.dorrorel.activity.ui.newcar.CalculatorLoanFragmentNew
import com.dorrorel.activity.ui.newcar.CalculatorSimpleFragmentNew
import com.dorrorel.activity.ui.newcar.CarBrandsFragment
import com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment
import com.dorrorel.activity.ui.newcar.CarImageSummaryFragment
import com.dorrorel.activity.ui.newcar.CarInfoFragment
import com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement
import com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesForumChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew
import com.dorrorel.activity.ui.newcar.CarSeriesVideoFragment
import com.dorrorel.activity.ui.newcar.ContrastFragment
import com.dorrorel.activity.ui.newcar.CutPriceDetailFragment
import com.dorrorel.activity.ui.newcar.DealerDetailFragment
import com.dorrorel.activity.ui.newcar.FindCarNewEnergyFragment
import com.dorrorel.activity.ui.newcar.MotoBrandInfoFragment
import com.dorrorel.activity.ui.newcar.MotoCompareFragment
import com.dorrorel.activity.ui.newcar.MotoConditionResultFragment
import com.dorrorel.activity.ui.newcar.MotoConfigurationFragment
import com.dorrorel.activity.ui.newcar.MotoDealerListFragment
import com.dorrorel.activity.ui.newcar.MotoHomeFragment
import com.dorrorel.activity.ui.newcar.MotoImageListHomeFragment
import com.dorrorel.activity.ui.newcar.MotoInfoFragment
import com.dorrorel.activity.ui.newcar.NewMotoLaunchListFragment
import com.dorrorel.activity.ui.pub.AskPriceResultFragment
import com.dorrorel.activity.ui.pub.CarBrandInfoFragment
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.CarListFragment
import com.dorrorel.activity.ui.pub.ContrastCarListFragment
import com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment
import com.dorrorel.activity.ui.pub.SearchCarResultFragment
import com.dorrorel.activity.ui.pub.SearchCommunityFragment
import com.dorrorel.activity.ui.pub.SearchFragment
import com.dorrorel.activity.ui.pub.SearchMultiResultFragment
import com.dorrorel.activity.ui.pub.SearchNewsResultFragment
import com.dorrorel.activity.ui.pub.SearchSelfMediaResultFragment
import com.dorrorel.activity.ui.pub.SearchSeriesFragment
import com.dorrorel.activity.ui.pub.SearchUserResultFragment
import com.dorrorel.activity.ui.pub.SearchVideoResultFragment
import com.dorrorel.activity.ui.pub.SectionDrawerFragment
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.activity.ui.pub.TopicSearchResultFragment
import com.dorrorel.activity.ui.pub.VrWebViewFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.topic.TopicListFragment
import com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment
import com.dorrorel.activity.ui.usecar.UseCarDriverEditFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.ui.usecar.UseCarMineListFragment
import com.dorrorel.activity.ui.usecar.UseCarPageItemFragment
import com.dorrorel.activity.ui.user.AboutFragment
import com.dorrorel.activity.ui.user.DraftBoxFragment
import com.dorrorel.activity.ui.user.FanAndFollowListFragment
import com.dorrorel.activity.ui.user.FeedbackFragment
import com.dorrorel.activity.ui.user.FollowListFragment
import com.dorrorel.activity.ui.user.HistoryCarIndexFragment
import com.dorrorel.activity.ui.user.HistoryContentIndexFragment
import com.dorrorel.activity.ui.user.HistoryForumFragment
import com.dorrorel.activity.ui.user.HistoryIndexFragment
import com.dorrorel.activity.ui.user.HistoryNotifyFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.InformationFragment
import com.dorrorel.activity.ui.user.MessageCenterFragment
import com.dorrorel.activity.ui.user.MessageDetailFragment
import com.dorrorel.activity.ui.user.MessageListFragment
import com.dorrorel.activity.ui.user.MessageSettingFragment
import com.dorrorel.activity.ui.user.MissionCenterFragment
import com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment
import com.dorrorel.activity.ui.user.MyFavoriteContentFragment
import com.dorrorel.activity.ui.user.MyFavoriteForumFragment
import com.dorrorel.activity.ui.user.NetworkTestFragment
import com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment
import com.dorrorel.activity.ui.user.PolicySubsidyWebViewFragment
import com.dorrorel.activity.ui.user.PromotionRecommendFragment
import com.dorrorel.activity.ui.user.QualificationFragment
import com.dorrorel.activity.ui.user.RecommendFragment
import com.dorrorel.activity.ui.user.SelectGenderFragment
import com.dorrorel.activity.ui.user.SettingFragment
import com.dorrorel.activity.ui.user.SignDialogFragment
import com.dorrorel.activity.ui.user.SignInFragment
import com.dorrorel.activity.ui.user.SignScreenshotsFragment
import com.dorrorel.activity.ui.user.XcarCoinDetailFragment
import com.dorrorel.activity.ui.user.XcarNotifyFragment
import com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment
import com.dorrorel.activity.ui.user.signin.SignInNewFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashPasswordFragment
import com.dorrorel.activity.ui.user.wallet.wallethome.WalletHomePageFragment
import com.dorrorel.activity.ui.user.wallet.walletlist.WalletListFragment
import com.dorrorel.activity.ui.user.wallet.walletsafety.WalletSafetyFragment
import com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment
import com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment
import com.dorrorel.activity.ui.xbb.XbbLightArticleFragment
import com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment
import com.dorrorel.activity.ui.xbb.XbbSearchLocationFragment
import com.dorrorel.activity.ui.xbb.XbbShortVideoProtocolDialog
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.comp.account.AccountAndSecurityFragment
import com.dorrorel.comp.account.AccountChangeBindFragment
import com.dorrorel.comp.account.AccountEmailBindFragment
import com.dorrorel.comp.account.AccountFragment
import com.dorrorel.comp.account.AccountResetPhoneFragment
import com.dorrorel.comp.account.AccountSetPhoneFragment
import com.dorrorel.comp.account.AccountUNameLoginFragment
import com.dorrorel.comp.account.BindPhoneFragment
import com.dorrorel.comp.account.InputPhoneFragment
import com.dorrorel.comp.account.LoginRegisterFragment
import com.dorrorel.comp.account.QQLoginFragment
import com.dorrorel.comp.account.ThirdImproveInfoFragment
import com.dorrorel.comp.account.VerificationCodeLoginFragment
import com.dorrorel.comp.articles.detail.ArticleDetailContentFragment
import com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment
import com.dorrorel.comp.articles.detail.MarketDetailActivity
import com.dorrorel.comp.articles.reply.ArticleReplyListFragment
import com.dorrorel.comp.cars.fragment.CarContentDetailFragment
import com.dorrorel.comp.cars.fragment.CarWholeBasicSlideFragment
import com.dorrorel.comp.cars.fragment.CarWholeCategorySlideFragment
import com.dorrorel.comp.cars.fragment.CarsDetailFragment
import com.dorrorel.comp.cars.fragment.CarsDetailNextFragment
import com.dorrorel.comp.geo.GeoCityFragment
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.GeoSearchFragment
import com.dorrorel.comp.live.detail.LiveDetailContainerFragment
import com.dorrorel.comp.monitors.tracker.ITrackerHelperExt
import com.dorrorel.comp.personal.tools.ToolsFragment
import com.dorrorel.comp.self.media.detail.SelfMediaDetailContentFragment
import com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment
import com.dorrorel.lib.media.MediaBoxFragment
import com.dorrorel.lib.media.MediaBoxPreviewActivity

/**
 * Maps a page object to the name it is tracked under. The name depends only on the object's exact
 * class, and getTrackProperties adds nothing to it.
 */
class ITrackerHelperExtImpl : ITrackerHelperExt {
    /**
     * Matching uses == on the runtime class, not `is`, so a subclass or anonymous subclass of a
     * listed class is not recognised and gets null. o is not limited to fragments: activities and
     * a dialog are listed too. context is never read. The result is a name for a listed class, ""
     * for Glide's lifecycle fragment, and null for anything else.
     */
    override fun getTrackName(context: Context, o: Any): String? {
        // cls is compared against each listed class in order, and the first equal branch decides
        // the name. Where a class appears in more than one branch, only its earliest branch takes
        // effect. Reordering branches can therefore change what a class reports.
        val cls = o.javaClass
        var trackerName = "CarFindNewEnergy"
        // Several different classes map to the same string. For example, WebViewFragment and
        // TitledWebViewFragment both give "webView". A name does not identify a single class. A
        // new class that should count as an existing page must use the identical string, case
        // included.
        if (cls == AdsPictureFragment::class.java) {
            // Names are returned verbatim, including case and spelling. Editing a string changes
            // the value handed to the tracker for that page, and it no longer matches names
            // produced before the edit.
            trackerName = "startAds"
        } else if (cls == ArticleRecommendFragment::class.java) {
            trackerName = "recommandPage"
        } else if (cls == OriginalCreateFragment::class.java) {
            trackerName = "originalPage"
        } else if (cls == ArticleFilteredPostFragment::class.java) {
            trackerName = "essencePostPage"
        } else if (cls == ArticleHotPostListFragment::class.java) {
            trackerName = "24HotPage"
        } else if (cls == XTVListFragment::class.java) {
            trackerName = "originalVideo"
        } else if (cls == ArticleXAttitudeFragment::class.java) {
            trackerName = "xAtitudePage"
        } else if (cls == ArticleFragment::class.java) {
            trackerName = "homePageClass"
        } else if (cls == ArticlePostListFragment::class.java) {
            trackerName = "bbsListHome"
        } else if (cls == SubscribeCommonForumsFragment::class.java) {
            trackerName = "subBBSCommon"
        } else if (cls == SubscribeFragment::class.java) {
            trackerName = "subBBSLabel"
        } else if (cls == ArticleXAttitudeDetailFragment::class.java) {
            trackerName = "xAtitudeDetail"
        } else if (cls == ArticleDetailContentFragment::class.java) {
            trackerName = "articalDetail"
        } else if (cls == ArticleReplyListFragment::class.java
                || cls == CommentListFragment::class.java) {
            // ArticleReplyListFragment and CommentListFragment both report as "comment".
            trackerName = "comment"
        } else if (cls == AuthorImagesFragment::class.java) {
            trackerName = "postImage"
        } else if (cls == LoveCarFragment::class.java) {
            trackerName = "bbsCar"
        } else if (cls == ForumInfoFragment::class.java) {
            trackerName = "bbsInfo"
        } else if (cls == PostListFragment::class.java) {
            trackerName = "postList"
        } else if (cls == PostDetailFragment::class.java) {
            trackerName = "postDetail"
        } else if (cls == PublishFragment::class.java) {
            trackerName = "postPublish"
        } else if (cls == MediaBoxFragment::class.java) {
            trackerName = "imageSelect"
        } else if (cls == MyFavoriteContentFragment::class.java) {
            trackerName = "favoriteContent"
        } else if (cls == MyFavoriteForumFragment::class.java) {
            trackerName = "favoriteBBS"
        } else if (cls == MyFavoriteCarInfoFragment::class.java) {
            trackerName = "favoriteCar"
        } else if (cls == WebViewFragment::class.java) {
            // TitledWebViewFragment further down gives the same "webView".
            trackerName = "webView"
        } else if (cls == ToolsFragment::class.java) {
            trackerName = "toolsPage"
        } else if (cls == ContrastFragment::class.java) {
            trackerName = "carCompareList"
        } else if (cls == CarBrandsSlideFragment::class.java) {
            trackerName = "drawerCarBrand"
        } else if (cls == CarListFragment::class.java) {
            // CarSubBrandsFragment also returns "drawerCarLIst". Both strings must stay
            // character-for-character equal, including the capital I, for the two screens to share
            // one name.
            trackerName = "drawerCarLIst"
        } else if (cls == CalculatorSimpleFragmentNew::class.java) {
            trackerName = "calculatorFull"
        } else if (cls == CalculatorLoanFragmentNew::class.java) {
            trackerName = "calculatorLoan"
        } else if (cls == CalculatorCarInsuranceFragment::class.java) {
            trackerName = "calculatorInsurance"
        } else if (cls == TitledWebViewFragment::class.java) {
            trackerName = "webView"
        } else if (cls == CarBrandsFragment::class.java) {
            trackerName = "carFind"
        } else if (cls == CarConditionFragment::class.java) {
            trackerName = "carSelect"
        } else if (cls == CarConditionResultFragment::class.java
                || cls == CarConditionResultNewFragment::class.java) {
            // CarConditionResultFragment and CarConditionResultNewFragment both report as
            // "carSelectResult".
            trackerName = "carSelectResult"
        } else if (cls == CarBrandsSeriesPageFragment::class.java) {
            trackerName = "drawerCarSeries"
        } else if (cls == CarSeriesFragment::class.java) {
            trackerName = "carSeriesDetail"
        } else if (cls == AskPriceFragment::class.java) {
            trackerName = "askPrice"
        } else if (cls == GeoProvinceFragment::class.java) {
            trackerName = "drawerProvince"
        } else if (cls == GeoCityFragment::class.java) {
            trackerName = "drawerCity"
        } else if (cls == CarImageSummaryFragment::class.java) {
            trackerName = "carImageList"
        } else if (cls == CarImageCarListFragment::class.java) {
            trackerName = "imageCarList"
        } else if (cls == CarColorListFragment::class.java) {
            trackerName = "imageCarColor"
        } else if (cls == CarImageListFragment::class.java) {
            trackerName = "carSubImageList"
        } else if (cls == ContrastResultFragment::class.java) {
            // CompareResultFragment also returns "carConfiguration", so the two result screens are
            // not told apart by name.
            trackerName = "carConfiguration"
        } else if (cls == SectionDrawerFragment::class.java) {
            trackerName = "drawerSection"
        } else if (cls == DealerListFragment::class.java) {
            trackerName = "dealerList"
        } else if (cls == TopicListFragment::class.java) {
            trackerName = "topicList"
        } else if (cls == XbbVideoListFragment::class.java) {
            trackerName = "BBSVideoList"
        } else if (cls == XbbLightArticleFragment::class.java) {
            trackerName = "imagePublish"
        } else if (cls == HomePageFragment::class.java) {
            trackerName = "personalPage"
        } else if (cls == MessageCenterFragment::class.java) {
            trackerName = "messagePage"
        } else if (cls == XcarNotifyFragment::class.java) {
            trackerName = "notify"
        } else if (cls == HistoryNotifyFragment::class.java) {
            trackerName = "historyNotify"
        } else if (cls == MessageListFragment::class.java) {
            trackerName = "messageList"
        } else if (cls == MessageDetailFragment::class.java) {
            trackerName = "messageDetail"
        } else if (cls == FanAndFollowListFragment::class.java) {
            // FollowListFragment returns the same "FollowList".
            trackerName = "FollowList"
        } else if (cls == XcarCoinDetailFragment::class.java) {
            trackerName = "fictCoin"
        } else if (cls == SignInFragment::class.java) {
            trackerName = "markDaily"
        } else if (cls == SignScreenshotsFragment::class.java) {
            trackerName = "markShare"
        } else if (cls == DraftBoxFragment::class.java) {
            trackerName = "postDraft"
        } else if (cls == MissionCenterFragment::class.java) {
            trackerName = "taskPage"
        } else if (cls == PromotionRecommendFragment::class.java) {
            trackerName = "promotionPage"
        } else if (cls == SettingFragment::class.java) {
            trackerName = "setting"
        } else if (cls == AccountFragment::class.java) {
            trackerName = "account_manage"
        } else if (cls == AccountAndSecurityFragment::class.java) {
            trackerName = "accountSecurity"
        } else if (cls == AccountChangeBindFragment::class.java) {
            trackerName = "changeMobile"
        } else if (cls == AccountSetPhoneFragment::class.java) {
            trackerName = "verification"
        } else if (cls == AccountResetPhoneFragment::class.java) {
            trackerName = "resetPassword"
        } else if (cls == BindPhoneFragment::class.java) {
            trackerName = "bindMobile"
        } else if (cls == AccountEmailBindFragment::class.java) {
            trackerName = "bindEmail"
        } else if (cls == MessageSettingFragment::class.java) {
            trackerName = "pushSetting"
        } else if (cls == FeedbackFragment::class.java) {
            trackerName = "feedback"
        } else if (cls == NetworkTestFragment::class.java) {
            trackerName = "netTest"
        } else if (cls == RecommendFragment::class.java) {
            trackerName = "invite"
        } else if (cls == AboutFragment::class.java) {
            trackerName = "aboutUs"
        } else if (cls == GuidanceMapFragment::class.java) {
            trackerName = "versionGuide"
        } else if (cls == QualificationFragment::class.java) {
            trackerName = "qualification"
        } else if (cls == PersonalHeadPortraitFragment::class.java) {
            trackerName = "changePortrait"
        } else if (cls == QQLoginFragment::class.java) {
            trackerName = "qqLogin"
        } else if (cls == SelectGenderFragment::class.java) {
            trackerName = "genderSelect"
        } else if (cls == ThirdImproveInfoFragment::class.java) {
            trackerName = "thirdImproveInfp"
        } else if (cls == SearchFragment::class.java) {
            trackerName = "search"
        } else if (cls == SearchMultiResultFragment::class.java) {
            trackerName = "searchResult"
        } else if (cls == InputPhoneFragment::class.java) {
            trackerName = "mobileLogin"
        } else if (cls == LoginRegisterFragment::class.java) {
            trackerName = "login"
        } else if (cls == MediaBoxPreviewActivity::class.java) {
            // This is an activity, not a fragment; the same class lookup serves activities passed
            // as o.
            trackerName = "imageScaleSelect"
        } else if (cls == CarBrandsHotFragment::class.java) {
            trackerName = "hotCar"
        } else if (cls == CarBrandsFavoriteFragment::class.java) {
            trackerName = "carFavorite"
        } else if (cls == CarBrandsHistoryFragment::class.java) {
            trackerName = "carHistory"
        } else if (cls == CarSubBrandsFragment::class.java) {
            trackerName = "drawerCarLIst"
        } else if (cls == CarImageGalleryFragment::class.java) {
            trackerName = "carScaleImage"
        } else if (cls == DealerDetailFragment::class.java) {
            trackerName = "dealerPage"
        } else if (cls == CarInfoFragment::class.java) {
            trackerName = "carInfroDetail"
        } else if (cls == CarNewsListFragment::class.java) {
            // Pages shown inside the series detail screen use the prefix "nest_carSeriesDetail_"
            // plus a tab suffix. Here the suffix is "carNews", giving
            // "nest_carSeriesDetail_carNews".
            trackerName = "nest_carSeriesDetail_carNews"
        } else if (cls == CarSeriesVideoFragment::class.java) {
            trackerName = "carVideo"
        } else if (cls == XTVInfoVideoListFragment::class.java) {
            trackerName = "videoList"
        } else if (cls == CarMaintainceHomeFragment::class.java) {
            trackerName = "carMaintain"
        } else if (cls == CommunityForumListFragment::class.java) {
            trackerName = "BBSHome"
        } else if (cls == CommunityHotPostListFragment::class.java) {
            trackerName = "bbsHotPost"
        } else if (cls == CommunityFilteredPostListFragment::class.java) {
            trackerName = "bbsEssencePost"
        } else if (cls == AccountUNameLoginFragment::class.java) {
            trackerName = "uNameLogin"
        } else if (cls == FollowListFragment::class.java) {
            trackerName = "FollowList"
        } else if (cls == VerificationCodeLoginFragment::class.java) {
            trackerName = "codeInput"
        } else if (cls == AskPriceResultFragment::class.java) {
            trackerName = "askpriceResult"
        } else if (cls == CarSeriesCutPriceFragment::class.java) {
            // CarSeriesCutPriceListFragment returns this same string, so both cut-price lists
            // share one name.
            trackerName = "nest_carSeriesDetail_carCutPrice"
        } else if (cls == CutPriceDetailFragment::class.java) {
            trackerName = "carcuPriceDetail"
        } else if (cls == SearchCommunityFragment::class.java) {
            trackerName = "subPostSearchResult"
        } else if (cls == SearchSeriesFragment::class.java) {
            trackerName = "subCarFindResult"
        } else if (cls == SearchCarResultFragment::class.java) {
            trackerName = "subCarSearchResult"
        } else if (cls == SearchNewsResultFragment::class.java) {
            trackerName = "subNewsSearchResult"
        } else if (cls == SearchUserResultFragment::class.java) {
            trackerName = "subUserSearchResult"
        } else if (cls == SearchAutoCompleteFragment::class.java) {
            trackerName = "searchAssociation"
        } else if (cls == CarBrandInfoFragment::class.java) {
            trackerName = "searchBrand"
        } else if (cls == ArticleVideoFragment::class.java) {
            trackerName = "videoPage"
        } else if (cls == CarDetailExplainImagesFragment::class.java) {
            trackerName = "carShowScaleImage"
        } else if (cls == ContrastCarListFragment::class.java) {
            trackerName = "carConfigurationFilter"
        } else if (cls == MarketDetailActivity::class.java) {
            // MarketDetailActivity is an activity and is matched the same way as the fragments.
            trackerName = "carNewsMarket"
        } else if (cls == XbbSearchLocationFragment::class.java) {
            trackerName = "xbbLocation"
        } else if (cls == XbbSearchLocationAutoCompleteFragment::class.java) {
            trackerName = "xbbLocationSuggest"
        } else if (cls == TopicSearchResultFragment::class.java) {
            trackerName = "subTopicSearResult"
        } else if (cls == GeoSearchFragment::class.java) {
            trackerName = "cityHomeSearch"
        } else if (cls == SearchVideoResultFragment::class.java) {
            trackerName = "subVideoResult"
        } else if (cls == LiveDetailContainerFragment::class.java) {
            trackerName = "liveDetail"
        } else if (cls == ArticleLiveListFragment::class.java) {
            trackerName = "liveList"
        } else if (cls == ArticleNewEnergyListFragment::class.java) {
            trackerName = "newEnergy"
        } else if (cls == PolicySubsidyWebViewFragment::class.java) {
            trackerName = "subsidy"
        } else if (cls == ArticleLiveNoticeListFragment::class.java) {
            trackerName = "liveAdvance"
        } else if (cls == CarsDetailFragment::class.java) {
            trackerName = "carFullImageHome"
        } else if (cls == CarWholeBasicSlideFragment::class.java) {
            trackerName = "carFullImageChoose"
        } else if (cls == CarsDetailNextFragment::class.java) {
            trackerName = "carFullImageType"
        } else if (cls == CarContentDetailFragment::class.java) {
            trackerName = "carFullImageDetail"
        } else if (cls == CarWholeCategorySlideFragment::class.java) {
            trackerName = "carFullImageTypeChoose"
        } else if (cls == ComboFragment::class.java) {
            trackerName = "homeDynamicPage"
        } else if (cls == CarSeriesFragmentNew::class.java) {
            // CarSeriesFragmentNew and CarSeriesFragment are separate entries with different
            // names: "nest_carSeriesDetail" here, "carSeriesDetail" above. Because matching is
            // exact, neither name covers the other class.
            trackerName = "nest_carSeriesDetail"
        } else if (cls == CarSeriesDealersChannelFragment::class.java) {
            trackerName = "nest_carSeriesDetail_dealerList"
        } else if (cls == CarSeriesCutPriceListFragment::class.java) {
            trackerName = "nest_carSeriesDetail_carCutPrice"
        } else if (cls == CarSeriesForumChannelFragment::class.java) {
            // SeriesPostListFragment also returns "nest_carSeriesDetail_carPostList", so the two
            // post-list tabs report as one.
            trackerName = "nest_carSeriesDetail_carPostList"
        } else if (cls == CarPublicPraiseFragement::class.java) {
            trackerName = "nest_carSeriesDetail_carPraise"
        } else if (cls == CarSeriesCarChannelFragment::class.java) {
            trackerName = "nest_carSeriesDetail_carSeriesCar"
        } else if (cls == CompareResultFragment::class.java) {
            // Same string as ContrastResultFragment above.
            trackerName = "carConfiguration"
        } else if (cls == UseCarHomeFragment::class.java) {
            trackerName = "useCarHome"
        } else if (cls == UseCarDriverEditFragment::class.java) {
            trackerName = "addCar"
        } else if (cls == UseCarPageItemFragment::class.java) {
            trackerName = "userCarNewsList"
        } else if (cls == UseCarMineListFragment::class.java) {
            trackerName = "manageMyCar"
        } else if (cls == CultureSubpageFragment::class.java) {
            trackerName = "CultureExtendPage"
        } else if (cls == UseCarPageItemFragment::class.java) {
            trackerName = "usesCarHome"
        } else if (cls == XbbShortVideoProtocolDialog::class.java) {
            // A dialog is tracked as a page of its own under this name.
            trackerName = "videoProtocols"
        } else if (cls == HistoryIndexFragment::class.java) {
            // HistoryIndexFragment reports "personal_history", while its three content tabs
            // further down share the plain "history".
            trackerName = "personal_history"
        } else if (cls == NewPostListFragment::class.java) {
            // NewPostListPagerFragment also returns "postlist_B", so the list and its pager report
            // together.
            trackerName = "postlist_B"
        } else if (cls == LiveDetailContainerFragment::class.java) {
            trackerName = "liveDetail"
        } else if (cls == HistoryContentIndexFragment::class.java
                || cls == HistoryCarIndexFragment::class.java
                || cls == HistoryForumFragment::class.java) {
            // Three history tabs collapse into one name, so the tab the user was on cannot be
            // recovered from the name.
            trackerName = "history"
        } else if (cls == NewPostListPagerFragment::class.java) {
            trackerName = "postlist_B"
        } else if (cls == ForumDetailsFragment::class.java) {
            // ForumDetailsFragment reports "bbsinfo_B", a separate name from "bbsInfo" used by
            // ForumInfoFragment. The two screens' events therefore stay apart.
            trackerName = "bbsinfo_B"
        } else if (cls == AuthorImageSetFragment::class.java) {
            trackerName = "postalbum"
        } else if (cls == VrWebViewFragment::class.java) {
            trackerName = "VRWebView"
        } else if (cls == ArticleCultureFragment::class.java) {
            trackerName = "CultureHome"
        } else if (cls == ArticleNewEnergyListFragment::class.java) {
            trackerName = "CarFindNewEnergy"
        } else if (cls == TopSellingFragment::class.java) {
            trackerName = "HotList"
        } else if (cls == DiscountFragment::class.java) {
            trackerName = "DiscountInfor"
        } else if (cls == NewCarsLaunchHomeFragment::class.java) {
            trackerName = "NewCar"
        } else if (cls == NewCompareResultFragment::class.java) {
            trackerName = "CarCompare_config"
        } else if (cls == ExterioAndInterioFragmnet::class.java) {
            trackerName = "CarCompare_photo"
        } else if (cls == QuoteFragment::class.java) {
            trackerName = "CarCompare_quote"
        } else if (cls == FindCarNewEnergyFragment::class.java) {
            // FindCarNewEnergyFragment reports "CarFindNewEnergy", which is distinct from
            // "newEnergy" and from "newEnergy_cardApply".
            trackerName = "CarFindNewEnergy"
        } else if (cls == SignInNewFragment::class.java) {
            trackerName = "signIn"
        } else if (cls == HandBookFragment::class.java) {
            trackerName = "newEnergy_cardApply"
        } else if (cls == ArticleDetailRecommendFragment::class.java) {
            trackerName = "relevantRecommendation"
        } else if (cls == SeriesPostListFragment::class.java) {
            trackerName = "nest_carSeriesDetail_carPostList"
        } else if (cls == InformationFragment::class.java) {
            trackerName = "personalInfor"
        } else if (cls == SignDialogFragment::class.java) {
            trackerName = "signAutoBox"
        } else if (cls == SearchForumFragment::class.java) {
            trackerName = "bbs_searchresult"
        } else if (cls == ArticleSelfMediaFragment::class.java) {
            trackerName = "mediaChannel"
        } else if (cls == SelfMediaDetailContentFragment::class.java) {
            trackerName = "mediaArticalDetail"
        } else if (cls == WalletHomePageFragment::class.java) {
            trackerName = "account"
        } else if (cls == WalletListFragment::class.java) {
            trackerName = "accountDetail"
        } else if (cls == WalletSafetyFragment::class.java) {
            trackerName = "accountSafety"
        } else if (cls == CrashPasswordFragment::class.java) {
            trackerName = "drawSet"
        } else if (cls == MotoHomeFragment::class.java) {
            trackerName = "findMotorcycle"
        } else if (cls == NewMotoLaunchListFragment::class.java) {
            trackerName = "newMotorcycleList"
        } else if (cls == MotoCompareFragment::class.java) {
            trackerName = "motorcyclePK"
        } else if (cls == MotoDealerListFragment::class.java) {
            trackerName = "motorcycleDistributor"
        } else if (cls == MotoDealerDetailPageFragment::class.java) {
            trackerName = "motorcycleDistributorDetails"
        } else if (cls == MotoConditionResultFragment::class.java) {
            trackerName = "motorcycleResults"
        } else if (cls == MotoMoreConditionFragment::class.java) {
            trackerName = "motorcycleResultsMores"
        } else if (cls == MotoBrandInfoFragment::class.java) {
            trackerName = "motorHotBrands"
        } else if (cls == MotoInfoFragment::class.java) {
            trackerName = "motorcycleDetailsYe"
        } else if (cls == MotoImageListHomeFragment::class.java) {
            trackerName = "motorcycleDetailsYePic"
        } else if (cls == MotoConfigurationFragment::class.java) {
            trackerName = "motorcycleDetailsYePeiZhi"
        } else if (cls == MotoImageListFragment::class.java) {
            trackerName = "motorcycleDetailsYePicDetails"
        } else if (cls == ArticleMotoListFragment::class.java) {
            trackerName = "motorcycleShouye"
        } else if (cls == FocusFragment::class.java) {
            trackerName = "BBSfollow"
        } else if (cls == PostDetailFragmentNew::class.java) {
            // PostDetailFragmentNew reports "postDetail_B", kept apart from "postDetail" used by
            // PostDetailFragment.
            trackerName = "postDetail_B"
        } else if (cls == HomePageDynamicListFragment::class.java) {
            // HomePageDynamicListFragment reports "personalPage_original", distinct from
            // "personalPage" used by HomePageFragment.
            trackerName = "personalPage_original"
        } else if (cls == TopicHomeFragment::class.java) {
            trackerName = "topicDetail"
        } else if (cls == SearchSelfMediaResultFragment::class.java) {
            trackerName = "subSelfMediaResult"
        } else if (cls == TopicHomeListNewFragment::class.java) {
            trackerName = "topicDetailList"
        } else if (cls == SupportRequestManagerFragment::class.java) {
            // Glide adds SupportRequestManagerFragment to a host's fragment manager to follow its
            // lifecycle. It is not a screen of the app. Returning "" rather than null keeps it
            // distinguishable from an unlisted class.
            trackerName = ""
        } else {
            // Every class without a branch, including subclasses of listed classes, yields null. A
            // new page gets a name only by adding a branch above this one.
            return null
        }

        return trackerName
    }

    /**
     * Always returns a new, empty map, whatever o and context are, so no page carries extra
     * properties. A fresh HashMap is built on every call, so no map instance is shared between
     * calls.
     */
    override fun getTrackProperties(context: Context, o: Any): Map<String, Any> {
        return HashMap()
    }


}
