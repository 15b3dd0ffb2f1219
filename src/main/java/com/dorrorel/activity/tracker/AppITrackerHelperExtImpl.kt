package com.dorrorel.activity.tracker

import android.content.Context

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.dorrorel.activity.ui.articlecamera.ArticleCameraFragment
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
import com.dorrorel.activity.ui.articles.ArticlesFragment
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
import com.dorrorel.activity.ui.bbs.forum.ForumFragment
import com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment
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
import com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement
import com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment
import com.dorrorel.activity.ui.cars.CarSeriesShortVideoPagerFragment
import com.dorrorel.activity.ui.cars.CarSeriesVideoPagerFragment
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment
import com.dorrorel.activity.ui.cars.CompareResultFragment
import com.dorrorel.activity.ui.cars.ContrastResultFragment
import com.dorrorel.activity.ui.cars.DealerCarFragment
import com.dorrorel.activity.ui.cars.DealerCarSeriesFragment
import com.dorrorel.activity.ui.cars.DealerListFragment
import com.dorrorel.activity.ui.cars.DealerMapFragment
import com.dorrorel.activity.ui.cars.carconfig.configfilter.CarConfigFilterFragment
import com.dorrorel.activity.ui.cars.comparecar.NewCompareResultFragment
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.ExterioAndInterioFragmnet
import com.dorrorel.activity.ui.cars.comparecar.quote.QuoteFragment
import com.dorrorel.activity.ui.cars.energy.hotbrand.HotBrandFragment
import com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment
import com.dorrorel.activity.ui.cars.findcars.carselector.view.BrandSelectorFragment
import com.dorrorel.activity.ui.cars.findcars.carselector.view.CarModelSelectorFragment
import com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment
import com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchHomeFragment
import com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingFragment
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarChannelFragment
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCutPriceListFragment
import com.dorrorel.activity.ui.cars.seriesforum.SeriesPostListFragment
import com.dorrorel.activity.ui.community.forum.CommunityForumListFragment
import com.dorrorel.activity.ui.community.forum.search.SearchForumFragment
import com.dorrorel.activity.ui.culturesubpage.CultureSubpageFragment
import com.dorrorel.activity.ui.discovery.ForumInfoFragment
import com.dorrorel.activity.ui.discovery.LoveCarFragment
import com.dorrorel.activity.ui.discovery.PostDetailFragment
import com.dorrorel.activity.ui.discovery.PostDetailFragmentNew
import com.dorrorel.activity.ui.discovery.PostDraftsFragment
import com.dorrorel.activity.ui.discovery.PostListFragment
import com.dorrorel.activity.ui.discovery.PublishFragment
import com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListNoteFragment
import com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerFragment
import com.dorrorel.activity.ui.forum.SubscribeCommonForumsFragment
import com.dorrorel.activity.ui.images.AuthorImageSetFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.images.CommentImagesFragment
import com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareResultFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.MotoDealerDetailPageFragment
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListFragment
import com.dorrorel.activity.ui.navigation.AdsPictureFragment
import com.dorrorel.activity.ui.navigation.GuidanceMapFragment
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew
import com.dorrorel.activity.ui.newcar.CalculatorLoanFragmentNew
import com.dorrorel.activity.ui.newcar.CalculatorSimpleFragmentNew
import com.dorrorel.activity.ui.newcar.CarBrandsFragment
import com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment
import com.dorrorel.activity.ui.newcar.CarConfigFragment
import com.dorrorel.activity.ui.newcar.CarImageSummaryFragment
import com.dorrorel.activity.ui.newcar.CarInfoFragment
import com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement
import com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew
import com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesForumChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew
import com.dorrorel.activity.ui.newcar.CarSeriesInfoChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesReputationDetailFragment
import com.dorrorel.activity.ui.newcar.CarSeriesSelectFragment
import com.dorrorel.activity.ui.newcar.CarSeriesVideoFragment
import com.dorrorel.activity.ui.newcar.ContrastFragment
import com.dorrorel.activity.ui.newcar.CutPriceDetailFragment
import com.dorrorel.activity.ui.newcar.DealerDetailFragment
import com.dorrorel.activity.ui.newcar.FindCarIndexFragment
import com.dorrorel.activity.ui.newcar.FindCarNewEnergyFragment
import com.dorrorel.activity.ui.newcar.MoreConditionFragment
import com.dorrorel.activity.ui.newcar.MotoBrandInfoFragment
import com.dorrorel.activity.ui.newcar.MotoCompareFragment
import com.dorrorel.activity.ui.newcar.MotoConditionResultFragment
import com.dorrorel.activity.ui.newcar.MotoConfigViewFragment
import com.dorrorel.activity.ui.newcar.MotoConfigurationFragment
import com.dorrorel.activity.ui.newcar.MotoDealerListFragment
import com.dorrorel.activity.ui.newcar.MotoFullConfigFragment
import com.dorrorel.activity.ui.newcar.MotoHomeFragment
import com.dorrorel.activity.ui.newcar.MotoImageListHomeFragment
import com.dorrorel.activity.ui.newcar.MotoInfoFragment
import com.dorrorel.activity.ui.newcar.NewMotoLaunchListFragment
import com.dorrorel.activity.ui.newcommunity.activity.UserCenterActivity
import com.dorrorel.activity.ui.newcommunity.fragment.ChooseAlbumAllFragment
import com.dorrorel.activity.ui.newcommunity.fragment.CollectAlbumFragment
import com.dorrorel.activity.ui.newcommunity.fragment.MyTaskFragment
import com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment
import com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment
import com.dorrorel.activity.ui.newcommunity.fragment.UserContentFragment
import com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment
import com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment
import com.dorrorel.activity.ui.personal.home.PersonalCenterFragment
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageShortVideoFragment
import com.dorrorel.activity.ui.personal.publish.MyPublishFragment
import com.dorrorel.activity.ui.personal.publish.PublishTabContentFragment
import com.dorrorel.activity.ui.pub.AskPriceResultFragment
import com.dorrorel.activity.ui.pub.CarBrandInfoFragment
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.CarListFragment
import com.dorrorel.activity.ui.pub.CarSeriesPagerFragment
import com.dorrorel.activity.ui.pub.CommonVideoPlayFragment
import com.dorrorel.activity.ui.pub.ContrastCarListFragment
import com.dorrorel.activity.ui.pub.ForumPagerFragment
import com.dorrorel.activity.ui.pub.NewSearchActivity
import com.dorrorel.activity.ui.pub.SearchAllFragment
import com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment
import com.dorrorel.activity.ui.pub.SearchCarResultFragment
import com.dorrorel.activity.ui.pub.SearchClubResultFragment
import com.dorrorel.activity.ui.pub.SearchCommunityFragment
import com.dorrorel.activity.ui.pub.SearchContentFragment
import com.dorrorel.activity.ui.pub.SearchFragment
import com.dorrorel.activity.ui.pub.SearchMotoResultFragment
import com.dorrorel.activity.ui.pub.SearchMultiResultFragment
import com.dorrorel.activity.ui.pub.SearchNewsResultFragment
import com.dorrorel.activity.ui.pub.SearchSelfMediaResultFragment
import com.dorrorel.activity.ui.pub.SearchSeriesFragment
import com.dorrorel.activity.ui.pub.SearchUserFragment
import com.dorrorel.activity.ui.pub.SearchUserResultFragment
import com.dorrorel.activity.ui.pub.SearchVideoResultFragment
import com.dorrorel.activity.ui.pub.SectionDrawerFragment
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.activity.ui.pub.TopicPagerFragment
import com.dorrorel.activity.ui.pub.TopicSearchResultFragment
import com.dorrorel.activity.ui.pub.VrWebViewFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.topic.TopicListFragment
import com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment
import com.dorrorel.activity.ui.topic.homelist.TopicHomeShortVideoFragment
import com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment
import com.dorrorel.activity.ui.travel.destination.TravelSearchFragment
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorFragment
import com.dorrorel.activity.ui.travel.list.ArticleTravelFragment
import com.dorrorel.activity.ui.travel.routemap.RouteMapFragment
import com.dorrorel.activity.ui.usecar.CarServiceWebViewFragment
import com.dorrorel.activity.ui.usecar.UseCarDriverEditFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.ui.usecar.UseCarMineListFragment
import com.dorrorel.activity.ui.usecar.UseCarPageItemFragment
import com.dorrorel.activity.ui.user.AboutFragment
import com.dorrorel.activity.ui.user.AddFriendFragment
import com.dorrorel.activity.ui.user.DraftBoxFragment
import com.dorrorel.activity.ui.user.FanAndFollowListFragment
import com.dorrorel.activity.ui.user.FansListFragment
import com.dorrorel.activity.ui.user.FeedbackFragment
import com.dorrorel.activity.ui.user.FollowListFragment
import com.dorrorel.activity.ui.user.HistoryCarIndexFragment
import com.dorrorel.activity.ui.user.HistoryContentIndexFragment
import com.dorrorel.activity.ui.user.HistoryForumFragment
import com.dorrorel.activity.ui.user.HistoryIndexFragment
import com.dorrorel.activity.ui.user.HistoryMotoFragment
import com.dorrorel.activity.ui.user.HistoryNotifyFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.InformationFragment
import com.dorrorel.activity.ui.user.MessageCenterFragment
import com.dorrorel.activity.ui.user.MessageDetailFragment
import com.dorrorel.activity.ui.user.MessageListFragment
import com.dorrorel.activity.ui.user.MessageSettingFragment
import com.dorrorel.activity.ui.user.MissionCenterFragment
import com.dorrorel.activity.ui.user.MyContactsFragment
import com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment
import com.dorrorel.activity.ui.user.MyFavoriteContentFragment
import com.dorrorel.activity.ui.user.MyFavoriteForumFragment
import com.dorrorel.activity.ui.user.MyFavoriteFragment
import com.dorrorel.activity.ui.user.MyFriendFragment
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
import com.dorrorel.activity.ui.user.dynamic.DynamicListFragment
import com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment
import com.dorrorel.activity.ui.user.sign.AutoSignAfterFragment
import com.dorrorel.activity.ui.user.sign.AutoSignFragment
import com.dorrorel.activity.ui.user.signin.SignInNewFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashPasswordFragment
import com.dorrorel.activity.ui.user.wallet.wallethome.WalletHomePageFragment
import com.dorrorel.activity.ui.user.wallet.walletlist.WalletListFragment
import com.dorrorel.activity.ui.user.wallet.walletsafety.WalletSafetyFragment
import com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment
import com.dorrorel.activity.ui.xbb.CommunityFocusFragment
import com.dorrorel.activity.ui.xbb.CommunityFocusListFragment
import com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment
import com.dorrorel.activity.ui.xbb.NewCommunityForumFragment
import com.dorrorel.activity.ui.xbb.NewCommunityIndexFragment
import com.dorrorel.activity.ui.xbb.NewMessageFragment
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
import com.dorrorel.comp.account.LoginRegisterSelectFragment
import com.dorrorel.comp.account.QQLoginFragment
import com.dorrorel.comp.account.ThirdImproveInfoFragment
import com.dorrorel.comp.account.VerificationCodeLoginFragment
import com.dorrorel.comp.articles.detail.ArticleDetailContentFragment
import com.dorrorel.comp.articles.detail.ArticleDetailFragment
import com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment
import com.dorrorel.comp.articles.detail.MarketDetailActivity
import com.dorrorel.comp.articles.reply.ArticleReplyListFragment
import com.dorrorel.comp.cars.fragment.CarContentDetailFragment
import com.dorrorel.comp.cars.fragment.CarWholeBasicSlideFragment
import com.dorrorel.comp.cars.fragment.CarWholeCategorySlideFragment
import com.dorrorel.comp.cars.fragment.CarsDetailFragment
import com.dorrorel.comp.cars.fragment.CarsDetailNextFragment
import com.dorrorel.comp.chat.fragment.ChatDetailFragment
import com.dorrorel.comp.chat.fragment.ChatListFragment
import com.dorrorel.comp.club.create.ClubCreateFragment
import com.dorrorel.comp.club.details.ClubDetailsFragment
import com.dorrorel.comp.club.details.clubintegral.ClubIntegralDetailsFragment
import com.dorrorel.comp.club.details.clubmember.ClubMemberFragment
import com.dorrorel.comp.club.details.clubtask.ClubTaskFragment
import com.dorrorel.comp.club.home.ClubFragment
import com.dorrorel.comp.club.rank.ClubRankFragment
import com.dorrorel.comp.club.select.ClubSelectListFragment
import com.dorrorel.comp.geo.GeoCityFragment
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.GeoSearchFragment
import com.dorrorel.comp.live.detail.LiveDetailContainerFragment
import com.dorrorel.comp.monitors.tracker.AppITrackerHelperExt
import com.dorrorel.comp.newcommunity.publish.activity.AlbumAddNotesActivity
import com.dorrorel.comp.newcommunity.publish.activity.EditUserActivity
import com.dorrorel.comp.newcommunity.publish.activity.EditUserNameActivity
import com.dorrorel.comp.newcommunity.publish.activity.IWalletActivity
import com.dorrorel.comp.newcommunity.publish.activity.OtherMessageActivity
import com.dorrorel.comp.newcommunity.publish.activity.UserContactActivity
import com.dorrorel.comp.newcommunity.publish.collection.CollectionManagerDialog
import com.dorrorel.comp.newcommunity.publish.collection.CreateCollectionActivity
import com.dorrorel.comp.newcommunity.publish.fragment.ActivityCoreFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ActivityDetailFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ActivityListFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ActivityListItemFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CollectContentFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CollectGambitFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CommentDetailFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CommentManagerFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CommunityRecommendFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CommunityWatchlistFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ContListtFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ContactFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ContentAnalysisFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ContentTopFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CreatTaskFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CreateMixFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CreatorRighrsFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotNorthFragment
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotPlanFragment
import com.dorrorel.comp.newcommunity.publish.fragment.DataCenterFragment
import com.dorrorel.comp.newcommunity.publish.fragment.FanDataFragment
import com.dorrorel.comp.newcommunity.publish.fragment.GeneralSituationFragment
import com.dorrorel.comp.newcommunity.publish.fragment.GuanZFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ImgTextDetailFragment
import com.dorrorel.comp.newcommunity.publish.fragment.MessageReplyFragment
import com.dorrorel.comp.newcommunity.publish.fragment.MessageReplyFunFragment
import com.dorrorel.comp.newcommunity.publish.fragment.PinLFragment
import com.dorrorel.comp.newcommunity.publish.fragment.RecommendContentFragment
import com.dorrorel.comp.newcommunity.publish.fragment.RewardFragment
import com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment
import com.dorrorel.comp.newcommunity.publish.fragment.SettingeCollectFragment
import com.dorrorel.comp.newcommunity.publish.fragment.SettingePrivacyFragment
import com.dorrorel.comp.newcommunity.publish.fragment.SettingePrivacyZtFragment
import com.dorrorel.comp.newcommunity.publish.fragment.SettingeUniversalFragment
import com.dorrorel.comp.newcommunity.publish.fragment.SubjectDetailFragment
import com.dorrorel.comp.newcommunity.publish.fragment.SubjectDetailListFragment
import com.dorrorel.comp.newcommunity.publish.fragment.TaskFragment
import com.dorrorel.comp.newcommunity.publish.fragment.UnFocusFragment
import com.dorrorel.comp.newcommunity.publish.fragment.UserPraiseFragment
import com.dorrorel.comp.newcommunity.publish.fragment.ZanFragment
import com.dorrorel.comp.newcommunity.publish.view.BottomMenuDialog
import com.dorrorel.comp.newcommunity.publish.view.CancelAboutDialog
import com.dorrorel.comp.personal.tools.ToolsFragment
import com.dorrorel.comp.self.media.detail.SelfMediaDetailContentFragment
import com.dorrorel.comp.self.media.detail.SelfMediaReplyListFragment
import com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment
import com.dorrorel.comp.self.media.fragment.SelfMediaAweekHotFragment
import com.dorrorel.comp.self.media.fragment.SelfMediaHotRankFragment
import com.dorrorel.comp.self.media.hotshot.SelfMediaVipFragment
import com.dorrorel.lib.media.MediaBoxFragment
import com.dorrorel.lib.media.MediaBoxPreviewActivity

