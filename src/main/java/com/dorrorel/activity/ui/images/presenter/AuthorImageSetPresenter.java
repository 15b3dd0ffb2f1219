/*
 * Pages through a list of images that arrives in the fragment arguments, without any network call.
 * setArguments must be called before loadMore, and setInteractor before any page is delivered,
 * since loadMore hands each slice to the interactor.
 */
package com.dorrorel.activity.ui.images.presenter;

import android.os.Bundle;

import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.images.AuthorImageSetFragment;
import com.dorrorel.activity.ui.images.interactor.ImageSetInteractor;
import com.dorrorel.data.entity.NoteImageEntity;

import java.util.ArrayList;
import java.util.List;

public class AuthorImageSetPresenter<V extends AuthorImageSetFragment>
        extends RefreshAndMorePresenter<V, V, V> {
    /**
     * Page size; loadMore treats its argument as a start index and hands out at most this many
     * images.
     */
    private final int LIMIT = 30;
    private ArrayList<NoteImageEntity> mImageSet;

    private ImageSetInteractor mInteractor;
    private Bundle mArguments;

    public AuthorImageSetPresenter() {
    }

    public void setInteractor(ImageSetInteractor interactor) {
        this.mInteractor = interactor;
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
        // Reads the list stored under "images_set"; if absent, mImageSet stays null and loadMore
        // does nothing.
        mImageSet = arguments.getParcelableArrayList("images_set");
    }

    /**
     * For 70 images: page 0 gives indexes 0 to 29 with more true; page 60 gives 60 to 69 with more
     * false. When page plus 30 equals the size, as page 30 of 60, the else branch sends the last
     * 30 with more false. The slices are subList views over mImageSet.
     */
    public void loadMore(int page) {
        try {
            if (mImageSet != null && page < mImageSet.size()) {
                if ((page + LIMIT) < mImageSet.size()) {
                    List<NoteImageEntity> imageSet = mImageSet.subList(page, page + LIMIT);
                    mInteractor.onSuccess(imageSet, true);
                } else {
                    List<NoteImageEntity> imageSet = mImageSet.subList(page, mImageSet.size());
                    mInteractor.onSuccess(imageSet, false);
                }
            }
        } catch (Exception e) {
            // Any exception from the interactor or the indexes is printed and swallowed, so no
            // page is delivered.
            e.printStackTrace();
        }
    }
}
