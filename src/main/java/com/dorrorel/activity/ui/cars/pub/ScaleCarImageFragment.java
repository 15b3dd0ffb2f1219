package com.dorrorel.activity.ui.cars.pub;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.dorrorel.activity.ui.pub.ScaleImageFragment;

/**
 * One zoomable page of a car image gallery. When the page is shown it asks the gallery that holds
 * it (a LoadListener parent) to load more images.
 */
public class ScaleCarImageFragment extends ScaleImageFragment<Parcelable> {

    public interface LoadListener {
        void load();
    }

    public static ScaleCarImageFragment newGalleryInstance(int position, String url, Parcelable data) {
        ScaleCarImageFragment fragment = new ScaleCarImageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putString(KEY_URL, url);
        args.putParcelable(KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Fragment parent = getParentFragment();
        if (parent instanceof LoadListener) {
            ((LoadListener) parent).load();
        }
    }
}