class AppITrackerHelperExtImpl: AppITrackerHelperExt {
    // Maps the exact page class to its tracking page name; the first matching branch wins, unknown classes give null.
    override fun getAppTrackName(o: Any): String? {
        // Stays null when no branch matches, and null is what callers receive for any page not
        // listed below.
        var pageName: String? = null
        // The lookup uses the runtime class of `o`, so only the exact listed class matches. A
        // subclass or anonymous subclass of a listed page gets no name, because the comparison is
        // class equality, not `isAssignableFrom` or `is`.
        val fragmentClass: Class<*> = o.javaClass
        // Each branch compares `Class` objects, which are unique per class within a class loader,
        // so `==` here is an identity check.
        if (fragmentClass == ArticlesFragment::class.java) {
            pageName = "\u9996\u9875"
        } else if (fragmentClass == AdsPictureFragment::class.java) {
            pageName = "\u5f00\u5c4f\u5e7f\u544a"
        } else if (fragmentClass == ArticleRecommendFragment::class.java) {
            pageName = "\u9996\u9875-\u63a8\u8350"
        } else if (fragmentClass == OriginalCreateFragment::class.java) {
            pageName = "\u9996\u9875-\u539f\u521b"
        } else if (fragmentClass == ArticleNewEnergyListFragment::class.java) {
            pageName = "\u9996\u9875-\u65b0\u80fd\u6e90"
        } else if (fragmentClass == ArticleFilteredPostFragment::class.java) {
            pageName = "essencePostPage"
        } else if (fragmentClass == ArticleHotPostListFragment::class.java) {
            pageName = "24HotPage"
        } else if (fragmentClass == XTVListFragment::class.java) {
            pageName = "originalVideo"
        } else if (fragmentClass == ArticleXAttitudeFragment::class.java) {
            pageName = "\u9996\u9875-X\u7acb\u573a"
        } else if (fragmentClass == ArticleFragment::class.java) {
            pageName = "homePageClass"
        } else if (fragmentClass == ArticlePostListFragment::class.java) {
            pageName = "bbsListHome"
        } else if (fragmentClass == SubscribeCommonForumsFragment::class.java) {
            pageName = "subBBSCommon"
        } else if (fragmentClass == SubscribeFragment::class.java) {
            pageName = "\u9891\u9053\u8ba2\u9605\u9009\u62e9\u9875"
        } else if (fragmentClass == ArticleXAttitudeDetailFragment::class.java) {
            pageName = "x\u7acb\u573a\u8be6\u60c5\u9875"
        } else if (fragmentClass == ArticleDetailContentFragment::class.java) {
            pageName = "\u6587\u7ae0\u8be6\u60c5\u9875"
        } else if (fragmentClass == ArticleReplyListFragment::class.java) {
            pageName = "\u6587\u7ae0\u8be6\u60c5\u56de\u590d\u9875"
        } else if (fragmentClass == CommentListFragment::class.java) {
            pageName = "\u8bc4\u8bba\u5217\u8868\u9875"
        } else if (fragmentClass == AuthorImagesFragment::class.java) {
            pageName = "\u5185\u5bb9\u56fe\u7247\u6d4f\u89c8\u9875"
        } else if (fragmentClass == LoveCarFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8bba\u575b-\u8f66\u578b\u8bba\u575b"
        } else if (fragmentClass == ForumInfoFragment::class.java) {
            pageName = "bbsInfo"
        } else if (fragmentClass == PostListFragment::class.java) {
            pageName = "postList"
        } else if (fragmentClass == PostDetailFragment::class.java) {
            pageName = "postDetail"
        } else if (fragmentClass == PublishFragment::class.java) {
            pageName = "\u53d1\u5e03\u5e16\u5b50\u9875"
        } else if (fragmentClass == MediaBoxFragment::class.java) {
            pageName = "imageSelect"
        } else if (fragmentClass == MyFavoriteFragment::class.java) {
            pageName = "\u6211-\u6536\u85cf"
        } else if (fragmentClass == MyFavoriteContentFragment::class.java) {
            pageName = "\u6211\u7684\u6536\u85cf-\u5185\u5bb9"
        } else if (fragmentClass == MyFavoriteForumFragment::class.java) {
            pageName = "\u6211\u7684\u6536\u85cf-\u8bba\u575b"
        } else if (fragmentClass == MyFavoriteCarInfoFragment::class.java) {
            pageName = "\u6211\u7684\u6536\u85cf-\u8f66"
        } else if (fragmentClass == WebViewFragment::class.java) {
            pageName = "\u901a\u7528H5"
        } else if (fragmentClass == ToolsFragment::class.java) {
            pageName = "\u5de5\u5177\u7bb1"
        } else if (fragmentClass == ContrastFragment::class.java) {
            pageName = "\u6c7d\u8f66\u8f66\u578b\u5bf9\u6bd4\u9875"
        } else if (fragmentClass == CarBrandsSlideFragment::class.java) {
            pageName = "\u54c1\u724c\u9009\u62e9\u5217\u8868"
        } else if (fragmentClass == CarListFragment::class.java) {
            pageName = "\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass == CalculatorSimpleFragmentNew::class.java) {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668-\u5168\u6b3e\u8d2d\u8f66"
        } else if (fragmentClass == CalculatorLoanFragmentNew::class.java) {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668-\u8d37\u6b3e\u8d2d\u8f66"
        } else if (fragmentClass == CalculatorCarInsuranceFragment::class.java) {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668-\u8f66\u9669\u8ba1\u7b97"
        } else if (fragmentClass == TitledWebViewFragment::class.java) {
            pageName = "webView"
        } else if (fragmentClass == CarBrandsFragment::class.java) {
            pageName = "\u627e\u8f66-\u627e\u8f66"
        } else if (fragmentClass == CarConditionFragment::class.java) {
            pageName = "carSelect"
        } else if (fragmentClass == CarConditionResultFragment::class.java || fragmentClass == CarConditionResultNewFragment::class.java) {
            pageName = "\u6c7d\u8f66\u6761\u4ef6\u9009\u8f66\u7ed3\u679c\u9875"
        } else if (fragmentClass == CarBrandsSeriesPageFragment::class.java) {
            pageName = "drawerCarSeries"
        } else if (fragmentClass == AskPriceFragment::class.java) {
            pageName = "\u8be2\u5e95\u4ef7\u9875"
        } else if (fragmentClass == GeoProvinceFragment::class.java) {
            pageName = "\u57ce\u5e02\u9009\u62e9\u9875"
        } else if (fragmentClass == GeoCityFragment::class.java) {
            pageName = "drawerCity"
        } else if (fragmentClass == CarImageSummaryFragment::class.java) {
            pageName = "\u8f66\u7cfb\u56fe\u7247\u5217\u8868\u9875"
        } else if (fragmentClass == CarImageCarListFragment::class.java) {
            pageName = "\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass == CarColorListFragment::class.java) {
            pageName = "\u989c\u8272\u62bd\u5c49\u9875"
        } else if (fragmentClass == CarImageListFragment::class.java) {
            pageName = "\u8f66\u7cfb\u56fe\u7247\u5217\u8868\u9875-\u5b50\u9875"
        } else if (fragmentClass == ContrastResultFragment::class.java) {
            pageName = "carConfiguration"
        } else if (fragmentClass == SectionDrawerFragment::class.java) {
            pageName = "drawerSection"
        } else if (fragmentClass == DealerListFragment::class.java) {
            pageName = "dealerList"
        } else if (fragmentClass == TopicListFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u70ed\u95e8\u8bdd\u9898"
        } else if (fragmentClass == XbbVideoListFragment::class.java) {
            pageName = "BBSVideoList"
        } else if (fragmentClass == XbbLightArticleFragment::class.java) {
            pageName = "imagePublish"
        } else if (fragmentClass == HomePageFragment::class.java) {
            pageName = "\u4e2a\u4eba\u4e3b\u9875"
        } else if (fragmentClass == MessageCenterFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u6211\u7684\u8f66\u53cb\u5708-\u52a0\u5165\u8f66\u53cb\u5708\u7533\u8bf7"
        } else if (fragmentClass == XcarNotifyFragment::class.java) {
            pageName = "\u6d88\u606f-\u7cfb\u7edf\u6d88\u606f"
        } else if (fragmentClass == HistoryNotifyFragment::class.java) {
            pageName = "historyNotify"
        } else if (fragmentClass == MessageListFragment::class.java) {
            pageName = "\u6d88\u606f-\u79c1\u4fe1\u6d88\u606f"
        } else if (fragmentClass == MessageDetailFragment::class.java) {
            pageName = "\u79c1\u4fe1\u804a\u5929\u9875"
        } else if (fragmentClass == FanAndFollowListFragment::class.java) {
            pageName = "\u5173\u6ce8/\u7c89\u4e1d\u5217\u8868\u9875"
        } else if (fragmentClass == XcarCoinDetailFragment::class.java) {
            pageName = "\u6211-\u7231\u5361\u5e01"
        } else if (fragmentClass == SignInFragment::class.java) {
            pageName = "markDaily"
        } else if (fragmentClass == SignScreenshotsFragment::class.java) {
            pageName = "markShare"
        } else if (fragmentClass == DraftBoxFragment::class.java) {
            pageName = "postDraft"
        } else if (fragmentClass == MissionCenterFragment::class.java) {
            pageName = "\u4efb\u52a1\u4e2d\u5fc3\u9875"
        } else if (fragmentClass == PromotionRecommendFragment::class.java) {
            pageName = "\u6d3b\u52a8\u4e2d\u5fc3\u9875"
        } else if (fragmentClass == com.dorrorel.activity.ui.user.SettingFragment::class.java) {
            pageName = "\u8bbe\u7f6e\u4e3b\u9875"
        } else if (fragmentClass == AccountFragment::class.java) {
            pageName = "\u8d26\u53f7\u7ba1\u7406"
        } else if (fragmentClass == AccountChangeBindFragment::class.java) {
            pageName = "changeMobile"
        } else if (fragmentClass == AccountSetPhoneFragment::class.java) {
            pageName = "verification"
        } else if (fragmentClass == AccountResetPhoneFragment::class.java) {
            pageName = "resetPassword"
        } else if (fragmentClass == BindPhoneFragment::class.java) {
            pageName = "bindMobile"
        } else if (fragmentClass == AccountEmailBindFragment::class.java) {
            pageName = "bindEmail"
        } else if (fragmentClass == MessageSettingFragment::class.java) {
            pageName = "\u63a8\u9001\u8bbe\u7f6e"
        } else if (fragmentClass == FeedbackFragment::class.java) {
            pageName = "\u610f\u89c1\u53cd\u9988\u9875"
        } else if (fragmentClass == NetworkTestFragment::class.java) {
            pageName = "\u7f51\u7edc\u8bca\u65ad\u9875"
        } else if (fragmentClass == RecommendFragment::class.java) {
            pageName = "\u63a8\u8350\u7ed9\u597d\u53cb\u9875"
        } else if (fragmentClass == AboutFragment::class.java) {
            pageName = "\u5173\u4e8e\u6211\u4eec\u9875"
        } else if (fragmentClass == GuidanceMapFragment::class.java) {
            pageName = "versionGuide"
        } else if (fragmentClass == QualificationFragment::class.java) {
            pageName = "qualification"
        } else if (fragmentClass == PersonalHeadPortraitFragment::class.java) {
            pageName = "changePortrait"
        } else if (fragmentClass == QQLoginFragment::class.java) {
            pageName = "qqLogin"
        } else if (fragmentClass == SelectGenderFragment::class.java) {
            pageName = "genderSelect"
        } else if (fragmentClass == ThirdImproveInfoFragment::class.java) {
            pageName = "thirdImproveInfp"
        } else if (fragmentClass == SearchFragment::class.java) {
            pageName = "\u641c\u7d22\u9875"
        } else if (fragmentClass == SearchMultiResultFragment::class.java) {
            pageName = "\u641c\u7d22-\u7efc\u5408"
        } else if (fragmentClass == InputPhoneFragment::class.java) {
            pageName = "mobileLogin"
        } else if (fragmentClass == LoginRegisterFragment::class.java) {
            pageName = "login"
        } else if (fragmentClass == MediaBoxPreviewActivity::class.java) {
            pageName = "imageScaleSelect"
        } else if (fragmentClass == CarBrandsHotFragment::class.java) {
            pageName = "hotCar"
        } else if (fragmentClass == CarBrandsFavoriteFragment::class.java) {
            pageName = "\u54c1\u724c\u9009\u8f66\u6536\u85cf\u5217\u8868"
        } else if (fragmentClass == CarBrandsHistoryFragment::class.java) {
            pageName = "carHistory"
        } else if (fragmentClass == CarSubBrandsFragment::class.java) {
            pageName = "drawerCarLIst"
        } else if (fragmentClass == DealerDetailFragment::class.java) {
            pageName = "\u7ecf\u9500\u5546\u8be6\u60c5\u9875"
        } else if (fragmentClass == CarInfoFragment::class.java) {
            pageName = "\u8f66\u578b\u9875"
        } else if (fragmentClass == CarNewsListFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u8d44\u8baf\u9875"
        } else if (fragmentClass == CarSeriesVideoFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u89c6\u9891\u9875"
        } else if (fragmentClass == XTVInfoVideoListFragment::class.java) {
            pageName = "XTV\u89c6\u9891\u6c89\u6d78\u9875"
        } else if (fragmentClass == CarMaintainceHomeFragment::class.java) {
            pageName = "carMaintain"
        } else if (fragmentClass == CommunityForumListFragment::class.java) {
            pageName = "BBSHome"
        } else if (fragmentClass == CommunityHotPostListFragment::class.java) {
            pageName = "bbsHotPost"
        } else if (fragmentClass == CommunityFilteredPostListFragment::class.java) {
            pageName = "bbsEssencePost"
        } else if (fragmentClass == AccountUNameLoginFragment::class.java) {
            pageName = "\u767b\u5f55\u9875-\u5b50\u9875"
        } else if (fragmentClass == FollowListFragment::class.java) {
            pageName = "\u5173\u6ce8\u5217\u8868"
        } else if (fragmentClass == VerificationCodeLoginFragment::class.java) {
            pageName = "\u9a8c\u8bc1\u7801\u767b\u5f55\u9875"
        } else if (fragmentClass == AskPriceResultFragment::class.java) {
            pageName = "\u8be2\u4ef7\u7ed3\u679c\u9875"
        } else if (fragmentClass == CarSeriesCutPriceFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u964d\u4ef7"
        } else if (fragmentClass == CutPriceDetailFragment::class.java) {
            pageName = "\u964d\u4ef7\u8be6\u60c5\u9875\u9762"
        } else if (fragmentClass == SearchCommunityFragment::class.java) {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u8bba\u575b"
        } else if (fragmentClass == SearchSeriesFragment::class.java) {
            pageName = "\u641c\u7d22-\u8f66\u7cfb"
        } else if (fragmentClass == SearchCarResultFragment::class.java) {
            pageName = "\u641c\u7d22-\u627e\u8f66"
        } else if (fragmentClass == SearchNewsResultFragment::class.java) {
            pageName = "\u641c\u7d22-\u8d44\u8baf"
        } else if (fragmentClass == SearchUserResultFragment::class.java) {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u7528\u6237"
        } else if (fragmentClass == SearchAutoCompleteFragment::class.java) {
            pageName = "\u641c\u7d22\u81ea\u52a8\u8865\u5168\u9875"
        } else if (fragmentClass == CarBrandInfoFragment::class.java) {
            pageName = "searchBrand"
        } else if (fragmentClass == ArticleVideoFragment::class.java) {
            pageName = "\u9996\u9875-\u89c6\u9891"
        } else if (fragmentClass == CarDetailExplainImagesFragment::class.java) {
            pageName = "carShowScaleImage"
        } else if (fragmentClass == ContrastCarListFragment::class.java) {
            pageName = "\u8f66\u7cfb\u9009\u62e9\u9875"
        } else if (fragmentClass == MarketDetailActivity::class.java) {
            pageName = "\u884c\u60c5\u8be6\u60c5\u9875"
        } else if (fragmentClass == XbbSearchLocationFragment::class.java) {
            pageName = "xbbLocation"
        } else if (fragmentClass == XbbSearchLocationAutoCompleteFragment::class.java) {
            pageName = "xbbLocationSuggest"
        } else if (fragmentClass == TopicSearchResultFragment::class.java) {
            pageName = "subTopicSearResult"
        } else if (fragmentClass == GeoSearchFragment::class.java) {
            pageName = "cityHomeSearch"
        } else if (fragmentClass == SearchVideoResultFragment::class.java) {
            pageName = "\u641c\u7d22-\u89c6\u9891"
        } else if (fragmentClass == LiveDetailContainerFragment::class.java) {
            pageName = "liveDetail"
        } else if (fragmentClass == ArticleLiveListFragment::class.java) {
            pageName = "\u9996\u9875-X\u5496\u79c0"
        } else if (fragmentClass == ArticleNewEnergyListFragment::class.java) {
            pageName = "newEnergy"
        } else if (fragmentClass == PolicySubsidyWebViewFragment::class.java) {
            pageName = "\u653f\u7b56\u8865\u8d34"
        } else if (fragmentClass == ArticleLiveNoticeListFragment::class.java) {
            pageName = "liveAdvance"
        } else if (fragmentClass == CarsDetailFragment::class.java) {
            pageName = "\u5168\u8f66\u8be6\u89e3\u8be6\u60c5\u9875"
        } else if (fragmentClass == CarWholeBasicSlideFragment::class.java) {
            pageName = "\u5168\u8f66\u8be6\u89e3-\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass == CarsDetailNextFragment::class.java || fragmentClass == CarContentDetailFragment::class.java) {
            pageName = "\u5168\u8f66\u8be6\u89e3\u9875"
        } else if (fragmentClass == CarWholeCategorySlideFragment::class.java) {
            pageName = "\u5168\u8f66\u8be6\u89e3\u5206\u7c7b\u4fa7\u9875"
        } else if (fragmentClass == ComboFragment::class.java) {
            pageName = "homeDynamicPage"
        } else if (fragmentClass == CarSeriesFragmentNew::class.java) {
            pageName = "\u8f66\u7cfb\u9875"
        } else if (fragmentClass == CarSeriesDealersChannelFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u7ecf\u9500\u5546"
        } else if (fragmentClass == CarSeriesCutPriceListFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u964d\u4ef7"
        } else if (fragmentClass == CarSeriesForumChannelFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u8bba\u575b"
        } else if (fragmentClass == CarPublicPraiseFragement::class.java) {
            pageName = "\u8f66\u7cfb-\u8f66\u4e3b\u53e3\u7891"
        } else if (fragmentClass == CarSeriesCarChannelFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u8f66\u578b\u9875"
        } else if (fragmentClass == CarSeriesInfoChannelFragment::class.java) {
            pageName = "\u8f66\u7cfb-\u8d44\u8baf"
        } else if (fragmentClass == CarSeriesCarChannelFragmentNew::class.java) {
            pageName = "\u8f66\u7cfb-\u8f66\u578b\u9875"
        } else if (fragmentClass == CompareResultFragment::class.java) {
            pageName = "\u6c7d\u8f66\u914d\u7f6e\u5bf9\u6bd4\u9875"
        } else if (fragmentClass == UseCarHomeFragment::class.java) {
            pageName = "\u7528\u8f66\u9996\u9875"
        } else if (fragmentClass == UseCarDriverEditFragment::class.java) {
            pageName = "\u7231\u8f66\u4fe1\u606f\u586b\u5199\u9875"
        } else if (fragmentClass == UseCarPageItemFragment::class.java) {
            pageName = "\u7528\u8f66\u5b50\u9875"
        } else if (fragmentClass == UseCarMineListFragment::class.java) {
            pageName = "\u6211\u7684\u7231\u8f66\u5217\u8868\u9875"
        } else if (fragmentClass == CultureSubpageFragment::class.java) {
            pageName = "\u6587\u5316\u4e8c\u7ea7\u9875\u9762"
        } else if (fragmentClass == UseCarPageItemFragment::class.java) {
            pageName = "usesCarHome"
        } else if (fragmentClass == XbbShortVideoProtocolDialog::class.java) {
            pageName = "videoProtocols"
        } else if (fragmentClass == NewPostListFragment::class.java) {
            pageName = "\u8bba\u575b\u9996\u9875"
        } else if (fragmentClass == FindCarIndexFragment::class.java) {
            pageName = "\u627e\u8f66\u9996\u9875"
        } else if (fragmentClass == LiveDetailContainerFragment::class.java) {
            pageName = "liveDetail"
        } else if (fragmentClass == HistoryCarIndexFragment::class.java) {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u8f66"
        } else if (fragmentClass == HistoryForumFragment::class.java) {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u8bba\u575b"
        } else if (fragmentClass == HistoryMotoFragment::class.java) {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u6469\u6258\u8f66"
        } else if (fragmentClass == NewPostListPagerFragment::class.java) {
            pageName = "\u8bba\u575b\u4e3b\u9875"
        } else if (fragmentClass == ForumDetailsFragment::class.java) {
            pageName = "\u8bba\u575b\u4fe1\u606f\u9875"
        } else if (fragmentClass == AuthorImageSetFragment::class.java) {
            pageName = "\u56fe\u96c6\u9875"
        } else if (fragmentClass == VrWebViewFragment::class.java) {
            pageName = "vr\u8f66\u578b\u7f51\u9875"
        } else if (fragmentClass == ArticleCultureFragment::class.java) {
            pageName = "\u9996\u9875-\u6587\u5316"
        } else if (fragmentClass == ArticleNewEnergyListFragment::class.java) {
            pageName = "\u9996\u9875-\u65b0\u80fd\u6e90/\u539f\u521b-\u65b0\u80fd\u6e90"
        } else if (fragmentClass == TopSellingFragment::class.java) {
            pageName = "\u70ed\u9500\u6392\u884c\u9875"
        } else if (fragmentClass == DiscountFragment::class.java) {
            pageName = "\u964d\u4ef7\u4f18\u60e0\u9875"
        } else if (fragmentClass == NewCarsLaunchHomeFragment::class.java) {
            pageName = "\u65b0\u8f66\u4e0a\u5e02"
        } else if (fragmentClass == NewCompareResultFragment::class.java) {
            pageName = "\u8f66\u578b\u5bf9\u6bd4\u5bb9\u5668\u9875"
        } else if (fragmentClass == ExterioAndInterioFragmnet::class.java) {
            pageName = "\u6c7d\u8f66-\u914d\u7f6e\u5bf9\u6bd4-\u5185\u9970/\u5916\u89c2"
        } else if (fragmentClass == QuoteFragment::class.java) {
            pageName = "\u6c7d\u8f66-\u914d\u7f6e\u5bf9\u6bd4-\u62a5\u4ef7"
        } else if (fragmentClass == FindCarNewEnergyFragment::class.java) {
            pageName = "\u627e\u8f66-\u65b0\u80fd\u6e90"
        } else if (fragmentClass == SignInNewFragment::class.java) {
            pageName = "\u6211-\u6bcf\u65e5\u7b7e\u5230"
        } else if (fragmentClass == HandBookFragment::class.java) {
            pageName = "\u529e\u5361\u624b\u518c"
        } else if (fragmentClass == ArticleDetailRecommendFragment::class.java) {
            pageName = "\u6587\u7ae0\u76f8\u5173\u63a8\u8350\u9875"
        } else if (fragmentClass == SeriesPostListFragment::class.java) {
            pageName = "\u627e\u8f66-\u8bba\u575b"
        } else if (fragmentClass == InformationFragment::class.java) {
            pageName = "personalInfor"
        } else if (fragmentClass == SignDialogFragment::class.java) {
            pageName = "\u7b7e\u5230\u5f39\u7a97\u9875"
        } else if (fragmentClass == SearchForumFragment::class.java) {
            pageName = "bbs_searchresult"
        } else if (fragmentClass == ArticleSelfMediaFragment::class.java) {
            pageName = "\u9996\u9875-\u7231\u5496\u53f7"
        } else if (fragmentClass == SelfMediaDetailContentFragment::class.java) {
            pageName = "\u81ea\u5a92\u4f53\u6587\u7ae0\u8be6\u60c5\u9875"
        } else if (fragmentClass == WalletHomePageFragment::class.java) {
            pageName = "\u6211-\u73b0\u91d1\u4f59\u989d"
        } else if (fragmentClass == WalletListFragment::class.java) {
            pageName = "\u94b1\u5305-\u660e\u7ec6\u5217\u8868"
        } else if (fragmentClass == WalletSafetyFragment::class.java) {
            pageName = "\u94b1\u5305-\u8d26\u53f7\u4e0e\u5b89\u5168"
        } else if (fragmentClass == CrashPasswordFragment::class.java) {
            pageName = "\u94b1\u5305-\u8bbe\u7f6e\u63d0\u73b0\u5bc6\u7801"
        } else if (fragmentClass == MotoHomeFragment::class.java) {
            pageName = "\u627e\u8f66-\u6469\u6258\u8f66"
        } else if (fragmentClass == NewMotoLaunchListFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u65b0\u8f66\u4e0a\u5e02\u5b50\u9875"
        } else if (fragmentClass == MotoCompareFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u8f66\u578b\u5bf9\u6bd4\u9875"
        } else if (fragmentClass == MotoDealerListFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u7ecf\u9500\u5546\u5217\u8868\u9875"
        } else if (fragmentClass == MotoDealerDetailPageFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u7ecf\u9500\u5546\u8be6\u60c5\u9875"
        } else if (fragmentClass == MotoConditionResultFragment::class.java) {
            pageName = "\u6469\u6258-\u6761\u4ef6\u9009\u62e9\u7ed3\u679c\u9875"
        } else if (fragmentClass == MotoMoreConditionFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u6761\u4ef6\u9009\u8f66\u9875"
        } else if (fragmentClass == MotoBrandInfoFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u54c1\u724c\u9875"
        } else if (fragmentClass == MotoInfoFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u8f66\u578b\u9875"
        } else if (fragmentClass == MotoImageListHomeFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u8f66\u578b\u56fe\u96c6\u9875"
        } else if (fragmentClass == MotoConfigurationFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e\u9875"
        } else if (fragmentClass == MotoImageListFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u56fe\u7247\u96c6\u5b50\u9875"
        } else if (fragmentClass == ArticleMotoListFragment::class.java) {
            pageName = "\u9996\u9875-\u6469\u6258"
        } else if (fragmentClass == MotoFullConfigFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e-\u5b8c\u6574\u53c2\u914d\u9875"
        } else if (fragmentClass == MotoConfigViewFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e\u6982\u8ff0\u9875"
        } else if (fragmentClass == FocusFragment::class.java) {
            pageName = "\u793e\u533a-\u5173\u6ce8"
        } else if (fragmentClass == PostDetailFragmentNew::class.java) {
            pageName = "\u5e16\u5b50\u8be6\u60c5\u9875"
        } else if (fragmentClass == HomePageDynamicListFragment::class.java) {
            pageName = "personalPage_original"
        } else if (fragmentClass == TopicHomeFragment::class.java) {
            pageName = "topicDetail"
        } else if (fragmentClass == SearchSelfMediaResultFragment::class.java) {
            pageName = "\u641c\u7d22-\u7231\u5496\u53f7"
        } else if (fragmentClass == TopicHomeListNewFragment::class.java) {
            pageName = "\u8bdd\u9898\u8be6\u60c5\u9875-\u5168\u90e8"
        } else if (fragmentClass == SupportRequestManagerFragment::class.java) {
            pageName = ""
        } else if (fragmentClass == CarSeriesSelectFragment::class.java) {
            pageName = "\u627e\u8f66\u54c1\u724c\u5b50\u9875"
        } else if (fragmentClass == SquareHomeFragment::class.java) {
            pageName = "\u793e\u533a-\u5e7f\u573a"
        } else if (fragmentClass == ForumFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b"
        } else if (fragmentClass == PersonalCenterFragment::class.java || fragmentClass == PersonalCenterAfterFragment::class.java) {
            pageName = "\u6211-\u9996\u9875"
        } else if (fragmentClass == ShortVideoDetailsFragment::class.java) {
            pageName = "\u77ed\u89c6\u9891\u6c89\u6d78\u9875"
        } else if (fragmentClass == ClubDetailsFragment::class.java) {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875"
        } else if (fragmentClass == ClubRankFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u6392\u884c\u699c"
        } else if (fragmentClass == CarConfigFragment::class.java) {
            pageName = "\u6c7d\u8f66\u914d\u7f6e\u5bf9\u6bd4\u9875"
        } else if (fragmentClass == SelfMediaReplyListFragment::class.java) {
            pageName = "\u81ea\u5a92\u4f53\u8bc4\u8bba\u5217\u8868"
        } else if (fragmentClass == ClubCreateFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u521b\u5efa\u8f66\u53cb\u5708"
        } else if (fragmentClass == ClubTaskFragment::class.java) {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875-\u4efb\u52a1"
        } else if (fragmentClass == ClubMemberFragment::class.java) {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875-\u6210\u5458"
        } else if (fragmentClass == ClubIntegralDetailsFragment::class.java) {
            pageName = "\u8f66\u53cb\u5708\u8be6\u60c5\u9875-\u79ef\u5206\u660e\u7ec6"
        } else if (fragmentClass == ClubFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708"
        } else if (fragmentClass == CutPriceDetailFragment::class.java) {
            pageName = "\u964d\u4ef7\u8be6\u60c5\u9875"
        } else if (fragmentClass == CarImageGalleryFragment::class.java) {
            pageName = "\u6c7d\u8f66\u56fe\u7247\u8be6\u60c5\u9875"
        } else if (fragmentClass == DealerCarFragment::class.java) {
            pageName = "\u6c7d\u8f66\u7ecf\u9500\u5546\u8be6\u60c5\u9875"
        } else if (fragmentClass == ClubSelectListFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8f66\u53cb\u5708-\u6211\u7684\u8f66\u53cb\u5708"
        } else if (fragmentClass == ArticleDetailFragment::class.java) {
            pageName = "\u6587\u7ae0\u8be6\u60c5\u9875"
        } else if (fragmentClass == AccountAndSecurityFragment::class.java) {
            pageName = "\u8d26\u53f7\u4e0e\u5b89\u5168"
        } else if (fragmentClass == AddFriendFragment::class.java) {
            pageName = "\u6dfb\u52a0\u597d\u53cb\u9875"
        } else if (fragmentClass == HistoryIndexFragment::class.java) {
            pageName = "\u6211-\u8db3\u8ff9"
        } else if (fragmentClass == HistoryContentIndexFragment::class.java) {
            pageName = "\u6d4f\u89c8\u8bb0\u5f55-\u5185\u5bb9"
        } else if (fragmentClass == CalculatorFragmentNew::class.java) {
            pageName = "\u8d2d\u8f66\u8ba1\u7b97\u5668"
        } else if (fragmentClass == CarSeriesVideoPagerFragment::class.java) {
            pageName = "\u8f66\u7cfb\u89c6\u9891\u9996\u9875"
        } else if (fragmentClass == CarSeriesShortVideoPagerFragment::class.java) {
            pageName = "\u8f66\u7cfb\u89c6\u9891\u9996\u9875-\u77ed\u89c6\u9891"
        } else if (fragmentClass == MoreConditionFragment::class.java) {
            pageName = "\u6c7d\u8f66\u6761\u4ef6\u9009\u8f66\u9875"
        } else if (fragmentClass == DealerMapFragment::class.java) {
            pageName = "\u7ecf\u9500\u5546\u5730\u56fe\u9875"
        } else if (fragmentClass == PublishTabContentFragment::class.java) {
            pageName = "\u8349\u7a3f\u7bb1"
        } else if (fragmentClass == PostDraftsFragment::class.java) {
            pageName = "\u8349\u7a3f\u7bb1-\u5e16\u5b50"
        } else if (fragmentClass == MyContactsFragment::class.java) {
            pageName = "\u901a\u8baf\u5f55\u597d\u53cb\u9875"
        } else if (fragmentClass == DynamicListFragment::class.java) {
            pageName = "\u5173\u6ce8\u52a8\u6001\u9875"
        } else if (fragmentClass == NewCarsLaunchFragment::class.java) {
            pageName = "\u6c7d\u8f66\u65b0\u8f66\u4e0a\u5e02\u9875"
        } else if (fragmentClass == MyFriendFragment::class.java) {
            pageName = "\u6211\u7684\u597d\u53cb\u9875"
        } else if (fragmentClass == HomePageShortVideoFragment::class.java) {
            pageName = "\u4e2a\u4eba-\u77ed\u89c6\u9891"
        } else if (fragmentClass == CarSeriesPagerFragment::class.java) {
            pageName = "\u8f66\u7cfb\u9009\u62e9\u9875"
        } else if (fragmentClass == TopicPagerFragment::class.java) {
            pageName = "\u8bdd\u9898\u9009\u62e9\u9875"
        } else if (fragmentClass == ForumPagerFragment::class.java) {
            pageName = "\u8bba\u575b\u9009\u62e9\u9875"
        } else if (fragmentClass == TopicHomeShortVideoFragment::class.java) {
            pageName = "\u8bdd\u9898\u8be6\u60c5\u9875-\u77ed\u89c6\u9891"
        } else if (fragmentClass == ChatListFragment::class.java) {
            pageName = "IM\u4e3b\u9875"
        } else if (fragmentClass == ChatDetailFragment::class.java) {
            pageName = "IM\u804a\u5929\u8be6\u60c5\u9875"
        } else if (fragmentClass == ArticleTravelFragment::class.java) {
            pageName = "\u9996\u9875-\u6e38\u8bb0"
        } else if (fragmentClass == CommonVideoPlayFragment::class.java) {
            pageName = "\u5e16\u5b50\u89c6\u9891\u64ad\u653e\u9875"
        } else if (fragmentClass == RouteMapFragment::class.java) {
            pageName = "\u6e38\u8bb0\u8def\u7ebf\u56fe\u8be6\u60c5\u9875"
        } else if (fragmentClass == CarConfigFilterFragment::class.java) {
            pageName = "\u53c2\u6570\u914d\u7f6e\u7b5b\u9009\u9875"
        } else if (fragmentClass == TravelContentEditorFragment::class.java) {
            pageName = "\u53d1\u5e03\u6e38\u8bb0\u9875"
        } else if (fragmentClass == SearchMotoResultFragment::class.java) {
            pageName = "\u641c\u7d22-\u6469\u6258"
        } else if (fragmentClass == SearchClubResultFragment::class.java) {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u8f66\u53cb\u5708"
        } else if (fragmentClass == BrandSelectorFragment::class.java) {
            pageName = "\u54c1\u724c\u9009\u62e9\u5217\u8868"
        } else if (fragmentClass == DealerCarSeriesFragment::class.java) {
            pageName = "\u7ecf\u9500\u5546-\u8f66\u7cfb\u62bd\u5c49\u9875"
        } else if (fragmentClass == CarPublicPraiseListFragement::class.java) {
            pageName = "\u8f66\u7cfb-\u8f66\u4e3b\u53e3\u7891"
        } else if (fragmentClass == CarSeriesReputationDetailFragment::class.java) {
            pageName = "\u53e3\u7891\u8be6\u60c5\u9875"
        } else if (fragmentClass == LoginRegisterSelectFragment::class.java) {
            pageName = "\u767b\u5f55\u9875"
        } else if (fragmentClass == CarServiceWebViewFragment::class.java) {
            pageName = "\u8f66\u670d\u52a1\u7f51\u9875\u5b50\u9875\u9762"
        } else if (fragmentClass == SelfMediaAweekHotFragment::class.java) {
            pageName = "\u7231\u5496\u53f7-\u70ed\u95e8\u6587\u7ae0"
        } else if (fragmentClass == SelfMediaHotRankFragment::class.java) {
            pageName = "\u7231\u5496\u53f7-\u6392\u884c\u699c"
        } else if (fragmentClass == ArticleCameraFragment::class.java) {
            pageName = "\u626b\u4e00\u626b"
        } else if (fragmentClass == FansListFragment::class.java) {
            pageName = "\u7c89\u4e1d\u5217\u8868"
        } else if (fragmentClass == TravelSearchFragment::class.java) {
            pageName = "\u6e38\u8bb0\u641c\u7d22\u9875"
        } else if (fragmentClass == TravelDestDetailFragment::class.java) {
            pageName = "\u6e38\u8bb0\u76ee\u7684\u5730\u9875"
        } else if (fragmentClass == CommentImagesFragment::class.java) {
            pageName = "\u5e26\u7ec4\u56fe\u7684\u8bc4\u8bba\u9875"
        } else if (fragmentClass == CarModelSelectorFragment::class.java) {
            pageName = "\u8f66\u578b\u62bd\u5c49\u9875"
        } else if (fragmentClass == CarSeriesSelectFragment::class.java) {
            pageName = "\u8f66\u7cfb\u9009\u62e9\u9875"
        } else if (fragmentClass == MotoCompareResultFragment::class.java) {
            pageName = "\u6469\u6258\u8f66\u914d\u7f6e\u5bf9\u6bd4\u9875"
        } else if (fragmentClass == HotBrandFragment::class.java) {
            pageName = "\u65b0\u80fd\u6e90\u70ed\u95e8\u54c1\u724c\u9875"
        } else if (fragmentClass == BrandConditionFragment::class.java) {
            pageName = "\u54c1\u724c\u5217\u8868\u9875"
        } else if (fragmentClass == SelfMediaVipFragment::class.java) {
            pageName = "\u7231\u5496\u53f7-\u70ed\u95e8\u5927\u5496"
        } else if (fragmentClass == SubForumFragment::class.java) {
            pageName = "\u5206\u8bba\u575b\u9875"
        } else if (fragmentClass == MyPublishFragment::class.java) {
            pageName = "\u6211-\u52a8\u6001"
        } else if (fragmentClass == ActivityDetailFragment::class.java) {
            pageName = "\u6d3b\u52a8\u8be6\u60c5\u9875"
        } else if (fragmentClass == AutoSignAfterFragment::class.java) {
            pageName = "\u7b7e\u5230\u5f39\u7a97\u9875"
        } else if (fragmentClass == AutoSignFragment::class.java) {
            pageName = "\u7b7e\u5230\u5f39\u7a97\u9875(\u8001)"
        } else if (fragmentClass == SubjectDetailListFragment::class.java) {
            pageName = "\u793e\u533a-\u8bdd\u9898\u8be6\u60c5\u9875"
        } else if (fragmentClass == ImgTextDetailFragment::class.java) {
            pageName = "\u56fe\u6587\u8be6\u60c5\u9875"
        } else if (fragmentClass == ActivityListFragment::class.java) {
            pageName = "\u6d3b\u52a8\u5217\u8868\u9875"
        } else if (fragmentClass == VideoDetailsFragment::class.java) {
            pageName = "\u65b0\u77ed\u89c6\u9891\u8be6\u60c5\u9875"
        } else if (fragmentClass == ActivityListItemFragment::class.java) {
            pageName = "\u6d3b\u52a8\u5217\u8868\u9875"
        } else if (fragmentClass == PublishChooseFragment::class.java) {
            pageName = "\u793e\u533a-\u53d1\u5e03"
        } else if (fragmentClass == ChooseAlbumAllFragment::class.java) {
            pageName = "\u793e\u533a-\u53d1\u5e03-\u76f8\u518c-\u5168\u90e8"
        } else if (fragmentClass == NewMessageFragment::class.java) {
            pageName = "\u6d88\u606f\u6a21\u5757"
        } else if (fragmentClass == AlbumAddNotesActivity::class.java) {
            pageName = "\u4e13\u8f91\u6dfb\u52a0\u7b14\u8bb0"
        } else if (fragmentClass == ActivityCoreFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u4efb\u52a1\u677f\u5757-\u6d3b\u52a8\u4e2d\u5fc3"
        } else if (fragmentClass == UnFocusFragment::class.java) {
            pageName = "\u793e\u533a-\u5173\u6ce8"
        } else if (fragmentClass == CollectContentFragment::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf-\u7b14\u8bb0"
        } else if (fragmentClass == SearchAllFragment::class.java) {
            pageName = "\u641c\u7d22\u7ed3\u679c-\u5168\u90e8"
        } else if (fragmentClass == UserContentFragment::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u7b14\u8bb0"
        } else if (fragmentClass == CommunityFocusFragment::class.java) {
            pageName = "\u7528\u6237"
        } else if (fragmentClass == BottomMenuDialog::class.java) {
            pageName = "\u81ea\u5b9a\u4e49dialog"
        } else if (fragmentClass == SearchContentFragment::class.java) {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u7b14\u8bb0"
        } else if (fragmentClass == RecommendContentFragment::class.java) {
            pageName = "\u793e\u533a-\u63a8\u8350"
        } else if (fragmentClass == SubjectDetailFragment::class.java) {
            pageName = "\u793e\u533a-\u8bdd\u9898\u8be6\u60c5\u9875"
        } else if (fragmentClass == CommunityWatchlistFragment::class.java || fragmentClass == CommunityFocusListFragment::class.java) {
            pageName = "\u793e\u533a-\u5173\u6ce8"
        } else if (fragmentClass == NewCommunityForumFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b"
        } else if (fragmentClass == ForumFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u627e\u8bba\u575b"
        } else if (fragmentClass == NewShortVideoListFragment::class.java) {
            pageName = "\u793e\u533a-\u8bba\u575b-\u77ed\u89c6\u9891"
        } else if (fragmentClass == UserPraiseFragment::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u8d5e\u8fc7"
        } else if (fragmentClass == NewCommunityIndexFragment::class.java) {
            pageName = "\u793e\u533a\u6a21\u5757"
        } else if (fragmentClass == CommunityRecommendFragment::class.java) {
            pageName = "\u793e\u533a-\u63a8\u8350"
        } else if (fragmentClass == CollectAlbumFragment::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf-\u4e13\u8f91"
        } else if (fragmentClass == CreatTaskFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u4efb\u52a1\u677f\u5757-\u6d3b\u52a8\u4e2d\u5fc3"
        } else if (fragmentClass == DataCenterFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3"
        } else if (fragmentClass == GeneralSituationFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3-\u5e10\u53f7\u6982\u51b5"
        } else if (fragmentClass == ContentTopFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u5185\u5bb9\u7f6e\u9876"
        } else if (fragmentClass == GuanZFragment::class.java) {
            pageName = "\u793e\u533a-\u6d88\u606f-\u65b0\u589e\u5173\u6ce8"
        } else if (fragmentClass == CommentManagerFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u8bc4\u8bba\u7ba1\u7406-\u672a\u83b7\u5f97\u6743\u9650\u9759\u6001\u9875"
        } else if (fragmentClass == CreatotNorthFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u5b66\u9662-\u521b\u4f5c\u8005\u6307\u5317"
        } else if (fragmentClass == CollectGambitFragment::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf-\u8bdd\u9898"
        } else if (fragmentClass == UserContactActivity::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u5173\u6ce8/\u7c89\u4e1d/\u63a8\u8350"
        } else if (fragmentClass == UserCollectFragment::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u6536\u85cf"
        } else if (fragmentClass == EditUserNameActivity::class.java) {
            pageName = "\u7f16\u8f91\u8d44\u6599-\u4fee\u6539\u6635\u79f0"
        } else if (fragmentClass == SettingePrivacyFragment::class.java) {
            pageName = "\u8bbe\u7f6e-\u9690\u79c1\u8bbe\u7f6e"
        } else if (fragmentClass == ContentAnalysisFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3-\u5185\u5bb9\u5206\u6790"
        } else if (fragmentClass == CreatorRighrsFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u5185\u5bb9\u7f6e\u9876"
        } else if (fragmentClass == ZanFragment::class.java) {
            pageName = "\u793e\u533a-\u6d88\u606f-\u8d5e\u548c\u6536\u85cf"
        } else if (fragmentClass == ContactFragment::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u5173\u6ce8/\u7c89\u4e1d/\u63a8\u8350"
        } else if (fragmentClass == OtherMessageActivity::class.java) {
            pageName = "\u6d88\u606f-\u7cfb\u7edf\u6d88\u606f"
        } else if (fragmentClass == EditUserActivity::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875-\u7f16\u8f91\u4fe1\u606f"
        } else if (fragmentClass == NewPostListNoteFragment::class.java) {
            pageName = "\u8bba\u575b\u9996\u9875-\u7b14\u8bb0"
        } else if (fragmentClass == CreateCollectionActivity::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u521b\u5efa\u5408\u96c6"
        } else if (fragmentClass == RewardFragment::class.java) {
            pageName = "\u793e\u533a-\u6d88\u606f-\u6253\u8d4f\u8be6\u60c5"
        } else if (fragmentClass == ContListtFragment::class.java) {
            pageName = "\u793e\u533a-\u6d88\u606f-\u5f00\u542f\u804a\u5929\u62bd\u5c49"
        } else if (fragmentClass == SettingeUniversalFragment::class.java) {
            pageName = "\u793e\u533a-\u8bbe\u7f6e-\u901a\u77e5\u8bbe\u7f6e\u9875"
        } else if (fragmentClass == MessageReplyFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u79c1\u4fe1\u56de\u590d-\u672a\u83b7\u5f97\u6743\u9650\u9759\u6001\u9875"
        } else if (fragmentClass == CreatotFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3"
        } else if (fragmentClass == CollectionManagerDialog::class.java) {
            pageName = "\u7f6e\u9876\u5408\u96c6\u7f16\u8f91dialog"
        } else if (fragmentClass == IWalletActivity::class.java) {
            pageName = "\u6211-i\u8c46"
        } else if (fragmentClass == TaskFragment::class.java) {
            pageName = "\u6211\u7684-\u4efb\u52a1\u4e2d\u5fc3"
        } else if (fragmentClass == UserCenterActivity::class.java) {
            pageName = "\u7528\u6237\u4e2a\u4eba\u4e3b\u9875"
        } else if (fragmentClass == CreatotPlanFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u4efb\u52a1\u677f\u5757-\u521b\u4f5c\u8005\u6210\u957f\u8ba1\u5212"
        } else if (fragmentClass == SearchUserFragment::class.java) {
            pageName = "\u793e\u533a-\u641c\u7d22\u7ed3\u679c\u9875-\u7528\u6237"
        } else if (fragmentClass == MyTaskFragment::class.java) {
            pageName = "\u6211-\u7528\u6237\u4efb\u52a1\u4e2d\u5fc3"
        } else if (fragmentClass == SettingBackListFragment::class.java) {
            pageName = "\u9ed1\u540d\u5355"
        } else if (fragmentClass == PinLFragment::class.java) {
            pageName = "\u793e\u533a-\u6d88\u606f-\u8bc4\u8bba\u548c@"
        } else if (fragmentClass == CancelAboutDialog::class.java) {
            pageName = "\u4e0d\u518d\u5173\u6ce8\u4e8c\u6b21\u786e\u8ba4\u5f39\u7a97"
        } else if (fragmentClass == NewSearchActivity::class.java) {
            pageName = "\u793e\u533a-\u641c\u7d22\u9875"
        } else if (fragmentClass == SettingePrivacyZtFragment::class.java) {
            pageName = "\u8bbe\u7f6e-\u9690\u79c1\u8bbe\u7f6e"
        } else if (fragmentClass == FanDataFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u6570\u636e\u4e2d\u5fc3-\u7c89\u4e1d\u6570\u636e"
        } else if (fragmentClass == CreateMixFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u521b\u5efa\u5408\u96c6-\u672a\u83b7\u5f97\u6743\u9650\u9759\u6001\u9875"
        } else if (fragmentClass == MessageReplyFunFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u79c1\u4fe1\u56de\u590d"
        } else if (fragmentClass == SettingeCollectFragment::class.java) {
            pageName = "\u8bbe\u7f6e-\u9690\u79c1\u8bbe\u7f6e-\u6211\u7684\u6536\u85cf"
        } else if (fragmentClass == CommentFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u8bc4\u8bba\u7ba1\u7406"
        } else if (fragmentClass == CommentDetailFragment::class.java) {
            pageName = "\u521b\u4f5c\u8005\u670d\u52a1\u4e2d\u5fc3-\u521b\u4f5c\u8005\u6743\u76ca-\u8bc4\u8bba\u7ba1\u7406-\u8bc4\u8bba\u8be6\u60c5"
        }
        // The result is either one of the literals above or null. Names use two styles: ASCII
        // identifiers, or escaped segments joined by "-". Consumers must accept both.
        return pageName
    }

    /**
     * The result is the same for every page: a fresh empty map. Neither `context` nor `o` affects
     * it.
     */
    override fun getAppTrackProperties(
        context: Context,
        o: Any
    ): MutableMap<String, Any> {
        // A new HashMap is built on each call, so a caller that adds entries does not affect other
        // callers' maps.
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        return map
    }
}
