/*
 * Shows section names in a four-column grid that slides down over the content so the user can jump
 * to a section. The static setup turns SectionHeaders into names, maps a list position to the
 * index of its section, and either creates the fragment with those values as arguments or passes
 * them to the existing instance through open. The static show and hide animate a container and a
 * mask and switch the label of the control that opens the table. Tapping a name reports it and its
 * index to the OnSectionSelectedListener.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CarCompareSectionTableFragment extends BaseFragment {

    private static final String KEY_DATA = "data";
    private static final String KEY_SECTION_POSITION = "section_position";
    public static final String TAG = CarCompareSectionTableFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    /**
     * Index of the highlighted section; a value of -1 from getSectionPosition highlights nothing.
     */
    private int mSelectedPosition;
    private ArrayList<String> mData;
    private OnSectionSelectedListener mListener;

    public void setOnSectionSelectedListener(OnSectionSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Three cases, keyed by TAG: with no fragment yet, one is built from arguments and replaces
     * the container content; a fragment that exists but is not added gets the new data through
     * open and is added back; an added fragment is only refreshed through open.
     * commitAllowingStateLoss lets the commit go through even after the host has saved its state.
     */
    public static CarCompareSectionTableFragment setup(Context context, FragmentManager fragmentManager, List<SectionHeader> data, int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CarCompareSectionTableFragment fragment = (CarCompareSectionTableFragment) fragmentManager.findFragmentByTag(TAG);
        ArrayList<String> sections = getSectionHeaders(data);
        int sectionPosition = getSectionPosition(data, position);

        if (null == fragment) {
            Bundle arguments = new Bundle();
            arguments.putStringArrayList(KEY_DATA, sections);
            arguments.putInt(KEY_SECTION_POSITION, sectionPosition);
            fragment = (CarCompareSectionTableFragment) Fragment.instantiate(context, CarCompareSectionTableFragment.class.getName(), arguments);
            transaction.replace(R.id.fragment_container_section, fragment, CarCompareSectionTableFragment.TAG).commitAllowingStateLoss();
        } else {
            if (!fragment.isAdded()) {
                fragment.open(sections, sectionPosition);
                transaction.add(R.id.fragment_container_section, fragment, CarCompareSectionTableFragment.TAG).commitAllowingStateLoss();
            } else {
                fragment.open(sections, sectionPosition);
            }
        }
        return fragment;
    }

    // Index of the section that contains the given list position
    private static int getSectionPosition(List<SectionHeader> data, int position) {
        // Relies on headers sorted by ascending section position. With headers at 0, 4 and 9:
        // position 4 matches and gives 1, position 6 first meets 9 at i=2 and gives 1, position 12
        // runs past the end and gives 2. A position before the first header, or an empty list,
        // gives -1.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            SectionHeader sectionHeader = data.get(i);
            if (sectionHeader.getSectionPosition() == position) {
                return i;
            } else if (sectionHeader.getSectionPosition() > position) {
                return i - 1;
            }
        }
        return size - 1;
    }

    private static ArrayList<String> getSectionHeaders(List<SectionHeader> data) {
        ArrayList<String> sections = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (null != data && data.size() > 0) {
            for (SectionHeader sectionHeader : data) {
                sections.add(sectionHeader.text());
            }
        }
        return sections;
    }

    public static void hide(final View container, final View mask, final View viewSection, final TextView tvSection) {
        Context context = container.getContext();
        final int height = getSectionTableHeight(context);
        final int duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // Any running slide is cancelled and the container is put at its shown offset, so hiding
        // always starts from fully visible even if a show was still in progress.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(container).cancel();
        com.nineoldandroids.view.ViewHelper.setTranslationY(container, 0);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(container).translationY(-height).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after the slide ends is the container taken out of layout; its translation
                // is set to -height and the mask alpha restored to 1 while both are gone.
                container.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                com.nineoldandroids.view.ViewHelper.setTranslationY(container, -height);
                com.nineoldandroids.view.ViewHelper.setAlpha(mask, 1);
            }
        }).start();

        com.nineoldandroids.view.ViewHelper.setAlpha(mask, 1);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(mask).alpha(0).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        // The toggle's selected state and label change immediately, not after the animation.
        viewSection.setSelected(false);
        tvSection.setText(R.string.text_car_parameter_choose);
    }

    public static void show(final View container, final View mask, final View viewSection, final TextView tvSection) {
        Context context = container.getContext();
        final int height = getSectionTableHeight(context);
        final int duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(container).cancel();
        // The container starts one table height above its place before it becomes visible, so it
        // slides in from the top.
        com.nineoldandroids.view.ViewHelper.setTranslationY(container, -height);
        container.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(container).translationY(0).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(container, 0);
                com.nineoldandroids.view.ViewHelper.setAlpha(mask, 1);
            }
        }).start();

        // The mask is made transparent before it becomes visible, then fades to opaque over the
        // same duration as the slide.
        com.nineoldandroids.view.ViewHelper.setAlpha(mask, 0f);
        mask.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(mask).alpha(1).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        viewSection.setSelected(true);
        tvSection.setText(R.string.text_subscribe_collapse);
    }

    /**
     * Pixel height of the table from a dimension resource, shared by show, hide and the row height
     * in the adapter.
     */
    private static int getSectionTableHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.compare_section_fragment_height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle built by setup; data passed later through open is kept only in
        // fields, so a recreated fragment reads the values from its original arguments.
        Bundle arguments = getArguments();
        mData = arguments.getStringArrayList(KEY_DATA);
        mSelectedPosition = arguments.getInt(KEY_SECTION_POSITION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code as a four-column grid that fills its container.
        mRecyclerView = new RecyclerView(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // A view not yet attached has no layout params, so new ones are created before both sizes
        // are set.
        if (null == layoutParams) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);

        // Background comes from the theme attribute, with the white title drawable as the
        // fallback.
        int resourceId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white);
        mRecyclerView.setBackgroundResource(resourceId);
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillAdapter();
    }

    public void open(ArrayList<String> data, int position) {
        // The existing list is refilled rather than replaced; the adapter reads mData and
        // mSelectedPosition straight from the fragment, so a notify is enough to show the new
        // values.
        if (null != mData) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        mSelectedPosition = position;
        fillAdapter();
    }

    private void fillAdapter() {
        // The adapter is created once; later calls only rebind it.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof Adapter) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new Adapter();
            mRecyclerView.setAdapter(adapter);
        }
    }

    public interface OnSectionSelectedListener {
        void onSectionSelected(String name, int position);
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
            Context context = viewGroup.getContext();
            // One fifth of the table height per row, so five rows fill it: at 500 px a row is 100
            // px, and 20 names show in four columns before scrolling.
            int itemHeight = (int) (context.getResources().getDimensionPixelSize(R.dimen.compare_section_fragment_height) / 5f);
            TextView textView = new TextView(context);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (null == layoutParams) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = itemHeight;
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.mTextView.setText(mData.get(position));
            // Only the row at mSelectedPosition gets the highlight color; every other row uses the
            // muted one.
            if (mSelectedPosition == position) {
                viewHolder.mTextView.setTextColor(UiUtils.getThemedResourceColor(viewHolder.mContext, R.attr.color_28b1e5, R.color.color_28b1e5));
            } else {
                viewHolder.mTextView.setTextColor(UiUtils.getThemedResourceColor(viewHolder.mContext, R.attr.color_858a95, R.color.color_858a95));
            }
        }

        @Override
        public int getItemCount() {
            return null == mData ? 0 : mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView mTextView;
            Context mContext;

            public ViewHolder(View itemView) {
                super(itemView);
                mContext = itemView.getContext();
                mTextView = (TextView) itemView;
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // The index is read from the recycler at click time rather than stored at
                        // bind, and the same index is passed on with the name.
                        int position = mRecyclerView.getChildAdapterPosition(v);
                        if (null != mListener) {
                            mListener.onSectionSelected(mData.get(position), position);
                        }
                    }
                });
            }
        }
    }
}
