/*
 * Declares the callbacks that the items of a multi-result search list hand their data to. The
 * implementer receives identifiers, positions, titles and sometimes widgets from an item and acts
 * on them, mostly by opening another page. No shared state or call order is fixed here.
 */
package com.dorrorel.activity.ui.pub.search.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.activity.ui.pub.search.entity.DealerItem;
import com.dorrorel.activity.ui.pub.search.entity.ForumInfo;

import java.util.List;

public interface SearchMultiResultListener {


    void toSearchFragment(int keyWordSearchId);

    void toForumsListPage(int parentId);

    void toNewsDetailsPage(int position, String cid, int feedId, boolean isShowCommentFragment);

    void onVrClick(String url, long tid);

    void toMotoHomePage(int brandId);

    void toCarsDetail(long id, String type);

    void toCarSeriesPage(long psid, String psName);

    void toTravelDetailPage(int id, int position);

    void toVideoDetailPage(int tid, int position, int plId);

    void toCommentImages(long index, int forumId);

    void toMotoSearchFragment(int domain);

    /**
     * The public modifier changes nothing, because interface methods are public either way.
     */
    public void toDealersDetailsPage(long id, long psid, String coname, int type);

    void toPostDetailPage(int id, int position);

    void toImageListPage(long tid, String cid, String title);

    void toCarDetailsPage(long carId);

    void toCarConditionPage(int position,String titleName);

    /**
     * Takes an array, so several car ids can be passed in one call.
     */
    void toMotoConfigurationPage(long[] carIds);

    void toMotoConditionPage(int pserId,String titleName);

    /**
     * The updated ids are boxed Long values in a List, unlike the primitive ids used by the other
     * methods.
     */
    void toReducedParameterPage(long modelId, List<Long> updatedIds);

    void toMakingCall(View callView, DealerItem dealerItem);

    void onClubDetailClick(int clubId);

    /**
     * Along with the ids and the current like flag, this passes the item's own progress bar, text
     * and layout views.
     */
    void onCollectClick(boolean isLike, int postId, int postType,
                        ProgressBar progressBar, TextView tv,
                        RelativeLayout finish, ForumInfo item);
}
