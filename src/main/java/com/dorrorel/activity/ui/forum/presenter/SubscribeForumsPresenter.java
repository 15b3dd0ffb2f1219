/*
 * Keeps an in-memory list of the user's subscribed forum channels and mirrors every add or remove
 * into SubscribeManager. Attaching a view registers the presenter as a SubscribeManager listener.
 * The first database update that arrives while a view is attached copies the subscribed channels,
 * unregisters the presenter and tells the view the list is loaded. Detaching the view unregisters
 * only if that load never happened. contains matches a forum by both id and name, while
 * removeSubscribe matches by type and id.
 */
package com.dorrorel.activity.ui.forum.presenter;

import com.dorrorel.activity.ui.discovery.presenter.CommonForumsPresenter;
import com.dorrorel.activity.ui.forum.SubscribeCommonForumsFragment;
import com.dorrorel.comp.db.IDatabaseUpdateListener;
import com.dorrorel.comp.db.article.SubscribeManager;
import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.data.entity.Forum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscribeForumsPresenter extends CommonForumsPresenter<SubscribeCommonForumsFragment> implements IDatabaseUpdateListener<SubscribeManager> {

    /**
     * Filled once by onDatabaseUpdated, then changed only by addSubscribe and removeSubscribe; its
     * size gives the position of each newly added channel.
     */
    private List<Channel> mSubscribed = new ArrayList<>();

    private boolean isInitialized = false;

    @Override
    protected void onTakeView(SubscribeCommonForumsFragment subscribeCommonForumsFragment) {
        super.onTakeView(subscribeCommonForumsFragment);

        SubscribeManager.INSTANCE.register(this);
    }

    @Override
    protected void onDropView() {
        super.onDropView();

        // After a successful load onDatabaseUpdated has already unregistered, so the presenter
        // unregisters here only when no load happened.
        if (!isInitialized)
            SubscribeManager.INSTANCE.unregister(this);
    }

    @Override
    public void onDatabaseUpdated(SubscribeManager manager) {
        SubscribeCommonForumsFragment view = getView();

        // Updates with no view or after the first load are ignored, so later manager changes do
        // not rebuild mSubscribed.
        if (null == view || isInitialized) return;

        for (Channel channel : manager.getSubscriptions().getChannels()) {
            if (channel.getSubscribed())
                mSubscribed.add(channel);
        }

        isInitialized = true;
        SubscribeManager.INSTANCE.unregister(this);

        view.onSubscribedLoaded();
    }

    public void addSubscribe(Forum it) {
        // Duplicates are skipped; contains needs both id and name to match, so the same id under
        // another name is added again.
        if (contains(it)) return;

        Channel channel = new Channel();
        channel.setChannelId(it.getId());
        channel.setName(it.getName());
        channel.setSubscribed(true);
        // 2 = forum channel
        channel.setType(2);
        // Appends at the end: with 3 channels held, the new channel gets position 3.
        channel.setPosition(mSubscribed.size());

        mSubscribed.add(channel);

        SubscribeManager.INSTANCE.addSubscription(channel);
    }

    public void removeSubscribe(Forum it) {
        if (null == it) return;

        if (null != mSubscribed) {
            Iterator<Channel> iterator = mSubscribed.iterator();

            while (iterator.hasNext()) {
                Channel channel = iterator.next();

                if (null == channel) continue;

                // Matches forum channels (type 2) by id alone, ignoring name, and stops at the
                // first match, so at most one channel is removed.
                if (channel.getType() == 2 && channel.getChannelId() == it.getId()) {
                    iterator.remove();
                    SubscribeManager.INSTANCE.removeSubscription(channel);
                    break;
                }
            }
        }
    }

    public boolean contains(Object obj) {
        if (obj instanceof Forum) {
            Forum item = (Forum) obj;

            int id = item.getId();
            String name = item.getName();

            for (Channel channel : mSubscribed) {
                if (channel.getChannelId() == id && channel.getName().equals(name))
                    return true;
            }
        }

        return false;
    }
}
