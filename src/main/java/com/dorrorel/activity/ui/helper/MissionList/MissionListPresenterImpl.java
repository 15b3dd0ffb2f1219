/*
 * Drives the mission list screen through one no-cache request interactor, used both for the first
 * data load and for claiming coins. Each call tags the request just before sending it, and the
 * shared result callbacks use that tag to choose which view methods to call. A FirstRequest
 * instance means the page load; anything else is the caller's claim key.
 */
package com.dorrorel.activity.ui.helper.MissionList;

import androidx.annotation.NonNull;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestInteractor;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestInteractorImpl;
import com.jaldanex.volleybox.NetResultFactory;

public class MissionListPresenterImpl implements MissionListPresenter, OnNetRequestFinishListener {

    MissionListView mView;
    NoCacheRequestInteractor mRequest;
    /**
     * One instance is reused for every page load, and the callbacks pick the page-load branch by
     * type with instanceof.
     */
    private FirstRequest mFirstRequestTag = new FirstRequest();

    public MissionListPresenterImpl(@NonNull MissionListView view){
        mView = view;
        mRequest = new NoCacheRequestInteractorImpl();
    }

    @Override
    public void requestData(String url, NetResultFactory factory, String cancelTag) {
        mView.showRequestDataProgress();
        mRequest.setDeliverToResultTag(mFirstRequestTag);
        mRequest.request(url, null, cancelTag, factory, this);
    }

    @Override
    public void receiveXcarCoin(@NonNull Object key, String url, NetResultFactory factory, String cancelTag) {
        mView.showReceiveProgress(key);
        // The caller's key travels with the request, so the view can match the progress indicator
        // and the result to the item being claimed.
        mRequest.setDeliverToResultTag(key);
        mRequest.request(url, null, cancelTag, factory, this);
    }

    @Override
    public void cancelRequest(String tag) {
        mRequest.cancelRequest(tag);
    }

    @Override
    public void onResultFromNet(NetResult result) {
        Object object = result.getRequestDeliveredTag();
        // Example: after receiveXcarCoin(item, ...), the delivered tag is item, so the else branch
        // hides that item's progress and reports its result.
        if (object instanceof FirstRequest) {
            mView.hideRequestDataProgress();
            mView.showResult(result);
        } else {
            mView.hideReceiveProgress(object);
            mView.receiveSuccess(object, result);
        }
    }

    @Override
    public void onFailFromNet(NetFailedResult failedResult) {
        Object object = failedResult.getRequestDeliveredTag();
        if (object instanceof FirstRequest) {
            mView.hideRequestDataProgress();
            mView.showResultFail(failedResult);
        } else {
            mView.hideReceiveProgress(object);
            mView.receiveFail(object, failedResult);
        }
    }
    
    /**
     * Empty marker type whose only job is to tag page-load requests.
     */
    class FirstRequest{
        
    }
}
