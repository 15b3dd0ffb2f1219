package com.dorrorel.activity.ui.forum;

import android.os.Bundle;
import android.view.View;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.LoveCarFragment;
import com.dorrorel.data.entity.ForumLetters;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

/**
 * The car forums page of the subscription picker: brands by letter as on the car forums page, but
 * a brand opens its forums with a subscribe toggle on each (SubscribeCommonForumsFragment).
 */
public class SubscribeCarForumsFragment extends LoveCarFragment {

    public static SubscribeCarForumsFragment instance() {
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_AS_DRAWER, false);
        SubscribeCarForumsFragment fragment = new SubscribeCarForumsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object o) {
        if (o instanceof ForumLetters.Brand && click()) {
            SubscribeCommonForumsFragment.subscribe(this, ((ForumLetters.Brand) o).getForums(),
                    getString(R.string.text_forum_car_model));
        }
    }
}
