/*
 * Reuses FindForumFragment as a forum subscription screen, opened by subscribe with an optional
 * channel list stored under KEY_SUBSCRIBED. It locks swipe-back on hosts that support it and sets
 * a fixed title after the parent has chosen one. It replaces the back arrow with a close menu
 * item. Its adapter fills the three tabs with subscribe fragments.
 */
package com.dorrorel.activity.ui.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.forum.adapter.FindForumAdapter;
import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.ISwipeBackSupport;

import java.util.ArrayList;
import java.util.List;

public class SubscribeForumsFragment extends FindForumFragment {

    private static final String KEY_SUBSCRIBED = "subscribed_channels";

    public static void subscribe(ContextHelper helper, List<Channel> channels) {
        Bundle args = new Bundle();
        // If channels is null, the KEY_SUBSCRIBED entry is left out of the arguments.
        if (null != channels)
            args.putParcelableArrayList(KEY_SUBSCRIBED, new ArrayList<>(channels));
        FragmentContainerActivity.open(helper, SubscribeForumsFragment.class.getName(), args, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Swipe-back is locked only when the host activity implements ISwipeBackSupport.
        if (activity instanceof ISwipeBackSupport)
            ((ISwipeBackSupport) activity).lock();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super, so this title replaces the one the parent chose from the arguments.
        setTitle(R.string.text_all_forums);
        // Turns off the back button that the parent's onCreateView enabled.
        allowBack(false);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_forum_close, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the close item is handled; because super is not called, the home item no longer
        // finishes the activity here.
        if (item.getItemId() == R.id.menu_forum_close) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    protected FindForumAdapter createAdapter() {
        // fromProfile is always false, whatever the arguments hold.
        return new SubscribeForumsAdapter(getContext(), getChildFragmentManager(), false);
    }

    private static class SubscribeForumsAdapter extends FindForumAdapter {

        SubscribeForumsAdapter(Context context, FragmentManager fm, boolean fromProfile) {
            super(context, fm, fromProfile);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 shows car forums, and pages 1 and 2 show common forums with ids 2 and 3; any
            // position past 2 returns null.
            if (position == 0)
                return SubscribeCarForumsFragment.instance();
            else if (1 == position)
                return SubscribeCommonForumsFragment.instance(2);
            else if (2 == position)
                return SubscribeCommonForumsFragment.instance(3);
            return null;
        }
    }
}
