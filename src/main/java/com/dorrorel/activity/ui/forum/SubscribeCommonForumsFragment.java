/*
 * Lists forums with a subscribe toggle on each row, and is opened as a drawer in SlideActivity or
 * built with instance(id) for use as a pager page. The presenter holds the subscription state.
 * onBindViewHolder asks the presenter's contains whether a row is subscribed and uses the answer
 * to pick the icon and the label. Tapping the icon calls addSubscribe or removeSubscribe, logs a
 * tracker event and redraws that row. onSubscribedLoaded redraws the whole list.
 */
package com.dorrorel.activity.ui.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calradex.lib.tracker.Tracker;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.discovery.CommonForumsFragment;
import com.dorrorel.activity.ui.discovery.adapter.CommonForumsAdapter;
import com.dorrorel.activity.ui.forum.presenter.SubscribeForumsPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.data.entity.Forum;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(SubscribeForumsPresenter.class)
public class SubscribeCommonForumsFragment extends CommonForumsFragment<SubscribeCommonForumsFragment, SubscribeForumsPresenter> {

    public static void subscribe(ActivityHelper helper) {
        Bundle args = new Bundle();
        args.putBoolean("as_drawer", true);
        SlideActivity.open(helper, SubscribeCommonForumsFragment.class.getName(), args);
    }

    /**
     * region must not be null, because copying it into an ArrayList throws on null; the copy is
     * stored under "data" with "sub" set to false.
     */
    public static void subscribe(ActivityHelper helper, List<Forum> region, String title) {
        Bundle args = new Bundle();
        args.putBoolean("sub", false);
        args.putBoolean("as_drawer", true);
        args.putString("title", title);
        args.putParcelableArrayList("data", new ArrayList<>(region));
        SlideActivity.open(helper, SubscribeCommonForumsFragment.class.getName(), args);
    }

    /**
     * Only "id" is set here; SubscribeForumsFragment calls this with the values 2 and 3.
     */
    public static SubscribeCommonForumsFragment instance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        SubscribeCommonForumsFragment fragment = new SubscribeCommonForumsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object t) {
    }

    /**
     * Redraws every row so the icons match the presenter's current set; it does nothing if no
     * adapter exists yet.
     */
    public void onSubscribedLoaded() {
        RecyclerView.Adapter adapter = getAdapter();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected CommonForumsAdapter createAdapter(List data) {
        return new SubscribeAdapter(data);
    }

    /**
     * Sends eventId with the action type (for example "cancel" or "subscribe") and the forum name
     * as parameters.
     */
    private void subscribeTracker(String eventId, String type, String subName) {
        Map<String, String> params = new HashMap<>();
        params.put("subscribe_type", type);
        params.put("subscribe_colum", subName);
        Tracker.INSTANCE.trackEvent(eventId, params);
    }

    private class SubscribeAdapter extends CommonForumsAdapter {

        private int mMarginRight;

        SubscribeAdapter(List data) {
            super(data);
            // The icon's right margin is 5dp, or 30dp when showLetterNav() is true; it is computed
            // once, when the adapter is built.
            mMarginRight = UIUtils.dip2px(getContext(), 5);
            if (showLetterNav()) {
                mMarginRight = UIUtils.dip2px(getContext(), 30);
            }
        }

        @Override
        protected ForumsHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new SubscribeHolder(inflater.inflate(R.layout.item_subscribe_forums, parent, false));
        }

        @Override
        protected void onBindViewHolder(Context context, ForumsHolder holder, int position) {
            super.onBindViewHolder(context, holder, position);
            Object item = getItem(position);
            // The subscribed state is read again on every bind, so a refresh shows the presenter's
            // latest state.
            boolean isSubscribed = getPresenter().contains(item);
            SubscribeHolder subscribeHolder = (SubscribeHolder) holder;
            // Uses the themed attribute if it is present and otherwise falls back to the drawable.
            subscribeHolder.mIvSubscribe.setImageResource(BaseFragment.getResourcesId(context,
                    isSubscribed ? R.attr.ic_remove_subscribe_selector : R.attr.ic_add_subscribe_selector,
                    isSubscribed ? R.drawable.ic_remove_subscribe_selector : R.drawable.ic_add_subscribe_selector));
            // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
            // when the state changes.
            subscribeHolder.mTvSubscribed.setVisibility(isSubscribed ? View.VISIBLE : View.INVISIBLE);
        }

        private class SubscribeHolder extends ForumsHolder {

            ImageView mIvSubscribe;
            TextView mTvSubscribed;
            View mDividerOverlay;

            SubscribeHolder(View itemView) {
                super(itemView);
                mIvSubscribe = itemView.findViewById(R.id.iv_subscribe);
                mTvSubscribed = itemView.findViewById(R.id.tv_subscribed);
                mDividerOverlay = itemView.findViewById(R.id.divider_overlay);
                // Applies the margin computed by the enclosing adapter to every holder.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvSubscribe.getLayoutParams();
                layoutParams.rightMargin = mMarginRight;
                mIvSubscribe.setLayoutParams(layoutParams);
                RxView.clicks(itemView.findViewById(R.id.iv_subscribe))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The position is read when the click happens, not when the holder
                                // is built, because holders are recycled across rows.
                                int position = getAdapterPosition();
                                Forum object = (Forum) getItem(position);
                                if (getPresenter().contains(object)) {
                                    getPresenter().removeSubscribe(object);
                                    subscribeTracker("subscribe", "cancel", object.getName());
                                } else {
                                    getPresenter().addSubscribe(object);
                                    subscribeTracker("subscribe", "subscribe", object.getName());
                                }
                                // Redraws only this row, which rebinds its icon and label from the
                                // presenter's updated state.
                                notifyItemChanged(position);
                            }
                        });
            }

            @Override
            protected void bindDivider(Context context) {
                // The last row gets the padding_horizontal indent, a row followed by a
                // SectionHeader whose isHeader() is true gets 0, and any other row gets
                // padding_horizontal. For example, with 5 items and a header at position 3,
                // position 2 gets 0 and position 4 gets the padding.
                int marginLeft = getAdapterPosition() == getItemCount() - 1
                        ? context.getResources().getDimensionPixelSize(R.dimen.padding_horizontal) :
                        getItem(getAdapterPosition() + 1) instanceof SectionHeader
                                && ((SectionHeader) getItem(getAdapterPosition() + 1)).isHeader()
                                ? 0 : context.getResources().getDimensionPixelSize(R.dimen.padding_horizontal);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDividerOverlay.getLayoutParams();
                layoutParams.leftMargin = marginLeft;
                mDividerOverlay.setLayoutParams(layoutParams);
            }
        }
    }
}
