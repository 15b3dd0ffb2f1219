/*
 * Shows one brand's forums as a list inside the right panel of a DrawerLayout. setData fills the
 * list. Tapping a forum opens PostListActivity with the forum's id and name, then closes this
 * drawer and the parent fragment after a short delay. setFrameDrawer and setParentFragment must
 * both be called before any back or close click, because those handlers use the stored references.
 * theme re-applies themed colours and drawables and refreshes the rows so they pick up the new
 * theme.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ForumLetterModel;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class CommunityClubSubFragment extends BaseFragment {

    public static final String TAG = "CommunityClubSubFragment";
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.layout_fragment_city)
    LinearLayout mLayoutFragmentCity;
    @InjectView(R.id.text_title)
    TextView mTextTitle;

    /**
     * Set only through setFrameDrawer; back() dereferences both fields.
     */
    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;
    /**
     * Set only through setParentFragment; close() calls its close().
     */
    private CommunityClubFragment mParentFragment;
    /**
     * Id of the brand currently listed; it starts at 0, and setData compares against it to decide
     * between rebuilding the list and only scrolling it.
     */
    private int mId;

    public static CommunityClubSubFragment newInstance(Bundle args) {
        CommunityClubSubFragment fragment = new CommunityClubSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_city, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initDrawer reads the bound mLayoutFragmentCity, so it runs only once the view exists.
        initDrawer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.view_back)
    public void back() {
        // Closes only the right panel that was registered with setFrameDrawer.
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
    }

    /**
     * The handler is bound to the root layout as well, so a tap on the layout itself, such as the
     * left padding strip set by initDrawer, also closes everything.
     */
    @OnClick(value = {R.id.text_close, R.id.layout_fragment_city})
    public void close() {
        // The fragment's own drawer closes first, then the parent is asked to close.
        back();

        mParentFragment.close();
    }

    public void setFrameDrawer(DrawerLayout drawer, View right) {
        mFrameDrawer = drawer;
        mFrameDrawerRight = right;
    }

    public void setParentFragment(CommunityClubFragment fragment) {
        mParentFragment = fragment;
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // Any item that is not a ForumModel, including null, is ignored.
        Object object = mListView.getItemAtPosition(position);
        if (object instanceof ForumModel) {
            String id = ((ForumModel) object).getId();
            String name = ((ForumModel) object).getName();

            Bundle bundle = new Bundle();
            // The forum id and name travel to the new activity as extras under these two keys.
            bundle.putString("_forum_id", id);
            bundle.putString("_forum_name", name);

            Intent intent = new Intent(getActivity(), PostListActivity.class);
            intent.putExtras(bundle);
            startActivity(intent, 1);

            // Closing is deferred by the platform's short animation time in milliseconds, posted
            // on the list view, so it happens after the new activity has been launched rather than
            // in the same call.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();

                    mListView.removeCallbacks(this);
                }
            }, getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    public void setData(ForumLetterModel.ForumBrandModel model) {
        // Example: if brand 5 is shown, setData with id 5 only scrolls back to the top, while id 7
        // builds a new adapter over that model's forum list and sets the title.
        if (mId != model.getId()) {
            mId = model.getId();

            ArrayList<ForumModel> data = model.getForumModels();
            ClubAdapter adapter = new ClubAdapter(getActivity(), data);
            mListView.setAdapter(adapter);
            mTextTitle.setText(model.getName());
        } else {
            // Puts the first row at the top of the list.
            mListView.setSelection(0);
        }
    }

    private void initDrawer() {
        // Example: a 1080 px wide screen gives a left padding of 180 px.
        int width = UiUtils.getScreenWidth(getActivity());
        // Leave about one sixth of the screen width free on the left
        int left = (int) (0.16666669F * width);
        mLayoutFragmentCity.setPadding(left, 0, 0, 0);
    }

    @Override
    protected void theme() {
        // Each view gets its current themed drawable or colour from UiUtils for the given
        // attribute, with the second resource passed along as well.
        findViewById(R.id.view_title).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white));

        findViewById(R.id.view_back).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_click_selector, R.drawable.bg_click_selector));
        ((ImageView) findViewById(R.id.image_back)).setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_back, R.drawable.ic_back_white));
        ((TextView) findViewById(R.id.text_back)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5));
        ((TextView) findViewById(R.id.text_title)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));

        ((TextView) findViewById(R.id.text_close)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5));
        findViewById(R.id.text_close).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_click_selector, R.drawable.bg_click_selector));

        findViewById(R.id.divider).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        mListView.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));

        // Refreshing the adapter makes ListView call getView again for the visible rows, and
        // getView re-applies the themed row resources.
        ListAdapter adapter = mListView.getAdapter();
        if (adapter instanceof ClubAdapter) {
            ((ClubAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up on the next refresh.
     */
    static class ClubAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ForumModel> mData;

        public ClubAdapter(Context context, ArrayList<ForumModel> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so ListView never calls getItem on it.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public ForumModel getItem(int position) {
            // The position must be within 0 to size-1, otherwise ArrayList throws.
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they are not stable when the list changes.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the root layout parameters from the row XML
                // are not applied; ListView supplies its own defaults.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, null);
                holder = new ViewHolder(convertView);

                // The fixed row height is set on the text view when a row is first inflated;
                // recycled rows keep it. If the view has no params, MATCH_PARENT is used for both
                // sizes before the height is overwritten.
                ViewGroup.LayoutParams params = holder.mTextName.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                int height = mContext.getResources().getDimensionPixelSize(R.dimen.item_height_of_community_club);
                params.height = height;
                holder.mTextName.setLayoutParams(params);

                // Storing the holder in the tag lets recycled rows skip the view lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ForumModel item = getItem(position);

            holder.mTextName.setText(item.getName());

            // Themed background, text colours and divider are applied on every bind, not only on
            // inflation, so a theme change reaches recycled rows after notifyDataSetChanged.
            holder.mTextName.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
            holder.mTextName.setTextColor(UiUtils.getThemedResourceColorStateList(mContext, R.attr.text_color_of_content));

            holder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

            return convertView;
        }

        static class ViewHolder {
            @InjectView(R.id.text_name)
            TextView mTextName;
            @InjectView(R.id.divider)
            View mDivider;

            ViewHolder(View view) {
                // Fills mTextName and mDivider from the row view through the matching ViewHolder
                // injector.
                ButterKnife.inject(this, view);
            }
        }
    }
}
