/*
 * Connects a SubscribeFragment to the SubscribeManager singleton. It registers as a database
 * listener while a view is attached and unregisters when the view is dropped. On each update it
 * splits the stored channels into subscribed and unsubscribed lists, pinning four special channels
 * toward the front of the subscribed list. Changes go back to the manager through removeSubscribe
 * and setSubscriptions, and setSubscriptions drops self-media channels while the
 * "self_media_is_show" preference is false.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.dorrorel.activity.ui.articles.SubscribeFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.comp.db.IDatabaseUpdateListener;
import com.dorrorel.comp.db.article.SubscribeManager;
import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.db.article.data.Subscribes;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscribePresenter extends BasePresenter<SubscribeFragment> implements IDatabaseUpdateListener<SubscribeManager> {

    /**
     * Each special channel is matched by both a type and an id: recommend is type 0, short video
     * type 22, original create type 5 and self media type 16.
     */
    private static final long RECOMMEND_ID = 1L;
    private static final long SHORT_VIDEO_ID = 22L;
    private static final long ORIGINAL_CREATE_ID = 30L;
    private static final long SELF_MEDIA_ID = 34L;

    @Override
    protected void onTakeView(SubscribeFragment component) {
        super.onTakeView(component);
        // Registration follows the view's lifetime, paired with the unregister in onDropView.
        SubscribeManager.INSTANCE.register(this);
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        SubscribeManager.INSTANCE.unregister(this);
    }

    @Override
    public void onDatabaseUpdated(SubscribeManager manager) {
        SubscribeFragment fragment = getView();
        // Updates that arrive while no view is attached are ignored.
        if (null == fragment) {
            return;
        }

        Subscribes subscription = manager.getSubscriptions();
        List<Channel> subscriptions = new ArrayList<>();
        List<Channel> channelList = new ArrayList<>();
        for (Channel channel : subscription.getChannels()) {
            if (channel.getSubscribed()) {
                // Subscribed channels of type 10 or 2 are excluded from both lists.
                if (channel.getType() == 10 || channel.getType() == 2) {
                    continue;
                }
                if (channel.getType() == 0 && channel.getChannelId() == RECOMMEND_ID) {
                    // The recommend channel is always inserted at index 0, pushing any channels
                    // already added one place back.
                    subscriptions.add(0, channel);
                } else if (channel.getType() == 22 && channel.getChannelId() == SHORT_VIDEO_ID) {
                    // The short-video channel goes to index 1 only when the list already holds
                    // more than one channel, otherwise it is appended. For example, with just
                    // [recommend] it is appended and still lands at index 1, and with an empty
                    // list it lands at index 0. Final positions therefore depend on the order in
                    // which the channels arrive.
                    if (subscriptions.size() > 1) {
                        subscriptions.add(1, channel);
                    } else {
                        subscriptions.add(channel);
                    }
                } else if (channel.getType() == 5 && channel.getChannelId() == ORIGINAL_CREATE_ID) {
                    if (subscriptions.size() > 2) {
                        subscriptions.add(2, channel);
                    } else {
                        subscriptions.add(channel);
                    }
                } else if (channel.getType() == 16 && channel.getChannelId() == SELF_MEDIA_ID) {
                    // Self media is placed only while the preference is true, with true as the
                    // default. When hidden, the channel lands in neither list.
                    boolean isShow = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), "self_media_is_show", true);
                    if (isShow) {
                        if (subscriptions.size() > 3) {
                            subscriptions.add(3, channel);
                        } else {
                            subscriptions.add(channel);
                        }
                    }
                } else {
                    subscriptions.add(channel);
                }
            } else {
                // Every unsubscribed channel is collected in its original order.
                channelList.add(channel);
            }
        }
    }

    public void removeSubscribe(Channel channel) {
        // A null channel is ignored.
        if (null == channel) {
            return;
        }
        SubscribeManager.INSTANCE.removeSubscription(channel);
    }


    /**
     * 为了处理自媒体板块的隐藏显示，需要在修改数据库时能正确的逻辑。
     */
    public void setSubscriptions(List<Channel> leftList, List<Channel> rightList) {
        // 自媒体不显示时，从关注列表中移除该类型的频道
        boolean isShowSelfMedia = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), "self_media_is_show", true);
        // When self media is hidden, channels of type 16 are removed from the caller's leftList in
        // place through the iterator, while rightList is passed on unchanged.
        if(!isShowSelfMedia) {
            for (Iterator<Channel> iterator = leftList.iterator(); iterator.hasNext();) {
                Channel channel = iterator.next();
                if(channel.getType() == 16){
                    iterator.remove();
                }
            }
        }
        // Both lists are handed to the manager as they stand after filtering.
        SubscribeManager.INSTANCE.setSubscriptions(leftList, rightList);
    }

}
