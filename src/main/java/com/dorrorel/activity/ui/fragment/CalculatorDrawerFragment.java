/*
 * A drawer panel that shows a title and a list of options, highlights one and reports taps to a
 * listener. If `open` runs before the list view is bound, its data and position are kept and
 * replayed in `onViewCreated`, along with any title stored by `setTitle`. Rows come from the
 * nested adapter, which shows element 0 of each `Object[]` row. Closing goes through the
 * `DrawerLayout` handed in with `setFrameDrawer`.
 */
package com.dorrorel.activity.ui.fragment;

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
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;

public class CalculatorDrawerFragment extends BaseFragment {

    public static final String TAG = CalculatorDrawerFragment.class.getSimpleName();

    /**
     * May stay null, in which case row taps are ignored.
     */
    private OnItemSelectedListener mListener;

    @InjectView(R.id.layout_calculator_drawer)
    LinearLayout mLayoutCalculatorDrawer;

    @InjectView(R.id.text_title)
    TextView mTextTitle;

    @InjectView(R.id.list_view)
    ListView mListView;

    /**
     * Pending `open()` arguments, held while `mListView` is still null; `mWaiting` tells
     * `onViewCreated` to replay them.
     */
    private Object[][] mData;

    private String mTitle;

    private int mPosition;

    private boolean mWaiting;

    private DrawerLayout mFrameDrawer;

    /**
     * Padding is applied only in `onViewCreated`, so `setFullScreen` must be called before the
     * view is created to take effect.
     */
    private boolean mFullScreen = true;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mListener = onItemSelectedListener;
    }

    public void setFrameDrawer(DrawerLayout frameDrawer) {
        mFrameDrawer = frameDrawer;
    }

    public static CalculatorDrawerFragment newInstance(Bundle bundle) {
        CalculatorDrawerFragment fragment = new CalculatorDrawerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator_drawer, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is applied here because `setTitle` before view creation only stored it.
        if (mWaiting) {
            open(mData, mPosition);
            mTextTitle.setText(mTitle);
        }
        mWaiting = false;
        // Not full screen: leave about a sixth of the screen width free on the left
        int paddingLeft = mFullScreen ? 0 : (int) (UiUtils.getScreenWidth(getActivity()) * 0.16666669F);
        // Example: with `mFullScreen` false on a 1080 px wide screen, `paddingLeft` is (int)(1080
        // * 0.16666669) = 180.
        mLayoutCalculatorDrawer.setPadding(paddingLeft, 0, 0, 0);
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    /**
     * Each call builds a new adapter, replacing the old selection; null data gives an empty list.
     */
    public void open(Object[][] data, int position) {
        if (mListView != null) {
            CalculatorDrawerAdapter adapter = new CalculatorDrawerAdapter(getActivity(), data);
            adapter.setSelectedPosition(position);
            mListView.setAdapter(adapter);
        } else {
            mData = data;
            mPosition = position;
            mWaiting = true;
        }
    }

    public void setTitle(String title) {
        if (mTextTitle != null) {
            mTextTitle.setText(title);
        } else {
            mTitle = title;
        }
    }

    /**
     * `closeDrawers` shuts every drawer of `mFrameDrawer`; with no frame drawer set, nothing
     * happens.
     */
    @OnClick({R.id.layout_calculator_drawer, R.id.text_close})
    public void close() {
        if (mFrameDrawer != null) {
            mFrameDrawer.closeDrawers();
        }
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        if (mListener != null) {
            mListener.onItemSelected(position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Each data row is an `Object[]`; only element 0 is read, shown as text through
     * `String.valueOf`.
     */
    static class CalculatorDrawerAdapter extends BaseAdapter {
        private Context mContext;

        private Object[][] mData;

        private int mSelectedPosition;

        public CalculatorDrawerAdapter(Context context, Object[][] data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.length;
        }

        @Override
        public Object[] getItem(int position) {
            return mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row recycling: a fresh row inflates the layout and stores its holder in the tag, and
            // a recycled row takes its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_community_post_sort, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Object[] item = getItem(position);
            holder.mTextName.setText(String.valueOf(item[0]));
            // Example: with `mSelectedPosition` 2, only row 2 has its text and indicator marked
            // selected.
            holder.mTextName.setSelected(mSelectedPosition == position);
            holder.mLeftIndicator.setSelected(mSelectedPosition == position);
            return convertView;
        }

        /**
         * `notifyDataSetChanged` redraws visible rows so the highlight moves.
         */
        public void setSelectedPosition(int selectedPosition) {
            mSelectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        static class ViewHolder {
            @InjectView(R.id.text_name)
            TextView mTextName;

            @InjectView(R.id.left_indicator)
            View mLeftIndicator;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
