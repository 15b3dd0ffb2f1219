package com.dorrorel.activity.ui.images.interactor;

import com.dorrorel.data.entity.NoteImageEntity;

import java.util.List;

/**
 * Receives one page of an author's image set; isMoreAble tells whether another page follows.
 */
public interface ImageSetInteractor {
    void onSuccess(List<NoteImageEntity> list, boolean isMoreAble);
}
