/*
 * Picks gallery pictures into a horizontal strip whose adapter owns the chosen list. The grid's
 * adapter is given the strip's adapter so each cell can show whether its picture is chosen.
 * Gallery pictures come from MediaStore through a CursorLoader, newest first, and the grid's
 * cursor is swapped whenever the loader delivers or resets. A grid tap adds or removes a picture
 * in the strip, a removal made in the strip calls onPictureRemove, and either way the grid is
 * redrawn. confirm returns the strip's list as the activity result and finishes the activity.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.ui.adapter.PictureViewerAdapter;
import com.dorrorel.activity.ui.adapter.PictureViewerSelectedAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

/**
 * Picks the pictures of a post from the phone's gallery. It starts with the pictures already
 * chosen ("_select_images"); a tap on a picture adds or removes it, and confirm hands the chosen
 * ones back under the same key.
 */
public class PictureViewerFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        PictureViewerSelectedAdapter.PictureRemovedListener {
    /**
     * Key used both for the holder passed in and for the result extra.
     */
    public static final String ARG_SELECTED_IMAGES = "_select_images";

    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PictureViewerAdapter mAdapter;
    private PictureViewerSelectedAdapter mSelectedAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_picture_viewer, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list, so adding or removing pictures never changes the list held in the arguments.
        ArrayList<ImageModel> selected = new ArrayList<>();
        Bundle args = getArguments();
        // Missing arguments, a missing holder or a null list inside it all start with nothing
        // chosen.
        PublishPostFragment.SelectedImageModelHolder holder = args == null ? null
                : (PublishPostFragment.SelectedImageModelHolder) args.getSerializable(ARG_SELECTED_IMAGES);
        if (holder != null && holder.imageModels != null) selected.addAll(holder.imageModels);
        mSelectedAdapter = new PictureViewerSelectedAdapter(getActivity(), selected);
        mSelectedAdapter.setPictureRemovedListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mSelectedAdapter);
        // The grid starts without a cursor; rows appear once onLoadFinished delivers one.
        mAdapter = new PictureViewerAdapter(null, mSelectedAdapter);
        mGridView.setAdapter(mAdapter);
        // Loader id 0; the LoaderManager keeps the query across configuration changes and delivers
        // its cursor to this fragment.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // DATA is the picture's file path and BUCKET_DISPLAY_NAME its album name.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // No selection is given, so every image in external storage is listed, sorted by
        // DATE_ADDED descending.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Gives the grid the newest query result, so it redraws from the current gallery.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the cursor the loader is about to invalidate, so the grid stops reading from it.
        mAdapter.swapCursor(null);
    }

    @OnItemClick(R.id.grid_view)
    public void onItemClick(int position) {
        // Positions that have no picture are ignored.
        ImageModel model = mAdapter.getItem(position);
        if (model == null) return;
        // Toggles the picture: tapping a chosen picture removes it, so tapping the same picture
        // twice leaves the selection as it was.
        if (mSelectedAdapter.contains(model)) {
            mSelectedAdapter.remove(model);
        } else {
            mSelectedAdapter.add(model);
        }
        // Redraws the grid so the tapped cell's mark matches the strip.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureRemove(ImageModel model) {
        // A removal made in the strip changes the shared selection, so the grid's marks are
        // refreshed here as well.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.text_confirm)
    public void confirm() {
        Intent intent = new Intent();
        // Wraps the chosen list in the same holder type that arrived in the arguments, so the
        // caller reads it back under the same key.
        intent.putExtra(ARG_SELECTED_IMAGES, new PublishPostFragment.SelectedImageModelHolder(mSelectedAdapter.getData()));
        // Sets the result on the host activity and finishes it at once, so this fragment returns
        // its result through that activity.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
