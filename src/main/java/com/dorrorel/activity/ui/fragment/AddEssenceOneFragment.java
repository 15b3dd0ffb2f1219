/*
 * Shows a list of four first-level categories. Tapping one slides in an inner drawer that holds
 * the second-level fragment, filled with that category's entries. onViewCreated sizes the inner
 * drawer, adds the second-level fragment and builds the list from string-array resources, in that
 * order. Two drawers share state: the inner drawer is this fragment's own, and the host's outer
 * drawer and its panel come in through setFrameDrawer. setFrameDrawer must be called before any
 * item click, close or drawer-closed callback, since those use the outer drawer. The chosen entry
 * goes to the PostAddEssenceFragment given by setResultInface, which is passed on to the
 * second-level fragment on every click.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.AddEssenceOneModel;
import com.dorrorel.activity.model.AddEssenceTwoModel;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;

import java.util.ArrayList;

/**
 * Registers itself on its own inner drawer so it can re-lock that drawer when it closes. A back
 * press closes that drawer before the host sees the press.
 */
public class AddEssenceOneFragment extends BaseFragment implements DrawerLayout.DrawerListener, BackPressedListener {

    public final static String TAG = AddEssenceOneFragment.class.getSimpleName();
    public final static int ADD_ESSENCE_ONE_TYPE = 1;
    @InjectView(R.id.add_essence_one_lv_type)
    ListView mListView;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.add_essence_one_ll_body)
    LinearLayout mLayoutCommunityClub;
    /**
     * Created once in initFragment and reused on every item click to receive the tapped category
     * and the result target.
     */
    private AddEssenceTwoFragment mAddEssenceTwoFragment;
    private PostAddEssenceFragment mPostAddEssenceFragment;
    private EssenceOneAdapter mAdapter;
    /**
     * The host's outer drawer and the panel this picker sits in; both stay null until
     * setFrameDrawer is called.
     */
    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;

    public static AddEssenceOneFragment newInstance(Bundle bundle) {
        AddEssenceOneFragment fragment = new AddEssenceOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_add_essence_one, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanhceState) {
        super.onViewCreated(view, savedInstanhceState);
        initDrawer();
        initFragment();
        setListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hands the tapped category to the second-level fragment, then unlocks and opens the inner
     * drawer. Meanwhile the outer drawer is locked open, so a swipe cannot dismiss it while the
     * second level is showing; onDrawerClosed undoes both locks. The instanceof test also rejects
     * a null item.
     */
    @OnItemClick(R.id.add_essence_one_lv_type)
    public void onItemClick(int position) {
        Object object = mListView.getItemAtPosition(position);
        if (object instanceof AddEssenceOneModel) {

            // The result target is re-sent on each click, so a target set after onViewCreated
            // still reaches the second-level fragment.
            mAddEssenceTwoFragment.setResultInface(mPostAddEssenceFragment);
            mAddEssenceTwoFragment.setData((AddEssenceOneModel) object);

            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawerRight);
            mDrawerLayout.openDrawer(mDrawerRight);
            mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, mFrameDrawerRight);
        }
    }

    /**
     * Closes the host's outer drawer, which hides the whole picker; the second-level fragment's
     * close ends by calling this too.
     */
    @OnClick({R.id.add_essence_one_tv_close, R.id.add_essence_one_ll_body})
    public void close() {
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
    }

    /**
     * Scrolls back to the first row only when an adapter with rows exists; with no adapter or an
     * empty one it does nothing.
     */
    public void reOpen() {
        if (mAdapter != null && mAdapter.getCount() != 0) {
            mListView.setSelection(0);
        }
    }

    public void setFrameDrawer(DrawerLayout frameDrawer, View frameDrawerRight) {
        mFrameDrawer = frameDrawer;
        mFrameDrawerRight = frameDrawerRight;
    }

    public void setResultInface(PostAddEssenceFragment postAddEssenceFragment) {
        mPostAddEssenceFragment = postAddEssenceFragment;
    }

    /**
     * Registers the drawer listener and makes the scrim transparent. It then indents the body by a
     * sixth of the screen width and stretches the inner panel to the full width. Example: on a
     * 1080 px wide screen the padding is 1080 / 6 = 180 px and the panel is 1080 px wide.
     */
    private void initDrawer() {

        mDrawerLayout.setDrawerListener(this);
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

        int padding = (int) ((float) UiUtils.getScreenWidth(getActivity()) / 6);
        mLayoutCommunityClub.setPadding(padding, 0, 0, 0);

        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        // A panel with no layout params yet gets fresh ones, so its width can still be set.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = (int) UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(params);
    }

    /**
     * Builds the four first-level models from resources. Item k of the first-value array becomes
     * the title of group k. Group k's entries pair the code and value arrays of that group by
     * index; for example, three codes in group 2 give three entries. The first-value array needs
     * at least four items, and each value array must be at least as long as its code array, or an
     * index runs out of bounds.
     */
    private void setListView() {
        ArrayList<AddEssenceOneModel> response = new ArrayList<>();

        String[] strsOneValue = getResources().getStringArray(R.array.texts_post_essence_frist_value);
        String[] strsSecondCode1 = getResources().getStringArray(R.array.texts_post_essence_second_code1);
        String[] strsSecondValue1 = getResources().getStringArray(R.array.texts_post_essence_second_value1);
        String[] strsSecondCode2 = getResources().getStringArray(R.array.texts_post_essence_second_code2);
        String[] strsSecondValue2 = getResources().getStringArray(R.array.texts_post_essence_second_value2);
        String[] strsSecondCode3 = getResources().getStringArray(R.array.texts_post_essence_second_code3);
        String[] strsSecondValue3 = getResources().getStringArray(R.array.texts_post_essence_second_value3);
        String[] strsSecondCode4 = getResources().getStringArray(R.array.texts_post_essence_second_code4);
        String[] strsSecondValue4 = getResources().getStringArray(R.array.texts_post_essence_second_value4);
        AddEssenceOneModel addEssenceOneModel;
        ArrayList<AddEssenceTwoModel> mListSecond;
        AddEssenceTwoModel addEssenceTwoModel;

        addEssenceOneModel = new AddEssenceOneModel();
        addEssenceOneModel.setmFristValue(strsOneValue[0]);
        mListSecond = new ArrayList<>();
        for (int i = 0; i < strsSecondCode1.length; i++) {
            addEssenceTwoModel = new AddEssenceTwoModel();
            addEssenceTwoModel.setmSecondCode(strsSecondCode1[i]);
            addEssenceTwoModel.setmSecondValue(strsSecondValue1[i]);
            mListSecond.add(addEssenceTwoModel);
        }
        addEssenceOneModel.setmListSecond(mListSecond);
        response.add(addEssenceOneModel);

        addEssenceOneModel = new AddEssenceOneModel();
        addEssenceOneModel.setmFristValue(strsOneValue[1]);
        mListSecond = new ArrayList<>();
        for (int i = 0; i < strsSecondCode2.length; i++) {
            addEssenceTwoModel = new AddEssenceTwoModel();
            addEssenceTwoModel.setmSecondCode(strsSecondCode2[i]);
            addEssenceTwoModel.setmSecondValue(strsSecondValue2[i]);
            mListSecond.add(addEssenceTwoModel);
        }
        addEssenceOneModel.setmListSecond(mListSecond);
        response.add(addEssenceOneModel);

        addEssenceOneModel = new AddEssenceOneModel();
        addEssenceOneModel.setmFristValue(strsOneValue[2]);
        mListSecond = new ArrayList<>();
        for (int i = 0; i < strsSecondCode3.length; i++) {
            addEssenceTwoModel = new AddEssenceTwoModel();
            addEssenceTwoModel.setmSecondCode(strsSecondCode3[i]);
            addEssenceTwoModel.setmSecondValue(strsSecondValue3[i]);
            mListSecond.add(addEssenceTwoModel);
        }
        addEssenceOneModel.setmListSecond(mListSecond);
        response.add(addEssenceOneModel);

        addEssenceOneModel = new AddEssenceOneModel();
        addEssenceOneModel.setmFristValue(strsOneValue[3]);
        mListSecond = new ArrayList<>();
        for (int i = 0; i < strsSecondCode4.length; i++) {
            addEssenceTwoModel = new AddEssenceTwoModel();
            addEssenceTwoModel.setmSecondCode(strsSecondCode4[i]);
            addEssenceTwoModel.setmSecondValue(strsSecondValue4[i]);
            mListSecond.add(addEssenceTwoModel);
        }
        addEssenceOneModel.setmListSecond(mListSecond);
        response.add(addEssenceOneModel);

        // On a recreated view with a surviving fragment instance, the existing adapter is
        // reattached to the new ListView. That adapter keeps the list it was first built with, so
        // the list built above is not used in this case.
        if (mAdapter == null) {
            mAdapter = new EssenceOneAdapter(getActivity(), response);
            mListView.setAdapter(mAdapter);
        } else {
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Places the second-level fragment in the fragment_add_essence_two container and gives it this
     * fragment's inner drawer as its frame drawer, so its back closes the inner drawer. The commit
     * runs asynchronously, so the two setters run before the transaction does; they only store
     * references.
     */
    private void initFragment() {
        mAddEssenceTwoFragment = AddEssenceTwoFragment.newInstance(null);

        FragmentManager fm = getFragmentManager();
        fm.beginTransaction().replace(R.id.fragment_add_essence_two, mAddEssenceTwoFragment, AddEssenceTwoFragment.TAG).commit();

        mAddEssenceTwoFragment.setFrameDrawer(mDrawerLayout, mDrawerRight);
        mAddEssenceTwoFragment.setParentFragment(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    /**
     * When the inner drawer has fully closed, it is locked shut so that only an item click can
     * open it again. The outer drawer is unlocked so it can be swiped again.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerRight);
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mFrameDrawerRight);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Consumes the press and returns true only when the inner drawer was open and has been told to
     * close. Otherwise it returns false, leaving the press to the host.
     */
    @Override
    public boolean onBackPressed() {
        boolean result = false;
        if (mDrawerLayout.isDrawerOpen(mDrawerRight)) {
            mDrawerLayout.closeDrawer(mDrawerRight);
            result = true;
        }
        return result;
    }

    /**
     * Shows each first-level model's title in a recycled row. getCount treats a null list as
     * empty, while getItem expects a valid position.
     */
    static class EssenceOneAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<AddEssenceOneModel> mData;

        public EssenceOneAdapter(Context context, ArrayList<AddEssenceOneModel> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public AddEssenceOneModel getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row gets a holder stored in its tag and a fixed text height from resources.
            // Recycled rows reuse the tag, so the height is applied only once per row view.
            if (convertView == null) {

                // Inflated without a parent, so the row root gets no layout params from the list
                // here; the fixed height goes on the text view instead.
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_city_list, null);

                holder = new ViewHolder(convertView);
                ViewGroup.LayoutParams heightParams = holder.mTextName.getLayoutParams();
                if (heightParams == null) {
                    heightParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                heightParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.item_height_of_community_club);
                holder.mTextName.setLayoutParams(heightParams);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mTextName.setText(getItem(position).getmFristValue());

            return convertView;
        }

        /**
         * Holds the row's text view, bound by id in the constructor.
         */
        static class ViewHolder {
            @InjectView(R.id.text_name)
            TextView mTextName;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }

}
