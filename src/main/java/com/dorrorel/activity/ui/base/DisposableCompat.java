/*
 * Collects RxJava disposables in a list and disposes all of them in one call. It then empties the
 * list so it can be filled again.
 */
package com.dorrorel.activity.ui.base;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisposableCompat {
    private List<Disposable> mDisposables = new ArrayList<>();

    public DisposableCompat addDisposable(Disposable... disposables) {
        // A null or empty argument list adds nothing; duplicates are kept.
        if (disposables != null && disposables.length != 0) {
            mDisposables.addAll(Arrays.asList(disposables));
        }
        return this;
    }

    public void disposeAll() {
        if (mDisposables != null && !mDisposables.isEmpty()) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
            // Clearing after the loop stops a later disposeAll from disposing the same entries
            // again.
            mDisposables.clear();
        }
    }
}
