/*
 * Loads the user's favourite forums for the current uid and app version, and shows them in a grid
 * with a progress bar while a request runs. It is registered on the event bus while its view
 * exists, and it reloads on each ForumEvent whose flag is set. Later replies update the existing
 * adapter instead of replacing it. A grid tap opens that forum's post list with its id and name.
 * The three header buttons ask the parent fragment, set through setParentFragment, to open drawer
 * 1, 2 or 3.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.request.CommunityFindRequest;
import com.dorrorel.activity.request.analyst.ForumAnalyst;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.CommunityGridAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

/**
 * The "find forum" tab of the older community page: the user's favourite forums in a grid, under a
 * header that opens the club, local and life panels of the parent's drawer. It loads again when a
 * forum is added to or removed from the favourites (ForumEvent).
 */
public class CommunityFindFragment extends BaseFragment {
    /**
     * Base address of the request; load appends the uid and ver query parameters.
     */
    private static final String URL = "http://api.community.example/interface/app/getFavoriteForum.php";

    /**
     * Posted when the favourite forums changed.
     */
    public static class ForumEvent {
        /**
         * Only true starts a reload; an event carrying false is ignored.
         */
        public final boolean changed;

        public ForumEvent(boolean changed) {
            this.changed = changed;
        }
    }

    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * May stay null, in which case the header buttons do nothing.
     */
    private CommunityFragment mParentFragment;
    private CommunityGridAdapter mAdapter;

    public void setParentFragment(CommunityFragment parentFragment) {
        mParentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_community_find, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reload only while the grid
        // exists.
        BusProvider.getInstance().register(this);
        load();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops a late event from starting a load for a view that is being
        // destroyed.
        BusProvider.getInstance().unregister(this);
        cancelAllRequests(this);
        super.onDestroyView();
    }

    /**
     * Receives each ForumEvent posted to the bus this fragment registered on in onViewCreated.
     */
    public void onEvent(ForumEvent event) {
        if (event.changed) load();
    }

    private void load() {
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        CommunityFindRequest request = new CommunityFindRequest(URL + "?uid=" + uid + "&ver=" + MyApplication.versionName,
                new RequestCallBack<ArrayList<ForumModel>>() {
                    @Override
                    public void onResponse(ArrayList<ForumModel> forums) {
                        // Replies that arrive after the view is gone are dropped.
                        if (mGridView == null) return;
                        fadeGone(false, mProgressBar);
                        // The first reply creates the adapter; later reloads pass the new list to
                        // update, so the grid keeps the same adapter.
                        if (mAdapter == null) {
                            mAdapter = new CommunityGridAdapter(getActivity(), forums);
                            mGridView.setAdapter(mAdapter);
                        } else {
                            mAdapter.update(forums);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mGridView == null) return;
                        // On failure only the progress bar is hidden; the grid keeps what it
                        // showed before.
                        fadeGone(false, mProgressBar);
                    }
                });
        // ForumAnalyst parses the reply as a list of ForumModel; the anonymous TypeToken subclass
        // keeps the generic element type available at runtime.
        request.setAnalyst(new ForumAnalyst(new TypeToken<ArrayList<ForumModel>>() {
        }.getType()));
        request.setShouldCache(false);
        // Shown just before the request starts and hidden by whichever callback runs.
        fadeGone(true, mProgressBar);
        executeRequest(request, this);
    }

    @OnItemClick(R.id.grid_view)
    public void onItemClick(int position) {
        Object object = mGridView.getItemAtPosition(position);
        // Items that are not forums are ignored.
        if (object instanceof ForumModel) {
            Bundle bundle = new Bundle();
            bundle.putString("_forum_id", ((ForumModel) object).getId());
            bundle.putString("_forum_name", ((ForumModel) object).getName());
            Intent intent = new Intent(getActivity(), PostListActivity.class);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @OnClick(R.id.text_club)
    public void openClub() {
        // Indexes 1, 2 and 3 go with the club, local and life buttons; the parent decides which
        // panel each index opens.
        if (mParentFragment != null) mParentFragment.openDrawer(1);
    }

    @OnClick(R.id.text_local)
    public void openLocal() {
        if (mParentFragment != null) mParentFragment.openDrawer(2);
    }

    @OnClick(R.id.text_life)
    public void openLife() {
        if (mParentFragment != null) mParentFragment.openDrawer(3);
    }
}
