/*
 * Turns a route request, given as a page identifier string plus an argument map, into a native
 * screen launch. toNativePage checks the identifier against a fixed series of substrings in order
 * and runs the first branch that matches, so when one identifier contains another, the earlier
 * check takes it. Each branch pulls typed values out of the map, widens integer ids to Long where
 * the target needs it, and calls either a fragment's open method or a navigation extension on the
 * context. Share branches instead pack a ShareInfo into a Bundle for FlutterShareActivity. An
 * identifier that matches no branch opens nothing.
 */
package com.dorrorel.activity.flutter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.dorrorel.activity.R
import com.dorrorel.activity.flutter.share.FlutterShareActivity
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.articles.energy.handbook.HandBookFragment
import com.dorrorel.activity.ui.cars.CarImageGalleryFragment
import com.dorrorel.activity.ui.cars.findcars.carselector.view.BrandSelectorFragment
import com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew
import com.dorrorel.activity.ui.newcar.CarInfoFragment
import com.dorrorel.activity.ui.newcar.CutPriceDetailFragment
import com.dorrorel.activity.ui.newcar.MotoConfigurationFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.topic.TopicListFragment
import com.dorrorel.activity.ui.travel.destdetail.openTravelDestDetailFragment
import com.dorrorel.activity.ui.travel.plandetails.TravelPlanDetailsFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.MissionCenterFragment
import com.dorrorel.activity.ui.user.XcarCoinDetailFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.ResourceUtil
import com.dorrorel.activity.util.ToolsUtil
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toCarsDetail
import com.dorrorel.comp.navigator.groups.toClubRank
import com.dorrorel.comp.navigator.groups.toMotoDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toTopSelling
import com.dorrorel.comp.navigator.groups.toTravelSearch
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.toChargingPileWebView
import com.dorrorel.comp.navigator.groups.toPolicySubsidyWebView
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.navigator.groups.images.navigateXViewImages
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.ShareInfo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.utils.NumberUtils

/**
 * Does nothing unless the context is a ContextHelper and url is non-null. Matching uses contains
 * rather than equality, so the identifier can sit anywhere inside url: a url holding
 * carChannelModelDetailPage with id 42 opens CarInfoFragment for car 42. Many branches cast map
 * values with as Int or as String, so a needed key that is missing or of another type throws
 * instead of being skipped.
 */
