/*
 * Shows one first-level category's entries inside the parent's inner drawer and reports the tapped
 * entry to a PostAddEssenceFragment. The first-level fragment wires it up right after adding it,
 * with setFrameDrawer and setParentFragment. It then calls setResultInface and setData on each
 * category click. Picking an entry stores it on the result target, then after a short delay closes
 * the inner drawer and, through the parent, the outer one. back closes only the inner drawer,
 * which returns to the first-level list.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;

public class AddEssenceTwoFragment extends BaseFragment {

    public final static String TAG = AddEssenceTwoFragment.class.getSimpleName();
    @InjectView(R.id.add_essence_two_tv_title)
    TextView mTextTitle;
    @InjectView(R.id.add_essence_two_lv_type)
    ListView mListView;
    @InjectView(R.id.add_essence_two_ll)
    LinearLayout mLlAddEssence;
    private PostAddEssenceFragment mPostAddEssenceFragment;
    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;
    private AddEssenceOneFragment mParentFragment;
    private ArrayList<AddEssenceTwoModel> mData;
    /**
     * Title of the category shown last; setData compares against it to decide whether the adapter
     * must be rebuilt.
     */
    private String title;

    public static AddEssenceTwoFragment newInstance(Bundle bundle) {
        AddEssenceTwoFragment fragment = new AddEssenceTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_add_essence_two, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDrawer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * mFrameDrawer here is the parent's inner drawer, so this slides only the second-level panel
     * away.
     */
    @OnClick(R.id.add_essence_two_ll_back)
    public void back() {
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
    }

    /**
     * Closes both levels: first the inner drawer through back, then the host's outer drawer
     * through the parent's close.
     */
    @OnClick({R.id.add_essence_two_tv_close, R.id.add_essence_two_ll})
    public void close() {
        back();
        mParentFragment.close();
    }

    /**
     * With no result target set, the entry is not reported, but the drawers still close after the
     * delay.
     */
    @OnItemClick(R.id.add_essence_two_lv_type)
    public void onItemClick(int position) {
        Object object = mListView.getItemAtPosition(position);
        if (object instanceof AddEssenceTwoModel) {
            if (object != null && mPostAddEssenceFragment != null) {
                mPostAddEssenceFragment.setEssenceType((AddEssenceTwoModel) object);
            }

            // The close is delayed by the platform's short animation time, read from
            // config_shortAnimTime in milliseconds.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();
                    mListView.removeCallbacks(this);
                }
            }, getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    public void setFrameDrawer(DrawerLayout frameDrawer, View frameDrawerRight) {
        mFrameDrawer = frameDrawer;
        mFrameDrawerRight = frameDrawerRight;
    }

    public void setParentFragment(AddEssenceOneFragment fragment) {
        mParentFragment = fragment;
    }

    public void setResultInface(PostAddEssenceFragment postAddEssenceFragment) {
        mPostAddEssenceFragment = postAddEssenceFragment;
    }

    /**
     * A null model is ignored. When the same title arrives again, the current adapter stays and
     * the list only scrolls to the top. Otherwise a new adapter is built over the category's
     * entries and the title text is updated. Example: tapping A twice only resets the scroll,
     * while tapping B afterwards rebuilds the list. mData is replaced on every non-null call, even
     * when the adapter is kept.
     */
    public void setData(AddEssenceOneModel addEssenceOneModel) {
        if (addEssenceOneModel != null) {
            mData = addEssenceOneModel.getmListSecond();
            if (this.title != null && this.title.equals(addEssenceOneModel.getmFristValue())) {
                mListView.setSelection(0);
            } else {
                this.title = addEssenceOneModel.getmFristValue();
                EssenceTwoAdapter adapter = new EssenceTwoAdapter(getActivity(), mData);
                mListView.setAdapter(adapter);

                mTextTitle.setText(addEssenceOneModel.getmFristValue());
            }
        }
    }

    private void initDrawer() {
        // left padding of roughly one sixth of the screen width
        int ratio = 6;
        // In float arithmetic 1 - 5/6 comes out a hair above 1/6. On a 1080 px screen the product
        // is just over 180 and truncates to 180 px, close to the parent body's width / 6 indent.
        float ratio1 = 1 - (float) (ratio - 1) / ratio;
        int padding = (int) (ratio1 * UiUtils.getScreenWidth(getActivity()));
        mLlAddEssence.setPadding(padding, 0, 0, 0);
    }


    /**
     * Shows each entry's second value in a recycled row, with getCount treating a null list as
     * empty.
     */
    static class EssenceTwoAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<AddEssenceTwoModel> mData;

        public EssenceTwoAdapter(Context context, ArrayList<AddEssenceTwoModel> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public AddEssenceTwoModel getItem(int position) {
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
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_city_list, null);

                holder = new ViewHolder(convertView);
                ViewGroup.LayoutParams heightParams = holder.mTextName.getLayoutParams();
                if (heightParams == null) {
                    heightParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Uses the same height dimension as the first-level rows, so rows at both levels
                // have the same text height.
                heightParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.item_height_of_community_club);
                holder.mTextName.setLayoutParams(heightParams);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mTextName.setText(getItem(position).getmSecondValue());

            return convertView;
        }

        /**
         * Row holder whose text view is bound by id in the constructor.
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
