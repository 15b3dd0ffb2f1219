/*
 * Shows color groups in a RecyclerView inside a drawer and lets the user pick a color. The colors
 * and the current color arrive as arguments from newInstance and are read in onCreate. setColors
 * can replace them later, and adapt either creates the CarImageColorsAdapter or pushes the new
 * data into the existing one. The host must supply a DrawerLayoutHelper before close is clicked,
 * and a ColorSelectedListener before the adapter is first built, because the adapter receives the
 * listener only when it is created.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ColorGroupModel;
import com.dorrorel.activity.model.ColorModel;
import com.dorrorel.activity.ui.adapter.CarImageColorsAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;

import java.util.ArrayList;
import java.util.List;

public class CarImageColorsFragment extends BaseFragment implements DrawerLayoutHelperInjector {

    private static final String KEY_COLORS = "colors";
    private static final String KEY_CURRENT_COLOR = "current_color";

    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.rv)
    RecyclerView mRv;

    private DrawerLayoutHelper mDrawerLayoutHelper;
    private List<ColorGroupModel> mGroups;
    private ColorModel mCurrentColor;
    private ColorSelectedListener mListener;
    public static final String TAG = "CarImageColorsFragment";

    public static CarImageColorsFragment newInstance(List<ColorGroupModel> colors, ColorModel currentColor) {
        CarImageColorsFragment f = new CarImageColorsFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because the Bundle stores that type; a null colors
        // list would throw here.
        args.putParcelableArrayList(KEY_COLORS, new ArrayList<>(colors));
        args.putParcelable(KEY_CURRENT_COLOR, currentColor);
        f.setArguments(args);
        return f;
    }

    public void setColors(@NonNull List<ColorGroupModel> colors, ColorModel currentColor) {
        boolean needNotify = false;
        // mGroups always holds a private copy that no caller can obtain, so a caller's list is
        // never the same object and each call copies and notifies. The size test runs only when
        // the references match.
        if (mGroups != colors || mGroups.size() != colors.size()) {
            mGroups = new ArrayList<>(colors);
            needNotify = true;
        }
        // This is a reference comparison, so an equal but distinct ColorModel still counts as a
        // change.
        if (mCurrentColor != currentColor) {
            mCurrentColor = currentColor;
            needNotify = true;
        }
        if (needNotify) {
            // adapt reads mRv, so setColors must not be called before onCreateView has bound the
            // views.
            adapt();
        }
    }

    public void setColorSelectedListener(ColorSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void setDrawerLayoutHelper(DrawerLayoutHelper drawerLayoutHelper) {
        mDrawerLayoutHelper = drawerLayoutHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        mGroups = arguments.getParcelableArrayList(KEY_COLORS);
        mCurrentColor = arguments.getParcelable(KEY_CURRENT_COLOR);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(R.layout.car_image_colors_fragment, inflater, container);
        mTextTitle.setText(R.string.text_choose_colors);

        mRv.setLayoutManager(new LayoutManager(getActivity()));

        // The layout manager must be set first. A newly created mRv has no adapter, so the adapter
        // is built from mGroups and mListener, and mCurrentColor is not passed in; only update
        // passes the current color.
        adapt();

        return view;
    }

    @OnClick(R.id.text_close)
    public void close() {
        // Closes the drawer on the END side, which requires setDrawerLayoutHelper to have been
        // called.
        mDrawerLayoutHelper.closeDrawerLayout(GravityCompat.END);
    }

    private void adapt() {
        CarImageColorsAdapter adapter = (CarImageColorsAdapter) mRv.getAdapter();
        if (adapter == null) {
            adapter = new CarImageColorsAdapter(mGroups, mListener);
            mRv.setAdapter(adapter);
        } else {
            adapter.update(mGroups, mCurrentColor);
        }
    }

    /**
     * Implemented by the host to receive the picked color; the adapter receives the listener when
     * it is constructed in adapt.
     */
    public interface ColorSelectedListener {
        void onColorSelected(@NonNull ColorModel color);
    }

}
