/*
 * Defines an interactor type whose entire contract comes from LoadMoreInteractor.
 */
package com.dorrorel.comp.club.rank

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * Declares no members of its own, so T is passed straight to LoadMoreInteractor.
 */
interface ClubRankInteractor<T> : LoadMoreInteractor<T> {
}