fun toNativePage(context: Context, url: String?, params: Map<String, Any>?) {
    if (context is ContextHelper && url != null) {
        if (url.contains("otherFlutterTransData")) {
            val bundle = Bundle()
            params?.let {
                for ((k, v) in it) {
                    when (v) {
                        is Int -> {
                            bundle.putInt(k, v)
                        }
                        is String -> {
                            bundle.putString(k, v)
                        }
                        is Long -> {
                            bundle.putLong(k, v)
                        }
                        is Boolean -> {
                            bundle.putBoolean(k, v)
                        }
                        else -> {
                            bundle.putString(k, v.toString())
                        }

                    }
                }
            }
        } else if (url.contains("homeChannelXtvVideoPlayListPage")) {
            // The id must arrive as an Int, and it is widened to Long for the list screen.
            val id = params?.get("id") as Int
            XTVInfoVideoListFragment.open(context, id.toLong())
        } else if (url.contains("carChannelSelectBrandPage")) {
        } else if (url.contains("otherChannelSelectBrandPage")) {
            // A missing carId falls back to 0, so the brand selector opens with 0L. A carId that
            // is present still has to be an Int.
            val carId = if (params?.containsKey("carId") == true) {
                params?.get("carId") as Int
            } else {
                0
            }

            BrandSelectorFragment.open(context, carId.toLong())
        } else if (url.contains("carChannelImageSetDetailPage")) {

            if (params != null) {
                val seriesId = params.get("seriesId") as Int
                val categoryId = params.get("categoryId") as Int
                val carId = params.get("carId") as Int
                val colorId = params.get("colorId") as Int
                val index = params.get("index") as Int
                val itemId = params.get("imageId") as Int
                val title = params.get("seriesName")?.toString()
                val year = params.get("carYear")?.toString()
                val seriesName = params.get("carName")?.toString()
                val colorName = params.get("colorName")?.toString()
                // Only five of the values read above reach the gallery, in the order series,
                // image, car, color, category. The imageId value feeds the second argument.
                CarImageGalleryFragment.open(context, seriesId.toLong(), itemId.toLong(), carId.toLong(), colorId.toLong(), categoryId.toLong())
            }
        } else if (url.contains("carChannelConsultPriceFromDealerPage") || url.contains("carChannelConsultPricePage")) {
            if (params != null) {
                // source picks the target below, so it must be present as an Int even though only
                // the value 2 changes behaviour.
                val carSource = params.get("source") as Int
                val sourceUrl = params.get("source_url")?.toString() ?: ""
                val carId = params.get("carId") as Int
                val carName = params.get("carName")?.toString() ?: ""
                val seriesId = params.get("seriesId") as Int
                val manufacturerName = params.get("pName")?.toString() ?: ""
                val saleStatus = params.get("isSaleOn") as Int
                val year = params.get("year")?.toString() ?: ""
                val dealerId = params.get("dealerId") as Int
                // Builds the display label by joining year and manufacturer with no gap and adding
                // a space before the car name. For example, year A, pName B and carName C give "AB
                // C".
                val carYearName = "$year$manufacturerName $carName"

                // Source 2 opens the dealer ask-price fragment with the source URL, dealer id and
                // built label. Any other source goes through the toAskPrice navigation with
                // separate car and manufacturer names and an empty last argument.
                if (carSource==2) {
                    AskPriceFragment.open(context, sourceUrl, seriesId.toLong(), carId.toLong(), dealerId.toLong(), carYearName)
                } else {
                    context.toAskPrice(seriesId.toLong(), carId.toLong(), carName, manufacturerName, "")
                }
            }
        } else if (url.contains("useCarChannelCarBuyCalculationPage")) {
            if (params != null) {
                val carId = params.get("carId") as Int
                val carName = params.get("carName")?.toString() ?: ""
                val guidePrice = params.get("guidePrice")?.toString() ?: ""
                val engine = params.get("engine") as Int
                val transmission = params.get("transmission")?.toString()
                val saleType = params.get("saleType") as Int
                val chairCount = params.get("chairCount") as Int
                val year = params.get("carYear")?.toString() ?: ""
                val manufacturerName = params.get("seriesName")?.toString() ?: ""
                // The guide price arrives as text and is turned into a number by
                // NumberUtils.extractDigitsFromString before going to the calculator with the car
                // id and label.
                val price = NumberUtils.extractDigitsFromString(guidePrice)
                // Same label layout as the ask-price branch, but here the manufacturer part comes
                // from seriesName.
                val carYearName = "$year$manufacturerName $carName"
                CalculatorFragmentNew.open(context, carId.toLong(), price, carYearName)
            }
        } else if (url.contains("homeChannelPostVideoPlayListPage")) {
            // Same id handling as the XTV list, but it opens the Xbb video list.
            val id = params?.get("id") as Int
            XbbVideoListFragment.open(context, id.toLong())
        } else if (url.contains("homeChannelSelfMediaVideoPlayListPage")) {
            val id = params?.get("id") as Int
            // Self-media video lists go through the context navigation instead of a fragment.
            context.toSelfMediaVideo(id.toLong())
        } else if (url.contains("homeChannelShortVideoPlayListPage")) {
            val id = params?.get("id") as Int
            // hasRecommend must be a Boolean. params can be used without ?. here because the id
            // cast above throws when params is null, so it is known to be non-null.
            val hasRecommend = params.get("hasRecommend") as Boolean
            // With recommendations, the list handed over holds one entity carrying only the id, so
            // the detail screen starts from that video. Without them, only the id is passed.
            if (hasRecommend) {
                val shortVideoEntity = ShortVideoEntity()
                shortVideoEntity.id = id.toLong()
                val list = arrayListOf<ShortVideoEntity>(shortVideoEntity)
                ShortVideoDetailsFragment.openRecommend(context, list, id)
            } else {
                ShortVideoDetailsFragment.open(context, id)
            }
        } else if (url.contains("motoChannelMotoConfigPage")) {
            // Opens the moto configuration screen with a null argument, and params are not read.
            MotoConfigurationFragment.open(context, null)
        } else if (url.contains("homeChannelVideoDetailPage")) {
            val id = params?.get("id") as Int

            // Both video detail branches call toVideoDetail with the id and false. They differ
            // only in the second argument, which is 4 here and 19 for self-media.
            context.toVideoDetail(id.toLong(), 4, false)

        } else if (url.contains("homeChannelSelfMediaVideoDetailPage")) {
            val id = params?.get("id") as Int
            context.toVideoDetail(id.toLong(), 19, false)
        } else if (url.contains("communityChannelPostPhotoBrowserPage")) {
            val postId = params?.get("id") as Int
            // The fixed 10 goes to AuthorImagesFragment as its last argument and 0L as its second.
            // The title text is taken from indexUrl and is empty when absent.
            val isAnalysisHeightFromNet = 10
            val title = params?.get("indexUrl")?.toString() ?: ""
            AuthorImagesFragment.open(context, postId.toLong(), 0L, title, isAnalysisHeightFromNet)
        } else if (url.contains("communityChannelPostDetailPage")) {
            // 帖子详情
            context.toPostDetail((params?.get("id") as Int).toLong())
        } else if (url.contains("communityChannelTravelDetailPage")) {
            // Post and travel post details both require an Int id and differ only in the
            // navigation call.
            context.toTravelPostDetail((params?.get("id") as Int).toLong())

        } else if (url.contains("userCenterChannelMainUserPage") || url.contains("userCenterChannelOtherUserPage")) {
            // 他人空间
            val id = params?.get("id")?.toString() ?: "0"
            // User pages read id without a cast, so any type works through toString, and a missing
            // id becomes "0". This branch takes both the main and the other user identifiers.
            HomePageFragment.open(context, id, "")


        } else if (url.contains("communityChannelTopicDetailPage")) {
            // 话题详情页
            TopicHomeFragment.open(context, params?.get("id").toString())
        } else if (url.contains("homeChannelSelfMediaArticleDetailPage")) {
            val id = params?.get("id") as Int
            // Requires an Int id, widened to Long for the self-media detail navigation.
            context.toSelfMediaDetail(id.toLong())
        } else if (url.contains("homeChannelArticleDetailPage")) {
            // 新闻详情
            context.toArticleDetail((params?.get("id") as Int).toLong())
        } else if (url.contains("otherChannelPolicySubsidyPage")) {
            // Ignores params and always opens the policy subsidy page at a fixed address.
            context.toPolicySubsidyWebView("https://m-api.autosite.example/static/policy-subsidy/policy-subsidy.html")
        } else if (url.contains("communityChannelClubRankPage")) {
            // 大V排行榜,认证专区
            context.toClubRank()
        } else if (url.contains("otherChannelSelectCityPage")) {
            // Opens GeoProvinceFragment through openAsSlideForUpdateCity without reading params.
            GeoProvinceFragment.openAsSlideForUpdateCity(context)
        } else if (url.contains("communityChannelTopicListPage")) {
            // 话题列表
            TopicListFragment.open(context)
        } else if (url.contains("carChannelCarSaleRankPage")) {
            // 热销车型
            context.toTopSelling()
        } else if (url.contains("homeChannelTravelCityInfoPage")) {
            if (params != null) {
                // All three destination values are required, with id and type as Int and name as
                // String. They are passed as they are, without widening.
                val id = params.get("id") as Int
                val type = params.get("type") as Int
                val name = params.get("name") as String
                openTravelDestDetailFragment(context, id, type, name)
            }
        } else if (url.contains("homeChannelTravelSearchCityPage")) {
            // Opens travel search with no arguments.
            context.toTravelSearch()
        } else if (url.contains("otherChannelPolicySubsidyPage")) {
            if (params != null) {
                val url = params.get("url").toString()
                context.toPolicySubsidyWebView(url)
            }
        } else if (url.contains("newEnergyChannelChargingPileMapPage")) {
            // 充电桩webview
            context.toChargingPileWebView()
        } else if (url.contains("otherChannelCommonBrowserPage")) {
            // Uses the fixed shop order address from ToolsUtil with the shop title string
            // resource, and params are not read.
            val url = ToolsUtil.SHOP_ORDER_URL
            context.toTitleWebView(url, context.getString(R.string.text_gogo_shop_title))
        } else if (url.contains("otherChannelCommonBrowserPage")) {
            WebViewFragment.open(context, ResourceUtil.GO_MALL, context.getString(R.string.text_gogo_shop_title), 12)
        } else if (url.contains("carChannelCarHotSalePage")) {
            // The hot brands screen takes no arguments.
            CarBrandsHotFragment.open(context)
        } else if (url.contains("userCenterChannelXcarCoinRecordPage")) {
            // The coin record screen takes no arguments.
            XcarCoinDetailFragment.open(context)
        } else if (url.contains("carChannelModelDetailPage")) {
            // 车型详情页
            if (params != null) {
                // Only the id key is read, cast to Int and widened for CarInfoFragment. With null
                // params nothing opens.
                val carId = params.get("id") as Int
                CarInfoFragment.open(context, carId.toLong())
            }
        } else if (url.contains("motorChannelModelDetailPage")) {
            if (params != null) {
                // Moto detail needs both id and dealerId as Int values.
                val motoId = params.get("id") as Int
                val dealerId = params.get("dealerId") as Int
                context.toMotoDetail(motoId.toLong(), dealerId.toLong())
            }
        } else if (url.contains("userCenterChannelRecentActivitiesPage")) {
            // Opens MissionCenterFragment without arguments.
            MissionCenterFragment.open(context)
        } else if (url.contains("commonShareAction")) {
            if (params != null) {
                // Every share field has a fallback: a fixed title text, content falling back to
                // the title, a fixed default link and an empty image. So params with only title T
                // share T as both title and content.
                val title = params.get("title")?.toString() ?: "分享标题"
                val desc = params.get("content")?.toString() ?: title
                val webLink = params.get("webLink")?.toString() ?: "https://a.autosite.example"
                val image = params.get("image")?.toString() ?: ""
                val shareInfo = ShareInfo()
                shareInfo.title = title
                shareInfo.content = desc
                shareInfo.webLink = webLink
                shareInfo.imageUrl = image
                // The ShareInfo reaches FlutterShareActivity as a Parcelable under the key
                // "share".
                val bundle = Bundle()
                bundle.putParcelable("share", shareInfo)
                FlutterShareActivity.open(context, bundle)
            }
        } else if (url.contains("otherChannelSharePage")) {
            if (params != null) {
                // Share data sits in a nested map under shareInfo, which must be a HashMap. Its
                // link and image keys are shareLink and imgUrl rather than the names used by
                // commonShareAction, and the dateTile key feeds dateTitle.
                val shareInfo = params["shareInfo"] as HashMap<*, *>
                val shareInfoParam = ShareInfo()
                shareInfoParam.title = shareInfo["title"]?.toString() ?: "分享标题"
                shareInfoParam.content = shareInfo["content"]?.toString() ?: shareInfoParam.title
                shareInfoParam.webLink = shareInfo["shareLink"]?.toString() ?: "https://a.autosite.example"
                shareInfoParam.imageUrl = shareInfo["imgUrl"]?.toString() ?: ""
                shareInfoParam.dateTitle = shareInfo["dateTile"]?.toString() ?: ""
                shareInfoParam.dateDesc = shareInfo["dateDesc"]?.toString() ?: ""
                shareInfoParam.userLink = shareInfo["userLink"]?.toString() ?: ""
                // top and type have no fallback and must be Int values.
                shareInfoParam.top = (shareInfo["top"] as Int)
                shareInfoParam.type = (shareInfo["type"] as Int)
                val bundle = Bundle()
                bundle.putParcelable("share", shareInfoParam)
                FlutterShareActivity.open(context, bundle)
                // After the share screen is launched, type 1 also records a content_consume
                // tracking event with the ranking list page name, the share button name and the
                // current referrer from AppTracker.
                if (shareInfoParam.type == 1) {
                    AssembleMapUtil.get().init()
                        .add("content_type", "列表页")
                        .add("page_name", "爱咖号-排行榜")
                        .add("button_name", "分享")
                        .add("refer_page_name", AppTracker.getReferer())
                        .build().setZhugeTrack("content_consume")
                }
            }
        } else if (url.contains("homeChannelPriceReductionDetailPage")) {
            if (params != null) {
                val carId = params.get("carId") as Int
                // The dealer id comes from the did key and is passed before the car id.
                val dealerId = params.get("did") as Int
                CutPriceDetailFragment.open(context, dealerId.toLong(), carId.toLong())
            }
        } else if (url.contains("carChannelCarSeriesDetailPage")) {
            // 车系详情页
            if (params != null) {
                val seriesId = params.get("id") as Int
                // Series details go through toCarSeriesInfo with an empty string and false as the
                // extra arguments.
                context.toCarSeriesInfo(seriesId.toLong(), "", false)
            }
        }  else if (url.contains("userCenterChannelMainUserPage")) {
            // 他人空间
            if (params != null) {
                val id = params.get("id") as Int
                context.personalPage(id.toString(), "")
            }
        } else if (url.contains("otherChannelCardManualPage")) {
            // Opens HandBookFragment with no arguments.
            HandBookFragment.open(context)
        } else if (url.contains("otherChannelChargingPilePage")) {
            // Opens the same charging pile web view as the map identifier.
            context.toChargingPileWebView()
        } else if (url.contains("userCenterChannelLoginMainPage")) {
            // Opens login through the navigator with -1 as its argument.
            context.login(-1)
        } else if (url.contains("homeChannelXStanceDetailPage")) {
            val id = params?.get("id") as Int
            // Requires an Int id for the stance detail screen.
            ArticleXAttitudeDetailFragment.open(context, id.toLong())
        } else if (url.contains("homeChannelXViewOrXImpressionDetailPage")) {
            val id = params?.get("id")
            // The id is cast only at the call and widened to Long, with Parcelable as the type
            // argument and null as the second argument.
            context.navigateXViewImages<Parcelable>((id as Int).toLong(), null)
        } else if (url.contains("carChannelCarDetailIntroducePage")) {
            // 车型详情（七宫格）
            context.toCarsDetail((params?.get("id") as Int).toLong(), "")
        } else if (url.contains("otherChannelChargingGuidePage")) {
            // 充电指南
            val url = params?.get("link") as String
            // Both link and title must be Strings, and they go unchanged to the titled web view.
            val title = params?.get("title") as String
            context.toTitleWebView(url, title)
        }  else if (url.contains("homeChannelRoadBookRouteDetailPage")) {
            // 路线详情
            val id = params?.get("id") as Int
            // Unlike most branches, this one passes the Int id without widening it to Long.
            TravelPlanDetailsFragment.open(context, id)
        }
    }
}
